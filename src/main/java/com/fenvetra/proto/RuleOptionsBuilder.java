/*
 * Builds a RuleOptions2 message from five fields: a nested condition message, a name, two int
 * fields stored as maxCount and timeout, and an enabled flag. Presence bits in bitField are 0x1
 * condition, 0x2 name, 0x4 maxCount, 0x8 timeout and 0x10 enabled. The message side names the int
 * fields differently: buildPartial writes maxCount through setPriority and timeout through
 * setLimit, and mergeValue reads getPriority into setMaxCount and getLimit into setTimeout. The
 * condition field switches between a plain message and a lazily created SingleFieldBuilder, and
 * each condition accessor checks which form is live.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public final class RuleOptionsBuilder extends GeneratedMessage.Builder<RuleOptionsBuilder>
        implements RuleOptionsOrBuilder
      {
        /**
         * Presence bits: 0x1 condition, 0x2 name, 0x4 maxCount, 0x8 timeout, 0x10 enabled. A set
         * bit means the field was set explicitly, even when its value is the default.
         */
        private int bitField;
        /**
         * Plain storage for the condition. It becomes null once getSettingsFieldBuilder moves it
         * into conditionBuilder, so reads go through getSettings or getSettingsOrBuilder.
         */
        private SequenceMarker condition;
        /**
         * Created lazily and never reset to null; while non-null it owns the condition value.
         */
        private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> conditionBuilder;
        /**
         * Holds either a String or a UTF-8 ByteString; the name getters convert on demand and
         * cache the result here.
         */
        private Object name_ = "";
        /**
         * Carried into the message's priority field by buildPartial, and filled from it by
         * mergeValue.
         */
        private int maxCount;
        /**
         * Carried into the message's limit field by buildPartial, and filled from it by
         * mergeValue.
         */
        private int timeout;
        private boolean enabled;
        
        /**
         * Static counterpart of getDescriptorForType.
         */
        public static final Descriptor buildDescriptor()
        {
          return ConfigProto.h();
        }
        
        /**
         * Reflection table for the library's generic field access, bound to RuleOptions2 and this
         * builder on first call.
         */
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return ConfigProto.i().ensureFieldAccessorsInitialized(RuleOptions2.class, RuleOptionsBuilder.class);
        }
        
        /**
         * The condition is seeded with its default instance before maybeInitFields, so an eagerly
         * created field builder wraps a non-null value.
         */
        private RuleOptionsBuilder() { this.condition = SequenceMarker.defaultInstance();
          maybeInitFields();
        }
        
        private RuleOptionsBuilder(Object parent)
        {
          // The parent link lets onChanged propagate edits to an enclosing builder.
          super(ConfigMessage.asParent(parent));
          
        this.condition = SequenceMarker.defaultInstance();
          
        maybeInitFields();
        }
        
        private void maybeInitFields()
        {
          // Only the condition is a nested message here, so it is the only field that can be
          // switched to field-builder form up front.
          if (RuleOptions2.shouldAlwaysUseFieldBuilders()) {
            getSettingsFieldBuilder();
          }
        }
        
        static RuleOptionsBuilder create()
        {
          return new RuleOptionsBuilder();
        }
        
        @Override
        public RuleOptionsBuilder clear()
        {
          // Resets all five fields to their defaults and drops every presence bit; a live
          // condition field builder is cleared in place so nested builders already handed out stay
          // attached.
          super.clear();
          if (this.conditionBuilder == null) {
            this.condition = SequenceMarker.defaultInstance();
          if (DynamicRulesManager_Factory.go != 0)
            {
        		this.conditionBuilder.clear();
        	}
          } else {
            this.conditionBuilder.clear();
          }
          
        // The masks each clear one bit: 0xFFFFFFFE through 0xFFFFFFEF drop 0x1, 0x2, 0x4, 0x8 and
        // 0x10 in turn.
        this.bitField &= 0xFFFFFFFE;
          this.name_ = "";
          this.bitField &= 0xFFFFFFFD;
          this.maxCount = 0;
          this.bitField &= 0xFFFFFFFB;
          this.timeout = 0;
          this.bitField &= 0xFFFFFFF7;
          this.enabled = false;
          this.bitField &= 0xFFFFFFEF;
          return this;
        }
        
        @Override
        public RuleOptionsBuilder clone()
        {
          // Copies the current state into a fresh builder through buildPartial and mergeValue,
          // without sharing field builders.
          return create().mergeValue(buildPartial());
        }
        
        public Descriptors.Descriptor getDescriptorForType() {
          return ConfigProto.h();
        }
        
        @Override
        public RuleOptions2 getDefaultInstanceForType() {
          return RuleOptions2.getDefaultInstance();
        }
        
        @Override
        public RuleOptions2 build() {
          // Same as buildPartial, but rejects a result that reports itself uninitialized.
          RuleOptions2 result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        @Override
        public RuleOptions2 buildPartial() {
          // Copies every value into a new RuleOptions2 regardless of presence, then transfers the
          // presence bits. For example, setMaxCount(0) followed by setTimeout(30) gives bitField
          // 0x4|0x8 = 0xC, so both ints read present even though priority is 0.
          RuleOptions2 result = new RuleOptions2(this, null);
          int from_bitField = this.bitField;
          int to_bitField = 0;
          if ((from_bitField & 0x1) == 1) {
            to_bitField |= 1;
          }
          if (this.conditionBuilder == null) {
            RuleOptions2.setCondition(result, this.condition);
          if (DynamicRulesManager_Factory.go != 0)
            {
        		RuleOptions2.setCondition(result, (SequenceMarker)this.conditionBuilder.build());
            }
          } else {
            RuleOptions2.setCondition(result, (SequenceMarker)this.conditionBuilder.build());
          }
          if ((from_bitField & 0x2) == 2) {
            to_bitField |= 2;
          }
          // The raw name object is passed on, String or ByteString.
          RuleOptions2.setName(result, this.name_);
          if ((from_bitField & 0x4) == 4) {
            to_bitField |= 4;
          }
          RuleOptions2.setPriority(result, this.maxCount);
          if ((from_bitField & 0x8) == 8) {
            to_bitField |= 8;
          }
          RuleOptions2.setLimit(result, this.timeout);
          if ((from_bitField & 0x10) == 16) {
            to_bitField |= 16;
          }
          RuleOptions2.setEnabled(result, this.enabled);
          // Presence bits are applied only after every value has been copied, and onBuilt then
          // lets the next edit notify the parent again.
          RuleOptions2.setBitField(result, to_bitField);
          onBuilt();
          return result;
        }
        
        @Override
        public RuleOptionsBuilder mergeFrom(Message other) {
          // Messages of the same type use the typed merge; any other message goes through the
          // library's descriptor-based merge.
          if ((other instanceof RuleOptions2))
          {
        	return mergeValue((RuleOptions2)other);
          }

          super.mergeFrom(other);
          return this;
        }
        
        /**
         * Merges only the fields present in other: the condition is merged recursively, and the
         * scalars overwrite through their setters, so they also gain presence bits. The shared
         * default instance returns at once because nothing in it is set.
         */
        public RuleOptionsBuilder mergeValue(RuleOptions2 other) {
          if (other == RuleOptions2.getDefaultInstance()) {
            return this;
          }
          if (other.hasCondition()) {
            mergeSettings(other.getCondition());
          }
          if (other.hasName()) {
            this.bitField |= 2;
            // The raw stored form of the name is copied, avoiding a conversion.
            this.name_ = RuleOptions2.getRawName(other);
            onChanged();
          }
          if (other.hasPriority()) {
            setMaxCount(other.getPriority());
          }
          if (other.hasLimit()) {
            setTimeout(other.getLimit());
          }
          if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
          }
          mergeUnknownFields(other.getUnknownFields());
          return this;
        }
        
        /**
         * The builder itself never reports missing fields.
         */
        public final boolean isInitialized() {
          return true;
        }
        
        @Override
        public RuleOptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
        	RuleOptions2 parsedMessage = null;
        	try {
        		parsedMessage = (RuleOptions2)RuleOptions2.PARSER.parsePartialFrom(input, extensionRegistry);
        	} catch (InvalidProtocolBufferException e) {
        		parsedMessage = (RuleOptions2)e.getUnfinishedMessage();
        		throw e;
        	} finally {
        		if (parsedMessage != null) {
        			mergeValue(parsedMessage);
        		}
        	}
        	return this;
        }
        
        public boolean hasSettings()
        {
          return (this.bitField & 0x1) == 1;
        }
        
        /**
         * Returns the condition from whichever storage is live.
         */
        public SequenceMarker getSettings()
        {
          if (this.conditionBuilder == null) {
            return this.condition;
          }
          return (SequenceMarker)this.conditionBuilder.getMessage();
        }
        
        /**
         * Replaces the condition and marks it present; null is rejected on the plain path before
         * any change.
         */
        public RuleOptionsBuilder setSettings(SequenceMarker value)
        {
          if (this.conditionBuilder == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            this.condition = value;
            onChanged();
          if (DynamicRulesManager_Factory.go != 0)
            {
        		this.conditionBuilder.setMessage(value);
            }
          } else {
            this.conditionBuilder.setMessage(value);
          }
          
        this.bitField |= 1;
          return this;
        }
        
        /**
         * The value is built once at call time; later edits to builderForValue are not seen.
         */
        public RuleOptionsBuilder setSettings(ApplicationInfoBuilder builderForValue)
        {
          if (this.conditionBuilder == null) {
            this.condition = builderForValue.build();
            onChanged();
          if (DynamicRulesManager_Factory.go != 0)
            {
        		this.conditionBuilder.setMessage(builderForValue.build());
            }
          } else {
            this.conditionBuilder.setMessage(builderForValue.build());
          }
          
        this.bitField |= 1;
          return this;
        }
        
        /**
         * A present, non-default condition absorbs value field by field; otherwise value replaces
         * it. For example, a present condition with A set, merged with a value carrying B, ends up
         * with both A and B.
         */
        public RuleOptionsBuilder mergeSettings(SequenceMarker value)
        {
          int flag=DynamicRulesManager_Factory.go;
        	if (this.conditionBuilder == null) {
            if (((this.bitField & 0x1) == 1) && 
              (this.condition != SequenceMarker.defaultInstance())) {
              this.condition =
                SequenceMarker.newBuilder(this.condition).mergeValue(value).buildPartial();
              
        	if (flag != 0)
                {
        		this.condition=value;
        	}
            }
            else
            {
              this.condition = value;
            }
            onChanged();
            if (flag != 0)
            {
              this.conditionBuilder.mergeFrom(value);
            }
          } else {
            this.conditionBuilder.mergeFrom(value);
          }
          
        this.bitField |= 1;
          return this;
        }
        
        /**
         * Restores the default condition and drops bit 0x1.
         */
        public RuleOptionsBuilder clearSettings()
        {
          if (this.conditionBuilder == null) {
            this.condition = SequenceMarker.defaultInstance();
            onChanged();
          if (DynamicRulesManager_Factory.go != 0)
            {
        		this.conditionBuilder.clear();
            }
          } else {
            this.conditionBuilder.clear();
          }
          
        this.bitField &= 0xFFFFFFFE;
          return this;
        }
        
        /**
         * Marks the condition present and permanently switches it to field-builder form, so later
         * reads come from the nested builder.
         */
        public ApplicationInfoBuilder getSettingsBuilder()
        {
          this.bitField |= 1;
          onChanged();
          return (ApplicationInfoBuilder)getSettingsFieldBuilder().getBuilder();
        }
        
        /**
         * Read-only view that avoids creating a field builder.
         */
        public ApplicationInfoOrBuilder getSettingsOrBuilder()
        {
          if (this.conditionBuilder != null) {
            return (ApplicationInfoOrBuilder)this.conditionBuilder.getMessageOrBuilder();
          }
          return this.condition;
        }
        
        /**
         * Seeds the field builder with the current value, the parent link and the clean state,
         * then nulls the plain field so ownership is not shared.
         */
        private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> getSettingsFieldBuilder()
        {
          if (this.conditionBuilder == null) {
            this.conditionBuilder = new SingleFieldBuilder(
                this.condition,
                getParentForChildren(),
                isClean());
          
        this.condition = null;
          }
          return this.conditionBuilder;
        }
        
        public boolean hasName()
        {
          return (this.bitField & 0x2) == 2;
        }
        
        /**
         * Decodes a ByteString name once and caches the String; getNameBytes does the reverse, so
         * alternating calls convert each time.
         */
        public String getName()
        {
          Object ref = this.name_;
          if (!(ref instanceof String)) {
            String s = ((ByteString)ref).toStringUtf8();
            this.name_ = s;
            return s;
          }
          return (String)ref;
        }
        
        public ByteString getNameBytes()
        {
          Object ref = this.name_;
          if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name_ = b;
            return b;
          }
          return (ByteString)ref;
        }
        
        public RuleOptionsBuilder setName(String value)
        {
          if (value == null) {
            throw new NullPointerException();
          }
          this.bitField |= 2;
          this.name_ = value;
          onChanged();
          return this;
        }
        
        public RuleOptionsBuilder clearName()
        {
          this.bitField &= 0xFFFFFFFD;
          // Resets to the default message's name rather than a literal.
          this.name_ = RuleOptions2.getDefaultInstance().getName();
          onChanged();
          return this;
        }
        
        /**
         * Stores the bytes unchanged; decoding waits until getName.
         */
        public RuleOptionsBuilder setName(ByteString value)
        {
          if (value == null) {
            throw new NullPointerException();
          }
          this.bitField |= 2;
          this.name_ = value;
          onChanged();
          return this;
        }
        
        public boolean hasMaxCount()
        {
          return (this.bitField & 0x4) == 4;
        }
        
        public int getMaxCount()
        {
          return this.maxCount;
        }
        
        /**
         * Sets bit 0x4 even for 0, so an explicit zero is reported present and survives later
         * merges.
         */
        public RuleOptionsBuilder setMaxCount(int value)
        {
          this.bitField |= 4;
          this.maxCount = value;
          onChanged();
          return this;
        }
        
        public RuleOptionsBuilder clearMaxCount()
        {
          this.bitField &= 0xFFFFFFFB;
          this.maxCount = 0;
          onChanged();
          return this;
        }
        
        public boolean hasTimeout()
        {
          return (this.bitField & 0x8) == 8;
        }
        
        public int getTimeout()
        {
          return this.timeout;
        }
        
        /**
         * Sets bit 0x8 even for 0, distinguishing an explicit zero from an unset timeout.
         */
        public RuleOptionsBuilder setTimeout(int value)
        {
          this.bitField |= 8;
          this.timeout = value;
          onChanged();
          return this;
        }
        
        public RuleOptionsBuilder clearTimeout()
        {
          this.bitField &= 0xFFFFFFF7;
          this.timeout = 0;
          onChanged();
          return this;
        }
        
        public boolean hasEnabled()
        {
          return (this.bitField & 0x10) == 16;
        }
        
        public boolean getEnabled()
        {
          return this.enabled;
        }
        
        /**
         * Sets bit 0x10 even for false, so an explicit false is carried by buildPartial and by
         * later merges.
         */
        public RuleOptionsBuilder setEnabled(boolean value)
        {
          this.bitField |= 16;
          this.enabled = value;
          onChanged();
          return this;
        }
        
        /**
         * Resets enabled to false and drops bit 0x10, so the field reads absent.
         */
        public RuleOptionsBuilder clearEnabled()
        {
          this.bitField &= 0xFFFFFFEF;
          this.enabled = false;
          onChanged();
          return this;
        }
        
        /**
         * Package-level entry point for a fresh, empty builder.
         */
        static RuleOptionsBuilder newBuilder()
        {
          return create();
        }
        
        // The marker argument is unused; it only selects this constructor.
        RuleOptionsBuilder(Object parent, ConstructorMarker marker)
        {
          this(parent);
        }
}
