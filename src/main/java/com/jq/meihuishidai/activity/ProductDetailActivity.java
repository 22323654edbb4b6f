/*
 * Shows one product's detail screen and keeps a ProductBean in step with what the server returns.
 * initView takes the product from the intent extra or from a link's taobaoId, paints the prices it
 * already carries, then starts requests for details, description pictures, properties,
 * recommendations and notice messages; each reply fills views and lists that adapters already
 * wrap. The buy, share, upgrade and favorite buttons check the stored token first, and the
 * favorite toggle relies on collect_id from the detail reply. A Handler loop rotates a notice
 * banner every five seconds until onDestroy clears it, and stopSlide retints the title bar as the
 * scroll view reports its level.
 */
package com.jq.meihuishidai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MyViewPagerAdapter;
import com.jq.meihuishidai.adapter.PropertyAdapter;
import com.jq.meihuishidai.adapter.RecoAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.ProductDetailAllBean;
import com.jq.meihuishidai.bean.ProductDetailPicBean;
import com.jq.meihuishidai.bean.ProductPicBeantwo;
import com.jq.meihuishidai.bean.ToastBean;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.callback.DialogStringCallback;
import com.jq.meihuishidai.evenbus.UpdateCollectionsEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.ProductDetailScrollView;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements StopCall so pdscrollview can report its scroll level back through stopSlide.
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailScrollView.StopCall {

    @Bind(R.id.gotobuy)
    TextView gotobuy;
    @Bind(R.id.common_price)
    TextView common_price;
    @Bind(R.id.final_price)
    TextView final_price;
    @Bind(R.id.picdetails)
    TextView picdetails;
    @Bind(R.id.properties)
    TextView properties;
    @Bind(R.id.shopname)
    TextView shopname;
    @Bind(R.id.bottomreward)
    TextView bottomreward;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_isTmall)
    TextView title_isTmall;
    @Bind(R.id.title2)
    TextView title2;
    @Bind(R.id.recover_layout)
    LinearLayout recover_layout;
    @Bind(R.id.recover_text)
    TextView recover_text;
    @Bind(R.id.store_iv)
    ImageView store_iv;
    @Bind(R.id.product_detal_bottomleft)
    LinearLayout product_detal_bottomleft;
    @Bind(R.id.product_detail_sale)
    TextView product_detail_sale;
    @Bind(R.id.product_province)
    TextView product_province;
    @Bind(R.id.pdscrollview)
    ProductDetailScrollView pdscrollview;
    @Bind(R.id.productdetailtitle)
    LinearLayout productdetailtitle;
    @Bind(R.id.pd_back)
    ImageView pd_back;
    @Bind(R.id.coupostime)
    TextView coupostime;
    @Bind(R.id.coupostext)
    TextView coupostext;
    @Bind(R.id.upgradevip)
    RelativeLayout upgradevip;
    @Bind(R.id.getcoupus)
    LinearLayout getcoupus;
    @Bind(R.id.spreward)
    TextView spreward;
    @Bind(R.id.recommandList)
    MyGridView recommandList;
    @Bind(R.id.myLinearlayout)
    LinearLayout myLinearlayout;
    @Bind(R.id.noticeshow)
    LinearLayout noticeshow;
    /**
     * Wraps propertyList; replies clear and refill that same list and then notify, so the list
     * instance must never be replaced.
     */
    PropertyAdapter adapter;

    @Bind(R.id.productpictures)
    WebView webView;
    @Bind(R.id.goodproperties)
    CustomListView goodproperties;

    @Bind(R.id.viewpager_parent)
    LinearLayout viewpager_parent;

    /**
     * Built in code by setViewPager rather than bound, so it is null until initView has called
     * that method.
     */
    ViewPager adViewPager;

    LinearLayout poinGroup;

    /**
     * The banner pages; viewPagerAdapter is built on this list and setData refills it in place.
     */
    List<ImageView> images = new ArrayList<>();

    MyViewPagerAdapter viewPagerAdapter;


    /**
     * Filled in initView; its widthPixels sets both sides of the square pager.
     */
    DisplayMetrics dm;

    /**
     * Stays null until getProductDetail succeeds; the add-favorite branch in onClick does nothing
     * until then.
     */
    ProductDetailAllBean productDetailAllBean = null;

    /**
     * 0 means not favorited; a positive value is the server's favorite record id and is the key
     * sent on delete. Set by the detail reply, addRecover and deleteRecover.
     */
    long collect_id = 0;

    List<Map<String, String>> propertyList = new ArrayList<>();

    List<ProductBean> products = new ArrayList<>();

    /**
     * getRecommandProduct treats page 1 as a fresh load that replaces products instead of
     * appending to them.
     */
    int page = 1;

    RecoAdapter recommandAdapter;
    @Bind(R.id.toasttext)
    TextView toasttext;
    @Bind(R.id.toastpic)
    ImageView toastpic;
    /**
     * The product on screen; built from the intent, then overwritten field by field by the detail
     * reply so buy and share calls get the server values.
     */
    ProductBean product;
    private Handler mHandler = new Handler();
    List<ToastBean> toasts = new ArrayList<>();
    /**
     * Index into toasts of the next notice; showNotice advances it and getToastText resets it to
     * 0.
     */
    int chooseId = 0;
    /**
     * Stored token with "0" as the fallback; onClick reads its own copy instead of this field.
     */
    String uid = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_activity_layout;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.transparent);
        // Metrics must be read before setViewPager, which sizes the pager from dm.widthPixels.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        uid = SharedPreferencesUtil.getInstance(this).getString(SharedPreferencesUtil.TOKEN, "0");
        product = (ProductBean) getIntent().getSerializableExtra("product");
        // A link supplies only the taobaoId query value; a bare ProductBean holding that id is
        // built only when no serialized product came with the intent, so an extra wins over the
        // link.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String taobaoId = uri.getQueryParameter("taobaoId");
            if (product == null) {
                product = new ProductBean();
                product.setProduct_taobao_id(taobaoId);
            }
        }
        // Paints the passed bean's prices at once, before the detail reply replaces them.
        initData();
        getToastText(this);
        // Creates adViewPager, which must exist before the adapter is attached on the next lines.
        setViewPager();
        viewPagerAdapter = new MyViewPagerAdapter(images);
        adViewPager.setAdapter(viewPagerAdapter);
        webViewSetting();
        recover_layout.setOnClickListener(this);
        gotobuy.setOnClickListener(this);
        product_detal_bottomleft.setOnClickListener(this);
        bottomreward.setOnClickListener(this);
        title.setOnClickListener(this);
        title2.setOnClickListener(this);
        // These requests and getRecommandProduct below all read product.getProduct_taobao_id(), so
        // product must be non-null by here.
        getProductDetail();
        getNewProductPic();
        pdscrollview.setCallback(this);
        pd_back.setOnClickListener(this);
        picdetails.setOnClickListener(this);
        properties.setOnClickListener(this);


        adapter = new PropertyAdapter(ProductDetailActivity.this, propertyList);
        goodproperties.setAdapter(adapter);

        upgradevip.setOnClickListener(this);
        getcoupus.setOnClickListener(this);

        recommandAdapter = new RecoAdapter(products, this, this);
        recommandList.setAdapter(recommandAdapter);
        getRecommandProduct(this, product.getProduct_taobao_id());
        // A tapped recommendation opens another instance of this same activity for that product,
        // stacked on top of the current one.
        recommandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("product", products.get(position));
                startActivity(intent);
            }
        });
        // Starts the notice loop: the first notice after 2 seconds, then runnable reposts itself
        // every 5 seconds.
        mHandler.postDelayed(runnable, 2000);
    }

    void initData() {
        if (product != null) {
            // The "null" test covers String.valueOf turning a null reference into that text; in
            // that case the label keeps its layout value.
            String price = String.valueOf(product.getPrice());
            if (price != null && !price.equals("") && !price.equalsIgnoreCase("null")) {
                common_price.setText("¥" + price);
            }
            String finalprice = String.valueOf(product.getPrice_after_coupons());
            if (finalprice != null && !finalprice.equals("") && !finalprice.equalsIgnoreCase("null")) {
                final_price.setText("¥" + finalprice);
            }
            Double coupos = product.getPrice_coupons();
            // A missing or zero coupon hides the coupon strip and shows a zero amount; a value of
            // 5.0 shows "5.0元优惠券" and makes the strip visible.
            if (coupos != null && !coupos.equals("") && coupos.doubleValue() != 0) {
                coupostext.setText(coupos + "元优惠券");
                getcoupus.setVisibility(View.VISIBLE);
            } else {
                coupostext.setText("0元优惠券");
                getcoupus.setVisibility(View.GONE);
            }
            // One reward value labels both the share button and the self-buy button.
            Double rewardd = product.getReward();
            if (rewardd != null && !rewardd.equals("")) {
                bottomreward.setText("分享赚¥" + rewardd);
                gotobuy.setText("自购赚¥" + rewardd);
            } else {
                bottomreward.setText("分享赚¥0");
                gotobuy.setText("自购赚¥0");
            }
        }
        // upgradevip shows when no user is loaded or the user's grade is "0", and hides for any
        // other grade, null included.
        UserBean user = App.getInstance().getUser_2();
        if (user != null) {
            String grade = user.grade;
            if (grade != null && grade.equals("0")) {
                upgradevip.setVisibility(View.VISIBLE);
            } else {
                upgradevip.setVisibility(View.GONE);
            }
        } else {
            upgradevip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    void setViewPager() {
        adViewPager = new ViewPager(this);
        // Both sides equal the screen width, e.g. 1080 by 1080 pixels on a screen 1080 pixels
        // wide.
        adViewPager.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, dm.widthPixels));
        viewpager_parent.addView(adViewPager);
    }

    void setData(String[] pics) {
        // Null or empty pics leaves the current pages untouched.
        if (pics != null && pics.length > 0) {
            images.clear();
            for (int i = 0; i < pics.length; i++) {
                // Each URL gets a size suffix, so "a.jpg" becomes "a.jpg_400x400.jpg"; a null
                // ImageView from the helper is skipped, so there can be fewer pages than pics.
                String pic = pics[i] + "_400x400.jpg";
                ImageView imageView = CommonUtil.getBannerImageByUrl(this, this, pic);
                if (imageView != null) {
                    images.add(imageView);
                }
            }
            // The adapter holds this images list, so one notify is enough to show the new pages.
            adViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    void webViewSetting() {
        WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript stays off; SINGLE_COLUMN with overview mode fits the description HTML to the
        // view's width.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Keeps any link the page follows inside this WebView: the URL is loaded here and returning
     * true stops the WebView from handling it elsewhere; a null URL is ignored but still reported
     * as handled.
     */
    private class MyWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                view.loadUrl(url);
            }
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    /**
     * Injects a script that caps every img at the view's width and sets height to auto so images
     * keep their aspect ratio.
     */
    private void imgReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Maps the level from pdscrollview to a title-bar look: 6 and 5 give a white bar with
     * ic_back_trans; 4, 3 and 2 give the transparent50, transparent30 and transparent25 colors
     * with ic_back_round; any other value gives a fully transparent bar with ic_back_round.
     */
    @Override
    public void stopSlide(int isStop) {
        if (isStop == 6) {
            productdetailtitle.setBackgroundColor(getResources().getColor(R.color.white));
            pd_back.setImageResource(R.mipmap.ic_back_trans);
        } else if (isStop == 5) {
            productdetailtitle.setBackgroundColor(getResources().getColor(R.color.white));
            pd_back.setImageResource(R.mipmap.ic_back_trans);
        } else if (isStop == 4) {
            productdetailtitle.setBackgroundColor(getResources().getColor(R.color.transparent50));
            pd_back.setImageResource(R.mipmap.ic_back_round);
        } else if (isStop == 3) {
            productdetailtitle.setBackgroundColor(getResources().getColor(R.color.transparent30));
            pd_back.setImageResource(R.mipmap.ic_back_round);
        } else if (isStop == 2) {
            productdetailtitle.setBackgroundColor(getResources().getColor(R.color.transparent25));
            pd_back.setImageResource(R.mipmap.ic_back_round);
        } else {
            productdetailtitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            pd_back.setImageResource(R.mipmap.ic_back_round);
        }
    }

    @Override
    public void onClick(View v) {
        // The token is read fresh on each click; an empty or missing one makes the favorite, buy,
        // upgrade, coupon and share cases show a toast and return before any request.
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        switch (v.getId()) {
            case R.id.title:
                copyTitle();
                break;
            case R.id.pd_back:
                finish();
                break;
            case R.id.product_detal_bottomleft:
                Intent intent1 = new Intent(ProductDetailActivity.this, MainActivity.class);
                startActivity(intent1);
                break;
            case R.id.recover_layout:
                if (TextUtils.isEmpty(uid)) {
                    Toast.makeText(ProductDetailActivity.this, "请登录后再收藏商品！", Toast.LENGTH_LONG).show();
                    return;
                }
                // collect_id picks the action: 0 adds a favorite once the detail reply has loaded,
                // and a positive id removes that record. The icon changes only after the server
                // replies.
                if (collect_id == 0) {
                    if (productDetailAllBean != null) {
                        long itemId = Long.parseLong(product.getProduct_taobao_id());
                        addRecover(ProductDetailActivity.this, itemId);
                    }
                } else if (collect_id > 0) {
                    deleteRecover(ProductDetailActivity.this, "" + collect_id);
                }
                break;
            case R.id.gotobuy:
                if (TextUtils.isEmpty(uid)) {
                    Toast.makeText(ProductDetailActivity.this, "请登录后再购买商品！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (product != null) {
                    CommonUtil.gotobuyProducts(mContext, this, product);
                } else {
                    Toast.makeText(ProductDetailActivity.this, "选中的商品为空，请重新选中商品！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.upgradevip:
                if (TextUtils.isEmpty(uid)) {
                    Toast.makeText(ProductDetailActivity.this, "请登录后再升级会员！", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intentvip = new Intent(ProductDetailActivity.this, UpGradeVipAcitvity.class);
                startActivity(intentvip);
                break;
            case R.id.title2:
                copyTitle();
                break;
            // The coupon strip runs the same purchase path as gotobuy.
            case R.id.getcoupus:
                if (TextUtils.isEmpty(uid)) {
                    Toast.makeText(ProductDetailActivity.this, "请登录后再购买商品！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (product != null) {
                    CommonUtil.gotobuyProducts(mContext, this, product);
                } else {
                    Toast.makeText(ProductDetailActivity.this, "选中的商品为空，请重新选中商品！", Toast.LENGTH_LONG).show();
                }
                break;
            // picdetails and properties act as two tabs: the pressed one takes the highlight color
            // and shows its content while the other is hidden.
            case R.id.picdetails:
                picdetails.setTextColor(getResources().getColor(R.color.button_onclick));
                properties.setTextColor(getResources().getColor(R.color.button_onclick_text));
                webView.setVisibility(View.VISIBLE);
                goodproperties.setVisibility(View.GONE);
                break;
            case R.id.properties:
                properties.setTextColor(getResources().getColor(R.color.button_onclick));
                picdetails.setTextColor(getResources().getColor(R.color.button_onclick_text));
                goodproperties.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                break;
            case R.id.bottomreward:
                if (TextUtils.isEmpty(uid)) {
                    Toast.makeText(ProductDetailActivity.this, "请登录后再购买商品！", Toast.LENGTH_LONG).show();
                    return;
                }
                CommonUtil.gotoShareProducts(this, this, product);
                break;
        }
    }

    /**
     * title2 holds the part of the name past title's first line, so joining them copies the whole
     * name; nothing is copied when title is empty, even if title2 has text.
     */
    void copyTitle() {
        String text1 = title.getText().toString();
        String text2 = title2.getText().toString();
        if (text1 != null && !text1.equals("")) {
            String text = text1;
            if (text2 != null && !text2.equals("")) {
                text = text + text2;
            }
            copyfunction(text);
        } else {
            Toast.makeText(ProductDetailActivity.this, "复制的内容不能为空！", Toast.LENGTH_LONG).show();
        }
    }

    void copyfunction(String text) {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);//得到剪贴板管理器
        // Places the text on the system clipboard as plain text under a fixed label, replacing
        // what was there.
        ClipData clipData = ClipData.newPlainText("copy from demo", text);
        mClipboardManager.setPrimaryClip(clipData);
        Toast.makeText(ProductDetailActivity.this, "复制成功!", Toast.LENGTH_LONG).show();
    }

    void getProductDetail() {
        ProductAPI.getProductDetail(this, product.getProduct_taobao_id(), new DialogCallback<LzyResponse<ProductDetailAllBean>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(ProductDetailActivity.this, "请求网络失败！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LzyResponse<ProductDetailAllBean> mapLzyResponse, Call call, Response response) {
                // From here each field updates a view and, where it applies, writes back into
                // product, so later buy and share calls use the server values rather than the
                // intent's.
                productDetailAllBean = mapLzyResponse.data;
                // A positive id marks the product as already favorited and shows the filled icon
                // with its label.
                collect_id = productDetailAllBean.getCollect_id();
                if (collect_id > 0) {
                    store_iv.setImageResource(R.mipmap.store);
                    recover_text.setText("已收藏");
                } else {
                    store_iv.setImageResource(R.mipmap.storenot);
                    recover_text.setText("收藏");
                }
                String sales = productDetailAllBean.getSales();
                if (sales != null && !sales.equals("")) {
                    product_detail_sale.setText(sales + "人抢购");
                } else {
                    product_detail_sale.setText("0人抢购");
                }
                String province = productDetailAllBean.getProvcity();
                if (province != null && !province.equals("")) {
                    product_province.setText(province);
                } else {
                    product_province.setText("");
                }
                String[] pics = productDetailAllBean.getSmall_image_list();
                setData(pics);
                shopname.setText(productDetailAllBean.getShop_title());
                // Only the string "1" selects the first badge style; null or any other value
                // selects the second.
                String is_Tmall = productDetailAllBean.getIs_tmall();
                if (is_Tmall != null && is_Tmall.equals("1")) {
                    title_isTmall.setBackgroundResource(R.drawable.button_tamall);
                    title_isTmall.setText("天猫");
                } else {
                    title_isTmall.setBackgroundResource(R.drawable.button_tabao);
                    title_isTmall.setText("淘宝");
                }
                final String titleString = productDetailAllBean.getProduct_name();
                if (titleString != null && !titleString.equals("")) {
                    title.setText(titleString);
                    ViewTreeObserver vto = title.getViewTreeObserver();
                    // The split needs title's laid-out lines, which exist only after layout, so it
                    // waits for the next pre-draw pass and unregisters itself so it runs once.
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver vto2 = title.getViewTreeObserver();
                            vto2.removeOnPreDrawListener(this);
                            // Example: a 30-character name whose first line ends at 18 gives start
                            // 0 and end 18, and title2 gets characters 18 to 29.
                            Layout layout = title.getLayout();
                            int start = layout.getLineStart(0);
                            int end = layout.getLineEnd(0);
                            String firstString = titleString.substring(start, end);
                            // The remainder is the text after the end of the first line. When it
                            // is empty, title2 is hidden.
                            String secondString = titleString.substring(end);
                            if (secondString != null && !secondString.equals("")) {
                                title2.setVisibility(View.VISIBLE);
                                title2.setText(secondString);
                            } else {
                                title2.setVisibility(View.GONE);
                            }
                            // Returning false cancels the current draw pass, so the next pass
                            // shows title2's updated state.
                            return false;
                        }
                    });
                } else {
                    title.setText("");
                    title2.setVisibility(View.GONE);
                }
                if (titleString != null) {
                    product.setProduct_name(titleString);
                }
                // The reward arrives as a string and is parsed into product only when non-empty;
                // the same text labels both buttons further down.
                String rewardd = productDetailAllBean.getReward();
                if (rewardd != null && !rewardd.equals("")) {
                    product.setReward(Double.valueOf(rewardd));
                }
                if (pics != null && pics.length > 0) {
                    product.setPic(pics[0]);
                }
                // Coupon dates join as start-end: "A" and "B" give "A-B", an end alone gives "-B",
                // and both null leave the text empty so the label is cleared.
                String time = "";
                String starttime = productDetailAllBean.getCoupon_start();
                String endtime = productDetailAllBean.getCoupon_end();
                if (starttime != null) {
                    time = starttime;
                }
                if (endtime != null) {
                    time = time + "-" + endtime;
                }
                if (time != null && !time.equals("")) {
                    coupostime.setText("使用时间 " + time);
                } else {
                    coupostime.setText("");
                }
                // The server price replaces the intent's; a "null" text stores 0.0 in product but
                // leaves the label as initData set it.
                String price = String.valueOf(productDetailAllBean.getPrice());
                if (price != null && !price.equals("") && !price.equalsIgnoreCase("null")) {
                    common_price.setText("¥" + price);
                    product.setPrice(Double.valueOf(price));
                } else {
                    product.setPrice(0.0);
                }
                String finalprice = String.valueOf(productDetailAllBean.getPrice_after_coupons());
                if (finalprice != null && !finalprice.equals("") && !finalprice.equalsIgnoreCase("null")) {
                    final_price.setText("¥" + finalprice);
                    product.setPrice_after_coupons(Double.valueOf(finalprice));
                } else {
                    product.setPrice_after_coupons(0.0);
                }
                // A value of "0" or empty hides the strip and stores 0.0; "10" shows "10元优惠券" and
                // stores 10.0.
                String coupos = productDetailAllBean.getPrice_coupons();
                if (coupos != null && !coupos.equals("0") && !coupos.equals("")) {
                    coupostext.setText(coupos + "元优惠券");
                    getcoupus.setVisibility(View.VISIBLE);
                    product.setPrice_coupons(Double.valueOf(coupos));
                } else {
                    coupostext.setText("0元优惠券");
                    getcoupus.setVisibility(View.GONE);
                    product.setPrice_coupons(0.0);
                }
                if (rewardd != null && !rewardd.equals("")) {
                    bottomreward.setText("分享赚¥" + rewardd);
                    gotobuy.setText("自购赚¥" + rewardd);
                } else {
                    bottomreward.setText("分享赚¥0");
                    gotobuy.setText("自购赚¥0");
                }
                // A null sp_reward clears the label; any other value is shown after a currency
                // sign.
                String sp_reward = productDetailAllBean.getSp_reward();
                if (sp_reward != null) {
                    spreward.setText("¥" + sp_reward);
                } else {
                    spreward.setText("");
                }
            }
        });
    }

    void getProductPic() {
        ProductAPI.getProductDetailPics(this, product.getProduct_taobao_id(), new DialogCallback<LzyResponse<ProductDetailPicBean>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<ProductDetailPicBean> mapLzyResponse, Call call, Response response) {
                ProductDetailPicBean bean = mapLzyResponse.data;
                if (bean != null && bean.getPcDescContent() != null) {
                    String picturesHtml = bean.getPcDescContent();
                    if (picturesHtml != null && !picturesHtml.equals("")) {
                        // Image sources starting with "//img" get an https scheme so they resolve
                        // in a page loaded with no base URL.
                        picturesHtml = picturesHtml.replace("//img", "https://img");
                        // The fragment is wrapped in html and body tags and loaded as a standalone
                        // page.
                        webView.loadDataWithBaseURL(null, "<html><body>" + picturesHtml + "</body></html>", "text/html", "utf-8", null);
                    }
                }
            }
        });
    }

    void getNewProductPic() {
        ProductAPI.getPoductPicDetail(this, product.getProduct_taobao_id(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String des = s;
                if (des != null && !des.equals("")) {
                    // Any JSON error, such as a missing "data", "pcDescContent" or
                    // "itemProperties" key, lands in the catch; the steps run in order, so a
                    // missing description key also skips the property list.
                    try {
                        JSONObject map=new JSONObject(des);
                        JSONObject jsonObjectMap=map.getJSONObject("data");
                        String pcDescContent = jsonObjectMap.getString("pcDescContent");
                        if (pcDescContent != null && !pcDescContent.equals("")) {
                            pcDescContent = pcDescContent.replaceAll("\"", "");
                            pcDescContent = pcDescContent.replaceAll("//img", "https://img");
                            pcDescContent = pcDescContent.replaceAll("<img", "<img width=\"100%\"");
                            webView.loadDataWithBaseURL(null, "<html><body>" + pcDescContent + "</body></html>", "text/html", "utf-8", null);
                        }
                        JSONArray jsonModels =   jsonObjectMap.getJSONArray("itemProperties");
                        // The list is cleared only after itemProperties was found, so a reply
                        // without it keeps the old properties; each entry becomes a map with
                        // "name" and "value" keys for PropertyAdapter.
                        propertyList.clear();
                        if (jsonModels != null && jsonModels.length() > 0) {
                            for (int i = 0; i < jsonModels.length(); i++) {
                                JSONObject model = jsonModels.getJSONObject(i);
                                Map<String, String> map2 = new HashMap<>();
                                if (model.getString("name") != null) {
                                    map2.put("name", model.getString("name"));
                                }
                                if (model.getString("value") != null) {
                                    map2.put("value", model.getString("value"));
                                }
                                propertyList.add(map2);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    void getPictureTwo() {
        ProductAPI.getProductPictures(this, product.getProduct_taobao_id(), new DialogStringCallback<LzyResponse<ProductPicBeantwo>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request falls back to getPicthree as the next source.
                getPicthree();
            }

            @Override
            public void onSuccess(LzyResponse<ProductPicBeantwo> mapLzyResponse, Call call, Response response) {
                ProductPicBeantwo bean = mapLzyResponse.data;
                String gyPics = null;
                if (bean != null && bean.getItemProperties() != null && bean.getItemProperties().size() > 0) {
                    // Properties are replaced only when this reply has at least one.
                    propertyList.clear();
                    propertyList.addAll(bean.getItemProperties());
                    adapter.notifyDataSetChanged();
                }
                if (bean != null && bean.getWdescContent() != null) {
                    List<String> pages = bean.getWdescContent().getPages();
                    if (pages != null && pages.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < pages.size(); i++) {
                            String str = pages.get(i).replaceAll("<[\\s]*img[\\w,\\=,\\s]*>[\\s\\S]*\\/\\/", "<img width=\"100%\" src=\"https://");
                            str = str.replaceAll("<\\/img>", "\" />");
                            sb.append(str);
                        }
                        gyPics = sb.toString();
                    }
                }
                if (gyPics != null && !gyPics.equals("")) {
                    webView.loadDataWithBaseURL(null, "<html><body>" + gyPics + "</body></html>", "text/html", "utf-8", null);
                } else {
                    // An empty result also falls back to getPicthree.
                    getPicthree();
                }
            }
        });
    }

    void getPicthree() {
        ProductAPI.getProductPicturesT(this, product.getProduct_taobao_id(), new DialogStringCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<String> mapLzyResponse, Call call, Response response) {
                String gyPics = mapLzyResponse.data;
                // Last source in the chain; an empty reply only shows a toast, and the WebView
                // keeps whatever it had.
                if (gyPics != null && !gyPics.equals("")) {
                    gyPics = gyPics.replace("//img", "https://img");
                    webView.loadDataWithBaseURL(null, "<html><body>" + gyPics + "</body></html>", "text/html", "utf-8", null);
                } else {
                    Toast.makeText(ProductDetailActivity.this, "暂无图片显示！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //添加收藏的商品

    void addRecover(Context context, long itemId) {
        UserAPI.addRecovers(context, itemId, new DialogCallback<LzyResponse<Map<String, Object>>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                // Only code 0 counts as success; any other code leaves the icon and collect_id
                // unchanged.
                if (mapLzyResponse.code == 0) {
                    recover_text.setText("已收藏");
                    store_iv.setImageResource(R.mipmap.store);
                    // The new record id comes back as a string and becomes collect_id, so the next
                    // tap deletes this record.
                    String id = (String) mapLzyResponse.data.get("id");
                    collect_id = Long.parseLong(id);
                    //更改全内变量的收藏个数
                    UserBean user = App.getInstance().getUser_2();
                    String num = user.collects;
                    // The shared user's collects count is a numeric string; "3" becomes "4", and
                    // that value is posted as UpdateCollectionsEven on the default EventBus.
                    int n = Integer.valueOf(num);
                    App.getInstance().getUser_2().collects = String.valueOf(n + 1);
                    EventBus.getDefault().post(new UpdateCollectionsEven(String.valueOf(n + 1)));
                }
            }
        });
    }

    void deleteRecover(Context context, String ids) {
        UserAPI.deleteRecovers(context, ids, new DialogCallback<LzyResponse<Map<String, Object>>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                if (mapLzyResponse.code == 0) {
                    recover_text.setText("收藏");
                    store_iv.setImageResource(R.mipmap.storenot);
                    // Resetting to 0 makes the next tap add again; the shared count drops by one,
                    // "4" to "3", and is posted the same way.
                    collect_id = 0;
                    //更改全内变量的收藏个数
                    UserBean user = App.getInstance().getUser_2();
                    String num = user.collects;
                    int n = Integer.valueOf(num);
                    App.getInstance().getUser_2().collects = String.valueOf(n - 1);
                    EventBus.getDefault().post(new UpdateCollectionsEven(String.valueOf(n - 1)));
                }
            }
        });
    }

    //获取热销推荐列表

    void getRecommandProduct(final Context context, String itemId) {
        ProductAPI.getRecommandProducts(context, itemId, page, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                List<ProductBean> newList = mapLzyResponse.data.get("list");
                // On page 1 the old list is cleared so the reply replaces it; other pages append.
                if (page == 1) {
                    products.clear();
                }
                if (newList != null && newList.size() > 0) {
                    products.addAll(newList);
                }
                recommandAdapter.notifyDataSetChanged();
                // After the grid changes, the scroll view is sent back to the top with an instant
                // jump followed by a smooth scroll to the same point.
                pdscrollview.scrollTo(0, 0);
                pdscrollview.smoothScrollTo(0, 0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed first page empties the grid; the toast puts the exception message
                // before the fixed text.
                if (page == 1) {
                    products.clear();
                    recommandAdapter.notifyDataSetChanged();
                }
                Toast.makeText(context, e.getMessage() + "获取猜你喜欢产品失败！", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses image requests started through Glide on the application context.
        Glide.with(getApplicationContext()).pauseRequests();
        // Passing null removes every pending post, which ends the runnable loop that would
        // otherwise keep rescheduling itself after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reposts itself after each run, so the single postDelayed in initView yields a notice every 5
     * seconds until onDestroy.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showNotice();
            mHandler.postDelayed(this, 5000);
        }
    };

    private void showNotice() {
        // An index past the end of the list shows nothing this round.
        if (chooseId < toasts.size()) {
            final ToastBean bean = toasts.get(chooseId);
            ImageLoader.getInstance().displayImage(bean.getPic(), toastpic, DisplayImageOptionsUtil.getDisplayRouImageOptions());
            toasttext.setText(bean.getUser_name() + " " + bean.getDescription());
            noticeshow.setVisibility(View.VISIBLE);
        }
        // At the last index the list is fetched again, and getToastText resets chooseId to 0 only
        // on a non-empty reply; otherwise the index moves on. With 4 notices, indexes 0, 1 and 2
        // advance and index 3 triggers the refetch.
        if (chooseId == toasts.size() - 1) {
            getToastText(this);
        } else {
            chooseId++;
        }
        // The banner slides 25 pixels down over one second, slowing as it goes, and is hidden when
        // the animation ends.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0, 25);
        translateAnimation1.setDuration(1000);
        translateAnimation1.setInterpolator(new DecelerateInterpolator());
        noticeshow.startAnimation(translateAnimation1);
        translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noticeshow.clearAnimation();
                noticeshow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    void getToastText(Context context) {
        UserAPI.infoforToast(context, 4, new DialogCallback<LzyResponse<List<ToastBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<ToastBean>> userBeanLzyResponse, Call call, Response response) {
                List<ToastBean> newList = userBeanLzyResponse.data;
                // An empty or failed reply keeps the old notices and index, so the rotation goes
                // on with the previous list.
                if (newList != null && newList.size() > 0) {
                    toasts.clear();
                    toasts.addAll(newList);
                    chooseId = 0;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

}
