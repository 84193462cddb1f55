/*
 * Holds a named pair of integer bounds with a flag to disable the entry and a flag to capture the
 * URL. Name, bounds and disable carry ProtoField numbers 2 to 5 under ErrorMonitor.proto, while
 * captureURL carries only a SerialVersionMarker. toString reports name, disable and both bounds
 * but not captureURL.
 */
package com.fenvetra.ee.controller.api.dto;

@ProtoFile(file="ErrorMonitor.proto")
public class HttpErrorReturnCode extends APersistentObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    private static final String[] TEXTS;

    // Texts are stored XOR-encoded and decoded once when the class loads
    static {
        String[] encoded = {"", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // The mask cycles through five values by position, so position 6 uses 6 % 5 = 1, the
            // second value.
            for (int position = 0; position < chars.length; position++) {
                int mask;
                switch (position % 5) {
                    case 0:
                        mask = 92;
                        break;
                    case 1:
                        mask = 115;
                        break;
                    case 2:
                        mask = 89;
                        break;
                    case 3:
                        mask = 100;
                        break;
                    default:
                        mask = 68;
                        break;
                }
                chars[position] = (char) (chars[position] ^ mask);
            }
            decoded[index] = new String(chars).intern();
        }
        TEXTS = decoded;
    }

    public HttpErrorReturnCode() {
    }

    /**
     * Stores the three values exactly as given; disable and captureURL keep their default of
     * false.
     */
    public HttpErrorReturnCode(String name, int lowerBound, int upperBound) {
        this.name = name;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @ProtoField(2) private String name;
    @ProtoField(3)
    private int lowerBound;
    @ProtoField(4)
    private int upperBound;
    @ProtoField(5)
    private boolean disable;
    @SerialVersionMarker
    private boolean captureURL;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(int lowerBound) {
        this.lowerBound = lowerBound;
    }

    public int getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(int upperBound) {
        this.upperBound = upperBound;
    }

    public boolean isCaptureURL() {
        return captureURL;
    }

    public void setCaptureURL(boolean captureURL) {
        this.captureURL = captureURL;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TEXTS[3]);
        // A literal quote character follows the name, and a null name appends the text null.
        sb.append(TEXTS[2]).append(name).append('\'');
        sb.append(TEXTS[0]).append(disable);
        sb.append(TEXTS[1]).append(lowerBound);
        sb.append(TEXTS[4]).append(upperBound);
        sb.append('}');
        return sb.toString();
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
