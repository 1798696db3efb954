/*
 * Part of the platform stand-in: plays the platform's part for one run, so that every job of a channel
 * can be run here on a sample input folder. It loads the channel by class name, sets the context and
 * settings, pays, hands the report files to the channel's handlers, then queries. Every result comes
 * from the channel's own classes; the stores live in memory for this run only.
 *
 * Usage: PlatformExample [input folder, default "example"] [channel class, default BoaMetaDataImpl]
 */
package kd.ebg.example;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.SFTPMetaDataTemplate;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class PlatformExample {

    /** The input folder's settings.json. */
    public static class Settings {
        public String customId;
        public Map<String, String> bankParameters = new HashMap<>();
        public Map<String, String> properties = new HashMap<>();
        public Map<String, Map<String, String>> accountProperties = new HashMap<>();
        public String uploadFolder;
        public LocalDate startDate;
        public LocalDate endDate;
        public List<Account> accounts = new ArrayList<>();
        public List<PaymentInfo> payments = new ArrayList<>();
    }

    /** An account to query, in its bank currency. */
    public static class Account extends BankAcnt {
        public String currency;
    }

    private static final List<IBankService> services = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Path input = Paths.get(args.length > 0 ? args[0] : "example");
        String channelClass = args.length > 1 ? args[1] : "kd.ebg.aqap.banks.boa.dc.BoaMetaDataImpl";

        System.out.println("== 1. Channel " + channelClass);
        BankMetaDataCollector channel = (BankMetaDataCollector) create(Class.forName(channelClass));
        channel.baseConfigInit();
        channel.metaDataInit();
        SFTPMetaDataTemplate meta = (SFTPMetaDataTemplate) channel;
        System.out.println("bank " + meta.getBankName() + ", version " + meta.getBankVersionID()
                + ", short name " + meta.getBankShortName() + ", charset " + meta.getCharSet());
        printLoginFields("login field", channel.getBankLoginExtraConfig());
        printLoginFields("PGP field", channel.getPgpConfigSupplement());
        BankPropertyConfig propertyConfig = channel.getPropertyConfig();
        List<String> keys = new ArrayList<>();
        for (PropertyConfigItem item : propertyConfig.getAllPropertyConfigItems()) {
            keys.add(item.getKey());
        }
        System.out.println("settings " + keys + ", foreign bank " + propertyConfig.isForeignBank()
                + ", multi-currency detail " + channel.isDetailSupportMultiCurrency());
        for (Class<? extends IBankService> type : channel.getBizImplClasses()) {
            services.add(create(type));
        }

        System.out.println("== 2. Input " + input.toAbsolutePath().normalize());
        ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule());
        Settings settings = mapper.readValue(input.resolve("settings.json").toFile(), Settings.class);
        EBContext context = new EBContext();
        context.setCustomID(settings.customId);
        context.setBankVersionID(meta.getBankVersionID());
        context.setCharset(meta.getCharSet());
        context.setUploadPath(settings.uploadFolder);
        context.getBankParameters().putAll(settings.bankParameters);
        EBContext.setContext(context);
        settings.properties.forEach((key, value) -> PropertyConfigItem.setValue(key, null, value));
        settings.accountProperties.forEach((accNo, values) ->
                values.forEach((key, value) -> PropertyConfigItem.setValue(key, accNo, value)));
        System.out.println("customer " + settings.customId + ", " + settings.payments.size() + " payments, "
                + settings.accounts.size() + " accounts, upload folder " + settings.uploadFolder);

        System.out.println("== 3. Payments");
        IBankDetailSeqIDCreator seqIdCreator = create(channel.getDetailSeqIDClasses().get(0));
        Map<String, List<PaymentInfo>> byPayClass = new LinkedHashMap<>();
        for (PaymentInfo info : settings.payments) {
            if (info.getBankDetailSeqId() == null) {
                info.setBankDetailSeqId(seqIdCreator.getBankDetailSeqID());
            }
            if (info.getBankBatchSeqId() == null) {
                info.setBankBatchSeqId(Sequence.genSequence());
            }
            if (PaymentState.SUBMITED.getId().equals(info.getStatus())) {
                System.out.println(info.getBankDetailSeqId() + ": already submitted, only queried");
                continue;
            }
            try {
                for (IBankService service : services) {
                    if (service instanceof IPretreat && ((IPretreat) service).match(info)) {
                        ((IPretreat) service).appendData(info);
                        break;
                    }
                }
            } catch (RuntimeException e) {
                System.out.println(info.getBankDetailSeqId() + ": refused: " + e.getMessage());
                continue;
            }
            if (info.getImplClassName() == null) {
                System.out.println(info.getBankDetailSeqId() + ": route [" + info.getPayRouteTrace() + "], no payment class, skipped");
                continue;
            }
            System.out.println(info.getBankDetailSeqId() + ": route [" + info.getPayRouteTrace() + "] -> " + info.getImplClassName());
            byPayClass.computeIfAbsent(info.getImplClassName(), name -> new ArrayList<>()).add(info);
        }
        for (Map.Entry<String, List<PaymentInfo>> entry : byPayClass.entrySet()) {
            IPay pay = (IPay) service(Class.forName(entry.getKey()));
            List<PaymentInfo> infos = entry.getValue();
            for (int from = 0; from < infos.size(); from += pay.getBatchSize()) {
                List<PaymentInfo> batch = infos.subList(from, Math.min(infos.size(), from + pay.getBatchSize()));
                try {
                    pay.doBiz(new BankPayRequest(batch));
                } catch (RuntimeException e) {
                    System.out.println(pay.getBizCode() + " batch of " + batch.size() + " refused: " + e.getMessage());
                    continue;
                }
                System.out.println(pay.getBizCode() + " batch of " + batch.size() + " written to "
                        + ((AbstractOverseaPayImpl) pay).getUploadedFile());
            }
        }

        System.out.println("== 4. Reports");
        File[] files = input.resolve("inbox").toFile().listFiles();
        Arrays.sort(files);
        for (File file : files) {
            for (Class<? extends AbstractBizHandler> type : channel.getOverseaHandlerClasses()) {
                AbstractBizHandler handler = create(type);
                handler.initContext(EBContext.getContext());
                if (!handler.isNeedToProcessFile(file.getName())) {
                    continue;
                }
                List<OverseaDetail> details = new ArrayList<>();
                List<PaymentInfo> paid = new ArrayList<>();
                List<OverseaBalance> balances = new ArrayList<>();
                try {
                    handler.processFile(file, details, paid, balances);
                } catch (RuntimeException e) {
                    System.out.println(file.getName() + " (" + type.getSimpleName() + ") refused: " + e.getMessage());
                    continue;
                }
                System.out.println(file.getName() + " (" + type.getSimpleName() + "): " + balances.size() + " balances, "
                        + details.size() + " details, " + paid.size() + " payments");
                for (OverseaBalance balance : balances) {
                    balance.setCustomId(settings.customId);
                    SpringContextUtil.getBean(OverseaBalanceRepository.class).save(balance);
                    System.out.println("  balance " + balance.getNumber() + " " + balance.getCurrency() + " "
                            + balance.getCurrentBalance() + " on " + balance.getBalanceDate());
                }
                details.forEach(SpringContextUtil.getBean(OverseaDetailRepository.class)::save);
                for (PaymentInfo info : paid) {
                    SpringContextUtil.getBean(PaymentInfoRepository.class).save(info);
                    System.out.println("  payment " + info.getBankDetailSeqId() + " " + info.getStatus());
                }
            }
        }

        System.out.println("== 5. Queries");
        Map<Class<? extends IQueryPay>, List<PaymentInfo>> byQueryClass = new LinkedHashMap<>();
        for (PaymentInfo info : settings.payments) {
            if (PaymentState.SUBMITED.getId().equals(info.getStatus())) {
                byQueryClass.computeIfAbsent(((IPay) service(Class.forName(info.getImplClassName()))).defaultQueryClass(),
                        type -> new ArrayList<>()).add(info);
            }
        }
        byQueryClass.forEach((type, infos) -> create(type).queryPay(new BankPayRequest(infos)));
        for (PaymentInfo info : settings.payments) {
            System.out.println("payment " + info.getBankDetailSeqId() + " (" + info.getUseCN() + "): "
                    + info.getStatus() + " " + info.getStatusMsg());
        }
        for (Account acnt : settings.accounts) {
            String currency = acnt.currency;
            System.out.println("account " + acnt.getAccNo() + " " + currency);
            try {
                for (BalanceInfo balance : service(IBalance.class).balance(new BankBalanceRequest(acnt, currency)).getBalances()) {
                    System.out.println("  balance " + balance.getCurrentBalance() + " at " + balance.getBalanceDateTime()
                            + (balance.getError() == null ? "" : ", error: " + balance.getError()));
                }
            } catch (RuntimeException e) {
                System.out.println("  balance refused: " + e.getMessage());
            }
            try {
                LocalDate today = LocalDate.now();
                printDetails("today", service(IDetail.class).detail(new BankDetailRequest(acnt, currency, today, today)));
                printDetails(settings.startDate + " to " + settings.endDate, service(IHisDetail.class)
                        .hisDetail(new BankDetailRequest(acnt, currency, settings.startDate, settings.endDate)));
            } catch (RuntimeException e) {
                System.out.println("  detail refused: " + e.getMessage());
            }
        }
    }

    private static void printLoginFields(String kind, List<BankLoginConfig> fields) {
        for (BankLoginConfig field : fields) {
            System.out.println(kind + " " + field.getKey() + " \"" + field.getName().getDescription() + "\" (" + field.getType() + ")");
        }
    }

    private static void printDetails(String range, EBBankDetailResponse response) {
        System.out.println("  details " + range + ": " + response.getDetails().size());
        for (DetailInfo row : response.getDetails()) {
            System.out.println("    " + row.getTransDate() + " debit " + plain(row.getDebitAmount()) + " credit "
                    + plain(row.getCreditAmount()) + " " + row.getCurrency() + " " + row.getExplanation());
        }
    }

    private static String plain(BigDecimal amount) {
        return amount == null ? null : amount.toPlainString();
    }

    /** The channel's service of that type, from the classes it lists. */
    private static <T> T service(Class<T> type) {
        for (IBankService service : services) {
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        throw new IllegalStateException("the channel lists no " + type.getName());
    }

    private static <T> T create(Class<T> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
