/*
 * Shows the details of one activity, whose id comes from the launching intent's "activity_id".
 * getData requests ActivityAPI.activityGoodsDetails and appends the returned items to the shared
 * list, then one details entry built from the activity. It passes the list to LiveNewAdapter and
 * shows the no-data layout when the list is empty. Pull-to-refresh clears the list and fetches
 * again, and the spinner is stopped on success and on error.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.LiveNewAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LiveBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReviewInfoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	@Bind(R.id.info_lv)
	PullToRefreshListView infoLv;

	@Bind(R.id.no_data_iv)
	ImageView noDataIv;

	@Bind(R.id.no_data_tv)
	TextView noDataTv;

	@Bind(R.id.no_data_layout)
	RelativeLayout noDataLayout;

	private LiveNewAdapter infoAdapter;
	private String activity_id;
	/**
	 * Shared by getData, which appends to it, and onRefresh, which clears it. The adapter is
	 * handed this same list.
	 */
	List<LiveBean> list=new ArrayList<>();

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_review_info;
	}

	@Override
	protected void initView(View contentView) {
		initLeftTv("", "详情", R.mipmap.ic_backx);
		// Used unchanged as the request's activity id, even when the extra is absent.
		activity_id = getIntent().getStringExtra("activity_id");
		infoAdapter = new LiveNewAdapter(this);
		infoLv.setAdapter(infoAdapter);
		infoLv.setOnRefreshListener(this);
		infoLv.getRefreshableView().setDivider(null);
		infoLv.getRefreshableView().setFooterDividersEnabled(false);
		infoLv.getRefreshableView().setHeaderDividersEnabled(false);
		infoLv.getRefreshableView().setDividerHeight(20);
		// list starts empty, so the first display triggers a fetch.
		if (CollectionUtil.isEmpty(list)) {
			getData(false);
		} else {
			infoAdapter.setDataSource(list);
		}
	}

	/**
	 * Both refresh paths start from an empty list: isRefresh clears it here, and onRefresh clears
	 * it before calling with false. A call with false on a filled list appends a second copy.
	 */
	public void getData(final boolean isRefresh) {

		if (isRefresh) {
			list.clear();
		}


		ActivityAPI.activityGoodsDetails(this, activity_id, new DialogCallback<LzyResponse<GoodsBean>>(this) {
			@Override
			public void onSuccess(LzyResponse<GoodsBean> goodsBeanLzyResponse, Call call, Response response) {
				if (goodsBeanLzyResponse.data != null) {
					//添加列表内容
					if (!CollectionUtil.isEmpty(goodsBeanLzyResponse.data.list)){
						list.addAll(goodsBeanLzyResponse.data.list);
						// The details entry always follows the items. Three items returned give a
						// list of four, with the details last.
						LiveBean bean = new LiveBean();//添加商品详情
						bean.isDetails = true;
						bean.goodsBean = goodsBeanLzyResponse.data.activity;
						list.add(bean);
					}else {
						// No items but an activity gives a one-entry list holding only the
						// details.
						if (goodsBeanLzyResponse.data.activity !=null ){ //如果没有列表，仅有详情，将详情放入列表中
							LiveBean bean = new LiveBean();
							bean.isDetails = true;
							bean.goodsBean = goodsBeanLzyResponse.data.activity;
							list.add(bean);
						}
					}
					infoAdapter.setDataSource(list);
				}
				// Checked even when data is null, so a null response with an empty list shows the
				// no-data layout.
				if (CollectionUtil.isEmpty(list)) {
					// Looks up the same no_data_layout view that is bound to noDataLayout.
					findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.no_data_layout).setVisibility(View.GONE);
				}
				// Ends the pull-to-refresh indicator after a successful load. onError does the
				// same.
				infoLv.onRefreshComplete();
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				infoLv.onRefreshComplete();
			}
		});

	}


	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		list.clear();
		getData(false);
	}
}
