/*
 * Defines the order types, each enum constant holding a fixed integer code that getId returns,
 * with -1 for no type.
 */
package com.mivaro.mobile.msd.common.constant;

public interface Constants {
    enum EOrderType {
        ORDER_TYPE_NULL(-1), ORDER_TYPE_SELF(5), ORDER_TYPE_SHELVES(6), ORDER_TYPE_SCAN_DOOR(7);

        private int nCode;

        EOrderType(int nCode) {
            this.nCode = nCode;
        }

        public int getId() {
            return nCode;
        }
    }
}
