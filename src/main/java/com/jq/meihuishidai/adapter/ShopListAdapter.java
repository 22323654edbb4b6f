/*
 * Adapts a list of ShopBean items into shop rows showing a logo, a name, a store-type badge and a
 * button that opens the shop's page. getView reuses a recycled row through the ViewHolder kept in
 * its tag, then fills every widget from the item's ShopContentBean. The button's listener opens
 * WebviewActivity with the shop URL. The inflater and item lookup come from BaseAbsAdapter.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.bean.ShopBean;
import com.jq.meihuishidai.bean.ShopContentBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class ShopListAdapter extends BaseAbsAdapter<ShopBean> {
    private Context context;

    public ShopListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only written by setPriceAfterCouponName; getView never reads it.
     */
    private String priceAfterCouponName;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A fresh row is inflated, bound and tagged once; later calls get the holder back from the
        // tag instead of searching the views again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Auto-scaling runs only on newly inflated rows, so a recycled row is not scaled
            // twice.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShopBean shopBean = getItem(position);
        final ShopContentBean shop = shopBean.getShop();
        String pic = shop.getLogo();
        if (pic != null && !pic.equals("")) {
            // The size suffix is appended to the logo address, so a logo "a.png" is requested as
            // "a.png_160x160.jpg".
            ImageLoader.getInstance().displayImage(pic + "_160x160.jpg", holder.shoplogo, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        }
        String name = shop.getName();
        if (name != null && !name.equals("")) {
            holder.shopname.setText(name);
        } else {
            // Setting empty text on a missing name stops a recycled row from keeping the previous
            // shop's name.
            holder.shopname.setText("");
        }

        String type = shop.getIsMall();
        // Only the exact strings "true" or "1" select the button_tamall badge; null, "false", "0"
        // or anything else falls through to button_tabao.
        if (type != null && (type.equals("true") || type.equals("1"))) {
            holder.shop_type.setBackgroundResource(R.drawable.button_tamall);
            holder.shop_type.setText("天猫");
        } else {
            holder.shop_type.setBackgroundResource(R.drawable.button_tabao);
            holder.shop_type.setText("淘宝");
        }

        // The listener is replaced on every bind so it captures this row's shop, not the shop the
        // recycled view showed before.
        holder.cometoshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String shopurl = shop.getUrl();
                // The URL is read at click time, and an empty or null URL makes the click do
                // nothing.
                if (shopurl != null && !shopurl.equals("")) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("url", shopurl);
                    intent.putExtra("type", "其他");
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    public void setPriceAfterCouponName(String name) {
        this.priceAfterCouponName = name;
    }

    static class ViewHolder {
        @Bind(R.id.shoplogo)
        ImageView shoplogo;
        @Bind(R.id.shopname)
        TextView shopname;
        @Bind(R.id.shop_type)
        TextView shop_type;
        @Bind(R.id.cometoshop)
        TextView cometoshop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
