/* Stand-in for the platform's country code entry. */
package kd.ebg.egf.common.framework.bank.info;

public class CountryISOCode {
    private final String eChart2;

    public CountryISOCode(String eChart2) {
        this.eChart2 = eChart2;
    }

    /** The ISO 3166 alpha-2 code. */
    public String geteChart2() {
        return eChart2;
    }
}
