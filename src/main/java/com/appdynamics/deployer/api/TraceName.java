/*
 * Represents a protobuf message with one optional text field, number 1, which it parses from the
 * wire format, serializes back, and exposes either as a String or as UTF-8 bytes. The streaming
 * constructor fills the field and its presence bit directly. The builder constructor leaves both
 * to the package-level static setters near the end of the class. Unrecognized fields are kept and
 * written back after the known field. The value is converted lazily between String and ByteString.
 * The size and initialization checks are memoized, with -1 meaning "not yet computed".
 */
package com.appdynamics.deployer.api;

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

public final class TraceName extends GeneratedMessage implements TraceNameOrBuilder {

   /**
    * Shared empty instance built in the static initializer: value is "" and no presence bit is
    * set, so hasValue reports false.
    */
   private static final TraceName defaultInstance;
   /**
    * Every static parseFrom and parseDelimitedFrom overload delegates to this parser, which is
    * assigned once in the static initializer.
    */
   public static Parser<TraceName> PARSER;
   private final UnknownFieldSet unknownFields;
   /**
    * Bit 1 records that field 1 was read or set; writeTo and getSerializedSize emit the value only
    * when this bit is set.
    */
   private int presenceBits;
   public static final int VALUE_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a ByteString; getValue and getValueBytes swap it to whichever form
    * was last requested.
    */
   private Object value;
   /**
    * -1 means not yet checked, 1 means initialized; this class never stores any other value.
    */
   private byte memoizedIsInitialized;
   /**
    * -1 until getSerializedSize first runs; the cached result is reused afterwards, so the fields
    * must not change once a size has been computed.
    */
   private int memoizedSerializedSize;
   private static final long serialVersionUID = 0L;

   /**
    * Copies only the builder's unknown fields; the value and presence bits are left for setValue
    * and setPresence to fill in.
    */
   private TraceName(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * The boolean argument only selects this signature; it is used for the default instance, which
    * has an empty unknown-field set.
    */
   private TraceName(boolean n) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static TraceName getDefaultInstance() {
      return defaultInstance;
   }

   public TraceName getDefaultInstanceValue() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tag after tag until the input ends (tag 0) or parseUnknownField reports an end-group
    * tag, storing field 1 and collecting everything else as unknown fields.
    */
   private TraceName(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
      super();
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Starts from the default "" so that a stream without field 1 still leaves a non-null value.
      this.initFields();
      int controlFlag = DynamicRulesManager_Factory.controlFlag;
      int n = 0;
      UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         while (!done) {
            int tag = codedInputStream.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            // Tag 10 is field 1 shifted left by 3 with wire type 2 (length-delimited). The bytes
            // are kept raw and decoded only in getValue. If the field appears twice, the later
            // bytes replace the earlier ones.
            case 10:
               this.presenceBits |= 1;
               this.value = codedInputStream.readBytes();
               break;
            default:
               if (!this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                  done = true;
               }
            }

            if (controlFlag != 0) {
               continue;
            }
         }
      } catch (InvalidProtocolBufferException parseError) {
         // Attaches the partly parsed message so that callers can inspect what was read before the
         // error.
         throw parseError.setUnfinishedMessage(this);
      } catch (IOException ioError) {
         // Any other I/O failure is rewrapped as a protobuf parse error carrying the same message
         // and the partial result.
         throw (new InvalidProtocolBufferException(ioError.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, so the partial message attached to a thrown exception
         // also carries the unknown fields read so far.
         this.unknownFields = builder.build();
         this.makeExtensionsImmutable();
      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ProtoDescriptors.getDescriptor8();
   }

   /**
    * Binds reflective field access to this class and its builder the first time it is requested.
    */
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors.getAccessorTable8().ensureFieldAccessorsInitialized(TraceName.class, TraceNameBuilder.class);
   }

   public Parser<TraceName> getParserForType() {
      return PARSER;
   }

   public boolean hasValue() {
      return (this.presenceBits & 1) == 1;
   }

   public String getValue() {
      Object current = this.value;
      if (current instanceof String) {
         return (String)current;
      } else {
         // Reached when the field was parsed or set as bytes. Invalid UTF-8 stays a ByteString, so
         // getValueBytes and writeTo still return the original bytes, but each getValue call
         // decodes them again.
         ByteString bytes = (ByteString)current;
         String stringUtf8 = bytes.toStringUtf8();
         // cache the decoded text only when the bytes are valid UTF-8
         if (bytes.isValidUtf8()) {
            this.value = stringUtf8;
         }

         return stringUtf8;
      }
   }

   /**
    * Encodes a String once and caches the result, so repeated serialization does not re-encode.
    * writeTo and getSerializedSize both go through this method.
    */
   public ByteString getValueBytes() {
      Object current = this.value;
      if (current instanceof String) {
         ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)current);
         this.value = copyFromUtf8;
         return copyFromUtf8;
      } else {
         return (ByteString)current;
      }
   }

   private void initFields() {
      this.value = "";
   }

   /**
    * No field is required, so once memoized this returns true on every call.
    */
   public final boolean isInitialized() {
      byte state = this.memoizedIsInitialized;
      if (state != -1) {
         return state == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
      // Computes and caches sizes before writing, following the protobuf convention that nested
      // sizes are known before output starts.
      this.getSerializedSize();
      // A present but empty value is still written, as tag 10 followed by length 0.
      if ((this.presenceBits & 1) == 1) {
         codedOutputStream.writeBytes(1, this.getValueBytes());
      }

      this.getUnknownFields().writeTo(codedOutputStream);
   }

   /**
    * Example: with "abc" present, computeBytesSize(1, ...) is 1 tag byte + 1 length byte + 3 data
    * bytes = 5, plus the size of any unknown fields.
    */
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      if (cached != -1) {
         return cached;
      } else {
         int size = 0;
         if ((this.presenceBits & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, this.getValueBytes());
         }

         this.memoizedSerializedSize = size + this.getUnknownFields().getSerializedSize();
         return this.memoizedSerializedSize;
      }
   }

   /**
    * Defers to GeneratedMessage's replacement object for Java serialization.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static TraceName parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
      return (TraceName)PARSER.parseFrom(byteString);
   }

   public static TraceName parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
      return (TraceName)PARSER.parseFrom(byteString, extensionRegistryLite);
   }

   public static TraceName parseFrom(byte[] array) throws InvalidProtocolBufferException {
      return (TraceName)PARSER.parseFrom(array);
   }

   public static TraceName parseFrom(byte[] array, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
      return (TraceName)PARSER.parseFrom(array, extensionRegistryLite);
   }

   public static TraceName parseFrom(InputStream inputStream) throws IOException {
      return (TraceName)PARSER.parseFrom(inputStream);
   }

   public static TraceName parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
      return (TraceName)PARSER.parseFrom(inputStream, extensionRegistryLite);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes as one message.
    */
   public static TraceName parseDelimitedFrom(InputStream inputStream) throws IOException {
      return (TraceName)PARSER.parseDelimitedFrom(inputStream);
   }

   public static TraceName parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
      return (TraceName)PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
   }

   public static TraceName parseFrom(CodedInputStream codedInputStream) throws IOException {
      return (TraceName)PARSER.parseFrom(codedInputStream);
   }

   public static TraceName parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
      return (TraceName)PARSER.parseFrom(codedInputStream, extensionRegistryLite);
   }

   public static TraceNameBuilder newBuilder() {
      return TraceNameBuilder.create();
   }

   public TraceNameBuilder newTypedBuilder() {
      return newBuilder();
   }

   /**
    * Starts an empty builder and merges every set field of the given message into it.
    */
   public static TraceNameBuilder newBuilderFrom(TraceName traceName) {
      return newBuilder().mergeFrom(traceName);
   }

   public TraceNameBuilder toTypedBuilder() {
      return newBuilderFrom(this);
   }

   /**
    * The parent is notified of changes when this builder is nested inside another message's
    * builder.
    */
   protected TraceNameBuilder createBuilder(GeneratedMessage.BuilderParent parent) {
      return new TraceNameBuilder(parent, null);
   }

   protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return this.createBuilder(parent);
   }

   public Message.Builder toBuilder() {
      return this.toTypedBuilder();
   }

   public Message.Builder newBuilderForType() {
      return this.newTypedBuilder();
   }

   public Message getDefaultInstanceForType() {
      return this.getDefaultInstanceValue();
   }

   /**
    * Package-visible entry point that lets the parser reach the private streaming constructor.
    */
   TraceName(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker marker) throws InvalidProtocolBufferException {
      this(codedInputStream, extensionRegistryLite);
   }

   static boolean isAlwaysUseFieldBuilders() {
      return GeneratedMessage.alwaysUseFieldBuilders;
   }

   /**
    * Package-visible entry point that lets the builder reach the private builder constructor.
    */
   TraceName(GeneratedMessage.Builder builder, ConstructorMarker marker) {
      this((GeneratedMessage.Builder<?>)builder);
   }

   /**
    * Writes the raw field without touching presence bits; callers also need setPresence, otherwise
    * writeTo skips the value.
    */
   static Object setValue(TraceName traceName, Object value) {
      traceName.value = value;
      return value;
   }

   /**
    * Replaces the whole bitmask rather than OR-ing into it.
    */
   static int setPresence(TraceName traceName, int presenceBits) {
      return traceName.presenceBits = presenceBits;
   }

   /**
    * Returns whichever form is currently stored, String or ByteString, without converting it.
    */
   static Object getRawValue(TraceName traceName) {
      return traceName.value;
   }

   static {
      // The parser is created before the default instance; initFields is needed because the
      // boolean constructor leaves value null.
      PARSER = new TraceNameParser();
      defaultInstance = new TraceName(true);
      defaultInstance.initFields();
   }
}
