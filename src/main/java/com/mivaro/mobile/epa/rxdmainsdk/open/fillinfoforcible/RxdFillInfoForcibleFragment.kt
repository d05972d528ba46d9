package com.mivaro.mobile.epa.rxdmainsdk.open.fillinfoforcible

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboard
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseFragment2
import com.mivaro.mobile.epa.rxdcommonsdk.constants.MessageWhats
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCode
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.constants.TextFormatKeys
import com.mivaro.mobile.epa.rxdcommonsdk.module.action.ActionContract
import com.mivaro.mobile.epa.rxdcommonsdk.module.action.DataPresenter
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.util.TextValidator
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityNavigator
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ContactNavigator
import com.mivaro.mobile.epa.rxdcommonsdk.util2.FileHelper
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.CreditOpenContract
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.DataPresenter as CreditOpenPresenter
import com.mivaro.mobile.epa.rxdmainsdk.open.fillinfooptional.RxdFillInfoOptionalActivity
import com.mivaro.mobile.epa.rxdmainsdk.open.holder.OpenComponentHolder
import java.util.ArrayList

class RxdFillInfoForcibleFragment : BaseFragment2() {

    private lateinit var commonTitleView: RxdCommonTitleView
    private lateinit var etDirectRelativeName: EditText
    private lateinit var etDirectRelativeContact: EditText
    private lateinit var etIndirectRelativeName: EditText
    private lateinit var etIndirectRelativeContact: EditText
    private lateinit var etQqNumber: EditText
    private lateinit var etInvitationCode: EditText
    private lateinit var tvDirectRelativeNameHint: TextView
    private lateinit var tvDirectRelativeContactHint: TextView
    private lateinit var tvIndirectRelativeNameHint: TextView
    private lateinit var tvIndirectRelativeContactHint: TextView
    private lateinit var tvQqNumberHint: TextView
    private lateinit var ivDirectRelativeContact: ImageView
    private lateinit var ivIndirectRelativeContact: ImageView
    private lateinit var btnNext: Button

    private lateinit var rootView: View

    /**
     * The five required fields gate the button. allEtList adds the invitation code, which is only
     * scanned to filter names.
     */
    private lateinit var notNullableEtList: ArrayList<EditText>
    private lateinit var allEtList: ArrayList<EditText>
    /**
     * This stays false until ossCallback.showContent. It decides whether contact taps read the
     * contacts or open input directly.
     */
    private var ossSucceeded: Boolean = false

    private lateinit var strategiesPresenter: CreditOpenContract.OpenPresenter
    private var allFieldsFilled: Boolean = false
    private lateinit var ossPresenter: ActionContract.ActionPresenter

    private lateinit var skDirectRelativeContact: SafeKeyboard
    private lateinit var skIndirectRelativeContact: SafeKeyboard

    private val strategiesCallback: CreditOpenContract.OpenView =
        object : CreditOpenContract.OpenView {
            override fun showProgress() {
                if (!ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) {
                }
            }

            override fun showError(errorMsg: String) {
                if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) return
                ProgressViewDialog.getInstance().dismissProgressDialog()
                ToastHelper.showToast(activity, errorMsg)
            }

            override fun setPresenter(presenter: CreditOpenContract.OpenPresenter) {
                this@RxdFillInfoForcibleFragment.strategiesPresenter = presenter
            }

            override fun hideProgress() {
                if (!ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) {
                    ProgressViewDialog.getInstance().dismissProgressDialog()
                }
            }

            override fun showError() {
                if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) return
                // helperState must be set before this callback runs, or the !! throws. A response
                // code that matches neither success code does nothing here, and neither does an
                // isAdmit value outside the listed codes.
                val responseCode = OpenComponentHolder.helperState!!.getResponseCode()
                if (responseCode == ReturnCodes.instance.successCode) {
                    val isAdmit = OpenComponentHolder.helperState!!.getIsAdmit()
                    if (isAdmit == RxdConstants.ProductType.productCodeZero ||
                        isAdmit == RxdConstants.ProductType.productCodeOne2 ||
                        isAdmit == RxdConstants.ProductType.productCodeTwo2
                    ) {
                        activity.finish()
                    } else if (isAdmit == RxdConstants.ProductType.productCodeThree) {
                        val pageNext = OpenComponentHolder.helperState!!.pageNext
                        if (pageNext == RxdConstants.ProductType.productCodeA ||
                            pageNext == RxdConstants.ProductType.productCodeB
                        ) {
                            openOptionalInfo(RxdConstants.ApplyCheckType.applyPbocCheck)
                        } else {
                            submitBypass()
                        }
                    }
                } else if (responseCode == ReturnCodes.StatusCodes.primaryCode) {
                    openOptionalInfo(RxdConstants.ApplyCheckType.applyCheck)
                }
            }

            override fun finishPage() {
                if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) return
                LogUtils.sc(
                    "clickno", ResUtil.getString(
                        activity, R.string.rxd_statistic_click_quota_apply_consume_fill_info_forcible_next_wait_5s
                    )
                )
                // sideState.waitTime must be non-null here. It is widened to Long for the wait
                // page.
                ActivityNavigator.startWaitPage(
                    activity, OpenComponentHolder.sideState!!.waitTime!!.toLong(), true, null
                )
            }

        }

    private val ossCallback = object : ActionContract.ActionView {
        override fun setPresenter(presenter: ActionContract.ActionPresenter) {
            this@RxdFillInfoForcibleFragment.ossPresenter = presenter
        }

        override fun showError(errorMsg: String) {
            if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) return
            ToastHelper.showToast(activity, errorMsg)
        }

        // Success dismisses the progress dialog and unlocks direct contact input.
        override fun showContent() {
            if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            ossSucceeded = true
        }

    }

    private fun bindViews(root: View) {
        this.commonTitleView = root.findViewById(R.id.common_title_view)!!
        this.etDirectRelativeName = root.findViewById(R.id.et_direct_relative_name)!!
        this.etDirectRelativeContact = root.findViewById(R.id.et_direct_relative_contact)!!
        this.etIndirectRelativeName = root.findViewById(R.id.et_indirect_relative_name)!!
        this.etIndirectRelativeContact = root.findViewById(R.id.et_indirect_relative_contact)!!
        this.etQqNumber = root.findViewById(R.id.et_qq_number)!!
        this.etInvitationCode = root.findViewById(R.id.et_invitation_code)!!
        this.tvDirectRelativeNameHint = root.findViewById(R.id.tv_direct_relative_name_hint)!!
        this.tvDirectRelativeContactHint = root.findViewById(R.id.tv_direct_relative_contact_hint)!!
        this.tvIndirectRelativeNameHint = root.findViewById(R.id.tv_indirect_relative_name_hint)!!
        this.tvIndirectRelativeContactHint = root.findViewById(R.id.tv_indirect_relative_contact_hint)!!
        this.tvQqNumberHint = root.findViewById(R.id.tv_qq_number_hint)!!
        this.ivDirectRelativeContact = root.findViewById(R.id.iv_direct_relative_contact)!!
        this.ivIndirectRelativeContact = root.findViewById(R.id.iv_indirect_relative_contact)!!
        this.btnNext = root.findViewById(R.id.btn_next)!!
    }

    private fun setupTitleBar() {
        this.commonTitleView.setHeadlineText(R.string.title_headline_fill_info)
        // The secure keyboards are hidden before going back, and nothing happens once the fragment
        // is no longer valid.
        this.commonTitleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            val act = activity
            if (!ActivityCheckUtil.isActivityInvalid(act, this)) {
                hideSecurityKeyboards()
                act.onBackPressed()
            }
        })
    }

    private fun setupKeyboards() {
        // Each SafeKeyboard is bound to one contact field. The keyboard-hide listeners are what
        // re-validate those fields.
        skDirectRelativeContact = SafeKeyboard(activity, etDirectRelativeContact, 3)
        skIndirectRelativeContact = SafeKeyboard(activity, etIndirectRelativeContact, 3)
        skDirectRelativeContact.setOnKeyboardHideListener(directKeyboardListener)
        skIndirectRelativeContact.setOnKeyboardHideListener(indirectKeyboardListener)
    }

    private fun bindListeners() {
        ivDirectRelativeContact.setOnClickListener(clickListener)
        ivIndirectRelativeContact.setOnClickListener(clickListener)
        btnNext.setOnClickListener(clickListener)

        etDirectRelativeName.onFocusChangeListener = focusChangeListener
        etDirectRelativeContact.onFocusChangeListener = focusChangeListener
        etIndirectRelativeName.onFocusChangeListener = focusChangeListener
        etIndirectRelativeContact.onFocusChangeListener = focusChangeListener
        etQqNumber.onFocusChangeListener = focusChangeListener

        etDirectRelativeName.addTextChangedListener(textWatcher)
        etDirectRelativeContact.addTextChangedListener(textWatcher)
        etIndirectRelativeName.addTextChangedListener(textWatcher)
        etIndirectRelativeContact.addTextChangedListener(textWatcher)
        etQqNumber.addTextChangedListener(textWatcher)
        etInvitationCode.addTextChangedListener(textWatcher)

        etDirectRelativeContact.setOnTouchListener(touchListener)
        etIndirectRelativeContact.setOnTouchListener(touchListener)
    }

    private fun initFieldLists() {
        notNullableEtList = arrayListOf()
        notNullableEtList.add(this.etDirectRelativeName)
        notNullableEtList.add(this.etDirectRelativeContact)
        notNullableEtList.add(this.etIndirectRelativeName)
        notNullableEtList.add(this.etIndirectRelativeContact)
        notNullableEtList.add(this.etQqNumber)
        allEtList = arrayListOf()
        allEtList.add(this.etDirectRelativeName)
        allEtList.add(this.etDirectRelativeContact)
        allEtList.add(this.etIndirectRelativeName)
        allEtList.add(this.etIndirectRelativeContact)
        allEtList.add(this.etQqNumber)
        allEtList.add(this.etInvitationCode)
    }

    private fun initPresenters() {
        // The presenters hand themselves back through the callbacks' ready methods
        CreditOpenPresenter(strategiesCallback)
        // strategiesPresenter and ossPresenter are lateinit and are only assigned inside the ready
        // callbacks, so each start call must stay after its constructor or the read throws
        // UninitializedPropertyAccessException.
        strategiesPresenter.setView(strategiesCallback)
        DataPresenter(ossCallback)
        ossPresenter.setView(ossCallback)
    }

    private fun hideHints() {
        tvDirectRelativeNameHint.visibility = View.GONE
        tvDirectRelativeContactHint.visibility = View.GONE
        tvIndirectRelativeNameHint.visibility = View.GONE
        tvIndirectRelativeContactHint.visibility = View.GONE
        tvQqNumberHint.visibility = View.GONE
    }

    /**
     * An empty field skips its checks, keeps its flag false and leaves its hint untouched, so the
     * result is true only when all five required fields are non-empty and valid. The check order
     * is format, then difference from the other contact, then difference from the bound mobile.
     * For example, two equal names put the same hint under both name fields and return false.
     */
    private fun checkAllFields(): Boolean {
        val directName = etDirectRelativeName.text.toString()
        val directTel = etDirectRelativeContact.text.toString()
        val indirectName = etIndirectRelativeName.text.toString()
        val indirectTel = etIndirectRelativeContact.text.toString()
        val qq = etQqNumber.text.toString()
        var result: Boolean
        var nameBool = false
        var telBool = false
        var indirectNameBool = false
        var indirectTelBool = false
        var qqBool = false
        if (!TextUtils.isEmpty(directName)) {
            if (!TextValidator.isValidName(directName)) {
                showHint(tvDirectRelativeNameHint, "请输入正确的直系亲属姓名")
            } else {
                if (directName == indirectName) {
                    showHint(tvDirectRelativeNameHint, "请输入两个不同的紧急联系人称呼")
                } else {
                    hideHint(tvDirectRelativeNameHint)
                    nameBool = true
                }
            }
        }
        if (!TextUtils.isEmpty(directTel)) {
            if (!TextValidator.isMobile(directTel)) {
                showHint(tvDirectRelativeContactHint, "请输入直系亲属的11位手机号码")
            } else {
                // If indirectTel is empty it can never equal a non-empty directTel, so this branch
                // only fires when both numbers are filled in.
                if (directTel == indirectTel) {
                    showHint(tvDirectRelativeContactHint, "请输入两个不同的紧急联系人手机号")
                } else {
                    if (directTel == AppSettings.PluginRegistry.pluginConfig.getBindMobile()) {
                        showHint(tvDirectRelativeContactHint, "紧急联系人电话与绑定手机号码相同，请更换紧急联系人电话")
                    } else {
                        hideHint(tvDirectRelativeContactHint)
                        telBool = true
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(indirectName)) {
            if (!TextValidator.isValidName(indirectName)) {
                showHint(tvIndirectRelativeNameHint, "请输入正确的非亲属联系人姓名")
            } else if (indirectName == directName) {
                showHint(tvIndirectRelativeNameHint, "请输入两个不同的紧急联系人称呼")
            } else {
                hideHint(tvIndirectRelativeNameHint)
                indirectNameBool = true
            }
        }
        if (!TextUtils.isEmpty(indirectTel)) {
            if (!TextValidator.isMobile(indirectTel)) {
                showHint(tvIndirectRelativeContactHint, "请输入非亲属联系人的11位手机号码")
            } else if (indirectTel == directTel) {
                showHint(tvIndirectRelativeContactHint, "请输入两个不同的紧急联系人手机号")
            } else {
                if (indirectTel == AppSettings.PluginRegistry.pluginConfig.getBindMobile()) {
                    showHint(tvIndirectRelativeContactHint, "紧急联系人电话与绑定手机号码相同，请更换紧急联系人电话")
                } else {
                    hideHint(tvIndirectRelativeContactHint)
                    indirectTelBool = true
                }
            }
        }
        if (!TextUtils.isEmpty(qq)) {
            if (!TextValidator.isBankCard(qq)) {
                showHint(tvQqNumberHint, "请输入正确的QQ号码")
            } else {
                hideHint(tvQqNumberHint)
                qqBool = true
            }
        }
        result = (nameBool && telBool && indirectNameBool && indirectTelBool && qqBool)
        return result
    }

    /**
     * This runs the same checks as checkAllFields but only updates the hints. fieldId just gates
     * the run: any of the five required field ids re-checks the whole form, and the
     * invitation-code id does nothing.
     */
    private fun validateOnAction(fieldId: Int) {
        val directName = etDirectRelativeName.text.toString()
        val directTel = etDirectRelativeContact.text.toString()
        val indirectName = etIndirectRelativeName.text.toString()
        val indirectTel = etIndirectRelativeContact.text.toString()
        val qq = etQqNumber.text.toString()
        if (R.id.et_direct_relative_name == fieldId || R.id.et_direct_relative_contact == fieldId ||
            R.id.et_indirect_relative_name == fieldId || R.id.et_indirect_relative_contact == fieldId ||
            R.id.et_qq_number == fieldId
        ) {
            if (!TextUtils.isEmpty(directName)) {
                if (!TextValidator.isValidName(directName)) {
                    showHint(tvDirectRelativeNameHint, "请输入正确的直系亲属姓名")
                } else if (directName == indirectName) {
                    showHint(tvDirectRelativeNameHint, "请输入两个不同的紧急联系人称呼")
                } else {
                    hideHint(tvDirectRelativeNameHint)
                }
            }
            if (!TextUtils.isEmpty(directTel)) {
                if (!TextValidator.isMobile(directTel)) {
                    showHint(tvDirectRelativeContactHint, "请输入直系亲属的11位手机号码")
                } else if (directTel == indirectTel) {
                    showHint(tvDirectRelativeContactHint, "请输入两个不同的紧急联系人手机号")
                } else if (directTel == AppSettings.PluginRegistry.pluginConfig.getBindMobile()) {
                    showHint(tvDirectRelativeContactHint, "紧急联系人电话与绑定手机号码相同，请更换紧急联系人电话")
                } else {
                    hideHint(tvDirectRelativeContactHint)
                }
            }
            if (!TextUtils.isEmpty(indirectName)) {
                if (!TextValidator.isValidName(indirectName)) {
                    showHint(tvIndirectRelativeNameHint, "请输入正确的非亲属联系人姓名")
                } else if (indirectName == directName) {
                    showHint(tvIndirectRelativeNameHint, "请输入两个不同的紧急联系人称呼")
                } else {
                    hideHint(tvIndirectRelativeNameHint)
                }
            }
            if (!TextUtils.isEmpty(indirectTel)) {
                if (!TextValidator.isMobile(indirectTel)) {
                    showHint(tvIndirectRelativeContactHint, "请输入非亲属联系人的11位手机号码")
                } else if (indirectTel == directTel) {
                    showHint(tvIndirectRelativeContactHint, "请输入两个不同的紧急联系人手机号")
                } else if (indirectTel == AppSettings.PluginRegistry.pluginConfig.getBindMobile()) {
                    showHint(tvIndirectRelativeContactHint, "紧急联系人电话与绑定手机号码相同，请更换紧急联系人电话")
                } else {
                    hideHint(tvIndirectRelativeContactHint)
                }
            }
            if (!TextUtils.isEmpty(qq)) {
                if (!TextValidator.isBankCard(qq)) {
                    showHint(tvQqNumberHint, "请输入正确的QQ号码")
                } else {
                    hideHint(tvQqNumberHint)
                }
            }
        }
    }

    /**
     * Only the focused name field is filtered. setText re-enters the text watcher, and the text !=
     * trimed guard stops the loop once a pass leaves the text unchanged. Moving the selection to
     * the end keeps the cursor after the last kept character.
     */
    private fun trimNameFields() {
        for (et in allEtList) {
            if (et.isFocused) {
                if (R.id.et_direct_relative_name == et.id || R.id.et_indirect_relative_name == et.id) {
                    val text = et.text.toString()
                    val trimed = FileHelper.removePattern(text, TextFormatKeys.nameFilterPattern)
                    if (text != trimed) {
                        et.setText(trimed)
                        et.setSelection(trimed.length)
                    }
                }
            }
        }
    }

    /**
     * Contact-field taps open that field's secure keyboard, while icon taps open the system
     * contact picker. This applies only when forced contact reading is off or the OSS step has
     * already succeeded.
     */
    private fun handleContactClick(id: Int) {
        if (id == R.id.et_direct_relative_contact || id == R.id.et_indirect_relative_contact ||
            id == R.id.iv_direct_relative_contact || id == R.id.iv_indirect_relative_contact
        ) {
            // The switch must be present in enabledPlugins and hold a Boolean, or the !! or the
            // cast throws. While it is on and the OSS step has not reported success, every contact
            // tap reads the contacts through resultHandler instead of opening the keyboard or the
            // picker.
            val forceRoot = AppSettings.PluginRegistry.enabledPlugins[RequestKeys.SwitchKeys.instance.contactForceRoot]!! as Boolean
            if (forceRoot && !ossSucceeded) {
                if (ActivityCheckUtil.isActivityInvalid(activity, this)) return
                if (forceRoot) {
                    ContactNavigator.readContacts(activity, resultHandler)
                }
            } else {
                if (id == R.id.et_direct_relative_contact) {
                    skDirectRelativeContact.show()
                } else if (id == R.id.et_indirect_relative_contact) {
                    skIndirectRelativeContact.show()
                } else if (id == R.id.iv_direct_relative_contact || id == R.id.iv_indirect_relative_contact) {
                    startContactPicker(id)
                }
            }
        }
    }

    private fun showHint(view: TextView, text: String) {
        view.visibility = View.VISIBLE
        view.text = text
    }

    /**
     * Unlike showHint, this also clears the text, so a hidden hint never keeps a stale message.
     */
    private fun hideHint(view: TextView) {
        view.visibility = View.GONE
        view.text = ""
    }

    /**
     * The button is enabled only when all five required fields are non-empty and none matches
     * isIdCard. The invitation code is never checked here. It stops at the first failing field.
     */
    private fun updateSubmitState() {
        for (et in notNullableEtList) {
            val value = et.text.toString()
            if (TextUtils.isEmpty(value)) {
                allFieldsFilled = false
                setSubmitEnabled(allFieldsFilled)
                return
            }
            if (TextValidator.isIdCard(value)) {
                allFieldsFilled = false
                setSubmitEnabled(allFieldsFilled)
                return
            }
        }
        allFieldsFilled = true
        setSubmitEnabled(allFieldsFilled)
    }

    /**
     * Both flags are set together so a disabled button neither looks active nor takes clicks.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        btnNext.isEnabled = enabled
        btnNext.isClickable = enabled
    }

    private fun noop() {}

    private fun hideSecurityKeyboards() {
        if (skDirectRelativeContact != null) {
            skDirectRelativeContact.hide()
        }
        if (skIndirectRelativeContact != null) {
            skIndirectRelativeContact.hide()
        }
    }

    /**
     * The phone_v2 MIME type limits the picker to phone-number rows, which is why the reader asks
     * for column data1. The request code records which field receives the result: offlineCode for
     * the direct contact and retryCode for the indirect one.
     */
    private fun startContactPicker(id: Int) {
        val contactIntent = Intent(Intent.ACTION_PICK)
        contactIntent.type = "vnd.android.cursor.dir/phone_v2"
        if (id == R.id.iv_direct_relative_contact) {
            startActivityForResult(contactIntent, ResultCode.offlineCode)
        } else if (id == R.id.iv_indirect_relative_contact) {
            startActivityForResult(contactIntent, ResultCode.retryCode)
        }
    }

    /**
     * This returns null for a null uri, an empty or null cursor, or an IllegalArgumentException
     * from the query. Spaces are stripped here and hyphens are stripped by the caller. For
     * example, "123 4567-8901" becomes "12345678901".
     */
    private fun readContactNumber(uri: Uri?): String? {
        if (uri == null) return null
        try {
            val projection = arrayOf("data1")
            val cursor: Cursor? = activity.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val idx = cursor.getColumnIndex("data1")
                val number = cursor.getString(idx).replace(" ", "")
                cursor.close()
                return number
            }
        } catch (e: IllegalArgumentException) {
            LogUtils.logException(e)
        }
        return null
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment. Messages are
     * dropped once the fragment is no longer valid.
     */
    private val resultHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) return
            if (msg.what == MessageWhats.contactsCountResult) {
                if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) return
                // The contacts count from the read is stored with setTimeout. submitForm and
                // submitBypass later send it as contactNum, so it must be set before either runs.
                // A count of zero shows the no-contacts tip instead of starting the OSS process.
                AppSettings.ServerConfig.timeout = msg.data.getInt(RequestKeys.instance.contactsCount)
                if (AppSettings.ServerConfig.timeout != 0) {
                    ActivityNavigator.startOssProcess(activity, ossPresenter)
                } else {
                    ActivityNavigator.showNoContactsTip(activity)
                }
            }
        }
    }

    private fun openOptionalInfo(prodId: String) {
        val intent = Intent(activity, RxdFillInfoOptionalActivity::class.java)
        intent.putExtra(RequestKeys.ApplyFormKeys.instance.prodId, prodId)
        startActivityForResult(intent, ResultCode.timeoutCode)
    }

    /**
     * This is the full-form path. It uses prodId applyOuterDataCheck and sends the five contact
     * fields, the optional invitation code and the stored contacts count.
     */
    private fun submitForm() {
        val params = Bundle()
        params.putString(
            RequestKeys.ApplyFormKeys.instance.channelType,
            AppSettings.ProfileState.accountName
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.channelCode,
            AppSettings.ProfileState.authToken
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.prodId,
            RxdConstants.ApplyCheckType.applyOuterDataCheck
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.channel,
            AppSettings.ProfileState.accountId
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.customerType,
            AppSettings.ServerConfig.proxyHost
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.contactNum,
            AppSettings.ServerConfig.timeout.toString()
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.referralCode,
            etInvitationCode.text.toString()
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.immediateFamilyName,
            etDirectRelativeName.text.toString()
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.immediateFamilyPhone,
            etDirectRelativeContact.text.toString()
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.nonRelativeEmergencyContact,
            etIndirectRelativeName.text.toString()
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.nonRelativeEmergencyContactPhone,
            etIndirectRelativeContact.text.toString()
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.qqNumber,
            etQqNumber.text.toString()
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.quotaType,
            AppSettings.ServerConfig.appSecret
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.appToken,
            RiskTokenUtil.getInstance().token
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.cooCode,
            AppSettings.ProfileState.avatarUrl
        )
        strategiesPresenter.submit(params, Bundle())
        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }

    /**
     * This path skips the optional-info page. It uses prodId applyPbocCheck, sends the current
     * pageNext as the page node, and passes a second bundle to verify alongside the main
     * parameters.
     */
    private fun submitBypass() {
        val params = Bundle()
        params.putString(
            RequestKeys.ApplyFormKeys.instance.channelType,
            AppSettings.ProfileState.accountName
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.channelCode,
            AppSettings.ProfileState.authToken
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.prodId,
            RxdConstants.ApplyCheckType.applyPbocCheck
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.channel,
            AppSettings.ProfileState.accountId
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.customerType,
            AppSettings.ServerConfig.proxyHost
        )
        // Optional-info fields are sent blank when that page is skipped
        params.putString(RequestKeys.ApplyFormKeys.instance.preAmount, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.quotaInfoList, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.educationLevel, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.maritalStatus, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.liveAddress, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.companyName, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.companyAddress, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.companyTel, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.email, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.monthlyIncome, "")
        params.putString(
            RequestKeys.ApplyFormKeys.instance.pageNode,
            OpenComponentHolder.helperState!!.pageNext
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.appToken,
            RiskTokenUtil.getInstance().token
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.contactNum,
            AppSettings.ServerConfig.timeout.toString()
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.cooCode,
            AppSettings.ProfileState.avatarUrl
        )
        params.putString(
            RequestKeys.ApplyFormKeys.instance.quotaType,
            AppSettings.ServerConfig.appSecret
        )
        val appFinalParams = Bundle()
        appFinalParams.putString(RequestKeys.ApplyFormKeys.instance.preAmount, AppSettings.ServerConfig.baseUrl)
        appFinalParams.putString(RequestKeys.ApplyFormKeys.instance.quotaType, AppSettings.ServerConfig.apiKey)
        strategiesPresenter.verify(params, appFinalParams)
        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }

    /**
     * Both secure keyboards are hidden before a contact icon is handled. The next-button statistic
     * is logged on every tap, even when validation then fails.
     */
    private val clickListener = View.OnClickListener { v: View ->
        if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdFillInfoForcibleFragment)) return@OnClickListener
        if (v.id == R.id.iv_direct_relative_contact || v.id == R.id.iv_indirect_relative_contact) {
            hideSecurityKeyboards()
            handleContactClick(v.id)
        } else if (v.id == R.id.btn_next) {
            LogUtils.sc(
                "clickno",
                ResUtil.getString(activity, R.string.rxd_statistic_click_quota_apply_consume_fill_info_forcible_next)
            )
            if (checkAllFields()) {
                submitForm()
                ProgressViewDialog.getInstance().showProgressDialog(activity)
            }
        }
    }

    /**
     * Gaining focus does nothing. Losing focus hides that field's secure keyboard, if it has one,
     * and re-validates the form.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
        val id = v.id
        if (!hasFocus) {
            if (R.id.et_direct_relative_contact == id) {
                skDirectRelativeContact.hide()
            }
            if (R.id.et_indirect_relative_contact == id) {
                skIndirectRelativeContact.hide()
            }
            validateOnAction(id)
        }
    }

    /**
     * Hiding either secure keyboard re-validates the form, so hints refresh even when focus stays
     * on the field.
     */
    private val directKeyboardListener = object : SafeKeyboard.OnKeyboardHideListener {
        override fun onHide() {
            validateOnAction(R.id.et_direct_relative_contact)
        }

    }

    private val indirectKeyboardListener = object : SafeKeyboard.OnKeyboardHideListener {
        override fun onHide() {
            validateOnAction(R.id.et_indirect_relative_contact)
        }

    }

    /**
     * Every edit re-filters the focused name field and then recomputes whether the next button is
     * enabled.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            trimNameFields()
        }

        override fun afterTextChanged(s: Editable) {
            updateSubmitState()
        }

    }

    /**
     * ACTION_UP on either contact field returns true, which consumes the event, so the field's
     * default touch handling does not run and handleContactClick decides what opens. Every other
     * event returns false and passes through.
     */
    private val touchListener = View.OnTouchListener { v: View, event: MotionEvent ->
        val id = v.id
        if (MotionEvent.ACTION_UP == event.action) {
            if ((R.id.et_direct_relative_contact == id || R.id.et_indirect_relative_contact == id)) {
                handleContactClick(id)
                return@OnTouchListener true
            }
        }
        false
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_rxd_fill_info_forcible, container, false)
        }
        // Views must be bound before the keyboards and lists that wrap them are built. The button
        // starts disabled because allFieldsFilled is false until the text watcher recomputes it.
        bindViews(rootView)
        setupTitleBar()
        setupKeyboards()
        bindListeners()
        initFieldLists()
        initPresenters()
        hideHints()
        setSubmitEnabled(allFieldsFilled)
        noop()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity, R.string.rxd_statistic_page_quota_apply_consume_fill_info_forcible))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // timeoutCode is the request code for the optional-info page. A RESULT_OK from that page
        // finishes this activity as well.
        if (ResultCode.timeoutCode == requestCode && Activity.RESULT_OK == resultCode) {
            activity.finish()
        } else if (ResultCode.offlineCode == requestCode && Activity.RESULT_OK == resultCode) {
            // A RESULT_OK from the picker is assumed to carry an Intent, or the !! throws. A
            // number that fails isMobile after cleanup is reported and not written into the field.
            val contactNum = readContactNumber(data!!.data)
            if (TextUtils.isEmpty(contactNum)) {
                ToastUtil.showMessage("请检查App访问通讯录的权限")
            } else {
                val num = contactNum!!.replace("-", "")
                if (!TextValidator.isMobile(num)) {
                    ToastUtil.showMessage("请输入直系亲属的11位手机号码")
                } else {
                    etDirectRelativeContact.setText(num)
                }
            }
        } else if (ResultCode.retryCode == requestCode && Activity.RESULT_OK == resultCode) {
            val contactNum = readContactNumber(data!!.data)
            if (TextUtils.isEmpty(contactNum)) {
                ToastUtil.showMessage("请检查App访问通讯录的权限")
            } else {
                val num = contactNum!!.replace("-", "")
                if (!TextValidator.isMobile(num)) {
                    ToastUtil.showMessage("请输入非亲属联系人的11位手机号码")
                } else {
                    etIndirectRelativeContact.setText(num)
                }
            }
        }
    }

    companion object {
        private var TAG: String = "RxdFillInfoForcibleFragment"
        val tag: String
            get() = TAG
    }
}
