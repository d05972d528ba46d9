package moblie.msd.transcart.cart4.model.bean.response;

import java.io.Serializable;

public class GetRewardResponse implements Serializable {
    public static class ResultData implements Serializable {
    }
}
