/*
 * Builds NamedValueList messages from an optional name and a repeated list of NameValuePair
 * entries. In bitField, bit 1 marks the name as present and bit 2 marks pairs as a private
 * ArrayList that this builder may change in place. The list lives in pairs until
 * getPairsFieldBuilder moves it into a RepeatedFieldBuilder; after that pairsBuilder owns it and
 * pairs is null, so every list method first checks which holder is in use. buildPartial freezes
 * the list into the message and clears bit 2, so the next edit copies the list instead of changing
 * the built message.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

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

public final class EventDetailBuilder extends GeneratedMessage.Builder<EventDetailBuilder> implements EventDetailOrBuilder {
    /**
     * Bit 1 is name presence and is copied to the message. Bit 2 means pairs is owned and mutable;
     * it is bookkeeping only and never copied.
     */
    private int bitField;
    /**
     * Holds either a String or a ByteString, converted on demand by the two getters.
     */
    private Object name = "";
    /**
     * Starts as the shared immutable empty list. It may also be a list adopted directly from a
     * merged message, so it must not be written until ensurePairsIsMutable has copied it.
     */
    private List<Common.NameValuePair> pairs = Collections.emptyList();
    /**
     * Created lazily; once non-null it owns the entries and pairs is null.
     */
    private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairsBuilder;

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getNamedValueListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getNamedValueListFieldAccessorTable().ensureFieldAccessorsInitialized(NamedValueList.class, EventDetailBuilder.class);
    }

    private EventDetailBuilder() {
        this.maybeForceBuilderInitialization();
    }

    private EventDetailBuilder(Object builderParent) {
        super(ConfigMessage.asParent(builderParent));
        this.maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When field builders are requested up front, the repeated builder is created during
        // construction and the plain list is never used.
        if (NamedValueList.isAlwaysUseFieldBuilders()) {
            this.getPairsFieldBuilder();
        }
    }

    private static EventDetailBuilder newBuilderInstance() {
        return new EventDetailBuilder();
    }

    @Override
    public EventDetailBuilder clear() {
        super.clear();
        this.name = "";
        // -2 clears name presence, and -3 clears bit 2 so the next write copies the fresh empty
        // list instead of writing into it.
        this.bitField = this.bitField & -2;
        if (this.pairsBuilder == null) {
            this.pairs = Collections.emptyList();
            this.bitField = this.bitField & -3;
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.clear();
        return this;
    }

    @Override
    public EventDetailBuilder clone() {
        // Builds a partial message from the current state and merges it into a fresh builder, so
        // the copy does not share a mutable list or field builder with this one.
        return newBuilderInstance().mergeFrom(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getNamedValueListDescriptor();
    }

    @Override
    public NamedValueList getDefaultInstanceForType() {
        return NamedValueList.getDefaultInstance();
    }

    @Override
    public NamedValueList build() {
        NamedValueList namedValueList = this.buildPartial();
        if (!namedValueList.isInitialized()) {
            throw newUninitializedMessageException(namedValueList);
        }
        return namedValueList;
    }

    @Override
    public NamedValueList buildPartial() {
        NamedValueList namedValueList = new NamedValueList(this, null);
        int n = this.bitField;
        int n2 = 0;
        // Only bit 1 is carried into the message; bit 2 describes the builder's own list.
        if ((n & 1) == 1) {
            n2 |= 1;
        }
        NamedValueList.setNameField(namedValueList, this.name);
        if (this.pairsBuilder == null) {
            // The owned list is wrapped as unmodifiable and shared with the message, and bit 2 is
            // cleared so any later edit copies it first. For example, add A, build, then add B:
            // the message still holds [A] while the builder holds [A, B].
            if ((this.bitField & 2) == 2) {
                this.pairs = Collections.unmodifiableList(this.pairs);
                this.bitField = this.bitField & -3;
            }
            NamedValueList.setPropertiesField(namedValueList, this.pairs);
            if (DynamicRulesManager_Factory.guardFlag) {
                NamedValueList.setPropertiesField(namedValueList, this.pairsBuilder.build());
            }
        } else {
            NamedValueList.setPropertiesField(namedValueList, this.pairsBuilder.build());
        }
        NamedValueList.setBitField(namedValueList, n2);
        this.onBuilt();
        return namedValueList;
    }

    @Override
    public EventDetailBuilder mergeFrom(Message message) {
        if (message instanceof NamedValueList) {
            return this.mergeFrom((NamedValueList)message);
        }
        super.mergeFrom(message);
        return this;
    }

    public EventDetailBuilder mergeFrom(NamedValueList namedValueList) {
        int n = DynamicRulesManager_Factory.guardFlag ? 1 : 0;
        // The shared default instance has no name and no pairs, so merging it changes nothing.
        if (namedValueList == NamedValueList.getDefaultInstance()) {
            return this;
        }
        if (namedValueList.hasName()) {
            this.bitField |= 1;
            this.name = NamedValueList.getNameField(namedValueList);
            this.onChanged();
        }
        if (this.pairsBuilder == null) {
            // An empty source list leaves the entries untouched; only unknown fields are merged.
            if (NamedValueList.getPairsField(namedValueList).isEmpty()) {
                this.mergeUnknownFields(namedValueList.getUnknownFields());
                return this;
            }
            // An empty builder list simply adopts the source list without copying, with bit 2
            // cleared so a later edit copies it. Otherwise the source entries are appended to a
            // mutable copy; for example, builder [A] plus source [B, C] gives [A, B, C].
            if (this.pairs.isEmpty()) {
                this.pairs = NamedValueList.getPairsField(namedValueList);
                this.bitField = this.bitField & -3;
                if (n != 0) {
                    this.ensurePairsIsMutable();
                    this.pairs.addAll(NamedValueList.getPairsField(namedValueList));
                }
            } else {
                this.ensurePairsIsMutable();
                this.pairs.addAll(NamedValueList.getPairsField(namedValueList));
            }
            this.onChanged();
            if (n == 0) {
                this.mergeUnknownFields(namedValueList.getUnknownFields());
                return this;
            }
        }
        // In field-builder mode, an empty builder is discarded and the source list is adopted
        // directly. The field builder is recreated only when
        // NamedValueList.isAlwaysUseFieldBuildersEnabled returns true.
        if (!NamedValueList.getPairsField(namedValueList).isEmpty()) {
            if (this.pairsBuilder.isEmpty()) {
                this.pairsBuilder.dispose();
                this.pairsBuilder = null;
                this.pairs = NamedValueList.getPairsField(namedValueList);
                this.bitField = this.bitField & -3;
                this.pairsBuilder = NamedValueList.isAlwaysUseFieldBuilders() ? this.getPairsFieldBuilder() : null;
                if (n != 0) {
                    this.pairsBuilder.addAllMessages(NamedValueList.getPairsField(namedValueList));
                }
            } else {
                this.pairsBuilder.addAllMessages(NamedValueList.getPairsField(namedValueList));
            }
        }
        // Unknown fields from the source are kept so they are written out again later.
        this.mergeUnknownFields(namedValueList.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public EventDetailBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        NamedValueList namedValueList = null;
        try {
            namedValueList = (NamedValueList)NamedValueList.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException exception) {
            namedValueList = (NamedValueList)exception.getUnfinishedMessage();
            throw exception;
        }
        finally {
            if (namedValueList != null) {
                this.mergeFrom(namedValueList);
            }
        }
        return this;
    }

    public boolean hasName() {
        return (this.bitField & 1) == 1;
    }

    public String getName() {
        // A ByteString is decoded once and cached as a String; getNameBytes does the reverse, so
        // alternating calls convert each time.
        Object object = this.name;
        if (!(object instanceof String)) {
            String string = ((ByteString)object).toStringUtf8();
            this.name = string;
            return string;
        }
        return (String)object;
    }

    public ByteString getNameBytes() {
        Object object = this.name;
        if (object instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String)object);
            this.name = byteString;
            return byteString;
        }
        return (ByteString)object;
    }

    public EventDetailBuilder setName(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.name = string;
        this.onChanged();
        return this;
    }

    public EventDetailBuilder clearName() {
        this.bitField = this.bitField & -2;
        // Resets to the default instance's name, the value a built message reports when none is
        // set.
        this.name = NamedValueList.getDefaultInstance().getName();
        this.onChanged();
        return this;
    }

    public EventDetailBuilder setName(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.name = byteString;
        this.onChanged();
        return this;
    }

    private void ensurePairsIsMutable() {
        // Copy-on-write: the first write after construction, clear, build or adopting a source
        // list copies the entries into a new ArrayList and sets bit 2, and later writes reuse that
        // list. This depends on pairs being non-null, which holds only while pairsBuilder is null.
        if ((this.bitField & 2) != 2) {
            this.pairs = new ArrayList<Common.NameValuePair>(this.pairs);
            this.bitField |= 2;
        }
    }

    public List<Common.NameValuePair> getPairsList() {
        if (this.pairsBuilder == null) {
            // An unmodifiable view, so callers cannot change the list without going through
            // ensurePairsIsMutable.
            return Collections.unmodifiableList(this.pairs);
        }
        return this.pairsBuilder.getMessageList();
    }

    public int getPairsCount() {
        if (this.pairsBuilder == null) {
            return this.pairs.size();
        }
        return this.pairsBuilder.getCount();
    }

    public Common.NameValuePair getPairs(int n) {
        if (this.pairsBuilder == null) {
            // On the plain path, List.get throws IndexOutOfBoundsException unless 0 <= n <
            // getPairsCount().
            return this.pairs.get(n);
        }
        return (Common.NameValuePair)this.pairsBuilder.getMessage(n);
    }

    public EventDetailBuilder setPairs(int n, Common.NameValuePair common$NameValuePair) {
        if (this.pairsBuilder == null) {
            // The null check is made here only on the plain-list path. n must lie within 0 to
            // size-1, because set replaces an entry and never extends the list.
            if (common$NameValuePair == null) {
                throw new NullPointerException();
            }
            this.ensurePairsIsMutable();
            this.pairs.set(n, common$NameValuePair);
            this.onChanged();
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.setMessage(n, common$NameValuePair);
        return this;
    }

    public EventDetailBuilder setPairs(int n, Common.NameValuePair.Builder builder) {
        if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            // Stores a pair built once from the given builder; later edits to that builder are not
            // seen.
            this.pairs.set(n, builder.build());
            this.onChanged();
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.setMessage(n, builder.build());
        return this;
    }

    public EventDetailBuilder addPairs(Common.NameValuePair common$NameValuePair) {
        if (this.pairsBuilder == null) {
            if (common$NameValuePair == null) {
                throw new NullPointerException();
            }
            this.ensurePairsIsMutable();
            // Appends after making sure the list is owned, so a list shared with a built message
            // is never changed.
            this.pairs.add(common$NameValuePair);
            this.onChanged();
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.addMessage(common$NameValuePair);
        return this;
    }

    public EventDetailBuilder addPairs(int n, Common.NameValuePair common$NameValuePair) {
        if (this.pairsBuilder == null) {
            if (common$NameValuePair == null) {
                throw new NullPointerException();
            }
            this.ensurePairsIsMutable();
            // Inserts at n and shifts later entries up. n may equal the current size, which
            // appends.
            this.pairs.add(n, common$NameValuePair);
            this.onChanged();
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.addMessage(n, common$NameValuePair);
        return this;
    }

    public EventDetailBuilder addPairs(Common.NameValuePair.Builder builder) {
        if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            // Builds the given builder once and appends the result.
            this.pairs.add(builder.build());
            this.onChanged();
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.addMessage(builder.build());
        return this;
    }

    public EventDetailBuilder addPairs(int n, Common.NameValuePair.Builder builder) {
        if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            // Builds once and inserts at n, which may range from 0 to the current size.
            this.pairs.add(n, builder.build());
            this.onChanged();
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.addMessage(n, builder.build());
        return this;
    }

    public EventDetailBuilder addAllPairs(Iterable<? extends Common.NameValuePair> iterable) {
        if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            // Appends the entries in iteration order to the owned list.
            GeneratedMessage.Builder.addAll(iterable, this.pairs);
            this.onChanged();
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.addAllMessages(iterable);
        return this;
    }

    public EventDetailBuilder clearPairs() {
        if (this.pairsBuilder == null) {
            // Goes back to the shared empty list and clears bit 2, so the next write allocates a
            // new list.
            this.pairs = Collections.emptyList();
            this.bitField = this.bitField & -3;
            this.onChanged();
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.clear();
        return this;
    }

    public EventDetailBuilder removePairs(int n) {
        if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            // Removes the entry at n and shifts later entries down; n must be within 0 to size-1.
            this.pairs.remove(n);
            this.onChanged();
            if (!DynamicRulesManager_Factory.guardFlag) {
                return this;
            }
        }
        this.pairsBuilder.remove(n);
        return this;
    }

    public Common.NameValuePair.Builder getPairsBuilder(int n) {
        // Forces the hand-over to the repeated field builder, after which the plain list is no
        // longer used.
        return (Common.NameValuePair.Builder)this.getPairsFieldBuilder().getBuilder(n);
    }

    public Common.NameValuePairOrBuilder getPairsOrBuilder(int n) {
        if (this.pairsBuilder == null) {
            // Returns the stored message itself while no field builder exists.
            return this.pairs.get(n);
        }
        return (Common.NameValuePairOrBuilder)this.pairsBuilder.getMessageOrBuilder(n);
    }

    public List<? extends Common.NameValuePairOrBuilder> getPairsOrBuilderList() {
        if (this.pairsBuilder != null) {
            return this.pairsBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.pairs);
    }

    public Common.NameValuePair.Builder addPairsBuilder() {
        // Appends a default pair and returns its builder, so the caller fills the new entry in
        // place.
        return (Common.NameValuePair.Builder)this.getPairsFieldBuilder().addBuilder(Common.NameValuePair.getDefaultInstance());
    }

    public Common.NameValuePair.Builder addPairsBuilder(int n) {
        return (Common.NameValuePair.Builder)this.getPairsFieldBuilder().addBuilder(n, Common.NameValuePair.getDefaultInstance());
    }

    public List<Common.NameValuePair.Builder> getPairsBuilderList() {
        // Also forces the hand-over, and exposes one builder per entry.
        return this.getPairsFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> getPairsFieldBuilder() {
        if (this.pairsBuilder == null) {
            // Passes the list together with bit 2, which tells the RepeatedFieldBuilder whether it
            // may change the list or must copy it first. The list then belongs to the field
            // builder, so pairs is nulled.
            this.pairsBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.pairs, (this.bitField & 2) == 2, this.getParentForChildren(), this.isClean());
            this.pairs = null;
        }
        return this.pairsBuilder;
    }

    static EventDetailBuilder create() {
        // Package-level entry point for a builder with no parent.
        return EventDetailBuilder.newBuilderInstance();
    }

    // The marker argument is unused; it only distinguishes this constructor.
    EventDetailBuilder(Object builderParent, BConstructorMarker2 bConstructorMarker2) {
        this(builderParent);
    }
}
