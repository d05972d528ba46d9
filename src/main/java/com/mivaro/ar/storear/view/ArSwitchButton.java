package com.mivaro.ar.storear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * AR 开关：点一下切换开/关，背景随选中状态变化（布局里的 selector）。
 */
public class ArSwitchButton extends CompoundButton {

    public ArSwitchButton(Context context) {
        this(context, null);
    }

    public ArSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setClickable(true);
    }
}
