package com.syvetor.host;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;

/**
 * The host's part for the manifest's content providers: a device installs them before Application.onCreate (the
 * libraries' init providers, e.g. utilcodex's, rely on it); Robolectric 4.18 does so only when told to. Named in
 * META-INF/services, Robolectric's plugin finder picks this environment.
 */
public class HostTestEnvironmentSpec extends AndroidSandbox.TestEnvironmentSpec {

    public HostTestEnvironmentSpec() {
        super(HostTestEnvironment.class);
    }

    public static class HostTestEnvironment extends AndroidTestEnvironment {
        @Inject
        public HostTestEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        /** Each test's app is a new process on a device: FileProvider's static paths per authority start empty. */
        @Override
        public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
                AndroidManifest appManifest) {
            try {
                Field cache = FileProvider.class.getDeclaredField("sCache");
                cache.setAccessible(true);
                ((Map<?, ?>) cache.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
        }
    }
}
