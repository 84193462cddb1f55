/*
 * Holds an immutable protocol buffer message of nineteen fields: one nested SequenceMarker,
 * boolean and string scalars, a repeated int64 list and four repeated RuleEntry lists. It also
 * converts the message to and from the wire format. The stream constructor does the parsing: it
 * sets presence bits in bitField0 for singular fields and gathers repeated ones into lists, which
 * it makes unmodifiable at the end. writeTo and getSerializedSize read the same bits so that only
 * present fields are emitted. String fields hold either a String or a ByteString and convert
 * between the two on access. Package-private static setters and raw getters let same-package code
 * reach the fields directly.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Apart from the string caching done by the getters and writes through the static setters, an
 * instance does not change after construction.
 */
public final class PolicyConfig extends GeneratedMessage implements PolicyConfigOrBuilder {

    /**
     * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType. The
     * boolean constructor that builds it assigns no field values, so the static block must run
     * initFields on it before use.
     */
    private static final PolicyConfig defaultInstance = new PolicyConfig(true);
    /**
     * Parser that every static parseFrom and parseDelimitedFrom overload and getParserForType hand
     * out.
     */
    public static Parser<PolicyConfig> PARSER = new PolicyConfigParser();
    /**
     * Field numbers as used on the wire. Each wire tag is the number shifted left three bits, ORed
     * with the wire type. Field 1 as a length-delimited message gives (1 << 3) | 2 = 10, the value
     * the parse switch matches.
     */
    public static final int CONFIG_FIELD_NUMBER = 1;
    public static final int ENABLED_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int LABEL_FIELD_NUMBER = 4;
    public static final int PATTERN_FIELD_NUMBER = 5;
    public static final int STRICT_FIELD_NUMBER = 6;
    public static final int INVERTED_FIELD_NUMBER = 7;
    public static final int HOST_FIELD_NUMBER = 8;
    public static final int RESOURCE_FIELD_NUMBER = 9;
    public static final int KEY_FIELD_NUMBER = 10;
    public static final int IDS_FIELD_NUMBER = 11;
    public static final int INCLUDES_FIELD_NUMBER = 12;
    public static final int EXCLUDES_FIELD_NUMBER = 13;
    public static final int TITLE_FIELD_NUMBER = 14;
    public static final int REQUIRED_FIELD_NUMBER = 15;
    public static final int OWNER_FIELD_NUMBER = 16;
    public static final int ACTIVE_FIELD_NUMBER = 17;
    public static final int RULES_FIELD_NUMBER = 18;
    public static final int OVERRIDES_FIELD_NUMBER = 19;
    private static final long serialVersionUID = 0L;
    /**
     * Fields with unrecognized numbers, kept by the parser and written back at the end of writeTo,
     * so they survive a parse-and-write round trip.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits for singular fields only: 0x1 config, 0x2 enabled, 0x4 name, 0x8 label, 0x10
     * pattern, 0x20 strict, 0x40 inverted, 0x80 host, 0x100 resource, 0x200 key, 0x400 title,
     * 0x800 required, 0x1000 owner, 0x2000 active. Repeated fields have no bit; an empty list
     * means nothing is written.
     */
    private int bitField0;
    private SequenceMarker config;
    private boolean enabled;
    /**
     * Holds either a String or a ByteString, and the getters replace one form with the other as
     * they convert. Label, pattern, host, resource, key, title and owner follow the same scheme.
     */
    private Object name;
    private Object label;
    private Object pattern;
    private boolean strict;
    private boolean inverted;
    private Object host;
    private Object resource;
    private Object key;
    /**
     * Repeated fields start as the shared empty lists set by initFields. Parsing replaces a list
     * only when it finds at least one element for it.
     */
    private List<Long> ids;
    private List<RuleEntry> includes;
    private List<RuleEntry> excludes;
    private Object title;
    private boolean required;
    private Object owner;
    private boolean active;
    private List<RuleEntry> rules;
    private List<RuleEntry> overrides;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Byte count cached by getSerializedSize, -1 until first computed. Nothing in this class
     * resets it.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The default instance skipped initFields in its constructor. Without this call its string
        // fields would be null and its lists unset.
        defaultInstance.initFields();
    }

    /**
     * Keeps only the builder's unknown fields. No regular field is assigned here, so each stays at
     * its Java default unless the static setters write it.
     */
    private PolicyConfig(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used for the default instance; the flag is not read, and the unknown fields are empty.
     */
    private PolicyConfig(boolean createDefault) {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PolicyConfig getDefaultInstance() {
        return defaultInstance;
    }

    public PolicyConfig getThisDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads tags until the end of input, or until parseUnknownField refuses a tag, filling fields
     * as it goes. Cases match the full tag value, so a known field number arriving with an
     * unexpected wire type is routed to default and kept as an unknown field.
     */
    private PolicyConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        // Read once per parse. Each case continues the loop only when this is zero, and the loop
        // repeats only while it is zero.
        int go = DynamicRulesManager_Factory.go;
        initFields();
        // Local bits recording which repeated lists this parse has already replaced with a fresh
        // ArrayList. The shared empty list is swapped out on the first element only, and later
        // elements are appended. Because these bits are separate from bitField0, equal bit values
        // in the two do not interact.
        int mutable_bitField0_ = 0;
        // Collects unrecognized fields; the finally block stores the result even when parsing
        // fails part way.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    break;
                }
                // Any nonzero tag packs the field number and wire type, as in the constants above.
                int tag = input.readTag();
                switch (tag) {
                    // tag 0 marks the end of the input
                    case 0:
                        done = true;
                        if (go == 0) {
                            continue;
                        }

                    // Unrecognized tags are stored in unknownFieldsBuilder. When parseUnknownField
                    // returns false, as it does for an end-group tag, parsing of this message
                    // ends.
                    default: {
                        if (parseUnknownField(input, unknownFieldsBuilder,
                                extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 10: {
                        // A repeated occurrence of field 1 is merged into the earlier value
                        // instead of replacing it. The earlier config is turned into a builder and
                        // the newly read one is merged on top, so multiple copies combine into one
                        // message.
                        ApplicationInfoBuilder subBuilder = null;
                        if ((bitField0 & 0x00000001) == 0x00000001) {
                            subBuilder = config.toBuilderInstance();
                        }
                        // readMessage reads the length prefix and parses the nested SequenceMarker
                        // within that many bytes.
                        config = (SequenceMarker) input.readMessage(SequenceMarker.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(config);
                            config = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x00000001;
                        if (go == 0) {
                            continue;
                        }
                    }

                    // Varint boolean for field 2: (2 << 3) | 0 = 16.
                    case 16: {
                        bitField0 |= 0x00000002;
                        enabled = input.readBool();
                        if (go == 0) {
                            continue;
                        }
                    }

                    // Strings are stored as raw ByteString; UTF-8 decoding waits until getName is
                    // called, so invalid bytes do not fail the parse.
                    case 26: {
                        bitField0 |= 0x00000004;
                        name = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 34: {
                        bitField0 |= 0x00000008;
                        label = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 42: {
                        bitField0 |= 0x00000010;
                        pattern = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 48: {
                        bitField0 |= 0x00000020;
                        strict = input.readBool();
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 56: {
                        bitField0 |= 0x00000040;
                        this.inverted = input.readBool();
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 66: {
                        bitField0 |= 0x00000080;
                        host = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 74: {
                        bitField0 |= 0x00000100;
                        resource = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 82: {
                        bitField0 |= 0x00000200;
                        key = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }

                    // Unpacked form of field 11, tag (11 << 3) | 0 = 88: one varint per tag,
                    // appended once per occurrence.
                    case 88: {
                        if ((mutable_bitField0_ & 0x00000400) != 0x00000400) {
                            ids = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000400;
                        }
                        ids.add(input.readInt64());
                        if (go == 0) {
                            continue;
                        }
                    }

                    // Packed form of field 11, tag (11 << 3) | 2 = 90: a byte length followed by
                    // varints back to back. Both forms may appear in one input, and all values
                    // land in the same list in input order.
                    case 90: {
                        // pushLimit caps reading at the declared length and returns the previous
                        // limit, which popLimit restores once the block is consumed.
                        int length = input.pushLimit(input.readRawVarint32());
                        // A zero-length packed block creates no list, so the shared empty list
                        // stays in place.
                        if (!((mutable_bitField0_ & 0x00000400) == 0x00000400) && input.getBytesUntilLimit() > 0) {
                            ids = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000400;
                        }
                        // With go at zero, reads int64 varints until the limit is reached. For
                        // example, length 3 with bytes 01 96 01 yields the values 1 and 150.
                        while (input.getBytesUntilLimit() > 0) {
                            ids.add(input.readInt64());
                            if (go != 0) {
                                break;
                            }
                        }
                        input.popLimit(length);
                        if (go == 0) {
                            continue;
                        }
                    }

                    // Each tag-98 occurrence is one length-delimited RuleEntry appended in input
                    // order. Excludes (106), rules (146) and overrides (154) work the same way.
                    case 98: {
                        if ((mutable_bitField0_ & 0x00000800) != 0x00000800) {
                            includes = new ArrayList<RuleEntry>();
                            mutable_bitField0_ |= 0x00000800;
                        }
                        includes.add(input.readMessage(RuleEntry.PARSER, extensionRegistry));
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 106: {
                        if ((mutable_bitField0_ & 0x00001000) != 0x00001000) {
                            excludes = new ArrayList<RuleEntry>();
                            mutable_bitField0_ |= 0x00001000;
                        }
                        excludes.add(input.readMessage(RuleEntry.PARSER, extensionRegistry));
                        if (go == 0) {
                            continue;
                        }
                    }

                    // Length-delimited field 14: (14 << 3) | 2 = 114.
                    case 114: {
                        bitField0 |= 0x00000400;
                        title = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 120: {
                        bitField0 |= 0x00000800;
                        required = input.readBool();
                        if (go == 0) {
                            continue;
                        }
                    }

                    // Field 16 needs a two-byte tag: (16 << 3) | 2 = 130, encoded as 0x82 0x01.
                    // readTag returns the decoded value 130.
                    case 130: {
                        bitField0 |= 0x00001000;
                        owner = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 136: {
                        bitField0 |= 0x00002000;
                        active = input.readBool();
                        if (go == 0) {
                            continue;
                        }
                    }

                    // (18 << 3) | 2 = 146 for rules; overrides follows with (19 << 3) | 2 = 154.
                    case 146: {
                        if (!((mutable_bitField0_ & 0x00020000) == 0x00020000)) {
                            rules = new ArrayList<RuleEntry>();
                            mutable_bitField0_ |= 0x00020000;
                        }
                        rules.add(input.readMessage(RuleEntry.PARSER, extensionRegistry));
                        if (go == 0) {
                            continue;
                        }
                    }

                    case 154: {
                        if (!((mutable_bitField0_ & 0x00040000) == 0x00040000)) {
                            overrides = new ArrayList<RuleEntry>();
                            mutable_bitField0_ |= 0x00040000;
                        }
                        overrides.add(input.readMessage(RuleEntry.PARSER, extensionRegistry));
                        if (go == 0) {
                            continue;
                        }
                    }
                }
            } while (go == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so the caller can still see the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped so callers get a single exception type, also carrying
            // the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike. Only lists this parse created are wrapped, so the
            // shared empty lists from initFields stay as they are and no parsed list can be added
            // to.
            if ((mutable_bitField0_ & 0x00000400) == 0x00000400) {
                ids = Collections.unmodifiableList(ids);
            }
            if ((mutable_bitField0_ & 0x00000800) == 0x00000800) {
                includes = Collections.unmodifiableList(includes);
            }
            if ((mutable_bitField0_ & 0x00001000) == 0x00001000) {
                excludes = Collections.unmodifiableList(excludes);
            }
            if (((mutable_bitField0_ & 0x00020000) == 0x00020000)) {
                rules = Collections.unmodifiableList(rules);
            }
            if (((mutable_bitField0_ & 0x00040000) == 0x00040000)) {
                overrides = Collections.unmodifiableList(overrides);
            }
            // Built here so that even a partial message keeps the unknown fields collected so far.
            this.unknownFields = unknownFieldsBuilder.build();
            // Calls the superclass step that makes extension data immutable after parsing.
            makeExtensionsImmutable();
        }
    }

    /**
     * The descriptor comes from ProtoDescriptors3 and describes this message's schema for
     * reflection-based access.
     */
    public static final Descriptor getDescriptor() {
        return ProtoDescriptors3.getPolicyConfigDescriptor();
    }

    /**
     * ensureFieldAccessorsInitialized binds the table to this class and PolicyConfigBuilder before
     * reflective access uses it.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getPolicyConfigFieldAccessorTable()
                .ensureFieldAccessorsInitialized(PolicyConfig.class, PolicyConfigBuilder.class);
    }

    public Parser<PolicyConfig> getParserForType() {
        return PARSER;
    }

    /**
     * When this is false, getConfig still returns the SequenceMarker default instance set by
     * initFields, never null.
     */
    public boolean hasConfig() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public SequenceMarker getConfig() {
        return config;
    }

    public ApplicationInfoOrBuilder getConfigOrBuilder() {
        return config;
    }

    public boolean hasEnabled() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean hasName() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    /**
     * Returns the cached String if there is one. Otherwise it decodes the bytes and caches the
     * String only when they are valid UTF-8. Invalid bytes are therefore decoded again on every
     * call, with replacement characters, while getNameBytes keeps returning the original bytes.
     */
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }

    /**
     * Counterpart of getName. A String is encoded once and the ByteString replaces it, so repeated
     * writeTo and getSerializedSize calls reuse the same bytes. The field flips between forms as
     * callers alternate the two getters.
     */
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b
                    = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasLabel() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public String getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label = s;
            }
            return s;
        }
    }

    public ByteString getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b
                    = ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasPattern() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    public String getPattern() {
        Object ref = pattern;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                pattern = s;
            }
            return s;
        }
    }

    public ByteString getPatternBytes() {
        Object ref = pattern;
        if (ref instanceof String) {
            ByteString b
                    = ByteString.copyFromUtf8((String) ref);
            pattern = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasStrict() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }

    public boolean getStrict() {
        return strict;
    }

    public boolean hasInverted() {
        return ((bitField0 & 0x00000040) == 0x00000040);
    }

    public boolean getInverted() {
        return inverted;
    }

    public boolean hasHost() {
        return ((bitField0 & 0x00000080) == 0x00000080);
    }

    public String getHost() {
        Object ref = host;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                host = s;
            }
            return s;
        }
    }

    public ByteString getHostBytes() {
        Object ref = host;
        if (ref instanceof String) {
            ByteString b
                    = ByteString.copyFromUtf8((String) ref);
            host = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasResource() {
        return ((bitField0 & 0x00000100) == 0x00000100);
    }

    public String getResource() {
        Object ref = resource;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                resource = s;
            }
            return s;
        }
    }

    public ByteString getResourceBytes() {
        Object ref = resource;
        if (ref instanceof String) {
            ByteString b
                    = ByteString.copyFromUtf8((String) ref);
            resource = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasKey() {
        return ((bitField0 & 0x00000200) == 0x00000200);
    }

    public String getKey() {
        Object ref = key;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                key = s;
            }
            return s;
        }
    }

    public ByteString getKeyBytes() {
        Object ref = key;
        if (ref instanceof String) {
            ByteString b
                    = ByteString.copyFromUtf8((String) ref);
            key = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Returns the stored list itself: the shared empty list when absent, an unmodifiable list
     * after parsing, or whatever setIds stored.
     */
    public List<Long> getIdsList() {
        return ids;
    }

    public int getIdsCount() {
        return ids.size();
    }

    /**
     * Unboxes the stored Long. An index outside 0 to getIdsCount() - 1 makes the list throw.
     */
    public long getIds(int index) {
        return ids.get(index);
    }

    public List<RuleEntry> getIncludesList() {
        return includes;
    }

    /**
     * The OrBuilder views return the same list object, since each RuleEntry serves as its own
     * read-only view.
     */
    public List<? extends RuleEntryOrBuilder5> getIncludesOrBuilderList() {
        return includes;
    }

    public int getIncludesCount() {
        return includes.size();
    }

    public RuleEntry getIncludes(int index) {
        return includes.get(index);
    }

    public RuleEntryOrBuilder5 getIncludesOrBuilder(int index) {
        return includes.get(index);
    }

    public List<RuleEntry> getExcludesList() {
        return excludes;
    }

    public List<? extends RuleEntryOrBuilder5> getExcludesOrBuilderList() {
        return excludes;
    }

    public int getExcludesCount() {
        return excludes.size();
    }

    public RuleEntry getExcludes(int index) {
        return excludes.get(index);
    }

    public RuleEntryOrBuilder5 getExcludesOrBuilder(int index) {
        return excludes.get(index);
    }

    public boolean hasTitle() {
        return ((bitField0 & 0x00000400) == 0x00000400);
    }

    public String getTitle() {
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                title = s;
            }
            return s;
        }
    }

    public ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            ByteString b
                    = ByteString.copyFromUtf8((String) ref);
            title = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasRequired() {
        return ((bitField0 & 0x00000800) == 0x00000800);
    }

    public boolean getRequired() {
        return required;
    }

    public boolean hasOwner() {
        return ((bitField0 & 0x00001000) == 0x00001000);
    }

    public String getOwner() {
        Object ref = owner;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                owner = s;
            }
            return s;
        }
    }

    public ByteString getOwnerBytes() {
        Object ref = owner;
        if (ref instanceof String) {
            ByteString b
                    = ByteString.copyFromUtf8((String) ref);
            owner = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasActive() {
        return ((bitField0 & 0x00002000) == 0x00002000);
    }

    public boolean getActive() {
        return active;
    }

    public List<RuleEntry> getRulesList() {
        return rules;
    }

    public List<? extends RuleEntryOrBuilder5> getRulesOrBuilderList() {
        return rules;
    }

    public int getRulesCount() {
        return rules.size();
    }

    public RuleEntry getRules(int index) {
        return rules.get(index);
    }

    public RuleEntryOrBuilder5 getRulesOrBuilder(int index) {
        return rules.get(index);
    }

    public List<RuleEntry> getOverridesList() {
        return overrides;
    }

    public List<? extends RuleEntryOrBuilder5> getOverridesOrBuilderList() {
        return overrides;
    }

    public int getOverridesCount() {
        return overrides.size();
    }

    public RuleEntry getOverrides(int index) {
        return overrides.get(index);
    }

    public RuleEntryOrBuilder5 getOverridesOrBuilder(int index) {
        return overrides.get(index);
    }

    /**
     * Sets every field to its proto default: empty strings, false, the SequenceMarker default and
     * shared empty lists. bitField0 stays zero, so none of these defaults counts as present or is
     * written.
     */
    private void initFields() {
        config = SequenceMarker.defaultInstance();
        enabled = false;
        name = "";
        label = "";
        pattern = "";
        strict = false;
        inverted = false;
        host = "";
        resource = "";
        key = "";
        ids = Collections.emptyList();
        includes = Collections.emptyList();
        excludes = Collections.emptyList();
        title = "";
        required = false;
        owner = "";
        active = false;
        rules = Collections.emptyList();
        overrides = Collections.emptyList();
    }

    /**
     * No field is checked here, so the result is always true. The first call stores 1, and later
     * calls return the cached value.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes present singular fields and the elements of each list in field-number order, then the
     * unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        int go = DynamicRulesManager_Factory.go;
        // Computes and memoizes the size before writing; the returned value is not used here.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, config);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBool(2, enabled);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getNameBytes());
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getLabelBytes());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getPatternBytes());
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeBool(6, strict);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeBool(7, inverted);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.writeBytes(8, getHostBytes());
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            output.writeBytes(9, getResourceBytes());
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            output.writeBytes(10, getKeyBytes());
        }
        // With go at zero, ids are written unpacked, one tag and one varint per element. This
        // matches the one tag byte per element that getSerializedSize counts, and the parser reads
        // it as tag 88.
        for (int i = 0; i < (ids.size()); i++) {
            output.writeInt64(11, ids.get(i));
            if (go != 0) {
                break;
            }
        }
        for (int i = 0; i < (includes.size()); i++) {
            output.writeMessage(12, includes.get(i));
            if (go != 0) {
                break;
            }
        }
        for (int i = 0; i < (excludes.size()); i++) {
            output.writeMessage(13, excludes.get(i));
            if (go != 0) {
                break;
            }
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            output.writeBytes(14, getTitleBytes());
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            output.writeBool(15, required);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            output.writeBytes(16, getOwnerBytes());
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            output.writeBool(17, active);
        }
        for (int i = 0; i < (rules.size()); i++) {
            output.writeMessage(18, rules.get(i));
            if (go != 0) {
                break;
            }
        }
        for (int i = 0; i < (overrides.size()); i++) {
            output.writeMessage(19, overrides.get(i));
            if (go != 0) {
                break;
            }
        }
        // Unknown fields go last, after all known fields.
        getUnknownFields().writeTo(output);
    }

    /**
     * Sums the encoded size of every field writeTo emits and caches it. The cache is never
     * cleared, so the first result stands for the life of this object, even if a static setter
     * changes a field later.
     */
    public int getSerializedSize() {
        int go = DynamicRulesManager_Factory.go;
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size
                    += CodedOutputStream.computeMessageSize(1, config);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size
                    += CodedOutputStream
                    .computeBoolSize(2, enabled);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size
                    += CodedOutputStream
                    .computeBytesSize(3, getNameBytes());
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size
                    += CodedOutputStream
                    .computeBytesSize(4, getLabelBytes());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size
                    += CodedOutputStream
                    .computeBytesSize(5, getPatternBytes());
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size
                    += CodedOutputStream
                    .computeBoolSize(6, strict);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size
                    += CodedOutputStream
                    .computeBoolSize(7, inverted);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            size
                    += CodedOutputStream
                    .computeBytesSize(8, getHostBytes());
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            size
                    += CodedOutputStream
                    .computeBytesSize(9, getResourceBytes());
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            size
                    += CodedOutputStream
                    .computeBytesSize(10, getKeyBytes());
        }
        {
            // Varint bytes of ids are summed first without tags. A negative value takes 10 bytes,
            // because int64 varints are not zigzag-encoded.
            int dataSize = 0;
            for (int i = 0; i < (ids.size()); i++) {
                dataSize
                        += CodedOutputStream
                        .computeInt64SizeNoTag(ids.get(i));
                if (go != 0) {
                    break;
                }
            }
            size += dataSize;
            // One tag byte per element, since tag 88 fits in one byte. Example: ids [1, 300] give
            // 1 + 2 data bytes plus 2 tag bytes, 5 in all.
            size += 1 * getIdsList().size();
        }
        for (int i = 0; i < (includes.size()); i++) {
            size
                    += CodedOutputStream
                    .computeMessageSize(12, includes.get(i));
            if (go != 0) {
                break;
            }
        }
        for (int i = 0; i < (excludes.size()); i++) {
            size
                    += CodedOutputStream
                    .computeMessageSize(13, excludes.get(i));
            if (go != 0) {
                break;
            }
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            size
                    += CodedOutputStream
                    .computeBytesSize(14, getTitleBytes());
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            size
                    += CodedOutputStream
                    .computeBoolSize(15, required);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            size
                    += CodedOutputStream
                    .computeBytesSize(16, getOwnerBytes());
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            size
                    += CodedOutputStream
                    .computeBoolSize(17, active);
        }
        for (int i = 0; i < (rules.size()); i++) {
            size
                    += CodedOutputStream
                    .computeMessageSize(18, rules.get(i));
            if (go != 0) {
                break;
            }
        }
        for (int i = 0; i < (overrides.size()); i++) {
            size
                    += CodedOutputStream
                    .computeMessageSize(19, overrides.get(i));
            if (go != 0) {
                break;
            }
        }
        // Unknown fields count toward the total because writeTo emits them too.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization uses the replacement object from the superclass instead of this object's
     * fields.
     */
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parse overload delegates to PARSER; the registry variants pass the extension registry
     * along.
     */
    public static PolicyConfig parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PolicyConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PolicyConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PolicyConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PolicyConfig parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PolicyConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Delimited variants expect a varint length before the message, so several messages can follow
     * one another in one stream.
     */
    public static PolicyConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PolicyConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PolicyConfig parseFrom(CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PolicyConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders come from PolicyConfigBuilder; createBuilder, toBuilder and newBuilderForType all
     * route through here.
     */
    public static PolicyConfigBuilder newBuilder() {
        return PolicyConfigBuilder.create();
    }

    public PolicyConfigBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Merges the prototype into a new empty builder.
     */
    public static PolicyConfigBuilder newBuilderFrom(PolicyConfig prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PolicyConfigBuilder createBuilderFromThis() {
        return newBuilderFrom(this);
    }

    /**
     * Creates a builder tied to a parent builder, used when this message is edited as a nested
     * field of another message.
     */
    protected PolicyConfigBuilder newBuilderWithParent(BuilderParent parent) {
        return new PolicyConfigBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return createBuilderFromThis();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getThisDefaultInstance();
    }

    /**
     * Package-level entry to the private stream constructor. The extra tag argument only makes the
     * signature distinct.
     */
    PolicyConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoAccessTag accessTag) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Exposes the superclass flag alwaysUseFieldBuilders to same-package code; the numbered copies
     * below return the same value.
     */
    static boolean shouldUseFieldBuilders1() {
        return alwaysUseFieldBuilders;
    }

    PolicyConfig(GeneratedMessage.Builder builder, ProtoAccessTag accessTag) {
        this(builder);
    }

    /**
     * These static setters write fields directly on an existing message. None updates bitField0 or
     * clears memoizedSerializedSize, so presence must be set separately through setBitField0, and
     * a size computed earlier stays as it was.
     */
    static SequenceMarker setConfig(PolicyConfig message, SequenceMarker value) {
        message.config = value;
        return value;
    }

    static boolean setEnabled(PolicyConfig message, boolean value) {
        message.enabled = value;
        return value;
    }

    static Object setName(PolicyConfig message, Object value) {
        message.name = value;
        return value;
    }

    static Object setLabel(PolicyConfig message, Object value) {
        message.label = value;
        return value;
    }

    static Object setPattern(PolicyConfig message, Object value) {
        message.pattern = value;
        return value;
    }

    static boolean setStrict(PolicyConfig message, boolean value) {
        message.strict = value;
        return value;
    }

    static boolean setInverted(PolicyConfig message, boolean value) {
        message.inverted = value;
        return value;
    }

    static Object setHost(PolicyConfig message, Object value) {
        message.host = value;
        return value;
    }

    static Object setResource(PolicyConfig message, Object value) {
        message.resource = value;
        return value;
    }

    static Object setKey(PolicyConfig message, Object value) {
        message.key = value;
        return value;
    }

    /**
     * List setters store the reference as given, raw-typed, so whether the list is mutable depends
     * on the caller.
     */
    static List setIds(PolicyConfig message, List value) {
        message.ids = value;
        return value;
    }

    static List setIncludes(PolicyConfig message, List value) {
        message.includes = value;
        return value;
    }

    static List setExcludes(PolicyConfig message, List value) {
        message.excludes = value;
        return value;
    }

    static Object setTitle(PolicyConfig message, Object value) {
        message.title = value;
        return value;
    }

    static boolean setRequired(PolicyConfig message, boolean value) {
        message.required = value;
        return value;
    }

    static Object setOwner(PolicyConfig message, Object value) {
        message.owner = value;
        return value;
    }

    static boolean setActive(PolicyConfig message, boolean value) {
        message.active = value;
        return value;
    }

    static List setRules(PolicyConfig message, List value) {
        message.rules = value;
        return value;
    }

    static List setOverrides(PolicyConfig message, List value) {
        message.overrides = value;
        return value;
    }

    /**
     * Replaces all presence bits at once. A field whose bit is cleared is skipped by writeTo and
     * getSerializedSize even if its value is set.
     */
    static int setBitField0(PolicyConfig message, int value) {
        message.bitField0 = value;
        return value;
    }

    /**
     * Raw getters return the stored Object, whether String or ByteString, without the conversion
     * and caching that getName and the other string getters do.
     */
    static Object getNameRaw(PolicyConfig message) {
        return message.name;
    }

    static Object getLabelRaw(PolicyConfig message) {
        return message.label;
    }

    static Object getPatternRaw(PolicyConfig message) {
        return message.pattern;
    }

    static Object getHostRaw(PolicyConfig message) {
        return message.host;
    }

    static Object getResourceRaw(PolicyConfig message) {
        return message.resource;
    }

    static Object getKeyRaw(PolicyConfig message) {
        return message.key;
    }

    static List getIdsRaw(PolicyConfig message) {
        return message.ids;
    }

    static List getIncludesRaw(PolicyConfig message) {
        return message.includes;
    }

    static boolean shouldUseFieldBuilders2() {
        return alwaysUseFieldBuilders;
    }

    static List getExcludesRaw(PolicyConfig message) {
        return message.excludes;
    }

    static boolean shouldUseFieldBuilders3() {
        return alwaysUseFieldBuilders;
    }

    static Object getTitleRaw(PolicyConfig message) {
        return message.title;
    }

    static Object getOwnerRaw(PolicyConfig message) {
        return message.owner;
    }

    static List getRulesRaw(PolicyConfig message) {
        return message.rules;
    }

    static boolean shouldUseFieldBuilders4() {
        return alwaysUseFieldBuilders;
    }

    static List getOverridesRaw(PolicyConfig message) {
        return message.overrides;
    }

    static boolean shouldUseFieldBuilders5() {
        return alwaysUseFieldBuilders;
    }
}
