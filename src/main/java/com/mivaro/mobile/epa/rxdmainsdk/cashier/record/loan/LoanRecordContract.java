package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.loan;

/**
 * Declares the loan record view, which shows loading, records or an error, and a presenter that
 * loads a given page.
 */
public final class LoanRecordContract {

    public interface LoanRecordView {

        void showLoading();

        void showRecords(RxdLoanRecordModel model);

        void showError(String msg);
    }

    public interface LoanRecordPresenter {

        void loadRecords(int page);
    }

}
