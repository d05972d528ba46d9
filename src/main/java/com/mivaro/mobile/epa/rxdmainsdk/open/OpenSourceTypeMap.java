/*
 * Builds five int tables that turn an RxdOpenUtil.SourceType constant into a small case number.
 * Each table is sized to that type's constant count and indexed by a constant's ordinal(), so any
 * ordinal is in range. Each table numbers a different subset or order of constants, and a constant
 * not assigned in a table reads as 0 there. All five are filled once, during class initialization.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open;

/**
 * Description : RxdOpenUtil.SourceType 的 switch 序号映射表
 */
public final class OpenSourceTypeMap {
    /**
     * This table is created at its declaration, which runs before the static block writes into it.
     * It maps CONSUME_PRE_CREDIT to 1 and WITHDRAW_PRE_CREDIT to 2, so a lookup of
     * CONSUME_QUOTA_APPLY gives 0.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType = new int[RxdOpenUtil.SourceType.values().length];
    /**
     * These four final tables have no initializer, so the static block must create each one
     * exactly once before filling it.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$;
    public static final int[] $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$;
    public static final int[] $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$$;
    public static final int[] $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$$$;

    static {
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType[RxdOpenUtil.SourceType.CONSUME_PRE_CREDIT.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType[RxdOpenUtil.SourceType.WITHDRAW_PRE_CREDIT.ordinal()] = 2;
        // The single-dollar table covers only the quota-apply pair: CONSUME_QUOTA_APPLY gives 1,
        // WITHDRAW_QUOTA_APPLY gives 2, and both pre-credit constants give 0.
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$ = new int[RxdOpenUtil.SourceType.values().length];
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$[RxdOpenUtil.SourceType.CONSUME_QUOTA_APPLY.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$[RxdOpenUtil.SourceType.WITHDRAW_QUOTA_APPLY.ordinal()] = 2;
        // The two-dollar table numbers all four listed constants, 1 to 4, in this order: consume
        // pre-credit, consume quota apply, withdraw pre-credit, withdraw quota apply.
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$ = new int[RxdOpenUtil.SourceType.values().length];
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$[RxdOpenUtil.SourceType.CONSUME_PRE_CREDIT.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$[RxdOpenUtil.SourceType.CONSUME_QUOTA_APPLY.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$[RxdOpenUtil.SourceType.WITHDRAW_PRE_CREDIT.ordinal()] = 3;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$[RxdOpenUtil.SourceType.WITHDRAW_QUOTA_APPLY.ordinal()] = 4;
        // The three-dollar and four-dollar tables repeat the pre-credit and quota-apply splits of
        // the first two tables, with the same numbers.
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$$ = new int[RxdOpenUtil.SourceType.values().length];
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$$[RxdOpenUtil.SourceType.CONSUME_PRE_CREDIT.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$$[RxdOpenUtil.SourceType.WITHDRAW_PRE_CREDIT.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$$$ = new int[RxdOpenUtil.SourceType.values().length];
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$$$[RxdOpenUtil.SourceType.CONSUME_QUOTA_APPLY.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$rxdmainsdk$open$RxdOpenUtil$SourceType$$$$[RxdOpenUtil.SourceType.WITHDRAW_QUOTA_APPLY.ordinal()] = 2;
    }
}
