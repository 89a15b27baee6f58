// Stand-in for Tongdun's init options (cn.tongdun.android.shell.TDOption, not served): what FMAgent.Builder built.
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    final boolean production;
    final boolean collectInstalledPackages;
    final boolean collectSensors;
    final FMCallback callback;

    TDOption(boolean production, boolean collectInstalledPackages, boolean collectSensors, FMCallback callback) {
        this.production = production;
        this.collectInstalledPackages = collectInstalledPackages;
        this.collectSensors = collectSensors;
        this.callback = callback;
    }
}
