/*
 * Shows a cart quantity control with two control sets from one inflated layout. One set is a
 * stepper: minus, number and plus inside a group, plus an add-cart text. The other is a single add
 * button with a total badge. Mode chooses which set updateView shows. The count is kept only as
 * the text of numberText and singleTotalText, and getCurrentCount parses it back. Clicks go to
 * increase or decrease, which only report the old and proposed counts to the listener and never
 * change the text. The displayed value changes only through setNumber, which clamps it to
 * [minCount, maxCount], writes both texts, refreshes visibility and may fire the reach callbacks.
 */
package com.mivaro.mobile.msd.display.channel.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.display.channel.R;

/**
 * 购物车商品的数量变更
 */
public class ChannelCartActionView extends LinearLayoutCompat implements View.OnClickListener {

    /**
     * Passed to PatchProxy.proxy at the start of each proxied method; a supported result
     * short-circuits that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upper bound used by setNumber's clamp and by increase, which refuses to go past it.
     */
    private int maxCount = 99;
    /**
     * Lower bound used by setNumber's clamp and by updateView. A count at or below it shows the
     * add-cart text in STEP mode and hides the badge in NORMAL mode.
     */
    private int minCount = 0;
    private int pendingCount = 0;

    private AppCompatImageView minusButton;
    private AppCompatImageView plusButton;
    private AppCompatTextView numberText;
    private AppCompatTextView addCartText;
    /**
     * Toggled as one unit in STEP mode, opposite to addCartText.
     */
    private Group numberGroup;

    private AppCompatImageView singleAddButton;
    private AppCompatTextView singleTotalText;

    private QuantityChangeListener listener;
    /**
     * NORMAL is the default, so the single add button and badge are the active set until
     * setMode(STEP).
     */
    private Mode mode = Mode.NORMAL;

    /**
     * STEP uses the stepper and add-cart text, while NORMAL uses the single add button with its
     * badge.
     */
    public enum Mode {
        NORMAL,
        STEP;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Each callback receives the count before the action and the count the action proposes or set.
     */
    public interface QuantityChangeListener {

        void onAdd(int beforeNumber, int number);

        /**
         * Fired after onAdd when the proposed count equals maxCount, and also from setNumber when
         * the argument equals maxCount.
         */
        void onReachMax(int beforeNumber, int number);

        void onMinus(int beforeNumber, int number);

        void onReachMin(int beforeNumber, int number);

    }

    public ChannelCartActionView(Context context) {
        this(context, null);
    }

    public ChannelCartActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so initView runs exactly once per instance.
     */
    public ChannelCartActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30558, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = view.getId();
        // The minus button decreases; the plus button, the add-cart text and the single add button
        // all route to the same increase.
        if (R.id.number_vary_minus == viewId) { // 减少
            decrease();
        } else if (R.id.number_vary_plus == viewId
                || R.id.number_vary_add_cart == viewId
                || R.id.number_vary_single_add == viewId) { // 增加
            increase();
        }
    }

    public void setQuantityChangeListener(QuantityChangeListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30559, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated with a null root and then attached with explicit WRAP_CONTENT,
        // centered params, so those params govern its placement.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_channel_cart_action, null);
        plusButton = inflate.findViewById(R.id.number_vary_plus);
        numberText = inflate.findViewById(R.id.number_vary_num);
        minusButton = inflate.findViewById(R.id.number_vary_minus);
        addCartText = inflate.findViewById(R.id.number_vary_add_cart);
        numberGroup = inflate.findViewById(R.id.number_vary_group);

        singleAddButton = inflate.findViewById(R.id.number_vary_single_add);
        singleTotalText = inflate.findViewById(R.id.number_vary_single_totality);

        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(inflate, layoutParams);

        // numberText and singleTotalText get no listener; only these four views react to clicks.
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        addCartText.setOnClickListener(this);
        singleAddButton.setOnClickListener(this);

        // Both texts start at "0", matching the default minCount. Visibility is not set here; it
        // is first applied by updateView through setMode or setNumber.
        numberText.setText("0");
        singleTotalText.setText("0");
    }

    public int getCurrentCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 30560, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // STEP reads numberText and NORMAL reads singleTotalText. setNumber writes both, so
        // switching mode keeps the same count.
        AppCompatTextView target = Mode.STEP == mode ? numberText : singleTotalText;
        // No separate count field exists; the value is parsed from the visible text each time.
        return PriceNumberUtils.toInt(target.getText().toString().trim());
    }

    public void setMode(Mode mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 30561, new Class[]{Mode.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only visibility and badge styling are recomputed; the stored count text is untouched.
        this.mode = mode;
        updateView();
    }

    public void setNumber(int number) {
        if (PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 30562, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Read before any text is written, so callbacks get the previous value.
        int oldValue = getCurrentCount();
        // The clamp is applied to the text only. Example: with maxCount 99, setNumber(120) shows
        // "99" in both texts.
        if (number > maxCount) {
            numberText.setText(String.valueOf(maxCount));
            singleTotalText.setText(String.valueOf(maxCount));
        } else if (number < minCount) {
            numberText.setText(String.valueOf(minCount));
            singleTotalText.setText(String.valueOf(minCount));
        } else {
            numberText.setText(String.valueOf(number));
            singleTotalText.setText(String.valueOf(number));
        }
        updateView();

        // Without a listener the text and visibility still update; only the callbacks are skipped.
        if (null == listener) {
            return;
        }
        // These checks use the unclamped argument. With max 99, setNumber(99) fires onReachMax,
        // but setNumber(120) fires neither callback. They also fire when the value was already at
        // the bound. If minCount equals maxCount, only onReachMax fires.
        if (maxCount == number) {
            listener.onReachMax(oldValue, number);
        } else if (minCount == number) {
            listener.onReachMin(oldValue, number);
        }
    }

    public void setMaxCount(int maxCount) {
        if (PatchProxy.proxy(new Object[]{maxCount}, this, changeQuickRedirect, false, 30563, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.maxCount = maxCount;
        // The returned count is discarded, and the current text is neither re-clamped nor redrawn
        // by this call.
        getCurrentCount();
    }

    public void setMinCount(int minCount) {
        if (PatchProxy.proxy(new Object[]{minCount}, this, changeQuickRedirect, false, 30564, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.minCount = minCount;
        getCurrentCount();
    }

    /**
     * Proposes the current count plus one and reports it without writing any text.
     */
    private void increase() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int oldValue = getCurrentCount();
        int number = oldValue + 1;
        // At the maximum, the click is dropped with no callback at all. Example: with max 99 and
        // current 99, nothing is fired.
        if (number > maxCount) {
            return;
        }

        // The bound check comes first, so a maxed-out click is ignored even when a listener is
        // set.
        if (null == listener) {
            return;
        }
        // Example with max 99 and current 98: onAdd(98, 99) is fired, followed by onReachMax(98,
        // 99).
        listener.onAdd(oldValue, number);
        if (maxCount == number) {
            listener.onReachMax(oldValue, number);
        } else if (minCount == number) {
            listener.onReachMin(oldValue, number);
        }
    }

    /**
     * Proposes the current count minus one and reports it; the displayed text is left unchanged.
     */
    private void decrease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int oldValue = getCurrentCount();
        int number = oldValue - 1;

        if (null == listener) {
            return;
        }

        // Example with minCount 0 and current 1: onMinus(1, 0) is fired, then onReachMin(1, 0).
        listener.onMinus(oldValue, number);
        if (maxCount == number) {
            listener.onReachMax(oldValue, number);
        } else if (minCount == number) {
            listener.onReachMin(oldValue, number);
        }
    }


    /**
     * Recomputes which controls are visible from the mode and the parsed count, then styles the
     * badge.
     */
    private void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int number = getCurrentCount();
        if (Mode.STEP == mode) {
            singleAddButton.setVisibility(GONE);
            singleTotalText.setVisibility(GONE);

            // At or below minCount, the add-cart text replaces the stepper group; above it, the
            // group shows instead.
            addCartText.setVisibility(number <= minCount ? VISIBLE : GONE);
            numberGroup.setVisibility(number <= minCount ? GONE : VISIBLE);
        } else {
            addCartText.setVisibility(GONE);
            numberGroup.setVisibility(GONE);

            singleAddButton.setVisibility(VISIBLE);
            // The add button is always visible in NORMAL mode; the badge appears only above
            // minCount.
            singleTotalText.setVisibility(number <= minCount ? GONE : VISIBLE);

            ConstraintLayout.LayoutParams textLayoutParams = (ConstraintLayout.LayoutParams) singleTotalText.getLayoutParams();
            // For counts 1 to 9, the badge gets a fixed square from public_space_30px with the
            // round background. Any other count wraps its content and uses the oval background, so
            // two digits such as 12 fit.
            if (0 < number && number < 10) {
                textLayoutParams.width = SuningApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.public_space_30px);
                textLayoutParams.height = SuningApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.public_space_30px);
                singleTotalText.setLayoutParams(textLayoutParams);
                singleTotalText.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_display_channel_cart_num_round));
            } else {
                textLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                singleTotalText.setLayoutParams(textLayoutParams);
                singleTotalText.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_display_channel_cart_num_oval));
            }

        }
    }

    public void setNumberTextSize(int size) {
        if (PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 30568, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Despite the method name, the size is applied to addCartText, in raw pixels, not to
        // numberText.
        addCartText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setAddCartPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 30569, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        addCartText.setPadding(left, top, right, bottom);
    }

    public void setNumberPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 30570, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        numberText.setPadding(left, top, right, bottom);
    }
}
