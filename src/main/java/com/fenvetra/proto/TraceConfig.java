/*
 * Holds a protocol buffer message with two optional nested messages: a RuleOptions under field 2
 * and a NamedValueList under field 3. Each has a presence bit in bitField0_. A message is built
 * from a builder, read from a stream by the constructor behind PARSER and the static parseFrom
 * methods, or taken as the shared default instance. Reading merges repeated copies of a nested
 * field into one value and keeps unrecognized fields. Writing emits only fields whose bit is set,
 * followed by those unknown fields. Serialized size and the initialization check are cached after
 * their first computation.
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

public final class TraceConfig extends GeneratedMessage implements ScheduleOrBuilder {
  private TraceConfig(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only for the shared default instance; options and settings stay null until the static
   * block below runs initFields.
   */
  private TraceConfig(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  private static final TraceConfig defaultInstance = new TraceConfig(true);
  static { defaultInstance.initFields(); }
  public static TraceConfig getDefaultInstance() { return defaultInstance; }
  
  public TraceConfig getDefaultInstanceValue() { return defaultInstance; }
  
  private final UnknownFieldSet unknownFields;
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; } 
  /**
   * Reads tags until tag 0 or until parseUnknownField reports an end-group tag. A tag packs number
   * << 3 | wire type, so 18 is field 2 length-delimited (2 << 3 | 2) and 26 is field 3 (3 << 3 |
   * 2). Each matched case breaks out of its labeled block, so the code right after that block
   * reads the field. With go at zero, every path ends in continue, which re-tests the loop
   * condition and returns once done is set.
   */
  private TraceConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // flag from DynamicRulesManager_Factory that steers the parse loop below
    int go = DynamicRulesManager_Factory.go; initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields1 = UnknownFieldSet.newBuilder();
    try {
      int done = 0;
      do {
        if (done != 0) return;
        int tag = input.readTag();
        readSettings: {
          readOptions: {
            switch (tag) {
              case 0: done = 1; if (go != 0) break; continue;
              case 18: break readOptions;
              case 26: break readSettings;
              default: break;
            }
            // Unrecognized tags are copied into unknownFields1; a false result marks an end-group
            // tag and sets done so the next pass returns.
            if (parseUnknownField(input, unknownFields1, extensionRegistry, tag)) continue;  done = 1; if (go == 0) continue;
          }
          OptionsBuilder2 subBuilder = null;
          // A second copy of options is merged into the first rather than replacing it: fields set
          // in the new copy override, and the rest are kept from the earlier one.
          if ((this.bitField0_ & 0x1) == 1) subBuilder = this.options.toBuilder(); 
          this.options = (RuleOptions)input.readMessage(RuleOptions.PARSER, extensionRegistry);
          if (subBuilder != null) { subBuilder.mergeFrom(this.options);
            this.options = subBuilder.buildPartial(); }  this.bitField0_ |= 1;
          if (go == 0) continue;
        }
        EventDetailBuilder subBuilder2 = null;
        // Same merge-on-repeat rule for settings, with bit 0x2 showing that an earlier copy
        // exists.
        if ((this.bitField0_ & 0x2) == 2) subBuilder2 = this.settings.createBuilder();
        
        this.settings = (NamedValueList)input.readMessage(NamedValueList.PARSER, extensionRegistry);
        if (subBuilder2 != null) {
          subBuilder2.mergeFrom(this.settings);
          this.settings = subBuilder2.buildPartial();
        } 
        this.bitField0_ |= 2;
      } while (go == 0);
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a caller can see what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped in the protobuf exception type, so callers handle a single
      // exception type.
      throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so unknown fields read so far stay on an unfinished
      // message.
      this.unknownFields = unknownFields1.build();
      makeExtensionsImmutable();
    } 
  }
  
  public static final Descriptors.Descriptor getDescriptor() { return CommonProtoFiles.getTraceConfigDescriptor(); }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the descriptor's fields to the accessors of this class and ScheduleBuilder for
    // GeneratedMessage's reflective field access.
    return CommonProtoFiles.getTraceConfigFieldAccessorTable().ensureFieldAccessorsInitialized(TraceConfig.class, ScheduleBuilder.class);
  }

  public static Parser<TraceConfig> PARSER = new TraceConfigParser();
  public Parser<TraceConfig> getParserForType() { return PARSER; }
  
  /**
   * Presence mask: 0x1 is options, 0x2 is settings. The has methods, writeTo and getSerializedSize
   * test these bits, not the field values.
   */
  private int bitField0_;
  public static final int OPTIONS_FIELD_NUMBER = 2;
  private RuleOptions options;
  public boolean hasOptions() { return ((this.bitField0_ & 0x1) == 1); }
  /**
   * On parsed and default messages an unset field returns its default instance rather than null,
   * because initFields fills it first.
   */
  public RuleOptions getOptions() { return this.options; }
  public OptionsOrBuilder getOptionsOrBuilder() { return this.options; }

    public static final int SETTINGS_FIELD_NUMBER = 3;
  private NamedValueList settings;
  
  public boolean hasSettings() { return ((this.bitField0_ & 0x2) == 2); }
  public NamedValueList getSettings() { return this.settings; }
  private void initFields() {
      this.options = RuleOptions.getDefaultInstance();
      this.settings = NamedValueList.getDefaultInstance();
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized()
  {
      byte isInitialized = this.memoizedIsInitialized;
      // Caches the answer in memoizedIsInitialized (-1 not yet checked, 1 true); with nothing to
      // verify, every call returns true.
      if (isInitialized != -1) return (isInitialized == 1);
      this.memoizedIsInitialized = 1;
      return true;
  }

public EventDetailOrBuilder getSettingsOrBuilder() {
	return this.settings;
}

  
  public void writeTo(CodedOutputStream output) throws IOException {
    // Caches sizes before output; writeMessage length-prefixes each nested message with its
    // serialized size.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) output.writeMessage(2, this.options);
      if ((this.bitField0_ & 0x2) == 2) output.writeMessage(3, this.settings);
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Sums each present field's tag, length prefix and body, plus unknown fields, and caches the
   * total. A 5-byte options with settings unset gives 1 tag byte + 1 length byte + 5 = 7.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size; 
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) size += CodedOutputStream.computeMessageSize(2, this.options);
    if ((this.bitField0_ & 0x2) == 2) size += CodedOutputStream.computeMessageSize(3, this.settings);


    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the superclass, which substitutes an object carrying the
   * message's serialized bytes.
   */
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
   /**
    * Each overload passes its source and optional extension registry to PARSER; the delimited
    * forms first read a varint length and parse that many bytes.
    */
   public static TraceConfig parseFrom(  ByteString data)    throws InvalidProtocolBufferException {    return (TraceConfig)PARSER.parseFrom(data);  }    public static TraceConfig parseFrom(  ByteString data,    ExtensionRegistryLite extensionRegistry)    throws InvalidProtocolBufferException  {    return (TraceConfig)PARSER.parseFrom(data, extensionRegistry);  }    public static TraceConfig parseFrom(byte[] data)    throws InvalidProtocolBufferException  {    return (TraceConfig)PARSER.parseFrom(data);  }    public static TraceConfig parseFrom(byte[] data,    ExtensionRegistryLite extensionRegistry)    throws InvalidProtocolBufferException  {    return (TraceConfig)PARSER.parseFrom(data, extensionRegistry);  }    public static TraceConfig parseFrom(InputStream input)    throws IOException  {    return (TraceConfig)PARSER.parseFrom(input);  }    public static TraceConfig parseFrom(InputStream input,    ExtensionRegistryLite extensionRegistry)    throws IOException  {    return (TraceConfig)PARSER.parseFrom(input, extensionRegistry);  }    public static TraceConfig parseDelimitedFrom(InputStream input)    throws IOException  {    return (TraceConfig)PARSER.parseDelimitedFrom(input);  }    public static TraceConfig parseDelimitedFrom(    InputStream input,    ExtensionRegistryLite extensionRegistry)    throws IOException  {    return (TraceConfig)PARSER.parseDelimitedFrom(input, extensionRegistry);  }    public static TraceConfig parseFrom(  CodedInputStream input)    throws IOException  {    return (TraceConfig)PARSER.parseFrom(input);  }    public static TraceConfig parseFrom(    CodedInputStream input,    ExtensionRegistryLite extensionRegistry)    throws IOException  {    return (TraceConfig)PARSER.parseFrom(input, extensionRegistry);  }
  
  public static ScheduleBuilder newBuilder() { return ScheduleBuilder.create(); }
  public ScheduleBuilder newBuilderInstance() { return newBuilder(); }
  

  /**
   * Merges the prototype's set fields into an empty builder, so the builder starts as a copy.
   */
  public static ScheduleBuilder newBuilder(TraceConfig prototype) { return newBuilder().mergeFrom(prototype); }
  

  public ScheduleBuilder toBuilderInstance() { return newBuilder(this); }
  

  protected ScheduleBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) { return new ScheduleBuilder(parent, null); }
  
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    ScheduleBuilder builder = newBuilderWithParent(parent);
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
   * Package-visible constructors ignore the marker and forward to the private ones, so other
   * classes in this package can create messages.
   */
  TraceConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 noInit) throws InvalidProtocolBufferException {    this(input, extensionRegistry);  }     static boolean shouldAlwaysUseFieldBuilders() {    return alwaysUseFieldBuilders;  }      TraceConfig(GeneratedMessage.Builder builder, ConstructorMarker2 noInit) {    this(builder);  }
  
  

  
  
  /**
   * Static setters write the private fields directly and return the value. assignBitField replaces
   * the whole mask, so the has methods reflect exactly the bits passed in.
   */
  static RuleOptions assignOptions(TraceConfig message, RuleOptions value){ message.options = value; return value;}
  static int assignBitField(TraceConfig message, int value){ message.bitField0_ = value; return value;}
  static NamedValueList assignSettings(TraceConfig message, NamedValueList value){ message.settings = value; return value;}


}
