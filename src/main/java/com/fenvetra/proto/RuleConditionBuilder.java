/*
 * Builds RuleDefinition2 protobuf messages from a nested RuleDetailMessage config, four text
 * fields and two booleans, each tracked by one has-bit in bitField. Setters and merges write a
 * field and set its bit. buildPartial copies every field and the set bits onto a new
 * RuleDefinition2, while mergeFromValue and the stream mergeFrom feed an existing message back in
 * through the same setters. The config is held either as a plain message or, once its field
 * builder exists, inside a SingleFieldBuilder, and each config method checks configBuilder to
 * choose between the two. Text fields hold a String or a ByteString and convert lazily when read.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class RuleConditionBuilder
	extends GeneratedMessage.Builder<RuleConditionBuilder>
	implements RuleConditionOrBuilder
{
	/**
	 * Has-bits are 0x1 config, 0x2 name, 0x4 description, 0x8 enabled, 0x10 active, 0x20 path and
	 * 0x40 label; a set or merge sets a bit and the matching clear method removes it.
	 */
	private int bitField;
	/**
	 * Holds a String or a ByteString, and the getters cache whichever form was last asked for; it
	 * is built into the message's pattern field.
	 */
	private Object description;
	/**
	 * Built into the message's caseSensitive field.
	 */
	private boolean active;
	/**
	 * Plain config value, used only while configBuilder is null; getConfigFieldBuilder hands it to
	 * the nested builder and then sets it to null.
	 */
	private RuleDetailMessage config;
	private Object path;
	private boolean enabled;
	private Object name;
	/**
	 * Created lazily; once non-null it owns the config, and every config accessor reads and writes
	 * through it.
	 */
	private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> configBuilder;
	private Object label;

	public static final Descriptors.Descriptor getDescriptor()
	{
		return ProtoDescriptors2.getMessageDescriptor6();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
	{
		// Binds the reflective field accessors of RuleDefinition2 to this builder class, setting
		// them up on the first call.
		return ProtoDescriptors.getFieldAccessorTable().ensureFieldAccessorsInitialized(RuleDefinition2.class, RuleConditionBuilder.class);
	}

	private RuleConditionBuilder()
	{
		// Every field starts at its default with no bit set, so a fresh builder builds a message
		// with nothing marked present.
		this.config = RuleDetailMessage.getDefaultInstance();
		this.name = "";
		this.description = "";
		this.path = "";
		this.label = "";
		initFields();
	}

	private RuleConditionBuilder(Object parent)
	{
		// With a parent, changes reported through onChanged reach the enclosing builder.
		super(ConfigMessage.asParent(parent));
		this.config = RuleDetailMessage.getDefaultInstance();
		this.name = "";
		this.description = "";
		this.path = "";
		this.label = "";
		initFields();
	}

	// Creates the nested field builder up front when the message class asks for it.
	private void initFields()
	{
		if (RuleDefinition2.isAlwaysUseFieldBuilders()) getConfigFieldBuilder();
	}

	private static RuleConditionBuilder newBuilder()
	{
		return new RuleConditionBuilder();
	}

	public RuleConditionBuilder clear()
	{
		super.clear();
		if (this.configBuilder == null)
		{
			this.config = RuleDetailMessage.getDefaultInstance();
			if (DynamicRulesManager_Factory.BuilderMarker != 0) this.configBuilder.clear();
		}
		else
		{
			this.configBuilder.clear();
		}
    // -2 is ~0x1, so each "bitField &= -N" clears one has-bit: -2 clears 0x1, -3 clears 0x2, -5
    // clears 0x4, and so on up to -65 for 0x40, leaving bitField at 0.
    this.bitField &= -2;
		this.name = "";
		this.bitField &= -3;
		this.description = "";
		this.bitField &= -5;
		this.enabled = false;
		this.bitField &= -9;
		this.active = false;
		this.bitField &= -17;
		this.path = "";
		this.bitField &= -33;
		this.label = "";
		this.bitField &= -65;
		return this;
	}

	public RuleConditionBuilder clone()
	{
		// Copies state through a built message into a builder made by the no-argument constructor,
		// so the clone has no parent and reports no changes to this builder's parent.
		return newBuilder().mergeFromValue(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType()
	{
		return ProtoDescriptors2.getMessageDescriptor6();
	}

	public RuleDefinition2 getDefaultInstanceForType()
	{
		return RuleDefinition2.getDefaultInstance();
	}

	public RuleDefinition2 build()
	{
		RuleDefinition2 result = buildPartial();
		// Whether build throws depends on the result's own isInitialized; this builder's
		// isInitialized always returns true.
		if (!result.isInitialized()) throw newUninitializedMessageException(result);
		return result;
	}

	public RuleDefinition2 buildPartial()
	{
		RuleDefinition2 result = new RuleDefinition2(this, null);
		// Each has-bit is copied to the same position in the message; for example bitField 0x5
		// (config and description set) gives toBits 0x5. Values are copied whether or not their
		// bit is set, so unset fields carry their defaults.
		int fromBits = this.bitField;
		int toBits = 0;
		if ((fromBits & 0x1) == 1) toBits |= 1;
		if (this.configBuilder == null)
		{
			RuleDefinition2.setRuleField(result, this.config);
			if (DynamicRulesManager_Factory.BuilderMarker != 0) RuleDefinition2.setRuleField(result, (RuleDetailMessage)this.configBuilder.build());
			
		}
		else
		{
			// Building from the nested builder includes edits made through getConfigBuilder.
			RuleDefinition2.setRuleField(result, (RuleDetailMessage)this.configBuilder.build());
		}
		if ((fromBits & 0x2) == 2) toBits |= 2;
		// The stored String or ByteString is passed on without conversion.
		RuleDefinition2.setNameField(result, this.name);
		if ((fromBits & 0x4) == 4) toBits |= 4;
		// description goes to the message's pattern field; below, active goes to caseSensitive,
		// path to message and label to tag.
		RuleDefinition2.setPatternField(result, this.description);
		if ((fromBits & 0x8) == 8) toBits |= 8;
		RuleDefinition2.setEnabledField(result, this.enabled);
		if ((fromBits & 0x10) == 16) toBits |= 16;
		RuleDefinition2.setCaseSensitiveField(result, this.active);
		if ((fromBits & 0x20) == 32) toBits |= 32;
		RuleDefinition2.setMessageField(result, this.path);
		if ((fromBits & 0x40) == 64) toBits |= 64;
		RuleDefinition2.setTagField(result, this.label);
		RuleDefinition2.setBitField0(result, toBits);
		onBuilt();
		return result;
	}

	public RuleConditionBuilder mergeFrom(Message other)
	{
		// Other message types fall back to the base builder's reflective field-by-field merge.
		if ((other instanceof RuleDefinition2)) return mergeFromValue((RuleDefinition2)other);
		super.mergeFrom(other);
		return this;
	}

	public RuleConditionBuilder mergeFromValue(RuleDefinition2 other)
	{
		// This is an identity check against the shared default instance: merging it changes
		// nothing, so the method returns at once.
		if (other == RuleDefinition2.getDefaultInstance()) return this;
		// The config is merged into the existing one, while the remaining fields are overwritten
		// only when other has them marked present.
		if (other.hasRule()) mergeConfig(other.getRule());
		if (other.hasName())
		{
			this.bitField |= 2;
			// Reads other's stored name through getNameField instead of getName, so a ByteString
			// is copied without being decoded.
			this.name = RuleDefinition2.getNameField(other);
			onChanged();
		}
		if (other.hasPattern())
		{
			this.bitField |= 4;
			this.description = RuleDefinition2.getPatternField(other);
			onChanged();
		}
		// setEnabled and setActive set bits 0x8 and 0x10 and call onChanged, just as the inline
		// text copies do.
		if (other.hasEnabled()) setEnabled(other.getEnabled());
		if (other.hasCaseSensitive()) setActive(other.getCaseSensitive());
		if (other.hasMessage())
		{
			this.bitField |= 32;
			this.path = RuleDefinition2.getMessageField(other);
			onChanged();
		}
		if (other.hasTag())
		{
			this.bitField |= 64;
			this.label = RuleDefinition2.getTagField(other);
			onChanged();
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	public final boolean isInitialized()
	{
		return true;
	}

	public RuleConditionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		RuleDefinition2 parsedMessage = null;
		try
		{
			parsedMessage = (RuleDefinition2)RuleDefinition2.PARSER.parsePartialFrom(input, extensionRegistry);
		}
		catch (InvalidProtocolBufferException e)
		{
			// On a parse error the partly read message is kept, so the finally block merges
			// whatever was read before the exception is rethrown.
			parsedMessage = (RuleDefinition2)e.getUnfinishedMessage();
			throw e;
		}
		finally
		{
			// This runs on both success and failure; parsedMessage is still null only when the
			// parse threw without leaving a partial message.
			if (parsedMessage != null) mergeFromValue(parsedMessage);
		}
		return this;
	}

	public boolean hasConfig()
	{
		return (this.bitField & 0x1) == 1;
	}

	public RuleDetailMessage getConfig()
	{
		// Reads from whichever holder currently owns the config.
		if (this.configBuilder == null) return this.config;
		return (RuleDetailMessage)this.configBuilder.getMessage();
	}

	public RuleConditionBuilder setConfig(RuleDetailMessage value)
	{
		if (this.configBuilder == null)
		{
			// A null value is rejected before any state changes, so the has-bit stays as it was.
			if (value == null) throw new NullPointerException();
			this.config = value;
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0) this.configBuilder.setMessage(value);
			
		}
		else
		{
			this.configBuilder.setMessage(value);
		}
		this.bitField |= 1;
		return this;
	}

	public RuleConditionBuilder setConfig(BatchStatsBuilder builderForValue)
	{
		if (this.configBuilder == null)
		{
			// The passed builder is built at call time, so later edits to it do not reach this
			// builder.
			this.config = builderForValue.build();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0) this.configBuilder.setMessage(builderForValue.build());
			
		}
		else
		{
			this.configBuilder.setMessage(builderForValue.build());
		}
		this.bitField |= 1;
		return this;
	}

	public RuleConditionBuilder mergeConfig(RuleDetailMessage value)
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.configBuilder == null)
		{
			// A merge happens only when a non-default config is already marked present, in which
			// case a copy of the current config merged with value is stored. For example, while
			// bit 0x1 is clear, value simply replaces what is stored.
			if (((this.bitField & 0x1) == 1) && (this.config != RuleDetailMessage.getDefaultInstance()))
			{
				this.config = RuleDetailMessage.newBuilder(this.config).mergeFields(value).buildPartial();
				if (i != 0) this.config = value;
			}
			else
			{
				this.config = value;
			}
			onChanged();
			if (i != 0) this.configBuilder.mergeFrom(value);
			
		}
		else
		{
			this.configBuilder.mergeFrom(value);
		}
		this.bitField |= 1;
		return this;
	}

	public RuleConditionBuilder clearConfig()
	{
		if (this.configBuilder == null)
		{
			// Resets to the shared default instance; the bit cleared below makes hasConfig return
			// false.
			this.config = RuleDetailMessage.getDefaultInstance();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0) this.configBuilder.clear();
			
		}
		else
		{
			this.configBuilder.clear();
		}
		this.bitField &= -2;
		return this;
	}

	public BatchStatsBuilder getConfigBuilder()
	{
		// Marks the config present before handing out the nested builder, so buildPartial carries
		// it even if the caller never edits it.
		this.bitField |= 1;
		onChanged();
		// Creates the SingleFieldBuilder on first use, moving the plain config into it.
		return (BatchStatsBuilder)getConfigFieldBuilder().getBuilder();
	}

	public BatchStatsOrBuilder getConfigOrBuilder()
	{
		// Gives a read view without forcing the nested builder to be created.
		if (this.configBuilder != null) return (BatchStatsOrBuilder)this.configBuilder.getMessageOrBuilder();
		return this.config;
	}

	private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> getConfigFieldBuilder()
	{
		if (this.configBuilder == null)
		{
			// The nested builder gets this builder as the parent for change notices and starts
			// clean if this builder is clean. Nulling config leaves the nested builder as the
			// single owner from here on.
			this.configBuilder = new SingleFieldBuilder(this.config, getParentForChildren(), isClean());
			this.config = null;
		}
		return this.configBuilder;
	}

	public boolean hasName()
	{
		return (this.bitField & 0x2) == 2;
	}

	/**
	 * Decodes a ByteString as UTF-8 once and caches the String, so later calls return it directly.
	 */
	public String getName()
	{
		Object ref = this.name;
		if (!(ref instanceof String))
		{
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			this.name = s;
			return s;
		}
		return (String)ref;
	}

	/**
	 * The reverse of getName: encodes the String as UTF-8 once and caches the ByteString.
	 */
	public ByteString getNameBytes()
	{
		Object ref = this.name;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.name = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RuleConditionBuilder setName(String value)
	{
    // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
    if (value == null) throw new NullPointerException();
		this.bitField |= 2;
		this.name = value;
		onChanged();
		return this;
	}

	public RuleConditionBuilder clearName()
	{
		this.bitField &= -3;
		// Resets to the default instance's name rather than to the literal used by the constructor
		// and clear.
		this.name = RuleDefinition2.getDefaultInstance().getName();
		onChanged();
		return this;
	}

	/**
	 * The bytes are stored as given and decoded only when getName is called.
	 */
	public RuleConditionBuilder setNameBytes(ByteString value)
	{
    if (value == null) throw new NullPointerException();
		this.bitField |= 2;
		this.name = value;
		onChanged();
		return this;
	}

	public boolean hasDescription()
	{
		return (this.bitField & 0x4) == 4;
	}

	public String getDescription()
	{
		Object ref = this.description;
		if (!(ref instanceof String))
		{
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			this.description = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getDescriptionBytes()
	{
		Object ref = this.description;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.description = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RuleConditionBuilder setDescription(String value)
	{
    if (value == null) throw new NullPointerException();
		this.bitField |= 4;
		this.description = value;
		onChanged();
		return this;
	}

	public RuleConditionBuilder clearDescription()
	{
		this.bitField &= -5;
		// description maps to the message's pattern field, so its default comes from getPattern.
		this.description = RuleDefinition2.getDefaultInstance().getPattern();
		onChanged();
		return this;
	}

	public RuleConditionBuilder setDescriptionBytes(ByteString value)
	{
    if (value == null) throw new NullPointerException();
		this.bitField |= 4;
		this.description = value;
		onChanged();
		return this;
	}

	public boolean hasEnabled()
	{
		return (this.bitField & 0x8) == 8;
	}

	public boolean getEnabled()
	{
		return this.enabled;
	}

	public RuleConditionBuilder setEnabled(boolean value)
	{
		this.bitField |= 8;
		this.enabled = value;
		onChanged();
		return this;
	}

	public RuleConditionBuilder clearEnabled()
	{
		this.bitField &= -9;
		this.enabled = false;
		onChanged();
		return this;
	}

	public boolean hasActive()
	{
		return (this.bitField & 0x10) == 16;
	}

	public boolean getActive()
	{
		return this.active;
	}

	public RuleConditionBuilder setActive(boolean value)
	{
		this.bitField |= 16;
		this.active = value;
		onChanged();
		return this;
	}

	public RuleConditionBuilder clearActive()
	{
		this.bitField &= -17;
		this.active = false;
		onChanged();
		return this;
	}

	public boolean hasPath()
	{
		return (this.bitField & 0x20) == 32;
	}

	public String getPath()
	{
		Object ref = this.path;
		if (!(ref instanceof String))
		{
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			this.path = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getPathBytes()
	{
		Object ref = this.path;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.path = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RuleConditionBuilder setPath(String value)
	{
    if (value == null) throw new NullPointerException();
		this.bitField |= 32;
		this.path = value;
		onChanged();
		return this;
	}

	public RuleConditionBuilder clearPath()
	{
		this.bitField &= -33;
		// path maps to the message's message field, so its default comes from getMessage.
		this.path = RuleDefinition2.getDefaultInstance().getMessage();
		onChanged();
		return this;
	}

	public RuleConditionBuilder setPathBytes(ByteString value)
	{
    if (value == null) throw new NullPointerException();
		this.bitField |= 32;
		this.path = value;
		onChanged();
		return this;
	}

	public boolean hasLabel()
	{
		return (this.bitField & 0x40) == 64;
	}

	public String getLabel()
	{
		Object ref = this.label;
		if (!(ref instanceof String))
		{
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			this.label = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getLabelBytes()
	{
		Object ref = this.label;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.label = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RuleConditionBuilder setLabel(String value)
	{
    if (value == null) throw new NullPointerException();
		this.bitField |= 64;
		this.label = value;
		onChanged();
		return this;
	}

	public RuleConditionBuilder clearLabel()
	{
		this.bitField &= -65;
		// label maps to the message's tag field, so its default comes from getTag.
		this.label = RuleDefinition2.getDefaultInstance().getTag();
		onChanged();
		return this;
	}

	public RuleConditionBuilder setLabelBytes(ByteString value)
	{
    if (value == null) throw new NullPointerException();
		this.bitField |= 64;
		this.label = value;
		onChanged();
		return this;
	}

  static RuleConditionBuilder newInstance()
  {
    // Gives package code access to the private factory.
    return newBuilder();
  }

	// Package-visible entry to the private constructor; the tag argument is not used.
	RuleConditionBuilder(Object parent, RuleBuilderAccessTag tag)
	{
		this(parent);
	}

  static RuleConditionBuilder create() {
    return newBuilder();
  }
}
