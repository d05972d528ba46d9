/*
 * Holds the points needed for the next level, the current and next level codes, and the level
 * table, which starts empty.
 */
package com.mivaro.mobile.msd.memunion.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述：积分升级Bean
 */
public class LevelPointBean implements Serializable {
    public double levelPointVal; //升级积分需要的参考值
    public String currentCustLevelNum;
    public String nextCustLevelNum;

    public ArrayList<LevelPointDomain> custLevelList = new ArrayList<>(); //积分等级表
}
