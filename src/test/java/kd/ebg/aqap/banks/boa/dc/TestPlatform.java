/*
 * Builds the state the tests share: a current context for a given customer id, static property
 * values for the timeout and for one payer account, sample oversea payments drawn on that account,
 * and bare account objects for queries. Tests call context first so the pay, query and report
 * classes find the customer id, bank version and connect customer id the assertions expect.
 */
package kd.ebg.aqap.banks.boa.dc;

import java.math.BigDecimal;

import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.bank.BankAcnt;

/** Does the platform's part for the tests: the current context, the settings and sample records. */
final class TestPlatform {

    /**
     * Payer account used by both payment and accountSettings, so each sample payment picks up the
     * settings written for it; the CAMT052 report test expects this same number on its balance.
     */
    static final String ACC_NO = "100200300";

    private TestPlatform() {
    }

    static EBContext context(String customId) {
        EBContext context = new EBContext();
        context.setCustomID(customId);
        context.setBankVersionID("BOA_DC");
        context.setCharset("UTF-8");
        // The connect customer id goes in as a bank parameter; the ACH test expects it as the
        // initiating party id.
        context.getBankParameters().put(BoaMetaDataImpl.CONNECT_CUSTOMER_ID, "CONNECT-7");
        // Made the current context, so code that calls EBContext.getContext() sees it.
        EBContext.setContext(context);
        return context;
    }

    static void timeout(String hours) {
        // The timeout is written with a null account, as one value not tied to any account; null
        // hours leave the check off.
        PropertyConfigItem.setValue("BOA_DC_PAY_STATE_TIMEOUT", null, hours);
    }

    static void accountSettings() {
        PropertyConfigItem.setValue("BOA_DC_PAY_COMPANY_ACNT", ACC_NO, "ACME TRADING INC");
        PropertyConfigItem.setValue("BOA_DC_ROUTING_NUM", ACC_NO, "026009593");
        PropertyConfigItem.setValue("BOA_DC_BRANCH_CODE", ACC_NO, "NY01");
        PropertyConfigItem.setValue("BOA_DC_PAY_COUNTRY", ACC_NO, "US");
        PropertyConfigItem.setValue("BOA_DC_PAY_STATE", ACC_NO, "NY");
    }

    static PaymentInfo payment(String seqId, String useCN, String amount, String feeType) {
        PaymentInfo info = new PaymentInfo();
        info.setBankDetailSeqId(seqId);
        // The batch id is "B" plus the detail id, which is also the name the upload file gets, as
        // in Bkd0000000000201.xml.
        info.setBankBatchSeqId("B" + seqId);
        // Marked as an oversea payment so pretreatment routes it; one test changes this to
        // pay_for_domestic to see it refused.
        info.setSubBizType(PretreatmentTrace.PAY_FOR_OVERSEA_PAY);
        info.setUseCN(useCN);
        info.setAccNo(ACC_NO);
        info.setAccName("ACME PAYER");
        info.setAccCountry("United States");
        info.setCurrency("USD");
        info.setActualAmount(new BigDecimal(amount));
        info.setPayCurrency("USD");
        info.setPayerFeeType(feeType);
        info.setIncomeAccNo("987654321");
        info.setIncomeAccName("BRITISH PARTS LTD");
        // A three-letter country code that the pay tests expect to be written as GB.
        info.setIncomeCountry("GBR");
        return info;
    }

    static BankAcnt acnt(String accNo) {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        acnt.setAccName("ACME");
        return acnt;
    }
}
