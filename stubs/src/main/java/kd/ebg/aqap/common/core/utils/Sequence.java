/* Stand-in for the platform's sequence generator: 13 digits, different on every call in the process. */
package kd.ebg.aqap.common.core.utils;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    public static String genSequence() {
        return String.format("%013d", NEXT.incrementAndGet() % 10000000000000L);
    }
}
