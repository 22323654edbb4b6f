/*
 * Lists nearby food shops under the map by reusing ShopAdapter unchanged; it only forwards the
 * shop list, context and activity.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;

import com.jq.meihuishidai.bean.BcShopBean;

import java.util.List;

/**
 * 地图下方的附近美食店铺，行与 ShopAdapter 相同
 */
public class BcAddressFoodAdapter extends ShopAdapter {

    public BcAddressFoodAdapter(List<BcShopBean> list, Context context, Activity activity) {
        super(list, context, activity);
    }
}
