/*
 * Assembles a RegistrationRequest message field by field and tracks which optional fields have
 * been set. Each singular field lives in a private slot, and a bit in bitField_ records whether it
 * is present. The nested settings message and the two repeated lists start as plain values. They
 * move once, for good, into protobuf field builders when a caller asks for a nested builder or
 * when that is forced. buildPartial copies the slots into a new message and remaps the presence
 * bits, build adds the completeness check, and the mergeFrom methods fold another message or a
 * parsed stream into the current state.
 */
package com.fenvetra.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public final class RegistrationRequestBuilder
        extends
        GeneratedMessage.Builder<com.fenvetra.proto.RegistrationRequestBuilder>
        implements
        com.fenvetra.proto.RegistrationRequestOrBuilder {
    /**
     * Returns the same descriptor as getDescriptorForType, so the static view and the instance
     * view of the message type agree.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getRegistrationRequestDescriptor();
    }

    /**
     * Binds the reflective field accessors to RegistrationRequest and this builder class through
     * ensureFieldAccessorsInitialized, so that reflective get and set calls resolve to the members
     * below.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3
                .getRegistrationRequestFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        com.fenvetra.proto.RegistrationRequest.class,
                        com.fenvetra.proto.RegistrationRequestBuilder.class);
    }

    /**
     * Top-level builder with no parent; reached through create, newBuilder and clone.
     */
    private RegistrationRequestBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested builder: the onChanged calls throughout report edits to the given parent, so a
     * containing builder learns that this part changed.
     */
    private RegistrationRequestBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When RegistrationRequest.isAlwaysUseFieldBuilders() is true, all three nested or repeated
     * fields switch to field builders at construction instead of on first demand, so every later
     * accessor takes its field-builder branch.
     */
    private void maybeForceBuilderInitialization() {
        if (com.fenvetra.proto.RegistrationRequest.useFieldBuilders()) {
            getSettingsFieldBuilder();
            getPairsFieldBuilder();
            getEntriesFieldBuilder();
        }
    }

    /**
     * The single place a fresh builder is made; newBuilder and clone both start here.
     */
    static com.fenvetra.proto.RegistrationRequestBuilder create() {
        return new com.fenvetra.proto.RegistrationRequestBuilder();
    }

    /**
     * Runs super.clear() first, which drops the base builder's unknown fields, then resets every
     * slot to its default and clears every presence and ownership bit. An existing field builder
     * is cleared in place rather than discarded.
     */
    @Override
    public com.fenvetra.proto.RegistrationRequestBuilder clear() {
        int branchFlag = DynamicRulesManager_Factory.branchFlag;
        super.clear();
        if (settingsBuilder_ == null) {
            settings_ = com.fenvetra.proto.PageRecord.getDefaultInstance();
            if (branchFlag != 0)
                settingsBuilder_.clear();
        } else {
            settingsBuilder_.clear();
        }
        // The settings presence bit is cleared whichever storage path was reset above.
        bitField_ = (bitField_ & (~0x00000001));
        name_ = "";
        bitField_ = (bitField_ & (~0x00000002));
        // The repeated field goes back to the shared immutable empty list, and bit 0x4 is cleared
        // to mark it as not owned. The next add therefore goes through ensurePairsIsMutable and
        // copies into a new ArrayList instead of touching the shared list.
        if (pairsBuilder_ == null) {
            pairs_ = java.util.Collections.emptyList();
            bitField_ = (bitField_ & (~0x00000004));
            if (branchFlag != 0)
                pairsBuilder_.clear();
        } else {
            pairsBuilder_.clear();
        }
        description_ = "";
        bitField_ = (bitField_ & (~0x00000008));
        enabled_ = false;
        bitField_ = (bitField_ & (~0x00000010));
        startTime_ = 0L;
        bitField_ = (bitField_ & (~0x00000020));
        active_ = false;
        bitField_ = (bitField_ & (~0x00000040));
        endTime_ = 0L;
        bitField_ = (bitField_ & (~0x00000080));
        key_ = "";
        bitField_ = (bitField_ & (~0x00000100));
        if (entriesBuilder_ == null) {
            entries_ = java.util.Collections.emptyList();
            bitField_ = (bitField_ & (~0x00000200));
            if (branchFlag != 0)
                entriesBuilder_.clear();
        } else {
            entriesBuilder_.clear();
        }
        // Payload returns to ByteString.EMPTY, and its presence bit 0x400 is cleared next.
        payload_ = com.google.protobuf.ByteString.EMPTY;
        bitField_ = (bitField_ & (~0x00000400));
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder. Because
     * buildPartial freezes the lists, the clone and this builder start out sharing the same
     * unmodifiable lists, and whichever one mutates first takes its own copy.
     */
    @Override
    public com.fenvetra.proto.RegistrationRequestBuilder clone() {
        return create().mergeFromProbeConfig(buildPartial());
    }

    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getRegistrationRequestDescriptor();
    }

    @Override
    public com.fenvetra.proto.RegistrationRequest getDefaultInstanceForType() {
        return com.fenvetra.proto.RegistrationRequest.getDefaultInstance();
    }

    /**
     * Throws the library's uninitialized-message exception when the partial result reports itself
     * incomplete; otherwise it returns the very object buildPartial produced.
     */
    @Override
    public com.fenvetra.proto.RegistrationRequest build() {
        com.fenvetra.proto.RegistrationRequest result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Never checks completeness. Each slot is pushed into the new message through
     * RegistrationRequest's static setters, and the presence mask is translated bit by bit because
     * the message keeps no bits for the two repeated lists.
     */
    @Override
    public com.fenvetra.proto.RegistrationRequest buildPartial() {
        int f = DynamicRulesManager_Factory.branchFlag;
        com.fenvetra.proto.RegistrationRequest result = new com.fenvetra.proto.RegistrationRequest(
                this, null);
        // from_bitField_ is a snapshot taken before the repeated-field branches clear ownership
        // bits in bitField_ itself, so presence is read from the state at entry.
        int from_bitField_ = bitField_;
        int to_bitField_ = 0;
        if (((from_bitField_ & 0x00000001) == 0x00000001)) {
            to_bitField_ |= 0x00000001;
        }
        // With no field builder the stored value is passed on directly; with one, the field
        // builder builds the current nested message.
        if (settingsBuilder_ == null) {
            com.fenvetra.proto.RegistrationRequest.setInfo(result, settings_);
            if (f != 0)
                com.fenvetra.proto.RegistrationRequest.setInfo(result, settingsBuilder_.build());
        } else {
            com.fenvetra.proto.RegistrationRequest.setInfo(result, settingsBuilder_.build());
        }
        if (((from_bitField_ & 0x00000002) == 0x00000002)) {
            to_bitField_ |= 0x00000002;
        }
        // name_ is passed in whatever form it is stored, String or ByteString, so no UTF-8
        // conversion happens at build time.
        com.fenvetra.proto.RegistrationRequest.setLabel(result, name_);
        if (pairsBuilder_ == null) {
            // Wrapping the owned list as unmodifiable and clearing bit 0x4 hands the same list to
            // the message without copying it. A later edit to this builder goes through
            // ensurePairsIsMutable and copies first, so the built message never sees that edit.
            if (((bitField_ & 0x00000004) == 0x00000004)) {
                pairs_ = java.util.Collections.unmodifiableList(pairs_);
                bitField_ = (bitField_ & (~0x00000004));
            }
            com.fenvetra.proto.RegistrationRequest.setProperties(result, pairs_);
            if (f != 0)
                com.fenvetra.proto.RegistrationRequest.setProperties(result, pairsBuilder_.build());
        } else {
            com.fenvetra.proto.RegistrationRequest.setProperties(result, pairsBuilder_.build());
        }
        // The message mask has no bit for pairs, so builder bits after it shift right by one, and
        // payload, which comes after entries, shifts by two. Example: bitField_ 0x40C (pairs
        // owned, description and payload set) yields to_bitField_ 0x104.
        if (((from_bitField_ & 0x00000008) == 0x00000008)) {
            to_bitField_ |= 0x00000004;
        }
        com.fenvetra.proto.RegistrationRequest.setDescription(result, description_);
        if (((from_bitField_ & 0x00000010) == 0x00000010)) {
            to_bitField_ |= 0x00000008;
        }
        com.fenvetra.proto.RegistrationRequest.setEnabled(result, enabled_);
        if (((from_bitField_ & 0x00000020) == 0x00000020)) {
            to_bitField_ |= 0x00000010;
        }
        // startTime_ reaches the message through setTimeout, and endTime_ below goes through
        // setPriority; the builder's own accessors keep the startTime and endTime names.
        com.fenvetra.proto.RegistrationRequest.setTimeout(result, startTime_);
        if (((from_bitField_ & 0x00000040) == 0x00000040)) {
            to_bitField_ |= 0x00000020;
        }
        com.fenvetra.proto.RegistrationRequest.setActive(result, active_);
        if (((from_bitField_ & 0x00000080) == 0x00000080)) {
            to_bitField_ |= 0x00000040;
        }
        com.fenvetra.proto.RegistrationRequest.setPriority(result, endTime_);
        if (((from_bitField_ & 0x00000100) == 0x00000100)) {
            to_bitField_ |= 0x00000080;
        }
        com.fenvetra.proto.RegistrationRequest.setTag(result, key_);
        if (entriesBuilder_ == null) {
            // Same freeze-and-share step as for pairs, using ownership bit 0x200.
            if (((bitField_ & 0x00000200) == 0x00000200)) {
                entries_ = java.util.Collections.unmodifiableList(entries_);
                bitField_ = (bitField_ & (~0x00000200));
            }
            com.fenvetra.proto.RegistrationRequest.setEntries(result, entries_);
            if (f != 0)
                com.fenvetra.proto.RegistrationRequest.setEntries(result, entriesBuilder_.build());
        } else {
            com.fenvetra.proto.RegistrationRequest.setEntries(result, entriesBuilder_.build());
        }
        if (((from_bitField_ & 0x00000400) == 0x00000400)) {
            to_bitField_ |= 0x00000100;
        }
        com.fenvetra.proto.RegistrationRequest.setPayload(result, payload_);
        // The translated presence mask is installed after every slot has been set.
        com.fenvetra.proto.RegistrationRequest.setBitField(result, to_bitField_);
        // Notifies the base builder that a message was produced, then returns that message.
        onBuilt();
        return result;
    }

    /**
     * Only another RegistrationRequest takes the typed field-by-field merge; any other message
     * goes through the base class's reflective merge.
     */
    @Override
    public com.fenvetra.proto.RegistrationRequestBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.fenvetra.proto.RegistrationRequest) {
            return mergeFromProbeConfig((com.fenvetra.proto.RegistrationRequest) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Fields set in other overwrite singular values here, the settings message is merged
     * recursively, repeated lists are appended, and unknown fields are combined. Fields that are
     * unset in other leave this builder untouched.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder mergeFromProbeConfig(
            com.fenvetra.proto.RegistrationRequest other) {
        int branchFlag = DynamicRulesManager_Factory.branchFlag;
        // Identity comparison with the shared default instance skips the merge, because that
        // instance has no set fields and nothing to contribute.
        if (other == com.fenvetra.proto.RegistrationRequest.getDefaultInstance())
            return this;
        if (other.hasInfo()) {
            mergeSettings(other.getInfo());
        }
        // Copies the raw stored form, which may be a ByteString, so the merge does no decoding.
        if (other.hasLabel()) {
            bitField_ |= 0x00000002;
            name_ = com.fenvetra.proto.RegistrationRequest.getLabelRaw(other);
            onChanged();
        }
        if (pairsBuilder_ == null) {
            if (!com.fenvetra.proto.RegistrationRequest.getPropertiesRaw(other).isEmpty()) {
                // When this list is empty, other's list is adopted as it is, and bit 0x4 is
                // cleared so this builder does not own it; the first local edit then copies it.
                // Otherwise the list is made owned and other's elements are appended after the
                // existing ones. Example: 2 local pairs plus 3 from other give 5, in that order.
                if (pairs_.isEmpty()) {
                    pairs_ = com.fenvetra.proto.RegistrationRequest.getPropertiesRaw(other);
                    bitField_ = (bitField_ & (~0x00000004));
                    if (branchFlag != 0) {
                        ensurePairsIsMutable();
                        pairs_.addAll(com.fenvetra.proto.RegistrationRequest.getPropertiesRaw(other));
                    }
                } else {
                    ensurePairsIsMutable();
                    pairs_.addAll(com.fenvetra.proto.RegistrationRequest.getPropertiesRaw(other));
                }
                onChanged();
            }
        }
        if (pairsBuilder_ != null || branchFlag != 0) {
            if (!com.fenvetra.proto.RegistrationRequest.getPropertiesRaw(other).isEmpty()) {
                // A field builder that holds nothing is disposed and replaced by other's list. A
                // new field builder is then created only if
                // RegistrationRequest.isUsingFieldBuilders() is true. A field builder that is not
                // empty just appends other's messages.
                if (pairsBuilder_.isEmpty()) {
                    pairsBuilder_.dispose();
                    pairsBuilder_ = null;
                    pairs_ = com.fenvetra.proto.RegistrationRequest.getPropertiesRaw(other);
                    bitField_ = (bitField_ & (~0x00000004));
                    pairsBuilder_ = com.fenvetra.proto.RegistrationRequest
                            .isUsingFieldBuilders() ? getPairsFieldBuilder() : null;
                    if (branchFlag != 0)
                        pairsBuilder_.addAllMessages(com.fenvetra.proto.RegistrationRequest.getPropertiesRaw(other));
                } else {
                    pairsBuilder_.addAllMessages(com.fenvetra.proto.RegistrationRequest.getPropertiesRaw(other));
                }
            }
        }
        // The description presence bit here is 0x8, the same bit hasDescription reads.
        if (other.hasDescription()) {
            bitField_ |= 0x00000008;
            description_ = com.fenvetra.proto.RegistrationRequest.getDescriptionRaw(other);
            onChanged();
        }
        // Primitive fields merge through the public setters, so setting the presence bit and
        // calling onChanged each happen in one place.
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        // Other's timeout value lands in startTime_ and, below, other's priority lands in
        // endTime_, mirroring the mapping in buildPartial.
        if (other.hasTimeout()) {
            setStartTime(other.getTimeout());
        }
        if (other.hasActive()) {
            setActive(other.getActive());
        }
        if (other.hasPriority()) {
            setEndTime(other.getPriority());
        }
        if (other.hasTag()) {
            bitField_ |= 0x00000100;
            key_ = com.fenvetra.proto.RegistrationRequest.getTagRaw(other);
            onChanged();
        }
        // Same adopt-or-append logic as for pairs, using bit 0x200 and ensureEntriesIsMutable.
        if (entriesBuilder_ == null) {
            if (!com.fenvetra.proto.RegistrationRequest.getEntriesRaw(other).isEmpty()) {
                if (entries_.isEmpty()) {
                    entries_ = com.fenvetra.proto.RegistrationRequest.getEntriesRaw(other);
                    bitField_ = (bitField_ & (~0x00000200));
                    if (branchFlag != 0) {
                        ensureEntriesIsMutable();
                        entries_.addAll(com.fenvetra.proto.RegistrationRequest.getEntriesRaw(other));
                    }
                } else {
                    ensureEntriesIsMutable();
                    entries_.addAll(com.fenvetra.proto.RegistrationRequest.getEntriesRaw(other));
                }
                onChanged();
            }
        }
        if (entriesBuilder_ != null || branchFlag != 0) {
            if (!com.fenvetra.proto.RegistrationRequest.getEntriesRaw(other).isEmpty()) {
                if (entriesBuilder_.isEmpty()) {
                    entriesBuilder_.dispose();
                    entriesBuilder_ = null;
                    entries_ = com.fenvetra.proto.RegistrationRequest.getEntriesRaw(other);
                    bitField_ = (bitField_ & (~0x00000200));
                    // For entries, the decision to recreate the field builder comes from
                    // checkFieldBuilders rather than isUsingFieldBuilders.
                    entriesBuilder_ = com.fenvetra.proto.RegistrationRequest
                            .checkFieldBuilders() ? getEntriesFieldBuilder() : null;
                    if (branchFlag != 0)
                        entriesBuilder_.addAllMessages(com.fenvetra.proto.RegistrationRequest.getEntriesRaw(other));
                } else {
                    entriesBuilder_.addAllMessages(com.fenvetra.proto.RegistrationRequest.getEntriesRaw(other));
                }
            }
        }
        // An incoming payload replaces the current one; the bytes are not concatenated.
        if (other.hasPayload()) {
            setPayload(other.getPayload());
        }
        // Unknown fields are merged last, through the base builder.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Always true, since nothing is checked here; completeness for build rests on the message's
     * own isInitialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a complete message from the stream first and then merges it, rather than writing into
     * this builder while reading.
     */
    @Override
    public com.fenvetra.proto.RegistrationRequestBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        com.fenvetra.proto.RegistrationRequest parsedMessage = null;
        try {
            parsedMessage = com.fenvetra.proto.RegistrationRequest.PARSER.parsePartialFrom(input,
                    extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // On a parse error the partially read message is recovered and merged in the finally
            // block before the exception propagates. A failed read can therefore leave fields from
            // the readable prefix in this builder.
            parsedMessage = (com.fenvetra.proto.RegistrationRequest) e.getUnfinishedMessage();
            throw e;
        } finally {
            // parsedMessage stays null when parsing threw without yielding a recoverable message,
            // and then nothing is merged.
            if (parsedMessage != null) {
                mergeFromProbeConfig(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bits 0x1 settings, 0x2 name, 0x8 description, 0x10 enabled, 0x20 startTime, 0x40 active,
     * 0x80 endTime, 0x100 key and 0x400 payload mark fields as set. Bits 0x4 and 0x200 instead
     * mean that this builder owns a mutable copy of pairs_ or entries_.
     */
    private int bitField_;

    /**
     * Holds the settings value only until getSettingsFieldBuilder runs; after that it is null and
     * settingsBuilder_ holds the value.
     */
    private com.fenvetra.proto.PageRecord settings_ = com.fenvetra.proto.PageRecord
            .getDefaultInstance();
    /**
     * Null until a nested builder is requested or forced, and never set back to null afterwards,
     * so exactly one of settings_ and settingsBuilder_ is live at any time.
     */
    private com.google.protobuf.SingleFieldBuilder<com.fenvetra.proto.PageRecord, com.fenvetra.proto.SettingsBuilder, com.fenvetra.proto.ChannelOrBuilder> settingsBuilder_;

    public boolean hasSettings() {
        return ((bitField_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns the default PageRecord, never null, when settings were never set, because settings_
     * starts as that instance.
     */
    public com.fenvetra.proto.PageRecord getSettings() {
        if (settingsBuilder_ == null) {
            return settings_;
        } else {
            return settingsBuilder_.getMessage();
        }
    }

    /**
     * Replaces the nested message outright and sets the presence bit; in the plain-value path a
     * null value throws before anything changes.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder setSettings(
            com.fenvetra.proto.PageRecord value) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (settingsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            settings_ = value;
            onChanged();
            if (f != 0) {
                settingsBuilder_.setMessage(value);
            }
        } else {
            settingsBuilder_.setMessage(value);
        }
        bitField_ |= 0x00000001;
        return this;
    }

    /**
     * Builds builderForValue at call time, so edits made to it afterwards are not seen by this
     * builder.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder setSettings(
            com.fenvetra.proto.SettingsBuilder builderForValue) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (settingsBuilder_ == null) {
            settings_ = builderForValue.build();
            onChanged();
            if (f != 0) {
                settingsBuilder_.setMessage(builderForValue.build());
            }
        } else {
            settingsBuilder_.setMessage(builderForValue.build());
        }
        bitField_ |= 0x00000001;
        return this;
    }

    /**
     * Merges value into any existing settings instead of replacing them, and sets the presence bit
     * either way.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder mergeSettings(
            com.fenvetra.proto.PageRecord value) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (settingsBuilder_ == null) {
            // The existing value is merged into only when presence is set and it is not the shared
            // default. Otherwise value is stored as it is, which avoids building a copy of an
            // empty message. Example: with no settings yet, mergeSettings(x) simply stores x.
            if (((bitField_ & 0x00000001) == 0x00000001) && settings_ != com.fenvetra.proto.PageRecord
                .getDefaultInstance()) {
                // buildPartial is used so that a merged result missing required parts does not
                // throw here.
                settings_ = com.fenvetra.proto.PageRecord
                        .newBuilder(settings_).mergeOther(value)
                        .buildPartial();
                if (f != 0)
                    settings_ = value;
            } else {
                settings_ = value;
            }
            onChanged();
            if (f != 0)
                settingsBuilder_.mergeFrom(value);
        } else {
            settingsBuilder_.mergeFrom(value);
        }
        bitField_ |= 0x00000001;
        return this;
    }

    /**
     * Resets settings to the default instance and clears bit 0x1; an existing field builder stays
     * in place and is only cleared.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder clearSettings() {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (settingsBuilder_ == null) {
            settings_ = com.fenvetra.proto.PageRecord
                    .getDefaultInstance();
            onChanged();
            if (f != 0)
                settingsBuilder_.clear();
        } else {
            settingsBuilder_.clear();
        }
        bitField_ = (bitField_ & (~0x00000001));
        return this;
    }

    /**
     * Marks settings as present before any edit is made, and moves settings into the field builder
     * for good. Edits made through the returned builder appear in the next buildPartial.
     */
    public com.fenvetra.proto.SettingsBuilder getSettingsBuilder() {
        bitField_ |= 0x00000001;
        onChanged();
        return getSettingsFieldBuilder().getBuilder();
    }

    /**
     * Gives a read view without forcing the switch to a field builder.
     */
    public com.fenvetra.proto.ChannelOrBuilder getSettingsOrBuilder() {
        if (settingsBuilder_ != null) {
            return settingsBuilder_.getMessageOrBuilder();
        } else {
            return settings_;
        }
    }

    /**
     * Hands the current value to a new SingleFieldBuilder with this builder as parent, then nulls
     * settings_. Every accessor checks settingsBuilder_ first, so the two never hold competing
     * values.
     */
    private com.google.protobuf.SingleFieldBuilder<com.fenvetra.proto.PageRecord, com.fenvetra.proto.SettingsBuilder, com.fenvetra.proto.ChannelOrBuilder> getSettingsFieldBuilder() {
        if (settingsBuilder_ == null) {
            settingsBuilder_ = new com.google.protobuf.SingleFieldBuilder<com.fenvetra.proto.PageRecord, com.fenvetra.proto.SettingsBuilder, com.fenvetra.proto.ChannelOrBuilder>(
                    settings_, getParentForChildren(), isClean());
            settings_ = null;
        }
        return settingsBuilder_;
    }

    /**
     * Holds either a String or a ByteString; the two getters below convert between them on demand
     * and cache the result in place.
     */
    private java.lang.Object name_ = "";

    public boolean hasName() {
        return ((bitField_ & 0x00000002) == 0x00000002);
    }

    /**
     * Decodes a stored ByteString as UTF-8 once and keeps the resulting String. Example: after
     * setNameBytes, the first getName replaces name_ with a String, and later calls return it
     * without decoding.
     */
    public java.lang.String getName() {
        java.lang.Object ref = name_;
        if (!(ref instanceof java.lang.String)) {
            java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
        } else {
            return (java.lang.String) ref;
        }
    }

    /**
     * The reverse cache: encodes a String to UTF-8 bytes once and stores the ByteString, so a
     * following getName decodes again.
     */
    public com.google.protobuf.ByteString getNameBytes() {
        java.lang.Object ref = name_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((java.lang.String) ref);
            name_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setName(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder clearName() {
        bitField_ = (bitField_ & (~0x00000002));
        // Restores the label default taken from the message's default instance, so the builder's
        // default and the message's default stay the same.
        name_ = com.fenvetra.proto.RegistrationRequest.getDefaultInstance().getLabel();
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setNameBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
    }

    /**
     * Starts as the shared immutable empty list; while bit 0x4 is clear the list must be copied
     * before any change.
     */
    private java.util.List<appdynamics.pb.Common.NameValuePair> pairs_ = java.util.Collections
            .emptyList();

    /**
     * Copy-on-write. After construction, clear, clearPairs, a merge that adopted other's list, or
     * a buildPartial, the first mutation copies into a new ArrayList and sets 0x4; later mutations
     * reuse that copy.
     */
    private void ensurePairsIsMutable() {
        if (!((bitField_ & 0x00000004) == 0x00000004)) {
            pairs_ = new java.util.ArrayList<appdynamics.pb.Common.NameValuePair>(
                    pairs_);
            bitField_ |= 0x00000004;
        }
    }

    /**
     * Null until a nested builder is requested or forced; from then on pairs_ is null and every
     * pairs accessor delegates here.
     */
    private com.google.protobuf.RepeatedFieldBuilder<appdynamics.pb.Common.NameValuePair, appdynamics.pb.Common.NameValuePair.Builder, appdynamics.pb.Common.NameValuePairOrBuilder> pairsBuilder_;

    /**
     * Returns an unmodifiable view in the plain-list path, so callers cannot change the list
     * without going through the ownership bit.
     */
    public java.util.List<appdynamics.pb.Common.NameValuePair> getPairsList() {
        if (pairsBuilder_ == null) {
            return java.util.Collections.unmodifiableList(pairs_);
        } else {
            return pairsBuilder_.getMessageList();
        }
    }

    public int getPairsCount() {
        if (pairsBuilder_ == null) {
            return pairs_.size();
        } else {
            return pairsBuilder_.getCount();
        }
    }

    public appdynamics.pb.Common.NameValuePair getPairs(int index) {
        if (pairsBuilder_ == null) {
            return pairs_.get(index);
        } else {
            return pairsBuilder_.getMessage(index);
        }
    }

    /**
     * In the plain-list path a null value is rejected before the list is touched. index must lie
     * between 0 and size minus one, or List.set throws.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder setPairs(int index,
                                                                  appdynamics.pb.Common.NameValuePair value) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (pairsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairsIsMutable();
            pairs_.set(index, value);
            onChanged();
            if (f == 0)
                return this;
        }
        pairsBuilder_.setMessage(index, value);
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setPairs(int index,
                                                                  appdynamics.pb.Common.NameValuePair.Builder builderForValue) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (pairsBuilder_ == null) {
            ensurePairsIsMutable();
            pairs_.set(index, builderForValue.build());
            onChanged();
            if (f == 0)
                return this;
        }
        pairsBuilder_.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends at the end; in the plain-list path null is rejected and the list is made owned
     * before the add.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder addPairs(
            appdynamics.pb.Common.NameValuePair value) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (pairsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairsIsMutable();
            pairs_.add(value);
            onChanged();
            if (f == 0)
                return this;
        }
        pairsBuilder_.addMessage(value);
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder addPairs(int index,
                                                                  appdynamics.pb.Common.NameValuePair value) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (pairsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairsIsMutable();
            pairs_.add(index, value);
            onChanged();
            if (f == 0)
                return this;
        }
        pairsBuilder_.addMessage(index, value);
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder addPairs(
            appdynamics.pb.Common.NameValuePair.Builder builderForValue) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (pairsBuilder_ == null) {
            ensurePairsIsMutable();
            pairs_.add(builderForValue.build());
            onChanged();
            if (f == 0)
                return this;
        }
        pairsBuilder_.addMessage(builderForValue.build());
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder addPairs(int index,
                                                                  appdynamics.pb.Common.NameValuePair.Builder builderForValue) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (pairsBuilder_ == null) {
            ensurePairsIsMutable();
            pairs_.add(index, builderForValue.build());
            onChanged();
            if (f == 0)
                return this;
        }
        pairsBuilder_.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Makes the list owned, then appends all values in iteration order through
     * GeneratedMessage.Builder.addAll.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder addAllPairs(
            java.lang.Iterable<? extends appdynamics.pb.Common.NameValuePair> values) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (pairsBuilder_ == null) {
            ensurePairsIsMutable();
            GeneratedMessage.Builder.addAll(values, pairs_);
            onChanged();
            if (f == 0)
                return this;
        }
        pairsBuilder_.addAllMessages(values);
        return this;
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, because the current list may
     * still be shared with a built message.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder clearPairs() {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (pairsBuilder_ == null) {
            pairs_ = java.util.Collections.emptyList();
            bitField_ = (bitField_ & (~0x00000004));
            onChanged();
            if (f == 0)
                return this;
        }
        pairsBuilder_.clear();
        return this;
    }

    /**
     * Copies the list first if it is not owned, so a removal never alters a list already handed to
     * a built message.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder removePairs(int index) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (pairsBuilder_ == null) {
            ensurePairsIsMutable();
            pairs_.remove(index);
            onChanged();
            if (f == 0)
                return this;
        }
        pairsBuilder_.remove(index);
        return this;
    }

    /**
     * Forces the permanent switch to the field builder; index must refer to an existing element.
     */
    public appdynamics.pb.Common.NameValuePair.Builder getPairsBuilder(int index) {
        return getPairsFieldBuilder().getBuilder(index);
    }

    public appdynamics.pb.Common.NameValuePairOrBuilder getPairsOrBuilder(int index) {
        if (pairsBuilder_ == null) {
            return pairs_.get(index);
        } else {
            return pairsBuilder_.getMessageOrBuilder(index);
        }
    }

    public java.util.List<? extends appdynamics.pb.Common.NameValuePairOrBuilder> getPairsOrBuilderList() {
        if (pairsBuilder_ != null) {
            return pairsBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(pairs_);
        }
    }

    /**
     * Appends a default NameValuePair and returns its builder; the new element counts in
     * getPairsCount at once.
     */
    public appdynamics.pb.Common.NameValuePair.Builder addPairsBuilder() {
        return getPairsFieldBuilder().addBuilder(appdynamics.pb.Common.NameValuePair
                .getDefaultInstance());
    }

    public appdynamics.pb.Common.NameValuePair.Builder addPairsBuilder(int index) {
        return getPairsFieldBuilder().addBuilder(index, appdynamics.pb.Common.NameValuePair
                .getDefaultInstance());
    }

    public java.util.List<appdynamics.pb.Common.NameValuePair.Builder> getPairsBuilderList() {
        return getPairsFieldBuilder().getBuilderList();
    }

    /**
     * Passes the ownership bit so that the RepeatedFieldBuilder knows whether it may modify the
     * list it receives, then nulls pairs_ so only the field builder holds the elements.
     */
    private com.google.protobuf.RepeatedFieldBuilder<appdynamics.pb.Common.NameValuePair, appdynamics.pb.Common.NameValuePair.Builder, appdynamics.pb.Common.NameValuePairOrBuilder> getPairsFieldBuilder() {
        if (pairsBuilder_ == null) {
            pairsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<appdynamics.pb.Common.NameValuePair, appdynamics.pb.Common.NameValuePair.Builder, appdynamics.pb.Common.NameValuePairOrBuilder>(
                    pairs_, ((bitField_ & 0x00000004) == 0x00000004), getParentForChildren(),
                    isClean());
            pairs_ = null;
        }
        return pairsBuilder_;
    }

    /**
     * Same String-or-ByteString storage as name_, cached in place by getDescription and
     * getDescriptionBytes.
     */
    private java.lang.Object description_ = "";

    public boolean hasDescription() {
        return ((bitField_ & 0x00000008) == 0x00000008);
    }

    public java.lang.String getDescription() {
        java.lang.Object ref = description_;
        if (!(ref instanceof java.lang.String)) {
            java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            description_ = s;
            return s;
        } else {
            return (java.lang.String) ref;
        }
    }

    public com.google.protobuf.ByteString getDescriptionBytes() {
        java.lang.Object ref = description_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((java.lang.String) ref);
            description_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setDescription(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField_ |= 0x00000008;
        description_ = value;
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder clearDescription() {
        bitField_ = (bitField_ & (~0x00000008));
        description_ = com.fenvetra.proto.RegistrationRequest.getDefaultInstance()
                .getDescription();
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setDescriptionBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField_ |= 0x00000008;
        description_ = value;
        onChanged();
        return this;
    }

    /**
     * Defaults to false; only bit 0x10 tells an unset field apart from one explicitly set to
     * false.
     */
    private boolean enabled_;

    public boolean hasEnabled() {
        return ((bitField_ & 0x00000010) == 0x00000010);
    }

    public boolean getEnabled() {
        return enabled_;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setEnabled(boolean value) {
        bitField_ |= 0x00000010;
        enabled_ = value;
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder clearEnabled() {
        bitField_ = (bitField_ & (~0x00000010));
        enabled_ = false;
        onChanged();
        return this;
    }

    /**
     * Zero when unset; only bit 0x20 tells whether a zero was set on purpose.
     */
    private long startTime_;

    public boolean hasStartTime() {
        return ((bitField_ & 0x00000020) == 0x00000020);
    }

    public long getStartTime() {
        return startTime_;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setStartTime(long value) {
        bitField_ |= 0x00000020;
        startTime_ = value;
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder clearStartTime() {
        bitField_ = (bitField_ & (~0x00000020));
        startTime_ = 0L;
        onChanged();
        return this;
    }

    private boolean active_;

    public boolean hasActive() {
        return ((bitField_ & 0x00000040) == 0x00000040);
    }

    public boolean getActive() {
        return active_;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setActive(boolean value) {
        bitField_ |= 0x00000040;
        active_ = value;
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder clearActive() {
        bitField_ = (bitField_ & (~0x00000040));
        active_ = false;
        onChanged();
        return this;
    }

    /**
     * Zero when unset; presence is bit 0x80. It is copied into the message through setPriority.
     */
    private long endTime_;

    public boolean hasEndTime() {
        return ((bitField_ & 0x00000080) == 0x00000080);
    }

    public long getEndTime() {
        return endTime_;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setEndTime(long value) {
        bitField_ |= 0x00000080;
        endTime_ = value;
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder clearEndTime() {
        bitField_ = (bitField_ & (~0x00000080));
        endTime_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Same String-or-ByteString storage as name_; clearKey restores the default from the message's
     * getTag.
     */
    private java.lang.Object key_ = "";

    public boolean hasKey() {
        return ((bitField_ & 0x00000100) == 0x00000100);
    }

    public java.lang.String getKey() {
        java.lang.Object ref = key_;
        if (!(ref instanceof java.lang.String)) {
            java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            key_ = s;
            return s;
        } else {
            return (java.lang.String) ref;
        }
    }

    public com.google.protobuf.ByteString getKeyBytes() {
        java.lang.Object ref = key_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((java.lang.String) ref);
            key_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setKey(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField_ |= 0x00000100;
        key_ = value;
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder clearKey() {
        bitField_ = (bitField_ & (~0x00000100));
        key_ = com.fenvetra.proto.RegistrationRequest.getDefaultInstance().getTag();
        onChanged();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setKeyBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField_ |= 0x00000100;
        key_ = value;
        onChanged();
        return this;
    }

    /**
     * Same copy-on-write scheme as pairs_, with ownership bit 0x200 and ensureEntriesIsMutable.
     */
    private java.util.List<com.fenvetra.proto.EventRecord> entries_ = java.util.Collections
            .emptyList();

    private void ensureEntriesIsMutable() {
        if (!((bitField_ & 0x00000200) == 0x00000200)) {
            entries_ = new java.util.ArrayList<com.fenvetra.proto.EventRecord>(
                    entries_);
            bitField_ |= 0x00000200;
        }
    }

    /**
     * Null until a nested builder is requested or forced; once set, entries_ is null and every
     * entries accessor delegates here.
     */
    private com.google.protobuf.RepeatedFieldBuilder<com.fenvetra.proto.EventRecord, com.fenvetra.proto.RuleBodyBuilder, com.fenvetra.proto.ProcessEntryOrBuilder> entriesBuilder_;

    public java.util.List<com.fenvetra.proto.EventRecord> getEntriesList() {
        if (entriesBuilder_ == null) {
            return java.util.Collections.unmodifiableList(entries_);
        } else {
            return entriesBuilder_.getMessageList();
        }
    }

    public int getEntriesCount() {
        if (entriesBuilder_ == null) {
            return entries_.size();
        } else {
            return entriesBuilder_.getCount();
        }
    }

    public com.fenvetra.proto.EventRecord getEntries(int index) {
        if (entriesBuilder_ == null) {
            return entries_.get(index);
        } else {
            return entriesBuilder_.getMessage(index);
        }
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setEntries(int index,
                                                                    com.fenvetra.proto.EventRecord value) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (entriesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            entries_.set(index, value);
            onChanged();
            if (f == 0)
                return this;
        }
        entriesBuilder_.setMessage(index, value);
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder setEntries(int index,
                                                                    com.fenvetra.proto.RuleBodyBuilder builderForValue) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            entries_.set(index, builderForValue.build());
            onChanged();
            if (f == 0)
                return this;
        }
        entriesBuilder_.setMessage(index, builderForValue.build());
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder addEntries(
            com.fenvetra.proto.EventRecord value) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (entriesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            entries_.add(value);
            onChanged();
            if (f == 0)
                return this;
        }
        entriesBuilder_.addMessage(value);
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder addEntries(int index,
                                                                    com.fenvetra.proto.EventRecord value) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (entriesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            entries_.add(index, value);
            onChanged();
            if (f == 0)
                return this;
        }
        entriesBuilder_.addMessage(index, value);
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder addEntries(
            com.fenvetra.proto.RuleBodyBuilder builderForValue) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            entries_.add(builderForValue.build());
            onChanged();
            if (f == 0)
                return this;
        }
        entriesBuilder_.addMessage(builderForValue.build());
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder addEntries(int index,
                                                                    com.fenvetra.proto.RuleBodyBuilder builderForValue) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            entries_.add(index, builderForValue.build());
            onChanged();
            if (f == 0)
                return this;
        }
        entriesBuilder_.addMessage(index, builderForValue.build());
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder addAllEntries(
            java.lang.Iterable<? extends com.fenvetra.proto.EventRecord> values) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            GeneratedMessage.Builder.addAll(values, entries_);
            onChanged();
            if (f == 0)
                return this;
        }
        entriesBuilder_.addAllMessages(values);
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder clearEntries() {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (entriesBuilder_ == null) {
            entries_ = java.util.Collections.emptyList();
            bitField_ = (bitField_ & (~0x00000200));
            onChanged();
            if (f == 0)
                return this;
        }
        entriesBuilder_.clear();
        return this;
    }

    public com.fenvetra.proto.RegistrationRequestBuilder removeEntries(int index) {
        int f = DynamicRulesManager_Factory.branchFlag;
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            entries_.remove(index);
            onChanged();
            if (f == 0)
                return this;
        }
        entriesBuilder_.remove(index);
        return this;
    }

    /**
     * Forces the permanent switch to the entries field builder; index must refer to an existing
     * element.
     */
    public com.fenvetra.proto.RuleBodyBuilder getEntriesBuilder(int index) {
        return getEntriesFieldBuilder().getBuilder(index);
    }

    public com.fenvetra.proto.ProcessEntryOrBuilder getEntriesOrBuilder(int index) {
        if (entriesBuilder_ == null) {
            return entries_.get(index);
        } else {
            return entriesBuilder_.getMessageOrBuilder(index);
        }
    }

    public java.util.List<? extends com.fenvetra.proto.ProcessEntryOrBuilder> getEntriesOrBuilderList() {
        if (entriesBuilder_ != null) {
            return entriesBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(entries_);
        }
    }

    /**
     * Appends an element built from EventRecord.defaultInstance() and returns its builder; it
     * counts in getEntriesCount at once.
     */
    public com.fenvetra.proto.RuleBodyBuilder addEntriesBuilder() {
        return getEntriesFieldBuilder().addBuilder(
                com.fenvetra.proto.EventRecord.defaultInstance());
    }

    public com.fenvetra.proto.RuleBodyBuilder addEntriesBuilder(int index) {
        return getEntriesFieldBuilder().addBuilder(index,
                com.fenvetra.proto.EventRecord.defaultInstance());
    }

    public java.util.List<com.fenvetra.proto.RuleBodyBuilder> getEntriesBuilderList() {
        return getEntriesFieldBuilder().getBuilderList();
    }

    private com.google.protobuf.RepeatedFieldBuilder<com.fenvetra.proto.EventRecord, com.fenvetra.proto.RuleBodyBuilder, com.fenvetra.proto.ProcessEntryOrBuilder> getEntriesFieldBuilder() {
        if (entriesBuilder_ == null) {
            entriesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<com.fenvetra.proto.EventRecord, com.fenvetra.proto.RuleBodyBuilder, com.fenvetra.proto.ProcessEntryOrBuilder>(
                    entries_, ((bitField_ & 0x00000200) == 0x00000200), getParentForChildren(),
                    isClean());
            entries_ = null;
        }
        return entriesBuilder_;
    }

    /**
     * Stored only as a ByteString, so unlike the string fields there is no conversion cache; the
     * value is EMPTY while unset.
     */
    private com.google.protobuf.ByteString payload_ = com.google.protobuf.ByteString.EMPTY;

    public boolean hasPayload() {
        return ((bitField_ & 0x00000400) == 0x00000400);
    }

    public com.google.protobuf.ByteString getPayload() {
        return payload_;
    }

    /**
     * Rejects null, then replaces the bytes and sets bit 0x400.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder setPayload(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField_ |= 0x00000400;
        payload_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores the payload default taken from the message's default instance and clears bit 0x400.
     */
    public com.fenvetra.proto.RegistrationRequestBuilder clearPayload() {
        bitField_ = (bitField_ & (~0x00000400));
        payload_ = com.fenvetra.proto.RegistrationRequest.getDefaultInstance().getPayload();
        onChanged();
        return this;
    }

    /**
     * Package-level factory that is the same as create.
     */
    static com.fenvetra.proto.RegistrationRequestBuilder newBuilder() {
        return create();
    }

    // Package-visible entry to the private constructor; the marker argument is unused.
    RegistrationRequestBuilder(Object parent, com.fenvetra.proto.AccessMarker marker) {
        this(parent);
    }
}
