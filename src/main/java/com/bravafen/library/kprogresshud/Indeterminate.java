/*
 * Contract for an indicator whose animation speed can be scaled by a factor.
 */
package com.bravafen.library.kprogresshud;

public interface Indeterminate {
	void setAnimationSpeed(float scale);
}
