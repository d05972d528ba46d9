/*
 * Resolves the web addresses this module uses for one network environment. When the lazily built
 * singleton is first read, the constructor reads Environment_Config.mNetType once and copies the
 * matching companion constants into ten lateinit fields. Those fields then stay fixed for the life
 * of the process, even if the network type changes later. The three FTIS properties work
 * differently: they ask Environment_Config on every read, so they follow its current state.
 * Callers go through RxdUrls.instance, because the constructor is private.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.endpoints

import com.mivaro.mobile.epa.kits.common.Environment_Config

/**
 * The constructor is private, so the only instance is the one held by the companion's instance
 * property.
 */
class RxdUrls private constructor() {

    /**
     * Computed on every read rather than cached, so it returns whatever Environment_Config gives
     * at that moment.
     */
    val ftisUrl: String
        get() = Environment_Config.getInstance().ftisUrl



    /**
     * Both FTIS2 getters pass the same true flag and differ only in the server name: trade here,
     * basic below.
     */
    val ftis2TradeUrl: String
        get() = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)

    val ftis2BasicUrl: String
        get() = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic)

    /**
     * Runs when instance is first read. The companion constants are static and already set by
     * then, so applyNetType can copy them. This is the only place the net type is sampled.
     */
    init {
        applyNetType(Environment_Config.mNetType)
    }

    /**
     * None of these fields has an initializer, and only applyNetType assigns them; reading one
     * before it has been set throws UninitializedPropertyAccessException.
     */
    lateinit var redirectUrlHead: String
    /**
     * Several addresses are prefixes. settingProtocolUrl ends in signType=, and contractUrl and
     * newHelpCenterUrlHead end in a question mark, so callers append query text directly.
     * redirectUrlHead ends in a slash so a path can follow.
     */
    lateinit var newHelpCenterUrlHead: String
    lateinit var retrievePayPwdUrl: String
    lateinit var settingProtocolUrl: String
    lateinit var contractUrl: String
    lateinit var consumeLoanHome: String
    lateinit var cashierLoanProtocolUrl: String
    lateinit var mainHomeLicenseAgreement: String
    lateinit var mainHomeLicensePayProtocol: String
    lateinit var personalCreditAuthReport: String

    companion object {
        /**
         * by lazy in its default synchronized mode builds exactly one RxdUrls on first access,
         * even when several threads reach it at once.
         */
        val instance: RxdUrls by lazy { RxdUrls() }


        /**
         * 支付相关
         */
        private val respayUrl = "https://respay.finance.example/eppClientApp/"
        /**
         * Each group holds one address per environment, and applyNetType picks from them by net
         * type. The constants are private, so the lateinit fields are the only way to reach them.
         */
        private val respayPreUrl = "https://respaypre.finance.example/eppClientApp/"
        private val respayPreXgUrl = "https://resappprexg.finance-test.example/eppClientApp/"
        private val respaySitUrl = "https://respaysit.finance.example/eppClientApp/"

        /**
         * 帮助中心
         */
        private val fipHelpUrl = "https://fipinfo.finance.example/fipces/help/route.htm?"
        /**
         * All four help-center entries hold the same address, so newHelpCenterUrlHead is identical
         * in every environment that gets assigned.
         */
        private val fipHelpPreUrl = "https://fipinfo.finance.example/fipces/help/route.htm?"
        private val fipHelpPre2Url = "https://fipinfo.finance.example/fipces/help/route.htm?"
        private val fipHelpSitUrl = "https://fipinfo.finance.example/fipces/help/route.htm?"

        /**
         * 找回支付密码
         */
        private val retrievePayPwdUrl2 = "https://mpay.finance.example/epwm/retrievePayPwd/init.htm"
        private val retrievePayPwdPreUrl = "https://mpaypre.finance-test.example/epwm/retrievePayPwd/init.htm"
        private val retrievePayPwdPre2Url = "https://mpaypre.finance-test.example/epwm/retrievePayPwd/init.htm"
        private val retrievePayPwdSitUrl = "https://mpaysit.finance-test.example/epwm/retrievePayPwd/init.htm"

        /**
         * 客户签约
         */
        private val quotaSignRecordUrl = "https://plportal.finance.example/plpps/contract/query-quota-sign-record.html?signType="
        private val quotaSignRecordPreUrl = "https://plportalpre.finance-test.example/plpps/contract/query-quota-sign-record.html?signType="
        private val quotaSignRecordPre2Url = "https://plportalpre.finance-test.example/plpps/contract/query-quota-sign-record.html?signType="
        private val quotaSignRecordSitUrl = "https://plportalsit.finance-test.example/plpps/contract/query-quota-sign-record.html?signType="

        /**
         * 我的合同
         */
        private val loanContractInfoUrl = "https://plportal.finance.example/plpps/contract/query-loan-contract-info.html?"
        private val loanContractInfoPreUrl = "https://plportalpre.finance-test.example/plpps/contract/query-loan-contract-info.html?"
        private val loanContractInfoPre2Url = "https://plportalpre.finance-test.example/plpps/contract/query-loan-contract-info.html?"
        private val loanContractInfoSitUrl = "https://plportalsit.finance-test.example/plpps/contract/query-loan-contract-info.html?"

        /**
         * 额度查询
         */
        private val consumerLoanIndexUrl = "https://plportal.finance.example/plpps/consumerloan/index.html"
        private val consumerLoanIndexPreUrl = "https://plportalpre.finance-test.example/plpps/consumerloan/index.html"
        private val consumerLoanIndexPreXgUrl = "https://plportalprexg.finance-test.example/plpps/consumerloan/index.html"
        private val consumerLoanIndexSitUrl = "https://plportalsit.finance-test.example/plpps/consumerloan/index.html"

        /**
         * 收银台消费分期协议
         */
        private val loanContractUrl = "https://plportal.finance.example/plpps/contract/loan-contract.html"
        private val loanContractPreUrl = "https://plportalpre.finance-test.example/plpps/contract/loan-contract.html"
        private val loanContractPreXgUrl = "https://plportalprexg.finance-test.example/plpps/contract/loan-contract.html"
        private val loanContractPre2Url = "https://plportalpre.finance-test.example/plpps/contract/loan-contract.html"

        /**
         * 授权查询和维护协议
         */
        private val protocolZhsqUrl = "https://plportal.finance.example/plpps/contract/protocol-zhsq.html"
        private val protocolZhsqPreUrl = "https://plportalpre.finance-test.example/plpps/contract/protocol-zhsq.html"
        private val protocolZhsqPreXgUrl = "https://plportalprexg.finance-test.example/plpps/contract/protocol-zhsq.html"
        private val protocolZhsqSitUrl = "https://plportalsit.finance-test.example/plpps/contract/protocol-zhsq.html"

        /**
         * 主页-许可使用协议-支付协议
         */
        private val loanAgreementUrl = "https://plportal.finance.example/plpps/contract/notLoggedIn/loan-agreement.html"
        private val loanAgreementPreUrl = "https://plportalpre.finance-test.example/plpps/contract/notLoggedIn/loan-agreement.html"
        private val loanAgreementPre2Url = "https://plportalpre.finance-test.example/plpps/contract/notLoggedIn/loan-agreement.html"
        private val loanAgreementSitUrl = "https://plportalsit.finance-test.example/plpps/contract/notLoggedIn/loan-agreement.html"

        /**
         * 征信查询
         */
        private val protocolRhsqUrl = "https://plportal.finance.example/plpps/contract/protocol-rhsq.html"
        /**
         * The credit-query group has only three entries, so PREXG reuses protocolRhsqPreUrl.
         */
        private val protocolRhsqPreUrl = "https://plportalpre.finance-test.example/plpps/contract/protocol-rhsq.html"
        private val protocolRhsqSitUrl = "https://plportalsit.finance-test.example/plpps/contract/protocol-rhsq.html"
    }

    /**
     * Maps one NetType to a full set of addresses by assigning all ten lateinit fields in every
     * branch except SDB and DEV. For example, with NetType.SIT, redirectUrlHead becomes
     * respaySitUrl and consumeLoanHome becomes consumerLoanIndexSitUrl. Because it runs once from
     * init, calling it again is the only way the fields could change.
     */
    private fun applyNetType(type: Environment_Config.NetType) {
        when (type) {
            Environment_Config.NetType.PRD -> {
                redirectUrlHead = respayUrl
                newHelpCenterUrlHead = fipHelpUrl
                retrievePayPwdUrl = retrievePayPwdUrl2
                settingProtocolUrl = quotaSignRecordUrl
                contractUrl = loanContractInfoUrl
                consumeLoanHome = consumerLoanIndexUrl
                cashierLoanProtocolUrl = loanContractUrl
                mainHomeLicenseAgreement = protocolZhsqUrl
                mainHomeLicensePayProtocol = loanAgreementUrl
                personalCreditAuthReport = protocolRhsqUrl
            }
            Environment_Config.NetType.PRE -> {
                redirectUrlHead = respayPreUrl
                newHelpCenterUrlHead = fipHelpPreUrl
                retrievePayPwdUrl = retrievePayPwdPreUrl
                settingProtocolUrl = quotaSignRecordPreUrl
                contractUrl = loanContractInfoPreUrl
                consumeLoanHome = consumerLoanIndexPreUrl
                cashierLoanProtocolUrl = loanContractPreUrl
                mainHomeLicenseAgreement = protocolZhsqPreUrl
                mainHomeLicensePayProtocol = loanAgreementPreUrl
                personalCreditAuthReport = protocolRhsqPreUrl
            }
            // PREJB assigns exactly the same constants as PRE, field for field.
            Environment_Config.NetType.PREJB -> {
                redirectUrlHead = respayPreUrl
                newHelpCenterUrlHead = fipHelpPreUrl
                retrievePayPwdUrl = retrievePayPwdPreUrl
                settingProtocolUrl = quotaSignRecordPreUrl
                contractUrl = loanContractInfoPreUrl
                consumeLoanHome = consumerLoanIndexPreUrl
                cashierLoanProtocolUrl = loanContractPreUrl
                mainHomeLicenseAgreement = protocolZhsqPreUrl
                mainHomeLicensePayProtocol = loanAgreementPreUrl
                personalCreditAuthReport = protocolRhsqPreUrl
            }
            // PREXG takes the PreXg or Pre2 entries for most fields but keeps the Pre entries for
            // contractUrl and personalCreditAuthReport.
            Environment_Config.NetType.PREXG -> {
                redirectUrlHead = respayPreXgUrl
                newHelpCenterUrlHead = fipHelpPre2Url
                retrievePayPwdUrl = retrievePayPwdPre2Url
                settingProtocolUrl = quotaSignRecordPre2Url
                contractUrl = loanContractInfoPreUrl
                consumeLoanHome = consumerLoanIndexPreXgUrl
                cashierLoanProtocolUrl = loanContractPreXgUrl
                mainHomeLicenseAgreement = protocolZhsqPreXgUrl
                mainHomeLicensePayProtocol = loanAgreementPre2Url
                personalCreditAuthReport = protocolRhsqPreUrl
            }
            Environment_Config.NetType.SIT -> {
                redirectUrlHead = respaySitUrl
                newHelpCenterUrlHead = fipHelpSitUrl
                retrievePayPwdUrl = retrievePayPwdSitUrl
                settingProtocolUrl = quotaSignRecordSitUrl
                contractUrl = loanContractInfoSitUrl
                consumeLoanHome = consumerLoanIndexSitUrl
                cashierLoanProtocolUrl = loanContractPre2Url
                mainHomeLicenseAgreement = protocolZhsqSitUrl
                mainHomeLicensePayProtocol = loanAgreementSitUrl
                personalCreditAuthReport = protocolRhsqSitUrl
            }
            // Nothing is assigned for SDB or DEV. Under these types every lateinit field stays
            // unset and any read of one throws, while the three FTIS properties still answer
            // because they do not depend on this method.
            Environment_Config.NetType.SDB, Environment_Config.NetType.DEV -> {
            }
        }
    }

}
