/*
 * Title bar with a left icon, a center title and right-hand text, inflated into a 50dp-high child
 * by both constructors. setTitleBar fills it from resource ids, clicks on the icon or the right
 * text are reported to one OnTitleBarClickListener as 0 or 1, and setButtonsClickable turns both
 * controls on or off together.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;

public class SheetTransferTitleBar extends RelativeLayout implements View.OnClickListener{

    private View rootView;
    private LayoutInflater inflater;
    private ImageView leftIcon;
    private TextView titleText;
    private TextView rightText;
    private OnTitleBarClickListener listener;
    
    public SheetTransferTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public SheetTransferTitleBar(Context context){
        super(context);
        initView(context);
    }
    
    private void initView(Context context) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.sheet_transfer_title, null);
        addView(rootView, LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(context, 50.0F));
        leftIcon = (ImageView)rootView.findViewById(R.id.sheet_transfer_title_iv);
        titleText = (TextView)rootView.findViewById(R.id.sheet_transfer_title_tv);
        rightText = (TextView) rootView.findViewById(R.id.sheet_transfer_title_right);
        leftIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }
    
    /**
     * title and rightText are string resource ids and indicatorResId a drawable id. The value 1001
     * for the icon and 1 for the right text hide that control with INVISIBLE, which keeps its
     * space in the layout; any other value is shown and applied. The parameter rightText shadows
     * the field, hence this.rightText below.
     */
    public void setTitleBar(int title, int indicatorResId, int rightText){
        titleText.setText(title);
        if(indicatorResId == 1001){
            leftIcon.setVisibility(View.INVISIBLE);
        }else {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(indicatorResId);
        }
        if(rightText == 1){
            
            this.rightText.setVisibility(View.INVISIBLE);
        }else {
            
            this.rightText.setVisibility(View.VISIBLE);
            this.rightText.setText(rightText);
        }
    }
    
    @Override
    public void onClick(View v) {
        // With no listener set, clicks on either control are dropped; clicks from any other view
        // id are ignored.
        int id = v.getId();
        // 0: 左侧图标, 1: 右侧文字
        if(id == R.id.sheet_transfer_title_iv){
            if(listener != null){
                listener.onTitleBarClick(0);
            }
        }else if(id == R.id.sheet_transfer_title_right){
            if(listener != null){
                listener.onTitleBarClick(1);
            }
        }
        
    }
    
    
   /**
    * Disabling stops both controls from producing clicks, so the listener hears nothing until they
    * are enabled again.
    */
   public void setButtonsClickable(boolean clickable){
       if(clickable){
           leftIcon.setClickable(true);
           rightText.setClickable(true);
       }else {
           leftIcon.setClickable(false);
           rightText.setClickable(false);
       }
   }
    
    /**
     * @param listener 设置点击事件监听器
     */
    public void setOnTitleBarClickListener(OnTitleBarClickListener listener){
        this.listener = listener;
    }
    

}
