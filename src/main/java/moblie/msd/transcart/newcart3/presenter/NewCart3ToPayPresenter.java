package moblie.msd.transcart.newcart3.presenter;

import java.io.Serializable;

public class NewCart3ToPayPresenter implements Serializable {
    private int bestInstalmentPosition;
    private String poiId;
    private String renXinFuPromotion;
    private String renXinFuRecommendIcon;
    private String scrollHeadView;

    public int getBestInstalmentPosition() {
        return bestInstalmentPosition;
    }

    public void setBestInstalmentPosition(int bestInstalmentPosition) {
        this.bestInstalmentPosition = bestInstalmentPosition;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getRenXinFuPromotion() {
        return renXinFuPromotion;
    }

    public void setRenXinFuPromotion(String renXinFuPromotion) {
        this.renXinFuPromotion = renXinFuPromotion;
    }

    public String getRenXinFuRecommendIcon() {
        return renXinFuRecommendIcon;
    }

    public void setRenXinFuRecommendIcon(String renXinFuRecommendIcon) {
        this.renXinFuRecommendIcon = renXinFuRecommendIcon;
    }

    public String getScrollHeadView() {
        return scrollHeadView;
    }

    public void setScrollHeadView(String scrollHeadView) {
        this.scrollHeadView = scrollHeadView;
    }
}
