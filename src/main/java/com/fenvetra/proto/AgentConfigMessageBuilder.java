/*
 * Builds an AgentConfigMessage from a long timestamp and eight nested messages, which are header,
 * limits, softLimits, hardLimits, policy, filter, fallbackLimits and extra. Presence is tracked in
 * bitField0_, one bit per field. The has methods read those bits; the set, merge and getXBuilder
 * methods raise them; the clear methods drop them; buildPartial copies them into the result. Each
 * nested field lives either as a plain message in its x_ field or, once its field-builder getter
 * has run, inside a SingleFieldBuilder, after which the plain field is nulled and every accessor
 * reads through the builder. Data comes in through both mergeFrom overloads, and both end in
 * mergeSettings, which overwrites the timestamp and merges each present nested field.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder;
import com.fenvetra.ee.rest.controller.ItemList;
import com.fenvetra.ee.rest.controller.MessageListBuilder;

import java.io.IOException;

/**
 * Extends the protobuf GeneratedMessage.Builder, so the library supplies change notification
 * (onChanged, onBuilt), parent linkage (getParentForChildren, isClean), unknown-field handling and
 * the reflective merge fallback. The self type parameter lets inherited fluent methods return this
 * builder type.
 */
public final class AgentConfigMessageBuilder extends GeneratedMessage.Builder<AgentConfigMessageBuilder> implements AgentConfigMessageOrBuilder
{
    /**
     * Presence bits: 0x1 timestamp, 0x2 header, 0x4 limits, 0x8 softLimits, 0x10 hardLimits, 0x20
     * policy, 0x40 filter, 0x80 fallbackLimits, 0x100 extra. The negative masks used to clear them
     * are the complements, e.g. -5 is ~0x4, which drops only the limits bit.
     */
    private int bitField0_;
    /**
     * Starts at 0. buildPartial copies it into the result whether or not bit 0x1 is set, so only
     * the copied bit tells an explicit 0 from an unset value.
     */
    private long timestamp_ ;
    /**
     * Plain storage for the header, read only while headerBuilder_ is null; getHeaderFieldBuilder
     * sets it to null when it hands the value to the field builder.
     */
    private FlagSettingsMessage header_ = FlagSettingsMessage.getDefaultInstance();
    /**
     * Created lazily. Once non-null it owns the header value, and because it is created with this
     * builder as parent, edits made through the nested builder reach this builder as changes.
     */
    private SingleFieldBuilder<FlagSettingsMessage, FlagSettingsMessageBuilder, FlagSettingsMessageOrBuilder> headerBuilder_;
    /**
     * The remaining nested fields repeat the header's pairing of a plain value, seeded with the
     * type's default instance, and a lazily created SingleFieldBuilder. The four ItemList fields
     * share a type but keep separate storage and separate presence bits.
     */
    private ItemList limits_ = ItemList.getDefaultInstance();
    private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> limitsBuilder_;
    private ItemList softLimits_ = ItemList.getDefaultInstance();
    private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> softLimitsBuilder_;
    private ItemList hardLimits_ = ItemList.getDefaultInstance();
    private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> hardLimitsBuilder_;
    private TraceBatch2 policy_ = TraceBatch2.getDefaultInstance();
    private SingleFieldBuilder<TraceBatch2, FilterSettingsBuilder, FilterSettingsOrBuilder> policyBuilder_;
    private RecordBatch filter_ = RecordBatch.getDefaultInstance();
    private SingleFieldBuilder<RecordBatch, SamplingSettingsBuilder, SamplingSettingsOrBuilder> filterBuilder_;
    private ItemList fallbackLimits_ = ItemList.getDefaultInstance();
    private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> fallbackLimitsBuilder_;
    private TraceBatch extra_ = TraceBatch.getDefaultInstance();
    private SingleFieldBuilder<TraceBatch, OptionSettingsBuilder, OptionSettingsOrBuilder> extraBuilder_;

    /**
     * Both the static path and getDescriptorForType return the descriptor held by
     * ProtoDescriptors3, so reflection over the builder and over the message sees the same field
     * layout.
     */
    public static final Descriptors.Descriptor getDescriptor()
    {return ProtoDescriptors3.getAgentConfigMessageDescriptor();}

    /**
     * Maps descriptor fields to this builder's and the message's accessors.
     * ensureFieldAccessorsInitialized fills the table on first use, and library operations driven
     * by reflection, such as the fallback in mergeFrom(Message), depend on it.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {return ProtoDescriptors3.getAgentConfigMessageFieldAccessorTable().ensureFieldAccessorsInitialized(AgentConfigMessage.class, AgentConfigMessageBuilder.class);}

    /**
     * Parentless builder, reached through create; its changes notify no outer builder.
     */
    private AgentConfigMessageBuilder()
    {maybeForceBuilderInitialization();}

    /**
     * Builder nested inside another builder: the parent passed to super is told through the
     * library when this one changes, so the outer builder does not keep serving a stale built
     * value.
     */
    private AgentConfigMessageBuilder(Object parent)
    {
    		super(ConfigMessage.asParent(parent));
    		maybeForceBuilderInitialization();
    }

    /**
     * When the message class enables alwaysUseFieldBuilders, every nested field is moved into its
     * SingleFieldBuilder up front. Otherwise fields stay in plain storage until their getXBuilder
     * method is first called.
     */
    private void maybeForceBuilderInitialization()
    {
        if (AgentConfigMessage.isAlwaysUseFieldBuilders())
        {
            getHeaderFieldBuilder();
            getLimitsFieldBuilder();
            getSoftLimitsFieldBuilder();
            getHardLimitsFieldBuilder();
            getPolicyFieldBuilder();
            getFilterFieldBuilder();
            getFallbackLimitsFieldBuilder();
            getExtraFieldBuilder();
        }
    }

    /**
     * Single construction point for parentless builders, shared by clone and createBuilder.
     */
    static AgentConfigMessageBuilder create()
    {return new AgentConfigMessageBuilder();}

    /**
     * Returns every field to its default and drops every presence bit, so afterwards all has
     * methods return false and buildPartial produces a result with bitField0 0. A nested field
     * held in a field builder is cleared in place rather than discarded, so a builder obtained
     * earlier from getXBuilder stays connected.
     */
    public AgentConfigMessageBuilder clear()
    {
    		int t=DynamicRulesManager_Factory.go;
        // The inherited clear resets library-held state such as unknown fields before the fields
        // of this class are reset below.
        super.clear();
        this.timestamp_ = 0L;
        // -2 is ~0x1, so only the timestamp bit is dropped; the header bit follows at -3 (~0x2),
        // and each later mask drops the bit of the field reset just above it.
        this.bitField0_ &= -2;
        if (this.headerBuilder_ == null)
        {
            this.header_ = FlagSettingsMessage.getDefaultInstance();
            if (t!=0) this.headerBuilder_.clear();
        }
        else
            this.headerBuilder_.clear();
        this.bitField0_ &= -3;
        if (this.limitsBuilder_ == null)
        {
            this.limits_ = ItemList.getDefaultInstance();
            if (t!=0) this.limitsBuilder_.clear();
        }
        else
            this.limitsBuilder_.clear();
        this.bitField0_ &= -5;
        if (this.softLimitsBuilder_ == null)
        {
            this.softLimits_ = ItemList.getDefaultInstance();
            if (t!=0) this.softLimitsBuilder_.clear();
        }
        else
            this.softLimitsBuilder_.clear();
        this.bitField0_ &= -9;
        if (this.hardLimitsBuilder_ == null)
        {
            this.hardLimits_ = ItemList.getDefaultInstance();
            if (t!=0) this.hardLimitsBuilder_.clear();
        }
        else
            this.hardLimitsBuilder_.clear();
        this.bitField0_ &= -17;
        if (this.policyBuilder_ == null)
        {
            this.policy_ = TraceBatch2.getDefaultInstance();
            if (t!=0) this.policyBuilder_.clear();
        }
        else
            this.policyBuilder_.clear();
        this.bitField0_ &= -33;
        if (this.filterBuilder_ == null)
        {
            this.filter_ = RecordBatch.getDefaultInstance();
            if (t!=0) this.filterBuilder_.clear();
        }
        else
            this.filterBuilder_.clear();
        this.bitField0_ &= -65;
        if (this.fallbackLimitsBuilder_ == null)
        {
            this.fallbackLimits_ = ItemList.getDefaultInstance();
            if (t!=0) this.fallbackLimitsBuilder_.clear();
        }
        else
            this.fallbackLimitsBuilder_.clear();
        this.bitField0_ &= -129;
        if (this.extraBuilder_ == null)
        {
            this.extra_ = TraceBatch.getDefaultInstance();
            if (t!=0) this.extraBuilder_.clear();
        }
        else
            this.extraBuilder_.clear();
        // -257 is ~0x100, the extra bit; after this line bitField0_ is 0 whatever it held before.
        bitField0_ &= -257;
        return this;
    }

    /**
     * Takes a snapshot with buildPartial and merges it into a fresh parentless builder. Since
     * mergeSettings copies only fields whose bits are set, the clone has the same presence bits
     * and values but its own storage, so later edits to either builder do not show in the other.
     * The snapshot also carries unknown fields across.
     */
    public AgentConfigMessageBuilder clone()
    {return create().mergeSettings(buildPartial());}

    public Descriptors.Descriptor getDescriptorForType()
    {return ProtoDescriptors3.getAgentConfigMessageDescriptor();}

    public AgentConfigMessage getDefaultInstanceForType()
    {return AgentConfigMessage.getDefaultInstance();}

    /**
     * Delegates to buildPartial, then rejects the result through newUninitializedMessageException
     * if the message reports itself uninitialized; buildPartial alone skips that check.
     */
    public AgentConfigMessage build()
    {
    		AgentConfigMessage result = buildPartial();
        if (!result.isInitialized())
        	throw newUninitializedMessageException(result);
        return result;
    }

    /**
     * Creates the message, then copies each field's value and presence bit into it. Every value is
     * copied whether set or not, taken from the plain field while no field builder exists and from
     * builder.build() once one does, so an unset field arrives as its default instance. The
     * builder keeps its state afterwards and can be edited and built again.
     */
    public AgentConfigMessage buildPartial()
    {
    		int t=DynamicRulesManager_Factory.go;
        AgentConfigMessage result = new AgentConfigMessage(this, null);
        // The bits are read once into a local, so every check below tests the same snapshot.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Each presence bit is carried over only if set. For example, bitField0_ = 0x5 (timestamp
        // and limits) gives to_bitField0_ = 0x1 | 0x4 = 0x5.
        if ((from_bitField0_ & 0x1) == 1)
            to_bitField0_ |= 1;
        // Copied unconditionally; when bit 0x1 is clear this is the 0 left by construction, clear
        // or clearTimestamp.
        AgentConfigMessage.setTimestamp(result, this.timestamp_);
        if ((from_bitField0_ & 0x2) == 2)
            to_bitField0_ |= 2;
        // The branch matters because, once getHeaderFieldBuilder has run, header_ is null and the
        // only current value is the one headerBuilder_ builds.
        if (this.headerBuilder_ == null)
        {
            AgentConfigMessage.setWindow(result, this.header_);
            if (t!=0) AgentConfigMessage.setWindow(result, (FlagSettingsMessage)this.headerBuilder_.build());
        }
        else
            AgentConfigMessage.setWindow(result, (FlagSettingsMessage)this.headerBuilder_.build());
        if ((from_bitField0_ & 0x4) == 4)
            to_bitField0_ |= 4;
        if (this.limitsBuilder_ == null)
        {
            AgentConfigMessage.setStartConfig(result, this.limits_);
            if (t!=0) AgentConfigMessage.setStartConfig(result, (ItemList)this.limitsBuilder_.build());
        }
        else
            AgentConfigMessage.setStartConfig(result, (ItemList)this.limitsBuilder_.build());
        if ((from_bitField0_ & 0x8) == 8)
            to_bitField0_ |= 8;
        if (this.softLimitsBuilder_ == null)
        {
            AgentConfigMessage.setEndConfig(result, this.softLimits_);
            if (t!=0) AgentConfigMessage.setEndConfig(result, (ItemList)this.softLimitsBuilder_.build());
        }
        else
            AgentConfigMessage.setEndConfig(result, (ItemList)this.softLimitsBuilder_.build());
        if ((from_bitField0_ & 0x10) == 16)
            to_bitField0_ |= 16;
        if (this.hardLimitsBuilder_ == null)
        {
            AgentConfigMessage.setResetConfig(result, this.hardLimits_);
            if (t!=0) AgentConfigMessage.setResetConfig(result, (ItemList)this.hardLimitsBuilder_.build());
        }
        else
            AgentConfigMessage.setResetConfig(result, (ItemList)this.hardLimitsBuilder_.build());
        if ((from_bitField0_ & 0x20) == 32)
            to_bitField0_ |= 32;
        if (this.policyBuilder_ == null)
        {
            AgentConfigMessage.setFilter(result, this.policy_);
            if (t!=0) AgentConfigMessage.setFilter(result, (TraceBatch2)this.policyBuilder_.build());
        }
        else
            AgentConfigMessage.setFilter(result, (TraceBatch2)this.policyBuilder_.build());
        if ((from_bitField0_ & 0x40) == 64)
            to_bitField0_ |= 64;
        if (this.filterBuilder_ == null)
        {
            AgentConfigMessage.setSampling(result, this.filter_);
            if (t!=0) AgentConfigMessage.setSampling(result, (RecordBatch)this.filterBuilder_.build());
        }
        else
            AgentConfigMessage.setSampling(result, (RecordBatch)this.filterBuilder_.build());
        if ((from_bitField0_ & 0x80) == 128)
            to_bitField0_ |= 128;
        if (this.fallbackLimitsBuilder_ == null)
        {
            AgentConfigMessage.setStopConfig(result, this.fallbackLimits_);
            if (t!=0) AgentConfigMessage.setStopConfig(result, (ItemList)this.fallbackLimitsBuilder_.build());
        }
        else
            AgentConfigMessage.setStopConfig(result, (ItemList)this.fallbackLimitsBuilder_.build());
        if ((from_bitField0_ & 0x100) == 256)
            to_bitField0_ |= 256;
        if (this.extraBuilder_ == null)
        {
            AgentConfigMessage.setOptions(result, this.extra_);
            if (t!=0) AgentConfigMessage.setOptions(result, (TraceBatch)this.extraBuilder_.build());
        }
        else
            AgentConfigMessage.setOptions(result, (TraceBatch)this.extraBuilder_.build());
        // Set after all values, so the result's presence bits are exactly the ones gathered above.
        AgentConfigMessage.setBitField0(result, to_bitField0_);
        // Tells the library a message was produced from the current state. No field is reset here.
        onBuilt();
        return result;
    }

    /**
     * An AgentConfigMessage is merged field by field through mergeSettings. Any other Message type
     * goes to the library's descriptor-driven merge, which relies on the accessor table from
     * internalGetFieldAccessorTable.
     */
    public AgentConfigMessageBuilder mergeFrom(Message other)
    {
        if (other instanceof AgentConfigMessage)
            return mergeSettings((AgentConfigMessage)other);
	    super.mergeFrom(other);
	    return this;
    }

    /**
     * Applies other on top of this builder. A present timestamp overwrites the current one, each
     * present nested field is merged into the current value by its mergeX method, and fields
     * absent in other are left untouched. For example, if this builder has limits and other has
     * only a header, the limits stay and the header is merged in, or taken as-is if this builder
     * had none.
     */
    public AgentConfigMessageBuilder mergeSettings(AgentConfigMessage other)
    {
        // Identity test against the shared default instance, which has nothing set, so the
        // per-field checks are skipped. An empty message that is a different object still goes
        // through the checks below and finds no field set.
        if (other == AgentConfigMessage.getDefaultInstance())
        	return this;
        if (other.hasTimestamp())
        	setTimestamp(other.getTimestamp());
        if (other.hasWindow())
        	mergeHeader(other.getWindow());
        if (other.hasStartConfig())
        	mergeLimits(other.getStartConfig());
        if (other.hasEndConfig())
        	mergeSoftLimits(other.getEndConfig());
        if (other.hasResetConfig())
        	mergeHardLimits(other.getResetConfig());
        if (other.hasFilter())
        	mergePolicy(other.getFilter());
        if (other.hasSampling())
        	mergeFilter(other.getSampling());
        if (other.hasStopConfig())
        	mergeFallbackLimits(other.getStopConfig());
        if (other.hasOptions())
        	mergeExtra(other.getOptions());
        // Runs after the known fields so that any fields other carries but this schema does not
        // define are kept and appear in the next built message.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Always true: the builder requires no field, so a builder with nothing set also counts as
     * complete.
     */
    public final boolean isInitialized()
    {return true;}

    /**
     * Parses one message from input with parsePartialFrom and merges it through mergeSettings. If
     * parsing fails with InvalidProtocolBufferException, the portion read before the error is
     * taken from the exception and still merged in the finally block before the exception
     * propagates, so the builder may hold partial data afterwards. Any other IOException leaves
     * parsedMessage null, and nothing is merged.
     */
    public AgentConfigMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        AgentConfigMessage parsedMessage = null;
        try
        {parsedMessage = (AgentConfigMessage)AgentConfigMessage.PARSER.parsePartialFrom(input, extensionRegistry);}
        catch (InvalidProtocolBufferException e) {parsedMessage = (AgentConfigMessage)e.getUnfinishedMessage();throw e;}
        finally {if (parsedMessage != null)mergeSettings(parsedMessage);}
        return this;
    }

    /**
     * Bit 0x1. This is the only way to tell an explicit 0 from an unset timestamp, since
     * getTimestamp returns 0 for both.
     */
    public boolean hasTimestamp()
    {return (this.bitField0_ & 0x1) == 1;}

    public long getTimestamp()
    {return this.timestamp_;}

    /**
     * Any long, including 0 and negative values, is stored as given and marks the field present;
     * onChanged informs a parent builder, if there is one.
     */
    public AgentConfigMessageBuilder setTimestamp(long value)
    {
        this.bitField0_ |= 1;
        this.timestamp_ = value;
        onChanged();
        return this;
    }

    /**
     * Drops bit 0x1 and returns the value to 0, so getTimestamp reads the same as on a fresh
     * builder.
     */
    public AgentConfigMessageBuilder clearTimestamp()
    {
        this.bitField0_ &= -2;
        this.timestamp_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Bit 0x2. getHeader returns a default instance while the bit is clear, so callers need this
     * check to tell unset from set-to-default.
     */
    public boolean hasHeader()
    {return (this.bitField0_ & 0x2) == 2;}

    /**
     * Reads from whichever storage owns the value. After the field builder exists header_ is null,
     * so the builder's current message is returned instead.
     */
    public FlagSettingsMessage getHeader()
    {
        if (this.headerBuilder_ == null)
        	return this.header_;
        else
        	return (FlagSettingsMessage)this.headerBuilder_.getMessage();
    }

    /**
     * Replaces the header outright rather than merging, and marks it present. In the plain path a
     * null value throws NullPointerException before anything changes.
     */
    public AgentConfigMessageBuilder setHeader(FlagSettingsMessage value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.headerBuilder_ == null)
        {
        	if (value == null) throw new NullPointerException();
        	this.header_ = value;
        	onChanged();
        	if (t!=0) this.headerBuilder_.setMessage(value);
        }
        else this.headerBuilder_.setMessage(value);
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Builds builderForValue at the time of the call, so later edits to that builder do not reach
     * this one. A null builderForValue throws NullPointerException on the build call in either
     * path.
     */
    public AgentConfigMessageBuilder setHeader(FlagSettingsMessageBuilder builderForValue)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.headerBuilder_ == null)
        {
        	this.header_ = builderForValue.build();
        	onChanged();
        	if (t!=0) this.headerBuilder_.setMessage(builderForValue.build());
        }
        else this.headerBuilder_.setMessage(builderForValue.build());
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Merges value into the current header and marks it present. When bit 0x2 is set and the
     * current header is not the default instance, the two are combined through
     * FlagSettingsMessage.newBuilderFrom(...).mergeSettings(...).buildPartial(); otherwise value
     * replaces the current header.
     */
    public AgentConfigMessageBuilder mergeHeader(FlagSettingsMessage value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.headerBuilder_ == null)
        {
        	// Skipping the combine step when the header is unset or is the shared default avoids
        	// building a throwaway builder, since merging into an empty message would yield
        	// value's fields anyway.
        	if (((this.bitField0_ & 0x2) == 2)  && (this.header_ != FlagSettingsMessage.getDefaultInstance()))
        	{
        		this.header_ = FlagSettingsMessage.newBuilderFrom(this.header_).mergeSettings(value).buildPartial();
        		if (t!=0)this.header_ = value;
        	}
        	else this.header_ = value;
        	onChanged();
        	if (t!=0) this.headerBuilder_.mergeFrom(value);
        }
        else this.headerBuilder_.mergeFrom(value);
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Resets to the default instance, or clears the existing field builder in place so references
     * to it stay valid, then drops bit 0x2 (-3 is ~0x2).
     */
    public AgentConfigMessageBuilder clearHeader()
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.headerBuilder_ == null)
        {
        	this.header_ = FlagSettingsMessage.getDefaultInstance();
        	onChanged();
        	if (t!=0) this.headerBuilder_.clear();
        }
        else this.headerBuilder_.clear();
        this.bitField0_ &= -3;
        return this;
    }

    /**
     * Marks the header present and returns a nested builder whose edits flow back here. Calling it
     * with no edits still makes hasHeader true and puts a default header into the built message.
     * Nothing in this class sets headerBuilder_ back to null, so the switch to field-builder
     * storage is permanent.
     */
    public FlagSettingsMessageBuilder getHeaderBuilder()
    {
        this.bitField0_ |= 2;
        onChanged();
        return (FlagSettingsMessageBuilder)getHeaderFieldBuilder().getBuilder();
    }

    /**
     * Read-only view that does not force a field builder into existence: the builder's
     * message-or-builder if one exists, else the plain message.
     */
    public FlagSettingsMessageOrBuilder getHeaderOrBuilder()
    {
        if (this.headerBuilder_ != null) return (FlagSettingsMessageOrBuilder)this.headerBuilder_.getMessageOrBuilder();
        return this.header_;
    }

    /**
     * Moves the header from header_ into a SingleFieldBuilder that has this builder as parent and
     * starts from the current isClean state. header_ is then nulled, so the field builder is the
     * single owner, and every null test on headerBuilder_ elsewhere depends on this one-way
     * switch.
     */
    private SingleFieldBuilder<FlagSettingsMessage, FlagSettingsMessageBuilder, FlagSettingsMessageOrBuilder> getHeaderFieldBuilder()
    {
        if (this.headerBuilder_ == null)
        {
            this.headerBuilder_ = new SingleFieldBuilder(this.header_, getParentForChildren(), isClean());
            this.header_ = null;
        }
        return this.headerBuilder_;
    }

    /**
     * Bit 0x4; while it is clear and no field builder exists, getLimits returns ItemList's default
     * instance.
     */
    public boolean hasLimits()
    {return (this.bitField0_ & 0x4) == 4;}

    public ItemList getLimits()
    {
        if (this.limitsBuilder_ == null)
        	return this.limits_;
        return (ItemList)this.limitsBuilder_.getMessage();
    }

    /**
     * Replacing set: the previous limits are discarded, not merged. A null value is refused with
     * NullPointerException in the plain path.
     */
    public AgentConfigMessageBuilder setLimits(ItemList value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.limitsBuilder_ == null)
        {
        	if (value == null) throw new NullPointerException();
        	this.limits_ = value;
        	onChanged();
        	if (t!=0) this.limitsBuilder_.setMessage(value);
        }
        else this.limitsBuilder_.setMessage(value);
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * Takes a snapshot of builderForValue via build() now; edits made to builderForValue
     * afterwards are not seen.
     */
    public AgentConfigMessageBuilder setLimits(MessageListBuilder builderForValue)
    {
    		int t = DynamicRulesManager_Factory.go;
        if (this.limitsBuilder_ == null)
        {
        	this.limits_ = builderForValue.build();
        	onChanged();
        	if (t!=0) this.limitsBuilder_.setMessage(builderForValue.build());
        }
        else this.limitsBuilder_.setMessage(builderForValue.build());
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * Follows the same rule as mergeHeader, combining through
     * ItemList.newBuilder(...).mergeFrom(...). If limits were never set, value becomes
     * the limits as-is; if they hold a non-default list, the result combines both by ItemList's
     * own merge.
     */
    public AgentConfigMessageBuilder mergeLimits(ItemList value)
    {
    		int t = DynamicRulesManager_Factory.go;
        if (this.limitsBuilder_ == null)
        {
        	if (((this.bitField0_ & 0x4) == 4)  && (this.limits_ != ItemList.getDefaultInstance()))
        	{
        		this.limits_ = ItemList.newBuilder(this.limits_).mergeFrom(value).buildPartial();
        		if (t!=0)this.limits_ = value;
        	}
        	else this.limits_ = value;
        	onChanged();
        	if (t!=0) this.limitsBuilder_.mergeFrom(value);
        }
        else this.limitsBuilder_.mergeFrom(value);
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * -5 is ~0x4. An existing field builder is cleared rather than discarded.
     */
    public AgentConfigMessageBuilder clearLimits()
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.limitsBuilder_ == null)
        {
        	this.limits_ = ItemList.getDefaultInstance();
        	onChanged();
        	if (t!=0) this.limitsBuilder_.clear();
        }
        else this.limitsBuilder_.clear();
        this.bitField0_ &= -5;
        return this;
    }

    /**
     * Sets bit 0x4 before returning, so the limits count as present even if the returned builder
     * is never touched.
     */
    public MessageListBuilder getLimitsBuilder()
    {
        this.bitField0_ |= 4;
        onChanged();
        return (MessageListBuilder)getLimitsFieldBuilder().getBuilder();
    }

    /**
     * Does not create a field builder; it only reads from whichever storage is current.
     */
    public ControllerConfigOrBuilder getLimitsOrBuilder()
    {
        if (this.limitsBuilder_ != null) return (ControllerConfigOrBuilder)this.limitsBuilder_.getMessageOrBuilder();
        return this.limits_;
    }

    /**
     * One-way switch from limits_ to limitsBuilder_; limits_ is null from then on, and getLimits
     * and buildPartial read the builder.
     */
    private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> getLimitsFieldBuilder()
    {
        if (this.limitsBuilder_ == null)
        {
            this.limitsBuilder_ = new SingleFieldBuilder(this.limits_, getParentForChildren(), isClean());
            this.limits_ = null;
        }
        return this.limitsBuilder_;
    }

    /**
     * Bit 0x8, independent of the other ItemList fields: setting limits leaves this false.
     */
    public boolean hasSoftLimits()
    {return (this.bitField0_ & 0x8) == 8;}

    public ItemList getSoftLimits()
    {
        if (this.softLimitsBuilder_ == null)
        	return this.softLimits_;
        else
        	return (ItemList)this.softLimitsBuilder_.getMessage();
    }

    /**
     * Overwrites softLimits and marks it present; null is refused in the plain path before any
     * state changes.
     */
    public AgentConfigMessageBuilder setSoftLimits(ItemList value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.softLimitsBuilder_ == null)
        {
        	if (value == null) throw new NullPointerException();
        	this.softLimits_ = value;
        	onChanged();
        	if (t!=0) this.softLimitsBuilder_.setMessage(value);
        }
        else this.softLimitsBuilder_.setMessage(value);
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * The value stored is builderForValue.build() at call time, a snapshot, not a live link.
     */
    public AgentConfigMessageBuilder setSoftLimits(MessageListBuilder builderForValue)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.softLimitsBuilder_ == null)
        {
        	this.softLimits_ = builderForValue.build();
        	onChanged();
        	if (t!=0) this.softLimitsBuilder_.setMessage(builderForValue.build());
        }
        else this.softLimitsBuilder_.setMessage(builderForValue.build());
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * If bit 0x8 is clear or the value is still the default instance, value is stored directly;
     * otherwise ItemList.newBuilder(...).mergeFrom(value).buildPartial() combines the
     * two.
     */
    public AgentConfigMessageBuilder mergeSoftLimits(ItemList value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.softLimitsBuilder_ == null)
        {
        	if (((this.bitField0_ & 0x8) == 8)  && (this.softLimits_ != ItemList.getDefaultInstance()))
        	{
        		this.softLimits_ = ItemList.newBuilder(this.softLimits_).mergeFrom(value).buildPartial();
        		if (t!=0)this.softLimits_ = value;
        	}
        	else this.softLimits_ = value;
        	onChanged();
        	if (t!=0) this.softLimitsBuilder_.mergeFrom(value);
        }
        else this.softLimitsBuilder_.mergeFrom(value);
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * Drops bit 0x8 (-9 is ~0x8) after resetting the value or clearing the field builder in place.
     */
    public AgentConfigMessageBuilder clearSoftLimits()
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.softLimitsBuilder_ == null)
        {
        	this.softLimits_ = ItemList.getDefaultInstance();
        	onChanged();
        	if (t!=0) this.softLimitsBuilder_.clear();
        }
        else this.softLimitsBuilder_.clear();
        this.bitField0_ &= -9;
        return this;
    }

    /**
     * Requesting the builder alone marks softLimits present, so a built message then reports it as
     * set even if left empty.
     */
    public MessageListBuilder getSoftLimitsBuilder()
    {
        this.bitField0_ |= 8;
        onChanged();
        return (MessageListBuilder)getSoftLimitsFieldBuilder().getBuilder();
    }

    public ControllerConfigOrBuilder getSoftLimitsOrBuilder()
    {
        if (this.softLimitsBuilder_ != null) return (ControllerConfigOrBuilder)this.softLimitsBuilder_.getMessageOrBuilder();
        return this.softLimits_;
    }

    /**
     * After this runs softLimits_ is null, and all reads of softLimits go through
     * softLimitsBuilder_.
     */
    private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> getSoftLimitsFieldBuilder()
    {
        if (this.softLimitsBuilder_ == null)
        {
            this.softLimitsBuilder_ = new SingleFieldBuilder(this.softLimits_, getParentForChildren(), isClean());
            this.softLimits_ = null;
        }
        return this.softLimitsBuilder_;
    }

    /**
     * Bit 0x10 marks hardLimits present; with the bit clear the getter still returns a usable
     * default instance.
     */
    public boolean hasHardLimits()
    {return (this.bitField0_ & 0x10) == 16;}

    public ItemList getHardLimits()
    {
        if (this.hardLimitsBuilder_ == null)
        	return this.hardLimits_;
        else
        	return (ItemList)this.hardLimitsBuilder_.getMessage();
    }

    /**
     * Replaces hardLimits rather than merging, and sets bit 0x10.
     */
    public AgentConfigMessageBuilder setHardLimits(ItemList value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.hardLimitsBuilder_ == null)
        {
        	if (value == null) throw new NullPointerException();
        	this.hardLimits_ = value;
        	onChanged();
        	if (t!=0) this.hardLimitsBuilder_.setMessage(value);
        }
        else this.hardLimitsBuilder_.setMessage(value);
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * A null builderForValue throws NullPointerException at its build call; otherwise its current
     * contents are copied in.
     */
    public AgentConfigMessageBuilder setHardLimits(MessageListBuilder builderForValue)
    {
    		int t = DynamicRulesManager_Factory.go;
        if (this.hardLimitsBuilder_ == null)
        {
        	this.hardLimits_ = builderForValue.build();
        	onChanged();
        	if (t!=0) this.hardLimitsBuilder_.setMessage(builderForValue.build());
        }
        else this.hardLimitsBuilder_.setMessage(builderForValue.build());
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * Only a set, non-default hardLimits is combined with value; in every other case value takes
     * its place. The bit is set in either path.
     */
    public AgentConfigMessageBuilder mergeHardLimits(ItemList value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.hardLimitsBuilder_ == null)
        {
        	if (((this.bitField0_ & 0x10) == 16)  && (this.hardLimits_ != ItemList.getDefaultInstance()))
        	{
        		this.hardLimits_ = ItemList.newBuilder(this.hardLimits_).mergeFrom(value).buildPartial();
        		if (t!=0)this.hardLimits_ = value;
        	}
        	else this.hardLimits_ = value;
        	onChanged();
        	if (t!=0) this.hardLimitsBuilder_.mergeFrom(value);
        }
        else this.hardLimitsBuilder_.mergeFrom(value);
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * -17 is ~0x10; other presence bits are untouched.
     */
    public AgentConfigMessageBuilder clearHardLimits()
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.hardLimitsBuilder_ == null)
        {
        	this.hardLimits_ = ItemList.getDefaultInstance();
        	onChanged();
        	if (t!=0) this.hardLimitsBuilder_.clear();
        }
        else this.hardLimitsBuilder_.clear();
        this.bitField0_ &= -17;
        return this;
    }

    /**
     * Sets bit 0x10 and notifies the parent before handing out the nested builder, so the field
     * reads as present right away.
     */
    public MessageListBuilder getHardLimitsBuilder()
    {
        this.bitField0_ |= 16;
        onChanged();
        return (MessageListBuilder)getHardLimitsFieldBuilder().getBuilder();
    }

    /**
     * Serves reads without moving hardLimits into a field builder.
     */
    public ControllerConfigOrBuilder getHardLimitsOrBuilder()
    {
        if (this.hardLimitsBuilder_ != null) return (ControllerConfigOrBuilder)this.hardLimitsBuilder_.getMessageOrBuilder();
        return this.hardLimits_;
    }

    /**
     * Moves hardLimits_ into a new field builder parented to this one, then nulls it so only one
     * storage stays live.
     */
    private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> getHardLimitsFieldBuilder()
    {
        if (this.hardLimitsBuilder_ == null)
        {
            this.hardLimitsBuilder_ = new SingleFieldBuilder(this.hardLimits_, getParentForChildren(), isClean());
            this.hardLimits_ = null;
        }
        return this.hardLimitsBuilder_;
    }

    /**
     * Bit 0x20; getPolicy returns TraceBatch2's default instance while it is clear and no field
     * builder exists.
     */
    public boolean hasPolicy()
    {return (this.bitField0_ & 0x20) == 32;}

    public TraceBatch2 getPolicy()
    {
        if (this.policyBuilder_ == null)
        	return this.policy_;
        else
        	return (TraceBatch2)this.policyBuilder_.getMessage();
    }

    /**
     * Overwrites the policy; the earlier value is not merged in. Null is refused in the plain
     * path.
     */
    public AgentConfigMessageBuilder setPolicy(TraceBatch2 value)
    {
    		int t = DynamicRulesManager_Factory.go;
        if (this.policyBuilder_ == null)
        {
        	if (value == null) throw new NullPointerException();
        	this.policy_ = value;
        	onChanged();
        	if (t!=0) this.policyBuilder_.setMessage(value);
        }
        else this.policyBuilder_.setMessage(value);
        this.bitField0_ |= 32;
        return this;
    }

    /**
     * Copies builderForValue.build() at call time; later edits to builderForValue are not
     * reflected.
     */
    public AgentConfigMessageBuilder setPolicy(FilterSettingsBuilder builderForValue)
    {
    		int t = DynamicRulesManager_Factory.go;
        if (this.policyBuilder_ == null)
        {
        	this.policy_ = builderForValue.build();
        	onChanged();
        	if (t!=0) this.policyBuilder_.setMessage(builderForValue.build());
        }
        else this.policyBuilder_.setMessage(builderForValue.build());
        this.bitField0_ |= 32;
        return this;
    }

    /**
     * Combining goes through TraceBatch2.newBuilderFrom(...).mergeFromRuleSet(...), unlike the
     * ItemList fields. As elsewhere, an unset or default policy is replaced by value outright.
     */
    public AgentConfigMessageBuilder mergePolicy(TraceBatch2 value)
    {
    		int t = DynamicRulesManager_Factory.go;
        if (this.policyBuilder_ == null)
        {
        	if (((this.bitField0_ & 0x20) == 32)  && (this.policy_ != TraceBatch2.getDefaultInstance()))
        	{
        		this.policy_ = TraceBatch2.newBuilderFrom(this.policy_).mergeFromRuleSet(value).buildPartial();
        		if (t!=0)this.policy_ = value;
        	}
        	else this.policy_ = value;
        	onChanged();
        	if (t!=0) this.policyBuilder_.mergeFrom(value);
        }
        else this.policyBuilder_.mergeFrom(value);
        this.bitField0_ |= 32;
        return this;
    }

    /**
     * -33 is ~0x20. A live field builder is cleared in place, so nested builders handed out
     * earlier stay attached.
     */
    public AgentConfigMessageBuilder clearPolicy()
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.policyBuilder_ == null)
        {
        	this.policy_ = TraceBatch2.getDefaultInstance();
        	onChanged();
        	if (t!=0) this.policyBuilder_.clear();
        }
        else this.policyBuilder_.clear();
        this.bitField0_ &= -33;
        return this;
    }

    /**
     * Marks policy present on every call, even when the returned builder is never used.
     */
    public FilterSettingsBuilder getPolicyBuilder()
    {
        this.bitField0_ |= 32;
        onChanged();
        return (FilterSettingsBuilder)getPolicyFieldBuilder().getBuilder();
    }

    /**
     * Returns the current policy view from whichever storage holds it, without forcing a field
     * builder.
     */
    public FilterSettingsOrBuilder getPolicyOrBuilder()
    {
        if (this.policyBuilder_ != null) return (FilterSettingsOrBuilder)this.policyBuilder_.getMessageOrBuilder();
        return this.policy_;
    }

    /**
     * First call creates the field builder from policy_ and nulls policy_; later calls return the
     * same builder.
     */
    private SingleFieldBuilder<TraceBatch2, FilterSettingsBuilder, FilterSettingsOrBuilder> getPolicyFieldBuilder()
    {
        if (this.policyBuilder_ == null)
        {
            this.policyBuilder_ = new SingleFieldBuilder(this.policy_, getParentForChildren(), isClean());
            this.policy_ = null;
        }
        return this.policyBuilder_;
    }

    /**
     * Bit 0x40; the getter's result alone cannot tell an unset filter from one set to the default.
     */
    public boolean hasFilter()
    {return (this.bitField0_ & 0x40) == 64;}

    public RecordBatch getFilter()
    {
        if (this.filterBuilder_ == null)
        	return this.filter_;
        else
        	return (RecordBatch)this.filterBuilder_.getMessage();
    }

    /**
     * Replaces the filter and sets bit 0x40. In the plain path a null value throws before anything
     * is stored.
     */
    public AgentConfigMessageBuilder setFilter(RecordBatch value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.filterBuilder_ == null)
        {
        	if (value == null) throw new NullPointerException();
        	this.filter_ = value;
        	onChanged();
        	if (t!=0) this.filterBuilder_.setMessage(value);
        }
        else this.filterBuilder_.setMessage(value);
        this.bitField0_ |= 64;
        return this;
    }

    /**
     * Stores a snapshot taken from builderForValue.build() now.
     */
    public AgentConfigMessageBuilder setFilter(SamplingSettingsBuilder builderForValue)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.filterBuilder_ == null)
        {
        	this.filter_ = builderForValue.build();
        	onChanged();
        	if (t!=0) this.filterBuilder_.setMessage(builderForValue.build());
        }
        else this.filterBuilder_.setMessage(builderForValue.build());
        this.bitField0_ |= 64;
        return this;
    }

    /**
     * A filter that is already set and non-default is combined via
     * RecordBatch.newBuilder(...).mergeFrom(value); otherwise value simply becomes the
     * filter.
     */
    public AgentConfigMessageBuilder mergeFilter(RecordBatch value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.filterBuilder_ == null)
        {
        	if (((this.bitField0_ & 0x40) == 64)  && (this.filter_ != RecordBatch.getDefaultInstance()))
        	{
        		this.filter_ = RecordBatch.newBuilder(this.filter_).mergeFrom(value).buildPartial();
        		if (t!=0)this.filter_ = value;
        	}
        	else this.filter_ = value;
        	onChanged();
        	if (t!=0) this.filterBuilder_.mergeFrom(value);
        }
        else this.filterBuilder_.mergeFrom(value);
        this.bitField0_ |= 64;
        return this;
    }

    /**
     * -65 is ~0x40; the value returns to RecordBatch's default, or the field builder is cleared in
     * place.
     */
    public AgentConfigMessageBuilder clearFilter()
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.filterBuilder_ == null)
        {
        	this.filter_ = RecordBatch.getDefaultInstance();
        	onChanged();
        	if (t!=0) this.filterBuilder_.clear();
        }
        else this.filterBuilder_.clear();
        this.bitField0_ &= -65;
        return this;
    }

    /**
     * Setting bit 0x40 here means a built message reports filter as present as soon as this method
     * is called.
     */
    public SamplingSettingsBuilder getFilterBuilder()
    {
        this.bitField0_ |= 64;
        onChanged();
        return (SamplingSettingsBuilder)getFilterFieldBuilder().getBuilder();
    }

    /**
     * Read-only access that leaves the storage mode unchanged.
     */
    public SamplingSettingsOrBuilder getFilterOrBuilder()
    {
        if (this.filterBuilder_ != null) return (SamplingSettingsOrBuilder)this.filterBuilder_.getMessageOrBuilder();
        return this.filter_;
    }

    /**
     * Nulls filter_ after wrapping it, so from now on only filterBuilder_ holds the filter.
     */
    private SingleFieldBuilder<RecordBatch, SamplingSettingsBuilder, SamplingSettingsOrBuilder> getFilterFieldBuilder()
    {
        if (this.filterBuilder_ == null)
        {
            this.filterBuilder_ = new SingleFieldBuilder(this.filter_, getParentForChildren(), isClean());
            this.filter_ = null;
        }
        return this.filterBuilder_;
    }

    /**
     * Bit 0x80, the fourth and last ItemList field, tracked separately from limits, softLimits and
     * hardLimits.
     */
    public boolean hasFallbackLimits()
    {return (this.bitField0_ & 0x80) == 128;}

    public ItemList getFallbackLimits()
    {
        if (this.fallbackLimitsBuilder_ == null)
        	return this.fallbackLimits_;
        else
        	return (ItemList)this.fallbackLimitsBuilder_.getMessage();
    }

    /**
     * Overwrites fallbackLimits; null is rejected in the plain path with NullPointerException.
     */
    public AgentConfigMessageBuilder setFallbackLimits(ItemList value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.fallbackLimitsBuilder_ == null)
        {
        	if (value == null) throw new NullPointerException();
        	this.fallbackLimits_ = value;
        	onChanged();
        	if (t!=0) this.fallbackLimitsBuilder_.setMessage(value);
        }
        else this.fallbackLimitsBuilder_.setMessage(value);
        this.bitField0_ |= 128;
        return this;
    }

    /**
     * Builds builderForValue once and stores the result, so later edits to builderForValue are not
     * seen.
     */
    public AgentConfigMessageBuilder setFallbackLimits(MessageListBuilder builderForValue)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.fallbackLimitsBuilder_ == null)
        {
        	this.fallbackLimits_ = builderForValue.build();
        	onChanged();
        	if (t!=0) this.fallbackLimitsBuilder_.setMessage(builderForValue.build());
        }
        else this.fallbackLimitsBuilder_.setMessage(builderForValue.build());
        this.bitField0_ |= 128;
        return this;
    }

    /**
     * Same merge rule as the other ItemList fields: replace when unset or default, otherwise
     * combine through ItemList.newBuilder(...).mergeFrom(value).
     */
    public AgentConfigMessageBuilder mergeFallbackLimits(ItemList value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.fallbackLimitsBuilder_ == null)
        {
        	if (((this.bitField0_ & 0x80) == 128)  && (this.fallbackLimits_ != ItemList.getDefaultInstance()))
        	{
        		this.fallbackLimits_ = ItemList.newBuilder(this.fallbackLimits_).mergeFrom(value).buildPartial();
        		if (t!=0)this.fallbackLimits_ = value;
        	}
        	else this.fallbackLimits_ = value;
        	onChanged();
        	if (t!=0) this.fallbackLimitsBuilder_.mergeFrom(value);
        }
        else this.fallbackLimitsBuilder_.mergeFrom(value);
        this.bitField0_ |= 128;
        return this;
    }

    /**
     * -129 is ~0x80, leaving the other eight presence bits as they were.
     */
    public AgentConfigMessageBuilder clearFallbackLimits()
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.fallbackLimitsBuilder_ == null)
        {
        	this.fallbackLimits_ = ItemList.getDefaultInstance();
        	onChanged();
        	if (t!=0) this.fallbackLimitsBuilder_.clear();
        }
        else this.fallbackLimitsBuilder_.clear();
        this.bitField0_ &= -129;
        return this;
    }

    /**
     * Marks fallbackLimits present and switches it to field-builder storage for the rest of this
     * builder's life.
     */
    public MessageListBuilder getFallbackLimitsBuilder()
    {
        this.bitField0_ |= 128;
        onChanged();
        return (MessageListBuilder)getFallbackLimitsFieldBuilder().getBuilder();
    }

    /**
     * Gives read access from whichever storage is current, with no side effects on presence or
     * storage.
     */
    public ControllerConfigOrBuilder getFallbackLimitsOrBuilder()
    {
        if (this.fallbackLimitsBuilder_ != null) return (ControllerConfigOrBuilder)this.fallbackLimitsBuilder_.getMessageOrBuilder();
        return this.fallbackLimits_;
    }

    /**
     * Wraps fallbackLimits_ in a parented field builder and nulls it, so only
     * fallbackLimitsBuilder_ holds the value.
     */
    private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> getFallbackLimitsFieldBuilder()
    {
        if (this.fallbackLimitsBuilder_ == null)
        {
            this.fallbackLimitsBuilder_ = new SingleFieldBuilder(this.fallbackLimits_, getParentForChildren(), isClean());
            this.fallbackLimits_ = null;
        }
        return this.fallbackLimitsBuilder_;
    }

    /**
     * Bit 0x100, the highest presence bit; with it, bitField0_ uses nine bits, 0x1 through 0x100.
     */
    public boolean hasExtra()
    {return (this.bitField0_ & 0x100) == 256;}

    public TraceBatch getExtra()
    {
        if (this.extraBuilder_ == null)
        	return this.extra_;
        else
        	return (TraceBatch)this.extraBuilder_.getMessage();
    }

    /**
     * Replaces extra and sets bit 0x100. Null is refused in the plain path before any state
     * changes.
     */
    public AgentConfigMessageBuilder setExtra(TraceBatch value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.extraBuilder_ == null)
        {
        	if (value == null) throw new NullPointerException();
        	this.extra_ = value;
        	onChanged();
        	if (t!=0) this.extraBuilder_.setMessage(value);
        }
        else this.extraBuilder_.setMessage(value);
        this.bitField0_ |= 256;
        return this;
    }

    /**
     * The stored value is builderForValue.build() taken at call time, not a live link.
     */
    public AgentConfigMessageBuilder setExtra(OptionSettingsBuilder builderForValue)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.extraBuilder_ == null)
        {
        	this.extra_ = builderForValue.build();
        	onChanged();
        	if (t!=0) this.extraBuilder_.setMessage(builderForValue.build());
        }
        else this.extraBuilder_.setMessage(builderForValue.build());
        this.bitField0_ |= 256;
        return this;
    }

    /**
     * Combining, through TraceBatch.newBuilder(...).mergeFrom(value), happens only when
     * extra is set and not the default; otherwise value is taken as-is.
     */
    public AgentConfigMessageBuilder mergeExtra(TraceBatch value)
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.extraBuilder_ == null)
        {
        	if (((this.bitField0_ & 0x100) == 256)  && (this.extra_ != TraceBatch.getDefaultInstance()))
        	{
        		this.extra_ = TraceBatch.newBuilder(this.extra_).mergeFrom(value).buildPartial();
        		if (t!=0)this.extra_ = value;
        	}
        	else this.extra_ = value;
        	onChanged();
        	if (t!=0) this.extraBuilder_.mergeFrom(value);
        }
        else this.extraBuilder_.mergeFrom(value);
        this.bitField0_ |= 256;
        return this;
    }

    /**
     * -257 is ~0x100; the value returns to TraceBatch's default, or the field builder is cleared
     * in place.
     */
    public AgentConfigMessageBuilder clearExtra()
    {
    	int t = DynamicRulesManager_Factory.go;
        if (this.extraBuilder_ == null)
        {
        	this.extra_ = TraceBatch.getDefaultInstance();
        	onChanged();
        	if (t!=0) this.extraBuilder_.clear();
        }
        else this.extraBuilder_.clear();
        this.bitField0_ &= -257;
        return this;
    }

    /**
     * Marks extra present immediately, so an untouched nested builder still yields a present
     * default extra when built.
     */
    public OptionSettingsBuilder getExtraBuilder()
    {
        this.bitField0_ |= 256;
        onChanged();
        return (OptionSettingsBuilder)getExtraFieldBuilder().getBuilder();
    }

    /**
     * Returns the field builder's view if one exists, else the plain message, without creating
     * anything.
     */
    public OptionSettingsOrBuilder getExtraOrBuilder()
    {
        if (this.extraBuilder_ != null) return (OptionSettingsOrBuilder)this.extraBuilder_.getMessageOrBuilder();
        return this.extra_;
    }

    /**
     * Last of the one-way switches: extra_ is nulled after being handed to the new field builder,
     * which owns the value from then on.
     */
    private SingleFieldBuilder<TraceBatch, OptionSettingsBuilder, OptionSettingsOrBuilder> getExtraFieldBuilder()
    {
        if (this.extraBuilder_ == null)
        {
            this.extraBuilder_ = new SingleFieldBuilder(this.extra_, getParentForChildren(), isClean());
            this.extra_ = null;
        }
        return this.extraBuilder_;
    }

    // Package-level entry points used by the message class
    static AgentConfigMessageBuilder createBuilder()
    {return create();}

    /**
     * Package-visible path to the private parent constructor. The tag argument is unused and only
     * keeps this signature distinct from the private one.
     */
    AgentConfigMessageBuilder(Object parent, ConstructorAccessTag tag)
    {this(parent);}

}
