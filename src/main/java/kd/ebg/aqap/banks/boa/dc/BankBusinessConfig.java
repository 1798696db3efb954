/*
 * Holds the account-level settings for the Bank of America direct-connect channel and the static
 * accessors that read them back. Five items are marked as per-account and are read with the
 * account number as the object ID. The pay-state timeout is not marked per-account and is read as
 * a single current value. That timeout is parsed into whole hours and used to decide whether a
 * submitted payment has gone unanswered for too long.
 */
package kd.ebg.aqap.banks.boa.dc;

import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankBusinessConfig extends BankPropertyConfig {


    /**
     * Like the routing number, branch code and country items, this is flagged per-account, so its
     * getter must be given the account number.
     */
    public static final PropertyConfigItem BOA_DC_PAY_COMPANY_ACNT = PropertyConfigItem.builder()
            .key("BOA_DC_PAY_COMPANY_ACNT")
            .mlName(new MultiLangEnumBridge(ResManager.loadKDString("付款公司名称（英文）", "BankBusinessConfig_0", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_0", "ebg-aqap-banks-boa-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge(ResManager.loadKDString("付款公司名称（英文）", "BankBusinessConfig_0", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_0", "ebg-aqap-banks-boa-dc")))
            .isAccNo(true)
            .build();
    public static final PropertyConfigItem BOA_DC_ROUTING_NUM = PropertyConfigItem.builder()
            .key("BOA_DC_ROUTING_NUM")
            .mlName(new MultiLangEnumBridge(ResManager.loadKDString("付款方行号", "BankBusinessConfig_1", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_1", "ebg-aqap-banks-boa-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge(ResManager.loadKDString("付款方固定的美国rounting number", "BankBusinessConfig_2", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_4", "ebg-aqap-banks-boa-dc")))
            .isAccNo(true)
            .build();
    public static final PropertyConfigItem BOA_DC_BRANCH_CODE = PropertyConfigItem.builder()
            .key("BOA_DC_BRANCH_CODE")
            .mlName(new MultiLangEnumBridge(ResManager.loadKDString("付款方branch code","BankBusinessConfig_3", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_5", "ebg-aqap-banks-boa-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge(ResManager.loadKDString("付款方branch code","BankBusinessConfig_3", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_6", "ebg-aqap-banks-boa-dc")))
            .isAccNo(true)
            .build();
    /**
     * Private and not flagged per-account, so it is reached only through getPayStateTimeout and
     * isPayStateTimeout, never read by account.
     */
    private static final PropertyConfigItem BOA_DC_PAY_STATE_TIMEOUT = PropertyConfigItem.builder()
            .key("BOA_DC_PAY_STATE_TIMEOUT")
            .mlName(new MultiLangEnumBridge(ResManager.loadKDString("付款状态超时时间。","BankBusinessConfig_4", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_2", "ebg-aqap-banks-boa-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge(ResManager.loadKDString("付款提交超过配置的时间未得到银行响应，将付款状态置为交易未确认。配置大于0的数字，单位：小时。不设置则不修改交易状态。"
                    ,"BankBusinessConfig_5", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_3", "ebg-aqap-banks-boa-dc")))
            .build();
    public static final PropertyConfigItem BOA_DC_PAY_COUNTRY = PropertyConfigItem.builder()
            .key("BOA_DC_PAY_COUNTRY")
            .mlName(new MultiLangEnumBridge(ResManager.loadKDString("付款银行国家/地区","BankBusinessConfig_6", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_3", "ebg-aqap-banks-boa-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge(ResManager.loadKDString("付款银行国家/地区，请填写国家/地区字母简写，比如 CN、US、SG","BankBusinessConfig_7", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_4", "ebg-aqap-banks-boa-dc")))
            .isAccNo(true)
            .build();
    public static final PropertyConfigItem BOA_DC_PAY_STATE = PropertyConfigItem.builder()
            .key("BOA_DC_PAY_STATE")
            .mlName(new MultiLangEnumBridge(ResManager.loadKDString("付款方州码","BankBusinessConfig_8", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_8", "ebg-aqap-banks-boa-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge(ResManager.loadKDString("付款方所在州/省的代码，比如 NY、CA","BankBusinessConfig_9", "ebg-aqap-banks-boa-dc"), "BankBusinessConfig_9", "ebg-aqap-banks-boa-dc")))
            .isAccNo(true)
            .build();

    @Override
    public boolean isForeignBank() {
        return true;
    }

    /**
     * Starts from the base class's additional items with all three flags false, then appends the
     * six items here. addAll needs the base method to return a mutable list.
     */
    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        List<PropertyConfigItem> configItemList = getBankAddtionalPropertyConfigItems(false, false, false);
        configItemList.addAll(Lists.newArrayList(
                BOA_DC_PAY_COMPANY_ACNT,
                BOA_DC_ROUTING_NUM,
                BOA_DC_BRANCH_CODE,
                BOA_DC_PAY_STATE_TIMEOUT,
                BOA_DC_PAY_COUNTRY,
                BOA_DC_PAY_STATE));
        return configItemList;
    }

    /**
     * Returns whatever value is stored against this account for the item; nothing here checks it
     * against a country-code format.
     */
    public static String getPayCountry(String accNo) {
        return BOA_DC_PAY_COUNTRY.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayState(String accNo) {
        return BOA_DC_PAY_STATE.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayCompanyName(String accNo) {
        return BOA_DC_PAY_COMPANY_ACNT.getCurrentValueWithObjectID(accNo);
    }
    public static String getRoutingNum(String accNo) {
        return BOA_DC_ROUTING_NUM.getCurrentValueWithObjectID(accNo);
    }
    public static String getBranchCode(String accNo){
        return BOA_DC_BRANCH_CODE.getCurrentValueWithObjectID(accNo);
    }
    /**
     * Yields the configured hours, or 0 when the value is null, empty, non-numeric or not
     * positive. For example "24" gives 24, while "-3", "0" and "abc" all give 0, because the parse
     * error is swallowed and timeout keeps its default.
     */
    public static int getPayStateTimeout() {
        String timeoutText = BOA_DC_PAY_STATE_TIMEOUT.getCurrentValue();
        int timeout = 0;
        if (null != timeoutText && timeoutText.length() > 0) {
            try {
                if (Integer.parseInt(timeoutText) > 0) {
                    timeout = Integer.parseInt(timeoutText);
                }
            } catch (NumberFormatException e) {
            }
        }
        return timeout;
    }
    /**
     * With a timeout of 24 and a submit time of 10:00, the deadline is 10:00 the next day, and the
     * result is true only once the current time is strictly after it. A zero result from
     * getPayStateTimeout disables the check, and submitSuccessTime must be non-null whenever a
     * positive timeout is set.
     */
    public static boolean isPayStateTimeout(LocalDateTime submitSuccessTime) {
        int payStateTimeout = getPayStateTimeout();
        if (payStateTimeout <= 0) {
            return false;
        }
        LocalDateTime deadlineTime = submitSuccessTime.plus(payStateTimeout, ChronoUnit.HOURS);
        return deadlineTime.isBefore(LocalDateTime.now());
    }
}
