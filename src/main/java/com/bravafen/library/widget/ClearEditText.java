package com.bravafen.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and text; a tap on the
 * icon empties it. A paste can be supplied by a TextOnChangeCallBack instead of the clipboard.
 */
public class ClearEditText extends EditText {

    /**
     * Supplies the text that a paste inserts.
     */
    public interface TextOnChangeCallBack {
        String doPaste();
    }

    private Drawable mClearDrawable;
    private TextOnChangeCallBack mCallBack;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a drawableRight given in XML is the icon; the platform's clear icon otherwise
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            right = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) (getTextSize() * 1.2f);
        right.setBounds(0, 0, size, size);
        mClearDrawable = right;
        setClearIconVisible(false);
    }

    public void setTextOnChangeCallBack(TextOnChangeCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * With a callback set, a paste inserts what its doPaste() returns at the cursor, replacing
     * any selection; without one the system paste runs.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && mCallBack != null) {
            String text = mCallBack.doPaste();
            if (text != null) {
                int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
                int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
                getText().replace(start, end, text);
            }
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also called from EditText's constructor, before the icon is set up
        if (mClearDrawable != null) setClearIconVisible(hasFocus() && text.length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }
}
