/*
 * Runs the SMS check step of a borrow flow: on creation it reads the loan and scene values from
 * the launching intent, asks BorrowService to send a code and starts a 60-second resend countdown.
 * ResendCountDownTimer only posts messages to countdownHandler, and the handler alone changes the
 * resend view and clears countDownTimer on timeout so a new countdown can start. Submitting passes
 * the typed code to verifySmsCode, and verifyCallback either opens RxdBorrowResultActivity or
 * shows a toast. initViews must run before bindListeners and initData, which use the views and
 * sceneId it sets.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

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
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CommEdit
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity
import com.mivaro.mobile.epa.rxdcommonsdk.constants.H5PathProvider
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdBorrowVerifySmsActivity : RxdBaseActivity(){
    /**
     * Non-null only while a countdown is running; startCountdown checks it, and the timeout branch
     * of countdownHandler sets it back to null.
     */
    private var countDownTimer: ResendCountDownTimer? = null
    private lateinit var titleView: RxdCommonTitleView
    private lateinit var phoneInfoLayout: LinearLayout
    private lateinit var phoneNumberView: TextView
    private  lateinit  var codeEdit: EditText
    private lateinit var getSmsView: TextView
    private  lateinit var submitButton: Button
    private lateinit var notReceiveSmsView: TextView

    private var verification: String? = null
    private var verifyId: String = ""
    private var sceneId: String = ""
    private var loanAmount: String? = null
    private var loanType: String? = null
    private var cityDepAmount: String? = null
    private var cityLoanAmount: String? = null
    private var keyboardWindow: NewSafeKeyboardPopWindow? = null

    private lateinit var smsPresenter: BorrowService
    private var accountPhone: String? = null
    private var borrowFlag: String = ""
    /**
     * Message codes for countdownHandler: countdownWhat carries the remaining seconds in arg1, and
     * timeoutWhat marks the end of the countdown.
     */
    private val countdownWhat = 300
    private val timeoutWhat = 301
    private var loanUse : String = ""
    private var partnerNo : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_borrow_verify_sms)

        // This order matters because bindListeners needs the views from initViews, and initData
        // sends sceneId, which initViews reads from the extras.
        initViews()
        bindListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick and onFinish calls, so no messages reach
        // countdownHandler after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun onPause() {
        super.onPause()
        //关闭键盘
        if (keyboardWindow != null) {
            // The safe keyboard is a popup window tied to codeEdit, so it is dismissed whenever
            // the screen leaves the foreground.
            keyboardWindow!!.dismiss()
        }
    }

    /**
     * 初始化View
     */
    private fun initViews() {

        //标题初始化
        titleView = findViewById(R.id.common_title_view)!!
        titleView.setHeadlineText(R.string.loan_money_sms_verify_title)
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back) {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdBorrowVerifySmsActivity)) {
                finish()
            }
        }

        //展示手机号码
        phoneInfoLayout = findViewById(R.id.ll_phone_number_info)!!
        phoneNumberView = findViewById(R.id.tv_phone_number_info)!!

        //验证码
        val mCommEdit: CommEdit = findViewById(R.id.code_check)!!
        codeEdit = mCommEdit.editText
        val delImage=mCommEdit.editDelImg
        keyboardWindow = NewSafeKeyboardPopWindow(this, codeEdit, 3)
        // The delete icon shows only while the field has focus and already holds text, and it
        // hides on every focus loss; typing after focus does not change it here.
        codeEdit.onFocusChangeListener = View.OnFocusChangeListener { v, _ ->
            if(v.hasFocus()){
                if(codeEdit.length()>0){
                    delImage.visibility=View.VISIBLE
                }
            }else{
                delImage.visibility=View.GONE
            }
        }
        getSmsView = findViewById(R.id.get_sms)!!
        submitButton = findViewById(R.id.submit_btn)!!
        submitButton.text = "提交"

        // This only sets the first state from the current length; after this, textWatcher decides
        // with its own threshold of 4 characters.
        if (codeEdit.length() >= 6) {
            submitButton.isEnabled = true
        } else {
            submitButton.isEnabled = false
        }
        notReceiveSmsView = findViewById(R.id.not_receive_sms)!!

        val mActivity = intent
        val extras = mActivity.extras
        // With no extras at all, the String fields keep their empty defaults. When extras exist,
        // borrowFlag, verifieId, sceneId, loan_use and partnerno must be present, because the !!
        // on each throws if getString returns null.
        if (extras != null) {
            borrowFlag = extras!!.getString("borrowFlag")!!
            verification = extras!!.getString("verification")
            verifyId = extras!!.getString("verifieId")!!
            loanAmount = extras!!.getString("loan_amount")
            loanType = extras!!.getString("loan_type")
            cityDepAmount = extras!!.getString("city_dep_amount")
            cityLoanAmount = extras!!.getString("city_loan_amount")
            sceneId = extras!!.getString("sceneId")!!
            loanUse = extras!!.getString("loan_use")!!
            partnerNo = extras!!.getString("partnerno")!!
        }

    }
    //按钮点击事件
    private val onClickListener = View.OnClickListener { view ->
        val id = view.id
        // A resend starts the countdown before the request, so the resend view is disabled at
        // once, even if the request later fails.
        if (id == R.id.get_sms) {
            startCountdown()
            smsPresenter.requestSmsCode(sceneId,smsCallback)
        }
        if (id == R.id.submit_btn) {
            // 关闭键盘并提交验证码
            keyboardWindow?.let { it.dismiss() }
            ProgressViewDialog.getInstance().showProgressDialog( this@RxdBorrowVerifySmsActivity)
            smsPresenter.verifySmsCode(borrowFlag,codeEdit.text.toString(),sceneId,verifyId,loanUse,verifyCallback)
        }
        if (id == R.id.not_receive_sms) {
            // The help page URL is the help-centre head from RxdUrls with the not-received path
            // appended, opened in the host's H5 screen.
            H5DisplayLauncher.openUrlInHost(this@RxdBorrowVerifySmsActivity,RxdUrls.instance.newHelpCenterUrlHead+ H5PathProvider.getNotReceiveSmsPath())
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Submit is enabled from 4 characters up. For example, "123" leaves it disabled and
            // "1234" enables it.
            if (editable == null || editable.length < 4) {
                setButtonEnabled(submitButton, false)
            } else {
                setButtonEnabled(submitButton, true)
            }
        }
    }
    private fun bindListeners() {
        getSmsView.setOnClickListener(onClickListener)
        submitButton.setOnClickListener(onClickListener)
        codeEdit.addTextChangedListener(textWatcher)
        notReceiveSmsView.setOnClickListener(onClickListener)
    }




    private fun initData() {
        smsPresenter=BorrowService();
        // The first code is requested as soon as the screen opens, without a tap, and the
        // countdown at the end of this method runs to match it.
        smsPresenter.requestSmsCode(sceneId, smsCallback)
        /**
         * 初始化手机号码
         */
        val authNavigator = EPAModule.getIntance(this@RxdBorrowVerifySmsActivity).account_interface
        accountPhone = authNavigator.action

        // With no phone, the row becomes INVISIBLE, not GONE, so it still takes up its space in
        // the layout.
        if (TextUtils.isEmpty(accountPhone)) {
            phoneInfoLayout.visibility = View.INVISIBLE
        } else {
            phoneInfoLayout.visibility = View.VISIBLE
            phoneNumberView.text = FunctionUtil.getFormatLogonId(accountPhone)
        }

        startCountdown()
    }

    /**
     * 设置提交按钮的enable
     *
     * @param submitButton 提交按钮
     * @param isEnable     是否可点击
     */
    fun setButtonEnabled(submitButton: Button?, isEnable: Boolean) {
        // Both the enabled and disabled states set the text color to white; only isEnabled tells
        // them apart.
        submitButton!!.isEnabled = isEnable
        submitButton.setTextColor(ResUtil.getColor(this, R.color.color_WHITE))
    }

    private fun startCountdown() {
        // A second call while a countdown runs does nothing, so repeated taps cannot start
        // overlapping timers.
        if (countDownTimer == null) {
            // The countdown runs for 60,000 ms and ticks every 1,000 ms, so the view counts down
            // from about 59s to the timeout reset.
            countDownTimer = ResendCountDownTimer(60 * 1000, 1000)
            countDownTimer!!.start()
        }
    }

    /**
     * 重新获取验证码的计时器
     * @param millisInFuture 1分钟
     * @param countDownInterval 间隔
     */
    inner class ResendCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            if (countdownHandler == null) {
                return
            }
            // Any pending countdown message is dropped before the new one is posted, so the
            // handler only ever shows the latest second.
            if (countdownHandler.hasMessages(countdownWhat)) {
                countdownHandler.removeMessages(countdownWhat)
            }
            val msg = countdownHandler.obtainMessage(countdownWhat)
            // Integer division truncates, so 59,400 ms remaining shows as 59.
            msg.arg1 = (millisUntilFinished / 1000).toInt()
            countdownHandler.sendMessage(msg)
        }

        override fun onFinish() {
            if (countdownHandler == null) {
                return
            }
            // Dropping pending ticks first keeps a late tick from writing "Ns" over the reset text
            // after the timeout.
            if (countdownHandler.hasMessages(countdownWhat)) {
                countdownHandler.removeMessages(countdownWhat)
            }
            if (countdownHandler.hasMessages(timeoutWhat)) {
                countdownHandler.removeMessages(timeoutWhat)
            }
            countdownHandler.sendEmptyMessage(timeoutWhat)
        }
    }

    /**
     * This property is initialised when the activity is constructed, so the handler exists before
     * onCreate and any timer callback.
     */
    private val countdownHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Messages may arrive after the activity is destroyed, so they are ignored then to
            // avoid touching released views.
            if (ActivityLifeCycleUtil.isActivityDestory(this@RxdBorrowVerifySmsActivity)) {
                return
            }
            if (msg.what == countdownWhat) {
                //计时开始
                val seconds = msg.arg1
                if (seconds < 0) return
                getSmsView.setTextColor(ResUtil.getColor(this@RxdBorrowVerifySmsActivity, R.color.color_WHITE))
                getSmsView.text = "$seconds" + "s"
                // The resend view stays disabled for the whole countdown, so get_sms clicks cannot
                // reach startCountdown or requestSmsCode during it.
                getSmsView.isEnabled = false
            } else if (msg.what == timeoutWhat) {
                //计时結束
                if (countDownTimer != null) {
                    // Clearing the timer here lets the next get_sms click create a fresh
                    // ResendCountDownTimer in startCountdown.
                    countDownTimer = null
                }
                getSmsView.setTextColor(ResUtil.getColor(this@RxdBorrowVerifySmsActivity, R.color.color_353D44))
                getSmsView.text = ResUtil.getString(this@RxdBorrowVerifySmsActivity, R.string.card_sms_get_verify)
                // The resend view is re-enabled with its default text and color only after the
                // timeout message.
                getSmsView.isEnabled = true
            }
        }
    };

    // 请求验证码回调
    val smsCallback = object :BorrowService.SmsCallback{
        // Success needs no UI change here, because the countdown was already started when the
        // request was made.
        override fun onSuccess() {

        }

        override fun onError(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdBorrowVerifySmsActivity)) {
                if (!TextUtils.isEmpty(failMsg)) {
                    // The server's message is shown when it is present; an empty one falls back to
                    // the generic network-busy text.
                    ToastUtil.showMessage(this@RxdBorrowVerifySmsActivity, failMsg, 1)
                } else {
                    ToastUtil.showMessage(this@RxdBorrowVerifySmsActivity, getString(R.string.rxd_network_busy), 1)
                }
            }
        }

    }
    val verifyCallback = object: BorrowService.VerifySmsCallback{
        override fun onSuccess() {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            //跳转至结果页
            val mBundle = Bundle()
            // The loan values received in the extras, plus partnerNo, are forwarded to the result
            // screen. borrowFlag, verifyId, sceneId and loanUse are not forwarded.
            mBundle.putString("loan_amount", loanAmount)
            mBundle.putString("loan_type", loanType)
            mBundle.putString("city_dep_amount", cityDepAmount)
            mBundle.putString("city_loan_amount", cityLoanAmount)
            mBundle.putString("partnerno",partnerNo)
            val mIntent = Intent(this@RxdBorrowVerifySmsActivity, RxdBorrowResultActivity::class.java)
            mIntent.putExtras(mBundle)
            startActivity(mIntent)
            // The result activity is started, then RESULT_OK is set for the caller, and then this
            // screen finishes, so back from the result screen does not return here.
            setResult(Activity.RESULT_OK)
            finish()
        }

        override fun onError(failMsg: String) {
            // The dialog is dismissed before the destroyed check, so it closes even if the toast
            // is then skipped.
            ProgressViewDialog.getInstance().dismissProgressDialog()
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdBorrowVerifySmsActivity)) {
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(this@RxdBorrowVerifySmsActivity, failMsg, 1)
                } else {
                    ToastUtil.showMessage(this@RxdBorrowVerifySmsActivity, getString(R.string.rxd_network_busy), 1)
                }
            }
        }
    }
}
