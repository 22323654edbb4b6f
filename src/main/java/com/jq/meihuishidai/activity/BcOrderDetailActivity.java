/*
 * Shows one shop order passed in through the intent: shop name, address and distance, order
 * status, prices, payment and order numbers, products, and a map centred on the shop. onCreate
 * forwards the saved state to the MapView and takes its AMap. It then sets up the location layer
 * through setUpMap, and only after that fills the screen through setView, which places the camera
 * and a marker on that same AMap. Resume, pause and destroy are forwarded to the MapView. Two copy
 * buttons put the shown serial or order number on the clipboard.
 */
package com.jq.meihuishidai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.OrderDetailProductAdapter;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.BcOrderBean;
import com.jq.meihuishidai.bean.BcOrderShopVo;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.CustomListView;

import java.util.List;

public class BcOrderDetailActivity extends BaseActivity {
    /**
     * Ring colour of the own-location circle, with alpha 180 of 255 so it is mostly opaque.
     * FILL_COLOR below uses alpha 10, which leaves the circle's interior nearly transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    @Bind(R.id.map)
    MapView mapView;
    /**
     * Map controller taken from mapView in onCreate. setUpMap and setView both draw on it, so it
     * must be set before either of them runs.
     */
    AMap aMap;
    /**
     * Order read from the intent extra "order". It stays null when the extra is missing, and the
     * detail views then keep their layout defaults.
     */
    BcOrderBean orderBean;

    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.shopname)
    TextView shopname;
    @Bind(R.id.orderstatus)
    TextView orderstatus;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.bottom)
    View bottom;
    @Bind(R.id.changetext)
    TextView changetext;
    @Bind(R.id.changecode)
    TextView changecode;
    @Bind(R.id.changestatus)
    TextView changestatus;
    @Bind(R.id.gotouse)
    TextView gotouse;
    @Bind(R.id.allprice)
    TextView allprice;
    @Bind(R.id.dikouprice)
    TextView dikouprice;
    @Bind(R.id.actutalprice)
    TextView actutalprice;
    @Bind(R.id.changenumtext)
    TextView changenumtext;
    @Bind(R.id.copybtn)
    TextView copybtn;
    @Bind(R.id.ordernumtext)
    TextView ordernumtext;
    @Bind(R.id.copyorderbtn)
    TextView copyorderbtn;
    @Bind(R.id.addtime)
    TextView addtime;
    @Bind(R.id.shopname2)
    TextView shopname2;
    @Bind(R.id.positionicon)
    ImageView positionicon;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.product_list)
    CustomListView productList;

    /**
     * Created in setView only when the order has at least one product; it stays null otherwise.
     */
    OrderDetailProductAdapter adapter;
    @Override
    protected int getContentViewResId() {
        return R.layout.bc_order_pay_detail;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.listview_split_line);
        // This activity is the click listener for the back, use and two copy buttons; onClick
        // dispatches on the view id.
        ivback.setOnClickListener(this);
        gotouse.setOnClickListener(this);
        copybtn.setOnClickListener(this);
        copyorderbtn.setOnClickListener(this);

    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Relies on mapView already being bound when super.onCreate returns, because it is
     * dereferenced right after. The MapView must receive onCreate before getMap is called.
     * setUpMap runs before setView, so the location style is in place before the camera moves and
     * the marker is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);// 必须要写
        aMap = mapView.getMap();
        setUpMap();
        orderBean = (BcOrderBean) getIntent().getSerializableExtra("order");
        if(orderBean != null){
            setView();
        }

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
        // The MapView is destroyed before the base class tears down the activity, the reverse of
        // onCreate, where super runs first.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivback:
                finish();
                break;
            // Copies whatever the text view currently shows, so if setView found no pay serial
            // number, the layout's default text is copied.
            case R.id.copybtn:
                String text = changenumtext.getText().toString();
                copyfunction(text);
                break;
            case R.id.copyorderbtn:
                String text2 = ordernumtext.getText().toString();
                copyfunction(text2);
                break;
        }
    }

    /**
     * Puts text on the system clipboard as plain text under a fixed label, then confirms with a
     * long toast; an empty string is copied as it is.
     */
    void copyfunction(String text){
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData  = ClipData.newPlainText("copy from demo", text);
        mClipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this,"复制成功!",Toast.LENGTH_LONG).show();
    }

    /**
     * Fills the views from orderBean, which onCreate has already checked for null. Each text view
     * is written only when its value is non-null and non-empty; otherwise the layout's text stays.
     * When the order has no shop object, the shop fields and the map are skipped entirely.
     */
    void setView(){
        BcOrderShopVo shopVo = orderBean.getShopVo();
        if(shopVo != null){
            String sname = shopVo.getShopName();
            if(sname != null && !sname.equals("")){
                shopname.setText(sname);
                shopname2.setText(sname+"(门店地址)");
            }
            String addr = shopVo.getShopAddress();
            if(addr != null && !addr.equals("")){
                address.setText(addr);
            }
            String dis = shopVo.getDistance();
            if(dis != null && !dis.equals("")){
                // For example, a distance of "350" is shown as 距您350m; the value is used as given,
                // with no unit conversion.
                distance.setText("距您"+dis+"m");
            }

            // The latitude and longitude strings are converted with 0.0 passed as the fallback
            // argument of convertToDouble.
            LatLng amapLocation = new LatLng(CommonUtil.convertToDouble(shopVo.getLat(),0.0)
                    ,CommonUtil.convertToDouble(shopVo.getLng(),0.0));
            if (null != amapLocation) {
                // Centres on the shop at zoom level 18, then puts a default marker at the shop's coordinates.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(amapLocation, 18));
                MarkerOptions options2 = new MarkerOptions();
                options2.position(amapLocation);
                aMap.addMarker(options2);
            }
        }

        // Status codes 0 to 5 map to unpaid, paid, completed, refund requested, refund succeeded
        // and refund failed. Any other code leaves the status text unchanged.
        int status = orderBean.getOrderStatus();
        if(status == 0){
            orderstatus.setText("未付款");
        }
        else if(status == 1){
            orderstatus.setText("已付款");
        }else if(status == 2){
            orderstatus.setText("已完成");
        }
        else if(status == 3){
            orderstatus.setText("申请退款");
        }
        else if(status == 4){
            orderstatus.setText("退款成功");
        }
        else if(status == 5){
            orderstatus.setText("退款失败");
        }
        // Amounts are printed as the bean returns them, with 元 appended. The deduction gets a
        // leading minus sign, so a deduction of 5 shows as -5元.
        allprice.setText(orderBean.getTotalAmount()+"元");
        dikouprice.setText("-"+orderBean.getTotalGoldDeduAmount()+"元");
        actutalprice.setText(orderBean.getTotalPayAmount()+"元");
        if(orderBean.getPaySerialNo() != null && !orderBean.getPaySerialNo().equals("")){
            changenumtext.setText(orderBean.getPaySerialNo());
        }
        if(orderBean.getOrderShopNo() != null && !orderBean.getOrderShopNo().equals("")){
            ordernumtext.setText(orderBean.getOrderShopNo());
        }
        if(orderBean.getCreatTime() != null  && !orderBean.getCreatTime().equals("")){
            addtime.setText(orderBean.getCreatTime());
        }

        // The adapter is attached only for a non-empty product list, so an order without products
        // shows an empty list view.
        List<BcGoodBean> goodlist = orderBean.getProductVo();
        if(goodlist != null && goodlist.size()>0){
            adapter = new OrderDetailProductAdapter(goodlist,this);
            productList.setAdapter(adapter);
        }



    }


    /**
     * Enables the my-location button and the location layer, then applies the custom location
     * style. Called once from onCreate, before setView.
     */
    private void setUpMap() {
        // 设置显示定位按钮 并且可以点击
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(true);

        // 开启定位图层
        aMap.setMyLocationEnabled(true);
        setupLocationStyle();
    }

    // 自定义系统定位小蓝点
    private void setupLocationStyle() {
        // The own-location marker uses the position mipmap, with a stroke of width 5 in
        // STROKE_COLOR and FILL_COLOR inside the accuracy radius.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.position));
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);
    }

}
