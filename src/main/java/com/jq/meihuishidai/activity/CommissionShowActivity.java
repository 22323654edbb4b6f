/*
 * Shows a commission earnings ranking for one of two periods, chosen with the monthcommission and
 * allcommission views. initView attaches the adapter to the shared list and requests the period
 * held in type. Each toggle click restyles both views when the period changes, stores the new type
 * and requests again. getShow's callback refills the list from the response, fills up to three
 * highlighted slots from its first entries, and notifies the adapter, which draws the full list
 * below them. On error the list is emptied.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.CommissionAdapter;
import com.jq.meihuishidai.api.IntegralAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.CommissionItemBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CommissionShowActivity extends BaseActivity {
    @Bind(R.id.monthcommission)
    TextView monthcommission;
    @Bind(R.id.allcommission)
    TextView allcommission;
    @Bind(R.id.commissionlist)
    ListView commissionlist;
    @Bind(R.id.secondiv)
    ImageView secondiv;
    @Bind(R.id.firstiv)
    ImageView firstiv;
    @Bind(R.id.thirdiv)
    ImageView thirdiv;
    @Bind(R.id.firstname)
    TextView firstname;
    @Bind(R.id.firstearning)
    TextView firstearning;
    @Bind(R.id.secondname)
    TextView secondname;
    @Bind(R.id.secondearning)
    TextView secondearning;
    @Bind(R.id.thirdname)
    TextView thirdname;
    @Bind(R.id.thirdearning)
    TextView thirdearning;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.firstlayout)
    LinearLayout firstlayout;
    @Bind(R.id.secondlayout)
    LinearLayout secondlayout;
    @Bind(R.id.thirdlayout)
    LinearLayout thirdlayout;
    /**
     * Built over the same list instance that getShow clears and refills, so notifyDataSetChanged
     * is enough to show each response.
     */
    CommissionAdapter adapter;
    int type = 1;//1当月；2累计
    List<CommissionItemBean> list = new ArrayList<CommissionItemBean>();

    @Override
    protected int getContentViewResId() {
        return R.layout.commissionshow;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        monthcommission.setOnClickListener(this);
        allcommission.setOnClickListener(this);
        adapter = new CommissionAdapter(CommissionShowActivity.this, list);
        commissionlist.setAdapter(adapter);
        // Loads the default period, 1, as soon as the views are bound.
        getShow(CommissionShowActivity.this, type);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.monthcommission:
                // The styles change only when the period actually switches, but clicking the
                // active toggle still reloads that period.
                if (type != 1) {
                    monthcommission.setBackgroundResource(R.drawable.button7half);
                    monthcommission.setTextColor(getResources().getColor(R.color.button_onclick));
                    allcommission.setBackgroundResource(R.drawable.button_little1half);
                    allcommission.setTextColor(getResources().getColor(R.color.white));
                }
                type = 1;
                getShow(CommissionShowActivity.this, type);
                break;
            case R.id.allcommission:
                // Selecting the cumulative period swaps the highlight: allcommission gets the
                // button_onclick color and monthcommission turns white.
                if (type != 2) {
                    monthcommission.setBackgroundResource(R.drawable.button_halfeft);
                    monthcommission.setTextColor(getResources().getColor(R.color.white));
                    allcommission.setBackgroundResource(R.drawable.button7left);
                    allcommission.setTextColor(getResources().getColor(R.color.button_onclick));
                }
                type = 2;
                getShow(CommissionShowActivity.this, type);
                break;
            default:
                break;
        }
    }

    /**
     * The type parameter shadows the field. Callers pass the field, which onClick has already
     * updated.
     */
    void getShow(Context context, int type) {
        IntegralAPI.commissionShow(context, type, new DialogCallback<LzyResponse<Map<String, List<CommissionItemBean>>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<CommissionItemBean>>> mapLzyResponse, Call call, Response response) {
                // If the key is missing, newlist is null, which leaves the list empty and all
                // three slots hidden.
                List<CommissionItemBean> newlist = mapLzyResponse.data.get("earningsRankingVoList");
                list.clear();
                // All slots are hidden first, so slots left over from a longer earlier response do
                // not linger; only the slots that get filled are shown again.
                firstlayout.setVisibility(View.INVISIBLE);
                secondlayout.setVisibility(View.INVISIBLE);
                thirdlayout.setVisibility(View.INVISIBLE);
                if (newlist != null && newlist.size() > 0) {
                    list.addAll(newlist);
                    // The number of slots filled is min(3, size). For example, 2 entries fill the
                    // first and second slots and leave the third hidden.
                    int lenth = 3;
                    if (list.size() < 3) {
                        lenth = list.size();
                    }
                    for (int i = 0; i < lenth; i++) {
                        CommissionItemBean commissionItemBean = list.get(i);
                        String urli = commissionItemBean.getImg();
                        // The current user from App is used only as the avatar fallback for an
                        // entry without an image.
                        UserBean user = App.getInstance().getUser_2();
                        String nickname = commissionItemBean.getNickname();
                        String earnings = commissionItemBean.getEarnings();
                        if (i == 0) {
                            firstlayout.setVisibility(View.VISIBLE);
                            // A null or empty nickname shows the placeholder text, and null or
                            // empty earnings show "0"; the other two slots follow the same rule.
                            if (nickname != null && !nickname.equals("")) {
                                firstname.setText(nickname);
                            } else {
                                firstname.setText("木有昵称");
                            }
                            if (earnings != null && !earnings.equals("")) {
                                firstearning.setText(earnings);
                            } else {
                                firstearning.setText("0");
                            }
                            // A null or empty image URL falls back to the current user's own icon.
                            if (urli != null && !urli.equals("")) {
                                ImageLoader.getInstance().displayImage(urli, firstiv, DisplayImageOptionsUtil.getDisplayRouImageOptions());

                            } else {
                                ImageLoader.getInstance().displayImage(user.icon, firstiv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
                            }
                        } else if (i == 1) {
                            secondlayout.setVisibility(View.VISIBLE);
                            if (nickname != null && !nickname.equals("")) {
                                secondname.setText(nickname);
                            } else {
                                secondname.setText("木有昵称");
                            }
                            if (earnings != null && !earnings.equals("")) {
                                secondearning.setText(earnings);
                            } else {
                                secondearning.setText("0");
                            }
                            if (urli != null && !urli.equals("")) {
                                ImageLoader.getInstance().displayImage(urli, secondiv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
                            } else {
                                // Reads the user again, with the same call already made at the top
                                // of this iteration.
                                user = App.getInstance().getUser_2();
                                ImageLoader.getInstance().displayImage(user.icon, secondiv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
                            }
                        } else if (i == 2) {
                            thirdlayout.setVisibility(View.VISIBLE);
                            if (nickname != null && !nickname.equals("")) {
                                thirdname.setText(nickname);
                            } else {
                                thirdname.setText("木有昵称");
                            }
                            if (earnings != null && !earnings.equals("")) {
                                thirdearning.setText(earnings);
                            } else {
                                thirdearning.setText("0");
                            }
                            if (urli != null && !urli.equals("")) {
                                ImageLoader.getInstance().displayImage(urli, thirdiv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
                            } else {
                                user = App.getInstance().getUser_2();
                                ImageLoader.getInstance().displayImage(user.icon, thirdiv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
                            }
                        }
                    }
                }
                // The list view is refreshed on every response, since the shared list always
                // changes.
                adapter.notifyDataSetChanged();
            }

            // On failure the ranking list is emptied, but the three slots keep whatever the last
            // successful response showed.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                list.clear();
                adapter.notifyDataSetChanged();
            }
        });

    }
}
