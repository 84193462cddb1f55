/*
 * Builds Section messages from a title and a repeated list of RuleDescriptor2 entries. The title
 * is held as either a String or a UTF-8 ByteString. The entries live in a plain list until
 * getItemsFieldBuilder runs; after that a RepeatedFieldBuilder owns them and items is null. In
 * bitField, bit 0x1 marks the title as set, and bit 0x2 marks items as a private ArrayList that
 * this builder may edit in place. buildPartial freezes that list and shares it with the new
 * Section, so the next edit copies it first. mergeMessage and the stream-based mergeFrom append
 * another Section's entries and take its title when it has one.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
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

public final class SectionBuilder extends
        com.google.protobuf.GeneratedMessage.Builder<SectionBuilder> implements
        SectionOrBuilder {

    /**
     * Bit 0x1 means a title was set. Bit 0x2 means items is a mutable ArrayList owned by this
     * builder, rather than a shared or frozen list.
     */
    private int bitField;

    /**
     * Holds either a String or a ByteString. getTitle and getTitleBytes convert between the two
     * forms and store the converted one back here.
     */
    private Object name = "";

    /**
     * Starts as the shared empty list with bit 0x2 clear, so the first edit goes through
     * ensureItemsIsMutable and copies it into a new ArrayList.
     */
    private List<RuleDescriptor2> items = Collections.emptyList();
    /**
     * Null until getItemsFieldBuilder runs. Once set, it owns the entries and items is null, which
     * is why every accessor checks this field before touching items.
     */
    private RepeatedFieldBuilder<RuleDescriptor2,
            RuleDescriptorBuilder, RuleDescriptorOrBuilder>
            itemsFieldBuilder;

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getSectionDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getSectionFieldAccessorTable()
                .ensureFieldAccessorsInitialized(Section.class,
                        SectionBuilder.class);
    }

    private SectionBuilder() {
        maybeForceBuilderInitialization();
    }

    private SectionBuilder(
            Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When Section.shouldUseFieldBuilders() is true, builder mode starts at construction and items
     * is null from the outset.
     */
    private void maybeForceBuilderInitialization() {
        if (Section.alwaysUseFieldBuildersOnInit()) {
            getItemsFieldBuilder();
        }
    }

    static SectionBuilder create() {
        return new SectionBuilder();
    }

    /**
     * Resets the title and the entries and clears both bits. In list mode with go equal to zero,
     * it returns after swapping in the empty list; otherwise it empties the field builder.
     */
    @Override
    public SectionBuilder clear() {
        super.clear();
        name = "";
        bitField = (bitField & ~0x00000001);
        if (itemsFieldBuilder == null) {
            items = Collections.emptyList();
            bitField = (bitField & ~0x00000002);
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.clear();
        return this;
    }

    /**
     * Goes through buildPartial, which also freezes this builder's list and clears bit 0x2. The
     * next edit here therefore copies the list instead of changing the one now held by the clone.
     */
    @Override
    public SectionBuilder clone() {
        return create().mergeMessage(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getSectionDescriptor();
    }

    @Override
    public Section getDefaultInstanceForType() {
        return Section.getDefaultInstance();
    }

    /**
     * Works like buildPartial, but throws when the built Section reports itself as not
     * initialized.
     */
    @Override
    public Section build() {
        Section building = buildPartial();
        if (!building.isInitialized()) {
            throw newUninitializedMessageException(building);
        }
        return building;
    }

    /**
     * Copies only the title bit into the message's own bit field. The title object is handed over
     * as it stands, whether String or ByteString.
     */
    @Override
    public Section buildPartial() {
        Section building = new Section(this, null);
        int local_bit = bitField;
        int bitField_ = 0;
        if (((local_bit) & 0x00000001) == 0x00000001) {
            bitField_ |= 0x00000001;
        }
        Section.setTitleValue(building, name);

        // In list mode, a mutable list is wrapped as unmodifiable and bit 0x2 is cleared before it
        // is shared. For example, after two addItems calls bit 0x2 is set and build shares those
        // two entries. A third addItems then copies them into a fresh ArrayList of three, and the
        // built Section keeps two.
        if (itemsFieldBuilder == null) {
            if (((bitField) & 0x00000002) == 0x00000002) {
                items = Collections.unmodifiableList(items);
                bitField = (bitField & ~0x00000002);
            }
            Section.setEntriesValue(building, items);
            if (DynamicRulesManager_Factory.go != 0) {
                Section.setEntriesValue(building, itemsFieldBuilder.build());
            }
        } else {
            Section.setEntriesValue(building, itemsFieldBuilder.build());
        }
        Section.setBitField(building, bitField_);
        // Tells the base builder that a message was produced from the current state.
        onBuilt();
        return building;
    }

    /**
     * Section arguments go through the typed merge; any other message falls back to the base
     * class's descriptor-driven merge.
     */
    @Override
    public SectionBuilder mergeFrom(Message other) {
        if (other instanceof Section) {
            return mergeMessage((Section) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merging the default instance changes nothing. Otherwise, other's title replaces this one
     * only when other has it set, and other's entries are appended, never substituted for existing
     * ones.
     */
    public SectionBuilder mergeMessage(Section other) {
        int go = DynamicRulesManager_Factory.go;
        if (other == Section.getDefaultInstance())
            return this;
        // Setting bit 0x1 here means a merged title counts as set even when it equals the default.
        if (other.hasTitle()) {
            bitField |= 0x00000001;
            name = Section.getTitleRef(other);
            onChanged();
        }
        if (itemsFieldBuilder == null) {
            // With no entries to add, only the unknown fields are merged and the list is left
            // untouched, so any sharing stays in place.
            if (Section.getEntriesRef(other).isEmpty()) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // With no entries of its own, the builder takes other's list by reference and marks it
            // as not mutable, so nothing is copied yet. For example, an empty builder that merges
            // a Section with three entries shares that list, and a later addItems copies it into a
            // new list of four.
            if (items.isEmpty()) {
                items = Section.getEntriesRef(other);
                bitField = (bitField & ~0x00000002);
                if (go != 0) {
                    ensureItemsIsMutable();
                    items.addAll(Section.getEntriesRef(other));
                }
            } else {
                // When entries already exist, they are made private if needed and other's entries
                // are appended after them in order.
                ensureItemsIsMutable();
                items.addAll(Section.getEntriesRef(other));
            }
            onChanged();
            if (go == 0) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        // In builder mode, an empty field builder is disposed and recreated around other's list,
        // which shares the list instead of adding the entries one at a time.
        if (!Section.getEntriesRef(other).isEmpty()) {
            if (itemsFieldBuilder.isEmpty()) {
                itemsFieldBuilder.dispose();
                itemsFieldBuilder = null;
                items = Section.getEntriesRef(other);
                bitField = (bitField & ~0x00000002);
                itemsFieldBuilder =
                        Section.alwaysUseFieldBuildersOnInit() ? getItemsFieldBuilder() : null;
                if (go != 0) {
                    itemsFieldBuilder.addAllMessages(Section.getEntriesRef(other));
                }
            } else {
                itemsFieldBuilder.addAllMessages(Section.getEntriesRef(other));
            }
        }
        // Unknown fields of other are merged on every path that passes the default-instance check.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * No required fields are checked here, so this builder always reports itself as initialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a Section from the stream and merges it. On a protocol error, the finally block still
     * merges the partly parsed message before the exception propagates, so fields read before the
     * error are kept.
     */
    @Override
    public SectionBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Section parsedMessage = null;
        try {
            parsedMessage =
                    (Section) Section.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Section) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeMessage(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasTitle() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes a ByteString title as UTF-8 once and stores the resulting String, so later calls
     * skip the decode.
     */
    public String getTitle() {
        Object ref = name;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            name = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * Mirrors getTitle: a String title is encoded to UTF-8 and the ByteString is kept. For
     * example, "abc" becomes three bytes, and later calls return that same ByteString.
     */
    public ByteString getTitleBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * A null value throws NullPointerException before any state changes; otherwise the title is
     * marked as set.
     */
    public SectionBuilder setName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        name = value;
        onChanged();
        return this;
    }

    /**
     * Clears the title bit and restores the title taken from Section's default instance rather
     * than a literal.
     */
    public SectionBuilder clearName() {
        bitField = (bitField & ~0x00000001);
        name = Section.getDefaultInstance().getTitle();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes as given, without checking them as UTF-8 here. getTitle decodes them later.
     */
    public SectionBuilder setNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        name = value;
        onChanged();
        return this;
    }

    /**
     * Copy-on-write. Only when bit 0x2 is clear is the current list (shared, frozen or the empty
     * list) copied into a new ArrayList and the bit set. Later calls then edit that copy in place
     * until the next build or merge clears the bit.
     */
    private void ensureItemsIsMutable() {
        if (((bitField & 0x00000002) != 0x00000002)) {
            items = new ArrayList<RuleDescriptor2>(items);
            bitField |= 0x00000002;
        }
    }

    /**
     * In list mode the caller gets a read-only view, so edits must go through the builder's
     * methods.
     */
    public List<RuleDescriptor2> getItemsList() {
        if (itemsFieldBuilder == null) {
            return Collections.unmodifiableList(items);
        } else {
            return itemsFieldBuilder.getMessageList();
        }
    }

    public int getItemsCount() {
        if (itemsFieldBuilder == null) {
            return items.size();
        } else {
            return itemsFieldBuilder.getCount();
        }
    }

    /**
     * Index rules follow the underlying list; an index outside 0 to count minus 1 throws
     * IndexOutOfBoundsException.
     */
    public RuleDescriptor2 getItems(int index) {
        if (itemsFieldBuilder == null) {
            return items.get(index);
        } else {
            return itemsFieldBuilder.getMessage(index);
        }
    }

    /**
     * A null value throws before the list is copied. In list mode the entry is replaced in a
     * private copy; in builder mode the call is delegated to the field builder.
     */
    public SectionBuilder setItems(
            int index, RuleDescriptor2 value) {
        if (itemsFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Builds builderForValue at the moment of the call and stores the resulting message at index.
     * There is no explicit null check on this path.
     */
    public SectionBuilder setItems(
            int index, RuleDescriptorBuilder builderForValue) {
        if (itemsFieldBuilder == null) {
            ensureItemsIsMutable();
            items.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.setMessage(index, builderForValue.build());
        return this;
    }


    /**
     * Appends at the end. In list mode, the first add after a build or merge copies the list, so
     * earlier built Sections are unaffected.
     */
    public SectionBuilder addItems(RuleDescriptor2 value) {
        if (itemsFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index and shifts later entries right. An index equal to the current count
     * appends.
     */
    public SectionBuilder addItems(
            int index, RuleDescriptor2 value) {
        if (itemsFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.addMessage(index, value);
        return this;
    }

    public SectionBuilder addItems(
            RuleDescriptorBuilder builderForValue) {
        if (itemsFieldBuilder == null) {
            ensureItemsIsMutable();
            items.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.addMessage(builderForValue.build());
        return this;
    }

    public SectionBuilder addItems(
            int index, RuleDescriptorBuilder builderForValue) {
        if (itemsFieldBuilder == null) {
            ensureItemsIsMutable();
            items.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Once ensureItemsIsMutable has made the list editable, GeneratedMessage.Builder.addAll copies
     * values into it.
     */
    public SectionBuilder addAllItems(
            Iterable<? extends RuleDescriptor2> values) {
        if (itemsFieldBuilder == null) {
            ensureItemsIsMutable();
            GeneratedMessage.Builder.addAll(
                    values, items);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.addAllMessages(values);
        return this;
    }

    /**
     * In list mode the empty list is swapped in and bit 0x2 cleared, rather than clearing in
     * place, because the current list may be shared with a built Section.
     */
    public SectionBuilder clearItems() {
        if (itemsFieldBuilder == null) {
            items = Collections.emptyList();
            bitField = (bitField & ~0x00000002);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.clear();
        return this;
    }

    /**
     * Removes the entry at index and shifts later entries left. The list is copied first if it is
     * shared.
     */
    public SectionBuilder removeItems(int index) {
        if (itemsFieldBuilder == null) {
            ensureItemsIsMutable();
            items.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsFieldBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode, so after this call items is null and all access goes through
     * itemsFieldBuilder.
     */
    public RuleDescriptorBuilder getItemsBuilder(
            int index) {
        return getItemsFieldBuilder().getBuilder(index);
    }

    /**
     * List mode returns the stored message itself, which serves as a read-only view of the entry.
     */
    public RuleDescriptorOrBuilder getItemsOrBuilder(
            int index) {
        if (itemsFieldBuilder == null) {
            return items.get(index);
        } else {
            return itemsFieldBuilder.getMessageOrBuilder(index);
        }
    }

    public List<? extends RuleDescriptorOrBuilder>
    getItemsOrBuilderList() {
        if (itemsFieldBuilder != null) {
            return itemsFieldBuilder.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(items);
        }
    }

    /**
     * Appends an entry seeded from RuleDescriptor2's default instance and returns its builder.
     * This also switches the builder into builder mode.
     */
    public RuleDescriptorBuilder addItemsBuilder() {
        return getItemsFieldBuilder().addBuilder(
                RuleDescriptor2.getDefaultInstance());
    }

    public RuleDescriptorBuilder addItemsBuilder(
            int index) {
        return getItemsFieldBuilder().addBuilder(
                index, RuleDescriptor2.getDefaultInstance());
    }

    public List<RuleDescriptorBuilder>
    getItemsBuilderList() {
        return getItemsFieldBuilder().getBuilderList();
    }

    /**
     * Switches to builder mode only once. The field builder takes over the current list, whether
     * that list is mutable (bit 0x2), the parent for change notices and the clean state. items is
     * then set to null so the list has a single owner.
     */
    private
    RepeatedFieldBuilder<RuleDescriptor2, RuleDescriptorBuilder, RuleDescriptorOrBuilder>
    getItemsFieldBuilder() {
        if (itemsFieldBuilder == null) {
            itemsFieldBuilder = new RepeatedFieldBuilder<RuleDescriptor2,
                    RuleDescriptorBuilder, RuleDescriptorOrBuilder>(
                    items,
                    ((bitField & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            items = null;
        }
        return itemsFieldBuilder;
    }

    static SectionBuilder newBuilder() {
        return create();
    }

    /**
     * Delegates to the private constructor that takes a parent.
     */
    SectionBuilder(Object parent, BuilderAccessTag tag) {
        this(parent);
    }
}
