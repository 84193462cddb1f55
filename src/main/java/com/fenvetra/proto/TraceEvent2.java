/*
 * Holds an immutable protocol buffer message with four optional fields: a nested PageRecord, a
 * boolean flag, a nested NamedValueList and a string. The stream constructor reads tagged fields
 * and records each field it sees in presenceBits. writeTo and getSerializedSize test the same
 * bits, so only fields that were set are emitted or counted. There are no repeated fields, so the
 * parse freezes no lists. Builders reach the private fields through the builder constructor and
 * the static setters.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class TraceEvent2 extends GeneratedMessage implements TraceEventOrBuilder2 {
   /**
    * Built with the noInit constructor; the static block at the end fills its fields.
    */
   private static final TraceEvent2 defaultInstance = new TraceEvent2(true);
   private final UnknownFieldSet unknownFields;
   public static Parser<TraceEvent2> PARSER = new TraceEventParser();
   public static final int CONTEXT_FIELD_NUMBER = 1;
   private PageRecord context;
   public static final int ENABLED_FIELD_NUMBER = 2;
   private boolean enabled;
   public static final int DETAIL_FIELD_NUMBER = 3;
   private NamedValueList detail;
   public static final int MESSAGE_FIELD_NUMBER = 4;
   /**
    * Holds a String or a ByteString; getMessage and getMessageBytes convert it lazily and store
    * the result back here.
    */
   private Object message;
   /**
    * Bit 1 marks context, 2 enabled, 4 detail and 8 message.
    */
   private int presenceBits;
   private byte memoizedIsInitialized = -1;
   /**
    * -1 until getSerializedSize stores the total; after that the stored value is returned.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;

   /**
    * Copies only the unknown fields from the builder; other values arrive through the static
    * setters.
    */
   private TraceEvent2(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   private TraceEvent2(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static TraceEvent2 getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public TraceEvent2 getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * A nested message seen twice is merged into the first, while a repeated scalar or string
    * replaces the earlier value.
    */
   private TraceEvent2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super();
      // The loop repeats, and each case goes back for the next tag, only while go is zero.
      int go = DynamicRulesManager_Factory.go;
      this.initFields();
      // Stays zero because this message has no repeated fields to freeze.
      int mutableBits = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         // Reads fields by tag until the end of the input
         do {
            if (done) {
               return;
            }
            // A tag of 0 means the input is exhausted.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               if (go == 0) {
                  continue;
               }
            default:
               // Keeps unrecognized fields so they are written back out; a false result ends the
               // parse.
               if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  continue;
               }
               done = true;
               if (go == 0) {
                  continue;
               }
            // Tag 10 is field 1, length-delimited; a second occurrence is merged into the first
            // through a builder.
            case 10:
               SettingsBuilder contextBuilder = null;
               if ((this.presenceBits & 1) == 1) {
                  contextBuilder = this.context.newBuilderFrom();
               }

               this.context = (PageRecord)input.readMessage(PageRecord.PARSER, extensionRegistry);
               if (contextBuilder != null) {
                  contextBuilder.mergeFrom(this.context);
                  this.context = contextBuilder.buildPartial();
               }

               this.presenceBits |= 1;
               if (go == 0) {
                  continue;
               }
            // Tag 16 is field 2 with varint wire type (2 << 3 | 0); a later occurrence overwrites
            // the earlier value.
            case 16:
               this.presenceBits |= 2;
               this.enabled = input.readBool();
               if (go == 0) {
                  continue;
               }
            // Tag 26 is field 3, length-delimited, merged like context.
            case 26:
               EventDetailBuilder detailBuilder = null;
               if ((this.presenceBits & 4) == 4) {
                  detailBuilder = this.detail.createBuilder();
               }

               this.detail = (NamedValueList)input.readMessage(NamedValueList.PARSER, extensionRegistry);
               if (detailBuilder != null) {
                  detailBuilder.mergeFrom(this.detail);
                  this.detail = detailBuilder.buildPartial();
               }

               this.presenceBits |= 4;
               if (go == 0) {
                  continue;
               }
            // Tag 34 is field 4; the raw bytes are stored and decoded only when getMessage is
            // called.
            case 34:
               this.presenceBits |= 8;
               this.message = input.readBytes();
            }
         } while (go == 0);
      } catch (InvalidProtocolBufferException e) {
         // The partial message travels with the exception so callers can see the fields read so
         // far.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Wraps other I/O errors in InvalidProtocolBufferException, keeping the message text.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and failure, so the partial message carries the unknown fields
         // collected so far.
         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptor getDescriptor() {
      return CommonProtoFiles.getTraceEventDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds reflective accessors to this class and TraceEventBuilder2 the first time it is
      // needed.
      return CommonProtoFiles.getTraceEventFieldAccessorTable().ensureFieldAccessorsInitialized(TraceEvent2.class, TraceEventBuilder2.class);
   }

   public Parser<TraceEvent2> getParserForType() {
      return PARSER;
   }

   public boolean hasContext() {
      return (this.presenceBits & 1) == 1;
   }

   /**
    * After parsing, an absent context is the PageRecord default instance, so use hasContext to
    * test presence.
    */
   public PageRecord getContext() {
      return this.context;
   }

   public ChannelOrBuilder getContextOrBuilder() {
      return this.context;
   }

   public boolean hasEnabled() {
      return (this.presenceBits & 2) == 2;
   }

   /**
    * Returns false both when the field was absent and when it was sent as false; hasEnabled tells
    * the two apart.
    */
   public boolean getEnabled() {
      return this.enabled;
   }

   public boolean hasDetail() {
      return (this.presenceBits & 4) == 4;
   }

   public NamedValueList getDetail() {
      return this.detail;
   }

   public EventDetailOrBuilder getDetailOrBuilder() {
      return this.detail;
   }

   public boolean hasMessage() {
      return (this.presenceBits & 8) == 8;
   }

   /**
    * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid, so invalid
    * input keeps its original bytes for getMessageBytes.
    */
   public String getMessage() {
      Object value = this.message;
      if (value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.message = text;
         }

         return text;
      }
   }

   /**
    * Converts a cached String back to UTF-8 bytes and stores them, so serialization reuses one
    * ByteString.
    */
   public ByteString getMessageBytes() {
      Object value = this.message;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.message = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   /**
    * Starting values for a parse and for the default instance; enabled starts false and message
    * starts as an empty String.
    */
   private void initFields() {
      this.context = PageRecord.getDefaultInstance();
      this.enabled = false;
      this.detail = NamedValueList.getDefaultInstance();
      this.message = "";
   }

   /**
    * With no required fields, the first call stores 1 and every call returns true.
    */
   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if (initialized != -1) {
         return initialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the sizes, including nested message sizes, before any bytes are
      // written.
      this.getSerializedSize();
      if ((this.presenceBits & 1) == 1) {
         output.writeMessage(1, this.context);
      }

      if ((this.presenceBits & 2) == 2) {
         // A boolean is written as a one-byte varint after its one-byte tag, whether it is true or
         // false.
         output.writeBool(2, this.enabled);
      }

      if ((this.presenceBits & 4) == 4) {
         output.writeMessage(3, this.detail);
      }

      if ((this.presenceBits & 8) == 8) {
         output.writeBytes(4, this.getMessageBytes());
      }

      // Unknown fields are appended after the four known fields.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Uses the same presence tests and order as writeTo; for example, enabled alone adds 2 bytes,
    * one for the tag and one for the value.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.presenceBits & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.context);
         }

         if ((this.presenceBits & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(2, this.enabled);
         }

         if ((this.presenceBits & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.detail);
         }

         if ((this.presenceBits & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getMessageBytes());
         }

         // Includes the unknown fields so the total matches what writeTo emits.
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   protected Object writeReplace() throws ObjectStreamException {
      // Delegates to GeneratedMessage for the object Java serialization writes in place of this
      // one.
      return super.writeReplace();
   }

   /**
    * Every parse overload forwards to PARSER and casts the result to TraceEvent2.
    */
   public static TraceEvent2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (TraceEvent2)PARSER.parseFrom(data);
   }

   public static TraceEvent2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TraceEvent2)PARSER.parseFrom(data, extensionRegistry);
   }

   public static TraceEvent2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (TraceEvent2)PARSER.parseFrom(data);
   }

   public static TraceEvent2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TraceEvent2)PARSER.parseFrom(data, extensionRegistry);
   }

   public static TraceEvent2 parseFrom(InputStream input) throws IOException {
      return (TraceEvent2)PARSER.parseFrom(input);
   }

   public static TraceEvent2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TraceEvent2)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Expects a varint length prefix before the message bytes.
    */
   public static TraceEvent2 parseDelimitedFrom(InputStream input) throws IOException {
      return (TraceEvent2)PARSER.parseDelimitedFrom(input);
   }

   public static TraceEvent2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TraceEvent2)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static TraceEvent2 parseFrom(CodedInputStream input) throws IOException {
      return (TraceEvent2)PARSER.parseFrom(input);
   }

   public static TraceEvent2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TraceEvent2)PARSER.parseFrom(input, extensionRegistry);
   }

   public static TraceEventBuilder2 newBuilder() {
      return TraceEventBuilder2.create();
   }

   @Override
   public TraceEventBuilder2 newBuilderForType() {
      return newBuilder();
   }

   public static TraceEventBuilder2 newBuilder(TraceEvent2 prototype) {
      // Copies all of the prototype's fields into a new builder.
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public TraceEventBuilder2 toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected TraceEventBuilder2 newBuilderForType(BuilderParent parent) {
      // Builds a child builder linked to a parent builder.
      return new TraceEventBuilder2(parent, null);
   }

   /**
    * The marker only separates this package-level constructor's signature from the private one it
    * calls.
    */
   TraceEvent2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean isAlwaysUseFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   TraceEvent2(GeneratedMessage.Builder builder, ConstructorMarker2 marker) {
      this(builder);
   }

   /**
    * These setters assign a field on an existing message directly and leave presenceBits and the
    * cached size as they are.
    */
   static PageRecord setContext(TraceEvent2 event, PageRecord value) {
      event.context = value;
      return value;
   }

   static boolean setEnabled(TraceEvent2 event, boolean value) {
      event.enabled = value;
      return value;
   }

   static NamedValueList setDetail(TraceEvent2 event, NamedValueList value) {
      event.detail = value;
      return value;
   }

   static Object setMessage(TraceEvent2 event, Object value) {
      event.message = value;
      return value;
   }

   /**
    * Overwrites the whole presence word; pass, for example, 3 to mark both context and enabled.
    */
   static int setBitField0(TraceEvent2 event, int value) {
      event.presenceBits = value;
      return value;
   }

   /**
    * Returns the message field unconverted, which may be a String or a ByteString.
    */
   static Object getMessage(TraceEvent2 event) {
      return event.message;
   }

   static {
      // Sets the default instance's fields after construction, giving it the same values a fresh
      // parse starts from.
      defaultInstance.initFields();
   }
}
