/*
 * Holds one level code and the lowest point value of that level.
 */
package com.mivaro.mobile.msd.memunion.model;

import java.io.Serializable;

/**
 * 功能描述：积分等级表Domain
 */
public class LevelPointDomain implements Serializable {
    public String custLevelNum; //等级
    public double levelPointValLower; //积分的下限值
}
