/*
 * Plays a three-step success animation and then reports SDK success. When the success image's
 * scale ends, the check image fades in; when that fade ends, the text fades in; and the end of the
 * text fade reports SUCCESS through PayResultHelper. Animation listeners chain the steps, so each
 * one starts only after the previous one ends. The chain starts as soon as onCreateView builds the
 * view.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;

public class SuccessFragment extends CashierPayFragment {

    private View rootView;
    private SheetTransferTitleBar titleBar;
    private Animation scaleAnim;
    private ImageView successImage;
    ImageView compImage;
    TextView txtView;
    private Animation compAnim;
    private Animation txtAnim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before onCreateView starts them. The two fades come from one resource but are
        // separate instances, so each can carry its own end listener.
        scaleAnim = AnimationUtils.loadAnimation(sheetActivity, R.anim.sheet_transfer_sdk_scale);
        compAnim = AnimationUtils.loadAnimation(sheetActivity, R.anim.sheet_transfer_sdk_alpha);
        txtAnim = AnimationUtils.loadAnimation(sheetActivity, R.anim.sheet_transfer_sdk_alpha);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params of the XML root are not applied.
        rootView = inflater.inflate(R.layout.sheet_transfer_pay_success, null);
        interceptClick(rootView);

        initViews();

        return rootView;
    }

    private void initViews() {
        titleBar = (SheetTransferTitleBar) findView(rootView, R.id.sheet_success_transfer_title);
        successImage = (ImageView) findView(rootView, R.id.sheet_success_transfer_img);
        compImage = (ImageView) findView(rootView, R.id.sheet_success_transfer_comp);
        txtView = (TextView) findView(rootView, R.id.sheet_success_transfer_txt);

        // Views must be bound before the chain starts, since every step uses them.
        startSuccessAnimation();
    }

    // 依次播放成功图片、勾选图片和文字的动画，最后返回成功结果
    private void startSuccessAnimation() {
        titleBar.setTitleBar(R.string.paysdk2_pay_title_phone, 1001, 1);
        successImage.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showCompImage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    final void showCompImage() {
        compImage.startAnimation(compAnim);
        compAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The check image becomes visible only when its fade begins.
                compImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showTxtView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    final void showTxtView() {
        txtView.startAnimation(txtAnim);
        txtAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                txtView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The result is reported only after all three animations have finished.
                PayResultHelper.finishWithResult(SNTransferPay.SDKResult.SUCCESS);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean interceptBackPress() {
        // Returns true for every back press while this page is shown.
        return true;
    }
}
