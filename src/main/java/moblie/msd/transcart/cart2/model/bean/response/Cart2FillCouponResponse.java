package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2FillCouponResponse implements Serializable {

}
