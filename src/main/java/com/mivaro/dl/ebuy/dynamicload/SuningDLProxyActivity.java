package com.mivaro.dl.ebuy.dynamicload;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.mivaro.dl.ebuy.dynamicload.internal.DLPlugin;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginPackage;
import com.mivaro.dl.ebuy.dynamicload.utils.DLConstants;

/**
 * Hosts a plug-in activity: creates the plug-in class the intent names (extras
 * DLConstants.EXTRA_PACKAGE and EXTRA_CLASS), attaches itself to it and hands on its lifecycle and
 * input. The subclasses are the same host under other launch modes.
 */
public class SuningDLProxyActivity extends FragmentActivity {

    private static final String TAG = "SuningDLProxyActivity";

    protected DLPlugin mRemoteActivity;
    protected DLPluginPackage mPluginPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra(DLConstants.EXTRA_PACKAGE);
        String className = getIntent().getStringExtra(DLConstants.EXTRA_CLASS);
        mPluginPackage = DLPluginManager.getInstance(this).getPackage(packageName);
        try {
            Object plugin = Class.forName(className, true, mPluginPackage.classLoader).newInstance();
            mRemoteActivity = (DLPlugin) plugin;
        } catch (Exception e) {
            Log.e(TAG, "can not host plug-in " + className + ": " + e);
            finish();
            return;
        }
        mRemoteActivity.attach(this, mPluginPackage);
        Bundle bundle = savedInstanceState == null ? new Bundle() : new Bundle(savedInstanceState);
        bundle.putInt(DLConstants.FROM, DLConstants.FROM_EXTERNAL);
        mRemoteActivity.onCreate(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRemoteActivity != null) {
            mRemoteActivity.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mRemoteActivity != null) {
            mRemoteActivity.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRemoteActivity != null) {
            mRemoteActivity.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mRemoteActivity != null) {
            mRemoteActivity.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mRemoteActivity != null) {
            mRemoteActivity.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mRemoteActivity != null) {
            mRemoteActivity.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mRemoteActivity != null) {
            mRemoteActivity.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRemoteActivity != null) {
            mRemoteActivity.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mRemoteActivity != null) {
            mRemoteActivity.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mRemoteActivity != null) {
            mRemoteActivity.onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (mRemoteActivity != null) {
            mRemoteActivity.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return mRemoteActivity != null && mRemoteActivity.onTouchEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        super.onKeyUp(keyCode, event);
        return mRemoteActivity != null && mRemoteActivity.onKeyUp(keyCode, event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (mRemoteActivity != null) {
            mRemoteActivity.onWindowAttributesChanged(params);
        }
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mRemoteActivity != null) {
            mRemoteActivity.onWindowFocusChanged(hasFocus);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mRemoteActivity != null) {
            mRemoteActivity.onCreateOptionsMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mRemoteActivity != null && mRemoteActivity.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
