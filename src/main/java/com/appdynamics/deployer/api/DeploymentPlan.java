/*
 * Holds an immutable protocol buffer message with three fields: a 64-bit timestamp (field 1), a
 * nested TraceRecord header (field 2) and a repeated list of SequenceRecord items (field 3). The
 * stream constructor reads tags one by one, fills the matching field and records which singular
 * fields it saw in presenceFlags. writeTo, getSerializedSize and isInitialized consult those same
 * bits, so only fields that were read or set are emitted or checked. Serialized size and
 * initialization status are each computed once and cached. Instances come from the static parser,
 * from a BatchBuilder through the builder constructor, or from the shared default instance made in
 * the static block.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeploymentPlan extends GeneratedMessage implements DeploymentPlanOrBuilder {
    /**
     * Shared empty message, built in the static block with the no-init constructor and then
     * initFields; both default-instance accessors return this same object.
     */
    private static final DeploymentPlan defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Used by every static parseFrom overload and by getParserForType; assigned once in the static
     * block.
     */
    public static Parser<DeploymentPlan> parser;
    /**
     * Bit 0x1 marks the timestamp as present and bit 0x2 the header; items need no bit because an
     * empty list already means none were read.
     */
    private int presenceFlags;
    public static final int timestampFieldNumber = 1;
    private long timestamp;
    public static final int headerFieldNumber = 2;
    private TraceRecord header;
    public static final int itemsFieldNumber = 3;
    private List<SequenceRecord> items;
    /**
     * Cached isInitialized result: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Holds -1 until getSerializedSize computes the byte count and caches it here.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    
    /**
     * Parses one message and merges repeated occurrences of a field: a later timestamp overwrites
     * an earlier one, a second header is merged into the first, and each items entry is appended.
     * Tags it does not handle go into unknownFields, so they are written back out on
     * serialization.
     */
    private DeploymentPlan(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        super();
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults must be in place before reading, so fields missing from the input read as 0,
        // the default TraceRecord and an empty list.
        this.initFields();
        // Bit 0x4 records that items was swapped for a fresh ArrayList, so the finally block knows
        // to wrap it; the shared empty list from initFields is left untouched.
        int mutable_BIT_FIELD0_BITS = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            // Reads tagged fields until the end tag or an unparsable unknown field
            boolean done = false;
            // Each pass reads one tag; once done is set, the next pass returns, and the finally
            // block still runs.
            do {
                if (done) {
                    return;
                }
                final int tag = codedInputStream.readTag();
                itemsField: {
                    headerField: {
                        timestampField: {
                            switch (tag) {
                                // Tag 0 is what readTag returns at the end of input or of the
                                // enclosing length-delimited message, so parsing stops.
                                case 0: {
                                    done = true;
                                    if (controlFlag != 0) {
                                        break;
                                    }
                                    continue;
                                }
                                // Tag 8 is field 1 with varint wire type: 1 << 3 | 0 = 8.
                                case 8: {
                                    break timestampField;
                                }
                                // Tag 18 is field 2, length-delimited: 2 << 3 | 2 = 18.
                                case 18: {
                                    break headerField;
                                }
                                // Tag 26 is field 3, length-delimited: 3 << 3 | 2 = 26.
                                case 26: {
                                    break itemsField;
                                }
                                default: {
                                    break;
                                }
                            }
                            // Any other tag is kept in the unknown-field builder;
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message.
                            if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                                continue;
                            }
                            done = true;
                            if (controlFlag == 0) {
                                continue;
                            }
                        }
                        this.presenceFlags |= 0x1;
                        this.timestamp = codedInputStream.readInt64();
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    TraceRecordBuilder headerBuilder = null;
                    // If a header was already read, the new one is merged into a builder copy of
                    // it rather than replacing it outright.
                    if ((this.presenceFlags & 0x2) == 0x2) {
                        headerBuilder = this.header.toTypedBuilder();
                    }
                    this.header = (TraceRecord)codedInputStream.readMessage(TraceRecord.PARSER, extensionRegistryLite);
                    if (headerBuilder != null) {
                        headerBuilder.mergeFrom(this.header);
                        this.header = headerBuilder.buildPartial();
                    }
                    this.presenceFlags |= 0x2;
                    if (controlFlag == 0) {
                        continue;
                    }
                }
                // The list is created lazily, on the first item only, so a message without items
                // keeps the shared empty list.
                if ((mutable_BIT_FIELD0_BITS & 0x4) != 0x4) {
                    this.items = new ArrayList<SequenceRecord>();
                    mutable_BIT_FIELD0_BITS |= 0x4;
                }
                this.items.add(codedInputStream.readMessage(SequenceRecord.PARSER, extensionRegistryLite));
            } while (controlFlag == 0);
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaching this partially filled message lets callers see what was parsed before the
            // failure.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            // Other I/O errors are rewrapped, so callers only ever see
            // InvalidProtocolBufferException, again with the partial message attached.
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure alike, so even a partially parsed message never
            // exposes a modifiable items list.
            if ((mutable_BIT_FIELD0_BITS & 0x4) == 0x4) {
                this.items = Collections.unmodifiableList(this.items);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }
    
    /**
     * Copies only the unknown fields from the builder; field values and presenceFlags are written
     * onto the instance through the static setters at the end of the class.
     */
    private DeploymentPlan(final GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder)builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Used only for the default instance; it skips initFields, which the static block calls right
     * afterwards.
     */
    private DeploymentPlan(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static DeploymentPlan defaultInstance() {
        return DeploymentPlan.defaultInstance;
    }
    
    public DeploymentPlan typedDefaultInstance() {
        return DeploymentPlan.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    public static final Descriptors.Descriptor descriptor() {
        return ProtoDescriptors.getDescriptor4();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection accessors for this message and BatchBuilder to the shared descriptor
        // table before returning it.
        return ProtoDescriptors.getAccessorTable4().ensureFieldAccessorsInitialized(DeploymentPlan.class, BatchBuilder.class);
    }
    
    @Override
    public Parser<DeploymentPlan> getParserForType() {
        return DeploymentPlan.parser;
    }
    
    @Override
    public boolean hasTimestamp() {
        return (this.presenceFlags & 0x1) == 0x1;
    }
    
    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
    
    @Override
    public boolean hasHeader() {
        return (this.presenceFlags & 0x2) == 0x2;
    }
    
    @Override
    public TraceRecord getHeader() {
        // Returns the default TraceRecord, not null, when no header was read; hasHeader tells the
        // two cases apart.
        return this.header;
    }
    
    @Override
    public TraceRecordOrBuilder getHeaderOrBuilder() {
        return this.header;
    }
    
    @Override
    public List<SequenceRecord> getItemsList() {
        // After parsing this is an unmodifiable list, or the shared empty list when no items were
        // read.
        return this.items;
    }
    
    @Override
    public List<? extends SequenceRecordOrBuilder> getItemsOrBuilderList() {
        return this.items;
    }
    
    @Override
    public int getItemsCount() {
        return this.items.size();
    }
    
    @Override
    public SequenceRecord getItems(final int n) {
        // Throws IndexOutOfBoundsException when n is outside 0 to getItemsCount() - 1.
        return this.items.get(n);
    }
    
    @Override
    public SequenceRecordOrBuilder getItemsOrBuilder(final int n) {
        return this.items.get(n);
    }
    
    private void initFields() {
        this.timestamp = 0L;
        this.header = TraceRecord.getDefaultInstance();
        this.items = Collections.emptyList();
    }
    
    @Override
    public final boolean isInitialized() {
        // The timestamp is treated as required: without it the message is not initialized even if
        // all else is valid. The header is checked only when present, and each item must itself be
        // initialized; an empty items list passes.
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        // The cached answer is reused, since fields of a built message do not change.
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasTimestamp()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasHeader() && !this.getHeader().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.getItemsCount(); ++i) {
            if (!this.getItems(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (controlFlag != 0) {
                break;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // Computing the size first fills the cached sizes of this message and, through
        // computeMessageSize, of nested ones, which writeMessage reuses for length prefixes.
        this.getSerializedSize();
        if ((this.presenceFlags & 0x1) == 0x1) {
            codedOutputStream.writeInt64(1, this.timestamp);
        }
        if ((this.presenceFlags & 0x2) == 0x2) {
            codedOutputStream.writeMessage(2, this.header);
        }
        // Items are written in list order, each as its own field-3 entry, which is how a repeated
        // field is encoded.
        for (int i = 0; i < this.items.size(); ++i) {
            codedOutputStream.writeMessage(3, this.items.get(i));
            if (controlFlag != 0) {
                break;
            }
        }
        // Unknown fields go last, so fields the parser did not recognize are written back out.
        this.getUnknownFields().writeTo(codedOutputStream);
    }
    
    @Override
    public int getSerializedSize() {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int serializedSize = 0;
        if ((this.presenceFlags & 0x1) == 0x1) {
            // The size is the tag plus the varint value; for example a timestamp of 300 costs 1
            // tag byte plus 2 varint bytes, 3 in all, while any negative value takes 10 varint
            // bytes.
            serializedSize += CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        if ((this.presenceFlags & 0x2) == 0x2) {
            // Adds the tag, the varint length prefix and the nested message's own serialized size.
            serializedSize += CodedOutputStream.computeMessageSize(2, this.header);
        }
        for (int i = 0; i < this.items.size(); ++i) {
            serializedSize += CodedOutputStream.computeMessageSize(3, this.items.get(i));
            if (controlFlag != 0) {
                break;
            }
        }
        // Unknown fields are counted too, so the cached total matches exactly what writeTo emits.
        memoizedSerializedSize = serializedSize + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = memoizedSerializedSize;
        return memoizedSerializedSize;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates to GeneratedMessage, which substitutes a serialized-bytes form for Java
        // serialization.
        return super.writeReplace();
    }
    
    /**
     * Each parseFrom and parseDelimitedFrom overload delegates to the shared parser; the delimited
     * forms first read a varint length prefix, so several messages can share one stream.
     */
    public static DeploymentPlan parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return (DeploymentPlan)DeploymentPlan.parser.parseFrom(byteString);
    }
    
    public static DeploymentPlan parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DeploymentPlan)DeploymentPlan.parser.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static DeploymentPlan parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return (DeploymentPlan)DeploymentPlan.parser.parseFrom(array);
    }
    
    public static DeploymentPlan parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DeploymentPlan)DeploymentPlan.parser.parseFrom(array, extensionRegistryLite);
    }
    
    public static DeploymentPlan parseFrom(final InputStream inputStream) throws IOException {
        return (DeploymentPlan)DeploymentPlan.parser.parseFrom(inputStream);
    }
    
    public static DeploymentPlan parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DeploymentPlan)DeploymentPlan.parser.parseFrom(inputStream, extensionRegistryLite);
    }
    
    public static DeploymentPlan parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return (DeploymentPlan)DeploymentPlan.parser.parseDelimitedFrom(inputStream);
    }
    
    public static DeploymentPlan parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DeploymentPlan)DeploymentPlan.parser.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static DeploymentPlan parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return (DeploymentPlan)DeploymentPlan.parser.parseFrom(codedInputStream);
    }
    
    public static DeploymentPlan parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DeploymentPlan)DeploymentPlan.parser.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static BatchBuilder newBuilder() {
        return BatchBuilder.newBuilder();
    }
    
    public BatchBuilder createBuilder() {
        return newBuilder();
    }
    
    /**
     * Starts a new builder and merges in a copy of the given message's fields.
     */
    public static BatchBuilder newBuilderFrom(final DeploymentPlan mergeFrom) {
        return newBuilder().mergeFrom(mergeFrom);
    }
    
    public BatchBuilder toBuilderTyped() {
        return newBuilderFrom(this);
    }
    
    /**
     * Builder tied to a parent, used when this message is edited as part of an enclosing builder.
     */
    protected BatchBuilder createBuilder(final GeneratedMessage.BuilderParent builderParent) {
        return new BatchBuilder(builderParent, null);
    }
    
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return this.createBuilder(builderParent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderTyped();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.createBuilder();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return this.typedDefaultInstance();
    }
    
    /**
     * Package-visible constructor that delegates to the private stream constructor; the extra
     * parameter is unused and only gives it a distinct signature.
     */
    DeploymentPlan(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }
    
    static {
        // The parser is assigned before the default instance is built, and initFields then gives
        // the default instance 0, the default header and an empty list.
        parser = new DeploymentPlanParser();
        defaultInstance = new DeploymentPlan(true);
        DeploymentPlan.defaultInstance.initFields();
    }
    
    static boolean isFieldBuildersEnabled() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    DeploymentPlan(final GeneratedMessage.Builder builder, final ConstructorMarker constructorMarker) {
        this(builder);
    }
    
    /**
     * These static setters write private fields directly and do not touch presenceFlags, so a
     * caller setting timestamp or header must also set the matching bit with setPresenceFlags, or
     * the value is neither written nor reported as present.
     */
    static long setTimestampField(final DeploymentPlan deploymentPlan, final long timestamp) {
        return deploymentPlan.timestamp = timestamp;
    }
    
    static TraceRecord setHeaderField(final DeploymentPlan deploymentPlan, final TraceRecord header) {
        return deploymentPlan.header = header;
    }
    
    static List setItemsField(final DeploymentPlan deploymentPlan, final List list) {
        return deploymentPlan.items = list;
    }
    
    static int setPresenceFlags(final DeploymentPlan deploymentPlan, final int presenceFlags) {
        return deploymentPlan.presenceFlags = presenceFlags;
    }
    
    /**
     * Returns the live list reference, not a copy.
     */
    static List getItemsField(final DeploymentPlan deploymentPlan) {
        return deploymentPlan.items;
    }
    
    static boolean alwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
}
