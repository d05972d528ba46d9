/*
 * Collects a new bank card for the current account holder in two steps: the user types or scans a
 * card number, which is looked up through BankcardRequestManager, and then enters a phone number
 * that requests an SMS code. The card number reaches submitCardNumber from the safe keyboard's
 * confirm button or from a scan result in onActivityResult. cardBinCallback stores the returned
 * RxdCardbinModel in cardBin and reveals the bank section. submitPhoneNumber and the agreement
 * dialog both read that stored cardBin, so they need a successful lookup first. authCallback then
 * hands the card, phone and session values to AddBankcardSmsVerifyFragment.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard

import android.app.Activity
import android.app.Dialog
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.volley.toolbox.ImageLoader
import com.intsig.ccrengine.CCREngine
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboard
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.EditTextUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CommEdit
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.accountmodule.callback.EPAModule
import com.mivaro.mobile.epa.rxdcommonsdk.constants.H5PathProvider
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil

/**
 * One onClick handles the scan icon, phone tip icon, next button, supported-bank tip and agreement
 * link, dispatching on view id.
 */
class FillBankInfoFragment : Fragment(), View.OnClickListener {
    companion object {
        var TAG: String = "FillBankInfoFragment"
            private set
    }

    private var titleView: RxdCommonTitleView? = null

    private var rootView: View? = null
    private var holderNameView: TextView? = null
    private var cardNumberEdit: EditText? = null
    private var scanButton: ImageView? = null
    private var activity: Activity? = null
    private var cardKeyboard: NewSafeKeyboardPopWindow? = null
    private var nextButton: Button? = null
    private var supportBankLoanView: TextView? = null
    private var linkContentView: TextView? = null
    private var fillBankcardLayout: LinearLayout? = null
    private var cardTypeImage: ImageView? = null
    private var bankNameView: TextView? = null
    private var cardTypeEditView: TextView? = null
    private var phoneNumLayout: RelativeLayout? = null
    private var phoneNumEdit: EditText? = null
    private var phoneKeyboard: NewSafeKeyboardPopWindow? = null
    private var phoneExplainImage: ImageView? = null
    /**
     * Result of the last successful card lookup. It is null until cardBinCallback.onSuccess runs,
     * and submitPhoneNumber, showLinkDialog and openBankServeProtocol read it with !!.
     */
    private var cardBin: RxdCardbinModel? = null
    /**
     * Entry flag read from the arguments; its only use is choosing the page name that onResume
     * reports to StatisticsProcessorUtil.
     */
    private var sourceFlag: String = ""

    /**
     * Request code passed to the scan launch in onClick and matched again in onActivityResult.
     */
    private val requestCodeScan: Int = 100

    private var cardBinRequest: BankcardRequestManager? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_rxd_fill_bankcard_info, container, false)
        val bundle = arguments
        // The flag comes from a nested "add_new_card" bundle when one is present, otherwise from
        // the top-level arguments. With no arguments it stays empty, and onResume takes its else
        // branch.
        if (bundle != null) {
            val dataBundle = bundle.getBundle("add_new_card")
            if (dataBundle != null) {
                sourceFlag = dataBundle.getString("bind_new_card")!!
            } else {
                sourceFlag = bundle.getString("bind_new_card")!!
            }
        }
        initTitleView()
        initPhoneViews()
        // This line must run after initPhoneViews, which assigns fillBankcardLayout. The bank
        // section stays hidden until a lookup succeeds.
        fillBankcardLayout!!.setVisibility(View.GONE)
        cardBinRequest = BankcardRequestManager()
        // Kept for authCallback, which casts it to RxdAddBankcardActivity to push the next
        // fragment.
        activity = getActivity()
        return rootView
    }

    override fun onDestroy() {
        if (cardBinRequest != null) {
            // Cancels outstanding lookup and SMS requests made through this manager when the
            // fragment is destroyed.
            cardBinRequest!!.cancelPendingRequests()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for requestCodeScan is handled; a cancelled scan leaves the
        // field unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeScan) {
            val resultData = data!!.getSerializableExtra("EXTRA_KEY_RESULT") as CCREngine.ResultData
            cardNumberEdit!!.setText(resultData.getCardNumber())
            // The scanned number is submitted at once, so it goes through the same length check
            // and lookup as typed input.
            submitCardNumber()
        }
    }

    override fun onResume() {
        super.onResume()
        // The reported page depends on sourceFlag: "cashier_loan_card" reports the cashier loan
        // page, and any other value reports the settings page.
        if ("cashier_loan_card" == sourceFlag) {
            StatisticsProcessorUtil.onResume(getActivity(), getActivity().getString(R.string.rxd_page_cashier_loan_bindcard))
        } else {
            StatisticsProcessorUtil.onResume(getActivity(), getActivity().getString(R.string.rxd_page_setting_bindcard))
        }
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(getActivity())
        // Both safe keyboards are dismissed here.
        dismissKeyboard()
    }

    /**
     * Besides the title bar, this sets up the holder name and the card number field, including its
     * watcher, safe keyboard and focus handling. It also wires the scan button and the
     * supported-bank tip.
     */
    private fun initTitleView() {
        titleView = rootView!!.findViewById<RxdCommonTitleView>(R.id.common_title_view) as RxdCommonTitleView
        titleView!!.setHeadlineText(R.string.add_bankcard)
        titleView!!.setLeftBackIcon(R.drawable.rxd_icon_back, object : View.OnClickListener {
            override fun onClick(v: View) {
                getActivity().finish()
            }
        })
        titleView!!.setRightButton(0, object : View.OnClickListener {
            override fun onClick(v: View) {
                H5DisplayLauncher.openUrlInHost(getActivity(), RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getHelpPath())
            }
        }, R.string.add_bankcard_help)

        holderNameView = rootView!!.findViewById<TextView>(R.id.bankcard_holder_name) as TextView
        holderNameView!!.setText(EPAModule.getIntance(getActivity()).account_interface.name)

        var newBankCardView = rootView!!.findViewById<CommEdit>(R.id.bankcardnum) as CommEdit
        cardNumberEdit = newBankCardView.getEditText()
        var cardDeleteImage = newBankCardView.getEditDelImg()

        cardNumberEdit!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // characters are being removed: show the tip again and hide the bank info
                if (count > after) {
                    if (supportBankLoanView != null) {
                        supportBankLoanView!!.setVisibility(View.VISIBLE)
                    }
                    hideBankLayout()
                }

            }

            override fun afterTextChanged(s: Editable) {
                if (nextButton != null) {
                    // Length is counted on the field text as shown, spaces included. Here the
                    // button only changes its selected state, and submitCardNumber repeats the
                    // check on its own.
                    if (cardNumberEdit!!.getText().toString().length >= 17) {
                        nextButton!!.setSelected(true)
                    } else {
                        nextButton!!.setSelected(false)
                    }
                }
            }
        })

        cardKeyboard = NewSafeKeyboardPopWindow(getActivity(), cardNumberEdit, 6)
        // Confirm on the card keyboard is one of the two ways a lookup starts; the other is a scan
        // result.
        cardKeyboard!!.setOnConfirmClickedListener(object : NewSafeKeyboard.OnConfirmClickedListener {
            override fun OnConfirmClicked() {
                submitCardNumber()
            }
        })

        cardNumberEdit!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View,hasFocus: Boolean) {
                // The delete icon appears only when the field gains focus with text already in it,
                // and it is hidden whenever focus leaves.
                if (!v.hasFocus()) {
                    cardDeleteImage.setVisibility(View.GONE)
                } else {
                    if (cardNumberEdit!!.length() > 0) {
                        cardDeleteImage.setVisibility(View.VISIBLE)
                    }
                }
            }
        }

        scanButton = rootView!!.findViewById<ImageView>(R.id.btnScan) as ImageView
        EditTextUtils.bankCardNumAddSpace(cardNumberEdit, null)
        scanButton!!.setOnClickListener(this)

        supportBankLoanView = rootView!!.findViewById<TextView>(R.id.supportBankLoan) as TextView

        var s = supportBankLoanView!!.getText().toString()
        var spannable = SpannableString(s)
        var colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_3399FF))
        // Colors the last two characters of the tip text; for a 10-character text, the span covers
        // indices 8 to 10.
        spannable.setSpan(colorSpan, spannable.length - 2, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        supportBankLoanView!!.setText(spannable)
        supportBankLoanView!!.setOnClickListener(this)
    }

    private fun hideBankLayout() {
        fillBankcardLayout!!.setVisibility(View.GONE)
    }

    /**
     * Assigns fillBankcardLayout and nextButton, so onCreateView must call it before touching
     * them. It also wires the phone field, its safe keyboard and the click targets handled in
     * onClick.
     */
    private fun initPhoneViews() {
        fillBankcardLayout = rootView!!.findViewById<LinearLayout>(R.id.layout_fill_bankcard) as LinearLayout
        phoneNumLayout = rootView!!.findViewById<RelativeLayout>(R.id.cardinfo_phonenum_linear) as RelativeLayout
        linkContentView = rootView!!.findViewById<TextView>(R.id.cardinfo_link_content) as TextView

        cardTypeImage = rootView!!.findViewById<ImageView>(R.id.cardinfo_type_img) as ImageView
        bankNameView = rootView!!.findViewById<TextView>(R.id.cardinfo_bankname) as TextView
        cardTypeEditView = rootView!!.findViewById<TextView>(R.id.cardinfo_type_edit) as TextView
        var phoneNumView = rootView!!.findViewById<CommEdit>(R.id.cardinfo_phonenum_edit) as CommEdit
        phoneNumEdit = phoneNumView.getEditText()
        var phoneDeleteImage = phoneNumView.getEditDelImg()
        phoneKeyboard = NewSafeKeyboardPopWindow(getActivity(), phoneNumEdit, 3)
        phoneNumView.setOnFocusChangeListener(object: View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!v!!.hasFocus()) {
                    phoneDeleteImage.setVisibility(View.GONE)
                } else {
                    if (phoneNumEdit!!.length() > 0) {
                        phoneDeleteImage.setVisibility(View.VISIBLE)
                    }
                }
            }
        })
        phoneNumEdit!!.addTextChangedListener(phoneTextWatcher)
        phoneExplainImage = rootView!!.findViewById<ImageView>(R.id.phone_explain) as ImageView
        nextButton = rootView!!.findViewById<Button>(R.id.cardinfo_next) as Button
        phoneExplainImage!!.setOnClickListener(this)
        nextButton!!.setOnClickListener(this)
        linkContentView!!.setOnClickListener(this)
    }

    /**
     * Enables the next button as soon as the phone field is non-empty; checking the number itself
     * is left to submitPhoneNumber.
     */
    private val phoneTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.length > 0) {
                nextButton!!.setEnabled(true)
            }
        }
    }

    private fun submitCardNumber() {
        // For example, a field text of "1234 5678 9012 34" has 17 characters and passes, and the
        // lookup then receives the 14 digits "12345678901234" with spaces stripped. Shorter text
        // shows a toast and sends nothing.
        if (cardNumberEdit!!.text.toString().length >= 17) {
            // Keyboards close before the progress dialog appears, and either branch of
            // cardBinCallback dismisses that dialog.
            dismissKeyboard()
            ProgressViewDialog.getInstance().showProgressDialog(getActivity())
            cardBinRequest!!.queryCardBin(cardNumberEdit!!.text.toString().replace(" ", ""), cardBinCallback)
        } else {
            ToastUtil.showMessage("卡号位数不正确")
        }
    }

    /**
     * Can be called before either keyboard exists; onPause and both submit paths use it.
     */
    private fun dismissKeyboard() {
        if (cardKeyboard != null) {
            cardKeyboard!!.dismiss()
        }
        phoneKeyboard?.dismiss()
    }

    private fun submitPhoneNumber() {
        dismissKeyboard()
        // The phone check runs on the raw text, while the request strips spaces. An invalid number
        // shows a toast, and no progress dialog opens.
        if (!EpaInputRuleUtil.isMobileNo(phoneNumEdit!!.text.toString())) {
            ToastUtil.showMessage(R.string.cardinfo_verify_phonenum_point)
            return
        }
        ProgressViewDialog.getInstance().showProgressDialog(getActivity())
        // cardBin must already be set by a successful lookup, because it is dereferenced with !!.
        cardBinRequest!!.sendSmsCode(cardBin!!, phoneNumEdit!!.text.toString().replace(" ", ""), authCallback)
    }

    private fun showBankInfo(cardBin: RxdCardbinModel) {
        bankNameView!!.setText(cardBin.bankName)
        var volleyController = VolleyRequestController.getInstance()
        // Loads the bank icon into cardTypeImage, showing the default bank drawable both while
        // loading and on error.
        volleyController.getImageLoader().get(cardBin.bankIconPath, ImageLoader.getImageListener(cardTypeImage, R.drawable.rxd_bank_default, R.drawable.rxd_bank_default))
        fillBankcardLayout!!.setVisibility(View.VISIBLE)

    }

    /**
     * Each id check is independent; a view matches at most one of them because the ids differ.
     */
    override fun onClick(v: View) {
        if (v.id==R.id.cardinfo_next) {
            submitPhoneNumber()
        }
        if (v.id==R.id.btnScan) {
            // Starts the card scan through the account module; the result comes back to
            // onActivityResult under requestCodeScan.
            EPAModule.getIntance(getActivity()).account_interface.launch(this, getActivity(), true, requestCodeScan, null)
        }
        if (v.id==R.id.phone_explain) {
            PhoneExplainDialog.showDialog(getFragmentManager())
        }
        if (v.id==R.id.supportBankLoan) {
            H5DisplayLauncher.openUrlInHost(getActivity(), RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getSupportLoanPath())
        }
        if (v.id==R.id.cardinfo_link_content) {
            showLinkDialog()
        }
    }

    private fun showLinkDialog() {
        // Builds a full-screen chooser for the two agreements. The lower item is shown only when
        // cardBin carries a non-empty dealUrl.
        var dialog = Dialog(getActivity(), R.style.dialog_fullscreen)

        var dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_rxd_borrow_type_list, null)
        dialog.setContentView(dialogView)
        dialog.setCancelable(true)
        var loanShortCut = dialogView.findViewById<TextView>(R.id.loan_type_up)
        loanShortCut!!.setTextColor(resources.getColor(R.color.cardinfo_link_content))
        var loanBank = dialogView.findViewById<TextView>(R.id.loan_type_down)
        loanBank!!.setTextColor(resources.getColor(R.color.cardinfo_link_content))
        var cancelBtn = dialogView.findViewById<View>(R.id.loan_type_cancel)

        loanShortCut!!.setText(R.string.yifb_shortcut_treaty)

        // A null dealUrl and an empty one are handled the same way: the lower item is hidden, so
        // openBankServeProtocol can only be reached with a non-empty URL.
        if (cardBin!!.dealUrl != null) {
            if (!TextUtils.isEmpty(cardBin!!.dealUrl)) {
                loanBank!!.setText(R.string.bank_serve_treaty_new)
            } else {
                dialogView.findViewById<View>(R.id.loan_type_down)!!.setVisibility(View.GONE)
            }
        } else {
            dialogView.findViewById<View>(R.id.loan_type_down)!!.setVisibility(View.GONE)
        }
        dialogView.findViewById<View>(R.id.loan_type_down)!!.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                openBankServeProtocol()
                dialog.dismiss()
            }
        })
        dialogView.findViewById<View>(R.id.loan_type_up)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick( v: View) {
                openShortcutProtocol()
                dialog.dismiss()
            }
        })
        // Both the cancel button and a tap on the dialog's root view close it without opening an
        // agreement.
        cancelBtn!!.setOnClickListener(DismissDialogClickListener(dialog))
        dialogView.setOnClickListener(DismissDialogTapListener(dialog))
        dialog.show()
    }

    /**
     * Opens the shortcut agreement page from the help center base URL; unlike the bank agreement,
     * it does not depend on cardBin.
     */
    private fun openShortcutProtocol() {
        var intent = Intent(getActivity(), RxdBankcardProtocolActivity::class.java)
        var bundle = Bundle()
        bundle.putString("from_where", "bankcardInfo")
        bundle.putString("protocolUrl", RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getSettingProtocolPath())
        bundle.putString("fundName", ResUtil.getString(getActivity(), R.string.yifb_shortcut_treaty))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Passes the bank's own dealUrl, so it needs a non-null cardBin.
     */
    private fun openBankServeProtocol() {
        var intent = Intent(getActivity(), RxdBankcardProtocolActivity::class.java)
        var bundle = Bundle()
        bundle.putString("from_where", "bankcardInfo")
        bundle.putString("protocolUrl", cardBin!!.dealUrl)
        bundle.putString("fundName", ResUtil.getString(getActivity(), R.string.bank_serve_treaty_new))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private val cardBinCallback: BankcardRequestManager.CardBinCallback = object : BankcardRequestManager.CardBinCallback {
        override fun onSuccess(cardBin: RxdCardbinModel) {
            // Results that arrive after the activity is destroyed are dropped, leaving the views
            // and the progress dialog untouched.
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // Before storing the looked-up model, the fragment fills in the spaces-free card
                // number and the holder name itself.
                cardBin.cardNumber = cardNumberEdit!!.text.toString().replace(" ", "")
                cardBin.bindCardTip = EPAModule.getIntance(getActivity()).account_interface.name
                this@FillBankInfoFragment.cardBin = cardBin
                showBankInfo(cardBin)
                // Hiding the supported-bank tip marks a successful lookup. Removing characters
                // from the card number shows the tip again and hides the bank section.
                rootView!!.findViewById<View>(R.id.supportBankLoan)!!.setVisibility(View.GONE)
            }
        }

        override fun onFail(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    // An empty failure message only closes the progress dialog, with no toast.
                    ToastUtil.showMessage(getActivity(),failMsg)
                }
            }
        }
    }
    private val authCallback: BankcardRequestManager.AuthCallback = object : BankcardRequestManager.AuthCallback {
        override fun onSuccess(authPK: String, smsSessionId: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // The verify fragment receives the SMS session values, the spaces-free phone
                // number, the stored cardBin under "carBin", and the holder's certificate number
                // and name. It is then added to RxdAddBankcardActivity under this fragment's TAG.
                var smsFragment = AddBankcardSmsVerifyFragment()
                var bundle = Bundle()
                bundle.putString("authPK", authPK)
                bundle.putString("smsSessionId", smsSessionId)
                bundle.putString("phonenumber", phoneNumEdit!!.text.toString().replace(" ", ""))
                bundle.putParcelable("carBin", cardBin)
                bundle.putString("certNo", EPAModule.getIntance(getActivity()).account_interface.certNo)
                bundle.putString("cardName", EPAModule.getIntance(getActivity()).account_interface.name)
                smsFragment.setArguments(bundle)
                (activity as RxdAddBankcardActivity).addFragment(smsFragment, FillBankInfoFragment.TAG, true)
            }
        }

        override fun onFail(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                // On failure the user stays on this page with the entered phone number, so they
                // can correct it and press next again.
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(getActivity(),failMsg)
                }
            }
        }
    }
}
