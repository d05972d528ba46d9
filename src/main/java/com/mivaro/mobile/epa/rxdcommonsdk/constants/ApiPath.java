/*
 * Collects relative request paths and service method names for credit and authorization calls,
 * grouped in the outer class and the LoanPath and AuthPath nested classes. Each path ends in
 * ".do?" so a query string can be appended directly. Each class has a private constructor and a
 * single INSTANCE whose getters return the matching non-final static field.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

public final class ApiPath {
   public static final ApiPath INSTANCE = new ApiPath();
   /**
    * These are non-final, so code can reassign serviceKey and dataKey at run time, and the getters
    * read the current value on each call.
    */
   public static String serviceKey = "service";
   public static String dataKey = "data";
   /**
    * Final String constants like this one are inlined into callers at compile time and have no
    * getter, unlike the non-final fields.
    */
   public final static String creditPagePath = "loan/getCreditPage.do?";
   public final static String creditPageMethod = "getCreditPage";

   public final String getServiceKey() {
      return serviceKey;
   }

   public final String getDataKey() {
      return dataKey;
   }

   private ApiPath() {
   }

   public static final class LoanPath {
      public static final LoanPath INSTANCE = new LoanPath();
      /**
       * Every LoanPath path is non-final and exposed through a getter on INSTANCE.
       */
      public static String preCreOutDataPath = "loanGateway/preCreOutData.do?";
      public static String preCreditActiveSubmitPath = "loanGateway/preCreditActiveSubmit.do?";
      public static String quotaApplyOutDataPath = "loanGateway/quotaApplyOutData.do?";
      public static String quotaApplyActivePath = "loanGateway/quotaApplyActive.do?";
      public static String notifyQueryCustAuthPath = "loanGateway/notifyQueryCustAuth.do?";
      public static String quotaApplyCsiPath = "loanGateway/quotaApplyCsi.do?";
      public static String platformQuotaCsiCheckPath = "loanGateway/platformQuotaCsiCheck.do?";

      public final String getPreCreOutDataPath() {
         return preCreOutDataPath;
      }

      public final String getPreCreditActiveSubmitPath() {
         return preCreditActiveSubmitPath;
      }

      public final String getQuotaApplyOutDataPath() {
         return quotaApplyOutDataPath;
      }

      public final String getQuotaApplyActivePath() {
         return quotaApplyActivePath;
      }

      public final String getNotifyQueryCustAuthPath() {
         return notifyQueryCustAuthPath;
      }

      public final String getQuotaApplyCsiPath() {
         return quotaApplyCsiPath;
      }

      public final String getPlatformQuotaCsiCheckPath() {
         return platformQuotaCsiCheckPath;
      }

      private LoanPath() {
      }
   }

   public static final class AuthPath {
      public static final AuthPath INSTANCE = new AuthPath();
      /**
       * Method names sit next to their paths: functionNoticeMethod matches the segment before
       * ".do?" in functionNoticePath, as accountAuthInfoMethod does for accountAuthInfoPath and
       * creditPageMethod does for creditPagePath.
       */
      public static String functionNoticePath = "preview/getFunctionNotice.do?";
      public static String functionNoticeMethod = "getFunctionNotice";
      public static String sendSmsPath = "loanGateway/sendSms.do?";
      public static String smsVerificationPath = "loanGateway/smsVerification.do?";
      public static String faceDetectionPath = "loanGateway/faceDetection.do?";
      public static String accountAuthInfoPath = "realAuthService/findAccountAuthInfo.do?";
      public static String accountAuthInfoMethod = "findAccountAuthInfo";
      /**
       * queryCustAuthPath and saveCustAuthPath are final with no getters, and they use the "loan/"
       * prefix rather than "loanGateway/".
       */
      public final static String queryCustAuthPath = "loan/queryCustAuth.do?";
      public static String bindContractPath = "loanGateway/bindUserContract.do?";
      public final static String saveCustAuthPath = "loan/saveCustAuth.do?";

      public final String getFunctionNoticePath() {
         return functionNoticePath;
      }

      public final String getFunctionNoticeMethod() {
         return functionNoticeMethod;
      }

      public final String getSendSmsPath() {
         return sendSmsPath;
      }

      public final String getSmsVerificationPath() {
         return smsVerificationPath;
      }

      public final String getFaceDetectionPath() {
         return faceDetectionPath;
      }

      public final String getAccountAuthInfoPath() {
         return accountAuthInfoPath;
      }

      public final String getAccountAuthInfoMethod() {
         return accountAuthInfoMethod;
      }

      public final String getBindContractPath() {
         return bindContractPath;
      }

      private AuthPath() {
      }
   }
}
