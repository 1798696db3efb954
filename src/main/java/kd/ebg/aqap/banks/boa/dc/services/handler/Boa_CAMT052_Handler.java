/*
 * Reads a CAMT.052 account report XML file and turns it into OverseaBalance and OverseaDetail
 * records, which are appended to the caller's lists. processFile wraps processTodayDetail, logs any
 * failure and throws it on as a service exception, so the caller knows the file was not read whole.
 * For each Rpt the account number comes from Acct/Id/Othr/Id, only OPAV balances are kept, and
 * every Ntry becomes a detail with amount, currency, value date, direction and remittance text.
 * Processing reads the context field that initContext assigns, so initContext must run first;
 * isNeedToProcessFile selects files by name.
 */
package kd.ebg.aqap.banks.boa.dc.services.handler;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractMT942Handler;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.collect.CollectionUtil;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class Boa_CAMT052_Handler extends AbstractMT942Handler {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(Boa_CAMT052_Handler.class);
    /**
     * The payment list is passed through but never filled here; only details and balances are
     * produced.
     */
    @Override
    public void processFile(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) {

        // A malformed file is logged here and reaches the caller as a service exception.
        try {
            processTodayDetail(file, detailInfoList,payInfoList,balanceInfoList);
        } catch (Exception e) {
            String message = String.format(ResManager.loadKDString("处理报告[%1$s]出错。","BOA_DC_CAMT052_Handler_1","ebg-aqap-banks-boa-dc"), file.getName());
            logger.error(message, e);
            throw EBExceiptionUtil.serviceException(message);
        }
    }

    /**
     * Every element on the path is dereferenced without a null check, so a report lacking Acct,
     * Tp, ValDt, NtryDtls, TxDtls or RmtInf ends the walk with an exception that processFile logs
     * and throws on.
     */
    private void processTodayDetail(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) throws Exception {

       Element root = getRootFromFile(file, "UTF-8");

        // Child lookups use the root's own namespace, so they match whatever namespace the file
        // declares.
        Namespace ns = root.getNamespace();

        Element bkToCstmrAcctRpt = root.getChild("BkToCstmrAcctRpt",ns);
        List<Element> rptList = bkToCstmrAcctRpt.getChildren("Rpt", ns);

        for(Element rpt:rptList){
            Element acct = rpt.getChild("Acct", ns);
            Element id = acct.getChild("Id", ns);
            Element othr = id.getChild("Othr", ns);
            String acntNumber  = othr.getChildText("Id", ns);

            // Balance entries other than OPAV are skipped; an OPAV entry becomes a record whose
            // current balance is its amount.
            List<Element> balanceList = rpt.getChildren("Bal", ns);
            for(Element bal:balanceList){

                Element tp = bal.getChild("Tp", ns);
                Element cdOrPrtry = tp.getChild("CdOrPrtry", ns);
                String cd = cdOrPrtry.getChildText("Cd", ns);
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
                    // The date under Dt/Dt must be in yyyy-MM-dd form; it becomes midnight of that
                    // day. Any other form makes LocalDate.parse throw and stops the file.
                    balanceInfo.setBalanceDate(LocalDate.parse(dt, DateTimeFormatter.ofPattern("yyyy-MM-dd")).atStartOfDay());
                    balanceInfo.setUpdateSource(file.getName());
                    // The bank version comes from the context field set by initContext.
                    balanceInfo.setBankVersion(context.getBankVersionID());
                    balanceInfoList.add(balanceInfo);
                }
            }

            List<Element> ntryList = rpt.getChildren("Ntry", ns);
            // Each Ntry becomes exactly one detail record, appended in document order.
            for(Element ntry:ntryList){

                OverseaDetail detail = new OverseaDetail();

                Element amt = ntry.getChild("Amt", ns);
                String amtText  = amt.getText();
                String ccy  = amt.getAttributeValue("Ccy");

                String cdtDbtInd=  ntry.getChildText("CdtDbtInd", ns);

                Element valDt = ntry.getChild("ValDt", ns);


                // The transaction date is the value date under ValDt, not a booking date.
                detail.setTxDate(LocalDate.parse(valDt.getChildText("Dt", ns), DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                detail.setNumber(acntNumber);
                // Both the pay bank name and the pay bank version take the bank version ID.
                detail.setPayBankName(context.getBankVersionID());
                detail.setPayBankVersion(context.getBankVersionID());
                detail.setDetailFileName(file.getName());
                detail.setCreatetime(LocalDateTime.now());
                // The customer ID comes from the thread's EBContext rather than the context field,
                // so the processing thread must carry the customer's context.
                detail.setCustomId(EBContext.getContext().getCustomID());

                detail.setCurrency(ccy);
                detail.setTxAmt(new BigDecimal(amtText));

                // DBIT and CRDT map to DEBIT and CREDIT, the only flags DetailImpl accepts.
                if("DBIT".equalsIgnoreCase(cdtDbtInd)){
                    detail.setCordFlag("DEBIT");
                }else if("CRDT".equalsIgnoreCase(cdtDbtInd)){
                    detail.setCordFlag("CREDIT");
                }else{
                    // An unknown indicator is only logged. The detail is still added with no
                    // direction flag, and DetailImpl later fails any query that returns it.
                    logger.info(String.format(ResManager.loadKDString("未能确定借贷标志[%1$s]所属的类型,无法设置金额借贷方向。","BOA_DC_CAMT052_Handler_2","ebg-aqap-banks-boa-dc"), cdtDbtInd));
                }



                Element ntryDtls = ntry.getChild("NtryDtls", ns);
                Element txDtls = ntryDtls.getChild("TxDtls", ns);
                Element rmtInf = txDtls.getChild("RmtInf", ns);
                // Only the first TxDtls of the entry is read; its Ustrd lines supply the
                // explanation.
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

    /**
     * Matches substrings anywhere in the name and is case-sensitive, so a name containing only
     * "camt052" in lower case is not picked up.
     */
    @Override
    public boolean isNeedToProcessFile(String fileName) {
        return fileName.contains("CAMT052") || fileName.contains("CAMT52");
    }
}
