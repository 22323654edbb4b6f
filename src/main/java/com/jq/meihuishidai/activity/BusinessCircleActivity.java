/*
 * Drives the business-circle home screen: a banner pager, a grid of shop categories, a
 * recommended-shop list and a nearby-shop list that pages as the scroll view reaches its bottom.
 * initView starts high-accuracy location first, then fills the recommended and nearby lists with
 * placeholder rows, builds the banner pager and attaches adapters to the shared lists. After that
 * it issues the category, banner, recommended and nearby requests. Each network callback mutates
 * one shared list and notifies its adapter. The first location fix whose city contains 广州 stores
 * the position in App, refetches both shop lists with coordinates and stops location updates.
 */
package com.jq.meihuishidai.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ArroundGoodAdapter;
import com.jq.meihuishidai.adapter.BcFuctionAdapter;
import com.jq.meihuishidai.adapter.BcTuijianGoodAdapter;
import com.jq.meihuishidai.adapter.CommonViewPagerAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.BcFuctionBean;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbSpecialBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.BcAddressEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.widget.BrandGridView;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.CustomViewPager;
import com.jq.meihuishidai.widget.MyScollviewOnBottom;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.jq.meihuishidai.widget.XCRoundRectImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click handler, AMap location source and listener, and bottom-of-scroll listener,
 * so all of those callbacks land on this instance.
 */
public class BusinessCircleActivity extends BaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener,MyScollviewOnBottom.OnScrollToBottomListener {


    /**
     * Category rows appended both by getNaviBarList and by the first setFuctions call. No shown
     * code clears it, so entries from both sources accumulate in the grid.
     */
    List<BcFuctionBean> functionList = new ArrayList<>();

    BcFuctionAdapter functionAdapter;
    BcTuijianGoodAdapter tuijianAdapter;
    ArroundGoodAdapter arroundGoodAdapter;
    ArrayAdapter adapter;
    @Bind(R.id.viewpager_parent)
    FrameLayout relativeLayout;
    /**
     * Banner image views rebuilt by setViewPagerData, one per banner bean, and handed to the pager
     * by setPoster.
     */
    List<XCRoundRectImageView> images = new ArrayList<>();
    @Bind(R.id.binessback)
    ImageView ivBack;

    @Bind(R.id.main_index_sv)
    MyScollviewOnBottom mainIndexSv;
    @Bind(R.id.viewpagelayout)
    LinearLayout viewpagelayout;
    /**
     * Not bound from the layout: setViewPager creates it and adds it to viewpagelayout, so it must
     * run before any setPoster call.
     */
    CustomViewPager bannerViewPager;
    @Bind(R.id.main_index_vp_ind)
    ViewIndicator viewIndicator;
    @Bind(R.id.horiview)
    HorizontalScrollView horiview;
    @Bind(R.id.im_search)
    ImageView imSearch;

    @Bind(R.id.mybrands)
    BrandGridView mybrands;

    @Bind(R.id.main_index_title_rl)
    LinearLayout mainIndexTitleRl;
    @Bind(R.id.indexpagebg)
    ImageView indexpagebg;

    @Bind(R.id.main_index_head_rl)
    LinearLayout mainIndexHeadRl;
    @Bind(R.id.scanner)
    LinearLayout scanner;

    @Bind(R.id.tuijianlist)
    CustomListView tuijianlist;
    @Bind(R.id.arroundlist)
    CustomListView arroundlist;

    @Bind(R.id.my)
    LinearLayout mylayout;

    @Bind(R.id.commentlayout)
    LinearLayout commentlayout;

    @Bind(R.id.loadMore)
    ImageView loadMore;

    /**
     * Indexed by the pager's current item when a banner is tapped, so its order has to match
     * images.
     */
    private List<MbSpecialBean> bannerInfoList = new ArrayList<>();

    @Bind(R.id.notification)
    ImageView notification;
    @Bind(R.id.bc_search_editext)
    ClearEditText searchEditext;
    @Bind(R.id.cityiv)
    ImageView cityiv;
    @Bind(R.id.myshoppingcart)
    LinearLayout myshoppingcart;

    @Override
    protected int getContentViewResId() {
        return R.layout.business_circle_fragment;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }


    /**
     * setFuctions fills in names and icons only when this is 1.
     */
    int functionPage = 1;

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        // Registration is paired with the unregister in onDestroy; while registered, updateCity
        // receives BcAddressEven posts.
        EventBus.getDefault().register(this);
        setPosition();
        // Seeds two recommended and five nearby placeholder beans so both lists have rows before
        // any response. getTuijianData and page 1 of getNearShops clear them.
        getData();

        // The pager must exist before getSpecialActivity's success callback calls setPoster on it.
        setViewPager();
        setListViewSize();
        functionAdapter = new BcFuctionAdapter(functionList, this);
        mybrands.setAdapter(functionAdapter);

        // The adapters wrap tuilist and arList directly, so callbacks that mutate those lists only
        // need notifyDataSetChanged afterwards.
        tuijianAdapter = new BcTuijianGoodAdapter(tuilist, this, this);
        tuijianlist.setAdapter(tuijianAdapter);

        horiview.setOnTouchListener(new TouchListenerImpl());
        arroundGoodAdapter=new ArroundGoodAdapter(arList,this,this);
        arroundlist.setAdapter(arroundGoodAdapter);

        citytext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(BusinessCircleActivity.this,"其他地区暂未开放！",Toast.LENGTH_LONG).show();
            }
        });
        cityiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(BusinessCircleActivity.this,"其他地区暂未开放！",Toast.LENGTH_LONG).show();
            }
        });
        mybrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(BusinessCircleActivity.this, SpecialFunctionActivity.class);

               // Category positions map to link types offset by three: position 0 sends "3", and
               // position 4 sends "7".
               int type =3+position;

                intent.putExtra("bannerLinkType",type+"");
                intent.putExtra("specialType",functionList.get(position).getName());
                startActivity(intent);
            }
        });




        mylayout.setOnClickListener(this);
        commentlayout.setOnClickListener(this);
        notification.setOnClickListener(this);
        searchEditext.setOnClickListener(this);
        scanner.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Gaining focus opens the search screen with type 1, while a click opens it without that
        // extra, so one tap can start it through either path.
        searchEditext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    Intent intent=new Intent(BusinessCircleActivity.this,BcSearchIndexActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
            }
        });

        myshoppingcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BusinessCircleActivity.this,BcShopCartActivity.class);
                startActivity(intent);
            }
        });
        arroundlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(BusinessCircleActivity.this,BcShopDetailActivity.class);


                // position indexes arList directly, so a tap before any nearby response arrives
                // reads a placeholder bean from getData.
                String shopid=arList.get(position).getShopId();

                intent.putExtra("shopId",shopid);

                startActivity(intent);

            }
        });
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BusinessCircleActivity.this,BcReommentShopActivity.class);
                startActivity(intent);
            }
        });


        // These requests go out with no coordinates; onLocationChanged repeats the recommended
        // fetch and page 1 of the nearby fetch once a position is known.
        getTuijianData();
        getNaviBarList(this);
        //商圈专题活动
        getSpecialActivity(this, "1");

        //商圈附近 商家。
        getNearShops(this,page,null,null);
        mainIndexSv.setOnScrollToBottomListener(this);
    }

    /**
     * Page number of the most recently loaded nearby-shop page, starting at 1.
     */
    int page=1;

    /**
     * True from the moment getNearShops sends a request until its success or error callback runs;
     * it stops repeated bottom events from stacking requests.
     */
    boolean nearLoading = false;

    /**
     * At the bottom the next page number is requested, so the first scroll asks for page 2; page
     * advances when it loads. Coordinates are sent only once onLocationChanged has stored a
     * position in App.
     */
    @Override
    public void onScrollBottomListener(boolean isBottom) {

        if(isBottom && !nearLoading) {
            // page only advances on success, so a failed request is retried with the same number.
            // For example, with page 1 a failed request for 2 leads the next bottom event to ask
            // for 2 again.
            int next=page+1;

            if (App.getInstance().getMyposition() != null) {

                getNearShops(this, next, App.getInstance().getMyposition().longitude + "", App.getInstance().getMyposition().latitude + "");

            } else {
                getNearShops(this, next, null, null);
            }
        }



    }

    /**
     * Gives the three lists the screen width minus 90 px, matching the 45 px side padding of the
     * banner. On a 1080 px screen each list is 990 px wide.
     */
    void setListViewSize() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        mybrands.setLayoutParams(new LinearLayout.LayoutParams(width - 90, LinearLayout.LayoutParams.WRAP_CONTENT));//设置横向listView的宽。
        tuijianlist.setLayoutParams(new LinearLayout.LayoutParams(width - 90, LinearLayout.LayoutParams.WRAP_CONTENT));
        arroundlist.setLayoutParams(new LinearLayout.LayoutParams(width - 90, LinearLayout.LayoutParams.WRAP_CONTENT));
    }


    List<BcShopBean> tuilist=new ArrayList<>();
    List<BcShopBean> arList=new ArrayList<>();

    void getData() {

        for (int i = 0; i < 2; i++) {

            BcShopBean bcbean = new BcShopBean();

            tuilist.add(bcbean);



        }


        for(int m=0;m<5;m++){
            BcShopBean bcShopBean=new BcShopBean();
            arList.add(bcShopBean);
        }

    }

    /**
     * An empty or null list leaves images untouched, so the following setPoster shows whatever
     * images were built before.
     */
    void setViewPagerData(List<MbSpecialBean> pics) {
        if (pics!=null&&pics.size()>0){
            images.clear();
            for (int i = 0; i < pics.size(); i++) {
                images.add(getBannerImageByUrl(this,pics.get(i).getBannerPic()));
            }
        }


    }

    /**
     * The image view is returned at once while ImageLoader fills it asynchronously, using options
     * built from the bctest1 drawable.
     */
    public XCRoundRectImageView getBannerImageByUrl(Context context, String pic) {
        XCRoundRectImageView imageView = new XCRoundRectImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(pic, imageView, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.bctest1));

        return imageView;
    }

    /**
     * Set on the first setFuctions call so that later touch releases cannot append the ten
     * categories again.
     */
    boolean functionsAdded = false;

    /**
     * The first call appends ten category beans to functionList without clearing it; later calls
     * do nothing. It runs on every touch release on horiview.
     */
    void setFuctions() {
        if (functionsAdded) {
            return;
        }
        functionsAdded = true;
        List<BcFuctionBean> newList=new ArrayList<>();
        for (int i = 0; i < 10; i++) {

            BcFuctionBean bcFuctionBean = new BcFuctionBean();

            if (functionPage == 1) {

                if (i == 0) {
                    bcFuctionBean.setName("美食");
                    bcFuctionBean.setIconid(R.mipmap.bc_food);

                } else if (i == 1) {
                    bcFuctionBean.setName("电影");
                    bcFuctionBean.setIconid(R.mipmap.bc_film);
                } else if (i == 2) {
                    bcFuctionBean.setName("休闲娱乐");
                    bcFuctionBean.setIconid(R.mipmap.bc_entertament);
                } else if (i == 3) {
                    bcFuctionBean.setName("超市");
                    bcFuctionBean.setIconid(R.mipmap.bc_supermarket);
                } else if (i == 4) {
                    bcFuctionBean.setName("运动健身");
                    bcFuctionBean.setIconid(R.mipmap.bc_excise);
                } else if (i == 5) {
                    bcFuctionBean.setName("培训教育");
                    bcFuctionBean.setIconid(R.mipmap.bc_teach);
                } else if (i == 6) {
                    bcFuctionBean.setName("丽人美发");
                    bcFuctionBean.setIconid(R.mipmap.bc_haircut);

                } else if (i == 7) {
                    bcFuctionBean.setName("酒店KTV");
                    bcFuctionBean.setIconid(R.mipmap.bc_hotel);
                } else if (i == 8) {
                    bcFuctionBean.setName("家装建材");
                    bcFuctionBean.setIconid(R.mipmap.bc_home_fixture);
                } else if (i == 9) {
                    bcFuctionBean.setName("汽车养护");
                    bcFuctionBean.setIconid(R.mipmap.bc_cars_protect);
                }

            } else if (functionPage == 2) {

            } else if (functionPage == 3) {

            }

            newList.add(bcFuctionBean);
        }

        // Appended rather than replaced, so these ten follow any categories getNaviBarList has
        // already added, or precede those it adds later.
        functionList.addAll(newList);
        functionAdapter.notifyDataSetChanged();

    }


    /**
     * Each call installs a fresh adapter, resets the pager, loads the current images, sizes the
     * indicator to the image count and restarts auto-switching. It therefore rebuilds the banner
     * each time the banner request succeeds.
     */
    void setPoster() {

        bannerViewPager.setViewPagerAdapter(new CommonViewPagerAdapter<XCRoundRectImageView>());
        bannerViewPager.setOffscreenPageLimit(5);
        bannerViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current item is used as an index into bannerInfoList, which relies on images
                // having been built from that same list in order.
                handleTapBannerImage(bannerViewPager.getCurrentItem(), bannerInfoList);
            }
        });
        bannerViewPager.setIndicator(viewIndicator);

        bannerViewPager.reset();

        bannerViewPager.addAll(images);
        bannerViewPager.getIndicator().setIndicatorViewNum(images.size());
        bannerViewPager.startAutoSwitch();

    }


    void setViewPager() {
        bannerViewPager = new CustomViewPager(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;


        // Keeps the padded banner area at 75:23. For a 1080 px width, (1080 - 90) * 23 / 75 =
        // 22770 / 75, which integer division truncates to 303 px.
        int height = (width - 90) * 23 / 75;

        bannerViewPager.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // The 45 px padding on each side leaves width - 90 px for content, the same width used for
        // the lists and in the height formula.
        bannerViewPager.setPadding(45, 0, 45, 0);
        viewpagelayout.addView(bannerViewPager);

        final int padding = width * 5 / 50;

        bannerViewPager.setChangePagerListener(new CustomViewPager.ChangePagerListener() {
            @Override
            public void changeBg(int position) {

            }
        });
    }




    private void handleTapBannerImage(int p, List<MbSpecialBean> infoList) {
        // Taps are ignored unless p lies in [0, size); an empty or null list never opens a page.
        if (p >= 0) {
            if (infoList != null) {
                if (p < infoList.size()) {
                    CommonUtil.turnToPage(this,infoList.get(p));
                }
            }
        }
    }

    @Bind(R.id.citytext)
    TextView citytext;

    @Override
    public void onClick(View v) {

        Intent intent;

        // Dispatches on the view id; only the views that initView registers with this listener can
        // reach these cases.
        switch (v.getId()) {

            case R.id.scanner:
            {


                // API levels above 22 use runtime permissions. Without CAMERA, this tap only
                // requests it with code CAMERA_OK and does not open the scanner.
                if (Build.VERSION.SDK_INT > 22) { //Android 6.0
                    // 检查是否获取该权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                    } else {
                        // Request code 11 is what onActivityResult matches to read the scanned
                        // text.
                        startActivityForResult(new Intent(this, ScannerActivity.class), 11);

                    }
                } else { //Android 6.0 以下，不需要动态权限校验

                    startActivityForResult(new Intent(this, ScannerActivity.class), 11);

                }

                break;
            }

            case R.id.my: {
                Intent intent1 = new Intent(this, BcMyActivity.class);
                startActivity(intent1);
                break;
            }

            case R.id.commentlayout:
                 intent = new Intent(this, MyBcCommentActivity.class);
                startActivity(intent);

                break;

            case R.id.binessback: {
                finish();
                break;
            }
            case R.id.bc_search_editext:
                intent=new Intent(this,BcSearchIndexActivity.class);
                startActivity(intent);

                break;
            case R.id.notification:
              intent=new Intent(this,BcNotificationActivity.class);

                startActivity(intent);

            break;

            default:
                break;
        }
    }


    void getTuijianData() {
        // On success tuilist is cleared before copying, so the placeholders disappear and an empty
        // response leaves the list empty. On error the list is left as it was and a toast shows
        // the message.
        BusinessAPI.getShopList(BusinessCircleActivity.this, 1, 2, new DialogCallback<LzyResponse<List<BcShopBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcShopBean>> listLzyResponse, Call call, Response response) {
                List<BcShopBean> list = listLzyResponse.data;

                tuilist.clear();
                if (list != null && list.size() > 0) {
                    tuilist.addAll(list);
                }
                tuijianAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                Toast.makeText(BusinessCircleActivity.this, "获取店铺列表有误" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Delivered on the main thread, so the TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(BcAddressEven cityEven) {
        citytext.setText(cityEven.city);
    }




    /**
     * Returning false leaves the touch unconsumed, so the HorizontalScrollView still scrolls. The
     * first ACTION_UP adds ten categories.
     */
    private class TouchListenerImpl implements View.OnTouchListener {

        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_UP:
                     setFuctions();
                    break;

                default:
                    break;
            }

            return false;
        }
    }


    /**
     * Request code for the camera permission asked for by the scanner case of onClick.
     */
    final int CAMERA_OK = 2;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度


                amapLocation.getAccuracy();//获取精度信息

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                String city = amapLocation.getCity();

                // Only a fix whose city contains 广州 is acted on. Any other city, or a null one, is
                // ignored while updates continue every 2000 ms.
                if (city != null && city.contains("广州")) {

                    citytext.setText(city);
                    LatLng lat = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // Stored in App so that later bottom-of-scroll loads can send these
                    // coordinates.
                    App.getInstance().setMyposition(lat);

                    getTuijianData();
                    // Asking for page 1 clears arList on success, so nearby results fetched
                    // without coordinates are replaced. Longitude is passed before latitude.
                    getNearShops(this,1, amapLocation.getLongitude() + "", amapLocation.getLatitude() + "");
                    // Stopping after the first accepted fix means the position and both lists are
                    // refreshed once per session.
                    mlocationClient.stopLocation();



                }

            } else {
                // A failed fix is only logged; location updates keep coming until a fix is
                // accepted.
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }


    }

    //定位需要的信息
    private AMapLocationClient mlocationClient = null;
    /**
     * Shared by setPosition, activate, deactivate and destroyLocation; each checks or resets it to
     * avoid acting on a client that is gone.
     */
    private AMapLocationClientOption mLocationOption = null;

    public BusinessCircleActivity() {
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) { // 定位获取
        // setPosition already creates the client during initView, so this only builds a new one
        // after deactivate or destroyLocation has cleared it.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client, then clears the field so a later activate can create a
        // fresh one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    void setPosition() {

        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);


        // Requests a fix every 2000 ms; onLocationChanged stops the updates once it accepts a
        // city.
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation(); //启动定位

    }

    private void destroyLocation() {

        if (mlocationClient != null) {
            // The client is destroyed without stopLocation and both fields are cleared, so later
            // null checks skip it.
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    @Override
    public void onDestroy() {

        // ImageLoader is a process-wide singleton, so this clears cached images for every screen,
        // not only this one.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        // Pairs with the register call in initView so no BcAddressEven events reach this activity
        // after destruction.
        EventBus.getDefault().unregister(this);

        destroyLocation();

    }

    void getNaviBarList(Context context) {
        MBproductAPI.mbNaviBarList(context, new DialogCallback<LzyResponse<List<BcFuctionBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcFuctionBean>> listLzyResponse, Call call, Response response) {
                List<BcFuctionBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    // New categories are appended without clearing, so they sit alongside any from
                    // setFuctions; a null or empty reply only triggers a refresh.
                    functionList.addAll(newList);
                }
                functionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.d("Test", "获取getNaviBarList失败" + e.getMessage());
            }
        });

    }


    void getSpecialActivity(Context context, String bannerCode) {
        MBproductAPI.mbSpcialList(context, bannerCode, new DialogCallback<LzyResponse<List<MbSpecialBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbSpecialBean>> listLzyResponse, Call call, Response response) {
                List<MbSpecialBean> newList = listLzyResponse.data;
                // Cleared before copying so banner taps index the newest list; the images are then
                // rebuilt from it and the pager is reset.
                bannerInfoList.clear();
                if (newList != null && newList.size() > 0) {
                    bannerInfoList.addAll(newList);
                }
                setViewPagerData(bannerInfoList);
                setPoster();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.d("Test", "获取getSpecialActivity失败" + e.getMessage());
            }
        });

    }


    void getNearShops(Context context, final int pageNo, String lng, String lat) {
        // Set before the request is sent so onScrollBottomListener ignores bottom events until a
        // callback clears it.
        nearLoading = true;
        BusinessAPI.getNearShops(context, pageNo, lng, lat, new DialogCallback<LzyResponse<List<BcShopBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcShopBean>> listLzyResponse, Call call, Response response) {
                List<BcShopBean> newList = listLzyResponse.data;
                // Records the page that actually arrived, which is what the next bottom event adds
                // one to.
                BusinessCircleActivity.this.page = pageNo;
                BusinessCircleActivity.this.nearLoading = false;


                // Page 1 replaces the list, dropping placeholders or earlier results, while later
                // pages append to what is already shown.
                if(pageNo==1){
                    arList.clear();
                }

                if (newList != null && newList.size() > 0) {
                    arList.addAll(newList);
                }
                arroundGoodAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // An error only clears the loading flag, leaving page and arList unchanged so the
                // same page can be requested again.
                BusinessCircleActivity.this.nearLoading = false;

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only results from the scanner request (code 11) that come back with RESULT_OK;
        // anything else is ignored.
        if(requestCode==11&&resultCode== Activity.RESULT_OK){
            String url=data.getStringExtra("text");

            // Text with the mhsdapp prefix is opened as a URI through ACTION_VIEW, and all other
            // text is loaded in WebviewActivity with type 其他.
            if(url.startsWith("mhsdapp")) {

                Uri uri=Uri.parse(data.getStringExtra("text"));

                Intent intenta =new Intent(Intent.ACTION_VIEW,uri);

                startActivity(intenta);


            }else{

                Intent intent=new Intent(this, WebviewActivity.class);
                intent.putExtra("url", data.getStringExtra("text"));
                intent.putExtra("type","其他");
                startActivity(intent);

            }



        }
    }
}
