package com.mivaro.mobile.msd.model.persistent;

/**
 * 序列化包中bean存用此基类
 */
public abstract class Bean {

}
