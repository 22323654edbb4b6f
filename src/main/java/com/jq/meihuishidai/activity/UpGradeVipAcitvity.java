/*
 * Runs the VIP upgrade screen. It shows the user's avatar, nickname and grade, lists paid upgrade
 * plans fetched from the server, and reports progress on two upgrade tasks: direct fans and valid
 * orders. initView wires the list adapter and click listeners, then starts three independent
 * requests whose callbacks fill vipList, the progress bars and the rate texts. Picking a plan
 * rewrites the pay button text, and the finish button submits task completion. Views are bound by
 * ButterKnife in onCreate and must be bound before any method here touches them.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.VipListAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.TaskUpGradeBean;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.bean.VipBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.CircleProgressBar;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UpGradeVipAcitvity extends BaseActivity {

    @Bind(R.id.vipList)
    MHorizontalListView vipListView;

    /**
     * Shared by the adapter and setButtonPay. The adapter receives this same list instance, so
     * getVipList changes it in place and then notifies the adapter, rather than assigning a new
     * list.
     */
    List<VipBean> vipList = new ArrayList<>();
    VipListAdapter vipListAdapter;

    @Bind(R.id.paytovip)
    Button paytovip;

    @Override
    protected int getContentViewResId() {
        return R.layout.acitvity_upgradevip;
    }

    @Bind(R.id.recommend_progressBar)
    CircleProgressBar recommend_progressBar;
    @Bind(R.id.recommend_progressBar2)
    CircleProgressBar recommend_progressBar2;
    @Bind(R.id.vip_back_layout)
    LinearLayout vip_back_layout;
    @Bind(R.id.overupdate)
    Button overupdate;
    @Bind(R.id.vip_back)
    ImageView vipBack;
    @Bind(R.id.update_pic)
    LinearLayout updatePic;
    @Bind(R.id.vipname)
    TextView vipname;
    @Bind(R.id.vipgrade)
    TextView vipgrade;
    @Bind(R.id.vipiv)
    ImageView vipiv;
    @Bind(R.id.recommend_rate)
    TextView recommend_rate;
    @Bind(R.id.recommend_rate2)
    TextView recommend_rate2;
    @Bind(R.id.ordernumber)
    TextView ordernumber;
    @Bind(R.id.zhipeople)
    TextView zhipeople;

    /**
     * Latest fan and order completion ratios from upGradeTask, kept as fractions where 1 or more
     * means done. Both stay 0 until that request succeeds.
     */
    private float aFloat = 0f;
    private float bFloat = 0f;

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        // 沉浸式状态栏
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // The adapter is created before getVipList starts, so the asynchronous success callback
        // has an adapter to notify.
        vipListAdapter = new VipListAdapter(this, vipList, 2);
        vipListView.setAdapter(vipListAdapter);

        vipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as chosen in the adapter and rewrites the pay button for
                // that plan. position indexes vipList directly.
                vipListAdapter.setChooseId(position);
                setButtonPay(position);

            }
        });


        // Both click registrations in this method route to onClick below, which switches on the
        // view id.
        vip_back_layout.setOnClickListener(this);

        /* 升级接口 */
        upGradeTask(this);

        overupdate.setOnClickListener(this);


        getVipList(this);


        initData();

    }

    /**
     * Reads the cached user from App. With no user, the profile views keep their layout defaults,
     * but the background image still loads.
     */
    void initData() {
        UserBean user = App.getInstance().getUser_2();

        if (user != null) {
            ImageLoader.getInstance().displayImage(user.icon, vipiv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
            vipname.setText(user.nickname);
            String grade = user.grade;
            // Grade codes "0" to "3" map to four labels. Null or any other value falls back to the
            // label used for "0".
            if (grade != null && grade.equals("0")) {
                vipgrade.setText("普通会员");
            } else if (grade != null && grade.equals("1")) {
                vipgrade.setText("超级会员");
            } else if (grade != null && grade.equals("2")) {
                vipgrade.setText("合伙人");
            } else if (grade != null && grade.equals("3")) {
                vipgrade.setText("运营中心");
            } else {
                vipgrade.setText("普通会员");
            }
        }

        // The background URL comes from shared preferences, not from any request made in this
        // class.
        String vippic = SharedPreferencesUtil.getInstance(this).getString(SharedPreferencesUtil.UPDATE_VIP);
        setBackGround(vippic);





    }

    void setBackGround( String url ){
        try{
            // A ViewTarget is needed because updatePic is a LinearLayout, not an ImageView, so the
            // image is applied as its background. getCurrent takes the drawable's currently shown
            // frame.
            Glide.with(this).load(url).into(new  ViewTarget<View, GlideDrawable>(updatePic) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    updatePic.setBackgroundDrawable(resource.getCurrent());
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while starting the load reach this catch. Later load failures
            // go to Glide target callbacks, which this target does not override.
            e.printStackTrace();
        }
    }

    void setButtonPay(int position) {
        // Builds the label from the plan's price and name; for example, a price of 59.0 sits
        // between the fixed prefix and "元开通", followed by the name. position must be a valid index
        // into vipList.
        paytovip.setText("立即支付" + vipList.get(position).getPrice() + "元开通" + vipList.get(position).getName());
    }


    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * 试着写几个数据
     */
    void setData() {
        // Appends four fixed plans to vipList without notifying the adapter.
        VipBean vipBean = new VipBean("超级会员（季度）",
                "59.0",
                "最高70%自购返佣",
                3
        );

        vipList.add(vipBean);
        VipBean vipBean1 = new VipBean("超级会员（半年）",
                "99.0",
                "最高70%自购返佣",
                6
        );

        vipList.add(vipBean1);

        VipBean vipBean2 = new VipBean("超级会员（一年）",
                "168.0",
                "最高70%自购返佣",
                12
        );

        vipList.add(vipBean2);

        VipBean vipBean3 = new VipBean("超级会员（终身）",
                "398.0",
                "最高70%自购返佣",
                100
        );

        vipList.add(vipBean3);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_back_layout:
                finish();
                break;
            case R.id.overupdate:
                /* 完成任务接口 */
                upGradeTaskOver(this);
                break;
        }
    }

    /**
     * Requests the plan list and reads it from the "upgrade_entity_list" key of the response map.
     */
    void getVipList(final Context context) {


        UserAPI.upGradeList(context,
                new DialogCallback<LzyResponse<Map<String, List<VipBean>>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, List<VipBean>>> mapLzyResponse, Call call, Response response) {
                        if (mapLzyResponse.data != null) {
                            if (mapLzyResponse.data.get("upgrade_entity_list") != null) {

                                List<VipBean> newList = mapLzyResponse.data.get("upgrade_entity_list");
                                // A null or empty list leaves the current entries untouched. A
                                // non-empty one replaces them all, and the button is preset to the
                                // first plan's text.
                                if (newList.size() > 0) {
                                    vipList.clear();
                                    vipList.addAll(newList);
                                    if (vipList != null && vipList.size() > 0) {
                                        setButtonPay(0);
                                    }
                                    vipListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the exception message with a failure suffix. vipList keeps
                        // whatever it held before.
                        Toast.makeText(context, e.getMessage() + "获取失败！", Toast.LENGTH_LONG).show();
                    }


                });
    }


    /**
     * Submits task completion and only shows a toast. It does not re-run upGradeTask, so the
     * progress views keep their earlier values.
     */
    void upGradeTaskOver(final Context context) {


        UserAPI.upGradeTaskOver(context,
                new DialogCallback<LzyResponse<String>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                        Toast.makeText(context, "提交任务成功！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(context, e.getMessage() + "提交任务失败！", Toast.LENGTH_LONG).show();
                    }


                });
    }


    void upGradeTask(final Context context) {


        UserAPI.upGradeTasks(context,
                new DialogCallback<LzyResponse<TaskUpGradeBean>>(this, false) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.d("Test", "进入upGradeTask error方法" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(LzyResponse<TaskUpGradeBean> mapLzyResponse, Call call, Response response) {

                        int directly_fans_fi = 0; //直属粉丝
                        int directly_fans_se = 0; //所需直属粉丝
                        int direct_order_num_fi = 0;// 有效订单
                        int direct_order_num_se = 0; // 所需有效订单

                        float a = 0f;
                        float b = 0f;

                        boolean fansOver = false;
                        boolean orderOver = false;


                        // data must be non-null, and all four keys must be present. Each Integer
                        // is unboxed into an int, so a missing key throws NullPointerException
                        // inside this callback.
                        Map<String, Integer> task = mapLzyResponse.data.getTask();


                        directly_fans_fi = task.get("directly_fans");
                        directly_fans_se = task.get("need_directly_fans");
                        direct_order_num_fi = task.get("valid_orders");
                        direct_order_num_se = task.get("need_valid_orders");

                        // A required count of 0 or less gives a ratio of 0 instead of dividing by
                        // zero. Such a task shows 0% and is never marked complete.
                        if( directly_fans_se > 0 ){
                            a = deciMal(directly_fans_fi, directly_fans_se);
                        }else{
                            a = 0f;
                        }
                        if( direct_order_num_se > 0 ){
                            b = deciMal(direct_order_num_fi, direct_order_num_se);
                        }else{
                            b = 0f;
                        }
                        aFloat = a;
                        bFloat = b;

                        // Percentages come from the stored ratios, and the int cast below
                        // truncates. For example, 7 of 9 fans gives 0.77778, then 77.778, shown as
                        // 77%.
                        a = aFloat * 100;
                        b = bFloat * 100;

                        // At a ratio of 1 or more, such as 12 of 10 giving 1.2, the text reads
                        // completed, the bar value is capped at 100, and the task counts as done.
                        if (aFloat < 1f) {
                            recommend_rate.setText((int) a + "%");
                        } else {
                            recommend_rate.setText("已完成");
                            a = 100;
                            fansOver = true;
                        }
                        if (bFloat < 1f) {
                            recommend_rate2.setText((int) b + "%");
                        } else {
                            recommend_rate2.setText("已完成");
                            b = 100;
                            orderOver = true;
                        }

                        // The bars get the same percentages as the texts, already capped at 100.
                        recommend_progressBar.setTargetPercent(a);
                        recommend_progressBar2.setTargetPercent(b);

                        // Requirement labels are rewritten only for a positive requirement.
                        // Otherwise the layout's text stays.
                        if( directly_fans_se > 0 ){
                            zhipeople.setText("直属粉丝>=" + directly_fans_se + "人");
                        }
                        if( direct_order_num_se > 0 ){
                            ordernumber.setText("有效订单>=" + direct_order_num_se + "笔");
                        }

                        // Only when both tasks are done is the finish button restyled and
                        // disabled, so it can no longer trigger upGradeTaskOver.
                        if (fansOver && orderOver){
                            overupdate.setText("已完成会员升级");
                            overupdate.setBackgroundResource(R.drawable.buttontype22);
                            overupdate.setEnabled(false);
                        }


                    }


                });
    }

    /**
     * Divides as float, then rounds to five decimals half-up through BigDecimal; for example, 1 of
     * 3 gives 0.33333. Callers guard two > 0 because a zero divisor yields an infinite or NaN
     * float, which the BigDecimal constructor rejects with NumberFormatException.
     */
    private float deciMal(int one, int two) {
        BigDecimal bigDecimal = new BigDecimal((float) one / two);
        float getReturnFloat = bigDecimal.setScale(5, bigDecimal.ROUND_HALF_UP).floatValue();
        return getReturnFloat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through the generated ViewBinder after the base class has run its
        // own onCreate.
        ButterKnife.bind(this);

    }
}
