/*
 * Callback pair a dialog's owner implements to hear about cancellation and dismissal.
 */
package com.bravafen.library.kprogresshud;

public interface KProgressHUDInterface {

	/**
	 * 点击取消
	 */
	void onCancel();

	/**
	 * 当dialog不可见时调用这个方法
	 */
	void onDismiss();

}
