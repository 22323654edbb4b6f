/*
 * Lets the user rate and review one ordered product: it shows the product passed in the
 * "orderBean" extra, takes a one-to-five star score, text, an anonymity checkbox and uploaded
 * pictures, then posts them. Star state lives in each star ImageView's Boolean tag, which
 * initStart and setStart write and submit reads. Pictures move through a chain of activity
 * results. The action sheet starts the camera (request 1) or the gallery (request 2), both results
 * go to the system crop screen (request 0), and the cropped file is uploaded. The returned URL
 * joins images, which the grid adapter shows and the delete callback trims. Submitting disables
 * the button until a check fails or the request errors; success posts an UpdateMbOrderEven and
 * closes the screen.
 */
package com.jq.meihuishidai.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbComPicAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbOrderEven;
import com.jq.meihuishidai.util.FileUtil;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMShareAPI;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MbWiteCommentActivity extends BaseActivity implements ActionSheet.ActionSheetListener, MbComPicAdapter.OnDeleteListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.sname)
    TextView sname;
    @Bind(R.id.sevice_start1)
    ImageView seviceStart1;
    @Bind(R.id.sevice_start2)
    ImageView seviceStart2;
    @Bind(R.id.sevice_start3)
    ImageView seviceStart3;
    @Bind(R.id.sevice_start4)
    ImageView seviceStart4;
    @Bind(R.id.sevice_start5)
    ImageView seviceStart5;
    @Bind(R.id.commentcontent)
    EditText commentcontent;
    @Bind(R.id.nicomments)
    CheckBox nicomments;
    @Bind(R.id.submitcomments)
    TextView submitcomments;
    @Bind(R.id.productpic)
    ImageView productpic;
    @Bind(R.id.productname)
    TextView productname;
    @Bind(R.id.specname)
    TextView specname;
    @Bind(R.id.addpic)
    LinearLayout addpic;
    @Bind(R.id.picgv)
    GridView picgv;
    private Uri origUri;
    private Uri cropUri;
    /**
     * protraitFile and protraitPath are written by startActionCrop and read by uploadPhoto when
     * the crop result comes back, so they carry the crop target across the round trip through the
     * crop activity.
     */
    private File protraitFile;
    private Bitmap protraitBitmap;
    private String protraitPath;
    /**
     * 临时照片路径
     */
    private String theLarge;
    /**
     * Directory that getUploadTempFile places crop files in.
     */
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/Skyeye/Portrait/";
    /**
     * Pixel width and height asked of the crop screen, and the thumbnail size uploadPhoto loads.
     */
    private static final int CROP = 200;
    FragmentManager manager;
    /**
     * URLs of uploaded pictures, in upload order. The same list object is handed to picAdapter, so
     * edits show in the grid after notifyDataSetChanged. On submit it is joined with commas.
     */
    List<String> images = new ArrayList<>();
    /**
     * Read from the intent extra in onCreate; initData leaves all product views untouched when it
     * is null.
     */
    MbOrderBean orderBean;
    final int CAMERA_OK = 1;
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_wite_comment;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any line below touches a bound view field.
        ButterKnife.bind(this);
        orderBean = (MbOrderBean) getIntent().getSerializableExtra("orderBean");
        initData();
        ivback.setOnClickListener(this);
        submitcomments.setOnClickListener(this);
        // Each star starts off with tag false. The tags must exist before any click or submit,
        // since both cast getTag() straight to boolean.
        initStart(seviceStart1);
        initStart(seviceStart2);
        initStart(seviceStart3);
        initStart(seviceStart4);
        initStart(seviceStart5);
        manager = getSupportFragmentManager();
        addpic.setOnClickListener(this);
        // The adapter receives the images list itself, not a copy made here, so delete and
        // uploadPhoto change what the grid shows.
        picAdapter = new MbComPicAdapter(this, images);
        picgv.setAdapter(picAdapter);
        picAdapter.setOnDeleteListener(this);
        commentcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void initStart(ImageView iv) {
        iv.setOnClickListener(this);
        iv.setTag(false);
    }

    MbComPicAdapter picAdapter;

    /**
     * position is the grid index. Removing the URL here also drops it from the comma-joined list
     * that submit sends.
     */
    @Override
    public void delete(int position) {
        images.remove(position);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Picture, product name and spec name are each set only when non-null and non-empty; otherwise
     * the layout's own content stays.
     */
    void initData() {
        if (orderBean != null) {
            String pic = orderBean.getPic();
            if (pic != null && !pic.equals("")) {
                Glide
                        .with(this)
                        .load(pic)
                        .placeholder(R.mipmap.allmorentu)
                        .into(productpic);
            }
            String pname = orderBean.getProductName();
            if (pname != null && !pname.equals("")) {
                this.productname.setText(pname);
            }
            String spename = orderBean.getSpecName();
            if (spename != null && !spename.equals("")) {
                this.specname.setText(spename);
            }
        }
    }

    /**
     * Star clicks keep the lit stars a prefix 1..n. Tapping an unlit star k lights stars 1..k, and
     * tapping a lit star k turns off k..5. For example, with four stars lit, tapping star 2 leaves
     * only star 1 lit; with one lit, tapping star 3 lights 1 to 3.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        boolean selected;
        int anonymousComments = 0;
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.sevice_start1:
                selected = (boolean) seviceStart1.getTag();
                if (selected) {
                    setStart(false, seviceStart1);
                    setStart(false, seviceStart2);
                    setStart(false, seviceStart3);
                    setStart(false, seviceStart4);
                    setStart(false, seviceStart5);
                } else {
                    setStart(true, seviceStart1);
                }
                break;
            case R.id.sevice_start2:
                selected = (boolean) seviceStart2.getTag();
                if (selected) {
                    setStart(false, seviceStart2);
                    setStart(false, seviceStart3);
                    setStart(false, seviceStart4);
                    setStart(false, seviceStart5);
                } else {
                    setStart(true, seviceStart1);
                    setStart(true, seviceStart2);
                }
                break;
            case R.id.sevice_start3:
                selected = (boolean) seviceStart3.getTag();
                if (selected) {
                    setStart(false, seviceStart3);
                    setStart(false, seviceStart4);
                    setStart(false, seviceStart5);
                } else {
                    setStart(true, seviceStart1);
                    setStart(true, seviceStart2);
                    setStart(true, seviceStart3);
                }
                break;
            case R.id.sevice_start4:
                selected = (boolean) seviceStart4.getTag();
                if (selected) {
                    setStart(false, seviceStart4);
                    setStart(false, seviceStart5);
                } else {
                    setStart(true, seviceStart1);
                    setStart(true, seviceStart2);
                    setStart(true, seviceStart3);
                    setStart(true, seviceStart4);
                }
                break;
            case R.id.sevice_start5:
                selected = (boolean) seviceStart5.getTag();
                if (selected) {
                    setStart(false, seviceStart5);
                } else {
                    setStart(true, seviceStart1);
                    setStart(true, seviceStart2);
                    setStart(true, seviceStart3);
                    setStart(true, seviceStart4);
                    setStart(true, seviceStart5);
                }
                break;
            case R.id.addpic:
                showActionSheet();
                break;
            // The button is disabled first so repeated taps cannot send twice; each early exit
            // below turns it back on.
            case R.id.submitcomments:
                submitcomments.setEnabled(false);
                int serviceScore;
                // The score is the highest lit star, checked from 5 down. Because lit stars form a
                // prefix, this equals the number lit; with none lit it is 0.
                if ((boolean) seviceStart5.getTag()) {
                    serviceScore = 5;
                } else if ((boolean) seviceStart4.getTag()) {
                    serviceScore = 4;
                } else if ((boolean) seviceStart3.getTag()) {
                    serviceScore = 3;
                } else if ((boolean) seviceStart2.getTag()) {
                    serviceScore = 2;
                } else if ((boolean) seviceStart1.getTag()) {
                    serviceScore = 1;
                } else {
                    serviceScore = 0;
                }
                // The value sent is 0 when the box is checked and 1 when it is not.
                if (nicomments.isChecked()) {
                    anonymousComments = 0;
                } else {
                    anonymousComments = 1;
                }
                String imurl = null;
                // Joins URLs with commas and no trailing separator: ["a","b","c"] becomes "a,b,c".
                // With no pictures imurl stays null.
                if (images != null && images.size() > 0) {
                    StringBuilder sbd = new StringBuilder();
                    for (int i = 0; i < images.size(); i++) {
                        sbd.append(images.get(i));
                        if (i < images.size() - 1) {
                            sbd.append(",");
                        }
                    }
                    imurl = sbd.toString();
                }
                String commentContent = commentcontent.getText().toString();
                // Text longer than 100 characters is rejected with a toast; break skips the
                // request.
                if (commentContent != null && commentContent.length() > 100) {
                    Toast.makeText(this, "评论不能超过100字", Toast.LENGTH_LONG).show();
                    submitcomments.setEnabled(true);
                    break;
                }
                // A null comments id stops submission; below, "" + id turns the id into the string
                // the request takes.
                if (orderBean.getCommentsId() == null) {
                    Toast.makeText(this, "订单有误，请重新进入写评论页面", Toast.LENGTH_LONG).show();
                    submitcomments.setEnabled(true);
                    break;
                }
                // A score of 0 means no star is lit, so the request is only sent when the user has
                // rated.
                if (serviceScore > 0) {
                    writeComments(this, "" + orderBean.getCommentsId(), serviceScore, commentContent, imurl, anonymousComments);
                } else {
                    Toast.makeText(this, "请评分后再提交", Toast.LENGTH_LONG).show();
                    submitcomments.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Icon and tag are always changed together. The tag is what onClick reads, so setting the
     * image alone would not change the score.
     */
    void setStart(boolean flag, ImageView iv) {
        if (flag) {
            iv.setImageResource(R.mipmap.start_orig);
            iv.setTag(true);
        } else {
            iv.setImageResource(R.mipmap.start_grey);
            iv.setTag(false);
        }
    }

    /**
     * The int score is widened to double for the API call. On success the screen posts an update
     * event carrying true and closes itself. On error the button is enabled again so the user can
     * retry.
     */
    void writeComments(Object context, String commentsId, double overallScore, String commentContent, String commentPics, int anonymousComments) {
        MBproductAPI.mbWriteComments(context, commentsId, overallScore, commentContent, commentPics, anonymousComments, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> listLzyResponse, Call call, Response response) {
                UpdateMbOrderEven updateMbOrderEven = new UpdateMbOrderEven(true);
                EventBus.getDefault().post(updateMbOrderEven);
                MbWiteCommentActivity.this.finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                submitcomments.setEnabled(true);
            }
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Index 0 is the first extra button ("take photo") and 1 the second ("pick from album").
     * Cancel goes to onDismiss, which does nothing.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                startTakePhoto();
                break;
            case 1:
                startImagePick();
                break;
        }
    }

    private void showActionSheet() {
        // The theme is set before the sheet is built so the sheet takes that style.
        setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(this, manager)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }
    File out;

    /**
     * Every result is first passed to UMShareAPI. Only RESULT_OK results continue. Request 1
     * (camera) crops the photo saved in out via its media store URI, request 2 (gallery) crops the
     * returned data URI, and request 0 (crop) uploads the cropped file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        uploadPhoto();
                        break;
                    case 1:
                        startActionCrop(getImageContentUri(out));
                        break;
                    case 2:
                        startActionCrop(data.getData());
                        break;
                }
                break;
        }
    }

    /**
     * Finds the media store row whose DATA column equals the file's absolute path and builds a
     * content URI from its _ID. If there is no row but the file exists, it inserts a new row and
     * returns that URI. If neither holds, it returns null. The cursor is closed on every path.
     */
    private Uri getImageContentUri(File imageFile) {
        Uri uri = null;
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Below API 19 it uses GET_CONTENT, otherwise ACTION_PICK on the external media store. Both
     * use request code 2, so onActivityResult treats them alike.
     */
    private void startImagePick() {
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * savePath is set only when external storage is mounted, so an empty path means it is not
     * mounted and the method stops with a toast. The photo itself goes to out, which
     * createOriImageFile makes in the app's external pictures directory.
     */
    private void startTakePhoto() {
        //临时保存的路径
        String savePath = "";
        //检测sd卡是否存在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //获取手机SD卡的路径
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        // 没有挂载SD卡，无法保存文件
        if (StringUtils.isEmpty(savePath)) {
            ToastUtils.showShortToast(this, "无法保存照片，请检查SD卡是否挂载");
            return;
        }
        String fileName = "osc_";
        String path = "/cash/Camera/";
        //创建存放拍照图片的文件
        try {
            out = createOriImageFile(fileName, path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        //文件的Uri，7.0及以上通过FileProvider获取
        Uri uri;
        if (Build.VERSION.SDK_INT>=24){
            uri= FileProvider.getUriForFile(this,"com.jq.meihuishidai.fileprovider",out);
            origUri=uri;
        }else{
            uri=Uri.fromFile(out);
            origUri=uri;
        }
        theLarge = savePath + fileName;

        // Android M及以上需要动态申请相机权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //指定拍照图片的存储位置
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the camera app access the URI it is given as the output location.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 1);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定拍照图片的存储位置
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * The name is the prefix plus a timestamp in "yyyyMMdd_HHmmss" form. createTempFile adds its
     * own unique part, so two calls in the same second still get distinct files. The directory
     * under getExternalFilesDir is created if it is missing.
     */
    private File createOriImageFile(String imageName, String path) throws IOException {
        String imgNameOri = imageName + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File pictureDirOri = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + path);
        if (!pictureDirOri.exists()) {
            pictureDirOri.mkdirs();
        }
        File image = File.createTempFile(imgNameOri, ".jpg", pictureDirOri);
        return image;
    }

    /**
     * 获取裁剪的文件,并且为裁剪做准备
     *
     * @param theLarger：即源文件的Uri
     * @return
     */
    private Uri getUploadTempFile(Uri theLarger) {
        Uri upload = null;
        // 检查可用存储
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showShortToast(this, "无法保存上传的图片，请检查SD卡是否挂载");
            return upload;
        }
        //创建存放文件的文件夹
        File savedir = new File(FILE_SAVEPATH);
        if (!savedir.exists()) {
            savedir.mkdirs();
        }
        //先创建时间戳
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // Tries the path from a non-standard URI first, and falls back to the media store lookup
        // when that yields nothing.
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(theLarger);
        // 如果是标准Uri
        if (StringUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(this, theLarger);
        }
        //先获取文件的格式，再用时间戳+格式创建文件名
        String ext = FileUtil.getFileFormat(thePath);
        ext = StringUtils.isEmpty(ext) ? "jpg" : ext;
        // 照片命名
        String cropFileName = "osc_crop_" + timeStamp + "." + ext;
        // 裁剪头像的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);

        if (Build.VERSION.SDK_INT>=24){
            cropUri=FileProvider.getUriForFile(this,"com.jq.meihuishidai.fileprovider",protraitFile);
        }else{
            cropUri = Uri.fromFile(protraitFile);
        }
        return this.cropUri;
    }

    /**
     * 拍照后裁剪
     *
     * @param data 原始图片
     */
    private void startActionCrop(Uri data) {
        // The cropped image is written to a new file in the app's pictures directory under
        // "/Skyeye/Portrait/". That file is recorded in protraitFile and protraitPath so
        // uploadPhoto can find it when request 0 returns.
        Intent intent = new Intent("com.android.camera.action.CROP");  //打开系统自带的裁剪图片的intent
        intent.setDataAndType(data, "image/*");// 设置要裁剪的图片
        File CropPhoto = null;
        try {
            CropPhoto = createOriImageFile("osc_crop_", "/Skyeye/Portrait/");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 裁剪头像的绝对路径
        protraitFile = CropPhoto;
        protraitPath = protraitFile.getAbsolutePath();
        Uri cropImageUri = Uri.fromFile(CropPhoto);
        intent.putExtra("output", cropImageUri);
        intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
        // Asks the crop screen for a CROP by CROP (200 x 200) output, scaled up if needed.
        intent.putExtra("outputX", CROP);// 输出图片大小
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        String manufacturer = Build.MANUFACTURER;
        // Devices whose manufacturer string is exactly "HUAWEI" get a different aspect pair; all
        // others get 1:1.
        if (manufacturer.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // Request code 0 routes the crop result to uploadPhoto.
        startActivityForResult(intent, 0);
    }

    /**
     * 上传新照片
     */
    private void uploadPhoto() {
        // 获取头像缩略图
        if (!StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            // Goes on only when the crop wrote a file at protraitPath; otherwise it shows a toast
            // and uploads nothing.
            protraitBitmap = ImageUtils
                    .loadImgThumbnail(protraitPath, CROP, CROP);
        } else {
            ToastUtils.showShortToast(this, "图像不存在，上传失败");
            return;
        }
        // Uploads the single cropped file. A successful response is parsed as JSON and its "url"
        // string is appended to images for the grid and for submission.
        List<File> list = new ArrayList<File>();
        list.add(protraitFile);
        BusinessAPI.uploadFile(this, list, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try
                {

                    String url = new JSONObject(s).getString("url");
                    images.add(url);
                    picAdapter.notifyDataSetChanged();

                } catch (Exception e)
                {
                    // A response without a "url" string ends here, and no picture is added.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }
}
