/*
 * Holds one accessory item's prices, identifiers, checked state, supplier code, item id and error
 * text as strings, and lets the item pass between Android components through a Parcel.
 * writeToParcel writes ten string fields in a fixed order, and CREATOR reads them back in that
 * same order into a new instance, so the two sequences must change together. saleOrg is kept in
 * memory only and is not part of the parcel.
 */
package com.mivaro.dl.ebuy.dynamicload.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessoryProduct implements Parcelable {
	String egoPrice; // 易购价
	String packagePrice; // 套餐价
	String partNumber;
	String productId;
	String massocceceId;
	String productName;

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	String checkedState;
	String supplierCode;
	String itemId;
	String errorDesc;

	/**
	 * Rebuilds an instance by reading strings in exactly the order writeToParcel writes them.
	 * productName is read before massocceceId here, which matches the writer but not the field
	 * declarations. A mismatch would shift every later value into the wrong field.
	 */
	public static final Creator<AccessoryProduct> CREATOR = new Creator<AccessoryProduct>() {
		public AccessoryProduct createFromParcel(Parcel source) {
			AccessoryProduct accessoryproduct = new AccessoryProduct();
			accessoryproduct.egoPrice = source.readString();
			accessoryproduct.packagePrice = source.readString();
			accessoryproduct.partNumber = source.readString();
			accessoryproduct.productId = source.readString();
			accessoryproduct.productName = source.readString();
			accessoryproduct.massocceceId = source.readString();
			accessoryproduct.checkedState = source.readString();
			accessoryproduct.supplierCode = source.readString();
			accessoryproduct.itemId = source.readString();
			accessoryproduct.errorDesc = source.readString();
			return accessoryproduct;
		}

		// Lets Parcel allocate a typed array, whose entries all start as null.
		public AccessoryProduct[] newArray(int size) {
			return new AccessoryProduct[size];
		}
	};

	/**
	 * Returns the single shared CREATOR rather than building a new one.
	 */
	public static Creator<AccessoryProduct> getCreator() {
		return CREATOR;
	}

	public String getCheckedState() {
		return checkedState;
	}

	public void setCheckedState(String checkedState) {
		this.checkedState = checkedState;
	}

	public String getEgoPrice() {
		return egoPrice;
	}

	public void setEgoPrice(String egoPrice) {
		this.egoPrice = egoPrice;
	}

	public String getPackagePrice() {
		return packagePrice;
	}

	public void setPackagePrice(String packagePrice) {
		this.packagePrice = packagePrice;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getMassocceceId() {
		return massocceceId;
	}

	public void setMassocceceId(String massocceceId) {
		this.massocceceId = massocceceId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Returns 0 because the parcel carries only strings and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order must match the read order in CREATOR. A new field has to be added at
		// the same position in both.
		dest.writeString(egoPrice);
		dest.writeString(packagePrice);
		dest.writeString(partNumber);
		dest.writeString(productId);
		dest.writeString(productName);
		dest.writeString(massocceceId);
		// checkedState and supplierCode are written as they are, so after a round trip a null
		// value comes back as null.
		dest.writeString(checkedState);
		dest.writeString(supplierCode);
		dest.writeString(itemId);
		dest.writeString(errorDesc);
	}

	private String saleOrg;

	public String getSaleOrg() {
		return saleOrg;
	}

	public void setSaleOrg(String saleOrg) {
		this.saleOrg = saleOrg;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}


}
