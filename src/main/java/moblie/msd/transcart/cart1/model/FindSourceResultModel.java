package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class FindSourceResultModel implements Serializable {

}
