/*
 * Looks up the icon and label of an item_icon_text cell once, so adapters can keep the result in
 * the view tag and skip findViewById on recycled cells.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;

/**
 * item_icon_text 的图标和文字，图标类格子共用。
 */
class IconViewHolder {
    ImageView icon;
    TextView name;

    IconViewHolder(View view) {
        icon = (ImageView) view.findViewById(R.id.item_icon_iv);
        name = (TextView) view.findViewById(R.id.item_icon_tv);
    }
}
