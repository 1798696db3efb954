/*
 * Checks how the BOA_DC channel describes itself and reads its settings: the declared ids, login
 * and PGP fields and implementation classes in the metadata, the per-account property items, how
 * the pay-state timeout is parsed, and the format of the detail sequence id. Settings go through
 * static PropertyConfigItem.setValue calls rather than per-test objects, so each case sets the
 * value it reads right before reading it.
 */
package kd.ebg.aqap.banks.boa.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.boa.dc.services.BOA_DC_BankDetailSeqIdCreator;
import kd.ebg.aqap.banks.boa.dc.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.boa.dc.services.detail.DetailImpl;
import kd.ebg.aqap.banks.boa.dc.services.handler.Boa_CAMT052_Handler;
import kd.ebg.aqap.banks.boa.dc.services.handler.Boa_CAMT053_Handler;
import kd.ebg.aqap.banks.boa.dc.services.payment.PretreatImpl;
import kd.ebg.aqap.banks.boa.dc.services.payment.QueryPayImpl;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

import org.junit.jupiter.api.Test;

class ChannelTest {

    @Test
    void metadataDeclaresTheChannel() {
        BoaMetaDataImpl channel = new BoaMetaDataImpl();
        // Both init steps are called, base config first, before any declared value is read; every
        // assertion below depends on what these two calls fill in.
        channel.baseConfigInit();
        channel.metaDataInit();

        assertEquals("BOA_DC", channel.getBankVersionID());
        assertEquals("UTF-8", channel.getCharSet());
        // Lists are compared in order, so reordering the login or PGP fields the channel declares
        // fails these checks.
        assertEquals(Arrays.asList("CONNECT_CUSTOMER_ID"), keys(channel.getBankLoginExtraConfig()));
        assertEquals(Arrays.asList("is_need_pgp", "bank_pgp_public_key", "custom_pgp_private_key", "custom_pgp_private_key_ciper"),
                keys(channel.getPgpConfigSupplement()));
        // The business classes are expected in this exact order: balance, detail, query, ACH pay,
        // wire pay, pretreatment. The two PayImpl classes share a simple name, so they are written
        // with full package names.
        assertEquals(Arrays.asList(BalanceImpl.class, DetailImpl.class, QueryPayImpl.class,
                kd.ebg.aqap.banks.boa.dc.services.payment.ach.PayImpl.class,
                kd.ebg.aqap.banks.boa.dc.services.payment.wire.PayImpl.class, PretreatImpl.class), channel.getBizImplClasses());
        assertEquals(Arrays.asList(BOA_DC_BankDetailSeqIdCreator.class), channel.getDetailSeqIDClasses());
        assertEquals(Arrays.asList(Boa_CAMT052_Handler.class, Boa_CAMT053_Handler.class), channel.getOverseaHandlerClasses());
    }

    /**
     * Reduces login config entries to their keys, so the declared fields can be compared by key
     * alone and in order.
     */
    private static List<String> keys(List<BankLoginConfig> fields) {
        return fields.stream().map(BankLoginConfig::getKey).collect(Collectors.toList());
    }

    @Test
    void settingsListTheItemsAndReadThemPerAccount() {
        // The six items must come back in this order; the routing number is then read per account
        // to show that values are keyed by account number.
        List<String> keys = new BankBusinessConfig().getAllPropertyConfigItems().stream()
                .map(PropertyConfigItem::getKey).collect(Collectors.toList());
        assertEquals(Arrays.asList("BOA_DC_PAY_COMPANY_ACNT", "BOA_DC_ROUTING_NUM", "BOA_DC_BRANCH_CODE",
                "BOA_DC_PAY_STATE_TIMEOUT", "BOA_DC_PAY_COUNTRY", "BOA_DC_PAY_STATE"), keys);

        // Two accounts get different routing numbers, and each lookup must return its own
        // account's value, not the last one written.
        PropertyConfigItem.setValue("BOA_DC_ROUTING_NUM", "A-1", "111000025");
        PropertyConfigItem.setValue("BOA_DC_ROUTING_NUM", "A-2", "026009593");
        assertEquals("111000025", BankBusinessConfig.getRoutingNum("A-1"));
        assertEquals("026009593", BankBusinessConfig.getRoutingNum("A-2"));
    }

    @Test
    void payStateTimeoutIsWholePositiveHours() {
        // A plain whole number of hours is taken as it is: "24" reads back as 24.
        TestPlatform.timeout("24");
        assertEquals(24, BankBusinessConfig.getPayStateTimeout());
        // Missing, empty, zero, negative and non-numeric values all read as 0, and 0 turns the
        // check off, so even a payment submitted a year ago is not timed out. String.valueOf
        // labels each failing input, including null.
        for (String off : new String[]{null, "", "0", "-3", "abc"}) {
            TestPlatform.timeout(off);
            assertEquals(0, BankBusinessConfig.getPayStateTimeout(), String.valueOf(off));
            assertFalse(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusYears(1)));
        }
        // With a two-hour limit, 2h01m since submission is past it and 1h59m is not, so the
        // boundary lies between the two.
        TestPlatform.timeout("2");
        assertTrue(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusHours(2).minusMinutes(1)));
        assertFalse(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusHours(1).minusMinutes(59)));
    }

    @Test
    void detailSequenceIdIsKdAndThirteenCharacters() {
        // The id must be "kd" followed by exactly 13 characters, as in kd0000000000101 used by the
        // payment tests, and two calls in a row must give different ids.
        BOA_DC_BankDetailSeqIdCreator creator = new BOA_DC_BankDetailSeqIdCreator();
        String first = creator.getBankDetailSeqID();
        assertTrue(first.matches("kd.{13}"), first);
        assertNotEquals(first, creator.getBankDetailSeqID());
    }
}
