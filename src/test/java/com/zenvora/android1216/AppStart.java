/*
 * Runs the app under Robolectric as a user would see it. It grants permissions, fakes a Wi-Fi
 * connection, optionally sets the TTOaid meta-data, and launches MainActivity. It then pumps the
 * main looper until the WebView has loaded a URL or more than two toasts have appeared. Finally it
 * prints the toasts, the URL, the requested orientation and the action bar state. Its static
 * helpers setNetwork, idleUntil and denyPhoneState are shared with MainActivityTest.
 */
package com.zenvora.android1216;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (the README's start command, not part of the test run): plays a phone with both
 * permissions granted and Wi-Fi up, launches MainActivity and prints what the screen shows once the
 * game page is in the WebView. -Dttoaid=VALUE sets the TTOaid meta-data for the OAID path;
 * -DdenyPhoneState has the user deny READ_PHONE_STATE.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Sets the network that ConnectivityManager reports as active: null means no network,
     * otherwise a connected, available network of the given type with subtype 0.
     */
    static void setNetwork(Integer type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Pumps the main looper and sleeps 20 ms per round until done holds, giving up silently after
     * 300 rounds, about six seconds of sleep. Callers must check the outcome themselves. The sleep
     * gives HTTP threads time to post their results.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Answers the pending READ_PHONE_STATE request as a user who taps deny. */
    static void denyPhoneState(Activity activity) {
        // Takes the permission request intent the activity started and answers it with a denial,
        // in the form the system permission dialog returns.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the property's presence counts; any value, or none, asks for a denial.
        boolean deny = System.getProperty("denyPhoneState") != null;
        // ACCESS_WIFI_STATE is always granted; READ_PHONE_STATE is granted only when no denial was
        // asked for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        if (!deny) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        setNetwork(ConnectivityManager.TYPE_WIFI);
        if (System.getProperty("ttoaid") != null) {
            // Writes into the installed package's application meta-data, so a read of that
            // meta-data sees TTOaid as if it were declared in the manifest.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("TTOaid", System.getProperty("ttoaid"));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (deny) {
            System.out.println("user denies READ_PHONE_STATE");
            // Must come after setup, once the activity has issued its permission request.
            denyPhoneState(activity);
        }
        WebView webView = activity.findViewById(R.id.web_view);
        // Stops waiting when a page is loaded or a third toast has been shown, so a failed init
        // does not run the wait to its full limit.
        idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null || ShadowToast.shownToastCount() > 2);

        // ShadowToast keeps the toast text in a private field, which is read here by reflection.
        Field text = ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        for (Toast toast : shadowOf(app).getShownToasts()) {
            System.out.println("toast: " + text.get(shadowOf(toast)));
        }
        System.out.println("WebView URL: " + shadowOf(webView).getLastLoadedUrl());
        int orientation = activity.getRequestedOrientation();
        // 0 and 1 are ActivityInfo's landscape and portrait constants; any other value is printed
        // as a number.
        System.out.println("requested orientation: " + (orientation == 0 ? "landscape" : orientation == 1 ? "portrait" : orientation));
        System.out.println("action bar showing: " + activity.getActionBar().isShowing());
    }
}
