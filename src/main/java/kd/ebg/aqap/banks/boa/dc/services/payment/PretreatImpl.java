/*
 * Pre-processing step that picks which payment implementation will handle a payment. appendData
 * runs selection first and then records the route trace. Selection accepts only overseas payments
 * and routes them by useCN: ACH goes to ach.PayImpl and Wire goes to wire.PayImpl. The choice is
 * stored on the PaymentInfo itself.
 */
package kd.ebg.aqap.banks.boa.dc.services.payment;

import kd.ebg.aqap.banks.boa.dc.services.payment.ach.PayImpl;
import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class PretreatImpl extends PretreatmentTrace implements IPretreat {

    /**
     * Selection must run before the trace is recorded, because it adds the useCN route that the
     * trace then captures.
     */
    @Override
    public void appendData(PaymentInfo paymentInfo) {
        // 根据交易条件从这些业务实现类中匹配到一个，并设置到paymentInfo上。
        getBusiImplInfo(paymentInfo);
        // 记录该笔交易的路由结果，便于后续排查问题。
        setPayRouteTrace(paymentInfo);
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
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

    /**
     * Returning true makes this pretreatment apply to every payment, whatever its type.
     */
    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return true;
    }

    /**
     * Returns an empty BusiImplInfo. The actual choice is written to paymentInfo through
     * setImplClassName. The useCN match ignores case. A useCN that is neither ACH nor Wire sets no
     * class name, but its route is still recorded.
     */
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        if (isPay_for_overseaPay(paymentInfo)) {
            String useCN = paymentInfo.getUseCN();
            if ("ACH".equalsIgnoreCase(useCN)) {
                setImplClassName(paymentInfo, PayImpl.class.getName());
            } else if ("Wire".equalsIgnoreCase(useCN)) {
                setImplClassName(paymentInfo, kd.ebg.aqap.banks.boa.dc.services.payment.wire.PayImpl.class.getName());
            }
            //实现类选择路由
            addRoute(false,"useCN","=",useCN);
            return busiImplInfo;
        } else {
            // Non-overseas payments are rejected with a message built from their sub business
            // type.
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getSubBizTypeCheckMsg(paymentInfo.getSubBizType()));
        }
    }

}
