/*
 * Binds the delivery-address section of a checkout list row. The section shows either a saved
 * address or a prompt to choose or add one, a delivery time line with a picker dialog, a pick-up
 * tab and a closable ad banner. The constructor looks up every view and wires only the banner
 * close button. updateHolder stores the context, activity and presenter, rebuilds the time dialog,
 * attaches the click listeners, then fills the address, the delivery time from the second merchant
 * entry, and the banner. Clicks read the presenter's current data, and the dialog callback sends
 * the picked time to the presenter, so updateHolder must run before any click other than closing
 * the banner has an effect.
 */
package moblie.msd.transcart.cart2.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.e.ClickGuard;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.List;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.constants.StatisticsConstant;
import moblie.msd.transcart.cart2.interfaces.OnOptDeliveryTimeListener;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ArrivalTimeInfos;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2DeliveryInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.presenter.Cart2OrderCommitPresenter;
import moblie.msd.transcart.cart2.utils.Cart2Utils;
import moblie.msd.transcart.cart2.utils.IntentUtils;
import moblie.msd.transcart.cart2.utils.StatisticsUtils;
import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart2.widget.Cart2ArriveTimeDialog;

/**
 * Holds the views of one address-and-delivery row. The presenter, context and activity fields stay
 * null until updateHolder runs, and every click listener except the ad close button is attached
 * only there.
 */
public class Cart2AdressHolder extends RecyclerView.ViewHolder {
	private Context mContext;
	private Activity mActivity;
	private Cart2OrderCommitPresenter mPresenter;
	/**
	 * Rebuilt on each bind by setTimeDialog, so a dialog from an earlier bind is replaced rather
	 * than reused; the time listener dismisses whichever instance is current.
	 */
	private Cart2ArriveTimeDialog mCart2ArriveTimeDialog;

	/**
	 * Cached from mContext in updateHolder and used for strings and colors in the time methods; it
	 * is null before the first successful bind.
	 */
	private Resources mResources;

	RelativeLayout rlTabSwitchView;
	TextView tvStorePickUp;

	// 地址视图
	LinearLayout rlAdressView;
	RelativeLayout llNoAdressView;// 无地址视图
	ImageView ivAddAddress;
	ImageView ivChoiceAddressMore;
	TextView tvChooseAdress;
	TextView tvAddAdress;

	RelativeLayout rlNormalAdressView;// 有地址视图
	TextView tvInterestArea;
	TextView tvInterestName;
	TextView tvUserName;
	TextView tvUserPhone;

	// 提货方式
	ImageView ivAddressLine;// 分割线
	RelativeLayout rlDeliveryTimeView;// 时间布局
	TextView tvArriveTimeTxt;// 送达时间标题
	TextView tvDeliveryType;// 配送类型
	TextView tvArriveTime;// 送达时间
	ImageView ivArrow;
	View viewTimeLine;

	RelativeLayout rlAdvView;
	ImageView ivAdvTip;
	TextView tvAdTxt;
	ImageView ivAdvClose;
	/**
	 * Set by the close button and never reset in this class, so once the user closes the banner it
	 * stays hidden across later binds of this holder even when the presenter still supplies ad
	 * text.
	 */
	boolean haveCloseAdv;

	public Cart2AdressHolder(View itemView) {
		super(itemView);
		rlTabSwitchView = itemView
				.findViewById(R.id.include_rl_tab_switch_view);
		tvStorePickUp = itemView.findViewById(R.id.include_tv_pickup_delivery);

		rlAdressView = itemView.findViewById(R.id.include_rl_adress_view);
		llNoAdressView = itemView
				.findViewById(R.id.include_ll_choose_adress_view);
		ivAddAddress = itemView.findViewById(R.id.include_iv_add_address);
		ivChoiceAddressMore = itemView
				.findViewById(R.id.iv_choice_address_more);
		tvChooseAdress = itemView.findViewById(R.id.include_tv_choose_adress);
		tvAddAdress = itemView.findViewById(R.id.include_tv_add_adress);

		rlNormalAdressView = itemView
				.findViewById(R.id.include_ll_adress_info_view);
		tvInterestArea = itemView.findViewById(R.id.include_tv_interest_area);
		tvInterestName = itemView.findViewById(R.id.include_tv_interest_name);
		tvUserName = itemView.findViewById(R.id.include_tv_user_name);
		tvUserPhone = itemView.findViewById(R.id.include_tv_user_phone);

		ivAddressLine = itemView.findViewById(R.id.include_iv_address_line);
		rlDeliveryTimeView = itemView
				.findViewById(R.id.include_rl_delivery_time);
		tvArriveTimeTxt = itemView
				.findViewById(R.id.include_tv_arrive_time_desc);
		tvDeliveryType = itemView.findViewById(R.id.include_tv_delivery_sign);
		tvArriveTime = itemView.findViewById(R.id.include_tv_arrive_time);
		ivArrow = itemView.findViewById(R.id.include_iv_adress_arrow);
		viewTimeLine = itemView.findViewById(R.id.include_view_time_line);

		rlAdvView = itemView.findViewById(R.id.rl_adv_view);
		ivAdvTip = itemView.findViewById(R.id.iv_adv_tip);
		tvAdTxt = itemView.findViewById(R.id.tv_ad_txt);
		ivAdvClose = itemView.findViewById(R.id.iv_adv_close);

		// Closing only hides the banner here; displayAdInfo reads the flag on each later bind so
		// the banner does not come back.
		ivAdvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				haveCloseAdv = true;
				rlAdvView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * The order of steps matters: the dialog must exist before dealDeliveryInfo feeds it arrival
	 * times, and the address click listeners are attached inside dealAdressInfo.
	 */
	public void updateHolder(Cart2QueryDataResponse data, Context context,
			Activity activity, Cart2OrderCommitPresenter presenter) {
		// Returning early leaves everything from the previous bind in place, including listeners
		// that still capture the earlier store values.
		if (data == null || presenter == null) {
			return;
		}
		this.mActivity = activity;
		mContext = context;
		mResources = mContext.getResources();
		mPresenter = presenter;
		String storeCode = "";
		String storeOrgin = "";
		String countTotal = "0";
		String deliveryTimeMode = null;
		if (null != mPresenter) {
			storeCode = mPresenter.getStoreCode();
			storeOrgin = mPresenter.getStoreOrgin();
			deliveryTimeMode = mPresenter.getDeliveryTimeMode();
			// Pre-purchase items override the store origin with "2" only for the values passed to
			// the address pages; the presenter's own value is not changed.
			storeOrgin = mPresenter.isPrePurchaseCmmdty() ? "2"
					: storeOrgin;
			countTotal = mPresenter.getStoreCount();
		}
		String protocolUrl = "";
		// Without a header the protocol URL stays an empty string rather than null.
		if (data.getShoppingCartHeader() != null) {
			protocolUrl = data.getShoppingCartHeader().getProtocalUrl();
		}

		// 配置送达日期时间控件
		setTimeDialog();
		dealAdressInfo(storeCode, storeOrgin, countTotal,
				data.getDeliveryInfo(), protocolUrl, data.getMerchantInfos(),
				deliveryTimeMode);

		// 更改各项数据
		dealDeliveryInfo(data.getMerchantInfos(), data.getDeliveryInfo());

		displayAdInfo();
	}

	/**
	 * 展示广告信息
	 */
	private void displayAdInfo() {
		// Both conditions must hold: ad text present but haveCloseAdv true still hides the banner,
		// and so does empty text on a holder that was never closed.
		if (!TextUtils.isEmpty(mPresenter.getCart2AdText())
				&& !haveCloseAdv) {
			rlAdvView.setVisibility(View.VISIBLE);
			tvAdTxt.setText(mPresenter.getCart2AdText());
			// Any exception from parsing, such as a malformed color string, is swallowed, so a bad
			// color never stops the text and image from being shown.
			try {
				tvAdTxt.setTextColor(Color.parseColor(mPresenter
						.getCart2AdTextColor()));
			} catch (Exception e) {
				// 颜色格式无效时保留默认颜色
			}
			// The image address is ServiceHosts.IMAGE_HOST followed by the label returned by the presenter.
			StringBuffer buffer = new StringBuffer(ServiceHosts.IMAGE_HOST);
			buffer.append(mPresenter.getCart2AdLabel());
			Meteor.with(mContext).loadImage(buffer.toString(),
					ivAdvTip);
		} else {
			rlAdvView.setVisibility(View.GONE);
		}
	}

	/**
	 * A new dialog is made on every bind with an inner listener tied to this holder, so a chosen
	 * time is routed through this holder's current presenter.
	 */
	private void setTimeDialog() {
		mCart2ArriveTimeDialog = new Cart2ArriveTimeDialog(mContext,
				new MyOnOptOwnDeliveryTimeListener());
	}

	/**
	 * Without delivery info the method returns before touching the views, so listeners and
	 * visibility from the previous bind remain. Otherwise it sets the listeners, then the tab
	 * visibility, then the address views.
	 */
	private void dealAdressInfo(String storeCode, String storeOrgin,
			String countTotal, Cart2DeliveryInfoResponse cart2DeliveryInfo,
			String protocolUrl, List<Cart2ShopInfosResponse> merchantInfos,
			String deliveryTimeMode) {
		if (null == cart2DeliveryInfo) {
			return;
		}
		updateAdressClick(storeCode, storeOrgin, countTotal, cart2DeliveryInfo
				.getIsStoreCode(), protocolUrl, deliveryTimeMode);
		updateTabSwitchUi();
		// 根据地址信息更新地址视图
		updateAdressInfo(cart2DeliveryInfo);
	}

	/**
	 * Reads only the merchant entry at index 1. A list with fewer than two entries, or a null
	 * entry at that index, leaves the time views unchanged.
	 */
	private void dealDeliveryInfo(List<Cart2ShopInfosResponse> merchantInfos,
			Cart2DeliveryInfoResponse deliveryInfo) {
		if (mPresenter == null || merchantInfos == null
				|| merchantInfos.isEmpty() || merchantInfos.size() < 2) {
			return;
		}
		Cart2ShopInfosResponse response = merchantInfos.get(1);
		if (response == null) {
			return;
		}
		String storeOrgin = response.getStoreOrigin();
		List<Cart2CmmdtyInfoItemsResponse> CmmdtyList = null;
		Cart2ArrivalTimeInfos arrivalInfo = null;
		String deliveryTime = response.getDeliveryTime();
		String deliveryType = response.getDeliveryType();
		String deliveryTypeDesc = response.getDeliveryTypeDesc();
		String isImmediately = response.getIsImmediately();
		String isToday = response.getIsToday();
		// Arrival time options come from the first commodity of that merchant, and only when its
		// store origin matches STORE_ORGIN[0]; otherwise arrivalInfo stays null.
		if (NormalConstant.STORE_ORGIN[0].equals(storeOrgin)) {
			CmmdtyList = response.getCmmdtyList();
			if (CmmdtyList != null && CmmdtyList.size() > 0) {
				arrivalInfo = CmmdtyList.get(0).getAvailableTime();
			}
		}
		updateTimeInfo(arrivalInfo, storeOrgin, isImmediately, deliveryTime,
				deliveryType, deliveryTypeDesc, isToday, deliveryInfo);
	}

	/**
	 * Styles the time area for two store origins. For any other origin, null included, nothing in
	 * the row changes.
	 */
	private void updateTimeInfo(Cart2ArrivalTimeInfos arrivalInfo,
			String storeOrgin, String isImmediately, String deliveryTime,
			String deliveryType, String deliveryTypeDesc, String isToday,
			Cart2DeliveryInfoResponse deliveryInfo) {
		if (mPresenter == null) {
			return;
		}
		if (NormalConstant.STORE_ORGIN[0].equals(storeOrgin)) {
			// The dialog gets the arrival options first, and showUi settles whether it has
			// anything to show. The arrow is visible only when isShowDialog reports true;
			// otherwise it is INVISIBLE, so it keeps its layout space.
			if (null != mCart2ArriveTimeDialog && null != mPresenter) {
				mCart2ArriveTimeDialog.setArrivalTime(arrivalInfo,
						NormalConstant.STORE_ORGIN[0], deliveryTime,
						mPresenter.getShopServiceType());
				mCart2ArriveTimeDialog.showUi();
				ivArrow
						.setVisibility(mCart2ArriveTimeDialog.isShowDialog() ? View.VISIBLE
								: View.INVISIBLE);
			}
			// Keeps at most the first 16 characters: a 19-character value is cut to 16, while a
			// 10-character value passes through unchanged.
			if (!TextUtils.isEmpty(deliveryTime)
					&& deliveryTime.length() >= 16) {
				deliveryTime = deliveryTime.substring(0, 16);
			}
			tvArriveTimeTxt
					.setText(mResources.getString(R.string.spc_arrive_time_desc));
			tvDeliveryType.setVisibility(View.VISIBLE);
			// The branch picks color and background by delivery type sign. Whatever branch runs,
			// the visibility set below from deliveryTypeDesc decides the final state, so an
			// unknown type with a description still shows, using the default background.
			if (NormalConstant.CART2_DELIVERYTYPE_SIGN[0].equals(deliveryType)) {
				tvDeliveryType.setTextColor(mResources
						.getColor(R.color.pub_spc_color_FF5500));
				tvDeliveryType
						.setBackgroundResource(R.drawable.bg_spc_suning_delivery);
			} else if (NormalConstant.CART2_DELIVERYTYPE_SIGN[1].equals(deliveryType)) {
				tvDeliveryType.setTextColor(mResources
						.getColor(R.color.pub_spc_color_53B324));
				tvDeliveryType
						.setBackgroundResource(R.drawable.bg_spc_shop_own_delivery);
			} else {
				tvDeliveryType
						.setBackgroundResource(R.drawable.bg_spc_suning_delivery);
				tvDeliveryType.setVisibility(View.GONE);
			}
			tvDeliveryType.setText(deliveryTypeDesc);
			tvDeliveryType.setVisibility(TextUtils.isEmpty(deliveryTypeDesc) ? View.GONE
					: View.VISIBLE);
			setArriveTime(deliveryTime, isImmediately, isToday);
		} else if (NormalConstant.STORE_ORGIN[1].equals(storeOrgin)) {
			tvDeliveryType.setVisibility(View.VISIBLE);
			tvDeliveryType.setTextColor(mResources
					.getColor(R.color.pub_spc_color_FF5500));
			tvDeliveryType
					.setBackgroundResource(R.drawable.bg_spc_suning_delivery);
			tvDeliveryType.setText(deliveryTypeDesc);
			tvDeliveryType.setVisibility(TextUtils.isEmpty(deliveryTypeDesc) ? View.GONE
					: View.VISIBLE);
			// For STORE_ORGIN[1] the arrival text is a fixed label instead of a computed time. The
			// arrow always shows because clicking this row opens a separate delivery page rather
			// than the dialog.
			tvArriveTime.setText("可预约");
			tvArriveTime.setTextColor(mResources
					.getColor(R.color.pub_color_222222));
			ivArrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When Cart2Utils.getToday returns a label, the text is that label, a space and part of
	 * deliveryTime; otherwise getShowTime formats the whole value.
	 */
	private void setArriveTime(String deliveryTime, String isImmediately,
			String isToday) {
		if (mPresenter == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(Cart2Utils.getToday(isToday, mContext))) {
			sb.append(Cart2Utils.getToday(isToday, mContext));
			sb.append(" ");
			if (!TextUtils.isEmpty(deliveryTime)
					&& deliveryTime.length() >= 16) {
				// For a value of at least 16 characters, this takes the five characters at indexes
				// 11 through 15. A shorter value leaves only the label and the space.
				sb.append(deliveryTime.substring(11, 16));
			}
		} else {
			sb.append(Cart2Utils.getShowTime(deliveryTime));
		}
		tvArriveTime.setTextColor(mResources
				.getColor(R.color.pub_spc_color_FF5500));
		// An empty delivery time shows the prompt to choose a time, even though sb was already
		// built. The orange color set just above applies in both cases.
		if (TextUtils.isEmpty(deliveryTime)) {
			tvArriveTime.setText(mResources
					.getString(R.string.spc_choose_arrival_time));
		} else {
			// The immediate-arrival string is used only for an immediate delivery whose shop
			// service type is neither SHOP_SERVICE_TYPE[2] nor [3]. Every other case uses the
			// about-arrive string with the same formatted time.
			if (NormalConstant.IS_IMMEDIATELY[0].equals(isImmediately)) {
				if (!NormalConstant.SHOP_SERVICE_TYPE[2].equals(mPresenter
						.getShopServiceType())
						&& !NormalConstant.SHOP_SERVICE_TYPE[3].equals(mPresenter
								.getShopServiceType())) {
					tvArriveTime.setText(mResources.getString(
							R.string.spc_about_arrive, sb.toString()));
				} else {
					tvArriveTime.setText(mResources.getString(
							R.string.spc_immediate_arrive, sb.toString()));
				}
			} else {
				tvArriveTime.setText(mResources.getString(
						R.string.spc_about_arrive, sb.toString()));
			}
		}
	}

	/**
	 * 自提&配送tab的ui控制
	 */
	private void updateTabSwitchUi() {
		// The tab switch shows only when all three presenter checks are true; any single false
		// hides it.
		if (mPresenter == null) {
			return;
		}
		if (mPresenter.isPrePurchaseCmmdty()
				&& mPresenter.isNormalDelivery()
				&& mPresenter.isPickDelivery()) {
			rlTabSwitchView.setVisibility(View.VISIBLE);
		} else {
			rlTabSwitchView.setVisibility(View.GONE);
		}
	}

	/**
	 * The store values from this bind are captured as finals, while presenter data such as source,
	 * action and cart number are read at click time.
	 */
	private void updateAdressClick(final String storeCode,
			final String storeOrigin, final String countTotal,
			final String isStoreCode, final String protocolUrl,
			final String deliveryTimeMode) {
		// 点击选择普通地址
		rlNormalAdressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null == mPresenter) {
					return;
				}
				IntentUtils.skipToNormalAdress(mPresenter.getmSource(),
						mPresenter.getmAction(), mPresenter.getmCart2No(),
						storeCode, storeOrigin, countTotal, mActivity,
						deliveryTimeMode);
			}
		});
		// 点击选择地址
		llNoAdressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null == mPresenter) {
					return;
				}
				// Unlike the filled-address click, this one also passes whether the presenter
				// already has any address info.
				IntentUtils.skipToChooseAdress(mPresenter.getmSource(),
						mPresenter.getmAction(), mPresenter.getmCart2No(),
						mPresenter.getHasAdressInfo(), storeCode, storeOrigin,
						countTotal, mActivity, deliveryTimeMode);
			}
		});

		// 点击选择配送时间
		rlDeliveryTimeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPresenter == null) {
					return;
				}
				// Clicks are dropped whenever ClickGuard.isFastClick() returns true.
				if (ClickGuard.isFastClick()) {
					return;
				}
				// Reads fresh data from the presenter instead of values bound to the row, so a
				// click made after the presenter's data changes uses the newer merchant list.
				Cart2QueryResponse cart2Info = mPresenter.getCart2Info();
				if (cart2Info == null || cart2Info.getResultData() == null) {
					return;
				}
				List<Cart2ShopInfosResponse> merchantInfos = cart2Info
						.getResultData().getMerchantInfos();
				if (merchantInfos == null || merchantInfos.isEmpty()) {
					return;
				}
				Cart2DeliveryInfoResponse deliveryInfo = cart2Info
						.getResultData().getDeliveryInfo();
				// Follows the same index 1 rule as dealDeliveryInfo: with fewer than two merchants
				// the click does nothing.
				if (merchantInfos.size() < 2) {
					return;
				}
				Cart2ShopInfosResponse response = merchantInfos.get(1);
				if (response == null) {
					return;
				}
				String storeOrgin = response.getStoreOrigin();
				if (NormalConstant.STORE_ORGIN[1].equals(storeOrgin)) {
					IntentUtils.skipToDeliveryInfo(mContext, mActivity,
							mPresenter.getmCart2No(), response, mPresenter
									.getO2OList(), mPresenter.getB2CList());
				} else {
					// Re-applies the time info first, so the dialog holds current arrival options
					// and isShowDialog is up to date before deciding whether to show it.
					dealDeliveryInfo(merchantInfos, deliveryInfo);
					if (mCart2ArriveTimeDialog != null
							&& mCart2ArriveTimeDialog.isShowDialog()) {
						mCart2ArriveTimeDialog.show();
					}
				}
			}
		});

		// 门店自提
		tvStorePickUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPresenter == null) {
					return;
				}
				// The fast-click check runs before the statistics calls, so a dropped click sends
				// no events.
				if (ClickGuard.isFastClick()) {
					return;
				}
				CartStatistics.onElementClick(StatisticsConstant.CART2_DELIVERY_PICK[0],
						Cart2Utils.getPoiId(), StatisticsConstant.CART2_DELIVERY_PICK[1]);
				StatisticsUtils.snpmStat(Cart2Utils.getPoiId(),
						StatisticsConstant.CART2_DELIVERY_PICK[0], StatisticsConstant.CART2_DELIVERY_PICK[2],
						StatisticsConstant.CART2_DELIVERY_PICK[3]);
				// With a recorded mobile number, the presenter gets the pick-up phone parameters
				// with SELF_FILL_FLAG[0]. Without one, it switches the tab flag to
				// HAS_SAVED_METHOD[1] and saves through setTabSaveAddressParams instead.
				String value = mPresenter.getmRecordMobile();
				if (!TextUtils.isEmpty(value)) {
					mPresenter.setmRecordMobile(value);
					mPresenter.setSavePickPhoneParams1(
							value, NormalConstant.SELF_FILL_FLAG[0]);
				} else {
					mPresenter.setmTabSwitch(NormalConstant.HAS_SAVED_METHOD[1]);
					mPresenter.setTabSaveAddressParams();
				}
			}
		});
	}

	/**
	 * 根据配送信息更新地址视图
	 */
	private void updateAdressInfo(Cart2DeliveryInfoResponse deliveryInfo) {
		if (null == mPresenter) {
			return;
		}
		if (deliveryInfo == null) {
			return;
		}
		// The time row is visible only for a pre-purchase item whose saved method is
		// HAS_SAVED_METHOD[0]; the time divider is hidden in both branches.
		if (mPresenter.isPrePurchaseCmmdty()
				&& NormalConstant.HAS_SAVED_METHOD[0].equals(deliveryInfo.getHasSavedMethod())) {
			viewTimeLine.setVisibility(View.GONE);
			rlDeliveryTimeView.setVisibility(View.VISIBLE);
		} else {
			viewTimeLine.setVisibility(View.GONE);
			rlDeliveryTimeView.setVisibility(View.GONE);
		}
		// Resets the icons and labels to the filled-address state before the branches below turn
		// on what they need, so leftovers from a previous bind do not stay visible.
		ivAddAddress.setVisibility(View.GONE);
		ivChoiceAddressMore.setVisibility(View.VISIBLE);
		tvChooseAdress.setVisibility(View.GONE);
		tvAddAdress.setVisibility(View.GONE);
		if (NormalConstant.HAS_SAVED_METHOD[0].equals(deliveryInfo.getHasSavedMethod())) {
			// Even with a saved method, the row falls back to the empty-address view when the POI
			// id is empty or the saved-info flag is not CART2_IS_SAVED_ADRESS_INFO_SIGN[0].
			if (TextUtils.isEmpty(deliveryInfo.getPoiId())
					|| !NormalConstant.CART2_IS_SAVED_ADRESS_INFO_SIGN[0].equals(deliveryInfo.getHasSavedInfo())) {
				llNoAdressView.setVisibility(View.VISIBLE);
				rlNormalAdressView.setVisibility(View.GONE);
				// With existing addresses the row prompts the user to choose one. With none, it
				// shows the add label and add icon and hides the more arrow.
				if (mPresenter.getHasAdressInfo()) {
					tvChooseAdress.setVisibility(View.VISIBLE);
					tvAddAdress.setVisibility(View.GONE);
				} else {
					tvChooseAdress.setVisibility(View.GONE);
					tvAddAdress.setVisibility(View.VISIBLE);
					ivAddAddress.setVisibility(View.VISIBLE);
					ivChoiceAddressMore.setVisibility(View.GONE);
				}
			} else {
				// The shown address is the POI name, a space, then the detailed address.
				StringBuffer sb = new StringBuffer(deliveryInfo.getPoiName());
				sb.append(" ");
				sb.append(deliveryInfo.getDetailAddress());
				String interestName = sb.toString();
				llNoAdressView.setVisibility(View.GONE);
				rlNormalAdressView.setVisibility(View.VISIBLE);
				tvUserPhone.setText(StringUtils.getPhoneNum(deliveryInfo
						.getReceiverMobile()));
				tvInterestName.setText(interestName);
				// Only names longer than 12 characters get a width cap. For example, a
				// 13-character name on a 1080 px screen, with the dimension resolving to 320 px,
				// is capped at 760 px; a width of zero or less leaves the view as it is.
				if (!TextUtils.isEmpty(interestName) && interestName.length() > 12) {
					if (getViewWidth() > 0) {
						tvInterestName.setMaxWidth(getViewWidth());
					}
				}
				// The tag view hides when the tag is empty. A tag matching none of the three label
				// values keeps the color and background from the previous bind.
				tvInterestArea
						.setVisibility(TextUtils.isEmpty(deliveryInfo
								.getAdressTag()) ? View.GONE : View.VISIBLE);
				tvInterestArea.setText(deliveryInfo.getAdressTag());
				if (NormalConstant.ADRESS_LABEL_VALUE[0].equals(deliveryInfo.getAdressTag())) {
					tvInterestArea.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_3AAE00));
					tvInterestArea.setBackgroundResource(R.drawable.bg_spc_address_home_tag);
				} else if (NormalConstant.ADRESS_LABEL_VALUE[1].equals(deliveryInfo.getAdressTag())) {
					tvInterestArea.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_4192FF));
					tvInterestArea.setBackgroundResource(R.drawable.bg_spc_address_company_tag);
				} else if (NormalConstant.ADRESS_LABEL_VALUE[2].equals(deliveryInfo.getAdressTag())) {
					tvInterestArea.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
					tvInterestArea.setBackgroundResource(R.drawable.bg_spc_address_school_tag);
				}
				// The name is always masked by StringUtils.obtainDesensitizeName. When the sex is
				// ADRESS_SEX[0] or [1], the masked name and the sex word are joined through
				// spc_address_name; otherwise the masked name stands alone.
				String sex = "";
				if (NormalConstant.ADRESS_SEX[0].equals(deliveryInfo.getReceiverSex())) {
					sex = mContext.getResources().getString(
							R.string.spc_adress_male);
				} else if (NormalConstant.ADRESS_SEX[1].equals(deliveryInfo.getReceiverSex())) {
					sex = mContext.getResources().getString(
							R.string.spc_adress_female);
				}
				if (TextUtils.isEmpty(sex)) {
					tvUserName.setText(StringUtils
							.obtainDesensitizeName(deliveryInfo
									.getReceiverName()));
				} else {
					tvUserName.setText(mContext.getResources().getString(
							R.string.spc_address_name, StringUtils
									.obtainDesensitizeName(deliveryInfo.getReceiverName()), sex));
				}
			}
		} else {
			// Without HAS_SAVED_METHOD[0], the row always shows the empty-address prompt, using
			// the same choose-or-add rule as above.
			llNoAdressView.setVisibility(View.VISIBLE);
			rlNormalAdressView.setVisibility(View.GONE);
			if (mPresenter.getHasAdressInfo()) {
				tvChooseAdress.setVisibility(View.VISIBLE);
				tvAddAdress.setVisibility(View.GONE);
			} else {
				tvChooseAdress.setVisibility(View.GONE);
				tvAddAdress.setVisibility(View.VISIBLE);
				ivAddAddress.setVisibility(View.VISIBLE);
				ivChoiceAddressMore.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Receives the time chosen in the dialog. It closes the dialog even without a presenter, then
	 * hands only the delivery time and arrival time id to the presenter; the province and shop ids
	 * are not used.
	 */
	public class MyOnOptOwnDeliveryTimeListener implements OnOptDeliveryTimeListener {
		@Override
		public void optDelivertTime(String provinceId, String arrivalTimeId,
				String deliveryTime, String shopId) {
			if (null != mCart2ArriveTimeDialog) {
				mCart2ArriveTimeDialog.dismiss();
			}
			if (mPresenter == null) {
				return;
			}
			mPresenter.setSaveTimeParams(deliveryTime,
					arrivalTimeId);
		}
	}

	/**
	 * 获取屏幕宽度
	 */
	private int getScreenWidth() {
		// Prefers the application's device info service. Without it, the method falls back to the
		// activity's default display width, and it returns 0 when neither is available.
		int screenWidth = 0;
		DeviceInfoService deviceInfoService = SuningApplication.getInstance()
				.getDeviceInfoService();
		if (null == deviceInfoService) {
			if (null != mActivity && null != mActivity.getWindowManager()) {
				screenWidth = mActivity.getWindowManager().getDefaultDisplay()
						.getWidth();
			}
		} else {
			screenWidth = deviceInfoService.getScreenWidth(mContext);
		}
		return screenWidth;
	}

	/**
	 * 获取视图宽度
	 */
	private int getViewWidth() {
		// Subtracts the public_space_320px dimension from the screen width. The result can be zero
		// or negative on a narrow screen or when the width is unknown, and updateAdressInfo then
		// applies no cap.
		return getScreenWidth()
				- mContext.getResources()
						.getDimensionPixelOffset(R.dimen.public_space_320px);
	}
}
