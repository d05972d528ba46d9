/*
 * Pairs a sweepstakes rule name with its explanatory text, both public and set by the constructor.
 */
package com.mivaro.mobile.msd.order.evaluate.model;

/**
 * 抽奖规则model
 *
 */
public class SweepstakesRules {
	/** 规则名称 */
	public String ruleName;
	/** 规则说明 */
	public String ruleText;

	public SweepstakesRules(String ruleName, String ruleText) {
		this.ruleName = ruleName;
		this.ruleText = ruleText;
	}
}
