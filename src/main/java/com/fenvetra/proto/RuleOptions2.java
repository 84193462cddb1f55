/*
 * Holds a protobuf message with five optional fields (an embedded condition message, a name
 * string, two int32 values named priority and limit, and an enabled flag) and converts it to and
 * from the wire format. Parsing walks the input tag by tag; each known field number sets one bit
 * in bitField0 and stores its value, and anything else goes to an UnknownFieldSet. Presence
 * checks, writeTo and the cached size computation all depend on those bits. RuleOptionsBuilder
 * creates and fills instances through the static package-private setters near the end.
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

public final class RuleOptions2 extends GeneratedMessage implements RuleOptionsOrBuilder {
   /**
    * Made with the no-init constructor; the static block at the end later fills in its default
    * field values.
    */
   private static final RuleOptions2 defaultInstance = new RuleOptions2(true);
   private final UnknownFieldSet unknownFields;
   public static Parser<RuleOptions2> PARSER = new RuleOptionsParser();
   /**
    * Bits 1, 2, 4, 8 and 16 mark condition, name, priority, limit and enabled; a message with only
    * priority and enabled holds 20.
    */
   private int bitField0;
   public static final int CONDITION_FIELD_NUMBER = 1;
   private SequenceMarker condition;
   public static final int NAME_FIELD_NUMBER = 2;
   /**
    * Either a String or a ByteString; parsing leaves raw bytes, and each accessor caches the form
    * it produces.
    */
   private Object name;
   public static final int PRIORITY_FIELD_NUMBER = 3;
   private int priority;
   public static final int LIMIT_FIELD_NUMBER = 4;
   private int limit;
   public static final int ENABLED_FIELD_NUMBER = 5;
   private boolean enabled;
   /**
    * Stays -1 until isInitialized runs, then becomes 1, since no field is required.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cache for getSerializedSize; -1 means the size has not been computed yet.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;

   private RuleOptions2(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   private RuleOptions2(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static RuleOptions2 getDefaultInstance() {
      return defaultInstance;
   }

   public RuleOptions2 getDefaultInstanceValue() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Sets defaults, then reads tags until tag 0 or until parseUnknownField signals a stop. Errors
    * surface as InvalidProtocolBufferException with this partial message attached.
    */
   private RuleOptions2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super();
      // Read once at the start; each handler continues with the next tag only while it is zero.
      int go = DynamicRulesManager_Factory.go;
      this.initFields();
      int mutableBitField = 0;
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         // done is tested before reading, so a stop leaves through the finally block, which saves
         // the collected unknown fields.
         do {
            if(done) {
               return;
            }

            // Tags are number*8+wireType: 10 and 18 are fields 1 and 2 length-delimited, while 24,
            // 32 and 40 are fields 3, 4 and 5 as varints.
            int tag = input.readTag();
            // Each labeled block ends where the handler for its tag begins.
            readEnabled:
            {
               readLimit:
               {
                  readPriority:
                  {
                     readName:
                     {
                        readCondition:
                        {
                           // Each break leaves the named block and continues at the handler placed
                           // right after it; the outermost label leads to the last handler, the
                           // enabled read.
                           switch(tag) {
                           // A zero tag means the input is exhausted.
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
                           case 24:
                              break readPriority;
                           case 32:
                              break readLimit;
                           case 40:
                              break readEnabled;
                           default:
                              // Unlisted tags, and known numbers with another wire type, go to the
                              // unknown-field path below.
                              break;
                           }

                           // Returns true after keeping the field in unknownFieldsBuilder; false,
                           // such as for an end-group tag, stops the loop.
                           if(this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                              continue;
                           }

                           done = true;
                           if(go == 0) {
                              continue;
                           }
                        }

                        // A second occurrence of field 1 is merged into the value already held
                        // rather than replacing it.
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
                     // Stored without UTF-8 validation; decoding is deferred to getName.
                     this.name = input.readBytes();
                     if(go == 0) {
                        continue;
                     }
                  }

                  this.bitField0 |= 4;
                  // An int32 read takes a varint and keeps its low 32 bits; a later occurrence
                  // replaces the earlier value.
                  this.priority = input.readInt32();
                  if(go == 0) {
                     continue;
                  }
               }

               this.bitField0 |= 8;
               // The same last-one-wins int32 read, here for field 4.
               this.limit = input.readInt32();
               if(go == 0) {
                  continue;
               }
            }

            this.bitField0 |= 16;
            // A non-zero varint yields true.
            this.enabled = input.readBool();
         } while(go == 0);
      } catch (InvalidProtocolBufferException e) {
         // The partly parsed message travels with the exception for inspection.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O failures are wrapped so every error leaves this constructor as
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Executes even when parsing fails, so unknown fields read before the error are kept.
         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ConfigProto.h();
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ConfigProto.i().ensureFieldAccessorsInitialized(RuleOptions2.class, RuleOptionsBuilder.class);
   }

   public Parser<RuleOptions2> getParserForType() {
      return PARSER;
   }

   /**
    * Presence comes from bitField0; the getters return the initFields defaults when a field was
    * not sent.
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
    * Decodes UTF-8 and caches the String only when the bytes are valid UTF-8; otherwise the bytes
    * stay stored and are decoded on each call.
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
    * Turns a cached String into UTF-8 bytes and stores those instead, so later writes reuse the
    * bytes.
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

   public boolean hasPriority() {
      return (this.bitField0 & 4) == 4;
   }

   /**
    * Returns 0 when the field is absent; use hasPriority to tell an absent field from an explicit
    * 0.
    */
   public int getPriority() {
      return this.priority;
   }

   public boolean hasLimit() {
      return (this.bitField0 & 8) == 8;
   }

   public int getLimit() {
      return this.limit;
   }

   public boolean hasEnabled() {
      return (this.bitField0 & 16) == 16;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   /**
    * Proto defaults: a default condition, an empty name, zero for both integers and false.
    */
   private void initFields() {
      this.condition = SequenceMarker.defaultInstance();
      this.name = "";
      this.priority = 0;
      this.limit = 0;
      this.enabled = false;
   }

   /**
    * With no required fields this always reports true, memoized after the first call.
    */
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
      // Called for its side effect of filling the size caches of this and the nested messages
      // before writing.
      this.getSerializedSize();
      if((this.bitField0 & 1) == 1) {
         output.writeMessage(1, this.condition);
      }

      if((this.bitField0 & 2) == 2) {
         output.writeBytes(2, this.getNameBytes());
      }

      // Only set bits are written; an explicit 0 still goes out when its bit is set.
      if((this.bitField0 & 4) == 4) {
         output.writeInt32(3, this.priority);
      }

      if((this.bitField0 & 8) == 8) {
         output.writeInt32(4, this.limit);
      }

      if((this.bitField0 & 16) == 16) {
         output.writeBool(5, this.enabled);
      }

      // Unknown fields are appended so fields this class does not know pass through unchanged.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Sums tag plus payload for each present field; priority 5 costs 2 bytes, while priority -1
    * costs 11 because negative int32 values are sign-extended to a 10-byte varint.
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
            size += CodedOutputStream.computeInt32Size(3, this.priority);
         }

         if((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.limit);
         }

         if((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeBoolSize(5, this.enabled);
         }

         // The unknown fields are included in the total before it is cached.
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
    * These overloads only forward to PARSER with the given source and optional extension registry.
    */
   public static RuleOptions2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (RuleOptions2)PARSER.parseFrom(data);
   }

   public static RuleOptions2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleOptions2)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleOptions2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (RuleOptions2)PARSER.parseFrom(data);
   }

   public static RuleOptions2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleOptions2)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleOptions2 parseFrom(InputStream input) throws IOException {
      return (RuleOptions2)PARSER.parseFrom(input);
   }

   public static RuleOptions2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleOptions2)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Expects a varint byte count ahead of the message, allowing several messages back to back in
    * one stream.
    */
   public static RuleOptions2 parseDelimitedFrom(InputStream input) throws IOException {
      return (RuleOptions2)PARSER.parseDelimitedFrom(input);
   }

   public static RuleOptions2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleOptions2)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static RuleOptions2 parseFrom(CodedInputStream input) throws IOException {
      return (RuleOptions2)PARSER.parseFrom(input);
   }

   public static RuleOptions2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleOptions2)PARSER.parseFrom(input, extensionRegistry);
   }

   public static RuleOptionsBuilder newBuilder() {
      return RuleOptionsBuilder.create();
   }

   public RuleOptionsBuilder newBuilderForType15() {
      return newBuilder();
   }

   /**
    * Builds from an empty builder and merges in every present field of the prototype.
    */
   public static RuleOptionsBuilder newBuilder(RuleOptions2 prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public RuleOptionsBuilder createBuilder() {
      return newBuilder(this);
   }

   protected RuleOptionsBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
      return new RuleOptionsBuilder(parent, (ConstructorMarker)null);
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
      return this.newBuilderForType15();
   }

   @Override
   public Message getDefaultInstanceForType() {
      return this.getDefaultInstanceValue();
   }

   /**
    * The assigner parameter is ignored; the call goes straight to the private parsing constructor.
    */
   RuleOptions2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConfigDescriptorAssigner assigner) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean shouldAlwaysUseFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   RuleOptions2(GeneratedMessage.Builder builder, ConfigDescriptorAssigner assigner) {
      this(builder);
   }

   // Field accessors used by the builder.
   static SequenceMarker setCondition(RuleOptions2 message, SequenceMarker value) {
      message.condition = value;
      return value;
   }

   static Object setName(RuleOptions2 message, Object value) {
      message.name = value;
      return value;
   }

   static int setPriority(RuleOptions2 message, int value) {
      message.priority = value;
      return value;
   }

   static int setLimit(RuleOptions2 message, int value) {
      message.limit = value;
      return value;
   }

   static boolean setEnabled(RuleOptions2 message, boolean value) {
      message.enabled = value;
      return value;
   }

   /**
    * Overwrites the entire mask, so all wanted bits must be included, not just the one being
    * added.
    */
   static int setBitField(RuleOptions2 message, int value) {
      message.bitField0 = value;
      return value;
   }

   /**
    * Hands back whichever form is stored, String or ByteString, unchanged.
    */
   static Object getRawName(RuleOptions2 message) {
      return message.name;
   }

   static {
      // Executes after defaultInstance and PARSER are created and gives the shared default its
      // field values.
      defaultInstance.initFields();
   }
}
