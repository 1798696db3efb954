/*
 * Resolves payment status without sending anything to the bank. queryPay marks each payment that
 * is still SUBMITED as UNKNOWN once BankBusinessConfig reports its submit-success time as timed
 * out. All other payments are left unchanged, and the same list is returned. pack and parse are
 * not called by queryPay.
 */
package kd.ebg.aqap.banks.boa.dc.services.payment;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.boa.dc.BankBusinessConfig;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class QueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {

    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public EBBankPayResponse queryPay(BankPayRequest request) {
        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        paymentInfos.forEach(paymentInfo -> {
            // getStatus must be non-null, since equals is called on it. Only payments in SUBMITED
            // state are checked.
            if (paymentInfo.getStatus().equals(PaymentState.SUBMITED.getId())) {
                if (BankBusinessConfig.isPayStateTimeout(paymentInfo.getSubmitSuccessTime())) {
                    // The payment is changed in place, and the same localized text is passed in
                    // both message positions.
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN,
                            ResManager.loadKDString("交易未确认", "QueryPayImpl_0", "ebg-aqap-banks-boa-dc"), "",
                            ResManager.loadKDString("交易未确认", "QueryPayImpl_0", "ebg-aqap-banks-boa-dc"));
                }
            }
        });
        // The response wraps the request's own list, so it carries the updated states.
        return new EBBankPayResponse(request.getPaymentInfos());
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String s) {
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
