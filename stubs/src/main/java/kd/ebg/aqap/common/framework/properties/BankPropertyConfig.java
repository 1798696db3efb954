/* Stand-in for the platform's channel settings: a channel lists its items after the platform's common ones. */
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

public abstract class BankPropertyConfig {

    public boolean isForeignBank() {
        return false;
    }

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    /** The platform's common items; this stand-in has none of its own, so the list starts empty. */
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean withPayItems, boolean withDetailItems, boolean withBalanceItems) {
        return new ArrayList<>();
    }
}
