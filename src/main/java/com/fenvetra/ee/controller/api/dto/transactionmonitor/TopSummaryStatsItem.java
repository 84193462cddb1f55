/*
 * Holds one rolled-up statistics row for calls from a component to a target, with a count,
 * minimum, maximum and total times, a start time, type, rollup type, detail text, target
 * identifier, snapshot ids and application scope ids. Apart from plain accessors,
 * getFakeSummaryEventItem builds a filled sample row, and toString joins text pieces from STRINGS
 * with the field values and an average time. STRINGS is built once in the static initializer when
 * the class loads, and both the sample factory and toString read it at fixed indexes.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionFlowItemIdentifier;
import com.fenvetra.ee.util.Clock;

import java.util.Date;

@ProtoFile(fileName="TransactionMonitor.proto", flag=true)
public class TopSummaryStatsItem
implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    /**
     * Fields 2 through 15 have package access, so other classes in this package can read and write
     * them without the accessors; the three scope ids below are private.
     */
    @FieldNumber(value=2)
    long id;
    @FieldNumber(value=3)
    String type;
    @FieldNumber(value=4)
    int rollupType;
    @FieldNumber(value=5)
    long fromComponentId;
    @FieldNumber(value=6)
    long startTime;
    @FieldNumber(value=7)
    String detailString;
    @FieldNumber(value=8)
    long detailStringId;
    /**
     * maxTime and minTime are ints but totalTime is a long, so a total can go beyond the int range
     * that holds a single time.
     */
    @FieldNumber(value=9)
    int maxTime;
    @FieldNumber(value=10)
    int minTime;
    @FieldNumber(value=11)
    long totalTime;
    /**
     * toString divides totalTime by this value, so it must be nonzero before an item is printed.
     */
    @FieldNumber(value=12)
    int count;
    @FieldNumber(value=13)
    TransactionFlowItemIdentifier toIdentifier;
    /**
     * May stay null; toString then appends no ids.
     */
    @FieldNumber(value=14)
    String[] snapshotIds;
    @FieldNumber(value=15)
    String snapshotsMerged;
    @FieldNumber(value=16)
    private long applicationId;
    @FieldNumber(value=17)
    private long applicationComponentId;
    @FieldNumber(value=18)
    private long applicationComponentNodeId;
    /**
     * Seventeen entries at indexes 0 to 16, filled by the static block; getFakeSummaryEventItem
     * reads indexes 0 and 1, and toString reads 2 through 16.
     */
    private static final String[] STRINGS;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getFromComponentId() {
        return this.fromComponentId;
    }

    public void setFromComponentId(long fromComponentId) {
        this.fromComponentId = fromComponentId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDetailString() {
        return this.detailString;
    }

    public void setDetailString(String detailString) {
        this.detailString = detailString;
    }

    public long getDetailStringId() {
        return this.detailStringId;
    }

    public void setDetailStringId(long detailStringId) {
        this.detailStringId = detailStringId;
    }

    public int getMaxTime() {
        return this.maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getMinTime() {
        return this.minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public TransactionFlowItemIdentifier getToIdentifier() {
        return this.toIdentifier;
    }

    public void setToIdentifier(TransactionFlowItemIdentifier toIdentifier) {
        this.toIdentifier = toIdentifier;
    }

    public String[] getSnapshotIds() {
        return this.snapshotIds;
    }

    public void setSnapshotIds(String[] snapshotIds) {
        this.snapshotIds = snapshotIds;
    }

    public int getRollupType() {
        return this.rollupType;
    }

    public void setRollupType(int rollupType) {
        this.rollupType = rollupType;
    }

    public long getApplicationId() {
        return this.applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public long getApplicationComponentId() {
        return this.applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    public long getApplicationComponentNodeId() {
        return this.applicationComponentNodeId;
    }

    public void setApplicationComponentNodeId(long applicationComponentNodeId) {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    /**
     * Builds a sample row from fixed numbers: count 5, total 100, min 20, max 50, rollup type 0, a
     * start time 200000 before Clock.now(), and a target marked as a component with id 9777. Its
     * toString would show an average of 100 / 5 = 20. fromComponentId and the scope ids stay 0,
     * and snapshotIds stays null.
     */
    public static TopSummaryStatsItem getFakeSummaryEventItem() {
        TopSummaryStatsItem item = new TopSummaryStatsItem();
        item.setCount(5);
        item.setDetailString(STRINGS[1]);
        item.setStartTime(Clock.now() - 200000);
        item.setTotalTime(100);
        item.setMaxTime(50);
        item.setMinTime(20);
        item.setType(STRINGS[0]);
        item.setRollupType(0);
        // The identifier must be set here because toString reads it without a null check.
        TransactionFlowItemIdentifier identifier = new TransactionFlowItemIdentifier();
        identifier.setComponentIdentifier(true);
        identifier.setComponentId(9777);
        item.setToIdentifier(identifier);
        return item;
    }

    public String getSnapshotsMerged() {
        return this.snapshotsMerged;
    }

    public void setSnapshotsMerged(String snapshotsMerged) {
        this.snapshotsMerged = snapshotsMerged;
    }

    @Override
    public String toString() {
        int flowControl = DynamicRulesManager_Factory.flowControlFlag;
        StringBuilder sb = new StringBuilder();
        // Needs toIdentifier set and count nonzero: a null identifier throws NullPointerException,
        // and a count of 0 makes the long division throw ArithmeticException. The average uses
        // integer division, so a total of 101 over a count of 5 prints 20, not 20.2. startTime
        // goes through java.util.Date, which reads it as milliseconds since the epoch.
        sb.append(STRINGS[8]).append(this.fromComponentId).append(STRINGS[4]).append(this.toIdentifier.getComponentId()).append(STRINGS[12]).append(this.toIdentifier.isComponentIdentifier()).append(STRINGS[13]).append(this.toIdentifier.getUnresolvedBackendCallId()).append(STRINGS[5]).append(this.type).append(STRINGS[9]).append(this.detailString).append(STRINGS[10]).append(this.count).append(STRINGS[7]).append(this.totalTime).append(STRINGS[6]).append(this.minTime).append(STRINGS[15]).append(this.maxTime).append(STRINGS[3]).append(this.totalTime / (long)this.count).append(STRINGS[14]).append(this.rollupType).append(STRINGS[2]).append(new Date(this.startTime)).append(STRINGS[11]);
        // A null array adds nothing, and an appended id is followed by STRINGS[16] with no special
        // case for the last one.
        if (this.snapshotIds != null) {
            String[] ids = this.snapshotIds;
            int length = ids.length;
            int i = 0;
            while (i < length) {
                String asnapshotId = ids[i];
                sb.append(asnapshotId).append(STRINGS[16]);
                i++;
                if (flowControl != 0) {
                    break;
                }
            }
        }
        sb.append("");
        return sb.toString();
    }

    static {
        // The labels are stored XOR-encoded and decoded once when the class loads.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // Fixed at 17 slots, so encoded may hold at most 17 entries or the loop throws
        // ArrayIndexOutOfBoundsException, while fewer entries would leave trailing STRINGS slots
        // null.
        String[] decoded = new String[17];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key depends only on the character position modulo 5: positions 0 and 5 both
                // use 29, position 6 uses 105, and positions 4, 9 and so on take the default of
                // 10.
                switch (i % 5) {
                    case 0: {
                        key = 29;
                        break;
                    }
                    case 1: {
                        key = 105;
                        break;
                    }
                    case 2: {
                        key = 124;
                        break;
                    }
                    case 3: {
                        key = 19;
                        break;
                    }
                    default: {
                        key = 10;
                    }
                }
                // Every key is below 128, so the XOR can change only the low 7 bits of each
                // character, and the cast back to char keeps the 16-bit value.
                chars[i] = (char)(chars[i] ^ key);
            }
            // intern returns the pooled instance, so an entry is the same object as any equal
            // interned string elsewhere.
            decoded[index] = new String(chars).intern();
        }
        // Assigned only after the loop has filled the whole array, so STRINGS never refers to a
        // partly filled array.
        STRINGS = decoded;
    }
}
