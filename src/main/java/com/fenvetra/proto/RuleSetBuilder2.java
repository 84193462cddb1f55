/*
 * Accumulates the fields of a RuleSet2 message and turns them into an immutable RuleSet2 through
 * buildPartial or build. The message has three nested messages (matcher, action and scope), one
 * boolean flag and three lists of longs. Each nested message is held either in a plain field or,
 * once its field builder exists, inside a SingleFieldBuilder that then owns the value, so every
 * accessor first checks which mode is active. hasBits0 records which singular fields are set and
 * which lists are private mutable copies, and buildPartial translates it into the message's own
 * bit layout. Whole messages and encoded streams are folded in through mergeFromRules, which clone
 * and both mergeFrom overloads route to.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The builder is mutable and every setter returns this, so calls chain; nothing is checked until
 * build.
 */
public final class RuleSetBuilder2 extends GeneratedMessage.Builder<com.fenvetra.proto.RuleSetBuilder2> implements com.fenvetra.proto.RuleSetOrBuilder2 {

   // presence bits of the fields below
   private int hasBits0;

   /**
    * Valid only while matcherBuilder_ is null; getMatcherFieldBuilder hands the value to the
    * SingleFieldBuilder and nulls this field, after which all reads go through matcherBuilder_.
    * action and scope follow the same scheme with their own builders.
    */
   private com.fenvetra.proto.EndpointPair matcher;
   private SingleFieldBuilder<com.fenvetra.proto.EndpointPair, com.fenvetra.proto.EndpointPairBuilder, com.fenvetra.proto.EndpointPairOrBuilder> matcherBuilder_;
   private com.fenvetra.proto.AgentSettings3 action;
   private SingleFieldBuilder<com.fenvetra.proto.AgentSettings3, com.fenvetra.proto.RuleConfigBuilder6, com.fenvetra.proto.AgentSettingsOrBuilder3> actionBuilder_;
   /**
    * Starts as the shared immutable empty list; bit 4 of hasBits0 is set only while this is a
    * private ArrayList the builder may mutate. excludedIds and includedIds follow the same rule
    * with bits 32 and 64.
    */
   private List<Long> ids;
   private com.fenvetra.proto.MonitorConfig scope;
   private SingleFieldBuilder<com.fenvetra.proto.MonitorConfig, com.fenvetra.proto.MonitorConfigBuilder2, com.fenvetra.proto.MonitorConfigOrBuilder> scopeBuilder_;
   private boolean enabled_;
   private List<Long> excludedIds;
   private List<Long> includedIds;

   /**
    * Static lookup of the same descriptor that getDescriptorForType returns.
    */
   public static final Descriptor descriptor() {
      return com.fenvetra.proto.ProtoDescriptors3.ruleSetDescriptor();
   }

   /**
    * Binds reflective field access for RuleSet2 and this builder; ensureFieldAccessorsInitialized
    * performs the binding on first use and returns the table.
    */
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.fenvetra.proto.ProtoDescriptors3.ruleSetFieldAccessorTable().ensureFieldAccessorsInitialized(com.fenvetra.proto.RuleSet2.class, com.fenvetra.proto.RuleSetBuilder2.class);
   }

   /**
    * When shouldUseFieldBuilders() is true, all three SingleFieldBuilders are created up front, so
    * the plain matcher, action and scope fields are null from construction on.
    */
   private void initFieldBuilders() {
      if(com.fenvetra.proto.RuleSet2.shouldUseFieldBuilders()) {
         this.getMatcherFieldBuilder();
         this.getActionFieldBuilder();
         this.getScopeFieldBuilder();
      }

   }

   private static com.fenvetra.proto.RuleSetBuilder2 newBuilder() {
      return new com.fenvetra.proto.RuleSetBuilder2();
   }

   /**
    * Resets every field to its default and clears all seven bits. The masks -2, -3, -5, -9, -17,
    * -33 and -65 are the two's-complement inverses of 1, 2, 4, 8, 16, 32 and 64. Nested messages
    * are reset in whichever mode is active.
    */
   @Override
   public com.fenvetra.proto.RuleSetBuilder2 clear() {
      int go = DynamicRulesManager_Factory.go;
      super.clear();
      if(this.matcherBuilder_ == null) {
         this.matcher = com.fenvetra.proto.EndpointPair.getDefaultInstance();
         if(go != 0) {
            this.matcherBuilder_.clear();
         }
      } else {
         this.matcherBuilder_.clear();
      }

      this.hasBits0 &= -2;
      if(this.actionBuilder_ == null) {
         this.action = com.fenvetra.proto.AgentSettings3.getDefaultInstance();
         if(go != 0) {
            this.actionBuilder_.clear();
         }
      } else {
         this.actionBuilder_.clear();
      }

      this.hasBits0 &= -3;
      // The list is replaced rather than emptied in place because it may be shared with a message
      // already built; the next edit copies it again.
      this.ids = java.util.Collections.emptyList();
      this.hasBits0 &= -5;
      if(this.scopeBuilder_ == null) {
         this.scope = com.fenvetra.proto.MonitorConfig.getDefaultInstance();
         if(go != 0) {
            this.scopeBuilder_.clear();
         }
      } else {
         this.scopeBuilder_.clear();
      }

      this.hasBits0 &= -9;
      this.enabled_ = false;
      this.hasBits0 &= -17;
      this.excludedIds = java.util.Collections.emptyList();
      this.hasBits0 &= -33;
      this.includedIds = java.util.Collections.emptyList();
      this.hasBits0 &= -65;
      return this;
   }

   /**
    * Snapshots the current state into a message and merges that into a fresh parentless builder,
    * so the clone never shares field builders with this one. As a side effect, buildPartial
    * freezes this builder's lists, and any later edit here copies them.
    */
   @Override
   public com.fenvetra.proto.RuleSetBuilder2 clone() {
      return newBuilder().mergeFromRules(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return com.fenvetra.proto.ProtoDescriptors3.ruleSetDescriptor();
   }

   @Override
   public com.fenvetra.proto.RuleSet2 getDefaultInstanceForType() {
      return com.fenvetra.proto.RuleSet2.getDefaultInstance();
   }

   /**
    * Same as buildPartial, but throws the protobuf uninitialized-message exception when the built
    * result reports itself not initialized.
    */
   @Override
   public com.fenvetra.proto.RuleSet2 build() {
      com.fenvetra.proto.RuleSet2 result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   /**
    * Copies every field into a new RuleSet2 and remaps presence bits from the builder layout to
    * the message layout. Builder bit 1 maps to 1 (matcher), 2 to 2 (action), 8 to 4 (scope) and 16
    * to 8 (enabled). The list bits 4, 32 and 64 are not carried over. For example, hasBits0 = 25
    * (1+8+16) yields 13 (1+4+8).
    */
   @Override
   public com.fenvetra.proto.RuleSet2 buildPartial() {
      int go = DynamicRulesManager_Factory.go;
      com.fenvetra.proto.RuleSet2 result = new com.fenvetra.proto.RuleSet2(this, (com.fenvetra.proto.ConstructorMarker)null);
      int from_bitField0_ = this.hasBits0;
      int to_bitField0_ = 0;
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      if(this.matcherBuilder_ == null) {
         com.fenvetra.proto.RuleSet2.setHeader(result, this.matcher);
         if(go != 0) {
            com.fenvetra.proto.RuleSet2.setHeader(result, (com.fenvetra.proto.EndpointPair)this.matcherBuilder_.build());
         }
      } else {
         com.fenvetra.proto.RuleSet2.setHeader(result, (com.fenvetra.proto.EndpointPair)this.matcherBuilder_.build());
      }

      if((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      if(this.actionBuilder_ == null) {
         com.fenvetra.proto.RuleSet2.setConfig(result, this.action);
         if(go != 0) {
            com.fenvetra.proto.RuleSet2.setConfig(result, (com.fenvetra.proto.AgentSettings3)this.actionBuilder_.build());
         }
      } else {
         com.fenvetra.proto.RuleSet2.setConfig(result, (com.fenvetra.proto.AgentSettings3)this.actionBuilder_.build());
      }

      // Freezes the list and clears bit 4 so the message and the builder can share it; any later
      // edit through ensureIdsIsMutable copies first instead of changing the built message's list.
      if((this.hasBits0 & 4) == 4) {
         this.ids = java.util.Collections.unmodifiableList(this.ids);
         this.hasBits0 &= -5;
      }

      com.fenvetra.proto.RuleSet2.setIds(result, this.ids);
      if((from_bitField0_ & 8) == 8) {
         to_bitField0_ |= 4;
      }

      if(this.scopeBuilder_ == null) {
         com.fenvetra.proto.RuleSet2.setOptions(result, this.scope);
         if(go != 0) {
            com.fenvetra.proto.RuleSet2.setOptions(result, (com.fenvetra.proto.MonitorConfig)this.scopeBuilder_.build());
         }
      } else {
         com.fenvetra.proto.RuleSet2.setOptions(result, (com.fenvetra.proto.MonitorConfig)this.scopeBuilder_.build());
      }

      if((from_bitField0_ & 16) == 16) {
         to_bitField0_ |= 8;
      }

      // Copied whether or not bit 16 is set; an unset flag is false here.
      com.fenvetra.proto.RuleSet2.setEnabled(result, this.enabled_);
      if((this.hasBits0 & 32) == 32) {
         this.excludedIds = java.util.Collections.unmodifiableList(this.excludedIds);
         this.hasBits0 &= -33;
      }

      // excludedIds go through the message's setSampleIds and includedIds through setExtraIds;
      // mergeFromRules reads them back with the matching getters.
      com.fenvetra.proto.RuleSet2.setSampleIds(result, this.excludedIds);
      if((this.hasBits0 & 64) == 64) {
         this.includedIds = java.util.Collections.unmodifiableList(this.includedIds);
         this.hasBits0 &= -65;
      }

      com.fenvetra.proto.RuleSet2.setExtraIds(result, this.includedIds);
      com.fenvetra.proto.RuleSet2.setBitField(result, to_bitField0_);
      // Tells the base builder a message was produced, so later edits again report changes to a
      // parent builder.
      this.onBuilt();
      return result;
   }

   /**
    * RuleSet2 instances take the typed path; any other message type falls back to the base class's
    * reflective field-by-field merge.
    */
   @Override
   public com.fenvetra.proto.RuleSetBuilder2 mergeFrom(Message other) {
      if(other instanceof com.fenvetra.proto.RuleSet2) {
         return this.mergeFromRules((com.fenvetra.proto.RuleSet2)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   /**
    * Merges other using protobuf merge rules. Nested messages present in other are merged into the
    * current ones, and enabled is overwritten only when other has it. Each non-empty list in other
    * is appended, with duplicates kept. Merging the shared default instance returns immediately,
    * and unknown fields are merged last.
    */
   public RuleSetBuilder2 mergeFromRules(com.fenvetra.proto.RuleSet2 other) {
      int go = DynamicRulesManager_Factory.go;
      if(other == com.fenvetra.proto.RuleSet2.getDefaultInstance()) {
         return this;
      } else {
         if(other.hasHeader()) {
            this.mergeMatcher(other.getHeader());
         }

         if(other.hasConfig()) {
            this.mergeAction(other.getConfig());
         }

         // An empty local list adopts other's list without copying and clears bit 4, so it stays
         // read-only until the first edit copies it. Otherwise the elements are appended to a
         // private copy; for example, ids [1,2] merged with [2,3] gives [1,2,2,3].
         if(!com.fenvetra.proto.RuleSet2.getIds(other).isEmpty()) {
            if(this.ids.isEmpty()) {
               this.ids = com.fenvetra.proto.RuleSet2.getIds(other);
               this.hasBits0 &= -5;
               if(go != 0) {
                  this.ensureIdsIsMutable();
                  this.ids.addAll(com.fenvetra.proto.RuleSet2.getIds(other));
               }
            } else {
               this.ensureIdsIsMutable();
               this.ids.addAll(com.fenvetra.proto.RuleSet2.getIds(other));
            }

            // Sent only when a list actually changed, so an empty list in other causes no
            // notification.
            this.onChanged();
         }

         if(other.hasOptions()) {
            this.mergeScope(other.getOptions());
         }

         if(other.hasEnabled()) {
            this.setEnabled(other.getEnabled());
         }

         if(!com.fenvetra.proto.RuleSet2.getSampleIds(other).isEmpty()) {
            if(this.excludedIds.isEmpty()) {
               this.excludedIds = com.fenvetra.proto.RuleSet2.getSampleIds(other);
               this.hasBits0 &= -33;
               if(go != 0) {
                  this.ensureExcludedIdsIsMutable();
                  this.excludedIds.addAll(com.fenvetra.proto.RuleSet2.getSampleIds(other));
               }
            } else {
               this.ensureExcludedIdsIsMutable();
               this.excludedIds.addAll(com.fenvetra.proto.RuleSet2.getSampleIds(other));
            }

            this.onChanged();
         }

         if(!com.fenvetra.proto.RuleSet2.getExtraIds(other).isEmpty()) {
            if(this.includedIds.isEmpty()) {
               this.includedIds = com.fenvetra.proto.RuleSet2.getExtraIds(other);
               this.hasBits0 &= -65;
               if(go != 0) {
                  this.ensureIncludedIdsIsMutable();
                  this.includedIds.addAll(com.fenvetra.proto.RuleSet2.getExtraIds(other));
               }
            } else {
               this.ensureIncludedIdsIsMutable();
               this.includedIds.addAll(com.fenvetra.proto.RuleSet2.getExtraIds(other));
            }

            this.onChanged();
         }

         // Unknown fields are merged after all known ones, so this builder's unknown fields
         // accumulate across merges.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Returns true unconditionally; the builder never reports missing fields itself.
    */
   public final boolean isInitialized() {
      return true;
   }

   /**
    * Parses one RuleSet2 from the stream and merges it in. If parsing fails, the partly read
    * message carried by the exception is still merged in the finally block before the exception
    * propagates, so a truncated input can leave some fields set.
    */
   @Override
   public RuleSetBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      com.fenvetra.proto.RuleSet2 parsedMessage = null;

      try {
         parsedMessage = (com.fenvetra.proto.RuleSet2)com.fenvetra.proto.RuleSet2.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (com.fenvetra.proto.RuleSet2)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeFromRules(parsedMessage);
         }

      }

      return this;
   }

   /**
    * Bit 1 is set by setMatcher, mergeMatcher and getMatcherBuilder, and cleared by clearMatcher
    * and clear.
    */
   public boolean hasMatcher() {
      return (this.hasBits0 & 1) == 1;
   }

   /**
    * Reads the plain field or the field builder's current message, whichever mode is active.
    */
   public com.fenvetra.proto.EndpointPair getMatcher() {
      return this.matcherBuilder_ == null?this.matcher:(com.fenvetra.proto.EndpointPair)this.matcherBuilder_.getMessage();
   }

   /**
    * In plain mode, a null value is rejected with NullPointerException before any state changes;
    * in field-builder mode the value is passed to the SingleFieldBuilder.
    */
   public RuleSetBuilder2 setMatcher(com.fenvetra.proto.EndpointPair value) {
      if(this.matcherBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.matcher = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.matcherBuilder_.setMessage(value);
         }
      } else {
         this.matcherBuilder_.setMessage(value);
      }

      this.hasBits0 |= 1;
      return this;
   }

   /**
    * builderForValue is built immediately, so later changes to it do not reach this field.
    */
   public RuleSetBuilder2 setMatcher(com.fenvetra.proto.EndpointPairBuilder builderForValue) {
      if(this.matcherBuilder_ == null) {
         this.matcher = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.matcherBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.matcherBuilder_.setMessage(builderForValue.build());
      }

      this.hasBits0 |= 1;
      return this;
   }

   /**
    * If a non-default matcher is already marked present, the two are combined through a new
    * EndpointPair builder and buildPartial. Otherwise value simply replaces the stored one; with
    * bit 1 clear, any stored matcher is ignored.
    */
   public RuleSetBuilder2 mergeMatcher(com.fenvetra.proto.EndpointPair value) {
      int go = DynamicRulesManager_Factory.go;
      if(this.matcherBuilder_ == null) {
         if((this.hasBits0 & 1) == 1 && this.matcher != com.fenvetra.proto.EndpointPair.getDefaultInstance()) {
            this.matcher = com.fenvetra.proto.EndpointPair.newBuilder(this.matcher).mergePair(value).buildPartial();
            if(go != 0) {
               this.matcher = value;
            }
         } else {
            this.matcher = value;
         }

         this.onChanged();
         if(go != 0) {
            this.matcherBuilder_.mergeFrom(value);
         }
      } else {
         this.matcherBuilder_.mergeFrom(value);
      }

      this.hasBits0 |= 1;
      return this;
   }

   /**
    * Restores the default instance and clears bit 1; in field-builder mode the builder itself is
    * kept and only emptied.
    */
   public RuleSetBuilder2 clearMatcher() {
      if(this.matcherBuilder_ == null) {
         this.matcher = com.fenvetra.proto.EndpointPair.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.matcherBuilder_.clear();
         }
      } else {
         this.matcherBuilder_.clear();
      }

      this.hasBits0 &= -2;
      return this;
   }

   /**
    * Marks the matcher present even if the caller never edits it, and switches permanently to
    * field-builder mode; edits to the returned builder flow into this builder's matcher.
    */
   public com.fenvetra.proto.EndpointPairBuilder getMatcherBuilder() {
      this.hasBits0 |= 1;
      this.onChanged();
      return (com.fenvetra.proto.EndpointPairBuilder)this.getMatcherFieldBuilder().getBuilder();
   }

   /**
    * Avoids building a message: returns the live nested builder view when one exists, otherwise
    * the stored message.
    */
   public com.fenvetra.proto.EndpointPairOrBuilder getMatcherOrBuilder() {
      return this.matcherBuilder_ != null?(com.fenvetra.proto.EndpointPairOrBuilder)this.matcherBuilder_.getMessageOrBuilder():this.matcher;
   }

   /**
    * Lazily creates the SingleFieldBuilder seeded with the current matcher. getParentForChildren
    * lets nested edits notify this builder, and isClean supplies the initial clean state. The
    * plain field is then nulled so it cannot be read stale.
    */
   private SingleFieldBuilder<com.fenvetra.proto.EndpointPair, com.fenvetra.proto.EndpointPairBuilder, com.fenvetra.proto.EndpointPairOrBuilder> getMatcherFieldBuilder() {
      if(this.matcherBuilder_ == null) {
         this.matcherBuilder_ = new SingleFieldBuilder(this.matcher, this.getParentForChildren(), this.isClean());
         this.matcher = null;
      }

      return this.matcherBuilder_;
   }

   /**
    * Bit 2 is set by setAction, mergeAction and getActionBuilder, and cleared by clearAction and
    * clear.
    */
   public boolean hasAction() {
      return (this.hasBits0 & 2) == 2;
   }

   public com.fenvetra.proto.AgentSettings3 getAction() {
      return this.actionBuilder_ == null?this.action:(com.fenvetra.proto.AgentSettings3)this.actionBuilder_.getMessage();
   }

   /**
    * Same null rule as setMatcher: a null value throws in plain mode before bit 2 is set.
    */
   public RuleSetBuilder2 setAction(com.fenvetra.proto.AgentSettings3 value) {
      if(this.actionBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.action = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.actionBuilder_.setMessage(value);
         }
      } else {
         this.actionBuilder_.setMessage(value);
      }

      this.hasBits0 |= 2;
      return this;
   }

   public RuleSetBuilder2 setAction(com.fenvetra.proto.RuleConfigBuilder6 builderForValue) {
      if(this.actionBuilder_ == null) {
         this.action = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.actionBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.actionBuilder_.setMessage(builderForValue.build());
      }

      this.hasBits0 |= 2;
      return this;
   }

   /**
    * A non-default action already marked present is combined with value through a new
    * AgentSettings3 builder; otherwise value replaces it outright.
    */
   public RuleSetBuilder2 mergeAction(com.fenvetra.proto.AgentSettings3 value) {
      int go = DynamicRulesManager_Factory.go;
      if(this.actionBuilder_ == null) {
         if((this.hasBits0 & 2) == 2 && this.action != com.fenvetra.proto.AgentSettings3.getDefaultInstance()) {
            this.action = com.fenvetra.proto.AgentSettings3.newBuilder(this.action).mergeFromSettings(value).buildPartial();
            if(go != 0) {
               this.action = value;
            }
         } else {
            this.action = value;
         }

         this.onChanged();
         if(go != 0) {
            this.actionBuilder_.mergeFrom(value);
         }
      } else {
         this.actionBuilder_.mergeFrom(value);
      }

      this.hasBits0 |= 2;
      return this;
   }

   public RuleSetBuilder2 clearAction() {
      if(this.actionBuilder_ == null) {
         this.action = com.fenvetra.proto.AgentSettings3.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.actionBuilder_.clear();
         }
      } else {
         this.actionBuilder_.clear();
      }

      this.hasBits0 &= -3;
      return this;
   }

   /**
    * Marks the action present and moves it into field-builder mode for good.
    */
   public com.fenvetra.proto.RuleConfigBuilder6 getActionBuilder() {
      this.hasBits0 |= 2;
      this.onChanged();
      return (com.fenvetra.proto.RuleConfigBuilder6)this.getActionFieldBuilder().getBuilder();
   }

   public com.fenvetra.proto.AgentSettingsOrBuilder3 getActionOrBuilder() {
      return this.actionBuilder_ != null?(com.fenvetra.proto.AgentSettingsOrBuilder3)this.actionBuilder_.getMessageOrBuilder():this.action;
   }

   /**
    * Same lazy hand-over as getMatcherFieldBuilder: the plain action field is nulled once the
    * builder owns the value.
    */
   private SingleFieldBuilder<com.fenvetra.proto.AgentSettings3, com.fenvetra.proto.RuleConfigBuilder6, com.fenvetra.proto.AgentSettingsOrBuilder3> getActionFieldBuilder() {
      if(this.actionBuilder_ == null) {
         this.actionBuilder_ = new SingleFieldBuilder(this.action, this.getParentForChildren(), this.isClean());
         this.action = null;
      }

      return this.actionBuilder_;
   }

   /**
    * Copy-on-write. The first mutation after construction, clear, adoption in mergeFromRules or
    * buildPartial copies the list into a new ArrayList and sets bit 4; later mutations reuse that
    * copy.
    */
   private void ensureIdsIsMutable() {
      if((this.hasBits0 & 4) != 4) {
         this.ids = new ArrayList(this.ids);
         this.hasBits0 |= 4;
      }

   }

   /**
    * Read-only view over the current backing list, not a snapshot.
    */
   public List<Long> getIdsList() {
      return Collections.unmodifiableList(this.ids);
   }

   public int getIdsCount() {
      return this.ids.size();
   }

   /**
    * Unboxes the stored Long; an index outside 0 to count-1 throws IndexOutOfBoundsException.
    */
   public long getIds(int index) {
      return ((Long)this.ids.get(index)).longValue();
   }

   /**
    * Replaces an existing element only; the index must already exist in the list.
    */
   public RuleSetBuilder2 setIds(int index, long value) {
      this.ensureIdsIsMutable();
      this.ids.set(index, Long.valueOf(value));
      this.onChanged();
      return this;
   }

   public RuleSetBuilder2 addIds(long value) {
      this.ensureIdsIsMutable();
      this.ids.add(Long.valueOf(value));
      this.onChanged();
      return this;
   }

   /**
    * Copies first, then appends through the base builder's static addAll.
    */
   public RuleSetBuilder2 addAllIds(Iterable<? extends Long> values) {
      this.ensureIdsIsMutable();
      addAll(values, this.ids);
      this.onChanged();
      return this;
   }

   /**
    * Drops any private copy by pointing back to the shared empty list and clearing bit 4.
    */
   public RuleSetBuilder2 clearIds() {
      this.ids = Collections.emptyList();
      this.hasBits0 &= -5;
      this.onChanged();
      return this;
   }

   /**
    * Bit 8 is set by setScope, mergeScope and getScopeBuilder, and cleared by clearScope and
    * clear.
    */
   public boolean hasScope() {
      return (this.hasBits0 & 8) == 8;
   }

   public com.fenvetra.proto.MonitorConfig getScope() {
      return this.scopeBuilder_ == null?this.scope:(com.fenvetra.proto.MonitorConfig)this.scopeBuilder_.getMessage();
   }

   /**
    * Same null rule as setMatcher; a rejected value leaves bit 8 unchanged.
    */
   public RuleSetBuilder2 setScope(com.fenvetra.proto.MonitorConfig value) {
      if(this.scopeBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.scope = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.scopeBuilder_.setMessage(value);
         }
      } else {
         this.scopeBuilder_.setMessage(value);
      }

      this.hasBits0 |= 8;
      return this;
   }

   public RuleSetBuilder2 setScope(com.fenvetra.proto.MonitorConfigBuilder2 builderForValue) {
      if(this.scopeBuilder_ == null) {
         this.scope = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.scopeBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.scopeBuilder_.setMessage(builderForValue.build());
      }

      this.hasBits0 |= 8;
      return this;
   }

   /**
    * A non-default scope already marked present is combined with value through a new MonitorConfig
    * builder; otherwise value replaces it.
    */
   public RuleSetBuilder2 mergeScope(com.fenvetra.proto.MonitorConfig value) {
      int go = DynamicRulesManager_Factory.go;
      if(this.scopeBuilder_ == null) {
         if((this.hasBits0 & 8) == 8 && this.scope != com.fenvetra.proto.MonitorConfig.getDefaultInstance()) {
            this.scope = com.fenvetra.proto.MonitorConfig.newBuilderFrom(this.scope).mergeFromProto(value).buildPartial();
            if(go != 0) {
               this.scope = value;
            }
         } else {
            this.scope = value;
         }

         this.onChanged();
         if(go != 0) {
            this.scopeBuilder_.mergeFrom(value);
         }
      } else {
         this.scopeBuilder_.mergeFrom(value);
      }

      this.hasBits0 |= 8;
      return this;
   }

   public RuleSetBuilder2 clearScope() {
      if(this.scopeBuilder_ == null) {
         this.scope = com.fenvetra.proto.MonitorConfig.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.scopeBuilder_.clear();
         }
      } else {
         this.scopeBuilder_.clear();
      }

      this.hasBits0 &= -9;
      return this;
   }

   /**
    * Marks the scope present and moves it into field-builder mode for good.
    */
   public com.fenvetra.proto.MonitorConfigBuilder2 getScopeBuilder() {
      this.hasBits0 |= 8;
      this.onChanged();
      return (com.fenvetra.proto.MonitorConfigBuilder2)this.getScopeFieldBuilder().getBuilder();
   }

   public com.fenvetra.proto.MonitorConfigOrBuilder getScopeOrBuilder() {
      return this.scopeBuilder_ != null?(com.fenvetra.proto.MonitorConfigOrBuilder)this.scopeBuilder_.getMessageOrBuilder():this.scope;
   }

   /**
    * Same lazy hand-over as the other field builders; afterwards the plain scope field stays null.
    */
   private SingleFieldBuilder<com.fenvetra.proto.MonitorConfig, com.fenvetra.proto.MonitorConfigBuilder2, com.fenvetra.proto.MonitorConfigOrBuilder> getScopeFieldBuilder() {
      if(this.scopeBuilder_ == null) {
         this.scopeBuilder_ = new SingleFieldBuilder(this.scope, this.getParentForChildren(), this.isClean());
         this.scope = null;
      }

      return this.scopeBuilder_;
   }

   /**
    * Bit 16 distinguishes an explicit false from an unset flag; the value alone cannot.
    */
   public boolean hasEnabled() {
      return (this.hasBits0 & 16) == 16;
   }

   public boolean getEnabled() {
      return this.enabled_;
   }

   public RuleSetBuilder2 setEnabled(boolean value) {
      this.hasBits0 |= 16;
      this.enabled_ = value;
      this.onChanged();
      return this;
   }

   public RuleSetBuilder2 clearEnabled() {
      this.hasBits0 &= -17;
      this.enabled_ = false;
      this.onChanged();
      return this;
   }

   /**
    * Same copy-on-write rule as ensureIdsIsMutable, using bit 32.
    */
   private void ensureExcludedIdsIsMutable() {
      if((this.hasBits0 & 32) != 32) {
         this.excludedIds = new ArrayList(this.excludedIds);
         this.hasBits0 |= 32;
      }

   }

   /**
    * Read-only view; it changes if the backing list is later edited in place.
    */
   public List<Long> getExcludedIdsList() {
      return Collections.unmodifiableList(this.excludedIds);
   }

   public int getExcludedIdsCount() {
      return this.excludedIds.size();
   }

   public long getExcludedIds(int index) {
      return ((Long)this.excludedIds.get(index)).longValue();
   }

   /**
    * The index must already exist in the list.
    */
   public RuleSetBuilder2 setExcludedIds(int index, long value) {
      this.ensureExcludedIdsIsMutable();
      this.excludedIds.set(index, Long.valueOf(value));
      this.onChanged();
      return this;
   }

   public RuleSetBuilder2 addExcludedIds(long value) {
      this.ensureExcludedIdsIsMutable();
      this.excludedIds.add(Long.valueOf(value));
      this.onChanged();
      return this;
   }

   public RuleSetBuilder2 addAllExcludedIds(Iterable<? extends Long> values) {
      this.ensureExcludedIdsIsMutable();
      addAll(values, this.excludedIds);
      this.onChanged();
      return this;
   }

   /**
    * Resets to the shared empty list and clears bit 32, so the next edit copies again.
    */
   public RuleSetBuilder2 clearExcludedIds() {
      this.excludedIds = Collections.emptyList();
      this.hasBits0 &= -33;
      this.onChanged();
      return this;
   }

   /**
    * Same copy-on-write rule as ensureIdsIsMutable, using bit 64.
    */
   private void ensureIncludedIdsIsMutable() {
      if((this.hasBits0 & 64) != 64) {
         this.includedIds = new ArrayList(this.includedIds);
         this.hasBits0 |= 64;
      }

   }

   /**
    * Read-only view; it changes if the backing list is later edited in place.
    */
   public List<Long> getIncludedIdsList() {
      return Collections.unmodifiableList(this.includedIds);
   }

   public int getIncludedIdsCount() {
      return this.includedIds.size();
   }

   public long getIncludedIds(int index) {
      return ((Long)this.includedIds.get(index)).longValue();
   }

   /**
    * The index must already exist in the list.
    */
   public RuleSetBuilder2 setIncludedIds(int index, long value) {
      this.ensureIncludedIdsIsMutable();
      this.includedIds.set(index, Long.valueOf(value));
      this.onChanged();
      return this;
   }

   public RuleSetBuilder2 addIncludedIds(long value) {
      this.ensureIncludedIdsIsMutable();
      this.includedIds.add(Long.valueOf(value));
      this.onChanged();
      return this;
   }

   public RuleSetBuilder2 addAllIncludedIds(Iterable<? extends Long> values) {
      this.ensureIncludedIdsIsMutable();
      addAll(values, this.includedIds);
      this.onChanged();
      return this;
   }

   /**
    * Resets to the shared empty list and clears bit 64, so the next edit copies again.
    */
   public RuleSetBuilder2 clearIncludedIds() {
      this.includedIds = Collections.emptyList();
      this.hasBits0 &= -65;
      this.onChanged();
      return this;
   }

   /**
    * Package-level factory for a builder with no parent.
    */
   static com.fenvetra.proto.RuleSetBuilder2 create() {
      return newBuilder();
   }

   /**
    * The second argument is ignored; only the parent is passed on, so nested edits notify that
    * parent.
    */
   RuleSetBuilder2(Object parent, com.fenvetra.proto.ConstructorMarker unused) {
      this(parent);
   }

   /**
    * Fields are set to defaults before initFieldBuilders, which must run last because it seeds the
    * field builders from them.
    */
   private RuleSetBuilder2(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.matcher = com.fenvetra.proto.EndpointPair.getDefaultInstance();
      this.action = com.fenvetra.proto.AgentSettings3.getDefaultInstance();
      this.ids = Collections.emptyList();
      this.scope = com.fenvetra.proto.MonitorConfig.getDefaultInstance();
      this.excludedIds = Collections.emptyList();
      this.includedIds = Collections.emptyList();
      this.initFieldBuilders();
   }

   /**
    * Parentless variant used by newBuilder; the same ordering rule applies.
    */
   private RuleSetBuilder2() {
      this.matcher = com.fenvetra.proto.EndpointPair.getDefaultInstance();
      this.action = com.fenvetra.proto.AgentSettings3.getDefaultInstance();
      this.ids = Collections.emptyList();
      this.scope = com.fenvetra.proto.MonitorConfig.getDefaultInstance();
      this.excludedIds = Collections.emptyList();
      this.includedIds = Collections.emptyList();
      this.initFieldBuilders();
   }
}
