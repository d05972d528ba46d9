package moblie.msd.transcart.cart3.model.bean;

import java.io.Serializable;

public class Cart3PayModel implements Serializable {

}
