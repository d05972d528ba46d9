/*
 * Shows a full-size overlay inside one of three containers in the activity's window and removes it
 * again; the overlay holds an inflated progress view with optional text. Every show path checks
 * the activity and calls dismissProgress to remove any earlier overlay. It then inflates the
 * layout, looks up the container, records the back-key flag and hands off to init, which wraps the
 * view in a LinearLayout and adds it. One shared instance keeps the current overlay's views, so
 * only one overlay is tracked at a time. dismissProgress and reset clear that state, and onKeyDown
 * lets the host route key presses to it.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/**
 * 带遮罩层的进度层
 */
public class ProgressView {

	private TextView mProgressText;
	
	/**
	 * Container looked up in the activity window; null when nothing is shown, or when the
	 * requested id is not in the current layout.
	 */
	private ViewGroup mFragmentView;
	private View mDialogView;
	
	/**
	 * When false, a back press routed through onKeyDown removes the overlay; the overloads that
	 * take no flag pass true, so their overlay stays on back.
	 */
	boolean isBack = false;
	
	/**
	 * Full-size wrapper; this, not mDialogView, is the view added to and removed from
	 * mFragmentView.
	 */
	private LinearLayout mFLayout;
	
	private ProgressView() {
		
	}
	
	/**
	 * A single shared instance holds the fields of one overlay. Showing again first removes the
	 * overlay shown before, then replaces them.
	 */
	private static ProgressView mInstance;

	/**
	 * Lazily creates the shared instance; synchronized so that concurrent first calls get the same
	 * object.
	 */
	public synchronized static ProgressView getInstance() {
		 if (mInstance == null) {
	            mInstance = new ProgressView();
	     }
		 return mInstance;
	}
	
	/**
	 * 最顶层
	 * @param activity
	 * @param resId
	 * @param isBack false时，back键取消当前进度层
	 */
	public void showProgressView(Activity activity, int resId, boolean isBack) {
		showProgressView(activity, ResUtil.getString(resId), isBack);
	}
	
	/**
	 * 默认不可取消
	 * @param activity
	 * @param resId
	 */
	public void showProgressView(Activity activity, int resId) {
		showProgressView(activity, ResUtil.getString(resId), true);
	}
	
	/**
	 * 最顶层
	 * @param activity
	 * @param contentStr
	 */
	public void showProgressView(Activity activity, String contentStr) {
		showProgressView(activity, contentStr, true);
	}
	
	/**
     * 对话框内
     * @param activity
     * @param contentStr
     */
    public void showDilaogProgressView(Activity activity, String contentStr) {
        dialogProgressView(activity, contentStr, true);
    }
	
	/**
	 * 最顶层
	 * @param activity
	 * @param isBack false时，back键取消当前进度层
	 */
	public void showProgressView(Activity activity, String contentStr, boolean isBack) {
		// For a destroyed activity nothing is shown, and any earlier overlay also stays, because
		// dismissProgress is not reached.
		if(ActivityUtil.isActivityDestory(activity))
			return;
		// Must run before the fields are overwritten; otherwise the earlier wrapper would stay on
		// screen with no reference left to remove it.
		dismissProgress();
		mDialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, null);
		mProgressText = (TextView) mDialogView.findViewById(R.id.progress_txt);
		// If layout_base is not in this window, mFragmentView is null and addDialogContentView
		// adds nothing, though the fields are still set.
		mFragmentView = (ViewGroup) activity.getWindow().findViewById(R.id.layout_base);
		this.isBack = isBack;
		mFLayout = new LinearLayout(activity);
		// Null or empty text keeps whatever text the layout gives progress_txt.
		if(!TextUtils.isEmpty(contentStr)) {
			mProgressText.setText(contentStr);
		}
		init();
	}
	
	/**
     * 新的版本布局
     * @param activity
     * @param contentStr
     * @param isBack
     */
    public void showNewProbressVew(Activity activity, String contentStr, boolean isBack) {
        if(ActivityUtil.isActivityDestory(activity))
            return;
        dismissProgress();
        mDialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, null);
        mProgressText = (TextView) mDialogView.findViewById(R.id.progress_txt);
        // Same steps as showProgressView; only the container id differs.
        mFragmentView = (ViewGroup) activity.getWindow().findViewById(R.id.sheet_pay_base_container);
        this.isBack = isBack;
        mFLayout = new LinearLayout(activity);
        if(!TextUtils.isEmpty(contentStr)) {
            mProgressText.setText(contentStr);
        }
        init();
    }
	
	  public void dialogProgressView(Activity activity, String contentStr, boolean isBack) {
	        if(ActivityUtil.isActivityDestory(activity))
	            return;
	        dismissProgress();
	        mDialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, null);
	        mProgressText = (TextView) mDialogView.findViewById(R.id.progress_txt);
	        // Same steps again, with skd2_base_content as the container.
	        mFragmentView = (ViewGroup) activity.getWindow().findViewById(R.id.skd2_base_content);
	        this.isBack = isBack;
	        mFLayout = new LinearLayout(activity);
	        if(!TextUtils.isEmpty(contentStr)) {
	            mProgressText.setText(contentStr);
	        }
	        init();
	    }
	
	private void init() {
		// The wrapper fills its parent, and its child is centered with 20 px side margins; in a
		// 1080 px wide container the progress view gets 1040 px.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFLayout.setLayoutParams(layoutParams);
        mFLayout.setBackgroundColor(ResUtil.getColor(R.color.paysdk_transparent));
        LinearLayout.LayoutParams flayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        flayoutParams.gravity = Gravity.CENTER;
        flayoutParams.setMargins(20, 0, 20, 0);
        mFLayout.addView(mDialogView, flayoutParams);
		addDialogContentView();
	}
	
	
	private void addDialogContentView() {
		if (null != mFragmentView) {
			mFragmentView.addView(mFLayout, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
        //拦截事件
        mFLayout.setOnClickListener(new View.OnClickListener() {

            // The empty handler makes the wrapper consume taps, so views under the overlay do not
            // get them.
            @Override
            public void onClick(View v) {
            }
        });

	}

	/**
	 * When nothing is shown the removal is skipped and only the fields are cleared.
	 */
	public void dismissProgress() {
		if(mFragmentView != null && mFLayout != null) 
			mFragmentView.removeView(mFLayout);
		
		reset();
	}
	
	/**
	 * Returns true for every key other than back. For back with isBack false, it removes the
	 * overlay and returns false, or returns true if any stored view is already null. With isBack
	 * true, back returns false and leaves the overlay.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!isBack) {
				if(mFragmentView == null || mDialogView == null || mFLayout == null)
					return true;
				dismissProgress();
			}
		} else {
			return true;
		}
		return false;
	}
	
	/**
	 * Clears the stored views and flag, so a later dismiss or back press finds no overlay to act
	 * on.
	 */
	private void reset() {
		isBack = false;
		this.mDialogView = null;
		this.mFragmentView = null;
		this.mFLayout = null;
	}

}
