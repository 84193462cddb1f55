/*
 * Builds RuleInfo messages from six optional fields: a SequenceMarker header, two text fields, a
 * boolean, an int and a TransactionRule detail. buildPartial passes them to RuleInfo as condition,
 * label, description, enabled, priority and action. Each message-typed field is held either
 * directly in headerMessage or detailMessage or, once its get…FieldBuilder method has run, in a
 * SingleFieldBuilder; from then on the direct field is null and all access goes through that
 * builder. The text fields hold a String or a ByteString and convert lazily in their getters.
 * bitField has one presence bit per field, in the order above, and is copied bit for bit into the
 * message.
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

public final class RecordBuilder extends GeneratedMessage.Builder<RecordBuilder> implements BatchItemOrBuilder
{
	public static final Descriptors.Descriptor descriptor()
	{
		return CommonProtoFiles.getRuleInfoDescriptor();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
	{
		return CommonProtoFiles.getProtoDescriptors().ensureFieldAccessorsInitialized(RuleInfo.class, RecordBuilder.class);
	}

	private RecordBuilder()
	{
		initFields();
	}

	private RecordBuilder(Object parent)
	{
		super(ConfigMessage.asParent(parent));
		initFields();
	}

	private void initFields()
	{
		// When RuleInfo asks for field builders always, both SingleFieldBuilders are created up
		// front, so headerMessage and detailMessage are null from the start.
		if (RuleInfo.shouldAlwaysUseFieldBuilders())
		{
			getHeaderFieldBuilder();
			getDetailFieldBuilder();
		}
	}

	private static RecordBuilder newBuilder()
	{
		return new RecordBuilder();
	}

	@Override
	public RecordBuilder clear()
	{
		int $boot = DynamicRulesManager_Factory.BuilderMarker;
		super.clear();
		if (this.headerBuilder == null)
		{
			// Without a field builder the header goes back to the SequenceMarker default; either
			// way bit 0 is cleared below.
			this.headerMessage = SequenceMarker.defaultInstance();
			if ($boot != 0)
				this.headerBuilder.clear();
		}
		else
		{
			this.headerBuilder.clear();
		}
		this.bitField &= -2;
		this.nameText = "";
		// Each mask clears one presence bit: -3 clears 0x2 (name), -5 clears 0x4 (value), -9
		// clears 0x8 (enabled), -17 clears 0x10 (count) and -33 clears 0x20 (detail).
		this.bitField &= -3;
		this.valueText = "";
		this.bitField &= -5;
		this.enabled = false;
		this.bitField &= -9;
		this.count = 0;
		this.bitField &= -17;
		if (this.detailBuilder == null)
		{
			this.detailMessage = TransactionRule.getDefaultInstance();
			if ($boot != 0)
				this.detailBuilder.clear();
		}
		else
		{
			this.detailBuilder.clear();
		}
		this.bitField &= -33;
		return this;
	}

	@Override
	public RecordBuilder clone()
	{
		// The copy is made by merging a partial build into a fresh builder, so only fields marked
		// present carry over.
		return newBuilder().mergeRecord(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType()
	{
		return CommonProtoFiles.getRuleInfoDescriptor();
	}

	@Override
	public RuleInfo getDefaultInstanceForType()
	{
		return RuleInfo.getDefaultInstance();
	}

	@Override
	public RuleInfo build()
	{
		RuleInfo result = buildPartial();
		if (!result.isInitialized()) {
			// isInitialized always returns true here, so this check depends only on RuleInfo's own
			// rule.
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	@Override
	public RuleInfo buildPartial()
	{
		int $boot = DynamicRulesManager_Factory.BuilderMarker;
		RuleInfo result = new RuleInfo(this, null);
		int from_bitField = this.bitField;
		int to_bitField = 0;
		// Presence bits map one to one: 0x1 header, 0x2 name, 0x4 value, 0x8 enabled, 0x10 count,
		// 0x20 detail. For example, bitField 0x12 (name and count set) gives to_bitField 0x12.
		if ((from_bitField & 0x1) == 1)
			to_bitField |= 1;
		if (this.headerBuilder == null)
		{
			// The header is passed even when it is unset, and then it is the default instance;
			// presence comes only from the flags set at the end.
			RuleInfo.setCondition(result, this.headerMessage);
			if ($boot != 0)
				RuleInfo.setCondition(result, (SequenceMarker)this.headerBuilder.build());
		}
		else {
			RuleInfo.setCondition(result, (SequenceMarker)this.headerBuilder.build());
		}
		if ((from_bitField & 0x2) == 2)
			to_bitField |= 2;
		// The text is passed in whichever form it holds, String or ByteString.
		RuleInfo.setLabel(result, this.nameText);
		if ((from_bitField & 0x4) == 4)
			to_bitField |= 4;
		RuleInfo.setDescription(result, this.valueText);
		if ((from_bitField & 0x8) == 8)
			to_bitField |= 8;
		RuleInfo.setEnabled(result, this.enabled);
		if ((from_bitField & 0x10) == 16)
			to_bitField |= 16;
		RuleInfo.setPriority(result, this.count);
		if ((from_bitField & 0x20) == 32)
			to_bitField |= 32;
		if (this.detailBuilder == null)
		{
			RuleInfo.setAction(result, this.detailMessage);
			if ($boot != 0)
				RuleInfo.setAction(result, (TransactionRule)this.detailBuilder.build());
		}
		else {
			RuleInfo.setAction(result, (TransactionRule)this.detailBuilder.build());
		}
		// The flags are written last, after all field values are in place.
		RuleInfo.setFlags(result, to_bitField);
		onBuilt();
		return result;
	}

	@Override
	public RecordBuilder mergeFrom(Message other)
	{
		if ((other instanceof RuleInfo)) {
			return mergeRecord((RuleInfo)other);
		}
		super.mergeFrom(other);
		return this;
	}

	public RecordBuilder mergeRecord(RuleInfo other)
	{
		// Identity check only: an empty message that is not the default instance still runs every
		// step below.
		if (other == RuleInfo.getDefaultInstance()) {
			return this;
		}
		if (other.hasCondition()) {
			// The header is merged into any header already present rather than replacing it.
			mergeHeader(other.getCondition());
		}
		if (other.hasLabel())
		{
			this.bitField |= 2;
			// The label is copied by reference in whatever form RuleInfo holds it, with no UTF-8
			// conversion, which is why the bit is set directly instead of calling setName.
			this.nameText = RuleInfo.getLabelRef(other);
			onChanged();
		}
		if (other.hasDescription())
		{
			this.bitField |= 4;
			this.valueText = RuleInfo.getDescriptionRef(other);
			onChanged();
		}
		if (other.hasEnabled()) {
			// Scalars overwrite: the incoming enabled and priority values replace this builder's
			// values outright.
			setEnabled(other.getEnabled());
		}
		if (other.hasPriority()) {
			setCount(other.getPriority());
		}
		if (other.hasAction()) {
			mergeDetail(other.getAction());
		}
		// Fields this builder does not know are carried over so they are not lost.
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	public final boolean isInitialized()
	{
		return true;
	}

	@Override
	public RecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException
			{
		RuleInfo parsedMessage = null;
		try {
			parsedMessage = (RuleInfo)RuleInfo.parser.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// Whatever was decoded before the error is merged in the finally block, then the
			// exception propagates, so a failed parse can leave the builder partly filled.
			parsedMessage = (RuleInfo)e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null)
				mergeRecord(parsedMessage);
		}
		return this;
			}

	public boolean hasHeader()
	{
		// Tells whether the header was set or merged, not whether it differs from the default.
		return (this.bitField & 0x1) == 1;
	}

	public SequenceMarker getHeader()
	{
		if (this.headerBuilder == null) {
			return this.headerMessage;
		}
		return (SequenceMarker)this.headerBuilder.getMessage();
	}

	public RecordBuilder setHeader(SequenceMarker value)
	{
		if (this.headerBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			// Null is rejected first, so a failed call changes neither the header nor the presence
			// bit.
			this.headerMessage = value;
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.headerBuilder.setMessage(value);
		}
		else {
			this.headerBuilder.setMessage(value);
		}
		this.bitField |= 1;
		return this;
	}

	public RecordBuilder setHeader(ApplicationInfoBuilder builderForValue)
	{
		if (this.headerBuilder == null)
		{
			// builderForValue is built now, so later edits to it are not seen.
			this.headerMessage = builderForValue.build();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.headerBuilder.setMessage(builderForValue.build());
		}
		else {
			this.headerBuilder.setMessage(builderForValue.build());
		}
		this.bitField |= 1;
		return this;
	}

	public RecordBuilder mergeHeader(SequenceMarker value)
	{
		int $boot = DynamicRulesManager_Factory.BuilderMarker;
		if (this.headerBuilder == null)
		{
			// A header that is already set and is not the default is merged field by field through
			// a new SequenceMarker builder; otherwise value is taken as is, since merging into an
			// empty header gives value anyway.
			if (((this.bitField & 0x1) == 1) && (this.headerMessage != SequenceMarker.defaultInstance()))
			{
				this.headerMessage = SequenceMarker.newBuilder(this.headerMessage).mergeFrom(value).buildPartial();
				if ($boot != 0)
					this.headerMessage = value;
			}
			else {
				this.headerMessage = value;
			}

			onChanged();
			if ($boot != 0)
				this.headerBuilder.mergeFrom(value);
		}
		else {
			this.headerBuilder.mergeFrom(value);
		}
		this.bitField |= 1;
		return this;
	}

	public RecordBuilder clearHeader()
	{
		if (this.headerBuilder == null)
		{
			// Resets to the default instance; bit 0 is cleared below so hasHeader turns false.
			this.headerMessage = SequenceMarker.defaultInstance();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.headerBuilder.clear();
		}
		else {
			this.headerBuilder.clear();
		}
		this.bitField &= -2;
		return this;
	}

	public ApplicationInfoBuilder getHeaderBuilder()
	{
		// The header is marked present before any edit, because the caller is expected to change
		// it through the returned builder.
		this.bitField |= 1;
		onChanged();
		return (ApplicationInfoBuilder)getHeaderFieldBuilder().getBuilder();
	}

	public ApplicationInfoOrBuilder getHeaderOrBuilder()
	{
		if (this.headerBuilder != null) {
			return (ApplicationInfoOrBuilder)this.headerBuilder.getMessageOrBuilder();
		}
		// Until a field builder exists, the stored message itself serves as the read-only view.
		return this.headerMessage;
	}

	private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> getHeaderFieldBuilder()
	{
		if (this.headerBuilder == null)
		{
			// Wraps the current header, and headerMessage is then nulled so that only the field
			// builder holds the value from now on.
			this.headerBuilder = new SingleFieldBuilder(this.headerMessage, getParentForChildren(), isClean());

			this.headerMessage = null;
		}
		return this.headerBuilder;
	}

	public boolean hasName()
	{
		return (this.bitField & 0x2) == 2;
	}

	public String getName()
	{
		Object ref = this.nameText;
		// A ByteString is decoded as UTF-8 once and the String is cached back, so later calls skip
		// decoding.
		if (!(ref instanceof String))
		{
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			this.nameText = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getNameBytes()
	{
		Object ref = this.nameText;
		if ((ref instanceof String))
		{
			// The reverse of getName: the String is encoded once and the bytes are cached, so the
			// field keeps whichever form was asked for last.
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.nameText = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RecordBuilder setName(String value)
	{
		if (value == null) {
			// Null is rejected before the presence bit is touched.
			throw new NullPointerException();
		}
		this.bitField |= 2;
		this.nameText = value;
		onChanged();
		return this;
	}

	public RecordBuilder clearName()
	{
		this.bitField &= -3;
		// Resets to RuleInfo's default label rather than to a literal, so it follows whatever that
		// default is.
		this.nameText = RuleInfo.getDefaultInstance().getLabel();
		onChanged();
		return this;
	}

	public RecordBuilder setNameBytes(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField |= 2;
		// The bytes are stored without being checked; decoding happens on the first getName.
		this.nameText = value;
		onChanged();
		return this;
	}

	public boolean hasValue()
	{
		return (this.bitField & 0x4) == 4;
	}

	/**
	 * Same lazy String and ByteString caching as getName, applied to valueText.
	 */
	public String getValue()
	{
		Object ref = this.valueText;
		if (!(ref instanceof String))
		{
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			this.valueText = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getValueBytes()
	{
		Object ref = this.valueText;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.valueText = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RecordBuilder setValue(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField |= 4;
		this.valueText = value;
		onChanged();
		return this;
	}

	public RecordBuilder clearValue()
	{
		this.bitField &= -5;
		// Falls back to the default message's description, with presence cleared.
		this.valueText = RuleInfo.getDefaultInstance().getDescription();
		onChanged();
		return this;
	}

	public RecordBuilder setValueBytes(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField |= 4;
		this.valueText = value;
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

	public RecordBuilder setEnabled(boolean value)
	{
		// The presence bit is set even for false, so an explicit false is still merged and built.
		this.bitField |= 8;
		this.enabled = value;
		onChanged();
		return this;
	}

	public RecordBuilder clearEnabled()
	{
		this.bitField &= -9;
		this.enabled = false;
		onChanged();
		return this;
	}

	public boolean hasCount()
	{
		return (this.bitField & 0x10) == 16;
	}

	public int getCount()
	{
		return this.count;
	}

	public RecordBuilder setCount(int value)
	{
		// Any int is accepted; the bit marks presence even for 0.
		this.bitField |= 16;
		this.count = value;
		onChanged();
		return this;
	}

	public RecordBuilder clearCount()
	{
		this.bitField &= -17;
		this.count = 0;
		onChanged();
		return this;
	}

	public boolean hasDetail()
	{
		return (this.bitField & 0x20) == 32;
	}

	public TransactionRule getDetail()
	{
		if (this.detailBuilder == null) {
			// Without a field builder this is the default TransactionRule when unset, or the last
			// message stored.
			return this.detailMessage;
		}
		return (TransactionRule)this.detailBuilder.getMessage();
	}

	public RecordBuilder setDetail(TransactionRule value)
	{
		if (this.detailBuilder == null)
		{
			// Null is rejected first, leaving the detail and its bit as they were.
			if (value == null) {
				throw new NullPointerException();
			}
			this.detailMessage = value;
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.detailBuilder.setMessage(value);
		}
		else {
			this.detailBuilder.setMessage(value);
		}
		this.bitField |= 32;
		return this;
	}

	public RecordBuilder setDetail(ScheduleSpecBuilder builderForValue)
	{
		if (this.detailBuilder == null)
		{
			// builderForValue is built at call time, so later changes to it are not seen.
			this.detailMessage = builderForValue.build();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.detailBuilder.setMessage(builderForValue.build());
		}
		else {
			this.detailBuilder.setMessage(builderForValue.build());
		}
		this.bitField |= 32;
		return this;
	}

	public RecordBuilder mergeDetail(TransactionRule value)
	{
		int $boot = DynamicRulesManager_Factory.BuilderMarker;
		if (this.detailBuilder == null)
		{
			// A detail that is already set and is not the default is merged through a new
			// TransactionRule builder; otherwise value replaces it, since merging into an empty
			// message gives value.
			if (((this.bitField & 0x20) == 32) && (this.detailMessage != TransactionRule.getDefaultInstance()))
			{
				this.detailMessage = TransactionRule.newBuilder(this.detailMessage).mergeFrom(value).buildPartial();
				if ($boot != 0)
					this.detailMessage = value;
			}
			else {
				this.detailMessage = value;
			}

			onChanged();
			if ($boot != 0)
				this.detailBuilder.mergeFrom(value);
		}
		else {
			this.detailBuilder.mergeFrom(value);
		}
		this.bitField |= 32;
		return this;
	}

	public RecordBuilder clearDetail()
	{
		if (this.detailBuilder == null)
		{
			// Resets to the default instance; bit 0x20 is cleared below.
			this.detailMessage = TransactionRule.getDefaultInstance();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.detailBuilder.clear();
		}
		else {
			this.detailBuilder.clear();
		}
		this.bitField &= -33;
		return this;
	}

	public ScheduleSpecBuilder getDetailBuilder()
	{
		// Marks the detail present before returning its builder; from then on this builder stays
		// in field-builder mode.
		this.bitField |= 32;
		onChanged();
		return (ScheduleSpecBuilder)getDetailFieldBuilder().getBuilder();
	}

	public ScheduleSpecOrBuilder getDetailOrBuilder()
	{
		if (this.detailBuilder != null) {
			return (ScheduleSpecOrBuilder)this.detailBuilder.getMessageOrBuilder();
		}
		return this.detailMessage;
	}

	private SingleFieldBuilder<TransactionRule, ScheduleSpecBuilder, ScheduleSpecOrBuilder> getDetailFieldBuilder()
	{
		if (this.detailBuilder == null)
		{
			// The field builder wraps the current detail, then detailMessage is nulled so that
			// only the builder holds it.
			this.detailBuilder = new SingleFieldBuilder(this.detailMessage, getParentForChildren(), isClean());

			this.detailMessage = null;
		}
		return this.detailBuilder;
	}

	// one presence bit per field: header, name, value, enabled, count, detail
	private int bitField;

	/**
	 * Starts as the default instance and is null once headerBuilder exists.
	 */
	private SequenceMarker headerMessage = SequenceMarker.defaultInstance();

	private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> headerBuilder;

	/**
	 * Holds a String or a ByteString; the getters convert it on demand and cache the result.
	 */
	private Object nameText = "";

	private Object valueText = "";

	private boolean enabled;

	private int count;

	/**
	 * Starts as the default TransactionRule and is null once detailBuilder exists.
	 */
	private TransactionRule detailMessage = TransactionRule.getDefaultInstance();

	private SingleFieldBuilder<TransactionRule, ScheduleSpecBuilder, ScheduleSpecOrBuilder> detailBuilder;

	static RecordBuilder create()
	{
		return newBuilder();
	}

	/**
	 * Builds a child builder whose changes are reported to parent; tag only selects this
	 * constructor.
	 */
	RecordBuilder(Object parent, RuleInfoAccessTag tag)
	{
		this(parent);
	}
}
