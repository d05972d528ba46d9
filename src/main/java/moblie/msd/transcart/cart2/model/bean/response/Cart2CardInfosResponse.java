package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2CardInfosResponse implements Serializable {
    private List<Object> useableCardList;

    public List<Object> getUseableCardList() {
        return useableCardList;
    }

    public void setUseableCardList(List<Object> useableCardList) {
        this.useableCardList = useableCardList;
    }
}
