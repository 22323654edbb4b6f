/*
 * Shows the user's second- and third-level team members in one list, under two tabs that also show
 * each level's head count and monthly estimate. initView sends two requests, type 0 and type 1,
 * with isinit true. Each of those replies fills its own tab's labels, but only the type 0 reply
 * fills the list. A tab click recolours the tabs, resets page to 1, records the new type and
 * requests that type again with isinit false, so the labels keep their first values. The page,
 * type and list fields are shared by every request callback and by the adapter.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.GroupAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.GroupBean;
import com.jq.meihuishidai.bean.GroupReceiveBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyGroupsActivity extends BaseActivity {
    @Bind(R.id.groups_listview)
    ListView groups_listview;
    @Bind(R.id.mg_close_layout)
    LinearLayout mg_close_layout;
    @Bind(R.id.second_class)
    LinearLayout second_class;
    @Bind(R.id.three_class)
    LinearLayout three_class;
    @Bind(R.id.second_class_text)
    TextView second_class_text;
    @Bind(R.id.second_class_money)
    TextView second_class_money;
    @Bind(R.id.three_class_text)
    TextView three_class_text;
    @Bind(R.id.three_class_text_money)
    TextView three_class_text_money;

    /**
     * page is sent with each request, and a reply clears the list only when page is 1.
     */
    GroupAdapter adapter;
    int page = 1;
    /**
     * 0 selects the second-level tab and 1 the third-level tab. Its value starts at 0 to match the
     * tab highlighted in initView.
     */
    int type = 0;
    @Override
    protected int getContentViewResId() {
        return R.layout.mygroups_layout;
    }

    /**
     * This is the list handed to the adapter. Replies change it in place and then call
     * notifyDataSetChanged.
     */
    List<GroupBean> list=new ArrayList<>();
    @Override
    protected void initView(View view) {
        setisTranslucentStatus(true);
        adapter=new GroupAdapter(this,list);
        groups_listview.setAdapter(adapter);

        mg_close_layout.setOnClickListener(this);
        second_class.setOnClickListener(this);
        three_class.setOnClickListener(this);

        // Highlights the type 0 tab so the colours match the starting value of type.
        secondClass();

        // The labels come from both requests, while the list comes only from type 0, so the order
        // in which the replies arrive does not change what is shown.
        getGroupsData(this,0,true);
        getGroupsData(this,1,true);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mg_close_layout:
                finish();
                break;
            case R.id.second_class:
                // The tabs are recoloured only on a real switch, but tapping the tab that is
                // already selected still fetches its data again.
                if(type!=0){
                    secondClass();
                }

                page=1;
                type=0;
                getGroupsData(this,type,false);

                break;
            case R.id.three_class:
                if(type!=1){
                    threeClass();
                }
                page=1;
                type=1;
                getGroupsData(this,type,false);


                break;
        }
    }

    /**
     * Gives the second-level tab's two texts the highlight colour and the third-level tab's texts
     * the unselected colour. threeClass does the reverse.
     */
    void secondClass(){
        second_class_text.setTextColor(getResources().getColor(R.color.button_onclick));
        second_class_money.setTextColor(getResources().getColor(R.color.button_onclick));
        three_class_text.setTextColor(getResources().getColor(R.color.text_black_onclick_no));
        three_class_text_money.setTextColor(getResources().getColor(R.color.text_black_onclick_no));

    }

    void threeClass(){
        three_class_text.setTextColor(getResources().getColor(R.color.button_onclick));
        three_class_text_money.setTextColor(getResources().getColor(R.color.button_onclick));
        second_class_text.setTextColor(getResources().getColor(R.color.text_black_onclick_no));
        second_class_money.setTextColor(getResources().getColor(R.color.text_black_onclick_no));
    }


    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * paramtype is the team level to request. isinit decides whether the reply updates the tab
     * labels and whether a type 1 reply is allowed to touch the list.
     */
    void getGroupsData(Context mcContext, final int paramtype , final boolean isinit){
        UserAPI.myGroups(mcContext, paramtype, page, new DialogCallback<LzyResponse<GroupReceiveBean>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<GroupReceiveBean> groupReceiveBeanLzyResponse, Call call, Response response) {
                GroupReceiveBean bean =groupReceiveBeanLzyResponse.data;
                if(isinit){
                    String count=bean.getTotal_count();
                    String totalmoney=bean.getTotal_cur_month_estimate();
                    // A null or empty count or estimate is shown as "0". For example, a
                    // total_count of "" gives a head count of 0 in the label.
                    if(count==null||count.equals("")){
                        count="0";
                    }
                    if(totalmoney==null||totalmoney.equals("")){
                        totalmoney="0";
                    }

                    if(paramtype==0){
                        second_class_text.setText("二级团队（"+count+"人）");
                        second_class_money.setText("本月预估¥"+totalmoney);
                    }else if(paramtype==1){
                        three_class_text.setText("三级级团队（"+count+"人）");
                        three_class_text_money.setText("本月预估¥"+totalmoney);
                    }


                }
                // on the initial load only the second-level team fills the list
                if(!isinit||paramtype!=1){
                    // Page 1 replaces the list's contents instead of adding to them.
                    if(page==1){
                        list.clear();
                    }
                    List<GroupBean>newList=bean.getTeam_list();

                    // A null or empty team list leaves the list as it is, which after a page 1
                    // reply means empty. The adapter is still notified, so old rows disappear from
                    // the screen.
                    if(newList!=null&&newList.size()>0){
                        list.addAll(newList);
                    }
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Empties the ImageLoader memory cache before the activity is torn down.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
