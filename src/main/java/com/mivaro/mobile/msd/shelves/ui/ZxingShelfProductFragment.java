/*
 * Shelf scanning page built on ZxingBaseFragment, which runs the camera and decoding. This class
 * supplies the layout, the manual-entry and torch buttons, and the cart feedback animation.
 * Through ShelvesController, hide calls restartScan, show does nothing, and refresh plays the
 * fly-to-cart and badge bounce. The hint from setUserVisibleHint is handed back to the base class
 * through isUserVisible.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.shelves.callback.ShelvesController;
import com.mivaro.zxing.ZxingCameraManager;
import com.mivaro.zxing.base.ZxingBaseFragment;

public class ZxingShelfProductFragment extends ZxingBaseFragment implements ShelvesController {

    private ImageView flashButton;
    private ViewFlyAnimator cartFlyAnimator;
    private ImageView cartStartImage, cartImage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_shelf_product;
    }

    @Override
    protected void initViews(View view) {
        // super.initViews runs first so the base class sets up its views before listeners and cart
        // views are added here.
        super.initViews(view);
        initListeners(view);

        cartStartImage = (ImageView) view.findViewById(R.id.iv_cart_start);
        cartImage = (ImageView) view.findViewById(R.id.iv_cart_view);
        cartFlyAnimator = new ViewFlyAnimator(getActivity());
        cartBounceAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cartBounceAnimation.setDuration(500);
        cartNumLayout = (RelativeLayout) view.findViewById(R.id.rl_cart_num);
    }

    /**
     * Left empty: showing the page does not pause scanning here.
     */
    @Override
    public void show() {
    }

    @Override
    public void hide() {
        restartScan();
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

    @Override
    protected boolean isUserVisible() {
        return userVisible;
    }

    private void initListeners(View view) {
        view.findViewById(R.id.tv_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShelvesInputBarcodeActivity.class));
            }
        });

        View flashContent = view.findViewById(R.id.enable_flash_content);
        // Hidden with INVISIBLE, so the container keeps its layout space; the button found below
        // is still wired.
        flashContent.setVisibility(View.INVISIBLE);
        flashButton = (ImageView) view.findViewById(R.id.iv_flash_content);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the ZBar page, the icon and selected state change before the torch call,
                // and no exception from ZxingCameraManager is caught here.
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

    @Override
    public void refresh() {
        // Same feedback as the ZBar page. cartNumLayout is set only in initViews, so that must
        // have run first.
        if (cartFlyAnimator != null) {
            cartFlyAnimator.setupWithTargetView(cartStartImage, cartImage, 0, 0, cartStartImage.getDrawable());
            cartFlyAnimator.setDuration(500);
            cartFlyAnimator.startAnimation();
        }
        cartNumLayout.startAnimation(cartBounceAnimation);
    }
}
