/*
 * Scans QR codes with the camera and returns a decoded identifier to the caller as the "result"
 * extra with RESULT_OK. Each scan is decrypted with AesDecryptUtils and must have the form
 * "CARSMART:<value>"; any other content shows an error toast and finishes without setting a
 * result. A right-hand text button opens AddDeviceManuallyActivity, and its "result" is passed
 * back the same way. A light-sensor listener turns the flash on in dim light. flashOn keeps the
 * sensor path and the manual toggle in step.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.util.AesDecryptUtils;
import com.evdazo.tracking.util.ToastUtils;
import com.evdazo.tracking.util.SensorMonitor;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView mScannerView;
    TextView mTvText;
    ImageView mIvFlashlight;
    TextView mTvRight;
    /**
     * Shared by toggleFlash and the sensor callback; toggleFlash inverts it, so its value decides
     * what the next tap does.
     */
    private boolean flashOn = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scanner;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String text = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            mTvText.setText(text);
        }
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.add_manually);
        // Request code 1 is the one onActivityResult checks for.
        mTvRight.setOnClickListener(view -> startActivityForResult(new Intent(this, AddDeviceManuallyActivity.class), 1));
        // 环境光过暗时自动打开闪光灯
        SensorMonitor.getInstance().addListener(lux -> {
            // Readings below 7 only ever switch the flash on. Setting flashOn means the next
            // flashlight tap turns it off.
            if (lux < 7) {
                mScannerView.setFlash(true);
                flashOn = true;
            }
        });
        SensorMonitor.getInstance().register(this);
    }

    public void onLightClick() {
        toggleFlash();

    }

    private void toggleFlash() {
        flashOn = !flashOn;
        mScannerView.setFlash(flashOn);
        mIvFlashlight.setImageResource(flashOn ? R.mipmap.flashlight:R.mipmap.lightoff);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manual-entry intent is returned to this activity's caller as is, but only when its
        // "result" is non-empty; otherwise the scanner stays open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    data.putExtra("result", result);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened in onResume, which also re-registers
        // this activity as the result handler.
        mScannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);

        mScannerView.setFormats(formats);
        // Loosens how closely the preview's aspect ratio must match the view.
        mScannerView.setAspectTolerance(0.5f);
        mScannerView.setAutoFocus(true);
        mScannerView.startCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent data = new Intent();
        // Example: decrypted text "CARSMART:ABC123" splits into two parts and returns "ABC123".
        // "CARSMART:A:B" gives three parts and is rejected. finish() runs either way, so a bad
        // code closes the scanner without setting any result.
        String content = AesDecryptUtils.decrypt(result.getText());
        String[] strings = content.split(":");
        if (strings.length != 2 || !"CARSMART".equals(strings[0])) {
            ToastUtils.showToast(this, getString(R.string.qrcode_error));
        } else {
            data.putExtra("result", strings[1]);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the light listener added in initData.
        SensorMonitor.getInstance().removeListeners();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
