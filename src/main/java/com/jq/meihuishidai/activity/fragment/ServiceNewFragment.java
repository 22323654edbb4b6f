/*
 * Shows a service page whose articles are rendered as FunctionBean rows, plus shortcuts and a
 * customer-service icon with an unread badge. onCreateView binds the views and builds the badge
 * over imIv. onActivityCreated sets FunctionAdapter on courseLv, wires item taps and loads the
 * articles, which reload each time the fragment is unhidden. Each ArticleBean becomes a
 * FunctionBean with a play icon, so a tap either plays the video or fetches the article body and
 * shows it in a dialog. updateUnRead relies on the badge built in initImageBadgeView.
 */
package com.jq.meihuishidai.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.NoticeActivity;
import com.jq.meihuishidai.activity.RetrieveOrderActivity;
import com.jq.meihuishidai.activity.SpeedyActivity;
import com.jq.meihuishidai.adapter.FunctionAdapter;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.bean.ArticleBean;
import com.jq.meihuishidai.bean.FunctionBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.openim.OpenimChatHelper;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.widget.BadgeView;
import com.jq.meihuishidai.widget.CommonInfoDialog;
import com.bravafen.library.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商城美回主页_商城服务
 */
public class ServiceNewFragment extends BaseFragment {

    @Bind(R.id.service_course_lv)
    ListView courseLv;
    private FunctionAdapter functionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_service_new, container, false);
        ButterKnife.bind(this, v);
        initImageBadgeView();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        functionAdapter = new FunctionAdapter(getActivity());
        courseLv.setAdapter(functionAdapter);
        courseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is final because the nested callback reads its title after the request
                // returns.
                final FunctionBean functionBean = (FunctionBean)parent.getItemAtPosition(position);
                if("1".equals(functionBean.getStyle())) {
                    CommonUtil.playVideo(getActivity(), functionBean.getVideoUrl());
                } else {
                    // Non-video rows fetch the article details by id. The returned content is
                    // wrapped in html and body tags, parsed with Html.fromHtml and shown in a
                    // dialog titled with the row's title.
                    CommitAPI.articleDetails("articleDetails", functionBean.getArticle_id(), new DialogCallback<LzyResponse<ArticleBean>>(getActivity()) {
                        @Override
                        public void onSuccess(LzyResponse<ArticleBean> articleBeanLzyResponse, Call call, Response response) {

                            new CommonInfoDialog(ServiceNewFragment.this.getActivity(), functionBean.getTitle(), Html.fromHtml("<html><body>"+articleBeanLzyResponse.data.content+"</body></html>")).show();
                        }
                    });
                }
            }
        });

        getData(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData(false);
        }
    }

    private void getData(boolean isFirst) {
        CommitAPI.article("activityGoodsDetails", 0, 3, null, new DialogCallback<LzyResponse<List<ArticleBean>>>(this, isFirst) {
            @Override
            public void onSuccess(LzyResponse<List<ArticleBean>> mapLzyResponse, Call call, Response response) {
                List<ArticleBean> articleList = mapLzyResponse.data;
                List<FunctionBean> dataSource = new ArrayList<>();
                // A null or empty result leaves the adapter's previous rows in place. For example,
                // three articles give three rows in the same order, each with ic_play, a null
                // second argument, and the article's title, style and id.
                if (articleList != null && articleList.size() > 0) {
                    FunctionBean functionBean;
                    for (ArticleBean articleBean : articleList) {
                        functionBean = new FunctionBean(R.mipmap.ic_play, null, articleBean.title, articleBean.style, articleBean.article_id);
                        // Video url and time are set separately because the constructor does not
                        // take them; the item click handler later reads getVideoUrl.
                        functionBean.setVideoUrl(articleBean.video_url);
                        functionBean.setVideoTime(articleBean.video_time);

                        dataSource.add(functionBean);
                    }

                    // Set once after the loop, so the adapter receives the complete list in a
                    // single update.
                    functionAdapter.setDataSource(dataSource);
                }
            }
        });
    }

    /**
     * Read only by initImageBadgeView during onCreateView, so assign it before the view is created
     * for it to appear on the first badge.
     */
    public int initTotalUnread = 0;
    private BadgeView imageBadgeView;

    private void initImageBadgeView() {
        //图片红点位置
        imageBadgeView = new BadgeView(getActivity(), imIv);
        imageBadgeView.setBadgePosition(2);
        imageBadgeView.setTextColor(Color.WHITE);
        imageBadgeView.setBadgeBackgroundColor(Color.RED);
        imageBadgeView.setTextSize(8);
        imageBadgeView.setBadgeMargin(0);
        //消息红点显示
        if (initTotalUnread > 0) {
            imageBadgeView.setText(initTotalUnread + "");
            imageBadgeView.show();
        } else {
            imageBadgeView.hide();
        }
    }

    /**
     * Counts from 1 to 99 show as digits and anything from 100 up shows "99+"; for example, 150
     * gives "99+". Zero or below empties and hides the badge.
     */
    public void updateUnRead(int unRead){
        if (unRead > 0) {
            if (unRead < 100) {
                imageBadgeView.setText(unRead + "");
            } else {
                imageBadgeView.setText("99+");
            }
            imageBadgeView.show();
        } else {
            imageBadgeView.setText("");
            imageBadgeView.hide();
        }
    }

    @Bind(R.id.service_im_img)
    ImageView imIv;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the courseLv and imIv references after the view is destroyed; they are bound again
        // when onCreateView runs.
        ButterKnife.unbind(this);
    }

    /**
     * The switch picks the target by container id: retrieve opens the order-retrieval screen and
     * im_rl opens customer service.
     */
    @OnClick({R.id.service_speedy_ll,R.id.service_notice_ll,R.id.service_retrieve_ll,R.id.service_im_rl})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.service_speedy_ll:  //马上参与
                startIntent(SpeedyActivity.class);
                break;
            case R.id.service_notice_ll:  //公告
                startIntent(NoticeActivity.class);
                break;
            case R.id.service_retrieve_ll:  //找回订单
                startIntent(RetrieveOrderActivity.class);
                break;
            case R.id.service_im_rl:  //客服
                OpenimChatHelper.openServiceContact(getActivity());
                break;
        }
    }
}
