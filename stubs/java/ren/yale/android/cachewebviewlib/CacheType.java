/* Stand-in for CacheWebView's cache type (the library is not served here). */
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    FORCE
}
