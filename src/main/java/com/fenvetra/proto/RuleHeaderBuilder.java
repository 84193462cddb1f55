/*
 * Builds RuleSet5 messages from a repeated list of NamedCountMessage entries plus one optional
 * boolean, which buildPartial stores in the message as its rules and enabled value. The entries
 * live in one of two places: a plain list in items, or, once getItemsFieldBuilder has run, a
 * RepeatedFieldBuilder in itemsBuilder. After the switch, items is null and every accessor goes
 * through itemsBuilder. bitField records whether items is a private mutable copy (bit 0) and
 * whether the flag was set (bit 1). mergeEntries and the stream mergeFrom fold other RuleSet5
 * messages into this same state.
 */
package com.fenvetra.proto;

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

public final class RuleHeaderBuilder extends GeneratedMessage.Builder<RuleHeaderBuilder> implements RuleHeaderOrBuilder
{
	public static final Descriptors.Descriptor descriptor()
	{
		return ProtoDescriptors2.getMessageDescriptor2();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
	{
		// Maps RuleSet5 fields to this builder's accessors for reflective access; the table is
		// made ready on each call before it is returned.
		return ProtoDescriptors2.getMessageTableAccessor2().ensureFieldAccessorsInitialized(RuleSet5.class, RuleHeaderBuilder.class);
	}

	private RuleHeaderBuilder()
	{
		initFields();
	}

	private RuleHeaderBuilder(Object parent)
	{
		super(ConfigMessage.asParent(parent));
		initFields();
	}

	private void initFields()
	{
		// When RuleSet5 asks for field builders always, the entries move into a
		// RepeatedFieldBuilder at construction, so items is null from the start.
		if (RuleSet5.isAlwaysUseFieldBuilders())
			getItemsFieldBuilder();
	}

	private static RuleHeaderBuilder newBuilder()
	{
		return new RuleHeaderBuilder();
	}

	@Override
	public RuleHeaderBuilder clear()
	{
		super.clear();
		if (this.itemsBuilder == null)
		{
			// Goes back to the shared empty list and drops bit 0, because that list is immutable
			// and must be copied before any later write.
			this.items = Collections.emptyList();
			this.bitField &= -2;
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.itemsBuilder.clear();
		}
		else
		{
			// With a field builder in place items is null, so the entries can only be cleared
			// through itemsBuilder.
			this.itemsBuilder.clear();
		}
		this.flag = false;
		// Dropping bit 1 makes hasFlag false again and keeps the flag out of the next built
		// message's presence bits.
		this.bitField &= -3;
		return this;
	}

	@Override
	public RuleHeaderBuilder clone()
	{
		// Copies by building a partial message and merging it into a fresh builder; because
		// buildPartial freezes items, the copy starts out sharing that read-only list until its
		// first write.
		return newBuilder().mergeEntries(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType()
	{
		return ProtoDescriptors2.getMessageDescriptor2();
	}

	@Override
	public RuleSet5 getDefaultInstanceForType()
	{
		return RuleSet5.getDefaultInstance();
	}

	@Override
	public RuleSet5 build()
	{
		RuleSet5 _result = buildPartial();
		if (!_result.isInitialized()) {
			// isInitialized always returns true here, so this throw only matters if RuleSet5
			// reports otherwise.
			throw newUninitializedMessageException(_result);
		}
		return _result;
	}

	@Override
	public RuleSet5 buildPartial()
	{
		RuleSet5 _result = new RuleSet5(this, null);
		int _from_bitField = this.bitField;
		int _to_bitField = 0;
		if (this.itemsBuilder == null)
		{
			// A private mutable list is wrapped read-only and bit 0 is dropped, so the message and
			// the builder can share it; the next write here copies it again through
			// ensureItemsMutable instead of changing the message's list.
			if ((this.bitField & 0x1) == 1)
			{
				this.items = Collections.unmodifiableList(this.items);
				this.bitField &= -2;
			}
			RuleSet5.setRulesField(_result, this.items);
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
			{
				RuleSet5.setRulesField(_result, this.itemsBuilder.build());
			}
		} else {
			RuleSet5.setRulesField(_result, this.itemsBuilder.build());
		}
		// Builder bit 1 (flag set) becomes message bit 0. For example, bitField 0b11 gives
		// _to_bitField 1, because the items bit never reaches the message.
		if ((_from_bitField & 0x2) == 2)
			_to_bitField |= 1;
		// The flag value is copied even when it is unset; hasEnabled on the message depends only
		// on the bit field set next.
		RuleSet5.setEnabledField(_result, this.flag);
		RuleSet5.setBitField0(_result, _to_bitField);
		onBuilt();
		return _result;
	}

	@Override
	public RuleHeaderBuilder mergeFrom(Message other)
	{
		// A RuleSet5 takes the field-by-field path below; any other message type goes through the
		// superclass's descriptor-based merge.
		if ((other instanceof RuleSet5)) {
			return mergeEntries((RuleSet5)other);
		}
		super.mergeFrom(other);
		return this;
	}

	public RuleHeaderBuilder mergeEntries(RuleSet5 other)
	{
		int $boot = DynamicRulesManager_Factory.BuilderMarker;
		// This is an identity check, so an empty message that is not the default instance still
		// goes through the whole merge.
		if (other == RuleSet5.getDefaultInstance()) {
			return this;
		}
		mergeRules: {
			if (this.itemsBuilder == null)
			{
				if (RuleSet5.getRulesField(other).isEmpty()) {
					break mergeRules;
				}
				// An empty builder adopts the other message's list by reference and clears bit 0,
				// so the list is copied only when a later write calls ensureItemsMutable.
				if (this.items.isEmpty())
				{
					this.items = RuleSet5.getRulesField(other);
					this.bitField &= -2;
					if ($boot != 0) {
						ensureItemsMutable();
						this.items.addAll(RuleSet5.getRulesField(other));
					}
				}
				else
				{
					// Otherwise the list is copied and the incoming entries are appended after the
					// existing ones.
					ensureItemsMutable();
					this.items.addAll(RuleSet5.getRulesField(other));
				}
				onChanged();
				if ($boot == 0)
					break mergeRules;
			}
			if (!RuleSet5.getRulesField(other).isEmpty())
			{
				// When the field builder holds nothing, it is disposed and the incoming list
				// adopted directly; a new field builder is created again only if RuleSet5 asks for
				// field builders always.
				if (this.itemsBuilder.isEmpty())
				{
					this.itemsBuilder.dispose();
					this.itemsBuilder = null;
					this.items = RuleSet5.getRulesField(other);
					this.bitField &= -2;
					this.itemsBuilder = (RuleSet5.isAlwaysUseFieldBuilders() ? getItemsFieldBuilder() : null);

					if ($boot != 0) {
						this.itemsBuilder.addAllMessages(RuleSet5.getRulesField(other));
					}
				}
				else {
					this.itemsBuilder.addAllMessages(RuleSet5.getRulesField(other));
				}
			}
		}
		// The flag is taken only when the other message has it set, so an unset flag there keeps
		// this builder's value.
		if (other.hasEnabled()) {
			setFlag(other.getEnabled());
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	/**
	 * RuleSet5 has no required fields, so a builder is always complete.
	 */
	public final boolean isInitialized()
	{
		return true;
	}

	@Override
	public RuleHeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException
			{
		RuleSet5 parsedMessage = null;
		try {
			parsedMessage = (RuleSet5)RuleSet5.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// Whatever was decoded before the error is kept, so the finally block merges it before
			// the exception propagates; after a throw the builder may hold a partial result.
			parsedMessage = (RuleSet5)e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null)
				mergeEntries(parsedMessage);
		}
		return this;
			}

	/**
	 * Copies items into a new ArrayList on the first write after construction, clear, buildPartial
	 * or adopting a merged list; bit 0 then lets later writes reuse the copy.
	 */
	private void ensureItemsMutable()
	{
		if ((this.bitField & 0x1) != 1)
		{
			this.items = new ArrayList(this.items);
			this.bitField |= 1;
		}
	}

	public List<NamedCountMessage> getItemList()
	{
		if (this.itemsBuilder == null) {
			// Callers get a read-only view, so changes must go through the add, set and remove
			// methods.
			return Collections.unmodifiableList(this.items);
		}
		return this.itemsBuilder.getMessageList();
	}

	public int getItemCount()
	{
		if (this.itemsBuilder == null) {
			return this.items.size();
		}
		return this.itemsBuilder.getCount();
	}

	public NamedCountMessage getItem(int index)
	{
		if (this.itemsBuilder == null) {
			// An index outside 0..count-1 fails in the list's get.
			return (NamedCountMessage)this.items.get(index);
		}
		return (NamedCountMessage)this.itemsBuilder.getMessage(index);
	}

	public RuleHeaderBuilder setItem(int index, NamedCountMessage value)
	{
		if (this.itemsBuilder == null)
		{
			// Null entries are rejected before the list is copied, so a failed call leaves items
			// as it was.
			if (value == null) {
				throw new NullPointerException();
			}
			ensureItemsMutable();
			this.items.set(index, value);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0) {
				return this;
			}
		}
		this.itemsBuilder.setMessage(index, value);
		return this;
	}

	public RuleHeaderBuilder setItem(int index, NamedCountBuilder builderForValue)
	{
		if (this.itemsBuilder == null)
		{
			ensureItemsMutable();
			// builderForValue is built at call time, so later edits to that builder do not reach
			// the stored entry.
			this.items.set(index, builderForValue.build());
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0) {
				return this;
			}
		}
		this.itemsBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RuleHeaderBuilder addItem(NamedCountMessage value)
	{
		if (this.itemsBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureItemsMutable();
			this.items.add(value);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0) {
				return this;
			}
		}
		this.itemsBuilder.addMessage(value);
		return this;
	}

	public RuleHeaderBuilder addItem(int index, NamedCountMessage value)
	{
		if (this.itemsBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureItemsMutable();
			this.items.add(index, value);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0) {
				return this;
			}
		}
		this.itemsBuilder.addMessage(index, value);
		return this;
	}

	public RuleHeaderBuilder addItem(NamedCountBuilder builderForValue)
	{
		if (this.itemsBuilder == null)
		{
			ensureItemsMutable();
			this.items.add(builderForValue.build());
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0) {
				return this;
			}
		}
		this.itemsBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RuleHeaderBuilder addItem(int index, NamedCountBuilder builderForValue)
	{
		if (this.itemsBuilder == null)
		{
			ensureItemsMutable();
			this.items.add(index, builderForValue.build());
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0) {
				return this;
			}
		}
		this.itemsBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	public RuleHeaderBuilder addAllItems(Iterable<? extends NamedCountMessage> values)
	{
		if (this.itemsBuilder == null)
		{
			ensureItemsMutable();
			// Appends the values in iteration order after the existing entries.
			GeneratedMessage.Builder.addAll(values, this.items);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0) {
				return this;
			}
		}
		this.itemsBuilder.addAllMessages(values);
		return this;
	}

	public RuleHeaderBuilder clearItems()
	{
		if (this.itemsBuilder == null)
		{
			// Same reset as in clear: the shared empty list, with bit 0 dropped.
			this.items = Collections.emptyList();
			this.bitField &= -2;
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0) {
				return this;
			}
		}
		this.itemsBuilder.clear();
		return this;
	}

	public RuleHeaderBuilder removeItem(int index)
	{
		if (this.itemsBuilder == null)
		{
			ensureItemsMutable();
			// Later entries shift down one place; an index outside the list fails in remove.
			this.items.remove(index);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0) {
				return this;
			}
		}
		this.itemsBuilder.remove(index);
		return this;
	}

	public NamedCountBuilder getItemBuilder(int index)
	{
		// Calling this switches the builder to field-builder mode for the rest of its life.
		return (NamedCountBuilder)getItemsFieldBuilder().getBuilder(index);
	}

	public NamedCountOrBuilder getItemOrBuilder(int index)
	{
		if (this.itemsBuilder == null) {
			return (NamedCountOrBuilder)this.items.get(index);
		}
		return (NamedCountOrBuilder)this.itemsBuilder.getMessageOrBuilder(index);
	}

	public List<? extends NamedCountOrBuilder> getItemOrBuilderList()
	{
		if (this.itemsBuilder != null) {
			return this.itemsBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.items);
	}

	public NamedCountBuilder addItemBuilder()
	{
		// Appends a default entry and returns its builder; edits made through that builder show up
		// in the next build.
		return (NamedCountBuilder)getItemsFieldBuilder().addBuilder(NamedCountMessage.defaultInstance());
	}

	public NamedCountBuilder addItemBuilder(int index)
	{
		return (NamedCountBuilder)getItemsFieldBuilder().addBuilder(index, NamedCountMessage.defaultInstance());
	}

	public List<NamedCountBuilder> getItemBuilderList()
	{
		return getItemsFieldBuilder().getBuilderList();
	}

	private RepeatedFieldBuilder<NamedCountMessage, NamedCountBuilder, NamedCountOrBuilder> getItemsFieldBuilder()
	{
		if (this.itemsBuilder == null)
		{
			// The RepeatedFieldBuilder is told whether items is already a private copy (bit 0),
			// which decides whether it may change that list in place; items is then nulled so the
			// old list is never read again.
			this.itemsBuilder = new RepeatedFieldBuilder(this.items, (this.bitField & 0x1) == 1, getParentForChildren(), isClean());

			this.items = null;
		}
		return this.itemsBuilder;
	}

	public boolean hasFlag()
	{
		return (this.bitField & 0x2) == 2;
	}

	public boolean getFlag()
	{
		return this.flag;
	}

	public RuleHeaderBuilder setFlag(boolean value)
	{
		// The presence bit is set even when value is false, so hasFlag tells an explicit false
		// apart from an unset flag.
		this.bitField |= 2;
		this.flag = value;
		onChanged();
		return this;
	}

	public RuleHeaderBuilder clearFlag()
	{
		this.bitField &= -3;
		this.flag = false;
		onChanged();
		return this;
	}

	/**
	 * Starts as the shared empty list with bit 0 clear; it is null whenever itemsBuilder is set.
	 */
	private List<NamedCountMessage> items = Collections.emptyList();

	/**
	 * When this is non-null it owns the entries, and every accessor reads and writes through it.
	 */
	private RepeatedFieldBuilder<NamedCountMessage, NamedCountBuilder, NamedCountOrBuilder> itemsBuilder;

	// bit 0: items is a private mutable copy; bit 1: flag has been set
	private int bitField;

	/**
	 * Meaningful only while bit 1 is set; otherwise it stays false.
	 */
	private boolean flag;

	static RuleHeaderBuilder create()
	{
		return newBuilder();
	}

	/**
	 * Builds a child builder whose changes are reported to parent; tag only selects this
	 * constructor.
	 */
	RuleHeaderBuilder(Object parent, RuleSetAccessTag tag)
	{
		this(parent);
	}
}
