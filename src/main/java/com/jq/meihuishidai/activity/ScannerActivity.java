package com.jq.meihuishidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.jq.meihuishidai.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a QR code with the camera. The callers start it for a result; the scanned text goes back
 * in the "text" extra with RESULT_OK.
 */
public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView scannerView;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "扫一扫", R.mipmap.ic_backx);
        // Made here, not from the layout: the scanner library's given R table has no styleable for
        // its XML attributes.
        scannerView = new ZXingScannerView(this);
        ((ViewGroup) contentView.findViewById(R.id.scanner_activity_view)).addView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent data = new Intent();
        data.putExtra("text", result.getText());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
