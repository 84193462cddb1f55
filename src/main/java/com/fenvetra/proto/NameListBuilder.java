/*
 * Builds NameListMessage instances that hold an optional name string and a repeated list of
 * strings, in the protobuf generated-builder style. name is stored as either a String or a
 * ByteString and is converted lazily to whichever form is requested, with the result cached. items
 * starts as a shared empty list and is copied into a private LazyStringArrayList on the first
 * write; bit 2 of bitField records that this builder owns a mutable copy, and bit 1 records that
 * name was set. buildPartial freezes the list and shares it with the message, so the next write
 * here copies the list again.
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
import java.util.Collections;
import java.util.List;

public final class NameListBuilder extends GeneratedMessage.Builder<NameListBuilder> implements NameListOrBuilder {

    /**
     * Bit 1 means name is present. Bit 2 means items is a mutable list owned by this builder; it
     * is not a presence flag.
     */
    private int bitField;
    /**
     * Holds either a String or a ByteString; getName and getNameBytes replace it with the
     * converted form.
     */
    private Object name = "";
    /**
     * May be shared with a built message or another source until ensureItemsIsMutable copies it.
     */
    private LazyStringList items;

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.be();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.bf().ensureFieldAccessorsInitialized(NameListMessage.class, NameListBuilder.class);
    }

    private NameListBuilder() {
        this.items = LazyStringArrayList.EMPTY;
        this.maybeForceBuilderInitialization();
    }

    private NameListBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.items = LazyStringArrayList.EMPTY;
        this.maybeForceBuilderInitialization();
    }

    /**
     * There are no nested message fields, so no field builders need to be forced.
     */
    private void maybeForceBuilderInitialization() {
        if (NameListMessage.usesFieldBuilders()) {
            ;
        }

    }

    static NameListBuilder create() {
        return new NameListBuilder();
    }

    /**
     * Puts items back to the shared empty list and clears its ownership bit, so the next add makes
     * a fresh copy.
     */
    public NameListBuilder clear() {
        super.clear();
        this.name = "";
        this.bitField = this.bitField & -2;
        this.items = LazyStringArrayList.EMPTY;
        this.bitField = this.bitField & -3;
        return this;
    }

    public NameListBuilder clone() {
        return create().mergeFrom(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.be();
    }

    public NameListMessage getDefaultInstanceForType() {
        return NameListMessage.getDefaultInstance();
    }

    public NameListMessage build() {
        NameListMessage result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    /**
     * Only bit 1 maps to a presence bit in the message, because the repeated field has none. If
     * this builder owns a mutable list, the list is wrapped as unmodifiable and the ownership bit
     * is dropped, so the message and the builder share a read-only list and any later edit here
     * copies it first. Example: after addItems("a"), two builds share one frozen list without an
     * extra copy.
     */
    public NameListMessage buildPartial() {
        NameListMessage result = new NameListMessage(this, (ConstructorMarker2) null);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }

        NameListMessage.setName(result, this.name);
        if ((this.bitField & 2) == 2) {
            this.items = new UnmodifiableLazyStringList(this.items);
            this.bitField = this.bitField & -3;
        }

        NameListMessage.setItems(result, this.items);
        NameListMessage.setPresenceBits(result, to_bitField);
        this.onBuilt();
        return result;
    }

    public NameListBuilder mergeFrom(Message other) {
        return other instanceof NameListMessage ? this.mergeFrom((NameListMessage)other) : (NameListBuilder)super.mergeFrom(other);
    }

    /**
     * name is taken from other only if other has it set, while items are appended. When this list
     * is empty, the other's list is adopted by reference with the ownership bit cleared, so no
     * copy happens until this builder writes. Example: this has [x] and other has [y, z], giving
     * [x, y, z].
     */
    public NameListBuilder mergeFrom(NameListMessage other) {
        if (other == NameListMessage.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasName()) {
                this.bitField |= 1;
                this.name = NameListMessage.getNameField(other);
                this.onChanged();
            }

            if (!NameListMessage.getItemsField(other).isEmpty()) {
                if (this.items.isEmpty()) {
                    this.items = NameListMessage.getItemsField(other);
                    this.bitField = this.bitField & -3;
                    if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                        this.ensureItemsIsMutable();
                        this.items.addAll(NameListMessage.getItemsField(other));
                    }
                } else {
                    this.ensureItemsIsMutable();
                    this.items.addAll(NameListMessage.getItemsField(other));
                }

                this.onChanged();
            }

            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole message and merges it; on a parse error the partly read message is merged in
     * the finally block before the exception propagates.
     */
    public NameListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        NameListMessage parsedMessage = null;

        try {
            parsedMessage = (NameListMessage)NameListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (NameListMessage)e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }

        }

        return this;
    }

    public boolean hasName() {
        return (this.bitField & 1) == 1;
    }

    /**
     * If the stored form is a ByteString, it is decoded as UTF-8 and the String is cached back
     * into name, so repeated calls decode only once.
     */
    public String getName() {
        Object ref = this.name;
        if (!(ref instanceof String)) {
            String s = ((ByteString)ref).toStringUtf8();
            this.name = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    /**
     * Mirror of getName: encodes a String to UTF-8 once and caches the resulting ByteString.
     */
    public ByteString getNameBytes() {
        Object ref = this.name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public NameListBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField |= 1;
            this.name = value;
            this.onChanged();
            return this;
        }
    }

    /**
     * Clears bit 1 and restores the default instance's name.
     */
    public NameListBuilder clearName() {
        this.bitField = this.bitField & -2;
        this.name = NameListMessage.getDefaultInstance().getName();
        this.onChanged();
        return this;
    }

    public NameListBuilder setName(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField |= 1;
            this.name = value;
            this.onChanged();
            return this;
        }
    }

    /**
     * Copies items into a new LazyStringArrayList only when bit 2 is unset, then sets the bit, so
     * later writes in the same round reuse that copy. Every mutator must call this before it
     * changes items.
     */
    private void ensureItemsIsMutable() {
        if ((this.bitField & 2) != 2) {
            this.items = new LazyStringArrayList(this.items);
            this.bitField |= 2;
        }

    }

    /**
     * The view wraps the current list object, so it stops reflecting edits once a copy replaces
     * items.
     */
    public List<String> getItemsList() {
        return Collections.unmodifiableList(this.items);
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public String getItems(int index) {
        return (String)this.items.get(index);
    }

    /**
     * Returns the element in ByteString form from the lazy list.
     */
    public ByteString getItemsBytes(int index) {
        return this.items.getByteString(index);
    }

    /**
     * index must be within the current size, otherwise the list throws; null is rejected before
     * the copy is made.
     */
    public NameListBuilder setItems(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.ensureItemsIsMutable();
            this.items.set(index, value);
            this.onChanged();
            return this;
        }
    }

    public NameListBuilder addItems(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.ensureItemsIsMutable();
            this.items.add(value);
            this.onChanged();
            return this;
        }
    }

    /**
     * Takes ownership of the list first, then appends every element in iteration order.
     */
    public NameListBuilder addAllItems(Iterable<String> values) {
        this.ensureItemsIsMutable();
        GeneratedMessage.Builder.addAll(values, this.items);
        this.onChanged();
        return this;
    }

    /**
     * Replaces the list instead of emptying it, because the old list may be shared with a built
     * message.
     */
    public NameListBuilder clearItems() {
        this.items = LazyStringArrayList.EMPTY;
        this.bitField = this.bitField & -3;
        this.onChanged();
        return this;
    }

    /**
     * Stores the raw bytes; they are converted only when the element is read as a String.
     */
    public NameListBuilder addItems(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.ensureItemsIsMutable();
            this.items.add(value);
            this.onChanged();
            return this;
        }
    }

    static NameListBuilder createBuilder() {
        return create();
    }

    /**
     * Package-visible constructor for a builder nested under parent; the marker only distinguishes
     * the signature.
     */
    NameListBuilder(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }

}
