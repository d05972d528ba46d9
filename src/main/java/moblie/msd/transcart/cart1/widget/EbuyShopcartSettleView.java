/*
 * Builds a settlement widget by inflating a layout into this LinearLayout at construction and
 * wrapping it in a holder. Every constructor funnels into the three-argument one, so init runs
 * once per instance unless the PatchProxy dispatch reports it as handled, in which case nothing is
 * inflated and the holder stays null.
 */
package moblie.msd.transcart.cart1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.transcart.R;

/**
 * 易购购物车去结算控件
 */
public class EbuyShopcartSettleView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in init; its rootView is this widget itself, because the layout's children are
     * attached here rather than returned as a separate view.
     */
    private EbuyShopcartSettleViewHolder mViewHolder;
    private View.OnClickListener mClickListener;

    public EbuyShopcartSettleView(Context context) {
        this(context, null);
    }

    public EbuyShopcartSettleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EbuyShopcartSettleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setmClickListener(OnClickListener listener) {
        this.mClickListener = listener;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the parent attaches the inflated children directly to this widget, so no
        // further addView call is needed.
        inflate(getContext(), R.layout.layout_spc_ebuy_cart_to_settle, this);
        mViewHolder = new EbuyShopcartSettleViewHolder(this);
    }

    /**
     * TODO 设置按钮文案
     */
    public void setButtonText(String text) {
        
    }

    /**
     * TODO 设置内部购买详情文案信息
     */
    public void setDetailMsg(String detailMsg) {
        
    }

    /**
     * TODO 设置内部icon
     */
    public void setErrorIcon(int resId) {
        
    }

    /**
     * TODO 设置内部提示信息
     */
    public void setErrorMessage(String error) {
        
    }

    /**
     * 缓存视图控件
     */
    public static class EbuyShopcartSettleViewHolder {

        public View rootView;

        /**
         * Stores the given view as rootView and looks up nothing else.
         */
        public EbuyShopcartSettleViewHolder(View view) {
            this.rootView = view;
        }
    }
}
