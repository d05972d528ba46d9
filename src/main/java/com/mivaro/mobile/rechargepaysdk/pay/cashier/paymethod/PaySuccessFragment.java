/*
 * Plays a three-step animation and then reports SUCCESS for the whole flow. Each step starts the
 * next from its onAnimationEnd: the success image plays the scale animation, then the second image
 * and then the text each play the alpha animation. Only the end of the text step calls
 * PayResultNotifier. handleBackPress returns true throughout.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.RechargeBaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;

public class PaySuccessFragment extends RechargeBaseFragment {

    private Animation scaleAnim;

    private Animation compAnim;

    private Animation textAnim;

    private View rootView;

    private SheetTransferTitleBar titleBar;

    private ImageView successImage;

    ImageView compImage;

    TextView successText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadAnimation returns a new instance on each call, so compAnim and textAnim keep
        // separate listeners even though both load the same resource.
        scaleAnim = AnimationUtils.loadAnimation(cashierActivity,
                R.anim.sheet_recharge_sdk_scale);
        compAnim = AnimationUtils.loadAnimation(cashierActivity,
                R.anim.sheet_recharge_sdk_alpha);
        textAnim = AnimationUtils.loadAnimation(cashierActivity,
                R.anim.sheet_recharge_sdk_alpha);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // onCreateView runs after onCreate, so all three animations already exist when initViews
        // starts the chain.
        rootView = inflater.inflate(R.layout.sheet_recharge_pay_success, null);
        interceptClicks(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = (SheetTransferTitleBar) findView(rootView,
                R.id.sheet_success_transfer_title);
        successImage = (ImageView) findView(rootView,
                R.id.sheet_success_transfer_img);
        compImage = (ImageView) findView(rootView,
                R.id.sheet_success_transfer_comp);
        successText = (TextView) findView(rootView,
                R.id.sheet_success_transfer_txt);
        startSuccessAnimation();
    }

    private void startSuccessAnimation() {
        titleBar.setTitle(R.string.paysdk2_pay_title_phone,
                1001,
                1);
        // Only onAnimationEnd of the scale animation does anything; it hands off to showCompImage.
        successImage.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showCompImage();
            }
        });
    }

    /**
     * compImage is made VISIBLE in onAnimationStart, so it appears together with its animation
     * rather than before it.
     */
    final void showCompImage() {
        compImage.startAnimation(compAnim);
        compAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                compImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showSuccessText();
            }
        });
    }

    /**
     * Same pattern as showCompImage: the text becomes visible when its animation starts.
     */
    final void showSuccessText() {
        successText.startAnimation(textAnim);
        textAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                successText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This is the last step; the fragment does nothing further after the result is
                // notified.
                PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns true unconditionally, both during and after the animations.
     */
    @Override
    public boolean handleBackPress() {
        return true;
    }
}
