/*
 * Shows a list of articles in an expandable list, filled by one request whose third argument
 * depends on the type extra of the starting intent. The loaded articles go into list, and the
 * adapter is handed that same list, so group positions are used directly as indexes into list.
 * Tapping a group whose style is "1" plays its video. Tapping any other group loads its detail and
 * adds it as that group's child, unless the group already has one.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.SpeedyAdapter;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.bean.ArticleBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 快捷窗口
 */

public class SpeedyActivity extends BaseActivity {

    @Bind(R.id.speedy_el)
    ExpandableListView speedyEl;

    /**
     * Articles shown as groups; each entry's subList holds the child rows, which the group click
     * listener fills on demand.
     */
    private List<ArticleBean> list = new ArrayList<ArticleBean>();
    private SpeedyAdapter speedyAdapter;
    private int page = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_speedy;
    }

    @Override
    protected void initView(View contentView) {
        // A missing extra gives 0, the same screen as type 0; values other than 0 and 1 set no
        // title and load nothing.
        int type = getIntent().getIntExtra("type",0);
        speedyAdapter = new SpeedyAdapter(this);
        speedyEl.setAdapter(speedyAdapter);
        speedyEl.setGroupIndicator(null);
        speedyEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                ArticleBean articleBean = list.get(groupPosition);
                if ("1".equals(articleBean.style)) {
                    CommonUtil.playVideo(SpeedyActivity.this,articleBean.video_url);
                } else {
                    // An empty subList means the detail has not arrived yet. Once a child is
                    // added, later clicks skip the request, while a failed request leaves it empty
                    // so the next click tries again.
                    if (list.get(groupPosition).subList.size() == 0) {
                        CommitAPI.articleDetails("articleDetails", list.get(groupPosition).article_id, new DialogCallback<LzyResponse<ArticleBean>>(SpeedyActivity.this) {
                            @Override
                            public void onSuccess(LzyResponse<ArticleBean> articleBeanLzyResponse, Call call, Response response) {
                                list.get(groupPosition).subList.add(articleBeanLzyResponse.data.content);
                                speedyAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                // Returning false lets the ExpandableListView still expand or collapse the group
                // after this handling.
                return false;
            }
        });
        switch (type) {
            case 0:
                initLeftTv("", "快捷窗口", R.mipmap.ic_backx);
                CommitAPI.article(this, page, 4, null, new DialogCallback<LzyResponse<List<ArticleBean>>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<List<ArticleBean>> mapLzyResponse, Call call, Response response) {
                        list.addAll(mapLzyResponse.data);
                        speedyAdapter.setDataSource(list);
                    }
                });
                break;
            case 1:
                initLeftTv("", "新手帮助", R.mipmap.ic_backx);
                CommitAPI.article(this, page, 1, null, new DialogCallback<LzyResponse<List<ArticleBean>>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<List<ArticleBean>> mapLzyResponse, Call call, Response response) {
                        list.addAll(mapLzyResponse.data);
                        speedyAdapter.setDataSource(list);
                    }
                });
                break;
        }
    }
}
