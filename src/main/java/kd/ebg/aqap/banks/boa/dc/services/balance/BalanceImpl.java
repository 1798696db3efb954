/*
 * Answers a balance query from balances already stored locally, without calling the bank. balance
 * fetches the newest OverseaBalance saved for the account, the current customer, the bank version
 * and the requested currency, then copies it into a single BalanceInfo. The CAMT052 and CAMT053
 * handlers build OverseaBalance records of this kind from report files. pack and parse return null
 * because no bank request is built and no reply is read.
 */
package kd.ebg.aqap.banks.boa.dc.services.balance;

import com.google.common.collect.Lists;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;

/**
 * 美国银行：查询余额直联类。<br>
 */
public class BalanceImpl extends AbstractBalanceImpl implements IBalance {


    @Override
    public EBBankBalanceResponse balance(BankBalanceRequest request) {
        BankAcnt acnt = request.getAcnt();


        //查询本地数据库余额数据
        EBContext context = EBContext.getContext();
        OverseaBalanceRepository overseaBalanceRepository = SpringContextUtil.getBean(OverseaBalanceRepository.class);
        // The lookup key mixes request fields (account number, currency) with the thread's
        // EBContext (customer, bank version), so that context must belong to the caller before
        // this runs.
        OverseaBalance latestBalance = overseaBalanceRepository.getLastestBalance(acnt.getAccNo(), context.getCustomID(), context.getBankVersionID(), request.getBankCurrency());

        // No stored row means no matching report has been processed; the query then fails with a
        // service exception rather than returning an empty response.
        if(latestBalance == null){
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("美国银行余额记录不存在，请先确认银行是否推送了对应的文件数据。","BalanceImpl_0","ebg-aqap-banks-boa-dc"));
        }

        BalanceInfo balanceInfo = new BalanceInfo();
        // A missing current balance does not abort the query; the BalanceInfo is still returned,
        // carrying an error text instead.
        if(latestBalance.getCurrentBalance()!=null){
            balanceInfo.setCurrentBalance(latestBalance.getCurrentBalance());
        }else{
            balanceInfo.setError(ResManager.loadKDString("银行返回的当前余额为空。","BalanceImpl_1","ebg-aqap-banks-boa-dc"));
        }


        balanceInfo.setBankCurrency(request.getBankCurrency());
        // Available and previous-day balances are optional and stay unset when null; the CAMT
        // handlers only ever fill the current balance.
        if(latestBalance.getAvailableBalance()!=null){
            balanceInfo.setAvailableBalance(latestBalance.getAvailableBalance());
        }
        balanceInfo.setBankAcnt(acnt);
        if(latestBalance.getLastDayBalance()!=null){
            balanceInfo.setLastDayAvlBalance(latestBalance.getLastDayBalance());
        }
        // The balance time is the stored balance date, which the handlers set to midnight of the
        // report's Dt.
        balanceInfo.setBalanceDateTime(latestBalance.getBalanceDate());
        return new EBBankBalanceResponse(Lists.newArrayList(balanceInfo));
    }

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        return null;
    }
    
    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String stringResponse) {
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
