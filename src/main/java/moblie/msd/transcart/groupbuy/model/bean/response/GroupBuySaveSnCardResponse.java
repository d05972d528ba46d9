package moblie.msd.transcart.groupbuy.model.bean.response;

import java.io.Serializable;

public class GroupBuySaveSnCardResponse implements Serializable {

}
