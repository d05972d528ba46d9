/*
 * Drives an optional information form in a credit-opening flow. The user enters company details
 * and, unless the product type is productCodeA, a residential address, then submits them to the
 * open presenter. onCreateView wires everything in a fixed order: it finds the views, sets up the
 * title bar, security keyboard and listeners, lets initData pick the product type and the lists of
 * required inputs, attaches the presenter, and shows or hides sections to match. Text edits and
 * address-picker selections update two flags, companyFilled and residentialFilled, and the submit
 * button is enabled only while both are true. Submitting packs the fields into bundles for
 * presenter.verify, and the presenter calls back through presenterCallback to show errors or open
 * the wait page.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.fillinfooptional

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SecurityKeyboard
import com.mivaro.mobile.epa.kits.utils.FunctionUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseFragment2
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys.ApplyFormKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.constants.TextFormatKeys
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings
import com.mivaro.mobile.epa.rxdcommonsdk.session.CsiVerifyStore
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.AddressPicker
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.AddressSelectedCallback
import com.mivaro.mobile.epa.rxdcommonsdk.util.TextValidator
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityNavigator
import com.mivaro.mobile.epa.rxdcommonsdk.util2.FileHelper
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.CreditOpenContract
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.DataPresenter
import com.mivaro.mobile.epa.rxdmainsdk.open.holder.OpenComponentHolder

class RxdFillInfoOptionalFragment : BaseFragment2() {

    companion object {
        /**
         * Static name for this fragment, reachable without an instance.
         */
        val tag = "RxdFillInfoOptionalFragment"
    }

    private lateinit var rootView: View

    private lateinit var commonTitleView: RxdCommonTitleView
    private lateinit var companyInfoLabel: LinearLayout
    private lateinit var residentialInfoLabel: LinearLayout
    private lateinit var companyInfoContainer: LinearLayout
    private lateinit var residentialInfoContainer: LinearLayout
    private lateinit var companyAddressView: TextView
    private lateinit var residentialAddressView: TextView
    private lateinit var companyNameEdit: EditText
    private lateinit var companyContactEdit: EditText
    private lateinit var companyAddressDetailEdit: EditText
    private lateinit var residentialAddressDetailEdit: EditText
    private lateinit var companyContactHintView: TextView
    private lateinit var submitButton: Button

    /**
     * Inputs that must be non-empty for companyFilled to become true; filled by initCompanyLists
     * or initAllFieldLists depending on productType.
     */
    private lateinit var requiredEditTexts: ArrayList<EditText>
    /**
     * Inputs scanned by formatFocusedInput; in both layouts it holds the same members as
     * requiredEditTexts.
     */
    private lateinit var allEditTexts: ArrayList<EditText>
    /**
     * Address views checked by refreshTextViewState to decide residentialFilled.
     */
    private lateinit var requiredTextViews: ArrayList<TextView>

    /**
     * The current address picker; each address tap replaces it with a new one, unless the current
     * one is still showing.
     */
    private var picker: AddressPicker? = null

    /**
     * Kept as productCodeB unless helperState.pageNext supplies a value in initData; productCodeA
     * hides the residential section, and any other value shows everything.
     */
    private var productType = RxdConstants.ProductType.productCodeB
    /**
     * Sent as prodId on submit; overwritten from the fragment arguments in initData, with the same
     * default when the key is absent.
     */
    private var productId = RxdConstants.ApplyCheckType.applyPbocCheck

    /**
     * Picker components are kept apart from the displayed text because submitRequest sends
     * province, city and county as separate fields; they stay null until the matching picker
     * reports a selection.
     */
    private var companyProvince: String? = null
    private var companyCity: String? = null
    private var companyCounty: String? = null
    private var residentialProvince: String? = null
    private var residentialCity: String? = null
    private var residentialCounty: String? = null

    private var csiToken: String? = null
    private var securityKeyboard: SecurityKeyboard? = null
    /**
     * Despite its name, this is true only when every entry of requiredEditTexts is non-empty and
     * fails TextValidator.isIdCard; in the full layout that includes the residential detail input.
     */
    private var companyFilled = false
    /**
     * True only when every view in requiredTextViews, including the company address, has text that
     * fails isIdCard; it is only recomputed after a picker selection, so it starts false.
     */
    private var residentialFilled = false

    /**
     * Assigned inside setPresenter during attachPresenter; any use before that throws because the
     * property is lateinit.
     */
    private lateinit var presenter: CreditOpenContract.OpenPresenter
    /**
     * View side of the presenter contract. Each callback returns early when ActivityCheckUtil
     * reports the host invalid, so a response arriving after the page is gone touches no views.
     */
    private var presenterCallback: CreditOpenContract.OpenView = object : CreditOpenContract.OpenView {

        override fun setPresenter(iPresenter: CreditOpenContract.OpenPresenter) {
            presenter = iPresenter
        }

        override fun showProgress() {
            if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoOptionalFragment)) {
                return
            }
        }

        override fun hideProgress() {
            if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoOptionalFragment)) {
                return
            }
        }

        override fun showError() {
            if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoOptionalFragment)) {
                return
            }
        }

        override fun showError(msg: String) {
            if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoOptionalFragment)) {
                return
            }
            // Closes the dialog opened at the end of submitRequest before the message is shown.
            ProgressViewDialog.getInstance().dismissProgressDialog()
            ToastHelper.showToast(activity, msg)
        }

        // Reached after a successful verify: records the submit-wait statistic for the current
        // product, marks the host activity RESULT_OK and opens the wait page with
        // OpenComponentHolder.sideState.waitTime converted to Long.
        override fun finishPage() {
            if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoOptionalFragment)) {
                return
            }
            // A product type other than A or B records no statistic here but still navigates.
            if (productType == RxdConstants.ProductType.productCodeA) {
                LogUtils.sc("clickno", ResUtil.getString(activity,
                        R.string.rxd_statistic_click_quota_apply_consume_fill_info_optional_a_submit_wait_5s))
            } else if (productType == RxdConstants.ProductType.productCodeB) {
                LogUtils.sc("clickno", ResUtil.getString(activity,
                        R.string.rxd_statistic_click_quota_apply_consume_fill_info_optional_b_submit_wait_5s))
            }
            activity!!.setResult(Activity.RESULT_OK)
            ActivityNavigator.startWaitPage(activity!!, OpenComponentHolder.sideState!!.waitTime!!.toLong(), true, null)
        }
    }

    /**
     * Shared by both address views and the submit button, and dispatches on the view id.
     */
    private val clickListener = View.OnClickListener { v ->
        if (ActivityCheckUtil.isActivityInvalid(activity, this)) {
            return@OnClickListener
        }
        when (v.id) {
            R.id.tv_company_address -> {
                // The system soft keyboard and the security keyboard are both closed first, so
                // neither covers the picker popup.
                FunctionUtil.hideSoftInputFromWindow(activity)
                dismissKeyboard()
                // Ignores a second tap while a picker is already open, so at most one popup is
                // shown.
                if (picker != null && picker!!.isShowing) {
                    return@OnClickListener
                }
                // The callback stores the three components and shows them joined with no separator
                // (province A, city B, county C displays as ABC), then re-evaluates
                // residentialFilled.
                picker = AddressPicker(activity, object : AddressSelectedCallback {
                    override fun onAddressSelected(data: Map<String, String>?) {
                        companyProvince = data!!["province"]
                        companyCity = data["city"]
                        companyCounty = data["county"]
                        companyAddressView.text = "$companyProvince$companyCity$companyCounty"
                        refreshTextViewState()
                    }
                })

                // The popup is anchored at the bottom of the activity's root container view.
                picker!!.showAtLocation(activity.findViewById<View>(R.id.ll_root_container), Gravity.BOTTOM, 0, 0)
            }
            // Same flow as the company address, but it writes the residential fields.
            R.id.tv_residential_address -> {
                FunctionUtil.hideSoftInputFromWindow(activity)
                dismissKeyboard()
                if (picker != null && picker!!.isShowing) {
                    return@OnClickListener
                }
                picker = AddressPicker(activity, object : AddressSelectedCallback {
                    override fun onAddressSelected(data: Map<String, String>?) {
                        residentialProvince = data!!["province"]
                        residentialCity = data["city"]
                        residentialCounty = data["county"]
                        residentialAddressView.text = "$residentialProvince$residentialCity$residentialCounty"
                        refreshTextViewState()
                    }
                })

                picker!!.showAtLocation(activity.findViewById<View>(R.id.ll_root_container), Gravity.BOTTOM, 0, 0)
            }
            R.id.btn_submit -> {
                // Click statistics are recorded before validation, so rejected taps are counted
                // too.
                if (productType == RxdConstants.ProductType.productCodeA) {
                    LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_click_quota_apply_consume_fill_info_optional_a_submit))
                } else if (productType == RxdConstants.ProductType.productCodeB) {
                    LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_click_quota_apply_consume_fill_info_optional_b_submit))
                }

                // Stops on a non-empty contact that is not a mobile number; the hint view is shown
                // instead.
                if (!validateCompanyContact()) {
                    return@OnClickListener
                }

                submitRequest()
            }
        }
    }

    /**
     * Attached only to companyContactEdit. When that field loses focus, the security keyboard is
     * hidden and the contact hint is re-evaluated; gaining focus does nothing here.
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        val id = v.id
        if (!hasFocus) {
            when (id) {
                R.id.et_company_contact -> securityKeyboard!!.hideKeyboard()
            }
            refreshContactHint(id)
        }
    }

    /**
     * Re-checks the contact hint whenever the security keyboard closes, which covers input that
     * ends by closing the keyboard rather than by moving focus.
     */
    private val keyboardCallback = SecurityKeyboard.OnDismissListener {
        refreshContactHint(R.id.et_company_contact)
    }

    /**
     * One watcher is shared by all four edits: onTextChanged filters the focused field, and
     * afterTextChanged recomputes companyFilled and the submit state.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {
            formatFocusedInput()
        }

        override fun afterTextChanged(edt: Editable) {
            refreshEditTextState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_rxd_fill_info_optional, container, false)
        }
        // Order matters: views must be bound before the listeners and lists refer to them,
        // initData must set productType before initViewState chooses the layout, and the last call
        // disables submit because both flags start false.
        bindViews(rootView)
        setupTitleBar()
        setupSecurityKeyboard()
        bindListeners()
        initData()
        attachPresenter()
        initViewState()
        setSubmitEnabled(companyFilled && residentialFilled)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Page statistics: productCodeA has its own page name, while productCodeB and any other
        // type share the B name.
        if (productType == RxdConstants.ProductType.productCodeA) {
            StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity, R.string.rxd_statistic_page_quota_apply_consume_fill_info_optional_a))
        } else if (productType == RxdConstants.ProductType.productCodeB) {
            StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity, R.string.rxd_statistic_page_quota_apply_consume_fill_info_optional_b))
        } else {
            StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity, R.string.rxd_statistic_page_quota_apply_consume_fill_info_optional_b))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun bindViews(rootView: View) {
        // Each found view is cast to a non-null type, so a layout lacking one of these ids throws
        // here.
        commonTitleView = rootView.findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        companyInfoLabel = rootView.findViewById<View>(R.id.ll_company_info_label) as LinearLayout
        residentialInfoLabel = rootView.findViewById<View>(R.id.ll_residential_address_info_label) as LinearLayout
        companyInfoContainer = rootView.findViewById<View>(R.id.ll_company_info_container) as LinearLayout
        residentialInfoContainer = rootView.findViewById<View>(R.id.ll_residential_address_info_container) as LinearLayout
        companyAddressView = rootView.findViewById<View>(R.id.tv_company_address) as TextView
        residentialAddressView = rootView.findViewById<View>(R.id.tv_residential_address) as TextView
        companyNameEdit = rootView.findViewById<View>(R.id.et_company_name) as EditText
        companyContactEdit = rootView.findViewById<View>(R.id.et_company_contact) as EditText
        companyAddressDetailEdit = rootView.findViewById<View>(R.id.et_company_address_detail) as EditText
        residentialAddressDetailEdit = rootView.findViewById<View>(R.id.et_residential_address_detail) as EditText
        companyContactHintView = rootView.findViewById<View>(R.id.tv_company_contact_hint) as TextView
        submitButton = rootView.findViewById<View>(R.id.btn_submit) as Button
    }

    private fun setupTitleBar() {
        commonTitleView.setHeadlineText(R.string.title_headline_fill_info)
        // The back arrow closes the security keyboard before handing over to the activity's back
        // handling.
        commonTitleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            if (ActivityCheckUtil.isActivityInvalid(activity, this)) {
                return@OnClickListener
            }
            dismissKeyboard()
            activity!!.onBackPressed()
        })
    }

    private fun setupSecurityKeyboard() {
        // Binds the custom keyboard to the contact field; closing the keyboard triggers
        // keyboardCallback.
        securityKeyboard = SecurityKeyboard(activity, companyContactEdit, 3)
        securityKeyboard!!.setOnDismissListener(keyboardCallback)
    }

    private fun bindListeners() {
        // The address views and submit share clickListener, only the contact field gets the focus
        // listener, and all four edits get textWatcher.
        companyAddressView.setOnClickListener(clickListener)
        residentialAddressView.setOnClickListener(clickListener)
        submitButton.setOnClickListener(clickListener)
        companyContactEdit.onFocusChangeListener = focusListener
        residentialAddressDetailEdit.addTextChangedListener(textWatcher)
        companyNameEdit.addTextChangedListener(textWatcher)
        companyContactEdit.addTextChangedListener(textWatcher)
        companyAddressDetailEdit.addTextChangedListener(textWatcher)
    }

    private fun initData() {
        if (arguments != null) {
            // prodId from the arguments, defaulting to applyPbocCheck when the key is missing.
            productId = arguments.getString(ApplyFormKeys.instance.prodId, RxdConstants.ApplyCheckType.applyPbocCheck)
        }
        // productType comes from the shared OpenComponentHolder.helperState; a null state or a
        // null pageNext keeps the default.
        if (OpenComponentHolder.helperState != null && OpenComponentHolder.helperState!!.pageNext != null) {
            productType = OpenComponentHolder.helperState!!.pageNext!!
        }
        // Read from the shared verification store only when both the store presenter and its id
        // are present.
        if (CsiVerifyStore.csiPresenter != null && CsiVerifyStore.csiPresenter!!.verifieId != null) {
            csiToken = CsiVerifyStore.csiPresenter!!.verifieId
        }

        // The lists are recreated here, so calling initData again does not duplicate entries.
        requiredEditTexts = ArrayList()
        allEditTexts = ArrayList()
        requiredTextViews = ArrayList()

        // productCodeA tracks only the company inputs; B and any other value also track the
        // residential inputs.
        if (productType == RxdConstants.ProductType.productCodeA) {
            initCompanyLists()
        } else if (productType == RxdConstants.ProductType.productCodeB) {
            initAllFieldLists()
        } else {
            initAllFieldLists()
        }
    }

    /**
     * With these lists, refreshTextViewState checks only the company address, so the residential
     * fields never hold back submit.
     */
    private fun initCompanyLists() {
        requiredEditTexts.add(companyNameEdit)
        requiredEditTexts.add(companyContactEdit)
        requiredEditTexts.add(companyAddressDetailEdit)
        allEditTexts.add(companyNameEdit)
        allEditTexts.add(companyContactEdit)
        allEditTexts.add(companyAddressDetailEdit)
        requiredTextViews.add(companyAddressView)
    }

    private fun initAllFieldLists() {
        requiredEditTexts.add(companyNameEdit)
        requiredEditTexts.add(companyContactEdit)
        requiredEditTexts.add(companyAddressDetailEdit)
        requiredEditTexts.add(residentialAddressDetailEdit)
        allEditTexts.add(companyNameEdit)
        allEditTexts.add(companyContactEdit)
        allEditTexts.add(companyAddressDetailEdit)
        allEditTexts.add(residentialAddressDetailEdit)
        requiredTextViews.add(companyAddressView)
        requiredTextViews.add(residentialAddressView)
    }

    private fun attachPresenter() {
        // The presenter hands itself back through setPresenter
        DataPresenter(presenterCallback)
        // Registers the same view object on the presenter, which the constructor above has just
        // assigned.
        presenter.setView(presenterCallback)
    }

    private fun initViewState() {
        // The contact hint starts hidden; productCodeA shows only the company container without
        // section labels, and every other type shows both sections with labels.
        companyContactHintView.visibility = View.GONE
        if (productType == RxdConstants.ProductType.productCodeA) {
            showCompanyLayoutOnly()
        } else if (productType == RxdConstants.ProductType.productCodeB) {
            showAllLayouts()
        } else {
            showAllLayouts()
        }
    }

    private fun showCompanyLayoutOnly() {
        companyInfoLabel.visibility = View.GONE
        residentialInfoLabel.visibility = View.GONE
        companyInfoContainer.visibility = View.VISIBLE
        residentialInfoContainer.visibility = View.GONE
    }

    private fun showAllLayouts() {
        companyInfoLabel.visibility = View.VISIBLE
        residentialInfoLabel.visibility = View.VISIBLE
        companyInfoContainer.visibility = View.VISIBLE
        residentialInfoContainer.visibility = View.VISIBLE
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        // Clickable is set along with enabled, so the button neither looks nor acts active while
        // fields are missing.
        submitButton.isEnabled = enabled
        submitButton.isClickable = enabled
    }

    private fun validateCompanyContact(): Boolean {
        // An empty value passes here; that the field is required is enforced by
        // refreshEditTextState, which keeps submit disabled instead.
        val contact = companyContactEdit!!.text.toString()
        if (!TextUtils.isEmpty(contact) && !TextValidator.isMobile(contact)) {
            showHint(companyContactHintView, "")
            return false
        }
        hideHint(companyContactHintView)
        return true
    }

    /**
     * Same check as validateCompanyContact, but it acts only for the contact field id and returns
     * nothing; other ids leave the hint alone.
     */
    private fun refreshContactHint(viewId: Int) {
        val contact = companyContactEdit!!.text.toString()
        if (R.id.et_company_contact == viewId) {
            if (!TextUtils.isEmpty(contact) && !TextValidator.isMobile(contact)) {
                showHint(companyContactHintView, "")
            } else {
                hideHint(companyContactHintView)
            }
        }
    }

    // Strips disallowed characters from the focused name and address inputs
    private fun formatFocusedInput() {
        // Only the focused input is changed, and only the name and address detail fields; the
        // contact field is never filtered here.
        for (editText in allEditTexts) {
            if (!editText.isFocused) {
                continue
            }
            val id = editText.id
            if (id == R.id.et_company_name || id == R.id.et_company_address_detail || id == R.id.et_residential_address_detail) {
                val value = editText.text.toString()
                val filtered = FileHelper.removePattern(value, TextFormatKeys.pattern)
                // setText re-enters the text watcher, and this comparison stops the nested pass
                // from writing again once nothing is left to remove.
                if (value != filtered) {
                    editText.setText(filtered)
                    // Puts the cursor after the last character of the filtered text.
                    editText.setSelection(filtered.length)
                }
            }
        }
    }

    private fun showHint(textView: TextView, message: String) {
        textView.visibility = View.VISIBLE
        textView.text = message
    }

    private fun hideHint(textView: TextView) {
        // The text is cleared as well as hidden, so the hint view holds no stale message.
        textView.visibility = View.GONE
        textView.text = ""
    }

    private fun refreshEditTextState() {
        // Stops at the first required input that is empty or passes TextValidator.isIdCard and
        // clears companyFilled; only a full pass sets it true, and submit is updated either way.
        for (editText in requiredEditTexts) {
            val value = editText.text.toString()
            if (TextUtils.isEmpty(value)) {
                companyFilled = false
                setSubmitEnabled(companyFilled && residentialFilled)
                return
            }
            if (TextValidator.isIdCard(value)) {
                companyFilled = false
                setSubmitEnabled(companyFilled && residentialFilled)
                return
            }
        }
        companyFilled = true
        setSubmitEnabled(companyFilled && residentialFilled)
    }

    private fun refreshTextViewState() {
        // Any empty or isIdCard-matching view clears residentialFilled and returns; each passing
        // view sets it true, so after the loop it is true only when all of them passed.
        for (textView in requiredTextViews) {
            val value = textView.text.toString()
            if (TextUtils.isEmpty(value)) {
                residentialFilled = false
                setSubmitEnabled(companyFilled && residentialFilled)
                return
            }
            if (TextValidator.isIdCard(value)) {
                residentialFilled = false
                setSubmitEnabled(companyFilled && residentialFilled)
                return
            }
            residentialFilled = true
            setSubmitEnabled(companyFilled && residentialFilled)
        }
    }

    private fun dismissKeyboard() {
        // Does nothing if the keyboard has not been created.
        if (securityKeyboard != null) {
            securityKeyboard!!.hideKeyboard()
        }
    }

    private fun submitRequest() {
        // Collects the form into contentData and exData, adding account and configuration values
        // read from AppSettings and the risk token. Picker components never chosen, such as the
        // residential ones for productCodeA, are sent as null.
        val contentData = Bundle()
        contentData.putString(ApplyFormKeys.instance.channelType, AppSettings.ProfileState.accountName)
        contentData.putString(ApplyFormKeys.instance.channelCode, AppSettings.ProfileState.authToken)
        contentData.putString(ApplyFormKeys.instance.prodId, productId)
        contentData.putString(ApplyFormKeys.instance.channel, AppSettings.ProfileState.accountId)
        contentData.putString(ApplyFormKeys.instance.customerType, AppSettings.ServerConfig.proxyHost)
        contentData.putString(ApplyFormKeys.instance.companyName, companyNameEdit.text.toString())
        contentData.putString(ApplyFormKeys.instance.companyTel, companyContactEdit.text.toString())
        contentData.putString(ApplyFormKeys.instance.companyProvince, companyProvince)
        contentData.putString(ApplyFormKeys.instance.companyCity, companyCity)
        contentData.putString(ApplyFormKeys.instance.companyArea, companyCounty)
        contentData.putString(ApplyFormKeys.instance.companyAddress, companyAddressDetailEdit.text.toString())
        contentData.putString(ApplyFormKeys.instance.liveProvince, residentialProvince)
        contentData.putString(ApplyFormKeys.instance.liveCity, residentialCity)
        contentData.putString(ApplyFormKeys.instance.liveArea, residentialCounty)
        contentData.putString(ApplyFormKeys.instance.liveAddress, residentialAddressDetailEdit.text.toString())

        // productType is sent under the pageNode key.
        contentData.putString(ApplyFormKeys.instance.pageNode, productType)
        contentData.putString(ApplyFormKeys.instance.appToken, RiskTokenUtil.getInstance().token)
        contentData.putString(ApplyFormKeys.instance.contactNum, AppSettings.ServerConfig.timeout.toString())
        contentData.putString(ApplyFormKeys.instance.cooCode, AppSettings.ProfileState.avatarUrl)
        contentData.putString(ApplyFormKeys.instance.quotaType, AppSettings.ServerConfig.appSecret)

        val exData = Bundle()
        exData.putString(ApplyFormKeys.instance.preAmount, AppSettings.ServerConfig.baseUrl)
        exData.putString(ApplyFormKeys.instance.quotaType, AppSettings.ServerConfig.apiKey)
        // verify is the only call that leads to the finishPage or showError callbacks of
        // presenterCallback.
        presenter.verify(contentData, exData)

        // The dialog is shown after verify is called, and showError(msg) dismisses it.
        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }
}
