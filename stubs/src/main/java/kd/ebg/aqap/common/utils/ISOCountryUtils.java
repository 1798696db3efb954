/* Stand-in for the platform's country table, built from the JDK's own country list. */
package kd.ebg.aqap.common.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kd.ebg.egf.common.framework.bank.info.CountryISOCode;

public class ISOCountryUtils {
    private static final ISOCountryUtils INSTANCE = new ISOCountryUtils();

    private final Map<String, CountryISOCode> byCode = new HashMap<>();
    private final Map<String, CountryISOCode> byName = new HashMap<>();

    private ISOCountryUtils() {
        for (String alpha2 : Locale.getISOCountries()) {
            Locale country = new Locale("", alpha2);
            CountryISOCode code = new CountryISOCode(alpha2);
            byCode.put(alpha2, code);
            byCode.put(country.getISO3Country(), code);
            byName.put(country.getDisplayCountry(Locale.ENGLISH).toUpperCase(Locale.ROOT), code);
            byName.put(country.getDisplayCountry(Locale.CHINESE), code);
        }
    }

    public static ISOCountryUtils getInstance() {
        return INSTANCE;
    }

    public CountryISOCode getCountryInfo(String code) {
        return code == null ? null : byCode.get(code.toUpperCase(Locale.ROOT));
    }

    public CountryISOCode getCountryInfoByName(String name) {
        return name == null ? null : byName.get(name.toUpperCase(Locale.ROOT));
    }
}
