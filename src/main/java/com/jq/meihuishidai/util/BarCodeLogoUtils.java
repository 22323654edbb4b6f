/*
 * Builds a 400-pixel QR bitmap through BarCodeUtils at error-correction level "H", the highest,
 * and draws a logo over its centre. When no logo is given, or the code could not be built, the
 * bare result comes back unchanged.
 */
package com.jq.meihuishidai.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * 中间带图标的二维码
 */
public class BarCodeLogoUtils {

    private static final int QR_SIZE = 400;

    /**
     * 400x400、高容错的二维码，中间画上缩放到五分之一边长的 logo；生成失败返回 null
     */
    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo) {
        Bitmap qr = BarCodeUtils.createQRCodeBitmap(content, QR_SIZE, QR_SIZE, "UTF-8", "H", "1",
                Color.BLACK, Color.WHITE);
        if (qr == null || logo == null) {
            return qr;
        }
        // With QR_SIZE 400 the logo is 80 pixels square and starts at 160, so it covers 160 to 240
        // on both axes, 4% of the code's area.
        int logoSize = QR_SIZE / 5;
        int left = (QR_SIZE - logoSize) / 2;
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return qr;
    }
}
