/*
 * Groups a title with two lists of OptionItem choices.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import java.util.List;

public class PaymentOptions {
	public List<OptionItem>firstOptions;
	public List<OptionItem>secondOptions;
	public String title;


}
