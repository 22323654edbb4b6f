/*
 * Bank card list that doubles as a picker: it loads the card list from the server into a
 * BankCardAdapter, and a tap on a card returns that card to the caller and closes. The footer row
 * opens BankCardAddActivity for result, and getData runs again on return, so the list refreshes
 * after a card is added. cardList holds the last loaded list, the same one handed to the adapter.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BankCardAdapter;
import com.jq.meihuishidai.api.BankAPI;
import com.jq.meihuishidai.bean.BankCardBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BankCardActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.bankCard_lv)
    ListView listView;

    private BankCardAdapter bankCardAdapter;
    private List<BankCardBean> cardList;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "银行卡", R.mipmap.ic_backx);
        bankCardAdapter = new BankCardAdapter(this);
        listView.setAdapter(bankCardAdapter);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(20);

        // Inflated with no parent, then added as the list footer; it sits after the last card, so
        // its position equals the card count.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_bank_card_footview, null);
        listView.addFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankCardActivity.this, BankCardAddActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        getData();
    }

    private void getData() {
        BankAPI.bankCardList(this, new DialogCallback<LzyResponse<Map<String, List<BankCardBean>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<BankCardBean>>> lzyResponse, Call call, Response response) {
                // The cards arrive under the "list" key of the response data map, and each load
                // hands the whole list to the adapter.
                cardList = lzyResponse.data.get("list");
                bankCardAdapter.setDataSource(cardList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 1 whatever the result code, so backing out of the add screen
        // also triggers a fetch.
        if (requestCode == 1) {
            getData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps before data loads and any position past the cards, such as the footer. The
        // card comes from the adapter, which drops a card deleted from its row.
        if (bankCardAdapter.getCount() > position) {
            BankCardBean cardBean = bankCardAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("bankCardBean", cardBean);
            // Result code 2 with the card under the "bankCardBean" extra tells the calling screen
            // which card was picked.
            setResult(2, intent);
            finish();
        }
    }
}
