/* Stand-in for the platform's user messages. */
package kd.ebg.aqap.business.util;

public class ShowTipUtil {
    public static String getSubBizTypeCheckMsg(String subBizType) {
        return String.format("This channel does not support the sub business type [%s].", subBizType);
    }
}
