/*
 * Renders a list of shareable product posts, each with an avatar, author name, time, description,
 * a purchase-code line and an image grid, and wires four buttons per row: copy, save images, buy
 * and share. The copy, buy and share buttons go through gotoGetisLogin, which checks the app
 * token, then the Alibc login session, then a server-side authorization check, before running
 * toCopy, tobuy or toShare. If authorization is missing, a dialog sends the user to
 * TaobaoAuthuActivity. Saving downloads each image through Glide's cache on a background thread,
 * copies it into the camera folder and asks the media scanner to index it.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.ProductDetailActivity;
import com.jq.meihuishidai.activity.TaobaoAuthuActivity;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.AppBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.ShareFriendsGoodsBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SaveImageUtils;
import com.jq.meihuishidai.util.SharUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.widget.MyGridView;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * BaseAdapter over a caller-owned list; the list is read directly, so the caller must call
 * notifyDataSetChanged after changing it.
 */
public class ShareThingsAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<ShareFriendsGoodsBean> list;
    /**
     * Needed for inflating the authorization dialog and passed on to the image-grid adapter and
     * share menu.
     */
    Activity activity;

    int type = 1;// 1显示分享赚和购买，2、3隐藏商品文案和购买，显示一键分享
    /**
     * Increases on every save call so that files saved in the same millisecond still get distinct
     * names.
     */
    private int saveIndex = 0;
    /**
     * Receives the row position when a copy action passes all login checks; if it is null, copying
     * does nothing.
     */
    private getTKLListener tklListener;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShareThingsAdapter(List<ShareFriendsGoodsBean> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the bean's hashCode, so the id depends on how ShareFriendsGoodsBean defines
        // equality and hashing.
        return list.get(i).hashCode();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        // Standard holder pattern: a new row is inflated only when no recycled view is given, and
        // its child views are cached in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.send_to_friends_circle_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.littlepic = view.findViewById(R.id.littlepic);
            viewHolder.product_name = view.findViewById(R.id.product_name);
            viewHolder.myGridView = view.findViewById(R.id.gv_pics);
            viewHolder.savepic = view.findViewById(R.id.savepic);
            viewHolder.copytext = view.findViewById(R.id.copytext);
            viewHolder.recommandreason = view.findViewById(R.id.recommandreason);
            viewHolder.sharetoreward = view.findViewById(R.id.sharetoreward);
            viewHolder.tobuy = view.findViewById(R.id.tobuy);
            viewHolder.productUrl = view.findViewById(R.id.producturl);
            viewHolder.shopName = view.findViewById(R.id.shopname);
            viewHolder.createtime = view.findViewById(R.id.createtime);

            viewHolder.viewtextlayout = view.findViewById(R.id.viewtextlayout);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ShareFriendsGoodsBean bean = list.get(i);
        //头像
        String pic = bean.getUser_img();
        // A recycled row may still have a pending load for an earlier item, so it is cancelled and
        // the image cleared when this item has no avatar.
        if (pic != null && !pic.equals("")) {
            ImageLoader.getInstance().displayImage(pic, viewHolder.littlepic, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.littlepic);
            viewHolder.littlepic.setImageDrawable(null);
        }
        //时间
        viewHolder.createtime.setText(bean.getCreate_time());
        viewHolder.recommandreason.setText(bean.getProduct_name());

        String shopname = bean.getUser_nickname();
        if (shopname != null && !shopname.equals("")) {
            viewHolder.shopName.setText(shopname);
        } else {
            viewHolder.shopName.setText("小编精选");
        }

        String tklText = bean.getTklText();
        if (tklText != null && !tklText.equals("")) {
            // The purchase code is wrapped in square brackets inside a fixed promotional sentence;
            // without a code, a placeholder word is shown in the brackets instead.
            viewHolder.productUrl.setText("长按复制本文，打开【手机APP】https://tbk.plus/?t=[" + tklText + "]立即购买");
        } else {
            viewHolder.productUrl.setText("长按复制本文，打开【手机APP】https://tbk.plus/?t=[淘口令]立即购买");
        }

        // Modes 2 and 3 hide the text block and buy button and restyle the share button; any type
        // other than 1, 2 or 3 leaves a recycled row's previous styling unchanged.
        if (type == 2 || type == 3) {  //隐藏商品文案和购买，显示一键分享
            viewHolder.viewtextlayout.setVisibility(View.GONE);
            viewHolder.tobuy.setVisibility(View.GONE);
            viewHolder.sharetoreward.setText("一键分享");
            viewHolder.sharetoreward.setBackgroundResource(R.drawable.button_send_tofriendx);
            viewHolder.sharetoreward.setTextColor(context.getResources().getColor(R.color.button_onclick));
            Typeface font2 = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
            viewHolder.sharetoreward.setTypeface(font2);
        } else if (type == 1) {
            viewHolder.viewtextlayout.setVisibility(View.VISIBLE);
            viewHolder.tobuy.setVisibility(View.VISIBLE);
            //分享赚
            String reward = bean.getReward();
            // A missing reward is shown as 0, so the button reads as a share reward of ¥0 rather
            // than showing "null".
            if (reward == null || reward.equals("")) {
                reward = "0";
            }
            viewHolder.sharetoreward.setText("分享赚¥" + reward);
            viewHolder.sharetoreward.setBackgroundResource(R.drawable.button_send_tofriend);
            viewHolder.sharetoreward.setTextColor(context.getResources().getColor(R.color.white));
            Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            viewHolder.sharetoreward.setTypeface(font);
        }
        // The guide content holds HTML markup and is rendered as styled text rather than shown as
        // raw tags.
        viewHolder.product_name.setText(Html.fromHtml(bean.getGuid_content()));
        //图集
        String picStrs = bean.getMulti_image();
        final List<String> piclist = new ArrayList<>();
        // multi_image is a comma-separated string. For example, "a.jpg,b.webp" yields
        // "http:a.jpg", which is kept, while "http:b.webp" is dropped because only jpg, png and
        // gif suffixes in all-lower or all-upper case pass.
        if (picStrs != null && !picStrs.equals("")) {
            String[] splitPic = picStrs.split(",");
            for (int j = 0; j < splitPic.length; j++) {
                String s = splitPic[j];
                // Entries without an http prefix, such as protocol-relative addresses, get "http:"
                // prepended before the suffix check.
                if (s != null && !s.equals("") && !s.startsWith("http")) {
                    s = "http:" + s;
                }
                if (s != null && !s.equals("") && (s.endsWith(".jpg") || s.endsWith(".png") || s.endsWith(".PNG") || s.endsWith(".JPG") || s.endsWith(".gif") || s.endsWith(".GIF"))) {
                    piclist.add(s);
                }
            }
        }
        // A new grid adapter is built on every getView call, so recycled rows always show the
        // current item's images.
        GridViewViewPicAdapter3 picAdapter = new GridViewViewPicAdapter3(piclist, context, false, activity);
        viewHolder.myGridView.setAdapter(picAdapter);

        //复制
        viewHolder.copytext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row position is passed so that the copy listener knows which item's purchase
                // code to copy.
                gotoGetisLogin(3, context, activity, bean, null, i);
            }
        });
        //保存
        viewHolder.savepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each image is saved on its own background thread, so the files can finish in any
                // order, and each successful copy shows its own toast.
                if (piclist != null && piclist.size() > 0) {
                    for (int k = 0; k < piclist.size(); k++) {
                        save(context, piclist.get(k));
                    }
                }
            }
        });
        //购买
        viewHolder.tobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buy action needs no image list or position; tobuy reads only the bean.
                gotoGetisLogin(2, context, activity, bean, null, 0);
            }
        });

        //分享赚
        viewHolder.sharetoreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share receives the filtered image list; toShare uses only its first entry.
                gotoGetisLogin(1, context, activity, bean, piclist, 0);
            }
        });

        return view;
    }

    /**
     * Shows a three-column bottom sheet of share targets. piclist must hold at least one entry,
     * because only its first image is shared.
     */
    void bottomMenu(List<String> piclist) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.bottom_dialog, null);
        dialog.setContentView(view);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        List<AppBean> appBeans = setData();
        ShareAdapter shareAdapter = new ShareAdapter(appBeans, context);
        recyclerView.setAdapter(shareAdapter);
        dialog.show();
        final List<String> picList = new ArrayList<>();
        picList.add(piclist.get(0));
        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions match the order built in setData: 0 friend, 1 moments, 2 QQ. The int
                // and channel arguments select the SharUtil target.
                if (position == 0) {//微信好友
                    SharUtil.share(0, "", "wchat", picList, context);
                } else if (position == 1) {//微信朋友圈
                    SharUtil.share(1, "", "wchat", picList, context);
                } else if (position == 2) {//QQ
                    SharUtil.share(0, "", "qq", picList, context);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the three share targets, icon and label, in the order bottomMenu's click positions
     * depend on.
     */
    List<AppBean> setData() {
        List<AppBean> appBeans = new ArrayList<>();
        AppBean appBean = new AppBean(R.mipmap.weixinshare, "好友");
        appBeans.add(appBean);
        AppBean appBean1 = new AppBean(R.mipmap.friendcircle, "朋友圈");
        appBeans.add(appBean1);
        AppBean appBean2 = new AppBean(R.mipmap.qqshare, "QQ");
        appBeans.add(appBean2);
        return appBeans;
    }


    /**
     * Blocks until Glide has downloaded the original-size image, so it must run off the main
     * thread. It returns null when the download is interrupted or fails.
     */
    private File getImageFile(String imgUrl, Context context) {
        FutureTarget<File> future = Glide.with(context)
                .load(imgUrl)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        File cacheFile = null;
        try {
            cacheFile = future.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    /**
     * Same blocking download as getImageFile, but it returns the cached file's absolute path, or
     * null on failure, which save uses to skip copying.
     */
    private String getImagePath(String imgUrl, Context context) {
        FutureTarget<File> future = Glide.with(context)
                .load(imgUrl)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        String path = null;
        try {
            File cacheFile = future.get();
            path = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Streams the file at oldPath to newPath in chunks, closing the output before the input in
     * nested finally blocks so both are closed even if one close throws.
     */
    public void copyFile(String oldPath, String newPath) {
        int bytesum = 0;
        int byteread = 0;
        try {
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        // bytesum accumulates the total bytes copied; for a 3000-byte file it
                        // reads 1444, 2888, then 3000 over three reads.
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    try {
                        if (fs != null) {
                            fs.close();
                        }
                    } finally {
                        inStream.close();
                    }
                }
            }
            // copyFile runs on save's worker thread, so the toast is posted to the main looper;
            // Toast cannot be shown from a thread without a Looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "保存成功！", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Saves one image URL into the public DCIM/Camera folder. The path is built on the calling
     * thread, and the download, copy and media scan run on a new thread.
     */
    private void save(final Context context, final String mImageUrl) {
        String filetype = ".png";
        // Only a lowercase ".gif" suffix keeps the gif extension; every other image, including
        // ".GIF", is written with a ".png" name.
        if (mImageUrl.endsWith(".gif")) {
            filetype = ".gif";
        }
        String galleryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // The name is the current time plus the save counter, for example 1700_0.png and then
        // 1700_1.png for two saves in the same millisecond.
        final String finalImagePath = galleryPath.toString() + "/" + System.currentTimeMillis() + "_" + (saveIndex++) + filetype;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(finalImagePath);
                // Creates the Camera directory on first use so that opening the output stream does
                // not fail.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                String path = getImagePath(mImageUrl, context);
                // A failed download ends the thread silently, with no file, toast or scan.
                if (path == null) {
                    return;
                }
                copyFile(path, finalImagePath);
                System.out.println("保存地址；" + finalImagePath);

                // Broadcasts the new file to the media scanner so that gallery apps list it
                // without a rescan.
                Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                intentBroadcast.setData(contentUri);
                context.sendBroadcast(intentBroadcast);

            }
        }).start();
    }

    /**
     * Caches one row's child views; fields are filled once per inflated row in getView.
     */
    class ViewHolder {
        ImageView littlepic;
        TextView product_name;
        MyGridView myGridView;
        Button savepic, copytext;
        TextView recommandreason, sharetoreward, tobuy, productUrl;

        TextView shopName, createtime;

        LinearLayout viewtextlayout;
    }

    public getTKLListener getTklListener() {
        return tklListener;
    }

    public void setTklListener(getTKLListener tklListener) {
        this.tklListener = tklListener;
    }

    /**
     * Callback a host implements to produce the purchase-code text for the row at the given
     * position.
     */
    public interface getTKLListener {
        void getTkl(int position);
    }

    /**
     * type selects the action: 1 share, 2 buy, 3 copy. An empty stored token only shows a login
     * toast; otherwise an inactive Alibc session triggers login, and an active one runs the action
     * directly when isLoginTaobaoqudao is set, or asks the server first.
     */
    void gotoGetisLogin(final int type, final Context context, final Activity activity, final ShareFriendsGoodsBean bean, final List<String> plist, final int i) {
        String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(uid)) {
            if (!AlibcLogin.getInstance().isLogin()) {
                authoTaobao(context, activity, type, bean, plist, i);
            } else {
                // For all three action types the gate here is isLoginTaobaoqudao, while
                // authoTaobao checks isLoginTaobao for buying.
                if (App.getInstance().isLoginTaobaoqudao) {
                    if (type == 1) {
                        toShare(bean, plist);
                    } else if (type == 2) {
                        tobuy(bean);
                    } else if (type == 3) {
                        toCopy(i);
                    }
                } else {
                    checkTaobaoSc(context, String.valueOf(type), activity, bean, plist, i);
                }
            }
        } else {
            // The message is chosen by action type; for a type outside 1 to 3 the toast text is
            // empty.
            String str = "";
            if (type == 1) {
                str = "请登录后再分享商品！";
            } else if (type == 2) {
                str = "请登录后再购买商品！";
            } else if (type == 3) {
                str = "请登录后再复制淘口令";
            }
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the Alibc login UI and, after a successful login, resumes the same pending action with
     * the original bean, images and position; failure is ignored.
     */
    void authoTaobao(Context context, Activity activity, final int type, final ShareFriendsGoodsBean bean, final List<String> plist, final int i) {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginCode, String s, String s1) {
                // Reads the session after login; its return value is not used here.
                AlibcLogin.getInstance().getSession();
                if (type == 2) {
                    if (App.getInstance().isLoginTaobao) {
                        tobuy(bean);
                    } else {
                        checkTaobaoSc(context, "2", activity, bean, plist, i);
                    }
                } else if (type == 1) {
                    if (App.getInstance().isLoginTaobaoqudao) {
                        toShare(bean, plist);
                    } else {
                        checkTaobaoSc(context, "1", activity, bean, plist, i);
                    }
                } else if (type == 3) {
                    if (App.getInstance().isLoginTaobaoqudao) {
                        toCopy(i);
                    } else {
                        checkTaobaoSc(context, "3", activity, bean, plist, i);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    //查询是否通过授权
    void checkTaobaoSc(final Context context, final String infoType, final Activity activity, final ShareFriendsGoodsBean bean, final List<String> plist, final int i) {
        // Asks the server whether the user has authorized the given action type, as the string
        // "1", "2" or "3". A JSON code of 0 means authorized and runs the action; any other code
        // opens the authorization dialog.
        UserAPI.getTaobaoCheck(context, infoType,
                new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            LzyResponse sponse = JSON.parseObject(json, LzyResponse.class);
                            int code = sponse.code;
                            // Authorization is cached in App only for share (1) and buy (2), so a
                            // later tap skips the server check; copy (3) is checked again each
                            // time.
                            if (code == 0) {//已经授权
                                if (infoType != null && infoType.equals("2")) {
                                    App.getInstance().setLoginTaobao(true);
                                    tobuy(bean);
                                } else if (infoType != null && infoType.equals("1")) {
                                    App.getInstance().setLoginTaobaoqudao(true);
                                    toShare(bean, plist);
                                } else if (infoType != null && infoType.equals("3")) {
                                    toCopy(i);
                                }
                            } else {
                                // Buy failures open the dialog in type 2, and both share and copy
                                // failures use type 1, which picks the state value in
                                // taobaoAuthou.
                                if (infoType != null && infoType.equals("2")) {
                                    setDialog(context, activity, 2);
                                } else {
                                    setDialog(context, activity, 1);
                                }
                            }
                        } catch (Exception e) {
                            // Parsing or handling errors are only logged; the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Static so that it can be called without an adapter instance; it shows a wrap-content dialog
     * whose single button starts authorization for the given type and then closes the dialog.
     */
    public static void setDialog(final Context context, final Activity activity, int type) {
        final int type1 = type;
        // The layout is inflated from the activity's inflater, so activity must not be null.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.check_taobao_auth_dialog, null);
        final Dialog dialog = new Dialog(context,  R.style.ActionSheetDialogStyle);
        TextView button =
                (TextView) dialogView.findViewById(R.id.button);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taobaoAuthou(context, type1);
                dialog.dismiss();
            }
        });
        // Attributes are applied after the width and height changes so that the window actually
        // uses wrap-content sizing.
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Opens TaobaoAuthuActivity with an OAuth authorize URL. Type 1 uses state 11 and every other
     * type uses state 12; the user token rides in the redirect URI's uid query.
     */
    public static void taobaoAuthou(Context context, int type) {
        Intent intent = new Intent(context, TaobaoAuthuActivity.class);
        String token = SharedPreferencesUtil.getInstance(App.getInstance()).getString(SharedPreferencesUtil.TOKEN);
        String state = "state=12";
        if (type == 1) {
            state = "state=11";
        }
        // The token is appended unencoded, so it must contain no characters that break the query
        // string.
        String url = "https://oauth.taobao.com/authorize?view=wap&response_type=code&" + state + "&client_id=YOUR_TAOBAO_APP_KEY&redirect_uri=http://api.example/mhsd-api/v3/user/taobao/auth?uid=" + token;
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Copies only the product id and the three price fields into a new ProductBean and opens the
     * detail screen with it, passed as the "product" extra.
     */
    void tobuy(ShareFriendsGoodsBean bean) {
        ProductBean productBean = new ProductBean();
        productBean.setProduct_taobao_id(bean.getProduct_taobao_id()); //设置商品ID
        productBean.setPrice(bean.getPrice());//原价
        // The coupon value is read into a local double before setting it, so it must be non-null
        // if the bean's getter returns a wrapper.
        double price_coupons = bean.getPrice_coupons(); //卷
        productBean.setPrice_coupons(price_coupons);
        productBean.setPrice_after_coupons(bean.getPrice_after_coupons());
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product", productBean);
        context.startActivity(intent);
    }

    /**
     * Opens the share menu in SaveImageUtils with the first image only; an empty or null list
     * shows a "no image to share" toast instead.
     */
    void toShare(ShareFriendsGoodsBean bean, List<String> piclist) {
        if (piclist != null && piclist.size() > 0) {
            SaveImageUtils.bottomMenu(context, activity, bean, piclist.get(0));
        } else {
            Toast.makeText(context, "没有图片可以分享", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Delegates to the host listener with the row position, which getView passes only for copy
     * taps.
     */
    void toCopy(int i) {
        if (tklListener != null) {
            tklListener.getTkl(i);
        }
    }
}
