/*
 * Holds one immutable protobuf message with fourteen fields. Nine are singular: a TraceOptions
 * header, a string name, five RuleDetailMessage values, a NameListMessage policy and a RuleConfig6
 * options. Five are repeated lists. Bytes come in through the static parseFrom methods, which hand
 * off to PARSER, and PARSER runs the stream constructor to fill fields tag by tag and then freeze
 * the lists. bitField0 records which singular fields were present; writeTo and getSerializedSize
 * read it so that only those fields, plus every list element, are written in field-number order.
 * Size and initialization results are memoized, which relies on the field values not changing
 * after construction.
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

public final class RuleEntry extends GeneratedMessage implements RuleEntryOrBuilder5 {
	/**
	 * Shared empty message built in the static block, with every singular field at its default and
	 * bitField0 at zero, so every has-method on it returns false.
	 */
	private static final RuleEntry defaultInstance;

	/**
	 * Used by every static parseFrom and parseDelimitedFrom overload and by getParserForType; the
	 * static block assigns it before the default instance is created.
	 */
	public static Parser<RuleEntry> PARSER;

	/**
	 * Presence bits for the singular fields: 0x1 header, 0x2 name, 0x4 target, 0x8 entry, 0x10
	 * exit, 0x20 error, 0x40 property, 0x80 policy, 0x100 options. Repeated fields have no bit
	 * here; an empty list means absent.
	 */
	private int bitField0;

	/**
	 * Each field number matches the number passed to writeMessage or writeBytes and the parse tag,
	 * which is number * 8 + 2 for a length-delimited field, e.g. field 1 gives tag 10 and field 14
	 * gives tag 114.
	 */
	public static final int HEADER_FIELD_NUMBER = 1;

	private TraceOptions header;

	public static final int NAME_FIELD_NUMBER = 2;

	/**
	 * Holds either a String or a ByteString. getName and getNameBytes swap between the two forms
	 * on demand and cache the converted form.
	 */
	private Object name;

	public static final int TARGET_FIELD_NUMBER = 3;

	private RuleDetailMessage target;

	public static final int ENTRY_FIELD_NUMBER = 4;

	private RuleDetailMessage entry;

	public static final int EXIT_FIELD_NUMBER = 5;

	private RuleDetailMessage exit;

	public static final int ERROR_FIELD_NUMBER = 6;

	private RuleDetailMessage error;

	public static final int PROPERTY_FIELD_NUMBER = 7;

	private RuleDetailMessage property;

	public static final int RULE_FIELD_NUMBER = 8;

	/**
	 * Starts as the shared empty list from initFields; the parsing constructor replaces it with an
	 * unmodifiable list once an element is read. extras at field 14 holds the same RuleConfig5
	 * type but is kept separately.
	 */
	private List<RuleConfig5> rules;

	public static final int SCHEMA_FIELD_NUMBER = 9;

	private List<RuleBinding> schemas;

	public static final int FILTER_FIELD_NUMBER = 10;

	private List<FlaggedNameMessage> filters;

	public static final int POLICY_FIELD_NUMBER = 11;

	private NameListMessage policy;

	public static final int OPTIONS_FIELD_NUMBER = 12;

	private RuleConfig6 options;

	public static final int PAIRS_FIELD_NUMBER = 13;

	private List<Common.NameValuePair> pairs;

	public static final int EXTRA_FIELD_NUMBER = 14;

	private List<RuleConfig5> extras;

	/**
	 * Keeps fields that this class does not recognise, so that writeTo can emit them again after
	 * the known fields.
	 */
	private final UnknownFieldSet unknownFields;

	/**
	 * -1 means not yet computed and 1 means initialized; no other value is ever stored.
	 */
	private byte memoizedIsInitialized;

	/**
	 * -1 means not yet computed; getSerializedSize fills it on first call.
	 */
	private int memoizedSerializedSize;

	private static final long serialVersionUID = 0L;

	static {
		// PARSER is assigned first, then the default instance is created without field setup and
		// completed by initFields, so no field of the default is left null.
		PARSER = (new RuleEntryParser());
		defaultInstance = new RuleEntry(true);
		defaultInstance.initFields();
	}

	/**
	 * Takes unknown fields from the builder; the field values are written afterwards through the
	 * package static setters below.
	 */
	private RuleEntry(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Leaves every field null until initFields runs; the static block calls it straight after this
	 * constructor.
	 */
	private RuleEntry(boolean noInit) {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public static RuleEntry getDefaultInstance() {
		return defaultInstance;
	}

	public RuleEntry getDefaultInstanceForType19() {
		return defaultInstance;
	}

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Parses one message from the stream, filling fields as their tags arrive. When the flag is
	 * zero it loops until it reads tag 0 or a tag that parseUnknownField rejects. On any failure
	 * it throws with this partially filled object attached.
	 */
	private RuleEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		int flag = DynamicRulesManager_Factory.go;
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		// Sets defaults first, so a field that never appears in the input reads as its default
		// instead of null.
		initFields();
		// Marks which repeated lists already have a fresh ArrayList during this parse. It is a
		// separate int from bitField0, so its 0x80 rules bit does not clash with the policy bit
		// 0x80 in bitField0.
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields =

				UnknownFieldSet.newBuilder();
		try {
			int tag;
			boolean done = false;
			do {
				if (done)
					break;
				tag = input.readTag();
				// each case reads one field; when the flag is set, control falls through to the following case
				switch (tag) {
				// A tag of 0 means the input has ended.
				case 0:
					done = true;
					if (flag == 0)
						continue;
				default:
					// Stores an unrecognised field in the unknown-field builder and moves on; a
					// false result (an end-group tag) stops parsing.
					if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
						continue;
					done = true;
					if (flag == 0)
						continue;
				// If the header already arrived earlier in the stream, the new value is merged
				// into the earlier one rather than replacing it. So two header records, each
				// setting different subfields, yield one header holding both.
				case 10: {
					TraceOptionsBuilder subBuilder = null;
					if ((this.bitField0 & 0x1) == 1)
						subBuilder = this.header.toBuilderInstance();
					this.header = ((TraceOptions) input.readMessage(TraceOptions.PARSER, extensionRegistry));
					if (subBuilder != null) {
						subBuilder.mergeFrom(this.header);
						this.header = subBuilder.buildPartial();
					}
					this.bitField0 |= 1;
					if (flag == 0)
						continue;
				}
				// Kept as raw bytes; UTF-8 decoding is deferred until getName is called.
				case 18:
					this.bitField0 |= 2;
					this.name = input.readBytes();
					if (flag == 0)
						continue;
				// Same merge-on-repeat pattern as the header, recorded under bit 0x4; entry, exit,
				// error and property below follow it with bits 0x8, 0x10, 0x20 and 0x40.
				case 26: {
					BatchStatsBuilder subBuilder = null;
					if ((this.bitField0 & 0x4) == 4)
						subBuilder = this.target.toBuilder();
					this.target = ((RuleDetailMessage) input.readMessage(RuleDetailMessage.PARSER, extensionRegistry));
					if (subBuilder != null) {
						subBuilder.mergeFields(this.target);
						this.target = subBuilder.buildPartial();
					}
					this.bitField0 |= 4;
					if (flag == 0)
						continue;
				}
				case 34: {
					BatchStatsBuilder subBuilder = null;
					if ((this.bitField0 & 0x8) == 8)
						subBuilder = this.entry.toBuilder();
					this.entry = ((RuleDetailMessage) input.readMessage(RuleDetailMessage.PARSER, extensionRegistry));
					if (subBuilder != null) {
						subBuilder.mergeFields(this.entry);
						this.entry = subBuilder.buildPartial();
					}
					this.bitField0 |= 8;
					if (flag == 0)
						continue;
				}
				case 42: {
					BatchStatsBuilder subBuilder = null;
					if ((this.bitField0 & 0x10) == 16)
						subBuilder = this.exit.toBuilder();
					this.exit = ((RuleDetailMessage) input.readMessage(RuleDetailMessage.PARSER, extensionRegistry));
					if (subBuilder != null) {
						subBuilder.mergeFields(this.exit);
						this.exit = subBuilder.buildPartial();
					}
					this.bitField0 |= 16;
					if (flag == 0)
						continue;
				}
				case 50: {
					BatchStatsBuilder subBuilder = null;
					if ((this.bitField0 & 0x20) == 32)
						subBuilder = this.error.toBuilder();
					this.error = ((RuleDetailMessage) input.readMessage(RuleDetailMessage.PARSER, extensionRegistry));
					if (subBuilder != null) {
						subBuilder.mergeFields(this.error);
						this.error = subBuilder.buildPartial();
					}
					this.bitField0 |= 32;
					if (flag == 0)
						continue;
				}
				case 58: {
					BatchStatsBuilder subBuilder = null;
					if ((this.bitField0 & 0x40) == 64)
						subBuilder = this.property.toBuilder();
					this.property = ((RuleDetailMessage) input.readMessage(RuleDetailMessage.PARSER, extensionRegistry));
					if (subBuilder != null) {
						subBuilder.mergeFields(this.property);
						this.property = subBuilder.buildPartial();
					}
					this.bitField0 |= 64;
					if (flag == 0)
						continue;
				}
				// The first rules element swaps the shared empty list for a new ArrayList; each
				// later element is appended, so three tag-66 records give a three-element list.
				case 66:
					if ((mutable_bitField0_ & 0x80) != 128) {
						this.rules = new ArrayList();
						mutable_bitField0_ |= 128;
					}
					this.rules.add(input.readMessage(RuleConfig5.PARSER, extensionRegistry));
					if (flag == 0)
						continue;
				case 74:
					if ((mutable_bitField0_ & 0x100) != 256) {
						this.schemas = new ArrayList();
						mutable_bitField0_ |= 256;
					}
					this.schemas.add(input.readMessage(RuleBinding.PARSER, extensionRegistry));
					if (flag == 0)
						continue;
				case 82:
					if ((mutable_bitField0_ & 0x200) != 512) {
						this.filters = new ArrayList();
						mutable_bitField0_ |= 512;
					}
					this.filters.add(input.readMessage(FlaggedNameMessage.PARSER, extensionRegistry));
					if (flag == 0)
						continue;
				// Policy is recorded in bitField0 bit 0x80 and merged when it repeats, using the
				// NameListMessage builder copy.
				case 90: {
					NameListBuilder subBuilder = null;
					if ((this.bitField0 & 0x80) == 128)
						subBuilder = this.policy.createBuilderCopy();
					this.policy = ((NameListMessage) input.readMessage(NameListMessage.PARSER, extensionRegistry));
					if (subBuilder != null) {
						subBuilder.mergeFrom(this.policy);
						this.policy = subBuilder.buildPartial();
					}
					this.bitField0 |= 128;
					if (flag == 0)
						continue;
				}
				// Options merge through mergeServiceInfo on repeat and are recorded under bit
				// 0x100.
				case 98: {
					RuleConfigBuilder4 subBuilder = null;
					if ((this.bitField0 & 0x100) == 256)
						subBuilder = this.options.newBuilderFromThis();
					this.options = ((RuleConfig6) input.readMessage(RuleConfig6.PARSER, extensionRegistry));
					if (subBuilder != null) {
						subBuilder.mergeServiceInfo(this.options);
						this.options = subBuilder.buildPartial();
					}
					this.bitField0 |= 256;
					if (flag == 0)
						continue;
				}
				// Pairs use mutable bit 0x1000 and extras use 0x2000; only these bits and 0x80,
				// 0x100 and 0x200 are ever set in this mask.
				case 106:
					if ((mutable_bitField0_ & 0x1000) != 4096) {
						this.pairs = new ArrayList();
						mutable_bitField0_ |= 4096;
					}
					this.pairs.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
					if (flag == 0)
						continue;
				case 114:
					if ((mutable_bitField0_ & 0x2000) != 8192) {
						this.extras = new ArrayList();
						mutable_bitField0_ |= 8192;
					}
					this.extras.add(input.readMessage(RuleConfig5.PARSER, extensionRegistry));
				}
			} while (flag == 0);
		} catch (InvalidProtocolBufferException e) {
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Any other I/O failure is rewrapped as a protobuf parse error, carrying the same
			// message text and the partial object.
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			if ((mutable_bitField0_ & 0x80) == 128)
				this.rules = Collections.unmodifiableList(this.rules);
			if ((mutable_bitField0_ & 0x100) == 256)
				this.schemas = Collections.unmodifiableList(this.schemas);
			if ((mutable_bitField0_ & 0x200) == 512)
				this.filters = Collections.unmodifiableList(this.filters);
			if ((mutable_bitField0_ & 0x1000) == 4096)
				this.pairs = Collections.unmodifiableList(this.pairs);
			if ((mutable_bitField0_ & 0x2000) == 8192)
				this.extras = Collections.unmodifiableList(this.extras);
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	/**
	 * Schema descriptor for this message, taken from CommonProtoFiles.
	 */
	public static final Descriptors.Descriptor getDescriptor() {
		return CommonProtoFiles.getRuleEntryDescriptor();
	}

	/**
	 * Pairs this class with RuleConfigBuilder8 for reflective field access;
	 * ensureFieldAccessorsInitialized sets the table up on first use.
	 */
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return CommonProtoFiles.getRuleEntryFieldAccessorTable().ensureFieldAccessorsInitialized(RuleEntry.class,
				RuleConfigBuilder8.class);
	}

	public Parser<RuleEntry> getParserForType() {
		return PARSER;
	}

	/**
	 * Each has-method tests one bitField0 bit; the matching getter returns the default instance
	 * when the bit is clear, never null.
	 */
	public boolean hasHeader() {
		return (this.bitField0 & 0x1) == 1;
	}

	public TraceOptions getHeader() {
		return this.header;
	}

	public TraceOptionsOrBuilder getHeaderOrBuilder() {
		return this.header;
	}

	public boolean hasName() {
		return (this.bitField0 & 0x2) == 2;
	}

	/**
	 * Decodes the stored bytes as UTF-8 on each call until a decode succeeds. The String is cached
	 * only when the bytes are valid UTF-8; invalid bytes are decoded again on every call and the
	 * raw bytes are kept for serialization.
	 */
	public String getName() {
		Object ref = this.name;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.name = s;
		}
		return s;
	}

	/**
	 * Encodes a cached String back to UTF-8 and stores the ByteString, so writeTo and
	 * getSerializedSize reuse the bytes instead of encoding twice.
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

	public boolean hasTarget() {
		return (this.bitField0 & 0x4) == 4;
	}

	public RuleDetailMessage getTarget() {
		return this.target;
	}

	/**
	 * Returns the same stored message as getTarget, typed as BatchStatsOrBuilder.
	 */
	public BatchStatsOrBuilder getTargetOrBuilder() {
		return this.target;
	}

	public boolean hasEntry() {
		return (this.bitField0 & 0x8) == 8;
	}

	public RuleDetailMessage getEntry() {
		return this.entry;
	}

	public BatchStatsOrBuilder getEntryOrBuilder() {
		return this.entry;
	}

	public boolean hasExit() {
		return (this.bitField0 & 0x10) == 16;
	}

	public RuleDetailMessage getExit() {
		return this.exit;
	}

	public BatchStatsOrBuilder getExitOrBuilder() {
		return this.exit;
	}

	public boolean hasError() {
		return (this.bitField0 & 0x20) == 32;
	}

	public RuleDetailMessage getError() {
		return this.error;
	}

	public BatchStatsOrBuilder getErrorOrBuilder() {
		return this.error;
	}

	public boolean hasProperty() {
		return (this.bitField0 & 0x40) == 64;
	}

	public RuleDetailMessage getProperty() {
		return this.property;
	}

	public BatchStatsOrBuilder getPropertyOrBuilder() {
		return this.property;
	}

	/**
	 * Returns the stored list itself, either the empty list or the unmodifiable list made during
	 * parsing. The indexed getters throw for an index outside 0 to count - 1.
	 */
	public List<RuleConfig5> getRulesList() {
		return this.rules;
	}

	public List<? extends RuleConfigOrBuilder5> getRulesOrBuilderList() {
		return this.rules;
	}

	public int getRulesCount() {
		return this.rules.size();
	}

	public RuleConfig5 getRules(int index) {
		return this.rules.get(index);
	}

	public RuleConfigOrBuilder5 getRulesOrBuilder(int index) {
		return this.rules.get(index);
	}

	public List<RuleBinding> getSchemasList() {
		return this.schemas;
	}

	public List<? extends MatchOrBuilder> getSchemasOrBuilderList() {
		return this.schemas;
	}

	public int getSchemasCount() {
		return this.schemas.size();
	}

	public RuleBinding getSchemas(int index) {
		return this.schemas.get(index);
	}

	public MatchOrBuilder getSchemasOrBuilder(int index) {
		return this.schemas.get(index);
	}

	public List<FlaggedNameMessage> getFiltersList() {
		return this.filters;
	}

	public List<? extends FlaggedNameOrBuilder> getFiltersOrBuilderList() {
		return this.filters;
	}

	public int getFiltersCount() {
		return this.filters.size();
	}

	public FlaggedNameMessage getFilters(int index) {
		return this.filters.get(index);
	}

	public FlaggedNameOrBuilder getFiltersOrBuilder(int index) {
		return this.filters.get(index);
	}

	public boolean hasPolicy() {
		return (this.bitField0 & 0x80) == 128;
	}

	public NameListMessage getPolicy() {
		return this.policy;
	}

	public NameListOrBuilder getPolicyOrBuilder() {
		return this.policy;
	}

	public boolean hasOptions() {
		return (this.bitField0 & 0x100) == 256;
	}

	public RuleConfig6 getOptions() {
		return this.options;
	}

	public RuleConfigOrBuilder6 getOptionsOrBuilder() {
		return this.options;
	}

	public List<Common.NameValuePair> getPairsList() {
		return this.pairs;
	}

	public List<? extends Common.NameValuePairOrBuilder> getPairsOrBuilderList() {
		return this.pairs;
	}

	public int getPairsCount() {
		return this.pairs.size();
	}

	public Common.NameValuePair getPairs(int index) {
		return this.pairs.get(index);
	}

	public Common.NameValuePairOrBuilder getPairsOrBuilder(int index) {
		return this.pairs.get(index);
	}

	public List<RuleConfig5> getExtrasList() {
		return this.extras;
	}

	public List<? extends RuleConfigOrBuilder5> getExtrasOrBuilderList() {
		return this.extras;
	}

	public int getExtrasCount() {
		return this.extras.size();
	}

	public RuleConfig5 getExtras(int index) {
		return this.extras.get(index);
	}

	public RuleConfigOrBuilder5 getExtrasOrBuilder(int index) {
		return this.extras.get(index);
	}

	/**
	 * Sets defaults: shared default instances for the message fields, an empty name, and shared
	 * empty lists. bitField0 is left untouched, so this alone marks nothing as present.
	 */
	private void initFields() {
		this.header = TraceOptions.getDefaultInstance();
		this.name = "";
		this.target = RuleDetailMessage.getDefaultInstance();
		this.entry = RuleDetailMessage.getDefaultInstance();
		this.exit = RuleDetailMessage.getDefaultInstance();
		this.error = RuleDetailMessage.getDefaultInstance();
		this.property = RuleDetailMessage.getDefaultInstance();
		this.rules = Collections.emptyList();
		this.schemas = Collections.emptyList();
		this.filters = Collections.emptyList();
		this.policy = NameListMessage.getDefaultInstance();
		this.options = RuleConfig6.getDefaultInstance();
		this.pairs = Collections.emptyList();
		this.extras = Collections.emptyList();
	}

	/**
	 * With no required fields, the check always ends true; it stores 1 so later calls return at
	 * once.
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
	 * Writes present singular fields and all list elements in ascending field number, then the
	 * unknown fields.
	 */
	public void writeTo(CodedOutputStream output) throws IOException {
		int flag = DynamicRulesManager_Factory.go;
		// Called for its side effect only: it fills the memoized size before any output is
		// written.
		getSerializedSize();
		if ((this.bitField0 & 0x1) == 1) {
			output.writeMessage(1, this.header);
		}
		if ((this.bitField0 & 0x2) == 2) {
			output.writeBytes(2, getNameBytes());
		}
		if ((this.bitField0 & 0x4) == 4) {
			output.writeMessage(3, this.target);
		}
		if ((this.bitField0 & 0x8) == 8) {
			output.writeMessage(4, this.entry);
		}
		if ((this.bitField0 & 0x10) == 16) {
			output.writeMessage(5, this.exit);
		}
		if ((this.bitField0 & 0x20) == 32) {
			output.writeMessage(6, this.error);
		}
		if ((this.bitField0 & 0x40) == 64) {
			output.writeMessage(7, this.property);
		}
		// Each element is written as its own record with the same field number, so a list of n
		// elements becomes n field-8 records.
		for (int i = 0; i < this.rules.size(); i++) {
			output.writeMessage(8, this.rules.get(i));
			if (flag != 0)
				break;
		}
		for (int i = 0; i < this.schemas.size(); i++) {
			output.writeMessage(9, this.schemas.get(i));
			if (flag != 0)
				break;
		}
		for (int i = 0; i < this.filters.size(); i++) {
			output.writeMessage(10, this.filters.get(i));
			if (flag != 0)
				break;
		}
		if ((this.bitField0 & 0x80) == 128) {
			output.writeMessage(11, this.policy);
		}
		if ((this.bitField0 & 0x100) == 256) {
			output.writeMessage(12, this.options);
		}
		for (int i = 0; i < this.pairs.size(); i++) {
			output.writeMessage(13, this.pairs.get(i));
			if (flag != 0)
				break;
		}
		for (int i = 0; i < this.extras.size(); i++) {
			output.writeMessage(14, this.extras.get(i));
			if (flag != 0)
				break;
		}
		// Unknown fields go last, after all known fields, whatever their original position in the
		// input.
		getUnknownFields().writeTo(output);
	}

	/**
	 * Adds each part's tag, length prefix and payload. For example, a name of "ab" costs 1 tag
	 * byte + 1 length byte + 2 payload bytes = 4. The total is cached in memoizedSerializedSize.
	 */
	public int getSerializedSize() {
		int flag = DynamicRulesManager_Factory.go;
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if ((this.bitField0 & 0x1) == 1) {
			size += CodedOutputStream.computeMessageSize(1, this.header);
		}

		if ((this.bitField0 & 0x2) == 2) {
			size += CodedOutputStream.computeBytesSize(2, getNameBytes());
		}

		if ((this.bitField0 & 0x4) == 4) {
			size += CodedOutputStream.computeMessageSize(3, this.target);
		}

		if ((this.bitField0 & 0x8) == 8) {
			size += CodedOutputStream.computeMessageSize(4, this.entry);
		}

		if ((this.bitField0 & 0x10) == 16) {
			size += CodedOutputStream.computeMessageSize(5, this.exit);
		}

		if ((this.bitField0 & 0x20) == 32) {
			size += CodedOutputStream.computeMessageSize(6, this.error);
		}

		if ((this.bitField0 & 0x40) == 64) {
			size += CodedOutputStream.computeMessageSize(7, this.property);
		}

		for (int i = 0; i < this.rules.size(); i++) {
			size += CodedOutputStream.computeMessageSize(8, this.rules.get(i));
			if (flag != 0)
				break;
		}
		for (int i = 0; i < this.schemas.size(); i++) {
			size +=

					CodedOutputStream.computeMessageSize(9, this.schemas.get(i));
			if (flag != 0)
				break;
		}
		for (int i = 0; i < this.filters.size(); i++) {
			size +=

					CodedOutputStream.computeMessageSize(10, this.filters.get(i));
			if (flag != 0)
				break;
		}
		if ((this.bitField0 & 0x80) == 128) {
			size += CodedOutputStream.computeMessageSize(11, this.policy);
		}

		if ((this.bitField0 & 0x100) == 256) {
			size += CodedOutputStream.computeMessageSize(12, this.options);
		}

		for (int i = 0; i < this.pairs.size(); i++) {
			size += CodedOutputStream.computeMessageSize(13, this.pairs.get(i));
			if (flag != 0)
				break;
		}
		for (int i = 0; i < this.extras.size(); i++) {
			size +=

					CodedOutputStream.computeMessageSize(14, this.extras.get(i));
			if (flag != 0)
				break;
		}
		// Unknown fields count toward the total because writeTo emits them too.
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	/**
	 * Java serialization uses whatever replacement object the superclass supplies.
	 */
	@Override
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Each parseFrom overload delegates to PARSER; the versions taking an extension registry pass
	 * it down to nested message parsing.
	 */
	public static RuleEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return (RuleEntry) PARSER.parseFrom(data);
	}

	public static RuleEntry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (RuleEntry) PARSER.parseFrom(data, extensionRegistry);
	}

	public static RuleEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (RuleEntry) PARSER.parseFrom(data);
	}

	public static RuleEntry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (RuleEntry) PARSER.parseFrom(data, extensionRegistry);
	}

	public static RuleEntry parseFrom(InputStream input) throws IOException {
		return (RuleEntry) PARSER.parseFrom(input);
	}

	public static RuleEntry parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (RuleEntry) PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix, then exactly that many bytes as one message, so several
	 * messages can share a stream.
	 */
	public static RuleEntry parseDelimitedFrom(InputStream input) throws IOException {
		return (RuleEntry) PARSER.parseDelimitedFrom(input);
	}

	public static RuleEntry parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return (RuleEntry) PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static RuleEntry parseFrom(CodedInputStream input) throws IOException {
		return (RuleEntry) PARSER.parseFrom(input);
	}

	public static RuleEntry parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return (RuleEntry) PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Every builder for this type comes from RuleConfigBuilder8.createBuilderInstance.
	 */
	public static RuleConfigBuilder8 newBuilder() {
		return RuleConfigBuilder8.createBuilderInstance();
	}

	public RuleConfigBuilder8 newBuilderForType42() {
		return newBuilder();
	}

	/**
	 * Starts from an empty builder and merges the prototype into it, so the builder begins with
	 * the prototype's field values.
	 */
	public static RuleConfigBuilder8 newBuilder(RuleEntry prototype) {
		return newBuilder().mergeFromRuleConfig(prototype);
	}

	public RuleConfigBuilder8 toBuilder18() {
		return newBuilder(this);
	}

	/**
	 * Passes the parent so the builder can notify it of changes; the second argument is always
	 * null here.
	 */
	protected RuleConfigBuilder8 newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
		return new RuleConfigBuilder8(parent, null);
	}

	/**
	 * The generic protobuf overrides below just forward to the numbered methods, so both call
	 * paths return the same objects.
	 */
	@Override
	protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return newBuilderWithParent(parent);
	}

	@Override
	public Message.Builder toBuilder() {
		return toBuilder18();
	}

	@Override
	public Message.Builder newBuilderForType() {
		return newBuilderForType42();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return getDefaultInstanceForType19();
	}

	/**
	 * The marker argument is ignored; this constructor only exposes the private stream constructor
	 * to code outside the class.
	 */
	RuleEntry(CodedInputStream paramCodedInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite, ConstructorMarker2 paramConstructorMarker2)
			throws InvalidProtocolBufferException {
		this(paramCodedInputStream, paramExtensionRegistryLite);
	}

	/**
	 * Returns the inherited GeneratedMessage flag; the numbered copies further down return the
	 * same value.
	 */
	static boolean alwaysUseFieldBuilders() {
		return alwaysUseFieldBuilders;
	}

	RuleEntry(GeneratedMessage.Builder paramBuilder, ConstructorMarker2 paramConstructorMarker2) {
		this(paramBuilder);
	}

	/**
	 * The static setters write private fields directly and return the value they set. They never
	 * touch bitField0, so the caller must also call setBitField0 for has-methods to report the
	 * singular fields.
	 */
	static TraceOptions setHeader(RuleEntry paramRuleEntry, TraceOptions paramTraceOptions) {
		paramRuleEntry.header = paramTraceOptions;
		return paramTraceOptions;
	}

	static Object setName(RuleEntry paramRuleEntry, Object paramObject) {
		paramRuleEntry.name = paramObject;
		return paramObject;
	}

	static RuleDetailMessage setTarget(RuleEntry paramRuleEntry,
			RuleDetailMessage paramRuleDetailMessage) {
		paramRuleEntry.target = paramRuleDetailMessage;
		return paramRuleDetailMessage;
	}

	static RuleDetailMessage setEntry(RuleEntry paramRuleEntry,
			RuleDetailMessage paramRuleDetailMessage) {
		paramRuleEntry.entry = paramRuleDetailMessage;
		return paramRuleDetailMessage;
	}

	static RuleDetailMessage setExit(RuleEntry paramRuleEntry,
			RuleDetailMessage paramRuleDetailMessage) {
		paramRuleEntry.exit = paramRuleDetailMessage;
		return paramRuleDetailMessage;
	}

	static RuleDetailMessage setError(RuleEntry paramRuleEntry,
			RuleDetailMessage paramRuleDetailMessage) {
		paramRuleEntry.error = paramRuleDetailMessage;
		return paramRuleDetailMessage;
	}

	static RuleDetailMessage setProperty(RuleEntry paramRuleEntry,
			RuleDetailMessage paramRuleDetailMessage) {
		paramRuleEntry.property = paramRuleDetailMessage;
		return paramRuleDetailMessage;
	}

	/**
	 * Stores the list as given, without wrapping or copying in this method.
	 */
	static List setRules(RuleEntry paramRuleEntry, List paramList) {
		paramRuleEntry.rules = paramList;
		return paramList;
	}

	static List setSchemas(RuleEntry paramRuleEntry, List paramList) {
		paramRuleEntry.schemas = paramList;
		return paramList;
	}

	static List setFilters(RuleEntry paramRuleEntry, List paramList) {
		paramRuleEntry.filters = paramList;
		return paramList;
	}

	static NameListMessage setPolicy(RuleEntry paramRuleEntry, NameListMessage paramNameListMessage) {
		paramRuleEntry.policy = paramNameListMessage;
		return paramNameListMessage;
	}

	static RuleConfig6 setOptions(RuleEntry paramRuleEntry, RuleConfig6 paramRuleConfig6) {
		paramRuleEntry.options = paramRuleConfig6;
		return paramRuleConfig6;
	}

	static List setPairs(RuleEntry paramRuleEntry, List paramList) {
		paramRuleEntry.pairs = paramList;
		return paramList;
	}

	static List setExtras(RuleEntry paramRuleEntry, List paramList) {
		paramRuleEntry.extras = paramList;
		return paramList;
	}

	/**
	 * Replaces the whole presence mask at once; for example, 0x3 marks only header and name as
	 * present.
	 */
	static int setBitField0(RuleEntry paramRuleEntry, int paramInt) {
		paramRuleEntry.bitField0 = paramInt;
		return paramInt;
	}

	/**
	 * Returns the raw name field, which may be a String or a ByteString, without converting it.
	 */
	static Object getName(RuleEntry paramRuleEntry) {
		return paramRuleEntry.name;
	}

	static List getRules(RuleEntry paramRuleEntry) {
		return paramRuleEntry.rules;
	}

	static boolean alwaysUseFieldBuilders2() {
		return alwaysUseFieldBuilders;
	}

	static List getSchemas(RuleEntry paramRuleEntry) {
		return paramRuleEntry.schemas;
	}

	static boolean alwaysUseFieldBuilders3() {
		return alwaysUseFieldBuilders;
	}

	static List getFilters(RuleEntry paramRuleEntry) {
		return paramRuleEntry.filters;
	}

	static boolean alwaysUseFieldBuilders4() {
		return alwaysUseFieldBuilders;
	}

	static List getPairs(RuleEntry paramRuleEntry) {
		return paramRuleEntry.pairs;
	}

	static boolean alwaysUseFieldBuilders5() {
		return alwaysUseFieldBuilders;
	}

	static List getExtras(RuleEntry paramRuleEntry) {
		return paramRuleEntry.extras;
	}

	static boolean alwaysUseFieldBuilders6() {
		return alwaysUseFieldBuilders;
	}
}
