/*
 * Represents a protobuf message holding a repeated field 1 of ValueItems messages, which it parses
 * from the wire format, validates, measures and writes back. The streaming constructor allocates a
 * list on the first entry, appends each later entry in stream order, and wraps the list
 * unmodifiable once reading stops. Builder-made instances instead receive their list through
 * setEntries, as given. The entries are offered both as ValueItems and through the
 * TraceEntryOrBuilder view. The size and initialization checks are memoized, with -1 meaning "not
 * yet computed".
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

public final class TraceRecordList extends GeneratedMessage implements TraceRecordListOrBuilder {

    /**
     * Shared instance with an empty, immutable entries list and no unknown fields.
     */
    private static final TraceRecordList defaultInstance;
    /**
     * Every static parse overload delegates to this parser, which is assigned in the static
     * initializer.
     */
    public static Parser<TraceRecordList> PARSER;
    private final UnknownFieldSet unknownFields;
    public static final int ENTRIES_FIELD_NUMBER = 1;
    /**
     * Parsed instances hold an unmodifiable list, and the default instance holds
     * Collections.emptyList(). Builder-made instances hold whatever setEntries assigned, and the
     * field is null before that.
     */
    private List<ValueItems> entries;
    /**
     * -1 means not yet checked, 0 means an entry reported uninitialized, 1 means initialized.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    
    /**
     * Copies only the builder's unknown fields and skips initFields, so entries stays null until
     * setEntries runs.
     */
    private TraceRecordList(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The boolean argument only selects this signature; it is used for the default instance.
     */
    private TraceRecordList(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static TraceRecordList getDefaultInstance() {
        return TraceRecordList.defaultInstance;
    }
    
    public TraceRecordList getDefaultInstanceValue() {
        return TraceRecordList.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Parses until tag 0 or an end-group tag, collecting field 1 entries into a list and
     * everything else into the unknown-field builder.
     */
    private TraceRecordList(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        super();
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts from an empty immutable list so that a stream without field 1 yields an empty,
        // non-null list.
        this.initFields();
        // Bit 1 of this local records that a mutable list has been allocated for this parse.
        int n = 0;
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    // Tag 10 is field 1, length-delimited. The list is allocated only on the first
                    // occurrence, since a new list per entry would drop earlier ones. Example:
                    // three tag-10 records produce one ArrayList holding three entries in stream
                    // order.
                    case 10: {
                        if ((n & 0x1) != 0x1) {
                            this.entries = new ArrayList<>();
                            n |= 1;
                        }
                        // readMessage parses one nested ValueItems bounded by its length prefix.
                        this.entries.add(codedInputStream.readMessage(ValueItems.PARSER, extensionRegistryLite));
                        break;
                    }
                    default: {
                        // Unrecognized tags are preserved; a false result means an end-group tag
                        // was met, which ends this message.
                        if (!this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
                if (controlFlag != 0) {
                    continue;
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaches the partly parsed list message to the parse error.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            // Wraps other I/O failures as parse errors carrying the partial message.
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Wraps only a list this constructor allocated; emptyList is already immutable.
            // Because this runs on failure too, a partial message attached to an exception exposes
            // an unmodifiable list.
            if ((n & 0x1) == 0x1) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor0();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and TraceRecordListBuilder on first use.
        return ProtoDescriptors.getAccessorTable0().ensureFieldAccessorsInitialized(TraceRecordList.class, TraceRecordListBuilder.class);
    }
    
    public Parser<TraceRecordList> getParserForType() {
        return TraceRecordList.PARSER;
    }
    
    /**
     * Returns the stored list itself rather than a copy; for parsed instances it rejects
     * modification.
     */
    public List<ValueItems> getEntriesList() {
        return this.entries;
    }
    
    /**
     * Returns the same list, typed as TraceEntryOrBuilder, which ValueItems must implement for
     * this to compile.
     */
    public List<? extends TraceEntryOrBuilder> getEntriesOrBuilderList() {
        return this.entries;
    }
    
    public int getEntriesCount() {
        return this.entries.size();
    }
    
    /**
     * Out-of-range indexes fail with List.get's IndexOutOfBoundsException.
     */
    public ValueItems getEntries(final int index) {
        return this.entries.get(index);
    }
    
    public TraceEntryOrBuilder getEntriesOrBuilder(final int index) {
        return this.entries.get(index);
    }
    
    private void initFields() {
        this.entries = Collections.emptyList();
    }
    
    /**
     * Returns false and caches 0 as soon as an entry reports itself uninitialized; an empty list
     * yields true.
     */
    public final boolean isInitialized() {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        final byte state = this.memoizedIsInitialized;
        if (state != -1) {
            return state == 1;
        }
        int i = 0;
        while (i < this.getEntriesCount()) {
            if (!this.getEntries(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            ++i;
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
        // Caches the total size before writing, as the protobuf write path expects.
        this.getSerializedSize();
        int i = 0;
        while (i < this.entries.size()) {
            // Each entry is written as its own field 1 record: a tag, a length prefix and the
            // entry's bytes, in list order.
            codedOutputStream.writeMessage(1, this.entries.get(i));
            ++i;
            if (controlFlag != 0) {
                break;
            }
        }
        // Unknown fields follow all entries, so on output they come after field 1 whatever their
        // original position.
        this.getUnknownFields().writeTo(codedOutputStream);
    }
    
    @Override
    public int getSerializedSize() {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        final int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int n = 0;
        int j = 0;
        while (j < this.entries.size()) {
            // Example: two entries of 5 serialized bytes each cost 1 tag + 1 length + 5 = 7
            // apiece, 14 in total, before unknown fields are added.
            n += CodedOutputStream.computeMessageSize(1, this.entries.get(j));
            ++j;
            if (controlFlag != 0) {
                break;
            }
        }
        this.memoizedSerializedSize = n + this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Defers to GeneratedMessage's replacement object for Java serialization.
        return super.writeReplace();
    }
    
    public static TraceRecordList parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return (TraceRecordList)TraceRecordList.PARSER.parseFrom(byteString);
    }
    
    public static TraceRecordList parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TraceRecordList)TraceRecordList.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static TraceRecordList parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return (TraceRecordList)TraceRecordList.PARSER.parseFrom(array);
    }
    
    public static TraceRecordList parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TraceRecordList)TraceRecordList.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static TraceRecordList parseFrom(final InputStream inputStream) throws IOException {
        return (TraceRecordList)TraceRecordList.PARSER.parseFrom(inputStream);
    }
    
    public static TraceRecordList parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TraceRecordList)TraceRecordList.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one list message.
     */
    public static TraceRecordList parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return (TraceRecordList)TraceRecordList.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static TraceRecordList parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TraceRecordList)TraceRecordList.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static TraceRecordList parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return (TraceRecordList)TraceRecordList.PARSER.parseFrom(codedInputStream);
    }
    
    public static TraceRecordList parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TraceRecordList)TraceRecordList.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static TraceRecordListBuilder newBuilder() {
        return TraceRecordListBuilder.newBuilder();
    }
    
    public TraceRecordListBuilder newTypedBuilder() {
        return newBuilder();
    }

    /**
     * Starts an empty builder and merges the given message's entries and unknown fields into it.
     */
    public static TraceRecordListBuilder newBuilderFrom(final TraceRecordList traceRecordList) {
        return newBuilder().mergeFrom(traceRecordList);
    }
    
    public TraceRecordListBuilder toTypedBuilder() {
        return newBuilderFrom(this);
    }
    
    /**
     * The parent is notified of changes when this builder is nested inside another message's
     * builder.
     */
    protected TraceRecordListBuilder createBuilder(final GeneratedMessage.BuilderParent builderParent) {
        return new TraceRecordListBuilder(builderParent, null);
    }
    
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return this.createBuilder(builderParent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.toTypedBuilder();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.newTypedBuilder();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceValue();
    }
    
    /**
     * Package-visible entry point that lets the parser reach the private streaming constructor.
     */
    TraceRecordList(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }
    
    /**
     * Exposes GeneratedMessage's protected static flag to same-package code;
     * shouldUseFieldBuilders below returns the same flag.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    TraceRecordList(final GeneratedMessage.Builder builder, final ConstructorMarker constructorMarker) {
        this((GeneratedMessage.Builder<?>)builder);
    }
    
    /**
     * Assigns the list exactly as passed, raw-typed, with no copying, wrapping or element type
     * check.
     */
    static List setEntries(final TraceRecordList list, final List entries) {
        return list.entries = entries;
    }
    
    /**
     * Returns the stored list reference itself, which is null on a builder-made instance before
     * setEntries.
     */
    static List getRawEntries(final TraceRecordList list) {
        return list.entries;
    }
    
    static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    static {
        // The parser is created before the default instance; initFields then gives the default
        // instance its empty list.
        TraceRecordList.PARSER = new TraceRecordListParser();
        (defaultInstance = new TraceRecordList(true)).initFields();
    }
}
