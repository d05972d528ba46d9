/*
 * Builds the identity image upload URL. It picks the production host when isPrd is set; otherwise
 * the SIT host for the SIT net type, and the UAT host for any other. A fixed path follows.
 */
package com.mivaro.mobile.epa.url;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

public class IdentityUploadUrl {
    public static String getUploadUrl(){
        StringBuilder stringBuilder = new StringBuilder();
        if(Environment_Config.getInstance().isPrd) {
            stringBuilder.append("https://pibs.bank.example");
        } else {
            if(Environment_Config.NetType.SIT.equals(Environment_Config.getInstance().mNetType)){
                stringBuilder.append("https://pibssit.bank.example");
            }else {
                stringBuilder.append("https://pibsuat.bank.example");
            }
        }
        stringBuilder.append("/pmobile/pmobile-query.UploadIdentityImage.do");
        return stringBuilder.toString();
    }
}
