/*
 * Copies the fields of a SwitchData into private fields at construction and works out whether the
 * switch is open. Equality, hash code and the text form use only the wrapped SwitchData, never the
 * copied fields.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.model

import com.mivaro.mobile.epa.switchmodule.model.SwitchData

class SwitchModel(private val switchDate: SwitchData? = null) {

    private var name: String? = null
    private var status: String? = null
    private var type: String? = null
    private var remark: String? = null
    private var extra: String? = null
    private var open: Boolean = false

    init {
        bindSwitch(switchDate)
    }

    /**
     * With a null source every string field stays null and open stays false.
     */
    private fun bindSwitch(switchDate: SwitchData?) {
        if (switchDate != null) {
            this.name = switchDate.getName()
            this.status = switchDate.getStatus()
            this.type = switchDate.getType()
            this.remark = switchDate.getRemark()
            this.extra = switchDate.getExtra()
            // The check is exact and case-sensitive, so "open" gives true while "OPEN" or a null
            // status gives false.
            this.open = "open" == status
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchModel) return false

        if (switchDate != other.switchDate) return false

        return true
    }

    override fun hashCode(): Int {
        return switchDate?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RxdSwitchModel(switchDate=$switchDate)"
    }

}
