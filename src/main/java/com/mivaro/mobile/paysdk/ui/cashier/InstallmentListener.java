/*
 * Handles the installment query result for CashierPayFragment. It dismisses the progress dialog
 * from loadInstallments and drops the result if the fragment or its activity is invalid. Otherwise
 * it either builds the option list and opens the installment page, or hides the tip again.
 */
package com.mivaro.mobile.paysdk.ui.cashier;

import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.creditpay.Installment;
import com.mivaro.mobile.paysdk.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.AmountFormatter;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

import java.util.ArrayList;

class InstallmentListener implements NetDataListener<Installment> {

	final CashierPayFragment fragment;

	InstallmentListener(CashierPayFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onUpdate(Installment response) {
		handleInstallment(response);
	}

	/**处理返回查询分期数据的结果*/
	public void handleInstallment(Installment installment){
		 // Dismissed before the validity check, so the dialog closes even when the result is
		 // dropped.
		 ProgressDialogManager.getInstance().dismiss();
		 if (ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(),fragment)
	        		||ActivityUtils.isActivityInvalid(fragment.getActivity())) {
	            return;
	        }
			if(installment !=null){
				// isAble being false is only logged; the decision rests on isCanInstalment.
				if(!installment.getData().isAble()){
					Logger.debug("Installment", "installment not use");
				}
				if(installment.getData().isCanInstalment()){
					if(fragment.installmentItems !=null){
						fragment.installmentItems .clear();
					}
					fragment.installmentItems = new ArrayList<InstallmentItem>();
					// The list always begins with a one-installment entry for the full formatted
					// total, which is why selectInstallment treats index 0 as the default.
					InstallmentItem defitem = new InstallmentItem();
					defitem.setInstalments("1");
					defitem.setFinalAmount(AmountFormatter.formatAmount(CashierPrepareResponseBean.getInstance().getOrderInfo()
							.getTotalFee()));
					fragment. installmentItems.add(defitem);
					fragment.installmentItems.addAll(installment.getData().getInstalmentInfos());
					fragment.openInstallmentPage();
			}else{
				// With no installments available, the tip is hidden and its click listener set
				// again.
				fragment.initInstallmentTips();
				}
			}else {
				// A null response is only logged and leaves the fragment unchanged.
				Logger.debug("Installment", "installment detail failure");
			}
	}

}
