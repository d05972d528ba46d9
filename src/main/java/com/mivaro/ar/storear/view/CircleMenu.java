package com.mivaro.ar.storear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 地图页的展开菜单。第一个子控件是菜单按钮，点一下展开或收起；其余子控件是菜单项，
 * 点击时以它的位置（1 起）通知 OnMenuItemClickListener，然后收起。
 */
public class CircleMenu extends LinearLayout {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, int position);
    }

    private OnMenuItemClickListener itemClickListener;
    private boolean expanded;

    public CircleMenu(Context context) {
        this(context, null);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        if (expanded) {
                            collapse();
                        } else {
                            expand();
                        }
                    } else {
                        collapse();
                        if (itemClickListener != null) {
                            itemClickListener.onMenuItemClick(v, position);
                        }
                    }
                }
            });
        }
        showItems(false);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public void expand() {
        expanded = true;
        showItems(true);
    }

    public void collapse() {
        expanded = false;
        showItems(false);
    }

    private void showItems(boolean show) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }
}
