/*
 * Launches the camera or an image chooser for the given activity. If the camera permission is
 * missing, it requests the permission instead of opening the camera. Each launch uses a fixed
 * request code that the activity's result handling must match.
 */
package com.jq.meihuishidai.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照或从相册选图，结果回到 activity 的 onActivityResult：拍照请求码 1，选图请求码 2（图片为 data.getData()）。
 */
public class UploadPictureUtils {

    /**
     * Also used as the permission request code, so the permission result for the camera arrives
     * with code 1 too.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_PICK_IMAGE = 2;

    /**
     * 照片存到应用的外部图片目录；没有相机权限时先申请（请求码同拍照），授权后需再次调用
     */
    public static void startTakePhoto(Context context, Activity activity) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_TAKE_PHOTO);
            return;
        }
        // Uses the app's own external files directory, which the platform can return as null when
        // external storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp gives each photo its own file name.
        File photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "com.jq.meihuishidai.fileprovider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app read and write access to the URI, so it can write the photo to
        // EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    public static void startImagePick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Wrapped in a chooser so the user picks which app handles the request.
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_PICK_IMAGE);
    }
}
