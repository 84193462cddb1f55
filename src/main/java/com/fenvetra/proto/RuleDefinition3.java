/*
 * Holds one rule record as an immutable protobuf message. It has seven length-delimited text
 * fields (numbers 1-3 and 5-7), two 64-bit integers (numbers 4 and 10), and two repeated nested
 * messages: field 8 holds RuleSpec2 and field 9 holds RuleGroup. Instances come from the private
 * stream constructor, from a builder passed to the builder constructor, or from the static
 * default. Presence of the optional scalar fields is tracked by bits in bitField0_. Text fields
 * keep whichever form, String or ByteString, they were last used in. writeTo and getSerializedSize
 * walk the same fields in the same order and cache the size after the first computation.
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

public final class RuleDefinition3 extends GeneratedMessage implements RuleDefinitionOrBuilder2 {
    private static final long serialVersionUID = 0;
    /**
     * All parseFrom and parseDelimitedFrom overloads and getParserForType read this field at call
     * time.
     */
    public static Parser<RuleDefinition3> PARSER = new RuleDefinition3Parser();
    /**
     * Shared message with every field at its default, created in the static block below.
     */
    private static final RuleDefinition3 DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 key, 0x2 value, 0x4 label, 0x8 field 4, 0x10 pattern, 0x20 scope, 0x40
     * action, 0x80 priority; the two repeated fields have no bit here.
     */
    private int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the paired getters convert between them and store the
     * result back.
     */
    private Object key;
    public static final int VALUE_FIELD_NUMBER = 2;
    private Object value;
    public static final int LABEL_FIELD_NUMBER = 3;
    private Object label;
    public static final int TIMEOUT_FIELD_NUMBER = 4;
    /**
     * Field number 4, exposed through hasType and getType rather than under its own name.
     */
    private long timeout;
    public static final int PATTERN_FIELD_NUMBER = 5;
    private Object pattern;
    public static final int SCOPE_FIELD_NUMBER = 6;
    private Object scope;
    public static final int ACTION_FIELD_NUMBER = 7;
    private Object action;
    public static final int CONDITIONS_FIELD_NUMBER = 8;
    /**
     * The shared empty list by default; after parsing, an unmodifiable list if at least one
     * element was read.
     */
    private List<RuleSpec2> conditions;
    public static final int ACTIONS_FIELD_NUMBER = 9;
    private List<RuleGroup> actions;
    public static final int PRIORITY_FIELD_NUMBER = 10;
    private long priority;
    /**
     * Fields whose tags the switch does not handle, kept so writeTo can emit them again unchanged.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed and 1 means true; isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize;
    
    /**
     * Decodes tags until tag 0 or until parseUnknownField returns false. A tag is the field number
     * shifted left three bits OR the wire type: 10 = 1<<3|2 is key as bytes, 32 = 4<<3|0 is field
     * 4 as a varint, and 80 = 10<<3|0 is priority. A scalar field that appears twice keeps the
     * last value read, while repeated fields append.
     */
    private RuleDefinition3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Read once into a local; each case below loops back for the next tag only when this is
        // zero.
        final int go = DynamicRulesManager_Factory.go;
        this.memoizedIsInitialized = (byte)-1;
        this.memoizedSerializedSize = -1;
        // Defaults go in first so any field missing from the input reads as "", 0 or an empty
        // list.
        this.initFields();
        // Local bits for the repeated fields: 0x80 once conditions has its own ArrayList and 0x100
        // once actions does. This 0x80 is unrelated to the 0x80 priority bit in bitField0_.
        int mutable_bitField0_ = 0;
        // Collected here and frozen in the finally block, so the message gets its unknown fields
        // even when parsing throws.
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Reads fields until the end tag or an unknown field that cannot be kept.
            do {
                if (done) {
                    return;
                }
                final int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the input has no more fields.
                    case 0:
                        done = true;
                        if (go == 0) {
                            continue;
                        }
                    default:
                        // Unrecognised tags are copied into unknownFields; a false return ends the
                        // loop.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (go == 0) {
                            continue;
                        }
                    case 10:
                        this.bitField0_ |= 0x1;
                        // Kept as raw bytes; decoding to a String waits until getKey is called.
                        this.key = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    case 18:
                        this.bitField0_ |= 0x2;
                        this.value = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    case 26:
                        this.bitField0_ |= 0x4;
                        this.label = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    case 32:
                        this.bitField0_ |= 0x8;
                        // Field 4 is read as a signed varint into timeout.
                        this.timeout = input.readInt64();
                        if (go == 0) {
                            continue;
                        }
                    case 42:
                        this.bitField0_ |= 0x10;
                        this.pattern = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    case 50:
                        this.bitField0_ |= 0x20;
                        this.scope = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    case 58:
                        this.bitField0_ |= 0x40;
                        this.action = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    case 66:
                        // The list still holds the immutable empty default, so a private ArrayList
                        // is made on the first element.
                        if ((mutable_bitField0_ & 0x80) != 0x80) {
                            this.conditions = new ArrayList<RuleSpec2>();
                            mutable_bitField0_ |= 0x80;
                        }
                        // Each occurrence of tag 66 appends one parsed RuleSpec2, keeping the
                        // stream's order.
                        this.conditions.add(input.readMessage(RuleSpec2.PARSER, extensionRegistry));
                        if (go == 0) {
                            continue;
                        }
                    case 74:
                        if ((mutable_bitField0_ & 0x100) != 0x100) {
                            this.actions = new ArrayList<RuleGroup>();
                            mutable_bitField0_ |= 0x100;
                        }
                        // Same pattern as conditions, for tag 74 and RuleGroup elements.
                        this.actions.add(input.readMessage(RuleGroup.PARSER, extensionRegistry));
                        if (go == 0) {
                            continue;
                        }
                    case 80:
                        this.bitField0_ |= 0x80;
                        // Priority sets bitField0_ bit 0x80, which has nothing to do with the
                        // local 0x80 used for conditions.
                        this.priority = input.readInt64();
                }
            } while (go == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets the caller inspect what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Other I/O failures are rewrapped, so callers only handle
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Lists are wrapped only if parsing created them; the empty defaults from initFields
            // are already immutable.
            if ((mutable_bitField0_ & 0x80) == 0x80) {
                this.conditions = Collections.unmodifiableList(this.conditions);
            }
            if ((mutable_bitField0_ & 0x100) == 0x100) {
                this.actions = Collections.unmodifiableList(this.actions);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    /**
     * Only the unknown fields are taken from the builder here; field values and presence bits are
     * not set by this constructor.
     */
    private RuleDefinition3(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Used only to build DEFAULT_INSTANCE; the flag is ignored, and the fields stay null until
     * initFields runs in the static block.
     */
    private RuleDefinition3(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static RuleDefinition3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Instance-level access to the shared default, used by getDefaultInstanceForType.
     */
    public RuleDefinition3 getDefaultInstanceValue() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors2.getRuleDefinitionDescriptor();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's accessor table to this class and its builder class so fields can
        // be reached reflectively.
        return ProtoDescriptors2.getRuleDefinitionFieldAccessorTable().ensureFieldAccessorsInitialized(RuleDefinition3.class, RuleDefinitionBuilder2.class);
    }
    
    @Override
    public Parser<RuleDefinition3> getParserForType() {
        return RuleDefinition3.PARSER;
    }
    
    @Override
    public boolean hasKey() {
        // True only when key was read from input or its bit was set; an empty string read from the
        // wire still counts as present.
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    @Override
    public String getKey() {
        // On the first call the bytes are decoded as UTF-8. The String is stored back only if the
        // bytes are valid UTF-8, so invalid input stays a ByteString and is decoded again, with
        // replacement characters, on each call.
        final Object ref = this.key;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.key = s;
        }
        return s;
    }
    
    @Override
    public ByteString getKeyBytes() {
        // The reverse of getKey: a String is encoded once and replaced by its bytes, which is the
        // form writeTo and getSerializedSize use.
        final Object ref = this.key;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.key = bs;
            return bs;
        }
        return (ByteString)ref;
    }
    
    @Override
    public boolean hasValue() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    @Override
    public String getValue() {
        // Same lazy String caching as getKey, applied to value.
        final Object ref = this.value;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.value = s;
        }
        return s;
    }
    
    @Override
    public ByteString getValueBytes() {
        final Object ref = this.value;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.value = bs;
            return bs;
        }
        return (ByteString)ref;
    }
    
    @Override
    public boolean hasLabel() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    @Override
    public String getLabel() {
        // Same lazy String caching as getKey, applied to label.
        final Object ref = this.label;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.label = s;
        }
        return s;
    }
    
    @Override
    public ByteString getLabelBytes() {
        final Object ref = this.label;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.label = bs;
            return bs;
        }
        return (ByteString)ref;
    }
    
    @Override
    public boolean hasType() {
        return (this.bitField0_ & 0x8) == 0x8;
    }
    
    @Override
    public long getType() {
        // Returns the field 4 value stored in timeout; 0 when the field is absent.
        return this.timeout;
    }
    
    @Override
    public boolean hasPattern() {
        return (this.bitField0_ & 0x10) == 0x10;
    }
    
    @Override
    public String getPattern() {
        // Same lazy String caching as getKey, applied to pattern.
        final Object ref = this.pattern;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.pattern = s;
        }
        return s;
    }
    
    @Override
    public ByteString getPatternBytes() {
        final Object ref = this.pattern;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.pattern = bs;
            return bs;
        }
        return (ByteString)ref;
    }
    
    @Override
    public boolean hasScope() {
        return (this.bitField0_ & 0x20) == 0x20;
    }
    
    @Override
    public String getScope() {
        // Same lazy String caching as getKey, applied to scope.
        final Object ref = this.scope;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.scope = s;
        }
        return s;
    }
    
    @Override
    public ByteString getScopeBytes() {
        final Object ref = this.scope;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.scope = bs;
            return bs;
        }
        return (ByteString)ref;
    }
    
    @Override
    public boolean hasAction() {
        return (this.bitField0_ & 0x40) == 0x40;
    }
    
    @Override
    public String getAction() {
        // Same lazy String caching as getKey, applied to action.
        final Object ref = this.action;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.action = s;
        }
        return s;
    }
    
    @Override
    public ByteString getActionBytes() {
        final Object ref = this.action;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.action = bs;
            return bs;
        }
        return (ByteString)ref;
    }
    
    @Override
    public List<RuleSpec2> getConditionsList() {
        // Returns the stored list itself, which after parsing is either unmodifiable or the shared
        // empty list.
        return this.conditions;
    }
    
    @Override
    public List<? extends RuleConditionOrBuilder2> getConditionsOrBuilderList() {
        // The same list object, typed through the OrBuilder interface.
        return this.conditions;
    }
    
    @Override
    public int getConditionsCount() {
        return this.conditions.size();
    }
    
    @Override
    public RuleSpec2 getConditions(final int index) {
        // List.get throws IndexOutOfBoundsException for an index outside 0 to getConditionsCount()
        // - 1.
        return this.conditions.get(index);
    }
    
    @Override
    public RuleConditionOrBuilder2 getConditionsOrBuilder(final int index) {
        return this.conditions.get(index);
    }
    
    @Override
    public List<RuleGroup> getActionsList() {
        // Returns the stored list itself, with the same immutability as the conditions list.
        return this.actions;
    }
    
    @Override
    public List<? extends RuleActionOrBuilder3> getActionsOrBuilderList() {
        return this.actions;
    }
    
    @Override
    public int getActionsCount() {
        return this.actions.size();
    }
    
    @Override
    public RuleGroup getActions(final int index) {
        return this.actions.get(index);
    }
    
    @Override
    public RuleActionOrBuilder3 getActionsOrBuilder(final int index) {
        return this.actions.get(index);
    }
    
    @Override
    public boolean hasPriority() {
        // Priority is the eighth presence bit (0x80), even though it is field number 10.
        return (this.bitField0_ & 0x80) == 0x80;
    }
    
    @Override
    public long getPriority() {
        return this.priority;
    }
    
    /**
     * Sets every field to its wire default but leaves bitField0_ alone, so the has methods still
     * return false.
     */
    private void initFields() {
        this.key = "";
        this.value = "";
        this.label = "";
        this.timeout = 0L;
        this.pattern = "";
        this.scope = "";
        this.action = "";
        this.conditions = Collections.emptyList();
        this.actions = Collections.emptyList();
        this.priority = 0L;
    }
    
    @Override
    public final boolean isInitialized() {
        // The message has no required fields to check, so the first call caches 1 and every call
        // returns true.
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        final int go = DynamicRulesManager_Factory.go;
        // Called first so the cached size is filled in before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            // getKeyBytes may replace a cached String with its ByteString as a side effect of
            // writing.
            output.writeBytes(1, this.getKeyBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeBytes(2, this.getValueBytes());
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.writeBytes(3, this.getLabelBytes());
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            output.writeInt64(4, this.timeout);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            output.writeBytes(5, this.getPatternBytes());
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            output.writeBytes(6, this.getScopeBytes());
        }
        if ((this.bitField0_ & 0x40) == 0x40) {
            output.writeBytes(7, this.getActionBytes());
        }
        // Each condition is written as its own field-8 record; an empty list writes nothing.
        int i = 0;
        while (i < this.conditions.size()) {
            output.writeMessage(8, this.conditions.get(i));
            ++i;
            if (go != 0) {
                break;
            }
        }
        int j = 0;
        while (j < this.actions.size()) {
            output.writeMessage(9, this.actions.get(j));
            ++j;
            if (go != 0) {
                break;
            }
        }
        // Priority is written after both lists because it is field number 10.
        if ((this.bitField0_ & 0x80) == 0x80) {
            output.writeInt64(10, this.priority);
        }
        // Unknown fields go last, after all known fields.
        this.getUnknownFields().writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
        final int go = DynamicRulesManager_Factory.go;
        // Any value other than -1 is a count cached by an earlier call and is returned without
        // recomputing.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            // For example, key "ab" alone gives 1 tag byte + 1 length byte + 2 data bytes = 4.
            size += CodedOutputStream.computeBytesSize(1, this.getKeyBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeBytesSize(2, this.getValueBytes());
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            size += CodedOutputStream.computeBytesSize(3, this.getLabelBytes());
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            size += CodedOutputStream.computeInt64Size(4, this.timeout);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            size += CodedOutputStream.computeBytesSize(5, this.getPatternBytes());
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            size += CodedOutputStream.computeBytesSize(6, this.getScopeBytes());
        }
        if ((this.bitField0_ & 0x40) == 0x40) {
            size += CodedOutputStream.computeBytesSize(7, this.getActionBytes());
        }
        // Each element adds its tag, its length prefix and its own serialized size, matching the
        // loop in writeTo.
        int i = 0;
        while (i < this.conditions.size()) {
            size += CodedOutputStream.computeMessageSize(8, this.conditions.get(i));
            ++i;
            if (go != 0) {
                break;
            }
        }
        int j = 0;
        while (j < this.actions.size()) {
            size += CodedOutputStream.computeMessageSize(9, this.actions.get(j));
            ++j;
            if (go != 0) {
                break;
            }
        }
        if ((this.bitField0_ & 0x80) == 0x80) {
            size += CodedOutputStream.computeInt64Size(10, this.priority);
        }
        // Unknown fields are included so the total equals the bytes writeTo actually emits.
        size += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = size;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates to GeneratedMessage's replacement object for Java serialization.
        return super.writeReplace();
    }
    
    public static RuleDefinition3 parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to PARSER and reports malformed input as
        // InvalidProtocolBufferException.
        return RuleDefinition3.PARSER.parseFrom(data);
    }
    
    public static RuleDefinition3 parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return RuleDefinition3.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RuleDefinition3 parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return RuleDefinition3.PARSER.parseFrom(data);
    }
    
    public static RuleDefinition3 parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return RuleDefinition3.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RuleDefinition3 parseFrom(final InputStream input) throws IOException {
        return RuleDefinition3.PARSER.parseFrom(input);
    }
    
    public static RuleDefinition3 parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return RuleDefinition3.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static RuleDefinition3 parseDelimitedFrom(final InputStream input) throws IOException {
        // Reads a varint length prefix first and then parses exactly that many bytes as one
        // message.
        return RuleDefinition3.PARSER.parseDelimitedFrom(input);
    }
    
    public static RuleDefinition3 parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return RuleDefinition3.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static RuleDefinition3 parseFrom(final CodedInputStream input) throws IOException {
        return RuleDefinition3.PARSER.parseFrom(input);
    }
    
    public static RuleDefinition3 parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return RuleDefinition3.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static RuleDefinitionBuilder2 newBuilder() {
        // Returns a fresh builder with no fields set.
        return RuleDefinitionBuilder2.createBuilder();
    }
    
    public RuleDefinitionBuilder2 newBuilderInstance() {
        return newBuilder();
    }
    
    public static RuleDefinitionBuilder2 newBuilder(final RuleDefinition3 prototype) {
        // Returns a builder pre-filled by merging every field of prototype into it.
        return newBuilder().mergeFrom(prototype);
    }
    
    public RuleDefinitionBuilder2 toBuilderCopy() {
        return newBuilder(this);
    }
    
    protected RuleDefinitionBuilder2 createBuilder(final GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent, for building this message inside another message's builder.
        return new RuleDefinitionBuilder2(parent, null);
    }
    
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return this.createBuilder(parent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderCopy();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderInstance();
    }
    
    static {
        // Built with the no-init constructor and then given defaults; bitField0_ stays 0, so no
        // field reports present.
        DEFAULT_INSTANCE = new RuleDefinition3(true);
        DEFAULT_INSTANCE.initFields();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceValue();
    }
    
    static Object setKey(final RuleDefinition3 message, final Object key) {
        // These raw setters write a field directly and never touch bitField0_, so callers set
        // presence bits separately through setBitField0. Object fields accept a String or a
        // ByteString.
        return message.key = key;
    }
    
    static Object setValue(final RuleDefinition3 message, final Object value) {
        return message.value = value;
    }
    
    static Object setLabel(final RuleDefinition3 message, final Object label) {
        return message.label = label;
    }
    
    static long setTimeout(final RuleDefinition3 message, final long timeout) {
        return message.timeout = timeout;
    }
    
    static Object setPattern(final RuleDefinition3 message, final Object pattern) {
        return message.pattern = pattern;
    }
    
    static Object setScope(final RuleDefinition3 message, final Object scope) {
        return message.scope = scope;
    }
    
    static Object setAction(final RuleDefinition3 message, final Object action) {
        return message.action = action;
    }
    
    static List setConditions(final RuleDefinition3 message, final List conditions) {
        // Stores the list as given, with no copy and no wrapping.
        return message.conditions = conditions;
    }
    
    static List setActions(final RuleDefinition3 message, final List actions) {
        return message.actions = actions;
    }
    
    static long setPriority(final RuleDefinition3 message, final long priority) {
        return message.priority = priority;
    }
    
    static int setBitField0(final RuleDefinition3 message, final int bitField0) {
        // Replaces the whole presence mask rather than setting one bit.
        return message.bitField0_ = bitField0;
    }
    
    static Object getKey(final RuleDefinition3 message) {
        // These raw getters return the stored object without converting it, so the result may be a
        // String or a ByteString.
        return message.key;
    }
    
    static Object getValue(final RuleDefinition3 message) {
        return message.value;
    }
    
    static Object getLabel(final RuleDefinition3 message) {
        return message.label;
    }
    
    static Object getPattern(final RuleDefinition3 message) {
        return message.pattern;
    }
    
    static Object getScope(final RuleDefinition3 message) {
        return message.scope;
    }
    
    static Object getAction(final RuleDefinition3 message) {
        return message.action;
    }
    
    static List getConditions(final RuleDefinition3 message) {
        // Returns the stored list object itself.
        return message.conditions;
    }
    
    static List getActions(final RuleDefinition3 message) {
        return message.actions;
    }
    
    RuleDefinition3(final GeneratedMessage.Builder builder, final InternalTag internalTag) {
        // Delegates to the builder constructor; the tag argument is unused.
        this(builder);
    }
    
    RuleDefinition3(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final InternalTag internalTag) throws InvalidProtocolBufferException {
        // Delegates to the parsing constructor; the tag argument is unused.
        this(input, extensionRegistry);
    }
    
    static boolean alwaysUseFieldBuildersForMessage() {
        // All three methods return the same GeneratedMessage.alwaysUseFieldBuilders flag.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    static boolean alwaysUseFieldBuildersForConditions() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    static boolean alwaysUseFieldBuildersForActions() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
}
