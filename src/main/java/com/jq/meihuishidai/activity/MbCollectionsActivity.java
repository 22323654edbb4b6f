/*
 * Shows saved products page by page in a pull-to-refresh list, lets the user tick items one by one
 * or all at once, and deletes the ticked ones in a single request. Selection lives in each
 * MbCollectionBean's choose flag inside list. That flag is set by the select-all checkbox or by
 * the adapter through setChoose. The delete button joins the ticked ids with commas and sends
 * them. On success it reloads from page 1, so the list matches the server again.
 */
package com.jq.meihuishidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbCollectionAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbCollectionBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.Logger;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 美呗收藏页面
 */

public class MbCollectionsActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, MbCollectionAdapter.OnChooseListner {


    @Bind(R.id.collection_back)
    LinearLayout collectionBack;
    @Bind(R.id.collection_title)
    LinearLayout collectionTitle;
    @Bind(R.id.collectionsListView)
    PullToRefreshListView collectionsListView;
    @Bind(R.id.collection_all)
    CheckBox collectionAll;
    @Bind(R.id.collection_todelete)
    TextView collectionTodelete;
    @Bind(R.id.collection_toshare)
    TextView collectionToshare;
    @Bind(R.id.bottom)
    RelativeLayout bottom;
    @Bind(R.id.back)
    ImageView back;

    /**
     * list is the adapter's data and also the only record of which items are ticked.
     */
    MbCollectionAdapter adapter;
    List<MbCollectionBean> list = new ArrayList<>();
    int page = 1;//收藏页码

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_collections_layout;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        adapter = new MbCollectionAdapter(this, list);
        collectionsListView.setAdapter(adapter);
        back.setOnClickListener(this);
        collectionBack.setOnClickListener(this);
        getCollections(this);
        collectionsListView.setOnLastItemVisibleListener(this);
        adapter.setOnChooseListner(this);
        collectionAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all writes the same flag to every item loaded so far, in both directions,
                // so unticking it clears all selections.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChoose(isChecked);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        collectionTodelete.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    void getCollections(Object obj) {
        MBproductAPI.getMbProductList(obj, page, new DialogCallback<LzyResponse<List<MbCollectionBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbCollectionBean>> stringLzyResponse, Call call, Response response) {
                List<MbCollectionBean> newList = stringLzyResponse.data;
                //如果是第一页，说明是刷新，需要把原数清空
                if (page == 1) {
                    list.clear();
                }
                // A page-1 result replaces the list even when it is empty, while a later page with
                // no data leaves the list unchanged.
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                adapter.notifyDataSetChanged();
                // The refresh is ended in both callbacks, so the pull indicator stops whether the
                // request succeeded or failed.
                collectionsListView.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed next page rolls page back, so reaching the end again retries that same
                // page.
                if (page > 1) {
                    page--;
                }
                collectionsListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onLastItemVisible() {
        page++;
        getCollections(this);
    }

    @Override
    public void setChoose(boolean isChoose, int position) {
        // Here position indexes list directly, with no offset, and the change is redrawn at once.
        list.get(position).setChoose(isChoose);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.collection_back:
                finish();
                break;

            case R.id.collection_todelete:
                String ids = getChooseId();
                // An empty string means nothing is ticked, which shows a prompt instead of sending
                // a request.
                if (ids != null && ids.length() > 0) {
                    deletStore(this, ids);
                } else {
                    Toast.makeText(this, "请选择要删除的收藏商品！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取已经选择的收藏商品ID
     */
    String getChooseId() {
        // Ticked items with ids 12 and 7 give "12,7,". The last comma is then removed, giving
        // "12,7". With nothing ticked the result is an empty string.
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MbCollectionBean bean = list.get(i);
                if (bean.isChoose()) {
                    sb.append(bean.getGoldProductCollectId());
                    sb.append(",");
                }
            }
        }
        if (sb != null && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    void deletStore(Object obj, String goldProductCollectIds) {
        MBproductAPI.mbProductStore(obj, 1, null, goldProductCollectIds, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(MbCollectionsActivity.this, "操作成功！", Toast.LENGTH_LONG).show();
                // Resetting to page 1 makes the reload clear list and refill it, which drops the
                // deleted items and all current selections.
                page = 1;
                getCollections(this);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(MbCollectionsActivity.this, "操作失败！", Toast.LENGTH_LONG).show();
                Logger.d("Test", "操作失败" + e.getMessage());
            }
        });
    }
}
