/*
 * Shows the signed-in user's header, three balance figures and a list of actions, and sends list
 * taps to recharge, cash-out, shop, video or article screens. onActivityCreated registers for
 * events and builds the adapter in initView, then loadData rebuilds the fixed entries, requests
 * balances and appends article entries. The dataSource field is shared by the adapter, the click
 * listener and the article callback. Activity results and integral events rerun loadData, while
 * the shop event refreshes only the balances.
 */
package com.jq.meihuishidai.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.CashApplyActivity;
import com.jq.meihuishidai.activity.PrepaidActivity;
import com.jq.meihuishidai.activity.ShopIntegralActivity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.adapter.FunctionAdapter;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.ArticleBean;
import com.jq.meihuishidai.bean.FunctionBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.AppellationEven;
import com.jq.meihuishidai.evenbus.ShopIntegralEven;
import com.jq.meihuishidai.evenbus.UpdateImageEven;
import com.jq.meihuishidai.evenbus.UpdateIntegralEven;
import com.jq.meihuishidai.evenbus.UpdateNicknameEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.widget.CommonInfoDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分兑换
 */
public class CreditsExchangeFragment extends BaseFragment {

    /**
     * Created in initView, and initData dereferences it, so initView must run before loadData.
     */
    private FunctionAdapter functionAdapter;
    /**
     * Replaced rather than cleared on each initData; the click listener reads the field at click
     * time, so a position indexes the list most recently given to the adapter.
     */
    private List<FunctionBean> dataSource = new ArrayList<>();

    @Bind(R.id.user_iv)
    ImageView userIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.rank_tv)
    TextView rankTv;
    @Bind(R.id.balance_integral_tv)
    TextView balanceIntegralTv;
    @Bind(R.id.shopping_integral_tv)
    TextView shoppingIntegralTv;
    @Bind(R.id.history_integral_tv)
    TextView historyIntegralTv;
    @Bind(R.id.credits_exchange_lv)
    ListView listView;
    @Bind(R.id.creditsExchange_integral_disabled_tv)
    TextView integralDisabledTv;
    @Bind(R.id.creditsExchange_integral_available_tv)
    TextView integralAvailableTv;
    @Bind(R.id.creditsExchange_integral_total_tv)
    TextView integralTotalTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_credits_exchange, container, false);
        // Fills the @Bind fields, which onDestroyView sets back to null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so the subscriber methods below run while the
        // bound views exist.
        EventBus.getDefault().register(this);
        initView();
        loadData();
    }

    private void loadData() {
        initData();

        getData();

        //获取积分视频
        getIntegralVideo();
    }

    /**
     * 初始化基本数据
     */
    private void initData() {
        // A new list instead of clear() lets getIntegralVideo tell that its captured list has been
        // superseded.
        dataSource = new ArrayList<>();
        // In cash mode the three captions are relabelled and the entries get different titles;
        // both branches use the keys phone, cash and shop that onItemClick dispatches on.
        if (CommonUtil.isCashDisplay()) {//是否可以显示提现功能
            integralDisabledTv.setText("待结算金额");
            integralAvailableTv.setText("返利余额");
            integralTotalTv.setText("历史收入");
            dataSource.add(new FunctionBean(R.mipmap.ic_phone, "phone", "充话费", "0"));
            dataSource.add(new FunctionBean(R.mipmap.ic_cash, "cash", "提现", "0"));
            dataSource.add(new FunctionBean(R.mipmap.ic_jifen, "shop", "一元抽奖", "0"));
        } else {
            dataSource.add(new FunctionBean(R.mipmap.ic_phone, "phone", "美汇积分充话费", "0"));
            dataSource.add(new FunctionBean(R.mipmap.ic_cash, "cash", "美汇积分提现", "0"));
            dataSource.add(new FunctionBean(R.mipmap.ic_jifen, "shop", "100积分购", "0"));
        }
        functionAdapter.setDataSource(dataSource);
    }

    private void initView() {
        // With no cached user the header keeps its layout defaults.
        if (App.getInstance().getUser_2() != null) {
            ImageLoader.getInstance().displayImage(App.getInstance().getUser_2().icon, userIv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
            nameTv.setText(App.getInstance().getUser_2().nickname);
            rankTv.setText(App.getInstance().getUser_2().appellation);
        }

        functionAdapter = new FunctionAdapter(getActivity());
        listView.setAdapter(functionAdapter);
        // Article entries carry a null activity name, so they skip the three key checks. Style 1
        // with a non-empty video URL plays the video, style 0 fetches the article for a dialog,
        // and any other combination does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final FunctionBean functionBean = dataSource.get(position);
                if ("phone".equals(functionBean.getActivityName())) {
                    // onActivityResult does not check request codes 12 or 3; any return reloads
                    // everything.
                    startActivityForResult(new Intent(getActivity(), PrepaidActivity.class), 12);
                } else if ("cash".equals(functionBean.getActivityName())) {
                    startActivityForResult(new Intent(getActivity(), CashApplyActivity.class), 3);
                } else if ("shop".equals(functionBean.getActivityName())) {
                    startIntent(ShopIntegralActivity.class);
                } else if ("1".equals(functionBean.getStyle()) && !TextUtils.isEmpty(functionBean.getVideoUrl())) {
                    CommonUtil.playVideo(getActivity(), functionBean.getVideoUrl());
                } else if ("0".equals(functionBean.getStyle())) {
                    CommitAPI.articleDetails("articleDetails", functionBean.getArticle_id(), new DialogCallback<LzyResponse<ArticleBean>>(getActivity()) {

                        @Override
                        public void onSuccess(LzyResponse<ArticleBean> articleBeanLzyResponse, Call call, Response response) {
                            // The content is wrapped in html and body tags and parsed by
                            // Html.fromHtml, so its markup shows as styled text under the entry's
                            // title.
                            new CommonInfoDialog(CreditsExchangeFragment.this.getActivity(), functionBean.getTitle(), Html.fromHtml("<html><body>" + articleBeanLzyResponse.data.content + "</body></html>")).show();
                        }
                    });
                }
            }
        });
        // dataSource is still the empty list from field initialization here; initData fills it
        // next.
        functionAdapter.setDataSource(dataSource);
    }

    /**
     * 获取积分相关
     */
    void getData() {
        // The response is a string map read by the keys available, disabled and total.
        UserAPI.integral("integral", new DialogCallback<LzyResponse<Map<String, String>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                String available = mapLzyResponse.data.get("available");
                String disabled = mapLzyResponse.data.get("disabled");
                String total = mapLzyResponse.data.get("total");
                if (CommonUtil.isCashDisplay()) {
                    // In cash mode each value passes through convertIntegralDisplayWithoutUnit and
                    // gets a yuan sign; the balance view shows the disabled amount and the
                    // shopping view the available amount.
                    balanceIntegralTv.setText("¥" + CommonUtil.convertIntegralDisplayWithoutUnit(disabled));
                    shoppingIntegralTv.setText("¥" + CommonUtil.convertIntegralDisplayWithoutUnit(available));
                    historyIntegralTv.setText("¥" + CommonUtil.convertIntegralDisplayWithoutUnit(total));
                } else {
                    // Otherwise the raw strings are shown unchanged, in the same view mapping.
                    balanceIntegralTv.setText(disabled);
                    shoppingIntegralTv.setText(available);
                    historyIntegralTv.setText(total);
                }
            }
        });
    }

    /**
     * 获取积分视频
     */
    private void getIntegralVideo() {
        // Captures the list that was current when the request started, for the staleness check in
        // onSuccess.
        final List<FunctionBean> requestList = dataSource;
        CommitAPI.article("article", 0, 5, null, new DialogCallback<LzyResponse<List<ArticleBean>>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<List<ArticleBean>> mapLzyResponse, Call call, Response response) {
                // If loadData ran again first, dataSource is a new list with its own request
                // pending. For example, with lists A then B, A's response returns here and only
                // B's response appends, so article entries are not duplicated.
                if (requestList != dataSource) {
                    return;
                }
                List<ArticleBean> articleList = mapLzyResponse.data;
                // Null or empty data leaves only the three fixed entries.
                if (articleList != null && articleList.size() > 0) {
                    FunctionBean functionBean;
                    for (ArticleBean articleBean : articleList) {
                        // Passing null as the activity name sends taps on this entry to the style
                        // checks in onItemClick.
                        functionBean = new FunctionBean(R.mipmap.ic_play, null, articleBean.title, articleBean.style, articleBean.article_id);
                        functionBean.setVideoUrl(articleBean.video_url);
                        functionBean.setVideoTime(articleBean.video_time);
                        dataSource.add(functionBean);
                    }
                    functionAdapter.setDataSource(dataSource);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null; unregistering here stops subscribers from
        // reaching them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rank_tv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rank_tv:
                // Without a cached user the tap does nothing; otherwise the user's uid is appended
                // to the query string opened in WebviewActivity.
                if (App.getInstance().getUser_2() != null) {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("url","http://credits.example/app/appellation?uid=" + App.getInstance().getUser_2().uid);
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickname(UpdateNicknameEven even) {
        nameTv.setText(even.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIntegral(UpdateIntegralEven even) {
        // Stores the fresh user as JSON in SharedPreferences and in App, then reloads the list and
        // balances; the header views set in initView are not refreshed here.
        UserAPI.info(this,new DialogCallback<LzyResponse<UserBean>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<UserBean> user2BeanLzyResponse, Call call, Response response) {
                SharedPreferencesUtil.getInstance(CreditsExchangeFragment.this.getActivity()).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(user2BeanLzyResponse.data));
                App.getInstance().setUser(user2BeanLzyResponse.data);
                loadData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateImage(UpdateImageEven even) {
        ImageLoader.getInstance().displayImage("file://" + even.path, userIv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateImage(AppellationEven even) {
        // Reads the title from the cached user, not from the event.
        rankTv.setText(App.getInstance().getUser_2().appellation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, including cancellations, rebuilding the list and
        // requesting balances and articles again.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ShopIntegralEven shopIntegralEven) {
            // Only the balances refresh; the list entries stay as they are.
            getData();
    }
}
