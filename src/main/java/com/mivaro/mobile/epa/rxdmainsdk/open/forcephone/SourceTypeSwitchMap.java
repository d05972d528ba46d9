/*
 * Builds two int tables indexed by an RxdOpenUtil.SourceType constant's ordinal() and sized to
 * that type's constant count. Each maps four constants to case numbers 1 to 4 and any other
 * constant to 0. The two tables use different orders, so the same constant can give different
 * numbers depending on which table is read.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.forcephone;

import com.mivaro.mobile.epa.rxdmainsdk.open.RxdOpenUtil;

/**
 * Description : RxdOpenUtil.SourceType 的 switch 序号映射表
 */
public final class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType = new int[RxdOpenUtil.SourceType.values().length];
    public static final int[] $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$;

    static {
        // First table order: consume pre-credit 1, consume quota apply 2, withdraw pre-credit 3,
        // withdraw quota apply 4.
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType[RxdOpenUtil.SourceType.CONSUME_PRE_CREDIT.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType[RxdOpenUtil.SourceType.CONSUME_QUOTA_APPLY.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType[RxdOpenUtil.SourceType.WITHDRAW_PRE_CREDIT.ordinal()] = 3;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType[RxdOpenUtil.SourceType.WITHDRAW_QUOTA_APPLY.ordinal()] = 4;
        // This table swaps the middle two. WITHDRAW_PRE_CREDIT gives 2 here but 3 in the first
        // table, and CONSUME_QUOTA_APPLY gives 3 here but 2 there.
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$ = new int[RxdOpenUtil.SourceType.values().length];
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$[RxdOpenUtil.SourceType.CONSUME_PRE_CREDIT.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$[RxdOpenUtil.SourceType.WITHDRAW_PRE_CREDIT.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$[RxdOpenUtil.SourceType.CONSUME_QUOTA_APPLY.ordinal()] = 3;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$[RxdOpenUtil.SourceType.WITHDRAW_QUOTA_APPLY.ordinal()] = 4;
    }
}
