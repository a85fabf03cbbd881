package com.zenvora.android1216;

import static com.zenvora.android1216.AppStart.idleUntil;
import static com.zenvora.android1216.AppStart.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.applog.AppLog;
import com.sunchen.netbus.NetStatusBus;
import com.zenvora.android1216.utils.HttpUtils.HttpUtils;
import com.zenvora.android1216.utils.MiitHelper;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Game page sent Base64-encoded as agreement; the tests expect it to be loaded with &idfa=
     * appended after its existing query.
     */
    private static final String GAME = "http://game.test/index.html?ch=1";

    private final MockWebServer server = new MockWebServer();
    private Application app;
    /**
     * JSON body for /init; null makes the server disconnect at start, so every init attempt fails.
     */
    private String answer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // the SDK stand-ins live once per process, as on a phone; each test is a new launch
        field(AppLog.class, "did").set(null, "");
        field(AppLog.class, "prefs").set(null, null);
        ((List<?>) field(AppLog.class, "observers").get(null)).clear();
        ((List<?>) field(NetStatusBus.class, "subscribers").get(NetStatusBus.getInstance())).clear();
        // Default reply: code 200, tp 0, be auto.
        answer("200", 0, "auto");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/init")) {
                    return answer == null ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                            : new MockResponse().setBody(answer);
                }
                return new MockResponse().setBody("body of " + request.getPath());
            }
        });
        server.start();
        // baseUrl is static and getApiManager reads it on every call, so this change reaches the
        // app before each launch.
        HttpUtils.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void answer(String code, int tp, String be) {
        Base64.Encoder base64 = Base64.getEncoder();
        answer = String.format("{\"code\":\"%s\",\"agreement\":\"%s\",\"xt\":\"%s\",\"tp\":%d,\"be\":\"%s\"}", code,
                base64.encodeToString(GAME.getBytes()), base64.encodeToString("weixin://,alipays://".getBytes()), tp, be);
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.web_view);
    }

    private MainActivity loadGame() throws InterruptedException {
        MainActivity activity = launch();
        idleUntil(() -> shadowOf(webView(activity)).getLastLoadedUrl() != null);
        return activity;
    }

    private Map<String, String> form() throws InterruptedException {
        Map<String, String> form = new HashMap<>();
        // Waits up to five seconds for the next recorded request and decodes its urlencoded body;
        // if no request arrives, takeRequest returns null and this line throws a
        // NullPointerException. Splitting with a limit of 2 keeps any '=' that appears inside a
        // value.
        for (String pair : server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    @Test
    public void launchShowsFullScreenWebView() {
        MainActivity activity = launch();
        assertTrue(ShadowToast.showedToast("启动中"));
        assertFalse(activity.getActionBar().isShowing());
        // Masks the window flags so that only fullscreen and keep-screen-on are checked, and both
        // must be set.
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
        assertTrue(webView(activity).getSettings().getDomStorageEnabled());
    }

    @Test
    public void backKeyLeavesOnSecondPressOnly() {
        MainActivity activity = launch();
        // The first press only shows a warning toast; the second press, with no time passing,
        // finishes the activity.
        activity.onBackPressed();
        assertTrue(ShadowToast.showedToast("再按一次退出"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkStartsTheLoadOnceAndUnregisters() throws Exception {
        launch();
        idleUntil(() -> server.getRequestCount() == 1);
        assertTrue(ShadowToast.showedToast("正在加载游戏"));
        // A second connectivity broadcast must cause neither a third toast nor a second request,
        // which shows the receiver stopped after the first load.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void noNetworkWaitsUntilOneComes() throws Exception {
        // With no active network the launch must not start loading; a mobile network that arrives
        // later and is broadcast starts the load.
        setNetwork(null);
        launch();
        assertFalse(ShadowToast.showedToast("正在加载游戏"));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> server.getRequestCount() == 1);
        assertTrue(ShadowToast.showedToast("正在加载游戏"));
        // A mobile connection with subtype 0 is expected to be reported as 2G in the form.
        assertEquals("2G", form().get("netWork"));
    }

    @Test
    public void deniedPermissionStillOpensTheGate() throws Exception {
        // Loading waits for the answer to the permission request, and a denial still lets it go
        // ahead.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = launch();
        assertFalse(ShadowToast.showedToast("正在加载游戏"));
        AppStart.denyPhoneState(activity);
        idleUntil(() -> server.getRequestCount() == 1);
        assertTrue(ShadowToast.showedToast("正在加载游戏"));
    }

    @Test
    public void analyticsDidIsTheIdfa() throws Exception {
        launch();
        String idfa = form().get("idfa");
        assertFalse(AppLog.getDid().isEmpty());
        assertEquals(AppLog.getDid(), idfa);
    }

    @Test
    public void keptDidSendsOneInitRequest() throws Exception {
        app.getSharedPreferences("applog_stand_in", 0).edit().putString("did", "kept").commit();
        launch();
        assertEquals("kept", form().get("idfa"));
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void oaidPathSendsTheMsaOaid() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("TTOaid", "msa");
        launch();
        Map<String, String> form = form();
        assertTrue(AppLog.getDid().isEmpty());
        assertFalse(form.get("oaid").startsWith("MSA"));
        assertEquals(form.get("oaid"), form.get("idfa"));
    }

    @Test
    public void miitHelperHandsOnMarkers() {
        String[] ids = new String[1];
        // MiitHelper reports an unsupported device and a failed SDK start through the same
        // callback, using marker strings in place of an OAID.
        MiitHelper helper = new MiitHelper(id -> ids[0] = id);
        helper.OnSupport(false, null);
        assertEquals("MSANOOAID2", ids[0]);
        helper.getDeviceIds(null);
        assertEquals("MSAInitFAIL", ids[0]);
    }

    @Test
    public void gameAnswerLoadsTheGameWithTheDeviceDetails() throws Exception {
        answer("200", 3, "auto");
        MainActivity activity = loadGame();
        Map<String, String> form = form();
        // The loaded URL is the agreement page with &idfa= and the sent idfa appended; tp 3 is
        // expected to give landscape orientation.
        assertEquals(GAME + "&idfa=" + form.get("idfa"), shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(Build.MODEL, form.get("modelname"));
        assertEquals(app.getPackageName(), form.get("bundleId"));
        assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID), form.get("androidid"));
    }

    @Test
    public void otherCodeToastsServerError() throws Exception {
        answer("500", 0, "auto");
        launch();
        // Any code other than 200 ends in an error toast instead of a page load.
        idleUntil(() -> ShadowToast.showedToast("服务器错误"));
        assertTrue(ShadowToast.showedToast("服务器错误"));
    }

    @Test
    public void noAnswerRetriesThreeTimes() throws Exception {
        answer = null;
        launch();
        idleUntil(() -> ShadowToast.showedToast("网络异常，请重新打开游戏"));
        assertTrue(ShadowToast.showedToast("网络异常，请重新打开游戏"));
        // One first request plus three retries, all dropped, come before the network error toast.
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void payLinksLeaveOtherLinksLoadInTheWebView() throws Exception {
        WebView webView = webView(loadGame());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A link whose scheme is listed in xt is handed to the system as a new-task, single-top
        // VIEW intent and is not loaded. Any other link is loaded by the WebView itself and starts
        // no activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://pay?order=1"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("alipays://pay?order=1", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://game.test/next.html"));
        assertEquals("http://game.test/next.html", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void resourcesAreFetchedOnceThenServedFromTheCache() throws Exception {
        WebView webView = webView(launch());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The first request for the script fetches it from the server. A request for the .html
        // page returns null, leaving it to the WebView. After the server shuts down the script is
        // still served, so it must come from the cache.
        String script = server.url("/game/app.js").toString();
        assertEquals("body of /game/app.js", read(client.shouldInterceptRequest(webView, script)));
        assertNull(client.shouldInterceptRequest(webView, server.url("/game/index.html").toString()));
        server.shutdown();
        assertEquals("body of /game/app.js", read(client.shouldInterceptRequest(webView, script)));
    }

    private static String read(WebResourceResponse response) throws Exception {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void finishedPageGetsTheIdfa() throws Exception {
        WebView webView = webView(loadGame());
        // When the game page finishes, the idfa is written into the page's localStorage under
        // kUChar through a javascript: URL.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, GAME);
        assertEquals("javascript:window.localStorage.setItem('kUChar', '" + form().get("idfa") + "');",
                shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Returns the WebView's translationY while a 300 px keyboard is up after a touch near the
     * WebView's bottom edge, and checks that the translation returns to 0 once the keyboard hides.
     */
    private float keyboardLift(String be) throws Exception {
        answer("200", 0, be);
        MainActivity activity = loadGame();
        WebView webView = webView(activity);
        field(View.class, "mBottom").setInt(webView, 470); // the engine sizes the WebView: Robolectric's does not
        long now = SystemClock.uptimeMillis();
        // The touch lands at y 460, 10 px above the WebView's bottom edge at 470.
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 460, 0));
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        // Shrinking the display by 300 px exceeds SoftKeyBoardListener's 200 px threshold, so the
        // layout dispatch reports a show; restoring the height reports a hide.
        display.setHeight(height - 300);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        // Advances the main looper's clock by 300 ms so that posted or timed work on the WebView's
        // position completes before the position is read.
        shadowOf(app.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        float lifted = webView.getTranslationY();
        display.setHeight(height);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(app.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals(0, webView.getTranslationY(), 0);
        return lifted;
    }

    @Test
    public void keyboardLiftsTheWebViewWhenBeIsNe() throws Exception {
        // With be set to ne the WebView moves up, which gives a negative translation; with auto it
        // stays in place.
        assertTrue(keyboardLift("ne") < 0);
    }

    @Test
    public void keyboardMovesNothingOtherwise() throws Exception {
        assertEquals(0, keyboardLift("auto"), 0);
    }
}
