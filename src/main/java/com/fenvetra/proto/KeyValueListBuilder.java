/*
 * Collects a repeated list of KeyValueEntry messages and produces an immutable KeyValueList. The
 * list lives either in items_ or, once getItemsFieldBuilder has run, in a RepeatedFieldBuilder,
 * and each accessor and mutator checks itemsBuilder first to pick the active one. Bit 1 of
 * bitField means items_ is a private ArrayList that this builder may mutate. Without that bit,
 * items_ may be shared with a built message or a merged source, so every write path calls
 * ensureItemsIsMutable first. buildPartial hands the list to the result and clears the bit, which
 * makes the next edit copy the list instead of altering the built message.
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

public final class KeyValueListBuilder extends GeneratedMessage.Builder<KeyValueListBuilder> implements KeyValueListOrBuilder {
    /**
     * Only bit 1 is used; it is set while items_ is a mutable copy owned by this builder.
     */
    private int bitField;
    /**
     * Starts as the shared immutable empty list. It can be the very list of a built or merged
     * message, so it must never be changed while bit 1 is clear.
     */
    private List<KeyValueEntry> items_;
    /**
     * Null until first needed; once it exists it owns the entries and items_ is null.
     */
    private RepeatedFieldBuilder<KeyValueEntry, KeyValueEntryBuilder, KeyValueEntryOrBuilder> itemsBuilder;

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getKeyValueListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getKeyValueListFieldAccessorTable().ensureFieldAccessorsInitialized(KeyValueList.class, KeyValueListBuilder.class);
    }

    private KeyValueListBuilder() {
        // An immutable empty list costs no allocation; the first add copies it into an ArrayList
        // through ensureItemsIsMutable.
        this.items_ = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private KeyValueListBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.items_ = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (KeyValueList.isAlwaysUseEntriesFieldBuilder()) {
            getItemsFieldBuilder();
        }
    }

    static KeyValueListBuilder create() {
        return new KeyValueListBuilder();
    }

    /**
     * Dropping back to the empty list also clears bit 1, so a list already handed to a built
     * message is left untouched rather than emptied in place.
     */
    public KeyValueListBuilder clear() {
        super.clear();
        if (this.itemsBuilder == null) {
            this.items_ = Collections.emptyList();
            this.bitField &= -2;
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.itemsBuilder.clear();
        return this;
    }

    /**
     * Builds a snapshot and merges it into a fresh builder. Because the snapshot freezes items_
     * and the new builder adopts it with bit 1 clear, both builders copy the list before their
     * next write.
     */
    public KeyValueListBuilder clone() {
        return create().mergeItems(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getKeyValueListDescriptor();
    }

    public KeyValueList getDefaultInstanceForType() {
        return KeyValueList.getDefaultInstance();
    }

    public KeyValueList build() {
        KeyValueList result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    public KeyValueList buildPartial() {
        KeyValueList result = new KeyValueList(this, (ProtoConstructorMarker) null);
        int to_bitField = this.bitField;
        if (this.itemsBuilder == null) {
            // Freezes the list so that the result and this builder can share it. For example,
            // after adding two entries and building, a third add first copies the two into a new
            // ArrayList, so the built message still holds two.
            if ((this.bitField & 1) == 1) {
                this.items_ = Collections.unmodifiableList(this.items_);
                this.bitField &= -2;
            }
            KeyValueList.setEntriesRef(result, this.items_);
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                KeyValueList.setEntriesRef(result, this.itemsBuilder.build());
            }
        } else {
            // With a field builder, the list comes from RepeatedFieldBuilder.build instead.
            KeyValueList.setEntriesRef(result, this.itemsBuilder.build());
        }
        onBuilt();
        return result;
    }

    public KeyValueListBuilder mergeFrom(Message other) {
        if (other instanceof KeyValueList) {
            return mergeItems((KeyValueList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Appends other's entries after the current ones, never replacing or deduplicating them, so
     * equal entries end up appearing twice.
     */
    public KeyValueListBuilder mergeItems(KeyValueList other) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        // Identity check against the shared default instance, which has no entries.
        if (other == KeyValueList.getDefaultInstance()) {
            return this;
        }
        if (this.itemsBuilder == null) {
            // There is nothing to append, so only unknown fields are carried over.
            if (KeyValueList.getEntriesRef(other).isEmpty()) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // With no entries yet, this builder adopts other's list by reference instead of
            // copying it. Bit 1 is cleared so the first later write copies the list rather than
            // changing other.
            if (this.items_.isEmpty()) {
                this.items_ = KeyValueList.getEntriesRef(other);
                this.bitField &= -2;
                if (marker != 0) {
                    ensureItemsIsMutable();
                    this.items_.addAll(KeyValueList.getEntriesRef(other));
                }
            } else {
                // Otherwise a private copy is ensured and other's entries are appended in order;
                // for example, 3 existing entries plus 2 merged gives 5.
                ensureItemsIsMutable();
                this.items_.addAll(KeyValueList.getEntriesRef(other));
            }
            onChanged();
            if (marker == 0) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        // Field-builder path, following the same rules as the plain path above.
        if (!KeyValueList.getEntriesRef(other).isEmpty()) {
            if (this.itemsBuilder.isEmpty()) {
                // An empty field builder is dropped and the other list is taken over directly
                this.itemsBuilder.dispose();
                this.itemsBuilder = null;
                this.items_ = KeyValueList.getEntriesRef(other);
                this.bitField &= -2;
                // The field builder is recreated only when KeyValueList.usesFieldBuilders() is
                // true; otherwise the builder continues with the adopted plain list.
                this.itemsBuilder = KeyValueList.isAlwaysUseEntriesFieldBuilder() ? getItemsFieldBuilder() : null;
                if (marker != 0) {
                    this.itemsBuilder.addAllMessages(KeyValueList.getEntriesRef(other));
                }
            } else {
                this.itemsBuilder.addAllMessages(KeyValueList.getEntriesRef(other));
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Returns true without inspecting any entries.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * On a malformed stream, the entries parsed before the error are still appended by the finally
     * block, and then the exception propagates.
     */
    public KeyValueListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        KeyValueList parsedMessage = null;
        try {
            parsedMessage = (KeyValueList) KeyValueList.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (KeyValueList) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Whatever was parsed, even partially, is merged in
            if (parsedMessage != null) {
                mergeItems(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Copy-on-write. The copy happens at most once, until buildPartial or a list adoption clears
     * bit 1 again.
     */
    private void ensureItemsIsMutable() {
        if ((this.bitField & 1) != 1) {
            this.items_ = new ArrayList(this.items_);
            this.bitField |= 1;
        }
    }

    /**
     * Wrapped so that callers cannot bypass ensureItemsIsMutable by editing the returned list.
     */
    public List<KeyValueEntry> getItemsList() {
        return this.itemsBuilder == null ? Collections.unmodifiableList(this.items_) : this.itemsBuilder.getMessageList();
    }

    public int getItemsCount() {
        return this.itemsBuilder == null ? this.items_.size() : this.itemsBuilder.getCount();
    }

    /**
     * On the plain path the index follows List.get, so an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public KeyValueEntry getItems(int index) {
        return this.itemsBuilder == null ? this.items_.get(index) : (KeyValueEntry) this.itemsBuilder.getMessage(index);
    }

    /**
     * Replaces the entry at index; null is rejected explicitly on the plain path.
     */
    public KeyValueListBuilder setItems(int index, KeyValueEntry value) {
        if (this.itemsBuilder != null) {
            this.itemsBuilder.setMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureItemsIsMutable();
            this.items_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.itemsBuilder.setMessage(index, value);
            }
        }
        return this;
    }

    /**
     * The given builder is built at call time, so later edits to it are not seen.
     */
    public KeyValueListBuilder setItems(int index, KeyValueEntryBuilder builderForValue) {
        if (this.itemsBuilder == null) {
            ensureItemsIsMutable();
            this.items_.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.itemsBuilder.setMessage(index, builderForValue.build());
            }
        } else {
            this.itemsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public KeyValueListBuilder addItems(KeyValueEntry value) {
        if (this.itemsBuilder != null) {
            this.itemsBuilder.addMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureItemsIsMutable();
            this.items_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.itemsBuilder.addMessage(value);
            }
        }
        return this;
    }

    /**
     * Inserts at index and shifts later entries right; an index equal to the current count
     * appends.
     */
    public KeyValueListBuilder addItems(int index, KeyValueEntry value) {
        if (this.itemsBuilder != null) {
            this.itemsBuilder.addMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureItemsIsMutable();
            this.items_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.itemsBuilder.addMessage(index, value);
            }
        }
        return this;
    }

    public KeyValueListBuilder addItems(KeyValueEntryBuilder builderForValue) {
        if (this.itemsBuilder == null) {
            ensureItemsIsMutable();
            this.items_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.itemsBuilder.addMessage(builderForValue.build());
            }
        } else {
            this.itemsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public KeyValueListBuilder addItems(int index, KeyValueEntryBuilder builderForValue) {
        if (this.itemsBuilder == null) {
            ensureItemsIsMutable();
            this.items_.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.itemsBuilder.addMessage(index, builderForValue.build());
            }
        } else {
            this.itemsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Values are appended in iteration order after the private copy is ensured.
     */
    public KeyValueListBuilder addAllItems(Iterable<? extends KeyValueEntry> values) {
        if (this.itemsBuilder != null) {
            this.itemsBuilder.addAllMessages(values);
        } else {
            ensureItemsIsMutable();
            GeneratedMessage.Builder.addAll(values, this.items_);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.itemsBuilder.addAllMessages(values);
            }
        }
        return this;
    }

    /**
     * Like clear, this resets to the shared empty list with bit 1 cleared, so a list held by a
     * built message is not emptied.
     */
    public KeyValueListBuilder clearItems() {
        if (this.itemsBuilder == null) {
            this.items_ = Collections.emptyList();
            this.bitField &= -2;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.itemsBuilder.clear();
        return this;
    }

    /**
     * Removes the entry at index and shifts later entries left.
     */
    public KeyValueListBuilder removeItems(int index) {
        if (this.itemsBuilder != null) {
            this.itemsBuilder.remove(index);
        } else {
            ensureItemsIsMutable();
            this.items_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.itemsBuilder.remove(index);
            }
        }
        return this;
    }

    /**
     * Forces the switch to the field-builder representation, because an editable nested builder
     * can only be tracked there.
     */
    public KeyValueEntryBuilder getItemsBuilder(int index) {
        return (KeyValueEntryBuilder) getItemsFieldBuilder().getBuilder(index);
    }

    /**
     * Gives read-only access without creating the field builder.
     */
    public KeyValueEntryOrBuilder getItemsOrBuilder(int index) {
        return this.itemsBuilder == null ? this.items_.get(index) : (KeyValueEntryOrBuilder) this.itemsBuilder.getMessageOrBuilder(index);
    }

    public List<? extends KeyValueEntryOrBuilder> getItemsOrBuilderList() {
        return this.itemsBuilder != null ? this.itemsBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.items_);
    }

    /**
     * Appends a default entry and returns its builder so the caller can fill it in place.
     */
    public KeyValueEntryBuilder addItemsBuilder() {
        return (KeyValueEntryBuilder) getItemsFieldBuilder().addBuilder(KeyValueEntry.getDefaultInstance());
    }

    public KeyValueEntryBuilder addItemsBuilder(int index) {
        return (KeyValueEntryBuilder) getItemsFieldBuilder().addBuilder(index, KeyValueEntry.getDefaultInstance());
    }

    public List<KeyValueEntryBuilder> getItemsBuilderList() {
        return getItemsFieldBuilder().getBuilderList();
    }

    /**
     * Bit 1 tells RepeatedFieldBuilder whether it may mutate items_ directly or must copy it
     * first. items_ is then nulled so that only the field builder holds the entries.
     */
    private RepeatedFieldBuilder<KeyValueEntry, KeyValueEntryBuilder, KeyValueEntryOrBuilder> getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            this.itemsBuilder = new RepeatedFieldBuilder<>(this.items_, (this.bitField & 1) == 1, getParentForChildren(), isClean());
            this.items_ = null;
        }
        return this.itemsBuilder;
    }

    /**
     * Package-level factory for a standalone builder with no parent.
     */
    static KeyValueListBuilder createBuilder() {
        return create();
    }

    /**
     * Entry point for a parent builder that nests this one; the marker argument is ignored.
     */
    KeyValueListBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }
}
