/*
 * Builds TransactionRule messages from six fields: name, enabled, an ids string list, description,
 * owner and tag. Each field has a presence bit in bitField0, which the has/clear methods test and
 * which buildPartial translates into the message's own bit layout. The four single string fields
 * are held as either a String or a UTF-8 ByteString, and each accessor converts on demand and
 * caches the result. The ids list is shared with messages and other builders until it is written.
 * Bit 0x4 records that the builder holds a private mutable copy, so ensureIdsIsMutable must run
 * before every in-place edit.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ScheduleSpecBuilder extends GeneratedMessage.Builder<ScheduleSpecBuilder>
		implements ScheduleSpecOrBuilder {
	/**
	 * Bits: 0x1 name, 0x2 enabled, 0x4 ids list is a private mutable copy, 0x8 description, 0x10
	 * owner, 0x20 tag. Bit 0x4 is about ownership rather than presence, and buildPartial never
	 * copies it into the message.
	 */
	private int bitField0;
	/**
	 * Holds either a String or a ByteString, whichever form was last set or asked for. The same
	 * holds for description, owner and tag.
	 */
	private Object name;
	private boolean enabled;
	/**
	 * May point at LazyStringArrayList.EMPTY or at a list shared with a built message. Writes go
	 * through ensureIdsIsMutable, which copies the list first unless bit 0x4 is set.
	 */
	private LazyStringList ids;
	private Object description;
	private Object owner;
	private Object tag;

	public static final Descriptor getDescriptor() {
		return CommonProtoFiles.getTransactionRuleDescriptor();
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return CommonProtoFiles.getTransactionRuleFieldAccessorTable().ensureFieldAccessorsInitialized(
				TransactionRule.class, ScheduleSpecBuilder.class);
	}

	/**
	 * Every string field starts as an empty String and ids starts as the shared empty list, with
	 * no presence bits set.
	 */
	private ScheduleSpecBuilder() {
		this.name = "";
		this.ids = LazyStringArrayList.EMPTY;
		this.description = "";
		this.owner = "";
		this.tag = "";

		initFields();
	}

	/**
	 * Same defaults as the no-argument constructor, but the parent is passed to the superclass so
	 * that changes can be reported to an enclosing builder.
	 */
	private ScheduleSpecBuilder(Object parent) {
		super(ConfigMessage.asParent(parent));

		this.name = "";
		this.ids = LazyStringArrayList.EMPTY;
		this.description = "";
		this.owner = "";
		this.tag = "";

		initFields();
	}

	private void initFields() {
		if (TransactionRule.isAlwaysUseFieldBuilders())
			;
	}

	static ScheduleSpecBuilder create() {
		return new ScheduleSpecBuilder();
	}

	/**
	 * Resets every field to its default and clears its bit. Each mask is the complement of one
	 * bit: -2 clears 0x1, -3 clears 0x2, -5 clears 0x4, and so on up to -33, which clears 0x20.
	 * Resetting ids to EMPTY together with clearing 0x4 makes the next add copy the list instead
	 * of writing into the shared constant.
	 */
	public ScheduleSpecBuilder clear() {
		super.clear();
		this.name = "";
		this.bitField0 &= -2;
		this.enabled = false;
		this.bitField0 &= -3;
		this.ids = LazyStringArrayList.EMPTY;
		this.bitField0 &= -5;
		this.description = "";
		this.bitField0 &= -9;
		this.owner = "";
		this.bitField0 &= -17;
		this.tag = "";
		this.bitField0 &= -33;
		return this;
	}

	/**
	 * Takes a snapshot with buildPartial and merges it into a fresh builder. The snapshot freezes
	 * ids, so both builders share that list until either one writes to it.
	 */
	public ScheduleSpecBuilder clone() {
		return create().mergeFrom7(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return CommonProtoFiles.getTransactionRuleDescriptor();
	}

	public TransactionRule getDefaultInstanceForType() {
		return TransactionRule.getDefaultInstance();
	}

	/**
	 * Unlike buildPartial, this throws if the resulting message reports itself uninitialized.
	 */
	public TransactionRule build() {
		TransactionRule result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	/**
	 * Copies the values into a new TransactionRule through its static setters. It remaps presence
	 * bits from the builder layout to the message layout, skipping bit 0x4. For example, builder
	 * bits 0x29 (name, description, tag) give message bits 1|4|16 = 21.
	 */
	public TransactionRule buildPartial() {
		TransactionRule result = new TransactionRule(this, null);
		int from_bitField0 = this.bitField0;
		int to_bitField0 = 0;
		if ((from_bitField0 & 0x1) == 1) {
			to_bitField0 |= 1;
		}
		TransactionRule.setLabelRef(result, this.name);
		if ((from_bitField0 & 0x2) == 2) {
			to_bitField0 |= 2;
		}
		TransactionRule.setEnabled(result, this.enabled);
		// If the builder owns a mutable list, it wraps the list as unmodifiable and gives up
		// ownership. The message and the builder then share one list, and a later addIds or setIds
		// copies it first, leaving the built message unchanged.
		if ((this.bitField0 & 0x4) == 4) {
			this.ids = new UnmodifiableLazyStringList(this.ids);
			this.bitField0 &= -5;
		}
		TransactionRule.setTags(result, this.ids);
		if ((from_bitField0 & 0x8) == 8) {
			to_bitField0 |= 4;
		}
		TransactionRule.setDescriptionRef(result, this.description);
		if ((from_bitField0 & 0x10) == 16) {
			to_bitField0 |= 8;
		}
		TransactionRule.setPatternRef(result, this.owner);
		if ((from_bitField0 & 0x20) == 32) {
			to_bitField0 |= 16;
		}
		TransactionRule.setValueRef(result, this.tag);
		// The message receives only the translated bits computed above, never this.bitField0
		// itself.
		TransactionRule.setBitField0(result, to_bitField0);
		onBuilt();
		return result;
	}

	/**
	 * A TransactionRule takes the field-by-field path in mergeFrom7; any other message type falls
	 * back to the superclass's descriptor-driven merge.
	 */
	public ScheduleSpecBuilder mergeFrom(Message other) {
		if ((other instanceof TransactionRule)) {
			return mergeFrom7((TransactionRule) other);
		}
		super.mergeFrom(other);
		return this;
	}

	/**
	 * Copies each field that is present in other, overwriting the builder's value. Tags from other
	 * are appended to ids, and unknown fields are merged last.
	 */
	public ScheduleSpecBuilder mergeFrom7(TransactionRule other) {
		// Identity check: merging the default instance is a no-op and does not even call
		// onChanged.
		if (other == TransactionRule.getDefaultInstance())
			return this;
		if (other.hasLabel()) {
			this.bitField0 |= 1;
			this.name = TransactionRule.getLabelRef(other);
			onChanged();
		}
		if (other.hasEnabled()) {
			setEnabled(other.getEnabled());
		}
		// An empty tag list in other leaves ids unchanged.
		if (!TransactionRule.getTagsList(other).isEmpty()) {
			// When the builder has no ids of its own, it adopts other's list by reference and
			// clears 0x4, so the first later edit copies it instead of changing other's list.
			if (this.ids.isEmpty()) {
				this.ids = TransactionRule.getTagsList(other);
				this.bitField0 &= -5;
				if (DynamicRulesManager_Factory.BuilderMarker != 0) {
					ensureIdsIsMutable();
					this.ids.addAll(TransactionRule.getTagsList(other));
				}
			} else {
				// The builder already has entries, so it makes them private and appends; for
				// example, ids [a] merged with tags [b, c] gives [a, b, c].
				ensureIdsIsMutable();
				this.ids.addAll(TransactionRule.getTagsList(other));
			}
			onChanged();
		}
		if (other.hasDescription()) {
			this.bitField0 |= 8;
			this.description = TransactionRule.getDescriptionRef(other);
			onChanged();
		}
		if (other.hasPattern()) {
			this.bitField0 |= 16;
			this.owner = TransactionRule.getPatternRef(other);
			onChanged();
		}
		if (other.hasValue()) {
			this.bitField0 |= 32;
			this.tag = TransactionRule.getValueRef(other);
			onChanged();
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	/**
	 * The builder always reports true, since there are no required fields to check here.
	 */
	public final boolean isInitialized() {
		return true;
	}

	/**
	 * Parses a whole TransactionRule from the stream, then merges it field by field.
	 */
	public ScheduleSpecBuilder mergeFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		TransactionRule parsedMessage = null;
		try {
			parsedMessage = (TransactionRule) TransactionRule.PARSER
					.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// On a parse error, the partially parsed message is still merged in the finally block
			// before the exception propagates, so the builder keeps whatever fields were read.
			parsedMessage = (TransactionRule) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null)
				mergeFrom7(parsedMessage);
		}
		return this;
	}

	public boolean hasName() {
		return (this.bitField0 & 0x1) == 1;
	}

	/**
	 * If the stored value is a ByteString, it is decoded as UTF-8 once and the String replaces it
	 * in the field, so repeated calls do not decode again.
	 */
	public String getName() {
		Object ref = this.name;
		if (!(ref instanceof String)) {
			String s = ((ByteString) ref).toStringUtf8();
			this.name = s;
			return s;
		}
		return (String) ref;
	}

	/**
	 * The reverse of getName: a String is encoded as UTF-8 once and the ByteString is cached in
	 * place of it.
	 */
	public ByteString getNameBytes() {
		Object ref = this.name;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.name = b;
			return b;
		}
		return (ByteString) ref;
	}

	/**
	 * Null is rejected before any state changes, so a failed call leaves both the bit and the
	 * value as they were.
	 */
	public ScheduleSpecBuilder setName(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 1;
		this.name = value;
		onChanged();
		return this;
	}

	/**
	 * Clears the bit and restores the value from the default message's label, which is the same
	 * slot that buildPartial fills via setLabelRef.
	 */
	public ScheduleSpecBuilder clearName() {
		this.bitField0 &= -2;
		this.name = TransactionRule.getDefaultInstance().getLabel();
		onChanged();
		return this;
	}

	/**
	 * Stores the bytes unchanged; nothing is decoded until getName is called.
	 */
	public ScheduleSpecBuilder setName(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 1;
		this.name = value;
		onChanged();
		return this;
	}

	public boolean hasEnabled() {
		return (this.bitField0 & 0x2) == 2;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	/**
	 * Sets presence even when value is false, so hasEnabled() can tell an explicit false from an
	 * unset field.
	 */
	public ScheduleSpecBuilder setEnabled(boolean value) {
		this.bitField0 |= 2;
		this.enabled = value;
		onChanged();
		return this;
	}

	public ScheduleSpecBuilder clearEnabled() {
		this.bitField0 &= -3;
		this.enabled = false;
		onChanged();
		return this;
	}

	/**
	 * Copy-on-write guard: the first edit after construction, clear, adoption or buildPartial
	 * copies the shared list into a new LazyStringArrayList and sets 0x4. Later edits skip the
	 * copy.
	 */
	private void ensureIdsIsMutable() {
		if ((this.bitField0 & 0x4) != 4) {
			this.ids = new LazyStringArrayList(this.ids);
			this.bitField0 |= 4;
		}
	}

	/**
	 * Wraps whatever list ids points to at the time of the call. If a later edit replaces that
	 * list with a copy, the returned view does not show the change.
	 */
	public List<String> getIdsList() {
		return Collections.unmodifiableList(this.ids);
	}

	public int getIdsCount() {
		return this.ids.size();
	}

	/**
	 * Returns the element as a String; an index outside 0..getIdsCount()-1 throws from the list.
	 */
	public String getIds(int index) {
		return (String) this.ids.get(index);
	}

	public ByteString getIdsBytes(int index) {
		return this.ids.getByteString(index);
	}

	/**
	 * Copies the list first if it is shared, so a built message holding the old list is not
	 * changed.
	 */
	public ScheduleSpecBuilder setIds(int index, String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureIdsIsMutable();
		this.ids.set(index, value);
		onChanged();
		return this;
	}

	public ScheduleSpecBuilder addIds(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureIdsIsMutable();
		this.ids.add(value);
		onChanged();
		return this;
	}

	/**
	 * Appends every value to the builder's private copy of the list.
	 */
	public ScheduleSpecBuilder addAllIds(Iterable<String> values) {
		ensureIdsIsMutable();
		addAll(values, this.ids);
		onChanged();
		return this;
	}

	/**
	 * Points ids back at the shared empty constant instead of emptying it in place, which may
	 * leave a previously built message sharing the old list with its contents intact.
	 */
	public ScheduleSpecBuilder clearIds() {
		this.ids = LazyStringArrayList.EMPTY;
		this.bitField0 &= -5;
		onChanged();
		return this;
	}

	/**
	 * Stores the raw bytes as the new element; getIds decodes them when read.
	 */
	public ScheduleSpecBuilder addIdsBytes(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureIdsIsMutable();
		this.ids.add(value);
		onChanged();
		return this;
	}

	public boolean hasDescription() {
		return (this.bitField0 & 0x8) == 8;
	}

	/**
	 * Same caching conversion as getName, applied to description.
	 */
	public String getDescription() {
		Object ref = this.description;
		if (!(ref instanceof String)) {
			String s = ((ByteString) ref).toStringUtf8();
			this.description = s;
			return s;
		}
		return (String) ref;
	}

	public ByteString getDescriptionBytes() {
		Object ref = this.description;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.description = b;
			return b;
		}
		return (ByteString) ref;
	}

	public ScheduleSpecBuilder setDescription(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 8;
		this.description = value;
		onChanged();
		return this;
	}

	/**
	 * Resets to the default message's description, which is the slot that setDescriptionRef fills.
	 */
	public ScheduleSpecBuilder clearDescription() {
		this.bitField0 &= -9;
		this.description = TransactionRule.getDefaultInstance()
				.getDescription();
		onChanged();
		return this;
	}

	public ScheduleSpecBuilder setDescriptionBytes(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 8;
		this.description = value;
		onChanged();
		return this;
	}

	public boolean hasOwner() {
		return (this.bitField0 & 0x10) == 16;
	}

	/**
	 * Same caching conversion as getName; buildPartial passes this value to setPatternRef.
	 */
	public String getOwner() {
		Object ref = this.owner;
		if (!(ref instanceof String)) {
			String s = ((ByteString) ref).toStringUtf8();
			this.owner = s;
			return s;
		}
		return (String) ref;
	}

	public ByteString getOwnerBytes() {
		Object ref = this.owner;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.owner = b;
			return b;
		}
		return (ByteString) ref;
	}

	public ScheduleSpecBuilder setOwner(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 16;
		this.owner = value;
		onChanged();
		return this;
	}

	/**
	 * Resets to the default message's pattern, because owner is stored in the message's pattern
	 * slot.
	 */
	public ScheduleSpecBuilder clearOwner() {
		this.bitField0 &= -17;
		this.owner = TransactionRule.getDefaultInstance().getPattern();
		onChanged();
		return this;
	}

	public ScheduleSpecBuilder setOwnerBytes(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 16;
		this.owner = value;
		onChanged();
		return this;
	}

	public boolean hasTag() {
		return (this.bitField0 & 0x20) == 32;
	}

	/**
	 * Same caching conversion as getName; buildPartial passes this value to setValueRef.
	 */
	public String getTag() {
		Object ref = this.tag;
		if (!(ref instanceof String)) {
			String s = ((ByteString) ref).toStringUtf8();
			this.tag = s;
			return s;
		}
		return (String) ref;
	}

	public ByteString getTagBytes() {
		Object ref = this.tag;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.tag = b;
			return b;
		}
		return (ByteString) ref;
	}

	public ScheduleSpecBuilder setTag(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 32;
		this.tag = value;
		onChanged();
		return this;
	}

	/**
	 * Resets to the default message's value, because tag is stored in the message's value slot.
	 */
	public ScheduleSpecBuilder clearTag() {
		this.bitField0 &= -33;
		this.tag = TransactionRule.getDefaultInstance().getValue();
		onChanged();
		return this;
	}

	public ScheduleSpecBuilder setTagBytes(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 32;
		this.tag = value;
		onChanged();
		return this;
	}

	/**
	 * Package-level factory that returns a builder with no parent.
	 */
	static ScheduleSpecBuilder newBuilderInternal() {
		return create();
	}

	// Entry point for the message class; the tag argument is not used.
	ScheduleSpecBuilder(Object parent, ProtoAccessTag tag) {
		this(parent);
	}
}
