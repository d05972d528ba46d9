/*
 * Holds string and integer codes used across the credit flows, in the outer class and nine nested
 * holder classes. It mixes two kinds of field. Final constants are inlined into callers at compile
 * time and have no getters. Non-final statics are set once at class load by the static block or an
 * initializer, can be reassigned later, and are read through getters on each class's INSTANCE.
 * Many names share a value such as "01" or "02", so an equality check on a value cannot tell which
 * constant produced it.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

public final class RxdConstants {
   /**
    * INSTANCE is built before the static block below assigns the non-final fields. The constructor
    * is empty, so nothing reads them too early, but a constructor that did would see null and 0.
    */
   public static final RxdConstants INSTANCE = new RxdConstants();
   /**
    * These are declared without values and are assigned in the static block at the end of the
    * outer class, so a getter sees that value unless code has reassigned it.
    */
   public static String statusCodeOne;
   public static String statusCodeTwo;
   public static String channelCodeOne;
   public static String channelCodeTwo;
   public static String stepOne;
   public static String sourceCodeOne;
   public static String sourceCodeTwo;
   public static String sourceCodeThree;
   public static String categoryCodeOne;
   public static String categoryCodeTwo;
   public static String typeCodeOne;
   public static String typeCodeTwo;
   public static String typeCodeThree;
   public static String typeCodeFour;
   public static String roleCodeOne;
   public static String roleCodeTwo;
   public static String roleCodeThree;
   /**
    * levelOne through levelNine are set to 1 through 9 in the static block, while levelTen is a
    * final constant 10 with no getter.
    */
   public static int levelOne;
   public static int levelTwo;
   public static int levelThree;
   public static int levelFour;
   public static int levelFive;
   public static int levelSix;
   public static int levelSeven;
   public static int levelEight;
   public static int levelNine;
   /**
    * resultSuccessCode holds "00", the same text as defaultCode and ErrorCodes.resultCodeZero. The
    * resultCodeOne and resultCodeTwo here are separate fields from the same-named ones in
    * ErrorCodes.
    */
   public static String resultSuccessCode;
   public static String resultCodeOne;
   public static String resultCodeTwo;
   /**
    * flagZero, switchOff and passFlag all hold "0"; flagOne, switchOn and confirmFlag all hold
    * "1"; failureFlag holds "-1".
    */
   public static String flagZero;
   public static String flagOne;
   public static String switchOff;
   public static String switchOn;
   public static String failureFlag;
   public static String passFlag;
   public static String confirmFlag;
   public static String sceneCodeThree;
   public static String sceneCodeFour;
   public static String sceneCodeOne;
   /**
    * The three loan types are words, while defaultType is the code "01".
    */
   public static String waywardLoanType;
   public static String platformLoanType;
   public static String cityLoanType;
   public static String defaultType;
   /**
    * From here to the getters, every outer field is final and has no getter, so reading code gets
    * the literal compiled in.
    */
   public final static String platformCodeOne = "01";
   public final static String platformCodeTwo = "02";
   public final static String cityCodeOne = "01";
   public final static String cityCodeTwo = "02";
   public final static String cityCodeThree = "03";
   public final static String cityCodeFour = "04";
   public final static String yesFlag = "Y";
   public final static String noFlag = "N";
   public final static String waywardCodeOne = "01";
   public final static String waywardCodeTwo = "02";
   public final static String waywardCodeThree = "03";
   public final static String waywardCodeFour = "04";
   public final static String entranceSource = "fromEntrance";
   public final static String openSource = "fromOpen";
   public final static String getCreditSource = "fromGetCredit";
   public final static String individualCenterSource = "fromIndividualCenter";
   /**
    * defaultCode "00" has two digits, unlike zeroCode "0" further down, and string comparison
    * treats the two as different.
    */
   public final static String defaultCode = "00";
   public final static String loanCodeTwo = "02";
   /**
    * numCodeOne through numCodeSix are the single digits "1" to "6" with no leading zero, so
    * numCodeOne never equals an "01" code such as pairCodeOne.
    */
   public final static String numCodeOne = "1";
   public final static String numCodeTwo = "2";
   public final static String numCodeThree = "3";
   public final static String numCodeFour = "4";
   public final static String numCodeFive = "5";
   public final static String numCodeSix = "6";
   /**
    * The pair codes repeat values: pairCodeOne, Three, Eight and Ten are all "01", and
    * pairCodeTwo, Four, Nine and Eleven are all "02". pairCodeFive, Six and Seven instead hold
    * "16", "15" and "21".
    */
   public final static String pairCodeOne = "01";
   public final static String pairCodeTwo = "02";
   public final static String pairCodeThree = "01";
   public final static String pairCodeFour = "02";
   public final static String pairCodeFive = "16";
   public final static String pairCodeSix = "15";
   public final static String pairCodeSeven = "21";
   public final static String pairCodeEight = "01";
   public final static String pairCodeNine = "02";
   public final static String pairCodeTen = "01";
   public final static String pairCodeEleven = "02";
   public final static String negativeOneCode = "-1";
   public final static String zeroCode = "0";
   public final static String unitCodeOne = "01";
   public final static String unitCodeTwo = "02";
   /**
    * groupCodeOne to groupCodeFive run from "01" to "05", and the later ones restart at "01". The
    * exception is groupCodeTen, "13", the same text as AppChannel.channelCode.
    */
   public final static String groupCodeOne = "01";
   public final static String groupCodeTwo = "02";
   public final static String groupCodeThree = "03";
   public final static String groupCodeFour = "04";
   public final static String groupCodeFive = "05";
   public final static String groupCodeSix = "01";
   public final static String groupCodeSeven = "02";
   public final static String groupCodeEight = "01";
   public final static String groupCodeNine = "02";
   public final static String groupCodeTen = "13";
   public final static String groupCodeEleven = "01";
   public final static String groupCodeTwelve = "02";
   public final static String groupCodeThirteen = "01";
   public final static String groupCodeFourteen = "02";
   public final static String groupCodeFifteen = "03";
   public final static String groupCodeSixteen = "04";
   public final static String groupCodeSeventeen = "01";
   public final static String groupCodeEighteen = "02";
   public final static String groupCodeNineteen = "03";
   public final static String groupCodeTwenty = "04";
   /**
    * Both flags are compile-time constant true, so conditions built on them are fixed when callers
    * compile.
    */
   public final static boolean enabledFlagOne = true;
   public final static boolean enabledFlagTwo = true;
   public final static int levelTen = 10;
   public final static String codeOneExtra = "01";
   public final static String codeTwoExtra = "02";
   public final static String codeTwoLast = "02";

   /**
    * Getters cover only the non-final outer fields, and each returns the field's current value.
    */
   public final String getWaywardLoanType() {
      return waywardLoanType;
   }

   public final String getPlatformLoanType() {
      return platformLoanType;
   }

   public final String getCityLoanType() {
      return cityLoanType;
   }

   public final String getDefaultType() {
      return defaultType;
   }

   public final String getStatusCodeOne() {
      return statusCodeOne;
   }

   public final String getStatusCodeTwo() {
      return statusCodeTwo;
   }

   public final String getChannelCodeOne() {
      return channelCodeOne;
   }

   public final String getChannelCodeTwo() {
      return channelCodeTwo;
   }

   public final String getStepOne() {
      return stepOne;
   }

   public final String getSourceCodeOne() {
      return sourceCodeOne;
   }

   public final String getSourceCodeTwo() {
      return sourceCodeTwo;
   }

   public final String getSourceCodeThree() {
      return sourceCodeThree;
   }

   public final String getCategoryCodeOne() {
      return categoryCodeOne;
   }

   public final String getCategoryCodeTwo() {
      return categoryCodeTwo;
   }

   public final String getTypeCodeOne() {
      return typeCodeOne;
   }

   public final String getTypeCodeTwo() {
      return typeCodeTwo;
   }

   public final String getTypeCodeThree() {
      return typeCodeThree;
   }

   public final String getTypeCodeFour() {
      return typeCodeFour;
   }

   public final String getRoleCodeOne() {
      return roleCodeOne;
   }

   public final String getRoleCodeTwo() {
      return roleCodeTwo;
   }

   public final String getRoleCodeThree() {
      return roleCodeThree;
   }

   public final int getLevelOne() {
      return levelOne;
   }

   public final int getLevelTwo() {
      return levelTwo;
   }

   public final int getLevelThree() {
      return levelThree;
   }

   public final int getLevelFour() {
      return levelFour;
   }

   public final int getLevelFive() {
      return levelFive;
   }

   public final int getLevelSix() {
      return levelSix;
   }

   public final int getLevelSeven() {
      return levelSeven;
   }

   public final int getLevelEight() {
      return levelEight;
   }

   public final int getLevelNine() {
      return levelNine;
   }

   public final String getResultSuccessCode() {
      return resultSuccessCode;
   }

   public final String getResultCodeOne() {
      return resultCodeOne;
   }

   public final String getResultCodeTwo() {
      return resultCodeTwo;
   }

   public final String getFlagZero() {
      return flagZero;
   }

   public final String getFlagOne() {
      return flagOne;
   }

   public final String getSwitchOff() {
      return switchOff;
   }

   public final String getSwitchOn() {
      return switchOn;
   }

   public final String getFailureFlag() {
      return failureFlag;
   }

   public final String getPassFlag() {
      return passFlag;
   }

   public final String getConfirmFlag() {
      return confirmFlag;
   }

   public final String getSceneCodeThree() {
      return sceneCodeThree;
   }

   public final String getSceneCodeFour() {
      return sceneCodeFour;
   }

   public final String getSceneCodeOne() {
      return sceneCodeOne;
   }

   private RxdConstants() {
   }

   static {
      // Static initializers run in textual order, so this block runs after INSTANCE is constructed
      // and before class initialization finishes and other code can use the getters.
      waywardLoanType = "waywardLoan";
      platformLoanType = "platformLoan";
      cityLoanType = "cityLoan";
      // defaultType is "01", not one of the three loan-type words above it.
      defaultType = "01";
      statusCodeOne = "01";
      statusCodeTwo = "02";
      channelCodeOne = "01";
      channelCodeTwo = "02";
      stepOne = "1";
      sourceCodeOne = "01";
      sourceCodeTwo = "02";
      sourceCodeThree = "03";
      categoryCodeOne = "01";
      categoryCodeTwo = "02";
      typeCodeOne = "01";
      typeCodeTwo = "02";
      typeCodeThree = "03";
      typeCodeFour = "04";
      roleCodeOne = "01";
      roleCodeTwo = "02";
      roleCodeThree = "03";
      // These assign levels 1 to 9; level 10 is the final levelTen.
      levelOne = 1;
      levelTwo = 2;
      levelThree = 3;
      levelFour = 4;
      levelFive = 5;
      levelSix = 6;
      levelSeven = 7;
      levelEight = 8;
      levelNine = 9;
      resultSuccessCode = "00";
      resultCodeOne = "01";
      resultCodeTwo = "02";
      flagZero = "0";
      flagOne = "1";
      switchOff = "0";
      switchOn = "1";
      // failureFlag "-1" has the same text as negativeOneCode and ProductType.productCodeNegative.
      failureFlag = "-1";
      passFlag = "0";
      confirmFlag = "1";
      sceneCodeThree = "03";
      sceneCodeFour = "04";
      sceneCodeOne = "01";
   }

   /**
    * Product codes come in two forms: single characters such as "1", "2", "3", "A" and "B", and
    * two-digit productBase codes from "01" to "07" plus "99".
    */
   public static final class ProductType {
      public static final ProductType INSTANCE = new ProductType();
      public static String productOne = "1";
      public static String productTwo = "2";
      public static String productCodeOne = "01";
      public static String productCodeTwo = "02";
      public static String productCodeNegative = "-1";
      public static String productCodeZero = "0";
      public static String productCodeOne2 = "1";
      public static String productCodeTwo2 = "2";
      public static String productCodeThree = "3";
      public static String productCodeA = "A";
      public static String productCodeB = "B";
      public final static String productBaseOne = "01";
      public final static String productBaseTwo = "02";
      public final static String productBaseThree = "03";
      public final static String productBaseFour = "04";
      public final static String productBaseFive = "05";
      public final static String productBaseSix = "06";
      public final static String productBaseSeven = "07";
      /**
       * productBaseEight is "3" with no leading zero, so it equals productCodeThree in text and
       * does not equal "03" or productBaseThree.
       */
      public final static String productBaseEight = "3";
      public final static String productBaseEnd = "99";

      public final String getProductOne() {
         return productOne;
      }

      public final String getProductTwo() {
         return productTwo;
      }

      public final String getProductCodeOne() {
         return productCodeOne;
      }

      public final String getProductCodeTwo() {
         return productCodeTwo;
      }

      public final String getProductCodeNegative() {
         return productCodeNegative;
      }

      public final String getProductCodeZero() {
         return productCodeZero;
      }

      public final String getProductCodeOne2() {
         return productCodeOne2;
      }

      public final String getProductCodeTwo2() {
         return productCodeTwo2;
      }

      public final String getProductCodeThree() {
         return productCodeThree;
      }

      public final String getProductCodeA() {
         return productCodeA;
      }

      public final String getProductCodeB() {
         return productCodeB;
      }

      private ProductType() {
      }
   }

   /**
    * channelCode is the only non-final AppChannel field and the only one with a getter.
    */
   public static final class AppChannel {
      public static final AppChannel INSTANCE = new AppChannel();
      public static String channelCode = "13";
      public final static String channelTypeOne = "01";
      public final static String channelTypeTwo = "02";
      public final static String channelTypeThree = "03";
      public final static String eppAppName = "EPP-APP";
      public final static String ygAppName = "YG-APP";
      public final static String channelIdOne = "010001";
      public final static String channelIdTwo = "010002";
      public final static String channelIdThree = "010003";
      public final static String channelNumOne = "1001";
      public final static String channelNumTwo = "2001";
      /**
       * channelNumThree repeats channelNumOne's "1001", so comparisons cannot tell the two apart.
       */
      public final static String channelNumThree = "1001";
      public final static String channelNumFour = "11";
      public final static String channelNumFive = "12";
      public final static String channelNumSix = "14";

      public final String getChannelCode() {
         return channelCode;
      }

      private AppChannel() {
      }
   }

   /**
    * Both fields are non-final and read through getters, so an outside assignment changes what
    * later calls report.
    */
   public static final class SdkInfo {
      public static final SdkInfo INSTANCE = new SdkInfo();
      public static String sdkVersion = "1.1";
      public static String sdkName = "RXD_SDK";

      public final String getSdkVersion() {
         return sdkVersion;
      }

      public final String getSdkName() {
         return sdkName;
      }

      private SdkInfo() {
      }
   }

   public static final class FtisCodes {
      public static final FtisCodes INSTANCE = new FtisCodes();
      /**
       * Only ftisCodeOne is non-final with a getter; ftisCodeTwo and ftisCodeThree are final
       * constants.
       */
      public static String ftisCodeOne = "FTIS-M-013";
      public final static String ftisCodeTwo = "FTIS-M-009";
      public final static String ftisCodeThree = "FTIS-M-014";

      public final String getFtisCodeOne() {
         return ftisCodeOne;
      }

      private FtisCodes() {
      }
   }

   /**
    * Inside ErrorCodes, resultCodeOne and resultCodeTwo name these nested fields and hide the
    * outer ones. Both pairs hold "01" and "02" but are separate variables, so reassigning one
    * leaves the other unchanged.
    */
   public static final class ErrorCodes {
      public static final ErrorCodes INSTANCE = new ErrorCodes();
      public static String errorCodeOne = "E0126";
      public static String errorCodeTwo = "E0127";
      public static String resultCodeZero = "00";
      public static String resultCodeOne = "01";
      public static String resultCodeTwo = "02";
      public static String resultCodeThree = "03";

      public final String getErrorCodeOne() {
         return errorCodeOne;
      }

      public final String getErrorCodeTwo() {
         return errorCodeTwo;
      }

      public final String getResultCodeZero() {
         return resultCodeZero;
      }

      public final String getResultCodeOne() {
         return resultCodeOne;
      }

      public final String getResultCodeTwo() {
         return resultCodeTwo;
      }

      public final String getResultCodeThree() {
         return resultCodeThree;
      }

      private ErrorCodes() {
      }
   }

   public static final class TypeCode {
      public static final TypeCode INSTANCE = new TypeCode();
      /**
       * typeCodeC repeats typeCodeA's "01", and typeCodeD repeats typeCodeB's "02". These are
       * separate variables from the outer typeCodeOne to typeCodeFour.
       */
      public static String typeCodeA = "01";
      public static String typeCodeB = "02";
      public static String typeCodeC = "01";
      public static String typeCodeD = "02";

      public final String getTypeCodeA() {
         return typeCodeA;
      }

      public final String getTypeCodeB() {
         return typeCodeB;
      }

      public final String getTypeCodeC() {
         return typeCodeC;
      }

      public final String getTypeCodeD() {
         return typeCodeD;
      }

      private TypeCode() {
      }
   }

   /**
    * This class holds three check identifiers that share the PF_RXD_ACTIVATE_ prefix, each
    * non-final with a getter.
    */
   public static final class ActivateCheckType {
      public static final ActivateCheckType INSTANCE = new ActivateCheckType();
      public static String activateBaseCheck = "PF_RXD_ACTIVATE_BASECHECK";
      public static String activateOuterDataCheck = "PF_RXD_ACTIVATE_OUTERDATACHECK";
      public static String activateSauthCheck = "PF_RXD_ACTIVATE_SAUTHCHECK";

      public final String getActivateBaseCheck() {
         return activateBaseCheck;
      }

      public final String getActivateOuterDataCheck() {
         return activateOuterDataCheck;
      }

      public final String getActivateSauthCheck() {
         return activateSauthCheck;
      }

      private ActivateCheckType() {
      }
   }

   /**
    * These five identifiers share the PF_RXD_APPLY_ prefix. applyCheck ends directly in CHECK,
    * while the other four name a specific check before it.
    */
   public static final class ApplyCheckType {
      public static final ApplyCheckType INSTANCE = new ApplyCheckType();
      public static String applyBaseCheck = "PF_RXD_APPLY_BASECHECK";
      public static String applyOuterDataCheck = "PF_RXD_APPLY_OUTERDATACHECK";
      public static String applyPbocCheck = "PF_RXD_APPLY_PBOCCHECK";
      public static String applySauthCheck = "PF_RXD_APPLY_SAUTHCHECK";
      public static String applyCheck = "PF_RXD_APPLY_CHECK";

      public final String getApplyBaseCheck() {
         return applyBaseCheck;
      }

      public final String getApplyOuterDataCheck() {
         return applyOuterDataCheck;
      }

      public final String getApplyPbocCheck() {
         return applyPbocCheck;
      }

      public final String getApplySauthCheck() {
         return applySauthCheck;
      }

      public final String getApplyCheck() {
         return applyCheck;
      }

      private ApplyCheckType() {
      }
   }

   /**
    * The class holds a single non-final query-type identifier with a getter, in the same form as
    * the other holder classes.
    */
   public static final class PbocQueryType {
      public static final PbocQueryType INSTANCE = new PbocQueryType();
      public static String pbocDataQuery = "PF_PBOCDATA_QUERY";

      public final String getPbocDataQuery() {
         return pbocDataQuery;
      }

      private PbocQueryType() {
      }
   }
}
