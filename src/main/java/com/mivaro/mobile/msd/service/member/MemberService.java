package com.mivaro.mobile.msd.service.member;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the shop pages ask of the member (route "/member/memberService"): the current address, the
 * team-leader info and the new-customer flags.
 */
public interface MemberService extends IProvider {

    /** One value of the current address (see MemberAddressService); "" when there is none. */
    String getCurrentAddressInfo(String key);

    /** One value of the member's team-leader info: isTLeader, isTeamLeaderCode; "" when none. */
    String getSuxtTLInfoValueFormKey(String key);

    /** Whether the member is a new customer. */
    boolean obtainNewPlayerFlag();

    /** The new customers' group the member is in, "" when none. */
    String obtainNewPlayerGroupId();
}
