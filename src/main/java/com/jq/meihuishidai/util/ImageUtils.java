/*
 * Bitmap helpers for saving a bitmap as PNG and announcing it to the media scanner, turning a data
 * URI or an address into a bitmap, and resolving Uris to file paths. Further helpers build sampled
 * thumbnails and mask rounded corners. Both save methods go through saveBitmap, which reports
 * success as a boolean.
 */
package com.jq.meihuishidai.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 把已经布局好的 View 画成位图（白底）；View 还没有大小时返回 null
     */
    public static Bitmap loadBitmapFromView(View view) {
        return SaveImageUtils.viewConversionBitmap(view);
    }

    /**
     * 保存为 dir 下的 name.png，通知图库，并提示结果
     */
    public static void savePhotoToSDCard(Context context, Bitmap bitmap, String dir, String name) {
        // The file name always gets ".png", matching the PNG encoding in saveBitmap.
        boolean success = saveBitmap(context, bitmap, new File(dir, name + ".png"));
        Toast.makeText(context, success ? "保存成功！" : "保存失败！", Toast.LENGTH_SHORT).show();
    }

    /**
     * 保存到相册（DCIM/Camera/picName.png），成功返回 true
     */
    public static boolean saveBmp2Gallery(Context context, Bitmap bitmap, String picName) {
        // Writes into DCIM/Camera on primary external storage; saveBitmap creates the folder if
        // needed.
        String dir = Environment.getExternalStorageDirectory().getPath() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera";
        return saveBitmap(context, bitmap, new File(dir, picName + ".png"));
    }

    /**
     * A null bitmap returns false before anything touches the disk.
     */
    private static boolean saveBitmap(Context context, Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            Logger.e(e);
            // On failure, a stream that was opened is closed and the partial file deleted; if
            // opening failed, nothing was written.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
                file.delete();
            }
            return false;
        }
        // Reached only on success, so the scanner is told only about complete files.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * 网页里长按得到的图片：data:image/...;base64, 形式直接解码，网址则同步下载
     */
    public static Bitmap convertStringToIcon(String str) {
        try {
            // "base64," is seven characters, hence the +7 to reach the payload; a data URI without
            // that marker goes to the loader instead.
            int base64 = str.indexOf("base64,");
            if (str.startsWith("data:") && base64 > 0) {
                byte[] bytes = Base64.decode(str.substring(base64 + 7), Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            // Blocks the calling thread until the image is loaded; any exception, including one
            // from a null str, is logged and yields null.
            return ImageLoader.getInstance().loadImageSync(str);
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }

    /**
     * file:// 形式的 Uri 直接取路径，其他返回 null
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            // Uri.decode turns escapes such as %20 back into the original characters.
            return Uri.decode(uri.getPath());
        }
        return null;
    }

    /**
     * 从媒体库查出 content:// Uri 对应的文件路径，查不到返回 null
     */
    public static String getAbsoluteImagePath(Context context, Uri uri) {
        String path = null;
        // Asks the resolver for the DATA column only; a null cursor or an empty result leaves path
        // null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 缩略图：按需缩小采样后裁成 width x height
     */
    public static Bitmap loadImgThumbnail(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample while the halved image still covers the target: 4000x3000 for 200x200
        // stops at 8, decoding 500x375.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        // Centre-crops to exactly width by height and recycles the decoded bitmap, so only the
        // returned one stays usable.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 圆角位图
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle acts as a mask; SRC_IN then keeps source pixels only where the
        // mask is opaque, which leaves the corners transparent.
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
