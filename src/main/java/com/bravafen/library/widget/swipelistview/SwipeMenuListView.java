/*
 * Wraps each adapter row in a SwipeRow that holds the row's view at full width, with the menu
 * buttons just past its right edge, so a horizontal scroll of the row reveals them. setAdapter
 * inserts that wrapper. Touch handling then tracks one row from the down event and turns a mostly
 * horizontal move past the touch slop into a drag of that row's scroll. On release the row snaps
 * fully open or closed. mOpenRow records the row left open so that the next down elsewhere can
 * close it.
 */
package com.bravafen.library.widget.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows, swiped to the left, show the swipe menu that the SwipeMenuCreator made
 * for them. A click on a menu item reports the row's adapter position and the item's index; the
 * row closes again unless the listener returns true. A touch on another row closes an open one.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Return true to keep the row open after the click; returning false lets the row scroll shut.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private float mDownX;
    private float mDownY;
    /**
     * The touched row's scrollX at the down event, so that dragging an already open row continues
     * from its open offset instead of jumping back.
     */
    private int mDownScroll;
    private boolean mSwiping;
    /**
     * Row under the finger at the down event, or null when there is none or its menu has no width;
     * null makes isSwipe false.
     */
    private SwipeRow mTouchRow;
    /**
     * Row left fully open after the last swipe; a down on anything else closes it.
     */
    private SwipeRow mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * Each row the adapter makes is put in a SwipeRow beside its menu.
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        // A null adapter passes through unwrapped. The wrapper forwards observer registration, so
        // notifyDataSetChanged on the caller's adapter still reaches the list.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public boolean isEnabled(int position) {
                return adapter.isEnabled(position);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SwipeRow row = (SwipeRow) convertView;
                View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
                // A new row gets a menu built fresh by the creator for this position's view type.
                // It is made when nothing was recycled or when the adapter returned a different
                // view than the old content. Otherwise the old row and its menu are kept, which
                // fits because ListView recycles only within one view type.
                if (row == null || row.getChildAt(0) != content) {
                    SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
                    if (mMenuCreator != null) mMenuCreator.create(menu);
                    row = new SwipeRow(getContext(), content, menu);
                }
                row.mPosition = position;
                // A recycled row is shown closed, so a row left open does not reappear open at
                // another position.
                row.scrollTo(0, 0);
                return row;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is recorded here as well as in onTouchEvent, because a child that handles the
        // touch keeps the down from reaching onTouchEvent. A second onDown for the same event
        // gives the same result.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && isSwipe(ev)) {
                    mSwiping = true;
                    // the list drops its own press and scroll for this gesture
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // Example: with a 200 px menu and a closed row (mDownScroll 0), a finger 80 px
                    // left of the down point gives 0 - (-80) = 80. A rightward move goes negative
                    // and the clamp holds it at 0; anything past 200 is held at 200.
                    int x = mDownScroll - (int) (ev.getX() - mDownX);
                    mTouchRow.scrollTo(Math.max(0, Math.min(x, mTouchRow.menuWidth())), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // With a 200 px menu, scrollX 101 snaps open to 200, while 100 snaps closed to
                    // 0.
                    boolean open = mTouchRow.getScrollX() > mTouchRow.menuWidth() / 2;
                    mTouchRow.scrollTo(open ? mTouchRow.menuWidth() : 0, 0);
                    mOpenRow = open ? mTouchRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        int position = pointToPosition((int) mDownX, (int) mDownY);
        // pointToPosition gives an adapter position; subtracting the first visible position turns
        // it into an index among the laid-out children.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        mTouchRow = child instanceof SwipeRow && ((SwipeRow) child).menuWidth() > 0 ? (SwipeRow) child : null;
        // A down on another row or on empty space closes the open row. A down on the open row
        // itself keeps it open, so its buttons can be pressed or it can be dragged back.
        if (mOpenRow != null && mOpenRow != mTouchRow) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
        mDownScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // Sideways travel must pass the slop and exceed the vertical travel; dx 20 with dy 25
        // stays a list scroll.
        return mTouchRow != null && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    /**
     * A row: the adapter's view at full width, its menu laid out to the right of it; the row's
     * horizontal scroll brings the menu in.
     */
    class SwipeRow extends ViewGroup {
        int mPosition;
        private final LinearLayout mMenuView;

        SwipeRow(Context context, View content, final SwipeMenu menu) {
            super(context);
            mMenuView = new LinearLayout(context);
            for (int i = 0; i < menu.mItems.size(); i++) {
                SwipeMenuItem item = menu.mItems.get(i);
                TextView button = new TextView(context);
                button.setText(item.mTitle);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.mTitleSize);
                button.setTextColor(item.mTitleColor);
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.mBackground);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, or one that returns false, this row closes and clears
                        // mOpenRow if it pointed here.
                        if (mOnMenuItemClickListener == null
                                || !mOnMenuItemClickListener.onMenuItemClick(mPosition, menu, index)) {
                            scrollTo(0, 0);
                            if (mOpenRow == SwipeRow.this) mOpenRow = null;
                        }
                    }
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.mWidth, LayoutParams.MATCH_PARENT));
            }
            // The content must be child 0: getView and the measure and layout code find it by that
            // index.
            addView(content);
            addView(mMenuView);
        }

        /**
         * This is the measured width, so it is 0 before the first measure and for a menu with no
         * items or zero-width items; such rows cannot be swiped.
         */
        int menuWidth() {
            return mMenuView.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View content = getChildAt(0);
            LayoutParams lp = content.getLayoutParams();
            // The content takes exactly the row's width and the height its layout params ask for,
            // or wrap_content when it has none. The menu is then measured at its natural width,
            // the sum of its button widths, and at exactly the content's height.
            content.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = content.getMeasuredHeight();
            mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row's own width is only the content's, so the menu lies outside its bounds until
            // the row scrolls.
            setMeasuredDimension(content.getMeasuredWidth(), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View content = getChildAt(0);
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            mMenuView.layout(content.getMeasuredWidth(), 0,
                    content.getMeasuredWidth() + mMenuView.getMeasuredWidth(), content.getMeasuredHeight());
        }
    }
}
