/*
 * Holds a protobuf message whose only declared field is a repeated list of SettingEntry messages
 * under field number 2. Parsing through PARSER or the static parseFrom methods reaches the private
 * stream constructor. It reads each field-2 occurrence with SettingEntry.PARSER into a list that
 * is made unmodifiable at the end, and keeps any other field as an unknown field.
 * getSerializedSize and writeTo walk the list in order, treating each entry as a length-prefixed
 * message, and then append the unknown fields.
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

public final class SettingList extends GeneratedMessage implements SettingListOrBuilder {
    private static final SettingList defaultInstance;
    /**
     * Shared by every parseFrom overload and by getParserForType. It is not final, so assigning it
     * affects all of them.
     */
    public static Parser<SettingList> PARSER;
    /**
     * Field number 2; no other field number is declared, so a tag such as 10 ends up among the
     * unknown fields.
     */
    public static final int entryFieldNumber = 2;
    /**
     * The empty immutable list from initFields by default, an unmodifiable ArrayList after
     * parsing, or whatever list setEntryList stored.
     */
    private List<SettingEntry> entries;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0;

    static {
        // PARSER is set before the default instance. initFields then gives the default instance
        // its empty list, which the boolean constructor leaves unset.
        PARSER = new SettingListParser();
        defaultInstance = new SettingList(true);
        defaultInstance.initFields();
    }

    /**
     * Unknown fields come straight from the builder; the entry list is not set here.
     */
    private SettingList(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static block; the flag is ignored and the list stays null until
     * initFields runs.
     */
    private SettingList(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SettingList getDefaultInstance() {
        return SettingList.defaultInstance;
    }

    public SettingList getDefaultInstanceRef() {
        return SettingList.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message. Each field-2 tag adds one entry in stream order, so repeated or
     * identical entries are kept as separate items.
     */
    private SettingList(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Bit 0x1 of n records that entries now refers to a new ArrayList rather than the shared
        // empty list from initFields.
        int n = 0;
        final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            int n2 = 0;
            // Reads tagged fields until the end tag or an unknown field that cannot be kept.
            do {
                // n2 becomes 1 after the end tag 0 or after a declined unknown field, and the
                // parse then returns.
                if (n2 != 0) {
                    return;
                }
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0: {
                        n2 = 1;
                        // While DynamicRulesManager_Factory.go is zero, each case continues the
                        // loop here instead of running on into the following case.
                        if (DynamicRulesManager_Factory.go == 0) {
                            continue;
                        }
                    }
                    default: {
                        // parseUnknownField returns true after storing the field in builder; false
                        // ends the parse.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                            continue;
                        }
                        n2 = 1;
                        if (DynamicRulesManager_Factory.go == 0) {
                            continue;
                        }
                    }
                    // Tag 18 = (2 << 3) | 2. The first occurrence replaces the immutable empty
                    // list with an ArrayList, since adding to the empty list would throw. Each
                    // entry is parsed in full by SettingEntry.PARSER before it is added.
                    case 18: {
                        if ((n & 0x1) != 0x1) {
                            this.entries = new ArrayList<SettingEntry>();
                            n |= 0x1;
                        }
                        this.entries.add(codedInputStream.readMessage(SettingEntry.PARSER, extensionRegistryLite));
                    }
                }
            } while (DynamicRulesManager_Factory.go == 0);
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaches the partial message, including the entries read so far, to the exception.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            // Other I/O errors become protocol errors carrying only the original message text.
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Wraps the list only if it was created here, since the empty list from initFields is
            // already immutable. This also runs on failure, so a partial message exposes a
            // read-only list too.
            if ((n & 0x1) == 0x1) {
                this.entries = Collections.unmodifiableList((List<? extends SettingEntry>)this.entries);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getSettingListDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getSettingListFieldAccessorTable().ensureFieldAccessorsInitialized(SettingList.class, SettingListBuilder.class);
    }

    @Override
    public Parser<SettingList> getParserForType() {
        return SettingList.PARSER;
    }

    /**
     * Returns the stored list itself. After parsing it is unmodifiable, so callers cannot add to
     * it through this reference.
     */
    public List<SettingEntry> getEntryList() {
        return this.entries;
    }

    public List<? extends SettingEntryOrBuilder> getEntryOrBuilderList() {
        return this.entries;
    }

    public int getEntryCount() {
        return this.entries.size();
    }

    /**
     * n must be in 0 to getEntryCount() - 1; List.get throws IndexOutOfBoundsException otherwise.
     */
    public SettingEntry getEntry(final int n) {
        return this.entries.get(n);
    }

    public SettingEntryOrBuilder getEntryOrBuilder(final int n) {
        return this.entries.get(n);
    }

    /**
     * Uses the shared immutable empty list, so a message with no entries allocates no list of its
     * own.
     */
    private void initFields() {
        this.entries = Collections.emptyList();
    }

    /**
     * No field is required, so the first call stores 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Stores the size first, then writes entries in list order, each as tag 18, a length and the
     * entry's bytes. The loop also stops as soon as DynamicRulesManager_Factory.go is nonzero.
     * Unknown fields follow.
     */
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        this.getSerializedSize();
        int n = 0;
        while (n < this.entries.size()) {
            codedOutputStream.writeMessage(2, this.entries.get(n));
            ++n;
            if (DynamicRulesManager_Factory.go != 0) {
                break;
            }
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Reads DynamicRulesManager_Factory.go once into go, and the sum stops after the first entry
     * when it is nonzero. Each entry adds computeMessageSize(2, entry), meaning one tag byte, the
     * varint length and the entry's size: an entry of 4 bytes adds 1 + 1 + 4 = 6.
     */
    @Override
    public int getSerializedSize() {
        final int go = DynamicRulesManager_Factory.go;
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        memoizedSerializedSize = 0;
        int n = 0;
        while (n < this.entries.size()) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(2, this.entries.get(n));
            ++n;
            if (go != 0) {
                break;
            }
        }
        final int memoizedSerializedSize2 = memoizedSerializedSize + this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = memoizedSerializedSize2;
    }

    /**
     * Java serialization goes through the superclass's replacement object rather than this class's
     * fields.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The delimited forms
     * first read a varint length prefix.
     */
    public static SettingList parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return SettingList.PARSER.parseFrom(byteString);
    }

    public static SettingList parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return SettingList.PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static SettingList parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return SettingList.PARSER.parseFrom(array);
    }

    public static SettingList parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return SettingList.PARSER.parseFrom(array, extensionRegistryLite);
    }

    public static SettingList parseFrom(final InputStream inputStream) throws IOException {
        return SettingList.PARSER.parseFrom(inputStream);
    }

    public static SettingList parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return SettingList.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static SettingList parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return SettingList.PARSER.parseDelimitedFrom(inputStream);
    }

    public static SettingList parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return SettingList.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static SettingList parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return SettingList.PARSER.parseFrom(codedInputStream);
    }

    public static SettingList parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return SettingList.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * newBuilder starts from an empty builder; newBuilderFrom and toBuilderInstance copy an
     * existing message into it with mergeFrom.
     */
    public static SettingListBuilder newBuilder() {
        return SettingListBuilder.create();
    }

    public SettingListBuilder newBuilderView() {
        return newBuilder();
    }

    public static SettingListBuilder newBuilderFrom(final SettingList settingList) {
        return newBuilder().mergeFrom(settingList);
    }

    public SettingListBuilder toBuilderInstance() {
        return newBuilderFrom(this);
    }

    /**
     * Creates a builder attached to builderParent, with null as the second constructor argument.
     */
    protected SettingListBuilder newBuilderWithParent(final GeneratedMessage.BuilderParent builderParent) {
        return new SettingListBuilder(builderParent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return this.newBuilderWithParent(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderInstance();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderView();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceRef();
    }

    /**
     * Package-level way into the private stream constructor. The marker argument only makes this
     * signature differ from the private one.
     */
    SettingList(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Package-level way into the private builder constructor; the marker is ignored.
     */
    SettingList(final GeneratedMessage.Builder builder, final ConstructorMarker constructorMarker) {
        this(builder);
    }

    /**
     * Stores the given list as is, without copying or wrapping it. The unchecked cast means
     * element types are not checked here.
     */
    static List setEntryList(final SettingList list, final List entries) {
        return list.entries = (List<SettingEntry>)entries;
    }

    /**
     * Returns the stored list with no wrapping.
     */
    static List getEntryListRaw(final SettingList list) { return list.entries; }

    /**
     * Returns the same library flag as shouldUseFieldBuilders.
     */
    static boolean shouldAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
}
