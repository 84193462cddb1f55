/*
 * Immutable protobuf message holding one optional string in field 1, plus unknown fields. The
 * string is stored in an Object field as either a ByteString or a String. Parsing stores raw bytes
 * without checking their UTF-8, and the getters convert between the two forms on demand and cache
 * the result. Presence is tracked in bit 0 of bitField0_, so a missing value and an empty string
 * are distinct. Writing caches the size and then emits the bytes form if the value is present.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class TextValue extends
        GeneratedMessage implements
        RuleActionOrBuilder2 {
    // Use TextValue.newBuilder() to construct.
    private TextValue(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so they round-trip on write.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Skips initFields, so value_ stays null until the static block calls initFields.
     */
    private TextValue(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final TextValue defaultInstance;
    public static TextValue getDefaultInstance() {
        return defaultInstance;
    }

    public TextValue getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private TextValue(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Copied once from DynamicRulesManager_Factory.go. Only the parse loop reads it, and
        // writing and sizing do not use it.
        int go = DynamicRulesManager_Factory.go;
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // cases fall through into the next one only while go is nonzero
                switch (tag) {
                    // With go zero, tag 0 marks end of input.
                    case 0:
                        done = true;
                        if(go == 0)
                            break;
                    // Unrecognised tags go to the unknown set. A false return, as for an end-group
                    // tag, ends parsing.
                    default: {
                        if (parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        if(go == 0)
                            break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2). A repeated occurrence
                    // overwrites the earlier bytes.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        value_ = input.readBytes();
                        if(go != 0)
                            break;
                    }
                }
                // With go nonzero, the loop exits after the first tag.
                if(go != 0)
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message to the exception.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so a partial message still has its unknown fields built.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptor
    getDescriptor() {
        return ProtoDescriptors2.getTextValueDescriptor();
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Links the reflection accessors to this class and RuleActionBuilder2 on first use.
        return ProtoDescriptors2.getTextValueFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        TextValue.class, RuleActionBuilder2.class);
    }

    public static Parser<TextValue> PARSER =
            new TextValueParser();

    @Override
    public Parser<TextValue> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0 marks that field 1 was read or supplied. Both writeTo and getSerializedSize check it.
     */
    private int bitField0_;
    public static final int VALUE_FIELD_NUMBER = 1;
    private Object value_;
    public boolean hasValue() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes stored bytes lazily. The String is cached only if the bytes are valid UTF-8;
     * otherwise the decoded text, with replacement characters, is returned and the original bytes
     * are kept, so getValueBytes and writeTo still emit them unchanged.
     */
    public String getValue() {
        Object ref = value_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                value_ = s;
            }
            return s;
        }
    }
    public ByteString
    getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            value_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        // The default is the empty string, with the presence bit clear, so getValue returns "" and
        // hasValue returns false.
        value_ = "";
    }
    /**
     * -1 means unchecked. There are no required fields, so the first call caches 1 and returns
     * true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before the field is written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getValueBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means the size is not yet known. After the first call, the cached value is returned.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For example, a present value "abc" adds 1 tag byte + 1 length byte + 3 data bytes =
            // 5.
            size += CodedOutputStream
                    .computeBytesSize(1, getValueBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization uses the superclass's replacement object.
        return super.writeReplace();
    }

    public static TextValue parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parse overload delegates to PARSER. The delimited forms first read a varint length
        // prefix.
        return PARSER.parseFrom(data);
    }
    public static TextValue parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TextValue parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TextValue parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TextValue parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static TextValue parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static TextValue parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static TextValue parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static TextValue parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static TextValue parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleActionBuilder2 newBuilder() { return RuleActionBuilder2.create(); }
    public RuleActionBuilder2 newBuilderForType() { return newBuilder(); }
    public static RuleActionBuilder2 newBuilder(TextValue prototype) {
        // Copies the prototype into a fresh RuleActionBuilder2 with mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }
    public RuleActionBuilder2 toBuilder() { return newBuilder(this); }

    @Override
    protected RuleActionBuilder2 newBuilderForType(
            BuilderParent parent) {
        // Creates a builder bound to the parent and passes null as the second argument.
        RuleActionBuilder2 builder = new RuleActionBuilder2(parent, null);
        return builder;
    }
    static {
        // Built without initFields, then given the empty-string default with the presence bit
        // clear.
        defaultInstance = new TextValue(true);
        defaultInstance.initFields();
    }

    TextValue(GeneratedMessage.Builder builder, RuleBodyBuilder1 ruleBodyBuilder1) {
        // Ignores the RuleBodyBuilder1 argument and uses the builder constructor.
        this(builder);
    }

    TextValue(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, RuleBodyBuilder1 ruleBodyBuilder1) throws  InvalidProtocolBufferException {
        // Ignores the RuleBodyBuilder1 argument and uses the stream constructor.
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static Object setValue(TextValue textValue, Object value) {
        // Callers must pass a String or a ByteString, because getValue and getValueBytes cast
        // anything else to ByteString. This does not set the presence bit; setBitField0 does that.
        textValue.value_ = value;
        return value;
    }

    static Object getValueFrom(TextValue textValue) {
        // Returns whichever form, String or ByteString, is currently cached.
        return textValue.value_;
    }

    static int setBitField0(TextValue textValue, int bitField0_) {
        // Replaces the whole presence mask. A value without bit 0 set is neither written nor
        // counted in the size.
        textValue.bitField0_ = bitField0_;
        return bitField0_;
    }
}
