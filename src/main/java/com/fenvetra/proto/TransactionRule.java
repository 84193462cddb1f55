/*
 * Holds one protobuf message with a label string (field 2), an enabled flag (field 3), a repeated
 * list of tag strings (field 4) and description, pattern and value strings (fields 5 to 7); no
 * field 1 is declared, so a field-1 entry lands in the unknown fields. Each single string is
 * stored as an Object holding either a String or a ByteString, and the paired getters convert
 * between the two on demand and keep the converted form. The stream constructor sets presence bits
 * in bitField0_ as fields arrive and seals the tag list in its finally block. writeTo emits
 * present fields in field-number order, and getSerializedSize memoizes the byte count it must
 * match.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Instances are not changed through public methods; changes go through ScheduleSpecBuilder, which
 * produces a new message.
 */
public final class TransactionRule extends GeneratedMessage
        implements ScheduleSpecOrBuilder {

    /**
     * Wire tags are field number << 3 | wire type: label is 2 << 3 | 2 = 18, enabled is 3 << 3 | 0
     * = 24 as a varint, tags is 34, description 42, pattern 50 and value 58, matching the switch
     * in the stream constructor.
     */
    public static final int LABEL_FIELD_NUMBER = 2;

    public static final int ENABLED_FIELD_NUMBER = 3;

    public static final int TAGS_FIELD_NUMBER = 4;

    public static final int DESCRIPTION_FIELD_NUMBER = 5;

    public static final int PATTERN_FIELD_NUMBER = 6;

    public static final int VALUE_FIELD_NUMBER = 7;

    /**
     * All static parseFrom and parseDelimitedFrom overloads below delegate to this parser and cast
     * its result.
     */
    public static Parser<TransactionRule> PARSER = new TransactionRuleParser();

    private static final TransactionRule DEFAULT_INSTANCE;

    private static final long serialVersionUID = 0L;

    static {
        // The no-init constructor leaves fields null, so initFields is called right after to give
        // the default instance empty strings, false and an empty tag list, all with presence bits
        // clear.
        DEFAULT_INSTANCE = new TransactionRule(true);
        DEFAULT_INSTANCE.initFields();
    }

    private final UnknownFieldSet unknownFields;

    /**
     * Bit 0x1 is label, 0x2 enabled, 0x4 description, 0x8 pattern and 0x10 value; the repeated
     * tags field has no bit here.
     */
    private int bitField0_;

    /**
     * Holds either a String or a ByteString; getLabel and getLabelBytes each replace it with the
     * form they produce.
     */
    private Object label;

    private boolean enabled;

    private LazyStringList tags;

    private Object description;

    private Object pattern;

    private Object value;

    /**
     * -1 means not yet computed; isInitialized stores 1 after its first call.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * -1 means not yet computed; nothing shown resets it, so later field changes through the
     * package setters are not reflected.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Only the unknown fields are taken from the builder; string, flag, tag list and presence bits
     * are not assigned in this constructor, and the package-level setters further down can write
     * them.
     */
    private TransactionRule(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private TransactionRule(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static TransactionRule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransactionRule defaultInstance() {
        return getDefaultInstance();
    }

    /**
     * initFields runs first so a field missing from the input reads as an empty string, false or
     * the empty tag list rather than null.
     */
    private TransactionRule(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        super();
        int go = DynamicRulesManager_Factory.go;
        this.initFields();
        // Bit 0x4 here records that a fresh tag list was allocated during this parse; it is
        // unrelated to bit 0x4 of bitField0_, which marks description.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields$Builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;

            do {
                if (done) {
                    return;
                }
                int tag = input.readTag();
                block7:
                {
                    block6:
                    {
                        block5:
                        {
                            block4:
                            {
                                block3:
                                {
                                    block2:
                                    {
                                        // Any tag outside 18, 24, 34, 42, 50 and 58 goes to
                                        // parseUnknownField; for example tag 8 or 10 (field 1) is
                                        // kept as unknown, and so is tag 26, field 3 sent
                                        // length-delimited instead of as a varint.
                                        switch (tag) {
                                            case 0:
                                                // a zero tag marks the end of the input
                                                done = true;
                                                if (go != 0) {
                                                    break;
                                                }
                                                continue;
                                            case 18:
                                                break block2;
                                            case 24:
                                                break block3;
                                            case 34:
                                                break block4;
                                            case 42:
                                                break block5;
                                            case 50:
                                                break block6;
                                            case 58:
                                                break block7;
                                            default:
                                                break;
                                        }
                                        // A true result means the field was kept as unknown and
                                        // reading goes on; false sets done and the loop ends on
                                        // the next pass.
                                        if (this.parseUnknownField(input,
                                                unknownFields$Builder,
                                                extensionRegistry,
                                                tag)) {
                                            continue;
                                        }
                                        done = true;
                                        if (go == 0) {
                                            continue;
                                        }
                                    }
                                    bitField0_ |= 0x1;
                                    // Strings are kept as raw bytes here; UTF-8 decoding waits
                                    // until a String getter is first called.
                                    label = input.readBytes();
                                    if (go == 0) {
                                        continue;
                                    }
                                }
                                bitField0_ |= 0x2;
                                enabled = input.readBool();
                                if (go == 0) {
                                    continue;
                                }
                            }
                            // The first tag replaces the shared empty list from initFields with a
                            // fresh LazyStringArrayList, which can be appended to; each later tag
                            // is added in input order.
                            if ((mutable_bitField0_ & 0x4) != 4) {
                                tags = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x4;
                            }
                            tags.add(input.readBytes());
                            if (go == 0) {
                                continue;
                            }
                        }
                        bitField0_ |= 0x4;
                        // A repeated occurrence of a single string field simply overwrites the
                        // earlier value, with its presence bit set again.
                        description = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }
                    bitField0_ |= 0x8;
                    pattern = input.readBytes();
                    if (go == 0) {
                        continue;
                    }
                }
                bitField0_ |= 0x10;
                value = input.readBytes();
            } while (go == 0);
        } catch (InvalidProtocolBufferException e) {
            // Parse errors carry this partly filled message, so callers can see what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Only a list allocated during this parse is wrapped as unmodifiable; otherwise tags
            // stays the shared empty list.
            if ((mutable_bitField0_ & 0x4) == 4) {
                this.tags = new UnmodifiableLazyStringList(this.tags);
            }
            // Built in finally so unknown fields read before an error are kept on the partial
            // message too.
            this.unknownFields = unknownFields$Builder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getTransactionRuleDescriptor();
    }

    public static TransactionRule parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return ((TransactionRule) (PARSER.parseFrom(data)));
    }

    public static TransactionRule parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((TransactionRule) (PARSER.parseFrom(data, extensionRegistry)));
    }

    public static TransactionRule parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((TransactionRule) (PARSER.parseFrom(data)));
    }

    public static TransactionRule parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((TransactionRule) (PARSER.parseFrom(data, extensionRegistry)));
    }

    public static TransactionRule parseFrom(InputStream input)
            throws IOException {
        return ((TransactionRule) (PARSER.parseFrom(input)));
    }

    public static TransactionRule parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((TransactionRule) (PARSER.parseFrom(input, extensionRegistry)));
    }

    public static TransactionRule parseDelimitedFrom(InputStream input)
            throws IOException {
        return ((TransactionRule) (PARSER.parseDelimitedFrom(input)));
    }

    public static TransactionRule parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((TransactionRule) (PARSER.parseDelimitedFrom(input, extensionRegistry)));
    }

    public static TransactionRule parseFrom(CodedInputStream input)
            throws IOException {
        return ((TransactionRule) (PARSER.parseFrom(input)));
    }

    public static TransactionRule parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((TransactionRule) (PARSER.parseFrom(input, extensionRegistry)));
    }

    public static ScheduleSpecBuilder newBuilder() {
        return ScheduleSpecBuilder.create();
    }

    /**
     * Returns a new builder seeded with every field of the prototype, leaving the prototype as it
     * is.
     */
    public static ScheduleSpecBuilder newBuilder(TransactionRule prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public TransactionRule getDefaultInstanceTyped() {
        return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Binds the reflective field accessors for this message and its builder class before they are
     * returned.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getTransactionRuleFieldAccessorTable().ensureFieldAccessorsInitialized(
                TransactionRule.class, ScheduleSpecBuilder.class);
    }

    public Parser<TransactionRule> getParserForType() {
        return PARSER;
    }

    /**
     * Tests bit 0x1 only; getLabel still returns a value, the empty string, when the label is
     * absent.
     */
    public boolean hasLabel() {
        return (this.bitField0_ & 0x1) == 1;
    }

    /**
     * A stored String is returned as is; stored bytes are decoded as UTF-8 and cached only when
     * they are valid, so invalid bytes are decoded again on each call and the original bytes are
     * kept for writing.
     */
    public String getLabel() {
        Object ref = this.label;
        if ((ref instanceof String)) {
            return (String) ref;
        }

        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.label = s;
        }
        return s;
    }

    /**
     * Encodes a stored String to UTF-8 once and caches the bytes, so writeTo and
     * getSerializedSize, which both call this, reuse the same ByteString.
     */
    public ByteString getLabelBytes() {
        Object ref = this.label;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.label = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasEnabled() {
        return (this.bitField0_ & 0x2) == 2;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Returns the stored list itself, which after a parse with tags is unmodifiable and otherwise
     * is the shared empty list.
     */
    public List<String> getTagsList() {
        return this.tags;
    }

    public int getTagsCount() {
        return this.tags.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getTagsCount() - 1, as List.get
     * does.
     */
    public String getTags(int index) {
        return (String) this.tags.get(index);
    }

    public ByteString getTagsBytes(int index) {
        return this.tags.getByteString(index);
    }

    public boolean hasDescription() {
        return (this.bitField0_ & 0x4) == 4;
    }

    public String getDescription() {
        Object ref = this.description;
        if ((ref instanceof String)) {
            return (String) ref;
        }

        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.description = s;
        }
        return s;
    }

    public ByteString getDescriptionBytes() {
        Object ref = this.description;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.description = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasPattern() {
        return (this.bitField0_ & 0x8) == 8;
    }

    public String getPattern() {
        Object ref = this.pattern;
        if ((ref instanceof String)) {
            return (String) ref;
        }

        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.pattern = s;
        }
        return s;
    }

    public ByteString getPatternBytes() {
        Object ref = this.pattern;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pattern = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Field value sits in bit 0x10, so the masked result is compared with 16.
     */
    public boolean hasValue() {
        return (this.bitField0_ & 0x10) == 16;
    }

    public String getValue() {
        Object ref = this.value;
        if ((ref instanceof String)) {
            return (String) ref;
        }

        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.value = s;
        }
        return s;
    }

    public ByteString getValueBytes() {
        Object ref = this.value;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.value = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Every field gets a non-null default and bitField0_ is not touched, so these defaults count
     * as absent and are not written.
     */
    private void initFields() {
        this.label = "";
        this.enabled = false;
        this.tags = LazyStringArrayList.EMPTY;
        this.description = "";
        this.pattern = "";
        this.value = "";
    }

    /**
     * No field here is checked, so the result is always true once computed, memoized as 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        int go = DynamicRulesManager_Factory.go;
        // Run first so the size is memoized before bytes are written; writeTo and
        // getSerializedSize must visit the same fields in the same order to agree.
        getSerializedSize();
        if ((this.bitField0_ & 0x1) == 1) {
            // The getter may convert the stored String to bytes and cache them, so writing can
            // change the stored form but not the value.
            output.writeBytes(2, getLabelBytes());
        }
        if ((this.bitField0_ & 0x2) == 2) {
            output.writeBool(3, this.enabled);
        }
        // Tags are written one entry per string, each with tag 4, in list order.
        for (int i = 0; i < this.tags.size(); ++i) {
            output.writeBytes(4, this.tags.getByteString(i));
            if (go != 0) {
                break;
            }
        }
        if ((this.bitField0_ & 0x4) == 4) {
            output.writeBytes(5, getDescriptionBytes());
        }
        if ((this.bitField0_ & 0x8) == 8) {
            output.writeBytes(6, getPatternBytes());
        }
        if ((this.bitField0_ & 0x10) == 16) {
            output.writeBytes(7, getValueBytes());
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int go = DynamicRulesManager_Factory.go;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bitField0_ & 0x1) == 1) {
            size += CodedOutputStream.computeBytesSize(2, getLabelBytes());
        }
        if ((this.bitField0_ & 0x2) == 2) {
            size += CodedOutputStream.computeBoolSize(3, this.enabled);
        }

        // Tag bodies are summed without their keys first; key 34 fits in one varint byte, so one
        // byte per entry is added after.
        int dataSize = 0;
        for (int i = 0; i < this.tags.size(); ++i) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
            if (go != 0) {
                break;
            }
        }
        size += dataSize;
        // Example: tags "a" and "bc" give bodies of 1 + 1 and 1 + 2 bytes, a dataSize of 5, plus 2
        // key bytes, for 7 in total.
        size += 1 * getTagsList().size();

        if ((this.bitField0_ & 0x4) == 4) {
            size += CodedOutputStream.computeBytesSize(5, getDescriptionBytes());
        }
        if ((this.bitField0_ & 0x8) == 8) {
            size += CodedOutputStream.computeBytesSize(6, getPatternBytes());
        }
        if ((this.bitField0_ & 0x10) == 16) {
            size += CodedOutputStream.computeBytesSize(7, getValueBytes());
        }
        // Unknown fields kept during parsing are counted here and written back last by writeTo.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public ScheduleSpecBuilder newBuilderInstance() {
        return newBuilder();
    }

    @Override
    public Message.Builder toBuilder() {
        // Produces a builder seeded from this message through newBuilder(this).
        return newBuilderFromThis();
    }

    protected ScheduleSpecBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new ScheduleSpecBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    public ScheduleSpecBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefaultInstanceTyped();
    }

    /**
     * The extra marker parameter only tells this package-level overload apart from the private
     * constructor it calls.
     */
    TransactionRule(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    TransactionRule(GeneratedMessage.Builder builder, ConstructorMarker2 unused) {
        this(builder);
    }

    /**
     * These setters assign the private fields directly and leave bitField0_ unchanged; presence
     * must be set through setBitField0.
     */
    static Object setLabelRef(TransactionRule message, Object label) {
        message.label = label;
        return label;
    }

    static boolean setEnabled(TransactionRule message, boolean enabled) {
        message.enabled = enabled;
        return enabled;
    }

    /**
     * The list is stored as passed, with no wrapping, so tags stay modifiable if the caller's list
     * is.
     */
    static LazyStringList setTags(TransactionRule message, LazyStringList tags) {
        message.tags = tags;
        return tags;
    }

    static Object setDescriptionRef(TransactionRule message, Object description) {
        message.description = description;
        return description;
    }

    static Object setPatternRef(TransactionRule message, Object pattern) {
        message.pattern = pattern;
        return pattern;
    }

    static Object setValueRef(TransactionRule message, Object value) {
        message.value = value;
        return value;
    }

    /**
     * Replaces the whole presence mask, so every wanted bit must be included in the value passed.
     */
    static int setBitField0(TransactionRule message, int bitField0) {
        message.bitField0_ = bitField0;
        return bitField0;
    }

    /**
     * Return the raw stored Object, which may be a String or a ByteString depending on which
     * getter ran last.
     */
    static Object getLabelRef(TransactionRule message) {
        return message.label;
    }

    static LazyStringList getTagsList(TransactionRule message) {
        return message.tags;
    }

    static Object getDescriptionRef(TransactionRule message) {
        return message.description;
    }

    static Object getPatternRef(TransactionRule message) {
        return message.pattern;
    }

    static Object getValueRef(TransactionRule message) {
        return message.value;
    }
}
