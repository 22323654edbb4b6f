package com.bravafen.library.kprogresshud;

/**
 * For progress views that show a value against a maximum.
 */
public interface Determinate {

	/**
	 * 设置当前进度值
	 * 
	 * @param value
	 *            当前进度值
	 */
	void setProgress(int value);

	/**
	 * 设置最大进度
	 * 
	 * @param maxValue
	 *            最大进度数
	 */
	void setMax(int maxValue);
}
