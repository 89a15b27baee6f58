// Stand-in for Shuzilm's query-id callback (cn.shuzilm.core.Listener, not served).
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
