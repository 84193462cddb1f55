/*
 * A protocol buffer message holding an optional settings submessage, two repeated submessage lists
 * (rules and conditions), three boolean flags, an int level and two string fields. The parsing
 * constructor reads tagged fields from a CodedInputStream and sets a presence bit in bitField0_
 * for each singular field it sees. writeTo and getSerializedSize walk the same fields in
 * field-number order and emit only those whose bit is set. String fields are held as either String
 * or ByteString and are converted lazily by their getters. Builders come from RuleSetBuilder4, and
 * package-level static accessors write the private fields directly.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSetMessage extends GeneratedMessage implements EntryOrBuilder2 {
   /**
    * Shared empty message returned by sharedDefault, defaultInstance and
    * getDefaultInstanceForType; it is created in the static block with every field at its
    * initFields value and no presence bits set.
    */
   private static final RuleSetMessage DEFAULT_INSTANCE;
   /**
    * Parser behind every static parseFrom and parseDelimitedFrom overload and getParserForType.
    */
   public static Parser<RuleSetMessage> PARSER = new RuleSetParser4();
   /**
    * Presence bits for the singular fields: 1 settings, 2 enabled, 4 strict, 8 verbose, 16 level,
    * 32 name, 64 label. The repeated lists have no bit, and their size stands in for presence.
    */
   private int bitField0_;
   public static final int SETTINGS_FIELD_NUMBER = 1;
   private TextEnvelope settings_;
   public static final int RULES_FIELD_NUMBER = 2;
   private List<MonitorEntry> rules_;
   public static final int CONDITIONS_FIELD_NUMBER = 3;
   private List<TransactionDetails> conditions_;
   public static final int ENABLED_FIELD_NUMBER = 4;
   private boolean enabled_;
   public static final int STRICT_FIELD_NUMBER = 5;
   private boolean strict_;
   public static final int VERBOSE_FIELD_NUMBER = 6;
   private boolean verbose_;
   public static final int LEVEL_FIELD_NUMBER = 7;
   private int level_;
   public static final int NAME_FIELD_NUMBER = 8;
   /**
    * Holds either a String or a ByteString; getName and getNameBytes swap between the two forms
    * and cache the converted value here.
    */
   private Object name_;
   public static final int LABEL_FIELD_NUMBER = 9;
   private Object label_;
   /**
    * Tri-state cache for isInitialized: -1 not yet computed, 1 true, 0 false.
    */
   private byte memoizedIsInitialized;
   /**
    * Cached wire size, -1 until getSerializedSize first runs.
    */
   private int memoizedSerializedSize;
   private final UnknownFieldSet unknownFields;
   private static final long serialVersionUID = 0L;

   static {
      // The boolean constructor sets no fields, so initFields must run right after it to give the
      // default instance its empty lists and empty strings instead of nulls.
      DEFAULT_INSTANCE = new RuleSetMessage(true);
      DEFAULT_INSTANCE.initFields();
   }

   /**
    * Used when a builder finishes; the field values are put in place through the static set*Field
    * accessors, and only the unknown fields are taken from the builder here.
    */
   private RuleSetMessage(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * The argument is ignored; this form only resets the memo caches and installs an empty
    * unknown-field set.
    */
   private RuleSetMessage(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static RuleSetMessage sharedDefault() {
      return DEFAULT_INSTANCE;
   }

   public RuleSetMessage defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until end of input or until an unknown-field handler reports a stop, filling
    * fields as it goes. For a field tag, the low three bits are the wire type and the rest is the
    * field number, so for example 66 = (8 << 3) | 2 is field 8 as length-delimited bytes.
    */
   private RuleSetMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super();
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // The switch cases below end in break only when go is zero; otherwise control falls into the
      // following case, and the check after the switch returns from the constructor.
      int go = DynamicRulesManager_Factory.go;
      // Defaults must be in place before parsing, so absent fields read as empty values and not as
      // null.
      this.initFields();
      // Bit 2 marks that rules_ has been replaced by a fresh ArrayList, and bit 4 does the same
      // for conditions_. initFields leaves both as immutable empty lists, which cannot take add
      // calls.
      int mutableBitField = 0;
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            // A zero tag is what readTag returns at end of input, so parsing stops.
            case 0:
               done = true;
               if (go == 0) {
                  break;
               }
            default:
               // Unrecognized tags are kept in unknownFieldsBuilder so they survive a later
               // writeTo. A false result, for example on an end-group tag, ends the loop.
               if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  break;
               }
               done = true;
               if (go == 0) {
                  break;
               }
            case 10:
               RuleSettingsBuilder settingsBuilder = null;
               // When a second settings field appears in the same input, the new value is merged
               // into the earlier one rather than replacing it, following protobuf merge rules for
               // singular message fields.
               if ((this.bitField0_ & 1) == 1) {
                  settingsBuilder = this.settings_.builderFrom();
               }

               this.settings_ = (TextEnvelope)input.readMessage(TextEnvelope.PARSER, extensionRegistry);
               if (settingsBuilder != null) {
                  settingsBuilder.mergeFrom(this.settings_);
                  this.settings_ = settingsBuilder.buildPartial();
               }

               this.bitField0_ |= 1;
               if (go == 0) {
                  break;
               }
            case 18:
               // The list is created lazily on the first element, so a message with no rules keeps
               // the shared empty list.
               if ((mutableBitField & 2) != 2) {
                  this.rules_ = new ArrayList();
                  mutableBitField |= 2;
               }

               this.rules_.add(input.readMessage(MonitorEntry.PARSER, extensionRegistry));
               if (go == 0) {
                  break;
               }
            case 26:
               if ((mutableBitField & 4) != 4) {
                  this.conditions_ = new ArrayList();
                  mutableBitField |= 4;
               }

               this.conditions_.add(input.readMessage(TransactionDetails.PARSER, extensionRegistry));
               if (go == 0) {
                  break;
               }
            // Tag 32 is field 4 as a varint. Each boolean and int case sets its presence bit
            // before reading, so hasEnabled and the others report true even when the value equals
            // the default.
            case 32:
               this.bitField0_ |= 2;
               this.enabled_ = input.readBool();
               if (go == 0) {
                  break;
               }
            case 40:
               this.bitField0_ |= 4;
               this.strict_ = input.readBool();
               if (go == 0) {
                  break;
               }
            case 48:
               this.bitField0_ |= 8;
               this.verbose_ = input.readBool();
               if (go == 0) {
                  break;
               }
            case 56:
               this.bitField0_ |= 16;
               this.level_ = input.readInt32();
               if (go == 0) {
                  break;
               }
            // Name and label are stored as raw bytes here and are decoded to String only when
            // getName or getLabel is first called.
            case 66:
               this.bitField0_ |= 32;
               this.name_ = input.readBytes();
               if (go == 0) {
                  break;
               }
            case 74:
               this.bitField0_ |= 64;
               this.label_ = input.readBytes();
               if (go == 0) {
                  break;
               }
            }

            if (go != 0) {
               return;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message to the exception so the caller can inspect what was
         // read before the failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Plain I/O failures are rewrapped so callers see only InvalidProtocolBufferException,
         // with the same partial message attached.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike, so any list created during parsing is wrapped as
         // unmodifiable before the message can escape, and the collected unknown fields are always
         // stored.
         if ((mutableBitField & 2) == 2) {
            this.rules_ = Collections.unmodifiableList(this.rules_);
         }

         if ((mutableBitField & 4) == 4) {
            this.conditions_ = Collections.unmodifiableList(this.conditions_);
         }

         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }
   }

   public static final Descriptors.Descriptor descriptor() {
      return CommonProtoFiles.ruleSetDescriptor();
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // Reflection-based field access is resolved against this class and RuleSetBuilder4; the
      // table is initialized on demand by ensureFieldAccessorsInitialized.
      return CommonProtoFiles.ruleSetFieldAccessorTable().ensureFieldAccessorsInitialized(RuleSetMessage.class, RuleSetBuilder4.class);
   }

   public Parser<RuleSetMessage> getParserForType() {
      return PARSER;
   }

   public boolean hasSettings() {
      // Presence test for settings; getSettings still returns the default TextEnvelope when this
      // is false.
      return (this.bitField0_ & 1) == 1;
   }

   public TextEnvelope getSettings() {
      return this.settings_;
   }

   public RuleSettingsOrBuilder getSettingsOrBuilder() {
      return this.settings_;
   }

   public List<MonitorEntry> getRulesList() {
      return this.rules_;
   }

   public List<? extends MonitorEntryOrBuilder> getRulesOrBuilderList() {
      return this.rules_;
   }

   public int getRulesCount() {
      // Returns 0 for a message parsed without any field-2 entries, since rules_ is then the empty
      // list set by initFields.
      return this.rules_.size();
   }

   public MonitorEntry getRules(int index) {
      return this.rules_.get(index);
   }

   public MonitorEntryOrBuilder getRulesOrBuilder(int index) {
      return this.rules_.get(index);
   }

   public List<TransactionDetails> getConditionsList() {
      return this.conditions_;
   }

   public List<? extends ConditionEntryOrBuilder> getConditionsOrBuilderList() {
      return this.conditions_;
   }

   public int getConditionsCount() {
      return this.conditions_.size();
   }

   public TransactionDetails getConditions(int index) {
      return this.conditions_.get(index);
   }

   public ConditionEntryOrBuilder getConditionsOrBuilder(int index) {
      return this.conditions_.get(index);
   }

   public boolean hasEnabled() {
      return (this.bitField0_ & 2) == 2;
   }

   public boolean getEnabled() {
      return this.enabled_;
   }

   public boolean hasStrict() {
      return (this.bitField0_ & 4) == 4;
   }

   public boolean getStrict() {
      return this.strict_;
   }

   public boolean hasVerbose() {
      return (this.bitField0_ & 8) == 8;
   }

   public boolean getVerbose() {
      return this.verbose_;
   }

   public boolean hasLevel() {
      return (this.bitField0_ & 16) == 16;
   }

   public int getLevel() {
      return this.level_;
   }

   public boolean hasName() {
      return (this.bitField0_ & 32) == 32;
   }

   public String getName() {
      // Returns the cached String directly. Otherwise the bytes are decoded, and the decoded
      // String replaces them only if they are valid UTF-8, so getNameBytes keeps returning the
      // original bytes for malformed input.
      Object ref = this.name_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String value = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.name_ = value;
         }

         return value;
      }
   }

   public ByteString getNameBytes() {
      // Encodes a cached String once and stores the ByteString in its place, so repeated
      // serialization does not re-encode the string.
      Object ref = this.name_;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.name_ = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasLabel() {
      return (this.bitField0_ & 64) == 64;
   }

   public String getLabel() {
      Object ref = this.label_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String value = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.label_ = value;
         }

         return value;
      }
   }

   public ByteString getLabelBytes() {
      Object ref = this.label_;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.label_ = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   private void initFields() {
      this.settings_ = TextEnvelope.getDefaultInstance();
      this.rules_ = Collections.emptyList();
      this.conditions_ = Collections.emptyList();
      this.enabled_ = false;
      this.strict_ = false;
      this.verbose_ = false;
      this.level_ = 0;
      this.name_ = "";
      this.label_ = "";
   }

   /**
    * No field check is performed, so the first call stores 1 and every call returns true.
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
      // Reads go once; when it is non-zero, each list loop below writes at most one element.
      int go = DynamicRulesManager_Factory.go;
      // Computes and caches the sizes of this message and its submessages before writing, since
      // writeMessage needs each nested size as a length prefix.
      this.getSerializedSize();
      // Fields go out in ascending field-number order, and only those with a presence bit set (or
      // list entries) are written, matching the sum built in getSerializedSize.
      if ((this.bitField0_ & 1) == 1) {
         output.writeMessage(1, this.settings_);
      }

      int index = 0;

      while(index < this.rules_.size()) {
         output.writeMessage(2, this.rules_.get(index));
         ++index;
         if (go != 0) {
            break;
         }
      }

      for(index = 0; index < this.conditions_.size(); ++index) {
         output.writeMessage(3, this.conditions_.get(index));
         if (go != 0) {
            break;
         }
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeBool(4, this.enabled_);
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeBool(5, this.strict_);
      }

      if ((this.bitField0_ & 8) == 8) {
         output.writeBool(6, this.verbose_);
      }

      if ((this.bitField0_ & 16) == 16) {
         output.writeInt32(7, this.level_);
      }

      // getNameBytes may replace the cached String with its encoded ByteString as a side effect,
      // which changes the stored form but not the value.
      if ((this.bitField0_ & 32) == 32) {
         output.writeBytes(8, this.getNameBytes());
      }

      if ((this.bitField0_ & 64) == 64) {
         output.writeBytes(9, this.getLabelBytes());
      }

      // Unknown fields kept from parsing are written last, so they round-trip unchanged.
      this.getUnknownFields().writeTo(output);
   }

   public int getSerializedSize() {
      int go = DynamicRulesManager_Factory.go;
      // The cached size is reused because, once a message is built or parsed, its field values are
      // not changed by any method of this class. Only the string form (String or ByteString) may
      // change, and the size does not depend on it.
      int memoized = this.memoizedSerializedSize;
      if (memoized != -1) {
         return memoized;
      } else {
         int size = 0;
         int index = 0;
         if ((this.bitField0_ & 1) == 1) {
            size = CodedOutputStream.computeMessageSize(1, this.settings_) + 0;
         }

         while(index < this.rules_.size()) {
            size += CodedOutputStream.computeMessageSize(2, this.rules_.get(index));
            ++index;
            if (go != 0) {
               break;
            }
         }

         for(index = 0; index < this.conditions_.size(); ++index) {
            size += CodedOutputStream.computeMessageSize(3, this.conditions_.get(index));
            if (go != 0) {
               break;
            }
         }

         if ((this.bitField0_ & 2) == 2) {
            // A boolean costs one tag byte plus one value byte, so a set enabled_ adds 2.
            size += CodedOutputStream.computeBoolSize(4, this.enabled_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(5, this.strict_);
         }

         if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(6, this.verbose_);
         }

         if ((this.bitField0_ & 16) == 16) {
            // Negative int32 values are encoded as 10-byte varints, so level_ = -1 adds 1 + 10 =
            // 11 bytes, while level_ = 5 adds 2.
            size += CodedOutputStream.computeInt32Size(7, this.level_);
         }

         if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(8, this.getNameBytes());
         }

         if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeBytesSize(9, this.getLabelBytes());
         }

         // Size from unknown fields is included so the total matches what writeTo emits.
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   protected Object writeReplace() throws ObjectStreamException {
      // Delegates to GeneratedMessage, which substitutes a serialized-bytes form for Java
      // serialization.
      return super.writeReplace();
   }

   public static RuleSetMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (RuleSetMessage)PARSER.parseFrom(data);
   }

   public static RuleSetMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleSetMessage)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleSetMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (RuleSetMessage)PARSER.parseFrom(data);
   }

   public static RuleSetMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RuleSetMessage)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RuleSetMessage parseFrom(InputStream input) throws IOException {
      return (RuleSetMessage)PARSER.parseFrom(input);
   }

   public static RuleSetMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleSetMessage)PARSER.parseFrom(input, extensionRegistry);
   }

   public static RuleSetMessage parseDelimitedFrom(InputStream input) throws IOException {
      return (RuleSetMessage)PARSER.parseDelimitedFrom(input);
   }

   public static RuleSetMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleSetMessage)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static RuleSetMessage parseFrom(CodedInputStream input) throws IOException {
      return (RuleSetMessage)PARSER.parseFrom(input);
   }

   public static RuleSetMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RuleSetMessage)PARSER.parseFrom(input, extensionRegistry);
   }

   public static RuleSetBuilder4 createBuilder() {
      return RuleSetBuilder4.create();
   }

   public RuleSetBuilder4 newBuilderInstance() {
      return createBuilder();
   }

   public static RuleSetBuilder4 builderFrom(RuleSetMessage prototype) {
      // Starts from an empty builder and merges every field of the prototype into it.
      return createBuilder().mergeFrom(prototype);
   }

   public RuleSetBuilder4 toBuilderInstance() {
      return builderFrom(this);
   }

   protected RuleSetBuilder4 createBuilder(GeneratedMessage.BuilderParent parent) {
      // Builder tied to a parent builder, used when this message is edited as a nested field of
      // another message's builder.
      RuleSetBuilder4 builder = new RuleSetBuilder4(parent, null);
      return builder;
   }

   @Override
   protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return this.createBuilder(parent);
   }

   @Override
   public Message.Builder toBuilder() {
      return this.toBuilderInstance();
   }

   @Override
   public Message.Builder newBuilderForType() {
      return this.newBuilderInstance();
   }

   @Override
   public Message getDefaultInstanceForType() {
      return this.defaultInstance();
   }

   // Entry point for the parser; the marker argument is unused.
   RuleSetMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean forceFieldBuilders() {
      // Returns GeneratedMessage's static alwaysUseFieldBuilders flag unchanged.
      return alwaysUseFieldBuilders;
   }

   // Entry point for the builder; the marker argument is unused.
   RuleSetMessage(GeneratedMessage.Builder builder, ConstructorMarker marker) {
      this(builder);
   }

   // Field accessors used by RuleSetBuilder4.
   static TextEnvelope setSettingsField(RuleSetMessage message, TextEnvelope settings) {
      // Writes the field directly, with no presence bit change; the presence bits are set
      // separately through setBitField0.
      message.settings_ = settings;
      return settings;
   }

   static List setRulesField(RuleSetMessage message, List rules) {
      // Stores the given list reference as is, so whatever list the caller passes becomes the
      // message's list.
      message.rules_ = rules;
      return rules;
   }

   static List setConditionsField(RuleSetMessage message, List conditions) {
      message.conditions_ = conditions;
      return conditions;
   }

   static boolean setEnabledField(RuleSetMessage message, boolean enabled) {
      message.enabled_ = enabled;
      return enabled;
   }

   static boolean setStrictField(RuleSetMessage message, boolean strict) {
      message.strict_ = strict;
      return strict;
   }

   static boolean setVerboseField(RuleSetMessage message, boolean verbose) {
      message.verbose_ = verbose;
      return verbose;
   }

   static int setLevelField(RuleSetMessage message, int level) {
      message.level_ = level;
      return level;
   }

   static Object setNameField(RuleSetMessage message, Object name) {
      message.name_ = name;
      return name;
   }

   static Object setLabelField(RuleSetMessage message, Object label) {
      message.label_ = label;
      return label;
   }

   static int setBitField0(RuleSetMessage message, int bitField) {
      // Replaces all presence bits at once, so the caller must pass the full combined mask and not
      // a single bit.
      message.bitField0_ = bitField;
      return bitField;
   }

   static List getRulesField(RuleSetMessage message) {
      // Returns the internal list itself, not a copy.
      return message.rules_;
   }

   static boolean forceRulesFieldBuilder() {
      return alwaysUseFieldBuilders;
   }

   static List getConditionsField(RuleSetMessage message) {
      return message.conditions_;
   }

   static boolean forceConditionsFieldBuilder() {
      return alwaysUseFieldBuilders;
   }

   static Object getNameField(RuleSetMessage message) {
      return message.name_;
   }

   static Object getLabelField(RuleSetMessage message) {
      return message.label_;
   }

   /**
    * Reads the same field as getConditionsField, with a typed result.
    */
   static List<TransactionDetails> getConditionsOf(RuleSetMessage message) {
      return message.conditions_;
   }

   static Object getLabelOf(RuleSetMessage message) {
      return message.label_;
   }

   static Object getNameOf(RuleSetMessage message) {
      return message.name_;
   }

   /**
    * Reads the same field as getRulesField, with a typed result.
    */
   static List<MonitorEntry> getRulesOf(RuleSetMessage message) {
      return message.rules_;
   }
}
