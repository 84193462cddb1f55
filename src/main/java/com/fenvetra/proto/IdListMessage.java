/*
 * A protocol buffer message holding an optional nested rule message in field 1 and a repeated list
 * of 64-bit ids in field 2. Parsing accepts ids both one per tag and as a packed length-delimited
 * block, and it freezes the list in an unmodifiable wrapper when it finishes. Serialization always
 * writes the ids one per tag, so its size count charges one tag byte per element. As with the
 * other generated messages, the builder fills an instance through the static assign* methods, and
 * PARSER drives the private stream constructor.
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

public final class IdListMessage
extends GeneratedMessage
implements ConditionOrBuilder {
    private static final IdListMessage defaultInstance;
    private final UnknownFieldSet unknownFields;
    public static Parser<IdListMessage> PARSER;
    /**
     * Only bit 1 is used, for rule; ids has no presence bit, and an empty list stands for no ids.
     */
    private int bitField0;
    public static final int ruleFieldNumber = 1;
    private RuleConfig3 rule;
    public static final int idsFieldNumber = 2;
    /**
     * Either the immutable empty list set by initFields or an unmodifiable wrapper created at the
     * end of parsing; otherwise it is whatever list assignIds supplies.
     */
    private List<Long> ids;
    private byte memoizedIsInitialized = (byte)-1;
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    private IdListMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private IdListMessage(boolean bl) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static IdListMessage getDefaultInstance() {
        return defaultInstance;
    }

    public IdListMessage getDefaultInstanceValue() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input or an end-group tag, keeping unrecognized fields in
     * builder. The local mutableBits records, through bit 2, whether this parse has already
     * replaced ids with its own ArrayList.
     */
    private IdListMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        super();
        // a nonzero control flag alters how the read loop proceeds
        int flag = DynamicRulesManager_Factory.controlFlag;
        this.initFields();
        int mutableBits = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) break;
                int tag = codedInputStream.readTag();
                // Tag 10 is field 1 length-delimited, 16 is field 2 as a single varint, and 18 is
                // field 2 as a packed length-delimited block.
                switch (tag) {
                    case 0: {
                        done = true;
                        if (flag == 0) continue;
                    }
                    default: {
                        // A false return signals an end-group tag, which ends the message;
                        // otherwise the unknown field is kept for re-serialization.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                            continue;
                        }
                        done = true;
                        if (flag == 0) continue;
                    }
                    case 10: {
                        ConfigMessageBuilder configMessageBuilder = null;
                        // A second occurrence of field 1 is merged into the first instead of
                        // replacing it.
                        if ((this.bitField0 & 1) == 1) {
                            configMessageBuilder = this.rule.toBuilderCopy();
                        }
                        this.rule = (RuleConfig3) codedInputStream.readMessage(RuleConfig3.PARSER, extensionRegistryLite);
                        if (configMessageBuilder != null) {
                            configMessageBuilder.mergeFrom(this.rule);
                            this.rule = configMessageBuilder.buildPartial();
                        }
                        this.bitField0 |= 1;
                        if (flag == 0) continue;
                    }
                    case 16: {
                        // The first id read swaps the shared empty list for a fresh ArrayList;
                        // later ids are appended to it.
                        if ((mutableBits & 2) != 2) {
                            this.ids = new ArrayList<Long>();
                            mutableBits |= 2;
                        }
                        this.ids.add(codedInputStream.readInt64());
                        if (flag == 0) continue;
                    }
                    case 18: {
                        // Reads the block length and limits reading to it. Example: length 3
                        // holding varints 5 (one byte) and 300 (two bytes) adds two entries.
                        int limit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                        // A zero-length block creates no list, so ids stays the shared empty list.
                        if ((mutableBits & 2) != 2 && codedInputStream.getBytesUntilLimit() > 0) {
                            this.ids = new ArrayList<Long>();
                            mutableBits |= 2;
                        }
                        while (codedInputStream.getBytesUntilLimit() > 0) {
                            this.ids.add(codedInputStream.readInt64());
                            if (flag != 0) break;
                        }
                        // Restores the enclosing limit so that reading continues past the block.
                        codedInputStream.popLimit(limit);
                    }
                }
            } while (flag == 0);
        }
        catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Wraps the list only if this parse created it; the default empty list is already
            // immutable.
            if ((mutableBits & 2) == 2) {
                this.ids = Collections.unmodifiableList(this.ids);
            }
            // Set in finally, so a message attached to a parse exception still has its unknown
            // fields.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getIdListMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getIdListMessageFieldAccessorTable().ensureFieldAccessorsInitialized(IdListMessage.class, IdListMessageBuilder.class);
    }

    public Parser<IdListMessage> getParserForType() {
        return PARSER;
    }

    public boolean hasRule() {
        return (this.bitField0 & 1) == 1;
    }

    public RuleConfig3 getRule() {
        return this.rule;
    }

    public ConfigMessageOrBuilder3 getRuleOrBuilder() {
        return this.rule;
    }

    /**
     * Returns the stored list itself, which is unmodifiable after parsing.
     */
    public List<Long> getIdsList() {
        return this.ids;
    }

    public int getIdsCount() {
        return this.ids.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getIdsCount() - 1.
     */
    public long getIds(int n) {
        return this.ids.get(n);
    }

    private void initFields() {
        // Defaults are a default rule and an empty list, never null.
        this.rule = RuleConfig3.getDefaultInstance();
        this.ids = Collections.emptyList();
    }

    /**
     * No field is required, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte by = this.memoizedIsInitialized;
        if (by != -1) {
            return by == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int n;
        int flag = DynamicRulesManager_Factory.controlFlag;
        // Fills the size caches first, so the nested rule's length prefix is taken from its cached
        // size.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeMessage(1, this.rule);
        }
        // Each id is written with its own tag 16, unpacked, even when it was read from a packed
        // block.
        for (n = 0; n < this.ids.size(); ++n) {
            codedOutputStream.writeInt64(2, this.ids.get(n));
            if (flag != 0) break;
        }
        // Unknown fields kept during parsing are written last.
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Counts the rule when present, then each id's varint size plus one tag byte, then the unknown
     * fields, and caches the total.
     */
    public int getSerializedSize() {
        int flag = DynamicRulesManager_Factory.controlFlag;
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if ((this.bitField0 & 1) == 1) {
            n += CodedOutputStream.computeMessageSize(1, this.rule);
        }
        int dataSize = 0;
        for (int i = 0; i < this.ids.size(); ++i) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(this.ids.get(i));
            if (flag != 0) break;
        }
        // Tag 16 always fits in one byte, hence 1 per element. Example: ids [5, 300] give dataSize
        // 1 + 2 = 3, plus 2 tag bytes, for 5.
        n = n + dataSize + 1 * this.getIdsList().size() + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = n;
        return n;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates Java serialization to the replacement object supplied by GeneratedMessage.
        return super.writeReplace();
    }

    public static IdListMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (IdListMessage)PARSER.parseFrom(byteString);
    }

    public static IdListMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IdListMessage)PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static IdListMessage parseFrom(byte[] byArray) throws InvalidProtocolBufferException {
        return (IdListMessage)PARSER.parseFrom(byArray);
    }

    public static IdListMessage parseFrom(byte[] byArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IdListMessage)PARSER.parseFrom(byArray, extensionRegistryLite);
    }

    public static IdListMessage parseFrom(InputStream inputStream) throws IOException {
        return (IdListMessage)PARSER.parseFrom(inputStream);
    }

    public static IdListMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (IdListMessage)PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static IdListMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (IdListMessage)PARSER.parseDelimitedFrom(inputStream);
    }

    public static IdListMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (IdListMessage)PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static IdListMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (IdListMessage)PARSER.parseFrom(codedInputStream);
    }

    public static IdListMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (IdListMessage)PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static IdListMessageBuilder newBuilder() {
        return IdListMessageBuilder.create();
    }

    public IdListMessageBuilder createBuilder() {
        return IdListMessage.newBuilder();
    }

    /**
     * Starts from an empty builder and merges in the rule when present and all ids.
     */
    public static IdListMessageBuilder newBuilderFrom(IdListMessage idListMessage) {
        return IdListMessage.newBuilder().mergeFrom(idListMessage);
    }

    public IdListMessageBuilder createBuilderFrom() {
        return IdListMessage.newBuilderFrom(this);
    }

    protected IdListMessageBuilder newBuilderForParent(GeneratedMessage.BuilderParent builderParent) {
        // The null second argument only selects the builder constructor overload.
        IdListMessageBuilder idListMessageBuilder = new IdListMessageBuilder(builderParent, null);
        return idListMessageBuilder;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return this.newBuilderForParent(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.createBuilderFrom();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.createBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceValue();
    }

    /**
     * Package-private so that PARSER can reach the private stream constructor; the marker only
     * tells the two signatures apart.
     */
    IdListMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    IdListMessage(GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this((GeneratedMessage.Builder)builder);
    }

    /**
     * Used by the builder while building; presence is set separately through assignBitField0.
     */
    static RuleConfig3 assignRule(IdListMessage idListMessage, RuleConfig3 ruleConfig3) {
        idListMessage.rule = ruleConfig3;
        return ruleConfig3;
    }

    /**
     * Stores the given list as is; the builder decides what list it passes.
     */
    static List assignIds(IdListMessage idListMessage, List list) {
        idListMessage.ids = list;
        return list;
    }

    static int assignBitField0(IdListMessage idListMessage, int n) {
        idListMessage.bitField0 = n;
        return n;
    }

    /**
     * Returns the same field as getIdsOf, giving the builder direct access to the stored list.
     */
    static List readIds(IdListMessage idListMessage) {
        return idListMessage.ids;
    }

    static {
        // PARSER is set before the default instance is created and initialized.
        PARSER = new IdListMessageParser();
        defaultInstance = new IdListMessage(true);
        defaultInstance.initFields();
    }

    static List<Long> getIdsOf(IdListMessage message) {
        return message.ids;
    }
}
