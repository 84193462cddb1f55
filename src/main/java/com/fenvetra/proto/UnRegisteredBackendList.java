/*
 * Holds an immutable protobuf message whose only declared content is a repeated list of
 * unregistered-backend identifier messages stored as field 2, plus any unrecognised fields from
 * the wire. Parsing runs from the static parseFrom overloads through the shared parser into the
 * stream constructor. That constructor collects each field 2 entry into a list that is made
 * read-only before the object is released. Builders go through the builder constructor, and the
 * static default instance starts empty and gets its empty list in the static block. Serializing
 * caches the encoded size, then writes each identifier in list order, then the unknown fields.
 */
package com.fenvetra.proto;

import appdynamics.pb.BackendIdentity;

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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnRegisteredBackendList extends GeneratedMessage implements UnRegisteredBackendListOrBuilder {
    /**
     * Made by the no-init constructor during class initialization, so pairs is null until the
     * static block calls initFields.
     */
    private static final UnRegisteredBackendList defaultInstance = new UnRegisteredBackendList(true);
    public static final int PAIRS_FIELD_NUMBER = 2;
    /**
     * Assigned in the static block and shared by all parse overloads and getParserForType.
     */
    public static Parser<UnRegisteredBackendList> parser;
    private final UnknownFieldSet unknownFields;
    /**
     * Holds identifier messages despite its name; the field has no presence bit, so an empty list
     * simply writes nothing.
     */
    private List<BackendIdentity.UnRegisteredBackendIdentifier> pairs;
    /**
     * -1 means not yet checked, 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means no cached size yet.
     */
    private int memoizedSize;
    private static final long serialVersionUID = 0;

    /**
     * Keeps only the builder's unknown fields; the list is not copied here.
     */
    private UnRegisteredBackendList(GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder)builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Ignores its flag and leaves pairs null, which is why the static block calls initFields on
     * the resulting instance.
     */
    private UnRegisteredBackendList(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static UnRegisteredBackendList defaultInstance() {
        return defaultInstance;
    }

    public UnRegisteredBackendList defaultInstanceSelf() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Loops over tags until tag 0 (end of input) or until parseUnknownField returns false. Tag 18
     * is field 2 with wire type 2, since (2 << 3) | 2 = 18.
     */
    private UnRegisteredBackendList(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.initFields();
        // Local bit 1 records that pairs was replaced by a fresh ArrayList in this parse.
        int mutableBits = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            int done = 0;
            while (done == 0) {
                int tag = codedInputStream.readTag();
                // Case 18 is the only one that drops out of the switch to the add below; the other
                // cases continue straight to the next tag.
                switch (tag) {
                    default: {
                        // Unrecognised fields go into the builder so they survive a parse and
                        // re-serialize cycle; a false return stops the loop.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) continue;
                        done = 1;
                        continue;
                    }
                    case 0: {
                        done = 1;
                        continue;
                    }
                    case 18: 
                }
                // The list is created on the first identifier only, because the empty list from
                // initFields rejects additions.
                if ((mutableBits & 1) != 1) {
                    this.pairs = new ArrayList<BackendIdentity.UnRegisteredBackendIdentifier>();
                    mutableBits |= 1;
                }
                // Each entry is read as a length-prefixed nested message; duplicates are kept in
                // the order they appear.
                this.pairs.add(codedInputStream.readMessage(BackendIdentity.UnRegisteredBackendIdentifier.PARSER, extensionRegistryLite));
            }
            return;
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            // Attaches what has been parsed so far to the exception.
            throw invalidProtocolBufferException.setUnfinishedMessage(this);
        }
        catch (IOException iOException) {
            // Turns any other IO error into InvalidProtocolBufferException carrying the partial
            // message.
            throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on both success and failure, so the partial message attached to an exception
            // also holds a read-only list.
            if ((mutableBits & 1) == 1) {
                this.pairs = Collections.unmodifiableList(this.pairs);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ProtoDescriptors3.getUnRegisteredBackendListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.internalUnRegisteredBackendListFieldAccessorTable().ensureFieldAccessorsInitialized(UnRegisteredBackendList.class, UnRegisteredBackendListBuilder.class);
    }

    @Override
    public Parser<UnRegisteredBackendList> getParserForType() {
        return parser;
    }

    /**
     * Returns the stored list directly; after stream parsing it cannot be modified through this
     * reference.
     */
    public List<BackendIdentity.UnRegisteredBackendIdentifier> getPairsList() {
        return this.pairs;
    }

    public List<? extends BackendIdentity.UnRegisteredBackendIdentifierOrBuilder> getPairsOrBuilderList() {
        return this.pairs;
    }

    public int getPairsCount() {
        return this.pairs.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getPairsCount() - 1.
     */
    public BackendIdentity.UnRegisteredBackendIdentifier getPairs(int index) {
        return this.pairs.get(index);
    }

    public BackendIdentity.UnRegisteredBackendIdentifierOrBuilder getPairsOrBuilder(int index) {
        return this.pairs.get(index);
    }

    /**
     * The only field default is an immutable empty list, so an empty message has getPairsCount()
     * of 0.
     */
    private void initFields() {
        this.pairs = Collections.emptyList();
    }

    /**
     * Nothing is validated, so this is always true; the answer is cached as 1 after the first
     * call.
     */
    @Override
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * The size is computed and cached before anything is written. Entries are then emitted in list
     * order under field 2, followed by unknown fields, matching the sum in getSerializedSize.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        this.getSerializedSize();
        for (int i = 0; i < this.pairs.size(); ++i) {
            codedOutputStream.writeMessage(2, this.pairs.get(i));
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Each entry costs 1 tag byte, a varint length and its own encoded size. An identifier
     * encoding to 10 bytes adds 1 + 1 + 10 = 12, and one of 200 bytes adds 1 + 2 + 200 = 203. The
     * cache assumes the list does not change after the first call.
     */
    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int i = 0; i < this.pairs.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(2, this.pairs.get(i));
        }
        this.memoizedSize = size += this.getUnknownFields().getSerializedSize();
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All parse overloads pass their input to the shared parser and cast the result.
     */
    public static UnRegisteredBackendList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (UnRegisteredBackendList)parser.parseFrom(byteString);
    }

    public static UnRegisteredBackendList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnRegisteredBackendList)parser.parseFrom(byteString, extensionRegistryLite);
    }

    public static UnRegisteredBackendList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UnRegisteredBackendList)parser.parseFrom(data);
    }

    public static UnRegisteredBackendList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnRegisteredBackendList)parser.parseFrom(data, extensionRegistryLite);
    }

    public static UnRegisteredBackendList parseFrom(InputStream inputStream) throws IOException {
        return (UnRegisteredBackendList)parser.parseFrom(inputStream);
    }

    public static UnRegisteredBackendList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (UnRegisteredBackendList)parser.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * The delimited variants read a varint length first and parse only that many bytes.
     */
    public static UnRegisteredBackendList parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (UnRegisteredBackendList)parser.parseDelimitedFrom(inputStream);
    }

    public static UnRegisteredBackendList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (UnRegisteredBackendList)parser.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static UnRegisteredBackendList parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (UnRegisteredBackendList)parser.parseFrom(codedInputStream);
    }

    public static UnRegisteredBackendList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (UnRegisteredBackendList)parser.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static UnRegisteredBackendListBuilder newBuilder() {
        return UnRegisteredBackendListBuilder.create();
    }

    public UnRegisteredBackendListBuilder newBuilderInstance() {
        return UnRegisteredBackendList.newBuilder();
    }

    /**
     * Creates an empty builder and merges every field of the given message into it.
     */
    public static UnRegisteredBackendListBuilder newBuilderFrom(UnRegisteredBackendList unRegisteredBackendList) {
        return UnRegisteredBackendList.newBuilder().mergeFrom(unRegisteredBackendList);
    }

    public UnRegisteredBackendListBuilder toBuilderInstance() {
        return UnRegisteredBackendList.newBuilderFrom(this);
    }

    protected UnRegisteredBackendListBuilder createBuilder(GeneratedMessage.BuilderParent builderParent) {
        return new UnRegisteredBackendListBuilder(builderParent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return this.createBuilder(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderInstance();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.defaultInstanceSelf();
    }

    /**
     * Package-private route to the private stream constructor; the marker argument is not used.
     */
    UnRegisteredBackendList(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * This and isUsingFieldBuilders both return the alwaysUseFieldBuilders flag inherited from
     * GeneratedMessage.
     */
    static boolean shouldUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    UnRegisteredBackendList(GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this((GeneratedMessage.Builder<?>)builder);
    }

    /**
     * Lets code in the same package replace the list on an existing instance; the new list is
     * stored as given and returned.
     */
    static List setPairs(UnRegisteredBackendList unRegisteredBackendList, List list) {
        unRegisteredBackendList.pairs = list;
        return unRegisteredBackendList.pairs;
    }

    /**
     * Returns the live list, not a copy.
     */
    static List getPairsOf(UnRegisteredBackendList unRegisteredBackendList) {
        return unRegisteredBackendList.pairs;
    }

    static boolean isUsingFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static {
        // Runs after the defaultInstance initializer, so the parser exists and the default
        // instance holds an empty list before the class is used.
        parser = new UnRegisteredBackendListParser();
        defaultInstance.initFields();
    }
}
