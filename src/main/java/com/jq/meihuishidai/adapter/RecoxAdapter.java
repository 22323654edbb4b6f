/*
 * Binds a list of ProductBean items into product rows showing a picture, a Tmall or Taobao badge,
 * a title, the price, sales, a coupon and a reward. getView reuses recycled rows through a
 * ViewHolder kept in each view's tag. Each newly inflated row is sized once from the hosting
 * Activity's screen width via setLayoutSize. Every field branch writes a value or a visibility in
 * both cases, so a recycled row never keeps text from the item it showed before.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecoxAdapter extends BaseAdapter {

    /**
     * The adapter holds the caller's list reference rather than a copy, and getCount, getItem and
     * getView all read it directly.
     */
    List<ProductBean> list;
    Context context;
    LayoutInflater inflater;
    /**
     * Must be the Activity whose window shows the list, since setLayoutSize reads the display
     * metrics from it.
     */
    Activity activity;

    public RecoxAdapter(List<ProductBean> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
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
        // The id comes from the bean's hashCode, not from its position.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once. Later binds of a recycled
        // row take the holder back from the tag instead of calling findViewById again.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.recomandx_list_item,null);
            viewHolder.mylayout= (LinearLayout) convertView.findViewById(R.id.myLinearlayout);
            viewHolder.iv= (ImageView) convertView.findViewById(R.id.productiv);
            viewHolder.isTamall= (TextView) convertView.findViewById(R.id.product_isTimall);
            viewHolder.shortTittle= (TextView) convertView.findViewById(R.id.shorttitle);
            viewHolder.textprice= (TextView) convertView.findViewById(R.id.productprice);
            viewHolder.sales= (TextView) convertView.findViewById(R.id.salestext);
            viewHolder.coupous= (TextView) convertView.findViewById(R.id.mycoupous);
            viewHolder.reward= (TextView) convertView.findViewById(R.id.myReward);
            // Sizing happens only here, for new rows; recycled rows keep the size they got when
            // they were inflated.
            setLayoutSize(viewHolder.mylayout,viewHolder.iv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

            ProductBean bean=list.get(position);
            if (null!=bean){
                String picurl=bean.getPic();
                // With a null or empty URL, any pending load is cancelled and the image is cleared.
                if (picurl!=null&&!picurl.equals("")){
                    ImageLoader.getInstance().displayImage(picurl,viewHolder.iv, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
                }else{
                    ImageLoader.getInstance().cancelDisplayTask(viewHolder.iv);
                    viewHolder.iv.setImageDrawable(null);
                }
                Integer type=bean.getIs_tmall();
                // A null is_tmall, or any value other than 1, falls to the Taobao badge.
                if (type!=null&&type==1){
                    viewHolder.isTamall.setBackgroundResource(R.drawable.button_tamall);
                    viewHolder.isTamall.setText("天猫");
                }else{
                    viewHolder.isTamall.setBackgroundResource(R.drawable.button_tabao);
                    viewHolder.isTamall.setText("淘宝");
                }
                String title=bean.getShort_title();
                // A missing or empty short title falls back to the full product name.
                if (title!=null&&!title.equals("")){
                    viewHolder.shortTittle.setText(title);
                }else{
                    viewHolder.shortTittle.setText(bean.getProduct_name());
                }
                // A null price becomes the empty string, which clears the price text below instead
                // of showing a bare currency sign.
                String price=bean.getPrice_after_coupons()==null?"":String.valueOf(bean.getPrice_after_coupons());
                if (price!=null&&!price.equals("")){
                    viewHolder.textprice.setText("¥"+price);
                }else{
                    viewHolder.textprice.setText("");
                }
                String sales=bean.getSales()==null?"":String.valueOf(bean.getSales());
                if (sales!=null&&!sales.equals("")){
                    viewHolder.sales.setText("已销"+sales+"件");
                }else{
                    viewHolder.sales.setText("");
                }
                double coup= 0;

                // The coupon amount is truncated to whole units: 5.8 shows as "券5元", while 0.6
                // becomes 0 and hides the coupon label.
                if (bean.getPrice_coupons()!=null&&!bean.getPrice_coupons().equals("")){
                    coup=bean.getPrice_coupons();
                }
                int couponDou=(int)coup;
                if (couponDou>0){
                    viewHolder.coupous.setText("券"+couponDou+"元");
                    viewHolder.coupous.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.coupous.setVisibility(View.GONE);
                }

                String myRew=bean.getReward()==null?"":String.valueOf(bean.getReward());
                // The reward label is hidden when the reward is missing or its text is exactly
                // "0".
                if (myRew != null && !myRew.equals("") && !myRew.equals("0")) {
                    viewHolder.reward.setText("收益¥" + myRew);
                    viewHolder.reward.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.reward.setVisibility(View.GONE);
                }
            }
        return convertView;
    }
    /**
     * Takes half the screen width in pixels and shrinks it by 30. On a 1080-pixel-wide screen that
     * gives 540, so the image becomes a 510 by 510 square and the row becomes 510 wide, with
     * wrapped height and 30 pixels of bottom padding.
     */
    void setLayoutSize(LinearLayout mlayout,ImageView iv){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels/2;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width-30,width-30);
        iv.setLayoutParams(params);
        LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(width-30,LinearLayout.LayoutParams.WRAP_CONTENT);
        mlayout.setLayoutParams(params2);
        mlayout.setPadding(0,0,0,30);
    }
    /**
     * Caches the row's child views so that binding a recycled row needs no lookups.
     */
    class ViewHolder{
       LinearLayout mylayout;
        ImageView iv;
        TextView shortTittle;
        TextView textprice;
        TextView sales;
        TextView coupous;
        TextView reward;
        TextView isTamall;
    }
}
