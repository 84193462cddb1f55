/*
 * Holds a message of text, boolean and repeated fields, created in one of two ways: PARSER runs
 * the private stream constructor, or a builder fills the fields after the builder constructor
 * runs. Getters test the presence bits and turn stored ByteStrings into Strings on demand. writeTo
 * and getSerializedSize walk the same fields under the same presence conditions, and the size is
 * cached after its first computation. Builder creation is delegated to BatchStatsBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message built by BatchStatsBuilder: title (1), summary (2), enabled (3), repeated
 * tags (4), pattern (5), scope (6) and repeated int32 codes (7). The builder writes the fields
 * directly; presence bits are 1 title, 2 summary, 4 enabled, 8 pattern, 16 scope.
 */
public final class RuleDetailMessage extends GeneratedMessage implements BatchStatsOrBuilder {
    /**
     * Each call runs the private stream constructor, so even empty input yields a new message with
     * no presence bits rather than the default instance.
     */
    public static Parser<RuleDetailMessage> PARSER = new AbstractParser<RuleDetailMessage>() {
        public RuleDetailMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new RuleDetailMessage(input, extensionRegistry);
        }
    };
    /**
     * Built through the no-op constructor, so it has no presence bits, empty strings, false for
     * enabled, and empty lists.
     */
    private static final RuleDetailMessage defaultInstance = new RuleDetailMessage(true);

    private final UnknownFieldSet unknownFields;
    int bitField0;
    Object title = "";
    Object summary = "";
    boolean enabled;
    LazyStringList tags = LazyStringArrayList.EMPTY;
    Object pattern = "";
    Object scope = "";
    List<Integer> codes = Collections.emptyList();
    /**
     * -1 marks the size as not yet computed. The cached value stays correct only if no field is
     * written after the first getSerializedSize call.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Only the unknown fields come from the builder here; every other field keeps its initializer
     * until it is written.
     */
    RuleDetailMessage(GeneratedMessage.Builder<?> builder, ConstructorMarker2 marker) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag is ignored; this constructor is only used for the default instance.
     */
    private RuleDetailMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until readTag() returns 0 at end of input or parseUnknownField returns false. A
     * tag is the field number times 8 plus the wire type: 10 is field 1 length-delimited, 24 is
     * field 3 varint, and 56 is field 7 varint.
     */
    private RuleDetailMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // The first element of each repeated field replaces the shared empty default with a new
        // mutable list. The flags also tell the finally block which lists to wrap as read-only.
        boolean tagsRead = false;
        boolean codesRead = false;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // Text fields keep the raw ByteString, and a repeated occurrence of a
                        // singular field overwrites the earlier value.
                        bitField0 |= 1;
                        title = input.readBytes();
                        break;
                    case 18:
                        bitField0 |= 2;
                        summary = input.readBytes();
                        break;
                    case 24:
                        bitField0 |= 4;
                        enabled = input.readBool();
                        break;
                    case 34:
                        if (!tagsRead) {
                            tags = new LazyStringArrayList();
                            tagsRead = true;
                        }
                        tags.add(input.readBytes());
                        break;
                    case 42:
                        bitField0 |= 8;
                        pattern = input.readBytes();
                        break;
                    case 50:
                        bitField0 |= 16;
                        scope = input.readBytes();
                        break;
                    case 56:
                        if (!codesRead) {
                            codes = new ArrayList<Integer>();
                            codesRead = true;
                        }
                        codes.add(input.readInt32());
                        break;
                    default:
                        // Unrecognized fields are kept in unknownFields so that writeTo emits them
                        // again; a false return ends the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels on the exception, so callers can recover the
            // fields read before the failure. Plain IOExceptions are rewrapped the same way.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so even an unfinished message has read-only lists and built
            // unknown fields.
            if (tagsRead) {
                tags = new UnmodifiableLazyStringList(tags);
            }
            if (codesRead) {
                codes = Collections.unmodifiableList(codes);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static RuleDetailMessage getDefaultInstance() {
        return defaultInstance;
    }

    public RuleDetailMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.ruleDetailAccessorTable().ensureFieldAccessorsInitialized(RuleDetailMessage.class, BatchStatsBuilder.class);
    }

    public Parser<RuleDetailMessage> getParserForType() {
        return PARSER;
    }

    public boolean hasTitle() {
        return (bitField0 & 1) == 1;
    }

    /**
     * Reads the value whatever the presence bit says; hasTitle() tells an unset field from one set
     * to an empty string.
     */
    public String getTitle() {
        return toStringValue(title);
    }

    public boolean hasSummary() {
        return (bitField0 & 2) == 2;
    }

    public String getSummary() {
        return toStringValue(summary);
    }

    public boolean hasEnabled() {
        return (bitField0 & 4) == 4;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Returns the stored list itself, not a copy; after parsing, that list is wrapped read-only.
     */
    public List<String> getTagsList() {
        return tags;
    }

    public int getTagsCount() {
        return tags.size();
    }

    public String getTags(int index) {
        return tags.get(index);
    }

    public boolean hasPattern() {
        return (bitField0 & 8) == 8;
    }

    public String getPattern() {
        return toStringValue(pattern);
    }

    public boolean hasScope() {
        return (bitField0 & 16) == 16;
    }

    public String getScope() {
        return toStringValue(scope);
    }

    public List<Integer> getCodesList() {
        return codes;
    }

    public int getCodesCount() {
        return codes.size();
    }

    /**
     * Unboxes the stored Integer. An index out of range fails inside the list's get.
     */
    public int getCodes(int index) {
        return codes.get(index);
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Emits fields in ascending field number. Singular fields are written only when their bit is
     * set and repeated ones once per element, so an empty list writes nothing. Unknown fields go
     * last. These conditions must stay in step with getSerializedSize.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0 & 1) == 1) {
            output.writeBytes(1, toBytesValue(title));
        }
        if ((bitField0 & 2) == 2) {
            output.writeBytes(2, toBytesValue(summary));
        }
        if ((bitField0 & 4) == 4) {
            output.writeBool(3, enabled);
        }
        for (int i = 0; i < tags.size(); i++) {
            // getByteString gives the element's UTF-8 bytes, whether it was stored as a String or
            // as bytes.
            output.writeBytes(4, tags.getByteString(i));
        }
        if ((bitField0 & 8) == 8) {
            output.writeBytes(5, toBytesValue(pattern));
        }
        if ((bitField0 & 16) == 16) {
            output.writeBytes(6, toBytesValue(scope));
        }
        for (int i = 0; i < codes.size(); i++) {
            output.writeInt32(7, codes.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Each field costs its tag varint plus a length or value varint plus the payload. A title of
     * "ab" alone gives 1 + 1 + 2 = 4 bytes; enabled adds 2. A negative code adds 11, because int32
     * negatives are sign-extended to 10 varint bytes.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0 & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, toBytesValue(title));
        }
        if ((bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, toBytesValue(summary));
        }
        if ((bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(3, enabled);
        }
        for (int i = 0; i < tags.size(); i++) {
            size += CodedOutputStream.computeBytesSize(4, tags.getByteString(i));
        }
        if ((bitField0 & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(5, toBytesValue(pattern));
        }
        if ((bitField0 & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(6, toBytesValue(scope));
        }
        for (int i = 0; i < codes.size(); i++) {
            size += CodedOutputStream.computeInt32Size(7, codes.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static BatchStatsBuilder newBuilder() {
        return BatchStatsBuilder.newBuilder();
    }

    /**
     * Starts from an empty builder and copies the prototype through the builder's mergeFields.
     */
    public static BatchStatsBuilder newBuilder(RuleDetailMessage prototype) {
        return newBuilder().mergeFields(prototype);
    }

    public static BatchStatsBuilder newBuilderFrom(RuleDetailMessage prototype) {
        return newBuilder(prototype);
    }

    public BatchStatsBuilder newBuilderForType() {
        return newBuilder();
    }

    public BatchStatsBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder bound to a parent builder, for when this message is nested inside another
     * message being built.
     */
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new BatchStatsBuilder(parent, null);
    }

    static boolean alwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Decodes UTF-8 on every call and does not cache the String back into the field.
     */
    private static String toStringValue(Object ref) {
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
    }

    private static ByteString toBytesValue(Object ref) {
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
    }
}
