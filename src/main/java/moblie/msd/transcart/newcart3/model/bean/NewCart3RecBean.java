package moblie.msd.transcart.newcart3.model.bean;

import java.io.Serializable;

public class NewCart3RecBean implements Serializable {
    private boolean checked;
    private Object data;
    private String itemType;
    private boolean old;
    private boolean open;
    private String rewordMoneyFlag;
    private String rewordUrl;
    private String roundType;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public boolean isOld() {
        return old;
    }

    public void setOld(boolean old) {
        this.old = old;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getRewordMoneyFlag() {
        return rewordMoneyFlag;
    }

    public void setRewordMoneyFlag(String rewordMoneyFlag) {
        this.rewordMoneyFlag = rewordMoneyFlag;
    }

    public String getRewordUrl() {
        return rewordUrl;
    }

    public void setRewordUrl(String rewordUrl) {
        this.rewordUrl = rewordUrl;
    }

    public String getRoundType() {
        return roundType;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }
}
