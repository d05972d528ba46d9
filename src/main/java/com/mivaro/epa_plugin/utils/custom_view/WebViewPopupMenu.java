/*
 * Builds a list-style popup menu. Callers add items with addMenuItem, may set a click listener,
 * then call show, which sizes and styles the PopupWindow, binds the items through an adapter and
 * places the menu under an anchor view or at the screen centre. The window and its content view
 * are created once in the constructor, while the adapter and click handler are rebuilt on each
 * show from the same item list, which only grows. Tapping an item reports it to the listener and
 * then closes the popup; touching outside closes it without a report.
 */
package com.mivaro.epa_plugin.utils.custom_view;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义H5 实现的WebView弹出菜单
 */
public class WebViewPopupMenu {
    protected LayoutInflater inflater;
    private Context context;
    private PopupWindow popupWindow;
    private ListView listView;
    private List<MenuItem> menuItems;
    private MenuItemClickListener itemClickListener;
    // screen density
    private float density;
    private WindowManager windowManager;

    /**
     * This is in scaled units: configurePopup multiplies it by density, so 150 × 2.0 gives 300 px.
     */
    private int menuWidth = 150;

    public WebViewPopupMenu(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // scaledDensity includes the user's font scale, so the menu width and offset grow with the
        // font setting as well as with screen density.
        density = metrics.scaledDensity;
        menuItems = new ArrayList<MenuItem>();
        popupWindow = new PopupWindow(context);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;

                // Only ACTION_OUTSIDE is consumed; other touches return false so they reach the
                // content and the list still receives item taps.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    handled = true;
                }

                return handled;
            }
        });

        // The layout is inflated with a null parent, so its root layout params are not applied,
        // and the window size comes from configurePopup instead.
        View popupView = inflater.inflate(
                R.layout.epaplugin_h5_popup_menu_layout, null);
        bindViews(popupView);
    }

    // 绑定控件
    protected void bindViews(View popupView) {
        listView = (ListView) popupView.findViewById(R.id.items);
        popupWindow.setContentView(popupView);
    }

    // 添加每个item
    public MenuItem addMenuItem(int itemId, String title) {
        MenuItem item = new MenuItem();
        item.setItemId(itemId);
        item.setTitle(title);

        menuItems.add(item);

        return item;
    }

    public void show(View anchor) {
        // An empty menu is rejected before any window is configured.
        if (menuItems.size() == 0) {
            throw new IllegalStateException(
                    "PopupMenu#add was not called with a menu item to display.");
        }

        configurePopup();

        MenuItemAdapter adapter = new MenuItemAdapter(context, menuItems);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (itemClickListener != null) {
                    // position indexes menuItems directly, which lines up because the adapter
                    // wraps this same list.
                    itemClickListener.onItemSelected(menuItems.get(position));
                }

                popupWindow.dismiss();
            }
        });

        // Without an anchor, the context must be an Activity, since its decor view is the parent;
        // the menu is then centred on screen.
        if (anchor == null) {
            View rootview = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        } else {
            // The popup is shifted left by 91 scaled units, for example -182 px at density 2.0,
            // and placed flush under the anchor.
            popupWindow.showAsDropDown(anchor, (int) (-91 * density), 0);
        }
    }

    private void configurePopup() {
        popupWindow
                .setWidth((int) (menuWidth * density));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // -1 asks PopupWindow for its default animation.
        popupWindow.setAnimationStyle(-1);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.translucent_background2));

    }

    public void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class MenuItemAdapter extends ArrayAdapter<MenuItem> {
        public MenuItemAdapter(Context context, List<MenuItem> menuItems) {
            // Resource id 0 is never used, because getView inflates its own row layout.
            super(context, 0, menuItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder;
            // Rows are recycled, and the holder in the tag caches both child views so each row
            // looks them up only once.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.epaplugin_webview_menu_list_item, null);
                viewHolder = new ItemViewHolder();
                viewHolder.icon = (ImageView) convertView
                        .findViewById(R.id.icon);
                viewHolder.title = (TextView) convertView
                        .findViewById(R.id.title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }

            MenuItem item = getItem(position);
            // to ensure the view has correct states
            if (item.getIcon() != null) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageDrawable(item.getIcon());
            } else {
                viewHolder.icon.setVisibility(View.GONE);
            }

            // A URL overrides the drawable: Volley loads the image into the same ImageView and
            // shows the refresh drawable while loading and on error.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                RequestQueueHolder
                        .getRequestController()
                        .getImageLoader()
                        .get(item.getIconUrl(),
                                ImageLoader
                                        .getImageListener(
                                                viewHolder.icon,
                                                R.drawable.epaplugin_icon_payment_refresh,
                                                R.drawable.epaplugin_icon_payment_refresh));
            }

            // to ensure the view has correct text states
            if (!TextUtils.isEmpty(item.getTitle())) {
                // As with the icon, both branches set visibility so a recycled row drops the old
                // title.
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(item.getTitle());
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    /**
     * The holder is a static class, so it keeps no reference to the menu.
     */
    static class ItemViewHolder {
        ImageView icon;
        TextView title;
    }

    public interface MenuItemClickListener {
        void onItemSelected(MenuItem item);
    }
}
