/*
 * Represents an immutable protobuf message that forms a tree: four int32 numbers and four strings
 * at field numbers 2 to 9, a repeated list of Options at field 10, and a repeated list of child
 * TreeNode messages at field 11. The private stream constructor decodes tags into these fields,
 * records scalar presence in presenceBits, and collects repeated values into lists that become
 * unmodifiable once parsing ends. Children are parsed recursively through the same PARSER, so a
 * nested tree is decoded depth first. writeTo and getSerializedSize walk the fields in
 * field-number order, and the size is cached after it is first computed.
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

public final class TreeNode extends GeneratedMessage implements RuleEntryOrBuilder3
{
    /**
     * Shared empty message from the static block, returned by getDefaultInstance, getDefaultValue
     * and getDefaultInstanceForType.
     */
    private static final TreeNode        DEFAULT_INSTANCE;
    /**
     * Used by every static parse method and by the constructor for each nested child, so it must
     * be set before any parse; the static block assigns it first.
     */
    public static Parser<TreeNode> PARSER;
    private final UnknownFieldSet        unknownFields;
    /**
     * Bits 0x1 through 0x80 mark firstNumber, secondNumber, thirdNumber, firstText, secondText,
     * thirdText, fourthNumber and fourthText as set, in that order; the repeated lists have no bit
     * here.
     */
    private int                          presenceBits;
    public static final int              firstNumberFieldNumber;
    private int                          firstNumber;
    public static final int              secondNumberFieldNumber;
    private int                          secondNumber;
    public static final int              thirdNumberFieldNumber;
    private int                          thirdNumber;
    public static final int              firstTextFieldNumber;
    /**
     * Like the other three text fields, holds either a String or a ByteString, depending on which
     * getter ran last.
     */
    private Object                       firstText;
    public static final int              secondTextFieldNumber;
    private Object                       secondText;
    public static final int              thirdTextFieldNumber;
    private Object                       thirdText;
    public static final int              fourthNumberFieldNumber;
    private int                          fourthNumber;
    public static final int              fourthTextFieldNumber;
    private Object                       fourthText;
    public static final int              entryFieldNumber;
    /**
     * Options values decoded from field 10 in wire order; an empty list when none were read.
     */
    private List<Options>          entries;
    public static final int              childFieldNumber;
    /**
     * Child nodes from field 11, each a full TreeNode with its own fields and children.
     */
    private List<TreeNode>         children;
    private byte                         memoizedIsInitialized;
    /**
     * -1 until getSerializedSize computes it; never reset afterwards.
     */
    private int                          memoizedSerializedSize;
    private static final long            serialVersionUID = 0L;
    
    /**
     * Assigns no message fields, so the numbers stay 0 and the texts and lists stay null unless
     * the static setters assign them.
     */
    private TreeNode(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Called only from the static block; the flag is not read, and initFields runs separately
     * afterwards.
     */
    private TreeNode(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static TreeNode getDefaultInstance() {
        return TreeNode.DEFAULT_INSTANCE;
    }
    
    public TreeNode getDefaultValue() {
        return TreeNode.DEFAULT_INSTANCE;
    }
    
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Fills this node from a stream of tagged fields, starting from the initFields defaults so
     * that absent numbers read as 0, texts as "", and lists as empty.
     */
    private TreeNode(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // When this value is zero, every case ends with continue, and the loop keeps reading tags
        // until end of input or an unparseable field.
        final int flowGuard = DynamicRulesManager_Factory.flowGuard;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Tracks which repeated lists this parse has allocated: 0x100 for entries and 0x200 for
        // children. These bits are local and never reach presenceBits.
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // While the flow guard is set, each case falls through to the next one and the loop ends after one pass
            do {
                if (done) {
                    break;
                }
                // A tag is (field << 3) | wire type, and readTag returns 0 at end of input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        if (flowGuard == 0) {
                            continue;
                        }
                    // No field 1 exists here, so a field-1 tag lands in this branch with every
                    // other unmatched tag and is kept in unknownFields; an end-group tag makes
                    // parseUnknownField return false and ends parsing.
                    default: {
                        if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tag 16 is (2 << 3) | 0, field 2 as a varint; a repeated occurrence
                    // overwrites the earlier value.
                    case 16: {
                        this.presenceBits |= 0x1;
                        this.firstNumber = input.readInt32();
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tags 24 and 32 are fields 3 and 4 as varints and are read the same way as
                    // field 2.
                    case 24: {
                        this.presenceBits |= 0x2;
                        this.secondNumber = input.readInt32();
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    case 32: {
                        this.presenceBits |= 0x4;
                        this.thirdNumber = input.readInt32();
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tag 42 is (5 << 3) | 2, a length-delimited field; the bytes are stored
                    // undecoded and turned into a String by getFirstText on demand.
                    case 42: {
                        this.presenceBits |= 0x8;
                        this.firstText = input.readBytes();
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tags 50 and 58 are fields 6 and 7, stored as raw bytes like firstText.
                    case 50: {
                        this.presenceBits |= 0x10;
                        this.secondText = input.readBytes();
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    case 58: {
                        this.presenceBits |= 0x20;
                        this.thirdText = input.readBytes();
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tag 64 is (8 << 3) | 0, another varint.
                    case 64: {
                        this.presenceBits |= 0x40;
                        this.fourthNumber = input.readInt32();
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tag 74 is (9 << 3) | 2, stored as raw bytes.
                    case 74: {
                        this.presenceBits |= 0x80;
                        this.fourthText = input.readBytes();
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tag 82 is (10 << 3) | 2. The list is allocated only on the first occurrence,
                    // replacing the shared empty list from initFields, and each later occurrence
                    // appends, so three field-10 records give a three-element list in wire order.
                    case 82: {
                        if ((0x100 & mutable_bitField0_) != 0x100) {
                            this.entries = new ArrayList<Options>();
                            mutable_bitField0_ |= 0x100;
                        }
                        this.entries.add(input.readMessage(Options.PARSER, extensionRegistry));
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tag 90 is (11 << 3) | 2. Each child is parsed by the same PARSER and so
                    // recurses into this constructor; the depth is bounded by the recursion limit
                    // of the CodedInputStream.
                    case 90: {
                        if ((0x200 & mutable_bitField0_) != 0x200) {
                            this.children = new ArrayList<TreeNode>();
                            mutable_bitField0_ |= 0x200;
                        }
                        this.children.add(input.readMessage(TreeNode.PARSER, extensionRegistry));
                    }
                }
            } while (flowGuard == 0);
        } catch (final InvalidProtocolBufferException e) {
            // Attaches this partly filled node so that callers can inspect what was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e2) {
            // Stream errors that are not protocol errors are rewrapped with the same message text,
            // so callers see one exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Only lists allocated during this parse are wrapped; a list that was never seen keeps
            // the immutable empty list from initFields, so both end up read-only.
            if ((mutable_bitField0_ & 0x100) == 0x100) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            if ((mutable_bitField0_ & 0x200) == 0x200) {
                this.children = Collections.unmodifiableList(this.children);
            }
            // Runs on failure too, so an unfinished node still carries the unknown fields read
            // before the error.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.treeNodeDescriptor();
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and TreeNodeBuilder on first use.
        return CommonProtoFiles.treeNodeFieldAccessors().ensureFieldAccessorsInitialized(TreeNode.class, TreeNodeBuilder.class);
    }
    
    public Parser<TreeNode> getParserForType() {
        return TreeNode.PARSER;
    }
    
    /**
     * Example: a parsed node that never contained field 2 returns false here, while getFirstNumber
     * returns 0.
     */
    public boolean hasFirstNumber() {
        return (0x1 & this.presenceBits) == 0x1;
    }
    
    public int getFirstNumber() {
        return this.firstNumber;
    }
    
    public boolean hasSecondNumber() {
        return (0x2 & this.presenceBits) == 0x2;
    }
    
    public int getSecondNumber() {
        return this.secondNumber;
    }
    
    public boolean hasThirdNumber() {
        return (0x4 & this.presenceBits) == 0x4;
    }
    
    public int getThirdNumber() {
        return this.thirdNumber;
    }
    
    public boolean hasFirstText() {
        return (0x8 & this.presenceBits) == 0x8;
    }
    
    /**
     * Decodes the stored ByteString as UTF-8 and caches the String only when the bytes are valid;
     * invalid bytes are decoded again on each call, so getFirstTextBytes still returns the
     * original bytes.
     */
    public String getFirstText() {
        final Object ref = this.firstText;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.firstText = s;
        }
        return s;
    }
    
    /**
     * Encodes a cached String to UTF-8 and stores the ByteString in its place, so later writes and
     * size computations reuse it.
     */
    public ByteString getFirstTextBytes() {
        final Object ref = this.firstText;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.firstText = b;
            return b;
        }
        return (ByteString)ref;
    }
    
    public boolean hasSecondText() {
        return (0x10 & this.presenceBits) == 0x10;
    }
    
    /**
     * Same lazy decoding and caching as getFirstText, applied to secondText.
     */
    public String getSecondText() {
        final Object ref = this.secondText;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.secondText = s;
        }
        return s;
    }
    
    /**
     * Same lazy encoding as getFirstTextBytes, applied to secondText.
     */
    public ByteString getSecondTextBytes() {
        final Object ref = this.secondText;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.secondText = b;
            return b;
        }
        return (ByteString)ref;
    }
    
    public boolean hasThirdText() {
        return (0x20 & this.presenceBits) == 0x20;
    }
    
    /**
     * Same lazy decoding and caching as getFirstText, applied to thirdText.
     */
    public String getThirdText() {
        final Object ref = this.thirdText;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.thirdText = s;
        }
        return s;
    }
    
    /**
     * Same lazy encoding as getFirstTextBytes, applied to thirdText.
     */
    public ByteString getThirdTextBytes() {
        final Object ref = this.thirdText;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.thirdText = b;
            return b;
        }
        return (ByteString)ref;
    }
    
    public boolean hasFourthNumber() {
        return (0x40 & this.presenceBits) == 0x40;
    }
    
    public int getFourthNumber() {
        return this.fourthNumber;
    }
    
    public boolean hasFourthText() {
        return (0x80 & this.presenceBits) == 0x80;
    }
    
    /**
     * Same lazy decoding and caching as getFirstText, applied to fourthText.
     */
    public String getFourthText() {
        final Object ref = this.fourthText;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.fourthText = s;
        }
        return s;
    }
    
    /**
     * Same lazy encoding as getFirstTextBytes, applied to fourthText.
     */
    public ByteString getFourthTextBytes() {
        final Object ref = this.fourthText;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.fourthText = b;
            return b;
        }
        return (ByteString)ref;
    }
    
    /**
     * Returns the internal list itself; for a parsed node it is unmodifiable, so adding to it
     * throws UnsupportedOperationException.
     */
    public List<Options> getEntryList() {
        return this.entries;
    }
    
    public List<? extends EntryOrBuilder3> getEntryOrBuilderList() {
        return this.entries;
    }
    
    /**
     * Zero when field 10 never appeared, because initFields leaves the empty list in place.
     */
    public int getEntryCount() {
        return this.entries.size();
    }
    
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getEntryCount() - 1.
     */
    public Options getEntry(final int index) {
        return this.entries.get(index);
    }
    
    public EntryOrBuilder3 getEntryOrBuilder(final int index) {
        return this.entries.get(index);
    }
    
    /**
     * Returns the internal child list itself; for a parsed node it is unmodifiable.
     */
    public List<TreeNode> getChildList() {
        return this.children;
    }
    
    public List<? extends RuleEntryOrBuilder3> getChildOrBuilderList() {
        return this.children;
    }
    
    public int getChildCount() {
        return this.children.size();
    }
    
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getChildCount() - 1.
     */
    public TreeNode getChild(final int index) {
        return this.children.get(index);
    }
    
    public RuleEntryOrBuilder3 getChildOrBuilder(final int index) {
        return this.children.get(index);
    }
    
    /**
     * Sets the values that hold when a field is absent; both lists share Collections.emptyList(),
     * which is immutable.
     */
    private void initFields() {
        this.firstNumber = 0;
        this.secondNumber = 0;
        this.thirdNumber = 0;
        this.firstText = "";
        this.secondText = "";
        this.thirdText = "";
        this.fourthNumber = 0;
        this.fourthText = "";
        this.entries = Collections.emptyList();
        this.children = Collections.emptyList();
    }
    
    /**
     * No field is required, so the only value ever cached is 1 and this always returns true.
     */
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    public void writeTo(final CodedOutputStream output) throws IOException {
        final int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // Computes and caches the sizes first, including every child's, so that writeMessage can
        // write each length prefix from the cached sizes.
        this.getSerializedSize();
        if ((0x1 & this.presenceBits) == 0x1) {
            // Fields go out in field-number order, 2 through 11, matching the order that
            // getSerializedSize counts them.
            output.writeInt32(2, this.firstNumber);
        }
        if ((0x2 & this.presenceBits) == 0x2) {
            output.writeInt32(3, this.secondNumber);
        }
        if ((0x4 & this.presenceBits) == 0x4) {
            output.writeInt32(4, this.thirdNumber);
        }
        if ((0x8 & this.presenceBits) == 0x8) {
            output.writeBytes(5, this.getFirstTextBytes());
        }
        if ((0x10 & this.presenceBits) == 0x10) {
            output.writeBytes(6, this.getSecondTextBytes());
        }
        if ((0x20 & this.presenceBits) == 0x20) {
            output.writeBytes(7, this.getThirdTextBytes());
        }
        if ((0x40 & this.presenceBits) == 0x40) {
            output.writeInt32(8, this.fourthNumber);
        }
        if ((0x80 & this.presenceBits) == 0x80) {
            output.writeBytes(9, this.getFourthTextBytes());
        }
        // Each entry is written as its own field-10 record of tag, length prefix and body; a
        // nonzero flowGuard ends the loop after the first one.
        for (int i = 0; i < this.entries.size(); ++i) {
            output.writeMessage(10, this.entries.get(i));
            if (flowGuard != 0) {
                break;
            }
        }
        // Each child writes its own fields and nested children recursively inside its field-11
        // record.
        for (int i = 0; i < this.children.size(); ++i) {
            output.writeMessage(11, this.children.get(i));
            if (flowGuard != 0) {
                break;
            }
        }
        // Unknown fields kept from parsing are written last.
        this.getUnknownFields().writeTo(output);
    }
    
    public int getSerializedSize() {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        final int size;
        if ((size = this.memoizedSerializedSize) != -1) {
            return size;
        }
        int size2 = 0;
        if ((0x1 & this.presenceBits) == 0x1) {
            // Example: firstNumber 5 costs 1 tag byte + 1 value byte = 2, while a negative int32
            // such as -1 is sign-extended to 10 value bytes and costs 11.
            size2 += CodedOutputStream.computeInt32Size(2, this.firstNumber);
        }
        if ((0x2 & this.presenceBits) == 0x2) {
            size2 += CodedOutputStream.computeInt32Size(3, this.secondNumber);
        }
        if ((0x4 & this.presenceBits) == 0x4) {
            size2 += CodedOutputStream.computeInt32Size(4, this.thirdNumber);
        }
        if ((0x8 & this.presenceBits) == 0x8) {
            // Example: firstText "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5.
            size2 += CodedOutputStream.computeBytesSize(5, this.getFirstTextBytes());
        }
        if ((0x10 & this.presenceBits) == 0x10) {
            size2 += CodedOutputStream.computeBytesSize(6, this.getSecondTextBytes());
        }
        if ((0x20 & this.presenceBits) == 0x20) {
            size2 += CodedOutputStream.computeBytesSize(7, this.getThirdTextBytes());
        }
        if ((0x40 & this.presenceBits) == 0x40) {
            size2 += CodedOutputStream.computeInt32Size(8, this.fourthNumber);
        }
        if ((0x80 & this.presenceBits) == 0x80) {
            size2 += CodedOutputStream.computeBytesSize(9, this.getFourthTextBytes());
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            // Each entry adds its tag, its varint length and its own serialized size.
            size2 += CodedOutputStream.computeMessageSize(10, this.entries.get(i));
            if (flowGuard != 0) {
                break;
            }
        }
        for (int i = 0; i < this.children.size(); ++i) {
            // Each child computes and caches its own size recursively, so later calls on a deep
            // tree return the cached totals without walking it again.
            size2 += CodedOutputStream.computeMessageSize(11, this.children.get(i));
            if (flowGuard != 0) {
                break;
            }
        }
        // The static setters do not reset this cache, so they must run before the size is first
        // computed if writeTo is to match the fields.
        return this.memoizedSerializedSize = size2 + this.getUnknownFields().getSerializedSize();
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload hands its input to PARSER; the overloads that take a registry pass
     * an ExtensionRegistryLite for resolving extensions.
     */
    public static TreeNode parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return TreeNode.PARSER.parseFrom(data);
    }
    
    public static TreeNode parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return TreeNode.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static TreeNode parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return TreeNode.PARSER.parseFrom(data);
    }
    
    public static TreeNode parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return TreeNode.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static TreeNode parseFrom(final InputStream input) throws IOException {
        return TreeNode.PARSER.parseFrom(input);
    }
    
    public static TreeNode parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return TreeNode.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one node, which
     * lets several messages share one stream.
     */
    public static TreeNode parseDelimitedFrom(final InputStream input) throws IOException {
        return TreeNode.PARSER.parseDelimitedFrom(input);
    }
    
    public static TreeNode parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return TreeNode.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static TreeNode parseFrom(final CodedInputStream input) throws IOException {
        return TreeNode.PARSER.parseFrom(input);
    }
    
    public static TreeNode parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return TreeNode.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static TreeNodeBuilder newBuilder() {
        return TreeNodeBuilder.create();
    }
    
    public TreeNodeBuilder newBuilderFromDefault() {
        return newBuilder();
    }
    
    /**
     * Copies prototype into a new builder by merging it into an empty one; toBuilder and
     * builderFrom both use this path.
     */
    public static TreeNodeBuilder newBuilder(final TreeNode prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    public TreeNodeBuilder builderFrom() {
        return newBuilder(this);
    }
    
    protected TreeNodeBuilder newBuilderWithParent(final GeneratedMessage.BuilderParent parent) {
        return new TreeNodeBuilder(parent, null);
    }
    
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return this.newBuilderWithParent(parent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.builderFrom();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderFromDefault();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultValue();
    }
    
    /**
     * Package-level route to the private parsing constructor; the ConstructorMarker2 argument only
     * makes the signature distinct and is ignored.
     */
    TreeNode(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker2 unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    TreeNode(final GeneratedMessage.Builder builder, final ConstructorMarker2 unused) {
        this(builder);
    }
    
    /**
     * The static setters write fields directly, without touching presenceBits or the cached size,
     * so a has-method or writeTo sees a value only after setBitField sets its bit.
     */
    static int setFirstNumber(final TreeNode message, final int value) {
        return message.firstNumber = value;
    }
    
    static int setSecondNumber(final TreeNode message, final int value) {
        return message.secondNumber = value;
    }
    
    static int setThirdNumber(final TreeNode message, final int value) {
        return message.thirdNumber = value;
    }
    
    static Object setFirstText(final TreeNode message, final Object value) {
        return message.firstText = value;
    }
    
    static Object setSecondText(final TreeNode message, final Object value) {
        return message.secondText = value;
    }
    
    static Object setThirdText(final TreeNode message, final Object value) {
        return message.thirdText = value;
    }
    
    static int setFourthNumber(final TreeNode message, final int value) {
        return message.fourthNumber = value;
    }
    
    static Object setFourthText(final TreeNode message, final Object value) {
        return message.fourthText = value;
    }
    
    /**
     * Stores the given list as is, so the node reads that same list object afterwards.
     */
    static List setEntryList(final TreeNode message, final List value) {
        return message.entries = value;
    }
    
    static List setChildList(final TreeNode message, final List value) {
        return message.children = value;
    }
    
    /**
     * Replaces all presence bits at once; for example, 0x9 marks only firstNumber and firstText as
     * set.
     */
    static int setBitField(final TreeNode message, final int value) {
        return message.presenceBits = value;
    }
    
    /**
     * The raw getters return the stored String or ByteString as it is, without converting it.
     */
    static Object getFirstTextRaw(final TreeNode message) {
        return message.firstText;
    }
    
    static Object getSecondTextRaw(final TreeNode message) {
        return message.secondText;
    }
    
    static Object getThirdTextRaw(final TreeNode message) {
        return message.thirdText;
    }
    
    static Object getFourthTextRaw(final TreeNode message) {
        return message.fourthText;
    }
    
    /**
     * Returns the internal list without copying it.
     */
    static List getEntryListRaw(final TreeNode message) {
        return message.entries;
    }
    
    /**
     * usesEntryFieldBuilders and usesChildFieldBuilders both report the library-wide
     * alwaysUseFieldBuilders flag.
     */
    static boolean usesEntryFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    static List getChildListRaw(final TreeNode message) {
        return message.children;
    }
    
    static boolean usesChildFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    static {
        // PARSER is assigned first, then the field-number constants, then DEFAULT_INSTANCE, whose
        // fields initFields sets to defaults with every presence bit clear.
        TreeNode.PARSER = new TreeNodeParser();
        firstNumberFieldNumber = 2;
        secondNumberFieldNumber = 3;
        thirdNumberFieldNumber = 4;
        firstTextFieldNumber = 5;
        secondTextFieldNumber = 6;
        thirdTextFieldNumber = 7;
        fourthNumberFieldNumber = 8;
        fourthTextFieldNumber = 9;
        entryFieldNumber = 10;
        childFieldNumber = 11;
        DEFAULT_INSTANCE = new TreeNode(true);
        TreeNode.DEFAULT_INSTANCE.initFields();
    }
}
