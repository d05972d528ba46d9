package com.mivaro.mobile.msd.serve.health.listener;

import com.mivaro.mobile.msd.serve.health.modle.bean.response.MemberInfoBean;

/**
 * Told which family member the user picked for the report.
 */
public interface MemberChangeListener {
    void onMemberChanged(MemberInfoBean memberInfoBean);
}
