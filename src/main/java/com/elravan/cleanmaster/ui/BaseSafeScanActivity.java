package com.elravan.cleanmaster.ui;

import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.ToolBarActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * QR scanner (toolbox, after the camera permission): the back camera's preview frames are decoded
 * one at a time off the main thread until a code is read; its text is shown with open in browser
 * (a web address) or web search (other text) and copy. A tap on the preview scans again. The
 * subclass supplies the ad shown under the result.
 */
public abstract class BaseSafeScanActivity<AD extends View> extends ToolBarActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "SafeScan";

    @BindView(R.id.frame)
    FrameLayout previewFrame;
    @BindView(R.id.bottom)
    View resultLayout;
    @BindView(R.id.tv_scan_result)
    TextView tvScanResult;
    @BindView(R.id.tv_browser_action)
    TextView tvBrowserAction;
    @BindView(R.id.layout_search)
    View layoutSearch;
    @BindView(R.id.layout_copy)
    View layoutCopy;
    @BindView(R.id.native_frame)
    FrameLayout nativeFrame;

    private Camera mCamera;
    private String mResult;
    private boolean mIsUrl;

    /**
     * The ad view to put under the result, or null for none.
     */
    public abstract AD createAdView();

    public abstract void loadNativeAds();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_safe_scan;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.scan);
        SurfaceView surfaceView = new SurfaceView(this);
        previewFrame.addView(surfaceView);
        surfaceView.getHolder().addCallback(this);
        resultLayout.setVisibility(View.GONE);
        AD adView = createAdView();
        if (adView != null) nativeFrame.addView(adView);
    }

    @Override
    public void initData() {
        previewFrame.setOnClickListener(v -> scanAgain());
        layoutSearch.setOnClickListener(v -> openResult());
        layoutCopy.setOnClickListener(v -> copyResult());
        loadNativeAds();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "camera unavailable", e);
        }
        if (mCamera == null) {
            Toast.makeText(this, R.string.android_unknow_not_support, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null) return;
        try {
            mCamera.stopPreview();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            requestFrame();
        } catch (Exception e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera == null) return;
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    private void requestFrame() {
        if (mCamera != null && mResult == null) mCamera.setOneShotPreviewCallback(this);
    }

    /**
     * Decodes the frame on a computation thread; shows the text if a code was read, otherwise asks
     * for the next frame.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Maybe.fromCallable(() -> decode(data, size.width, size.height))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResult, e -> Log.e(TAG, "decode failed", e), this::requestFrame);
    }

    /**
     * The text of the QR code in a camera frame (NV21, whose first width x height bytes are the
     * luminance), or null when the frame holds none.
     */
    public String decode(byte[] yuv, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    void showResult(String text) {
        mResult = text;
        mIsUrl = Patterns.WEB_URL.matcher(text).matches();
        tvScanResult.setText(text);
        tvBrowserAction.setText(mIsUrl ? R.string.open_by_browser : R.string.search_by_browser);
        resultLayout.setVisibility(View.VISIBLE);
    }

    void scanAgain() {
        mResult = null;
        resultLayout.setVisibility(View.GONE);
        requestFrame();
    }

    void openResult() {
        Intent intent;
        if (mIsUrl) {
            Uri uri = Uri.parse(mResult);
            intent = new Intent(Intent.ACTION_VIEW, uri.getScheme() == null ? Uri.parse("http://" + mResult) : uri);
        } else {
            intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, mResult);
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, R.string.android_unknow_not_support, Toast.LENGTH_SHORT).show();
        }
    }

    void copyResult() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.scan), mResult));
        Toast.makeText(this, R.string.copyed, Toast.LENGTH_SHORT).show();
    }
}
