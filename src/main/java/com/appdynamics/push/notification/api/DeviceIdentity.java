/*
 * Represents a protocol buffer message with two required string fields, numbered 1 and 2, whose
 * presence is tracked by bits in bitField0_. Incoming bytes pass through PARSER into the private
 * stream constructor, which fills the fields and the bitmask and keeps unrecognized fields so they
 * can be written out again. Builders fill instances through the package-level static setters
 * instead. Each string is held as either a String or a ByteString and converted on demand, with
 * the converted form cached in the same field. Serialization writes only the fields whose bits are
 * set, then any unknown fields, and caches both the size and the initialization check.
 */
package com.appdynamics.push.notification.api;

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

public final class DeviceIdentity extends
		GeneratedMessage implements
		DeviceIdentityOrBuilder {

	/**
	 * Only the unknown fields are taken from the builder here; the field values and presence bits
	 * stay at their Java defaults (null and 0) until the static setters below fill them.
	 */
	private DeviceIdentity(Builder builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Private and called only by the static block, which runs initFields right after; it starts
	 * with an empty unknown-field set.
	 */
	private DeviceIdentity(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Has every field at its default and no presence bits set, so hasFirstValue and hasSecondValue
	 * return false on it and isInitialized reports false.
	 */
	private static final DeviceIdentity defaultInstance;

	public static DeviceIdentity getDefaultInstance() {
		return defaultInstance;
	}

	public DeviceIdentity getDefaultInstanceForTypeImpl() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * A tag packs field number and wire type as (number << 3) | type, so field 1 as
	 * length-delimited bytes is 1*8+2 = 10 and field 2 is 2*8+2 = 18. Reading stops at tag 0, the
	 * end of input. initFields runs first so absent fields read back as empty strings.
	 */
	private DeviceIdentity(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		initFields();
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						done = true;
						break;
					default:
						// Any other tag is stored in the unknown-field builder so it survives a
						// later writeTo; a false return means an end-group tag, which ends this
						// message.
						if (parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							break;
						}
						done = true;
						break;
					case 10:
						// A field seen twice keeps its last value; the bit only records that it
						// was seen.
						this.bitField0_ |= 1;
						this.firstValue_ = input.readBytes();
						break;
					case 18:
						this.bitField0_ |= 2;
						this.secondValue_ = input
								.readBytes();
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly filled message is attached so a caller can inspect what was read before
			// the error.
			throw e
					.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Other I/O failures are rewrapped so callers deal with a single protobuf exception
			// type.
			throw new InvalidProtocolBufferException(
					e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on success and failure alike, so the final field is assigned and an unfinished
			// message still carries the unknown fields read so far.
			this.unknownFields = unknownFields
					.build();
			makeExtensionsImmutable();
		}
	}

	/**
	 * The static parse helpers below all read this field at call time.
	 */
	public static Parser<DeviceIdentity> PARSER = new DeviceIdentityParser();

	public static final Descriptors.Descriptor getDescriptor() {
		return PushNotificationProto
				.getAttributeDescriptor();
	}

	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return PushNotificationProto
				.getAttributeAccessorTable()
				.ensureFieldAccessorsInitialized(
						DeviceIdentity.class,
						DeviceIdentityBuilder.class);
	}

	public Parser<DeviceIdentity> getParserForType() {
		return PARSER;
	}

	/**
	 * Presence bits: 0x1 for field 1, 0x2 for field 2.
	 */
	private int bitField0_;
	public static final int FIRST_FIELD_NUMBER = 1;
	/**
	 * Holds a String or a ByteString; the getters swap one form for the other.
	 */
	private Object firstValue_;

	public boolean hasFirstValue() {
		return (this.bitField0_ & 0x1) == 1;
	}

	/**
	 * Decodes the bytes as UTF-8 and caches the String only when they are valid UTF-8, so
	 * malformed input keeps its raw bytes and re-serializes unchanged, while each call decodes it
	 * again.
	 */
	public String getFirstValue() {
		Object ref = this.firstValue_;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.firstValue_ = s;
		}
		return s;
	}

	/**
	 * Encodes once and caches the ByteString, which writeTo and getSerializedSize then reuse.
	 */
	public ByteString getFirstValueBytes() {
		Object ref = this.firstValue_;
		if ((ref instanceof String)) {
			ByteString b = ByteString
					.copyFromUtf8((String) ref);
			this.firstValue_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	public static final int SECOND_FIELD_NUMBER = 2;
	private Object secondValue_;

	public boolean hasSecondValue() {
		return (this.bitField0_ & 0x2) == 2;
	}

	/**
	 * Same caching rules as the first field.
	 */
	public String getSecondValue() {
		Object ref = this.secondValue_;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.secondValue_ = s;
		}
		return s;
	}

	public ByteString getSecondValueBytes() {
		Object ref = this.secondValue_;
		if ((ref instanceof String)) {
			ByteString b = ByteString
					.copyFromUtf8((String) ref);
			this.secondValue_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	/**
	 * Defaults returned when a field was never set; the presence bits are left untouched.
	 */
	private void initFields() {
		this.firstValue_ = "";
		this.secondValue_ = "";
	}

	/**
	 * -1 means not yet computed, 0 false, 1 true.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * Both fields must have been present; an empty string that was actually set still counts.
	 */
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!hasFirstValue()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasSecondValue()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output)
			throws IOException {
		// Fills the size cache before any bytes are written.
		getSerializedSize();
		if ((this.bitField0_ & 0x1) == 1) {
			output.writeBytes(1, getFirstValueBytes());
		}
		if ((this.bitField0_ & 0x2) == 2) {
			output.writeBytes(2, getSecondValueBytes());
		}
		// Unknown fields go last, after the known ones in field-number order.
		getUnknownFields().writeTo(output);
	}

	/**
	 * Once set it is never cleared, so the static setters must only be used before the size is
	 * read.
	 */
	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// computeBytesSize counts the one-byte tag, a varint length and the data: a 5-byte value
		// costs 1 + 1 + 5 = 7 bytes.
		if ((this.bitField0_ & 0x1) == 1) {
			size += CodedOutputStream
					.computeBytesSize(1,
							getFirstValueBytes());
		}
		if ((this.bitField0_ & 0x2) == 2) {
			size += CodedOutputStream
					.computeBytesSize(2,
							getSecondValueBytes());
		}
		size += getUnknownFields()
				.getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	/**
	 * Java serialization writes the superclass's replacement object to the stream instead of this
	 * instance.
	 */
	@Override
	protected Object writeReplace()
			throws ObjectStreamException {
		return super.writeReplace();
	}

	public static DeviceIdentity parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return (DeviceIdentity) PARSER
				.parseFrom(data);
	}

	public static DeviceIdentity parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (DeviceIdentity) PARSER
				.parseFrom(data, extensionRegistry);
	}

	public static DeviceIdentity parseFrom(
			byte[] data)
			throws InvalidProtocolBufferException {
		return (DeviceIdentity) PARSER
				.parseFrom(data);
	}

	public static DeviceIdentity parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (DeviceIdentity) PARSER
				.parseFrom(data, extensionRegistry);
	}

	public static DeviceIdentity parseFrom(
			InputStream input)
			throws IOException {
		return (DeviceIdentity) PARSER
				.parseFrom(input);
	}

	public static DeviceIdentity parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (DeviceIdentity) PARSER
				.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first, then exactly that many bytes as one message.
	 */
	public static DeviceIdentity parseDelimitedFrom(
			InputStream input)
			throws IOException {
		return (DeviceIdentity) PARSER
				.parseDelimitedFrom(input);
	}

	public static DeviceIdentity parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (DeviceIdentity) PARSER
				.parseDelimitedFrom(input, extensionRegistry);
	}

	public static DeviceIdentity parseFrom(
			CodedInputStream input)
			throws IOException {
		return (DeviceIdentity) PARSER
				.parseFrom(input);
	}

	public static DeviceIdentity parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (DeviceIdentity) PARSER
				.parseFrom(input, extensionRegistry);
	}

	public static DeviceIdentityBuilder newBuilder() {
		return DeviceIdentityBuilder.create();
	}

	public DeviceIdentityBuilder createBuilder() {
		return newBuilder();
	}

	/**
	 * Starts from an empty builder and merges the prototype into it.
	 */
	public static DeviceIdentityBuilder newBuilderFrom(
			DeviceIdentity prototype) {
		return newBuilder().mergeFrom(
				prototype);
	}

	public DeviceIdentityBuilder toBuilderImpl() {
		return newBuilderFrom(this);
	}

	protected DeviceIdentityBuilder newBuilderWithParent(
			GeneratedMessage.BuilderParent parent) {
		return new DeviceIdentityBuilder(parent, null);
	}

	@Override
	protected Message.Builder newBuilderForType(
			GeneratedMessage.BuilderParent parent) {
		return newBuilderWithParent(parent);
	}

	@Override
	public Message.Builder toBuilder() {
		return toBuilderImpl();
	}

	@Override
	public Message.Builder newBuilderForType() {
		return createBuilder();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return getDefaultInstanceForTypeImpl();
	}

	// Package-level entry points used by the parser and the builder.
	DeviceIdentity(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry, AccessMarker marker)
			throws InvalidProtocolBufferException {
		// Delegates to the private parsing constructor; the marker argument is not read.
		this(input, extensionRegistry);
	}

	/**
	 * Exposes the inherited alwaysUseFieldBuilders flag to same-package code.
	 */
	static boolean isAlwaysUseFieldBuilders() {
		return alwaysUseFieldBuilders;
	}

	DeviceIdentity(Builder builder, AccessMarker marker) {
		// Delegates to the private builder constructor; the marker is ignored.
		this(builder);
	}

	/**
	 * Writes the raw field directly without touching bitField0_ or the cached size and validity;
	 * the matching presence bit has to be set separately with setBitField.
	 */
	static Object setFirstValue(DeviceIdentity message, Object value) {
		message.firstValue_ = value;
		return value;
	}

	static Object setSecondValue(DeviceIdentity message, Object value) {
		message.secondValue_ = value;
		return value;
	}

	/**
	 * Replaces the whole mask rather than OR-ing in bits, so the caller passes every bit that
	 * should be set, for example 0x3 for both fields.
	 */
	static int setBitField(DeviceIdentity message, int bitField) {
		message.bitField0_ = bitField;
		return bitField;
	}

	/**
	 * Returns the stored String or ByteString as is, with no conversion or caching.
	 */
	static Object getFirstValueRaw(DeviceIdentity message) {
		return message.firstValue_;
	}

	static Object getSecondValueRaw(DeviceIdentity message) {
		return message.secondValue_;
	}

	static {
		// Static initializers run in text order, so PARSER above is assigned before this instance
		// exists; initFields gives it the empty-string defaults.
		defaultInstance = new DeviceIdentity(true);
		defaultInstance.initFields();
	}

}
