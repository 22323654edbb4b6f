/*
 * Shows the user's balance together with the tasks still to be finished, both fetched through
 * MBproductAPI when the view is set up. initView reads a currency label from SharedPreferences and
 * uses it for the title, the detail link and the earn text. It then wires the clicks and starts
 * both requests; each request's callback writes only to its own target, the shared task list or
 * the balance text. The activity registers on the EventBus in initView and unregisters in
 * onDestroy, and while registered an UpdateMbCountEven whose fresh flag is set triggers another
 * balance fetch.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MyMbAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbTaskItemBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbMyMbActivity extends BaseActivity{
    @Bind(R.id.mylist)
    ListView mylist;
    @Bind(R.id.mbdetail)
    TextView mbdetail;
    @Bind(R.id.gotorecharge)
    TextView gotorecharge;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.mbleft)
    ImageView mbleft;
    @Bind(R.id.mymbcount)
    TextView mymbcount;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.mbtext_word)
    TextView mbtextWord;
    MyMbAdapter adapter;
    /**
     * This list instance is handed to MyMbAdapter once and is afterwards only cleared and
     * refilled, so assigning a new list here would leave the adapter showing the old one.
     */
    List<MbTaskItemBean> list=new ArrayList<>();
    /**
     * Currency label read from preferences, and the prefix or suffix of three on-screen texts.
     */
    String mbstring;
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_mymb_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        EventBus.getDefault().register(this);
        // A null or empty preference value falls back to the built-in default label, so the title,
        // detail and earn texts never start or end with an empty name.
        mbstring=SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        if(mbstring==null||mbstring.equals("")){
            mbstring="美币";
        }
        title.setText("我的"+mbstring);
        mbdetail.setText(mbstring+"明细");
        mbtextWord.setText("赚"+mbstring);
        // The adapter must be attached before the task request starts, because the request's
        // success callback calls notifyDataSetChanged on it.
        adapter=new MyMbAdapter (this,list,this);
        mylist.setAdapter(adapter);
        mbdetail.setOnClickListener(this);
        gotorecharge.setOnClickListener(this);
        ivback.setOnClickListener(this);
        // The two requests start back to back. Each callback updates only its own view, so it does
        // not matter which response arrives first.
        getMyTaskListNew(this);
        getMyMb(this);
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
            case R.id.mbdetail:
                Intent intent=new Intent(this,MbDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.gotorecharge:
                Intent intent1=new Intent(this,MbReChargeActivity.class);
                // The recharge screen is opened with the int extra "type" set to 1.
                intent1.putExtra("type",1);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 查询赚取美币的任务列表
     * @param context 上下文对象
     */
    void getMyTaskListNew(Context context){
        MBproductAPI.mbTaskList(context,new DialogCallback<LzyResponse<List<MbTaskItemBean>>>(this,false){

            @Override
            public void onSuccess(LzyResponse<List<MbTaskItemBean>> listLzyResponse, Call call, Response response) {
                List<MbTaskItemBean> newList=listLzyResponse.data;
                // The list is cleared before the response is checked, so a null or empty result
                // empties the screen instead of keeping earlier tasks.
                list.clear();
                if(newList!=null&&newList.size()>0){
                    //需要未完成的（finishStatus==0）
                    newList=filterList(newList);
                    if(newList!=null&&newList.size()>0){
                        list.addAll(newList);
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     *获取我的美币
     * @param context 上下文对象
     */
    void getMyMb(Context context){
        MBproductAPI.getMyMb(context,new DialogCallback<LzyResponse< Map< String,Integer >>>(this,false){

            @Override
            public void onSuccess(LzyResponse<Map<String, Integer>> mapLzyResponse, Call call, Response response) {
                Map<String,Integer> map=mapLzyResponse.data;
                if(map!=null&&map.get("availableMg")!=null){
                    // The null check above makes this unboxing of the map value safe to reach.
                    int mb=map.get("availableMg");
                    // A negative balance leaves the view showing whatever it held before.
                    if(mb>=0){
                        mymbcount.setText(mb+"");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 过滤已完成的任务
     */
    List<MbTaskItemBean> filterList(List<MbTaskItemBean> newList){
        // Builds a new list holding only the beans whose getFinishStatus() is 0, in their original
        // order, and leaves the input untouched. For example, statuses [0, 1, 0] keep the first
        // and third beans.
        List<MbTaskItemBean> nlist=new ArrayList<>();
        for(int i=0;i<newList.size();i++){
            MbTaskItemBean bean=newList.get(i);
            if(bean.getFinishStatus()==0)
                nlist.add(bean);
        }
        return nlist;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The ImageLoader memory cache is emptied before the activity is torn down.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbEven(UpdateMbCountEven updateMbCountEven){
        // Delivery uses ThreadMode.MAIN, so this runs on the UI thread whichever thread posted the
        // event. Events whose isFresh() is false are ignored.
        if(updateMbCountEven.isFresh()){
            getMyMb(this);
        }
    }
}
