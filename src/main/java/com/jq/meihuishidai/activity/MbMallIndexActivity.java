/*
 * Runs the coin-mall home screen: a two-column product grid whose header holds an ad carousel, a
 * three-page snatch pager with a countdown and five zone images, plus a category strip, a notice
 * bar and a bottom tab bar. initView builds the header, wires listeners and fires independent
 * requests. Each callback writes to shared fields or view tags and then refreshes its adapter or
 * pager. page tracks list paging. A Handler ticks the countdown from longtime each second, and
 * onDestroy stops it and unregisters from EventBus.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.CatogeryAdapter;
import com.jq.meihuishidai.adapter.CommonViewPagerAdapter;
import com.jq.meihuishidai.adapter.MbReclyerAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.CatogeryBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbHundredSnetchBean;
import com.jq.meihuishidai.bean.MbProductBean;
import com.jq.meihuishidai.bean.MbSnetchBean;
import com.jq.meihuishidai.bean.MbSpecialBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.util.DateHelper;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.util.UploadPictureUtils;
import com.jq.meihuishidai.widget.CustomViewPager;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.ViewColorIndicator;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.jq.meihuishidai.widget.XCRoundRectImageView;
import com.jq.meihuishidai.widget.recyclerlibrary.listener.ICustomClickListener;
import com.jq.meihuishidai.widget.recyclerlibrary.listener.ICustomScrollListener;
import com.jq.meihuishidai.widget.recyclerlibrary.listener.IScrollListener;
import com.jq.meihuishidai.widget.recyclerlibrary.ui.ScrollWrapRecycler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 美币商城主页
 */
public class MbMallIndexActivity extends BaseActivity implements MbReclyerAdapter.OnClickViewListner{
    /**
     * Backs the grid adapter. Because the adapter is built on this same list, it is changed in
     * place and the adapter is notified instead of being given a new list.
     */
    List<MbProductBean> list = new ArrayList<>();
    MbReclyerAdapter adapter;
    /**
     * Main-thread handler that carries only the countdown ticker, so clearing all of its callbacks
     * stops just that ticker.
     */
    private Handler handler = new Handler();
    /**
     * Category strip entries. Index 0 is the local featured entry with a null id, added in
     * initView; server categories are appended after it.
     */
    List<CatogeryBean> calist = new ArrayList<>();
    CatogeryAdapter catogeryAdapter;
    /**
     * Currency display name. initView replaces it from preferences and falls back to this default
     * when the stored value is null or empty.
     */
    String mbstring = "美币";
    /**
     * 1-based page of the product list. Refresh sets it to 1, load-more increments it before
     * requesting, and a failed later page steps it back.
     */
    int page = 1;
    /**
     * The three pages of the snatch pager. setView clears and rebuilds them on each call.
     */
    List<View> views = new ArrayList<>();
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.title1)
    RelativeLayout title1;
    @Bind(R.id.leftiv)
    ImageView leftiv;
    @Bind(R.id.searchiv)
    ImageView searchiv;
    @Bind(R.id.searchEditext)
    ClearEditText searchEditext;
    @Bind(R.id.title2)
    LinearLayout title2;
    @Bind(R.id.catogary)
    MHorizontalListView catogary;
    @Bind(R.id.top)
    FrameLayout top;
    @Bind(R.id.mylistview)
    ScrollWrapRecycler mylistview;
    @Bind(R.id.recyclerLayout)
    RelativeLayout recyclerLayout;
    @Bind(R.id.mb_index)
    ImageView mbIndex;
    @Bind(R.id.mb_index_text)
    TextView mbIndexText;
    @Bind(R.id.indexlayout)
    LinearLayout indexlayout;
    @Bind(R.id.mb_cart)
    ImageView mbCart;
    @Bind(R.id.mb_cart_text)
    TextView mbCartText;
    @Bind(R.id.cartlayout)
    LinearLayout cartlayout;
    @Bind(R.id.mb_order)
    ImageView mbOrder;
    @Bind(R.id.mb_order_text)
    TextView mbOrderText;
    @Bind(R.id.orderlayout)
    LinearLayout orderlayout;
    @Bind(R.id.mb_store)
    ImageView mbStore;
    @Bind(R.id.mb_store_text)
    TextView mbStoreText;
    @Bind(R.id.storelayout)
    LinearLayout storelayout;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.refreshlayout)
    LinearLayout refreshlayout;
    @Bind(R.id.collections)
    ImageView collections;
    @Bind(R.id.leftpic)
    ImageView leftpic;
    @Bind(R.id.notice_text)
    TextView noticeText;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.notice_layout)
    RelativeLayout noticeLayout;
    /**
     * Header widgets from here on are found inside topView by initTopView, so they stay null until
     * it runs.
     */
    FrameLayout hundredlayout;
    ViewColorIndicator viewIndicator;
    ViewIndicator indicator;
    View topView;
    CustomViewPager adViewPager;
    /**
     * Zone images. Each one carries its MbSpecialBean as the view tag once getSpecialActivity has
     * answered.
     */
    ImageView mbpic2, mbpic3, mbpic4, mbpic5;
    XCRoundRectImageView mbpic6;
    TextView hourTv, minuteTv, secondTv, opentime;
    LinearLayout vplayout;
    CustomViewPager bannerViewPager;
    /**
     * Notice title and body from getNotice, kept so noticeDialog can show them later.
     */
    String title = "";
    String content = "";
    TextView hundredbtn;
    TextView seemore;
    /**
     * Carousel posters. After setData filters this list, it matches the carousel pages index for
     * index.
     */
    List<Map<String, String>> posterlist = new ArrayList<>();
    /**
     * Draw time as hours and zero-padded minutes, set by setTime.
     */
    String optime = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.mbmallindex_layout;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Registered here and unregistered in onDestroy. updateMbEven receives the posted events.
        EventBus.getDefault().register(this);
        mbstring = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }
        // The header is inflated without a parent and handed to the grid as a head view.
        // initTopView must run right after, because seemore and the mbpic images used further down
        // are only assigned there.
        topView = LayoutInflater.from(this).inflate(R.layout.mb_index_add_view, null);
        initTopView();
        // The featured entry is added before the strip adapter exists and before getCatogery
        // appends, so it sits at position 0. Tapping it sends a null catId.
        CatogeryBean catogeryBean = new CatogeryBean();
        catogeryBean.setCatName("精选");
        catogeryBean.setId(null);
        calist.add(catogeryBean);
        adapter = new MbReclyerAdapter(list, this, this);
        // Products are laid out two per row; the header is added after the layout manager is set.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mylistview.setLayoutManager(layoutManager);

        mylistview.addHeadView(topView);
        adapter.setOnClickViewListner(this);
        mylistview.setAdapter(adapter);


        catogeryAdapter = new CatogeryAdapter(calist, this);
        catogary.setAdapter(catogeryAdapter);

        ivback.setOnClickListener(this);
        // Gaining focus and being clicked both open the search screen, so the field acts as a
        // button. Losing focus does nothing.
        searchEditext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    Intent intent = new Intent(MbMallIndexActivity.this, MbSearchIndexActivity.class);
                    startActivity(intent);
                }
            }
        });
        searchEditext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MbMallIndexActivity.this, MbSearchIndexActivity.class);
                startActivity(intent);
            }
        });
        noticeLayout.setVisibility(View.GONE);
        seemore.setOnClickListener(this);
        // ORs the underline flag into the existing paint flags, so flags already set are kept.
        seemore.getPaint().setFlags(seemore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        mbpic2.setOnClickListener(this);
        mbpic3.setOnClickListener(this);
        mbpic4.setOnClickListener(this);
        mbpic5.setOnClickListener(this);
        mbpic6.setOnClickListener(this);
        // These requests run independently, and each callback fills a separate part of the screen,
        // so the order in which they complete does not change the result.
        getUserInfor(this);
        getHundred(this);
        // Called twice with link types 8 and 9. Type 8 fills the wide mbpic6 image, and type 9
        // fills mbpic2 to mbpic5, as handled in getSpecialActivity.
        getSpecialActivity(this, "1", "8");
        getSpecialActivity(this, "1", "9");

        // Highlights the home tab and makes a tap on it do nothing.
        onBottomClick(1, this);
        // Categories are loaded only here. Neither refresh path calls this again, so the appended
        // list is built once.
        getCatogery(this);
        getData(this, null);
        getNotice(this);//获取通知
        catogary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is used directly as an index into calist and is also passed on as
                // catposition.
                String catId = calist.get(i).getId();
                Intent intent = new Intent(MbMallIndexActivity.this, MbSearchActivity.class);
                intent.putExtra("catId", catId);
                intent.putExtra("catposition", i);
                startActivity(intent);
            }
        });
        leftiv.setOnClickListener(this);
        collections.setOnClickListener(this);
        mylistview.setCustomClickListener(new ICustomClickListener() {
            @Override
            public void onClick(View view, int position, int type, Object... objects) {

            }

            @Override
            public void onLongClick(View view, int position, int type, Object... objects) {

            }
        });
        // Of the two listeners, this one reloads only the product list on refresh. The custom
        // listener below also reloads the carousel.
        mylistview.setmIScrollListener(new IScrollListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request is sent. getData's error path undoes the
                // step if the request fails.
                page++;
                getData(MbMallIndexActivity.this, null);
            }

            @Override
            public void refresh() {
                page = 1;
                getData(MbMallIndexActivity.this, null);
            }
        });
        mylistview.setmCustomScrollListener(new ICustomScrollListener() {
            @Override
            public void scrollRefreshState(int isRefreshing) {

            }

            @Override
            public void scrollLoadMoreState(int isLoaded) {

            }

            @Override
            public void refresh() {
                page = 1;
                getData(MbMallIndexActivity.this, null);
                // A pull-to-refresh here also re-fetches the carousel posters, which getTopAdver
                // applies only when the response is non-empty.
                getTopAdver(MbMallIndexActivity.this);
            }

            @Override
            public void loadMore() {
                page++;
                getData(MbMallIndexActivity.this, null);
            }
        });
        // Makes the notice text scroll horizontally when it is too long to fit.
        setTextMarquee(noticeText);
        delete.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
    }

    /**
     * Finds the header's child views and sets up both pagers. setView(null) gives the snatch pager
     * three empty pages so it has content before getHundred answers, and the snatch section stays
     * hidden until that request succeeds. setTopViewPager must come before initTopViewPager
     * because it creates bannerViewPager. Both must come before getTopAdver, whose callback fills
     * that pager.
     */
    void initTopView() {
        vplayout = topView.findViewById(R.id.vp_linearlayout);
        indicator = topView.findViewById(R.id.index_vp_ind);
        hundredlayout = topView.findViewById(R.id.hundredlayout);
        adViewPager = topView.findViewById(R.id.myViewPager);
        viewIndicator = topView.findViewById(R.id.brand_index_vp_ind);
        hundredbtn = topView.findViewById(R.id.hundredbtn);
        seemore = topView.findViewById(R.id.seemore);
        mbpic2 = topView.findViewById(R.id.mbpic2);
        mbpic3 = topView.findViewById(R.id.mbpic3);
        mbpic4 = topView.findViewById(R.id.mbpic4);
        mbpic5 = topView.findViewById(R.id.mbpic5);
        mbpic6 = topView.findViewById(R.id.mbpic6);
        opentime = topView.findViewById(R.id.opentime);
        hourTv = topView.findViewById(R.id.hour);
        minuteTv = topView.findViewById(R.id.minute);
        secondTv = topView.findViewById(R.id.second);

        hundredlayout.setVisibility(View.GONE);
        adViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());
        // Keeps up to five pages on each side in memory, which covers all three pages this pager
        // ever holds.
        adViewPager.setOffscreenPageLimit(5);
        adViewPager.setIndicator(viewIndicator);
        setView(null);
        // A tap on any snatch page opens the snatch screen, the same as the button below.
        adViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MbMallIndexActivity.this, MbSeizeTreasuresAcitvity.class);
                startActivity(intent);
            }
        });
        hundredbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MbMallIndexActivity.this, MbSeizeTreasuresAcitvity.class);
                startActivity(intent);
            }
        });
        setTopViewPager();
        initTopViewPager();
        getTopAdver(this);
    }

    //设置顶部滚动图片
    void setTopViewPager() {
        bannerViewPager = new CustomViewPager<>(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The height keeps a 750:307 ratio to the screen width. On a 1080 px wide screen it is 307
        // * 1080 / 750 = 442 after integer division.
        int height = 307 * width / 750;
        bannerViewPager.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        vplayout.addView(bannerViewPager);
    }

    /**
     * Sets the carousel's adapter, indicator and tap handler. A tap reads the current page index,
     * fetches the poster at the same index in posterlist, and routes by its type field.
     */
    void initTopViewPager() {
        bannerViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());
        bannerViewPager.setOffscreenPageLimit(5);
        bannerViewPager.setIndicator(indicator);
        bannerViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {         //   1_商品  2_子分类  3_专区  4_网页  5_夺宝
                int index = bannerViewPager.getCurrentItem();
                // Relies on setData having made posterlist match the carousel pages one to one.
                Map<String, String> map = posterlist.get(index);
                if (map != null) {
                    String type = map.get("type");
                    if (type != null && type.equals("1")) {
                        String id = map.get("content");
                        Intent intent = new Intent(MbMallIndexActivity.this, MbProductDetailActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else if (type != null && type.equals("2")) {
                        String content = map.get("content");
                        String cid = null;
                        int pos = 0;
                        // Content is split on underscores. cid and pos are taken only when there
                        // are more than two parts: 12_3_a gives catId 12 and position 3, while
                        // 12_3 leaves catId null and position 0.
                        String[] strs = content.split("_");
                        if (strs != null && strs.length > 2) {
                            cid = strs[0];
                            pos = Integer.valueOf(strs[1]);
                        }
                        Intent intent = new Intent(MbMallIndexActivity.this, MbSearchActivity.class);
                        intent.putExtra("catId", cid);
                        intent.putExtra("catposition", pos);
                        startActivity(intent);
                    } else if (type != null && type.equals("3")) {
                        String title = map.get("title");
                        String listurl = map.get("content");
                        Intent intent = new Intent(MbMallIndexActivity.this, MbProductListActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("listUrl", listurl);
                        intent.putExtra("isBinner", true);
                        startActivity(intent);
                    } else if (type != null && type.equals("4")) {
                        String url = map.get("content");
                        Intent intent = new Intent(MbMallIndexActivity.this, WebviewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("type", "其他");
                        startActivity(intent);
                    }
                    // A separate if rather than else-if, but type holds a single value, so at most
                    // one branch runs.
                    if (type != null && type.equals("5")) {
                        Intent intent = new Intent(MbMallIndexActivity.this, MbSeizeTreasuresAcitvity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the carousel from posterlist, skipping null maps and posters whose bannerPic is
     * null or empty. For example, posters A (with pic), B (empty pic) and C (with pic) give two
     * pages, A and C, and posterlist becomes [A, C], so page index 1 opens C. The indicator count
     * follows the number of images, and auto-switching is restarted.
     */
    void setData() {
        List<ImageView> images = new ArrayList<>();
        List<Map<String, String>> shown = new ArrayList<>();
        for (int i = 0; i < posterlist.size(); i++) {
            Map<String, String> map = posterlist.get(i);
            if (map != null) {
                String pic = map.get("bannerPic");
                if (pic != null && !pic.equals("")) {
                    images.add(setImageDatas(pic));
                    shown.add(map);
                }
            }
        }
        // Keep posterlist aligned with the pages so a page index maps to its poster.
        posterlist = shown;
        // The pager is reset before the new images are added, and the indicator count is set from
        // the same image list so the two agree.
        bannerViewPager.reset();
        bannerViewPager.addAll(images);
        bannerViewPager.getIndicator().setIndicatorViewNum(images.size());
        bannerViewPager.startAutoSwitch();
    }

    /**
     * Builds one carousel page: full screen width and a height of 286/750 of it, so 1080 px gives
     * 308880 / 750 = 411 px. FIT_XY stretches the image to fill, and Glide shows a placeholder
     * while loading and caches the source image on disk.
     */
    ImageView setImageDatas(String picUrl) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = 286 * width / 750;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        Glide.with(this).load(picUrl).placeholder(R.mipmap.banner_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        return imageView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because bannerViewPager is created only in initTopView. When it exists,
        // auto-switching restarts each time the screen comes back.
        if (bannerViewPager != null) {
            bannerViewPager.reset();
            bannerViewPager.startAutoSwitch();
        }
    }

    /**
     * Opens product detail for the tapped grid item, but only when the grid is neither refreshing
     * nor loading more, so a tap during a reload is dropped. position indexes list directly. The
     * detail extras are added only when the item's id is non-empty.
     */
    @Override
    public void onViewClick(int position) {
        if (!mylistview.isRefreshing() && !mylistview.isLoadMored()) {
            Intent intent = new Intent(MbMallIndexActivity.this, MbProductDetailActivity.class);
            if (list != null && list.size() > 0) {
                MbProductBean bean = list.get(position);
                if (bean.getId() != null && !bean.getId().equals("")) {
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("type", bean.getType());
                    intent.putExtra("price", bean.getCouponPrice());
                    intent.putExtra("goldPrice", bean.getGoldPrice());
                }
            }
            startActivity(intent);
        }
    }

    /**
     * Highlights the tab given by type (1 index, 2 order, 3 cart, 4 store) and sets listeners on
     * all four tabs. Each listener opens its screen unless its tab is the current one, so tapping
     * the current tab does nothing. type and context are final because the listeners capture them.
     */
    void onBottomClick(final int type, final Context context) {
        switch (type) {
            case 1:
                mbIndex.setImageResource(R.mipmap.mbindex_red);
                mbIndexText.setTextColor(getResources().getColor(R.color.button_onclick));
                break;
            case 2:
                mbOrder.setImageResource(R.mipmap.mborder_red);
                mbOrderText.setTextColor(getResources().getColor(R.color.button_onclick));
                break;
            case 3:
                mbCart.setImageResource(R.mipmap.mbcart_red);
                mbCartText.setTextColor(getResources().getColor(R.color.button_onclick));
                break;
            case 4:
                mbStore.setImageResource(R.mipmap.mbstore_red);
                mbStoreText.setTextColor(getResources().getColor(R.color.button_onclick));
                break;
        }

        indexlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type != 1) {
                    Intent intent = new Intent(context, MbMallIndexActivity.class);
                    startActivity(intent);
                }
            }
        });
        orderlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type != 2) {
                    Intent intent = new Intent(context, MbCatogeryActivity.class);
                    startActivity(intent);
                }
            }
        });
        cartlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type != 3) {
                    Intent intent = new Intent(context, MbShopCartActivity.class);
                    startActivity(intent);
                }
            }
        });
        storelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type != 4) {
                    Intent intent = new Intent(context, MbMmInforActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    void gotoAddress() {
        Intent intent = new Intent(this, AddressListActivity.class);
        startActivity(intent);
    }

    void setViewPager() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sets the snatch pager to full screen width while letting its height follow its content.
        adViewPager.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the snatch pager with three pages of two products each, taken from the first six
     * entries; later entries are ignored. For example, three entries give page one with both
     * slots, page two with only the left slot, and page three empty. A null list gives three empty
     * pages.
     */
    void setView(List<MbSnetchBean> goldProductSnatchVoList) {
        views.clear();
        MbSnetchBean bean1 = null, bean2 = null, bean3 = null, bean4 = null, bean5 = null, bean6 = null;
        if (goldProductSnatchVoList != null && goldProductSnatchVoList.size() > 0) {
            for (int i = 0; i < goldProductSnatchVoList.size(); i++) {
                if (i == 0) {
                    bean1 = goldProductSnatchVoList.get(i);
                } else if (i == 1) {
                    bean2 = goldProductSnatchVoList.get(i);
                } else if (i == 2) {
                    bean3 = goldProductSnatchVoList.get(i);
                } else if (i == 3) {
                    bean4 = goldProductSnatchVoList.get(i);
                } else if (i == 4) {
                    bean5 = goldProductSnatchVoList.get(i);
                } else if (i == 5) {
                    bean6 = goldProductSnatchVoList.get(i);
                }
            }
        }
        views.add(getPageView(bean1, bean2));
        views.add(getPageView(bean3, bean4));
        views.add(getPageView(bean5, bean6));
        adViewPager.reset();
        adViewPager.addAll(views);
        adViewPager.getIndicator().setIndicatorViewNum(views.size());
        adViewPager.startAutoSwitch();
    }

    /**
     * Inflates one two-slot page. A null bean hides its slot with INVISIBLE, which keeps the space
     * so the other slot does not shift. For a present bean, the name, image and price are each set
     * only when non-null and non-empty; otherwise the layout's own defaults stay.
     */
    View getPageView(MbSnetchBean bean1, MbSnetchBean bean2) {
        View view = getLayoutInflater().inflate(R.layout.mb_viewpager_view, null);
        ImageView productpic = view.findViewById(R.id.productpic);
        TextView productname = view.findViewById(R.id.productname);
        TextView price = view.findViewById(R.id.price);
        ImageView productpic1 = view.findViewById(R.id.productpic1);
        TextView productname1 = view.findViewById(R.id.productname1);
        LinearLayout layout1 = view.findViewById(R.id.viewlayout1);
        LinearLayout layout2 = view.findViewById(R.id.viewlayout2);
        TextView price1 = view.findViewById(R.id.price1);
        if (bean1 != null) {
            layout1.setVisibility(View.VISIBLE);
            if (bean1.getProductName() != null && !bean1.getProductName().equals("")) {
                productname.setText(bean1.getProductName());
            }
            if (bean1.getPic() != null && !bean1.getPic().equals("")) {
                ImageLoader.getInstance().displayImage(bean1.getPic(), productpic, DisplayImageOptionsUtil.getDisplayRoundLittlexImageOptions());
            }
            if (bean1.getCostAmount() != null && !bean1.getCostAmount().equals("")) {
                // The cost amount is shown after a fixed price prefix; a missing amount leaves the
                // layout's own text.
                price.setText("价格￥" + bean1.getCostAmount());
            }
        } else {
            layout1.setVisibility(View.INVISIBLE);
        }
        if (bean2 != null) {
            layout2.setVisibility(View.VISIBLE);
            if (bean2.getProductName() != null && !bean2.getProductName().equals("")) {
                productname1.setText(bean2.getProductName());
            }
            if (bean2.getPic() != null && !bean2.getPic().equals("")) {
                ImageLoader.getInstance().displayImage(bean2.getPic(), productpic1, DisplayImageOptionsUtil.getDisplayRoundLittlexImageOptions());
            }
            if (bean2.getCostAmount() != null && !bean2.getCostAmount().equals("")) {
                price1.setText("价格￥" + bean2.getCostAmount());
            }
        } else {
            layout2.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * leftiv and ivback both close the screen, and delete only hides the notice bar. Zone images
     * and see-more are ignored while the grid is refreshing or loading more. The category shortcut
     * and the notice bar react at any time.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftiv:
                finish();
                break;
            case R.id.ivback:
                finish();
                break;
            case R.id.delete:
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.mbpic2:
                if (!mylistview.isRefreshing() && !mylistview.isLoadMored()) {
                    gotoProductList(mbpic2);
                }
                break;
            case R.id.mbpic3:
                if (!mylistview.isRefreshing() && !mylistview.isLoadMored()) {
                    gotoProductList(mbpic3);
                }
                break;
            case R.id.mbpic4:
                if (!mylistview.isRefreshing() && !mylistview.isLoadMored()) {
                    gotoProductList(mbpic4);
                }
                break;
            case R.id.mbpic5:
                if (!mylistview.isRefreshing() && !mylistview.isLoadMored()) {
                    gotoProductList(mbpic5);
                }
                break;
            case R.id.mbpic6:
                if (!mylistview.isRefreshing() && !mylistview.isLoadMored()) {
                    gotoProductList(mbpic6);
                }
                break;
            case R.id.seemore:
                if (!mylistview.isRefreshing() && !mylistview.isLoadMored()) {
                    Intent intentmore = new Intent(this, MbSearchActivity.class);
                    startActivity(intentmore);
                }
                break;
            case R.id.collections:
                Intent intent = new Intent(this, MbCatogeryActivity.class);
                startActivity(intent);
                break;
            case R.id.notice_layout:
                noticeDialog();
                break;
        }
    }

    /**
     * The tag is the MbSpecialBean that getSpecialActivity set. Before that response arrives, or
     * when fewer zones came back, the tag is null and the tap does nothing.
     */
    void gotoProductList(ImageView imageView) {
        MbSpecialBean bean = (MbSpecialBean) imageView.getTag();
        if (bean != null) {
            Intent intent = new Intent(MbMallIndexActivity.this, MbProductListActivity.class);
            intent.putExtra("title", bean.getName());
            intent.putExtra("listUrl", bean.getBannerLinkContent());
            intent.putExtra("isBinner", true);
            startActivity(intent);
        }
    }


    /**
     * Requests the current page of the hot list, passing type through (null at every call here).
     * Page 1 replaces the list and redraws everything, while later pages append and notify only
     * the new range. For example, 20 items plus 10 new notify an insertion of 10 at position 20.
     * An empty later page changes nothing. Success and error both end by setting status 4 on
     * refresh and load-more.
     */
    void getData(final Context context, String type) {
        MBproductAPI.getHotList(context, type, page, new DialogCallback<LzyResponse<List<MbProductBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbProductBean>> listLzyResponse, Call call, Response response) {
                if(page==1){
                    // Cleared only after the response arrives, so the old items stay visible while
                    // page 1 is loading.
                    list.clear();
                }
                List<MbProductBean> newList = listLzyResponse.data;
                if (page == 1) {
                    if (newList != null && newList.size() > 0) {
                        list.addAll(newList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (newList != null && newList.size() > 0) {
                        int pos = list.size();
                        list.addAll(newList);
                        adapter.notifyItemRangeInserted(pos, newList.size());
                    }
                }
                mylistview.setRefreshStatus(4);
                mylistview.setLoadMoreStatus(4);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "获取兑换商品列表错误" + e.getMessage(), Toast.LENGTH_LONG).show();
                // Rolls back the page that loadMore advanced, so the next attempt asks for the
                // same page. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                mylistview.setRefreshStatus(4);
                mylistview.setLoadMoreStatus(4);
            }
        });
    }

    /**
     * Fetches the user info and stores its passType in preferences. It runs at start and again
     * when a refresh event arrives. Errors only pass through to the base callback.
     */
    void getUserInfor(final Context context) {
        MBproductAPI.getMbUserInfor(context, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Map<String, String> map = mapLzyResponse.data;
                if (map != null) {
                    String passType = map.get("passType");
                    SharedPreferencesUtil.getInstance(MbMallIndexActivity.this.mContext).putString(SharedPreferencesUtil.MB_PASSTYPE, passType);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Milliseconds left until the draw. setTime sets it, and the ticker lowers it by 1000 on each
     * tick.
     */
    long longtime;

    /**
     * Loads the snatch section. Success shows the section even when it carries no data. A
     * non-empty abort time starts the countdown, and a non-empty product list rebuilds the pager.
     * An error whose message contains 1924 hides the section; any other error shows a toast.
     */
    void getHundred(final Context context) {

        MBproductAPI.mbHundred(context, new DialogCallback<LzyResponse<MbHundredSnetchBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<MbHundredSnetchBean> mbHundredSnetchBeanLzyResponse, Call call, Response response) {
                hundredlayout.setVisibility(View.VISIBLE);
                if (mbHundredSnetchBeanLzyResponse.data != null) {
                    MbHundredSnetchBean bean = mbHundredSnetchBeanLzyResponse.data;
                    if (bean.getAbortTime() != null && !bean.getAbortTime().equals("")) {
                        Date date = DateHelper.stringToDate(bean.getAbortTime(), "yyyy-MM-dd HH:mm:ss");
                        // A first label only; setTime right below overwrites it with zero-padded
                        // minutes.
                        opentime.setText(date.getHours() + ":" + date.getMinutes() + "开奖");
                        setTime(date);
                    }
                    if (bean.getGoldProductSnatchVoList() != null && bean.getGoldProductSnatchVoList().size() > 0) {
                        // Old page views are removed before setView adds the three new ones.
                        adViewPager.removeAllViews();
                        setView(bean.getGoldProductSnatchVoList());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (e.getMessage().contains("1924")) {
                    hundredlayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(context, "获取夺宝商品失败" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Shows the remaining time once, using the same split and clamping as setTime, without storing
     * it or starting the ticker.
     */
    void getTime(Date date) {
        Date now = DateHelper.getCurrentDateWithFormat("yyyy-MM-dd HH:mm:ss");
        long time = date.getTime() - now.getTime();
        long hour = time / (60 * 60 * 1000);
        long minute = time / (60 * 1000) - 60 * hour;
        long second = time / 1000 - 60 * 60 * hour - 60 * minute;
        if (hour < 0) {
            hour = 0;
        }
        if (minute < 0) {
            minute = 0;
        }
        if (second < 0) {
            second = 0;
        }
        hourTv.setText(hour + "");
        minuteTv.setText(minute + "");
        secondTv.setText(second + "");
    }

    /**
     * Loads one group of zone banners. Link type 8 puts the first entry on mbpic6, and any other
     * type fills mbpic2 to mbpic5 in order. Each image keeps its bean as the view tag for
     * gotoProductList, and a default image is shown until the banner loads. An empty or null
     * response leaves the images untouched.
     */
    void getSpecialActivity(final Context context, String bannerCode, final String bannerLinkType) {
        MBproductAPI.mbSpcialList(context, bannerCode, bannerLinkType, new DialogCallback<LzyResponse<List<MbSpecialBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbSpecialBean>> listLzyResponse, Call call, Response response) {
                List<MbSpecialBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    if (bannerLinkType != null && bannerLinkType.equals("8")) {
                        MbSpecialBean bean = newList.get(0);
                        mbpic6.setTag(bean);
                        ImageLoader.getInstance().displayImage(bean.getBannerPic(),mbpic6,DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.mip4));
                    } else {
                        // Only the first four entries are used; mbpic4 and mbpic5 share the same
                        // default image.
                        for (int i = 0; i < newList.size(); i++) {
                            MbSpecialBean bean = newList.get(i);
                            if (i == 0) {
                                mbpic2.setTag(bean);
                                ImageLoader.getInstance().displayImage(bean.getBannerPic(),mbpic2,DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.mip1));
                            } else if (i == 1) {
                                mbpic3.setTag(bean);
                                ImageLoader.getInstance().displayImage(bean.getBannerPic(),mbpic3,DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.mip2));
                            } else if (i == 2) {
                                mbpic4.setTag(bean);
                                ImageLoader.getInstance().displayImage(bean.getBannerPic(),mbpic4,DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.mip3));
                            } else if (i == 3) {
                                mbpic5.setTag(bean);
                                ImageLoader.getInstance().displayImage(bean.getBannerPic(),mbpic5,DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.mip3));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    void setImagewSize(ImageView testImage, int type) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int imageViewWidth = 0;
        if (type == 1) {
            imageViewWidth = dm.widthPixels * 0 / 3;
        } else if (type == 2) {
            imageViewWidth = dm.widthPixels * 0 / 3 * 2;
        } else if (type == 3) {
            imageViewWidth = dm.widthPixels * 0;
        }
        ViewGroup.LayoutParams lp;
        lp = testImage.getLayoutParams();
        lp.width = imageViewWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        testImage.setLayoutParams(lp);
    }

    /**
     * Stops what this screen started. It clears the image loader's memory cache, unregisters from
     * EventBus, pauses Glide requests for the application context, and removes pending handler
     * callbacks so the ticker no longer fires.
     */
    @Override
    protected void onDestroy() {
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Glide.with(getApplicationContext()).pauseRequests();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread. Only an event whose isFresh is true re-fetches the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbEven(UpdateMbCountEven updateMbCountEven) {
        if (updateMbCountEven.isFresh()) {
            getUserInfor(MbMallIndexActivity.this);
        }
    }


    /**
     * Splits the time left until date into hours, minutes and seconds: 3,725,000 ms is 1 h, 62 -
     * 60 = 2 min and 3725 - 3600 - 120 = 5 s. Negative parts show as 0, so a past time reads 0 0
     * 0. Minutes under 10 are padded, giving 20:05 rather than 20:5. The ticker starts only while
     * time remains.
     */
    void setTime(Date date) {
        Date now = DateHelper.getCurrentDateWithFormat("yyyy-MM-dd HH:mm:ss");
        long time = date.getTime() - now.getTime();
        longtime = time;
        long hour = time / (60 * 60 * 1000);
        long minute = time / (60 * 1000) - 60 * hour;
        long second = time / 1000 - 60 * 60 * hour - 60 * minute;
        if (hour < 0) {
            hour = 0;
        }
        if (minute < 0) {
            minute = 0;
        }
        if (second < 0) {
            second = 0;
        }
        hourTv.setText(hour + "");
        minuteTv.setText(minute + "");
        secondTv.setText(second + "");

        int hours = date.getHours();
        int min = date.getMinutes();
        if (min < 10) {
            opentime.setText(hours + ":0" + min + "开奖");
            this.optime = hours + ":0" + min;
        } else {
            opentime.setText(hours + ":" + min + "开奖");
            this.optime = hours + ":" + min;
        }
        if (longtime > 0) {
            // Clears any earlier ticker before a new one is posted, so a second response never
            // leaves two tickers running at once.
            handler.removeCallbacksAndMessages(null);
            seeTime();
            handler.postDelayed(runnable1, 1000);
        }
    }

    /**
     * The current ticker. seeTime replaces it, and setTime posts it.
     */
    Runnable runnable1;

    /**
     * Builds the ticker. Each second it lowers longtime by 1000, formats it, splits the result on
     * the full-width colon that formatLongToTimeStr joins with, and writes the parts to the three
     * fields. It re-posts itself only while time remains, so the last tick shows zeros and stops.
     */
    void seeTime() {
        runnable1 = new Runnable() {
            @Override
            public void run() {
                longtime = longtime - 1000;
                String[] str = formatLongToTimeStr(longtime).split("：");
                for (int i = 0; i < str.length; i++) {
                    if (i == 0) {
                        hourTv.setText(str[0]);
                    }
                    if (i == 1) {
                        minuteTv.setText(str[1]);
                    }
                    if (i == 2) {
                        secondTv.setText(str[2]);
                    }
                }
                if (longtime > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
    }

    /**
     * Formats longtime as hour, minute and second, joined by full-width colons without padding,
     * with negative parts clamped to 0. For example, 3,725,000 gives 1：2：5.
     */
    public String formatLongToTimeStr(Long l) {
        long hour = longtime / (60 * 60 * 1000);
        long minute = longtime / (60 * 1000) - 60 * hour;
        long second = longtime / 1000 - 60 * 60 * hour - 60 * minute;
        if (hour < 0) {
            hour = 0;
        }
        if (minute < 0) {
            minute = 0;
        }
        if (second < 0) {
            second = 0;
        }
        String strtime = hour + "：" + minute + "：" + second;
        return strtime;
    }

    /**
     * Appends server categories after the featured entry and redraws the strip. Since it appends
     * without clearing, it is called once, from initView.
     */
    void getCatogery(Context context) {
        MBproductAPI.getCatogery(context, new DialogCallback<LzyResponse<List<CatogeryBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<CatogeryBean>> listLzyResponse, Call call, Response response) {
                List<CatogeryBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    calist.addAll(newList);
                }
                // Redraws even when nothing was appended, so the featured entry alone still shows.
                catogeryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Shows a bottom sheet with camera, gallery and cancel. Each choice dismisses the sheet, after
     * starting its action in the case of camera and gallery.
     */
    void showTakePhotoDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.take_photo_dialog, null);
        TextView takePhoto = (TextView) view.findViewById(R.id.takephoto);
        TextView photoGallery = (TextView) view.findViewById(R.id.photo_gallery);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadPictureUtils.startTakePhoto(MbMallIndexActivity.this, MbMallIndexActivity.this);
                dialog.dismiss();
            }
        });
        photoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadPictureUtils.startImagePick(MbMallIndexActivity.this);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Shows the stored notice title and content in a centered dialog; empty values leave the
     * layout's defaults. Closing dismisses the dialog and also hides the notice bar.
     */
    void noticeDialog() {
        final Dialog myDialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.mb_notice_view, null);
        ImageView dete = (ImageView) view.findViewById(R.id.close);
        TextView titletv = view.findViewById(R.id.title);
        TextView contenttv = view.findViewById(R.id.content);
        if (title != null && !title.equals("")) {
            titletv.setText(title);
        }
        if (content != null && !content.equals("")) {
            contenttv.setText(content);
        }
        dete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                noticeLayout.setVisibility(View.GONE);
            }
        });
        myDialog.setContentView(view);
        Window dialogWindow = myDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Transparent window background, so only the inflated layout's own drawing shows,
        // stretched to full width.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.show();
    }

    /**
     * A marquee scrolls only when the text is single-line and selected, and making it focusable
     * keeps it scrolling. A null view is ignored.
     */
    public static void setTextMarquee(TextView textView) {
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        }
    }

    /**
     * Stores the title and content for the dialog, and sets the bar text to title:content only
     * when content is non-empty. Status 1 shows the bar; any other or missing status hides it. A
     * null data map changes nothing.
     */
    void getNotice(final Context context) {
        ActivityAPI.mbIndexNotice(context, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Map<String, String> map = mapLzyResponse.data;
                if (map != null) {
                    title = map.get("title");
                    content = map.get("content");
                    if (content != null && !content.equals("")) {
                        noticeText.setText(title + ":" + content);
                    }
                    String status = map.get("status");
                    if (status != null && status.equals("1")) {
                        noticeLayout.setVisibility(View.VISIBLE);
                    } else {
                        noticeLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Replaces posterlist with a non-empty response and rebuilds the carousel. A null or empty
     * response keeps the current posters and pages.
     */
    void getTopAdver(final Context context) {
        ActivityAPI.mbIndexTopAdvertisment(context, new DialogCallback<LzyResponse<List<Map<String, String>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<Map<String, String>>> listLzyResponse, Call call, Response response) {
                List<Map<String, String>> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    posterlist = newList;
                    setData();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
