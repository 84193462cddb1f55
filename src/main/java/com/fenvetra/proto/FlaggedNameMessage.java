/*
 * Holds a protobuf message with an optional boolean at field 2 and an optional string at field 3,
 * tracking presence in bitField (0x1 for the flag, 0x2 for the name). The stream constructor does
 * the wire parsing, which the static parse methods reach through PARSER; it sets presence bits and
 * keeps unrecognized tags in unknownFields. Serialization writes present fields in field-number
 * order, then unknown fields, with the byte size memoized on first use. The name is held as either
 * a String or a ByteString and converted lazily, caching the result; package-level static setters
 * let code in the same package fill private state directly.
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
 * Protobuf message with an optional flag (field 2) and an optional name (field 3).
 */
public final class FlaggedNameMessage extends GeneratedMessage
		implements FlaggedNameOrBuilder {
	// Use FlaggedNameMessage.newBuilder() to construct.
	private FlaggedNameMessage(
			com.google.protobuf.GeneratedMessage.Builder<?> builder) {
		super(builder);
		unknownFields = builder.getUnknownFields();
	}

	/**
	 * Leaves every field at its Java default; only the static initializer calls it, and it runs
	 * initFields right after.
	 */
	private FlaggedNameMessage(boolean noInit) {
		unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final FlaggedNameMessage defaultInstance;

	public static FlaggedNameMessage defaultInstance() {
		return defaultInstance;
	}

	public static FlaggedNameMessage getDefaultInstance() {
		return defaultInstance();
	}

	public FlaggedNameMessage defaultInstanceTyped() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private FlaggedNameMessage(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Sets defaults before reading so absent fields report false and the empty string, and so
		// name is never null when getName casts it.
		initFields();
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// readTag returns 0 at end of input; otherwise the tag is the field number shifted
				// left three bits, plus the wire type.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
				break;
				default: {
					// parseUnknownField stores the field in unknownFields and returns false on an
					// end-group tag, which ends this message.
					if (!parseUnknownField(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
				}
				break;
				// Tag 16 is field 2 with varint wire type: 2 << 3 | 0.
				case 16: {
					bitField = (bitField | 0x00000001);
					enabled = input.readBool();
				}
				break;
				// Tag 26 is field 3, length-delimited: 3 << 3 | 2. A repeated occurrence
				// overwrites the earlier value.
				case 26: {
					bitField = (bitField | 0x00000002);
					// The bytes are kept undecoded; UTF-8 decoding waits until getName.
					name = input.readBytes();
				}
				break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly filled message so callers can see the fields read before the
			// failure.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on success and failure alike, so an unfinished message still carries the
			// unknown fields seen so far.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptor getDescriptor() {
		return CommonProtoFiles.getFlaggedNameDescriptor();
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return CommonProtoFiles.getFlaggedNameFieldAccessorTable().ensureFieldAccessorsInitialized(
				FlaggedNameMessage.class, FlaggedNameBuilder.class);
	}

	public static Parser<FlaggedNameMessage> PARSER = new FlaggedNameParser();

	@Override
	public Parser<FlaggedNameMessage> getParserForType() {
		return PARSER;
	}

	private int bitField;
	public static final int ENABLED_FIELD_NUMBER = 2;
	private boolean enabled;

	/** <code>optional bool enabled = 2;</code> */
	public boolean hasEnabled() {
		// getEnabled returns false when the field is absent, so only this bit tells an explicit
		// false from no value.
		return ((bitField & 0x00000001) == 0x00000001);
	}

	/** <code>optional bool enabled = 2;</code> */
	public boolean getEnabled() {
		return enabled;
	}

	public static final int NAME_FIELD_NUMBER = 3;
	private Object name;

	/** <code>optional string name = 3;</code> */
	public boolean hasName() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	/** <code>optional string name = 3;</code> */
	public String getName() {
		Object ref = name;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			// The decoded String is cached only when the bytes are valid UTF-8; invalid sequences
			// decode lossily, and caching would lose the original bytes that getNameBytes and
			// writeTo must emit.
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				name = s;
			}
			return s;
		}
	}

	/** <code>optional string name = 3;</code> */
	public ByteString getNameBytes() {
		Object ref = name;
		if (ref instanceof String) {
			// Encodes and caches the bytes, so getSerializedSize and writeTo, which both call
			// this, encode the name once.
			ByteString b = ByteString.copyFromUtf8((String) ref);
			name = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	private void initFields() {
		enabled = false;
		name = "";
	}

	/**
	 * Memo for isInitialized: -1 means not yet checked, 1 true, 0 false; the check below tests
	 * nothing and always stores 1.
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
		// Fills the size memo before writing; as a side effect getNameBytes caches the name as a
		// ByteString.
		getSerializedSize();
		if (((bitField & 0x00000001) == 0x00000001)) {
			// Written only when the presence bit is set; enabled true encodes as the two bytes
			// 0x10 0x01.
			output.writeBool(2, enabled);
		}
		if (((bitField & 0x00000002) == 0x00000002)) {
			output.writeBytes(3, getNameBytes());
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 means not yet computed; once stored, the size is reused and not recomputed, even if the
	 * package setters later change fields.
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
			// A bool at field 2 costs 2 bytes, one tag byte and one value byte; a name "abc" at
			// field 3 costs 1 tag + 1 length + 3 = 5 bytes.
			size += CodedOutputStream.computeBoolSize(2, enabled);
		}
		if (((bitField & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeBytesSize(3, getNameBytes());
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override protected Object writeReplace()
			throws ObjectStreamException {
		// Delegates Java serialization replacement to the superclass.
		return super.writeReplace();
	}

	public static FlaggedNameMessage parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		// Each parseFrom overload forwards to PARSER; they differ only in input source and whether
		// an extension registry is supplied.
		return PARSER.parseFrom(data);
	}

	public static FlaggedNameMessage parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static FlaggedNameMessage parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static FlaggedNameMessage parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static FlaggedNameMessage parseFrom(InputStream input)
			throws IOException {
		return PARSER.parseFrom(input);
	}

	public static FlaggedNameMessage parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static FlaggedNameMessage parseDelimitedFrom(InputStream input)
			throws IOException {
		// Reads a varint length prefix before the body, so several messages can share one stream.
		return PARSER.parseDelimitedFrom(input);
	}

	public static FlaggedNameMessage parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static FlaggedNameMessage parseFrom(CodedInputStream input)
			throws IOException {
		return PARSER.parseFrom(input);
	}

	public static FlaggedNameMessage parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static FlaggedNameBuilder newBuilder() {
		return FlaggedNameBuilder.create();
	}

	public FlaggedNameBuilder newTypedBuilder() {
		return newBuilder();
	}

	public static FlaggedNameBuilder newBuilderFrom(
			FlaggedNameMessage prototype) {
		// Starts from an empty builder and merges the prototype's values into it.
		return newBuilder().mergeFrom(prototype);
	}

	public FlaggedNameBuilder toTypedBuilder() {
		return newBuilderFrom(this);
	}

	protected FlaggedNameBuilder newBuilderWithParent(
			GeneratedMessage.BuilderParent parent) {
		// Builder tied to a parent builder, for when this message is edited as a nested field.
		FlaggedNameBuilder builder = new FlaggedNameBuilder(parent, null);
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

	FlaggedNameMessage(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry, CommonProtoFilesAccess access)
			throws InvalidProtocolBufferException {
		// Lets package classes reach the private parsing constructor; the access argument only
		// selects this overload.
		this(input, extensionRegistry);
	}

	static boolean shouldAlwaysUseFieldBuilders() {
		// Exposes the inherited alwaysUseFieldBuilders flag to package code.
		return alwaysUseFieldBuilders;
	}

	FlaggedNameMessage(GeneratedMessage.Builder builder, CommonProtoFilesAccess access) {
		this(builder);
	}

	// Package-level access to the private state.
	static boolean setEnabled(FlaggedNameMessage message, boolean enabled) {
		// These setters write values without touching bitField, so callers must also call
		// setBitField for has methods, writeTo and getSerializedSize to see them.
		message.enabled = enabled;
		return enabled;
	}

	static Object setNameRaw(FlaggedNameMessage message, Object name) {
		// Must receive a String or ByteString, since getName and getNameBytes cast to one of
		// those.
		message.name = name;
		return name;
	}

	static int setBitField(FlaggedNameMessage message, int bitField) {
		// Replaces the whole mask instead of adding bits, so pass every bit that should stay set,
		// e.g. 0x3 for both fields.
		message.bitField = bitField;
		return bitField;
	}

	static Object getNameRaw(FlaggedNameMessage message) {
		// Returns the cached form as it is, String or ByteString, with no conversion.
		return message.name;
	}

	static {
		// Built once at class load; bitField stays 0, so every has method returns false on it.
		defaultInstance = new FlaggedNameMessage(true);
		defaultInstance.initFields();
	}
}
