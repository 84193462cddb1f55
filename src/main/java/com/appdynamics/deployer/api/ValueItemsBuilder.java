/*
 * Assembles a ValueItems protobuf message from a name string and a repeated list of
 * StringListMessage entries. The name is stored as either a String or a ByteString. The list lives
 * in the plain items list until getItemFieldBuilder moves it into a RepeatedFieldBuilder, and
 * every list accessor checks itemBuilder to pick the store in use. In bits, bit 1 records that the
 * name was set and bit 2 records that items is a private mutable copy. Callers fill fields through
 * setters or mergeFrom, then call build, which fails unless the name is present and every item is
 * initialized.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.List;

public final class ValueItemsBuilder extends GeneratedMessage.Builder<ValueItemsBuilder> implements com.appdynamics.deployer.api.TraceEntryOrBuilder {

    /**
     * Bit 1 means the name has been set explicitly. Bit 2 means items is an ArrayList this builder
     * owns rather than a shared or empty list. No other bits are read here.
     */
    private int bits;
    /**
     * Starts as the shared immutable empty list. ensureItemsMutable replaces it with a copy before
     * any write, and it is set to null once itemBuilder takes over.
     */
    private List<com.appdynamics.deployer.api.StringListMessage> items = java.util.Collections.emptyList();
    /**
     * Null until getItemFieldBuilder creates it. While it is non-null it holds all the items and
     * items is null.
     */
    private RepeatedFieldBuilder<com.appdynamics.deployer.api.StringListMessage, com.appdynamics.deployer.api.StringListConfigBuilder, com.appdynamics.deployer.api.AttributeOrBuilder> itemBuilder;

    // Holds either a String or a ByteString until converted on access
    private Object name = "";

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return com.appdynamics.deployer.api.ProtoDescriptors.getDescriptor2();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to ValueItems and this builder class, making sure
        // the shared table is set up for these classes before returning it.
        return com.appdynamics.deployer.api.ProtoDescriptors.getAccessorTable2()
                .ensureFieldAccessorsInitialized(com.appdynamics.deployer.api.ValueItems.class,
                        ValueItemsBuilder.class);
    }

    private ValueItemsBuilder() {
        this.initFields();
    }

    /**
     * Constructor for nested use: the parent goes to the protobuf base so that onChanged can
     * report edits made here upward.
     */
    private ValueItemsBuilder(final Object b) {
        super(StringListMessage.asParent(b));
        this.initFields();
    }

    private void initFields() {
        // When the message class asks for field builders eagerly, the repeated field moves into a
        // RepeatedFieldBuilder at once rather than on first builder access.
        if (ValueItems.alwaysUsesFieldBuilders()) {
            this.getItemFieldBuilder();
        }
    }

    private static ValueItemsBuilder newBuilder() {
        return new ValueItemsBuilder();
    }

    /**
     * Resets the name to empty and drops bit 1. The list is reset either by pointing back at the
     * shared empty list and dropping bit 2, or, if a field builder exists, by clearing that
     * builder.
     */
    @Override
    public ValueItemsBuilder clear() {
        super.clear();
        this.name = "";
        this.bits = bits & ~1;

        if (itemBuilder == null) {
            this.items = java.util.Collections.emptyList();
            this.bits = bits & ~2;
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }

        this.itemBuilder.clear();
        return this;
    }

    @Override
    public ValueItemsBuilder clone() {
        // Copies by building a partial message and merging it into a fresh builder. Because
        // buildPartial freezes items first, the clone and this builder never share a list either
        // of them can write to.
        return newBuilder().mergeFromMessage(buildPartial());
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return com.appdynamics.deployer.api.ProtoDescriptors.getDescriptor2();
    }

    @Override
    public com.appdynamics.deployer.api.ValueItems getDefaultInstanceForType() {
        return com.appdynamics.deployer.api.ValueItems.getDefaultInstance();
    }

    @Override
    public com.appdynamics.deployer.api.ValueItems build() {
        // Builds without checks first, then throws the protobuf uninitialized-message exception if
        // the name is missing or any item is uninitialized.
        final com.appdynamics.deployer.api.ValueItems result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public com.appdynamics.deployer.api.ValueItems buildPartial() {
        final com.appdynamics.deployer.api.ValueItems result = new com.appdynamics.deployer.api.ValueItems(this, null);
        // Only the name's presence carries over: builder bit 1 becomes message bit 1. Bit 2 is
        // list ownership and has no message counterpart.
        int from_bitField0_ = bits;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }

        // The name is handed over in whichever form it is stored at the moment, String or
        // ByteString.
        ValueItems.setValue(result, name);

        if (itemBuilder == null) {
            // Freezing the list and dropping bit 2 lets the message keep this same list object.
            // Any later edit on this builder copies the list first through ensureItemsMutable, so
            // the built message never changes afterwards.
            if ((bits & 2) == 2) {
                items = java.util.Collections.unmodifiableList(items);
                this.bits = (bits & ~2);
            }

            ValueItems.setItems(result, items);

            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                ValueItems.setBitField0(result, to_bitField0_);
                // Tells the protobuf base that a message has been built from the current state.
                onBuilt();
                return result;
            }
            ValueItems.setItems(result, itemBuilder.build());
            ValueItems.setBitField0(result, to_bitField0_);
            onBuilt();
            return result;
        } else {
            // With a field builder active, its build call produces the list of built items for the
            // message.
            ValueItems.setItems(result, itemBuilder.build());
            ValueItems.setBitField0(result, to_bitField0_);
            onBuilt();
            return result;
        }
    }

    @Override
    public ValueItemsBuilder mergeFrom(final com.google.protobuf.Message other) {
        // A message of the exact type takes the typed merge. Any other Message falls back to the
        // reflective merge of the protobuf base.
        if (other instanceof com.appdynamics.deployer.api.ValueItems) {
            return mergeFromMessage((com.appdynamics.deployer.api.ValueItems) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public ValueItemsBuilder mergeFromMessage(com.appdynamics.deployer.api.ValueItems other) {

        int onOffFlag = DynamicRulesManager_Factory.transactionRegistry;

        // Merging the default instance changes nothing, so the method returns before touching
        // fields or unknown fields.
        if (other == com.appdynamics.deployer.api.ValueItems.getDefaultInstance())
            return this;

        // A name present in other overwrites this one. An absent name leaves this builder's name
        // and bit 1 untouched.
        if (other.hasValue()) {
            bits |= 1;
            name = com.appdynamics.deployer.api.ValueItems.getValue(other);
            onChanged();
        }

        if (itemBuilder == null) {
            // Example: merging items [a, b] into a builder holding no items adopts other's list
            // object as is, with bit 2 cleared, so nothing is copied until this builder next
            // writes. A builder already holding [c] copies its list to an ArrayList and ends with
            // [c, a, b].
            if (com.appdynamics.deployer.api.ValueItems.getItems(other).isEmpty()) {
                // Even when there are no items to merge, unknown fields from other are still kept.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            if (items.isEmpty()) {
                items = com.appdynamics.deployer.api.ValueItems.getItems(other);
                bits = bits & ~2;
                if (onOffFlag != 0) {
                    ensureItemsMutable();
                    items.addAll(com.appdynamics.deployer.api.ValueItems.getItems(other));
                }
            } else {
                ensureItemsMutable();
                items.addAll(com.appdynamics.deployer.api.ValueItems.getItems(other));
            }
            onChanged();
            if (onOffFlag == 0) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }

        // If the existing field builder holds nothing, it is disposed and other's list becomes the
        // plain list. A new field builder is made only when alwaysUsesFieldBuildersFlag is set.
        // Otherwise other's items are appended to the field builder.
        if (!com.appdynamics.deployer.api.ValueItems.getItems(other).isEmpty()) {
            if (itemBuilder.isEmpty()) {
                itemBuilder.dispose();
                itemBuilder = null;
                items = com.appdynamics.deployer.api.ValueItems.getItems(other);
                bits = bits & ~2;
                itemBuilder = com.appdynamics.deployer.api.ValueItems.alwaysUsesFieldBuildersFlag() ? getItemFieldBuilder() : null;
                if (onOffFlag != 0) {
                    itemBuilder.addAllMessages(com.appdynamics.deployer.api.ValueItems.getItems(other));
                }
            } else {
                itemBuilder.addAllMessages(com.appdynamics.deployer.api.ValueItems.getItems(other));
            }
        }

        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {

        int onOffFlag = DynamicRulesManager_Factory.transactionRegistry;

        // A missing name makes the builder uninitialized whatever the items hold.
        if (!hasName())
            return false;

        // Items are checked in order, and the first uninitialized one ends the check with false.
        int i = 0;
        while (i < getItemCount()) {
            if (!getItem(i).isInitialized())
                return false;

            i++;
            if (onOffFlag != 0)
                return true;
        }

        return true;
    }

    @Override
    public ValueItemsBuilder mergeFrom(final com.google.protobuf.CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // parsePartialFrom lets missing required fields through. The finally block merges whatever
        // was read, including the unfinished message carried by InvalidProtocolBufferException,
        // before that exception propagates.
        com.appdynamics.deployer.api.ValueItems parsedMessage = null;
        try {
            parsedMessage = (com.appdynamics.deployer.api.ValueItems) com.appdynamics.deployer.api.ValueItems.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (com.appdynamics.deployer.api.ValueItems) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromMessage(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasName() {
        return ((bits & 1) == 1);
    }

    /**
     * Decodes a ByteString name as UTF-8 on the first call and stores the String back into name,
     * so later calls skip the decode.
     */
    public String getName() {
        final Object ref = this.name;
        if (!(ref instanceof String)) {
            final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            this.name = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    public com.google.protobuf.ByteString getNameBytes() {
        final Object ref = this.name;
        if (ref instanceof String) {
            // Encodes the String as UTF-8 and stores the ByteString back into name, where it stays
            // until getName converts it again.
            final com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.name = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Null is rejected before bit 1 is set, so a failed call leaves the builder unchanged.
     */
    public ValueItemsBuilder setName(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 1;
        this.name = value;
        onChanged();
        return this;
    }

    public ValueItemsBuilder clearName() {
        this.bits = (bits & ~1);
        // Resets to the default instance's value and drops bit 1, so isInitialized reports false
        // until a name is set again.
        this.name = com.appdynamics.deployer.api.ValueItems.getDefaultInstance().getValue();
        onChanged();
        return this;
    }

    public ValueItemsBuilder setNameBytes(final com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 1;
        this.name = value;
        onChanged();
        return this;
    }

    /**
     * The first write after the list was shared, emptied or frozen copies it into a new ArrayList
     * and sets bit 2. Later writes reuse that copy without copying again.
     */
    private void ensureItemsMutable() {
        if ((bits & 2) != 2) {
            items = new java.util.ArrayList<com.appdynamics.deployer.api.StringListMessage>(items);
            this.bits |= 2;
        }
    }

    public List<com.appdynamics.deployer.api.StringListMessage> getItemList() {
        // The plain list is wrapped read-only so callers cannot edit it and bypass the bit 2 copy
        // rule.
        if (itemBuilder == null) {
            return java.util.Collections.unmodifiableList(items);
        } else {
            return itemBuilder.getMessageList();
        }
    }

    public int getItemCount() {
        if (itemBuilder == null) {
            return items.size();
        } else {
            return itemBuilder.getCount();
        }
    }

    /**
     * An index outside 0 to getItemCount() - 1 fails in the underlying List or field builder.
     */
    public com.appdynamics.deployer.api.StringListMessage getItem(final int index) {
        if (itemBuilder == null) {
            return items.get(index);
        } else {
            return itemBuilder.getMessage(index);
        }
    }

    public ValueItemsBuilder setItem(final int index, final com.appdynamics.deployer.api.StringListMessage value) {
        if (itemBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            items.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }
        itemBuilder.setMessage(index, value);
        return this;
    }

    /**
     * builderForValue is built right away, so later edits to that builder do not reach the stored
     * item.
     */
    public ValueItemsBuilder setItem(final int index, final com.appdynamics.deployer.api.StringListConfigBuilder builderForValue) {
        if (itemBuilder == null) {
            ensureItemsMutable();
            items.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }
        itemBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    public ValueItemsBuilder addItem(final com.appdynamics.deployer.api.StringListMessage value) {
        if (itemBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            items.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }
        itemBuilder.addMessage(value);
        return this;
    }

    public ValueItemsBuilder addItem(final int index, final com.appdynamics.deployer.api.StringListMessage value) {
        if (itemBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            items.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }
        itemBuilder.addMessage(index, value);
        return this;
    }

    public ValueItemsBuilder addItem(final com.appdynamics.deployer.api.StringListConfigBuilder builderForValue) {
        if (itemBuilder == null) {
            ensureItemsMutable();
            items.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }
        itemBuilder.addMessage(builderForValue.build());
        return this;
    }

    public ValueItemsBuilder addItem(final int index, final com.appdynamics.deployer.api.StringListConfigBuilder builderForValue) {
        if (itemBuilder == null) {
            ensureItemsMutable();
            items.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }
        itemBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    public ValueItemsBuilder addAllItems(final Iterable<? extends com.appdynamics.deployer.api.StringListMessage> values) {
        if (itemBuilder == null) {
            ensureItemsMutable();
            // Appends every element of values to items, which ensureItemsMutable has just made a
            // private ArrayList.
            GeneratedMessage.Builder.addAll(values, items);
            onChanged();
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }
        itemBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Points back at the shared empty list instead of emptying the old one, which a built message
     * may still hold.
     */
    public ValueItemsBuilder clearItems() {
        if (itemBuilder == null) {
            items = java.util.Collections.emptyList();
            this.bits = bits & ~2;
            onChanged();
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }
        itemBuilder.clear();
        return this;
    }

    /**
     * Removing from a list that is still shared copies it first, so a built message holding the
     * old list is unaffected.
     */
    public ValueItemsBuilder removeItem(final int index) {
        if (itemBuilder == null) {
            ensureItemsMutable();
            items.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.transactionRegistry == 0) {
                return this;
            }
        }
        itemBuilder.remove(index);
        return this;
    }

    /**
     * Asking for an item builder forces the move to a field builder, and the plain list is not
     * used after that.
     */
    public com.appdynamics.deployer.api.StringListConfigBuilder getItemBuilder(final int index) {
        return getItemFieldBuilder().getBuilder(index);
    }

    /**
     * Without a field builder, the stored message itself serves as the read-only view.
     */
    public com.appdynamics.deployer.api.AttributeOrBuilder getItemOrBuilder(final int index) {
        if (itemBuilder == null) {
            return items.get(index);
        } else {
            return itemBuilder.getMessageOrBuilder(index);
        }
    }

    public List<? extends com.appdynamics.deployer.api.AttributeOrBuilder> getItemOrBuilderList() {
        if (itemBuilder != null) {
            return itemBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(items);
        }
    }

    /**
     * Appends a builder seeded with the default StringListMessage and returns it for in-place
     * editing. This also moves the list into a field builder.
     */
    public com.appdynamics.deployer.api.StringListConfigBuilder addItemBuilder() {
        return getItemFieldBuilder().addBuilder(
                com.appdynamics.deployer.api.StringListMessage.getDefaultInstance());
    }

    public com.appdynamics.deployer.api.StringListConfigBuilder addItemBuilder(final int index) {
        return getItemFieldBuilder().addBuilder(
                index, com.appdynamics.deployer.api.StringListMessage.getDefaultInstance());
    }

    public List<com.appdynamics.deployer.api.StringListConfigBuilder>
    getItemBuilderList() {
        return getItemFieldBuilder().getBuilderList();
    }

    // Lazily switches the item list over to a field builder
    private RepeatedFieldBuilder<com.appdynamics.deployer.api.StringListMessage, com.appdynamics.deployer.api.StringListConfigBuilder, com.appdynamics.deployer.api.AttributeOrBuilder>
    getItemFieldBuilder() {
        if (itemBuilder == null) {
            // The field builder gets the current list along with whether it is already a private
            // copy (bit 2), so it knows whether it must copy before writing. items is then nulled
            // so that nothing reads the stale list.
            itemBuilder = new RepeatedFieldBuilder<com.appdynamics.deployer.api.StringListMessage, com.appdynamics.deployer.api.StringListConfigBuilder, com.appdynamics.deployer.api.AttributeOrBuilder>(
                    items,
                    ((bits & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            items = null;
        }
        return itemBuilder;
    }

    static ValueItemsBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * The marker only selects this constructor. It is ignored, and the parent goes to the private
     * parent constructor.
     */
    ValueItemsBuilder(final Object parent, final com.appdynamics.deployer.api.ProtoConstructorMarker marker) {
        this(parent);
    }
}
