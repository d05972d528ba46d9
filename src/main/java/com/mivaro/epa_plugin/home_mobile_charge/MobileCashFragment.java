/*
 * Lets the user pick a mobile top-up face value from a grid and starts the order for it. The grid
 * begins with eight placeholder face values. A GoodsListBean result handled by CashListCallback
 * replaces them with real goods and preselects one. A grid click leads to pay, which either
 * creates an order at once or queries a discount and shows a confirm popup. The popup's buttons
 * depend on oneKeyStatus, which OneKeyStatusCallback fills from a PaySdkManager fast-pay query.
 * The fragment shares its Handler with the PhoneChargeFragment tagged "HomeChargeActivity", and
 * posts message 1001 or 1002 to it when the grid's contents change.
 */
package com.mivaro.epa_plugin.home_mobile_charge;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.mobile_charge.api.MobileChargeApi;
import com.mivaro.epa_plugin.mobile_charge.bean.GoodsListBean;
import com.mivaro.epa_plugin.mobile_charge.bean.GoodsPriceInfo;
import com.mivaro.epa_plugin.mobile_charge.bean.MobileCashAdapter;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager.LoginResultListener;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.AmountFormatter;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.GridViewForScroll;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.paysdk.pay.PaySdkManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

import java.util.LinkedList;

import org.json.JSONObject;

 /**
  * Holds the selection state (selectedAmount, cashInfo, cashItems) that the grid click, pay and
  * the popup buttons all read, so these must stay consistent with each other.
  */
 public class MobileCashFragment extends BaseFragment2

 {


     private GridViewForScroll amountGrid;

     /**
      * Set to the current phone number each time a goods list loads successfully; nothing in this
      * class reads it back.
      */
     protected String lastPhoneNumber = "";

     /**
      * Read by every validation and order call; no code here assigns it, so it stays empty until
      * something outside sets it, and the grid then only shows the phone prompt.
      */
     protected String phoneNumber = "";

     /**
      * Fast-pay status string written asynchronously by OneKeyStatusCallback and switched on in
      * showConfirmPopup; it must not become null, because a switch on a null String throws
      * NullPointerException.
      */
     protected String oneKeyStatus = "";

     /**
      * Empty both after fillAmounts and before any load; an empty value makes the next grid click
      * re-query prices instead of paying.
      */
     private String selectedAmount;//选中的充值面值

     private MobileCashAdapter cashAdapter;

     /**
      * The same list instance is handed to cashAdapter, so it is cleared and refilled in place and
      * never reassigned after initViews; a new list would detach it from the grid.
      */
     private LinkedList<GoodsPriceInfo> cashItems;

     private Handler handler;

     /**
      * Last successful goods list response; supplies pay type, goods id and goods type for orders,
      * and stays null until a load succeeds.
      */
     protected GoodsListBean cashInfo;

     /**
      * Public so other code can reach the popup; replaced on every showConfirmPopup call.
      */
     public PopupWindow confirmPopup;


     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_mobile_cash, container,
                 false);
         // The handler must be set before initViews, because fillAmounts returns early without
         // filling the grid when handler is null; this cast throws if the tagged fragment is
         // missing or of another type.
         handler = ((PhoneChargeFragment) getFragmentManager().findFragmentByTag(
                 "HomeChargeActivity")).handler;
         initViews(view);
         // Listeners and API callbacks are bound only after the adapter exists, since the
         // callbacks write into cashItems and cashAdapter.
         bindListeners();
         return view;
     }


     private void bindListeners() {
         amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

             @Override
             public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                     long id) {
                 // Only the length is checked here; the leading "1" rule is enforced later by
                 // isPhoneValid inside pay.
                 if (phoneNumber.length() != 11) {
                     ToastUtils.show("请先输入手机号");


                 } else {
                     // With no loaded list yet, for example right after the placeholders, a click
                     // only triggers a price query and does not select anything.
                     if (TextUtils.isEmpty(selectedAmount) || cashInfo == null) {
                         ProgressHelper.getInstance().showProgress(getActivity());
                         MobileChargeApi.instance.queryPrice(getPhoneNumber(), "");
                         return;
                     }
                     // Selection is cleared before the promotion check, so clicking an item
                     // without showPromotion leaves no item marked while selectedAmount keeps its
                     // old value.
                     cashAdapter.clearSelected();
                     GoodsPriceInfo item = (GoodsPriceInfo) cashAdapter.getItem(position);
                     if (item.showPromotion) {
                         showAmountHint(item.facePrice);
                         item.selected = true;
                         selectedAmount = item.facePrice;
                         cashAdapter.notifyDataSetChanged();
                         // Passes the item's sale price as the order amount; the face value itself
                         // travels through selectedAmount.
                         pay(cashInfo != null ? cashInfo.getPayType() : "", item.salePrice);
                     }
                 }
             }
         });
         // CashListCallback receives GoodsListBean results and OneKeyStatusCallback receives
         // order-query results; both are held by the shared MobileChargeApi.instance.
         MobileChargeApi.instance.setOneKeyCallback(new CashListCallback());
         MobileChargeApi.instance.setQueryOrderCallback(new OneKeyStatusCallback());
     }



     protected void pay(String type, final String amount) {
         PluginHelper.reportClickByResId(getActivity(), R.string.sn050110);
         if (!isPhoneValid()) {
             return;
         }
         // Guards against placeholder state, where selectedAmount is empty or cashInfo is null.
         if (TextUtils.isEmpty(selectedAmount) || cashInfo == null) {
             ToastUtils.show("");
             return;
         }
         // Any pay type other than "01", including an empty one, orders directly; only "01" first
         // asks for a discount and then shows the confirm popup.
         if (TextUtils.isEmpty(type) || !"01".equals(type)) {
             ProgressHelper.getInstance().showProgress(getActivity());
             MobileChargeApi.instance.createOrder(selectedAmount, "", cashInfo.getGoodsId(),
                     cashInfo.getGoodsType(), getPhoneNumber());
         } else {
             Bundle bundle = new Bundle();
             bundle.putString("facePrice", selectedAmount);
             bundle.putString("businessType", "0");
             bundle.putString("terminalType", "02");
             bundle.putString("orderAmount", amount);
             // The callback is replaced on every pay call, so only the latest discount query's
             // closure, with its amount, reaches showConfirmPopup.
             MobileChargeApi.instance.setDiscountCallback(new ResultCallback<String>() {
                 @Override
                 public void onResult(final String couponAmount) {
                     ProgressHelper.getInstance().dismissProgress();
                     if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                         return;
                     }
                     showConfirmPopup(phoneNumber, couponAmount, amount);
                 }
             });
             ProgressHelper.getInstance().showProgress(getActivity());
             MobileChargeApi.instance.queryDiscountAmount(bundle);
         }

     }


     /**
      * Three outcomes: "5015" triggers a trust login and a re-query, an empty error code counts as
      * success, and anything else falls back to the placeholder grid.
      */
     private class CashListCallback implements ResultCallback<GoodsListBean> {
         @Override
         public void onResult(final GoodsListBean response) {
             ProgressHelper.getInstance().dismissProgress();
             // Results can arrive after the fragment is gone; touching views or resources then
             // would fail.
             if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                 return;
             }
             if ("5015".equals(response.getResponseCode())) {
                 trustLogin(new LoginResultListener() {
                     @Override
                     public void onResult(boolean loginSuccess) {
                         if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                             return;
                         }
                         if (loginSuccess) {
                             // Re-queries only on successful login; on failure the grid keeps
                             // whatever it showed before.
                             MobileChargeApi.instance.queryPrice(getPhoneNumber(), "");
                         }
                     }
                 });
             } else if ("".equals(response.getErrorCode())) {
                 int index = -1;
                 lastPhoneNumber = getPhoneNumber();
                 cashInfo = response;
                 cashItems.clear();
                 // Copies into the adapter's list rather than replacing it, keeping the adapter
                 // bound to the same object.
                 cashItems.addAll(response.getGoodsList());
                 handler.sendMessage(handler
                         .obtainMessage(1001));
                 cashAdapter.clearSelected();
                 // preselect the 10000 face value if it is available, else the first item
                 for (int i = 0; i < response.getGoodsList().size(); i++) {
                     if (response.getGoodsList().get(i).facePrice
                             .equals("10000")
                             && response.getGoodsList().get(i).showPromotion) {
                         index = i;
                         break;
                     }
                 }
                 // Example: face values "5000", "10000", "20000" with "10000" promoted give index
                 // 1 and selectedAmount "10000"; if "10000" is not promoted, index stays -1 and
                 // "5000" is selected even without promotion.
                 if (index != -1) {
                     cashItems.get(index).selected = true;
                     selectedAmount = cashItems.get(index).facePrice;
                 } else if (cashItems.size() > 0) {
                     cashItems.get(0).selected = true;
                     selectedAmount = cashItems.get(0).facePrice;
                 }
                 cashAdapter.notifyDataSetChanged();
             } else {
                 // Resets selectedAmount to empty, so the next click re-queries instead of paying.
                 fillAmounts();
                 if (!TextUtils.isEmpty(response.getErrorMessage())) {
                     ToastUtils.show(response.getErrorMessage());
                 }
             }
         }

     }

     /**
      * Public, so it can be called from outside as well as from initViews and the error path.
      */
     public void fillAmounts() {
         selectedAmount = "";
         if (cashItems == null) {
             cashItems = new LinkedList<GoodsPriceInfo>();
         } else {
             cashItems.clear();
         }
         // When no handler is available the list is left empty and the adapter is not notified.
         if (handler == null) {
             return;
         }
         handler.sendMessage(handler
                 .obtainMessage(1002));
         // Placeholder items carry only a face value; cashInfo is left as it was, and the empty
         // selectedAmount keeps pay from using them.
         GoodsPriceInfo price1000 = new GoodsPriceInfo("1000");
         GoodsPriceInfo price2000 = new GoodsPriceInfo("2000");
         GoodsPriceInfo price3000 = new GoodsPriceInfo("3000");
         GoodsPriceInfo price5000 = new GoodsPriceInfo("5000");
         GoodsPriceInfo price10000 = new GoodsPriceInfo("10000");
         GoodsPriceInfo price20000 = new GoodsPriceInfo("20000");
         GoodsPriceInfo price30000 = new GoodsPriceInfo("30000");
         GoodsPriceInfo price50000 = new GoodsPriceInfo("50000");
         cashItems.add(price1000);
         cashItems.add(price2000);
         cashItems.add(price3000);
         cashItems.add(price5000);
         cashItems.add(price10000);
         cashItems.add(price20000);
         cashItems.add(price30000);
         cashItems.add(price50000);
         cashAdapter.notifyDataSetChanged();
     }

     /**
      * Reports one analytics click per known face value; any other value, and null, reports
      * nothing.
      */
     private void showAmountHint(String amount) {
         if (amount == null) {
             return;
         }
         if ("1000".equals(amount)) {
             PluginHelper.reportClickByResId(getActivity(), R.string.sn050102);
         } else if ("2000".equals(amount)) {
             PluginHelper.reportClickByResId(getActivity(), R.string.sn050103);
         } else if ("3000".equals(amount)) {
             PluginHelper.reportClickByResId(getActivity(), R.string.sn050104);
         } else if ("5000".equals(amount)) {
             PluginHelper.reportClickByResId(getActivity(), R.string.sn050105);
         } else if ("10000".equals(amount)) {
             PluginHelper.reportClickByResId(getActivity(), R.string.sn050106);
         } else if ("20000".equals(amount)) {
             PluginHelper.reportClickByResId(getActivity(), R.string.sn050107);
         } else if ("30000".equals(amount)) {
             PluginHelper.reportClickByResId(getActivity(), R.string.sn050108);
         } else if ("50000".equals(amount)) {
             PluginHelper.reportClickByResId(getActivity(), R.string.sn050109);
         }
     }

     private String getPhoneNumber() {
         return phoneNumber;
     }

     /**
      * Example: "13800000000" passes; "23800000000" fails the prefix check; "1380000" fails on
      * length and shows the same prompt as an empty number.
      */
     private boolean isPhoneValid() {
         if (phoneNumber.length() != 11) {
             ToastUtils.show("请先输入手机号");
             return false;
         }
         if (!phoneNumber.startsWith("1")) {
             ToastUtils.show(getString(R.string.mobile_charge_input_right_phonenumber));
             return false;
         }
         return true;
     }


     /**
      * Creates cashItems before the adapter so both share the same list, then fills placeholders
      * through fillAmounts.
      */
     private void initViews(final View rootView) {
         cashItems = new LinkedList<GoodsPriceInfo>();
         amountGrid = (GridViewForScroll) rootView
                 .findViewById(R.id.mobile_cash_charge);
         cashAdapter = new MobileCashAdapter(getActivity(), cashItems);
         amountGrid.setAdapter(cashAdapter);
         fillAmounts();
     }

     private void showConfirmPopup(final String phoneNo, final String couponAmount, String saleAmount) {

         View view = getActivity().getLayoutInflater().inflate(R.layout.view_confirm_phone_charge,
                 null);
         // Full-screen popup; the window is dimmed to 0.5 here, and every dismissal path must call
         // setWindowAlpha(1f) to undo it.
         confirmPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                 ViewGroup.LayoutParams.MATCH_PARENT);
         confirmPopup.setAnimationStyle(R.style.AnimBottom);
         setWindowAlpha(0.5f);
         // button layout depends on the one-key payment status
         switch (oneKeyStatus) {
             // "0" shows the one-key row with a recommend tag and a secondary-styled ok button;
             // "1" shows the one-key row and the change-payment link but hides ok; "-1", "2" and
             // any other value show only a primary ok button.
             case "0":
                 view.findViewById(R.id.tv_pay_change).setVisibility(View.GONE);
                 view.findViewById(R.id.rl_one_key).setVisibility(View.VISIBLE);
                 view.findViewById(R.id.ok).setVisibility(View.VISIBLE);
                 ((Button) view.findViewById(R.id.ok)).setTextColor(getResources().getColor(R.color.cp_blue));
                 view.findViewById(R.id.ok).setBackgroundResource(R.drawable.item_bg_shape);
                 view.findViewById(R.id.img_tab_recommed).setVisibility(View.VISIBLE);
                 break;
             case "-1":
                 view.findViewById(R.id.tv_pay_change).setVisibility(View.GONE);
                 view.findViewById(R.id.rl_one_key).setVisibility(View.GONE);
                 view.findViewById(R.id.ok).setVisibility(View.VISIBLE);
                 ((Button) view.findViewById(R.id.ok)).setTextColor(getResources().getColor(R.color.white));
                 view.findViewById(R.id.ok).setBackgroundResource(R.drawable.base_btnblue_background);
                 break;
             case "1":
                 view.findViewById(R.id.tv_pay_change).setVisibility(View.VISIBLE);
                 view.findViewById(R.id.rl_one_key).setVisibility(View.VISIBLE);
                 view.findViewById(R.id.ok).setVisibility(View.GONE);
                 view.findViewById(R.id.img_tab_recommed).setVisibility(View.GONE);
                 break;
             case "2":
                 view.findViewById(R.id.tv_pay_change).setVisibility(View.GONE);
                 view.findViewById(R.id.rl_one_key).setVisibility(View.GONE);
                 view.findViewById(R.id.ok).setVisibility(View.VISIBLE);
                 ((Button) view.findViewById(R.id.ok)).setTextColor(getResources().getColor(R.color.white));
                 view.findViewById(R.id.ok).setBackgroundResource(R.drawable.base_btnblue_background);
                 break;
             default:
                 view.findViewById(R.id.tv_pay_change).setVisibility(View.GONE);
                 view.findViewById(R.id.rl_one_key).setVisibility(View.GONE);
                 view.findViewById(R.id.ok).setVisibility(View.VISIBLE);
                 ((Button) view.findViewById(R.id.ok)).setTextColor(getResources().getColor(R.color.white));
                 view.findViewById(R.id.ok).setBackgroundResource(R.drawable.base_btnblue_background);
                 break;
         }

         // The ok and change-payment buttons both create a normal order through the same call as
         // pay's direct path.
         view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(final View v) {
                 dismissPopup();
                 ProgressHelper.getInstance().showProgress(getActivity());
                 MobileChargeApi.instance.createOrder(selectedAmount, "", cashInfo.getGoodsId(), cashInfo.getGoodsType(), getPhoneNumber());
             }
         });
         view.findViewById(R.id.tv_pay_change).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(final View v) {
                 dismissPopup();
                 ProgressHelper.getInstance().showProgress(getActivity());
                 MobileChargeApi.instance.createOrder(selectedAmount, "", cashInfo.getGoodsId(), cashInfo.getGoodsType(), getPhoneNumber());
             }
         });

         view.findViewById(R.id.one_key_pay).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(final View v) {
                 dismissPopup();
                 // One-key payment is only sent in the statuses where the one-key row is visible;
                 // the second dismissPopup does nothing because the popup is already hidden.
                 if (oneKeyStatus.equals("0") || oneKeyStatus.equals("1")) {
                     dismissPopup();
                     ProgressHelper.getInstance().showProgress(getActivity());
                     MobileChargeApi.instance.createOneKeyPayment(selectedAmount, "0", cashInfo.getGoodsId(),
                             cashInfo.getGoodsType(), getPhoneNumber());
                 }
             }
         });

         TextView content = (TextView) view.findViewById(R.id.phone_number);
         content.setText(phoneNo);
         content = (TextView) view.findViewById(R.id.sale_amount);
         content.setText(AmountFormatter.format(saleAmount));
         // The coupon row appears only when the amount formats to something other than "0.00";
         // empty, null or zero coupons hide it.
         if (!TextUtils.isEmpty(couponAmount) && !"0.00".equals(AmountFormatter.format(couponAmount))) {
             content = (TextView) view.findViewById(R.id.coupon_amount);
             content.setText(AmountFormatter.format(couponAmount));
             view.findViewById(R.id.couponInfo).setVisibility(View.VISIBLE);
         } else {
             view.findViewById(R.id.couponInfo).setVisibility(View.GONE);
         }

         view.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(final View v) {
                 if (confirmPopup != null) {
                     confirmPopup.dismiss();
                     setWindowAlpha(1f);
                 }
             }
         });
         // Anchored to the activity's root_view at the bottom, so this fails if the host layout
         // lacks that id.
         confirmPopup.showAtLocation((View) getActivity().findViewById(R.id.root_view),
                 Gravity.BOTTOM, 0, 0);

     }

     private void dismissPopup() {
         // popup还在显示
         if (confirmPopup != null && confirmPopup.isShowing()) {
             try {
                 confirmPopup.dismiss();
                 setWindowAlpha(1f);
             } catch (Exception e) {
                 Logger.error(e.getMessage());
             }
         }
     }

     public void setWindowAlpha(float alpha) {
         // Changes the whole activity window, not just this fragment, and needs an attached
         // activity.
         WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
         params.alpha = alpha;
         getActivity().getWindow().setAttributes(params);
     }


     private class OneKeyStatusCallback implements ResultCallback<ApiResponse> {

         @Override
         public void onResult(final ApiResponse result) {
             if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                 return;
             }
             // Only "0000" with a responseData field starts the fast-pay query; other codes leave
             // oneKeyStatus unchanged.
             if ("0000".equals(result.getResponseCode())) {
                 JSONObject jsonObject;
                 jsonObject = result.getJSONObjectData();
                 try {
                     if (jsonObject.has("responseData")) {
                         String orderdata = jsonObject.getString("responseData");
                         // The status is written whenever the SDK answers, so a popup already open
                         // keeps the button layout chosen when it was built.
                         PaySdkManager.getInstance().queryFastPayStatus(orderdata, new PaySdkManager.FastPayCallback() {
                             @Override
                             public void onQueryResult(PaySdkFPQueryResult paySdkFPQueryResult) {
                                 oneKeyStatus = paySdkFPQueryResult.getStatus();
                                 Log.e("PhoneCashFragment", "getCashOneKeyStatus=" + oneKeyStatus);
                             }
                         });
                     }
                 } catch (Exception e) {

                 }
             }

         }
     }

     @Override
     public void onStop() {
         super.onStop();
     }

     @Override
     public void onDestroy() {
         super.onDestroy();
     }

 }
