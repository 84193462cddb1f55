/*
 * Wraps three optional nested messages, a condition, a RuleInfo record and a RuleDetailMessage of
 * settings, as one immutable protobuf message. Presence bits in flags gate the has* methods,
 * writeTo and getSerializedSize, and unrecognised fields are kept in unknownFields and written
 * back. The stream constructor merges any nested message that appears more than once in the input,
 * while the package-private constructors and static set* helpers let other classes in the package
 * fill an instance directly.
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

public final class RuleSet8 extends GeneratedMessage implements RuleEntryOrBuilder2 {
	/**
	 * Presence bits: 1 condition, 2 info, 4 settings; no other bit is read or set here.
	 */
	private int flags;
	
	public static final int CONDITION_FIELD_NUMBER = 1;
    private SequenceMarker condition;
    
	public static final int INFO_FIELD_NUMBER = 2;
    /**
     * Nested rule record; it holds RuleInfo's shared default instance until one is parsed or
     * assigned.
     */
    private RuleInfo info;
    
	public static final int SETTINGS_FIELD_NUMBER = 3;
	private RuleDetailMessage settings;

	private final UnknownFieldSet unknownFields;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	private static final long serialVersionUID = 0L;
	
	/**
	 * Takes only the builder's unknown fields; no field value or flag is set here.
	 */
	private RuleSet8(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Private and called only by the static block for the default instance; the boolean is
	 * ignored.
	 */
	private RuleSet8(boolean paramBoolean) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final RuleSet8 defaultInstance;

	public static RuleSet8 getDefaultInstance() {
		return defaultInstance;
	}

	public RuleSet8 defaultInstance() {
		return defaultInstance;
	}

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Parses one message: initFields sets the three defaults first, then each tag read fills one
	 * nested field and its presence bit until the input ends. Returning from inside the try still
	 * runs the finally block, so unknownFields is assigned on every exit.
	 */
	private RuleSet8(CodedInputStream stream,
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
				// A zero tag means end of input; the check at the top of the loop returns on the
				// next pass.
				case 0:
					cont = 1;
					if (go == 0)
						continue;
				// Unlisted tags go to parseUnknownField; a false result, given for an end-group
				// tag, ends parsing like tag 0.
				default:
					if (parseUnknownField(stream, unknownFieldsBuilder,
							extensionRegistry, i)) {
						continue;
					}
					cont = 1;
					if (go == 0)
						continue;
				// Tag 10 is field 1 (1 << 3 | 2); a second condition is merged into the first
				// through a builder instead of replacing it.
				case 10:
					ApplicationInfoBuilder localApplicationInfoBuilder = null;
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
				// Tag 18 is field 2 (2 << 3 | 2), read with RuleInfo.parser; a second occurrence
				// is merged into a copy of the first, so one part setting a label and a later one
				// setting a priority give a RuleInfo holding both.
				case 18:
					BatchItemBuilder name = null;
					if ((this.flags & 2) == 2)
						name = this.info.newBuilderCopy();

					this.info = ((RuleInfo) stream.readMessage(
							RuleInfo.parser, extensionRegistry));

					if (name != null) {
						name.mergeFrom(this.info);
						this.info = name.buildPartial();
					}

					this.flags |= 2;
					if (go == 0)
						continue;
				// Tag 26 is field 3 (3 << 3 | 2); repeats are merged through toBuilder in the same
				// way.
				case 26:
					BatchStatsBuilder localBatchStatsBuilder = null;
					if ((this.flags & 4) == 4)
						localBatchStatsBuilder = this.settings.toBuilder();

					this.settings = ((RuleDetailMessage) stream.readMessage(RuleDetailMessage.PARSER,
							extensionRegistry));

					if (localBatchStatsBuilder != null) {
						localBatchStatsBuilder.mergeFrom(this.settings);
						this.settings = localBatchStatsBuilder.buildPartial();
					}

					this.flags |= 4;
				}
			} while (go == 0);
		} catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
			// Attaches the partly filled message so callers can see what was read.
			throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
		} catch (IOException localIOException) {
			// I/O failures are rewrapped with the same message and partial result.
			throw new InvalidProtocolBufferException(localIOException
					.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs whether parsing ends normally, at end of input or by exception.
			this.unknownFields = unknownFieldsBuilder.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return CommonProtoFiles.getRuleSet8Descriptor();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// Binds the reflective accessors for this descriptor to RuleSet8 and ConfigMessageBuilder2
		// on first use.
		return CommonProtoFiles.getRuleSet8FieldAccessorTable()
				.ensureFieldAccessorsInitialized(RuleSet8.class,
						ConfigMessageBuilder2.class);
	}

	/**
	 * Shared parser behind getParserForType and all the static parse methods.
	 */
	public static Parser<RuleSet8> parser = new RuleSet8Parser();

	public Parser<RuleSet8> getParserForType() {
		return parser;
	}

	public boolean hasCondition() {
		return (this.flags & 1) == 1;
	}

	public SequenceMarker getCondition() {
		return this.condition;
	}

	public ApplicationInfoOrBuilder getConditionOrBuilder() {
		return this.condition;
	}

	public boolean hasInfo() {
		return (this.flags & 2) == 2;
	}

	public RuleInfo getInfo() {
		return this.info;
	}

	/**
	 * Same object as getInfo, typed as the read-only interface.
	 */
	public BatchItemOrBuilder getInfoOrBuilder() {
		return this.info;
	}

	public boolean hasSettings() {
		return (this.flags & 4) == 4;
	}

	public RuleDetailMessage getSettings() {
		return this.settings;
	}

	public BatchStatsOrBuilder getSettingsOrBuilder() {
		return this.settings;
	}

	/**
	 * Every nested field starts as its type's default instance, so getters never return null.
	 */
	private void initFields() {
		this.condition = SequenceMarker.defaultInstance();
		this.info = RuleInfo.getDefaultInstance();
		this.settings = RuleDetailMessage.getDefaultInstance();
	}

	/**
	 * No field is required, so the check always succeeds and caches 1.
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
	 * Writes each present nested message in field-number order, then the unknown fields.
	 */
	public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
		// computeMessageSize asks each nested message for its size, so this call memoizes those
		// sizes before writeMessage needs them.
		getSerializedSize();
		if ((this.flags & 0x1) == 1) {
			codedoutputstream.writeMessage(1, this.condition);
		}
		if ((this.flags & 0x2) == 2) {
			codedoutputstream.writeMessage(2, this.info);
		}
		if ((this.flags & 0x4) == 4) {
			codedoutputstream.writeMessage(3, this.settings);
		}
		getUnknownFields().writeTo(codedoutputstream);
	}

	/**
	 * Each present nested message costs a tag byte, a varint length and its own serialized size;
	 * an info holding only enabled = true is 2 bytes inside, so field 2 adds 1 + 1 + 2 = 4.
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
			i += CodedOutputStream.computeMessageSize(2, this.info);
		}
		if ((this.flags & 0x4) == 4) {
			i += CodedOutputStream.computeMessageSize(3, this.settings);
		}
		i += getUnknownFields().getSerializedSize();
		// Never cleared, so fields must stay unchanged after the first size computation, including
		// through the static set* helpers.
		this.memoizedSerializedSize = i;

		return i;
	}

	@Override
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static RuleSet8 parseFrom(ByteString paramByteString)
			throws InvalidProtocolBufferException {
		return (RuleSet8) parser.parseFrom(paramByteString);
	}

	public static RuleSet8 parseFrom(ByteString paramByteString,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws InvalidProtocolBufferException {
		return (RuleSet8) parser.parseFrom(paramByteString,
				paramExtensionRegistryLite);
	}

	public static RuleSet8 parseFrom(byte[] paramArrayOfByte)
			throws InvalidProtocolBufferException {
		return (RuleSet8) parser.parseFrom(paramArrayOfByte);
	}

	public static RuleSet8 parseFrom(byte[] paramArrayOfByte,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws InvalidProtocolBufferException {
		return (RuleSet8) parser.parseFrom(paramArrayOfByte,
				paramExtensionRegistryLite);
	}

	public static RuleSet8 parseFrom(InputStream paramInputStream)
			throws IOException {
		return (RuleSet8) parser.parseFrom(paramInputStream);
	}

	public static RuleSet8 parseFrom(InputStream paramInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws IOException {
		return (RuleSet8) parser.parseFrom(paramInputStream,
				paramExtensionRegistryLite);
	}

	/**
	 * Expects a varint length before the message bytes, allowing several messages in one stream.
	 */
	public static RuleSet8 parseDelimitedFrom(InputStream paramInputStream)
			throws IOException {
		return (RuleSet8) parser.parseDelimitedFrom(paramInputStream);
	}

	public static RuleSet8 parseDelimitedFrom(InputStream paramInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws IOException {
		return (RuleSet8) parser.parseDelimitedFrom(paramInputStream,
				paramExtensionRegistryLite);
	}

	public static RuleSet8 parseFrom(CodedInputStream paramCodedInputStream)
			throws IOException {
		return (RuleSet8) parser.parseFrom(paramCodedInputStream);
	}

	public static RuleSet8 parseFrom(CodedInputStream paramCodedInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite)
			throws IOException {
		return (RuleSet8) parser.parseFrom(paramCodedInputStream,
				paramExtensionRegistryLite);
	}

	public static ConfigMessageBuilder2 newBuilder() {
		return ConfigMessageBuilder2.createBuilder();
	}

	/**
	 * Fresh builder with every present field of the given message merged in.
	 */
	public static ConfigMessageBuilder2 newBuilder(RuleSet8 paramRuleSet8) {
		return newBuilder().mergeFrom(paramRuleSet8);
	}

	public ConfigMessageBuilder2 newBuilderCopy() {
		return newBuilder(this);
	}

	/**
	 * Builder tied to a parent builder for nested editing; the second argument is passed as null.
	 */
	protected ConfigMessageBuilder2 newBuilderWithParent(
			GeneratedMessage.BuilderParent paramBuilderParent) {
		return new ConfigMessageBuilder2(paramBuilderParent, null);
	}

	@Override
	protected Message.Builder newBuilderForType(
			GeneratedMessage.BuilderParent paramBuilderParent) {
		return newBuilderWithParent(paramBuilderParent);
	}

	@Override
	public Message.Builder toBuilder() {
		// Preloaded with this message's fields, unlike the empty builder from newBuilderForType.
		return newBuilderCopy();
	}

	@Override
	public Message.Builder newBuilderForType() {
		return newBuilderInstance();
	}

	public ConfigMessageBuilder2 newBuilderInstance() {
		return newBuilder();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return defaultInstance();
	}

	static {
		// Created once at class load with flags 0, so every has* method returns false on it.
		defaultInstance = new RuleSet8(true);
		defaultInstance.initFields();
	}

	/**
	 * Package-private bridge to the private stream constructor; the marker only picks this
	 * overload.
	 */
	RuleSet8(CodedInputStream paramCodedInputStream,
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
	 * Package-private bridge to the private builder constructor.
	 */
	RuleSet8(GeneratedMessage.Builder paramBuilder, ConstructorMarker2 paramConstructorMarker2) {
		this(paramBuilder);
	}
	
	/**
	 * Static helpers for other classes in the package to assign fields directly; each returns the
	 * value stored.
	 */
	static SequenceMarker setCondition(RuleSet8 paramRuleSet8, SequenceMarker paramSequenceMarker) {
		paramRuleSet8.condition = paramSequenceMarker;
		return paramSequenceMarker;
	}
	
	static RuleInfo setInfo(RuleSet8 paramRuleSet8, RuleInfo paramRuleInfo) {
		paramRuleSet8.info = paramRuleInfo;
		return paramRuleInfo;
	}

	static RuleDetailMessage setSettings(RuleSet8 paramRuleSet8, RuleDetailMessage paramRuleDetailMessage) {
		paramRuleSet8.settings = paramRuleDetailMessage;
		return paramRuleDetailMessage;
	}
	
	/**
	 * The bits passed here must match the fields assigned, since has*, writeTo and
	 * getSerializedSize read only flags.
	 */
	static int setFlags(RuleSet8 paramRuleSet8, int paramInt) {
		paramRuleSet8.flags = paramInt;
		return paramInt;
	}
}
