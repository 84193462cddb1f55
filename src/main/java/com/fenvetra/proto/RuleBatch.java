/*
 * Immutable protobuf message that holds a repeated list of CountedValue entries (field 2) and an
 * optional RequestData config (field 3). Instances come from three places: the stream-parsing
 * constructor behind PARSER, a builder through the builder constructor, or the shared default
 * instance made in the static initializer. The parsing constructor fills entries_, config_ and
 * bitField0_, whose low bit records whether config was present. writeTo and getSerializedSize read
 * the same fields and bit, emitting field 2 items in list order, then config, then unknown fields.
 * Serialized size and initialization status are cached after first use.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleBatch extends
        GeneratedMessage implements
        RuleBatchOrBuilder {
    // Use RuleBatch.newBuilder() to construct.
    private RuleBatch(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so fields with unrecognised numbers are written back
        // out by writeTo.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves every field at its Java default and ignores the flag; the static initializer calls
     * initFields afterwards.
     */
    private RuleBatch(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final RuleBatch defaultInstance;

    public static RuleBatch getDefaultInstance() {
        return defaultInstance;
    }

    public RuleBatch getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }


    private RuleBatch(CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets entries_ to the empty list and config_ to RequestData's default, so a message
        // without fields 2 or 3 still has non-null values.
        initFields();
        // Bit 0x1 here marks that this parse replaced entries_ with a fresh ArrayList, so only the
        // first entry allocates it and the finally block knows to wrap it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        int go = DynamicRulesManager_Factory.go;
        try {
            do {
                // readTag returns 0 at end of input, which ends the loop; any other tag packs
                // (field number << 3) | wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields; a false return means an
                        // end-group tag, which also stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 18 = (2 << 3) | 2, field 2 length-delimited; each occurrence appends one
                    // CountedValue, so three encoded entries give a list of size 3 in wire order.
                    case 18: {
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            entries_ = new ArrayList<CountedValue>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        entries_.add(input.readMessage(CountedValue.PARSER, extensionRegistry));
                        break;
                    }
                    // 26 = (3 << 3) | 2, field 3 length-delimited; if config was already seen, the
                    // earlier value goes into a builder and the new one is merged over it, so
                    // repeated occurrences combine instead of the last replacing the first.
                    case 26: {
                        HeaderBuilder2 subBuilder = null;
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = config_.toBuilderCopy();
                        }
                        config_ = input.readMessage(RequestData.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(config_);
                            config_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            } while (!done && go == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly built message to the error so callers can see what was parsed
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped as InvalidProtocolBufferException, the only checked
            // exception this constructor declares.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Only a list this parse created is wrapped read-only; otherwise entries_ is still the
            // empty list. Because this runs in finally, a failed parse also leaves built unknown
            // fields on the partial message.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                entries_ = Collections.unmodifiableList(entries_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleBatchDescriptor();
    }

    /**
     * Binds reflective field access to this class and RuleBatchBuilder using the table from
     * CommonProtoFiles.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getRuleBatchFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        RuleBatch.class, RuleBatchBuilder.class);
    }

    public static Parser<RuleBatch> PARSER =
            new RuleBatchParser();

    public Parser<RuleBatch> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 set means config is present; entries need no bit because an empty list already means
     * none.
     */
    private int bitField0_;
    // repeated .CountedValue entries = 2;
    public static final int ENTRIES_FIELD_NUMBER = 2;
    private List<CountedValue> entries_;

    /**
     * After parsing this is the empty list or an unmodifiable wrapper, so callers cannot add to
     * it.
     */
    public List<CountedValue> getEntriesList() {
        return entries_;
    }

    public List<? extends CountedValueOrBuilder>
    getEntriesOrBuilderList() {
        return entries_;
    }

    public int getEntriesCount() {
        return entries_.size();
    }

    /**
     * Valid indexes run from 0 to getEntriesCount() - 1; others throw IndexOutOfBoundsException as
     * List.get does.
     */
    public CountedValue getEntries(int index) {
        return entries_.get(index);
    }

    public CountedValueOrBuilder getEntriesOrBuilder(
            int index) {
        return entries_.get(index);
    }

    // optional .RequestData config = 3;
    public static final int CONFIG_FIELD_NUMBER = 3;
    private RequestData config_;

    /**
     * For a parsed message without field 3 this is false while getConfig still returns
     * RequestData's default instance.
     */
    public boolean hasConfig() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public RequestData getConfig() {
        return config_;
    }

    public HeaderOrBuilder2 getConfigOrBuilder() {
        return config_;
    }

    private void initFields() {
        entries_ = Collections.emptyList();
        config_ = RequestData.getDefaultInstance();
    }

    /**
     * -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * No field is checked, so the result is always true and the cache is only ever set to 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        int go = DynamicRulesManager_Factory.go;
        // Computes and caches sizes first, so the length prefixes writeMessage emits for nested
        // messages come from memoized sizes.
        getSerializedSize();
        int i = 0;
        // Each entry becomes its own field-2 record, matching how the parser appends one entry per
        // tag 18.
        while (i < entries_.size()) {
            output.writeMessage(2, entries_.get(i));
            i++;
            if(go != 0)break;
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(3, config_);
        }
        // Unknown fields go last, so fields read but not understood pass through unchanged.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed; the static setters below don't reset it, so they must run before the
     * first size call for the cached value to match.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int go = DynamicRulesManager_Factory.go;
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        int i = 0;
        // Each entry counts tag, length prefix and body, e.g. two entries with 5-byte bodies add 2
        // × (1 + 1 + 5) = 14 bytes.
        while (i < entries_.size()) {
            size += CodedOutputStream
                    .computeMessageSize(2, entries_.get(i));
            i++;
            if(go != 0)break;
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(3, config_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // GeneratedMessage substitutes a serialized-form object when this message is written with
        // Java serialization.
        return super.writeReplace();
    }

    public static RuleBatch parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload forwards to PARSER, which runs the stream constructor and
        // throws InvalidProtocolBufferException on malformed input.
        return PARSER.parseFrom(data);
    }

    public static RuleBatch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleBatch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleBatch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleBatch parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleBatch parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleBatch parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix, then exactly that many bytes as one message, so several
        // messages can share a stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static RuleBatch parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleBatch parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleBatch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleBatchBuilder newBuilder() {
        return RuleBatchBuilder.create();
    }

    public RuleBatchBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RuleBatchBuilder newBuilder(
            RuleBatch prototype) {
        // Starts from an empty builder and merges prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    public RuleBatchBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected RuleBatchBuilder newBuilderForType(
            BuilderParent parent) {
        // Creates a child builder tied to parent; null fills the marker parameter, whose value is
        // never read.
        RuleBatchBuilder builder = new RuleBatchBuilder(parent, null);
        return builder;
    }

    /**
     * The ConstructorMarker2 parameter only tells these package-visible constructors apart from
     * the private ones.
     */
    RuleBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * This method and alwaysUseFieldBuildersEnabled both return the inherited
     * alwaysUseFieldBuilders flag.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    RuleBatch(Builder builder, ConstructorMarker2 marker) {
        this(builder);
    }

    /**
     * These static setters write private fields directly and return the assigned value; they leave
     * bitField0_ alone, so config presence must be set through setPresenceBits.
     */
    static List setEntries(RuleBatch ruleBatch, List list) {
        return ruleBatch.entries_ = list;
    }

    static RequestData setConfig(RuleBatch ruleBatch, RequestData requestData) {
        return ruleBatch.config_ = requestData;
    }

    static int setPresenceBits(RuleBatch ruleBatch, int i) {
        // Replaces the whole mask rather than OR-ing into it.
        return ruleBatch.bitField0_ = i;
    }

    static List entriesOf(RuleBatch ruleBatch) {
        // Returns the field itself, not a copy.
        return ruleBatch.entries_;
    }

    static boolean alwaysUseFieldBuildersEnabled() {
        return alwaysUseFieldBuilders;
    }

    static
    {
        // The no-init constructor plus initFields gives an empty entries list and default config;
        // bitField0_ stays 0, so hasConfig is false.
        defaultInstance = new RuleBatch(true);
        RuleBatch.defaultInstance.initFields();
    }
}
