/*
 * Collects the four fields of a RuleDefinition message and turns them into a message on build or
 * buildPartial: a nested condition message, a name, a nested schedule message and an enabled flag.
 * Each field has a presence bit in bitField (0x1 condition, 0x2 name, 0x4 schedule, 0x8 enabled).
 * Setters and merges raise the bit, clear methods drop it, and buildPartial copies the bits onto
 * the result. The two nested fields live either as a plain message or, once a field builder is
 * requested, inside a SingleFieldBuilder, so every accessor first checks which form is live. Data
 * arrives through setters, by merging another RuleDefinition, or by parsing a CodedInputStream,
 * which merges what was parsed.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public final class RuleDefinitionBuilder extends GeneratedMessage.Builder<RuleDefinitionBuilder> implements RuleDefinitionOrBuilder {
        /**
         * Presence bits for the optional fields: 0x1 condition (the Settings accessors), 0x2 name,
         * 0x4 schedule (the Options accessors), 0x8 enabled. A set bit means the field was set
         * explicitly, even when its value equals the default.
         */
        private int bitField;
        /**
         * Plain storage for the condition field. It becomes null once getSettingsFieldBuilder
         * moves it into conditionBuilder, so reads must go through getSettings or
         * getSettingsOrBuilder rather than touching this field directly.
         */
        private SequenceMarker condition;
        /**
         * Created lazily by getSettingsFieldBuilder and never set back to null afterwards; while
         * non-null it owns the condition value and the plain field above is unused.
         */
        private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> conditionBuilder;
        /**
         * Holds either a String or a UTF-8 ByteString; getName and getNameBytes convert on demand
         * and cache the converted form here, so the runtime type flips between the two.
         */
        private Object name_ = "";
        /**
         * Plain storage for the schedule field, with the same ownership hand-off to
         * scheduleBuilder as condition has to conditionBuilder.
         */
        private RuleDetailMessage schedule;
        private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> scheduleBuilder;
        private boolean enabled;
        
        /**
         * Static counterpart of getDescriptorForType, returning the same descriptor without
         * needing a builder instance.
         */
        public static final Descriptor buildDescriptor() {
          return ConfigProto.f();
        }
        
        /**
         * Reflection table used by the library's generic field access, bound to RuleDefinition and
         * this builder class on first call.
         */
        protected FieldAccessorTable internalGetFieldAccessorTable() {
          return ConfigProto.g().ensureFieldAccessorsInitialized(RuleDefinition.class, RuleDefinitionBuilder.class);
        }
        
        /**
         * Both constructors seed the nested fields with default instances before maybeInitFields
         * runs, so a field builder created there wraps a non-null value.
         */
        private RuleDefinitionBuilder() { this.condition = SequenceMarker.defaultInstance(); this.schedule = RuleDetailMessage.getDefaultInstance(); this.maybeInitFields(); }
        private RuleDefinitionBuilder(Object parent)
        {
        
            // The parent link lets changes made here propagate through onChanged to an enclosing
            // builder that owns this one.
            super(ConfigMessage.asParent(parent));		
        
            this.condition = SequenceMarker.defaultInstance();
            this.schedule = RuleDetailMessage.getDefaultInstance();
            this.maybeInitFields();
        }
        
        /**
         * When the message class demands field builders always be used, both nested fields are
         * switched to SingleFieldBuilder form immediately instead of on the first
         * getSettingsBuilder or getOptionsBuilder call.
         */
        private void maybeInitFields() {
          if (RuleDefinition.shouldAlwaysUseFieldBuilders())
          {
        	getSettingsFieldBuilder();
            getScheduleFieldBuilder();
          }
        }
        
        static RuleDefinitionBuilder create() {
          return new RuleDefinitionBuilder();
        }
        
        @Override
        public RuleDefinitionBuilder clear() {
          int flag=DynamicRulesManager_Factory.go;
          super.clear();
          if (this.conditionBuilder == null) {
            this.condition = SequenceMarker.defaultInstance();
          if (flag != 0)
            {
        		this.conditionBuilder.clear();
            }
          } else {
            this.conditionBuilder.clear();
          }
          
        // Each mask clears one presence bit: 0xFFFFFFFE drops 0x1, 0xFFFFFFFD drops 0x2,
        // 0xFFFFFFFB drops 0x4 and 0xFFFFFFF7 drops 0x8.
        this.bitField &= 0xFFFFFFFE;
          this.name_ = "";
          this.bitField &= 0xFFFFFFFD;
          if (this.scheduleBuilder == null) {
            this.schedule = RuleDetailMessage.getDefaultInstance();
            if (flag != 0)
            
          {
        		this.scheduleBuilder.clear();
        	}
          } else {
            this.scheduleBuilder.clear();
          }
        
        this.bitField &= 0xFFFFFFFB;
          this.enabled = false;
          this.bitField &= 0xFFFFFFF7;
          return this;
        }
        
        @Override
        public RuleDefinitionBuilder clone() {
          // Snapshots the current state with buildPartial and merges that message into a fresh
          // builder, so the copy shares no field builders with this one.
          return create().mergeValue(buildPartial());
        }
        
        public Descriptor getDescriptorForType() {
          return ConfigProto.f();
        }
        
        @Override
        public RuleDefinition getDefaultInstanceForType() {
          return RuleDefinition.getDefaultInstance();
        }
        
        @Override
        public RuleDefinition build() {
          // Identical to buildPartial except that a result reporting itself uninitialized is
          // rejected with an exception instead of returned.
          RuleDefinition result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        @Override
        public RuleDefinition buildPartial() {
          int flag=DynamicRulesManager_Factory.go;
          RuleDefinition result = new RuleDefinition(this, null);
          int from_bitField = this.bitField;
          int to_bitField = 0;
          if ((from_bitField & 0x1) == 1) {
            to_bitField |= 0x1;
          }
          // When a field builder exists, its built message is taken; otherwise the plain value is
          // used.
          if (this.conditionBuilder == null) {
            RuleDefinition.setCondition(result, this.condition);
          if (flag != 0)
            {
        		RuleDefinition.setCondition(result, (SequenceMarker)this.conditionBuilder.build());
        	}
          }
          else {
            RuleDefinition.setCondition(result, (SequenceMarker)this.conditionBuilder.build());
          }
          if ((from_bitField & 0x2) == 2) {
            to_bitField |= 0x2;
          }
          // The raw name object is passed on unchanged, whether it currently holds a String or a
          // ByteString.
          RuleDefinition.setName(result, this.name_);
          if ((from_bitField & 0x4) == 4) {
            to_bitField |= 0x4;
          }
          if (this.scheduleBuilder == null) {
            RuleDefinition.setSchedule(result, this.schedule);
          if (flag != 0)
            
        	{
                RuleDefinition.setSchedule(result, (RuleDetailMessage)this.scheduleBuilder.build());
            }
          } else {
            RuleDefinition.setSchedule(result, (RuleDetailMessage)this.scheduleBuilder.build());
          }
          if ((from_bitField & 0x8) == 8) {
            to_bitField |= 0x8;
          }
          RuleDefinition.setEnabled(result, this.enabled);
          // Presence bits are applied only after every value has been copied.
          RuleDefinition.setBitField(result, to_bitField);
          // Tells the library a message was built from the current state, so the next modification
          // notifies the parent again.
          onBuilt();
          return result;
        }
        
        @Override
        public RuleDefinitionBuilder mergeFrom(Message other) {
          if ((other instanceof RuleDefinition))
          {
        	return mergeValue((RuleDefinition)other);
          }
        
          super.mergeFrom(other);
          return this;
        }
        
        /**
         * Merges only the fields present in other: nested messages are merged recursively, while
         * name and enabled overwrite. The shared default instance has nothing set, so it returns
         * at once. Unknown fields from other are merged in as well.
         */
        public RuleDefinitionBuilder mergeValue(RuleDefinition other)
        {
        	
        	if (other == RuleDefinition.getDefaultInstance())
        		return this;
        	if (other.hasCondition())
        		mergeSettings(other.getCondition());
        	if (other.hasName())
        	{
        		// The stored String or ByteString is copied as is, which avoids a UTF-8 conversion
        		// that setName would not need either.
        		this.bitField |= 2;
        		this.name_ = RuleDefinition.getRawName(other);
        		onChanged();
        	}
        	if (other.hasSchedule())
        		mergeOptions(other.getSchedule());
        	if (other.hasEnabled())
        		setEnabled(other.getEnabled());
        	mergeUnknownFields(other.getUnknownFields());
        	return this;
        }
        
        /**
         * The builder never reports missing fields, so the check in build depends only on the
         * message's own isInitialized.
         */
        public final boolean isInitialized() {
          return true;
        }
        
        @Override
        public RuleDefinitionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
        	RuleDefinition parsedMessage = null;
        	try {
        		parsedMessage = (RuleDefinition)RuleDefinition.PARSER.parsePartialFrom(input, extensionRegistry);
        	} catch (InvalidProtocolBufferException e) {
        		parsedMessage = (RuleDefinition)e.getUnfinishedMessage();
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
        	// Bit 0x1 tracks the condition field, which the Settings accessors expose.
        	return (this.bitField & 0x1) == 1;
        }
          
        /**
         * Reads whichever storage is live; after a field builder exists, this returns its current
         * message.
         */
        public SequenceMarker getSettings()
        {
          if (this.conditionBuilder == null) {
            return this.condition;
          }
          return (SequenceMarker)this.conditionBuilder.getMessage();
        }
        
        /**
         * Replaces the condition outright and marks it present. On the plain path, a null value is
         * rejected before anything changes.
         */
        public RuleDefinitionBuilder setSettings(SequenceMarker value)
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
         * Builds the value once at call time, so later edits to builderForValue do not reach this
         * builder.
         */
        public RuleDefinitionBuilder setSettings(ApplicationInfoBuilder builderForValue)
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
         * If a non-default condition is already present, the incoming value is merged field by
         * field into a copy of it; otherwise the incoming value replaces it. Example: with
         * condition present and field A set, merging a value with B set yields a condition holding
         * both A and B. With bit 0x1 clear, the result is simply value.
         */
        public RuleDefinitionBuilder mergeSettings(SequenceMarker value)
        {
          int flag=DynamicRulesManager_Factory.go;
        	if (this.conditionBuilder == null) {
            // Comparing by identity with the shared default instance is a cheap test for an empty
            // condition that leaves nothing to merge into.
            if (((this.bitField & 0x1) == 1) && (this.condition != SequenceMarker.defaultInstance()))
            {
        		this.condition =
        		  SequenceMarker.newBuilder(this.condition).mergeValue(value).buildPartial();
              
      			if (flag != 0)
              	{
            	  this.condition = value;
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
         * Restores the default condition and drops bit 0x1; a live field builder is cleared rather
         * than removed.
         */
        public RuleDefinitionBuilder clearSettings()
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
         * Marks the condition present before any edit is made, and permanently switches the field
         * to builder form. Edits made through the returned builder show up in the next build.
         */
        public ApplicationInfoBuilder getSettingsBuilder()
        {
          this.bitField |= 1;
          onChanged();
          return (ApplicationInfoBuilder)getSettingsFieldBuilder().getBuilder();
        }
        
        /**
         * Gives a read-only view without forcing a field builder into existence, unlike
         * getSettingsBuilder.
         */
        public ApplicationInfoOrBuilder getSettingsOrBuilder()
        {
          if (this.conditionBuilder != null) {
            return (ApplicationInfoOrBuilder)this.conditionBuilder.getMessageOrBuilder();
          }
          return this.condition;
        }
        
        /**
         * On first use, seeds the field builder with the current value, this builder's parent link
         * for change notifications and the current clean state. The plain field is then nulled so
         * the field builder is the only owner.
         */
        private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> getSettingsFieldBuilder() {
          if (this.conditionBuilder == null) {
            this.conditionBuilder = new SingleFieldBuilder(
                this.condition,
                getParentForChildren(),
                isClean());
          
        this.condition = null;
          }
          return this.conditionBuilder;
        }
        
        public boolean hasName() {
          return (this.bitField & 0x2) == 2;
        }
        
        /**
         * Decodes a ByteString name to a String once and caches it. For example, a name merged in
         * as bytes is decoded on the first getName, and a later getNameBytes re-encodes it.
         */
        public String getName() {
          Object ref = this.name_;
          if (!(ref instanceof String)) {
            String s = ((ByteString)ref).toStringUtf8();
            this.name_ = s;
            return s;
          }
          return (String)ref;
        }
        
        /**
         * Mirror of getName: encodes a String as UTF-8 once and caches the bytes.
         */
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
        
        public RuleDefinitionBuilder setName(String value)
        {
          if (value == null) {
            throw new NullPointerException();
          }
          this.bitField |= 0x2;
          this.name_ = value;
          onChanged();
          return this;
        }
        
        public RuleDefinitionBuilder clearName()
        {
          this.bitField &= 0xFFFFFFFD;
          // Resets to the default message's name rather than to a literal.
          this.name_ = RuleDefinition.getDefaultInstance().getName();
          onChanged();
          return this;
        }
        
        /**
         * Stores the bytes unchanged; decoding happens only when getName is called.
         */
        public RuleDefinitionBuilder setName(ByteString value)
        {
          if (value == null) {
            throw new NullPointerException();
          }
          this.bitField |= 0x2;
          this.name_ = value;
          onChanged();
          return this;
        }
        
        public boolean hasOptions()
        {
          // Bit 0x4 tracks the schedule field, which the Options accessors expose.
          return (this.bitField & 0x4) == 4;
        }
        
        public RuleDetailMessage getOptions()
        {
          if (this.scheduleBuilder == null) {
            return this.schedule;
          }
          return (RuleDetailMessage)this.scheduleBuilder.getMessage();
        }
        
        /**
         * Replaces the schedule outright and marks it present. On the plain path, a null value is
         * rejected before anything changes.
         */
        public RuleDefinitionBuilder setOptions(RuleDetailMessage value)
        {
          if (this.scheduleBuilder == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            this.schedule = value;
            onChanged();
          if (DynamicRulesManager_Factory.go != 0)
            {
            	this.scheduleBuilder.setMessage(value);
        	}
          } else {
            this.scheduleBuilder.setMessage(value);
          }
          
        this.bitField |= 4;
          return this;
        }
        
        /**
         * Builds the value once at call time, so later edits to builderForValue do not reach this
         * builder.
         */
        public RuleDefinitionBuilder setOptions(BatchStatsBuilder builderForValue)
        {
          if (this.scheduleBuilder == null) {
            this.schedule = builderForValue.build();
            onChanged();
          if (DynamicRulesManager_Factory.go != 0)
            {
            	this.scheduleBuilder.setMessage(builderForValue.build());
        	}
          } else {
            this.scheduleBuilder.setMessage(builderForValue.build());
          }
          this.bitField |= 4;
          return this;
        }
        
        /**
         * Same rule as mergeSettings, applied to the schedule: a present, non-default schedule is
         * merged field by field, and anything else is replaced by value.
         */
        public RuleDefinitionBuilder mergeOptions(RuleDetailMessage value)
        {
        	int flag=DynamicRulesManager_Factory.go;
          if (this.scheduleBuilder == null) {
            if (((this.bitField & 0x4) == 4) && 
              (this.schedule != RuleDetailMessage.getDefaultInstance()))
            {
              this.schedule =
                RuleDetailMessage.newBuilder(this.schedule).mergeFields(value).buildPartial();
              
        	if (flag != 0)
                {
                    this.schedule = value;
        	}
            }
            else
            {
              this.schedule = value;
        	}
            onChanged();
            if (flag != 0)
            {
              this.scheduleBuilder.mergeFrom(value);
            }
          } else {
            this.scheduleBuilder.mergeFrom(value);
          }
          
        this.bitField |= 4;
          return this;
        }
        
        /**
         * Restores the default schedule and drops bit 0x4; a live field builder is cleared in
         * place.
         */
        public RuleDefinitionBuilder clearOptions()
        {
          if (this.scheduleBuilder == null) {
            this.schedule = RuleDetailMessage.getDefaultInstance();
            onChanged();
          if (DynamicRulesManager_Factory.go != 0)
            {
        		this.scheduleBuilder.clear();
        	}
          } else {
            this.scheduleBuilder.clear();
          }
          
        this.bitField &= 0xFFFFFFFB;
          return this;
        }
        
        /**
         * Marks the schedule present and switches it permanently to field-builder form before
         * returning the nested builder.
         */
        public BatchStatsBuilder getOptionsBuilder()
        {
          this.bitField |= 4;
          onChanged();
          return (BatchStatsBuilder)getScheduleFieldBuilder().getBuilder();
        }
        
        /**
         * Read-only view of the schedule that does not create a field builder.
         */
        public BatchStatsOrBuilder getOptionsOrBuilder()
        {
          if (this.scheduleBuilder != null) {
            return (BatchStatsOrBuilder)this.scheduleBuilder.getMessageOrBuilder();
          }
          return this.schedule;
        }
        
        /**
         * Creates the schedule field builder on first use, with the same seeding and hand-off as
         * getSettingsFieldBuilder.
         */
        private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> getScheduleFieldBuilder() {
          if (this.scheduleBuilder == null) {
            this.scheduleBuilder = new SingleFieldBuilder(
                this.schedule,
                getParentForChildren(),
                isClean());
          
        this.schedule = null;
          }
          return this.scheduleBuilder;
        }
        
        public boolean hasEnabled() {
          return (this.bitField & 0x8) == 8;
        }
        
        public boolean getEnabled() {
          return this.enabled;
        }
        
        /**
         * Sets bit 0x8 even for false, so an explicit false is still reported present and carried
         * over by later merges.
         */
        public RuleDefinitionBuilder setEnabled(boolean value) {
          this.bitField |= 8;
          this.enabled = value;
          onChanged();
          return this;
        }
        
        /**
         * Resets enabled to false and drops bit 0x8, so buildPartial then reports the field
         * absent.
         */
        public RuleDefinitionBuilder clearEnabled()
        {
          this.bitField &= 0xFFFFFFF7;
          this.enabled = false;
          onChanged();
          return this;
        }
        
        /**
         * Package-level entry point used to obtain a fresh builder.
         */
        static RuleDefinitionBuilder newBuilder() {
          return create();
        }
        
        // The marker argument is unused; it only selects this constructor.
        RuleDefinitionBuilder(Object parent, ConstructorMarker marker) {
          this(parent);
        }
}
