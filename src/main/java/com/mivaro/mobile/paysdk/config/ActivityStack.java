/*
 * Keeps one process-wide stack of activities that callers push and remove as pages come and go, so
 * finishAll can close whatever is still open in one pass.
 */
package com.mivaro.mobile.paysdk.config;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	private final static ActivityStack instance = new ActivityStack();

	private Stack<Activity> activityStack;

	private ActivityStack() {
		activityStack = new Stack<Activity>();
	}

	public static ActivityStack getInstance() {
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.push(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 关闭所有在管理栈的Activity
	 */
	public void finishAll() {
		// Pops until the stack is empty, so every entry is dropped; entries already finishing are
		// skipped rather than finished twice.
		while (activityStack != null && activityStack.size() > 0) {
			Activity activity = activityStack.pop();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
