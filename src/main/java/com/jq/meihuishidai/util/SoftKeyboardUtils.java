/*
 * Detects the soft keyboard by comparing the decor view's height with the visible window frame.
 * Toggles the keyboard through InputMethodManager.
 */
package com.jq.meihuishidai.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class SoftKeyboardUtils {

    /**
     * 可见区域底部比屏幕高度少出一截（超过屏幕的 1/4）时，认为软键盘正在显示
     */
    public static boolean isSoftShowing(Activity activity) {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Example: decor height 1920 and visible bottom 1100 give 820, which is more than 480, so
        // the keyboard counts as showing. The quarter is computed with integer division.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    /**
     * 显示时隐藏，隐藏时显示
     */
    public static void showORhideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
