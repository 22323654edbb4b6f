/*
 * Encodes text into a QR bit matrix with ZXing, then paints every matrix cell into an ARGB bitmap
 * in one of the two given colours. Empty text, a bad size or an encoder failure yields null
 * instead of an exception.
 */
package com.jq.meihuishidai.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码
 */
public class BarCodeUtils {

    /**
     * 生成二维码位图
     *
     * @param characterSet         字符集，如 "UTF-8"
     * @param errorCorrectionLevel 容错级别 "L"、"M"、"Q"、"H"
     * @param margin               白边宽度（模块数），如 "0"
     * @return 内容为空或生成失败时返回 null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin,
                                            int colorBlack, int colorWhite) {
        // This guard runs before the encoder, so empty text or a non-positive size returns null
        // without allocating anything.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            // Passing the target size makes ZXing scale the matrix itself, so the matrix is
            // exactly width by height and can be copied cell for cell into pixels.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: for width 400, cell (x 3, y 2) lands at index
                    // 803, which matches the stride of width given to setPixels below.
                    pixels[y * width + x] = bitMatrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            Logger.e(e);
            return null;
        }
    }
}
