/*
 * Holds one rule record as an immutable protobuf message with six optional fields: a nested
 * condition message, label and description text, an enabled flag, an integer priority and a nested
 * action message. One bit in flags records each field that was actually present, and the has*
 * methods, writeTo and getSerializedSize all consult those bits, so an unset field is neither
 * reported nor written. Instances come either from the stream constructor, which reads wire tags,
 * or from package code using the package-private constructors and static set* helpers. Fields not
 * recognised while parsing are kept in unknownFields and written back after the known ones.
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

public final class RuleInfo extends GeneratedMessage implements BatchItemOrBuilder {
	/**
	 * Presence bits, one per field: 1 condition, 2 label, 4 description, 8 enabled, 16 priority,
	 * 32 action; a record carrying only label and priority has flags 2|16 = 18. Getters return
	 * defaults either way, so only these bits tell an explicit zero or empty value from an absent
	 * one.
	 */
	private int flags;

	public static final int CONDITION_FIELD_NUMBER = 1;
	private SequenceMarker condition;

	public static final int LABEL_FIELD_NUMBER = 2;
	/**
	 * Holds either a String or the raw ByteString read from the wire; getLabel and getLabelBytes
	 * convert between the two and cache the result back in this field.
	 */
	private Object label;

	public static final int DESCRIPTION_FIELD_NUMBER = 3;

	/**
	 * Same String-or-ByteString storage as label, converted by getDescription and
	 * getDescriptionBytes.
	 */
	private Object description;

	public static final int ENABLED_FIELD_NUMBER = 4;
	private boolean enabled;

	public static final int PRIORITY_FIELD_NUMBER = 5;
	private int priority;

	public static final int ACTION_FIELD_NUMBER = 6;
	private TransactionRule action;

	private final UnknownFieldSet unknownFields;
	/**
	 * -1 means not yet checked; isInitialized stores 1 on its first call.
	 */
	private byte memoizedIsInitialized = -1;
	/**
	 * -1 means not yet computed; getSerializedSize stores the total here and returns it unchanged
	 * on every later call.
	 */
	private int memoizedSerializedSize = -1;
	private static final long serialVersionUID = 0L;

	/**
	 * Takes the unknown fields gathered by the builder; this constructor sets no field values or
	 * flags itself.
	 */
	private RuleInfo(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Private and called only from the static block to make the default instance; the boolean is
	 * ignored and initFields runs afterwards.
	 */
	private RuleInfo(boolean paramBoolean) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final RuleInfo defaultInstance;

	public static RuleInfo getDefaultInstance() {
		return defaultInstance;
	}

	/**
	 * Instance-level access to the same shared default, used by getDefaultInstanceForType.
	 */
	public RuleInfo defaultInstance() {
		return defaultInstance;
	}

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Parses one message: initFields first puts every field at its default, then each tag read
	 * selects a field, sets its presence bit and reads the value, until tag 0 marks the end of
	 * input or parseUnknownField reports an end-group tag. The return inside the try still runs
	 * the finally block, so unknownFields is assigned on every exit.
	 */
	private RuleInfo(CodedInputStream stream,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		int go = DynamicRulesManager_Factory.go;
		initFields();
		int cont = 0;
		UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet
				.newBuilder();
		try {
			// while go is zero each case returns to the loop; otherwise it falls through to the next case
			do {
				if (cont != 0) {
					return;
				}
				int i = stream.readTag();
				switch (i) {
				// readTag returns 0 at the end of the input; cont is set, and the check at the top
				// of the loop returns on the next pass.
				case 0:
					cont = 1;
					if (go == 0)
						continue;
				// Any tag not listed below is handed to parseUnknownField, which stores it in the
				// unknown-field builder; a false result, given for an end-group tag, ends parsing
				// the same way tag 0 does.
				default:
					if (parseUnknownField(stream, unknownFieldsBuilder,
							extensionRegistry, i)) {
						continue;
					}
					cont = 1;
					if (go == 0)
						continue;
				// Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested
				// message.
				case 10:
					ApplicationInfoBuilder localApplicationInfoBuilder = null;
					// If the condition already appeared earlier in this input, the earlier value
					// becomes a builder and the new occurrence is merged into it rather than
					// replacing it, as protobuf requires for a singular message field seen twice.
					if ((this.flags & 1) == 1)
						localApplicationInfoBuilder = this.condition
								.toBuilderInstance();

					this.condition = ((SequenceMarker) stream.readMessage(
							SequenceMarker.PARSER, extensionRegistry));

					if (localApplicationInfoBuilder != null) {
						localApplicationInfoBuilder.mergeFrom(this.condition);
						this.condition = localApplicationInfoBuilder
								.buildPartial();
					}

					this.flags |= 1;
					if (go == 0)
						continue;
				// Tag 18 is field 2 (2 << 3 | 2); the raw bytes are kept undecoded, and a later
				// occurrence simply replaces an earlier one.
				case 18:
					this.flags |= 2;
					this.label = stream.readBytes();
					if (go == 0)
						continue;
				// Tag 26 is field 3, stored undecoded in the same way as the label.
				case 26:
					this.flags |= 4;
					this.description = stream.readBytes();
					if (go == 0)
						continue;
				// Tag 32 is field 4 with wire type 0 (4 << 3), a varint read as a boolean.
				case 32:
					this.flags |= 8;
					this.enabled = stream.readBool();
					if (go == 0)
						continue;
				// Tag 40 is field 5, a varint read as int32.
				case 40:
					this.flags |= 16;
					this.priority = stream.readInt32();
					if (go == 0)
						continue;
				// Tag 50 is field 6 (6 << 3 | 2); like the condition, a repeated action is merged
				// into the earlier one through a builder.
				case 50:
					ScheduleSpecBuilder localScheduleSpecBuilder = null;
					if ((this.flags & 0x20) == 32)
						localScheduleSpecBuilder = this.action.newBuilderFromThis();

					this.action = ((TransactionRule) stream.readMessage(
							TransactionRule.PARSER, extensionRegistry));

					if (localScheduleSpecBuilder != null) {
						localScheduleSpecBuilder.mergeFrom(this.action);
						this.action = localScheduleSpecBuilder.buildPartial();
					}

					this.flags |= 32;
				}
			} while (go == 0);
		} catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
			// Attaches the partly filled message to the error so callers can see what was read
			// before the failure.
			throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
		} catch (IOException localIOException) {
			// Plain I/O failures are rewrapped as InvalidProtocolBufferException with the same
			// message and the partial result.
			throw new InvalidProtocolBufferException(localIOException
					.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on success, on the end-of-input return and on failure alike.
			this.unknownFields = unknownFieldsBuilder.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return CommonProtoFiles.getRuleInfoDescriptor();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// Binds the reflective accessors for this descriptor to RuleInfo and BatchItemBuilder;
		// ensureFieldAccessorsInitialized sets them up on first use.
		return CommonProtoFiles.getRuleInfoFieldAccessorTable()
				.ensureFieldAccessorsInitialized(RuleInfo.class,
						BatchItemBuilder.class);
	}

	/**
	 * Shared parser behind getParserForType and every static parseFrom and parseDelimitedFrom
	 * method.
	 */
	public static Parser<RuleInfo> parser = new RuleInfoParser();

	public Parser<RuleInfo> getParserForType() {
		return parser;
	}

	public boolean hasCondition() {
		return (this.flags & 1) == 1;
	}

	public SequenceMarker getCondition() {
		return this.condition;
	}

	/**
	 * Returns the same object as getCondition, seen through the read-only interface.
	 */
	public ApplicationInfoOrBuilder getConditionOrBuilder() {
		return this.condition;
	}

	public boolean hasLabel() {
		return (this.flags & 0x2) == 2;
	}

	/**
	 * Decodes stored bytes as UTF-8; the String replaces the bytes only when they are valid UTF-8,
	 * so malformed input keeps its exact bytes for getLabelBytes and writeTo, while each call
	 * still returns a decoded string with replacement characters.
	 */
	public String getLabel() {
		Object localObject = this.label;
		if ((localObject instanceof String)) {
			return (String) localObject;
		}
		ByteString localByteString = (ByteString) localObject;

		String str = localByteString.toStringUtf8();
		if (localByteString.isValidUtf8()) {
			this.label = str;
		}
		return str;
	}

	/**
	 * The reverse conversion: a String is encoded once and the ByteString cached, so repeated
	 * serialization does not re-encode it.
	 */
	public ByteString getLabelBytes() {
		Object localObject = this.label;
		if ((localObject instanceof String)) {
			ByteString localByteString = ByteString
					.copyFromUtf8((String) localObject);
			this.label = localByteString;

			return localByteString;
		}
		return (ByteString) localObject;
	}

	public boolean hasDescription() {
		return (this.flags & 0x4) == 4;
	}

	/**
	 * Same lazy decoding as getLabel, applied to the description.
	 */
	public String getDescription() {
		Object localObject = this.description;
		if ((localObject instanceof String)) {
			return (String) localObject;
		}
		ByteString localByteString = (ByteString) localObject;

		String str = localByteString.toStringUtf8();
		if (localByteString.isValidUtf8()) {
			this.description = str;
		}
		return str;
	}

	/**
	 * Same caching as getLabelBytes; writeTo and getSerializedSize reach the description only
	 * through this method.
	 */
	public ByteString getDescriptionBytes() {
		Object localObject = this.description;
		if ((localObject instanceof String)) {
			ByteString localByteString = ByteString
					.copyFromUtf8((String) localObject);
			this.description = localByteString;

			return localByteString;
		}
		return (ByteString) localObject;
	}

	public boolean hasEnabled() {
		return (this.flags & 0x8) == 8;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	public boolean hasPriority() {
		return (this.flags & 0x10) == 16;
	}

	public int getPriority() {
		return this.priority;
	}

	public boolean hasAction() {
		return (this.flags & 0x20) == 32;
	}

	public TransactionRule getAction() {
		return this.action;
	}

	public ScheduleSpecOrBuilder getActionOrBuilder() {
		return this.action;
	}

	/**
	 * Defaults for every field: empty strings, false, 0 and the default nested instances, so
	 * getters never return null even when nothing was parsed.
	 */
	private void initFields() {
		this.condition = SequenceMarker.defaultInstance();

		this.label = "";
		this.description = "";
		this.enabled = false;
		this.priority = 0;
		this.action = TransactionRule.getDefaultInstance();
	}

	/**
	 * No field of this message is required, so the check always succeeds and only caches 1.
	 */
	public final boolean isInitialized() {
		byte b = this.memoizedIsInitialized;
		if (b != -1) {
			return b == 1;
		}
		this.memoizedIsInitialized = 1;

		return true;
	}

	/**
	 * Writes fields in field-number order, each only when its presence bit is set, then the
	 * unknown fields.
	 */
	public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
		// Fills the memoized sizes before any bytes are written; the returned value is not needed
		// here.
		getSerializedSize();
		if ((this.flags & 0x1) == 1) {
			codedoutputstream.writeMessage(1, this.condition);
		}
		if ((this.flags & 0x2) == 2) {
			// Goes through getLabelBytes so a String value is encoded once and cached.
			codedoutputstream.writeBytes(2, getLabelBytes());
		}
		if ((this.flags & 0x4) == 4) {
			codedoutputstream.writeBytes(3, getDescriptionBytes());
		}
		if ((this.flags & 0x8) == 8) {
			codedoutputstream.writeBool(4, this.enabled);
		}
		if ((this.flags & 0x10) == 16) {
			codedoutputstream.writeInt32(5, this.priority);
		}
		if ((this.flags & 0x20) == 32) {
			codedoutputstream.writeMessage(6, this.action);
		}
		// Fields this class does not recognise, kept from parsing, are written after the known
		// ones, so they survive a parse-and-write round trip.
		getUnknownFields().writeTo(codedoutputstream);
	}

	/**
	 * Sums each present field's tag plus encoded value, adds the unknown fields and caches the
	 * total. For example enabled = true costs 2 bytes (tag 32, value 1) and priority = 5 costs 2
	 * (tag 40, value 5), while a negative priority costs 11 because int32 varints sign-extend to
	 * 10 bytes.
	 */
	public int getSerializedSize() {
		int i = this.memoizedSerializedSize;
		if (i != -1) {
			return i;
		}
		i = 0;
		if ((this.flags & 0x1) == 1) {
			i += CodedOutputStream.computeMessageSize(1, this.condition);
		}
		if ((this.flags & 0x2) == 2) {
			i += CodedOutputStream.computeBytesSize(2, getLabelBytes());
		}
		if ((this.flags & 0x4) == 4) {
			i += CodedOutputStream.computeBytesSize(3, getDescriptionBytes());
		}
		if ((this.flags & 0x8) == 8) {
			i += CodedOutputStream.computeBoolSize(4, this.enabled);
		}
		if ((this.flags & 0x10) == 16) {
			i += CodedOutputStream.computeInt32Size(5, this.priority);
		}
		if ((this.flags & 0x20) == 32) {
			i += CodedOutputStream.computeMessageSize(6, this.action);
		}
		i += getUnknownFields().getSerializedSize();
		// The cache is never cleared, so fields must not change once the size has been taken; the
		// static set* helpers write fields without resetting it.
		this.memoizedSerializedSize = i;

		return i;
	}

	@Override
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static RuleInfo parseFrom(ByteString paramByteString)
			throws InvalidProtocolBufferException {
		return (RuleInfo) parser.parseFrom(paramByteString);
	}

	public static RuleInfo parseFrom(ByteString paramByteString,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws InvalidProtocolBufferException {
		return (RuleInfo) parser.parseFrom(paramByteString,
				paramExtensionRegistryLite);
	}

	public static RuleInfo parseFrom(byte[] paramArrayOfByte)
			throws InvalidProtocolBufferException {
		return (RuleInfo) parser.parseFrom(paramArrayOfByte);
	}

	public static RuleInfo parseFrom(byte[] paramArrayOfByte,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws InvalidProtocolBufferException {
		return (RuleInfo) parser.parseFrom(paramArrayOfByte,
				paramExtensionRegistryLite);
	}

	public static RuleInfo parseFrom(InputStream paramInputStream)
			throws IOException {
		return (RuleInfo) parser.parseFrom(paramInputStream);
	}

	public static RuleInfo parseFrom(InputStream paramInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws IOException {
		return (RuleInfo) parser.parseFrom(paramInputStream,
				paramExtensionRegistryLite);
	}

	/**
	 * Reads a varint length prefix first, so several messages can be read back to back from one
	 * stream.
	 */
	public static RuleInfo parseDelimitedFrom(InputStream paramInputStream)
			throws IOException {
		return (RuleInfo) parser.parseDelimitedFrom(paramInputStream);
	}

	public static RuleInfo parseDelimitedFrom(InputStream paramInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws IOException {
		return (RuleInfo) parser.parseDelimitedFrom(paramInputStream,
				paramExtensionRegistryLite);
	}

	public static RuleInfo parseFrom(CodedInputStream paramCodedInputStream)
			throws IOException {
		return (RuleInfo) parser.parseFrom(paramCodedInputStream);
	}

	public static RuleInfo parseFrom(CodedInputStream paramCodedInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws IOException {
		return (RuleInfo) parser.parseFrom(paramCodedInputStream,
				paramExtensionRegistryLite);
	}

	public static BatchItemBuilder newBuilder() {
		return BatchItemBuilder.create();
	}

	/**
	 * Copies every present field of the given message into a fresh builder.
	 */
	public static BatchItemBuilder newBuilder(RuleInfo paramRuleInfo) {
		return newBuilder().mergeFrom(paramRuleInfo);
	}

	public BatchItemBuilder newBuilderCopy() {
		return newBuilder(this);
	}

	/**
	 * Creates a builder attached to a parent builder, as GeneratedMessage does for nested message
	 * builders; the second argument is passed as null.
	 */
	protected BatchItemBuilder newBuilderWithParent(
			GeneratedMessage.BuilderParent paramBuilderParent) {
		return new BatchItemBuilder(paramBuilderParent, null);
	}

	@Override
	protected Message.Builder newBuilderForType(
			GeneratedMessage.BuilderParent paramBuilderParent) {
		return newBuilderWithParent(paramBuilderParent);
	}

	@Override
	public Message.Builder toBuilder() {
		// A builder preloaded with this message's fields, whereas newBuilderForType starts empty.
		return newBuilderCopy();
	}

	@Override
	public Message.Builder newBuilderForType() {
		return newBuilderInstance();
	}

	public BatchItemBuilder newBuilderInstance() {
		return newBuilder();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return defaultInstance();
	}

	static {
		// Built once at class load; flags stay 0, so every has* method on the default instance
		// returns false.
		defaultInstance = new RuleInfo(true);
		defaultInstance.initFields();
	}

	/**
	 * Package-private bridge to the private stream constructor; the marker argument only selects
	 * this overload and is not used.
	 */
	RuleInfo(CodedInputStream paramCodedInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite,
			ConstructorMarker2 paramConstructorMarker2)
			throws InvalidProtocolBufferException {
		this(paramCodedInputStream, paramExtensionRegistryLite);
	}

	/**
	 * Exposes the inherited alwaysUseFieldBuilders flag to package code.
	 */
	static boolean shouldAlwaysUseFieldBuilders() {
		return alwaysUseFieldBuilders;
	}

	/**
	 * Package-private bridge to the private builder constructor; the marker is unused.
	 */
	RuleInfo(GeneratedMessage.Builder paramBuilder, ConstructorMarker2 paramConstructorMarker2) {
		this(paramBuilder);
	}

	/**
	 * These static helpers let other classes in the package assign fields directly; each returns
	 * the value it stored.
	 */
	static SequenceMarker setCondition(RuleInfo paramRuleInfo, SequenceMarker paramSequenceMarker) {
		paramRuleInfo.condition = paramSequenceMarker;
		return paramSequenceMarker;
	}

	static Object setLabel(RuleInfo paramRuleInfo, Object paramObject) {
		paramRuleInfo.label = paramObject;
		return paramObject;
	}

	static Object setDescription(RuleInfo paramRuleInfo, Object paramObject) {
		paramRuleInfo.description = paramObject;
		return paramObject;
	}

	static boolean setEnabled(RuleInfo paramRuleInfo, boolean paramBoolean) {
		paramRuleInfo.enabled = paramBoolean;
		return paramBoolean;
	}

	static int setPriority(RuleInfo paramRuleInfo, int paramInt) {
		paramRuleInfo.priority = paramInt;
		return paramInt;
	}

	static TransactionRule setAction(RuleInfo paramRuleInfo,
			TransactionRule paramTransactionRule) {
		paramRuleInfo.action = paramTransactionRule;
		return paramTransactionRule;
	}

	/**
	 * The caller must set bits matching the fields it assigned, since has*, writeTo and
	 * getSerializedSize read only flags.
	 */
	static int setFlags(RuleInfo paramRuleInfo, int paramInt) {
		paramRuleInfo.flags = paramInt;
		return paramInt;
	}

	/**
	 * Returns the raw field, String or ByteString, without conversion or caching.
	 */
	static Object getLabelRef(RuleInfo paramRuleInfo) {
		return paramRuleInfo.label;
	}

	static Object getDescriptionRef(RuleInfo paramRuleInfo) {
		return paramRuleInfo.description;
	}
}
