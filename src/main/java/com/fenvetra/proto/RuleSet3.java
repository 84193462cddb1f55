/*
 * Holds an immutable rule set message with a long duration, a nested policy message and a repeated
 * list of rule messages, and converts it to and from the protobuf wire format. The stream
 * constructor reads tags until the end marker, tracks the present singular fields in bitField and
 * makes the item list read-only before returning. getSerializedSize computes and caches the byte
 * count, and writeTo computes it before writing the present fields, the items and any unknown
 * fields. Field numbers start at 2, so a field 1 in the input is kept as an unknown field.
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

public final class RuleSet3 extends GeneratedMessage implements RuleSetOrBuilder3 {
	/**
	 * Empty instance: bitField is 0, policy is the policy type's default and items is the shared
	 * empty list.
	 */
	private static final RuleSet3 DEFAULT_INSTANCE;
	public static Parser<RuleSet3> PARSER = new RuleSetParser7();

	/**
	 * Presence bits: 1 duration, 2 policy. Items have no bit; an empty list means none.
	 */
	private int bitField;
	public static final int DURATION_FIELD_NUMBER = 2;
	private long duration;
	public static final int POLICY_FIELD_NUMBER = 3;
	private ToggleMessage policy;
	public static final int ITEMS_FIELD_NUMBER = 4;
	private List<RulesMessage> items;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	private final UnknownFieldSet unknownFields;
	private static final long serialVersionUID = 0L;

	static {
		DEFAULT_INSTANCE = new RuleSet3(true);
		DEFAULT_INSTANCE.initFields();
	}

	private RuleSet3(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	private RuleSet3(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public static RuleSet3 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public RuleSet3 getDefaultInstanceValue() {
		return DEFAULT_INSTANCE;
	}

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Tag values are the field number times eight plus the wire type: 16 is field 2 varint, and 26
	 * and 34 are fields 3 and 4, both length-delimited.
	 */
	private RuleSet3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		super();
		int guard = DynamicRulesManager_Factory.go;
		this.initFields();
		// Bit 4 here only notes that items already has its own ArrayList; it has nothing to do
		// with bitField.
		int mutableBits = 0;
		UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

		parsing : {
			try {
				boolean done = false;

				do {
					if (done) {
						break parsing;
					}

					int tag = input.readTag();
					// With a non-zero guard each case runs on into the next one.
					switch (tag) {
						case 0 :
							done = true;

							if (guard == 0) {
								continue;
							}
						default :
							if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
								continue;
							}

							done = true;

							if (guard == 0) {
								continue;
							}
						case 16 :
							this.bitField |= 1;
							this.duration = input.readInt64();

							if (guard == 0) {
								continue;
							}
						case 26 :
							ToggleBuilder policyBuilder = null;
							// A second policy entry is merged into the first, field by field,
							// instead of replacing it.
							if ((this.bitField & 2) == 2) {
								policyBuilder = this.policy.toBuilderCopy();
							}

							this.policy = (ToggleMessage) input
									.readMessage(ToggleMessage.parser, extensionRegistry);
							if (policyBuilder != null) {
								policyBuilder.mergeFrom(this.policy);
								this.policy = policyBuilder.buildPartial();
							}

							this.bitField |= 2;

							if (guard == 0) {
								continue;
							}
						case 34 :
							// initFields leaves the immutable empty list, so the first item needs
							// a new ArrayList before add.
							if ((mutableBits & 4) != 4) {
								this.items = new ArrayList();
								mutableBits |= 4;
							}

							this.items.add(input.readMessage(RulesMessage.PARSER,
									extensionRegistry));

							if (guard == 0) {
								continue;
							}
					}
				} while (guard == 0);
			} catch (InvalidProtocolBufferException ex) {
				// The unfinished message carries whatever was read before the error.
				throw ex.setUnfinishedMessage(this);
			} catch (IOException ex) {
				throw (new InvalidProtocolBufferException(ex.getMessage()))
						.setUnfinishedMessage(this);
			} finally {
				// This runs even on failure, so any items gathered are wrapped read-only before
				// the partial message leaves with the exception.
				if ((mutableBits & 4) == 4) {
					this.items = Collections.unmodifiableList(this.items);
				}

				this.unknownFields = unknownFieldsBuilder.build();
				this.makeExtensionsImmutable();
			}
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return ProtoDescriptors3.getRuleSetDescriptor();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoDescriptors3.getRuleSetFieldAccessorTable().ensureFieldAccessorsInitialized(
				RuleSet3.class, RuleSetBuilder3.class);
	}

	public Parser<RuleSet3> getParserForType() {
		return PARSER;
	}

	public boolean hasDuration() {
		return (this.bitField & 1) == 1;
	}

	public long getDuration() {
		return this.duration;
	}

	public boolean hasPolicy() {
		return (this.bitField & 2) == 2;
	}

	public ToggleMessage getPolicy() {
		return this.policy;
	}

	public RuleConfigOrBuilder2 getPolicyOrBuilder() {
		return this.policy;
	}

	public List<RulesMessage> getItemsList() {
		return this.items;
	}

	/**
	 * The same list as getItemsList, seen through the read-only interface type.
	 */
	public List<? extends RuleItemOrBuilder> getItemsOrBuilderList() {
		return this.items;
	}

	public int getItemsCount() {
		return this.items.size();
	}

	public RulesMessage getItems(int index) {
		return this.items.get(index);
	}

	public RuleItemOrBuilder getItemsOrBuilder(int index) {
		return this.items.get(index);
	}

	private void initFields() {
		this.duration = 0L;
		this.policy = ToggleMessage.getDefaultInstance();
		this.items = Collections.emptyList();
	}

	/**
	 * There are no required fields, so the result is true and is cached.
	 */
	public final boolean isInitialized() {
		byte initialized = this.memoizedIsInitialized;
		if (initialized != -1) {
			return initialized == 1;
		} else {

			this.memoizedIsInitialized = 1;

			return true;
		}
	}

	/**
	 * The size is computed first so nested sizes are cached for the length prefixes that
	 * writeMessage writes.
	 */
	public void writeTo(CodedOutputStream output) throws IOException {
		int guard = DynamicRulesManager_Factory.go;
		this.getSerializedSize();
		if ((this.bitField & 1) == 1) {
			output.writeInt64(2, this.duration);
		}

		if ((this.bitField & 2) == 2) {
			output.writeMessage(3, this.policy);
		}

		for (int index = 0; index < this.items.size(); ++index) {

			output.writeMessage(4, this.items.get(index));

			if (guard != 0)
				break;
		}

		this.getUnknownFields().writeTo(output);
	}

	/**
	 * For example, duration 5 and one item that encodes to zero bytes give 2 bytes for field 2 and
	 * 2 for field 4 (tag plus zero length), 4 in all.
	 */
	public int getSerializedSize() {
		int guard = DynamicRulesManager_Factory.go;
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		} else {
			size = 0;
			if ((this.bitField & 1) == 1) {
				size += CodedOutputStream.computeInt64Size(2, this.duration);
			}

			if ((this.bitField & 2) == 2) {
				size += CodedOutputStream.computeMessageSize(3, this.policy);
			}

			for (int index = 0; index < this.items.size(); ++index) {
				size += CodedOutputStream.computeMessageSize(4,
						this.items.get(index));

				if (guard != 0)
					break;
			}

			size += this.getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;

			return this.memoizedSerializedSize;
		}
	}

	/**
	 * Defers to GeneratedMessage, so Java serialization stores the message in its protobuf form.
	 */
	@Override
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static RuleSet3 parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return (RuleSet3) PARSER.parseFrom(data);
	}

	public static RuleSet3 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (RuleSet3) PARSER.parseFrom(data, extensionRegistry);
	}

	public static RuleSet3 parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return (RuleSet3) PARSER.parseFrom(data);
	}

	public static RuleSet3 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (RuleSet3) PARSER.parseFrom(data, extensionRegistry);
	}

	public static RuleSet3 parseFrom(InputStream is) throws IOException {
		return (RuleSet3) PARSER.parseFrom(is);
	}

	public static RuleSet3 parseFrom(InputStream is, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (RuleSet3) PARSER.parseFrom(is, extensionRegistry);
	}

	/**
	 * Expects a varint length prefix before the message bytes.
	 */
	public static RuleSet3 parseDelimitedFrom(InputStream is)
			throws IOException {
		return (RuleSet3) PARSER.parseDelimitedFrom(is);
	}

	public static RuleSet3 parseDelimitedFrom(InputStream is,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return (RuleSet3) PARSER.parseDelimitedFrom(is, extensionRegistry);
	}

	public static RuleSet3 parseFrom(CodedInputStream input) throws IOException {
		return (RuleSet3) PARSER.parseFrom(input);
	}

	public static RuleSet3 parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return (RuleSet3) PARSER.parseFrom(input, extensionRegistry);
	}

	public static RuleSetBuilder3 newBuilder() {
		return RuleSetBuilder3.create();
	}

	public RuleSetBuilder3 newBuilderInstance() {
		return newBuilder();
	}

	/**
	 * Copies the prototype's set fields into a fresh builder.
	 */
	public static RuleSetBuilder3 newBuilder(RuleSet3 prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public RuleSetBuilder3 createBuilderFromThis() {
		return newBuilder(this);
	}

	protected RuleSetBuilder3 newBuilder(GeneratedMessage.BuilderParent parent) {
		return new RuleSetBuilder3(parent, null);
	}

	@Override
	protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return this.newBuilder(parent);
	}

	@Override
	public Message.Builder toBuilder() {
		return this.createBuilderFromThis();
	}

	@Override
	public Message.Builder newBuilderForType() {
		return newBuilderInstance();
	}

	@Override
	public Message getDefaultInstanceForType() {
		return getDefaultInstanceValue();
	}

	RuleSet3(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
			ConstructorMarker marker) throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}

	static boolean isAlwaysUseFieldBuilders() {
		return alwaysUseFieldBuilders;
	}

	RuleSet3(GeneratedMessage.Builder builder, ConstructorMarker marker) {
		this(builder);
	}

	/**
	 * These setters write fields directly and leave bitField alone; duration or policy counts as
	 * present only after assignBitField sets its bit.
	 */
	static long assignDuration(RuleSet3 message, long duration) {
		return message.duration = duration;
	}

	static ToggleMessage assignPolicy(RuleSet3 message, ToggleMessage policy) {
		return message.policy = policy;
	}

	static List assignItems(RuleSet3 message, List items) {
		return message.items = items;
	}

	static int assignBitField(RuleSet3 message, int bitField) {
		return message.bitField = bitField;
	}

	/**
	 * Returns the stored list itself, not a copy, as getItemsOf does.
	 */
	static List getItemsField(RuleSet3 message) {
		return message.items;
	}

	/**
	 * Reports the inherited alwaysUseFieldBuilders flag, the same value isAlwaysUseFieldBuilders
	 * returns.
	 */
	static boolean shouldUseFieldBuilders() {
		return alwaysUseFieldBuilders;
	}

	static List<RulesMessage> getItemsOf(RuleSet3 message) {
		return message.items;
	}
}
