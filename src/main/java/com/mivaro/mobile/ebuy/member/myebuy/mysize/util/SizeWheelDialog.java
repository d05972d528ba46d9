/*
 * Shows a bottom-anchored dialog with a wheel picker over a list of strings, and displays it as
 * soon as it is constructed. OK reports the string at the wheel's current index to the listener,
 * if one is set, and then dismisses. Cancel or a touch outside dismisses without reporting. Each
 * item's text size and colour depend on its distance from the selected index. Every wheel change
 * redraws the visible items, so the highlight follows the selection.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mivaro.mobile.components.view.wheel.AbstractWheelTextAdapter;
import com.mivaro.mobile.components.view.wheel.OnWheelChangedListener;
import com.mivaro.mobile.components.view.wheel.OnWheelScrollListener;
import com.mivaro.mobile.components.view.wheel.WheelView;
import com.mivaro.mobile.ebuy.member.R;

import java.util.List;

public class SizeWheelDialog {
    private WheelView wheelView;
    private OnWheelSelectListener listener;
    private Dialog dialog;
    private Context context;
    private List<String> items;
    /**
     * Indexed by distance from the current item: distance 0 is orange at size 15, and distance 1
     * or more is grey at size 14.
     */
    private final int[] textColors = new int[]{0xFFFF6600, 0xFFAAAAAA, 0xFFAAAAAA};
    private final int[] textSizes = new int[]{15, 14, 14};
    /**
     * Set while the wheel is scrolling, by the scroll listener added in createView.
     */
    private boolean scrolling = false;

    /**
     * The dialog is already showing when the constructor returns. Calling setListener afterwards
     * is still in time, because the listener is read only when OK is clicked.
     */
    public SizeWheelDialog(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(createView());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width at content height, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        dialog.show();
    }

    private View createView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = null;
        if (inflater != null) {
            root = inflater.inflate(R.layout.myebuy_baby_dialog_layout, null);
        }
        // Stays null if the inflater or the view is missing.
        wheelView = (WheelView) (root == null ? null : root.findViewById(R.id.person_size));
        if (wheelView != null) {
            wheelView.setVisibleItems(6);
        }

        if (root != null) {
            root.findViewById(R.id.baby_dialog_cancel).setOnClickListener(clickListener);
            root.findViewById(R.id.baby_dialog_ok).setOnClickListener(clickListener);
        }

        WheelItemAdapter itemAdapter = new WheelItemAdapter(context);
        wheelView.setViewAdapter(itemAdapter);
        // The wheel starts on the first item.
        wheelView.setCurrentItem(0);
        //color change listener
        wheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Telling the adapter its data changed makes the wheel re-request the visible
                // items, so getItem restyles them against the new current index.
                wheel.getViewAdapter().notifyDataChangedEvent();
            }
        });
        //scroll state listener
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }

            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
            }
        });
        return root;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.baby_dialog_cancel) {
                dismiss();
            } else if (id == R.id.baby_dialog_ok) {
                if (listener != null) {
                    int current = wheelView.getCurrentItem();
                    // The wheel index maps straight to the list index, because the adapter reads
                    // from this same items list.
                    String selected = items.get(current);
                    listener.onItemSelected(selected);
                }
                dismiss();
            }
        }
    };

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps the distance to at most 2. For example, a = 5 and b = 8 give 3, which is clamped to 2
     * and gives size 14.
     */
    private int textSizeFor(int a, int b) {
        int i = Math.abs(a - b);
        i = i <= 2 ? i : 2;
        return textSizes[i];
    }

    private int textColorFor(int a, int b) {
        int i = Math.abs(a - b);
        i = i <= 2 ? i : 2;
        return textColors[i];
    }

    private class WheelItemAdapter extends AbstractWheelTextAdapter {
        WheelItemAdapter(Context context) {
            // Each item inflates this layout, and the base adapter writes the item text into the
            // baby_tv view.
            super(context, R.layout.myebuy_baby_item_layout, 0);
            setItemTextResource(R.id.baby_tv);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(R.id.baby_tv);
            // Styles each item by its distance from the wheel's current item at the moment it is
            // drawn.
            textView.setTextColor(textColorFor(wheelView.getCurrentItem(), index));
            textView.setTextSize(textSizeFor(wheelView.getCurrentItem(), index));
            return view;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }

    public interface OnWheelSelectListener {
        void onItemSelected(String content);
    }
}
