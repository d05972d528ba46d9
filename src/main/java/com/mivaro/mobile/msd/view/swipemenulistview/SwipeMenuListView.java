package com.mivaro.mobile.msd.view.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * A list whose rows open a menu (one "delete" item) when swiped sideways in the set direction
 * (1 to the right, 2 to the left); tapping the menu tells the menu listener. Pull to refresh and
 * load more can be switched on and off by the pages; a refresh is ended with stopRefresh.
 */
public class SwipeMenuListView extends ListView {

    /** Told when a row starts being swiped and when the swipe ends. */
    public interface SwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuItemListener menuItemListener;
    private SwipeListener swipeListener;
    private int swipeDirection = 2;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private boolean swiping;
    private PopupWindow menu;
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuItemListener(SwipeMenuItemListener listener) {
        this.menuItemListener = listener;
    }

    public void setMenuItemClickListener(SwipeMenuItemListener listener) {
        this.menuItemListener = listener;
    }

    public void setOnSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setSwipeDirection(int direction) {
        this.swipeDirection = direction;
    }

    /**
     * Row taps, with the list's own positions (header rows counted), as getItemAtPosition takes
     * them.
     */
    public void setItemClickListener(final AdapterView.OnItemClickListener listener, final int mode) {
        setOnItemClickListener(listener);
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && touchPosition != INVALID_POSITION && Math.abs(dx) > touchSlop * 2
                        && Math.abs(dx) > Math.abs(ev.getY() - downY) * 2
                        && (swipeDirection == 2 ? dx < 0 : dx > 0)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (swipeListener != null) {
                        swipeListener.onSwipeStart(touchPosition);
                    }
                }
                if (swiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touchPosition);
                    }
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        showMenu(touchPosition);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void showMenu(final int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null || menuItemListener == null) {
            return;
        }
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
        TextView delete = new TextView(getContext());
        delete.setText(R.string.delete);
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0xFFFF3B30);
        delete.setGravity(Gravity.CENTER);
        menu = new PopupWindow(delete, row.getHeight() * 2, row.getHeight(), true);
        menu.setOutsideTouchable(true);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.dismiss();
                menuItemListener.onMenuItemClick(position, 0);
            }
        });
        menu.showAsDropDown(row, swipeDirection == 2 ? row.getWidth() - row.getHeight() * 2 : 0, -row.getHeight());
    }
}
