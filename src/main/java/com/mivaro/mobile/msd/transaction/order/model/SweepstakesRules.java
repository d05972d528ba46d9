/*
 * Holds a rule name and its text in public fields that the constructor assigns.
 */
package com.mivaro.mobile.msd.transaction.order.model;

public class SweepstakesRules {
    public String ruleName;
    public String ruleText;

    public SweepstakesRules(String ruleName, String ruleText) {
        this.ruleName = ruleName;
        this.ruleText = ruleText;
    }
}
