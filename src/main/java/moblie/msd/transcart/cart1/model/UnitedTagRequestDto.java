package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class UnitedTagRequestDto implements Serializable {
    private String cityCode;
    private String custNum;
    private String districtCode;
    private List<GoodsMetasDto> goodsMetas;
    private String leaderFlag;
    private String sceneId;
    private String source;
    private String version;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCustNum() {
        return custNum;
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public List<GoodsMetasDto> getGoodsMetas() {
        return goodsMetas;
    }

    public void setGoodsMetas(List<GoodsMetasDto> goodsMetas) {
        this.goodsMetas = goodsMetas;
    }

    public String getLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(String leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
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
