/*
 * ImageView used as a toggle: each click swaps the image, flips isSwitchOff and reports the new
 * value to switchOffInterface. initSdkSwitchStatus loads the start state from the sdkSwitch
 * preference, which defaults to false. Only the two-argument constructor installs the click
 * handler, so a view made with only a context does not toggle on click.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;

//自定义 SwitchView
public class SdkSwitchView extends ImageView {
    /**
     * True pairs with the paysdk_siwtchon image and false with paysdk_switchoff, both in
     * initSdkSwitchStatus and after each click.
     */
    boolean isSwitchOff = false;
    public SdkSwitchView(Context context) {
        super(context);
    }

    public SdkSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the image for the state after the flip: when the value is currently
                // true, the off image is shown and the value becomes false.
                if (isSwitchOff) {
                    setImageResource(R.drawable.paysdk_switchoff);
                } else{
                    setImageResource(R.drawable.paysdk_siwtchon);
                }
                isSwitchOff = !isSwitchOff;

                // Runs after the flip, so the callback receives the new value.
                if (switchOffInterface!=null){
                    switchOffInterface.onSwitchOffChanged(isSwitchOff);
                }
            }
        });
    }
    //初始化 openSDKswitch
    public void initSdkSwitchStatus(){
        boolean sdkSwitchStatus = SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "sdkSwitch", false);

        if (sdkSwitchStatus){
            setImageResource(R.drawable.paysdk_siwtchon);
        }else{
            setImageResource(R.drawable.paysdk_switchoff);
        }

        isSwitchOff=sdkSwitchStatus;
    }


    /**
     * 监听接口的回调
     */
    public interface SwitchOffInterface{
        void onSwitchOffChanged(boolean isFalse);
    }

    public SwitchOffInterface switchOffInterface;
    public void setSwitchOffInterface(SwitchOffInterface offInterface){
        switchOffInterface=offInterface;
    }


}
