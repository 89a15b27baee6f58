// Stand-in for cachewebviewlib's cache mode (ren.yale.android.cachewebviewlib.CacheType, not served):
// FORCE serves a stored resource whatever its HTTP cache headers say; NORMAL follows the headers.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL,
    FORCE
}
