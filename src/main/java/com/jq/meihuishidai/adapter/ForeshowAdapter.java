/*
 * Shows a list of goods rows, each with an image, prices, a description, a quantity and an
 * activity button whose icon, colors and text follow activity_state. getView reuses rows through
 * ViewHolder. For a not-started item with seconds left in time, it attaches a ticking countdown to
 * that button through the shared CountDownTask. Started and ended items cancel any countdown that
 * a recycled button still carries. Countdowns only appear after setCountDownTask supplies a task,
 * and start runs a background thread that lowers each not-started item's time by one every second.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.extend.AlibcTradeExtend;
import com.jq.meihuishidai.util.Objects;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import io.github.quatenex.countdown.CountDownTask;
import io.github.quatenex.countdown.CountDownTimers;

public class ForeshowAdapter extends BaseAbsAdapter<GoodsBean> {

    /**
     * Shared by all rows; while it is null, both countdown helpers do nothing.
     */
    private CountDownTask mCountDownTask;
    private AlibcTradeExtend alibcTradeExtend = new AlibcTradeExtend();
    /**
     * Set by the thread from start after each one-second pass to the number of not-started items
     * whose time equals 1; the thread stops once this equals the list size.
     */
    public int result;//结果

    public ForeshowAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows keep the previous item's state, so each branch below overwrites or cancels
        // what an earlier item set.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_foreshow_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);// 给主布局注册自适应工具
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsBean item = getItem(position);
        //给原价加删除线
        holder.originalPriceTv.getPaint().setFlags(holder.originalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(mContext).load(item.goods_img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);

        //跟据状态初始化页面
        if (item.activity_state == 2) {//结束

            holder.secIv.setImageResource(R.mipmap.ic_overdue_sec);
            holder.secLayout.setBackgroundColor(Color.parseColor("#767678"));
            holder.activityDescriptionTv.setBackgroundColor(Color.parseColor("#767678"));
            // Cancelling before setting the text stops a countdown left by an earlier item from
            // overwriting this label on its next tick.
            cancelCountDown(position, item, holder.activityDescriptionTv);
            holder.activityDescriptionTv.setText("活动结束");

        } else if (item.activity_state == 1) {//开始

            holder.secIv.setImageResource(R.mipmap.ic_fkqgz);
            holder.secLayout.setBackgroundColor(Color.parseColor("#FC3381"));
            holder.secLayout.getBackground().setAlpha(192);
            holder.activityDescriptionTv.setBackgroundColor(Color.parseColor("#FC3381"));
            cancelCountDown(position, item, holder.activityDescriptionTv);
            holder.activityDescriptionTv.setText("活动已开始");

        } else if (item.activity_state == 0) {//未开始

            holder.secIv.setImageResource(R.mipmap.ic_fkqgz);
            holder.secLayout.setBackgroundColor(Color.parseColor("#FC3381"));
            holder.secLayout.getBackground().setAlpha(192);
            holder.activityDescriptionTv.setBackgroundColor(Color.parseColor("#FC3381"));
            // time holds remaining seconds: 90 starts a 90-second countdown shown as mm:ss, while
            // 0 or less only cancels and sets no text.
            if (item.time > 0) {
                startCountDown(position, item, holder.activityDescriptionTv);
            } else {
                cancelCountDown(position, item, holder.activityDescriptionTv);
            }

        }

        holder.nameTv.setText(item.goods_name);
        holder.priceTv.setText("¥" + item.price);
        holder.originalPriceTv.setText("¥" + item.goods_price);
        holder.descTv.setText(item.goods_desc);
        // A null or empty num clears the count instead of keeping the previous item's quantity.
        if (!TextUtils.isEmpty(item.num)) {
            holder.mountTv.setText("x" + item.num);
        } else {
            holder.mountTv.setText("");
        }
        holder.mannerTv.setText("from" + item.way);
        //活动说明点击事件
        holder.activityDescriptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(item.url)) {
                    ToastUtils.showShortToast(mContext, "URL已经失效");
                } else {
                    alibcTradeExtend.showByH5((MainActivity) mContext, item.url, item.activity_id);
                }

            }
        });


        return convertView;
    }

    /**
     * 取消倒计时
     *
     * @param position
     * @param countDownInfo
     * @param activityDescriptionTv
     */
    private void cancelCountDown(final int position, final GoodsBean countDownInfo, final TextView activityDescriptionTv) {
        // Java picks this overload over the View one because getView passes a TextView. It only
        // detaches the countdown, so callers set the text afterwards.
        if (mCountDownTask != null) {
            mCountDownTask.cancel(activityDescriptionTv);
        }

    }

    /**
     * 开始倒计时
     *
     * @param position
     * @param countDownInfo
     * @param activityDescriptionTv
     */
    private void startCountDown(final int position, final GoodsBean countDownInfo, final TextView activityDescriptionTv) {

        if (mCountDownTask != null) {
            // time is in seconds. For 3725, the deadline is the elapsed-realtime clock now plus
            // 3,725,000 ms, with a tick every 1000 ms.
            long millisInFuture = countDownInfo.time * 1000;
            mCountDownTask.until(activityDescriptionTv, CountDownTask.elapsedRealtime() + millisInFuture, 1000L,
                    new CountDownTimers.OnCountDownListener() {
                        // Each tick shows the whole seconds left via secToTime; for example,
                        // 3,725,000 ms left shows 01:02:05.
                        @Override
                        public void onTick(View view, long millisUntilFinished) {
                            ((TextView) view).setText("活动倒计时：" + secToTime(Integer.valueOf(String.valueOf(millisUntilFinished / 1000))));
                        }

                        // At the deadline the button shows the ended text, though the item's
                        // activity_state is not changed.
                        @Override
                        public void onFinish(View view) {

                            ((TextView) view).setText("活动结束");
                        }
                    });
        }
    }


    /**
     * 取消倒计时并重置View中的文本
     *
     * @param position
     * @param countDownInfo
     * @param view
     */
    private void cancelCountDown(final int position, final GoodsBean countDownInfo, View view) {
        if (mCountDownTask != null) {
            mCountDownTask.cancel(view);
        }
        TextView textView1 = (TextView) view.findViewById(android.R.id.text1);
        textView1.setText(String.valueOf(position));
        TextView textView2 = (TextView) view.findViewById(android.R.id.text2);
        textView2.setText(null);
    }

    static class ViewHolder {
        @Bind(R.id.picture_iv)
        ImageView pictureIv;//商品图片
        @Bind(R.id.sec_iv)
        ImageView secIv;//秒图标
        @Bind(R.id.price_tv)
        TextView priceTv;//现价
        @Bind(R.id.name_tv)
        TextView nameTv;//商品名
        @Bind(R.id.original_price_tv)
        TextView originalPriceTv;//原价
        @Bind(R.id.status_tv)
        TextView statusTv;//状态
        @Bind(R.id.sec_layout)
        LinearLayout secLayout;//秒图标布局
        @Bind(R.id.desc_tv)
        TextView descTv;//返回描述
        @Bind(R.id.manner_tv)
        TextView mannerTv;//返回方式
        @Bind(R.id.mount_tv)
        TextView mountTv;//数量
        @Bind(R.id.activity_description_tv)
        TextView activityDescriptionTv;//点击可以去活动说明

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The task is replaced and the list redrawn only when Objects.equals reports a different task,
     * so rows bound earlier then start their countdowns with it.
     */
    public void setCountDownTask(CountDownTask countDownTask) {
        if (!Objects.equals(mCountDownTask, countDownTask)) {
            mCountDownTask = countDownTask;
            notifyDataSetChanged();
        }
    }

    /**
     * 秒转化为时分秒
     *
     * @param time
     * @return
     */
    public static String secToTime(int time) {
        // Under 60 minutes the result is mm:ss, otherwise hh:mm:ss. For example, 125 gives 02:05.
        // For 3725, minute is 62, hence hour 1, minute 2 and second 3725 - 3600 - 120 = 5, giving
        // 01:02:05. Zero or less gives 00:00.
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 时分秒为两位数时
     *
     * @param i
     * @return
     */
    public static String unitFormat(int i) {
        // Pads 0 to 9 with a leading zero, so 7 becomes 07; 10 and above, and negatives, are
        // printed unchanged.
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    private Thread thread;

    public void start() {
        // Interrupting the previous thread makes its sleep throw InterruptedException, on which
        // that thread returns.
        if (thread != null) {
            thread.interrupt();
        }
        thread = new Thread() {

            @Override
            public void run() {
                while (true) {
                    // 循环
                    try {

                        // The loop runs only while data exists and result differs from the size,
                        // so with an empty list and result 0 the thread returns at once.
                        if (mDataSource != null && result != mDataSource.size()) {

                            sleep(1000);

                            // result is recounted from zero on each pass. A not-started item at
                            // time 1 is counted and left at 1, larger times drop by one, and time
                            // 0 or other states are skipped. For example, times 3 and 1 become 2
                            // and 1, with result 1.
                            result = 0;
                            for (GoodsBean info : mDataSource) {
                                if (info.activity_state == 0 && info.time != 0) {
                                    if (info.time == 1) {
                                        result++;
                                    } else {
                                        // The lowered time is what startCountDown reads the next
                                        // time this row is bound; the thread itself does not
                                        // redraw the list.
                                        info.time = info.time - 1;
                                    }
                                }

                            }

                        } else {
                            return;
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }

        };
        thread.start();
    }

}
