/*
 * Button whose background can't be replaced: any drawable passed to setBackgroundDrawable is
 * swapped for the shared selector drawable, so every such call ends with that one background.
 */
package com.mivaro.mobile.msd.view.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.mivaro.mobile.msd.R;

public class CompButton extends Button{

	public CompButton(Context context,AttributeSet attr) {
		super(context,attr);
	}
	@Override
	public void setBackgroundDrawable(Drawable background) {
		// Always uses the shared selector background, whatever is passed in
		super.setBackgroundDrawable(getResources().getDrawable(R.drawable.basic_back_selecter));
	}
}
