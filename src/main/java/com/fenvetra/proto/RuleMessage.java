/*
 * Holds one immutable protocol-buffer message with six optional fields and converts it to and from
 * the wire format. The six fields are two nested messages (header and details), two int32 values
 * (count and index), a string label and a boolean flag. Presence of each field is tracked by one
 * bit in bitField, which parsing and the package-private static setters set and which writeTo and
 * getSerializedSize check, so only present fields are written. Parsing runs through the private
 * stream constructor, reached via PARSER and the static parseFrom overloads, while building goes
 * through TransactionConfigBuilder. The label is kept as either a String or a ByteString, and each
 * getter caches the form it produces.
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

public final class RuleMessage extends GeneratedMessage implements ItemOrBuilder2 {
   /**
    * Shared empty message created in the static block at the end; getDefaultInstance,
    * getDefaultInstanceTyped and getDefaultInstanceForType all return this one object.
    */
   private static final RuleMessage defaultInstance;
   public static Parser<RuleMessage> PARSER = new RuleMessageParser();
   /**
    * Presence bits are 1 for header, 2 for details, 4 for count, 8 for label, 16 for enabled and
    * 32 for index; a field whose bit is clear reads as its initFields default and is left out of
    * the output.
    */
   private int bitField;
   public static final int HEADER_FIELD_NUMBER = 1;
   private SequenceMarker header;
   public static final int DETAILS_FIELD_NUMBER = 2;
   private RuleSet10 details;
   public static final int COUNT_FIELD_NUMBER = 3;
   private int count;
   public static final int LABEL_FIELD_NUMBER = 4;
   /**
    * Holds either a String or a ByteString; getLabel and getLabelBytes swap it to whichever form
    * they last produced.
    */
   private Object label;
   public static final int ENABLED_FIELD_NUMBER = 5;
   private boolean enabled;
   public static final int INDEX_FIELD_NUMBER = 6;
   private int index;
   private final UnknownFieldSet unknownFields;
   /**
    * -1 means not yet computed, 1 means true and 0 means false.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed; the first getSerializedSize call fills it and later calls reuse
    * it, so the fields must not change after that point.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;

   private RuleMessage(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used only to create the default instance; the fields stay unset until the static block calls
    * initFields.
    */
   private RuleMessage(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static RuleMessage getDefaultInstance() {
      return defaultInstance;
   }

   public RuleMessage getDefaultInstanceTyped() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   private RuleMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super();
      int interrupt = DynamicRulesManager_Factory.go;
      // Defaults are set first so that any field absent from the input reads as its default rather
      // than null.
      this.initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         // while interrupt is non-zero, a case falls through into the following cases and the loop ends after one tag
         while(!done) {
            int tag = input.readTag();
            // Each tag is the field number times eight plus the wire type: 10 is field 1
            // length-delimited (1*8+2), 24 is field 3 varint (3*8+0) and 34 is field 4
            // length-delimited (4*8+2); tag 0 marks the end of input.
            switch(tag) {
            case 0:
               done = true;
               if(interrupt == 0) {
                  break;
               }
            default:
               // Unrecognized tags are kept in unknownFields so they survive a round trip; a false
               // return means an end-group tag was read, which ends the loop.
               if(this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  break;
               }
               done = true;
               if(interrupt == 0) {
                  break;
               }
            case 10:
               ApplicationInfoBuilder headerBuilder = null;
               // A second occurrence of the header is merged into the first rather than replacing
               // it: the earlier value is copied to a builder, the newly read one is merged on top
               // and the merged result is kept.
               if((this.bitField & 1) == 1) {
                  headerBuilder = this.header.toBuilderInstance();
               }

               this.header = (SequenceMarker)input.readMessage(SequenceMarker.PARSER, extensionRegistry);
               if(headerBuilder != null) {
                  headerBuilder.mergeFrom(this.header);
                  this.header = headerBuilder.buildPartial();
               }

               this.bitField |= 1;
               if(interrupt == 0) {
                  break;
               }
            case 18:
               DetailSettingsBuilder detailsBuilder = null;
               // Repeated details fields follow the same merge rule as the header.
               if((this.bitField & 2) == 2) {
                  detailsBuilder = this.details.toBuilderCopy();
               }

               this.details = (RuleSet10)input.readMessage(RuleSet10.PARSER, extensionRegistry);
               if(detailsBuilder != null) {
                  detailsBuilder.mergeFrom(this.details);
                  this.details = detailsBuilder.buildPartial();
               }

               this.bitField |= 2;
               if(interrupt == 0) {
                  break;
               }
            case 24:
               this.bitField |= 4;
               this.count = input.readInt32();
               if(interrupt == 0) {
                  break;
               }
            case 34:
               this.bitField |= 8;
               // The raw bytes are stored without a UTF-8 check; decoding happens lazily in
               // getLabel.
               this.label = input.readBytes();
               if(interrupt == 0) {
                  break;
               }
            case 40:
               this.bitField |= 16;
               this.enabled = input.readBool();
               if(interrupt == 0) {
                  break;
               }
            case 48:
               this.bitField |= 32;
               this.index = input.readInt32();
            }

            if(interrupt != 0) {
               break;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly filled message is attached to the exception so that callers can inspect what
         // was read before the failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O errors are rewrapped as InvalidProtocolBufferException with the same message
         // text.
         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         // Runs on both success and failure, so the unknown fields gathered up to that point are
         // always kept.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ConfigProto.b();
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ConfigProto.c().ensureFieldAccessorsInitialized(RuleMessage.class, TransactionConfigBuilder.class);
   }

   public Parser<RuleMessage> getParserForType() {
      return PARSER;
   }

   public boolean hasHeader() {
      return (this.bitField & 1) == 1;
   }

   public SequenceMarker getHeader() {
      return this.header;
   }

   public ApplicationInfoOrBuilder getHeaderOrBuilder() {
      return this.header;
   }

   public boolean hasDetails() {
      return (this.bitField & 2) == 2;
   }

   public RuleSet10 getDetails() {
      return this.details;
   }

   public DetailSettingsOrBuilder getDetailsOrBuilder() {
      return this.details;
   }

   public boolean hasCount() {
      return (this.bitField & 4) == 4;
   }

   public int getCount() {
      return this.count;
   }

   public boolean hasLabel() {
      return (this.bitField & 8) == 8;
   }

   public String getLabel() {
      Object ref = this.label;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         // Invalid UTF-8 still yields a decoded string, but it is not cached, so each call decodes
         // again and getLabelBytes keeps returning the original bytes.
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
         // Encodes the string once and stores the bytes in its place, so repeated serialization
         // does not re-encode it.
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.label = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasEnabled() {
      return (this.bitField & 16) == 16;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public boolean hasIndex() {
      return (this.bitField & 32) == 32;
   }

   public int getIndex() {
      return this.index;
   }

   private void initFields() {
      this.header = SequenceMarker.defaultInstance();
      this.details = RuleSet10.getDefaultInstance();
      this.count = 0;
      this.label = "";
      this.enabled = false;
      this.index = 0;
   }

   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else {
         // No field is required, so the check always succeeds and simply records 1.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size before any bytes are written, and computes the nested
      // messages' sizes along the way.
      this.getSerializedSize();
      if((this.bitField & 1) == 1) {
         output.writeMessage(1, this.header);
      }

      if((this.bitField & 2) == 2) {
         output.writeMessage(2, this.details);
      }

      if((this.bitField & 4) == 4) {
         output.writeInt32(3, this.count);
      }

      if((this.bitField & 8) == 8) {
         output.writeBytes(4, this.getLabelBytes());
      }

      if((this.bitField & 16) == 16) {
         output.writeBool(5, this.enabled);
      }

      if((this.bitField & 32) == 32) {
         output.writeInt32(6, this.index);
      }

      // Unknown fields are written after the known ones, which keeps any data that parsing did not
      // recognize.
      this.getUnknownFields().writeTo(output);
   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField & 1) == 1) {
            // Each size includes the tag and, for messages and bytes, the length prefix; for
            // example, a 3-byte label adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            size += CodedOutputStream.computeMessageSize(1, this.header);
         }

         if((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.details);
         }

         if((this.bitField & 4) == 4) {
            // Negative int32 values are sign-extended to ten bytes on the wire, so a count of -1
            // adds 11 bytes including its tag.
            size += CodedOutputStream.computeInt32Size(3, this.count);
         }

         if((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getLabelBytes());
         }

         if((this.bitField & 16) == 16) {
            size += CodedOutputStream.computeBoolSize(5, this.enabled);
         }

         if((this.bitField & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(6, this.index);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Every parseFrom and parseDelimitedFrom overload delegates to PARSER; the delimited ones
    * expect a varint length before the message bytes.
    */
   public static RuleMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (RuleMessage)PARSER.parseFrom(data);
   }

   public static RuleMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleMessage)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (RuleMessage)PARSER.parseFrom(data);
   }

   public static RuleMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleMessage)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleMessage parseFrom(InputStream input) throws IOException {
      return (RuleMessage)PARSER.parseFrom(input);
   }

   public static RuleMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleMessage)PARSER.parseFrom(input, extensionRegistry);
   }

   public static RuleMessage parseDelimitedFrom(InputStream input) throws IOException {
      return (RuleMessage)PARSER.parseDelimitedFrom(input);
   }

   public static RuleMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleMessage)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static RuleMessage parseFrom(CodedInputStream input) throws IOException {
      return (RuleMessage)PARSER.parseFrom(input);
   }

   public static RuleMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleMessage)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Returns a fresh builder holding default values; newBuilder(prototype) merges an existing
    * message into it.
    */
   public static TransactionConfigBuilder newBuilder() {
      return TransactionConfigBuilder.create();
   }

   public TransactionConfigBuilder newBuilderTyped() {
      return newBuilder();
   }

   public static TransactionConfigBuilder newBuilder(RuleMessage prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public TransactionConfigBuilder createBuilder() {
      return newBuilder(this);
   }

   /**
    * Creates a builder tied to a parent, for use when this message is nested inside another
    * message being built.
    */
   protected TransactionConfigBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
      return new TransactionConfigBuilder(parent, null);
   }

   protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return newBuilderWithParent(parent);
   }

   public Message.Builder toBuilder() {
      return this.createBuilder();
   }

   public Message.Builder newBuilderForType() {
      return this.newBuilderTyped();
   }

   public Message getDefaultInstanceForType() {
      return this.getDefaultInstanceTyped();
   }

   /**
    * The extra argument is ignored; this overload and the one below let code elsewhere in the
    * package reach the private constructors.
    */
   RuleMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConfigDescriptorAssigner unused) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean useFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   RuleMessage(GeneratedMessage.Builder builder, ConfigDescriptorAssigner unused) {
      this(builder);
   }

   /**
    * These setters write fields directly and leave the presence bits alone; setBitField must also
    * be called, or the values are treated as absent when serialized.
    */
   static SequenceMarker setHeader(RuleMessage message, SequenceMarker header) {
      return message.header = header;
   }

   static RuleSet10 setDetails(RuleMessage message, RuleSet10 details) {
      return message.details = details;
   }

   static int setCount(RuleMessage message, int count) {
      return message.count = count;
   }

   /**
    * The value may be a String or a ByteString, matching what the label field accepts.
    */
   static Object setLabel(RuleMessage message, Object label) {
      return message.label = label;
   }

   static boolean setEnabled(RuleMessage message, boolean enabled) {
      return message.enabled = enabled;
   }

   static int setIndex(RuleMessage message, int index) {
      return message.index = index;
   }

   static int setBitField(RuleMessage message, int bitField) {
      return message.bitField = bitField;
   }

   /**
    * Returns the label in whatever form it currently holds, without conversion;
    * getLabelFromMessage does the same.
    */
   static Object getRawLabel(RuleMessage message) {
      return message.label;
   }

   static {
      // Static initializers run in textual order, so PARSER already exists before this block
      // creates the default instance and fills in its defaults.
      defaultInstance = new RuleMessage(true);
      defaultInstance.initFields();
   }

   static Object getLabelFromMessage(RuleMessage message) {
      return message.label;
   }
}
