package com.mivaro.mobile.epa.switchmodule.model;

/**
 * One function switch of the server's answer: k (key), s (state), d (description), plus the url
 * and data of the function. Read as a SwitchItem, the key is the name, the description the
 * message and remark, the url the kind and the data the extra.
 */
public interface SwitchModule extends SwitchItem {
    String getModuleStatus();

    String getModuleDesc();

    String getModuleUrl();

    String getModuleData();

    String getModuleKey();

    @Override
    default String getName() {
        return getModuleKey();
    }

    @Override
    default String getStatus() {
        return getModuleStatus();
    }

    @Override
    default String status() {
        return getModuleStatus();
    }

    @Override
    default String getType() {
        return getModuleUrl();
    }

    @Override
    default String getRemark() {
        return getModuleDesc();
    }

    @Override
    default String getExtra() {
        return getModuleData();
    }

    @Override
    default String getMessage() {
        return getModuleDesc();
    }
}
