/* Stand-in for the platform's store of payments, in memory, by bank detail sequence ID. */
package kd.ebg.aqap.common.model.repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentInfoRepository {
    private final Map<String, PaymentInfo> payments = new ConcurrentHashMap<>();

    public void save(PaymentInfo paymentInfo) {
        payments.put(paymentInfo.getBankDetailSeqId(), paymentInfo);
    }

    public PaymentInfo findByBankDetailSeqID(String bankDetailSeqId) {
        return payments.get(bankDetailSeqId);
    }
}
