/*
 * A protobuf message type with three optional sub-message fields, header, body and footer,
 * numbered 1, 2 and 3. Bytes come in through the static parseFrom overloads, which hand off to
 * PARSER. The stream constructor reads tags one at a time, stores each sub-message and sets its
 * has-bit in bitField0_. Output goes the other way: getSerializedSize sums the present fields and
 * caches the total, and writeTo emits only the fields whose bit is set, followed by any unknown
 * fields kept from parsing. Builders reach the private state through package-level static setters.
 * These must run before the first size computation, because nothing clears the cached size.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class RuleGroup extends
        GeneratedMessage
        implements RuleActionOrBuilder3 {

    private static final long serialVersionUID = 0L;

    // Use RuleGroup.newBuilder() to construct.
    private RuleGroup(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields, so tags this type does not recognise survive a trip
        // through the builder.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static initializer. The flag is ignored, and the sub-message fields stay
     * null until initFields runs.
     */
    private RuleGroup(final boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * The shared message with no has-bits set, returned by both default-instance getters.
     */
    private static final com.fenvetra.proto.RuleGroup defaultInstance;
    private final UnknownFieldSet unknownFields;

    public static com.fenvetra.proto.RuleGroup getDefaultInstance() {
        return defaultInstance;
    }

    public com.fenvetra.proto.RuleGroup getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0, which means end of input, or until parseUnknownField returns false,
     * which it does on an end-group tag.
     */
    RuleGroup(final CodedInputStream input,
                      final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Fills in the default sub-messages first, so a field absent from the input reads as its
        // default rather than null.
        initFields();
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields
                = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                // This branch is written before the numbered cases, but Java matches a switch by
                // value, so tags 10, 18 and 26 still reach their own branches. Every other tag is
                // kept in unknownFields.
                default:{
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If a header was already read
                // from this stream, the old value becomes a builder and the new one is merged into
                // it, so repeated occurrences combine instead of the last one replacing the first.
                case 10: {
                    RuleHeaderBuilder subBuilder = null;
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        subBuilder
                                = header.toBuilder();
                    }
                    header
                            = input.readMessage(
                                    RuleSet5.PARSER,
                                    extensionRegistry
                            );
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(header);
                        header
                                = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000001;
                    break;
                }
                // Tag 18 is field 2 (2 << 3 | 2). A repeated body is merged in the same way as
                // header.
                case 18: {
                    com.fenvetra.proto.RuleBodyBuilder2 subBuilder
                            = null;
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        subBuilder = body.toBuilder();
                    }
                    body
                            = input.readMessage(
                                    RuleSet6.PARSER,
                                    extensionRegistry
                            );
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(body);
                        body = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000002;
                    break;
                }
                // Tag 26 is field 3 (3 << 3 | 2). For the merge copy, footer uses
                // newBuilderFromThis rather than toBuilder.
                case 26: {
                    MessageListBuilder subBuilder = null;
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        subBuilder = footer.newBuilderFromThis();
                    }
                    footer
                            = input.readMessage(
                                    com.fenvetra.proto.MessageList.PARSER,
                                    extensionRegistry
                            );
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(footer);
                        footer = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000004;
                    break;
                }
                }
            }
        } catch (final InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e) {
            // Other I/O errors are wrapped, so callers only ever see
            // InvalidProtocolBufferException from this constructor.
            throw new InvalidProtocolBufferException(e.getMessage())
            .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the partial message attached to an exception also
            // carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptor getDescriptor() {
        return ProtoDescriptors2.getMessageDescriptor12();
    }

    /**
     * Binds reflective field access to this class and RuleGroupBuilder. The table is set up on
     * first use.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors2.getMessageTableAccessor12()
                .ensureFieldAccessorsInitialized(
                        com.fenvetra.proto.RuleGroup.class,
                        com.fenvetra.proto.RuleGroupBuilder.class
                );
    }

    /**
     * A single parser shared by every parseFrom overload and by getParserForType.
     */
    public static Parser<com.fenvetra.proto.RuleGroup> PARSER
            = new com.fenvetra.proto.RuleGroupParser();

    @Override
    public Parser<com.fenvetra.proto.RuleGroup> getParserForType() {
        return PARSER;
    }

    /**
     * Holds the has-bits: 0x1 for header, 0x2 for body and 0x4 for footer. Parsing or setBitField0
     * sets them, and the has methods, writeTo and getSerializedSize read them.
     */
    private int bitField0_;
    public static final int HEADER_FIELD_NUMBER = 1;
    private RuleSet5 header;

    public boolean hasHeader() {
        // After parsing, getHeader returns the default instance when the field is absent, so only
        // this bit tells an absent header from an empty one.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public RuleSet5 getHeader() {
        return header;
    }

    /**
     * Returns the same object as getHeader, typed as the read-only interface.
     */
    public RuleHeaderOrBuilder getHeaderOrBuilder() {
        return header;
    }

    public static final int BODY_FIELD_NUMBER = 2;
    private RuleSet6 body;

    public boolean hasBody() {
        // Bit 0x2. As with header, this bit alone shows whether body was present.
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public RuleSet6 getBody() {
        return body;
    }

    public RuleBodyOrBuilder
    getBodyOrBuilder() {
        return body;
    }

    public static final int FOOTER_FIELD_NUMBER = 3;
    private com.fenvetra.proto.MessageList footer;

    public boolean hasFooter() {
        // Bit 0x4 marks footer as present.
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public com.fenvetra.proto.MessageList getFooter() {
        return footer;
    }

    public MessageListOrBuilder getFooterOrBuilder() {
        return footer;
    }

    /**
     * Sets the sub-messages only and leaves bitField0_ untouched, so every has method still
     * returns false.
     */
    private void initFields() {
        header = RuleSet5.getDefaultInstance();
        body = RuleSet6.getDefaultInstance();
        footer = com.fenvetra.proto.MessageList.getDefaultInstance();
    }

    /**
     * -1 means not yet computed and 1 means initialized. No other value is ever stored here.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Returns true in every case. No field is checked, so the first call just caches 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache before any bytes are written. The result itself is not used.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, header);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, body);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, footer);
        }
        // Unknown fields go last, after fields 1, 2 and 3 in number order.
        getUnknownFields().writeTo(output);
    }

    /**
     * Stays -1 until the first getSerializedSize call, which stores the total here.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each present field adds a tag, a length prefix and its body. For example, a header whose
        // encoding is 5 bytes adds 1 + 1 + 5 = 7.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, header);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, body);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeMessageSize(3, footer);
        }
        size += getUnknownFields().getSerializedSize();
        // The cached total is reused from now on, even if a static setter later changes a field.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization is handed off to the superclass's replacement object.
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload only delegates to PARSER. Malformed bytes throw
     * InvalidProtocolBufferException.
     */
    public static com.fenvetra.proto.RuleGroup parseFrom(
            final ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.fenvetra.proto.RuleGroup parseFrom(
            final ByteString data,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.fenvetra.proto.RuleGroup parseFrom(
            final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.fenvetra.proto.RuleGroup parseFrom(
            final byte[] data,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.fenvetra.proto.RuleGroup parseFrom(
            final InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static com.fenvetra.proto.RuleGroup parseFrom(
            final InputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can follow
     * each other in one stream.
     */
    public static com.fenvetra.proto.RuleGroup parseDelimitedFrom(
            final InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static com.fenvetra.proto.RuleGroup parseDelimitedFrom(
            final InputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static com.fenvetra.proto.RuleGroup parseFrom(
            final CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static com.fenvetra.proto.RuleGroup parseFrom(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static com.fenvetra.proto.RuleGroupBuilder newBuilder() {
        return com.fenvetra.proto.RuleGroupBuilder.createBuilder();
    }

    public com.fenvetra.proto.RuleGroupBuilder newBuilderForType() {
        return newBuilder();
    }

    public static com.fenvetra.proto.RuleGroupBuilder newBuilder(
            final com.fenvetra.proto.RuleGroup prototype) {
        // Starts from an empty builder and merges the fields set in prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    public com.fenvetra.proto.RuleGroupBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder, for editing this message as a nested field.
     */
    protected com.fenvetra.proto.RuleGroupBuilder newBuilderForType(
            final BuilderParent parent) {
        final com.fenvetra.proto.RuleGroupBuilder builder
                = new com.fenvetra.proto.RuleGroupBuilder(parent);
        return builder;
    }

    static {
        // Built with the noInit constructor and then given default sub-messages. bitField0_ stays
        // 0, so no field counts as present.
        defaultInstance = new com.fenvetra.proto.RuleGroup(
                true);
        defaultInstance.initFields();
    }

    /**
     * The marker is ignored. This package-visible form lets classes in the package reach the
     * private builder constructor.
     */
    RuleGroup(final GeneratedMessage.Builder<?> builder, final Object marker) {
        this(builder);
    }

    /**
     * Exposes the inherited alwaysUseFieldBuilders flag to this package.
     */
    static boolean shouldAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Writes the field directly and returns the value. The has-bit is not changed, so setBitField0
     * is also needed for writeTo to emit the field.
     */
    static RuleSet5 setHeader(final RuleGroup message, final RuleSet5 value) {
        return message.header = value;
    }

    static RuleSet6 setBody(final RuleGroup message, final RuleSet6 value) {
        return message.body = value;
    }

    static com.fenvetra.proto.MessageList setFooter(final RuleGroup message, final com.fenvetra.proto.MessageList value) {
        return message.footer = value;
    }

    /**
     * Replaces the whole has-mask at once. For example, 0x5 marks header and footer as present and
     * body as absent.
     */
    static int setBitField0(final RuleGroup message, final int value) {
        return message.bitField0_ = value;
    }
}
