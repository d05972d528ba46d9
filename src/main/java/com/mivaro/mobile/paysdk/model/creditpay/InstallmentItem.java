package com.mivaro.mobile.paysdk.model.creditpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One instalment plan: the number of instalments, the amount and fee of each, and the total. It
 * travels between fragments in a Bundle, hence Parcelable.
 */
public class InstallmentItem implements Parcelable {

	private String instalments;
	private String finalAmount;
	private String eachWareAmount;
	private String eachWareFee;

	public InstallmentItem() {
	}

	protected InstallmentItem(Parcel in) {
		instalments = in.readString();
		finalAmount = in.readString();
		eachWareAmount = in.readString();
		eachWareFee = in.readString();
	}

	public static final Creator<InstallmentItem> CREATOR = new Creator<InstallmentItem>() {
		@Override
		public InstallmentItem createFromParcel(Parcel in) {
			return new InstallmentItem(in);
		}

		@Override
		public InstallmentItem[] newArray(int size) {
			return new InstallmentItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(instalments);
		dest.writeString(finalAmount);
		dest.writeString(eachWareAmount);
		dest.writeString(eachWareFee);
	}

	public String getInstalments() {
		return instalments;
	}

	public void setInstalments(String instalments) {
		this.instalments = instalments;
	}

	public String getFinalAmount() {
		return finalAmount;
	}

	public void setFinalAmount(String finalAmount) {
		this.finalAmount = finalAmount;
	}

	public String getEachWareAmount() {
		return eachWareAmount;
	}

	public void setEachWareAmount(String eachWareAmount) {
		this.eachWareAmount = eachWareAmount;
	}

	public String getEachWareFee() {
		return eachWareFee;
	}

	public void setEachWareFee(String eachWareFee) {
		this.eachWareFee = eachWareFee;
	}
}
