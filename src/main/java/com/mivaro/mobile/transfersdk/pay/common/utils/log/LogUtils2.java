package com.mivaro.mobile.transfersdk.pay.common.utils.log;

import android.util.Log;

import com.mivaro.mobile.transfersdk.pay.config.SdkConfig;

/**
 * {@link Log} 包装工具类
 *
 */
public final class LogUtils2 {

    /**
     * Log前缀
     */
    private static final String logPrefix = "EPA_";

    /**
     * Log前缀长度
     */
    private static final int prefixLength = logPrefix.length();

    /**
     * 打印Debug日志
     *
     * @param message 日志内容
     */
    public static void debug(String message) {
        // Every method here prints nothing unless SdkConfig reports debug mode.
        if (SdkConfig.getInstance().isDebugMode()) {
            Log.d(logPrefix, message);
        }
    }

    /**
     * 打印Debug日志
     *
     * @param tag     日志Tag
     * @param message 日志内容
     */

    public static void debug(String tag, String message) {
        if (SdkConfig.getInstance().isDebugMode()) {
            // Only this overload skips a null message. The other overloads hand the message
            // straight to Log.
            if (message != null)
                Log.d(tag, message);
        }
    }

    /**
     * 打印异常错误日志
     *
     * @param tag   日志Tag
     * @param error 异常错误
     */
    public static void error(Class<?> tag, Throwable error) {
        if (SdkConfig.getInstance().isDebugMode()) {
            // The message is empty, so the stack trace of the throwable carries all the content.
            // The tag is the class's simple name, shortened by formatTag.
            Log.e(tagFor(tag), "", error);
        }
    }

    /**
     * 打印Error日志
     *
     * @param message 日志内容
     */
    public static void error(String message) {
        if (SdkConfig.getInstance().isDebugMode()) {
            Log.e(logPrefix, message);
        }
    }

    /**
     * 打印Error日志
     *
     * @param tag     日志Tag
     * @param message 日志内容
     */

    public static void error(String tag, String message) {
        if (SdkConfig.getInstance().isDebugMode()) {
            Log.e(tag, message);
        }
    }

    /**
     * 打印异常错误日志
     *
     * @param error 异常错误
     */

    public static void error(Throwable error) {
        if (SdkConfig.getInstance().isDebugMode()) {
            Log.e(logPrefix, "", error);
        }
    }

    /**
     * 打印Info日志
     *
     * @param message 日志内容
     */
    public static void info(String message) {
        if (SdkConfig.getInstance().isDebugMode()) {
            Log.i(logPrefix, message);
        }
    }

    /**
     * 打印Info日志
     *
     * @param tag     日志Tag
     * @param message 日志内容
     */

    public static void info(String tag, String message) {
        if (SdkConfig.getInstance().isDebugMode()) {
            Log.i(tag, message);
        }
    }

    /**
     * 打印异常错误日志
     *
     * @param error 异常错误
     */
    public static void error2(Throwable error) {
        if (SdkConfig.getInstance().isDebugMode()) {
            // An empty tag is used here, unlike error(Throwable), which uses the prefix.
            Log.e("", "", error);
        }
    }

    /*
    Helpers
     */

    /**
     * 格式化日志Tag
     *
     * @param name Tag内容
     * @return String
     */
    public static String tagFor(Class<?> name) {
        // name must not be null.
        return formatTag(name.getSimpleName());
    }

    /**
     * 格式化日志Tag
     *
     * @param subTag Tag内容
     * @return String
     */
    public static String formatTag(String subTag) {
        // This keeps the full tag within 23 characters. With the 4-character prefix the limit is
        // 19, and a longer subTag is cut to 18 characters. For example, a 25-character name gives
        // a 22-character tag.
        if (subTag.length() > 23 - prefixLength) {
            return logPrefix + subTag.substring(0, 23 - prefixLength - 1);
        } else {
            return logPrefix + subTag;
        }
    }

    /**
     * 打印Warn日志
     *
     * @param message 日志内容
     */
    public static void warn(String message) {
        if (SdkConfig.getInstance().isDebugMode()) {
            Log.w(logPrefix, message);
        }
    }
}
