/*
 * Holds one protobuf message made of an optional nested SequenceMarker, three optional strings
 * (label, pattern, description), a repeated list of string tags and a repeated list of RuleSet8
 * entries, and converts it to and from the wire format. The stream constructor fills the fields
 * from tagged input, merging repeated occurrences of the nested message and appending to the two
 * lists, then makes those lists unmodifiable. Presence of the singular fields is kept in bitField,
 * while the lists are written element by element. writeTo calls getSerializedSize before writing
 * so the size is cached, and the static raw and assign methods give other package classes direct
 * access to the fields.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSet10 extends GeneratedMessage implements DetailSettingsOrBuilder {
   /**
    * Shared empty message built in the static block and returned by getDefaultInstance,
    * defaultInstance, getDefaultInstanceCopy and getDefaultInstanceForType.
    */
   private static final RuleSet10 defaultInstance;
   /**
    * Fields read from the wire that match no case in the parse loop; writeTo emits them after the
    * known fields.
    */
   private final UnknownFieldSet unknownFields;
   public static Parser<RuleSet10> PARSER = new RuleSetParser2();
   /**
    * Presence bits for the singular fields: 1 target, 2 label, 4 pattern, 8 description. The two
    * lists have no bit; an empty list simply writes nothing.
    */
   private int bitField;
   public static final int TARGET_FIELD_NUMBER = 1;
   /**
    * Set to SequenceMarker.defaultInstance() by initFields, so after initFields or a parse
    * getTarget returns that object rather than null even when hasTarget is false.
    */
   private SequenceMarker target;
   public static final int LABEL_FIELD_NUMBER = 2;
   /**
    * label, pattern and description each hold a String or a ByteString, switched by their getters
    * in the same way.
    */
   private Object label;
   public static final int PATTERN_FIELD_NUMBER = 3;
   private Object pattern;
   public static final int DESCRIPTION_FIELD_NUMBER = 4;
   private Object description;
   public static final int TAGS_FIELD_NUMBER = 5;
   /**
    * Starts as the shared LazyStringArrayList.EMPTY; parsing swaps in a new list on the first tag
    * value and wraps it as unmodifiable when done.
    */
   private LazyStringList tags;
   public static final int ENTRIES_FIELD_NUMBER = 6;
   /**
    * Starts as the shared empty list; parsing swaps in an ArrayList on the first entry and wraps
    * it as unmodifiable when done.
    */
   private List<RuleSet8> entries;
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed; once set it is never reset, so the fields must not change after
    * the first getSerializedSize call.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;


   /**
    * Only the unknown fields come from the builder here; the other fields keep Java's default
    * values until set through the static assign methods.
    */
   private RuleSet10(Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used only by the static block; the flag is ignored, and initFields must run afterwards to
    * give the fields their empty values.
    */
   private RuleSet10(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static RuleSet10 getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Static alias for getDefaultInstance that returns the same shared object.
    */
   public static RuleSet10 defaultInstance() {
      return getDefaultInstance();
   }

   public RuleSet10 getDefaultInstanceCopy() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Starts from the shared defaults in initFields, then reads one tag at a time. Every field here
    * is length-delimited (wire type 2), so a tag is the field number << 3 | 2: 10 is field 1, 18
    * field 2, 26 field 3, 34 field 4, 42 field 5 and 50 field 6.
    */
   private RuleSet10(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super();
      int go = DynamicRulesManager_Factory.go;
      this.initFields();
      // Local to this parse, separate from bitField and never stored: bit 16 marks that tags has
      // its own new list, bit 32 that entries has.
      byte mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         parse:
         while(true) {
            if (!done) {
               // readTag returns 0 at the end of the input, which case 0 treats as the end of the
               // message.
               int tag = input.readTag();
               ApplicationInfoBuilder subBuilder = null;
               switch(tag) {
               case 0:
                  done = true;
                  if(go == 0) continue parse;
                  break;
               case 10:
                  // A second occurrence of field 1 does not replace the first: the earlier value
                  // is turned into a builder, the newly read one is merged into it, and
                  // buildPartial returns the combination.
                  if((this.bitField & 1) == 1) {
                     subBuilder = this.target.asBuilder();
                  }

                  // readMessage reads a length prefix and then parses exactly that many bytes with
                  // SequenceMarker.PARSER.
                  this.target = (SequenceMarker)input.readMessage(SequenceMarker.PARSER, extensionRegistry);
                  if(subBuilder != null) {
                     subBuilder.mergeFrom(this.target);
                     this.target = subBuilder.buildPartial();
                  }

                  this.bitField |= 1;
                  if(go == 0) continue parse;
               case 18:
                  this.bitField |= 2;
                  // Keeps the raw bytes; decoding to a String waits until getLabel, so invalid
                  // UTF-8 does not make the parse fail.
                  this.label = input.readBytes();
                  if(go == 0) continue parse;
               case 26:
                  this.bitField |= 4;
                  this.pattern = input.readBytes();
                  if(go == 0) continue parse;
               case 34:
                  this.bitField |= 8;
                  this.description = input.readBytes();
                  if(go == 0) continue parse;
               case 42:
                  // The first tag value swaps the shared empty default for a new list, since the
                  // default must not be added to; later values append to that same list, keeping
                  // wire order.
                  if((mutable_bitField0_ & 16) != 16) {
                     this.tags = new LazyStringArrayList();
                     mutable_bitField0_ |= 16;
                  }

                  // Each value is stored as raw bytes; LazyStringArrayList decodes it to a String
                  // when the element is read as one.
                  this.tags.add(input.readBytes());
                  if(go == 0) continue parse;
               case 50:
                  // Same first-use swap as for tags; each field-6 record then adds one parsed
                  // entry, so the list length equals the number of such records in the input.
                  if((mutable_bitField0_ & 32) != 32) {
                     this.entries = new ArrayList();
                     mutable_bitField0_ |= 32;
                  }

                  this.entries.add(input.readMessage(RuleSet8.parser, extensionRegistry));
                  if(go == 0) continue parse;
               default:
                  // Any other tag goes to the base class, which stores the field in unknownFields
                  // and returns true; a false result, as for an end-group tag, ends the message.
                  if(this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     continue parse;
                  }

                  done = true;
                  if(go == 0) continue parse;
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
         // Only lists created during this parse are wrapped; when no tag or entry was read the
         // shared empty defaults stay in place. Being in finally, this also applies to the partial
         // message attached to a thrown exception.
         if((mutable_bitField0_ & 16) == 16) {
            this.tags = new UnmodifiableLazyStringList(this.tags);
         }

         if((mutable_bitField0_ & 32) == 32) {
            this.entries = Collections.unmodifiableList(this.entries);
         }

         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptor getDescriptor() {
      return CommonProtoFiles.getRuleSet10Descriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessors to this class and DetailSettingsBuilder; the table does
      // this binding once and returns itself on later calls.
      return CommonProtoFiles.getRuleSet10FieldAccessorTable().ensureFieldAccessorsInitialized(RuleSet10.class, DetailSettingsBuilder.class);
   }

   public Parser<RuleSet10> getParserForType() {
      return PARSER;
   }

   public boolean hasTarget() {
      return (this.bitField & 1) == 1;
   }

   public SequenceMarker getTarget() {
      return this.target;
   }

   /**
    * Returns the same object as getTarget, seen through the ApplicationInfoOrBuilder interface.
    */
   public ApplicationInfoOrBuilder getTargetOrBuilder() {
      return this.target;
   }

   public boolean hasLabel() {
      return (this.bitField & 2) == 2;
   }

   /**
    * Returns a stored String directly; otherwise decodes the bytes as UTF-8 and caches the String
    * only if the bytes are valid UTF-8, so invalid bytes stay stored unchanged for getLabelBytes.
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

   /**
    * Encodes a stored String as UTF-8 and keeps the ByteString in its place, so later
    * serialization does not encode it again.
    */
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

   public boolean hasPattern() {
      return (this.bitField & 4) == 4;
   }

   /**
    * Same lazy decoding as getLabel, applied to pattern.
    */
   public String getPattern() {
      Object ref = this.pattern;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.pattern = s;
         }

         return s;
      }
   }

   /**
    * Same caching of the encoded form as getLabelBytes, applied to pattern.
    */
   public ByteString getPatternBytes() {
      Object ref = this.pattern;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.pattern = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasDescription() {
      return (this.bitField & 8) == 8;
   }

   /**
    * Same lazy decoding as getLabel, applied to description.
    */
   public String getDescription() {
      Object ref = this.description;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.description = s;
         }

         return s;
      }
   }

   /**
    * Same caching of the encoded form as getLabelBytes, applied to description.
    */
   public ByteString getDescriptionBytes() {
      Object ref = this.description;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.description = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Returns the stored list itself, not a copy; after a parse it is the unmodifiable wrapper, or
    * the shared empty default when no tag was read.
    */
   public List<String> getTagsList() {
      return this.tags;
   }

   public int getTagsCount() {
      return this.tags.size();
   }

   /**
    * LazyStringList.get returns the element as a String, decoding stored bytes as UTF-8; an index
    * outside 0 to getTagsCount() - 1 throws IndexOutOfBoundsException.
    */
   public String getTags(int index) {
      return (String)this.tags.get(index);
   }

   /**
    * Returns the element as UTF-8 bytes without going through a String.
    */
   public ByteString getTagsBytes(int index) {
      return this.tags.getByteString(index);
   }

   public List<RuleSet8> getEntriesList() {
      return this.entries;
   }

   /**
    * Same list as getEntriesList, seen through the RuleEntryOrBuilder2 interface.
    */
   public List<? extends RuleEntryOrBuilder2> getEntriesOrBuilderList() {
      return this.entries;
   }

   public int getEntriesCount() {
      return this.entries.size();
   }

   public RuleSet8 getEntries(int index) {
      return this.entries.get(index);
   }

   public RuleEntryOrBuilder2 getEntriesOrBuilder(int index) {
      return this.entries.get(index);
   }

   /**
    * Shared immutable values: the two empty lists must be replaced, not added to, which the parse
    * loop does on first use. The presence bits are left alone, so the has methods still report
    * false.
    */
   private void initFields() {
      this.target = SequenceMarker.defaultInstance();
      this.label = "";
      this.pattern = "";
      this.description = "";
      this.tags = LazyStringArrayList.EMPTY;
      this.entries = Collections.emptyList();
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
    * Writes in field-number order: each present singular field, then one field-5 record per tag
    * and one field-6 record per entry, then the unknown fields. writeMessage prefixes each nested
    * message with its size, which that message also caches.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      int go = DynamicRulesManager_Factory.go;
      this.getSerializedSize();
      if((this.bitField & 1) == 1) {
         output.writeMessage(1, this.target);
      }

      if((this.bitField & 2) == 2) {
         output.writeBytes(2, this.getLabelBytes());
      }

      if((this.bitField & 4) == 4) {
         output.writeBytes(3, this.getPatternBytes());
      }

      if((this.bitField & 8) == 8) {
         output.writeBytes(4, this.getDescriptionBytes());
      }

      int i;
      for(i = 0; i < this.tags.size(); ++i) {
         output.writeBytes(5, this.tags.getByteString(i));
         if(go != 0) {
            break;
         }
      }

      for(i = 0; i < this.entries.size(); ++i) {
         output.writeMessage(6, this.entries.get(i));
         if(go != 0) {
            break;
         }
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Sums the present singular fields, the tags, the entries and the unknown fields, then stores
    * the total in the memo for later calls.
    */
   public int getSerializedSize() {
      int i = DynamicRulesManager_Factory.go;
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.target);
         }

         if((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getLabelBytes());
         }

         if((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getPatternBytes());
         }

         if((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getDescriptionBytes());
         }

         // Tags are first summed without their field tag; for tags "a" and "bc" the loop gives
         // (1+1) + (1+2) = 5.
         int i1 = 0;

         int serializedSize;
         for(serializedSize = 0; serializedSize < this.tags.size(); ++serializedSize) {
            i1 += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(serializedSize));
            if(i != 0) {
               break;
            }
         }

         size += i1;
         // Adds one tag byte per element, since tag 42 fits in a single varint byte; the example
         // above becomes 5 + 2 = 7. getTagsList returns the same list as tags.
         size += 1 * this.getTagsList().size();

         for(serializedSize = 0; serializedSize < this.entries.size(); ++serializedSize) {
            // computeMessageSize counts the field-6 tag, the length prefix and the entry's own
            // serialized size.
            size += CodedOutputStream.computeMessageSize(6, this.entries.get(serializedSize));
            if(i != 0) {
               break;
            }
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

   public static RuleSet10 parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (RuleSet10)PARSER.parseFrom(data);
   }

   public static RuleSet10 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleSet10)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleSet10 parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (RuleSet10)PARSER.parseFrom(data);
   }

   public static RuleSet10 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleSet10)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleSet10 parseFrom(InputStream input) throws IOException {
      return (RuleSet10)PARSER.parseFrom(input);
   }

   public static RuleSet10 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleSet10)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
    * one another in one stream; returns null when the stream is already at its end.
    */
   public static RuleSet10 parseDelimitedFrom(InputStream input) throws IOException {
      return (RuleSet10)PARSER.parseDelimitedFrom(input);
   }

   public static RuleSet10 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleSet10)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static RuleSet10 parseFrom(CodedInputStream input) throws IOException {
      return (RuleSet10)PARSER.parseFrom(input);
   }

   public static RuleSet10 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleSet10)PARSER.parseFrom(input, extensionRegistry);
   }

   public static DetailSettingsBuilder newBuilder() {
      return DetailSettingsBuilder.create();
   }

   public DetailSettingsBuilder createBuilder() {
      return newBuilder();
   }

   /**
    * Starts from an empty builder and merges each present field and each list element of prototype
    * into it.
    */
   public static DetailSettingsBuilder newBuilder(RuleSet10 prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public DetailSettingsBuilder toBuilderCopy() {
      return newBuilder(this);
   }

   protected DetailSettingsBuilder newBuilderWithParent(BuilderParent parent) {
      DetailSettingsBuilder builder = new DetailSettingsBuilder(parent, (ConstructorMarker2)null);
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
   RuleSet10(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   /**
    * Exposes the inherited alwaysUseFieldBuilders flag to other classes in the package.
    */
   static boolean isAlwaysUseFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   RuleSet10(Builder builder, ConstructorMarker2 marker) {
      this(builder);
   }

   // Direct field access for the builder class.
   static SequenceMarker assignTarget(RuleSet10 message, SequenceMarker value) {
      // Returns the stored value so a caller can assign and use it in one expression; the other
      // assign methods follow the same pattern.
      message.target = value;
      return value;
   }

   static Object assignLabel(RuleSet10 message, Object value) {
      message.label = value;
      return value;
   }

   static Object assignPattern(RuleSet10 message, Object value) {
      message.pattern = value;
      return value;
   }

   static Object assignDescription(RuleSet10 message, Object value) {
      message.description = value;
      return value;
   }

   static LazyStringList assignTags(RuleSet10 message, LazyStringList value) {
      message.tags = value;
      return value;
   }

   /**
    * Stores the given list reference as it is, so the message shares that list with the caller.
    */
   static List assignEntries(RuleSet10 message, List value) {
      message.entries = value;
      return value;
   }

   /**
    * Overwrites all four presence bits at once, so the caller passes the complete mask, for
    * example 3 to mark target and label as present.
    */
   static int assignBitField(RuleSet10 message, int value) {
      message.bitField = value;
      return value;
   }

   /**
    * Returns label in whichever form is stored, String or ByteString, with no conversion;
    * rawPattern and rawDescription do the same for their fields.
    */
   static Object rawLabel(RuleSet10 message) {
      return message.label;
   }

   static Object rawPattern(RuleSet10 message) {
      return message.pattern;
   }

   static Object rawDescription(RuleSet10 message) {
      return message.description;
   }

   /**
    * Returns the stored tags list itself, with no wrapping or copying.
    */
   static LazyStringList rawTags(RuleSet10 message) {
      return message.tags;
   }

   static List rawEntries(RuleSet10 message) {
      return message.entries;
   }

   /**
    * Returns the same inherited flag as isAlwaysUseFieldBuilders.
    */
   static boolean getAlwaysUseFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   static {
      // bitField stays 0 and both lists are empty, so the default instance serializes to zero
      // bytes.
      defaultInstance = new RuleSet10(true);
      defaultInstance.initFields();
   }

   /**
    * Returns the same stored value as rawDescription, String or ByteString, with no conversion.
    */
   static Object getDescriptionRaw(RuleSet10 message) {
      return message.description;
   }

   /**
    * Returns the same list as rawEntries, with the element type stated.
    */
   static List<RuleSet8> getEntriesRaw(RuleSet10 message) {
      return message.entries;
   }

   /**
    * Returns the same stored value as rawLabel, with no conversion.
    */
   static Object getLabelRaw(RuleSet10 message) {
      return message.label;
   }

   /**
    * Returns the same stored value as rawPattern, with no conversion.
    */
   static Object getPatternRaw(RuleSet10 message) {
      return message.pattern;
   }
}
