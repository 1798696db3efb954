/* Stand-in for the platform's reader of the current request context. */
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static String getCharset() {
        return EBContext.getContext().getCharset();
    }

    public static String getBankParameterValue(String name) {
        return EBContext.getContext().getBankParameters().get(name);
    }
}
