/*
 * Accumulates the fields of a Header protobuf message and turns them into immutable Header
 * instances. Scalar fields keep their presence in bitField0_, while repeated fields live either in
 * plain lists or, once requested, in a RepeatedFieldBuilder that then owns the data. Lists pass
 * between builder and messages copy-on-write: a bit in bitField0_ records whether the builder owns
 * its list, and the ensure…IsMutable methods copy a list before writing only when that bit is
 * clear. buildPartial copies state into a new Header and remaps builder bits to the message's
 * layout. mergeFromConfigNode folds another Header in, overwriting present scalars and appending
 * repeated entries, and the stream mergeFrom parses into a Header and then merges it.
 */
package com.fenvetra.proto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for {@link Header} messages.
 */
public final class HeaderBuilder extends
        com.google.protobuf.GeneratedMessage.Builder<HeaderBuilder>
        implements HeaderOrBuilder {
    /**
     * Returns the message descriptor from CommonProtoFiles, the same one getDescriptorForType
     * returns, so reflection and the typed API agree on field numbering.
     */
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getHeaderDescriptor();
    }

    /**
     * Reflection table that maps descriptor fields to this builder's accessors;
     * ensureFieldAccessorsInitialized binds it lazily to Header and HeaderBuilder on first use.
     */
    @Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getHeaderFieldAccessorTable()
                .ensureFieldAccessorsInitialized(Header.class, HeaderBuilder.class);
    }

    /**
     * Top-level constructor, reached only through create and newBuilder; it may switch all
     * repeated fields straight to field-builder mode.
     */
    private HeaderBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested-builder constructor: super(parent) registers the parent, so that onChanged calls made
     * here are reported upward to the enclosing builder.
     */
    private HeaderBuilder(
            Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When Header.usesBuilders() is true, all three RepeatedFieldBuilders are created up
     * front, moving the empty lists into them so every later repeated-field call takes the builder
     * branch.
     */
    private void maybeForceBuilderInitialization() {
        if (Header.usesBuilders()) {
            getAttributesFieldBuilder();
            getChildrenFieldBuilder();
            getRulesFieldBuilder();
        }
    }

    /**
     * Single point that allocates a fresh builder; clone and newBuilder both go through it.
     */
    static HeaderBuilder create() {
        return new HeaderBuilder();
    }

    /**
     * Resets every field to its default and drops its presence or ownership bit, so has… reports
     * false and later list writes copy first; the returned builder is this one, for chaining.
     */
    @Override
    public HeaderBuilder clear() {
        // a non-zero marker also runs the field-builder path after the list path
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        // The base class clears its own state, such as unknown fields, before the fields of this
        // class are reset.
        super.clear();
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        label_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        // The shared LazyStringArrayList.EMPTY is never written to directly: clearing bit 0x4
        // beside it makes ensureAliasesIsMutable copy it before any add or set.
        aliases_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        category_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        source_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        kind_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        enabled_ = false;
        bitField0_ = (bitField0_ & ~0x00000040);
        priority_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        order_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        // In list mode the list is swapped for the shared empty list and its ownership bit 0x200
        // is dropped, matching the state of a new builder.
        if (attributesBuilder_ == null) {
            attributes_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000200);
            if(marker != 0) {
                attributesBuilder_.clear();
            }
        } else {
            // In field-builder mode the builder keeps ownership and is emptied in place, so
            // builders already handed out for its elements are discarded by the
            // RepeatedFieldBuilder.
            attributesBuilder_.clear();
        }
        if (childrenBuilder_ == null) {
            children_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000400);
            if (marker != 0) {
                childrenBuilder_.clear();
            }
        } else {
            childrenBuilder_.clear();
        }
        if (rulesBuilder_ == null) {
            rules_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000800);
            if (marker != 0) {
                rulesBuilder_.clear();
            }
        } else {
            rulesBuilder_.clear();
        }
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00001000);
        endTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00002000);
        // Identifiers have no field builder, so only the list and its ownership bit 0x4000 need
        // resetting.
        identifiers_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a new builder; because buildPartial
     * freezes the lists and clears ownership bits, the two builders share immutable lists until
     * one of them writes and copies.
     */
    @Override
    public HeaderBuilder clone() {
        return create().mergeFromConfigNode(buildPartial());
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        // Returns the same descriptor as the static getDescriptor.
        return CommonProtoFiles.getHeaderDescriptor();
    }

    @Override
    public Header getDefaultInstanceForType() {
        // The shared default Header, used by the base class and compared against in
        // mergeFromConfigNode to skip empty merges.
        return Header.getDefaultInstance();
    }

    /**
     * Same as buildPartial, but throws the protobuf uninitialized-message exception when the built
     * Header reports it is not initialized; the partial result is then not returned.
     */
    @Override
    public Header build() {
        Header result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies every field into a new Header and gives it its own bit set, because the message
     * numbers presence bits without gaps for the repeated fields. Builder bits 0x1 and 0x2 stay,
     * 0x8 through 0x100 shift down one place, and 0x1000 and 0x2000 become 0x100 and 0x200. For
     * example, a builder with name, category and startTime set (0x1009) yields 0x1 | 0x4 | 0x100 =
     * 0x105 in the message.
     */
    @Override
    public Header buildPartial() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        Header result = new Header(this, (ConstructorMarker2) null);
        // Presence is read from this snapshot, while the live bitField0_ still has its list
        // ownership bits cleared below, so reading the two must not be mixed up.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        // The value is copied even when its presence bit is unset; only to_bitField0_ tells the
        // message whether name was explicitly set.
        Header.setName(result, name_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        Header.setValue(result, label_);
        // If the builder owns its alias list, the list is wrapped read-only and ownership is given
        // up, so the message and the builder share it safely only because the next builder write
        // copies it through ensureAliasesIsMutable.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            aliases_ = new com.google.protobuf.UnmodifiableLazyStringList(
                    aliases_);
            bitField0_ = (bitField0_ & ~0x00000004);
        }
        Header.setTags(result, aliases_);
        // Category moves from builder bit 0x8 to message bit 0x4, because aliases hold builder bit
        // 0x4 but have no presence bit in the message.
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000004;
        }
        Header.setKind(result, category_);
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000008;
        }
        Header.setDescription(result, source_);
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000010;
        }
        Header.setCount(result, kind_);
        if ((from_bitField0_ & 0x00000040) == 0x00000040) {
            to_bitField0_ |= 0x00000020;
        }
        Header.setEnabled(result, enabled_);
        if ((from_bitField0_ & 0x00000080) == 0x00000080) {
            to_bitField0_ |= 0x00000040;
        }
        Header.setLevel(result, priority_);
        if ((from_bitField0_ & 0x00000100) == 0x00000100) {
            to_bitField0_ |= 0x00000080;
        }
        Header.setCode(result, order_);
        // In list mode, attributes are frozen and shared with the message in the same way as
        // aliases, with ownership bit 0x200 dropped; in field-builder mode the
        // RepeatedFieldBuilder produces the list itself.
        if (attributesBuilder_ == null) {
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                attributes_ = java.util.Collections.unmodifiableList(attributes_);
                bitField0_ = (bitField0_ & ~0x00000200);
            }
            Header.setPairs(result, attributes_);
            if(marker != 0) {
                Header.setPairs(result, attributesBuilder_.build());
            }
        } else {
            Header.setPairs(result, attributesBuilder_.build());
        }
        // Children follow the same freeze-and-share rule under ownership bit 0x400, or are
        // produced by the children field builder.
        if (childrenBuilder_ == null) {
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                children_ = java.util.Collections.unmodifiableList(children_);
                bitField0_ = (bitField0_ & ~0x00000400);
            }
            Header.setChildren(result, children_);
            if(marker != 0) {
                Header.setChildren(result, childrenBuilder_.build());
            }
        } else {
            Header.setChildren(result, childrenBuilder_.build());
        }
        // Rules follow the same rule under ownership bit 0x800.
        if (rulesBuilder_ == null) {
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                rules_ = java.util.Collections.unmodifiableList(rules_);
                bitField0_ = (bitField0_ & ~0x00000800);
            }
            Header.setCalls(result, rules_);
            if(marker != 0) {
                Header.setCalls(result, rulesBuilder_.build());
            }
        } else {
            Header.setCalls(result, rulesBuilder_.build());
        }
        // startTime moves from builder bit 0x1000 to message bit 0x100.
        if ((from_bitField0_ & 0x00001000) == 0x00001000) {
            to_bitField0_ |= 0x00000100;
        }
        Header.setStartTime(result, startTime_);
        // endTime moves from builder bit 0x2000 to message bit 0x200.
        if ((from_bitField0_ & 0x00002000) == 0x00002000) {
            to_bitField0_ |= 0x00000200;
        }
        Header.setEndTime(result, endTime_);
        // Identifiers are frozen and shared in the same way under bit 0x4000; they take no
        // presence bit in the message.
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            identifiers_ = java.util.Collections.unmodifiableList(identifiers_);
            bitField0_ = (bitField0_ & ~0x00004000);
        }
        Header.setIds(result, identifiers_);
        // Scalar presence is set only after every field is copied, and the message keeps only the
        // remapped bits, never the builder's ownership bits.
        Header.setBitField(result, to_bitField0_);
        // Lets the base class record that the current state has been built, as it expects after
        // every build.
        onBuilt();
        return result;
    }

    /**
     * A Header argument takes the typed merge; any other message goes through the base class's
     * descriptor-driven merge.
     */
    @Override
    public HeaderBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Header) {
            return mergeFromConfigNode((Header) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merges another Header into this builder. Scalars present in other overwrite ours, and
     * repeated fields append other's entries after ours. Unknown fields are merged last. Merging
     * the shared default instance returns at once without touching state or calling onChanged.
     */
    public HeaderBuilder mergeFromConfigNode(Header other) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (other == Header.getDefaultInstance())
            return this;
        // Assigns the raw field, which may be a String or a ByteString, so no UTF-8 conversion
        // happens during the merge.
        if (other.hasName()) {
            bitField0_ |= 0x00000001;
            name_ = Header.getNameField(other);
            onChanged();
        }
        if (other.hasValue()) {
            bitField0_ |= 0x00000002;
            label_ = Header.getValueField(other);
            onChanged();
        }
        // When our alias list is empty, other's immutable list is adopted outright and ownership
        // is cleared, so no copy is made unless we later write; otherwise our list is made ours
        // and other's entries are appended. For example, merging ["a"] into an empty builder
        // shares other's list, while merging ["b"] into ["a"] copies and yields ["a", "b"].
        if (!Header.getTagsField(other).isEmpty()) {
            if (aliases_.isEmpty()) {
                aliases_ = Header.getTagsField(other);
                bitField0_ = (bitField0_ & ~0x00000004);
                if(marker != 0) {
                    ensureAliasesIsMutable();
                    aliases_.addAll(Header.getTagsField(other));
                }
            } else {
                ensureAliasesIsMutable();
                aliases_.addAll(Header.getTagsField(other));
            }
            onChanged();
        }
        if (other.hasKind()) {
            bitField0_ |= 0x00000008;
            category_ = Header.getKindField(other);
            onChanged();
        }
        if (other.hasDescription()) {
            bitField0_ |= 0x00000010;
            source_ = Header.getDescriptionField(other);
            onChanged();
        }
        // These scalars go through their setters, which set the builder presence bit and call
        // onChanged just as a direct set would.
        if (other.hasCount()) {
            setKind(other.getCount());
        }
        if (other.hasEnabled()) {
            setEnabled(other.isEnabled());
        }
        if (other.hasLevel()) {
            setPriority(other.getLevel());
        }
        if (other.hasCode()) {
            setOrder(other.getCode());
        }
        // Labelled block so that the empty and list-mode cases can leave early with break.
        mergeAttributes:
        {
            // In list mode an empty source list changes nothing; otherwise the same
            // adopt-or-append rule as for aliases applies, using ownership bit 0x200.
            if (attributesBuilder_ == null) {
                if (Header.getPairsField(other).isEmpty()) {
                    break mergeAttributes;
                }
                if (attributes_.isEmpty()) {
                    attributes_ = Header.getPairsField(other);
                    bitField0_ = (bitField0_ & ~0x00000200);
                    if(marker != 0) {
                        ensureAttributesIsMutable();
                        attributes_.addAll(Header.getPairsField(other));
                    }
                } else {
                    ensureAttributesIsMutable();
                    attributes_.addAll(Header.getPairsField(other));
                }
                onChanged();
                if (marker == 0) {
                    break mergeAttributes;
                }
            }
            // In field-builder mode a non-empty builder gets other's messages appended. An empty
            // builder is disposed instead and other's list adopted, then wrapped in a new field
            // builder only if Header.usesPairsBuilders() is true.
            if (!Header.getPairsField(other).isEmpty()) {
                if (attributesBuilder_.isEmpty()) {
                    attributesBuilder_.dispose();
                    attributesBuilder_ = null;
                    attributes_ = Header.getPairsField(other);
                    bitField0_ = (bitField0_ & ~0x00000200);
                    attributesBuilder_ = 
                            Header.usesPairsBuilders() ? getAttributesFieldBuilder() : null;
                    if(marker != 0) {
                        attributesBuilder_.addAllMessages(Header.getPairsField(other));
                    }
                } else {
                    attributesBuilder_.addAllMessages(Header.getPairsField(other));
                }
            }
        }
        // Children are merged with the same list-mode and field-builder rules as attributes, using
        // ownership bit 0x400.
        mergeChildren:
        {
            if (childrenBuilder_ == null) {
                if (Header.getChildrenField(other).isEmpty()) {
                    break mergeChildren;
                }
                if (children_.isEmpty()) {
                    children_ = Header.getChildrenField(other);
                    bitField0_ = (bitField0_ & ~0x00000400);
                    if(marker != 0) {
                        ensureChildrenIsMutable();
                        children_.addAll(Header.getChildrenField(other));
                    }
                } else {
                    ensureChildrenIsMutable();
                    children_.addAll(Header.getChildrenField(other));
                }
                onChanged();
                if (marker == 0) {
                    break mergeChildren;
                }
            }
            if (!Header.getChildrenField(other).isEmpty()) {
                if (childrenBuilder_.isEmpty()) {
                    childrenBuilder_.dispose();
                    childrenBuilder_ = null;
                    children_ = Header.getChildrenField(other);
                    bitField0_ = (bitField0_ & ~0x00000400);
                    childrenBuilder_ = 
                            Header.usesChildrenBuilders() ? getChildrenFieldBuilder() : null;
                    if(marker != 0) {
                        childrenBuilder_.addAllMessages(Header.getChildrenField(other));
                    }
                } else {
                    childrenBuilder_.addAllMessages(Header.getChildrenField(other));
                }
            }
        }
        // Rules are merged with the same rules as attributes, using ownership bit 0x800.
        mergeRules:
        {
            if (rulesBuilder_ == null) {
                if (Header.getCallsField(other).isEmpty()) {
                    break mergeRules;
                }
                if (rules_.isEmpty()) {
                    rules_ = Header.getCallsField(other);
                    bitField0_ = (bitField0_ & ~0x00000800);
                    if(marker != 0) {
                        ensureRulesIsMutable();
                        rules_.addAll(Header.getCallsField(other));
                    }
                } else {
                    ensureRulesIsMutable();
                    rules_.addAll(Header.getCallsField(other));
                }
                onChanged();
                if (marker == 0) {
                    break mergeRules;
                }
            }
            if (!Header.getCallsField(other).isEmpty()) {
                if (rulesBuilder_.isEmpty()) {
                    rulesBuilder_.dispose();
                    rulesBuilder_ = null;
                    rules_ = Header.getCallsField(other);
                    bitField0_ = (bitField0_ & ~0x00000800);
                    rulesBuilder_ = 
                            Header.usesCallsBuilders() ? getRulesFieldBuilder() : null;
                    if(marker != 0) {
                        rulesBuilder_.addAllMessages(Header.getCallsField(other));
                    }
                } else {
                    rulesBuilder_.addAllMessages(Header.getCallsField(other));
                }
            }
        }
        // Times are set only when present in other, so an absent time in other never resets ours
        // to 0.
        if (other.hasStartTime()) {
            setStartTime(other.getStartTime());
        }
        if (other.hasEndTime()) {
            setEndTime(other.getEndTime());
        }
        // Identifiers use the adopt-or-append rule, with ownership bit 0x4000.
        if (!Header.getIdsField(other).isEmpty()) {
            if (identifiers_.isEmpty()) {
                identifiers_ = Header.getIdsField(other);
                bitField0_ = (bitField0_ & ~0x00004000);
                if(marker != 0) {
                    ensureIdentifiersIsMutable();
                    identifiers_.addAll(Header.getIdsField(other));
                }
            } else {
                ensureIdentifiersIsMutable();
                identifiers_.addAll(Header.getIdsField(other));
            }
            onChanged();
        }
        // Unknown fields from other are kept, so data outside this schema survives a merge.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * The builder always reports itself initialized; build still checks the finished Header.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a Header from the stream and merges it into this builder. On an
     * InvalidProtocolBufferException the partially parsed message is taken from the exception and
     * the exception rethrown, while the finally block still merges what was parsed. The builder
     * thus keeps every field read before the error; when no message was produced, nothing is
     * merged.
     */
    @Override
    public HeaderBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Header parsedMessage = null;
        try {
            parsedMessage = Header.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (Header) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromConfigNode(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Builder bits, lowest first: name, label, alias ownership, category, source, kind, enabled,
     * priority, order, attribute, child and rule ownership, startTime, endTime, identifier
     * ownership. Ownership bits mean the list belongs to this builder and may be written in place.
     */
    private int bitField0_;

    /**
     * Holds either a String or a ByteString; the two getters convert between them and cache the
     * result here.
     */
    private Object name_ = "";

    /**
     * True only after setName, setNameBytes or a merge of a present name; clear and clearName drop
     * it.
     */
    public boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes a ByteString as UTF-8 on first read and stores the String back, so repeated reads
     * don't decode again.
     */
    public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * Encodes a String as UTF-8 and caches the ByteString; alternating getName and getNameBytes
     * calls therefore convert on every switch.
     */
    public com.google.protobuf.ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
            name_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Rejects null with a NullPointerException before changing any state; an empty string is
     * accepted and still sets the presence bit.
     */
    public HeaderBuilder setName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }

    /**
     * Drops the presence bit and restores the value held by the default Header instance.
     */
    public HeaderBuilder clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = Header.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes without decoding them; conversion to String happens only when getName is
     * called.
     */
    public HeaderBuilder setNameBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }

    /**
     * Same String or ByteString caching as name_, with presence under bit 0x2.
     */
    private Object label_ = "";

    public boolean hasLabel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Decodes and caches the label in the same way as getName.
     */
    public String getLabel() {
        Object ref = label_;
        if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            label_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * Encodes and caches the label in the same way as getNameBytes.
     */
    public com.google.protobuf.ByteString getLabelBytes() {
        Object ref = label_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
            label_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Null is rejected before any state changes; the value takes presence bit 0x2.
     */
    public HeaderBuilder setLabel(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        label_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores the default instance's label and clears bit 0x2.
     */
    public HeaderBuilder clearLabel() {
        bitField0_ = (bitField0_ & ~0x00000002);
        label_ = Header.getDefaultInstance().getValue();
        onChanged();
        return this;
    }

    /**
     * Stores raw label bytes without decoding them.
     */
    public HeaderBuilder setLabelBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        label_ = value;
        onChanged();
        return this;
    }

    /**
     * Starts as the shared immutable empty list; only when bit 0x4 is set is this a
     * LazyStringArrayList owned by this builder.
     */
    private com.google.protobuf.LazyStringList aliases_ = com.google.protobuf.LazyStringArrayList.EMPTY;

    /**
     * Copy-on-write step: copies the current, possibly shared, list into a new LazyStringArrayList
     * and claims ownership once; later calls do nothing while the bit stays set.
     */
    private void ensureAliasesIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
            aliases_ = new com.google.protobuf.LazyStringArrayList(aliases_);
            bitField0_ |= 0x00000004;
        }
    }

    /**
     * A read-only view of the current list object rather than a copy, so callers can't modify the
     * builder through it.
     */
    public List<String> getAliasesList() {
        return java.util.Collections.unmodifiableList(aliases_);
    }

    public int getAliasesCount() {
        return aliases_.size();
    }

    public String getAliases(int index) {
        return aliases_.get(index);
    }

    /**
     * Reads the element through the LazyStringList, which can hand back bytes without going
     * through a String.
     */
    public com.google.protobuf.ByteString getAliasesBytes(int index) {
        return aliases_.getByteString(index);
    }

    /**
     * The index must already exist; the list's set throws for an out-of-range index after the list
     * has been copied.
     */
    public HeaderBuilder setAliases(
            int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAliasesIsMutable();
        aliases_.set(index, value);
        onChanged();
        return this;
    }

    /**
     * Null is rejected before the copy-on-write step, so a failing call leaves the shared list
     * untouched.
     */
    public HeaderBuilder addAliases(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAliasesIsMutable();
        aliases_.add(value);
        onChanged();
        return this;
    }

    /**
     * Copies first, then lets the protobuf helper append every value from the iterable.
     */
    public HeaderBuilder addAllAliases(
            Iterable<String> values) {
        ensureAliasesIsMutable();
        com.google.protobuf.GeneratedMessage.Builder.addAll(values, aliases_);
        onChanged();
        return this;
    }

    /**
     * Goes back to the shared empty list and drops ownership, as clear() does.
     */
    public HeaderBuilder clearAliases() {
        aliases_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
    }

    /**
     * Appends raw bytes; they are decoded only when the element is read as a String.
     */
    public HeaderBuilder addAliasesBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAliasesIsMutable();
        aliases_.add(value);
        onChanged();
        return this;
    }

    /**
     * Same String or ByteString caching as name_, with presence under bit 0x8.
     */
    private Object category_ = "";

    public boolean hasCategory() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Decodes and caches the category in the same way as getName.
     */
    public String getCategory() {
        Object ref = category_;
        if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            category_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * Encodes and caches the category in the same way as getNameBytes.
     */
    public com.google.protobuf.ByteString getCategoryBytes() {
        Object ref = category_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
            category_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Null is rejected; builder bit 0x8 becomes message bit 0x4 in buildPartial.
     */
    public HeaderBuilder setCategory(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        category_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores the default instance's category and clears bit 0x8.
     */
    public HeaderBuilder clearCategory() {
        bitField0_ = (bitField0_ & ~0x00000008);
        category_ = Header.getDefaultInstance().getKind();
        onChanged();
        return this;
    }

    /**
     * Stores raw category bytes under bit 0x8.
     */
    public HeaderBuilder setCategoryBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        category_ = value;
        onChanged();
        return this;
    }

    /**
     * Same String or ByteString caching as name_, with presence under bit 0x10.
     */
    private Object source_ = "";

    public boolean hasSource() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * Decodes and caches the source in the same way as getName.
     */
    public String getSource() {
        Object ref = source_;
        if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            source_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * Encodes and caches the source in the same way as getNameBytes.
     */
    public com.google.protobuf.ByteString getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
            source_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Null is rejected; builder bit 0x10 becomes message bit 0x8.
     */
    public HeaderBuilder setSource(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        source_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores the default instance's source and clears bit 0x10.
     */
    public HeaderBuilder clearSource() {
        bitField0_ = (bitField0_ & ~0x00000010);
        source_ = Header.getDefaultInstance().getDescription();
        onChanged();
        return this;
    }

    /**
     * Stores raw source bytes under bit 0x10.
     */
    public HeaderBuilder setSourceBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        source_ = value;
        onChanged();
        return this;
    }

    /**
     * Plain int with presence under bit 0x20; 0 is both the default and a settable value, so
     * hasKind is what tells them apart.
     */
    private int kind_;

    public boolean hasKind() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public int getKind() {
        return kind_;
    }

    /**
     * Any int is stored as given; no range check is made here.
     */
    public HeaderBuilder setKind(int value) {
        bitField0_ |= 0x00000020;
        kind_ = value;
        onChanged();
        return this;
    }

    /**
     * Resets to 0 and clears bit 0x20, matching clear().
     */
    public HeaderBuilder clearKind() {
        bitField0_ = (bitField0_ & ~0x00000020);
        kind_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence under bit 0x40, so an explicit false is distinct from unset.
     */
    private boolean enabled_;

    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    public boolean isEnabled() {
        return enabled_;
    }

    /**
     * Sets bit 0x40 even for false, so buildPartial reports enabled as present.
     */
    public HeaderBuilder setEnabled(boolean value) {
        bitField0_ |= 0x00000040;
        enabled_ = value;
        onChanged();
        return this;
    }

    public HeaderBuilder clearEnabled() {
        bitField0_ = (bitField0_ & ~0x00000040);
        enabled_ = false;
        onChanged();
        return this;
    }

    /**
     * Plain int with presence under bit 0x80, which becomes message bit 0x40.
     */
    private int priority_;

    public boolean hasPriority() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    public int getPriority() {
        return priority_;
    }

    /**
     * Any int value is accepted, including negatives.
     */
    public HeaderBuilder setPriority(int value) {
        bitField0_ |= 0x00000080;
        priority_ = value;
        onChanged();
        return this;
    }

    public HeaderBuilder clearPriority() {
        bitField0_ = (bitField0_ & ~0x00000080);
        priority_ = 0;
        onChanged();
        return this;
    }

    /**
     * Plain int with presence under bit 0x100, which becomes message bit 0x80.
     */
    private int order_;

    public boolean hasOrder() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    public int getOrder() {
        return order_;
    }

    /**
     * Any int value is accepted and sets bit 0x100.
     */
    public HeaderBuilder setOrder(int value) {
        bitField0_ |= 0x00000100;
        order_ = value;
        onChanged();
        return this;
    }

    public HeaderBuilder clearOrder() {
        bitField0_ = (bitField0_ & ~0x00000100);
        order_ = 0;
        onChanged();
        return this;
    }

    /**
     * Backing list used only while attributesBuilder_ is null; when the field builder is created
     * it takes this list and the field is set to null, so every accessor first checks which mode
     * is active.
     */
    private List<appdynamics.pb.Common.NameValuePair> attributes_ = java.util.Collections.emptyList();

    /**
     * Copies the current list into a new ArrayList and claims ownership with bit 0x200, so lists
     * shared with built messages are never changed.
     */
    private void ensureAttributesIsMutable() {
        if (!((bitField0_ & 0x00000200) == 0x00000200)) {
            attributes_ = new ArrayList<appdynamics.pb.Common.NameValuePair>(attributes_);
            bitField0_ |= 0x00000200;
        }
    }

    /**
     * Field builder for attributes, created on demand by getAttributesFieldBuilder; once it exists
     * it owns all attribute data.
     */
    private com.google.protobuf.RepeatedFieldBuilder<appdynamics.pb.Common.NameValuePair, appdynamics.pb.Common.NameValuePair.Builder, appdynamics.pb.Common.NameValuePairOrBuilder> attributesBuilder_;

    /**
     * In list mode returns a read-only view; in field-builder mode returns the builder's message
     * list.
     */
    public List<appdynamics.pb.Common.NameValuePair> getAttributesList() {
        if (attributesBuilder_ == null) {
            return java.util.Collections.unmodifiableList(attributes_);
        } else {
            return attributesBuilder_.getMessageList();
        }
    }

    /**
     * Counts from whichever store is active.
     */
    public int getAttributesCount() {
        if (attributesBuilder_ == null) {
            return attributes_.size();
        } else {
            return attributesBuilder_.getCount();
        }
    }

    /**
     * Reads from the active store; an out-of-range index throws from the underlying list or
     * builder.
     */
    public appdynamics.pb.Common.NameValuePair getAttributes(int index) {
        if (attributesBuilder_ == null) {
            return attributes_.get(index);
        } else {
            return attributesBuilder_.getMessage(index);
        }
    }

    /**
     * In list mode null is rejected before the copy, and the element at index is replaced; in
     * field-builder mode the replacement goes to the RepeatedFieldBuilder.
     */
    public HeaderBuilder setAttributes(
            int index, appdynamics.pb.Common.NameValuePair value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (attributesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAttributesIsMutable();
            attributes_.set(index, value);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        attributesBuilder_.setMessage(index, value);
        return this;
    }

    /**
     * Builds builderForValue immediately, so later edits to that builder are not seen here.
     */
    public HeaderBuilder setAttributesBuilder(
            int index, appdynamics.pb.Common.NameValuePair.Builder builderForValue) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (attributesBuilder_ == null) {
            ensureAttributesIsMutable();
            attributes_.set(index, builderForValue.build());
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        attributesBuilder_.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends one attribute; in list mode a null value throws before the list is copied.
     */
    public HeaderBuilder addAttributes(appdynamics.pb.Common.NameValuePair value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (attributesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAttributesIsMutable();
            attributes_.add(value);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        attributesBuilder_.addMessage(value);
        return this;
    }

    /**
     * Inserts at index and shifts later elements right; index may equal the current size to
     * append.
     */
    public HeaderBuilder addAttributes(
            int index, appdynamics.pb.Common.NameValuePair value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (attributesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAttributesIsMutable();
            attributes_.add(index, value);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        attributesBuilder_.addMessage(index, value);
        return this;
    }

    /**
     * Appends a snapshot built from builderForValue.
     */
    public HeaderBuilder addAttributesBuilder(
            appdynamics.pb.Common.NameValuePair.Builder builderForValue) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (attributesBuilder_ == null) {
            ensureAttributesIsMutable();
            attributes_.add(builderForValue.build());
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        attributesBuilder_.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a snapshot built from builderForValue at index, shifting later elements.
     */
    public HeaderBuilder addAttributesBuilder(
            int index, appdynamics.pb.Common.NameValuePair.Builder builderForValue) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (attributesBuilder_ == null) {
            ensureAttributesIsMutable();
            attributes_.add(index, builderForValue.build());
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        attributesBuilder_.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every element of values after making the list this builder's own.
     */
    public HeaderBuilder addAllAttributes(
            Iterable<? extends appdynamics.pb.Common.NameValuePair> values) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (attributesBuilder_ == null) {
            ensureAttributesIsMutable();
            com.google.protobuf.GeneratedMessage.Builder.addAll(
                    values, attributes_);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        attributesBuilder_.addAllMessages(values);
        return this;
    }

    /**
     * In list mode goes back to the shared empty list and drops ownership bit 0x200.
     */
    public HeaderBuilder clearAttributes() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (attributesBuilder_ == null) {
            attributes_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000200);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        attributesBuilder_.clear();
        return this;
    }

    /**
     * Removes the element at index and shifts later elements left.
     */
    public HeaderBuilder removeAttributes(int index) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (attributesBuilder_ == null) {
            ensureAttributesIsMutable();
            attributes_.remove(index);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        attributesBuilder_.remove(index);
        return this;
    }

    /**
     * Switches attributes to field-builder mode for good and returns the live builder for the
     * element at index, so edits made through it show up in the next build.
     */
    public appdynamics.pb.Common.NameValuePair.Builder getAttributesBuilder(
            int index) {
        return getAttributesFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored message in list mode, or the builder's message or builder view in
     * field-builder mode.
     */
    public appdynamics.pb.Common.NameValuePairOrBuilder getAttributesOrBuilder(
            int index) {
        if (attributesBuilder_ == null) {
            return attributes_.get(index);
        } else {
            return attributesBuilder_.getMessageOrBuilder(index);
        }
    }

    /**
     * Read-only in list mode; in field-builder mode the view comes from the RepeatedFieldBuilder.
     */
    public List<? extends appdynamics.pb.Common.NameValuePairOrBuilder>
    getAttributesOrBuilderList() {
        if (attributesBuilder_ != null) {
            return attributesBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(attributes_);
        }
    }

    /**
     * Appends a default NameValuePair and returns its builder for editing in place; this also
     * switches to field-builder mode.
     */
    public appdynamics.pb.Common.NameValuePair.Builder addAttributesBuilder() {
        return getAttributesFieldBuilder().addBuilder(
                appdynamics.pb.Common.NameValuePair.getDefaultInstance());
    }

    /**
     * Inserts a default element at index and returns its builder.
     */
    public appdynamics.pb.Common.NameValuePair.Builder addAttributesBuilder(
            int index) {
        return getAttributesFieldBuilder().addBuilder(
                index, appdynamics.pb.Common.NameValuePair.getDefaultInstance());
    }

    /**
     * Returns the live builders for every element, switching to field-builder mode first.
     */
    public List<appdynamics.pb.Common.NameValuePair.Builder>
    getAttributesBuilderList() {
        return getAttributesFieldBuilder().getBuilderList();
    }

    /**
     * Creates the field builder on first call, passing the current list, whether this builder owns
     * it (bit 0x200), the parent used for change notices from element builders, and the clean
     * state. The list field is then set to null, so the RepeatedFieldBuilder becomes the only
     * owner.
     */
    private com.google.protobuf.RepeatedFieldBuilder<appdynamics.pb.Common.NameValuePair, appdynamics.pb.Common.NameValuePair.Builder, appdynamics.pb.Common.NameValuePairOrBuilder>
    getAttributesFieldBuilder() {
        if (attributesBuilder_ == null) {
            attributesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<appdynamics.pb.Common.NameValuePair, appdynamics.pb.Common.NameValuePair.Builder, appdynamics.pb.Common.NameValuePairOrBuilder>(
                    attributes_,
                    ((bitField0_ & 0x00000200) == 0x00000200),
                    getParentForChildren(),
                    isClean());
            attributes_ = null;
        }
        return attributesBuilder_;
    }

    /**
     * Child Headers, which make the message a tree; the list is used only while childrenBuilder_
     * is null, with ownership under bit 0x400.
     */
    private List<Header> children_ = java.util.Collections.emptyList();

    /**
     * Copy-on-write for children, in the same way as for attributes.
     */
    private void ensureChildrenIsMutable() {
        if (!((bitField0_ & 0x00000400) == 0x00000400)) {
            children_ = new ArrayList<Header>(children_);
            bitField0_ |= 0x00000400;
        }
    }

    /**
     * Field builder for children; its element builders are HeaderBuilders, so nested trees can be
     * edited in place.
     */
    private com.google.protobuf.RepeatedFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> childrenBuilder_;

    /**
     * Read-only view in list mode, or the builder's message list.
     */
    public List<Header> getChildrenList() {
        if (childrenBuilder_ == null) {
            return java.util.Collections.unmodifiableList(children_);
        } else {
            return childrenBuilder_.getMessageList();
        }
    }

    public int getChildrenCount() {
        if (childrenBuilder_ == null) {
            return children_.size();
        } else {
            return childrenBuilder_.getCount();
        }
    }

    /**
     * Reads one child from the active store.
     */
    public Header getChildren(int index) {
        if (childrenBuilder_ == null) {
            return children_.get(index);
        } else {
            return childrenBuilder_.getMessage(index);
        }
    }

    /**
     * Replaces a child; in list mode null is rejected before the copy.
     */
    public HeaderBuilder setChildren(
            int index, Header value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (childrenBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChildrenIsMutable();
            children_.set(index, value);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        childrenBuilder_.setMessage(index, value);
        return this;
    }

    /**
     * Builds builderForValue now, so later edits to it are not seen.
     */
    public HeaderBuilder setChildrenBuilder(
            int index, HeaderBuilder builderForValue) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (childrenBuilder_ == null) {
            ensureChildrenIsMutable();
            children_.set(index, builderForValue.build());
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        childrenBuilder_.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends a child Header; in list mode null is rejected first.
     */
    public HeaderBuilder addChildren(Header value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (childrenBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChildrenIsMutable();
            children_.add(value);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        childrenBuilder_.addMessage(value);
        return this;
    }

    /**
     * Inserts a child at index, shifting later children right.
     */
    public HeaderBuilder addChildren(
            int index, Header value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (childrenBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChildrenIsMutable();
            children_.add(index, value);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        childrenBuilder_.addMessage(index, value);
        return this;
    }

    /**
     * Appends a snapshot of builderForValue.
     */
    public HeaderBuilder addChildrenBuilder(
            HeaderBuilder builderForValue) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (childrenBuilder_ == null) {
            ensureChildrenIsMutable();
            children_.add(builderForValue.build());
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        childrenBuilder_.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a snapshot of builderForValue at index.
     */
    public HeaderBuilder addChildrenBuilder(
            int index, HeaderBuilder builderForValue) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (childrenBuilder_ == null) {
            ensureChildrenIsMutable();
            children_.add(index, builderForValue.build());
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        childrenBuilder_.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every child from values after making the list this builder's own.
     */
    public HeaderBuilder addAllChildren(
            Iterable<? extends Header> values) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (childrenBuilder_ == null) {
            ensureChildrenIsMutable();
            com.google.protobuf.GeneratedMessage.Builder.addAll(
                    values, children_);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        childrenBuilder_.addAllMessages(values);
        return this;
    }

    /**
     * In list mode resets to the shared empty list and drops ownership bit 0x400.
     */
    public HeaderBuilder clearChildren() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (childrenBuilder_ == null) {
            children_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000400);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        childrenBuilder_.clear();
        return this;
    }

    /**
     * Removes one child and shifts later children left.
     */
    public HeaderBuilder removeChildren(int index) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (childrenBuilder_ == null) {
            ensureChildrenIsMutable();
            children_.remove(index);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        childrenBuilder_.remove(index);
        return this;
    }

    /**
     * Switches children to field-builder mode and returns the live builder at index.
     */
    public HeaderBuilder getChildrenBuilder(
            int index) {
        return getChildrenFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored child in list mode, or the builder's view in field-builder mode.
     */
    public HeaderOrBuilder getChildrenOrBuilder(
            int index) {
        if (childrenBuilder_ == null) {
            return children_.get(index);
        } else {
            return childrenBuilder_.getMessageOrBuilder(index);
        }
    }

    public List<? extends HeaderOrBuilder>
    getChildrenOrBuilderList() {
        if (childrenBuilder_ != null) {
            return childrenBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(children_);
        }
    }

    /**
     * Appends a default child Header and returns its builder for editing in place.
     */
    public HeaderBuilder addChildrenBuilder() {
        return getChildrenFieldBuilder().addBuilder(
                Header.getDefaultInstance());
    }

    /**
     * Inserts a default child at index and returns its builder.
     */
    public HeaderBuilder addChildrenBuilder(
            int index) {
        return getChildrenFieldBuilder().addBuilder(
                index, Header.getDefaultInstance());
    }

    /**
     * Returns live builders for every child, switching mode first.
     */
    public List<HeaderBuilder>
    getChildrenBuilderList() {
        return getChildrenFieldBuilder().getBuilderList();
    }

    /**
     * Hands the child list and its ownership bit 0x400 to a new field builder, then sets the list
     * to null.
     */
    private com.google.protobuf.RepeatedFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder>
    getChildrenFieldBuilder() {
        if (childrenBuilder_ == null) {
            childrenBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder>(
                    children_,
                    ((bitField0_ & 0x00000400) == 0x00000400),
                    getParentForChildren(),
                    isClean());
            children_ = null;
        }
        return childrenBuilder_;
    }

    /**
     * Rule entries as ServiceCallInfo messages, used only while rulesBuilder_ is null, with
     * ownership under bit 0x800.
     */
    private List<ServiceCallInfo> rules_ = java.util.Collections.emptyList();

    /**
     * Copy-on-write for rules, in the same way as for attributes.
     */
    private void ensureRulesIsMutable() {
        if (!((bitField0_ & 0x00000800) == 0x00000800)) {
            rules_ = new ArrayList<ServiceCallInfo>(rules_);
            bitField0_ |= 0x00000800;
        }
    }

    /**
     * Field builder for rules, created by getRulesFieldBuilder.
     */
    private com.google.protobuf.RepeatedFieldBuilder<ServiceCallInfo, ServiceCallInfoBuilder, ServiceCallInfoOrBuilder> rulesBuilder_;

    /**
     * Read-only view in list mode, or the builder's message list.
     */
    public List<ServiceCallInfo> getRulesList() {
        if (rulesBuilder_ == null) {
            return java.util.Collections.unmodifiableList(rules_);
        } else {
            return rulesBuilder_.getMessageList();
        }
    }

    public int getRulesCount() {
        if (rulesBuilder_ == null) {
            return rules_.size();
        } else {
            return rulesBuilder_.getCount();
        }
    }

    /**
     * Reads one rule from the active store.
     */
    public ServiceCallInfo getRules(int index) {
        if (rulesBuilder_ == null) {
            return rules_.get(index);
        } else {
            return rulesBuilder_.getMessage(index);
        }
    }

    /**
     * Replaces a rule; in list mode null is rejected before the copy.
     */
    public HeaderBuilder setRules(
            int index, ServiceCallInfo value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (rulesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules_.set(index, value);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        rulesBuilder_.setMessage(index, value);
        return this;
    }

    /**
     * Builds builderForValue now, so later edits to it are not seen.
     */
    public HeaderBuilder setRulesBuilder(
            int index, ServiceCallInfoBuilder builderForValue) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            rules_.set(index, builderForValue.build());
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        rulesBuilder_.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends a rule; in list mode null is rejected first.
     */
    public HeaderBuilder addRules(ServiceCallInfo value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (rulesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules_.add(value);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        rulesBuilder_.addMessage(value);
        return this;
    }

    /**
     * Inserts a rule at index, shifting later rules right.
     */
    public HeaderBuilder addRules(
            int index, ServiceCallInfo value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (rulesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules_.add(index, value);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        rulesBuilder_.addMessage(index, value);
        return this;
    }

    /**
     * Appends a snapshot of builderForValue.
     */
    public HeaderBuilder addRulesBuilder(
            ServiceCallInfoBuilder builderForValue) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            rules_.add(builderForValue.build());
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        rulesBuilder_.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a snapshot of builderForValue at index.
     */
    public HeaderBuilder addRulesBuilder(
            int index, ServiceCallInfoBuilder builderForValue) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            rules_.add(index, builderForValue.build());
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        rulesBuilder_.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every rule from values after making the list this builder's own.
     */
    public HeaderBuilder addAllRules(
            Iterable<? extends ServiceCallInfo> values) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            com.google.protobuf.GeneratedMessage.Builder.addAll(
                    values, rules_);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        rulesBuilder_.addAllMessages(values);
        return this;
    }

    /**
     * In list mode resets to the shared empty list and drops ownership bit 0x800.
     */
    public HeaderBuilder clearRules() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (rulesBuilder_ == null) {
            rules_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000800);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        rulesBuilder_.clear();
        return this;
    }

    /**
     * Removes one rule and shifts later rules left.
     */
    public HeaderBuilder removeRules(int index) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            rules_.remove(index);
            onChanged();
            if (marker == 0) {
                return this;
            }
        }
        rulesBuilder_.remove(index);
        return this;
    }

    /**
     * Switches rules to field-builder mode and returns the live builder at index.
     */
    public ServiceCallInfoBuilder getRulesBuilder(
            int index) {
        return getRulesFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored rule in list mode, or the builder's view in field-builder mode.
     */
    public ServiceCallInfoOrBuilder getRulesOrBuilder(
            int index) {
        if (rulesBuilder_ == null) {
            return rules_.get(index);
        } else {
            return rulesBuilder_.getMessageOrBuilder(index);
        }
    }

    public List<? extends ServiceCallInfoOrBuilder>
    getRulesOrBuilderList() {
        if (rulesBuilder_ != null) {
            return rulesBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(rules_);
        }
    }

    /**
     * Appends a default ServiceCallInfo and returns its builder.
     */
    public ServiceCallInfoBuilder addRulesBuilder() {
        return getRulesFieldBuilder().addBuilder(
                ServiceCallInfo.getDefaultInstance());
    }

    /**
     * Inserts a default ServiceCallInfo at index and returns its builder.
     */
    public ServiceCallInfoBuilder addRulesBuilder(
            int index) {
        return getRulesFieldBuilder().addBuilder(
                index, ServiceCallInfo.getDefaultInstance());
    }

    /**
     * Returns live builders for every rule, switching mode first.
     */
    public List<ServiceCallInfoBuilder>
    getRulesBuilderList() {
        return getRulesFieldBuilder().getBuilderList();
    }

    /**
     * Hands the rule list and its ownership bit 0x800 to a new field builder, then sets the list
     * to null.
     */
    private com.google.protobuf.RepeatedFieldBuilder<ServiceCallInfo, ServiceCallInfoBuilder, ServiceCallInfoOrBuilder>
    getRulesFieldBuilder() {
        if (rulesBuilder_ == null) {
            rulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<ServiceCallInfo, ServiceCallInfoBuilder, ServiceCallInfoOrBuilder>(
                    rules_,
                    ((bitField0_ & 0x00000800) == 0x00000800),
                    getParentForChildren(),
                    isClean());
            rules_ = null;
        }
        return rulesBuilder_;
    }

    /**
     * Presence under builder bit 0x1000, which becomes message bit 0x100; 0L is the default.
     */
    private long startTime_;

    public boolean hasStartTime() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
    }

    public long getStartTime() {
        return startTime_;
    }

    /**
     * Any long value is accepted and sets bit 0x1000.
     */
    public HeaderBuilder setStartTime(long value) {
        bitField0_ |= 0x00001000;
        startTime_ = value;
        onChanged();
        return this;
    }

    /**
     * Resets to 0L and clears bit 0x1000.
     */
    public HeaderBuilder clearStartTime() {
        bitField0_ = (bitField0_ & ~0x00001000);
        startTime_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Presence under builder bit 0x2000, which becomes message bit 0x200.
     */
    private long endTime_;

    public boolean hasEndTime() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
    }

    public long getEndTime() {
        return endTime_;
    }

    /**
     * Any long value is accepted; no ordering against startTime is enforced.
     */
    public HeaderBuilder setEndTime(long value) {
        bitField0_ |= 0x00002000;
        endTime_ = value;
        onChanged();
        return this;
    }

    /**
     * Resets to 0L and clears bit 0x2000.
     */
    public HeaderBuilder clearEndTime() {
        bitField0_ = (bitField0_ & ~0x00002000);
        endTime_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Boxed Long list with no field builder; ownership under bit 0x4000.
     */
    private List<Long> identifiers_ = java.util.Collections.emptyList();

    /**
     * Copies into an owned ArrayList the first time the identifiers are written after a build,
     * merge or clear.
     */
    private void ensureIdentifiersIsMutable() {
        if (!((bitField0_ & 0x00004000) == 0x00004000)) {
            identifiers_ = new ArrayList<Long>(identifiers_);
            bitField0_ |= 0x00004000;
        }
    }

    public List<Long> getIdentifiersList() {
        return java.util.Collections.unmodifiableList(identifiers_);
    }

    public int getIdentifiersCount() {
        return identifiers_.size();
    }

    /**
     * Unboxes the stored Long; an out-of-range index throws from the list.
     */
    public long getIdentifiers(int index) {
        return identifiers_.get(index);
    }

    /**
     * Autoboxes value and replaces an existing index after the copy-on-write step.
     */
    public HeaderBuilder setIdentifiers(
            int index, long value) {
        ensureIdentifiersIsMutable();
        identifiers_.set(index, value);
        onChanged();
        return this;
    }

    /**
     * Appends one boxed value after making the list this builder's own.
     */
    public HeaderBuilder addIdentifiers(long value) {
        ensureIdentifiersIsMutable();
        identifiers_.add(value);
        onChanged();
        return this;
    }

    /**
     * Copies first, then appends every element of values through the protobuf helper.
     */
    public HeaderBuilder addAllIdentifiers(
            Iterable<? extends Long> values) {
        ensureIdentifiersIsMutable();
        com.google.protobuf.GeneratedMessage.Builder.addAll(
                values, identifiers_);
        onChanged();
        return this;
    }

    /**
     * Goes back to the shared empty list and drops ownership bit 0x4000.
     */
    public HeaderBuilder clearIdentifiers() {
        identifiers_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00004000);
        onChanged();
        return this;
    }

    /**
     * Package-level entry point that returns a new empty builder through create.
     */
    static HeaderBuilder newBuilder() {
        return create();
    }

  HeaderBuilder(Object parent, Object marker) {
    this(parent);
  }
}
