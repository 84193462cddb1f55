/*
 * Holds a protobuf message with two optional nested messages: a PageStamp under field 1 and an
 * EndpointPair under field 2. Their presence is tracked by bits 0x1 and 0x2 of bitField. Instances
 * are either parsed (every static parseFrom and parseDelimitedFrom overload delegates to PARSER)
 * or assembled by ConfigBuilder, which can reach private state through the static setters at the
 * end. writeTo emits only the fields whose bit is set, followed by unknown fields kept from
 * parsing. Serialized size and the initialization check are memoized on first call, so an instance
 * is treated as fixed once built.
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

public final class RuleBinding2 extends com.google.protobuf.GeneratedMessage
        implements ConfigOrBuilder {
    /**
     * These field numbers combine with wire type 2 (length-delimited) to give the tags matched in
     * the parsing constructor: 1 << 3 | 2 = 10 and 2 << 3 | 2 = 18.
     */
    public static final int RULE_SET_FIELD_NUMBER = 1;
    public static final int SETTINGS_FIELD_NUMBER = 2;
    /**
     * Shared by every static parse overload and by getParserForType, so replacing it changes how
     * all of them decode.
     */
    public static Parser<RuleBinding2> PARSER =
            new RuleBinding2Parser();
    private static final RuleBinding2 defaultInstance;

    static {
        // Built with the no-init constructor and then given default nested messages; its bitField
        // stays 0, so hasRuleSet and hasSettings both report false on it.
        defaultInstance = new RuleBinding2(true);
        defaultInstance.initFields();
    }

    /**
     * Holds the fields whose tags were not matched during parsing, so writeTo can emit them again
     * unchanged.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Bit 0x1 marks ruleSet as present and 0x2 marks settings; when a bit is clear, the getters
     * still return the default instance assigned by initFields.
     */
    private int bitField;
    private PageStamp ruleSet;
    private EndpointPair settings;
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs; after that the cached total is returned, so
     * later field changes made through the static setters would not be reflected in it.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    /**
     * Used when a builder produces a message; the unknown fields come from the builder rather than
     * from a stream.
     */
    private RuleBinding2(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Skips initFields; this private constructor is called only from the static initializer, which
     * calls initFields itself.
     */
    private RuleBinding2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RuleBinding2 getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }
    private RuleBinding2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        // z is read once; with z at zero, each matched case ends at its break and the do-while
        // goes back to read the next tag.
        int z = DynamicRulesManager_Factory.go;
        // Fields start at their default instances, so a field absent from the input reads as a
        // default rather than null.
        initFields();
        int i = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownfieldsetbuilder = UnknownFieldSet.newBuilder();
        try {
            boolean flag = false;
            do {
                if (flag) {
                    break;
                }
                // readTag returns 0 at the end of input, which sets flag so the next pass of the
                // loop exits.
                int j = codedinputstream.readTag();
                GeneralSettingsBuilder generalsettingsbuilder;
                EndpointPairBuilder endpointpairbuilder;
                switch (j) {
                    case 0: // '\0'
                        flag = true;
                        if (z == 0) {
                            break;
                        } // fall through
                    default:
                        // Unmatched tags are stored in the unknown-field builder;
                        // parseUnknownField returns false on an end-group tag, and parsing then
                        // stops.
                        if (parseUnknownField(codedinputstream, unknownfieldsetbuilder, extensionregistrylite, j)) {
                            continue;
                        }
                        flag = true;
                        if (z == 0) {
                            break;
                        } // fall through
                    case 10: // '\n'
                        generalsettingsbuilder = null;
                        // A second field-1 entry in the same stream is merged into the earlier
                        // value instead of replacing it; for example, two entries that set
                        // different subfields yield one ruleSet that has both.
                        if ((bitField & 0x1) == 1) {
                            generalsettingsbuilder = ruleSet.newBuilderFrom();
                        }
                        ruleSet = (PageStamp) codedinputstream.readMessage(PageStamp.PARSER, extensionregistrylite);
                        if (generalsettingsbuilder != null) {
                            generalsettingsbuilder.mergeFrom(ruleSet);
                            ruleSet = generalsettingsbuilder.buildPartial();
                        }
                        bitField = bitField | 0x1;
                        if (z == 0) {
                            break;
                        } // fall through
                    case 18:
                        endpointpairbuilder = null;
                        // Field 2 follows the same merge rule as field 1 when it occurs more than
                        // once.
                        if ((bitField & 0x2) == 2) {
                            endpointpairbuilder = settings.toBuilderCopy();
                        }
                        settings = (EndpointPair) codedinputstream.readMessage(EndpointPair.PARSER, extensionregistrylite);
                        if (endpointpairbuilder != null) {
                            endpointpairbuilder.mergeFrom(settings);
                            settings = endpointpairbuilder.buildPartial();
                        }
                        bitField = bitField | 0x2;
                        break;
                }
            } while (z == 0);
        }

        catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
            // The partly parsed message is attached to the exception, so callers can inspect what
            // was read before the failure.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        }
        catch (IOException ioexception) {
            // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same
            // message and the partial message attached.
            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
        }
        finally {
            // Runs on both success and failure, so unknown fields read before an error are still
            // kept on the partial message.
            unknownFields = unknownfieldsetbuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleBinding2Descriptor();
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this message class and to ConfigBuilder.
        return CommonProtoFiles.getRuleBinding2FieldAccessorTable()
                .ensureFieldAccessorsInitialized(RuleBinding2.class, ConfigBuilder.class);
    }

    public Parser<RuleBinding2> getParserForType() {
        return PARSER;
    }

    public boolean hasRuleSet() {
        return (bitField & 0x1) == 1;
    }

    public PageStamp getRuleSet() {
        return ruleSet;
    }

    /**
     * Returns the same object as getRuleSet, because a built message holds no nested builder to
     * expose.
     */
    public GeneralSettingsOrBuilder getRuleSetOrBuilder() {
        return ruleSet;
    }

    public boolean hasSettings() {
        return (bitField & 0x2) == 2;
    }

    public EndpointPair getSettings() {
        return settings;
    }

    public EndpointPairOrBuilder getSettingsOrBuilder() {
        return settings;
    }

    private void initFields() {
        ruleSet = PageStamp.getDefaultInstance();
        settings = EndpointPair.getDefaultInstance();
    }

    /**
     * No field is required, so the first call stores 1 and the result is always true; the byte
     * only caches that outcome.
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
        // Fills the size caches first, because writeMessage writes each nested message's length
        // prefix before its body.
        getSerializedSize();
        if ((bitField & 0x1) == 1) {
            codedoutputstream.writeMessage(1, ruleSet);
        }
        if ((bitField & 0x2) == 2) {
            codedoutputstream.writeMessage(2, settings);
        }
        // Unknown fields are written last, after the known fields.
        getUnknownFields().writeTo(codedoutputstream);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i = 0;
        // Each set field adds its tag, a length prefix and the body; for example, a 5-byte ruleSet
        // adds 1 + 1 + 5 = 7.
        if ((bitField & 0x1) == 1) {
            i += CodedOutputStream.computeMessageSize(1, ruleSet);
        }
        if ((bitField & 0x2) == 2) {
            i += CodedOutputStream.computeMessageSize(2, settings);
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

    public static RuleBinding2 parseFrom(ByteString bytestring)
            throws InvalidProtocolBufferException {
        return (RuleBinding2) PARSER.parseFrom(bytestring);
    }

    public static RuleBinding2 parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return (RuleBinding2) PARSER.parseFrom(bytestring, extensionregistrylite);
    }

    public static RuleBinding2 parseFrom(byte abyte0[])
            throws InvalidProtocolBufferException {
        return (RuleBinding2) PARSER.parseFrom(abyte0);
    }

    public static RuleBinding2 parseFrom(byte abyte0[], ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return (RuleBinding2) PARSER.parseFrom(abyte0, extensionregistrylite);
    }

    public static RuleBinding2 parseFrom(InputStream inputstream)
            throws IOException {
        return (RuleBinding2) PARSER.parseFrom(inputstream);
    }

    public static RuleBinding2 parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException {
        return (RuleBinding2) PARSER.parseFrom(inputstream, extensionregistrylite);
    }

    public static RuleBinding2 parseDelimitedFrom(InputStream inputstream)
            throws IOException {
        return (RuleBinding2) PARSER.parseDelimitedFrom(inputstream);
    }

    public static RuleBinding2 parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException {
        return (RuleBinding2) PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
    }

    public static RuleBinding2 parseFrom(CodedInputStream codedinputstream)
            throws IOException {
        return (RuleBinding2) PARSER.parseFrom(codedinputstream);
    }

    public static RuleBinding2 parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException {
        return (RuleBinding2) PARSER.parseFrom(codedinputstream, extensionregistrylite);
    }

    public static ConfigBuilder newBuilder() {
        return ConfigBuilder.create();
    }

    public ConfigBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Returns a builder pre-filled from the given message through mergeFrom; newBuilderCopy and
     * toBuilder call it with this instance.
     */
    public static ConfigBuilder newBuilder(RuleBinding2 ruledescriptor) {
        return newBuilder().mergeFrom(ruledescriptor);
    }

    public ConfigBuilder newBuilderCopy() {
        return newBuilder(this);
    }

    /**
     * Returns a builder tied to a parent builder, for when this message is edited as a nested
     * field of another builder.
     */
    protected ConfigBuilder newBuilder(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
        return new ConfigBuilder(builderparent, null);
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

    public RuleBinding2 defaultInstance() {
        return defaultInstance;
    }

    /**
     * Package-visible route to the private parsing constructor; the marker argument is ignored and
     * serves only to give the constructor a distinct signature.
     */
    RuleBinding2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite, ConstructorMarker2 marker)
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
    RuleBinding2(Builder builder, ConstructorMarker2 marker) {
        this(builder);
    }

    /**
     * Writes the private field directly and returns the assigned value; bitField is left alone, so
     * the matching bit must also be set through setBitField for writeTo to emit the field.
     */
    static PageStamp setRuleSet(RuleBinding2 ruledescriptor, PageStamp pagestamp) {
        ruledescriptor.ruleSet = pagestamp;
        return pagestamp;
    }

    static EndpointPair setSettings(RuleBinding2 ruledescriptor, EndpointPair endpointpair) {
        ruledescriptor.settings = endpointpair;
        return endpointpair;
    }

    /**
     * Replaces every presence bit at once, so callers pass the full mask; for example, 0x3 marks
     * both fields as present.
     */
    static int setBitField(RuleBinding2 ruledescriptor, int i) {
        ruledescriptor.bitField = i;
        return i;
    }
}
