/*
 * Formats numbers for display with at most two decimals and no trailing zeros, parsing String
 * input leniently.
 */
package com.github.norlelin.utils;

import java.text.DecimalFormat;

/**
 * 数字工具类
 */

public class NumberUtils {
    /**
     * 数字格式化:
     * 保留2位小数,并过滤0
     *
     * @param value
     * @return
     */
    public static String formattingNum(double value) {
        // For example, 3.10 gives "3.1", 2.0 gives "2" and 0.456 gives "0.46". The decimal
        // separator follows the default locale.
        return new DecimalFormat("##0.##").format(value);
    }

    /**
     * 数字格式化:
     * 保留2位小数,并过滤0
     *
     * @param value
     * @return
     */
    public static String formattingNum(String value) {
        return formattingNum(value, "");
    }

    /**
     * Null or unparsable text returns defValue.
     */
    public static String formattingNum(String value, String defValue) {
        try {
            return formattingNum(Double.parseDouble(value));
        } catch (Exception e) {
            return defValue;
        }
    }

}
