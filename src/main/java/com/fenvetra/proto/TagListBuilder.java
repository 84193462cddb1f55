/*
 * Assembles TagList messages from a timestamp and a list of name strings. bitField holds two
 * flags: 0x1 marks the timestamp as explicitly set, and 0x2 marks names as this builder's own
 * mutable LazyStringArrayList rather than the shared empty list or a list shared with a built
 * message. Setters copy the list once through ensureNamesMutable before writing, buildPartial
 * freezes it and shares it with the new message, and mergeFromTagList appends another message's
 * names and takes over its timestamp when present.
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

public final class TagListBuilder extends GeneratedMessage.Builder<TagListBuilder> implements TagListOrBuilder
{
    /**
     * Only bit 0x1 is passed to the built message; bit 0x2 is ownership bookkeeping for names.
     */
    private int bitField;
    private long timestamp;
    /**
     * Starts as the shared empty list and is written only after ensureNamesMutable has replaced it
     * with a private copy.
     */
    private LazyStringList names;
    
    public static final Descriptors.Descriptor getTagListDescriptor() {
        return ProtoDescriptors.getTagListDescriptor();
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getTagListFieldAccessorTable().ensureFieldAccessorsInitialized(TagList.class, TagListBuilder.class);
    }
    
    private TagListBuilder() {
        this.names = LazyStringArrayList.EMPTY;
        this.initFields();
    }
    
    private TagListBuilder(final Object builderParent) {
        super(ConfigMessage.asParent(builderParent));
        this.names = LazyStringArrayList.EMPTY;
        this.initFields();
    }
    
    /**
     * There are no nested message fields, so no field builders are created.
     */
    private void initFields() {
        if (TagList.useFieldBuilders()) {}
    }
    
    static TagListBuilder create() {
        return new TagListBuilder();
    }
    
    /**
     * Both fields return to their defaults along with their flags; dropping 0x2 matters because
     * names is once more the shared empty list.
     */
    public TagListBuilder clear() {
        super.clear();
        this.timestamp = 0L;
        this.bitField &= 0xFFFFFFFE;
        this.names = LazyStringArrayList.EMPTY;
        this.bitField &= 0xFFFFFFFD;
        return this;
    }
    
    public TagListBuilder clone() {
        return create().mergeFromTagList(this.buildPartial());
    }
    
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getTagListDescriptor();
    }
    
    public TagList getDefaultInstanceForType() {
        return TagList.getDefaultInstance();
    }
    
    public TagList build() {
        final TagList buildPartial = this.buildPartial();
        if (!buildPartial.isInitialized()) {
            throw newUninitializedMessageException(buildPartial);
        }
        return buildPartial;
    }
    
    /**
     * The timestamp is copied even when unset, in which case it is 0; presence travels only as bit
     * 0x1 in n. The names list is wrapped as unmodifiable and shared with the message, and the
     * ownership bit is dropped so the next edit here copies first.
     */
    public TagList buildPartial() {
        final TagList list = new TagList(this, null);
        int n = 0;
        if ((this.bitField & 0x1) == 0x1) {
            n |= 0x1;
        }
        TagList.setTimestamp(list, this.timestamp);
        if ((this.bitField & 0x2) == 0x2) {
            this.names = new UnmodifiableLazyStringList(this.names);
            this.bitField &= 0xFFFFFFFD;
        }
        TagList.setTags(list, this.names);
        TagList.setBitField(list, n);
        this.onBuilt();
        return list;
    }
    
    public TagListBuilder mergeFrom(final Message message) {
        if (message instanceof TagList) {
            return this.mergeFromTagList((TagList)message);
        }
        super.mergeFrom(message);
        return this;
    }
    
    /**
     * A present timestamp in the other message overwrites this one. Names are appended: when this
     * builder has none, the other list is adopted without copying; otherwise the list is made
     * private and extended. Example: this holds [x] and the other holds [y, z], giving [x, y, z].
     */
    public TagListBuilder mergeFromTagList(final TagList list) {
        if (list == TagList.getDefaultInstance()) {
            return this;
        }
        if (list.hasTimestamp()) {
            this.setTimestamp(list.getTimestamp());
        }
        if (!TagList.tagsOf(list).isEmpty()) {
            if (this.names.isEmpty()) {
                this.names = TagList.tagsOf(list);
                this.bitField &= 0xFFFFFFFD;
                if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                    this.ensureNamesMutable();
                    this.names.addAll(TagList.tagsOf(list));
                }
            }
            else {
                this.ensureNamesMutable();
                this.names.addAll(TagList.tagsOf(list));
            }
            this.onChanged();
        }
        this.mergeUnknownFields(list.getUnknownFields());
        return this;
    }
    
    public final boolean isInitialized() {
        return true;
    }
    
    /**
     * On a parse failure the partial message is merged in the finally block before the exception
     * is rethrown, keeping fields read before the error.
     */
    public TagListBuilder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        TagList list = null;
        try {
            list = (TagList)TagList.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException ex) {
            list = (TagList)ex.getUnfinishedMessage();
            throw ex;
        }
        finally {
            if (list != null) {
                this.mergeFromTagList(list);
            }
        }
        return this;
    }
    
    /**
     * True only after setTimestamp or a merge with a present timestamp; setTimestamp(0) still
     * counts as set.
     */
    public boolean hasTimestamp() {
        return (this.bitField & 0x1) == 0x1;
    }
    
    public long getTimestamp() {
        return this.timestamp;
    }
    
    public TagListBuilder setTimestamp(final long timestamp) {
        this.bitField |= 0x1;
        this.timestamp = timestamp;
        this.onChanged();
        return this;
    }
    
    public TagListBuilder clearTimestamp() {
        this.bitField &= 0xFFFFFFFE;
        this.timestamp = 0L;
        this.onChanged();
        return this;
    }
    
    /**
     * Copies once, when the flag shows the list is still shared; later calls do nothing until
     * buildPartial, clear, clearNames or an adopting merge drops the flag.
     */
    private void ensureNamesMutable() {
        if ((this.bitField & 0x2) != 0x2) {
            this.names = new LazyStringArrayList(this.names);
            this.bitField |= 0x2;
        }
    }
    
    /**
     * Returns a read-only view of the current list.
     */
    public List<String> getNamesList() {
        return Collections.unmodifiableList((List<? extends String>)this.names);
    }
    
    public int getNamesCount() {
        return this.names.size();
    }
    
    public String getNames(final int n) {
        return (String)this.names.get(n);
    }
    
    public ByteString getNamesBytes(final int n) {
        return this.names.getByteString(n);
    }
    
    /**
     * Null is refused; an index outside the list throws from the underlying list.
     */
    public TagListBuilder setNames(final int n, final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.ensureNamesMutable();
        this.names.set(n, s);
        this.onChanged();
        return this;
    }
    
    public TagListBuilder addNames(final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.ensureNamesMutable();
        this.names.add(s);
        this.onChanged();
        return this;
    }
    
    /**
     * Makes the list private first, then appends every element through the runtime's addAll
     * helper.
     */
    public TagListBuilder addAllNames(final Iterable<String> iterable) {
        this.ensureNamesMutable();
        GeneratedMessage.Builder.addAll((Iterable)iterable, this.names);
        this.onChanged();
        return this;
    }
    
    /**
     * Reverts to the shared empty list; dropping the flag makes a later add copy instead of
     * writing into the shared instance.
     */
    public TagListBuilder clearNames() {
        this.names = LazyStringArrayList.EMPTY;
        this.bitField &= 0xFFFFFFFD;
        this.onChanged();
        return this;
    }
    
    /**
     * Adds the raw bytes as one entry; null is refused like the String setters.
     */
    public TagListBuilder addNamesBytes(final ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.ensureNamesMutable();
        this.names.add(byteString);
        this.onChanged();
        return this;
    }
    
    static TagListBuilder newInstance() {
        return create();
    }
    
    /**
     * Constructor for builders nested under a parent; the second argument only selects this
     * overload and is not used.
     */
    TagListBuilder(final Object builderParent, final ConstructorMarker2 constructorMarker2) {
        this(builderParent);
    }
}
