/*
 * Shows one product's detail screen. Given a productId extra, it fetches the product and fills a
 * square image pager, the price, gold, service, rule and notice texts, an HTML picture list in a
 * WebView, and a grid of the same shop's menu products. The fetched bean is kept in productBean
 * and read later by the favourite toggle, the add-to-cart spec dialog and the buy button, so those
 * actions depend on the detail response having arrived. Scroll steps reported by
 * ProductDetailScrollView restyle the title bar, and tapping a banner opens a large-image dialog.
 * Saving an image downloads it through Glide on a worker thread and copies the cached file into
 * the DCIM camera folder.
 */
package com.jq.meihuishidai.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MyViewPagerAdapter;
import com.jq.meihuishidai.adapter.ShopMenuDetailAdapter;
import com.jq.meihuishidai.adapter.TypeAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductSpecVo;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.ProductDetailScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

/**
 * description：商品详情
 */
public class BcProductDetailActivity extends BaseActivity implements ProductDetailScrollView.StopCall {

    /**
     * Only a container is bound here. The ViewPager below is built in setViewPager and added into
     * it.
     */
    @Bind(R.id.viewpager_parent)
    LinearLayout viewpager_parent;
    ViewPager adViewPager;
    @Bind(R.id.productdetailtitle)
    LinearLayout productdetailtitle;
    @Bind(R.id.pd_back)
    ImageView pd_back;
    @Bind(R.id.pdscrollview)
    ProductDetailScrollView pdscrollview;
    @Bind(R.id.mypicgv)
    MyGridView mypicgv;
    @Bind(R.id.bottomcarts)
    TextView bottomcarts;
    @Bind(R.id.gotobuy)
    TextView gotobuy;
    @Bind(R.id.price_final)
    TextView priceFinal;
    @Bind(R.id.price_text)
    TextView priceText;
    @Bind(R.id.origin_price)
    TextView originPrice;
    @Bind(R.id.goldasmoney)
    TextView goldasmoney;
    @Bind(R.id.myLinearlayout)
    LinearLayout myLinearlayout;
    @Bind(R.id.toastpic)
    ImageView toastpic;
    @Bind(R.id.toasttext)
    TextView toasttext;
    @Bind(R.id.noticeshow)
    LinearLayout noticeshow;
    @Bind(R.id.linestwo)
    RelativeLayout linestwo;
    @Bind(R.id.product_detal_bottomleft)
    LinearLayout productDetalBottomleft;
    @Bind(R.id.store_iv)
    ImageView storeIv;
    @Bind(R.id.recover_text)
    TextView recoverText;
    @Bind(R.id.recover_layout)
    LinearLayout recoverLayout;
    @Bind(R.id.bottom_pd)
    RelativeLayout bottomPd;
    @Bind(R.id.product_detail_bottom_line)
    View productDetailBottomLine;
    @Bind(R.id.givegold)
    TextView givegold;
    @Bind(R.id.productname)
    TextView productname;
    @Bind(R.id.sales)
    TextView sales;
    @Bind(R.id.activitycontent)
    TextView activitycontent;
    @Bind(R.id.discountcontent)
    TextView discountcontent;
    @Bind(R.id.servicecontent)
    TextView servicecontent;
    @Bind(R.id.rulescontent)
    TextView rulescontent;
    @Bind(R.id.notice_content)
    TextView noticecontent;
    @Bind(R.id.promotreward)
    TextView promotreward;
    @Bind(R.id.shopping_cart_iv)
    ImageView shoppingCartIv;
    @Bind(R.id.myinfor)
    ImageView myinfor;
    @Bind(R.id.productpictures)
    WebView productpictures;
    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Filled in initView before setViewPager runs. setViewPager reads widthPixels from it, so
     * calling setViewPager earlier would dereference null.
     */
    DisplayMetrics dm;
    MyViewPagerAdapter viewPagerAdapter;
    /**
     * Banner views given to viewPagerAdapter. addData clears and refills this list and then calls
     * notifyDataSetChanged, so the pager shows the new pages.
     */
    List<ImageView> images = new ArrayList<>();
    ShopMenuDetailAdapter adapter;
    /**
     * Menu products given to ShopMenuDetailAdapter. getMenuProducts fills this list and then
     * notifies the adapter.
     */
    List<BcGoodBean> list = new ArrayList<>();
    /**
     * When this is 1, getMenuProducts clears list before adding a response. Any other value makes
     * it append instead.
     */
    int page = 1;
    /**
     * Set only when the detail response carries data, and null until then. The bottomcarts and
     * store_iv branches of onClick check it.
     */
    BcGoodBean productBean;
    /**
     * 商品列表购物车购物跳转详情传递过来的id
     */
    String productId;
    /**
     * Transform state for onTouchListener. matrix is the live transform and savedMatrix is the one
     * captured when the gesture or pinch began. Each move rebuilds matrix from savedMatrix, so
     * offsets and scales apply from the gesture's start instead of adding up per event.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * One of NONE, DRAG or ZOOM. It selects what ACTION_MOVE does.
     */
    private int mode = NONE;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger distance captured at the second pointer's down event. ZOOM is entered only when it is
     * over 10 px, so the scale divisor starts above 10.
     */
    private float oriDis = 1f;

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_product_detail_activity;
    }

    /**
     * Relies on the bound fields already being set, since it dereferences viewpager_parent,
     * pdscrollview and the other bound views.
     */
    @Override
    protected void initView(View contentView) {
        //透明状态栏
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.transparent);
        dm = new DisplayMetrics();
        // Must come before setViewPager and before any banner is built, because both size their
        // views from the screen width.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // When the extra is absent, productId is null. No request is sent and the texts stay as
        // the layout defines them.
        productId = getIntent().getStringExtra("productId");
        setViewPager();
        // The adapter starts on the still-empty images list. Pages appear once addData fills it.
        viewPagerAdapter = new MyViewPagerAdapter(images);
        adViewPager.setAdapter(viewPagerAdapter);
        // This activity implements ProductDetailScrollView.StopCall, so scroll steps come back
        // through stopSlide.
        pdscrollview.setCallback(this);
        pd_back.setOnClickListener(this);
        adapter = new ShopMenuDetailAdapter(list, this, this);
        mypicgv.setAdapter(adapter);
        bottomcarts.setOnClickListener(this);
        gotobuy.setOnClickListener(this);
        //获取商品详情
        if (productId != null) {
            getGoodDetail(productId);
        }
        storeIv.setOnClickListener(this);
        // Resets the scroll position to the top, both immediately and with a smooth scroll.
        pdscrollview.scrollTo(0, 0);
        pdscrollview.smoothScrollTo(0, 0);
        shoppingCartIv.setOnClickListener(this);
        myinfor.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    void setViewPager() {
        adViewPager = new ViewPager(this);
        // The pager is square, with the screen width used for both sides; a 1080 px wide screen
        // gives a 1080 x 1080 pager.
        adViewPager.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, dm.widthPixels));
        viewpager_parent.addView(adViewPager);
    }

    /**
     * 模拟获取网络数据
     */
    void setData() {
        // Appends ten blank BcGoodBean objects to list without notifying the adapter.
        for (int i = 0; i < 10; i++) {
            BcGoodBean bean = new BcGoodBean();
            list.add(bean);
        }
    }

    /**
     * 根据图片地址获取轮播图
     */
    public ImageView getBannerImageByUrl(Context context, final String picurl) {
        // Builds one banner page as a square ImageView the width of the screen, cropped to fill.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = width;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Skips the Glide load while the activity is finishing, because Glide rejects requests
        // tied to an activity that is going away.
        if (!isFinishing()) {
            Glide.with(context).load(picurl).placeholder(R.mipmap.allmorentu).into(imageView);
        }
        // Each page remembers its own URL, so a tap opens the large-image dialog for that picture.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDialog(picurl);
            }
        });
        return imageView;
    }

    void getGoodDetail(String productId) {
        // The request is asynchronous. addData runs only from onSuccess, so the views stay
        // unfilled until the response arrives.
        BusinessAPI.getGoodDetailForId(this, productId, new DialogCallback<LzyResponse<BcGoodBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<BcGoodBean> bcGoodBeanLzyResponse, Call call, Response response) {
                // A response with null data leaves productBean and the screen unchanged.
                if (bcGoodBeanLzyResponse.data != null) {
                    productBean = bcGoodBeanLzyResponse.data;
                    if (productBean != null) {
                        addData(productBean);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures are only logged after the base callback's handling. The screen stays
                // empty and productBean stays null.
                Logger.d("Test", "请求有误！" + e.getMessage());
            }
        });
    }

    void storeProduct(String productId) {
        BusinessAPI.setGoodStore(this, productId, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> bcGoodBeanLzyResponse, Call call, Response response) {
                // Switches the icon and sets the flag to 1, so the next tap on store_iv takes the
                // delete path.
                storeIv.setImageResource(R.mipmap.bc_p_dc);
                productBean.setHasCollect(1);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    void deleteStoreProduct(String productId) {
        BusinessAPI.deleteGoodStore(this, productId, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> bcGoodBeanLzyResponse, Call call, Response response) {
                // Resets the flag to 0, so the next tap on store_iv sends a favourite request
                // again.
                storeIv.setImageResource(R.mipmap.bc_p_d);
                if (productBean != null) {
                    productBean.setHasCollect(0);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    void addData(BcGoodBean bcGoodBean) {
        //获取菜品列表
        if (bcGoodBean.getShopId() != null && !bcGoodBean.getShopId().equals("")) {
            getMenuProducts(this, bcGoodBean.getShopId());
        }
        //设置图片
        List<String> pics = bcGoodBean.getPhotoUrlList();
        // A null or empty photo list keeps whatever banners were already shown.
        if (pics != null && pics.size() > 0) {
            images.clear();
            for (int i = 0; i < pics.size(); i++) {
                images.add(getBannerImageByUrl(this, pics.get(i)));
            }
            adViewPager.getAdapter().notifyDataSetChanged();
        }
        //设置现价
        if (bcGoodBean.getProductCouponPrice() != null) {
            priceFinal.setText(bcGoodBean.getProductCouponPrice());
        }
        //设置原价
        if (bcGoodBean.getProductPrice() != null) {
            originPrice.setText(bcGoodBean.getProductPrice() + "元");
        }
        // For example, giveGold 5 shows "赠5金币". A value of 0 or less hides the view with
        // INVISIBLE, which keeps its space in the layout.
        if (bcGoodBean.getGiveGold() > 0) {
            givegold.setText("赠" + bcGoodBean.getGiveGold() + "金币");
        } else {
            givegold.setVisibility(View.INVISIBLE);
        }
        // Same rule as the gift line: deduGold 3 shows "金币抵3元", otherwise the view is hidden but
        // still takes space.
        if (bcGoodBean.getDeduGold() > 0) {
            goldasmoney.setText("金币抵" + bcGoodBean.getDeduGold() + "元");
        } else {
            goldasmoney.setVisibility(View.INVISIBLE);
        }
        //设置名称
        if (bcGoodBean.getProductName() != null) {
            productname.setText(bcGoodBean.getProductName());
        } else {
            productname.setText("");
        }
        //已售多少
        if (bcGoodBean.getSaleMonth() != null) {
            sales.setText("已售" + bcGoodBean.getSaleMonth());
        }
        //活动内容（暂无）
        activitycontent.setText("");
        //优惠内容
        if (bcGoodBean.getDiscountsDesc() != null) {
            discountcontent.setText(bcGoodBean.getDiscountsDesc());
        } else {
            discountcontent.setText("");
        }
        //服务内容
        if (bcGoodBean.getServiceList() != null && bcGoodBean.getServiceList().size() > 0) {
            // Joins the services with a trailing space each; ["A","B"] becomes "A B ".
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < bcGoodBean.getServiceList().size(); i++) {
                str.append(bcGoodBean.getServiceList().get(i));
                str.append(" ");
            }
            servicecontent.setText(str.toString());
        } else {
            servicecontent.setText("");
        }
        //使用规则
        if (bcGoodBean.getProductRule() != null) {
            rulescontent.setText(bcGoodBean.getProductRule());
        } else {
            rulescontent.setText("");
        }
        if (bcGoodBean.getProductContent() != null&&!bcGoodBean.getProductContent().equals("")) {
            try {
                // The content string must be a JSON array of objects. Each object supplies a
                // "content" caption and a "pic" image URL.
                JSONArray jsonArray = new JSONArray(bcGoodBean.getProductContent());
                StringBuilder sb = new StringBuilder();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // JSONObject.get throws when a key is missing. That lands in the catch
                        // below and nothing is loaded into the WebView, even if earlier elements
                        // parsed.
                        JSONObject object = jsonArray.getJSONObject(i);
                        Object content = object.get("content");
                        if (content != null) {
                            // For {"content":"A","pic":"u"} this builds a centered paragraph
                            // "&nbsp;A<br />" followed by a full-width img tag with src=u and a
                            // line break.
                            sb.append( "<p style=text-align:center;><span style=font-size:18.0px;>&nbsp;");
                            sb.append(content);
                            sb.append("<br />");
                        }
                        sb.append("<img width=\"100%\" align=absmiddle src=");
                        sb.append(object.get("pic"));
                        sb.append(" style=max-width:750.0px; size=790x1500>");
                        sb.append("<br />");
                    }
                }
                // Loads only when at least one element was appended. A null base URL means the img
                // sources must be absolute URLs.
                if (sb != null && sb.length() > 0) {
                    productpictures.loadDataWithBaseURL(null,
                            "<html><body>" + sb.toString() + "</body></html>",
                            "text/html", "utf-8", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bcGoodBean.getBuysNotes() != null) {
            noticecontent.setText(bcGoodBean.getBuysNotes());
        } else {
            noticecontent.setText("");
        }
        if (bcGoodBean.getPromotionAward() != null) {
            promotreward.setText("预估收益￥" + bcGoodBean.getPromotionAward() + "元");
        } else {
            promotreward.setText("");
        }
        // A flag of 0 shows the not-collected icon, and any other value shows the collected icon.
        if (bcGoodBean.getHasCollect() == 0) {
            storeIv.setImageResource(R.mipmap.bc_p_d);
        } else {
            storeIv.setImageResource(R.mipmap.bc_p_dc);
        }
    }

    /**
     * Builds and shows a centered spec-choice dialog. typelist fills a grid, and a tap on a grid
     * cell records that spec's id in the TypeAdapter.
     */
    void setToastView(BcGoodBean bean, List<ProductSpecVo> typelist, Context context) {
        Dialog myDialog = new Dialog(context);
        View view = getLayoutInflater().inflate(R.layout.bc_cart_dialog_layout, null);
        GridView typegridview = (GridView) view.findViewById(R.id.typegridview);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView goodname = (TextView) view.findViewById(R.id.goodname);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView addcart = (TextView) view.findViewById(R.id.addcart);
        final TypeAdapter gvAdapter = new TypeAdapter(typelist, context);
        typegridview.setAdapter(gvAdapter);

        if (bean != null) {
            if (bean.getProductName() != null) {
                goodname.setText(bean.getProductName());
            }
            if (bean.getProductCouponPrice() != null) {
                price.setText(bean.getProductCouponPrice());
            }
            // The add-cart listener is attached only when bean is non-null. Without a bean the
            // button does nothing.
            addcart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads ids from the productBean field rather than the bean argument. The
                    // chosen spec id is turned into a String by concatenation, and the quantity is
                    // fixed at 1.
                    addTocart(context,
                            productBean.getProductId(),
                            productBean.getShopId(),
                            gvAdapter.getChooseId()+"",
                            1);
                }
            });
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        typegridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes typelist directly, so the grid must show typelist in
                // its own order.
                gvAdapter.setChooseId(typelist.get(position).getSpecId());
                gvAdapter.notifyDataSetChanged();
            }
        });
        myDialog.setContentView(view);
        Window dialogWindow = myDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // ColorDrawable(0) is fully transparent ARGB, so only the inflated layout's own background
        // shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window spans the full screen width and is as tall as its content.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setLayout(p.width, p.height);
        myDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the activity's content view, after the base onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public void stopSlide(int isStop) {
        // Maps the scroll view's step to a title style. Steps 6 and 5 give a white bar with the
        // plain back icon. Steps 4, 3 and 2 give the transparent50, transparent30 and
        // transparent25 colours with the round back icon. Any other value gives a fully
        // transparent bar.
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
        // The base class handles the click first, then the id decides the branch here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pd_back:
                finish();
                break;
            case R.id.shopping_cart_iv://进入购物车
                Intent intent = new Intent(this, BcShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.myinfor://进入我的
                Intent intent2 = new Intent(this, BcMyActivity.class);
                startActivity(intent2);
                break;
            case R.id.store_iv://收藏
                // The favourite request is sent only when the bean is loaded and its flag is 0. In
                // every other case, including a null productBean, the delete request is sent.
                if (productBean != null && productBean.getHasCollect() == 0)
                    storeProduct(productId);
                else
                    deleteStoreProduct(productId);
                break;
            case R.id.bottomcarts:
                if (productBean != null) {
                    List<ProductSpecVo> oneList = productBean.getProductSpecVoList();
                    List<ProductSpecVo> twoList = new ArrayList<>();
                    // Only the nested spec list of the first spec group is shown. Without one the
                    // dialog gets an empty list and an empty grid.
                    if (oneList != null && oneList.size() > 0 && oneList.get(0) != null
                            && oneList.get(0).getProductSpecVoList() != null) {
                        twoList = oneList.get(0).getProductSpecVoList();
                    }
                    setToastView(productBean, twoList, this);
                }
                break;
            case R.id.gotobuy:
                Intent intent1 = new Intent(this, BcConfirmeOrderActivity.class);
                Bundle bundle = new Bundle();
                // productBean is put into the bundle as it is, so it is null if the detail has not
                // loaded yet.
                bundle.putSerializable("goods", productBean);
                intent1.putExtra("goodbean", bundle);
                startActivity(intent1);
                break;
        }
    }

    //添加菜品到购物车
    void addTocart(Object context, String productId, String shopId, String productSpecId, int productNums) {
        BusinessAPI.addToCart(context, productId, shopId, productSpecId, productNums,
                new DialogCallback<LzyResponse<String>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                        Toast.makeText(BcProductDetailActivity.this, "添加成功！在购物车等着你哦~", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The toast appends the exception message to the error text.
                        Toast.makeText(BcProductDetailActivity.this, "加入购物车有误！" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    void getMenuProducts(Object context, String shopId) {
        // Fetches the shop's product list for the grid below the detail.
        BusinessAPI.getMenuProducts(context, shopId, new DialogCallback<LzyResponse<List<BcGoodBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcGoodBean>> listLzyResponse, Call call, Response response) {
                List<BcGoodBean> newList = listLzyResponse.data;
                if (page == 1) {
                    list.clear();
                }
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                // The adapter is notified even when the response list is null or empty. With page
                // 1 the grid then shows no items.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Resizes an ImageView to a screen-width square and caps its height at five widths; a 720 px
     * screen gives 720 x 720 with a max height of 3600. The view must already have layout params,
     * or getLayoutParams returns null here.
     */
    void setImagewSizeAll(ImageView testImage) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;      //屏幕宽（像素，如：480px）
        ViewGroup.LayoutParams lp;
        lp = testImage.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth;
        testImage.setLayoutParams(lp);
        testImage.setMaxWidth(screenWidth);
        testImage.setMaxHeight(screenWidth * 5);
    }

    private void save(final Context context, final String mImageUrl) {
        // URLs ending in ".gif" keep that extension, and everything else is saved as ".png".
        String filetype = ".png";
        if (mImageUrl.endsWith(".gif"))
            filetype = ".gif";
        String galleryPath = Environment.getExternalStorageDirectory().getPath()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        // The file name is the current time in milliseconds, so repeated saves get different
        // names.
        final String finalImagePath = galleryPath + "/" + System.currentTimeMillis() + filetype;

        // Runs on a new thread because getImagePath blocks on Glide's download future.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = getImagePath(mImageUrl, context);
                copyFile(path, finalImagePath);

                System.out.println("保存地址；" + finalImagePath);
                // Sends a media-scanner broadcast for the new file so the gallery can index it.
                final Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(finalImagePath);
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();

                intentBroadcast.setData(Uri.fromFile(file));
                context.sendBroadcast(intentBroadcast);
            }
        }).start();
    }

    /**
     * 获取网络图片的地址
     *
     * @param imgUrl
     * @param context
     * @return 图片在手机上的所在地址
     */
    private String getImagePath(String imgUrl, Context context) {
        String path = null;
        // Downloads the original-size file into Glide's cache and returns a future for its
        // location.
        FutureTarget<File> future = Glide.with(context)
                .load(imgUrl)
                .downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL);
        try {
            // get blocks until the download finishes. On interruption or failure the method
            // returns null.
            File cacheFile = future.get();
            path = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }


    public void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            // A null oldPath makes the File constructor throw. The outer catch swallows that, and
            // no toast is posted.
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                // Copies in buffer-sized chunks until read returns -1. bytesum only feeds the
                // printed running total.
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
            }

            // This runs on the worker thread from save, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BcProductDetailActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看大图
     *
     * @param url
     */
    void viewDialog(String url) {
        // Shows the picture at url in an AlertDialog using the dialog_photo layout.
        View imgEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create(); // 创建对话框
        ImageView img = (ImageView) imgEntryView.findViewById(R.id.large_image); // 获取自定义布局中的控件
        if (!isFinishing()) {
            Glide.with(this).load(url).placeholder(R.mipmap.allmorentu).into(img);
        }

        dialog.setView(imgEntryView); // 自定义对话框
        // A transparent window background removes the dialog's default frame around the image.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//将dialog的背景设置成透明就可以去除对话框的边角了
        // 点击图片去掉对话框
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The cast assumes the listener is attached only to ImageViews. The action mask strips
            // the pointer index, so second-finger events still match the cases.
            ImageView view = (ImageView) v;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:  //主点按下
                    // Starts from the view's current image matrix, so a drag continues from
                    // wherever the image already is.
                    matrix.set(view.getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:  //副点按下
                    // A second finger switches to ZOOM only when the fingers are more than 10 px
                    // apart. Otherwise the current mode is kept.
                    oriDis = distance(event);
                    if (oriDis > 10f) {
                        savedMatrix.set(matrix);
                        midPoint = middle(event);
                        mode = ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_UP:  //主点松开
                case MotionEvent.ACTION_POINTER_UP:  //副点松开
                    // Lifting any finger ends the gesture. A remaining finger does not resume
                    // dragging until a new down event.
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        // With start (100,100) and the finger at (130,80), the image moves by
                        // (30,-20) from the saved transform.
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (mode == ZOOM) {
                        float newDist = distance(event);
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // With oriDis 100 and newDist 150, the scale is 1.5, applied around
                            // the midpoint captured when the pinch began.
                            float Scale = newDist / oriDis;
                            matrix.postScale(Scale, Scale, midPoint.x, midPoint.y);
                        }
                    }
                    break;
            }
            // The matrix is applied on every event, and returning true consumes the whole gesture.
            view.setImageMatrix(matrix);
            return true;
        }
    };

    //计算两个点的距离
    private float distance(MotionEvent event) {
        // Needs at least two pointers in the event. Points (0,0) and (3,4) give 5.0.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Float.valueOf(String.valueOf(Math.sqrt(x * x + y * y)));
    }

    //取得两点的中点位置
    private PointF middle(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        // Points (100,200) and (300,400) give (200,300).
        return new PointF(x / 2, y / 2);
    }
    
    @Override
    protected void onDestroy() {
        // Clears Universal Image Loader's memory cache before the activity is torn down. After
        // that it pauses Glide requests tied to the application context.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        Glide.with(getApplicationContext()).pauseRequests();
    }
}
