/*
 * Shows up to six wheels (year, month, day, hour, minute, second) and converts between their
 * selected indices and a Calendar. Every setTime variant ends in setTime(Calendar), which passes
 * year, month and day to changeTime and sets the time wheels directly; getCalendar reads all six
 * wheels back, and getTime and getTextStr build on it. Year and month changes go through listeners
 * that call changeTime, which keeps the day range matched to the month and, in limit mode, trims
 * years and months. Both flags are read during setTime, so they must be set before the time.
 */
package com.jq.meihuishidai.widget.spinnerwheel.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.widget.spinnerwheel.AbstractWheel;
import com.jq.meihuishidai.widget.spinnerwheel.OnWheelChangedListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimePicker extends LinearLayout {

    // 1 标准格式 1980-8-9// 2 不需要年 8-9 // 3 不需要日 // 4 时间
    // //5 不要秒 6 年月日时分 7 年月日时分秒 8月日,时分
    public static final int DATE_PICKER = 1, DATE_PICKER_NO_YEAR = 2,
            DATE_PICKER_NO_DAY = 3, TIME_PICKER = 4, TIME_PICKER_NO_SECOND = 5,
            DATE_TIME_PICKER = 6, DATE_TIME_PICKER_FULL = 7, DATE_TIME_PICKER_MDHM = 8;
    private Context mContext;

    public DateTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public DateTimePicker(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Field initializers have already run when a constructor reaches this method, so the two
     * change listeners declared further down are non-null when attached here; the day wheel starts
     * with 31 rows until changeTime narrows it.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_date_time_picker, this);
        yearWheel = (AbstractWheel) view.findViewById(R.id.year);
        yearWheel.setVisibleItems(5);
        yearAdapter = new YearArrayAdapter(mContext, START_YEAR, END_YEAR);
        yearWheel.setViewAdapter(yearAdapter);
        monthWheel = (AbstractWheel) view.findViewById(R.id.month);
        monthWheel.setVisibleItems(5);
        monthAdapter = new MonthArrayAdapter(mContext, 1, 12);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel = (AbstractWheel) view.findViewById(R.id.day);
        dayWheel.setVisibleItems(5);
        dayAdapter = new DayArrayAdapter(mContext, 1, 31);
        dayWheel.setViewAdapter(dayAdapter);
        hourWheel = (AbstractWheel) view.findViewById(R.id.hour);
        hourWheel.setVisibleItems(5);
        hourAdapter = new TimeArrayAdapter(mContext, 0, 23, "时");
        hourWheel.setViewAdapter(hourAdapter);
        minusWheel = (AbstractWheel) view.findViewById(R.id.minus);
        minusWheel.setVisibleItems(5);
        minusAdapter = new TimeArrayAdapter(mContext, 0, 59, "分");
        minusWheel.setViewAdapter(minusAdapter);
        // Built here but attached to the minute wheel only by setTime in ten-minute mode; until
        // then the minute wheel uses the 0 to 59 adapter.
        tenMinusArrayAdapter = new TenMinusArrayAdapter(mContext);
        secondWheel = (AbstractWheel) view.findViewById(R.id.second);
        secondWheel.setVisibleItems(5);
        secondAdapter = new TimeArrayAdapter(mContext, 0, 59, "秒");
        secondWheel.setViewAdapter(secondAdapter);
        // Only year and month are observed because they alone change the day count; the other
        // wheels are just read back by getCalendar.
        yearWheel.addChangingListener(yearWheelChangedListener);
        monthWheel.addChangingListener(monthWheelChangedListener);

        // Both flags are still false here, so callers wanting ten-minute or limit mode must set
        // them and call setTime again.
        setTime(Calendar.getInstance());
    }

    /**
     * Public and static, so changing them affects year adapters built by pickers created
     * afterwards; limit mode replaces this range with the last three years.
     */
    public static int START_YEAR = 1900, END_YEAR = 2100;
    private AbstractWheel yearWheel;
    private YearArrayAdapter yearAdapter;
    private AbstractWheel monthWheel;
    private MonthArrayAdapter monthAdapter;
    private AbstractWheel dayWheel;
    private DayArrayAdapter dayAdapter;
    private AbstractWheel hourWheel;
    private TimeArrayAdapter hourAdapter;

    private AbstractWheel minusWheel;
    private TimeArrayAdapter minusAdapter;
    private TenMinusArrayAdapter tenMinusArrayAdapter;

    private AbstractWheel secondWheel;
    private TimeArrayAdapter secondAdapter;
    /**
     * Month numbers as strings; changeTime looks up String.valueOf(month), so 9 matches "9" in
     * months_little, and a month in neither list is treated as February.
     */
    public static String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
    public static String[] months_little = {"4", "6", "9", "11"};

    final List<String> list_big = Arrays.asList(months_big);
    final List<String> list_little = Arrays.asList(months_little);

    /**
     * 根据类型设置显示哪些滚轮
     *
     * @param type 选择器类型
     */
    public void configDateTimePicker(int type) {
        if (type == DATE_PICKER) {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
            hourWheel.setVisibility(View.GONE);
            minusWheel.setVisibility(View.GONE);
            secondWheel.setVisibility(View.GONE);
        } else if (type == DATE_PICKER_NO_YEAR) {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
            hourWheel.setVisibility(View.GONE);
            minusWheel.setVisibility(View.GONE);
            secondWheel.setVisibility(View.GONE);
        } else if (type == DATE_PICKER_NO_DAY) {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.GONE);
            hourWheel.setVisibility(View.GONE);
            minusWheel.setVisibility(View.GONE);
            secondWheel.setVisibility(View.GONE);
        } else if (type == TIME_PICKER) {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
            hourWheel.setVisibility(View.VISIBLE);
            minusWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibility(View.VISIBLE);
        } else if (type == TIME_PICKER_NO_SECOND) {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
            hourWheel.setVisibility(View.VISIBLE);
            minusWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibility(View.GONE);
        } else if (type == DATE_TIME_PICKER) {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
            hourWheel.setVisibility(View.VISIBLE);
            minusWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibility(View.GONE);
        } else if (type == DATE_TIME_PICKER_FULL) {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
            hourWheel.setVisibility(View.VISIBLE);
            minusWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibility(View.VISIBLE);
        } else if (type == DATE_TIME_PICKER_MDHM) {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
            hourWheel.setVisibility(View.VISIBLE);
            minusWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibility(View.GONE);
        } else {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
            hourWheel.setVisibility(View.VISIBLE);
            minusWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibility(View.VISIBLE);
        }

    }

    public void setTime(Calendar cal) {
        if (cal != null) {
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minus = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            // Calendar months are zero-based while changeTime takes 1 to 12; the hour needs no
            // offset because the hour adapter starts at 0, so hour 14 is index 14.
            changeTime(year, month + 1, day);
            hourWheel.setCurrentItem(hour);
            // In ten-minute mode the minute wheel switches to the six-row adapter and the minute
            // is truncated to its block, so 37 selects index 3, shown as 30.
            if (isTenMinusSpan) {
                minusWheel.setViewAdapter(tenMinusArrayAdapter);
                minus = minus / 10;
            }
            minusWheel.setCurrentItem(minus);
            secondWheel.setCurrentItem(second);
        }
    }

    /**
     * Month and day indices convert with +1 because both adapters begin at 1.
     */
    private OnWheelChangedListener yearWheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            int year = yearAdapter.getYearByIndex(newValue);
            int month = monthWheel.getCurrentItem() + 1;
            int day = dayWheel.getCurrentItem() + 1;

            changeTime(year, month, day);
        }
    };

    /**
     * Switching to February with day 31 selected ends with the day clamped to 28 or 29 by
     * changeTime.
     */
    private OnWheelChangedListener monthWheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            int month = newValue + 1;
            int year = yearAdapter.getYearByIndex(yearWheel.getCurrentItem());
            int day = dayWheel.getCurrentItem() + 1;
            Logger.d("OnWheelChangedListener==>" + month + "," + year + "," + day);
            changeTime(year, month, day);
        }
    };

    /**
     * Takes a 1-based month and day, rebuilds an adapter only when its end differs from the one
     * needed, then selects year, month and day, with the day clamped to the month length.
     */
    private void changeTime(int year, int month, int day) {
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        int currMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Limit mode: years run from two before the current year to the current year, and the
        // current year offers months only up to the current month.
        if (isLimit) {
            if (yearAdapter.getEndYear() != currYear) {
                yearAdapter = new YearArrayAdapter(mContext, currYear - 2,
                        currYear);
                yearWheel.setViewAdapter(yearAdapter);
            }
            if (year == currYear) {
                if (monthAdapter.getEndMonth() != currMonth) {
                    monthAdapter = new MonthArrayAdapter(mContext, 1, currMonth);
                    monthWheel.setViewAdapter(monthAdapter);
                }
            } else {
                if (monthAdapter.getEndMonth() != 12) {
                    monthAdapter = new MonthArrayAdapter(mContext, 1, 12);
                    monthWheel.setViewAdapter(monthAdapter);
                }
            }
        }
        // Only reachable when the month adapter ends before 12, as limit mode sets up; choosing 9
        // when the current month is 5 selects index 4 and continues with month 5.
        if (month > monthAdapter.getEndMonth()) {
            monthWheel.setCurrentItem(currMonth - 1);
            month = currMonth;
        } else {
            monthWheel.setCurrentItem(month - 1);// 滚轮下标从0开始
        }

        // The index is the offset from the adapter's first year, so that year maps to index 0.
        yearWheel.setCurrentItem(year - yearAdapter.getBeginYear());

        int days;
        // In the current month under limit mode the day wheel ends at today, so later days cannot
        // be picked.
        if (isLimit && year == currYear && month == currMonth) {
            days = currDay;
        } else {
            if (list_big.contains(String.valueOf(month))) {
                days = 31;
            } else if (list_little.contains(String.valueOf(month))) {
                days = 30;
            } else {
                // Leap rule: divisible by 4 but not by 100, or divisible by 400, gives 29 days; a
                // year divisible by 100 but not 400 gets 28.
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    days = 29;
                } else {
                    days = 28;
                }
            }
        }
        if (dayAdapter.getEndDay() != days) {
            dayAdapter = new DayArrayAdapter(mContext, 1, days);
            dayWheel.setViewAdapter(dayAdapter);
        }
        // A day past the month's end falls back to the last day, e.g. day 31 in a 30-day month
        // selects index 29.
        if (day <= days) {
            dayWheel.setCurrentItem(day - 1);
        } else {
            dayWheel.setCurrentItem(days - 1);
        }
    }

    private boolean isTenMinusSpan = false;

    public boolean isTenMinusSpan() {
        return isTenMinusSpan;
    }

    public void setIsTenMinusSpan(boolean tenMinusSpan) {
        this.isTenMinusSpan = tenMinusSpan;
    }

    private boolean isLimit = false;

    public void setLimit(boolean b) {
        this.isLimit = b;
    }

    /**
     * 获取日历对象
     */
    public Calendar getCalendar() {
        // The month index goes in unchanged because Calendar also counts months from 0, while the
        // day is index + 1. Hidden wheels are read too, so a time-only picker still returns the
        // date its hidden wheels hold.
        Calendar c = Calendar.getInstance();
        if (isTenMinusSpan) {
            c.set(yearAdapter.getYearByIndex(yearWheel.getCurrentItem()),
                    monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1,
                    hourWheel.getCurrentItem(), minusWheel.getCurrentItem() * 10,
                    secondWheel.getCurrentItem());
        } else {
            c.set(yearAdapter.getYearByIndex(yearWheel.getCurrentItem()),
                    monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1,
                    hourWheel.getCurrentItem(), minusWheel.getCurrentItem(),
                    secondWheel.getCurrentItem());
        }
        // Calendar.getInstance carries the current milliseconds, which set leaves untouched, so
        // they are cleared to make the result depend only on the wheels.
        c.set(Calendar.MILLISECOND, 0);// 毫秒数为0
        return c;
    }

    /**
     * 设置参数为时间
     *
     * @param date 格式为yyyy-MM-dd HH:mm:ss
     */
    public void setTime(String date) {
        setTime(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * An unparseable string falls back to the current time after printing the stack trace.
     */
    public void setTime(String date, String format) {
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        Date d;
        try {
            d = format1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            d = new Date();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        setTime(cal);
    }

    public void setTime(long millis) {
        Date d = new Date(millis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        setTime(cal);
    }


    public long getTime() {
        return getCalendar().getTimeInMillis();
    }

    public String getTextStr() {
        Calendar c = getCalendar();
        return getFormatTime(c);
    }

    /**
     * Gives year-MM-dd HH:mm:ss with every field but the year padded to two digits, so month index
     * 2 and minute 5 appear as 03 and 05.
     */
    private String getFormatTime(Calendar c) {
        String text;
        DecimalFormat decimal = new DecimalFormat("00");
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minus = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        text = year + "-" + decimal.format(month + 1) + "-"
                + decimal.format(day) + " " + decimal.format(hour) + ":"
                + decimal.format(minus) + ":" + decimal.format(second);
        return text;
    }
}
