/*
 * A bottom cart bar that shows the total price, an optional discount line, an item-count badge and
 * a submit button, above a hidden frame that holds a MiniPolymerizationShopcartFragment. When
 * built with a parent ViewGroup and a FragmentManager, it adds the fragment hidden and registers
 * itself as the fragment's listener. Taps on the bar or the parent then toggle the fragment
 * between shown (bar wraps its content, parent fills its space with a dark translucent background)
 * and hidden (bar and parent both at the 108px dimension, transparent). The fragment calls back
 * through IMiniCartListener to refresh prices, badge, empty state and submit state, and submit
 * taps go to the fragment's takeOrder. The two XML constructors leave the manager and parent null,
 * so no fragment is made and toggling does nothing.
 */
package moblie.msd.transcart.cart1.widget;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.ClickGuard;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.interfaces.IMiniCartListener;
import moblie.msd.transcart.cart1.ui.MiniPolymerizationShopcartFragment;

public class MiniCart1Layout extends ConstraintLayout implements IMiniCartListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The TextView and layout fields below are filled by initView from layout_mini_cart1 and are
     * non-null after any constructor.
     */
    TextView mTvDiscountPrice;            //优惠
    TextView mTvSalePrice;                //销售价
    TextView mTvSalePriceUnit;            //价格单位
    TextView mTvSubmit;               //提交
    RelativeLayout mRlMiniLayout;        //用来设置点击事件
    TextView mTvMark;        //角标
    TextView mTvEmptyTip;       //空置提醒
    MiniPolymerizationShopcartFragment mFragment;
    Context mContext;
    ViewGroup mViewParent;          //根布局
    FragmentManager mFragmentManager;

    /**
     * The parent's context is used for inflation. The parent is the container whose height and
     * background this view changes on each toggle.
     */
    public MiniCart1Layout(ViewGroup layoutHome, FragmentManager manager) {
        super(layoutHome.getContext());
        mContext = layoutHome.getContext();
        mViewParent = layoutHome;
        this.mFragmentManager = manager;
        // The parent and manager must be stored before initView runs, because initView reads them
        // to decide whether to create the fragment and size the parent.
        initView(mContext);
    }

    public MiniCart1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MiniCart1Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 85964, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = context;
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this view and the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mini_cart1, this);
        mTvDiscountPrice = (TextView) view.findViewById(R.id.tv_mini_cart_discount_price);
        mTvSalePrice = (TextView) view.findViewById(R.id.tv_mini_cart1_price);
        mRlMiniLayout = (RelativeLayout) view.findViewById(R.id.rl_cart1_mini_layout);
        mTvSalePriceUnit = (TextView) view.findViewById(R.id.tv_mini_cart1_price_unit);
        mTvSubmit = (TextView) view.findViewById(R.id.tv_mini_cart1_submit);
        mTvEmptyTip = (TextView) view.findViewById(R.id.tv_mini_cart1_empty);
        mTvMark = (TextView) view.findViewById(R.id.tv_mini_cart1_mark);
        FrameLayout fragmentLayout = (FrameLayout) view.findViewById(R.id.fragment_mini_cart1);
        ViewGroup.LayoutParams fragmentLayoutParams = fragmentLayout.getLayoutParams();
        // The fragment frame is fixed at 70% of the screen height, for example 1400px on a 2000px
        // screen, whatever the list inside it holds.
        fragmentLayoutParams.height = (int) (SuningApplication.getInstance().getDeviceInfoService()
                .getScreenHeight(getContext()) * 0.7F);
        fragmentLayout.setLayoutParams(fragmentLayoutParams);
        mRlMiniLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85972, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showMiniCartFragment();
            }
        });
        // Only the first constructor sets a manager, so the fragment exists only in that case.
        // Replace and then hide in one transaction adds it to the frame without showing it, which
        // is the collapsed starting state that showMiniCartFragment expects.
        if (mFragmentManager != null) {
            mFragment = new MiniPolymerizationShopcartFragment();
            mFragment.setMiniCartListener(this);
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            try {
                ft.replace(R.id.fragment_mini_cart1, mFragment).hide(mFragment).commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
        // A newly constructed view has no layout params yet, so new WRAP_CONTENT params are
        // usually made here before the height is set.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = (int) getResources().getDimension(R.dimen.public_space_108px);
        setLayoutParams(layoutParams);
        // 从布局文件创建时没有根布局
        if (mViewParent != null) {
            ViewGroup.LayoutParams layoutRootParams = mViewParent.getLayoutParams();
            if (layoutRootParams == null) {
                layoutRootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The parent starts at the same height as the bar, so in the collapsed state it takes
            // up only the bar's strip.
            layoutRootParams.height = layoutParams.height;
            mViewParent.setLayoutParams(layoutRootParams);
            // Once expanded, the parent fills its space behind the fragment with a dimmed
            // background, and tapping that area toggles the fragment closed again.
            mViewParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85973, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showMiniCartFragment();
                }
            });
        }
        mTvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85974, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no fragment (the XML constructors), the submit button does nothing.
                if (mFragment != null) {
                    mFragment.takeOrder();
                }
            }
        });
    }

    /**
     * Toggles the fragment. fragment.isHidden() picks the direction, and the bar and parent
     * heights are changed together so the collapsed and expanded layouts stay in step.
     */
    void showMiniCartFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns without change unless the view has a parent, a manager and a fragment, and only
        // while ClickGuard.isFastClick() is false.
        if (mFragmentManager == null || mViewParent == null || mFragment == null || ClickGuard.isFastClick()) {
            return;
        }
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // The entry animation slides the fragment in from the bottom. Zero for the exit animation
        // means hiding has no animation.
        mFragmentTransaction.setCustomAnimations(R.animator.fragment_spc_bottom_in, 0);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ViewGroup.LayoutParams layoutRootParams = mViewParent.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (layoutRootParams == null) {
            layoutRootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Showing lets the bar wrap the 70% frame plus its strip and stretches the parent to
        // MATCH_PARENT. Hiding restores the 108px dimension on both.
        if (mFragment.isHidden()) {
            mFragmentTransaction.show(mFragment);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutRootParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mViewParent.setBackgroundColor(getResources().getColor(R.color.pub_spc_color_7A000000));
        } else {
            mFragmentTransaction.hide(mFragment);
            layoutParams.height = (int) getResources().getDimension(R.dimen.public_space_108px);
            layoutRootParams.height = layoutParams.height;
            mViewParent.setBackgroundColor(Color.TRANSPARENT);
        }
        // The bar's params are set before the commit and the parent's after it. The commit is
        // asynchronous, so both size changes are applied before the fragment actually appears or
        // disappears.
        setLayoutParams(layoutParams);
        mFragmentTransaction.commitAllowingStateLoss();
        mViewParent.setLayoutParams(layoutRootParams);
    }

    /**
     * 更新mini和fragment
     *
     * @param totalPrice    总价
     * @param totalDiscount 总优惠
     * @param countNumber   总数
     */
    @Override
    public void updateFloatMiniCart(String totalPrice, String totalDiscount, String countNumber) {
        if (PatchProxy.proxy(new Object[]{totalPrice, totalDiscount, countNumber}, this, changeQuickRedirect, false, 85966, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The discount line is shown only when PriceNumberUtils.toDoubleObject(totalDiscount) is above zero.
        if (PriceNumberUtils.toDoubleObject(totalDiscount) > 0) {
            mTvDiscountPrice.setVisibility(VISIBLE);
            // The text is the discount-info string followed by getFormatPrice(totalDiscount),
            // which adds the currency prefix and PriceNumberUtils.formatPrice formatting.
            mTvDiscountPrice.setText(getResources().getString(R.string.spc_cart1_discount_info) + getFormatPrice(mContext, totalDiscount));
        } else {
            mTvDiscountPrice.setVisibility(GONE);
        }
        // The unit and price are refreshed on every update, but this sets only the unit to
        // visible. After showEmptyUI hides the price, it stays hidden until showEmptyUI is called
        // with a non-VISIBLE value.
        mTvSalePriceUnit.setVisibility(VISIBLE);
        // totalPrice is shown exactly as passed, without getFormatPrice, because the unit has its
        // own view.
        mTvSalePrice.setText(totalPrice);
        updateMark(countNumber);
    }

    void updateMark(String count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 85967, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any count that PriceNumberUtils.toInt turns into 0 hides the badge.
        if (PriceNumberUtils.toInt(count) == 0) {
            mTvMark.setVisibility(GONE);
        } else {
            mTvMark.setVisibility(VISIBLE);
            // Counts above 99 are capped, so "120" shows "99+". A count such as "5" shows the
            // original string.
            mTvMark.setText(PriceNumberUtils.toInt(count) > 99 ? "99+" : count);
        }
    }

    @Override
    public void closeMiniCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This calls the same toggle, so it closes the fragment only while it is shown. If the
        // fragment is already hidden, the call opens it.
        showMiniCartFragment();
    }

    @Override
    public void showEmptyUI(int showEmpty) {
        if (PatchProxy.proxy(new Object[]{new Integer(showEmpty)}, this, changeQuickRedirect, false, 85969, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // showEmpty is passed straight through as a View visibility constant (VISIBLE, INVISIBLE
        // or GONE) for the empty tip.
        mTvEmptyTip.setVisibility(showEmpty);
        if (showEmpty == View.VISIBLE) {
            mTvSalePriceUnit.setVisibility(GONE);
            mTvSalePrice.setVisibility(GONE);
            mTvDiscountPrice.setVisibility(GONE);
            mTvMark.setVisibility(GONE);
        } else {
            mTvSalePriceUnit.setVisibility(VISIBLE);
            mTvSalePrice.setVisibility(VISIBLE);
        }
    }

    //设置结算去下单按钮是否可点击
    @Override
    public void setSubmitEnable(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85970, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Enabled state and text color are switched together, so a disabled button shows the
        // fainter 4C222222 color.
        if (flag) {
            mTvSubmit.setEnabled(true);
            mTvSubmit.setTextColor(getResources().getColor(R.color.pub_color_222222));
        } else {
            mTvSubmit.setEnabled(false);
            mTvSubmit.setTextColor(getResources().getColor(R.color.pub_spc_color_4C222222));
        }
    }

    /**
     * <p>(获取带金额单位的价格)</p>
     *
     * @param context
     * @param str
     * @return
     */
    public String getFormatPrice(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, this, changeQuickRedirect, false, 85971, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // With a null context the currency string can't be loaded, so str is returned unchanged.
        if (context == null) return str;
        // Empty or zero gives the currency prefix plus "0". A positive value gives the prefix plus
        // PriceNumberUtils.formatPrice(str). When PriceNumberUtils.toDoubleObject(str) is below zero, str is returned without the prefix.
        if (!TextUtils.isEmpty(str) && PriceNumberUtils.toDoubleObject(str) != 0) {
            if (PriceNumberUtils.toDoubleObject(str) > 0) {
                str = new StringBuilder(context.getString(R.string.spc_gloable_yuan)).append(PriceNumberUtils.formatPrice(str)).toString();
            }
        } else {
            str = new StringBuilder(context.getString(R.string.spc_gloable_yuan)).append("0").toString();
        }
        return str;
    }
}
