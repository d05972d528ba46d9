package moblie.msd.transcart.groupbuy.model.bean.params;

import java.io.Serializable;
import java.util.List;

public class GroupBuyQueryCouponParams implements Serializable {
    private String autoCardSave;
    private String autoCouponSave;
    private String bonusCheck;
    private String businessType;
    private String cartNo;
    private String channelId;
    private String operationEquipment;
    private List<GroupBuyCartCouponSaveInfosParams> settleCartCouponSaveInfos;
    private String source;
    private String terminal;
    private String version;

    public String getAutoCardSave() {
        return autoCardSave;
    }

    public void setAutoCardSave(String autoCardSave) {
        this.autoCardSave = autoCardSave;
    }

    public String getAutoCouponSave() {
        return autoCouponSave;
    }

    public void setAutoCouponSave(String autoCouponSave) {
        this.autoCouponSave = autoCouponSave;
    }

    public String getBonusCheck() {
        return bonusCheck;
    }

    public void setBonusCheck(String bonusCheck) {
        this.bonusCheck = bonusCheck;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCartNo() {
        return cartNo;
    }

    public void setCartNo(String cartNo) {
        this.cartNo = cartNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOperationEquipment() {
        return operationEquipment;
    }

    public void setOperationEquipment(String operationEquipment) {
        this.operationEquipment = operationEquipment;
    }

    public List<GroupBuyCartCouponSaveInfosParams> getSettleCartCouponSaveInfos() {
        return settleCartCouponSaveInfos;
    }

    public void setSettleCartCouponSaveInfos(List<GroupBuyCartCouponSaveInfosParams> settleCartCouponSaveInfos) {
        this.settleCartCouponSaveInfos = settleCartCouponSaveInfos;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
