/*
 * Holds an immutable list message made of an optional Header and a repeated list of Rule messages,
 * and converts it to and from the protocol buffer wire format. Parsing reads the header with
 * Header.PARSER and each item with Rule.PARSER, collecting items into a list that is made
 * unmodifiable once parsing ends. Serialization writes the header if its presence bit is set, then
 * the items in list order, then any unknown fields kept from parsing. The serialized size and the
 * initialized flag are computed once and cached.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"serial","boxing"})
public final class RuleList4 extends GeneratedMessage implements RuleListOrBuilder4 {
    // Only bit 0x1 is used, marking the header as present; the items list has no presence bit and
    // is judged by its size.
    private int bitField0;
	private static final RuleList4 defaultInstance;
	private final UnknownFieldSet unknownFields;
	private byte memoizedIsInitialized;
	private int memoizedSerializedSize;
	private static final long serialVersionUID = 0L;
	public static Parser<RuleList4> PARSER;
	public static final int HEADER_FIELD_NUMBER = 1;
	// Non-null after parsing or in the default instance, because initFields sets it to the Header
	// default instance.
	private Header header;
	public static final int ITEMS_FIELD_NUMBER = 2;
	// Starts as the shared empty list; after parsing it is either that list or an unmodifiable
	// wrapper around the items read.
	private List<Rule> items;
	
	// Takes the unknown fields from the builder; header and items stay null until assigned through
	// the static setters.
	private RuleList4(GeneratedMessage.Builder<?> builder) {
		super((GeneratedMessage.Builder)builder);
		this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
		this.unknownFields = (UnknownFieldSet)builder.getUnknownFields();
	}
	
	private RuleList4(final boolean noInit) {
		this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}
	
	public static RuleList4 getDefaultInstance() {
		return RuleList4.defaultInstance;
	}
	
	public RuleList4 defaultInstanceForType() {
		return RuleList4.defaultInstance;
	}
	
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}
	
	// Tag 10 is field 1 (the header) and tag 18 is field 2 (one Rule), both length-delimited.
	// Every tag-18 record appends one Rule, so three such records give a list of three in input
	// order.
	private RuleList4(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		super();
		final int v = DynamicRulesManager_Factory.go;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Records whether this parse has replaced the shared empty list with its own ArrayList;
        // bit 0x2 stands for the items field.
        int mutable_bitField0 = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // When DynamicRulesManager_Factory.go is non-zero the cases fall through and the loop ends after one pass.
            do {
                if (done) {
                    break;
                }
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        if (v == 0) {
                            continue;
                        }
                    }
                    default: {
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (v == 0) {
                            continue;
                        }
                    }
                    case 10: {
                        // A second header record is merged into the first instead of replacing it:
                        // fields set in the later header win and the others are kept.
                        HeaderBuilder subBuilder = null;
                        if ((this.bitField0 & 0x1) == 0x1) {
                            subBuilder = this.header.toBuilderInstance();
                        }
                        this.header = (Header)input.readMessage((Parser)Header.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.header);
                            this.header = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 0x1;
                        if (v == 0) {
                            continue;
                        }
                    }
                    case 18: {
                        // The first item allocates a fresh ArrayList, since the empty list from
                        // initFields cannot be added to.
                        if ((mutable_bitField0 & 0x2) != 0x2) {
                            this.items = new ArrayList<Rule>();
                            mutable_bitField0 |= 0x2;
                        }
                        this.items.add((Rule)input.readMessage((Parser)Rule.PARSER, extensionRegistry));
                    }
                }
            } while (v == 0);
        }
        catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Wraps the list only if this parse created one, so callers cannot change the items;
            // this also runs when parsing fails, so a partly read message handed out through an
            // exception is wrapped as well.
            if ((mutable_bitField0 & 0x2) == 0x2) {
                this.items = Collections.unmodifiableList((List<? extends Rule>)this.items);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
	}
	
	public static final Descriptor getDescriptor() {
		return CommonProtoFiles.ruleListDescriptor();
	}
	
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return CommonProtoFiles.ruleListFieldAccessorTable().ensureFieldAccessorsInitialized((Class)RuleList4.class,
				(Class)RuleListBuilder3.class);
	}
	
	public Parser<RuleList4> getParserForType() {
		return RuleList4.PARSER;
	}
	
	public boolean hasHeader() {
        return (this.bitField0 & 0x1) == 0x1;
    }
	
	// Returns the Header default instance when no header was read; use hasHeader to tell the two
	// cases apart.
	public Header getHeader() {
        return this.header;
    }
	
	public HeaderOrBuilder getHeaderOrBuilder() {
        return (HeaderOrBuilder)this.header;
    }
	
	public List<Rule> getItemsList() {
        return this.items;
    }
	
	// Returns the same list as getItemsList, typed as the read-only interface.
	public List<? extends RuleOrBuilder2> getItemsOrBuilderList() {
        return (List<? extends RuleOrBuilder2>)this.items;
    }
	
	public int getItemsCount() {
        return this.items.size();
    }
	
	// Throws IndexOutOfBoundsException when index is negative or not below getItemsCount.
	public Rule getItems(final int index) {
        return this.items.get(index);
    }
	
	public RuleOrBuilder2 getItemsOrBuilder(final int index) {
        return (RuleOrBuilder2)this.items.get(index);
    }
	
	// Defaults: an empty Header and an empty item list, so getItemsCount is 0 rather than failing.
	private void initFields() {
        this.header = Header.getDefaultInstance();
        this.items = Collections.emptyList();
    }
	
	// Neither the header nor the items are checked; the first call caches 1 and every call returns
	// true.
	public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
	
	// The size pass comes first so each nested message's size is cached before writeMessage writes
	// its length prefix. Items go out as separate field 2 records in list order.
	public void writeTo(final CodedOutputStream output) throws IOException {
		final int v = DynamicRulesManager_Factory.go;
		this.getSerializedSize();
		if ((this.bitField0 & 0x1) == 0x1) {
			output.writeMessage(1, this.header);
		}
		for (int i = 0; i < this.items.size(); i++) {
			output.writeMessage(2, this.items.get(i));
			if (v != 0) {
				break;
			}
		}
		this.getUnknownFields().writeTo(output);
	}
	
	// Each item costs its tag byte, a varint length and its own size: a Rule holding only
	// timestamp 1 is 2 bytes, so it adds 1 + 1 + 2 = 4; an empty list adds nothing.
	public int getSerializedSize() {
		final int v = DynamicRulesManager_Factory.go;
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.bitField0 & 0x1) == 0x1) {
			size += CodedOutputStream.computeMessageSize(1, this.header);
		}
		for (int i = 0; i < this.items.size(); i++) {
			size += CodedOutputStream.computeMessageSize(2, this.items.get(i));
			if (v != 0) {
				break;
			}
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
	public static RuleList4 parseFrom(final ByteString data) throws InvalidProtocolBufferException {
		return (RuleList4)RuleList4.PARSER.parseFrom(data);
	}
	
	public static RuleList4 parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (RuleList4)RuleList4.PARSER.parseFrom(data, extensionRegistry);
	}
	
	public static RuleList4 parseFrom(final byte[] data) throws InvalidProtocolBufferException {
		return (RuleList4)RuleList4.PARSER.parseFrom(data);
	}
	
	public static RuleList4 parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (RuleList4)RuleList4.PARSER.parseFrom(data, extensionRegistry);
	}
	
	public static RuleList4 parseFrom(final InputStream input) throws IOException {
		return (RuleList4)RuleList4.PARSER.parseFrom(input);
	}
	
	public static RuleList4 parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (RuleList4)RuleList4.PARSER.parseFrom(input, extensionRegistry);
	}
	
	// Reads a varint length prefix and then exactly that many bytes, so several lists can follow
	// one another on one stream.
	public static RuleList4 parseDelimitedFrom(final InputStream input) throws IOException {
		return (RuleList4)RuleList4.PARSER.parseDelimitedFrom(input);
	}
	
	public static RuleList4 parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (RuleList4)RuleList4.PARSER.parseDelimitedFrom(input, extensionRegistry);
	}
	
	public static RuleList4 parseFrom(final CodedInputStream input) throws IOException {
		return (RuleList4)RuleList4.PARSER.parseFrom(input);
	}
	
	public static RuleList4 parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return (RuleList4)RuleList4.PARSER.parseFrom(input, extensionRegistry);
	}
	
	public static RuleListBuilder3 newBuilder() {
		return RuleListBuilder3.create();
	}
	
	public RuleListBuilder3 newBuilderInstance() {
		return newBuilder();
	}
	
	// Starts a fresh builder and merges the header and items of prototype into it.
	public static RuleListBuilder3 newBuilder(final RuleList4 prototype) {
		return newBuilder().mergeFrom(prototype);
	}
	
	public RuleListBuilder3 getBuilder() {
		return newBuilder(this);
	}
	
	// Creates a builder tied to a parent builder, for editing this message as a nested field.
	protected RuleListBuilder3 newBuilder(final GeneratedMessage.BuilderParent parent) {
		return new RuleListBuilder3(parent, (ConstructorMarker2)null);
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
		// defaults, so it has no header bit and no items.
		RuleList4.PARSER = (Parser)new RuleList4Parser();
		defaultInstance = new RuleList4(true);
		RuleList4.defaultInstance.initFields();
	}
	
	// Package-level entry that delegates to the private parsing constructor; the marker argument
	// is ignored.
	RuleList4(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final AccessMarker marker)
			throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}
	
	static boolean isAlwaysUseFieldBuilders() {
		return GeneratedMessage.alwaysUseFieldBuilders;
	}
	
	// Package-level entry to the builder constructor; the marker argument is ignored.
	RuleList4(final GeneratedMessage.Builder builder, final AccessMarker marker) {
		this(builder);
	}
	
	// These static helpers write a private field directly and return the value; setHeader sets no
	// presence bit, and setItems stores the given list reference without wrapping it.
	static Header setHeader(final RuleList4 message, final Header header) {
		message.header = header;
		return header;
	}
	
	static List setItems(final RuleList4 message, final List items) {
		message.items = items;
		return items;
	}
	
	static int setBitField0(final RuleList4 message, final int bitField0) {
		message.bitField0 = bitField0;
		return bitField0;
	}
	
	// Returns the internal list itself, the same one getItemsField returns.
	static List itemsOf(final RuleList4 message) {
		return message.items;
	}
	
	// Gives the same result as isAlwaysUseFieldBuilders.
	static boolean shouldAlwaysUseFieldBuilders() {
		return GeneratedMessage.alwaysUseFieldBuilders;
	}

    static List<Rule> getItemsField(RuleList4 message) {
        return message.items;
    }
}
