package moblie.msd.transcart.cart4.model.bean.response;

import java.io.Serializable;

public class QueryRewardResponse implements Serializable {

}
