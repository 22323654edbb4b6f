// Stand-in for JD Kepler's com.kepler.jd.Listener.ActionCallBck (sic): onDateCall (sic) answers a
// query with data, onErrCall with an error.
package com.kepler.jd.Listener;

public interface ActionCallBck {
    boolean onDateCall(int key, String info);

    boolean onErrCall(int key, String error);
}
