/*
 * Shows a service page with a short article list and a customer-service icon that carries an
 * unread-count badge. onCreateView inflates the layout, binds the views and builds the badge over
 * imImg. onActivityCreated then attaches TopAdapter to topLv and requests the articles, which are
 * fetched again whenever the fragment is shown. Tapping an article either plays its video or opens
 * it in a web view, and the three buttons lead to the quick-join, notice and customer-service
 * screens.
 */
package com.jq.meihuishidai.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.NoticeActivity;
import com.jq.meihuishidai.activity.SpeedyActivity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.adapter.TopAdapter;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.bean.ArticleBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ServiceBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.openim.OpenimChatHelper;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.widget.BadgeView;
import com.jq.meihuishidai.widget.CustomListView;
import com.bravafen.library.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商城美回主页_商城服务
 */
public class ServiceFragment extends BaseFragment {

    @Bind(R.id.speedy_tv)
    TextView speedyTv;
    @Bind(R.id.top_lv)
    CustomListView topLv;
    private TopAdapter topAdapter;
    private List<ServiceBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_service, container, false);
        // Binding must come before initImageBadgeView, because the badge is anchored to the bound
        // imImg and would otherwise get a null anchor.
        ButterKnife.bind(this, v);
        initImageBadgeView();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        topAdapter = new TopAdapter(getActivity());
        topLv.setAdapter(topAdapter);
        topLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are cast to ArticleBean. Style "1" plays the video; any other value,
                // including null, opens the web page with the article id appended as the id query
                // parameter.
                ArticleBean articleBean = (ArticleBean)parent.getItemAtPosition(position);
                if("1".equals(articleBean.style)) {
                    CommonUtil.playVideo(getActivity(), articleBean.video_url);
                } else {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("url", "http://mhsd.example/mhsd/problem?id="+articleBean.article_id);
                    intent.putExtra("title", articleBean.title);
                    startActivity(intent);
                }
            }
        });

        // The initial load passes true and later reloads from onHiddenChanged pass false; the flag
        // goes to DialogCallback together with this fragment.
        getData(true);
    }

    private void getData(boolean isFirst) {
        // Requests articles with the arguments 0, 3 and null. Only success is handled here, and it
        // replaces the adapter's rows with the returned list.
        CommitAPI.article("activityGoodsDetails", 0, 3, null, new DialogCallback<LzyResponse<List<ArticleBean>>>(this, isFirst) {
            @Override
            public void onSuccess(LzyResponse<List<ArticleBean>> mapLzyResponse, Call call, Response response) {
                List<ArticleBean> beanList = mapLzyResponse.data;
                topAdapter.setDataSource(beanList);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view hierarchy is gone; they are bound again
        // in the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * The three ids share this handler and are told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.speedy_tv,R.id.notice_tv,R.id.im_ly})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.speedy_tv:  //马上参与
                startIntent(SpeedyActivity.class);
                break;
            case R.id.notice_tv:  //公告
                startIntent(NoticeActivity.class);
                break;
            case R.id.im_ly:  //客服
                OpenimChatHelper.openServiceContact(getActivity());
                break;
        }
    }

    /**
     * Read only once, when onCreateView builds the badge, so it must be set before the view is
     * created. Later counts go through updateUnRead.
     */
    public int initTotalUnread = 0;
    private BadgeView imageBadgeView;

    private void initImageBadgeView() {
        //图片红点位置
        imageBadgeView = new BadgeView(getActivity(), imImg);
        imageBadgeView.setBadgePosition(2);
        imageBadgeView.setTextColor(Color.WHITE);
        imageBadgeView.setBadgeBackgroundColor(Color.RED);
        imageBadgeView.setTextSize(8);
        imageBadgeView.setBadgeMargin(5);
        //消息红点显示
        if (initTotalUnread > 0) {
            imageBadgeView.setText(initTotalUnread + "");
            imageBadgeView.show();
        } else {
            imageBadgeView.hide();
        }
    }

    /**
     * Caps the badge at two digits. For example, 5 shows "5", 99 shows "99", and 100 or more shows
     * "99+". Zero or a negative count clears the text and hides the badge.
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

    @Bind(R.id.im_img)
    ImageView imImg;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the articles each time the fragment is unhidden, so the list refreshes without
        // recreating the view.
        if (!hidden) {
            getData(false);
        }
    }
}
