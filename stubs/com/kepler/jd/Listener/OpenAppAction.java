// Stand-in for JD Kepler's com.kepler.jd.Listener.OpenAppAction: told how opening a JD page went.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status);
}
