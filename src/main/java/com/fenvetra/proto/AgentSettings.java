/*
 * Holds an immutable settings message with a nested header, an int version, two repeated string
 * lists, an int limit and two flags, and converts it to and from the protobuf wire format. The
 * static parse methods hand the input to PARSER, and the stream constructor fills the fields. That
 * constructor reads tags until the end marker, records which singular fields appeared in bitField,
 * and makes the lists read-only before the message is returned. Serialization first computes and
 * caches the byte size, then writes the present singular fields, the list entries and any unknown
 * fields kept from parsing. Same-package code can write the private fields directly through the
 * static assign methods.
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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class AgentSettings extends GeneratedMessage {
	/**
	 * Shared empty message, built with the no-init constructor and filled with defaults in the
	 * static block, so its bitField stays 0 and every has-method on it reports false.
	 */
	private static final AgentSettings DEFAULT_INSTANCE;
	public static Parser<AgentSettings> PARSER = new AgentSettingsParser();

	/**
	 * Presence bits for singular fields: 1 header, 2 version, 4 limit, 8 enabled, 16 verbose. The
	 * repeated lists have no bit here; an empty list means no entries.
	 */
	private int bitField;
	public static final int HEADER_FIELD_NUMBER = 1;
	private SequenceMarker header;
	public static final int VERSION_FIELD_NUMBER = 2;
	private int version;
	public static final int NAMES_FIELD_NUMBER = 3;
	private LazyStringList names;
	public static final int TAGS_FIELD_NUMBER = 4;
	private LazyStringList tags;
	public static final int LIMIT_FIELD_NUMBER = 5;
	private int limit;
	public static final int ENABLED_FIELD_NUMBER = 6;
	private boolean enabled;
	public static final int VERBOSE_FIELD_NUMBER = 7;
	private boolean verbose;
	/**
	 * Caches for isInitialized and getSerializedSize, where -1 means not yet computed; neither is
	 * reset in this class, so field values must not change once a size has been cached.
	 */
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	/**
	 * Fields with tags this class does not recognise, kept from parsing so writeTo can emit them
	 * again unchanged.
	 */
	private final UnknownFieldSet unknownFields;
	private static final long serialVersionUID = 0L;

	static {
		DEFAULT_INSTANCE = new AgentSettings(true);
		DEFAULT_INSTANCE.initFields();
	}

	/**
	 * No field values are read from the builder here; only its unknown fields are taken.
	 */
	private AgentSettings(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Called only from the static block for DEFAULT_INSTANCE; fields stay at Java defaults until
	 * initFields runs.
	 */
	private AgentSettings(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public static AgentSettings getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public AgentSettings getDefaultInstanceValue() {
		return DEFAULT_INSTANCE;
	}

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Tags are protobuf keys, the field number shifted left three bits plus the wire type: 10 is
	 * field 1 length-delimited, 16 is field 2 varint, 26 and 34 are fields 3 and 4
	 * length-delimited, and 40, 48 and 56 are fields 5 to 7 varint. Tag 0 means end of input.
	 */
	private AgentSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		super();
		int guard = DynamicRulesManager_Factory.go;
		// Defaults go in first so fields absent from the input read as 0, false, empty lists or
		// the default header.
		this.initFields();
		// Local bits 4 and 8 record whether names and tags already have their own mutable list;
		// they are separate from bitField even though the values match the limit and enabled bits.
		int mutableBits = 0;
		UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

		parsing : {
			try {
				boolean done = false;

				do {
					if (done) {
						break parsing;
					}

					int tag = input.readTag();
					// With a non-zero guard each case runs on into the next one.
					switch (tag) {
						case 0 :
							done = true;

							if (guard == 0) {
								continue;
							}
						default :
							// parseUnknownField stores the field in unknownFieldsBuilder and
							// returns true; a false result, such as on an end-group tag, stops
							// parsing.
							if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
								continue;
							}

							done = true;

							if (guard == 0) {
								continue;
							}
						case 10 :
							ApplicationInfoBuilder headerBuilder = null;
							// A repeated occurrence of field 1 is merged into the earlier header
							// instead of replacing it, so with two header entries the later set
							// fields win and fields it leaves unset keep their earlier values.
							if ((this.bitField & 1) == 1) {
								headerBuilder = this.header.toBuilderInstance();
							}

							this.header = (SequenceMarker) input.readMessage(SequenceMarker.PARSER, extensionRegistry);
							if (headerBuilder != null) {
								headerBuilder.mergeFrom(this.header);
								this.header = headerBuilder.buildPartial();
							}

							this.bitField |= 1;

							if (guard == 0) {
								continue;
							}
						case 16 :
							this.bitField |= 2;
							this.version = input.readInt32();

							if (guard == 0) {
								continue;
							}
						case 26 :
							// The first names entry swaps the shared empty list for a new one and
							// later entries append to it; entries are kept as raw bytes and turned
							// into Strings only when read.
							if ((mutableBits & 4) != 4) {
								this.names = new LazyStringArrayList();
								mutableBits |= 4;
							}

							this.names.add(input.readBytes());

							if (guard == 0) {
								continue;
							}
						case 34 :
							if ((mutableBits & 8) != 8) {
								this.tags = new LazyStringArrayList();
								mutableBits |= 8;
							}

							this.tags.add(input.readBytes());

							if (guard == 0) {
								continue;
							}
						case 40 :
							this.bitField |= 4;
							this.limit = input.readInt32();

							if (guard == 0) {
								continue;
							}
						case 48 :
							this.bitField |= 8;
							this.enabled = input.readBool();

							if (guard == 0) {
								continue;
							}
						case 56 :
							this.bitField |= 16;
							this.verbose = input.readBool();

							if (guard == 0) {
								continue;
							}
					}
				} while (guard == 0);
			} catch (InvalidProtocolBufferException ex) {
				// Attaching this partly filled message lets callers see what was read before the
				// failure.
				throw ex.setUnfinishedMessage(this);
			} catch (IOException ex) {
				// Other I/O errors are rewrapped so that only the protobuf exception type leaves
				// the constructor.
				throw (new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this);
			} finally {
				// The finally block runs on success and on failure, so the unfinished message
				// attached to an exception also has read-only lists and its unknown fields.
				if ((mutableBits & 4) == 4) {
					this.names = new UnmodifiableLazyStringList(this.names);
				}

				if ((mutableBits & 8) == 8) {
					this.tags = new UnmodifiableLazyStringList(this.tags);
				}

				this.unknownFields = unknownFieldsBuilder.build();
				this.makeExtensionsImmutable();
			}

		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return ProtoDescriptors3.getAgentSettingsDescriptor();
	}

	/**
	 * Reflection table that binds descriptor fields to this class and its builder;
	 * ensureFieldAccessorsInitialized fills it on first use.
	 */
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoDescriptors3.getAgentSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(AgentSettings.class,
				AgentSettingsBuilder2.class);
	}

	public Parser<AgentSettings> getParserForType() {
		return PARSER;
	}

	public boolean hasHeader() {
		return (this.bitField & 1) == 1;
	}

	public SequenceMarker getHeader() {
		return this.header;
	}

	public ApplicationInfoOrBuilder getHeaderOrBuilder() {
		return this.header;
	}

	public boolean hasVersion() {
		return (this.bitField & 2) == 2;
	}

	public int getVersion() {
		return this.version;
	}

	/**
	 * Returns the stored list itself, not a copy: read-only after parsing, or the shared empty
	 * list when no entries arrived.
	 */
	public List<String> getNamesList() {
		return this.names;
	}

	public int getNamesCount() {
		return this.names.size();
	}

	/**
	 * Decodes the entry to a String; getNamesBytes returns the raw bytes without decoding.
	 */
	public String getNames(int index) {
		return (String) this.names.get(index);
	}

	public ByteString getNamesBytes(int index) {
		return this.names.getByteString(index);
	}

	public List<String> getTagsList() {
		return this.tags;
	}

	public int getTagsCount() {
		return this.tags.size();
	}

	public String getTags(int index) {
		return (String) this.tags.get(index);
	}

	public ByteString getTagsBytes(int index) {
		return this.tags.getByteString(index);
	}

	public boolean hasLimit() {
		return (this.bitField & 4) == 4;
	}

	public int getLimit() {
		return this.limit;
	}

	public boolean hasEnabled() {
		return (this.bitField & 8) == 8;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	public boolean hasVerbose() {
		return (this.bitField & 16) == 16;
	}

	public boolean getVerbose() {
		return this.verbose;
	}

	private void initFields() {
		this.header = SequenceMarker.defaultInstance();
		this.version = 0;
		this.names = LazyStringArrayList.EMPTY;
		this.tags = LazyStringArrayList.EMPTY;
		this.limit = 0;
		this.enabled = false;
		this.verbose = false;
	}

	/**
	 * The message has no required fields, so the check passes and 1 is cached for later calls.
	 */
	public final boolean isInitialized() {
		byte initialized = this.memoizedIsInitialized;
		if (initialized != -1) {
			return initialized == 1;
		} else {

			this.memoizedIsInitialized = 1;

			return true;
		}
	}

	/**
	 * getSerializedSize runs first so sizes are cached before writeMessage writes length prefixes.
	 * Fields are written in field-number order, then the unknown fields.
	 */
	public void writeTo(CodedOutputStream output) throws IOException {
		int guard = DynamicRulesManager_Factory.go;
		this.getSerializedSize();
		if ((this.bitField & 1) == 1) {
			output.writeMessage(1, this.header);
		}

		if ((this.bitField & 2) == 2) {
			output.writeInt32(2, this.version);
		}

		// Each name goes out as its own field-3 entry with its own tag, not as one packed block.
		for (int index = 0; index < this.names.size(); ++index) {
			output.writeBytes(3, this.names.getByteString(index));

			if (guard != 0)
				break;
		}

		for (int index = 0; index < this.tags.size(); ++index) {
			output.writeBytes(4, this.tags.getByteString(index));

			if (guard != 0)
				break;
		}

		if ((this.bitField & 4) == 4) {
			output.writeInt32(5, this.limit);
		}

		if ((this.bitField & 8) == 8) {
			output.writeBool(6, this.enabled);
		}

		if ((this.bitField & 16) == 16) {
			output.writeBool(7, this.verbose);
		}

		this.getUnknownFields().writeTo(output);
	}

	/**
	 * The result is cached in memoizedSerializedSize. For example, version 1 and one name "ab"
	 * give 2 bytes for field 2 (tag plus varint 1) and 4 bytes for the name (tag, length 2, two
	 * data bytes), 6 in all before unknown fields.
	 */
	public int getSerializedSize() {
		int guard = DynamicRulesManager_Factory.go;
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		} else {
			size = 0;
			if ((this.bitField & 1) == 1) {
				size += CodedOutputStream.computeMessageSize(1, this.header);
			}

			if ((this.bitField & 2) == 2) {
				size += CodedOutputStream.computeInt32Size(2, this.version);
			}

			int dataSize = 0;

			for (int index = 0; index < this.names.size(); ++index) {
				dataSize += CodedOutputStream.computeBytesSizeNoTag(this.names.getByteString(index));

				if (guard != 0)
					break;
			}

			size += dataSize;
			// Keys 26 and 34 each fit in one varint byte, so each list entry adds exactly one tag
			// byte on top of its data size.
			size += 1 * this.getNamesList().size();
			dataSize = 0;

			for (int index = 0; index < this.tags.size(); ++index) {
				dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(index));

				if (guard != 0)
					break;
			}

			size += dataSize;
			size += 1 * this.getTagsList().size();
			if ((this.bitField & 4) == 4) {
				size += CodedOutputStream.computeInt32Size(5, this.limit);
			}

			if ((this.bitField & 8) == 8) {
				size += CodedOutputStream.computeBoolSize(6, this.enabled);
			}

			if ((this.bitField & 16) == 16) {
				size += CodedOutputStream.computeBoolSize(7, this.verbose);
			}

			size += this.getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return this.memoizedSerializedSize;
		}
	}

	/**
	 * Defers to GeneratedMessage, so Java serialization stores the message in its protobuf form.
	 */
	@Override
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static AgentSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return (AgentSettings) PARSER.parseFrom(data);
	}

	public static AgentSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (AgentSettings) PARSER.parseFrom(data, extensionRegistry);
	}

	public static AgentSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (AgentSettings) PARSER.parseFrom(data);
	}

	public static AgentSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (AgentSettings) PARSER.parseFrom(data, extensionRegistry);
	}

	public static AgentSettings parseFrom(InputStream is) throws IOException {
		return (AgentSettings) PARSER.parseFrom(is);
	}

	public static AgentSettings parseFrom(InputStream is, ExtensionRegistryLite extensionRegistry) throws IOException {
		return (AgentSettings) PARSER.parseFrom(is, extensionRegistry);
	}

	/**
	 * Expects a varint length prefix before the message bytes, so several messages can follow one
	 * another on one stream.
	 */
	public static AgentSettings parseDelimitedFrom(InputStream is) throws IOException {
		return (AgentSettings) PARSER.parseDelimitedFrom(is);
	}

	public static AgentSettings parseDelimitedFrom(InputStream is, ExtensionRegistryLite extensionRegistry) throws IOException {
		return (AgentSettings) PARSER.parseDelimitedFrom(is, extensionRegistry);
	}

	public static AgentSettings parseFrom(CodedInputStream input) throws IOException {
		return (AgentSettings) PARSER.parseFrom(input);
	}

	public static AgentSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return (AgentSettings) PARSER.parseFrom(input, extensionRegistry);
	}

	public static AgentSettingsBuilder2 newBuilder() {
		return AgentSettingsBuilder2.create();
	}

	public AgentSettingsBuilder2 newBuilderInstance() {
		return newBuilder();
	}

	/**
	 * Starts from an empty builder and merges in the prototype, so the builder begins with the
	 * prototype's set fields.
	 */
	public static AgentSettingsBuilder2 newBuilder(AgentSettings prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public AgentSettingsBuilder2 createBuilderFromThis() {
		return newBuilder(this);
	}

	protected AgentSettingsBuilder2 newBuilder(GeneratedMessage.BuilderParent parent) {
		return new AgentSettingsBuilder2(parent, null);
	}

	@Override
	protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return this.newBuilder(parent);
	}

	@Override
	public Message.Builder toBuilder() {
		return this.createBuilderFromThis();
	}

	@Override
	public Message.Builder newBuilderForType() {
		return newBuilderInstance();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return getDefaultInstanceValue();
	}

	AgentSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
			throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}

	static boolean isAlwaysUseFieldBuilders() {
		return alwaysUseFieldBuilders;
	}

	AgentSettings(GeneratedMessage.Builder builder, ConstructorMarker marker) {
		this(builder);
	}

	/**
	 * These package-private setters write a field directly and leave bitField alone; for a
	 * singular field to count as present in has-methods and writeTo, assignBitField must also set
	 * its bit.
	 */
	static SequenceMarker assignHeader(AgentSettings message, SequenceMarker header) {
		return message.header = header;
	}

	static int assignVersion(AgentSettings message, int version) {
		return message.version = version;
	}

	static LazyStringList assignNames(AgentSettings message, LazyStringList names) {
		return message.names = names;
	}

	static LazyStringList assignTags(AgentSettings message, LazyStringList tags) {
		return message.tags = tags;
	}

	static int assignLimit(AgentSettings message, int limit) {
		return message.limit = limit;
	}

	static boolean assignEnabled(AgentSettings message, boolean enabled) {
		return message.enabled = enabled;
	}

	static boolean assignVerbose(AgentSettings message, boolean verbose) {
		return message.verbose = verbose;
	}

	static int assignBitField(AgentSettings message, int bitField) {
		return message.bitField = bitField;
	}

	/**
	 * Gives same-package code the stored list itself, not a copy.
	 */
	static LazyStringList getNamesField(AgentSettings message) {
		return message.names;
	}

	static LazyStringList getTagsField(AgentSettings message) {
		return message.tags;
	}

}
