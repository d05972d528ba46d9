package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;

import java.util.List;

/**
 * The answers that the add-address page waits for: the delivery cities (then the device is
 * located), the new address's id, a refusal, or the update of the chosen address.
 */
class AddAddsHandler extends Handler {

    private final AddAddsActivity activity;

    AddAddsHandler(AddAddsActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4106:
                activity.hideInnerLoadView();
                activity.cityList = (List<CityBean>) msg.obj;
                activity.setDefaultCity();
                activity.initLocation();
                break;
            case 4107:
                activity.hideInnerLoadView();
                activity.setDefaultCity();
                break;
            case 4100:
                activity.isSubmitting = false;
                activity.addressId = (String) msg.obj;
                activity.setResult(11);
                activity.queryAddressPosition();
                activity.onRequestDone(0);
                break;
            case 4101:
                activity.isSubmitting = false;
                activity.hideInnerLoadView();
                String text = (String) msg.obj;
                activity.displayToast(TextUtils.isEmpty(text) ? activity.getString(R.string.service_error) : text);
                break;
            case 32768:
                activity.hideInnerLoadView();
                break;
            case 269:
                activity.showLoginView(this);
                break;
            default:
                break;
        }
    }
}
