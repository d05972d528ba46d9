package com.mivaro.mobile.ebuy.member.myebuy.mysize.task;

/**
 * The size-list request under the settings page's name: the same request as
 * {@link com.mivaro.mobile.ebuy.member.myebuy.mysize.request.PersonSizeListRequest}.
 */
public class PersonSizeListRequest extends com.mivaro.mobile.ebuy.member.myebuy.mysize.request.PersonSizeListRequest {

    public PersonSizeListRequest(String custNum) {
        super(custNum);
    }
}
