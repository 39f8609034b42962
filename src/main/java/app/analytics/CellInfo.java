package app.analytics;

/** The mobile network the phone is registered on: country and network codes. */
public class CellInfo {
    private final String mcc;
    private final String mnc;

    /**
     * mcc holds the first three characters of the operator code, and mnc holds the rest.
     */
    public CellInfo(String mcc, String mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }
}
