/*
 * Holds one immutable rule message with four optional fields (a timestamp, a name, a priority and
 * a duration) and converts it to and from the protocol buffer wire format. Instances come from the
 * static parse methods, which hand their input to PARSER and so reach the stream constructor, or
 * from a builder started by newBuilder. A bit in bitField0 marks each field as present, and
 * writeTo and getSerializedSize emit only present fields, followed by any unknown fields kept from
 * parsing. The serialized size and the initialized check are computed once and cached, which
 * relies on the fields not changing after the size is first asked for.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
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

@SuppressWarnings({"serial","boxing"})
public final class Rule extends GeneratedMessage implements RuleOrBuilder2 {
    // Presence flags: 0x1 timestamp, 0x2 name, 0x4 priority, 0x8 duration; each has-method returns
    // true only when its bit is set, whatever the stored value is.
    private int bitField0;
	private static final Rule defaultInstance;
	private final UnknownFieldSet unknownFields;
	// Cache for isInitialized: -1 means not yet computed, 1 means true.
	private byte memoizedIsInitialized;
	// Cache for getSerializedSize; -1 means not yet computed.
	private int memoizedSerializedSize;
	private static final long serialVersionUID = 0L;
	// Assigned once in the static initializer, before the default instance is created.
	public static Parser<Rule> PARSER;
	public static final int TIMESTAMP_FIELD_NUMBER = 1;
	private long timestamp;
	public static final int NAME_FIELD_NUMBER = 2;
	// Holds either a String or the raw ByteString read from the wire; getName and getNameBytes
	// convert it on demand and store the converted form back.
	private Object name;
	public static final int PRIORITY_FIELD_NUMBER = 3;
	private int priority;
	public static final int DURATION_FIELD_NUMBER = 4;
	private long duration;
	
	// Takes the unknown fields from the builder; field values are not set here and keep their Java
	// defaults (name is null) until assigned through the static setters below.
	private Rule(GeneratedMessage.Builder<?> builder) {
		super((GeneratedMessage.Builder)builder);
		this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
		this.unknownFields = (UnknownFieldSet)builder.getUnknownFields();
	}
	
	// Used only for the default instance: its fields get their defaults from initFields in the
	// static initializer, and it has no unknown fields.
	private Rule(final boolean noInit) {
		this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}
	
	public static Rule getDefaultInstance() {
		return Rule.defaultInstance;
	}
	
	public Rule defaultInstanceForType() {
		return Rule.defaultInstance;
	}
	
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}
	
	// Reads tag/value pairs until tag 0 or until parseUnknownField returns false. Each tag is the
	// field number shifted left three bits plus the wire type, so 8 is field 1 as a varint, 18 is
	// field 2 length-delimited, 24 is field 3 as a varint and 32 is field 4 as a varint. A field
	// seen twice keeps its last value.
	private Rule(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		super();
		final int v = DynamicRulesManager_Factory.go;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Sets defaults first so fields absent from the input read as 0 or the empty String.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // When DynamicRulesManager_Factory.go is non-zero the cases fall through and the loop ends after one pass.
            do {
                if (done) {
                    break;
                }
                // readTag returns 0 at the end of the input, which ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        if (v == 0) {
                            continue;
                        }
                    }
                    default: {
                        // Stores an unrecognized field so it is written back out unchanged; a
                        // false result, such as for an end-group tag, stops parsing.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (v == 0) {
                            continue;
                        }
                    }
                    case 8: {
                        this.bitField0 |= 0x1;
                        this.timestamp = input.readInt64();
                        if (v == 0) {
                            continue;
                        }
                    }
                    case 18: {
                        this.bitField0 |= 0x2;
                        // Kept as bytes; decoding to a String is put off until getName is called.
                        this.name = input.readBytes();
                        if (v == 0) {
                            continue;
                        }
                    }
                    case 24: {
                        this.bitField0 |= 0x4;
                        this.priority = input.readInt32();
                        if (v == 0) {
                            continue;
                        }
                    }
                    case 32: {
                        this.bitField0 |= 0x8;
                        this.duration = input.readInt64();
                    }
                }
            } while (v == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Wraps plain I/O failures in the protobuf exception type this constructor declares.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure alike, so a message attached to an exception still
            // carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
	}
	
	public static final Descriptor getDescriptor() {
		return CommonProtoFiles.ruleDescriptor();
	}
	
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return CommonProtoFiles.ruleFieldAccessorTable().ensureFieldAccessorsInitialized((Class)Rule.class,
				(Class)RuleBuilder.class);
	}
	
	public Parser<Rule> getParserForType() {
		return Rule.PARSER;
	}
	
	public boolean hasTimestamp() {
        return (this.bitField0 & 0x1) == 0x1;
    }
	
	public long getTimestamp() {
        return this.timestamp;
    }
	
	public boolean hasName() {
        return (this.bitField0 & 0x2) == 0x2;
    }
	
	// Decodes the bytes as UTF-8 each time the field still holds bytes; the decoded String
	// replaces them only when they are valid UTF-8, so invalid input is decoded again on every
	// call and its original bytes stay intact for getNameBytes.
	public String getName() {
        final Object ref = this.name;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }
	
	// Encodes a String name once and caches the ByteString, so later calls from writeTo and
	// getSerializedSize reuse the same bytes.
	public ByteString getNameBytes() {
        final Object ref = this.name;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name = (Object)b;
            return b;
        }
        return (ByteString)ref;
    }
	
	public boolean hasPriority() {
        return (this.bitField0 & 0x4) == 0x4;
    }
	
	public int getPriority() {
        return this.priority;
    }
	
	public boolean hasDuration() {
        return (this.bitField0 & 0x8) == 0x8;
    }
	
	public long getDuration() {
        return this.duration;
    }
	
	// Proto defaults; hasName stays false while getName returns the empty String.
	private void initFields() {
        this.timestamp = 0L;
        this.name = "";
        this.priority = 0;
        this.duration = 0L;
    }
	
	// No field is checked, so the first call caches 1 and every call returns true.
	public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
	
	// Fills the size cache first and discards the result. Fields are written in field-number
	// order, each only if its presence bit is set.
	public void writeTo(final CodedOutputStream output) throws IOException {
		this.getSerializedSize();
		if ((this.bitField0 & 0x1) == 0x1) {
			output.writeInt64(1, this.timestamp);
		}
		if ((this.bitField0 & 0x2) == 0x2) {
			output.writeBytes(2, this.getNameBytes());
		}
		if ((this.bitField0 & 0x4) == 0x4) {
			output.writeInt32(3, this.priority);
		}
		if ((this.bitField0 & 0x8) == 0x8) {
			output.writeInt64(4, this.duration);
		}
		this.getUnknownFields().writeTo(output);
	}
	
	// Sums each present field's tag and value length, adds the unknown fields and caches the
	// total. For example timestamp 1 costs 2 bytes (one tag byte, one varint byte), a negative
	// timestamp costs 11 because a negative int64 varint takes 10 bytes, and the name "ab" costs 4
	// (tag, length, two bytes).
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.bitField0 & 0x1) == 0x1) {
			size += CodedOutputStream.computeInt64Size(1, this.timestamp);
		}
		if ((this.bitField0 & 0x2) == 0x2) {
			size += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
		}
		if ((this.bitField0 & 0x4) == 0x4) {
			size += CodedOutputStream.computeInt32Size(3, this.priority);
		}
		if ((this.bitField0 & 0x8) == 0x8) {
			size += CodedOutputStream.computeInt64Size(4, this.duration);
		}
		size += this.getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}
	
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}
	
	// Each parseFrom overload hands its input to PARSER; malformed data raises
	// InvalidProtocolBufferException.
	public static Rule parseFrom(final ByteString data) throws InvalidProtocolBufferException {
		return (Rule)Rule.PARSER.parseFrom(data);
	}
	
	public static Rule parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (Rule)Rule.PARSER.parseFrom(data, extensionRegistry);
	}
	
	public static Rule parseFrom(final byte[] data) throws InvalidProtocolBufferException {
		return (Rule)Rule.PARSER.parseFrom(data);
	}
	
	public static Rule parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (Rule)Rule.PARSER.parseFrom(data, extensionRegistry);
	}
	
	public static Rule parseFrom(final InputStream input) throws IOException {
		return (Rule)Rule.PARSER.parseFrom(input);
	}
	
	public static Rule parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (Rule)Rule.PARSER.parseFrom(input, extensionRegistry);
	}
	
	// Reads a varint length prefix and then exactly that many bytes, so several messages can
	// follow one another on the same stream.
	public static Rule parseDelimitedFrom(final InputStream input) throws IOException {
		return (Rule)Rule.PARSER.parseDelimitedFrom(input);
	}
	
	public static Rule parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (Rule)Rule.PARSER.parseDelimitedFrom(input, extensionRegistry);
	}
	
	public static Rule parseFrom(final CodedInputStream input) throws IOException {
		return (Rule)Rule.PARSER.parseFrom(input);
	}
	
	public static Rule parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (Rule)Rule.PARSER.parseFrom(input, extensionRegistry);
	}
	
	public static RuleBuilder newBuilder() {
		return RuleBuilder.create();
	}
	
	public RuleBuilder newBuilderInstance() {
		return newBuilder();
	}
	
	// Starts a fresh builder and merges every present field of prototype into it.
	public static RuleBuilder newBuilder(final Rule prototype) {
		return newBuilder().mergeFrom(prototype);
	}
	
	public RuleBuilder getBuilder() {
		return newBuilder(this);
	}
	
	// Creates a builder tied to a parent builder, for editing this message as a nested field.
	protected RuleBuilder newBuilder(final GeneratedMessage.BuilderParent parent) {
		return new RuleBuilder(parent, (AccessMarker)null);
	}
	
	protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
		return this.newBuilder(parent);
	}
	
	public Message.Builder toBuilder() {
		return this.getBuilder();
	}
	
	public Message.Builder newBuilderForType() {
		return this.newBuilderInstance();
	}
	
	public Message getDefaultInstanceForType() {
		return (Message)this.defaultInstanceForType();
	}
	
	static {
		// The default instance is built through the no-init constructor and then given the field
		// defaults; none of its presence bits are set.
		Rule.PARSER = (Parser)new RuleParser();
		defaultInstance = new Rule(true);
		Rule.defaultInstance.initFields();
	}
	
	// Package-level entry that delegates to the private parsing constructor; the marker argument
	// is ignored.
	Rule(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final AccessMarker marker)
			throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}
	
	static boolean isAlwaysUseFieldBuilders() {
		return GeneratedMessage.alwaysUseFieldBuilders;
	}
	
	// Package-level entry to the builder constructor; the marker argument is ignored.
	Rule(final GeneratedMessage.Builder builder, final AccessMarker marker) {
		this(builder);
	}
	
	// These static helpers write a private field of message directly and return the value written.
	// They set no presence bit, so setBitField0 must also be called for the value to be reported
	// by a has-method or serialized.
	static long setTimestamp(final Rule message, final long timestamp) {
		message.timestamp = timestamp;
		return timestamp;
	}
	
	static Object setName(final Rule message, final Object name) {
		message.name = name;
		return name;
	}
	
	static int setPriority(final Rule message, final int priority) {
		message.priority = priority;
		return priority;
	}
	
	static long setDuration(final Rule message, final long duration) {
		message.duration = duration;
		return duration;
	}
	
	static int setBitField0(final Rule message, final int bitField0) {
		message.bitField0 = bitField0;
		return bitField0;
	}
	
	// Returns the raw name holder, String or ByteString, without converting it.
	static Object nameOf(final Rule message) {
		return message.name;
	}
}
