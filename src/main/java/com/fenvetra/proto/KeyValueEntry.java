/*
 * Holds an immutable protobuf message with two optional string fields, field 2 (key) and field 3
 * (value), plus any unrecognised fields. Instances come from the shared default, from a builder,
 * or from the stream-parsing constructor, which reads tags until end of input and records a
 * presence bit for each field it sees. Each field is stored as either a String or a ByteString,
 * and the getters swap between the two forms on demand. writeTo and getSerializedSize emit only
 * the fields whose presence bits are set. The package-level static accessors let other code read
 * and replace the raw field objects and the presence mask.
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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class KeyValueEntry extends GeneratedMessage implements KeyValueEntryOrBuilder {
   /**
    * Shared empty message: key and value are "" and no presence bits are set. Both
    * getDefaultInstance and getDefaultInstanceForType return it.
    */
   private static final KeyValueEntry defaultInstance;
   private final UnknownFieldSet unknownFields;
   public static Parser<KeyValueEntry> parser = new KeyValueEntryParser();
   /**
    * Bit 1 marks key as present and bit 2 marks value; a field whose bit is clear is neither
    * reported by hasKey/hasValue nor serialized.
    */
   private int bitField0_;
   public static final int KEY_FIELD_NUMBER = 2;
   /**
    * Holds either a String or a ByteString; the getters below replace one form with the other as
    * they are called.
    */
   private Object key;
   public static final int VALUE_FIELD_NUMBER = 3;
   private Object value;
   /**
    * -1 means not yet computed and 1 means initialized; isInitialized fills it in on first use.
    */
   private byte memoizedIsInitialized;
   /**
    * -1 until getSerializedSize first runs; nothing in this class resets it afterwards.
    */
   private int memoizedSerializedSize;
   private static final long serialVersionUID = 0L;

   /**
    * Takes the unknown fields the builder collected; the field values themselves are set on the
    * instance by other code.
    */
   private KeyValueEntry(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Leaves key and value null; the static initializer calls initFields on the default instance
    * built through this constructor.
    */
   private KeyValueEntry(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static KeyValueEntry getDefaultInstance() {
      return defaultInstance;
   }

   public KeyValueEntry getEntryDefaultInstance() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   private KeyValueEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Read once, so a single flag value governs the whole parse.
      int controlFlag = DynamicRulesManager_Factory.controlFlag;
      // Makes absent fields read back as "" rather than null.
      this.initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         // While the control flag is zero every case ends with continue; otherwise the cases
         // fall through and the loop stops after a single pass.
         do {
            if (done) {
               return;
            }
            // readTag returns 0 at end of input, which the case below turns into the end of the
            // loop.
            int tag = input.readTag();
            switch (tag) {
               case 0:
                  done = true;
                  if (controlFlag == 0) {
                     continue;
                  }
                  // falls through
               default:
                  // Copies an unrecognised field into the unknown-field builder; a false result
                  // (an end-group tag) stops parsing.
                  if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     continue;
                  }
                  done = true;
                  if (controlFlag == 0) {
                     continue;
                  }
                  // falls through
               case 18:
                  // 18 is field 2 shifted left by 3, or-ed with wire type 2 (length-delimited), so
                  // this is the key. The raw bytes are kept and decoded only when getKey is
                  // called.
                  this.bitField0_ |= 1;
                  this.key = input.readBytes();
                  if (controlFlag == 0) {
                     continue;
                  }
                  // falls through
               case 26:
                  // 26 is (3 << 3) | 2, the length-delimited tag for field 3, the value.
                  this.bitField0_ |= 2;
                  this.value = input.readBytes();
            }
         } while (controlFlag == 0);
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly parsed message so callers can inspect what was read before the
         // error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Any other I/O failure is rewrapped as a protobuf parse error with the partial message
         // attached.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, so unknownFields is always assigned before the
         // constructor returns or throws.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptor getDescriptor() {
      return ProtoDescriptors3.getKeyValueEntryDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflection accessors to this class and its builder; the ensure call initializes
      // them at most once.
      return ProtoDescriptors3.getKeyValueEntryFieldAccessorTable().ensureFieldAccessorsInitialized(KeyValueEntry.class, KeyValueEntryBuilder.class);
   }

   public Parser<KeyValueEntry> getParserForType() {
      return parser;
   }

   public boolean hasKey() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * A ByteString is decoded as UTF-8 on every call. The String is cached only when the bytes are
    * valid UTF-8, so invalid bytes stay intact for getKeyBytes and re-serialization instead of
    * being replaced by a lossy decode.
    */
   public String getKey() {
      Object ref = this.key;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.key = s;
         }

         return s;
      }
   }

   /**
    * Encodes a String once and caches the ByteString. After this call key holds bytes again, and
    * getKey decodes them on its next call.
    */
   public ByteString getKeyBytes() {
      Object ref = this.key;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.key = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasValue() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Uses the same lazy decode and valid-UTF-8 caching rule as getKey.
    */
   public String getValue() {
      Object ref = this.value;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.value = s;
         }

         return s;
      }
   }

   /**
    * Uses the same encode-and-cache step as getKeyBytes.
    */
   public ByteString getValueBytes() {
      Object ref = this.value;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.value = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private void initFields() {
      this.key = "";
      this.value = "";
   }

   /**
    * The message has no required fields, so the first call stores 1 and every call returns true.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Primes the size cache. Its calls to the byte getters also leave both fields in ByteString
      // form, which the writes below reuse.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         // Fields go out in field-number order (2, then 3), followed by unknown fields.
         output.writeBytes(2, this.getKeyBytes());
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeBytes(3, this.getValueBytes());
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Example: with only key "ab" set, computeBytesSize(2, …) gives 1 tag byte + 1 length byte + 2
    * data bytes = 4. The result is cached for later calls.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(2, this.getKeyBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(3, this.getValueBytes());
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws ObjectStreamException {
      // Hands Java serialization to GeneratedMessage's replacement object rather than serializing
      // these fields directly.
      return super.writeReplace();
   }

   /**
    * Every parse overload delegates to the shared parser; the cast narrows its generic result to
    * this type.
    */
   public static KeyValueEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (KeyValueEntry)parser.parseFrom(data);
   }

   public static KeyValueEntry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (KeyValueEntry)parser.parseFrom(data, extensionRegistry);
   }

   public static KeyValueEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (KeyValueEntry)parser.parseFrom(data);
   }

   public static KeyValueEntry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (KeyValueEntry)parser.parseFrom(data, extensionRegistry);
   }

   public static KeyValueEntry parseFrom(InputStream input) throws IOException {
      return (KeyValueEntry)parser.parseFrom(input);
   }

   public static KeyValueEntry parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (KeyValueEntry)parser.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then parses exactly that many bytes as one message.
    */
   public static KeyValueEntry parseDelimitedFrom(InputStream input) throws IOException {
      return (KeyValueEntry)parser.parseDelimitedFrom(input);
   }

   public static KeyValueEntry parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (KeyValueEntry)parser.parseDelimitedFrom(input, extensionRegistry);
   }

   public static KeyValueEntry parseFrom(CodedInputStream input) throws IOException {
      return (KeyValueEntry)parser.parseFrom(input);
   }

   public static KeyValueEntry parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (KeyValueEntry)parser.parseFrom(input, extensionRegistry);
   }

   public static KeyValueEntryBuilder newBuilder() {
      return KeyValueEntryBuilder.create();
   }

   public KeyValueEntryBuilder newEntryBuilder() {
      return newBuilder();
   }

   public static KeyValueEntryBuilder newBuilder(KeyValueEntry prototype) {
      // Copies every set field and the unknown fields of the prototype into a fresh builder.
      return newBuilder().mergeFrom(prototype);
   }

   public KeyValueEntryBuilder toEntryBuilder() {
      return newBuilder(this);
   }

   protected KeyValueEntryBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
      // Creates a builder tied to a parent builder, so edits to a nested message can be reported
      // upward.
      return new KeyValueEntryBuilder(parent, null);
   }

   @Override
   protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return this.newBuilder(parent);
   }

   @Override
   public Message.Builder toBuilder() {
      return this.toEntryBuilder();
   }

   @Override
   public Message.Builder newBuilderForType() {
      return this.newEntryBuilder();
   }

   @Override
   public Message getDefaultInstanceForType() {
      return this.getEntryDefaultInstance();
   }

   /**
    * Package-visible route to the private parsing constructor; the marker argument only makes the
    * signature distinct.
    */
   KeyValueEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoConstructorMarker marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean isAlwaysUseFieldBuilders() {
      // Exposes GeneratedMessage's alwaysUseFieldBuilders flag to the package.
      return alwaysUseFieldBuilders;
   }

   KeyValueEntry(GeneratedMessage.Builder builder, ProtoConstructorMarker marker) {
      this(builder);
   }

   // Static accessors for the message's internal state.
   static Object setKeyRef(KeyValueEntry entry, Object key) {
      // Replaces the stored object directly without touching bitField0_ or the cached size;
      // presence is controlled separately through setBitField.
      entry.key = key;
      return key;
   }

   static Object setValueRef(KeyValueEntry entry, Object value) {
      entry.value = value;
      return value;
   }

   static int setBitField(KeyValueEntry entry, int bitField) {
      // Replaces the whole presence mask rather than or-ing bits into it.
      entry.bitField0_ = bitField;
      return bitField;
   }

   static Object getKeyRef(KeyValueEntry entry) {
      return entry.key;
   }

   static Object getValueRef(KeyValueEntry entry) {
      return entry.value;
   }

   static {
      // Fields are initialized here because the no-init constructor leaves them null.
      defaultInstance = new KeyValueEntry(true);
      defaultInstance.initFields();
   }
}
