/*
 * Runs the payment side of the channel against the test platform. Pretreatment picks the pay
 * implementation from the payment's useCN. The ACH and wire PayImpl classes write a pain.001 XML
 * file into a temporary upload folder. The query marks submitted payments whose time is up as
 * unknown. Each test sets the current context with the upload path and the per-account settings,
 * builds payments with TestPlatform.payment, and reads the written file back with JDOM to check
 * single elements by path.
 */
package kd.ebg.aqap.banks.boa.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.boa.dc.services.payment.PretreatImpl;
import kd.ebg.aqap.banks.boa.dc.services.payment.QueryPayImpl;
import kd.ebg.aqap.banks.boa.dc.services.payment.ach.PayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PaymentTest {

    /**
     * JUnit supplies a fresh temporary folder for each test; it serves as the upload path, so the
     * file a test writes can be found and read back.
     */
    @TempDir
    Path upload;

    @BeforeEach
    void platform() {
        // The context is set before any pay class runs, because the tests expect the file in its
        // upload path and its CONNECT-7 parameter in the document. The account settings give the
        // debtor name, routing number, branch, country and state.
        TestPlatform.context("pay-test").setUploadPath(upload.toString());
        TestPlatform.accountSettings();
    }

    @Test
    void pretreatmentRoutesOverseasPaymentsByUseCN() {
        PretreatImpl pretreat = new PretreatImpl();
        PaymentInfo ach = TestPlatform.payment("kd0000000000101", "ACH", "1", "01");
        PaymentInfo wire = TestPlatform.payment("kd0000000000102", "wire", "1", "01");
        PaymentInfo other = TestPlatform.payment("kd0000000000103", "RTP", "1", "01");
        // Every useCN passes match, so the route is decided in appendData rather than by refusing
        // a payment.
        for (PaymentInfo info : Arrays.asList(ach, wire, other)) {
            assertTrue(pretreat.match(info));
            pretreat.appendData(info);
        }
        // ACH maps to the ACH PayImpl and lowercase "wire" maps to the wire PayImpl; RTP gets no
        // class, only a route trace that names the value.
        assertEquals(PayImpl.class.getName(), ach.getImplClassName());
        assertEquals(kd.ebg.aqap.banks.boa.dc.services.payment.wire.PayImpl.class.getName(), wire.getImplClassName());
        assertNull(other.getImplClassName());
        assertEquals("useCN = RTP", other.getPayRouteTrace());

        // A payment marked pay_for_domestic is refused with a message naming that type, and it is
        // left with no implementation class.
        PaymentInfo domestic = TestPlatform.payment("kd0000000000104", "ACH", "1", "01");
        domestic.setSubBizType("pay_for_domestic");
        RuntimeException refused = assertThrows(RuntimeException.class, () -> pretreat.appendData(domestic));
        assertTrue(refused.getMessage().contains("pay_for_domestic"), refused.getMessage());
        assertNull(domestic.getImplClassName());
    }

    @Test
    void achPaymentWritesPain001ForTheBatch() throws Exception {
        // Fee types 01 and 02 become charge bearers DEBT and CRED below. The amounts 100.5 and 20
        // add up to the control sum 120.50, written with two decimals.
        PaymentInfo first = TestPlatform.payment("kd0000000000201", "ACH", "100.5", "01");
        PaymentInfo second = TestPlatform.payment("kd0000000000202", "ACH", "20", "02");
        PayImpl pay = new PayImpl();
        pay.doBiz(new BankPayRequest(Arrays.asList(first, second)));

        // The file is named after the first payment's batch id, which TestPlatform.payment builds
        // as "B" plus the detail id, giving Bkd0000000000201.xml.
        assertEquals(upload.resolve("Bkd0000000000201.xml"), pay.getUploadedFile());
        Element doc = new SAXBuilder().build(pay.getUploadedFile().toFile()).getRootElement();
        assertEquals("urn:iso:std:iso:20022:tech:xsd:pain.001.001.03", doc.getNamespaceURI());
        assertEquals("2", text(doc, "CstmrCdtTrfInitn/GrpHdr/NbOfTxs"));
        assertEquals("120.50", text(doc, "CstmrCdtTrfInitn/GrpHdr/CtrlSum"));
        // The initiating party id is the CONNECT-7 bank parameter set in TestPlatform.context; the
        // debtor name, routing number, state and country come from the account settings.
        assertEquals("CONNECT-7", text(doc, "CstmrCdtTrfInitn/GrpHdr/InitgPty/Id/OrgId/Othr/Id"));
        assertEquals("CCD", text(doc, "CstmrCdtTrfInitn/PmtInf/PmtTpInf/LclInstrm/Cd"));
        assertEquals("ACME TRADING INC", text(doc, "CstmrCdtTrfInitn/PmtInf/Dbtr/Nm"));
        List<Element> debtorAddress = child(doc, "CstmrCdtTrfInitn/PmtInf/Dbtr/PstlAdr").getChildren();
        // The debtor address holds state then country, in that order, and nothing else.
        assertEquals(Arrays.asList("CtrySubDvsn:NY", "Ctry:US"), debtorAddress.stream()
                .map(e -> e.getName() + ":" + e.getText()).collect(Collectors.toList()));
        assertEquals("026009593", text(doc, "CstmrCdtTrfInitn/PmtInf/DbtrAgt/FinInstnId/ClrSysMmbId/MmbId"));
        assertEquals("US", text(doc, "CstmrCdtTrfInitn/PmtInf/DbtrAgt/FinInstnId/PstlAdr/Ctry"));
        // Transfers are looked up in the document's namespace and are expected in the order the
        // payments were passed.
        List<Element> transfers = child(doc, "CstmrCdtTrfInitn/PmtInf").getChildren("CdtTrfTxInf", doc.getNamespace());
        assertEquals("DEBT", text(transfers.get(0), "ChrgBr"));
        assertEquals("CRED", text(transfers.get(1), "ChrgBr"));
        assertEquals("kd0000000000202", text(transfers.get(1), "PmtId/EndToEndId"));
        // The beneficiary country GBR is written as the two-letter code GB.
        assertEquals("GB", text(transfers.get(1), "Cdtr/PstlAdr/Ctry"));
        // After the upload the second payment is marked submitted and saved, so the repository
        // finds it by its detail id.
        assertEquals(PaymentState.SUBMITED.getId(), second.getStatus());
        assertEquals(second, SpringContextUtil.getBean(PaymentInfoRepository.class).findByBankDetailSeqID("kd0000000000202"));
    }

    @Test
    void unknownBeneficiaryCountryIsRefused() {
        PaymentInfo info = TestPlatform.payment("kd0000000000301", "ACH", "1", "03");
        // A country name that cannot be turned into a code stops pack with a message that names
        // it.
        info.setIncomeCountry("Atlantis");
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> new PayImpl().pack(new BankPayRequest(Arrays.asList(info))));
        assertTrue(refused.getMessage().contains("Atlantis"), refused.getMessage());
    }

    @Test
    void wirePaymentHasNoLocalInstrument() throws Exception {
        // Fee type 03 becomes charge bearer SHAR, and 8400 gives the control sum 8400.00; unlike
        // ACH's CCD, the wire file carries no LclInstrm element.
        PaymentInfo info = TestPlatform.payment("kd0000000000401", "Wire", "8400", "03");
        AbstractOverseaPayImpl pay = new kd.ebg.aqap.banks.boa.dc.services.payment.wire.PayImpl();
        pay.doBiz(new BankPayRequest(Arrays.asList(info)));

        Element doc = new SAXBuilder().build(pay.getUploadedFile().toFile()).getRootElement();
        assertEquals("Bkd0000000000401.xml", pay.getUploadedFile().getFileName().toString());
        assertNull(child(doc, "CstmrCdtTrfInitn/PmtInf/PmtTpInf/LclInstrm"));
        assertEquals("8400.00", text(doc, "CstmrCdtTrfInitn/GrpHdr/CtrlSum"));
        assertEquals("SHAR", text(doc, "CstmrCdtTrfInitn/PmtInf/CdtTrfTxInf/ChrgBr"));
    }

    @Test
    void queryMarksOnlyTimedOutSubmittedPaymentsUnknown() {
        // With a 24-hour limit, 25 hours since submission is timed out and 23 hours is not; a
        // payment that already succeeded keeps its state even though it is just as old.
        PaymentInfo late = submitted(LocalDateTime.now().minusHours(25));
        PaymentInfo recent = submitted(LocalDateTime.now().minusHours(23));
        PaymentInfo done = submitted(LocalDateTime.now().minusHours(25));
        done.setStatus(PaymentState.SUCCESS.getId());
        TestPlatform.timeout("24");
        new QueryPayImpl().queryPay(new BankPayRequest(Arrays.asList(late, recent, done)));
        assertEquals(PaymentState.UNKNOWN.getId(), late.getStatus());
        assertEquals(PaymentState.SUBMITED.getId(), recent.getStatus());
        assertEquals(PaymentState.SUCCESS.getId(), done.getStatus());

        // With the timeout unset the check is off, so even a year-old submitted payment stays
        // SUBMITED.
        PaymentInfo unset = submitted(LocalDateTime.now().minusYears(1));
        TestPlatform.timeout(null);
        new QueryPayImpl().queryPay(new BankPayRequest(Arrays.asList(unset)));
        assertEquals(PaymentState.SUBMITED.getId(), unset.getStatus());
    }

    /**
     * All payments built here share one detail id; they differ only in submission time and in any
     * status the test sets afterwards.
     */
    private static PaymentInfo submitted(LocalDateTime at) {
        PaymentInfo info = TestPlatform.payment("kd0000000000501", "ACH", "1", "01");
        info.setStatus(PaymentState.SUBMITED.getId());
        info.setSubmitSuccessTime(at);
        return info;
    }

    /**
     * Walks a slash-separated path and looks up each child in its parent's namespace, because the
     * pain.001 elements sit in a default namespace. If any step is missing, the rest of the walk
     * and the result are null.
     */
    private static Element child(Element element, String path) {
        for (String name : path.split("/")) {
            element = element == null ? null : element.getChild(name, element.getNamespace());
        }
        return element;
    }

    /**
     * Unlike child, this throws a NullPointerException when the path is missing, so the assertion
     * that uses it fails loudly.
     */
    private static String text(Element element, String path) {
        return child(element, path).getText();
    }
}
