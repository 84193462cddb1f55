/*
 * Mutable builder for EntityBatch messages, which carry a repeated list of EntityRecord messages
 * and a repeated list of long values. Records live either in the plain items list or, once
 * getItemsFieldBuilder has run, in a RepeatedFieldBuilder that takes the list over and nulls
 * items, so every record accessor checks itemsBuilder first. bitField bits 1 and 2 say whether
 * items and ids are private ArrayLists; lists borrowed from a message or Collections.emptyList
 * keep the bit clear and are copied on first write. buildPartial freezes both lists, clears those
 * bits and hands the lists to a new EntityBatch, so later edits copy again rather than change the
 * built message.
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

public final class RuleListBuilder
extends GeneratedMessage.Builder<RuleListBuilder>
implements EntityBatchOrBuilder {
    /**
     * Bit 1 set means items is this builder's own ArrayList, bit 2 the same for ids; a clear bit
     * means the list may be shared and must be copied before writing.
     */
    private int bitField;
    /**
     * Starts as the shared immutable empty list, so the first add goes through ensureItemsMutable
     * and makes a real ArrayList.
     */
    private List<EntityRecord> items = Collections.emptyList();
    /**
     * Null until a nested record builder is requested; afterwards it owns the records and items is
     * null.
     */
    private RepeatedFieldBuilder<EntityRecord, EntityRecordBuilder, EntityRecordOrBuilder> itemsBuilder;
    /**
     * Held as boxed Longs; the same copy-on-write rule as items applies, keyed on bit 2.
     */
    private List<Long> ids = Collections.emptyList();

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getEntityBatchDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getEntityBatchFieldAccessorTable().ensureFieldAccessorsInitialized(EntityBatch.class, RuleListBuilder.class);
    }

    private RuleListBuilder() {
        // When EntityBatch reports that field builders should always be used, the repeated field
        // builder is created up front instead of lazily.
        this.maybeForceBuilderInitialization();
    }

    private RuleListBuilder(Object builderParent) {
        super(ConfigMessage.asParent(builderParent));
        this.maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (EntityBatch.shouldAlwaysUseFieldBuilders()) {
            this.getItemsFieldBuilder();
        }
    }

    private static RuleListBuilder create() {
        return new RuleListBuilder();
    }

    @Override
    public RuleListBuilder clear() {
        super.clear();
        if (this.itemsBuilder == null) {
            this.items = Collections.emptyList();
            this.bitField &= -2;
            if (DynamicRulesManager_Factory.useBuilders != 0) {
                this.itemsBuilder.clear();
            }
        } else {
            this.itemsBuilder.clear();
        }
        this.ids = Collections.emptyList();
        this.bitField &= -3;
        return this;
    }

    @Override
    public RuleListBuilder clone() {
        // Copies by building a partial message and merging it into a new builder; as buildPartial
        // freezes the lists, both builders then share immutable lists and each copies on its next
        // write.
        return RuleListBuilder.create().mergeFromMessage(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getEntityBatchDescriptor();
    }

    @Override
    public EntityBatch getDefaultInstanceForType() {
        return EntityBatch.getDefaultInstance();
    }

    @Override
    public EntityBatch build() {
        // Throws the protobuf uninitialized-message exception when the built batch reports itself
        // incomplete.
        EntityBatch entityBatch = this.buildPartial();
        if (!entityBatch.isInitialized()) {
            throw RuleListBuilder.newUninitializedMessageException(entityBatch);
        }
        return entityBatch;
    }

    @Override
    public EntityBatch buildPartial() {
        EntityBatch entityBatch = new EntityBatch(this, null);
        int n = this.bitField;
        if (this.itemsBuilder == null) {
            // Example: after two addItem calls bit 1 is set; this wraps the ArrayList as
            // unmodifiable and clears the bit, so a third addItem copies into a new ArrayList
            // instead of mutating the list the message now holds.
            if ((this.bitField & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -2;
            }
            EntityBatch.setEntries(entityBatch, this.items);
            if (DynamicRulesManager_Factory.useBuilders != 0) {
                EntityBatch.setEntries(entityBatch, this.itemsBuilder.build());
            }
        } else {
            EntityBatch.setEntries(entityBatch, this.itemsBuilder.build());
        }
        if ((this.bitField & 2) == 2) {
            this.ids = Collections.unmodifiableList(this.ids);
            this.bitField &= -3;
        }
        EntityBatch.setValues(entityBatch, this.ids);
        // Tells the base class the current state has been delivered, so the next change notifies a
        // parent again.
        this.onBuilt();
        return entityBatch;
    }

    @Override
    public RuleListBuilder mergeFrom(Message message) {
        // Other message types fall back to the base class's field-by-field merge.
        if (message instanceof EntityBatch) {
            return this.mergeFromMessage((EntityBatch)message);
        }
        super.mergeFrom(message);
        return this;
    }

    public RuleListBuilder mergeFromMessage(EntityBatch entityBatch) {
        int n = DynamicRulesManager_Factory.useBuilders;
        // Merging the default instance would change nothing, so it returns at once.
        if (entityBatch == EntityBatch.getDefaultInstance()) {
            return this;
        }
        block14 : {
            if (this.itemsBuilder == null) {
                if (EntityBatch.getEntriesRaw(entityBatch).isEmpty()) break block14;
                // With no records yet, the other message's immutable list is borrowed instead of
                // copied and bit 1 is cleared, deferring the copy to the next write; otherwise its
                // records are appended to a private copy.
                if (this.items.isEmpty()) {
                    this.items = EntityBatch.getEntriesRaw(entityBatch);
                    this.bitField &= -2;
                    if (n != 0) {
                        this.ensureItemsMutable();
                        this.items.addAll(EntityBatch.getEntriesRaw(entityBatch));
                    }
                } else {
                    this.ensureItemsMutable();
                    this.items.addAll(EntityBatch.getEntriesRaw(entityBatch));
                }
                this.onChanged();
                if (n == 0) break block14;
            }
            if (!EntityBatch.getEntriesRaw(entityBatch).isEmpty()) {
                // An empty field builder is disposed and replaced by the borrowed list, and is
                // recreated over it only when field builders are always in use.
                if (this.itemsBuilder.isEmpty()) {
                    this.itemsBuilder.dispose();
                    this.itemsBuilder = null;
                    this.items = EntityBatch.getEntriesRaw(entityBatch);
                    this.bitField &= -2;
                    this.itemsBuilder = EntityBatch.shouldAlwaysUseFieldBuildersAlt() ? this.getItemsFieldBuilder() : null;
                    if (n != 0) {
                        this.itemsBuilder.addAllMessages(EntityBatch.getEntriesRaw(entityBatch));
                    }
                } else {
                    this.itemsBuilder.addAllMessages(EntityBatch.getEntriesRaw(entityBatch));
                }
            }
        }
        if (!EntityBatch.getValuesRaw(entityBatch).isEmpty()) {
            // Same borrow-or-append rule as the records, using bit 2 and ensureIdsMutable.
            if (this.ids.isEmpty()) {
                this.ids = EntityBatch.getValuesRaw(entityBatch);
                this.bitField &= -3;
                if (n != 0) {
                    this.ensureIdsMutable();
                    this.ids.addAll(EntityBatch.getValuesRaw(entityBatch));
                }
            } else {
                this.ensureIdsMutable();
                this.ids.addAll(EntityBatch.getValuesRaw(entityBatch));
            }
            this.onChanged();
        }
        // Unknown fields of the other message are merged too, so fields this code does not model
        // survive a round trip.
        this.mergeUnknownFields(entityBatch.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RuleListBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        EntityBatch parsedBatch = null;
        try {
            parsedBatch = (EntityBatch)EntityBatch.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            parsedBatch = (EntityBatch)invalidProtocolBufferException.getUnfinishedMessage();
            throw invalidProtocolBufferException;
        }
        finally {
            if (parsedBatch != null) {
                this.mergeFromMessage(parsedBatch);
            }
        }
        return this;
    }

    /**
     * Copies only while bit 1 is clear, so a run of writes copies once; it applies only while
     * itemsBuilder is null, since items is null afterwards.
     */
    private void ensureItemsMutable() {
        if ((this.bitField & 1) != 1) {
            this.items = new ArrayList<EntityRecord>(this.items);
            this.bitField |= 1;
        }
    }

    /**
     * The unmodifiable view stops callers from writing past the copy-on-write check.
     */
    public List<EntityRecord> getItemsList() {
        if (this.itemsBuilder == null) {
            return Collections.unmodifiableList(this.items);
        }
        return this.itemsBuilder.getMessageList();
    }

    public int getItemsCount() {
        if (this.itemsBuilder == null) {
            return this.items.size();
        }
        return this.itemsBuilder.getCount();
    }

    /**
     * An index outside 0 to count-1 throws IndexOutOfBoundsException from the list or field
     * builder.
     */
    public EntityRecord getItem(int n) {
        if (this.itemsBuilder == null) {
            return this.items.get(n);
        }
        return (EntityRecord)this.itemsBuilder.getMessage(n);
    }

    /**
     * A null record is rejected before the list is touched; onChanged then notifies any parent
     * builder.
     */
    public RuleListBuilder setItem(int n, EntityRecord entityRecord) {
        if (this.itemsBuilder == null) {
            if (entityRecord == null) {
                throw new NullPointerException();
            }
            this.ensureItemsMutable();
            this.items.set(n, entityRecord);
            this.onChanged();
            if (DynamicRulesManager_Factory.useBuilders == 0) {
                return this;
            }
        }
        this.itemsBuilder.setMessage(n, entityRecord);
        return this;
    }

    /**
     * Stores a snapshot built from the given builder, so its later edits do not reach this list.
     */
    public RuleListBuilder setItemBuilder(int n, EntityRecordBuilder entityRecordBuilder) {
        if (this.itemsBuilder == null) {
            this.ensureItemsMutable();
            this.items.set(n, entityRecordBuilder.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.useBuilders == 0) {
                return this;
            }
        }
        this.itemsBuilder.setMessage(n, entityRecordBuilder.build());
        return this;
    }

    public RuleListBuilder addItem(EntityRecord entityRecord) {
        if (this.itemsBuilder == null) {
            if (entityRecord == null) {
                throw new NullPointerException();
            }
            this.ensureItemsMutable();
            this.items.add(entityRecord);
            this.onChanged();
            if (DynamicRulesManager_Factory.useBuilders == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(entityRecord);
        return this;
    }

    public RuleListBuilder addItemAt(int n, EntityRecord entityRecord) {
        if (this.itemsBuilder == null) {
            if (entityRecord == null) {
                throw new NullPointerException();
            }
            this.ensureItemsMutable();
            this.items.add(n, entityRecord);
            this.onChanged();
            if (DynamicRulesManager_Factory.useBuilders == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(n, entityRecord);
        return this;
    }

    public RuleListBuilder addItemBuilder(EntityRecordBuilder entityRecordBuilder) {
        if (this.itemsBuilder == null) {
            this.ensureItemsMutable();
            this.items.add(entityRecordBuilder.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.useBuilders == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(entityRecordBuilder.build());
        return this;
    }

    public RuleListBuilder addItemBuilderAt(int n, EntityRecordBuilder entityRecordBuilder) {
        if (this.itemsBuilder == null) {
            this.ensureItemsMutable();
            this.items.add(n, entityRecordBuilder.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.useBuilders == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(n, entityRecordBuilder.build());
        return this;
    }

    /**
     * The protobuf base builder's addAll appends each element of the iterable to the now private
     * list.
     */
    public RuleListBuilder addAllItems(Iterable<? extends EntityRecord> iterable) {
        if (this.itemsBuilder == null) {
            this.ensureItemsMutable();
            RuleListBuilder.addAll(iterable, this.items);
            this.onChanged();
            if (DynamicRulesManager_Factory.useBuilders == 0) {
                return this;
            }
        }
        this.itemsBuilder.addAllMessages(iterable);
        return this;
    }

    /**
     * Drops to the shared empty list instead of clearing in place, since the old list may be held
     * by a built message.
     */
    public RuleListBuilder clearItems() {
        if (this.itemsBuilder == null) {
            this.items = Collections.emptyList();
            this.bitField &= -2;
            this.onChanged();
            if (DynamicRulesManager_Factory.useBuilders == 0) {
                return this;
            }
        }
        this.itemsBuilder.clear();
        return this;
    }

    public RuleListBuilder removeItem(int n) {
        if (this.itemsBuilder == null) {
            this.ensureItemsMutable();
            this.items.remove(n);
            this.onChanged();
            if (DynamicRulesManager_Factory.useBuilders == 0) {
                return this;
            }
        }
        this.itemsBuilder.remove(n);
        return this;
    }

    /**
     * Requesting a record builder switches to the field builder for good, moving the records into
     * it.
     */
    public EntityRecordBuilder getItemBuilder(int n) {
        return this.getItemsFieldBuilder().getBuilder(n);
    }

    public EntityRecordOrBuilder getItemOrBuilder(int n) {
        if (this.itemsBuilder == null) {
            return this.items.get(n);
        }
        return (EntityRecordOrBuilder)this.itemsBuilder.getMessageOrBuilder(n);
    }

    public List<? extends EntityRecordOrBuilder> getItemOrBuilderList() {
        if (this.itemsBuilder != null) {
            return this.itemsBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.items);
    }

    /**
     * Appends a default EntityRecord and returns its builder; edits to that builder show up in the
     * next build.
     */
    public EntityRecordBuilder addItemBuilderLast() {
        return this.getItemsFieldBuilder().addBuilder(EntityRecord.getDefaultInstance());
    }

    public EntityRecordBuilder addItemBuilderAtIndex(int n) {
        return this.getItemsFieldBuilder().addBuilder(n, EntityRecord.getDefaultInstance());
    }

    public List<EntityRecordBuilder> getItemBuilderList() {
        return this.getItemsFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilder<EntityRecord, EntityRecordBuilder, EntityRecordOrBuilder> getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            // Passing bit 1 tells the field builder whether it may modify the list in place or
            // must copy it first; nulling items leaves the field builder as the only holder of the
            // records.
            this.itemsBuilder = new RepeatedFieldBuilder<EntityRecord, EntityRecordBuilder, EntityRecordOrBuilder>(this.items, (this.bitField & 1) == 1, this.getParentForChildren(), this.isClean());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    /**
     * Same rule as ensureItemsMutable for ids, keyed on bit 2.
     */
    private void ensureIdsMutable() {
        if ((this.bitField & 2) != 2) {
            this.ids = new ArrayList<Long>(this.ids);
            this.bitField |= 2;
        }
    }

    public List<Long> getIdsList() {
        return Collections.unmodifiableList(this.ids);
    }

    public int getIdsCount() {
        return this.ids.size();
    }

    /**
     * The stored Long is unboxed; an index out of range throws IndexOutOfBoundsException.
     */
    public long getIds(int n) {
        return this.ids.get(n);
    }

    public RuleListBuilder setIds(int n, long l) {
        this.ensureIdsMutable();
        this.ids.set(n, l);
        this.onChanged();
        return this;
    }

    public RuleListBuilder addIds(long l) {
        this.ensureIdsMutable();
        this.ids.add(l);
        this.onChanged();
        return this;
    }

    public RuleListBuilder addAllIds(Iterable<? extends Long> iterable) {
        this.ensureIdsMutable();
        RuleListBuilder.addAll(iterable, this.ids);
        this.onChanged();
        return this;
    }

    /**
     * Returns to the shared empty list and clears bit 2, so a list already handed to a built
     * message is left untouched.
     */
    public RuleListBuilder clearIds() {
        this.ids = Collections.emptyList();
        this.bitField &= -3;
        this.onChanged();
        return this;
    }

    /**
     * Package-level entry point to the private constructor.
     */
    static RuleListBuilder newInstance() {
        return RuleListBuilder.create();
    }

    /**
     * The marker argument is ignored; only the parent is used.
     */
    RuleListBuilder(Object builderParent, ConstructorMarker constructorMarker) {
        this(builderParent);
    }
}
