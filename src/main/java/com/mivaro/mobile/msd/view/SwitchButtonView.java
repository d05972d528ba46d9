/*
 * Two-state switch built from an inflated layout. A click anywhere on it flips the checked flag,
 * swaps the image between the allow and cancel drawables, then passes the new state to the
 * OnToggleListener. bindEditText installs an EditTextToggleListener for the given field as that
 * listener.
 */
package com.mivaro.mobile.msd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.msd.R;

public class SwitchButtonView extends LinearLayout implements View.OnClickListener {
	private OnToggleListener listener;
	private RelativeLayout rootLayout;
	private ImageView switchImage;
	/**
	 * Starts unchecked; until the first click, the image shown comes from the inflated layout.
	 */
	private boolean checked = false;

	private Context context;

	public SwitchButtonView(Context context, AttributeSet attrset, int defStyle) {
		super(context, attrset);
		initView(context);
	}

	public SwitchButtonView(Context context, AttributeSet attrset) {
		super(context, attrset);
		initView(context);
	}

	public SwitchButtonView(Context context) {
		super(context);
		initView(context);
	}

	public void initView(Context context) {
		this.context = context;
		// Inflated without a parent, so the layout's own root parameters are dropped and the
		// MATCH_PARENT parameters passed to addView apply.
		rootLayout = (RelativeLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.layout_switch_button, null);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(rootLayout, rlp);
		switchImage = (ImageView) rootLayout
				.findViewById(R.id.pro_detail_freight_calc_show_passward);

		// The click listener sits on the inflated root, which fills this view.
		rootLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		if (checked) {
			checked = false;
			switchImage
					.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_cancel));
		} else {
			checked = true;
			switchImage
					.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_allow));
		}

		// The listener runs after the flag and image change, so it receives the new state.
		if (listener != null) {
			listener.onToggle(checked);
		}

	}

	public void setListener(OnToggleListener l) {
		this.listener = l;
	}

	/**
	 * Lets the switch toggle the given input field.
	 */
	public void bindEditText(EditText editText) {
		// Replaces any listener set earlier, because only one is held.
		setListener(new EditTextToggleListener(this, editText));
	}
}
