/*
 * Joins a collection's elements into one string, comma-separated unless another separator is
 * given.
 */
package com.github.norlelin.utils;

import java.util.Collection;

/**
 * 字符串工具类
 */

public class StringUtils {
    public static final String COMMA = ",";
    public static final String EMPTY = "";

    public static String join(Collection<?> collection, String separator) {
        if (collection == null || collection.isEmpty()) {
            return StringUtils.EMPTY;
        }
        StringBuilder builder = new StringBuilder();
        for (Object object : collection) {
            builder.append(object);
            builder.append(separator);
        }

        // Every element is followed by the separator and the last one is cut off, so ["a","b"]
        // with "," gives "a,b," and then "a,b". Null or empty input gives "".
        return builder.substring(0, builder.length() - separator.length());
    }

    public static String join(Collection<?> collection) {
        return join(collection, COMMA);
    }


}
