package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2BonusUseInfosResponse implements Serializable {
    private String bonusUseAmount;
    private String showBonusFlag;
    private String superBonusUseAmount;

    public String getBonusUseAmount() {
        return bonusUseAmount;
    }

    public void setBonusUseAmount(String bonusUseAmount) {
        this.bonusUseAmount = bonusUseAmount;
    }

    public String getShowBonusFlag() {
        return showBonusFlag;
    }

    public void setShowBonusFlag(String showBonusFlag) {
        this.showBonusFlag = showBonusFlag;
    }

    public String getSuperBonusUseAmount() {
        return superBonusUseAmount;
    }

    public void setSuperBonusUseAmount(String superBonusUseAmount) {
        this.superBonusUseAmount = superBonusUseAmount;
    }
}
