/* Stand-in for another bank channel's payment helpers, which this channel borrows. */
package kd.ebg.aqap.banks.hsbc.dc.utils;

import org.jdom2.Element;

public class PaymentUtil {
    private static final int ADDRESS_LINE_LENGTH = 70;
    private static final int ADDRESS_LINES = 7;

    /** Appends the address as AdrLine children of at most 70 characters, at most 7 of them. */
    public static void addressSplit(Element postalAddress, String address) {
        if (address == null) {
            return;
        }
        for (int start = 0, lines = 0; start < address.length() && lines < ADDRESS_LINES; start += ADDRESS_LINE_LENGTH, lines++) {
            String line = address.substring(start, Math.min(address.length(), start + ADDRESS_LINE_LENGTH));
            postalAddress.addContent(new Element("AdrLine", postalAddress.getNamespace()).setText(line));
        }
    }

    public static String formatStringByLength(String text, int length) {
        return text == null || text.length() <= length ? text : text.substring(0, length);
    }
}
