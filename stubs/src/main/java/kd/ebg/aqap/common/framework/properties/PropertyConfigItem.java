/* Stand-in for the platform's setting item, read from a plain in-memory settings store. */
package kd.ebg.aqap.common.framework.properties;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfigItem {
    private static final Map<String, String> STORE = new ConcurrentHashMap<>();

    private String key;
    private MultiLangEnumBridge mlName;
    private List<MultiLangEnumBridge> mlDesc;
    private boolean accNo;

    /** Stores a value for the key, per object ID (such as an account number), or for the key alone when objectId is null. */
    public static void setValue(String key, String objectId, String value) {
        if (value == null) {
            STORE.remove(storeKey(key, objectId));
        } else {
            STORE.put(storeKey(key, objectId), value);
        }
    }

    private static String storeKey(String key, String objectId) {
        return objectId == null ? key : key + "\u0000" + objectId;
    }

    public String getCurrentValueWithObjectID(String objectId) {
        return STORE.get(storeKey(key, objectId));
    }

    public String getCurrentValue() {
        return STORE.get(key);
    }

    public String getKey() { return key; }
    public MultiLangEnumBridge getMlName() { return mlName; }
    public List<MultiLangEnumBridge> getMlDesc() { return mlDesc; }
    public boolean isAccNo() { return accNo; }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final PropertyConfigItem item = new PropertyConfigItem();

        public Builder key(String key) { item.key = key; return this; }
        public Builder mlName(MultiLangEnumBridge mlName) { item.mlName = mlName; return this; }
        public Builder mlDesc(List<MultiLangEnumBridge> mlDesc) { item.mlDesc = mlDesc; return this; }
        public Builder isAccNo(boolean accNo) { item.accNo = accNo; return this; }
        public PropertyConfigItem build() { return item; }
    }
}
