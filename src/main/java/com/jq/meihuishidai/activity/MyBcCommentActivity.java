/*
 * Shows the user's comments in two tabs, pending and written, each backed by its own list, adapter
 * and paged BusinessAPI request. The type field records the active tab, and page holds the last
 * page requested. Tab clicks, refresh and the end-of-list listeners all read or reset these two
 * fields before calling getWiteComments or getWritedComments. Success callbacks replace the rows
 * on page 1 and append them on later pages, and error callbacks roll page back. Deleting a written
 * comment arrives through the adapter's delete callback and then reloads the active tab from page
 * 1.
 */
package com.jq.meihuishidai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcCommentAdapter;
import com.jq.meihuishidai.adapter.BcCommentWritedAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcCommentBean;
import com.jq.meihuishidai.bean.BcCommentWritedBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的评论
 */
public class MyBcCommentActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, BcCommentWritedAdapter.OnDeleteClickListener {

    /**
     * Pending-comment list, shown while type is 1; it asks for the next page when its last item
     * becomes visible.
     */
    @Bind(R.id.mycommentslv)
    PullToRefreshListView commentlv;
    @Bind(R.id.ivback)
    ImageView ivback;
    BcCommentAdapter adapter;
    Context context;
    LayoutInflater inflater;
    /**
     * Written-comment list, shown while type is 2; it gets its adapter only after its first page
     * loads.
     */
    @Bind(R.id.mywritedcommentslv)
    ListView commentwritedlv;
    @Bind(R.id.witecomment)
    LinearLayout witecomment;
    @Bind(R.id.witeline)
    View witeline;
    @Bind(R.id.hadcomment)
    LinearLayout hadcomment;
    @Bind(R.id.hadline)
    View hadline;
    /**
     * Rows of the pending tab; cleared on page 1 and appended to on later pages.
     */
    List<BcCommentBean> list = new ArrayList<>();
    List<BcCommentWritedBean > wlist = new ArrayList<>();
    int page=1;
    BcCommentWritedAdapter writedAdapter;
    @Bind(R.id.witetext)
    TextView witetext;
    @Bind(R.id.hadtext)
    TextView hadtext;

    /** 1，待评论，2已评论 */
    int type = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_comment_list;
    }

    @Override
    protected void initView(View contentView) {
        // Turns off the translucent status bar and sets a white status bar through StatusBarUtil.
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // An adapter is attached before any data arrives; a successful page 1 of the pending tab
        // replaces it.
        adapter = new BcCommentAdapter(this, this, list);
        commentlv.setAdapter(adapter);
        ivback.setOnClickListener(this);
        witecomment.setOnClickListener(this);
        hadcomment.setOnClickListener(this);
        witeline.setVisibility(View.VISIBLE);
        hadline.setVisibility(View.INVISIBLE);
        // The screen opens on the pending tab (type 1), so only that list is loaded at start.
        getWiteComments(this,page);
        // commentlv gets the last-item listener; commentwritedlv pages through a scroll listener.
        commentlv.setOnLastItemVisibleListener(this);
        commentwritedlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the final row visible; for 10 rows,
                // getLastVisiblePosition must be 9. The count check keeps an empty list from
                // matching, since 0 - 1 is -1.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    onLastItemVisible();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Built here but set on commentwritedlv only after page 1 of the written tab succeeds; the
        // delete listener routes back to deletComment.
        writedAdapter = new BcCommentWritedAdapter(this,wlist);
        writedAdapter.setOnDeleteClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Each tab click shows its own list and hides the other, moves the underline and text
     * highlight, and restarts paging at page 1 for that type.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.witecomment:   //待评论
                commentlv.setVisibility(View.VISIBLE);
                commentwritedlv.setVisibility(View.GONE);
                witeline.setVisibility(View.VISIBLE);
                hadline.setVisibility(View.INVISIBLE);
                witetext.setTextColor(getResources().getColor(R.color.button_onclick));
                hadtext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                // type must change together with page so that later scroll and refresh calls load
                // this tab.
                page =1;
                type = 1;
                getWiteComments(this,page);
                break;
            case R.id.hadcomment:   //已评论
                commentwritedlv.setVisibility(View.VISIBLE);
                commentlv.setVisibility(View.GONE);
                hadline.setVisibility(View.VISIBLE);
                witeline.setVisibility(View.INVISIBLE);
                hadtext.setTextColor(getResources().getColor(R.color.button_onclick));
                witetext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                page =1;
                type = 2;
                getWritedComments(this,page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLastItemVisible() {
        // The page advances before the request and steps back if it fails; an empty page adds nothing.
        page++;
        // Requests the next page of whichever tab is active; any other type value loads nothing.
        if (type == 1) getWiteComments(this, page);
        else if (type == 2) getWritedComments(this, page);
    }

    /**
     * 刷新评论列表
     */
    void refresh() {
        // Reloading page 1 clears and refills the active tab's list.
        page = 1;
        if (type == 1) getWiteComments(this, page);
        else if (type == 2) getWritedComments(this, page);
    }

    /**
     * 获取待评论列表(type==1)
     * @param context
     * @param page
     */
    void getWiteComments(Context context, final int page) {
        // The final page parameter is captured by the callback, so it tells which request answered
        // even if the page field has moved on since.
        BusinessAPI.getWiteComments(context,page,new DialogCallback<LzyResponse<List<BcCommentBean>>>(this,false) {

                    @Override
                    public void onSuccess(LzyResponse<List<BcCommentBean>> listLzyResponse, Call call, Response response) {
                        List<BcCommentBean> newList = listLzyResponse.data;
                        // Page 1 clears the rows first so that a reload does not duplicate them; a
                        // null or empty result then leaves the list empty.
                        if (page == 1) list.clear();
                        if (newList != null && newList.size()>0) {
                            list.addAll(newList);
                        }
                        if (page == 1) {
                            // Page 1 builds a fresh adapter over list and reattaches it; later
                            // pages only notify the existing adapter.
                            adapter = new BcCommentAdapter(context,MyBcCommentActivity.this,list);
                            commentlv.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Failure logs and steps the page back so the same page is requested again.
                        if (page > 1 && MyBcCommentActivity.this.page == page) MyBcCommentActivity.this.page = page - 1;
                        Logger.d("Test", "获取待评论列表失败" + e.getMessage());
                    }
                }
        );
    }

    /**
     * 获取已评论列表(type==2)
     * @param context
     * @param page
     */
    void getWritedComments(Context context, final int page) {
        BusinessAPI.getMyComments(context,page,new DialogCallback<LzyResponse<List<BcCommentWritedBean>>>(this,false) {
                    @Override
                    public void onSuccess(
                            LzyResponse<List<BcCommentWritedBean>> listLzyResponse, Call call,
                            Response response) {
                        List<BcCommentWritedBean> newList = listLzyResponse.data;
                        if (page == 1) wlist.clear();
                        if (newList != null && newList.size() > 0) {
                            wlist.addAll(newList);
                        }
                        if (page==1) {
                            // This is the first point at which the written list gets an adapter.
                            commentwritedlv.setAdapter(writedAdapter);
                        } else {
                            writedAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Steps back only if the page field still holds this request's page. A
                        // failed page 3 with the field at 3 sets it to 2, but if a tab click or
                        // refresh has reset the field to 1, it stays 1.
                        if (page > 1 && MyBcCommentActivity.this.page == page) MyBcCommentActivity.this.page = page - 1;
                        Logger.d("Test","获取已评论列表失败"+e.getMessage());
                    }
                }
        );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and result code 1 reloads the active tab from page 1.
        if (requestCode == 1 && resultCode == 1) refresh();
    }

    /**
     * Implements BcCommentWritedAdapter.OnDeleteClickListener; passes this activity as both the
     * context and the dialog owner.
     */
    @Override
    public void deletComment(long commentId) {
        delete(this,commentId,this);
    }

    /**
     * 删除评论
     * @param context
     * @param commentId
     * @param activity
     */
    void delete(final Context context, long commentId, Activity activity) {
        // On success the toast is followed by refresh, which reloads the active tab from page 1 so
        // the removed row disappears; on failure the list is left as it was.
        BusinessAPI.deleteCommentss(context,commentId,new DialogCallback<LzyResponse<String>>(activity,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(context, "删除评论成功！", Toast.LENGTH_LONG).show();
                refresh();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "删除评论失败！", Toast.LENGTH_LONG).show();
            }
        }
        );

    }

    @Override
    protected void onDestroy() {
        // Drops the shared ImageLoader memory cache before the activity is destroyed.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
