/*
 * Marker class with no fields, so only its type distinguishes an instance.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 引导页显示广告弹窗
 */
public class GuideActivityEven {
	public GuideActivityEven(){
		
	};
}
