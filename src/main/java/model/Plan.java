package model;

/**
 * The user_details row of this device, and whether the user has a paid plan.
 */
public class Plan {
    public String deviceId;
    public String appVersion;
    /**
     * UserDetailsDao's insert binds this as 1 or 0.
     */
    public boolean isNewUser;
    /**
     * A paid plan lifts the free quota; nothing in the app sets it.
     */
    public boolean premium = false;
}
