/*
 * Two POST calls to the cash service, each built with OkGo against its own full URL, tagged with
 * an Android Context and executed through the callback the caller supplies. No state is shared, so
 * the calls are independent.
 */
package com.jq.meihuishidai.api;

import android.content.Context;

import com.jq.meihuishidai.bean.CommissionBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.callback.DialogStringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

public class CashAPI {

    /**
     * 提现申请
     *
     * @param context
     * @param bankCode    银行卡号
     * @param account     银行账号
     * @param accountName 银行名
     * @param amount      提现金额
     * @param client      网络客户端
     */
    public static void cashApply(Context context, String bankCode, String account, String accountName, String amount,
                                 DialogCallback<LzyResponse<Map<String, Object>>> client) {
        // All four fields, including the amount, are sent as String form parameters, so the caller
        // controls how the amount is formatted.
        PostRequest<LzyResponse<Map<String, Object>>> request =
                OkGo.<LzyResponse<Map<String, Object>>>post("http://mhsd.shop-platform.example/mhsd-api/v1/cash/apply")
                        .tag(context)
                        .params("bankCode", bankCode).params("account", account)
                        .params("accountName", accountName).params("amount", amount);
        request.execute(client);
    }

    /**
     * 提现佣金
     *
     * @param context
     * @param client  网络客户端
     */
    public static void getCommission(Context context,
                                     DialogStringCallback<LzyResponse<CommissionBean>> client) {
        // Sends no parameters and replies through DialogStringCallback rather than DialogCallback,
        // with the data typed as CommissionBean.
        PostRequest<LzyResponse<CommissionBean>> request = OkGo
                .<LzyResponse<CommissionBean>>post("http://mhsd.shop-platform.example/mhsd-api/v3/user/commission").tag(context);
        request.execute(client);
    }
}
