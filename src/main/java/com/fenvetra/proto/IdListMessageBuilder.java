/*
 * Assembles IdListMessage values from two parts: an optional RuleConfig3 header, which the message
 * exposes as its rule, and a repeated list of long ids. The header lives in header_ until a nested
 * builder is requested. From then on, a SingleFieldBuilder holds it and header_ is null. The ids
 * stay a plain list, copied on write and guarded by bit 0x2. buildPartial freezes the ids and
 * hands both parts to the message. mergeFromIdList merges the header field by field and appends
 * ids. The stream mergeFrom merges even a partial parse before rethrowing.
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

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link IdListMessage} messages.
 */
public final class IdListMessageBuilder extends
		GeneratedMessage.Builder<IdListMessageBuilder> implements ConditionOrBuilder {
	public static final Descriptors.Descriptor
	getDescriptor() {
		return ProtoDescriptors3.getIdListMessageDescriptor();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable
	internalGetFieldAccessorTable() {
		return ProtoDescriptors3.getIdListMessageAccessorTable().ensureFieldAccessorsInitialized(
				IdListMessage.class, IdListMessageBuilder.class);
	}

	private IdListMessageBuilder() {
		maybeInitBuilders();
	}

	private IdListMessageBuilder(
			Object parent) {
		super(ConfigMessage.asParent(parent));
		maybeInitBuilders();
	}

	private void maybeInitBuilders() {
		// When IdListMessage.usesFieldBuilders() is on, the header starts out in
		// SingleFieldBuilder form.
		if (IdListMessage.isAlwaysUseFieldBuilders()) {
			internalGetHeaderFieldBuilder();
		}
	}

	static IdListMessageBuilder create() {
		return new IdListMessageBuilder();
	}

	/**
	 * Resets the header to its default and clears its presence bit 0x1. The ids revert to the
	 * shared empty list with ownership bit 0x2 cleared.
	 */
	@Override
	public IdListMessageBuilder clear() {
		super.clear();
		if (headerBuilder_ == null) {
			header_ = RuleConfig3.getDefaultInstance();
			if (DynamicRulesManager_Factory.controlFlag != 0) {
				headerBuilder_.clear();
			}
		} else {
			headerBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000001);
		ids_ = java.util.Collections.emptyList();
		bitField0_ = (bitField0_ & ~0x00000002);
		return this;
	}

	@Override
	public IdListMessageBuilder clone() {
		// Copies by merging a buildPartial snapshot into a fresh builder; frozen ids lists may
		// then be shared until either side mutates.
		return create().mergeFromIdList(buildPartial());
	}

	@Override
	public Descriptors.Descriptor
	getDescriptorForType() {
		return ProtoDescriptors3.getIdListMessageDescriptor();
	}

	@Override
	public IdListMessage getDefaultInstanceForType() {
		return IdListMessage.getDefaultInstance();
	}

	@Override
	public IdListMessage build() {
		IdListMessage result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	/**
	 * Only the header presence bit reaches the message; bit 0x2 is builder-only. The header is
	 * passed even when unset, as the default instance.
	 */
	@Override
	public IdListMessage buildPartial() {
		IdListMessage result = new IdListMessage(this, null);
		int from_bitField0_ = bitField0_;
		int to_bitField0_ = 0;
		if ((from_bitField0_ & 0x00000001) == 0x00000001) {
			to_bitField0_ |= 0x00000001;
		}
		if (headerBuilder_ == null) {
			IdListMessage.assignRule(result, header_);
			if (DynamicRulesManager_Factory.controlFlag != 0) {
				IdListMessage.assignRule(result, (RuleConfig3) headerBuilder_.build());
			}
		} else {
			IdListMessage.assignRule(result, (RuleConfig3) headerBuilder_.build());
		}
		// Freezes the owned ids list and gives up ownership, so a later addIds copies first and
		// the built message keeps its ids.
		if ((bitField0_ & 0x00000002) == 0x00000002) {
			ids_ = Collections.unmodifiableList(ids_);
			bitField0_ = (bitField0_ & ~0x00000002);
		}
		IdListMessage.assignIds(result, ids_);
		IdListMessage.assignBitField0(result, to_bitField0_);
		onBuilt();
		return result;
	}

	@Override
	public IdListMessageBuilder mergeFrom(Message other) {
		if (other instanceof IdListMessage) {
			return mergeFromIdList((IdListMessage) other);
		}
		super.mergeFrom(other);
		return this;
	}

	/**
	 * The default instance is skipped by identity. A present header is merged into the existing
	 * one rather than replacing it, and the other message's ids are appended after this builder's.
	 */
	public IdListMessageBuilder mergeFromIdList(IdListMessage other) {
		if (other == IdListMessage.getDefaultInstance()) return this;
		if (other.hasRule()) {
			mergeHeader(other.getRule());
		}
		if (!IdListMessage.getIdsOf(other).isEmpty()) {
			// An empty builder adopts the other message's id list without copying and clears
			// ownership, so the first later edit copies it.
			if (ids_.isEmpty()) {
				ids_ = IdListMessage.getIdsOf(other);
				bitField0_ = (bitField0_ & ~0x00000002);
				if (DynamicRulesManager_Factory.controlFlag != 0) {
					ensureIdsMutable();
					ids_.addAll(IdListMessage.getIdsOf(other));
				}
			} else {
				ensureIdsMutable();
				ids_.addAll(IdListMessage.getIdsOf(other));
			}
			onChanged();
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	@Override
	public IdListMessageBuilder mergeFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
					throws IOException {
		IdListMessage parsedMessage = null;
		try {
			parsedMessage = (IdListMessage) IdListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsedMessage = (IdListMessage) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFromIdList(parsedMessage);
			}
		}
		return this;
	}

	/**
	 * Bit 0x1 marks the header as present; bit 0x2 means ids_ is a private, mutable ArrayList.
	 */
	private int bitField0_;

	private RuleConfig3 header_ = RuleConfig3.getDefaultInstance();

	private SingleFieldBuilder<
			RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3> headerBuilder_;

	public boolean hasHeader() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public RuleConfig3 getHeader() {
		if (headerBuilder_ == null) {
			return header_;
		} else {
			return (RuleConfig3) headerBuilder_.getMessage();
		}
	}

	/**
	 * Stores the header in whichever form is live, then marks it present; null is rejected in
	 * plain form.
	 */
	public IdListMessageBuilder setHeader(RuleConfig3 value) {
		if (headerBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			header_ = value;
			onChanged();
			if (DynamicRulesManager_Factory.controlFlag != 0) {
				headerBuilder_.setMessage(value);
			}
		} else {
			headerBuilder_.setMessage(value);
		}
		bitField0_ |= 0x00000001;
		return this;
	}

	/**
	 * Stores builderForValue.build() as taken at the time of the call, then marks the header
	 * present.
	 */
	public IdListMessageBuilder setHeader(
			ConfigMessageBuilder builderForValue) {
		if (headerBuilder_ == null) {
			header_ = builderForValue.build();
			onChanged();
			if (DynamicRulesManager_Factory.controlFlag != 0) {
				headerBuilder_.setMessage(builderForValue.build());
			}
		} else {
			headerBuilder_.setMessage(builderForValue.build());
		}
		bitField0_ |= 0x00000001;
		return this;
	}

	/**
	 * When a non-default header is already set, value is merged into a copy of it, so fields set
	 * in value win and the others are kept. For example, an existing header with field A merged
	 * with a value holding only B yields both A and B. Otherwise value simply replaces the header.
	 */
	public IdListMessageBuilder mergeHeader(RuleConfig3 value) {
		int controlFlag = DynamicRulesManager_Factory.controlFlag;
		if (headerBuilder_ == null) {
			if (((bitField0_ & 0x00000001) == 0x00000001) &&
					header_ != RuleConfig3.getDefaultInstance()) {
				header_ =
						RuleConfig3.newBuilderFrom(header_).mergeRule(value).buildPartial();
				if (controlFlag != 0) {
					header_ = value;
				}
			} else {
				header_ = value;
			}
			onChanged();
			if (controlFlag != 0) {
				headerBuilder_.mergeFrom(value);
			}
		} else {
			headerBuilder_.mergeFrom(value);
		}
		bitField0_ |= 0x00000001;
		return this;
	}

	/**
	 * Resets the header to its default and drops presence in either form.
	 */
	public IdListMessageBuilder clearHeader() {
		if (headerBuilder_ == null) {
			header_ = RuleConfig3.getDefaultInstance();
			onChanged();
			if (DynamicRulesManager_Factory.controlFlag != 0) {
				headerBuilder_.clear();
			}
		} else {
			headerBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000001);
		return this;
	}

	/**
	 * Marks the header present and switches to builder form before returning, because edits
	 * through the returned builder count as setting it.
	 */
	public ConfigMessageBuilder getHeaderBuilder() {
		bitField0_ |= 0x00000001;
		onChanged();
		return (ConfigMessageBuilder) internalGetHeaderFieldBuilder().getBuilder();
	}

	public ConfigMessageOrBuilder3 getHeaderOrBuilder() {
		if (headerBuilder_ != null) {
			return (ConfigMessageOrBuilder3) headerBuilder_.getMessageOrBuilder();
		} else {
			return header_;
		}
	}

	/**
	 * On first use this hands header_ to a new SingleFieldBuilder along with this builder's built
	 * state, then nulls header_ so that only the field builder holds it.
	 */
	private SingleFieldBuilder<
			RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3>
	internalGetHeaderFieldBuilder() {
		if (headerBuilder_ == null) {
			headerBuilder_ = new SingleFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3>(
					header_,
					getParentForChildren(),
					isClean());
			header_ = null;
		}
		return headerBuilder_;
	}

	/**
	 * Boxed list of ids: the shared empty list until the first mutation, then a private ArrayList
	 * while bit 0x2 is set.
	 */
	private List<Long> ids_ = java.util.Collections.emptyList()
			;

	private void ensureIdsMutable() {
		if (!((bitField0_ & 0x00000002) == 0x00000002)) {
			ids_ = new java.util.ArrayList<Long>(ids_);
			bitField0_ |= 0x00000002;
		}
	}

	/**
	 * Read-only view, so edits must go through the copy-on-write mutators.
	 */
	public List<Long> getIdsList() {
		return java.util.Collections.unmodifiableList(ids_);
	}

	public int getIdsCount() {
		return ids_.size();
	}

	/**
	 * Unboxes the stored Long; an out-of-range index throws IndexOutOfBoundsException.
	 */
	public long getIds(int index) {
		return ids_.get(index);
	}

	public IdListMessageBuilder setIds(
			int index, long value) {
		ensureIdsMutable();
		ids_.set(index, value);
		onChanged();
		return this;
	}

	public IdListMessageBuilder addIds(long value) {
		ensureIdsMutable();
		ids_.add(value);
		onChanged();
		return this;
	}

	/**
	 * Copies on write, then appends the values in iteration order.
	 */
	public IdListMessageBuilder addAllIds(
			Iterable<? extends Long> values) {
		ensureIdsMutable();
		GeneratedMessage.Builder.addAll(values, ids_);
		onChanged();
		return this;
	}

	/**
	 * Reverts to the shared empty list instead of clearing a list that a built message may share.
	 */
	public IdListMessageBuilder clearIds() {
		ids_ = java.util.Collections.emptyList();
		bitField0_ = (bitField0_ & ~0x00000002);
		onChanged();
		return this;
	}

	static IdListMessageBuilder newBuilderInstance() {
		return create();
	}

	/**
	 * The AccessMarker only gives this package-visible constructor a distinct signature; it
	 * delegates to the private parent constructor.
	 */
	IdListMessageBuilder(Object parent, AccessMarker marker) {
		this(parent);
	}
}
