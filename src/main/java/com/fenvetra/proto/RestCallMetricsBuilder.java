/*
 * Collects RestCallMetrics values in plain fields plus one presence bit field and turns them into
 * a message on buildPartial. Every setter stores its value and then calls set, which marks the bit
 * and reports the change through onChanged; clear zeroes values and bits together. Values arrive
 * from a RestCallMetrics through mergeFromMessage, from any other Message through the base class's
 * reflective merge, or from a coded stream that is parsed and then merged. Scalars from a merge
 * overwrite, while the three latency lists go through merge, which combines with a list already
 * present.
 */
package com.fenvetra.proto;

import com.fenvetra.ee.rest.controller.ItemList;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builds {@link RestCallMetrics}: start time, count, errors and duration (longs) and three latency lists, each
 * with the presence bit the message uses (0x01 start time, 0x02 first latency, 0x04 second latency, 0x08 count,
 * 0x10 errors, 0x20 third latency, 0x40 duration). The latency lists are held as messages; merging one into a
 * present list merges field by field.
 */
public final class RestCallMetricsBuilder extends GeneratedMessage.Builder<RestCallMetricsBuilder>
        implements RestCallMetricsOrBuilder {

    /**
     * Presence bits; set and merge OR bits in, clear resets to zero, and the has methods read
     * single bits.
     */
    private int bitField0;
    private long startTime;
    /**
     * Each list starts as the shared default instance, which merge treats as empty and replaces
     * instead of combining with.
     */
    private ItemList firstLatency = ItemList.getDefaultInstance();
    private ItemList secondLatency = ItemList.getDefaultInstance();
    private long count;
    private long errors;
    private ItemList thirdLatency = ItemList.getDefaultInstance();
    private long duration;

    private RestCallMetricsBuilder() {
    }

    /**
     * Used when nested under a parent builder; ConfigMessage.asParent adapts the parent and the
     * marker only picks this overload.
     */
    RestCallMetricsBuilder(Object parent, ConstructorMarker unused) {
        super(ConfigMessage.asParent(parent));
    }

    static RestCallMetricsBuilder newInstance() {
        return new RestCallMetricsBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRestCallMetricsFieldAccessorTable()
                .ensureFieldAccessorsInitialized(RestCallMetrics.class, RestCallMetricsBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return RestCallMetrics.getDescriptor();
    }

    @Override
    public RestCallMetrics getDefaultInstanceForType() {
        return RestCallMetrics.getDefaultInstance();
    }

    @Override
    public RestCallMetricsBuilder clear() {
        super.clear();
        bitField0 = 0;
        startTime = count = errors = duration = 0L;
        firstLatency = secondLatency = thirdLatency = ItemList.getDefaultInstance();
        return this;
    }

    @Override
    public RestCallMetricsBuilder clone() {
        // Copies by building a partial message and merging it into a new builder, so the copy
        // follows mergeFromMessage's presence checks.
        return newInstance().mergeFromMessage(buildPartial());
    }

    @Override
    public RestCallMetrics build() {
        // Throws when the built message reports itself uninitialized; buildPartial alone skips
        // that check.
        RestCallMetrics result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RestCallMetrics buildPartial() {
        // The new message receives this builder, then every value, and finally the presence bits,
        // before onBuilt is called.
        RestCallMetrics result = new RestCallMetrics(this, (ConstructorMarker) null);
        RestCallMetrics.setStartTime(result, startTime);
        RestCallMetrics.setFirstLatency(result, firstLatency);
        RestCallMetrics.setSecondLatency(result, secondLatency);
        RestCallMetrics.setCount(result, count);
        RestCallMetrics.setErrors(result, errors);
        RestCallMetrics.setThirdLatency(result, thirdLatency);
        RestCallMetrics.setDuration(result, duration);
        RestCallMetrics.setBitField0(result, bitField0);
        onBuilt();
        return result;
    }

    @Override
    public RestCallMetricsBuilder mergeFrom(Message other) {
        // A RestCallMetrics takes the typed merge; any other message goes through the base class's
        // reflective merge.
        if (other instanceof RestCallMetrics) {
            return mergeFromMessage((RestCallMetrics) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * The default instance is skipped whole, unknown fields included. Each field present in other
     * replaces a scalar or, for lists, goes through merge; fields absent in other keep their value
     * and bit. Example: count 3 merged with a message holding count 5 and errors 1 gives count 5
     * and errors 1.
     */
    public RestCallMetricsBuilder mergeFromMessage(RestCallMetrics other) {
        if (other == RestCallMetrics.getDefaultInstance()) {
            return this;
        }
        if (other.hasStartTime()) {
            setStartTime(other.getStartTime());
        }
        if (other.hasFirstLatency()) {
            firstLatency = merge(0x02, firstLatency, other.getFirstLatency());
        }
        if (other.hasSecondLatency()) {
            secondLatency = merge(0x04, secondLatency, other.getSecondLatency());
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasErrors()) {
            setErrors(other.getErrors());
        }
        if (other.hasThirdLatency()) {
            thirdLatency = merge(0x20, thirdLatency, other.getThirdLatency());
        }
        if (other.hasDuration()) {
            setDuration(other.getDuration());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /** Merges value into a present non-default list, else takes it; marks the list present. */
    private ItemList merge(int bit, ItemList current, ItemList value) {
        // Combines only when the bit is already set and the current list is not the shared
        // default; otherwise value replaces it. Example: after setFirstLatency(a), merging b under
        // bit 0x02 yields a's builder merged with b; after clear, the same merge yields b itself.
        // buildPartial on the combined builder skips the initialization check.
        ItemList merged = (bitField0 & bit) != 0 && current != ItemList.getDefaultInstance()
                ? (ItemList) current.toBuilder().mergeFrom(value).buildPartial() : value;
        // The bit is set even when value is the default instance, so the matching has method
        // returns true after any merge of a present list.
        bitField0 |= bit;
        onChanged();
        return merged;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RestCallMetricsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RestCallMetrics parsed = null;
        try {
            parsed = RestCallMetrics.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (RestCallMetrics) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFromMessage(parsed);
            }
        }
        return this;
    }

    /**
     * Shared tail of all seven setters: marks one field present, reports the change and returns
     * this for chaining.
     */
    private RestCallMetricsBuilder set(int bit) {
        bitField0 |= bit;
        onChanged();
        return this;
    }

    public boolean hasStartTime() {
        return (bitField0 & 0x01) != 0;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Zero still counts as present once set.
     */
    public RestCallMetricsBuilder setStartTime(long value) {
        startTime = value;
        return set(0x01);
    }

    public boolean hasFirstLatency() {
        return (bitField0 & 0x02) != 0;
    }

    public ItemList getFirstLatency() {
        return firstLatency;
    }

    /**
     * Null is rejected before the field or bit changes, leaving the builder untouched.
     */
    public RestCallMetricsBuilder setFirstLatency(ItemList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        firstLatency = value;
        return set(0x02);
    }

    public boolean hasSecondLatency() {
        return (bitField0 & 0x04) != 0;
    }

    public ItemList getSecondLatency() {
        return secondLatency;
    }

    public RestCallMetricsBuilder setSecondLatency(ItemList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        secondLatency = value;
        return set(0x04);
    }

    public boolean hasCount() {
        return (bitField0 & 0x08) != 0;
    }

    public long getCount() {
        return count;
    }

    /**
     * Stores the count and marks it present, zero included.
     */
    public RestCallMetricsBuilder setCount(long value) {
        count = value;
        return set(0x08);
    }

    public boolean hasErrors() {
        return (bitField0 & 0x10) != 0;
    }

    public long getErrors() {
        return errors;
    }

    public RestCallMetricsBuilder setErrors(long value) {
        errors = value;
        return set(0x10);
    }

    public boolean hasThirdLatency() {
        return (bitField0 & 0x20) != 0;
    }

    public ItemList getThirdLatency() {
        return thirdLatency;
    }

    public RestCallMetricsBuilder setThirdLatency(ItemList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        thirdLatency = value;
        return set(0x20);
    }

    public boolean hasDuration() {
        return (bitField0 & 0x40) != 0;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Stores the duration and marks it present, zero included.
     */
    public RestCallMetricsBuilder setDuration(long value) {
        duration = value;
        return set(0x40);
    }
}
