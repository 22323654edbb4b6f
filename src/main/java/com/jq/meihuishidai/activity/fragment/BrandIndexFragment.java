/*
 * Builds a brand-browsing screen with four parts: an auto-switching banner of three local images,
 * a horizontal strip of brand categories, a horizontally scrolling grid of the selected category's
 * brands, and a list of brand activities. The first getBrandsCatogery call passes a null id and
 * loads the category tabs. Its success handler then chains a request for the first tab's items.
 * Tapping a tab, or lifting a finger on the horizontal scroller, requests pages of items into the
 * shared list, with page, isNext and isLoading coordinating the paging. The scroll view reports a
 * level to stopSlide, which restyles the title bar.
 */
package com.jq.meihuishidai.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BrandsContentActivity;
import com.jq.meihuishidai.adapter.BrandActivityAdapter;
import com.jq.meihuishidai.adapter.BrandListAdapter;
import com.jq.meihuishidai.adapter.BransCatogeryAdapter;
import com.jq.meihuishidai.adapter.CommonViewPagerAdapter;
import com.jq.meihuishidai.adapter.MyViewPagerAdapter;
import com.jq.meihuishidai.api.BrandsAPI;
import com.jq.meihuishidai.bean.BrandActivityBean;
import com.jq.meihuishidai.bean.BrandCatogeryBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.widget.BrandGridView;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.CustomViewPager;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.ProductDetailScrollView;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BrandIndexFragment extends BaseFragment implements ProductDetailScrollView.StopCall {

    @Bind(R.id.viewpager_parent)
    LinearLayout viewpager_parent;


    @Bind(R.id.brandcatogery)
    MHorizontalListView brandcatogery;

    @Bind(R.id.brands_scrollview)
    ProductDetailScrollView brands_scrollview;


    @Bind(R.id.brandstitle)
    LinearLayout brandstitle;

    @Bind(R.id.brands_back)
    ImageView brands_back;

    @Bind(R.id.mybrands)
    BrandGridView mybrands;

    @Bind(R.id.horiview)
    HorizontalScrollView horiview;

    @Bind(R.id.brand_frameLayout)
    FrameLayout brand_frameLayout;

    @Bind(R.id.brand_index_vp_ind)
    ViewIndicator viewIndicator;

    @Bind(R.id.brandsearch)
    EditText brandsearch;

    @Bind(R.id.brands_search_text)
    TextView brands_search_text;

    @Bind(R.id.brandactivitys)
    CustomListView brandactivitys;


    //viewpager相关
    MyViewPagerAdapter viewPagerAdapter;
    List<ImageView> images = new ArrayList<>();
    DisplayMetrics dm;
    CustomViewPager adViewPager;
    BrandListAdapter brandListAdapter;
    BransCatogeryAdapter catogeryAdapter;
    List<BrandCatogeryBean> catogerys = new ArrayList<>();
    List<BrandActivityBean> activityList = new ArrayList<>();
    BrandActivityAdapter activityAdapter;

    /**
     * Brands of the selected category, accumulated across pages; it backs brandListAdapter and is
     * read by the grid click handler.
     */
    List<BrandCatogeryBean> list = new ArrayList<>();

    /**
     * Shared by the tab request and the item requests. It is reset to 1 when tabs arrive or a tab
     * is tapped, incremented by the scroll gesture, and decremented when an item page fails.
     */
    int page = 1;
    /**
     * Category id of the items being shown; it stays null until the tabs have loaded.
     */
    String brandsId = null;

    /**
     * Becomes false once an items page returns fewer than 12 entries, which stops further
     * next-page loads until a tab is tapped again.
     */
    boolean isNext = true;
    /**
     * True while a getBrandsCatogery request is outstanding, so a touch cannot start an
     * overlapping page request.
     */
    boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.brand_index_activity, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dm = new DisplayMetrics();
        // Screen metrics must be read first because setViewPager sizes the banner from dm.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);


        setViewPager();
        // setViewPager must run before these calls because it creates adViewPager.
        adViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());
        adViewPager.setOffscreenPageLimit(5);
        adViewPager.setIndicator(viewIndicator);

        // Fills the banner and starts auto-switching; it relies on the indicator set just above,
        // because it calls getIndicator().
        setData();
        //设置分类适配器
        catogeryAdapter = new BransCatogeryAdapter(getContext(), catogerys);
        brandcatogery.setAdapter(catogeryAdapter);

        //品牌的适配器
        brandListAdapter = new BrandListAdapter(list, getContext(), getActivity());
        mybrands.setAdapter(brandListAdapter);


        // A null id requests the category tabs, and the success path then loads the first tab's
        // items.
        getBrandsCatogery(null);

        //设置点到顶设置透明度
        brands_scrollview.setCallback(this);
        horiview.setOnTouchListener(new TouchListenerImpl());

        brandcatogery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandCatogeryBean birthCityBean = catogerys.get(position);
                catogeryAdapter.setChooseId(position);
                catogeryAdapter.notifyDataSetChanged();
                // Restarts paging for the new tab. The list is only cleared when page 1 arrives,
                // so the old brands stay visible until then.
                page = 1;
                isNext = true;
                brandsId = birthCityBean.getBrands_id();
                getBrandsCatogery(brandsId);
            }
        });

        mybrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), BrandsContentActivity.class);
                String brandsname = list.get(position).getName();
                // Slashes in the name become spaces, so "A/B" is sent as "A B"; a null name is
                // sent as an empty string.
                if (brandsname != null && !brandsname.equals("")){
                    if (brandsname.contains("/")){
                        brandsname=brandsname.replace("/"," ");
                    }
                }
                if (brandsname == null){
                    brandsname = "";
                }
                intent.putExtra("brandsName", brandsname);
                startActivity(intent);
            }
        });

        //品牌活动
        brands_back.setVisibility(View.GONE);
        activityAdapter = new BrandActivityAdapter(getContext(), activityList);
        brandactivitys.setAdapter(activityAdapter);
        getBrandAcitvity(getContext());

    }

    @Override
    public void stopSlide(int isStop) {
        // Level 5 shows a white title bar with the search box and text. Levels 4, 3 and 2 use the
        // transparent50, transparent30 and transparent25 colours with search hidden. Any other
        // value gives a transparent bar. The back button is hidden in every branch.
        if (isStop == 5) {
            brandstitle.setBackgroundColor(getResources().getColor(R.color.white));
            brands_back.setImageResource(R.mipmap.ic_back_trans);
            brandsearch.setVisibility(View.VISIBLE);
            brands_search_text.setVisibility(View.VISIBLE);
            brands_back.setVisibility(View.GONE);
        } else if (isStop == 4) {
            brandstitle.setBackgroundColor(getResources().getColor(R.color.transparent50));
            brands_back.setImageResource(R.mipmap.ic_back_round);
            brandsearch.setVisibility(View.GONE);
            brands_search_text.setVisibility(View.GONE);
            brands_back.setVisibility(View.GONE);
        } else if (isStop == 3) {
            brandstitle.setBackgroundColor(getResources().getColor(R.color.transparent30));
            brands_back.setImageResource(R.mipmap.ic_back_round);
            brandsearch.setVisibility(View.GONE);
            brands_search_text.setVisibility(View.GONE);
            brands_back.setVisibility(View.GONE);
        } else if (isStop == 2) {
            brandstitle.setBackgroundColor(getResources().getColor(R.color.transparent25));
            brands_back.setImageResource(R.mipmap.ic_back_round);
            brandsearch.setVisibility(View.GONE);
            brands_search_text.setVisibility(View.GONE);
            brands_back.setVisibility(View.GONE);
        } else {
            brandstitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            brands_back.setImageResource(R.mipmap.ic_back_round);
            brandsearch.setVisibility(View.GONE);
            brands_back.setVisibility(View.GONE);
            brands_search_text.setVisibility(View.GONE);
        }
    }

    void setViewPager() {
        adViewPager = new CustomViewPager(getContext());
        // Banner height is two thirds of the screen width in integer pixels; for example, 1080
        // wide gives 720 high.
        adViewPager.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, (int) (dm.widthPixels * 2 / 3)));
        viewpager_parent.addView(adViewPager);
    }

    void setData() {

        int[] pics = new int[]{R.mipmap.brandbanner1, R.mipmap.brandbanner2, R.mipmap.brandbanner3};
        if (pics != null && pics.length > 0) {
            images.clear();
            for (int i = 0; i < pics.length; i++) {
                images.add(getBannerImageByUrl(getContext(), pics[i]));
            }
            adViewPager.reset();
            adViewPager.addAll(images);
            adViewPager.getIndicator().setIndicatorViewNum(images.size());//设置当前indicator的view数量,数量以数据源（adapter中add进去的）为准
            adViewPager.startAutoSwitch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        adViewPager.reset();
        adViewPager.startAutoSwitch();
    }

    public ImageView getBannerImageByUrl(Context context, int id) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(id);
        return image;

    }


    void getBrandsCatogery(final String bransId) {
        // Set before sending; both callbacks clear it so the touch handler can page again.
        isLoading = true;
        BrandsAPI.getBrands(this, page, bransId,
                new DialogCallback<LzyResponse<Map<String, List<BrandCatogeryBean>>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, List<BrandCatogeryBean>>> mapLzyResponse, Call call, Response response) {
                        isLoading = false;
                        // bransId, captured at call time, tells the two response shapes apart:
                        // null reads tabList, any other value reads itemsList.
                        if (bransId == null) {
                            List<BrandCatogeryBean> newList = mapLzyResponse.data.get("tabList");
                            // A missing or empty tab list leaves the tabs unchanged and loads no
                            // items.
                            if (newList != null && newList.size() > 0) {
                                catogerys.clear();
                                catogerys.addAll(newList);
                                catogeryAdapter.notifyDataSetChanged();
                                page = 1;
                                brandsId = catogerys.get(0).getBrands_id();
                                getBrandsCatogery(brandsId);
                            }
                        } else {
                            List<BrandCatogeryBean> newList = mapLzyResponse.data.get("itemsList");
                            // Twelve entries count as a full page, so 12 keeps isNext true while
                            // 7, or a missing list, ends paging.
                            if (newList == null || newList.size() < 12) {
                                isNext = false;
                            }
                            if (newList != null && newList.size() > 0) {
                                // Page 1 replaces the list; later pages append to it.
                                if (page == 1) {
                                    list.clear();
                                }
                                list.addAll(newList);
                                brandListAdapter.notifyDataSetChanged();
                                // Resizes the grid for the new item count, using 4 cells across
                                // the screen width.
                                setGridView(4);
                            } else {
                                // An empty first page still clears the old brands, so a tab with
                                // no items shows an empty grid.
                                if (page == 1) {
                                    list.clear();
                                    brandListAdapter.notifyDataSetChanged();

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isLoading = false;
                        // Rolls back a failed item page so the next gesture retries the same page;
                        // tab requests and page 1 leave page as it is.
                        if (bransId != null && page > 1) {
                            page--;
                        }
                    }
                });
    }


    void getBrandAcitvity(final Context context) {
        BrandsAPI.getAcitvityBrands(context,
                new DialogCallback<LzyResponse<List<BrandActivityBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(LzyResponse<List<BrandActivityBean>> brandActivityBeanLzyResponse, Call call, Response response) {
                        List<BrandActivityBean> newlist = brandActivityBeanLzyResponse.data;
                        // The activity list is replaced only by a non-empty response; an empty one
                        // keeps what is already shown.
                        if (newlist != null && newlist.size() > 0) {
                            activityList.clear();
                            activityList.addAll(newlist);
                            activityAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(context, e.getMessage() + "获取品牌活动失败！", Toast.LENGTH_LONG).show();
                    }
                }
        );

    }


    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    // load the next page when the finger is lifted
                    if (isNext && !isLoading) {
                        // isLoading blocks a second lift while a page is in flight, and isNext
                        // blocks paging past the last short page.
                        page++;
                        getBrandsCatogery(brandsId);
                    }
                    break;
            }
            // Returns false so the touch is not consumed and the scroller still scrolls normally.
            return false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posted to the view's queue; each time the fragment is shown again it jumps back to
            // the top and restarts the banner.
            brands_scrollview.post(new Runnable() {
                @Override
                public void run() {
                    brands_scrollview.scrollTo(0, 0);
                    brands_scrollview.smoothScrollTo(0, 0);
                    adViewPager.reset();
                    adViewPager.startAutoSwitch();

                }
            });

        }
    }


    /**
     * 动态设置 GridView 的宽高
     * GridView 所在的线性布局的宽高
     */
    private void setGridView(int NUM) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int count = brandListAdapter.getCount();
        int columns = 0;

        // columns is the count divided by 3 and rounded up, giving at most three rows; for
        // example, 7 brands give 3 columns and 12 give 4.
        if (count % 3 == 0) {
            columns = count / 3;
        } else {
            columns = count / 3 + 1;
        }
        mybrands.setAdapter(brandListAdapter);
        // Width is columns times a cell of widthPixels/NUM; for example, 1080 pixels, NUM 4 and 3
        // columns give 810 pixels with 270-pixel cells.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) dm.widthPixels * columns / NUM, LinearLayout.LayoutParams.MATCH_PARENT);

        mybrands.setLayoutParams(params);
        mybrands.setColumnWidth((int) dm.widthPixels / NUM);
        mybrands.setStretchMode(GridView.NO_STRETCH);
        // With three or fewer brands they are laid out in a single row with one column per brand.
        if (count <= 3) {
            mybrands.setNumColumns(count);
        } else {
            mybrands.setNumColumns(columns);
        }
    }


    @Override
    public void onDestroy() {
        // Clears the shared ImageLoader singleton's memory cache, which affects every user of the
        // loader, before the fragment is torn down.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
