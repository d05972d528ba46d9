package com.mivaro.mobile.msd.common.custom.view;

import android.app.DialogFragment;

/**
 * <P>Dialog窗口基类。
 * 子类需要实现getTitle()方法，并返回相应Dialog窗口标题描述。</P>
 */
public abstract class AbstractDialogFragment extends DialogFragment {
	/**
	 * 获取Dialog窗口标题描述.
	 * @return Dialog窗口标题描述
	 */
	abstract public String getTitle();
}
