/*
 * Shows a personal center screen with a five-entry tool grid, rows that open the order, cart,
 * comment, collection and gold screens, and profile figures loaded from the server. initView
 * builds the tool list, wires the click handlers and starts the first profile request. A
 * successful response goes through setData into the bound views. The activity registers with
 * EventBus in initView and unregisters in onDestroy, and in between an UpdateMbCountEven with
 * isFresh set triggers a new profile request.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ToolsAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcMyInformationBean;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.widget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshForMyScrollview;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class BcMyActivity extends BaseActivity {
    @Bind(R.id.myTools)
    MyGridView myTools;

    @Bind(R.id.back)
    ImageView backiv;
    @Bind(R.id.orderlayout)
    LinearLayout orderlayout;
    @Bind(R.id.commentlayout)
    LinearLayout commentlayout;
    @Bind(R.id.collectionlayout)
    LinearLayout collectionlayout;
    @Bind(R.id.goldlayout)
    LinearLayout goldlayout;
    @Bind(R.id.myiv)
    ImageView myiv;
    @Bind(R.id.name_textviewx)
    TextView nameTextviewx;
    @Bind(R.id.yaoqing_textview)
    TextView yaoqingTextview;
    @Bind(R.id.copy)
    TextView copy;
    @Bind(R.id.fansnum)
    TextView fansnum;
    @Bind(R.id.fanslayout)
    LinearLayout fanslayout;
    @Bind(R.id.collectionnum)
    TextView collectionnum;
    @Bind(R.id.pointText)
    TextView pointText;
    @Bind(R.id.cashText)
    TextView cashText;
    @Bind(R.id.cashLayout)
    LinearLayout cashLayout;
    @Bind(R.id.gotogongju)
    ImageView gotogongju;
    @Bind(R.id.myScrollview)
    PullToRefreshForMyScrollview myScrollview;
    @Bind(R.id.cartlayout)
    LinearLayout cartlayout;
    /**
     * Created in initView over toolsList, so the grid shows whatever getData has put into that
     * list.
     */
    ToolsAdapter toolsAdapter = null;
    /**
     * The order in which getData appends entries decides the grid positions that the item click
     * listener in initView checks.
     */
    List<IndexNavigationBean> toolsList = new ArrayList<IndexNavigationBean>();

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_my_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        // Paired with the unregister in onDestroy. Without this registration, updateMbEven is
        // never called.
        EventBus.getDefault().register(this);
        // toolsList is filled before the adapter is built on it, so the grid starts with five
        // entries.
        getData();
        toolsAdapter = new ToolsAdapter(toolsList, this, 2);
        myTools.setAdapter(toolsAdapter);
        backiv.setOnClickListener(this);
        orderlayout.setOnClickListener(this);
        commentlayout.setOnClickListener(this);
        collectionlayout.setOnClickListener(this);
        goldlayout.setOnClickListener(this);
        cartlayout.setOnClickListener(this);
        // Positions follow getData's order: 0 opens BcBrowseShopActivity, 1 opens BcGlodActivity
        // and 3 opens BcContactUsActivity. Taps on positions 2 and 4 do nothing. Reordering
        // getData changes which entry opens which screen.
        myTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent intent = new Intent(BcMyActivity.this, BcBrowseShopActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(BcMyActivity.this, BcContactUsActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intentg = new Intent(BcMyActivity.this, BcGlodActivity.class);
                    startActivity(intentg);
                }
            }
        });
        // Until the response arrives, the profile views keep the text from the layout.
        getMyInfor(this);
    }

    /**
     * Appends five entries each time it runs, so a second call would make the grid show ten.
     */
    void getData() {
        IndexNavigationBean bean = new IndexNavigationBean("商圈足迹", R.mipmap.bc_browlog_icon);
        toolsList.add(bean);
        IndexNavigationBean bean1 = new IndexNavigationBean("我的金币", R.mipmap.bc_mygold_icon);
        toolsList.add(bean1);
        IndexNavigationBean bean2 = new IndexNavigationBean("商家入驻", R.mipmap.bc_shopincom_icon);
        toolsList.add(bean2);
        IndexNavigationBean bean3 = new IndexNavigationBean("联系我们", R.mipmap.bc_contactus_icon);
        toolsList.add(bean3);
        IndexNavigationBean bean4 = new IndexNavigationBean("协议规则", R.mipmap.bc_rules_icon);
        toolsList.add(bean4);
    }

    /**
     * Handles the six views given this listener in initView. goldlayout opens the same
     * BcGlodActivity as grid position 1. Any other id falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.orderlayout:
                Intent intent = new Intent(this, MyBcOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.cartlayout:
                Intent intentcar = new Intent(this, BcShopCartActivity.class);
                startActivity(intentcar);
                break;
            case R.id.commentlayout:
                Intent intentc = new Intent(this, MyBcCommentActivity.class);
                startActivity(intentc);
                break;
            case R.id.collectionlayout:
                Intent intents = new Intent(this, BcStoreShopActivity.class);
                startActivity(intents);
                break;
            case R.id.goldlayout:
                Intent intentg = new Intent(this, BcGlodActivity.class);
                startActivity(intentg);
                break;
            default:
                break;
        }
    }
    /**
     * The last profile received. It is null until the first successful response that carries data,
     * and each later successful response overwrites it.
     */
    BcMyInformationBean myInfor = null;

    void getMyInfor(Context context) {
        BusinessAPI.getMyInfor(context, new DialogCallback<LzyResponse<BcMyInformationBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<BcMyInformationBean> bcMyInformationBeanLzyResponse, Call call, Response response) {
                // If data is null, myInfor becomes null and setData is skipped, so the views keep
                // what they showed.
                myInfor = bcMyInformationBeanLzyResponse.data;
                if (myInfor != null) {
                    setData(myInfor);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure, only DialogCallback's own handling runs, and the views keep their
                // previous values.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Each field is written only when it is present. A null string, or a count below zero,
     * keeps the text the view already has, including a value from an earlier load.
     */
    void setData(BcMyInformationBean bean) {
        if (bean != null) {
            String img = bean.getImg();
            // A null or empty URL skips the load, so myiv keeps its current image.
            if (img != null && !img.equals("")) {
                ImageLoader.getInstance().displayImage(img, myiv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
            }
            String nick = bean.getNickname();
            if (nick != null) {
                nameTextviewx.setText(nick);
            }
            String yaoqing = bean.getUserId();
            if (yaoqing != null) {
                // The user id is shown as the invite code, after the label text.
                yaoqingTextview.setText("邀请码：" + yaoqing);
            }
            int fanc = bean.getFansCount();
            // Zero is still shown. For example, a fans count of 0 sets the text "0", while -1
            // leaves the old text.
            if (fanc >= 0) {
                // Concatenating with "" turns the int into a String. Passing a bare int to setText
                // would make Android treat it as a string resource id.
                fansnum.setText("" + fanc);
            }
            int collectc = bean.getCollectCount();
            if (collectc >= 0) {
                collectionnum.setText("" + collectc);
            }
            int mygold = bean.getAccountGold();
            if (mygold >= 0) {
                pointText.setText("" + mygold);
            }
            String money = bean.getAccountMoney();
            if (money != null) {
                cashText.setText(money);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through BcMyActivity$$ViewBinder after super.onCreate has run.
        ButterKnife.bind(this);
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the profile request is started
     * from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbEven(UpdateMbCountEven updateMbCountEven) {
        // An event whose isFresh is false is ignored and the shown profile stays as it is.
        if (updateMbCountEven.isFresh()) {
            getMyInfor(this);
        }
    }
    @Override
    protected void onDestroy() {
        // Clears the image loader's entire memory cache, not only this screen's images.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        // Stops event delivery to this activity, matching the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
