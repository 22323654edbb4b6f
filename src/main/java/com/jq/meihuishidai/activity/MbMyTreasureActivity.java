/*
 * Lists the entries returned by MBproductAPI.getMysNatchProduct and opens
 * MbProductSeizeTreasureActivity for a tapped entry. initView attaches the adapter to the shared
 * list, starts the request and installs the item listener. The request callback replaces the
 * list's contents in place and refreshes the adapter. The tap handler reads from that same list by
 * position, which is why the list has to stay in step with what the adapter shows.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbMyTreasureAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbMyTreasureBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MbMyTreasureActivity extends BaseActivity{
    @Bind(R.id.mylistview)
    ListView mylistview;
    @Bind(R.id.ivback)
    ImageView ivback;

    MbMyTreasureAdapter adapter;
    /**
     * This list is shared by the adapter, the request callback and the item-click handler.
     */
    List<MbMyTreasureBean> list=new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_my_seize_treasure;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        adapter=new MbMyTreasureAdapter ( list,this);
        mylistview.setAdapter(adapter);
        getMysNatchProduct(this);
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MbMyTreasureActivity.this,MbProductSeizeTreasureActivity.class);
                // The position indexes list directly because the adapter was built over this same
                // list.
                MbMyTreasureBean bean=list.get(position);
                intent.putExtra("id",bean.getId());
                // A getBetStatus value of 0, 2 or 1 maps to state 2, 3 or 4 respectively. Any
                // other value leaves the state extra out, while the id extra is always sent.
                int status=bean.getBetStatus();
                // 按参与状态选择详情页显示的状态
                if(status==0){
                    intent.putExtra("state",2);
                }
                else if(status==2){
                    intent.putExtra("state",3);
                }
                else if(status==1){
                    intent.putExtra("state",4);
                }
                startActivity(intent);
            }
        });
        ivback.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.ivback:
                finish();
                break;

        }
    }

    /**
     * 获取我参与的夺宝商品
     */
    void getMysNatchProduct(Object context){
        // The context is passed through untyped to the API call.
        MBproductAPI.getMysNatchProduct(context, new DialogCallback<LzyResponse<List<MbMyTreasureBean>>>(this,false) {

            @Override
            public void onSuccess(LzyResponse<List<MbMyTreasureBean>> listLzyResponse, Call call, Response response) {
                // Clearing first means a null or empty response leaves the list empty instead of
                // keeping the previous entries.
                list.clear();
                List<MbMyTreasureBean> newList=listLzyResponse.data;
                if(newList!=null&&newList.size()>0){
                    list.addAll(newList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ImageLoader memory cache is emptied before the activity is destroyed.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
