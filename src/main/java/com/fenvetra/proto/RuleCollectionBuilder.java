/*
 * Builds RuleSet9 messages from a policy sub-message, a schedule sub-message and a repeated list
 * of RuleInfo. Each of the three fields lives either in a plain field or in a lazily created
 * SingleFieldBuilder or RepeatedFieldBuilder. Once a field builder exists, the plain field is set
 * to null and every accessor goes through the builder, so methods test for the field builder
 * before touching the plain value. bitField0 holds presence for policy (0x1) and schedule (0x2)
 * and ownership of the plain rules list (0x4). buildPartial copies the values into the message,
 * which the RuleSet9 setters receive as condition, action and rules.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleCollectionBuilder extends
		GeneratedMessage.Builder<RuleCollectionBuilder> implements ConditionOrBuilder3 {
	/**
	 * 0x1 means policy is present and 0x2 means schedule is present; both are copied unchanged
	 * into the message. 0x4 means rules is a private ArrayList that may be edited in place; it is
	 * never sent to the message.
	 */
	private int bitField0;
	private AgentSettings2 policy;
	/**
	 * Null until a sub-builder is first asked for. From then on it owns the policy value and
	 * this.policy stays null.
	 */
	private SingleFieldBuilder<AgentSettings2, AgentSettingsBuilder, AgentSettingsOrBuilder2> policyFieldBuilder;
	private RuleSet10 schedule;
	private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> scheduleFieldBuilder;
	/**
	 * Used only while rulesFieldBuilder is null; it may be a shared immutable list until
	 * ensureRulesIsMutable copies it.
	 */
	private List<RuleInfo> rules;
	private RepeatedFieldBuilder<RuleInfo, RecordBuilder, BatchItemOrBuilder> rulesFieldBuilder;

	public static final Descriptor getDescriptor() {
		return CommonProtoFiles.getRuleSet9Descriptor();
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return CommonProtoFiles.getRuleSet9FieldAccessorTable().ensureFieldAccessorsInitialized(
				RuleSet9.class, RuleCollectionBuilder.class);
	}

	private RuleCollectionBuilder() {
		this.policy = AgentSettings2.defaultInstance();
		this.schedule = RuleSet10.getDefaultInstance();
		this.rules = Collections.emptyList();

		initFields();
	}

	private RuleCollectionBuilder(Object parent) {
		super(ConfigMessage.asParent(parent));

		this.policy = AgentSettings2.defaultInstance();
		this.schedule = RuleSet10.getDefaultInstance();
		this.rules = Collections.emptyList();

		initFields();
	}

	/**
	 * When RuleSet9 asks for field builders always, all three are created up front, which moves
	 * each plain value into its builder immediately.
	 */
	private void initFields() {
		if (RuleSet9.shouldAlwaysUseFieldBuilders()) {
			getPolicyFieldBuilder();
			getScheduleFieldBuilder();
			getRulesFieldBuilder();
		}
	}

	static RuleCollectionBuilder create() {
		return new RuleCollectionBuilder();
	}

	/**
	 * Each field is reset in whichever form holds it: the plain value is set back to its default,
	 * or the field builder's clear() is used because the plain field was nulled when that builder
	 * was made.
	 */
	public RuleCollectionBuilder clear() {
		int i = DynamicRulesManager_Factory.BuilderMarker;
		super.clear();
		if (this.policyFieldBuilder == null) {
			this.policy = AgentSettings2.defaultInstance();
			if (i != 0)
				this.policyFieldBuilder.clear();
		} else {
			this.policyFieldBuilder.clear();
		}
		this.bitField0 &= -2;
		if (this.scheduleFieldBuilder == null) {
			this.schedule = RuleSet10.getDefaultInstance();
			if (i != 0)
				this.scheduleFieldBuilder.clear();
		} else {
			this.scheduleFieldBuilder.clear();
		}
		this.bitField0 &= -3;
		// Only the plain-list path clears 0x4 here; a RepeatedFieldBuilder keeps track of its own
		// list.
		if (this.rulesFieldBuilder == null) {
			this.rules = Collections.emptyList();
			this.bitField0 &= -5;
			if (i == 0)
				return this;
		}
		this.rulesFieldBuilder.clear();
		return this;
	}

	/**
	 * Snapshots the current state with buildPartial and merges it into a fresh builder. The frozen
	 * rules list is shared until either side edits it.
	 */
	public RuleCollectionBuilder clone() {
		return create().mergeFrom8(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return CommonProtoFiles.getRuleSet9Descriptor();
	}

	public RuleSet9 getDefaultInstanceForType() {
		return RuleSet9.getDefaultInstance();
	}

	public RuleSet9 build() {
		RuleSet9 result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	/**
	 * Fills a new RuleSet9. Each sub-message comes from the plain field or from its field
	 * builder's build(), and presence bits 0x1 and 0x2 map straight across. For example, bitField0
	 * 0x7 gives message bits 0x3, since 0x4 is dropped.
	 */
	public RuleSet9 buildPartial() {
		int i = DynamicRulesManager_Factory.BuilderMarker;
		RuleSet9 result = new RuleSet9(this, null);
		int from_bitField0 = this.bitField0;
		int to_bitField0 = 0;
		if ((from_bitField0 & 0x1) == 1) {
			to_bitField0 |= 1;
		}
		if (this.policyFieldBuilder == null) {
			RuleSet9.setConditionRef(result, this.policy);
			if (i != 0)
				RuleSet9.setConditionRef(result, (AgentSettings2) this.policyFieldBuilder
						.build());
		} else {
			RuleSet9.setConditionRef(result, (AgentSettings2) this.policyFieldBuilder
					.build());
		}
		if ((from_bitField0 & 0x2) == 2) {
			to_bitField0 |= 2;
		}
		if (this.scheduleFieldBuilder == null) {
			RuleSet9.setActionRef(result, this.schedule);
			if (i != 0)
				RuleSet9.setActionRef(result, (RuleSet10) this.scheduleFieldBuilder
						.build());
		} else {
			RuleSet9.setActionRef(result, (RuleSet10) this.scheduleFieldBuilder.build());
		}
		// In plain mode, an owned list is wrapped as unmodifiable and ownership is given up, so
		// the message and the builder share it and the next builder edit copies it.
		if (this.rulesFieldBuilder == null) {
			if ((this.bitField0 & 0x4) == 4) {
				this.rules = Collections.unmodifiableList(this.rules);
				this.bitField0 &= -5;
			}
			RuleSet9.setRules(result, this.rules);
			if (i != 0)
				RuleSet9.setRules(result, this.rulesFieldBuilder.build());
		} else {
			RuleSet9.setRules(result, this.rulesFieldBuilder.build());
		}
		RuleSet9.setBitField0(result, to_bitField0);
		onBuilt();
		return result;
	}

	/**
	 * A RuleSet9 is merged field by field in mergeFrom8; other types use the superclass's
	 * reflective merge.
	 */
	public RuleCollectionBuilder mergeFrom(Message other) {
		if ((other instanceof RuleSet9)) {
			return mergeFrom8((RuleSet9) other);
		}
		super.mergeFrom(other);
		return this;
	}

	/**
	 * Merges present sub-messages into the existing ones rather than replacing them, appends
	 * other's rules, and finally merges unknown fields.
	 */
	public RuleCollectionBuilder mergeFrom8(RuleSet9 other) {
		int i = DynamicRulesManager_Factory.BuilderMarker;
		if (other == RuleSet9.getDefaultInstance())
			return this;
		// Goes through mergePolicy, so a policy already set here is combined with other's policy
		// instead of overwritten.
		if (other.hasCondition()) {
			mergePolicy(other.getCondition());
		}
		if (other.hasAction()) {
			mergeSchedule(other.getAction());
		}
		// Plain-list path: an empty rules list in other adds nothing, and an empty local list
		// adopts other's list by reference with 0x4 cleared, so the next edit copies it.
		if (this.rulesFieldBuilder == null) {
			if (RuleSet9.getRules(other).isEmpty()) {
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}
			if (this.rules.isEmpty()) {
				this.rules = RuleSet9.getRules(other);
				this.bitField0 &= -5;
				if (i != 0) {
					ensureRulesIsMutable();
					this.rules.addAll(RuleSet9.getRules(other));
				}
			} else {
				ensureRulesIsMutable();
				this.rules.addAll(RuleSet9.getRules(other));
			}
			onChanged();
			if (i == 0) {
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}
		}
		// Field-builder path: an empty repeated builder is disposed and the incoming list adopted
		// directly. A new field builder is made only if RuleSet9.isAlwaysUseFieldBuilders() says
		// so; otherwise the rules are appended as messages.
		if (!RuleSet9.getRules(other).isEmpty()) {
			if (this.rulesFieldBuilder.isEmpty()) {
				this.rulesFieldBuilder.dispose();
				this.rulesFieldBuilder = null;
				this.rules = RuleSet9.getRules(other);
				this.bitField0 &= -5;
				this.rulesFieldBuilder = (RuleSet9
						.isAlwaysUseFieldBuilders() ? getRulesFieldBuilder()
						: null);
				if (i != 0)
					this.rulesFieldBuilder.addAllMessages(RuleSet9.getRules(other));
			} else {
				this.rulesFieldBuilder.addAllMessages(RuleSet9.getRules(other));
			}
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	public final boolean isInitialized() {
		return true;
	}

	/**
	 * Parses a RuleSet9 and merges it in. On InvalidProtocolBufferException the unfinished message
	 * is merged in the finally block before the exception is rethrown.
	 */
	public RuleCollectionBuilder mergeFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		RuleSet9 parsedMessage = null;
		try {
			parsedMessage = (RuleSet9) RuleSet9.PARSER.parsePartialFrom(input,
					extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsedMessage = (RuleSet9) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null)
				mergeFrom8(parsedMessage);
		}
		return this;
	}

	public boolean hasPolicy() {
		return (this.bitField0 & 0x1) == 1;
	}

	/**
	 * Reads from the field builder once one exists, because this.policy is null from that point
	 * on.
	 */
	public AgentSettings2 getPolicy() {
		if (this.policyFieldBuilder == null) {
			return this.policy;
		}
		return (AgentSettings2) this.policyFieldBuilder.getMessage();
	}

	/**
	 * In plain mode null is rejected before anything changes. Either way the presence bit is set
	 * after the value is stored.
	 */
	public RuleCollectionBuilder setPolicy(AgentSettings2 value) {
		if (this.policyFieldBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.policy = value;
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.policyFieldBuilder.setMessage(value);
		} else {
			this.policyFieldBuilder.setMessage(value);
		}
		this.bitField0 |= 1;
		return this;
	}

	/**
	 * Builds builderForValue immediately, so later edits to that builder are not seen here.
	 */
	public RuleCollectionBuilder setPolicy(AgentSettingsBuilder builderForValue) {
		if (this.policyFieldBuilder == null) {
			this.policy = builderForValue.build();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.policyFieldBuilder.setMessage(builderForValue.build());
		} else {
			this.policyFieldBuilder.setMessage(builderForValue.build());
		}
		this.bitField0 |= 1;
		return this;
	}

	/**
	 * With no policy set, or with only the default instance stored, value simply replaces the
	 * field. Otherwise the two are combined through
	 * AgentSettings2.newBuilderFrom(...).mergeFromReport(value), so fields set in value override
	 * and the rest are kept.
	 */
	public RuleCollectionBuilder mergePolicy(AgentSettings2 value) {
		int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.policyFieldBuilder == null) {
			if (((this.bitField0 & 0x1) == 1)
					&& (this.policy != AgentSettings2.defaultInstance())) {
				this.policy = AgentSettings2.newBuilderFrom(this.policy)
						.mergeFromReport(value).buildPartial();
				if (i != 0)
					this.policy = value;
			} else {
				this.policy = value;
			}
			onChanged();
			if (i != 0)
				this.policyFieldBuilder.mergeFrom(value);
		} else {
			this.policyFieldBuilder.mergeFrom(value);
		}
		this.bitField0 |= 1;
		return this;
	}

	public RuleCollectionBuilder clearPolicy() {
		if (this.policyFieldBuilder == null) {
			this.policy = AgentSettings2.defaultInstance();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.policyFieldBuilder.clear();
		} else {
			this.policyFieldBuilder.clear();
		}
		this.bitField0 &= -2;
		return this;
	}

	/**
	 * Marks policy present and switches it permanently to field-builder mode; edits made through
	 * the returned builder are read back by buildPartial via build().
	 */
	public AgentSettingsBuilder getPolicyBuilder() {
		this.bitField0 |= 1;
		onChanged();
		return (AgentSettingsBuilder) getPolicyFieldBuilder().getBuilder();
	}

	/**
	 * Returns the live builder view in field-builder mode, or the stored message otherwise, so
	 * callers can read without forcing the switch.
	 */
	public AgentSettingsOrBuilder2 getPolicyOrBuilder() {
		if (this.policyFieldBuilder != null) {
			return (AgentSettingsOrBuilder2) this.policyFieldBuilder
					.getMessageOrBuilder();
		}
		return this.policy;
	}

	/**
	 * The one-way switch into field-builder mode. The current value seeds the SingleFieldBuilder,
	 * and isClean() tells it whether this builder already has unreported changes.
	 */
	private SingleFieldBuilder<AgentSettings2, AgentSettingsBuilder, AgentSettingsOrBuilder2> getPolicyFieldBuilder() {
		if (this.policyFieldBuilder == null) {
			this.policyFieldBuilder = new SingleFieldBuilder(this.policy,
					getParentForChildren(), isClean());

			// Nulling the plain field is what lets the rest of the class rely on the field builder
			// being the only place the value lives.
			this.policy = null;
		}
		return this.policyFieldBuilder;
	}

	public boolean hasSchedule() {
		return (this.bitField0 & 0x2) == 2;
	}

	public RuleSet10 getSchedule() {
		if (this.scheduleFieldBuilder == null) {
			return this.schedule;
		}
		return (RuleSet10) this.scheduleFieldBuilder.getMessage();
	}

	public RuleCollectionBuilder setSchedule(RuleSet10 value) {
		if (this.scheduleFieldBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.schedule = value;
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.scheduleFieldBuilder.setMessage(value);
		} else {
			this.scheduleFieldBuilder.setMessage(value);
		}
		this.bitField0 |= 2;
		return this;
	}

	public RuleCollectionBuilder setSchedule(DetailSettingsBuilder builderForValue) {
		if (this.scheduleFieldBuilder == null) {
			this.schedule = builderForValue.build();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.scheduleFieldBuilder.setMessage(builderForValue.build());
		} else {
			this.scheduleFieldBuilder.setMessage(builderForValue.build());
		}
		this.bitField0 |= 2;
		return this;
	}

	/**
	 * Same combine-or-replace rule as mergePolicy, using
	 * RuleSet10.newBuilder(...).mergeFrom9(value) when a non-default schedule is already present;
	 * bit 0x2 is set in all cases.
	 */
	public RuleCollectionBuilder mergeSchedule(RuleSet10 value) {
		int i = DynamicRulesManager_Factory.BuilderMarker;
		if (this.scheduleFieldBuilder == null) {
			if (((this.bitField0 & 0x2) == 2)
					&& (this.schedule != RuleSet10.getDefaultInstance())) {
				this.schedule = RuleSet10.newBuilder(this.schedule)
						.mergeFrom(value).buildPartial();
				if (i != 0)
					this.schedule = value;
			} else {
				this.schedule = value;
			}
			onChanged();
			if (i != 0)
				this.scheduleFieldBuilder.mergeFrom(value);
		} else {
			this.scheduleFieldBuilder.mergeFrom(value);
		}
		this.bitField0 |= 2;
		return this;
	}

	public RuleCollectionBuilder clearSchedule() {
		if (this.scheduleFieldBuilder == null) {
			this.schedule = RuleSet10.getDefaultInstance();
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker != 0)
				this.scheduleFieldBuilder.clear();
		} else {
			this.scheduleFieldBuilder.clear();
		}
		this.bitField0 &= -3;
		return this;
	}

	/**
	 * Like getPolicyBuilder: marks schedule present and moves it into a field builder for good.
	 */
	public DetailSettingsBuilder getScheduleBuilder() {
		this.bitField0 |= 2;
		onChanged();
		return (DetailSettingsBuilder) getScheduleFieldBuilder().getBuilder();
	}

	public DetailSettingsOrBuilder getScheduleOrBuilder() {
		if (this.scheduleFieldBuilder != null) {
			return (DetailSettingsOrBuilder) this.scheduleFieldBuilder
					.getMessageOrBuilder();
		}
		return this.schedule;
	}

	/**
	 * Seeds the field builder with the current schedule, then nulls the plain field so it is never
	 * read again.
	 */
	private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> getScheduleFieldBuilder() {
		if (this.scheduleFieldBuilder == null) {
			this.scheduleFieldBuilder = new SingleFieldBuilder(this.schedule,
					getParentForChildren(), isClean());

			this.schedule = null;
		}
		return this.scheduleFieldBuilder;
	}

	/**
	 * Replaces a shared or immutable list, such as Collections.emptyList(), with a private
	 * ArrayList before any write, so set, add and remove do not hit an unmodifiable list.
	 */
	private void ensureRulesIsMutable() {
		if ((this.bitField0 & 0x4) != 4) {
			this.rules = new ArrayList<RuleInfo>(this.rules);
			this.bitField0 |= 4;
		}
	}

	/**
	 * In plain mode, returns an unmodifiable view of the list held at call time; in field-builder
	 * mode, returns the repeated builder's own message list.
	 */
	public List<RuleInfo> getRulesList() {
		if (this.rulesFieldBuilder == null) {
			return Collections.unmodifiableList(this.rules);
		}
		return this.rulesFieldBuilder.getMessageList();
	}

	public int getRulesCount() {
		if (this.rulesFieldBuilder == null) {
			return this.rules.size();
		}
		return this.rulesFieldBuilder.getCount();
	}

	public RuleInfo getRules(int index) {
		if (this.rulesFieldBuilder == null) {
			return (RuleInfo) this.rules.get(index);
		}
		return (RuleInfo) this.rulesFieldBuilder.getMessage(index);
	}

	/**
	 * An index outside the current size throws IndexOutOfBoundsException from ArrayList after the
	 * copy.
	 */
	public RuleCollectionBuilder setRules(int index, RuleInfo value) {
		if (this.rulesFieldBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureRulesIsMutable();
			this.rules.set(index, value);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0)
				return this;
		}
		this.rulesFieldBuilder.setMessage(index, value);
		return this;
	}

	public RuleCollectionBuilder setRules(int index, RecordBuilder builderForValue) {
		if (this.rulesFieldBuilder == null) {
			ensureRulesIsMutable();
			this.rules.set(index, builderForValue.build());
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0)
				return this;
		}
		this.rulesFieldBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RuleCollectionBuilder addRules(RuleInfo value) {
		if (this.rulesFieldBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureRulesIsMutable();
			this.rules.add(value);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0)
				return this;
		}
		this.rulesFieldBuilder.addMessage(value);
		return this;
	}

	public RuleCollectionBuilder addRules(int index, RuleInfo value) {
		if (this.rulesFieldBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureRulesIsMutable();
			this.rules.add(index, value);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0)
				return this;
		}
		this.rulesFieldBuilder.addMessage(index, value);
		return this;
	}

	public RuleCollectionBuilder addRules(RecordBuilder builderForValue) {
		if (this.rulesFieldBuilder == null) {
			ensureRulesIsMutable();
			this.rules.add(builderForValue.build());
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0)
				return this;
		}
		this.rulesFieldBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RuleCollectionBuilder addRules(int index, RecordBuilder builderForValue) {
		if (this.rulesFieldBuilder == null) {
			ensureRulesIsMutable();
			this.rules.add(index, builderForValue.build());
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0)
				return this;
		}
		this.rulesFieldBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends all values to the private plain list, or hands them to the repeated builder in
	 * field-builder mode.
	 */
	public RuleCollectionBuilder addAllRules(Iterable<? extends RuleInfo> values) {
		if (this.rulesFieldBuilder == null) {
			ensureRulesIsMutable();
			addAll(values, this.rules);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0)
				return this;
		}
		this.rulesFieldBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Points rules back at Collections.emptyList() and drops ownership, so any message that shares
	 * the old list keeps its contents.
	 */
	public RuleCollectionBuilder clearRules() {
		if (this.rulesFieldBuilder == null) {
			this.rules = Collections.emptyList();
			this.bitField0 &= -5;
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0)
				return this;
		}
		this.rulesFieldBuilder.clear();
		return this;
	}

	/**
	 * Removes one element from the private copy; a built message holding the earlier list still
	 * has it.
	 */
	public RuleCollectionBuilder removeRules(int index) {
		if (this.rulesFieldBuilder == null) {
			ensureRulesIsMutable();
			this.rules.remove(index);
			onChanged();
			if (DynamicRulesManager_Factory.BuilderMarker == 0)
				return this;
		}
		this.rulesFieldBuilder.remove(index);
		return this;
	}

	/**
	 * Forces field-builder mode so that edits to the returned element builder appear in the next
	 * buildPartial.
	 */
	public RecordBuilder getRulesBuilder(int index) {
		return (RecordBuilder) getRulesFieldBuilder().getBuilder(index);
	}

	public BatchItemOrBuilder getRulesOrBuilder(int index) {
		if (this.rulesFieldBuilder == null) {
			return (BatchItemOrBuilder) this.rules.get(index);
		}
		return (BatchItemOrBuilder) this.rulesFieldBuilder
				.getMessageOrBuilder(index);
	}

	public List<? extends BatchItemOrBuilder> getRulesOrBuilderList() {
		if (this.rulesFieldBuilder != null) {
			return this.rulesFieldBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.rules);
	}

	/**
	 * Appends a new element starting from RuleInfo.getDefaultInstance() and returns its builder,
	 * which also forces field-builder mode.
	 */
	public RecordBuilder addRulesBuilder() {
		return (RecordBuilder) getRulesFieldBuilder().addBuilder(
				RuleInfo.getDefaultInstance());
	}

	public RecordBuilder addRulesBuilder(int index) {
		return (RecordBuilder) getRulesFieldBuilder().addBuilder(
				index, RuleInfo.getDefaultInstance());
	}

	public List<RecordBuilder> getRulesBuilderList() {
		return getRulesFieldBuilder().getBuilderList();
	}

	/**
	 * One-way switch for the repeated field; afterwards this.rules stays null.
	 */
	private RepeatedFieldBuilder<RuleInfo, RecordBuilder, BatchItemOrBuilder> getRulesFieldBuilder() {
		if (this.rulesFieldBuilder == null) {
			// Passing whether 0x4 is set tells the RepeatedFieldBuilder if it already owns the
			// list and may edit it in place, or must copy it first.
			this.rulesFieldBuilder = new RepeatedFieldBuilder(this.rules,
					(this.bitField0 & 0x4) == 4, getParentForChildren(),
					isClean());

			this.rules = null;
		}
		return this.rulesFieldBuilder;
	}

	/**
	 * Package-level factory that returns a parentless builder.
	 */
	static RuleCollectionBuilder newBuilderInternal() {
		return create();
	}

	// Entry point for the message class; the tag argument is not used.
	RuleCollectionBuilder(Object parent, ProtoAccessTag tag) {
		this(parent);
	}
}
