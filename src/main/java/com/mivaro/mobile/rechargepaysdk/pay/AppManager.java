/*
 * Keeps app-wide navigation state in one eagerly created instance: a stack of activities, a
 * fragment list and a dash-separated path string. Activities and fragments are added and removed
 * as they come and go. clearAll finishes every activity still on the stack and then resets the
 * path and the fragment list.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Activity;

import com.mivaro.mobile.rechargepaysdk.pay.base.RechargeBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import android.support.v4.app.Fragment;

/**
 * <p>
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
	private static final AppManager instance = new AppManager();
	/**
	 * Public and static, so the list is shared by all callers, not owned by the instance.
	 * addFragment only accepts RechargeBaseFragment.
	 */
	public static final List<Fragment> fragments = new ArrayList<Fragment>();
	private Stack<Activity> activityStack = new Stack<Activity>();
	private StringBuffer pathBuffer = new StringBuffer();

	private AppManager() {
	}

	public static AppManager getInstance() {
		return instance;
	}

	/**
	 * Each call adds the path and then a dash, so "a" then "b" gives "a-b-". It returns the live
	 * buffer, so callers see later appends.
	 */
	public StringBuffer appendPath(String path) {
		pathBuffer.append(path).append("-");
		return pathBuffer;
	}

	/**
	 * 将当前activity存入activityStack
	 */
	public void pushActivity(Activity activity) {
		activityStack.push(activity);
	}

	/**
	 * Removes the first matching entry; nothing happens if the activity is not on the stack.
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 清空栈，退出程序
	 */
	public void clearAll() {
		// Pops from the top, so activities finish in the reverse of their push order. Ones already
		// finishing are only popped.
		while (activityStack != null && activityStack.size() > 0) {
			Activity activity = activityStack.pop();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		pathBuffer.setLength(0);
		fragments.clear();
	}

	public void addFragment(RechargeBaseFragment fragment) {
		fragments.add(fragment);
	}

	public void removeFragment(RechargeBaseFragment fragment) {
		if (fragments != null && fragments.size() > 0) {
			fragments.remove(fragment);
		}
	}
}
