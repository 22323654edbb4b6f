/*
 * Keeps up to six digits in a buffer fed by key events from the soft keyboard, which a touch opens
 * and which connects to the view as a text editor. onKeyDown appends or removes digits and tells
 * the listener, while onDraw paints the boxes in the chosen mode and one dot per stored digit. The
 * listener gets single digits as they are typed and the whole buffer when enter is pressed.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * A row of six password boxes that takes digits from the number keyboard. Each typed digit is
 * passed to passwordChange, passwordComplete follows the sixth, and the enter key gives
 * keyEnterPress. Typed digits show as dots.
 */
public class PasswordView extends View {

    /**
     * Sets the number of boxes, the digit cap and the default height (width / LENGTH).
     */
    private static final int LENGTH = 6;

    public enum Mode {
        UNDERLINE, RECT
    }

    private Mode mode = Mode.UNDERLINE;
    /**
     * The typed digits, never more than LENGTH; delete removes from the end.
     */
    private StringBuilder password = new StringBuilder();
    private PasswordListener passwordListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets requestFocus in onTouchEvent succeed in touch mode, so key events reach onKeyDown.
        setFocusableInTouchMode(true);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        invalidate();
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Unless the parent fixes the height, each cell is square: a 600px-wide view is 100px
        // tall.
        setMeasuredDimension(width, resolveSize(width / LENGTH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width of one box, e.g. 600px / 6 = 100px.
        float cell = (float) getWidth() / LENGTH;
        float h = getHeight();
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        if (mode == Mode.RECT) {
            canvas.drawRect(0, 0, getWidth(), h, paint);
            for (int i = 1; i < LENGTH; i++) {
                canvas.drawLine(cell * i, 0, cell * i, h, paint);
            }
        } else {
            for (int i = 0; i < LENGTH; i++) {
                // Each underline is inset by an eighth of a cell at both ends and drawn one pixel
                // above the bottom edge, so it stays inside the view.
                canvas.drawLine(cell * i + cell / 8, h - 1, cell * (i + 1) - cell / 8, h - 1, paint);
            }
        }
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < password.length(); i++) {
            // Dot i is centred in cell i with a radius of an eighth of a cell, e.g. centre x 250
            // and radius 12.5 for i = 2 in 100px cells.
            canvas.drawCircle(cell * i + cell / 2, h / 2, cell / 8, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        }
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for the numeric keyboard in password style, with a Done action key.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false, text the keyboard commits is turned into key events, so digits
        // arrive through onKeyDown.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // A seventh digit is consumed but ignored.
            if (password.length() < LENGTH) {
                String digit = String.valueOf(keyCode - KeyEvent.KEYCODE_0);
                password.append(digit);
                invalidate();
                if (passwordListener != null) {
                    passwordListener.passwordChange(digit);
                    // Fires on each append that brings the length to six, so deleting and retyping
                    // the last digit fires it again.
                    if (password.length() == LENGTH) {
                        passwordListener.passwordComplete();
                    }
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (password.length() > 0) {
                // Deleting changes only the buffer and the drawing; the listener is not told.
                password.deleteCharAt(password.length() - 1);
                invalidate();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (passwordListener != null) {
                // Enter reports the buffer even when it is short; isComplete says whether all six
                // digits are present.
                passwordListener.keyEnterPress(password.toString(), password.length() == LENGTH);
            }
            return true;
        }
        // Other keys, such as back, keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    public interface PasswordListener {
        void passwordChange(String changeText);

        void passwordComplete();

        void keyEnterPress(String password, boolean isComplete);
    }
}
