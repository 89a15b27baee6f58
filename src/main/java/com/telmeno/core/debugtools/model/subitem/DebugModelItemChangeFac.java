package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/** Makes rows that pick one of a list of choices. */
public class DebugModelItemChangeFac {

    public <T> DebugModelItem b(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {

        public abstract static class ISettingChange<T> {
            /** Title of the page listing the choices. */
            public abstract String changePageTitle();

            /** What the row shows as the current choice. */
            public abstract String defaultChange();

            /** The choices. */
            public abstract List<ExpandItem<T>> defaultValue();

            public abstract void onChangeValue(Context context, ExpandItem<T> expandItem);

            public abstract String showTitle();
        }

        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return nonNull(setting.showTitle());
        }

        @Override
        public String getValue() {
            return nonNull(setting.defaultChange());
        }

        public List<ExpandItem<T>> getChoices() {
            return setting.defaultValue();
        }

        /** Hands the chosen item to the setting. */
        public void choose(Context context, ExpandItem<T> item) {
            setting.onChangeValue(context, item);
            getUpdateListener().update();
        }

        @Override
        public void onClick(Context context) {
            final List<ExpandItem<T>> choices = getChoices();
            String[] titles = new String[choices.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = nonNull(choices.get(i).showTitle());
            }
            new AlertDialog.Builder(context)
                    .setTitle(setting.changePageTitle())
                    .setItems(titles, (dialog, which) -> choose(context, choices.get(which)))
                    .show();
        }
    }
}
