/*
 * Describes one error redirect page rule: a display name, a StringMatch on the URI and a flag that
 * disables it, carried as protobuf fields 2 to 4 of ErrorMonitor.proto and as a persistent,
 * serializable object. The two constructors leave disable false, and toString builds its text from
 * labels the static block decodes when the class loads.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

@ProtoFile(fileName = "ErrorMonitor.proto")
public class ErrorRedirectPage extends APersistentObject implements SingularitySerializable {

    /**
     * Kept out of the proto schema; it only versions Java serialization.
     */
    @ProtoIgnore
    private static final long serialVersionUID = 1L;

    /**
     * The user friendly name of the Error Redirect Page Rule
     */
    @ProtoField(2)
    private String name;

    /**
     * The URI Match.
     */
    @ProtoField(3)
    private StringMatch match;

    /**
     * Flag to indicate the URI pattern is disabled.
     */
    @ProtoField(4)
    private boolean disable;

    public ErrorRedirectPage() {
    }

    /**
     * Leaves disable at false, so a rule built here is active until setDisable(true) is called.
     */
    public ErrorRedirectPage(String name, StringMatch match) {
        this.name = name;
        this.match = match;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StringMatch getMatch() {
        return match;
    }

    public void setMatch(StringMatch match) {
        this.match = match;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Labels are picked by index, not in array order: 3 opens the text, then 0, 2 and 1
        // precede name, match and disable, so reordering the decoded array changes the output.
        sb.append(toStringLabels[3]);
        sb.append(toStringLabels[0]).append(name).append('\'');
        sb.append(toStringLabels[2]).append(match);
        sb.append(toStringLabels[1]).append(disable);
        sb.append('}');
        return sb.toString();
    }

    private static final String[] toStringLabels;

    // Labels are kept XOR-encoded and decoded once when the class is loaded.
    static {
        String[] encoded = {"", "", "", ""};
        String[] labels = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                // The mask repeats every five characters, for example the character at j = 7 takes
                // 7 % 5 = 2 and is XORed with 40.
                switch (j % 5) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 105;
                        break;
                    default:
                        mask = 14;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            // Interning lets all instances share one copy of each label.
            labels[i] = new String(chars).intern();
        }
        toStringLabels = labels;
    }
}
