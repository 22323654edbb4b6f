/*
 * Displays a list of BankCardBean rows showing bank name, account holder and the account number
 * split into groups of four digits. Each row's delete icon sends a delete request through BankAPI
 * with the card's blbl_id. On success, the card is removed from the adapter's data source and the
 * list is redrawn. Rows are recycled, and each row view keeps its ViewHolder in its tag.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.BankAPI;
import com.jq.meihuishidai.bean.BankCardBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BankCardAdapter extends BaseAbsAdapter<BankCardBean> {
    private Context context;

    public BankCardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and auto-sized only once. A recycled convertView brings its holder
        // back through getTag, so views are not looked up again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bank_card_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //删除银行卡
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardBean bean = getItem(position);
                BankAPI.deleteBankCard(context, bean.getBlbl_id(), new DialogCallback<LzyResponse<Map<String, Object>>>(context) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                        // The item is removed only after the server call reports success, so a
                        // failed request leaves the list unchanged.
                        getDataSource().remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        BankCardBean item = getItem(position);
        holder.bankNameTv.setText(item.getBank_name());
        holder.accountNameTv.setText(item.getAccount_name());
        holder.accountTv.setText(covertAccount(item.getAccount()));
        return convertView;
    }

    /**
     * 每四位插入一个空格
     */
    private String covertAccount(String account) {
        StringBuffer temp = new StringBuffer("");
        if (!TextUtils.isEmpty(account)) {
            int count = account.length() / 4;
            // Accounts shorter than four characters are shown unchanged.
            if (count == 0) {
                temp.append(account);
            } else {
                boolean isAdd;
                for (int i = 0; i <= count; i++) {
                    isAdd = true;
                    int startIndex = i * 4;
                    int endIndex = startIndex + 4;
                    // This is the last chunk, so it takes no trailing space. When the length is a
                    // multiple of four, such as 8, the chunk at i = 1 ends exactly at the length.
                    // The extra pass at i = 2 then appends substring(8, 8), which is empty, giving
                    // "1234 5678" with no trailing space.
                    if (account.length() <= endIndex) {
                        endIndex = account.length();
                        isAdd = false;
                    }
                    temp.append(account.substring(startIndex, endIndex));
                    if (isAdd) {
                        temp.append(" ");
                    }
                }
            }
        }
        return temp.toString();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills them through the generated ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.item_bankCard_bankName_tv)
        TextView bankNameTv;
        @Bind(R.id.item_bankCard_accountName_tv)
        TextView accountNameTv;
        @Bind(R.id.item_bankCard_account_tv)
        TextView accountTv;
        @Bind(R.id.item_bankCard_delete_iv)
        ImageView deleteIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
