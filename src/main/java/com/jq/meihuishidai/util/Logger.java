/*
 * Thin wrapper over android.util.Log with a default tag; String.valueOf turns a null message into
 * the text "null", and the Throwable overloads attach the stack trace.
 */
package com.jq.meihuishidai.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static final String TAG = "meihuishidai";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(Throwable e) {
        Log.d(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
