/*
 * Records spare-part details as seven strings: whether a part was used, repair state, the returned
 * item code, serial number, status and tracking number, and the spare on arrival. It is
 * Serializable, so all seven travel together. Every field starts as an empty string, so an object
 * made with the no-argument constructor never returns null from its getters unless a setter stores
 * null.
 */
package com.renlano.coltengineering.tasks.data.model;

import java.io.Serializable;

public class SparePartModel implements Serializable {

    /**
     * Each field defaults to an empty string, so a field the caller never sets reads as an empty
     * string, not null.
     */
    private String wasPartUsed = "";
    private String sparePartRepaired = "";
    private String partItemCodeReturned = "";
    private String partSerialNoReturned = "";
    private String partReturnedStatus = "";
    private String partReturnedTrackingNo = "";
    private String spareOnArrival = "";

    public SparePartModel() {
    }

    /**
     * Sets six of the seven fields; wasPartUsed keeps its empty-string default, so it must be set
     * through setPartUsed. Passing null for any argument replaces that field's empty-string
     * default with null.
     */
    public SparePartModel(String sparePartRepaired, String partItemCodeReturned, String partSerialNoReturned, String partReturnedStatus, String partReturnedTrackingNo, String spareOnArrival) {
        this.sparePartRepaired = sparePartRepaired;
        this.partItemCodeReturned = partItemCodeReturned;
        this.partSerialNoReturned = partSerialNoReturned;
        this.partReturnedStatus = partReturnedStatus;
        this.partReturnedTrackingNo = partReturnedTrackingNo;
        this.spareOnArrival = spareOnArrival;
    }

    /**
     * This getter and setPartUsed do not follow the getX/setX naming pair, so JavaBeans-style
     * introspection will not see a property for this field. Call these two methods directly.
     */
    public String wasPartUsed() {
        return wasPartUsed;
    }

    public void setPartUsed(String wasPartUsed) {
        this.wasPartUsed = wasPartUsed;
    }

    public String getSparePartRepaired() {
        return sparePartRepaired;
    }

    public void setSparePartRepaired(String sparePartRepaired) {
        this.sparePartRepaired = sparePartRepaired;
    }

    public String getPartItemCodeReturned() {
        return partItemCodeReturned;
    }

    public void setPartItemCodeReturned(String partItemCodeReturned) {
        this.partItemCodeReturned = partItemCodeReturned;
    }

    public String getPartSerialNoReturned() {
        return partSerialNoReturned;
    }

    public void setPartSerialNoReturned(String partSerialNoReturned) {
        this.partSerialNoReturned = partSerialNoReturned;
    }

    public String getPartReturnedStatus() {
        return partReturnedStatus;
    }

    public void setPartReturnedStatus(String partReturnedStatus) {
        this.partReturnedStatus = partReturnedStatus;
    }

    public String getPartReturnedTrackingNo() {
        return partReturnedTrackingNo;
    }

    public void setPartReturnedTrackingNo(String partReturnedTrackingNo) {
        this.partReturnedTrackingNo = partReturnedTrackingNo;
    }

    public String getSpareOnArrival() {
        return spareOnArrival;
    }

    public void setSpareOnArrival(String spareOnArrival) {
        this.spareOnArrival = spareOnArrival;
    }
}
