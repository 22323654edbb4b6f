/*
 * Backs a list of items, each drawn as a row with a name, picture, participation button, price and
 * a live countdown to the item's abort time. getView reuses rows through the ViewHolder stored as
 * the row's tag and fills its views from the MbSnetchBean at that position. It then starts a
 * CountDownTimer that ticks each second until the abort time, and swaps the countdown panel for
 * the over panel when time runs out. Timers are kept in countDownCounters, keyed by the hash of
 * the row's hour view, so a recycled row cancels its earlier timer before it gets a new one.
 * cancelAllTimers cancels every stored timer.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbSnetchBean;
import com.jq.meihuishidai.util.DateHelper;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MbHotAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference
     * rather than copied.
     */
    List<MbSnetchBean> list = new ArrayList<MbSnetchBean>();
    Context context;
    LayoutInflater inflater;
    /**
     * Holds one timer per row view, keyed by the hashCode of that row's hour TextView. A recycled
     * row keeps its holder, so its key stays the same and each reuse replaces that row's earlier
     * timer.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public MbHotAdapter(List<MbSnetchBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        countDownCounters = new SparseArray<CountDownTimer>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A fresh row gets a new holder stored as its tag. A recycled row brings back its holder,
        // so every view below must be reset for the new position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mb_hot_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MbSnetchBean bean = list.get(position);
        String name = bean.getProductName();
        if (name != null && !name.equals("")) {
            viewHolder.productName.setText(name);
        } else {
            viewHolder.productName.setText("");
        }
        // With no picture, the pending load is cancelled and the image cleared, so a recycled row
        // neither keeps nor later receives the previous item's image.
        String pic = bean.getPic();
        if (pic != null && !pic.equals("")) {
            ImageLoader.getInstance().displayImage(pic, viewHolder.productiv, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.productiv);
            viewHolder.productiv.setImageDrawable(null);
        }
        // A positive isAttend selects the participated style and label. Otherwise the button shows
        // the snatch gold followed by a fixed label, and the double prints with its decimal part,
        // so 5.0 appears as "5.0" before the label.
        int attat = bean.getIsAttend();
        if (attat > 0) {
            viewHolder.treasure.setBackgroundResource(R.drawable.buttontype22);
            viewHolder.treasure.setText("已参与");
        } else {
            double price = bean.getSnatchGold();
            viewHolder.treasure.setBackgroundResource(R.drawable.buttonjianbian_16dpred);
            viewHolder.treasure.setText(price + "美币夺宝");
        }
        String proPrice = bean.getCostAmount();
        if (proPrice != null && !proPrice.equals("")) {
            viewHolder.price.setText("¥" + proPrice);
        }
        // A missing or empty abort time is replaced by a fixed timestamp in the same pattern, so
        // the parse below always gets a value.
        String time = bean.getAbortTime();
        if (time == null || time.equals("")) {
            time = "2019-09-03 23:59:00";
        }
        Date date = DateHelper.stringToDate(time, "yyyy-MM-dd HH:mm:ss");
        Date now = DateHelper.getCurrentDateWithFormat("yyyy-MM-dd HH:mm:ss");
        // l is the remaining time in milliseconds; zero or less means the deadline has already
        // passed.
        long l = date.getTime() - now.getTime();
        // When a cost is present, this later assignment decides the price text left on screen.
        String p = bean.getCostAmount();
        if (p != null && !p.equals("")) {
            viewHolder.price.setText("￥" + p);
        }

        // Cancels the timer this row view was running for its previous position before a new one
        // is chosen; otherwise that timer would keep writing its countdown into the reused views.
        CountDownTimer countDownTimer = countDownCounters.get(viewHolder.hour.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (l > 0) {
            viewHolder.viewtime.setVisibility(View.VISIBLE);
            viewHolder.overtime.setVisibility(View.GONE);
            countDownTimer = new CountDownTimer(l, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Splits the remaining time into whole hours, minutes within the hour and
                    // seconds within the minute. For example, 3,725,000 ms gives hour 1, min 62 -
                    // 60 = 2 and s 3725 - 3600 - 120 = 5. Hours do not wrap at 24, so a two-day
                    // wait shows 48.
                    long hour = millisUntilFinished / 3600000;
                    long min = millisUntilFinished / 60000 - hour * 60;
                    long s = millisUntilFinished / 1000 - hour * 60 * 60 - min * 60;
                    if (hour < 0) {
                        hour = 0;
                    }
                    if (min < 0) {
                        min = 0;
                    }
                    if (s < 0) {
                        s = 0;
                    }
                    viewHolder.hour.setText("" + hour);
                    viewHolder.minute.setText("" + min);
                    viewHolder.second.setText("" + s);
                }

                @Override
                public void onFinish() {
                    viewHolder.viewtime.setVisibility(View.GONE);
                    viewHolder.overtime.setVisibility(View.VISIBLE);
                }
            }.start();
            // Stored under the same key looked up above, so the next getView for this row view
            // finds this timer and cancels it.
            countDownCounters.put(viewHolder.hour.hashCode(), countDownTimer);
        } else {
            viewHolder.viewtime.setVisibility(View.GONE);
            viewHolder.overtime.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.hour)
        TextView hour;
        @Bind(R.id.minute)
        TextView minute;
        @Bind(R.id.second)
        TextView second;
        @Bind(R.id.num)
        TextView num;
        @Bind(R.id.productName)
        TextView productName;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.treasure)
        TextView treasure;
        @Bind(R.id.productiv)
        ImageView productiv;
        @Bind(R.id.viewtime)
        LinearLayout viewtime;
        @Bind(R.id.overtime)
        TextView overtime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Cancels each stored timer but leaves the entries in the array.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }

        int length = countDownCounters.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
}
