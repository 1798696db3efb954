/* Stand-in for the platform's payment helpers. */
package kd.ebg.aqap.business.payment.utils;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(PaymentInfo info, PaymentState state, String statusMsg, String bankStatus, String bankStatusMsg) {
        info.setStatus(state.getId());
        info.setStatusMsg(statusMsg);
        info.setBankStatus(bankStatus);
        info.setBankStatusMsg(bankStatusMsg);
    }
}
