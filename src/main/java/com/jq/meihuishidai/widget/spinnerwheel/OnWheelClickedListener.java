package com.jq.meihuishidai.widget.spinnerwheel;

/**
 * itemIndex is the adapter position of the tapped item.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
