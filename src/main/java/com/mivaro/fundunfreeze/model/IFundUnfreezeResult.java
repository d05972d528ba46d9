package com.mivaro.fundunfreeze.model;

/**
 * How a fund unfreeze ended.
 */
public interface IFundUnfreezeResult {

    enum FU_Result {
        SUCCESS, ABORT, NEED_LOGIN, ERROR
    }

    void onResultCallback(FU_Result fuResult);
}
