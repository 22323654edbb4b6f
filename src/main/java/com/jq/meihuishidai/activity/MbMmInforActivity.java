/*
 * Shows a user page with the stored MB_NAME label, the nickname, availableMg value and image
 * fetched from the server, five grid shortcuts, order shortcuts and a four-tab bottom bar.
 * initView fills toolsList before handing it to ToolsAdapter, sets the click handlers and calls
 * getUserInfor, whose callback writes the response fields into the bound views and saves passType
 * in SharedPreferences. Every tap handled here ends in startActivity, several of them to
 * MbExChangeActivity with a different status extra. EventBus registration in initView and
 * unregistration in onDestroy bracket updateMbEven, which reloads the user data when an
 * UpdateMbCountEven has isFresh true.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ToolsAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.widget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbMmInforActivity extends BaseActivity {


    @Bind(R.id.mbname)
    TextView mbname;
    @Bind(R.id.mbnum)
    TextView mbnum;
    @Bind(R.id.recharger)
    TextView recharger;
    @Bind(R.id.gotoorders)
    RelativeLayout gotoOrder;
    @Bind(R.id.waitpay)
    LinearLayout waitpay;
    @Bind(R.id.waitsend)
    LinearLayout waitsend;
    @Bind(R.id.waitreceive)
    LinearLayout waitreceive;
    @Bind(R.id.waitcomment)
    LinearLayout waitcomment;
    @Bind(R.id.saleafter)
    LinearLayout saleafter;
    @Bind(R.id.myTools)
    MyGridView myTools;
    @Bind(R.id.useicon)
    ImageView useicon;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.toplayout)
    ScrollView toplayout;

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
    @Bind(R.id.mb_store)
    ImageView mbStore;
    @Bind(R.id.mb_store_text)
    TextView mbStoreText;
    @Bind(R.id.storelayout)
    LinearLayout storelayout;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.orderlayout)
    LinearLayout orderlayout;

 /**
  * toolsList is shared with toolsAdapter by reference; getData has to fill it before the adapter
  * is built, since no notifyDataSetChanged call follows.
  */
 ToolsAdapter toolsAdapter;
    List<IndexNavigationBean> toolsList = new ArrayList<IndexNavigationBean>();

    /**
     * Text put after the fixed prefix in mbname; this literal is only a default, replaced in
     * initView by the stored MB_NAME value unless that value is null or empty.
     */
    String mbstring = "美币";

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_me_infor_layout;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        // The unregister in onDestroy undoes this; without it EventBus would keep a reference to a
        // destroyed activity and still deliver updateMbEven to it.
        EventBus.getDefault().register(this);


        mbstring = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        // Both null and an empty stored string fall back to the default, so mbname never shows the
        // prefix alone.
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }
        mbname.setText("可用" + mbstring);


        getData();
        toolsAdapter = new ToolsAdapter(toolsList, this, 2);
        myTools.setAdapter(toolsAdapter);
        // Starts the network request; the views it writes are filled only when the response
        // arrives, so until then they show their layout defaults.
        getUserInfor(this);
        recharger.setOnClickListener(this);
        gotoOrder.setOnClickListener(this);
        // Type 4 highlights the store tab and makes a tap on it do nothing, since this activity is
        // that tab's own target.
        onBottomClick(4, this);
        waitpay.setOnClickListener(this);
        waitsend.setOnClickListener(this);
        waitreceive.setOnClickListener(this);
        waitcomment.setOnClickListener(this);
        saleafter.setOnClickListener(this);

        myTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions follow the insertion order in getData, 0 being the first entry added
                // and 4 the last; reordering getData without reordering these branches sends taps
                // to the wrong screen. Positions above 4 do nothing.
                if (position == 0) {
                    Intent intent = new Intent(MbMmInforActivity.this, MbCollectionsActivity.class);
                    startActivity(intent);

                } else if (position == 1) {
                    Intent intent = new Intent(MbMmInforActivity.this, MbMyMbActivity.class);
                    startActivity(intent);


                } else if (position == 2) {
                    Intent intent = new Intent(MbMmInforActivity.this, AddressListActivity.class);
                    startActivity(intent);


                } else if (position == 3) {
                    Intent intent = new Intent(MbMmInforActivity.this, BcContactUsActivity.class);
                    startActivity(intent);


                } else if (position == 4) {
                    Intent intent = new Intent(MbMmInforActivity.this, MbAccountSafeActivity.class);
                    startActivity(intent);



                }
            }
        });


    }

    @Override
    public void onClick(View v) {

        // BaseActivity gets the click first, then the ids below are handled; any id not listed
        // falls to default and does nothing here.
        super.onClick(v);
        switch (v.getId()) {
            // Opens the same screen as the status rows but adds no status extra, so
            // MbExChangeActivity receives none from this entry.
            case R.id.gotoorders:
                Intent orderintent = new Intent(MbMmInforActivity.this, MbExChangeActivity.class);
                startActivity(orderintent);
                break;
            case R.id.saleafter:
                Intent saleafterintent = new Intent(MbMmInforActivity.this, MbSaleAfterOrderActivity.class);
                startActivity(saleafterintent);
                break;
            //充值
            case R.id.recharger:
                Intent intent1 = new Intent(MbMmInforActivity.this, MbReChargeActivity.class);
                // type is sent as the int 1, not a string, so the receiving side has to read it
                // with an int getter.
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.waitpay:
                Intent waitpayintent = new Intent(MbMmInforActivity.this, MbExChangeActivity.class);

                // Statuses are the strings "0" to "3" for waitpay, waitsend, waitreceive and
                // waitcomment in that order; saleafter opens its own activity instead.
                waitpayintent.putExtra("status", "0");
                startActivity(waitpayintent);
                break;
            case R.id.waitsend:
                Intent waitsendintent = new Intent(MbMmInforActivity.this, MbExChangeActivity.class);
                waitsendintent.putExtra("status", "1");
                startActivity(waitsendintent);
                break;
            case R.id.waitreceive:
                Intent waitreceiveintent = new Intent(MbMmInforActivity.this, MbExChangeActivity.class);
                waitreceiveintent.putExtra("status", "2");
                startActivity(waitreceiveintent);
                break;
            case R.id.waitcomment:
                Intent waitcommentintent = new Intent(MbMmInforActivity.this, MbExChangeActivity.class);
                waitcommentintent.putExtra("status", "3");
                startActivity(waitcommentintent);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field through MbMmInforActivity$$ViewBinder once super.onCreate has
        // returned; bound fields read before this point are still null.
        ButterKnife.bind(this);
    }

    /**
     * Appends five entries each time it runs, so a second call would duplicate the grid items; the
     * only call is from initView.
     */
    void getData() {
        IndexNavigationBean bean = new IndexNavigationBean("我的收藏", R.mipmap.mb_ms);
        toolsList.add(bean);
         bean = new IndexNavigationBean("我的金币", R.mipmap.mb_mj);
        toolsList.add(bean);
         bean = new IndexNavigationBean("添加地址", R.mipmap.mb_aadre);
        toolsList.add(bean);


        bean = new IndexNavigationBean("客服帮助", R.mipmap.mb_kfh);
        toolsList.add(bean);
        bean = new IndexNavigationBean("账号安全", R.mipmap.mb_as);
        toolsList.add(bean);


    }

    void getUserInfor(final Context context) {
        MBproductAPI.getMbUserInfor(context, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {



            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {

                // data can be null, in which case nothing is updated and the views keep what they
                // showed before.
                Map<String, String> map = mapLzyResponse.data;

                if (map != null) {
                    String name = map.get("nickname");
                    // Each value replaces its view only when it is non-null and non-empty, so a
                    // missing key leaves the earlier text or image in place, which on a refresh
                    // keeps the last shown value.
                    if (name != null && !name.equals("")) {
                        username.setText(name);

                    }
                    String icon = map.get("availableMg");
                    if (icon != null && !icon.equals("")) {
                        mbnum.setText(icon);
                    }
                    String picurl = map.get("img");
                    if (picurl != null && !picurl.equals("")) {
                        ImageLoader.getInstance().displayImage(picurl, useicon, DisplayImageOptionsUtil.getDisplayRouImageOptions());

                    }

                    String passType = map.get("passType");
                    // passType is stored without the empty check the other keys get, so a response
                    // lacking it passes null to putString.
                    SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.MB_PASSTYPE, passType);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });


    }

    /**
     * type picks which of the four tabs is drawn highlighted and which one ignores taps: 1 index,
     * 2 order, 3 cart, 4 store. With type 4, mbStore gets mbstore_red, a tap on storelayout does
     * nothing and a tap on cartlayout opens MbShopCartActivity. Any other value highlights no tab
     * and lets every tab start its activity. The listeners replace any set earlier, and context
     * only serves as the Intent source.
     */
    void onBottomClick(final int type, final Context context) {
        if (type == 1) {
            mbIndex.setImageResource(R.mipmap.mbindex_red);
            mbIndexText.setTextColor(getResources().getColor(R.color.button_onclick));

        } else if (type == 2) {
            mbOrder.setImageResource(R.mipmap.mborder_red);
            mbOrderText.setTextColor(getResources().getColor(R.color.button_onclick));
        } else if (type == 3) {
            mbCart.setImageResource(R.mipmap.mbcart_red);
            mbCartText.setTextColor(getResources().getColor(R.color.button_onclick));
        } else if (type == 4) {
            mbStore.setImageResource(R.mipmap.mbstore_red);
            mbStoreText.setTextColor(getResources().getColor(R.color.button_onclick));
        }
        indexlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 1) {
                    Intent intent = new Intent(context, MbMallIndexActivity.class);
                    startActivity(intent);
                }

            }
        });

        orderlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 2) {
                    Intent intent = new Intent(context, MbCatogeryActivity.class);
                    startActivity(intent);

                }
            }
        });

        cartlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 3) {
                    Intent intent = new Intent(context, MbShopCartActivity.class);
                    startActivity(intent);

                }
            }
        });

        storelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 4) {
                    // Reached only when type is not 4; this activity passes 4, so from here a tap
                    // on the store tab never starts a second copy of it.
                    Intent intent = new Intent(context, MbMmInforActivity.class);
                    startActivity(intent);

                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so getUserInfor can start here and its result go straight into
     * the views; events with isFresh false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbEven(UpdateMbCountEven updateMbCountEven) {
            if(updateMbCountEven.isFresh()){
                getUserInfor(MbMmInforActivity.this);
            }
    }
}
