// Stand-in for OkGo 2's com.lzy.okgo.callback.FileCallback: saves the response body to a file,
// reporting downloadProgress on the main thread as it goes (at most every 200 ms, and at the end).
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        // The file name is used exactly as given; OkGo works out a name from the response or URL
        // when none is given.
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long done = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= 200 || done == total) {
                    lastReport = now;
                    postProgress(done, total, Math.max(1, now - start));
                }
            }
        }
        response.close();
        return file;
    }

    private void postProgress(final long done, final long total, final long elapsedMillis) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(done, total, total > 0 ? done / (float) total : 0, done * 1000 / elapsedMillis);
            }
        });
    }
}
