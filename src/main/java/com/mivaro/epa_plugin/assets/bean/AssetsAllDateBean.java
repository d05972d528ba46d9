/*
 * Turns the wallet's asset answer, a JSON object, into a tree of beans and carries that tree
 * between Android components in a Parcel. Parsing runs top-down. The outer bean reads the message
 * and code, then passes the responseData object to AssetsSummary, which builds one bean per
 * product section and lets each section read its own object. writeToParcel flattens the same tree
 * and the Parcel constructors rebuild it; each class writes and reads its fields in one fixed
 * order that both sides must share. The home-page figures and loan text come only from JSON and
 * never enter the parcel.
 */
package com.mivaro.epa_plugin.assets.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envelope of the answer: the message and code strings beside the parsed summary, which is the
 * only nested object this class parcels.
 */
public class AssetsAllDateBean implements Parcelable {

    public String responseMsg;
    public String responseCode;
    /**
     * Non-null after any parseJson call, even one given null; after unparcelling it is whatever
     * readParcelable returns, so null if null was written.
     */
    public AssetsSummary responseData;

    /**
     * Android finds this static field by name to rebuild the bean from a Parcel; it delegates to
     * the Parcel constructor, so the read order lives only in readFromParcel.
     */
    public static final Parcelable.Creator<AssetsAllDateBean> CREATOR = new Parcelable.Creator<AssetsAllDateBean>() {
        @Override
        public AssetsAllDateBean createFromParcel(Parcel source) {
            return new AssetsAllDateBean(source);
        }

        @Override
        public AssetsAllDateBean[] newArray(int size) {
            return new AssetsAllDateBean[size];
        }
    };

    /**
     * Empty bean for parseJson to fill; every field starts null.
     */
    public AssetsAllDateBean() {

    }

    /**
     * Rebuilds the bean by reading the fields in the order writeToParcel wrote them.
     */
    public AssetsAllDateBean(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * The summary is created before the null check. A null argument therefore still leaves
     * responseData as an empty summary with every section null, while responseMsg and responseCode
     * keep their earlier values. For a non-null object the responseData section is passed on; if
     * that lookup gives null, the summary stays empty in the same way.
     */
    public void parseJson(JSONObject json) throws JSONException {
        responseData = new AssetsSummary();
        if (json != null) {
            responseMsg = JsonUtils.optString(json, "responseMsg");
            responseCode = JsonUtils.optString(json, "responseCode");
            responseData.parseJson(JsonUtils.optJsonObject(json, "responseData"));
        }
    }

    /**
     * One bean per product section of the answer, plus the loan data and the home-page figures.
     * Only the ten section beans, loan and hasLoan are parcelled, in the order writeToParcel lists
     * them.
     */
    public static class AssetsSummary implements Parcelable {

        /**
         * fund, regularFinancing, fundManager, totalIncome and gold share the FundInfo shape. Each
         * is read from the key of its own name, except regularFinancing, which comes from the key
         * regularfinancing.
         */
        public FundInfo fund;
        public FundInfo regularFinancing;
        public FundInfo fundManager;
        public FundInfo totalIncome;
        public FundInfo gold;
        /**
         * Read from the key rxf, with the IncomeInfo shape, which adds status, available amount,
         * version and code to the fund fields.
         */
        public IncomeInfo rxf;
        /**
         * Read from the key totalassets.
         */
        public AssetTotal totalAssets;
        public BalanceDetail balance;
        public AccountInfo baoxian;
        /**
         * Read from the key prepaidcard.
         */
        public PrepaidCardInfo prepaidCard;
        /**
         * Raw loan string. parseJson sets it only when the answer has a loan key; otherwise it
         * keeps its earlier value.
         */
        public String loan;
        /**
         * Set by each parseJson call with a non-null object: true when a loan key is present, even
         * if its value is JSON null. Parcelled as the int 1 or 0.
         */
        public boolean hasLoan = false;

        /*
         * The figures the wallet home shows, each an object of its own in the answer (the gift
         * card's under "giftCardInfo", the others under their field's name), beside the loan's
         * text and whether the loan entry shows. They are read for the page only and are not
         * parcelled.
         */
        public HomeFigure rxfInfo;
        public HomeFigure balanceInfo;
        public HomeFigure lqbInfo;
        public HomeFigure insuranceInfo;
        public HomeFigure suningCardInfo;
        public HomeFigure regularInfo;
        public HomeFigure goldInfo;
        public HomeFigure fundInfo;
        public String loanText;
        public boolean showLoan;

        /**
         * Rebuilds the summary through its Parcel constructor; readParcelable in the outer bean
         * reaches it through this field.
         */
        public static final Parcelable.Creator<AssetsSummary> CREATOR = new Parcelable.Creator<AssetsSummary>() {
            @Override
            public AssetsSummary createFromParcel(Parcel source) {
                return new AssetsSummary(source);
            }

            @Override
            public AssetsSummary[] newArray(int size) {
                return new AssetsSummary[size];
            }
        };

        /**
         * Empty summary; the section beans stay null until parseJson or readFromParcel runs.
         */
        public AssetsSummary() {

        }

        /**
         * Reads the summary back in writeToParcel's order.
         */
        public AssetsSummary(Parcel source) {
            readFromParcel(source);
        }

        /**
         * A null object changes nothing, so every field keeps its earlier value. Otherwise each
         * section bean is created fresh even when its key is absent, then handed that key's
         * object. After a non-null parse the ten section fields are all non-null, but their inner
         * strings stay null wherever the lookup yields null.
         */
        public void parseJson(JSONObject json) throws JSONException {
            if (json != null) {
                fund = new FundInfo();
                fund.parseJson(JsonUtils.optJsonObject(json, "fund"));
                regularFinancing = new FundInfo();
                regularFinancing.parseJson(JsonUtils.optJsonObject(json, "regularfinancing"));
                fundManager = new FundInfo();
                fundManager.parseJson(JsonUtils.optJsonObject(json, "fundManager"));
                totalIncome = new FundInfo();
                totalIncome.parseJson(JsonUtils.optJsonObject(json, "totalIncome"));
                gold = new FundInfo();
                gold.parseJson(JsonUtils.optJsonObject(json, "gold"));
                rxf = new IncomeInfo();
                rxf.parseJson(JsonUtils.optJsonObject(json, "rxf"));
                totalAssets = new AssetTotal();
                totalAssets.parseJson(JsonUtils.optJsonObject(json, "totalassets"));
                balance = new BalanceDetail();
                balance.parseJson(JsonUtils.optJsonObject(json, "balance"));
                baoxian = new AccountInfo();
                baoxian.parseJson(JsonUtils.optJsonObject(json, "baoxian"));
                prepaidCard = new PrepaidCardInfo();
                prepaidCard.parseJson(JsonUtils.optJsonObject(json, "prepaidcard"));
                // The home figures use the org.json lookup directly, which yields null for a
                // missing or non-object value, and of passes that null straight through. So these
                // eight fields can be null where the section beans above cannot.
                rxfInfo = HomeFigure.of(json.optJSONObject("rxfInfo"));
                balanceInfo = HomeFigure.of(json.optJSONObject("balanceInfo"));
                lqbInfo = HomeFigure.of(json.optJSONObject("lqbInfo"));
                insuranceInfo = HomeFigure.of(json.optJSONObject("insuranceInfo"));
                suningCardInfo = HomeFigure.of(json.optJSONObject("giftCardInfo"));
                regularInfo = HomeFigure.of(json.optJSONObject("regularInfo"));
                goldInfo = HomeFigure.of(json.optJSONObject("goldInfo"));
                fundInfo = HomeFigure.of(json.optJSONObject("fundInfo"));
                // An empty string when loanText is missing. showLoan falls back to false when its
                // key is missing or cannot be read as a boolean.
                loanText = json.optString("loanText", "");
                showLoan = json.optBoolean("showLoan", false);
                // has is true for a key whose value is JSON null too, so {"loan":null} still sets
                // hasLoan to true; loan then takes whatever JsonUtils.optString returns for it.
                if (json.has("loan")) {
                    hasLoan = true;
                    loan = JsonUtils.optString(json, "loan");
                } else {
                    // loan is not cleared here, so a value from an earlier parse or from a Parcel
                    // survives beside hasLoan false.
                    hasLoan = false;
                }
            }
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten section beans, then loan, then hasLoan as an int. A Parcel carries no
         * field names, so readFromParcel must read in exactly this order; one shifted read
         * misaligns every read after it. The flag value 1 is passed on to each child's
         * writeToParcel, which ignores it. A null section is written as a null marker and read
         * back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(fund, 1);
            dest.writeParcelable(regularFinancing, 1);
            dest.writeParcelable(fundManager, 1);
            dest.writeParcelable(totalIncome, 1);
            dest.writeParcelable(gold, 1);
            dest.writeParcelable(rxf, 1);
            dest.writeParcelable(totalAssets, 1);
            dest.writeParcelable(balance, 1);
            dest.writeParcelable(baoxian, 1);
            dest.writeParcelable(prepaidCard, 1);
            // writeString accepts null, so a summary that never saw a loan key still parcels.
            dest.writeString(loan);
            dest.writeInt(hasLoan ? 1 : 0);
        }

        /**
         * Each readParcelable gets the class loader of the expected class so the child's CREATOR
         * can be found. If this order drifted from writeToParcel, one section's strings would be
         * handed to another section's CREATOR.
         */
        public void readFromParcel(Parcel source) {
            fund = source.readParcelable(FundInfo.class.getClassLoader());
            regularFinancing = source.readParcelable(FundInfo.class.getClassLoader());
            fundManager = source.readParcelable(FundInfo.class.getClassLoader());
            totalIncome = source.readParcelable(FundInfo.class.getClassLoader());
            gold = source.readParcelable(FundInfo.class.getClassLoader());
            rxf = source.readParcelable(IncomeInfo.class.getClassLoader());
            totalAssets = source.readParcelable(AssetTotal.class.getClassLoader());
            balance = source.readParcelable(BalanceDetail.class.getClassLoader());
            baoxian = source.readParcelable(AccountInfo.class.getClassLoader());
            prepaidCard = source.readParcelable(PrepaidCardInfo.class.getClassLoader());
            loan = source.readString();
            // Any nonzero int reads as true; writeToParcel only writes 1 or 0.
            hasLoan = source.readInt() != 0;
        }

        /**
         * Calls toString on every section bean, so all ten must be non-null, as parseJson with a
         * non-null object leaves them. loan, hasLoan and the home figures are not printed.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(" fund=").append(fund.toString());
            builder.append(" regularfinancing=").append(regularFinancing.toString());
            builder.append(" fundManager=").append(fundManager.toString());
            builder.append(" totalIncome=").append(totalIncome.toString());
            builder.append(" gold=").append(gold.toString());
            builder.append(" rxf=").append(rxf.toString());
            builder.append(" totalassets=").append(totalAssets.toString());
            builder.append(" balance=").append(balance.toString());
            builder.append(" baoxian=").append(baoxian.toString());
            builder.append(" prepaidcard=").append(prepaidCard.toString());
            builder.append(" ");
            return builder.toString();
        }

        /** One figure of the wallet home; null when the answer has no object for it. */
        public static class HomeFigure {
            public String responseCode;
            public String statusCode;
            public String displayText;
            public String balance;
            public String openFlag;
            public String insuranceUrl;
            public String policyCount;
            public String amount;

            /**
             * Returns null for a null object. Otherwise it copies the eight keys as strings, each
             * falling back to an empty string when missing, so a figure that exists never holds a
             * null string. For {"balance":12.5} the result has balance "12.5" and the other seven
             * fields empty.
             */
            static HomeFigure of(JSONObject json) {
                if (json == null) {
                    return null;
                }
                HomeFigure figure = new HomeFigure();
                figure.responseCode = json.optString("responseCode", "");
                figure.statusCode = json.optString("statusCode", "");
                figure.displayText = json.optString("displayText", "");
                figure.balance = json.optString("balance", "");
                figure.openFlag = json.optString("openFlag", "");
                figure.insuranceUrl = json.optString("insuranceUrl", "");
                figure.policyCount = json.optString("policyCount", "");
                figure.amount = json.optString("amount", "");
                return figure;
            }
        }

        /**
         * The prepaid-card section. The usable balance and count default to empty strings; the
         * message, type, success flag and code come straight from JsonUtils.optString.
         */
        public static class PrepaidCardInfo implements Parcelable {

            public String responseMsg;
            public String responseMsgType;
            public String success;
            public String useableBalance;
            public String useableCount;
            public String responseCode;

            public static final Parcelable.Creator<PrepaidCardInfo> CREATOR = new Parcelable.Creator<PrepaidCardInfo>() {
                @Override
                public PrepaidCardInfo createFromParcel(Parcel source) {
                    return new PrepaidCardInfo(source);
                }

                @Override
                public PrepaidCardInfo[] newArray(int size) {
                    return new PrepaidCardInfo[size];
                }
            };

            public PrepaidCardInfo() {

            }

            public PrepaidCardInfo(Parcel parcel) {
                readFromParcel(parcel);
            }

            /**
             * A null object changes nothing. useableBalance and useableCount are reset to empty
             * first and overwritten only when the key exists with a non-null value, so a missing
             * key or {"useableCount":null} leaves the empty string.
             */
            public void parseJson(JSONObject json) throws JSONException {
                if (json != null) {
                    useableBalance = "";
                    if (json.has("useableBalance") && !json.isNull("useableBalance")) {
                        useableBalance = JsonUtils.optString(json, "useableBalance");
                    }
                    useableCount = "";
                    if (json.has("useableCount") && !json.isNull("useableCount")) {
                        useableCount = JsonUtils.optString(json, "useableCount");
                    }
                    responseMsg = JsonUtils.optString(json, "responseMsg");
                    responseCode = JsonUtils.optString(json, "responseCode");
                    responseMsgType = JsonUtils.optString(json, "responseMsgType");
                    success = JsonUtils.optString(json, "success");
                }
            }

            /**
             * No file descriptors are written, so 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Six strings in declaration order; readFromParcel reads the same six in the same
             * order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.responseMsg);
                dest.writeString(this.responseMsgType);
                dest.writeString(this.success);
                dest.writeString(this.useableBalance);
                dest.writeString(this.useableCount);
                dest.writeString(this.responseCode);
            }

            /**
             * Must stay in step with writeToParcel, field for field.
             */
            public void readFromParcel(Parcel source) {
                this.responseMsg = source.readString();
                this.responseMsgType = source.readString();
                this.success = source.readString();
                this.useableBalance = source.readString();
                this.useableCount = source.readString();
                this.responseCode = source.readString();
            }

            /**
             * Plain concatenation; a field still null prints as null.
             */
            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append(" responseMsg=").append(responseMsg);
                builder.append(" responseMsgType=").append(responseMsgType);
                builder.append(" success=").append(success);
                builder.append(" useableBalance=").append(useableBalance);
                builder.append(" useableCount=").append(useableCount);
                builder.append(" responseCode=").append(responseCode);
                builder.append(" ");
                return builder.toString();
            }
        }

        /**
         * The baoxian section: three counts that default to empty strings like the prepaid card,
         * plus name, url and code read directly.
         */
        public static class AccountInfo implements Parcelable {

            public String accountSafeCount;
            public String insuranceCount;
            public String totalOrderCount;
            public String name;
            public String url;
            public String responseCode;

            public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
                @Override
                public AccountInfo createFromParcel(Parcel source) {
                    return new AccountInfo(source);
                }

                @Override
                public AccountInfo[] newArray(int size) {
                    return new AccountInfo[size];
                }
            };

            public AccountInfo() {

            }

            public AccountInfo(Parcel parcel) {
                readFromParcel(parcel);
            }

            /**
             * The three counts follow the reset-then-overwrite rule. For example,
             * {"insuranceCount":3} sets insuranceCount from JsonUtils.optString, while the absent
             * accountSafeCount and totalOrderCount stay "". name, responseCode and url follow
             * JsonUtils.optString for missing keys.
             */
            public void parseJson(JSONObject json) throws JSONException {
                if (json != null) {
                    accountSafeCount = "";
                    if (json.has("accountSafeCount") && !json.isNull("accountSafeCount")) {
                        accountSafeCount = JsonUtils.optString(json, "accountSafeCount");
                    }
                    insuranceCount = "";
                    if (json.has("insuranceCount") && !json.isNull("insuranceCount")) {
                        insuranceCount = JsonUtils.optString(json, "insuranceCount");
                    }
                    totalOrderCount = "";
                    if (json.has("totalOrderCount") && !json.isNull("totalOrderCount")) {
                        totalOrderCount = JsonUtils.optString(json, "totalOrderCount");
                    }
                    name = JsonUtils.optString(json, "name");
                    responseCode = JsonUtils.optString(json, "responseCode");
                    url = JsonUtils.optString(json, "url");
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * url is written before responseCode, unlike the parse order; readFromParcel uses this
             * same write order, which is the one that counts.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(accountSafeCount);
                dest.writeString(insuranceCount);
                dest.writeString(totalOrderCount);
                dest.writeString(name);
                dest.writeString(url);
                dest.writeString(responseCode);
            }

            /**
             * Six reads matching the six writes above.
             */
            public void readFromParcel(Parcel source) {
                accountSafeCount = source.readString();
                insuranceCount = source.readString();
                totalOrderCount = source.readString();
                name = source.readString();
                url = source.readString();
                responseCode = source.readString();
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append(" accountSafeCount=").append(accountSafeCount);
                builder.append(" insuranceCount=").append(insuranceCount);
                builder.append(" totalOrderCount=").append(totalOrderCount);
                builder.append(" name=").append(name);
                builder.append(" url=").append(url);
                builder.append(" responseCode=").append(responseCode);
                builder.append(" ");
                return builder.toString();
            }

        }

        /**
         * The balance section: four amounts that default to empty strings and seven other strings
         * read directly.
         */
        public static class BalanceDetail implements Parcelable {

            public String ctrlAmt;
            public String overAmt;
            public String useAmt;
            public String totalValue;
            public String status;
            public String account;
            public String marketValue;
            public String name;
            public String success;
            public String responseCode;
            public String frzFlag;

            public static final Parcelable.Creator<BalanceDetail> CREATOR = new Parcelable.Creator<BalanceDetail>() {
                @Override
                public BalanceDetail createFromParcel(Parcel source) {
                    return new BalanceDetail(source);
                }

                @Override
                public BalanceDetail[] newArray(int size) {
                    return new BalanceDetail[size];
                }
            };

            public BalanceDetail() {

            }

            public BalanceDetail(Parcel parcel) {
                readFromParcel(parcel);
            }

            /**
             * ctrlAmt, overAmt, useAmt and totalValue follow the reset-then-overwrite rule, so a
             * missing key or JSON null leaves "". The other seven fields take JsonUtils.optString
             * directly.
             */
            public void parseJson(JSONObject json) throws JSONException {
                if (json != null) {
                    ctrlAmt = "";
                    if (json.has("ctrlAmt") && !json.isNull("ctrlAmt")) {
                        ctrlAmt = JsonUtils.optString(json, "ctrlAmt");
                    }
                    overAmt = "";
                    if (json.has("overAmt") && !json.isNull("overAmt")) {
                        overAmt = JsonUtils.optString(json, "overAmt");
                    }
                    useAmt = "";
                    if (json.has("useAmt") && !json.isNull("useAmt")) {
                        useAmt = JsonUtils.optString(json, "useAmt");
                    }
                    totalValue = "";
                    if (json.has("totalValue") && !json.isNull("totalValue")) {
                        totalValue = JsonUtils.optString(json, "totalValue");
                    }
                    status = JsonUtils.optString(json, "status");
                    account = JsonUtils.optString(json, "account");
                    marketValue = JsonUtils.optString(json, "marketValue");
                    name = JsonUtils.optString(json, "name");
                    success = JsonUtils.optString(json, "success");
                    responseCode = JsonUtils.optString(json, "responseCode");
                    frzFlag = JsonUtils.optString(json, "frzFlag");
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Eleven strings. readFromParcel reads the same eleven in the same order, so a new
             * field must be added at the same place in both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(ctrlAmt);
                dest.writeString(overAmt);
                dest.writeString(useAmt);
                dest.writeString(totalValue);
                dest.writeString(status);
                dest.writeString(account);
                dest.writeString(marketValue);
                dest.writeString(name);
                dest.writeString(success);
                dest.writeString(responseCode);
                dest.writeString(frzFlag);
            }

            /**
             * Order must match writeToParcel exactly.
             */
            public void readFromParcel(Parcel source) {
                ctrlAmt = source.readString();
                overAmt = source.readString();
                useAmt = source.readString();
                totalValue = source.readString();
                status = source.readString();
                account = source.readString();
                marketValue = source.readString();
                name = source.readString();
                success = source.readString();
                responseCode = source.readString();
                frzFlag = source.readString();
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append(" ctrlAmt=").append(ctrlAmt);
                builder.append(" overAmt=").append(overAmt);
                builder.append(" useAmt=").append(useAmt);
                builder.append(" totalValue=").append(totalValue);
                builder.append(" status=").append(status);
                // The account field is printed under the label acctNo.
                builder.append(" acctNo=").append(account);
                builder.append(" marketValue=").append(marketValue);
                builder.append(" name=").append(name);
                builder.append(" success=").append(success);
                builder.append(" responseCode=").append(responseCode);
                builder.append(" frzFlag=").append(frzFlag);
                builder.append(" ");
                return builder.toString();
            }

        }

        /**
         * The totalassets section: the total and its label, both plain strings.
         */
        public static class AssetTotal implements Parcelable {

            public String assetTotal;
            public String name;

            public static final Parcelable.Creator<AssetTotal> CREATOR = new Parcelable.Creator<AssetTotal>() {
                @Override
                public AssetTotal createFromParcel(Parcel source) {
                    return new AssetTotal(source);
                }

                @Override
                public AssetTotal[] newArray(int size) {
                    return new AssetTotal[size];
                }
            };

            public AssetTotal() {

            }

            public AssetTotal(Parcel parcel) {
                readFromParcel(parcel);
            }

            /**
             * A null object changes nothing; otherwise both strings come from JsonUtils.optString.
             */
            public void parseJson(JSONObject json) throws JSONException {
                if (json != null) {
                    assetTotal = JsonUtils.optString(json, "assetTotal");
                    name = JsonUtils.optString(json, "name");
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Two strings, read back in the same order by readFromParcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(assetTotal);
                dest.writeString(name);
            }

            public void readFromParcel(Parcel source) {
                assetTotal = source.readString();
                name = source.readString();
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append(" assetTotal=").append(assetTotal);
                builder.append(" name=").append(name);
                builder.append(" ");
                return builder.toString();
            }

        }

        /**
         * The rxf section, holding the fund fields plus account status, available amount, version
         * and code.
         */
        public static class IncomeInfo implements Parcelable {

            public String sumIncome;
            public String marketValue;
            public String name;
            public String yesterdayIncome;
            public String accountStatus;
            public String availAmount;
            public String version;
            public String responseCode;

            public static final Parcelable.Creator<IncomeInfo> CREATOR = new Parcelable.Creator<IncomeInfo>() {
                @Override
                public IncomeInfo createFromParcel(Parcel source) {
                    return new IncomeInfo(source);
                }

                @Override
                public IncomeInfo[] newArray(int size) {
                    return new IncomeInfo[size];
                }
            };

            public IncomeInfo() {

            }

            public IncomeInfo(Parcel parcel) {
                readFromParcel(parcel);
            }

            /**
             * A null object changes nothing; all eight strings come from JsonUtils.optString with
             * no empty-string defaults.
             */
            public void parseJson(JSONObject json) throws JSONException {
                if (json != null) {
                    sumIncome = JsonUtils.optString(json, "sumIncome");
                    marketValue = JsonUtils.optString(json, "marketValue");
                    name = JsonUtils.optString(json, "name");
                    yesterdayIncome = JsonUtils.optString(json, "yesterdayIncome");
                    // accountStatus is read from the key accountAtatus, and toString prints it
                    // under that same label.
                    accountStatus = JsonUtils.optString(json, "accountAtatus");
                    availAmount = JsonUtils.optString(json, "availAmount");
                    version = JsonUtils.optString(json, "version");
                    responseCode = JsonUtils.optString(json, "responseCode");
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Eight strings in declaration order, matched one for one by readFromParcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.sumIncome);
                dest.writeString(this.marketValue);
                dest.writeString(this.name);
                dest.writeString(this.yesterdayIncome);
                dest.writeString(this.accountStatus);
                dest.writeString(this.availAmount);
                dest.writeString(this.version);
                dest.writeString(this.responseCode);
            }

            public void readFromParcel(Parcel source) {
                this.sumIncome = source.readString();
                this.marketValue = source.readString();
                this.name = source.readString();
                this.yesterdayIncome = source.readString();
                this.accountStatus = source.readString();
                this.availAmount = source.readString();
                this.version = source.readString();
                this.responseCode = source.readString();
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append(" sumIncome=").append(sumIncome);
                builder.append(" marketValue=").append(marketValue);
                builder.append(" name=").append(name);
                builder.append(" yesterdayIncome=").append(yesterdayIncome);
                builder.append(" accountAtatus=").append(accountStatus);
                builder.append(" availAmount=").append(availAmount);
                builder.append(" version=").append(version);
                builder.append(" responseCode=").append(responseCode);
                builder.append(" ");
                return builder.toString();
            }

        }

        /**
         * Shape shared by the five fund-like sections: five strings, parsed, written and read in
         * declaration order.
         */
        public static class FundInfo implements Parcelable {

            public String sumIncome;
            public String marketValue;
            public String name;
            public String yesterdayIncome;
            public String isOpen;

            public static final Parcelable.Creator<FundInfo> CREATOR = new Parcelable.Creator<FundInfo>() {
                @Override
                public FundInfo createFromParcel(Parcel source) {
                    return new FundInfo(source);
                }

                @Override
                public FundInfo[] newArray(int size) {
                    return new FundInfo[size];
                }
            };

            public FundInfo() {

            }

            public FundInfo(Parcel parcel) {
                readFromParcel(parcel);
            }

            /**
             * A null object changes nothing; otherwise each string comes from JsonUtils.optString
             * under its own name.
             */
            public void parseJson(JSONObject json) throws JSONException {
                if (json != null) {
                    sumIncome = JsonUtils.optString(json, "sumIncome");
                    marketValue = JsonUtils.optString(json, "marketValue");
                    name = JsonUtils.optString(json, "name");
                    yesterdayIncome = JsonUtils.optString(json, "yesterdayIncome");
                    isOpen = JsonUtils.optString(json, "isOpen");
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Five strings; readFromParcel reads them back in this order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.sumIncome);
                dest.writeString(this.marketValue);
                dest.writeString(this.name);
                dest.writeString(this.yesterdayIncome);
                dest.writeString(this.isOpen);
            }

            public void readFromParcel(Parcel source) {
                this.sumIncome = source.readString();
                this.marketValue = source.readString();
                this.name = source.readString();
                this.yesterdayIncome = source.readString();
                this.isOpen = source.readString();
            }

            /**
             * Unlike its siblings, it prints isOpen with a space instead of = and adds no trailing
             * space.
             */
            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append(" sumIncome=").append(sumIncome);
                builder.append(" marketValue=").append(marketValue);
                builder.append(" name=").append(name);
                builder.append(" yesterdayIncome=").append(yesterdayIncome);
                builder.append(" isOpen ").append(isOpen);
                return builder.toString();
            }

        }
    }

    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two strings, then the summary, whose own writeToParcel runs in turn; a null
     * summary writes only a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseMsg);
        dest.writeString(responseCode);
        dest.writeParcelable(responseData, 1);
    }

    /**
     * Mirrors writeToParcel. The AssetsSummary class loader lets readParcelable find its CREATOR.
     */
    public void readFromParcel(Parcel source) {
        responseMsg = source.readString();
        responseCode = source.readString();
        responseData = source.readParcelable(AssetsSummary.class.getClassLoader());
    }

    /**
     * Needs responseData to be non-null, which any parseJson call guarantees.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" responseMsg=").append(responseMsg);
        builder.append(" responseCode=").append(responseCode);
        builder.append(" responseData=").append(responseData.toString());
        builder.append(" ");
        return builder.toString();
    }

}
