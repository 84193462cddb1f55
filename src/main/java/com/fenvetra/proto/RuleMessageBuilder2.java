/*
 * Assembles RuleMessage3 messages from three strings (name, description, label), an int priority,
 * a repeated tags list and nine boolean flags. Each optional field has a presence bit in
 * bitField0. Bit 8 is different: it does not mark tags as present but records that this builder
 * owns a private, mutable copy of the tags list. Strings are stored as either String or ByteString
 * and converted lazily on read, with the converted form cached. buildPartial packs the builder's
 * bits into the message's narrower layout, and mergeFromRule, which every merge path ends in,
 * overwrites present scalars and appends tags.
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

public final class RuleMessageBuilder2 extends GeneratedMessage.Builder<RuleMessageBuilder2> implements RuleMessageOrBuilder {
    public static final Descriptors.Descriptor descriptor() {
        return ProtoDescriptors.getRuleMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getRuleMessageFieldAccessorTable().ensureFieldAccessorsInitialized(RuleMessage3.class, RuleMessageBuilder2.class);
    }

    /**
     * Bit layout: name 1, description 2, priority 4, tags ownership 8, then active 0x10, recursive
     * 0x20, verbose 0x40, logging 0x80, trace 0x100, strict 0x200, cached 0x400, async 0x800,
     * compressed 0x1000 and label 0x2000. The clear masks are the complements, for example -9 for
     * 8 and -8193 for 0x2000.
     */
    private int bitField0;
    /**
     * Holds either a String or a ByteString; the getters convert to the requested form and cache
     * the result in this field.
     */
    private Object name = "";
    private Object description = "";
    private int priority;
    /**
     * Starts as the shared immutable empty list. It is copied into a private mutable list before
     * the first write, and bit 8 records that the copy exists.
     */
    private LazyStringList tags = LazyStringArrayList.EMPTY;
    private boolean active;
    private boolean recursive;
    private boolean verbose;
    private boolean logging;
    private boolean trace;
    private boolean strict;
    private boolean cached;
    private boolean async;
    private boolean compressed;
    /**
     * Stored and converted in the same way as name, with presence on bit 0x2000.
     */
    private Object label = "";

    private RuleMessageBuilder2() {
        this.maybeForceBuilderInitialization();
    }

    private RuleMessageBuilder2(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.maybeForceBuilderInitialization();
    }

    /**
     * This message has no sub-message fields, so there is nothing to create eagerly.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleMessage3.shouldUseFieldBuilders()) {
        }
    }

    static RuleMessageBuilder2 create() {
        return new RuleMessageBuilder2();
    }

    @Override
    public RuleMessageBuilder2 clear() {
        super.clear();
        this.name = "";
        this.bitField0 &= -2;
        this.description = "";
        this.bitField0 &= -3;
        this.priority = 0;
        this.bitField0 &= -5;
        this.tags = LazyStringArrayList.EMPTY;
        this.bitField0 &= -9;
        this.active = false;
        this.bitField0 &= -17;
        this.recursive = false;
        this.bitField0 &= -33;
        this.verbose = false;
        this.bitField0 &= -65;
        this.logging = false;
        this.bitField0 &= -129;
        this.trace = false;
        this.bitField0 &= -257;
        this.strict = false;
        this.bitField0 &= -513;
        this.cached = false;
        this.bitField0 &= -1025;
        this.async = false;
        this.bitField0 &= -2049;
        this.compressed = false;
        this.bitField0 &= -4097;
        this.label = "";
        this.bitField0 &= -8193;
        return this;
    }

    @Override
    public RuleMessageBuilder2 clone() {
        // Copies by snapshot: buildPartial freezes the tags list and mergeFromRule adopts or
        // appends it into a fresh builder.
        return RuleMessageBuilder2.create().mergeFromRule(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getRuleMessageDescriptor();
    }

    @Override
    public RuleMessage3 getDefaultInstanceForType() {
        return RuleMessage3.defaultInstance();
    }

    @Override
    public RuleMessage3 build() {
        RuleMessage3 ruleMessage3 = this.buildPartial();
        if (!ruleMessage3.isInitialized()) {
            throw RuleMessageBuilder2.newUninitializedMessageException(ruleMessage3);
        }
        return ruleMessage3;
    }

    @Override
    public RuleMessage3 buildPartial() {
        RuleMessage3 ruleMessage3 = new RuleMessage3(this, null);
        int n = this.bitField0;
        int n2 = 0;
        if ((n & 1) == 1) {
            n2 |= 1;
        }
        RuleMessage3.setLabelRef(ruleMessage3, this.name);
        if ((n & 2) == 2) {
            n2 |= 2;
        }
        RuleMessage3.setDescriptionRef(ruleMessage3, this.description);
        if ((n & 4) == 4) {
            n2 |= 4;
        }
        RuleMessage3.setPriority(ruleMessage3, this.priority);
        // Wraps the list as unmodifiable and drops bit 8, so the message and this builder share
        // one list. A later tag edit then copies the list through ensureTagsIsMutable and leaves
        // the built message unchanged. This check reads the live field rather than the snapshot n
        // because it changes the bit.
        if ((this.bitField0 & 8) == 8) {
            this.tags = new UnmodifiableLazyStringList(this.tags);
            this.bitField0 &= -9;
        }
        RuleMessage3.setTags(ruleMessage3, this.tags);
        // The tags list has no presence bit in the message, so the later bits shift down by one.
        if ((n & 0x10) == 16) {
            n2 |= 8;
        }
        RuleMessage3.setEnabled(ruleMessage3, this.active);
        if ((n & 0x20) == 32) {
            n2 |= 0x10;
        }
        RuleMessage3.setVerbose(ruleMessage3, this.recursive);
        if ((n & 0x40) == 64) {
            n2 |= 0x20;
        }
        RuleMessage3.setSilent(ruleMessage3, this.verbose);
        if ((n & 0x80) == 128) {
            n2 |= 0x40;
        }
        RuleMessage3.setCached(ruleMessage3, this.logging);
        if ((n & 0x100) == 256) {
            n2 |= 0x80;
        }
        RuleMessage3.setStrict(ruleMessage3, this.trace);
        if ((n & 0x200) == 512) {
            n2 |= 0x100;
        }
        RuleMessage3.setTrace(ruleMessage3, this.strict);
        if ((n & 0x400) == 1024) {
            n2 |= 0x200;
        }
        RuleMessage3.setDebug(ruleMessage3, this.cached);
        if ((n & 0x800) == 2048) {
            n2 |= 0x400;
        }
        RuleMessage3.setAsync(ruleMessage3, this.async);
        if ((n & 0x1000) == 4096) {
            n2 |= 0x800;
        }
        RuleMessage3.setForced(ruleMessage3, this.compressed);
        if ((n & 0x2000) == 8192) {
            n2 |= 0x1000;
        }
        RuleMessage3.setNoteRef(ruleMessage3, this.label);
        // Only the renumbered bits reach the message; tag ownership (bit 8) is never passed on.
        RuleMessage3.setBitField0(ruleMessage3, n2);
        this.onBuilt();
        return ruleMessage3;
    }

    @Override
    public RuleMessageBuilder2 mergeFrom(Message message) {
        if (message instanceof RuleMessage3) {
            return this.mergeFromRule((RuleMessage3)message);
        }
        super.mergeFrom(message);
        return this;
    }

    /**
     * The default instance is recognised by identity and skipped. Present strings are copied in
     * their stored form and each sets its bit, present scalars and flags overwrite through their
     * setters, tags are appended, and unknown fields are merged last.
     */
    public RuleMessageBuilder2 mergeFromRule(RuleMessage3 ruleMessage3) {
        if (ruleMessage3 == RuleMessage3.defaultInstance()) {
            return this;
        }
        if (ruleMessage3.hasLabel()) {
            this.bitField0 |= 1;
            this.name = RuleMessage3.getLabelRef(ruleMessage3);
            this.onChanged();
        }
        if (ruleMessage3.hasDescription()) {
            this.bitField0 |= 2;
            this.description = RuleMessage3.getDescriptionRef(ruleMessage3);
            this.onChanged();
        }
        if (ruleMessage3.hasPriority()) {
            this.setPriority(ruleMessage3.getPriority());
        }
        // If this builder has no tags, the source list is adopted without copying and bit 8 is
        // cleared, so it is treated as shared and copied before any edit. Otherwise the list is
        // made private and the source tags are appended. Example: tags [a] merged with source [b,
        // c] gives [a, b, c].
        if (!RuleMessage3.getTagsRaw(ruleMessage3).isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = RuleMessage3.getTagsRaw(ruleMessage3);
                this.bitField0 &= -9;
                if (DynamicRulesManager_Factory.go != 0) {
                    this.ensureTagsIsMutable();
                    this.tags.addAll(RuleMessage3.getTagsRaw(ruleMessage3));
                }
            } else {
                this.ensureTagsIsMutable();
                this.tags.addAll(RuleMessage3.getTagsRaw(ruleMessage3));
            }
            this.onChanged();
        }
        if (ruleMessage3.hasEnabled()) {
            this.setActive(ruleMessage3.getEnabled());
        }
        if (ruleMessage3.hasVerbose()) {
            this.setRecursive(ruleMessage3.getVerbose());
        }
        if (ruleMessage3.hasSilent()) {
            this.setVerbose(ruleMessage3.getSilent());
        }
        if (ruleMessage3.hasCached()) {
            this.setLogging(ruleMessage3.getCached());
        }
        if (ruleMessage3.hasTrace()) {
            this.setStrict(ruleMessage3.getTrace());
        }
        if (ruleMessage3.hasStrict()) {
            this.setTrace(ruleMessage3.getStrict());
        }
        if (ruleMessage3.hasDebug()) {
            this.setCached(ruleMessage3.getDebug());
        }
        if (ruleMessage3.hasAsync()) {
            this.setAsync(ruleMessage3.getAsync());
        }
        if (ruleMessage3.hasForced()) {
            this.setCompressed(ruleMessage3.getForced());
        }
        if (ruleMessage3.hasNote()) {
            this.bitField0 |= 0x2000;
            this.label = RuleMessage3.getNoteRef(ruleMessage3);
            this.onChanged();
        }
        this.mergeUnknownFields(ruleMessage3.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RuleMessageBuilder2 mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        RuleMessage3 ruleMessage3 = null;
        try {
            ruleMessage3 = (RuleMessage3)RuleMessage3.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            ruleMessage3 = (RuleMessage3)invalidProtocolBufferException.getUnfinishedMessage();
            throw invalidProtocolBufferException;
        } finally {
            if (ruleMessage3 != null) {
                this.mergeFromRule(ruleMessage3);
            }
        }
        return this;
    }

    public boolean hasName() {
        return (this.bitField0 & 1) == 1;
    }

    public String getName() {
        Object object = this.name;
        if (!(object instanceof String)) {
            String string = ((ByteString)object).toStringUtf8();
            this.name = string;
            return string;
        }
        return (String)object;
    }

    public ByteString getNameBytes() {
        ByteString byteString;
        Object object = this.name;
        if (object instanceof String) {
            byteString = ByteString.copyFromUtf8((String)object);
            this.name = byteString;
            return byteString;
        }
        return (ByteString)object;
    }

    /**
     * Rejects null with a NullPointerException and marks the name present.
     */
    public RuleMessageBuilder2 setName(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 1;
        this.name = string;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearName() {
        // Takes the default from the default message instance rather than from a literal, and
        // drops bit 1.
        this.bitField0 &= -2;
        this.name = RuleMessage3.defaultInstance().getLabel();
        this.onChanged();
        return this;
    }

    /**
     * Stores the bytes without checking that they are valid UTF-8; decoding happens only when
     * getName is called.
     */
    public RuleMessageBuilder2 setName(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 1;
        this.name = byteString;
        this.onChanged();
        return this;
    }

    public boolean hasDescription() {
        return (this.bitField0 & 2) == 2;
    }

    public String getDescription() {
        Object object = this.description;
        if (!(object instanceof String)) {
            String string = ((ByteString)object).toStringUtf8();
            this.description = string;
            return string;
        }
        return (String)object;
    }

    public ByteString getDescriptionBytes() {
        ByteString byteString;
        Object object = this.description;
        if (object instanceof String) {
            byteString = ByteString.copyFromUtf8((String)object);
            this.description = byteString;
            return byteString;
        }
        return (ByteString)object;
    }

    /**
     * Rejects null and marks the description present.
     */
    public RuleMessageBuilder2 setDescription(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 2;
        this.description = string;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearDescription() {
        // Resets the description to the default instance's value and drops bit 2.
        this.bitField0 &= -3;
        this.description = RuleMessage3.defaultInstance().getDescription();
        this.onChanged();
        return this;
    }

    /**
     * Stores raw bytes, which are decoded lazily on read.
     */
    public RuleMessageBuilder2 setDescription(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 2;
        this.description = byteString;
        this.onChanged();
        return this;
    }

    public boolean hasPriority() {
        return (this.bitField0 & 4) == 4;
    }

    public int getPriority() {
        return this.priority;
    }

    public RuleMessageBuilder2 setPriority(int n) {
        // Marks the priority present for any value, including 0 and negative values.
        this.bitField0 |= 4;
        this.priority = n;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearPriority() {
        // Zeroes the priority and drops bit 4.
        this.bitField0 &= -5;
        this.priority = 0;
        this.onChanged();
        return this;
    }

    /**
     * Copy-on-write guard: copies the current list, whether it is shared, adopted from a message
     * or the empty default, the first time it is written, then sets bit 8 so later writes go
     * straight to the copy. Example: after mergeFromRule adopts a message's list, the first
     * addTags copies it, leaving that message untouched.
     */
    private void ensureTagsIsMutable() {
        if ((this.bitField0 & 8) != 8) {
            this.tags = new LazyStringArrayList(this.tags);
            this.bitField0 |= 8;
        }
    }

    public List<String> getTagsList() {
        return Collections.unmodifiableList(this.tags);
    }

    public int getTagsCount() {
        // Counts the tags currently held, whether the list is shared or owned.
        return this.tags.size();
    }

    public String getTags(int n) {
        return (String)this.tags.get(n);
    }

    public ByteString getTagsBytes(int n) {
        // Returns the tag at index n in ByteString form.
        return this.tags.getByteString(n);
    }

    /**
     * Rejects a null value, makes the list private, then replaces the entry at index n, which must
     * already exist.
     */
    public RuleMessageBuilder2 setTags(int n, String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.ensureTagsIsMutable();
        this.tags.set(n, string);
        this.onChanged();
        return this;
    }

    /**
     * Rejects null, makes the list private, then appends.
     */
    public RuleMessageBuilder2 addTags(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.ensureTagsIsMutable();
        this.tags.add(string);
        this.onChanged();
        return this;
    }

    /**
     * Makes the list private before appending every element of the iterable.
     */
    public RuleMessageBuilder2 addAllTags(Iterable<String> iterable) {
        this.ensureTagsIsMutable();
        GeneratedMessage.Builder.addAll(iterable, this.tags);
        this.onChanged();
        return this;
    }

    /**
     * Switches back to the shared empty list and drops bit 8, so the next add copies instead of
     * writing into the shared list.
     */
    public RuleMessageBuilder2 clearTags() {
        this.tags = LazyStringArrayList.EMPTY;
        this.bitField0 &= -9;
        this.onChanged();
        return this;
    }

    /**
     * Appends raw bytes, which are decoded only when the tag is read as a String.
     */
    public RuleMessageBuilder2 addTags(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.ensureTagsIsMutable();
        this.tags.add(byteString);
        this.onChanged();
        return this;
    }

    public boolean hasActive() {
        return (this.bitField0 & 0x10) == 16;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Sets the presence bit even for false, so the value is carried into the built message.
     */
    public RuleMessageBuilder2 setActive(boolean bl) {
        this.bitField0 |= 0x10;
        this.active = bl;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearActive() {
        // Resets the flag to false and drops bit 0x10.
        this.bitField0 &= -17;
        this.active = false;
        this.onChanged();
        return this;
    }

    public boolean hasRecursive() {
        return (this.bitField0 & 0x20) == 32;
    }

    public boolean isRecursive() {
        return this.recursive;
    }

    /**
     * Marks recursive present for either value.
     */
    public RuleMessageBuilder2 setRecursive(boolean bl) {
        this.bitField0 |= 0x20;
        this.recursive = bl;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearRecursive() {
        // Resets recursive to false and drops bit 0x20.
        this.bitField0 &= -33;
        this.recursive = false;
        this.onChanged();
        return this;
    }

    public boolean hasVerbose() {
        return (this.bitField0 & 0x40) == 64;
    }

    public boolean isVerbose() {
        return this.verbose;
    }

    /**
     * Marks verbose present for either value.
     */
    public RuleMessageBuilder2 setVerbose(boolean bl) {
        this.bitField0 |= 0x40;
        this.verbose = bl;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearVerbose() {
        this.bitField0 &= -65;
        this.verbose = false;
        this.onChanged();
        return this;
    }

    public boolean hasLogging() {
        return (this.bitField0 & 0x80) == 128;
    }

    public boolean isLogging() {
        return this.logging;
    }

    /**
     * Marks logging present for either value.
     */
    public RuleMessageBuilder2 setLogging(boolean bl) {
        this.bitField0 |= 0x80;
        this.logging = bl;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearLogging() {
        this.bitField0 &= -129;
        this.logging = false;
        this.onChanged();
        return this;
    }

    public boolean hasTrace() {
        return (this.bitField0 & 0x100) == 256;
    }

    public boolean isTrace() {
        return this.trace;
    }

    /**
     * Marks trace present for either value.
     */
    public RuleMessageBuilder2 setTrace(boolean bl) {
        this.bitField0 |= 0x100;
        this.trace = bl;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearTrace() {
        this.bitField0 &= -257;
        this.trace = false;
        this.onChanged();
        return this;
    }

    public boolean hasStrict() {
        return (this.bitField0 & 0x200) == 512;
    }

    public boolean isStrict() {
        return this.strict;
    }

    /**
     * Marks strict present for either value.
     */
    public RuleMessageBuilder2 setStrict(boolean bl) {
        this.bitField0 |= 0x200;
        this.strict = bl;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearStrict() {
        this.bitField0 &= -513;
        this.strict = false;
        this.onChanged();
        return this;
    }

    public boolean hasCached() {
        return (this.bitField0 & 0x400) == 1024;
    }

    public boolean isCached() {
        return this.cached;
    }

    /**
     * Marks cached present for either value.
     */
    public RuleMessageBuilder2 setCached(boolean bl) {
        this.bitField0 |= 0x400;
        this.cached = bl;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearCached() {
        this.bitField0 &= -1025;
        this.cached = false;
        this.onChanged();
        return this;
    }

    public boolean hasAsync() {
        return (this.bitField0 & 0x800) == 2048;
    }

    public boolean isAsync() {
        return this.async;
    }

    /**
     * Marks async present for either value.
     */
    public RuleMessageBuilder2 setAsync(boolean bl) {
        this.bitField0 |= 0x800;
        this.async = bl;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearAsync() {
        this.bitField0 &= -2049;
        this.async = false;
        this.onChanged();
        return this;
    }

    public boolean hasCompressed() {
        return (this.bitField0 & 0x1000) == 4096;
    }

    public boolean isCompressed() {
        return this.compressed;
    }

    /**
     * Marks compressed present for either value.
     */
    public RuleMessageBuilder2 setCompressed(boolean bl) {
        this.bitField0 |= 0x1000;
        this.compressed = bl;
        this.onChanged();
        return this;
    }

    public RuleMessageBuilder2 clearCompressed() {
        this.bitField0 &= -4097;
        this.compressed = false;
        this.onChanged();
        return this;
    }

    public boolean hasLabel() {
        return (this.bitField0 & 0x2000) == 8192;
    }

    public String getLabel() {
        Object object = this.label;
        if (!(object instanceof String)) {
            String string = ((ByteString)object).toStringUtf8();
            this.label = string;
            return string;
        }
        return (String)object;
    }

    public ByteString getLabelBytes() {
        ByteString byteString;
        Object object = this.label;
        if (object instanceof String) {
            byteString = ByteString.copyFromUtf8((String)object);
            this.label = byteString;
            return byteString;
        }
        return (ByteString)object;
    }

    /**
     * Rejects null and marks the label present.
     */
    public RuleMessageBuilder2 setLabel(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x2000;
        this.label = string;
        this.onChanged();
        return this;
    }

    /**
     * Resets the label to the default instance's value and drops bit 0x2000.
     */
    public RuleMessageBuilder2 clearLabel() {
        this.bitField0 &= -8193;
        this.label = RuleMessage3.defaultInstance().getLabel();
        this.onChanged();
        return this;
    }

    /**
     * Stores raw bytes, which are decoded lazily by getLabel.
     */
    public RuleMessageBuilder2 setLabel(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x2000;
        this.label = byteString;
        this.onChanged();
        return this;
    }

    /**
     * Package-level entry point that returns an empty top-level builder.
     */
    static RuleMessageBuilder2 createBuilder() {
        return RuleMessageBuilder2.create();
    }

    /**
     * The InternalTag argument only selects this overload; the builder is created as a child of
     * the given parent.
     */
    RuleMessageBuilder2(Object parent, InternalTag internalTag) {
        this(parent);
    }
}
