/*
 * Shows a themed shop screen made of a banner carousel, two hotgood images and a paged shop list.
 * The list's source switches by searchType: 1, 2 and 3 route to getShopData, getArroundShopData
 * and getHotShopData. initView wires the listeners and issues the first banner and shop requests.
 * A search or a choose-bar tap resets page to 1, and reaching the bottom of the scroll view raises
 * page and fetches the next page for the current type. All three loaders share page, arList and
 * arroundGoodAdapter, while scroll callbacks restyle the title bar through stopSlide.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.CommonViewPagerAdapter;
import com.jq.meihuishidai.adapter.ShopAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbSpecialBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.widget.BcChooseShopBar;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.CustomViewPager;
import com.jq.meihuishidai.widget.ProductDetailScrollView;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SpecialFunctionActivity extends BaseActivity implements ProductDetailScrollView.StopCall,
        BcChooseShopBar.OnChooseMallListener, ProductDetailScrollView.OnScrollToBottomListener{


    @Bind(R.id.leftiv)
    ImageView brands_back;

    @Bind(R.id.viewpager_parent)
    LinearLayout viewpager_parent;
    @Bind(R.id.brand_frameLayout)
    FrameLayout brandFrameLayout;
    @Bind(R.id.choosebar1)
    BcChooseShopBar choosebar1;
    @Bind(R.id.nodatalayout)
    TextView nodatalayout;
    @Bind(R.id.brand_index_vp_ind)
    ViewIndicator viewIndicator;
    @Bind(R.id.brands_scrollview)
    ProductDetailScrollView brands_scrollview;
    @Bind(R.id.brandstitle)
    LinearLayout brandstitle;
    @Bind(R.id.searchiv)
    ImageView searchiv;
    @Bind(R.id.editextbg)
    LinearLayout editextbg;
    @Bind(R.id.position)
    ImageView position;
    @Bind(R.id.shoplist)
    CustomListView shoplist;
    @Bind(R.id.hotgood1)
    ImageView hotgood1;
    @Bind(R.id.hotgood2)
    ImageView hotgood2;
    @Bind(R.id.choosebar2)
    BcChooseShopBar chooselayout;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.searchEditext)
    ClearEditText editText;

    /**
     * Banner views built by setViewPagerData and handed to the carousel in setPoster.
     */
    List<ImageView> images = new ArrayList<>();
    /**
     * Banner records kept in the same order as images, so the carousel's current index picks the
     * record to open on tap.
     */
    private List<MbSpecialBean> bannerInfoList = new ArrayList<>();
    /**
     * Rows shown by shoplist. The item click reads arList by position, so it must stay in step
     * with what the adapter shows.
     */
    List<BcShopBean> arList = new ArrayList<>();
    ShopAdapter arroundGoodAdapter;
    DisplayMetrics dm;
    CustomViewPager adViewPager;
    /**
     * Page number for the shop loaders. It is reset to 1 by a search or type change, raised by
     * scroll-to-bottom, and stepped back by a failed latest load.
     */
    int page = 1;
    /**
     * Read from the launching intent in initView and sent with every shop request.
     */
    String specialType;
    /**
     * Sort value sent with hot-shop requests; nothing in this class changes it from "desc".
     */
    String sort = "desc";
    /**
     * Active list source (1, 2 or 3). It is kept equal to the type shown on both choose bars and
     * picks the loader on search and on scroll.
     */
    int searchType =1;

    @Override
    protected int getContentViewResId() {
        return R.layout.special_funciton_activity;
    }


    /**
     * Order matters here. dm must be filled before setViewPager sizes the carousel from it, and
     * arroundGoodAdapter must exist before getShopData, whose callbacks notify it.
     */
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        setViewPager();
        setData();
        brands_scrollview.setCallback(this);
        arroundGoodAdapter = new ShopAdapter(arList,SpecialFunctionActivity.this,this);
        shoplist.setAdapter(arroundGoodAdapter);
        brands_back.setOnClickListener(this);
        searchiv.setOnClickListener(this);
        // Only the keyboard search action is consumed and returns true; it restarts at page 1 with
        // the current searchType. For type 2, the coordinates stay null when App has no stored
        // position, and the request is still sent.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId== EditorInfo.IME_ACTION_SEARCH){


                    page = 1;
                    if (searchType==1){
                        getShopData(SpecialFunctionActivity.this,specialType);
                    }else if (searchType ==2){
                        String longitude = null ;
                        String latitude = null;
                        if (App.getInstance().getMyposition()!=null){
                            longitude = App.getInstance().getMyposition().longitude+"";
                            latitude = App.getInstance().getMyposition().latitude+"";
                        }
                        getArroundShopData(SpecialFunctionActivity.this,specialType,longitude,latitude,page);
                    }else if (searchType ==3){

                        getHotShopData(SpecialFunctionActivity.this,specialType,sort);
                    }



                    return true;

                }
                return false;
            }


        });
        shoplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SpecialFunctionActivity.this,BcShopDetailActivity.class);
                intent.putExtra("shopId",arList.get(position).getShopId());
                startActivity(intent);
            }
        });

        // Banner code "1" and the intent's bannerLinkType select the banners. getStringExtra
        // yields null for a missing extra, and that null is passed on as is, as with specialType.
        String bannerLinkType = getIntent().getStringExtra("bannerLinkType");
        getSpecialActivity(this, "1", bannerLinkType);
        specialType = getIntent().getStringExtra("specialType");
        getShopData(this,specialType);

        choosebar1.setListener(this);
        chooselayout.setListener(this);
        choosebar1.setType(searchType);
        chooselayout.setType(searchType);
        brands_scrollview.setOnScrollToBottomListener(this);

    }


    /**
     * Fetches the next page for the active searchType once the scroll view reports the bottom. For
     * type 2 without a stored position, nothing is requested and page is not raised. Example: page
     * 2 is listed, the bottom is reached with type 1, so page 3 is requested and appended on
     * success.
     */
    @Override
    public void onScrollBottomListener(boolean isBottom) {
        if(isBottom) {
            if (searchType==1){
                page = page+1;
                getShopData(SpecialFunctionActivity.this,specialType);
            }else if (searchType ==2){
                if (App.getInstance().getMyposition()!=null){
                    page = page+1;
                    String longitude = App.getInstance().getMyposition().longitude+"";
                    String latitude = App.getInstance().getMyposition().latitude+"";
                    getArroundShopData(SpecialFunctionActivity.this,specialType,longitude,latitude,page);
                }
            }else if (searchType ==3){
                page = page+1;
                getHotShopData(SpecialFunctionActivity.this,specialType,sort);
            }
        }
    }

    /**
     * Called by both choose bars, and it keeps them on the same type. page is set to 1 before the
     * request, so the success branch clears arList instead of appending to the previous type's
     * rows.
     */
    @Override
    public void click(int type) {

        page = 1;
        choosebar1.setType(type);
        chooselayout.setType(type);
        searchType = type;
        if (type==1){
            getShopData(SpecialFunctionActivity.this,specialType);
        }else if (type ==2){
            String longitude = null ;
            String latitude = null;
            if (App.getInstance().getMyposition()!=null){
                longitude = App.getInstance().getMyposition().longitude+"";
                latitude = App.getInstance().getMyposition().latitude+"";
            }
            getArroundShopData(SpecialFunctionActivity.this,specialType,longitude,latitude,page);
        }else if (type ==3){
            getHotShopData(SpecialFunctionActivity.this,specialType,sort);
        }

    }

    /**
     * Restyles the title bar by the isStop value the scroll view passes. Values 4, 5 and 6 give a
     * white bar with a dark back icon and a grey search field, and only 6 also shows chooselayout
     * and line. Values 3 and 2 use transparent30 and transparent25 with white icons, and any other
     * value matches initTitle.
     */
    @Override
    public void stopSlide(int isStop) {
        if (isStop == 5) {
            brandstitle.setBackgroundColor(getResources().getColor(R.color.white));
            brands_back.setImageResource(R.mipmap.ic_back_trans);
            searchiv.setImageResource(R.mipmap.home_editext_search);
            editextbg.setBackgroundResource(R.drawable.editexttypegrey);
            position.setImageResource(R.mipmap.positionicon);
            brands_back.setVisibility(View.VISIBLE);
            chooselayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else if (isStop == 4) {
            brandstitle.setBackgroundColor(getResources().getColor(R.color.white));
            brands_back.setImageResource(R.mipmap.ic_back_trans);
            searchiv.setImageResource(R.mipmap.home_editext_search);
            editextbg.setBackgroundResource(R.drawable.editexttypegrey);
            position.setImageResource(R.mipmap.positionicon);
            brands_back.setVisibility(View.VISIBLE);
            chooselayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else if (isStop == 6){
            brandstitle.setBackgroundColor(getResources().getColor(R.color.white));
            brands_back.setImageResource(R.mipmap.ic_back_trans);
            searchiv.setImageResource(R.mipmap.home_editext_search);
            editextbg.setBackgroundResource(R.drawable.editexttypegrey);
            position.setImageResource(R.mipmap.positionicon);
            brands_back.setVisibility(View.VISIBLE);
            chooselayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);

        }else if (isStop == 3){

            brandstitle.setBackgroundColor(getResources().getColor(R.color.transparent30));
            brands_back.setImageResource(R.mipmap.common_back_btn_white);
            searchiv.setImageResource(R.mipmap.home_editext_search);
            editextbg.setBackgroundResource(R.drawable.editexttypewhite);
            position.setImageResource(R.mipmap.positionwhite);
            brands_back.setVisibility(View.VISIBLE);
            chooselayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else if (isStop == 2){
            brandstitle.setBackgroundColor(getResources().getColor(R.color.transparent25));
            brands_back.setImageResource(R.mipmap.common_back_btn_white);
            searchiv.setImageResource(R.mipmap.home_editext_search);
            editextbg.setBackgroundResource(R.drawable.editexttypewhite);
            position.setImageResource(R.mipmap.positionwhite);
            brands_back.setVisibility(View.VISIBLE);
            chooselayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

        } else {
            brandstitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            brands_back.setImageResource(R.mipmap.common_back_btn_white);
            searchiv.setImageResource(R.mipmap.home_editext_search);
            editextbg.setBackgroundResource(R.drawable.editexttypewhite);
            position.setImageResource(R.mipmap.positionwhite);
            brands_back.setVisibility(View.VISIBLE);
            chooselayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }


    /**
     * Same style as the default branch of stopSlide. getShopData calls it after a first page
     * scrolls the view back to the top, so the bar matches the top position.
     */
    void initTitle() {
        brandstitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        brands_back.setImageResource(R.mipmap.common_back_btn_white);
        searchiv.setImageResource(R.mipmap.home_editext_search);
        editextbg.setBackgroundResource(R.drawable.editexttypewhite);
        position.setImageResource(R.mipmap.positionwhite);
        brands_back.setVisibility(View.VISIBLE);
        chooselayout.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }


    /**
     * Returns false; this screen draws its own title bar, brandstitle.
     */
    @Override
    protected boolean isNeedTitle() {
        return false;
    }


    /**
     * Of the ids routed here, only leftiv (brands_back) has a case, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftiv:
                finish();
                break;
        }
    }


    /**
     * Builds the carousel in code with a height of two thirds of the screen width; for example,
     * 1080 px wide gives 720 px tall. The indicator is attached here and again in setPoster.
     */
    void setViewPager() {
        adViewPager = new CustomViewPager<>(this);
        adViewPager.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, dm.widthPixels * 2 / 3));
        viewpager_parent.addView(adViewPager);
        adViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());
        adViewPager.setOffscreenPageLimit(5);
        adViewPager.setIndicator(viewIndicator);
    }


    /**
     * Loads the same picture into both hotgood images using the round-image display options.
     */
    void setData() {
        String hotpic = "https://img.alicdn.com/bao/uploaded/i1/3908916610/O1CN01CYZgvh1yhQWyff8RL_!!0-item_pic.jpg";
        ImageLoader.getInstance().displayImage(hotpic, hotgood1, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        ImageLoader.getInstance().displayImage(hotpic, hotgood2, DisplayImageOptionsUtil.getDisplayRouImageOptions());

    }


    /**
     * Rebuilds the carousel after banners arrive. It sets a fresh adapter and a tap listener that
     * opens the banner at the current index. reset then clears old pages before images are added,
     * and the indicator count is set to match. Auto switching starts only after the pages are in
     * place.
     */
    void setPoster() {
        adViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());
        adViewPager.setOffscreenPageLimit(5);
        adViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTapBannerImage(adViewPager.getCurrentItem(), bannerInfoList);
            }
        });
        adViewPager.setIndicator(viewIndicator);
        adViewPager.reset();
        adViewPager.addAll(images);
        adViewPager.getIndicator().setIndicatorViewNum(images.size());
        adViewPager.startAutoSwitch();
    }

    /**
     * Builds a banner view that stretches a local drawable resource to fill its bounds.
     */
    public ImageView getBannerImageByUrl(Context context, int id) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(id);
        return imageView;
    }

    /**
     * Builds a banner view that stretches the image to fill its bounds and loads pic through
     * ImageLoader, passing bctest1 to the display options.
     */
    public ImageView getBannerImageByUrl(Context context, String pic) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(pic, imageView, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.bctest1));
        return imageView;
    }


    /**
     * On success, bannerInfoList is replaced by the response list, or left empty when that list is
     * null or empty. Then images are rebuilt and the carousel is reloaded. Errors go only to
     * DialogCallback's own handling.
     */
    void getSpecialActivity(Context context, String bannerCode, String bannerLinkType) {
        MBproductAPI.mbSpcialList(context, bannerCode, bannerLinkType,new DialogCallback<LzyResponse<List<MbSpecialBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<MbSpecialBean>> listLzyResponse, Call call, Response response) {
                List<MbSpecialBean> newList = listLzyResponse.data;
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

            }
        });

    }

    /**
     * A null or empty pics leaves images as they were. Otherwise images is rebuilt with one view
     * per record, in the same order, so indexes match bannerInfoList.
     */
    void setViewPagerData(List<MbSpecialBean> pics) {
        if (pics != null && pics.size() > 0) {
            images.clear();
            for (int i = 0; i < pics.size(); i++) {
                images.add(getBannerImageByUrl(this, pics.get(i).getBannerPic()));
            }

        }
    }

    /**
     * Ignores indexes outside infoList; for example, index 2 with two banners opens nothing.
     */
    private void handleTapBannerImage(int index, List<MbSpecialBean> infoList) {
        if (index >= 0 && infoList != null && index < infoList.size()) {
            CommonUtil.turnToPage(SpecialFunctionActivity.this, infoList.get(index));
        }

    }

    /**
     * requestPage records the page this request asked for. If page has since dropped below it, the
     * reply is stale and is dropped. Example: a request for page 3 is in flight, the user taps
     * type 1 and page becomes 1, so the page 3 reply sees 3 > 1 and returns. Page 1 replaces
     * arList, and later pages append to it.
     */
    void getShopData(Object context, String typeName) {
        final int requestPage = page;
        BusinessAPI.getSpecialShop(context,typeName,page,new DialogCallback<LzyResponse<List<BcShopBean>>>(this,false) {

            @Override
            public void onSuccess(LzyResponse<List<BcShopBean>> listLzyResponse, Call call, Response response) {
                if (requestPage > page) {
                    return;
                }
                if (page ==1) {
                    arList.clear();
                }
                List<BcShopBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    arList.addAll(newList);
                }
                arroundGoodAdapter.notifyDataSetChanged();
                // The empty notice appears only when the first page comes back empty. An empty
                // later page just adds nothing.
                if(page==1&&(newList==null||newList.size()==0)){
                    nodatalayout.setVisibility(View.VISIBLE);
                }else{
                    nodatalayout.setVisibility(View.GONE);
                }
                // A first page also scrolls back to the top and resets the title, since stopSlide
                // may have restyled the bar further down.
                if (page==1){
                    brands_scrollview.scrollTo(0,0);
                    brands_scrollview.smoothScrollTo(0,0);
                    initTitle();

                }
            }

            // On failure the empty notice is shown even when earlier pages are still listed. Only
            // a failed first page clears arList.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (requestPage > page) {
                    return;
                }
                if (page ==1)
                    arList.clear();
                arroundGoodAdapter.notifyDataSetChanged();
                nodatalayout.setVisibility(View.VISIBLE);
                // page steps back only when this request is still the latest and above page 1, so
                // the next bottom scroll asks for the same page again. For example, page 3 fails,
                // page becomes 2, and the next scroll requests 3.
                if (requestPage > 1 && requestPage == page) {
                    page = requestPage - 1;
                }
            }
        });

    }


    /**
     * Follows the same stale check, replace-or-append and empty-notice rules as getShopData,
     * sending lng and lat with the page field. Unlike getShopData, a first page does not scroll
     * back or reset the title.
     */
    void getArroundShopData(Object context,String typeName, String lng, String lat,int pageNo) {
        final int requestPage = page;
        BusinessAPI.getSpecialArroundShop(context,typeName,lng,lat,page,new DialogCallback<LzyResponse<List<BcShopBean>>>(this,false) {

            @Override
            public void onSuccess(LzyResponse<List<BcShopBean>> listLzyResponse, Call call, Response response) {
                if (requestPage > page) {
                    return;
                }
                if (page == 1) {
                    arList.clear();
                }
                List<BcShopBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    arList.addAll(newList);
                }
                arroundGoodAdapter.notifyDataSetChanged();
                if (page == 1 && (newList == null || newList.size() == 0)) {
                    nodatalayout.setVisibility(View.VISIBLE);
                } else {
                    nodatalayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same stale check as in onSuccess: a reply for a page above the current one
                // changes nothing.
                if (requestPage > page) {
                    return;
                }
                if (page == 1)
                    arList.clear();
                arroundGoodAdapter.notifyDataSetChanged();
                nodatalayout.setVisibility(View.VISIBLE);
                // Same rollback as getShopData: a failed latest page above 1 lowers page by one.
                if (requestPage > 1 && requestPage == page) {
                    page = requestPage - 1;
                }
            }
        });

    }


    /**
     * Same flow as getArroundShopData, except that typeName and sort are sent. Callers in this
     * class pass the sort field.
     */
    void getHotShopData(Object context,String typeName,String sort) {
        final int requestPage = page;
        BusinessAPI.getSpecialHotShop(context,typeName,sort,page,new DialogCallback<LzyResponse<List<BcShopBean>>>(this,false) {

            @Override
            public void onSuccess(LzyResponse<List<BcShopBean>> listLzyResponse, Call call, Response response) {
                if (requestPage > page) {
                    return;
                }
                if (page == 1) {
                    arList.clear();
                }
                List<BcShopBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    arList.addAll(newList);
                }
                arroundGoodAdapter.notifyDataSetChanged();
                if (page == 1 && (newList == null || newList.size() == 0)) {
                    nodatalayout.setVisibility(View.VISIBLE);
                } else {
                    nodatalayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A stale failure is ignored, so it can neither clear arList nor move page.
                if (requestPage > page) {
                    return;
                }
                if (page == 1)
                    arList.clear();
                arroundGoodAdapter.notifyDataSetChanged();
                nodatalayout.setVisibility(View.VISIBLE);
                // Lowering page lets the next bottom scroll retry the page that failed.
                if (requestPage > 1 && requestPage == page) {
                    page = requestPage - 1;
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clears ImageLoader's entire memory cache, not only this screen's banner and hotgood images,
     * before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
