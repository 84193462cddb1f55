/*
 * Immutable protobuf message for a rule. It holds nested config, schedule and condition messages,
 * text, numeric and flag fields, and two repeated int64 lists, ids and keys. Bytes come in through
 * the static parseFrom methods, which pass them to PARSER and end in the stream constructor, where
 * tags are decoded into fields. Bytes go out through writeTo, which depends on the size that
 * getSerializedSize caches. One int, bitField0, records which singular fields were present, so
 * only those fields are written back. Builders fill an instance through the package-level static
 * setters and raw getters, and any undecoded fields pass through in unknownFields.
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

public final class DynamicRule extends GeneratedMessage implements RuleOrBuilder {
    /**
     * Shared empty instance that the static block builds. Its fields hold the initFields defaults
     * and no presence bits are set, so every has-method returns false on it.
     */
    private static final DynamicRule defaultInstance;
    /**
     * Fields whose tags the parser does not decode. They are kept so that writeTo can emit them
     * again unchanged after the known fields.
     */
    private final UnknownFieldSet unknownFields;
    public static Parser<DynamicRule> PARSER = new DynamicRuleParser();
    /**
     * Presence mask for the singular fields: 0x1 config, 0x2 name, 0x4 pattern, 0x8 startTime,
     * 0x10 schedule, 0x20 version, 0x40 enabled, 0x80 condition, 0x100 negated, 0x200 matchAll.
     * The ids and keys lists have no bit; their size alone decides what is written.
     */
    private int bitField0;
    public static final int CONFIG_FIELD_NUMBER = 1;
    private RuleBinding2 config;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. The parser stores raw bytes, and getName and
     * getNameBytes swap the stored form on demand. The same applies to pattern.
     */
    private Object name;
    public static final int PATTERN_FIELD_NUMBER = 3;
    private Object pattern;
    public static final int START_TIME_FIELD_NUMBER = 4;
    private long startTime;
    public static final int SCHEDULE_FIELD_NUMBER = 5;
    private TraceConfig schedule;
    public static final int IDS_FIELD_NUMBER = 6;
    private List<Long> ids;
    public static final int VERSION_FIELD_NUMBER = 7;
    private long version;
    public static final int ENABLED_FIELD_NUMBER = 8;
    private boolean enabled;
    public static final int CONDITION_FIELD_NUMBER = 9;
    private MonitorConfigMessage condition;
    public static final int NEGATED_FIELD_NUMBER = 10;
    /**
     * Holds the value of field 10, not its presence. Presence is bit 0x100, tested by
     * hasNegatedField.
     */
    private boolean hasNegated;
    public static final int KEYS_FIELD_NUMBER = 11;
    private List<Long> keys;
    public static final int MATCH_ALL_FIELD_NUMBER = 12;
    private boolean matchAll;
    /**
     * -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize call stores the computed size.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    static {
        // The boolean constructor sets only unknownFields, so initFields must run here to give the
        // shared instance its empty defaults.
        defaultInstance = new DynamicRule(true);
        defaultInstance.initFields();
    }

    private DynamicRule(GeneratedMessage.Builder<?> paramBuilder) {
        super((GeneratedMessage.Builder) paramBuilder);
        // Unknown fields gathered by the builder carry over into the built message.
        this.unknownFields = paramBuilder.getUnknownFields();
    }

    private DynamicRule(boolean paramBoolean) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static DynamicRule getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public DynamicRule getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private DynamicRule(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
            throws InvalidProtocolBufferException {
        // go is read once. When it is zero, each case breaks after reading its field and the loop
        // repeats until done. When it is nonzero, the do-while condition ends the loop after a
        // single pass.
        int go = DynamicRulesManager_Factory.go;
        initFields();
        // Tracks which lists this parse has created: 0x20 for ids and 0x400 for keys. These bits
        // are separate from bitField0, where 0x20 means version.
        int mutableBits = 0;
        UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                // A tag is the field number shifted left by 3, ORed with the wire type. 0 means
                // end of input.
                int tag = paramCodedInputStream.readTag();
                // each field falls through to the next one unless go is zero
                switch (tag) {
                    case 0:
                        done = true;
                        if (go == 0)
                            break;
                    // parseUnknownField stores an unrecognised tag and its value in localBuilder
                    // and returns true. A false result, such as for an end-group tag, stops
                    // parsing.
                    default:
                        if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, tag))
                            break;
                        done = true;
                        if (go == 0)
                            break;
                    // Tag 10 is field 1, length-delimited. If config was already read earlier in
                    // the stream, the old value becomes a builder and the new one is merged on
                    // top. For example, a first occurrence setting subfield A and a second setting
                    // subfield B yields a config with both, and the later value wins where they
                    // overlap.
                    case 10:
                        ConfigBuilder configBuilder = null;
                        if ((this.bitField0 & 0x1) == 1)
                            configBuilder = this.config.newBuilderCopy();
                        this.config = ((RuleBinding2) paramCodedInputStream.readMessage(RuleBinding2.PARSER,
                                paramExtensionRegistryLite));
                        if (configBuilder != null) {
                            configBuilder.mergeFrom(this.config);
                            this.config = configBuilder.buildPartial();
                        }
                        this.bitField0 |= 1;
                        if (go == 0)
                            break;
                    // Tag 18 is field 2, length-delimited. The raw bytes are stored as read, and
                    // UTF-8 decoding is left to getName.
                    case 18:
                        this.bitField0 |= 2;
                        this.name = paramCodedInputStream.readBytes();
                        if (go == 0)
                            break;
                    case 26:
                        this.bitField0 |= 4;
                        this.pattern = paramCodedInputStream.readBytes();
                        if (go == 0)
                            break;
                    // Tag 32 is field 4, a varint int64.
                    case 32:
                        this.bitField0 |= 8;
                        this.startTime = paramCodedInputStream.readInt64();
                        if (go == 0)
                            break;
                    // Tag 42 is field 5, length-delimited. It follows the same merge-on-repeat
                    // rule as config.
                    case 42:
                        ScheduleBuilder scheduleBuilder = null;
                        if ((this.bitField0 & 0x10) == 16)
                            scheduleBuilder = this.schedule.toBuilderInstance();
                        this.schedule = ((TraceConfig) paramCodedInputStream.readMessage(TraceConfig.PARSER,
                                paramExtensionRegistryLite));
                        if (scheduleBuilder != null) {
                            scheduleBuilder.mergeFrom(this.schedule);
                            this.schedule = scheduleBuilder.buildPartial();
                        }
                        this.bitField0 |= 16;
                        if (go == 0)
                            break;
                    // Tag 48 is field 6 in unpacked form, one value per tag. A new ArrayList
                    // replaces the shared empty list the first time a value arrives.
                    case 48:
                        if ((mutableBits & 0x20) != 32) {
                            this.ids = new ArrayList();
                            mutableBits |= 32;
                        }
                        this.ids.add(Long.valueOf(paramCodedInputStream.readInt64()));
                        if (go == 0)
                            break;
                    // Tag 50 is field 6 in packed form. The length prefix becomes a read limit,
                    // values are read until no bytes remain before it, and popLimit restores the
                    // outer limit. For example, length 3 holding 1, 2 and 127 (one byte each) adds
                    // three values. A zero length leaves the list as it was. Packed and unpacked
                    // runs both append to the same list.
                    case 50:
                        int idsLimit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
                        if (((mutableBits & 0x20) != 32) && (paramCodedInputStream.getBytesUntilLimit() > 0)) {
                            this.ids = new ArrayList();
                            mutableBits |= 32;
                        }
                        while (paramCodedInputStream.getBytesUntilLimit() > 0) {
                            this.ids.add(Long.valueOf(paramCodedInputStream.readInt64()));
                            if (go != 0)
                                break;
                        }
                        paramCodedInputStream.popLimit(idsLimit);
                        if (go == 0)
                            break;
                    // Tag 56 is field 7. It sets bit 0x20 of bitField0, which is unrelated to the
                    // 0x20 ids bit in mutableBits.
                    case 56:
                        this.bitField0 |= 32;
                        this.version = paramCodedInputStream.readInt64();
                        if (go == 0)
                            break;
                    // Tag 64 is field 8, a varint bool.
                    case 64:
                        this.bitField0 |= 64;
                        this.enabled = paramCodedInputStream.readBool();
                        if (go == 0)
                            break;
                    // Tag 74 is field 9, length-delimited. It uses the same merge-on-repeat rule
                    // as config.
                    case 74:
                        ConditionBuilder conditionBuilder = null;
                        if ((this.bitField0 & 0x80) == 128)
                            conditionBuilder = this.condition.newBuilderFromThis();
                        this.condition = ((MonitorConfigMessage) paramCodedInputStream.readMessage(MonitorConfigMessage.PARSER,
                                paramExtensionRegistryLite));
                        if (conditionBuilder != null) {
                            conditionBuilder.mergeFrom(this.condition);
                            this.condition = conditionBuilder.buildPartial();
                        }
                        this.bitField0 |= 128;
                        if (go == 0)
                            break;
                    // Tag 80 is field 10. The value goes into hasNegated and presence goes into
                    // bit 0x100.
                    case 80:
                        this.bitField0 |= 256;
                        this.hasNegated = paramCodedInputStream.readBool();
                        if (go == 0)
                            break;
                    // Tag 88 is field 11 in unpacked form and is handled exactly like tag 48 for
                    // ids.
                    case 88:
                        if ((mutableBits & 0x400) != 1024) {
                            this.keys = new ArrayList();
                            mutableBits |= 1024;
                        }
                        this.keys.add(Long.valueOf(paramCodedInputStream.readInt64()));
                        if (go == 0)
                            break;
                    // Tag 90 is field 11 in packed form, with the same limit handling as tag 50.
                    case 90:
                        int keysLimit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
                        if (((mutableBits & 0x400) != 1024) && (paramCodedInputStream.getBytesUntilLimit() > 0)) {
                            this.keys = new ArrayList();
                            mutableBits |= 1024;
                        }
                        while (paramCodedInputStream.getBytesUntilLimit() > 0) {
                            this.keys.add(Long.valueOf(paramCodedInputStream.readInt64()));
                            if (go != 0)
                                break;
                        }
                        paramCodedInputStream.popLimit(keysLimit);
                        if (go == 0)
                            break;
                    // Tag 96 is field 12. As the last case it ends with a plain break.
                    case 96:
                        this.bitField0 |= 512;
                        this.matchAll = paramCodedInputStream.readBool();
                        break;
                }
            } while (!done && go == 0);
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
            // Attaches the partly filled message to the exception, so callers can inspect what was
            // decoded before the error.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException) {
            // Other I/O errors are wrapped so that the constructor only throws its declared
            // exception type, again carrying the partial message.
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure. Only lists created by this parse are wrapped
            // read-only; lists never touched stay the shared empty list from initFields.
            if ((mutableBits & 0x20) == 32)
                this.ids = Collections.unmodifiableList(this.ids);
            if ((mutableBits & 0x400) == 1024)
                this.keys = Collections.unmodifiableList(this.keys);
            // Fixes the unknown fields collected during the loop into the message.
            this.unknownFields = localBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Returns the message descriptor held by CommonProtoFiles, which reflection-based access
        // relies on.
        return CommonProtoFiles.getDynamicRuleDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its builder before reflective field
        // access uses it.
        return CommonProtoFiles.getDynamicRuleFieldAccessorTable().ensureFieldAccessorsInitialized(DynamicRule.class, DynamicRuleBuilder.class);
    }

    public Parser<DynamicRule> getParserForType() {
        return PARSER;
    }

    public boolean hasConfig() {
        return (0x1 & this.bitField0) == 1;
    }

    public RuleBinding2 getConfig() {
        return this.config;
    }

    public ConfigOrBuilder getConfigOrBuilder() {
        return this.config;
    }

    public boolean hasName() {
        return (0x2 & this.bitField0) == 2;
    }

    /**
     * If bytes are stored, they are decoded. The String replaces the bytes only when they are
     * valid UTF-8. For example, the bytes of "abc" are cached as "abc", while malformed bytes are
     * decoded again on each call and kept raw, so getNameBytes still returns them exactly.
     */
    public String getName() {
        Object localObject = this.name;
        if ((localObject instanceof String))
            return (String) localObject;
        ByteString localByteString = (ByteString) localObject;
        String str = localByteString.toStringUtf8();
        if (localByteString.isValidUtf8())
            this.name = str;
        return str;
    }

    /**
     * The reverse of getName: a stored String is encoded once and the ByteString is cached. The
     * field may switch forms without its value changing.
     */
    public ByteString getNameBytes() {
        Object localObject = this.name;
        if ((localObject instanceof String)) {
            ByteString localByteString = ByteString.copyFromUtf8((String) localObject);
            this.name = localByteString;
            return localByteString;
        }
        return (ByteString) localObject;
    }

    public boolean hasPattern() {
        return (0x4 & this.bitField0) == 4;
    }

    /**
     * Same lazy decoding and caching rule as getName, applied to pattern.
     */
    public String getPattern() {
        Object localObject = this.pattern;
        if ((localObject instanceof String))
            return (String) localObject;
        ByteString localByteString = (ByteString) localObject;
        String str = localByteString.toStringUtf8();
        if (localByteString.isValidUtf8())
            this.pattern = str;
        return str;
    }

    /**
     * Same encoding and caching rule as getNameBytes, applied to pattern.
     */
    public ByteString getPatternBytes() {
        Object localObject = this.pattern;
        if ((localObject instanceof String)) {
            ByteString localByteString = ByteString.copyFromUtf8((String) localObject);
            this.pattern = localByteString;
            return localByteString;
        }
        return (ByteString) localObject;
    }

    public boolean hasStartTime() {
        return (0x8 & this.bitField0) == 8;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean hasSchedule() {
        return (0x10 & this.bitField0) == 16;
    }

    public TraceConfig getSchedule() {
        return this.schedule;
    }

    public ScheduleOrBuilder getScheduleOrBuilder() {
        return this.schedule;
    }

    /**
     * Returns the stored list itself. After parsing it is read-only; otherwise it is whatever list
     * setIds installed.
     */
    public List<Long> getIdsList() {
        return this.ids;
    }

    public int getIdsCount() {
        return this.ids.size();
    }

    /**
     * Unboxes one element. Throws IndexOutOfBoundsException for an index outside 0 to
     * getIdsCount() - 1.
     */
    public long getIds(int paramInt) {
        return ((Long) this.ids.get(paramInt)).longValue();
    }

    public boolean hasVersion() {
        return (0x20 & this.bitField0) == 32;
    }

    public long getVersion() {
        return this.version;
    }

    public boolean hasEnabled() {
        return (0x40 & this.bitField0) == 64;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean hasCondition() {
        return (0x80 & this.bitField0) == 128;
    }

    public MonitorConfigMessage getCondition() {
        return this.condition;
    }

    public ConditionOrBuilder2 getConditionOrBuilder() {
        return this.condition;
    }

    /**
     * Reports whether field 10 was present. getNegated returns its value.
     */
    public boolean hasNegatedField() {
        return (0x100 & this.bitField0) == 256;
    }

    public boolean getNegated() {
        return this.hasNegated;
    }

    public List<Long> getKeysList() {
        return this.keys;
    }

    public int getKeysCount() {
        return this.keys.size();
    }

    /**
     * Same indexing rule as getIds, applied to keys.
     */
    public long getKeys(int paramInt) {
        return ((Long) this.keys.get(paramInt)).longValue();
    }

    public boolean hasMatchAll() {
        return (0x200 & this.bitField0) == 512;
    }

    public boolean getMatchAll() {
        return this.matchAll;
    }

    /**
     * Defaults for fields absent from the input: empty strings, zero, false, default nested
     * instances and shared empty lists. Getters on a default or freshly parsed message therefore
     * return these values instead of null.
     */
    private void initFields() {
        this.config = RuleBinding2.getDefaultInstance();
        this.name = "";
        this.pattern = "";
        this.startTime = 0L;
        this.schedule = TraceConfig.getDefaultInstance();
        this.ids = Collections.emptyList();
        this.version = 0L;
        this.enabled = false;
        this.condition = MonitorConfigMessage.getDefaultInstance();
        this.hasNegated = false;
        this.keys = Collections.emptyList();
        this.matchAll = false;
    }

    /**
     * No required fields are checked. The first call stores 1, and later calls return the cached
     * result.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1)
            return b == 1;
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream paramCodedOutputStream)
            throws IOException {
        int go = DynamicRulesManager_Factory.go;
        // Computing the size first caches it, so the length prefixes written for nested messages
        // and the total agree.
        getSerializedSize();
        // Fields are written in field-number order. Each singular field is written only when its
        // presence bit is set.
        if ((0x1 & this.bitField0) == 1)
            paramCodedOutputStream.writeMessage(1, this.config);
        if ((0x2 & this.bitField0) == 2)
            paramCodedOutputStream.writeBytes(2, getNameBytes());
        if ((0x4 & this.bitField0) == 4)
            paramCodedOutputStream.writeBytes(3, getPatternBytes());
        if ((0x8 & this.bitField0) == 8)
            paramCodedOutputStream.writeInt64(4, this.startTime);
        if ((0x10 & this.bitField0) == 16)
            paramCodedOutputStream.writeMessage(5, this.schedule);
        // ids are written unpacked, one tag-48 entry per element, even though the parser also
        // accepts the packed form. An empty list writes nothing.
        int j = 0;
        while (j < this.ids.size()) {
            paramCodedOutputStream.writeInt64(6, ((Long) this.ids.get(j)).longValue());
            j++;
            if (go != 0)
                break;
        }
        if ((0x20 & this.bitField0) == 32)
            paramCodedOutputStream.writeInt64(7, this.version);
        if ((0x40 & this.bitField0) == 64)
            paramCodedOutputStream.writeBool(8, this.enabled);
        if ((0x80 & this.bitField0) == 128)
            paramCodedOutputStream.writeMessage(9, this.condition);
        if ((0x100 & this.bitField0) == 256)
            paramCodedOutputStream.writeBool(10, this.hasNegated);
        // keys are written unpacked under tag 88, the same way as ids.
        int k = 0;
        while (k < this.keys.size()) {
            paramCodedOutputStream.writeInt64(11, ((Long) this.keys.get(k)).longValue());
            k++;
            if (go != 0)
                break;
        }
        if ((0x200 & this.bitField0) == 512)
            paramCodedOutputStream.writeBool(12, this.matchAll);
        // Unknown fields are appended after all known fields.
        getUnknownFields().writeTo(paramCodedOutputStream);
    }

    public int getSerializedSize() {
        int go = DynamicRulesManager_Factory.go;
        int size = this.memoizedSerializedSize;
        // Returns the cached size without recomputing it.
        if (size != -1)
            return size;
        size = 0;
        if ((0x1 & this.bitField0) == 1)
            size += CodedOutputStream.computeMessageSize(1, this.config);
        if ((0x2 & this.bitField0) == 2)
            size += CodedOutputStream.computeBytesSize(2, getNameBytes());
        if ((0x4 & this.bitField0) == 4)
            size += CodedOutputStream.computeBytesSize(3, getPatternBytes());
        if ((0x8 & this.bitField0) == 8)
            size += CodedOutputStream.computeInt64Size(4, this.startTime);
        if ((0x10 & this.bitField0) == 16)
            size += CodedOutputStream.computeMessageSize(5, this.schedule);
        int idsDataSize = 0;
        int idIndex = 0;
        while (idIndex < this.ids.size()) {
            idsDataSize += CodedOutputStream.computeInt64SizeNoTag(((Long) this.ids.get(idIndex)).longValue());
            idIndex++;
            if (go != 0)
                break;
        }
        // Each unpacked element costs its varint bytes plus one tag byte, because tag 48 is below
        // 128. For example, ids [1, 300] cost 1 + 2 data bytes plus 2 tag bytes, which is 5.
        size = size + idsDataSize + 1 * getIdsList().size();
        if ((0x20 & this.bitField0) == 32)
            size += CodedOutputStream.computeInt64Size(7, this.version);
        if ((0x40 & this.bitField0) == 64)
            size += CodedOutputStream.computeBoolSize(8, this.enabled);
        if ((0x80 & this.bitField0) == 128)
            size += CodedOutputStream.computeMessageSize(9, this.condition);
        if ((0x100 & this.bitField0) == 256)
            size += CodedOutputStream.computeBoolSize(10, this.hasNegated);
        int keysDataSize = 0;
        int keyIndex = 0;
        while (keyIndex < this.keys.size()) {
            keysDataSize += CodedOutputStream.computeInt64SizeNoTag(((Long) this.keys.get(keyIndex)).longValue());
            keyIndex++;
            if (go != 0)
                break;
        }
        // Tag 88 also fits in one byte, so each key likewise adds one tag byte to its varint
        // length.
        size = size + keysDataSize + 1 * getKeysList().size();
        if ((0x200 & this.bitField0) == 512)
            size += CodedOutputStream.computeBoolSize(12, this.matchAll);
        size += getUnknownFields().getSerializedSize();
        // The static setters below do not reset this cache. Values they write after this point are
        // not reflected in later size results.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the replacement object from GeneratedMessage, not
        // through this class's fields.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER. The overloads that take an
     * ExtensionRegistryLite use it to resolve extensions.
     */
    public static DynamicRule parseFrom(ByteString paramByteString)
            throws InvalidProtocolBufferException {
        return (DynamicRule) PARSER.parseFrom(paramByteString);
    }

    public static DynamicRule parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (DynamicRule) PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
    }

    public static DynamicRule parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferException {
        return (DynamicRule) PARSER.parseFrom(paramArrayOfByte);
    }

    public static DynamicRule parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (DynamicRule) PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
    }

    public static DynamicRule parseFrom(InputStream paramInputStream)
            throws IOException {
        return (DynamicRule) PARSER.parseFrom(paramInputStream);
    }

    public static DynamicRule parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
            throws IOException {
        return (DynamicRule) PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
    }

    /**
     * Expects a varint length prefix in front of the message bytes and reads only that many.
     */
    public static DynamicRule parseDelimitedFrom(InputStream paramInputStream)
            throws IOException {
        return (DynamicRule) PARSER.parseDelimitedFrom(paramInputStream);
    }

    public static DynamicRule parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
            throws IOException {
        return (DynamicRule) PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
    }

    public static DynamicRule parseFrom(CodedInputStream paramCodedInputStream)
            throws IOException {
        return (DynamicRule) PARSER.parseFrom(paramCodedInputStream);
    }

    public static DynamicRule parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
            throws IOException {
        return (DynamicRule) PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }

    public static DynamicRuleBuilder newBuilder() {
        return DynamicRuleBuilder.create();
    }

    @Override
    public DynamicRuleBuilder newBuilderForType() {
        return newBuilder();
    }

    public static DynamicRuleBuilder newBuilder(DynamicRule paramDynamicRule) {
        // Starts from an empty builder and copies the given message in with mergeFrom. toBuilder
        // uses this.
        return newBuilder().mergeFrom(paramDynamicRule);
    }

    @Override
    public DynamicRuleBuilder toBuilder() {
        return newBuilder(this);
    }

    protected DynamicRuleBuilder createBuilder(GeneratedMessage.BuilderParent paramBuilderParent) {
        // Creates a builder tied to a parent builder, for nested builder use. The second argument
        // is passed as null.
        return new DynamicRuleBuilder(paramBuilderParent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent) {
        return createBuilder(paramBuilderParent);
    }

    /**
     * Package-visible entry to the private stream constructor. The marker argument only selects
     * this overload.
     */
    DynamicRule(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite,
            ProtoAccessMarker paramMarker) throws InvalidProtocolBufferException {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    static boolean isAlwaysUseFieldBuilders() {
        // Exposes the alwaysUseFieldBuilders flag inherited from GeneratedMessage to code in this
        // package.
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-visible entry to the private builder constructor, selected by the marker argument.
     */
    DynamicRule(GeneratedMessage.Builder paramBuilder, ProtoAccessMarker paramMarker) {
        this(paramBuilder);
    }

    /**
     * The static setters write straight into an instance and return the value they were given.
     * None of them changes bitField0, so callers must also set the matching presence bits through
     * setBitField0.
     */
    static RuleBinding2 setConfig(DynamicRule paramDynamicRule, RuleBinding2 paramConfig) {
        paramDynamicRule.config = paramConfig;
        return paramConfig;
    }

    static Object setName(DynamicRule paramDynamicRule, Object paramName) {
        paramDynamicRule.name = paramName;
        return paramName;
    }

    static Object setPattern(DynamicRule paramDynamicRule, Object paramPattern) {
        paramDynamicRule.pattern = paramPattern;
        return paramPattern;
    }

    static long setStartTime(DynamicRule paramDynamicRule, long paramStartTime) {
        paramDynamicRule.startTime = paramStartTime;
        return paramStartTime;
    }

    static TraceConfig setSchedule(DynamicRule paramDynamicRule, TraceConfig paramSchedule) {
        paramDynamicRule.schedule = paramSchedule;
        return paramSchedule;
    }

    static List setIds(DynamicRule paramDynamicRule, List paramIds) {
        paramDynamicRule.ids = paramIds;
        return paramIds;
    }

    static long setVersion(DynamicRule paramDynamicRule, long paramVersion) {
        paramDynamicRule.version = paramVersion;
        return paramVersion;
    }

    static boolean setEnabled(DynamicRule paramDynamicRule, boolean paramEnabled) {
        paramDynamicRule.enabled = paramEnabled;
        return paramEnabled;
    }

    static MonitorConfigMessage setCondition(DynamicRule paramDynamicRule, MonitorConfigMessage paramCondition) {
        paramDynamicRule.condition = paramCondition;
        return paramCondition;
    }

    static boolean setNegated(DynamicRule paramDynamicRule, boolean paramNegated) {
        paramDynamicRule.hasNegated = paramNegated;
        return paramNegated;
    }

    static List setKeys(DynamicRule paramDynamicRule, List paramKeys) {
        paramDynamicRule.keys = paramKeys;
        return paramKeys;
    }

    static boolean setMatchAll(DynamicRule paramDynamicRule, boolean paramMatchAll) {
        paramDynamicRule.matchAll = paramMatchAll;
        return paramMatchAll;
    }

    /**
     * Replaces the whole presence mask. For example, 0x2 | 0x20 = 34 marks only name and version
     * as present.
     */
    static int setBitField0(DynamicRule paramDynamicRule, int paramBitField0) {
        paramDynamicRule.bitField0 = paramBitField0;
        return paramBitField0;
    }

    /**
     * Returns the stored object without conversion, which may be a String or a ByteString.
     */
    static Object getRawName(DynamicRule paramDynamicRule) {
        return paramDynamicRule.name;
    }

    static Object getRawPattern(DynamicRule paramDynamicRule) {
        return paramDynamicRule.pattern;
    }

    /**
     * Returns the ids list as stored, without copying or wrapping it.
     */
    static List getRawIds(DynamicRule paramDynamicRule) {
        return paramDynamicRule.ids;
    }

    static List getRawKeys(DynamicRule paramDynamicRule) {
        return paramDynamicRule.keys;
    }

    /**
     * Typed variant returning the same stored ids list as getRawIds.
     */
    static List<Long> getIdsRaw(DynamicRule message) {
        return message.ids;
    }

    static List<Long> getKeysRaw(DynamicRule message) {
        return message.keys;
    }

    /**
     * Returns the stored name as is, like getRawName.
     */
    static Object getNameRaw(DynamicRule message) {
        return message.name;
    }

    /**
     * Returns the stored pattern as is, like getRawPattern.
     */
    static Object getPatternRaw(DynamicRule message) {
        return message.pattern;
    }
}
