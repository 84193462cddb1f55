/*
 * Holds a protobuf message with four optional fields (an embedded condition message, a name
 * string, an embedded schedule message and an enabled flag) and converts it to and from the wire
 * format. The streaming constructor reads tags one by one and routes each to a field handler. Each
 * handler records the field's presence in bitField0, and unrecognized fields go into an
 * UnknownFieldSet. Getters, writeTo and getSerializedSize all consult the same presence bits, so
 * only fields whose bit is set are written. Builders fill new instances through the static
 * package-private setters at the end of the class.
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

public final class RuleDefinition extends GeneratedMessage implements RuleDefinitionOrBuilder {
   /**
    * Created with the no-init constructor, so its fields stay unset until the static block at the
    * end of the class calls initFields.
    */
   private static final RuleDefinition defaultInstance = new RuleDefinition(true);
   private final UnknownFieldSet unknownFields;
   public static Parser<RuleDefinition> PARSER = new RuleDefinitionParser();
   /**
    * Presence mask with bit 1 for condition, 2 for name, 4 for schedule and 8 for enabled; a
    * message carrying only name and enabled holds 10.
    */
   private int bitField0;
   public static final int CONDITION_FIELD_NUMBER = 1;
   private SequenceMarker condition;
   public static final int NAME_FIELD_NUMBER = 2;
   /**
    * Holds either a String or a ByteString; parsing stores raw bytes, and the accessors swap in
    * whichever form was last requested.
    */
   private Object name;
   public static final int SCHEDULE_FIELD_NUMBER = 3;
   private RuleDetailMessage schedule;
   public static final int ENABLED_FIELD_NUMBER = 4;
   private boolean enabled;
   /**
    * -1 means not yet computed and 1 means initialized; with no required fields, isInitialized
    * always stores 1.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 until getSerializedSize first runs; after that the cached total is returned without
    * reading the fields again.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;

   private RuleDefinition(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   private RuleDefinition(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static RuleDefinition getDefaultInstance() {
      return defaultInstance;
   }

   public RuleDefinition getDefaultInstanceValue() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Field defaults are set first, then each tag read selects a handler until tag 0 or a stop from
    * parseUnknownField. Any failure is rethrown as InvalidProtocolBufferException carrying this
    * partly filled message.
    */
   private RuleDefinition(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super();
      // Read once per parse; each field handler goes on to the next tag only while this value is
      // zero.
      int go = DynamicRulesManager_Factory.go;
      this.initFields();
      int mutableBitField = 0;
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         // Checking done at the top means that end of input or a stop signal returns through the
         // finally block, which stores the unknown fields.
         do {
            if(done) {
               return;
            }

            // A tag packs number*8+wireType, so 10 is field 1 length-delimited, 18 is field 2, 26
            // is field 3 and 32 is field 4 as a varint.
            int tag = input.readTag();
            // Each labeled block ends where the handler for its tag begins.
            readEnabled:
            {
               readSchedule:
               {
                  readName:
                  {
                     readCondition:
                     {
                        // Breaking out of a label resumes after that label's block, so the nesting
                        // order picks the handler; for example, break readName skips the condition
                        // code and lands on the name code.
                        switch(tag) {
                        // readTag returns 0 at end of input.
                        case 0:
                           done = true;
                           if(go != 0) {
                              break;
                           }
                           continue;
                        case 10:
                           break readCondition;
                        case 18:
                           break readName;
                        case 26:
                           break readSchedule;
                        case 32:
                           break readEnabled;
                        default:
                           // Any other tag, including a known number with an unexpected wire type,
                           // falls through to the unknown-field handling.
                           break;
                        }

                        // parseUnknownField stores the field in unknownFieldsBuilder and returns
                        // true; a false result, such as for an end-group tag, ends parsing.
                        if(this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           continue;
                        }

                        done = true;
                        if(go == 0) {
                           continue;
                        }
                     }

                     // If condition was already read, the new occurrence is merged into the
                     // earlier value instead of replacing it, as protobuf requires for repeated
                     // embedded messages.
                     ApplicationInfoBuilder conditionBuilder = null;
                     if((this.bitField0 & 1) == 1) {
                        conditionBuilder = this.condition.toBuilderInstance();
                     }

                     this.condition = (SequenceMarker)input.readMessage(SequenceMarker.PARSER, extensionRegistry);
                     if(conditionBuilder != null) {
                        conditionBuilder.mergeFrom(this.condition);
                        this.condition = conditionBuilder.buildPartial();
                     }

                     this.bitField0 |= 1;
                     if(go == 0) {
                        continue;
                     }
                  }

                  this.bitField0 |= 2;
                  // Kept as raw bytes without UTF-8 checking; getName decides later whether to
                  // cache a decoded String.
                  this.name = input.readBytes();
                  if(go == 0) {
                     continue;
                  }
               }

               // Applies the same merge-on-repeat rule as condition, here to field 3.
               BatchStatsBuilder scheduleBuilder = null;
               if((this.bitField0 & 4) == 4) {
                  scheduleBuilder = this.schedule.toBuilder();
               }

               this.schedule = (RuleDetailMessage)input.readMessage(RuleDetailMessage.PARSER, extensionRegistry);
               if(scheduleBuilder != null) {
                  scheduleBuilder.mergeFrom(this.schedule);
                  this.schedule = scheduleBuilder.buildPartial();
               }

               this.bitField0 |= 4;
               if(go == 0) {
                  continue;
               }
            }

            this.bitField0 |= 8;
            // Any non-zero varint reads as true, and a later occurrence overwrites an earlier one.
            this.enabled = input.readBool();
         } while(go == 0);
      } catch (InvalidProtocolBufferException e) {
         // Attaching this lets callers inspect the fields read before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and failure alike, so a partly read message still keeps the unknown
         // fields gathered so far.
         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ConfigProto.f();
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ConfigProto.g().ensureFieldAccessorsInitialized(RuleDefinition.class, RuleDefinitionBuilder.class);
   }

   public Parser<RuleDefinition> getParserForType() {
      return PARSER;
   }

   /**
    * The has* methods report wire presence from bitField0, while get* returns the initFields
    * default when the field is absent.
    */
   public boolean hasCondition() {
      return (this.bitField0 & 1) == 1;
   }

   public SequenceMarker getCondition() {
      return this.condition;
   }

   public ApplicationInfoOrBuilder getConditionOrBuilder() {
      return this.condition;
   }

   public boolean hasName() {
      return (this.bitField0 & 2) == 2;
   }

   /**
    * Decodes the bytes as UTF-8 and caches the String only when they are valid UTF-8; invalid
    * input is decoded again on each call, and the original bytes stay available.
    */
   public String getName() {
      Object ref = this.name;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String str = bytes.toStringUtf8();
         if(bytes.isValidUtf8()) {
            this.name = str;
         }

         return str;
      }
   }

   /**
    * Encodes a cached String to UTF-8 and caches the bytes in its place, so alternating getName
    * and getNameBytes calls convert each time.
    */
   public ByteString getNameBytes() {
      Object ref = this.name;
      if(ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.name = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasSchedule() {
      return (this.bitField0 & 4) == 4;
   }

   public RuleDetailMessage getSchedule() {
      return this.schedule;
   }

   public BatchStatsOrBuilder getScheduleOrBuilder() {
      return this.schedule;
   }

   public boolean hasEnabled() {
      return (this.bitField0 & 8) == 8;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   /**
    * Proto defaults for absent fields: default nested instances, an empty name and false.
    */
   private void initFields() {
      this.condition = SequenceMarker.defaultInstance();
      this.name = "";
      this.schedule = RuleDetailMessage.getDefaultInstance();
      this.enabled = false;
   }

   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         return initialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Computing the size first also fills the nested messages' cached sizes, which writeMessage
      // uses for their length prefixes.
      this.getSerializedSize();
      // Fields are written in field-number order, each only when its presence bit is set.
      if((this.bitField0 & 1) == 1) {
         output.writeMessage(1, this.condition);
      }

      if((this.bitField0 & 2) == 2) {
         output.writeBytes(2, this.getNameBytes());
      }

      if((this.bitField0 & 4) == 4) {
         output.writeMessage(3, this.schedule);
      }

      if((this.bitField0 & 8) == 8) {
         output.writeBool(4, this.enabled);
      }

      // Unknown fields captured while parsing are written after the known ones so they survive a
      // round trip.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Each present field adds its tag size plus its payload; a name "abc" adds 1 tag byte, 1 length
    * byte and 3 bytes, making 5, and enabled adds 2.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeMessageSize(1, this.condition);
         }

         if((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
         }

         if((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.schedule);
         }

         if((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(4, this.enabled);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Every parse overload delegates to PARSER and differs only in source type and in whether an
    * extension registry is passed.
    */
   public static RuleDefinition parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (RuleDefinition)PARSER.parseFrom(data);
   }

   public static RuleDefinition parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleDefinition)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleDefinition parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (RuleDefinition)PARSER.parseFrom(data);
   }

   public static RuleDefinition parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleDefinition)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleDefinition parseFrom(InputStream input) throws IOException {
      return (RuleDefinition)PARSER.parseFrom(input);
   }

   public static RuleDefinition parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleDefinition)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length first and then that many bytes, so several messages can follow one
    * another in one stream.
    */
   public static RuleDefinition parseDelimitedFrom(InputStream input) throws IOException {
      return (RuleDefinition)PARSER.parseDelimitedFrom(input);
   }

   public static RuleDefinition parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleDefinition)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static RuleDefinition parseFrom(CodedInputStream input) throws IOException {
      return (RuleDefinition)PARSER.parseFrom(input);
   }

   public static RuleDefinition parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleDefinition)PARSER.parseFrom(input, extensionRegistry);
   }

   public static RuleDefinitionBuilder newBuilder() {
      return RuleDefinitionBuilder.create();
   }

   public RuleDefinitionBuilder newBuilderForType14() {
      return newBuilder();
   }

   /**
    * Copies the prototype's present fields into a fresh empty builder.
    */
   public static RuleDefinitionBuilder newBuilder(RuleDefinition prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public RuleDefinitionBuilder createBuilder() {
      return newBuilder(this);
   }

   protected RuleDefinitionBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
      return new RuleDefinitionBuilder(parent, (ConstructorMarker)null);
   }

   @Override
   protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return this.newBuilder(parent);
   }

   @Override
   public Message.Builder toBuilder() {
      return this.createBuilder();
   }

   @Override
   public Message.Builder newBuilderForType() {
      return this.newBuilderForType14();
   }

   @Override
   public Message getDefaultInstanceForType() {
      return this.getDefaultInstanceValue();
   }

   /**
    * The assigner is not used; this only forwards to the private parsing constructor so other
    * classes in the package can reach it.
    */
   RuleDefinition(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConfigDescriptorAssigner assigner) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean shouldAlwaysUseFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   RuleDefinition(GeneratedMessage.Builder builder, ConfigDescriptorAssigner assigner) {
      this(builder);
   }

   // Field accessors used by the builder.
   static SequenceMarker setCondition(RuleDefinition message, SequenceMarker value) {
      message.condition = value;
      return value;
   }

   static Object setName(RuleDefinition message, Object value) {
      message.name = value;
      return value;
   }

   static RuleDetailMessage setSchedule(RuleDefinition message, RuleDetailMessage value) {
      message.schedule = value;
      return value;
   }

   static boolean setEnabled(RuleDefinition message, boolean value) {
      message.enabled = value;
      return value;
   }

   /**
    * Replaces the whole presence mask, so the value must carry every bit that should end up set.
    */
   static int setBitField(RuleDefinition message, int value) {
      message.bitField0 = value;
      return value;
   }

   /**
    * Returns the stored form as is, String or ByteString, with no conversion or caching.
    */
   static Object getRawName(RuleDefinition message) {
      return message.name;
   }

   static {
      // Runs after defaultInstance and PARSER exist and gives the shared default its proto default
      // values.
      defaultInstance.initFields();
   }
}
