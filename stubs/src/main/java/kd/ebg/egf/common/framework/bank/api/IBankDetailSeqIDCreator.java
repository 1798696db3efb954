/* Stand-in for the platform's detail sequence ID creator type. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator extends IBankService {
    String getBankDetailSeqID();
}
