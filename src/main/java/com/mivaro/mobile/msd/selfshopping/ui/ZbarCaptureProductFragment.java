/*
 * Scan tab built on a ZBar scanner view. The camera starts and spotting begins in onResume; the
 * camera stops in onStop and the view is released in onDestroy. A decoded result vibrates the
 * device, stops spotting and is passed to the host activity when it implements
 * CaptureResultListener. The buttons open manual barcode entry and toggle the flashlight. As a
 * ShoppingView, show and hide pause and resume spotting, and refresh plays the add-to-cart
 * animation.
 */
package com.mivaro.mobile.msd.selfshopping.ui;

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
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.selfshopping.callback.ShoppingView;
import com.mivaro.zxing.CaptureResultListener;

/**
 * 扫描二维码商品Tab
 */
public class ZbarCaptureProductFragment extends Fragment implements QRCodeView.Delegate, ShoppingView {
    private TextView inputText;
    private ImageView flashButton;
    /**
     * Its camera follows the fragment lifecycle through onResume, onStop and onDestroy.
     */
    private ZBarView zbarView;
    private ViewFlyAnimator cartAnimator;
    /**
     * Pulses the cart badge from 1.2x down to 0.9x around its centre over 500 ms, each time
     * refresh runs.
     */
    private Animation scaleAnimation;
    private ImageView cartStartView;
    private ImageView cartView;
    private RelativeLayout cartNumLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zbar_self_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        cartStartView = (ImageView) view.findViewById(R.id.iv_cart_start);
        cartView = (ImageView) view.findViewById(R.id.iv_cart_view);
        cartAnimator = new ViewFlyAnimator(getActivity());
        scaleAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation
                .RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        cartNumLayout = (RelativeLayout) view.findViewById(R.id.rl_cart_num);
    }

    private void initViews(View view) {
        zbarView = (ZBarView) view.findViewById(R.id.zbarview);
        // Decoded text and camera errors come back through the QRCodeView.Delegate methods below.
        zbarView.setDelegate(this);

        inputText = (TextView) view.findViewById(R.id.tv_input);
        inputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转SelfInputBarcodeActivity
                Intent intent = new Intent(getActivity(), SelfInputBarcodeActivity.class);
                startActivity(intent);
            }
        });

        flashButton = (ImageView) view.findViewById(R.id.iv_flash_content);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the flashlight calls is only logged; the icon and selected
                // state change only after the call succeeds.
                try {
                    if (flashButton.isSelected()) {
                        zbarView.closeFlashlight();
                        flashButton.setImageResource(R.mipmap.ic_flash_normal);
                        flashButton.setSelected(false);
                    } else {
                        zbarView.openFlashlight();
                        flashButton.setImageResource(R.mipmap.ic_flash_open);
                        flashButton.setSelected(true);
                    }
                } catch (Exception e) {
                    Log.e("ZbarCaptureProductFragm", "onClick: mZBarView openFlashlight closeFlashlight Exception");
                }
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("ZbarCaptureProductFragm", "result:" + result);
        // Vibrates for 200 ms as feedback, then stops spotting; scanning stays off until onResume
        // or hide() starts it again.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        zbarView.stopSpot();

        FragmentActivity mActivity = getActivity();
        // The result is dropped unless the host activity implements CaptureResultListener.
        if (null != mActivity && mActivity instanceof CaptureResultListener) {
            ((CaptureResultListener) mActivity).onScanResult(result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("ZbarCaptureProductFragm", "打开相机出错");
    }

    @Override
    public void onResume() {
        super.onResume();
        zbarView.startCamera();
        // Camera and spotting restart on every resume, which also resumes scanning after a
        // successful scan.
        zbarView.startSpotAndShowRect();
    }

    @Override
    public void show() {
        // show() pauses spotting, and hide() resumes it with zero delay.
        zbarView.stopSpot();
    }

    @Override
    public void hide() {
        zbarView.startSpotDelay(0);
    }

    @Override
    public void onStop() {
        zbarView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        zbarView.onDestroy();
        super.onDestroy();
    }

    /**
     * 添加购物车动画;
     * 更新界面上购物车的数据.
     */
    @Override
    public void refresh() {
        if (cartAnimator != null) {
            // The cart-start icon flies onto the cart icon, then the count badge pulses.
            cartAnimator.setupWithTargetView(cartStartView, cartView, 0, 0, cartStartView.getDrawable());
            cartAnimator.setDuration(500);
            cartAnimator.startAnimation();
        }
        cartNumLayout.startAnimation(scaleAnimation);
    }
}
