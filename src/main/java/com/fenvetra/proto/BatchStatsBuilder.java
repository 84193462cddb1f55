/*
 * Collects the fields of a RuleDetailMessage and produces immutable instances of it, in the style
 * of a protobuf generated builder. Every singular field has a presence bit in bitField, and the
 * three text fields hold either a String or a ByteString, converted on first read and cached. The
 * two repeated fields are copy-on-write: bits 8 and 64 mean this builder owns a private mutable
 * list. buildPartial copies the state into a new message, freezing the lists and renumbering
 * presence bits; mergeFields and both mergeFrom overloads fold another message in. Setters,
 * clearers and merges call onChanged after changing state.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchStatsBuilder extends GeneratedMessage.Builder<BatchStatsBuilder> implements BatchStatsOrBuilder {

    /**
     * Bits: 1 label, 2 description, 4 enabled, 16 pattern, 32 path are presence flags; 8 and 64
     * instead mark that tags and codes are privately owned mutable lists.
     */
    private int bitField;
    /**
     * Holds a String or a ByteString; the getters below swap it for the other form and cache it,
     * so its type changes across calls.
     */
    private Object label = "";
    private Object description = "";
    private boolean enabled;
    /**
     * Starts as the shared immutable EMPTY list; ensureTagsIsMutable must copy it before any
     * write.
     */
    private LazyStringList tags = LazyStringArrayList.EMPTY;
    private Object pattern = "";
    private Object path = "";
    /**
     * Like tags, starts shared and immutable and is copied by ensureCodesIsMutable before the
     * first write.
     */
    private List<Integer> codes = Collections.emptyList();

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.ruleDetailDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the accessor table to RuleDetailMessage and this builder so reflective field
        // access resolves against both classes.
        return CommonProtoFiles.ruleDetailAccessorTable().ensureFieldAccessorsInitialized(RuleDetailMessage.class, BatchStatsBuilder.class);
    }

    private BatchStatsBuilder() {
        this.initFields();
    }

    private BatchStatsBuilder(Object parent) {
        // The parent is passed up so that onChanged calls reach the enclosing builder.
        super(ConfigMessage.asParent(parent));
        this.initFields();
    }

    private void initFields() {
        // The condition is checked but the empty statement means nothing happens either way; no
        // nested field builders exist here.
        if (RuleDetailMessage.alwaysUseFieldBuilders()) ;
    }

    private static BatchStatsBuilder newInstance() {
        return new BatchStatsBuilder();
    }

    @Override
    public BatchStatsBuilder clear() {
        // Each negative mask clears one bit: -2 is ~1, -3 is ~2, -5 is ~4, -9 is ~8, -17 is ~16,
        // -33 is ~32, -65 is ~64, so all presence and ownership bits end at zero.
        super.clear();
        this.label = "";
        this.bitField &= -2;
        this.description = "";
        this.bitField &= -3;
        this.enabled = false;
        this.bitField &= -5;
        // Reverting to the shared EMPTY list and dropping bit 8 means the next add copies again
        // instead of writing into the shared instance.
        this.tags = LazyStringArrayList.EMPTY;
        this.bitField &= -9;
        this.pattern = "";
        this.bitField &= -17;
        this.path = "";
        this.bitField &= -33;
        this.codes = Collections.emptyList();
        this.bitField &= -65;
        return this;
    }

    @Override
    public BatchStatsBuilder clone() {
        // buildPartial freezes the lists and clears the ownership bits, so afterwards both
        // builders hold the same unmodifiable lists and each copies before its next write.
        return newInstance().mergeFields(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.ruleDetailDescriptor();
    }

    @Override
    public RuleDetailMessage getDefaultInstanceForType() {
        return RuleDetailMessage.getDefaultInstance();
    }

    @Override
    public RuleDetailMessage build() {
        RuleDetailMessage result = this.buildPartial();
        // The check uses the built message's isInitialized, not this builder's, which always
        // returns true.
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
    }

    @Override
    public RuleDetailMessage buildPartial() {
        RuleDetailMessage result = new RuleDetailMessage(this, null);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        // Field values are copied whether or not their bits are set; only the presence bits are
        // conditional, so unset fields carry their default values.
        if ((from_bitField & 1) == 1) to_bitField |= 1;
        result.title = this.label;
        if ((from_bitField & 2) == 2) to_bitField |= 2;
        result.summary = this.description;
        if ((from_bitField & 4) == 4) to_bitField |= 4;
        result.enabled = this.enabled;
        // Reads this.bitField rather than the snapshot because the bit is cleared here; wrapping
        // makes the list read-only and clearing bit 8 forces a copy before this builder writes
        // again, so the message never sees later edits.
        if ((this.bitField & 8) == 8) {
            this.tags = new UnmodifiableLazyStringList(this.tags);
            this.bitField &= -9;
        }
        result.tags = this.tags;
        // Message presence bits are packed without the list bits, so builder bits 16 and 32 become
        // 8 and 16. For example, bitField 81 (1|16|64) gives to_bitField 9 (1|8), and codes is
        // frozen with bit 64 cleared.
        if ((from_bitField & 16) == 16) to_bitField |= 8;
        result.pattern = this.pattern;
        if ((from_bitField & 32) == 32) to_bitField |= 16;
        result.scope = this.path;
        if ((this.bitField & 64) == 64) {
            this.codes = Collections.unmodifiableList(this.codes);
            this.bitField &= -65;
        }
        result.codes = this.codes;
        result.bitField0 = to_bitField;
        this.onBuilt();
        return result;
    }

    @Override
    public BatchStatsBuilder mergeFrom(Message other) {
        // Only a RuleDetailMessage takes the typed path; any other Message goes to the generic
        // merge in the superclass.
        if (other instanceof RuleDetailMessage) return this.mergeFields((RuleDetailMessage) other);
        super.mergeFrom(other);
        return this;
    }

    public BatchStatsBuilder mergeFields(RuleDetailMessage other) {
        // When this flag is set, a list taken over from the other message is still copied and appended to.
        int flag = DynamicRulesManager_Factory.go;
        // Merging the default instance changes nothing, so it returns early without calling
        // onChanged.
        if (other == RuleDetailMessage.getDefaultInstance()) return this;
        // Singular fields present in other overwrite this builder's values; absent ones are left
        // alone.
        if (other.hasTitle()) {
            this.bitField |= 1;
            this.label = other.title;
            this.onChanged();
        }
        if (other.hasSummary()) {
            this.bitField |= 2;
            this.description = other.summary;
            this.onChanged();
        }
        if (other.hasEnabled()) this.setEnabled(other.getEnabled());
        if (!other.tags.isEmpty()) {
            // When this list is empty, the other message's immutable list is adopted without
            // copying and bit 8 is cleared, so it is copied only if this builder writes to it
            // later.
            if (this.tags.isEmpty()) {
                this.tags = other.tags;
                this.bitField &= -9;
                if (flag != 0) {
                    this.ensureTagsIsMutable();
                    this.tags.addAll(other.tags);
                }
            } else {
                // When both lists have items, the result is this builder's items followed by
                // other's, e.g. [a] merged with [b, c] gives [a, b, c].
                this.ensureTagsIsMutable();
                this.tags.addAll(other.tags);
            }
            this.onChanged();
        }
        if (other.hasPattern()) {
            this.bitField |= 16;
            this.pattern = other.pattern;
            this.onChanged();
        }
        if (other.hasScope()) {
            this.bitField |= 32;
            this.path = other.scope;
            this.onChanged();
        }
        if (!other.codes.isEmpty()) {
            if (this.codes.isEmpty()) {
                this.codes = other.codes;
                this.bitField &= -65;
                if (flag != 0) {
                    this.ensureCodesIsMutable();
                    this.codes.addAll(other.codes);
                }
            } else {
                this.ensureCodesIsMutable();
                this.codes.addAll(other.codes);
            }
            this.onChanged();
        }
        // Fields other carried but this schema does not know are kept as unknown fields.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Always true, so nothing here can block a build.
        return true;
    }

    @Override
    public BatchStatsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RuleDetailMessage parsedMessage = null;
        try {
            parsedMessage = RuleDetailMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // A partially parsed message is recovered from the exception so the finally block can
            // still merge what was read before the error is rethrown.
            parsedMessage = (RuleDetailMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Runs on success and on failure; a null message means nothing could be recovered, so
            // nothing is merged.
            if (parsedMessage != null) {
                this.mergeFields(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasLabel() {
        return (this.bitField & 1) == 1;
    }

    public String getLabel() {
        Object ref = this.label;
        // A ByteString is decoded as UTF-8 and the decoded String replaces it, so later reads skip
        // decoding.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            this.label = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getLabelBytes() {
        Object ref = this.label;
        // The reverse of getLabel: a String is encoded to UTF-8 once and the bytes are cached in
        // its place.
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.label = b;
            return b;
        }
        return (ByteString) ref;
    }

    public BatchStatsBuilder setLabel(String value) {
        // Null is rejected here because a null label would break the String/ByteString casts in
        // the getters.
        if (value == null) throw new NullPointerException();

        this.bitField |= 1;
        this.label = value;
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder clearLabel() {
        this.bitField &= -2;
        // Resets to the default instance's title instead of a literal, so the value matches what
        // an unset field reads as.
        this.label = RuleDetailMessage.getDefaultInstance().getTitle();
        this.onChanged();
        return this;
    }

    /**
     * Stores the bytes as given; they are decoded only when getLabel is first called.
     */
    public BatchStatsBuilder setLabel(ByteString value) {
        if (value == null) throw new NullPointerException();

        this.bitField |= 1;
        this.label = value;
        this.onChanged();
        return this;
    }

    public boolean hasDescription() {
        return (this.bitField & 2) == 2;
    }

    /**
     * Same lazy decode-and-cache scheme as getLabel, applied to description.
     */
    public String getDescription() {
        Object ref = this.description;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            this.description = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getDescriptionBytes() {
        Object ref = this.description;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.description = b;
            return b;
        }
        return (ByteString) ref;
    }

    public BatchStatsBuilder setDescription(String value) {
        if (value == null) throw new NullPointerException();

        this.bitField |= 2;
        this.description = value;
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder clearDescription() {
        this.bitField &= -3;
        // Takes the default from the message's summary field, which buildPartial fills from
        // description.
        this.description = RuleDetailMessage.getDefaultInstance().getSummary();
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder setDescription(ByteString value) {
        if (value == null) throw new NullPointerException();
        this.bitField |= 2;
        this.description = value;
        this.onChanged();
        return this;
    }

    public boolean hasEnabled() {
        return (this.bitField & 4) == 4;
    }

    /**
     * Returns false when the value was never set; hasEnabled distinguishes that from an explicit
     * false.
     */
    public boolean getEnabled() {
        return this.enabled;
    }

    public BatchStatsBuilder setEnabled(boolean value) {
        this.bitField |= 4;
        this.enabled = value;
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder clearEnabled() {
        this.bitField &= -5;
        // Resets both the value and its presence bit, leaving the field as if never set.
        this.enabled = false;
        this.onChanged();
        return this;
    }

    private void ensureTagsIsMutable() {
        // Copies only once per ownership: after bit 8 is set, later writes go straight to the
        // private list until buildPartial or clearTags clears the bit.
        if ((this.bitField & 8) != 8) {
            this.tags = new LazyStringArrayList(this.tags);
            this.bitField |= 8;
        }
    }

    public List<String> getTagsList() {
        // Wraps the list held at call time; a later copy-on-write replaces this.tags, so the
        // returned view does not show edits made after that.
        return Collections.unmodifiableList(this.tags);
    }

    public int getTagsCount() {
        return this.tags.size();
    }

    public String getTags(int index) {
        return (String) this.tags.get(index);
    }

    public ByteString getTagsBytes(int index) {
        // The list returns the bytes of the element at index; an index outside 0 to count-1
        // throws.
        return this.tags.getByteString(index);
    }

    public BatchStatsBuilder setTags(int index, String value) {
        if (value == null) throw new NullPointerException();

        this.ensureTagsIsMutable();
        // ensureTagsIsMutable must run first because the current list may be the shared EMPTY or a
        // list adopted from a built message.
        this.tags.set(index, value);
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder addTags(String value) {
        if (value == null) throw new NullPointerException();


        this.ensureTagsIsMutable();
        this.tags.add(value);
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder addAllTags(Iterable<String> values) {
        this.ensureTagsIsMutable();
        // Appends every value in iteration order after the existing tags.
        GeneratedMessage.Builder.addAll(values, this.tags);
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder clearTags() {
        // Drops the owned list rather than emptying it, because a built message may share it.
        this.tags = LazyStringArrayList.EMPTY;
        this.bitField &= -9;
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder addTagsBytes(ByteString value) {
        if (value == null) throw new NullPointerException();

        this.ensureTagsIsMutable();
        // Raw bytes sit in the same list as Strings; getTags and getTagsBytes convert per element.
        this.tags.add(value);
        this.onChanged();
        return this;
    }

    public boolean hasPattern() {
        return (this.bitField & 16) == 16;
    }

    /**
     * Same decode-and-cache scheme as getLabel; pattern maps to the message's pattern field.
     */
    public String getPattern() {
        Object ref = this.pattern;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            this.pattern = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getPatternBytes() {
        Object ref = this.pattern;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pattern = b;
            return b;
        }
        return (ByteString) ref;
    }

    public BatchStatsBuilder setPattern(String value) {
        if (value == null) throw new NullPointerException();
        this.bitField |= 16;
        this.pattern = value;
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder clearPattern() {
        this.bitField &= -17;
        this.pattern = RuleDetailMessage.getDefaultInstance().getPattern();
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder setPattern(ByteString value) {
        if (value == null) throw new NullPointerException();
        this.bitField |= 16;
        this.pattern = value;
        this.onChanged();
        return this;
    }

    public boolean hasPath() {
        return (this.bitField & 32) == 32;
    }

    /**
     * path is copied into the message's scope field by buildPartial, which is why clearPath reads
     * getScope.
     */
    public String getPath() {
        Object ref = this.path;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            this.path = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getPathBytes() {
        Object ref = this.path;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.path = b;
            return b;
        }
        return (ByteString) ref;
    }

    public BatchStatsBuilder setPath(String value) {
        if (value == null) throw new NullPointerException();
        this.bitField |= 32;
        this.path = value;
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder clearPath() {
        this.bitField &= -33;
        this.path = RuleDetailMessage.getDefaultInstance().getScope();
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder setPath(ByteString value) {
        if (value == null) throw new NullPointerException();
        this.bitField |= 32;
        this.path = value;
        this.onChanged();
        return this;
    }

    private void ensureCodesIsMutable() {
        // Mirrors ensureTagsIsMutable with bit 64, copying into an ArrayList so add and set work.
        if ((this.bitField & 64) != 64) {
            this.codes = new ArrayList<>(this.codes);
            this.bitField |= 64;
        }
    }

    public List<Integer> getCodesList() {
        // A view over the current list object, like getTagsList.
        return Collections.unmodifiableList(this.codes);
    }

    public int getCodesCount() {
        return this.codes.size();
    }

    public int getCodes(int index) {
        // Unboxes the element; an index outside 0 to count-1 throws.
        return (Integer) this.codes.get(index);
    }

    public BatchStatsBuilder setCodes(int index, int value) {
        this.ensureCodesIsMutable();
        // The int is boxed on storage; the index must already exist, since set does not grow the
        // list.
        this.codes.set(index, value);
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder addCodes(int value) {
        this.ensureCodesIsMutable();
        this.codes.add(value);
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder addAllCodes(Iterable<? extends Integer> values) {
        this.ensureCodesIsMutable();
        // Appends in iteration order after the existing codes.
        GeneratedMessage.Builder.addAll(values, this.codes);
        this.onChanged();
        return this;
    }

    public BatchStatsBuilder clearCodes() {
        // Shares the immutable empty list again, so the next write must copy.
        this.codes = Collections.emptyList();
        this.bitField &= -65;
        this.onChanged();
        return this;
    }

    /**
     * The only way this file exposes to create a builder without a parent.
     */
    static BatchStatsBuilder newBuilder() {
        return newInstance();
    }

    /**
     * The marker is ignored; this constructor only delegates to the parent constructor.
     */
    BatchStatsBuilder(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
