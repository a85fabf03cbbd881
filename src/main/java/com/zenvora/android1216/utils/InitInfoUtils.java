/*
 * Gathers device, app, network and locale facts as strings, each through its own static method
 * with no shared state, so callers may invoke them in any order. Values come from the default
 * Locale and TimeZone, Build constants, the PackageManager and the Wi-Fi, connectivity and
 * telephony system services. Several methods absorb failures and fall back to a placeholder
 * instead of throwing: "" for the app version, IP address and a placeholder MAC, null for the
 * package name, and "noFound" for Wi-Fi name and network type.
 */
package com.zenvora.android1216.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 初始化信息打包合并类
 */
public class InitInfoUtils {
    /***
     * 用户所在国家
     *
     * @return
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /***
     * 当前用户语言
     *
     * @return
     */
    public static String getLanguage(Context context) {
        // The context argument is unused; the result joins language and country codes with a
        // hyphen, e.g. "zh-CN", or "en-" when the default locale has no country.
        return Locale.getDefault().getLanguage()+"-"+Locale.getDefault().getCountry();
    }

    /***
     * 用户手机型号**
     *
     * @return
     */
    public static String getModelname() {
        return Build.MODEL;
    }

    /***
     * 用户设备名称 *
     *
     * @return
     */
    public static String getDname() {
        return Build.DEVICE;
    }


    /***
     * 手机操作系统版本号*
     *
     * @return
     */
    public static String getOsversion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        // Returns the fixed text "dspandroidsdk1.0.0"; nothing here reads a version from the
        // build.
        String AD_VER = "dspandroidsdk";
        return AD_VER + "1.0.0";
    }

    /***
     * 本app版本号
     *
     * @return
     */
    public static String getAppVersion(Context mContext) {
        // Any failure, such as the package lookup throwing, is printed and turned into an empty
        // string.
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取当前ip地址
     *
     * @param mContext
     * @return
     */
    public static String getEip(Context mContext) {
        String ip = "";
        try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            // Any exception is ignored and the initial empty string is returned; the Wi-Fi service
            // reports the address as one packed int, which int2ip expands.
            ip = int2ip(wifiManager.getConnectionInfo().getIpAddress());
        } catch (Exception e) {
        }
        return ip;
    }

    private static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    public static String getMac(Context mContext) {
        String macAdress;
        // From API 23 the helper is the only source; before that the Wi-Fi service is tried first
        // and the helper is used only when that gives an empty value or the 02:00:00:00:00:00
        // placeholder.
        if (Build.VERSION.SDK_INT >= 23) {
            macAdress = DeviceIDUtils.getMac60();
        } else {
            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            macAdress = info.getMacAddress();
            if (TextUtils.isEmpty(macAdress) || "02:00:00:00:00:00".equals(macAdress)) {
                macAdress = DeviceIDUtils.getMac60();
            }
        }
        // The placeholder is blanked whichever branch produced it, so callers get "" rather than
        // that fixed address.
        if ("02:00:00:00:00:00".equals(macAdress)) {
            macAdress = "";
        }
        return macAdress;
    }


    public static String getBundleId(Context mContext) {
        String pkName = null;
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            pkName = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkName;
    }


    /**
     * 获取WIFI名称
     *
     * @param context
     * @return
     */
    public static String getWifiname(Context context) {

        // Branches by API level: 27 reads the active network's extra info, 28 and 26 or below read
        // the SSID from the Wi-Fi service, and 29 or above matches no path and falls through to
        // "noFound".
        if (Build.VERSION.SDK_INT > 26 && Build.VERSION.SDK_INT != 28) {
            if (Build.VERSION.SDK_INT == 27) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                if (connectivityManager == null) {
                    return "noFound";
                }
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

                if (activeNetInfo == null) {
                    return "noFound";
                }

                // The extra info carries the name in quotes, so "\"Home\"" becomes Home; a
                // disconnected network or missing extra info also ends at "noFound".
                if ((activeNetInfo.isConnected()) && (activeNetInfo.getExtraInfo() != null)) {
                    return activeNetInfo.getExtraInfo().replace("\"", "");
                }
            }
        } else {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "noFound";
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Below API 19 the SSID is returned as given, quotes included; from 19 on the quotes
            // are stripped.
            if (Build.VERSION.SDK_INT < 19) {
                return wifiInfo.getSSID();
            } else {
                return wifiInfo.getSSID().replace("\"", "");
            }
        }

        return "noFound";
    }

    /**网络类型：wifi、2G、3G、4G，无法获取时为noFound
    **/
    public static String getNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        String str="noFound";
        if (connectivityManager == null) {
            return str;
        }
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return str;
        }
        int type = activeNetInfo.getType();
        // Only Wi-Fi and mobile types are mapped; any other active network type keeps "noFound".
        if (type == ConnectivityManager.TYPE_WIFI) {
            str = "wifi";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            int subType = activeNetInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return str;
            }
            // UMTS counts as 3G only when not roaming; every other subtype, and UMTS while
            // roaming, becomes 2G.
            if ((subType == TelephonyManager.NETWORK_TYPE_UMTS)
                    && (!telephonyManager.isNetworkRoaming())) {
                str = "3G";
            } else {
                str = "2G";
            }
            // Runs after the subtype choice and asks the telephony service directly, so an LTE
            // network type overrides either 3G or 2G with 4G.
            if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                str = "4G";
            }
        }
        return str;
    }

    /**
     * 获取时区信息
     * @return
     */
    public static String getTimezone() {
        TimeZone tz = TimeZone.getDefault();
        // Wraps the zone ID and its short standard-time name in parentheses joined by a dot, e.g.
        // "(UTC).(UTC)".
        return '('+tz.getID()+")."+'('+tz.getDisplayName(false, TimeZone.SHORT)+')';
    }




}
