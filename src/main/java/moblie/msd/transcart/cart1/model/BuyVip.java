package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class BuyVip implements Serializable {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean implements Serializable {
        private String cartMoney;

        public String getCartMoney() {
            return cartMoney;
        }

        public void setCartMoney(String cartMoney) {
            this.cartMoney = cartMoney;
        }
    }
}
