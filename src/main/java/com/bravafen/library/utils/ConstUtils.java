package com.bravafen.library.utils;

public class ConstUtils {

    /**
     * Units for time spans; each holds its length in milliseconds.
     */
    public enum TimeUnit {
        SEC(1000L);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
