/*
 * Binds the price summary and checkout button of a store block when several stores are shown
 * merged. onBindView fills the total, VIP saving and discount rows from the merged fee info. It
 * then runs setSettleBtn, which picks one of four button states, and setSendFare, which reads the
 * button text back to choose the delivery-fee line, so those two calls must stay in that order.
 * setPayAmountOrFareVisible then hides the total when nothing is payable and hides the fee line
 * when nothing is checked. A tap on the button rebuilds the store list inside the merged fee info
 * through getStorelist and hands it, with the current store, to the registered listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * Function :merge 模式下价格信息
 */
public class PloymerMergePriceInfoHolder {
    /**
     * Hook consulted by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public TextView mIvSpcTopLine;
    public RelativeLayout mRlSpcTotalPrice;
    public TextView mTvSpcVipSave;
    public TextView mTvSpcPslaProductTotalTitle;
    public TextView mTvSpcPslaProductTotalValue;
    public RelativeLayout mRlSpcPackageFee;
    public TextView mTvSpcPslaPackagTitle;
    public TextView mTvSpcPslaPackagValue;
    public TextView mTvSpcPslaDiscountTitle;
    public TextView mTvSpcPslaDiscountValue;
    public TextView mIvSpcBottomLine;
    /**
     * Overlay drawn over the block when the store is out of delivery range or the cart is in edit
     * mode.
     */
    public ImageView mIvInvalidForground;
    TextView mTvTotalMomery;//合计
    TextView mTvTotalMomeryTxt;//合计,文本内容相关
    TextView mTvDispatchMomery;//配送费信息+提醒
    TextView mTvPayOrPieceTogether;//结算/拼单按钮
    TextView mTvTransPieceTogether;//运费结算按钮拼单
    TextView mTvTransPrice;//运费减免优惠后的价格
    LinearLayout mLLTransPieceTogether;
    /**
     * Used for all string, color and drawable lookups and for price formatting.
     */
    private Context mContext;
    /**
     * Set through setOnMergePayPieceTogetherClickListener; while it is null, button taps do
     * nothing.
     */
    private PloymerizationShopcartListAdapter.OnMergePayPieceTogetherClickListener mOnMergePayPieceTogetherClickListener;

    /**
     * Resolves the child views once from the inflated row; each later bind only updates them.
     */
    public PloymerMergePriceInfoHolder(View rootView, Context mContext) {
        this.mContext = mContext;
        this.rootView = rootView;
        mIvSpcTopLine = (TextView) rootView.findViewById(R.id.iv_spc_top_line);
        mRlSpcTotalPrice = (RelativeLayout) rootView.findViewById(R.id.rl_spc_total_price);
        mTvSpcPslaProductTotalValue = (TextView) rootView.findViewById(R.id.tv_spc_psla_product_total_value);
        mRlSpcPackageFee = (RelativeLayout) rootView.findViewById(R.id.rl_spc_package_fee);
        mTvSpcVipSave = (TextView) rootView.findViewById(R.id.tv_spc_vip_save);
        mTvSpcPslaDiscountTitle = (TextView) rootView.findViewById(R.id.tv_spc_psla_discount_title);
        mTvSpcPslaDiscountValue = (TextView) rootView.findViewById(R.id.tv_spc_psla_discount_value);
        mIvSpcBottomLine = (TextView) rootView.findViewById(R.id.iv_spc_bottom_line);
        mIvInvalidForground = (ImageView) rootView.findViewById(R.id.iv_invalid_forground);
        mTvTotalMomery = (TextView) rootView.findViewById(R.id.tv_spc_total_price);
        mTvTotalMomeryTxt = (TextView) rootView.findViewById(R.id.tv_spc_total_text);
        mTvDispatchMomery = (TextView) rootView.findViewById(R.id.tv_spc_diapatch_price);
        mTvPayOrPieceTogether = (TextView) rootView.findViewById(R.id.tv_spc_pay);
        mTvTransPieceTogether = (TextView) rootView.findViewById(R.id.tv_spc_piece_together);
        mTvTransPrice = (TextView) rootView.findViewById(R.id.tv_spc_trans_price);
        mLLTransPieceTogether = (LinearLayout) rootView.findViewById(R.id.ll_spc_piece_together);

    }

    /**
     * mIsEditStatus affects only the overlay, and isShowMergeModeMerchantView only the root
     * visibility.
     */
    public void onBindView(final ShopCartBean.ShopInfosBean shopInfosBean, final ShopCartBean.EbuyStoreFeeInfo mergeStoreFeeInfo, boolean mIsEditStatus, boolean isShowMergeModeMerchantView, final List<ShopCartBean.ShopInfosBean> mShopInfos, int locationPosition, int size) {

        // If the Robust redirect handles the call, nothing below runs.
        if (PatchProxy.proxy(new Object[]{shopInfosBean, mergeStoreFeeInfo, new Byte(mIsEditStatus ? (byte) 1 : (byte) 0), new Byte(isShowMergeModeMerchantView ? (byte) 1 : (byte) 0), mShopInfos, new Integer(locationPosition), new Integer(size)}, this, changeQuickRedirect, false, 84319, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.EbuyStoreFeeInfo.class, Boolean.TYPE, Boolean.TYPE, List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Without merged fee info, the row keeps whatever a previous bind left in it.
        if (mergeStoreFeeInfo == null) {
            return;
        }

        // When the merchant view is shown in merge mode this summary is hidden, but its contents
        // are still bound below.
        if (isShowMergeModeMerchantView) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        //商品总价
        if (PriceNumberUtils.toDoubleObject(mergeStoreFeeInfo.getTotalAmount()) > 0) {
            mRlSpcTotalPrice.setVisibility(View.VISIBLE);
            mTvSpcPslaProductTotalValue.setText(CartUtils.getFormatPrice(mContext, mergeStoreFeeInfo.getTotalAmount()));
        } else {
            mRlSpcTotalPrice.setVisibility(View.GONE);
        }
        //VIP为您节约N元
        if (PriceNumberUtils.toDoubleObject(mergeStoreFeeInfo.getVIPSavingAmount()) > 0) {
            mTvSpcVipSave.setVisibility(View.VISIBLE);
            mTvSpcVipSave.setText(getVipDiffPrice(mContext.getResources().getString(R.string.spc_cart1_vip_save_price, CartUtils.getFormatPrice(mContext, mergeStoreFeeInfo.getVIPSavingAmount()))));
        } else {
            mTvSpcVipSave.setVisibility(View.GONE);
        }

        // A positive reduction is shown with a leading minus: an amount of 3 renders as "-"
        // followed by the formatted 3. Otherwise the text is cleared, so a reused row shows
        // nothing.
        if (PriceNumberUtils.toDoubleObject(mergeStoreFeeInfo.getReductDiscountAmount()) > 0) {
            mTvSpcPslaDiscountValue.setText("-");
            mTvSpcPslaDiscountValue.append(CartUtils.getFormatPrice(mContext, mergeStoreFeeInfo.getReductDiscountAmount()));
        } else {
            mTvSpcPslaDiscountValue.setText("");
        }

        //包装费不显示
        mRlSpcPackageFee.setVisibility(View.GONE);

        // The overlay shows for out-of-range stores and in edit mode alike; only an in-range store
        // outside edit mode clears it. shopInfosBean must be non-null from here on, because it is
        // read without a check.
        if (!shopInfosBean.isAtDeliveryRange()) {//超区门店不能勾选
            mIvInvalidForground.setVisibility(View.VISIBLE);
        } else if (mIsEditStatus) {
            mIvInvalidForground.setVisibility(View.VISIBLE);
        } else {
            mIvInvalidForground.setVisibility(View.GONE);
        }

        // The total text is always set here; setPayAmountOrFareVisible decides below whether it is
        // seen.
        mTvTotalMomery.setText(CartUtils.getFormatPrice(mContext, mergeStoreFeeInfo.getPayTotalAmount()));
        // setSettleBtn must run before setSendFare, because setSendFare compares the button's
        // current text with the take-order and go-spell strings to decide which fee line to show.
        setSettleBtn(mergeStoreFeeInfo, shopInfosBean, mShopInfos);
        setSendFare(mergeStoreFeeInfo, shopInfosBean);
        // A store counts as checked when at least one main commodity is selected and not invalid.
        boolean isChecked = hasCheckCmmdty(shopInfosBean);
        setPayAmountOrFareVisible(mergeStoreFeeInfo, isChecked, shopInfosBean);
        // A fresh listener replaces the old one on each bind. mShopInfos and mergeStoreFeeInfo are
        // captured from this bind, and their contents are read only when the button is tapped.
        mTvPayOrPieceTogether.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within DoubleTapGuard's window is ignored.
                if(DoubleTapGuard.isDoubleTap()) {
                    return;
                }

                if (mOnMergePayPieceTogetherClickListener != null) {
                    //点击结算时带上所有门店信息
                    ShopCartBean.EbuyStoreFeeInfo ebuyStoreFeeInfo = getStorelist(mShopInfos, mergeStoreFeeInfo);
                    mOnMergePayPieceTogetherClickListener.onMergePayPieceTogetherClick(ebuyStoreFeeInfo, shopInfosBean);
                }
            }
        });
    }

    /**
     * Builds the store list sent on checkout, stores it in mergeStoreFeeInfo and returns that same
     * object. Each shop adds one entry. Each of its commodities that is flagged as ebuy and has a
     * non-empty ebuy store name adds one more. Entries are not merged, so two such commodities
     * from one ebuy store give two entries. Example: shops A and B, where A holds three
     * commodities of which one qualifies, yield A, that commodity's store, then B.
     */
    private ShopCartBean.EbuyStoreFeeInfo getStorelist(List<ShopCartBean.ShopInfosBean> mShopInfos, ShopCartBean.EbuyStoreFeeInfo mergeStoreFeeInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mShopInfos, mergeStoreFeeInfo}, this, changeQuickRedirect, false, 84320, new Class[]{List.class, ShopCartBean.EbuyStoreFeeInfo.class}, ShopCartBean.EbuyStoreFeeInfo.class);
        if (result.isSupported) {
            return (ShopCartBean.EbuyStoreFeeInfo) result.result;
        }

        // A null or empty shop list still replaces the stored list with an empty one.
        List<ShopCartBean.StoreInfo> newStoreInfos = new ArrayList<>();
        if (mShopInfos != null && mShopInfos.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : mShopInfos) {
                ShopCartBean.StoreInfo storeInfo = new ShopCartBean.StoreInfo();
                storeInfo.setStoreCodes(shopInfosBean.getStoreCode());
                storeInfo.setStoreOrigin(shopInfosBean.getStoreOrigin());
                storeInfo.setStoreFormat(shopInfosBean.getStoreFormat());
                storeInfo.setMerchantCode(shopInfosBean.getMerchantCode());
                newStoreInfos.add(storeInfo);

                if (shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0) {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {

                        if (!TextUtils.isEmpty(cmmdtyInfosBean.getEbuyStoreName())) {//商家门店名称
                            if (cmmdtyInfosBean.getIsEbuyCmmdty()) {
                                ShopCartBean.StoreInfo ebuyInfo = new ShopCartBean.StoreInfo();
                                ebuyInfo.setStoreCodes(cmmdtyInfosBean.getStoreCode());
                                ebuyInfo.setStoreOrigin(cmmdtyInfosBean.getStoreOrigin());
                                ebuyInfo.setStoreFormat(cmmdtyInfosBean.getStoreFormat());
                                ebuyInfo.setMerchantCode(cmmdtyInfosBean.getMerchantCode());
                                newStoreInfos.add(ebuyInfo);
                            }
                        }
                    }
                }
            }
        }
        // With null fee info nothing is stored and null is returned.
        if (mergeStoreFeeInfo != null) {
            mergeStoreFeeInfo.setStoreInfos(newStoreInfos);
        }

        return mergeStoreFeeInfo;
    }

    /**
     * 点击结算监听
     */
    public void setOnMergePayPieceTogetherClickListener(PloymerizationShopcartListAdapter.OnMergePayPieceTogetherClickListener onMergePayPieceTogetherClickListener) {
        mOnMergePayPieceTogetherClickListener = onMergePayPieceTogetherClickListener;
    }

    /**
     * 为您节约金额文案，从第4个字符起着色
     */
    private SpannableStringBuilder getVipDiffPrice(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 84321, new Class[]{String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }

        // Texts that are empty or shorter than four characters come back without color.
        if (TextUtils.isEmpty(text) || text.length() < 4) {//VIP为您节约
            return new SpannableStringBuilder(text);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Colors from index 3 to the end; for an 11-character text that means characters 3 to 10.
        // EXCLUSIVE_INCLUSIVE means text later appended at the end also takes the color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_spc_color_F2AA00)), 3, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * 门店内是否有勾选商品
     */
    private boolean hasCheckCmmdty(ShopCartBean.ShopInfosBean shopInfosBean){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopInfosBean},this,changeQuickRedirect,false,84322,new Class[]{ShopCartBean.ShopInfosBean.class},boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        // A store with no commodity list counts as having nothing checked.
        if(shopInfosBean == null || shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().isEmpty()){
            return false;
        }
        for(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()){
            // Entries without main commodity info are skipped instead of ending the check.
            if (cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null){
                continue;
            }
            ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
            if(mainCmmdtyInfoBean.isSelected() && !mainCmmdtyInfoBean.isInvalid()){
                return true;
            }
        }
        return false;
    }

    /**
     * 设置结算按钮样式
     */
    private void setSettleBtn(ShopCartBean.EbuyStoreFeeInfo mergeStoreFeeInfo, ShopCartBean.ShopInfosBean shopInfosBean, List<ShopCartBean.ShopInfosBean> mShopInfos) {
        if (PatchProxy.proxy(new Object[]{mergeStoreFeeInfo, shopInfosBean, mShopInfos}, this, changeQuickRedirect, false, 84323, new Class[]{ShopCartBean.EbuyStoreFeeInfo.class, ShopCartBean.ShopInfosBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Leaves the button as it was when there is no fee info.
        if (mergeStoreFeeInfo == null || mTvPayOrPieceTogether == null) {
            return;
        }

        // Four states are tried in order. First, if nothing more is needed and the pay total is
        // positive (for example yetNeed "0" and pay "25"), the take-order button is enabled.
        // Otherwise, if some commodity is checked, the go-spell button is enabled. Otherwise, for
        // a store whose storeOrigin is "1" in a non-empty list, a grey, disabled take-order button
        // is shown. In every other case a disabled button shows the store's delivery fee.
        double payAmount = PriceNumberUtils.toDoubleObject(mergeStoreFeeInfo.getPayTotalAmount());
        if(PriceNumberUtils.toDoubleObject(mergeStoreFeeInfo.getYetNeedAmount()) == 0 && payAmount > 0){//可下单 （结算）
            mTvPayOrPieceTogether.setText(mContext.getResources().getString(R.string.spc_shopcart_take_order));
            mTvPayOrPieceTogether.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvPayOrPieceTogether.setClickable(true);
            mTvPayOrPieceTogether.setEnabled(true);
            mTvPayOrPieceTogether.setBackgroundResource(R.drawable.ic_spc_shopcart_pay);
        }else if(hasCheckCmmdty(shopInfosBean)){//去拼单
            mTvPayOrPieceTogether.setText(mContext.getResources().getString(R.string.spc_cart1_go_spell));
            mTvPayOrPieceTogether.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF8800));
            mTvPayOrPieceTogether.setClickable(true);
            mTvPayOrPieceTogether.setEnabled(true);
            mTvPayOrPieceTogether.setBackgroundResource(R.drawable.bg_spc_shopcart_piece_order);
        }else if(mShopInfos != null && mShopInfos.size() > 0 && "1".equals(shopInfosBean.getStoreOrigin())){
            //storeOrigin为1的门店显示不可点的结算按钮
            mTvPayOrPieceTogether.setText(mContext.getResources().getString(R.string.spc_shopcart_take_order));
            mTvPayOrPieceTogether.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            mTvPayOrPieceTogether.setClickable(false);
            mTvPayOrPieceTogether.setEnabled(false);
            mTvPayOrPieceTogether.setBackgroundResource(R.drawable.bg_spc_shopcart_send_fare_ebuy);
        }else{//（配送费信息+提醒）
            // The text is built from a format string and the store's delivery fee, formatted by
            // CartUtils.
            String sendFreeText = mContext.getResources().getString(R.string.spc_store_shopcart_send_far, CartUtils.getFormatPrice(mContext, shopInfosBean.getStoreSendFare()));
            mTvPayOrPieceTogether.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
            mTvPayOrPieceTogether.setText(sendFreeText);
            mTvPayOrPieceTogether.setClickable(false);
            mTvPayOrPieceTogether.setEnabled(false);
            mTvPayOrPieceTogether.setBackgroundResource(R.drawable.bg_spc_shopcart_send_fare);
        }

    }

    /**
     * 设置支付金额和运费是否可见
     */
    private void setPayAmountOrFareVisible(ShopCartBean.EbuyStoreFeeInfo mergeStoreFeeInfo, boolean isChecked, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (PatchProxy.proxy(new Object[]{mergeStoreFeeInfo, new Byte(isChecked ? (byte) 1 : (byte) 0), shopInfosBean}, this, changeQuickRedirect, false, 84324, new Class[]{ShopCartBean.EbuyStoreFeeInfo.class, Boolean.TYPE, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mTvTotalMomeryTxt == null || mTvTotalMomery == null || mTvDispatchMomery == null) {
            return;
        }
        // Missing fee info counts as a zero total, so the total text and amount are hidden.
        String payAmount = "";
        if (mergeStoreFeeInfo != null) {
            payAmount = mergeStoreFeeInfo.getPayTotalAmount();
        }

        // INVISIBLE, unlike GONE, keeps the views' space in the layout.
        int visible = View.VISIBLE;
        if(!isChecked){//未勾选时不展示配送费信息
            visible = View.INVISIBLE;
        }

        int jsVisible = View.INVISIBLE;//合计金额大于0时才展示合计文本和金额
        if(PriceNumberUtils.toDoubleObject(payAmount) > 0){
            jsVisible = View.VISIBLE;
        }
        mTvTotalMomeryTxt.setVisibility(jsVisible);
        mTvTotalMomery.setVisibility(jsVisible);
        mTvDispatchMomery.setVisibility(visible);

    }

    /**
     * 订单结算状态下运费信息是否可见
     */
    private void setSendFare(ShopCartBean.EbuyStoreFeeInfo mergeStoreFeeInfo, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (PatchProxy.proxy(new Object[]{mergeStoreFeeInfo, shopInfosBean}, this, changeQuickRedirect, false, 84325, new Class[]{ShopCartBean.EbuyStoreFeeInfo.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both piece-together views are reset to gone first, so a reused row never keeps them from
        // an earlier bind. Only the take-order and go-spell branches show the container again.
        mTvTransPieceTogether.setVisibility(View.GONE);
        mLLTransPieceTogether.setVisibility(View.GONE);
        if (mergeStoreFeeInfo == null || shopInfosBean == null || mTvDispatchMomery == null) {
            return;
        }

        String sendFreeText = "";
        String payText = this.mTvPayOrPieceTogether.getText().toString();

        // The state is recovered from the text setSettleBtn just wrote, so changing those strings
        // or the call order breaks this match. The grey, disabled state also uses the take-order
        // text, so it follows the take-order branch too.
        boolean isshowPayBtn = mContext.getResources().getString(R.string.spc_shopcart_take_order).equals(payText);
        boolean ispieceTogether = mContext.getResources().getString(R.string.spc_cart1_go_spell).equals(payText);

        // CartUtils parses the total freight. A zero result picks the free-delivery text; anything
        // else picks the fee text with the formatted amount, so 6 gives the fee string with 6
        // formatted.
        double freight = CartUtils.parseDoubleByString(mergeStoreFeeInfo.getTotalFreight());
        CartUtils.parseDoubleByString(mergeStoreFeeInfo.getPayTotalAmount());
        if (isshowPayBtn) {//展示去结算按钮
            mLLTransPieceTogether.setVisibility(View.VISIBLE);
            if (freight == 0) {
                sendFreeText = mContext.getResources().getString(R.string.spc_store_shopcart_deliveryfee_free);
                mTvDispatchMomery.setText(sendFreeText);
            }else {//有运费时显示配送费
                sendFreeText = mContext.getResources().getString(R.string.spc_store_shopcart_deliveryfee_info ,CartUtils.getFormatPrice(mContext, String.valueOf(freight)));
                mTvTransPieceTogether.setVisibility(View.GONE);
                mTvDispatchMomery.setText(sendFreeText);
            }

        }else if(ispieceTogether){//展示去拼单按钮
            // The container shows only for storeOrigin "0" with a non-empty store format; other
            // stores keep it gone from the reset above.
            if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "0".equals(shopInfosBean.getStoreOrigin())){//storeOrigin为0的门店
                if(!TextUtils.isEmpty(shopInfosBean.getStoreFormat())){//且有门店业态
                    mLLTransPieceTogether.setVisibility(View.VISIBLE);
                }
            }
            // The hint wording depends on whether the store holds any ebuy commodity. The hint is
            // blanked when the remaining amount is 0 or less: 8.5 still needed shows the hint with
            // 8.5, while 0 shows nothing.
            double yetNeedAmount = PriceNumberUtils.toDoubleObject(mergeStoreFeeInfo.getYetNeedAmount());
            if (isStroreCmmdtyOnly(shopInfosBean)){//无ebuy商品
                sendFreeText = mContext.getResources().getString(R.string.spc_psla_shopcart_send_far_not_eampty, CartUtils.getFormatPrice(mContext, String.valueOf(yetNeedAmount)));
            }else{//含ebuy商品
                sendFreeText = mContext.getResources().getString(R.string.spc_psla_shopcart_send_far_not_eampty_ebuy, CartUtils.getFormatPrice(mContext, String.valueOf(yetNeedAmount)));
            }
            sendFreeText = yetNeedAmount > 0 ? sendFreeText : "";
            mTvDispatchMomery.setText(sendFreeText);
        }else  {
            // In the delivery-fee button state the fee line is cleared, because the button itself
            // already shows the fee.
            mTvDispatchMomery.setText("");
        }

    }

    /**
     * 门店内是否没有ebuy商品
     */
    private boolean isStroreCmmdtyOnly(ShopCartBean.ShopInfosBean shopInfosBean){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopInfosBean},this,changeQuickRedirect,false,84326,new Class[]{ShopCartBean.ShopInfosBean.class},boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }

        // Returns true when no commodity is flagged ebuy, including when the list is null or
        // empty. shopInfosBean and each list entry must be non-null.
        if(shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0){
            for(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()){
                if(cmmdtyInfosBean.getIsEbuyCmmdty()){
                    return false;
                }
            }
        }

        return true;
    }
}
