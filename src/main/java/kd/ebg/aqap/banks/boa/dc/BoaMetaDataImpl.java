/*
 * Describes the Bank of America direct-connect channel to the framework through an SFTP-based
 * metadata template. It sets the channel identity and charset, and declares an extra login field
 * for the customer ID plus the PGP switch, key and password fields. It lists the service classes
 * for balance, detail, payment query, ACH and wire payment and pretreatment, along with the detail
 * sequence-ID creator and the two overseas file handlers. It also hands out a BankBusinessConfig
 * for the per-account properties.
 */
package kd.ebg.aqap.banks.boa.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.boa.dc.services.BOA_DC_BankDetailSeqIdCreator;
import kd.ebg.aqap.banks.boa.dc.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.boa.dc.services.detail.DetailImpl;
import kd.ebg.aqap.banks.boa.dc.services.handler.Boa_CAMT052_Handler;
import kd.ebg.aqap.banks.boa.dc.services.handler.Boa_CAMT053_Handler;
import kd.ebg.aqap.banks.boa.dc.services.payment.PretreatImpl;
import kd.ebg.aqap.banks.boa.dc.services.payment.QueryPayImpl;
import kd.ebg.aqap.banks.boa.dc.services.payment.ach.PayImpl;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.SFTPMetaDataTemplate;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BoaMetaDataImpl extends SFTPMetaDataTemplate implements BankMetaDataCollector {

    public static final String CONNECT_CUSTOMER_ID = "CONNECT_CUSTOMER_ID";

    @Override
    public void baseConfigInit() {
        // Every file on this channel is treated as UTF-8.
        setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("美国银行", "BoaMetaDataImpl_0", "ebg-aqap-banks-boa-dc"));
        // The framework uses this version ID to identify the channel, so changing it separates the
        // channel from any settings saved under the old ID.
        setBankVersionID("BOA_DC");
        setBankShortName("BOA");
        setBankVersionName(ResManager.loadKDString("美国银行直联版", "BoaMetaDataImpl_1", "ebg-aqap-banks-boa-dc"));
        setDescription(ResManager.loadKDString("美国银行", "BoaMetaDataImpl_0", "ebg-aqap-banks-boa-dc"));
        // No key names are declared for this channel, so an empty list is set.
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // The customer ID field has an empty default, and both trailing flags are false.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(
                        CONNECT_CUSTOMER_ID,
                        new MultiLangEnumBridge("客户ID", "BoaMetaDataImpl_2", "ebg-aqap-banks-boa-dc"),
                        new MultiLangEnumBridge("CONNECT CUSTOMER ID，由银行提供。", "BoaMetaDataImpl_3", "ebg-aqap-banks-boa-dc"),
                        "",
                        false,
                        false));
    }

    @Override
    public List<BankLoginConfig> getPgpConfigSupplement() {
        // 是否需要pgp加解密的开关
        BankLoginConfig needPgp = BankLoginConfigUtil.getMlBankLoginConfig(
                "is_need_pgp",
                new MultiLangEnumBridge("文件是否需要进行pgp加解密。", "BoaMetaDataImpl_4", "ebg-aqap-banks-boa-dc"),
                new MultiLangEnumBridge("文件是否需要进行pgp加解密。", "BoaMetaDataImpl_4", "ebg-aqap-banks-boa-dc"),
                Lists.newArrayList(new MultiLangEnumBridge("否", "BoaMetaDataImpl_5", "ebg-aqap-banks-boa-dc"),
                        new MultiLangEnumBridge("是", "BoaMetaDataImpl_6", "ebg-aqap-banks-boa-dc")),
                Lists.newArrayList("false", "true"),
                "true",
                false,
                false,
                false);
        // Upload-type field, filled by uploading a file rather than by typing text.
        BankLoginConfig pgpPubKey = BankLoginConfigUtil.getMlBankLoginConfig("bank_pgp_public_key",
                new MultiLangEnumBridge("美国银行PGP公钥", "BoaMetaDataImpl_7", "ebg-aqap-banks-boa-dc"),
                "",
                false,
                true,
                "upload");
        pgpPubKey.setDesc(ResManager.loadKDString("美国银行PGP公钥，需要使用pgp时上传，由银行提供。", "BoaMetaDataImpl_8", "ebg-aqap-banks-boa-dc"));

        BankLoginConfig pgpPriKey = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key",
                new MultiLangEnumBridge("客户PGP私钥", "BoaMetaDataImpl_9", "ebg-aqap-banks-boa-dc"),
                "",
                false,
                true,
                "upload");
        pgpPriKey.setDesc(ResManager.loadKDString("客户PGP私钥。上传后即可使用PGP。", "BoaMetaDataImpl_10", "ebg-aqap-banks-boa-dc"));

        // Password-type field, so the value is entered as a masked secret.
        BankLoginConfig pgpPriKeyPd = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key_ciper",
                new MultiLangEnumBridge("客户PGP私钥密码", "BoaMetaDataImpl_11", "ebg-aqap-banks-boa-dc"),
                "",
                false,
                true,
                "password");
        pgpPriKeyPd.setDesc(ResManager.loadKDString("客户PGP私钥密码。配置时需使用pgp。", "BoaMetaDataImpl_12", "ebg-aqap-banks-boa-dc"));
        // The order of this list is the order the four fields are returned in.
        return Lists.newArrayList(needPgp, pgpPubKey, pgpPriKey, pgpPriKeyPd);
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // There are two classes named PayImpl here, one from the ach package and one from the wire
        // package. The wire class has to be written with its full package name so the two do not
        // clash.
        return Lists.newArrayList(
                BalanceImpl.class,
                DetailImpl.class,
                QueryPayImpl.class,
                PayImpl.class,
                kd.ebg.aqap.banks.boa.dc.services.payment.wire.PayImpl.class,
                PretreatImpl.class
        );
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // Batch sequence IDs have no creator on this channel, so an empty list is returned.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList(BOA_DC_BankDetailSeqIdCreator.class);
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Each call builds a new BankBusinessConfig; all its items are static, so every instance
        // reads the same settings.
        return new BankBusinessConfig();
    }

    @Override
    public boolean isDetailSupportMultiCurrency() {
        // Tells the framework that transaction details on this channel may span more than one
        // currency.
        return true;
    }

    @Override
    public List<Class<? extends AbstractBizHandler>> getOverseaHandlerClasses() {
        return Lists.newArrayList(Boa_CAMT052_Handler.class, Boa_CAMT053_Handler.class);
    }
}
