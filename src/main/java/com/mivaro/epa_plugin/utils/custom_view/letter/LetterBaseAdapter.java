/*
 * Adapter base that marks the first headerNum rows as headers and the last footerNum rows as
 * footers; subclasses map a label char to a row.
 */
package com.mivaro.epa_plugin.utils.custom_view.letter;

import android.widget.BaseAdapter;

public abstract class LetterBaseAdapter extends BaseAdapter {

	protected static final char HEADER = '+';
	protected static final char FOOTER = '#';
	private int headerNum;
	private int footerNum;

	public abstract int getIndex(char label);

	public boolean isHeader(int position) {
		return position < headerNum;
	}

	public void setHeaderNum(int headerNum) {
		this.headerNum = headerNum;
	}

	/**
	 * For example, with count 10 and footerNum 2, positions 8 and 9 are footers.
	 */
	public boolean isFooter(int position, int count) {
		return position >= count - footerNum;
	}

	public void setFooterNum(int footerNum) {
		this.footerNum = footerNum;
	}

	public abstract boolean hideLetterNotMatch();

}
