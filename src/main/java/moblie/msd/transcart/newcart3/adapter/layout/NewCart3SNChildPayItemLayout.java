/*
 * Renders one payment-method row of a cart checkout list from a NewCart3RecBean whose data is a
 * PayModeStamp, and lets the user pick an instalment stage for the EPP_CREDITPAYMENT and
 * EPP_LOANPAYMENT pay types. bindView has to run before bindData, since bindData writes to the
 * views it finds inside mRlContainer and to the stage adapter it creates. bindData resets the
 * optional parts, picks a background from the round type, then branches on the pay type code to
 * fill the name, icon, hint and promotion tags. doSetCom and doRxf gather promotion names that
 * showCxView turns into at most three tag views. A stage tap in the adapter comes back through
 * onItemChoice, which refreshes the amount and tags and forwards the stamp to the listener given
 * at construction.
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeCouponInfos;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstallmentPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeJointProtocalInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeMinusCouponInfos;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModesChannelRandomSales;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModesPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaymodesEppSalesInfoV2;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaymodesOrderRandomSales;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaymodesPaymentCouponsInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaymodesSalesInfo;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.newcart3.adapter.RenXinFuStageAdapter;
import moblie.msd.transcart.newcart3.adapter.listener.RenXinFuStageChoiceListener;
import moblie.msd.transcart.newcart3.adapter.listener.RenXinFuStageChoiceUiUpdateListener;
import moblie.msd.transcart.newcart3.constants.NewCart3Constants;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;
import moblie.msd.transcart.newcart3.utils.Cart3StatUtils;
import moblie.msd.transcart.newcart3.utils.NewCart3Utils;
import moblie.msd.transcart.newcart3.widget.banner.view.NewCart3OnePayDialog;

/**
 * Uses mRlContainer and mActivity from NewCart3BaseItemLayout, and is the
 * RenXinFuStageChoiceListener of its own stage adapter, so stage taps come back into onItemChoice.
 */
public class NewCart3SNChildPayItemLayout extends NewCart3BaseItemLayout implements RenXinFuStageChoiceListener {

	/**
	 * Each method passes this field to PatchProxy.proxy with its own numeric id and returns early
	 * when the result reports isSupported; haveRenXinFuProtocol then returns proxy.result instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private TextView mReadText;
	private ImageView mImageIcon;
	private ImageView mOneTip;
	/**
	 * Ends each bind checked exactly when data.isChecked(); its background switches between the
	 * usable and the cannot-check drawables.
	 */
	private CheckBox mCheckBox;
	/**
	 * Holds the promotion tag TextViews built by showCxView; in the EPP_SCPAY branch a tap on it
	 * can also open the one-click dialog.
	 */
	private LinearLayout mLinearLayout;

	private TextView mTVPayMethods;

    private ImageView mIVRecommend;

	private TextView mPayName;
	private TextView mPayAgree; //同意并协议支付
	private TextView mAgreeTip; // 包跟段协议文案
	private LinearLayout mRLRenXinStageDetail;

	private RenXinFuStageAdapter mRenXinFuStageAdapter;
	private RecyclerView mRVStageDetail;

	/**
	 * Promotion names for EPP_SCPAY, filled by doSetCom; the tip icon is shown only when this list
	 * is non-empty, and the dialog is shown only under the same condition.
	 */
	private List<String> mlistPromotion = new ArrayList<>();

	private TextView mTVPayTotalAmount;
	private TextView mTVInterest;
	/**
	 * Told about a stage pick after the row has refreshed itself; may be null, which is checked
	 * before each use.
	 */
	private RenXinFuStageChoiceUiUpdateListener mRenXinFuStageChoiceUiUpdateListener;
	/**
	 * Index into getInstalmentInfos() that resetBestInstalment marks as best; with 2, the third
	 * entry is marked, and with an index past the end no entry is marked at all.
	 */
	private int mOriginBestInstallment;
	/**
	 * Shown in mTVPayMethods in the credit/loan branch whenever it is non-empty, whatever the
	 * check or usable state.
	 */
	private String mRenXinFuPromotion;
	private String mRenXinFuRecommendIcon;
	/**
	 * Divider under the row; hidden while the stage grid is shown so the two do not stack.
	 */
	private View mViewSuningChildDivide;
	/**
	 * Only stores its arguments; no views exist until bindView runs.
	 */
	public NewCart3SNChildPayItemLayout(Activity mActivity, RenXinFuStageChoiceUiUpdateListener renXinFuStageChoiceUiUpdateListener
	, int bestInstallment, String renXinFuPromotion , String renXinFuRecommendIcon) {
		super(mActivity);
		mRenXinFuStageChoiceUiUpdateListener = renXinFuStageChoiceUiUpdateListener;
		mOriginBestInstallment = bestInstallment;
		mRenXinFuPromotion = renXinFuPromotion;
		mRenXinFuRecommendIcon = renXinFuRecommendIcon;
	}

	@Override
	public void bindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mReadText = (TextView) this.mRlContainer.findViewById(R.id.tv_suning_child);
        this.mCheckBox = (CheckBox) this.mRlContainer.findViewById(R.id.iv_child_cb);
        this.mLinearLayout = (LinearLayout) this.mRlContainer.findViewById(R.id.ll_child_cx);
        this.mImageIcon = (ImageView) this.mRlContainer.findViewById(R.id.iv_child_pay);
        this.mPayName = (TextView) this.mRlContainer.findViewById(R.id.tv_suning_child_pay_name);
        this.mTVPayMethods = (TextView) this.mRlContainer.findViewById(R.id.tv_pay_methods);
        this.mIVRecommend = (ImageView) this.mRlContainer.findViewById(R.id.iv_recommend);

        this.mOneTip = (ImageView) this.mRlContainer.findViewById(R.id.tv_one_pay_tip);
        this.mPayAgree = (TextView) this.mRlContainer.findViewById(R.id.tv_pay_agree_txt);
        this.mAgreeTip = (TextView) this.mRlContainer.findViewById(R.id.tv_agree_tip);
		this.mViewSuningChildDivide = this.mRlContainer.findViewById(R.id.view_suning_child_divide);
        this.mRLRenXinStageDetail = (LinearLayout) this.mRlContainer.findViewById(R.id.ll_renxin_stage_detail);
        this.mTVPayTotalAmount = (TextView) this.mRlContainer.findViewById(R.id.tv_pay_total_amount);
        this.mTVInterest = (TextView) this.mRlContainer.findViewById(R.id.tv_interest);
        this.mRVStageDetail = (RecyclerView) this.mRlContainer.findViewById(R.id.rv_stage_detail);
        // The adapter gets this layout as its choice listener, so a stage tap calls onItemChoice
        // here.
        mRenXinFuStageAdapter = new RenXinFuStageAdapter(mActivity, this);
        // Two columns, vertical, not reversed, so stages fill left to right in rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        mRVStageDetail.setLayoutManager(gridLayoutManager);
        mRVStageDetail.setAdapter(mRenXinFuStageAdapter);
    }

	@Override
	public void bindData(NewCart3RecBean data, long shopId, SparseArray<CountDownTimer> totalCountDowns) {
        // With null data the method returns before any reset, so the views keep what the previous
        // bind set.
        if (PatchProxy.proxy(new Object[]{data, new Long(shopId), totalCountDowns}, this, changeQuickRedirect, false, 88964, new Class[]{NewCart3RecBean.class, Long.TYPE, SparseArray.class}, Void.TYPE).isSupported) {
            return;
        } else if (data == null) {
            return;
        }

		// Every optional part starts hidden, with the divider shown, so parts an earlier bind of
		// another pay type turned on do not linger; each branch below turns on only what it needs.
		mPayAgree.setVisibility(View.GONE);
		mAgreeTip.setVisibility(View.GONE);
		mTVPayMethods.setVisibility(View.GONE);
		mRLRenXinStageDetail.setVisibility(View.GONE);
		mViewSuningChildDivide.setVisibility(View.VISIBLE);
        mIVRecommend.setVisibility(View.GONE);

        // "2" gives a top-rounded shape, "3" a bottom-rounded one and "1" plain white; any other
        // value leaves the background as it was.
        if (data.getRoundType().equals("2")) {
            this.mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_top);
        } else if (data.getRoundType().equals("3")) {
            this.mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_bottom);
        } else {
            if (data.getRoundType().equals("1")) {
                this.mRlContainer.setBackgroundResource(R.color.white);
            }
        }
        // Data that is not a PayModeStamp skips all content and only gets its checkbox state set
        // at the end.
        if (data.getData() instanceof PayModeStamp) {
            final PayModeStamp mPayModeStamp = (PayModeStamp) data.getData();
            if (mPayModeStamp == null) {
                return;
            } else if (mPayModeStamp.getPayTypeCode().equals("DEBIT_QUICKPAYMENT") || mPayModeStamp.getPayTypeCode().equals("CREDIT_QUICKPAYMENT")) {
                this.mPayName.setText(mPayModeStamp.getQpayStamp().getBankName() + mPayModeStamp.getQpayStamp().getTypecn() + "(" + mPayModeStamp.getQpayStamp().getEndNum() + ")");
                Meteor.with(mActivity).loadImage(mPayModeStamp.getQpayStamp().getBankIconUrl(), this.mImageIcon);
                // The tag row is hidden first and doSetCom may show it again; when the stamp has
                // no promotion doSetCom stops early and the row stays hidden.
                this.mLinearLayout.setVisibility(View.GONE);
                doSetCom(mPayModeStamp);
                if (!mPayModeStamp.isIsUsable()) {
                    this.mReadText.setText(mPayModeStamp.getTips());
                    this.mReadText.setVisibility(View.VISIBLE);
                } else {
                    this.mReadText.setVisibility(View.GONE);
                }
                this.mOneTip.setVisibility(View.GONE);
            } else if ("EPP_BALANCE".equals(mPayModeStamp.getPayTypeCode()) || "BOF_BALANCE".equals(mPayModeStamp.getPayTypeCode())) {
                if (!mPayModeStamp.isIsUsable()) {
                    mPayName.setText(mPayModeStamp.getName());
                    mReadText.setText(mPayModeStamp.getTips());
                    mReadText.setVisibility(View.VISIBLE);
                } else {
                    // Unit text placed before each amount; amounts are converted from fen by
                    // NewCart3Utils.fenToYuan.
                    String yuan = mActivity.getString(R.string.spc_gloable_yuan_nospace);
                    mReadText.setVisibility(View.GONE);
                    String consumeAmount = mPayModeStamp.getConsumeAmount();
                    if ("BOF_BALANCE".equals(mPayModeStamp.getPayTypeCode())) {
                        // BOF balance also shows the included consume amount when PriceNumberUtils.toDoubleObject of it is
                        // above zero. Otherwise it shows the balance alone, like EPP balance.
                        if (PriceNumberUtils.toDoubleObject(consumeAmount) > 0.0d) {
							StringBuffer text = new StringBuffer().append(mPayModeStamp.getName()).append("(").append("剩余").append(yuan).append(NewCart3Utils.fenToYuan(mPayModeStamp.getBalance())).append(",含消费金").append(yuan).append(NewCart3Utils.fenToYuan(consumeAmount)).append(")");
							mPayName.setText(text.toString());
						} else {
							mPayName.setText(mPayModeStamp.getName() + "(剩余" + yuan + NewCart3Utils.fenToYuan(mPayModeStamp.getBalance()) + ")");
						}
                    } else {
                        mPayName.setText(mPayModeStamp.getName() + "(剩余" + yuan + NewCart3Utils.fenToYuan(mPayModeStamp.getBalance()) + ")");
                    }
                }
                // The icon is loaded whether the balance is usable or not.
                Meteor.with(this.mActivity).loadImage(mPayModeStamp.getPayTypeIconUrl(), this.mImageIcon);
                this.mLinearLayout.setVisibility(View.GONE);
                doSetCom(mPayModeStamp);
                this.mOneTip.setVisibility(View.GONE);
            } else if (mPayModeStamp.getPayTypeCode().equals("EPP_SCPAY")) {
                this.mReadText.setVisibility(View.VISIBLE);
                this.mPayName.setText(mPayModeStamp.getName());
                this.mReadText.setText(mPayModeStamp.getSingleClickPayTypeTips());
                this.mLinearLayout.setVisibility(View.GONE);
                // A fresh empty list before doSetCom, which replaces it only when the stamp has a
                // promotion.
                this.mlistPromotion = new ArrayList<>();
                doSetCom(mPayModeStamp);
                // The click handlers read mlistPromotion when tapped, not when bound, so they show
                // whatever list the latest bind stored.
                this.mOneTip.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect changeQuickRedirect;
					public void onClick(View arg0) {
						if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 88974, new Class[]{View.class}, Void.TYPE).isSupported) {
							return;
						}
						final NewCart3OnePayDialog onePayDialog = new NewCart3OnePayDialog(NewCart3SNChildPayItemLayout.this.mActivity);
						List<String> tempList = new ArrayList<>();
						if (!TextUtils.isEmpty(mPayModeStamp.getSingleClickPayTypeSalesTips())) {
							tempList.add(mPayModeStamp.getSingleClickPayTypeSalesTips());
						}
						onePayDialog.setData(tempList, NewCart3SNChildPayItemLayout.this.mlistPromotion);
						onePayDialog.setClickInterface(new NewCart3OnePayDialog.ClickInterface() {
							public static ChangeQuickRedirect changeQuickRedirect;
							public void doCancel() {
								if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88975, new Class[0], Void.TYPE).isSupported) {
									return;
								}
								onePayDialog.dismiss();
							}

							public void doKnow() {
								if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88976, new Class[0], Void.TYPE).isSupported) {
									return;
								}
								onePayDialog.dismiss();
							}
						});
						if (NewCart3SNChildPayItemLayout.this.mlistPromotion != null && !NewCart3SNChildPayItemLayout.this.mlistPromotion.isEmpty()) {
							onePayDialog.show();
						}
					}
                });
                // Decided after doSetCom, so the icon reflects the promotion list of this stamp.
                if (this.mlistPromotion == null || this.mlistPromotion.isEmpty()) {
                    this.mOneTip.setVisibility(View.GONE);
                } else {
                    this.mOneTip.setVisibility(View.VISIBLE);
                }
                // A tap on the tag row opens the same dialog, but only while the tip icon is
                // visible.
                this.mLinearLayout.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect changeQuickRedirect;
					public void onClick(View arg0) {
						if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 88977, new Class[]{View.class}, Void.TYPE).isSupported) {
							return;
						}
						if (NewCart3SNChildPayItemLayout.this.mOneTip.getVisibility() == View.VISIBLE) {
							final NewCart3OnePayDialog onePayDialog = new NewCart3OnePayDialog(NewCart3SNChildPayItemLayout.this.mActivity);
							List<String> tempList = new ArrayList<>();
							if (!TextUtils.isEmpty(mPayModeStamp.getSingleClickPayTypeSalesTips())) {
								tempList.add(mPayModeStamp.getSingleClickPayTypeSalesTips());
							}
							onePayDialog.setData(tempList, NewCart3SNChildPayItemLayout.this.mlistPromotion);
							onePayDialog.setClickInterface(new NewCart3OnePayDialog.ClickInterface() {
								public static ChangeQuickRedirect changeQuickRedirect;
								public void doCancel() {
									if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88978, new Class[0], Void.TYPE).isSupported) {
										return;
									}
									onePayDialog.dismiss();
								}

								public void doKnow() {
									if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88979, new Class[0], Void.TYPE).isSupported) {
										return;
									}
									onePayDialog.dismiss();
								}
							});
							if (NewCart3SNChildPayItemLayout.this.mlistPromotion != null && !NewCart3SNChildPayItemLayout.this.mlistPromotion.isEmpty()) {
								onePayDialog.show();
							}
						}
					}
                });
                Meteor.with(this.mActivity).loadImage(mPayModeStamp.getPayTypeIconUrl(), this.mImageIcon);
            } else if (!("EPP_CREDITPAYMENT".equals(mPayModeStamp.getPayTypeCode()) || "EPP_LOANPAYMENT".equals(mPayModeStamp.getPayTypeCode()))) {
                mPayName.setText(mPayModeStamp.getName());
                Meteor.with(this.mActivity).loadImage(mPayModeStamp.getPayTypeIconUrl(), this.mImageIcon);
                this.mLinearLayout.setVisibility(View.GONE);
                doSetCom(mPayModeStamp);
                mReadText.setVisibility(View.GONE);
                this.mOneTip.setVisibility(View.GONE);
            } else {
                // Credit and loan payment: the tag row stays hidden here and only doRxf can show
                // it again.
                mPayName.setText(mPayModeStamp.getName());
                mReadText.setVisibility(View.GONE);
                Meteor.with(this.mActivity).loadImage(mPayModeStamp.getPayTypeIconUrl(), this.mImageIcon);
                this.mOneTip.setVisibility(View.GONE);
                this.mLinearLayout.setVisibility(View.GONE);
				// An exception from the exposure stat is caught and dropped, so the row still
				// binds.
				try {
                    Cart3StatUtils.snpmExposeStat(NewCart3Constants.STATIS_REN_XIN_FU_ITEM_CHOICE);
				} catch (Exception e) {
                }
				//未选中且可用时先重置到原始最优分期，可用时刷新分期促销展示
				boolean recoverFirstCheckAndIsUsable = data.isChecked() && mPayModeStamp.isIsUsable();
				// Both flags need a usable stamp, so an unusable one skips doRxf and keeps the tag
				// row hidden. Checked rows keep their current best flag; unchecked rows are first
				// reset, e.g. with mOriginBestInstallment 1 the tags come from entry 1.
				boolean fromUnCheckToUesable = !data.isChecked() && mPayModeStamp.isIsUsable();
				if(fromUnCheckToUesable){
					resetBestInstalment(mPayModeStamp);
				}
				if (recoverFirstCheckAndIsUsable || fromUnCheckToUesable ) {
					doRxf(mPayModeStamp);
                }
				if (!mPayModeStamp.isIsUsable()) {
						String tips = mPayModeStamp.getTips();
						mReadText.setText(TextUtils.isEmpty(tips) ? "此支付方式暂不可用":tips);
						// Grey name text for the unusable case; for a usable stamp doRxf has
						// already set the dark colour.
						mPayName.setTextColor(Color.parseColor("#999999"));
						mReadText.setVisibility(View.VISIBLE);
				}else{
					mReadText.setVisibility(View.GONE);
				}
				// The stage grid and amount appear only for a row that is both checked and usable.
				if (data.isChecked() && mPayModeStamp.isIsUsable()) {
					ArrayList<PayModeInstalmentInfo> instalmentInfos = mPayModeStamp.getInstalmentInfos();
					if (instalmentInfos != null && instalmentInfos.size() > 0) {
						//展示最优分期的总金额和利率
						for (int i = 0; i < instalmentInfos.size(); i++) {
							PayModeInstalmentInfo payModeInstalmentInfo = instalmentInfos.get(i);
							if (payModeInstalmentInfo != null && payModeInstalmentInfo.isBestInstalment()) {
								displayTotalAmount(payModeInstalmentInfo);
							}
						}
						mRLRenXinStageDetail.setVisibility(View.VISIBLE);
						// The adapter gets both the list and the stamp; a later pick comes back
						// through onItemChoice with that stamp.
						mRenXinFuStageAdapter.setData(instalmentInfos, mPayModeStamp);
						mViewSuningChildDivide.setVisibility(View.GONE);
					}else{
						//不显示分期的情况下要展示分割线
						mViewSuningChildDivide.setVisibility(View.VISIBLE);
						mRLRenXinStageDetail.setVisibility(View.GONE);
					}
				}
                if (!TextUtils.isEmpty(mRenXinFuPromotion)) {
                    mTVPayMethods.setVisibility(View.VISIBLE);
                    mTVPayMethods.setText(mRenXinFuPromotion);
                } else {
                    mTVPayMethods.setVisibility(View.GONE);
                }
            }
			//展示推荐
			if (mPayModeStamp.isIsUsable()) {
				displayRecommendTag(mPayModeStamp);
				mCheckBox.setBackgroundResource(R.drawable.bg_spc_coupon_checkbox);
			} else {
				mCheckBox.setBackgroundResource(R.mipmap.icon_spc_checkbox_cannotcheck);
			}
        }
        // Runs for all data, including data that is not a PayModeStamp.
        if (data.isChecked()) {
            this.mCheckBox.setChecked(true);
        } else {
            this.mCheckBox.setChecked(false);
        }
    }


	/**
	 * Only reached for usable stamps; for unusable ones the badge stays hidden from the reset at
	 * the top of bindData.
	 */
	private void displayRecommendTag(PayModeStamp payModeStamp) {
        if (PatchProxy.proxy(new Object[]{payModeStamp}, this, changeQuickRedirect, false, 88965, new Class[]{PayModeStamp.class}, Void.TYPE).isSupported) {
            return;
        }
		// Needs both a best-instalment protocol and a non-empty icon name. The URL is ServiceHosts.IMAGE_HOST
		// followed by the icon name.
		if (haveRenXinFuProtocol(payModeStamp) && !TextUtils.isEmpty(mRenXinFuRecommendIcon)) {
            mIVRecommend.setVisibility(View.VISIBLE);
			String recommendUrl = new StringBuffer(ServiceHosts.IMAGE_HOST).append(mRenXinFuRecommendIcon).toString();
			Meteor.with(mActivity).loadImage(recommendUrl, mIVRecommend);
		} else {
            mIVRecommend.setVisibility(View.GONE);
        }
    }

	/**
	 * Returns true at the first best-flagged instalment whose protocol info has both a non-empty
	 * title and link; a null stamp, a null list or no match gives false.
	 */
	public boolean haveRenXinFuProtocol(PayModeStamp mPayModeStamp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mPayModeStamp}, this, changeQuickRedirect, false, 88966, new Class[]{PayModeStamp.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
		if (mPayModeStamp != null) {
			ArrayList<PayModeInstalmentInfo> instalmentInfos = mPayModeStamp.getInstalmentInfos();
			if (instalmentInfos != null) {
				for (int i = 0; i < instalmentInfos.size(); i++) {
					PayModeInstalmentInfo instalmentInfo = instalmentInfos.get(i);
					if (instalmentInfo != null && instalmentInfo.isBestInstalment()) {
						PayModeJointProtocalInfo protocolInfo = instalmentInfo.getProtocolInfo();
						if (protocolInfo != null && (!TextUtils.isEmpty(protocolInfo.getProtocolTitle())) && !TextUtils.isEmpty(protocolInfo.getProtocolLink())) {
							return true;
						}
					}
				}
			}
		}
        return false;
	}

    @Override
	public int getLayoutId() {
		return R.layout.layout_newcart3_item_suning_child_pay;
	}

	/**
	 * Sets the name colour from isIsUsable(), then collects promotion names in a fixed order: EPP
	 * sales activities, order random sale, channel random sale, then payment coupons. Two sales
	 * names plus one coupon give a list of three, in that order.
	 */
	private void doSetCom(PayModeStamp mPayModeStamp) {
        if (PatchProxy.proxy(new Object[]{mPayModeStamp}, this, changeQuickRedirect, false, 88967, new Class[]{PayModeStamp.class}, Void.TYPE).isSupported || mPayModeStamp == null) {
            return;
        }
		if(!mPayModeStamp.isIsUsable()) {
			mPayName.setTextColor(Color.parseColor("#999999"));
		}else{
			mPayName.setTextColor(Color.parseColor("#222222"));
		}
        // With no promotion object this returns here, and the promotion row keeps its earlier
        // contents; the EPP_SCPAY bind empties mlistPromotion before calling this.
        if (mPayModeStamp.getPromotion() == null) {
            return;
        }
        List<String> vec = new ArrayList<>();
        PayModesPromotion mPayModesPromotion = mPayModeStamp.getPromotion();
        PaymodesEppSalesInfoV2 payModeEppSalesInfo = mPayModesPromotion.getEppSalesInfoV2();
        // Starts empty so a missing sales info adds nothing; getSalesInfo may still return null,
        // which is checked next.
        ArrayList<PaymodesSalesInfo> salesInfo = new ArrayList<>();
        if (payModeEppSalesInfo != null) {
            salesInfo = payModeEppSalesInfo.getSalesInfo();
        }
        if (salesInfo != null) {
            for (int i = 0; i < salesInfo.size(); i++) {
                if (!TextUtils.isEmpty(salesInfo.get(i).getActivityName())) {
                    vec.add(salesInfo.get(i).getActivityName());
                }
            }
        }
        PaymodesOrderRandomSales orderRandomSales = mPayModesPromotion.getOrderRandomSales();
        // A random sale is added only when its flag is set and its name is non-empty; the channel
        // sale below follows the same rule.
        if (orderRandomSales != null && !TextUtils.isEmpty(orderRandomSales.getActivityName()) && orderRandomSales.isIsOrderRandomSales()) {
            vec.add(orderRandomSales.getActivityName());
        }
        PayModesChannelRandomSales channelRandomSales = mPayModesPromotion.getChannelRandomSales();
        if (channelRandomSales != null && !TextUtils.isEmpty(channelRandomSales.getActivityName()) && channelRandomSales.isChannelRandomSales()) {
            vec.add(channelRandomSales.getActivityName());
        }
        PaymodesPaymentCouponsInfo paymentCouponsInfo = mPayModesPromotion.getPaymentCouponsInfo();
        if (paymentCouponsInfo != null) {
            ArrayList<PayModeMinusCouponInfos> minusCouponInfos = paymentCouponsInfo.getCouponsInfo();
            if (minusCouponInfos != null) {
                for (int i2 = 0; i2 < minusCouponInfos.size(); i2++) {
                    if (!TextUtils.isEmpty(minusCouponInfos.get(i2).getCouponName())) {
                        vec.add(minusCouponInfos.get(i2).getCouponName());
                    }
                }
            }
        }
		// Other pay types show the collected names as tags; EPP_SCPAY keeps them for the dialog
		// and shows only its sales tip as a tag.
		if(!mPayModeStamp.getPayTypeCode().equals("EPP_SCPAY")){
			showCxView(vec);
		}else{
			mlistPromotion = vec;
			List<String> emptyShow = new ArrayList<>();
			if(!TextUtils.isEmpty(mPayModeStamp.getSingleClickPayTypeSalesTips())){
				emptyShow.add(mPayModeStamp.getSingleClickPayTypeSalesTips());
			}
			showCxView(emptyShow);
		}
	}

	//重置分期到原始最优分期
	private void resetBestInstalment(PayModeStamp mPayModeStamp) {
        if (PatchProxy.proxy(new Object[]{mPayModeStamp}, this, changeQuickRedirect, false, 88968, new Class[]{PayModeStamp.class}, Void.TYPE).isSupported || mPayModeStamp == null) {
            return;
        }
		if (mPayModeStamp.getInstalmentInfos() == null) {
			return;
		}
		for(int j = 0; j < mPayModeStamp.getInstalmentInfos().size(); j++) {
			PayModeInstalmentInfo mPayModeInstalmentInfo = mPayModeStamp.getInstalmentInfos().get(j);
			if (mPayModeInstalmentInfo != null) {
				if (j == mOriginBestInstallment) {
					mPayModeInstalmentInfo.setBestInstalment(true);
				} else {
					mPayModeInstalmentInfo.setBestInstalment(false);
				}
			}
		}
	}

	/**
	 * Sets the name colour, then finds the first entry flagged best and shows the names from its
	 * instalment promotion, in the same order as doSetCom. With a null list or no best entry the
	 * tag row is left as it was; a best entry without a promotion gives an empty list, which hides
	 * the row.
	 */
	private void doRxf(PayModeStamp mPayModeStamp) {
        if (PatchProxy.proxy(new Object[]{mPayModeStamp}, this, changeQuickRedirect, false, 88969, new Class[]{PayModeStamp.class}, Void.TYPE).isSupported || mPayModeStamp == null) {
            return;
        }
		if(!mPayModeStamp.isIsUsable()) {
			mPayName.setTextColor(Color.parseColor("#999999"));
		}else{
			mPayName.setTextColor(Color.parseColor("#222222"));
		}
        if (mPayModeStamp.getInstalmentInfos() == null) {
            return;
        }
        List<String> emptyShow = new ArrayList<>();
        for (int i = 0; i < mPayModeStamp.getInstalmentInfos().size(); i++) {
            if (mPayModeStamp.getInstalmentInfos().get(i) != null && mPayModeStamp.getInstalmentInfos().get(i).isBestInstalment()) {
                PayModeInstalmentInfo info = mPayModeStamp.getInstalmentInfos().get(i);
                if (info.getCpayInstallmentPromotion() != null) {
                    PayModeInstallmentPromotion mPayModeInstallmentPromotion = info.getCpayInstallmentPromotion();
                    if (mPayModeInstallmentPromotion != null) {
                        PaymodesEppSalesInfoV2 payModeEppSalesInfo = mPayModeInstallmentPromotion.getEppSalesInfoV2();
                        if (payModeEppSalesInfo != null) {
                            ArrayList<PaymodesSalesInfo> salesInfo = payModeEppSalesInfo.getSalesInfo();
                            if (salesInfo != null) {
                                for (int j = 0; j < salesInfo.size(); j++) {
                                    if (!TextUtils.isEmpty(salesInfo.get(j).getActivityName())) {
                                        emptyShow.add(salesInfo.get(j).getActivityName());
                                    }
                                }
                            }
                        }
                        PaymodesOrderRandomSales payModeOrderRandomSales = mPayModeInstallmentPromotion.getOrderRandomSales();
                        if (payModeOrderRandomSales != null && (!TextUtils.isEmpty(payModeOrderRandomSales.getActivityName())) && payModeOrderRandomSales.isIsOrderRandomSales()) {
                            emptyShow.add(payModeOrderRandomSales.getActivityName());
                        }
                        PayModesChannelRandomSales payModeChannelRandomSales = mPayModeInstallmentPromotion.getChannelRandomSales();
                        if (payModeChannelRandomSales != null && (!TextUtils.isEmpty(payModeChannelRandomSales.getActivityName())) && payModeChannelRandomSales.isChannelRandomSales()) {
                            emptyShow.add(payModeChannelRandomSales.getActivityName());
                        }
                        PaymodesPaymentCouponsInfo mPayModesPaymentCouponsInfo = mPayModeInstallmentPromotion.getPaymentCouponsInfo();
                        if (mPayModesPaymentCouponsInfo != null) {
                            ArrayList<PayModeMinusCouponInfos> arrayList = mPayModesPaymentCouponsInfo.getCouponsInfo();
                            if (arrayList != null) {
                                for (int k = 0; k < arrayList.size(); k++) {
                                    if (!TextUtils.isEmpty(arrayList.get(k).getCouponName())) {
                                        emptyShow.add(arrayList.get(k).getCouponName());
                                    }
                                }
                            }
                        }
                    }
                }
                showCxView(emptyShow);
                // Stops after the first best entry, so later flagged entries are ignored here.
                return;
            }
        }
    }

	/**
	 * Clears the row, then adds one tag per name and stops after the third; five names show the
	 * first three. Visibility follows the list size, so any non-empty list shows the row and a
	 * null or empty one hides it.
	 */
	private void showCxView(List<String> vec) {
        if (PatchProxy.proxy(new Object[]{vec}, this, changeQuickRedirect, false, 88970, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mLinearLayout.removeAllViews();
        if (vec != null) {
            for (int h = 0; h < vec.size(); h++) {
                TextView textView = new TextView(this.mActivity);
                textView.setText((CharSequence) vec.get(h));
                LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each tag gets a 5dp top margin, 4/1/2/1dp padding, 10sp orange text and the
                // coupon background.
                parentParams.setMargins(0, NewCart3Utils.dp2px(this.mActivity, 5.0f), 0, 0);
                textView.setLayoutParams(parentParams);
                textView.setPadding(NewCart3Utils.dp2px(this.mActivity, 4.0f), NewCart3Utils.dp2px(this.mActivity, 1.0f), NewCart3Utils.dp2px(this.mActivity, 2.0f), NewCart3Utils.dp2px(this.mActivity, 1.0f));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                textView.setTextColor(Color.parseColor("#FF5B00"));
                textView.setBackgroundResource(R.drawable.bg_spc_coupon_show_newcart3);
                this.mLinearLayout.addView(textView);
                if (h == 2) {
                    break;
                }
            }
            if (vec.size() == 0) {
                this.mLinearLayout.setVisibility(View.GONE);
            } else {
                this.mLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.mLinearLayout.setVisibility(View.GONE);
        }
    }

	@Override
	public void onItemDataChanged(NewCart3RecBean data, View.OnClickListener onClickListener, boolean z, long j, SparseArray<CountDownTimer> countDownTimer) {
        if (PatchProxy.proxy(new Object[]{data, onClickListener, new Byte(z ? (byte) 1 : (byte) 0), new Long(j), countDownTimer}, this, changeQuickRedirect, false, 88971, new Class[]{NewCart3RecBean.class, View.OnClickListener.class, Boolean.TYPE, Long.TYPE, SparseArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemDataChanged(data, onClickListener, z, j, countDownTimer);
    }

	@Override
	public void onItemChoice(PayModeInstalmentInfo mPayModeInstalmentInfo, PayModeStamp payModeStamp) {
        if (PatchProxy.proxy(new Object[]{mPayModeInstalmentInfo, payModeStamp}, this, changeQuickRedirect, false, 88972, new Class[]{PayModeInstalmentInfo.class, PayModeStamp.class}, Void.TYPE).isSupported) {
            return;
        }
		//更新总金额，利率
		displayTotalAmount(mPayModeInstalmentInfo);
		doRxf(payModeStamp);
		if (mRenXinFuStageChoiceUiUpdateListener != null) {
			mRenXinFuStageChoiceUiUpdateListener.onChoiceUiUpdate(payModeStamp);
		}
	}

	/**
	 * Prefers the interest-free total of the first coupon flagged best in the instalment
	 * promotion, else the instalment's own total; both go through fenToYuan into the spc_cart_yuan
	 * format. A null entry or activity changes nothing, and empty rate tips clear the interest
	 * text.
	 */
	private void displayTotalAmount(PayModeInstalmentInfo mPayModeInstalmentInfo) {
        if (PatchProxy.proxy(new Object[]{mPayModeInstalmentInfo}, this, changeQuickRedirect, false, 88973, new Class[]{PayModeInstalmentInfo.class}, Void.TYPE).isSupported) {
            return;
        }
		PayModeCouponInfos mPayModeCouponInfos = null;
		if (mPayModeInstalmentInfo != null && mActivity != null) {
			PayModeInstallmentPromotion mPayModeInstallmentPromotion = mPayModeInstalmentInfo.getCpayInstallmentPromotion();
			if (mPayModeInstallmentPromotion != null) {
				ArrayList<PayModeCouponInfos> vecParttenCoupons = mPayModeInstallmentPromotion.getCouponInfos();
				if (vecParttenCoupons != null) {
					for (int i = 0; i < vecParttenCoupons.size(); i++) {
						PayModeCouponInfos tempCoupon = vecParttenCoupons.get(i);
						if (tempCoupon != null && tempCoupon.isBestCoupon()) {
							mPayModeCouponInfos = tempCoupon;
							break;
						}
					}
				}
			}

			if (mPayModeCouponInfos != null) {
				mTVPayTotalAmount.setText(String.format(mActivity.getString(R.string.spc_cart_yuan), NewCart3Utils.fenToYuan(mPayModeCouponInfos.getInterestFreeTotalAmount())));
			} else if (mPayModeInstalmentInfo != null) {
				mTVPayTotalAmount.setText(String.format(mActivity.getString(R.string.spc_cart_yuan), NewCart3Utils.fenToYuan(mPayModeInstalmentInfo.getTotalAmount())));
			}

			mTVInterest.setText(TextUtils.isEmpty(mPayModeInstalmentInfo.getAnnualizedRateTips()) ? "" : mPayModeInstalmentInfo.getAnnualizedRateTips());

		}
	}

}
