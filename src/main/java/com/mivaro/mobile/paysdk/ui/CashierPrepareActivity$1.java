/*
 * Declares an empty package-private class with no members.
 */
package com.mivaro.mobile.paysdk.ui;

class CashierPrepareActivity$1 {
}
