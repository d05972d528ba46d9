package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.repay;

/**
 * Declares the repay record view, which shows loading, records or an error, and a presenter that
 * loads a given page.
 */
public final class RepayRecordContract {

    public interface RepayRecordView {

        void showLoading();

        void showRecords(RxdRepayRecordModel model);

        void showError(String msg);

    }

    public interface RepayRecordPresenter {

        void loadRecords(int page);

    }

}
