// Stand-in for the Intsig bank-card recognition engine's CCREngine: only its scan result type, which
// the code reads back from the scan screen. No scanner is here, so no result is ever made.
package com.intsig.ccrengine;

import java.io.Serializable;

public class CCREngine {

    public static class ResultData implements Serializable {
        private String cardNumber;

        public String getCardNumber() {
            return cardNumber;
        }
    }
}
