/*
 * Binds the header row for a group of cart items from one store. It loads the store logo, name and
 * service text, and sets the group checkbox from the selection of the items. It then shows either
 * the delivery-fee description or how much more must be spent to reach the delivery threshold.
 * onBindViewHolder calls setStoreCheck, then setSendFare, which resets the fee views and
 * isDialogShow, then hasCheckCmmdty to decide whether the fee text is visible. Click listeners,
 * installed again on every bind, pass the bound beans to the listeners given through the setters,
 * or open the piece-together page through ARouter. Every method other than the constructor and the
 * setters first asks PatchProxy and returns at once, or returns its result, when the call is
 * reported as supported.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.CmsPictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import java.util.Iterator;
import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * description：分店管家店铺信息holder
 *
 */
public class EbuyCmmdtyTitleHolder {
    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods; the anonymous click
     * listeners carry their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    private Context mContext;
    public RelativeLayout mRlShopLayout;
    public CheckBox mIvSelectImg;
    public ImageView mIvSpcCart1StoreImg;
    public TextView mTvSpcStoreName, mTvSpcStoreStatue;
    ImageView mIvShopOpenImg;
    public ImageView mIvTopDiv;
    TextView mTvTransPieceTogether, mTvDispatchMomery;
    RelativeLayout mLLTransPieceTogether;
    ImageView mIvDialogRemark;
    /**
     * Written only by setSendFare, which resets it to false on each bind, and read by the fee text
     * and remark icon listeners when clicked. A tap therefore reaches the delivery-fee listener
     * only when the latest bind showed the remark icon.
     */
    private boolean isDialogShow = false;
    /**
     * Kept in a field so the checkbox listener reads the edit mode of the latest bind when tapped.
     */
    boolean mEditFlag;

    private PloymerizationShopcartListAdapter.OnShopSelectedListener mOnShopSelectedListener;
    private PloymerizationShopcartListAdapter.OnDeliveryFeeClickedListener mDeliveryFeeListener;
    private PloymerizationShopcartListAdapter.OnParentClickedListener mSoreNameClickedListener;

    /**
     * Each child view is looked up once here and reused on every bind; an id missing from the
     * inflated layout leaves its field null.
     */
    public EbuyCmmdtyTitleHolder(View itemView, Context context) {
        mContext = context;
        this.rootView = itemView;
        mRlShopLayout = itemView.findViewById(R.id.rl_spe_shop_layout);
        mIvSelectImg = (CheckBox) itemView.findViewById(R.id.iv_spc_checkbox_img);
        mIvSpcCart1StoreImg = (ImageView) itemView.findViewById(R.id.iv_spec_shop_img);
        mTvSpcStoreName = (TextView) itemView.findViewById(R.id.iv_spc_shop_name);
        mTvSpcStoreStatue = (TextView) itemView.findViewById(R.id.iv_spc_shop_status);
        mIvShopOpenImg = (ImageView) itemView.findViewById(R.id.iv_spec_shop_more);
        mIvTopDiv = (ImageView) itemView.findViewById(R.id.spc_top_div_line);
        mTvTransPieceTogether = (TextView) itemView.findViewById(R.id.tv_spc_piece_together);
        mTvDispatchMomery = (TextView) itemView.findViewById(R.id.tv_spc_diapatch_price);
        mLLTransPieceTogether = (RelativeLayout) itemView.findViewById(R.id.rl_freight_info);
        mIvDialogRemark = (ImageView) itemView.findViewById(R.id.tv_spc_remark);
    }

    public void onBindViewHolder(final Context context, final ShopCartBean.ShopcartBeanInfo shopcartBeanInfo, final ShopCartBean.CartHeadInfoBean cartHeadInfoBean, final ShopCartBean.ShopInfosBean shopInfosBean, final ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, final int position, boolean editFlag) {
        if (PatchProxy.proxy(new Object[]{context, shopcartBeanInfo, cartHeadInfoBean, shopInfosBean, cmmdtyInfosBean, new Integer(position), new Byte(editFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84293, new Class[]{Context.class, ShopCartBean.ShopcartBeanInfo.class, ShopCartBean.CartHeadInfoBean.class, ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before setStoreCheck, and before any listener is attached, so a later tap sees
        // this bind's edit mode.
        this.mEditFlag = editFlag;
        setStoreCheck(shopInfosBean, editFlag);
        cmmdtyInfosBean.getMainCommdyInfo();
        // The expand arrow is always hidden for this kind of store header.
        mIvShopOpenImg.setVisibility(View.GONE);
        String logourl = cmmdtyInfosBean.getLogoUrl();
        // The logo is requested at 40x40 with a grey placeholder. When the URL is empty, the image
        // view is left as it was, so a drawable from an earlier bind stays.
        if (!TextUtils.isEmpty(logourl))
            Meteor.with(context).loadImage(CmsPictureUrlUtils.getSizedUrl(logourl, 40, 40), mIvSpcCart1StoreImg, R.color.pub_color_F0F0F0);
        mTvSpcStoreName.setText(CartUtils.getValueFilterNul(cmmdtyInfosBean.getEbuyStoreName()));
        mTvSpcStoreStatue.setText(CartUtils.getValueFilterNul(cmmdtyInfosBean.getShopServiceDesc()));
        // setSendFare must run before setPayAmountOrFareVisible: it fills the dispatch text, and
        // the next call only decides whether that text is visible.
        setSendFare(shopInfosBean, cmmdtyInfosBean);
        boolean hasCheckShop = hasCheckCmmdty(shopInfosBean);
        // With no selected, valid item among the counted items, the fee text is INVISIBLE rather
        // than GONE, so the row keeps its layout.
        setPayAmountOrFareVisible(hasCheckShop, shopInfosBean);
        mTvSpcStoreStatue.getPaint().setFakeBoldText(true);
        // INVISIBLE rather than GONE keeps the space of the status text when there is no service
        // description.
        mTvSpcStoreStatue.setVisibility(TextUtils.isEmpty(cmmdtyInfosBean.getShopServiceDesc()) ? View.INVISIBLE : View.VISIBLE);
        // Read once, right after setStoreCheck set the box. The listener therefore asks for the
        // opposite of the state shown at bind time, not the state after the tap has toggled the
        // checkbox.
        final boolean isCheck = mIvSelectImg.isChecked();
        mIvSelectImg.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84299, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // "1" is passed as a fixed argument for this header type; with no listener set,
                // the tap changes only the checkbox's own state.
                if (mOnShopSelectedListener != null)
                    mOnShopSelectedListener.onShopSelected(shopInfosBean, !isCheck, mEditFlag, "1", cartHeadInfoBean);
            }
        });
        mTvDispatchMomery.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84300, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The fee text and the remark icon forward the same beans. Both do so only while
                // isDialogShow is true, which needs storeOrigin "1" and a continued fare above
                // zero.
                if (mDeliveryFeeListener != null && isDialogShow) {
                    mDeliveryFeeListener.onClick(shopInfosBean, cmmdtyInfosBean);
                }
            }
        });
        mIvDialogRemark.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84301, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mDeliveryFeeListener != null && isDialogShow) {
                    mDeliveryFeeListener.onClick(shopInfosBean, cmmdtyInfosBean);
                }
            }
        });

        mTvTransPieceTogether.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84302, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The jump needs the shop, a non-empty fill-order list and an entry of the
                // matching type; failing any of these, the tap does nothing.
                if (shopInfosBean == null) {
                    return;
                }
                String fillOrderType = "";
                List<ShopCartBean.FillOrderDetails> fillOrderDetails = cmmdtyInfosBean.getFillOrderDetails();
                ShopCartBean.FillOrderDetails fillOrderDetail = null;
                if (fillOrderDetails == null) {
                    return;
                } else if (!fillOrderDetails.isEmpty()) {
                    Iterator<ShopCartBean.FillOrderDetails> iterator = fillOrderDetails.iterator();
                    while (iterator.hasNext()) {
                        ShopCartBean.FillOrderDetails details = iterator.next();
                        // The first non-null entry whose type equals FILL_ORDER_TYPE[1] wins, and
                        // the gather type then becomes FILL_ORDER_TYPE_TRUE[1]. Later matches are
                        // ignored.
                        if (details != null && Cart1Constants.FILL_ORDER_TYPE[1].equals(details.getType())) {
                            fillOrderDetail = details;
                            fillOrderType = Cart1Constants.FILL_ORDER_TYPE_TRUE[1];
                            break;
                        }
                    }
                } else {
                    return;
                }
                if (fillOrderDetail == null) {
                    return;
                }

                // A description longer than four characters that starts with the four-character
                // prefix "以下商品" has the prefix cut off, so "以下商品满20元" becomes "满20元". A
                // description of exactly those four characters, or a shorter one, is passed
                // unchanged.
                String desc = "";
                if (!TextUtils.isEmpty(fillOrderDetail.getDesc())) {
                    if (fillOrderDetail.getDesc().length() > 4) {
                        if ("以下商品".equals(fillOrderDetail.getDesc().substring(0, 4))) {
                            desc = fillOrderDetail.getDesc().substring(4, fillOrderDetail.getDesc().length());
                        } else {
                            desc = fillOrderDetail.getDesc();
                        }
                    } else {
                        desc = fillOrderDetail.getDesc();
                    }
                } else {
                    desc = fillOrderDetail.getDesc();
                }
                // Opens the piece-together page with type "0" and the distance value as the price.
                // The store and merchant codes, gather type, activity id as coupon id and trimmed
                // description go along as string extras.
                ARouter.getInstance().build("/transcart/pCBills").withString("type", "0")
                        .withString("price", fillOrderDetail.getDistanceValue())
                        .withString("storeCode", cmmdtyInfosBean.getStoreCode())
                        .withString("merchantCode", cmmdtyInfosBean.getMerchantCode())
                        .withString("gatherType", fillOrderType)
                        .withString("couponId", fillOrderDetail.getActivityId())
                        .withString("collectBillsDesc", desc)
                        .navigation();
            }
        });
    }

    /**
     * 注释：店铺选择监听
     */
    public void setOnShopSelectedListener(PloymerizationShopcartListAdapter.OnShopSelectedListener onShopSelectedListener) {
        // Read by the checkbox listener only when the box is tapped, so this may be called after
        // binding.
        mOnShopSelectedListener = onShopSelectedListener;
    }

    /**
     * 注释：点击店铺监听
     */
    public void setOnStoreNameClickedListener(PloymerizationShopcartListAdapter.OnParentClickedListener OnParentClickedListener) {
        mSoreNameClickedListener = OnParentClickedListener;
    }

    /**
     * 注释：点击运费监听
     */
    public void setOnDeliveryFeeClickListener(PloymerizationShopcartListAdapter.OnDeliveryFeeClickedListener onDeliveryFeeClickedListener) {
        this.mDeliveryFeeListener = onDeliveryFeeClickedListener;
    }


    /**
     * 注释：设置分店管家店铺的选中状态
     */
    private void setStoreCheck(ShopCartBean.ShopInfosBean data, boolean editFlag) {
        // Counts only items that have main info, are flagged as ebuy items and have an empty ebuy
        // store name; other rows in the list are skipped. With a null or empty list, it returns
        // before touching the checkbox, so the state from an earlier bind stays.
        if (PatchProxy.proxy(new Object[]{data, new Byte(editFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84294, new Class[]{ShopCartBean.ShopInfosBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null || data.getCmmdtyList() == null || data.getCmmdtyList().isEmpty()) {
            return;
        }
        boolean isAtUserAddressDeliver = data.isAtDeliveryRange();
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeen = data.getCmmdtyList();
        int count = 0, selectCount = 0, outDate = 0, selectAblenum = 0;
        for (int i = 0; i < cmmdtyInfosBeen.size(); i++) {
            if (cmmdtyInfosBeen.get(i) == null || cmmdtyInfosBeen.get(i).getMainCommdyInfo() == null) {
                continue;
            }
            if (!cmmdtyInfosBeen.get(i).getIsEbuyCmmdty()
                    || !TextUtils.isEmpty(cmmdtyInfosBeen.get(i).getEbuyStoreName())) {
                continue;
            }
            ShopCartBean.MainCmmdtyInfoBean commdyInfoBean = cmmdtyInfosBeen.get(i).getMainCommdyInfo();
            count++;
            if (commdyInfoBean.isSelected() && !commdyInfoBean.isInvalid()) {
                selectAblenum++;
            }
            if (commdyInfoBean.isSelected()) {
                selectCount++;
            }
            if (commdyInfoBean.isInvalid()) {
                outDate++;
            }
        }
        // Edit mode: the box is checked when every counted item is selected, valid or not. With
        // zero counted items, 0 == 0 checks it.
        if (editFlag) {
            mIvSelectImg.setEnabled(true);
            mIvSelectImg.setChecked(count == selectCount);
        } else if (isAtUserAddressDeliver) {
            if (count == outDate) {
                mIvSelectImg.setEnabled(false);
            } else {
                mIvSelectImg.setEnabled(true);
                mIvSelectImg.setChecked(count == selectAblenum + outDate);
            }
        } else {
            // Out of the delivery range, the box can be neither clicked nor enabled, and its
            // checked state is not changed.
            mIvSelectImg.setClickable(false);
            mIvSelectImg.setEnabled(false);
        }
    }

    /**
     * 注释：设置商品的选中状态
     **/
    private void setCmmdtyCheck(ShopCartBean.ShopInfosBean data, ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean, boolean editFlag) {
        // Single-item version of the checkbox rule. In edit mode it mirrors the item's selection;
        // in range, outside edit mode, it is checked only when the item is both selected and
        // valid. Out of range, it leaves the box untouched.
        if (PatchProxy.proxy(new Object[]{data, mainCmmdtyInfoBean, new Byte(editFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84295, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.MainCmmdtyInfoBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        boolean isAtUserAddressDeliver = data.isAtDeliveryRange();
        if (mainCmmdtyInfoBean == null) {
            return;
        }
        boolean isChecked = mainCmmdtyInfoBean.isSelected();
        boolean unPublishOrOffline = !mainCmmdtyInfoBean.isInvalid();
        if (editFlag) {
            mIvSelectImg.setEnabled(true);
            mIvSelectImg.setChecked(isChecked);
        } else if (isAtUserAddressDeliver) {
            mIvSelectImg.setEnabled(true);
            mIvSelectImg.setChecked(isChecked && unPublishOrOffline);
        }
    }

    /**
     * 注释：设置配送费的可见性
     */
    private void setPayAmountOrFareVisible(boolean show, ShopCartBean.ShopInfosBean data) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 84296, new Class[]{Boolean.TYPE, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check keeps this from failing when the fee text view was not found in the
        // layout.
        if (mTvDispatchMomery == null) return;
        mTvDispatchMomery.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 注释：填充店铺的配送费信息
     */
    private void setSendFare(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CmmdtyInfosBean ebuyMainGoodBean) {
        if (PatchProxy.proxy(new Object[]{shopInfosBean, ebuyMainGoodBean}, this, changeQuickRedirect, false, 84297, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // All fee-related views and isDialogShow are reset first, so nothing from an earlier bind
        // survives a return or a branch that does not set them.
        mTvTransPieceTogether.setVisibility(View.GONE);
        mLLTransPieceTogether.setVisibility(View.GONE);
        mIvDialogRemark.setVisibility(View.GONE);
        isDialogShow = false;
        if (ebuyMainGoodBean == null || mTvDispatchMomery == null)
            return;

        final int RETURN_TYPE_SEND_NONE = 0;
        final int RETURN_TYPE_SEND_FEE = 1;   //展示店铺运费
        int sendFareType = RETURN_TYPE_SEND_NONE;  //运费展示类型

        // Reaching the threshold needs a positive pay amount at least equal to the store's send
        // fare. With send fare 20 and pay amount 25, the fee branch is taken.
        double storeAmount = PriceNumberUtils.toDoubleObject(ebuyMainGoodBean.getPayAmount());
        int totalCount = 0;
        if (storeAmount >= PriceNumberUtils.toDoubleObject(ebuyMainGoodBean.getStoreSendFare()) && storeAmount > 0) {
            sendFareType = RETURN_TYPE_SEND_FEE;
        } else if (hasCheckCmmdty(shopInfosBean)) {
            // totalCount only marks that a selected, valid item exists, so the shortfall text may
            // be shown.
            totalCount = 1;
        }
        String totalStr = null;
        double freightFreeFare = 0.0d;
        double storeDelivertyFare = CartUtils.parseDoubleByString(ebuyMainGoodBean.getStoreDeliveryFare()); //运费
        freightFreeFare = CartUtils.parseDoubleByString(ebuyMainGoodBean.getStoreFreightFreeFare());
        // In the fee branch, the text is cleared and then replaced with the freight description
        // when that is non-empty.
        if (sendFareType == RETURN_TYPE_SEND_FEE) {
            mLLTransPieceTogether.setVisibility(View.VISIBLE);
            mTvDispatchMomery.setText("");
            // The piece-together entry appears only when both the delivery fare and the
            // freight-free fare parse to a non-zero value.
            if (storeDelivertyFare == 0) {
                // The text is only replaced when the description is non-empty; an empty one leaves
                // the text empty.
                if (!TextUtils.isEmpty(ebuyMainGoodBean.getFreightFareDesc())) {
                    mTvDispatchMomery.setText(ebuyMainGoodBean.getFreightFareDesc());
                }
            } else {
                if (freightFreeFare == 0) {
                    if (!TextUtils.isEmpty(ebuyMainGoodBean.getFreightFareDesc())) {
                        mTvDispatchMomery.setText(ebuyMainGoodBean.getFreightFareDesc());
                    }
                } else {
                    // 展示凑单入口
                    mTvTransPieceTogether.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(ebuyMainGoodBean.getFreightFareDesc())) {
                        mTvDispatchMomery.setText(ebuyMainGoodBean.getFreightFareDesc());
                    }
                }
            }
            // The remark icon, and with it the fee-click callbacks, are enabled only for store
            // origin "1" with a continued fare above zero.
            if (!TextUtils.isEmpty(ebuyMainGoodBean.getStoreOrigin()) && "1".equals(ebuyMainGoodBean.getStoreOrigin()) && !TextUtils.isEmpty(ebuyMainGoodBean.getContinuedFare()) && CartUtils.parseDoubleByString(ebuyMainGoodBean.getContinuedFare())>0) {
                mIvDialogRemark.setVisibility(View.VISIBLE);
                isDialogShow = true;
            }
        } else {
            if (totalCount > 0) {
                // The shortfall is the send fare minus the pay amount; with send fare 20 and pay
                // amount 15, 5 is formatted into the string resource. A difference of zero or less
                // shows an empty text.
                double amount = PriceNumberUtils.toDoubleObject(ebuyMainGoodBean.getStoreSendFare()) - storeAmount;
                totalStr = mContext.getResources().getString(
                        R.string.spc_psla_shopcart_send_far_not_eampty, CartUtils.getFormatPrice(mContext, String.valueOf(amount)));
                mTvDispatchMomery.setText(amount > 0 ? totalStr : "");
            } else {
                mTvDispatchMomery.setText("");
            }
        }
    }

    /**
     * 注释：是否有商品被选择
     */
    private boolean hasCheckCmmdty(ShopCartBean.ShopInfosBean data) {
        // Uses the same item filter as setStoreCheck and returns true at the first counted item
        // that is selected and not invalid. A null or empty list gives false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 84298, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasCheckedCmmdty = false;
        if (data == null || data.getCmmdtyList() == null || data.getCmmdtyList().isEmpty()) {
            return false;
        }
        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBeanTemp : data.getCmmdtyList()) {
            if (cmmdtyInfosBeanTemp == null || cmmdtyInfosBeanTemp.getMainCommdyInfo() == null) {
                continue;
            }
            if (!TextUtils.isEmpty(cmmdtyInfosBeanTemp.getEbuyStoreName()) || !cmmdtyInfosBeanTemp.getIsEbuyCmmdty()) {
                continue;
            }
            ShopCartBean.MainCmmdtyInfoBean commdyInfoBeanTemp = cmmdtyInfosBeanTemp.getMainCommdyInfo();
            if (commdyInfoBeanTemp.isSelected()  && !commdyInfoBeanTemp.isInvalid()) {
                hasCheckedCmmdty = true;
                return hasCheckedCmmdty;
            }
        }
        return hasCheckedCmmdty;
    }

}
