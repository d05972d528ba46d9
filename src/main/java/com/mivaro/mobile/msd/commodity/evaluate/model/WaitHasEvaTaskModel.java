/*
 * Pairs a list of parsed reviews with an int total, both stored as given.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.util.List;

/**
 * 成功请求网络后的数据载体类
 *
 */
public class WaitHasEvaTaskModel {

    public List<WaitHasEvaInfo> mList;

    public int totalRecord;

    public WaitHasEvaTaskModel( List<WaitHasEvaInfo> mList,int totalRecord) {
        this.mList =mList;
        this.totalRecord =totalRecord;
    }



}
