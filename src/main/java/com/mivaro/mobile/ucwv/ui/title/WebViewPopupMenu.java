package com.mivaro.mobile.ucwv.ui.title;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup list menu, dropped below an anchor view or centered in the activity window when there is
 * no anchor.
 */
public class WebViewPopupMenu {
    /**
     * Width in scale-independent units, multiplied by scaledDensity in preShow. For example, 150
     * at 2.0 gives 300 px.
     */
    private int mWidth = 150;
    PopupWindow mPopupWindow;
    Context mContext;
    protected LayoutInflater mInflater;
    private WindowManager mWindowManager;
    private float mScale;
    private ListView mItemsView;
    List<MenuItem> mItems;
    OnItemSelectedListener mListener;
    ImageLoader imageLoader;

    static class ViewHolder {
        ImageView icon;
        TextView title;
        ImageView unread_reminder;
        TextView unreadMsgNum;

    }

    class MenuItemAdapter extends ArrayAdapter<MenuItem> {

        public MenuItemAdapter(Context context, List<MenuItem> menuItemList) {
            super(context, 0/**not used */, menuItemList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no visibility
            // state from an earlier row carries over.
            View view = mInflater.inflate(R.layout.ucwv_webview_menu_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.unread_reminder = (ImageView) view.findViewById(R.id.unread_reminder);
            holder.unreadMsgNum = (TextView) view.findViewById(R.id.txt_ucwv_msg_num);

            final MenuItem item = getItem(position);
            if (item.getIcon() != null) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageDrawable(item.getIcon());
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            // A remote icon URL makes the icon visible even without a drawable. The image loader
            // is created on first use.
            if (!TextUtils.isEmpty(item.getIconStr())) {
                if (imageLoader == null) {
                    imageLoader = new ImageLoader(mContext);
                }
                holder.icon.setVisibility(View.VISIBLE);
                imageLoader.loadImage(item.getIconStr(), holder.icon);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(item.getTitle());
            } else {
                holder.title.setVisibility(View.GONE);
            }

            // The number badge and the dot are exclusive, and the number wins when both are set.
            if(item.isShowNumText() && !TextUtils.isEmpty(item.getNumText())) {
                SuningLog.e("---message---","WebViewPopupMenu showNumText");
                holder.unreadMsgNum.setText(item.getNumText());
                holder.unreadMsgNum.setVisibility(View.VISIBLE);
                holder.unread_reminder.setVisibility(View.GONE);
            } else {
                SuningLog.e("---message---","WebViewPopupMenu hide NumText");
                holder.unreadMsgNum.setVisibility(View.GONE);
                if(item.isShowCircle()) {
                    SuningLog.e("---message---","WebViewPopupMenu showCircle");
                    holder.unread_reminder.setVisibility(View.VISIBLE);
                }else {
                    SuningLog.e("---message---","WebViewPopupMenu hideCirce");
                    holder.unread_reminder.setVisibility(View.GONE);
                }
            }

            return view;
        }
    }

    public WebViewPopupMenu(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mWindowManager = (WindowManager) mContext.getSystemService(Activity.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScale = dm.scaledDensity;
        mItems = new ArrayList<MenuItem>();
        mPopupWindow = new PopupWindow(mContext);

        // A touch outside the popup dismisses it and is consumed.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        View view = mInflater.inflate(R.layout.ucwv_webview_popup_menu, null);
        setContentView(view);

    }

    /**
     * Finds the message-center item by comparing its title with the string resource; only the
     * first match is changed. The list is refreshed only once show() has set an adapter.
     */
    public void updateMsgNum(boolean isShowNum, String numText) {
        SuningLog.e("---message---", "WebViewPopupMenu updateMsgNum into");
        SuningLog.e("---message---", "WebViewPopupMenu mItems = " + mItems);
        SuningLog.e("---message---", "WebViewPopupMenu isShowNum = " + isShowNum);
        SuningLog.e("---message---", "WebViewPopupMenu numText = " + numText);
        if(null != mItems) {
            for(int n=0; n<mItems.size(); n++) {
                MenuItem menuItem = mItems.get(n);
                if(mContext.getString(R.string.msg_center_tab).equals(menuItem.getTitle())) {
                    SuningLog.e("---message---", "WebViewPopupMenu find item");
                    menuItem.setShowMsgNum(isShowNum, numText);
                    break;
                }
            }

            if(null != mItemsView && null != mItemsView.getAdapter()) {
                SuningLog.e("---message---","list and adapter not null");
                ((MenuItemAdapter)mItemsView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * The layout must contain a ListView with id items.
     */
    protected void setContentView(View root) {
        mItemsView = (ListView) root.findViewById(R.id.items);

        mPopupWindow.setContentView(root);
    }

    public MenuItem add(int id, String title) {
        MenuItem item = new MenuItem();
        item.setItemId(id);
        item.setTitle(title);
        mItems.add(item);
        return item;
    }

    public int size() {
        return mItems != null ? mItems.size() : 0;
    }

    public MenuItem add(int id, int resId, boolean isShowNum, String numText) {
        MenuItem item = new MenuItem();
        item.setItemId(id);
        item.setTitle(mContext.getString(resId));
        item.setShowMsgNum(isShowNum, numText);
        mItems.add(item);
        return item;
    }

    public MenuItem add(int id, int resId, boolean isNeedShow) {
        MenuItem item = new MenuItem();
        item.setItemId(id);
        item.setTitle(mContext.getString(resId));
        item.setShowCircle(isNeedShow);
        mItems.add(item);
        return item;
    }

    /**
     * Adds an item without the unread dot.
     */
    public MenuItem add(int id, int resId) {
        return add(id, resId, false);
    }

    /**
     * Adds an item with only an id; the caller sets the title and icon.
     */
    public MenuItem add(int id) {
        MenuItem item = new MenuItem();
        item.setItemId(id);
        mItems.add(item);
        return item;
    }

    /**
     * Throws on an empty menu, so callers check size() first.
     */
    public void show(View v) {
        if (mItems.size() == 0) {
            throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
        }

        preShow();

        MenuItemAdapter adapter = new MenuItemAdapter(this.mContext, mItems);
        mItemsView.setAdapter(adapter);
        mItemsView.setOnItemClickListener(new AbsListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The popup is dismissed before the listener runs. A listener must have been set,
                // or a click throws.
                mPopupWindow.dismiss();
                mListener.onItemSelected(mItems.get(position));
            }
        });

        // mContext must be an Activity, or this cast fails. Nothing is shown while the activity is
        // finishing.
        Activity activity = (Activity) mContext;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (v == null) {
            View root = activity.getWindow().getDecorView();
            mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        } else {
            // Shifts the popup left by 91 scaled units, e.g. -182 px at a scale of 2.0.
            mPopupWindow.showAsDropDown(v, (int) (-91 * mScale), 0);
        }
    }

    /**
     * Outside-touchable makes ACTION_OUTSIDE events reach the touch interceptor, which dismisses
     * the popup.
     */
    private void preShow() {
        int width = (int) (mWidth * mScale);
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(-1);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ucwv_translucent_background2));
    }

    public void dismiss() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Takes effect on the next show and is given in unscaled units.
     */
    public void setWidth(int width) {
        this.mWidth = width;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(MenuItem item);
    }

}
