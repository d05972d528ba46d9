/*
 * Holds a contact's raw id, display name and cellphone numbers, each nullable and defaulting to
 * null.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.contacts

/**
 * 联系人信息
 */
data class ContactsModel(
        var rawContactId: String? = null,
        var displayName: String? = null,
        var cellphoneNumberList: MutableList<String>? = null
) {
    /**
     * The output is labelled RxdContactsModel, not ContactsModel.
     */
    override fun toString(): String {
        return "RxdContactsModel(rawContactId=$rawContactId, displayName=$displayName, cellphoneNumberList=$cellphoneNumberList)"
    }
}
