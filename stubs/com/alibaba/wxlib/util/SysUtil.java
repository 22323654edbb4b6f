// Stand-in for Alibaba's com.alibaba.wxlib.util.SysUtil: the process checks the OpenIM/Baichuan
// SDKs make at start-up. The stand-in SDKs run no TCMS service process, so no process is one.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {

    public static void setApplication(Application application) {
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }
}
