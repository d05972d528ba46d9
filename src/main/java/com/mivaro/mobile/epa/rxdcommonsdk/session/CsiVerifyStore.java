/*
 * Process-wide holder for the verification response and quota response used across the csi
 * verification flow.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.session;

import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.presenter.VerifyQuotaResponse;
import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.presenter.VerifyResponse;

/**
 * 全局保存csi校验流程使用的对象
 */
public final class CsiVerifyStore {
    public static final CsiVerifyStore INSTANCE = new CsiVerifyStore();

    /**
     * These fields are public and static, so they can be read directly or through INSTANCE, and
     * they stay null until set.
     */
    public static VerifyResponse csiPresenter;
    public static VerifyQuotaResponse csiSource;

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private CsiVerifyStore() {
    }

    public VerifyResponse getCsiPresenter() {
        return csiPresenter;
    }

    public void setCsiPresenter(VerifyResponse presenter) {
        csiPresenter = presenter;
    }

    public void setCsiSource(final VerifyQuotaResponse source) {
        csiSource = source;
    }

    public VerifyQuotaResponse getCsiSource() {
        return csiSource;
    }
}
