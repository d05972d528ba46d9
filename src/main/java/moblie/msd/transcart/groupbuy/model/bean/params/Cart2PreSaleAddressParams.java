package moblie.msd.transcart.groupbuy.model.bean.params;

import java.io.Serializable;

public class Cart2PreSaleAddressParams implements Serializable {

}
