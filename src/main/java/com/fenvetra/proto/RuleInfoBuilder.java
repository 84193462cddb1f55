/*
 * Builds AgentRecord messages from three optional fields: a SequenceMarker header and name and
 * value strings, each tracked by one bit in bitField. Setters, merges and stream parsing update a
 * field, set its bit and call onChanged, and buildPartial copies the fields and bits into a new
 * AgentRecord. The header lives in the plain header field until ensureHeaderBuilder runs, and
 * after that in a nested SingleFieldBuilder, so every header method first checks which of the two
 * is active. name and value each hold either a String or a ByteString, and their getters convert
 * between the two lazily.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class RuleInfoBuilder extends GeneratedMessage.Builder<RuleInfoBuilder> implements RuleInfoOrBuilder {

	/**
	 * Holds a String or a ByteString, and each getter caches the form it was last asked for.
	 */
	private Object name = "";
	private Object value = "";

	public static final Descriptor descriptor() {
		return ProtoDescriptors3.affinityGroups();
	}

	/**
	 * The GeneratedMessage base class does its reflective field get and set through this table,
	 * which is bound to AgentRecord and this builder class.
	 */
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoDescriptors3.isRunning().ensureFieldAccessorsInitialized(AgentRecord.class, RuleInfoBuilder.class);
	}

	private RuleInfoBuilder() {
		initFields();
	}

	private RuleInfoBuilder(Object parent) {
		super(ConfigMessage.asParent(parent));
		initFields();
	}

	private void initFields() {
		// When this is true the nested header builder exists from the start, so the header methods
		// always take their builder branch.
		if (AgentRecord.shouldUseFieldBuilders()) {
			ensureHeaderBuilder();
		}
	}

	static RuleInfoBuilder create() {
		return new RuleInfoBuilder();
	}

	public RuleInfoBuilder clear() {
		super.clear();
		if (headerBuilder == null) {
			header = SequenceMarker.defaultInstance();
			// only reached when the guard flag is set
			if (DynamicRulesManager_Factory.guardFlag) {
				headerBuilder.clear();
			}
		} else {
			headerBuilder.clear();
		}
		// Clearing the bits makes hasHeader, hasName and hasValue report false, but buildPartial
		// still copies the reset values into the record.
		bitField &= ~0x00000001;
		name = "";
		bitField &= ~0x00000002;
		value = "";
		bitField &= ~0x00000004;
		return this;
	}

	public RuleInfoBuilder clone() {
		// buildPartial returns a new AgentRecord, which is never the default instance by
		// reference, so mergeEnvelope copies every set field into the fresh builder.
		return create().mergeEnvelope(buildPartial());
	}

	public Descriptor getDescriptorForType() {
		return ProtoDescriptors3.affinityGroups();
	}

	public AgentRecord getDefaultInstanceForType() {
		return AgentRecord.getDefaultInstance();
	}

	public AgentRecord build() {
		AgentRecord result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	public AgentRecord buildPartial() {
		// Only the presence bits are conditional: header, name and value are always copied. For
		// example, a bitField of 0b101 gives a to_bitField of 0b101, which marks header and value
		// as set but not name.
		AgentRecord result = new AgentRecord(this, null);
		int from_bitField = bitField;
		int to_bitField = 0;
		if (((from_bitField & 0x00000001) == 0x00000001)) {
			to_bitField |= 0x00000001;
		}
		if (headerBuilder == null) {
			AgentRecord.setDetail(result, header);
			if (DynamicRulesManager_Factory.guardFlag) {
				AgentRecord.setDetail(result, headerBuilder.build());
			}
		} else {
			AgentRecord.setDetail(result, headerBuilder.build());
		}
		if (((from_bitField & 0x00000002) == 0x00000002)) {
			to_bitField |= 0x00000002;
		}
		AgentRecord.setName(result, name);
		if (((from_bitField & 0x00000004) == 0x00000004)) {
			to_bitField |= 0x00000004;
		}
		AgentRecord.setValue(result, value);
		AgentRecord.setBitField(result, to_bitField);
		onBuilt();
		return result;
	}

	public RuleInfoBuilder mergeFrom(Message other) {
		// AgentRecord input takes the typed merge path, and any other message type falls back to
		// the base class's reflective merge.
		if (other instanceof AgentRecord) {
			return mergeEnvelope((AgentRecord) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public RuleInfoBuilder mergeEnvelope(AgentRecord other) {
		// A field that other has not set leaves this builder's value untouched, so merging never
		// clears anything.
		if (other == AgentRecord.getDefaultInstance())
			return this;
		if (other.hasDetail()) {
			mergeHeader(other.getDetail());
		}
		if (other.hasName()) {
			bitField |= 0x00000002;
			name = AgentRecord.getNameObject(other);
			onChanged();
		}
		if (other.hasValue()) {
			bitField |= 0x00000004;
			value = AgentRecord.getValueObject(other);
			onChanged();
		}
		// Unknown fields are merged as well, so they are kept when the message is built again.
		this.mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	public final boolean isInitialized() {
		return true;
	}

	public RuleInfoBuilder mergeFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
		AgentRecord envelope = null;
		try {
			// If parsing fails, the finally block merges whatever was read before the error and
			// then the exception propagates, so the builder keeps that partial state.
			envelope = (AgentRecord) AgentRecord.PARSER.parsePartialFrom(stream, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			envelope = (AgentRecord) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (envelope != null) {
				mergeEnvelope(envelope);
			}
		}
		return this;
	}

	/**
	 * Bit 0x1 marks the header, 0x2 marks name and 0x4 marks value. A bit means the field was set,
	 * even if it was set to its default.
	 */
	private int bitField;
	/**
	 * Becomes null once headerBuilder is created, and from then on only headerBuilder holds the
	 * header.
	 */
	private SequenceMarker header = SequenceMarker.defaultInstance();
	private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> headerBuilder;

	public boolean hasHeader() {
		return ((bitField & 0x00000001) == 0x00000001);
	}

	public SequenceMarker getHeader() {
		if (headerBuilder == null) {
			return header;
		} else {
			return headerBuilder.getMessage();
		}
	}

	public RuleInfoBuilder setHeader(SequenceMarker value) {
		if (headerBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			header = value;
			onChanged();
			if (DynamicRulesManager_Factory.guardFlag) {
				headerBuilder.setMessage(value);
			}
		} else {
			headerBuilder.setMessage(value);
		}
		bitField |= 0x00000001;
		return this;
	}

	public RuleInfoBuilder setHeaderFromBuilder(ApplicationInfoBuilder builderForValue) {
		// The supplied builder is built right away, so later changes made to builderForValue do
		// not reach this header.
		if (headerBuilder == null) {
			header = builderForValue.build();
			onChanged();
			if (DynamicRulesManager_Factory.guardFlag) {
				headerBuilder.setMessage(builderForValue.build());
			}
		} else {
			headerBuilder.setMessage(builderForValue.build());
		}
		bitField |= 0x00000001;
		return this;
	}

	public RuleInfoBuilder mergeHeader(SequenceMarker value) {
		int guard = DynamicRulesManager_Factory.guardFlag ? 1 : 0;
		if (headerBuilder == null) {
			// A header that is already set and not the default gets value's set fields merged over
			// it. Otherwise value replaces it outright: with nothing set yet, header becomes value
			// itself.
			if (((bitField & 0x00000001) == 0x00000001) && header != SequenceMarker.defaultInstance()) {
				header = SequenceMarker.newBuilder(header).mergeFrom(value).buildPartial();
				if (guard != 0) {
					header = value;
				}
			} else {
				header = value;
			}
			onChanged();
			if (guard != 0) {
				headerBuilder.mergeFrom(value);
			}
		} else {
			headerBuilder.mergeFrom(value);
		}
		bitField |= 0x00000001;
		return this;
	}

	public RuleInfoBuilder clearHeader() {
		if (headerBuilder == null) {
			header = SequenceMarker.defaultInstance();
			onChanged();
			if (DynamicRulesManager_Factory.guardFlag) {
				headerBuilder.clear();
			}
		} else {
			headerBuilder.clear();
		}
		bitField &= ~0x00000001;
		return this;
	}

	public ApplicationInfoBuilder getHeaderBuilder() {
		// Marks the header present and moves its storage to the nested builder for good, so edits
		// made through the returned builder flow back into this one.
		bitField |= 0x00000001;
		onChanged();
		return ensureHeaderBuilder().getBuilder();
	}

	public ApplicationInfoOrBuilder getHeaderOrBuilder() {
		// Returns a live read-only view of the header without building it.
		if (headerBuilder != null) {
			return headerBuilder.getMessageOrBuilder();
		} else {
			return header;
		}
	}

	private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> ensureHeaderBuilder() {
		if (headerBuilder == null) {
			// The nested builder starts from the current header, and getParentForChildren lets its
			// edits notify this builder. header is set to null afterwards so no stale copy
			// remains.
			headerBuilder = new SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder>(header, getParentForChildren(), isClean());
			header = null;
		}
		return headerBuilder;
	}

	public boolean hasName() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	public String getName() {
		Object ref = name;
		if (!(ref instanceof String)) {
			// Decodes the bytes as UTF-8 and caches the String, so later calls skip decoding.
			// getNameBytes does the reverse, so the field's type follows whichever getter was
			// called last.
			String s = ((ByteString) ref).toStringUtf8();
			name = s;
			return s;
		} else {
			return (String) ref;
		}
	}

	public ByteString getNameBytes() {
		Object ref = name;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			name = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public RuleInfoBuilder setName(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000002;
		name = value;
		onChanged();
		return this;
	}

	public RuleInfoBuilder clearName() {
		bitField &= ~0x00000002;
		// Resets name to the default instance's name rather than to a literal, and clears bit 0x2.
		name = AgentRecord.getDefaultInstance().getName();
		onChanged();
		return this;
	}

	public RuleInfoBuilder setNameBytes(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000002;
		// The bytes are stored as given and are only decoded when getName is next called.
		name = value;
		onChanged();
		return this;
	}

	public boolean hasValue() {
		return ((bitField & 0x00000004) == 0x00000004);
	}

	public String getValue() {
		Object ref = value;
		if (!(ref instanceof String)) {
			// Uses the same lazy decoding and caching as getName.
			String s = ((ByteString) ref).toStringUtf8();
			value = s;
			return s;
		} else {
			return (String) ref;
		}
	}

	public ByteString getValueBytes() {
		Object ref = value;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			value = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public RuleInfoBuilder setValue(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000004;
		this.value = value;
		onChanged();
		return this;
	}

	public RuleInfoBuilder clearValue() {
		bitField &= ~0x00000004;
		// Resets value to the default instance's value and clears bit 0x4.
		value = AgentRecord.getDefaultInstance().getValue();
		onChanged();
		return this;
	}

	public RuleInfoBuilder setValueBytes(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000004;
		this.value = value;
		onChanged();
		return this;
	}

	static RuleInfoBuilder newBuilder() {
		// Package-level way to get an empty builder without a parent.
		return create();
	}

	// the tag parameter only distinguishes this constructor from the private one
	RuleInfoBuilder(Object parent, AccessTag tag) {
		this(parent);
	}

}
