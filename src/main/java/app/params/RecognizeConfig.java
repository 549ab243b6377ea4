/*
 * Holds the input-side settings sent with recognition requests. The three constructors chain, each
 * adding one field, so passportId and contactKey stay null unless the longer forms are used.
 */
package app.params;

public class RecognizeConfig {
    private String frKey;
    private int actionType;
    private int inputType;
    private String packageName;
    private String inputVersion;
    private String passportId;
    private String contactKey;

    /**
     * Parameters land in differently named fields: version goes to inputVersion, appId to
     * packageName, chanNo to inputType and saId to actionType, and the getters return those
     * fields.
     */
    public RecognizeConfig(String version, String appId, int chanNo, int saId, String frKey){
        this.inputVersion = version;
        this.packageName = appId;
        this.inputType = chanNo;
        this.actionType = saId;
        this.frKey = frKey;
    }

    public RecognizeConfig(String version, String appId, int chanNo, int saId, String frKey, String passportId){
        this(version, appId, chanNo, saId, frKey);
        this.passportId = passportId;
    }

    public RecognizeConfig(String version, String appId, int chanNo, int saId, String frKey, String passportId, String contactKey){
        this(version, appId, chanNo, saId, frKey, passportId);
        this.contactKey = contactKey;
    }

    public String getFrKey() {
        return frKey;
    }

    public int getActionType() {
        return actionType;
    }

    public int getInputType() {
        return inputType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getInputVersion() {
        return inputVersion;
    }

    public String getPassportId() {
        return passportId;
    }

    public String getContactKey() {
        return contactKey;
    }
}
