/*
 * Finds the four views of item_product_card and, in the same constructor, resizes the picture into
 * a square from the given display metrics, so the sizing happens once per inflated card.
 */
package com.jq.meihuishidai.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;

/**
 * item_product_card 的控件。横向商品卡片一屏放三张，图片边长按屏宽的三分之一算。
 */
class ProductCardHolder {
    ImageView pic;
    TextView name;
    TextView price;
    TextView coupon;

    ProductCardHolder(View view, DisplayMetrics dm) {
        pic = (ImageView) view.findViewById(R.id.item_card_pic);
        name = (TextView) view.findViewById(R.id.item_card_name);
        price = (TextView) view.findViewById(R.id.item_card_price);
        coupon = (TextView) view.findViewById(R.id.item_card_coupon);
        // On a screen 1080 pixels wide this gives 1080 / 3 - 20 = 340 pixels per side.
        int size = dm.widthPixels / 3 - 20;
        ViewGroup.LayoutParams lp = pic.getLayoutParams();
        lp.width = size;
        lp.height = size;
        pic.setLayoutParams(lp);
    }
}
