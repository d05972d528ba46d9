/*
 * Clickable text span that passes each tap to the listener it was given and draws its text in the
 * SDK's blue color resource.
 */
package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

class LinkSpan extends ClickableSpan {
	
	View.OnClickListener listener;
    final LoginFragment owner;
	
	public LinkSpan(LoginFragment login, View.OnClickListener listener) {
		owner = login;
		this.listener = listener;
	}

	@Override
	public void onClick(View widget) {
		listener.onClick(widget);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		// super.updateDrawState is not called, so the base ClickableSpan styling, including its
		// underline, is not applied and only this color is set.
		ds.setColor(ResUtil.getColor(R.color.paysdk_color_blue));
	}
}
