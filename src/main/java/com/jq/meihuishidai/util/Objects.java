package com.jq.meihuishidai.util;

/**
 * java.util.Objects 只在 API 19 以上才有
 */
public class Objects {

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
