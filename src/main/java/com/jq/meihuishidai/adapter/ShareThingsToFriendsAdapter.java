/*
 * Shows a list of shared goods posts, each with the poster's avatar and name, a time, HTML text
 * and a picture grid, plus buttons to save or share the pictures. getView splits the post's
 * comma-separated image string into a list of picture URLs. That list drives the grid when the
 * post carries no picture list of its own, and the save and share buttons always use it. Saving
 * starts one worker thread per picture, which fetches the file through Glide's cache, copies it
 * under the camera folder and asks the media scanner to index it. Sharing opens a bottom sheet of
 * three targets whose positions map to SharUtil calls.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.AppBean;
import com.jq.meihuishidai.bean.PicBean;
import com.jq.meihuishidai.bean.ShareFriendsGoodsBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharUtil;
import com.jq.meihuishidai.widget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 分享商品给朋友
 */
public class ShareThingsToFriendsAdapter extends BaseAdapter {
    /**
     * Backing rows; getCount, getItem and getView index into it directly, so it must not be null.
     */
    List<ShareFriendsGoodsBean> list;
    Context context;
    LayoutInflater inflater;
    /**
     * Handed on to the picture grid adapters built in getView.
     */
    Activity activity;
    private getTKLListener tklListener;
    int type = 1;
    /**
     * Running counter appended to saved file names; it grows across every save call on this
     * adapter, not per row.
     */
    private int saveIndex = 0;

    public ShareThingsToFriendsAdapter(List<ShareFriendsGoodsBean> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
        // Ids come from the bean's hashCode, so they are only as distinct and stable as that
        // method makes them.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates the layout and looks up its views once; a recycled row reuses the
        // holder cached in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.share_things_to_friends_item, null);
            viewHolder = new ViewHolder();
            viewHolder.littlepic = convertView.findViewById(R.id.littlepic);
            viewHolder.product_name = convertView.findViewById(R.id.product_name);
            viewHolder.myGridView = convertView.findViewById(R.id.gv_pics);
            viewHolder.savepic = convertView.findViewById(R.id.savepic);
            viewHolder.tobuy = convertView.findViewById(R.id.tobuy);
            viewHolder.shopName = convertView.findViewById(R.id.shopname);
            viewHolder.createtime = convertView.findViewById(R.id.createtime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ShareFriendsGoodsBean bean = list.get(position);
        String pic = bean.getUser_img();
        // An empty avatar URL cancels any load still running for this recycled ImageView and
        // clears it, so the previous row's avatar does not show.
        if (pic != null && !pic.equals("")) {
            ImageLoader.getInstance().displayImage(pic, viewHolder.littlepic, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.littlepic);
            viewHolder.littlepic.setImageDrawable(null);
        }
        viewHolder.createtime.setText(bean.getCreate_time());
        String shopname = bean.getUser_nickname();
        // A missing or empty nickname falls back to a fixed label.
        if (shopname != null && !shopname.equals("")) {
            viewHolder.shopName.setText(shopname + "");
        } else {
            viewHolder.shopName.setText("小编精选");
        }

        String content = bean.getGuid_content();
        viewHolder.product_name.setText(Html.fromHtml(content));
        String picStrs = bean.getMulti_image();
        List<Object> images = new ArrayList<>();
        // Both lists hold the same accepted URLs; piclist is the one captured by the click
        // listeners below.
        final List<String> piclist = new ArrayList<>();
        if (picStrs != null && !picStrs.equals("")) {
            String[] splitPic = picStrs.split(",");
            for (int j = 0; j < splitPic.length; j++) {
                String s = splitPic[j];
                //处理特殊商品图片
                if (s != null && !s.equals("") && !s.startsWith("http")) {
                    s = "http:" + s;
                }
                // Only entries ending in .jpg, .png or .gif, in all lower or all upper case, are
                // kept; for example "a.jpeg" or "a.Png" is left out of the grid, saving and
                // sharing.
                if (s != null && !s.equals("") && (s.endsWith(".jpg") || s.endsWith(".png") || s.endsWith(".PNG") || s.endsWith(".JPG") || s.endsWith(".gif") || s.endsWith(".GIF"))) {
                    piclist.add(s);
                    images.add(s);
                }
            }
        }
        // A picture list sent with the post takes precedence; otherwise one PicBean per accepted
        // URL is built, with width and height set to 0.
        List<PicBean> picBeans = bean.getLive_image_info_vo_list();
        if (picBeans == null) {
            picBeans = new ArrayList<>();
            if (piclist != null && piclist.size() > 0) {
                for (int j = 0; j < piclist.size(); j++) {
                    PicBean picBean = new PicBean();
                    picBean.setPic_url(piclist.get(j));
                    picBean.setPic_height(0);
                    picBean.setPic_width(0);
                    picBeans.add(picBean);
                }
            }
        }
        // One picture uses a single column. Two or more use a three-column grid with a different
        // picture adapter. None leaves the grid empty.
        if (picBeans != null && picBeans.size() == 1) {
            viewHolder.myGridView.setNumColumns(1);
            GridViewViewPicAdapter2 picAdapter = new GridViewViewPicAdapter2(picBeans, context, false,activity);
            viewHolder.myGridView.setAdapter(picAdapter);
        } else if (picBeans != null && picBeans.size() > 1) {
            viewHolder.myGridView.setNumColumns(3);
            GridViewViewPicAdapter4 picAdapter = new GridViewViewPicAdapter4(picBeans, context, false,activity);
            viewHolder.myGridView.setAdapter(picAdapter);
        } else {
            viewHolder.myGridView.setAdapter(null);
        }


        //下载图片
        viewHolder.savepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (piclist != null && piclist.size() > 0) {
                    for (int i = 0; i < piclist.size(); i++) {
                        save(context, piclist.get(i));
                    }
                }
            }
        });
        // Listeners are set again on every bind so that a recycled row acts on its current post's
        // pictures.
        viewHolder.tobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (piclist != null && piclist.size() > 0) {
                    bottomMenu(piclist);
                } else {
                    Toast.makeText(context, "没有图片可以分享", Toast.LENGTH_LONG).show();
                }
            }
        });

        return convertView;
    }
    /**
     * Shows the share sheet as a three-column grid built from setData; a tap on a target calls
     * SharUtil.share with the row's picture URLs and then closes the sheet.
     */
    void bottomMenu(final List<String> piclist) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.bottom_dialog, null);
        dialog.setContentView(view);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        List<AppBean> appBeans = setData();
        ShareAdapter shareAdapter = new ShareAdapter(appBeans, context);
        recyclerView.setAdapter(shareAdapter);
        dialog.show();

        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 and 1 both use "wchat" and differ only in the first argument; any
                // other position shares nothing but still closes the sheet.
                if (position == 0) {
                    SharUtil.share(0, "", "wchat", piclist, context);
                } else if (position == 1) {
                    SharUtil.share(1, "", "wchat", piclist, context);
                } else if (position == 2) {
                    SharUtil.share(0, "", "qq", piclist, context);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
    }


    /**
     * Builds the three share targets in the order that bottomMenu's click positions 0, 1 and 2
     * assume, so reordering here changes which share call each icon makes.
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
     * Caches a row's views in its tag so that rebinding skips the view lookups.
     */
    class ViewHolder {
        ImageView littlepic;
        TextView product_name;
        MyGridView myGridView;
        Button savepic;
        TextView tobuy;
        TextView shopName;
        TextView createtime;
    }

    /**
     * Blocks until Glide has the image in its cache and returns that file, or null if the wait is
     * interrupted or the load fails; Integer.MIN_VALUE for both sides asks for the original size.
     */
    private File getImageFile(String imgUrl, Context context) {
        File cacheFile = null;
        FutureTarget<File> future = Glide.with(context)
                .load(imgUrl)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            cacheFile = future.get();

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    /**
     * Same blocking fetch as getImageFile, but it returns the cached file's absolute path, or null
     * on interruption or load failure. It must run off the main thread, which save ensures by
     * calling it from a worker.
     */
    private String getImagePath(String imgUrl, Context context) {
        String path = null;
        FutureTarget<File> future = Glide.with(context)
                .load(imgUrl)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File cacheFile = future.get();
            path = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Copies oldPath to newPath in 1444-byte chunks when the source exists, then posts the success
     * toast to the main looper, because save calls this from a worker thread that cannot show a
     * Toast itself. Any exception, such as one from a null or unwritable path, is printed and
     * swallowed, so the caller sees no error.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                // read returns -1 at end of file, and each pass writes only the byteread bytes it
                // filled.
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
            }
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
     * Picks the file type and fixes a unique target name on the calling thread, then downloads,
     * copies and requests a media scan on a new thread. Only a URL ending in lower-case ".gif"
     * keeps .gif; every other URL, ".GIF" included, is saved as .png.
     */
    private void save(final Context context, final String mImageUrl) {
        String filetype = ".png";
        if (mImageUrl.endsWith(".gif")) {
            filetype = ".gif";
        }
        // Files go to DCIM/Camera on external storage, named by the current time in milliseconds
        // and a running count, so the pictures of one tap keep apart.
        final String galleryPath = Environment.getExternalStorageDirectory().getPath() + File.separator +
                Environment.DIRECTORY_DCIM +
                File.separator + "Camera" + File.separator;
        // mImageUrl：在线图片url finalImagePath：保存在本地的路径
        final String finalImagePath = galleryPath + "/" + System.currentTimeMillis() + "_" + (saveIndex++) + filetype;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = getImagePath(mImageUrl, context);
                copyFile(path, finalImagePath);
                System.out.println("保存地址；" + finalImagePath);
                //通知图库更新
                Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(finalImagePath);
                Uri uri = Uri.fromFile(file);
                intentBroadcast.setData(uri);
                context.sendBroadcast(intentBroadcast);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到保存的图片

            }
        }).start();
    }

    public getTKLListener getTklListener() {
        return tklListener;
    }

    public void setTklListener(getTKLListener tklListener) {
        this.tklListener = tklListener;
    }

    /**
     * Callback that receives a list position.
     */
    public interface getTKLListener {
        void getTkl(int position);
    }


}
