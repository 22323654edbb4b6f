/*
 * Marker class with no fields, so only its type distinguishes an instance.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 引导页显示新手任务
 */
public class GuideIntegralEven {
	public GuideIntegralEven(){
		
	};
}
