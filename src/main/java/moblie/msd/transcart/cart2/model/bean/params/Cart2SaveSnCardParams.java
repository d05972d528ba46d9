package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2SaveSnCardParams implements Serializable {
    private String cardNo;
    private String cart2No;
    private String source;
    private String version;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
