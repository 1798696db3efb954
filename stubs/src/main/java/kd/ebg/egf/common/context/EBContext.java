/* Stand-in for the platform's request context: who the current thread works for, on which channel. */
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class EBContext {
    private static final ThreadLocal<EBContext> CURRENT = new ThreadLocal<>();

    private String customID;
    private String bankVersionID;
    private String charset;
    private String uploadPath;
    private Map<String, String> bankParameters = new HashMap<>();

    public static EBContext getContext() {
        return CURRENT.get();
    }

    public static void setContext(EBContext context) {
        CURRENT.set(context);
    }

    public String getCustomID() { return customID; }
    public void setCustomID(String customID) { this.customID = customID; }
    public String getBankVersionID() { return bankVersionID; }
    public void setBankVersionID(String bankVersionID) { this.bankVersionID = bankVersionID; }
    public String getCharset() { return charset; }
    public void setCharset(String charset) { this.charset = charset; }
    /** Where the channel's files are uploaded; the folder stands in for the bank's SFTP server. */
    public String getUploadPath() { return uploadPath; }
    public void setUploadPath(String uploadPath) { this.uploadPath = uploadPath; }
    /** Values of the bank login fields, by field key. */
    public Map<String, String> getBankParameters() { return bankParameters; }
}
