package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2PreSaleAddressParams implements Serializable {

}
