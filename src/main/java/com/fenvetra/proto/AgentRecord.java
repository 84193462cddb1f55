/*
 * Holds an immutable protobuf message with three optional fields: a nested SequenceMarker under
 * field 1 and two strings under fields 2 and 3, each marked present by its own bit in bitField (1,
 * 2 and 4). Records come from the stream-parsing constructor, reached through PARSER and the
 * static parseFrom methods, or from the builder constructor whose fields are then filled through
 * the static package-level setters at the end of the class. The two strings are stored as either
 * String or ByteString and switch form lazily as getters ask for one or the other. Serialization
 * first computes and caches the total size, then writes only the present fields in field-number
 * order, followed by any unknown fields kept from parsing.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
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

public final class AgentRecord extends GeneratedMessage implements RuleInfoOrBuilder {
   /**
    * Shared empty record returned by getDefaultInstance; set in the static block with no presence
    * bits, the SequenceMarker default and empty strings.
    */
   private static final AgentRecord                               defaultInstance;
   private final UnknownFieldSet                                  unknownFields;
   /**
    * Not final, so every static parse method and getParserForType use whatever parser this holds
    * at call time.
    */
   public static Parser<AgentRecord>                              PARSER           = new AgentRecordParser();
   /**
    * Presence bits: 1 for detail, 2 for name, 4 for value; a field whose bit is clear is skipped
    * when sizing and writing, even if its stored value is not the default.
    */
   private int                                                    bitField;
   public static final int                                        DETAIL_FIELD_NUMBER   = 1;
   private SequenceMarker                                         detail;
   public static final int                                        NAME_FIELD_NUMBER     = 2;
   /**
    * Holds either a String or a ByteString; getName and getNameBytes cast to one or the other, so
    * any other type stored here fails with ClassCastException.
    */
   private Object                                                 name;
   public static final int                                        VALUE_FIELD_NUMBER    = 3;
   /**
    * Same two-form storage as name.
    */
   private Object                                                 value;
   /**
    * -1 means not yet checked and 1 means initialized; with no required fields the first check
    * always settles on 1.
    */
   private byte                                                   memoizedIsInitialized = -1;
   /**
    * -1 until the first getSerializedSize; after that the cached total is returned unchanged, so
    * fields must not change once a record has been sized.
    */
   private int                                                    memoizedSerializedSize = -1;
   private static final long                                      serialVersionUID      = 0L;

   public final boolean isInitialized() {
      byte isInitializedVal = this.memoizedIsInitialized;
      if(isInitializedVal != -1) {
         boolean isInit = true;
         if(isInitializedVal != 1) {
            isInit = false;
         }

         return isInit;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   static {
      // Built with the constructor that neither parses nor copies a builder, so initFields must
      // run next to give detail, name and value their defaults.
      defaultInstance    = new AgentRecord(true);
      defaultInstance.initFields();
   }

   public Parser<AgentRecord> getParserForType() {
      return PARSER;
   }

   public boolean hasDetail() {
      byte mask        = 1;
      boolean present = (1 & this.bitField) == mask;
      return present;
   }

   /**
    * Returns the stored message even when hasDetail is false; for a parsed record without field 1
    * that is the SequenceMarker default set by initFields.
    */
   public SequenceMarker getDetail() {
      return this.detail;
   }

   public ApplicationInfoOrBuilder getDetailOrBuilder() {
      return this.detail;
   }

   public boolean hasName() {
      byte mask        = 2;
      boolean present = (mask & this.bitField) == mask;
      return present;
   }

   /**
    * When the stored form is ByteString, decodes it as UTF-8 and caches the String only if the
    * bytes are valid UTF-8; invalid bytes stay raw, so a reserialized record carries them
    * unchanged and each later call decodes them again.
    */
   public String getName() {
      Object obj       = this.name;
      boolean isString = obj instanceof String;
      if(isString) {
         String str = (String)obj;
         return str;
      } else {
         ByteString bs  = (ByteString)obj;
         String s       = bs.toStringUtf8();
         boolean validUtf8 = bs.isValidUtf8();
         if(validUtf8) {
            this.name = s;
         }

         return s;
      }
   }

   /**
    * Converts a String to its UTF-8 bytes and caches them in place of the String, so name flips
    * form depending on which getter ran last; sizing and writing both call this, leaving name as
    * ByteString afterwards.
    */
   public ByteString getNameBytes() {
      Object obj       = this.name;
      boolean isString = obj instanceof String;
      if(isString) {
         ByteString bytes = ByteString.copyFromUtf8((String)obj);
         this.name = bytes;
         return bytes;
      } else {
         return (ByteString)obj;
      }
   }

   public boolean hasValue() {
      byte mask        = 4;
      boolean present = (mask & this.bitField) == mask;
      return present;
   }

   /**
    * Same lazy decoding and conditional caching as getName, applied to value.
    */
   public String getValue() {
      Object obj       = this.value;
      boolean isString = obj instanceof String;
      if(isString) {
         String str = (String)obj;
         return str;
      } else {
         ByteString bs  = (ByteString)obj;
         String s       = bs.toStringUtf8();
         boolean validUtf8 = bs.isValidUtf8();
         if(validUtf8) {
            this.value = s;
         }

         return s;
      }
   }

   /**
    * Same caching conversion as getNameBytes, applied to value.
    */
   public ByteString getValueBytes() {
      Object obj       = this.value;
      boolean isString = obj instanceof String;
      if(isString) {
         ByteString bytes = ByteString.copyFromUtf8((String)obj);
         this.value = bytes;
         return bytes;
      } else {
         return (ByteString)obj;
      }
   }

   /**
    * Sets the values reported when a field is absent; bitField is not touched, so every has method
    * stays false until a field is parsed or bitField is set.
    */
   private void initFields() {
      SequenceMarker markerVal = SequenceMarker.defaultInstance();
      this.detail = markerVal;
      this.name = "";
      this.value = "";
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      byte valueBit        = 4;
      // Sizing first caches the total and, through getNameBytes and getValueBytes, leaves both
      // strings in ByteString form, so the writes below reuse those bytes.
      this.getSerializedSize();
      byte fieldBit        = 1;
      boolean present = (fieldBit & this.bitField) == fieldBit;
      if(present) {
         SequenceMarker detailVal = this.detail;
         // Writes tag 10 (field 1, length-delimited), then the nested message's length and bytes.
         output.writeMessage(fieldBit, detailVal);
      }

      fieldBit             = 2;
      present             = (fieldBit & this.bitField) == fieldBit;
      if(present) {
         ByteString nameBytes = this.getNameBytes();
         // Writes tag 18 (field 2, length-delimited), the byte length, then the raw bytes.
         output.writeBytes(fieldBit, nameBytes);
      }

      present             = (valueBit & this.bitField) == valueBit;
      if(present) {
         ByteString valueBytes = this.getValueBytes();
         output.writeBytes(3, valueBytes);
      }

      // Unknown fields go after the known ones, so fields this class does not recognize survive a
      // parse-and-write round trip.
      UnknownFieldSet unknown = this.getUnknownFields();
      unknown.writeTo(output);
   }

   /**
    * Example: with only name set to "ab", computeBytesSize(2, 2 bytes) gives 1 tag byte + 1 length
    * byte + 2 = 4, plus the unknown fields' size; the total is then cached for every later call.
    */
   public int getSerializedSize() {
      byte valueBit        = 4;
      int size           = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size             = 0;
         byte fieldBit        = 1;
         boolean present = (fieldBit & this.bitField) == fieldBit;
         if(present) {
            SequenceMarker detailVal = this.detail;
            int fieldSize = CodedOutputStream.computeMessageSize(fieldBit, detailVal);
            size += fieldSize;
         }

         fieldBit             = 2;
         present             = (fieldBit & this.bitField) == fieldBit;
         if(present) {
            ByteString nameBytes = this.getNameBytes();
            int fieldSize = CodedOutputStream.computeBytesSize(fieldBit, nameBytes);
            size += fieldSize;
         }

         present             = (valueBit & this.bitField) == valueBit;
         if(present) {
            ByteString valueBytes = this.getValueBytes();
            int fieldSize = CodedOutputStream.computeBytesSize(3, valueBytes);
            size += fieldSize;
         }

         UnknownFieldSet unknown = this.getUnknownFields();
         int unknownSize = unknown.getSerializedSize();
         size += unknownSize;
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Java serialization goes through GeneratedMessage's replacement object rather than writing
    * these fields directly.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Parses one record tag by tag until end of input or a tag that parseUnknownField declines;
    * tags without a case below are kept as unknown fields.
    */
   private AgentRecord(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
      super();
      int flag = DynamicRulesManager_Factory.controlFlag;
      this.initFields();
      int mutable      = 0;
      // Collects unmatched fields; it is built in the finally block, so even a failed parse leaves
      // a usable unknown-field set on the partial record.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;
         do {
            if(done) {
               return;
            }

            int tag = input.readTag();
            // With the control flag set, each case falls through into the next one.
            switch(tag) {
            // Tag 0 means the input is exhausted, so the loop ends on its next pass.
            case 0:
               done = true;
               if(flag == 0) {
                  continue;
               }
            default:
               // Unrecognized tags are stored as unknown fields; a false return, as for an
               // end-group tag, stops parsing.
               if(this.parseUnknownField(input, unknownFields, extensions, tag)) {
                  continue;
               }

               done = true;
               if(flag == 0) {
                  continue;
               }
            // Tag 10 is field 1, wire type 2 (1 << 3 | 2). If detail was already seen, the new
            // occurrence is merged into the earlier one instead of replacing it, so repeated
            // field-1 entries combine.
            case 10:
               ApplicationInfoBuilder detailBuilder = null;
               if((this.bitField & 1) == 1) {
                  detailBuilder = this.detail.toBuilderInstance();
               }

               this.detail = (SequenceMarker)input.readMessage(SequenceMarker.PARSER, extensions);
               if(detailBuilder != null) {
                  detailBuilder.mergeFrom(this.detail);
                  this.detail = detailBuilder.buildPartial();
               }

               this.bitField |= 1;
               if(flag == 0) {
                  continue;
               }
            // Tag 18 is field 2, wire type 2 (2 << 3 | 2); the bytes are stored unchecked and only
            // decoded when getName runs, and a repeated field 2 replaces the earlier value.
            case 18:
               this.bitField |= 2;
               ByteString nameBytes = input.readBytes();
               this.name = nameBytes;
               if(flag == 0) {
                  continue;
               }
            // Tag 26 is field 3, wire type 2 (3 << 3 | 2), stored the same way as name.
            case 26:
               this.bitField |= 4;
               ByteString valueBytes = input.readBytes();
               this.value = valueBytes;
            }
         } while(flag == 0);
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled record so callers can inspect what was read before the
         // error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same
         // partial record attached.
         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   /**
    * Only the builder's unknown fields are copied here; detail, name, value and bitField keep Java
    * defaults (null and 0) until the static setters fill them.
    */
   private AgentRecord(GeneratedMessage.Builder<?> builder) {
      super(builder);
      UnknownFieldSet builderUnknownFields   = builder.getUnknownFields();
      this.unknownFields = builderUnknownFields;
   }

   /**
    * Leaves detail, name and value null; only the default instance uses this, and its static block
    * calls initFields right after.
    */
   private AgentRecord(boolean noInit) {
      UnknownFieldSet defaultUnknownFields   = UnknownFieldSet.getDefaultInstance();
      this.unknownFields = defaultUnknownFields;
   }

   public static AgentRecord getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Alias of getDefaultInstance.
    */
   public static AgentRecord defaultInstance() {
      return getDefaultInstance();
   }

   /**
    * Instance-side access to the same shared default, used by getDefaultInstanceForType.
    */
   public AgentRecord getDefaultInstanceCopy() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ProtoDescriptors3.getAgentRecordDescriptor();
   }

   /**
    * Binds reflective field access to this class and RuleInfoBuilder; the accessor table is
    * prepared on first use and reused afterwards.
    */
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      FieldAccessorTable table = ProtoDescriptors3.getAgentRecordFieldAccessorTable();
      FieldAccessorTable initialized = table.ensureFieldAccessorsInitialized(AgentRecord.class, RuleInfoBuilder.class);
      return initialized;
   }

   public static AgentRecord parseFrom(ByteString data) throws InvalidProtocolBufferException {
      AgentRecord result = (AgentRecord)PARSER.parseFrom(data);
      return result;
   }

   public static AgentRecord parseFrom(ByteString data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
      AgentRecord result = (AgentRecord)PARSER.parseFrom(data, extensions);
      return result;
   }

   public static AgentRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
      AgentRecord result = (AgentRecord)PARSER.parseFrom(data);
      return result;
   }

   public static AgentRecord parseFrom(byte[] data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
      AgentRecord result = (AgentRecord)PARSER.parseFrom(data, extensions);
      return result;
   }

   public static AgentRecord parseFrom(InputStream input) throws IOException {
      AgentRecord result = (AgentRecord)PARSER.parseFrom(input);
      return result;
   }

   public static AgentRecord parseFrom(InputStream input, ExtensionRegistryLite extensions) throws IOException {
      AgentRecord result = (AgentRecord)PARSER.parseFrom(input, extensions);
      return result;
   }

   /**
    * Reads a varint length prefix before the message, so several records can share one stream; the
    * library returns null when the stream is already at its end.
    */
   public static AgentRecord parseDelimitedFrom(InputStream input) throws IOException {
      AgentRecord result = (AgentRecord)PARSER.parseDelimitedFrom(input);
      return result;
   }

   public static AgentRecord parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensions) throws IOException {
      AgentRecord result = (AgentRecord)PARSER.parseDelimitedFrom(input, extensions);
      return result;
   }

   public static AgentRecord parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
      AgentRecord result = (AgentRecord)PARSER.parseFrom(input);
      return result;
   }

   public static AgentRecord parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
      AgentRecord result = (AgentRecord)PARSER.parseFrom(input, extensions);
      return result;
   }

   public static RuleInfoBuilder newBuilder() {
      RuleInfoBuilder builder  = RuleInfoBuilder.create();
      return builder;
   }

   public RuleInfoBuilder newBuilderInstance() {
      RuleInfoBuilder builder = newBuilder();
      return builder;
   }

   /**
    * Starts from an empty builder and merges the prototype into it, so only the fields present in
    * the prototype are copied.
    */
   public static RuleInfoBuilder newBuilder(AgentRecord prototype) {
      RuleInfoBuilder builder = newBuilder();
      RuleInfoBuilder merged = builder.mergeFrom(prototype);
      return merged;
   }

   public RuleInfoBuilder toBuilderCopy() {
      RuleInfoBuilder builder = newBuilder(this);
      return builder;
   }

   protected RuleInfoBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
      // Builder tied to a parent builder, for when this record is built as part of an enclosing
      // message.
      RuleInfoBuilder builder = new RuleInfoBuilder(parent, null);
      return builder;
   }

   protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Message.Builder builder = this.newBuilderWithParent(parent);
      return builder;
   }

   public Message.Builder toBuilder() {
      RuleInfoBuilder builder = this.toBuilderCopy();
      return builder;
   }

   public Message.Builder newBuilderForType() {
      RuleInfoBuilder builder = this.newBuilderInstance();
      return builder;
   }

   public Message getDefaultInstanceForType() {
      AgentRecord instance = this.getDefaultInstanceCopy();
      return instance;
   }

   /**
    * Package-visible route to the private parsing constructor; the marker argument only selects
    * this overload.
    */
   AgentRecord(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensions, ConstructorMarker marker) throws InvalidProtocolBufferException {
      this(input, extensions);
   }

   static boolean shouldUseFieldBuilders() {
      return GeneratedMessage.alwaysUseFieldBuilders;
   }

   /**
    * Package-visible route to the private builder constructor; the marker only selects the
    * overload.
    */
   AgentRecord(GeneratedMessage.Builder builder, ConstructorMarker marker) {
      this(builder);
   }

   /**
    * Package-level setters write straight into a record and never touch bitField, so presence must
    * be set separately through setBitField.
    */
   static SequenceMarker setDetail(AgentRecord record, SequenceMarker detail) {
      record.detail = detail;
      return detail;
   }

   static Object setName(AgentRecord record, Object name) {
      record.name = name;
      return name;
   }

   static Object setValue(AgentRecord record, Object value) {
      record.value = value;
      return value;
   }

   /**
    * Replaces every presence bit at once: passing 6, for example, marks name and value present and
    * detail absent.
    */
   static int setBitField(AgentRecord record, int bitField) {
      record.bitField = bitField;
      return bitField;
   }

   /**
    * Return the stored form as it is, String or ByteString, without converting or caching.
    */
   static Object getNameObject(AgentRecord record) {
      Object nameObj  = record.name;
      return nameObj;
   }

   static Object getValueObject(AgentRecord record) {
      Object valueObj  = record.value;
      return valueObj;
   }
}
