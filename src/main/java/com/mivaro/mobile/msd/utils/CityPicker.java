package com.mivaro.mobile.msd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressInitLoader;

import java.util.List;

/**
 * Lets the user pick the city of an address: the cities the shop delivers to are loaded and shown
 * in a list; the one tapped goes to the listener.
 */
public class CityPicker<T extends CityBean> {

    /** Told which city was picked. */
    public interface OnCityPickedListener<C extends CityBean> {
        void onCityPicked(C city);
    }

    private Activity activity;
    private OnCityPickedListener<T> listener;

    public void init(Activity activity, Context context) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
    public void setOnCityPickedListener(OnCityPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AddressInitLoader(new Handler(Looper.getMainLooper()) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                if (msg.what == AddressInitLoader.MSG_CITIES && msg.obj instanceof List) {
                    showCities((List<T>) msg.obj);
                }
            }
        }).load();
    }

    private void showCities(final List<T> cities) {
        if (activity == null || activity.isFinishing() || cities.isEmpty()) {
            return;
        }
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getCityName();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCityPicked(cities.get(which));
                }
            }
        }).show();
    }
}
