/*
 * A protocol buffer message with one nested settings message in field 1 and four booleans in
 * fields 2 to 5. Whether each field is present is kept in bitField0, separately from its value.
 * Parsed instances come from the private stream constructor, which PARSER reaches through the
 * package-private ConstructorMarker overload. Built instances come from the builder constructor,
 * whose field values the builder writes through the static assign* methods. Serialization always
 * sizes the message before writing it, and the size is cached after the first computation.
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

public final class FlagSettingsMessage
extends GeneratedMessage
implements FlagSettingsMessageOrBuilder {
    /**
     * Built in the static block with the boolean constructor and initFields, so all presence bits
     * are zero and every has* method returns false on it.
     */
    private static final FlagSettingsMessage defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Assigned once in the static block, and every parseFrom and parseDelimitedFrom overload
     * delegates to it.
     */
    public static Parser<FlagSettingsMessage> PARSER;
    /**
     * Presence bits: 1 settings, 2 enabled, 4 active, 8 verbose, 16 strict. A bit marks the field
     * as read or set, whatever its value, so an explicitly present false boolean is still written
     * out.
     */
    private int bitField0;
    public static final int settingsFieldNumber = 1;
    private SettingsMessage settings;
    public static final int enabledFieldNumber = 2;
    private boolean enabled_;
    public static final int activeFieldNumber = 3;
    private boolean active_;
    public static final int verboseFieldNumber = 4;
    private boolean verbose_;
    public static final int strictFieldNumber = 5;
    private boolean strict_;
    /**
     * -1 means not yet computed and 1 means initialized; no other value is stored.
     */
    private byte memoizedIsInitialized = (byte)-1;
    /**
     * -1 until the first getSerializedSize call, which stores the size here; later calls return
     * the stored value without recounting.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    /**
     * Takes only the unknown fields from the builder; the field values and presence bits arrive
     * through the assign* methods.
     */
    private FlagSettingsMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The boolean only selects this overload, which is used for the default instance and leaves
     * every field unset.
     */
    private FlagSettingsMessage(boolean bl) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static FlagSettingsMessage getDefaultInstance() {
        return defaultInstance;
    }

    public FlagSettingsMessage getDefaultInstanceValue() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Calls initFields first so that fields absent from the input read as defaults, then consumes
     * tags until the end of input or an end-group tag. The finally block installs the collected
     * unknown fields even when parsing throws, so the partial message attached to the exception is
     * complete in shape.
     */
    private FlagSettingsMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        super();
        // a nonzero control flag alters how the read loop proceeds
        int flag = DynamicRulesManager_Factory.controlFlag;
        this.initFields();
        int n = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) break;
                int tag = codedInputStream.readTag();
                // A tag is the field number shifted left by three, ORed with the wire type: 10 is
                // field 1 length-delimited, and 16, 24, 32 and 40 are fields 2 to 5 as varints.
                // When the flag is zero, each case ends with continue, which goes to the loop test
                // and reads the next tag.
                switch (tag) {
                    case 0: {
                        done = true;
                        // readTag returns 0 at the end of input, which ends the message.
                        if (flag == 0) continue;
                    }
                    default: {
                        // Unrecognized tags are stored in builder so that writeTo emits them
                        // again; a false return signals an end-group tag, which also ends the
                        // message.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                            continue;
                        }
                        done = true;
                        if (flag == 0) continue;
                    }
                    case 10: {
                        SettingsMessageBuilder settingsMessageBuilder = null;
                        // If field 1 was already read, the new occurrence is merged into the
                        // earlier one instead of replacing it, as protobuf requires for repeated
                        // embedded messages.
                        if ((this.bitField0 & 1) == 1) {
                            settingsMessageBuilder = this.settings.toBuilderInstance();
                        }
                        this.settings = (SettingsMessage) codedInputStream.readMessage(SettingsMessage.PARSER, extensionRegistryLite);
                        if (settingsMessageBuilder != null) {
                            settingsMessageBuilder.mergeFrom(this.settings);
                            this.settings = settingsMessageBuilder.buildPartial();
                        }
                        this.bitField0 |= 1;
                        if (flag == 0) continue;
                    }
                    case 16: {
                        // For the boolean fields, a later occurrence simply overwrites an earlier
                        // one.
                        this.bitField0 |= 2;
                        this.enabled_ = codedInputStream.readBool();
                        if (flag == 0) continue;
                    }
                    case 24: {
                        this.bitField0 |= 4;
                        this.active_ = codedInputStream.readBool();
                        if (flag == 0) continue;
                    }
                    case 32: {
                        this.bitField0 |= 8;
                        this.verbose_ = codedInputStream.readBool();
                        if (flag == 0) continue;
                    }
                    case 40: {
                        this.bitField0 |= 16;
                        this.strict_ = codedInputStream.readBool();
                    }
                }
            } while (flag == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so callers can inspect what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Converts any other I/O failure into the protobuf exception type, again carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure alike.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getFlagSettingsMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getFlagSettingsMessageFieldAccessorTable().ensureFieldAccessorsInitialized(FlagSettingsMessage.class, FlagSettingsMessageBuilder.class);
    }

    public Parser<FlagSettingsMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Reports presence only; getSettings still returns the default instance when this is false.
     */
    public boolean hasSettings() {
        return (this.bitField0 & 1) == 1;
    }

    public SettingsMessage getSettings() {
        return this.settings;
    }

    /**
     * Returns the same object as getSettings.
     */
    public ConfigOrBuilder2 getSettingsOrBuilder() {
        return this.settings;
    }

    public boolean hasEnabled() {
        return (this.bitField0 & 2) == 2;
    }

    public boolean getEnabled() {
        return this.enabled_;
    }

    public boolean hasActive() {
        return (this.bitField0 & 4) == 4;
    }

    public boolean getActive() {
        return this.active_;
    }

    public boolean hasVerbose() {
        return (this.bitField0 & 8) == 8;
    }

    public boolean getVerbose() {
        return this.verbose_;
    }

    public boolean hasStrict() {
        return (this.bitField0 & 16) == 16;
    }

    public boolean getStrict() {
        return this.strict_;
    }

    /**
     * Settings starts as the default instance rather than null, so getSettings never yields null
     * on a parsed or default message.
     */
    private void initFields() {
        this.settings = SettingsMessage.getDefaultInstance();
        this.enabled_ = false;
        this.active_ = false;
        this.verbose_ = false;
        this.strict_ = false;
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
        // Fills the size caches first, so writeMessage can reuse the nested message's cached
        // length for its prefix.
        this.getSerializedSize();
        // Fields are written in field-number order, and only those whose presence bit is set.
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeMessage(1, this.settings);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeBool(2, this.enabled_);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeBool(3, this.active_);
        }
        if ((this.bitField0 & 8) == 8) {
            codedOutputStream.writeBool(4, this.verbose_);
        }
        if ((this.bitField0 & 16) == 16) {
            codedOutputStream.writeBool(5, this.strict_);
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Example: with enabled=true and strict=false both present, each computeBoolSize call returns
     * 2 (one tag byte plus one value byte), so n is 4 plus the size of the unknown fields.
     */
    public int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if ((this.bitField0 & 1) == 1) {
            n += CodedOutputStream.computeMessageSize(1, this.settings);
        }
        if ((this.bitField0 & 2) == 2) {
            n += CodedOutputStream.computeBoolSize(2, this.enabled_);
        }
        if ((this.bitField0 & 4) == 4) {
            n += CodedOutputStream.computeBoolSize(3, this.active_);
        }
        if ((this.bitField0 & 8) == 8) {
            n += CodedOutputStream.computeBoolSize(4, this.verbose_);
        }
        if ((this.bitField0 & 16) == 16) {
            n += CodedOutputStream.computeBoolSize(5, this.strict_);
        }
        this.memoizedSerializedSize = n += this.getUnknownFields().getSerializedSize();
        return n;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates Java serialization to the replacement object supplied by GeneratedMessage.
        return super.writeReplace();
    }

    public static FlagSettingsMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (FlagSettingsMessage)PARSER.parseFrom(byteString);
    }

    public static FlagSettingsMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FlagSettingsMessage)PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static FlagSettingsMessage parseFrom(byte[] byArray) throws InvalidProtocolBufferException {
        return (FlagSettingsMessage)PARSER.parseFrom(byArray);
    }

    public static FlagSettingsMessage parseFrom(byte[] byArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FlagSettingsMessage)PARSER.parseFrom(byArray, extensionRegistryLite);
    }

    public static FlagSettingsMessage parseFrom(InputStream inputStream) throws IOException {
        return (FlagSettingsMessage)PARSER.parseFrom(inputStream);
    }

    public static FlagSettingsMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FlagSettingsMessage)PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static FlagSettingsMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (FlagSettingsMessage)PARSER.parseDelimitedFrom(inputStream);
    }

    public static FlagSettingsMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FlagSettingsMessage)PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static FlagSettingsMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (FlagSettingsMessage)PARSER.parseFrom(codedInputStream);
    }

    public static FlagSettingsMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FlagSettingsMessage)PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static FlagSettingsMessageBuilder newBuilder() {
        return FlagSettingsMessageBuilder.create();
    }

    public FlagSettingsMessageBuilder createBuilder() {
        return FlagSettingsMessage.newBuilder();
    }

    /**
     * Starts from an empty builder and merges in every present field of the given message.
     */
    public static FlagSettingsMessageBuilder newBuilderFrom(FlagSettingsMessage flagSettingsMessage) {
        return FlagSettingsMessage.newBuilder().mergeFrom(flagSettingsMessage);
    }

    public FlagSettingsMessageBuilder createBuilderFrom() {
        return FlagSettingsMessage.newBuilderFrom(this);
    }

    /**
     * The null second argument only selects the builder constructor overload.
     */
    protected FlagSettingsMessageBuilder newBuilderForParent(GeneratedMessage.BuilderParent builderParent) {
        FlagSettingsMessageBuilder flagSettingsMessageBuilder = new FlagSettingsMessageBuilder(builderParent, null);
        return flagSettingsMessageBuilder;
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
    FlagSettingsMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    FlagSettingsMessage(GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this((GeneratedMessage.Builder)builder);
    }

    /**
     * Used by the builder while building; none of the assign* methods touch bitField0, which
     * assignBitField0 sets separately.
     */
    static SettingsMessage assignSettings(FlagSettingsMessage flagSettingsMessage, SettingsMessage settingsMessage) {
        flagSettingsMessage.settings = settingsMessage;
        return settingsMessage;
    }

    static boolean assignEnabled(FlagSettingsMessage flagSettingsMessage, boolean bl) {
        flagSettingsMessage.enabled_ = bl;
        return bl;
    }

    static boolean assignActive(FlagSettingsMessage flagSettingsMessage, boolean bl) {
        flagSettingsMessage.active_ = bl;
        return bl;
    }

    static boolean assignVerbose(FlagSettingsMessage flagSettingsMessage, boolean bl) {
        flagSettingsMessage.verbose_ = bl;
        return bl;
    }

    static boolean assignStrict(FlagSettingsMessage flagSettingsMessage, boolean bl) {
        flagSettingsMessage.strict_ = bl;
        return bl;
    }

    static int assignBitField0(FlagSettingsMessage flagSettingsMessage, int n) {
        flagSettingsMessage.bitField0 = n;
        return n;
    }

    static {
        // PARSER is set before the default instance is created, so it is available to anything the
        // default instance triggers.
        PARSER = new FlagSettingsMessageParser();
        FlagSettingsMessage flagSettingsMessage;
        defaultInstance = flagSettingsMessage = new FlagSettingsMessage(true);
        flagSettingsMessage.initFields();
    }
}
