// Stand-in for Tongdun's device-fingerprint callback (cn.tongdun.android.shell.inter.FMCallback, not served).
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
