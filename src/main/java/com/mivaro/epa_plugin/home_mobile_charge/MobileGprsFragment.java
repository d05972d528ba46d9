/*
 * Runs a mobile data top-up screen: a grid of data face values, plus two price panels (nationwide
 * and in-province) for the chosen item. loadGoodsList first fills six placeholder values. Tapping
 * the grid before a price result is cached calls MobileChargeApi.queryPrice, and
 * GoodsQueryCallback receives that result, caches it in queryResult, replaces the list, preselects
 * an item and fills the panels through updateGoodsDisplay. Each panel's charge button goes through
 * submitCharge, which either asks for a discount and opens the confirm popup or creates the order
 * at once. OneKeyStatusCallback stores the fast-pay status in oneKeyStatus, and that value decides
 * which payment buttons the popup offers. The handler taken from PhoneChargeFragment is sent
 * messages 1002, 1003 and 1004 at list reset, successful query and special-offer detection.
 */
package com.mivaro.epa_plugin.home_mobile_charge;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.mobile_charge.api.MobileChargeApi;
import com.mivaro.epa_plugin.mobile_charge.bean.BusinessPriceBean;
import com.mivaro.epa_plugin.mobile_charge.bean.MobileGPRSAdapter;
import com.mivaro.epa_plugin.mobile_charge.bean.ProductPriceInfo;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.AmountFormatter;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.GridViewForScroll;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.FastPayHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Shares selectedFacePrice, selectedGoods and queryResult between the grid listener, the charge
 * buttons, the popup and the two API callbacks.
 */
public class MobileGprsFragment extends BaseFragment2 {
	
	private GridViewForScroll gridView;
	/**
	 * The adapter holds this same list, so every update clears and refills it in place and then
	 * calls notifyDataSetChanged.
	 */
	private LinkedList<ProductPriceInfo> goodsList;
	private MobileGPRSAdapter adapter;

	private RelativeLayout globalPriceLayout;
	private RelativeLayout provincePriceLayout;
	
	//记录上一次查询过的号码
	protected String lastQueriedPhone = "";
	//标记当前选中的面值
	private String selectedFacePrice;
	//当前选中的商品
	private ProductPriceInfo selectedGoods;
	//缓存的接口数据
	protected BusinessPriceBean queryResult;
	
	/**
	 * checkPhoneNumber and the grid listener both require exactly 11 characters here before
	 * anything is queried or charged.
	 */
	protected String phoneNumber = 	 "";//输入的手机号
	//提交支付弹框
	public PopupWindow confirmPopup ;
	
	private TextView emptyView ;       //暂无商品
	private LinearLayout goodsLayout;  //商品列表
	/**
	 * The initial empty value falls to the default branch of the popup switch; only "0" and "1"
	 * enable one-key payment.
	 */
	protected String oneKeyStatus =	 "";//一键支付状态
	/**
	 * Not created here; it is borrowed from PhoneChargeFragment and only receives messages.
	 */
	private Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.epaplugin_fragment_mobile_gprs,container,false);
		// The fragment tagged "HomeChargeActivity" must be a PhoneChargeFragment. The handler is
		// taken before initViews because loadGoodsList adds the placeholder items only when
		// handler is non-null.
		handler = ((PhoneChargeFragment) getFragmentManager().findFragmentByTag("HomeChargeActivity")).handler;
		initViews(rootView);
		bindListeners();
		return rootView;
	}
	
	/**
	 * Wires the grid and the two charge buttons, then registers this fragment's price and
	 * pay-order callbacks on the shared MobileChargeApi.instance.
	 */
	private void bindListeners(){
		//选中面值
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Checks only the length; the leading "1" rule is enforced later by
				// checkPhoneNumber when charging.
				if(phoneNumber.length() != 11){
					ToastUtils.showToast("请先输入手机号");
					return ;
				}
				//点击处理时用gridView的adpater进行获取
				if(!TextUtils.isEmpty(selectedFacePrice) && queryResult != null){
					ProductPriceInfo info = (ProductPriceInfo)adapter.getItem(position);
					// Clears every flag first so only the tapped item stays selected.
					adapter.clearSelected();
					//上报数据埋点
					showPriceTip(info.facePrice);
					info.selected = true;
					selectedFacePrice = info.facePrice;
					adapter.notifyDataSetChanged();
					updateGoodsDisplay(info);
				}else{
					//重新进行第一次商品查询
					ProgressHelper.getInstance().showProgress(getActivity());
					// The result arrives in GoodsQueryCallback, which dismisses the progress shown
					// just before.
					MobileChargeApi.instance.queryPrice(getPhoneNumber(),"");
				}
			}
		});
		//全国通用充值
		globalPriceLayout.findViewById(R.id.gprs_charge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PluginHelper.reportClickByResId(getActivity(), R.string.sn050208);
				// selectedFacePrice only becomes non-empty together with an updateGoodsDisplay
				// call that assigns selectedGoods, so selectedGoods is set when this passes.
				if (checkPhoneNumber()&&!TextUtils.isEmpty(selectedFacePrice)) {
					ProgressHelper.getInstance().showProgress(getActivity());
					// A promotion price wins over the sale price. For example, promotion1 "8.5"
					// and salePrice1 "10" charge "8.5". Type "1" marks the nationwide product.
					String price = TextUtils.isEmpty(selectedGoods.promotion1)?selectedGoods.salePrice1:selectedGoods.promotion1;
					submitCharge(queryResult!=null?queryResult.getBusinessAttr():"",price, "1");
				}
			}
		});
		//省内通用充值
		provincePriceLayout.findViewById(R.id.gprs_charge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PluginHelper.reportClickByResId(getActivity(), R.string.sn050209);
				if (checkPhoneNumber()&&!TextUtils.isEmpty(selectedFacePrice)) {
					ProgressHelper.getInstance().showProgress(getActivity());
					// Same choice as the nationwide button but from the second price set, with
					// type "2" for the in-province product.
					String pirce = TextUtils.isEmpty(selectedGoods.promotion2)?selectedGoods.salePrice2:selectedGoods.promotion2;
					submitCharge(queryResult!=null?queryResult.getBusinessAttr():"",pirce, "2");
				}
			}
		});
		MobileChargeApi.instance.setBusinessPriceCallback(new GoodsQueryCallback());
		MobileChargeApi.instance.setPayOrderCallback(new OneKeyStatusCallback());
	}
	
	/**
	 * 初始化Views 获取下拉的GprsFragment数据
	 */
	private void initViews(View rootView) {
		goodsList = new LinkedList<ProductPriceInfo>();
		adapter = new MobileGPRSAdapter(getActivity(), goodsList);
		
		gridView = (GridViewForScroll)rootView.findViewById(R.id.mobile_gprs_charge);
		gridView.setAdapter(adapter);
		
		globalPriceLayout = (RelativeLayout)rootView.findViewById(R.id.globle_price);
		provincePriceLayout = (RelativeLayout)rootView.findViewById(R.id.privince_price);

		emptyView = (TextView)rootView.findViewById(R.id.no_gprs_good_layout);
		goodsLayout = (LinearLayout)rootView.findViewById(R.id.layout_gprs_goods);
		
		loadGoodsList();
	}
	
	//加载面值商品
	public void loadGoodsList(){
		selectedFacePrice = "";
		if (goodsList == null) {
			goodsList = new LinkedList<ProductPriceInfo>();
		}else {
			goodsList.clear();
		}
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(1002));
			//默认流量列表
			ProductPriceInfo info1 = new ProductPriceInfo("30");
			ProductPriceInfo info2 = new ProductPriceInfo("50");
			ProductPriceInfo info3 = new ProductPriceInfo("100");
			ProductPriceInfo info4 = new ProductPriceInfo("300");
			ProductPriceInfo info5 = new ProductPriceInfo("500");
			ProductPriceInfo info6 = new ProductPriceInfo("1024");
			goodsList.add(info1);
			goodsList.add(info2);
			goodsList.add(info3);
			goodsList.add(info4);
			goodsList.add(info5);
			goodsList.add(info6);
			adapter.notifyDataSetChanged();
		}
	}
	//提交支付
	private void submitCharge(String businessAttr,String orderAmount,String type){
		// Only business attribute "01" goes through the discount query and confirm popup; any
		// other value, including "" when queryResult is null, creates the order directly.
		if(!TextUtils.isEmpty(businessAttr) && ("01").equals(businessAttr))
		{
			Bundle bundle = new Bundle();
			bundle.putString("facePrice",selectedFacePrice);
			bundle.putString("businessType",type);//流量类型
			bundle.putString("terminalType","02");
			bundle.putString("orderAmount",orderAmount);//实付款金额
			ProgressHelper.getInstance().showProgress(getActivity());
			// The callback is registered before queryDiscountAmount fires so the discount result
			// reaches this popup step.
			MobileChargeApi.instance.setDiscountCallback(new ResultCallback<String>() {
				@Override
				public void onResult(String data) {
					ProgressHelper.getInstance().dismissProgress();
					// The reply can arrive after the screen has gone, so the popup is not built
					// then.
					if(ActivityUtils.isActivityInvalid(getActivity())||isDetached())
					{
						return;
					}
					// The discount string becomes the popup's coupon amount; orderAmount is shown
					// as the sale amount.
					showConfirmPopup(phoneNumber,data,orderAmount,type);
				}
			});
			MobileChargeApi.instance.queryDiscountAmount(bundle);
		}else{
			MobileChargeApi.instance.createOrder(selectedFacePrice,type,queryResult.getProvinceCode(),queryResult.getOperatorCode(),getPhoneNumber());
		}
	}
	/**
	 * Builds a full-screen bottom popup. Its button set depends on oneKeyStatus, and every button
	 * that places an order dismisses it first.
	 */
	private void showConfirmPopup(final String phone, String couponAmount, String saleAmount, final String businessType) {
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.view_confirm_phone_charge, null);

		confirmPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		confirmPopup.setAnimationStyle(R.style.AnimBottom);
		// Dims the window while the popup shows; the close button and dismissConfirmPopup put
		// alpha back to 1.
		setWindowAlpha(0.5f);
		// "0" shows one-key pay plus a secondary-styled ok button and a recommend tag. "1" shows
		// one-key pay with a change-method link and no ok button. "2", "-1" and any other value
		// show only the blue ok button.
		switch (oneKeyStatus) {
		case "0":
			contentView.findViewById(R.id.tv_pay_change).setVisibility(View.GONE);
			contentView.findViewById(R.id.rl_one_key).setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.ok).setVisibility(View.VISIBLE);
			((Button) contentView.findViewById(R.id.ok)).setTextColor(getResources().getColor(R.color.cp_blue));
			contentView.findViewById(R.id.ok).setBackgroundResource(R.drawable.item_bg_shape);
			contentView.findViewById(R.id.img_tab_recommed).setVisibility(View.VISIBLE);
			break;
		case "1":
			contentView.findViewById(R.id.tv_pay_change).setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.rl_one_key).setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.ok).setVisibility(View.GONE);
			contentView.findViewById(R.id.img_tab_recommed).setVisibility(View.GONE);
			break;
		case "2":
			contentView.findViewById(R.id.tv_pay_change).setVisibility(View.GONE);
			contentView.findViewById(R.id.rl_one_key).setVisibility(View.GONE);
			contentView.findViewById(R.id.ok).setVisibility(View.VISIBLE);
			((Button) contentView.findViewById(R.id.ok)).setTextColor(getResources().getColor(R.color.white));
			contentView.findViewById(R.id.ok).setBackgroundResource(R.drawable.base_btnblue_background);
			break;
		case "-1":
			contentView.findViewById(R.id.tv_pay_change).setVisibility(View.GONE);
			contentView.findViewById(R.id.rl_one_key).setVisibility(View.GONE);
			contentView.findViewById(R.id.ok).setVisibility(View.VISIBLE);
			((Button) contentView.findViewById(R.id.ok)).setTextColor(getResources().getColor(R.color.white));
			contentView.findViewById(R.id.ok).setBackgroundResource(R.drawable.base_btnblue_background);
			break;
		default:
			contentView.findViewById(R.id.tv_pay_change).setVisibility(View.GONE);
			contentView.findViewById(R.id.rl_one_key).setVisibility(View.GONE);
			contentView.findViewById(R.id.ok).setVisibility(View.VISIBLE);
			((Button) contentView.findViewById(R.id.ok)).setTextColor(getResources().getColor(R.color.white));
			contentView.findViewById(R.id.ok).setBackgroundResource(R.drawable.base_btnblue_background);
			break;
		}
		//点击确认支付
		contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissConfirmPopup();
				ProgressHelper.getInstance().showProgress(getActivity());
				MobileChargeApi.instance.createOrder(selectedFacePrice,businessType,queryResult.getProvinceCode(),queryResult.getOperatorCode(),getPhoneNumber());
			}
		});
		//选择支付方式
		contentView.findViewById(R.id.tv_pay_change).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissConfirmPopup();
				ProgressHelper.getInstance().showProgress(getActivity());
				MobileChargeApi.instance.createOrder(selectedFacePrice,businessType,queryResult.getProvinceCode(),queryResult.getOperatorCode(),getPhoneNumber());
			}
		});
		//一键支付：仅状态为0或1时下单
		contentView.findViewById(R.id.one_key_pay).setOnClickListener(new View.OnClickListener() {
			// One-key payment is only ordered in states "0" and "1", the states that show
			// rl_one_key; in any other state the tap just closes the popup.
			@Override
			public void onClick(View v) {
				dismissConfirmPopup();
				if (oneKeyStatus.equals("0") || oneKeyStatus.equals("1")) {
					dismissConfirmPopup();
					ProgressHelper.getInstance().showProgress(getActivity());
					MobileChargeApi.instance.createOneKeyPayment(selectedFacePrice,businessType,queryResult.getProvinceCode(),queryResult.getOperatorCode(),getPhoneNumber());
				}
			}
		});
		//手机号
		((TextView)contentView.findViewById(R.id.phone_number)).setText(phone);
		//销售金额
		((TextView)contentView.findViewById(R.id.sale_amount)).setText(AmountFormatter.formatAmount(saleAmount));
		//优惠金额
		if(TextUtils.isEmpty(couponAmount) || "0.00".equals(AmountFormatter.formatAmount(couponAmount)))
		{
			// The coupon row is hidden when the amount is empty or formats to "0.00".
			contentView.findViewById(R.id.couponInfo).setVisibility(View.GONE);
		}else{
			// 优惠金额
			((TextView)contentView.findViewById(R.id.coupon_amount)).setText(AmountFormatter.formatAmount(couponAmount));
			contentView.findViewById(R.id.couponInfo).setVisibility(View.VISIBLE);
		}
		
		// Closes the popup directly rather than through dismissConfirmPopup, and also restores the
		// window alpha.
		contentView.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(confirmPopup != null){
					confirmPopup.dismiss();
					setWindowAlpha(1f);
				}
			}
		});
		//popwindow底部展示
		confirmPopup.showAtLocation((View) getActivity().findViewById(R.id.root_view),Gravity.BOTTOM, 0, 0);

	}
	/**
	 * Acts only while the popup is showing. If dismiss throws, the message is logged and the alpha
	 * restore after it is skipped.
	 */
	private void dismissConfirmPopup(){
		if(confirmPopup != null && confirmPopup.isShowing()){
			try{
				confirmPopup.dismiss();
				setWindowAlpha(1f);
			}catch(Exception e){
				LogUtils.e(e.getMessage());
			}
		}
	}
	
	/**
	 * Changes the attributes of the host activity's window, so it needs the fragment to be
	 * attached.
	 */
	public void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }
	
	/**
	 * Reports one click event per listed face value. Values outside that chain, such as the
	 * placeholders "30" and "300", report nothing.
	 */
	private void showPriceTip(String priceStr){
		if (priceStr != null) {
			if("10".equals(priceStr)){
				PluginHelper.reportClickByResId(getActivity(), R.string.sn050202);
			}else if("50".equals(priceStr)){
				PluginHelper.reportClickByResId(getActivity(), R.string.sn050203);
			}else if("100".equals(priceStr)){
				PluginHelper.reportClickByResId(getActivity(), R.string.sn050204);
			}else if("200".equals(priceStr)){
				PluginHelper.reportClickByResId(getActivity(), R.string.sn050205);
			}else if("500".equals(priceStr)){
				PluginHelper.reportClickByResId(getActivity(), R.string.sn050206);
			}else if("1024".equals(priceStr)){
				PluginHelper.reportClickByResId(getActivity(), R.string.sn050207);
			}
			
		}
	}

	/**
	 * Records the goods as the current selection, then fills each panel from its own field set (1
	 * = nationwide, 2 = in-province). With an empty goodsList only the selection is stored.
	 */
	public void updateGoodsDisplay(ProductPriceInfo goods){
		if(goods != null)
		{
			selectedGoods = goods;
			if (goodsList != null && goodsList.size() > 0) {
				// A panel is hidden when it has neither a promotion nor a sale price, which also
				// hides its charge button.
				if (TextUtils.isEmpty(goods.promotion1) && TextUtils.isEmpty(goods.salePrice1)) {
					globalPriceLayout.setVisibility(View.GONE);
				} else {
					globalPriceLayout.setVisibility(View.VISIBLE);
					TextView rule = (TextView) globalPriceLayout.findViewById(R.id.rule);
					rule.setText(goods.remark1 + "");
					TextView price = (TextView) globalPriceLayout.findViewById(R.id.gprs_price);
					// Shows the same price the charge button will submit: the promotion if
					// present, otherwise the sale price.
					if (TextUtils.isEmpty(goods.promotion1))
						price.setText(AmountFormatter.formatAmount(goods.salePrice1) + "");
					else
						price.setText(AmountFormatter.formatAmount(goods.promotion1) + "");
					TextView saleprice = (TextView) globalPriceLayout.findViewById(R.id.gprs_sale_price);
					// The label price is shown struck through as the original price next to the
					// charged one.
					if (!TextUtils.isEmpty(goods.labelPrice1)) {
						saleprice.setText(AmountFormatter.formatAmount(goods.labelPrice1) + "");
						saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						saleprice.setVisibility(View.VISIBLE);
					} else {
						saleprice.setVisibility(View.GONE);
					}
					TextView summary = (TextView) globalPriceLayout.findViewById(R.id.gprs_promotion_info);
					if (!TextUtils.isEmpty(goods.explanation1)) {
						summary.setText(goods.explanation1);
						summary.setVisibility(View.VISIBLE);
					} else {
						summary.setVisibility(View.GONE);
					}
				}
				// The in-province panel mirrors the nationwide panel using the second field set.
				if (TextUtils.isEmpty(goods.promotion2) && TextUtils.isEmpty(goods.salePrice2)) {
					provincePriceLayout.setVisibility(View.GONE);
				} else {
					provincePriceLayout.setVisibility(View.VISIBLE);
					TextView rule = (TextView) provincePriceLayout.findViewById(R.id.rule);
					rule.setText(goods.remark2 + "");
					TextView price = (TextView) provincePriceLayout.findViewById(R.id.gprs_price);
					if (TextUtils.isEmpty(goods.promotion2))
						price.setText(AmountFormatter.formatAmount(goods.salePrice2) + "");
					else
						price.setText(AmountFormatter.formatAmount(goods.promotion2) + "");
					TextView saleprice = (TextView) provincePriceLayout.findViewById(R.id.gprs_sale_price);
					if (!TextUtils.isEmpty(goods.labelPrice2)) {
						saleprice.setText(AmountFormatter.formatAmount(goods.labelPrice2) + "");
						saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						saleprice.setVisibility(View.VISIBLE);
					} else {
						saleprice.setVisibility(View.GONE);
					}
					TextView summary = (TextView) provincePriceLayout.findViewById(R.id.gprs_promotion_info);
					if (!TextUtils.isEmpty(goods.explanation2)) {
						summary.setText(goods.explanation2);
						summary.setVisibility(View.VISIBLE);
					} else {
						summary.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
	//一键支付回调接口
	private class OneKeyStatusCallback implements ResultCallback<ApiResponse>{
		/**
		 * On response "0000" it passes the responseData string to FastPayHelper, and the status
		 * comes back asynchronously into oneKeyStatus. A popup opened before that reply uses the
		 * earlier value.
		 */
		@Override
		public void onResult(ApiResponse data) {
			if(ActivityUtils.isActivityInvalid(getActivity()) || isDetached()){
				return;
			}
			if ("0000".equals(data.getResponseCode())) {
				JSONObject dataJson = data.getJSONObjectData();
				try {
					// Without a responseData entry oneKeyStatus keeps its previous value.
					if(dataJson.has("responseData"))
					{
						String responseData = dataJson.getString("responseData");
						FastPayHelper.getInstance().queryFastPayStatus(responseData,
								new FastPayHelper.FastPayCallback() {

							@Override
							public void onQueryResult(PaySdkFPQueryResult result) {
                                oneKeyStatus = result.getStatus();
                                Log.e("GprsFragment","getGprsOneKeyStatus====="+oneKeyStatus);
                            }
						});
					}

				} catch (Exception e) {
				}
			}
		}
	}

	//商品查询回调接口
	private class GoodsQueryCallback implements ResultCallback<BusinessPriceBean> {
		/**
		 * Handles every price query result, whether from the grid tap or from the retry after
		 * trust login.
		 */
		@Override
		public void onResult(final BusinessPriceBean data) {
			// Dismisses the spinner before the validity check so it is cleared even when the
			// screen is gone.
			ProgressHelper.getInstance().dismissProgress();
			if(ActivityUtils.isActivityInvalid(getActivity()) || isDetached()){
				return;
			}
			// Code "5015" triggers trust login. A successful login repeats the same query, whose
			// result comes back into this callback.
			if ("5015".equals(data.getResponseCode())) {
				trustLogin(new TrustLoginManager.LoginResultListener() {
					@Override
					public void onResult(boolean isLogon) {
						if(ActivityUtils.isActivityInvalid(getActivity()) || isDetached()){
							return;
						}
						if (isLogon){
							MobileChargeApi.instance.queryPrice(getPhoneNumber(),"");
						}
					}
				});
			} else {
				// An empty error code counts as success, and only then are lastQueriedPhone and
				// queryResult updated.
				if ("".equals(data.getErrorCode())) {
					lastQueriedPhone = getPhoneNumber();
					queryResult = data;
					handler.sendMessage(handler.obtainMessage(1003));
					// With no goods the empty view replaces the list, and goodsList keeps its
					// previous contents.
					if (data.getGoodsList() == null || data.getGoodsList().size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
						goodsLayout.setVisibility(View.GONE);
					} else {
						// Sends 1004 when any item has a nationwide promotion but no in-province
						// one.
						if (hasSpecialGoods(data.getGoodsList())) {
							handler.sendMessage(handler.obtainMessage(1004));
						}
						emptyView.setVisibility(View.GONE);
						goodsLayout.setVisibility(View.VISIBLE);
						// Refills the adapter's own list in place so the grid shows the server
						// items.
						goodsList.clear();
						goodsList.addAll(data.getGoodsList());
						//默认选中面值
						int index = -1;
						//默认值等于100MB
						for(int i=0;i<data.getGoodsList().size();++i)
						{
							// Prefers the "100" face value. For example, "30","100","500" selects
							// index 1; without a "100" the first item is selected.
							if(data.getGoodsList().get(i).facePrice.equals("100"))
							{
								index = i;
								break;
							}
						}
						// Clears flags after the refill so only the default item ends up selected.
						adapter.clearSelected();
						if(index != -1){
							goodsList.get(index).selected = true;
							selectedFacePrice = goodsList.get(index).facePrice;
							updateGoodsDisplay(goodsList.get(index));
						}else{
							goodsList.get(0).selected = true;
							selectedFacePrice = goodsList.get(0).facePrice;
							updateGoodsDisplay(goodsList.get(0));
						}
						adapter.notifyDataSetChanged();
					}
				} else {
					// On failure it returns to the placeholder list and clears selectedFacePrice,
					// so the next tap queries again. queryResult keeps any earlier successful
					// result.
					loadGoodsList();
					if (!TextUtils.isEmpty(data.getErrorMessage())) {
						ToastUtils.showToast(data.getErrorMessage());
					}
				}
			}
		}
	}

	/**
	 * Valid means 11 characters starting with "1". A wrong length shows the enter-number toast,
	 * and a wrong first digit shows the correct-number message.
	 */
	private boolean checkPhoneNumber() {
		boolean isValid = false;
		if (phoneNumber.length() != 11) {
			ToastUtils.showToast("请先输入手机号");
		} else if (!phoneNumber.startsWith("1")) {
			ToastUtils.showToast(getString(R.string.mobile_charge_input_right_phonenumber));
		} else {
			isValid = true;
		}
		return isValid;
	}

	private String getPhoneNumber(){
		return phoneNumber;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Returns true at the first item with a non-empty promotion1 and an empty promotion2. For
	 * example, promotion1 "8" with promotion2 "" gives true.
	 */
	private boolean hasSpecialGoods(LinkedList<ProductPriceInfo> list){
		boolean hasSpcial = false;
		for(ProductPriceInfo info : list){
			if(!TextUtils.isEmpty(info.promotion1) && TextUtils.isEmpty(info.promotion2)){
				hasSpcial = true;
				break;
			}
		}
		return hasSpcial;
	}
}
