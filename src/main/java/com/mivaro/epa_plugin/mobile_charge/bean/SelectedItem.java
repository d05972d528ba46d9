/*
 * Records one selection: a main index, a sub-index within it, and the chosen value and display
 * text, all private and exposed through getters only, with no setters.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

public class SelectedItem {

	private int index;
	private int subIndex;
	private String value;
	private String text;
	
	public SelectedItem(int index, int subIndex, String value, String text){
		this.index = -1;
		this.subIndex = -1;
		
		this.index = index;
		this.subIndex = subIndex;
		this.value = value;
		this.text = text;
	}
	
	public int getIndex(){
		return index;
	}
	
	public int getSubIndex(){
		return subIndex;
	}
	
	public String getValue(){
		return value;
	}
	
	public String getText(){
		return text;
	}
	
}
