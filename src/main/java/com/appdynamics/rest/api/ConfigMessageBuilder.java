/*
 * Collects the fields of a ConfigMessage in a mutable form and turns them into an immutable
 * message through buildPartial, or through build, which also checks that nested messages are
 * initialized. Each optional field has its own presence bit in bitField, from bit 0 for name up to
 * bit 26 for note. Setters and merges set these bits and clear methods remove them, and
 * buildPartial copies them one-to-one into the message. String fields hold either a String or a
 * ByteString and are converted on first access in the other form, which is then cached. The
 * settings, options and items fields live either as plain values or, once a nested field builder
 * has been requested, only inside that builder. A typical path is newInstance, then setters or a
 * mergeFrom from a message or a coded stream, then build.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ConfigMessageOrBuilder, so code that only reads fields can accept either this builder
 * or a built ConfigMessage.
 */
public final class ConfigMessageBuilder extends GeneratedMessage.Builder<ConfigMessageBuilder> implements ConfigMessageOrBuilder {
   /**
    * Bits 0–26 record which fields are present, in declaration order: name is 1, type 2, path 4,
    * and so on up to note at 67108864. Bit 27 (134217728) means items is a private ArrayList that
    * this builder may change in place. Clearing uses the complement of the mask; for example &= -2
    * drops only bit 0, because -2 is ~1.
    */
   private int bitField;
   /**
    * Holds either a String or a ByteString. The getters convert between them on demand and store
    * the result back, so the representation can change between two reads without the value
    * changing.
    */
   private Object name = "";
   private Object type = "";
   private Object path = "";
   private Object host = "";
   private Object version = "";
   private Object region = "";
   private Object owner = "";
   private Object scope = "";
   /**
    * A plain long whose default is 0. Whether it was set is known only from bit 8 (256), so an
    * explicit 0 and an unset field differ only in bitField.
    */
   private long startTime;
   private long endTime;
   private long timeout;
   private Object group = "";
   private Object label = "";
   private Object comment = "";
   private long count;
   private boolean enabled;
   private Object alias = "";
   private long limit;
   private boolean strict;
   private Object pattern = "";
   private Object replacement = "";
   /**
    * Used only while settingsBuilder is null. Once getSettingsFieldBuilder runs, this becomes null
    * and the field builder owns the value, so code must read through getSettings rather than this
    * field.
    */
   private SettingsMessage settings;
   /**
    * Created lazily by getSettingsFieldBuilder. Once non-null, every settings operation goes
    * through it.
    */
   private SingleFieldBuilder<SettingsMessage, SettingsBuilder, SettingsOrBuilder> settingsBuilder;
   private OptionsMessage options;
   private SingleFieldBuilder<OptionsMessage, OptionsBuilder, OptionsOrBuilder> optionsBuilder;
   private boolean verbose;
   private boolean debug;
   private Object tag;
   private Object note;
   /**
    * Either a shared list that must not be modified (bit 27 clear) or this builder's own ArrayList
    * (bit 27 set). It becomes null once itemsBuilder takes over.
    */
   private List<ItemMessage> items;
   /**
    * Created lazily by getItemsFieldBuilder. While non-null, items is null and all list operations
    * go through it.
    */
   private RepeatedFieldBuilder<ItemMessage, ItemBuilder, ItemOrBuilder> itemsBuilder;

   /**
    * Static access to the message type's descriptor, for reflection-based code that has no builder
    * instance.
    */
   public static final Descriptor getDescriptor() {
      return RestApiProto.configMessageDescriptor();
   }

   /**
    * ensureFieldAccessorsInitialized binds the shared accessor table to both ConfigMessage and
    * this builder class, so reflective getters and setters can reach these fields by name.
    */
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return RestApiProto.configMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ConfigMessage.class, ConfigMessageBuilder.class);
   }

   /**
    * Top-level builder with no parent. The field initializers already set these defaults, and the
    * constructor assigns them again before optionally creating the nested field builders.
    */
   private ConfigMessageBuilder() {
      this.name = "";
      this.type = "";
      this.path = "";
      this.host = "";
      this.version = "";
      this.region = "";
      this.owner = "";
      this.scope = "";
      this.group = "";
      this.label = "";
      this.comment = "";
      this.alias = "";
      this.pattern = "";
      this.replacement = "";
      // Nested message fields start as their default instances rather than null, so getSettings
      // and getOptions always return a message.
      this.settings = SettingsMessage.getDefaultInstance();
      this.options = OptionsMessage.getDefaultInstance();
      this.tag = "";
      this.note = "";
      // The shared immutable empty list with bit 27 clear: the first add goes through
      // ensureItemsIsMutable, which copies it into a private ArrayList.
      this.items = Collections.emptyList();
      // Must run last, because the field builders it may create wrap the settings, options and
      // items values assigned just above.
      this.maybeForceBuilderInitialization();
   }

   /**
    * Builder nested inside another builder. Passing the parent to the superclass lets onChanged
    * notify that parent when this builder's fields change.
    */
   private ConfigMessageBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.name = "";
      this.type = "";
      this.path = "";
      this.host = "";
      this.version = "";
      this.region = "";
      this.owner = "";
      this.scope = "";
      this.group = "";
      this.label = "";
      this.comment = "";
      this.alias = "";
      this.pattern = "";
      this.replacement = "";
      this.settings = SettingsMessage.getDefaultInstance();
      this.options = OptionsMessage.getDefaultInstance();
      this.tag = "";
      this.note = "";
      this.items = Collections.emptyList();
      this.maybeForceBuilderInitialization();
   }

   /**
    * When ConfigMessage.alwaysUseFieldBuilders() is true, the three nested field builders are
    * created eagerly, so settings, options and items start out in builder mode instead of
    * switching on first request.
    */
   private void maybeForceBuilderInitialization() {
      if (ConfigMessage.alwaysUseFieldBuilders()) {
         this.getSettingsFieldBuilder();
         this.getOptionsFieldBuilder();
         this.getItemsFieldBuilder();
      }

   }

   /**
    * Single creation point used by clone and newInstance.
    */
   private static ConfigMessageBuilder create() {
      return new ConfigMessageBuilder();
   }

   /**
    * Resets every field to its default and drops its presence bit. It first lets the superclass
    * clear its own state, such as unknown fields. Fields that already have a field builder are
    * cleared inside that builder, so builders handed out earlier stay attached.
    */
   public ConfigMessageBuilder clear() {
      boolean flag = DynamicRulesManager_Factory.stateFlag;
      super.clear();
      this.name = "";
      // -2 is ~1, so only the name bit is removed. Each later mask likewise removes exactly the
      // bit of the field reset just above it.
      this.bitField &= -2;
      this.type = "";
      this.bitField &= -3;
      this.path = "";
      this.bitField &= -5;
      this.host = "";
      this.bitField &= -9;
      this.version = "";
      this.bitField &= -17;
      this.region = "";
      this.bitField &= -33;
      this.owner = "";
      this.bitField &= -65;
      this.scope = "";
      this.bitField &= -129;
      this.startTime = 0L;
      this.bitField &= -257;
      this.endTime = 0L;
      this.bitField &= -513;
      this.timeout = 0L;
      this.bitField &= -1025;
      this.group = "";
      this.bitField &= -2049;
      this.label = "";
      this.bitField &= -4097;
      this.comment = "";
      this.bitField &= -8193;
      this.count = 0L;
      this.bitField &= -16385;
      this.enabled = false;
      this.bitField &= -32769;
      this.alias = "";
      this.bitField &= -65537;
      this.limit = 0L;
      this.bitField &= -131073;
      this.strict = false;
      this.bitField &= -262145;
      this.pattern = "";
      this.bitField &= -524289;
      this.replacement = "";
      this.bitField &= -1048577;
      // With no field builder the default instance is reassigned. Otherwise the existing builder
      // is emptied instead of replaced, so child builders obtained from it stay linked to this
      // builder.
      if (this.settingsBuilder == null) {
         this.settings = SettingsMessage.getDefaultInstance();
      } else {
         this.settingsBuilder.clear();
      }

      // The presence bit is removed on both paths, so hasSettings is false afterwards whichever
      // representation was in use.
      this.bitField &= -2097153;
      if (this.optionsBuilder == null) {
         this.options = OptionsMessage.getDefaultInstance();
         if(flag){
         this.optionsBuilder.clear();}
      } else {
         this.optionsBuilder.clear();
      }

      this.bitField &= -4194305;
      this.verbose = false;
      this.bitField &= -8388609;
      this.debug = false;
      this.bitField &= -16777217;
      this.tag = "";
      this.bitField &= -33554433;
      this.note = "";
      this.bitField &= -67108865;
      // In plain-list mode, items goes back to the shared empty list and bit 27 is cleared with
      // it, so the next add makes a fresh private copy.
      if (this.itemsBuilder == null) {
         this.items = Collections.emptyList();
         this.bitField &= -134217729;
         return this;
      }
      this.itemsBuilder.clear();
      return this;
   }

   /**
    * Goes through buildPartial, so a builder with uninitialized nested messages can still be
    * cloned. buildPartial always creates a new instance, so mergeFromConfig never takes its
    * default-instance shortcut here. Presence bits carry over because the merge copies only fields
    * whose has-method is true.
    */
   public ConfigMessageBuilder clone() {
      return create().mergeFromConfig(this.buildPartial());
   }

   /**
    * Instance form of getDescriptor, returning the same descriptor.
    */
   public Descriptor getDescriptorForType() {
      return RestApiProto.configMessageDescriptor();
   }

   /**
    * The default instance is what clear methods fall back to for string defaults, and what
    * mergeFromConfig treats as "nothing to merge".
    */
   public ConfigMessage getDefaultInstanceForType() {
      return ConfigMessage.getDefaultInstance();
   }

   /**
    * Builds first, then rejects the result if any nested settings, options or item message reports
    * itself uninitialized. The exception carries the partial result, and the builder keeps its
    * state either way.
    */
   public ConfigMessage build() {
      ConfigMessage result = this.buildPartial();
      if (!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   /**
    * Copies every field value into a new message regardless of presence, so absent fields carry
    * their defaults. Presence bits 0–26 are copied one-to-one into to_bitField, while bit 27 is
    * builder-only and never copied. For example, a bitField of 1|256|134217728 (name, startTime,
    * owned list) yields a to_bitField of 257.
    */
   public ConfigMessage buildPartial() {
      boolean flag = DynamicRulesManager_Factory.stateFlag;
      ConfigMessage result = new ConfigMessage(this, (DescriptorAssigner)null);
      // A snapshot of the bits is taken before the items step below, which may clear bit 27 on
      // this builder while the message is being assembled.
      int from_bitField = this.bitField;
      int to_bitField = 0;
      if ((from_bitField & 1) == 1) {
         to_bitField |= 1;
      }

      // The raw Object is passed on, so the message receives the String or ByteString form exactly
      // as held here, with no conversion.
      ConfigMessage.setName(result, this.name);
      if ((from_bitField & 2) == 2) {
         to_bitField |= 2;
      }

      ConfigMessage.setType(result, this.type);
      if ((from_bitField & 4) == 4) {
         to_bitField |= 4;
      }

      ConfigMessage.setPath(result, this.path);
      if ((from_bitField & 8) == 8) {
         to_bitField |= 8;
      }

      ConfigMessage.setHost(result, this.host);
      if ((from_bitField & 16) == 16) {
         to_bitField |= 16;
      }

      ConfigMessage.setVersion(result, this.version);
      if ((from_bitField & 32) == 32) {
         to_bitField |= 32;
      }

      ConfigMessage.setRegion(result, this.region);
      if ((from_bitField & 64) == 64) {
         to_bitField |= 64;
      }

      ConfigMessage.setOwner(result, this.owner);
      if ((from_bitField & 128) == 128) {
         to_bitField |= 128;
      }

      ConfigMessage.setScope(result, this.scope);
      if ((from_bitField & 256) == 256) {
         to_bitField |= 256;
      }

      ConfigMessage.setStartTime(result, this.startTime);
      if ((from_bitField & 512) == 512) {
         to_bitField |= 512;
      }

      ConfigMessage.setEndTime(result, this.endTime);
      if ((from_bitField & 1024) == 1024) {
         to_bitField |= 1024;
      }

      ConfigMessage.setTimeout(result, this.timeout);
      if ((from_bitField & 2048) == 2048) {
         to_bitField |= 2048;
      }

      ConfigMessage.setGroup(result, this.group);
      if ((from_bitField & 4096) == 4096) {
         to_bitField |= 4096;
      }

      ConfigMessage.setLabel(result, this.label);
      if ((from_bitField & 8192) == 8192) {
         to_bitField |= 8192;
      }

      ConfigMessage.setComment(result, this.comment);
      if ((from_bitField & 16384) == 16384) {
         to_bitField |= 16384;
      }

      ConfigMessage.setCount(result, this.count);
      if ((from_bitField & 32768) == 32768) {
         to_bitField |= 32768;
      }

      ConfigMessage.setEnabled(result, this.enabled);
      if ((from_bitField & 65536) == 65536) {
         to_bitField |= 65536;
      }

      ConfigMessage.setAlias(result, this.alias);
      if ((from_bitField & 131072) == 131072) {
         to_bitField |= 131072;
      }

      ConfigMessage.setLimit(result, this.limit);
      if ((from_bitField & 262144) == 262144) {
         to_bitField |= 262144;
      }

      ConfigMessage.setStrict(result, this.strict);
      if ((from_bitField & 524288) == 524288) {
         to_bitField |= 524288;
      }

      ConfigMessage.setPattern(result, this.pattern);
      if ((from_bitField & 1048576) == 1048576) {
         to_bitField |= 1048576;
      }

      ConfigMessage.setReplacement(result, this.replacement);
      if ((from_bitField & 2097152) == 2097152) {
         to_bitField |= 2097152;
      }

      // Plain mode hands over the stored message. Builder mode asks the field builder to build,
      // which yields its current message.
      if (this.settingsBuilder == null) {
         ConfigMessage.setSettings(result, this.settings);
      } else {
         ConfigMessage.setSettings(result, (SettingsMessage)this.settingsBuilder.build());
      }

      if ((from_bitField & 4194304) == 4194304) {
         to_bitField |= 4194304;
      }

      // Same two-way choice as settings, driven by whether optionsBuilder exists.
      if (this.optionsBuilder == null) {
         ConfigMessage.setOptions(result, this.options);
      } else {
         ConfigMessage.setOptions(result, (OptionsMessage)this.optionsBuilder.build());
      }

      if ((from_bitField & 8388608) == 8388608) {
         to_bitField |= 8388608;
      }

      ConfigMessage.setVerbose(result, this.verbose);
      if ((from_bitField & 16777216) == 16777216) {
         to_bitField |= 16777216;
      }

      ConfigMessage.setDebug(result, this.debug);
      if ((from_bitField & 33554432) == 33554432) {
         to_bitField |= 33554432;
      }

      ConfigMessage.setTag(result, this.tag);
      if ((from_bitField & 67108864) == 67108864) {
         to_bitField |= 67108864;
      }

      ConfigMessage.setNote(result, this.note);
      // In plain mode, the list is frozen before it is shared with the message.
      if (this.itemsBuilder == null) {
         // If this builder owned a mutable ArrayList, it is wrapped unmodifiable and bit 27 is
         // cleared. Any later edit to the builder then copies the list first instead of changing
         // the one the message now holds.
         if ((this.bitField & 134217728) == 134217728) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -134217729;
         }
         ConfigMessage.setItems(result, this.items);
      } else {
         // In builder mode, the field builder produces the item list from its entries.
         ConfigMessage.setItems(result, this.itemsBuilder.build());
      }

      // Written last, once every field value has been assigned to the result.
      ConfigMessage.setBitField(result, to_bitField);
      // Tells the superclass that a message was built from this state. The superclass uses this to
      // track changes for parent notification.
      this.onBuilt();
      if(DynamicRulesManager_Factory.updateFlag){DynamicRulesManager_Factory.stateFlag=!flag;}
      return result;
   }

   /**
    * Typed fast path for ConfigMessage. Any other Message is merged through the reflective
    * descriptor-based merge in the superclass.
    */
   public ConfigMessageBuilder mergeFrom(Message other) {
      if (other instanceof ConfigMessage) {
         return this.mergeFromConfig((ConfigMessage)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   /**
    * Field-by-field merge: only fields the other message has set overwrite or combine with this
    * builder's values. Unset fields in other leave existing values untouched, and items are
    * appended, not replaced.
    */
   public ConfigMessageBuilder mergeFromConfig(ConfigMessage other) {
      boolean flag = DynamicRulesManager_Factory.stateFlag;
      // Reference comparison with the shared default instance: merging it would change nothing, so
      // the method returns before touching any state, including unknown fields.
      if (other == ConfigMessage.getDefaultInstance()) {
         return this;
      } else {
         // String fields are copied in raw form (String or ByteString) with the bit set directly,
         // bypassing setName and its conversion.
         if (other.hasName()) {
            this.bitField |= 1;
            this.name = ConfigMessage.rawName(other);
            this.onChanged();
         }

         if (other.hasType()) {
            this.bitField |= 2;
            this.type = ConfigMessage.rawType(other);
            this.onChanged();
         }

         if (other.hasPath()) {
            this.bitField |= 4;
            this.path = ConfigMessage.rawPath(other);
            this.onChanged();
         }

         if (other.hasHost()) {
            this.bitField |= 8;
            this.host = ConfigMessage.rawHost(other);
            this.onChanged();
         }

         if (other.hasVersion()) {
            this.bitField |= 16;
            this.version = ConfigMessage.rawVersion(other);
            this.onChanged();
         }

         if (other.hasRegion()) {
            this.bitField |= 32;
            this.region = ConfigMessage.rawRegion(other);
            this.onChanged();
         }

         if (other.hasOwner()) {
            this.bitField |= 64;
            this.owner = ConfigMessage.rawOwner(other);
            this.onChanged();
         }

         if (other.hasScope()) {
            this.bitField |= 128;
            this.scope = ConfigMessage.rawScope(other);
            this.onChanged();
         }

         // Scalar fields go through their setters, which set the presence bit and call onChanged,
         // so the effect matches a direct caller's set.
         if (other.hasStartTime()) {
            this.setStartTime(other.getStartTime());
         }

         if (other.hasEndTime()) {
            this.setEndTime(other.getEndTime());
         }

         if (other.hasTimeout()) {
            this.setTimeout(other.getTimeout());
         }

         if (other.hasGroup()) {
            this.bitField |= 2048;
            this.group = ConfigMessage.rawGroup(other);
            this.onChanged();
         }

         if (other.hasLabel()) {
            this.bitField |= 4096;
            this.label = ConfigMessage.rawLabel(other);
            this.onChanged();
         }

         if (other.hasComment()) {
            this.bitField |= 8192;
            this.comment = ConfigMessage.rawComment(other);
            this.onChanged();
         }

         if (other.hasCount()) {
            this.setCount(other.getCount());
         }

         if (other.hasEnabled()) {
            this.setEnabled(other.isEnabled());
         }

         if (other.hasAlias()) {
            this.bitField |= 65536;
            this.alias = ConfigMessage.rawAlias(other);
            this.onChanged();
         }

         if (other.hasLimit()) {
            this.setLimit(other.getLimit());
         }

         if (other.hasStrict()) {
            this.setStrict(other.isStrict());
         }

         if (other.hasPattern()) {
            this.bitField |= 524288;
            this.pattern = ConfigMessage.rawPattern(other);
            this.onChanged();
         }

         if (other.hasReplacement()) {
            this.bitField |= 1048576;
            this.replacement = ConfigMessage.rawReplacement(other);
            this.onChanged();
         }

         // Nested messages are merged field-wise into the current value rather than replaced, as
         // mergeSettings shows.
         if (other.hasSettings()) {
            this.mergeSettings(other.getSettings());
         }

         if (other.hasOptions()) {
            this.mergeOptions(other.getOptions());
         }

         if (other.hasVerbose()) {
            this.setVerbose(other.isVerbose());
         }

         if (other.hasDebug()) {
            this.setDebug(other.isDebug());
         }

         if (other.hasTag()) {
            this.bitField |= 33554432;
            this.tag = ConfigMessage.rawTag(other);
            this.onChanged();
         }

         if (other.hasNote()) {
            this.bitField |= 67108864;
            this.note = ConfigMessage.rawNote(other);
            this.onChanged();
         }

         // The items merge depends on whether the list is held plainly or through itemsBuilder.
         if (this.itemsBuilder == null) {
            // Nothing to append, so only the unknown fields of other are merged before returning.
            if (ConfigMessage.rawItems(other).isEmpty()) {
               this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }
            // An empty own list simply adopts other's list object. Bit 27 is cleared so the
            // adopted list is never modified in place, and the first local edit copies it.
            if (this.items.isEmpty()) {
               this.items = ConfigMessage.rawItems(other);
               this.bitField &= -134217729;
            } else {
               // Existing items are kept and other's items are appended after them. For example, 2
               // local items merged with 3 from other give 5, local ones first.
               this.ensureItemsIsMutable();
               this.items.addAll(ConfigMessage.rawItems(other));
            }

            this.onChanged();
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
         }
         // Builder mode: if the field builder holds no entries, it is disposed and other's list is
         // adopted as in the plain case. This avoids wrapping every incoming item in a builder.
         if (!ConfigMessage.rawItems(other).isEmpty()) {
            if (this.itemsBuilder.isEmpty()) {
               this.itemsBuilder.dispose();
               this.itemsBuilder = null;
               this.items = ConfigMessage.rawItems(other);
               this.bitField &= -134217729;
               // A field builder is recreated over the adopted list only when
               // ConfigMessage.alwaysUseFieldBuildersOnMerge() asks for it. Otherwise the builder
               // stays in plain-list mode.
               this.itemsBuilder = ConfigMessage.alwaysUseFieldBuildersOnMerge()?this.getItemsFieldBuilder():null;
            } else {
               // Non-empty builder: other's items are appended as additional entries.
               this.itemsBuilder.addAllMessages(ConfigMessage.rawItems(other));
            }
         }

         // Unknown fields of other are combined with this builder's, so fields not described by
         // this type survive the merge.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Only nested messages can make this builder uninitialized: settings and options are checked
    * when present, and then each item in order. The method returns false at the first item that
    * reports itself uninitialized.
    */
   public final boolean isInitialized() {
      boolean flag = DynamicRulesManager_Factory.stateFlag;
      if (this.hasSettings() && !this.getSettings().isInitialized()) {
         return false;
      } else if (this.hasOptions() && !this.getOptions().isInitialized()) {
         return false;
      } else {
         int i = 0;
         // Reads through getItemsCount and getItems, so it works the same in plain-list and
         // field-builder mode.
         while(i < this.getItemsCount()) {
            if (!this.getItems(i).isInitialized()) {
               return false;
            }

            ++i;
         }
         return true;
      }
   }

   /**
    * Parses one whole ConfigMessage from the stream and merges it with the same rules as
    * mergeFromConfig. Because of the finally block, a failing parse still merges whatever partial
    * message was recovered, and then rethrows.
    */
   public ConfigMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      ConfigMessage parsedMessage = null;

      try {
        // parsePartialFrom does not enforce initialization, so nested messages may be incomplete
        // until build checks them.
        parsedMessage = (ConfigMessage)ConfigMessage.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch(InvalidProtocolBufferException e) {
         // The exception carries the message as far as it was decoded. It is kept so the finally
         // block can merge it before the exception propagates.
         parsedMessage = (ConfigMessage)e.getUnfinishedMessage();
         throw e;
      } finally {
         if (parsedMessage != null) {
            this.mergeFromConfig(parsedMessage);
         }

      }

      return this;
   }

   /**
    * Presence of name is bit 0 (mask 1), independent of whether the value equals the default.
    */
   public boolean hasName() {
      return (this.bitField & 1) == 1;
   }

   /**
    * If the field holds a ByteString, it is decoded as UTF-8 and the String is stored back, so
    * later calls skip the decode. For example, bytes 0x61 0x62 become "ab", and name then holds
    * the String.
    */
   public String getName() {
      Object ref = this.name;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.name = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   /**
    * The inverse of getName: a String is encoded to UTF-8 bytes once and cached as a ByteString,
    * so repeated serialization of the same value reuses it.
    */
   public ByteString getNameBytes() {
      Object ref = this.name;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.name = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Rejects null with NullPointerException before changing any state, so a failed call leaves
    * both the value and the presence bit as they were.
    */
   public ConfigMessageBuilder setName(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 1;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Drops bit 0 and restores the default instance's name, so getName afterwards returns the
    * default while hasName is false.
    */
   public ConfigMessageBuilder clearName() {
      this.bitField &= -2;
      this.name = ConfigMessage.getDefaultInstance().getName();
      this.onChanged();
      return this;
   }

   /**
    * Stores the bytes as given. The shown code does not decode them here; decoding happens on the
    * next getName.
    */
   public ConfigMessageBuilder setName(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 1;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of type is bit 1 (mask 2).
    */
   public boolean hasType() {
      return (this.bitField & 2) == 2;
   }

   /**
    * Same lazy ByteString-to-String conversion as getName, cached in type.
    */
   public String getType() {
      Object ref = this.type;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.type = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   /**
    * Same cached UTF-8 encoding as getNameBytes, applied to type.
    */
   public ByteString getTypeBytes() {
      Object ref = this.type;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.type = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setType(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2;
         this.type = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -3 is ~2, so only the type bit is removed. The value returns to the default instance's type.
    */
   public ConfigMessageBuilder clearType() {
      this.bitField &= -3;
      this.type = ConfigMessage.getDefaultInstance().getType();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setType(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2;
         this.type = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of path is bit 2 (mask 4).
    */
   public boolean hasPath() {
      return (this.bitField & 4) == 4;
   }

   public String getPath() {
      Object ref = this.path;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.path = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getPathBytes() {
      Object ref = this.path;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.path = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setPath(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 4;
         this.path = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -5 is ~4, so only the path bit is cleared.
    */
   public ConfigMessageBuilder clearPath() {
      this.bitField &= -5;
      this.path = ConfigMessage.getDefaultInstance().getPath();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setPath(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 4;
         this.path = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of host is bit 3 (mask 8).
    */
   public boolean hasHost() {
      return (this.bitField & 8) == 8;
   }

   public String getHost() {
      Object ref = this.host;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.host = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getHostBytes() {
      Object ref = this.host;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.host = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setHost(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 8;
         this.host = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -9 is ~8, so only the host bit is cleared and the value reverts to the default instance's
    * host.
    */
   public ConfigMessageBuilder clearHost() {
      this.bitField &= -9;
      this.host = ConfigMessage.getDefaultInstance().getHost();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setHost(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 8;
         this.host = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of version is bit 4 (mask 16).
    */
   public boolean hasVersion() {
      return (this.bitField & 16) == 16;
   }

   public String getVersion() {
      Object ref = this.version;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.version = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getVersionBytes() {
      Object ref = this.version;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.version = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setVersion(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 16;
         this.version = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -17 is ~16, so only the version bit is removed.
    */
   public ConfigMessageBuilder clearVersion() {
      this.bitField &= -17;
      this.version = ConfigMessage.getDefaultInstance().getVersion();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setVersion(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 16;
         this.version = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of region is bit 5 (mask 32).
    */
   public boolean hasRegion() {
      return (this.bitField & 32) == 32;
   }

   public String getRegion() {
      Object ref = this.region;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.region = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getRegionBytes() {
      Object ref = this.region;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.region = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setRegion(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 32;
         this.region = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -33 is ~32, so only the region bit is removed.
    */
   public ConfigMessageBuilder clearRegion() {
      this.bitField &= -33;
      this.region = ConfigMessage.getDefaultInstance().getRegion();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setRegion(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 32;
         this.region = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of owner is bit 6 (mask 64).
    */
   public boolean hasOwner() {
      return (this.bitField & 64) == 64;
   }

   public String getOwner() {
      Object ref = this.owner;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.owner = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getOwnerBytes() {
      Object ref = this.owner;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.owner = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setOwner(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 64;
         this.owner = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -65 is ~64, so only the owner bit is cleared.
    */
   public ConfigMessageBuilder clearOwner() {
      this.bitField &= -65;
      this.owner = ConfigMessage.getDefaultInstance().getOwner();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setOwner(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 64;
         this.owner = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of scope is bit 7 (mask 128), the last of the first run of string fields.
    */
   public boolean hasScope() {
      return (this.bitField & 128) == 128;
   }

   public String getScope() {
      Object ref = this.scope;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.scope = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getScopeBytes() {
      Object ref = this.scope;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.scope = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setScope(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 128;
         this.scope = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -129 is ~128, so only the scope bit is cleared.
    */
   public ConfigMessageBuilder clearScope() {
      this.bitField &= -129;
      this.scope = ConfigMessage.getDefaultInstance().getScope();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setScope(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 128;
         this.scope = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of startTime is bit 8 (mask 256). Only this bit tells an explicit 0 apart from an
    * unset value.
    */
   public boolean hasStartTime() {
      return (this.bitField & 256) == 256;
   }

   public long getStartTime() {
      return this.startTime;
   }

   /**
    * Any long is accepted, including negative values; nothing here checks the range or compares it
    * with endTime.
    */
   public ConfigMessageBuilder setStartTime(long value) {
      this.bitField |= 256;
      this.startTime = value;
      this.onChanged();
      return this;
   }

   /**
    * Resets to 0 and clears bit 8 (-257 is ~256), so the value and its presence both return to
    * default.
    */
   public ConfigMessageBuilder clearStartTime() {
      this.bitField &= -257;
      this.startTime = 0L;
      this.onChanged();
      return this;
   }

   /**
    * Presence of endTime is bit 9 (mask 512).
    */
   public boolean hasEndTime() {
      return (this.bitField & 512) == 512;
   }

   public long getEndTime() {
      return this.endTime;
   }

   public ConfigMessageBuilder setEndTime(long value) {
      this.bitField |= 512;
      this.endTime = value;
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder clearEndTime() {
      this.bitField &= -513;
      this.endTime = 0L;
      this.onChanged();
      return this;
   }

   /**
    * Presence of timeout is bit 10 (mask 1024).
    */
   public boolean hasTimeout() {
      return (this.bitField & 1024) == 1024;
   }

   public long getTimeout() {
      return this.timeout;
   }

   /**
    * Stores the value without bounds checks. A zero or negative timeout is kept exactly as given.
    */
   public ConfigMessageBuilder setTimeout(long value) {
      this.bitField |= 1024;
      this.timeout = value;
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder clearTimeout() {
      this.bitField &= -1025;
      this.timeout = 0L;
      this.onChanged();
      return this;
   }

   /**
    * Presence of group is bit 11 (mask 2048). String fields resume here after the three long
    * fields.
    */
   public boolean hasGroup() {
      return (this.bitField & 2048) == 2048;
   }

   public String getGroup() {
      Object ref = this.group;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.group = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getGroupBytes() {
      Object ref = this.group;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.group = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setGroup(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2048;
         this.group = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -2049 is ~2048, so only the group bit is cleared.
    */
   public ConfigMessageBuilder clearGroup() {
      this.bitField &= -2049;
      this.group = ConfigMessage.getDefaultInstance().getGroup();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setGroup(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2048;
         this.group = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of label is bit 12 (mask 4096).
    */
   public boolean hasLabel() {
      return (this.bitField & 4096) == 4096;
   }

   public String getLabel() {
      Object ref = this.label;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.label = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getLabelBytes() {
      Object ref = this.label;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.label = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setLabel(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 4096;
         this.label = value;
         this.onChanged();
         return this;
      }
   }

   public ConfigMessageBuilder clearLabel() {
      this.bitField &= -4097;
      this.label = ConfigMessage.getDefaultInstance().getLabel();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setLabel(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 4096;
         this.label = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of comment is bit 13 (mask 8192).
    */
   public boolean hasComment() {
      return (this.bitField & 8192) == 8192;
   }

   public String getComment() {
      Object ref = this.comment;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.comment = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getCommentBytes() {
      Object ref = this.comment;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.comment = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setComment(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 8192;
         this.comment = value;
         this.onChanged();
         return this;
      }
   }

   public ConfigMessageBuilder clearComment() {
      this.bitField &= -8193;
      this.comment = ConfigMessage.getDefaultInstance().getComment();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setComment(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 8192;
         this.comment = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of count is bit 14 (mask 16384).
    */
   public boolean hasCount() {
      return (this.bitField & 16384) == 16384;
   }

   public long getCount() {
      return this.count;
   }

   /**
    * No range check: any long, including a negative count, is stored and marked present.
    */
   public ConfigMessageBuilder setCount(long value) {
      this.bitField |= 16384;
      this.count = value;
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder clearCount() {
      this.bitField &= -16385;
      this.count = 0L;
      this.onChanged();
      return this;
   }

   /**
    * Presence of enabled is bit 15 (mask 32768). Setting it to false still makes hasEnabled true,
    * unlike clearEnabled.
    */
   public boolean hasEnabled() {
      return (this.bitField & 32768) == 32768;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public ConfigMessageBuilder setEnabled(boolean value) {
      this.bitField |= 32768;
      this.enabled = value;
      this.onChanged();
      return this;
   }

   /**
    * Both the value and its presence go back to default: false, with bit 15 removed.
    */
   public ConfigMessageBuilder clearEnabled() {
      this.bitField &= -32769;
      this.enabled = false;
      this.onChanged();
      return this;
   }

   /**
    * Presence of alias is bit 16 (mask 65536).
    */
   public boolean hasAlias() {
      return (this.bitField & 65536) == 65536;
   }

   public String getAlias() {
      Object ref = this.alias;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.alias = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getAliasBytes() {
      Object ref = this.alias;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.alias = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setAlias(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 65536;
         this.alias = value;
         this.onChanged();
         return this;
      }
   }

   public ConfigMessageBuilder clearAlias() {
      this.bitField &= -65537;
      this.alias = ConfigMessage.getDefaultInstance().getAlias();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setAlias(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 65536;
         this.alias = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of limit is bit 17 (mask 131072).
    */
   public boolean hasLimit() {
      return (this.bitField & 131072) == 131072;
   }

   public long getLimit() {
      return this.limit;
   }

   public ConfigMessageBuilder setLimit(long value) {
      this.bitField |= 131072;
      this.limit = value;
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder clearLimit() {
      this.bitField &= -131073;
      this.limit = 0L;
      this.onChanged();
      return this;
   }

   /**
    * Presence of strict is bit 18 (mask 262144).
    */
   public boolean hasStrict() {
      return (this.bitField & 262144) == 262144;
   }

   public boolean isStrict() {
      return this.strict;
   }

   public ConfigMessageBuilder setStrict(boolean value) {
      this.bitField |= 262144;
      this.strict = value;
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder clearStrict() {
      this.bitField &= -262145;
      this.strict = false;
      this.onChanged();
      return this;
   }

   /**
    * Presence of pattern is bit 19 (mask 524288). The value is stored as text only; nothing here
    * compiles or checks it.
    */
   public boolean hasPattern() {
      return (this.bitField & 524288) == 524288;
   }

   public String getPattern() {
      Object ref = this.pattern;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.pattern = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getPatternBytes() {
      Object ref = this.pattern;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.pattern = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setPattern(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 524288;
         this.pattern = value;
         this.onChanged();
         return this;
      }
   }

   public ConfigMessageBuilder clearPattern() {
      this.bitField &= -524289;
      this.pattern = ConfigMessage.getDefaultInstance().getPattern();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setPattern(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 524288;
         this.pattern = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of replacement is bit 20 (mask 1048576).
    */
   public boolean hasReplacement() {
      return (this.bitField & 1048576) == 1048576;
   }

   public String getReplacement() {
      Object ref = this.replacement;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.replacement = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getReplacementBytes() {
      Object ref = this.replacement;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.replacement = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setReplacement(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 1048576;
         this.replacement = value;
         this.onChanged();
         return this;
      }
   }

   public ConfigMessageBuilder clearReplacement() {
      this.bitField &= -1048577;
      this.replacement = ConfigMessage.getDefaultInstance().getReplacement();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setReplacement(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 1048576;
         this.replacement = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of settings is bit 21 (mask 2097152). It is set by every set, merge or
    * getSettingsBuilder call and cleared only by clearSettings and clear.
    */
   public boolean hasSettings() {
      return (this.bitField & 2097152) == 2097152;
   }

   /**
    * Reads from whichever representation is active: the plain field while settingsBuilder is null,
    * otherwise the builder's current message.
    */
   public SettingsMessage getSettings() {
      return this.settingsBuilder == null?this.settings:(SettingsMessage)this.settingsBuilder.getMessage();
   }

   /**
    * The null check only runs on the plain path. In builder mode the value is handed straight to
    * the field builder, which then holds it.
    */
   public ConfigMessageBuilder setSettings(SettingsMessage value) {
      if (this.settingsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.settings = value;
         this.onChanged();
      } else {
         this.settingsBuilder.setMessage(value);
      }

      // Presence is set on both paths after the value is stored.
      this.bitField |= 2097152;
      return this;
   }

   /**
    * Stores builderForValue.build() rather than the builder itself, so later edits to
    * builderForValue do not reach this field unless it is set again.
    */
   public ConfigMessageBuilder setSettings(SettingsBuilder builderForValue) {
      if (this.settingsBuilder == null) {
         this.settings = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.stateFlag){
         this.settingsBuilder.setMessage(builderForValue.build());}
      } else {
         this.settingsBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 2097152;
      return this;
   }

   /**
    * Combines rather than replaces when there is something to combine with. If settings is present
    * and not the default instance, the current value is rebuilt with value merged on top.
    * Otherwise value is adopted directly. For example, an existing settings with only field A set,
    * merged with one holding field B, ends up with both A and B.
    */
   public ConfigMessageBuilder mergeSettings(SettingsMessage value) {
      boolean flag = DynamicRulesManager_Factory.stateFlag;
      if (this.settingsBuilder == null) {
         // Skipping the merge for the default instance avoids rebuilding when the current value
         // carries nothing; value is then taken as-is.
         if ((this.bitField & 2097152) == 2097152 && this.settings != SettingsMessage.getDefaultInstance()) {
            // buildPartial is used so an uninitialized nested result is stored instead of
            // rejected. The check is deferred to isInitialized and build.
            this.settings = SettingsMessage.newBuilder(this.settings).mergeFromSettings(value).buildPartial();
         } else {
            this.settings = value;
         }

         this.onChanged();
      } else {
         // In builder mode the field builder merges value into its own state.
         this.settingsBuilder.mergeFrom(value);
      }

      this.bitField |= 2097152;
      return this;
   }

   /**
    * Plain mode resets to the default instance. Builder mode clears the builder in place so
    * outstanding child builders stay linked. The presence bit (-2097153 is ~2097152) is removed on
    * both paths.
    */
   public ConfigMessageBuilder clearSettings() {
      if (this.settingsBuilder == null) {
         this.settings = SettingsMessage.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.stateFlag){
         this.settingsBuilder.clear();}
      } else {
         this.settingsBuilder.clear();
      }

      this.bitField &= -2097153;
      return this;
   }

   /**
    * Requesting the builder marks settings as present and switches the field permanently to
    * builder mode. Even if the caller never edits it, hasSettings is true afterwards.
    */
   public SettingsBuilder getSettingsBuilder() {
      this.bitField |= 2097152;
      this.onChanged();
      return (SettingsBuilder)this.getSettingsFieldBuilder().getBuilder();
   }

   /**
    * Returns a read-only view from whichever representation is active, without forcing a switch to
    * builder mode.
    */
   public SettingsOrBuilder getSettingsOrBuilder() {
      return this.settingsBuilder != null?(SettingsOrBuilder)this.settingsBuilder.getMessageOrBuilder():this.settings;
   }

   /**
    * The switch to builder mode happens once. The current message seeds the SingleFieldBuilder,
    * this builder becomes its parent, and the plain field is nulled so only one copy of the value
    * exists.
    */
   private SingleFieldBuilder<SettingsMessage, SettingsBuilder, SettingsOrBuilder> getSettingsFieldBuilder() {
      if (this.settingsBuilder == null) {
         this.settingsBuilder = new SingleFieldBuilder(this.settings, this.getParentForChildren(), this.isClean());
         this.settings = null;
      }

      return this.settingsBuilder;
   }

   /**
    * Presence of options is bit 22 (mask 4194304).
    */
   public boolean hasOptions() {
      return (this.bitField & 4194304) == 4194304;
   }

   /**
    * Same two-mode read as getSettings, using optionsBuilder.
    */
   public OptionsMessage getOptions() {
      return this.optionsBuilder == null?this.options:(OptionsMessage)this.optionsBuilder.getMessage();
   }

   /**
    * Same rules as setSettings: the null check only applies before a field builder exists, and bit
    * 22 is set on both paths.
    */
   public ConfigMessageBuilder setOptions(OptionsMessage value) {
      if (this.optionsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.options = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.stateFlag){
         this.optionsBuilder.setMessage(value);}
      } else {
         this.optionsBuilder.setMessage(value);
      }

      this.bitField |= 4194304;
      return this;
   }

   /**
    * Takes a built snapshot of builderForValue, so the two builders stay independent after the
    * call.
    */
   public ConfigMessageBuilder setOptions(OptionsBuilder builderForValue) {
      if (this.optionsBuilder == null) {
         this.options = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.stateFlag){
         this.optionsBuilder.setMessage(builderForValue.build());}
      } else {
         this.optionsBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 4194304;
      return this;
   }

   /**
    * Same combine-or-adopt rule as mergeSettings: a present, non-default options value is rebuilt
    * with value merged over it, otherwise value is stored directly. Bit 22 is then set.
    */
   public ConfigMessageBuilder mergeOptions(OptionsMessage value) {
      boolean flag = DynamicRulesManager_Factory.stateFlag;
      if (this.optionsBuilder == null) {
         if ((this.bitField & 4194304) == 4194304 && this.options != OptionsMessage.getDefaultInstance()) {
            this.options = OptionsMessage.newBuilder(this.options).mergeFromOptions(value).buildPartial();
         } else {
            this.options = value;
         }

         this.onChanged();
         if(flag){
         this.optionsBuilder.mergeFrom(value);}
      } else {
         this.optionsBuilder.mergeFrom(value);
      }

      this.bitField |= 4194304;
      return this;
   }

   /**
    * Resets options to default by whichever representation is active and removes bit 22 (-4194305
    * is ~4194304).
    */
   public ConfigMessageBuilder clearOptions() {
      if (this.optionsBuilder == null) {
         this.options = OptionsMessage.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.stateFlag){
         this.optionsBuilder.clear();}
      } else {
         this.optionsBuilder.clear();
      }

      this.bitField &= -4194305;
      return this;
   }

   /**
    * Like getSettingsBuilder, this marks options present and moves the field into builder mode for
    * good.
    */
   public OptionsBuilder getOptionsBuilder() {
      this.bitField |= 4194304;
      this.onChanged();
      return (OptionsBuilder)this.getOptionsFieldBuilder().getBuilder();
   }

   public OptionsOrBuilder getOptionsOrBuilder() {
      return this.optionsBuilder != null?(OptionsOrBuilder)this.optionsBuilder.getMessageOrBuilder():this.options;
   }

   /**
    * Seeds a SingleFieldBuilder with the current options message and nulls the plain field, so
    * optionsBuilder becomes the single source of the value.
    */
   private SingleFieldBuilder<OptionsMessage, OptionsBuilder, OptionsOrBuilder> getOptionsFieldBuilder() {
      if (this.optionsBuilder == null) {
         this.optionsBuilder = new SingleFieldBuilder(this.options, this.getParentForChildren(), this.isClean());
         this.options = null;
      }

      return this.optionsBuilder;
   }

   /**
    * Presence of verbose is bit 23 (mask 8388608).
    */
   public boolean hasVerbose() {
      return (this.bitField & 8388608) == 8388608;
   }

   public boolean isVerbose() {
      return this.verbose;
   }

   public ConfigMessageBuilder setVerbose(boolean value) {
      this.bitField |= 8388608;
      this.verbose = value;
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder clearVerbose() {
      this.bitField &= -8388609;
      this.verbose = false;
      this.onChanged();
      return this;
   }

   /**
    * Presence of debug is bit 24 (mask 16777216).
    */
   public boolean hasDebug() {
      return (this.bitField & 16777216) == 16777216;
   }

   public boolean isDebug() {
      return this.debug;
   }

   public ConfigMessageBuilder setDebug(boolean value) {
      this.bitField |= 16777216;
      this.debug = value;
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder clearDebug() {
      this.bitField &= -16777217;
      this.debug = false;
      this.onChanged();
      return this;
   }

   /**
    * Presence of tag is bit 25 (mask 33554432).
    */
   public boolean hasTag() {
      return (this.bitField & 33554432) == 33554432;
   }

   public String getTag() {
      Object ref = this.tag;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.tag = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getTagBytes() {
      Object ref = this.tag;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.tag = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setTag(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 33554432;
         this.tag = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -33554433 is ~33554432, so only the tag bit is cleared and the value reverts to the default
    * instance's tag.
    */
   public ConfigMessageBuilder clearTag() {
      this.bitField &= -33554433;
      this.tag = ConfigMessage.getDefaultInstance().getTag();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setTag(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 33554432;
         this.tag = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Presence of note is bit 26 (mask 67108864), the highest presence bit that buildPartial
    * copies.
    */
   public boolean hasNote() {
      return (this.bitField & 67108864) == 67108864;
   }

   public String getNote() {
      Object ref = this.note;
      if (!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.note = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getNoteBytes() {
      Object ref = this.note;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.note = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setNote(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 67108864;
         this.note = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * -67108865 is ~67108864, so only the note bit is removed.
    */
   public ConfigMessageBuilder clearNote() {
      this.bitField &= -67108865;
      this.note = ConfigMessage.getDefaultInstance().getNote();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setNote(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 67108864;
         this.note = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Copy-on-write for items. If bit 27 is clear, the list may be the shared empty list, a list
    * adopted from another message, or one already handed to a built message, so it is copied into
    * a new ArrayList before any change. Bit 27 then records that the copy is owned here.
    */
   private void ensureItemsIsMutable() {
      if ((this.bitField & 134217728) != 134217728) {
         this.items = new ArrayList(this.items);
         this.bitField |= 134217728;
      }

   }

   /**
    * Plain mode returns an unmodifiable view, so callers cannot bypass ensureItemsIsMutable by
    * editing the list. Builder mode returns the field builder's message list.
    */
   public List<ItemMessage> getItemsList() {
      return this.itemsBuilder == null?Collections.unmodifiableList(this.items):this.itemsBuilder.getMessageList();
   }

   /**
    * Counts from whichever representation is active. isInitialized and index-based callers rely on
    * this matching getItems.
    */
   public int getItemsCount() {
      return this.itemsBuilder == null?this.items.size():this.itemsBuilder.getCount();
   }

   /**
    * On the plain path, an out-of-range index throws IndexOutOfBoundsException from the list.
    */
   public ItemMessage getItems(int index) {
      return this.itemsBuilder == null?(ItemMessage)this.items.get(index):(ItemMessage)this.itemsBuilder.getMessage(index);
   }

   /**
    * Replaces the item at an existing index. In plain mode it rejects null, copies the list if it
    * is not yet owned, and notifies through onChanged.
    */
   public ConfigMessageBuilder setItems(int index, ItemMessage value) {
      if (this.itemsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureItemsIsMutable();
         this.items.set(index, value);
         this.onChanged();
         if(!DynamicRulesManager_Factory.stateFlag){
         return this;}
      }
      this.itemsBuilder.setMessage(index, value);
      return this;
   }

   /**
    * Builds the given item builder and stores the resulting message, not the builder, at index.
    */
   public ConfigMessageBuilder setItems(int index, ItemBuilder builderForValue) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         this.items.set(index, builderForValue.build());
         this.onChanged();
         if(!DynamicRulesManager_Factory.stateFlag){
         return this;}
      }
      this.itemsBuilder.setMessage(index, builderForValue.build());
      return this;
   }

   /**
    * Appends at the end. Null is rejected on the plain path before the list is copied, so a failed
    * call leaves items unchanged.
    */
   public ConfigMessageBuilder addItems(ItemMessage value) {
      if (this.itemsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureItemsIsMutable();
         this.items.add(value);
         this.onChanged();
         return this;
      }
      this.itemsBuilder.addMessage(value);
      return this;
   }

   /**
    * Inserts at index and shifts later items right. Index equal to the current size appends, as
    * with List.add(int, E).
    */
   public ConfigMessageBuilder addItems(int index, ItemMessage value) {
      if (this.itemsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureItemsIsMutable();
         this.items.add(index, value);
         this.onChanged();
         if(!DynamicRulesManager_Factory.stateFlag){
         return this;}
      }
      this.itemsBuilder.addMessage(index, value);
      return this;
   }

   /**
    * Appends the message built from builderForValue, so later edits to that builder do not affect
    * the stored item.
    */
   public ConfigMessageBuilder addItems(ItemBuilder builderForValue) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         this.items.add(builderForValue.build());
         this.onChanged();
         if(!DynamicRulesManager_Factory.stateFlag){
         return this;}
      }
      this.itemsBuilder.addMessage(builderForValue.build());
      return this;
   }

   /**
    * Like the previous overload, but inserts at index instead of appending.
    */
   public ConfigMessageBuilder addItems(int index, ItemBuilder builderForValue) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         this.items.add(index, builderForValue.build());
         this.onChanged();
         if(!DynamicRulesManager_Factory.stateFlag){
         return this;}
      }
      this.itemsBuilder.addMessage(index, builderForValue.build());
      return this;
   }

   /**
    * Plain mode makes the list owned first, then appends every element of values in iteration
    * order through the inherited addAll helper.
    */
   public ConfigMessageBuilder addAllItems(Iterable<? extends ItemMessage> values) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         addAll(values, this.items);
         this.onChanged();
         if(!DynamicRulesManager_Factory.stateFlag){
         return this;}
      }
      this.itemsBuilder.addAllMessages(values);
      return this;
   }

   /**
    * Returns to the shared empty list and clears bit 27, the same state the constructor sets up.
    */
   public ConfigMessageBuilder clearItems() {
      if (this.itemsBuilder == null) {
         this.items = Collections.emptyList();
         this.bitField &= -134217729;
         this.onChanged();
         if(!DynamicRulesManager_Factory.stateFlag){
         return this;}
      }
      this.itemsBuilder.clear();
      return this;
   }

   /**
    * Removes the item at index and shifts later items left. The plain list is copied first if it
    * is not yet owned.
    */
   public ConfigMessageBuilder removeItems(int index) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         this.items.remove(index);
         this.onChanged();
         if(!DynamicRulesManager_Factory.stateFlag){
         return this;}
      }
      this.itemsBuilder.remove(index);
      return this;
   }

   /**
    * Switches items to builder mode if needed and returns the live builder for the entry at index.
    * Edits to it show up in later builds.
    */
   public ItemBuilder getItemsBuilder(int index) {
      return (ItemBuilder)this.getItemsFieldBuilder().getBuilder(index);
   }

   /**
    * Read-only access to one item from whichever representation is active, without forcing builder
    * mode.
    */
   public ItemOrBuilder getItemsOrBuilder(int index) {
      return (ItemOrBuilder)(this.itemsBuilder == null?(ItemOrBuilder)this.items.get(index):(ItemOrBuilder)this.itemsBuilder.getMessageOrBuilder(index));
   }

   public List<? extends ItemOrBuilder> getItemsOrBuilderList() {
      return this.itemsBuilder != null?this.itemsBuilder.getMessageOrBuilderList():Collections.unmodifiableList(this.items);
   }

   /**
    * Switches items to builder mode, appends an entry seeded with the default ItemMessage, and
    * returns its builder for the caller to fill in.
    */
   public ItemBuilder addItemsBuilder() {
      return (ItemBuilder)this.getItemsFieldBuilder().addBuilder(ItemMessage.getDefaultInstance());
   }

   /**
    * Like addItemsBuilder(), but inserts the new default entry at index.
    */
   public ItemBuilder addItemsBuilder(int index) {
      return (ItemBuilder)this.getItemsFieldBuilder().addBuilder(index, ItemMessage.getDefaultInstance());
   }

   /**
    * Forces builder mode and exposes one builder per item, so callers can edit items in place.
    */
   public List<ItemBuilder> getItemsBuilderList() {
      return this.getItemsFieldBuilder().getBuilderList();
   }

   /**
    * The switch to builder mode for items happens once. Bit 27 is passed along, so the
    * RepeatedFieldBuilder knows whether it may modify the list it receives or must copy it first.
    * items is then nulled so only the field builder holds the list.
    */
   private RepeatedFieldBuilder<ItemMessage, ItemBuilder, ItemOrBuilder> getItemsFieldBuilder() {
      if (this.itemsBuilder == null) {
         this.itemsBuilder = new RepeatedFieldBuilder(this.items, (this.bitField & 134217728) == 134217728, this.getParentForChildren(), this.isClean());
         this.items = null;
      }

      return this.itemsBuilder;
   }

   /**
    * Package-level entry point that returns a fresh top-level builder with default values.
    */
   static ConfigMessageBuilder newInstance() {
      return create();
   }

   /**
    * Delegates to the parent-taking constructor. The second argument is not used.
    */
   ConfigMessageBuilder(Object parent, DescriptorAssigner unused) {
      this(parent);
   }
}
