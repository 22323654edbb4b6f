/*
 * Shows a vertically swiped feed of product videos, with an overlay describing the product on the
 * current page. initView wires the pager, click listeners and page transformer, then
 * getProductVedios fetches a page of products for a keyword. Only products with a video URL are
 * kept in productList, which DummyAdapter reads both for its page count and for the URL each
 * PlaceholderFragment plays. refreshData fills the overlay from the selected product, records it
 * as currentProduct and asks getProductDetail for its collection id. That id decides whether the
 * store button removes or adds a collection. Selecting the second-to-last page, or dragging while
 * fewer than two products are loaded, advances page and appends the next result.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.ProductDetailAllBean;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateCollectionsEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.VerticalViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * State shared by the click handler, the paging listener and the network callbacks lives in plain
 * fields: productList, page, currentProduct, currentTabaoId and storeId.
 */
public class MyVideosActivity extends BaseActivity {

    /**
     * The pager holds one PlaceholderFragment per entry of productList.
     */
    @Bind(R.id.verticalviewpager)
    VerticalViewPager verticalViewPager;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.reward)
    TextView reward;

    @Bind(R.id.reducemoney)
    TextView reducemoney;

    @Bind(R.id.roundpic)
    ImageView roundpic;

    @Bind(R.id.gotobug)
    TextView gotobug;

    @Bind(R.id.store)
    ImageView store;

    @Bind(R.id.share)
    ImageView share;

    @Bind(R.id.tabao)
    TextView tabao;

    @Bind(R.id.productname)
    TextView productname;

    @Bind(R.id.sales)
    TextView sales;

    @Bind(R.id.priceaftercou)
    TextView priceaftercou;

    @Bind(R.id.coupous)
    TextView coupous;

    @Bind(R.id.textdes)
    TextView textdes;

    @Bind(R.id.storetext)
    TextView storetext;

    /**
     * Layout for this screen. It must contain every id bound above, because each binding is
     * required.
     */
    @Override
    protected int getContentViewResId() {
        return R.layout.my_videos_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {

        // Every branch except back depends on currentProduct. It stays null until the first
        // refreshData, so taps before the first page of results arrives do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The round picture and the buy button open the same detail screen with the same
            // "product" extra.
            case R.id.roundpic:
                if(currentProduct!=null){
                    Intent intent = new Intent(MyVideosActivity.this,ProductDetailActivity.class);
                    intent.putExtra("product",currentProduct);
                    startActivity(intent);
                }
                break;
            case R.id.store:
                if(currentProduct!=null) {
                    // A storeId above zero means the current product is already collected, as set
                    // by getProductDetail or addRecover, so the tap removes it by that id. Zero
                    // means the tap adds it.
                    if (storeId > 0) {
                        deleteRecover(this, "" + storeId);
                    } else {
                        // The add request takes the product's own id parsed from its string form,
                        // not storeId. Long.valueOf throws NumberFormatException if that string is
                        // not a decimal long.
                        long itemId = Long.valueOf(currentProduct.getProduct_taobao_id());
                        addRecover(this, itemId);
                    }
                }
                break;
            case R.id.gotobug:
                if (currentProduct != null) {
                    Intent intent = new Intent(this,ProductDetailActivity.class);
                    intent.putExtra("product",currentProduct);
                    startActivity(intent);
                }
                break;
            case R.id.share:
                if(currentProduct!=null) {
                    CommonUtil.gotoShareProducts(this, this, currentProduct);
                }
                break;
        }

    }

    List<String> videos = new ArrayList<>();

    /**
     * Sent with every list request. initView replaces it with the launching intent's "keyword"
     * extra, which is null when that extra is absent.
     */
    String keyword = "";
    /**
     * 1-based number of the page to request next. Page 1 replaces productList and higher pages
     * append to it.
     */
    int page = 1;

    /**
     * Holds products that have a video URL, in pager order: pager position i shows
     * productList.get(i).
     */
    List<ProductBean> productList = new ArrayList<>();

    DummyAdapter dummyAdapter;
    /**
     * Collection id of the current product, or 0 when it is not collected. getProductDetail,
     * addRecover and deleteRecover set it.
     */
    long storeId = 0;
    /**
     * Id of the product the overlay shows. It is used to drop detail responses that arrive after
     * the user has moved to another page.
     */
    String currentTabaoId = null;
    ProductBean currentProduct=null;

    /**
     * Fills the overlay from bean, then starts a detail request for its collection state. The
     * store button keeps its previous look until that response arrives.
     */
    void refreshData(ProductBean bean){

        currentTabaoId = bean.getProduct_taobao_id();
        currentProduct = bean;

        // A missing amount shows as "¥0". A present Double renders through String.valueOf, so 12.5
        // shows "¥12.5" and 10 shows "¥10.0", keeping the trailing .0.
        Double re = bean.getReward();
        if(re!=null) {
            String strre = String.valueOf(re);
            if (strre != null && !strre.equalsIgnoreCase("null") && !strre.equals("")) {
                reward.setText("¥"+strre);
            } else {
                reward.setText("¥0");
            }
        }else{
            reward.setText("¥0");
        }

        // reducemoney shows the coupon amount, the same value coupous shows further down with a
        // different prefix.
        Double redu = bean.getPrice_coupons();
        if(redu!=null) {
            String strre = String.valueOf(redu);
            if (strre != null && !strre.equalsIgnoreCase("null") && !strre.equals("")) {
                reducemoney.setText("¥"+strre);
            } else {
                reducemoney.setText("¥0");
            }
        }else{
            reducemoney.setText("¥0");
        }
        String pic = bean.getPic();
        // With no picture URL the image view keeps whatever the previous product loaded into it.
        if(pic!=null && !pic.equals("")){
            ImageLoader.getInstance().displayImage(pic,roundpic, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        }
        Integer isTmall = bean.getIs_tmall();
        // Only the value 1 picks the first badge; null or any other value picks the second.
        if(isTmall!=null && isTmall == 1){
            tabao.setBackgroundResource(R.drawable.button_tamall);
            tabao.setText("天猫");
        }else{
            tabao.setBackgroundResource(R.drawable.button_tabao);
            tabao.setText("淘宝");
        }

        String name = bean.getProduct_name();
        if(name!=null && !name.equals("")){
            productname.setText(name);
        }else{
            productname.setText("");
        }

        // A null sales count shows as 0 followed by the same suffix.
        Integer s = bean.getSales();
        if(s!=null){
            sales.setText(s+"人已抢购");
        }else{
            sales.setText("0人已抢购");
        }


        Double finalprice = bean.getPrice_after_coupons();
        if(finalprice!=null){
            String fp = String.valueOf(finalprice);
            if(fp!=null && !fp.equals("") && !fp.equalsIgnoreCase("null")){
                priceaftercou.setText("券后¥"+fp);
            }else{
                priceaftercou.setText("券后¥0");
            }
        }else{
            priceaftercou.setText("券后¥0");
        }

        Double cou = bean.getPrice_coupons();
        if(cou!=null){
            String fp = String.valueOf(cou);
            if(fp!=null && !fp.equals("") && !fp.equalsIgnoreCase("null")){
                coupous.setText("券¥"+fp);
            }else{
                coupous.setText("券¥0");
            }
        }else{
            coupous.setText("券¥0");
        }


        // When the guide text is empty or missing, the product name read above is shown instead.
        String text = bean.getGuid_content();
        if(text != null && !text.equals("") && !text.equalsIgnoreCase("null")){
            textdes.setText(text);
        }else{
            textdes.setText(name);
        }

        // Issued last, after currentTabaoId is set, so the response can be compared against the
        // product now shown.
        getProductDetail(bean.getProduct_taobao_id());
    }

    /**
     * Sets up the adapter before the first request, so it exists when the first response calls
     * notifyDataSetChanged.
     */
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, false, R.color.black);

        setPicData();

        keyword = getIntent().getStringExtra("keyword");
        Log.d("Zhaoyunfei","keyword "+keyword);
        back.setOnClickListener(this);

        // The adapter reads productList directly. It starts with zero pages and grows only when a
        // response changes the list and notifies it.
        dummyAdapter = new DummyAdapter(getSupportFragmentManager());
        verticalViewPager.setAdapter(dummyAdapter);
        verticalViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pagemargin));
        verticalViewPager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(R.color.black)));

        // Requests page 1. The overlay stays unchanged until that response fills it from item 0.
        getProductVedios(this);

        // These views route to onClick above; back is registered a few lines earlier.
        gotobug.setOnClickListener(this);
        roundpic.setOnClickListener(this);
        store.setOnClickListener(this);
        share.setOnClickListener(this);


        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The guard skips refreshData for an empty list. position is taken to lie within
                // productList because the adapter's count is its size.
                if(productList!=null && productList.size()>0) {
                    ProductBean bean = productList.get(position);
                    refreshData(bean);
                }

                // Prefetch trigger. With 10 products, selecting position 8 requests page+1 so new
                // items usually arrive before the last page. With 2 products, landing on position
                // 0 already triggers it; with 1 product, size-2 is -1 and it never fires here.
                if(position == productList.size()-2){//倒数第二个
                    page+=1;
                    getProductVedios(MyVideosActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While fewer than two products are loaded, each new drag advances page
                // and sends another request.
                if(state == ViewPager.SCROLL_STATE_DRAGGING && (productList == null || productList.size()<2)) {
                    page +=1;
                    getProductVedios(MyVideosActivity.this);
                }
            }
        });

        // Shrinks and fades pages as they move vertically. position is a page's offset from the
        // centred page: 0 is centred, -1 is one page above and 1 is one page below.
        verticalViewPager.setPageTransformer(true, new ViewPager.PageTransformer(){

            public void transformPage(View view, float position){
                int pageWidth = view.getWidth();
                int pageHeight = view.getHeight();

                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen above.
                    view.setAlpha(0);

                } else if (position <= 1) { // [-1,1]
                    // Modify the default slide transition to shrink the page as well
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    // Example for a 600px-wide, 1000px-tall page at position 0.5: scaleFactor is
                    // max(0.75, 0.5) = 0.75, so vertMargin is 125 and horzMargin is 75.
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                    // Pulls the shrunk page toward the centre. In the example, a page above gets
                    // translationY 125 - 37.5 = 87.5 (down) and a page below gets -87.5 (up).
                    if (position < 0) {
                        view.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        view.setTranslationY(-vertMargin + horzMargin / 2);
                    }

                    // Scale the page down (between MIN_SCALE and 1)
                    view.setScaleX(scaleFactor);
                    // Because MIN_ALPHA equals MIN_SCALE, the alpha below always equals
                    // scaleFactor. At position 0.2, scale 0.8 gives alpha 0.75 + 0.05 / 0.25 *
                    // 0.25 = 0.8.
                    view.setScaleY(scaleFactor);

                    // Fade the page relative to its size.
                    view.setAlpha(MIN_ALPHA +
                            (scaleFactor - MIN_SCALE) /
                                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));

                } else { // (1,+Infinity]
                    // This page is way off-screen below.
                    view.setAlpha(0);
                }
            }
        });

    }

    void setPicData(){
        String pic1 = "https://cloud.video.taobao.com/play/u/654838080/p/2/e/6/t/1/227458780325.mp4?appKey=YOUR_APP_KEY";
        String pic2 = "https://cloud.video.taobao.com/play/u/266969832/p/2/e/6/t/1/226496678655.mp4?appKey=YOUR_APP_KEY";
        String pic3 = "https://cloud.video.taobao.com/play/u/266969832/p/2/e/6/t/1/226496590223.mp4?appKey=YOUR_APP_KEY";
        String pic4 = "https://cloud.video.taobao.com/play/u/654838080/p/2/e/6/t/1/227458780325.mp4?appKey=YOUR_APP_KEY";
        String pic5 = "https://cloud.video.taobao.com/play/u/266969832/p/2/e/6/t/1/226496678655.mp4?appKey=YOUR_APP_KEY";
        String pic6 = "https://cloud.video.taobao.com/play/u/266969832/p/2/e/6/t/1/226496590223.mp4?appKey=YOUR_APP_KEY";
        videos.add(pic1);
        videos.add(pic3);
        videos.add(pic2);
        videos.add(pic4);
        videos.add(pic5);
        videos.add(pic6);
    }

    /**
     * Requests the current page for keyword. onSuccess reads page when the response arrives, not
     * when the request was sent, so it decides there whether to replace or append.
     */
    void getProductVedios(Context context){
        ProductAPI.getFavoriteLibrary(context, keyword, page, null, false,new DialogCallback<LzyResponse<Map<String,List<ProductBean>>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                if(mapLzyResponse.data!=null){
                    // Products come from the "list" key. A missing key gives null, which
                    // filterVideos turns into an empty list, so nothing changes.
                    List<ProductBean> newList = mapLzyResponse.data.get("list");
                    newList = filterVideos(newList);
                    // An empty filtered page leaves productList and the pager untouched, while
                    // page stays advanced.
                    if(!CollectionUtil.isEmpty(newList)) {
                        if (page > 1) {
                            productList.addAll(newList);
                        } else {
                            productList.clear();
                            productList.addAll(newList);
                        }
                        // Only a first page with at least one item fills the overlay from item 0.
                        // Otherwise the overlay waits for onPageSelected.
                        if(page == 1 && productList!=null && productList.size()>0){
                            ProductBean bean = productList.get(0);
                            refreshData(bean);
                        }
                        // Must come after the list update. ViewPager expects the adapter's count,
                        // which is productList.size(), to change only together with this
                        // notification.
                        dummyAdapter.notifyDataSetChanged();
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
     * Keeps, in order, only beans whose video URL is non-null and non-empty. For [a with URL, b
     * with null, c with ""] it returns [a]. Null or empty input yields a new empty list, never
     * null.
     */
    List<ProductBean> filterVideos(List<ProductBean> getList){
        List<ProductBean> newList = new ArrayList<>();
        if(getList!=null && getList.size()>0) {

            for(int i=0;i<getList.size();i++){

                ProductBean bean = getList.get(i);
                if(bean.getVideo_url()!=null && !bean.getVideo_url().equals("")){
                    newList.add(bean);
                }
            }

        }
        return newList;
    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager under its position,
     * so getItem runs only the first time a position is needed. If productList later changes at an
     * existing position, that page's fragment is not rebuilt.
     */
    public class DummyAdapter extends FragmentPagerAdapter {

        private FragmentTransaction mCurTransaction;
        private Fragment mCurrentPrimaryItem = null;

        public DummyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the video URL reaches the fragment. position must be below productList.size().
            String url = productList.get(position).getVideo_url();
            return PlaceholderFragment.newInstance(url);
        }

        @Override
        public int getCount() {
            return productList.size();
        }

        /**
         * Titles exist only for the first three positions; any other position gets null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            Locale.getDefault();
            switch (position) {
                case 0:
                    return "PAGE 1";
                case 1:
                    return "PAGE 2";
                case 2:
                    return "PAGE 3";
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }


    }

    /**
     * Smallest scale and alpha the transformer applies, reached by a page one full page from the
     * centre.
     */
    private static final float MIN_ALPHA = 0.75f;
    private static final float MIN_SCALE = 0.75f;
    /**
     * Plays the video whose URL is in its arguments. Visibility changes and lifecycle callbacks
     * pause or resume it, and vediostart is shown whenever playback is paused, stopped or
     * finished.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Bundle key under which newInstance stores the URL that onCreateView reads.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Both views stay null until onCreateView runs, which is why each callback checks myVideo
         * first.
         */
        VideoView myVideo;
        ImageView vediostart;

        /**
         * Resumes only when the video is not already playing, and hides the play icon.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (myVideo != null) {
                if (!myVideo.isPlaying()) {
                    myVideo.resume();
                    vediostart.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onPause() {
            super.onPause();
            if (myVideo != null) {
                myVideo.pause();
                vediostart.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // stopPlayback releases the underlying media player once the fragment is destroyed.
            if (myVideo != null) {
                myVideo.stopPlayback();
                vediostart.setVisibility(View.VISIBLE);
            }
            if (myVideo != null) {
                myVideo.stopPlayback();
                vediostart.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The v4 pager adapter calls this as a page becomes or stops being current, so only the
         * current page plays. Before onCreateView, myVideo is null and only the hint is stored;
         * onCreateView reads it later.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if(myVideo != null) {
                if (isVisibleToUser) {
                    myVideo.resume();
                    myVideo.start();
                    vediostart.setVisibility(View.GONE);
                } else {
                    myVideo.pause();
                    vediostart.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * The parameter carries the video URL. The hint is set to true here, but
         * FragmentPagerAdapter resets it to false for pages that are not current when it adds
         * them.
         */
        public static PlaceholderFragment newInstance(String sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putString(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            fragment.setUserVisibleHint(true);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The layout must contain videoView and vediostart. With a null or empty URL no
            // source, listeners or playback are set up.
            View rootView = inflater.inflate(R.layout.my_vedeos_fragment, container, false);
            myVideo = (VideoView) rootView.findViewById(R.id.videoView);
            vediostart = (ImageView) rootView.findViewById(R.id.vediostart);
            String chooseUrl = getArguments().getString(ARG_SECTION_NUMBER);
            if(chooseUrl !=null && !chooseUrl.equals("")){
                Uri uri = Uri.parse(chooseUrl);
                myVideo.setVideoURI(uri);
                myVideo.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            return true;
                        }
                        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                            return false;
                        }
                        if (myVideo.isPlaying()) {
                            myVideo.pause();
                            vediostart.setVisibility(View.VISIBLE);
                        } else {
                            myVideo.start();
                            vediostart.setVisibility(View.GONE);
                        }
                        // A tap flips playback on its up event; the down event is consumed so
                        // the up arrives, and a swipe taken by the parent cancels it.
                        return false;
                    }
                });
                // On completion only the play icon is shown again; the video does not loop.
                myVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        vediostart.setVisibility(View.VISIBLE);
                    }
                });

                // Playback starts as soon as the view is created, if the page is visible.
                if (getUserVisibleHint()) {
                    myVideo.start();
                }
            }
            return rootView;
        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            Toast.makeText(MyVideosActivity.this, "播放完成了", Toast.LENGTH_SHORT).show();
        }
    }
    final MyPlayerOnCompletionListener listener = new MyPlayerOnCompletionListener();

    /**
     * Looks up the product's collection id and switches the store button between its collected and
     * not-collected states.
     */
    void getProductDetail(String taobaoId){
        ProductAPI.getProductDetail(this,taobaoId,new DialogCallback<LzyResponse<ProductDetailAllBean>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<ProductDetailAllBean> productDetailAllBeanLzyResponse, Call call, Response response) {
                // Drops responses for a product other than the one now shown. Example: the user
                // swipes from A to B; A's reply arrives while currentTabaoId already holds B's id
                // and returns here, so it cannot overwrite storeId or the button.
                if(currentTabaoId==null || !currentTabaoId.equals(taobaoId)) {
                    return;
                }
                // A collect id above zero means collected; zero or less means not collected.
                storeId = productDetailAllBeanLzyResponse.data.getCollect_id();
                if(storeId>0) {
                    if(currentTabaoId!=null && currentTabaoId.equals(taobaoId)) {
                        store.setImageResource(R.mipmap.dystored);
                        storetext.setText("已收藏");
                    }
                }else{
                    if(currentTabaoId!=null && currentTabaoId.equals(taobaoId)) {
                        store.setImageResource(R.mipmap.dystore);
                        storetext.setText("收藏");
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
     * On response code 0 it marks the button collected and stores the returned id as storeId, so
     * the next tap deletes by it. It also raises the user's collection count by one and posts the
     * new count.
     */
    void addRecover(Context context,long itemId){
        UserAPI.addRecovers(context, itemId, new DialogCallback<LzyResponse<Map<String,Object>>>(this,false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<Map<String,Object>> mapLzyResponse, Call call, Response response) {
                if(mapLzyResponse.code == 0) {

                    storetext.setText("已收藏");
                    store.setImageResource(R.mipmap.dystored);

                    // The returned "id" must be a String holding a decimal long. It becomes
                    // storeId.
                    String id = (String) mapLzyResponse.data.get("id");
                    storeId = Long.parseLong(id);
                    UserBean user = App.getInstance().getUser_2();
                    String num = user.collects;
                    // The count is kept as a string, so "4" becomes "5". The new value is written
                    // back to the user and posted as an UpdateCollectionsEven on the default
                    // EventBus.
                    int n = Integer.valueOf(num);
                    App.getInstance().getUser_2().collects = String.valueOf(n + 1);
                    EventBus.getDefault().post(new UpdateCollectionsEven(String.valueOf(n + 1)));
                }
            }
        });
    }

    /**
     * The counterpart of addRecover. On code 0 it resets the button and sets storeId to 0, so the
     * next tap adds again. It also lowers the stored count by one, for example from "5" to "4",
     * and posts the new value.
     */
    void deleteRecover(Context context,String ids){
        UserAPI.deleteRecovers(context, ids, new DialogCallback<LzyResponse<Map<String,Object>>>(this,false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<Map<String,Object>> mapLzyResponse, Call call, Response response) {
                if(mapLzyResponse.code == 0) {

                    storetext.setText("收藏");
                    store.setImageResource(R.mipmap.dystore);

                    storeId = 0;
                    UserBean user = App.getInstance().getUser_2();
                    String num = user.collects;
                    int n = Integer.valueOf(num);
                    App.getInstance().getUser_2().collects = String.valueOf(n - 1);
                    EventBus.getDefault().post(new UpdateCollectionsEven(String.valueOf(n - 1)));
                }
            }
        });
    }
}
