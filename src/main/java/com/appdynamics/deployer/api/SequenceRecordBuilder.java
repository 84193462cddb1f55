/*
 * Assembles a SequenceRecord protobuf message from three fields: a long timestamp, a repeated list
 * of PairStringMessage samples and a single TraceName header. Samples and header stay in
 * plain fields until a builder method for them is called, then move into a RepeatedFieldBuilder or
 * SingleFieldBuilder, and each accessor checks the builder field to pick the store in use. bits
 * tracks timestamp presence (1), samples ownership (2) and header presence (4). Callers fill
 * fields through setters or mergeFrom and then call build, which fails only when no timestamp was
 * set. buildPartial maps the presence bits onto the message's own bit layout.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.List;

public final class SequenceRecordBuilder extends GeneratedMessage.Builder<SequenceRecordBuilder> implements com.appdynamics.deployer.api.SequenceRecordOrBuilder {

    /**
     * Bit 1 means the timestamp was set, bit 2 means samples is an ArrayList this builder owns,
     * and bit 4 means the header was set.
     */
    private int bits;
    /**
     * Starts as the shared immutable empty list, is copied by ensureSamplesMutable before writes,
     * and becomes null once sampleBuilder takes over.
     */
    private List<com.appdynamics.deployer.api.PairStringMessage> samples = java.util.Collections.emptyList();
    /**
     * Null until getSampleFieldBuilder creates it. While it is non-null it is the only store for
     * samples.
     */
    private RepeatedFieldBuilder<com.appdynamics.deployer.api.PairStringMessage, com.appdynamics.deployer.api.PairStringMessageBuilder, com.appdynamics.deployer.api.PairStringMessageOrBuilder> sampleBuilder;

    /**
     * Means something only while bit 1 is set. Clearing it puts back 0.
     */
    private long timestamp;

    /**
     * Starts as the default instance rather than null and is nulled only when headerBuilder takes
     * over.
     */
    private com.appdynamics.deployer.api.TraceName header = com.appdynamics.deployer.api.TraceName.getDefaultInstance();
    /**
     * Null until getHeaderFieldBuilder creates it. From then on it replaces the header field.
     */
    private SingleFieldBuilder<com.appdynamics.deployer.api.TraceName, com.appdynamics.deployer.api.TraceNameBuilder, com.appdynamics.deployer.api.TraceNameOrBuilder> headerBuilder;

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return com.appdynamics.deployer.api.ProtoDescriptors.getDescriptor7();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return com.appdynamics.deployer.api.ProtoDescriptors.getAccessorTable7()
                .ensureFieldAccessorsInitialized(com.appdynamics.deployer.api.SequenceRecord.class,
                        SequenceRecordBuilder.class);
    }

    private SequenceRecordBuilder() {
        this.initFields();
    }

    private SequenceRecordBuilder(final Object b) {
        super(StringListMessage.asParent(b));
        this.initFields();
    }


    private void initFields() {
        // When the message class asks for field builders eagerly, both samples and header move
        // into their field builders at construction.
        if (SequenceRecord.alwaysUsesFieldBuilders()) {
            this.getSampleFieldBuilder();
            this.getHeaderFieldBuilder();
        }
    }

    private static SequenceRecordBuilder newBuilder() {
        return new SequenceRecordBuilder();
    }

    /**
     * Resets the timestamp to 0 and drops bit 1. Samples go back to the shared empty list with bit
     * 2 dropped, or their field builder is cleared. The header goes back to the default instance,
     * or its builder is cleared. Finally bit 4 is dropped, so the header counts as absent.
     */
    @Override
    public SequenceRecordBuilder clear() {
        int onOffFlag = DynamicRulesManager_Factory.transactionRegistry;

        super.clear();
        this.timestamp = 0L;
        this.bits = bits & ~1;

        if (sampleBuilder == null) {
            this.samples = java.util.Collections.emptyList();
            this.bits = bits & ~2;
            if (onOffFlag != 0) {
                sampleBuilder.clear();
            }
        } else {
            sampleBuilder.clear();
        }

        if (headerBuilder == null) {
            this.header = com.appdynamics.deployer.api.TraceName.getDefaultInstance();
            if (onOffFlag != 0) {
                headerBuilder.clear();
            }
        } else {
            headerBuilder.clear();
        }

        this.bits = bits & ~4;
        return this;
    }

    @Override
    public SequenceRecordBuilder clone() {
        // Builds a partial message and merges it into a fresh builder. The frozen sample list is
        // shared read-only, and the first write on either side copies it.
        return newBuilder().mergeFromMessage(buildPartial());
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return com.appdynamics.deployer.api.ProtoDescriptors.getDescriptor7();
    }

    @Override
    public com.appdynamics.deployer.api.SequenceRecord getDefaultInstanceForType() {
        return com.appdynamics.deployer.api.SequenceRecord.getDefaultInstance();
    }

    @Override
    public com.appdynamics.deployer.api.SequenceRecord build() {
        // Only the timestamp is required, so this throws only when bit 1 is clear. Samples and
        // header are not checked.
        final com.appdynamics.deployer.api.SequenceRecord result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public com.appdynamics.deployer.api.SequenceRecord buildPartial() {

        int onOffFlag = DynamicRulesManager_Factory.transactionRegistry;

        final com.appdynamics.deployer.api.SequenceRecord result = new com.appdynamics.deployer.api.SequenceRecord(this, null);
        // Builder bits map onto message bits: 1 stays 1, 4 becomes 2, and 2 is dropped. Example:
        // bits 5 (timestamp and header set) gives message bits 3, and bits 7 also gives 3 because
        // bit 2 is only list ownership.
        int from_bitField0_ = bits;
        int to_bitField0_ = 0;

        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }

        // The timestamp is copied even when unset, in which case it is 0 and presence comes from
        // the mapped bit alone.
        SequenceRecord.setSequence(result, timestamp);

        if (sampleBuilder == null) {
            // Freezing the list and dropping bit 2 lets the message keep the same list object
            // safely, because the next builder write copies it.
            if ((bits & 2) == 2) {
                samples = java.util.Collections.unmodifiableList(samples);
                this.bits = bits & ~2;
            }
            SequenceRecord.setItems(result, samples);
            if (onOffFlag != 0) {
                SequenceRecord.setItems(result, sampleBuilder.build());
            }
        } else {
            // With a field builder active, its build call produces the list of built samples.
            SequenceRecord.setItems(result, sampleBuilder.build());
        }

        // Builder bit 4 (header) maps to message bit 2
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000002;
        }

        if (headerBuilder == null) {
            // The header is passed as is, which is the default instance if it was never set.
            // Whether it counts as present depends only on the mapped bit.
            SequenceRecord.setDetail(result, header);
            if (onOffFlag != 0) {
                SequenceRecord.setDetail(result, headerBuilder.build());
            }
        } else {
            SequenceRecord.setDetail(result, headerBuilder.build());
        }

        SequenceRecord.setBitField0(result, to_bitField0_);

        onBuilt();
        return result;
    }

    @Override
    public SequenceRecordBuilder mergeFrom(final com.google.protobuf.Message other) {
        // A message of the exact type takes the typed merge. Anything else uses the reflective
        // merge of the protobuf base.
        if (other instanceof com.appdynamics.deployer.api.SequenceRecord) {
            return mergeFromMessage((com.appdynamics.deployer.api.SequenceRecord) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public SequenceRecordBuilder mergeFromMessage(final com.appdynamics.deployer.api.SequenceRecord other) {
        int onOffFlag = DynamicRulesManager_Factory.transactionRegistry;

        // Merging the default instance changes nothing, so the method returns without touching
        // unknown fields.
        if (other == com.appdynamics.deployer.api.SequenceRecord.getDefaultInstance()) {
            return this;
        }

        // A timestamp present in other overwrites this one through setTimestamp, which also sets
        // bit 1 and calls onChanged.
        if (other.hasSequence()) {
            setTimestamp(other.getSequence());
        }

        // The labeled block lets the plain-list path skip the field-builder path with break, while
        // the header and unknown fields are still merged afterwards.
        mergeSamples:
        {
            if (sampleBuilder == null) {
                if (com.appdynamics.deployer.api.SequenceRecord.getItems(other).isEmpty()) {
                    break mergeSamples;
                }

                // Example: merging samples [p, q] into a builder with no samples adopts other's
                // list object with bit 2 cleared, so nothing is copied yet. A builder already
                // holding [r] copies to an ArrayList and ends with [r, p, q].
                if (samples.isEmpty()) {
                    samples = com.appdynamics.deployer.api.SequenceRecord.getItems(other);
                    bits = bits & ~2;
                    if(onOffFlag != 0){
                        ensureSamplesMutable();
                        samples.addAll(com.appdynamics.deployer.api.SequenceRecord.getItems(other));
                    }
                } else {
                    ensureSamplesMutable();
                    samples.addAll(com.appdynamics.deployer.api.SequenceRecord.getItems(other));
                }
                onChanged();

                if (onOffFlag == 0) {
                    break mergeSamples;
                }
            }

            if (!com.appdynamics.deployer.api.SequenceRecord.getItems(other).isEmpty()) {

                // If the existing field builder holds nothing, it is disposed and other's list
                // becomes the plain list. A new field builder is made only when
                // alwaysUsesFieldBuildersFlag is set. Otherwise other's samples are appended.
                if (sampleBuilder.isEmpty()) {
                    sampleBuilder.dispose();
                    sampleBuilder = null;
                    samples = com.appdynamics.deployer.api.SequenceRecord.getItems(other);
                    bits = bits & ~2;
                    sampleBuilder = SequenceRecord.alwaysUsesFieldBuildersFlag() ? getSampleFieldBuilder() : null;
                    if(onOffFlag != 0){
                        sampleBuilder.addAllMessages(SequenceRecord.getItems(other));
                    }

                } else {
                    sampleBuilder.addAllMessages(SequenceRecord.getItems(other));
                }
            }
        }

        // A header present in other is combined with the current one through mergeHeader rather
        // than replacing it outright.
        if (other.hasDetail()) {
            mergeHeader(other.getDetail());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;

    }

    @Override
    public final boolean isInitialized() {
        // Only timestamp presence is required. Sample and header contents are not inspected.
        if (!hasTimestamp()) {
            return false;
        }

        return true;
    }

    @Override
    public SequenceRecordBuilder mergeFrom(final com.google.protobuf.CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // parsePartialFrom accepts a message that is missing required fields. The finally block
        // merges whatever was read, including the unfinished message carried by
        // InvalidProtocolBufferException, before that exception propagates.
        com.appdynamics.deployer.api.SequenceRecord parsedMessage = null;
        try {
            parsedMessage = (com.appdynamics.deployer.api.SequenceRecord) com.appdynamics.deployer.api.SequenceRecord.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (com.appdynamics.deployer.api.SequenceRecord) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromMessage(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasTimestamp() {
        return ((bits & 1) == 1);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Any value, 0 included, counts as set, because presence comes from bit 1 and not from the
     * value.
     */
    public SequenceRecordBuilder setTimestamp(final long value) {
        this.bits |= 1;
        this.timestamp = value;
        onChanged();
        return this;
    }

    /**
     * Drops bit 1 and puts back 0, so build fails until a timestamp is set again.
     */
    public SequenceRecordBuilder clearTimestamp() {
        this.bits = (bits & ~1);
        this.timestamp = 0L;
        onChanged();
        return this;
    }

    /**
     * The first write after the list was shared, emptied or frozen copies it into a new ArrayList
     * and sets bit 2. Later writes reuse that copy.
     */
    private void ensureSamplesMutable() {
        if ((bits & 2) != 2) {
            samples = new java.util.ArrayList<com.appdynamics.deployer.api.PairStringMessage>(samples);
            bits |= 2;
        }
    }

    /**
     * The plain list is wrapped read-only so callers cannot edit it and bypass the bit 2 copy
     * rule.
     */
    public List<com.appdynamics.deployer.api.PairStringMessage> getSampleList() {
        if (sampleBuilder == null) {
            return java.util.Collections.unmodifiableList(samples);
        } else {
            return sampleBuilder.getMessageList();
        }
    }

    public int getSampleCount() {
        if (sampleBuilder == null) {
            return samples.size();
        } else {
            return sampleBuilder.getCount();
        }
    }

    /**
     * An index outside 0 to getSampleCount() - 1 fails in the underlying List or field builder.
     */
    public com.appdynamics.deployer.api.PairStringMessage getSample(final int index) {
        if (sampleBuilder == null) {
            return samples.get(index);
        } else {
            return sampleBuilder.getMessage(index);
        }
    }

    /**
     * Replaces the sample at index in place. On the plain-list path the list is first made
     * private, so a built message holding the old list keeps its contents.
     */
    public SequenceRecordBuilder setSample(final int index, final com.appdynamics.deployer.api.PairStringMessage value) {
        if (sampleBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSamplesMutable();
            samples.set(index, value);
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry == 0){
                return this;
            }
        }
        sampleBuilder.setMessage(index, value);
        return this;
    }

    /**
     * builderForValue is built right away, so later edits to that builder do not reach the stored
     * sample.
     */
    public SequenceRecordBuilder setSample(final int index, final com.appdynamics.deployer.api.PairStringMessageBuilder builderForValue) {
        if (sampleBuilder == null) {
            ensureSamplesMutable();
            samples.set(index, builderForValue.build());
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry == 0){
                return this;
            }
        }
        sampleBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    public SequenceRecordBuilder addSample(final com.appdynamics.deployer.api.PairStringMessage value) {
        if (sampleBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSamplesMutable();
            samples.add(value);
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry == 0){
                return this;
            }
        }
        sampleBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index and shifts later samples up. An index equal to the current count appends.
     */
    public SequenceRecordBuilder addSample(final int index, final com.appdynamics.deployer.api.PairStringMessage value) {
        if (sampleBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSamplesMutable();
            samples.add(index, value);
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry == 0){
                return this;
            }
        }
        sampleBuilder.addMessage(index, value);
        return this;
    }

    public SequenceRecordBuilder addSample(final com.appdynamics.deployer.api.PairStringMessageBuilder builderForValue) {
        if (sampleBuilder == null) {
            ensureSamplesMutable();
            samples.add(builderForValue.build());
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry == 0){
                return this;
            }
        }
        sampleBuilder.addMessage(builderForValue.build());
        return this;
    }

    public SequenceRecordBuilder addSample(final int index, final com.appdynamics.deployer.api.PairStringMessageBuilder builderForValue) {
        if (sampleBuilder == null) {
            ensureSamplesMutable();
            samples.add(index, builderForValue.build());
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry == 0){
                return this;
            }
        }
        sampleBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every element of values to samples, which ensureSamplesMutable has just made a
     * private ArrayList.
     */
    public SequenceRecordBuilder addAllSamples(final Iterable<? extends com.appdynamics.deployer.api.PairStringMessage> values) {
        if (sampleBuilder == null) {
            ensureSamplesMutable();
            GeneratedMessage.Builder.addAll(values, samples);
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry == 0){
                return this;
            }
        }
        sampleBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Points back at the shared empty list instead of emptying the old one, which a built message
     * may still hold, and drops bit 2.
     */
    public SequenceRecordBuilder clearSamples() {
        if (sampleBuilder == null) {
            samples = java.util.Collections.emptyList();
            bits = bits & ~2;
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry == 0){
                return this;
            }
        }
        sampleBuilder.clear();
        return this;
    }

    /**
     * Removing from a list that is still shared copies it first, so earlier built messages are
     * unaffected.
     */
    public SequenceRecordBuilder removeSample(final int index) {
        if (sampleBuilder == null) {
            ensureSamplesMutable();
            samples.remove(index);
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry == 0){
                return this;
            }
        }
        sampleBuilder.remove(index);
        return this;
    }

    /**
     * Asking for a sample builder forces the move to a field builder, and the plain list is not
     * used after that.
     */
    public com.appdynamics.deployer.api.PairStringMessageBuilder getSampleBuilder(final int index) {
        return getSampleFieldBuilder().getBuilder(index);
    }

    /**
     * Without a field builder, the stored message itself serves as the read-only view.
     */
    public com.appdynamics.deployer.api.PairStringMessageOrBuilder getSampleOrBuilder(final int index) {
        if (sampleBuilder == null) {
            return samples.get(index);
        } else {
            return sampleBuilder.getMessageOrBuilder(index);
        }
    }

    public List<? extends com.appdynamics.deployer.api.PairStringMessageOrBuilder> getSampleOrBuilderList() {
        if (sampleBuilder != null) {
            return sampleBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(samples);
        }
    }

    /**
     * Appends a builder seeded with the default PairStringMessage and returns it for in-place
     * editing. This also moves samples into a field builder.
     */
    public com.appdynamics.deployer.api.PairStringMessageBuilder addSampleBuilder() {
        return getSampleFieldBuilder().addBuilder(
                com.appdynamics.deployer.api.PairStringMessage.getDefaultInstance());
    }

    public com.appdynamics.deployer.api.PairStringMessageBuilder addSampleBuilder(final int index) {
        return getSampleFieldBuilder().addBuilder(
                index, com.appdynamics.deployer.api.PairStringMessage.getDefaultInstance());
    }

    public List<com.appdynamics.deployer.api.PairStringMessageBuilder>
    getSampleBuilderList() {
        return getSampleFieldBuilder().getBuilderList();
    }

    // Lazily switches the sample list over to a field builder
    private RepeatedFieldBuilder<com.appdynamics.deployer.api.PairStringMessage, com.appdynamics.deployer.api.PairStringMessageBuilder, com.appdynamics.deployer.api.PairStringMessageOrBuilder>
    getSampleFieldBuilder() {
        if (sampleBuilder == null) {
            // The field builder gets the current list along with whether it is already a private
            // copy (bit 2), so it knows whether it must copy before writing. samples is then
            // nulled so that nothing reads the stale list.
            sampleBuilder = new RepeatedFieldBuilder<com.appdynamics.deployer.api.PairStringMessage, com.appdynamics.deployer.api.PairStringMessageBuilder, com.appdynamics.deployer.api.PairStringMessageOrBuilder>(
                    samples,
                    ((bits & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            samples = null;
        }
        return sampleBuilder;
    }

    /**
     * Presence is tracked by bit 4, apart from whether the header differs from the default
     * instance. A header set to the default still counts as present.
     */
    public boolean hasHeader() {
        return ((bits & 4) == 4);
    }

    /**
     * Returns the default instance when no header has been set.
     */
    public com.appdynamics.deployer.api.TraceName getHeader() {
        if (headerBuilder == null) {
            return header;
        } else {
            return headerBuilder.getMessage();
        }
    }

    /**
     * Replaces the header wholesale. Bit 4 is set only after the store has been updated, so a null
     * value leaves the bit unchanged.
     */
    public SequenceRecordBuilder setHeader(final com.appdynamics.deployer.api.TraceName value) {
        if (headerBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.header = value;
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry != 0){
                headerBuilder.setMessage(value);
            }
        } else {
            headerBuilder.setMessage(value);
        }
        this.bits |= 4;
        return this;
    }

    /**
     * builderForValue is built at call time, so later edits to it do not reach the stored header.
     */
    public SequenceRecordBuilder setHeader(final com.appdynamics.deployer.api.TraceNameBuilder builderForValue) {
        if (headerBuilder == null) {
            header = builderForValue.build();
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry != 0){
                headerBuilder.setMessage(builderForValue.build());
            }
        } else {
            headerBuilder.setMessage(builderForValue.build());
        }
        this.bits |= 4;
        return this;
    }

    /**
     * With a non-default header already present, the old header is copied into a fresh
     * TraceName builder, value is merged into it and a partial build is stored. When no
     * header is present, or it is still the default instance, value becomes the header directly.
     * Bit 4 is set in every case.
     */
    public SequenceRecordBuilder mergeHeader(final com.appdynamics.deployer.api.TraceName value) {
        int onOffFlag = DynamicRulesManager_Factory.transactionRegistry;
        if (headerBuilder == null) {


            if (((bits & 4) == 4) &&
                    header != com.appdynamics.deployer.api.TraceName.getDefaultInstance()) {
                header = com.appdynamics.deployer.api.TraceName.newBuilderFrom(header).mergeFrom(value).buildPartial();
                if(onOffFlag != 0){
                    header = value;
                }
            } else {
                header = value;
            }
            onChanged();
            if(onOffFlag != 0){
                headerBuilder.mergeFrom(value);
            }

        } else {
            headerBuilder.mergeFrom(value);
        }
        this.bits |= 4;
        return this;
    }

    /**
     * Resets to the default instance or clears the header builder, then drops bit 4 so hasHeader
     * reports false.
     */
    public SequenceRecordBuilder clearHeader() {
        if (headerBuilder == null) {
            header = com.appdynamics.deployer.api.TraceName.getDefaultInstance();
            onChanged();
            if(DynamicRulesManager_Factory.transactionRegistry != 0){
                headerBuilder.clear();
            }
        } else {
            headerBuilder.clear();
        }
        this.bits = bits & ~4;
        return this;
    }

    /**
     * Sets bit 4 and notifies before handing out the builder, because edits made through the
     * returned builder bypass this class's setters.
     */
    public com.appdynamics.deployer.api.TraceNameBuilder getHeaderBuilder() {
        this.bits |= 4;
        onChanged();
        return getHeaderFieldBuilder().getBuilder();
    }

    /**
     * Without a field builder, the stored header message serves as the read-only view.
     */
    public com.appdynamics.deployer.api.TraceNameOrBuilder getHeaderOrBuilder() {
        if (headerBuilder != null) {
            return headerBuilder.getMessageOrBuilder();
        } else {
            return header;
        }
    }

    // Lazily switches the header over to a field builder
    private SingleFieldBuilder<com.appdynamics.deployer.api.TraceName, com.appdynamics.deployer.api.TraceNameBuilder, com.appdynamics.deployer.api.TraceNameOrBuilder>
    getHeaderFieldBuilder() {
        if (headerBuilder == null) {
            // The current header seeds the SingleFieldBuilder, and header is nulled so the builder
            // becomes the only store.
            headerBuilder = new SingleFieldBuilder<com.appdynamics.deployer.api.TraceName, com.appdynamics.deployer.api.TraceNameBuilder, com.appdynamics.deployer.api.TraceNameOrBuilder>(
                    header,
                    getParentForChildren(),
                    isClean());
            header = null;
        }
        return headerBuilder;
    }

    static SequenceRecordBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * The marker only selects this constructor. It is ignored, and the parent goes to the private
     * parent constructor.
     */
    SequenceRecordBuilder(final Object parent, final com.appdynamics.deployer.api.ProtoConstructorMarker marker) {
        this(parent);
    }

}
