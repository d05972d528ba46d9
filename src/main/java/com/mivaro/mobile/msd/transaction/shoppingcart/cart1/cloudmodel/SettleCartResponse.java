/*
 * Reply to a settle request: a SettleResultResponse result plus a list of ShowErrorInfosResponse
 * errors. getSaleException pulls one message out of that list.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class SettleCartResponse  implements Serializable{

	private List<ShowErrorInfosResponse> errorInfos;
	private SettleResultResponse result;
	public List<ShowErrorInfosResponse> getErrorInfos() {
		return errorInfos;
	}
	public void setErrorInfos(List<ShowErrorInfosResponse> errorInfos) {
		this.errorInfos = errorInfos;
	}
	public SettleResultResponse getResult() {
		return result;
	}
	public void setResult(SettleResultResponse result) {
		this.result = result;
	}

	/**
	 * @return 第一条itemNo为"0"的错误信息，没有则返回空串
	 */
	public String getSaleException(){
		if(errorInfos!=null && !errorInfos.isEmpty()){
			Iterator<ShowErrorInfosResponse> iterator = errorInfos.iterator();
			while(iterator.hasNext()){
				ShowErrorInfosResponse obj = iterator.next();
				// Comparing from the literal side avoids a NullPointerException when an entry's
				// item number is null. A null or empty list, or no matching entry, ends at the
				// empty-string return below.
				if("0".equals(obj.getItemNo())){
					return obj.getErrorMessage();
				}
			}
		}
		return "";
	}
}
