/*
 * Scan tab built on ZxingBaseFragment: it gives the base its layout id and extends view setup with
 * a manual-entry button, a flash toggle and the cart animation views. As a ShoppingView, hide
 * restarts scanning through the base, show does nothing, and refresh flies the cart-start icon
 * onto the cart icon and pulses the count badge.
 */
package com.mivaro.mobile.msd.selfshopping.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.selfshopping.callback.ShoppingView;
import com.mivaro.zxing.ZxingCameraManager;
import com.mivaro.zxing.ui.ZxingBaseFragment;

/**
 * 扫描二维码商品Tab
 *
 */
public class ZxingCaptureProductFragment extends ZxingBaseFragment implements ShoppingView {
    private TextView inputText;
    private ImageView flashButton;
    private ViewFlyAnimator cartAnimator;
    private Animation scaleAnimation;
    private ImageView cartStartView;
    private ImageView cartView;
    private RelativeLayout cartNumLayout;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capture_product;
    }

    @Override
    protected void initViews(View view) {
        // Base view setup runs first, then the input and flash controls and the cart animation
        // views are wired.
        super.initViews(view);
        initInputAndFlash(view);
        cartStartView = (ImageView) view.findViewById(R.id.iv_cart_start);
        cartView = (ImageView) view.findViewById(R.id.iv_cart_view);
        cartAnimator = new ViewFlyAnimator(getActivity());
        scaleAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation
                .RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        cartNumLayout = (RelativeLayout) view.findViewById(R.id.rl_cart_num);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // Resumes scanning through the base class when the tab is hidden.
        restartScan();
    }

    private void initInputAndFlash(View view){
        inputText = (TextView) view.findViewById(R.id.tv_input);
        inputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转SelfInputBarcodeActivity
                Intent intent = new Intent(getActivity(), SelfInputBarcodeActivity.class);
                startActivity(intent);
            }
        });
        // Hides the enable_flash_content view, while the flash toggle itself stays clickable.
        view.findViewById(R.id.enable_flash_content).setVisibility(View.INVISIBLE);
        flashButton = (ImageView) view.findViewById(R.id.iv_flash_content);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state records whether the flashlight was last switched on; the icon
                // and that state flip before ZxingCameraManager is called.
                if (flashButton.isSelected()) {
                    flashButton.setImageResource(R.mipmap.ic_flash_normal);
                    flashButton.setSelected(false);
                    ZxingCameraManager.getInstance().closeFlashlight();
                } else {
                    flashButton.setImageResource(R.mipmap.ic_flash_open);
                    flashButton.setSelected(true);
                    ZxingCameraManager.getInstance().openFlashlight();
                }

            }
        });
    }


    /**
     * 添加购物车动画;
     * 更新界面上购物车的数据.
     */
    @Override
    public void refresh() {
        if (cartAnimator != null) {
            cartAnimator.setupWithTargetView(cartStartView, cartView, 0, 0, cartStartView.getDrawable());
            cartAnimator.setDuration(500);
            cartAnimator.startAnimation();
        }
        // The badge pulses after the fly animation starts, scaling from 1.2x to 0.9x over 500 ms.
        cartNumLayout.startAnimation(scaleAnimation);
    }
}
