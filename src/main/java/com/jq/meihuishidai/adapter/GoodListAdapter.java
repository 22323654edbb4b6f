/*
 * Shows a shop's products as list rows and lets the user add one to the cart through a
 * spec-picking dialog. getView binds each BcGoodBean to a recycled row. Tapping the row's add-cart
 * label takes the specs of the bean's first spec group and opens setToastView, a dialog whose
 * GridView lists those specs through TypeAdapter. The dialog's own add-cart button calls
 * addTocart, which sends the product id, the adapter's shopId, the chosen spec id and a count of
 * one to BusinessAPI.addToCart and shows a toast with the result. The list passed in is kept by
 * reference, not copied.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductSpecVo;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.widget.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodListAdapter extends BaseAdapter {

    Context context;
    List<BcGoodBean> list;
    LayoutInflater inflater;
    Activity activity;
    int type = 1;
    /**
     * Sent with every add-to-cart request; it stays empty when the adapter is built with the first
     * constructor.
     */
    String shopId = "";

    /**
     * Leaves shopId empty; use the other constructor when requests need a shop.
     */
    public GoodListAdapter(List<BcGoodBean> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    public GoodListAdapter(List<BcGoodBean> list, Context context, Activity activity, String shopId) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because every count and lookup reads it directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids come from the bean's hashCode rather than from its position.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {

            // Inflated without a parent; the list view attaches the row itself.
            convertView = inflater.inflate(
                    R.layout.shop_detail_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }


        BcGoodBean bcGoodBean = list.get(position);
        // Captured so the click listener below reads this row's specs at the moment of the tap.
        final List<ProductSpecVo> oneList = bcGoodBean.getProductSpecVoList();

        // The listener is replaced on every bind, so a recycled row always acts on the bean it
        // currently shows.
        viewHolder.addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a bean whose first spec group holds specs A and B, the dialog offers A and
                // B. With no groups, or a null child list, it gets an empty list, so the dialog
                // never receives null.
                List<ProductSpecVo> twoList = new ArrayList<ProductSpecVo>();
                if (oneList != null && oneList.size() > 0) {
                    twoList = oneList.get(0).getProductSpecVoList();
                }
                if (twoList == null) {
                    twoList = new ArrayList<ProductSpecVo>();
                }
                setToastView(bcGoodBean, twoList);
            }
        });

        String name = bcGoodBean.getProductName();
        // A null name is cleared rather than skipped, so a recycled row never shows the previous
        // product's name.
        if (name != null) {
            viewHolder.goodname.setText(name);
        } else {
            viewHolder.goodname.setText("");
        }
        // With a null or empty URL the image view shows the default picture.
        String pics = bcGoodBean.getPhotoUrl();
        if(pics!=null && !pics.equals("")) {
            // While a URL loads the default picture is shown; with no URL it is loaded as the
            // image itself.
            Glide.with(context).load(pics).placeholder(R.mipmap.allmorentu).into(viewHolder.pic);
        } else {
            Glide.with(context).load(R.mipmap.allmorentu).into(viewHolder.pic);
        }
        String prices = bcGoodBean.getProductPrice();
        if (prices != null) {
            viewHolder.orprice.setText(prices);
        } else {
            viewHolder.orprice.setText("");
        }
        String couponPrices = bcGoodBean.getProductCouponPrice();
        if (couponPrices != null) {
            viewHolder.price.setText(couponPrices);
        } else {
            viewHolder.price.setText("");
        }
        // With deduGold 5 the label reads "金币抵5元"; both gold values are ints, so they always print
        // a number.
        int dikous = bcGoodBean.getDeduGold();
        viewHolder.dikou.setText("金币抵" + dikous + "元");
        int zengsongs = bcGoodBean.getGiveGold();
        viewHolder.zengsong.setText("赠" + zengsongs + "金币");
        // A null sale count clears that text; a null reward leaves its text as it was.
        String salestr = bcGoodBean.getSaleMonth();
        if (salestr != null) {
            viewHolder.sales.setText("月售" + salestr + "笔");
        } else {
            viewHolder.sales.setText("");
        }
        String rewards = bcGoodBean.getPromotionAward();
        if (rewards != null) {
            viewHolder.reward.setText("预估收益" + rewards + "元");
        }
        // The reward label is hidden on every row whatever its text, so the text set above is
        // never visible.
        viewHolder.reward.setVisibility(View.GONE);

        return convertView;

    }

    /**
     * The fields are filled by the generated ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.pic)
        XCRoundRectImageView pic;
        @Bind(R.id.goodname)
        TextView goodname;
        @Bind(R.id.dikou)
        TextView dikou;
        @Bind(R.id.zengsong)
        TextView zengsong;
        @Bind(R.id.sales)
        TextView sales;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.pricetv)
        TextView pricetv;
        @Bind(R.id.orprice)
        TextView orprice;
        @Bind(R.id.addcart)
        TextView addcart;
        @Bind(R.id.reward)
        TextView reward;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Builds a new dialog on each call, from bc_cart_dialog_layout inflated with the activity's
     * inflater. The grid shows typelist through TypeAdapter, and the choice made there feeds the
     * add-cart request.
     */
    void setToastView(final BcGoodBean bean, final List<ProductSpecVo> typelist) {
        final Dialog myDialog = new Dialog(context);
        View view = activity.getLayoutInflater().inflate(R.layout.bc_cart_dialog_layout, null);
        final GridView typegridview = (GridView) view.findViewById(R.id.typegridview);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView goodname = (TextView) view.findViewById(R.id.goodname);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView addcart = (TextView) view.findViewById(R.id.addcart);

        final TypeAdapter gvAdapter = new TypeAdapter(typelist, context);
        typegridview.setAdapter(gvAdapter);
        typegridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes typelist directly because the grid's adapter wraps that
                // same list. Storing the spec id and then notifying redraws the grid with the new
                // choice marked.
                gvAdapter.setChooseId(typelist.get(position).getSpecId());
                gvAdapter.notifyDataSetChanged();
            }
        });

        // With a null bean the name and price keep the layout's defaults and the add-cart button
        // gets no listener.
        if (bean != null) {
            if (bean.getProductName() != null) {
                goodname.setText(bean.getProductName());
            }

            String oprice = bean.getProductCouponPrice();
            if (oprice != null) {
                price.setText(bean.getProductCouponPrice());
            }

            addcart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen id is turned into text with + "", and the quantity is always 1.
                    addTocart(context, bean.getProductId(), shopId, gvAdapter.getChooseId() + "", 1);
                }
            });
        }

        // Closing only dismisses the dialog; nothing chosen is kept, since the next call builds a
        // new one.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.setContentView(view);
        Window dialogWindow = myDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own background show.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window spans the full width and is as tall as its content, centred by the gravity
        // set above.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.show();
    }

    //添加到购物车
    void addTocart(Object context, String productId, String shopId, String productSpecIds, int productNums) {
        // Both callbacks toast through activity, so the adapter needs a live activity when the
        // request completes.
        BusinessAPI.addToCart(context, productId, shopId, productSpecIds, productNums, new DialogCallback<LzyResponse<String>>(activity, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(activity, "添加成功！在购物车等着你哦~", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs the base callback's own error handling before showing the toast with the
                // exception's message.
                super.onError(call, response, e);
                Toast.makeText(activity, "加入购物车有误！" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
