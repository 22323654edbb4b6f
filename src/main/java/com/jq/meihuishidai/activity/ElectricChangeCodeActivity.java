/*
 * Redemption screen for one shop order. It fills the shop name, address and order code from intent
 * extras and shows the straight-line distance from the position stored in App. It fetches the
 * explanation and validity period from the server and shows the order code as a QR image, with the
 * shop image or the app logo as its center mark. Tapping the address or the position icon opens
 * BcMapActivity with the shop's coordinates and name.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.BarCodeLogoUtils;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.util.Tools;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ElectricChangeCodeActivity extends BaseActivity {
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.sname)
    TextView sname;
    @Bind(R.id.scode)
    TextView scode;
    @Bind(R.id.positionicon)
    ImageView positionicon;
    @Bind(R.id.saddress)
    TextView saddress;
    @Bind(R.id.distanse)
    TextView distanse;
    @Bind(R.id.explantext)
    TextView explantext;
    @Bind(R.id.usetime)
    TextView usetime;
    @Bind(R.id.barcode)
    ImageView barcode;
    /**
     * Filled from the extra keyed "ordecode". It is the QR content and is sent as the order number
     * in getInfor.
     */
    String ordercode = "";
    String shopId = "";
    String shopImg = "";
    String lat;
    String lng;
    String shopname;
    /**
     * The last generated QR bitmap, set either at once or later from the Glide callback.
     */
    Bitmap myBarcodeMap;

    @Override
    protected int getContentViewResId() {
        return R.layout.electric_change_code;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        ivback.setOnClickListener(this);
        shopname = this.getIntent().getStringExtra("shopname");
        String shopAddress = this.getIntent().getStringExtra("shopAddress");
        ordercode = this.getIntent().getStringExtra("ordecode");
        shopId = this.getIntent().getStringExtra("shopId");
        lat = this.getIntent().getStringExtra("lat");
        lng = this.getIntent().getStringExtra("lng");
        shopImg = this.getIntent().getStringExtra("shopImg");
        // Each label is set only for a non-null, non-empty extra; otherwise the layout's text
        // stays.
        if (shopname != null && !shopname.equals("")) {
            sname.setText(shopname);
        }
        if (shopAddress != null && !shopAddress.equals("")) {
            saddress.setText(shopAddress);
        }
        if (ordercode != null && !ordercode.equals("")) {
            scode.setText(ordercode);
        }
        // Both coordinates must be present. setDistanse parses them with Double.parseDouble, which
        // throws on non-numeric text.
        if (lat != null && lng != null && !lat.equals("") && !lng.equals("")) {
            setDistanse(lat, lng);
        }
        positionicon.setOnClickListener(this);
        saddress.setOnClickListener(this);
        // The detail request needs both the order code and the shop id.
        if (ordercode != null && !ordercode.equals("") && shopId != null && !shopId.equals("")) {
            getInfor(this, ordercode, shopId);
        }
        // Runs whether or not the order code extra was present.
        setLogoToBitmap(shopImg, ordercode);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.positionicon:
                gotoMap();
                break;
            case R.id.saddress:
                gotoMap();
                break;
            default:
                break;
        }
    }


    void Tesbarcodetlogo() {
    }

    /**
     * With a non-empty icon URL, Glide loads it asynchronously as a Bitmap, and the QR is built
     * and shown only in onResourceReady. Without a URL, the bundled small logo is decoded and the
     * QR is built synchronously.
     */
    void setLogoToBitmap(String icon, final String content) {
        if (icon != null && !icon.equals("")) {
            Glide.with(this)
                    .load(icon)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                myBarcodeMap = BarCodeLogoUtils.createQRCodeWithLogo(content, resource);
                                barcode.setImageBitmap(myBarcodeMap);
                            }
                        }
                    });
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo_small);
            myBarcodeMap = BarCodeLogoUtils.createQRCodeWithLogo(content, bmp);
            barcode.setImageBitmap(myBarcodeMap);
        }
    }

    void gotoMap() {
        Intent intent = new Intent(this, BcMapActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("shop", shopname);
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * The distance appears only when App has a stored position; otherwise the label is left as is.
     */
    void setDistanse(String latstr, String lngstr) {
        Double lat = Double.parseDouble(latstr);
        Double lng = Double.parseDouble(lngstr);
        LatLng latLng = new LatLng(lat, lng);
        LatLng mposition = App.getInstance().getMyposition();
        if (latLng != null && mposition != null) {
            float d = AMapUtils.calculateLineDistance(mposition, latLng);
            // d is a float in meters; Tools.converDistance formats it for display.
            distanse.setText("距你" + Tools.converDistance(d));
        }
    }

    /**
     * The response data is a string map read for the keys explain, startTime and endTime.
     */
    void getInfor(Object context, String orderShopNo, String shopId) {
        BusinessAPI.getEletriInfor(context, orderShopNo, shopId, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Map<String, String> map = mapLzyResponse.data;
                String explain = map.get("explain");
                String starttime = map.get("startTime");
                String endTime = map.get("endTime");
                if (explain != null && !explain.equals("")) {
                    explantext.setText("1." + explain);
                }
                // timestr is never null. A start of "S" and an end of "E" give "S-E". An end alone
                // gives "-E". Neither leaves the label unchanged.
                String timestr = "";
                if (starttime != null && !starttime.equals("")) {
                    timestr = timestr + starttime;
                }
                if (endTime != null && !endTime.equals("")) {
                    timestr = timestr + "-" + endTime;
                }
                if (timestr != null && !timestr.equals("")) {
                    usetime.setText("2.使用期限：" + timestr);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are left entirely to the base callback.
                super.onError(call, response, e);
            }
        });
    }
}
