package com.mivaro.mobile.epa.rxdcommonsdk.constants

/**
 * Message.what of the handlers that the contacts read reports to.
 */
object MessageWhats {
    /** The contacts were read: the data holds their count under RequestKeys' contactsCount. */
    const val contactsCountResult = 0x1001
}
