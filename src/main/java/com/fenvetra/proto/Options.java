/*
 * Holds one protobuf message with four optional scalar fields (an int64 start time, a string name,
 * an int32 count and an int64 duration) and converts it to and from the wire format. The stream
 * constructor fills the fields from tagged input and records each field's presence in bitField.
 * The static parseFrom variants hand their input to PARSER instead. Reading and writing share the
 * presence bits, the lazily converted name and the memoized size, and writeTo calls
 * getSerializedSize before writing so the size is cached. The package-private static assign and
 * raw methods at the end read and write the private fields directly.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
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

public final class Options extends GeneratedMessage implements EntryOrBuilder3 {
   /**
    * Shared empty message created in the static block; getDefaultInstance, getDefaultInstanceCopy
    * and getDefaultInstanceForType all return this same object.
    */
   private static final Options defaultInstance;
   /**
    * Fields read from the wire that match no case in the parse loop; writeTo emits them after the
    * known fields, so they survive a parse followed by reserialization.
    */
   private final UnknownFieldSet unknownFields;
   public static Parser<Options> PARSER = new OptionsParser();
   /**
    * Presence bits: 1 start time, 2 name, 4 count, 8 duration. Each has method tests its bit, and
    * writeTo and getSerializedSize emit a field only when its bit is set, so a field holding a
    * zero value is still written if its bit is on.
    */
   private int bitField;
   public static final int START_TIME_FIELD_NUMBER = 2;
   private long startTime;
   public static final int NAME_FIELD_NUMBER = 3;
   /**
    * Holds either a String or a ByteString; getName and getNameBytes switch the stored form to the
    * one they return.
    */
   private Object name;
   public static final int COUNT_FIELD_NUMBER = 4;
   private int count;
   public static final int DURATION_FIELD_NUMBER = 5;
   private long duration;
   /**
    * -1 means the check has not run yet; isInitialized stores 1 here on its first call.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed; once set it is never reset, so the fields must not change after
    * the first getSerializedSize call.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;


   /**
    * Only the unknown fields come from the builder here; the known fields keep Java's zero values,
    * with name null, until set through the static assign methods.
    */
   private Options(Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used only by the static block; the flag is ignored, and initFields must run afterwards to
    * give name its empty-string value.
    */
   private Options(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static Options getDefaultInstance() {
      return defaultInstance;
   }

   public Options getDefaultInstanceCopy() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Starts from the values in initFields so absent fields read as zero or empty, then reads one
    * tag at a time. A tag is the field number shifted left three bits plus the wire type, so 16 is
    * field 2 as a varint (2 << 3 | 0), 26 is field 3 as length-delimited bytes (3 << 3 | 2), and
    * 32 and 40 are fields 4 and 5 as varints.
    */
   private Options(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super();
      int go = DynamicRulesManager_Factory.go;
      this.initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         parse:
         while(true) {
            if (!done) {
               // readTag returns 0 at the end of the input, which case 0 treats as the end of the
               // message.
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  if(go != 0) {
                     break parse;
                  }
                  continue;
               case 16:
                  this.bitField |= 1;
                  this.startTime = input.readInt64();
                  if(go != 0) {
                     break parse;
                  }
                  continue;
               case 26:
                  this.bitField |= 2;
                  // Keeps the raw bytes; decoding to a String waits until getName, so invalid
                  // UTF-8 does not make the parse fail.
                  this.name = input.readBytes();
                  if(go != 0) {
                     break parse;
                  }
                  continue;
               case 32:
                  this.bitField |= 4;
                  this.count = input.readInt32();
                  if(go != 0) {
                     break parse;
                  }
                  continue;
               case 40:
                  this.bitField |= 8;
                  this.duration = input.readInt64();
                  if(go != 0) {
                     break parse;
                  }
                  continue;
               default:
                  // Any other tag goes to the base class, which stores the field in unknownFields
                  // and returns true; a false result, as for an end-group tag, ends the message.
                  if(this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     continue parse;
                  }

                  done = true;
                  if(go != 0) {
                     break parse;
                  }
                  continue;
               }
            }

            return;
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly read message to the exception so a caller can see what was parsed
         // before the failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O errors are rewrapped with the same message, so callers only have to handle
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, so the unknown fields read so far are also kept on a
         // partial message.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptor getDescriptor() {
      return CommonProtoFiles.getOptionsDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessors to this class and OptionsBuilder; the table does this
      // binding once and returns itself on later calls.
      return CommonProtoFiles.getOptionsFieldAccessorTable().ensureFieldAccessorsInitialized(Options.class, OptionsBuilder.class);
   }

   public Parser<Options> getParserForType() {
      return PARSER;
   }

   public boolean hasStartTime() {
      return (this.bitField & 1) == 1;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public boolean hasName() {
      return (this.bitField & 2) == 2;
   }

   /**
    * Returns a stored String directly; otherwise decodes the bytes as UTF-8 and caches the String
    * only if the bytes are valid UTF-8, so invalid bytes stay stored unchanged and getNameBytes
    * still returns them exactly.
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
    * Encodes a stored String as UTF-8 and keeps the ByteString in its place, so later
    * serialization does not encode again; calling getName and then getNameBytes leaves name stored
    * as a ByteString.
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

   public boolean hasCount() {
      return (this.bitField & 4) == 4;
   }

   public int getCount() {
      return this.count;
   }

   public boolean hasDuration() {
      return (this.bitField & 8) == 8;
   }

   public long getDuration() {
      return this.duration;
   }

   /**
    * Sets zero and empty values only; the presence bits are left alone, so the has methods still
    * report false for these values.
    */
   private void initFields() {
      this.startTime = 0L;
      this.name = "";
      this.count = 0;
      this.duration = 0L;
   }

   /**
    * No field is required, so this always returns true; the memo only records that the check has
    * run.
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

   /**
    * Writes fields in field-number order, each only when its presence bit is set, followed by the
    * unknown fields.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      this.getSerializedSize();
      if((this.bitField & 1) == 1) {
         output.writeInt64(2, this.startTime);
      }

      if((this.bitField & 2) == 2) {
         output.writeBytes(3, this.getNameBytes());
      }

      if((this.bitField & 4) == 4) {
         output.writeInt32(4, this.count);
      }

      if((this.bitField & 8) == 8) {
         output.writeInt64(5, this.duration);
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Adds the encoded size, tag included, of each present field plus the unknown fields. With only
    * count present and equal to 5, computeInt32Size gives one tag byte and one varint byte, so the
    * result is 2; a negative count is sign-extended and takes ten varint bytes.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField & 1) == 1) {
            size += CodedOutputStream.computeInt64Size(2, this.startTime);
         }

         if((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(3, this.getNameBytes());
         }

         if((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(4, this.count);
         }

         if((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(5, this.duration);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Delegates to GeneratedMessage so Java serialization stores the protobuf bytes instead of this
    * object's fields.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static Options parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Options)PARSER.parseFrom(data);
   }

   public static Options parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Options)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Options parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Options)PARSER.parseFrom(data);
   }

   public static Options parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Options)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Options parseFrom(InputStream input) throws IOException {
      return (Options)PARSER.parseFrom(input);
   }

   public static Options parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Options)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
    * one another in one stream; returns null when the stream is already at its end.
    */
   public static Options parseDelimitedFrom(InputStream input) throws IOException {
      return (Options)PARSER.parseDelimitedFrom(input);
   }

   public static Options parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Options)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Options parseFrom(CodedInputStream input) throws IOException {
      return (Options)PARSER.parseFrom(input);
   }

   public static Options parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Options)PARSER.parseFrom(input, extensionRegistry);
   }

   public static OptionsBuilder newBuilder() {
      return OptionsBuilder.create();
   }

   public OptionsBuilder createBuilder() {
      return newBuilder();
   }

   /**
    * Starts from an empty builder and merges each present field of prototype into it.
    */
   public static OptionsBuilder newBuilder(Options prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public OptionsBuilder toBuilderCopy() {
      return newBuilder(this);
   }

   protected OptionsBuilder newBuilderWithParent(BuilderParent parent) {
      OptionsBuilder builder = new OptionsBuilder(parent, (ConstructorMarker2)null);
      return builder;
   }

   protected com.google.protobuf.Message.Builder newBuilderForType(BuilderParent parent) {
      return this.newBuilderWithParent(parent);
   }

   public com.google.protobuf.Message.Builder toBuilder() {
      return this.toBuilderCopy();
   }

   public com.google.protobuf.Message.Builder newBuilderForType() {
      return this.createBuilder();
   }

   public Message getDefaultInstanceForType() {
      return this.getDefaultInstanceCopy();
   }

   /**
    * Forwards to the private stream constructor so other classes in the package can create a
    * parsed message.
    */
   Options(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   /**
    * Exposes the inherited alwaysUseFieldBuilders flag to other classes in the package.
    */
   static boolean isAlwaysUseFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   Options(Builder builder, ConstructorMarker2 marker) {
      this(builder);
   }

   // Direct field access for the builder class.
   static long assignStartTime(Options message, long value) {
      // Returns the stored value so a caller can assign and use it in one expression; the other
      // assign methods follow the same pattern.
      message.startTime = value;
      return value;
   }

   static Object assignName(Options message, Object value) {
      message.name = value;
      return value;
   }

   static int assignCount(Options message, int value) {
      message.count = value;
      return value;
   }

   static long assignDuration(Options message, long value) {
      message.duration = value;
      return value;
   }

   /**
    * Overwrites all four presence bits at once, so the caller passes the complete mask, for
    * example 5 to mark start time and count as present.
    */
   static int assignBitField(Options message, int value) {
      message.bitField = value;
      return value;
   }

   /**
    * Returns name in whichever form is stored, String or ByteString, with no conversion.
    */
   static Object rawName(Options message) {
      return message.name;
   }

   static {
      // bitField stays 0 and unknownFields is the empty default, so the default instance
      // serializes to zero bytes.
      defaultInstance = new Options(true);
      defaultInstance.initFields();
   }
}
