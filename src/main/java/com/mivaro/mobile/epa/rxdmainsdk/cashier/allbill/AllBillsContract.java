/*
 * Declares the all-bills view, which shows loading, bills or an error message, and a presenter
 * that loads the bills.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill;

public final class AllBillsContract {

    public interface AllBillsView {

        void showLoading();

        void showBills(RxdCashierAllBillsModel model);

        void showError(String msg);
    }

    public interface AllBillsPresenter {

        void loadBills();

    }

}
