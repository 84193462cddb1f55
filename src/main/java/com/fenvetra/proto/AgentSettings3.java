/*
 * Holds a protocol buffers message of seventeen optional scalar settings (seven bool and ten int32
 * fields, numbered 2 to 18) and converts it to and from the wire format. Parsing goes through
 * PARSER into the private stream constructor, which reads tags until the input ends. Each known
 * value is stored and its bit is set in bitField0_; anything else is kept in unknownFields.
 * Serialization walks the same bits in field order, so only fields marked present are sized and
 * written, followed by the kept unknown fields. RuleConfigBuilder6 builders create instances and
 * fill them through the static package-level setters, but a value only counts as present once
 * setBitField0 marks its bit.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Instances are treated as immutable values once built, because both getSerializedSize and
 * isInitialized cache their first result.
 */
public final class AgentSettings3 extends GeneratedMessage implements
		AgentSettingsOrBuilder3 {
	// Use AgentSettings3.newBuilder() to construct.
	private AgentSettings3(GeneratedMessage.Builder<?> builder) {
		super(builder);
		// Carries over whatever unknown fields the builder collected, so they survive into
		// writeTo.
		this.unknownFields = builder.getUnknownFields();
	}

	private AgentSettings3(boolean noInit) {
		// Only the static initializer calls this constructor, to make the default instance with no
		// unknown fields and an all-zero presence mask.
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final AgentSettings3 defaultInstance;

	public static AgentSettings3 getDefaultInstance() {
		// Every has method on this instance returns false, because bitField0_ stays zero here.
		return AgentSettings3.defaultInstance;
	}

	public AgentSettings3 getTypedDefaultInstance() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private AgentSettings3(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Resets every field to its zero default before reading, so fields absent from the input
		// read as false or 0.
		initFields();
		com.google.protobuf.UnknownFieldSet.Builder builder = UnknownFieldSet
				.newBuilder();
		try {
			int n = 0;
			// n acts as a stop flag: the loop ends when the input is exhausted or an unknown-field
			// read asks to stop.
			while (n == 0) {
				// Each tag is the field number shifted left three bits, ORed with the wire type;
				// every case below uses wire type 0 (varint). For example, 16 = 2 << 3 names field
				// 2 and 144 = 18 << 3 names field 18.
				int k = input.readTag();
				switch (k) {
				// readTag returns 0 at the end of the input, which ends parsing normally.
				case 0: {
					n = 1;
					break;
				}

				case 16: {
					// If a field occurs more than once, each read overwrites the previous value,
					// so the last occurrence wins while the bit simply stays set.
					this.bitField0_ |= 0x1;
					this.enabled = input.readBool();
					break;
				}
				case 24: {
					this.bitField0_ |= 0x2;
					this.threshold = input.readInt32();
					break;
				}
				case 32: {
					this.bitField0_ |= 0x4;
					this.timeout = input.readInt32();
					break;
				}
				case 40: {
					this.bitField0_ |= 0x8;
					this.maxRetries = input.readInt32();
					break;
				}
				case 48: {
					this.bitField0_ |= 0x10;
					this.verbose = input.readBool();
					break;
				}
				case 56: {
					this.bitField0_ |= 0x20;
					this.trace = input.readBool();
					break;
				}
				case 64: {
					this.bitField0_ |= 0x40;
					this.audit = input.readBool();
					break;
				}
				case 72: {
					this.bitField0_ |= 0x80;
					this.port = input.readInt32();
					break;
				}
				case 80: {
					this.bitField0_ |= 0x100;
					this.bufferSize = input.readInt32();
					break;
				}
				case 88: {
					this.bitField0_ |= 0x200;
					this.queueSize = input.readInt32();
					break;
				}
				case 96: {
					this.bitField0_ |= 0x400;
					this.compress = input.readBool();
					break;
				}
				case 104: {
					this.bitField0_ |= 0x800;
					this.retryDelay = input.readInt32();
					break;
				}
				case 112: {
					this.bitField0_ |= 0x1000;
					this.secure = input.readBool();
					break;
				}
				case 120: {
					this.bitField0_ |= 0x2000;
					this.pollInterval = input.readInt32();
					break;
				}
				// From field 16 on, the tag needs a second varint byte, but the switch still
				// matches on the decoded int.
				case 128: {
					this.bitField0_ |= 0x4000;
					this.debug = input.readBool();
					break;
				}
				case 136: {
					this.bitField0_ |= 0x8000;
					this.batchSize = input.readInt32();
					break;
				}
				case 144: {
					this.bitField0_ |= 0x10000;
					this.interval = input.readInt32();
					break;
				}
				// Any other tag, including a known field number sent with a different wire type
				// (such as 18 for field 2 as length-delimited), is stored in the unknown-field
				// builder. parseUnknownField returns false on an end-group tag, which stops the
				// loop.
				default: {
					if (!parseUnknownField(input, builder, extensionRegistry, k)) {
						n = 1;
					}
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly filled message to the exception, so a caller can inspect the
			// fields read before the failure.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Plain I/O errors are rewrapped so that every parse failure surfaces as
			// InvalidProtocolBufferException carrying the partial message.
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on success and failure alike, so a partial message also keeps the unknown
			// fields read so far.
			this.unknownFields = builder.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return CommonProtoFiles.getAgentSettings3Descriptor();
	}

	protected FieldAccessorTable internalGetFieldAccessorTable() {
		// Binds reflective field access to this class and RuleConfigBuilder6, so descriptor-based
		// get and set calls resolve to these accessors.
		return CommonProtoFiles.getAgentSettings3FieldAccessorTable().ensureFieldAccessorsInitialized(
				AgentSettings3.class, RuleConfigBuilder6.class);
	}

	/**
	 * Static fields initialize in text order, so PARSER exists before the static block below
	 * creates the default instance.
	 */
	public static Parser<AgentSettings3> PARSER = new AgentSettings3Parser();

	static {
		defaultInstance = new AgentSettings3(true);
		defaultInstance.initFields();
	}

	public Parser<AgentSettings3> getParserForType() {
		return PARSER;
	}

	/**
	 * Presence mask: bit (n - 2) marks field number n as set. For example, 0x1 is enabled (field
	 * 2), 0x80 is port (field 9) and 0x10000 is interval (field 18). Seventeen low bits are in
	 * use.
	 */
	private int bitField0_;
	// optional bool enabled = 2;
	public static final int ENABLED_FIELD_NUMBER = 2;
	private boolean enabled;

	public boolean hasEnabled() {
		// Masks out one bit and compares it with the mask value itself, so the result is true only
		// when that bit is set, regardless of other bits.
		return (this.bitField0_ & 0x1) == 1;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	// optional int32 threshold = 3;
	public static final int THRESHOLD_FIELD_NUMBER = 3;
	private int threshold;

	public boolean hasThreshold() {
		return (this.bitField0_ & 0x2) == 2;
	}

	public int getThreshold() {
		return this.threshold;
	}

	// optional int32 timeout = 4;
	public static final int TIMEOUT_FIELD_NUMBER = 4;
	private int timeout;

	public boolean hasTimeout() {
		return (this.bitField0_ & 0x4) == 4;
	}

	public int getTimeout() {
		return this.timeout;
	}

	// optional int32 max_retries = 5;
	public static final int MAX_RETRIES_FIELD_NUMBER = 5;
	private int maxRetries;

	public boolean hasMaxRetries() {
		return (this.bitField0_ & 0x8) == 8;
	}

	public int getMaxRetries() {
		return this.maxRetries;
	}

	// optional bool verbose = 6;
	public static final int VERBOSE_FIELD_NUMBER = 6;
	private boolean verbose;

	public boolean hasVerbose() {
		return (this.bitField0_ & 0x10) == 16;
	}

	public boolean getVerbose() {
		return this.verbose;
	}

	// optional bool trace = 7;
	public static final int TRACE_FIELD_NUMBER = 7;
	private boolean trace;

	public boolean hasTrace() {
		return (this.bitField0_ & 0x20) == 32;
	}

	public boolean getTrace() {
		return this.trace;
	}

	// optional bool audit = 8;
	public static final int AUDIT_FIELD_NUMBER = 8;
	private boolean audit;

	public boolean hasAudit() {
		return (this.bitField0_ & 0x40) == 64;
	}

	public boolean getAudit() {
		return this.audit;
	}

	// optional int32 port = 9;
	public static final int PORT_FIELD_NUMBER = 9;
	private int port;

	public boolean hasPort() {
		return (this.bitField0_ & 0x80) == 128;
	}

	public int getPort() {
		return this.port;
	}

	// optional int32 buffer_size = 10;
	public static final int BUFFER_SIZE_FIELD_NUMBER = 10;
	private int bufferSize;

	public boolean hasBufferSize() {
		return (this.bitField0_ & 0x100) == 256;
	}

	public int getBufferSize() {
		return this.bufferSize;
	}

	// optional int32 queue_size = 11;
	public static final int QUEUE_SIZE_FIELD_NUMBER = 11;
	private int queueSize;

	public boolean hasQueueSize() {
		return (this.bitField0_ & 0x200) == 512;
	}

	public int getQueueSize() {
		return this.queueSize;
	}

	// optional bool compress = 12;
	public static final int COMPRESS_FIELD_NUMBER = 12;
	private boolean compress;

	public boolean hasCompress() {
		return (this.bitField0_ & 0x400) == 1024;
	}

	public boolean getCompress() {
		return this.compress;
	}

	// optional int32 retry_delay = 13;
	public static final int RETRY_DELAY_FIELD_NUMBER = 13;
	private int retryDelay;

	public boolean hasRetryDelay() {
		return (this.bitField0_ & 0x800) == 2048;
	}

	public int getRetryDelay() {
		return this.retryDelay;
	}

	// optional bool secure = 14;
	public static final int SECURE_FIELD_NUMBER = 14;
	private boolean secure;

	public boolean hasSecure() {
		return (this.bitField0_ & 0x1000) == 4096;
	}

	public boolean getSecure() {
		return this.secure;
	}

	// optional int32 poll_interval = 15;
	public static final int POLL_INTERVAL_FIELD_NUMBER = 15;
	private int pollInterval;

	public boolean hasPollInterval() {
		return (this.bitField0_ & 0x2000) == 8192;
	}

	public int getPollInterval() {
		return this.pollInterval;
	}

	// optional bool debug = 16;
	public static final int DEBUG_FIELD_NUMBER = 16;
	private boolean debug;

	public boolean hasDebug() {
		return (this.bitField0_ & 0x4000) == 16384;
	}

	public boolean getDebug() {
		return this.debug;
	}

	// optional int32 batch_size = 17;
	public static final int BATCH_SIZE_FIELD_NUMBER = 17;
	private int batchSize;

	public boolean hasBatchSize() {
		return (this.bitField0_ & 0x8000) == 32768;
	}

	public int getBatchSize() {
		return this.batchSize;
	}

	// optional int32 interval = 18;
	public static final int INTERVAL_FIELD_NUMBER = 18;
	private int interval;

	public boolean hasInterval() {
		return (this.bitField0_ & 0x10000) == 65536;
	}

	public int getInterval() {
		return this.interval;
	}

	/**
	 * These zero values are what the getters return for any field whose presence bit is clear.
	 */
	private void initFields() {
		this.enabled = false;
		this.threshold = 0;
		this.timeout = 0;
		this.maxRetries = 0;
		this.verbose = false;
		this.trace = false;
		this.audit = false;
		this.port = 0;
		this.bufferSize = 0;
		this.queueSize = 0;
		this.compress = false;
		this.retryDelay = 0;
		this.secure = false;
		this.pollInterval = 0;
		this.debug = false;
		this.batchSize = 0;
		this.interval = 0;
	}

	/**
	 * Starts at -1 for not yet computed. After that, 1 is true and 0 is false.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte b = this.memoizedIsInitialized;
		if (b != -1) {
			return b == 1;
		}

		// No field here is required, so the first call stores 1 and every call returns true.
		this.memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Computes and caches the total size before writing; the return value itself is not used
		// here.
		getSerializedSize();
		// Fields are written in ascending field number, and a field is only written when its
		// presence bit is set. A field explicitly set to false or 0 with its bit on is still
		// written.
		if ((this.bitField0_ & 0x1) == 1) {
			output.writeBool(2, this.enabled);
		}
		if ((this.bitField0_ & 0x2) == 2) {
			output.writeInt32(3, this.threshold);
		}
		if ((this.bitField0_ & 0x4) == 4) {
			output.writeInt32(4, this.timeout);
		}
		if ((this.bitField0_ & 0x8) == 8) {
			output.writeInt32(5, this.maxRetries);
		}
		if ((this.bitField0_ & 0x10) == 16) {
			output.writeBool(6, this.verbose);
		}
		if ((this.bitField0_ & 0x20) == 32) {
			output.writeBool(7, this.trace);
		}
		if ((this.bitField0_ & 0x40) == 64) {
			output.writeBool(8, this.audit);
		}
		if ((this.bitField0_ & 0x80) == 128) {
			output.writeInt32(9, this.port);
		}
		if ((this.bitField0_ & 0x100) == 256) {
			output.writeInt32(10, this.bufferSize);
		}
		if ((this.bitField0_ & 0x200) == 512) {
			output.writeInt32(11, this.queueSize);
		}
		if ((this.bitField0_ & 0x400) == 1024) {
			output.writeBool(12, this.compress);
		}
		if ((this.bitField0_ & 0x800) == 2048) {
			output.writeInt32(13, this.retryDelay);
		}
		if ((this.bitField0_ & 0x1000) == 4096) {
			output.writeBool(14, this.secure);
		}
		if ((this.bitField0_ & 0x2000) == 8192) {
			output.writeInt32(15, this.pollInterval);
		}
		if ((this.bitField0_ & 0x4000) == 16384) {
			output.writeBool(16, this.debug);
		}
		if ((this.bitField0_ & 0x8000) == 32768) {
			output.writeInt32(17, this.batchSize);
		}
		if ((this.bitField0_ & 0x10000) == 65536) {
			output.writeInt32(18, this.interval);
		}
		// Unknown fields kept from parsing or from the builder are appended after the known ones.
		getUnknownFields().writeTo(output);
	}

	/**
	 * Holds -1 until the first getSerializedSize call, after which the cached total is returned
	 * without recomputing.
	 */
	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int i = this.memoizedSerializedSize;
		if (i != -1) {
			return i;
		}

		i = 0;
		if ((this.bitField0_ & 0x1) == 1) {
			// One tag byte plus one value byte: computeBoolSize(2, true) is 2.
			i += CodedOutputStream.computeBoolSize(2, this.enabled);
		}
		if ((this.bitField0_ & 0x2) == 2) {
			i += CodedOutputStream.computeInt32Size(3, this.threshold);
		}
		if ((this.bitField0_ & 0x4) == 4) {
			i += CodedOutputStream.computeInt32Size(4, this.timeout);
		}
		if ((this.bitField0_ & 0x8) == 8) {
			i += CodedOutputStream.computeInt32Size(5, this.maxRetries);
		}
		if ((this.bitField0_ & 0x10) == 16) {
			i += CodedOutputStream.computeBoolSize(6, this.verbose);
		}
		if ((this.bitField0_ & 0x20) == 32) {
			i += CodedOutputStream.computeBoolSize(7, this.trace);
		}
		if ((this.bitField0_ & 0x40) == 64) {
			i += CodedOutputStream.computeBoolSize(8, this.audit);
		}
		if ((this.bitField0_ & 0x80) == 128) {
			// A tag byte plus the value's varint length: port 8080 is below 16384, so it takes two
			// bytes for a total of 3. A negative int32 takes ten value bytes.
			i += CodedOutputStream.computeInt32Size(9, this.port);
		}
		if ((this.bitField0_ & 0x100) == 256) {
			i += CodedOutputStream.computeInt32Size(10, this.bufferSize);
		}
		if ((this.bitField0_ & 0x200) == 512) {
			i += CodedOutputStream.computeInt32Size(11, this.queueSize);
		}
		if ((this.bitField0_ & 0x400) == 1024) {
			i += CodedOutputStream.computeBoolSize(12, this.compress);
		}
		if ((this.bitField0_ & 0x800) == 2048) {
			i += CodedOutputStream.computeInt32Size(13, this.retryDelay);
		}
		if ((this.bitField0_ & 0x1000) == 4096) {
			i += CodedOutputStream.computeBoolSize(14, this.secure);
		}
		if ((this.bitField0_ & 0x2000) == 8192) {
			i += CodedOutputStream.computeInt32Size(15, this.pollInterval);
		}
		if ((this.bitField0_ & 0x4000) == 16384) {
			// Tag 128 for field 16 needs two varint bytes, so this adds 3 rather than 2.
			i += CodedOutputStream.computeBoolSize(16, this.debug);
		}
		if ((this.bitField0_ & 0x8000) == 32768) {
			i += CodedOutputStream.computeInt32Size(17, this.batchSize);
		}
		if ((this.bitField0_ & 0x10000) == 65536) {
			i += CodedOutputStream.computeInt32Size(18, this.interval);
		}
		// Unknown fields count toward the total because writeTo emits them too.
		i += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = i;

		return i;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected Object writeReplace() throws ObjectStreamException {
		// Java serialization is handed to the superclass replacement object rather than writing
		// these fields directly.
		return super.writeReplace();
	}

	/**
	 * Each parseFrom overload forwards to PARSER, which fills a new instance through the stream
	 * constructor.
	 */
	public static AgentSettings3 parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static AgentSettings3 parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static AgentSettings3 parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static AgentSettings3 parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static AgentSettings3 parseFrom(InputStream input) throws IOException {
		return PARSER.parseFrom(input);
	}

	public static AgentSettings3 parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Expects a varint length prefix before the message bytes, so several messages can share one
	 * stream.
	 */
	public static AgentSettings3 parseDelimitedFrom(InputStream input) throws IOException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static AgentSettings3 parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static AgentSettings3 parseFrom(CodedInputStream input) throws IOException {
		return PARSER.parseFrom(input);
	}

	public static AgentSettings3 parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static RuleConfigBuilder6 newBuilder() {
		return RuleConfigBuilder6.create();
	}

	public RuleConfigBuilder6 newTypedBuilderForType() {
		return newBuilder();
	}

	public static RuleConfigBuilder6 newBuilder(AgentSettings3 prototype) {
		// Copies every present field and unknown field from prototype into a fresh builder.
		return newBuilder().mergeFrom(prototype);
	}

	public RuleConfigBuilder6 toTypedBuilder() {
		// Returns a builder seeded with this message's values, so edits made there leave this
		// instance unchanged.
		return newBuilder(this);
	}

	protected RuleConfigBuilder6 newTypedBuilderForType(
			BuilderParent parent) {
		// Builder attached to a parent so that changes can propagate to an enclosing builder; the
		// second argument is passed as null.
		RuleConfigBuilder6 builder = new RuleConfigBuilder6(
				parent, null);
		return builder;
	}

	@Override
	protected Message.Builder newBuilderForType(BuilderParent parent) {
		// Bridges the RuleConfigBuilder6 return type to the plain Message.Builder the superclass
		// expects.
		Message.Builder b = newTypedBuilderForType(parent);
		return b;
	}

	@Override
	public Message.Builder toBuilder() {
		return toTypedBuilder();
	}

	@Override
	public Message.Builder newBuilderForType() {
		return newTypedBuilderForType();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return getTypedDefaultInstance();
	}

	// Package-visible constructors taking a marker argument, used by the parser and builder.
	AgentSettings3(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry, Toast toast)
			throws InvalidProtocolBufferException {
		// The Toast argument is ignored; it only gives package code a distinct signature for
		// reaching the private stream constructor.
		this(input, extensionRegistry);
	}

	static boolean isAlwaysUseFieldBuilders() {
		// Exposes the inherited static alwaysUseFieldBuilders flag to package code.
		return alwaysUseFieldBuilders;
	}

	AgentSettings3(GeneratedMessage.Builder builder, Toast toast) {
		// Same pattern as the stream constructor: Toast only selects this overload, which
		// delegates to the private builder constructor.
		this(builder);
	}

	// Field setters used by the builder when building a message.
	static boolean setEnabled(AgentSettings3 agentsettings3, boolean flag) {
		// Writes the raw value and returns it, without touching bitField0_. Unless the caller also
		// sets bit 0x1 via setBitField0, hasEnabled stays false and writeTo skips the value.
		return agentsettings3.enabled = flag;
	}

	static int setThreshold(AgentSettings3 agentsettings3, int i) {
		// As with every setter here, the presence bit must be set separately: threshold needs 0x2
		// in bitField0_.
		return agentsettings3.threshold = i;
	}

	static int setTimeout(AgentSettings3 agentsettings3, int i) {
		return agentsettings3.timeout = i;
	}

	static int setMaxRetries(AgentSettings3 agentsettings3, int i) {
		return agentsettings3.maxRetries = i;
	}

	static boolean setVerbose(AgentSettings3 agentsettings3, boolean flag) {
		return agentsettings3.verbose = flag;
	}

	static boolean setTrace(AgentSettings3 agentsettings3, boolean flag) {
		return agentsettings3.trace = flag;
	}

	static boolean setAudit(AgentSettings3 agentsettings3, boolean flag) {
		return agentsettings3.audit = flag;
	}

	static int setPort(AgentSettings3 agentsettings3, int i) {
		return agentsettings3.port = i;
	}

	static int setBufferSize(AgentSettings3 agentsettings3, int i) {
		return agentsettings3.bufferSize = i;
	}

	static int setQueueSize(AgentSettings3 agentsettings3, int i) {
		return agentsettings3.queueSize = i;
	}

	static boolean setCompress(AgentSettings3 agentsettings3, boolean flag) {
		return agentsettings3.compress = flag;
	}

	static int setRetryDelay(AgentSettings3 agentsettings3, int i) {
		return agentsettings3.retryDelay = i;
	}

	static boolean setSecure(AgentSettings3 agentsettings3, boolean flag) {
		return agentsettings3.secure = flag;
	}

	static int setPollInterval(AgentSettings3 agentsettings3, int i) {
		return agentsettings3.pollInterval = i;
	}

	static boolean setDebug(AgentSettings3 agentsettings3, boolean flag) {
		return agentsettings3.debug = flag;
	}

	static int setBatchSize(AgentSettings3 agentsettings3, int i) {
		return agentsettings3.batchSize = i;
	}

	static int setInterval(AgentSettings3 agentsettings3, int i) {
		return agentsettings3.interval = i;
	}

	static int setBitField0(AgentSettings3 agentsettings3, int i) {
		// Replaces the whole mask rather than ORing into it, so the caller must pass every
		// presence bit it wants kept. For example, 0x81 marks only enabled and port as present.
		return agentsettings3.bitField0_ = i;
	}

}
