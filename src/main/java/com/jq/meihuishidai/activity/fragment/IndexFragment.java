/*
 * Drives a home screen fragment with two auto-switching image pagers, a category bar, a function
 * grid, a scrolling headline banner, a horizontal product strip and a paged vertical product list,
 * each filled by its own network request. createData runs from onActivityCreated: it first builds
 * views and adapters and wires listeners, then initData fires all requests. Each callback writes
 * into fields that it shares with the adapters and then refreshes them. Pull-down resets paging
 * and reruns initData, and pull-up loads the next page for the type stored by getHomeChoose.
 * Clicks route to other activities, often only once a stored login token is found, and a
 * red-packet dialog follows the buttontype state.
 */
package com.jq.meihuishidai.activity.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BcContactUsActivity;
import com.jq.meihuishidai.activity.BusinessCircleActivity;
import com.jq.meihuishidai.activity.IntegralMallActivity;
import com.jq.meihuishidai.activity.InvitationActivity;
import com.jq.meihuishidai.activity.InviteFriendPageActivity;
import com.jq.meihuishidai.activity.JinDongPageActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.MbMallIndexActivity;
import com.jq.meihuishidai.activity.MyVideosActivity;
import com.jq.meihuishidai.activity.ProductDetailActivity;
import com.jq.meihuishidai.activity.ProductListPageActivity;
import com.jq.meihuishidai.activity.RigisterPageActivity;
import com.jq.meihuishidai.activity.ScannerActivity;
import com.jq.meihuishidai.activity.SearchIndexActivity;
import com.jq.meihuishidai.activity.SeverPageActivity;
import com.jq.meihuishidai.activity.SuperSearchActivity;
import com.jq.meihuishidai.activity.TaskRewardPageActivity;
import com.jq.meihuishidai.activity.UpGradeVipAcitvity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.adapter.CommonViewPagerAdapter;
import com.jq.meihuishidai.adapter.FunctionsNewAdapter;
import com.jq.meihuishidai.adapter.IndexHoListAdapter;
import com.jq.meihuishidai.adapter.ProductListAdapter;
import com.jq.meihuishidai.adapter.SampleAdapter;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.CatogeryMenuBean;
import com.jq.meihuishidai.bean.ChooseBean;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.SpecailActivityBean;
import com.jq.meihuishidai.bean.TouTiaoBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateRedBagEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DateHelper;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.UpdateManager;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.CustomViewPager;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.jq.meihuishidai.widget.taobao.library.VerticalBannerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.MyScollScrollView;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshForIndexScrollview;

import java.io.Serializable;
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
 * Registers itself as the pull-to-refresh scroll listener, the MyScollScrollView stop callback,
 * the permission result callback and the click listener for most header views, so onClick
 * dispatches by view id.
 */
public class IndexFragment extends BaseFragment implements PullToRefreshForIndexScrollview.OnScrollListener, ActivityCompat.OnRequestPermissionsResultCallback, MyScollScrollView.StopCall,View.OnClickListener {

    /**
     * Request code matched by the first case of onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_PHONE_STATE = 1;
    /**
     * Captured in onAttach and used for most API calls and preference reads, so those calls need
     * the fragment to be attached.
     */
    private Context mContext;
    @Bind(R.id.scanner)
    ImageView scanner;
    @Bind(R.id.main_index_titleSearch_ET)
    ClearEditText searchET;
    @Bind(R.id.im_search)
    ImageView im_search;
    @Bind(R.id.main_index_titleKF_IB)
    ImageView kfIB;
    @Bind(R.id.jdrecommands)
    MHorizontalListView commandlist;
    /**
     * Built in initAdapter over hlist. getHorizionProducts mutates hlist in place and then
     * notifies this adapter.
     */
    IndexHoListAdapter iladapter;

    @Bind(R.id.catogery_item1)
    TextView catogery_item1;
    @Bind(R.id.catogery_item2)
    TextView catogery_item2;
    @Bind(R.id.catogery_item3)
    TextView catogery_item3;
    @Bind(R.id.catogery_item4)
    TextView catogery_item4;
    @Bind(R.id.catogery_item5)
    TextView catogery_item5;
    @Bind(R.id.catogery_item6)
    TextView catogery_item6;
    @Bind(R.id.catogery_item7)
    TextView catogery_item7;
    @Bind(R.id.ivCatogary)
    ImageView ivCatogary;

    @Bind(R.id.viewpager_parent)
    FrameLayout relativeLayout;

    /**
     * Created in code by setViewPager and added to viewpagelayout, so it stays null until initView
     * runs.
     */
    CustomViewPager bannerViewPager;

    @Bind(R.id.viewpagelayout)
    LinearLayout viewpagelayout;

    @Bind(R.id.main_index_vp_ind)
    ViewIndicator viewIndicator;

    /**
     * Built by setMiddleViewPager inside middleviewpagelayout. It shows the banner list for code
     * 7, and taps on it resolve through middleInfoList.
     */
    CustomViewPager middleViewPager;

    @Bind(R.id.middleviewpagelayout)
    LinearLayout middleviewpagelayout;

    @Bind(R.id.middle_index_vp_ind)
    ViewIndicator middleIndex;

    @Bind(R.id.main_index_title_rl)
    LinearLayout mainTitle;

    @Bind(R.id.main_index_catogery)
    LinearLayout mainCatogery;

    @Bind(R.id.iv_middle_one)
    ImageView middleOnePhoto;

    @Bind(R.id.iv_middle_two)
    ImageView middleTwoPhoto;

    @Bind(R.id.iv_middle_three)
    ImageView middleThreePhoto;

    @Bind(R.id.iv_middle_four)
    ImageView middleFourPhoto;

    @Bind(R.id.functions)
    MyGridView functions;

    @Bind(R.id.main_index_goods_LV)
    CustomListView listView;

    @Bind(R.id.toseemore)
    TextView toseemore;

    @Bind(R.id.rightgoto)
    ImageView rightgoto;

    @Bind(R.id.main_index_sv)
    PullToRefreshForIndexScrollview myScrollView;

    @Bind(R.id.top)
    ImageView top;
    /**
     * Bottom edge of headLL. The global layout listener writes it after layout, and initView
     * writes it again.
     */
    private int sellHeadLayoutTop;

    @Bind(R.id.main_index_head_rl)
    LinearLayout headLL;

    @Bind(R.id.loadover)
    TextView loadover;

    @Bind(R.id.redindex)
    ImageView redindex;

    @Bind(R.id.text_scroll)
    VerticalBannerView bannerView;

    /**
     * Built on functionList. getFunctions later passes new data through setDataChange.
     */
    FunctionsNewAdapter functionsAdapter;
    /**
     * Constructed on the notices list, which getNotice later clears and refills in place before
     * calling setData.
     */
    SampleAdapter bannerAdapter;

    /**
     * Assigned from the code 7 response. Its indices match the middle pager's pages because both
     * come from the same list.
     */
    private List<SpecailActivityBean> middleInfoList;
    /**
     * Assigned from the code 1 response together with the banner pages, so changeBg and tap
     * handling can index it by page position.
     */
    private List<SpecailActivityBean> bannerInfoList;
    //导航栏数据
    private List<CatogeryMenuBean> navigationInfoList = new ArrayList<>();
    //首页图片，功能列表
    List<IndexNavigationBean> functionList = new ArrayList<>();
    //首页头条数据
    List<TouTiaoBean> notices = new ArrayList<>();
    //首页横向滑动list数据
    List<ProductBean> hlist = new ArrayList<>();
    /**
     * Created without data. setIndexProductListData hands it productList after each append.
     */
    private ProductListAdapter productListAdapter;
    /**
     * Accumulates the vertical list across pages: it is cleared when page is 1 and appended to
     * otherwise. Row clicks index into it by position.
     */
    private List<ProductBean> productList = new ArrayList<>();

    /**
     * These dialog views belong to the most recent dialog built by setToastView. getRedBagForData
     * updates them when a claim reply arrives.
     */
    LinearLayout centrelayout;
    Dialog myDialog;
    TextView rewardtv;
    TextView submitbutton;

    final int CAMERA_OK = 2;

    /**
     * Set after the first non-empty banner response, so the title gradient is taken from entry 0
     * only once. Later colour changes come from the pager's page-change callback.
     */
    boolean freshTitleBg = false;

    /**
     * Read at click time by the toseemore and rightgoto listeners, so the last arrange-mode 1
     * entry that getHomeChoose handled decides what they open.
     */
    String horizoncontent = "";
    String horizonkeyword = "";

    /**
     * Type and keyword of the arrange-mode 0 entry from getHomeChoose. Both stay null until that
     * entry arrives, and pull-up only loads more when the type is 0 or 1.
     */
    String indextype = null;
    String indexkeyword = null;

    /**
     * Current page of the vertical product list. A value of 1 means the next response replaces
     * productList instead of appending to it.
     */
    private int page = 1;

    /**
     * Page size passed to both product library requests in getHorizionProducts.
     */
    int limit = 10;

    /**
     * Red-packet dialog state: 1 before claiming, and 2 once the claim request has been sent. The
     * value changes what both the submit button and the close button do.
     */
    int buttontype = 1;

    int runto = 1;

    /**
     * Stores the context before any view work, because createData and the request callbacks rely
     * on mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        // A one-shot global layout listener records the bottom of headLL once sizes are known. It
        // may refer to headLL even though binding happens below, because it runs only on a later
        // layout pass.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                sellHeadLayoutTop = headLL.getBottom();
                // removeOnGlobalLayoutListener exists from API 16. On older versions the listener
                // stays attached and rewrites sellHeadLayoutTop on every layout pass.
                if (Build.VERSION.SDK_INT >= 16) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Fills every @Bind field from the inflated view. Every later method that touches those
        // fields depends on this call.
        ButterKnife.bind(this, view);
        // Balanced by the unregister call in onDestroyView. EventBus rejects a second register of
        // the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Order matters here. test seeds notices before initView builds the banner adapter on that
     * list, and initView creates the pagers and adapters that the callbacks from initData fill.
     * Listeners are attached afterwards.
     */
    void createData() {
        test();
        initView();
        initData();
        scanner.setOnClickListener(this);
        // Gaining focus opens SearchIndexActivity, so the field works as an entry point to search
        // rather than as a place for input.
        searchET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intent = new Intent(getContext(), SearchIndexActivity.class);
                    startActivity(intent);
                }
            }
        });
        searchET.setOnClickListener(this);
        kfIB.setOnClickListener(this);
        im_search.setOnClickListener(this);
        catogery_item1.setOnClickListener(this);
        catogery_item2.setOnClickListener(this);
        catogery_item3.setOnClickListener(this);
        catogery_item4.setOnClickListener(this);
        catogery_item5.setOnClickListener(this);
        catogery_item6.setOnClickListener(this);
        catogery_item7.setOnClickListener(this);
        ivCatogary.setOnClickListener(this);

        top.setOnClickListener(this);

        // The four middle images open whatever SpecailActivityBean getPictureData stores in their
        // tags. Until that data arrives, a tap does nothing.
        toUrl(middleOnePhoto);
        toUrl(middleTwoPhoto);
        toUrl(middleThreePhoto);
        toUrl(middleFourPhoto);

        functions.setOnItemClickListener(new AdapterView.OnItemClickListener() {//功能列表点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                functionOnclick(position);
            }
        });
        MyScollScrollView refreshableView = myScrollView.getRefreshableView();//滑动的view
        // The stop callback is set through a static method, so the last caller to set it receives
        // stopSlide.
        MyScollScrollView.setCallback(this);
        myScrollView.setOnScrollListener(this);

        // BOTH lets pull-down reload every section and pull-up page through the lower product
        // list.
        myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        myScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScollScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScollScrollView> refreshView) {
                // Resets paging and clears both product lists before initData reloads every
                // section. The refresh indicator closes immediately rather than waiting for the
                // responses.
                page = 1;
                loadover.setVisibility(View.GONE);
                productList.clear();
                hlist.clear();
                initData();
                myScrollView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScollScrollView> refreshView) {
                // getHorizionProducts only sends a request for types 0 and 1, and only its
                // callbacks call onRefreshComplete. Any other type must close the indicator here,
                // or it would stay open.
                if (indextype == null || !(indextype.equals("0") || indextype.equals("1"))) {
                    myScrollView.onRefreshComplete();
                    return;
                }
                // Example: after the first load page is 1. A pull-up makes it 2, and
                // setIndexProductListData then appends that page instead of clearing the list.
                page++;
                getHorizionProducts(getContext(), indextype, indexkeyword, "0", page);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The row position indexes productList directly, so the list rows must stay in the
                // same order as productList.
                intent.putExtra("product", (Serializable) productList.get(position));
                startActivity(intent);
            }
        });

        commandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // Position indexes hlist, the list that iladapter displays.
                intent.putExtra("product", hlist.get(position));
                startActivity(intent);
            }
        });

        redindex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the red-packet icon opens the dialog again in its current buttontype
                // state.
                setToastView();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, once the activity exists, because setViewPager, setMiddleViewPager and
        // setImagewSize read window metrics through getActivity.
        createData();
    }

    @Override
    public void onDestroyView() {
        // Paired with the register call in onCreateView, so a view recreated later can register
        // again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the header, category and back-to-top views by id. Category item N
        // opens navigation entry N-1 only when the list is long enough.
        switch (v.getId()){
            case R.id.top:
                sclloToTop();
                break;
            case R.id.im_search:
                Intent intent0 = new Intent(getContext(),SearchIndexActivity.class);
                startActivity(intent0);
                break;
            case R.id.scanner:
                // From API 23 the camera permission is checked at runtime. Request code 2 is
                // handled in onRequestPermissionsResult, which starts the scanner on grant, and
                // request code 11 is read back in onActivityResult.
                if (android.os.Build.VERSION.SDK_INT > 22) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {// 检查是否有权限
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);// 申请权限
                    } else {
                        startActivityForResult(new Intent(getActivity(), ScannerActivity.class), 11);
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), ScannerActivity.class), 11);
                }
                break;
            case R.id.main_index_titleSearch_ET:
                Intent intent1 = new Intent(getContext(),SearchIndexActivity.class);
                startActivity(intent1);
                break;
            case R.id.main_index_titleKF_IB:
                // An empty or missing token in preferences counts as not logged in and only shows
                // a toast.
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再进入客服页面！",Toast.LENGTH_LONG).show();
                }else{
                    Intent intent = new Intent(getActivity(), BcContactUsActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.catogery_item1:
                // Example: with 5 categories, catogery_item6 and catogery_item7 fail their size
                // checks and do nothing.
                if (navigationInfoList!=null && navigationInfoList.size()>0){
                    CatogeryMenuBean bean1 = navigationInfoList.get(0);
                    getToCatogary(bean1.getCid(),0);
                }
                break;
            case R.id.catogery_item2:
                if (navigationInfoList!=null && navigationInfoList.size()>1){
                    CatogeryMenuBean bean2 = navigationInfoList.get(1);
                    getToCatogary(bean2.getCid(),1);
                }
                break;
            case R.id.catogery_item3:
                if (navigationInfoList!=null && navigationInfoList.size()>2){
                    CatogeryMenuBean bean3 = navigationInfoList.get(2);
                    getToCatogary(bean3.getCid(),2);
                }
                break;
            case R.id.catogery_item4:
                if (navigationInfoList!=null && navigationInfoList.size()>3){
                    CatogeryMenuBean bean4 = navigationInfoList.get(3);
                    getToCatogary(bean4.getCid(),3);
                }
                break;
            case R.id.catogery_item5:
                if (navigationInfoList!=null && navigationInfoList.size()>4){
                    CatogeryMenuBean bean5 = navigationInfoList.get(4);
                    getToCatogary(bean5.getCid(),4);
                }
                break;
            case R.id.catogery_item6:
                if (navigationInfoList!=null && navigationInfoList.size()>5){
                    CatogeryMenuBean bean6 = navigationInfoList.get(5);
                    getToCatogary(bean6.getCid(),5);
                }
                break;
            case R.id.catogery_item7:
                if (navigationInfoList!=null && navigationInfoList.size()>6){
                    CatogeryMenuBean bean7 = navigationInfoList.get(6);
                    getToCatogary(bean7.getCid(),6);
                }
                break;
            case R.id.ivCatogary:
                // The category icon opens the first navigation entry, just like catogery_item1.
                if (navigationInfoList!=null && navigationInfoList.size()>0){
                    CatogeryMenuBean bean8 = navigationInfoList.get(0);
                    getToCatogary(bean8.getCid(),0);
                }
                break;
        }

    }

    void initView() {
        // The pagers must exist before initViewPager attaches adapters and indicators to them. The
        // four middle images are then sized to half the screen width.
        setViewPager();
        setMiddleViewPager();
        sellHeadLayoutTop = headLL.getBottom();
        initViewPager();
        initAdapter();
        setImagewSize(middleOnePhoto);
        setImagewSize(middleTwoPhoto);
        setImagewSize(middleThreePhoto);
        setImagewSize(middleFourPhoto);
    }

    void setImagewSize(ImageView testImage) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example on a 1080 px wide screen: the width and max width become 540, the max height
        // 2700, and the height wraps the content.
        int screenWidth = dm.widthPixels / 2;

        ViewGroup.LayoutParams lp = testImage.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        testImage.setLayoutParams(lp);

        testImage.setMaxWidth(screenWidth);
        testImage.setMaxHeight((int) (screenWidth * 5));
    }

    void getToCatogary(String cid, int position) {
        // The host activity must be MainActivity, or this cast throws. refreshCatogery receives
        // the cid and position before the activity switches fragments.
        MainActivity activity = (MainActivity) getActivity();
        activity.refreshCatogery(cid, position);
        activity.getToOtherFragement(true, 3, activity.serviceRb, 0);

    }

    /**
     * viewpager轮播
     */
    void setViewPager() {
        bannerViewPager = new CustomViewPager<>(getContext());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Example on a 1080 px wide screen: (1080 - 70) * 24 / 75 = 323 in integer arithmetic,
        // with 35 px of padding on each side.
        int height = (width - 70) * 24 / 75;
        bannerViewPager.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        bannerViewPager.setPadding(35, 0, 35, 0);
        viewpagelayout.addView(bannerViewPager);

        bannerViewPager.setChangePagerListener(new CustomViewPager.ChangePagerListener() {
            @Override
            public void changeBg(int position) {
                // Page positions index bannerInfoList, which getPictureData assigns together with
                // the pages. Only entries that carry both colours change the header.
                SpecailActivityBean specailAcitivityBean = bannerInfoList.get(position);
                if (specailAcitivityBean != null && specailAcitivityBean.getBgcolorl() != null && specailAcitivityBean.getBgcolorr() != null) {
                    setTitleLayout(specailAcitivityBean);
                }
            }
        });
    }

    void setMiddleViewPager() {
        middleViewPager = new CustomViewPager<>(getContext());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Example on a 1080 px wide screen: 1080 * 10 / 33 = 327 px high.
        int height = width * 10 / 33;
        middleViewPager.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        middleviewpagelayout.addView(middleViewPager);
    }

    void initViewPager() {
        bannerViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());

        bannerViewPager.setOffscreenPageLimit(5);
        bannerViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page is read at tap time and passed with its own info list.
                // handleTapBannerImage ignores positions that are out of range.
                handleTapBannerImage(bannerViewPager.getCurrentItem(), bannerInfoList);
            }
        });
        bannerViewPager.setIndicator(viewIndicator);

        middleViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());

        middleViewPager.setOffscreenPageLimit(5);
        middleViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTapBannerImage(middleViewPager.getCurrentItem(), middleInfoList);
            }
        });
        middleViewPager.setIndicator(middleIndex);

    }

    void initAdapter() {
        // functionsAdapter, bannerAdapter and iladapter receive the field lists themselves.
        // Callbacks later either mutate those lists in place or pass new data through each
        // adapter's own setter.
        functionsAdapter = new FunctionsNewAdapter(functionList, mContext);
        functions.setAdapter(functionsAdapter);

        bannerAdapter = new SampleAdapter(notices);
        bannerView.setAdapter(bannerAdapter);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        iladapter = new IndexHoListAdapter(getContext(), hlist, dm);
        commandlist.setAdapter(iladapter);

        productListAdapter = new ProductListAdapter(mContext,getActivity());
        listView.setAdapter(productListAdapter);

    }


    private void handleTapBannerImage(int index, List<SpecailActivityBean> infoList) {
        // Ignores a negative index, a null list or an index past the end, which covers taps before
        // any data has loaded.
        if (index < 0 || infoList == null || index >= infoList.size()){
            return;
        }

        CommonUtil.turnToPage(mContext, infoList.get(index));
    }

    /**
     * 改变滚动图控件背景色
     */
    @SuppressLint("WrongConstant")
    void setTitleLayout(SpecailActivityBean specailAcitivityBean) {
        String bgcolorl = specailAcitivityBean.getBgcolorl();
        String bgcolorr = specailAcitivityBean.getBgcolorr();
        // Both colours must be non-null, non-empty and not the text null. Color.parseColor throws
        // IllegalArgumentException for any other text it cannot parse. Example: #FF0000 and
        // #0000FF give a red-to-blue gradient from left to right.
        if (bgcolorl != null && !bgcolorl.equalsIgnoreCase("null") && !bgcolorl.equals("") && bgcolorr != null && !bgcolorr.equalsIgnoreCase("null") && !bgcolorr.equals("")) {
            int colors[] = {Color.parseColor(bgcolorl), Color.parseColor(bgcolorr)};//分别为开始颜色，结束颜色
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//设置背景组件为渐变样式
            // The same drawable is set on the title, the category bar and the pager parent, so the
            // three areas share one gradient.
            mainTitle.setBackgroundDrawable(drawable);
            mainCatogery.setBackgroundDrawable(drawable);
            relativeLayout.setBackgroundDrawable(drawable);
        }

    }

    /**
     * 给imageview设置点击事件
     */
    void toUrl(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the SpecailActivityBean set by getPictureData for banner code 3. An
                // image with no tag ignores the tap.
                SpecailActivityBean bean = (SpecailActivityBean) imageView.getTag();
                if (bean != null) {
                    String name = bean.getName();
                    // Entries with this exact name need a login token and an account creation
                    // time, which is taken from preferences or, failing that, from the App user.
                    if(name!=null && name.equals("新人专享")){
                        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                        if(TextUtils.isEmpty(uid)){
                            Toast.makeText(getContext(),"请登录后再操作",Toast.LENGTH_LONG).show();
                        }else{
                            String createtime = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.CREATE_TIME);
                            if(createtime==null && App.getInstance().getUser_2()!=null){
                                createtime = App.getInstance().getUser_2().createTime;
                            }
                            if(createtime==null){
                                Toast.makeText(getContext(),"请重新登录后再操作",Toast.LENGTH_LONG).show();
                            }else {
                                Date currentDate = DateHelper.getCurrentDateWithFormat("yyyy-MM-dd HH:mm:ss");
                                Date createDate = DateHelper.stringToDate(createtime,"yyyy-MM-dd HH:mm:ss");
                                // The page opens only when DateHelper.ifSameDay reports the
                                // creation date and the current date as the same day. Otherwise a
                                // toast is shown.
                                boolean if24H = DateHelper.ifSameDay(createDate,currentDate);
                                if(if24H){
                                    CommonUtil.turnToPage(mContext, bean);
                                }else{
                                    Toast.makeText(getContext(),"新人专享优惠！",Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }else {
                        CommonUtil.turnToPage(mContext, bean);
                    }
                }
            }
        });
    }

    /**
     * 功能列表事件处理
     */
    void functionOnclick(int position) {
        // Only emptiness is checked, so position must be a valid index coming from the grid's own
        // click.
        if (functionList != null && functionList.size() > 0) {
            String linkType = functionList.get(position).getLink_type();
            String linkContent = functionList.get(position).getLink_content();
            //type==1&&(4，3，2，1)
            if (linkType != null && linkType.equals("1") && linkContent != null && (linkContent.equals("1") || linkContent.equals("2") || linkContent.equals("3") || linkContent.equals("4"))) {
                Intent intent = new Intent(getContext(), ProductListPageActivity.class);
                intent.putExtra("linkType", functionList.get(position).getLink_type());
                intent.putExtra("linkContent", functionList.get(position).getLink_content());
                intent.putExtra("name", functionList.get(position).getName());
                // This branch adds pics and bgcolor only when they are present, unlike the
                // material-library branch below, which always adds them.
                if(functionList.get(position).getPics()!=null) {
                    intent.putExtra("pics", functionList.get(position).getPics());
                }
                if(functionList.get(position).getBg_color()!=null) {
                    intent.putExtra("bgcolor", functionList.get(position).getBg_color());
                }
                getContext().startActivity(intent);
            } else if (linkType != null && linkType.equals("1") && linkContent != null && linkContent.equals("6")) {//超级搜索
                Intent searchIntent = new Intent(getContext(), SuperSearchActivity.class);
                startActivity(searchIntent);
            } else if (linkType != null && linkType.equals("2") && linkContent != null && linkContent.equals("INTEGRATION_EXCHANGE")) {//积分商城
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再进入大众商城！",Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(getContext(), IntegralMallActivity.class);
                    startActivity(intent);
                }
            } else if (linkType != null && linkType.equals("1") && linkContent != null && linkContent.equals("9")) {//邀请奖励
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再分享海报！",Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(getContext(), InvitationActivity.class);
                    startActivity(intent);
                }
            }else if (linkType != null && linkType.equals("1") && linkContent != null && linkContent.equals("10")) {//精选
                // Content 10 opens the first navigation category, the same as tapping
                // catogery_item1.
                if (navigationInfoList != null && navigationInfoList.size() > 0) {
                    CatogeryMenuBean bean1 = navigationInfoList.get(0);
                    getToCatogary(bean1.getCid(),0);
                }
            }else if(linkType != null && linkType.equals("4")){//外链
                 // Link type 4 passes the raw link content to CommonUtil.getRealUrls together with
                 // the activity.
                 CommonUtil.getRealUrls(functionList.get(position).getLink_content(),getActivity(),"");
            }else if (linkType != null && linkType.equals("1") && linkContent != null && linkContent.equals("5")) {//美慧客服
                Intent intent = new Intent(getActivity(), SeverPageActivity.class);
                startActivity(intent);}
             else if (linkType != null && linkType.equals("2") && linkContent != null && (linkContent.equals("MATERIAL_LIBRARY") || linkContent.equals("CHOOSE_PRODUCT_LIBRARY") || linkContent.equals("GOOD_CHOICE") || linkContent.equals("CUT_OUT") || linkContent.equals("PRODUCT_FILTRATE"))) {//素材库
                 Intent intent = new Intent(getContext(), ProductListPageActivity.class);
                 intent.putExtra("linkType", functionList.get(position).getLink_type());
                 intent.putExtra("linkContent", functionList.get(position).getLink_content());
                 intent.putExtra("name", functionList.get(position).getName());
                 intent.putExtra("keyword", functionList.get(position).getKeyword());
                 intent.putExtra("pics", functionList.get(position).getPics());
                 intent.putExtra("bgcolor", functionList.get(position).getBg_color());
                 getContext().startActivity(intent);
             }
            else if(linkType!=null && linkType.equals("2") && linkContent!=null && linkContent.equals("VIDEO_COUPON")){//视频(我的小视频)
                // The keyword of the entry is passed on to MyVideosActivity.
                Intent intentv= new Intent(getActivity(), MyVideosActivity.class);
                intentv.putExtra("keyword",functionList.get(position).getKeyword());
                startActivity(intentv);
            }
            else if(linkType!=null && linkType.equals("1") && linkContent!=null && linkContent.equals("8")){//签到
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再进行签到！",Toast.LENGTH_LONG).show();
                }else {
                    Intent task1intent = new Intent(getContext(), RigisterPageActivity.class);
                    startActivity(task1intent);
                }
            }
            else if(linkType!=null && linkType.equals("2") && linkContent!=null && linkContent.equals("JD")){//京东通道
                Intent intentv = new Intent(getActivity(), JinDongPageActivity.class);
                startActivity(intentv);
            }
            else if(linkType!=null && linkType.equals("2") && linkContent!=null && linkContent.equals("MEMBER_CENTER")){//会员中心
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再升级会员！",Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(getContext(), UpGradeVipAcitvity.class);
                    startActivity(intent);
                }
            }
            else if(linkType!=null && linkType.equals("2") && linkContent!=null && linkContent.equals("INVITE_EARN")){//邀请赚钱商城
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再邀请好友！",Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(getContext(), InviteFriendPageActivity.class);
                    startActivity(intent);
                }
            }
            else if(linkType!=null && linkType.equals("2") && linkContent!=null && linkContent.equals("POSTER_INVITE")){//海报邀请
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再分享海报！",Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(getContext(), InvitationActivity.class);
                    startActivity(intent);
                }
            }
            else if(linkType!=null && linkType.equals("2") && linkContent!=null && linkContent.equals("SIGN_IN_CASH")){//现金签到
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再进行签到！",Toast.LENGTH_LONG).show();
                }else {
                    Intent task1intent = new Intent(getContext(), RigisterPageActivity.class);
                    startActivity(task1intent);
                }
            }
            else if(linkType!=null && linkType.equals("1") && linkContent!=null && linkContent.equals("11")){//金币商城
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再进入金币商城！",Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(getActivity(), MbMallIndexActivity.class);
                    startActivity(intent);
                }
            }
            else if(linkType!=null && linkType.equals("1") && linkContent!=null && linkContent.equals("12")){//商圈
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getContext(),"请登录后再进入商圈！",Toast.LENGTH_LONG).show();
                }else {
                    Intent intentv = new Intent(getActivity(), BusinessCircleActivity.class);
                    startActivity(intentv);
                }
            }
            else {
                Toast.makeText(getContext(),"暂未开放该业务！",Toast.LENGTH_LONG).show();
            }
        }
    }


    void setToastView() {
        // Builds a new Dialog on each call and stores its reward views in fields, so
        // getRedBagForData can fill them when the claim reply arrives.
        myDialog = new Dialog(getActivity(), R.style.ActivityTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.new_rigister_toast_dialog, null);
        ImageView toastDialogImage = (ImageView) view.findViewById(R.id.toast_dialog_image);
        ImageView closeImage = (ImageView) view.findViewById(R.id.close);
        rewardtv = (TextView) view.findViewById(R.id.reward);
        centrelayout = (LinearLayout) view.findViewById(R.id.centrelayout);
        submitbutton = (TextView) view.findViewById(R.id.submitbutton);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Closing before a claim keeps the red-packet icon visible so the dialog can be
                // opened again. Closing after a claim hides the icon.
                if (buttontype == 1) {
                    redindex.setVisibility(View.VISIBLE);
                } else {
                    redindex.setVisibility(View.GONE);
                }

            }
        });
        // In state 1 the reward area stays hidden and the button shows the claim label until a
        // claim reply arrives.
        if (buttontype == 1) {
            centrelayout.setVisibility(View.GONE);
            submitbutton.setText("立即领取");
        } else {
            centrelayout.setVisibility(View.VISIBLE);
        }

        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press sends the claim with show 0 and moves to state 2. The next press
                // opens TaskRewardPageActivity and closes the dialog.
                if (buttontype == 1) {
                    getRedBagForData(getContext(), 0);
                    buttontype = 2;
                } else {
                    Intent intent = new Intent(getActivity(), TaskRewardPageActivity.class);
                    startActivity(intent);
                    myDialog.dismiss();
                }
            }
        });

        myDialog.setContentView(view);

        Window dialogWindow = myDialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
        // A transparent window background, full width and wrapped height let the inflated layout
        // draw its own frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        myDialog.show();

    }

    void initData() {
        // Fires every home request without waiting: banner codes 1, 7 and 3, categories, functions
        // of type 1, headlines, home product sections and the red-packet check with show 1.
        // Replies can arrive in any order, so each callback updates only its own section.
        getPictureData("1");
        getPictureData("7");
        getPictureData("3");
        getCatogeryItem();
        getFunctions("1");
        getNotice();
        getHomeChoose(mContext);
        getRedBag(getContext(), 1);
    }

    private void test() {
        // Replaces notices with a one-item list whose title is set, so the headline banner has
        // content when initAdapter builds bannerAdapter on it.
        List<TouTiaoBean> beanList = new ArrayList<>();
        TouTiaoBean bean = new TouTiaoBean();
        bean.setTitle("美汇时代");
        beanList.add(bean);
        notices = beanList;
    }


    /**
     * 请求首页图片数据
     */
    void getPictureData(final String bannerCode) {
        // bannerCode selects the target: 1 fills the top pager, 7 the middle pager and 3 the four
        // middle images. Any other code is ignored.
        ProductAPI.getSpecailActivityList(mContext, bannerCode, new DialogCallback<LzyResponse<List<SpecailActivityBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<SpecailActivityBean>> lzyResponse, Call call, Response response) {
                List<SpecailActivityBean> list = lzyResponse.data;
                if (bannerCode != null && bannerCode.equals("1")) {
                    // An empty response leaves the current pages and bannerInfoList unchanged.
                    if (!CollectionUtil.isEmpty(list)) {
                        bannerInfoList = list;
                        List<ImageView> images = new ArrayList<>();
                        for (SpecailActivityBean specailActivityBean : list) {
                            ImageView roundImage = CommonUtil.getRoundBannerImageByUrlt(getActivity(),mContext, specailActivityBean.getBanner_pic());
                            images.add(roundImage);
                        }
                        if (!freshTitleBg) {//第一次刷新
                            if (list.get(0).getBgcolorr() != null && list.get(0).getBgcolorl() != null) {
                                setTitleLayout(list.get(0));
                            }
                            freshTitleBg = true;
                        }
                        // The pager is reset before pages are added, so a refresh replaces the
                        // pages instead of stacking them. The indicator count then follows the new
                        // list size.
                        bannerViewPager.reset();
                        bannerViewPager.addAll(images);
                        bannerViewPager.getIndicator().setIndicatorViewNum(list.size());
                        bannerViewPager.startAutoSwitch();//开始滚动
                    }
                } else if (bannerCode != null && bannerCode.equals("3")) {
                    // Entries 1 to 4 go to the four images in order and become their tags, while
                    // entry 0 and anything after entry 4 are not shown. Example: a 3-item list
                    // fills only the first two images.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        if (i == 1) {
                            ImageLoader.getInstance().displayImage(list.get(1).getBanner_pic(), middleOnePhoto, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.whitetest));
                            middleOnePhoto.setTag(list.get(i));
                        } else if (i == 2) {
                            ImageLoader.getInstance().displayImage(list.get(2).getBanner_pic(), middleTwoPhoto, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.whitetest));
                            middleTwoPhoto.setTag(list.get(i));
                        } else if (i == 3) {
                            ImageLoader.getInstance().displayImage(list.get(3).getBanner_pic(), middleThreePhoto, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.whitetest));
                            middleThreePhoto.setTag(list.get(i));
                        } else if (i == 4) {
                            ImageLoader.getInstance().displayImage(list.get(4).getBanner_pic(), middleFourPhoto, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.whitetest));
                            middleFourPhoto.setTag(list.get(i));
                        }
                    }
                } else if (bannerCode != null && bannerCode.equals("7")) {
                    if (!CollectionUtil.isEmpty(list)) {
                        middleInfoList = list;
                        List<ImageView> images = new ArrayList<>();
                        for (SpecailActivityBean specailActivityBean : list) {
                            ImageView roundImage = CommonUtil.getBannerImageByUrl(mContext, specailActivityBean.getBanner_pic());
                            images.add(roundImage);
                        }
                        middleViewPager.reset();
                        middleViewPager.addAll(images);
                        middleViewPager.getIndicator().setIndicatorViewNum(list.size());
                        middleViewPager.startAutoSwitch();//开始滚动
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Dismisses the fragment's progress indicator before the default error handling
                // runs.
                IndexFragment.this.dismissProgress();
                super.onError(call, response, e);
            }
        });
    }


    /**
     * 请求首页导航栏数据
     */
    void getCatogeryItem() {
        ProductAPI.getCatogeryList(IndexFragment.this, null, new DialogCallback<LzyResponse<Map<String,List<CatogeryMenuBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,List<CatogeryMenuBean>>> mapLzyResponse, Call call, Response response) {
                // Takes categoryList from the response map, renames the first entry and, when
                // there are more than five, the sixth, then writes at most seven names into the
                // category text views.
                navigationInfoList = mapLzyResponse.data.get("categoryList");
                if (navigationInfoList != null && navigationInfoList.size() > 0) {
                    (navigationInfoList.get(0)).setName("精选");
                    if (navigationInfoList.size() > 5) {
                        (navigationInfoList.get(5)).setName("数码");
                    }
                    // Example: 9 categories fill all seven items, while 4 categories fill items 1
                    // to 4 and leave the rest as laid out.
                    if(navigationInfoList.size()>7){
                        for (int i = 0; i < 7; i++) {
                            addItems(i);
                        }
                    }else {
                        for (int i = 0; i < navigationInfoList.size(); i++) {
                            addItems(i);
                        }
                    }
                }
            }
        });
    }

    /**
     * 导航栏数据显示
     */
    void addItems(int i) {
        // Maps indices 0 to 6 onto catogery_item1 to catogery_item7. Any other index does nothing.
        if (i == 0) {
            setText(i, catogery_item1, navigationInfoList);
        }
        if (i == 1) {
            setText(i, catogery_item2, navigationInfoList);
        }
        if (i == 2) {
            setText(i, catogery_item3, navigationInfoList);
        }
        if (i == 3) {
            setText(i, catogery_item4, navigationInfoList);
        }
        if (i == 4) {
            setText(i, catogery_item5, navigationInfoList);
        }
        if (i == 5) {
            setText(i, catogery_item6, navigationInfoList);
        }
        if (i == 6) {
            setText(i, catogery_item7, navigationInfoList);
        }
    }

    /**
     * 设置导航栏内容
     */
    void setText(int i, TextView item, List<CatogeryMenuBean> list) {
        // i must lie within the list. Callers keep it below both seven and the list size.
        item.setText(list.get(i).getName());
    }

    /**
     * 首页图片数据处理
     */
    private void getFunctions(final String type) {
        CommitAPI.getFirstPagePhotos(mContext, type, new DialogCallback<LzyResponse<List<IndexNavigationBean>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<IndexNavigationBean>> listLzyResponse, Call call, Response response) {
                List<IndexNavigationBean> beans = listLzyResponse.data;
                // Only a non-empty reply for type 1 replaces functionList and the adapter data, so
                // an empty reply keeps the previous grid.
                if (beans != null && beans.size() > 0 && type != null && type.equals("1")) {
                    functionList = beans;
                    functionsAdapter.setDataChange(functionList);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Besides the default error handling, a toast reports the failed request.
                Toast.makeText(mContext, "请求失败，", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取并显示公告
     */
    private void getNotice() {
        CommitAPI.toutiao(mContext, 1, 10, new DialogCallback<LzyResponse<Map<String, List<TouTiaoBean>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<TouTiaoBean>>> lzyResponse, Call call, Response response) {
                // Reads headline_vo_list from the response map. A non-empty list refills notices
                // in place, because bannerAdapter was built on that same list.
                List<TouTiaoBean> beanList = lzyResponse.data.get("headline_vo_list");
                if (!CollectionUtil.isEmpty(beanList)) {
                    notices.clear();
                    // A single headline is repeated three times, so one item gives notices a size
                    // of 3. Two or more items are copied as they are.
                    if (beanList.size() == 1) {
                        for (int i = 0; i < 3; i++) {
                            notices.add(beanList.get(0));
                        }
                    } else {
                        notices.addAll(beanList);
                    }
                    bannerAdapter.setData(notices);
                    bannerView.start();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 首页精品推荐
     */
    void getHomeChoose(final Context context) {
        // Routes each ChooseBean by arrange mode. Mode 1 fills the horizontal strip from page 1
        // and sets the see-more target, and mode 0 stores its type and keyword for paging and
        // loads the vertical list at the current page. Other modes are skipped.
        ProductAPI.getHomeProduct(context, 0, new DialogCallback<LzyResponse<Map<String, List<ChooseBean>>>>(getActivity(), false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<ChooseBean>>> mapLzyResponse, Call call, Response response) {
                List<ChooseBean> clist = mapLzyResponse.data.get("home_product_vo_list");
                if (clist != null && clist.size() > 0) {
                    for (int i = 0; i < clist.size(); i++) {
                        ChooseBean bean = clist.get(i);
                        if(bean.getArrange_mode()!=null && bean.getArrange_mode().equals("1")){
                            String type = bean.getChoose_product_type();
                            String keyword = bean.getKeyword();
                            getHorizionProducts(context, type, keyword,bean.getArrange_mode(),1);
                            // Type 0 maps to MATERIAL_LIBRARY and type 1 to
                            // CHOOSE_PRODUCT_LIBRARY. Any other type leaves horizoncontent as it
                            // was.
                            if(type!=null && type.equals("0")){
                                horizoncontent = "MATERIAL_LIBRARY";
                            }else if(type!=null && type.equals("1")){
                                horizoncontent = "CHOOSE_PRODUCT_LIBRARY";
                            }
                            horizonkeyword = keyword;
                            // Both listeners read horizoncontent and horizonkeyword when clicked,
                            // not when set, so a later bean overwrites what they open.
                            toseemore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), ProductListPageActivity.class);
                                    intent.putExtra("linkType", "2");
                                    intent.putExtra("linkContent",horizoncontent);
                                    intent.putExtra("name","每日好货");
                                    intent.putExtra("keyword", horizonkeyword);
                                    getContext().startActivity(intent);
                                }
                            });

                            rightgoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), ProductListPageActivity.class);
                                    intent.putExtra("linkType", "2");
                                    intent.putExtra("linkContent",horizoncontent);
                                    intent.putExtra("name","每日好货");
                                    intent.putExtra("keyword", horizonkeyword);
                                    getContext().startActivity(intent);
                                }
                            });
                        }else if(bean.getArrange_mode()!=null && bean.getArrange_mode().equals("0")){
                            String type = bean.getChoose_product_type();
                            String keyword = bean.getKeyword();
                            indextype = type;
                            indexkeyword = keyword;
                            getHorizionProducts(context, type, keyword,bean.getArrange_mode(),page);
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

    /**
     * 获取横向滑动数据
     */
    void getHorizionProducts(final Context context, final String type, String keyword, final String arrangemode,int page) {
        // Type 0 queries the material library and type 1 the favorite library, each with the given
        // page and limit, and any other type sends nothing. The page parameter hides the page
        // field, but setIndexProductListData still reads the field.
        if (type != null && type.equals("0")) {
            ProductAPI.getMaterialLibrary(context, keyword, page, limit ,null, false, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(getActivity(), false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                    List<ProductBean> newList = mapLzyResponse.data.get("list");
                    // The refresh indicator is closed on every reply, success or error, so a
                    // pending pull-up always ends.
                    myScrollView.onRefreshComplete();
                    // Arrange mode 1 replaces hlist only when the result is non-empty. Mode 0
                    // passes the result, even an empty one, to the vertical list.
                    if (arrangemode!=null && arrangemode.equals("1")) {//横向滑动
                        if (!CollectionUtil.isEmpty(newList)) {
                            hlist.clear();
                            hlist.addAll(newList);
                            iladapter.notifyDataSetChanged();
                        }
                    } else if (arrangemode!=null && arrangemode.equals("0")) {//下部滑动
                        setIndexProductListData(newList);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    myScrollView.onRefreshComplete();
                }
            });
        } else if (type != null && type.equals("1")) {
            ProductAPI.getFavoriteLibrary(context, keyword, page, limit,null, false, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(getActivity(), false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                    List<ProductBean> newList = mapLzyResponse.data.get("list");
                    myScrollView.onRefreshComplete();
                    if (arrangemode!=null && arrangemode.equals("1")) {//横向滑动
                        if (!CollectionUtil.isEmpty(newList)) {
                            hlist.clear();
                            hlist.addAll(newList);
                            iladapter.notifyDataSetChanged();
                        }
                    } else if (arrangemode!=null && arrangemode.equals("0")) {//下部滑动
                        setIndexProductListData(newList);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    myScrollView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * 显示商品列表
     */
    void setIndexProductListData(List<ProductBean> list) {

        // The page field decides between replacing and appending, and page 1 clears productList
        // first. A null or empty result shows loadover instead to mark the end of paging. Example:
        // page 2 with 10 items brings productList from 10 to 20 items.
        if (page == 1) {
            productList.clear();
        }
        if (!CollectionUtil.isEmpty(list)) {
            productList.addAll(list);
            productListAdapter.setDataSource(productList);
        } else if (list == null || list.size() == 0) {
            loadover.setVisibility(View.VISIBLE);//加载完毕
        }
    }

    void getRedBag(final Context context, int show) {
        // The creation time comes from preferences, or from the App user when preferences have
        // none. A request is sent only when DateHelper.differentDays gives 7 or fewer days: 3 days
        // calls getRedBagForData with show, 8 days does not.
        String createtime = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.CREATE_TIME);
        if(createtime==null && App.getInstance().getUser_2()!=null){
            createtime = App.getInstance().getUser_2().createTime;
        }
        if(createtime!=null){
            Date currentDate = DateHelper.getCurrentDateWithFormat("yyyy-MM-dd HH:mm:ss");
            Date createDate = DateHelper.stringToDate(createtime,"yyyy-MM-dd HH:mm:ss");
            int someDays = DateHelper.differentDays(currentDate,createDate);//两个时间相差的天数
            //如果账号距离现在不超过7天
            if(someDays<=7){
                getRedBagForData(context,show);
            }else {
                boolean ifShowRedPackage = SharedPreferencesUtil.getInstance(mContext).getBoolean(SharedPreferencesUtil.SPLASH,false);
                if (ifShowRedPackage) {
                }
            }
        }else{
            boolean ifShowRedPackage = SharedPreferencesUtil.getInstance(mContext).getBoolean(SharedPreferencesUtil.SPLASH,false);
            if (ifShowRedPackage) {
            }
        }

    }

    /**
     * show 1 asks whether a packet should be offered. Any other value is the claim sent from the
     * dialog, and its reply amount is written into that dialog.
     */
    void getRedBagForData(Context context, final int show) {
        runto++;
        UserAPI.getRedBag(context, show, new DialogCallback<LzyResponse<Map<String, String>>>(getActivity(), false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Map<String, String> resultmap = mapLzyResponse.data;
                if (show == 1) {
                    // A show_red_packet value of 1 opens the dialog, and 2 only shows the
                    // red-packet icon. Any other value changes nothing visible.
                    String r = resultmap.get("show_red_packet");
                    if (r != null && r.equals("1")) {
                        setToastView();
                    } else if (r != null && r.equals("2")) {
                        redindex.setVisibility(View.VISIBLE);
                    } else {
                        boolean ifShowRedPackage = SharedPreferencesUtil.getInstance(mContext).getBoolean(SharedPreferencesUtil.SPLASH,false);
                        if (ifShowRedPackage) {
                        }
                    }
                } else {
                    String red_amount = resultmap.get("red_packet_amount");
                    // centrelayout is the field set by setToastView, so this branch relies on a
                    // dialog having been built. The two text views are checked for null before
                    // use.
                    centrelayout.setVisibility(View.VISIBLE);
                    if (rewardtv != null) {
                        rewardtv.setText(red_amount);
                    }
                    if (submitbutton != null) {
                        submitbutton.setText("查看红包");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void ToastDialog() {
        ToastDialogFragment toastDialogFragment = new ToastDialogFragment();
        Activity activity = getActivity();
        if (activity != null) {
            toastDialogFragment.show(activity.getFragmentManager(), "");
            SharedPreferencesUtil.getInstance(mContext).putBoolean(SharedPreferencesUtil.SPLASH,false);
        }
    }

    /**
     * 接口监听是否停止滑动
     */
    @Override
    public void stopSlide(int isStop) {
        // An isStop value of 1 shows the back-to-top button. Any other value hides it.
        if (isStop == 1) {
            top.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.GONE);
        }
    }


    @Override
    public void onScroll(int scrollY) {
        // Example: with a banner frame 323 px high, scrollY 400 leaves auto-switching stopped
        // after the reset, while scrollY 200 restarts it.
        if(scrollY > relativeLayout.getHeight()){//滚动距离大于图片控件的高度时不恢复自动滚动
            bannerViewPager.reset();
        }else {
            bannerViewPager.reset();
            bannerViewPager.startAutoSwitch();//开始滚动
        }
    }

    /**
     * scrollview滚动到顶部
     */
    void sclloToTop() {
        // The immediate scrollTo puts the view at the top, and smoothScrollTo then targets the
        // same point. The button is hidden because the view is now at the top.
        myScrollView.getRefreshableView().scrollTo(0, 0);
        myScrollView.getRefreshableView().smoothScrollTo(0, 0);
        top.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerViewPager.reset();
        bannerViewPager.startAutoSwitch();
        middleViewPager.reset();
        middleViewPager.startAutoSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pagers are created in code rather than bound, so each is checked for null before
        // auto-switching restarts.
        if (bannerViewPager != null) {
            bannerViewPager.reset();
            bannerViewPager.startAutoSwitch();
        }

        if (middleViewPager != null) {
            middleViewPager.reset();
            middleViewPager.startAutoSwitch();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posting to the scroll view defers the work until after the pending UI work. Once the
            // fragment is shown again, it scrolls to the top and restarts both pagers.
            myScrollView.post(new Runnable() {
                @Override
                public void run() {
                    sclloToTop();
                    bannerViewPager.reset();
                    bannerViewPager.startAutoSwitch();

                    middleViewPager.reset();
                    middleViewPager.startAutoSwitch();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Case 1 handles READ_PHONE_STATE. On grant it reads the device id through
            // TelephonyManager and stores its MD5 hash on App.
            case REQUEST_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    if (ContextCompat.checkSelfPermission(getContext(),Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED){

                    }
                    String imei = telephonyManager.getDeviceId();
                    String md5String = MD5Utils.md5(imei);
                    App.getInstance().setMd5String(md5String);
                }
                break;
            // Case 2 is the camera request from onClick. A grant starts the scanner with request
            // code 11, and a denial asks the user to turn on the permission by hand.
            case 2:
                if (grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    startActivityForResult(new Intent(getActivity(), ScannerActivity.class), 11);
                }else {
                    Toast.makeText(getActivity(),"请手动打开相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // Case 5 runs UpdateManager's update check when the permission is granted.
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UpdateManager.getInstance(getContext()).checkUpdate();
                }
                break;
            default:
                break;
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 belongs to the scanner, and getActivity().RESULT_OK is the static
        // Activity.RESULT_OK. The text extra must be present, because startsWith is called on it.
        if (requestCode == 11 && getActivity().RESULT_OK == resultCode) {
            // Text starting with mhsdapp is opened as a VIEW intent on that URI. Anything else
            // goes to WebviewActivity as its url.
            if (data.getStringExtra("text").startsWith("mhsdapp")) {
                Intent intentta = new Intent(Intent.ACTION_VIEW,Uri.parse(data.getStringExtra("text")));
                startActivity(intentta);
            } else {
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("url",data.getStringExtra("text"));
                intent.putExtra("type","其他");
                startActivity(intent);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. Any non-null message reruns the red-packet check
     * with show 1, and the message value itself is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedBagEven(UpdateRedBagEven redBagEven) {
        String createtime = redBagEven.getMsg();
        if(createtime!=null){
            getRedBag(getContext(), 1);
        }
    }
}
