/*
 * Renders one store's header row in the shopping-cart list: the select-all checkbox, store name
 * and service text, delivery-address line, coupon hints and the delivery-fee and piece-together
 * strip. The constructor looks up the views and two pixel margins once, and onBindViewHolder is
 * then called for each store. It runs the divider, checkbox, shop-entrance arrow, background, name
 * colour, fee, address and coupon steps in a fixed order, then attaches click listeners that hand
 * events to listeners the adapter sets through the setters. The piece-together text instead builds
 * its own ARouter route. The isDialogShow flag is shared between setSendFare and the two fee click
 * handlers, so a click reflects the most recent bind.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.ClickGuard;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * A holder is bound repeatedly to different stores, so each render step resets the views it
 * controls before setting them. Most methods begin with a PatchProxy.proxy call. When that call
 * reports itself supported, the method returns at once, and the boolean methods return the proxied
 * result instead of computing their own.
 */
public class StoreHeadHolder {
    /**
     * Passed to every PatchProxy.proxy call in this class. Each anonymous listener declares its
     * own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Edit mode from the latest bind. The checkbox listener reads it through StoreHeadHolder.this
     * when clicked, not as a captured local.
     */
    boolean mEditFlag;
    private Context mContext;
    /**
     * Cleared at the start of every setSendFare call and set to true only when that call shows the
     * remark icon. Both fee click handlers check it before forwarding.
     */
    private boolean isDialogShow = false;
    private PloymerizationShopcartListAdapter.OnShopSelectedListener mOnShopSelectedListener;
    private PloymerizationShopcartListAdapter.OnEbuyDeliveryFeeClickedListener mDeliveryFeeListener;
    private PloymerizationShopcartListAdapter.OnParentClickedListener mSoreNameClickedListener;

    public View rootView;
    public RelativeLayout mRlShopLayout;
    public CheckBox mIvSelectImg;
    TextView tvCanGetCoupon;
    LinearLayout llCanUseCoupon;
    TextView tvCanUseCoupon;
    public TextView mTvSpcStoreName;
    public TextView mTvSpcStoreStatue;
    ImageView mIvShopOpenImg;
    public ImageView mIvTopDiv;
    TextView mTvAddressescript;
    TextView mTvTransPieceTogether;
    TextView mTvDispatchMomery;
    RelativeLayout mLLTransPieceTogether;
    ImageView mIvDialogRemark;
    View mHpTopView;
    private PloymerizationShopcartListAdapter.OnCouponListener mOnCouponListener;

    /**
     * Right margins for the address line, in pixels, read once in the constructor. setStoreCoupon
     * applies the wider one when a coupon view is showing.
     */
    private final float px_180, px_24;

    public PloymerizationShopcartListAdapter.OnCouponListener getmOnCouponListener() {
        return mOnCouponListener;
    }

    public void setOnCouponListener(PloymerizationShopcartListAdapter.OnCouponListener mOnCouponListener) {
        this.mOnCouponListener = mOnCouponListener;
    }

    /**
     * rootView must contain every id looked up here. The bind methods call these views without
     * null checks, except mTvDispatchMomery. The context is kept for colours, drawables, strings
     * and dimensions.
     */
    public StoreHeadHolder(View rootView, Context mContext) {
        this.mContext = mContext;
        this.rootView = rootView;
        mRlShopLayout = rootView.findViewById(R.id.rl_spe_shop_layout);
        mIvSelectImg = rootView.findViewById(R.id.iv_spc_checkbox_img);
        tvCanGetCoupon = rootView.findViewById(R.id.tv_can_get_coupon);
        llCanUseCoupon = rootView.findViewById(R.id.ll_can_use_coupon);
        tvCanUseCoupon = rootView.findViewById(R.id.tv_can_use_coupon);
        mTvSpcStoreName = rootView.findViewById(R.id.iv_spc_shop_name);
        mTvSpcStoreStatue = rootView.findViewById(R.id.iv_spc_shop_status);
        mIvShopOpenImg = rootView.findViewById(R.id.iv_spec_shop_more);
        mIvTopDiv = rootView.findViewById(R.id.spc_top_div_line);
        mTvAddressescript = rootView.findViewById(R.id.tv_address_descript);
        mTvTransPieceTogether = rootView.findViewById(R.id.tv_spc_piece_together);
        mTvDispatchMomery = rootView.findViewById(R.id.tv_spc_diapatch_price);
        mLLTransPieceTogether = rootView.findViewById(R.id.rl_freight_info);
        mIvDialogRemark = rootView.findViewById(R.id.tv_spc_remark);
        mHpTopView = rootView.findViewById(R.id.hp_top_line);

        // getDimension returns a float pixel value. It is cast to int only when applied as a
        // margin.
        px_180 = mContext.getResources().getDimension(R.dimen.public_space_180px);
        px_24 = mContext.getResources().getDimension(R.dimen.public_space_24px);
    }

    /**
     * Binds one store. Order matters: setStoreCheck sets the checkbox before isCheck is read
     * below, and setSendFare sets isDialogShow and the fee text before setPayAmountOrFareVisible
     * decides whether that text shows. The listeners are created anew on each bind and capture
     * this bind's beans and groupPosition.
     */
    public void onBindViewHolder(Context context, ShopCartBean.CartHeadInfoBean cartHeadInfoBean, ShopCartBean.ShopInfosBean shopInfosBean, final int groupPosition,
                                 final boolean mEditFlag, String code, List<ShopCartBean.ShopInfosBean> dataList) {
        // The boolean argument is passed as a Byte of 1 or 0, with boolean.class in the matching
        // signature slot.
        if (PatchProxy.proxy(new Object[]{context, cartHeadInfoBean, shopInfosBean, new Integer(groupPosition), new Byte(mEditFlag ? (byte) 1 : (byte) 0),
                code,dataList
        }, this, changeQuickRedirect, false, 84411, new Class[]{Context.class, ShopCartBean.CartHeadInfoBean.class, ShopCartBean.ShopInfosBean.class,
                int.class, boolean.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept in the field so the checkbox listener sees the edit mode of the latest bind.
        this.mEditFlag = mEditFlag;
        setHeadDivider(groupPosition, shopInfosBean, dataList);
        setStoreCheck(shopInfosBean, this.mEditFlag, cartHeadInfoBean);//复选框是否选中

        // A shopPageEntrance of 0 shows the arrow that opens the store page and reports an
        // exposure event. Any other value, or a null bean, hides the arrow. The name and arrow
        // click handlers later read this visibility. Exceptions here are swallowed so the rest of
        // the bind still runs.
        try {
            if (null != shopInfosBean) {
                if (shopInfosBean.getShopPageEntrance() == 0) {
                    mIvShopOpenImg.setVisibility(View.VISIBLE);
                    CartUtils.snpmExposeShopStat("ns111_3_1", shopInfosBean.getStoreCode(),
                            shopInfosBean.getMerchantCode());
                } else {
                    mIvShopOpenImg.setVisibility(View.GONE);
                }
            } else {
                mIvShopOpenImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        setAlphaAndBackground(shopInfosBean);//背景
        mTvSpcStoreName.setText(CartUtils.getValueFilterNul(shopInfosBean.getStoreName()));//店铺名称
        // The name is dark only when the store is in range and unBusinesTimeMerge returns false,
        // that is, when bizStatus is none of '2', '4', '5' or '6'. Otherwise it is grey.
        if (shopInfosBean.isAtDeliveryRange() && !unBusinesTimeMerge(shopInfosBean)) {
            mTvSpcStoreName.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));//店铺名称颜色
        } else {
            mTvSpcStoreName.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
        }
        mTvSpcStoreStatue.setText(CartUtils.getValueFilterNul(shopInfosBean.getShopServiceDesc()));//店铺服务描述
        setSendFare(shopInfosBean, this.mEditFlag);//距离起送额，起送额文案
        // The fee text shows only when at least one valid item is selected. INVISIBLE keeps its
        // layout space so the header does not shift.
        setPayAmountOrFareVisible(hasCheckCmmdty(shopInfosBean), shopInfosBean);
        mTvSpcStoreStatue.getPaint().setFakeBoldText(true);//加粗
        // An empty description hides the view with INVISIBLE, so the row keeps its height.
        mTvSpcStoreStatue.setVisibility(TextUtils.isEmpty(shopInfosBean.getShopServiceDesc()) ? View.INVISIBLE : View.VISIBLE);//店铺服务描述
        setStoreMarketStatus(shopInfosBean);//店铺配送文案
        /* 设置可使用优惠券信息*/
        setStoreCoupon(shopInfosBean);

        // Read after setStoreCheck has set the box, so a click requests the opposite of the state
        // this bind produced, not the box's state at click time.
        final boolean isCheck = mIvSelectImg.isChecked();
        mIvSelectImg.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 84423, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // ClickGuard.isFastClick drops a click that comes too soon after the previous one.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // A null listener makes the click do nothing. The box itself is not toggled here;
                // the listener is expected to change the data and rebind.
                if (mOnShopSelectedListener != null) {
                    mOnShopSelectedListener.onShopSelected(shopInfosBean, !isCheck, StoreHeadHolder.this.mEditFlag, "0", cartHeadInfoBean);
                }
            }
        });

        mTvSpcStoreName.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 84424, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Store-name clicks open nothing while the entrance arrow is GONE, so the
                // shopPageEntrance check above decides whether this click does anything.
                if (View.GONE == mIvShopOpenImg.getVisibility()) {
                    return;
                }
                if (mSoreNameClickedListener != null) {
                    mSoreNameClickedListener.onClick(shopInfosBean, cartHeadInfoBean, groupPosition);
                }
            }
        });

        mIvShopOpenImg.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 84425, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Same guard and the same forwarded call as the store-name click, so the name and
                // the arrow behave alike.
                if (View.GONE == mIvShopOpenImg.getVisibility()) {
                    return;
                }
                if (mSoreNameClickedListener != null) {
                    mSoreNameClickedListener.onClick(shopInfosBean, cartHeadInfoBean, groupPosition);
                }
            }
        });

        mTvDispatchMomery.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 84426, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Forwarded only after setSendFare has set isDialogShow in the latest bind.
                if (mDeliveryFeeListener != null && isDialogShow) {
                    mDeliveryFeeListener.onClick(shopInfosBean);
                }
            }
        });

        mIvDialogRemark.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 84427, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // A click on the remark icon does the same as a click on the fee text.
                if (mDeliveryFeeListener != null && isDialogShow) {
                    mDeliveryFeeListener.onClick(shopInfosBean);
                }
            }
        });

        // Opens the piece-together page for the first fill-order detail of the wanted type. A null
        // bean, empty or null details, or no matching detail makes the click do nothing.
        mTvTransPieceTogether.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84428, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (null == shopInfosBean) {
                    return;
                }
                List<ShopCartBean.FillOrderDetails> fillOrderDetails = shopInfosBean.getFillOrderDetails();
                if (null == fillOrderDetails || fillOrderDetails.isEmpty()) {
                    return;
                }
                ShopCartBean.FillOrderDetails fillOrderDetailsBean = null;
                String gatherType = "";
                for (ShopCartBean.FillOrderDetails details : fillOrderDetails) {
                    // Null entries are skipped. The break keeps only the first detail whose type
                    // equals FILL_ORDER_TYPE[1], and gatherType takes the entry at the same index
                    // of FILL_ORDER_TYPE_TRUE. With no match, gatherType stays empty and the click
                    // returns below.
                    if (null != details && Cart1Constants.FILL_ORDER_TYPE[1].equals(details.getType())) {
                        fillOrderDetailsBean = details;

                        gatherType = Cart1Constants.FILL_ORDER_TYPE_TRUE[1];

                        break;
                    }
                }
                if (fillOrderDetailsBean == null) {
                    return;
                }
                String collectBillsDesc = null;
                if (!TextUtils.isEmpty(fillOrderDetailsBean.getDesc())) {
                    // A description longer than four characters that starts with '以下商品' loses that
                    // prefix; for example '以下商品ABC' becomes 'ABC'. A description of exactly four
                    // characters is kept whole, and an empty or null one is passed on unchanged.
                    if (fillOrderDetailsBean.getDesc().length() > 4 && "以下商品".equals(fillOrderDetailsBean.getDesc().substring(0, 4))) {
                        collectBillsDesc = fillOrderDetailsBean.getDesc().substring(4, fillOrderDetailsBean.getDesc().length());
                    } else {
                        collectBillsDesc = fillOrderDetailsBean.getDesc();
                    }
                } else {
                    collectBillsDesc = fillOrderDetailsBean.getDesc();
                }

                String storeOrigin = null;
                // storeOrigin becomes '0' only when the origin is '0' and the store format is '9',
                // and '-99' when the origin is '-99'. Every other case leaves it null, and the
                // route then receives null for that extra.
                if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "0".equals(shopInfosBean.getStoreOrigin())
                        && !TextUtils.isEmpty(shopInfosBean.getStoreFormat()) && "9".equals(shopInfosBean.getStoreFormat())) {
                    storeOrigin = "0";
                } else {
                    if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-99".equals(shopInfosBean.getStoreOrigin())) {
                        storeOrigin = "-99";
                    }
                }
                String storeFormat = null;
                if (shopInfosBean != null) {
                    storeFormat = shopInfosBean.getStoreFormat();
                }
                if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-99".equals(shopInfosBean.getStoreOrigin())) {
                    // Builds the '/transcart/pCBills' route with type '0', the detail's distance
                    // value as price, the store and merchant codes, gatherType, the activity id as
                    // couponId, the trimmed description, bizMode as gatherGoodsType and the two
                    // store fields, then navigates.
                    ARouter.getInstance()
                            .build("/transcart/pCBills")
                            .withString("type", "0")
                            .withString("price", fillOrderDetailsBean.getDistanceValue())
                            .withString("storeCode", shopInfosBean.getStoreCode())
                            .withString("merchantCode", shopInfosBean.getMerchantCode())
                            .withString("gatherType", gatherType)
                            .withString("couponId", fillOrderDetailsBean.getActivityId())
                            .withString("collectBillsDesc", collectBillsDesc)
                            .withString("gatherGoodsType", shopInfosBean.getBizMode())
                            .withString("storeOrigin", storeOrigin)
                            .withString("storeFormat", storeFormat)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/transcart/pCBills")
                            .withString("type", "0")
                            .withString("price", fillOrderDetailsBean.getDistanceValue())
                            .withString("storeCode", shopInfosBean.getStoreCode())
                            .withString("merchantCode", shopInfosBean.getMerchantCode())
                            .withString("gatherType", gatherType)
                            .withString("couponId", fillOrderDetailsBean.getActivityId())
                            .withString("collectBillsDesc", collectBillsDesc)
                            .withString("gatherGoodsType", shopInfosBean.getBizMode())
                            .withString("storeOrigin", storeOrigin)
                            .withString("storeFormat", storeFormat)
                            .navigation();
                }
            }
        });

        tvCanGetCoupon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84429, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Coupon label clicks have no fast-click guard. They forward the bean to
                // mOnCouponListener when one is set, and do nothing otherwise.
                if (mOnCouponListener != null) {
                    mOnCouponListener.onClick(shopInfosBean);
                }
            }
        });

        llCanUseCoupon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84430, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // The can-use row sends the same call as the can-get label, so one listener
                // handles both coupon views.
                if (mOnCouponListener != null) {
                    mOnCouponListener.onClick(shopInfosBean);
                }
            }
        });
    }

    /**
     * At most one coupon view ends up visible: the can-get label when storeCouponResult is '1',
     * otherwise the can-use row. The address line's right margin then follows whichever is
     * showing.
     */
    private void setStoreCoupon(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84412, new Class[]{ShopCartBean.ShopInfosBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Both views are hidden first so a reused header never keeps the previous store's coupon.
        llCanUseCoupon.setVisibility(View.GONE);
        tvCanGetCoupon.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(shopInfosBean.getStoreCouponResult()) && "1".equals(shopInfosBean.getStoreCouponResult())) {
            llCanUseCoupon.setVisibility(View.GONE);
            // The label shows only when decideCart1CouponDesc has text. Otherwise it stays hidden
            // with its text cleared.
            if (!TextUtils.isEmpty(shopInfosBean.getDecideCart1CouponDesc())) {
                tvCanGetCoupon.setVisibility(View.VISIBLE);
                tvCanGetCoupon.setText(shopInfosBean.getDecideCart1CouponDesc());
            } else {
                tvCanGetCoupon.setVisibility(View.GONE);
                tvCanGetCoupon.setText("");
            }
        } else {//显示可用优惠券
            tvCanGetCoupon.setVisibility(View.GONE);
            try {
                // Both the description and useCount must be non-empty. Either one missing clears
                // the text and hides the row and its text.
                if (!TextUtils.isEmpty(shopInfosBean.getUseCouponDesc()) && !TextUtils.isEmpty(shopInfosBean.getUseCount())) {
                    llCanUseCoupon.setVisibility(View.VISIBLE);
                    tvCanUseCoupon.setVisibility(View.VISIBLE);
                    // Every '##' in the description is replaced by useCount; for example 'Use ##
                    // coupons' with count '3' becomes 'Use 3 coupons'.
                    tvCanUseCoupon.setText(shopInfosBean.getUseCouponDesc().replace("##", shopInfosBean.getUseCount()));
                } else {
                    tvCanUseCoupon.setText("");
                    llCanUseCoupon.setVisibility(View.GONE);
                    tvCanUseCoupon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
        // The cast requires the address view to sit in a RelativeLayout. With either coupon view
        // visible the margin is px_180, leaving room for the coupon view beside it; otherwise it
        // is px_24.
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) mTvAddressescript.getLayoutParams();
        if (llCanUseCoupon.getVisibility() == View.VISIBLE || tvCanGetCoupon.getVisibility() == View.VISIBLE) {
            relativeLayoutParams.rightMargin = (int) px_180;
        } else {
            relativeLayoutParams.rightMargin = (int) px_24;
        }
        mTvAddressescript.setLayoutParams(relativeLayoutParams);
    }

    /**
     * Returns true for a null bean or a bizStatus of '2', '4', '5' or '6'. Any other status,
     * including null, returns false. The result only drives the store-name colour.
     */
    private boolean unBusinesTimeMerge(ShopCartBean.ShopInfosBean mShopInfosBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mShopInfosBean}, this, changeQuickRedirect, false, 84413,
                new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (mShopInfosBean == null) {
            return true;
        }
        if (mShopInfosBean != null) {
            String bizStatus = mShopInfosBean.getBizStatus();
            if ("2".equals(bizStatus) || "4".equals(bizStatus) || "5".equals(bizStatus) || "6".equals(bizStatus)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * In-range stores get the shop background drawable and others plain white. The bean must not
     * be null, because isAtDeliveryRange is called on it directly.
     */
    private void setAlphaAndBackground(ShopCartBean.ShopInfosBean mShopInfosBean) {
        if (PatchProxy.proxy(new Object[]{mShopInfosBean}, this, changeQuickRedirect, false, 84414, new Class[]{ShopCartBean.ShopInfosBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (mShopInfosBean.isAtDeliveryRange()) {//在配送范围内
            mRlShopLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ic_spc_shopcart_shop_bg));
        } else {
            mRlShopLayout.setBackgroundColor(mContext.getResources().getColor(R.color.pub_color_FFFFFF));
        }
    }

    /**
     * Decides whether the address line shows and with what text. Stores whose storeOrigin is '-99'
     * go through the selfLiftDuration rules; all other stores show deliveryShopName when it has
     * text.
     */
    private void setStoreMarketStatus(ShopCartBean.ShopInfosBean mShopInfosBean) {
        if (PatchProxy.proxy(new Object[]{mShopInfosBean}, this, changeQuickRedirect, false, 84415, new Class[]{ShopCartBean.ShopInfosBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (mShopInfosBean != null && !TextUtils.isEmpty(mShopInfosBean.getStoreOrigin()) && "-99".equals(mShopInfosBean.getStoreOrigin())) {//卖场店铺
            // An empty duration hides the line. A duration that is not an integer throws
            // NumberFormatException inside Integer.valueOf; the exception is caught, leaving the
            // line VISIBLE with whatever text it already had.
            if (!TextUtils.isEmpty(mShopInfosBean.getSelfLiftDuration())) {
                mTvAddressescript.setVisibility(View.VISIBLE);
                try {
                    // A positive value or -1 shows deliveryShopName when it has text. For example
                    // '30' and '-1' both show the name, while '0' or '-5' hide the line.
                    if (Integer.valueOf(mShopInfosBean.getSelfLiftDuration()) > 0) {
                        if (!TextUtils.isEmpty(mShopInfosBean.getDeliveryShopName())) {
                            mTvAddressescript.setText(mShopInfosBean.getDeliveryShopName());
                        } else {
                            mTvAddressescript.setVisibility(View.GONE);
                            mTvAddressescript.setText("");
                        }
                    } else if (Integer.valueOf(mShopInfosBean.getSelfLiftDuration()) == -1) {
                        if (!TextUtils.isEmpty(mShopInfosBean.getDeliveryShopName())) {
                            mTvAddressescript.setText(mShopInfosBean.getDeliveryShopName());
                        } else {
                            mTvAddressescript.setVisibility(View.GONE);
                            mTvAddressescript.setText("");
                        }
                    } else {
                        mTvAddressescript.setVisibility(View.GONE);
                        mTvAddressescript.setText("");
                    }
                } catch (Exception e) {

                }
            } else {
                mTvAddressescript.setVisibility(View.GONE);
            }
        } else {
            // An empty name clears the text and hides the view.
            if (!TextUtils.isEmpty(mShopInfosBean.getDeliveryShopName())) {
                mTvAddressescript.setVisibility(View.VISIBLE);
                mTvAddressescript.setText(mShopInfosBean.getDeliveryShopName());//店铺配送文案
            } else {
                mTvAddressescript.setVisibility(View.GONE);
                mTvAddressescript.setText("");
            }
        }
    }

    /**
     * The click handlers read this field when clicked, so it can be set before or after binding.
     */
    public void setOnShopSelectedListener(PloymerizationShopcartListAdapter.OnShopSelectedListener mOnShopSelectedListener) {
        this.mOnShopSelectedListener = mOnShopSelectedListener;
    }

    public void setOnEbuyDeliveryFeeClickListener(PloymerizationShopcartListAdapter.OnEbuyDeliveryFeeClickedListener mDeliveryFeeListener) {
        this.mDeliveryFeeListener = mDeliveryFeeListener;
    }

    public void setOnStoreNameClickedListener(PloymerizationShopcartListAdapter.OnParentClickedListener mSoreNameClickedListener) {
        this.mSoreNameClickedListener = mSoreNameClickedListener;
    }

    /**
     * Applies the same rule as unBusinesTimeMerge: a null bean or bizStatus '2', '4', '5' or '6'
     * gives true, and any other status gives false.
     */
    private boolean unBusinesTime(ShopCartBean.ShopInfosBean mShopInfosBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mShopInfosBean}, this, changeQuickRedirect, false, 84416,
                new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (mShopInfosBean == null) {
            return true;
        }
        if (mShopInfosBean != null) {
            String bizStatus = mShopInfosBean.getBizStatus();
            if ("2".equals(bizStatus) || "4".equals(bizStatus) || "5".equals(bizStatus) || "6".equals(bizStatus)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Counts the store's items to set the checkbox's enabled, checked and visible state, then
     * reports an exposure event. In edit mode it compares edit selections. Otherwise it compares
     * the normal selections, with the four special item categories netted out.
     */
    private void setStoreCheck(ShopCartBean.ShopInfosBean mShopInfosBean, boolean mEditFlag, ShopCartBean.CartHeadInfoBean cartHeadInfoBean) {
        if (PatchProxy.proxy(new Object[]{mShopInfosBean, new Byte(mEditFlag ? (byte) 1 : (byte) 0), cartHeadInfoBean}, this,
                changeQuickRedirect, false, 84417, new Class[]{ShopCartBean.ShopInfosBean.class,
                        boolean.class, ShopCartBean.CartHeadInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty item list returns at once. The checkbox then keeps its state and
        // visibility from the previous bind, and no exposure event is sent.
        if (mShopInfosBean == null || mShopInfosBean.getCmmdtyList() == null || mShopInfosBean.getCmmdtyList().isEmpty()) {
            return;
        }
        boolean atDeliveryRange = mShopInfosBean.isAtDeliveryRange();//配送范围内
        int countCheck = 0;
        int countSelectedProduct = 0;
        int countAbnormalProduct = 0;
        int selectNum = 0;

        int warmUpPreSaleNum = 0;
        int carrefourSilentNum = 0;
        int warmUpCarrefourNum = 0;
        int outOfRobPreSaleNum = 0;

        int warmUpPreSaleSelectCount = 0;
        int carrefourSilentSelectCount = 0;
        int warmUpCarrefourSelectCount = 0;
        int outOfRobPreSaleSelectCount = 0;

        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfos = mShopInfosBean.getCmmdtyList();
        for (int i = 0; i < cmmdtyInfos.size(); i++) {//商品Item
            // Null items, items without main info, ebuy items and items without header info are
            // skipped entirely, so they count neither in countCheck nor in any category.
            if (cmmdtyInfos.get(i) == null || cmmdtyInfos.get(i).getMainCommdyInfo() == null) {
                continue;
            }
            if (cmmdtyInfos.get(i).getIsEbuyCmmdty()) {
                continue;
            }
            if (cmmdtyInfos.get(i).getCommdyHeaderInfo() == null) {
                continue;
            }
            ShopCartBean.MainCmmdtyInfoBean calBean = cmmdtyInfos.get(i).getMainCommdyInfo();
            ShopCartBean.CmmdtyHeadInfoBean mCmmdtyHeadInfoBean = cmmdtyInfos.get(i).getCommdyHeaderInfo();
            countCheck++;

            // countSelectedProduct counts only items that are both selected and valid.
            // countAbnormalProduct counts every invalid item, whether selected or not.
            if (calBean.isSelected() && !calBean.isInvalid()) {//选中并且有效
                countSelectedProduct++;
            }
            if (calBean.isSelected()) {
            }
            if (calBean.isInvalid()) {//无效宝贝
                countAbnormalProduct++;
            }
            if (CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfos.get(i), calBean)) {
                warmUpPreSaleNum++;
            }
            if (CartUtils.isPreSaleSnapUpCmmdty(cmmdtyInfos.get(i), calBean)) {
            }
            if (CartUtils.isCarrefourSilentCmmdty(mCmmdtyHeadInfoBean, calBean, mShopInfosBean)) {
                carrefourSilentNum++;
            }
            if (CartUtils.isWarmUpCarrefourCmmdty(mShopInfosBean, calBean)) {
                warmUpCarrefourNum++;
            }
            // Out-of-rob presale items count only when valid, and their selected count also
            // requires validity. The other three categories count invalid items as well.
            if (CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfos.get(i), calBean)) {
                if (!calBean.isInvalid())
                    outOfRobPreSaleNum++;
            }

            if (CartUtils.isCarrefourSilentCmmdty(mCmmdtyHeadInfoBean, calBean, mShopInfosBean)) {
                if (calBean.isSelected())
                    carrefourSilentSelectCount++;
            }
            if (CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfos.get(i), calBean)) {
                if (calBean.isSelected()) {
                    warmUpPreSaleSelectCount++;
                }
            }
            if (CartUtils.isPreSaleSnapUpCmmdty(cmmdtyInfos.get(i), calBean)) {
                if (calBean.isSelected()) {
                }
            }
            if (CartUtils.isWarmUpCarrefourCmmdty(mShopInfosBean, calBean)) {
                if (calBean.isSelected())
                    warmUpCarrefourSelectCount++;
            }
            if (CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfos.get(i), calBean)) {
                if (calBean.isSelected()) {
                    if (!calBean.isInvalid())
                        outOfRobPreSaleSelectCount++;
                }
            }
            // selectNum counts edit selections and is used only in edit mode.
            if (calBean.isEditSelect()) {
                selectNum++;
            }

        }
        // In edit mode the box is enabled when any item was counted, and checked when every
        // counted item is edit-selected. With no counted items it is disabled and, since 0 equals
        // 0, checked.
        if (mEditFlag) {
            if (countCheck == 0) {
                this.mIvSelectImg.setEnabled(false);
            } else {
                this.mIvSelectImg.setEnabled(true);
            }
            this.mIvSelectImg.setChecked(countCheck == selectNum);
        } else {
            // Outside edit mode, selection is allowed when the store is in range with bizStatus
            // '3', or when bizStatus is '1' and the select button is enabled.
            if ((atDeliveryRange && "3".equals(mShopInfosBean.getBizStatus()))
                    || (("1".equals(mShopInfosBean.getBizStatus()) && mShopInfosBean.isSelectButtonEnable()))) {//营业时间内
                boolean isTrueCondition = false;
                if (countCheck != countAbnormalProduct) {
                    this.mIvSelectImg.setEnabled(true);
                    // Each special-category item adds one, minus one if selected, and a selected
                    // valid one also adds one through countSelectedProduct, so it nets one either
                    // way. For example, 5 counted items with 2 selected valid, 1 invalid, 1
                    // unselected warm-up presale and 1 other unselected give 2+1+1 = 4, not 5, so
                    // the box is unchecked; selecting the last item makes it 5 and checked.
                    isTrueCondition = countCheck == (countSelectedProduct + countAbnormalProduct + warmUpPreSaleNum + carrefourSilentNum + warmUpCarrefourNum + outOfRobPreSaleNum
                            - warmUpPreSaleSelectCount - carrefourSilentSelectCount - warmUpCarrefourSelectCount - outOfRobPreSaleSelectCount);
                    this.mIvSelectImg.setChecked(isTrueCondition);
                } else {
                    // When every counted item is invalid, the box is disabled and its checked
                    // state is left as it was.
                    this.mIvSelectImg.setEnabled(false);
                }
            } else {//非营业时间或不在配送范围内
                // Only this branch also clears clickable; the enabled branches above call
                // setEnabled but not setClickable.
                mIvSelectImg.setClickable(false);
                mIvSelectImg.setEnabled(false);
            }
        }
        // The box shows when the store is in range or in edit mode, so out-of-range stores can
        // still be selected while editing.
        if (atDeliveryRange || mEditFlag) {
            mIvSelectImg.setVisibility(View.VISIBLE);
        } else {
            mIvSelectImg.setVisibility(View.GONE);
        }
        if (mShopInfosBean != null) {
            CartUtils.snpmExposeStoreSelectStat("ns111_3_3", mShopInfosBean.getMerchantCode());
        }
    }

    /**
     * Colours the top divider white when the bean's isOutOfRangeDividerWhite flag is set, and
     * light grey otherwise. A null bean leaves the divider as it was.
     */
    private void setHeadDivider(int groupPosition, ShopCartBean.ShopInfosBean shopInfosBean, List<ShopCartBean.ShopInfosBean> groupInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), shopInfosBean, groupInfo}, this, changeQuickRedirect, false, 84418,
                new Class[]{int.class, ShopCartBean.ShopInfosBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shopInfosBean == null) {
            return;
        }
        if (shopInfosBean.isOutOfRangeDividerWhite()) {//配送范围外
            mIvTopDiv.setBackgroundColor(mContext.getResources().getColor(R.color.pub_color_FFFFFF));
        } else {
            mIvTopDiv.setBackgroundColor(mContext.getResources().getColor(R.color.pub_color_F1F2F5));
        }
    }

    /**
     * Returns true when the entry just before groupPosition has itemType 1. Position 0 or less, a
     * null previous entry, a null list or an index past the end all give false; the last two
     * through the caught exception.
     */
    public boolean isFirstOutOfRangeStore(int groupPosition,
                                          ShopCartBean.ShopInfosBean shopInfosBean, List<ShopCartBean.ShopInfosBean> groupInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), shopInfosBean, groupInfo}, this, changeQuickRedirect, false, 84419,
                new Class[]{int.class, ShopCartBean.ShopInfosBean.class, List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (groupPosition > 0) {
            try {
                if (groupInfo.get(groupPosition - 1) != null && 1 == groupInfo.get(groupPosition - 1).getItemType()) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one item with main info is selected and valid. Unlike setStoreCheck,
     * it does not skip ebuy items or items without header info.
     */
    private boolean hasCheckCmmdty(ShopCartBean.ShopInfosBean mShopInfosBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mShopInfosBean}, this, changeQuickRedirect, false, 84420,
                new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (mShopInfosBean == null || mShopInfosBean.getCmmdtyList() == null || mShopInfosBean.getCmmdtyList().isEmpty()) {
            return false;
        }
        for (ShopCartBean.CmmdtyInfosBean cmmdtyBean : mShopInfosBean.getCmmdtyList()) {
            if (cmmdtyBean == null || cmmdtyBean.getMainCommdyInfo() == null) {
                continue;
            }
            ShopCartBean.MainCmmdtyInfoBean calBean = cmmdtyBean.getMainCommdyInfo();
            if (calBean.isSelected() && !calBean.isInvalid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null fee view returns early. Otherwise the fee text is VISIBLE with a valid selection and
     * INVISIBLE without one, whatever text setSendFare placed in it.
     */
    private void setPayAmountOrFareVisible(boolean hasCheckCmmdty, ShopCartBean.ShopInfosBean mShopInfosBean) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasCheckCmmdty ? (byte) 1 : (byte) 0), mShopInfosBean}, this, changeQuickRedirect,
                false, 84421, new Class[]{boolean.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mTvDispatchMomery == null) {
            return;
        }
        int backgroundColor = (hasCheckCmmdty) ? View.VISIBLE : View.INVISIBLE;
        mTvDispatchMomery.setVisibility(backgroundColor);
    }

    /**
     * Resets the piece-together text, the freight strip, the remark icon and isDialogShow first,
     * so a reused header starts hidden. It then picks a branch by comparing payAmount with
     * storeSendFare. The tail adjusts the strip height.
     */
    private void setSendFare(ShopCartBean.ShopInfosBean shopInfosBean, boolean mEditFlag) {
        if (PatchProxy.proxy(new Object[]{shopInfosBean, new Byte(mEditFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 84422, new Class[]{ShopCartBean.ShopInfosBean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mTvTransPieceTogether.setVisibility(View.GONE);
        mLLTransPieceTogether.setVisibility(View.GONE);
        mIvDialogRemark.setVisibility(View.GONE);//阶梯运费说明
        isDialogShow = false;
        if (shopInfosBean == null) {
            return;
        }
        if (mTvDispatchMomery == null) {
            return;
        }
        double payAmount = PriceNumberUtils.toDoubleObject(shopInfosBean.getPayAmount());
        double sendFare = PriceNumberUtils.toDoubleObject(shopInfosBean.getStoreSendFare());
        boolean isChargeCondition = false;
        boolean isNoneCharge = false;

        // The minimum counts as reached only when payAmount is at least sendFare and above zero.
        // For example, 30 against 20 reaches it, while 0 against 0 does not. Otherwise
        // isNoneCharge records whether any valid item is selected.
        if (payAmount >= sendFare && payAmount > 0) {//达到起送额
            isChargeCondition = true;
            isNoneCharge = false;
        } else {
            boolean result = hasCheckCmmdty(shopInfosBean);
            isChargeCondition = false;
            if (result) {
                isNoneCharge = true;
            } else {
                isNoneCharge = false;
            }
        }
        // Parsed from strings with CartUtils, so the zero checks below compare the parsed values.
        double shopSendFare = CartUtils.parseDoubleByString(shopInfosBean.getStoreDeliveryFare());//平台运费
        double shopFreeFare = CartUtils.parseDoubleByString(shopInfosBean.getStoreFreightFreeFare());//运费减免
        // The strip shows outside edit mode. A delivery fare of 0 shows the description or hides
        // the strip. A free fare of 0 shows the description when present but leaves the strip
        // visible even if it is empty. Any other case also shows the piece-together text.
        if (isChargeCondition) {
            if (mEditFlag) {//编辑状态
                mLLTransPieceTogether.setVisibility(View.GONE);
            } else {//非编辑状态
                mLLTransPieceTogether.setVisibility(View.VISIBLE);
            }
            mTvDispatchMomery.setText("");
            if (shopSendFare == 0) {
                if (!TextUtils.isEmpty(shopInfosBean.getFreightFareDesc())) {
                    // The first '@' becomes an opening red font tag and the next '@' the closing
                    // tag. For example 'Fee @5@ off' renders 5 in red; with a single '@', the tag
                    // is left unclosed.
                    String content = shopInfosBean.getFreightFareDesc().replaceFirst("@", "<font color='#ff0000'>").
                            replaceFirst("@", "</font>");
                    mTvDispatchMomery.setText(Html.fromHtml(content));
                } else {
                    mLLTransPieceTogether.setVisibility(View.GONE);
                }
            } else if (shopFreeFare == 0) {//没有运费减免
                if (!TextUtils.isEmpty(shopInfosBean.getFreightFareDesc())) {
                    String content = shopInfosBean.getFreightFareDesc().replaceFirst("@", "<font color='#ff0000'>").
                            replaceFirst("@", "</font>");
                    mTvDispatchMomery.setText(Html.fromHtml(content));
                }
            } else {
                mTvTransPieceTogether.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(shopInfosBean.getFreightFareDesc())) {
                    String content = shopInfosBean.getFreightFareDesc().replaceFirst("@", "<font color='#ff0000'>").
                            replaceFirst("@", "</font>");
                    mTvDispatchMomery.setText(Html.fromHtml(content));
                } else {
                    mLLTransPieceTogether.setVisibility(View.GONE);
                }
            }
            // The remark icon and isDialogShow are set only when storeOrigin is '1' and
            // continuedFare parses to a value above 0. Only then do the fee click handlers forward
            // anything.
            if (!TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && shopInfosBean.getStoreOrigin().equals("1")
                    && !TextUtils.isEmpty(shopInfosBean.getContinuedFare())
                    && CartUtils.parseDoubleByString(shopInfosBean.getContinuedFare()) > 0) {
                mIvDialogRemark.setVisibility(View.VISIBLE);
                isDialogShow = true;
            }
        } else {
            // Below the minimum with a valid selection, freightFareDesc wins when it has text.
            // moneyText, with the shortfall sendFare minus payAmount (for example 20 minus 15
            // gives 5), is shown only when the description is empty. With no valid selection the
            // text is cleared.
            if (isNoneCharge) {
                String moneyText = mContext.getResources().getString(R.string.spc_psla_shopcart_send_far_not_eampty,
                        CartUtils.getFormatPrice(mContext, String.valueOf(sendFare - payAmount)));
                if (!TextUtils.isEmpty(shopInfosBean.getFreightFareDesc())) {
                    String content = shopInfosBean.getFreightFareDesc().replaceFirst("@", "<font color='#ff0000'>").
                            replaceFirst("@", "</font>");
                    mTvDispatchMomery.setText(Html.fromHtml(content));
                } else {
                    mTvDispatchMomery.setText(Html.fromHtml(moneyText));
                }
            } else {
                mTvDispatchMomery.setText("");
            }
        }
        // The strip height depends on the first item only: itemType 1 gives the 60px dimension and
        // anything else 48px. An empty list or a null first item keeps the old height.
        if (shopInfosBean == null || shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() <= 0) {
            return;
        }
        if (shopInfosBean.getCmmdtyList().get(0) == null) {
            return;
        }
        // The cast requires the strip to sit in a RelativeLayout. Any exception here is swallowed
        // and leaves the height unchanged.
        try {
            if (1 == shopInfosBean.getCmmdtyList().get(0).getItemType()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLLTransPieceTogether.getLayoutParams();
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.public_space_60px);
                mLLTransPieceTogether.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLLTransPieceTogether.getLayoutParams();
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.public_space_48px);
                mLLTransPieceTogether.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {

        }
    }
}
