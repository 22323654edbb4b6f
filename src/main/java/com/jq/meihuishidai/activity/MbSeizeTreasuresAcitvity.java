/*
 * Builds the treasure-hunt home screen: a full-width banner, a list of hot items, a list of recent
 * items and the user's available balance. initView loads each of these with its own MBproductAPI
 * request. The callbacks append server data to list and nearlist, which back adapter and
 * nearAdapter, and write the balance into mymbs. Tapping a row opens
 * MbProductSeizeTreasureActivity with the row id and a state extra that depends on the list and
 * the row. The activity registers with EventBus in initView and unregisters in onDestroy; an
 * UpdateMbCountEven received in between reloads the balance.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbHotAdapter;
import com.jq.meihuishidai.adapter.MbNearAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbNearSnetchBean;
import com.jq.meihuishidai.bean.MbSnetchBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.widget.CustomListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbSeizeTreasuresAcitvity extends BaseActivity {


    @Bind(R.id.hotlistview)
    CustomListView hotlistview;
    @Bind(R.id.mb_pic1)
    ImageView mb_pic1;
    @Bind(R.id.myscrollview)
    ScrollView myscrollview;
    @Bind(R.id.nearlistview)
    CustomListView nearlistview;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.kefu)
    ImageView kefu;
    @Bind(R.id.mytreasurelayout)
    LinearLayout mytreasurelayout;
    @Bind(R.id.righticon)
    ImageView righticon;
    @Bind(R.id.mymbs)
    TextView mymbs;
    @Bind(R.id.mymblayout)
    LinearLayout mymblayout;


    /**
     * Hot rows appended by getHotList; positions in hotlistview index into this list.
     */
    List<MbSnetchBean> list = new ArrayList<>();
    /**
     * Recent rows appended by getNearList for nearlistview.
     */
    List<MbNearSnetchBean> nearlist = new ArrayList<>();
    MbHotAdapter adapter;

    MbNearAdapter nearAdapter;
    @Bind(R.id.leftpic)
    ImageView leftpic;


    @Override
    protected int getContentViewResId() {
        return R.layout.mb_seize_treasures_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        // Pairs with the unregister in onDestroy; without this registration, updateMbEven never
        // receives events.
        EventBus.getDefault().register(this);
        setImageSize();
        Uri uri = getIntent().getData();
        if (uri != null) {
            uri.getQueryParameter("productid");
        }
        adapter = new MbHotAdapter(list, this);
        hotlistview.setAdapter(adapter);

        nearAdapter = new MbNearAdapter(nearlist, this);
        nearlistview.setAdapter(nearAdapter);
        // Resets the ScrollView to its top edge, first immediately and then through a smooth
        // scroll.
        myscrollview.scrollTo(0, 0);
        myscrollview.smoothScrollTo(0, 0);
        back.setOnClickListener(this);
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MbSeizeTreasuresAcitvity.this, MbKeFuActivity.class);
                startActivity(intent);
            }
        });

        hotlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check guards the get call; when rows are present, position selects the
                // tapped bean. The state extra is set to 1 only when getIsAttend returns 0; for
                // any other value the intent carries just the id.
                if(list!=null&&list.size()>0){
                    MbSnetchBean bean = list.get(position);
                    Intent intent = new Intent(MbSeizeTreasuresAcitvity.this, MbProductSeizeTreasureActivity.class);
                    String mid = bean.getId();
                    intent.putExtra("id", mid);
                    int isAttach = bean.getIsAttend();
                    if(isAttach == 0){
                        intent.putExtra("state", 1);
                    }
                    startActivity(intent);
                }
            }
        });
        mytreasurelayout.setOnClickListener(this);

        nearlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(nearlist!=null&&nearlist.size()>0) {
                    Intent intent = new Intent(MbSeizeTreasuresAcitvity.this, MbProductSeizeTreasureActivity.class);
                    MbNearSnetchBean bean = nearlist.get(position);
                    // Recent rows always open with state 5 and the row's id.
                    intent.putExtra("state", 5);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        });

        // The three requests are independent, and each fills its own view when its callback
        // returns.
        getHotList(this);
        getNearList(this);
        getMyMb(this);
    }

    /**
     * Sizes the banner to the screen width with wrapped height and caps its height at five times
     * the width, then sets the mbbg1 image. For example, a screen 1080 pixels wide allows a banner
     * at most 5400 pixels tall.
     */
    void setImageSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = mb_pic1.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mb_pic1.setLayoutParams(lp);
        mb_pic1.setMaxWidth(screenWidth);
        mb_pic1.setMaxHeight(screenWidth * 5);
        mb_pic1.setImageResource(R.mipmap.mbbg1);
    }


    /**
     * back finishes the screen and mytreasurelayout opens MbMyTreasureActivity; other ids get only
     * the base class handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mytreasurelayout:
                Intent intent = new Intent(this,MbMyTreasureActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Appends the returned hot rows to list without clearing it, and refreshes the adapter only
     * when the data is non-empty. In the shown code it runs once, from initView.
     */
    void getHotList(final Context context) {
        MBproductAPI.mbHotSnat(context, new DialogCallback<LzyResponse<List<MbSnetchBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbSnetchBean>> listLzyResponse, Call call, Response response) {
                List<MbSnetchBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "获取热门夺宝商品有误！" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as getHotList, applied to the recent rows in nearlist.
     */
    void getNearList(final Context context) {
        MBproductAPI.mbNearSnat(context, new DialogCallback<LzyResponse<List<MbNearSnetchBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbNearSnetchBean>> listLzyResponse, Call call, Response response) {
                List<MbNearSnetchBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    nearlist.addAll(newList);
                    nearAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "获取近期夺宝列表有误！" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the "availableMg" entry of the returned map; a missing map or entry leaves mymbs
     * unchanged. The Integer is widened to long, so a balance of 120 shows as the prefix followed
     * by 120.
     */
    void getMyMb(final Context context){
        MBproductAPI.getMyMb(context, new DialogCallback<LzyResponse<Map<String,Integer>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,Integer>> mapLzyResponse, Call call, Response response) {
                Map<String,Integer> map = mapLzyResponse.data;
                if(map!=null&&map.get("availableMg")!=null){
                    long mb = map.get("availableMg");
                    // Only a non-negative balance changes the text; a negative balance leaves
                    // the layout's default.
                    if(mb>=0){
                        mymbs.setText("美币"+mb);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors here show no toast; only the DialogCallback base handling runs.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Frees Universal Image Loader's memory cache when the screen goes away, before the base
        // teardown.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so getMyMb can update mymbs directly; events whose isFresh is
     * false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbEven(UpdateMbCountEven updateMbCountEven){
        if(updateMbCountEven.isFresh()){
            getMyMb(this);
        }
    }


}
