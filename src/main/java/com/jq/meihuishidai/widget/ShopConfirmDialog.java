/*
 * Lets the user choose how many points to commit, in fixed steps, with press-and-hold plus and
 * minus buttons, then confirm or cancel through a DialogCloseListener. The caller sets the step
 * with setIntegralTimes and the cap with setGoodsTotalIntegral before the dialog is shown, and
 * reads the choice back with getActionIntegral. onCreate binds the views and wires the buttons,
 * and getData fetches the user's available points into availableIntegral. Plus only moves up while
 * the result stays within both available points and the goods total. Minus only moves down while
 * above one step. Submit refuses with a toast when the choice exceeds available points.
 */
package com.jq.meihuishidai.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.bravafen.library.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ShopConfirmDialog extends Dialog {

    @Bind(R.id.shopConfirmDialog_reduce_iv)
    LongPressImageView reduceIv;
    @Bind(R.id.shopConfirmDialog_plus_iv)
    LongPressImageView plusIv;
    @Bind(R.id.shopConfirmDialog_integral_tv)
    TextView integralTv;
    @Bind(R.id.shopConfirmDialog_submit)
    TextView submitTv;
    @Bind(R.id.shopConfirmDialog_cancel)
    TextView cancelTv;
    @Bind(R.id.shopConfirmDialog_tip_tv)
    TextView tipTv;

    private Context context;
    /**
     * When null, submit does nothing at all, and cancel only dismisses.
     */
    private DialogCloseListener listener;
    private Activity activity;

    /**
     * Stays 0 until the points request succeeds; a parse failure also leaves it 0, so plus is
     * blocked and any positive choice is refused on submit.
     */
    private int availableIntegral = 0;
    /**
     * The current choice. It starts at one step and changes by whole steps, for example 10, 20, 30
     * with a step of 10.
     */
    private int actionIntegral = 0;
    private int integralTimes = 0;
    private int goodsTotalIntegral = 0;

    public ShopConfirmDialog(Context context, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_confirm);
        // Prevents taps outside the dialog from closing it without the listener being told.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // In cash display mode the tip text is replaced; otherwise the layout's own text stays.
        if (CommonUtil.isCashDisplay()){
            tipTv.setText("您将参与一元抽奖活动，请选择参与数量，全额将直接兑换该礼品。");
        }
        // The current activity is needed by DialogCallback below, so App must have it set before
        // the dialog is created.
        activity = App.getInstance().mCurrentActivity;

        reduceIv.setOnLongPressListener(new LongPressImageView.OnLongPressListener() {
            @Override
            public void onLongPress(View v, boolean isLongPress, boolean isUp) {
                // Acts once when a short press is released, and on each callback reported as a
                // long press while the finger is still down. A long press that ends reports isUp
                // with isLongPress, which matches neither branch and so adds no extra step.
                if (!isLongPress && isUp) {
                    reduceActionIntegral();
                } else if (isLongPress && !isUp) {
                    reduceActionIntegral();
                }
            }
        });

        plusIv.setOnLongPressListener(new LongPressImageView.OnLongPressListener() {
            @Override
            public void onLongPress(View v, boolean isLongPress, boolean isUp) {
                if (!isLongPress && isUp) {
                    plusActionIntegral();
                } else if (isLongPress && !isUp) {
                    plusActionIntegral();
                }
            }
        });

        // Shows the starting amount, which reflects setIntegralTimes only if that was called
        // before the dialog was first shown.
        integralTv.setText(CommonUtil.convertIntegralDisplay(String.valueOf(actionIntegral)));

        getData();
    }


    private void getData() {
        UserAPI.integral("integral", new DialogCallback<LzyResponse<Map<String, String>>>(activity) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                // A numeric string such as "120" becomes 120. A missing key or a value like "12.5"
                // makes Integer.valueOf throw, which is caught and gives 0.
                String available = mapLzyResponse.data.get("available");
                try {
                    availableIntegral = Integer.valueOf(available);
                } catch (Exception e) {
                    availableIntegral = 0;
                }
            }
        });
    }

    /**
     * Also resets the choice to exactly one step, and returns this for chaining, for example
     * setIntegralTimes(10).setGoodsTotalIntegral(50).
     */
    public ShopConfirmDialog setIntegralTimes(int integralTimes) {
        this.integralTimes = integralTimes;
        actionIntegral = this.integralTimes;
        return this;
    }

    public ShopConfirmDialog setGoodsTotalIntegral(int goodsTotalIntegral) {
        this.goodsTotalIntegral = goodsTotalIntegral;
        return this;
    }

    public int getActionIntegral() {
        return actionIntegral;
    }

    @OnClick({R.id.shopConfirmDialog_submit, R.id.shopConfirmDialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopConfirmDialog_submit:
                if (listener != null) {
                    if (actionIntegral > availableIntegral) {
                        // Returns without dismissing, so the user can lower the amount and try
                        // again.
                        ToastUtils.showShortToast(context, "您的积分不足，无法参与。");
                        return;
                    } else {
                        listener.onClick(this, true);
                    }
                    dismiss();
                }
                break;
            case R.id.shopConfirmDialog_cancel:
                if (listener != null) {
                    // Cancel dismisses even with no listener, unlike submit.
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }


    /**
     * Example with a step of 10 and a choice of 30: available 35 gives 40 > 35, so nothing
     * changes; available 50 and total 100 move it to 40.
     */
    private void plusActionIntegral() {
        int willIntegral = actionIntegral + integralTimes;
        if (willIntegral <= availableIntegral && willIntegral <= goodsTotalIntegral) {
            actionIntegral = willIntegral;
            integralTv.setText(CommonUtil.convertIntegralDisplay(String.valueOf(actionIntegral)));
        }

    }

    /**
     * Example with a step of 10: 20 drops to 10, while 10 is not above 10 and stays, so the choice
     * never goes below one step this way.
     */
    private void reduceActionIntegral() {
        if (actionIntegral > integralTimes) {
            actionIntegral -= integralTimes;
            integralTv.setText(CommonUtil.convertIntegralDisplay(String.valueOf(actionIntegral)));
        }
    }

}
