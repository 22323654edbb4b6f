/*
 * Shows the invite-friends page. On setup it requests the user's invite statistics and avatars and
 * an HTML instruction text, and fills a summary line, an overlapping row of avatars and a
 * transparent WebView as each response arrives. Clicks on the back, fans and invite views go to
 * onClick, where inviting builds a link tagged with the stored user id and opens a share panel for
 * WeChat, WeChat Moments and QQ. bottomMenu and setData build a separate grid share sheet from
 * three entries.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ShareAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.AppBean;
import com.jq.meihuishidai.bean.InviteFriendBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.ShareManager;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InviteFriendPageActivity extends BaseActivity{
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.myframelayout)
    FrameLayout myframelayout;
    @Bind(R.id.toseemorfans)
    TextView toseemorfans;
    @Bind(R.id.invite)
    TextView invite;
    @Bind(R.id.myWebView)
    WebView myWebView;
    /**
     * Assigned by setShareListener at the end of initView; the invite click passes it to
     * ShareAction, so it has to exist before any share panel opens.
     */
    UMShareListener shareListener;

    @Override
    protected int getContentViewResId() {
        return R.layout.yqhy_page;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        back.setOnClickListener(this);
        // Both requests are asynchronous, so the summary, the avatars and the WebView fill in
        // whenever their callbacks return, in either order.
        getInformation(this);
        getInstruction(this);
        toseemorfans.setOnClickListener(this);
        invite.setOnClickListener(this);
        setShareListener();
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.toseemorfans:
                Intent intent=new Intent(this,FansActivity.class);
                startActivity(intent);
                break;
            case R.id.invite:
                // An empty or missing stored chat id means no user is logged in; the toast asks
                // the user to log in, and no share panel opens.
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.CHAT_ID);
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(this, "请登录后再邀请好友！", Toast.LENGTH_LONG).show();
                    break;
                }
                String share_url = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.SHAR_USER_POSTER);
                // When no poster link is stored, a default download page becomes the base, so the
                // share always has a URL.
                if(share_url==null||share_url.equals("")){
                    share_url="http://invite.example/webapp/share/download";
                }
                // Appends the user id and a fixed way=1 tag; for example, user 123 gives
                // base?sid=123&way=1.
                String shareURL=share_url+"?sid="+uid+"&way=1";
                new ShareAction(this)
                        .withTargetUrl(shareURL)
                        .withTitle("【新人专享最高领取188元现金红包】1元可提现")
                        .withText("口红、纸巾、洗衣液、电动牙刷、零食等领券下单最低只要1元")
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .open();
                break;
        }
    }

    void getInformation(Context context){
        UserAPI.getInviteFriend(context, new DialogCallback<LzyResponse<InviteFriendBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<InviteFriendBean> lzyResponse, Call call, Response response) {
                // Only a non-null data payload updates the summary and the avatars; a null payload
                // leaves the page as it was laid out.
                InviteFriendBean ifbean=lzyResponse.data;
                if(ifbean!=null){
                    List<String> strs=ifbean.getIcon_list();
                    String invitepeo=ifbean.getInvite_count();
                    String earningCount=ifbean.getEarning_count();
                    String earningsDueSoon=ifbean.getEarnings_due_soon();
                    // The summary line reads: invited N people, earned X yuan, Y yuan about to
                    // arrive. The server strings are inserted as they are, so a null field appears
                    // as the text null.
                    description.setText("已邀请"+invitepeo+"人获得收益"+earningCount+"元，即将到账收益"+earningsDueSoon+"元");
                    setIcons(strs);
                }

            }
        });
    }

    // Shows at most eight avatars, each shifted further right so they overlap
    void setIcons(List<String> icons){
        // Caps the row at eight avatars; a null or empty list adds nothing.
        int size=icons==null?0:icons.size();
        if(size>8){
            size=8;
        }
        if(icons!=null&&icons.size()>0){
            for(int i=0;i<size;i++) {
                String icon = icons.get(i);
                LinearLayout linearLayout=new LinearLayout(this);
                ImageView imageView=new ImageView(this);
                if(i>0){
                    LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each avatar after the first gets a left margin of 70 px times its index and
                    // is 110 px wide, so neighbours overlap by 40 px. For example, the fourth
                    // avatar (i=3) starts at 210 px.
                    int hm=i*70;
                    layout.setMargins(hm,0, 0, 0);
                    imageView.setLayoutParams(layout);
                }
                ImageLoader.getInstance().displayImage(icon, imageView, DisplayImageOptionsUtil.getDisplayRouImageOptions());
                linearLayout.addView(imageView);
                // Every avatar sits in its own LinearLayout added to the FrameLayout, so all of
                // them start at the frame's left edge and later ones draw over earlier ones.
                myframelayout.addView(linearLayout);
                // The params are read after addView because the first avatar only gets default
                // params when it is added to its parent; all avatars are then forced to 110 px
                // squares.
                ViewGroup.LayoutParams lp=imageView.getLayoutParams();
                lp.width=110;
                lp.height=110;
                imageView.setLayoutParams(lp);
            }
        }
    }

    void getInstruction(Context context){
        // Requests instruction type 2 and reads the h5_content entry inside help_center_single_vo;
        // nothing loads when either one is missing or the content is empty.
        UserAPI.getInviteInstruction(context, "2", new DialogCallback<LzyResponse<Map<String,Map<String,String>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Map<String, String>>> mapLzyResponse, Call call, Response response) {
                Map<String,String> mapcontent=mapLzyResponse.data.get("help_center_single_vo");
                if(mapcontent!=null&&!mapcontent.equals("")){
                    String h5_content=mapcontent.get("h5_content");
                    if(h5_content!=null&&!h5_content.equals("")){
                        // 获得WebView的设置对象
                        myWebView.getSettings().setJavaScriptEnabled(true);
                        myWebView.getSettings().setDefaultTextEncodingName("utf-8");
                        // 支持透明底
                        myWebView.setBackgroundColor(0);
                        myWebView.getBackground().setAlpha(0);
                        // Prepended style that colours paragraph text white so it can be read over
                        // the transparent background.
                        String CSS_STYLE="<style>* p{color:#FFFFFF;}</style>";
                        String content=CSS_STYLE+"<html><body>"+h5_content+"</body></html>";
                        myWebView.loadDataWithBaseURL(null,content,  "text/html",  "utf-8", null);
                    }
                }

            }
        });
    }

    /**
     * Builds a bottom sheet with a three-column grid of the entries from setData. Positions 0 and
     * 2 share the given text through the wchat and qq channels, and every tap dismisses the sheet.
     */
    void bottomMenu(final String shareText, final Context context){
        final BottomSheetDialog dialog=new BottomSheetDialog(context);
        View view=View.inflate(context, R.layout.bottom_dialog, null);
        dialog.setContentView(view);
        RecyclerView recyclerView=(RecyclerView)dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        recyclerView.setHasFixedSize(true);
        List<AppBean> appBeans=setData();
        ShareAdapter shareAdapter=new ShareAdapter(appBeans,context);
        recyclerView.setAdapter(shareAdapter);
        dialog.show();
        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ShareManager shareManager=new ShareManager(context);
                if(position==0){
                    shareManager.shareText(0,shareText,"","wchat");
                }else if(position==1){

                }else if(position==2){
                    shareManager.shareText(0,shareText,"","qq");
                }
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * The adapter position that bottomMenu receives is the index in this list, so friends, Moments
     * and QQ are 0, 1 and 2.
     */
    List<AppBean> setData(){
        List<AppBean> beans=new ArrayList<>();
        AppBean appBean=new AppBean(R.mipmap.weixinshare,"好友");
        beans.add(appBean);
        AppBean appBean1=new AppBean(R.mipmap.friendcircle,"朋友圈");
        beans.add(appBean1);
        AppBean appBean2=new AppBean(R.mipmap.qqshare,"QQ");
        beans.add(appBean2);
         return beans;
    }
    
    void setShareListener(){
        // Each callback shows a long toast: success, failure with the throwable's message, or
        // cancellation.
        shareListener=new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(InviteFriendPageActivity.this, "成功了", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(InviteFriendPageActivity.this, "失败"+t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(InviteFriendPageActivity.this, "取消了", Toast.LENGTH_LONG).show();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Drops the shared image loader's in-memory images, such as the avatars loaded by
        // setIcons, before the activity is torn down.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
