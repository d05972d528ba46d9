package com.mivaro.cloud.push.pushservice;

import java.io.Serializable;

/**
 * The outcome of a command the app gave the push client (register, pause, resume). Result 0 is
 * success, 30611 a repeated register.
 */
public class PushCommandMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_PAUSE = "pause";
    public static final String COMMAND_RESUME = "resume";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_REPEATED_REGISTER = 30611;

    private final String command;
    private final int resultCode;
    private final String resultMsg;

    public PushCommandMessage(String command, int resultCode, String resultMsg) {
        this.command = command;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public String getCommand() {
        return command;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    @Override
    public String toString() {
        return "PushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", resultMsg=" + resultMsg + "}";
    }
}
