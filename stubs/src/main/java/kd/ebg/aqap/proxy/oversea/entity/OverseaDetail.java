/* Stand-in for the platform's stored transaction detail of an overseas account, as read from a bank report. */
package kd.ebg.aqap.proxy.oversea.entity;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class OverseaDetail {
    private String number;
    private String customId;
    private String currency;
    private LocalDate txDate;
    private BigDecimal txAmt;
    private String cordFlag;
    private BigDecimal balance;
    private String benefitAccNo;
    private String benefitAccName;
    private String benefitBankName;
    private String explanation;
    private String payBankName;
    private String payBankVersion;
    private String detailFileName;
    private LocalDateTime createtime;

    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getCustomId() { return customId; }
    public void setCustomId(String customId) { this.customId = customId; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public LocalDate getTxDate() { return txDate; }
    public void setTxDate(LocalDate txDate) { this.txDate = txDate; }
    public BigDecimal getTxAmt() { return txAmt; }
    public void setTxAmt(BigDecimal txAmt) { this.txAmt = txAmt; }
    public String getCordFlag() { return cordFlag; }
    public void setCordFlag(String cordFlag) { this.cordFlag = cordFlag; }
    public BigDecimal getBalance() { return balance; }
    public void setBalance(BigDecimal balance) { this.balance = balance; }
    public String getBenefitAccNo() { return benefitAccNo; }
    public void setBenefitAccNo(String benefitAccNo) { this.benefitAccNo = benefitAccNo; }
    public String getBenefitAccName() { return benefitAccName; }
    public void setBenefitAccName(String benefitAccName) { this.benefitAccName = benefitAccName; }
    public String getBenefitBankName() { return benefitBankName; }
    public void setBenefitBankName(String benefitBankName) { this.benefitBankName = benefitBankName; }
    public String getExplanation() { return explanation; }
    public void setExplanation(String explanation) { this.explanation = explanation; }
    public String getPayBankName() { return payBankName; }
    public void setPayBankName(String payBankName) { this.payBankName = payBankName; }
    public String getPayBankVersion() { return payBankVersion; }
    public void setPayBankVersion(String payBankVersion) { this.payBankVersion = payBankVersion; }
    public String getDetailFileName() { return detailFileName; }
    public void setDetailFileName(String detailFileName) { this.detailFileName = detailFileName; }
    public LocalDateTime getCreatetime() { return createtime; }
    public void setCreatetime(LocalDateTime createtime) { this.createtime = createtime; }
}
