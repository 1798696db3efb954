/*
 * Sends wire payments with the same packer, query class, batch size and file naming as the ACH
 * variant. Only the business code it reports is different.
 */
package kd.ebg.aqap.banks.boa.dc.services.payment.wire;

import kd.ebg.aqap.banks.boa.dc.services.payment.Boa_CommonPacker;
import kd.ebg.aqap.banks.boa.dc.services.payment.QueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;

public class PayImpl extends AbstractOverseaPayImpl implements IPay {
    /**
     * Only the first payment's bank batch sequence ID is read, so every payment in one request
     * shares that file name, e.g. "7.xml" for an ID of 7. An empty list fails at get(0).
     */
    @Override
    protected String getPayFileName(BankPayRequest bankPayRequest) {
        return bankPayRequest.getPaymentInfos().get(0).getBankBatchSeqId() + ".xml";

    }

    /**
     * Lets a single request carry at most 100 payments.
     */
    @Override
    public int getBatchSize() {
        return 100;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPayImpl.class;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        return Boa_CommonPacker.packPay(bankPayRequest);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "Wire";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }
}
