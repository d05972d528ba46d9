/*
 * Order summary model that can travel between Android components as a Parcelable. It holds the
 * order id, amounts, last update and a list of product orders, and derives the total item count by
 * summing each product order's quantity. writeToParcel and the Parcel constructor must keep the
 * same field order, with the product list last.
 */
package com.mivaro.mobile.msd.order.myorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.msd.model.SNNameValuePair;
import com.mivaro.mobile.sdk.logger.LogX;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyOrder  extends MyOrderBaseModel implements Parcelable
{
	
	private static  final String TAG = MyOrder.class.getSimpleName();
	
	/** 待支付订单 */
	public static final String WAIT_PAY = "01";
	/**
	 * Status codes are two-digit strings; compare them with equals, since "3" would not match
	 * "03".
	 */
	public static final String WAIT_DELIVERY = "03";//待发货
	public static final String CANCEL = "02";
	public static final String SEND_DELIVERY="04";//已发货
	public static final String SEND_C="05";//运输中
	

	private String orderId;
	private String totalPayAmount; /* 订单总金额*/
	private String totalShipPrice;/* 配送费*/
	private String lastUpdate;
	private String ormOrder;//支持货到付款   0：不可以，1：可以
	private List<MyProductOrder> productOrderList;
	/**
	 * Locale.US keeps weekday and month names in English whatever the device locale, and the
	 * quoted 'CST' is matched as literal text, not parsed as a zone.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss 'CST' yyyy", Locale.US);
	
	/**
	 * Only the id is set; amounts, dates and the product list stay null.
	 */
	public MyOrder(String orderId)
	{
		this.orderId = orderId;
	}
	
	public String getOrderId()
	{
		return this.orderId;
	}
	
	public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public String getTotalShipPrice() {
        return totalShipPrice;
    }

    public String getLastUpdate()
	{
		return this.lastUpdate;
	}
	
	public String getOrmOrder(){
	    return this.ormOrder;
	}
	
	public List<MyProductOrder> getProductOrderList()
	{
		return this.productOrderList;
	}
	
	public boolean showDeleteOrderBtn() {
        return false;
    }
  
	/**
	 * Returns the total quantity as a string; a null or empty product list gives "0".
	 */
	public String getProductNums()
	{
		int mCountNums = 0;
		
		String mResult = String.valueOf(mCountNums);
		
		if(this.productOrderList == null)
		{
			mResult = String.valueOf(0);
		}
		else
		{			
			// Any exception inside the loop stops the summing but keeps what was already counted:
			// quantities 2 and 3 followed by a failing item give "5", and items after it are not
			// counted.
			try
			{
				for(int i=0; i<this.productOrderList.size(); i++)
				{
					mCountNums += Integer.valueOf(productOrderList.get(i).getQuantity());
				}
			}
			catch(Exception e)
			{
				LogX.d(TAG, " getProductNums Exception ");
			}
			
			// 出错时返回已累计的数量
			mResult = String.valueOf(mCountNums);
		}
		
		return mResult;
	}
	
	public ArrayList<SNNameValuePair> getShopProductCodeList()
	{
		ArrayList<SNNameValuePair> mResult = new ArrayList<SNNameValuePair>();
		if ((this.productOrderList != null) && (this.productOrderList.size() > 0))
		{
			for(MyProductOrder mProductOrder : this.productOrderList)
			{
			}
		}
		
		return mResult;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the read order in MyOrder(Parcel), or every later field
		// shifts.
		dest.writeString(this.orderId);
		dest.writeString(this.totalPayAmount);
		dest.writeString(this.totalShipPrice);
		dest.writeString(this.lastUpdate);
		dest.writeString(this.ormOrder);
		// A null list is written as a null marker and read back into a new empty list, so null
		// becomes empty after a round trip.
		dest.writeList(this.productOrderList);
	}
	
	/**
	 * Parcelable requires this public static field named CREATOR to rebuild instances.
	 */
	public static final Parcelable.Creator<MyOrder> CREATOR = new Parcelable.Creator<MyOrder>()
	{
		public MyOrder createFromParcel(Parcel source)
		{
			return new MyOrder(source);
		}

		@Override
		public MyOrder[] newArray(int size) {
			return null;
		}
		
	};
	
	public MyOrder(Parcel source)
	{
		this.orderId = source.readString();
		this.totalPayAmount = source.readString();
		this.totalShipPrice = source.readString();
		this.lastUpdate = source.readString();
		this.ormOrder = source.readString();
		this.productOrderList = new ArrayList<MyProductOrder>();
		// The MyProductOrder class loader lets the parcel recreate list elements of that type.
		source.readList(this.productOrderList, MyProductOrder.class.getClassLoader());
	}

}
