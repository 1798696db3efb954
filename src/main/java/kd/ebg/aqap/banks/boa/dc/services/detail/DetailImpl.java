/*
 * Serves both today's and historical transaction-detail queries from OverseaDetail rows stored
 * locally, without a live bank call. detail and hisDetail run the same repository query over the
 * request's date range, account number and currency for the current customer. Both then pass the
 * rows to parseDetail, which turns each row into a DetailInfo that carries the request account's
 * number, name and bank name. pack and parse return null because no bank message is built or read.
 */
package kd.ebg.aqap.banks.boa.dc.services.detail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.utils.BigDecimalHelper;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;

/**
 * 美国银行：查询交易明细直联类。<br>
 *	实现当日明细和历史明细功能。<br>
 */
public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {
    /**
     * 当日交易明细接口。<br>
     *
     * @param detailRequest 　当日明细请求参数
     * @return 当日明细返回参数
     */
    @Override
    public EBBankDetailResponse detail(BankDetailRequest detailRequest) {
        // Start and end dates go straight to the repository; whether the bounds are inclusive is
        // decided by queryDetail.
        LocalDate startDate = detailRequest.getStartDate();
        LocalDate endDate = detailRequest.getEndDate();

        //查询本地数据库交易流水数据
        EBContext context = EBContext.getContext();
        OverseaDetailRepository overseaDetailRepository = SpringContextUtil.getBean(OverseaDetailRepository.class);


        // The customer ID from the thread's EBContext is part of the query key alongside the
        // account number and currency.
        List<OverseaDetail> overseaDetails = overseaDetailRepository.queryDetail(context.getCustomID(), startDate, endDate, detailRequest.getAcnt().getAccNo(), detailRequest.getBankCurrency());
        List<DetailInfo> detailInfos = parseDetail(detailRequest, overseaDetails);

        return new EBBankDetailResponse(detailInfos);
    }

    /**
     * Maps stored rows one to one, in repository order, onto DetailInfo; account fields come from
     * the request, not from the row. An empty list gives an empty response, and the first row with
     * an unknown direction flag aborts the whole conversion.
     */
    private List<DetailInfo> parseDetail(BankDetailRequest detailRequest, List<OverseaDetail> overseaDetails) {

        BankAcnt acnt = detailRequest.getAcnt();
        List<DetailInfo> detailList = new ArrayList<>(16);
        for(int i = 0; i<overseaDetails.size(); i++) {

            OverseaDetail overseaDetail = overseaDetails.get(i);

            DetailInfo detail = new DetailInfo();
            detail.setAccNo(acnt.getAccNo());
            detail.setAccName(acnt.getAccName());
            detail.setBankName(acnt.getBankName());
            //这是一个可以出现历史交易明细的银行
            detail.setTransDate(overseaDetail.getTxDate());
            // Stored rows carry only a date, so the transaction time is always midnight of that
            // day.
            detail.setTransTime(overseaDetail.getTxDate().atTime(0,0,0));

            String cdFlag = overseaDetail.getCordFlag();
            // Direction comes from the cordFlag written by the CAMT handlers; the amount goes to
            // one side and zero to the other, e.g. a DEBIT row of 100 gives debit 100 and credit
            // 0.
            BigDecimal amount = overseaDetail.getTxAmt();
            //根据借贷标志设置收入或支出金额
            if ("CREDIT".equalsIgnoreCase(cdFlag)) {
                detail.setCreditAmount(amount);
                detail.setDebitAmount(BigDecimalHelper.ZERO);
            } else if ("DEBIT".equalsIgnoreCase(cdFlag)) {
                detail.setCreditAmount(BigDecimalHelper.ZERO);
                detail.setDebitAmount(amount);
            } else {
                // A flag that is neither value fails the query, and the flag appears in the
                // message. This includes a null flag left when a handler could not map CdtDbtInd,
                // because equalsIgnoreCase with null is false.
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("交易明细返回未知的借贷标志[%1$s]," +
                        "无法确定该笔交易的借贷类型","DetailImpl_0","ebg-aqap-banks-boa-dc"), cdFlag));
            }

            // 交易币种
            detail.setCurrency(overseaDetail.getCurrency());

            // The running balance is copied only when present; the CAMT handlers never set it on
            // detail rows.
            BigDecimal balance = overseaDetail.getBalance();
            if (balance != null) {
                detail.setBalance(balance);
            }


            // Counterparty fields are copied as stored and may be null; the CAMT handlers do not
            // fill them.
            // 对方账号
            detail.setOppAccNo(overseaDetail.getBenefitAccNo());
            // 对方户名
            detail.setOppAccName(overseaDetail.getBenefitAccName());
            // 对方银行
            detail.setOppBankName(overseaDetail.getBenefitBankName());

            // The explanation holds the comma-joined Ustrd remittance text, capped at 500
            // characters by the handlers.
            // 交易摘要
            detail.setExplanation(overseaDetail.getExplanation());

            detailList.add(detail);
        }

        return detailList;
    }

    /**
     * Uses the same query and mapping as detail; only the request's date range decides which days
     * are returned.
     */
    @Override
    public EBBankDetailResponse hisDetail(BankDetailRequest detailRequest) {

        LocalDate startDate = detailRequest.getStartDate();
        LocalDate endDate = detailRequest.getEndDate();

        //查询本地数据库交易流水数据
        EBContext context = EBContext.getContext();
        OverseaDetailRepository overseaDetailRepository = SpringContextUtil.getBean(OverseaDetailRepository.class);


        List<OverseaDetail> overseaDetails = overseaDetailRepository.queryDetail(context.getCustomID(), startDate, endDate, detailRequest.getAcnt().getAccNo(), detailRequest.getBankCurrency());
        List<DetailInfo> detailInfos = parseDetail(detailRequest, overseaDetails);

        return new EBBankDetailResponse(detailInfos);
    }

    /**
     * No bank message is involved, so pack and parse return null.
     */
    @Override
    public String pack(BankDetailRequest detailRequest) {
        return null;
    }
    
    @Override
    public EBBankDetailResponse parse(BankDetailRequest detailRequest, String stringResponse) {
        return null;
    }
    
    @Override
    public String getDeveloper() {
        return null;
    }
    
    @Override
    public String getBizCode() {
        return null;
    }
    
    @Override
    public String getBizDesc() {
        return null;
    }
}
