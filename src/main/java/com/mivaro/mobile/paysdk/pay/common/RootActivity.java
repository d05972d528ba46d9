package com.mivaro.mobile.paysdk.pay.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every cashier page: it logs its lifecycle and is kept in the list of open cashier pages, which
 * finishAll closes when the payment ends.
 */
public abstract class RootActivity extends FragmentActivity {

    private static final List<Activity> OPEN_PAGES = new ArrayList<Activity>();

    private final String className = getClass().getSimpleName();

    /**
     * Closes every cashier page still open.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<Activity>(OPEN_PAGES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        OPEN_PAGES.clear();
    }

    /**
     * The page's outermost view; null when the page has none of its own.
     */
    protected View getTopView() {
        return null;
    }

    /**
     * The view whose children are released when the page is destroyed.
     */
    protected View getBaseView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LogUtils.i("main", "onCreate " + className);
        OPEN_PAGES.add(this);
    }

    @Override
    protected void onDestroy() {
        OPEN_PAGES.remove(this);
        LogUtils.i("main", "onDestroy " + className);
        super.onDestroy();
    }
}
