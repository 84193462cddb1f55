/*
 * Holds an immutable protocol-buffer message with two repeated fields: a list of EntityRecord
 * messages (field 2) and a list of 64-bit integers (field 3). The private stream constructor
 * decodes wire data into these lists and keeps unrecognised fields in an UnknownFieldSet; every
 * parseFrom and parseDelimitedFrom overload reaches that constructor through PARSER.
 * getSerializedSize computes and caches the encoded length, and writeTo calls it before writing
 * the same fields in field-number order. newBuilder returns a RuleListBuilder, and package-level
 * static setters and getters give same-package code direct access to the raw lists.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EntityBatch extends GeneratedMessage
	implements EntityBatchOrBuilder
{
	/**
	 * Takes only the builder's unknown fields; the two lists are not set here and stay null unless
	 * assigned afterwards, for instance through setEntries and setValues.
	 */
	private EntityBatch(GeneratedMessage.Builder<?> builder)
	{
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}
	/**
	 * The boolean is unused and only tells this constructor apart from the others; the lists stay
	 * null until initFields runs.
	 */
	private EntityBatch(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final EntityBatch defaultInstance = new EntityBatch(true);

	static {
		// Runs once the default instance exists so its lists become empty lists; without it, every
		// count or index accessor on the default would hit a null list.
		defaultInstance.initFields();
	}

	public static EntityBatch getDefaultInstance()
	{
		return defaultInstance;
	}

	public EntityBatch getDefaultInstanceView()
	{
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private EntityBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
	{
		int go = DynamicRulesManager_Factory.go;

		// Starts both lists as the shared empty list, so a message with neither field on the wire
		// still reports a count of 0.
		initFields();
		// Bit 1 marks that entries has been swapped for a private ArrayList, bit 2 the same for
		// values; the first occurrence of a field allocates and later ones append.
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try
		{
			boolean done = false;
			while (!done)
			{
				int tag = input.readTag();
				switch (tag)
				{
				// readTag returns 0 at the end of the input or of the current limit, which ends
				// the loop.
				case 0:
					done = true;
					if (go == 0) break;
				// Unrecognised tags are copied into the unknown-field builder; a false result, as
				// for an end-group tag, stops parsing.
				default:
					if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
					{
						break;
					}
					done = true;
					if (go == 0) break;
				// Tag 18 is (2 << 3) | 2, field 2 length-delimited: each occurrence decodes one
				// EntityRecord and appends it, keeping wire order.
				case 18:
					if ((mutable_bitField0_ & 0x1) != 1)
					{
						this.entries = new ArrayList();
						mutable_bitField0_ |= 1;
					}
					this.entries.add(input.readMessage(
						EntityRecord.PARSER, extensionRegistry));
					if (go == 0) break;
				// Tag 24 is (3 << 3) | 0, a single unpacked varint for field 3.
				case 24:
					if ((mutable_bitField0_ & 0x2) != 2)
					{
						this.values = new ArrayList();
						mutable_bitField0_ |= 2;
					}
					this.values.add(Long.valueOf(input.readInt64()));
					if (go == 0) break;
				case 26:
					// Packed encoding of the values field
					int length = input.readRawVarint32();
					// The length becomes a temporary limit so readInt64 stops at the end of this
					// run; for example a 2-byte payload 01 02 appends 1 and then 2.
					int oldLimit = input.pushLimit(length);
					// Allocates only when the run holds data, so an empty packed run leaves the
					// shared empty list and bit 2 clear.
					if (((mutable_bitField0_ & 0x2) != 2) && 
						(input
						.getBytesUntilLimit() > 0))
					{
						this.values = new ArrayList();
						mutable_bitField0_ |= 2;
					}
					while (input.getBytesUntilLimit() > 0) {
						this.values.add(Long.valueOf(input.readInt64()));
						if (go != 0) break;
					}
					// Restores the enclosing limit so the next tag is read from the outer message.
					input.popLimit(oldLimit);
				}
				if (go != 0) break;
			}

		}
		catch (InvalidProtocolBufferException e)
		{
			// Attaches this partly filled message to the exception so callers can see what was
			// read before the failure.
			throw e.setUnfinishedMessage(this);
		}
		catch (IOException e)
		{
			// Other I/O errors are rewrapped as the protobuf exception type, carrying the same
			// partial message.
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		}
		finally
		{
			// Runs on success and failure alike: only lists that parsing replaced are wrapped
			// unmodifiable and the unknown fields are built, so even a partial message is frozen.
			if ((mutable_bitField0_ & 0x1) == 1) {
				this.entries = Collections.unmodifiableList(this.entries);
			}
			if ((mutable_bitField0_ & 0x2) == 2) {
				this.values = Collections.unmodifiableList(this.values);
			}
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return ProtoDescriptors3.getEntityBatchDescriptor();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// Ties the reflection table to this class and to RuleListBuilder, the same builder type
		// newBuilder returns.
		return ProtoDescriptors3.getEntityBatchAccessorTable().ensureFieldAccessorsInitialized(
			EntityBatch.class, RuleListBuilder.class);
	}

	/**
	 * Shared parser that every static parseFrom and parseDelimitedFrom overload delegates to.
	 */
	public static Parser<EntityBatch> PARSER = new EntityBatchParser();
	public static final int ENTRIES_FIELD_NUMBER = 2;
	private List<EntityRecord> entries;

	/**
	 * Matches both tag 24 (unpacked) and tag 26 (packed) in the stream constructor.
	 */
	public static final int VALUES_FIELD_NUMBER = 3;
	private List<Long> values;

	public Parser<EntityBatch> getParserForType()
	{
		return PARSER;
	}

	/**
	 * Returns the stored list itself, not a copy; after parsing it is an unmodifiable view.
	 */
	public List<EntityRecord> getEntriesList()
	{
		return this.entries;
	}

	public List<? extends EntityRecordOrBuilder> getEntriesOrBuilderList()
	{
		return this.entries;
	}

	public int getEntriesCount()
	{
		return this.entries.size();
	}

	public EntityRecord getEntries(int index)
	{
		return this.entries.get(index);
	}

	public EntityRecordOrBuilder getEntriesOrBuilder(int index)
	{
		return this.entries.get(index);
	}

	public List<Long> getValuesList()
	{
		return this.values;
	}

	public int getValuesCount()
	{
		return this.values.size();
	}

	/**
	 * Unboxes the stored Long; an index outside 0 to count - 1 throws from the list.
	 */
	public long getValues(int index)
	{
		return this.values.get(index).longValue();
	}

	private void initFields() {
		this.entries = Collections.emptyList();
		this.values = Collections.emptyList();
	}

	/**
	 * -1 means not yet computed and 1 means true; no other value is assigned here.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * There are no required fields to check, so the result is always true and the call only fills
	 * the cache.
	 */
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes every entry, then each value as its own tag 24 entry, so values read in packed form
	 * are written back unpacked; unknown fields go last.
	 */
	public void writeTo(CodedOutputStream output)
		throws IOException
	{
		int go = DynamicRulesManager_Factory.go;

		// Called first so this message's size is cached before any bytes are written.
		getSerializedSize();
		for (int i = 0; i < this.entries.size(); i++)
		{
			output.writeMessage(2, this.entries.get(i));
			if (go != 0) break;
		}
		for (int i = 0; i < this.values.size(); i++)
		{
			output.writeInt64(3, this.values.get(i).longValue());
			if (go != 0) break;
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * Sums each entry's tagged, length-prefixed size and each value's varint size; the result is
	 * cached and never reset here, so the lists must not change after the first call.
	 */
	public int getSerializedSize() {
		int go = DynamicRulesManager_Factory.go;

		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		for (int i = 0; i < this.entries.size(); i++)
		{
			size += CodedOutputStream.computeMessageSize(2, this.entries.get(i));
			if (go != 0) break;
		}
		int dataSize = 0;
		for (int i = 0; i < this.values.size(); i++)
		{
			dataSize += CodedOutputStream.computeInt64SizeNoTag(this.values
				.get(i).longValue());
			if (go != 0) break;
		}
		size += dataSize;
		// Adds one tag byte per value because tag 24 fits in one varint byte; for values 1 and
		// 300, dataSize is 1 + 2 = 3 and this adds 2, giving 5.
		size += 1 * getValuesList().size();
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	/**
	 * Hands Java serialization to the replacement object chosen by GeneratedMessage.
	 */
	protected Object writeReplace()
		throws ObjectStreamException
	{
		return super.writeReplace();
	}

	public static EntityBatch parseFrom(ByteString data)
		throws InvalidProtocolBufferException
	{
		return (EntityBatch)PARSER.parseFrom(data);
	}

	public static EntityBatch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
	{
		return (EntityBatch)PARSER.parseFrom(data, extensionRegistry);
	}

	public static EntityBatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (EntityBatch)PARSER.parseFrom(data);
	}

	public static EntityBatch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
	{
		return (EntityBatch)PARSER.parseFrom(data, extensionRegistry);
	}

	public static EntityBatch parseFrom(InputStream input) throws IOException {
		return (EntityBatch)PARSER.parseFrom(input);
	}

	public static EntityBatch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		return (EntityBatch)PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first, then exactly that many bytes as one message.
	 */
	public static EntityBatch parseDelimitedFrom(InputStream input) throws IOException {
		return (EntityBatch)PARSER.parseDelimitedFrom(input);
	}

	public static EntityBatch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		return (EntityBatch)PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static EntityBatch parseFrom(CodedInputStream input) throws IOException {
		return (EntityBatch)PARSER.parseFrom(input);
	}

	public static EntityBatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		return (EntityBatch)PARSER.parseFrom(input, extensionRegistry);
	}

	public static RuleListBuilder newBuilder()
	{
		return RuleListBuilder.newInstance();
	}

	public RuleListBuilder newBuilderInstance() {
		return newBuilder();
	}

	/**
	 * Starts a fresh builder and merges the prototype into it, so the builder begins with the
	 * prototype's fields.
	 */
	public static RuleListBuilder newBuilder(EntityBatch prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public RuleListBuilder toBuilderInstance() {
		return newBuilder(this);
	}

	/**
	 * The parent is passed to the RuleListBuilder constructor along with null as its second
	 * argument.
	 */
	protected RuleListBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
		return new RuleListBuilder(parent, null);
	}

	protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
	{
		return newBuilder(parent);
	}

	public Message.Builder toBuilder() {
		return toBuilderInstance();
	}

	public Message.Builder newBuilderForType() {
		return newBuilderInstance();
	}

	public Message getDefaultInstanceForType() {
		return getDefaultInstanceView();
	}

	// Package-private constructors used by the parser and the builder.
	EntityBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoAccessTag tag)
		throws InvalidProtocolBufferException
	{
		// Delegates to the private stream constructor; the tag argument is not used.
		this(input, extensionRegistry);
	}

	static boolean shouldAlwaysUseFieldBuilders()
	{
		// Reports the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
		return alwaysUseFieldBuilders;
	}
	EntityBatch(GeneratedMessage.Builder builder, ProtoAccessTag tag) { this(builder); }

	// Static field accessors used by the builder.
	static List setEntries(EntityBatch batch, List entries) {
		// Stores the given list as is, without copying or wrapping, so whoever supplies it decides
		// whether it can still change.
		batch.entries = entries; return entries; } 
	static List setValues(EntityBatch batch, List values) { batch.values = values; return values; } 
	static List getEntriesRaw(EntityBatch batch) { return batch.entries; } 
	static boolean shouldAlwaysUseFieldBuildersAlt() { return alwaysUseFieldBuilders; } 
	static List getValuesRaw(EntityBatch batch) { return batch.values; }

}
