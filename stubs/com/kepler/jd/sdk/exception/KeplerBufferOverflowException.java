// Stand-in for JD Kepler's com.kepler.jd.sdk.exception.KeplerBufferOverflowException: the
// parameters given to a JD page were too long (the stand-in never throws it).
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {
}
