/*
 * Declares the view and presenter sides of the advance screen, both able to load by card number.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.advance;

public final class AdvanceContract {

    public interface AdvanceView {

        void loadAdvance(String cardNo);

        void showAdvanceInfo(AdvanceQueryResult result);
    }

    public interface AdvancePresenter {

        void loadAdvance(String cardNo);

    }

}
