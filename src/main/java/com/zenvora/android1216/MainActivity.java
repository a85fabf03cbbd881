/*
 * Runs a full-screen WebView game whose start address comes from a server. onCreate asks for two
 * permissions, and once both answers arrive it waits for a Wi-Fi or mobile network. networkIsOK
 * then uses one of two device-ID paths, AppLog or MiitHelper, chosen by the TTOaid manifest
 * meta-data. Both paths end in initData, which posts device details, decodes the game URL and a
 * list of payment prefixes, sets orientation and loads the game through the shared cache
 * interceptor. The WebViewClient sends prefix-matching links to other apps and injects an ID into
 * page storage. A keyboard listener can slide the WebView up.
 */
package com.zenvora.android1216;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bun.miitmdid.core.JLibrary;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.sunchen.netbus.NetStatusBus;
import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.NetType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvora.android1216.bean.InitRequestBean;
import com.zenvora.android1216.bean.ResponseBean;
import com.zenvora.android1216.utils.DeviceIDUtils;
import com.zenvora.android1216.utils.HttpUtils.HttpUtils;
import com.zenvora.android1216.utils.InitInfoUtils;
import com.zenvora.android1216.utils.MiitHelper;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callbacks reach fields on this activity from the permission, network-bus, SDK and Retrofit
 * listeners, so these fields are the shared state between the steps.
 */
public class MainActivity extends AppCompatActivity {

    private static final String ttAid = "YOUR_APP_ID";
    private static final String ttChannel = "test01";

    //游戏展示，路径选择
    private WebView mWebView;
    /**
     * Retries left for the init request; onFailure calls initData again while this is above zero,
     * so at most four requests go out in all.
     */
    private int repeatRequest = 3; //失败重试3次

    private String mUrl = "";
    /**
     * Comma-separated URL prefixes from the server, empty until the init response arrives;
     * checkScheme splits it on every navigation.
     */
    private String mPayUrl = "";
    private String ttDeviceID = "";
    private String oaid = "";
    private String ttOaid = "";
    /**
     * Identifier sent as idfa, appended to the game URL and written to page storage; initData
     * replaces this default on every run.
     */
    private String jyIdfa = "notFound";
    private long mLastTime = 0;
    private String webjs = "";

    /**
     * Vertical fraction of the WebView height where the last touch went down, from 0 at the top to
     * about 1 at the bottom.
     */
    private float userScaleY = 0;
    private float keyboardScaleH = 0;
    /**
     * Stays empty until a 200 response sets it, so keyboard handling does nothing before then;
     * only "ne" turns on the slide.
     */
    private String keyboardBehavior = "";
    /**
     * Set by whichever AppLog ID callback comes first, so only one of the two starts initData.
     */
    private boolean isInitData = false; //设备ID回调只发起一次初始化



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先进行PMS权限的检查
        checkPermission();
        // Runs before setContentView, so the window flags are in place when the layout is
        // inflated.
        initWindow();
        setContentView(R.layout.activity_main);

        //进行初始化一些设置功能
        initWebFunction();

        KLog("当前壳SDK版本="+ InitInfoUtils.getSdkVersion());

        // Keyboard events move the WebView only when the server sent "ne"; other values leave the
        // layout alone.
        SoftKeyBoardListener.setListener(this,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener(){

            @Override
            public void keyBoardShow(int height) {


                if(keyboardBehavior.equals("ne")){
                    Rect r =new Rect();
                    FrameLayout contentView = getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
                    contentView.getChildAt(0).getWindowVisibleDisplayFrame(r);
                    float screenHeight = contentView.getHeight();

                    // Fraction of the content height hidden by the keyboard plus 116 extra pixels.
                    // Example: height 784 on a 2000 px screen gives (784+116)/2000 = 0.45.
                    keyboardScaleH = (height+44+72)/screenHeight;

                    // Shifts only when the last touch lies inside the covered band. With
                    // keyboardScaleH 0.45 and userScaleY 0.8, 0.8 > 0.55 holds, so tmpH =
                    // (0.8-0.55)*2000 = 500 and the WebView moves up 500 px.
                    if(userScaleY+ keyboardScaleH> 1 && userScaleY > 1-keyboardScaleH){
                        float tmpH = (userScaleY - (1-keyboardScaleH))*screenHeight;
                        //动动画
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mWebView, "translationY", -tmpH);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(animator);
                        animatorSet.start();
                    }

                }

            }

            @Override
            public void keyBoardHide(int height) {

                if(keyboardBehavior.equals("ne")){
                    //动动画
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mWebView, "translationY", 0);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(200);
                    animatorSet.playTogether(animator);
                    animatorSet.start();

                }
            }
        });
    }




    private void checkPermission() {
        if(!isFinishing()){
            Toast.makeText(this,"启动中",Toast.LENGTH_SHORT).show();
        }
        // Both requests share permissionRequestsLeft, starting at 2. Each answer lowers it,
        // whether granted or denied, and the network listener starts only after both have
        // answered.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        permissionRequestsLeft--;
                        if(permissionRequestsLeft <= 0){
                            KLog("点击了电话权限发起网络监听");
                            initNetworkReach();
                        }
                    }
                });
        rxPermissions
                .request(Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        permissionRequestsLeft--;
                        if(permissionRequestsLeft <= 0){
                            KLog("点击了网络权限发起网络监听");
                            initNetworkReach();
                        }
                    }
                });
    }

    public static void setIsSupportOaid(boolean isSupport){
    }

    /**
     * Called by MiitHelper with the OAID. It calls initData directly, without checking isInitData,
     * so the MSA path isn't guarded the way the AppLog path is.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String ids) {
            KLog("oaid="+ ids);
            oaid = ids;
            initData();
        }
    };

    private void initMSA(){
        // Errors from InitEntry are swallowed, so getDeviceIds still runs.
        try {
            JLibrary.InitEntry(this);
        } catch (Exception e) {
        }
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(getApplicationContext());
    }

    private void initTTSDK() {
        InitConfig config = new InitConfig(ttAid, ttChannel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        AppLog.setEnableLog(false);
        //防止初始化两次
        if(TextUtils.isEmpty(AppLog.getDid())){
            AppLog.init(this,config);
        }
        // The observer is added on every call, including when init was skipped.
        initOaid();
        KLog("initTTSDK");
    }

    private void initOaid(){
        //添加设备ID监听
        AppLog.addDataObserver(new IDataObserver() {

            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                KLog("onIdLoaded--"+did+"--"+iid+"--"+ssid);
                // onIdLoaded starts initData only once a non-empty device ID has arrived.
                // onRemoteIdGet starts it regardless of the ID values.
                if(!TextUtils.isEmpty(did) && !isInitData){
                    isInitData = true;
                    initData();
                }
            }

            @Override
            public void onRemoteIdGet(boolean b, String did, String iid, String ssid, String udid, String vid, String install) {
                KLog("onRemoteIdGet");
                if(!isInitData){
                    isInitData = true;
                    initData();
                }
            }

            @Override
            public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {

            }

            @Override
            public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {
            }
        });
    }

    /**
     * Collects IDs, picks one identifier, posts the device details and, on a 200 reply, configures
     * and loads the game. It is started by the SDK callbacks and rerun by onFailure.
     */
    private void initData(){
        KLog("initData");

        String tempOaid = oaid;
        KLog("tempOaid="+tempOaid);
        ttDeviceID = AppLog.getDid();
        KLog("ttDeviceID="+ttDeviceID);
        String imei = DeviceIDUtils.getimei(this);
        KLog("imei="+ imei);

        // The OAID arrives asynchronously. At the choice below, ttOaid only holds whatever an
        // earlier onOaidLoaded call stored.
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(Oaid oaid) {
                ttOaid = oaid.id;
                KLog("ttOaid="+ ttOaid);
            }
        });

        String AndroidId = DeviceIDUtils.getAndroidId(this);
        KLog("AndroidId="+ AndroidId);

        // Priority order: AppLog device ID, then AppLog OAID, then IMEI, then MSA OAID, then
        // Android ID. The first non-empty value wins.
        if(!TextUtils.isEmpty(ttDeviceID)) {
            jyIdfa = ttDeviceID;
        }else {
            if(!TextUtils.isEmpty(ttOaid)) {
                jyIdfa = ttOaid;
            }else {
                if(!TextUtils.isEmpty(imei)) {
                    jyIdfa = imei;
                }else {
                    if(!TextUtils.isEmpty(tempOaid)) {
                        jyIdfa = tempOaid;
                    }else {
                        jyIdfa = AndroidId;
                    }
                }
            }
        }
        //详细设备信息上传
        InitRequestBean initRequestBean = new InitRequestBean(getApplicationContext());
        initRequestBean.wifiname = InitInfoUtils.getWifiname(getApplicationContext());
        initRequestBean.idfa = jyIdfa;
        KLog("idfa="+jyIdfa);

        // The storage script has to be rebuilt with the chosen ID before any page finishes
        // loading, since onPageFinished injects it.
        createWebjsUChar(jyIdfa);

        // Empty IMEI values are sent as "noFound", and imei2 is always sent as "noFound".
        initRequestBean.imei = TextUtils.isEmpty(imei) ? "noFound" : imei;
        initRequestBean.imei2 = "noFound";
        initRequestBean.oaid = ttOaid;
        // Falls back to the MSA OAID when AppLog has delivered none.
        if(TextUtils.isEmpty(ttOaid)){
            initRequestBean.oaid = tempOaid;
        }
        initRequestBean.androidid = AndroidId;
        Map<String, String> stringStringMap = HttpUtils.getMap(initRequestBean);
        Call<ResponseBean> call = HttpUtils.getApiManager().initGame(stringStringMap);
        call.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBean> call,@NonNull Response<ResponseBean> response) {
                ResponseBean responseBean = response.body();
                // A null body, for example on an HTTP error status, makes no toast and no retry.
                if (responseBean != null) {
                    //服务器返回码——————
                    String errorCode = responseBean.code;
                    if ("200".equals(errorCode)) {
                        if(responseBean.be!=null){
                            keyboardBehavior = responseBean.be;
                        }else{
                            keyboardBehavior = "auto";
                        }
                        // The decoded agreement must already contain a query string, because the
                        // ID is joined with '&'. For example, "…?a=1" becomes "…?a=1&idfa=<id>".
                        mUrl = new String(android.util.Base64.decode(responseBean.agreement,android.util.Base64.DEFAULT));
                        mUrl += ("&idfa=" + jyIdfa);
                        // mPayUrl is set before loadUrl, so checkScheme already has the prefixes
                        // when the first page navigates.
                        mPayUrl = new String(android.util.Base64.decode(responseBean.xt,android.util.Base64.DEFAULT));

                        // Even tp values select portrait and odd values select landscape, for
                        // example 2 gives portrait and 1 gives landscape.
                        setRequestedOrientation(getScreenDirection(responseBean.tp));
                        WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mUrl);
                        KLog("收到请求--");
                    }
                    else {
                        toast("服务器错误");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBean> call, @NonNull Throwable t) {
                // The retry runs the whole initData again, re-reading the IDs and registering
                // another OAID observer, before the counter drops.
                if(repeatRequest > 0){
                    initData();
                    repeatRequest--;
                }else{
                    toast("网络异常，请重新打开游戏");
                }
            }
        });
    }

    private void createWebjsUChar(String idfa){
        // The ID is placed inside single quotes in a JavaScript statement that stores it under
        // kUChar in localStorage.
        webjs = String.format("window.localStorage.setItem('kUChar', '%s');", idfa);
    }

    private void initWebFunction(){
        initCache();
        initWebView();
    }
    /**
     * 初始化缓存
     */
    private void initCache() {
        // Configures the shared interceptor instance that every later loadUrl and interceptRequest
        // call in this activity goes through.
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(this);
        builder.setCachePath(new File(getApplicationContext().getFilesDir(),"game_cache"))
                .setCacheSize(1024 * 1024 * 1024)
                .setConnectTimeoutSecond(30)
                .setReadTimeoutSecond(20)
                .setCacheType(CacheType.FORCE);
        //设置assets
        builder.setAssetsDir("game_local_assets");
        //通过路径后缀设置拦截资源的后缀
        builder.isAssetsSuffixMod(true);
        WebViewCacheInterceptorInst.getInstance().init(builder);
        // Runs after init because it reads from the assets directory set on the builder.
        WebViewCacheInterceptorInst.getInstance().initAssetsData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = findViewById(R.id.web_view);
        mWebView.setWebViewClient(mWebViewClient);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        //接口(21)Build.VERSION_CODES(21)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置在WebView内部是否允许访问content URL内容，true允许，false不允许
        settings.setAllowContentAccess(true);
        // 启用或禁止WebView访问文件数据
        settings.setAllowFileAccess(true);
        // 是否允许WebView从File访问内容URL
        settings.setAllowFileAccessFromFileURLs(false);
        // 是否允许加载来自不同来源的Javascript
        settings.setAllowUniversalAccessFromFileURLs(false);

        //启用或禁止WebView使用 DOM storage API，此方法默认是 false
        settings.setDomStorageEnabled(true);
        // Storage stays on so the localStorage value set by webjs persists for the game scripts.
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);

        // 设置支持viewPort属性
        settings.setUseWideViewPort(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 设置是否使用概览模式加载网页 , 所谓概览模式就是将WevView缩小来放载webView网页
        settings.setLoadWithOverviewMode(true);
        // 是否启用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //设置音乐播放权限
        settings.setMediaPlaybackRequiresUserGesture(false);

        //记录按下位置在WebView中的纵向比例
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // getRawY is a screen coordinate divided by the view height. It equals the
                    // in-view fraction here because the window is full screen.
                    userScaleY = event.getRawY()/v.getHeight();
                }
                // Returning false leaves the touch for the WebView to handle as usual.
                return false;
            }
        });
    }

    /**
     * Both method pairs cover API levels: the WebResourceRequest overloads run on Lollipop and
     * later, the String ones on older devices.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Matching URLs open in another app via ACTION_VIEW, and returning true keeps the
            // WebView from loading them. If no app can handle the URL, the exception is caught and
            // logged.
            if (checkScheme(request.getUrl().toString())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Other links are loaded through the cache interceptor. Returning false lets the
            // WebView continue with the navigation too.
            WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, request.getUrl().toString());
            return false;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (checkScheme(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, url);
            return false;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Resource requests are served from the cache or assets when the interceptor has them.
            // A null return lets the WebView fetch normally.
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs webjs as a javascript: URL after each page load, so the stored ID is present on
            // every page the game navigates to.
            WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, "javascript:"+webjs);

        }
    };


    private void initNetworkReach(){
        if(NetStatusBus.getInstance() == null){
            Toast.makeText(this,"判断网络状态中",Toast.LENGTH_SHORT).show();
            KLog("判断网络状态中-");
        }
        // Registering subscribes this activity's @NetSubscribe method netChange to network
        // changes.
        NetStatusBus.getInstance().init(getApplication());
        NetStatusBus.getInstance().register(this);
    }

    private String getMetaDataFromApp() {
        String oaid = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // getString returns the TTOaid value as declared in the manifest's application
            // meta-data.
            oaid = appInfo.metaData.getString("TTOaid");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return oaid;
    }

    private void networkIsOK(){
        KLog("networkIsOK");
        if(!isFinishing()){
            Toast.makeText(this,"正在加载游戏",Toast.LENGTH_SHORT).show();
        }

        // An empty TTOaid value chooses the AppLog SDK path; any other value chooses the MSA path.
        if(getMetaDataFromApp().equals("")){
            initTTSDK();
        }else{
            initMSA();
        }
        // Unregistering after the first usable network stops later network changes from starting
        // the SDK setup again.
        NetStatusBus.getInstance().unregister(this);
    }


    /**
     * Declared here but set before onCreate runs, because field initializers run during
     * construction.
     */
    int permissionRequestsLeft = 2;
    /**
     * 网络的监控通知
     * @param netType 网络类型
     */
    @NetSubscribe
    public void netChange(NetType netType){
        // Only Wi-Fi and mobile count as connected; every other type is ignored and the activity
        // keeps waiting.
        switch (netType) {
            case WIFI:
                networkIsOK();

                break;
            case MOBILE:
                networkIsOK();

                break;
            default:
                break;
        }
    }

    private void initWindow() {
        // Throws if the theme gives no action bar, so the activity theme must provide one.
        Objects.requireNonNull(getSupportActionBar()).hide(); // 隐藏ActionBar

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //屏幕常亮
    }

    private int getScreenDirection(int id) {
        return id % 2 == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
    /**
     * 检查链接是否跳三方浏览器或者调起支付
     */
    private boolean checkScheme(final String url) {
        boolean flg = false;
        // Returns true when the URL starts with any listed prefix. While mPayUrl is still empty,
        // the split yields one empty prefix, which every URL starts with, so every URL matches.
        for (String scheme : mPayUrl.split(",")) {
            if (url.startsWith(scheme)) {
                flg = true;
                break;
            }
        }
        return flg;
    }
    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // Exit needs two presses within 1500 ms. mLastTime starts at 0, so the first press always
        // shows the toast. A second press 1000 ms later exits; one 2000 ms later toasts again and
        // restarts the window.
        if (System.currentTimeMillis() - mLastTime < 1500) {
            super.onBackPressed();
        } else {
            toast("再按一次退出");
            mLastTime = System.currentTimeMillis();
        }
    }
    /**
     * toast
     */
    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //region destroy

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also unregisters here in case no network ever arrived, so the bus drops this activity
        // once it is destroyed.
        NetStatusBus.getInstance().unregister(this);
    }

    //endregion

    //region LOG

    private void KLog(String info) {
    }

    //endregion
}
