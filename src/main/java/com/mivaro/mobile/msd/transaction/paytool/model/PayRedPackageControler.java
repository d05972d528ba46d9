/*
 * Parses a red-packet switch and a '#'-joined prompt pair, once in the constructor, into public
 * fields that toString renders as one line.
 */
package com.mivaro.mobile.msd.transaction.paytool.model;

import android.text.TextUtils;

public class PayRedPackageControler {
	//是否支持展示红包开关
	public boolean isEnable = false;
	//提示语
	public String content = "";
	//按钮提示语
	public String buttonText = "";

	public PayRedPackageControler(String isEnable , String paramString){
		// Only the exact string "1" enables it; otherwise the prompt text is never parsed.
		this.isEnable = !TextUtils.isEmpty(isEnable) && "1".equals(isEnable);
		if(this.isEnable && !TextUtils.isEmpty(paramString)) {
			String[] params = paramString.split("#");
			// "Get it#Open" gives content "Get it" and buttonText "Open"; any other piece count
			// leaves both empty.
			if (params.length == 2) {
				content = params[0];
				buttonText = params[1];
			}
		}
	}

	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("pay redPackage").append(" enalbe : ").append(isEnable)
				.append(", content : ").append(content)
				.append(", buttonText : ").append(buttonText);
		return stringBuffer.toString();
	}
}
