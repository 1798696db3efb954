/* Stand-in for the platform's multi-language text: holds the default-language text. */
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {
    private final String description;

    public MultiLangEnumBridge(String description, String resourceId, String project) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
