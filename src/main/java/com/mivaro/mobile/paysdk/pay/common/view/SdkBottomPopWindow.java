/*
 * Bottom-anchored pop-up that inflates paysdk_comm_bottompop at full width and height and shows it
 * with gravity BOTTOM and no offset. initViews looks up the cancel button and the item container;
 * the event, init and click hooks have empty bodies.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * 新一代收银台
 * 底部弹出
 */
public class SdkBottomPopWindow extends BasePopUpWindow implements View.OnClickListener {
    private Context mContext;
    private Button cancleButton;
    private LinearLayout mLayout;
    private Button cancleBtn;
    private LayoutInflater inflater;
    private LinearLayout itemContainerLayout;
    private boolean isHasSubTitle=false;
    private PopWindowListener listener;
    private PopWindowCancelListener mCancelListener;

    public SdkBottomPopWindow(Context context) {

        // Both sizes are MATCH_PARENT, so the window is requested at its parent's full width and
        // height.
        super(LayoutInflater.from(context).inflate(R.layout.paysdk_comm_bottompop,null), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = context;
    }

    @Override
    public void initViews() {
        cancleButton = (Button) findViewById(R.id.paysdkcamp_pop_cancle);
        itemContainerLayout = (LinearLayout) findViewById(R.id.paysdk_bottom_container);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void init() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     *item的点击回调
     */
    public interface PopWindowListener{
        /**
         * Called with an int that identifies the selected item.
         */
        void onPopSelected(int type);
    }
    public interface PopWindowCancelListener{
        /**
         * Called when the pop-up is cancelled.
         */
        void onPopCancel();
    }
    /**
     * 显示在底部
     * @param  windowToken
     */
    public void show(View windowToken) {
        // The view supplies only the window to attach to; position comes from gravity BOTTOM with
        // a 0,0 offset.
        showAtLocation(windowToken, Gravity.BOTTOM, 0, 0);
    }
}
