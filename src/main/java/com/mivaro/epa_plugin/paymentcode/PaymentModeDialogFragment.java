/*
 * Shows a bottom-anchored dialog that lists pay types, lets the user pick one, saves the choice
 * through a PayTypeRequest and reports the reordered list back to the caller. Callers must go
 * through showDialog, which stores the activity, list and callback in static fields that initView
 * and the response listener later read, so only one dialog's state exists at a time. A tap moves
 * the chosen entry to the front of the shared list, starts the save and shows a progress spinner.
 * When the save answers, ConvertResponseListener hides the spinner, dismisses the dialog and, only
 * on code "0000", passes the reordered list to the callback.
 */
package com.mivaro.epa_plugin.paymentcode;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.payTypeOrder.PayOrderBean;
import com.mivaro.epa_plugin.payTypeOrder.PayTypeRequest;
import com.mivaro.epa_plugin.paymentcode.adapter.PaymentAdapter;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.ArrayList;

public class PaymentModeDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Static so that dismissDialog and showDialog can reach the showing dialog without a
     * reference; showDialog replaces it and dismissDialog clears it.
     */
    private static PaymentModeDialogFragment instance;
    private static Activity activity;
    private static FragmentManager fragmentManager;
    /**
     * Holds the caller's own list object rather than a copy, so reordering on a tap also changes
     * the list the caller passed in.
     */
    private static ArrayList<PayOrderBean> payOrders;
    private static ConvertCallback callback;

    private ImageView backButton;
    private ListView payList;

    private PaymentAdapter adapter;
    private PayTypeRequest payTypeOrderManager;

    /**
     * Collects every entry tapped while this dialog is open; it is sent whole to savePayOrder on
     * each tap.
     */
    private ArrayList<PayOrderBean> selectedOrders;
    private int selectedIndex;

    private static PaymentModeDialogFragment newInstance() {
        return new PaymentModeDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is inflated, and getDialog can be null
        // when the fragment is embedded rather than shown as a dialog.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().getAttributes().windowAnimations = R.style.payment_anim_dialog;
        }

        View view = inflater.inflate(R.layout.dialog_pay_mode_select, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        backButton = (ImageView) view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        payList = (ListView) view.findViewById(R.id.pay_list);
        adapter = new PaymentAdapter(getActivity());
        // Reads the static list set by showDialog, so the fragment shows nothing useful if it is
        // created any other way.
        adapter.addAll(payOrders);
        payList.setAdapter(adapter);
        adapter.setItemClickInterface(new PaymentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: with [A, B, C] and a tap on position 2, selectedOrders becomes [C] and
                // payOrders becomes [C, A, B], the order later handed to the callback.
                selectedIndex = position;
                selectedOrders.add(payOrders.get(position));
                // Move the chosen pay type to the front of the list
                PayOrderBean selected = payOrders.get(position);
                payOrders.remove(selectedIndex);
                payOrders.add(0, selected);
                payTypeOrderManager.savePayOrder("", "", selectedOrders, "");
                ProgressHelper.getInstance().showProgress(activity);
            }
        });

        // Created after the click listener is attached but before any tap can happen, so the
        // listener always finds it set.
        payTypeOrderManager = new PayTypeRequest();
        payTypeOrderManager.setDefineListener(new ConvertResponseListener());

        selectedOrders = new ArrayList<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog window exists; anchors it to the bottom edge at full screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params= window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Entry point that records the arguments in static fields, removes any fragment still under
     * the same tag, then shows a fresh instance under that tag.
     */
    public static PaymentModeDialogFragment showDialog(Activity activity1, FragmentManager fragmentManager1, boolean cancelable, ArrayList<PayOrderBean> payOrdersIn, ConvertCallback listener) {
        activity = activity1;
        fragmentManager = fragmentManager1;
        payOrders = new ArrayList<>();

        payOrders = payOrdersIn;
        callback = listener;

        removeExistingDialog(fragmentManager);

        instance = newInstance();
        instance.setCancelable(cancelable);
        instance.show(fragmentManager, "ETicketConvertDialogFragment");
        return instance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismissDialog();
                break;
        }
    }

    /**
     * Uses commitAllowingStateLoss so removing a leftover dialog does not throw if the activity
     * state has already been saved.
     */
    private static void removeExistingDialog(FragmentManager fm) {
        Fragment dialog = fm.findFragmentByTag("ETicketConvertDialogFragment");
        if (dialog != null) {
            fm.beginTransaction().remove(dialog).commitAllowingStateLoss();
        }
    }

    /**
     * Clears the static reference only when the dismiss succeeds; a thrown exception is swallowed
     * and leaves instance set.
     */
    public static void dismissDialog() {
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception e) {
            }
        }
    }

    private class ConvertResponseListener implements ResultCallback<ApiResponse> {
        @Override
        public void onResult(ApiResponse convertResponse) {
            // Drops the answer if the host activity is gone, leaving the spinner and dialog
            // untouched.
            if (ActivityUtils.isActivityInvalid(getActivity())) {
                return;
            }
            ProgressHelper.getInstance().dismissProgress();
            // Both branches dismiss the dialog; only a "0000" response code reaches the callback
            // with the reordered list.
            if ("0000".equals(convertResponse.getResponseCode())) {
                dismissDialog();
                if (callback != null) {
                    callback.onOrdersUpdated(payOrders);
                }
            } else {
                dismissDialog();
            }
        }
    }

    public interface ConvertCallback {
        void onOrdersUpdated(ArrayList<PayOrderBean> payOrders);
    }
}
