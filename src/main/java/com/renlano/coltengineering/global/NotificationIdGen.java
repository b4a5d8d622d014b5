/*
 * Hands out process-wide increasing integer IDs, starting at 1, from a shared atomic counter.
 */
package com.renlano.coltengineering.global;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationIdGen {
    private static final AtomicInteger counter = new AtomicInteger(0);
    public static int getID() {
        return counter.incrementAndGet();
    }
}
