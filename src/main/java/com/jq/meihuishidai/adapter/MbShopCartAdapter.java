/*
 * Renders shopping-cart rows from a list of MbCartBean, recycling row views through a ViewHolder
 * kept in each view's tag. Each row shows name, spec, picture and quantity, plus a price whose
 * unit and badge depend on the bean's type. The plus and minus controls change the shown quantity
 * through changeNum and report the new number and position to OnClickNumberChanger. The checkbox
 * reports its state to OnCheckListener. The adapter never writes quantity or selection back to the
 * beans, so a listener must update them and refresh the adapter, or recycling restores the old
 * values.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbCartBean;
import com.jq.meihuishidai.bean.MbProductSpecBean;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

import java.util.List;

public class MbShopCartAdapter extends BaseAdapter {

    /**
     * Stored by reference from the constructor; getCount and getView read it directly, so edits by
     * the caller appear after notifyDataSetChanged.
     */
    List<MbCartBean> list;

    Context context;

    LayoutInflater inflater;

    /**
     * Both listeners are optional; getView checks each for null before calling it.
     */
    OnCheckListener onCheckListener;

    OnClickNumberChanger onClickNumberChanger;

    public OnClickNumberChanger getOnClickNumberChanger() {
        return onClickNumberChanger;
    }

    public void setOnClickNumberChanger(OnClickNumberChanger onClickNumberChanger) {
        this.onClickNumberChanger = onClickNumberChanger;
    }

    public MbShopCartAdapter(Context context, List<MbCartBean> list){
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        // The id is the bean's hashCode widened to long through a string, e.g. hash -5 gives id
        // -5; beans with equal hashCodes share an id.
        return Long.parseLong(list.get(position).hashCode() + "");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Inflating with a null parent ignores the layout root's params; recycled rows reuse the
        // holder stored in the tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.mb_shop_cart_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final MbCartBean bean = list.get(position);
        // A null or empty name still sets text, so a recycled row never keeps the previous item's
        // name.
        if(bean.getProductName() != null && !bean.getProductName().equals("")){
            holder.productname.setText(bean.getProductName());
        }else{
            holder.productname.setText("");
        }
        int type = bean.getType();
        // Unit label for type-0 prices comes from preferences, falling back to the built-in label
        // when unset or empty.
        String mbstring = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.MB_NAME);
        if(mbstring == null || mbstring.equals("")){
            mbstring = "美币";
        }

        // Type 0 shows the price with the preference unit and a fixed badge; any other type shows
        // the price in 元 and a badge with the coupon amount truncated toward zero, e.g. coupon
        // "12.9" shows 可抵12, and a null or empty coupon shows 可抵0.
        if(type==0){
            holder.price.setText(bean.getPrice() + mbstring);
            holder.changtext.setText("全额抵扣");
            holder.changtext.setBackgroundResource(R.drawable.buttontype7);
            holder.changtext.setTextColor(context.getResources().getColor(R.color.button_onclick));
        }else{
            double cp = 0;
            if(bean.getCouponPrice()!=null && bean.getCouponPrice().equals("")==false){
                // parseDouble throws on non-numeric text, so a non-empty couponPrice must be a
                // number.
                cp = Double.parseDouble(bean.getCouponPrice());
            }
            int cps = (int) cp;
            holder.price.setText(bean.getPrice() + "元");
            holder.changtext.setText("可抵" + cps);
            holder.changtext.setBackgroundResource(R.drawable.buttontype_bulewhite2);
            holder.changtext.setTextColor(context.getResources().getColor(R.color.button_blue));
        }

        if(bean.getPic() != null && !bean.getPic().equals("")){
            Glide.with(context).load(bean.getPic()).placeholder(R.mipmap.allmorentu).into(holder.productpic);
        }else{
            // Loading null still goes through Glide, so the placeholder replaces any picture left
            // from a recycled row.
            Glide.with(context).load((String) null).placeholder(R.mipmap.allmorentu).into(holder.productpic);
        }

        holder.numtext.setText(bean.getProductNums() + "");

        // Listeners are replaced on every bind so their closures capture this row's position and
        // holder rather than a recycled row's.
        holder.increasebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is derived from the text on screen, not from the bean, so repeated
                // taps before a refresh keep counting from the shown value.
                int num = changeNum(holder.numtext, true);
                holder.numtext.setText(num + "");
                if(onClickNumberChanger != null){
                    onClickNumberChanger.modefy(num, position, true);
                }
            }
        });


        holder.reducenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = changeNum(holder.numtext, false);
                holder.numtext.setText(num + "");
                if(onClickNumberChanger != null){
                    onClickNumberChanger.modefy(num, position, false);
                }
            }
        });

        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire checkChoose with the previous row's position.
        holder.checkbox.setOnCheckedChangeListener(null);
        if(bean.isIschoose()){
            holder.checkbox.setChecked(true);
        }else{
            holder.checkbox.setChecked(false);
        }
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(onCheckListener != null){
                    onCheckListener.checkChoose(holder.checkbox.isChecked(), position);
                }
            }
        });

        MbProductSpecBean psbean = bean.getGoldProductSpec();
        if(psbean!=null && psbean.getSpecName() != null){
            holder.specname.setText(psbean.getSpecName());
        }else {
            holder.specname.setText("");
        }

        return convertView;
    }

    /**
     * Parses the number shown in numtv and steps it by one, then clamps at 0: "3" plus gives 4,
     * "1" minus gives 0, "0" minus stays 0. Empty text yields 0 without stepping, and non-numeric
     * text makes Integer.valueOf throw.
     */
    int changeNum(TextView numtv, boolean isAdd){

        String n = numtv.getText().toString();
        int nt = 0;
        if(n != null && n.equals("") == false){
            nt = Integer.valueOf(n);
            if(isAdd){
                nt++;
            }else{
                nt--;
            }
        }
        if(nt<0){
            nt = 0;
        }
        return nt;
    }

    public OnCheckListener getOnCheckListener() {
        return onCheckListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /**
     * Called with the checkbox's new state and the row position whenever the checkbox changes
     * after the row is bound.
     */
    public static interface OnCheckListener{
        void checkChoose(boolean ischeck, int position);
    }

    /**
     * Receives the already clamped count, the row position and whether the tap was plus; a minus
     * tap at 0 still reports 0.
     */
    public static interface OnClickNumberChanger{
        void modefy(int num, int positon, boolean isadd);
    }


    static class ViewHolder{

        @Bind(R.id.checkbox)
        CheckBox checkbox;

        @Bind(R.id.productpic)
        ImageView productpic;

        @Bind(R.id.productname)
        TextView productname;

        @Bind(R.id.specname)
        TextView specname;

        @Bind(R.id.price)
        TextView price;

        @Bind(R.id.reducenum)
        TextView reducenum;

        @Bind(R.id.numtext)
        TextView numtext;

        @Bind(R.id.increasebtn)
        TextView increasebtn;

        @Bind(R.id.changtext)
        TextView changtext;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }

    }



}
