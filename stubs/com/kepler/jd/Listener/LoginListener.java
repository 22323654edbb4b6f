// Stand-in for JD Kepler's com.kepler.jd.Listener.LoginListener.
package com.kepler.jd.Listener;

public interface LoginListener {
    void authSuccess();

    void authFailed(int errorCode);
}
