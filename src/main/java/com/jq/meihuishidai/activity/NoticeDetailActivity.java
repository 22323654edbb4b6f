/*
 * Fetches one notice by the noticeId intent extra and fills in its title, creation time and HTML
 * content.
 */
package com.jq.meihuishidai.activity;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.NoticeBean;
import com.jq.meihuishidai.callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeDetailActivity extends BaseActivity {

	@Bind(R.id.notice_detail_title_tv)
	TextView titleTV;

	@Bind(R.id.notice_detail_time_tv)
	TextView timeTV;

	@Bind(R.id.notice_detail_content_tv)
	TextView contentTV;

	private String noticeId;

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_notice_detail;
	}

	@Override
	protected void initView(View contentView) {
		initLeftTv("", "公告详情", R.mipmap.ic_backx);

		noticeId = getIntent().getStringExtra("noticeId");
		// The scrolling movement method lets the content view scroll its own text when the text is
		// taller than the view.
		contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
		getData();
	}

	private void getData() {
		CommitAPI.noticeDetail(NoticeDetailActivity.this, noticeId,
				new DialogCallback<LzyResponse<NoticeBean>>(
						NoticeDetailActivity.this) {
					@Override
					public void onSuccess(LzyResponse<NoticeBean> lzyResponse,
							Call call, Response response) {
						NoticeBean noticeBean = lzyResponse.data;
						// A null data object leaves all three views unchanged and shows the user
						// no message.
						if (noticeBean != null) {
							titleTV.setText(noticeBean.title);
							timeTV.setText(noticeBean.create_time);
							// The content is wrapped in html and body tags and rendered by
							// Html.fromHtml, so any markup in it appears as styled text rather
							// than raw tags.
							contentTV.setText(Html.fromHtml("<html><body>"
									+ noticeBean.content + "</body></html>"));
						}
					}
				});

	}
}
