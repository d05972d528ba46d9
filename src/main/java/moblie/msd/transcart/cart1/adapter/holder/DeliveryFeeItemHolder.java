/*
 * Binds one cart row that shows a store's delivery-fee status and passes taps on it to adapter
 * callbacks. The constructor looks up the three views and stores both callbacks. onBindViewHolder
 * compares the pay amount with the store's send threshold, shows either the freight description or
 * a computed shortfall message, and attaches click listeners again. hasCheckCmmdty decides whether
 * the shortfall message may appear. The piece-together text and the remark icon are hidden on each
 * bind that passes the null check, so their listeners are attached while those views stay gone.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.DoubleTapGuard;

import moblie.msd.transcart.cart1.adapter.StoreShopcartInfoAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * 对应功能：配送费
 */

public class DeliveryFeeItemHolder extends StoreShopcartBaseViewHolder {
    //控件
    TextView mTvTransPieceTogether, mTvDispatchMomery;
    ImageView mIvDialogRemark;
    private Context mContext;
    private StoreShopcartInfoAdapter.IClickDeliverFare mClickDeliverFare;
    private StoreShopcartInfoAdapter.IClickGoDeliverFareSpell mClickGoDeliverFareSpell;

    public DeliveryFeeItemHolder(View view, Context context, StoreShopcartInfoAdapter.IClickDeliverFare clickDeliverFare, StoreShopcartInfoAdapter.IClickGoDeliverFareSpell clickGoDeliverFareSpell) {
        super(view);
        mContext = context;
        mTvTransPieceTogether = (TextView) view.findViewById(R.id.tv_spc_piece_together);
        mTvDispatchMomery = (TextView) view.findViewById(R.id.tv_spc_diapatch_price);
        mIvDialogRemark = (ImageView) view.findViewById(R.id.tv_spc_remark);
        this.mClickDeliverFare = clickDeliverFare;
        this.mClickGoDeliverFareSpell = clickGoDeliverFareSpell;
    }

    /**
     * A null bean returns at once and leaves the views as the previous bind set them; position is
     * never read here.
     */
    public void onBindViewHolder(final ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, final int position) {
        if (cmmdtyInfosBean == null || mTvDispatchMomery == null) {
            return;
        }
        // 隐藏拼凑配送
        mTvTransPieceTogether.setVisibility(View.GONE);
        mIvDialogRemark.setVisibility(View.GONE);
        boolean isUnPass = false; //达到起送金额
        boolean isOnChooseCmdty = false; //是否选中商品
        double totalPrice = PriceNumberUtils.toDoubleObject(cmmdtyInfosBean.getPayAmount());
        double carrAllPrice = PriceNumberUtils.toDoubleObject(cmmdtyInfosBean.getStoreSendFare());

        // Threshold check: with storeSendFare 20, a pay amount of 15 or of 0 takes the first
        // branch, while 20 or 25 sets isUnPass, which despite its name means the threshold is met.
        // A zero threshold with a zero pay amount still lands in the first branch because of the
        // <= 0 test.
        if (totalPrice < carrAllPrice || totalPrice <= 0) {
            if (hasCheckCmmdty(cmmdtyInfosBean)) {
                isOnChooseCmdty = true;
            }
        } else {
            isUnPass = true;
        }
        // These values are only compared with zero to choose a sub-branch, and every sub-branch
        // shows the same description, so neither changes the displayed text.
        double standardPrice = CartUtils.parseDoubleByString(cmmdtyInfosBean.getStoreDeliveryFare());//标准配送费
        double freeFreightFare = CartUtils.parseDoubleByString(cmmdtyInfosBean.getStoreFreightFreeFare());// 免邮运费

        // All three sub-branches show getFreightFareDesc(). An empty description leaves the text
        // blank.
        if (isUnPass) {
            mTvDispatchMomery.setText("");
            if (standardPrice == 0) {
                if (!TextUtils.isEmpty(cmmdtyInfosBean.getFreightFareDesc())) {
                    mTvDispatchMomery.setText(cmmdtyInfosBean.getFreightFareDesc());
                }
            } else if (freeFreightFare == 0) {
                //运费
                if (!TextUtils.isEmpty(cmmdtyInfosBean.getFreightFareDesc())) {
                    mTvDispatchMomery.setText(cmmdtyInfosBean.getFreightFareDesc());
                }
            } else {
                mTvTransPieceTogether.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(cmmdtyInfosBean.getFreightFareDesc())) {
                    mTvDispatchMomery.setText(cmmdtyInfosBean.getFreightFareDesc());
                }
            }
        } else {
            if (isOnChooseCmdty) {
                // Shortfall to the threshold: 20 - 15 = 5 is formatted by CartUtils.getFormatPrice
                // into the string resource. A zero or negative gap, as when the threshold and the
                // pay amount are both 0, clears the text.
                double baseSendfareMargin = (carrAllPrice - totalPrice);
                mTvDispatchMomery.setText(baseSendfareMargin > 0 ?
                        mContext.getResources().getString(R.string.spc_psla_shopcart_send_far_not_eampty, CartUtils.getFormatPrice(mContext, String.valueOf(baseSendfareMargin)))
                        : "");
            } else {
                mTvDispatchMomery.setText("");
            }
        }

        //配送费
        mTvDispatchMomery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that DoubleTapGuard reports as a double tap is dropped before the callback
                // runs.
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                if (mClickDeliverFare != null) {
                    mClickDeliverFare.clickDeliverFare();
                }
            }
        });

        //配送费小问号
        mIvDialogRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                if (mClickDeliverFare != null) {
                    mClickDeliverFare.clickDeliverFare();
                }
            }
        });

        //快去拼配送（点击拼配送那一栏）
        mTvTransPieceTogether.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                if (mClickGoDeliverFareSpell != null) {
                    mClickGoDeliverFareSpell.clickGoDeliverFareSpell();
                }
            }
        });


    }

    /**
     * 是否有选中商品
     */
    private boolean hasCheckCmmdty(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {

        // Returns true only for an Ebuy commodity with no Ebuy store name whose main commodity is
        // selected and not invalid. Any missing piece gives false, which keeps the shortfall text
        // blank.
        if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null) {
            if (TextUtils.isEmpty(cmmdtyInfosBean.getEbuyStoreName())
                    && cmmdtyInfosBean.getIsEbuyCmmdty()) {
                ShopCartBean.MainCmmdtyInfoBean main = cmmdtyInfosBean.getMainCommdyInfo();
                return (main.isSelected() && !main.isInvalid());
            }
        }

        return false;
    }


}
