/*
 * Shows one shop's page: header details, a category list with its goods, and tabs for hot items,
 * comments, nearby shops and the shop menu. initView reads the shop id from the launch intent or
 * link, wires the adapters to shared lists, then starts the detail and category requests. Each
 * BusinessAPI callback refills a list and notifies its adapter, and getCatogery goes on to load
 * the goods of the first category. The fields choosetype, page, isCommentNext and isShopNext
 * decide which tab bottom-of-scroll paging loads. The shop bean fetched here also feeds the
 * collect toggle, the map, payment and phone actions.
 */
package com.jq.meihuishidai.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ArroundGoodAdapter;
import com.jq.meihuishidai.adapter.BcCatogeryAdapter;
import com.jq.meihuishidai.adapter.BcCommentWritedAdapter;
import com.jq.meihuishidai.adapter.BcPicAdapter;
import com.jq.meihuishidai.adapter.GoodListAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.BcCommentWritedBean;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.BcGoodCatogeryBean;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.FloatingImageView;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.MyScollviewOnBottom;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 店铺详情界面
 */
public class BcShopDetailActivity extends BaseActivity implements MyScollviewOnBottom.OnScrollToBottomListener, BcPicAdapter.OnClickViewPicListener {
    /**
     * Both adapters are created in initView before any request is sent, so the request callbacks
     * can call notifyDataSetChanged on them.
     */
    BcCatogeryAdapter catogeryAdapter;
    GoodListAdapter detailAdapter;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.catogary)
    CustomListView catogary;
    @Bind(R.id.content)
    CustomListView content;
    @Bind(R.id.picslv)
    MHorizontalListView hlistview;
    @Bind(R.id.hotgood1)
    ImageView hotgood1;
    @Bind(R.id.myScrollview)
    MyScollviewOnBottom myScrollview;
    @Bind(R.id.gettopay)
    LinearLayout gettopay;
    /**
     * These lists are handed to adapters by reference. Callbacks change them with clear and addAll
     * instead of assigning new lists, so each adapter keeps seeing the current data.
     */
    List<BcGoodCatogeryBean> catogarylist = new ArrayList<>();
    List<BcGoodBean> cotentlist = new ArrayList<>();
    List<String> pics = new ArrayList<>();
    BcPicAdapter picAdapter;
    /**
     * Only chooseType assigns this field. Because it starts at 1, chooseType(1) on the first
     * onsale tap changes no colours.
     */
    int choosetype = 1;//选择的目录  1：商家热卖，2评论，3周边推荐，4店铺详情
    /**
     * getStringExtra returns null when the extra is absent, so this can be null if the activity is
     * started without the extra and without a link.
     */
    String shopId = "";//店铺id
    @Bind(R.id.gotoshopmenu)
    TextView gotoshopmenu;
    @Bind(R.id.onsale)
    TextView onsale;
    @Bind(R.id.oncomment)
    TextView oncomment;
    @Bind(R.id.onnear)
    TextView onnear;
    @Bind(R.id.shopdetail)
    TextView shopdetail;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.work_date)
    TextView workDate;
    @Bind(R.id.work_time)
    TextView workTime;
    @Bind(R.id.position)
    ImageView position;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.addresslayout)
    LinearLayout addresslayout;
    @Bind(R.id.distanse)
    TextView distanse;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.shopping_cart_iv)
    FloatingImageView shoppingCartIv;
    @Bind(R.id.store)
    ImageView store;
    /**
     * Stays null until getShopDetail succeeds. After that it is never null, because a missing
     * payload is replaced by an empty bean. The click handlers check for null because a failed
     * request leaves it unset.
     */
    BcShopBean bcShopBean;
    @Bind(R.id.shopname)
    TextView shopnametv;
    @Bind(R.id.telephone)
    TextView telephone;
    String shopIcon = "";
    @Bind(R.id.menulayout)
    LinearLayout menulayout;
    @Bind(R.id.comments)
    CustomListView comments;
    @Bind(R.id.nearShops)
    CustomListView nearShops;
    /**
     * Only set when the shop has a non-empty phone. Otherwise it stays empty and a tap on
     * telephone shows a toast instead of dialling.
     */
    String tel = "";
    /**
     * Filled from the display metrics in initView. The drag listener below uses these values to
     * keep the dragged view on screen.
     */
    private int screenWidth;  // 屏幕宽（像素，如：480px）
    private int screenHeight; // 屏幕高（像素，如：800px）
    //动态权限
    private String[] perms = {
            Manifest.permission.CALL_PHONE
    };
    /**
     * The same code is passed to requestPermissions and checked in onRequestPermissionsResult,
     * which is how a grant gets routed back to callPhone.
     */
    private final int PERMS_REQUEST_CODE = 200;
    BcCommentWritedAdapter writedAdapter;
    List<BcCommentWritedBean> wlist = new ArrayList<>();
    ArroundGoodAdapter arroundGoodAdapter;
    List<BcShopBean> arList = new ArrayList<>();
    /**
     * The comment tab and the nearby tab share this page counter. Each of those tab taps resets it
     * to 1, so paging always restarts when the tab changes.
     */
    int page = 1;
    boolean isCommentNext = true;//是否还有更多评论
    boolean isShopNext = true;//是否还有更多店铺

    @Override
    protected int getContentViewResId() {
        return R.layout.shop_detail_activity;
    }

    @Override
    protected void initView(View view) {
        // Turns off the translucent status bar and draws it in white with dark-mode content,
        // because this screen shows no standard title bar.
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        shopId = getIntent().getStringExtra("shopId");
        // When the activity is opened from a link, the shopId query parameter replaces the intent
        // extra. A link without that parameter sets shopId to null.
        Uri shopUrlUri = getIntent().getData();//直接点击连接进入的APP
        if (shopUrlUri != null) {
            shopId = shopUrlUri.getQueryParameter("shopId");
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Fills hotgood1 right away. setShopDetail later loads the shop's own image into the same
        // view.
        setData();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        catogeryAdapter = new BcCatogeryAdapter(this, catogarylist);
        catogary.setAdapter(catogeryAdapter);
        catogary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks the tapped category as selected, then reloads the goods list for that
                // category id. The reply replaces cotentlist only if it is non-empty.
                catogeryAdapter.setChooseId(i);
                BcGoodCatogeryBean catogerybean = catogarylist.get(i);
                getGoodListForCatogery(shopId, catogerybean.getProductCategoryId());
            }
        });
        // Receives shopId, so the id must be resolved first, as it is above.
        detailAdapter = new GoodListAdapter(cotentlist, this, this, shopId);
        content.setAdapter(detailAdapter);
        picAdapter = new BcPicAdapter(this, pics);
        hlistview.setAdapter(picAdapter);
        gettopay.setOnClickListener(this);
        // Both calls move the scroll view back to the top when the page opens.
        myScrollview.scrollTo(0, 0);
        myScrollview.smoothScrollTo(0, 0);
        content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //界面跳转到商品详情界面
                Intent intent = new Intent(BcShopDetailActivity.this, BcProductDetailActivity.class);
                // The position indexes cotentlist directly, which holds only while the list and
                // the adapter stay in step through the clear/addAll refreshes.
                intent.putExtra("productId", cotentlist.get(i).getProductId());
                startActivity(intent);
            }
        });
        gotoshopmenu.setOnClickListener(this);
        onsale.setOnClickListener(this);
        oncomment.setOnClickListener(this);
        onnear.setOnClickListener(this);
        shopdetail.setOnClickListener(this);
        shoppingCartIv.setOnClickListener(this);
        // The two requests run independently and their replies can arrive in either order. The
        // header and the goods list do not depend on each other.
        getShopDetail(shopId);
        getCatogery(shopId);
        store.setOnClickListener(this);
        addresslayout.setOnClickListener(this);
        telephone.setOnClickListener(this);

        // This activity handles bottom-of-scroll paging for the comment and nearby tabs, and
        // picture taps from the horizontal picture list.
        myScrollview.setOnScrollToBottomListener(this);
        picAdapter.setOnClickViewPicListener(this);
    }

    @Override
    public void viewPic(int position) {
        // Opens the large-image dialog only when the list has items and the URL at the tapped
        // position is non-empty.
        if(pics!=null&&pics.size()>0){
            String url = pics.get(position);
            if(url!=null&&!url.equals("")){
                viewDialog(url);
            }
        }
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        // Only tabs 2 and 3 page. Each bottom hit advances page and requests the next page while
        // the matching "has more" flag is set. An empty reply clears that flag and stops further
        // requests. Tabs 1 and 4 ignore scrolling.
        if (isBottom) {
            if (choosetype == 2) {//评论
                if (isCommentNext) {
                    page++;
                    getWritedComments(this, page, shopId);
                }
            } else if (choosetype == 3) {
                if (isShopNext) {
                    page++;
                    // Nearby shops are searched around the shop's own coordinates, so nothing is
                    // requested until the detail request has produced the bean.
                    if (bcShopBean != null) {
                        getNearShops(this, page, bcShopBean.getLng(), bcShopBean.getLat());
                    }
                }

            }
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    void setData() {
        String hotpic = "https://img.alicdn.com/bao/uploaded/i1/3908916610/O1CN01CYZgvh1yhQWyff8RL_!!0-item_pic.jpg";
        ImageLoader.getInstance().displayImage(hotpic, hotgood1, DisplayImageOptionsUtil.getDisplayRouImageOptions());
    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the click first, then dispatches on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shopping_cart_iv:
                Intent intent2 = new Intent(this, BcShopCartActivity.class);
                startActivity(intent2);
                break;
            case R.id.store:
                // Toggles the collect state. "0" sends a save request and any other value sends a
                // delete. The success callbacks flip both the icon and the bean's flag, so the
                // next tap does the opposite.
                if (bcShopBean != null && bcShopBean.getHasCollect() != null) {
                    if (bcShopBean.getShopId() != null) {
                        if (bcShopBean.getHasCollect().equals("0")) {
                            saveShop(this, bcShopBean.getShopId());
                        } else {
                            delSaveShop(this, bcShopBean.getShopId());
                        }
                    }
                }
                break;
            case R.id.addresslayout:
                Intent intent3 = new Intent(this, BcMapActivity.class);
                // Missing coordinates are passed as null extras, leaving BcMapActivity to handle a
                // shop with no location.
                String lat = bcShopBean != null ? bcShopBean.getLat() : null;//店铺纬度
                String lng = bcShopBean != null ? bcShopBean.getLng() : null;//店铺经度
                intent3.putExtra("lat", lat);
                intent3.putExtra("lng", lng);
                String shopstr = "";
                if (bcShopBean != null) {
                    shopstr = bcShopBean.getShopName();
                }
                // An absent or empty shop name is replaced with a fixed label, so the map always
                // has a title.
                if (shopstr == null || shopstr.equals("")) {
                    shopstr = "店铺名称";
                }
                intent3.putExtra("shop", shopstr);
                startActivity(intent3);
                break;
            case R.id.telephone:
                if (tel != null && !tel.equals("")) {
                    // API 23 and later need a runtime grant, which is handled in
                    // onRequestPermissionsResult. Older versions call directly, and callPhone
                    // still checks the permission.
                    if (Build.VERSION.SDK_INT > 22) {
                        requestPermissions(perms, PERMS_REQUEST_CODE);
                    } else {
                        callPhone(tel);
                    }
                } else {
                    Toast.makeText(this, "店铺电话有误！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.gettopay://结算支付
                Intent intent = new Intent(BcShopDetailActivity.this, BcPayActivity.class);
                // Passes the whole shop bean to the payment screen. The value is null if the
                // detail request has not succeeded.
                intent.putExtra("shop", bcShopBean);
                startActivity(intent);
                break;
            case R.id.gotoshopmenu://店铺菜单
                Intent intent1 = new Intent(BcShopDetailActivity.this, BcShopMenuDetailActivity.class);
                intent1.putExtra("shopId", shopId);
                intent1.putExtra("shopName", bcShopBean != null ? bcShopBean.getShopName() : null);
                intent1.putExtra("shopIcon", bcShopBean != null ? bcShopBean.getShopShowImg() : null);
                startActivity(intent1);
                break;
            case R.id.onsale://店铺热卖
                // Switches back to the hot-sale view and fetches the categories again. That also
                // reloads the goods of the first category.
                chooseType(1);
                menulayout.setVisibility(View.VISIBLE);
                comments.setVisibility(View.GONE);
                nearShops.setVisibility(View.GONE);
                getCatogery(shopId);
                break;
            case R.id.oncomment://评论
                chooseType(2);
                menulayout.setVisibility(View.GONE);
                comments.setVisibility(View.VISIBLE);
                nearShops.setVisibility(View.GONE);
                // Resets paging and the "has more" flag before loading page 1. Page 1 rebuilds the
                // comment adapter from scratch.
                page = 1;
                isCommentNext = true;
                getWritedComments(this, page, shopId);
                break;
            case R.id.onnear://周边推荐
                chooseType(3);
                menulayout.setVisibility(View.GONE);
                comments.setVisibility(View.GONE);
                nearShops.setVisibility(View.VISIBLE);
                // Paging is reset here even when bcShopBean is null. In that case no request is
                // sent and the list keeps its old rows.
                page = 1;
                isShopNext = true;
                if (bcShopBean != null) {
                    getNearShops(this, page, bcShopBean.getLng(), bcShopBean.getLat());
                }
                break;
            case R.id.shopdetail:
                // Marks the detail tab, hides all three lists and opens the same menu screen as
                // gotoshopmenu, with the same extras.
                chooseType(4);
                menulayout.setVisibility(View.GONE);
                comments.setVisibility(View.GONE);
                nearShops.setVisibility(View.GONE);
                Intent intentshop = new Intent(BcShopDetailActivity.this, BcShopMenuDetailActivity.class);
                intentshop.putExtra("shopId", shopId);
                intentshop.putExtra("shopName", bcShopBean != null ? bcShopBean.getShopName() : null);
                intentshop.putExtra("shopIcon", bcShopBean != null ? bcShopBean.getShopShowImg() : null);
                startActivity(intentshop);
                break;
            default:
                break;
        }
    }

    /**
     * Returns silently when CALL_PHONE is not granted. Otherwise it dials at once with ACTION_CALL
     * on a tel: URI built from the number.
     */
    public void callPhone(String phoneNum) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Recolours the tab headers only when the type changes: the new tab gets button_onclick and
     * the previous one goes back to button_onclick_text. For example, going from 1 to 3 colours
     * onnear, resets onsale and stores 3. Values other than 1 to 4 change nothing.
     */
    void chooseType(int type) {
        if (choosetype != type) {
            if (type == 1) {//店铺热卖
                onsale.setTextColor(getResources().getColor(R.color.button_onclick));
                if (choosetype == 2) {
                    oncomment.setTextColor(getResources().getColor(R.color.button_onclick_text));
                } else if (choosetype == 3) {
                    onnear.setTextColor(getResources().getColor(R.color.button_onclick_text));
                } else if (choosetype == 4) {
                    shopdetail.setTextColor(getResources().getColor(R.color.button_onclick_text));
                }
                choosetype = 1;
            } else if (type == 2) {//评论
                oncomment.setTextColor(getResources().getColor(R.color.button_onclick));
                if (choosetype == 1) {
                    onsale.setTextColor(getResources().getColor(R.color.button_onclick_text));
                } else if (choosetype == 3) {
                    onnear.setTextColor(getResources().getColor(R.color.button_onclick_text));
                } else if (choosetype == 4) {
                    shopdetail.setTextColor(getResources().getColor(R.color.button_onclick_text));
                }
                choosetype = 2;
            } else if (type == 3) {//周边推荐
                onnear.setTextColor(getResources().getColor(R.color.button_onclick));
                if (choosetype == 2) {
                    oncomment.setTextColor(getResources().getColor(R.color.button_onclick_text));
                } else if (choosetype == 1) {
                    onsale.setTextColor(getResources().getColor(R.color.button_onclick_text));
                } else if (choosetype == 4) {
                    shopdetail.setTextColor(getResources().getColor(R.color.button_onclick_text));
                }
                choosetype = 3;
            } else if (type == 4) {//店铺详情
                shopdetail.setTextColor(getResources().getColor(R.color.button_onclick));
                if (choosetype == 2) {
                    oncomment.setTextColor(getResources().getColor(R.color.button_onclick_text));
                } else if (choosetype == 3) {
                    onnear.setTextColor(getResources().getColor(R.color.button_onclick_text));
                } else if (choosetype == 1) {
                    onsale.setTextColor(getResources().getColor(R.color.button_onclick_text));
                }
                choosetype = 4;
            }
        }
    }

    /*获取店铺详情*/
    void getShopDetail(String shopId) {
        // The callback is built with false as its second argument, like every request in this
        // class. The reply's data becomes the shop bean and is rendered into the header.
        BusinessAPI.getShopDetail(this, shopId, new DialogCallback<LzyResponse<BcShopBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<BcShopBean> bcGoodBeanLzyResponse, Call call, Response response) {
                bcShopBean = bcGoodBeanLzyResponse.data;
                if (bcShopBean != null) {
                    setShopDetail(bcShopBean);
                } else {
                    // A missing payload still renders, using an empty bean, so the name fields are
                    // cleared and the later null checks in onClick pass.
                    bcShopBean = new BcShopBean();
                    setShopDetail(bcShopBean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(BcShopDetailActivity.this, "获取店铺信息有误" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /*获取分类目录*/
    void getCatogery(String shopId) {
        BusinessAPI.getShopGoodCatogery(this, shopId, new DialogCallback<LzyResponse<List<BcGoodCatogeryBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcGoodCatogeryBean>> listLzyResponse, Call call, Response response) {
                List<BcGoodCatogeryBean> clist = listLzyResponse.data;
                // An empty or null category list leaves the previous categories and goods
                // untouched.
                if (clist != null && clist.size() > 0) {
                    catogarylist.clear();
                    catogarylist.addAll(clist);
                    catogeryAdapter.notifyDataSetChanged();
                    // Selects the first category and loads its goods. This chains the goods
                    // request onto every category refresh.
                    catogeryAdapter.setChooseId(0);
                    BcGoodCatogeryBean catogerybean = catogarylist.get(0);
                    getGoodListForCatogery(shopId, catogerybean.getProductCategoryId());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(BcShopDetailActivity.this, "获取商品分类有误" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /*通过商品分类获取商品列表*/
    void getGoodListForCatogery(String shopId, String catogeryId) {
        BusinessAPI.getGoodListForCatogery(this, shopId, catogeryId, new DialogCallback<LzyResponse<List<BcGoodBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcGoodBean>> listLzyResponse, Call call, Response response) {
                List<BcGoodBean> list = listLzyResponse.data;
                // An empty result keeps the goods of the previously selected category on screen
                // instead of clearing them.
                if (list != null && list.size() > 0) {
                    cotentlist.clear();
                    cotentlist.addAll(list);
                    detailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(BcShopDetailActivity.this, "获取商品列表有误" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Copies the bean into the header. Most fields are written only when non-empty, so a missing
     * value leaves whatever the view already showed. The name fields are the exception and are
     * always set, to "" when absent.
     */
    void setShopDetail(BcShopBean bcShopBean) {
        //店铺名称
        String nametext = bcShopBean.getShopName();
        if (nametext != null && !nametext.equals("")) {
            title.setText(nametext);
            shopnametv.setText(nametext);
        } else {
            title.setText("");
            shopnametv.setText("");
        }
        //店铺评分
        String averscore = bcShopBean.getAvgScore();
        if (averscore != null && !averscore.equals("")) {
            score.setText(averscore);
        }
        //店铺图片
        List<String> plist = bcShopBean.getProductShowImgs();
        // Replaces the horizontal picture list only when the shop supplies at least one image.
        if (plist != null && plist.size() > 0) {
            pics.clear();
            pics.addAll(plist);
            picAdapter.notifyDataSetChanged();
        }
        String hotpic = bcShopBean.getShopShowImg();
        ImageLoader.getInstance().displayImage(hotpic, hotgood1, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        if (bcShopBean.getShopWorkingTime() != null && !bcShopBean.getShopWorkingTime().equals("")) {
            workTime.setText(bcShopBean.getShopWorkingTime());
        }
        if (bcShopBean.getShopAddress() != null && !bcShopBean.getShopAddress().equals("")) {
            address.setText(bcShopBean.getShopAddress());
        }
        // tel is updated only for a non-empty phone, so the telephone click guard depends on this
        // check.
        if (bcShopBean.getShopPhone() != null && !bcShopBean.getShopPhone().equals("")) {
            tel = bcShopBean.getShopPhone();
        }
        String collect = bcShopBean.getHasCollect();
        // Only "1" shows the collected icon. Null or any other value shows the uncollected one,
        // which matches the "0" check in the store click.
        if (collect != null && collect.equals("1")) {
            store.setImageResource(R.mipmap.store);
        } else {
            store.setImageResource(R.mipmap.storenot);
        }
        // A distance of zero or less from the server is recomputed locally from the shop's
        // coordinates and the user's position. That result is also 0 if either is unavailable.
        double d = bcShopBean.getDistance();
        if (d <= 0) {
            d = getDistanse(bcShopBean.getLat(), bcShopBean.getLng());
        }
        String dis = "";
        // Values over 1000 are shown in km, otherwise in m, rounded to two decimals. For example,
        // 1534.567 becomes 1.534567, round(153.4567) is 153, giving "1.53km". 850.126 gives
        // round(85012.6)/100.0 = 850.13, shown as "850.13m". A distance of 0 shows as "0.0m".
        if (d > 1000) {
            d = d / 1000;
            d = Math.round(100 * d) / 100.0;
            dis = d + "km";
        } else {
            d = Math.round(100 * d) / 100.0;
            dis = d + "m";
        }
        distanse.setText("距你" + dis);
    }

    /*通过经纬度 获取距离*/
    double getDistanse(String latstr, String lngstr) {
        // Returns 0 unless both coordinate strings are non-empty and the app holds a current
        // position. Otherwise it returns the straight-line distance from
        // AMapUtils.calculateLineDistance, which is in metres.
        double d = 0;
        if (latstr != null && lngstr != null && !latstr.equals("") && !lngstr.equals("")) {
            Double lat = Double.parseDouble(latstr);
            Double lng = Double.parseDouble(lngstr);
            LatLng latLng = new LatLng(lat, lng);
            // The user's own position comes from the App singleton. It is null when no location
            // has been stored, which leaves the distance at 0.
            LatLng mposition = App.getInstance().getMyposition();
            if (latLng != null && mposition != null) {
                //mposition为自己当前位置,和shop地址的经纬度
                d = AMapUtils.calculateLineDistance(mposition, latLng);
                //d 为距离
            }
        }
        return d;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to this activity's views after the base onCreate runs.
        ButterKnife.bind(this);
    }


    /*收藏店铺*/
    void saveShop(Context context, String shopId) {
        // On success the icon and bean flag switch to collected, keeping the store toggle
        // consistent without refetching the shop.
        BusinessAPI.saveShop(context, shopId, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                store.setImageResource(R.mipmap.store);
                bcShopBean.setHasCollect("1");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "收藏店铺失败!" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /*删除收藏店铺*/
    void delSaveShop(Context context, String shopId) {
        // On success the icon and flag switch back to uncollected, so the next store tap sends a
        // save again.
        BusinessAPI.deleteSaveShop(context, shopId, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                store.setImageResource(R.mipmap.storenot);
                bcShopBean.setHasCollect("0");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "删除收藏店铺失败!" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    //拨号回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 确认是拨打电话的权限申请
        boolean storageAccepted = false;
        // Dials only when the reply matches the phone request code and the first result is a
        // grant. A denial or an empty result array does nothing.
        switch (requestCode) {
            case PERMS_REQUEST_CODE:
                storageAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (storageAccepted) {
                    callPhone(tel);
                }
                break;
            default:
                break;
        }
    }

    /*获取我的评论*/
    void getWritedComments(Context context, final int page, String shopId) {

        // page is final so the callback can tell whether this reply is a first page, which
        // rebuilds the adapter, or a later one, which appends.
        BusinessAPI.getMyComments(context, page, shopId, new DialogCallback<LzyResponse<List<BcCommentWritedBean>>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<List<BcCommentWritedBean>> listLzyResponse, Call call, Response response) {
                List<BcCommentWritedBean> newList = listLzyResponse.data;
                // A first page clears previous comments before the new ones are appended, so
                // switching back to this tab starts fresh.
                if (page == 1) {
                    wlist.clear();
                }
                if (newList != null && newList.size() > 0) {
                    wlist.addAll(newList);
                } else {
                    // An empty page ends paging for comments until the tab is tapped again.
                    isCommentNext = false;
                }
                // The adapter is created on every page 1, even an empty one, so later pages always
                // have an adapter to notify.
                if (page == 1) {//适配器
                    writedAdapter = new BcCommentWritedAdapter(context, wlist);
                    comments.setAdapter(writedAdapter);
                } else {//数据刷新
                    writedAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.d("Test", "获取已评论列表失败" + e.getMessage());
            }
        });
    }

    /*获取附近店铺列表*/
    void getNearShops(Context context, final int pageNo, String lng, String lat) {

        // Loads one page of shops near the given coordinates into arList, which feeds the
        // nearShops list.
        BusinessAPI.getNearShops(context, pageNo, lng, lat, new DialogCallback<LzyResponse<List<BcShopBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcShopBean>> listLzyResponse, Call call, Response response) {
                List<BcShopBean> newList = listLzyResponse.data;
                // Clearing and notifying the old adapter empties the list on screen even when the
                // new page 1 has no data.
                if (pageNo == 1) {
                    arList.clear();
                    if (arroundGoodAdapter != null) {
                        arroundGoodAdapter.notifyDataSetChanged();
                    }
                }
                // The adapter is replaced only when page 1 returns shops. If page 1 is empty,
                // isShopNext becomes false, so no later page tries to notify a missing adapter.
                if (newList != null && newList.size() > 0) {
                    arList.addAll(newList);
                    if (pageNo == 1) {//适配器
                        arroundGoodAdapter = new ArroundGoodAdapter(arList, context, BcShopDetailActivity.this);
                        nearShops.setAdapter(arroundGoodAdapter);
                    } else {
                        arroundGoodAdapter.notifyDataSetChanged();
                    }
                } else {
                    isShopNext = false;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * 实现悬浮球移动事件
     */
    private View.OnTouchListener movingEventListener = new View.OnTouchListener() {
        // lastX and lastY track the previous move point for deltas. x and y keep the press-down
        // point for the tap test.
        int lastX, lastY; // 记录移动的最后的位置
        int x, y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning true consumes every event, so the view's normal click handling never runs.
            // A short press is turned into a click by hand on ACTION_UP.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // 按下
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE: // 移动
                    // 移动中动态设置位置
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // Shifts all four edges by the finger's movement, then clamps them to the
                    // screen while keeping the size. For example, with screenWidth 1080 and a view
                    // 200 wide, a left of 950 gives right 1150, which is clamped to right 1080 and
                    // left 880.
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;
                    // 设置不能出界
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // 记录当前的位置
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    break;

                case MotionEvent.ACTION_UP: // 抬起

                    // 判断是否是“点击”
                    if (Math.abs(event.getRawX() - x) < 10
                            && Math.abs(event.getRawY() - y) < 10) {
                        // A movement under 10 pixels on both axes counts as a tap. The click
                        // listener is read by reflection from View's internal listener holder and
                        // called directly. Any reflection failure is swallowed, so the tap is then
                        // simply lost.
                        try {
                            // 获得mListenerInfo字段
                            Field mListenerInfo = View.class
                                    .getDeclaredField("mListenerInfo");
                            mListenerInfo.setAccessible(true);
                            Object object = mListenerInfo.get(v);

                            // 获得字段中的OnClickListener
                            mListenerInfo = object.getClass().getDeclaredField(
                                    "mOnClickListener");
                            mListenerInfo.setAccessible(true);
                            object = mListenerInfo.get(object);

                            // 执行点击事件
                            if (object != null && object instanceof View.OnClickListener) {
                                ((View.OnClickListener) object).onClick(v);
                            }
                        } catch (Exception e) {

                        }

                    }

                    break;
            }

            return true;
        }

    };

    /**
     * Shows the picture full size in a dialog with a transparent window. Glide loads the image
     * with a placeholder, and tapping the image dismisses the dialog, which has no buttons.
     */
    void viewDialog(String url) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View imgEntryView = inflater.inflate(R.layout.dialog_photo, null); // 加载自定义的布局文件
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        ImageView img = (ImageView) imgEntryView.findViewById(R.id.large_image);
        Glide.with(this).load(url).placeholder(R.mipmap.allmorentu).into(img);
        dialog.setView(imgEntryView); // 自定义dialog
        // 点击布局文件（也可以理解为点击大图）后关闭dialog，这里的dialog不需要按钮
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clears ImageLoader's shared memory cache before the activity is destroyed. The singleton
        // is app-wide, so cached images used by other screens are dropped as well.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
