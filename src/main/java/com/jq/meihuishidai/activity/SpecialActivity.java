/*
 * Shows a special-activity detail screen. initView reads the title, linkType and linkContent
 * extras, wires the widgets and calls initData. initData fetches the activity detail, fills the
 * banner from its pics and then loads the first product page through getActivityDetail. Product
 * requests use the detail's getActivity_type, getCid, getKeyword and getCommission_rate_limit
 * values plus the current sort, and they append to productList, which the adapter and the item
 * clicks share. Pulling down restarts from the detail request, while pulling up or changing the
 * sort only fetches products. onScroll moves the sort bar into a floating container once the
 * header has scrolled past.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.CommonViewPagerAdapter;
import com.jq.meihuishidai.adapter.ProductListAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.SpecailActivityDetailBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.enums.SortState;
import com.jq.meihuishidai.enums.SortType;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.widget.CustomViewPager;
import com.jq.meihuishidai.widget.SortView;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 特殊活动链接的详情页面
 */
public class SpecialActivity extends BaseActivity implements PullToRefreshScrollViewForCus.OnScrollListener {
    
    @Bind(R.id.specail_sv)
    PullToRefreshScrollViewForCus myScrollView;//滑动控件
    @Bind(R.id.specail_head_rl)
    LinearLayout headLayout;//顶部控件
    @Bind(R.id.specail_vp)
    CustomViewPager bannerViewPager;//banner
    @Bind(R.id.specail_ind)
    ViewIndicator viewIndicator;//指标
    @Bind(R.id.specail_sort_view)
    SortView sortView;
    @Bind(R.id.specail_goods_LV)
    ListView listView;
    @Bind(R.id.specail_float_layout2)
    LinearLayout floatLayout2;//持有sortview的容器
    @Bind(R.id.specail_float_layout1)
    LinearLayout floatLayout1;//持有sortview的容器
    
    private String title;//传进来的标题
    /**
     * linkType and linkContent are passed unchanged to the detail request and are not read
     * anywhere else here.
     */
    private String linkType;
    private String linkContent;
    private SpecailActivityDetailBean detailBean;//活动详情
    /**
     * sortType and sortState stay null until the sort bar is first clicked, and null sends no sort
     * value to the product request.
     */
    private SortType sortType;//排序方式
    private SortState sortState;
    /**
     * The product page to request: it is reset to 1 on pull-down and on a sort change, and
     * incremented just before each pull-up request.
     */
    private int page = 1;//第几页
    private int headLayoutTop;//顶部控件底边的位置
    private ProductListAdapter productListAdapter;
    private List<ProductBean> productList = new ArrayList<>();//商品

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_special;
    }


    @Override
    protected void initView(View contentView) {

        title = getIntent().getStringExtra("title");
        linkType = getIntent().getStringExtra("linkType");
        linkContent = getIntent().getStringExtra("linkContent");

        initLeftTv(null, title, R.mipmap.ic_backx);
        initRight(null, R.mipmap.icon_kf_small);
        myScrollView.setOnScrollListener(this);
        //下拉刷新、上拉加载
        myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        myScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down starts over from the detail, so the banner is rebuilt too; BOTH mode
                // is restored because an earlier empty page may have left only PULL_FROM_START.
                page = 1;
                productList.clear();
                myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Without a detail there are no filter values for a product request, so the
                // pull-up only ends its refresh.
                if (detailBean == null) {
                    myScrollView.onRefreshComplete();
                    return;
                }
                // The page is advanced before the request; for example, after page 1 a pull-up
                // asks for page 2.
                page++;
                getActivityDetail(true);
            }
        });
        //viewpager初始化
        CommonViewPagerAdapter<ImageView> adapter = new CommonViewPagerAdapter<>();
        bannerViewPager.setViewPagerAdapter(adapter);
        bannerViewPager.setOffscreenPageLimit(5);
        bannerViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转webview富文本
                if (detailBean != null && !StringUtils.isEmpty(detailBean.getIntroduce())) {
                    // The introduce text is wrapped in a minimal html body and passed as htmlText
                    // with type "1"; when there is no detail, or its introduce is empty, the click
                    // does nothing.
                    Intent intent = new Intent(SpecialActivity.this, WebviewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "1");
                    intent.putExtra("htmlText", "<html><body>" + detailBean.getIntroduce() + "</body></html>");
                    startActivity(intent);
                }
            }
        });
        bannerViewPager.setIndicator(viewIndicator);
        //排序
        sortView.setClickListener(new SortView.SortViewClickListener() {
            @Override
            public void click(SortType st, SortState ss) {
                // A sort change keeps the loaded detail and banner and only reloads products from
                // page 1 with the new sort, restoring BOTH mode so pull-up works again.
                sortType = st;
                sortState = ss;
                page = 1;
                productList.clear();
                myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                getActivityDetail(true);
            }
        });
        //商品列表
        productListAdapter = new ProductListAdapter(mContext, this);
        listView.setAdapter(productListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into productList because getActivityDetail gives the
                // adapter that same list.
                CommonUtil.gotobuyProducts(mContext, SpecialActivity.this, productList.get(position));
            }
        });

        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        // The dialog shown here stays up through the chained product request, which passes
        // showLoading false and dismisses it when it finishes; the null-detail and error paths
        // below dismiss it as well.
        showProgressDialog();
        ProductAPI.getSpecailActivityDetail(this, linkType, linkContent, new DialogCallback<LzyResponse<SpecailActivityDetailBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<SpecailActivityDetailBean> lzyResponse, Call call, Response response) {
                // A null detail leaves the banner and products as they were, and later pull-ups
                // only end their refresh.
                detailBean = lzyResponse.data;
                if (detailBean != null) {
                    List<ImageView> images = new ArrayList<>();
                    //banner图
                    if (!StringUtils.isEmpty(detailBean.getPics())) {
                        // pics is a single string of URLs separated by semicolons, so "a;b" gives
                        // two banner images; the indicator count is taken from the same list.
                        String[] pics = detailBean.getPics().split(";");
                        for (String pic : pics) {
                            images.add(CommonUtil.getBannerImageByUrl(SpecialActivity.this, pic));
                        }
                    }

                    // The pager is reset first because this runs again on every pull-down.
                    bannerViewPager.reset();
                    bannerViewPager.addAll(images);
                    bannerViewPager.getIndicator().setIndicatorViewNum(images.size());
                    bannerViewPager.startAutoSwitch();

                    //请求商品活动详情
                    getActivityDetail(false);
                } else {
                    myScrollView.onRefreshComplete();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                myScrollView.onRefreshComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getActivityDetail(boolean showLoading) {
        // Does nothing until a detail has loaded; the detail supplies the product filters, and
        // each sort value is sent as null until a sort is chosen.
        if (detailBean != null) {
            if (showLoading) {
                showProgressDialog();
            }
            String sortT = null;
            if (sortType != null) {
                sortT = sortType.getType();
            }
            String s = null;
            if (sortState != null) {
                s = sortState.getType();
            }
            ProductAPI.getProductList(this, page, detailBean.getActivity_type(),
                    detailBean.getCid(), detailBean.getKeyword(), detailBean.getCommission_rate_limit(),
                    null, false, sortT, s, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
                        @Override
                        public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> lzyResponse, Call call, Response response) {

                            List<ProductBean> list = lzyResponse.data.get("list");
                            if (!CollectionUtil.isEmpty(list)) {
                                // A non-empty page is appended, and the whole list is handed to
                                // the adapter again.
                                productList.addAll(list);
                                productListAdapter.setDataSource(productList);
                                myScrollView.onRefreshComplete();
                                // For later pages, the inner ScrollView is moved 100 pixels
                                // further down one second afterwards; for example, from scrollY
                                // 1200 to 1300.
                                if (page > 1) {
                                    myScrollView.onRefreshComplete();
                                    final ScrollView sc = myScrollView.getRefreshableView();
                                    sc.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sc.scrollTo(0, sc.getScrollY() + 100);
                                        }
                                    }, 1000);

                                }
                            } else {
                                //没有更多数据
                                myScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                // With PULL_FROM_START only pull-down stays active, until a
                                // pull-down or a sort change restores BOTH.
                                myScrollView.onRefreshComplete();
                            }

                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            myScrollView.onRefreshComplete();
                            dismissProgressDialog();
                            // The base callback's own error handling runs after the refresh and
                            // the dialog are closed.
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    /**
     * 联系客服
     */
    @Override
    protected void onRightClickAction() {
        CommonUtil.turnToPage(this, null, "2", "SERVICE");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // headLayout has its final position only after layout, so the threshold is read once the
        // window gains focus; until then it is 0.
        if (hasFocus) {
            //计算positon
            headLayoutTop = headLayout.getBottom();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // With headLayoutTop at 600, a scrollY of 650 moves the sort bar into floatLayout1, and
        // scrolling back to 500 returns it to floatLayout2.
        if (scrollY >= headLayoutTop) {
            //滚过顶部控件后，把排序栏移到悬浮容器中
            if (sortView.getParent() != floatLayout1) {
                // The parent checks limit this to one move per crossing, since adding a view that
                // already has a parent throws IllegalStateException.
                floatLayout2.removeView(sortView);
                floatLayout1.addView(sortView);
            }
        } else {
            if (sortView.getParent() != floatLayout2) {
                floatLayout1.removeView(sortView);
                floatLayout2.addView(sortView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The image loader's memory cache is cleared before the base teardown runs.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
