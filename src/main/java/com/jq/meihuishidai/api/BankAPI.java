/*
 * Wraps the bank and bank-card endpoints as static helpers that each post one OkGo request tagged
 * with the caller's Context and pass the typed result to a DialogCallback. The methods are
 * independent, keep no state and need no call order.
 */
package com.jq.meihuishidai.api;

import android.content.Context;

import com.jq.meihuishidai.bean.BankCardBean;
import com.jq.meihuishidai.bean.BankInfoBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;

public class BankAPI {

    public static void bankList(Context context, int start,String searchName, DialogCallback<LzyResponse<Map<String, List<BankInfoBean>>>> callback) {
        // searchName is always attached, even when null or empty; paging uses a fixed size of 10
        // from start.
        OkGo.<LzyResponse<Map<String, List<BankInfoBean>>>>post("http://api.example/mhsd-api/v1/bank").tag(context).params("start", start).params("limit",10).params("searchName",searchName).execute(callback);
    }

    public static void bankCardList(Context context, DialogCallback<LzyResponse<Map<String, List<BankCardBean>>>> callback) {
        // No parameters are sent, so the card list depends only on the request's session.
        OkGo.<LzyResponse<Map<String, List<BankCardBean>>>>post("http://api.example/mhsd-api/v1/bankCard").tag(context).execute(callback);
    }

    public static void addBankCard(Context context, String bankCode, String account, String accountName, DialogCallback<LzyResponse<Object>> callback) {
        OkGo.<LzyResponse<Object>>post("http://api.example/mhsd-api/v1/bankCard/add").tag(context).params("bankCode", bankCode).params("account", account).params("accountName", accountName).execute(callback);
    }

    public static void deleteBankCard(Context context, String id, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // The card id goes out under the key blblId.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v1/bankCard/delete").tag(context).params("blblId", id).execute(callback);
    }
}
