package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail;

/**
 * Declares the loan detail view, which shows either a loaded model or an error message.
 */
public final class LoanDetailContract {

    public interface LoanDetailView {

        void showLoanDetail(RxdLoanDetailModel model);

        void showError(String msg);

    }

}
