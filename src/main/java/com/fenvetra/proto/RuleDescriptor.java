/*
 * Immutable protobuf message holding a nested SequenceMarker config, three string fields, an int64
 * duration and a boolean, each with a presence bit in bitField0. The private stream constructor
 * decodes bytes, and every static parse helper delegates to PARSER. Package-private static setters
 * let other package code assign fields and the presence mask directly. String fields hold either a
 * String or a ByteString, and the getters convert between them lazily and cache the result in
 * place. Serialization writes only fields whose presence bit is set, in field-number order,
 * followed by any unknown fields kept from parsing.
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

public final class RuleDescriptor extends GeneratedMessage implements RuleDescriptorOrBuilder2 {

   /**
    * Shared by every parseFrom and parseDelimitedFrom overload and returned by getParserForType.
    */
   public static Parser<RuleDescriptor> PARSER = new RuleDescriptorParser();
   private static final RuleDescriptor defaultInstance;
   /**
    * Presence bits: 1 config, 2 name, 4 durationMillis, 8 label, 16 enabled, 32 note. A has-method
    * is true only when its bit is set, and writeTo and getSerializedSize skip a field whose bit is
    * clear even if its value is nonzero.
    */
   private int bitField0;
   public static final int CONFIG_FIELD_NUMBER = 1;
   private SequenceMarker config;
   public static final int NAME_FIELD_NUMBER = 2;
   /**
    * Holds either a String or a ByteString. getName and getNameBytes swap in the other form on
    * first access, which is why the field is not final; label and note work the same way.
    */
   private Object name;
   public static final int DURATION_MILLIS_FIELD_NUMBER = 3;
   private long durationMillis;
   public static final int LABEL_FIELD_NUMBER = 4;
   private Object label;
   public static final int ENABLED_FIELD_NUMBER = 5;
   private boolean enabled;
   public static final int NOTE_FIELD_NUMBER = 6;
   private Object note;
   /**
    * -1 means not yet computed; isInitialized stores 1 on its first call.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed. Once getSerializedSize caches a total here it returns that value
    * from then on, so later assignments through the static setters are not reflected in it.
    */
   private int memoizedSerializedSize = -1;
   private final UnknownFieldSet unknownFields;
   private static final long serialVersionUID = 0L;


   /**
    * Unknown fields come from the builder. This constructor does not call initFields, so the
    * declared fields keep Java defaults until they are assigned.
    */
   private RuleDescriptor(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Called only by the static initializer, which runs initFields on the result afterwards.
    */
   private RuleDescriptor(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static RuleDescriptor getDefaultInstance() {
      return defaultInstance;
   }

   public RuleDescriptor getDefaultInstanceRef() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tag/value pairs until tag 0 (end of input) or until parseUnknownField returns false,
    * which it does on an end-group tag. A tag is the field number shifted left three bits plus the
    * wire type, e.g. 18 = (2 << 3) | 2 for the length-delimited name and 24 = (3 << 3) | 0 for the
    * varint durationMillis. A scalar field seen twice keeps the last value, while config is
    * merged.
    */
   private RuleDescriptor(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Starts from the defaults, so fields absent from the input read as empty strings, 0 and
      // false rather than null.
      this.initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         while(true) {
            while(!done) {
               int tag = input.readTag();
               SequenceMarker readConfig;
               ApplicationInfoBuilder subBuilder;
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  subBuilder = null;
                  // If config already appeared earlier in the same input, the new occurrence is
                  // merged into it instead of replacing it.
                  if((this.bitField0 & 1) == 1) {
                     subBuilder = this.config.toBuilderInstance();
                  }

                  readConfig = (SequenceMarker)input.readMessage(SequenceMarker.PARSER, extensionRegistry);
                  if(subBuilder != null) {
                     // merge the newly read message into the previously set one
                     subBuilder.mergeFrom(readConfig);
                     readConfig = subBuilder.buildPartial();
                  }

                  this.config = readConfig;
                  this.bitField0 |= 1;
                  break;
               case 18:
                  this.bitField0 |= 2;
                  // Kept as a raw ByteString; UTF-8 decoding waits until getName, so invalid bytes
                  // do not fail the parse.
                  this.name = input.readBytes();
                  break;
               case 24:
                  this.bitField0 |= 4;
                  this.durationMillis = input.readInt64();
                  break;
               case 34:
                  this.bitField0 |= 8;
                  this.label = input.readBytes();
                  break;
               case 40:
                  this.bitField0 |= 16;
                  this.enabled = input.readBool();
                  break;
               case 50:
                  this.bitField0 |= 32;
                  this.note = input.readBytes();
                  break;
               // Unrecognized tags are stored in unknownFields so that writeTo emits them again.
               default:
                  if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }

            return;
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message so a caller can see what was read before the
         // failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Plain I/O errors are wrapped so that callers receive an InvalidProtocolBufferException
         // carrying the partial message.
         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         // Runs on both success and failure, so the unfinished message attached to an exception
         // still has the unknown fields read so far.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptor getDescriptor() {
      return ProtoDescriptors.getRuleDescriptorDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflection accessors to this class and RuleDescriptorBuilder2.
      return ProtoDescriptors.getRuleDescriptorFieldAccessorTable().ensureFieldAccessorsInitialized(RuleDescriptor.class, RuleDescriptorBuilder2.class);
   }

   public Parser<RuleDescriptor> getParserForType() {
      return PARSER;
   }

   public boolean hasConfig() {
      return (this.bitField0 & 1) == 1;
   }

   public SequenceMarker getConfig() {
      return this.config;
   }

   public ApplicationInfoOrBuilder getConfigOrBuilder() {
      return this.config;
   }

   public boolean hasName() {
      return (this.bitField0 & 2) == 2;
   }

   /**
    * Decodes the ByteString form and caches the String only when the bytes are valid UTF-8.
    * Invalid bytes are decoded again on every call, leaving the original bytes available to
    * getNameBytes.
    */
   public String getName() {
      Object ref = this.name;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.name = s;
         }

         return s;
      }
   }

   /**
    * Encodes a String once and stores the ByteString in its place, so alternating getName and
    * getNameBytes calls can switch the stored form back and forth.
    */
   public ByteString getNameBytes() {
      Object ref = this.name;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.name = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasDurationMillis() {
      return (this.bitField0 & 4) == 4;
   }

   public long getDurationMillis() {
      return this.durationMillis;
   }

   public boolean hasLabel() {
      return (this.bitField0 & 8) == 8;
   }

   /**
    * Uses the same lazy String/ByteString caching as getName.
    */
   public String getLabel() {
      Object ref = this.label;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.label = s;
         }

         return s;
      }
   }

   public ByteString getLabelBytes() {
      Object ref = this.label;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.label = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasEnabled() {
      return (this.bitField0 & 16) == 16;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public boolean hasNote() {
      return (this.bitField0 & 32) == 32;
   }

   public String getNote() {
      Object ref = this.note;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.note = s;
         }

         return s;
      }
   }

   public ByteString getNoteBytes() {
      Object ref = this.note;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.note = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * These are the values reported for absent fields. config points at the SequenceMarker default
    * instance rather than null.
    */
   private void initFields() {
      this.config = SequenceMarker.defaultInstance();
      this.name = "";
      this.durationMillis = 0L;
      this.label = "";
      this.enabled = false;
      this.note = "";
   }

   /**
    * No required fields are checked, so the result is always true; the memo only skips the branch
    * on later calls.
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
      // Fills the memoized size of this message and, through computeMessageSize, of config before
      // anything is written.
      this.getSerializedSize();
      if((this.bitField0 & 1) == 1) {
         output.writeMessage(1, this.config);
      }

      if((this.bitField0 & 2) == 2) {
         // Uses the bytes form, which also caches the encoding for later writes and size
         // computations.
         output.writeBytes(2, this.getNameBytes());
      }

      if((this.bitField0 & 4) == 4) {
         output.writeInt64(3, this.durationMillis);
      }

      if((this.bitField0 & 8) == 8) {
         output.writeBytes(4, this.getLabelBytes());
      }

      if((this.bitField0 & 16) == 16) {
         output.writeBool(5, this.enabled);
      }

      if((this.bitField0 & 32) == 32) {
         output.writeBytes(6, this.getNoteBytes());
      }

      // Unknown fields go last, after the known fields.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Adds tag plus payload size for each set field. For example, enabled takes 2 bytes (one for
    * tag 40 and one for the bool), and a durationMillis of 1000 takes 1 + 2 = 3 bytes.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0 & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.config);
         }

         if((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
         }

         if((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(3, this.durationMillis);
         }

         if((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getLabelBytes());
         }

         if((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeBoolSize(5, this.enabled);
         }

         if((this.bitField0 & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, this.getNoteBytes());
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Defers to GeneratedMessage, which substitutes its own serialized form for Java serialization.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static RuleDescriptor parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (RuleDescriptor)PARSER.parseFrom(data);
   }

   public static RuleDescriptor parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleDescriptor)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleDescriptor parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (RuleDescriptor)PARSER.parseFrom(data);
   }

   public static RuleDescriptor parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleDescriptor)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleDescriptor parseFrom(InputStream input) throws IOException {
      return (RuleDescriptor)PARSER.parseFrom(input);
   }

   public static RuleDescriptor parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleDescriptor)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Expects a varint length before the message bytes, as written by writeDelimitedTo.
    */
   public static RuleDescriptor parseDelimitedFrom(InputStream input) throws IOException {
      return (RuleDescriptor)PARSER.parseDelimitedFrom(input);
   }

   public static RuleDescriptor parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleDescriptor)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static RuleDescriptor parseFrom(CodedInputStream input) throws IOException {
      return (RuleDescriptor)PARSER.parseFrom(input);
   }

   public static RuleDescriptor parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleDescriptor)PARSER.parseFrom(input, extensionRegistry);
   }

   public static RuleDescriptorBuilder2 newBuilder() {
      return RuleDescriptorBuilder2.create();
   }

   public RuleDescriptorBuilder2 newBuilderInstance() {
      return newBuilder();
   }

   /**
    * Copies the prototype's set fields into a fresh builder.
    */
   public static RuleDescriptorBuilder2 newBuilder(RuleDescriptor prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public RuleDescriptorBuilder2 createBuilder() {
      return newBuilder(this);
   }

   /**
    * Creates a builder linked to parent, for editing this message as a nested field of another
    * builder.
    */
   protected RuleDescriptorBuilder2 createBuilder(GeneratedMessage.BuilderParent parent) {
      RuleDescriptorBuilder2 builder = new RuleDescriptorBuilder2(parent, null);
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
      // Built with the no-init constructor and then filled with defaults, so the default instance
      // has no presence bits and an empty unknown-field set.
      defaultInstance = new RuleDescriptor(true);
      defaultInstance.initFields();
   }

   /**
    * Gives other package classes access to the private parsing constructor.
    */
   RuleDescriptor(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BuilderAccessTag tag) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean usesFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   RuleDescriptor(GeneratedMessage.Builder builder, BuilderAccessTag tag) {
      this(builder);
   }

   /**
    * These setters leave bitField0 unchanged, so the caller must also set the matching bit through
    * setBitField0, or the value is neither reported by the has-methods nor serialized.
    */
   static SequenceMarker setConfig(RuleDescriptor message, SequenceMarker value) {
       message.config = value;
       return value;
   }

   static Object setName(RuleDescriptor message, Object value) {
       message.name = value;
       return value;
   }

   static long setDurationMillis(RuleDescriptor message, long value) {
       message.durationMillis = value;
       return value;
   }

   static Object setLabel(RuleDescriptor message, Object value) {
       message.label = value;
       return value;
   }

   static boolean setEnabled(RuleDescriptor message, boolean value) {
       message.enabled = value;
       return value;
   }

   static Object setNote(RuleDescriptor message, Object value) {
       message.note = value;
       return value;
   }

   /**
    * Replaces the whole mask, so the value must combine the bit of every field meant to be
    * present, e.g. 2 | 4 = 6 for name and durationMillis.
    */
   static int setBitField0(RuleDescriptor message, int value) {
       message.bitField0 = value;
       return value;
   }

   /**
    * Returns the stored form without conversion, so package code can copy a String or ByteString
    * without forcing a decode.
    */
   static Object getNameRaw(RuleDescriptor message) {
      return message.name;
   }

   static Object getLabelRaw(RuleDescriptor message) {
      return message.label;
   }

   static Object getNoteRaw(RuleDescriptor message) {
      return message.note;
   }
}
