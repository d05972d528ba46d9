/*
 * Holds the result of ActivityRequest2.parseResult: the token string, which is empty when absent,
 * and the parsed activity list, which stays null if the response had no activityList array.
 */
package com.mivaro.ar.storear.model;

import java.util.List;

public class ActivityListResult {
    private String token;
    private List<ActionItem> actionItems;

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setActionItems(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
    }

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
