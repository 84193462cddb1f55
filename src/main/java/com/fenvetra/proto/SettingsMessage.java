/*
 * Holds one immutable protocol buffer message with a nested header message, two repeated string
 * fields, five repeated message fields, and boolean and int32 scalars, numbered 1 to 16. Bytes
 * enter through the static parseFrom methods or the private stream constructor. That constructor
 * reads tags until the input ends, records singular fields with presence bits in bitField, and
 * freezes any lists it filled. writeTo and getSerializedSize walk the fields in the same ascending
 * order, skip scalars whose presence bit is clear, and append retained unknown fields last.
 * Builders come from newBuilder or toBuilder, and package-level static setters let same-package
 * code fill the fields of a new instance directly.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message class whose fields stay unchanged after construction, except through the package-level
 * static setters; the serialized size is cached on the first request.
 */
public final class SettingsMessage extends GeneratedMessage
	implements ConfigOrBuilder2
{
	/**
	 * Shared empty instance, built once in the static block. All fields hold their defaults and
	 * bitField is zero, so every presence check returns false on it.
	 */
	private static final SettingsMessage DEFAULT_INSTANCE;
	/**
	 * Fields with tags this class does not know, kept so that writeTo can emit them again after
	 * the known fields.
	 */
	private final UnknownFieldSet unknownFields;
	public static Parser<SettingsMessage> PARSER = new SettingsMessageParser();
	/**
	 * Presence bits for singular fields, assigned by field order rather than field number: 0x1
	 * header, 0x2 enabled, 0x4 autoStart, 0x8 strict, 0x10 recursive, 0x20 timeoutMs, 0x40 limit,
	 * 0x80 sticky, 0x100 trace. Repeated fields have no bit; an empty list means absent.
	 */
	private int bitField;
	public static final int HEADER_FIELD_NUMBER = 1;
	private SequenceMarker header;
	public static final int NAMES_FIELD_NUMBER = 2;
	private LazyStringList names;
	public static final int LABELS_FIELD_NUMBER = 3;
	private LazyStringList labels;
	public static final int RULES_FIELD_NUMBER = 4;
	private java.util.List<RuleMessage> rules;
	public static final int HOOKS_FIELD_NUMBER = 5;
	private java.util.List<RuleOptions2> hooks;
	public static final int FILTERS_FIELD_NUMBER = 6;
	private java.util.List<RuleDefinition> filters;
	public static final int ENABLED_FIELD_NUMBER = 7;
	private boolean enabled;
	public static final int AUTO_START_FIELD_NUMBER = 8;
	private boolean autoStart;
	public static final int STRICT_FIELD_NUMBER = 9;
	private boolean strict;
	public static final int ENTRIES_FIELD_NUMBER = 10;
	private java.util.List<RuleDetailMessage> entries;
	public static final int RECURSIVE_FIELD_NUMBER = 11;
	private boolean recursive;
	public static final int EXTRAS_FIELD_NUMBER = 12;
	private java.util.List<RuleDetailMessage> extras;
	public static final int TIMEOUT_MS_FIELD_NUMBER = 13;
	private int timeoutMs;
	public static final int LIMIT_FIELD_NUMBER = 14;
	private int limit;
	public static final int STICKY_FIELD_NUMBER = 15;
	private boolean sticky;
	public static final int TRACE_FIELD_NUMBER = 16;
	private boolean trace;
	/**
	 * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
	 */
	private byte memoizedIsInitialized;
	/**
	 * Cache for getSerializedSize, where -1 means not yet computed; the cached value holds only
	 * while the fields stay as they were when it was computed.
	 */
	private int memoizedSerializedSize;
	private static final long serialVersionUID = 0L;

	/**
	 * Builds the default instance without a builder or input, then sets every field to its empty
	 * value.
	 */
	static
	{
		DEFAULT_INSTANCE = new SettingsMessage(true);
		DEFAULT_INSTANCE.initFields();
	}

	/**
	 * Takes only the unknown fields from the builder; the other fields keep Java defaults until
	 * they are assigned through the static setters.
	 */
	private SettingsMessage(GeneratedMessage.Builder<?> builder)
	{
		super(builder);
		memoizedIsInitialized = (byte) -1;
		memoizedSerializedSize = -1;
		unknownFields = builder.getUnknownFields();
	}

	/**
	 * Used only for the default instance; the argument is not read, and fields stay at Java
	 * defaults until initFields runs.
	 */
	private SettingsMessage(boolean noInit)
	{
		memoizedIsInitialized = (byte) -1;
		memoizedSerializedSize = -1;
		unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public static SettingsMessage getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	public SettingsMessage getDefaultInstanceSelf()
	{
		return DEFAULT_INSTANCE;
	}

	public final UnknownFieldSet getUnknownFields()
	{
		return unknownFields;
	}

	/**
	 * Parses one message from the stream, starting from initFields so absent fields read as
	 * defaults. Each tag is the field number shifted left three bits plus the wire type: 10 is
	 * field 1 with type 2 (length-delimited), and 56 is field 7 with type 0 (varint).
	 */
	private SettingsMessage(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
		throws InvalidProtocolBufferException
	{
		this.memoizedIsInitialized = (byte) -1;
		this.memoizedSerializedSize = -1;
		initFields();
		UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();

		// bits of the repeated fields that were replaced by mutable lists
		int mutableBitField = 0;
		// Loop flag; setting it to 1 ends the read loop after the current tag.
		int i = 0;
		try
		{
			while (i == 0)
			{
				// readTag returns 0 at the end of input, which is the normal way the loop ends.
				int j = paramCodedInputStream.readTag();
				ApplicationInfoBuilder localBuilder2;
				switch (j)
				{
				case 0:
					i = 1;
					break;

				default:
					// Unrecognized tags are copied into localBuilder so they survive a round trip;
					// a false return means an end-group tag was read, which ends this message.
					if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j))
						i = 1;
					break;

				// A repeated header tag is merged into the first one rather than replacing it.
				// When bit 0x1 is already set, the earlier value becomes a builder, the new value
				// is merged on top, and the merged result is kept. bitField starts at zero, so the
				// first occurrence is stored as read.
				case 10:
					localBuilder2 = null;
					if ((this.bitField & 0x1) == 1)
						localBuilder2 = this.header.toBuilderInstance();
					this.header = (SequenceMarker) paramCodedInputStream.readMessage(SequenceMarker.PARSER, paramExtensionRegistryLite);
					if (localBuilder2 != null) {
						localBuilder2.mergeFromSequenceMarker(this.header);
						this.header = localBuilder2.buildPartial();
					}
					this.bitField |= 1;
					break;

				// The first names tag swaps the shared empty list for a new mutable one, and the
				// mask bit keeps later tags appending to that same list. The mask bit is the field
				// number minus one: 0x2 for field 2, 0x200 for field 10, 0x800 for field 12.
				case 18:
					if ((mutableBitField & 0x2) != 2) {
						this.names = new LazyStringArrayList();
						mutableBitField |= 2;
					}
					// Stored as raw bytes; conversion to String happens only when getTag reads the
					// element.
					this.names.add(paramCodedInputStream.readBytes());
					break;

				case 26:
					if ((mutableBitField & 0x4) != 4) {
						this.labels = new LazyStringArrayList();
						mutableBitField |= 4;
					}
					this.labels.add(paramCodedInputStream.readBytes());
					break;

				case 34:
					if ((mutableBitField & 0x8) != 8) {
						this.rules = new ArrayList();
						mutableBitField |= 8;
					}
					this.rules.add(paramCodedInputStream.readMessage(RuleMessage.PARSER, paramExtensionRegistryLite));
					break;

				case 42:
					if ((mutableBitField & 0x10) != 16) {
						this.hooks = new ArrayList();
						mutableBitField |= 16;
					}
					this.hooks.add(paramCodedInputStream.readMessage(RuleOptions2.PARSER, paramExtensionRegistryLite));
					break;

				case 50:
					if ((mutableBitField & 0x20) != 32) {
						this.filters = new ArrayList();
						mutableBitField |= 32;
					}
					this.filters.add(paramCodedInputStream.readMessage(RuleDefinition.PARSER, paramExtensionRegistryLite));
					break;

				// Scalars overwrite on repeat, so the last value on the wire wins; the presence
				// bit is set even when the value read is false.
				case 56:
					this.bitField |= 2;
					this.enabled = paramCodedInputStream.readBool();
					break;

				case 64:
					this.bitField |= 4;
					this.autoStart = paramCodedInputStream.readBool();
					break;

				case 72:
					this.bitField |= 8;
					this.strict = paramCodedInputStream.readBool();
					break;

				case 82:
					if ((mutableBitField & 0x200) != 512) {
						this.entries = new ArrayList();
						mutableBitField |= 512;
					}
					this.entries.add(paramCodedInputStream.readMessage(RuleDetailMessage.PARSER, paramExtensionRegistryLite));
					break;

				case 88:
					this.bitField |= 16;
					this.recursive = paramCodedInputStream.readBool();
					break;

				case 98:
					if ((mutableBitField & 0x800) != 2048) {
						this.extras = new ArrayList();
						mutableBitField |= 2048;
					}
					this.extras.add(paramCodedInputStream.readMessage(RuleDetailMessage.PARSER, paramExtensionRegistryLite));
					break;

				// Read as a varint; a negative value takes ten bytes on the wire and still reads
				// back as the same negative int.
				case 104:
					this.bitField |= 32;
					this.timeoutMs = paramCodedInputStream.readInt32();
					break;

				case 112:
					this.bitField |= 64;
					this.limit = paramCodedInputStream.readInt32();
					break;

				case 120:
					this.bitField |= 128;
					this.sticky = paramCodedInputStream.readBool();
					break;

				// Tag 128 is field 16 with the varint type, the first tag here that needs two
				// bytes.
				case 128:
					this.bitField |= 256;
					this.trace = paramCodedInputStream.readBool();
				}
			}
		} catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
			// Attaches the partly filled message to the exception so callers can see what was read
			// before the failure.
			throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
		} catch (IOException localIOException) {
			// Other I/O failures are rethrown as the protobuf exception type, keeping the original
			// message text.
			throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure alike. Only lists this parse created are wrapped as
			// unmodifiable; shared empty defaults are left as they are. The collected unknown
			// fields are attached, so even a partial message cannot be altered through its lists.
			if ((mutableBitField & 0x2) == 2)
				this.names = new UnmodifiableLazyStringList(this.names);
			if ((mutableBitField & 0x4) == 4)
				this.labels = new UnmodifiableLazyStringList(this.labels);
			if ((mutableBitField & 0x8) == 8)
				this.rules = Collections.unmodifiableList(this.rules);
			if ((mutableBitField & 0x10) == 16)
				this.hooks = Collections.unmodifiableList(this.hooks);
			if ((mutableBitField & 0x20) == 32)
				this.filters = Collections.unmodifiableList(this.filters);
			if ((mutableBitField & 0x200) == 512)
				this.entries = Collections.unmodifiableList(this.entries);
			if ((mutableBitField & 0x800) == 2048) {
				this.extras = Collections.unmodifiableList(this.extras);
			}
			this.unknownFields = localBuilder.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor()
	{
		return ConfigProto.d();
	}

	/**
	 * Binds reflection accessors to this class and its builder; ensureFieldAccessorsInitialized
	 * sets them up on first use.
	 */
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ConfigProto.e().ensureFieldAccessorsInitialized(SettingsMessage.class, SettingsMessageBuilder.class);
	}

	public Parser<SettingsMessage> getParserForType()
	{
		return PARSER;
	}

	/**
	 * Presence of header comes from bit 0x1, not from a null check; when the bit is clear,
	 * getOwner returns the default SequenceMarker set by initFields.
	 */
	public boolean hasOwner() {
		return (this.bitField & 0x1) == 1;
	}

	public SequenceMarker getOwner() {
		return this.header;
	}

	public ApplicationInfoOrBuilder getOwnerOrBuilder() {
		return this.header;
	}

	/**
	 * The list getters return the stored list itself; after parsing it is an unmodifiable wrapper,
	 * so callers cannot add to it. Index getters throw IndexOutOfBoundsException for an index
	 * outside 0 to count minus one.
	 */
	public java.util.List<String> getTagList() {
		return this.names; }
	public int getTagCount() {
		return this.names.size(); }
	public String getTag(int index) {
		// LazyStringList decodes the stored bytes as UTF-8 when the element is read.
		return (String)this.names.get(index); }
	public ByteString getTagBytes(int index) {
		// Returns the stored bytes without decoding, the same bytes writeTo emits.
		return this.names.getByteString(index); }
	public java.util.List<String> getLabelList() {
		return this.labels; }
	public int getLabelCount() {
		return this.labels.size(); }
	public String getLabel(int index) {
		return (String)this.labels.get(index); }
	public ByteString getLabelBytes(int index) {
		return this.labels.getByteString(index); }
	public java.util.List<RuleMessage> getItemList() {
		return this.rules; }
	public java.util.List<? extends ItemOrBuilder2> getItemOrBuilderList() {
		return this.rules; }
	public int getItemCount() { return this.rules.size(); }
	public RuleMessage getItem(int index) {
		return this.rules.get(index); }
	public ItemOrBuilder2 getItemOrBuilder(int index) {
		return this.rules.get(index); }
	public java.util.List<RuleOptions2> getPageList() {
		return this.hooks; }
	public java.util.List<? extends RuleOptionsOrBuilder> getPageOrBuilderList() {
		return this.hooks; }
	public int getPageCount() {
		return this.hooks.size(); }
	public RuleOptions2 getPage(int index) {
		return this.hooks.get(index); }
	public RuleOptionsOrBuilder getPageOrBuilder(int index) {
		return this.hooks.get(index); }
	public java.util.List<RuleDefinition> getRuleList() {
		return this.filters; }
	public java.util.List<? extends RuleDefinitionOrBuilder> getRuleOrBuilderList() {
		return this.filters; }
	public int getRuleCount() {
		return this.filters.size(); }
	public RuleDefinition getRule(int index) {
		return this.filters.get(index); }
	public RuleDefinitionOrBuilder getRuleOrBuilder(int index) {
		return this.filters.get(index); }
	/**
	 * Each singular boolean has a method that tests its presence bit and a paired method that
	 * returns the stored value: 0x2 with enabled, 0x4 with autoStart, 0x8 with strict, 0x10 with
	 * recursive, 0x80 with sticky, 0x100 with trace. A false value can mean either absent or sent
	 * as false; only the bit tells them apart.
	 */
	public boolean hasFlag() {
		return (this.bitField & 0x2) == 2; }
	public boolean hasLimit() {
		return this.enabled; }
	public boolean hasSize() {
		return (this.bitField & 0x4) == 4; }
	public boolean hasMode() {
		return this.autoStart; }
	public boolean hasScope() {
		return (this.bitField & 0x8) == 8; }
	public boolean hasTimeout() {
		return this.strict; }
	public java.util.List<RuleDetailMessage> getSegmentList() {
		return this.entries; }
	public java.util.List<? extends BatchStatsOrBuilder> getSegmentOrBuilderList() {
		return this.entries; }
	public int getSegmentCount() {
		return this.entries.size(); }
	public RuleDetailMessage getSegment(int index) {
		return this.entries.get(index); }
	public BatchStatsOrBuilder getSegmentOrBuilder(int index) {
		return this.entries.get(index); }
	public boolean hasSeed() {
		return (this.bitField & 0x10) == 16; }
	public boolean hasOffset() {
		return this.recursive; }
	public java.util.List<RuleDetailMessage> getBlockList() {
		return this.extras; }
	public java.util.List<? extends BatchStatsOrBuilder> getBlockOrBuilderList() {
		return this.extras; }
	public int getBlockCount() {
		return this.extras.size(); }
	public RuleDetailMessage getBlock(int index) {
		return this.extras.get(index); }
	public BatchStatsOrBuilder getBlockOrBuilder(int index) {
		return this.extras.get(index); }
	public boolean hasRetry() {
		return (this.bitField & 0x20) == 32; }
	/**
	 * Returns timeoutMs, which is 0 whenever hasRetry is false.
	 */
	public int getCount() {
		return this.timeoutMs; }
	public boolean hasPriority() {
		return (this.bitField & 0x40) == 64; }
	/**
	 * Returns limit, which is 0 whenever hasPriority is false.
	 */
	public int getPriority() {
		return this.limit; }
	public boolean hasEnabled() {
		return (this.bitField & 0x80) == 128; }
	public boolean hasLocked() {
		return this.sticky; }
	public boolean hasActive() {
		return (this.bitField & 0x100) == 256; }
	public boolean hasDefault() {
		return this.trace;
	}

	/**
	 * Resets every field to its empty value, using shared immutable empties so absent repeated
	 * fields allocate nothing; bitField is not touched.
	 */
	private void initFields()
	{
		this.header = SequenceMarker.defaultInstance();
		this.names = LazyStringArrayList.EMPTY;
		this.labels = LazyStringArrayList.EMPTY;
		this.rules = Collections.emptyList();
		this.hooks = Collections.emptyList();
		this.filters = Collections.emptyList();
		this.enabled = false;
		this.autoStart = false;
		this.strict = false;
		this.entries = Collections.emptyList();
		this.recursive = false;
		this.extras = Collections.emptyList();
		this.timeoutMs = 0;
		this.limit = 0;
		this.sticky = false;
		this.trace = false;
	}

	/**
	 * No field here is checked, so the first call stores 1 and every call returns true.
	 */
	public final boolean isInitialized() {
		byte b1 = this.memoizedIsInitialized;
		if (b1 != -1) return b1 == 1;

		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes fields in ascending field number, writes each scalar only when its presence bit is
	 * set, then writes the unknown fields.
	 */
	public void writeTo(CodedOutputStream paramCodedOutputStream)
		throws IOException
	{
		// Computes and caches the sizes first, so nested messages already have the lengths that
		// writeMessage emits as prefixes.
		getSerializedSize();
		if ((this.bitField & 0x1) == 1)
			paramCodedOutputStream.writeMessage(1, this.header);
		int i;
		for (i = 0; i < this.names.size(); i++)
			paramCodedOutputStream.writeBytes(2, this.names.getByteString(i));
		for (i = 0; i < this.labels.size(); i++)
			paramCodedOutputStream.writeBytes(3, this.labels.getByteString(i));
		for (i = 0; i < this.rules.size(); i++)
			paramCodedOutputStream.writeMessage(4, this.rules.get(i));
		for (i = 0; i < this.hooks.size(); i++)
			paramCodedOutputStream.writeMessage(5, this.hooks.get(i));
		for (i = 0; i < this.filters.size(); i++)
			paramCodedOutputStream.writeMessage(6, this.filters.get(i));
		if ((this.bitField & 0x2) == 2) {
			paramCodedOutputStream.writeBool(7, this.enabled);
		}
		if ((this.bitField & 0x4) == 4) {
			paramCodedOutputStream.writeBool(8, this.autoStart);
		}
		if ((this.bitField & 0x8) == 8) {
			paramCodedOutputStream.writeBool(9, this.strict);
		}
		for (i = 0; i < this.entries.size(); i++)
			paramCodedOutputStream.writeMessage(10, this.entries.get(i));
		if ((this.bitField & 0x10) == 16) {
			paramCodedOutputStream.writeBool(11, this.recursive);
		}
		for (i = 0; i < this.extras.size(); i++)
			paramCodedOutputStream.writeMessage(12, this.extras.get(i));
		if ((this.bitField & 0x20) == 32) {
			paramCodedOutputStream.writeInt32(13, this.timeoutMs);
		}
		if ((this.bitField & 0x40) == 64) {
			paramCodedOutputStream.writeInt32(14, this.limit);
		}
		if ((this.bitField & 0x80) == 128) {
			paramCodedOutputStream.writeBool(15, this.sticky);
		}
		if ((this.bitField & 0x100) == 256) {
			paramCodedOutputStream.writeBool(16, this.trace);
		}
		// Unknown fields always follow the known ones, so their original position relative to
		// known fields is not kept.
		getUnknownFields().writeTo(paramCodedOutputStream);
	}

	/**
	 * Sums the encoded length of every present field plus the unknown fields, then caches the
	 * total. It must match writeTo byte for byte, because that total becomes the length prefix
	 * when this message is nested.
	 */
	public int getSerializedSize() {
		int i = this.memoizedSerializedSize;
		if (i != -1) return i;

		i = 0;
		if ((this.bitField & 0x1) == 1) {
			i += CodedOutputStream.computeMessageSize(1, this.header);
		}
		int j = 0;
		int k;
		// String elements are summed without tags, then one byte per element is added, since tags
		// 18 and 26 each fit in one byte. For names holding only "ab": 1 length byte plus 2 data
		// bytes plus 1 tag byte gives 4.
		for (k = 0; k < this.names.size(); k++) {
			j += CodedOutputStream.computeBytesSizeNoTag(this.names.getByteString(k));
		}
		i += j;
		i += 1 * getTagList().size();

		j = 0;
		for (k = 0; k < this.labels.size(); k++) {
			j += CodedOutputStream.computeBytesSizeNoTag(this.labels.getByteString(k));
		}
		i += j;
		i += 1 * getLabelList().size();

		// computeMessageSize counts the tag, the length prefix and the body, so each element adds
		// at least two bytes.
		for (k = 0; k < this.rules.size(); k++) {
			i += CodedOutputStream.computeMessageSize(4, this.rules.get(k));
		}
		for (k = 0; k < this.hooks.size(); k++) {
			i += CodedOutputStream.computeMessageSize(5, this.hooks.get(k));
		}
		for (k = 0; k < this.filters.size(); k++) {
			i += CodedOutputStream.computeMessageSize(6, this.filters.get(k));
		}
		if ((this.bitField & 0x2) == 2) {
			i += CodedOutputStream.computeBoolSize(7, this.enabled);
		}
		if ((this.bitField & 0x4) == 4) {
			i += CodedOutputStream.computeBoolSize(8, this.autoStart);
		}
		if ((this.bitField & 0x8) == 8) {
			i += CodedOutputStream.computeBoolSize(9, this.strict);
		}
		for (k = 0; k < this.entries.size(); k++) {
			i += CodedOutputStream.computeMessageSize(10, this.entries.get(k));
		}
		if ((this.bitField & 0x10) == 16) {
			i += CodedOutputStream.computeBoolSize(11, this.recursive);
		}
		for (k = 0; k < this.extras.size(); k++) {
			i += CodedOutputStream.computeMessageSize(12, this.extras.get(k));
		}
		// A negative timeoutMs counts as ten bytes plus the tag, because int32 values are
		// sign-extended to 64 bits before varint encoding.
		if ((this.bitField & 0x20) == 32) {
			i += CodedOutputStream.computeInt32Size(13, this.timeoutMs);
		}
		if ((this.bitField & 0x40) == 64) {
			i += CodedOutputStream.computeInt32Size(14, this.limit);
		}
		if ((this.bitField & 0x80) == 128) {
			i += CodedOutputStream.computeBoolSize(15, this.sticky);
		}
		// Field 16 needs a two-byte tag, so a present trace adds three bytes: two for the tag and
		// one for the bool.
		if ((this.bitField & 0x100) == 256) {
			i += CodedOutputStream.computeBoolSize(16, this.trace);
		}
		i += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = i;
		return i;
	}

	/**
	 * Leaves Java serialization handling to GeneratedMessage.
	 */
	@Override
	protected Object writeReplace()
		throws ObjectStreamException
	{
		return super.writeReplace();
	}

	/**
	 * Every parseFrom overload delegates to PARSER; the overloads without a registry argument
	 * recognize no extensions.
	 */
	public static SettingsMessage parseFrom(ByteString paramByteString) throws InvalidProtocolBufferException {
		return (SettingsMessage)PARSER.parseFrom(paramByteString);
	}

	public static SettingsMessage parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
		throws InvalidProtocolBufferException
	{
		return (SettingsMessage)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
	}

	public static SettingsMessage parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
		return (SettingsMessage)PARSER.parseFrom(paramArrayOfByte);
	}

	public static SettingsMessage parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
		throws InvalidProtocolBufferException
	{
		return (SettingsMessage)PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
	}

	public static SettingsMessage parseFrom(InputStream paramInputStream) throws IOException {
		return (SettingsMessage)PARSER.parseFrom(paramInputStream);
	}

	public static SettingsMessage parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
		throws IOException
	{
		return (SettingsMessage)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
	}

	/**
	 * Reads a varint length first, then exactly that many bytes as one message, so several
	 * messages can share one stream.
	 */
	public static SettingsMessage parseDelimitedFrom(InputStream paramInputStream) throws IOException {
		return (SettingsMessage)PARSER.parseDelimitedFrom(paramInputStream);
	}

	public static SettingsMessage parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
		throws IOException
	{
		return (SettingsMessage)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
	}

	public static SettingsMessage parseFrom(CodedInputStream paramCodedInputStream) throws IOException {
		return (SettingsMessage)PARSER.parseFrom(paramCodedInputStream);
	}

	public static SettingsMessage parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
		throws IOException
	{
		return (SettingsMessage)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
	}

	/**
	 * Returns a fresh builder with all fields at their defaults.
	 */
	public static SettingsMessageBuilder newBuilder() {
		return SettingsMessageBuilder.createBuilder();
	}
	public SettingsMessageBuilder newBuilderDefault() {
		return newBuilder();
	}
	/**
	 * Starts a new builder and merges every present field of the given message into it.
	 */
	public static SettingsMessageBuilder newBuilderFrom(SettingsMessage paramSettingsMessage) {
		return newBuilder().mergeFromConfig(paramSettingsMessage);
	}
	public SettingsMessageBuilder toBuilderInstance() {
		return newBuilderFrom(this);
	}

	/**
	 * Creates a builder tied to a parent builder, for editing this message as a nested field of
	 * another.
	 */
	protected SettingsMessageBuilder newBuilderWithParent(GeneratedMessage.BuilderParent paramBuilderParent) {
		return new SettingsMessageBuilder(paramBuilderParent, null);
	}
	@Override
	protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return newBuilderWithParent(parent);
	}

	/**
	 * The Message interface methods below route to the typed builder and default-instance methods
	 * above.
	 */
	@Override
	public Message.Builder toBuilder()
	{
		return toBuilderInstance();
	}
	@Override
	public Message.Builder newBuilderForType() {
		return newBuilderDefault();
	}
	@Override
	public Message getDefaultInstanceForType() {
		return getDefaultInstanceSelf();
	}

	/**
	 * Package-visible overload that runs the private parsing constructor with the same stream and
	 * registry.
	 */
	SettingsMessage(CodedInputStream cis, ExtensionRegistryLite erl, ConfigDescriptorAssigner cda) throws InvalidProtocolBufferException {
			this(cis, erl);
	}
	
	/**
	 * Reports GeneratedMessage's alwaysUseFieldBuilders flag; the per-field variants further down
	 * return the same flag.
	 */
	static boolean shouldUseFieldBuilders() {
		return alwaysUseFieldBuilders;
	}
	
	/**
	 * Package-visible overload that runs the builder constructor, so only the unknown fields are
	 * taken from the builder.
	 */
	SettingsMessage(GeneratedMessage.Builder builder, ConfigDescriptorAssigner cda) {
			this(builder);
	}
	
	/**
	 * Static setters let same-package code assign fields directly after construction, and each
	 * returns the value it stored. They do not touch bitField, so a singular value set this way
	 * counts as present only once setBitField sets its bit. Lists are kept exactly as passed in.
	 */
	static SequenceMarker setHeader(SettingsMessage config, SequenceMarker header) {
			return config.header = header;
	}
	
	static LazyStringList setNames(SettingsMessage config, LazyStringList names) {
			return config.names = names;
	}
	
	static LazyStringList setLabels(SettingsMessage config, LazyStringList labels) {
			return config.labels = labels;
	}
	
	static java.util.List setRules(SettingsMessage config, java.util.List rules) {
			return config.rules = rules;
	}
	
	static java.util.List setHooks(SettingsMessage config, java.util.List hooks) {
			return config.hooks = hooks;
	}
	
	static java.util.List setFilters(SettingsMessage config, java.util.List filters) {
			return config.filters = filters;
	}
	
	static boolean setEnabled(SettingsMessage config, boolean enabled) {
			return config.enabled = enabled;
	}
	
	static boolean setAutoStart(SettingsMessage config, boolean autoStart) {
			return config.autoStart = autoStart;
	}
	
	static boolean setStrict(SettingsMessage config, boolean strict) {
			return config.strict = strict;
	}
	
	static java.util.List setEntries(SettingsMessage config, java.util.List entries) {
			return config.entries = entries;
	}
	
	static boolean setRecursive(SettingsMessage config, boolean recursive) {
			return config.recursive = recursive;
	}
	
	static java.util.List setExtras(SettingsMessage config, java.util.List extras) {
			return config.extras = extras;
	}
	
	static int setTimeoutMs(SettingsMessage config, int timeoutMs) {
			return config.timeoutMs = timeoutMs;
	}
	
	static int setLimit(SettingsMessage config, int limit) {
			return config.limit = limit;
	}
	
	static boolean setSticky(SettingsMessage config, boolean sticky) {
			return config.sticky = sticky;
	}
	
	static boolean setTrace(SettingsMessage config, boolean trace) {
			return config.trace = trace;
	}
	
	/**
	 * Replaces the whole presence mask, following the bit layout at the bitField declaration; for
	 * example, 0x21 marks header and timeoutMs as present.
	 */
	static int setBitField(SettingsMessage config, int bitField) {
			return config.bitField = bitField;
	}
	
	/**
	 * Returns the stored list itself, so same-package code can read the current names without the
	 * public accessors.
	 */
	static LazyStringList getNamesOf(SettingsMessage config) {
			return config.names;
	}
	
	static LazyStringList getLabelsOf(SettingsMessage config) {
			return config.labels;
	}
	
	static java.util.List getRulesOf(SettingsMessage config) {
			return config.rules;
	}
	
	static boolean shouldUseRulesFieldBuilder() {
			return alwaysUseFieldBuilders;
	}
	
	static java.util.List getHooksOf(SettingsMessage config) {
			return config.hooks;
	}
	
	static boolean shouldUseHooksFieldBuilder() {
			return alwaysUseFieldBuilders;
	}
	
	static java.util.List getFiltersOf(SettingsMessage config) {
			return config.filters;
	}
	
	static boolean shouldUseFiltersFieldBuilder() {
			return alwaysUseFieldBuilders;
	}
	
	static java.util.List getEntriesOf(SettingsMessage config) {
			return config.entries;
	}
	
	static boolean shouldUseEntriesFieldBuilder() {
			return alwaysUseFieldBuilders;
	}
	
	static java.util.List getExtrasOf(SettingsMessage config) {
			return config.extras;
	}
	
	static boolean shouldUseExtrasFieldBuilder() {
			return alwaysUseFieldBuilders;
	}
}
