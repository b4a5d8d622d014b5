package com.renlano.coltengineering.tasks.data.dataconverter;

import com.renlano.coltengineering.tasks.data.model.DelayReason;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the lines of a delay-reason array resource into delay reasons, one per line, titled with
 * the line. Callers mark the "other" reason themselves.
 */
public class DelayReasonConverter {

    private final String[] lines;

    /**
     * The array is kept, not copied, so later changes to it show in the reasons built afterwards.
     */
    public DelayReasonConverter(String[] lines) {
        this.lines = lines;
    }

    /**
     * Builds a new list on each call, in array order. An empty array gives an empty list.
     */
    public List<DelayReason> getDelayReasons() {
        List<DelayReason> reasons = new ArrayList<>();
        for (String line : lines) {
            reasons.add(new DelayReason(line));
        }
        return reasons;
    }
}
