/*
 * Reads device identifiers: the IMEI through TelephonyManager, the Android ID from secure
 * settings, and the wlan0 MAC address from the network interfaces. The IMEI and MAC lookups return
 * an empty string or a fixed address instead of throwing when they fail.
 */
package com.zenvora.android1216.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * 设备ID获取类
 */
public class DeviceIDUtils {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getimei(Context context) {
        // Without READ_PHONE_STATE an empty string is returned up front; the catch also turns a
        // SecurityException from getDeviceId into an empty string.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * wlan0的MAC地址，取不到时为02:00:00:00:00:00
     */
    public static String getMac60() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02x on a Byte prints its unsigned 8-bit value, so the byte 0xAB becomes
                    // "ab:" and never a sign-extended string.
                    sb.append(String.format("%02x:", b));
                }
                // Drops the trailing colon, so six bytes give 17 characters.
                return sb.substring(0, sb.length() - 1);
            }
        } catch (SocketException e) {
        }
        // Reached when there is no wlan0 interface, when its address is null or empty, or when a
        // SocketException is thrown.
        return "02:00:00:00:00:00";
    }
}
