package com.jq.meihuishidai.widget.spinnerwheel;

/**
 * Both values are item indexes, not displayed values; the date picker adds one to an index to get
 * a month.
 */
public interface OnWheelChangedListener {

	/**
	 * Callback method to be invoked when current item changed
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param oldValue
	 *            the old value of current item
	 * @param newValue
	 *            the new value of current item
	 */
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
