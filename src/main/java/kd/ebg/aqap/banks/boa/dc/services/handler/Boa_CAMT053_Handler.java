/*
 * Reads a CAMT.053 statement XML file into OverseaBalance and OverseaDetail records and also marks
 * matching outgoing payments as successful. processFile wraps processHisDetail, logs any failure
 * and throws it on as a service exception, so the caller knows the file was not read whole. For each
 * Stmt it reads the account number, keeps OPAV balances and maps every Ntry to a detail. For debit
 * entries it also looks up the PaymentInfo whose bank detail sequence ID equals the EndToEndId; if
 * one is found, it is set to SUCCESS and added to the payment list. initContext must run first
 * because processing reads the context field it assigns.
 */
package kd.ebg.aqap.banks.boa.dc.services.handler;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.AbstractMT940Handler;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.collect.CollectionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class Boa_CAMT053_Handler extends AbstractMT940Handler {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(Boa_CAMT053_Handler.class);
    @Override
    public void processFile(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) {

        // A malformed file is logged here and reaches the caller as a service exception.
        try {
            processHisDetail(file, detailInfoList,payInfoList,balanceInfoList);
        } catch (Exception e) {
            String message = String.format(ResManager.loadKDString("处理报告[%1$s]出错。","BOA_DC_CAMT052_Handler_1","ebg-aqap-banks-boa-dc"), file.getName());
            logger.error(message, e);
            throw EBExceiptionUtil.serviceException(message);
        }
    }

    /**
     * Elements are dereferenced without null checks. A missing Acct, Tp, ValDt, NtryDtls, TxDtls
     * or RmtInf, or a missing Refs on a debit, throws and stops the rest of the file.
     */
    private void processHisDetail(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) throws Exception {

        Element root = getRootFromFile(file, "UTF-8");


        // Child lookups use the root's own namespace, so they match whatever namespace the file
        // declares.
        Namespace ns = root.getNamespace();

        Element bkToCstmrStmt = root.getChild("BkToCstmrStmt",ns);
        List<Element> stmtList = bkToCstmrStmt.getChildren("Stmt", ns);

        // The repository is fetched once per file and reused for every debit entry.
        PaymentInfoRepository paymentInfoRepository = SpringContextUtil.getBean(PaymentInfoRepository.class);

        for(Element stmt:stmtList){
            Element acct = stmt.getChild("Acct", ns);
            Element id = acct.getChild("Id", ns);
            Element othr = id.getChild("Othr", ns);
            String acntNumber  = othr.getChildText("Id", ns);

            List<Element> balanceList = stmt.getChildren("Bal", ns);
            for(Element bal:balanceList){

                Element tp = bal.getChild("Tp", ns);
                Element cdOrPrtry = tp.getChild("CdOrPrtry", ns);
                String cd = cdOrPrtry.getChildText("Cd", ns);
                // Balance entries other than OPAV are skipped; the OPAV amount is stored as the
                // current balance.
                if("OPAV".equals(cd)){
                    Element amt = bal.getChild("Amt", ns);
                    String ccy = amt.getAttributeValue("Ccy");
                    String amount  = amt.getText();

                    //有效日期
                    String dt  = bal.getChild("Dt", ns).getChildText("Dt", ns);
                    OverseaBalance balanceInfo = new OverseaBalance();
                    balanceInfo.setNumber(acntNumber);
                    balanceInfo.setCurrency(ccy);
                    // A debit (overdrawn) balance is stored as a negative amount.
                    BigDecimal currentBalance = new BigDecimal(amount);
                    balanceInfo.setCurrentBalance("DBIT".equalsIgnoreCase(bal.getChildText("CdtDbtInd", ns)) ? currentBalance.negate() : currentBalance);
                    // Dt/Dt must be yyyy-MM-dd; the balance time is midnight of that day.
                    balanceInfo.setBalanceDate(LocalDate.parse(dt, DateTimeFormatter.ofPattern("yyyy-MM-dd")).atStartOfDay());
                    balanceInfo.setUpdateSource(file.getName());
                    balanceInfo.setBankVersion(context.getBankVersionID());
                    balanceInfoList.add(balanceInfo);
                }
            }

            // Each Ntry becomes one detail record, appended in document order.
            List<Element> ntryList = stmt.getChildren("Ntry", ns);
            for(Element ntry:ntryList){

                OverseaDetail detail = new OverseaDetail();

                Element amt = ntry.getChild("Amt", ns);
                String amtText  = amt.getText();
                String ccy  = amt.getAttributeValue("Ccy");

                String cdtDbtInd=  ntry.getChildText("CdtDbtInd", ns);

                Element valDt = ntry.getChild("ValDt", ns);


                // The transaction date is the value date under ValDt.
                detail.setTxDate(LocalDate.parse(valDt.getChildText("Dt", ns), DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                detail.setNumber(acntNumber);
                detail.setPayBankName(context.getBankVersionID());
                detail.setPayBankVersion(context.getBankVersionID());
                detail.setDetailFileName(file.getName());
                detail.setCreatetime(LocalDateTime.now());
                // The customer ID comes from the thread's EBContext, not from the context field.
                detail.setCustomId(EBContext.getContext().getCustomID());

                detail.setCurrency(ccy);
                detail.setTxAmt(new BigDecimal(amtText));

                // DBIT and CRDT map to DEBIT and CREDIT, the only flags DetailImpl accepts.
                if("DBIT".equalsIgnoreCase(cdtDbtInd)){
                    detail.setCordFlag("DEBIT");
                }else if("CRDT".equalsIgnoreCase(cdtDbtInd)){
                    detail.setCordFlag("CREDIT");
                }else{
                    // An unknown indicator is only logged; the detail is still stored without a
                    // direction, and the payment lookup below is skipped for it.
                    logger.info(String.format(ResManager.loadKDString("未能确定借贷标志[%1$s]所属的类型,无法设置金额借贷方向。","BOA_DC_CAMT052_Handler_2","ebg-aqap-banks-boa-dc"), cdtDbtInd));
                }



                Element ntryDtls = ntry.getChild("NtryDtls", ns);
                // Only the first TxDtls is read, both for the payment reference and for the
                // remittance text.
                Element txDtls = ntryDtls.getChild("TxDtls", ns);

                //如果借方,设置付款状态为成功.
                if("DBIT".equalsIgnoreCase(cdtDbtInd)){
                    // Payment matching runs only for debit entries.
                    Element refs = txDtls.getChild("Refs", ns);
                    String endToEndId  = refs.getChildText("EndToEndId", ns);

                    // Only IDs of the shape BOA_DC_BankDetailSeqIdCreator produces are looked up:
                    // "kd" followed by 13 more characters, 15 in total. Any other EndToEndId is
                    // skipped.
                    if(StringUtils.isNotEmpty(endToEndId) && endToEndId.startsWith("kd") && endToEndId.length()==15){


                        // With no match nothing changes. A match has its state changed on the
                        // object and is returned through payInfoList; nothing here saves it.
                        PaymentInfo paymentInfo = paymentInfoRepository.findByBankDetailSeqID(endToEndId);
                        if(paymentInfo!=null){
                            EBGBusinessUtils.setPaymentState(paymentInfo,PaymentState.SUCCESS, ResManager.loadKDString("交易成功","Boa_CAMT053_Handler_0","ebg-aqap-banks-boa-dc"),"PAY_SUCCESS", ResManager.loadKDString("交易成功","Boa_CAMT053_Handler_CAMT053","ebg-aqap-banks-boa-dc"));
                            // The same payment is added again if another debit entry or file
                            // carries its EndToEndId.
                            payInfoList.add(paymentInfo);
                        }


                    }

                }

                Element rmtInf = txDtls.getChild("RmtInf", ns);
                List<Element> ustrd = rmtInf.getChildren("Ustrd", ns);
                if(CollectionUtil.isNotEmpty(ustrd)){
                    StringBuilder sb = new StringBuilder();
                    for(Element element:ustrd){
                        String text = element.getText();
                        sb.append(text).append(",");
                    }
                    // Drops the trailing comma: Ustrd texts "A" and "B" give "A,B," and then
                    // "A,B".
                    String explain = sb.substring(0, sb.length()-1);
                    // The explanation is capped at 500 characters; a 620-character join keeps its
                    // first 500.
                    if(explain.length()>500){
                        explain = explain.substring(0, 500);
                    }
                    detail.setExplanation(explain);

                }
                detailInfoList.add(detail);
            }
        }

    }

    @Override
    public void initContext(EBContext ebContext) {
        this.context = ebContext;
    }
    @Override
    public boolean isNeedToProcessFile(String fileName) {
        // Matches substrings anywhere in the name and is case-sensitive, so a name containing only
        // lower-case "camt053" is not picked up.
        return fileName.contains("CAMT053") || fileName.contains("CAMT53");
    }
}
