/*
 * Holds the picture and the delete view of an item_pic cell, found once per inflated view;
 * MbComPicAdapter and PicAdapter both keep it in the view tag.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;

/**
 * item_pic 的图片和右上角删除按钮，图片格子共用。
 */
class PicViewHolder {
    ImageView pic;
    TextView delete;

    PicViewHolder(View view) {
        pic = (ImageView) view.findViewById(R.id.item_pic_iv);
        delete = (TextView) view.findViewById(R.id.item_pic_delete_tv);
    }
}
