/*
 * Defines integer result codes as offsets from baseCode, 10000; for example, baseCodePlusOne is
 * 10001 and retryCode is 10201. Because baseCode is not final, none of the derived fields are
 * compile-time constants. Each is computed once during class initialization, so reassigning
 * baseCode later changes none of them.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

public final class ResultCode {
   /**
    * This must stay above the fields that read it, because a simple-name forward reference in a
    * static initializer does not compile.
    */
   public static int baseCode = 10000;
   public static final ResultCode INSTANCE = new ResultCode();
   public static final int baseCodePlusOne = baseCode + 1;
   public static final int baseCodePlusTwo = baseCode + 2;
   public static final int baseCodePlusThree = baseCode + 3;
   public static final int baseCodePlusFour = baseCode + 4;
   public static final int baseCodePlusFive = baseCode + 5;
   public static int httpErrorCode;
   public static final int baseCodePlusSeven = baseCode + 7;
   public static final int baseCodePlusEight = baseCode + 8;
   public static int timeoutCode;
   public static final int baseCodePlusTen = baseCode + 10;
   public static final int baseCodePlusEleven = baseCode + 11;
   public static final int baseCodePlusTwelve = baseCode + 12;
   public static final int baseCodePlusThirteen = baseCode + 13;
   public static final int baseCodePlusFourteen = baseCode + 14;
   public static final int baseCodePlusFifteen = baseCode + 15;
   public static final int baseCodePlusSixteen = baseCode + 16;
   /**
    * This holds the same value as baseCodePlusSixteen, 10016.
    */
   public static final int baseCodePlusSixteenCopy = baseCodePlusSixteen;
   public static final int baseCodePlusHundred = baseCode + 100;
   public static final int baseCodePlusHundredOne = baseCode + 101;
   public static int offlineCode;
   public static int retryCode;
   public static final int baseCodePlusTwoHundredTwo = baseCode + 202;
   public static final int baseCodePlusTwoHundredThree = baseCode + 203;

   public final int getHttpErrorCode() {
      return httpErrorCode;
   }

   public final int getTimeoutCode() {
      return timeoutCode;
   }

   public final int getOfflineCode() {
      return offlineCode;
   }

   public final int getRetryCode() {
      return retryCode;
   }

   private ResultCode() {
   }

   static {
      // The block runs after every field initializer above and gives 10006, 10009, 10200 and
      // 10201. These four stay non-final, so their getters return whatever value they hold at the
      // time of the call.
      httpErrorCode = baseCode + 6;
      timeoutCode = baseCode + 9;
      offlineCode = baseCode + 200;
      retryCode = baseCode + 201;
   }
}
