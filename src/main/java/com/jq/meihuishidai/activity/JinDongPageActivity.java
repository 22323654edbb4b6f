/*
 * Shows a product page built from a row of category tabs, a banner carousel, a horizontal list of
 * elite id 1 items and a paged vertical list of elite id 2 items. initView seeds the default
 * categories, measures the screen, builds the carousel and sets every adapter before any request
 * starts, so the asynchronous callbacks find their adapters ready. getData is the one path for
 * both product lists: it filters each response down to items with a coupon, then replaces or
 * appends depending on the requested page. The page field is shared by pull-up paging, the
 * pull-down reset and the rollback after a failed request.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.CommonViewPagerAdapter;
import com.jq.meihuishidai.adapter.JdAdapter;
import com.jq.meihuishidai.adapter.JdProductAdapter;
import com.jq.meihuishidai.adapter.ProductListJdAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.JdCatoryBean;
import com.jq.meihuishidai.bean.JdProductBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.SpecailActivityBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.CustomViewPager;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import sellaro.example.com.apklib.LibTest;

public class JinDongPageActivity extends BaseActivity{

    @Bind(R.id.cagridview)
    GridView cagridview;
    @Bind(R.id.myframelayout)
    FrameLayout myframelayout;
    @Bind(R.id.viewpager)
    LinearLayout viewpager;
    @Bind(R.id.view_index_dot)
    ViewIndicator viewIndicator;
    @Bind(R.id.jdrecommands)
    MHorizontalListView jdrecommands;
    @Bind(R.id.jddayrecommands)
    CustomListView  jddayrecommands;

    @Bind(R.id.mypullview)
    PullToRefreshScrollViewForCus scrollViewForCus;
    @Bind(R.id.back)
    ImageView ivback;
    @Bind(R.id.main_index_titleSearch_ET)
    ClearEditText editText;
    @Bind(R.id.im_search)
    ImageView im_search;

    /**
     * Category tabs shown by caAdapter: seeded with seven local names by setData, then replaced by
     * at most seven server categories in getCatogery.
     */
    List<JdCatoryBean> caList = new ArrayList<>();
    JdAdapter caAdapter;
    /**
     * One ImageView is appended here for each banner that setBannerPoster receives, and the list
     * is then handed to jdViewPager.
     */
    List<ImageView> images = new ArrayList<ImageView>();
    CustomViewPager jdViewPager;
    /**
     * Banners behind the carousel; handleTapBannerImage indexes this list with the pager's current
     * item.
     */
    List<SpecailActivityBean> posters = new ArrayList<>();

    /**
     * Items of elite id 1 for the horizontal list; a page-1 response clears them before adding.
     */
    List<JdProductBean> reprducts = new ArrayList<>();
    JdProductAdapter productAdapter;

    /**
     * Items of elite id 2 for the vertical list, built up page by page as the user pulls up.
     */
    List<JdProductBean> products = new ArrayList<>();
    ProductListJdAdapter dayAdapter;
    DisplayMetrics dm;
    /**
     * Page most recently requested for elite id 2: pull-up increments it before requesting,
     * initData resets it to 1, and a failed page request rolls it back.
     */
    int page = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.jindongpage;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        // The default categories must be in caList before caAdapter is built below, so the grid
        // has content while the category request is pending.
        setData();
        // Screen metrics are read before setViewPager, which sizes both the carousel and the
        // horizontal list from dm.widthPixels.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        setViewPager();
        Uri uri = this.getIntent().getData();
        if(uri!=null) {
            String testid = uri.getQueryParameter("testid");
        }
                    caAdapter = new JdAdapter(this,caList);
            cagridview.setAdapter(caAdapter);
            // jdViewPager is created inside setViewPager, so these calls must come after it.
            jdViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());
            jdViewPager.setOffscreenPageLimit(5);
            jdViewPager.setIndicator(viewIndicator);
            //轮播图
            setBannerPoster(this, "9");
            //分类
            getCatogery(this, 0, 0);
            // A tap only marks the tapped position as chosen in caAdapter and then hands control
            // to LibTest.getNavigation; the tapped category itself is not used here.
            cagridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    caAdapter.setChooseId(position);
                    LibTest.getNavigation(JinDongPageActivity.this);
                    return;
                }
            });

        //精选
        productAdapter = new JdProductAdapter(this,reprducts,dm);
        jdrecommands.setAdapter(productAdapter);
        //天天更新
        dayAdapter = new ProductListJdAdapter(this);
        jddayrecommands.setAdapter(dayAdapter);
        dayAdapter.setDataSource(products);

        ivback.setOnClickListener(this);

        // Loads page 1 of both product lists; the adapters above must already be set, because the
        // callbacks update them.
        initData();
        LibTest.loginTest(this,this);
        jdrecommands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item with a coupon link opens that link in WebviewActivity. Any other item
                // opens its details page by item id through KeplerApiManager's web view service,
                // and a failure there is only printed.
                JdProductBean bean = reprducts.get(position);
                String urlcoupon = bean.getCoupon_link();
                if (urlcoupon != null && !urlcoupon.equals("")) {
                    Intent intent = new Intent(JinDongPageActivity.this, WebviewActivity.class);
                    intent.putExtra("url", bean.getCoupon_link());
                    intent.putExtra("type", "其他");
                    startActivity(intent);
                } else {
                    String itemId = bean.getItem_id();
                    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
                    try {
                        KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(itemId, mKeplerAttachParameter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Uses the same branching as the horizontal list, but reads the tapped item from products.
        jddayrecommands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JdProductBean bean = products.get(position);
                String urlcoupon = bean.getCoupon_link();
                if(urlcoupon!=null&&!urlcoupon.equals("")) {
                    Intent intent = new Intent(JinDongPageActivity.this, WebviewActivity.class);
                    intent.putExtra("url", bean.getCoupon_link());
                    intent.putExtra("type", "其他");
                    startActivity(intent);
                }else {
                    String itemId = bean.getItem_id();
                    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
                    try {
                        KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(itemId, mKeplerAttachParameter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // BOTH enables two gestures: pull-down reloads page 1 of both lists through initData, and
        // pull-up fetches the next page of the vertical list only.
        scrollViewForCus.setMode(PullToRefreshBase.Mode.BOTH);
        scrollViewForCus.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is raised before the request so that the callback can compare start with
                // it; if the request fails, getData lowers it again.
                page++;
                getData(this,page,10,2,null,null);
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and are left to
                // the editor's default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String info = editText.getText().toString();
                    search(info);
                    handled = true;
                }
                return handled;
            }
        });
        // The search icon runs the same search as the keyboard action, using the text as typed,
        // even when it is empty.
        im_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String info = editText.getText().toString();
                search(info);
            }
        });
    }

    void search(String info){
        LibTest.searchJindong(info,this);
    }
    /**
     * Both lists restart at page 1, so each response clears its list before adding: elite id 1 is
     * always requested as page 1, and elite id 2 uses page right after it is reset.
     */
    void initData(){
        //重磅
        page=1;
        getData(this,1,10,1,null,null);
        //天天更新
        getData(this,page,10,2,null,null);
    }
    void setData(){
        JdCatoryBean jcbean = new JdCatoryBean("精选");
        caList.add(jcbean);
        JdCatoryBean jcbean1 = new JdCatoryBean("女装");
        caList.add(jcbean1);
        JdCatoryBean jcbean2 = new JdCatoryBean("男装");
        caList.add(jcbean2);
        JdCatoryBean jcbean3 = new JdCatoryBean("零食");
        caList.add(jcbean3);
        JdCatoryBean jcbean5 = new JdCatoryBean("美妆");
        caList.add(jcbean5);
        JdCatoryBean jcbean6 = new JdCatoryBean("母婴");
        caList.add(jcbean6);
        JdCatoryBean jcbean4 = new JdCatoryBean("数码");
        caList.add(jcbean4);
    }
    void setViewPager(){
        jdViewPager = new CustomViewPager(this);
        // The carousel spans the screen width with a 13:5 shape; for a width of 1080 pixels the
        // height is 1080 * 5 / 13 = 415 after integer division.
        jdViewPager.setLayoutParams(
                new ViewGroup.LayoutParams(dm.widthPixels,
                        dm.widthPixels * 5 /13));

        viewpager.addView(jdViewPager);

        // The horizontal list is half the screen width tall, which is 540 pixels for a 1080-pixel
        // width.
        jdrecommands.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        dm.widthPixels  / 2));
        jdViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current item at tap time and looks it up in posters; the bounds check
                // in handleTapBannerImage covers the case where posters is empty.
                handleTapBannerImage(jdViewPager.getCurrentItem(),posters);
            }
        });
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    public ImageView getBannerImageByUrl(Context context,String picUrl){
        // FIT_XY stretches the banner to the view's bounds and ignores its aspect ratio. Glide
        // loads asynchronously, so the view is returned showing the placeholder and fills in
        // later, with the source data cached on disk.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(picUrl)
                .placeholder(R.mipmap.banner_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        // Only the back view's id is handled, and it finishes the activity.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
    /*
     * 获取京东商品列表
     * @param start 页码
     * @param limit 每页条数
     */
    void getData(Object context,int start, int limit, int eliteId, String tab, String sort){
        // The callback captures start and eliteId, so each response goes to the list it was
        // requested for, even when requests overlap.
        ProductAPI.getJindongProduct(context,start,limit,eliteId,tab,sort,new DialogCallback<LzyResponse<Map<String, List<JdProductBean>>>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Rolls back a failed pull-up: if page 3 fails while page is still 3, page returns
                // to 2 and the next pull-up requests page 3 again. A failed page 1, or a response
                // overtaken by a newer request, leaves page alone.
                if (eliteId == 2 && start > 1 && start == page) {
                    page--;
                }
                scrollViewForCus.onRefreshComplete();
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, List<JdProductBean>>> mapLzyResponse, Call call, Response response) {
                // Responses carry the items under jd_product_vo_list; filteNoCoupus turns a
                // missing list into an empty one and drops items without a usable coupon.
                List<JdProductBean> newList = mapLzyResponse.data.get("jd_product_vo_list");
                newList = filteNoCoupus(newList);
                if (eliteId==1){
                    // A page-1 response replaces the list, as after a pull-down refresh, while
                    // later pages append to it.
                    if (start == 1) {
                        reprducts.clear();
                    }
                    if (newList != null && newList.size() > 0) {
                        reprducts.addAll(newList);
                    }
                    productAdapter.notifyDataSetChanged();
                    // Both branches end the refresh animation, whichever list the response filled.
                    scrollViewForCus.onRefreshComplete();
                }else {
                    if (start == 1) {
                        products.clear();
                    }
                    if (newList != null && newList.size() > 0) {
                        products.addAll(newList);
                    }
                    dayAdapter.setDataSource(products);
                    jddayrecommands.setAdapter(dayAdapter);
                    scrollViewForCus.onRefreshComplete();
                }
            }


        });
    }
    void getCatogery(Context context,int parentId,int grade){
        ProductAPI.getJindongCatogery(context, parentId, grade, new DialogCallback<LzyResponse<Map<String, List<JdCatoryBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<JdCatoryBean>>> mapLzyResponse, Call call, Response response) {
                // Categories arrive under category_models; a missing list leaves the seven
                // defaults in place.
                List<JdCatoryBean> newList = mapLzyResponse.data.get("category_models");
                if (newList == null) {
                    return;
                }
                // An empty list also keeps the defaults, because caList is cleared only when there
                // is something to add.
                if (newList.size() > 0) {
                    caList.clear();
                }

                // At most the first seven categories are kept: a response of 10 fills caList with
                // entries 0 to 6.
                if(newList.size()<=7){
                    for (int i=0;i<newList.size();i++){
                        JdCatoryBean bean = newList.get(i);
                        caList.add(bean);
                    }
                }else{
                    for (int i=0;i<7;i++){
                        JdCatoryBean bean = newList.get(i);
                        caList.add(bean);
                    }
                }
                caAdapter.notifyDataSetChanged();
            }
        });
    }
    void setBannerPoster(Context context,String bannerCode){
        // The banner request uses the code passed in, which is 9 when called from initView.
        ProductAPI.getSpecailActivityList(context, bannerCode, new DialogCallback<LzyResponse<List<SpecailActivityBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<SpecailActivityBean>> listLzyResponse, Call call, Response response) {
                List<SpecailActivityBean>    spList = listLzyResponse.data;
                // An empty or missing banner list leaves the carousel as it was.
                if ((spList != null) && (spList.size() > 0)) {
                    posters.clear();
                    posters.addAll(spList);
                    for(int i=0;i<spList.size();i++) {
                        String url =  spList.get(i).getBanner_pic();
                        images.add(getBannerImageByUrl(context, url));
                    }
                    // The pager is reset before the images are added, the indicator count is set
                    // to images.size(), and auto-switching starts only once images are present.
                    jdViewPager.reset();
                    jdViewPager.addAll(images);
                    jdViewPager.getIndicator().setIndicatorViewNum(images.size());
                    jdViewPager.startAutoSwitch();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    private void handleTapBannerImage(int index,List<SpecailActivityBean> infoList ) {
        // Ignores any index outside posters, such as a tap that comes before any banner has
        // loaded, while posters is still empty.
        if ( (index >= 0)&&(infoList!=null)&&(index < infoList.size())) {
            CommonUtil.turnToPage(mContext,infoList.get(index));
        }
    }
    /**
     * Builds a new list that is never null. An item is kept only if its coupon link is non-null
     * and non-empty and its coupon price is non-null and not the string "0". An item with price
     * "0" is dropped, but one with "0.0" is kept, because the check compares strings.
     */
    List<JdProductBean> filteNoCoupus(List<JdProductBean> list){
        List<JdProductBean> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i=0;i<list.size();i++){
                JdProductBean bean = list.get(i);
                if ((bean.getCoupon_link()!=null&&!bean.getCoupon_link().equals(""))
                        &&(bean.getPrice_coupons()!=null&&!bean.getPrice_coupons().equals("0"))){
                    newList.add(bean);
                }
            }
        }
        return newList;
    }
}
