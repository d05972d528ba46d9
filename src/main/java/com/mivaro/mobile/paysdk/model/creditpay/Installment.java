package com.mivaro.mobile.paysdk.model.creditpay;

import com.mivaro.mobile.paysdk.model.BaseResponseBean;
import java.util.ArrayList;

/**
 * Reply of queryInstalmentInfo: whether the credit card may pay in instalments, and the plans.
 */
public class Installment extends BaseResponseBean {

	private InstallmentData data;

	public InstallmentData getData() {
		return data;
	}

	public void setData(InstallmentData data) {
		this.data = data;
	}

	/**
	 * able: credit pay can be used at all; canInstalment: instalment plans are offered.
	 */
	public static class InstallmentData {

		private boolean able;
		private boolean canInstalment;
		private ArrayList<InstallmentItem> instalmentInfos;

		public boolean isAble() {
			return able;
		}

		public void setAble(boolean able) {
			this.able = able;
		}

		public boolean isCanInstalment() {
			return canInstalment;
		}

		public void setCanInstalment(boolean canInstalment) {
			this.canInstalment = canInstalment;
		}

		public ArrayList<InstallmentItem> getInstalmentInfos() {
			return instalmentInfos;
		}

		public void setInstalmentInfos(ArrayList<InstallmentItem> instalmentInfos) {
			this.instalmentInfos = instalmentInfos;
		}

	}
}
