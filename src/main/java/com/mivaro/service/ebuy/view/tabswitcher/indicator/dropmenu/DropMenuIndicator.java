/*
 * Builds a one-row tab bar: a scrollable title strip on the left and a fixed-width button on the
 * right that opens a grid popup listing the same titles. willIndicate builds every view in a fixed
 * order, because each step reads fields set by the step before it. A wrapped TitleCursorIndicator
 * draws the strip, and all tab and scroll callbacks are passed on to it; the selected tab is also
 * copied into the popup. Opening the popup swaps the strip for a hint text, and closing swaps it
 * back. The button's view tag records which of the two states is current.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator.dropmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.base.TabsSwitcherMediator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleIndicator;

import java.util.ArrayList;

/**
 * 下拉菜单指示器
 */
public class DropMenuIndicator extends BaseIndicator<Decorators> {

    /**
     * Wrapped indicator that draws the title strip; decorators, mediator and every callback are
     * forwarded to it, so the strip behaves like a plain TitleCursorIndicator.
     */
    private TitleCursorIndicator mStubIndicator = new TitleCursorIndicator();

    /**
     * 下拉菜单实例
     */
    private GridDropMenu mDropMenu;

    /**
     * 展开按钮图标
     */
    private ImageView mIvExpand;

    /**
     * 提示文本
     */
    private TextView mTvHint;

    /**
     * Clickable area holding the expand icon; its tag is null before the first open, then "open"
     * or "close".
     */
    LinearLayout mBtnExpand;

    /**
     * 展开图标资源ID
     */
    private int mIconOpenResId = -1;

    /**
     * 关闭图标资源ID
     */
    private int mIconCloseResId = -1;

    /**
     * 子标题布局
     */
    private FrameLayout mLayoutSubTabs;

    /**
     * 数据
     */
    private CharSequence mData[];

    /**
     * Holds the strip; it is hidden while the popup is open.
     */
    private HorizontalScrollView mHorizontalScrollView;

    /**
     * The wrapped indicator gets the same decorators, so the strip and the popup share one style.
     */
    @Override public DropMenuIndicator setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        mStubIndicator.setDecorators(decorators);
        return this;
    }

    /**
     * Dereferences mDropMenu, which only exists after a willIndicate call with titles, so
     * willIndicate has to run first.
     */
    @Override public void setTabsMediator(TabsSwitcherMediator mediator) {
        super.setTabsMediator(mediator);
        mDropMenu.setTabsSwitcherMediator(mediator);
        mStubIndicator.setTabsMediator(mediator);
    }

    /**
     * With null or empty titles nothing is built and every view field stays null. Views are styled
     * from the decorators current at this call; a later setDecorators does not restyle them.
     */
    public DropMenuIndicator willIndicate(LinearLayout container, CharSequence... titles) {
        if (titles == null || titles.length == 0) {
            return this;
        }
        // Kept for both the strip and the popup, so the two always list the same titles in the
        // same order.
        this.mData = titles;
        // 添加布局
        addSubTabsLayout(container);
        // 添加子标题栏
        addSubTabs();
        // 添加提示文本
        addSubTabsHint();
        // 添加展开按钮
        addExpandButton(container);
        // 添加展开按钮图标
        addExpandIcon();
        // 添加下拉菜单
        addDropMenu();
        // 设置点击事件
        setExpandButtonClick();
        return this;
    }

    public DropMenuIndicator willIndicate(LinearLayout container, ArrayList<? extends TitleIndicator.Text> titles) {
        if (titles == null || titles.isEmpty()) {
            return this;
        }
        willIndicate(container, convertList2Array(titles));
        return this;
    }

    /**
     * Index i of the list becomes index i of the array, so the tab positions match the list.
     */
    private CharSequence[] convertList2Array(ArrayList<? extends TitleIndicator.Text> list) {
        CharSequence[] array = new CharSequence[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i).getTitle();
        }
        return array;
    }

    private void addSubTabsLayout(LinearLayout container) {
        container.setOrientation(LinearLayout.HORIZONTAL);

        mLayoutSubTabs = new FrameLayout(container.getContext());
        // A weight of 1 lets the area take the width left beside the fixed-width expand button,
        // which is added after it.
        container.addView(mLayoutSubTabs,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.f));
    }

    private void addSubTabs() {
        mHorizontalScrollView = new HorizontalScrollView(mLayoutSubTabs.getContext());

        // 创建TitleCursorIndicator，显示子标题栏
        mStubIndicator.willIndicate(mHorizontalScrollView, mData);

        mLayoutSubTabs.addView(mHorizontalScrollView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Stacked in the same FrameLayout as the strip and sized to fill it, so showing it covers the
     * strip's place.
     */
    private void addSubTabsHint() {
        String hintContent = mDecorators.getDropMenuDecorator().getHintContent();
        int hintTextSize = mDecorators.getDropMenuDecorator().getHintTextSize();
        int hintTextColor = mDecorators.getDropMenuDecorator().getHintTextColor();
        int hintTextXPadding = mDecorators.getDropMenuDecorator().getHintTextXPadding();
        int hintTextBgColor = mDecorators.getDropMenuDecorator().getHintTextBgColor();
        mTvHint = new TextView(mLayoutSubTabs.getContext());
        mTvHint.setText(hintContent);
        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
        mTvHint.setTextColor(hintTextColor);
        mTvHint.setPadding(hintTextXPadding, 0, hintTextXPadding, 0);
        mTvHint.setBackgroundColor(hintTextBgColor);
        mTvHint.setGravity(Gravity.CENTER_VERTICAL);
        mTvHint.setSingleLine();
        mTvHint.setEllipsize(TextUtils.TruncateAt.END);
        // Hidden until openDropMenu shows it.
        mTvHint.setVisibility(View.GONE);
        mLayoutSubTabs.addView(mTvHint,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addExpandButton(LinearLayout container) {
        int expandButtonBgColor = mDecorators.getDropMenuDecorator().getExpandButtonBgColor();
        int expandButtonWidth = mDecorators.getDropMenuDecorator().getExpandButtonWidth();
        mBtnExpand = new LinearLayout(container.getContext());
        mBtnExpand.setBackgroundColor(expandButtonBgColor);
        mBtnExpand.setGravity(Gravity.CENTER);
        container.addView(mBtnExpand,
                new LinearLayout.LayoutParams(expandButtonWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Both icon ids are cached so open and close can switch the icon without reading the decorator
     * again.
     */
    private void addExpandIcon() {
        mIconOpenResId = mDecorators.getDropMenuDecorator().getExpandIconOpenResId();
        mIconCloseResId = mDecorators.getDropMenuDecorator().getExpandIconCloseResId();
        mIvExpand = new ImageView(mBtnExpand.getContext());
        setImageResource(mIvExpand, mIconOpenResId);
        mBtnExpand.addView(mIvExpand,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addDropMenu() {
        mDropMenu = new GridDropMenu(mBtnExpand.getContext(), mDecorators.getDropMenuDecorator());
        mDropMenu.setData(mData);
        // Dismissing the popup in any way, including an outside touch, resets the button, icon,
        // hint and strip through closeDropMenu.
        mDropMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                closeDropMenu();
            }
        });
    }

    private void setExpandButtonClick() {
        mBtnExpand.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // POPUP WINDOW_STATE_OUSIDE_TOUCHABLE特性，延时避免popup window无法被关闭
                v.postDelayed(new Runnable() {
                    @Override public void run() {
                        // The tag, not the popup's showing state, decides the action: null (never
                        // opened) or "close" opens, and "open" closes.
                        if (v.getTag() == null || TextUtils.equals((String) v.getTag(), "close")) {
                            openDropMenu();
                        } else {
                            closeDropMenu();
                        }
                    }
                },100);
            }
        });
    }

    /**
     * Called when the popup is shown: the icon switches to the close icon and the hint replaces
     * the strip.
     */
    final void openDropMenu() {
        mBtnExpand.setTag("open");
        setImageResource(mIvExpand, mIconCloseResId);
        mDropMenu.showAsDropDown(mBtnExpand);
        mTvHint.setVisibility(View.VISIBLE);
        mHorizontalScrollView.setVisibility(View.GONE);
    }

    /**
     * Undoes openDropMenu; it also runs from the dismiss listener, so the same reset happens when
     * the popup closes on its own.
     */
    final void closeDropMenu() {
        mBtnExpand.setTag("close");
        setImageResource(mIvExpand, mIconOpenResId);
        mDropMenu.dismiss();
        mTvHint.setVisibility(View.GONE);
        mHorizontalScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Ids of 0 or less are skipped, so the default -1 leaves the ImageView unchanged and shows no
     * icon until a real id is given.
     */
    private void setImageResource(ImageView imageView, int resId) {
        if (resId > 0) {
            imageView.setImageResource(resId);
        }
    }

    /// Indicator callback
    @Override public void onTabSelected(int position) {
        // Also marks the selected position in the popup grid, so reopening it highlights the
        // current tab.
        mStubIndicator.onTabSelected(position);
        mDropMenu.setSelectPosition(position);
    }

    @Override public void onTabUnSelected(int position) {
        mStubIndicator.onTabUnSelected(position);
    }

    @Override public void onCursorChanged(int anchorPos, int offsetPos) {
        mStubIndicator.onCursorChanged(anchorPos, offsetPos);
    }

    @Override protected void onPageScrolled(int position, float offset) {
        mStubIndicator.onPageScrolled(position, offset);
    }

    @Override protected void setStartPager(int position) {
        mStubIndicator.setStartPager(position);
    }

    /// Indicator setting
    @Override protected Decorators getDefaultDecorators(Context context) {
        // Used when no decorators were supplied.
        return new Decorators(context);
    }
}
