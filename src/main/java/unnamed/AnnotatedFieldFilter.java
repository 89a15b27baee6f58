package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Lets through only the properties of the bean class (and its superclasses) whose fields carry {@link JSONField}.
 */
public class AnnotatedFieldFilter implements PropertyFilter {
    private final Set<String> names = new HashSet<>();

    public AnnotatedFieldFilter(Class<?> beanClass) {
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JSONField annotation = field.getAnnotation(JSONField.class);
                if (annotation != null) {
                    names.add(annotation.name().isEmpty() ? field.getName() : annotation.name());
                }
            }
        }
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        return names.contains(name);
    }
}
