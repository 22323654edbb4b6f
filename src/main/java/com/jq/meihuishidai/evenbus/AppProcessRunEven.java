/*
 * Holds one boolean that the constructor sets and that can later be read or replaced through its
 * accessor pair.
 */
package com.jq.meihuishidai.evenbus;

public class AppProcessRunEven {
	private boolean isForeground = false;
	public AppProcessRunEven(boolean isForeground){
		this.isForeground = isForeground;
	}
	public boolean isForeground() {
		return isForeground;
	}
	public void setForeground(boolean isForeground) {
		this.isForeground = isForeground;
	}
	
}
