/*
 * Feeds action-center rows into a list: each row shows a title and a claim label whose text and
 * color follow the item's has_get and finished flags. Tapping the label of a finished, unclaimed
 * item either asks for phone binding through an EventBus event or sends the claim request. On
 * success the item is marked claimed locally, the list is redrawn and an integral-update event is
 * posted.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.ActionCenterBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.BindPhoneEven;
import com.jq.meihuishidai.evenbus.UpdateIntegralEven;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ActionCenterAdapter extends BaseAbsAdapter<ActionCenterBean> {


    public ActionCenterAdapter(Context context) {
        super(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled: a new row is inflated, bound, tagged with its holder and scaled by
        // AutoUtils once; a reused row just reads its holder back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_action_center_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ActionCenterBean item = getItem(position);
        holder.titleTv.setText(item.title);
        // has_get wins over finished: a claimed item shows the claimed label whatever finished
        // holds; finished 0 shows the grey not-done label, finished 1 the pink claim label.
        if (item.has_get == 1) {
            holder.getTv.setText("已领取");
            holder.getTv.setTextColor(Color.parseColor("#ff2c80"));
        } else if (item.finished == 0) {
            holder.getTv.setText("未完成");
            holder.getTv.setTextColor(Color.parseColor("#666666"));
        } else if (item.finished == 1) {
            holder.getTv.setText("领取");
            holder.getTv.setTextColor(Color.parseColor("#ff2c80"));
        }
        holder.getTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a finished, unclaimed item reacts; taps on claimed or unfinished rows do
                // nothing.
                if (item.has_get != 1 && item.finished == 1) {
                    String phone = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.PHONE);
                    // For item id "101", an empty stored phone number posts BindPhoneEven instead
                    // of sending the claim.
                    if ("101".equals(item.usr_act_id) && StringUtils.isEmpty(phone)) {
                        EventBus.getDefault().post(new BindPhoneEven());
                    } else {
                        // mContext must be an Activity here, because it is cast for the dialog
                        // callback.
                        UserAPI.activitygGet(mContext, item.usr_act_id, new DialogCallback<LzyResponse<Map<String, Object>>>((Activity) mContext, false) {

                            @Override
                            public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                                // Setting has_get before redrawing makes the row show the claimed
                                // label and ignore further taps.
                                item.has_get = 1;
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new UpdateIntegralEven());

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                    }
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.get_tv)
        TextView getTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
