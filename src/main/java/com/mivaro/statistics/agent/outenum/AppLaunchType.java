package com.mivaro.statistics.agent.outenum;

/**
 * How a cold launch started: from the launcher icon, a push message, a link from another app or
 * a notification.
 */
public enum AppLaunchType {
    icon,
    push,
    link,
    notification
}
