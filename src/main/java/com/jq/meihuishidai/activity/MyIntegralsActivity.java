/*
 * Shows the user's points balance and a paged, pull-to-refresh list of point records, with three
 * tabs that send type 0, 1 or 2. getDetailList sends the current type and page, and tabs,
 * pull-to-refresh and scrolling to the last item all lead into it. Every page 1 request starts a
 * new list generation, and a reply from an older generation is dropped, so a late reply cannot
 * overwrite a newer list. The balance comes from getUserIntegral, which also posts it on EventBus,
 * where this activity's own subscriber receives it.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.IntegralAdapter;
import com.jq.meihuishidai.api.IntegralAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserPoin;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateUserPoinEven;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyIntegralsActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
    @Bind(R.id.detaillist)
    PullToRefreshListView detaillist;
    /**
     * Holds the rows of every page loaded so far in the current generation. It is passed to the
     * adapter again after each reply.
     */
    List<Map<String,String>>list=new ArrayList<>();
    @Bind(R.id.myintegralback)
    ImageView myintegralback;
    @Bind(R.id.allframe)
    FrameLayout allframe;
    @Bind(R.id.allbtn)
    TextView allbtn;
    @Bind(R.id.payframe)
    FrameLayout payframe;
    @Bind(R.id.paybtn)
    TextView paybtn;
    @Bind(R.id.incomeframe)
    FrameLayout incomeframe;
    @Bind(R.id.incomebtn)
    TextView incomebtn;
    @Bind(R.id.integrals)
    TextView integrals;
    @Bind(R.id.sharetoreward)
    LinearLayout sharetoreward;
    @Bind(R.id.integramall)
    LinearLayout integramall;
    /**
     * page is the page to request next, and type is the selected tab (0, 1 or 2).
     */
    int page=1;
    int type=0;
    /**
     * Increases by one for each page 1 request. For example, while a page 2 request from
     * generation 1 is pending, tapping a tab sets page to 1 and the generation to 2, so the page 2
     * reply (generation 1) is discarded.
     */
    private int listGeneration=0;
    IntegralAdapter adapter;
    @Override
    protected int getContentViewResId() {
        return R.layout.my_integrals;
    }

    @Override
    public void onLastItemVisible() {
        // page is raised before the request is sent, so the request asks for the next page.
        page++;
        getDetailList(MyIntegralsActivity.this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Going back to page 1 starts a new generation, and the reply replaces the whole list.
        page=1;
        getDetailList(MyIntegralsActivity.this);
    }

    @Override
    protected void initView(View view) {
        setisTranslucentStatus(true);
        sharetoreward.setOnClickListener(this);
        integramall.setOnClickListener(this);
        myintegralback.setOnClickListener(this);
        allframe.setOnClickListener(this);
        payframe.setOnClickListener(this);
        incomeframe.setOnClickListener(this);
        adapter=new IntegralAdapter(this);
        detaillist.setAdapter(adapter);

        getDetailList(MyIntegralsActivity.this);

        detaillist.setOnLastItemVisibleListener(this);
        detaillist.setOnRefreshListener(this);
        // The activity registers before getUserIntegral sends its request, so the event posted
        // from that reply also reaches updateUserPoint here.
        EventBus.getDefault().register(this);
        getUserIntegral(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }



    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.allframe:
                // Only the selected tab's indicator stays visible. Resetting page to 1 makes the
                // next request start a new generation, so any replies still pending for the old
                // tab are ignored.
                allbtn.setVisibility(View.VISIBLE);
                paybtn.setVisibility(View.GONE);
                incomebtn.setVisibility(View.GONE);
                type=0;
                page=1;
                getDetailList(MyIntegralsActivity.this);
                break;
            case R.id.payframe:
                paybtn.setVisibility(View.VISIBLE);
                allbtn.setVisibility(View.GONE);
                incomebtn.setVisibility(View.GONE);
                type=1;
                page=1;
                getDetailList(MyIntegralsActivity.this);
                break;
            case R.id.incomeframe:
                incomebtn.setVisibility(View.VISIBLE);
                allbtn.setVisibility(View.GONE);
                paybtn.setVisibility(View.GONE);
                type=2;
                page=1;
                getDetailList(MyIntegralsActivity.this);
                break;
            case R.id.myintegralback:
                finish();
                break;
            case R.id.sharetoreward:
                intent =new Intent(MyIntegralsActivity.this, InvitationActivity.class);
                startActivity(intent);
                break;
            case R.id.integramall:
                finish();
                break;
        }
    }

    void getDetailList(final Context mcContext){
        // Only page 1 requests start a new generation. Later pages join the current one, so their
        // replies still append.
        if(page==1){
            listGeneration++;
        }
        // Both values are captured when the request is sent. The callback compares them against
        // the fields as they are when the reply arrives.
        final int reqGeneration=listGeneration;
        final int reqPage=page;
        IntegralAPI.integraldetails(mcContext, type, page, new DialogCallback<LzyResponse<List<Map<String, String>>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<Map<String, String>>> listLzyResponse, Call call, Response response) {
                // The refresh indicator is stopped before the staleness check, so it also stops
                // when a reply is dropped.
                detaillist.onRefreshComplete();
                if(reqGeneration!=listGeneration){
                    return;
                }
                List<Map<String, String>> newList=listLzyResponse.data;
                // page is read when the request was sent, not when the reply arrives.
                if(reqPage==1){
                    list.clear();
                }
                // A null data list adds nothing, so a page 1 reply with no data leaves the list
                // empty.
                if(newList!=null){
                    list.addAll(newList);
                }
                adapter.setDataSource(list);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Stops the pull indicator and shows the exception message followed by a fixed
                // failure text. The list stays as it was.
                detaillist.onRefreshComplete();
                Toast.makeText(mcContext,e.getMessage()+"获取积分明细列表失败！",Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Fetches the points balance. A null result or a null available value is shown as "0", and the
     * event is posted even when the result is null.
     */
    void getUserIntegral(Context context){
        UserAPI.integralNew(context, new DialogCallback<LzyResponse<UserPoin>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
            @Override
            public void onSuccess(LzyResponse<UserPoin> lzyResponse, Call call, Response response) {
                UserPoin userPoin=lzyResponse.data;
                if(userPoin==null||userPoin.getAvailable()==null){
                    integrals.setText("0");
                }else{
                    integrals.setText(userPoin.getAvailable());
                }

                UpdateUserPoinEven poinEven=new UpdateUserPoinEven(userPoin);
                EventBus.getDefault().post(poinEven);
            }
        });
    }
    /**
     * Runs on the main thread. It applies the same rule as getUserIntegral, showing "0" when the
     * points object or its available value is null, otherwise the available value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserPoint(UpdateUserPoinEven userPoinEven){
        UserPoin userPoin=userPoinEven.getUserPoin();
        if(userPoin==null||userPoin.getAvailable()==null){
            integrals.setText("0");
        }else{
            integrals.setText(userPoin.getAvailable());
        }
    }
}
