/*
 * Shows a wheel of cities in a popup at the bottom of the screen. show uses the address service's
 * cached list when it has one, and otherwise starts an asynchronous load. Both paths end in
 * showCities, which fills the shared cities list, dims the window, builds a fresh popup and
 * attaches the wheel, the confirm and cancel buttons and outside-touch handling. A pick reads the
 * wheel's current index into cities and hands that city to the listener before closing. Each close
 * restores the window's alpha.
 */
package com.mivaro.mobile.msd.member.address.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelChangedListener2;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener2;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelVerticalView;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.ArrayWheelAdapter;
import com.mivaro.mobile.msd.common.utils.DeviceUtils;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.service.AddressService;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with one wheel of cities that dims the activity window while open. Call init before
 * show. Set the listener before any pick or close, since every close and both pick handlers call
 * it without a null check.
 */
public class CityPickerDialog<T> {
    /**
     * Holds the activity window's own attributes. Alpha is written back through
     * window.setAttributes to dim the screen behind the popup to 0.7 and to restore it to 1.0.
     */
    private WindowManager.LayoutParams layoutParams;
    private View contentView;
    private Context context;
    private Activity activity;
    private Window window;
    private View rootView;
    private PopupWindow popupWindow;
    private WheelVerticalView cityWheel;
    private ProgressBar loadingBar;
    /**
     * Shared by the wheel adapter and both pick handlers, so it is refilled in place rather than
     * replaced.
     */
    private List<CityBean> cities = new ArrayList<CityBean>();
    private CityPickerListener listener;
    /**
     * Read once when the dialog object is constructed, so the application instance must already
     * exist by then.
     */
    private AddressService addressService = SuningApplication.getInstance().getAddressService();

    /**
     *
     * @param activity 加载此对话框的activity
     * @param context 一个context
     */
    public void init(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        window = activity.getWindow();
        layoutParams = window.getAttributes();
        contentView = LayoutInflater.from(context).inflate(R.layout.wheel_dialog, null);
        rootView = contentView.findViewById(R.id.layout_root);
        loadingBar = (ProgressBar) contentView.findViewById(R.id.loading);
    }

    public void setListener(CityPickerListener listener) {
        this.listener = listener;
    }

    /**
     * 创建PopupWindow
     */
    public PopupWindow createPopupWindow(View view) {
        // Height is a third of the screen height, so a 1920 px screen gives a 640 px popup.
        // Focusable plus outside-touchable lets touches outside the popup and the back key close
        // it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getScreenHeight(activity) / 3);
        popupWindow.setFocusable(true);// 获得焦点
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.bottomPopupAnimation);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    public void show() {
        // A non-empty cached list opens the popup right away. A null or empty list starts a load,
        // and its callback opens the popup later.
        List<CityBean> cityList = addressService.getCityList();
        if (cityList == null || cityList.isEmpty()) {
            fetchCities();
        } else {
            hideLoading();
            showCities(cityList);
        }
    }

    private void fetchCities() {
        showLoading();
        // All three outcomes hide the loading bar and still open the popup. Empty and error both
        // open it with no cities.
        addressService.loadCityList(new AddressService.CityListCallback() {
            @Override
            public void onSuccess(List<CityBean> cityList) {
                CityPickerDialog.this.hideLoading();
                CityPickerDialog.this.showCities(cityList);
            }

            @Override
            public void onEmpty(int errorCode, String errorMessage) {
                CityPickerDialog.this.hideLoading();
                CityPickerDialog.this.showCities(null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                CityPickerDialog.this.hideLoading();
                CityPickerDialog.this.showCities(null);
            }
        });
    }

    public void showCities(List<CityBean> cityList) {
        // When a load returns after the activity is gone or finishing, nothing is shown, so no
        // popup is attached to a window that is going away.
        if (activity == null || activity.isFinishing()) {

        } else {
            // Cleared and refilled in place because the adapter built below and both click
            // handlers read this same list object. Passing null or an empty list leaves it empty.
            cities.clear();
            if (cityList != null && cityList.size() > 0) {
                cities.addAll(cityList);
            }

            // 改变背景透明度
            layoutParams.alpha = 0.7f;
            window.setAttributes(layoutParams);
            // A new popup is built on every call, and its touch and dismiss listeners are attached
            // to that new instance.
            popupWindow = createPopupWindow(contentView);
            popupWindow.showAtLocation(this.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Because the popup is outside-touchable, ACTION_OUTSIDE reaches this
                    // interceptor for a tap beyond its bounds, and the popup closes through
                    // dismiss.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });

            // Runs for every close, dismiss() and those that bypass it such as the back key, so
            // the dim is undone and the listener is told once in every case.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    layoutParams.alpha = 1.0f;
                    window.setAttributes(layoutParams);
                    listener.onDismissed();
                }
            });
            cityWheel = (WheelVerticalView) contentView.findViewById(R.id.cityWheel);
            // Three rows are visible and the wheel starts on index 1, the second city.
            cityWheel.setVisibleItems(3);
            CityWheelAdapter cityAdapter = new CityWheelAdapter(context, cities);
            cityWheel.setViewAdapter(cityAdapter);
            cityWheel.setCurrentItem(1);

            cityWheel.addScrollingListener(new OnWheelScrollListener2() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                }

                @Override
                public void onScrollingStarted(AbstractWheel wheel) {

                }

                @Override
                public void onScrollingFinished(AbstractWheel wheel) {

                }
            });

            cityWheel.addChangingListener(new OnWheelChangedListener2() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                }

                @Override
                public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                }
            });

            TextView cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
            TextView sureButton = (TextView) contentView.findViewById(R.id.tv_sure);

            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the wheel's current item, which selects an entry of
                    // cities. When the list is empty, nothing is passed on, but the popup still
                    // closes.
                    int index = cityWheel.getCurrentItem();
                    if (cities != null && cities.size() > 0) {
                        listener.onCitySelected(cities.get(index));
                    }
                    // The listener sees onCitySelected first and then onDismissed, which comes
                    // from the popup's dismiss listener.
                    dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    /**
     * The null check lets these run even if init has not yet set loadingBar.
     */
    private void showLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Restores full opacity before closing; the popup's dismiss listener then tells the listener.
     * popupWindow is used without a null check, so show must have built the popup first.
     */
    private void dismiss() {
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
        popupWindow.dismiss();
    }

    /**
     * onDismissed arrives on every close, including after a pick. onCitySelected arrives only when
     * cities is non-empty.
     */
    public interface CityPickerListener {
        void onDismissed();

        void onCitySelected(CityBean city);
    }

    /**
     * 城市联动适配器
     */
    public class CityWheelAdapter extends ArrayWheelAdapter {
        private List<CityBean> cities;

        public CityWheelAdapter(Context context, List<CityBean> items) {
            super(context, R.layout.city_holo_layout, 0);
            setItemTextResource(R.id.city_name);
            this.cities = items;
        }

        /**
         * Throws if index is outside the list, so the wheel must only ask for indexes below
         * getItemsCount.
         */
        protected String getCityName(int index) {
            return cities.get(index).getCityName();
        }

        @Override
        public int getItemsCount() {
            // The wheel's size follows the list passed in, which is the dialog's shared cities
            // list.
            return cities.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(R.id.city_name);
            // Tapping any row's text picks the wheel's current item, which is not necessarily the
            // tapped row, and then closes like the confirm button. Rows that are reused get a
            // fresh listener on each call.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = cityWheel.getCurrentItem();
                    if (CityPickerDialog.this.cities != null && CityPickerDialog.this.cities.size() > 0) {
                        listener.onCitySelected(CityPickerDialog.this.cities.get(index));
                    }
                    dismiss();
                }
            });
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return getCityName(index);
        }
    }
}
