/* Stand-in for the platform's batch sequence ID creator type. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator extends IBankService {
}
