/*
 * Holds one approval record's string fields, filled by ApproveStatusResponse.fromJson.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

class ApproveInfo {
    var approveStatus = ""

    var approveType = ""

    var lastApplyTime = ""

    var startAgainFlag = ""
    var url = ""
}
