// Stand-in for Umeng's com.umeng.socialize.media.UMImage: an image to share, from a bitmap or a
// URL (logged by the ShareAction stand-in; nothing is uploaded).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String description;

    public UMImage(Context context, Bitmap bitmap) {
        description = "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    public UMImage(Context context, String url) {
        description = url;
    }

    @Override
    public String toString() {
        return "UMImage(" + description + ")";
    }
}
