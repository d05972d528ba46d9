/*
 * Shows a barcode-scan fragment and hands each scanned code to ScanCodeAnalysis. onStart adds the
 * fragment under the tag ScanFragmentV4 unless one already exists. resumeScan restarts scanning
 * while the fragment is visible, and scan event 1 finishes the activity.
 */
package com.mivaro.mobile.msd.common.zxing.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.utils.ScanCodeAnalysis;
import com.mivaro.zxing.CaptureResultListener;
import com.mivaro.zxing.fragment.ZxingBaseFragment;

public class CaptureActivity extends SuningActivity implements CaptureResultListener {

    private ZxingBaseFragment scanFragment;
    private ScanCodeAnalysis codeAnalysis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void onStart() {
        super.onStart();
        showScanFragment();
    }

    /**
     * Looking the fragment up by tag first keeps repeated onStart calls from stacking a second
     * one. commitAllowingStateLoss lets the add go through even after state has been saved.
     */
    private void showScanFragment() {
        FragmentTransaction transaction = getSupportFragmentManager()
            .beginTransaction();
        scanFragment = (ZxingBaseFragment) getSupportFragmentManager()
            .findFragmentByTag("ScanFragmentV4");
        if (scanFragment == null) {
            scanFragment = new ZxingBaseFragment();
            transaction.replace(R.id.capture_fragment_container, scanFragment,
                "ScanFragmentV4");
            transaction.commitAllowingStateLoss();
        } else {
            transaction.show(scanFragment);
        }
    }

    @Override
    public String getScanTitle() {
        return null;
    }

    @Override
    public String getScanTip() {
        return null;
    }

    /**
     * Ignored once the activity is finishing. The analyser is created on the first result and
     * reused for later ones.
     */
    @Override
    public void onScanResult(String code) {
        if (!isFinishing()) {
            if (codeAnalysis == null) {
                codeAnalysis = new ScanCodeAnalysis(this);
            }
            codeAnalysis.codeAnalysis(code, true);
        }

    }

    @Override
    public void onScanEvent(int i, Object obj) {
        // event 1 closes the scan page
        if (1 == i) {
            finish();
        }

    }

    /**
     * ScanOuterNetDialog calls this when it is dismissed with source "capture", so scanning
     * continues after the result dialog closes.
     */
    public void resumeScan() {
        if (scanFragment != null && scanFragment.isVisible()) {
            scanFragment.restartScan();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
