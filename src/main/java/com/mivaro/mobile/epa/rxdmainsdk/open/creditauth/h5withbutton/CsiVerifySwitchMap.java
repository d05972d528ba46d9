/*
 * Builds two int tables indexed by an RxdCsiVerifyUtil.SourceType constant's ordinal(). Each is
 * sized to that type's constant count, so any ordinal stays in range. Both number the same six
 * constants 1 through 6 and give 0 for any other constant the type has. The tables are set once,
 * during class initialization.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.creditauth.h5withbutton;

import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.RxdCsiVerifyUtil;

/**
 * Description : RxdCsiVerifyUtil.SourceType 的 switch 序号映射表
 */
public final class CsiVerifySwitchMap {
    /**
     * Created at its declaration, which runs before the static block assigns its entries.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType = new int[RxdCsiVerifyUtil.SourceType.values().length];
    /**
     * This is a blank final, so the static block must create it before its entries are assigned.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType$;

    static {
        // For example, CONSUME_PRE_CREDIT reads 1, WITHDRAW_QUOTA_APPLY reads 4, and
        // PLATFORM_ACTIVATE reads 6 in either table.
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType[RxdCsiVerifyUtil.SourceType.CONSUME_PRE_CREDIT.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType[RxdCsiVerifyUtil.SourceType.CONSUME_QUOTA_APPLY.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType[RxdCsiVerifyUtil.SourceType.WITHDRAW_PRE_CREDIT.ordinal()] = 3;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType[RxdCsiVerifyUtil.SourceType.WITHDRAW_QUOTA_APPLY.ordinal()] = 4;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType[RxdCsiVerifyUtil.SourceType.CREDIT_CENTER.ordinal()] = 5;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType[RxdCsiVerifyUtil.SourceType.PLATFORM_ACTIVATE.ordinal()] = 6;
        // This table repeats the first one entry for entry, so a lookup returns the same number
        // from both.
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType$ = new int[RxdCsiVerifyUtil.SourceType.values().length];
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType$[RxdCsiVerifyUtil.SourceType.CONSUME_PRE_CREDIT.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType$[RxdCsiVerifyUtil.SourceType.CONSUME_QUOTA_APPLY.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType$[RxdCsiVerifyUtil.SourceType.WITHDRAW_PRE_CREDIT.ordinal()] = 3;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType$[RxdCsiVerifyUtil.SourceType.WITHDRAW_QUOTA_APPLY.ordinal()] = 4;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType$[RxdCsiVerifyUtil.SourceType.CREDIT_CENTER.ordinal()] = 5;
        $SwitchMap$com$suning$mobile$epa$rxdcommonsdk$module$csiverify$RxdCsiVerifyUtil$SourceType$[RxdCsiVerifyUtil.SourceType.PLATFORM_ACTIVATE.ordinal()] = 6;
    }
}
