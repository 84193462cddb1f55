/*
 * Collects the fields of a RuleSet3 message (a long duration, an optional ToggleMessage policy and
 * a repeated list of RulesMessage items) and produces the message in buildPartial. Each message
 * field is held as a plain value (pol_, items_) until a nested builder is requested. From then on
 * it lives in a SingleFieldBuilder or RepeatedFieldBuilder, so every accessor first checks which
 * form is live. bitField records whether duration and policy are present and whether items_ is a
 * private mutable copy. Mutators call onChanged so a parent builder sees edits, and mergeBatch and
 * the stream mergeFrom copy another message's set fields in.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSetBuilder3 extends GeneratedMessage.Builder<RuleSetBuilder3>
implements RuleSetOrBuilder3 {
    /**
     * Bit 0x1 means duration is set, 0x2 means policy is set, and 0x4 means items_ is a private
     * ArrayList this builder may modify in place; the third bit is builder-only and is never
     * copied into the message.
     */
    private int bitField;
    /**
     * Read as present only while bit 0x1 is set; it is reset to 0 whenever that bit is cleared.
     */
    private long duration_;
    /**
     * Becomes null once getPolFieldBuilder moves the value into polBuilder_, so reads must go
     * through getPolicy or getHeaderOrBuilder rather than this field.
     */
    private ToggleMessage pol_ = ToggleMessage.getDefaultInstance();
    /**
     * Stays null until a nested policy builder is requested or forced by maybeForceBuilders, and
     * is never reset to null afterwards.
     */
    private SingleFieldBuilder<ToggleMessage, ToggleBuilder, RuleConfigOrBuilder2> polBuilder_;
    /**
     * May be a list shared with a built or merged message while bit 0x4 is clear, so every
     * in-place edit must call ensureRecordsMutable first; it is set to null once itemsBuilder_
     * takes over.
     */
    private List<RulesMessage> items_ = Collections.emptyList();
    /**
     * Once created, it owns the items and items_ is no longer consulted.
     */
    private RepeatedFieldBuilder<RulesMessage, RulesMessageBuilder, RuleItemOrBuilder> itemsBuilder_;

    /**
     * Static access to the descriptor of the RuleSet3 message type, the same one
     * getDescriptorForType returns.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getRuleSetDescriptor();
    }

    /**
     * Binds the reflective field accessors to RuleSet3 and this builder class before the inherited
     * reflection-based methods use them.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRuleSetFieldAccessorTable().ensureFieldAccessorsInitialized(
                RuleSet3.class, RuleSetBuilder3.class);
    }

    private RuleSetBuilder3() {
        super();
        // Runs after super so the nested builders get this builder as parent, which requires the
        // superclass state to exist first.
        maybeForceBuilders();
    }

    private RuleSetBuilder3(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilders();
    }

    /**
     * When RuleSet3 asks for field builders to be always used, both nested builders are created
     * eagerly, which also nulls pol_ and items_.
     */
    private void maybeForceBuilders() {
        if (RuleSet3.isAlwaysUseFieldBuilders()) {
            getPolFieldBuilder();
            getItemsFieldBuilder();
        }
    }

    static RuleSetBuilder3 create() {
        return new RuleSetBuilder3();
    }

    /**
     * Resets all three fields and their presence bits; existing nested builders are cleared in
     * place rather than dropped, so builders handed out earlier stay attached.
     */
    public RuleSetBuilder3 clear() {
        int branchFlag = DynamicRulesManager_Factory.branchFlag;
        super.clear();
        // Duration goes back to 0 and bit 0x1 is cleared, so hasDuration reports false.
        duration_ = 0L;
        bitField = (bitField & ~ 0x1);
        if (polBuilder_ == null) {
            // Without a nested builder, the policy simply reverts to the default instance.
            pol_ = ToggleMessage.getDefaultInstance();
            if (branchFlag != 0) {
                polBuilder_.clear();
            }
        } else {
            polBuilder_.clear();
        }
        // The policy presence bit is cleared in both branches, so a cleared nested builder still
        // reads as absent.
        bitField = (bitField & ~ 0x2);
        if (itemsBuilder_ == null) {
            // The shared empty list replaces items_, and bit 0x4 is cleared so the next edit makes
            // a fresh copy instead of writing into the shared list.
            items_ = Collections.emptyList();
            bitField = (bitField & ~ 0x4);
            if (branchFlag != 0) {
                itemsBuilder_.clear();
            }
        } else {
            itemsBuilder_.clear();
        }
        return this;
    }

    /**
     * Snapshots the current state with buildPartial and merges it into a fresh builder, so the
     * copy does not share nested builders with this one.
     */
    public RuleSetBuilder3 clone() {
        return create().mergeBatch(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getRuleSetDescriptor();
    }

    public RuleSet3 getDefaultInstanceForType() {
        return RuleSet3.getDefaultInstance();
    }

    /**
     * Same as buildPartial, but rejects a result whose isInitialized is false with an
     * uninitialized-message exception.
     */
    public RuleSet3 build() {
        RuleSet3 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Builds a RuleSet3 from the current state without checking initialization, translating
     * builder presence bits into message presence bits and handing over the field values.
     */
    public RuleSet3 buildPartial() {
        int branchFlag = DynamicRulesManager_Factory.branchFlag;
        RuleSet3 result = new RuleSet3(this, null);
        // Only bits 0x1 and 0x2 carry over; for example, a builder bitField of 0x7 (duration,
        // policy and a mutable list) yields a message bitField of 0x3.
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 0x1) {
            to_bitField |= 0x1;
        }
        // Duration is copied even when unset; it is then 0 and the cleared presence bit tells
        // readers it is absent.
        RuleSet3.assignDuration(result, duration_);
        if ((from_bitField & 0x2) == 0x2) {
            to_bitField |= 0x2;
        }
        if (polBuilder_ == null) {
            RuleSet3.assignPolicy(result, pol_);
            if (branchFlag != 0) {
                RuleSet3.assignPolicy(result, polBuilder_.build());
            }
        } else {
            // With a nested builder live, the policy is built from it at this moment.
            RuleSet3.assignPolicy(result, polBuilder_.build());
        }
        if (itemsBuilder_ == null) {
            // The private list is wrapped as unmodifiable and bit 0x4 is cleared, so the built
            // message can share it while any later edit here copies it first through
            // ensureRecordsMutable.
            if (((bitField & 0x4) == 0x4)) {
                items_ = Collections.unmodifiableList(items_);
                bitField = (bitField & ~ 0x4);
            }
            RuleSet3.assignItems(result, items_);
            if (branchFlag != 0) {
                RuleSet3.assignItems(result, itemsBuilder_.build());
            }
        } else {
            RuleSet3.assignItems(result, itemsBuilder_.build());
        }
        // Written last, after all values are set, because to_bitField is only complete at this
        // point.
        RuleSet3.assignBitField(result, to_bitField);
        // Notifies the base builder that a message was built from it.
        onBuilt();
        return result;
    }

    /**
     * A RuleSet3 takes the typed field-by-field merge; any other message type falls back to the
     * generic reflection-based merge.
     */
    public RuleSetBuilder3 mergeFrom(Message other) {
        if (other instanceof RuleSet3) {
            return mergeBatch((RuleSet3)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies in only the fields set in other: duration overwrites, policy is merged field by field
     * through mergeHeader, items are appended after the existing ones, and unknown fields are
     * merged last.
     */
    public RuleSetBuilder3 mergeBatch(RuleSet3 other) {
        int branchFlag = DynamicRulesManager_Factory.branchFlag;
        // Merging the default instance changes nothing, so it returns at once and does not even
        // merge unknown fields.
        if (other == RuleSet3.getDefaultInstance()) {
            return this;
        }
        // Routed through setTimestamp so the presence bit and change notification follow.
        if (other.hasDuration()) {
            setTimestamp(other.getDuration());
        }
        // Merges rather than replaces, so fields already set in the current policy survive unless
        // other sets them.
        if (other.hasPolicy()) {
            mergeHeader(other.getPolicy());
        }
        if (itemsBuilder_ == null) {
            // An empty incoming list leaves items untouched; only unknown fields are merged before
            // returning.
            if (RuleSet3.getItemsOf(other).isEmpty()) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // When this builder has no items yet, other's list is adopted as is instead of copied,
            // and bit 0x4 is cleared to mark it as shared.
            if (items_.isEmpty()) {
                items_ = RuleSet3.getItemsOf(other);
                bitField = (bitField & ~ 0x4);
                if (branchFlag != 0) {
                    ensureRecordsMutable();
                    items_.addAll(RuleSet3.getItemsOf(other));
                }
            } else {
                // Otherwise the existing items are made private if needed and other's items are
                // appended, keeping this builder's items first.
                ensureRecordsMutable();
                items_.addAll(RuleSet3.getItemsOf(other));
            }
            onChanged();
            if (branchFlag == 0) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        // Path taken when the items live in a RepeatedFieldBuilder.
        if (!RuleSet3.getItemsOf(other).isEmpty()) {
            // An empty nested builder is discarded and other's list is adopted as shared, the same
            // as the plain-list case; a new nested builder is created only if RuleSet3 says field
            // builders are always used.
            if (itemsBuilder_.isEmpty()) {
                itemsBuilder_.dispose();
                itemsBuilder_ = null;
                items_ = RuleSet3.getItemsOf(other);
                bitField = (bitField & ~ 0x4);
                itemsBuilder_ =
                RuleSet3.isAlwaysUseFieldBuilders() ? getItemsFieldBuilder() : null;
                if (branchFlag != 0) {
                    itemsBuilder_.addAllMessages(RuleSet3.getItemsOf(other));
                }
            } else {
                // A non-empty nested builder keeps its entries and gets other's items appended.
                itemsBuilder_.addAllMessages(RuleSet3.getItemsOf(other));
            }
        }
        // Unknown fields of other are kept alongside this builder's own.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Always true here, so build never reports this builder as uninitialized through this check.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a RuleSet3 from the stream and merges it in; on a parse error, whatever was read
     * before the failure is merged in the finally block before the exception propagates.
     */
    public RuleSetBuilder3 mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        RuleSet3 parsedMessage = null;
        try {
            parsedMessage = (RuleSet3) RuleSet3.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message is taken from the exception so the finally block can still merge
            // the fields read so far.
            parsedMessage = (RuleSet3) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeBatch(parsedMessage);
            }
        }
        return this;
    }

    /**
     * True only after setTimestamp or a merge set the duration, and false again after
     * clearTimestamp or clear.
     */
    public boolean hasDuration() {
        return ((bitField & 0x1) == 0x1);
    }

    public long getDuration() {
        return duration_;
    }

    /**
     * Sets the duration value together with its presence bit 0x1.
     */
    public RuleSetBuilder3 setTimestamp(long value) {
        bitField |= 0x1;
        duration_ = value;
        onChanged();
        return this;
    }

    /**
     * Clears the presence bit and resets the value to 0.
     */
    public RuleSetBuilder3 clearTimestamp() {
        bitField = (bitField & ~ 0x1);
        duration_ = 0L;
        onChanged();
        return this;
    }

    public boolean hasPolicy() {
        return ((bitField & 0x2) == 0x2);
    }

    /**
     * Reads from the nested builder when one exists, because pol_ is null then.
     */
    public ToggleMessage getPolicy() {
        if (polBuilder_ == null) {
            return pol_;
        } else {
            return polBuilder_.getMessage();
        }
    }

    /**
     * Replaces the policy wholesale; a null value is rejected on the plain-field path before
     * anything changes.
     */
    public RuleSetBuilder3 setHeader(ToggleMessage value) {
        if (polBuilder_ == null) {
            if (value == null) throw new NullPointerException();
            pol_ = value;
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                polBuilder_.setMessage(value);
            }
        } else {
            polBuilder_.setMessage(value);
        }
        bitField |= 0x2;
        return this;
    }

    /**
     * Builds builderForValue once, now; later edits to that builder do not reach this one.
     */
    public RuleSetBuilder3 setHeaderBuilder(ToggleBuilder builderForValue) {
        if (polBuilder_ == null) {
            pol_ = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                polBuilder_.setMessage(builderForValue.build());
            }
        } else {
            polBuilder_.setMessage(builderForValue.build());
        }
        bitField |= 0x2;
        return this;
    }

    /**
     * Merges value into the current policy; set fields of value overwrite, and unset ones keep the
     * current values.
     */
    public RuleSetBuilder3 mergeHeader(ToggleMessage value) {
        int branchFlag = DynamicRulesManager_Factory.branchFlag;
        if (polBuilder_ == null) {
            // A field-by-field merge is needed only if a non-default policy is already present;
            // otherwise value is taken as is.
            if (((bitField & 0x2) == 0x2) &&
            pol_ != ToggleMessage.getDefaultInstance()) {
                pol_ =
                ToggleMessage.newBuilder(pol_).mergeValue(value).buildPartial();
                if (branchFlag != 0) {
                    pol_ = value;
                }
            } else {
                pol_ = value;
            }
            onChanged();
            if (branchFlag != 0) {
                polBuilder_.mergeFrom(value);
            }
        } else {
            polBuilder_.mergeFrom(value);
        }
        // The policy counts as present after any merge, even a merge of the default instance.
        bitField |= 0x2;
        return this;
    }

    /**
     * Resets the policy to the default and clears bit 0x2, so hasPolicy is false afterwards.
     */
    public RuleSetBuilder3 clearHeader() {
        if (polBuilder_ == null) {
            pol_ = ToggleMessage.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                polBuilder_.clear();
            }
        } else {
            polBuilder_.clear();
        }
        bitField = (bitField & ~ 0x2);
        return this;
    }

    /**
     * Marks the policy present and notifies up front, since edits made later through the returned
     * builder would otherwise not set the bit; it switches this field to nested-builder mode for
     * good.
     */
    public ToggleBuilder getHeaderBuilder() {
        bitField |= 0x2;
        onChanged();
        return getPolFieldBuilder().getBuilder();
    }

    /**
     * Returns the live nested builder's view when one exists, or else the stored message.
     */
    public RuleConfigOrBuilder2 getHeaderOrBuilder() {
        if (polBuilder_ != null) {
            return polBuilder_.getMessageOrBuilder();
        } else {
            return pol_;
        }
    }

    /**
     * Creates the nested builder lazily from the current pol_, passing this builder as parent so
     * nested edits propagate back.
     */
    private SingleFieldBuilder<ToggleMessage, ToggleBuilder, RuleConfigOrBuilder2>
        getPolFieldBuilder() {
        if (polBuilder_ == null) {
            polBuilder_ = new SingleFieldBuilder<ToggleMessage, ToggleBuilder, RuleConfigOrBuilder2>(
                    pol_,
                    getParentForChildren(),
                    isClean());
            // Ownership of the value passes to the nested builder, and getPolicy and buildPartial
            // read it from there from now on.
            pol_ = null;
        }
        return polBuilder_;
    }

    /**
     * Copies items_ into a new ArrayList the first time it is edited after being shared or frozen,
     * and sets bit 0x4 so later edits skip the copy.
     */
    private void ensureRecordsMutable() {
        if (!((bitField & 0x4) == 0x4)) {
            items_ = new ArrayList<RulesMessage>(items_);
            bitField |= 0x4;
        }
    }

    /**
     * Without a nested builder, this is an unmodifiable view over items_, so callers cannot edit
     * the list behind the builder's back.
     */
    public List<RulesMessage> getRecordsList() {
        if (itemsBuilder_ == null) {
            return Collections.unmodifiableList(items_);
        } else {
            return itemsBuilder_.getMessageList();
        }
    }

    /**
     * Counts whichever representation currently holds the items.
     */
    public int getRecordsCount() {
        if (itemsBuilder_ == null) {
            return items_.size();
        } else {
            return itemsBuilder_.getCount();
        }
    }

    /**
     * On the plain-list path, an index outside 0 to count minus 1 fails with the list's
     * IndexOutOfBoundsException.
     */
    public RulesMessage getRecords(int index) {
        if (itemsBuilder_ == null) {
            return items_.get(index);
        } else {
            return itemsBuilder_.getMessage(index);
        }
    }

    /**
     * Replaces one entry in place; the list is made private first, because items_ may be shared
     * with a built message.
     */
    public RuleSetBuilder3 setRecords(
            int index, RulesMessage value) {
        if (itemsBuilder_ == null) {
            if (value == null) throw new NullPointerException();
            ensureRecordsMutable();
            items_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                itemsBuilder_.setMessage(index, value);
            }
        } else {
            itemsBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * Replaces one entry with builderForValue built now; unlike setRecords, there is no explicit
     * null check on this path.
     */
    public RuleSetBuilder3 setRecordsBuilder(
            int index,
            RulesMessageBuilder builderForValue) {
        if (itemsBuilder_ == null) {
            ensureRecordsMutable();
            items_.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                itemsBuilder_.setMessage(index, builderForValue.build());
            }
        } else {
            itemsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends to the end; null is rejected before the list is copied or changed.
     */
    public RuleSetBuilder3 addRecords(RulesMessage value) {
        if (itemsBuilder_ == null) {
            if (value == null) throw new NullPointerException();
            ensureRecordsMutable();
            items_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                itemsBuilder_.addMessage(value);
            }
        } else {
            itemsBuilder_.addMessage(value);
        }
        return this;
    }

    /**
     * Inserts at index and shifts later entries right; an index equal to the count appends.
     */
    public RuleSetBuilder3 addRecordAt(
            int index, RulesMessage value) {
        if (itemsBuilder_ == null) {
            if (value == null) throw new NullPointerException();
            ensureRecordsMutable();
            items_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                itemsBuilder_.addMessage(index, value);
            }
        } else {
            itemsBuilder_.addMessage(index, value);
        }
        return this;
    }

    /**
     * Appends a message built from builderForValue at call time.
     */
    public RuleSetBuilder3 addRecordsBuilder(
            RulesMessageBuilder builderForValue) {
        if (itemsBuilder_ == null) {
            ensureRecordsMutable();
            items_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                itemsBuilder_.addMessage(builderForValue.build());
            }
        } else {
            itemsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Inserts a message built from builderForValue at index.
     */
    public RuleSetBuilder3 addRecordsBuilderAt(
            int index,
            RulesMessageBuilder builderForValue) {
        if (itemsBuilder_ == null) {
            ensureRecordsMutable();
            items_.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                itemsBuilder_.addMessage(index, builderForValue.build());
            }
        } else {
            itemsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends all values in iteration order, through the inherited addAll helper, into the private
     * list.
     */
    public RuleSetBuilder3 addAllRecords(
            Iterable<? extends RulesMessage> values) {
        if (itemsBuilder_ == null) {
            ensureRecordsMutable();
            super.addAll(values, items_);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                itemsBuilder_.addAllMessages(values);
            }
        } else {
            itemsBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Drops all items by pointing back to the shared empty list and clearing bit 0x4, instead of
     * emptying a possibly shared list.
     */
    public RuleSetBuilder3 clearRecords() {
        if (itemsBuilder_ == null) {
            items_ = Collections.emptyList();
            bitField = (bitField & ~ 0x4);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                itemsBuilder_.clear();
            }
        } else {
            itemsBuilder_.clear();
        }
        return this;
    }

    /**
     * Removes the entry at index and shifts later ones left, after making the list private.
     */
    public RuleSetBuilder3 removeRecords(int index) {
        if (itemsBuilder_ == null) {
            ensureRecordsMutable();
            items_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                itemsBuilder_.remove(index);
            }
        } else {
            itemsBuilder_.remove(index);
        }
        return this;
    }

    /**
     * Forces the items into nested-builder mode permanently and returns a builder for one existing
     * entry.
     */
    public RulesMessageBuilder getRecordsBuilder(
            int index) {
        return getItemsFieldBuilder().getBuilder(index);
    }

    /**
     * Gives read access to one entry without converting it to a nested builder.
     */
    public RuleItemOrBuilder getRecordsOrBuilder(
            int index) {
        if (itemsBuilder_ == null) {
            return items_.get(index);  } else {
                return itemsBuilder_.getMessageOrBuilder(index);
            }
    }

    public List<? extends RuleItemOrBuilder>
        getRecordsOrBuilderList() {
        if (itemsBuilder_ != null) {
            return itemsBuilder_.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(items_);
        }
    }

    /**
     * Appends a default RulesMessage and returns its builder; this always creates the nested
     * repeated builder.
     */
    public RulesMessageBuilder addRecordsBuilder() {
        return getItemsFieldBuilder().addBuilder(
                RulesMessage.getDefaultInstance());
    }

    public RulesMessageBuilder addRecordsBuilderAt(
            int index) {
        return getItemsFieldBuilder().addBuilder(
                index, RulesMessage.getDefaultInstance());
    }

    /**
     * Exposes builders for every entry, which converts each entry to a nested builder.
     */
    public List<RulesMessageBuilder>
        getRecordsBuilderList() {
        return getItemsFieldBuilder().getBuilderList();
    }

    /**
     * Creates the repeated nested builder lazily from items_; bit 0x4 tells it whether the list is
     * already private and can be modified without copying.
     */
    private RepeatedFieldBuilder<RulesMessage, RulesMessageBuilder, RuleItemOrBuilder>
        getItemsFieldBuilder() {
        if (itemsBuilder_ == null) {
            itemsBuilder_ = new RepeatedFieldBuilder<RulesMessage, RulesMessageBuilder, RuleItemOrBuilder>(
                    items_,
                    ((bitField & 0x4) == 0x4),
                    getParentForChildren(),
                    isClean());
            // From here on, itemsBuilder_ owns the items and items_ stays null until mergeBatch
            // may replace the builder.
            items_ = null;
        }
        return itemsBuilder_;
    }

    /**
     * Entry point for obtaining an empty builder from within the package.
     */
    static RuleSetBuilder3 newBuilder() {
        return create();
    }

    /**
     * Builder for a RuleSet3 nested inside another message; tag only selects this constructor and
     * is not used.
     */
    RuleSetBuilder3(Object parent, ProtoAccessTag tag) {
        this(parent);
    }

}
