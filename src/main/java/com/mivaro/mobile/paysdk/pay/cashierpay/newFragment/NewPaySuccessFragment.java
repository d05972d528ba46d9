/*
 * Plays a three-step success animation and then decides where the payment flow goes next. The oval
 * scales in, its end starts the check-mark fade, and the check mark's end starts the text fade,
 * each step starting the next from its listener. When the text finishes, the arguments read in
 * onCreate pick the next step: a voucher screen when both amount and couponName are present, a
 * PaySuccessActivity when the password flags allow it, otherwise the SDK exits with SUCCESS. The
 * back key is intercepted the whole time.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.ui.VirtualTicketRestitutionActivity;

public class NewPaySuccessFragment extends NewPayBaseFragment {
    private View rootView;
    private SheetPayTitleBar succsssTitleBar;
    /** 椭圆图片 */
    private ImageView ovalImageView;
    /** 勾号图片 */
    ImageView hookImageView;
    /**
     * The check-mark and text animations load the same alpha resource but are separate instances,
     * so each one has its own listener.
     */
    private Animation ovalAnim;
    private Animation hookAnim;
    /** 成功提示文字 */
    TextView comTextView;
    private Animation txtAnim;

    /**
     * Holds the whole arguments bundle and is forwarded as extras to whichever activity follows;
     * it stays null when the fragment has no arguments, which leads to the SDK exit at the end.
     */
    Bundle pwdBundle;

    /**
     * amount and couponName are read only when their keys exist, so either can stay null; the
     * voucher screen needs both to be non-empty.
     */
    String amount;

    String couponName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //椭圆的渐进动画
        ovalAnim = AnimationUtils.loadAnimation(baseSheetActivity, R.anim.sheet_pay_sdk_scale);
        //勾号的出现动画
        hookAnim = AnimationUtils.loadAnimation(baseSheetActivity, R.anim.sheet_pay_sdk_alpha);
        //文字的出现动画
        txtAnim = AnimationUtils.loadAnimation(baseSheetActivity, R.anim.sheet_pay_sdk_alpha);

        if (getArguments() != null) {
            pwdBundle = getArguments();
            if (getArguments().containsKey("amount")) {
                amount = getArguments().getString("amount");
            }
            if (getArguments().containsKey("couponName")) {
                couponName = getArguments().getString("couponName");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.sheet_pay_success_fragment, null);
        interceptViewClickListener(rootView);
        initView();
        return rootView;
    }

    /**
     * 设置基本控件
     */
    private void initView() {
        succsssTitleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_success_titlebar);

        ovalImageView = (ImageView) getView(rootView, R.id.sheet_success_pay_img);

        hookImageView = (ImageView) getView(rootView, R.id.sheet_success_pay_comp);

        comTextView = (TextView) getView(rootView, R.id.sheet_success_pay_txt);

        succsssTitleBar.initTitleBar(R.string.paysdk_app_title_sdk, 1, 1001);
        // Views must be looked up before this runs, because the animation chain touches all three
        // of them.
        showSuccess();
    }

    private void showSuccess() {
        ovalImageView.startAnimation(ovalAnim);
        ovalAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The check mark becomes visible when the oval starts, so it is already on screen
                // before its own fade begins after the oval ends.
                hookImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hookAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 对号的动画
     */
    final void hookAnim() {
        hookImageView.startAnimation(hookAnim);
        hookAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                comTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                txtAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 文字动画，结束后跳转或退出
     */
    final void txtAnim() {
        comTextView.startAnimation(txtAnim);
        txtAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                comTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // amount and couponName can only be set when arguments existed, so pwdBundle is
                // non-null in this branch and putExtras receives a real bundle.
                if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(couponName)) {
                    Intent intent = new Intent(baseSheetActivity, VirtualTicketRestitutionActivity.class);
                    intent.putExtra("amount", amount);
                    intent.putExtra("couponName", couponName);
                    intent.putExtras(pwdBundle);
                    startActivity(intent);
                } else {
                    // A missing isFirstSimplePwd reads as true, which skips this screen. A missing
                    // isPayPwd reads as false, which also skips it. For example,
                    // isFirstSimplePwd=false with isPayPwd=true opens PaySuccessActivity, and any
                    // other combination exits.
                    if (pwdBundle != null && !pwdBundle.getBoolean("isFirstSimplePwd", true) && pwdBundle.getBoolean("isPayPwd")) {
                        Intent intent = new Intent(baseSheetActivity, PaySuccessActivity.class
                        );
                        intent.putExtras(pwdBundle);
                        startActivity(intent);

                    } else {
                        // Reached when no follow-up screen applies, including when there were no
                        // arguments; the success result goes back through the SDK exit.
                        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Always returns true, the same value NewSimpleFragment returns while its payment request is
     * in flight.
     */
    @Override
    public boolean interceptBackPressed() {
        return true;
    }
}
