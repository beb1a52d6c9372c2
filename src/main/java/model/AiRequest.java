package model;

/**
 * A plan_details row: the user's plan and its credits.
 */
public class AiRequest {
    /**
     * Boxed, so an id can be null; the int and boolean fields default to 0 and false.
     */
    public Long id;
    public Long userDetailRecordId;
    public String orderId, purchaseToken, productId, productType, currentPlanType;
    public String freeTrialDayCount, availableFreeTrialDayCount, dateTime, updatedDateTime;
    public int totalCredit, availableCredit;
    public boolean isPlanExpired, isPlanRenewed;
}
