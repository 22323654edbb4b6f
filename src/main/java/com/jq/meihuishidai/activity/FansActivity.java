/*
 * Shows a paged list of fans under three tabs, fetching each page from UserAPI.myFans and
 * appending it to a shared list that the adapter renders. initView builds the adapter, wires the
 * clicks and loads page 1 of tab 0. Tab clicks in onClick reset page to 1 and reload, and the
 * scroll listener from setScoller asks for the next page when the last row shows. fans_type, page
 * and isNext are shared by these paths, and only a response turns isNext back on. Each callback
 * checks the tab and page it was sent for and drops results that no longer match.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.FansListViewAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.FansBean;
import com.jq.meihuishidai.bean.FansFromServerBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 粉丝界面
 */

public class FansActivity extends BaseActivity {
    @Bind(R.id.allfans)
    TextView allfans;
    @Bind(R.id.allfans_view)
    View allfans_view;
    @Bind(R.id.zhiyaofans)
    TextView zhiyaofans;
    @Bind(R.id.zhiyaofans_view)
    View zhiyaofans_view;
    @Bind(R.id.tuijianfans)
    TextView tuijianfans;
    @Bind(R.id.tuijianfans_view)
    View tuijianfans_view;
    @Bind(R.id.fans_listview)
    ListView fans_listview;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.fans_close_layout)
    LinearLayout fans_close_layout;
    @Bind(R.id.fansactivityfansnum)
    TextView fansnum;
    @Bind(R.id.groupsnum)
    TextView groupsnum;
    /**
     * Backing data for fansListViewAdapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps the same reference.
     */
    List<FansBean> list = new ArrayList<>();
    FansListViewAdapter fansListViewAdapter;

    /**
     * Selected tab: 0 for allfans, 1 for zhiyaofans, 2 for tuijianfans; it is sent to the server
     * as a string.
     */
    int fans_type = 0;
    /**
     * 1-based page number of the latest request.
     */
    int page = 1;
    /**
     * True when scrolling may load another page; false while a request is pending and after a
     * short page.
     */
    boolean isNext = true;

    @Override
    protected int getContentViewResId() {
        return R.layout.fans_activity_layout;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        // The adapter gets the same list object that setData fills, so notifyDataSetChanged is
        // enough to show new rows.
        fansListViewAdapter = new FansListViewAdapter(list, this);
        fans_listview.setAdapter(fansListViewAdapter);
        allfans.setOnClickListener(this);
        zhiyaofans.setOnClickListener(this);
        tuijianfans.setOnClickListener(this);
        close.setOnClickListener(this);
        fans_close_layout.setOnClickListener(this);

        // Marks tab 0 as selected to match the starting fans_type.
        allfans.setTextColor(getResources().getColor(R.color.button_onclick));
        allfans_view.setVisibility(View.VISIBLE);
        // Loads page 1 of tab 0 before the scroll listener is attached.
        setData(this);
        setScoller();
    }

    void setData(Context context) {
        // Captures the tab and page this request is for, so the callbacks can tell whether the
        // user has switched tab or moved on since it was sent.
        final int requestType = fans_type;
        final int requestPage = page;
        UserAPI.myFans(context, page, fans_type + "", new DialogCallback<LzyResponse<FansFromServerBean>>(this, false) {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failure for an earlier tab or page is ignored so it cannot roll back the
                // current page.
                if (requestType != fans_type || requestPage != page) {
                    return;
                }
                // Steps back to the failed page and turns loading back on so the next scroll to
                // the bottom requests it again.
                if (page > 1) {
                    page--;
                }
                isNext = true;
            }

            @Override
            public void onSuccess(LzyResponse<FansFromServerBean> mapLzyResponse, Call call, Response response) {
                // A response for an earlier tab or page would mix rows from two lists, so it is
                // dropped.
                if (requestType != fans_type || requestPage != page) {
                    return;
                }
                FansFromServerBean bean = mapLzyResponse.data;
                List<FansBean> fansBeans = bean.getFans_list();
                // The two counters are only updated from tab 0 responses, so they keep their
                // values while another tab is shown.
                if (fans_type == 0) {
                    fansnum.setText(bean.getFans() + "");
                    groupsnum.setText(bean.getDirect_fans() + "");
                }
                // Page 1 replaces the list, which covers both the first load and a tab switch;
                // later pages append.
                if (page == 1) {
                    list.clear();
                }
                if (fansBeans != null && fansBeans.size() > 0) {
                    list.addAll(fansBeans);
                }
                fansListViewAdapter.notifyDataSetChanged();
                // Fewer than 10 rows counts as the last page. For example, a page of 7 fans sets
                // isNext false, so scrolling to the bottom sends nothing more, while exactly 10
                // rows leaves loading on.
                if(fansBeans==null ||fansBeans.size()<10){
                    isNext=false;
                }else {
                    isNext=true;
                }
            }
        });
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Both close and fans_close_layout finish the activity. Each tab case highlights the clicked
     * tab, dims the tab that fans_type held before, then resets page and isNext before reloading.
     * Clicking the tab already shown reloads it without changing the styling.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.fans_close_layout:
                finish();
                break;
            case R.id.allfans:
                if (fans_type != 0) {
                    allfans.setTextColor(getResources().getColor(R.color.button_onclick));
                    allfans_view.setVisibility(View.VISIBLE);
                }
                if (fans_type == 1) {
                    zhiyaofans.setTextColor(getResources().getColor(R.color.text_black_onclick_no));
                    zhiyaofans_view.setVisibility(View.GONE);
                }
                if (fans_type == 2) {
                    tuijianfans.setTextColor(getResources().getColor(R.color.text_black_onclick_no));
                    tuijianfans_view.setVisibility(View.GONE);
                }
                fans_type = 0;
                page = 1;
                // Loading stays off until the page-1 response sets isNext from its size, so a
                // scroll during the reload cannot ask for page 2 of the new tab early.
                isNext=false;
                setData(this);
                break;
            case R.id.zhiyaofans:
                if (fans_type != 1) {
                    zhiyaofans.setTextColor(getResources().getColor(R.color.button_onclick));
                    zhiyaofans_view.setVisibility(View.VISIBLE);
                }
                if (fans_type == 0) {
                    allfans.setTextColor(getResources().getColor(R.color.text_black_onclick_no));
                    allfans_view.setVisibility(View.GONE);
                }
                if (fans_type == 2) {
                    tuijianfans.setTextColor(getResources().getColor(R.color.text_black_onclick_no));
                    tuijianfans_view.setVisibility(View.GONE);
                }
                fans_type = 1;
                page = 1;
                isNext=false;
                setData(this);
                break;
            case R.id.tuijianfans:
                if (fans_type != 2) {
                    tuijianfans.setTextColor(getResources().getColor(R.color.button_onclick));
                    tuijianfans_view.setVisibility(View.VISIBLE);
                }
                if (fans_type == 1) {
                    zhiyaofans.setTextColor(getResources().getColor(R.color.text_black_onclick_no));
                    zhiyaofans_view.setVisibility(View.GONE);
                }
                if (fans_type == 0) {
                    allfans.setTextColor(getResources().getColor(R.color.text_black_onclick_no));
                    allfans_view.setVisibility(View.GONE);
                }
                fans_type = 2;
                page = 1;
                isNext=false;
                setData(this);
                break;
        }
    }

    /**
     * Installs the listener that drives paging; isNext keeps it from firing a request on every
     * scroll event while one is pending.
     */
    void setScoller() {
        fans_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, final int visibleItemCount, int totalItemCount) {
                // While the first row is visible the else branch is skipped, so a list whose rows
                // all fit on screen never asks for another page.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = fans_listview.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        // 判断是否在顶部
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount&&isNext) {
                    // The page is advanced before the request, so setData sends the new page
                    // number. isNext stays off until the response decides it.
                    isNext = false;
                    // For example, with 10 rows loaded and rows 4 to 9 on screen, 4 + 6 equals 10,
                    // so page goes from 1 to 2.
                    page++;
                    setData(FansActivity.this);
                }
            }
        });
    }
}
