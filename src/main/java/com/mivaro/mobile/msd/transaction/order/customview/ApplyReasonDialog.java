/*
 * Shows a full-width picker dialog where the user scrolls a vertical wheel of reason entries and
 * confirms one, which is reported to a listener as its display value and key. The constructor
 * inflates the layout, sizes the window and wires the confirm and cancel buttons. setReasons must
 * then be called to fill the wheel, since the wheel and its adapter are only created there. The
 * selected index is shared state: it starts from the caller's value, is updated whenever a scroll
 * finishes, and is read on confirm. The inner adapter reads the same reasons list that setReasons
 * replaces.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener2;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelVerticalView;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapters.ArrayWheelAdapter;
import com.mivaro.mobile.msd.transaction.order.model.ReasonItem;

import java.util.ArrayList;
import java.util.List;

public class ApplyReasonDialog extends Dialog implements View.OnClickListener {
    /**
     * The dialog keeps its own list, and setReasons copies entries into it, so later changes to
     * the caller's list object do not change what the wheel shows.
     */
    private List<ReasonItem> reasons = new ArrayList<ReasonItem>();
    /**
     * Index into reasons of the current wheel item; written by setReasons and by the scroll
     * listener, read when confirm is clicked.
     */
    private int selectedIndex;
    private Context context;
    private View contentView;

    private DialogViews views;
    private OnReasonSelectedListener listener;

    /**
     * The listener is called on confirm without a null check, so it must be non-null if the user
     * can press confirm.
     */
    public ApplyReasonDialog(Context context,OnReasonSelectedListener listener) {
        super(context, R.style.time_dialog);
        this.listener = listener;
        // initView must run first because it assigns contentView, which the button lookups below
        // depend on.
        initView(context);
        views = new DialogViews();
        views.confirmButton = (TextView) contentView.findViewById(R.id.confirm);
        views.cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        views.confirmButton.setOnClickListener(this);
        views.cancelButton.setOnClickListener(this);
    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(
                R.layout.apply_reasons_layout, null);
        setContentView(contentView);
        initWindow(context);
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int ScreenWidth = context.getResources().getDisplayMetrics().widthPixels * 1;
        // The window width is set to the full display width in pixels; other window attributes are
        // left as the dialog style gives them.
        params.width = ScreenWidth;
        window.setAttributes(params);
    }

    /**
     * Null or empty input keeps the previous entries but still rebuilds the wheel at the new
     * index; for example setReasons(null, 2) on a fresh dialog gives an empty wheel, and confirm
     * then reports nothing because 2 is not below size 0.
     */
    public void setReasons(List<ReasonItem> reasons,int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (reasons != null && !reasons.isEmpty()) {
            this.reasons.clear();
            this.reasons.addAll(reasons);
            setupWheel();
        }else {
            setupWheel();
        }
    }

    /**
     * Each call finds the wheel again, installs a new adapter and adds another scroll listener, so
     * repeated setReasons calls leave several listeners that all write the same selectedIndex.
     */
    private void setupWheel() {
        views.wheel = (WheelVerticalView) contentView
                .findViewById(R.id.date_wheel);
        views.wheel.setVisibleItems(5);
        views.wheel.setViewAdapter(new ReasonWheelAdapter(context));
        views.wheel.setCurrentItem(selectedIndex);
        views.wheel.addScrollingListener(new OnWheelScrollListener2(){

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
            }

            @Override
            public void onScrollingFinished(AbstractWheel v) {
                // Only this AbstractWheel callback updates the selection; the WheelView overloads
                // have empty bodies.
                selectedIndex = views.wheel.getCurrentItem();
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.confirm:
            // The bound check keeps an out-of-range index from reaching get; the dialog is
            // dismissed either way.
            if (reasons != null && selectedIndex < reasons.size()) {
                // The display value is passed first and the key second.
                listener.onReasonSelected(reasons.get(selectedIndex).getReasonValue(),reasons.get(selectedIndex).getReasonKey());
            }
            dismiss();
            break;
        case R.id.cancel:
            dismiss();
            break;
        default:
            break;
        }
    }

    public interface OnReasonSelectedListener {
        public void onReasonSelected(String reason,String key);
    }

    private class DialogViews {
        private WheelVerticalView wheel;
        private TextView confirmButton;
        private TextView cancelButton;
    }

    /**
     * Count and texts come straight from the outer reasons list, so the adapter always reflects
     * the latest setReasons call.
     */
    private class ReasonWheelAdapter extends ArrayWheelAdapter {
        @Override
        protected CharSequence getItemText(int index) {
            return getReasonText(index);
        }
        public ReasonWheelAdapter(Context context) {
            super(context, R.layout.cart2_time_list_layout,
                    0);
            // Item text is written into the row layout's time text view.
            this.setItemTextResource(R.id.time);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View v = super.getItem(index, convertView, parent);
            TextView timeView = (TextView) v.findViewById(R.id.time);
            // A null or empty reason value is shown as blank text.
            timeView.setText(TextUtils.isEmpty(reasons.get(index).getReasonValue())?"":
                    reasons.get(index).getReasonValue());
            return v;
        }

        @Override
        public int getItemsCount() {
            return reasons.size();
        }

        protected String getReasonText(int index) {
            return reasons.get(index).getReasonValue();
        }
    }
}
