/*
 * Feeds bank report files to the CAMT052 and CAMT053 handlers and checks what they collect:
 * balances and details built from the file, and payments matched in it. The handlers append to
 * three lists held by the test instance. JUnit creates a new instance per test by default, so each
 * test starts with empty lists. Sample reports are read from the classpath root, and the context
 * set before each test supplies the customer id expected on the details.
 */
package kd.ebg.aqap.banks.boa.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.banks.boa.dc.services.handler.Boa_CAMT052_Handler;
import kd.ebg.aqap.banks.boa.dc.services.handler.Boa_CAMT053_Handler;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.egf.common.context.EBContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportTest {

    /**
     * Filled by processFile; results come back by being added to these lists, not as a return
     * value.
     */
    private final List<OverseaDetail> details = new ArrayList<>();
    private final List<PaymentInfo> payments = new ArrayList<>();
    private final List<OverseaBalance> balances = new ArrayList<>();

    @BeforeEach
    void platform() {
        TestPlatform.context("report-test");
    }

    private void process(AbstractBizHandler handler, File file) {
        // The handler is given the current context before it reads the file; the details' customer
        // id report-test comes from it.
        handler.initContext(EBContext.getContext());
        handler.processFile(file, details, payments, balances);
    }

    private static File resource(String name) throws Exception {
        // The leading slash makes the name resolve from the classpath root rather than relative to
        // this class's package.
        return new File(ReportTest.class.getResource("/" + name).toURI());
    }

    @Test
    void camt052GivesOpavBalancesAndOneDetailPerEntry() throws Exception {
        process(new Boa_CAMT052_Handler(), resource("camt052.xml"));

        // The report must give one balance, -48750.00, tagged with the channel's bank version, and
        // three details.
        assertEquals(1, balances.size());
        OverseaBalance balance = balances.get(0);
        assertEquals("100200300", balance.getNumber());
        assertEquals(new BigDecimal("-48750.00"), balance.getCurrentBalance());
        assertEquals(LocalDateTime.of(2026, 12, 15, 0, 0), balance.getBalanceDate());
        assertEquals("BOA_DC", balance.getBankVersion());

        assertEquals(3, details.size());
        OverseaDetail debit = details.get(0);
        assertEquals("DEBIT", debit.getCordFlag());
        assertEquals(LocalDate.of(2026, 12, 15), debit.getTxDate());
        assertEquals(new BigDecimal("1250.00"), debit.getTxAmt());
        // The debit's explanation joins two text parts with a comma.
        assertEquals("INVOICE 1001,ACME SUPPLIES", debit.getExplanation());
        assertEquals("report-test", debit.getCustomId());
        OverseaDetail credit = details.get(1);
        assertEquals("CREDIT", credit.getCordFlag());
        assertEquals("EUR", credit.getCurrency());
        // The credit's explanation is expected to come out at exactly 500 characters.
        assertEquals(500, credit.getExplanation().length());
        // The third entry yields a detail with a null flag rather than an error, and CAMT052 adds
        // no payments.
        assertNull(details.get(2).getCordFlag());
        assertTrue(payments.isEmpty());
    }

    @Test
    void camt053MarksTheDebitedPaymentSuccessful() throws Exception {
        PaymentInfoRepository repository = SpringContextUtil.getBean(PaymentInfoRepository.class);
        // Two submitted wire payments of 8400 and 12000 are saved first. Only the debited one must
        // be matched: it is marked SUCCESS and returned in payments, while the credited one stays
        // SUBMITED.
        PaymentInfo debited = TestPlatform.payment("kd0000000000601", "Wire", "8400", "01");
        PaymentInfo credited = TestPlatform.payment("kd0000000000602", "Wire", "12000", "01");
        for (PaymentInfo info : Arrays.asList(debited, credited)) {
            info.setStatus(PaymentState.SUBMITED.getId());
            repository.save(info);
        }
        process(new Boa_CAMT053_Handler(), resource("camt053.xml"));

        // The file gives two balances, one positive and one negative, and its second detail is a
        // credit on another account, 400500600.
        assertEquals(2, balances.size());
        assertEquals(new BigDecimal("250000.00"), balances.get(0).getCurrentBalance());
        assertEquals(new BigDecimal("-75.00"), balances.get(1).getCurrentBalance());
        assertEquals(2, details.size());
        assertEquals("400500600", details.get(1).getNumber());
        assertEquals("CREDIT", details.get(1).getCordFlag());
        assertEquals(Arrays.asList(debited), payments);
        assertEquals(PaymentState.SUCCESS.getId(), debited.getStatus());
        assertEquals(PaymentState.SUBMITED.getId(), credited.getStatus());
    }

    @Test
    void handlersSelectFilesByName() {
        Boa_CAMT052_Handler camt052 = new Boa_CAMT052_Handler();
        Boa_CAMT053_Handler camt053 = new Boa_CAMT053_Handler();
        // Names must start with the uppercase prefix followed by the report number, in either
        // three-digit or two-digit form; a lowercase name and the other report's name are refused.
        assertTrue(camt052.isNeedToProcessFile("BOA_CAMT052_20261215.xml"));
        assertTrue(camt052.isNeedToProcessFile("BOA_CAMT52.xml"));
        assertFalse(camt052.isNeedToProcessFile("boa_camt052.xml"));
        assertFalse(camt052.isNeedToProcessFile("BOA_CAMT053.xml"));
        assertTrue(camt053.isNeedToProcessFile("BOA_CAMT053_20261215.xml"));
        assertTrue(camt053.isNeedToProcessFile("BOA_CAMT53.xml"));
        assertFalse(camt053.isNeedToProcessFile("BOA_CAMT052.xml"));
    }

    @Test
    void malformedReportIsRefused(@TempDir Path folder) throws Exception {
        // An unclosed root element is not well-formed XML, and both handlers must fail on it with
        // a RuntimeException.
        File broken = Files.write(folder.resolve("BOA_CAMT052.xml"), "<Document>".getBytes(StandardCharsets.UTF_8)).toFile();
        assertThrows(RuntimeException.class, () -> process(new Boa_CAMT052_Handler(), broken));
        assertThrows(RuntimeException.class, () -> process(new Boa_CAMT053_Handler(), broken));
    }
}
