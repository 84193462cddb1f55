/*
 * Wraps a repeated list of BackendRegistrationInfo messages, carried under field number 2, as one
 * immutable protobuf message. The stream constructor reads each field-2 entry through
 * BackendRegistrationInfo.PARSER and appends it, keeping any other tag in the unknown-field set.
 * writeTo and getSerializedSize walk the list in order and then the unknown fields, and the size
 * is cached after its first computation. The list stays the shared empty list until the first
 * entry arrives, and it is frozen as unmodifiable once parsing ends. Static accessors give code in
 * the same package direct access to the list field.
 */
package com.fenvetra.proto;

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

public final class BackendRegistrationInfoList
extends GeneratedMessage
implements BackendRegistrationInfoListOrBuilder {
    public static Parser<BackendRegistrationInfoList> PARSER = new BackendRegistrationInfoListParser();
    private static final BackendRegistrationInfoList defaultInstance;
    /**
     * Field number 2 on the wire; this message reads no field 1, so a field-1 record lands in the
     * unknown fields.
     */
    public static final int REGISTRATIONS_FIELD_NUMBER = 2;
    /**
     * Entries keep their wire order. After stream parsing the list is unmodifiable, or the shared
     * empty list when no entry was read.
     */
    private List<BackendRegistrationInfo> registrations;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed and 1 means true; isInitialized fills it on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize stores the byte total here on its first call.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    private BackendRegistrationInfoList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block; the flag is ignored.
     */
    private BackendRegistrationInfoList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static BackendRegistrationInfoList getDefaultInstance() {
        return defaultInstance;
    }

    public BackendRegistrationInfoList getDefaultInstanceTyped() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Tag 18 is
     * field 2 shifted left three bits (16) plus wire type 2, length-delimited. Each occurrence
     * therefore carries one nested registration, which is parsed in full and appended. Duplicate
     * entries are kept, in the order read.
     */
    private BackendRegistrationInfoList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        int go = DynamicRulesManager_Factory.go;
        this.initFields();
        // Bit 1 records that registrations already holds a fresh ArrayList.
        int mutableBits = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            int done = 0;
            do {
                if (done != 0) {
                    return;
                }
                int tag = input.readTag();
                // Tag 18 breaks out of this block to read a registration entry.
                registrationsField: {
                    switch (tag) {
                        case 0:
                            done = 1;
                            if (go != 0) {
                                break;
                            }
                            continue;
                        case 18:
                            break registrationsField;
                        // Any other tag, including field 2 sent with a different wire type, is
                        // handed to parseUnknownField.
                        default:
                            break;
                    }
                    // A true return keeps the field for writeTo to emit again; a false return
                    // stops the loop.
                    if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        continue;
                    }
                    done = 1;
                    if (go == 0) {
                        continue;
                    }
                }
                // initFields left an immutable empty list, so the first entry needs a new
                // ArrayList before add can succeed.
                if ((mutableBits & 1) != 1) {
                    this.registrations = new ArrayList<BackendRegistrationInfo>();
                    mutableBits |= 1;
                }
                // A failure inside the nested parse propagates to the catch below, which attaches
                // this partly built list message.
                this.registrations.add((BackendRegistrationInfo)input.readMessage(BackendRegistrationInfo.PARSER, extensionRegistry));
            } while (go == 0);
        }
        catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Other I/O failures are rewrapped so the constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Freezes the list whether parsing succeeded or failed, so a partial message exposed
            // through setUnfinishedMessage is also read-only.
            if ((mutableBits & 1) == 1) {
                this.registrations = Collections.unmodifiableList(this.registrations);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getBackendRegistrationInfoListDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getBackendRegistrationInfoListAccessorTable().ensureFieldAccessorsInitialized(BackendRegistrationInfoList.class, BackendRegistrationInfoListBuilder.class);
    }

    public Parser<BackendRegistrationInfoList> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<BackendRegistrationInfo> getRegistrationsList() {
        return this.registrations;
    }

    public List<? extends BackendRegistrationInfoOrBuilder> getRegistrationsOrBuilderList() {
        return this.registrations;
    }

    public int getRegistrationsCount() {
        return this.registrations.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getRegistrationsCount() - 1.
     */
    public BackendRegistrationInfo getRegistrations(int index) {
        return this.registrations.get(index);
    }

    public BackendRegistrationInfoOrBuilder getRegistrationsOrBuilder(int index) {
        return this.registrations.get(index);
    }

    /**
     * The shared immutable empty list is the default; the parser replaces it only when an entry
     * arrives.
     */
    private void initFields() {
        this.registrations = Collections.emptyList();
    }

    /**
     * No required fields exist, so no check runs and the result is memoized as 1 on the first
     * call.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Each entry is written as its own field-2 record with a length prefix; an empty list writes
     * only the unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        int go = DynamicRulesManager_Factory.go;
        // Primes the cached sizes so writeMessage can read each entry's length without recomputing
        // it.
        this.getSerializedSize();
        int i = 0;
        while (i < this.registrations.size()) {
            output.writeMessage(2, this.registrations.get(i));
            ++i;
            if (go != 0) break;
        }
        this.getUnknownFields().writeTo(output);
    }

    /**
     * For each entry, sums one tag byte for field 2, the varint length and the entry's own size;
     * an entry of 5 bytes costs 1 + 1 + 5 = 7 bytes.
     */
    public int getSerializedSize() {
        int go = DynamicRulesManager_Factory.go;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int i = 0;
        while (i < this.registrations.size()) {
            size += CodedOutputStream.computeMessageSize(2, this.registrations.get(i));
            ++i;
            if (go != 0) break;
        }
        // The total includes the unknown fields and is cached for later calls.
        this.memoizedSerializedSize = size += this.getUnknownFields().getSerializedSize();
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static BackendRegistrationInfoList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BackendRegistrationInfoList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackendRegistrationInfoList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BackendRegistrationInfoList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackendRegistrationInfoList parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static BackendRegistrationInfoList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message; returns null when the stream is already at
     * its end.
     */
    public static BackendRegistrationInfoList parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static BackendRegistrationInfoList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static BackendRegistrationInfoList parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static BackendRegistrationInfoList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BackendRegistrationInfoListBuilder newBuilder() {
        return BackendRegistrationInfoListBuilder.create();
    }

    public BackendRegistrationInfoListBuilder newBuilderForTypeTyped() {
        return BackendRegistrationInfoList.newBuilder();
    }

    /**
     * Copies the prototype by merging it into a new builder; toBuilderTyped starts from the
     * current message this way.
     */
    public static BackendRegistrationInfoListBuilder newBuilderFrom(BackendRegistrationInfoList prototype) {
        return BackendRegistrationInfoList.newBuilder().mergeFrom(prototype);
    }

    public BackendRegistrationInfoListBuilder toBuilderTyped() {
        return BackendRegistrationInfoList.newBuilderFrom(this);
    }

    protected BackendRegistrationInfoListBuilder createBuilder(GeneratedMessage.BuilderParent parent) {
        return new BackendRegistrationInfoListBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return this.createBuilder(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderTyped();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderForTypeTyped();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceTyped();
    }

    /**
     * Package-level entry into the private stream constructor; the marker argument is not used.
     */
    BackendRegistrationInfoList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean checkAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    BackendRegistrationInfoList(GeneratedMessage.Builder builder, AccessMarker marker) {
        this(builder);
    }

    /**
     * Stores the list as given, with no copy or unmodifiable wrapper.
     */
    static List setRegistrations(BackendRegistrationInfoList message, List value) {
        message.registrations = value;
        return value;
    }

    /**
     * Returns the stored list itself, as getRegistrationsField does.
     */
    static List getRegistrationsInternal(BackendRegistrationInfoList message) {
        return message.registrations;
    }

    static boolean getAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static {
        // Built with the no-init constructor and then given defaults, so the shared instance holds
        // an empty list.
        defaultInstance = new BackendRegistrationInfoList(true);
        BackendRegistrationInfoList.defaultInstance.initFields();
    }

    static List<BackendRegistrationInfo> getRegistrationsField(BackendRegistrationInfoList message) {
        return message.registrations;
    }
}
