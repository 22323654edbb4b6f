package com.bravafen.library.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bravafen.library.kprogresshud.KProgressHUD;
import com.bravafen.library.utils.ToastUtils;

/**
 * Base of the app's fragments. Subclasses inflate and bind their own views in onCreateView; this
 * adds view lookup, the loading HUD, toasts and screen starts.
 */
public class BaseFragment extends Fragment {

    private KProgressHUD mHud;

    /**
     * Looks the id up in this fragment's view, so call it from onActivityCreated on.
     */
    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    protected void showProgress() {
        if (mHud == null) {
            mHud = KProgressHUD.create(getActivity());
            mHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            mHud.setLabel("加载中，请稍等...");
            mHud.setCancellable(true);
            mHud.setDimAmount(0.5f);
        }
        if (!mHud.isShowing()) {
            mHud.show();
        }
    }

    protected void dismissProgress() {
        if (mHud != null && mHud.isShowing()) {
            mHud.dismiss();
        }
    }

    protected void toastShow(String msg) {
        ToastUtils.showShortToast(getActivity(), msg);
    }

    public void startIntent(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
