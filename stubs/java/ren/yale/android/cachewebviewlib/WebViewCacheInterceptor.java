/* Stand-in for CacheWebView's interceptor settings (the library is not served here). */
package ren.yale.android.cachewebviewlib;

import android.content.Context;

import java.io.File;

public class WebViewCacheInterceptor {

    /**
     * Unset values stay null or zero in this stub, while CacheWebView's builder starts with its
     * own cache directory, cache size and timeouts.
     */
    public static class Builder {
        final Context context;
        File cachePath;
        long cacheSize;
        long connectTimeoutSecond;
        long readTimeoutSecond;
        CacheType cacheType;
        String assetsDir;
        boolean assetsSuffixMod;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setConnectTimeoutSecond(long seconds) {
            this.connectTimeoutSecond = seconds;
            return this;
        }

        public Builder setReadTimeoutSecond(long seconds) {
            this.readTimeoutSecond = seconds;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setAssetsDir(String assetsDir) {
            this.assetsDir = assetsDir;
            return this;
        }

        public Builder isAssetsSuffixMod(boolean suffixMod) {
            this.assetsSuffixMod = suffixMod;
            return this;
        }
    }
}
