/*
 * Binds one store's price footer in the cart list: VIP savings, promotion discount, total amount,
 * delivery and packaging fees, weight notices, and the pay and piece-together buttons. onBindView
 * sets the savings rows and the invalid overlay, writes the total, then calls setSettleBtn,
 * setSettleBtnOverHeight, setSendFare and setPayAmountOrFareVisible in that order. setSendFare
 * reads back the label that setSettleBtn wrote, so setSettleBtn must run first. Except for the
 * constructor and the listener setter, each method first offers its call to PatchProxy and returns
 * at once when the result is supported. Pay clicks go to a listener held by the holder;
 * piece-together clicks navigate through ARouter.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.DoubleTapGuard;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * Holds direct references to the footer's child views, found once in the constructor, so repeated
 * onBindView calls only update them.
 */
public class PloymerPriceInfoHolder {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when proxy reports
     * isSupported, the calling method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView mTvTotalMomery;
    TextView mTvTotalMomeryUnit;
    TextView mTvTotalMomeryTxt;
    TextView mTvDispatchMomery;
    TextView mTvPayOrPieceTogether;
    TextView mTvTransPieceTogether;
    TextView mTvTransPrice;
    LinearLayout mLLTransPieceTogether;
    LinearLayout mLlPayOverWeight;
    TextView mTvPayOverWeight;
    TextView mTvPayLimitWeight;
    View mHPBottomLine;
    LinearLayout mLlVipPriceSave;
    public TextView mTvSpcVipSave;
    public TextView mIvSpcTopLine;
    public TextView mTvSpcPslaDiscountTitle;
    public TextView mTvSpcPslaDiscountValue;
    public LinearLayout mLlSpcPromotionAmount;
    public TextView mIvSpcBottomLine;
    public ImageView mIvInvalidForground;
    public View rootView;
    /**
     * Receives pay-button clicks with the bound store; it stays null until
     * setOnPayPieceTogetherClickListener is called, and until then those clicks do nothing.
     */
    private PloymerizationShopcartListAdapter.OnPayPieceTogetherClickListener mOnPayPieceTogetherClickListener;
    /**
     * Source of every string, colour and dimension used while binding.
     */
    private Context mContext;

    /**
     * Each child view is looked up once by id. The casts assume the layout's view types, and an id
     * missing from rootView leaves its field null, which several setters check before use.
     */
    public PloymerPriceInfoHolder(View rootView, Context context) {
        mContext = context;
        this.rootView=  rootView ;
        mIvSpcTopLine = (TextView) rootView.findViewById(R.id.iv_spc_top_line);
        mTvSpcVipSave = (TextView) rootView.findViewById(R.id.tv_spc_vip_save);
        mTvSpcPslaDiscountTitle = (TextView) rootView.findViewById(R.id.tv_spc_psla_discount_title);
        mTvSpcPslaDiscountValue = (TextView) rootView.findViewById(R.id.tv_spc_psla_discount_value);
        mLlSpcPromotionAmount = (LinearLayout) rootView.findViewById(R.id.ll_spc_promotion_amount);
        mIvSpcBottomLine = (TextView) rootView.findViewById(R.id.iv_spc_bottom_line);
        mIvInvalidForground = (ImageView) rootView.findViewById(R.id.iv_invalid_forground);
        mTvTotalMomery = (TextView) rootView.findViewById(R.id.tv_spc_total_price);
        mTvTotalMomeryUnit = (TextView) rootView.findViewById(R.id.tv_spc_total_price_unit);
        mTvTotalMomeryTxt = (TextView) rootView.findViewById(R.id.tv_spc_total_text);
        mTvDispatchMomery = (TextView) rootView.findViewById(R.id.tv_spc_diapatch_price);
        mTvPayOrPieceTogether = (TextView) rootView.findViewById(R.id.tv_spc_pay);
        mTvTransPieceTogether = (TextView) rootView.findViewById(R.id.tv_spc_piece_together);
        mTvTransPrice = (TextView) rootView.findViewById(R.id.tv_spc_trans_price);
        mLLTransPieceTogether = (LinearLayout) rootView.findViewById(R.id.ll_spc_piece_together);
        mLlPayOverWeight = (LinearLayout) rootView.findViewById(R.id.ll_pay_over_weight);
        mTvPayOverWeight = (TextView) rootView.findViewById(R.id.tv_pay_over_weight);
        mTvPayLimitWeight = (TextView) rootView.findViewById(R.id.tv_pay_limit_weight);
        mHPBottomLine = rootView.findViewById(R.id.hp_bottom_line);
        mLlVipPriceSave = (LinearLayout) rootView.findViewById(R.id.ll_vip_price_save);
    }

    /**
     * A null bean returns before any view changes, so the previous bind's values stay on screen.
     * Both click listeners are replaced on every call and capture this bean, so a click acts on
     * the store bound most recently.
     */
    public void onBindView(final ShopCartBean.ShopInfosBean shopInfosBean, boolean storeIsClosed, boolean isHide, int storePostion, int cmmdtyPosition, List<ShopCartBean.ShopInfosBean> shopInfoList) {

        if (PatchProxy.proxy(new Object[]{shopInfosBean, new Byte(storeIsClosed ? (byte) 1 : (byte) 0), new Byte(isHide ? (byte) 1 : (byte) 0), new Integer(storePostion), new Integer(cmmdtyPosition), shopInfoList}, this, changeQuickRedirect, false, 84328, new Class[]{ShopCartBean.ShopInfosBean.class, boolean.class, boolean.class, Integer.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shopInfosBean == null) {
            return;
        }
        // isHide collapses the whole footer with GONE, but the views below are still updated, so
        // showing the footer later shows current data.
        rootView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        // The VIP row shows only when the parsed VIP difference is above zero, e.g. "3.50" shows
        // it and "0" hides it. Both branches set visibility so the state left by an earlier bind
        // on this holder is overwritten.
        if (PriceNumberUtils.toDoubleObject(shopInfosBean.getVipDiffPrice()) > 0) {
            mLlVipPriceSave.setVisibility(View.VISIBLE);
            mTvSpcVipSave.setVisibility(View.VISIBLE);
            // The formatted price is inserted into the resource string, then getVipDiffPrice
            // colours the tail of the result.
            mTvSpcVipSave.setText(getVipDiffPrice(mContext.getResources().getString(R.string.spc_cart1_vip_save_text, CartUtils.getFormatPrice(mContext, shopInfosBean.getVipDiffPrice()))));
        } else {
            mLlVipPriceSave.setVisibility(View.GONE);
            mTvSpcVipSave.setVisibility(View.GONE);
        }
        if (PriceNumberUtils.toDoubleObject(shopInfosBean.getPromotionAmount()) > 0) {
            mLlSpcPromotionAmount.setVisibility(View.VISIBLE);
            // Clearing before appending replaces discount text left from an earlier bind instead
            // of adding to it.
            mTvSpcPslaDiscountValue.setText("");
            mTvSpcPslaDiscountValue.append(CartUtils.getFormatPrice(mContext, shopInfosBean.getPromotionAmount()));
        } else {
            mLlSpcPromotionAmount.setVisibility(View.GONE);
        }
        // The overlay is shown when the store is out of delivery range or closed. It is hidden
        // only for an open store in range.
        if (!shopInfosBean.isAtDeliveryRange()) {
            mIvInvalidForground.setVisibility(View.VISIBLE);
        } else {
            if (storeIsClosed) {
                mIvInvalidForground.setVisibility(View.VISIBLE);
            } else {
                mIvInvalidForground.setVisibility(View.GONE);
            }
        }
        // Writes payAmount into the total view; both size arguments use the same 28px dimension.
        CartUtils.setPartPrice(shopInfosBean.getPayAmount(), mTvTotalMomery, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px), mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px));
        setSettleBtn(shopInfosBean);
        setSettleBtnOverHeight(shopInfosBean);
        setSendFare(shopInfosBean);
        // hasCheckCmmdty decides only whether the dispatch line may show; the total line's
        // visibility is decided inside from payAmount.
        setPayAmountOrFareVisible(hasCheckCmmdty(shopInfosBean), shopInfosBean);
        // setSettleBtn disables this button in its two non-clickable states, and a disabled view
        // gets no click, so the listener sees only settle or go-spell taps.
        mTvPayOrPieceTogether.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("sGuardClick")
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84336, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When DoubleTapGuard.isDoubleTap reports a repeat tap, the click is dropped
                // before it reaches the listener or the router.
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                if (mOnPayPieceTogetherClickListener != null) {
                    mOnPayPieceTogetherClickListener.onPayPieceTogetherClick(shopInfosBean);
                }

            }
        });
        // Navigates to the /transcart/pCBills route only if the store has a fill-order detail of
        // type FILL_ORDER_TYPE[1]; a null or empty detail list, or no matching entry, does
        // nothing.
        mTvTransPieceTogether.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("sGuardClick")
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84337, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                if(shopInfosBean==null){

                    return;
                }
                List<ShopCartBean.FillOrderDetails> mShopFillOrderDetails = shopInfosBean.getFillOrderDetails();
                String mGatherType = "";
                if (null == mShopFillOrderDetails || mShopFillOrderDetails.isEmpty()) {
                } else {
                    ShopCartBean.FillOrderDetails fillOrderDetails = null;
                    // 获取type
                    for (ShopCartBean.FillOrderDetails f : mShopFillOrderDetails) {
                        // The first non-null detail whose type matches wins, and later matches are
                        // ignored.
                        if (f != null && Cart1Constants.FILL_ORDER_TYPE[1].equals(f.getType())) {
                            fillOrderDetails = f;
                            mGatherType = Cart1Constants.FILL_ORDER_TYPE_TRUE[1];
                            break;
                        }
                    }
                    if (null == fillOrderDetails) {
                        return;
                    }
                    String mStoreOrigin = null;
                    // storeOrigin is sent as "0" only when the store's origin is "0" and its
                    // format is "9"; in every other case the extra is null.
                    if (null != shopInfosBean && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "0".equals(shopInfosBean.getStoreOrigin())) {
                        if (null != shopInfosBean && !TextUtils.isEmpty(shopInfosBean.getStoreFormat()) && "9".equals(shopInfosBean.getStoreFormat())) {
                            mStoreOrigin = "0";
                        }
                    }
                    String storeFormat = null;
                    if(null!=shopInfosBean){
                        storeFormat = shopInfosBean.getStoreFormat();
                    }
                    // price carries the detail's distance value, couponId its activity id, and
                    // type is fixed at "0"; gatherGoodsType carries the store's biz mode.
                    ARouter.getInstance().build("/transcart/pCBills").withString("type", "0").withString("price", fillOrderDetails.getDistanceValue()).
                            withString("storeCode", shopInfosBean.getStoreCode()).withString("merchantCode", shopInfosBean.getMerchantCode()).
                            withString("gatherType", mGatherType).withString("couponId", fillOrderDetails.getActivityId()).
                            withString("collectBillsDesc", fillOrderDetails.getDesc()).withString("bonusClassifierType", fillOrderDetails.getBonusClassifierType()).
                            withString("gatherGoodsType", shopInfosBean.getBizMode()).withString("storeOrigin", mStoreOrigin).withString("storeFormat", storeFormat).navigation();
                }
            }
        });
    }

    /**
     * Shows the weight notice row when either the over-weight or the limit-buy description is
     * non-empty, and inside it shows only the non-empty texts; e.g. a limit text alone gives a
     * visible row with the over-weight text GONE. With both empty, the row is GONE and both texts
     * are cleared.
     */
    private void setSettleBtnOverHeight(ShopCartBean.ShopInfosBean mShopInfosBean) {
        if (PatchProxy.proxy(new Object[]{mShopInfosBean}, this, changeQuickRedirect, false, 84329, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if(mShopInfosBean==null){
            return;
        }
        // A layout without ll_pay_over_weight leaves this field null, and the method then does
        // nothing.
        if(null==mLlPayOverWeight){
            return;
        }
        String weightDesc = mShopInfosBean.getOverWeightDesc();
        String limitBuyWeightDesc = mShopInfosBean.getLimitBuyWeightDesc();
        if (TextUtils.isEmpty(weightDesc) && TextUtils.isEmpty(limitBuyWeightDesc)) {
            mLlPayOverWeight.setVisibility(View.GONE);
            mTvPayOverWeight.setText("");
            mTvPayLimitWeight.setText("");
        } else {
            mLlPayOverWeight.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(weightDesc)) {
                mTvPayOverWeight.setVisibility(View.VISIBLE);
                mTvPayOverWeight.setText(weightDesc);
            } else {
                mTvPayOverWeight.setVisibility(View.GONE);
                mTvPayOverWeight.setText("");
            }

            if (!TextUtils.isEmpty(limitBuyWeightDesc)) {
                mTvPayLimitWeight.setVisibility(View.VISIBLE);
                mTvPayLimitWeight.setText(limitBuyWeightDesc);
            } else {
                mTvPayLimitWeight.setVisibility(View.GONE);
                mTvPayLimitWeight.setText("");
            }

        }
    }

    /**
     * Replaces any earlier listener; passing null makes pay clicks do nothing.
     */
    public void setOnPayPieceTogetherClickListener(PloymerizationShopcartListAdapter.OnPayPieceTogetherClickListener onPayPieceTogetherClickListener) {
        mOnPayPieceTogetherClickListener = onPayPieceTogetherClickListener;
    }

    /**
     * Returns true when the store is last in the list and productPostion equals its commodity
     * count minus two, e.g. 3 stores, storePosition 2, 5 items, productPostion 3. Otherwise it
     * returns true only if a next store exists and either has tabMixflag equal to STAY_OR_LEAVE[1]
     * or is a recommend store. A null list fails both next-store checks and gives false.
     */
    public boolean isBottomLineGone(List<ShopCartBean.ShopInfosBean> shopInfosBean, int storePosition, ShopCartBean.ShopInfosBean mShopInfo, int productPostion) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{shopInfosBean, new Integer(storePosition), mShopInfo, new Integer(productPostion)}, this, changeQuickRedirect, false, 84330, new Class[]{List.class, Integer.TYPE, ShopCartBean.ShopInfosBean.class, Integer.TYPE}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // This condition is the negation of the last-store case, so the final else branch is that
        // case.
        if (null == shopInfosBean || shopInfosBean.size() <= 0 || storePosition != shopInfosBean.size() - 1 || mShopInfo == null || mShopInfo.getCmmdtyList() == null || mShopInfo.getCmmdtyList().size() <= 0 || mShopInfo.getCmmdtyList().size() - 2 != productPostion) {
            // 暂存店   非最后一个
            if (null != shopInfosBean && shopInfosBean.size() > 1
                    && storePosition + 1 < shopInfosBean.size()
                    && shopInfosBean.get(storePosition + 1) != null
                    && !TextUtils.isEmpty(shopInfosBean.get(storePosition + 1).getTabMixflag())
                    && Cart1Constants.STAY_OR_LEAVE[1].equals(
                    (shopInfosBean.get(storePosition + 1)).getTabMixflag())) {
                return true;
            }
            // 非最后一个  下个店铺是推荐店铺
            if (null != shopInfosBean && shopInfosBean.size() > 1
                    && storePosition + 1 < shopInfosBean.size()
                    && shopInfosBean.get(storePosition + 1) != null
                    && (shopInfosBean.get(storePosition + 1)).isRecommendStore()) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Empty text or text shorter than 4 characters comes back without colour. Otherwise characters
     * from index 8 to the end get the pub_vs_color_FF8800 colour, and SPAN_EXCLUSIVE_INCLUSIVE
     * extends it over text later appended at the end. If setSpan throws, the exception is
     * discarded and the builder comes back without colour.
     */
    private SpannableStringBuilder getVipDiffPrice(String vipDiffPrice) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{vipDiffPrice}, this, changeQuickRedirect, false, 84331, new Class[]{String.class}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return
                    (SpannableStringBuilder) proxyResult.result;
        }
        if (TextUtils.isEmpty(vipDiffPrice) || vipDiffPrice.length() < 4) {
            return new SpannableStringBuilder(vipDiffPrice);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(vipDiffPrice);
        try {
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_vs_color_FF8800)), 8, vipDiffPrice.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
        }
        return builder;
    }

    /**
     * Becomes true as soon as one commodity's main info is selected and not invalid. Null entries,
     * null main info, and a null or empty list all count as no selection.
     */
    private boolean hasCheckCmmdty(ShopCartBean.ShopInfosBean mShopInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mShopInfo}, this, changeQuickRedirect, false, 84332, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (null == mShopInfo || null == mShopInfo.getCmmdtyList() || mShopInfo.getCmmdtyList().isEmpty()) {
            return false;
        }
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = mShopInfo.getCmmdtyList();
        boolean hasSelect = false;
        for (ShopCartBean.CmmdtyInfosBean c : cmmdtyList) {
            if (null == c) {
                continue;
            }
            ShopCartBean.MainCmmdtyInfoBean m = c.getMainCommdyInfo();
            if (null != m && m.isSelected() && !m.isInvalid()) {
                hasSelect = true;
                break;
            }
        }
        return hasSelect;
    }

    /**
     * Picks the first matching state: enabled settle, showing its label plus
     * CartUtils.getToSettleAmount, when payAmount reaches the send fare, is above zero and
     * selection is enabled; then enabled go-spell when a valid item is selected; then a disabled
     * settle label without an amount for storeOrigin "-99"; otherwise a disabled label showing the
     * send fare.
     */
    private void setSettleBtn(ShopCartBean.ShopInfosBean mShopInfo) {
        if (PatchProxy.proxy(new Object[]{mShopInfo}, this, changeQuickRedirect, false, 84333, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if(mShopInfo==null){
            return;
        }
        if(null==mTvPayOrPieceTogether){
            return;
        }

        double payAmount = PriceNumberUtils.toDoubleObject(mShopInfo.getPayAmount());
// E.g. payAmount 25 with send fare 20 settles, while payAmount 15 falls through to the later
// branches. A payAmount of 0 never settles, even with a send fare of 0.
if(payAmount>=PriceNumberUtils.toDoubleObject(mShopInfo.getStoreSendFare()) && payAmount>0 && mShopInfo.isSelectButtonEnable()){
    // Pharmacy stores get the medicine label instead of the order label; setSendFare recognises
    // either one by substring.
    if(CartUtils.isPharmacyStore(mShopInfo)){
        mTvPayOrPieceTogether.setText(mContext.getResources().getString(R.string.spc_shopcart_take_medicine) + CartUtils.getToSettleAmount(mShopInfo));
    }else
    {
        mTvPayOrPieceTogether.setText(mContext.getResources().getString(R.string.spc_shopcart_take_order) + CartUtils.getToSettleAmount(mShopInfo));
    }


    mTvPayOrPieceTogether.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
    mTvPayOrPieceTogether.setClickable(true);
    mTvPayOrPieceTogether.setEnabled(true);
    mTvPayOrPieceTogether.setBackgroundResource(R.drawable.ic_spc_shopcart_pay);
}
else


        if (hasCheckCmmdty(mShopInfo) && mShopInfo.isSelectButtonEnable()) {
            mTvPayOrPieceTogether.setText(mContext.getResources().getString(R.string.spc_cart1_go_spell));
            mTvPayOrPieceTogether.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
            mTvPayOrPieceTogether.setClickable(true);
            mTvPayOrPieceTogether.setEnabled(true);
            mTvPayOrPieceTogether.setBackgroundResource(R.drawable.bg_cart_find_ralative);
        } else if (mShopInfo != null && !TextUtils.isEmpty(mShopInfo.getStoreOrigin()) && "-99".equals(mShopInfo.getStoreOrigin())) {
            // For origin "-99" the label carries no amount, so setSendFare still treats it as
            // settle text but keeps the piece-together row hidden.
            if(CartUtils.isPharmacyStore(mShopInfo)){
                mTvPayOrPieceTogether.setText(mContext.getResources().getString(R.string.spc_shopcart_take_medicine) );
            }else
            {
                mTvPayOrPieceTogether.setText(mContext.getResources().getString(R.string.spc_shopcart_take_order) );
            }

            mTvPayOrPieceTogether.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
            mTvPayOrPieceTogether.setClickable(false);
            mTvPayOrPieceTogether.setEnabled(false);
            mTvPayOrPieceTogether.setBackgroundResource(R.drawable.bg_cart1_button_unsettle);
        } else {
            // The disabled label shows the store send fare, formatted and inserted into
            // spc_store_shopcart_send_far.
            String sendFare = mContext.getResources().getString(R.string.spc_store_shopcart_send_far,  CartUtils.getFormatPrice(mContext,mShopInfo.getStoreSendFare()));
            mTvPayOrPieceTogether.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
            mTvPayOrPieceTogether.setText(sendFare);
            mTvPayOrPieceTogether.setClickable(false);
            mTvPayOrPieceTogether.setEnabled(false);
            mTvPayOrPieceTogether.setBackgroundResource(R.drawable.bg_cart1_button_unsettle);
        }


        // Reports the pay-button exposure with the merchant code on every bind that reaches here,
        // whichever state was chosen.
        if (mShopInfo != null) {
            CartUtils.snpmExposePayStat("ns111_5_1",mShopInfo.getMerchantCode());
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden texts keep their layout space. The dispatch line
     * follows hasCheck, while the total label, amount and unit show together only when payAmount
     * parses above zero and selection is enabled.
     */
    private void setPayAmountOrFareVisible(boolean hasCheck, ShopCartBean.ShopInfosBean mShopInfo) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasCheck ? (byte) 1 : (byte) 0), mShopInfo}, this, changeQuickRedirect, false, 84334, new Class[]{boolean.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without changes if any of the four views is absent from the layout.
        if (null == mTvTotalMomeryTxt || null == mTvTotalMomery || null == mTvDispatchMomery || null == mTvTotalMomeryUnit) {
            return;
        }
        int fareVisibility = View.INVISIBLE;
        int payAmountVisibility = View.INVISIBLE;
        if (hasCheck) {
            fareVisibility = View.VISIBLE;
        }

        String mPayAmount = mShopInfo == null ? "" : mShopInfo.getPayAmount();
        if (PriceNumberUtils.toDoubleObject(mPayAmount) > 0 && mShopInfo.isSelectButtonEnable()) {
            payAmountVisibility = View.VISIBLE;
        }

        mTvTotalMomeryTxt.setVisibility(payAmountVisibility);
        mTvTotalMomery.setVisibility(payAmountVisibility);
        mTvDispatchMomery.setVisibility(fareVisibility);
        mTvTotalMomeryUnit.setVisibility(payAmountVisibility);
    }

    /**
     * Resets both piece-together views to GONE first. This method never makes
     * mTvTransPieceTogether visible, and only the settle branch shows mLLTransPieceTogether again.
     */
    private void setSendFare(ShopCartBean.ShopInfosBean mShopInfosBean) {
        if (PatchProxy.proxy(new Object[]{mShopInfosBean}, this, changeQuickRedirect, false, 84335, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 拼单购买
        mTvTransPieceTogether.setVisibility(View.GONE);
        mLLTransPieceTogether.setVisibility(View.GONE);
        if(mShopInfosBean==null){
            return;
        }
        if(null==mTvDispatchMomery){
            return;
        }
        try {
            // A yetNeedFare above zero shows the extra-fare text, and an empty or non-positive
            // value hides and clears it. A value Double.parseDouble cannot read throws and is
            // discarded, leaving mTvTransPrice as the previous bind left it.
            if (!TextUtils.isEmpty(mShopInfosBean.getYetNeedFare()) && Double.parseDouble(mShopInfosBean.getYetNeedFare()) > 0) {
                double yetNeedFare = Double.parseDouble(mShopInfosBean.getYetNeedFare());
                String needFare = mContext.getResources().getString(R.string.spc_psla_shopcart_send_far_not_eampty, CartUtils.getFormatPrice(mContext, mShopInfosBean.getYetNeedFare()));
                mTvTransPrice.setVisibility(View.VISIBLE);
                mTvTransPrice.setText(yetNeedFare > 0 ? needFare : "");
            } else {
                mTvTransPrice.setVisibility(View.GONE);
                mTvTransPrice.setText("");
            }
        } catch (Exception e) {
        }

        // Reads back the label setSettleBtn wrote and cuts it down to the bare order or medicine
        // label, since the settle label has the amount appended; e.g. the order label followed by
        // an amount becomes just the order label. Other labels pass through unchanged.
        String mMergebtnType = mTvPayOrPieceTogether.getText().toString();
        if (!TextUtils.isEmpty(mMergebtnType)) {

            if (mMergebtnType.contains(mContext.getResources().getString(R.string.spc_shopcart_take_order))) {
                mMergebtnType = mContext.getResources().getString(R.string.spc_shopcart_take_order);
            }else
                if (mMergebtnType.contains(mContext.getResources().getString(R.string.spc_shopcart_take_medicine))) {
                    mMergebtnType = mContext.getResources().getString(R.string.spc_shopcart_take_medicine);
                }
        } else {
            mMergebtnType = "";
        }
        // A label matching neither of these reaches the last branch, which clears the dispatch
        // line.
        boolean isSettleBtnText = mContext.getResources().getString(R.string.spc_shopcart_take_order).equals(mMergebtnType)||mContext.getResources().getString(R.string.spc_shopcart_take_medicine).equals(mMergebtnType);
        boolean isGoSpell = mContext.getResources().getString(R.string.spc_cart1_go_spell).equals(mMergebtnType);
        double storeDeliveryFare = 0.00;
        if (isSettleBtnText) {
            // Origin "-99" keeps the piece-together row hidden even with a settle label.
            if (mShopInfosBean != null && null != mShopInfosBean.getStoreOrigin() && "-99".equals(mShopInfosBean.getStoreOrigin())) {
                mLLTransPieceTogether.setVisibility(View.GONE);
            } else {
                mLLTransPieceTogether.setVisibility(View.VISIBLE);
            }

            storeDeliveryFare = CartUtils.parseDoubleByString(mShopInfosBean.getStoreDeliveryFare());
            // A delivery fare parsed as exactly 0 shows the free-delivery text. Otherwise the fee
            // text uses deliveryfee_value when a box fee above zero exists and deliveryfee_info
            // when it does not.
            if (storeDeliveryFare == 0) {

                mTvDispatchMomery.setText(mContext.getResources().getString(R.string.spc_store_shopcart_deliveryfee_free_already));
            } else {
                mTvTransPieceTogether.setVisibility(View.GONE);
                if (PriceNumberUtils.toDoubleObject(mShopInfosBean.getBoxFee()) > 0) {
                    mTvDispatchMomery.setText(mContext.getResources().getString(R.string.spc_store_shopcart_deliveryfee_value, CartUtils.getFormatPrice(mContext,String.valueOf(storeDeliveryFare))));
                }else{
                    mTvDispatchMomery.setText(mContext.getResources().getString(R.string.spc_store_shopcart_deliveryfee_info, CartUtils.getFormatPrice(mContext,String.valueOf(storeDeliveryFare))));
                }

            }
            String mDispatchMomery = mTvDispatchMomery.getText().toString();
            // With a box fee above zero, the packaging cost is put in front of the fee text and
            // joined by a full-width comma, e.g. the packaging text, then "，", then the fee text;
            // an empty fee text gives the packaging text alone.
            if (PriceNumberUtils.toDoubleObject(mShopInfosBean.getBoxFee()) > 0) {
                if (!TextUtils.isEmpty(mDispatchMomery)) {
                    mTvDispatchMomery.setText(mContext.getResources().getString(R.string.spc_shopcart_packag_coast_other,CartUtils.getFormatPrice(mContext,mShopInfosBean.getBoxFee())) + "，" + mDispatchMomery);
                } else {
                    mTvDispatchMomery.setText(mContext.getResources().getString(R.string.spc_shopcart_packag_coast_other,CartUtils.getFormatPrice(mContext,mShopInfosBean.getBoxFee())));
                }
            }
        } else if (isGoSpell) {
            double needFare = 0.00;
            double storeSendFare = CartUtils.parseDoubleByString(mShopInfosBean.getStoreSendFare());
            double payAmount = CartUtils.parseDoubleByString(mShopInfosBean.getPayAmount());
            // The shortfall to the send fare, e.g. a send fare of 30 and payAmount 22.5 give 7.5,
            // which appears in the fare text; a result of 0 or less leaves the line empty.
            needFare = storeSendFare - payAmount;
            String sendFare = mContext.getResources().getString(R.string.spc_psla_shopcart_send_far_not_eampty, CartUtils.getFormatPrice(mContext,String.valueOf(needFare)));
            mTvDispatchMomery.setText(needFare > 0 ? sendFare : "");
        } else {
            mTvDispatchMomery.setText("");
        }
    }
}
