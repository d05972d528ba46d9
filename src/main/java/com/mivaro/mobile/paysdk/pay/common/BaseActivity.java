/*
 * Base for the SDK's screens. onCreate sets a shared layout with a title bar and a fragment
 * container, keeps the support FragmentManager, and wires the left title button to close the
 * activity by default. The fragment helpers add, replace or remove fragments in that container.
 * All three commit with commitAllowingStateLoss, so they don't throw after state is saved but the
 * change can be lost if the activity is recreated. The title-bar helpers show, hide and label the
 * back, right and title views.
 */
package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

public abstract class BaseActivity extends RootActivity {

    protected FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById in these helpers; the title bar and the layout_frament
        // container both come from this layout.
        setContentView(R.layout.paysdk_activity_sdk_base);
        mFragmentManager = this.getSupportFragmentManager();
        // A null listener installs the default back behavior, which calls finish().
        setHeadLeftBtn(null);
    }

    @Override
    protected View getTopView() {
        return findViewById(R.id.layout_base);
    }

    public void addFragment(Fragment fragment, boolean isName) {
        addFragment(fragment, null, isName);
    }

    public void addFragment(Fragment fragment, String TAG, boolean isName) {
        FragmentTransaction tf = mFragmentManager.beginTransaction();
        // add keeps the fragments already in the container beneath the new one, unlike
        // replaceFragment.
        tf.add(R.id.layout_frament, fragment, TAG);
        // isName only decides whether the transaction goes on the back stack, unnamed, so Back
        // pops this fragment instead of leaving the activity.
        if (isName)
            tf.addToBackStack(null);
        tf.commitAllowingStateLoss();
    }

    public void initFragment(Fragment fragment) {
        // Replaces without the back stack, so Back does not bring back what was there before.
        replaceFragment(fragment, null, false);
    }

    public void initFragment(Fragment fragment, String TAG) {
        replaceFragment(fragment, TAG, false);
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction tf = mFragmentManager.beginTransaction();
        tf.remove(fragment);
        tf.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, boolean isName) {
        replaceFragment(fragment, null, isName);
    }

    public void replaceFragment(Fragment fragment, String tag,
                                boolean isNeedName) {
        FragmentTransaction tf = mFragmentManager.beginTransaction();
        // replace removes every fragment currently in layout_frament before adding this one.
        tf.replace(R.id.layout_frament, fragment, tag);
        if (isNeedName == true) {
            tf.addToBackStack(null);
        }
        tf.commitAllowingStateLoss();

    }

    protected final <T extends View> T getView(int id) {
        // The cast is unchecked. T is erased, so a wrong target type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    public void dismissHeadLeftBtn() {
        Button btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setVisibility(View.GONE);
    }

    public void dismissHeadTitle() {
        RelativeLayout titleLayout = ((RelativeLayout) findViewById(R.id.paysdk_title));
        titleLayout.setVisibility(View.GONE);
    }

    public void displayHeadTitle() {
        RelativeLayout titleLayout = ((RelativeLayout) findViewById(R.id.paysdk_title));
        titleLayout.setVisibility(View.VISIBLE);
    }

    public void hideHeadRightBtn() {
        ((Button) findViewById(R.id.btn_right)).setVisibility(View.GONE);
    }

    protected void setHeadLeftBtn(int textRes,
                                  final View.OnClickListener listener) {
        Button btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setVisibility(View.VISIBLE);
        // Clearing the background leaves a text-only button.
        btnBack.setBackgroundResource(0);
        btnBack.setText(textRes);
        // Delegates listener setup, so a null listener again means finish().
        setHeadLeftBtn(listener);
    }

    protected void setHeadRightImageView(int backgroundId,
                                         final View.OnClickListener listener) {
        Button btnBack = (Button) findViewById(R.id.btn_right);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setBackgroundResource(backgroundId);
        btnBack.setOnClickListener(listener);
    }

    public void setHeadBackground(int resId) {
        ((RelativeLayout) findViewById(R.id.paysdk_title))
                .setBackgroundResource(resId);
    }

    public void setHeadLeftBtn(final View.OnClickListener listener) {
        Button btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setVisibility(View.VISIBLE);
        if (listener == null) {
            btnBack.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            btnBack.setOnClickListener(listener);
        }
    }

    public void setHeadRightBtn(int id, final View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.btn_right);
        button.setVisibility(View.VISIBLE);
        button.setText(id);
        button.setOnClickListener(listener);
    }

    public void setHeadTitle(int resId) {
        ((TextView) findViewById(R.id.title)).setText(resId);
    }

    public void setHeadTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void showHeadRightBtn() {
        Button button = (Button) findViewById(R.id.btn_right);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves this page for the cashier's main page, on its channel list, to pay another way.
     * True only on the main page itself, whose data is then shown again (setModelData).
     */
    public boolean returnToPayMainPage() {
        // Opens the default module's channel page and finishes this activity; this base version
        // returns false.
        SDKUtils.toPayNewChannel(this, NewStrs.SDKDEFAULTMODULE);
        finish();
        return false;
    }

    /**
     * Shows the cashier's data again under the fragment of this tag; only the main page has data
     * to show again.
     */
    public void setModelData(FragmentManager fragmentManager, String tag) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
