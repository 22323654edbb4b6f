/*
 * Shows the user's collected products as a paged pull-to-refresh list, lets the user select all or
 * some of them, and deletes the selected ones through UserAPI. initView wires the adapter and
 * listeners and starts the first load. getLogs fetches the page held in the page field and either
 * replaces or extends the shared list, while isNext decides whether reaching the last row asks for
 * another page. Pulling down and a successful delete both reset page to 1 and isNext to true
 * before reloading, so the next response replaces the list instead of appending to it. The screen
 * also refreshes the stored user info and posts the user's collects on the event bus.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.CollectionsAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.CollectionBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateCollectionsEven;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.utils.GsonUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CollectionsListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener {
    @Bind(R.id.collectionsListView)
    PullToRefreshListView collectionsListView;
    @Bind(R.id.collection_todelete)
    TextView collection_todelete;
    @Bind(R.id.collection_all)
    CheckBox collection_all;
    @Bind(R.id.collection_back)
    LinearLayout collection_back;
    CollectionsAdapter collectionsAdapter;
    /**
     * Next page to request, starting at 1. onLastItemVisible raises it, and a refresh or a delete
     * resets it to 1.
     */
    int page = 1;
    /**
     * Shared backing list: the adapter shows it, and selectAll and gotoDelete read and set the
     * selection state of its entries.
     */
    List<CollectionBean> list = new ArrayList<CollectionBean>();
    /**
     * Becomes false once a page returns fewer than 10 items, which stops further page loads until
     * a reset sets it back to true.
     */
    boolean isNext = true;

    @Override
    protected int getContentViewResId() {
        return R.layout.collections_loglist_layout;
    }

    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        collectionsAdapter = new CollectionsAdapter(this);
        collectionsListView.setAdapter(collectionsAdapter);
        // Both calls return at once; their results arrive later in the callbacks.
        getLogs();
        getUserData();
        collectionsListView.setOnLastItemVisibleListener(this);
        collection_todelete.setOnClickListener(this);
        collection_all.setOnClickListener(this);
        collection_back.setOnClickListener(this);
        collectionsAdapter.setListviewOnclickListener(new CollectionsAdapter.ListviewOnclickListener() {
            @Override
            public void OnClick(ProductBean productBean) {
                Intent intent = new Intent(CollectionsListActivity.this, ProductDetailActivity.class);
                intent.putExtra("product", productBean);
                startActivity(intent);
            }
        });


        collectionsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                isNext = true;
                getLogs();
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_back:
                finish();
                break;
            case R.id.collection_all:
                if (collection_all.isChecked()) {
                    selectAll(true);
                } else {
                    selectAll(false);
                }
                break;
            case R.id.collection_todelete:
                gotoDelete();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //do stuff on back
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onLastItemVisible() {
        // A page is requested only while isNext holds. For example, pages 1 and 2 with 10 items
        // each followed by page 3 with 4 items stop paging after page 3.
        if (isNext) {
            page++;
            getLogs();
        }
    }

    void getLogs() {
        UserAPI.getRecovers(this, page, new DialogCallback<LzyResponse<Map<String, List<CollectionBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<CollectionBean>>> mapLzyResponse, Call call, Response response) {
                List<CollectionBean> newList = mapLzyResponse.data.get("collectVoList");
                // Page 1 replaces the list contents; later pages are appended to it.
                if (page == 1) {
                    list.clear();
                }

                // A page with under 10 items, such as 7, or no list at all marks the end of the
                // data.
                if (newList == null || newList.size() < 10) {
                    isNext = false;
                }

                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                    collectionsAdapter.setDataSource(list);
                }
                // When the list ends up empty, the select-all box is disabled and the adapter
                // still receives the empty list, so old rows disappear after a delete or refresh.
                if (list == null || list.size() == 0) {
                    collection_all.setEnabled(false);
                    collectionsAdapter.setDataSource(list);
                }
                // Stops the refresh indicator whether or not new rows arrived; onError does the
                // same.
                collectionsListView.onRefreshComplete();
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                collectionsListView.onRefreshComplete();
            }
        });
    }

    void getUserData() {
        UserAPI.info(this, new DialogCallback<LzyResponse<UserBean>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                UserBean user = userBeanLzyResponse.data;
                // Caches the user as JSON in shared preferences and in App, then posts the user's
                // collects through EventBus to any subscribers.
                SharedPreferencesUtil.getInstance(CollectionsListActivity.this).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(user));
                App.getInstance().setUser(user);
                EventBus.getDefault().post(new UpdateCollectionsEven(user.collects));
            }
        });
    }

    void gotoDelete() {
        // Joins the ids of the selected entries, each followed by a comma, so selecting ids 3 and
        // 7 sends "3,7,".
        StringBuilder ids = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    ids.append(list.get(i).getId() + ",");
                }
            }
            deleteRecover(CollectionsListActivity.this, ids.toString());
        }
    }

    void selectAll(boolean select) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(select);
            }
            // Redraws the rows so the new selection state shows. If the list is empty, the
            // select-all box is disabled instead.
            collectionsAdapter.notifyDataSetChanged();
        } else {
            collection_all.setEnabled(false);
        }
    }

    void deleteRecover(final Context context, String ids) {
        UserAPI.deleteRecovers(context, ids, new DialogCallback<LzyResponse<Map<String, Object>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                if (mapLzyResponse.code == 0) {
                    Toast.makeText(context, "删除收藏成功！", Toast.LENGTH_LONG).show();
                    // Only code 0 clears the list and reloads from page 1; any other code leaves
                    // the list unchanged.
                    list.clear();
                    page = 1;
                    isNext = true;
                    getLogs();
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
        // Frees the image loader's in-memory cache as this screen goes away.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
