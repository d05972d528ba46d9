/*
 * Compound input field: inflates a layout holding a plain EditText and a PaySafeEditText, shows
 * one of them, and styles both from CommEdit XML attributes. Length limits go to both edits
 * through MaxLengthFilter plus AcceptAllFilter. Character sets and input type apply only to the
 * plain edit, using CharsKeyListener and DecimalTextWatcher, which read back inputEdit, inputType
 * and countOccurrences from this view. The delete icon is bound to whichever edit is visible once
 * the attributes are applied.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PaySafeEditText;

/**
 * <p>
 * 控件编辑注意事项<br>
 * 根据可接受字符限制数字和字母输入 <br>
 * </p>
 * 
 * @explain 1.控制EditText输入以及小图标的显隐，获取EditText实例进行编辑操作
 * @explain 2.限制位数
 * 
 */
public class CommEdit extends FrameLayout {

	/**
	 * 背景
	 */
	private LinearLayout inputLayout;
	/**
	 * 提示图片
	 */
	private ImageView notiImage;
	/**
	 * 提示文字
	 */
	private TextView notiText;
	/**
	 * 输入框
	 */
	EditText inputEdit;

	private PaySafeEditText safeInput;

	/**
	 * 一键删除
	 */
	private ImageView delImage;
	/**
	 * 显示图片
	 */
	private ImageView showImage;

	private final String AZaz09 = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ";
	private final String N09 = "0123456789";
	private final String N09Pp = "0123456789.";
	private final String DEF_ID_CHARS = "0123456789xX ";
	/**
	 * Last input type chosen by setInputTypeFor; it stays -1 until one is set, and
	 * CharsKeyListener reads -1 as a visible-password type.
	 */
	int inputType = -1;

	public CommEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public CommEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		View inflaterView = inflate(context, R.layout.pay_kernel_comm_input_edit_layout, this);
		inputLayout = (LinearLayout) inflaterView.findViewById(R.id.paysdk_comm_input_edit_layout);
		notiImage = (ImageView) inflaterView.findViewById(R.id.paysdk_comm_noti_img);
		notiText = (TextView) inflaterView.findViewById(R.id.paysdk_comm_noti_input_txt);
		inputEdit = (EditText) inflaterView.findViewById(R.id.paysdk_comm_input_txt);
		safeInput = (PaySafeEditText) inflaterView.findViewById(R.id.paysdk_comm_safe_input_txt);
		delImage = (ImageView) inflaterView.findViewById(R.id.paysdk_comm_del_input_img);
		showImage = (ImageView) inflaterView.findViewById(R.id.paysdk_comm_show_img);
		// Defaults: only the plain edit is shown, and attributes below can reveal the icons, the
		// hint text or the secure edit.
		notiImage.setVisibility(GONE);
		notiText.setVisibility(GONE);
		inputEdit.setVisibility(VISIBLE);
		safeInput.setVisibility(GONE);
		delImage.setVisibility(GONE);
		showImage.setVisibility(GONE);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommEdit);
		int n = ta.getIndexCount();
		// getIndex walks only the attributes given a value, so each branch runs at most once and
		// unset options keep the defaults above.
		for (int i = 0; i < n; i++) {
			int attr = ta.getIndex(i);
			if (attr == R.styleable.CommEdit_paysdk_del_img_type) {
				delImage.setBackgroundResource(R.drawable.paysdk_bg_del_edit_input);
			} else if (attr == R.styleable.CommEdit_paysdk_layout_bg) {
				inputLayout.setBackgroundDrawable(ta.getDrawable(attr));
			} else if (attr == R.styleable.CommEdit_paysdk_noti_img) {
				notiImage.setBackgroundDrawable(ta.getDrawable(attr));
				notiImage.setVisibility(VISIBLE);
			} else if (attr == R.styleable.CommEdit_paysdk_noti_txt) {
				notiText.setText(ta.getString(attr));
				notiText.setVisibility(VISIBLE);
			} else if (attr == R.styleable.CommEdit_paysdk_hint_txt) {
				inputEdit.setHint(ta.getString(attr));
				safeInput.setHint(ta.getString(attr));
			} else if (attr == R.styleable.CommEdit_paysdk_sn_textColor) {
				// The color is applied whenever the attribute holds a value, white included.
				if (ta.hasValue(attr)) {
					inputEdit.setTextColor(ta.getColor(attr, Color.WHITE));
					safeInput.setTextColor(ta.getColor(attr, Color.WHITE));
				}
			} else if (attr == R.styleable.CommEdit_paysdk_textHintColor) {
				if (ta.hasValue(attr)) {
					inputEdit.setHintTextColor(ta.getColor(attr, Color.WHITE));
					safeInput.setHintTextColor(ta.getColor(attr, Color.WHITE));
				}
			} else if (attr == R.styleable.CommEdit_paysdk_text_color_type) {
				// Text color type 2 switches both edits to the SDK's edit text and hint colors;
				// other values leave the current colors.
				if (ta.getInt(attr, 1) == 2) {
					inputEdit.setHintTextColor(this.getResources().getColor(R.color.paysdk2_color_edit_hint_text));
					inputEdit.setTextColor(this.getResources().getColor(R.color.paysdk2_color_edit_text));
					safeInput.setHintTextColor(this.getResources().getColor(R.color.paysdk2_color_edit_hint_text));
					safeInput.setTextColor(this.getResources().getColor(R.color.paysdk2_color_edit_text));
				}
			} else if (attr == R.styleable.CommEdit_paysdk_maxLenth) {
				this.setMaxLength(ta.getInteger(attr, 32));
			} else if (attr == R.styleable.CommEdit_paysdk_edit_type) {
				// Edit type 1 shows the plain edit; any other value shows the PaySafeEditText
				// instead, which also decides where the delete icon binds below.
				if (ta.getInt(attr, 1) == 1) {
					inputEdit.setVisibility(VISIBLE);
					safeInput.setVisibility(GONE);
				} else {
					inputEdit.setVisibility(GONE);
					safeInput.setVisibility(VISIBLE);
				}
			} else if (attr == R.styleable.CommEdit_paysdk_inputType) {
				int inputType = ta.getInt(attr, 0);
				int type = ta.getInt(attr, 0);
				// Types 0 to 4 each pick an Android input type in setInputTypeFor, stored in
				// inputType; only the plain edit receives it.
				if (type >= 0) {
					setInputTypeFor(inputEdit, type);
				}
			} else if (attr == R.styleable.CommEdit_paysdk_digits) {
				int inputType = ta.getInt(attr, 0);
				int digits = ta.getInt(attr, -1);
				// Digits modes 1 to 4 install CharsKeyListener on the plain edit; setDigitsFilter
				// ignores other values.
				if (digits >= 0) {
					setDigitsFilter(inputEdit, digits);
				}
			} else if (attr == R.styleable.CommEdit_paysdk_show_img) {
				showImage.setImageDrawable(ta.getDrawable(attr));
				showImage.setVisibility(VISIBLE);
			} else if (attr == R.styleable.CommEdit_paysdk_text_Size) {
				inputEdit.setTextSize(ta.getInt(attr, 16));
				safeInput.setTextSize(ta.getInt(attr, 16));
			}
		}
		ta.recycle();

		// Checked after the loop because paysdk_edit_type may have swapped which edit is visible.
		if (inputEdit.getVisibility() == View.VISIBLE) {
			EditTextUtils2.bindDeleteImage(inputEdit, delImage);
		} else {
			EditTextUtils2.bindDeleteImage(safeInput, delImage);
		}
	}

	public EditText getEditText() {
		return inputEdit;
	}

	/**
	 * 显示图片控件
	 */
	public ImageView getShowImage() {
		return showImage;
	}

	/**
	 * 计算b在a中出现的次数
	 */
	int countOccurrences(String a, String b) {
		// Counts non-overlapping matches by recursing on the text after each hit: "1.2.3" with "."
		// gives 1 + 1 + 0 = 2. b must be non-empty, since an empty match sits at index 0 and the
		// rest of a would never shrink.
		return (a.indexOf(b) != -1) ? 1 + countOccurrences(
				a.substring(a.indexOf(b) + b.length()), b) : 0;
	}

	/**
	 * @explain 按类型限制可输入的字符，类型3只允许一个小数点
	 */
	private void setDigitsFilter(EditText editText, int digits) {
		if (digits < 1 || digits > 4) {
			return;
		}
		// Mode 3 allows digits and '.', so a watcher also removes any second decimal point.
		if (digits == 3) {
			editText.addTextChangedListener(new DecimalTextWatcher(this));
		}
		// The key listener replaces the edit's current one and reports inputType as the edit's
		// input type.
		editText.setKeyListener(new CharsKeyListener(this, digits));
	}

	private void setInputTypeFor(EditText editText, int type) {
		if (type == 0) {
			inputType = InputType.TYPE_CLASS_TEXT;
		} else if (type == 1) {
			inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		} else if (type == 2) {
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		} else if (type == 3) {
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		} else if (type == 4) {
			inputType = InputType.TYPE_CLASS_PHONE;
		}
		editText.setInputType(inputType);
	}

	/**
	 * @param maxLength
	 *            设置最大的錄入长度
	 */
	public void setMaxLength(int maxLength) {
		// setFilters replaces any filters already on each edit, so the last call wins; each edit
		// gets its own filter instances.
		this.inputEdit.setFilters(createFilters(maxLength));
		safeInput.setFilters(createFilters(maxLength));
	}

	/**
	 * @param maxLength
	 * @return 最大长度过滤器及不做处理的过滤器
	 */
	private InputFilter[] createFilters(int maxLength) {

		// Filters run in array order: MaxLengthFilter trims the insert first, then AcceptAllFilter
		// passes it on unchanged.
		return new InputFilter[] { new MaxLengthFilter(this, maxLength),
				new AcceptAllFilter(this) };
	}

}
