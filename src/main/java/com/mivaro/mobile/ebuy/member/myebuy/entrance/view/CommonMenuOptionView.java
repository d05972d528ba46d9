/*
 * Builds a menu row from one inflated layout: a left and a right text view, each with an optional
 * icon, plus a long and a short divider line above and below. Every look setting is read from the
 * view's XML attributes once, in the constructor; the public methods then change only the right
 * text and the divider lines. Each divider is chosen by two values, whether it shows and its type
 * (0 long, 1 short). The type fields are kept so that calling a type setter and then the matching
 * update method redraws that line.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 通用菜单选项View 可通过xml控制左边图标，文字和右边图标，文字 以及上下是否有线，及长短
 */
public class CommonMenuOptionView extends LinearLayout{

    private TextView leftTextView;
    private TextView rightTextView;
    private View headerLineLong;
    private View headerLineShort;
    private View bottomLineLong;
    private View bottomLineShort;
    /**长短线 长为0 短为1*/
    private int headerLineType = 0;
    /**
     * Same 0/1 rule as headerLineType. Both fields are read from the XML attributes and can later
     * change through their setters.
     */
    private int bottomLineType = 0;
    private Context context;

    /**
     * Only the XML constructor exists, so the row is meant to be declared in a layout; it reads
     * all attributes and adds the inflated content as a child of this LinearLayout.
     */
    public CommonMenuOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context,attrs);
    }
    /**初始化mainView*/
    private void initView(Context context, AttributeSet attrs) {
        // Inflated with a null parent, so the layout's root params are dropped; the content is
        // attached through addView at the end of this method.
        View mainView = View.inflate(context, R.layout.login_view_common_menu_option, null);
        RelativeLayout linerLayoutMenuOption = (RelativeLayout) mainView.findViewById(R.id.common_menu_option_main_layout);
        leftTextView = (TextView) mainView.findViewById(R.id.common_menu_option_left);
        rightTextView = (TextView) mainView.findViewById(R.id.common_menu_option_right);
        headerLineLong = mainView.findViewById(R.id.common_menu_option_header_line_long);
        headerLineShort = mainView.findViewById(R.id.common_menu_option_header_line_short);
        bottomLineLong = mainView.findViewById(R.id.common_menu_option_bottom_line_long);
        bottomLineShort = mainView.findViewById(R.id.common_menu_option_bottom_line_short);
        Resources res = context.getResources();
        //获取CommonMenuOptionView的属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuOptionView);
        int paddingLeft = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionPaddingLeft, 0);
        int paddingRight = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionPaddingRight, 0);
        int paddingTop = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionPaddingTop, 0);
        int paddingBottom = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionPaddingBottom, 0);
        // A non-zero optionDrawablePadding wins over the side-specific paddings for both icons;
        // for example drawablePadding 8 and drawableLeftPadding 4 gives the left icon a gap of 8.
        int drawablePadding = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionDrawablePadding, 0);
        int drawableLeftPadding = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionDrawableLeftPadding, 0);
        int drawableRightPadding = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionDrawableRightPadding, 0);
        int drawableLeftId = typedArray.getResourceId(R.styleable.CommonMenuOptionView_optionDrawableLeft,0);
        int drawableRightId = typedArray.getResourceId(R.styleable.CommonMenuOptionView_optionDrawableRight,0);
        // Sizes come back already in pixels, which is why they are set later with COMPLEX_UNIT_PX;
        // the shared size falls back to the common_menu_option_text_size dimension.
        float textSize = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionTextSize,res.getDimensionPixelSize(R.dimen.common_menu_option_text_size));
        // A side size of 0 means not set, so that side takes the shared textSize instead.
        float leftTextSize = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionLeftTextSize, 0);
        float rightTextSize = typedArray.getDimensionPixelSize(R.styleable.CommonMenuOptionView_optionRightTextSize,0);
        int textColor = typedArray.getColor(R.styleable.CommonMenuOptionView_optionTextColor, ContextCompat.getColor(context, R.color.common_menu_option_text_color));
        // A side color of 0 is treated as unset and replaced by textColor, and that includes a
        // color given explicitly as fully transparent.
        int leftTextColor = typedArray.getColor(R.styleable.CommonMenuOptionView_optionLeftTextColor, 0);
        int rightTextColor = typedArray.getColor(R.styleable.CommonMenuOptionView_optionRightTextColor, 0);
        // Visibility uses 0 for shown, matching View.VISIBLE, so the default of 1 hides both lines
        // of that edge.
        int headerLineVisible = typedArray.getInt(R.styleable.CommonMenuOptionView_optionHeaderLineVisible, 1);
        int bottomLineVisible = typedArray.getInt(R.styleable.CommonMenuOptionView_optionBottomLineVisible, 1);
        // These set the fields of the same name, so the update methods see the XML types until
        // setHeaderLineType or setBottomLineType is called.
        headerLineType = typedArray.getInt(R.styleable.CommonMenuOptionView_optionHeaderLineType, 0);
        bottomLineType = typedArray.getInt(R.styleable.CommonMenuOptionView_optionBottomLineType, 0);
        String leftText = typedArray.getString(R.styleable.CommonMenuOptionView_optionLeftText);
        String rightText = typedArray.getString(R.styleable.CommonMenuOptionView_optionRightText);
        typedArray.recycle();
        //设置mainLayout的参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The four padding attributes become margins of the inner RelativeLayout, not padding of
        // this view.
        params.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
        linerLayoutMenuOption.setLayoutParams(params);
        //设置左边文本的属性
        leftTextColor = leftTextColor == 0 ? textColor : leftTextColor;
        leftTextView.setTextColor(leftTextColor);
        int leftDrawablePadding = (drawablePadding != 0 ? drawablePadding : drawableLeftPadding);
        leftTextView.setCompoundDrawablePadding(leftDrawablePadding);
        Drawable drawableLeft = null;
        float leftDefiniteTextSize = leftTextSize == 0 ? textSize : leftTextSize;
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftDefiniteTextSize);
        // With no resource id no drawable is loaded, and the null check below then leaves the left
        // text without an icon, logging the same message a second time.
        if (drawableLeftId != 0) {
            drawableLeft = ContextCompat.getDrawable(context, drawableLeftId);
        } else {
            SuningLog.d("leftView drawable is empty");
        }
        if (drawableLeft != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            leftTextView.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            SuningLog.d("leftView drawable is empty");
        }
        leftTextView.setText(leftText);
        //设置右边文本的属性
        rightTextColor = rightTextColor != 0 ? rightTextColor : textColor;
        rightTextView.setTextColor(rightTextColor);
        int rightDrawablePadding = (drawablePadding != 0 ? drawablePadding : drawableRightPadding);
        rightTextView.setCompoundDrawablePadding(rightDrawablePadding);
        Drawable drawableRight = null;
        float rightDefiniteTextSize = rightTextSize != 0 ? rightTextSize : textSize;
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightDefiniteTextSize);
        if (drawableRightId != 0) {
            drawableRight = ContextCompat.getDrawable(context,drawableRightId);
        } else {
            SuningLog.d("rightView drawable is empty");
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            rightTextView.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            SuningLog.d("rightView drawable is empty");
        }
        rightTextView.setText(rightText);
        //设置长短线的显示和隐藏
        headerLineLong.setVisibility(headerLineVisible == 0 && headerLineType == 0 ? View.VISIBLE : View.GONE);
        headerLineShort.setVisibility(headerLineVisible == 0 && headerLineType == 1 ? View.VISIBLE : View.GONE);
        bottomLineLong.setVisibility(bottomLineVisible == 0 && bottomLineType == 0 ? View.VISIBLE : View.GONE);
        bottomLineShort.setVisibility(bottomLineVisible == 0 && bottomLineType == 1 ? View.VISIBLE : View.GONE);
        //生成mainView
        addView(mainView);
    }

    /**设置右侧文本内容
     * @param rightTxt 内容信息
     * @throws NullPointerException rightView 为null抛出异常*/
    public void setRightText(String rightTxt){
        // Throws NullPointerException if the layout had no view with the right text id, rather
        // than failing inside setText.
        checkRightView();
        rightTextView.setText(rightTxt);
    }

    /**设置顶部线的类型 长为0 短为1*/
    public void setHeaderLineType(int headerLineType) {
        // Only stores the type; nothing is redrawn until updateHeaderLine is called.
        this.headerLineType = headerLineType;
    }

    /**更新顶部线为长形或者短型
     * @param visible 显示或隐藏*/
    public void updateHeaderLine(int visible) {
        // Any value but View.VISIBLE, such as INVISIBLE or GONE, hides both lines; with VISIBLE
        // the stored type decides which one shows.
        headerLineShort.setVisibility(visible == View.VISIBLE && headerLineType == 1 ? View.VISIBLE : View.GONE);
        headerLineLong.setVisibility(visible == View.VISIBLE && headerLineType == 0 ? View.VISIBLE : View.GONE);
    }

    /**设置底部线的类型 长为0 短为1*/
    public void setBottomLineType(int bottomLineType) {
        // As with setHeaderLineType, call updateBottomLine afterwards to apply the new type.
        this.bottomLineType = bottomLineType;
    }

    /**更新底部线为长形或者短型
     * @param visible 显示或隐藏*/
    public void updateBottomLine(int visible) {
        bottomLineShort.setVisibility(visible == View.VISIBLE && bottomLineType == 1 ? View.VISIBLE : View.GONE);
        bottomLineLong.setVisibility(visible == View.VISIBLE && bottomLineType == 0 ? View.VISIBLE : View.GONE);
    }

    /**检测是否初始化rightView
     * @throws NullPointerException 抛出异常警示*/
    private void  checkRightView() {
        if (rightTextView == null) {
            throw new NullPointerException("rightView is null, check if ids.xml has been defined");
        }
    }
}
