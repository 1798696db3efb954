/* Stand-in for the platform's base of pretreatments: routing helpers and the route trace. */
package kd.ebg.aqap.business.payment.atomic;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

public abstract class PretreatmentTrace {
    /** The platform's sub business type of overseas payments. */
    public static final String PAY_FOR_OVERSEA_PAY = "pay_for_overseaPay";

    private final List<String> routes = new ArrayList<>();

    public boolean isPay_for_overseaPay(PaymentInfo paymentInfo) {
        return PAY_FOR_OVERSEA_PAY.equals(paymentInfo.getSubBizType());
    }

    public void setImplClassName(PaymentInfo paymentInfo, String implClassName) {
        paymentInfo.setImplClassName(implClassName);
    }

    /** The trace records the condition; the leading flag is the platform's own and is not shown. */
    public void addRoute(boolean flag, String field, String operator, String value) {
        routes.add(field + " " + operator + " " + value);
    }

    /** Writes the conditions collected so far onto the payment and starts a new trace. */
    public void setPayRouteTrace(PaymentInfo paymentInfo) {
        paymentInfo.setPayRouteTrace(String.join("; ", routes));
        routes.clear();
    }
}
