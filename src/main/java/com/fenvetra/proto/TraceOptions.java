/*
 * Holds a protocol buffer message with three optional scalar fields: enabled (bool, field 2),
 * level (int32, field 3) and verbose (bool, field 4). Each field has a presence bit in bitField0_.
 * Messages come from a builder, from the stream-reading constructor behind PARSER and the static
 * parseFrom methods, or as the shared default instance holding false, 0 and false. When a field
 * repeats on the wire, the last value read wins, and unrecognized fields are kept and written
 * after the known ones. Serialized size and the initialization check are cached after their first
 * computation.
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

public final class TraceOptions extends GeneratedMessage implements TraceOptionsOrBuilder {
  private TraceOptions(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only for the shared default instance, which the static block below then fills through
   * initFields.
   */
  private TraceOptions(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  private static final TraceOptions defaultInstance = new TraceOptions(true);
  static { defaultInstance.initFields(); }
  public static TraceOptions getDefaultInstance() { return defaultInstance; }
  
  public TraceOptions getDefaultInstanceValue() { return defaultInstance; }
  
  private final UnknownFieldSet unknownFields;
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; } 
  /**
   * Tags 16, 24 and 32 are fields 2, 3 and 4 with wire type 0 (varint); for example, 2 << 3 | 0 =
   * 16. Breaking readEnabled runs the enabled read, readLevel the level read and readVerbose the
   * verbose read. With go at zero, each read ends in continue and the loop fetches the next tag.
   */
  private TraceOptions(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // flag from DynamicRulesManager_Factory that steers the parse loop below
    int go = DynamicRulesManager_Factory.go; initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields1 = UnknownFieldSet.newBuilder();
    try {
      int done = 0;
      do {
        if (done != 0) return;
        int tag = input.readTag();
        readVerbose: {
          readLevel: {
            readEnabled: {
              switch (tag) {
                // Tag 0 means the input is exhausted; done makes the next pass return.
                case 0: done = 1; if (go != 0) break; continue;
                case 16: break readEnabled;
                case 24: break readLevel;
                case 32: break readVerbose;
                default: break;
              }
              // Unknown tags go into unknownFields1; a false result marks an end-group tag and
              // ends the read.
              if (parseUnknownField(input, unknownFields1, extensionRegistry, tag)) continue;  done = 1; if (go == 0) continue;
            }
            bitField0_ |= 1;
            // Each read overwrites the field, so if enabled arrives as true and then false, the
            // message holds false.
            this.enabled = input.readBool();
            if (go == 0) continue;
          }
          bitField0_ |= 2;
          // readInt32 takes the varint as sent, including the 10-byte form that carries negative
          // values.
          this.level = input.readInt32();
          if (go == 0) continue;
        }
        bitField0_ |= 4;
        this.verbose = input.readBool();
      } while (go == 0);
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message so the caller can see the fields decoded before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so that callers handle one exception type.
      throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so unknown fields read so far stay with an unfinished
      // message.
      this.unknownFields = unknownFields1.build();
      makeExtensionsImmutable();
    } 
  }
  
  public static final Descriptors.Descriptor getDescriptor() { return CommonProtoFiles.getTraceOptionsDescriptor(); }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds descriptor fields to the accessors of this class and TraceOptionsBuilder for
    // reflective access.
    return CommonProtoFiles.getTraceOptionsFieldAccessorTable().ensureFieldAccessorsInitialized(TraceOptions.class, TraceOptionsBuilder.class);
  }

  public static Parser<TraceOptions> PARSER = new TraceOptionsParser();
  public Parser<TraceOptions> getParserForType() { return PARSER; }
  
  /**
   * Presence mask: 0x1 is enabled, 0x2 is level, 0x4 is verbose. A false or 0 value still counts
   * as present, and is written, when its bit is set.
   */
  private int bitField0_;
  public static final int ENABLED_FIELD_NUMBER = 2;
  private boolean enabled;
  public boolean hasEnabled() { return ((this.bitField0_ & 0x1) == 1); }
  public boolean getEnabled() { return this.enabled; }
  
  public static final int LEVEL_FIELD_NUMBER = 3;
  private int level;
  public boolean hasLevel() { return ((this.bitField0_ & 0x2) == 2); }
  public int getLevel() { return this.level; }
  
  public static final int VERBOSE_FIELD_NUMBER = 4;
  private boolean verbose;
  public boolean hasVerbose() { return ((this.bitField0_ & 0x4) == 4); }
  public boolean getVerbose() { return this.verbose; }
  
  /**
   * Sets the defaults on parsed and default messages; the has methods stay false until a value is
   * read or assigned.
   */
  private void initFields() {
    this.enabled = false;
    this.level = 0;
    this.verbose = false;
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    // Caches the answer (-1 not yet checked, 1 true); with nothing to verify, every call returns
    // true.
    if (isInitialized != -1) return (isInitialized == 1); 
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills memoizedSerializedSize before any bytes are written.
    getSerializedSize();
    // Writes only the present fields, in field-number order, then any unknown fields kept from
    // parsing.
    if ((this.bitField0_ & 0x1) == 1) output.writeBool(2, this.enabled); 
    if ((this.bitField0_ & 0x2) == 2) output.writeInt32(3, this.level); 
    if ((this.bitField0_ & 0x4) == 4) output.writeBool(4, this.verbose); 
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * A bool costs 2 bytes (tag plus one value byte). An int32 costs a tag byte plus its varint: 1
   * byte for 0 to 127 and 10 for any negative value. With all three set and level 3, the total is
   * 2 + 2 + 2 = 6, plus unknown fields, and it is cached after the first call.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size; 
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) size += CodedOutputStream.computeBoolSize(2, this.enabled); 
    if ((this.bitField0_ & 0x2) == 2) size += CodedOutputStream.computeInt32Size(3, this.level); 
    if ((this.bitField0_ & 0x4) == 4) size += CodedOutputStream.computeBoolSize(4, this.verbose); 
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the superclass, which substitutes an object carrying the
   * serialized bytes.
   */
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
   /**
    * Each overload passes its source and optional registry to PARSER; the delimited forms read a
    * varint length first and parse only that many bytes.
    */
   public static TraceOptions parseFrom(  ByteString data)    throws InvalidProtocolBufferException {    return (TraceOptions)PARSER.parseFrom(data);  }    public static TraceOptions parseFrom(  ByteString data,    ExtensionRegistryLite extensionRegistry)    throws InvalidProtocolBufferException  {    return (TraceOptions)PARSER.parseFrom(data, extensionRegistry);  }    public static TraceOptions parseFrom(byte[] data)    throws InvalidProtocolBufferException  {    return (TraceOptions)PARSER.parseFrom(data);  }    public static TraceOptions parseFrom(byte[] data,    ExtensionRegistryLite extensionRegistry)    throws InvalidProtocolBufferException  {    return (TraceOptions)PARSER.parseFrom(data, extensionRegistry);  }    public static TraceOptions parseFrom(InputStream input)    throws IOException  {    return (TraceOptions)PARSER.parseFrom(input);  }    public static TraceOptions parseFrom(InputStream input,    ExtensionRegistryLite extensionRegistry)    throws IOException  {    return (TraceOptions)PARSER.parseFrom(input, extensionRegistry);  }    public static TraceOptions parseDelimitedFrom(InputStream input)    throws IOException  {    return (TraceOptions)PARSER.parseDelimitedFrom(input);  }    public static TraceOptions parseDelimitedFrom(    InputStream input,    ExtensionRegistryLite extensionRegistry)    throws IOException  {    return (TraceOptions)PARSER.parseDelimitedFrom(input, extensionRegistry);  }    public static TraceOptions parseFrom(  CodedInputStream input)    throws IOException  {    return (TraceOptions)PARSER.parseFrom(input);  }    public static TraceOptions parseFrom(    CodedInputStream input,    ExtensionRegistryLite extensionRegistry)    throws IOException  {    return (TraceOptions)PARSER.parseFrom(input, extensionRegistry);  }
  
  public static TraceOptionsBuilder newBuilder() { return TraceOptionsBuilder.create(); }
  public TraceOptionsBuilder newBuilderInstance() { return newBuilder(); }
  

  /**
   * Merges the prototype's set fields into a fresh builder, so the builder starts as a copy of it.
   */
  public static TraceOptionsBuilder newBuilder(TraceOptions prototype) { return newBuilder().mergeFrom(prototype); }
  

  public TraceOptionsBuilder toBuilderInstance() { return newBuilder(this); }
  

  protected TraceOptionsBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) { return new TraceOptionsBuilder(parent, null); }
  
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    TraceOptionsBuilder builder = newBuilderWithParent(parent);
    return builder;
  }
  

    @Override
    public Message.Builder toBuilder() 
    {
        return toBuilderInstance();

    }
  
    @Override
  public Message.Builder newBuilderForType()
    {
        return newBuilderInstance();

    }
  
@Override
public Message getDefaultInstanceForType() {
       return getDefaultInstanceValue();

    }
  
  /**
   * Package-visible constructors ignore the marker and forward to the private ones for other
   * classes in this package.
   */
  TraceOptions(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 noInit) throws InvalidProtocolBufferException {    this(input, extensionRegistry);  }     static boolean shouldAlwaysUseFieldBuilders() {    return alwaysUseFieldBuilders;  }      TraceOptions(GeneratedMessage.Builder builder, ConstructorMarker2 noInit) {    this(builder);  }
  
  
  /**
   * Static setters write private fields directly and return the value. They leave bitField0_
   * untouched, so presence must be set through assignBitField, which replaces the whole mask.
   */
  static boolean assignEnabled(TraceOptions message, boolean value) { message.enabled = value; return value; }
  static int assignLevel(TraceOptions message, int value) { message.level = value; return value; }
  static boolean assignVerbose(TraceOptions message, boolean value) { message.verbose = value; return value; }
  static int assignBitField(TraceOptions message, int value) { message.bitField0_ = value; return value; }
}
