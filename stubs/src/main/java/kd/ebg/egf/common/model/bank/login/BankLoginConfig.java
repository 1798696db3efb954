/* Stand-in for the platform's bank login field: one setting a customer fills in for a channel. */
package kd.ebg.egf.common.model.bank.login;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankLoginConfig {
    private String key;
    private MultiLangEnumBridge name;
    private String desc;
    private String defaultValue;
    private List<MultiLangEnumBridge> optionNames;
    private List<String> optionValues;
    private String type;
    private boolean[] flags;

    public BankLoginConfig(String key, MultiLangEnumBridge name, String desc, String defaultValue,
                           List<MultiLangEnumBridge> optionNames, List<String> optionValues, String type, boolean... flags) {
        this.key = key;
        this.name = name;
        this.desc = desc;
        this.defaultValue = defaultValue;
        this.optionNames = optionNames;
        this.optionValues = optionValues;
        this.type = type;
        this.flags = flags;
    }

    public String getKey() { return key; }
    public MultiLangEnumBridge getName() { return name; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getDefaultValue() { return defaultValue; }
    public List<MultiLangEnumBridge> getOptionNames() { return optionNames; }
    public List<String> getOptionValues() { return optionValues; }
    public String getType() { return type; }
    public boolean[] getFlags() { return flags; }
}
