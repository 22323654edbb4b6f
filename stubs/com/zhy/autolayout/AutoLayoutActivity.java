// Stand-in for AutoLayout's com.zhy.autolayout.AutoLayoutActivity: an AppCompatActivity whose
// layouts' FrameLayout, LinearLayout and RelativeLayout are inflated as versions that scale the
// px sizes of their children from the design screen to the device (see AutoUtils). The content
// root and adapter rows (AutoUtils.autoSize) get their own px sizes scaled too.
package com.zhy.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The parent factory is asked first, and an auto-sizing layout is made only when it
        // returns nothing; AutoLayout's activity checks the three names before it falls back to
        // the factory.
        View view = super.onCreateView(parent, name, context, attrs);
        if (view == null) {
            if (name.equals("FrameLayout")) view = new AutoFrameLayout(context, attrs);
            else if (name.equals("LinearLayout")) view = new AutoLinearLayout(context, attrs);
            else if (name.equals("RelativeLayout")) view = new AutoRelativeLayout(context, attrs);
            if (view != null) AutoUtils.remember(view, attrs);
        }
        return view;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        AutoUtils.autoSize(content.getChildAt(content.getChildCount() - 1));
    }

    static class AutoFrameLayout extends FrameLayout {
        AutoFrameLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public LayoutParams generateLayoutParams(AttributeSet attrs) {
            LayoutParams lp = super.generateLayoutParams(attrs);
            AutoUtils.remember(lp, attrs);
            return lp;
        }

        /**
         * The child is scaled once, when it joins the layout; AutoLayout's own layouts instead
         * adjust their children on each onMeasure.
         */
        @Override
        public void onViewAdded(View child) {
            super.onViewAdded(child);
            AutoUtils.onChildAdded(child);
        }
    }

    static class AutoLinearLayout extends LinearLayout {
        AutoLinearLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public LayoutParams generateLayoutParams(AttributeSet attrs) {
            LayoutParams lp = super.generateLayoutParams(attrs);
            AutoUtils.remember(lp, attrs);
            return lp;
        }

        @Override
        public void onViewAdded(View child) {
            super.onViewAdded(child);
            AutoUtils.onChildAdded(child);
        }
    }

    static class AutoRelativeLayout extends RelativeLayout {
        AutoRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public LayoutParams generateLayoutParams(AttributeSet attrs) {
            LayoutParams lp = super.generateLayoutParams(attrs);
            AutoUtils.remember(lp, attrs);
            return lp;
        }

        @Override
        public void onViewAdded(View child) {
            super.onViewAdded(child);
            AutoUtils.onChildAdded(child);
        }
    }
}
