/*
 * Sends ACH payments through the shared overseas payment flow. Boa_CommonPacker builds the request
 * body, QueryPayImpl handles status queries, and the first payment in the batch sets the file
 * name. It differs from the wire variant only in the business code it reports.
 */
package kd.ebg.aqap.banks.boa.dc.services.payment.ach;

import kd.ebg.aqap.banks.boa.dc.services.payment.Boa_CommonPacker;
import kd.ebg.aqap.banks.boa.dc.services.payment.QueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;

public class PayImpl extends AbstractOverseaPayImpl implements IPay {
    /**
     * Names the file after the first payment's bank batch sequence ID, so an ID of 42 gives
     * "42.xml"; an empty payment list makes get(0) throw.
     */
    @Override
    protected String getPayFileName(BankPayRequest bankPayRequest) {
        return bankPayRequest.getPaymentInfos().get(0).getBankBatchSeqId() + ".xml";

    }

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
        return "ACH";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    /**
     * Returns false for every payment info, whatever its contents.
     */
    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }
}
