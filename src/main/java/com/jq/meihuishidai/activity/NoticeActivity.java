/*
 * Lists notices ten per page in a pull-to-refresh list and opens NoticeDetailActivity for a tapped
 * notice. start and hasMore track paging together. A last-row scroll asks for the next page only
 * while hasMore is true, and an empty page or an error steps start back. Pull-to-refresh resets
 * both fields and clears listSource before reloading page 1.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.NoticeAdapter;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.NoticeBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeActivity extends BaseActivity implements
		PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemClickListener {

	@Bind(R.id.notice_lv)
	PullToRefreshListView listView;

	private NoticeAdapter noticeAdapter;
	private List<NoticeBean> listSource = new ArrayList<>();
	/**
	 * 1-based page number, kept at the last page that loaded successfully.
	 */
	private int start = 1;
	/**
	 * False once a page comes back empty, reset on refresh.
	 */
	private boolean hasMore = true;

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_notice;
	}

	@Override
	protected void initView(View contentView) {

		initLeftTv("", "美汇公告", R.mipmap.ic_backx);

		noticeAdapter = new NoticeAdapter(this);
		listView.setAdapter(noticeAdapter);
		listView.setOnLastItemVisibleListener(this);
		listView.setOnRefreshListener(this);
		listView.getRefreshableView().setOnItemClickListener(this);

		getData();
	}

	private void getData() {
		CommitAPI
				.noticeList(
						NoticeActivity.this,
						start,
						10,
						new DialogCallback<LzyResponse<Map<String, List<NoticeBean>>>>(
								NoticeActivity.this) {
							@Override
							public void onSuccess(
									LzyResponse<Map<String, List<NoticeBean>>> lzyResponse,
									Call call, Response response) {
								List<NoticeBean> beanList = lzyResponse.data
										.get("list");
								if (!CollectionUtil.isEmpty(beanList)) {
									listSource.addAll(beanList);
								} else {
									hasMore = false;
									// Steps back so start matches what was loaded. For example, if
									// page 3 comes back empty, start returns to 2 and hasMore
									// blocks further scroll loads until a refresh.
									if (start > 1) {
										start--;
									}
								}
								noticeAdapter.setDataSource(listSource);

								if (CollectionUtil.isEmpty(listSource)) {
									toastShow("暂无数据");
								}
								listView.onRefreshComplete();
							}

							@Override
							public void onError(Call call, Response response,
									Exception e) {
								super.onError(call, response, e);
								// A failed page is undone the same way, but hasMore stays true, so
								// the next scroll retries that page.
								if (start > 1) {
									start--;
								}
								listView.onRefreshComplete();
							}
						});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(NoticeActivity.this,
				NoticeDetailActivity.class);
		// position counts the list's header row, so position 1 is listSource index 0. blbl_id is
		// passed on as the noticeId extra that NoticeDetailActivity reads.
		intent.putExtra("noticeId", listSource.get(position - 1).blbl_id);
		startActivity(intent);
	}

	@Override
	public void onLastItemVisible() {
		if (!hasMore) {
			return;
		}
		start++;
		getData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		start = 1;
		hasMore = true;
		listSource.clear();
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound listView field once the activity is destroyed.
		ButterKnife.unbind(this);
	}
}
