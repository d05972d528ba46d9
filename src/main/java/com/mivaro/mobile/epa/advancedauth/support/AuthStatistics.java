/*
 * Sends custom statistics events through StatisticsProcessor. recordClick files the label under
 * page "click" and event "clickno", and any exception from reporting is swallowed.
 */
package com.mivaro.mobile.epa.advancedauth.support;

import com.mivaro.sastatistics.StatisticsProcessor;

public class AuthStatistics {

    public static void recordClick(String eventLabel) {
        recordEvent("click", "clickno", eventLabel);
    }

    public static void recordEvent(String pageName, String eventId, String eventLabel) {
            try {
                StatisticsProcessor.setCustomEvent(pageName, eventId , eventLabel);
            } catch (Exception ignored) {
            }
    }
}
