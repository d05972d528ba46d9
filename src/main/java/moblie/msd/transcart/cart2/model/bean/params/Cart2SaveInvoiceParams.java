package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2SaveInvoiceParams implements Serializable {
    private String source;
    private String version;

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
