/*
 * Wraps a DateTimePicker in a full-width dialog pinned to the bottom of the screen. The factories
 * store time, pattern, picker type and the ten-minute and limit flags in the arguments Bundle.
 * onCreateDialog reads them back and sets the flags before the time, so setTime and changeTime see
 * them, then chooses the visible wheels. Cancel dismisses; confirm passes the picked time in
 * milliseconds to the listener.
 */
package com.jq.meihuishidai.widget.spinnerwheel.custom;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.ScreenHelper;

import java.util.Calendar;

public class DateTimePickerDialog extends DialogFragment{
	public static final String TAG = DateTimePickerDialog.class.getSimpleName(); //调试标签
	/**
	 * The framework recreates fragments through a public no-argument constructor, so settings
	 * travel in the arguments, not in constructor parameters.
	 */
	public DateTimePickerDialog(){}
	public static DateTimePickerDialog getInstance(){
		return new DateTimePickerDialog();
	}
	public static DateTimePickerDialog getInstance(String time,String format ,int type){
		DateTimePickerDialog instance = new DateTimePickerDialog();
		Bundle args = new Bundle();
		args.putString("time", time);
		args.putString("parten", format);
		args.putInt("type", type);
		instance.setArguments(args);
		return instance ;
	}

	public static DateTimePickerDialog getInstance(String time,String format ,int type,boolean isTen ,boolean isLimit){
		DateTimePickerDialog instance = new DateTimePickerDialog();
		Bundle args = new Bundle();
		args.putString("time", time);
		args.putString("parten", format);
		args.putInt("type", type);
		args.putBoolean("isTen", isTen);
		args.putBoolean("isLimit", isLimit);
		instance.setArguments(args);
		return instance ;
	}

	public interface OnDateTimePickerListener{
		void onDateTimePicked(long timeInMillis);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getInstance() with no parameters sets no arguments, so an empty Bundle is used and every
		// value takes its default: type 0 shows all wheels, and a missing time means now.
		Bundle args = getArguments();
		if(args == null){
			args = new Bundle();
		}
		int type = args.getInt("type",0);
		String time = args.getString("time");
		String format = args.getString("parten");
		boolean isTenMinus = args.getBoolean("isTen",false);
		boolean isLimit = args.getBoolean("isLimit",false);

		Dialog dialog = new Dialog(getActivity(),R.style.DateTimePickDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_time_picker, null);
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(true);
		final DateTimePicker picker = (DateTimePicker) root.findViewById(R.id.picker);
		picker.setIsTenMinusSpan(isTenMinus);
		picker.setLimit(isLimit);
		if(!TextUtils.isEmpty(time)){
			picker.setTime(time,format);
		}else{
			picker.setTime(Calendar.getInstance());
		}
		picker.configDateTimePicker(type);

		TextView txvCancel = (TextView) root.findViewById(R.id.txv_cancel);
		txvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		TextView txvSure = (TextView) root.findViewById(R.id.txv_sure);
		txvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				picker.getTextStr();
				if(listener!=null){
					listener.onDateTimePicked(picker.getTime());
				}
			}
		});
		Window dialogWindow = dialog.getWindow(); 
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Height is 200 dip passed through ScreenHelper.dip2px; the width matches the parent.
		lp.height = ScreenHelper.dip2px(getActivity(),200.0F); 
		dialogWindow.setAttributes(lp);
		return dialog ;
	}
	/**
	 * Kept only in this field, not in the arguments, so a fragment recreated by the framework has
	 * no listener until setListener is called again.
	 */
	public OnDateTimePickerListener listener;
	public void setListener(OnDateTimePickerListener listener) {
		this.listener = listener;
	}

	public static int getScreenHeight(Context context){
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
