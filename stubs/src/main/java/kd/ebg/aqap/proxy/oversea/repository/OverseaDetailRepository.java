/* Stand-in for the platform's store of overseas transaction details, in memory. */
package kd.ebg.aqap.proxy.oversea.repository;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;

public class OverseaDetailRepository {
    private final List<OverseaDetail> details = new CopyOnWriteArrayList<>();

    public void save(OverseaDetail detail) {
        details.add(detail);
    }

    /** The matching details dated from startDate to endDate, both included, in the order they were saved. */
    public List<OverseaDetail> queryDetail(String customId, LocalDate startDate, LocalDate endDate, String accNo, String currency) {
        return details.stream()
                .filter(d -> Objects.equals(customId, d.getCustomId()) && Objects.equals(accNo, d.getNumber())
                        && Objects.equals(currency, d.getCurrency())
                        && !d.getTxDate().isBefore(startDate) && !d.getTxDate().isAfter(endDate))
                .collect(Collectors.toList());
    }
}
