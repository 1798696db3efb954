/*
 * Builds an ISO 20022 pain.001.001.03 credit-transfer XML document for one batch of payments.
 * packPay creates the Document root and its namespaces. It then has packPayXmlhead add the group
 * header and packPayXmlPmtInfo add a single payment-information block, both of which read
 * batch-level values from the first PaymentInfo. Next it appends one CdtTrfTxInf per payment under
 * that block. The header's CtrlSum is created empty and filled only after the loop has summed the
 * amounts, so the header must be built before the transactions. The finished tree is serialized
 * with the request context's charset.
 */
package kd.ebg.aqap.banks.boa.dc.services.payment;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.boa.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.boa.dc.BoaMetaDataImpl;
import kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.ISOCountryUtils;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.CountryISOCode;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Holds only static methods and no state, so concurrent callers share nothing.
 */
public class Boa_CommonPacker {
    /**
     * The payment list must be non-empty, because both helpers call get(0). All payments in the
     * list end up under one debtor, one debtor account and one requested execution date taken from
     * the first payment.
     */
    public static String packPay(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        Element root = JDomUtils.createRoot("Document");
        // The same namespace is set on every element. In JDOM a child left in no namespace under a
        // default-namespaced root would be written with xmlns="" and fall outside the pain.001
        // schema.
        Namespace defaultNs = Namespace.getNamespace("",
                "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Namespace xsiNs = Namespace
                .getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        root.setNamespace(defaultNs);
        root.addNamespaceDeclaration(xsiNs);
        /**
         * CstmrCdtTrfInitn
         */
        Element CstmrCdtTrfInitn = JDomUtils.addChild(root, "CstmrCdtTrfInitn").setNamespace(defaultNs);

        /**
         * GrpHdr
         */
        Element GrpHdr = packPayXmlhead(paymentInfos, CstmrCdtTrfInitn);
        /**
         * PmtInf
         */
        Element PmtInf = packPayXmlPmtInfo(paymentInfos, CstmrCdtTrfInitn);

        // Starting at scale 2 keeps at least two decimals in the total, since BigDecimal addition
        // keeps the larger scale. For example, 0.00 + 100.5 + 20 gives 120.50.
        BigDecimal totalAmount = new BigDecimal("0.00");
        // Each payment becomes its own CdtTrfTxInf, appended in list order under the single PmtInf
        // returned above.
        for (PaymentInfo info : paymentInfos) {
            // 交易
            Element CdtTrfTxInf = JDomUtils.addChild(PmtInf, "CdtTrfTxInf").setNamespace(defaultNs);
            {
                Element PmtId = JDomUtils.addChild(CdtTrfTxInf, "PmtId").setNamespace(defaultNs);
                // InstrId and EndToEndId both carry the same per-payment detail sequence id.
                JDomUtils.addChild(PmtId, "InstrId", info.getBankDetailSeqId())
                        .setNamespace(defaultNs);
                JDomUtils.addChild(PmtId, "EndToEndId", info.getBankDetailSeqId())
                        .setNamespace(defaultNs);

                Element Amt = JDomUtils.addChild(CdtTrfTxInf, "Amt").setNamespace(defaultNs);
                // toPlainString avoids exponent notation, so an amount such as 1E+3 is written as
                // 1000.
                Element InstdAmt = JDomUtils.addChild(Amt, "InstdAmt", info.getActualAmount().toPlainString())
                        .setNamespace(defaultNs);
                // The total adds the same actualAmount written to InstdAmt, so CtrlSum always
                // equals the sum of the listed amounts, whatever their currencies.
                totalAmount = totalAmount.add(info.getActualAmount());

                InstdAmt.setAttribute("Ccy", info.getPayCurrency());
                // getPayerFeeType must be non-null here because equalsIgnoreCase is called on it.
                // Any value other than 01, 02 or 03 leaves ChrgBr out of the transaction entirely.
                if (info.getPayerFeeType().equalsIgnoreCase("01")) {//发方承担
                    JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "DEBT")
                            .setNamespace(defaultNs);
                } else if (info.getPayerFeeType().equalsIgnoreCase("02")) {//收方承担
                    JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "CRED")
                            .setNamespace(defaultNs);
                } else if (info.getPayerFeeType().equalsIgnoreCase("03")) {//共同
                    JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "SHAR")
                            .setNamespace(defaultNs);
                }
                Element CdtrAgt = JDomUtils.addChild(CdtTrfTxInf, "CdtrAgt")
                        .setNamespace(defaultNs);
                Element CdtrAgt_FinInstnId = JDomUtils.addChild(CdtrAgt, "FinInstnId")
                        .setNamespace(defaultNs);
                // The clearing member id is written only when a local clearing code is present.
                // The bank name Nm below is always written, even when empty.
                if (!StringUtils.isEmpty(info.getIncomeBankLocalClearingCode())) {
                    Element ClrSysMmbId = JDomUtils.addChild(CdtrAgt_FinInstnId, "ClrSysMmbId")
                            .setNamespace(defaultNs);
                    JDomUtils.addChild(ClrSysMmbId, "MmbId", info.getIncomeBankLocalClearingCode())
                            .setNamespace(defaultNs);
                }

                JDomUtils.addChild(CdtrAgt_FinInstnId, "Nm", info.getIncomeBankName())
                        .setNamespace(defaultNs);
                Element CdtrAgt_FinInstnId_PstlAdr = JDomUtils
                        .addChild(CdtrAgt_FinInstnId, "PstlAdr").setNamespace(defaultNs);

                // The shared address helper fills the creditor agent's postal address from the
                // free-text bank address before Ctry is appended after it.
                PaymentUtil.addressSplit(CdtrAgt_FinInstnId_PstlAdr, info.getIncomeBankAddress());
                // The income country is looked up in the ISO country table. If there is no match,
                // a service exception is thrown and packing of the whole batch stops, not just
                // this payment.
                CountryISOCode code = ISOCountryUtils.getInstance()
                        .getCountryInfo(info.getIncomeCountry());
                if (null == code) {
                    throw EBExceiptionUtil.serviceException(String.format(
                            ResManager.loadKDString("收款方国家：%1$s格式不对，或未能从国家代码表中匹配。", "Boa_CommonPacker_0", "ebg-aqap-banks-boa-dc"),
                            info.getIncomeCountry()));
                }

                // Ctry takes the matched entry's geteChart2 value.
                JDomUtils.addChild(CdtrAgt_FinInstnId_PstlAdr, "Ctry", code.geteChart2())
                        .setNamespace(defaultNs);
                Element Cdtr = JDomUtils.addChild(CdtTrfTxInf, "Cdtr").setNamespace(defaultNs);
                // The beneficiary name is passed through formatStringByLength with a limit of 100
                // before it is written.
                JDomUtils.addChild(Cdtr, "Nm",
                                PaymentUtil.formatStringByLength(info.getIncomeAccName(), 100))
                        .setNamespace(defaultNs);

                Element Cdtr_PstlAdr = JDomUtils.addChild(Cdtr, "PstlAdr").setNamespace(defaultNs);
                PaymentUtil.addressSplit(Cdtr_PstlAdr, info.getIncomeAddress());

                // The same income country is resolved again for the creditor's own address, so the
                // creditor and its bank always get the same Ctry.
                code = ISOCountryUtils.getInstance().getCountryInfo(info.getIncomeCountry());
                if (null == code) {
                    throw EBExceiptionUtil.serviceException(String.format(
                            ResManager.loadKDString("收款方国家：%1$s格式不对，或未能从国家代码表中匹配。", "Boa_CommonPacker_CommonPacker", "ebg-aqap-banks-boa-dc"),
                            info.getIncomeCountry()));
                }
                JDomUtils.addChild(Cdtr_PstlAdr, "Ctry", code.geteChart2())
                        .setNamespace(defaultNs);
                Element CdtrAcct = JDomUtils.addChild(CdtTrfTxInf, "CdtrAcct")
                        .setNamespace(defaultNs);
                Element CdtrAcct_Id = JDomUtils.addChild(CdtrAcct, "Id").setNamespace(defaultNs);
                Element CdtrAcct_Id_Othr = JDomUtils.addChild(CdtrAcct_Id, "Othr")
                        .setNamespace(defaultNs);
                // The beneficiary account is always sent under Othr/Id, with no IBAN branch.
                JDomUtils.addChild(CdtrAcct_Id_Othr, "Id", info.getIncomeAccNo())
                        .setNamespace(defaultNs);
                // 业务类型
                if (!StringUtils.isEmpty(info.getBusinessTypeCode())) {
                    // Purp/Cd is added only when a business type code is set.
                    Element Purp = JDomUtils.addChild(CdtTrfTxInf, "Purp").setNamespace(defaultNs);
                    JDomUtils.addChild(Purp, "Cd", info.getBusinessTypeCode())
                            .setNamespace(defaultNs);
                }
                if (!StringUtils.isEmpty(info.getExplanation())) {
                    // Remittance text is added only when an explanation is present, as a single
                    // unstructured line.
                    Element RmtInf = JDomUtils.addChild(CdtTrfTxInf, "RmtInf").setNamespace(defaultNs);
                    JDomUtils.addChild(RmtInf, "Ustrd", info.getExplanation()).setNamespace(defaultNs);
                }
            }

        }
        // The lookup must pass defaultNs because CtrlSum was created in that namespace. A lookup
        // without it would return null.
        Element CtrlSum = GrpHdr.getChild("CtrlSum", defaultNs);
        // BigDecimal.toString is used here, for example 120.50 for two payments of 100.50 and 20.
        CtrlSum.addContent(totalAmount.toString());
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }


    /**
     * Builds GrpHdr from the first payment and the list size. The returned element still has an
     * empty CtrlSum, which packPay fills in.
     */
    public static Element packPayXmlhead(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn) {
        PaymentInfo paymentInfo = paymentInfos.get(0);
        Namespace defaultNs = Namespace.getNamespace("",
                "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Element GrpHdr = JDomUtils.addChild(CstmrCdtTrfInitn, "GrpHdr").setNamespace(defaultNs);
        // 电子银行交易编号
        JDomUtils.addChild(GrpHdr, "MsgId", paymentInfo.getBankBatchSeqId())
                .setNamespace(defaultNs);
        // 请求文件创建时间
        JDomUtils.addChild(GrpHdr, "CreDtTm",
                        LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
                .setNamespace(defaultNs);
        // 总笔数
        Element NbOfTxs = JDomUtils.addChild(GrpHdr, "NbOfTxs").setNamespace(defaultNs);
        // NbOfTxs counts every payment in the list. Three payments give "3".
        NbOfTxs.addContent(String.valueOf(paymentInfos.size()));

        // CtrlSum is left without content on purpose, and packPay adds the total after summing.
        JDomUtils.addChild(GrpHdr, "CtrlSum").setNamespace(defaultNs);

        Element InitgPty = JDomUtils.addChild(GrpHdr, "InitgPty").setNamespace(defaultNs);
        JDomUtils.addChild(InitgPty, "Nm", paymentInfo.getAccName()).setNamespace(defaultNs);
        Element Id = JDomUtils.addChild(InitgPty, "Id").setNamespace(defaultNs);
        Element OrgId = JDomUtils.addChild(Id, "OrgId").setNamespace(defaultNs);
        Element Othr = JDomUtils.addChild(OrgId, "Othr").setNamespace(defaultNs);
        // The initiating party's id comes from the bank parameter CONNECT_CUSTOMER_ID, not from
        // the payment.
        JDomUtils.addChild(Othr, "Id", RequestContextUtils.getBankParameterValue(BoaMetaDataImpl.CONNECT_CUSTOMER_ID))
                .setNamespace(defaultNs);
        return GrpHdr;
    }

    /**
     * Builds the one PmtInf block shared by all payments, using only the first payment's batch id,
     * method, service level, booking time and debtor account. It returns the element so packPay
     * can append the transactions to it.
     */
    public static Element packPayXmlPmtInfo(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn) {
        PaymentInfo paymentInfo = paymentInfos.get(0);

        String serviceLevel = paymentInfo.getServiceLevel();
        String pmtMtd = paymentInfo.getPaymentMethod();
        String accNo = paymentInfo.getAccNo();
        Namespace defaultNs = Namespace.getNamespace("",
                "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Element PmtInf = JDomUtils.addChild(CstmrCdtTrfInitn, "PmtInf").setNamespace(defaultNs);
        // PmtInfId reuses the batch sequence id, so it matches the MsgId in the header.
        JDomUtils.addChild(PmtInf, "PmtInfId", paymentInfo.getBankBatchSeqId())
                .setNamespace(defaultNs);
        JDomUtils.addChild(PmtInf, "PmtMtd", pmtMtd).setNamespace(defaultNs);
        Element PmtTpInf = JDomUtils.addChild(PmtInf, "PmtTpInf").setNamespace(defaultNs);
        Element SvcLvl = JDomUtils.addChild(PmtTpInf, "SvcLvl").setNamespace(defaultNs);
        JDomUtils.addChild(SvcLvl, "Cd", serviceLevel).setNamespace(defaultNs);
        LocalDateTime bookingTime = paymentInfo.getBookingTime();
        if (bookingTime == null) {
            bookingTime = LocalDateTime.now();
        }
        // Only useCN values equal to ACH, ignoring case, get a LclInstrm code of CCD. Wire and
        // other values get none.
        if("ACH".equalsIgnoreCase(paymentInfo.getUseCN())){
            Element LclInstrm = JDomUtils.addChild(PmtTpInf, "LclInstrm")
                    .setNamespace(defaultNs);
            JDomUtils.addChild(LclInstrm, "Cd", "CCD")
                    .setNamespace(defaultNs);
        }

        // 付款申请日期，未指定预约时间时取当前日期
        JDomUtils.addChild(PmtInf, "ReqdExctnDt", bookingTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))).setNamespace(defaultNs);

        // 付款人信息
        Element Dbtr = JDomUtils.addChild(PmtInf, "Dbtr").setNamespace(defaultNs);
        // The debtor name comes from BankBusinessConfig keyed by the first payment's account
        // number, not from the payment itself.
        JDomUtils.addChild(Dbtr, "Nm", BankBusinessConfig.getPayCompanyName(accNo)).setNamespace(defaultNs);

        Element pstlAdr = JDomUtils.addChild(Dbtr, "PstlAdr").setNamespace(defaultNs);
        //CtrySubDvsn 州码, before Ctry as the schema orders them; written only when the state is set.
        String payState = BankBusinessConfig.getPayState(accNo);
        if(StringUtils.isNotEmpty(payState))
            JDomUtils.addChild(pstlAdr, "CtrySubDvsn", payState).setNamespace(defaultNs);
        //Ctry 国家码
        JDomUtils.addChild(pstlAdr, "Ctry", BankBusinessConfig.getPayCountry(accNo)).setNamespace(defaultNs);
        // AdrLine is written only when the payer address is non-empty. Ctry is always written.
        if(StringUtils.isNotEmpty(paymentInfo.getPayerAddress()))
            JDomUtils.addChild(pstlAdr, "AdrLine", paymentInfo.getPayerAddress()).setNamespace(defaultNs);

        // 付款人帐号
        Element DbtrAcct = JDomUtils.addChild(PmtInf, "DbtrAcct").setNamespace(defaultNs);
        Element DbtrAcct_Id = JDomUtils.addChild(DbtrAcct, "Id").setNamespace(defaultNs);
        Element DbtrAcct_Othr = JDomUtils.addChild(DbtrAcct_Id, "Othr").setNamespace(defaultNs);
        JDomUtils.addChild(DbtrAcct_Othr, "Id", accNo).setNamespace(defaultNs);
        // The debtor account currency is taken from the first payment's currency.
        JDomUtils.addChild(DbtrAcct, "Ccy", paymentInfo.getCurrency()).setNamespace(defaultNs);

        // 付款人银行
        Element DbtrAgt = JDomUtils.addChild(PmtInf, "DbtrAgt").setNamespace(defaultNs);
        Element FinInstnId = JDomUtils.addChild(DbtrAgt, "FinInstnId").setNamespace(defaultNs);
        Element clrSysMmbId = JDomUtils.addChild(FinInstnId, "ClrSysMmbId").setNamespace(defaultNs);
        // The routing number is looked up by the debit account number.
        JDomUtils.addChild(clrSysMmbId, "MmbId", BankBusinessConfig.getRoutingNum(accNo)).setNamespace(defaultNs);


        Element FinInstnId_PstlAdr = JDomUtils.addChild(FinInstnId, "PstlAdr").setNamespace(defaultNs);
        // accCountry is tried first as a country name and then as a country code, so either form
        // resolves to the same Ctry. If neither matches, packing stops with a service exception.
        CountryISOCode code = ISOCountryUtils.getInstance().
                getCountryInfoByName(paymentInfo.getAccCountry());
        if (code == null) {
            code = ISOCountryUtils.getInstance().
                    getCountryInfo(paymentInfo.getAccCountry());
        }
        if (null == code) {
            throw EBExceiptionUtil.serviceException(String.format(
                    ResManager.loadKDString("付款方国家：%1$s格式不对，或未能从国家代码表中匹配。", "Boa_CommonPacker_1", "ebg-aqap-banks-boa-dc"),
                    paymentInfo.getAccCountry()));
        }
        JDomUtils.addChild(FinInstnId_PstlAdr, "Ctry", code.geteChart2()).setNamespace(defaultNs);

        Element brnchId = JDomUtils.addChild(DbtrAgt, "BrnchId").setNamespace(defaultNs);
        // The branch id is also looked up from configuration by the payer's account number.
        JDomUtils.addChild(brnchId, "Id", BankBusinessConfig.getBranchCode(paymentInfo.getAccNo())).setNamespace(defaultNs);

        return PmtInf;
    }
}
