/*
 * Callback that hands its implementer a Dialog and a boolean flag.
 */
package com.jq.meihuishidai.widget;

import android.app.Dialog;

/**
 *   弹框关闭监听
 */

public interface DialogCloseListener {

    void onClick(Dialog vDialog, boolean isUpdate);

}
