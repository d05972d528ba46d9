/*
 * Holds a single set of four page addresses, for the card list, help, home and payment success
 * pages, chosen by the network type in Environment_Config.mNetType. The instance is created when
 * getInstance first loads the nested Holder class, which the JVM initialises once and
 * thread-safely, so the addresses reflect the network type at that moment and later changes to it
 * are not picked up.
 */
package com.mivaro.mobile.epa.sncard.common;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

public class SNCardUrls {
    /**
     * 我的卡券列表
     */
    public String myCardListUrl;

    /**
     * 卡操作说明
     */
    public String helpUrl;

    /**
     * 卡首页
     */
    public String homeUrl;

    /**
     * 支付结果
     */
    public String successUrl;

    private SNCardUrls() {
        initUrls();
    }

    public static SNCardUrls getInstance() {
        return Holder.instance;
    }

    /**
     * The class is loaded only on the first getInstance call, which defers reading the network
     * type until then.
     */
    private static class Holder {
        private static SNCardUrls instance = new SNCardUrls();
    }

    /**
     * Called only from the private constructor; the fields are public and not final, so callers
     * can still overwrite them afterwards.
     */
    private void initUrls() {
        // PREJB and PRE share one branch, and any type not listed falls to the default branch,
        // which assigns the same addresses as PRE.
        switch (Environment_Config.mNetType) {
            case PREJB:
            case PRE:
                myCardListUrl = "https://mkapre.retail-test.example/mycard/myCardList.htm";
                helpUrl = "https://fipinfopre.retail-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                homeUrl = "https://mkapre.retail-test.example";

                // Ends with an empty scanOrderNo query parameter, so any text appended to this
                // address becomes that parameter's value.
                successUrl = "https://sffspre.retail-test.example/sffs/giftCard/success.htm?scanOrderNo=";

                break;
            // PREXG uses http for the card list and home addresses but https for help and success.
            case PREXG:
                myCardListUrl = "http://kamprexg.retail-test.example/mycard/myCardList.htm";
                helpUrl = "https://fipinfoprexg.retail-test.example/fipces/help/route.htm?chnCd=snk&sndCatCd=snkgm";
                homeUrl = "http://kamprexg.retail-test.example";

                successUrl = "https://sffsprexg.retail-test.example/sffs/giftCard/success.htm?scanOrderNo=";
                break;
            case SIT:
                myCardListUrl = "https://mkasit.retail-test.example/mycard/myCardList.htm";
                helpUrl = "https://fipinfosit.retail-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                homeUrl = "https://mkasit.retail-test.example";

                successUrl = "https://sffssit.retail-test.example/sffs/giftCard/success.htm?scanOrderNo=";

                break;
            case SDB:
                myCardListUrl = "https://mkasdb.retail-test.example/mycard/myCardList.htm";
                helpUrl = "https://fipinfosdb.retail-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                homeUrl = "https://mkasdb.retail-test.example";

                successUrl = "https://sffssdb.retail-test.example/sffs/giftCard/success.htm?scanOrderNo=";
                break;

            case PRD:
                myCardListUrl = "https://kam.retail.example/mycard/myCardList.htm";

                helpUrl = "https://fipinfo.retail.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                // Unlike the other branches, the home address here names a page (index.htm) rather
                // than the bare host.
                homeUrl = "https://kam.retail.example/index.htm";
                successUrl = "https://sffs.retail.example/sffs/giftCard/success.htm?scanOrderNo=";
                break;
            default:
                myCardListUrl = "https://mkapre.retail-test.example/mycard/myCardList.htm";
                helpUrl = "https://fipinfopre.retail-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                homeUrl = "https://mkapre.retail-test.example";
                successUrl = "https://sffspre.retail-test.example/sffs/giftCard/success.htm?scanOrderNo=";
                break;

        }
    }


}
