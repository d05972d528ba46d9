/*
 * A selectable option; the two-argument constructor stores its second argument in label and leaves
 * value, desc and code null.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

public class OptionItem {
	public String name;//名称
	public String value;//对应的值
	public String desc;//名称的描述
	public String code;
	public String label;

	public  OptionItem(){}

	public  OptionItem(String  nm, String val){
		this.label = val;
		this.name = nm;
	}
}
