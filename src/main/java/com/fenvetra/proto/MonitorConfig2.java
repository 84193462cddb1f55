/*
 * Holds an immutable protocol buffer message with an optional nested RuleConfig3 under field 1 and
 * an optional signed 64-bit integer under field 2, and converts it to and from the wire format.
 * Every static parseFrom overload delegates to PARSER, while the private stream constructor
 * decodes tags into fields and records each field's presence as a bit in bitField0. writeTo and
 * getSerializedSize emit only the fields whose bit is set, followed by any unknown fields kept
 * from parsing. The package-private constructors and static setters at the end let other classes
 * in the package build instances and fill the private fields.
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

public final class MonitorConfig2 extends GeneratedMessage implements FilterOrBuilder {
    /**
     * Shared empty instance created in the static block; no presence bits are set, so both has
     * methods return false on it.
     */
    private static final MonitorConfig2 defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Public and not final; every parseFrom overload and getParserForType read it on each call, so
     * reassigning it changes parsing for all callers.
     */
    public static Parser<MonitorConfig2> PARSER;
    /**
     * Bit 0x1 marks settings present and 0x2 marks timeout present; the getters return values
     * regardless, so only these bits tell an explicit zero from an absent field.
     */
    private int bitField0;
    public static final int SETTINGS_FIELD_NUMBER = 1;
    private RuleConfig3 settings;
    public static final int TIMEOUT_FIELD_NUMBER = 2;
    private long timeout;
    /**
     * Holds -1 until computed, then 1; isInitialized never stores 0.
     */
    private byte memoizedIsInitialized;
    /**
     * Holds -1 until first computed and is never reset, so the static setters must run before the
     * size is first asked for.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    
    /**
     * Takes only the unknown fields from the builder; settings, timeout and bitField0 stay at
     * their Java defaults (null, 0, 0) until written through the static setters.
     */
    private MonitorConfig2(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Reached only from the static block; the flag is ignored, and settings stays null until
     * initFields runs there.
     */
    private MonitorConfig2(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static MonitorConfig2 getDefaultInstance() {
        return MonitorConfig2.defaultInstance;
    }
    
    @Override
    public MonitorConfig2 getDefaultInstanceForType() {
        return MonitorConfig2.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads tags until tag 0 or an end-group tag that parseUnknownField refuses; if a field
     * appears twice, a later timeout overwrites the earlier one, while a later settings message is
     * merged into the earlier one.
     */
    private MonitorConfig2(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // When this is 0, each case ends in continue, which jumps to the while test and so goes on
        // to read the next tag.
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Resets fields first so an absent settings reads as the RuleConfig3 default instance
        // rather than null.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                // Each tag is (field number << 3) | wire type; readTag returns 0 at the end of
                // input.
                final int tag = input.readTag();
                // cases fall through into the next field only when the control flag is set
                switch (tag) {
                    case 0: {
                        done = true;
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    default: {
                        // Unrecognised fields are stored in the unknown-field builder, so writeTo
                        // later reproduces them; false comes back for an end-group tag, which
                        // stops the parse.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    // Tag 10 is (1 << 3) | 2: field 1, length-delimited.
                    case 10: {
                        ConfigMessageBuilder subBuilder = null;
                        // If settings was already read from this stream, the newly read message is
                        // merged into a builder of the earlier one, so repeated occurrences
                        // combine instead of replacing.
                        if ((this.bitField0 & 0x1) == 0x1) {
                            subBuilder = this.settings.createBuilder();
                        }
                        this.settings = input.<RuleConfig3>readMessage((Parser<RuleConfig3>)RuleConfig3.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.settings);
                            this.settings = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 0x1;
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    // Tag 16 is (2 << 3) | 0: field 2 as a varint.
                    case 16: {
                        this.bitField0 |= 0x2;
                        this.timeout = input.readInt64();
                    }
                }
            } while (controlFlag == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Other I/O failures are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on both success and failure, so the unknown fields gathered so far stay
            // attached even to an unfinished message.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getMonitorConfig2Descriptor();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getMonitorConfig2FieldAccessorTable().ensureFieldAccessorsInitialized(MonitorConfig2.class, MonitorConfigBuilder.class);
    }
    
    @Override
    public Parser<MonitorConfig2> getParserForType() {
        return MonitorConfig2.PARSER;
    }
    
    public boolean hasSettings() {
        return (this.bitField0 & 0x1) == 0x1;
    }
    
    /**
     * Not null for parsed or default instances, because initFields installs the RuleConfig3
     * default; check hasSettings for presence.
     */
    public RuleConfig3 getSettings() {
        return this.settings;
    }
    
    /**
     * Returns the same object as getSettings, typed as its read-only interface.
     */
    public ConfigMessageOrBuilder3 getSettingsOrBuilder() {
        return this.settings;
    }
    
    public boolean hasTimeout() {
        return (this.bitField0 & 0x2) == 0x2;
    }
    
    public long getTimeout() {
        return this.timeout;
    }
    
    private void initFields() {
        this.settings = RuleConfig3.getDefaultInstance();
        this.timeout = 0L;
    }
    
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Called for its side effect: it caches this message's size and, through
        // computeMessageSize, the nested settings size that writeMessage uses for the length
        // prefix.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeMessage(1, this.settings);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeInt64(2, this.timeout);
        }
        this.getUnknownFields().writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
        int memoizedSerializedSize;
        int memoizedSerializedSize2;
        if ((memoizedSerializedSize = (memoizedSerializedSize2 = this.memoizedSerializedSize)) == -1) {
            memoizedSerializedSize = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                memoizedSerializedSize += CodedOutputStream.computeMessageSize(1, this.settings);
            }
            if ((this.bitField0 & 0x2) == 0x2) {
                memoizedSerializedSize += CodedOutputStream.computeInt64Size(2, this.timeout);
            }
            memoizedSerializedSize += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = memoizedSerializedSize;
            memoizedSerializedSize2 = memoizedSerializedSize;
        }
        return memoizedSerializedSize2;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * The overloads below differ only in input source and whether an extension registry is passed
     * for resolving extensions.
     */
    public static MonitorConfig2 parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseFrom(data);
    }
    
    public static MonitorConfig2 parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MonitorConfig2 parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseFrom(data);
    }
    
    public static MonitorConfig2 parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MonitorConfig2 parseFrom(final InputStream input) throws IOException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseFrom(input);
    }
    
    public static MonitorConfig2 parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Delimited forms first read a varint length, then parse exactly that many bytes.
     */
    public static MonitorConfig2 parseDelimitedFrom(final InputStream input) throws IOException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseDelimitedFrom(input);
    }
    
    public static MonitorConfig2 parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static MonitorConfig2 parseFrom(final CodedInputStream input) throws IOException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseFrom(input);
    }
    
    public static MonitorConfig2 parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MonitorConfig2)MonitorConfig2.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static MonitorConfigBuilder newBuilder() {
        return MonitorConfigBuilder.create();
    }
    
    /**
     * Ignores this instance and returns an empty builder; toBuilderCopy is the variant that
     * copies.
     */
    public MonitorConfigBuilder createBuilder() {
        return newBuilder();
    }
    
    /**
     * Starts from an empty builder and merges in the prototype's set fields and unknown fields.
     */
    public static MonitorConfigBuilder newBuilderFrom(final MonitorConfig2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    public MonitorConfigBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }
    
    /**
     * Creates a builder attached to a parent builder, so edits in the nested builder are reported
     * to that parent.
     */
    protected MonitorConfigBuilder newBuilderWithParent(final GeneratedMessage.BuilderParent parent) {
        final MonitorConfigBuilder builder = new MonitorConfigBuilder(parent, null);
        return builder;
    }
    
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return this.newBuilderWithParent(parent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderCopy();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.createBuilder();
    }
    
    static {
        // PARSER is set before the default instance exists; initFields is needed because the flag
        // constructor leaves settings null.
        PARSER = new MonitorConfig2Parser();
        defaultInstance = new MonitorConfig2(true);
        MonitorConfig2.defaultInstance.initFields();
    }
    
    /**
     * Package-private route to the private stream constructor; the marker argument is unused and
     * only makes the signature distinct.
     */
    MonitorConfig2(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    /**
     * Exposes the library's builder flag to other classes in the package.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    /**
     * Package-private route to the private builder constructor; the marker argument is ignored.
     */
    MonitorConfig2(final GeneratedMessage.Builder builder, final ConstructorMarker unused) {
        this((GeneratedMessage.Builder<?>)builder);
    }
    
    /**
     * These setters write fields directly and do not touch bitField0, so a caller must also set
     * the matching bit through setBitField or writeTo will skip the value.
     */
    static RuleConfig3 setSettings(final MonitorConfig2 monitorConfig, final RuleConfig3 settings) {
        return monitorConfig.settings = settings;
    }
    
    static long setTimeout(final MonitorConfig2 monitorConfig, final long timeout) {
        return monitorConfig.timeout = timeout;
    }
    
    /**
     * Replaces the whole mask rather than OR-ing into it: 0x3 marks both fields present, 0x2 only
     * timeout.
     */
    static int setBitField(final MonitorConfig2 monitorConfig, final int bitField) {
        return monitorConfig.bitField0 = bitField;
    }
}
