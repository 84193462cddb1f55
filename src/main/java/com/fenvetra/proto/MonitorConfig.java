/*
 * Holds an immutable protobuf message with six optional nested-message fields, numbered 2 to 7,
 * and converts it to and from the wire format. The stream constructor reads tags, stores each
 * nested message and sets one bit of bitField0_ per field, keeping unrecognised tags in an
 * unknown-field set. The has-methods, writeTo and getSerializedSize all consult those same bits,
 * so a field counts as present only when its bit is set, not when its value differs from the
 * default. Builders fill a new message through the static setters at the end, and every static
 * parse method delegates to PARSER.
 */
package com.fenvetra.proto;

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
import java.io.ObjectStreamException;

public final class MonitorConfig extends
        GeneratedMessage implements
        MonitorConfigOrBuilder {
    /**
     * Shared empty message, built once in the static block and returned by getDefaultInstance,
     * getDefaultInstanceTyped and getDefaultInstanceForType.
     */
    private static final MonitorConfig DEFAULT_INSTANCE;
    /**
     * Tags the stream constructor did not recognise, kept so writeTo and getSerializedSize can
     * emit and count them again unchanged.
     */
    private final UnknownFieldSet unknownFields;
    public static Parser<MonitorConfig> PARSER = new MonitorConfigParser2();
    /**
     * Presence bits: 0x01 request, 0x02 response, 0x04 timing, 0x08 metrics, 0x10 filter, 0x20
     * action.
     */
    private int bitField0_;
    public static final int REQUEST_FIELD_NUMBER = 2;
    private RuleEntry3 request;
    public static final int RESPONSE_FIELD_NUMBER = 3;
    private RuleEntry3 response;
    public static final int TIMING_FIELD_NUMBER = 4;
    private RuleEntry3 timing;
    public static final int METRICS_FIELD_NUMBER = 5;
    private RuleEntry3 metrics;
    public static final int FILTER_FIELD_NUMBER = 6;
    private TimingConfig filter;
    public static final int ACTION_FIELD_NUMBER = 7;
    private Sample action;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 marks "not computed" rather than 0, so an empty message whose real size is 0 is still
     * cached after the first call.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0;

    static {
        // The boolean constructor leaves every field null, so initFields must run straight after
        // it to give the default instance default sub-messages.
        DEFAULT_INSTANCE = new MonitorConfig(true);
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Takes only the unknown fields from the builder; the field values and bitField0_ are filled
     * in afterwards through the static setters.
     */
    private MonitorConfig(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    private MonitorConfig(boolean noInit) {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MonitorConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public MonitorConfig getDefaultInstanceTyped() {
        return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Parses one message from the stream. Each recognised tag stores its sub-message and sets its
     * presence bit, and other tags go to the unknown-field set. Any failure is rethrown as
     * InvalidProtocolBufferException that carries this partly filled message.
     */
    private MonitorConfig(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // While this local copy is 0, the loop reads tags until done and then returns. When it is
        // nonzero, the breaks inside the switch leave only the switch, so the while test ends the
        // loop after one tag.
        int go = DynamicRulesManager_Factory.go;
        // Runs first so that any field absent from the input reads as its default instance rather
        // than null.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    if (go != 0) {
                        break;
                    } else {
                        return;
                    }
                } else {
                    // A tag is (field number << 3) | wire type, and every field here is
                    // length-delimited (type 2). So 18 = 2<<3|2 is field 2, and 26, 34, 42, 50 and
                    // 58 are fields 3 to 7.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which sets done so the next
                        // pass stops.
                        case 0:
                            done = true;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        case 18: {
                            RequestSpecBuilder subBuilder = null;
                            // If field 2 was already read, the new occurrence is merged onto the
                            // earlier one instead of replacing it. This is how repeated
                            // occurrences of a message field combine on the wire.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = request.toBuilder();
                            }
                            request = input.readMessage(RuleEntry3.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(request);
                                request = subBuilder.buildPartial();
                            }
                            // The bit is set only after a successful read, so a parse failure
                            // inside readMessage leaves request marked absent.
                            bitField0_ |= 0x00000001;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Field 3, response, is handled like field 2, with presence bit 0x02.
                        case 26: {
                            RequestSpecBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = response.toBuilder();
                            }
                            response = input.readMessage(RuleEntry3.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(response);
                                response = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Field 4, timing, with presence bit 0x04.
                        case 34: {
                            RequestSpecBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = timing.toBuilder();
                            }
                            timing = input.readMessage(RuleEntry3.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(timing);
                                timing = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Field 5, metrics, with presence bit 0x08.
                        case 42: {
                            RequestSpecBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                subBuilder = metrics.toBuilder();
                            }
                            metrics = input.readMessage(RuleEntry3.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(metrics);
                                metrics = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000008;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Field 6 is read with TimingConfig's parser and merged through its own
                        // builder type, with presence bit 0x10.
                        case 50: {
                            FilterSpecBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                subBuilder = filter.toBuilder();
                            }
                            filter = input.readMessage(TimingConfig.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(filter);
                                filter = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Field 7 uses Sample's parser; an earlier value is turned into a builder
                        // through createBuilder instead of toBuilder, and its presence bit is
                        // 0x20.
                        case 58: {
                            ActionSpecBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                subBuilder = action.createBuilder();
                            }
                            action = input.readMessage(Sample.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(action);
                                action = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        default: {
                            // parseUnknownField stores the field in unknownFields and returns
                            // true. A false result, for example on an end-group tag, sets done and
                            // stops parsing.
                            if (! parseUnknownField(input,
                                    unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            if (go != 0) {
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                }
            } while (go == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly built message lets a caller inspect whatever was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is wrapped, so this constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on both success and failure, so the unknown fields read so
            // far are kept even in a partial message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Both reflection entry points come from CommonProtoFiles; the accessor table is bound
        // lazily to this class and its builder on first use.
        return CommonProtoFiles.getMonitorConfigDescriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getMonitorConfigFieldAccessorTable().ensureFieldAccessorsInitialized(
                MonitorConfig.class, MonitorConfigBuilder2.class);
    }

    public Parser<MonitorConfig> getParserForType() {
        return PARSER;
    }

    public boolean hasRequest() {
        // Reports only the presence bit. When it is clear, getRequest still returns the default
        // instance, never null.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public RuleEntry3 getRequest() {
        return request;
    }

    public RequestSpecOrBuilder getRequestOrBuilder() {
        return request;
    }

    public boolean hasResponse() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public RuleEntry3 getResponse() {
        return response;
    }

    public RequestSpecOrBuilder getResponseOrBuilder() {
        return response;
    }

    public boolean hasTiming() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public RuleEntry3 getTiming() {
        return timing;
    }

    public RequestSpecOrBuilder getTimingOrBuilder() {
        return timing;
    }

    public boolean hasMetrics() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public RuleEntry3 getMetrics() {
        return metrics;
    }

    public RequestSpecOrBuilder getMetricsOrBuilder() {
        return metrics;
    }

    public boolean hasFilter() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public TimingConfig getFilter() {
        return filter;
    }

    public FilterSpecOrBuilder getFilterOrBuilder() {
        return filter;
    }

    public boolean hasAction() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public Sample getAction() {
        return action;
    }

    public ActionSpecOrBuilder getActionOrBuilder() {
        return action;
    }

    /**
     * Gives every field its type's default instance; called before parsing and for
     * DEFAULT_INSTANCE.
     */
    private void initFields() {
        request = RuleEntry3.getDefaultInstance();
        response = RuleEntry3.getDefaultInstance();
        timing = RuleEntry3.getDefaultInstance();
        metrics = RuleEntry3.getDefaultInstance();
        filter = TimingConfig.getDefaultInstance();
        action = Sample.getDefaultInstance();
    }

    /**
     * No field is checked here, so the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first to fill memoizedSerializedSize before any bytes are written, as the write
        // path relies on computed sizes.
        getSerializedSize();
        // Present fields are written in ascending field number, 2 through 7, followed by the
        // unknown fields.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(2, request);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(3, response);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(4, timing);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeMessage(5, metrics);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeMessage(6, filter);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeMessage(7, action);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Sums the encoded size of each present field plus the unknown fields. For example, only
     * request present with a 3-byte body gives 1 tag byte + 1 length byte + 3 = 5.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeMessageSize(2, request);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeMessageSize(3, response);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeMessageSize(4, timing);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeMessageSize(5, metrics);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeMessageSize(6, filter);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeMessageSize(7, action);
        }
        size += getUnknownFields().getSerializedSize();
        // Cached for good, since the fields are not expected to change after the message is built.
        memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of this
        // class's own fields.
        return super.writeReplace();
    }

    public static MonitorConfig parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parseFrom overload hands its input to PARSER unchanged; the overloads taking a
        // registry also pass it on for extension lookup.
        return (MonitorConfig) PARSER.parseFrom(data);
    }

    public static MonitorConfig parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (MonitorConfig) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MonitorConfig parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (MonitorConfig) PARSER.parseFrom(data);
    }

    public static MonitorConfig parseFrom(byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (MonitorConfig) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MonitorConfig parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return (MonitorConfig) PARSER.parseFrom(input);
    }

    public static MonitorConfig parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return (MonitorConfig) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MonitorConfig parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can follow one another on one stream.
        return (MonitorConfig) PARSER.parseDelimitedFrom(input);
    }

    public static MonitorConfig parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return (MonitorConfig) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MonitorConfig parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return (MonitorConfig) PARSER.parseFrom(input);
    }

    public static MonitorConfig parseFrom(
            CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return (MonitorConfig) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MonitorConfigBuilder2 newBuilder() {
        return MonitorConfigBuilder2.create();
    }

    public MonitorConfigBuilder2 newBuilderForType18() {
        return newBuilder();
    }

    public static MonitorConfigBuilder2 newBuilderFrom(MonitorConfig prototype) {
        // Starts from an empty builder and merges the prototype's present fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public MonitorConfigBuilder2 createBuilder() {
        return newBuilderFrom(this);
    }

    protected MonitorConfigBuilder2 newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        // Passes the parent along so that a nested builder can report its changes to the enclosing
        // builder.
        return new MonitorConfigBuilder2(parent, null);
    }

    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    public Message.Builder toBuilder() {
        return createBuilder();
    }

    public Message.Builder newBuilderForType() {
        return newBuilderForType18();
    }

    public Message getDefaultInstanceForType() {
        return getDefaultInstanceTyped();
    }

    /**
     * Package-visible route into the private stream constructor; the marker argument only tells
     * this signature apart.
     */
    MonitorConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean shouldAlwaysUseFieldBuilders() {
        // Returns the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
        return alwaysUseFieldBuilders;
    }

    MonitorConfig(GeneratedMessage.Builder builder, ConstructorMarker2 marker) {
        // Package-visible route into the private builder constructor, used in the same way as the
        // stream variant.
        this(builder);
    }

    // Field setters used by the builder when it builds a message.
    static RuleEntry3 setRequest(MonitorConfig message, RuleEntry3 value) {
        // Writes straight into the field and returns the value. Presence is not set here; the
        // caller must also update bitField0_ through setBitField, or has-methods, writeTo and
        // getSerializedSize treat the field as absent.
        message.request = value;
        return value;
    }

    static RuleEntry3 setResponse(MonitorConfig message, RuleEntry3 value) {
        message.response = value;
        return value;
    }

    static RuleEntry3 setTiming(MonitorConfig message, RuleEntry3 value) {
        message.timing = value;
        return value;
    }

    static RuleEntry3 setMetrics(MonitorConfig message, RuleEntry3 value) {
        message.metrics = value;
        return value;
    }

    static TimingConfig setFilter(MonitorConfig message, TimingConfig value) {
        message.filter = value;
        return value;
    }

    static Sample setAction(MonitorConfig message, Sample value) {
        message.action = value;
        return value;
    }

    static int setBitField(MonitorConfig message, int value) {
        // Replaces the whole mask instead of OR-ing into it. For example, passing 0x03 marks
        // request and response present and clears the other four bits.
        message.bitField0_ = value;
        return value;
    }

}
