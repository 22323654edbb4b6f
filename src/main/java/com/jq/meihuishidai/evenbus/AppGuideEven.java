/*
 * Marker class with no state, so an instance carries nothing beyond its type.
 */
package com.jq.meihuishidai.evenbus;

/**
 * app 引导页
 */
public class AppGuideEven {
	public AppGuideEven(){
		
	};
}
