/* Stand-in for the platform's record of a chosen business implementation. */
package kd.ebg.aqap.business.payment.atomic;

public class BusiImplInfo {
}
