/*
 * Screen for turning points into gold and withdrawing gold as cash. initView registers with
 * EventBus, binds the shared list to the list adapter and starts three requests: notices for the
 * vertical banner, the user's balances and the exchange options. Two tabs swap between the option
 * list and the withdrawal form. Exchanging an option refreshes both balances and options, and each
 * balance fetch posts an UpdateUserPoinEven that this screen also receives. Registering in
 * initView is paired with unregistering in onDestroy.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.NoticePointAdapter;
import com.jq.meihuishidai.adapter.PoinListViewAdapter;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.NoticeBean;
import com.jq.meihuishidai.bean.Point;
import com.jq.meihuishidai.bean.UserPoin;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateUserPoinEven;
import com.jq.meihuishidai.widget.taobao.library.VerticalBannerView;
import com.bravafen.library.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoinAndGoldActivity extends BaseActivity implements
		PoinListViewAdapter.InnerItemOnclickListener,
		AdapterView.OnItemClickListener {
	@Bind(R.id.bannerview)
	VerticalBannerView bannerView;
	@Bind(R.id.withdrawgold)
	Button withdrawgold;//金币按钮
	@Bind(R.id.withdrawcash)
	Button withdrawcash;//现金提现按钮

	@Bind(R.id.viewgold)
	View viewgold;//下划线
	@Bind(R.id.viewcash)
	View viewcash;

	@Bind(R.id.mypoins)
	ListView mypoins;//我的金币

	@Bind(R.id.withdraw)
	LinearLayout withdraw;
	@Bind(R.id.cashnum)
	EditText cashnum;//输入界面
	@Bind(R.id.gotocash)
	Button gotocash;//提现

	NoticePointAdapter bannerAdapter;//公告轮播适配器
	@Bind(R.id.top_value)
	TextView top_value;//顶部可用积分


	@Bind(R.id.cancashgold)
	TextView cancashgold;

	PoinListViewAdapter pointListAdapter;

	/**
	 * Banner entries; rebuilt on each successful notice response before being handed to a new
	 * adapter.
	 */
	List<NoticeBean> notices = new ArrayList<>();
	/**
	 * Backing list shared by reference with pointListAdapter. It is refilled in place and never
	 * reassigned, so the adapter keeps seeing it.
	 */
	List<Point> list = new ArrayList<>();

	@Override
	protected int getContentViewResId() {
		return R.layout.poin_and_gold;
	}

	@Override
	protected void initView(View contentView) {
		//注册EventBus
		EventBus.getDefault().register(this);
		setTitle("金币提现");
		pointListAdapter = new PoinListViewAdapter(list, this);
		pointListAdapter.setOnInnerItemOnClickListener(this);
		mypoins.setAdapter(pointListAdapter);
		getNotice();
		// Starts on the gold tab, with the options list shown and the withdrawal form hidden,
		// matching the withdrawgold branch of onClick.
		mypoins.setVisibility(View.VISIBLE);
		withdraw.setVisibility(View.GONE);
		withdrawgold.setOnClickListener(this);
		withdrawcash.setOnClickListener(this);
		gotocash.setOnClickListener(this);
		getUserIntegral(this);
		getChangGlodList(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The two tab branches mirror each other: the chosen tab gets the highlight text color
			// and underline, the other tab's underline turns white, and only the chosen panel
			// stays visible.
			case R.id.withdrawgold:
				withdrawgold.setTextColor(getResources().getColor(R.color.button_onclick));
				withdrawcash.setTextColor(getResources().getColor(R.color.button_onclick_no));
				viewgold.setBackgroundColor(getResources().getColor(R.color.button_onclick));
				viewcash.setBackgroundColor(getResources().getColor(R.color.white));
				mypoins.setVisibility(View.VISIBLE);
				withdraw.setVisibility(View.GONE);
				break;
			case R.id.withdrawcash:
				withdrawcash.setTextColor(getResources().getColor(R.color.button_onclick));
				withdrawgold.setTextColor(getResources().getColor(R.color.button_onclick_no));
				viewcash.setBackgroundColor(getResources().getColor(R.color.button_onclick));
				viewgold.setBackgroundColor(getResources().getColor(R.color.white));
				withdraw.setVisibility(View.VISIBLE);
				mypoins.setVisibility(View.GONE);
				break;
			case R.id.gotocash:
				// Available gold is read back from the cancashgold text set by the balance
				// handlers, not from a stored number.
				String cashString = cancashgold.getText().toString();
					String cashNumString = cashnum.getText().toString();
				if(!TextUtils.isEmpty(cashString)&&!TextUtils.isEmpty(cashNumString)){
					int cashcanchange = Integer.parseInt(cashString);
					int cashNumchange = Integer.parseInt(cashNumString);
						// Besides zero, only a strictly larger amount is refused. With 100 available, 100 goes
						// through and 101 does not.
						if(cashNumchange==0){
							Toast.makeText(this,"提前金额不能为0！",Toast.LENGTH_LONG).show();
						}else if(cashNumchange>cashcanchange){
							Toast.makeText(this,"提取金额不能大于可提取金额！",Toast.LENGTH_LONG).show();
						}else {
							Intent intent = new Intent(this, CashApplyActivity.class);
							// Passes the raw input text, so an entry of 050 is sent as 050 even
							// though it was compared as 50.
							intent.putExtra("cash", cashnum.getText().toString());
							startActivity(intent);
						}
				}else {
					// An empty available amount or an empty input gives the same zero-amount
					// message as an entered 0.
					Toast.makeText(this,"提前金额不能为0！",Toast.LENGTH_LONG).show();
				}
				break;
		}
	}


	private void getNotice() {
		CommitAPI.noticeList(mContext, 1, 10, new DialogCallback<LzyResponse<Map<String, List<NoticeBean>>>>(this) {
			@Override
			public void onSuccess(LzyResponse<Map<String, List<NoticeBean>>> lzyResponse, Call call, Response response) {
				// The notices sit under the list key of the response map; a null or empty list
				// leaves the banner untouched.
				List<NoticeBean> beanList = lzyResponse.data.get("list");
				if (!CollectionUtil.isEmpty(beanList)) {
					Toast.makeText(mContext,"拿到数据啦"+beanList.size(),Toast.LENGTH_LONG).show();
					notices.clear();
					// A single notice is copied three times so the banner has several entries to
					// rotate: one notice A becomes A, A, A. Two or more notices are used as given.
					if (beanList.size() == 1) {
						for (int i = 0; i < 3; i++) {
							notices.add(beanList.get(0));
						}
					} else {
						notices.addAll(beanList);
					}
				bannerAdapter = new NoticePointAdapter(notices);
					bannerView.setAdapter(bannerAdapter);
					bannerAdapter.setData(notices);
					bannerView.start();
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				Toast.makeText(mContext,"获取数据失败",Toast.LENGTH_LONG).show();
			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
	}

	@Override
	public void itemClick(View v) {
		// The row position comes from the clicked view's tag, which the list adapter has to set as
		// an Integer index into list.
		int position = (Integer) v.getTag();
		switch (v.getId()) {
			case R.id.changebutton:
				changeGold(list.get(position).getGoodsId());
				break;
		}
	}
	void getUserIntegral(Context context){
		UserAPI.integralNew(context, new DialogCallback<LzyResponse<UserPoin>>(this,false) {
			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
			}

			@Override
			public void onSuccess(LzyResponse<UserPoin> lzyResponse, Call call, Response response) {
				 UserPoin userPoin = lzyResponse.data;
				// Both balance fields come from the same UserPoin; gold is appended to an empty
				// string to turn it into text.
				top_value.setText(userPoin.getAvailable());
				cancashgold.setText(userPoin.getGold()+"");
				// The event goes to every registered subscriber, including updateUserPoint below,
				// which writes the same values again on the main thread.
				UpdateUserPoinEven poinEven = new UpdateUserPoinEven(userPoin);
				EventBus.getDefault().post(poinEven);
			}
		});

	}

	void getChangGlodList(Context context){
		UserAPI.exchangeGoldList(context, new DialogCallback<LzyResponse<Map<String, List<Point>>>>(this,false) {
			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
			}

			@Override
			public void onSuccess(LzyResponse<Map<String, List<Point>>> lzyResponse, Call call, Response response) {
				// Options arrive under the goldVoList key; the shared list is cleared and refilled
				// so the adapter's reference stays valid.
				List<Point> newList = lzyResponse.data.get("goldVoList");
				list.clear();
				list.addAll(newList);
				pointListAdapter.notifyDataSetChanged();
			}
		});


	}
	void changeGold(long goldId){
		UserAPI.exchangeGold(this, goldId, new DialogCallback<LzyResponse<String>>(this,false) {
			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// The failure message is shown after the callback's default error handling.
				Toast.makeText(PoinAndGoldActivity.this,"兑换失败！",Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
				// After a successful exchange, both the balances and the option list are requested
				// again, since an exchange changes both.
				Toast.makeText(PoinAndGoldActivity.this,"兑换成功！",Toast.LENGTH_LONG).show();
				//兑换成功，刷新数据
				getUserIntegral(PoinAndGoldActivity.this);
				getChangGlodList(PoinAndGoldActivity.this);
			}
		});




	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/**
		 * 逆注册
		 */
		EventBus.getDefault().unregister(this);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateUserPoint(UpdateUserPoinEven userPoinEven){
		top_value.setText(userPoinEven.getUserPoin().getAvailable());
		cancashgold.setText(userPoinEven.getUserPoin().getGold()+"");

	}
}
