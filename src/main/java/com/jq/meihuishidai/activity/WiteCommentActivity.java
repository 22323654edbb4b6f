/*
 * Lets a user rate a shop in three rows of five stars, choose comment labels, attach photos and
 * post the comment. initView reads the ids from the launching intent, starts the label fetch and
 * wires the star ImageViews, whose lit state lives in each view's Boolean tag. A photo passes from
 * an ActionSheet choice to the camera or the gallery, then to a system crop, then to an upload
 * whose returned URL is appended to images. Request codes 1, 2 and 0 route each step through
 * onActivityResult, and the fields out and protraitFile carry the files between steps. Submitting
 * reads the scores from the tags and joins the images and chosen label ids with commas.
 */
package com.jq.meihuishidai.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcGvPicAdapter;
import com.jq.meihuishidai.adapter.BcLabelsAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.LabelBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.BcOrderRefreshEven;
import com.jq.meihuishidai.util.FileUtil;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registers itself as the ActionSheet listener, so presses on the photo-source sheet arrive in
 * onOtherButtonClick. It also serves as the click listener for the back arrow, the stars, the
 * add-photo view and the submit view.
 */
public class WiteCommentActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    @Bind(R.id.picgv)
    GridView picgv;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.lefttext)
    TextView lefttext;
    @Bind(R.id.lefttext1)
    TextView lefttext1;
    @Bind(R.id.lefttext2)
    TextView lefttext2;
    @Bind(R.id.labels)
    GridView labeGridView;
    @Bind(R.id.addphoto)
    ImageView addphoto;
    @Bind(R.id.all_start1)
    ImageView allStart1;
    @Bind(R.id.all_start2)
    ImageView allStart2;
    @Bind(R.id.all_start3)
    ImageView allStart3;
    @Bind(R.id.all_start4)
    ImageView allStart4;
    @Bind(R.id.all_start5)
    ImageView allStart5;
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
    @Bind(R.id.envir_start1)
    ImageView envirStart1;
    @Bind(R.id.envir_start2)
    ImageView envirStart2;
    @Bind(R.id.envir_start3)
    ImageView envirStart3;
    @Bind(R.id.envir_start4)
    ImageView envirStart4;
    @Bind(R.id.envir_start5)
    ImageView envirStart5;
    @Bind(R.id.nicomments)
    CheckBox nicomments;
    @Bind(R.id.submitcomments)
    TextView submitcomments;
    @Bind(R.id.commentcontent)
    EditText commentcontent;
    @Bind(R.id.sname)
    TextView sname;
    BcGvPicAdapter picAdapter;
    /**
     * URLs returned by uploadPhoto, in upload order. The list is handed to BcGvPicAdapter for
     * display and joined with commas as the picture list on submit.
     */
    List<String> images = new ArrayList<>();
    /**
     * Labels filled by getLabels. Each item's isChoose flag is toggled by a grid click and read on
     * submit.
     */
    List<LabelBean> labels = new ArrayList<>();
    BcLabelsAdapter labelsAdapter;
    Map<String, Object> startmap = new HashMap<>();
    /**
     * Read from the launching intent in initView and passed unchanged to submitComments.
     * getStringExtra yields null for a missing key, and such a null is passed on as is.
     */
    String productId;
    String orderId;
    String shopId;
    String shopCategoryId;
    String commentId;
    /**
     * Request code for both the camera intent and the camera permission request. onActivityResult
     * matches it as case 1 to start cropping the captured file.
     */
    final int CAMERA_OK = 1;


    @Override
    protected int getContentViewResId() {
        return R.layout.wite_comment_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        commentId = getIntent().getStringExtra("commentId");
        shopCategoryId = getIntent().getStringExtra("shopCategoryId");
        shopId = getIntent().getStringExtra("shopId");
        productId = getIntent().getStringExtra("productId");
        orderId = getIntent().getStringExtra("orderId");
        String shopName = getIntent().getStringExtra("shopName");
        sname.setText(shopName);
        // The adapter receives the images list object itself, and uploadPhoto appends to that same
        // list and then calls notifyDataSetChanged.
        picAdapter = new BcGvPicAdapter(images, this, 2);
        picgv.setAdapter(picAdapter);
        ivback.setOnClickListener(this);
        labelsAdapter = new BcLabelsAdapter(labels, this);
        labeGridView.setAdapter(labelsAdapter);
        // Starts the asynchronous label fetch after the adapter is attached, so the refill in
        // onSuccess has an adapter to notify. shopCategoryId may be null if the intent lacked it.
        getLabels(this, shopCategoryId);
        labeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the chosen flag of the tapped label, then refreshes the grid. For example,
                // an unchosen label at position 2 becomes chosen, and a second tap clears it.
                boolean choose = labels.get(position).isChoose();
                if (choose) {
                    labels.get(position).setChoose(false);
                } else {
                    labels.get(position).setChoose(true);
                }
                labelsAdapter.notifyDataSetChanged();
            }
        });

        // Every star must go through initStart before any click or submit. onClick and the score
        // scan cast getTag() straight to boolean, and a missing tag would fail that unboxing.
        initStart(allStart1);
        initStart(allStart2);
        initStart(allStart3);
        initStart(allStart4);
        initStart(allStart5);
        initStart(seviceStart1);
        initStart(seviceStart2);
        initStart(seviceStart3);
        initStart(seviceStart4);
        initStart(seviceStart5);
        initStart(envirStart1);
        initStart(envirStart2);
        initStart(envirStart3);
        initStart(envirStart4);
        initStart(envirStart5);
        // Kept for showActionSheet, which builds the sheet on this fragment manager.
        manager = getSupportFragmentManager();
        addphoto.setOnClickListener(this);
        submitcomments.setOnClickListener(this);
    }

    /**
     * Registers the activity as the star's click handler and marks the star unlit with a false
     * tag. The tag, not the drawable, is what onClick and the submit scan read.
     */
    void initStart(ImageView iv) {
        iv.setOnClickListener(this);
        iv.setTag(false);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Dispatches on the clicked view's id after letting the base class handle the click first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            // In each row the lit stars always form a run from star 1, and every click keeps that
            // true. Tapping an unlit star N lights stars 1..N, and tapping a lit star N clears
            // stars N..5. For example, with four stars lit, tapping star 2 leaves only star 1 lit;
            // tapping star 3 then lights stars 1..3. The other fourteen cases repeat this rule
            // with their own star number and row.
            case R.id.all_start1:
                boolean c = (boolean) allStart1.getTag();
                if (c) {
                    setStart(false, allStart1);
                    setStart(false, allStart2);
                    setStart(false, allStart3);
                    setStart(false, allStart4);
                    setStart(false, allStart5);
                } else {
                    setStart(true, allStart1);
                }
                break;
            case R.id.all_start2:
                boolean c2 = (boolean) allStart2.getTag();
                if (c2) {
                    setStart(false, allStart2);
                    setStart(false, allStart3);
                    setStart(false, allStart4);
                    setStart(false, allStart5);
                } else {
                    setStart(true, allStart1);
                    setStart(true, allStart2);
                }
                break;
            case R.id.all_start3:
                boolean c3 = (boolean) allStart3.getTag();
                if (c3) {
                    setStart(false, allStart3);
                    setStart(false, allStart4);
                    setStart(false, allStart5);
                } else {
                    setStart(true, allStart1);
                    setStart(true, allStart2);
                    setStart(true, allStart3);
                }
                break;
            case R.id.all_start4:
                boolean c4 = (boolean) allStart4.getTag();
                if (c4) {
                    setStart(false, allStart4);
                    setStart(false, allStart5);
                } else {
                    setStart(true, allStart1);
                    setStart(true, allStart2);
                    setStart(true, allStart3);
                    setStart(true, allStart4);
                }
                break;
            case R.id.all_start5:
                boolean c5 = (boolean) allStart5.getTag();
                if (c5) {
                    setStart(false, allStart5);
                } else {
                    setStart(true, allStart1);
                    setStart(true, allStart2);
                    setStart(true, allStart3);
                    setStart(true, allStart4);
                    setStart(true, allStart5);
                }
                break;
            // The service row follows the same rule as the overall row, using seviceStart1..5.
            case R.id.sevice_start1:
                boolean s = (boolean) seviceStart1.getTag();
                if (s) {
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
                boolean s2 = (boolean) seviceStart2.getTag();
                if (s2) {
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
                boolean s3 = (boolean) seviceStart3.getTag();
                if (s3) {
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
                boolean s4 = (boolean) seviceStart4.getTag();
                if (s4) {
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
                boolean s5 = (boolean) seviceStart5.getTag();
                if (s5) {
                    setStart(false, seviceStart5);
                } else {
                    setStart(true, seviceStart1);
                    setStart(true, seviceStart2);
                    setStart(true, seviceStart3);
                    setStart(true, seviceStart4);
                    setStart(true, seviceStart5);
                }
                break;
            // The environment row follows the same rule, using envirStart1..5.
            case R.id.envir_start1:
                boolean e = (boolean) envirStart1.getTag();
                if (e) {
                    setStart(false, envirStart1);
                    setStart(false, envirStart2);
                    setStart(false, envirStart3);
                    setStart(false, envirStart4);
                    setStart(false, envirStart5);
                } else {
                    setStart(true, envirStart1);
                }
                break;
            case R.id.envir_start2:
                boolean e2 = (boolean) envirStart2.getTag();
                if (e2) {
                    setStart(false, envirStart2);
                    setStart(false, envirStart3);
                    setStart(false, envirStart4);
                    setStart(false, envirStart5);
                } else {
                    setStart(true, envirStart1);
                    setStart(true, envirStart2);
                }
                break;
            case R.id.envir_start3:
                boolean e3 = (boolean) envirStart3.getTag();
                if (e3) {
                    setStart(false, envirStart3);
                    setStart(false, envirStart4);
                    setStart(false, envirStart5);
                } else {
                    setStart(true, envirStart1);
                    setStart(true, envirStart2);
                    setStart(true, envirStart3);
                }
                break;
            case R.id.envir_start4:
                boolean e4 = (boolean) envirStart4.getTag();
                if (e4) {
                    setStart(false, envirStart4);
                    setStart(false, envirStart5);
                } else {
                    setStart(true, envirStart1);
                    setStart(true, envirStart2);
                    setStart(true, envirStart3);
                    setStart(true, envirStart4);
                }
                break;
            case R.id.envir_start5:
                boolean e5 = (boolean) envirStart5.getTag();
                if (e5) {
                    setStart(false, envirStart5);
                } else {
                    setStart(true, envirStart1);
                    setStart(true, envirStart2);
                    setStart(true, envirStart3);
                    setStart(true, envirStart4);
                    setStart(true, envirStart5);
                }
                break;
            // Opens the camera/gallery sheet. The chosen option arrives later in
            // onOtherButtonClick.
            case R.id.addphoto:
                showActionSheet();
                break;
            case R.id.submitcomments:
                // The mapping is inverse: a checked box sends 0 and an unchecked box sends 1 as
                // anonymousComments.
                int anonymousComments = nicomments.isChecked() ? 0 : 1;
                StringBuilder sbd = new StringBuilder();
                // Joins uploaded URLs with a comma between items and none after the last, so [a,
                // b, c] gives "a,b,c". With no photos the result is the empty string.
                for (int i = 0; i < images.size(); i++) {
                    sbd.append(images.get(i));
                    if (i < images.size() - 1)
                        sbd.append(",");
                }
                // Because lit stars form a run from star 1, the highest lit star is the score. The
                // scan checks star 5 first and stops at the first lit one, so stars 1..3 lit gives
                // 3 and none lit leaves 0.
                int overallScore = 0;
                if ((boolean) allStart5.getTag()) {
                    overallScore = 5;
                } else if ((boolean) allStart4.getTag()) {
                    overallScore = 4;
                } else if ((boolean) allStart3.getTag()) {
                    overallScore = 3;
                } else if ((boolean) allStart2.getTag()) {
                    overallScore = 2;
                } else if ((boolean) allStart1.getTag()) {
                    overallScore = 1;
                }
                int serviceScore = 0;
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
                }
                int envScore = 0;
                if ((boolean) envirStart5.getTag()) {
                    envScore = 5;
                } else if ((boolean) envirStart4.getTag()) {
                    envScore = 4;
                } else if ((boolean) envirStart3.getTag()) {
                    envScore = 3;
                } else if ((boolean) envirStart2.getTag()) {
                    envScore = 2;
                } else if ((boolean) envirStart1.getTag()) {
                    envScore = 1;
                }
                // Collects the ids of chosen labels, each followed by a comma, so chosen ids 4 and
                // 9 give "4,9," before trimming.
                StringBuilder sbl = new StringBuilder();
                for (int i = 0; i < labels.size(); i++) {
                    if (labels.get(i).isChoose()) {
                        sbl.append(labels.get(i).getId());
                        sbl.append(",");
                    }
                }
                // Drops the trailing comma, so "4,9," becomes "4,9". With no chosen labels the
                // builder is empty and is left as is.
                if (sbl != null && sbl.length() > 1)
                    sbl.deleteCharAt(sbl.length() - 1);
                String commentContent = commentcontent.getText().toString();
                // Posts only when all three rows have at least one lit star; otherwise it shows a
                // long toast and sends nothing. Empty text, no photos and no labels all pass this
                // check.
                if (overallScore > 0 && serviceScore > 0 && envScore > 0) {
                    submitComments(this, commentId, shopId, productId, orderId, anonymousComments, sbd.toString(), overallScore
                            , serviceScore, envScore, sbl.toString(), commentContent);
                } else
                    Toast.makeText(this, "请点亮星星后再提交！", Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * Keeps a star's picture and its Boolean tag in step: true shows start_orig and false shows
     * start_grey. Only the tag is read back later.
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
     * Requests the labels for a shop category. On success it clears and refills the same list
     * object passed to BcLabelsAdapter before notifying it, so the adapter's reference stays
     * current. A failure leaves the list as it was and only logs the message after the base
     * callback's error handling.
     */
    void getLabels(Context context, String shopCategoryId) {
        BusinessAPI.getCommentsLbels(context, shopCategoryId,
                new DialogCallback<LzyResponse<List<LabelBean>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<List<LabelBean>> listLzyResponse, Call call, Response response) {
                        List<LabelBean> newList = listLzyResponse.data;
                        labels.clear();
                        labels.addAll(newList);
                        labelsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.d("Test", "获取标签失败" + e.getMessage());
                    }
                });
    }

    /**
     * Sends the comment with the intent ids, the anonymity flag, the comma-joined picture URLs and
     * label ids, the three scores and the text. On success it shows a toast, sets result code 1
     * for the caller, posts BcOrderRefreshEven(true) on the default EventBus for any subscribers,
     * and closes the activity. On failure it only logs after the base callback's handling, leaving
     * the screen open for another attempt.
     */
    void submitComments(Context context, String commentId, String shopId, String productId,
                        String orderId, int anonymousComments, String commentPics, int overallScore
            , int serviceScore, int envScore, String commentsLabelIds, String commentContent) {
        BusinessAPI.submitComments(context, commentId, shopId, productId, orderId, anonymousComments, commentPics, overallScore
                , serviceScore, envScore, commentsLabelIds, commentContent,
                new DialogCallback<LzyResponse<String>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                        Toast.makeText(context, "提交评论成功！", Toast.LENGTH_LONG).show();
                        setResult(1);
                        EventBus.getDefault().post(new BcOrderRefreshEven(true));
                        WiteCommentActivity.this.finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.d("Test", "提交评论失败" + e.getMessage());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated WiteCommentActivity$$ViewBinder after the
        // base onCreate. initView, onClick and the upload callbacks all dereference these fields,
        // so they must be bound before those run.
        ButterKnife.bind(this);
    }

    /**
     * Nothing is done when the sheet closes, so a cancel leaves the form unchanged.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    /**
     * The index follows the order given to setOtherButtonTitles in showActionSheet: 0 is the
     * camera entry and 1 is the gallery entry. Any other index is ignored.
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

    /**
     * Applies the sheet's theme to the activity before building it. It then shows a two-option
     * sheet, cancellable by touching outside, on the stored fragment manager with this activity as
     * listener.
     */
    private void showActionSheet() {
        setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(this, manager)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * Set in initView, and showActionSheet needs it, so the sheet can only be shown after initView
     * has run.
     */
    FragmentManager manager;
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Skyeye/Portrait/";
    private static final int CROP = 200;// 裁剪
    /**
     * Uri handed to the camera as EXTRA_OUTPUT for the file out. It is a FileProvider content Uri
     * on API 24 and above, and a file Uri below.
     */
    private Uri origUri;
    /**
     * Absolute path of protraitFile. uploadPhoto treats an empty value as no image.
     */
    private String protraitPath;
    /**
     * File the camera writes into. startTakePhoto sets it, and onActivityResult case 1 reads it to
     * find the photo's media-store Uri.
     */
    File out;
    /**
     * Crop output file. startActionCrop sets it before the crop starts, and uploadPhoto checks and
     * uploads it when the crop returns.
     */
    private File protraitFile;
    private Bitmap protraitBitmap;
    private String theLarge; // 原图路径
    private Uri cropUri;

    /**
     * Routes finished child activities: the crop result (0) is uploaded, while camera (1) and
     * gallery (2) results go on to cropping. UMShareAPI is given every result first. Only
     * RESULT_OK is acted on, so a cancelled camera, gallery or crop ends the flow with the stored
     * files untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用三方的 Auth 库时所需要添加的配置 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0:
                        // 上传图片
                        uploadPhoto();
                        break;
                    case 1: // 调用相机返回
                        // The camera was given its own output Uri, so its result intent is not
                        // read. The photo is located from out through the media store instead.
                        startActionCrop(getImageContentUri(out)); // 裁剪图片
                        break;
                    case 2: // 调用相册返回，对图片进行裁剪
                        // The gallery returns the picked image's Uri in the result intent, which
                        // goes straight to the crop.
                        startActionCrop(data.getData()); // 裁剪图片
                        break;
                }
                break;
        }
    }

    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private void startImagePick() {
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        }
    }

    /**
     * Prepares a file for a camera shot and launches the camera under CAMERA_OK. When storage is
     * mounted it makes sure a folder under the external storage root exists. The photo file itself
     * comes from createOriImageFile under the app's own external Pictures directory, and its Uri
     * is built from that file.
     */
    private void startTakePhoto() {

        String savePath = "";
        // 仅当SD卡存在且挂载时才进行下列操作，否则提示用户SD卡不可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/cash/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        // 没有挂载SD卡，无法保存文件
        if (StringUtils.isEmpty(savePath)) {
            ToastUtils.showShortToast(this,
                    "无法保存照片，请检查SD卡是否挂载");
            return;
        }
        String fileName = "osc_";
        String path = "/cash/Camera/";

        try {
            // Creates the empty target file now, so the camera writes to a known path that
            // onActivityResult case 1 can look up through out.
            out = createOriImageFile(fileName, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            origUri = FileProvider.getUriForFile(this
                    , "com.jq.meihuishidai.fileprovider", out);
        } else {
            origUri = Uri.fromFile(out);
        }
        theLarge = savePath + fileName;// 该照片的绝对路径

        // 跳转到调用系统相机
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {   // Android 6.0 以上需要动态申请相机权限
            int permission_Camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // When the permission is missing, this call only asks for it and does not open the
            // camera.
            if (permission_Camera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, CAMERA_OK);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_OK);
        }
    }

    /**
     * Builds a new, uniquely named .jpg under the app's external Pictures directory plus path. The
     * name starts with imageName and a yyyyMMdd_HHmmss timestamp, and File.createTempFile adds a
     * random part, so two calls in the same second still get distinct files. Missing directories
     * are created first, and an IOException from file creation propagates to the caller.
     */
    private File createOriImageFile(String imageName, String path) throws IOException {
        String imgNameOri = imageName
                + new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File pictureDirOri = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + path);
        if (!pictureDirOri.exists()) {
            pictureDirOri.mkdirs();
        }
        File image = File.createTempFile(imgNameOri, ".jpg",
                pictureDirOri);
        return image;
    }

    private Uri getUploadTempFile(Uri uri) {
        Uri cropUri = null;
        // 仅当SD卡存在且挂载时才进行下列操作，否则提示用户SD卡不可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 判断是否存在app储存路径，没有就创建一个
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            ToastUtils.showShortToast(
                    this, "无法保存上传的图片，请检查SD卡是否挂载");
            return null;
        }
        // 裁剪后的图片的名字
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);

        // 如果是标准Uri
        if (StringUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(this, uri);
        }
        String ext = FileUtil.getFileFormat(thePath);
        ext = StringUtils.isEmpty(ext) ? "jpg" : ext;
        // 照片命名
        String cropFileName = "osc_crop_" + timeStamp + "." + ext;
        // 裁剪图片的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);

        if (Build.VERSION.SDK_INT >= 24) {
            cropUri = FileProvider.getUriForFile(this
                    , "com.jq.meihuishidai.fileprovider", protraitFile);
        } else {
            cropUri = Uri.fromFile(protraitFile);
        }
        this.cropUri = cropUri;

        return this.cropUri;
    }

    /**
     * Launches the system crop activity on the given image under request code 0. It asks for a
     * CROP by CROP (200 by 200) output, written to a fresh file from createOriImageFile.
     */
    private void startActionCrop(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        File CropPhoto = null;
        try {
            CropPhoto = createOriImageFile("osc_crop_", "/Skyeye/Portrait/");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The output file is recorded before launching because the crop's result intent is not
        // read. uploadPhoto finds the image only through protraitFile and protraitPath.
        protraitFile = CropPhoto;
        protraitPath = protraitFile.getAbsolutePath();
        // The output is passed as a plain file Uri built from the new file, on every API level.
        Uri cropImageUri = Uri.fromFile(CropPhoto);
        intent.putExtra("output", cropImageUri);
        intent.putExtra("crop", "true");// 进行修剪
        intent.putExtra("outputX", CROP);
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // For one manufacturer string a different aspect pair is sent, and every other device gets
        // 1:1.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // Request code 0 routes the finished crop to uploadPhoto in onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * Uploads the cropped file and records its URL. It stops with a toast when protraitPath is
     * empty or the file is missing, for example when the crop produced nothing. Before uploading
     * it loads a CROP-sized thumbnail into protraitBitmap.
     */
    private void uploadPhoto() {
        if (!StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, CROP, CROP);
        } else {
            ToastUtils.showShortToast(
                    this, "图像不存在，上传失败");
            return;
        }
        List<File> list = new ArrayList<>();
        list.add(protraitFile);
        // The file goes up as a one-item list. On success, the url string from the JSON body is
        // appended to images and the photo grid is refreshed. A body that is not JSON or lacks url
        // throws inside the try and is only printed, so no picture is added.
        BusinessAPI.uploadFile(this, list, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    String url = json.getString("url");
                    images.add(url);
                    picAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears Universal Image Loader's in-memory cache before the base teardown.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
