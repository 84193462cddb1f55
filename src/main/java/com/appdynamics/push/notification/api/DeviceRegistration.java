/*
 * Represents a protocol buffer message with five fields: strings numbered 1, 2, 4 and 5, and a
 * MobileDevicePlatform enum numbered 3, with presence held as bits 0x1 through 0x10 of bitField0_.
 * The private stream constructor, reached through PARSER, decodes each tag into its field and sets
 * its bit; enum numbers that MobileDevicePlatform does not match are kept as unknown varints
 * instead. String fields are stored as String or ByteString and converted lazily. isInitialized
 * demands fields 1, 2 and 4, while the platform and field 5 may be absent. Output writes set
 * fields in number order, then unknown fields, with size and validity results cached.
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

public final class DeviceRegistration extends
		GeneratedMessage implements
		DeviceRegistrationOrBuilder {

	/**
	 * Pulls only the unknown fields from the builder; the five field values and bitField0_ stay at
	 * Java defaults (null and 0) until the static setters fill them.
	 */
	private DeviceRegistration(
			Builder builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Private and used by the static block alone, where initFields supplies the defaults after
	 * this returns.
	 */
	private DeviceRegistration(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Holds all defaults with no bits set; since field 1 is absent, isInitialized reports false
	 * for it.
	 */
	private static final DeviceRegistration defaultInstance;

	public static DeviceRegistration getDefaultInstance() {
		return defaultInstance;
	}

	public DeviceRegistration getDefaultInstanceForTypeImpl() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Tags follow (field << 3) | wireType: strings use wire type 2, giving 10, 18, 34 and 42 for
	 * fields 1, 2, 4 and 5, while the enum uses varint type 0, giving 3*8+0 = 24. Reading stops at
	 * tag 0, the end of input.
	 */
	private DeviceRegistration(
			CodedInputStream input,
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
						// Unrecognized tags are kept for re-emission; a false return marks an
						// end-group tag and stops the loop.
						if (parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							break;
						}
						done = true;
						break;
					case 10:
						// A field seen twice keeps its last value.
						this.bitField0_ |= 1;
						this.firstValue_ = input.readBytes();
						break;
					case 18:
						this.bitField0_ |= 2;
						this.secondValue_ = input
								.readBytes();
						break;
					case 24:
						int rawValue = input
								.readEnum();
						// valueOf returns null for a number with no matching constant.
						PushNotificationAPI.MobileDevicePlatform value = PushNotificationAPI.MobileDevicePlatform
								.valueOf(rawValue);
						// An unmatched number, for instance 99 if no constant uses it, is stored
						// as varint field 3 among the unknown fields with bit 0x4 left clear, so
						// hasPlatform stays false, getPlatform returns the IOS default, and
						// writeTo still emits 99 through the unknown fields.
						if (value == null) {
							unknownFields
									.mergeVarintField(3, rawValue);
						} else {
							this.bitField0_ |= 4;
							this.platform_ = value;
						}
						break;
					case 34:
						this.bitField0_ |= 8;
						this.fourthValue_ = input
								.readBytes();
						break;
					case 42:
						this.bitField0_ |= 16;
						this.fifthValue_ = input
								.readBytes();
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partial message, including fields decoded before the failure.
			throw e
					.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Wraps plain I/O failures in the protobuf exception type with the partial message
			// attached.
			throw new InvalidProtocolBufferException(
					e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on every exit, so the final unknownFields is set even when parsing fails.
			this.unknownFields = unknownFields
					.build();
			makeExtensionsImmutable();
		}
	}

	/**
	 * The static parse helpers all read this field when called.
	 */
	public static Parser<DeviceRegistration> PARSER = new DeviceRegistrationParser();

	public static final Descriptors.Descriptor getDescriptor() {
		return PushNotificationProto
				.getRuleDescriptor();
	}

	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return PushNotificationProto
				.getRuleAccessorTable()
				.ensureFieldAccessorsInitialized(
						DeviceRegistration.class,
						DeviceRegistrationBuilder.class);
	}

	public Parser<DeviceRegistration> getParserForType() {
		return PARSER;
	}

	/**
	 * Bits: 0x1 field 1, 0x2 field 2, 0x4 platform, 0x8 field 4, 0x10 field 5.
	 */
	private int bitField0_;
	public static final int FIRST_FIELD_NUMBER = 1;
	/**
	 * String or ByteString, whichever form was last needed.
	 */
	private Object firstValue_;

	public boolean hasFirstValue() {
		return (this.bitField0_ & 0x1) == 1;
	}

	/**
	 * Valid UTF-8 bytes are replaced by the decoded String; invalid bytes stay raw so output
	 * reproduces them exactly, at the cost of decoding on each call.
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
	 * Replaces a String with its UTF-8 bytes so later size and write calls skip re-encoding.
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
	 * Follows the same String and ByteString swap as the first field.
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

	public static final int THIRD_FIELD_NUMBER = 3;
	/**
	 * IOS after initFields until a parsed or set value replaces it.
	 */
	private PushNotificationAPI.MobileDevicePlatform platform_;

	public boolean hasPlatform() {
		return (this.bitField0_ & 0x4) == 4;
	}

	/**
	 * Returns the value without checking bit 0x4, so callers need hasPlatform to tell a real IOS
	 * from the default.
	 */
	public PushNotificationAPI.MobileDevicePlatform getPlatform() {
		return this.platform_;
	}

	public static final int FOURTH_FIELD_NUMBER = 4;
	private Object fourthValue_;

	/**
	 * Field 4 is one of the three that isInitialized requires.
	 */
	public boolean hasFourthValue() {
		return (this.bitField0_ & 0x8) == 8;
	}

	public String getFourthValue() {
		Object ref = this.fourthValue_;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.fourthValue_ = s;
		}
		return s;
	}

	public ByteString getFourthValueBytes() {
		Object ref = this.fourthValue_;
		if ((ref instanceof String)) {
			ByteString b = ByteString
					.copyFromUtf8((String) ref);
			this.fourthValue_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	public static final int FIFTH_FIELD_NUMBER = 5;
	private Object fifthValue_;

	public boolean hasFifthValue() {
		// Bit 0x10 equals 16, hence the comparison with 16.
		return (this.bitField0_ & 0x10) == 16;
	}

	/**
	 * Same swap and caching as the other string fields.
	 */
	public String getFifthValue() {
		Object ref = this.fifthValue_;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.fifthValue_ = s;
		}
		return s;
	}

	public ByteString getFifthValueBytes() {
		Object ref = this.fifthValue_;
		if ((ref instanceof String)) {
			ByteString b = ByteString
					.copyFromUtf8((String) ref);
			this.fifthValue_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	/**
	 * Defaults used whenever a field's bit is clear; parsing calls this before reading any tag.
	 */
	private void initFields() {
		this.firstValue_ = "";
		this.secondValue_ = "";
		this.platform_ = PushNotificationAPI.MobileDevicePlatform.IOS;
		this.fourthValue_ = "";
		this.fifthValue_ = "";
	}

	/**
	 * -1 not computed, 0 missing a required field, 1 complete.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * Checks fields 1, 2 and 4 in that order and caches the first failure; platform and field 5
	 * are optional, so a message with bits 0x1|0x2|0x8 = 11 passes.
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
		if (!hasFourthValue()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output)
			throws IOException {
		// Populates the size cache before output starts.
		getSerializedSize();
		if ((this.bitField0_ & 0x1) == 1) {
			output.writeBytes(1, getFirstValueBytes());
		}
		if ((this.bitField0_ & 0x2) == 2) {
			output.writeBytes(2, getSecondValueBytes());
		}
		if ((this.bitField0_ & 0x4) == 4) {
			// Writes the enum's numeric value from getNumber, not its ordinal.
			output.writeEnum(3, this.platform_
					.getNumber());
		}
		if ((this.bitField0_ & 0x8) == 8) {
			output.writeBytes(4,
					getFourthValueBytes());
		}
		if ((this.bitField0_ & 0x10) == 16) {
			output.writeBytes(5, getFifthValueBytes());
		}
		// Unknown fields, including unmatched platform numbers, follow the known fields.
		getUnknownFields().writeTo(output);
	}

	/**
	 * Set once and never reset, so the static setters must only be used before the size is read.
	 */
	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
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
		// computeEnumSize counts a one-byte tag plus the value as a varint: a platform number of 1
		// takes 1 + 1 = 2 bytes.
		if ((this.bitField0_ & 0x4) == 4) {
			size += CodedOutputStream
					.computeEnumSize(3,
							this.platform_
									.getNumber());
		}
		// A 10-byte field 4 costs its one-byte tag, a one-byte length and the data: 1 + 1 + 10 =
		// 12.
		if ((this.bitField0_ & 0x8) == 8) {
			size += CodedOutputStream
					.computeBytesSize(4,
							getFourthValueBytes());
		}
		if ((this.bitField0_ & 0x10) == 16) {
			size += CodedOutputStream
					.computeBytesSize(5,
							getFifthValueBytes());
		}
		size += getUnknownFields()
				.getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	/**
	 * Java serialization writes the superclass's replacement object in place of this one.
	 */
	@Override
	protected Object writeReplace()
			throws ObjectStreamException {
		return super.writeReplace();
	}

	public static DeviceRegistration parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return (DeviceRegistration) PARSER
				.parseFrom(data);
	}

	public static DeviceRegistration parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (DeviceRegistration) PARSER
				.parseFrom(data, extensionRegistry);
	}

	public static DeviceRegistration parseFrom(
			byte[] data)
			throws InvalidProtocolBufferException {
		return (DeviceRegistration) PARSER
				.parseFrom(data);
	}

	public static DeviceRegistration parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (DeviceRegistration) PARSER
				.parseFrom(data, extensionRegistry);
	}

	public static DeviceRegistration parseFrom(
			InputStream input)
			throws IOException {
		return (DeviceRegistration) PARSER
				.parseFrom(input);
	}

	public static DeviceRegistration parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (DeviceRegistration) PARSER
				.parseFrom(input, extensionRegistry);
	}

	/**
	 * Expects a varint length before the message bytes.
	 */
	public static DeviceRegistration parseDelimitedFrom(
			InputStream input)
			throws IOException {
		return (DeviceRegistration) PARSER
				.parseDelimitedFrom(input);
	}

	public static DeviceRegistration parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (DeviceRegistration) PARSER
				.parseDelimitedFrom(input,
						extensionRegistry);
	}

	public static DeviceRegistration parseFrom(
			CodedInputStream input)
			throws IOException {
		return (DeviceRegistration) PARSER
				.parseFrom(input);
	}

	public static DeviceRegistration parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (DeviceRegistration) PARSER
				.parseFrom(input, extensionRegistry);
	}

	public static DeviceRegistrationBuilder newBuilder() {
		return DeviceRegistrationBuilder
				.create();
	}

	public DeviceRegistrationBuilder createBuilder() {
		return newBuilder();
	}

	/**
	 * Merges the prototype into a new, empty builder.
	 */
	public static DeviceRegistrationBuilder newBuilderFrom(
			DeviceRegistration prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public DeviceRegistrationBuilder toBuilderImpl() {
		return newBuilderFrom(this);
	}

	protected DeviceRegistrationBuilder newBuilderWithParent(
			GeneratedMessage.BuilderParent parent) {
		return new DeviceRegistrationBuilder(
				parent, null);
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
	DeviceRegistration(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry, AccessMarker marker)
			throws InvalidProtocolBufferException {
		// Forwards to the private parsing constructor; the marker is unused.
		this(input, extensionRegistry);
	}

	/**
	 * Gives same-package code the inherited alwaysUseFieldBuilders flag.
	 */
	static boolean isAlwaysUseFieldBuilders() {
		return alwaysUseFieldBuilders;
	}

	DeviceRegistration(Builder builder, AccessMarker marker) {
		// Forwards to the private builder constructor; the marker is unused.
		this(builder);
	}

	/**
	 * Direct field writes skip bitField0_ and both caches; presence must be set separately through
	 * setBitField.
	 */
	static Object setFirstValue(DeviceRegistration message, Object value) {
		message.firstValue_ = value;
		return value;
	}

	static Object setSecondValue(DeviceRegistration message, Object value) {
		message.secondValue_ = value;
		return value;
	}

	/**
	 * Stores the value as given, without a null check.
	 */
	static PushNotificationAPI.MobileDevicePlatform setPlatform(
			DeviceRegistration message,
			PushNotificationAPI.MobileDevicePlatform value) {
		message.platform_ = value;
		return value;
	}

	static Object setFourthValue(DeviceRegistration message, Object value) {
		message.fourthValue_ = value;
		return value;
	}

	static Object setFifthValue(DeviceRegistration message, Object value) {
		message.fifthValue_ = value;
		return value;
	}

	/**
	 * Overwrites the whole mask: passing 0x1|0x2|0x8 marks fields 1, 2 and 4 present and clears
	 * the others.
	 */
	static int setBitField(DeviceRegistration message, int bitField) {
		message.bitField0_ = bitField;
		return bitField;
	}

	/**
	 * Raw accessors return whichever form is stored, String or ByteString, without converting.
	 */
	static Object getFirstValueRaw(DeviceRegistration message) {
		return message.firstValue_;
	}

	static Object getSecondValueRaw(DeviceRegistration message) {
		return message.secondValue_;
	}

	static Object getFourthValueRaw(DeviceRegistration message) {
		return message.fourthValue_;
	}

	static Object getFifthValueRaw(DeviceRegistration message) {
		return message.fifthValue_;
	}

	static {
		// Created after PARSER in static-init order; initFields then gives it empty strings and
		// IOS.
		defaultInstance = new DeviceRegistration(
				true);
		defaultInstance.initFields();
	}

}
