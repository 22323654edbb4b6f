/*
 * Shows a map above a list of shops. initView fills the list with ten empty BcShopBean entries for
 * BcAddressFoodAdapter. The lifecycle overrides pass each activity event on to the MapView, so the
 * map is created, resumed, paused and destroyed along with the screen. The back container closes
 * the activity.
 */
package com.jq.meihuishidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcAddressFoodAdapter;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class BcAddressFoodActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.shoplist)
    CustomListView shoplist;

    List<BcShopBean>list=new ArrayList<>();

    BcAddressFoodAdapter adapter;
    @Override
    protected int getContentViewResId() {
        return R.layout.bc_address_food_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        back.setOnClickListener(this);
        for(int i=0;i<10;i++){
            BcShopBean bean=new BcShopBean();
            list.add(bean);
        }
        adapter=new BcAddressFoodAdapter(list,this,this);
        shoplist.setAdapter(adapter);
    }
    @Override
    protected boolean isNeedTitle() {
        return false;
    }
    /**
     * Map object taken from mapView in onCreate; it is null until then.
     */
    AMap aMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is only usable once super.onCreate has returned with the view fields bound, so
        // this call has to stay after it.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();

    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is torn down after the activity's own onDestroy has run.
        mapView.onDestroy();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
