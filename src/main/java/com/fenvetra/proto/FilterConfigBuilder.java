/*
 * Collects the field values of an AgentConfig message and turns them into one. Each single field
 * has a presence bit in bitField0_ that its setter sets and its clear method clears, and
 * buildPartial copies every value plus a repacked presence mask into a new AgentConfig. The
 * repeated condition list is held either in a plain list or, once a nested builder is requested,
 * in a RepeatedFieldBuilder, and every list method branches on which of the two is active. Data
 * comes in through setters, through mergeFromRule (which copies only the fields the source marks
 * present), or through mergeFrom on a coded stream, which parses a whole message first and then
 * merges it. Each edit calls onChanged.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilterConfigBuilder
        extends GeneratedMessage.Builder<FilterConfigBuilder>
        implements FilterConfigOrBuilder
{
    /**
     * Presence and ownership mask. Bits 0x1 through 0x4000 mark the fifteen single fields as set.
     * Bit 0x8000 is not a presence bit: it marks conditions_ as a private mutable list. Bit
     * 0x10000 marks the label field as set.
     */
    private int bitField0_;

    private boolean enabled_;

    public boolean hasEnabled()
    {
        // Masking with 0x1 leaves 0 or 1, so this is true only when setEnabled or a merge has set
        // bit 0 and no clear has run since.
        return (this.bitField0_ & 0x1) == 1;
    }

    public boolean getEnabled()
    {
        return this.enabled_;
    }

    public FilterConfigBuilder setEnabled(boolean value)
    {
        this.bitField0_ |= 1;
        this.enabled_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearEnabled()
    {
        // -2 is ~0x1 in two's complement, so this clears bit 0 alone and leaves every other
        // presence bit and the list-ownership bit untouched.
        this.bitField0_ &= -2;
        this.enabled_ = false;
        onChanged();
        return this;
    }

    private boolean active_;

    public boolean hasVerbose()
    {
        // Tests bit 0x2, the bit that setActive sets and clearActive clears; the returned value is
        // active_.
        return (this.bitField0_ & 0x2) == 2;
    }

    public boolean getVerbose()
    {
        return this.active_;
    }

    public FilterConfigBuilder setActive(boolean value)
    {
        this.bitField0_ |= 2;
        this.active_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearActive()
    {
        // -3 is ~0x2, which clears only the bit that hasVerbose reads.
        this.bitField0_ &= -3;
        this.active_ = false;
        onChanged();
        return this;
    }

    private int threshold_;

    public boolean hasCount()
    {
        // Bit 0x4 is set by setThreshold and cleared by clearThreshold; getCount returns
        // threshold_.
        return (this.bitField0_ & 0x4) == 4;
    }

    public int getCount()
    {
        return this.threshold_;
    }

    public FilterConfigBuilder setThreshold(int value)
    {
        this.bitField0_ |= 4;
        this.threshold_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearThreshold()
    {
        this.bitField0_ &= -5;
        this.threshold_ = 0;
        onChanged();
        return this;
    }

    private long startTime_;

    public boolean hasTimestamp()
    {
        // Bit 0x8 is set by setStartTime, and getTimestamp returns startTime_.
        return (this.bitField0_ & 0x8) == 8;
    }

    public long getTimestamp()
    {
        return this.startTime_;
    }

    public FilterConfigBuilder setStartTime(long value)
    {
        this.bitField0_ |= 8;
        this.startTime_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearStartTime()
    {
        this.bitField0_ &= -9;
        this.startTime_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Holds either a String or a ByteString. Each getter converts to the form it needs and stores
     * that form back, so repeated calls of the same getter convert only once.
     */
    private Object name_ = "";

    public boolean hasName()
    {
        return (this.bitField0_ & 0x10) == 16;
    }

    public String getName()
    {
        Object ref = this.name_;
        // A ByteString here came from setNameBytes or from a merge; it is decoded as UTF-8 and
        // replaces the stored bytes.
        if (!(ref instanceof String))
        {
            String str = ((ByteString)ref).toStringUtf8();
            this.name_ = str;
            return str;
        }
        return (String)ref;
    }

    public ByteString getNameBytes()
    {
        Object ref = this.name_;
        // The reverse case: a stored String is encoded to UTF-8 bytes, and those bytes replace it,
        // so a later getName decodes again.
        if ((ref instanceof String))
        {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.name_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    public FilterConfigBuilder setName(String value)
    {
        // Null is refused before the presence bit is touched, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.name_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearName()
    {
        this.bitField0_ &= -17;
        // The cleared value is read from the default AgentConfig instance, while clear() writes a
        // literal empty string instead.
        this.name_ = AgentConfig.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * The bytes are stored as given, with no UTF-8 check here; getName decodes them only when it
     * is called.
     */
    public FilterConfigBuilder setNameBytes(ByteString value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.name_ = value;
        onChanged();
        return this;
    }

    private long endTime_;

    public boolean hasDuration()
    {
        // Bit 0x20 is set by setEndTime, and getDuration returns endTime_.
        return (this.bitField0_ & 0x20) == 32;
    }

    public long getDuration()
    {
        return this.endTime_;
    }

    public FilterConfigBuilder setEndTime(long value)
    {
        this.bitField0_ |= 32;
        this.endTime_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearEndTime()
    {
        this.bitField0_ &= -33;
        this.endTime_ = 0L;
        onChanged();
        return this;
    }

    private boolean disabled_;

    public boolean hasActive()
    {
        // Bit 0x40 is set by setDisabled, and getActive returns disabled_.
        return (this.bitField0_ & 0x40) == 64;
    }

    public boolean getActive()
    {
        return this.disabled_;
    }

    public FilterConfigBuilder setDisabled(boolean value)
    {
        this.bitField0_ |= 64;
        this.disabled_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearDisabled()
    {
        this.bitField0_ &= -65;
        this.disabled_ = false;
        onChanged();
        return this;
    }

    /**
     * Held in the same String-or-ByteString form as name_, with presence bit 0x80.
     */
    private Object description_ = "";

    public boolean hasDescription()
    {
        return (this.bitField0_ & 0x80) == 128;
    }

    public String getDescription()
    {
        Object ref = this.description_;
        if (!(ref instanceof String))
        {
            String str = ((ByteString)ref).toStringUtf8();
            this.description_ = str;
            return str;
        }
        return (String)ref;
    }

    public ByteString getDescriptionBytes()
    {
        Object ref = this.description_;
        if ((ref instanceof String))
        {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.description_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    public FilterConfigBuilder setDescription(String value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 128;
        this.description_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearDescription()
    {
        this.bitField0_ &= -129;
        // Like clearName, this takes its cleared value from the default instance rather than from
        // a literal.
        this.description_ = AgentConfig.getDefaultInstance().getDescription();
        onChanged();
        return this;
    }

    public FilterConfigBuilder setDescriptionBytes(ByteString value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 128;
        this.description_ = value;
        onChanged();
        return this;
    }

    private long minValue_;

    public boolean hasMinValue()
    {
        // Bit 0x100 is set by setMinValue; buildPartial passes minValue_ to
        // AgentConfig.setStartTime.
        return (this.bitField0_ & 0x100) == 256;
    }

    public long getMinValue()
    {
        return this.minValue_;
    }

    public FilterConfigBuilder setMinValue(long value)
    {
        this.bitField0_ |= 256;
        this.minValue_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearMinValue()
    {
        this.bitField0_ &= -257;
        this.minValue_ = 0L;
        onChanged();
        return this;
    }

    private long maxValue_;

    public boolean hasMaxValue()
    {
        // Bit 0x200 is set by setMaxValue; buildPartial passes maxValue_ to
        // AgentConfig.setEndTime.
        return (this.bitField0_ & 0x200) == 512;
    }

    public long getMaxValue()
    {
        return this.maxValue_;
    }

    public FilterConfigBuilder setMaxValue(long value)
    {
        this.bitField0_ |= 512;
        this.maxValue_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearMaxValue()
    {
        this.bitField0_ &= -513;
        this.maxValue_ = 0L;
        onChanged();
        return this;
    }

    private long interval_;

    public boolean hasBudget()
    {
        // Bit 0x400 is set by setInterval, and getBudget returns interval_.
        return (this.bitField0_ & 0x400) == 1024;
    }

    public long getBudget()
    {
        return this.interval_;
    }

    public FilterConfigBuilder setInterval(long value)
    {
        this.bitField0_ |= 1024;
        this.interval_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearInterval()
    {
        this.bitField0_ &= -1025;
        this.interval_ = 0L;
        onChanged();
        return this;
    }

    private long timeout_;

    public boolean hasLimit()
    {
        // Bit 0x800 is set by setTimeout, and getLimit returns timeout_.
        return (this.bitField0_ & 0x800) == 2048;
    }

    public long getLimit()
    {
        return this.timeout_;
    }

    public FilterConfigBuilder setTimeout(long value)
    {
        this.bitField0_ |= 2048;
        this.timeout_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearTimeout()
    {
        this.bitField0_ &= -2049;
        this.timeout_ = 0L;
        onChanged();
        return this;
    }

    private long retryCount_;

    public boolean hasOffset()
    {
        // Bit 0x1000 is set by setRetryCount, and getOffset returns retryCount_.
        return (this.bitField0_ & 0x1000) == 4096;
    }

    public long getOffset()
    {
        return this.retryCount_;
    }

    public FilterConfigBuilder setRetryCount(long value)
    {
        this.bitField0_ |= 4096;
        this.retryCount_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearRetryCount()
    {
        this.bitField0_ &= -4097;
        this.retryCount_ = 0L;
        onChanged();
        return this;
    }

    private long windowSize_;

    public boolean hasSize()
    {
        // Bit 0x2000 is set by setWindowSize, and getSize returns windowSize_.
        return (this.bitField0_ & 0x2000) == 8192;
    }

    public long getSize()
    {
        return this.windowSize_;
    }

    public FilterConfigBuilder setWindowSize(long value)
    {
        this.bitField0_ |= 8192;
        this.windowSize_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearWindowSize()
    {
        this.bitField0_ &= -8193;
        this.windowSize_ = 0L;
        onChanged();
        return this;
    }

    private int priority_;

    public boolean hasPriority()
    {
        return (this.bitField0_ & 0x4000) == 16384;
    }

    public int getPriority()
    {
        return this.priority_;
    }

    public FilterConfigBuilder setPriority(int value)
    {
        this.bitField0_ |= 16384;
        this.priority_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearPriority()
    {
        // -16385 is ~0x4000, the last single-field presence bit; bit 0x8000 above it belongs to
        // the condition list.
        this.bitField0_ &= -16385;
        this.priority_ = 0;
        onChanged();
        return this;
    }

    /**
     * Read only while conditionsBuilder_ is null. It starts as the shared immutable empty list, so
     * it must be copied before any in-place edit.
     */
    private List<RuleDescriptor> conditions_ = Collections.emptyList();
    /**
     * Once created, this replaces conditions_ for good: conditions_ is set to null, and every list
     * method goes through this builder instead.
     */
    private RepeatedFieldBuilder<RuleDescriptor, RuleDescriptorBuilder2, RuleDescriptorOrBuilder2> conditionsBuilder_;

    private void ensureConditionsIsMutable()
    {
        // Without bit 0x8000, conditions_ may be the empty list, the unmodifiable view handed to a
        // built message, or a list taken from another message, none of which this builder may edit
        // in place. Example: after clear(), the first addCondition copies the empty list into a
        // new ArrayList and sets 0x8000; later adds skip the copy.
        if ((this.bitField0_ & 0x8000) != 32768)
        {
            this.conditions_ = new ArrayList(this.conditions_);
            this.bitField0_ |= 32768;
        }
    }

    public List<RuleDescriptor> getConditionList()
    {
        if (this.conditionsBuilder_ == null) {
            // The wrapper blocks edits through the returned list. It is a view, so later builder
            // edits show through it.
            return Collections.unmodifiableList(this.conditions_);
        }
        return this.conditionsBuilder_.getMessageList();
    }

    public int getConditionCount()
    {
        if (this.conditionsBuilder_ == null) {
            return this.conditions_.size();
        }
        return this.conditionsBuilder_.getCount();
    }

    public RuleDescriptor getCondition(int index)
    {
        if (this.conditionsBuilder_ == null) {
            return this.conditions_.get(index);
        }
        return (RuleDescriptor)this.conditionsBuilder_.getMessage(index);
    }

    public FilterConfigBuilder setCondition(int index, RuleDescriptor value)
    {
        if (this.conditionsBuilder_ == null)
        {
            // The null check runs only in list mode; in builder mode the value goes straight to
            // the RepeatedFieldBuilder.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConditionsIsMutable();
            this.conditions_.set(index, value);
            onChanged();
        }
        else
        {
            // No onChanged call here, because the RepeatedFieldBuilder was given this builder as
            // its parent when it was created.
            this.conditionsBuilder_.setMessage(index, value);
        }
        return this;
    }

    public FilterConfigBuilder setCondition(int index, RuleDescriptorBuilder2 builderForValue)
    {
        if (this.conditionsBuilder_ == null)
        {
            ensureConditionsIsMutable();
            // builderForValue is built at call time, so later edits to it do not reach this list.
            // A null builder fails with NullPointerException on the build call.
            this.conditions_.set(index, builderForValue.build());
            onChanged();
        }
        else
        {
            this.conditionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public FilterConfigBuilder addCondition(RuleDescriptor value)
    {
        if (this.conditionsBuilder_ == null)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConditionsIsMutable();
            this.conditions_.add(value);
            onChanged();
        }
        else
        {
            this.conditionsBuilder_.addMessage(value);
        }
        return this;
    }

    public FilterConfigBuilder addCondition(int index, RuleDescriptor value)
    {
        if (this.conditionsBuilder_ == null)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConditionsIsMutable();
            // index may equal the current size to append; a larger or negative index throws
            // IndexOutOfBoundsException from the ArrayList.
            this.conditions_.add(index, value);
            onChanged();
        }
        else
        {
            this.conditionsBuilder_.addMessage(index, value);
        }
        return this;
    }

    public FilterConfigBuilder addCondition(RuleDescriptorBuilder2 builderForValue)
    {
        if (this.conditionsBuilder_ == null)
        {
            ensureConditionsIsMutable();
            this.conditions_.add(builderForValue.build());
            onChanged();
        }
        else
        {
            this.conditionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    public FilterConfigBuilder addCondition(int index, RuleDescriptorBuilder2 builderForValue)
    {
        if (this.conditionsBuilder_ == null)
        {
            ensureConditionsIsMutable();
            this.conditions_.add(index, builderForValue.build());
            onChanged();
        }
        else
        {
            this.conditionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }

    public FilterConfigBuilder addAllConditions(Iterable<? extends RuleDescriptor> values)
    {
        if (this.conditionsBuilder_ == null)
        {
            ensureConditionsIsMutable();
            // Appends every element of values to the private list that ensureConditionsIsMutable
            // has just made.
            GeneratedMessage.Builder.addAll(values, this.conditions_);
            onChanged();
        }
        else
        {
            this.conditionsBuilder_.addAllMessages(values);
        }
        return this;
    }

    public FilterConfigBuilder clearConditions()
    {
        if (this.conditionsBuilder_ == null)
        {
            // Drops the private copy rather than emptying it, so the ownership bit is cleared
            // along with it and the next edit makes a fresh copy.
            this.conditions_ = Collections.emptyList();
            this.bitField0_ &= -32769;
            onChanged();
        }
        else
        {
            this.conditionsBuilder_.clear();
        }
        return this;
    }

    public FilterConfigBuilder removeCondition(int index)
    {
        if (this.conditionsBuilder_ == null)
        {
            ensureConditionsIsMutable();
            // The list's remove(int) throws for an index outside 0 to size minus 1.
            this.conditions_.remove(index);
            onChanged();
        }
        else
        {
            this.conditionsBuilder_.remove(index);
        }
        return this;
    }

    public RuleDescriptorBuilder2 getConditionBuilder(int index)
    {
        // Asking for a nested builder forces the switch to builder mode. The returned builder
        // edits the element in place, and its changes appear in the next build.
        return (RuleDescriptorBuilder2)getConditionsFieldBuilder().getBuilder(index);
    }

    public RuleDescriptorOrBuilder2 getConditionOrBuilder(int index)
    {
        if (this.conditionsBuilder_ == null) {
            // In list mode the stored message itself serves as the read-only view.
            return this.conditions_.get(index);
        }
        return (RuleDescriptorOrBuilder2)this.conditionsBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends RuleDescriptorOrBuilder2> getConditionOrBuilderList()
    {
        if (this.conditionsBuilder_ != null) {
            return this.conditionsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.conditions_);
    }

    public RuleDescriptorBuilder2 addConditionBuilder()
    {
        // Appends a default RuleDescriptor and returns its builder, switching to builder mode
        // first if needed.
        return (RuleDescriptorBuilder2)getConditionsFieldBuilder().addBuilder(RuleDescriptor.getDefaultInstance());
    }

    public RuleDescriptorBuilder2 addConditionBuilder(int index)
    {
        return (RuleDescriptorBuilder2)getConditionsFieldBuilder().addBuilder(index, RuleDescriptor.getDefaultInstance());
    }

    public List<RuleDescriptorBuilder2> getConditionBuilderList()
    {
        return getConditionsFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilder<RuleDescriptor, RuleDescriptorBuilder2, RuleDescriptorOrBuilder2> getConditionsFieldBuilder()
    {
        if (this.conditionsBuilder_ == null)
        {
            // The second argument tells the RepeatedFieldBuilder whether conditions_ is owned and
            // may be edited directly, or must be copied first. getParentForChildren and isClean
            // connect nested edits back to this builder.
            this.conditionsBuilder_ = new RepeatedFieldBuilder(this.conditions_, (this.bitField0_ & 0x8000) == 32768, getParentForChildren(), isClean());
            // Nulled because the RepeatedFieldBuilder now holds the elements. Every list method
            // checks conditionsBuilder_ first, so conditions_ is not read again while that builder
            // exists.
            this.conditions_ = null;
        }
        return this.conditionsBuilder_;
    }

    /**
     * Label text in String-or-ByteString form, with presence bit 0x10000.
     */
    private Object comment_ = "";

    public boolean hasLabel()
    {
        return (this.bitField0_ & 0x10000) == 65536;
    }

    public String getLabel()
    {
        Object ref = this.comment_;
        if (!(ref instanceof String))
        {
            String str = ((ByteString)ref).toStringUtf8();
            this.comment_ = str;
            return str;
        }
        return (String)ref;
    }

    public ByteString getLabelBytes()
    {
        Object ref = this.comment_;
        if ((ref instanceof String))
        {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.comment_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    public FilterConfigBuilder setComment(String value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 65536;
        this.comment_ = value;
        onChanged();
        return this;
    }

    public FilterConfigBuilder clearComment()
    {
        this.bitField0_ &= -65537;
        // The cleared value is read from the default instance's getLabel, while clear() writes a
        // literal empty string.
        this.comment_ = AgentConfig.getDefaultInstance().getLabel();
        onChanged();
        return this;
    }

    public FilterConfigBuilder setCommentBytes(ByteString value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 65536;
        this.comment_ = value;
        onChanged();
        return this;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        // Same descriptor as getDescriptorForType returns, but reachable without an instance.
        return CommonProtoFiles.getAgentConfigDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Binds reflective field access to AgentConfig and this builder class; the table is
        // returned once its accessors are set up.
        return CommonProtoFiles.getAgentConfigFieldAccessorTable().ensureFieldAccessorsInitialized(AgentConfig.class, FilterConfigBuilder.class);
    }

    /**
     * Both constructors are private; newBuilder, used by clone, is the only caller shown.
     */
    private FilterConfigBuilder()
    {
        maybeForceBuilderInitialization();
    }

    /**
     * With a parent, onChanged in this builder also reaches the enclosing builder that owns it.
     */
    private FilterConfigBuilder(Object parent)
    {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization()
    {
        // When this is true, the condition list starts in builder mode at construction instead of
        // on the first nested-builder request.
        if (AgentConfig.shouldAlwaysUseFieldBuilders()) {
            getConditionsFieldBuilder();
        }
    }

    private static FilterConfigBuilder newBuilder()
    {
        return new FilterConfigBuilder();
    }

    @Override
    public FilterConfigBuilder clear()
    {
        // super.clear() resets the inherited state, such as unknown fields. Each field below is
        // then reset and its bit cleared. The condition list is either replaced by the empty list
        // or emptied inside its RepeatedFieldBuilder, which stays in use.
        super.clear();
        this.enabled_ = false;
        this.bitField0_ &= -2;
        this.active_ = false;
        this.bitField0_ &= -3;
        this.threshold_ = 0;
        this.bitField0_ &= -5;
        this.startTime_ = 0L;
        this.bitField0_ &= -9;
        // A literal empty string, unlike clearName, which reads the default instance.
        this.name_ = "";
        this.bitField0_ &= -17;
        this.endTime_ = 0L;
        this.bitField0_ &= -33;
        this.disabled_ = false;
        this.bitField0_ &= -65;
        this.description_ = "";
        this.bitField0_ &= -129;
        this.minValue_ = 0L;
        this.bitField0_ &= -257;
        this.maxValue_ = 0L;
        this.bitField0_ &= -513;
        this.interval_ = 0L;
        this.bitField0_ &= -1025;
        this.timeout_ = 0L;
        this.bitField0_ &= -2049;
        this.retryCount_ = 0L;
        this.bitField0_ &= -4097;
        this.windowSize_ = 0L;
        this.bitField0_ &= -8193;
        this.priority_ = 0;
        this.bitField0_ &= -16385;
        if (this.conditionsBuilder_ == null)
        {
            this.conditions_ = Collections.emptyList();
            this.bitField0_ &= -32769;
        }
        else
        {
            this.conditionsBuilder_.clear();
        }
        this.comment_ = "";
        this.bitField0_ &= -65537;
        return this;
    }

    @Override
    public FilterConfigBuilder clone()
    {
        // Copies through a built snapshot: buildPartial freezes the current list and calls
        // onBuilt, then a fresh builder merges that snapshot field by field.
        return newBuilder().mergeFromRule(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType()
    {
        return CommonProtoFiles.getAgentConfigDescriptor();
    }

    @Override
    public AgentConfig getDefaultInstanceForType()
    {
        return AgentConfig.getDefaultInstance();
    }

    @Override
    public AgentConfig build()
    {
        // buildPartial checks nothing; this wrapper throws when the built AgentConfig reports
        // itself uninitialized.
        AgentConfig result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AgentConfig buildPartial()
    {
        AgentConfig result = new AgentConfig(this, null);
        // i is a snapshot of the builder's mask, and j is the mask the message receives, built up
        // bit by bit.
        int i = this.bitField0_;
        int j = 0;
        if ((i & 0x1) == 1) {
            j |= 1;
        }
        // Values are copied whether or not their bit is set, so an unset field carries its default
        // or cleared value, and only j decides presence.
        AgentConfig.setEnabled(result, this.enabled_);
        if ((i & 0x2) == 2) {
            j |= 2;
        }
        AgentConfig.setVerbose(result, this.active_);
        if ((i & 0x4) == 4) {
            j |= 4;
        }
        AgentConfig.setCount(result, this.threshold_);
        if ((i & 0x8) == 8) {
            j |= 8;
        }
        AgentConfig.setTimestamp(result, this.startTime_);
        if ((i & 0x10) == 16) {
            j |= 16;
        }
        // name_ is passed as stored, String or ByteString, without conversion.
        AgentConfig.setName(result, this.name_);
        if ((i & 0x20) == 32) {
            j |= 32;
        }
        AgentConfig.setDuration(result, this.endTime_);
        if ((i & 0x40) == 64) {
            j |= 64;
        }
        AgentConfig.setActive(result, this.disabled_);
        if ((i & 0x80) == 128) {
            j |= 128;
        }
        AgentConfig.setDescription(result, this.description_);
        if ((i & 0x100) == 256) {
            j |= 256;
        }
        AgentConfig.setStartTime(result, this.minValue_);
        if ((i & 0x200) == 512) {
            j |= 512;
        }
        AgentConfig.setEndTime(result, this.maxValue_);
        if ((i & 0x400) == 1024) {
            j |= 1024;
        }
        AgentConfig.setBudget(result, this.interval_);
        if ((i & 0x800) == 2048) {
            j |= 2048;
        }
        AgentConfig.setLimit(result, this.timeout_);
        if ((i & 0x1000) == 4096) {
            j |= 4096;
        }
        AgentConfig.setOffset(result, this.retryCount_);
        if ((i & 0x2000) == 8192) {
            j |= 8192;
        }
        AgentConfig.setSize(result, this.windowSize_);
        if ((i & 0x4000) == 16384) {
            j |= 16384;
        }
        AgentConfig.setPriority(result, this.priority_);
        if (this.conditionsBuilder_ == null)
        {
            if ((this.bitField0_ & 0x8000) == 32768)
            {
                // Freezing the owned list and dropping the ownership bit lets the message keep
                // this list without a copy. The builder's next edit goes through
                // ensureConditionsIsMutable and makes a new ArrayList, so the built message's list
                // is not changed by later edits.
                this.conditions_ = Collections.unmodifiableList(this.conditions_);
                this.bitField0_ &= -32769;
            }
            AgentConfig.setItems(result, this.conditions_);
        }
        else
        {
            // In builder mode the RepeatedFieldBuilder builds each element and returns the
            // resulting list.
            AgentConfig.setItems(result, this.conditionsBuilder_.build());
        }
        // the repeated field has no presence bit in the message, so the label's bit moves down one
        if ((i & 0x10000) == 65536) {
            // Example: a builder mask of 0x10001 (enabled and label set) yields j = 0x8001.
            j |= 32768;
        }
        AgentConfig.setLabel(result, this.comment_);
        // The mask is stored after all the values; onBuilt then tells the base builder that a
        // message was produced.
        AgentConfig.setBitField(result, j);
        onBuilt();
        return result;
    }

    @Override
    public FilterConfigBuilder mergeFrom(Message other)
    {
        // AgentConfig takes the direct field-by-field path; any other Message type goes through
        // the reflective merge in the base class.
        if ((other instanceof AgentConfig)) {
            return mergeFromRule((AgentConfig)other);
        }
        super.mergeFrom(other);
        return this;
    }

    public FilterConfigBuilder mergeFromRule(AgentConfig other)
    {
        // An identity check against the default instance; merging it would change nothing, so the
        // method returns at once.
        if (other == AgentConfig.getDefaultInstance()) {
            return this;
        }
        // Only fields the source marks present overwrite values here; absent ones leave this
        // builder's values and bits alone. Example: merging a message with only count set changes
        // threshold_ and bit 0x4 and nothing else.
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        if (other.hasVerbose()) {
            setActive(other.getVerbose());
        }
        if (other.hasCount()) {
            setThreshold(other.getCount());
        }
        if (other.hasTimestamp()) {
            setStartTime(other.getTimestamp());
        }
        if (other.hasName())
        {
            // The raw stored form is copied directly instead of going through setName, so no UTF-8
            // conversion or null check happens.
            this.bitField0_ |= 16;
            this.name_ = AgentConfig.getNameRaw(other);
            onChanged();
        }
        if (other.hasDuration()) {
            setEndTime(other.getDuration());
        }
        if (other.hasActive()) {
            setDisabled(other.getActive());
        }
        if (other.hasDescription())
        {
            this.bitField0_ |= 128;
            this.description_ = AgentConfig.getDescriptionRaw(other);
            onChanged();
        }
        if (other.hasStartTime()) {
            setMinValue(other.getStartTime());
        }
        if (other.hasEndTime()) {
            setMaxValue(other.getEndTime());
        }
        if (other.hasBudget()) {
            setInterval(other.getBudget());
        }
        if (other.hasLimit()) {
            setTimeout(other.getLimit());
        }
        if (other.hasOffset()) {
            setRetryCount(other.getOffset());
        }
        if (other.hasSize()) {
            setWindowSize(other.getSize());
        }
        if (other.hasPriority()) {
            setPriority(other.getPriority());
        }
        if (this.conditionsBuilder_ == null)
        {
            // An empty source list changes nothing, not even the ownership bit.
            if (!AgentConfig.getItemsRaw(other).isEmpty()) {
                if (this.conditions_.isEmpty())
                {
                    // With no elements of its own, the builder adopts the source list as is and
                    // clears the ownership bit, so the first edit here copies it instead of
                    // changing the source message's list.
                    this.conditions_ = AgentConfig.getItemsRaw(other);
                    this.bitField0_ &= -32769;
                }
                else
                {
                    ensureConditionsIsMutable();
                    // Otherwise the source elements are appended after the existing ones.
                    this.conditions_.addAll(AgentConfig.getItemsRaw(other));
                }
                onChanged();
            }
        }
        else if (!AgentConfig.getItemsRaw(other).isEmpty()) {
            if (this.conditionsBuilder_.isEmpty())
            {
                // An empty RepeatedFieldBuilder is discarded so the source list can be adopted
                // without copying. The field builder is then rebuilt around that list only when
                // usesFieldBuildersFlag() is true; otherwise the builder stays in list mode.
                this.conditionsBuilder_.dispose();
                this.conditionsBuilder_ = null;
                this.conditions_ = AgentConfig.getItemsRaw(other);
                this.bitField0_ &= -32769;
                this.conditionsBuilder_ = AgentConfig.shouldAlwaysUseFieldBuilders() ? getConditionsFieldBuilder() : null;
            }
            else
            {
                // When the field builder already has elements, the source elements are appended to
                // it as messages.
                this.conditionsBuilder_.addAllMessages(AgentConfig.getItemsRaw(other));
            }
        }
        if (other.hasLabel())
        {
            this.bitField0_ |= 65536;
            this.comment_ = AgentConfig.getLabelRaw(other);
            onChanged();
        }
        // Unknown fields from the source are merged after all known fields.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized()
    {
        // Returns true unconditionally; no field of this builder is checked.
        return true;
    }

    @Override
    public FilterConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        AgentConfig parsed = null;
        try
        {
            // A whole AgentConfig is parsed from the stream first and merged afterwards, so a
            // parse error never leaves a half-applied field here.
            parsed = (AgentConfig)AgentConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
            // On a parse error, the partly decoded message is kept so the finally block merges
            // whatever was read before the exception is rethrown. For any other IOException,
            // parsed stays null and nothing is merged.
            parsed = (AgentConfig)e.getUnfinishedMessage();
            throw e;
        }
        finally
        {
            if (parsed != null) {
                mergeFromRule(parsed);
            }
        }
        return this;
    }

  static FilterConfigBuilder create() {
    return newBuilder();
  }

  FilterConfigBuilder(Object parent, Object marker) {
    this(parent);
  }
}
