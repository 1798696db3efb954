/*
 * Builds the bank detail sequence ID given to payments by putting "kd" in front of a value from
 * Sequence.genSequence(). The developer, business code and description hooks all return null.
 */
package kd.ebg.aqap.banks.boa.dc.services;

import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;

public class BOA_DC_BankDetailSeqIdCreator implements IBankDetailSeqIDCreator {

    @Override
    public String getBankDetailSeqID() {
        return "kd" + Sequence.genSequence();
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
