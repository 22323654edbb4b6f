/*
 * Renders a list of reward tasks as rows showing an image, name, description, award and an action
 * label, and acts on a tap of that label. getView reuses a row's ViewHolder through the view tag
 * and fills it from the MbTaskItemBean at that position, resetting empty values so a recycled row
 * loses its old content. A tap either opens the task's link through an Intent or, for the
 * share-download path, calls share. share rebuilds the share listener, checks for a stored user id
 * and opens a share panel whose link carries that id.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbTaskItemBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMbAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, and getCount and getView
     * read that list directly.
     */
    List<MbTaskItemBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    Activity activity;
    /**
     * Rebuilt on every share call, just before the panel opens.
     */
    UMShareListener shareListener;
    public MyMbAdapter(Context context, List<MbTaskItemBean> list,Activity activity){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, so items with equal hash codes get the same id.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null) {
            // With a null parent the inflated root's layout parameters are not applied against the
            // list.
            view = inflater.inflate(R.layout.my_mb_item, null);//加载布局
            holder = new ViewHolder(view);//创建对象
            // The tag carries the holder so a recycled view skips the view lookups.
            view.setTag( holder);
        }  else
        {
            holder= (ViewHolder)view.getTag();
        }
        final MbTaskItemBean itemBean = list.get(i);
        if(itemBean!=null) {
            String picurl = itemBean.getTaskImg();
            if(picurl!=null&&!picurl.equals("")) {
                ImageLoader.getInstance().displayImage(picurl, holder.mbleft, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.allmorentu));
            } else {
                // Cancelling stops an image load started for this view's earlier item from
                // replacing the default picture.
                ImageLoader.getInstance().cancelDisplayTask(holder.mbleft);
                holder.mbleft.setImageResource(R.mipmap.allmorentu);
            }
            String tname = itemBean.getTaskName();
            if(tname!=null&&!tname.equals("")) {
                holder.taskname.setText(tname);
            } else {
                // Empty text is set explicitly so a recycled row does not show the previous task's
                // name.
                holder.taskname.setText("");
            }
            String tdes = itemBean.getTaskDesc();
            if(tdes!=null&&!tdes.equals("")) {
                holder.taskdes.setText(tdes);
            } else {
                holder.taskdes.setText("");
            }
            int mb = itemBean.getTaskAward();
            // An award of 5 shows "+5"; 0 or a negative award shows nothing.
            if(mb>0) {
                holder.taskmb.setText("+"+mb);
            } else {
                holder.taskmb.setText("");
            }
            Map<String,String> linkmap = itemBean.getAppPageLinkVo();
            String linkname = linkmap.get("pageName");
            // With no page name the label keeps whatever text it already has.
            if(linkname!=null&&!linkname.equals("")) {
                holder.gotosign.setText(linkname);
            }
            // A new listener is set on every bind, so a recycled row always acts on its current
            // item's link.
            final String linkUrl = linkmap.get("pageLink");
            holder.gotosign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(linkUrl!=null&&!linkUrl.equals(""))
                    {
                        // Only this exact path shares instead of opening the link.
                        if(linkUrl.equals("/webapp/share/download"))
                        {
                            share();
                        }  else  {
                            // Only the data URI is set, so whichever installed activity matches it
                            // handles the link.
                            Uri uri = Uri.parse(linkUrl);
                            Intent intent = new Intent();
                            intent.setData(uri);
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No installed app handles this link; nothing opens.
                            }
                        }
                    }
                }
            });
        }
        return view;
    }

    class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.mbleft)
        ImageView mbleft;

        @Bind(R.id.taskname)
        TextView taskname;

        @Bind(R.id.taskdes)
        TextView taskdes;

        @Bind(R.id.taskmb)
        TextView taskmb;

        @Bind(R.id.gotosign)
        TextView gotosign;
    }

    /**
     * 分享
     */
    void share()
    {
        // The listener is built before the login check, so it exists even when no panel opens.
        setShareListener();
        String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.CHAT_ID);
        // No stored user id means the user is not logged in; a toast asks them to log in and
        // nothing is shared.
        if(TextUtils.isEmpty(uid))
            Toast.makeText(context, "请登录后再邀请好友！", Toast.LENGTH_LONG).show();
        else {
            String share_url = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.SHAR_USER_POSTER);
            // A missing or empty stored poster URL falls back to the fixed download address.
            if(share_url==null||share_url.equals(""))
                share_url = "http://app.example/webapp/share/download";
            // With poster URL P and uid 42, the shared link is P?sid=42&way=1.
            String content = share_url+"?sid="+uid+"&way=1";
            // ShareAction needs an Activity, so with no activity no panel opens.
            if(activity!=null)
                new ShareAction(activity).withTargetUrl(content).withTitle("【百币夺宝】手机、冰箱、电饭煲免费领取").withText("海量爆款商品免费得").setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ).setCallback(shareListener).open();
        }
    }

    /**
     * 分享监听器
     */
    void setShareListener(){
        // Each outcome of the share (success, error with its message, or cancel) is reported with
        // a long toast.
        shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(context, "失败"+t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(context,"取消了",Toast.LENGTH_LONG).show();
            }};
    }
}
