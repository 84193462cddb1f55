/*
 * Holds a protobuf message with three optional strings under fields 2 to 4 (rule name, pattern and
 * description) and an optional int32 priority under field 5. Their presence is tracked in bits
 * 0x1, 0x2, 0x4 and 0x8 of bitField. Each string field stores either a String or a ByteString and
 * is converted lazily, cached in whichever form was last asked for, so parsing keeps raw bytes and
 * decoding happens only on access. Messages are parsed through PARSER or assembled by
 * RuleDescriptorBuilder, which can reach private state through the static setters and Ref
 * accessors at the end. writeTo and getSerializedSize cover only the fields whose bit is set, plus
 * any preserved unknown fields.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RuleDescriptor2 extends com.google.protobuf.GeneratedMessage
        implements RuleDescriptorOrBuilder {
    /**
     * No field 1 is defined. Tags are the field number shifted left by 3, OR'd with the wire type,
     * which gives 18, 26 and 34 for the length-delimited strings and 40 for the varint priority.
     */
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int PATTERN_FIELD_NUMBER = 3;
    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    public static final int PRIORITY_FIELD_NUMBER = 5;
    /**
     * Shared by every static parse overload and by getParserForType.
     */
    public static Parser<RuleDescriptor2> PARSER =
            new RuleDescriptor2Parser();
    private static final RuleDescriptor2 defaultInstance;

    static {
        // The default instance has empty strings, priority 0 and bitField 0, so every has method
        // reports false on it.
        defaultInstance = new RuleDescriptor2(true);
        defaultInstance.initFields();
    }

    /**
     * Holds the fields whose tags were not matched while parsing, so they are written back after
     * the known fields.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Bit 0x1 marks ruleName, 0x2 pattern, 0x4 description and 0x8 priority as present.
     */
    private int bitField;
    /**
     * Each of these three holds either a String or a ByteString, and the getters switch it between
     * the two forms.
     */
    private Object ruleName;
    private Object pattern;
    private Object description;
    private int priority;
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until the first getSerializedSize call; after that the cached value is reused.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    /**
     * Used when a builder produces a message; the unknown fields come from the builder.
     */
    private RuleDescriptor2(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Skips initFields; this private constructor is called only from the static initializer, which
     * calls initFields itself.
     */
    private RuleDescriptor2(boolean noInit) {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RuleDescriptor2 getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    private RuleDescriptor2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        // z is read once; with z at zero, each matched case ends at its break and the loop reads
        // the next tag.
        int z = DynamicRulesManager_Factory.go;
        // Sets the empty-string and zero defaults so absent fields never read as null.
        initFields();
        int i = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownfieldsetbuilder = UnknownFieldSet.newBuilder();
        try {
            boolean flag = false;
            do {
                if (flag) {
                    break;
                }
                // A tag of 0 means the end of input; it sets flag and the next pass exits.
                int j = codedinputstream.readTag();
                switch (j) {
                    case 0: // '\0'
                        flag = true;
                        if (z == 0) {
                            break;
                        } // fall through
                    default:
                        // Unmatched tags are kept in the unknown-field builder; a false return (an
                        // end-group tag) stops parsing.
                        if (parseUnknownField(codedinputstream, unknownfieldsetbuilder, extensionregistrylite, j)) {
                            continue;
                        }
                        flag = true;
                        if (z == 0) {
                            break;
                        } // fall through
                    // Tag 18 is field 2, length-delimited. The bytes are stored without a UTF-8
                    // check, so decoding waits until getRuleName, and a repeated entry overwrites
                    // the earlier value.
                    case 18: // '\022'
                        bitField = bitField | 0x1;
                        ruleName = codedinputstream.readBytes();
                        if (z == 0) {
                            break;
                        } // fall through
                    // Tag 26 = 3 << 3 | 2, handled like field 2.
                    case 26:
                        bitField = bitField | 0x2;
                        pattern = codedinputstream.readBytes();
                        if (z == 0) {
                            break;
                        } // fall through
                    // Tag 34 = 4 << 3 | 2, handled like field 2.
                    case 34:
                        bitField = bitField | 0x4;
                        description = codedinputstream.readBytes();
                        if (z == 0) {
                            break;
                        } // fall through
                    // Tag 40 = 5 << 3 | 0 (varint). A negative priority occupies ten bytes on the
                    // wire, because int32 values are sign-extended to 64 bits before encoding.
                    case 40:
                        bitField = bitField | 0x8;
                        priority = codedinputstream.readInt32();
                        break;
                }
            } while (z == 0);
        }

        catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
            // The partly parsed message travels with the exception, so what was read before the
            // failure stays reachable.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        }
        catch (IOException ioexception) {
            // Other I/O failures are rewrapped with the same message and the partial message
            // attached.
            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
        }
        finally {
            // Runs even when parsing fails, so unknown fields read up to the error are kept.
            unknownFields = unknownfieldsetbuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleDescriptor2Descriptor();
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and to RuleDescriptorBuilder.
        return CommonProtoFiles.getRuleDescriptor2FieldAccessorTable()
                .ensureFieldAccessorsInitialized(RuleDescriptor2.class, RuleDescriptorBuilder.class);
    }

    public Parser<RuleDescriptor2> getParserForType() {
        return PARSER;
    }

    /**
     * Can be true with an empty name when the stream carried a zero-length field 2.
     */
    public boolean hasRuleName() {
        return (bitField & 0x1) == 1;
    }

    /**
     * Decodes a stored ByteString and caches the String only if the bytes are valid UTF-8. Invalid
     * input is therefore decoded again on every call, and its original bytes stay intact for
     * writing back.
     */
    public String getRuleName() {
        Object obj = ruleName;
        if (obj instanceof String) {
            return (String) obj;
        } else {
            ByteString bytestring = (ByteString) obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8()) {
                ruleName = s;
            }
            return s;
        }
    }

    /**
     * Encodes a stored String to UTF-8 and caches the ByteString, so a following getRuleName has
     * to decode it again; bytes read from the wire are returned as they are.
     */
    public ByteString getRuleNameBytes() {
        Object obj = ruleName;
        if (obj instanceof String) {
            ByteString bytestring = ByteString.copyFromUtf8((String) obj);
            ruleName = bytestring;
            return bytestring;
        } else {
            return (ByteString) obj;
        }
    }

    public boolean hasPattern() {
        return (bitField & 0x2) == 2;
    }

    /**
     * Uses the same lazy String/ByteString caching as getRuleName.
     */
    public String getPattern() {
        Object obj = pattern;
        if (obj instanceof String) {
            return (String) obj;
        } else {
            ByteString bytestring = (ByteString) obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8()) {
                pattern = s;
            }
            return s;
        }
    }

    /**
     * Uses the same conversion and caching as getRuleNameBytes.
     */
    public ByteString getPatternBytes() {
        Object obj = pattern;
        if (obj instanceof String) {
            ByteString bytestring = ByteString.copyFromUtf8((String) obj);
            pattern = bytestring;
            return bytestring;
        } else {
            return (ByteString) obj;
        }
    }

    public boolean hasDescription() {
        return (bitField & 0x4) == 4;
    }

    /**
     * Decodes lazily like getRuleName, caching the String only for valid UTF-8.
     */
    public String getDescription() {
        Object obj = description;
        if (obj instanceof String) {
            return (String) obj;
        } else {
            ByteString bytestring = (ByteString) obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8()) {
                description = s;
            }
            return s;
        }
    }

    /**
     * Encodes and caches like getRuleNameBytes.
     */
    public ByteString getDescriptionBytes() {
        Object obj = description;
        if (obj instanceof String) {
            ByteString bytestring = ByteString.copyFromUtf8((String) obj);
            description = bytestring;
            return bytestring;
        } else {
            return (ByteString) obj;
        }
    }

    /**
     * Tells an explicit priority of 0 apart from an absent one, since getPriority returns 0 in
     * both cases.
     */
    public boolean hasPriority() {
        return (bitField & 0x8) == 8;
    }

    public int getPriority() {
        return priority;
    }

    private void initFields() {
        ruleName = "";
        pattern = "";
        description = "";
        priority = 0;
    }

    /**
     * No field is required, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte byte0 = memoizedIsInitialized;
        if (byte0 != -1) {
            return byte0 == 1;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream codedoutputstream)
            throws IOException {
        // Computing the size first also leaves each set string cached in its ByteString form,
        // because the size pass goes through the Bytes getters.
        getSerializedSize();
        if ((bitField & 0x1) == 1) {
            // Fields are written in field-number order 2, 3, 4 and 5, with unknown fields last.
            codedoutputstream.writeBytes(2, getRuleNameBytes());
        }
        if ((bitField & 0x2) == 2) {
            codedoutputstream.writeBytes(3, getPatternBytes());
        }
        if ((bitField & 0x4) == 4) {
            codedoutputstream.writeBytes(4, getDescriptionBytes());
        }
        if ((bitField & 0x8) == 8) {
            codedoutputstream.writeInt32(5, priority);
        }
        getUnknownFields().writeTo(codedoutputstream);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i = 0;
        // Each set field adds tag, length and body; for example, ruleName "abc" adds 1 + 1 + 3 =
        // 5, and a priority of 300 adds 1 tag byte plus 2 varint bytes = 3.
        if ((bitField & 0x1) == 1) {
            i += CodedOutputStream.computeBytesSize(2, getRuleNameBytes());
        }
        if ((bitField & 0x2) == 2) {
            i += CodedOutputStream.computeBytesSize(3, getPatternBytes());
        }
        if ((bitField & 0x4) == 4) {
            i += CodedOutputStream.computeBytesSize(4, getDescriptionBytes());
        }
        if ((bitField & 0x8) == 8) {
            i += CodedOutputStream.computeInt32Size(5, priority);
        }
        i += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    /**
     * Defers to GeneratedMessage's replacement object for Java serialization.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static RuleDescriptor2 parseFrom(ByteString bytestring)
            throws InvalidProtocolBufferException {
        return (RuleDescriptor2) PARSER.parseFrom(bytestring);
    }

    public static RuleDescriptor2 parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return (RuleDescriptor2) PARSER.parseFrom(bytestring, extensionregistrylite);
    }

    public static RuleDescriptor2 parseFrom(byte abyte0[])
            throws InvalidProtocolBufferException {
        return (RuleDescriptor2) PARSER.parseFrom(abyte0);
    }

    public static RuleDescriptor2 parseFrom(byte abyte0[], ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return (RuleDescriptor2) PARSER.parseFrom(abyte0, extensionregistrylite);
    }

    public static RuleDescriptor2 parseFrom(InputStream inputstream)
            throws IOException {
        return (RuleDescriptor2) PARSER.parseFrom(inputstream);
    }

    public static RuleDescriptor2 parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException {
        return (RuleDescriptor2) PARSER.parseFrom(inputstream, extensionregistrylite);
    }

    public static RuleDescriptor2 parseDelimitedFrom(InputStream inputstream)
            throws IOException {
        return (RuleDescriptor2) PARSER.parseDelimitedFrom(inputstream);
    }

    public static RuleDescriptor2 parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException {
        return (RuleDescriptor2) PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
    }

    public static RuleDescriptor2 parseFrom(CodedInputStream codedinputstream)
            throws IOException {
        return (RuleDescriptor2) PARSER.parseFrom(codedinputstream);
    }

    public static RuleDescriptor2 parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException {
        return (RuleDescriptor2) PARSER.parseFrom(codedinputstream, extensionregistrylite);
    }

    public static RuleDescriptorBuilder newBuilder() {
        return RuleDescriptorBuilder.create();
    }

    public RuleDescriptorBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Returns a builder pre-filled from the given message through mergeFrom; newBuilderCopy and
     * toBuilder call it with this instance.
     */
    public static RuleDescriptorBuilder newBuilder(RuleDescriptor2 ruledescriptor) {
        return newBuilder().mergeFrom(ruledescriptor);
    }

    public RuleDescriptorBuilder newBuilderCopy() {
        return newBuilder(this);
    }

    /**
     * Returns a builder tied to a parent builder, for editing this message as a nested field of
     * another builder.
     */
    protected RuleDescriptorBuilder newBuilder(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
        return new RuleDescriptorBuilder(builderparent, null);
    }

    @Override
    protected com.google.protobuf.Message.Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
        return newBuilder(builderparent);
    }

    @Override
    public com.google.protobuf.Message.Builder toBuilder() {
        return newBuilderCopy();
    }

    @Override
    public com.google.protobuf.Message.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance();
    }

    public RuleDescriptor2 defaultInstance() {
        return defaultInstance;
    }

    /**
     * Package-visible route to the private parsing constructor; the marker argument is ignored.
     */
    RuleDescriptor2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite, ConstructorMarker2 r)
            throws InvalidProtocolBufferException {
        this(codedinputstream, extensionregistrylite);
    }

    /**
     * Exposes GeneratedMessage's alwaysUseFieldBuilders flag to code in this package.
     */
    static boolean shouldUseFieldBuilders()
    {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-visible route to the private builder constructor; the marker only gives it a
     * distinct signature.
     */
    RuleDescriptor2(Builder builder, ConstructorMarker2 r) {
        this(builder);
    }

    /**
     * Accepts either a String or a ByteString, matching the two forms these fields can hold;
     * bitField is not touched, so presence must be set separately through setBitField.
     */
    static Object setRuleName(RuleDescriptor2 ruledescriptor, Object obj) {
        ruledescriptor.ruleName = obj;
        return obj;
    }

    static Object setPattern(RuleDescriptor2 ruledescriptor, Object obj) {
        ruledescriptor.pattern = obj;
        return obj;
    }

    static Object setDescription(RuleDescriptor2 ruledescriptor, Object obj) {
        ruledescriptor.description = obj;
        return obj;
    }

    /**
     * Sets the value only; without bit 0x8 in bitField, writeTo skips it and hasPriority stays
     * false.
     */
    static int setPriority(RuleDescriptor2 ruledescriptor, int i) {
        ruledescriptor.priority = i;
        return i;
    }

    /**
     * Replaces the whole presence mask; for example, 0x9 marks ruleName and priority as present.
     */
    static int setBitField(RuleDescriptor2 ruledescriptor, int i) {
        ruledescriptor.bitField = i;
        return i;
    }

    /**
     * Returns the stored object in its current form, String or ByteString, without converting or
     * caching anything.
     */
    static Object getRuleNameRef(RuleDescriptor2 ruledescriptor) {
        return ruledescriptor.ruleName;
    }

    static Object getPatternRef(RuleDescriptor2 ruledescriptor) {
        return ruledescriptor.pattern;
    }

    static Object getDescriptionRef(RuleDescriptor2 ruledescriptor) {
        return ruledescriptor.description;
    }
}
