package moblie.msd.transcart.groupbuy.model.bean.params;

import java.io.Serializable;

public class GroupBuyDeleteInvoiceParams implements Serializable {

}
