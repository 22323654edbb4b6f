/*
 * Shows a shop's header (icon and name from the launching intent) above one grid that switches
 * between two tabs: the shop's menu products and its paged menu photos, while a third tab opens
 * the shop's detail screen. Switching tabs swaps the grid's adapter, resets page to 1 and sets
 * type, and type decides whether reaching the bottom of the scroll view loads another photo page.
 * page is shared by both loaders: the photo loader pages with it, the menu loader only checks it
 * to choose between replacing and appending. The menu tab is loaded first.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.PicAdapter;
import com.jq.meihuishidai.adapter.ShopMenuDetailAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ShopPhotoMenuBean;
import com.jq.meihuishidai.bean.ShopPicBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.MyScollviewOnBottom;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BcShopMenuDetailActivity extends BaseActivity implements MyScollviewOnBottom.OnScrollToBottomListener {
    @Bind(R.id.mypicgv)
    MyGridView mypicgv;
    ShopMenuDetailAdapter adapter;
    @Bind(R.id.shoppic)
    ImageView shoppic;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.photoline)
    View photoline;
    @Bind(R.id.photolayout)
    LinearLayout photolayout;
    @Bind(R.id.meanuline)
    View meanuline;
    @Bind(R.id.meanulayout)
    LinearLayout meanulayout;
    @Bind(R.id.shopline)
    View shopline;
    @Bind(R.id.shoplayout)
    LinearLayout shoplayout;
    @Bind(R.id.shopname)
    TextView shopname;
    @Bind(R.id.myScrollview)
    MyScollviewOnBottom myScrollview;
    /**
     * Read from the "shopId" intent extra and passed unchanged to every request and to the shop
     * detail screen.
     */
    String shopId;
    String shopName;
    String shopIcon;
    List<BcGoodBean> list = new ArrayList<>();
    /**
     * 1-based page number; rows is the page size sent with each photo request.
     */
    int page = 1;
    int rows = 10;
    List<ShopPicBean> piclist = new ArrayList<>();
    // 1: photo tab shown, 2: menu tab shown
    int type = 2;
    PicAdapter picAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_shop_detail_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        // list is shared with this adapter, so loaders fill it in place and then notify.
        adapter = new ShopMenuDetailAdapter(list, this, this);
        mypicgv.setAdapter(adapter);
        back.setOnClickListener(this);
        photolayout.setOnClickListener(this);
        meanulayout.setOnClickListener(this);
        shoplayout.setOnClickListener(this);
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        shopIcon = getIntent().getStringExtra("shopIcon");
        // A missing or empty icon URL skips the image load, leaving shoppic as the layout defines
        // it; the name is handled the same way.
        if (shopIcon != null && !shopIcon.equals("")) {
            ImageLoader.getInstance().displayImage(shopIcon, shoppic, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        }
        if (shopName != null && !shopName.equals("")) {
            shopname.setText(shopName);
        }
        getMenuProducts(this, shopId);
        myScrollview.setOnScrollToBottomListener(this);
    }

    /**
     * Only the photo tab pages; for example, with page 1 shown, reaching the bottom requests page
     * 2 with 10 rows.
     */
    @Override
    public void onScrollBottomListener(boolean isBottom) {
        if (isBottom && type == 1) {
            // page moves forward before the request is sent; a failed request moves it back.
            page++;
            getMenuPictrue(this, shopId, page, rows);
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Adds ten default-constructed beans to the product list and loads a fixed remote image into
     * the header, without notifying the adapter.
     */
    void setData() {
        for (int i = 0; i < 10; i++) {
            BcGoodBean bean = new BcGoodBean();
            list.add(bean);
        }
        String hotpic = "https://img.alicdn.com/bao/uploaded/i1/3908916610/O1CN01CYZgvh1yhQWyff8RL_!!0-item_pic.jpg";
        ImageLoader.getInstance().displayImage(hotpic, shoppic, DisplayImageOptionsUtil.getDisplayRouImageOptions());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the shop detail screen for the same shopId and hides the other two tab
            // underlines.
            case R.id.shoplayout:
                photoline.setVisibility(View.INVISIBLE);
                meanuline.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(this, BcShopDetailActivity.class);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.meanulayout:
                meanuline.setVisibility(View.VISIBLE);
                shopline.setVisibility(View.INVISIBLE);
                photoline.setVisibility(View.INVISIBLE);
                // Resetting page to 1 makes the loader replace the current rows instead of
                // appending to them.
                page = 1;
                if (adapter == null) {
                    adapter = new ShopMenuDetailAdapter(list, this, this);
                    mypicgv.setAdapter(adapter);
                } else {
                    mypicgv.setAdapter(adapter);
                }
                // type 2 keeps the scroll-to-bottom listener from requesting photo pages while the
                // menu tab is shown.
                type = 2;
                getMenuProducts(this, shopId);
                break;
            case R.id.photolayout:
                photoline.setVisibility(View.VISIBLE);
                meanuline.setVisibility(View.INVISIBLE);
                shopline.setVisibility(View.INVISIBLE);
                page = 1;
                if (picAdapter == null) {
                    picAdapter = new PicAdapter(this, piclist, this);
                    mypicgv.setAdapter(picAdapter);
                } else {
                    mypicgv.setAdapter(picAdapter);
                }
                // type 1 turns on paging in onScrollBottomListener, which only ever runs after
                // picAdapter has been created here.
                type = 1;
                getMenuPictrue(this, shopId, page, rows);
                break;
        }
    }

    /**
     * Sends no paging parameters; both callers run it with page at 1, so the product list is
     * replaced.
     */
    void getMenuProducts(Object context, String shopId) {
        BusinessAPI.getMenuProducts(context, shopId, new DialogCallback<LzyResponse<List<BcGoodBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcGoodBean>> listLzyResponse, Call call, Response response) {
                List<BcGoodBean> newList = listLzyResponse.data;
                // Reads the page field at the time the response arrives, not at the time of the
                // request.
                if (page == 1) {
                    list.clear();
                }
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * The page parameter shadows the field; the callbacks see the page that was requested, while
     * the field may have changed in the meantime.
     */
    void getMenuPictrue(Object context, String shopId, final int page, int rows) {
        BusinessAPI.getShopMenuPicture(context, shopId, page, rows, new DialogCallback<LzyResponse<ShopPhotoMenuBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<ShopPhotoMenuBean> shopPhotoMenuBeanLzyResponse, Call call, Response response) {
                if (page == 1) {
                    piclist.clear();
                }
                ShopPhotoMenuBean shopPhotoMenuBean = shopPhotoMenuBeanLzyResponse.data;
                // With null data nothing is added, but the adapter is still notified.
                if (shopPhotoMenuBean != null) {
                    List<ShopPicBean> newList = shopPhotoMenuBean.getShopPhotoList();
                    if (newList != null && newList.size() > 0) {
                        piclist.addAll(newList);
                    }
                }
                // picAdapter is set here because requests are only made once type is 1, which
                // happens only after the photo tab has created the adapter.
                picAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Rolls back only when no later bottom reach or tab switch has changed the field
                // since; e.g. page 3 fails while the field is still 3, so it goes back to 2 and
                // the next bottom reach retries page 3. The page > 1 check keeps it from dropping
                // below 1.
                if (page > 1 && BcShopMenuDetailActivity.this.page == page) {
                    BcShopMenuDetailActivity.this.page = page - 1;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind runs BcShopMenuDetailActivity$$ViewBinder on this activity to fill the
        // @Bind fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // ImageLoader is a process-wide singleton, so this empties the memory cache for every
        // screen, not just this one.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
