package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * Codes are offsets from 10000: httpErrorCode is 10006, timeoutCode 10009, offlineCode 10200 and
 * retryCode 10201. Read them through INSTANCE.
 */
public final class ResultCode {
   /**
    * Must stay declared before every field that adds to it. Those initializers run in textual
    * order and read it.
    */
   private static int baseCode = 10000;
   public static final ResultCode INSTANCE = new ResultCode();
   private static final int baseCodePlusOne = baseCode + 1;
   private static final int baseCodePlusTwo = baseCode + 2;
   private static final int baseCodePlusThree = baseCode + 3;
   private static final int baseCodePlusFour = baseCode + 4;
   private static final int baseCodePlusFive = baseCode + 5;
   private static int httpErrorCode;
   private static final int baseCodePlusSeven = baseCode + 7;
   private static final int baseCodePlusEight = baseCode + 8;
   private static int timeoutCode;
   private static final int baseCodePlusTen = baseCode + 10;
   private static final int baseCodePlusEleven = baseCode + 11;
   private static final int baseCodePlusTwelve = baseCode + 12;
   private static final int baseCodePlusThirteen = baseCode + 13;
   private static final int baseCodePlusFourteen = baseCode + 14;
   private static final int baseCodePlusFifteen = baseCode + 15;
   private static final int baseCodePlusSixteen = baseCode + 16;
   private static final int baseCodePlusSixteenCopy = baseCodePlusSixteen;
   private static final int baseCodePlusHundred = baseCode + 100;
   private static final int baseCodePlusHundredOne = baseCode + 101;
   private static int offlineCode;
   private static int retryCode;
   private static final int baseCodePlusTwoHundredTwo = baseCode + 202;
   private static final int baseCodePlusTwoHundredThree = baseCode + 203;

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
      // Runs after all field initializers above it, so baseCode is already 10000 here. For
      // example, 10000 + 6 = 10006.
      httpErrorCode = baseCode + 6;
      timeoutCode = baseCode + 9;
      offlineCode = baseCode + 200;
      retryCode = baseCode + 201;
   }
}
