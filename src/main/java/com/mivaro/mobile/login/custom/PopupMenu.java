/*
 * Shows MenuItem2 entries in a PopupWindow, either below an anchor view or centred over the
 * activity. The constructor reads the display's scaled density, creates the window with a
 * dismiss-on-outside-touch interceptor, and binds the list view. items must hold at least one
 * entry before show. show applies size and style, sets a fresh MenuItemAdapter and click handler,
 * and displays the window. A row click passes its item to listener when one is set and always
 * dismisses the window.
 */
package com.mivaro.mobile.login.custom;

import android.annotation.SuppressLint;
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

import com.mivaro.mobile.login.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupMenu
 *
 */
public class PopupMenu {

    /**
     * Scaled density, so the width and offset below follow the font scale as well as screen
     * density.
     */
    private float density;

    PopupWindow popupWindow;

    Context context;

    List<MenuItem2> items;

    /**
     * Width in scaled units; with density 2.0 the window is (int)(145 * 2.0) = 290 pixels wide.
     */
    private int itemWidth = 145;

    OnItemSelectedListener listener;

    private ListView listView;

    @SuppressLint("InflateParams")
    public PopupMenu(Context ctx) {
        context = ctx;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        density = metrics.scaledDensity;
        items = new ArrayList<MenuItem2>();
        popupWindow = new PopupWindow(context);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the window close it and are consumed; other touches pass
                // through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_satellite_menu, null);
        bindView(view);
    }

    protected void bindView(View view) {
        listView = (ListView) view.findViewById(R.id.items);
        popupWindow.setContentView(view);
    }

    public void setItemChecked(int type, boolean checked) {
        // Only the first item with a matching type changes; with no match every item stays as it
        // was.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (MenuItem2 item : items) {
            if (item.getType() == type) {
                item.setChecked(checked);
                return;
            }
        }
    }

    public void show(View anchor) {
        if (items.size() == 0) {
            throw new IllegalStateException(
                    "PopupMenu#add was not called with a menu item to display.");
        }
        applyWindowStyle();
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(this, context, items);
        listView.setAdapter(menuItemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(items.get(position));
                }
                popupWindow.dismiss();
            }
        });
        // With no anchor, context must be an Activity, because its decor view is the parent for
        // the centred window; any other context makes this cast throw ClassCastException.
        if (anchor == null) {
            Activity activity = (Activity) context;
            View psrent = activity.getWindow().getDecorView();
            popupWindow.showAtLocation(psrent, Gravity.CENTER, 0, 0);
        } else {
            // Drops below the anchor shifted left by 91 scaled units; with density 2.0 that is
            // -182 pixels.
            popupWindow.showAsDropDown(anchor, (int) (-91 * density), 0);
        }

    }

    private void applyWindowStyle() {
        int width = (int) (itemWidth * density);
        popupWindow.setWidth(width);

        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        // Focusable together with outside-touchable lets the window take focus and still be closed
        // by touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable
                (R.drawable.translucent_background2));
    }

}
