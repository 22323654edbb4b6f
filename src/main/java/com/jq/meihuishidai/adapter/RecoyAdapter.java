/*
 * Binds ProductBean items into product cells showing a picture, a Tmall or Taobao badge, a title,
 * the price, sales, a coupon and a reward. getView reuses cells through a ViewHolder kept in the
 * view tag and resizes the image on every bind, using the hosting Activity's screen width. The
 * picture URL is built from the item's pic value plus a size suffix. Null prices, sales and
 * rewards are caught by their "null" text form after String.valueOf. dip2px is a standalone helper
 * that converts density-independent units to pixels.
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

    public class RecoyAdapter extends BaseAdapter {

        List<ProductBean> list;
        Context context;
        LayoutInflater inflater;
        Activity activity;

        public RecoyAdapter(List<ProductBean> list, Context context, Activity activity) {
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
            // Item ids are the bean's hashCode rather than the position.
            return list.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are looked up only when a new cell is inflated; a recycled cell takes its
            // holder back from the tag.
            if (convertView==null){
                viewHolder=new ViewHolder();
                convertView=inflater.inflate(R.layout.recomandy_list_item,null);
                viewHolder.mylayout= (LinearLayout) convertView.findViewById(R.id.myLinearlayout);
                viewHolder.iv= (ImageView) convertView.findViewById(R.id.productiv);
                viewHolder.isTamall= (TextView) convertView.findViewById(R.id.product_isTimall);
                viewHolder.shortTittle= (TextView) convertView.findViewById(R.id.shorttitle);
                viewHolder.textprice= (TextView) convertView.findViewById(R.id.productprice);
                viewHolder.sales= (TextView) convertView.findViewById(R.id.salestext);
                viewHolder.coupous= (TextView) convertView.findViewById(R.id.mycoupous);
                viewHolder.reward= (TextView) convertView.findViewById(R.id.myReward);
                convertView.setTag(viewHolder);
            }else{
                viewHolder= (ViewHolder) convertView.getTag();
            }

            // Positions 0, 2, 4 give an odd position+1 and pass true, while odd positions pass
            // false. The resize runs on every bind, not only on inflation.
            if ((position+1)%2==0){
                setLayoutSize(viewHolder.mylayout,viewHolder.iv,false);
            }else {
                setLayoutSize(viewHolder.mylayout,viewHolder.iv,true);
            }
            ProductBean bean=list.get(position);
            if (null!=bean){
                // Appends a size suffix to the stored picture path, so a pic of "abc" loads
                // "abc_300x300.jpg".
                String picurl=bean.getPic()+"_300x300"+".jpg";
                if (picurl!=null&&!picurl.equals("")){
                  ImageLoader.getInstance().displayImage(picurl,viewHolder.iv,DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
                }
                Integer type=bean.getIs_tmall();
                // Both badge branches set the background and the text, so a recycled cell cannot
                // keep the previous item's badge.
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
                String price=String.valueOf(bean.getPrice_after_coupons());
                // String.valueOf writes a null reference as the text "null", which is treated as
                // missing here; the price text is then cleared.
                if (price!=null&&!price.equals("")&&!price.equalsIgnoreCase("null")){
                    viewHolder.textprice.setText("¥"+price);
                }else{
                    viewHolder.textprice.setText("");
                }
                String sales=String.valueOf(bean.getSales());
                // Missing sales show as zero sold rather than as an empty label.
                if (sales!=null&&!sales.equals("")&&!sales.equalsIgnoreCase("null")){
                    viewHolder.sales.setText("已销"+sales+"件");
                }else{
                    viewHolder.sales.setText("已销0件");
                }
                double coup= 0;

                if (bean.getPrice_coupons()!=null&&!bean.getPrice_coupons().equals("")){
                    coup=bean.getPrice_coupons();
                }
                // The coupon amount is truncated: 12.9 shows "券12元", and anything below 1 hides
                // the label.
                int couponDou=(int)coup;
                if (couponDou>0){
                    viewHolder.coupous.setText("券"+couponDou+"元");
                    viewHolder.coupous.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.coupous.setVisibility(View.GONE);
                }

                String myRew=String.valueOf(bean.getReward());
                // The reward is hidden when it is missing, which shows up as the text "null", or
                // when its text is exactly "0".
                if (myRew != null && !myRew.equals("") && !myRew.equals("0")&&!myRew.equalsIgnoreCase("null")) {
                    viewHolder.reward.setText("收益¥" + myRew);
                    viewHolder.reward.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.reward.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
        /**
         * Sizes the image from half the screen width minus 80. A 1080-pixel-wide screen gives 540,
         * so the image becomes a 460 by 460 square.
         */
        void setLayoutSize(LinearLayout mlayout,ImageView iv,boolean flag){
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels/2;
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width-80,width-80);
            iv.setLayoutParams(params);
        }
        /**
         * Caches the cell's child views so that rebinding a recycled cell skips findViewById.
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

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
     * results to the nearest pixel. For example, 10 at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float i) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (i*scale + 0.5f);
    }
}
