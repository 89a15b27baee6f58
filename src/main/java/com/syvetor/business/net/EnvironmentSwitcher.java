package com.syvetor.business.net;

/** Switches the server environment the app talks to (debug builds): the chosen host becomes the custom host. */
public class EnvironmentSwitcher {

    private static final EnvironmentSwitcher INSTANCE = new EnvironmentSwitcher();

    public static EnvironmentSwitcher getInstance() {
        return INSTANCE;
    }

    /** Stores {@code environment} (a base URL) as the host {@link RequestParamBuilder#getBaseUrl(boolean)} answers from. */
    public void switchTo(String environment) {
        HostSettings.getInstance().setCustomHost(environment == null ? "" : environment);
    }
}
