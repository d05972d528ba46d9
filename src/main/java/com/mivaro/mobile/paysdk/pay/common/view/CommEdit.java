/*
 * An input field that stacks a notice icon and text, a plain EditText, a PaySafeEditText, a delete
 * icon and an extra image, and configures them from CommEdit XML attributes while it is built.
 * Only one of the two text fields is shown, chosen by the edit type attribute. Hint, colors, size
 * and the length limit go to both fields; the input type and accepted-character rules go to the
 * plain field only. After all attributes are read, the delete icon is bound to whichever field is
 * visible, and getters expose the child views for callers to adjust.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PaySafeEditText;
import com.mivaro.mobile.paysdk.pay.common.utils.view.EditTextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框自定义view
 */
public class CommEdit  extends FrameLayout{
	/**
	 * The plain field stays the visible one unless paysdk_edit_type holds a value other than 1.
	 */
	EditText mEditText;

	private PaySafeEditText mSafeEditText;
	private ImageView mNotiImg;
	private TextView mNotiTxt;
	private ImageView mEditDelImg;
	private ImageView mShowImg;
	private LinearLayout mLayout;

	/**
	 * Accepted-character sets for setEditTextDigits: type 1 uses NUM_STR, 2 NUM_AND_CHAR_STR, 3
	 * IDCARD_NO_STR and 4 MONEY_NUM_STR.
	 */
	private final String MONEY_NUM_STR = "0123456789.";
	private final String NUM_AND_CHAR_STR = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ";
	private final String NUM_STR = "0123456789";
	private final String IDCARD_NO_STR = "0123456789xX ";

	/**
	 * Holds -1 until setEditTextInputType maps a code; a code outside 0..4 leaves the last value
	 * in place.
	 */
	int mInputType = -1;

	public CommEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context,attrs);
	}

	public CommEdit(Context context, AttributeSet attrs,
					int defStyle) {
		super(context, attrs,defStyle);
		initView(context,attrs);
	}

	/**
	 * Inflating with this view as root attaches the layout's children directly. Every optional
	 * widget starts hidden and is shown only by the attribute that supplies its content.
	 */
	private void initView(Context context,AttributeSet attrs) {
		View view = inflate(context,
				R.layout.paysdk_comm_input_edit_layout, this);
		mLayout = (LinearLayout) view.findViewById(R.id.paysdk_comm_input_edit_layout);
		mNotiImg = (ImageView) view.findViewById(R.id.paysdk_comm_noti_img);
		mNotiTxt = (TextView) view.findViewById(R.id.paysdk_comm_noti_input_txt);
		mEditText = (EditText) view.findViewById(R.id.paysdk_comm_input_txt);
		mSafeEditText = (PaySafeEditText)view.findViewById(R.id.paysdk_comm_safe_input_txt);
		mEditDelImg = (ImageView) view.findViewById(R.id.paysdk_comm_del_input_img);
		mShowImg = (ImageView) view.findViewById(R.id.paysdk_comm_show_img);
		mNotiImg.setVisibility(GONE);
		mNotiTxt.setVisibility(GONE);
		mEditText.setVisibility(VISIBLE);
		mSafeEditText.setVisibility(GONE);
		mEditDelImg.setVisibility(GONE);
		mShowImg.setVisibility(GONE);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CommEdit);
		// getIndexCount covers only the attributes actually set in XML, so unset ones leave the
		// defaults above untouched.
		int count = a.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.CommEdit_paysdk_del_img_type) {
				mEditDelImg.setBackgroundResource(R.drawable.paysdk_bg_del_edit_input);

			} else if (attr == R.styleable.CommEdit_paysdk_layout_bg) {
				mLayout.setBackgroundDrawable(a.getDrawable(attr));
			} else if (attr == R.styleable.CommEdit_paysdk_noti_img) {
				mNotiImg.setBackgroundDrawable(a.getDrawable(attr));
				mNotiImg.setVisibility(VISIBLE);
			} else if (attr == R.styleable.CommEdit_paysdk_noti_txt) {
				mNotiTxt.setText(a.getString(attr));
				mNotiTxt.setVisibility(VISIBLE);
			} else if (attr == R.styleable.CommEdit_paysdk_hint_txt) {
				mEditText.setHint(a.getString(attr));
				mSafeEditText.setHint(a.getString(attr));
			} else if (attr == R.styleable.CommEdit_paysdk_sn_textColor) {
				// The color is applied whenever the attribute holds a value, opaque white included.
				if (a.hasValue(attr)) {
					mEditText.setTextColor(a.getColor(attr, -1 ));
					mSafeEditText.setTextColor(a.getColor(attr, -1 ));
				}
			} else if (attr == R.styleable.CommEdit_paysdk_textHintColor) {
				if (a.hasValue(attr)) {
					mEditText.setHintTextColor(a.getColor(attr, -1 ));
					mSafeEditText.setHintTextColor(a.getColor(attr, -1 ));
				}
			}else if(attr == R.styleable.CommEdit_paysdk_text_color_type){
				// Value 2 switches both fields to the paysdk2 text and hint colors; any other
				// value keeps the current colors.
				if(a.getInt(attr, 1) == 2  ){
					mEditText.setHintTextColor(getResources().getColor(R.color.paysdk2_color_edit_hint_text));
					mEditText.setTextColor(getResources().getColor(R.color.paysdk2_color_edit_text));
					mSafeEditText.setHintTextColor(getResources().getColor(R.color.paysdk2_color_edit_hint_text));
					mSafeEditText.setTextColor(getResources().getColor(R.color.paysdk2_color_edit_text));
				}
			} else if (attr == R.styleable.CommEdit_paysdk_maxLenth) {
				// Installs the length limit together with the character filter on both fields.
				setInputMaxlenth(a.getInteger(attr, 32));
			}else if(attr == R.styleable.CommEdit_paysdk_edit_type){
				int type = a.getInt(attr, 1);
				// 1 shows the plain field; every other value shows the safe field instead.
				if(type == 1){
					mEditText.setVisibility(VISIBLE);
					mSafeEditText.setVisibility(GONE);
				}else{
					mEditText.setVisibility(GONE);
					mSafeEditText.setVisibility(VISIBLE);
				}
			} else if (attr == R.styleable.CommEdit_paysdk_inputType) {
				int inputType = a.getInt(attr,
						0);
				inputType =  a.getInt(attr,0);
				// Only the plain field receives the input type; the safe field keeps its own.
				if(inputType >= 0 ) {
					setEditTextInputType(mEditText, inputType);
				}
			} else if (attr == R.styleable.CommEdit_paysdk_digits) {
				int digitsType = a.getInt(attr,	0);
				digitsType = a.getInt(attr, -1);
				// Only the plain field receives the accepted-character rule.
				if(digitsType >= 0) {
					setEditTextDigits(mEditText, digitsType);
				}
			}else if(attr == R.styleable.CommEdit_paysdk_show_img){
				mShowImg.setImageDrawable(a.getDrawable(attr));
				mShowImg.setVisibility(VISIBLE);
			}else if(attr == R.styleable.CommEdit_paysdk_text_Size){
				mEditText.setTextSize(a.getInt(attr, 16));
				mSafeEditText.setTextSize(a.getInt(attr, 16));
			}
		}
		a.recycle();
		// Deciding after the loop means the edit type attribute has been applied whatever its
		// position among the attributes.
		if(mEditText.getVisibility() == View.VISIBLE) {
			EditTextUtils.editTextAndDelBtn(mEditText, mEditDelImg);
		}else{
			EditTextUtils.editTextAndDelBtn(mSafeEditText, mEditDelImg);
		}
	}

	/**
	 * Shows the notice text even when no notice text attribute was given in XML.
	 */
	public void setNotiTxt(String notiTxt) {
		mNotiTxt.setText(notiTxt);
		mNotiTxt.setVisibility(VISIBLE);
	}

	public EditText getEditText() {
		return mEditText;
	}

	public PaySafeEditText getSafeEditText(){
		return mSafeEditText;
	}

	public ImageView getShowImg(){
		return mShowImg;
	}

	public  ImageView getEditDelImg(){
		return mEditDelImg;
	}
	public  ImageView getNotiImg(){
		return mNotiImg;
	}


	/***
	 * 统计字符串中有多少个指定的字符
	 */
	final int countStr(final String str, final String desChar) {
		// 定义一个计数器，用来统计desChar在str中出现的次数
		int counter = 0;
		// Counts non-overlapping matches by recursing on the remainder after each hit; for example
		// "aaa" with "aa" gives 1, since the search resumes after the first match.
		if (str.indexOf(desChar) != -1) {
			counter++;
			counter += countStr(
					str.substring(str.indexOf(desChar) + desChar.length()),
					desChar);
		}
		return counter;
	}

	private void setEditTextDigits(EditText et, int digitsType) {
		// Types outside 1..4 change nothing.
		if (digitsType >= 1 && digitsType <= 4) {
			if (digitsType == 3) {
				et.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

					}

					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

					}

					@Override
					public void afterTextChanged(Editable editable) {
						int len = editable.toString().length();
						// Pasting 20 characters leaves the first 17. Setting the text fires this
						// watcher again, but at 17 characters the check fails, so the recursion
						// stops.
						if (len > 17) {
							mEditText.setText(editable.toString().substring(0, 17));
							mEditText.setSelection(16);

						}
					}
				});
			}

			// The listener admits only the characters returned below. setKeyListener also adopts
			// the listener's input type, so a text keyboard is shown, which is what lets letters
			// and 'x' be typed.
			et.setKeyListener(new NumberKeyListener() {
				@Override
				protected char[] getAcceptedChars() {
					char[] CHAR_NUM = null;
					switch (digitsType) {
						case 1:
							CHAR_NUM = NUM_STR.toCharArray();
							break;
						case 2:
							CHAR_NUM = NUM_AND_CHAR_STR.toCharArray();
							break;
						case 3:
							CHAR_NUM = IDCARD_NO_STR.toCharArray();
							break;
						case 4:
							CHAR_NUM = MONEY_NUM_STR.toCharArray();
							break;
						default:
							break;
					}
					return CHAR_NUM;
				}

				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_TEXT;
				}

			});
		}
	}

	private void setEditTextInputType(EditText et, int inputType) {
		// Maps the attribute codes 0..4; for example code 1 gives a numeric keyboard that also
		// accepts a decimal point.
		if (inputType == 0) {
			mInputType = InputType.TYPE_CLASS_TEXT;
		} else if (inputType == 1) {
			mInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		} else if (inputType == 2) {
			mInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		} else if (inputType == 3) {
			mInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		} else if (inputType == 4) {
			mInputType = InputType.TYPE_CLASS_PHONE;
		}
		et.setInputType(mInputType);
	}
	/**
	 * 输入文本实现字符长度限制
	 */
	public void setInputMaxlenth(int maxLenth){
		// setFilters replaces any filters already installed, so calling this again resets the
		// limit rather than adding a second one.
		mEditText.setFilters(getEditTextFilter(maxLenth));
		mSafeEditText.setFilters(getEditTextFilter(maxLenth));
	}

	/**
	 * 获取输入过滤器
	 */
	private InputFilter[] getEditTextFilter(int maxLength) {
		// 长度限制
		class SizeFilter extends InputFilter.LengthFilter {
			public SizeFilter(int max) {
				super(max);
			}
		}
		// The length filter runs first, then the second filter checks each inserted chunk.
		// Returning "" drops the whole chunk when it contains any listed character, and null keeps
		// it: typing "a" is kept, while pasting "a,b" inserts nothing.
		return new InputFilter[]{new SizeFilter(maxLength), new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Pattern pattern = Pattern.compile("[/\\:*?<>|\"\n\t.,#$^]");
				Matcher emoji = pattern.matcher(source);
				if (emoji.find()) {
					return "";
				}
				return null;
			}
		}};
	}
}
