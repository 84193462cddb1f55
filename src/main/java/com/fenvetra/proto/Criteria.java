/*
 * Holds one immutable protobuf message and converts it to and from the wire format. The message
 * has three repeated sub-message lists (rules, conditions, actions) and seven optional scalar or
 * string fields. The stream constructor reads tags into fields, records in bitField0 which
 * optional scalars were seen, and then freezes the lists. writeTo and getSerializedSize walk the
 * same fields in the same order and emit only those whose presence bit is set, while string fields
 * are kept as either String or ByteString and converted lazily. The static setters at the bottom
 * let package code overwrite fields directly, and PARSER and DEFAULT_INSTANCE exist only after the
 * static block has run.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final
class Criteria
extends GeneratedMessage
implements CriteriaOrBuilder {
    /**
     * Presence bits for the optional scalars: 1 enabled, 2 name, 4 description, 8 priority, 16
     * muted, 32 active, 64 level. A field whose bit is clear is neither written nor counted in the
     * size, even if its value differs from the default.
     */
    private int bitField0;
    public static final int RULES_FIELD_NUMBER = 2;
    private List<TagList> rules;
    public static final int CONDITIONS_FIELD_NUMBER = 3;
    private List<Header> conditions;
    public static final int ENABLED_FIELD_NUMBER = 4;
    private boolean enabled;
    public static final int NAME_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString. getName and getNameBytes swap the cached form, so
     * code reading the field directly must handle both types.
     */
    private Object name;
    public static final int DESCRIPTION_FIELD_NUMBER = 6;
    private Object description;
    public static final int PRIORITY_FIELD_NUMBER = 7;
    private int priority;
    public static final int MUTED_FIELD_NUMBER = 8;
    private boolean muted;
    public static final int ACTIVE_FIELD_NUMBER = 9;
    private boolean active;
    public static final int LEVEL_FIELD_NUMBER = 11;
    private int level;
    public static final int ACTIONS_FIELD_NUMBER = 12;
    private List<RuleList4> actions;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not computed. Once set, it is returned as is on
     * later calls, whatever the fields hold by then.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;
    private static final Criteria DEFAULT_INSTANCE;
    public static Parser<Criteria> PARSER;

    /**
     * Takes the builder's unknown fields so that writeTo sends them back out.
     */
    private Criteria(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves every field null or zero. The static block is its only caller, and it must follow
     * this with initFields.
     */
    private Criteria(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Criteria getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Criteria getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Starts from defaults via initFields, then reads tag after tag until tag 0 or until an
     * unknown field ends the message. Each tag is the field number shifted left three bits plus
     * the wire type. For example, rules (field 2, length-delimited type 2) is 2<<3|2 = 18, and
     * level (field 11, varint type 0) is 11<<3 = 88.
     */
    private Criteria(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        super();
        // Read once per parse. When it is zero, each case ends with continue and the do-while
        // keeps looping; otherwise the loop body runs only once.
        int flow = DynamicRulesManager_Factory.go;
        this.initFields();
        boolean done = false;
        // Bit 1 is rules, bit 2 is conditions and bit 512 is actions. A bit is set once its list
        // has been swapped from the immutable empty default to a fresh ArrayList that accepts
        // adds.
        int mutableBits = 0;
        // Collects fields whose tag is not handled here, so they survive a parse-and-reserialize
        // round trip.
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            do {
                if (done) {
                    break;
                }
                int tag = codedInputStream.readTag();
                // a non-zero flow value makes each case fall through into the next one
                switch (tag) {
                    case 0: {
                        // readTag returns 0 when the input is exhausted, which ends the message
                        // normally.
                        done = true;
                        if (flow == 0) continue;
                    }
                    default: {
                        // parseUnknownField stores the field in builder and returns true. A false
                        // result, as for an end-group tag, ends the message.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                            continue;
                        }
                        done = true;
                        if (flow == 0) continue;
                    }
                    case 18: {
                        // The first element replaces the empty list from initFields, which cannot
                        // be added to. Later elements append, so repeated occurrences accumulate
                        // in wire order.
                        if ((mutableBits & 1) != 1) {
                            this.rules = new ArrayList<TagList>();
                            mutableBits |= 1;
                        }
                        this.rules.add(codedInputStream.readMessage(TagList.PARSER, extensionRegistryLite));
                        if (flow == 0) continue;
                    }
                    case 26: {
                        if ((mutableBits & 2) != 2) {
                            this.conditions = new ArrayList<Header>();
                            mutableBits |= 2;
                        }
                        this.conditions.add(codedInputStream.readMessage(Header.PARSER, extensionRegistryLite));
                        if (flow == 0) continue;
                    }
                    case 32: {
                        // A scalar seen more than once keeps the last value read, since each
                        // occurrence overwrites the field.
                        this.bitField0 |= 1;
                        this.enabled = codedInputStream.readBool();
                        if (flow == 0) continue;
                    }
                    case 42: {
                        this.bitField0 |= 2;
                        // Stored as raw bytes; getName decodes them to a String only when first
                        // asked.
                        this.name = codedInputStream.readBytes();
                        if (flow == 0) continue;
                    }
                    case 50: {
                        this.bitField0 |= 4;
                        this.description = codedInputStream.readBytes();
                        if (flow == 0) continue;
                    }
                    case 56: {
                        this.bitField0 |= 8;
                        // readInt32 reads a varint, and negative values take ten bytes on the
                        // wire.
                        this.priority = codedInputStream.readInt32();
                        if (flow == 0) continue;
                    }
                    case 64: {
                        this.bitField0 |= 16;
                        this.muted = codedInputStream.readBool();
                        if (flow == 0) continue;
                    }
                    case 72: {
                        this.bitField0 |= 32;
                        this.active = codedInputStream.readBool();
                        if (flow == 0) continue;
                    }
                    case 88: {
                        this.bitField0 |= 64;
                        this.level = codedInputStream.readInt32();
                        if (flow == 0) continue;
                    }
                    case 98: {
                        // Same lazy list creation as for rules, using mask 512 (0x200) for
                        // actions.
                        if ((mutableBits & 512) != 512) {
                            this.actions = new ArrayList<RuleList4>();
                            mutableBits |= 0x200;
                        }
                        this.actions.add(codedInputStream.readMessage(RuleList4.PARSER, extensionRegistryLite));
                    }
                }
            } while (flow == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can inspect what was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Any other I/O failure is rethrown as a protobuf parse exception, again with the
            // partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure, so even a partial message never exposes a mutable
            // list. Lists that were never touched keep the immutable empty default.
            if ((mutableBits & 1) == 1) {
                this.rules = Collections.unmodifiableList(this.rules);
            }
            if ((mutableBits & 2) == 2) {
                this.conditions = Collections.unmodifiableList(this.conditions);
            }
            if ((mutableBits & 0x200) == 512) {
                this.actions = Collections.unmodifiableList(this.actions);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    static List rulesOf(Criteria val) {
        return val.rules;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.J();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.K().ensureFieldAccessorsInitialized(Criteria.class, CriteriaBuilder.class);
    }

    @Override
    public Parser<Criteria> getParserForType() {
        return PARSER;
    }

    @Override
    public List<TagList> getRulesList() {
        // Returns the list itself, not a copy. After parsing it is unmodifiable, but a list stored
        // through setRules is returned exactly as given.
        return this.rules;
    }

    @Override
    public List<? extends TagListOrBuilder> getRulesOrBuilderList() {
        // The same list serves as the OrBuilder view, because each TagList is also a
        // TagListOrBuilder.
        return this.rules;
    }

    @Override
    public int getRulesCount() {
        // Counts elements directly. After parsing, and in the default instance, rules is never
        // null because initFields runs first.
        return this.rules.size();
    }

    @Override
    public TagList getRules(int index) {
        // Throws IndexOutOfBoundsException when index lies outside 0 to getRulesCount()-1.
        return this.rules.get(index);
    }

    @Override
    public TagListOrBuilder getRulesOrBuilder(int index) {
        return this.rules.get(index);
    }

    public List<Header> getConditionsList() {
        return this.conditions;
    }

    public List<? extends HeaderOrBuilder> getConditionsOrBuilderList() {
        return this.conditions;
    }

    public int getConditionsCount() {
        return this.conditions.size();
    }

    public Header getConditions(int index) {
        return this.conditions.get(index);
    }

    public HeaderOrBuilder getConditionsOrBuilder(int index) {
        return this.conditions.get(index);
    }

    @Override
    public boolean hasEnabled() {
        return (this.bitField0 & 1) == 1;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean hasName() {
        return (this.bitField0 & 2) == 2;
    }

    @Override
    public String getName() {
        // Decodes the stored ByteString as UTF-8 and caches the String only when the bytes are
        // valid UTF-8. Invalid bytes stay as the original ByteString, so writeTo sends back
        // exactly what was received, and each call decodes again with replacement characters.
        Object object = this.name;
        if (object instanceof String) {
            return (String)object;
        }
        ByteString byteString = (ByteString)object;
        String string = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.name = string;
        }
        return string;
    }

    @Override
    public ByteString getNameBytes() {
        // Encodes a String once and caches the bytes, so repeated serialization does not
        // re-encode. A later getName call turns valid bytes back into a cached String.
        ByteString byteString;
        Object object = this.name;
        if (object instanceof String) {
            byteString = ByteString.copyFromUtf8((String)object);
            this.name = byteString;
            return byteString;
        }
        return (ByteString)object;
    }

    @Override
    public boolean hasDescription() {
        return (this.bitField0 & 4) == 4;
    }

    @Override
    public String getDescription() {
        Object object = this.description;
        if (object instanceof String) {
            return (String)object;
        }
        ByteString byteString = (ByteString)object;
        String string = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.description = string;
        }
        return string;
    }

    @Override
    public ByteString getDescriptionBytes() {
        ByteString byteString;
        Object object = this.description;
        if (object instanceof String) {
            byteString = ByteString.copyFromUtf8((String)object);
            this.description = byteString;
            return byteString;
        }
        return (ByteString)object;
    }

    @Override
    public boolean hasPriority() {
        return (this.bitField0 & 8) == 8;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    public boolean hasMuted() {
        return (this.bitField0 & 16) == 16;
    }

    public boolean isMuted() {
        return this.muted;
    }

    @Override
    public boolean hasActive() {
        return (this.bitField0 & 32) == 32;
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public boolean hasLevel() {
        return (this.bitField0 & 64) == 64;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    public List<RuleList4> getActionsList() {
        return this.actions;
    }

    public List<? extends RuleListOrBuilder4> getActionsOrBuilderList() {
        return this.actions;
    }

    public int getActionsCount() {
        return this.actions.size();
    }

    public RuleList4 getActions(int index) {
        return this.actions.get(index);
    }

    public RuleListOrBuilder4 getActionsOrBuilder(int index) {
        return this.actions.get(index);
    }

    private void initFields() {
        // Defaults used when a field is absent: empty immutable lists, false, empty strings and
        // zero. The presence bits are left alone, so the has methods still report false.
        this.rules = Collections.emptyList();
        this.conditions = Collections.emptyList();
        this.enabled = false;
        this.name = "";
        this.description = "";
        this.priority = 0;
        this.muted = false;
        this.active = false;
        this.level = 0;
        this.actions = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        // No field here is required and nested messages are not checked, so the result is always
        // true. The byte only provides the early return on later calls.
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int flow = DynamicRulesManager_Factory.go;
        // Computes and caches the sizes of this message and of the nested messages. writeMessage
        // then uses those cached sizes for its length prefixes.
        this.getSerializedSize();
        int ruleIndex = 0;
        // Each element is written as a separate field-2 entry with its own tag and length prefix.
        // The loop leaves after one element when flow is non-zero.
        while (ruleIndex < this.rules.size()) {
            codedOutputStream.writeMessage(2, this.rules.get(ruleIndex));
            ++ruleIndex;
            if (flow != 0) break;
        }
        int conditionIndex = 0;
        while (conditionIndex < this.conditions.size()) {
            codedOutputStream.writeMessage(3, this.conditions.get(conditionIndex));
            ++conditionIndex;
            if (flow != 0) break;
        }
        // Optional scalars are written only when their presence bit is set, so a value stored
        // without its bit is left out.
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeBool(4, this.enabled);
        }
        if ((this.bitField0 & 2) == 2) {
            // getNameBytes is used because name may currently hold a String, and the call also
            // caches the encoded form.
            codedOutputStream.writeBytes(5, this.getNameBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeBytes(6, this.getDescriptionBytes());
        }
        if ((this.bitField0 & 8) == 8) {
            codedOutputStream.writeInt32(7, this.priority);
        }
        if ((this.bitField0 & 16) == 16) {
            codedOutputStream.writeBool(8, this.muted);
        }
        if ((this.bitField0 & 32) == 32) {
            codedOutputStream.writeBool(9, this.active);
        }
        if ((this.bitField0 & 64) == 64) {
            codedOutputStream.writeInt32(11, this.level);
        }
        int actionIndex = 0;
        while (actionIndex < this.actions.size()) {
            codedOutputStream.writeMessage(12, this.actions.get(actionIndex));
            ++actionIndex;
            if (flow != 0) break;
        }
        // Unknown fields go last, so fields this class does not model are passed on unchanged.
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        int flow = DynamicRulesManager_Factory.go;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int ruleIndex = 0;
        while (ruleIndex < this.rules.size()) {
            // computeMessageSize includes the tag, the length varint and the nested message's own
            // size.
            size += CodedOutputStream.computeMessageSize(2, this.rules.get(ruleIndex));
            ++ruleIndex;
            if (flow != 0) break;
        }
        int conditionIndex = 0;
        while (conditionIndex < this.conditions.size()) {
            size += CodedOutputStream.computeMessageSize(3, this.conditions.get(conditionIndex));
            ++conditionIndex;
            if (flow != 0) break;
        }
        if ((this.bitField0 & 1) == 1) {
            size += CodedOutputStream.computeBoolSize(4, this.enabled);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(5, this.getNameBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(6, this.getDescriptionBytes());
        }
        if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(7, this.priority);
        }
        if ((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeBoolSize(8, this.muted);
        }
        if ((this.bitField0 & 32) == 32) {
            size += CodedOutputStream.computeBoolSize(9, this.active);
        }
        if ((this.bitField0 & 64) == 64) {
            size += CodedOutputStream.computeInt32Size(11, this.level);
        }
        int actionIndex = 0;
        while (actionIndex < this.actions.size()) {
            size += CodedOutputStream.computeMessageSize(12, this.actions.get(actionIndex));
            ++actionIndex;
            if (flow != 0) break;
        }
        // Unknown fields count toward the size because writeTo writes them too.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates to GeneratedMessage, so Java serialization stores the encoded protobuf bytes
        // rather than these fields.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER, which the static block creates. They throw
     * InvalidProtocolBufferException on malformed input.
     */
    public static Criteria parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static Criteria parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static Criteria parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Criteria parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static Criteria parseFrom(InputStream inputStream) throws IOException {
        return PARSER.parseFrom(inputStream);
    }

    public static Criteria parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream. It returns null when the stream is already at its end.
     */
    public static Criteria parseDelimitedFrom(InputStream inputStream) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static Criteria parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static Criteria parseFrom(CodedInputStream codedInputStream) throws IOException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static Criteria parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static CriteriaBuilder newBuilder() {
        return CriteriaBuilder.create();
    }

    public CriteriaBuilder newBuilderForType() {
        return Criteria.newBuilder();
    }

    public static CriteriaBuilder newBuilder(Criteria criteria) {
        // Starts an empty builder and merges the given message into it through mergeRuleSet.
        return Criteria.newBuilder().mergeRuleSet(criteria);
    }

    public CriteriaBuilder toBuilder() {
        return Criteria.newBuilder(this);
    }

    @Override
    protected CriteriaBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        // Called by the library when this message's builder is nested in a parent builder. The
        // second argument is passed as null.
        return new CriteriaBuilder(builderParent, null);
    }

    // package-private constructors taking an unused marker argument
    Criteria(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, AccessMarker marker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean useFieldBuilders() {
        // Each use…FieldBuilder method returns the alwaysUseFieldBuilders flag inherited from
        // GeneratedMessage.
        return alwaysUseFieldBuilders;
    }

    Criteria(GeneratedMessage.Builder builder, AccessMarker marker) {
        this(builder);
    }

    static boolean useRulesFieldBuilder() {
        return alwaysUseFieldBuilders;
    }

    /**
     * The static set methods write straight into a built message and return the value they stored.
     * They do not touch bitField0, so a scalar set this way is written out only if setBitField0
     * also sets its bit.
     */
    static List setRules(Criteria val, List list) {
        val.rules = list;
        return list;
    }

    static List conditionsOf(Criteria val) {
        return val.conditions;
    }

    static boolean useConditionsFieldBuilder() {
        return alwaysUseFieldBuilders;
    }

    static List setConditions(Criteria val, List list) {
        val.conditions = list;
        return list;
    }

    static boolean setEnabled(Criteria val, boolean value) {
        val.enabled = value;
        return value;
    }

    static Object nameOf(Criteria val) {
        // Returns the raw field, which may be a String or a ByteString.
        return val.name;
    }

    static Object setName(Criteria val, Object object) {
        val.name = object;
        return object;
    }

    static Object descriptionOf(Criteria val) {
        return val.description;
    }

    static Object setDescription(Criteria val, Object object) {
        val.description = object;
        return object;
    }

    static int setPriority(Criteria val, int value) {
        val.priority = value;
        return value;
    }

    static boolean setMuted(Criteria val, boolean value) {
        val.muted = value;
        return value;
    }

    static boolean setActive(Criteria val, boolean value) {
        val.active = value;
        return value;
    }

    static int setLevel(Criteria val, int value) {
        val.level = value;
        return value;
    }

    static List actionsOf(Criteria val) {
        return val.actions;
    }

    static boolean useActionsFieldBuilder() {
        return alwaysUseFieldBuilders;
    }

    static List setActions(Criteria val, List list) {
        val.actions = list;
        return list;
    }

    static int setBitField0(Criteria val, int value) {
        // Replaces the whole presence mask at once. For example, 0x41 marks enabled (1) and level
        // (64) as present and clears every other bit.
        val.bitField0 = value;
        return value;
    }

    static {
        // PARSER is assigned before DEFAULT_INSTANCE. The default instance is built with the
        // non-parsing constructor and then given default values, so getDefaultInstance returns
        // empty lists and empty strings rather than nulls.
        PARSER = new RuleSetParser8();
        DEFAULT_INSTANCE = new Criteria(true);
        DEFAULT_INSTANCE.initFields();
    }
}
