/*
 * Collects the fields of an AgentSettings message (an optional SequenceMarker header, an int
 * version, two repeated string lists, an int limit and two boolean flags) and produces the message
 * in buildPartial. The header is held as a plain value until a nested builder is requested, after
 * which it lives in a SingleFieldBuilder. The string lists are LazyStringLists that stay shared
 * with built or merged messages until first edited. bitField tracks presence of scalar fields and
 * ownership of the lists with bit positions that differ from the built message's, so buildPartial
 * remaps them. Mutators call onChanged so a parent builder sees edits.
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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AgentSettingsBuilder2 extends GeneratedMessage.Builder<AgentSettingsBuilder2>
{
    /**
     * Bit 0x1 is header, 0x2 is version, 0x4 and 0x8 mean tags and labels are private mutable
     * copies, 0x10 is limit, 0x20 is enabled and 0x40 is verbose.
     */
    private int bitField;
    /**
     * Becomes null once getHeaderFieldBuilder moves it into headerBuilder, so reads go through
     * getHeader or getScope.
     */
    private SequenceMarker header = SequenceMarker.defaultInstance();
    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> headerBuilder;
    /**
     * Backs the version field; getVersion and setCount read and write it.
     */
    private int count;
    /**
     * Backs the names list; it may be shared with another message while bit 0x4 is clear, so edits
     * call ensureTagsMutable first.
     */
    private LazyStringList tags = LazyStringArrayList.EMPTY;
    /**
     * Backs the patterns list; it may be shared while bit 0x8 is clear, so edits call
     * ensureLabelsMutable first.
     */
    private LazyStringList labels = LazyStringArrayList.EMPTY;
    /**
     * Backs the limit field, which is present only while bit 0x10 is set.
     */
    private int priority;
    /**
     * Backs the enabled flag, which is present only while bit 0x20 is set.
     */
    private boolean enabled;
    /**
     * Backs the verbose flag, which is present only while bit 0x40 is set.
     */
    private boolean active;

    /**
     * Static access to the descriptor of the AgentSettings message type.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getAgentSettingsDescriptor();
    }

    /**
     * Binds the reflective field accessors to AgentSettings and this builder class for the
     * inherited reflection-based methods.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getAgentSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(
                AgentSettings.class, AgentSettingsBuilder2.class);
    }

    private AgentSettingsBuilder2() {
        super();
        // Runs after super so a forced header builder gets this builder as its parent.
        maybeForceBuilders();
    }

    private AgentSettingsBuilder2(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilders();
    }

    /**
     * When AgentSettings asks for field builders to be always used, the header builder is created
     * eagerly and the plain header field becomes null.
     */
    private void maybeForceBuilders() {
        if (AgentSettings.isAlwaysUseFieldBuilders()) {
            getHeaderFieldBuilder();
        }
    }

    static AgentSettingsBuilder2 create() {
        return new AgentSettingsBuilder2();
    }

    /**
     * Resets every field to its default and clears all seven bits; an existing header builder is
     * cleared in place so builders handed out earlier stay attached.
     */
    public AgentSettingsBuilder2 clear() {
        super.clear();
        if (headerBuilder == null) {
            header = SequenceMarker.defaultInstance();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                headerBuilder.clear();
            }
        } else {
            headerBuilder.clear();
        }
        bitField = (bitField & ~ 0x1);
        count = 0;
        bitField = (bitField & ~ 0x2);
        // The shared empty list replaces tags, and clearing bit 0x4 makes the next edit copy it
        // rather than write into the shared instance.
        tags = LazyStringArrayList.EMPTY;
        bitField = (bitField & ~ 0x4);
        labels = LazyStringArrayList.EMPTY;
        bitField = (bitField & ~ 0x8);
        priority = 0;
        bitField = (bitField & ~ 0x10);
        enabled = false;
        bitField = (bitField & ~ 0x20);
        active = false;
        bitField = (bitField & ~ 0x40);
        return this;
    }

    /**
     * Snapshots the state with buildPartial and merges it into a new builder.
     */
    public AgentSettingsBuilder2 clone() {
        return create().mergeConfig(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getAgentSettingsDescriptor();
    }

    public AgentSettings getDefaultInstanceForType() {
        return AgentSettings.getDefaultInstance();
    }

    /**
     * Same as buildPartial, but rejects a result whose isInitialized is false.
     */
    public AgentSettings build() {
        AgentSettings result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Builds an AgentSettings without checking initialization, copying every value and remapping
     * presence bits to the message's layout.
     */
    public AgentSettings buildPartial() {
        AgentSettings result = new AgentSettings(this, null);
        // The two list-ownership bits are dropped and the later bits shift down; for example, a
        // builder bitField of 0x53 (header, version, limit, verbose) becomes message bits 0x17.
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 0x1) {
            to_bitField |= 0x1;
        }
        if (headerBuilder == null) {
            AgentSettings.assignHeader(result, header);
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                AgentSettings.assignHeader(result, headerBuilder.build());
            }
        } else {
            AgentSettings.assignHeader(result, headerBuilder.build());
        }
        if ((from_bitField & 0x2) == 0x2) {
            to_bitField |= 0x2;
        }
        // Scalars are copied even when unset; the presence bits decide whether readers treat them
        // as set.
        AgentSettings.assignVersion(result, count);
        // The private tags list is frozen and marked shared, so the message can keep it while any
        // later edit here copies it first.
        if (((bitField & 0x4) == 0x4)) {
            tags = new UnmodifiableLazyStringList(
                    tags);
            bitField = (bitField & ~ 0x4);
        }
        AgentSettings.assignNames(result, tags);
        // Labels are frozen the same way as tags, using bit 0x8.
        if (((bitField & 0x8) == 0x8)) {
            labels = new UnmodifiableLazyStringList(
                    labels);
            bitField = (bitField & ~ 0x8);
        }
        AgentSettings.assignTags(result, labels);
        if ((from_bitField & 0x10) == 0x10) {
            to_bitField |= 0x4;
        }
        AgentSettings.assignLimit(result, priority);
        if ((from_bitField & 0x20) == 0x20) {
            to_bitField |= 0x8;
        }
        AgentSettings.assignEnabled(result, enabled);
        if ((from_bitField & 0x40) == 0x40) {
            to_bitField |= 0x10;
        }
        AgentSettings.assignVerbose(result, active);
        // Written last, because to_bitField is only complete after every field has been examined.
        AgentSettings.assignBitField(result, to_bitField);
        onBuilt();
        return result;
    }

    /**
     * An AgentSettings takes the typed merge; any other message type uses the generic
     * reflection-based merge.
     */
    public AgentSettingsBuilder2 mergeFrom(Message other) {
        if (other instanceof AgentSettings) {
            return mergeConfig((AgentSettings)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Copies in only what other sets: the header is merged field by field, scalars overwrite, both
     * lists are appended after the existing entries, and unknown fields are merged last.
     */
    public AgentSettingsBuilder2 mergeConfig(AgentSettings other) {
        int branchFlag = DynamicRulesManager_Factory.branchFlag;
        // Merging the default instance is a no-op and returns before any change notification.
        if (other == AgentSettings.getDefaultInstance()) {
            return this;
        }
        if (other.hasHeader()) {
            mergeHeader(other.getHeader());
        }
        if (other.hasVersion()) {
            setCount(other.getVersion());
        }
        if (!AgentSettings.getNamesField(other).isEmpty()) {
            // An empty local list adopts other's list as shared without copying; otherwise it is
            // made private and other's names are appended.
            if (tags.isEmpty()) {
                tags = AgentSettings.getNamesField(other);
                bitField = (bitField & ~ 0x4);
                if (branchFlag != 0) {
                    ensureTagsMutable();
                    tags.addAll(
                            AgentSettings.getNamesField(other));
                }
            } else {
                ensureTagsMutable();
                tags.addAll(
                        AgentSettings.getNamesField(other));
            }
            onChanged();
        }
        if (!AgentSettings.getTagsField(other).isEmpty()) {
            // Labels follow the same adopt-or-append rule as tags, using bit 0x8.
            if (labels.isEmpty()) {
                labels = AgentSettings.getTagsField(other);
                bitField = (bitField & ~ 0x8);
                if (branchFlag != 0) {
                    ensureLabelsMutable();
                    labels.addAll(
                            AgentSettings.getTagsField(other));
                }
            } else {
                ensureLabelsMutable();
                labels.addAll(
                        AgentSettings.getTagsField(other));
            }
            onChanged();
        }
        // The three trailing scalars go through their setters so presence bits and notifications
        // follow.
        if (other.hasLimit()) {
            setPriority(other.getLimit());
        }
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        if (other.hasVerbose()) {
            setActive(other.getVerbose());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Always true, so this builder never reports itself uninitialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses an AgentSettings from the stream and merges it; on a parse error, the fields read
     * before the failure are still merged before the exception is rethrown.
     */
    public AgentSettingsBuilder2 mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        AgentSettings parsedMessage = null;
        try {
            parsedMessage = (AgentSettings) AgentSettings.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AgentSettings) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeConfig(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasHeader() {
        return ((bitField & 0x1) == 0x1);
    }

    /**
     * Reads from the nested builder when present, because header is null in that state.
     */
    public SequenceMarker getHeader() {
        if (headerBuilder == null) {
            return header;
        } else {
            return headerBuilder.getMessage();
        }
    }

    /**
     * Replaces the header wholesale and marks it present; null is rejected on the plain-field
     * path.
     */
    public AgentSettingsBuilder2 setHeader(SequenceMarker value) {
        if (headerBuilder == null) {
            if (value == null) throw new NullPointerException();
            header = value;
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                headerBuilder.setMessage(value);
            }
        } else {
            headerBuilder.setMessage(value);
        }
        bitField |= 0x1;
        return this;
    }

    /**
     * Builds builderForValue immediately; later edits to it are not seen here.
     */
    public AgentSettingsBuilder2 setHeaderBuilder(ApplicationInfoBuilder builderForValue) {
        if (headerBuilder == null) {
            header = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                headerBuilder.setMessage(builderForValue.build());
            }
        } else {
            headerBuilder.setMessage(builderForValue.build());
        }
        bitField |= 0x1;
        return this;
    }

    /**
     * Merges into an existing non-default header field by field; otherwise value is taken as is,
     * and the header counts as present afterwards.
     */
    public AgentSettingsBuilder2 mergeHeader(SequenceMarker value) {
        int branchFlag = DynamicRulesManager_Factory.branchFlag;
        if (headerBuilder == null) {
            if (((bitField & 0x1) == 0x1) &&
                header != SequenceMarker.defaultInstance()) {
                header =
                SequenceMarker.newBuilder(header).mergeValue(value).buildPartial();
                if (branchFlag != 0) {
                    header = value;
                }
            } else {
                header = value;
            }
            onChanged();
            if (branchFlag != 0) {
                headerBuilder.mergeFrom(value);
            }
        } else {
            headerBuilder.mergeFrom(value);
        }
        bitField |= 0x1;
        return this;
    }

    /**
     * Resets the header to its default and clears bit 0x1.
     */
    public AgentSettingsBuilder2 clearHeader() {
        if (headerBuilder == null) {
            header = SequenceMarker.defaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                headerBuilder.clear();
            }
        } else {
            headerBuilder.clear();
        }
        bitField = (bitField & ~ 0x1);
        return this;
    }

    /**
     * Marks the header present and notifies before returning the nested builder, since edits made
     * through it would not set the bit; this switches the header to builder mode for good.
     */
    public ApplicationInfoBuilder getHeaderBuilder() {
        bitField |= 0x1;
        onChanged();
        return getHeaderFieldBuilder().getBuilder();
    }

    /**
     * Returns the nested builder's view if one exists, otherwise the stored header.
     */
    public ApplicationInfoOrBuilder getScope() {
        if (headerBuilder != null) {
            return headerBuilder.getMessageOrBuilder();
        } else {
            return header;
        }
    }

    /**
     * Lazily wraps the current header in a SingleFieldBuilder parented to this builder, then drops
     * the plain reference.
     */
    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder>
        getHeaderFieldBuilder() {
        if (headerBuilder == null) {
            headerBuilder = new SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder>(
                    header,
                    getParentForChildren(),
                    isClean());
            header = null;
        }
        return headerBuilder;
    }

    public boolean hasVersion() {
        return ((bitField & 0x2) == 0x2);
    }

    public int getVersion() {
        return count;
    }

    /**
     * Writes the version value and sets its presence bit 0x2.
     */
    public AgentSettingsBuilder2 setCount(int value) {
        bitField |= 0x2;
        count = value;
        onChanged();
        return this;
    }

    /**
     * Clears the version presence bit and resets the value to 0.
     */
    public AgentSettingsBuilder2 clearCount() {
        bitField = (bitField & ~ 0x2);
        count = 0;
        onChanged();
        return this;
    }

    /**
     * Copies tags into a new LazyStringArrayList on the first edit after sharing, then sets bit
     * 0x4 so later edits skip the copy.
     */
    private void ensureTagsMutable() {
        if (!((bitField & 0x4) == 0x4)) {
            tags = new LazyStringArrayList(tags);
            bitField |= 0x4;
        }
    }

    /**
     * Read-only view over the current names list.
     */
    public List<String> getNamesList() {
        return Collections.unmodifiableList(tags);
    }

    public int getNamesCount() {
        return tags.size();
    }

    /**
     * On an index outside the list, the list itself throws IndexOutOfBoundsException.
     */
    public String getName(int index) {
        return tags.get(index);
    }

    /**
     * Returns the entry as bytes through the lazy list, which can hold each entry as either a
     * String or a ByteString.
     */
    public ByteString getNameBytes(int index) {
        return tags.getByteString(index);
    }

    /**
     * Rejects null before copying the list, so a failed call leaves the list shared and unchanged.
     */
    public AgentSettingsBuilder2 setTags(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsMutable();
        tags.set(index, value);
        onChanged();
        return this;
    }

    public AgentSettingsBuilder2 addTags(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsMutable();
        tags.add(value);
        onChanged();
        return this;
    }

    public AgentSettingsBuilder2 addAllTags(
            Iterable<String> values) {
        ensureTagsMutable();
        // Appends all values in order through the inherited addAll helper.
        super.addAll(values, tags);
        onChanged();
        return this;
    }

    /**
     * Resets tags to the shared empty list and clears ownership bit 0x4.
     */
    public AgentSettingsBuilder2 clearTags() {
        tags = LazyStringArrayList.EMPTY;
        bitField = (bitField & ~ 0x4);
        onChanged();
        return this;
    }

    /**
     * Stores raw bytes; the lazy list converts them when the entry is read as a String.
     */
    public AgentSettingsBuilder2 addTagsBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsMutable();
        tags.add(value);
        onChanged();
        return this;
    }

    /**
     * Gives labels the same copy-on-first-edit treatment, tracked by bit 0x8.
     */
    private void ensureLabelsMutable() {
        if (!((bitField & 0x8) == 0x8)) {
            labels = new LazyStringArrayList(labels);
            bitField |= 0x8;
        }
    }

    /**
     * Read-only view over the current patterns list.
     */
    public List<String> getPatternsList() {
        return Collections.unmodifiableList(labels);
    }

    public int getPatternsCount() {
        return labels.size();
    }

    public String getPattern(int index) {
        return labels.get(index);
    }

    public ByteString getPatternBytes(int index) {
        return labels.getByteString(index);
    }

    /**
     * Replaces one label after making the list private; null is rejected first.
     */
    public AgentSettingsBuilder2 setLabels(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsMutable();
        labels.set(index, value);
        onChanged();
        return this;
    }

    public AgentSettingsBuilder2 addLabels(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsMutable();
        labels.add(value);
        onChanged();
        return this;
    }

    public AgentSettingsBuilder2 addAllLabels(
            Iterable<String> values) {
        ensureLabelsMutable();
        // Appends all values in order through the inherited addAll helper.
        super.addAll(values, labels);
        onChanged();
        return this;
    }

    /**
     * Resets labels to the shared empty list and clears ownership bit 0x8.
     */
    public AgentSettingsBuilder2 clearLabels() {
        labels = LazyStringArrayList.EMPTY;
        bitField = (bitField & ~ 0x8);
        onChanged();
        return this;
    }

    /**
     * Stores a raw ByteString label, which is decoded only when read as a String.
     */
    public AgentSettingsBuilder2 addLabelsBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsMutable();
        labels.add(value);
        onChanged();
        return this;
    }

    public boolean hasLimit() {
        return ((bitField & 0x10) == 0x10);
    }

    public int getLimit() {
        return priority;
    }

    /**
     * Writes the limit value and sets presence bit 0x10, which buildPartial moves to 0x4.
     */
    public AgentSettingsBuilder2 setPriority(int value) {
        bitField |= 0x10;
        priority = value;
        onChanged();
        return this;
    }

    /**
     * Clears the limit presence bit and resets the value to 0.
     */
    public AgentSettingsBuilder2 clearPriority() {
        bitField = (bitField & ~ 0x10);
        priority = 0;
        onChanged();
        return this;
    }

    public boolean hasEnabled() {
        return ((bitField & 0x20) == 0x20);
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Writes the enabled flag and sets bit 0x20; storing false still marks the field present.
     */
    public AgentSettingsBuilder2 setEnabled(boolean value) {
        bitField |= 0x20;
        enabled = value;
        onChanged();
        return this;
    }

    /**
     * Clears the enabled presence bit and resets the flag to false.
     */
    public AgentSettingsBuilder2 clearEnabled() {
        bitField = (bitField & ~ 0x20);
        enabled = false;
        onChanged();
        return this;
    }

    public boolean hasVerbose() {
        return ((bitField & 0x40) == 0x40);
    }

    public boolean getVerbose() {
        return active;
    }

    /**
     * Writes the verbose flag held in active and sets bit 0x40, which maps to message bit 0x10.
     */
    public AgentSettingsBuilder2 setActive(boolean value) {
        bitField |= 0x40;
        active = value;
        onChanged();
        return this;
    }

    /**
     * Clears the verbose presence bit and resets active to false.
     */
    public AgentSettingsBuilder2 clearActive() {
        bitField = (bitField & ~ 0x40);
        active = false;
        onChanged();
        return this;
    }

    /**
     * Entry point for obtaining an empty builder from within the package.
     */
    static AgentSettingsBuilder2 newBuilder() {
        return create();
    }

    /**
     * Builder for an AgentSettings nested inside another message; tag only selects this
     * constructor and is not used.
     */
    AgentSettingsBuilder2(Object parent, ProtoAccessTag tag) {
        this(parent);
    }

}
