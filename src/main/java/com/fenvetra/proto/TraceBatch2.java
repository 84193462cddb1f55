/*
 * Holds an immutable protobuf message with an optional int64 sequence number (field 2) and three
 * repeated sub-message lists: RuleSet7 entries (field 3), RuleSet9 events (field 4) and
 * TraceBatch3 spans (field 5). The stream constructor decodes wire tags into these fields and
 * keeps unrecognised tags in an UnknownFieldSet. writeTo and getSerializedSize encode the fields
 * back in field-number order, then the unknown fields. Each decode and encode loop reads the
 * shared DynamicRulesManager_Factory.flowFlag and repeats only while that flag is zero. Static
 * parseFrom methods delegate to PARSER, builders come from FilterSettingsBuilder, and
 * package-level static accessors read and write the private fields directly.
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

/**
 * The memoized fields use -1 to mean not yet computed, so each derived result is worked out once
 * per instance.
 */
public final class TraceBatch2 extends GeneratedMessage implements FilterSettingsOrBuilder {

	private static final long serialVersionUID = 0L;
	public static final int SEQUENCE_NUMBER_FIELD_NUMBER = 2;
	public static final int ENTRIES_FIELD_NUMBER = 3;
	/**
	 * Built in the static block with a zero sequence number, three empty lists and an empty
	 * unknown-field set.
	 */
	private static final TraceBatch2 DEFAULT_INSTANCE;
	public static Parser<TraceBatch2> PARSER;
	public static final int EVENTS_FIELD_NUMBER = 4;
	public static final int SPANS_FIELD_NUMBER = 5;
	/**
	 * Bit 1 records whether sequenceNumber was explicitly present, so that an explicit 0 can be
	 * told apart from an absent field.
	 */
	private int bitField0;
	private long sequenceNumber;
	private List<RuleSet7> entries;
	private List<RuleSet9> events;
	private List<TraceBatch3> spans;
	private final UnknownFieldSet unknownFields;
	private byte memoizedIsInitialized;
	private int memoizedSerializedSize;

	/**
	 * Copies only the builder's unknown fields; this constructor assigns neither sequenceNumber,
	 * bitField0 nor the three lists.
	 */
	private TraceBatch2(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * The boolean argument is ignored; this constructor is used only to create DEFAULT_INSTANCE,
	 * whose lists are filled in afterwards by initFields.
	 */
	private TraceBatch2(boolean noInit) {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public static TraceBatch2 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public TraceBatch2 getDefaultInstanceTyped() {
		return DEFAULT_INSTANCE;
	}

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private TraceBatch2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		int flowFlag = DynamicRulesManager_Factory.flowFlag;
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		// Absent fields then read as 0 or as empty lists rather than null.
		this.initFields();
		// Bits 2, 4 and 8 mark which of entries, events and spans have been swapped for a growable
		// ArrayList during this parse.
		int mutableBits = 0;
		UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

		try {
			boolean done = false;
			// Reads tagged fields until the end of input or an unparseable tag
			do {
				if(done) {
					return;
				}
				// A tag of 0 means the end of the input.
				int tag = input.readTag();
				switch(tag) {
				case 0:
					done = true;
					if(flowFlag == 0) {
						continue;
					}
				default:
					// parseUnknownField stores the field and returns true; a false result, such as
					// for an end-group tag, stops the parse.
					if(this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
						continue;
					}
					done = true;
					if(flowFlag == 0) {
						continue;
					}
				// Tag 16 is (2 << 3) | 0, meaning field 2 encoded as a varint.
				case 16:
					this.bitField0 |= 1;
					this.sequenceNumber = input.readInt64();
					if(flowFlag == 0) {
						continue;
					}
				case 26:
					// Tag 26 is (3 << 3) | 2, a length-delimited field 3. On the first such tag,
					// the shared emptyList from initFields is replaced, because elements cannot be
					// added to it; later tags reuse the new list.
					if((mutableBits & 2) != 2) {
						this.entries = new ArrayList<>();
						mutableBits |= 2;
					}

					this.entries.add(input.readMessage(RuleSet7.PARSER, extensionRegistry));
					if(flowFlag == 0) {
						continue;
					}
				case 34:
					if((mutableBits & 4) != 4) {
						this.events = new ArrayList<>();
						mutableBits |= 4;
					}

					this.events.add(input.readMessage(RuleSet9.PARSER, extensionRegistry));
					if(flowFlag == 0) {
						continue;
					}
				case 42:
					if((mutableBits & 8) != 8) {
						this.spans = new ArrayList<>();
						mutableBits |= 8;
					}

					this.spans.add(input.readMessage(TraceBatch3.PARSER, extensionRegistry));
				}
			} while(flowFlag == 0);
		} catch(InvalidProtocolBufferException e) {
			// Attaches the partially parsed message so that callers can inspect what was decoded
			// before the error.
			throw e.setUnfinishedMessage(this);
		} catch(IOException e) {
			// Other I/O failures are rewrapped so the constructor only ever throws
			// InvalidProtocolBufferException.
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on failure as well, so even the unfinished message exposes only unmodifiable
			// lists; lists that were never grown stay the immutable emptyList.
			if((mutableBits & 2) == 2) {
				this.entries = Collections.unmodifiableList(this.entries);
			}

			if((mutableBits & 4) == 4) {
				this.events = Collections.unmodifiableList(this.events);
			}

			if((mutableBits & 8) == 8) {
				this.spans = Collections.unmodifiableList(this.spans);
			}

			this.unknownFields = unknownFieldsBuilder.build();
			this.makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return ProtoDescriptors3.ar();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoDescriptors3.as().ensureFieldAccessorsInitialized(TraceBatch2.class, FilterSettingsBuilder.class);
	}

	public Parser<TraceBatch2> getParserForType() {
		return PARSER;
	}

	public boolean hasSequenceNumber() {
		return (this.bitField0 & 1) == 1;
	}

	public long getSequenceNumber() {
		return this.sequenceNumber;
	}

	/**
	 * Returns the internal list without copying; after parsing it is unmodifiable.
	 */
	public List<RuleSet7> getEntriesList() {
		return this.entries;
	}

	public List<? extends RuleSetOrBuilder4> getEntriesOrBuilderList() {
		return this.entries;
	}

	public int getEntriesCount() {
		return this.entries.size();
	}

	public RuleSet7 getEntries(int index) {
		return this.entries.get(index);
	}

	public RuleSetOrBuilder4 getEntriesOrBuilder(int index) {
		return this.entries.get(index);
	}

	public List<RuleSet9> getEventsList() {
		return this.events;
	}

	public List<? extends RuleSet9OrBuilder> getEventsOrBuilderList() {
		return this.events;
	}

	public int getEventsCount() {
		return this.events.size();
	}

	public RuleSet9 getEvents(int index) {
		return this.events.get(index);
	}

	public RuleSet9OrBuilder getEventsOrBuilder(int index) {
		return this.events.get(index);
	}

	public List<TraceBatch3> getSpansList() {
		return this.spans;
	}

	public List<? extends TraceBatchOrBuilder> getSpansOrBuilderList() {
		return this.spans;
	}

	public int getSpansCount() {
		return this.spans.size();
	}

	public TraceBatch3 getSpans(int index) {
		return this.spans.get(index);
	}

	public TraceBatchOrBuilder getSpansOrBuilder(int index) {
		return this.spans.get(index);
	}

	private void initFields() {
		this.sequenceNumber = 0L;
		this.entries = Collections.emptyList();
		this.events = Collections.emptyList();
		this.spans = Collections.emptyList();
	}

	/**
	 * No field is marked required, so the check always caches 1 and returns true.
	 */
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if(isInitialized != -1) {
			return isInitialized == 1;
		}

		this.memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		int flowFlag = DynamicRulesManager_Factory.flowFlag;
		// Computes and caches this message's size; the result is discarded here.
		this.getSerializedSize();
		// The field is written only when its presence bit is set, so a parsed explicit 0 is
		// written back but an absent value is not.
		if((this.bitField0 & 1) == 1) {
			output.writeInt64(2, this.sequenceNumber);
		}

		int index = 0;

		while(index < this.entries.size()) {
			output.writeMessage(3, this.entries.get(index));
			++index;
			if(flowFlag != 0) {
				break;
			}
		}

		index = 0;

		while(index < this.events.size()) {
			output.writeMessage(4, this.events.get(index));
			++index;
			if(flowFlag != 0) {
				break;
			}
		}

		index = 0;

		while(index < this.spans.size()) {
			output.writeMessage(5, this.spans.get(index));
			++index;
			if(flowFlag != 0) {
				break;
			}
		}

		// Unknown fields are appended last, so bytes this class cannot interpret survive a parse
		// and write round trip.
		this.getUnknownFields().writeTo(output);
	}

	public int getSerializedSize() {
		int flowFlag = DynamicRulesManager_Factory.flowFlag;
		// For example, a message that holds only sequence number 5 costs one tag byte plus one
		// varint byte, so its total size is 2.
		int size = this.memoizedSerializedSize;
		if(size != -1) {
			return size;
		}

		size = 0;
		if((this.bitField0 & 1) == 1) {
			size += CodedOutputStream.computeInt64Size(2, this.sequenceNumber);
		}

		int index = 0;

		while(index < this.entries.size()) {
			size += CodedOutputStream.computeMessageSize(3, this.entries.get(index));
			++index;
			if(flowFlag != 0) {
				break;
			}
		}

		index = 0;

		while(index < this.events.size()) {
			size += CodedOutputStream.computeMessageSize(4, this.events.get(index));
			++index;
			if(flowFlag != 0) {
				break;
			}
		}

		index = 0;

		while(index < this.spans.size()) {
			size += CodedOutputStream.computeMessageSize(5, this.spans.get(index));
			++index;
			if(flowFlag != 0) {
				break;
			}
		}

		size += this.getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	/**
	 * Delegates to GeneratedMessage, which supplies the object that Java serialization writes in
	 * place of this instance.
	 */
	@Override
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static TraceBatch2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return (TraceBatch2)PARSER.parseFrom(data);
	}

	public static TraceBatch2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (TraceBatch2)PARSER.parseFrom(data, extensionRegistry);
	}

	public static TraceBatch2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (TraceBatch2)PARSER.parseFrom(data);
	}

	public static TraceBatch2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (TraceBatch2)PARSER.parseFrom(data, extensionRegistry);
	}

	public static TraceBatch2 parseFrom(InputStream input) throws IOException {
		return (TraceBatch2)PARSER.parseFrom(input);
	}

	public static TraceBatch2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return (TraceBatch2)PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first, then parses exactly that many bytes as one message.
	 */
	public static TraceBatch2 parseDelimitedFrom(InputStream input) throws IOException {
		return (TraceBatch2)PARSER.parseDelimitedFrom(input);
	}

	public static TraceBatch2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return (TraceBatch2)PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static TraceBatch2 parseFrom(CodedInputStream input) throws IOException {
		return (TraceBatch2)PARSER.parseFrom(input);
	}

	public static TraceBatch2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return (TraceBatch2)PARSER.parseFrom(input, extensionRegistry);
	}

	public static FilterSettingsBuilder newBuilder() {
		return FilterSettingsBuilder.create();
	}

	public FilterSettingsBuilder newBuilderInstance() {
		return newBuilder();
	}

	/**
	 * Copies the prototype by merging it into a fresh builder.
	 */
	public static FilterSettingsBuilder newBuilderFrom(TraceBatch2 prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public FilterSettingsBuilder toBuilderInstance() {
		return newBuilderFrom(this);
	}

	/**
	 * Builds a builder tied to the given parent so that changes can be reported back up a nested
	 * builder tree; the second argument is passed as null.
	 */
	protected FilterSettingsBuilder createBuilder(GeneratedMessage.BuilderParent parent) {
		return new FilterSettingsBuilder(parent, null);
	}

	@Override
	protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return this.createBuilder(parent);
	}

	@Override
	public Message.Builder toBuilder() {
		return this.toBuilderInstance();
	}

	@Override
	public Message.Builder newBuilderForType() {
		return this.newBuilderInstance();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return this.getDefaultInstanceTyped();
	}

	/**
	 * The AccessorTag argument is ignored; this constructor only gives package code access to the
	 * private stream constructor.
	 */
	TraceBatch2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessorTag tag) throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}

	static boolean alwaysUseFieldBuilders() {
		return GeneratedMessage.alwaysUseFieldBuilders;
	}

	TraceBatch2(GeneratedMessage.Builder builder, AccessorTag tag) {
		this(builder);
	}

	/**
	 * These static setters assign the private fields in place and return the value assigned. They
	 * do not reset memoizedSerializedSize.
	 */
	static long setSequenceNumber(TraceBatch2 traceBatch2, long sequenceNumber) {
		return traceBatch2.sequenceNumber = sequenceNumber;
	}

	static List setEntries(TraceBatch2 traceBatch2, List entries) {
		return traceBatch2.entries = entries;
	}

	static List setEvents(TraceBatch2 traceBatch2, List events) {
		return traceBatch2.events = events;
	}

	static List setSpans(TraceBatch2 traceBatch2, List spans) {
		return traceBatch2.spans = spans;
	}

	/**
	 * Replaces the whole presence mask; bit 1 marks sequenceNumber as set.
	 */
	static int setBitField(TraceBatch2 traceBatch2, int bitField0) {
		return traceBatch2.bitField0 = bitField0;
	}

	/**
	 * Returns the live internal list rather than a copy.
	 */
	static List entriesOf(TraceBatch2 traceBatch2) {
		return traceBatch2.entries;
	}

	static boolean alwaysUseEventsBuilders() {
		return GeneratedMessage.alwaysUseFieldBuilders;
	}

	static List eventsOf(TraceBatch2 traceBatch2) {
		return traceBatch2.events;
	}

	static boolean alwaysUseSpansBuilders() {
		return GeneratedMessage.alwaysUseFieldBuilders;
	}

	static List spansOf(TraceBatch2 traceBatch2) {
		return traceBatch2.spans;
	}

	static boolean alwaysUseEntriesBuilders() {
		return GeneratedMessage.alwaysUseFieldBuilders;
	}

	static {
		// initFields must follow the noInit constructor; otherwise the default instance's lists
		// would be null, and calls such as getEntriesCount would throw.
		PARSER = new TraceBatch2Parser();
		DEFAULT_INSTANCE = new TraceBatch2(true);
		DEFAULT_INSTANCE.initFields();
	}
}
