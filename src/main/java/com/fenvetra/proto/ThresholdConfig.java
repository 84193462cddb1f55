/*
 * Immutable protobuf message with two int32 values and two booleans at field numbers 2 through 5,
 * each with a presence bit in bitField0. The private stream constructor decodes them, and the
 * static parse helpers delegate to PARSER. Package-private static setters let other package code
 * assign fields and the presence mask. writeTo emits only fields whose bit is set, in field-number
 * order, then any unknown fields kept from parsing, after computing and caching the total size.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ThresholdConfig extends GeneratedMessage implements EndpointOrBuilder {

   /**
    * Used by every static parse helper and returned by getParserForType.
    */
   public static Parser<ThresholdConfig> PARSER = new ThresholdConfigParser();
   private static final ThresholdConfig defaultInstance;
   /**
    * Bits 1, 2, 4 and 8 mark firstInt, secondInt, firstFlag and secondFlag as present.
    */
   private int bitField0;
   /**
    * Numbering starts at 2, so a field numbered 1 in incoming data ends up among the unknown
    * fields.
    */
   public static final int FIRST_INT_FIELD_NUMBER = 2;
   private int firstInt;
   public static final int SECOND_INT_FIELD_NUMBER = 3;
   private int secondInt;
   public static final int FIRST_FLAG_FIELD_NUMBER = 4;
   private boolean firstFlag;
   public static final int SECOND_FLAG_FIELD_NUMBER = 5;
   private boolean secondFlag;
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not computed. Once set, the value is reused and does not reflect later assignments
    * through the static setters.
    */
   private int memoizedSerializedSize = -1;
   private final UnknownFieldSet unknownFields;
   private static final long serialVersionUID = 0L;


   private ThresholdConfig(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   private ThresholdConfig(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static ThresholdConfig getDefaultInstance() {
      return defaultInstance;
   }

   public ThresholdConfig getDefaultInstanceRef() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Tag 0 ends the input, and an end-group tag makes parseUnknownField return false. Every known
    * tag is field << 3 with wire type 0, e.g. 16 for field 2 and 40 for field 5. A field that
    * appears twice keeps its last value.
    */
   private ThresholdConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         while(true) {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               // The default branch sits before the known cases, but a switch does not depend on
               // case order: it handles only tags that are not listed and keeps them for writeTo.
               default:
                  if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
               case 16:
                  this.bitField0 |= 1;
                  // A negative int32 arrives as a ten-byte varint and is truncated back to 32 bits
                  // here.
                  this.firstInt = input.readInt32();
                  break;
               case 24:
                  this.bitField0 |= 2;
                  this.secondInt = input.readInt32();
                  break;
               case 32:
                  this.bitField0 |= 4;
                  this.firstFlag = input.readBool();
                  break;
               case 40:
                  this.bitField0 |= 8;
                  // This is the last case, so control leaves the switch without a break.
                  this.secondFlag = input.readBool();
               }
            }

            return;
         }
      } catch (InvalidProtocolBufferException e) {
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Wraps plain I/O errors so that callers receive an InvalidProtocolBufferException
         // carrying the partial message.
         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         // Runs on failure too, so the unfinished message still holds the unknown fields read
         // before the error.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptor getDescriptor() {
      return ProtoDescriptors.getThresholdConfigDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflection accessors to this class and EndpointBuilder.
      return ProtoDescriptors.getThresholdConfigFieldAccessorTable().ensureFieldAccessorsInitialized(ThresholdConfig.class, EndpointBuilder.class);
   }

   public Parser<ThresholdConfig> getParserForType() {
      return PARSER;
   }

   public boolean hasFirstInt() {
      return (this.bitField0 & 1) == 1;
   }

   public int getFirstInt() {
      return this.firstInt;
   }

   public boolean hasSecondInt() {
      return (this.bitField0 & 2) == 2;
   }

   public int getSecondInt() {
      return this.secondInt;
   }

   public boolean hasFirstFlag() {
      return (this.bitField0 & 4) == 4;
   }

   public boolean getFirstFlag() {
      return this.firstFlag;
   }

   public boolean hasSecondFlag() {
      return (this.bitField0 & 8) == 8;
   }

   public boolean getSecondFlag() {
      return this.secondFlag;
   }

   /**
    * Zero and false are the values reported for absent fields.
    */
   private void initFields() {
      this.firstInt = 0;
      this.secondInt = 0;
      this.firstFlag = false;
      this.secondFlag = false;
   }

   /**
    * No required fields are checked, so the result is always true once memoized.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size before writing.
      this.getSerializedSize();
      if((this.bitField0 & 1) == 1) {
         output.writeInt32(2, this.firstInt);
      }

      if((this.bitField0 & 2) == 2) {
         output.writeInt32(3, this.secondInt);
      }

      if((this.bitField0 & 4) == 4) {
         output.writeBool(4, this.firstFlag);
      }

      if((this.bitField0 & 8) == 8) {
         output.writeBool(5, this.secondFlag);
      }

      // Unknown fields follow the known ones.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Adds tag plus payload size for each set field. For example, firstInt = 300 and secondFlag =
    * true give (1 + 2) + (1 + 1) = 5 bytes, plus the unknown fields; a negative int still costs 1
    * + 10 bytes.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0 & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(2, this.firstInt);
         }

         if((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(3, this.secondInt);
         }

         if((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(4, this.firstFlag);
         }

         if((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(5, this.secondFlag);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Defers to GeneratedMessage's serialized form for Java serialization.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static ThresholdConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (ThresholdConfig)PARSER.parseFrom(data);
   }

   public static ThresholdConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ThresholdConfig)PARSER.parseFrom(data, extensionRegistry);
   }

   public static ThresholdConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (ThresholdConfig)PARSER.parseFrom(data);
   }

   public static ThresholdConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ThresholdConfig)PARSER.parseFrom(data, extensionRegistry);
   }

   public static ThresholdConfig parseFrom(InputStream input) throws IOException {
      return (ThresholdConfig)PARSER.parseFrom(input);
   }

   public static ThresholdConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ThresholdConfig)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Expects a varint length prefix before the message bytes.
    */
   public static ThresholdConfig parseDelimitedFrom(InputStream input) throws IOException {
      return (ThresholdConfig)PARSER.parseDelimitedFrom(input);
   }

   public static ThresholdConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ThresholdConfig)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static ThresholdConfig parseFrom(CodedInputStream input) throws IOException {
      return (ThresholdConfig)PARSER.parseFrom(input);
   }

   public static ThresholdConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ThresholdConfig)PARSER.parseFrom(input, extensionRegistry);
   }

   public static EndpointBuilder newBuilder() {
      return EndpointBuilder.create();
   }

   public EndpointBuilder newBuilderInstance() {
      return newBuilder();
   }

   /**
    * Copies the prototype's set fields into a fresh builder.
    */
   public static EndpointBuilder newBuilder(ThresholdConfig prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public EndpointBuilder createBuilder() {
      return newBuilder(this);
   }

   /**
    * Creates a builder linked to parent, for use as a nested field of another builder.
    */
   protected EndpointBuilder createBuilder(GeneratedMessage.BuilderParent parent) {
      EndpointBuilder builder = new EndpointBuilder(parent, null);
      return builder;
   }

   protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return this.createBuilder(parent);
   }

   public Message.Builder toBuilder() {
      return this.createBuilder();
   }

   public Message.Builder newBuilderForType() {
      return this.newBuilderInstance();
   }

   public Message getDefaultInstanceForType() {
      return this.getDefaultInstanceRef();
   }

   static {
      // Created without running initFields and then given the defaults, leaving no presence bits
      // set and no unknown fields.
      defaultInstance = new ThresholdConfig(true);
      defaultInstance.initFields();
   }

   /**
    * Gives other package classes access to the private parsing constructor.
    */
   ThresholdConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BuilderAccessTag tag) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean usesFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   ThresholdConfig(GeneratedMessage.Builder builder, BuilderAccessTag tag) {
      this(builder);
   }

   /**
    * These setters leave bitField0 unchanged; without a matching setBitField0 call, the value is
    * not reported by the has-methods and is not serialized.
    */
   static int setFirstInt(ThresholdConfig message, int value) {
       message.firstInt = value;
       return value;
   }

   static int setSecondInt(ThresholdConfig message, int value) {
       message.secondInt = value;
       return value;
   }

   static boolean setFirstFlag(ThresholdConfig message, boolean value) {
       message.firstFlag = value;
       return value;
   }

   static boolean setSecondFlag(ThresholdConfig message, boolean value) {
       message.secondFlag = value;
       return value;
   }

   /**
    * Replaces the whole mask, e.g. 1 | 8 = 9 marks firstInt and secondFlag present and the other
    * two absent.
    */
   static int setBitField0(ThresholdConfig message, int value) {
       message.bitField0 = value;
       return value;
   }
}
