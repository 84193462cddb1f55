/*
 * Holds one immutable protobuf message with an int64 timestamp and eight optional nested messages,
 * read from a CodedInputStream and written back in ascending field-number order. Parsing runs
 * through the private stream constructor, reached via PARSER and the static parseFrom overloads.
 * Each field read sets its bit in bitField0_, and the has* methods, writeTo and getSerializedSize
 * all consult that mask. Fields never read keep the default instances that initFields assigns.
 * Builders come from newBuilder, and the package-level static setters assign single fields and the
 * presence mask directly.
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
import com.fenvetra.ee.rest.controller.ItemList;
import com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder;
import com.fenvetra.ee.rest.controller.MessageListBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class AgentConfigMessage extends GeneratedMessage implements AgentConfigMessageOrBuilder
{
  /**
   * Shared empty message built in the static block; its presence mask is 0, so every has* method
   * on it returns false.
   */
  private static final AgentConfigMessage DEFAULT_INSTANCE;
  private final UnknownFieldSet unknownFields;
  /**
   * Presence mask: 0x1 timestamp, 0x2 window, 0x4 startConfig, 0x8 endConfig, 0x10 resetConfig,
   * 0x20 filter, 0x40 sampling, 0x80 stopConfig, 0x100 options; only fields whose bit is set are
   * serialized.
   */
  private int bitField0_;
  public static final int TIMESTAMP_FIELD_NUMBER = 2;
  private long timestamp;
  public static final int WINDOW_FIELD_NUMBER = 3;
  private FlagSettingsMessage window;
  public static final int START_CONFIG_FIELD_NUMBER = 4;
  private ItemList startConfig;
  public static final int END_CONFIG_FIELD_NUMBER = 5;
  private ItemList endConfig;
  public static final int RESET_CONFIG_FIELD_NUMBER = 6;
  private ItemList resetConfig;
  public static final int FILTER_FIELD_NUMBER = 7;
  private TraceBatch2 filter;
  public static final int SAMPLING_FIELD_NUMBER = 8;
  private RecordBatch sampling;
  public static final int STOP_CONFIG_FIELD_NUMBER = 9;
  private ItemList stopConfig;
  public static final int OPTIONS_FIELD_NUMBER = 10;
  private TraceBatch options;
  /**
   * -1 means not yet computed; isInitialized stores 1 on its first call and returns the cached
   * answer afterwards.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; the first getSerializedSize stores the byte count, and later calls
   * return it without recomputing.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  /**
   * Single parser instance through which every static parseFrom and parseDelimitedFrom overload
   * goes.
   */
  public static Parser<AgentConfigMessage> PARSER = new AgentConfigMessageParser();

  /**
   * Reads tags until readTag returns 0 at end of input or parseUnknownField returns false, filling
   * fields and presence bits as each known tag arrives.
   */
  private AgentConfigMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // a non-zero flag makes every case fall through to the next one and ends the loop after one pass
    int flag = DynamicRulesManager_Factory.controlFlowFlag ? 1 : 0;

    // Runs before any read so fields absent from the input hold default instances rather than
    // null.
    initFields();
    int bitField0 = 0;
    // Collected apart from the fields and built in the finally block, so unknownFields is set even
    // when parsing throws and the partial message travels with the exception.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      do {
        // A tag is field number shifted left by 3, combined with the wire type: 16 is 2<<3|0,
        // timestamp as a varint, and 26 is 3<<3|2, window as a length-delimited message; the same
        // field sent with another wire type falls to default.
        int tag = input.readTag();
        switch (tag) {
        case 0:
          done = true;
          // With flag 0, continue jumps straight to the loop condition, which sees done and leaves
          // the loop.
          if (flag == 0) continue;
        default:
          // Unrecognised tags are stored in unknownFields so writeTo emits them again; a false
          // result stops the parse.
          if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) continue;
          done = true;
          if (flag == 0) continue;
        case 16:
          this.bitField0_ |= 1;
          this.timestamp = input.readInt64();
          if (flag == 0) continue;
        case 26: {
          FlagSettingsMessageBuilder subBuilder = null;
          // If window was already read earlier in the same input, the earlier value becomes a
          // builder and the new one is merged onto it, so repeated occurrences combine instead of
          // replacing each other; the cases below repeat this for each nested field.
          if ((this.bitField0_ & 0x2) == 2) {
            subBuilder = this.window.createBuilderFrom();
          }
          this.window = ((FlagSettingsMessage)input.readMessage(FlagSettingsMessage.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.window);
            this.window = subBuilder.buildPartial();
          }
          // The bit is set only after readMessage returns, so a read that throws leaves hasWindow
          // false.
          this.bitField0_ |= 2;
          if (flag == 0) continue;
        }
        case 34: {
          MessageListBuilder subBuilder = null;
          if ((this.bitField0_ & 0x4) == 4) {
            subBuilder = this.startConfig.newBuilderFromThis();
          }
          this.startConfig = ((ItemList)input.readMessage(ItemList.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.startConfig);
            this.startConfig = subBuilder.buildPartial();
          }
          this.bitField0_ |= 4;
          if (flag == 0) continue;
        }
        case 42: {
          MessageListBuilder subBuilder = null;
          if ((this.bitField0_ & 0x8) == 8) {
            subBuilder = this.endConfig.newBuilderFromThis();
          }
          this.endConfig = ((ItemList)input.readMessage(ItemList.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.endConfig);
            this.endConfig = subBuilder.buildPartial();
          }
          this.bitField0_ |= 8;
          if (flag == 0) continue;
        }
        case 50: {
          MessageListBuilder subBuilder = null;
          if ((this.bitField0_ & 0x10) == 16) {
            subBuilder = this.resetConfig.newBuilderFromThis();
          }
          this.resetConfig = ((ItemList)input.readMessage(ItemList.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.resetConfig);
            this.resetConfig = subBuilder.buildPartial();
          }
          this.bitField0_ |= 16;
          if (flag == 0) continue;
        }
        case 58: {
          FilterSettingsBuilder subBuilder = null;
          if ((this.bitField0_ & 0x20) == 32) {
            // The filter type supplies its builder through a differently named method, but the
            // merge rule is the same.
            subBuilder = this.filter.toBuilderInstance();
          }
          this.filter = ((TraceBatch2)input.readMessage(TraceBatch2.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.filter);
            this.filter = subBuilder.buildPartial();
          }
          this.bitField0_ |= 32;
          if (flag == 0) continue;
        }
        case 66: {
          SamplingSettingsBuilder subBuilder = null;
          if ((this.bitField0_ & 0x40) == 64) {
            subBuilder = this.sampling.toBuilderCopy();
          }
          this.sampling = ((RecordBatch)input.readMessage(RecordBatch.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.sampling);
            this.sampling = subBuilder.buildPartial();
          }
          this.bitField0_ |= 64;
          if (flag == 0) continue;
        }
        case 74: {
          MessageListBuilder subBuilder = null;
          if ((this.bitField0_ & 0x80) == 128) {
            subBuilder = this.stopConfig.newBuilderFromThis();
          }
          this.stopConfig = ((ItemList)input.readMessage(ItemList.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.stopConfig);
            this.stopConfig = subBuilder.buildPartial();
          }
          this.bitField0_ |= 128;
          if (flag == 0) continue;
        }
        case 82: {
          OptionSettingsBuilder subBuilder = null;
          if ((this.bitField0_ & 0x100) == 256) {
            subBuilder = this.options.copyToBuilder();
          }
          this.options = ((TraceBatch)input.readMessage(TraceBatch.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.options);
            this.options = subBuilder.buildPartial();
          }
          this.bitField0_ |= 256;
        }
        }
      } while (!done && flag == 0);
    }
    catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so a caller can see the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped so callers only have to handle
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors3.getAgentConfigMessageDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // The reflection accessor table is bound to this class and its builder class on first use.
    return ProtoDescriptors3.getAgentConfigMessageFieldAccessorTable().ensureFieldAccessorsInitialized(AgentConfigMessage.class, AgentConfigMessageBuilder.class);
  }

  public Parser<AgentConfigMessage> getParserForType()
  {
    return PARSER;
  }

  public boolean hasTimestamp()
  {
    // Each has* method tests a single mask bit; for example, hasResetConfig checks 0x10.
    return (this.bitField0_ & 0x1) == 1;
  }

  public long getTimestamp()
  {
    return this.timestamp;
  }

  public boolean hasWindow()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public FlagSettingsMessage getWindow()
  {
    // When hasWindow is false this returns the default instance assigned by initFields, not null.
    return this.window;
  }

  public FlagSettingsMessageOrBuilder getWindowOrBuilder()
  {
    // Returns the same object as getWindow, since a built message also implements the OrBuilder
    // interface.
    return this.window;
  }

  public boolean hasStartConfig()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public ItemList getStartConfig()
  {
    return this.startConfig;
  }

  public ControllerConfigOrBuilder getStartConfigOrBuilder()
  {
    return this.startConfig;
  }

  public boolean hasEndConfig()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public ItemList getEndConfig()
  {
    return this.endConfig;
  }

  public ControllerConfigOrBuilder getEndConfigOrBuilder()
  {
    return this.endConfig;
  }

  public boolean hasResetConfig()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public ItemList getResetConfig()
  {
    return this.resetConfig;
  }

  public ControllerConfigOrBuilder getResetConfigOrBuilder()
  {
    return this.resetConfig;
  }

  public boolean hasFilter()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  public TraceBatch2 getFilter()
  {
    return this.filter;
  }

  public FilterSettingsOrBuilder getFilterOrBuilder()
  {
    return this.filter;
  }

  public boolean hasSampling()
  {
    return (this.bitField0_ & 0x40) == 64;
  }

  public RecordBatch getSampling()
  {
    return this.sampling;
  }

  public SamplingSettingsOrBuilder getSamplingOrBuilder()
  {
    return this.sampling;
  }

  public boolean hasStopConfig()
  {
    return (this.bitField0_ & 0x80) == 128;
  }

  public ItemList getStopConfig()
  {
    return this.stopConfig;
  }

  public ControllerConfigOrBuilder getStopConfigOrBuilder()
  {
    return this.stopConfig;
  }

  public boolean hasOptions()
  {
    return (this.bitField0_ & 0x100) == 256;
  }

  public TraceBatch getOptions()
  {
    return this.options;
  }

  public OptionSettingsOrBuilder getOptionsOrBuilder()
  {
    return this.options;
  }

  private void initFields()
  {
    // Presence bits are left alone, so after this every has* still reports false until a field is
    // read or set.
    this.timestamp = 0L;
    this.window = FlagSettingsMessage.getDefaultInstance();
    this.startConfig = ItemList.getDefaultInstance();
    this.endConfig = ItemList.getDefaultInstance();
    this.resetConfig = ItemList.getDefaultInstance();
    this.filter = TraceBatch2.getDefaultInstance();
    this.sampling = RecordBatch.getDefaultInstance();
    this.stopConfig = ItemList.getDefaultInstance();
    this.options = TraceBatch.getDefaultInstance();
  }

  /**
   * No required fields are checked, so the first call caches 1 and the result is always true.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException
  {
    // Computes and caches this message's size, and through computeMessageSize the nested sizes,
    // before any bytes are written.
    getSerializedSize();
    // Fields go out in ascending field number, matching getSerializedSize so the computed size
    // equals the bytes written.
    if ((this.bitField0_ & 0x1) == 1)
      output.writeInt64(2, this.timestamp);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeMessage(3, this.window);
    if ((this.bitField0_ & 0x4) == 4)
      output.writeMessage(4, this.startConfig);
    if ((this.bitField0_ & 0x8) == 8)
      output.writeMessage(5, this.endConfig);
    if ((this.bitField0_ & 0x10) == 16)
      output.writeMessage(6, this.resetConfig);
    if ((this.bitField0_ & 0x20) == 32)
      output.writeMessage(7, this.filter);
    if ((this.bitField0_ & 0x40) == 64)
      output.writeMessage(8, this.sampling);
    if ((this.bitField0_ & 0x80) == 128)
      output.writeMessage(9, this.stopConfig);
    if ((this.bitField0_ & 0x100) == 256)
      output.writeMessage(10, this.options);
    // Unknown fields kept from parsing are written last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
      size += CodedOutputStream.computeInt64Size(2, this.timestamp);
    if ((this.bitField0_ & 0x2) == 2)
      size += CodedOutputStream.computeMessageSize(3, this.window);
    if ((this.bitField0_ & 0x4) == 4)
      size += CodedOutputStream.computeMessageSize(4, this.startConfig);
    if ((this.bitField0_ & 0x8) == 8)
      size += CodedOutputStream.computeMessageSize(5, this.endConfig);
    if ((this.bitField0_ & 0x10) == 16)
      size += CodedOutputStream.computeMessageSize(6, this.resetConfig);
    if ((this.bitField0_ & 0x20) == 32)
      size += CodedOutputStream.computeMessageSize(7, this.filter);
    if ((this.bitField0_ & 0x40) == 64)
      size += CodedOutputStream.computeMessageSize(8, this.sampling);
    if ((this.bitField0_ & 0x80) == 128)
      size += CodedOutputStream.computeMessageSize(9, this.stopConfig);
    if ((this.bitField0_ & 0x100) == 256)
      size += CodedOutputStream.computeMessageSize(10, this.options);
    size += getUnknownFields().getSerializedSize();
    // Cached once; later calls and writeTo reuse this value, so it only holds while fields stay
    // unchanged after the first size computation.
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws ObjectStreamException
  {
    // Java serialization goes through the superclass replacement object rather than this class's
    // fields.
    return super.writeReplace();
  }

  public static AgentConfigMessage parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    // All overloads cast the parser's result; malformed input surfaces as
    // InvalidProtocolBufferException.
    return (AgentConfigMessage)PARSER.parseFrom(data);
  }

  public static AgentConfigMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return (AgentConfigMessage)PARSER.parseFrom(data, extensionRegistry);
  }

  public static AgentConfigMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (AgentConfigMessage)PARSER.parseFrom(data);
  }

  public static AgentConfigMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return (AgentConfigMessage)PARSER.parseFrom(data, extensionRegistry);
  }

  public static AgentConfigMessage parseFrom(InputStream input) throws IOException {
    return (AgentConfigMessage)PARSER.parseFrom(input);
  }

  public static AgentConfigMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return (AgentConfigMessage)PARSER.parseFrom(input, extensionRegistry);
  }

  public static AgentConfigMessage parseDelimitedFrom(InputStream input) throws IOException
  {
    return (AgentConfigMessage)PARSER.parseDelimitedFrom(input);
  }

  public static AgentConfigMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return (AgentConfigMessage)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static AgentConfigMessage parseFrom(CodedInputStream input) throws IOException {
    return (AgentConfigMessage)PARSER.parseFrom(input);
  }

  public static AgentConfigMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return (AgentConfigMessage)PARSER.parseFrom(input, extensionRegistry);
  }

  public static AgentConfigMessageBuilder newBuilder()
  {
    return AgentConfigMessageBuilder.create();
  }

  public AgentConfigMessageBuilder newBuilderInstance() {
    return newBuilder();
  }

  public static AgentConfigMessageBuilder newBuilder(AgentConfigMessage prototype) {
    // Starts from an empty builder and merges the prototype, so the builder holds only the
    // prototype's present fields plus its unknown fields.
    return newBuilder().mergeFrom(prototype);
  }

  public AgentConfigMessageBuilder createBuilderFrom() {
    return newBuilder(this);
  }

  protected AgentConfigMessageBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
    // The builder is tied to the given parent; the second argument is passed as null.
    return new AgentConfigMessageBuilder(parent, null);
  }

  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return newBuilder(parent);
  }

  @Override
  public Message.Builder toBuilder() {
    return createBuilderFrom();
  }

  @Override
  public Message.Builder newBuilderForType() {
    return newBuilderInstance();
  }

  @Override
  public Message getDefaultInstanceForType() {
    // Returns the shared DEFAULT_INSTANCE, the same object as getDefaultInstance.
    return getDefaultInstanceRef();
  }

  public static AgentConfigMessage getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public AgentConfigMessage getDefaultInstanceRef() {
    return DEFAULT_INSTANCE;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  private AgentConfigMessage(GeneratedMessage.Builder<?> builder)
  {
    super((GeneratedMessage.Builder)builder);
    // Copies only the unknown fields from the builder; this constructor sets no field values or
    // presence bits itself.
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Skips initFields and uses an empty unknown-field set; inside this class only the static block
   * calls it, to create DEFAULT_INSTANCE.
   */
  private AgentConfigMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Package-level entry to the private parsing constructor; the marker argument is unused and only
   * selects this overload.
   */
  AgentConfigMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }

  static boolean isAlwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  AgentConfigMessage(GeneratedMessage.Builder builder, ConstructorMarker marker)
  {
    this(builder);
  }

  /**
   * Each static setter assigns one field without touching bitField0_, so has* and writeTo see the
   * field only after setBitField0 sets the matching bit; the assigned value is returned.
   */
  static long setTimestamp(AgentConfigMessage message, long value)
  {
    message.timestamp = value; return value;
  }

  static FlagSettingsMessage setWindow(AgentConfigMessage message, FlagSettingsMessage value)
  {
    message.window = value; return value;
  }

  static ItemList setStartConfig(AgentConfigMessage message, ItemList value)
  {
    message.startConfig = value; return value;
  }

  static ItemList setEndConfig(AgentConfigMessage message, ItemList value)
  {
    message.endConfig = value; return value;
  }

  static ItemList setResetConfig(AgentConfigMessage message, ItemList value)
  {
    message.resetConfig = value; return value;
  }

  static TraceBatch2 setFilter(AgentConfigMessage message, TraceBatch2 value)
  {
    message.filter = value; return value;
  }

  static RecordBatch setSampling(AgentConfigMessage message, RecordBatch value)
  {
    message.sampling = value; return value;
  }

  static ItemList setStopConfig(AgentConfigMessage message, ItemList value)
  {
    message.stopConfig = value; return value;
  }

  static TraceBatch setOptions(AgentConfigMessage message, TraceBatch value)
  {
    message.options = value; return value;
  }

  static int setBitField0(AgentConfigMessage message, int value)
  {
    // Replaces the whole mask; for example, 0x5 marks timestamp and startConfig present and every
    // other field absent.
    message.bitField0_ = value; return value;
  }

  static
  {
    // Built with the no-init constructor and then given default nested instances, so its getters
    // return defaults while its mask stays 0.
    DEFAULT_INSTANCE = new AgentConfigMessage(true);
    DEFAULT_INSTANCE.initFields();
  }
}
