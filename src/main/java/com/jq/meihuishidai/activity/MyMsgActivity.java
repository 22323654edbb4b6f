/*
 * Shows the user's messages, one page at a time, in a pull-to-refresh list whose rows swipe open a
 * delete button. The list field is the only store. getData appends each fetched page to it and
 * hands it to the adapter. Pull-to-refresh clears it and reloads from page 1, and reaching the
 * last row fetches the next page. Tapping a row opens a confirm dialog that may send a
 * confirmation and reload, and marks the message read. Deleting and reading both post
 * RefreshUserUnreadNumEven so listeners can update unread counts.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MsgAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MsgBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.RefreshUserUnreadNumEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.SizeUtils;
import com.jq.meihuishidai.widget.CommonConfirmDialog;
import com.jq.meihuishidai.widget.DialogCloseListener;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListView;
import com.bravafen.library.widget.swipelistview.SwipeMenu;
import com.bravafen.library.widget.swipelistview.SwipeMenuCreator;
import com.bravafen.library.widget.swipelistview.SwipeMenuItem;
import com.bravafen.library.widget.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyMsgActivity extends BaseActivity implements
		PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<SwipeMenuListView> {

	@Bind(R.id.msg_lv)
	PullToRefreshSwipeListView msgLv;

	/**
	 * Every message loaded so far, in page order. The adapter is always given this same list, so
	 * the dialog indexes into it and deletion removes from it.
	 */
	private List<MsgBean> list = new ArrayList<>();
	private MsgAdapter msgAdapter;
	/**
	 * 1-based page number sent to the message API. It goes up by one when the last row is reached,
	 * and is reset to 1 on refresh or after a confirmation.
	 */
	private int start = 1;

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_my_msg;
	}

	@Override
	protected void initView(View contentView) {
		initLeftTv("", "我的消息", R.mipmap.ic_backx);

		msgAdapter = new MsgAdapter(this);
		msgLv.setAdapter(msgAdapter);

		msgLv.setOnLastItemVisibleListener(this);
		msgLv.setOnRefreshListener(this);
		msgLv.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long l) {

						MsgBean bean= (MsgBean) adapterView.getItemAtPosition(i);
						String orginalContent=bean.content;
						if((bean.type==1)&&bean.state==0){
						}
						// the list view has a header row, so shift the position by one
						showMsgDialog(i-1, orginalContent);

					}
				});

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// Only rows of view type 0 get the delete button; other view types get a menu with
				// no items.
				switch (menu.getViewType()) {
				case 0:
					createMenu(menu);
					break;
				}
			}

			private void createMenu(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 63,
						0x25)));
				// set item title
				deleteItem.setTitle("删除");
				// set item width and title fontsize
				deleteItem.setWidth(SizeUtils.dp2px(mContext, 90));
				deleteItem.setTitleSize(14);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		msgLv.getRefreshableView().setMenuCreator(creator);

		msgLv.getRefreshableView().setOnMenuItemClickListener(
				new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(int position,
							SwipeMenu menu, int index) {

						final MsgBean item = (MsgBean) msgAdapter.getDataSource().get(
								position);

						switch (index) {
						case 0:
							UserAPI.messageDelete(
									"messageDelete",
									item.id,
									new DialogCallback<LzyResponse<Map<String, Object>>>(
											MyMsgActivity.this) {
										@Override
										public void onSuccess(
												LzyResponse<Map<String, Object>> mapLzyResponse,
												Call call, Response response) {
											// The row is removed only after the server reports
											// success, and the adapter is then refreshed from the
											// same list.
											list.remove(item);
											msgAdapter.setDataSource(list);
											msgLv.onRefreshComplete();

											EventBus.getDefault().post(
													new RefreshUserUnreadNumEven());
										}
									});
							break;
						}
						return false;
					};
				});

		getData();

	}


	void getData() {
		// Requests page start and appends the results to list, so a caller that wants a fresh list
		// must clear it first, as onRefresh and the confirm handler do.
		UserAPI.message("message", start,
				new DialogCallback<LzyResponse<Map<String, List<MsgBean>>>>(
						MyMsgActivity.this) {
					@Override
					public void onSuccess(
							LzyResponse<Map<String, List<MsgBean>>> mapLzyResponse,
							Call call, Response response) {
						List<MsgBean> msgBeanList = mapLzyResponse.data
								.get("list");
						// An empty page adds nothing, but the adapter is still refreshed and the
						// refresh spinner still stopped.
						if (!CollectionUtil.isEmpty(msgBeanList)) {
							list.addAll(msgBeanList);
						}

						msgAdapter.setDataSource(list);
						// The no-data toast shows only when the whole list is empty, not when just
						// a later page comes back empty.
						if (CollectionUtil.isEmpty(list)) {
							toastShow("暂无数据");
						}
						msgLv.onRefreshComplete();
					}

					@Override
					public void onError(Call call, Response response,
							Exception e) {
						super.onError(call, response, e);
						msgLv.onRefreshComplete();
					}

				});
	}

	private void showMsgDialog(final int position, String content) {
		final MsgBean msgBean = list.get(position);
		final String orginalContent=msgBean.content;
		new CommonConfirmDialog(MyMsgActivity.this, msgBean.title,
				content, new DialogCloseListener() {
					@Override
					public void onClick(Dialog dialog, boolean isConfirm) {
						if (msgBean.type==1
								&& isConfirm) {
							boolean isSubmit=true;
							if(msgBean.type==1){
								// For type 1 messages the confirmation is sent only when the
								// original text lacks the first phrase, contains the second, and
								// CommonUtil.checkPhone passes. For example, text containing both
								// phrases is never submitted.
								if(orginalContent.contains("已经")|| ! orginalContent.contains("快去")){
									isSubmit=false;
								}
							}
							if(isSubmit && CommonUtil.checkPhone())
							UserAPI.presentConfirm(
									"presentConfirm",
									msgBean.extension,
									 1,
									new DialogCallback<LzyResponse<Map<String, Object>>>(
											mContext) {
										@Override
										public void onSuccess(
												LzyResponse<Map<String, Object>> mapLzyResponse,
												Call call, Response response) {
											// After a confirmation the list is rebuilt from page
											// 1, so the message's changed state is fetched again.
											start=1;
											list.clear();
											getData();
										}
									});
						}
					}
				}).show();
		// Any flag other than "0", null included, triggers the read request. It is sent while the
		// dialog is still open, not after it closes.
		if (!"0".equals(msgBean.flag)) {

			UserAPI.messageRead(
					MyMsgActivity.this,
					msgBean.id,
					new DialogCallback<LzyResponse<Map<String, Object>>>(
							MyMsgActivity.this,false) {
						@Override
						public void onSuccess(
								LzyResponse<Map<String, Object>> mapLzyResponse,
								Call call, Response response) {
							
							EventBus.getDefault().post(
									new RefreshUserUnreadNumEven());
							// Setting flag to "0" locally stops a second tap on this message from
							// sending another read request, and the adapter is redrawn to show the
							// new state.
							msgBean.flag = "0";
							msgAdapter.setDataSource(list);
							msgAdapter.notifyDataSetChanged();
						}
					});
		}
	}

	@Override
	public void onLastItemVisible() {
		// Every time the last row becomes visible the page number goes up by one and that page is
		// appended; from page 2 it asks for page 3.
		start++;
		getData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		start = 1;
		list.clear();
		getData();
	}
}
