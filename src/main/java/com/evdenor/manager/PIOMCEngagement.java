package com.evdenor.manager;

/**
 * One message center engagement: which message, when, for which user and of which type. A plain
 * holder with no checks; any field may be null.
 */
class PIOMCEngagement {

    private String engagementId;
    private String eventTimeStamp;
    private PIOMCEngagementType type;
    private String userId;

    @Override
    public String toString() {
        return "PIOMCEngagement{" +
                "engagementId='" + engagementId + '\'' +
                ", eventTimeStamp='" + eventTimeStamp + '\'' +
                ", userId='" + userId + '\'' +
                ", type=" + type +
                '}';
    }

    public PIOMCEngagement(){

    }

    /**
     * @return the engagement ID
     */
    public String getEngagementId() {
        return engagementId;
    }

    /**
     * @return the rendering time stamp
     */
    public String getEventTimeStamp() {
        return eventTimeStamp;
    }

    /**
     * @return engagement type
     */
    public PIOMCEngagementType getType() {
        return type;
    }

    /**
     * @return user ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param type engagement ID
     */
    public void setEngagementId(String type) {
        this.engagementId = type;
    }

    /**
     * @param eventTimeStamp time stamp string for message rendering
     */
    public void setEventTimeStamp(String eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }

    /**
     * @param type engagement type
     */

    public void setType(PIOMCEngagementType type) {
        this.type = type;
    }

    /**
     * @param userId User ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
