/*
 * Builds NamedValue protobuf messages from three fields: a SequenceMarker config built as the
 * header, an EventRecord options built as the body, and a text name, with has-bits 0x1, 0x2 and
 * 0x4 in bitField. Each nested message is held either directly or, once its field builder exists,
 * inside a SingleFieldBuilder, and every accessor checks which holder is live. buildPartial copies
 * all three fields and the set bits onto a new NamedValue. mergeFromValue and the stream mergeFrom
 * feed existing messages back through mergeConfig, mergeOptions and the name field.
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

public final class ItemBuilder
	extends GeneratedMessage.Builder<ItemBuilder>
	implements ItemOrBuilder
{
	/**
	 * Has-bits are 0x1 config, 0x2 options and 0x4 name; clear() removes them with &= -2, -3 and
	 * -5, which are the two's-complement masks ~0x1, ~0x2 and ~0x4.
	 */
	private int bitField;
	/**
	 * Used only while configBuilder is null; it is set to null when getConfigFieldBuilder takes
	 * the value over.
	 */
	private SequenceMarker config;
	private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> configBuilder;
	/**
	 * Split the same way as config: a plain value until optionsBuilder is created, then null.
	 */
	private EventRecord options;
	private SingleFieldBuilder<EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder> optionsBuilder;
	/**
	 * Holds a String or a ByteString and is built into the message's text field.
	 */
	private Object name;

	public static final Descriptors.Descriptor getDescriptor()
	{
		return CommonProtoFiles.getNamedValueDescriptor();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
	{
		// Binds the reflective field accessors of NamedValue to this builder class, setting them
		// up on the first call.
		return CommonProtoFiles.getFieldAccessorTable().ensureFieldAccessorsInitialized(NamedValue.class, ItemBuilder.class);
	}

	private ItemBuilder()
	{
		// Every field starts at its default with no bit set.
		this.config = SequenceMarker.defaultInstance();
		this.options = EventRecord.defaultInstance();
		this.name = "";
		initFields();
	}

	private ItemBuilder(Object parent)
	{
		super(ConfigMessage.asParent(parent));
		this.config = SequenceMarker.defaultInstance();
		this.options = EventRecord.defaultInstance();
		this.name = "";
		initFields();
	}

	// Creates the nested field builders up front when the message class asks for it.
	private void initFields()
	{
		// When the message class asks for field builders up front, both nested builders are
		// created here and the plain fields become null.
		if (NamedValue.usesFieldBuilders())
		{
			getConfigFieldBuilder();
			getOptionsFieldBuilder();
		}
	}

	private static ItemBuilder newBuilder()
	{
		return new ItemBuilder();
	}

	public ItemBuilder clear()
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		super.clear();
		if (this.configBuilder == null)
		{
			this.config = SequenceMarker.defaultInstance();
			if (i != 0) this.configBuilder.clear();
			
		}
		else
		{
			this.configBuilder.clear();
		}
		this.bitField &= -2;
		if (this.optionsBuilder == null)
		{
			this.options = EventRecord.defaultInstance();
			if (i != 0) this.optionsBuilder.clear();
			
		}
		else
		{
			this.optionsBuilder.clear();
		}
		// Each nested field is reset inside whichever holder owns it before its bit is cleared.
		this.bitField &= -3;
		this.name = "";
		this.bitField &= -5;
		return this;
	}

	public ItemBuilder clone()
	{
		// Copies state through a built message into a builder made by the no-argument constructor,
		// so the clone has no parent.
		return newBuilder().mergeFromValue(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType()
	{
		return CommonProtoFiles.getNamedValueDescriptor();
	}

	public NamedValue getDefaultInstanceForType()
	{
		return NamedValue.defaultInstance();
	}

	public NamedValue build()
	{
		NamedValue result = buildPartial();
		if (!result.isInitialized()) throw newUninitializedMessageException(result);
		return result;
	}

	public NamedValue buildPartial()
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
    NamedValue result = new NamedValue(this, null);
    // Has-bits keep their positions; for example bitField 0x6 (options and name set) gives
    // to_bitField0_ 0x6, and the header still receives the default config.
    int from_bitField0_ = this.bitField;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) to_bitField0_ |= 1;
    if (this.configBuilder == null)
    {
		// config becomes the message header and options becomes the body.
		NamedValue.setHeaderField(result, this.config);
		if (i != 0) NamedValue.setHeaderField(result, (SequenceMarker)this.configBuilder.build());
		
    }
    else
    {
		// Building from the nested builder includes edits made through getConfigBuilder.
		NamedValue.setHeaderField(result, (SequenceMarker)this.configBuilder.build());
    }
    if ((from_bitField0_ & 0x2) == 2) to_bitField0_ |= 2;
    if (this.optionsBuilder == null)
    {
		NamedValue.setBodyField(result, this.options);
		if (i != 0) NamedValue.setBodyField(result, (EventRecord)this.optionsBuilder.build());
		
    }
    else
    {
		NamedValue.setBodyField(result, (EventRecord)this.optionsBuilder.build());
    }
    if ((from_bitField0_ & 0x4) == 4) to_bitField0_ |= 4;
    // The stored String or ByteString is passed on without conversion.
    NamedValue.setTextField(result, this.name);
    NamedValue.setBitField(result, to_bitField0_);
    onBuilt();
    return result;
	}

	public ItemBuilder mergeFrom(Message other)
	{
		if ((other instanceof NamedValue)) return mergeFromValue((NamedValue)other);
		super.mergeFrom(other);
		return this;
	}

	public ItemBuilder mergeFromValue(NamedValue other)
	{
		// This is an identity check against the shared default instance, which would change
		// nothing if merged.
		if (other == NamedValue.defaultInstance()) return this;
		// Nested fields are merged into what is already here, while name is overwritten only when
		// other has text.
		if (other.hasHeader()) mergeConfig(other.getHeader());
		if (other.hasBody()) mergeOptions(other.getBody());
		if (other.hasText())
		{
			this.bitField |= 4;
			// Copies other's stored text form through getTextRaw, so no decoding happens.
			this.name = NamedValue.getTextRaw(other);
			onChanged();
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	public final boolean isInitialized()
	{
		return true;
	}

	public ItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		NamedValue parsedMessage = null;
		try
		{
			parsedMessage = (NamedValue)NamedValue.PARSER.parsePartialFrom(input, extensionRegistry);
		}
		catch (InvalidProtocolBufferException e)
		{
			// The partly parsed message is kept, so the finally block merges it before the
			// exception propagates.
			parsedMessage = (NamedValue)e.getUnfinishedMessage();
			throw e;
		}
		finally
		{
			// Runs after both a successful and a failed parse.
			if (parsedMessage != null) mergeFromValue(parsedMessage);
		}
		return this;
	}

	public boolean hasConfig()
	{
		return (this.bitField & 0x1) == 1;
	}

	public SequenceMarker getConfig()
	{
		if (this.configBuilder == null) return this.config;
		return (SequenceMarker)this.configBuilder.getMessage();
	}

	public ItemBuilder setConfig(SequenceMarker value)
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.configBuilder == null)
		{
			// A null value is rejected before anything changes.
			if (value == null) throw new NullPointerException();
			this.config = value;
			onChanged();
			if (i != 0) this.configBuilder.setMessage(value);
			
		}
		else
		{
			this.configBuilder.setMessage(value);
		}
		this.bitField |= 1;
		return this;
	}

	public ItemBuilder setConfig(ApplicationInfoBuilder builderForValue)
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.configBuilder == null)
		{
			// The passed builder is built now, so later edits to it are not seen.
			this.config = builderForValue.build();
			onChanged();
			if (i != 0) this.configBuilder.setMessage(builderForValue.build());
			
		}
		else
		{
			this.configBuilder.setMessage(builderForValue.build());
		}
		this.bitField |= 1;
		return this;
	}

	public ItemBuilder mergeConfig(SequenceMarker value)
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.configBuilder == null)
		{
			// A merge happens only when a non-default config is already marked present; for
			// example, while bit 0x1 is clear, value is stored as it is.
			if (((this.bitField & 0x1) == 1) && (this.config != SequenceMarker.defaultInstance()))
			{
				// A copy of the current config is merged with value, so the old message is never
				// modified.
				this.config = SequenceMarker.newBuilder(this.config).mergeFrom(value).buildPartial();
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

	public ItemBuilder clearConfig()
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.configBuilder == null)
		{
			this.config = SequenceMarker.defaultInstance();
			onChanged();
			if (i != 0) this.configBuilder.clear();
			
		}
		else
		{
			this.configBuilder.clear();
		}
		this.bitField &= -2;
		return this;
	}

	public ApplicationInfoBuilder getConfigBuilder()
	{
		// Marks the config present before handing out the nested builder, so buildPartial carries
		// it even without edits.
		this.bitField |= 1;
		onChanged();
		return (ApplicationInfoBuilder)getConfigFieldBuilder().getBuilder();
	}

	public ApplicationInfoOrBuilder getConfigOrBuilder()
	{
		// Gives a read view without forcing the nested builder to be created.
		if (this.configBuilder != null) return (ApplicationInfoOrBuilder)this.configBuilder.getMessageOrBuilder();
		return this.config;
	}

	private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> getConfigFieldBuilder()
	{
		if (this.configBuilder == null)
		{
			// The nested builder reports changes to this builder and starts clean if this builder
			// is clean. Nulling config makes the nested builder the single owner.
			this.configBuilder = new SingleFieldBuilder(this.config, getParentForChildren(), isClean());
			this.config = null;
		}
		return this.configBuilder;
	}

	public boolean hasOptions()
	{
		return (this.bitField & 0x2) == 2;
	}

	public EventRecord getOptions()
	{
		if (this.optionsBuilder == null) return this.options;
		return (EventRecord)this.optionsBuilder.getMessage();
	}

	public ItemBuilder setOptions(EventRecord value)
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.optionsBuilder == null)
		{
			// A null value is rejected before anything changes.
			if (value == null) throw new NullPointerException();
			this.options = value;
			onChanged();
			if (i != 0) this.optionsBuilder.setMessage(value);
			
		}
		else
		{
			this.optionsBuilder.setMessage(value);
		}
		this.bitField |= 2;
		return this;
	}

	public ItemBuilder setOptions(RuleBodyBuilder builderForValue)
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.optionsBuilder == null)
		{
			// The passed builder is built now, so later edits to it are not seen.
			this.options = builderForValue.build();
			onChanged();
			if (i != 0) this.optionsBuilder.setMessage(builderForValue.build());
			
		}
		else
		{
			this.optionsBuilder.setMessage(builderForValue.build());
		}
		this.bitField |= 2;
		return this;
	}

	public ItemBuilder mergeOptions(EventRecord value)
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.optionsBuilder == null)
		{
			// Same rule as mergeConfig: a merge happens only when a non-default options value is
			// already marked present.
			if (((this.bitField & 0x2) == 2) && (this.options != EventRecord.defaultInstance()))
			{
				// EventRecord's builder merges through mergeEvent into a copy, so the stored
				// message is never modified in place.
				this.options = EventRecord.newBuilder(this.options).mergeEvent(value).buildPartial();
				if (i != 0) this.options = value;
			}
			else
			{
				this.options = value;
			}
			onChanged();
			if (i != 0) this.optionsBuilder.mergeFrom(value);
			
		}
		else
		{
			this.optionsBuilder.mergeFrom(value);
		}
		this.bitField |= 2;
		return this;
	}

	public ItemBuilder clearOptions()
	{
    int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.optionsBuilder == null)
		{
			this.options = EventRecord.defaultInstance();
			onChanged();
			if (i != 0) this.optionsBuilder.clear();
			
		}
		else
		{
			this.optionsBuilder.clear();
		}
		this.bitField &= -3;
		return this;
	}

	public RuleBodyBuilder getOptionsBuilder()
	{
		// Marks options present before handing out the nested builder.
		this.bitField |= 2;
		onChanged();
		return (RuleBodyBuilder)getOptionsFieldBuilder().getBuilder();
	}

	public ProcessEntryOrBuilder getOptionsOrBuilder()
	{
		// Gives a read view without creating optionsBuilder.
		if (this.optionsBuilder != null) return (ProcessEntryOrBuilder)this.optionsBuilder.getMessageOrBuilder();
		return this.options;
	}

	private SingleFieldBuilder<EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder> getOptionsFieldBuilder()
	{
		if (this.optionsBuilder == null)
		{
			// Same hand-over as for config: options moves into the new builder and the plain field
			// becomes null.
			this.optionsBuilder = new SingleFieldBuilder(this.options, getParentForChildren(), isClean());
			this.options = null;
		}
		return this.optionsBuilder;
	}

	public boolean hasName()
	{
		return (this.bitField & 0x4) == 4;
	}

	public String getName()
	{
		Object ref = this.name;
		if (!(ref instanceof String))
		{
			ByteString bs = (ByteString)ref;
			// Decodes a ByteString as UTF-8 once and caches the String.
			String s = bs.toStringUtf8();
			this.name = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getNameBytes()
	{
		Object ref = this.name;
		if ((ref instanceof String))
		{
			// Encodes the String as UTF-8 once and caches the ByteString.
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.name = b;
			return b;
		}
		return (ByteString)ref;
	}

	public ItemBuilder setName(String value)
	{
    if (value == null) throw new NullPointerException();
		this.bitField |= 4;
		this.name = value;
		onChanged();
		return this;
	}

	public ItemBuilder clearName()
	{
		this.bitField &= -5;
		// Resets to the default instance's text value rather than to the literal used by clear.
		this.name = NamedValue.defaultInstance().getText();
		onChanged();
		return this;
	}

	public ItemBuilder setNameBytes(ByteString value)
	{
    if (value == null) throw new NullPointerException();
		this.bitField |= 4;
		this.name = value;
		onChanged();
		return this;
	}
  static ItemBuilder newInstance()
  {
    // Gives package code access to the private factory.
    return newBuilder();
  }

	// Package-visible entry to the private constructor; the tag argument is not used.
	ItemBuilder(Object parent, ItemBuilderAccessTag tag)
	{
		this(parent);
	}

  static ItemBuilder create() {
    return newBuilder();
  }
}
