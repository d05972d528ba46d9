/*
 * Shows a bottom popup with a vertical wheel of cities and reports the chosen CityBean through a
 * CityPickListener. Callers must call init first, since it captures the activity window and
 * inflates the content view that every later step uses, and setListener before the popup can
 * close, because the dismiss callback calls the listener. show uses the city list cached by the
 * address service or, if that is null or empty, loads it asynchronously while the progress bar is
 * visible; both paths end in showCities. The same cities list instance is handed to
 * CityWheelAdapter, so the wheel, the OK button and the adapter's row clicks all read one shared
 * list.
 */
package com.mivaro.mobile.msd.member.address.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelChangedListener;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelVerticalView;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;
import com.mivaro.mobile.msd.common.utils.DeviceUtils;
import com.mivaro.mobile.msd.member.address.callback.AddressManager;
import com.mivaro.mobile.msd.member.address.callback.CityListCallback;
import com.mivaro.mobile.msd.member.address.model.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择弹出框
 *
 * @param <T>
 */
public class CityPickerPopup<T> {

    private Activity activity;
    private Context context;

    /**
     * Taken from the application singleton when this object is constructed, so the application
     * instance must already exist.
     */
    private AddressManager addressService = SuningApplication.getInstance().getAddressService();
    private View anchorView;
    private View contentView;
    private PopupWindow popupWindow;

    /**
     * Attributes of the activity window; their alpha is lowered to 0.7 while the popup is open and
     * set back to 1 on close, dimming the screen behind it.
     */
    WindowManager.LayoutParams windowParams;
    Window window;

    /**
     * These three fields are package-visible so CityWheelAdapter can read the listener, the wheel
     * and the list directly.
     */
    CityPickListener listener;
    WheelVerticalView wheelView;
    /**
     * Cleared and refilled in showCities but never replaced, because the wheel adapter keeps a
     * reference to this exact instance.
     */
    List<CityBean> cities = new ArrayList<>();

    public CityPickerPopup() {

    }



    private ProgressBar progressBar;

    /**
     * Must run before show, since showCities uses window, windowParams, contentView and anchorView
     * without checking them.
     */
    public void init(Activity activity,Context context) {
        this.activity = activity;
        this.context = context;
        window = this.activity.getWindow();
        windowParams = window.getAttributes();
        // 加载popup的样式
        contentView = LayoutInflater.from(this.context).inflate(R.layout.city_picker_pop, null);
        anchorView = contentView.findViewById(R.id.root);

        // Can be null if the layout lacks it; showProgress and hideProgress both check before
        // touching it.
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
    }

    public void setListener(CityPickListener listener) {
        this.listener = listener;
    }

    public PopupWindow createPopup(View apopupView) {
        // Full width and one third of the screen height, e.g. a 1920 px tall screen gives a 640 px
        // popup; a new window is built on each call.
        popupWindow = new PopupWindow(apopupView, WindowManager.LayoutParams.MATCH_PARENT, DeviceUtils.getScreenHeight(activity) / 3);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    public void show() {
        // A null or empty cache triggers a load; otherwise the cached list is shown at once
        // without the progress bar.
        List<CityBean> cityBeans = addressService.getCityList();
        if (cityBeans == null || cityBeans.isEmpty()) {
            loadCities();
        } else {
            hideProgress();
            showCities(cityBeans);
        }
    }

    private void loadCities() {
        showProgress();
        addressService.loadCityList(new CityListCallback() {

            @Override
            public void onSuccess(List<CityBean> cityBeans) {
                hideProgress();
                showCities(cityBeans);
            }

            @Override
            public void onFailure(int code, String message) {
                // Failure and error both still open the popup, with an empty list, so the user can
                // at least cancel.
                hideProgress();
                showCities(null);
            }

            @Override
            public void onError(int code, String message) {
                hideProgress();
                showCities(null);
            }
        });
    }

    public void showCities(List<CityBean> cityBeans) {
        // When the activity is already finishing, for instance because the asynchronous load
        // returned after the user left, nothing is shown.
        if (activity != null && !activity.isFinishing()) {
            cities.clear();
            // A null or empty input leaves the shared list empty, which gives an empty wheel.
            if (cityBeans != null && cityBeans.size() > 0) {
                cities.addAll(cityBeans);
            }

            windowParams.alpha = 0.7f;
            window.setAttributes(windowParams);
            // Each display creates a fresh PopupWindow and stores it in popupWindow, which
            // dismissPopup later closes.
            popupWindow = createPopup(contentView);
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // 设置Popup外其他点击事件
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming ACTION_OUTSIDE and dismissing closes the popup on a tap outside
                    // it.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        dismissPopup();
                        return true;
                    }
                    return false;
                }
            });

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    // Runs however the popup closes, so the dimming is undone and onPopupClosed
                    // fires on every close.
                    windowParams.alpha = 1f;
                    window.setAttributes(windowParams);
                    listener.onPopupClosed();
                }
            });

            wheelView = (WheelVerticalView) contentView.findViewById(R.id.wv);
            // Three rows are visible and the wheel starts on index 1, the second city.
            wheelView.setVisibleItems(3);
            final CityWheelAdapter itemDateWheelAdapter = new CityWheelAdapter(this, context, cities);
            wheelView.setViewAdapter(itemDateWheelAdapter);
            wheelView.setCurrentItem(1);
            // The scroll and change listeners have empty bodies; the selection is read only when
            // OK or a wheel row is clicked.
            wheelView.addScrollingListener(new OnWheelScrollListener() {


                @Override
                public void onScrollingFinished(AbstractWheel wheel) {
                }

                @Override
                public void onScrollingStarted(AbstractWheel wheel) {

                }

                @Override
                public void onWheelViewScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onWheelViewScrollingFinished(WheelView wheel) {

                }
            });
            // 设置城市滚轮的变化监听
            wheelView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                }

                @Override
                public void onWheelViewChanged(WheelView wheel, int oldValue, int newValue) {

                }
            });

            TextView tv_date_cancel = (TextView) contentView.findViewById(R.id.tv_date_cancel);
            // 确定
            ((TextView) contentView.findViewById(R.id.tv_date_ok)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The wheel's current index selects from the shared list, e.g. index 2 of [A,
                    // B, C] reports C; with an empty list nothing is reported but the popup still
                    // closes.
                    int index = wheelView.getCurrentItem();

                    // 通知选中的城市
                    if (cities != null && cities.size() > 0) {
                        listener.onCityPicked(cities.get(index));
                    }

                    dismissPopup();
                }
            });
            // 取消
            tv_date_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 处理popup消失事件
                    dismissPopup();
                }
            });
        }
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 销毁弹出框
     */
    final void dismissPopup() {
        // Restores full window opacity before dismissing; the dismiss listener then sets it again
        // and notifies the listener.
        windowParams.alpha = 1f;
        window.setAttributes(windowParams);
        popupWindow.dismiss();
    }
}
