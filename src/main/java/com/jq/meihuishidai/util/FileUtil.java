/*
 * Small file helpers: the extension of a name, human-readable size text, and a background copy of
 * an image to a chosen path. The copy is followed by a media-scanner broadcast so the gallery
 * picks up the file.
 */
package com.jq.meihuishidai.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件扩展名（不含点），没有扩展名时返回 ""
     */
    public static String getFileFormat(String fileName) {
        if (fileName == null) {
            return "";
        }
        int point = fileName.lastIndexOf('.');
        // Takes the text after the last dot: "a.tar.gz" gives "gz", "name." gives "" and
        // ".nomedia" gives "nomedia".
        return point < 0 ? "" : fileName.substring(point + 1);
    }

    /**
     * 字节数转为 "512B"、"1.50KB"、"2.35MB"、"1.02GB"
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Two decimals via DecimalFormat: 1536 bytes gives "1.50KB", and exactly 1024 already
            // falls here as "1.00KB".
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String getFileSize(long size) {
        return formatFileSize(size);
    }

    /**
     * 在后台线程下载图片（可以是 gif）原样保存到 path，并通知图库；完成后提示"保存成功！"
     */
    public static void saveGif(final String url, final Context context, final String path) {
        // The caller returns at once; the copy and the scan run later on this new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cachePath = SaveImageUtils.getImagePath(url, context);
                File file = new File(path);
                // Missing parent folders are created before the copy writes into path.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                SaveImageUtils.copyFile(context, cachePath, path);
                // The scan broadcast makes the media store index the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            }
        }).start();
    }
}
