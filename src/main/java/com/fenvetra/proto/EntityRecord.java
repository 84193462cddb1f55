/*
 * Holds an immutable protocol-buffer message with a nested SequenceMarker, three text fields
 * (label, source, type), a nested EventRecord, two 64-bit integers (timestamp, count) and a
 * repeated list of Common.NameValuePair. The private stream constructor fills these from wire data
 * and sets a bit in bitField0_ for each singular field it sees; writeTo and getSerializedSize emit
 * only flagged fields, every list element and the unknown fields. Text is stored as raw bytes and
 * decoded to a String the first time it is read, switching back to bytes when serialised.
 * Package-level static setters and getters expose the raw fields to same-package code.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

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

public final class EntityRecord extends GeneratedMessage
	implements EntityRecordOrBuilder
{
	/**
	 * Copies only the unknown fields from the builder; all other fields and bitField0_ keep Java
	 * defaults until assigned, for instance through the static setters.
	 */
	private EntityRecord(GeneratedMessage.Builder<?> builder)
	{
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}
	/**
	 * The boolean is unused; references stay null and no presence bits are set until initFields
	 * runs.
	 */
	private EntityRecord(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final EntityRecord defaultInstance = new EntityRecord(true);

	static {
		// Gives the default instance empty strings, zeros, default nested messages and an empty
		// list, with no presence bits set.
		defaultInstance.initFields();
	}

	public static EntityRecord getDefaultInstance()
	{
		return defaultInstance;
	}

	public EntityRecord getDefaultInstanceView()
	{
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private EntityRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
	{
		int go = DynamicRulesManager_Factory.go;

		initFields();
		// Tracks only whether properties has been swapped for a private ArrayList (bit 0x10);
		// singular presence goes straight into bitField0_, where 0x10 instead belongs to source.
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
				case 0:
					done = true;
					if (go == 0) break;
				// Unrecognised tags are kept in the unknown-field builder; a false result, as for
				// an end-group tag, stops parsing.
				default:
					if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
					{
						break;
					}
					done = true;
					if (go == 0) break;
				// Tag 10 is field 1 length-delimited. If context was already seen, the earlier
				// value becomes a builder and the newly read message is merged into it, so fields
				// set in the later one override and its repeated elements append.
				case 10:
					ApplicationInfoBuilder subBuilder = null;
					if ((this.bitField0_ & 0x1) == 1) {
						subBuilder = this.context.toBuilderInstance();
					}
					this.context = ((SequenceMarker)input.readMessage(
						SequenceMarker.PARSER, extensionRegistry));
					if (subBuilder != null)
					{
						subBuilder.mergeFrom(this.context);
						this.context = subBuilder.buildPartial();
					}

					// Set only after a message was decoded, so a failed read leaves context marked
					// absent.
					this.bitField0_ |= 1;
					if (go == 0) break;
				case 18:
					// Tag 18, field 2: the raw bytes are stored and decoded only on the first
					// getLabel call.
					this.bitField0_ |= 2;
					this.label = input.readBytes();
					if (go == 0) break;
				// Tag 26, field 3: a repeated occurrence is merged into the earlier EventRecord
				// the same way as context.
				case 26:
					RuleBodyBuilder subBuilder1 = null;
					if ((this.bitField0_ & 0x4) == 4) {
						subBuilder1 = this.value.toBuilderInstance();
					}
					this.value = ((EventRecord)input.readMessage(
						EventRecord.PARSER, extensionRegistry));
					if (subBuilder1 != null)
					{
						subBuilder1.mergeFrom(this.value);
						this.value = subBuilder1.buildPartial();
					}

					this.bitField0_ |= 4;
					if (go == 0) break;
				// Tag 32 is (4 << 3) | 0, a varint; a later occurrence simply overwrites
				// timestamp.
				case 32:
					this.bitField0_ |= 8;
					this.timestamp = input.readInt64();
					if (go == 0) break;
				// Tag 42, field 5: each occurrence appends one decoded pair, and only the first
				// allocates the list.
				case 42:
					if ((mutable_bitField0_ & 0x10) != 16)
					{
						this.properties = new ArrayList();
						mutable_bitField0_ |= 16;
					}
					this.properties.add(input.readMessage(
						Common.NameValuePair.PARSER, extensionRegistry));
					if (go == 0) break;
				// Tag 50, field 6: raw bytes for source, decoded lazily like label.
				case 50:
					this.bitField0_ |= 16;
					this.source = input.readBytes();
					if (go == 0) break;
				// Tag 56, field 7: varint count, where the last occurrence wins.
				case 56:
					this.bitField0_ |= 32;
					this.count = input.readInt64();
					if (go == 0) break;
				// Tag 66, field 8: raw bytes for type, decoded lazily like label.
				case 66:
					this.bitField0_ |= 64;
					this.type = input.readBytes();
				}
				if (go != 0) break;
			}

		}
		catch (InvalidProtocolBufferException e)
		{
			throw e.setUnfinishedMessage(this);
		}
		catch (IOException e)
		{
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		}
		finally
		{
			// Freezes properties only if parsing replaced it, then builds the unknown fields; this
			// also happens when parsing throws, so the partial message is frozen too.
			if ((mutable_bitField0_ & 0x10) == 16) {
				this.properties = Collections.unmodifiableList(this.properties);
			}
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return ProtoDescriptors3.getEntityRecordDescriptor();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoDescriptors3.getEntityRecordAccessorTable().ensureFieldAccessorsInitialized(
			EntityRecord.class, EntityRecordBuilder.class);
	}

	public static Parser<EntityRecord> PARSER = new EntityRecordParser();
	/**
	 * Presence bits: 1 context, 2 label, 4 value, 8 timestamp, 16 source, 32 count, 64 type;
	 * properties has no bit and is written whenever it has elements.
	 */
	private int bitField0_;
	public static final int CONTEXT_FIELD_NUMBER = 1;
	private SequenceMarker context;

	public static final int LABEL_FIELD_NUMBER = 2;
	/**
	 * Holds either a String or a ByteString; getLabel and getLabelBytes switch it between the two
	 * forms.
	 */
	private Object label;

	public static final int VALUE_FIELD_NUMBER = 3;
	private EventRecord value;

	public static final int TIMESTAMP_FIELD_NUMBER = 4;
	private long timestamp;

	public static final int PROPERTIES_FIELD_NUMBER = 5;
	private List<Common.NameValuePair> properties;

	public static final int SOURCE_FIELD_NUMBER = 6;
	private Object source;

	public static final int COUNT_FIELD_NUMBER = 7;
	private long count;

	public static final int TYPE_FIELD_NUMBER = 8;
	private Object type;

	public Parser<EntityRecord> getParserForType()
	{
		return PARSER;
	}

	public boolean hasContext()
	{
		// Tests bit 1 only; getContext still returns the default message when the bit is clear.
		return (this.bitField0_ & 0x1) == 1;
	}

	public SequenceMarker getContext()
	{
		return this.context;
	}

	public ApplicationInfoOrBuilder getContextOrBuilder()
	{
		return this.context;
	}

	public boolean hasLabel()
	{
		return (this.bitField0_ & 0x2) == 2;
	}

	/**
	 * Returns a cached String directly; otherwise decodes the bytes as UTF-8 and caches the String
	 * only when they are valid UTF-8, so malformed bytes stay stored and getLabelBytes returns
	 * them unchanged. A ByteString holding the UTF-8 of "hi" yields "hi", which later calls return
	 * without decoding.
	 */
	public String getLabel()
	{
		Object ref = this.label;
		if (ref instanceof String) {
			return (String)ref;
		}
		ByteString bs = (ByteString)ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.label = s;
		}
		return s;
	}

	/**
	 * Encodes a stored String to UTF-8 once and keeps the ByteString, which getSerializedSize and
	 * writeTo then reuse.
	 */
	public ByteString getLabelBytes()
	{
		Object ref = this.label;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.label = b;
			return b;
		}
		return (ByteString)ref;
	}

	public boolean hasValue()
	{
		return (this.bitField0_ & 0x4) == 4;
	}

	public EventRecord getValue()
	{
		return this.value;
	}

	public ProcessEntryOrBuilder getValueOrBuilder()
	{
		return this.value;
	}

	public boolean hasTimestamp()
	{
		return (this.bitField0_ & 0x8) == 8;
	}

	public long getTimestamp()
	{
		return this.timestamp;
	}

	public List<Common.NameValuePair> getPropertiesList()
	{
		// Returns the stored list itself, unmodifiable when it came from parsing.
		return this.properties;
	}

	public List<? extends Common.NameValuePairOrBuilder> getPropertiesOrBuilderList()
	{
		return this.properties;
	}

	public int getPropertiesCount()
	{
		return this.properties.size();
	}

	public Common.NameValuePair getProperties(int index)
	{
		return this.properties.get(index);
	}

	public Common.NameValuePairOrBuilder getPropertiesOrBuilder(int index)
	{
		return this.properties.get(index);
	}

	public boolean hasSource()
	{
		return (this.bitField0_ & 0x10) == 16;
	}

	/**
	 * Same lazy decoding and caching rule as getLabel, applied to source.
	 */
	public String getSource()
	{
		Object ref = this.source;
		if (ref instanceof String) {
			return (String)ref;
		}
		ByteString bs = (ByteString)ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.source = s;
		}
		return s;
	}

	/**
	 * Same conversion and caching as getLabelBytes, applied to source.
	 */
	public ByteString getSourceBytes()
	{
		Object ref = this.source;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.source = b;
			return b;
		}
		return (ByteString)ref;
	}

	public boolean hasCount()
	{
		return (this.bitField0_ & 0x20) == 32;
	}

	public long getCount()
	{
		return this.count;
	}

	public boolean hasType()
	{
		return (this.bitField0_ & 0x40) == 64;
	}

	/**
	 * Same lazy decoding and caching rule as getLabel, applied to type.
	 */
	public String getType()
	{
		Object ref = this.type;
		if (ref instanceof String) {
			return (String)ref;
		}
		ByteString bs = (ByteString)ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.type = s;
		}
		return s;
	}

	/**
	 * Same conversion and caching as getLabelBytes, applied to type.
	 */
	public ByteString getTypeBytes()
	{
		Object ref = this.type;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.type = b;
			return b;
		}
		return (ByteString)ref;
	}

	/**
	 * Values returned when a field is absent; assigning them sets no presence bit, so hasLabel and
	 * the like stay false.
	 */
	private void initFields() {
		this.context = SequenceMarker.getDefaultInstance();
		this.label = "";
		this.value = EventRecord.getDefaultInstance();
		this.timestamp = 0L;
		this.properties = Collections.emptyList();
		this.source = "";
		this.count = 0L;
		this.type = "";
	}

	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		// No required fields exist, so the result is always true once cached.
		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes fields in field-number order, each singular field only when its presence bit is set,
	 * even if it holds the default; count 0 with bit 32 set still writes tag 56 and one zero byte.
	 */
	public void writeTo(CodedOutputStream output)
		throws IOException
	{
		int go = DynamicRulesManager_Factory.go;

		// Fills the size cache before any bytes are written.
		getSerializedSize();
		if ((this.bitField0_ & 0x1) == 1) {
			output.writeMessage(1, this.context);
		}
		if ((this.bitField0_ & 0x2) == 2) {
			output.writeBytes(2, getLabelBytes());
		}
		if ((this.bitField0_ & 0x4) == 4) {
			output.writeMessage(3, this.value);
		}
		if ((this.bitField0_ & 0x8) == 8) {
			output.writeInt64(4, this.timestamp);
		}
		// Properties sit between timestamp and source to keep field-number order.
		for (int i = 0; i < this.properties.size(); i++)
		{
			output.writeMessage(5, this.properties.get(i));
			if (go != 0) break;
		}
		if ((this.bitField0_ & 0x10) == 16) {
			output.writeBytes(6, getSourceBytes());
		}
		if ((this.bitField0_ & 0x20) == 32) {
			output.writeInt64(7, this.count);
		}
		if ((this.bitField0_ & 0x40) == 64) {
			output.writeBytes(8, getTypeBytes());
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * Mirrors writeTo field by field so the cached size equals the bytes written; a message
	 * holding only label "ab" gives 1 tag byte + 1 length byte + 2 data bytes = 4.
	 */
	public int getSerializedSize() {
		int go = DynamicRulesManager_Factory.go;

		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if ((this.bitField0_ & 0x1) == 1) {
			size += CodedOutputStream.computeMessageSize(1, this.context);
		}
		if ((this.bitField0_ & 0x2) == 2) {
			size += CodedOutputStream.computeBytesSize(2, getLabelBytes());
		}
		if ((this.bitField0_ & 0x4) == 4) {
			size += CodedOutputStream.computeMessageSize(3, this.value);
		}
		if ((this.bitField0_ & 0x8) == 8) {
			size += CodedOutputStream.computeInt64Size(4, this.timestamp);
		}
		for (int i = 0; i < this.properties.size(); i++)
		{
			size += CodedOutputStream.computeMessageSize(5, this.properties.get(i));
			if (go != 0) break;
		}
		if ((this.bitField0_ & 0x10) == 16) {
			size += CodedOutputStream.computeBytesSize(6, getSourceBytes());
		}
		if ((this.bitField0_ & 0x20) == 32) {
			size += CodedOutputStream.computeInt64Size(7, this.count);
		}
		if ((this.bitField0_ & 0x40) == 64) {
			size += CodedOutputStream.computeBytesSize(8, getTypeBytes());
		}
		size += getUnknownFields().getSerializedSize();
		// Cached permanently and never reset here, so fields must not change after the first call.
		this.memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	protected Object writeReplace()
		throws ObjectStreamException
	{
		return super.writeReplace();
	}

	public static EntityRecord parseFrom(ByteString data)
		throws InvalidProtocolBufferException
	{
		return (EntityRecord)PARSER.parseFrom(data);
	}

	public static EntityRecord parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
	{
		return (EntityRecord)PARSER.parseFrom(data, extensionRegistry);
	}

	public static EntityRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (EntityRecord)PARSER.parseFrom(data);
	}

	public static EntityRecord parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
	{
		return (EntityRecord)PARSER.parseFrom(data, extensionRegistry);
	}

	public static EntityRecord parseFrom(InputStream input) throws IOException {
		return (EntityRecord)PARSER.parseFrom(input);
	}

	public static EntityRecord parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		return (EntityRecord)PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first, then exactly that many bytes as one record.
	 */
	public static EntityRecord parseDelimitedFrom(InputStream input) throws IOException {
		return (EntityRecord)PARSER.parseDelimitedFrom(input);
	}

	public static EntityRecord parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		return (EntityRecord)PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static EntityRecord parseFrom(CodedInputStream input) throws IOException {
		return (EntityRecord)PARSER.parseFrom(input);
	}

	public static EntityRecord parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
	{
		return (EntityRecord)PARSER.parseFrom(input, extensionRegistry);
	}

	public static EntityRecordBuilder newBuilder()
	{
		return EntityRecordBuilder.createBuilder();
	}

	public EntityRecordBuilder newBuilderInstance() {
		return newBuilder();
	}

	/**
	 * Starts a fresh builder and merges the prototype into it, including its presence bits'
	 * fields.
	 */
	public static EntityRecordBuilder newBuilder(EntityRecord prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public EntityRecordBuilder toBuilderInstance() {
		return newBuilder(this);
	}

	protected EntityRecordBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
		// The parent is passed to the EntityRecordBuilder constructor along with null as its
		// second argument.
		return new EntityRecordBuilder(parent, null);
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
	EntityRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoAccessTag tag)
		throws InvalidProtocolBufferException
	{
		// Delegates to the private stream constructor; the tag argument is not used.
		this(input, extensionRegistry);
	}

	static boolean shouldAlwaysUseFieldBuilders()
	{
		return alwaysUseFieldBuilders;
	}
	EntityRecord(GeneratedMessage.Builder builder, ProtoAccessTag tag) { this(builder); }

	// Static field accessors used by the builder.
	static SequenceMarker setContext(EntityRecord record, SequenceMarker context) {
		record.context = context; return context; } 
	static Object setLabel(EntityRecord record, Object label) { record.label = label; return label; } 
	static EventRecord setValue(EntityRecord record, EventRecord value) { record.value = value; return value; } 
	static long setTimestamp(EntityRecord record, long timestamp) { record.timestamp = timestamp; return timestamp; } 
	static List setProperties(EntityRecord record, List properties) { record.properties = properties; return properties; } 
	static Object setSource(EntityRecord record, Object source) { record.source = source; return source; } 
	static long setCount(EntityRecord record, long count) { record.count = count; return count; } 
	static Object setType(EntityRecord record, Object type) { record.type = type; return type; } 
	/**
	 * Replaces the whole presence mask at once, so every field meant to be written needs its bit
	 * in the value passed.
	 */
	static int setBitField0(EntityRecord record, int bitField0) {
		record.bitField0_ = bitField0; return bitField0; } 
	/**
	 * Returns the raw String-or-ByteString object without decoding or caching.
	 */
	static Object getLabelObject(EntityRecord record) { return record.label; } 
	static List getPropertiesRaw(EntityRecord record) { return record.properties; } 
	static boolean shouldAlwaysUseFieldBuildersAlt() { return alwaysUseFieldBuilders; } 
	static Object getSourceObject(EntityRecord record) { return record.source; } 
	static Object getTypeObject(EntityRecord record) { return record.type; }

}
