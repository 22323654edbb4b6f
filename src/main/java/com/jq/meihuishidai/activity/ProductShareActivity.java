/*
 * Shows one product's share screen, where the user shares or saves the product as copy text or as
 * a composed poster. initView reads the ProductBean from the intent and starts a request chain.
 * getConvertUrl's success calls getData, whose success passes the item list and tkl string to
 * setViewData, which fills the price, title, coupon and QR views and rebuilds picUrls. Index 0 of
 * picUrls is an empty poster slot, so picAdapter's chosen position decides whether saving renders
 * shareView to a bitmap or saves an image URL. sharetype tracks whether the text or picture panel
 * is shown.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.GridViewViewPicAdapter;
import com.jq.meihuishidai.adapter.ShareAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.AppBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.ShareProductBean;
import com.jq.meihuishidai.bean.ShareProductReturnBean;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.BarCodeUtils;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SaveImageUtils;
import com.jq.meihuishidai.util.ShareManager;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ProductShareActivity extends BaseActivity {
    @Bind(R.id.reward)
    TextView reward;
    @Bind(R.id.close)
    ImageView pdclose;
    @Bind(R.id.savePic)
    Button savePic;
    @Bind(R.id.recommandreason)
    TextView recommandreason;
    @Bind(R.id.copyintroduction)
    TextView copyintroduction;
    @Bind(R.id.weixin_friend_layout)
    LinearLayout weixin_friend_layout;
    @Bind(R.id.weixin_circle_layout)
    LinearLayout weixin_circle_layout;
    @Bind(R.id.qq_friend_layout)
    LinearLayout qq_friend_layout;
    @Bind(R.id.qq_zone_layout)
    LinearLayout qq_zone_layout;
    @Bind(R.id.gv_pics)
    HorizontalListView gv_pics;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.price_after_upoun)
    TextView price_after_upoun;
    @Bind(R.id.tkl)
    TextView tkltext;
    @Bind(R.id.sharepicdes)
    TextView sharepicdes;
    @Bind(R.id.sharetextdes)
    TextView sharetextdes;
    @Bind(R.id.sharepicLayout)
    RelativeLayout sharepicLayout;
    @Bind(R.id.shareTextLayout)
    RelativeLayout shareTextLayout;
    @Bind(R.id.shareView)
    LinearLayout shareView;
    @Bind(R.id.sharePic)
    Button sharePic;
    @Bind(R.id.choosepic)
    ImageView choosepic;
    @Bind(R.id.share_after_price)
    TextView share_after_price;
    @Bind(R.id.share_coupon)
    TextView share_coupon;
    @Bind(R.id.share_price)
    TextView share_price;
    @Bind(R.id.share_title3)
    TextView share_title3;
    @Bind(R.id.share_title2)
    TextView share_title2;
    @Bind(R.id.share_title1)
    TextView share_title1;
    @Bind(R.id.share_isTamall)
    TextView share_isTamall;
    @Bind(R.id.barcode)
    ImageView barcode;
    @Bind(R.id.rootshareLayout)
    LinearLayout rootshareLayout;
    @Bind(R.id.choosetop)
    TextView choosetop;
    @Bind(R.id.bottomview)
    LinearLayout bottomview;
    @Bind(R.id.picbottomshare)
    LinearLayout picbottomshare;
    @Bind(R.id.sharetexttop)
    LinearLayout sharetexttop;
    /**
     * Adapter for gv_pics over picUrls. Its chosen position, where 0 means the poster, is what the
     * save button reads.
     */
    GridViewViewPicAdapter picAdapter;
    ProductBean product;
    /**
     * Backing list for picAdapter, filled in setViewData. Once filled, index 0 is an empty string
     * for the poster slot and the rest are image URLs, so list indexes match adapter positions.
     */
    List<String> picUrls = new ArrayList<>();
    List<String> choosePics = new ArrayList<>();
    /**
     * Converted link from getConvertUrl; it is passed on to getData as the url argument.
     */
    String conUrl = "";
    /**
     * Starts as the product name and is replaced by the item title from the share response in
     * setViewData.
     */
    String title = "";
    String productUrl = "";
    /**
     * Only initvisible and the two toggle cases in onClick change it. The toggles compare against
     * it to skip restyling when the chosen mode is already shown.
     */
    int sharetype = 1;//1:文本分享，2：图片分享

    @Override
    protected int getContentViewResId() {
        return R.layout.product_share_activity_layout;
    }

    /**
     * Sets up the status bar, product fields, picture strip and listeners, then starts the network
     * chain that fills the rest of the screen.
     */
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(ProductShareActivity.this, true,R.color.white);
        // The intent must carry a ProductBean under "product"; the next line dereferences it
        // without a check.
        product = (ProductBean) getIntent().getSerializableExtra("product");
        title = product.getProduct_name();
        // The reward estimate is set only when the product has a reward; otherwise the layout's
        // own text stays.
        if (product.getReward() != null) {
            reward.setText("奖励收益预估：¥" + product.getReward());
        }
        // picUrls is still empty here. setViewData fills it later and calls notifyDataSetChanged,
        // so the strip starts blank.
        picAdapter = new GridViewViewPicAdapter(picUrls, this, true, this);
        gv_pics.setAdapter(picAdapter);
        // Must run after product is set, because its callback reads product to build the getData
        // request.
        getConvertUrl(this, product.getProduct_taobao_id());
        weixin_friend_layout.setOnClickListener(this);
        weixin_circle_layout.setOnClickListener(this);
        qq_friend_layout.setOnClickListener(this);
        qq_zone_layout.setOnClickListener(this);
        savePic.setOnClickListener(this);
        copyintroduction.setOnClickListener(this);
        sharepicdes.setOnClickListener(this);
        sharetextdes.setOnClickListener(this);
        pdclose.setOnClickListener(this);
        // Starts in text-sharing mode with the text panel visible.
        initvisible();
        sharePic.setOnClickListener(this);
        // Runs when the adapter reports a check or click at a position. It mirrors the item-click
        // handler below but does not change the adapter's chosen position.
        picAdapter.setCheckOrOnClickListener(new GridViewViewPicAdapter.CheckOrOnClickListener() {
            @Override
            public void checkorClick(int position) {
                picAdapter.notifyDataSetChanged();
                String picUrl = picUrls.get(position);
                // Position 0 is the empty poster slot, so the preview loads the first real image
                // at index 1 and reveals bottomview. Any other position hides bottomview and
                // previews that image directly.
                if (position == 0) {
                    picUrl = picUrls.get(1);
                    bottomview.setVisibility(View.VISIBLE);
                    // The isFinishing check keeps Glide from starting a load for an activity that
                    // is closing.
                    if(!isFinishing()) Glide.with(ProductShareActivity.this).load(picUrl).placeholder(R.mipmap.allmorentu).into(choosepic);
                } else {
                    bottomview.setVisibility(View.GONE);
                    if(!isFinishing()) Glide.with(ProductShareActivity.this).load(picUrl).placeholder(R.mipmap.allmorentu).into(choosepic);
                }
            }
        });
        gv_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is recorded first, so savePic later knows whether to save the poster
                // (0) or the URL at this index.
                picAdapter.setChoosePositon(position);
                picAdapter.notifyDataSetChanged();
                String picUrl = picUrls.get(position);
                if (position == 0) {
                    picUrl = picUrls.get(1);
                    bottomview.setVisibility(View.VISIBLE);

                    if(!isFinishing()) Glide.with(ProductShareActivity.this).load(picUrl).placeholder(R.mipmap.allmorentu).into(choosepic);
                } else {
                    bottomview.setVisibility(View.GONE);
                    if(!isFinishing()) Glide.with(ProductShareActivity.this).load(picUrl).placeholder(R.mipmap.allmorentu).into(choosepic);
                }
            }
        });
        shareView.setOnClickListener(this);
    }

    /**
     * Encodes content as a QR bitmap and shows it in barcode. When the utility returns null, the
     * previous image stays.
     */
    void barcodeTest(String content) {
        Bitmap bitmap = BarCodeUtils.createQRCodeBitmap(content, 70, 70, "UTF-8", "L", "0", Color.BLACK, Color.WHITE);
        if (bitmap != null) {
            barcode.setImageBitmap(bitmap);
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Resets the mode toggle to text sharing: text tab highlighted, picture panel hidden,
     * sharetype 1.
     */
    void initvisible() {
        sharetextdes.setBackgroundResource(R.drawable.buttontype_halfeft);
        sharetextdes.setTextColor(getResources().getColor(R.color.white));
        sharepicdes.setBackgroundResource(R.drawable.buttontype7left);
        sharepicdes.setTextColor(getResources().getColor(R.color.button_onclick));
        sharepicLayout.setVisibility(View.GONE);
        shareTextLayout.setVisibility(View.VISIBLE);
        sharetype = 1;
    }

    /**
     * Single handler for all views registered with this in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.savePic://保存图片
                // Position 0 renders the current shareView to a bitmap and writes it as a poster
                // file. Any other position saves the remote image at that index of picUrls; for
                // example, choice 2 saves picUrls.get(2), the second real image.
                if (picAdapter.getChoosePositon() == 0) {
                   Bitmap bitmap= ImageUtils.loadBitmapFromView(shareView);
                    savePoster(bitmap);
                } else {
                    String url = picUrls.get(picAdapter.getChoosePositon());
                    SaveImageUtils.save(this, url);
                }
                break;
            case R.id.weixin_friend_layout:
                // getCopyText also records the text in App before it is shared.
                String copyText = getCopyText();
                new ShareManager(this).shareText(0, copyText, "", "wchat");
                break;
            case R.id.weixin_circle_layout:
                // Text is not shared to moments from here. The toast asks for a picture, which
                // goes through sharePic and bottomMenu.
                Toast.makeText(this, "请选择图片进行分享！", Toast.LENGTH_LONG).show();
                break;
            case R.id.qq_friend_layout:
                ShareManager shareManager = new ShareManager(this);
                String copyText1 = getCopyText();
                shareManager.shareText(0, copyText1, "", "qq");
                break;
            case R.id.qq_zone_layout:
                ShareManager shareManager1 = new ShareManager(this);
                String copyText2 = getCopyText();
                shareManager1.shareText(1, copyText2, "", "qq_zone");
                break;
            case R.id.shareView:
                showCustomizeDialog();
                break;
            case R.id.sharetextdes:
                // The restyling runs only when switching from the other mode, so repeated taps
                // change nothing visible. sharetype is set either way.
                if (sharetype != 1) {
                    sharetextdes.setBackgroundResource(R.drawable.buttontype_halfeft);
                    sharetextdes.setTextColor(getResources().getColor(R.color.white));
                    sharepicdes.setBackgroundResource(R.drawable.buttontype7left);
                    sharepicdes.setTextColor(getResources().getColor(R.color.button_onclick));
                    sharepicLayout.setVisibility(View.GONE);
                    shareTextLayout.setVisibility(View.VISIBLE);
                }
                sharetype = 1;
                break;
            case R.id.sharepicdes:
                if (sharetype != 2) {
                    sharetextdes.setBackgroundResource(R.drawable.buttontype7half);
                    sharetextdes.setTextColor(getResources().getColor(R.color.button_onclick));
                    sharepicdes.setBackgroundResource(R.drawable.buttontype_little1half);
                    sharepicdes.setTextColor(getResources().getColor(R.color.white));
                    shareTextLayout.setVisibility(View.GONE);
                    sharepicLayout.setVisibility(View.VISIBLE);
                }
                sharetype = 2;
                break;
            case R.id.sharePic://图片分享按钮
                // Captures shareView as it looks now, so the bitmap reflects the image and texts
                // last loaded into it.
                Bitmap bitmap = ImageUtils.loadBitmapFromView(shareView);
                bottomMenu(bitmap);
                break;
            case R.id.copyintroduction:
                String copyText3 = getCopyText();
                // Copies the same text the share buttons send. The clip label is only a
                // description.
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("copy from demo", copyText3);
                mClipboardManager.setPrimaryClip(clipData);
                Toast.makeText(ProductShareActivity.this, "复制成功!", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the share text from what the views currently show, not from product, so it reflects
     * the values setViewData wrote. Example: reason X, price 99.0, after-coupon 89.0 and tkl T
     * give X, then 【原价】99.0元, then 【券后价】89.0元, a dashed line and T, each on its own line.
     */
    String getCopyText() {
        String copytext = recommandreason.getText().toString()
                + "\n【原价】" + price.getText().toString() + "元"
                + "\n【券后价】" + price_after_upoun.getText().toString() + "元"
                + "\n-----------------\n"
                + tkltext.getText().toString();
        // Every call stores the text and sets the copy flag on the App instance, so code reading
        // App sees the latest text.
        App.getInstance().setCopy(true);
        App.getInstance().setCopytext(copytext);
        return copytext;
    }

    /**
     * Fetches share details for the item. On success it passes the response's item list and tkl
     * string to setViewData; on error it only logs the message after the base callback.
     */
    void getData(Object context, String itemId, String url, String logo, String text) {
        ProductAPI.getShareProduct(context, itemId, url, logo, text, new DialogCallback<LzyResponse<ShareProductReturnBean>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.d("Test", "分享内容有误" + e.getMessage());
            }

            @Override
            public void onSuccess(LzyResponse<ShareProductReturnBean> lzyResponse, Call call, Response response) {
                ShareProductReturnBean sprbean = lzyResponse.data;
                String tklString = sprbean.getTklNew();
                List<ShareProductBean> spbean = sprbean.getItemInfoList();
                setViewData(spbean, tklString);
            }
        });
    }

    /**
     * Does nothing when the item list is null or empty, leaving the views as laid out. Otherwise
     * it takes the picture and title from the first item, and the prices, tmall flag and name from
     * product.
     */
    void setViewData(List<ShareProductBean> spbean, String tklString) {
        if (spbean != null && spbean.size() > 0) {
            ShareProductBean bean = spbean.get(0);
            List<String> pics = bean.getSmall_images();
            String picUrl = "";
            // Preview picture order of preference: the first small image from the response, then
            // the product's own picture, else an empty string.
            if (pics != null && pics.size() > 0) {
                picUrl = pics.get(0);
            } else if (product.getPic() != null && !product.getPic().equals("")) {
                picUrl = product.getPic();
            }
            if(!isFinishing()) Glide.with(this).load(picUrl).placeholder(R.mipmap.allmorentu).into(choosepic);
            title = bean.getTitle();
            price.setText(product.getPrice() + "");
            price_after_upoun.setText(product.getPrice_after_coupons() + "");
            tkltext.setText(tklString);
            recommandreason.setText(title);
            // Only an is_tmall value of exactly 1 picks the Tmall label; null or any other value
            // falls to Taobao.
            Integer tamall = product.getIs_tmall();
            if (tamall != null && tamall == 1) {
                share_isTamall.setBackgroundResource(R.drawable.button_tamall);
                share_isTamall.setText("天猫");
            } else {
                share_isTamall.setBackgroundResource(R.drawable.button_tabao);
                share_isTamall.setText("淘宝");
            }
            String titleString = product.getProduct_name();
            if (titleString != null && !titleString.equals("")) {
                // share_title1 gets the whole name; the split below only feeds the overflow lines.
                share_title1.setText(titleString);
                share_title1.getViewTreeObserver();
                // Example: a 20-character name sets share_title2 to characters 6 to 19 (14 chars).
                // Since 14 exceeds 10, share_title3 gets characters 16 to 19. A 12-character name
                // gives share_title2 six characters and hides share_title3. A name of 6 or fewer
                // characters hides both.
                if (titleString.length() > 6) {
                    String firstString = titleString.substring(0, 6);
                    String secondString = titleString.substring(firstString.length());
                    share_title2.setText(secondString);
                    if (secondString.length() > 10) {
                        String temp = secondString.substring(0, 10);
                        String thirdString = secondString.substring(temp.length());
                        share_title3.setText(thirdString);
                    } else {
                        share_title3.setVisibility(View.GONE);
                    }
                } else {
                    share_title2.setVisibility(View.GONE);
                    share_title3.setVisibility(View.GONE);
                }
            } else {
                share_title1.setText("");
                share_title2.setVisibility(View.GONE);
                share_title3.setVisibility(View.GONE);
            }
            // This local price shadows the price field within the block. It holds the product's
            // Double price, and 0 is shown when it is null.
            Double price = product.getPrice();
            if (price != null) {
                share_price.setText("原价：" + price);
            } else {
                share_price.setText("原价：0");
            }
            Double s = 0.0;
            if (product.getPrice_coupons() != null) {
                s = product.getPrice_coupons();
            }
            // The coupon amount is cut to whole yuan. For example, 5.9 shows 券5元, while 0.5
            // becomes 0 and hides the label.
            double c = s;
            int coupons = (int) c;
            if (coupons > 0) {
                share_coupon.setText("券" + coupons + "元");
                share_coupon.setVisibility(View.VISIBLE);
            } else {
                share_coupon.setText("券0元");
                share_coupon.setVisibility(View.GONE);
            }

            Double price_after = product.getPrice_after_coupons();
            if (price_after != null) {
                share_after_price.setText(String.valueOf(price_after));
            } else {
                share_after_price.setText("0");
            }
            // The QR link is built from the product's taobao id, not from the response item.
            setQrCodePic(product.getProduct_taobao_id());
            picAdapter.setProduct(product);
            // picUrls is rebuilt from the filtered URLs, or else from the product's own picture. The
            // empty poster slot is always re-added at index 0.
            List<String> newList = addHttp(pics);
            if (newList != null && newList.size() > 0) {
                picUrls.clear();
                picUrls.add("");
                picUrls.addAll(newList);
                picAdapter.notifyDataSetChanged();
            } else if (product.getPic() != null && !product.getPic().equals("")) {
                List<String> fallbackList = new ArrayList<>();
                fallbackList.add(product.getPic());
                picUrls.clear();
                picUrls.add("");
                picUrls.addAll(fallbackList);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Normalises and filters image URLs. A value without an http prefix gets http: put in front,
     * so a protocol-relative address becomes a full one. A null or empty input gives an empty
     * list, which makes setViewData fall back to the product's picture.
     */
    List<String> addHttp(List<String> pics) {
        List<String> newList = new ArrayList<>();
        if (pics != null && pics.size() > 0) {
            for (String s : pics) {
                if (!s.startsWith("http")) {
                    s = "http:" + s;
                }
                // Only names ending in .jpg, .png or .gif, all lower or all upper case, are kept.
                // Other endings such as .jpeg or mixed case are dropped, and kept URLs stay in
                // input order.
                if (s != null && !s.equals("") && (s.endsWith(".jpg") || s.endsWith(".png") || s.endsWith(".PNG") || s.endsWith(".JPG") || s.endsWith(".gif") || s.endsWith(".GIF"))) {
                    newList.add(s);
                }
            }
        }
        return newList;
    }

    /**
     * First request of the chain. On success it stores the converted link in conUrl and requests
     * the share data with the product's id, name and picture. On error it only runs the base
     * callback, so nothing further loads.
     */
    void getConvertUrl(Context context, String taobaoId) {
        ProductAPI.getConvertUrl(context, null, taobaoId, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                conUrl = lzyResponse.data;
                String itemId = product.getProduct_taobao_id();
                String text = product.getProduct_name();
                String logo = product.getPic();
                getData(ProductShareActivity.this, itemId, conUrl, logo, text);
            }
        });
    }


    /**
     * Takes the uid from the logged-in user, falling back to the stored chat id. It takes the base
     * link from the stored share link, falling back to a fixed default. Example: base B, item 123
     * and uid u9 are encoded as B?itemId=123&uid=u9.
     */
    void setQrCodePic(String itemId) {
        String uid = "";
        UserBean user = App.getInstance().getUser_2();
        if (user != null && user.uid != null) {
            uid = user.uid;
        } else {
            uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.CHAT_ID);
        }
        String share_url = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.SHAR_PRODUCT_LINK);
        if (share_url != null && !share_url.equals("")) {
            String url = share_url + "?itemId=" + itemId + "&uid=" + uid;
            barcodeTest(url);
        } else {
            String url = "http://shop.example/webapp/share?itemId=" + itemId + "&uid=" + uid;
            barcodeTest(url);
        }
    }

    /**
     * Sends the listed product fields to the QR-code endpoint. On success it reads qrCodeUrl from
     * the returned map and prefixes http: when the value lacks it.
     */
    void getQrCode(Object context, String itemId, String imgURL, String title, String qrContent, String price, String couponAmount,
                   String zkFinalPrice, String sales, boolean tmall, boolean pinkage) {
        ProductAPI.getProductQrCode(context, itemId, imgURL, title, qrContent, price, couponAmount, zkFinalPrice, sales, tmall, pinkage,
                new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, String>> lzyResponse, Call call, Response response) {
                Map<String, String> map = lzyResponse.data;
                String url = map.get("qrCodeUrl");
                if (!url.startsWith("http")) {
                    url = "http:" + url;
                }
            }
        });
    }

    /**
     * Shows a bottom sheet with a three-column grid of the targets from setData. Tapping one
     * shares the given bitmap and closes the sheet.
     */
    void bottomMenu(Bitmap bitmap) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        dialog.setContentView(view);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        List<AppBean> appBeans = setData();
        ShareAdapter shareAdapter = new ShareAdapter(appBeans, this);
        recyclerView.setAdapter(shareAdapter);
        dialog.show();
        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ShareManager shareManager = new ShareManager(ProductShareActivity.this);
                // Positions follow setData's order. Position 0 (friend) and position 1 (moments)
                // both go to wchat, with first argument 0 and 1; position 2 goes to qq. Reordering
                // setData without changing this would send to the wrong target, and any other
                // position only dismisses.
                if (position == 0) {
                    shareManager.setShareImageFromBitmap(0, bitmap, "", "wchat");
                } else if (position == 1) {
                    shareManager.setShareImageFromBitmap(1, bitmap, "", "wchat");
                } else if (position == 2) {
                    shareManager.setShareImageFromBitmap(0, bitmap, "", "qq");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * The order here defines the click positions handled in bottomMenu.
     */
    List<AppBean> setData() {
        List<AppBean> beans = new ArrayList<>();
        AppBean appBean = new AppBean(R.mipmap.weixinshare, "好友");
        beans.add(appBean);
        AppBean appBean1 = new AppBean(R.mipmap.friendcircle, "朋友圈");
        beans.add(appBean1);
        AppBean appBean2 = new AppBean(R.mipmap.qqshare, "QQ");
        beans.add(appBean2);
        return beans;
    }

    /**
     * Full-screen preview of the poster. It snapshots shareView, sizes the image to the screen
     * width and offers a save icon that writes that same bitmap. The root background turns black
     * while the dialog is open.
     */
    private void showCustomizeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.imageviewdialog, null);
        final Dialog customizeDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        final   ImageView imageView= (ImageView) dialogView.findViewById(R.id.viewpic);
        ImageView savePic=(ImageView) dialogView.findViewById(R.id.savePic);
        final   Bitmap bitmap= ImageUtils.loadBitmapFromView(shareView);
        setImagewSizeAll(imageView);
        imageView.setImageBitmap(bitmap);
        savePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePoster(bitmap);
            }
        });
        // On dismissal the background goes back to white and the snapshot is recycled, so that
        // bitmap is unusable after closing. Each open takes a fresh snapshot.
        customizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rootshareLayout.setBackgroundColor(getResources().getColor(R.color.white));
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
        // A tap on the dialog content outside the save icon closes it.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        customizeDialog.setContentView(dialogView);
        rootshareLayout.setBackgroundColor(getResources().getColor(R.color.black));
        customizeDialog.show();

    }
   /**
    * Makes the preview image as wide as the screen, with the height following the bitmap through
    * wrap content.
    */
   void setImagewSizeAll(ImageView testImage) {
        //得到屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        //调整图片大小
        ViewGroup.LayoutParams lp = testImage.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//图片高度根据实际情况设置
        testImage.setLayoutParams(lp);
        testImage.setMaxWidth(screenWidth);//限制ImageView 宽不超过屏幕
        // The height limit is five screen widths; on a 1080-pixel-wide screen that is 5400 pixels.
        testImage.setMaxHeight((int)((screenWidth*5)));
    }

    /**
     * Writes the bitmap into the DCIM/Camera folder on external storage. The file is named by the
     * current millisecond count, so saves made at different moments get different names.
     */
    void savePoster(Bitmap bitmap) {
        String galleryPath = Environment.getExternalStorageDirectory().getPath() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        ImageUtils.savePhotoToSDCard(this, bitmap, galleryPath, System.currentTimeMillis() + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Pauses Glide requests on the application context after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(this.getApplicationContext()).pauseRequests();
    }
}
