/*
 * Base host for SDK screens with a title bar and a single fragment container. onCreate installs
 * the base layout, caches the fragment manager and wires the back button. The add and replace
 * helpers then put fragments into R.id.layout_frament. The title, right-button and back-button
 * helpers look their views up in that layout, so they work only after onCreate has run.
 */
package com.mivaro.mobile.transfersdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.ActivityHelper;

public abstract class BaseActivity extends RootActivity {

    /**
     * fragment管理器
     */
    protected FragmentManager fragmentManager;

    /**
     * 添加fragment
     * @param fragment 要添加的fragment
     * @param tag fragment的tag
     * @param addBackStack 是否加入返回堆栈
     */
    public void addFragment(Fragment fragment, String tag, boolean addBackStack){
        // fragmentManager is set only in onCreate, so this must run after it. Adding places the
        // fragment over whatever is already in the container.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.layout_frament, fragment, tag);
        if(addBackStack)  transaction.addToBackStack(null); // 加入返回堆栈
        // The commit goes through even after state is saved, but the change may be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Passes no tag and no back-stack entry, so back does not return to the replaced fragment.
     */
    public void replaceFragment(Fragment fragment) { replaceFragmentWithTag(fragment, null, false); }

    /**
     * Fragment之间切换
     * @param fragment 要转的fragment
     * @param tag fragment的tag
     * @param addBackStack 是否加入返回堆栈
     */
    public void replaceFragmentWithTag(Fragment fragment, String tag, boolean addBackStack){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace removes the fragments in the container before adding this one; with
        // addBackStack, back undoes it.
        transaction.replace(R.id.layout_frament, fragment, tag);
        if(addBackStack)  transaction.addToBackStack(null); // 加入返回堆栈
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置标题右侧按钮
     * @param strRes 按钮文字ID
     * @param rightBtnListener 点击事件监听
     */
    public void setRightButton(int strRes, View.OnClickListener rightBtnListener) {
        final Button rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(strRes);
        rightButton.setOnClickListener(rightBtnListener);
    }

    /**
     * 标题显示
     * @param strRes 标题文字ID
     */
    public void setTitleRes(int strRes) {
        ((TextView) findViewById(R.id.title)).setText(strRes);
    }

    /**
     * 标题显示
     * @param strRes 标题文字内容
     */
    public void setTitleText(String strRes) {
        ((TextView) findViewById(R.id.title)).setText(strRes);
    }

    /**
     * 获取基本布局
     * @return R.id.layout_base 对应的View
     */
    @Override
    protected View getBaseLayout() {
        return findViewById(R.id.layout_base);
    }

    /**
     * 入口创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setBackListener looks up btn_back in it.
        setContentView(R.layout.transfer_activity_sdk_base);
        fragmentManager = getSupportFragmentManager();    //获得fragment管理器
        setBackListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 按home键被调用
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * 设置退出监听
     */
    public void setBackListener(View.OnClickListener backListener) {
        final Button backBtn = (Button) findViewById(R.id.btn_back);
        backBtn.setVisibility(View.VISIBLE);
        // Without a listener, a click first notifies ActivityHelper and then runs normal back
        // handling; the button is made visible in both cases.
        if(backListener == null){
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityHelper.onBackClick(BaseActivity.this);
                    onBackPressed();
                }
            });
        }else{
            backBtn.setOnClickListener(backListener);
        }
    }

    /**
     * 隐藏退出
     */
    public void hideBackButton() {
        final Button backBtn = (Button) findViewById(R.id.btn_back);
        backBtn.setVisibility(View.GONE);
    }
}
