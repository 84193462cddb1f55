/*
 * Builds SectionList messages, whose only field is a repeated list of Section messages. The
 * entries stay in a plain list until getGroupsFieldBuilder runs; then a RepeatedFieldBuilder takes
 * sole ownership and groups becomes null. Bit 0x1 of bitField marks groups as a private ArrayList
 * that can be edited in place. buildPartial clears that bit after sharing the list with a new
 * SectionList, so the next edit copies the list first. mergeMessage and the stream-based mergeFrom
 * append another SectionList's entries, and getGroupsBuilder and addGroupsBuilder return
 * SectionBuilder instances for editing a nested Section.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SectionListBuilder extends
        com.google.protobuf.GeneratedMessage.Builder<SectionListBuilder> implements
        SectionListOrBuilder {

    /**
     * Only bit 0x1 is used, and it means groups is a mutable ArrayList owned here. There is no
     * presence bit, because the message has no singular field.
     */
    private int bitField;

    /**
     * Starts as the shared empty list with the bit clear, so the first edit copies it through
     * ensureGroupsIsMutable.
     */
    private List<Section> groups = Collections.emptyList();
    /**
     * Null until getGroupsFieldBuilder runs. After that it holds every entry and groups is null,
     * so each accessor tests this field first.
     */
    private RepeatedFieldBuilder<Section,
            SectionBuilder, SectionOrBuilder>
            groupsFieldBuilder;

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getSectionListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getSectionListFieldAccessorTable()
                .ensureFieldAccessorsInitialized(SectionList.class,
                        SectionListBuilder.class);
    }

    private SectionListBuilder() {
        maybeForceBuilderInitialization();
    }

    private SectionListBuilder(
            Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When SectionList.shouldUseFieldBuilders() is true, builder mode is entered during
     * construction.
     */
    private void maybeForceBuilderInitialization() {
        if (SectionList.alwaysUseFieldBuildersOnInit()) {
            getGroupsFieldBuilder();
        }
    }

    static SectionListBuilder create() {
        return new SectionListBuilder();
    }

    /**
     * In list mode with go equal to zero, it swaps in the empty list, clears the bit and returns;
     * otherwise it empties the field builder.
     */
    @Override
    public SectionListBuilder clear() {
        super.clear();
        if (groupsFieldBuilder == null) {
            groups = Collections.emptyList();
            bitField = (bitField & ~0x00000001);
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.clear();
        return this;
    }

    /**
     * Building here freezes this builder's list as a side effect, so the clone and this builder
     * can share it until one of them edits and copies it.
     */
    @Override
    public SectionListBuilder clone() {
        return create().mergeMessage(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getSectionListDescriptor();
    }

    @Override
    public SectionList getDefaultInstanceForType() {
        return SectionList.getDefaultInstance();
    }

    /**
     * Returns the same result as buildPartial, but throws if the SectionList reports itself as not
     * initialized.
     */
    @Override
    public SectionList build() {
        SectionList building = buildPartial();
        if (!building.isInitialized()) {
            throw newUninitializedMessageException(building);
        }
        return building;
    }

    /**
     * Only the list is handed over, because no presence bits exist. A mutable list is wrapped as
     * unmodifiable and its bit cleared before sharing. For example, after one addGroups the bit is
     * set and building shares that one-element list. A second addGroups then copies it into a new
     * list of two, while the built SectionList keeps one.
     */
    @Override
    public SectionList buildPartial() {
        SectionList building = new SectionList(this, null);
        int local_bit = bitField;
        if (groupsFieldBuilder == null) {
            if (((bitField) & 0x00000001) == 0x00000001) {
                groups = Collections.unmodifiableList(groups);
                bitField = (bitField & ~0x00000001);
            }
            SectionList.setSectionsValue(building, groups);
            if (DynamicRulesManager_Factory.go != 0) {
                SectionList.setSectionsValue(building, groupsFieldBuilder.build());
            }
        } else {
            SectionList.setSectionsValue(building, groupsFieldBuilder.build());
        }
        // Tells the base builder that a message was produced from the current state.
        onBuilt();
        return building;
    }

    /**
     * SectionList arguments take the typed merge; other message types use the base class's generic
     * merge.
     */
    @Override
    public SectionListBuilder mergeFrom(Message other) {
        if (other instanceof SectionList) {
            return mergeMessage((SectionList) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * The default instance is ignored entirely, without merging unknown fields. Any other
     * SectionList has its entries appended after the existing ones.
     */
    public SectionListBuilder mergeMessage(SectionList other) {
        int go = DynamicRulesManager_Factory.go;
        if (other == SectionList.getDefaultInstance())
            return this;
        if (groupsFieldBuilder == null) {
            // When other has no entries, only its unknown fields are merged.
            if (SectionList.getSectionsRef(other).isEmpty()) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // An empty builder shares other's list by reference with the bit cleared, so copying
            // waits for the next edit. For example, merging a three-entry SectionList into an
            // empty builder stores that list, and a later addGroups copies it into a new list of
            // four.
            if (groups.isEmpty()) {
                groups = SectionList.getSectionsRef(other);
                bitField = (bitField & ~0x00000001);
                if (go != 0) {
                    ensureGroupsIsMutable();
                    groups.addAll(SectionList.getSectionsRef(other));
                }
            } else {
                // When entries already exist, the list is made private if needed and other's
                // entries are appended in order.
                ensureGroupsIsMutable();
                groups.addAll(SectionList.getSectionsRef(other));
            }
            onChanged();
            if (go == 0) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        // In builder mode, an empty field builder is disposed and recreated around other's list,
        // so the list is shared rather than filled entry by entry.
        if (!SectionList.getSectionsRef(other).isEmpty()) {
            if (groupsFieldBuilder.isEmpty()) {
                groupsFieldBuilder.dispose();
                groupsFieldBuilder = null;
                groups = SectionList.getSectionsRef(other);
                bitField = (bitField & ~0x00000001);
                groupsFieldBuilder =
                        SectionList.alwaysUseFieldBuildersOnInit() ? getGroupsFieldBuilder() : null;
                if (go != 0) {
                    groupsFieldBuilder.addAllMessages(SectionList.getSectionsRef(other));
                }
            } else {
                groupsFieldBuilder.addAllMessages(SectionList.getSectionsRef(other));
            }
        }
        // Reached on every path that passes the default-instance check and does not return early.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * This builder checks no required fields, so it always reports itself as initialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a SectionList and merges it. If parsing fails, the partly parsed message is still
     * merged in the finally block and then the exception is rethrown, so entries read before the
     * error remain.
     */
    @Override
    public SectionListBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        SectionList parsedMessage = null;
        try {
            parsedMessage =
                    (SectionList) SectionList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (SectionList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeMessage(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Copy-on-write. Only while bit 0x1 is clear is groups copied into a new ArrayList and the bit
     * set, so repeated edits reuse that one copy.
     */
    private void ensureGroupsIsMutable() {
        if (((bitField & 0x00000001) != 0x00000001)) {
            groups = new ArrayList<Section>(groups);
            bitField |= 0x00000001;
        }
    }

    /**
     * In list mode the caller gets a read-only view; changes must use the builder's methods.
     */
    public List<Section> getGroupsList() {
        if (groupsFieldBuilder == null) {
            return Collections.unmodifiableList(groups);
        } else {
            return groupsFieldBuilder.getMessageList();
        }
    }

    /**
     * Counts the entries in whichever store is active.
     */
    public int getGroupsCount() {
        if (groupsFieldBuilder == null) {
            return groups.size();
        } else {
            return groupsFieldBuilder.getCount();
        }
    }

    /**
     * An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the underlying
     * list.
     */
    public Section getGroups(int index) {
        if (groupsFieldBuilder == null) {
            return groups.get(index);
        } else {
            return groupsFieldBuilder.getMessage(index);
        }
    }

    /**
     * A null value throws before anything is copied. In list mode the entry at index is replaced
     * in a private copy of the list.
     */
    public SectionListBuilder setGroups(
            int index, Section value) {
        if (groupsFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGroupsIsMutable();
            groups.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Builds builderForValue when the call is made and stores that message; there is no explicit
     * null check here.
     */
    public SectionListBuilder setGroups(
            int index, SectionBuilder builderForValue) {
        if (groupsFieldBuilder == null) {
            ensureGroupsIsMutable();
            groups.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.setMessage(index, builderForValue.build());
        return this;
    }


    /**
     * Appends at the end. In list mode, the first append after a build or merge copies the shared
     * list.
     */
    public SectionListBuilder addGroups(Section value) {
        if (groupsFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGroupsIsMutable();
            groups.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index and shifts later entries right. An index equal to the count appends.
     */
    public SectionListBuilder addGroups(
            int index, Section value) {
        if (groupsFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGroupsIsMutable();
            groups.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Stores the message built from builderForValue at the time of the call.
     */
    public SectionListBuilder addGroups(
            SectionBuilder builderForValue) {
        if (groupsFieldBuilder == null) {
            ensureGroupsIsMutable();
            groups.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.addMessage(builderForValue.build());
        return this;
    }

    public SectionListBuilder addGroups(
            int index, SectionBuilder builderForValue) {
        if (groupsFieldBuilder == null) {
            ensureGroupsIsMutable();
            groups.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * The list is made editable first, then GeneratedMessage.Builder.addAll copies values into it.
     */
    public SectionListBuilder addAllGroups(
            Iterable<? extends Section> values) {
        if (groupsFieldBuilder == null) {
            ensureGroupsIsMutable();
            GeneratedMessage.Builder.addAll(
                    values, groups);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.addAllMessages(values);
        return this;
    }

    /**
     * In list mode the empty list is installed instead of clearing in place, since a built
     * SectionList may still share the old list.
     */
    public SectionListBuilder clearGroups() {
        if (groupsFieldBuilder == null) {
            groups = Collections.emptyList();
            bitField = (bitField & ~0x00000001);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.clear();
        return this;
    }

    /**
     * Removes the entry at index and shifts later ones left, copying a shared list first.
     */
    public SectionListBuilder removeGroups(int index) {
        if (groupsFieldBuilder == null) {
            ensureGroupsIsMutable();
            groups.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        groupsFieldBuilder.remove(index);
        return this;
    }

    /**
     * Switches to builder mode and returns the builder for the Section at index.
     */
    public SectionBuilder getGroupsBuilder(
            int index) {
        return getGroupsFieldBuilder().getBuilder(index);
    }

    /**
     * List mode returns the stored Section itself as a read-only view.
     */
    public SectionOrBuilder getGroupsOrBuilder(
            int index) {
        if (groupsFieldBuilder == null) {
            return groups.get(index);
        } else {
            return groupsFieldBuilder.getMessageOrBuilder(index);
        }
    }

    public List<? extends SectionOrBuilder>
    getGroupsOrBuilderList() {
        if (groupsFieldBuilder != null) {
            return groupsFieldBuilder.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(groups);
        }
    }

    /**
     * Appends a Section seeded from its default instance and returns that entry's SectionBuilder.
     * This switches to builder mode.
     */
    public SectionBuilder addGroupsBuilder() {
        return getGroupsFieldBuilder().addBuilder(
                Section.getDefaultInstance());
    }

    public SectionBuilder addGroupsBuilder(
            int index) {
        return getGroupsFieldBuilder().addBuilder(
                index, Section.getDefaultInstance());
    }

    public List<SectionBuilder>
    getGroupsBuilderList() {
        return getGroupsFieldBuilder().getBuilderList();
    }

    /**
     * Switches to builder mode only once. The field builder receives the current list, whether it
     * is mutable (bit 0x1), the parent for change notices and the clean state. groups is then
     * nulled so only one store holds the entries.
     */
    private
    RepeatedFieldBuilder<Section, SectionBuilder, SectionOrBuilder>
    getGroupsFieldBuilder() {
        if (groupsFieldBuilder == null) {
            groupsFieldBuilder = new RepeatedFieldBuilder<Section,
                    SectionBuilder, SectionOrBuilder>(
                    groups,
                    ((bitField & 0x00000001) == 0x00000001),
                    getParentForChildren(),
                    isClean());
            groups = null;
        }
        return groupsFieldBuilder;
    }

    static SectionListBuilder newBuilder() {
        return create();
    }

    /**
     * Delegates to the private constructor that takes a parent.
     */
    SectionListBuilder(Object parent, BuilderAccessTag tag) {
        this(parent);
    }
}
