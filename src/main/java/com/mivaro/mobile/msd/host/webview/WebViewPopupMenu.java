/*
 * Collects MenuItems through the add overloads and shows them as a list in a PopupWindow, passing
 * taps to an OnItemSelectedListener. The constructor reads the display's scaled density, inflates
 * the popup layout and finds its ListView. show() then applies size and touch settings in preShow,
 * binds a new MenuItemAdapter and places the window. Items must be added before show(), which
 * throws when the list is empty. MenuItemAdapter reads mInflater and mContext directly and may
 * create imageLoader, so these fields are shared with it.
 */
package com.mivaro.mobile.msd.host.webview;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivaro.dl.ebuy.view.MenuItem;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WebViewPopupMenu {
    Context mContext;
    PopupWindow mPopupWindow;
    OnItemSelectedListener mListener;
    List<MenuItem> mItems;
    /**
     * Created by MenuItemAdapter on the first row that has an icon string, then reused by later
     * rows and later shows.
     */
    ImageLoader imageLoader;
    private WindowManager mWindowManager;
    protected LayoutInflater mInflater;
    private ListView mItemsView;
    /**
     * mPopupupWindow 宽度
     */
    private int mWidth = 150;
    /**
     * Scaled density that turns the width and anchor offset into pixels, e.g. a width of 150 at
     * 2.0 gives 300 px.
     */
    private float mScale;
    public WebViewPopupMenu(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        mScale = metrics.scaledDensity;
        mItems = new ArrayList<>();
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Outside touches dismiss and are consumed. Other events return false so they
                // still reach the list. Outside events arrive because preShow enables outside
                // touch.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPopupWindow.dismiss();
                    return true;
                }

                return false;
            }
        });
        // 填充点击后的popupWindow的layout
        setContentView(mInflater.inflate(R.layout.webview_titlebar_pop_menu, null));
    }

    /**
     * 存放到ListView中
     */
    protected void setContentView(View root) {
        // The inflated root must contain a ListView with this id, since show() binds its adapter
        // to mItemsView.
        mItemsView = (ListView) root.findViewById(R.id.webview_list_item_group);
        mPopupWindow.setContentView(root);
    }

    /**
     * Appends, so menu order is call order. Ids are not checked for duplicates.
     */
    public MenuItem add(int id, String itemName) {
        MenuItem item = new MenuItem();
        item.setItemId(id);
        item.setTitle(itemName);
        mItems.add(item);
        return item;
    }
    public int size(){
        // Returns 0 when the list is null.
        return mItems != null ? mItems.size():0;
    }

    public MenuItem add(int id, int itemName) {

        MenuItem item = new MenuItem();
        item.setItemId(id);
        // itemName is a string resource id, resolved to text at add time through the context.
        item.setTitle(mContext.getString(itemName));
        mItems.add(item);
        return item;
    }

    /**
     * Item with only an id and no title; the adapter hides the title view for such a row.
     */
    public MenuItem add(int id) {
        MenuItem item = new MenuItem();
        item.setItemId(id);
        mItems.add(item);
        return item;
    }

    public void show(View view) {
        // 若所选的项目个数为0
        if (mItems.size() == 0) {
            throw new IllegalStateException(
                    "PopupMenu#add was not called with a menu item to display.");
        }
        preShow();
        // A new adapter on each show, so items added since the last show appear.
        MenuItemAdapter adapter = new MenuItemAdapter(this, mContext, mItems);
        mItemsView.setAdapter(adapter);
        mItemsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mListener != null) {
                    // Position indexes mItems directly because the adapter is backed by the same
                    // list.
                    mListener.onItemSelected(mItems.get(position));
                }
               // Dismisses after every tap, whether or not a listener is set.
               mPopupWindow.dismiss();
            }
        });

        // With no anchor the popup is centered on the activity's decor view, which requires
        // mContext to be an Activity. With an anchor it drops below it, shifted left by 91 times
        // the scale, e.g. 182 px at 2.0.
        if(view==null){
            // 没有锚点时直接显示在窗口中间
            View decorView = ((Activity) mContext).getWindow().getDecorView();
            mPopupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
        }else {
            // 偏移量
            mPopupWindow.showAsDropDown(view, -(int) (91 * mScale), 0);
        }
    }

    private void preShow() {
        // 设置popupWindow的宽
        int popW = (int) (mWidth*mScale);
        // Recomputed on every show, so setWidth affects the next show; e.g. 150 at 2.75 gives
        // 412.5, truncated to 412.
        mPopupWindow.setWidth(popW);
        // 点击后的高度自适应
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        // Focusable lets the popup take key input, such as the back key, while it is showing.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // -1 selects the platform's default popup animation; 0 would mean none.
        mPopupWindow.setAnimationStyle(-1);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().
                getDrawable(R.drawable.webview_pop_menu_bg));
    }

    public void dismiss() {
        // Does nothing when the popup is not showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setWidth(int width) {
        // Only stored here; preShow applies it at the next show().
        mWidth = width;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(MenuItem item);
    }
}
