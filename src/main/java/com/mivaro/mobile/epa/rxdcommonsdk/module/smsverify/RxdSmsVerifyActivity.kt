/*
 * Runs an SMS verification screen. On creation it reads the scene id, verify id and source type
 * from the launching intent, shows the account's bound phone number, starts a 60-second resend
 * countdown and asks the presenter to send a code. Once the typed code is long enough, submit
 * sends scene id, code and verify id to the presenter. The presenter answers through
 * presenterCallback: success reaches the static onPageFinishedListener and finishes with
 * RESULT_OK, while back navigation reports onCancel with RESULT_CANCELED. Countdown ticks pass
 * from SmsCountDownTimer to timerHandler as messages, and only the handler changes the resend
 * text.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.smsverify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.mivaro.mobile.epa.accountmodule.callback.EPAModule
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.FunctionUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.view.CommEdit
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.H5PathProvider
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.RxdCsiVerifyUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper

import java.io.UnsupportedEncodingException

/**
 * CSI短信验证
 */
class RxdSmsVerifyActivity : Activity() {


    /**
     * View references are filled by initViews, which onCreate calls before anything else, so the
     * later !! dereferences rely on that order.
     */
    private var titleView: RxdCommonTitleView? = null
    private var phoneNumberInfoLayout: LinearLayout? = null
    private var phoneNumberInfoText: TextView? = null
    private var codeEdit: EditText? = null
    private var safeKeyboard: NewSafeKeyboardPopWindow? = null
    private var getSmsText: TextView? = null
    private var submitButton: Button? = null
    private var notReceiveSmsText: TextView? = null


    /**
     * Set from the intent extras in readIntentArgs; if the extras are absent they stay
     * uninitialised and the requestSms call at the end of onCreate throws.
     */
    private lateinit var mVerifyId: String
    private lateinit var mSceneId: String
    private lateinit var mBindMobile: String

    /**
     * Non-null only while a countdown is running; startCountDown refuses to start a second one,
     * and the finish message or onDestroy resets it to null.
     */
    private var countDownTimer: SmsCountDownTimer? = null

    /**
     * Picks which statistics strings are logged on clicks and on resume; other source types log
     * nothing.
     */
    private lateinit var sourceType: RxdCsiVerifyUtil.SourceType


    // MVP模式相关
    private lateinit var smsVerifyContractIPresenter: SmsVerifyContract.SmsVerifyView


    /**
     * Static listener shared by every instance, so the caller must assign it before this screen
     * can cancel or succeed, or the lateinit access throws.
     */
    companion object {
        lateinit var onPageFinishedListener: PageFinishedListener
    }

    interface PageFinishedListener {
        @Throws(UnsupportedEncodingException::class)
        fun onVerifySuccess()
        fun onCancel()
    }


    /**
     * Message codes for timerHandler: one carries a remaining-seconds tick in arg1, the other
     * signals the end of the countdown.
     */
    private val countdownWhat = 300
    private val finishWhat = 301


    // 调用MVP中presenter的方法，传参数，请求服务端
    private fun requestSms(sceneId: String) {
        val bundle = Bundle()
        bundle.putString(RequestKeys.SmsKeys.instance.sceneId, sceneId)
        smsVerifyContractIPresenter.showVerifyCode(bundle)
    }

    private fun initViews() {
        // The back icon cancels like the system back key, but is ignored once the activity is
        // destroyed.
        titleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        titleView!!.setHeadlineText(R.string.rxd_title_headline_send_and_verify_sms)
        titleView!!.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            if (ActivityCheckUtil.isActivityDestroyed(this@RxdSmsVerifyActivity)) {
                return@OnClickListener
            }
            onPageFinishedListener.onCancel()
            setResult(Activity.RESULT_CANCELED)
            finish()
        })

        phoneNumberInfoLayout = findViewById<View>(R.id.ll_phone_number_info) as LinearLayout
        phoneNumberInfoText = findViewById<View>(R.id.tv_phone_number_info) as TextView
        val codeCheckEdit = findViewById<View>(R.id.code_check) as CommEdit
        codeEdit = codeCheckEdit.editText
        val amountImageDel = codeCheckEdit.editDelImg
        // Binds the secure keyboard popup to the code field so input goes through it.
        safeKeyboard = NewSafeKeyboardPopWindow(this@RxdSmsVerifyActivity, codeEdit, 3)

        // The delete icon is hidden whenever the field loses focus and shown on focus only if the
        // field already holds text.
        codeEdit!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!v.hasFocus()) {
                    amountImageDel.visibility = View.GONE
                } else {
                    if (codeEdit!!.length() > 0) {
                        amountImageDel.visibility = View.VISIBLE
                    }
                }
            }
        }
        getSmsText = findViewById<View>(R.id.get_sms) as TextView
        submitButton = findViewById<View>(R.id.submit_btn) as Button
        submitButton!!.setText("提交")
        // Sets the initial submit state from whatever the field holds at start; afterwards
        // textWatcher decides with its own length check.
        if (codeEdit!!.length() >= 6) {
            submitButton!!.isEnabled = true
        } else {
            submitButton!!.isEnabled = false
        }

        notReceiveSmsText = findViewById<View>(R.id.not_receive_sms) as TextView
    }

    /**
     * 功能：绑定监听器
     */
    private fun bindListeners() {
        // One shared listener handles get_sms, submit_btn and not_receive_sms by view id.
        getSmsText!!.setOnClickListener(clickListener)
        submitButton!!.setOnClickListener(clickListener)
        codeEdit!!.addTextChangedListener(textWatcher)
        notReceiveSmsText!!.setOnClickListener(clickListener)
    }

    /**
     * Each id is tested with its own if, so a click runs exactly the branch for that view's id.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v.id == R.id.get_sms) {  // 获取短信验证码
            when (sourceType) {
                RxdCsiVerifyUtil.SourceType.CONSUME_PRE_CREDIT -> {
                    // 预授信消费点击 验证码
                    LogUtils.sc("clickno", ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_statistic_click_pre_credit_consume_sms_verify_get_sms))
                }
                RxdCsiVerifyUtil.SourceType.CONSUME_QUOTA_APPLY -> {
                    // 额度申请消费点击 验证码
                    LogUtils.sc("clickno", ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_statistic_click_quota_apply_consume_sms_verify_get_sms))
                }
                RxdCsiVerifyUtil.SourceType.WITHDRAW_PRE_CREDIT -> {
                    // 预授信提现点击 验证码
                    LogUtils.sc("clickno", ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_statistic_click_pre_credit_withdraw_sms_verify_get_sms))
                }
                else -> {
                }
            }

            // The countdown starts before the request, and startCountDown ignores the call while a
            // timer is still running.
            startCountDown()
            requestSms(mSceneId)

        }
        if (v.id == R.id.submit_btn) {  // 提交短信业务
            when (sourceType) {
                RxdCsiVerifyUtil.SourceType.CONSUME_PRE_CREDIT -> {
                    // 预授信消费点击 提交
                    LogUtils.sc("clickno", ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_statistic_click_pre_credit_consume_sms_verify_submit))
                }
                RxdCsiVerifyUtil.SourceType.CONSUME_QUOTA_APPLY -> {
                    // 额度申请消费点击 提交
                    LogUtils.sc("clickno", ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_statistic_click_quota_apply_consume_sms_verify_submit))
                }
                RxdCsiVerifyUtil.SourceType.WITHDRAW_PRE_CREDIT -> {
                    // 预授信提现点击 提交
                    LogUtils.sc("clickno", ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_statistic_click_pre_credit_withdraw_sms_verify_submit))
                }
                else -> {
                }
            }

            // Shows a progress dialog and sends scene id, typed code and verify id; the outcome
            // comes back through presenterCallback.
            ProgressViewDialog.getInstance().showProgressDialog(this@RxdSmsVerifyActivity)
            val bundle = Bundle()
            bundle.putString(RequestKeys.SmsKeys.instance.sceneId, mSceneId)
            bundle.putString(RequestKeys.SmsKeys.instance.smsCode, codeEdit!!.text.toString())
            bundle.putString(RequestKeys.SmsKeys.instance.verifieId, mVerifyId)
            smsVerifyContractIPresenter.showVerifyResult(bundle)
        }

        if (v.id == R.id.not_receive_sms) {
            // Opens the help page built from the help-centre URL head plus the not-received-SMS
            // path.
            H5DisplayLauncher.openUrlInHost(this@RxdSmsVerifyActivity, RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getNotReceiveSmsPath())
        }

    }


    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Runs after every edit: four or more characters enable submit, fewer (or a null Editable)
        // disable it.
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.length >= 4) {
                setButtonEnabled(submitButton!!, true)
            } else {
                setButtonEnabled(submitButton!!, false)
            }
        }


    }

    // 设置按钮的可用状态，文字颜色为白色
    fun setButtonEnabled(btn: Button, enable: Boolean) {
        btn.setEnabled(enable)
        btn.setTextColor(ResUtil.getColor(this, R.color.color_WHITE))
    }


    /**
     * 功能：读取Bundle参数
     */
    private fun readIntentArgs() {
        // Scene id, verify id and source type must all be present: a missing string fails at !!,
        // and a source type name that matches no enum constant makes valueOf throw.
        val bundle = intent.extras
        if (bundle != null) {
            mSceneId = bundle.getString(RequestKeys.SmsKeys.instance.sceneId)!!
            mVerifyId = bundle.getString(RequestKeys.SmsKeys.instance.verifieId)!!
            val sourceTypeString = bundle.getString(RequestKeys.ResourceKeys.instance.sourceType)
            sourceType = RxdCsiVerifyUtil.SourceType.valueOf(sourceTypeString!!)
        }
        val accountInfo = EPAModule.getIntance(this).account_interface
        mBindMobile = accountInfo.action   //   获取账户绑定的手机号
        // An empty bound number hides the info row with INVISIBLE, so its space stays in the
        // layout; otherwise the number is shown formatted.
        if (TextUtils.isEmpty(mBindMobile)) {
            phoneNumberInfoLayout!!.visibility = View.INVISIBLE
        } else {
            phoneNumberInfoLayout!!.visibility = View.VISIBLE
            phoneNumberInfoText!!.setText(FunctionUtil.getFormatLogonId(mBindMobile))
        }
        // The first countdown starts here, matching the SMS request that onCreate sends right
        // after initPresenter.
        startCountDown()
    }


    /**
     * 功能：初始化presenter
     */
    private fun initPresenter() {
        // smsVerifyContractIPresenter is assigned only inside presenterCallback.setPresenter, so
        // constructing the presenter must lead to that call before the next line, or the lateinit
        // access throws.
        SmsVerifyPresenter(presenterCallback)
        smsVerifyContractIPresenter.setView(presenterCallback)
    }


    /**
     * Receives the presenter's results: showError toasts a message, and checkVerifyCode is the
     * success path after a submit.
     */
    private val presenterCallback = object : SmsVerifyContract.SmsVerifyPresenter {
        override fun setPresenter(iPresenter: SmsVerifyContract.SmsVerifyView) {
            smsVerifyContractIPresenter = iPresenter
        }

        // Skips the toast once the activity is destroyed so no toast is raised for a dead screen.
        override fun showError(msg: String) {
            if (ActivityCheckUtil.isActivityDestroyed(this@RxdSmsVerifyActivity)) {
                return
            }
            ToastHelper.showToast(this@RxdSmsVerifyActivity, msg)
        }

        override fun requestVerifyCode() {
        }

        @Throws(UnsupportedEncodingException::class)
        override fun checkVerifyCode() {
            if (ActivityCheckUtil.isActivityDestroyed(this@RxdSmsVerifyActivity)) {
                return
            }
            onPageFinishedListener.onVerifySuccess()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }



    /**
     * Turns CountDownTimer callbacks into handler messages instead of touching views itself.
     */
    inner class SmsCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            if (timerHandler != null) {
                // Any tick still queued is removed first, so the handler only ever shows the
                // newest value.
                val hasCountDownMsg = timerHandler.hasMessages(countdownWhat)
                if (hasCountDownMsg) {
                    timerHandler.removeMessages(countdownWhat)
                }
                val msg = timerHandler.obtainMessage(countdownWhat)
                // Whole seconds left, rounded down: 59500 ms left sends 59, and 900 ms sends 0.
                msg.arg1 = (millisUntilFinished / 1000).toInt()
                timerHandler.sendMessage(msg)
            }
        }

        /**
         * Drops any pending tick or finish message and then queues one finish, so the final state
         * is not overwritten by a late tick.
         */
        override fun onFinish() {
            if (timerHandler != null) {
                val hasMsg = timerHandler.hasMessages(countdownWhat)
                if (hasMsg) {
                    timerHandler.removeMessages(countdownWhat)
                }

                val hasFinishMsg = timerHandler.hasMessages(finishWhat)
                if (hasFinishMsg) {
                    timerHandler.removeMessages(finishWhat)
                }
                timerHandler.sendEmptyMessage(finishWhat)
            }
        }
    }

    /**
     * Created on the thread that builds the activity, so its messages run there; after destruction
     * every message is ignored.
     */
    private val timerHandler = object : Handler() {
        override fun handleMessage(msg: Message) {

            if (ActivityLifeCycleUtil.isActivityDestory(this@RxdSmsVerifyActivity)) {
                return
            }
            val what = msg.what
            if (what == countdownWhat) {
                val countDownS = msg.arg1

                // Shows the seconds left in white and keeps the resend text disabled while
                // counting.
                if (countDownS >= 0) {
                    getSmsText!!.setTextColor(ResUtil.getColor(this@RxdSmsVerifyActivity, R.color.color_WHITE))
                    getSmsText!!.setText(countDownS.toString() + "s")
                    getSmsText!!.setEnabled(false)
                }

            } else if (what == finishWhat) {
                // Clearing the timer here lets the next get_sms click start a new countdown.
                if (countDownTimer != null) {
                    countDownTimer = null
                }
                // Restores the normal colour, the resend label and clickability.
                getSmsText!!.setTextColor(ResUtil.getColor(this@RxdSmsVerifyActivity, R.color.color_353D44))
                getSmsText!!.setText(ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_get_sms_again))
                getSmsText!!.setEnabled(true)
            }
        }
    }

    /**
     * 功能：倒计时
     */
    private fun startCountDown() {
        if (countDownTimer == null) {
            // 60 000 ms total with a 1000 ms tick, so the label counts down roughly from 59 to 0.
            countDownTimer = SmsCountDownTimer(60 * 1000, 1000 * 1)
            countDownTimer!!.start()
        }

    }


    // 生命周期方法
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_sms_verify)
        initViews()
        bindListeners()
        readIntentArgs()
        initPresenter()
        // 请求发送验证码
        requestSms(mSceneId)
    }

    override fun onResume() {
        super.onResume()
        // Records the page view under a name chosen by source type; other types record nothing.
        when (sourceType) {
            RxdCsiVerifyUtil.SourceType.CONSUME_PRE_CREDIT -> {
                // 预授信消费短信验证页面
                StatisticsProcessorUtil.onResume(this@RxdSmsVerifyActivity, ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_statistic_page_pre_credit_consume_sms_verify))
            }
            RxdCsiVerifyUtil.SourceType.CONSUME_QUOTA_APPLY -> {
                // 额度申请消费短信验证页面
                StatisticsProcessorUtil.onResume(this@RxdSmsVerifyActivity, ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_statistic_page_quota_apply_consume_sms_verify))
            }
            RxdCsiVerifyUtil.SourceType.WITHDRAW_PRE_CREDIT -> {
                // 预授信提现短信验证页面
                StatisticsProcessorUtil.onResume(this@RxdSmsVerifyActivity, ResUtil.getString(this@RxdSmsVerifyActivity, R.string.rxd_statistic_page_pre_credit_withdraw_sms_verify))
            }
            else -> {
            }
        }
    }

    /**
     * Notifies the listener and sets RESULT_CANCELED before super finishes the activity, so the
     * caller receives that result.
     */
    override fun onBackPressed() {
        onPageFinishedListener.onCancel()
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops the timer and empties the handler queue so no tick or finish message updates views
        // after destruction.
        countDownTimer?.cancel()
        countDownTimer = null
        timerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Only passes the result to the base class; this screen handles no result of its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        super.onActivityResult(requestCode, resultCode, data)
    }


}
