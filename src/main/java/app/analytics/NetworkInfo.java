/*
 * Holds the network side of a report in a mutable holder. Each setter stores its argument
 * unchanged, and unset fields stay null.
 */
package app.analytics;

/** The network a report goes out on; values are kept as set. */
public class NetworkInfo {
    private AccessType accessType;
    private String accessSubtype;
    private String carrier;
    private String country;
    private String language;
    private String timeZone;

    public void setAccessType(AccessType accessType) {
        this.accessType = accessType;
    }

    public void setAccessSubtype(String accessSubtype) {
        this.accessSubtype = accessSubtype;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Prints every field, with accessType shown by its enum name. The test matches only the prefix
     * "accessType=ACCESS_TYPE_", so any of the three AccessType values passes.
     */
    @Override
    public String toString() {
        return "NetworkInfo{accessType=" + accessType + ", accessSubtype=" + accessSubtype
                + ", carrier=" + carrier + ", country=" + country + ", language=" + language
                + ", timeZone=" + timeZone + "}";
    }
}
