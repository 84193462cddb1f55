/*
 * Defines two protobuf message types, NameValuePair and StringMatchCondition, and builds their
 * file descriptor from hand-assembled descriptor protos when the class loads. Each message has a
 * stream constructor used by its PARSER, a memoized size, and a Builder whose buildPartial copies
 * field values and a presence bitmask into a new message. String fields are held as Object, either
 * String or ByteString, and the shared helpers toStringValue and toBytesValue convert between the
 * two on every call. The static block at the end must run before descriptors or accessor tables
 * are read. It builds the enum descriptor from Type.values(), so the enum constants and the
 * descriptor always agree.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.List;

/**
 * Messages shared by the agent protocol files: a name/value pair and a string match condition.
 */
public final class Common {
  private Common() {
  }

  /**
   * These are not final; they are assigned only in the static block at the end of the class.
   */
  private static Descriptors.FileDescriptor descriptor;
  private static Descriptors.Descriptor nameValuePairDescriptor;
  private static GeneratedMessage.FieldAccessorTable nameValuePairAccessorTable;
  private static Descriptors.Descriptor stringMatchConditionDescriptor;
  private static GeneratedMessage.FieldAccessorTable stringMatchConditionAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public interface NameValuePairOrBuilder extends MessageOrBuilder {
    boolean hasName();

    String getName();

    ByteString getNameBytes();

    boolean hasValue();

    String getValue();

    ByteString getValueBytes();
  }

  /** Optional string name in field 1 and optional string value in field 2. */
  public static final class NameValuePair extends GeneratedMessage implements NameValuePairOrBuilder {
    public static Parser<NameValuePair> PARSER = new AbstractParser<NameValuePair>() {
      public NameValuePair parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new NameValuePair(input, extensionRegistry);
      }
    };
    private static final NameValuePair defaultInstance = new NameValuePair(true);

    private final UnknownFieldSet unknownFields;
    /**
     * Bit 1 marks name as present and bit 2 marks value; an absent field reads as "".
     */
    private int bitField0_;
    /**
     * Parsed messages hold a ByteString here and builder-set values hold a String; conversion is
     * never stored back, so each getter call converts again.
     */
    private Object name_ = "";
    private Object value_ = "";
    private int memoizedSerializedSize = -1;

    private NameValuePair(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private NameValuePair(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private NameValuePair(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2), and tag 18 is field 2 with wire
            // type 2.
            case 10:
              bitField0_ |= 1;
              // Raw bytes are stored without UTF-8 decoding; decoding happens later in getName.
              name_ = input.readBytes();
              break;
            case 18:
              bitField0_ |= 2;
              value_ = input.readBytes();
              break;
            default:
              // Unrecognized tags are kept in unknownFields, and an end-group tag ends the
              // message.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static NameValuePair getDefaultInstance() {
      return defaultInstance;
    }

    public NameValuePair getDefaultInstanceForType() {
      return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return nameValuePairDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return nameValuePairAccessorTable.ensureFieldAccessorsInitialized(NameValuePair.class, Builder.class);
    }

    public Parser<NameValuePair> getParserForType() {
      return PARSER;
    }

    public boolean hasName() {
      return (bitField0_ & 1) == 1;
    }

    public String getName() {
      return toStringValue(name_);
    }

    public ByteString getNameBytes() {
      return toBytesValue(name_);
    }

    public boolean hasValue() {
      return (bitField0_ & 2) == 2;
    }

    public String getValue() {
      return toStringValue(value_);
    }

    public ByteString getValueBytes() {
      return toBytesValue(value_);
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      // Only fields whose presence bit is set are written, field 1 first. For name "a" that is tag
      // 0x0A, length 1 and the byte 'a', which is 3 bytes, matching computeBytesSize(1, ...)
      // below.
      if ((bitField0_ & 1) == 1) {
        output.writeBytes(1, getNameBytes());
      }
      if ((bitField0_ & 2) == 2) {
        output.writeBytes(2, getValueBytes());
      }
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      // -1 is the not-yet-computed sentinel; the message is not changed after construction, so the
      // first result is reused.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, getNameBytes());
      }
      if ((bitField0_ & 2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, getValueBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static Builder newBuilder(NameValuePair prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder> implements NameValuePairOrBuilder {
      private int bitField0_;
      private Object name_ = "";
      private Object value_ = "";

      private Builder() {
      }

      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return nameValuePairAccessorTable.ensureFieldAccessorsInitialized(NameValuePair.class, Builder.class);
      }

      public Builder clear() {
        super.clear();
        name_ = "";
        value_ = "";
        bitField0_ = 0;
        return this;
      }

      public Builder clone() {
        return newBuilder().mergeFrom(buildPartial());
      }

      public NameValuePair getDefaultInstanceForType() {
        return defaultInstance;
      }

      public NameValuePair build() {
        NameValuePair result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies references; both String and ByteString are immutable, so the builder can go on
       * being changed without affecting the result.
       */
      public NameValuePair buildPartial() {
        NameValuePair result = new NameValuePair(this);
        result.name_ = name_;
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof NameValuePair) {
          return mergeFrom((NameValuePair) other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(NameValuePair other) {
        if (other == defaultInstance) {
          return this;
        }
        // Fields present in other overwrite this builder's values, absent ones leave them, and
        // unknown fields are merged in.
        if (other.hasName()) {
          bitField0_ |= 1;
          name_ = other.name_;
          onChanged();
        }
        if (other.hasValue()) {
          bitField0_ |= 2;
          value_ = other.value_;
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        NameValuePair parsed = null;
        try {
          parsed = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsed = (NameValuePair) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsed != null) {
            mergeFrom(parsed);
          }
        }
        return this;
      }

      public boolean hasName() {
        return (bitField0_ & 1) == 1;
      }

      public String getName() {
        return toStringValue(name_);
      }

      public ByteString getNameBytes() {
        return toBytesValue(name_);
      }

      /**
       * Setting "" still sets the presence bit, so hasName is true and the field is written as a
       * 2-byte empty entry.
       */
      public Builder setName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 1;
        name_ = value;
        onChanged();
        return this;
      }

      /**
       * Clearing the bit drops the field from output, and resetting to "" makes getName return the
       * default again.
       */
      public Builder clearName() {
        bitField0_ &= ~1;
        name_ = "";
        onChanged();
        return this;
      }

      public boolean hasValue() {
        return (bitField0_ & 2) == 2;
      }

      public String getValue() {
        return toStringValue(value_);
      }

      public ByteString getValueBytes() {
        return toBytesValue(value_);
      }

      /**
       * Same rules as setName, applied to field 2 and presence bit 2.
       */
      public Builder setValue(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 2;
        value_ = value;
        onChanged();
        return this;
      }

      public Builder clearValue() {
        bitField0_ &= ~2;
        value_ = "";
        onChanged();
        return this;
      }
    }
  }

  public interface StringMatchConditionOrBuilder extends MessageOrBuilder {
    boolean hasType();

    StringMatchCondition.Type getType();

    List<String> getMatchStringsList();

    int getMatchStringsCount();

    String getMatchStrings(int index);

    boolean hasIsNot();

    boolean getIsNot();
  }

  /**
   * A string test: the match type in field 1, the strings to compare against in field 2 and a
   * negation flag in field 3.
   */
  public static final class StringMatchCondition extends GeneratedMessage implements StringMatchConditionOrBuilder {
    /**
     * The numbers are the wire values of field 1. The static block builds the enum descriptor from
     * these constants, so any constant added here also appears in the descriptor.
     */
    public enum Type implements ProtocolMessageEnum {
      EQUALS(1),
      STARTS_WITH(2),
      ENDS_WITH(3),
      CONTAINS(4),
      MATCHES_REGEX(5),
      IS_IN_LIST(6),
      IS_NOT_EMPTY(7);

      private final int number;

      Type(int number) {
        this.number = number;
      }

      public final int getNumber() {
        return number;
      }

      /**
       * A linear search over the constants; any number not listed, e.g. 0 or 8, gives null, and
       * the parser handles that case.
       */
      public static Type valueOf(int number) {
        for (Type type : values()) {
          if (type.number == number) {
            return type;
          }
        }
        return null;
      }

      public static Type valueOf(Descriptors.EnumValueDescriptor value) {
        return valueOf(value.getNumber());
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Looks up the value in the descriptor that the static block built from these same
        // numbers.
        return getDescriptorForType().findValueByNumber(number);
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
        // Index 0 is the only enum declared on StringMatchCondition.
        return stringMatchConditionDescriptor.getEnumTypes().get(0);
      }
    }

    public static Parser<StringMatchCondition> PARSER = new AbstractParser<StringMatchCondition>() {
      public StringMatchCondition parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StringMatchCondition(input, extensionRegistry);
      }
    };
    private static final StringMatchCondition defaultInstance = new StringMatchCondition(true);

    private final UnknownFieldSet unknownFields;
    private int bitField0_;
    /**
     * EQUALS is what getType returns when field 1 was never set.
     */
    private Type type_ = Type.EQUALS;
    /**
     * Starts as the shared empty list; the parser or the builder replaces it before any element is
     * added.
     */
    private LazyStringList matchStrings_ = LazyStringArrayList.EMPTY;
    private boolean isNot_;
    private int memoizedSerializedSize = -1;

    private StringMatchCondition(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private StringMatchCondition(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private StringMatchCondition(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      // The list is created only on the first field-2 tag, so a message without strings keeps the
      // shared empty list.
      boolean listRead = false;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 as a varint. A number not in Type, e.g. 9, goes into unknown fields
            // as varint field 1 instead; hasType stays false, but the number is written back when
            // the message is serialized.
            case 8:
              int rawValue = input.readEnum();
              Type value = Type.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 1;
                type_ = value;
              }
              break;
            // Each tag 18 appends one entry; for example, two entries "a" then "b" give the list
            // [a, b] in wire order.
            case 18:
              if (!listRead) {
                matchStrings_ = new LazyStringArrayList();
                listRead = true;
              }
              matchStrings_.add(input.readBytes());
              break;
            // Tag 24 is field 3 as a varint; if it appears more than once, the last value wins.
            case 24:
              bitField0_ |= 2;
              isNot_ = input.readBool();
              break;
            default:
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wrapped in the finally block, so even a partly parsed message exposes a read-only list.
        if (listRead) {
          matchStrings_ = new UnmodifiableLazyStringList(matchStrings_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static StringMatchCondition getDefaultInstance() {
      return defaultInstance;
    }

    public StringMatchCondition getDefaultInstanceForType() {
      return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return stringMatchConditionDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return stringMatchConditionAccessorTable.ensureFieldAccessorsInitialized(StringMatchCondition.class, Builder.class);
    }

    public Parser<StringMatchCondition> getParserForType() {
      return PARSER;
    }

    public boolean hasType() {
      return (bitField0_ & 1) == 1;
    }

    public Type getType() {
      return type_;
    }

    public List<String> getMatchStringsList() {
      return matchStrings_;
    }

    public int getMatchStringsCount() {
      return matchStrings_.size();
    }

    public String getMatchStrings(int index) {
      return matchStrings_.get(index);
    }

    public boolean hasIsNot() {
      return (bitField0_ & 2) == 2;
    }

    public boolean getIsNot() {
      return isNot_;
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 1) == 1) {
        // The write order is type, then every match string as its own field-2 entry, then isNot,
        // then unknown fields. For example, type CONTAINS (2 bytes), one string "ab" (4 bytes) and
        // isNot (2 bytes) give a size of 8.
        output.writeEnum(1, type_.getNumber());
      }
      for (int i = 0; i < matchStrings_.size(); i++) {
        output.writeBytes(2, matchStrings_.getByteString(i));
      }
      if ((bitField0_ & 2) == 2) {
        output.writeBool(3, isNot_);
      }
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
      }
      for (int i = 0; i < matchStrings_.size(); i++) {
        size += CodedOutputStream.computeBytesSize(2, matchStrings_.getByteString(i));
      }
      if ((bitField0_ & 2) == 2) {
        size += CodedOutputStream.computeBoolSize(3, isNot_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static Builder newBuilder(StringMatchCondition prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder> implements StringMatchConditionOrBuilder {
      /**
       * Bits 1 and 2 mirror the message's presence bits. Bit 4 means matchStrings_ is a mutable
       * list owned by this builder and not shared with any built message.
       */
      private int bitField0_;
      private Type type_ = Type.EQUALS;
      private LazyStringList matchStrings_ = LazyStringArrayList.EMPTY;
      private boolean isNot_;

      private Builder() {
      }

      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return stringMatchConditionAccessorTable.ensureFieldAccessorsInitialized(StringMatchCondition.class, Builder.class);
      }

      public Builder clear() {
        super.clear();
        type_ = Type.EQUALS;
        matchStrings_ = LazyStringArrayList.EMPTY;
        isNot_ = false;
        bitField0_ = 0;
        return this;
      }

      public Builder clone() {
        return newBuilder().mergeFrom(buildPartial());
      }

      public StringMatchCondition getDefaultInstanceForType() {
        return defaultInstance;
      }

      public StringMatchCondition build() {
        StringMatchCondition result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public StringMatchCondition buildPartial() {
        StringMatchCondition result = new StringMatchCondition(this);
        result.type_ = type_;
        // Wrapping the owned list and clearing bit 4 lets the message and the builder share a
        // read-only list; the next mutation in the builder makes a fresh copy through
        // ensureMatchStringsIsMutable. Because the bit is cleared before the copy below, the
        // message's bitField0_ carries only bits 1 and 2.
        if ((bitField0_ & 4) == 4) {
          matchStrings_ = new UnmodifiableLazyStringList(matchStrings_);
          bitField0_ &= ~4;
        }
        result.matchStrings_ = matchStrings_;
        result.isNot_ = isNot_;
        result.bitField0_ = bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof StringMatchCondition) {
          return mergeFrom((StringMatchCondition) other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(StringMatchCondition other) {
        if (other == defaultInstance) {
          return this;
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        // Strings are appended, not replaced: merging [b] into [a] gives [a, b], while type and
        // isNot are overwritten only when present in other.
        if (!other.matchStrings_.isEmpty()) {
          ensureMatchStringsIsMutable();
          matchStrings_.addAll(other.matchStrings_);
          onChanged();
        }
        if (other.hasIsNot()) {
          setIsNot(other.getIsNot());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        StringMatchCondition parsed = null;
        try {
          parsed = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsed = (StringMatchCondition) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsed != null) {
            mergeFrom(parsed);
          }
        }
        return this;
      }

      public boolean hasType() {
        return (bitField0_ & 1) == 1;
      }

      public Type getType() {
        return type_;
      }

      public Builder setType(Type value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 1;
        type_ = value;
        onChanged();
        return this;
      }

      public Builder clearType() {
        bitField0_ &= ~1;
        type_ = Type.EQUALS;
        onChanged();
        return this;
      }

      /**
       * Copy-on-write: the first mutation copies the current list, which may be the shared empty
       * one or one already handed to a built message, and bit 4 marks the copy as owned.
       */
      private void ensureMatchStringsIsMutable() {
        if ((bitField0_ & 4) != 4) {
          matchStrings_ = new LazyStringArrayList(matchStrings_);
          bitField0_ |= 4;
        }
      }

      public List<String> getMatchStringsList() {
        // Returns a read-only view over the current list, without copying it.
        return new UnmodifiableLazyStringList(matchStrings_);
      }

      public int getMatchStringsCount() {
        return matchStrings_.size();
      }

      public String getMatchStrings(int index) {
        return matchStrings_.get(index);
      }

      public Builder addMatchStrings(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMatchStringsIsMutable();
        matchStrings_.add(value);
        onChanged();
        return this;
      }

      /**
       * The index must already exist; an out-of-range index throws from the list.
       */
      public Builder setMatchStrings(int index, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMatchStringsIsMutable();
        matchStrings_.set(index, value);
        onChanged();
        return this;
      }

      public Builder clearMatchStrings() {
        // Goes back to the shared empty list and drops ownership, so a later add copies again.
        matchStrings_ = LazyStringArrayList.EMPTY;
        bitField0_ &= ~4;
        onChanged();
        return this;
      }

      public boolean hasIsNot() {
        return (bitField0_ & 2) == 2;
      }

      public boolean getIsNot() {
        return isNot_;
      }

      /**
       * Setting false still marks the field as present, so it is written as field 3 with value 0.
       */
      public Builder setIsNot(boolean value) {
        bitField0_ |= 2;
        isNot_ = value;
        onChanged();
        return this;
      }

      public Builder clearIsNot() {
        bitField0_ &= ~2;
        isNot_ = false;
        onChanged();
        return this;
      }
    }
  }

  /**
   * A String is returned as is, and a ByteString is decoded as UTF-8 on each call.
   */
  private static String toStringValue(Object ref) {
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  /**
   * A String is encoded as UTF-8 on each call, and a ByteString is returned unchanged.
   */
  private static ByteString toBytesValue(Object ref) {
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Builds one field entry for the descriptors below; the enum field then adds its type name
   * separately.
   */
  private static DescriptorProtos.FieldDescriptorProto field(String name, int number,
      DescriptorProtos.FieldDescriptorProto.Type type, DescriptorProtos.FieldDescriptorProto.Label label) {
    return DescriptorProtos.FieldDescriptorProto.newBuilder()
        .setName(name).setNumber(number).setType(type).setLabel(label).build();
  }

  static {
    DescriptorProtos.FieldDescriptorProto.Label optional = DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL;
    DescriptorProtos.FieldDescriptorProto.Label repeated = DescriptorProtos.FieldDescriptorProto.Label.LABEL_REPEATED;
    DescriptorProtos.FieldDescriptorProto.Type string = DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING;
    // Built from Type.values(), so the descriptor holds EQUALS=1 through IS_NOT_EMPTY=7, exactly
    // as the enum declares.
    DescriptorProtos.EnumDescriptorProto.Builder matchType = DescriptorProtos.EnumDescriptorProto.newBuilder().setName("Type");
    for (StringMatchCondition.Type type : StringMatchCondition.Type.values()) {
      matchType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName(type.name()).setNumber(type.getNumber()));
    }
    // Message order matters: NameValuePair is index 0 and StringMatchCondition index 1, and both
    // are read back by position below.
    DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
        .setName("Common.proto")
        .setPackage("appdynamics.pb")
        .addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
            .setName("NameValuePair")
            .addField(field("name", 1, string, optional))
            .addField(field("value", 2, string, optional)))
        .addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
            .setName("StringMatchCondition")
            .addEnumType(matchType)
            .addField(field("type", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_ENUM, optional).toBuilder()
                .setTypeName(".appdynamics.pb.StringMatchCondition.Type"))
            .addField(field("matchStrings", 2, string, repeated))
            .addField(field("isNot", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_BOOL, optional)))
        .build();
    // No imports, so no dependencies; a validation failure becomes a RuntimeException and makes
    // loading the class fail.
    try {
      descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
    } catch (Descriptors.DescriptorValidationException e) {
      throw new RuntimeException(e);
    }
    nameValuePairDescriptor = descriptor.getMessageTypes().get(0);
    // The names follow the descriptor's field order; the accessor table pairs each name with the
    // matching accessor methods, such as getName and setName, on the message and Builder classes.
    nameValuePairAccessorTable = new GeneratedMessage.FieldAccessorTable(nameValuePairDescriptor, new String[] {"Name", "Value"});
    stringMatchConditionDescriptor = descriptor.getMessageTypes().get(1);
    stringMatchConditionAccessorTable = new GeneratedMessage.FieldAccessorTable(stringMatchConditionDescriptor, new String[] {"Type", "MatchStrings", "IsNot"});
  }
}
