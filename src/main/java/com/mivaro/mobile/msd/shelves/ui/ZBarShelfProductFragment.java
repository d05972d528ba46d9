/*
 * Camera scanning page built on ZBarView. The camera and spotting start in onResume, the camera
 * stops in onStop, and the view is destroyed in onDestroy. Each decoded code vibrates the device,
 * stops spotting until hide or onResume restarts it, and goes to the host activity if that
 * activity implements CaptureResultListener. Through ShelvesController the host pauses spotting
 * with show, resumes it with hide, and plays the fly-to-cart and badge bounce with refresh.
 * Buttons open manual barcode entry and toggle the torch.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.shelves.callback.ShelvesController;
import com.mivaro.zxing.CaptureResultListener;

public class ZBarShelfProductFragment extends Fragment implements QRCodeView.Delegate, ShelvesController {

    /**
     * Set in initViews; onResume, onStop, onDestroy, show and hide all assume onViewCreated has
     * already run.
     */
    private ZBarView scanView;
    private ImageView flashButton;
    private ViewFlyAnimator cartFlyAnimator;
    private ImageView cartStartImage, cartImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zbar_scan_shelf_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first because it sets scanView and wires the buttons; the cart views
        // follow.
        initViews(view);

        cartStartImage = (ImageView) view.findViewById(R.id.iv_cart_start);
        cartImage = (ImageView) view.findViewById(R.id.iv_cart_view);
        // Fly and bounce match the category page: 500 ms, with the badge scaled from 120% to 90%
        // about its centre.
        cartFlyAnimator = new ViewFlyAnimator(getActivity());
        cartBounceAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cartBounceAnimation.setDuration(500);
        cartNumLayout = (RelativeLayout) view.findViewById(R.id.rl_cart_num);
    }


    private Animation cartBounceAnimation;
    private boolean userVisible;
    private RelativeLayout cartNumLayout;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("ScanShelfProductFragmen", "setUserVisibleHint: " + isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    private void initViews(View view) {
        scanView = (ZBarView) view.findViewById(R.id.zbarview);
        scanView.setDelegate(this);

        // Manual entry opens a separate activity; no result is read back here.
        view.findViewById(R.id.tv_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShelvesInputBarcodeActivity.class));
            }
        });

        flashButton = (ImageView) view.findViewById(R.id.iv_flash_content);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the selection change after the torch call. If that call throws,
                // the error is only logged and the button keeps its old state.
                try {
                    if (flashButton.isSelected()) {
                        scanView.closeFlashlight();
                        flashButton.setImageResource(R.mipmap.ic_flash_normal);
                        flashButton.setSelected(false);
                    } else {
                        scanView.openFlashlight();
                        flashButton.setImageResource(R.mipmap.ic_flash_open);
                        flashButton.setSelected(true);
                    }
                } catch (Exception e) {
                    Log.e("ScanShelfProductFragmen", "onClick: mZBarView openFlashlight closeFlashlight Exception");
                }
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("ScanShelfProductFragmen", "result:" + result);
        // A 200 ms vibration confirms a successful decode.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        scanView.stopSpot();

        FragmentActivity activity = getActivity();
        // A host without the listener receives nothing, though spotting has still been stopped.
        if (activity != null && activity instanceof CaptureResultListener) {
            ((CaptureResultListener) activity).onScanResult(result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; nothing is shown to the user.
        Log.e("ScanShelfProductFragmen", "打开相机出错");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera and spotting on every resume, undoing stopCamera from onStop and any
        // stopSpot left by a scan.
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    @Override
    public void show() {
        // show pauses decoding; hide starts it again with zero delay.
        scanView.stopSpot();
    }

    @Override
    public void hide() {
        scanView.startSpotDelay(0);
    }

    @Override
    public void onStop() {
        // The camera is stopped before super.onStop, so it is released whenever the page stops.
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void refresh() {
        // Flies the start image to the cart icon and bounces the badge. cartNumLayout is set only
        // in onViewCreated, so this needs the view to exist.
        if (cartFlyAnimator != null) {
            cartFlyAnimator.setupWithTargetView(cartStartImage, cartImage, 0, 0, cartStartImage.getDrawable());
            cartFlyAnimator.setDuration(500);
            cartFlyAnimator.startAnimation();
        }
        cartNumLayout.startAnimation(cartBounceAnimation);
    }

}
