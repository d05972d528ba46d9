/*
 * Input filter that lets a text field accept only digits and a single decimal point, with at most
 * two digits after the point and nothing but a point after a lone "0". Each insertion is checked
 * against the current text: rejection returns an empty string, and accepted text is returned
 * unchanged.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
	Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String sourceText = source.toString();
		String destText = dest.toString();

		if (TextUtils.isEmpty(sourceText)) {
			return "";
		}
		Matcher matcher = numberPattern.matcher(source);
		if (destText.contains(".")) {

			if (!matcher.matches()) {
				return "";
			}
			if (".".equals(source.toString())) {
				return "";
			}
			// 验证小数位精度是否正确
			if ((dend - destText.indexOf(".")) + sourceText.length() > 3) {
				// Returns the replaced part of dest, which undoes the edit; for a plain insertion
				// that is empty. E.g. dest "1.2" with the cursor at the end gives (3-1)+1=3, so a
				// third character is allowed, while "1.23" gives 4 and is refused.
				return dest.subSequence(dstart, dend);
			}
		} else {

			if (!matcher.matches()) {
				return "";
			} else {
				// A point cannot start an empty field.
				if ((".".equals(source.toString())) && TextUtils.isEmpty(destText)) {
					return "";
				}

				// After a lone "0" only a point is accepted, so "05" is refused while "0." is
				// allowed.
				if (!".".equals(source.toString()) && "0".equals(destText)) {
					return "";
				}
			}

		}

		try {
			// The check joins dest and source in that order, whatever the insertion position, and
			// refuses anything that does not parse, such as pasting "1..2" into an empty field.
			Double.parseDouble(destText + sourceText);
		} catch (NumberFormatException e) {
			return "";
		}
		return sourceText;
	}

}
