/*
 * Stand-in for CacheWebView (the library is not served here): answers a page's requests from its
 * assets dir (by path suffix) or, for static resources, from an OkHttp disk cache that keeps what it
 * fetched without revalidating it (FORCE). Everything else is left to the WebView.
 */
package ren.yale.android.cachewebviewlib;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst instance = new WebViewCacheInterceptorInst();
    private static final List<String> STATIC_TYPES = Arrays.asList("js", "css", "png", "jpg", "jpeg", "gif",
            "webp", "svg", "ico", "mp3", "ogg", "wav", "m4a", "ttf", "otf", "woff", "woff2", "json");

    private final List<String> assets = new ArrayList<>();
    private WebViewCacheInterceptor.Builder builder;
    private OkHttpClient client;

    public static WebViewCacheInterceptorInst getInstance() {
        return instance;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        this.builder = builder;
        OkHttpClient.Builder http = new OkHttpClient.Builder()
                .cache(new Cache(builder.cachePath, builder.cacheSize))
                .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS);
        if (builder.cacheType == CacheType.FORCE) {
            http.addNetworkInterceptor(chain -> chain.proceed(chain.request()).newBuilder()
                    .removeHeader("Pragma").header("Cache-Control", "max-age=31536000").build());
        }
        client = http.build();
    }

    public void initAssetsData() {
        assets.clear();
        listAssets(builder.assetsDir);
    }

    private void listAssets(String dir) {
        try {
            for (String name : builder.context.getAssets().list(dir)) {
                String path = dir + "/" + name;
                if (builder.context.getAssets().list(path).length == 0) {
                    assets.add(path);
                } else {
                    listAssets(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only loads the URL here, whereas CacheWebView also keeps the page's referer, origin and user
     * agent to send with the requests it makes itself.
     */
    public void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        // Only the method and URL reach the fetch here; CacheWebView also passes the request's own
        // headers on.
        return "GET".equals(request.getMethod()) ? interceptRequest(request.getUrl().toString()) : null;
    }

    public WebResourceResponse interceptRequest(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return null;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        try {
            if (builder.assetsSuffixMod) {
                for (String asset : assets) {
                    if (path.endsWith(asset.substring(builder.assetsDir.length()))) {
                        return new WebResourceResponse(type, null, builder.context.getAssets().open(asset));
                    }
                }
            }
            String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (!STATIC_TYPES.contains(extension)) {
                return null;
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    return null;
                }
                return new WebResourceResponse(type, null, new ByteArrayInputStream(response.body().bytes()));
            }
        } catch (IOException e) {
            return null;
        }
    }
}
