package com.mivaro.mobile.epa.rxdcommonsdk.constants.codes

/**
 * The CSI check: the event codes sent to it and the verification modes it answers with.
 */
object ResultCodes {
    /** Event code of the pre-credit activation's check. */
    const val preCreditEventCode = "PF_RXD_PRECREDIT_CSI"
    /** Event code of the quota application's check. */
    const val quotaApplyEventCode = "PF_RXD_QUOTAAPPLY_CSI"

    /** The user cancels: no check follows. */
    const val csiModeCancel = "00"
    /** The flow goes back a step. */
    const val csiModeStepBack = "01"
    /** An SMS code is asked for. */
    const val csiModeSms = "02"
    /** A face check is asked for. */
    const val csiModeFace = "03"
}
