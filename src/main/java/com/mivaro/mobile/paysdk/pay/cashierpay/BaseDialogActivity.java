/*
 * Base activity for the cashier screens. It inflates a layout with a title bar and a content area,
 * and places every added or replaced fragment in that content area. Its left title button gets a
 * default RequestSender listener unless a listener is supplied.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * 收银台基类
 *
 */
public abstract class BaseDialogActivity extends BaseActivity {

    @Override public void addFragment(Fragment fragment, String tag, boolean backStack) {
        // mFragmentManager comes from BaseActivity. Fragments go into skd2_base_content.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The fragment manager is inherited from BaseActivity, and every fragment goes into the
        // same content container.
        transaction.add(R.id.skd2_base_content, fragment, tag);
        if (backStack) transaction.addToBackStack(null);
        // Commits even after the activity state has been saved, so a transaction made then may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override public void replaceFragment(Fragment fragment, String tag, boolean backStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.skd2_base_content, fragment, tag);
        if (backStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void setPageTitle(int resId) {
        TextView titleTextView = (TextView) findViewById(R.id.sdk2_top_title);
        titleTextView.setText(resId);
    }

    public void setPageTitle(String title) {
        TextView titleTextView = (TextView) findViewById(R.id.sdk2_top_title);
        titleTextView.setText(title);
    }

    /**
     * Returns the root view of the inflated base layout.
     */
    @Override protected View getBaseView() {
        return findViewById(R.id.sdk2_layout_base);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk2_base_activity);
        // Must follow setContentView, because it looks up the left image view; passing null
        // installs the default listener.
        setLeftClickListener(null);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    // region 设置标题栏左侧返回键
    public void setLeftClickListener(View.OnClickListener listener) {
        ImageView leftImage = (ImageView) findViewById(R.id.sdk2_top_img_left);
        leftImage.setVisibility(View.VISIBLE);
        if (listener == null) {
            // With no listener given, a RequestSender holding this activity handles the click.
            leftImage.setOnClickListener(new RequestSender(this));
        } else {
            leftImage.setOnClickListener(listener);
        }
    }
    // endregion

    /**
     * 设置标题的imageView的图像
     */
    public void setLeftImage(int id, View.OnClickListener listener) {
        ImageView leftImage = (ImageView) findViewById(R.id.sdk2_top_img_left);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(id);
        // The listener is passed through unchanged, so null here also gets the default
        // RequestSender.
        setLeftClickListener(listener);
    }
}
