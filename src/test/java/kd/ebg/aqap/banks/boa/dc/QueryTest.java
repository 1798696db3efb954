/*
 * Checks that balance and detail queries answer from rows stored in the oversea balance and detail
 * repositories. Rows are saved with the helper methods, then BalanceImpl or DetailImpl is called
 * for the same account and currency. The context's customer id, query-test, is part of the match,
 * so rows saved under another customer id act as decoys, as do rows for another bank version or
 * currency. Each test uses its own account number, so rows saved by other tests cannot match its
 * query.
 */
package kd.ebg.aqap.banks.boa.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.aqap.banks.boa.dc.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.boa.dc.services.detail.DetailImpl;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QueryTest {

    /**
     * Fixed base day; rows are placed by day offsets from it, so nothing depends on today's date.
     */
    private static final LocalDate DAY = LocalDate.of(2026, 12, 10);

    @BeforeEach
    void platform() {
        TestPlatform.context("query-test");
    }

    /**
     * Saves one balance row dated at the start of DAY plus the given days; a null amount stores a
     * null current balance.
     */
    private static void balance(String accNo, String customId, String version, String currency, String amount, int day) {
        OverseaBalance balance = new OverseaBalance();
        balance.setNumber(accNo);
        balance.setCustomId(customId);
        balance.setBankVersion(version);
        balance.setCurrency(currency);
        balance.setCurrentBalance(amount == null ? null : new BigDecimal(amount));
        balance.setBalanceDate(DAY.plusDays(day).atStartOfDay());
        SpringContextUtil.getBean(OverseaBalanceRepository.class).save(balance);
    }

    /**
     * Queries in USD and fails unless exactly one balance comes back.
     */
    private static BalanceInfo queryBalance(String accNo) {
        List<BalanceInfo> balances = new BalanceImpl().balance(new BankBalanceRequest(TestPlatform.acnt(accNo), "USD")).getBalances();
        assertEquals(1, balances.size());
        return balances.get(0);
    }

    @Test
    void balanceIsTheNewestStoredForAccountCustomerVersionAndCurrency() {
        // Rows are saved out of date order (offsets 0, 2, 1), and the answer must be the latest
        // date, 200.00 at day 2, not the last one saved. The day-5 rows are newer but differ in
        // customer, version or currency, so they must be ignored.
        balance("Q-1", "query-test", "BOA_DC", "USD", "100.00", 0);
        balance("Q-1", "query-test", "BOA_DC", "USD", "200.00", 2);
        balance("Q-1", "query-test", "BOA_DC", "USD", "150.00", 1);
        balance("Q-1", "other-customer", "BOA_DC", "USD", "9.00", 5);
        balance("Q-1", "query-test", "OTHER", "USD", "8.00", 5);
        balance("Q-1", "query-test", "BOA_DC", "EUR", "7.00", 5);

        BalanceInfo info = queryBalance("Q-1");
        assertEquals(new BigDecimal("200.00"), info.getCurrentBalance());
        assertEquals(DAY.plusDays(2).atStartOfDay(), info.getBalanceDateTime());
        assertEquals("USD", info.getBankCurrency());
        assertNull(info.getError());

        // An account with no row at all gives a thrown error with a message about a missing
        // balance record, not an empty list.
        RuntimeException refused = assertThrows(RuntimeException.class, () -> queryBalance("Q-2"));
        assertTrue(refused.getMessage().contains("余额记录不存在"), refused.getMessage());

        // A stored row with no amount is still returned, with the empty-balance message in its
        // error field instead of a thrown exception.
        balance("Q-3", "query-test", "BOA_DC", "USD", null, 0);
        assertEquals("银行返回的当前余额为空。", queryBalance("Q-3").getError());
    }

    /**
     * Saves one USD detail row; the explanation "row N" records its day offset so rows can be told
     * apart.
     */
    private static void detail(String accNo, String customId, int day, String flag, String amount) {
        OverseaDetail detail = new OverseaDetail();
        detail.setNumber(accNo);
        detail.setCustomId(customId);
        detail.setCurrency("USD");
        detail.setTxDate(DAY.plusDays(day));
        detail.setCordFlag(flag);
        detail.setTxAmt(new BigDecimal(amount));
        detail.setExplanation("row " + day);
        SpringContextUtil.getBean(OverseaDetailRepository.class).save(detail);
    }

    /**
     * Start and end days are offsets from DAY.
     */
    private static BankDetailRequest request(String accNo, int fromDay, int toDay) {
        return new BankDetailRequest(TestPlatform.acnt(accNo), "USD", DAY.plusDays(fromDay), DAY.plusDays(toDay));
    }

    @Test
    void detailsAreTheStoredRowsInTheRange() {
        // Rows at -1 and 3 lie outside the range 0..2, and the day-1 row belongs to another
        // customer. So hisDetail must give exactly the day-0 and day-2 rows, both bounds included,
        // in date order.
        detail("Q-4", "query-test", -1, "DEBIT", "1.00");
        detail("Q-4", "query-test", 0, "DEBIT", "100.00");
        detail("Q-4", "query-test", 2, "credit", "50.00");
        detail("Q-4", "other-customer", 1, "DEBIT", "3.00");
        detail("Q-4", "query-test", 3, "CREDIT", "4.00");

        List<DetailInfo> rows = new DetailImpl().hisDetail(request("Q-4", 0, 2)).getDetails();
        assertEquals(2, rows.size());
        assertEquals("Q-4", rows.get(0).getAccNo());
        assertEquals(DAY, rows.get(0).getTransDate());
        // A debit row carries its debit amount and zero, not null, on the credit side; the
        // lowercase flag "credit" still counts as a credit.
        assertEquals(new BigDecimal("100.00"), rows.get(0).getDebitAmount());
        assertEquals(BigDecimal.ZERO, rows.get(0).getCreditAmount());
        assertEquals(new BigDecimal("50.00"), rows.get(1).getCreditAmount());
        assertEquals(BigDecimal.ZERO, rows.get(1).getDebitAmount());
        assertEquals("row 2", rows.get(1).getExplanation());

        // detail over the one-day range 3..3 returns only the day-3 credit of 4.00.
        List<DetailInfo> today = new DetailImpl().detail(request("Q-4", 3, 3)).getDetails();
        assertEquals(1, today.size());
        assertEquals(new BigDecimal("4.00"), today.get(0).getCreditAmount());
    }

    @Test
    void detailWithUnknownDirectionIsRefused() {
        // A row with no direction flag is refused, and the message shows the flag in brackets as
        // [null].
        detail("Q-5", "query-test", 0, null, "1.00");
        RuntimeException refused = assertThrows(RuntimeException.class, () -> new DetailImpl().detail(request("Q-5", 0, 0)));
        assertTrue(refused.getMessage().contains("[null]"), refused.getMessage());
    }
}
