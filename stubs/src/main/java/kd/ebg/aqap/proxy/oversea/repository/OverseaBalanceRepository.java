/* Stand-in for the platform's store of overseas balances, in memory. */
package kd.ebg.aqap.proxy.oversea.repository;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;

public class OverseaBalanceRepository {
    private final List<OverseaBalance> balances = new CopyOnWriteArrayList<>();

    public void save(OverseaBalance balance) {
        balances.add(balance);
    }

    /** The matching balance with the newest balance date, or null. */
    public OverseaBalance getLastestBalance(String accNo, String customId, String bankVersionId, String currency) {
        return balances.stream()
                .filter(b -> Objects.equals(accNo, b.getNumber()) && Objects.equals(customId, b.getCustomId())
                        && Objects.equals(bankVersionId, b.getBankVersion()) && Objects.equals(currency, b.getCurrency()))
                .max(Comparator.comparing(OverseaBalance::getBalanceDate))
                .orElse(null);
    }
}
