/*
 * Collects the SMS verification code that completes binding a bank card and returns the bound card
 * to the host activity. readArguments takes the auth key, SMS session id, phone number and card
 * bin, shows the formatted number and starts a 60-second resend countdown. A resend asks
 * BankcardRequestManager for a new code, and its callback replaces authPK and smsSessionId, which
 * submit then sends with the typed code and device id. A CountDownTimer posts tick and finish
 * messages to a Handler that updates the resend view. onDestroy cancels pending requests and the
 * timer.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.FunctionUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CommEdit
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.H5PathProvider
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier.RxdCashierBorrowBankcardModel

class AddBankcardSmsVerifyFragment : Fragment(), View.OnClickListener {

    // message codes for the SMS resend countdown
    private val countDownWhat = 300
    /**
     * Sent once by onFinish; the handler then clears countDownTimer and re-enables the resend
     * view.
     */
    private val finishWhat = 301
    private var titleView: RxdCommonTitleView? = null
    private var phoneNumberInfoLayout: LinearLayout? = null
    private var phoneNumberInfoView: TextView? = null
    /**
     * authPK and smsSessionId start from the arguments and are overwritten after each successful
     * resend, so submit always sends the newest pair.
     */
    private var authPK = ""
    private var smsSessionId = ""
    private var phoneNumber = ""
    private var codeEditText: EditText? = null
    private var getSmsView: TextView? = null
    private var submitButton: Button? = null
    private var cardBin: RxdCardbinModel? = null
    private var bankcardRequestManager: BankcardRequestManager? = null

    /**
     * Non-null while a countdown is running; startCountDown checks this so two timers never run at
     * once.
     */
    private var countDownTimer: SmsCountDownTimer? = null

    private var notReceiveSmsView: TextView? = null

    private var codeCheckEdit: CommEdit? = null


    private val codeTextWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Submit is enabled once the field holds 4 or more characters: "123" disables it, "1234"
        // enables it.
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.length >= 4) {
                setButtonState(submitButton!!, true)
            } else {
                setButtonState(submitButton!!, false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rxd_bankcard_sms_verify, container, false)

        bankcardRequestManager = BankcardRequestManager()

        initViews(view)

        bindListeners()

        // Runs after initViews because it writes into the phone-number views, which must already
        // be found.
        readArguments()

        return view
    }

    override fun onDestroy() {
        // Cancelling pending requests before the fragment goes away keeps late request callbacks
        // from reaching it.
        if (bankcardRequestManager != null) {
            bankcardRequestManager!!.cancelPendingRequests()
        }
        // Already queued tick messages can still arrive; handleMessage guards them with the
        // destroyed-activity check.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        super.onDestroy()
    }

    private fun initViews(layout: View) {
        titleView = layout.findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        titleView!!.setHeadlineText(R.string.add_bankcard)
        titleView!!.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            closeFragment()
        })
        titleView!!.hideRightButton()

        phoneNumberInfoLayout = layout.findViewById<View>(R.id.ll_phone_number_info) as LinearLayout
        phoneNumberInfoView = layout.findViewById<View>(R.id.tv_phone_number_info) as TextView
        codeCheckEdit = layout.findViewById<View>(R.id.code_check_edit) as CommEdit
        codeEditText = codeCheckEdit!!.getEditText()
        getSmsView = layout.findViewById<View>(R.id.get_sms) as TextView
        submitButton = layout.findViewById<View>(R.id.submit_btn) as Button
        submitButton!!.text = "提交"
        // Sets the starting state before the watcher is attached; an empty field gives length 0,
        // so submit starts disabled.
        if (codeEditText!!.length() < 6) {
            submitButton!!.isEnabled = false
        } else {
            submitButton!!.isEnabled = true
        }
        notReceiveSmsView = layout.findViewById<View>(R.id.not_receive_sms) as TextView
        notReceiveSmsView!!.setOnClickListener(this)
    }

    fun closeFragment() {
        val fragmentManger = fragmentManager
        val transaction = fragmentManger.beginTransaction()
        transaction.remove(this)
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where commit would throw.
        transaction.commitAllowingStateLoss()
    }

    private fun bindListeners() {
        getSmsView!!.setOnClickListener(this)
        submitButton!!.setOnClickListener(this)
        codeEditText!!.addTextChangedListener(codeTextWatcher)
        notReceiveSmsView!!.setOnClickListener(this)
    }

    private fun readArguments() {
        // The !! calls throw if the authPK, smsSessionId or phonenumber keys are absent. carBin
        // may be null here, but requestSmsCode needs it non-null.
        authPK = arguments.getString("authPK")!!
        smsSessionId = arguments.getString("smsSessionId")!!
        phoneNumber = arguments.getString("phonenumber")!!
        cardBin = arguments.getParcelable<RxdCardbinModel>("carBin")
        // INVISIBLE hides an empty number but keeps its layout space.
        if ("" == phoneNumber) {
            phoneNumberInfoLayout!!.visibility = View.INVISIBLE
        } else {
            phoneNumberInfoLayout!!.visibility = View.VISIBLE
            phoneNumberInfoView!!.text = FunctionUtil.getFormatLogonId(phoneNumber)
        }
        startCountDown()
    }

    fun setButtonState(btn: Button, state: Boolean) {
        btn.isEnabled = state
        // The text colour is white whether the button is enabled or not.
        btn.setTextColor(ResUtil.getColor(activity, R.color.color_WHITE))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.get_sms -> {
                requestSmsCode()
                // The resend view is disabled during a countdown, so this click only comes after
                // finishWhat has cleared the timer and a new 60-second run starts.
                startCountDown()
            }
            R.id.submit_btn -> {
                // Both branches of bindCallback dismiss this dialog.
                ProgressViewDialog.getInstance().showProgressDialog(activity);
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.add_bankcard_submit))
                val deviceId = DeviceInfoUtil.getDeviceId(activity)
                // Sends the typed code with the current authPK and smsSessionId; a resend that
                // succeeded before submit has already replaced them.
                bankcardRequestManager!!.verifySmsCode(codeEditText!!.text.toString(), authPK!!, smsSessionId!!, deviceId, bindCallback)
            }
            R.id.not_receive_sms -> {
                H5DisplayLauncher.openUrlInHost(activity,
                        RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getNotReceiveSmsPath())
            }
            else -> {
            }
        }
    }

    private val smsCodeCallback = object : BankcardRequestManager.AuthCallback {

        override fun onSuccess(authPK: String, smsSessionId: String) {
            // Callbacks that arrive after the activity is destroyed are dropped before any UI or
            // state is touched.
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            this@AddBankcardSmsVerifyFragment.authPK = authPK
            this@AddBankcardSmsVerifyFragment.smsSessionId = smsSessionId
        }

        override fun onFail(failMsg: String) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            if (!TextUtils.isEmpty(failMsg)) {
                ToastUtil.showMessage(activity, failMsg)
            }
        }

    }

    private val bindCallback = object : BankcardRequestManager.BindBankcardCallback {
        override fun onSuccess(bankcard: RxdCashierBorrowBankcardModel) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            ToastUtil.showMessage("绑卡成功")
            val intent = Intent()
            val b = Bundle()
            b.putParcelable("bankcard_info", bankcard)
            intent.putExtras(b)
            // The bound card goes back to the caller as the "bankcard_info" extra with RESULT_OK.
            // The whole activity finishes, not just this fragment.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        override fun onFail(failMsg: String) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            if (!TextUtils.isEmpty(failMsg)) {
                ToastUtil.showMessage(activity, failMsg)
            }
        }

    }

    private fun requestSmsCode() {
        bankcardRequestManager!!.sendSmsCode(cardBin!!, phoneNumber, smsCodeCallback)
    }

    private fun startCountDown() {
        if (countDownTimer == null) {
            // 60000 ms in total with a tick every 1000 ms, about 60 ticks before onFinish.
            countDownTimer = SmsCountDownTimer(60 * 1000, 1000)
            countDownTimer!!.start()
        }
    }

    inner class SmsCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            if (timerHandler != null) {
                // Drops an unhandled older tick so only the latest remaining time is shown.
                if (timerHandler.hasMessages(countDownWhat)) {
                    timerHandler.removeMessages(countDownWhat)
                }
                val msg = timerHandler.obtainMessage(countDownWhat)
                // Integer division truncates: 59400 ms left shows as 59s and 400 ms shows as 0s.
                msg.arg1 = (millisUntilFinished / 1000).toInt()
                timerHandler.sendMessage(msg)
            }
        }

        override fun onFinish() {
            if (timerHandler != null) {
                if (timerHandler.hasMessages(countDownWhat)) {
                    timerHandler.removeMessages(countDownWhat)
                }
                // Clearing stale ticks and any earlier finish message first makes sure the reset
                // label is the last update applied.
                if (timerHandler.hasMessages(finishWhat)) {
                    timerHandler.removeMessages(finishWhat)
                }
                timerHandler.sendEmptyMessage(finishWhat)
            }
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the view updates run on that thread.
     */
    private val timerHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) return
            when (msg.what) {
                countDownWhat -> {
                    val value = msg.arg1
                    if (value >= 0) {
                        getSmsView!!.setTextColor(ResUtil.getColor(activity, R.color.color_WHITE))
                        getSmsView!!.text = "${value}s"
                        getSmsView!!.isEnabled = false
                    }
                }
                finishWhat -> {
                    if (countDownTimer != null) {
                        // Clearing the field lets the next resend click start a fresh timer
                        // through startCountDown.
                        countDownTimer = null
                    }
                    getSmsView!!.setTextColor(ResUtil.getColor(activity, R.color.color_353D44))
                    getSmsView!!.text = ResUtil.getString(activity, R.string.card_sms_get_verify)
                    getSmsView!!.isEnabled = true
                }
            }
        }
    }

}
