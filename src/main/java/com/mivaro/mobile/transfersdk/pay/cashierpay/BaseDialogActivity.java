/*
 * Abstract base for screens built on the transfer_base_activity layout, which has a top title, a
 * left image button and a content area. Its fragment helpers add or replace into skd2_base_content
 * with commitAllowingStateLoss. The title setters write into sdk2_top_title. The left button is
 * shown in onCreate and, unless a listener is given, runs ActivityHelper.finishActivity and then
 * onBackPressed, so a subclass override of onBackPressed decides what that button finally does.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.utils.ActivityHelper;

public abstract class BaseDialogActivity extends BaseActivity {


    @Override
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // fragmentManager is an inherited field.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.skd2_base_content, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved,
        // though the change may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void replaceFragmentWithTag(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.skd2_base_content, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void setTitleRes(int resId) {
        // The view lookups here and in the left-image methods return null before setContentView in
        // onCreate, so these methods must only run after it.
        TextView tvTitleView = (TextView) findViewById(R.id.sdk2_top_title);
        tvTitleView.setText(resId);
    }

    @Override
    public void setTitleText(String text) {
        TextView tvTitleView = (TextView) findViewById(R.id.sdk2_top_title);
        tvTitleView.setText(text);
    }

    @Override
    protected View getBaseLayout() {
        return findViewById(R.id.sdk2_layout_base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_base_activity);
        // Installs the default close behaviour; it must follow setContentView because it looks up
        // the left image view.
        setLeftClickListener(null);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        ImageView leftImg = (ImageView) findViewById(R.id.sdk2_top_img_left);
        leftImg.setVisibility(View.VISIBLE);
        // With a null listener, the default first calls ActivityHelper.finishActivity and then
        // onBackPressed, so a subclass such as CashierChannelActivity can pop a fragment or report
        // ABORT instead.
        if (listener == null) {
            leftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHelper.finishActivity(BaseDialogActivity.this);

                    onBackPressed();
                }
            });
        } else {
            leftImg.setOnClickListener(listener);
        }

    }

    /**
     * Sets the icon, then delegates, so passing null keeps the default close behaviour with a
     * custom image.
     */
    public void setLeftImage(int resId, View.OnClickListener listener) {
        ImageView leftImg = (ImageView) findViewById(R.id.sdk2_top_img_left);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(resId);
        setLeftClickListener(listener);
    }

}
