package moblie.msd.transcart.groupbuy.model.bean.response;

import java.io.Serializable;

public class GroupInvoiceVatListBean implements Serializable {

}
