/*
 * Reads device identifiers and network details. Each read is wrapped in read, so a missing
 * permission, an absent service or an API limit gives an empty string instead of an exception.
 * Version checks choose the newer TelephonyManager methods where the running Android has them, and
 * return "" below that level. The two listener-based readers start a new thread on every call and
 * report once through the listener; all other methods answer on the caller's thread.
 */
package com.github.norlelin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息。Values the system withholds (no permission, no SIM, not supported) come back as "".
 * The listener forms answer on a new background thread (callers go back with runOnUiThread).
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfo {

    public interface IMEIListener {
        void onResult(String imei);
    }

    public interface OAIDListener {
        void onResult(String oaid);
    }

    // Unlike a plain supplier, get may throw checked exceptions, which read then absorbs.
    private interface Source {
        String get() throws Exception;
    }

    /**
     * Runs source, turning null or any failure (e.g. SecurityException) into "".
     */
    private static String read(Source source) {
        try {
            String value = source.get();
            // Also covers a lambda that itself returns null.
            return value != null ? value : "";
        } catch (Exception e) {
            return "";
        }
    }

    // Only called inside read lambdas, so a null service fails there and becomes "".
    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The OAID needs the MSA SDK's identifier service, which this build does not carry: "".
     */
    public static void getOAID(Context context, OAIDListener listener) {
        new Thread(() -> listener.onResult("")).start();
    }

    public static void getIMEI(Context context, IMEIListener listener) {
        // API 26 and above uses getImei; older versions fall back to getDeviceId.
        new Thread(() -> listener.onResult(read(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? telephony(context).getImei() : telephony(context).getDeviceId()))).start();
    }

    /**
     * IMEI of the given SIM slot.
     */
    public static String getIMEI(Context context, int slot) {
        // Below API 23 there is no per-slot call, so the result is "".
        return read(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? telephony(context).getImei(slot)
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? telephony(context).getDeviceId(slot) : "");
    }

    public static String initMEID(Context context) {
        // The MEID call exists only from API 26; earlier versions give "".
        return read(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephony(context).getMeid() : "");
    }

    public static String getSubscriberId(Context context) {
        return read(() -> telephony(context).getSubscriberId());
    }

    public static String getAndroidId(Context context) {
        return read(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * MAC of wlan0 as "aa:bb:cc:dd:ee:ff".
     */
    public static String getNewMac() {
        return read(() -> {
            // A missing wlan0 interface, or one with no hardware address, yields "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan != null ? wlan.getHardwareAddress() : null;
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte is masked to 0..255 and written as two lowercase hex digits, with a
                // colon before every byte but the first; e.g. byte -1 becomes "ff".
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        });
    }

    /**
     * First non-loopback IPv4 address of the device.
     */
    public static String getIPAddress(Context context) {
        return read(() -> {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A four-byte address is IPv4, so 16-byte IPv6 addresses are skipped; the
                    // first match in interface order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
            return "";
        });
    }

    public static boolean checkEmulator(Context context) {
        // A match on any one of these build properties is enough to report an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
