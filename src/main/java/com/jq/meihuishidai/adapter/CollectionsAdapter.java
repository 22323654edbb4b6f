/*
 * Renders each saved collection item as a list row and reports user actions back through two
 * callback interfaces. getView inflates or reuses a row, fills its labels from the CollectionBean,
 * splits a long title across two text views after layout, and wires the selection checkbox, the
 * row click and the delete button. The checkbox writes straight into the item's select flag, so
 * selection state lives in the adapter's data rather than in the views. Row clicks become a
 * ProductBean passed to listviewOnclickListener, and deletes pass the item id to deleteListener;
 * either callback is skipped while it is unset.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.CollectionBean;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.adapter.BaseAbsAdapter;

public class CollectionsAdapter extends BaseAbsAdapter<CollectionBean> {
    Context context;
    LayoutInflater inflater;
    public CollectionsAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its views cached in a ViewHolder stored as the tag, while a
        // recycled row reuses that holder, so every view below must be reset on each call and not
        // only set when a value is present.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.collections_item, null);
            viewHolder = new ViewHolder();
            viewHolder.goods_title = (TextView) convertView.findViewById(R.id.goods_title);
            viewHolder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            viewHolder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            viewHolder.goods_coupon = (TextView) convertView.findViewById(R.id.goods_coupon);
            viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.title_iv = (TextView) convertView.findViewById(R.id.isTmall);
            viewHolder.goods_title2 = (TextView) convertView.findViewById(R.id.goods_title2);
            viewHolder.tbPrice = (TextView) convertView.findViewById(R.id.tbprice);
            viewHolder.saleNum = (TextView) convertView.findViewById(R.id.salesnum);
            viewHolder.estimatmoney = (TextView) convertView.findViewById(R.id.estimatmoney);
            viewHolder.txtv_delete = (TextView) convertView.findViewById(R.id.txtv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final CollectionBean bean = getItem(position);
        // Only the value 1 selects the first label and background; any other value, including 0,
        // falls to the second.
        if (bean.getIsTmall() == 1) {
            viewHolder.title_iv.setBackgroundResource(R.drawable.button_tamall);
            viewHolder.title_iv.setText("天猫");
        } else {
            viewHolder.title_iv.setBackgroundResource(R.drawable.button_tabao);
            viewHolder.title_iv.setText("淘宝");
        }

        final String titleString = bean.getTitle();
        // A final copy of the holder lets the listeners below reach the same row views.
        final ViewHolder holder=viewHolder;
        if (titleString != null && !titleString.equals("")) {
            viewHolder.goods_title.setText(titleString);
            // The extent of the first line is only known after layout, so a pre-draw listener
            // measures it before the row is drawn.
            ViewTreeObserver vto = viewHolder.goods_title.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewTreeObserver vto = holder.goods_title.getViewTreeObserver();
                    // The listener removes itself on its first call, so the split runs once per
                    // bind and listeners do not pile up on recycled rows.
                    vto.removeOnPreDrawListener(this);
                    Layout l = holder.goods_title.getLayout();
                    int start= l.getLineStart(0);
                    int end= l.getLineEnd(0);

                    // text that does not fit on the first line goes to the second title view
                    String secondString="";
                    // For a 30-character title whose first line ends at index 18, start is 0 and
                    // end is 18, so the first 18 characters stay in goods_title and the remaining
                    // 12 go to goods_title2; a title that fits leaves secondString empty and hides
                    // the second view.
                    if(titleString.length()>end){
                        String firstString=titleString.substring(start,end);
                        secondString=titleString.substring(firstString.length()+start);
                    }
                    if (secondString != null && !secondString.equals("")){
                        holder.goods_title2.setVisibility(View.VISIBLE);
                        holder.goods_title2.setText(secondString);
                    }else {
                        holder.goods_title2.setVisibility(View.GONE);
                    }
                    // Returning false cancels this draw pass, so the row is drawn again with the
                    // second title's new visibility.
                    return false;
                }
            });
        } else {
            // Both title views are reset here because a recycled row may still hold the previous
            // item's text and a visible second line.
            viewHolder.goods_title.setText("");
            viewHolder.goods_title2.setVisibility(View.GONE);
        }
        viewHolder.tbPrice.setText("¥"+bean.getPrice());
        viewHolder.goods_price.setText("¥"+bean.getZkFinalPrice());
        viewHolder.goods_coupon.setText("券"+bean.getCouponAmount()+"元");
        viewHolder.saleNum.setText("已售"+bean.getSales());
        viewHolder.estimatmoney.setText("预估收益¥"+bean.getSelfCommission());

        // An address without a scheme gets "http:" prepended, and then any non-empty address gets
        // the size suffix appended; null or empty values reach the loader unchanged.
        String picUrl=bean.getPicUrl();
        if(picUrl!=null&&!picUrl.equals("")&&!picUrl.startsWith("http")){
            picUrl="http:"+picUrl;
        }
        if(picUrl!=null&&!picUrl.equals("")){
            picUrl=picUrl+"_160x160.jpg";
        }
        ImageLoader.getInstance().displayImage(picUrl, viewHolder.goods_img,
                DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        // The checkbox is set from the bean on every bind so a recycled row never shows another
        // item's state.
        viewHolder.checkbox.setChecked(bean.isSelect());
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Reads the state the click just produced and stores it in the item, then
                // notifyDataSetChanged rebinds the rows from the data.
                if (holder.checkbox.isChecked()){
                    getItem(position).setSelect(true);
                }else {getItem(position).setSelect(false);}
                notifyDataSetChanged();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price fields are strings parsed with Double.parseDouble, while the coupon
                // amount is already numeric; the ProductBean carries the item id, list price,
                // coupon value and final price.
                if (listviewOnclickListener != null) {
                    ProductBean pro=new ProductBean();
                    pro.setProduct_taobao_id(bean.getItemId());
                    Double price=Double.parseDouble(bean.getPrice());
                    pro.setPrice(price);
                    double coupons=bean.getCouponAmount();
                    pro.setPrice_coupons(coupons);
                    double finalprice=Double.parseDouble(bean.getZkFinalPrice());
                    pro.setPrice_after_coupons(finalprice);
                    listviewOnclickListener.OnClick(pro);
                }
            }
        });
        viewHolder.txtv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter does not remove the row itself; it only reports the item's id.
                if (deleteListener != null) {
                    deleteListener.delete(bean.getId());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView goods_price;
        TextView goods_title;
        ImageView goods_img;
        TextView goods_coupon;
        CheckBox checkbox;

        TextView title_iv;
        TextView goods_title2;
        TextView tbPrice;
        TextView saleNum;
        TextView estimatmoney;
        TextView txtv_delete;

    }

    /**
     * Receives the product built from the tapped row.
     */
    public interface ListviewOnclickListener {
        void OnClick(ProductBean productsBean);
    }

    public ListviewOnclickListener listviewOnclickListener;

    public ListviewOnclickListener getListviewOnclickListener() {
        return listviewOnclickListener;
    }

    public void setListviewOnclickListener(ListviewOnclickListener listviewOnclickListener) {
        this.listviewOnclickListener = listviewOnclickListener;
    }
    /**
     * Receives the id of the row whose delete button was tapped.
     */
    public interface DeleteListener {
        void delete(long id);
    }

    public DeleteListener deleteListener;

    public DeleteListener getDeleteListener() {
        return deleteListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
