// Stand-in for JD Kepler's com.kepler.jd.sdk.bean.KeplerAttachParameter: extra parameters that go
// with a JD page; the app sends none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
