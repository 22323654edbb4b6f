package com.bravafen.library.utils;

public class StringUtils {

    /**
     * True for null or a zero-length string; whitespace counts as content.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
