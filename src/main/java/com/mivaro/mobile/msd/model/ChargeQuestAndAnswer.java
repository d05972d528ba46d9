/*
 * Pairs one recharge question with its answer text; both start null and are read and written
 * through plain accessors.
 */
package com.mivaro.mobile.msd.model;

/**
 * 充值问题回答bean
 *
 */
public class ChargeQuestAndAnswer {
	/** 问题 */
	private String strQuest;
	/** 答案 */
	private String strAnswer;

	public String getStrQuest() {
		return strQuest;
	}

	public void setStrQuest(String strQuest) {
		this.strQuest = strQuest;
	}

	public String getStrAnswer() {
		return strAnswer;
	}

	public void setStrAnswer(String strAnswer) {
		this.strAnswer = strAnswer;
	}

}
