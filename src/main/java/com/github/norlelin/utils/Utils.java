/*
 * Static helpers that check password lengths, mask personal text with asterisks, read the package
 * name and find the app's distribution channel. The channel comes from WalleChannelReader, or
 * failing that from the name of a marker entry inside the installed package file.
 */
package com.github.norlelin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.github.norlelin.wallchannel.WalleChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {


    /**
     * Accepts 6 to 16 characters inclusive; a null argument throws NullPointerException.
     */
    public static boolean checkPasswordLength(String psw) {
        return psw.length() >= 6 && psw.length() <= 16;
    }

    public static boolean checkPayPasswordLength(String psw) {
        return psw.length() >= 6 && psw.length() <= 16;
    }

    /**
     * Masks indices 3 to 6, so 13812345678 becomes 138****5678.
     */
    public static String maskPhone(String phone) {
        return maskText(phone, 3, 6);
    }

    /**
     * A two-character name keeps only its first character: index 1 is masked and index 2 does not
     * exist.
     */
    public static String maskName(String name) {
        return maskText(name, 1, 2);
    }

    /**
     * Masks indices 4 to 13 inclusive, ten characters, keeping the first four and anything from
     * index 14 on.
     */
    public static String maskIdNumber(String idNumber) {
        return maskText(idNumber, 4, 13);
    }

    /**
     * Both bounds are inclusive character indices and the text is never padded, so shorter text
     * shows fewer asterisks; null gives an empty string.
     */
    private static String maskText(String text, int start, int end) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (i < start || i > end) {
                sb.append(c);
            } else {
                sb.append("*");
            }
        }
        return sb.toString();
    }

    /**
     * 获取包名
     */
    public static synchronized String getPackageName(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null when the package manager lookup throws.
            return null;
        }
        return info.packageName;
    }

    /**
     * 获取渠道号
     *
     * @param context
     * @return
     */
    public static String getChannel(Context context) {
        {
            // A non-empty channel from WalleChannelReader is returned as is; otherwise the
            // installed package file is scanned.
            String channel = WalleChannelReader.getChannel(context);
            if (channel == null || channel.length() <= 0) {
                String sourceDir = context.getApplicationInfo().sourceDir;
                String channelHead = "yyjiachannel";//yyjiachannel_05testing
                ZipFile zipfile = null;
                try {
                    zipfile = new ZipFile(sourceDir);
                    Enumeration<?> entries = zipfile.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = ((ZipEntry) entries.nextElement());
                        String entryName = entry.getName();
                        // The first zip entry whose name contains channelHead anywhere is taken as
                        // the whole channel string.
                        if (entryName.indexOf(channelHead) != -1) {
                            channel = entryName;
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (zipfile != null) {
                        try {
                            zipfile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String[] array = null;
                // Keeps everything after the first underscore, so an entry named a_b_c yields b_c;
                // no matching entry, an IOException or a name without an underscore yields an
                // empty string.
                if (channel != null && (array = channel.split("_")) != null && array.length >= 2) {
                    channel = channel.substring(array[0].length() + 1);
                } else {
                    channel = "";
                }
            }
            return channel;
        }
    }
}
