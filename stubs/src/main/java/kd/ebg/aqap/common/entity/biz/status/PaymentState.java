/* Stand-in for the platform's payment states. */
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    SUBMITED, SUCCESS, UNKNOWN;

    public String getId() {
        return name();
    }
}
