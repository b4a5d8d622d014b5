/*
 * Holds the state of a task's action flow: the times recorded at each step, free-text content and
 * delay reasons, the attachment count, closure notes and the current TaskState. It is a plain
 * holder of getters and setters with no checks, so callers decide what the values mean and in what
 * order they are set. TaskState ties each step to one id for installation tasks, one for
 * maintenance tasks, and a display name.
 */
package com.renlano.coltengineering.tasks.ui;

public class TaskActionManager {
    /**
     * These date patterns are kept here for callers. Installation puts the year first and has no
     * seconds, maintenance puts the month first with seconds, and actions put the day first with
     * seconds.
     */
    public static final String INSTALLATION_DATE_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String MAINTENANCE_DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
    public static final String ACTIONS_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

    private String siteReportContent,siteReportDelay;

    /**
     * Each time is 0 until it is set; this class does not fix the unit of the values callers pass
     * in.
     */
    private long startTravelTime = 0;
    private long expectedTimeToReachCustomer = 0;
    private long delayTime = 0;
    private long reachedSiteTime = 0;
    private long attachmentsAddedTime = 0;
    private long leftSiteTime = 0;
    private String leftSiteContent;

    private String leftSiteDelay;

    public long getExpectedTimeToReachCustomer() {
        return expectedTimeToReachCustomer;
    }

    /**
     * A new manager starts at EXPECTED_TIME_TO_REACH_CUSTOMER, not at NONE or COMMUNICATION.
     */
    private TaskState currentState = TaskState.EXPECTED_TIME_TO_REACH_CUSTOMER;

    public long getStartTravelTime() {
        return startTravelTime;
    }

    public void setStartTravelTime(long startTravelTime) {
        this.startTravelTime = startTravelTime;
    }

    public void setExpectedTimeToReachCustomer(long expectedTimeToReachCustomer) {
        this.expectedTimeToReachCustomer = expectedTimeToReachCustomer;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public long getReachedSiteTime() {
        return reachedSiteTime;
    }

    public void setReachedSiteTime(long reachedSiteTime) {
        this.reachedSiteTime = reachedSiteTime;
    }

    public long getAttachmentsAddedTime() {
        return attachmentsAddedTime;
    }

    public void setAttachmentsAddedTime(long attachmentsAddedTime) {
        this.attachmentsAddedTime = attachmentsAddedTime;
    }

    public TaskState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(TaskState currentState) {
        this.currentState = currentState;
    }

    private int numberOfAttachments;
    private String delayEtaReason;
    private String closureNotes;
    /**
     * isDelayFromAction starts as true and changes only through setDelayFromAction.
     */
    private boolean isDelayFromAction = true;

    public int getNumberOfAttachments() {
        return numberOfAttachments;
    }

    public void setNumberOfAttachments(int numberOfAttachments) {
        this.numberOfAttachments = numberOfAttachments;
    }

    public String getDelayEtaReason() {
        return delayEtaReason;
    }

    public void setDelayEtaReason(String delayEtaReason) {
        this.delayEtaReason = delayEtaReason;
    }

    public String getClosureNotes() {
        return closureNotes;
    }

    public void setClosureNotes(String closureNotes) {
        this.closureNotes = closureNotes;
    }

    public long getLeftSiteTime() {
        return leftSiteTime;
    }

    public void setLeftSiteTime(long leftSiteTime) {
        this.leftSiteTime = leftSiteTime;
    }

    public String getLeftSiteContent() {
        return leftSiteContent;
    }

    public void setLeftSiteContent(String leftSiteContent) {
        this.leftSiteContent = leftSiteContent;
    }

    public void setSiteReportContent(String siteReportContent) {
        this.siteReportContent = siteReportContent;
    }

    public String getSiteReportContent() {
        return siteReportContent;
    }

    public String getSiteReportDelay() {
        return siteReportDelay;
    }

    public void setSiteReportDelay(String siteReportDelay) {
        this.siteReportDelay = siteReportDelay;
    }

    public String getLeftSiteDelay() {
        return leftSiteDelay;
    }

    public void setLeftSiteDelay(String leftSiteDelay) {
        this.leftSiteDelay = leftSiteDelay;
    }

    public boolean isDelayFromAction() {
        return isDelayFromAction;
    }

    public void setDelayFromAction(boolean delayFromAction) {
        isDelayFromAction = delayFromAction;
    }

    /**
     * Declaration order does not follow the ids: LEFT_SITE (6) is listed after SITE_REPORT (8) and
     * DELAY_IN_JOB_COMPLETION (7), so ordinal() differs from getInstallationId(). For installation
     * ids 0 to 8, the maintenance id is nine higher; REACHED_SITE, for example, has 4 and 13.
     */
    public enum TaskState {
        NONE(-1, -1, "None"),
        COMMUNICATION(0, 9, "Communication"),
        EXPECTED_TIME_TO_REACH_CUSTOMER(1, 10, "Expected time to reach customer"),
        START_TRAVEL(2, 11, "Started Travel To Site"),
        DELAY_TO_REACH_CUSTOMER(3, 12, "Delay"),
        REACHED_SITE(4, 13, "Reached Site"),
        ADD_ATTACHMENTS(5, 14, "Add Attachments"),
        /**
         * SITE_REPORT and CLOSURE_NOTES share the pair 8 and 17, so an id alone does not tell
         * these two states apart.
         */
        SITE_REPORT(8, 17, "Site Report"),
        CLOSURE_NOTES(8, 17, "Closure Notes"),
        DELAY_IN_JOB_COMPLETION(7, 16, "Reason For Delay in Job Completion"),
        LEFT_SITE(6, 15, "Left Site"),
        /**
         * An installation id of -1 marks states with no installation step: NONE, ACCEPT_TASK and
         * ON_HOLD. NONE also has -1 as its maintenance id.
         */
        ACCEPT_TASK(-1, 19, "Activity Accepted"),
        ON_HOLD(-1, 20, "On Hold");


        private int installationId;
        private int maintenanceId;
        private String name;

        TaskState(final int installationId, final int maintenanceId, final String name) {
            this.installationId = installationId;
            this.maintenanceId = maintenanceId;
            this.name = name;
        }

        public int getInstallationId() {
            return installationId;
        }

        public int getMaintenanceId() {
            return maintenanceId;
        }

        public String getName() {
            return name;
        }
    }
}
