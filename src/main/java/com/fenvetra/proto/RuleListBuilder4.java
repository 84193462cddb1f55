/*
 * Accumulates a repeated list of RuleDefinition3 entries and produces a RuleList2 through build or
 * buildPartial. The list is kept either as a plain List in changes_, copied on first write and
 * tracked by bit 0x1 of bitField0_, or as a RepeatedFieldBuilder in changesBuilder_ once nested
 * builders are requested. getChangesFieldBuilder moves the list into the field builder and nulls
 * changes_, so every accessor branches on whether changesBuilder_ is null. The merge methods
 * append another message's changes and carry over its unknown fields.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link RuleList2} messages.
 */
public final class RuleListBuilder4 extends
        GeneratedMessage.Builder<RuleListBuilder4>
        implements RuleListOrBuilder2 {
    /**
     * Only bit 0x1 is used: changes_ is a mutable ArrayList private to this builder.
     */
    private int bitField0_;

    public static final Descriptor getDescriptor() {
        return ProtoDescriptors.ruleListDescriptor();
    }

    /**
     * Binds the reflection accessors of the RuleList2 table to this builder class before handing
     * the table to the base class.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.ruleListAccessorTable()
                .ensureFieldAccessorsInitialized(RuleList2.class, RuleListBuilder4.class);
    }

    private RuleListBuilder4() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder nested under a parent message builder; onChanged notifications from this builder
     * reach that parent.
     */
    private RuleListBuilder4(
            Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When RuleList2.isAlwaysUseFieldBuilders returns true, the list starts in field-builder form
     * and changes_ is null from construction.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleList2.isAlwaysUseFieldBuilders()) {
            getChangesFieldBuilder();
        }
    }

    static RuleListBuilder4 create() {
        return new RuleListBuilder4();
    }

    /**
     * The plain list becomes the shared empty list with bit 0x1 cleared, or the field builder is
     * emptied in place.
     */
    @Override
    public RuleListBuilder4 clear() {
        super.clear();
        if (changesBuilder_ == null) {
            changes_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.clear();
            }
        } else {
            changesBuilder_.clear();
        }
        return this;
    }

    /**
     * Builds a partial snapshot and merges it into a fresh builder, so the copy has the same
     * changes but list storage of its own.
     */
    @Override
    public RuleListBuilder4 clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptor getDescriptorForType() {
        return ProtoDescriptors.ruleListDescriptor();
    }

    @Override
    public RuleList2 getDefaultInstanceForType() {
        return RuleList2.getDefaultInstance();
    }

    /**
     * Like buildPartial, but a result whose isInitialized returns false raises the
     * uninitialized-message exception.
     */
    @Override
    public RuleList2 build() {
        RuleList2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * RuleList2 has no presence bits to set here, since its only field is the repeated changes
     * list.
     */
    @Override
    public RuleList2 buildPartial() {
        RuleList2 result = new RuleList2(this, null);
        int from_bitField0_ = bitField0_;
        if (changesBuilder_ == null) {
            // Freezing changes_ and clearing bit 0x1 lets the message keep this list without a
            // copy; the next edit on this builder copies it first.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                changes_ = Collections.unmodifiableList(changes_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            RuleList2.setRules(result, changes_);
            if (DynamicRulesManager_Factory.go != 0) {
                RuleList2.setRules(result, changesBuilder_.build());
            }
        } else {
            RuleList2.setRules(result, changesBuilder_.build());
        }
        onBuilt();
        return result;
    }

    /**
     * A RuleList2 goes to the typed merge; other message types use the generic merge of
     * GeneratedMessage.Builder.
     */
    @Override
    public RuleListBuilder4 mergeFrom(Message other) {
        if (other instanceof RuleList2) {
            return mergeFrom((RuleList2) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merging the default instance returns at once. Changes are appended, so [x] merged with [y]
     * gives [x, y]. When this builder's list is empty, the other message's list is adopted as is
     * and bit 0x1 is cleared, so the next edit copies it.
     */
    public RuleListBuilder4 mergeFrom(RuleList2 other) {
        int go = DynamicRulesManager_Factory.go;
        if (other == RuleList2.getDefaultInstance()) return this;
        boolean useFieldBuilder = changesBuilder_ != null;
        if (changesBuilder_ == null) {
            if (!RuleList2.changesOf(other).isEmpty()) {
                if (changes_.isEmpty()) {
                    changes_ = RuleList2.changesOf(other);
                    bitField0_ = (bitField0_ & ~0x00000001);
                    if (go != 0) {
                        ensureChangesIsMutable();
                        changes_.addAll(RuleList2.changesOf(other));
                    }
                } else {
                    ensureChangesIsMutable();
                    changes_.addAll(RuleList2.changesOf(other));
                }
                onChanged();
                useFieldBuilder = go != 0;
            }
        }
        // In field-builder form an empty builder is disposed and the other list adopted; a field
        // builder is recreated only if isAlwaysUseFieldBuildersEnabled returns true.
        if (useFieldBuilder) {
            if (!RuleList2.changesOf(other).isEmpty()) {
                if (changesBuilder_.isEmpty()) {
                    changesBuilder_.dispose();
                    changesBuilder_ = null;
                    changes_ = RuleList2.changesOf(other);
                    bitField0_ = (bitField0_ & ~0x00000001);
                    changesBuilder_ =
                            RuleList2.isAlwaysUseFieldBuildersEnabled() ?
                                    getChangesFieldBuilder() : null;
                    if (go != 0) {
                        changesBuilder_.addAllMessages(RuleList2.changesOf(other));
                    }
                } else {
                    changesBuilder_.addAllMessages(RuleList2.changesOf(other));
                }
            }
        }
        // Unknown fields from the source are merged in even when it had no changes.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a partial RuleList2; on a protocol error the partly read message is merged in the
     * finally block before the exception is rethrown, so entries read before the error remain in
     * this builder.
     */
    @Override
    public RuleListBuilder4 mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        RuleList2 parsedMessage = null;
        try {
            parsedMessage =
                    RuleList2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RuleList2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Starts as the shared immutable empty list; it is null while changesBuilder_ owns the
     * entries.
     */
    private List<RuleDefinition3> changes_ =
            Collections.emptyList();

    /**
     * Copies the list once per ownership period; later calls do nothing until clear, clearChanges,
     * buildPartial or an adopted list clears bit 0x1.
     */
    private void ensureChangesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            changes_ = new ArrayList<RuleDefinition3>(changes_);
            bitField0_ |= 0x00000001;
        }
    }

    /**
     * Null until getChangesFieldBuilder runs; while it is set it is the only store for the
     * entries.
     */
    private RepeatedFieldBuilder<
            RuleDefinition3, RuleDefinitionBuilder2, RuleDefinitionOrBuilder2> changesBuilder_;

    /**
     * In plain-list form callers get a read-only view, so they cannot bypass the copy-on-write
     * bit.
     */
    public List<RuleDefinition3> getChangesList() {
        if (changesBuilder_ == null) {
            return Collections.unmodifiableList(changes_);
        } else {
            return changesBuilder_.getMessageList();
        }
    }

    public int getChangesCount() {
        if (changesBuilder_ == null) {
            return changes_.size();
        } else {
            return changesBuilder_.getCount();
        }
    }

    /**
     * An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the underlying
     * list.
     */
    public RuleDefinition3 getChanges(int index) {
        if (changesBuilder_ == null) {
            return changes_.get(index);
        } else {
            return changesBuilder_.getMessage(index);
        }
    }

    /**
     * The null check covers only the plain-list form; in field-builder form the value goes
     * straight to RepeatedFieldBuilder.setMessage.
     */
    public RuleListBuilder4 setChanges(
            int index, RuleDefinition3 value) {
        if (changesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChangesIsMutable();
            changes_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.setMessage(index, value);
            }
        } else {
            changesBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * builderForValue is built immediately, so later edits to it do not change the stored entry.
     */
    public RuleListBuilder4 setChanges(
            int index, RuleDefinitionBuilder2 builderForValue) {
        if (changesBuilder_ == null) {
            ensureChangesIsMutable();
            changes_.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.setMessage(index, builderForValue.build());
            }
        } else {
            changesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public RuleListBuilder4 addChanges(RuleDefinition3 value) {
        if (changesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChangesIsMutable();
            changes_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.addMessage(value);
            }
        } else {
            changesBuilder_.addMessage(value);
        }
        return this;
    }

    /**
     * Inserts at index and shifts later entries right; an index equal to the count appends.
     */
    public RuleListBuilder4 addChanges(
            int index, RuleDefinition3 value) {
        if (changesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChangesIsMutable();
            changes_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.addMessage(index, value);
            }
        } else {
            changesBuilder_.addMessage(index, value);
        }
        return this;
    }

    public RuleListBuilder4 addChanges(
            RuleDefinitionBuilder2 builderForValue) {
        if (changesBuilder_ == null) {
            ensureChangesIsMutable();
            changes_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.addMessage(builderForValue.build());
            }
        } else {
            changesBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    public RuleListBuilder4 addChanges(
            int index, RuleDefinitionBuilder2 builderForValue) {
        if (changesBuilder_ == null) {
            ensureChangesIsMutable();
            changes_.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.addMessage(index, builderForValue.build());
            }
        } else {
            changesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * changes_ is made mutable before the inherited addAll appends each value into it.
     */
    public RuleListBuilder4 addAllChanges(
            Iterable<? extends RuleDefinition3> values) {
        if (changesBuilder_ == null) {
            ensureChangesIsMutable();
            super.addAll(values, changes_);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.addAllMessages(values);
            }
        } else {
            changesBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Replaces changes_ with the shared empty list instead of clearing it, leaving any list
     * already held by a built message unchanged.
     */
    public RuleListBuilder4 clearChanges() {
        if (changesBuilder_ == null) {
            changes_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.clear();
            }
        } else {
            changesBuilder_.clear();
        }
        return this;
    }

    /**
     * Removing shifts later entries left by one; an invalid index throws from the list.
     */
    public RuleListBuilder4 removeChanges(int index) {
        if (changesBuilder_ == null) {
            ensureChangesIsMutable();
            changes_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                changesBuilder_.remove(index);
            }
        } else {
            changesBuilder_.remove(index);
        }
        return this;
    }

    /**
     * Forces field-builder form; afterwards edits go through nested builders and changes_ stays
     * null.
     */
    public RuleDefinitionBuilder2 getChangesBuilder(
            int index) {
        return getChangesFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored message in plain-list form, or the live nested builder in field-builder
     * form.
     */
    public RuleDefinitionOrBuilder2 getChangesOrBuilder(
            int index) {
        if (changesBuilder_ == null) {
            return changes_.get(index);
        } else {
            return changesBuilder_.getMessageOrBuilder(index);
        }
    }

    public List<? extends RuleDefinitionOrBuilder2>
    getChangesOrBuilderList() {
        if (changesBuilder_ != null) {
            return changesBuilder_.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(changes_);
        }
    }

    /**
     * Appends a builder seeded with the RuleDefinition3 default instance; its edits appear in
     * later builds.
     */
    public RuleDefinitionBuilder2 addChangesBuilder() {
        return getChangesFieldBuilder().addBuilder(
                RuleDefinition3.getDefaultInstance());
    }

    public RuleDefinitionBuilder2 addChangesBuilder(
            int index) {
        return getChangesFieldBuilder().addBuilder(
                index, RuleDefinition3.getDefaultInstance());
    }

    public List<RuleDefinitionBuilder2>
    getChangesBuilderList() {
        return getChangesFieldBuilder().getBuilderList();
    }

    /**
     * Passes changes_, its mutability bit, the parent for child notifications and isClean to the
     * new RepeatedFieldBuilder, then nulls changes_ so only one storage form holds the entries.
     */
    private RepeatedFieldBuilder<
            RuleDefinition3, RuleDefinitionBuilder2, RuleDefinitionOrBuilder2>
    getChangesFieldBuilder() {
        if (changesBuilder_ == null) {
            changesBuilder_ = new RepeatedFieldBuilder<
                    RuleDefinition3, RuleDefinitionBuilder2, RuleDefinitionOrBuilder2>(
                    changes_,
                    ((bitField0_ & 0x00000001) == 0x00000001),
                    getParentForChildren(),
                    isClean());
            changes_ = null;
        }
        return changesBuilder_;
    }

    static RuleListBuilder4 newBuilder() {
        return create();
    }

    /**
     * Ignores the marker and delegates to the parent constructor.
     */
    RuleListBuilder4(Object parent, ProtoAccessMarker marker) {
        this(parent);
    }
}
