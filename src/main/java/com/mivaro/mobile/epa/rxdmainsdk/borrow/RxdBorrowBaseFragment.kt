/*
 * Runs the borrow confirmation flow: subclasses supply the loan parameters through abstract
 * properties, and this base class handles payment-password entry, submission and the steps that
 * follow. verifySimplePwd or verifyNormalPwd shows one of two password dialogs and passes the
 * entered password to submitPwdVerify, which calls BorrowService.submitBorrow with verifyCallback.
 * The service's answer then leads to one of three outcomes: the result screen, the SMS
 * verification screen started for a result, or liveness capture. Liveness images are uploaded, the
 * upload result goes to verifyFace, and the verdict opens the result screen. Repayment trial
 * results come in through trialCallback and are shown in a full-screen dialog.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import android.app.Activity
import android.app.Dialog
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.paypwdinputview.NormalPwdDialogFragment
import com.mivaro.mobile.epa.paypwdinputview.SimplePwdDialogFragment
import com.mivaro.mobile.epa.rxdcommonsdk.util.PayPwdHelper
import com.mivaro.mobile.epa.rxdcommonsdk.util.faceupload.FaceImageUploader
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.faceid.ILiveness
import com.mivaro.mobile.faceid.LivenessUtil
import java.io.UnsupportedEncodingException

/**
 * 借款 BaseFragment
 *
 */
abstract class RxdBorrowBaseFragment : Fragment() {
    /**
     * Supplies verification and verifieId to the SMS screen and verifieId to the face check, and
     * stays a default VerifyResult until setVerifyBorrowInfoModel replaces it; submitPwdVerify
     * reads its argument, not this field.
     */
    private var verifyBorrowInfoModel = VerifyResult()
    val presenter = BorrowService()
    /**
     * onActivityResult matches this code; the SMS screen's RESULT_OK then finishes the host
     * activity.
     */
    val requestCode = 1000

    /**
     * The abstract loan values are read when each callback builds its Bundle, so the next screen
     * gets whatever they hold at callback time.
     */
    abstract val partnerNo: String

    abstract val borrowFlag: String

    abstract val loanAmount: String

    abstract val loanType: String

    abstract val cityDepAmount: String

    abstract val cityLoanAmount: String

    abstract val loanUse: String

    fun getVerifyBorrowInfoModel(): VerifyResult {
        return verifyBorrowInfoModel
    }

    fun setVerifyBorrowInfoModel(model: VerifyResult) {
        verifyBorrowInfoModel = model
    }

    /**
     * Records which dialog was shown last, so showPwdDialogInner and dismissPwdDialog act on the
     * same one. It starts false, so before either verify method runs, those helpers use the normal
     * dialog.
     */
    private var useSimplePwd = false
    /**
     * Both dialog references are taken once, when the fragment is constructed, and are reused for
     * every password attempt.
     */
    private val simplePwdDialog = SimplePwdDialogFragment.getInstance()
    private val normalPwdDialog = NormalPwdDialogFragment.getInstance()

    /**
     * 还款计划图层展示
     */
    private fun showRepayTrialDialog(repayPlanResult: RepayPlanResult) {
        // Every call builds a new Dialog and keeps no reference to it, so only its two listeners
        // or a back press (setCancelable) can close it.
        val dialog = Dialog(activity, R.style.dialog_fullscreen)
        val repayTrialView = activity.layoutInflater.inflate(
                R.layout.layout_rxd_borrow_repay_trial, null)
        dialog.setContentView(repayTrialView)
        dialog.setCancelable(true)

        // The term field below shows repayPlans.size, so a result with 12 plans shows 12. The
        // totals are shown exactly as the result gives them.
        repayTrialView.findViewById<View>(R.id.repay_plan_close)!!.setOnClickListener(RepayPlanCloseListener(dialog))

        (repayTrialView.findViewById<View>(R.id.repay_plan_term) as TextView).text = repayPlanResult.repayPlans.size.toString()
        (repayTrialView.findViewById<View>(R.id.repay_plan_all) as TextView).text = repayPlanResult.totalAmount.toString()
        (repayTrialView.findViewById<View>(R.id.repay_plan_interest) as TextView).text = repayPlanResult.totalInt.toString()

        // The list rows come from the same repayPlans list, so the row count always equals the
        // term count shown.
        val adapter = RxdBorrowRepayTrailListAdapter(activity)
        adapter.setDetailList(repayPlanResult.repayPlans)
        (repayTrialView.findViewById<View>(R.id.repay_plan_list) as ListView).adapter = adapter

        // A tap on the root view also dismisses the dialog, besides the dedicated close view.
        repayTrialView.setOnClickListener(RepayPlanDismissListener(dialog))

        dialog.show()

    }

    /**
     * Both outcomes dismiss the shared progress dialog. An empty error message dismisses silently
     * with no toast, unlike the other callbacks, which fall back to the network-busy text.
     */
    val trialCallback: BorrowService.RepayTrialCallback = object : BorrowService.RepayTrialCallback {
        override fun onSuccess(borrowRepayTrialModel: RepayPlanResult) {
            // If the activity is already destroyed, all UI work is skipped, including dismissing
            // the progress dialog.
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                showRepayTrialDialog(borrowRepayTrialModel)
            }
        }

        override fun onError(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg, 1)
                }
            }
        }
    }

    /**
     * Turns submitBorrow's outcome into the next step: onSuccess goes straight to the result
     * screen, onVerifySuccess asks for SMS verification, and onComplete starts face liveness. The
     * three error methods each dismiss the password dialog and show a toast, using the
     * network-busy text when the message is empty.
     */
    private val verifyCallback: BorrowService.VerifyPasswordCallback = object : BorrowService.VerifyPasswordCallback {
        override fun onSuccess() {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                // The success paths call showDialog on the active password dialog, while the error
                // paths call dismissDialog on it.
                showPwdDialogInner()
                val bundle = Bundle()
                bundle.putString("loan_amount", loanAmount)
                bundle.putString("loan_type", loanType)
                bundle.putString("city_dep_amount", cityDepAmount)
                bundle.putString("city_loan_amount", cityLoanAmount)
                bundle.putString("partnerno", partnerNo)
                // Only the amounts, the loan type and the partner number are forwarded;
                // borrowFlag, the verification data and loanUse are not.
                val intent = Intent(activity, RxdBorrowResultActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                // Finishing removes the borrow screen from the back stack, so going back from the
                // result screen skips it.
                activity.finish()
            }
        }

        override fun onVerifySuccess() {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                showPwdDialogInner()
                val bundle = Bundle()
                bundle.putString("borrowFlag", borrowFlag)
                // These values come from the stored field, which may not match the model passed to
                // submitPwdVerify if setVerifyBorrowInfoModel was never called with it.
                bundle.putString("verification", verifyBorrowInfoModel.verification)
                bundle.putString("verifieId", verifyBorrowInfoModel.verifieId)
                bundle.putString("loan_amount", loanAmount)
                bundle.putString("loan_type", loanType)
                bundle.putString("city_dep_amount", cityDepAmount)
                bundle.putString("city_loan_amount", cityLoanAmount)
                bundle.putString("loan_use", loanUse)
                bundle.putString("partnerno", partnerNo)
                // A fixed scene identifier is sent to the SMS screen along with the borrow data.
                bundle.putString("sceneId", "FTIS-M-014")
                val intent = Intent(activity, RxdBorrowVerifySmsActivity::class.java)
                intent.putExtras(bundle)
                // The activity is started from the fragment, so its result comes back to this
                // fragment's onActivityResult, compared against requestCode 1000.
                startActivityForResult(intent, requestCode)
            }
        }

        // Face verification follows. startLiveness captures the images, livenessCallback uploads
        // them and calls verifyFace, and liveCallback handles the verdict.
        override fun onComplete() {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                showPwdDialogInner()
                startLiveness()
            }
        }

        // Wrong password, a locked account and a general failure are handled the same way here;
        // they differ only in which method the service calls.
        override fun onPasswordWrong(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                dismissPwdDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg, 1)
                } else {
                    ToastUtil.showMessage(activity, activity.getString(R.string.rxd_network_busy), 1)
                }
            }
        }

        override fun onAccountLocked(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                dismissPwdDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg, 1)
                } else {
                    ToastUtil.showMessage(activity, activity.getString(R.string.rxd_network_busy), 1)
                }
            }
        }

        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                dismissPwdDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg, 1)
                } else {
                    ToastUtil.showMessage(activity, activity.getString(R.string.rxd_network_busy), 1)
                }
            }
        }
    }

    /**
     * Receives the verifyFace result. Both outcomes dismiss the progress dialog that
     * livenessCallback.onSuccess showed and close the liveness screen.
     */
    val liveCallback: BorrowService.VerifyFaceCallback = object : BorrowService.VerifyFaceCallback {
        override fun onSuccess() {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                LivenessUtil.instance.closeLive(activity)
                val bundle = Bundle()
                bundle.putString("loan_amount", loanAmount)
                bundle.putString("loan_type", loanType)
                bundle.putString("city_dep_amount", cityDepAmount)
                bundle.putString("city_loan_amount", cityLoanAmount)
                bundle.putString("partnerno", partnerNo)
                val intent = Intent(activity, RxdBorrowResultActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.finish()
            }
        }

        override fun onError(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg, 1)
                } else {
                    ToastUtil.showMessage(activity, activity.getString(R.string.rxd_network_busy), 1)
                }
                LivenessUtil.instance.closeLive(activity)
            }
        }
    }

    /**
     * Unlike the other callbacks, onFailure has no destroyed-activity check. The progress dialog shown
     * here is dismissed only by liveCallback.
     */
    val livenessCallback: FaceImageUploader.UploadCallback = object : FaceImageUploader.UploadCallback {
        @Throws(UnsupportedEncodingException::class)
        override fun onSuccess() {
            // Returns before the progress dialog is shown, so nothing is attached to a destroyed
            // activity.
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return
            }
            ProgressViewDialog.getInstance().showProgressDialog(activity)

            // Looks up the URLs the uploader stored after a successful upload by its action and
            // environment keys, and sends them with delta and the stored verifieId.
            val resultUrl = FaceImageUploader.uploadedUrls
            presenter.verifyFace(borrowFlag, "RXDRL", verifyBorrowInfoModel.verifieId, loanUse,
                    FaceImageUploader.delta, resultUrl[FaceImageUploader.action1Image], resultUrl[FaceImageUploader.action2Image],
                    resultUrl[FaceImageUploader.action3Image], resultUrl[FaceImageUploader.envLiveImage], resultUrl[FaceImageUploader.bestLiveImage], liveCallback)

        }

        override fun onFailure() {
            // An upload failure only closes the liveness screen; no message is shown and the
            // password dialog is not touched.
            LivenessUtil.instance.closeLive(activity)
        }
    }

    /**
     * Marks the simple dialog as active before showing it. The entered password fills the first
     * slot of submitPwdVerify and the second is left empty; a null input becomes an empty string.
     */
    fun verifySimplePwd(verifyBorrowInfoModel: VerifyResult) {
        useSimplePwd = true
        simplePwdDialog.show(fragmentManager, null, object : SimplePwdDialogFragment.PwdInputCallback {
            override fun onPwdInput(password: String?) {
                submitPwdVerify(password ?: "", "", verifyBorrowInfoModel)
            }
        }, object : SimplePwdDialogFragment.ForgetPwdCallback {
            override fun onForgetPwd() {
                PayPwdHelper.setupPayPassword(activity)
            }

        }
        )
    }

    /**
     * Works like verifySimplePwd, except the password fills the second slot and the first is
     * empty.
     */
    fun verifyNormalPwd(verifyBorrowInfoModel: VerifyResult) {
        useSimplePwd = false
        normalPwdDialog.show(fragmentManager, null, object : NormalPwdDialogFragment.PwdInputCallback {
            override fun onPwdInput(password: String?) {

                submitPwdVerify("", password ?: "", verifyBorrowInfoModel)
            }
        }, object : NormalPwdDialogFragment.ForgetPwdCallback {
            override fun onForgetPwd() {
                PayPwdHelper.setupPayPassword(activity)
            }
        }
        )
    }

    /**
     * When called from the dialogs, only one of simplePwd and normalPwd is non-empty. The model
     * argument supplies verification and verifieId, and the outcome arrives in verifyCallback.
     */
    fun submitPwdVerify(simplePwd: String, normalPwd: String, verifyBorrowInfoModel: VerifyResult) {
        presenter
                .submitBorrow(borrowFlag,
                        verifyBorrowInfoModel.verification,
                        simplePwd,
                        normalPwd,
                        verifyBorrowInfoModel.verifieId,
                        loanUse, verifyCallback)
    }

    private fun showPwdDialogInner() {
        if (useSimplePwd) simplePwdDialog.showDialog()
        else normalPwdDialog.showDialog()
    }

    private fun dismissPwdDialog() {
        if (useSimplePwd) simplePwdDialog.dismissDialog()
        else normalPwdDialog.dismissDialog()
    }

    /**
     * On confirm, reads delta and the five captured images from LivenessUtil and passes them to
     * FaceImageUploader.upload; the upload outcome arrives in livenessCallback.
     */
    private fun startLiveness() {
        LivenessUtil.instance.callLiveness(activity, object : ILiveness {
            override fun confirm() {
                val delta = LivenessUtil.instance.delta
                val image_action1 = LivenessUtil.instance.image_action1
                val image_action2 = LivenessUtil.instance.image_action2
                val image_action3 = LivenessUtil.instance.image_action3
                val image_env = LivenessUtil.instance.image_env
                val image_best = LivenessUtil.instance.image_best
                FaceImageUploader.upload(delta, image_action1, image_action2, image_action3, image_env, image_best, livenessCallback)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // this.requestCode is needed because the parameter has the same name. Any other result
        // code leaves the activity open, so the user stays on the borrow screen.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            activity.finish()
        }
    }

    /**
     * Dismisses the dialog it was given; it is attached to the dialog's close view.
     */
    private class RepayPlanCloseListener(private val dialog: Dialog) : View.OnClickListener {

        override fun onClick(view: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Has the same behaviour as RepayPlanCloseListener but is attached to the inflated root view,
     * so a tap outside the inner views also closes the plan.
     */
    private class RepayPlanDismissListener(private val dialog: Dialog) : View.OnClickListener {

        override fun onClick(view: View?) {
            dialog.dismiss()
        }
    }
}
