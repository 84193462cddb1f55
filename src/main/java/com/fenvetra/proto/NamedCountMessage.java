/*
 * Holds a protobuf message with an optional string at field 1, an optional int64 at field 2 and an
 * optional boolean at field 3, whose presence bits in bitField are 0x1, 0x2 and 0x4 in that order.
 * The stream constructor decodes tags, sets the matching bit for each field found and keeps
 * unrecognized tags in unknownFields; the static parseFrom and parseDelimitedFrom methods reach it
 * through PARSER. writeTo emits set fields by ascending field number and then unknown fields,
 * after getSerializedSize has memoized the byte count. Package-level static setters write the
 * private values and the mask separately, so presence changes only through setBitField.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Protobuf message with an optional name (field 1), an optional count (field 2)
 * and an optional flag (field 3).
 */
public final class NamedCountMessage extends GeneratedMessage
		implements NamedCountOrBuilder {
	// Use NamedCountMessage.newBuilder() to construct.
	private NamedCountMessage(
			com.google.protobuf.GeneratedMessage.Builder<?> builder) {
		super(builder);
		unknownFields = builder.getUnknownFields();
	}

	/**
	 * Skips initFields; the static initializer calls it right afterwards.
	 */
	private NamedCountMessage(boolean noInit) {
		unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final NamedCountMessage defaultInstance;

	public static NamedCountMessage defaultInstance() {
		return defaultInstance;
	}

	public NamedCountMessage defaultInstanceTyped() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private NamedCountMessage(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Defaults come first (name "", count 0, active false), so a message with none of these
		// tags reads back those values.
		initFields();
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// A return of 0 means the input is exhausted.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
				break;
				default: {
					// Returns false on an end-group tag, ending the loop; other unknown tags are
					// copied into unknownFields for later re-serialization.
					if (!parseUnknownField(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
				}
				break;
				// Tag 10 is field 1 << 3 | wire type 2, length-delimited.
				case 10: {
					bitField = (bitField | 0x00000001);
					// Raw bytes are stored with no UTF-8 check; getName decodes them on demand.
					name = input.readBytes();
				}
				break;
				// Tag 16 is field 2 << 3 | 0 and tag 24 below is field 3 << 3 | 0; both carry
				// varints.
				case 16: {
					bitField = (bitField | 0x00000002);
					// An int64 arrives as a plain varint, so a negative count takes ten bytes on
					// the wire.
					count = input.readInt64();
				}
				break;
				case 24: {
					bitField = (bitField | 0x00000004);
					active = input.readBool();
				}
				break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly filled message travels with the exception for callers that want the
			// fields already read.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// In finally so unknown fields are frozen even when parsing throws.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptor getDescriptor() {
		return ProtoDescriptors.getNamedCountDescriptor();
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoDescriptors.getNamedCountFieldAccessorTable()
				.ensureFieldAccessorsInitialized(
						NamedCountMessage.class, NamedCountBuilder.class);
	}

	public static Parser<NamedCountMessage> PARSER = new NamedCountParser();

	@Override
	public Parser<NamedCountMessage> getParserForType() {
		return PARSER;
	}

	private int bitField;
	public static final int NAME_FIELD_NUMBER = 1;
	private Object name;

	/** <code>optional string name = 1;</code> */
	public boolean hasName() {
		// Bit 0x1 separates an absent name from one explicitly set to the empty string.
		return ((bitField & 0x00000001) == 0x00000001);
	}

	/** <code>optional string name = 1;</code> */
	public String getName() {
		Object ref = name;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			// Only valid UTF-8 replaces the stored bytes with the decoded String; invalid input
			// keeps its bytes so getNameBytes and writeTo still emit exactly what was read.
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				name = s;
			}
			return s;
		}
	}

	/** <code>optional string name = 1;</code> */
	public ByteString getNameBytes() {
		Object ref = name;
		if (ref instanceof String) {
			// Swaps the cached String for its encoded bytes, saving re-encoding in the size and
			// write passes.
			ByteString b = ByteString.copyFromUtf8((String) ref);
			name = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int COUNT_FIELD_NUMBER = 2;
	private long count;

	/** <code>optional int64 count = 2;</code> */
	public boolean hasCount() {
		// getCount returns 0 when absent, so this bit is the only way to tell an explicit 0 from
		// no value.
		return ((bitField & 0x00000002) == 0x00000002);
	}

	/** <code>optional int64 count = 2;</code> */
	public long getCount() {
		return count;
	}

	public static final int ACTIVE_FIELD_NUMBER = 3;
	private boolean active;

	/** <code>optional bool active = 3;</code> */
	public boolean hasActive() {
		return ((bitField & 0x00000004) == 0x00000004);
	}

	/** <code>optional bool active = 3;</code> */
	public boolean getActive() {
		return active;
	}

	private void initFields() {
		name = "";
		count = 0L;
		active = false;
	}

	/**
	 * -1 means unchecked, 1 true, 0 false; the method below tests nothing and stores 1 on first
	 * call.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			if (isInitialized == 1) {
				return true;
			} else {
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size memo and converts the name to bytes before any field is written.
		getSerializedSize();
		if (((bitField & 0x00000001) == 0x00000001)) {
			output.writeBytes(1, getNameBytes());
		}
		if (((bitField & 0x00000002) == 0x00000002)) {
			// Writes tag 0x10 and then the varint; count 300 gives the bytes 0x10 0xAC 0x02.
			output.writeInt64(2, count);
		}
		if (((bitField & 0x00000004) == 0x00000004)) {
			output.writeBool(3, active);
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * Set once and never cleared; changes made through the static setters after the first call do
	 * not alter the cached size.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((bitField & 0x00000001) == 0x00000001)) {
			// Examples: name "hi" is 1 tag + 1 length + 2 = 4 bytes; count 300 is 1 + 2 = 3; count
			// -1 is 1 + 10 = 11; active is always 2.
			size += CodedOutputStream.computeBytesSize(1, getNameBytes());
		}
		if (((bitField & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeInt64Size(2, count);
		}
		if (((bitField & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeBoolSize(3, active);
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override protected Object writeReplace()
			throws ObjectStreamException {
		// Hands Java serialization the superclass's replacement object.
		return super.writeReplace();
	}

	public static NamedCountMessage parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		// All parse overloads forward to PARSER; only the input type and the optional extension
		// registry differ.
		return PARSER.parseFrom(data);
	}

	public static NamedCountMessage parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static NamedCountMessage parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static NamedCountMessage parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static NamedCountMessage parseFrom(InputStream input)
			throws IOException {
		return PARSER.parseFrom(input);
	}

	public static NamedCountMessage parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static NamedCountMessage parseDelimitedFrom(InputStream input)
			throws IOException {
		// Expects a varint length before the body, for streams holding several messages back to
		// back.
		return PARSER.parseDelimitedFrom(input);
	}

	public static NamedCountMessage parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static NamedCountMessage parseFrom(CodedInputStream input)
			throws IOException {
		return PARSER.parseFrom(input);
	}

	public static NamedCountMessage parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static NamedCountBuilder newBuilder() {
		return NamedCountBuilder.create();
	}

	public NamedCountBuilder newTypedBuilder() {
		return newBuilder();
	}

	public static NamedCountBuilder newBuilderFrom(
			NamedCountMessage prototype) {
		// Copies the prototype's values into a fresh builder; toTypedBuilder and toBuilder use
		// this to start from the current message.
		return newBuilder().mergeFrom(prototype);
	}

	public NamedCountBuilder toTypedBuilder() {
		return newBuilderFrom(this);
	}

	protected NamedCountBuilder newBuilderWithParent(
			GeneratedMessage.BuilderParent parent) {
		// Builder tied to a parent builder, for when this message is edited as a nested field.
		NamedCountBuilder builder = new NamedCountBuilder(parent, null);
		return builder;
	}

	@Override
	protected Message.Builder newBuilderForType(
			BuilderParent parent) {
		Message.Builder builder = newBuilderWithParent(parent);
		return builder;
	}

	@Override
	public Message.Builder toBuilder() {
		return toTypedBuilder();
	}

	@Override
	public Message.Builder newBuilderForType() {
		return newTypedBuilder();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return defaultInstanceTyped();
	}

	NamedCountMessage(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry, ProtoDescriptorsAccess access)
			throws InvalidProtocolBufferException {
		// Package-visible entry to the private parsing constructor; the access argument only picks
		// this overload.
		this(input, extensionRegistry);
	}

	static boolean shouldAlwaysUseFieldBuilders() {
		// Gives package code the inherited alwaysUseFieldBuilders setting.
		return alwaysUseFieldBuilders;
	}

	NamedCountMessage(GeneratedMessage.Builder builder, ProtoDescriptorsAccess access) {
		this(builder);
	}

	// Package-level access to the private state.
	static Object setNameRaw(NamedCountMessage message, Object name) {
		// Accepts a String or ByteString; any other type makes getName and getNameBytes fail on
		// their casts. Bit 0x1 is left unchanged.
		message.name = name;
		return name;
	}

	static long setCount(NamedCountMessage message, long count) {
		// Writes only the value; pair it with setBitField including 0x2 so hasCount, writeTo and
		// getSerializedSize see it.
		message.count = count;
		return count;
	}

	static boolean setActive(NamedCountMessage message, boolean active) {
		// Like the other setters, leaves bit 0x4 to setBitField.
		message.active = active;
		return active;
	}

	static int setBitField(NamedCountMessage message, int bitField) {
		// Overwrites the whole mask: 0x7 marks all three fields present, 0x5 marks name and active
		// only.
		message.bitField = bitField;
		return bitField;
	}

	static Object getNameRaw(NamedCountMessage message) {
		// Returns whichever form is cached, without decoding or encoding.
		return message.name;
	}

	static {
		// Created once at class load with bitField 0, so all has methods return false and the
		// getters return the initFields defaults.
		defaultInstance = new NamedCountMessage(true);
		defaultInstance.initFields();
	}
}
