package com.mivaro.dl.ebuy.dynamicload;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivaro.dl.ebuy.dynamicload.internal.DLPlugin;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginPackage;
import com.mivaro.dl.ebuy.dynamicload.utils.DLConstants;

/**
 * Base of plug-in activities. Started on its own (FROM_INTERNAL) it is an ordinary activity.
 * Hosted by a SuningDLProxyActivity (FROM_EXTERNAL) it is never attached to the system: "that"
 * is the proxy, its context is the proxy's, and everything that needs a window, an intent or the
 * activity stack goes to the proxy.
 */
public class SuningDLBaseActivity extends FragmentActivity implements DLPlugin {

    /** The activity on screen: this one, or the proxy hosting it. */
    public Activity that = this;
    protected Activity mProxyActivity;
    protected int mFrom = DLConstants.FROM_INTERNAL;
    protected DLPluginManager mPluginManager;
    protected DLPluginPackage mPluginPackage;

    @Override
    public void attach(Activity proxyActivity, DLPluginPackage pluginPackage) {
        mProxyActivity = proxyActivity;
        that = proxyActivity;
        mPluginPackage = pluginPackage;
        attachBaseContext(proxyActivity);
    }

    protected final boolean isHosted() {
        return mFrom == DLConstants.FROM_EXTERNAL;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mFrom = savedInstanceState.getInt(DLConstants.FROM, DLConstants.FROM_INTERNAL);
        }
        if (!isHosted()) {
            super.onCreate(savedInstanceState);
            mProxyActivity = this;
            that = this;
        }
        mPluginManager = DLPluginManager.getInstance(that);
    }

    @Override
    public void setContentView(View view) {
        if (isHosted()) {
            mProxyActivity.setContentView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isHosted()) {
            mProxyActivity.setContentView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isHosted()) {
            mProxyActivity.setContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (isHosted()) {
            mProxyActivity.addContentView(view, params);
        } else {
            super.addContentView(view, params);
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return isHosted() ? mProxyActivity.<T>findViewById(id) : super.<T>findViewById(id);
    }

    @Override
    public Intent getIntent() {
        return isHosted() ? mProxyActivity.getIntent() : super.getIntent();
    }

    @Override
    public Window getWindow() {
        return isHosted() ? mProxyActivity.getWindow() : super.getWindow();
    }

    @Override
    public WindowManager getWindowManager() {
        return isHosted() ? mProxyActivity.getWindowManager() : super.getWindowManager();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return isHosted() ? mProxyActivity.getLayoutInflater() : super.getLayoutInflater();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return isHosted() ? mProxyActivity.getMenuInflater() : super.getMenuInflater();
    }

    @Override
    public Object getSystemService(String name) {
        return isHosted() ? mProxyActivity.getSystemService(name) : super.getSystemService(name);
    }

    @Override
    public Resources.Theme getTheme() {
        return isHosted() ? mProxyActivity.getTheme() : super.getTheme();
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        if (isHosted() && mProxyActivity instanceof FragmentActivity) {
            return ((FragmentActivity) mProxyActivity).getSupportFragmentManager();
        }
        return super.getSupportFragmentManager();
    }

    @Override
    public android.app.FragmentManager getFragmentManager() {
        return isHosted() ? mProxyActivity.getFragmentManager() : super.getFragmentManager();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (isHosted()) {
            mProxyActivity.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (isHosted()) {
            mProxyActivity.setTitle(titleId);
        } else {
            super.setTitle(titleId);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (isHosted()) {
            mProxyActivity.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isHosted()) {
            mProxyActivity.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public boolean isFinishing() {
        return isHosted() ? mProxyActivity.isFinishing() : super.isFinishing();
    }

    @Override
    public void finish() {
        if (isHosted()) {
            mProxyActivity.finish();
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isHosted()) {
            mProxyActivity.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        if (!isHosted()) {
            super.onStart();
        }
    }

    @Override
    public void onRestart() {
        if (!isHosted()) {
            super.onRestart();
        }
    }

    @Override
    public void onResume() {
        if (!isHosted()) {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (!isHosted()) {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        if (!isHosted()) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (!isHosted()) {
            super.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isHosted()) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!isHosted()) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (!isHosted()) {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!isHosted()) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isHosted() && super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return !isHosted() && super.onKeyUp(keyCode, event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (!isHosted()) {
            super.onWindowAttributesChanged(params);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!isHosted()) {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return !isHosted() && super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return !isHosted() && super.onOptionsItemSelected(item);
    }
}
