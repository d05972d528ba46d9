/*
 * Stand-in endpoints of the loan module (part epa-rxd): the loan gateway of the second generation
 * server (trade and basic, RxdUrls' ftis2TradeUrl and ftis2BasicUrl) and the notices and adverts
 * of the wallet gateway (ftisUrl). Hosts are those of Environment_Config for PRD. The user has a
 * credit line with one open loan (18000.00 in 12 monthly terms from July 2024, none due yet)
 * and an earlier loan (6000.00 in 6 terms to June 2024) whose last term, June 2024, is overdue;
 * nothing is lent or repaid: every step that would move money answers that the service is not
 * available here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;

final class EpaRxdEndpoints {
    private EpaRxdEndpoints() {
    }

    static final String FTIS = "ftis.shoppay.example";
    static final String FTIS2 = "ftis2.shoppay.example";
    private static final String GATEWAY = "/trade/loanGateway/";
    /** 2024-06-01 and 2024-07-01, as the epoch milliseconds the pages format. */
    private static final String JUNE = "1717200000000";
    private static final String JULY = "1719792000000";
    /** 2025-06-01: the open loan's last term (12 monthly terms from July 2024). */
    private static final String MATURITY = "1748736000000";
    /** 2023-12-01: the earlier loan's start (its last term, due 2024-06-01, is unpaid). */
    private static final String DECEMBER = "1701388800000";

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "0000");
        answer.addProperty("responseMsg", "成功");
        return answer;
    }

    private static String refused() {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "9999");
        answer.addProperty("responseMsg", "演示环境不支持借款和还款");
        return answer.toString();
    }

    private static JsonObject subQuota(String type, String status, String total, String usable, String repay) {
        JsonObject quota = new JsonObject();
        quota.addProperty("subCreditId", "SC" + type);
        quota.addProperty("subCreditType", type);
        quota.addProperty("subCreditStatus", status);
        quota.addProperty("subTotalAllCredit", total);
        quota.addProperty("subUsableCredit", usable);
        quota.addProperty("subFrozenCredit", "0.00");
        quota.addProperty("loanNeedPayAmt", repay);
        quota.addProperty("isOverdue", "0");
        quota.addProperty("isRepay", "1");
        quota.addProperty("quotaWay", "01");
        quota.addProperty("prodIdNext", "");
        quota.addProperty("url", "");
        return quota;
    }

    private static JsonObject loan(String no, String amount, String status, String start) {
        JsonObject loan = new JsonObject();
        loan.addProperty("loanNo", no);
        loan.addProperty("loanAmount", amount);
        loan.addProperty("loanBalance", amount);
        loan.addProperty("loanRate", "0.0005");
        loan.addProperty("loanStatus", status);
        loan.addProperty("repayWay", "R9925");
        loan.addProperty("prdNo", "01");
        loan.addProperty("startDate", start);
        loan.addProperty("endDate", MATURITY);
        return loan;
    }

    /** A row of a loan's repayment list: type 1 overdue, 2 this term, 3 settle all. */
    private static JsonObject planRow(String type, double total, double principal, double interest, String date) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("totalAmount", total);
        row.addProperty("prinAmt", principal);
        row.addProperty("intAmt", interest);
        row.addProperty("fintAmt", 0.00);
        if (date != null) {
            row.addProperty("repayDate", date);
        }
        return row;
    }

    /**
     * The notice without a link (its banner opens the notice's detail page). The presenter of the
     * homes checks "responseCode", the notice model reads "ResponseCode" and "ResponseData".
     */
    private static String notice() {
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeTitle", "系统维护公告");
        notice.addProperty("noticeInfo", "本周日凌晨2:00至4:00系统维护，期间借款和还款暂停使用");
        notice.addProperty("url", "");
        JsonObject answer = ok();
        answer.addProperty("ResponseCode", "0000");
        answer.addProperty("ResponseMsg", "成功");
        answer.add("ResponseData", notice);
        return answer.toString();
    }

    static void register(StandInServer server) {
        // the loan home: the credit line (opened) with the cash loan and platform loan cards
        server.on(FTIS2, GATEWAY + "loanIndex.do", request -> {
            JsonObject answer = ok();
            answer.addProperty("custSource", "01");
            answer.addProperty("quotaFlag", "01");
            answer.addProperty("contractStatus", "01");
            answer.addProperty("isPass", "");
            answer.addProperty("failUrl", "");
            JsonArray quotas = new JsonArray();
            // the head card (no type): the credit line, opened
            quotas.add(subQuota("", "03", "50000.00", "32000.00", "1860.00"));
            quotas.add(subQuota("01", "03", "50000.00", "32000.00", "1860.00"));
            quotas.add(subQuota("04", "03", "20000.00", "20000.00", "0.00"));
            answer.add("subQuotaInfoList", quotas);
            return answer.toString();
        });
        server.on(FTIS, "/phonepad/preview/queryAdvertView.do", request -> {
            JsonObject answer = ok();
            answer.add("responseData", new JsonArray());
            return answer.toString();
        });
        // the loan pages' notice, asked of the wallet gateway (loan and cash loan homes) and of
        // the loan gateway's basic server (platform loan pages, borrowing)
        server.on(FTIS, "/phonepad/preview/getFunctionNotice.do", request -> notice());
        server.on(FTIS2, "/basic/preview/getFunctionNotice.do", request -> notice());
        // the cash loan home: the quota and the months' bills (June, the current month, overdue)
        server.on(FTIS2, GATEWAY + "queryHomePage.do", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("allRepayAmount", 2890.00);
            data.addProperty("allUnpaidAmount", 2890.00);
            data.addProperty("allPaidAmount", 0.00);
            data.addProperty("allNeedPayAmount", 1030.00);
            // the current month, as the home compares it with the months' repayYearMonth
            data.addProperty("curTime", "202406");
            data.addProperty("lowestRate", 0.0005);
            JsonArray credits = new JsonArray();
            JsonObject credit = new JsonObject();
            credit.addProperty("subTotalCredit", 50000.00);
            credit.addProperty("subCreditId", "SC01");
            credit.addProperty("subUsedCredit", 18000.00);
            credit.addProperty("subUsableCredit", 32000.00);
            credit.addProperty("subFrozenCredit", 0.00);
            credit.addProperty("subTempTotalCredit", 50000.00);
            credit.addProperty("subCreditType", "01");
            credit.addProperty("subCreditStatus", "00");
            credits.add(credit);
            data.add("subCreditList", credits);
            JsonArray months = new JsonArray();
            // the earlier loan's June term, overdue
            JsonObject overdue = new JsonObject();
            overdue.addProperty("repayYearMonth", "202406");
            overdue.addProperty("totalAmount", 1030.00);
            overdue.addProperty("totalUnpaidAmount", 1030.00);
            overdue.addProperty("totalPaidAmount", 0.00);
            overdue.addProperty("totalNeedPayAmount", 1030.00);
            overdue.addProperty("loanCount", 1);
            overdue.addProperty("isOverdue", "1");
            overdue.addProperty("isClearLoan", "1");
            months.add(overdue);
            JsonObject month = new JsonObject();
            month.addProperty("repayYearMonth", "202407");
            month.addProperty("totalAmount", 1860.00);
            month.addProperty("totalUnpaidAmount", 1860.00);
            month.addProperty("totalPaidAmount", 0.00);
            month.addProperty("totalNeedPayAmount", 0.00);
            month.addProperty("loanCount", 1);
            month.addProperty("isOverdue", "0");
            month.addProperty("isClearLoan", "1");
            months.add(month);
            data.add("sumLoanList", months);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // the loan and repayment records
        server.on(FTIS2, GATEWAY + "queryBorrowingRecord.do", request -> {
            JsonObject data = new JsonObject();
            JsonArray loans = new JsonArray();
            loans.add(loan("L20240601001", "18000.00", "02", JUNE));
            data.addProperty("totalNum", loans.size());
            data.add("loanList", loans);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        server.on(FTIS2, GATEWAY + "queryRepayMentRecord.do", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", 0);
            data.add("repaymentList", new JsonArray());
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // the advance repayment: the open loan, to be repaid whole
        server.on(FTIS2, GATEWAY + "queryWaitForRepayment.do", request -> {
            JsonObject item = new JsonObject();
            item.addProperty("loanNo", "L20240601001");
            item.addProperty("settledAmt", "18000.00");
            item.addProperty("totalTerm", 12);
            item.addProperty("repaidTerm", 0);
            item.addProperty("isOverdue", "0");
            item.addProperty("unpaidPrin", "18000.00");
            item.addProperty("unpaidInt", "0.00");
            item.addProperty("unpaidPInt", "0.00");
            item.addProperty("loanTime", JUNE);
            JsonArray loans = new JsonArray();
            loans.add(item);
            JsonObject data = new JsonObject();
            data.addProperty("settledTotalAmt", "18000.00");
            data.add("loanList", loans);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // the open loan's detail (the record row's loan, the advance repayment's terms): this
        // month's term as in queryBillDetails.do, and settling all of it as in queryWaitForRepayment.do
        server.on(FTIS2, GATEWAY + "queryBorrowingDetail.do", request -> {
            JsonArray rows = new JsonArray();
            rows.add(planRow("2", 1860.00, 1500.00, 360.00, JULY));
            rows.add(planRow("3", 18000.00, 18000.00, 0.00, null));
            JsonObject data = new JsonObject();
            data.addProperty("loanNo", "L20240601001");
            data.addProperty("loanAmount", 18000.00);
            data.addProperty("repayWay", "R9925");
            data.addProperty("loanRate", 0.0005);
            data.addProperty("loanTerm", 12);
            data.addProperty("startDate", JUNE);
            data.addProperty("endDate", MATURITY);
            data.addProperty("paidPrincipal", 0.00);
            data.addProperty("unpaidPrincipal", 18000.00);
            data.addProperty("status", "02");
            data.add("loanDetailList", rows);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // the open loan's repayment plan: 12 monthly terms of 1500.00 principal and 360.00
        // interest from July 2024, the first one due
        server.on(FTIS2, GATEWAY + "queryRepayMentSchedule.do", request -> {
            JsonArray plan = new JsonArray();
            for (int term = 1; term <= 12; term++) {
                JsonObject row = new JsonObject();
                row.addProperty("repayTerm", term);
                row.addProperty("termRepayAmount", 1860.00);
                row.addProperty("termRetPrin", "1500.00");
                row.addProperty("termRetInt", "360.00");
                row.addProperty("termRetFint", "0.00");
                row.addProperty("noRetAmt", "1860.00");
                row.addProperty("noRetInt", "360.00");
                row.addProperty("loanStatus", term == 1 ? "05" : "01");
                row.addProperty("repayDate", String.valueOf(LocalDate.of(2024, 7, 1).plusMonths(term - 1)
                        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()));
                plan.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalAmt", 22320.00);
            data.addProperty("totalInt", 4320.00);
            data.add("repayPlanDtos", plan);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // the settings: repayment card bound, information complete
        server.on(FTIS2, GATEWAY + "querySetStatus.do", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("bindingFlag", "1");
            data.addProperty("infoFlag", "1");
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        server.on(FTIS2, GATEWAY + "repaymentCard.do", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("withHoldDesc", "还款日将从还款卡自动扣款");
            JsonArray cards = new JsonArray();
            JsonObject card = new JsonObject();
            card.addProperty("bankName", "招商银行");
            card.addProperty("cardEndNo", "8888");
            card.addProperty("iconUrl", "");
            card.addProperty("isRepayCard", true);
            card.addProperty("signStatus", "01");
            card.addProperty("isUsable", true);
            card.addProperty("personLoanId", "P001");
            card.addProperty("quickSignId", "Q001");
            card.addProperty("unusableCase", "");
            cards.add(card);
            data.add("cardList", cards);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // the bills of a month (the request's repayMonth): the earlier loan's overdue June term,
        // else the open loan's July term
        server.on(FTIS2, GATEWAY + "queryBillDetails.do", request -> {
            boolean june = "202406".equals(EpaPluginEndpoints.field(request, "repayMonth"));
            double amount = june ? 1030.00 : 1860.00;
            JsonObject term = new JsonObject();
            term.addProperty("loanNo", june ? "L20231201001" : "L20240601001");
            term.addProperty("contNo", june ? "CT20231201001" : "CT20240601001");
            term.addProperty("retAmount", amount);
            term.addProperty("unpaidAmount", amount);
            term.addProperty("unpaidPrin", june ? 1000.00 : 1500.00);
            term.addProperty("unpaidInt", june ? 30.00 : 360.00);
            term.addProperty("unpaidPInt", 0.00);
            term.addProperty("paidPrin", 0.00);
            term.addProperty("paidInt", 0.00);
            term.addProperty("paidPInt", 0.00);
            term.addProperty("repayTerm", june ? 6 : 1);
            term.addProperty("totalTerm", june ? 6 : 12);
            term.addProperty("repayDate", june ? JUNE : JULY);
            term.addProperty("loanTime", june ? DECEMBER : JUNE);
            term.addProperty("loanMaturity", june ? JUNE : MATURITY);
            term.addProperty("isOverdue", june ? "1" : "0");
            term.addProperty("isClearLoan", "1");
            JsonArray terms = new JsonArray();
            terms.add(term);
            JsonObject bill = new JsonObject();
            bill.addProperty("amount", amount);
            bill.addProperty("unpaidAmount", amount);
            bill.addProperty("count", 1);
            bill.addProperty("repayDate", june ? JUNE : JULY);
            bill.addProperty("status", "01");
            bill.add("platLoanList", terms);
            JsonArray bills = new JsonArray();
            bills.add(bill);
            JsonObject data = new JsonObject();
            data.addProperty("amount", amount);
            data.addProperty("paidAmount", 0.00);
            data.addProperty("unpaidAmount", amount);
            data.addProperty("loanCount", 1);
            data.add("loanList", bills);
            data.add("oldLoanList", new JsonArray());
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // the platform loan home: one partner's quota, activated
        server.on(FTIS2, GATEWAY + "platformLoanHomePage.do", request -> {
            JsonObject quota = new JsonObject();
            quota.addProperty("quotaPartnerNo", "15");
            quota.addProperty("quotaPartnerNanme", "合作机构贷");
            quota.addProperty("quotaType", "01");
            quota.addProperty("quotaStatus", "03");
            quota.addProperty("quota", "20000.00");
            quota.addProperty("usedQuota", "0.00");
            quota.addProperty("creditWay", "01");
            quota.addProperty("quotaStyle", "01");
            JsonArray quotas = new JsonArray();
            quotas.add(quota);
            JsonObject all = new JsonObject();
            all.addProperty("custSource", "01");
            all.addProperty("quotaFlag", "01");
            all.addProperty("totalAvailableQuota", "20000.00");
            all.addProperty("totalQuota", "20000.00");
            all.addProperty("totalSubQuota", "1");
            all.add("quotaInfoList", quotas);
            JsonObject data = new JsonObject();
            data.add("quotaAllInfo", all);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // the platform loan records: nothing borrowed on the partner's quota (usedQuota 0.00 above)
        server.on(FTIS2, GATEWAY + "platformQueryLoanSummaryInfo.do", request -> {
            JsonObject data = new JsonObject();
            for (String amount : new String[]{"unpaidPrincipal", "unpaidInterest", "overduePrin", "overdueInt",
                    "overdueAmerce", "overdueAmount"}) {
                data.addProperty(amount, "0.00");
            }
            data.addProperty("overdueLoans", 0);
            data.addProperty("unsettleLoans", 0);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        server.on(FTIS2, GATEWAY + "platformQueryLoanDisburseList.do", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", 0);
            data.add("loanDisburseList", new JsonArray());
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        server.on(FTIS2, GATEWAY + "platformQueryRepayMentList.do", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", 0);
            data.add("repayList", new JsonArray());
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        server.on(FTIS2, GATEWAY + "getPlatformImg.do", request -> {
            JsonObject data = new JsonObject();
            data.add("parternoImageList", new JsonArray());
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // SMS codes: sent (no SMS leaves here); any six digits pass the check
        server.on(FTIS2, GATEWAY + "sendSms.do", request -> ok().toString());
        server.on(FTIS2, GATEWAY + "smsVerification.do", request -> ok().toString());
        // the cash loan's borrow page: the quota, one repayment way with its terms, the card
        server.on(FTIS2, GATEWAY + "cashLoanqueryBorrow.do", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("maxAmount", "32000.00");
            data.addProperty("minAmount", "500.00");
            data.addProperty("quota", "32000.00");
            data.addProperty("appointRepayDate", "15");
            data.addProperty("contractTemplateCode", "CT01");
            JsonArray cards = new JsonArray();
            JsonObject card = new JsonObject();
            card.addProperty("bankName", "招商银行");
            card.addProperty("cardEndNo", "8888");
            card.addProperty("iconUrl", "");
            card.addProperty("isUsable", true);
            card.addProperty("isSign", true);
            card.addProperty("personLoanId", "P001");
            card.addProperty("quickSignId", "Q001");
            card.addProperty("unusableCase", "");
            cards.add(card);
            data.add("cardList", cards);
            JsonObject way = new JsonObject();
            way.addProperty("repayWay", "R9925");
            way.addProperty("repaymentMethodName", "等额本息");
            way.addProperty("termType", "01");
            way.addProperty("endDate", "");
            way.addProperty("maxAmount", "32000.00");
            way.addProperty("minAmount", "500.00");
            JsonArray periods = new JsonArray();
            for (String term : new String[]{"3", "6", "12"}) {
                JsonObject period = new JsonObject();
                period.addProperty("loanRate", "0.0005");
                period.addProperty("yearRate", "0.18");
                period.addProperty("loanTerm", term);
                period.addProperty("projectCode", "PJ" + term);
                period.addProperty("rateType", "01");
                period.addProperty("maxAmount", "32000.00");
                period.addProperty("minAmount", "500.00");
                periods.add(period);
            }
            way.add("periods", periods);
            JsonArray ways = new JsonArray();
            ways.add(way);
            data.add("repaymentMethods", ways);
            JsonObject answer = ok();
            answer.add("responseData", data);
            return answer.toString();
        });
        // steps that would lend, repay or sign: refused here
        for (String step : new String[]{"cashLoanborrowCheck.do", "cashLoanborrowSubmit.do", "platformBorrowInfoCheck.do",
                "platformBorrowSubmit.do", "cityBorrowInfoCheck.do", "cityBorrowSubmit.do", "verifyPassword.do",
                "repayLoan.do", "repayLoanAnyTime.do", "quickpaySignSubmit.do", "toChangeCard.do", "platformQuotaActive.do"}) {
            server.on(FTIS2, GATEWAY + step, request -> refused());
        }
    }
}
