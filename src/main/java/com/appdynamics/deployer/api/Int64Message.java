/*
 * Defines a protobuf message holding one required int64 at field 1, with parsing, size calculation
 * and serialization. Parsing goes through the static PARSER, and the stream constructor reads tags
 * until input ends, keeping fields it does not recognise in an UnknownFieldSet. Bit 0 of bitField0
 * records whether the value is present, and hasValue, isInitialized, getSerializedSize and writeTo
 * all test it. Initialization status and serialized size are each computed once and then memoized,
 * so setValue and setBitField0 must run before either is first asked for on that instance.
 */
package com.appdynamics.deployer.api;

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

public final class Int64Message extends GeneratedMessage implements Int64MessageOrBuilder
{
  /**
   * Holds fields read but not matched while parsing, or the builder's unknown fields; writeTo
   * emits them after field 1 and getSerializedSize counts them.
   */
  private final UnknownFieldSet unknownFields;
  public static final int VALUE_FIELD_NUMBER = 1;
  private int bitField0;
  private long value;
  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates here; the field is public and
   * not final, so replacing it changes all of them.
   */
  public static Parser<Int64Message> PARSER = new Int64Parser();
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs; after that the cached byte count is returned.
   */
  private int memoizedSerializedSize = -1;

  private static final long serialVersionUID = 0L;
  private static final Int64Message defaultInstance;

  // Reads field 1 (int64) and keeps any other field as an unknown field.
  private Int64Message(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Read once before the loop; while it is zero, the loop keeps reading tags until a stop
    // condition sets done.
    int j = DynamicRulesManager_Factory.branchGuard;

    // Starts from 0, so a stream without field 1 leaves value at 0 and hasValue false.
    initFields();
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      do {
        if (done) {
          return;
        }
        // readTag returns 0 at end of input; otherwise the tag is the field number shifted left by
        // 3, with the wire type in the low 3 bits.
        int k = input.readTag();
        readValue: {
          switch (k) {
          case 0:
            done = true;
            if (j != 0) {
              break;
            }
            continue;
          // 8 is field 1 with wire type 0 (varint): (1 << 3) | 0.
          case 8:
            break readValue;
          default:
            break;
          }
          // Stores the unmatched field in localBuilder and returns true; false means an end-group
          // tag, which ends this message.
          if (parseUnknownField(input, localBuilder, extensionRegistry, k)) {
            continue;
          }
          done = true;
          if (j == 0) {
            continue;
          }
        }
        // A repeated field 1 overwrites the earlier value, so the last occurrence wins.
        this.bitField0 |= 1;
        this.value = input.readInt64();
      } while (j == 0);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches the partly filled message to the error, so a caller can see what was read before
      // the failure.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException) {
      // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same message
      // text.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on every exit path, so the final field is assigned even when parsing throws.
      this.unknownFields = localBuilder.build();

      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors.getDescriptor5();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoDescriptors.getAccessorTable5().ensureFieldAccessorsInitialized(Int64Message.class, Int64Builder.class);
  }

  public Parser<Int64Message> getParserForType()
  {
    return PARSER;
  }

  public boolean hasValue()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  public long getValue()
  {
    return this.value;
  }

  private void initFields()
  {
    this.value = 0L;
  }

  public final boolean isInitialized()
  {
    byte i = this.memoizedIsInitialized;
    if (i != -1)
    {
      return i == 1;
    }

    // The value is required: a message without field 1 reports false, and so does the default
    // instance.
    if (!hasValue())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }

    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called for its side effect of memoizing the size before any output is written.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1) {
      output.writeInt64(1, this.value);
    }
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0 & 0x1) == 1) {
      // This is the tag byte plus a varint: a value of 1 takes 2 bytes, while any negative value
      // is sign-extended to a 10-byte varint, giving 11.
      size += CodedOutputStream.computeInt64Size(1, this.value);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static Int64Message parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Int64Message)PARSER.parseFrom(data);
  }

  public static Int64Message parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return (Int64Message)PARSER.parseFrom(data, extensionRegistry);
  }

  public static Int64Message parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return (Int64Message)PARSER.parseFrom(data);
  }

  public static Int64Message parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return (Int64Message)PARSER.parseFrom(data, extensionRegistry);
  }

  public static Int64Message parseFrom(InputStream input) throws IOException {
    return (Int64Message)PARSER.parseFrom(input);
  }

  public static Int64Message parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return (Int64Message)PARSER.parseFrom(input, extensionRegistry);
  }

  public static Int64Message parseDelimitedFrom(InputStream input) throws IOException
  {
    return (Int64Message)PARSER.parseDelimitedFrom(input);
  }

  public static Int64Message parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Int64Message)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static Int64Message parseFrom(CodedInputStream input) throws IOException
  {
    return (Int64Message)PARSER.parseFrom(input);
  }

  public static Int64Message parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return (Int64Message)PARSER.parseFrom(input, extensionRegistry);
  }

  public static Int64Builder newBuilder()
  {
    return Int64Builder.newBuilderInstance();
  }

  public Int64Builder createBuilder()
  {
    return newBuilder();
  }

  public static Int64Builder toBuilderFrom(Int64Message prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public Int64Builder newBuilderFromThis()
  {
    return toBuilderFrom(this);
  }

  protected Int64Builder newBuilderWithParent(GeneratedMessage.BuilderParent parent)
  {
    return new Int64Builder(parent, null);
  }

  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return newBuilderWithParent(parent);
  }

  @Override
  public Message.Builder toBuilder()
  {
    return newBuilderFromThis();
  }

  @Override
  public Message.Builder newBuilderForType()
  {
    return createBuilder();
  }

  /**
   * Only the unknown fields are taken from the builder; value and bitField0 stay 0 unless setValue
   * and setBitField0 are applied to the new instance.
   */
  private Int64Message(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only to build defaultInstance; the flag's value is ignored.
   */
  private Int64Message(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static Int64Message getDefaultInstance() {
    return defaultInstance;
  }

  public Int64Message getDefaultInstanceSelf()
  {
    return defaultInstance;
  }

  @Override
  public Message getDefaultInstanceForType()
  {
    return getDefaultInstanceSelf();
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Package-level entry to the parsing constructor; the marker only selects this overload.
   */
  Int64Message(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }

  static boolean useFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }

  Int64Message(GeneratedMessage.Builder<?> builder, AccessMarker marker)
  {
    this(builder);
  }

  /**
   * Writes the field without touching bitField0, so pair it with setBitField0 to keep hasValue in
   * step. Returns the value written.
   */
  static long setValue(Int64Message message, long value)
  {
    message.value = value;
    return value;
  }

  /**
   * Replaces all presence bits at once: 1 marks the value present and 0 clears it.
   */
  static int setBitField0(Int64Message message, int bitField0)
  {
    message.bitField0 = bitField0;
    return bitField0;
  }

  static
  {
    // The default instance holds value 0, no presence bit and no unknown fields.
    defaultInstance = new Int64Message(true);
    defaultInstance.initFields();
  }
}
