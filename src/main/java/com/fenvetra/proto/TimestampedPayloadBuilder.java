/*
 * Assembles TimestampedPayload messages from a long value and a nested ItemList detail, and
 * records which of the two has been set in bitField0_ (bit 0x1 for the value, bit 0x2 for the
 * detail). The detail lives either as a plain message in detail or, once getDetailFieldBuilder has
 * run, inside detailBuilder_. Every accessor checks detailBuilder_ first to find the live copy.
 * Setters and merges update the fields and their presence bits, and buildPartial copies the value,
 * the detail and those bits into a new TimestampedPayload. Stream parsing, clone and mergeFrom all
 * pass through mergeValue.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class TimestampedPayloadBuilder extends GeneratedMessage.Builder<TimestampedPayloadBuilder>
        implements TimestampedPayloadOrBuilder {
    
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getTimestampedPayloadDescriptor();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the field accessor table from the descriptor to this message class and builder
        // class, so reflective field access in the GeneratedMessage base works; the table is set
        // up on the first call.
        return ProtoDescriptors3.getTimestampedPayloadFieldAccessorTable().ensureFieldAccessorsInitialized(TimestampedPayload.class, TimestampedPayloadBuilder.class);
    }
    
    private TimestampedPayloadBuilder() {
        initFields();
    }
    
    private TimestampedPayloadBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        initFields();
    }
    
    private void initFields() {
        // When the message class asks for field builders to be used always, the detail field
        // builder is created during construction, so detail is handed to detailBuilder_ from the
        // start.
        if (TimestampedPayload.alwaysUseFieldBuilders()) {
            getDetailFieldBuilder();
        }
    }
    
    static TimestampedPayloadBuilder create() {
        return new TimestampedPayloadBuilder();
    }
    
    @Override
    public TimestampedPayloadBuilder clear() {
        super.clear();
        // value_ goes back to 0 and bit 0x1 is dropped, so hasValue reports false after a clear.
        value_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        // Without a nested builder the detail becomes the ItemList default instance again; with
        // one, that builder is cleared in place rather than discarded.
        if (detailBuilder_ == null) {
            detail = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                detailBuilder_.clear();
            }
        } else {
            detailBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }
    
    @Override
    public TimestampedPayloadBuilder clone() {
        // Copies by building a partial message from the current state and merging it into a fresh
        // builder, so later changes to either builder do not reach the other.
        return create().mergeValue(buildPartial());
    }
    
    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getTimestampedPayloadDescriptor();
    }
    
    @Override
    public TimestampedPayload getDefaultInstanceForType() {
        return TimestampedPayload.getDefaultInstance();
    }
    
    @Override
    public TimestampedPayload build() {
        // Differs from buildPartial only by throwing when the built message reports itself
        // uninitialized.
        TimestampedPayload result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
    
    @Override
    public TimestampedPayload buildPartial() {
        TimestampedPayload result = new TimestampedPayload(this, null);
        int from_bitField0_ = bitField0_;
        // Only presence is carried over bit by bit: a set 0x1 or 0x2 in the builder becomes the
        // same bit in the message. value_ is copied whether or not it was set, so an unset value
        // travels as 0.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        TimestampedPayload.setValue(result, value_);
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        // Takes the plain detail when no nested builder exists, and otherwise builds the nested
        // builder's current message.
        if (detailBuilder_ == null) {
            TimestampedPayload.setDetail(result, detail);
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                TimestampedPayload.setDetail(result, (com.fenvetra.ee.rest.controller.ItemList) detailBuilder_.build());
            }
        } else {
            TimestampedPayload.setDetail(result, (com.fenvetra.ee.rest.controller.ItemList) detailBuilder_.build());
        }
        TimestampedPayload.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }
    
    @Override
    public TimestampedPayloadBuilder mergeFrom(Message other) {
        // Messages of the same type take the typed path in mergeValue; any other Message goes to
        // the reflective merge in the base class.
        if (other instanceof TimestampedPayload) {
            return mergeValue((TimestampedPayload) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }
    
    public TimestampedPayloadBuilder mergeValue(TimestampedPayload other) {
        // Identity check against the shared default instance, which carries nothing to merge.
        if (other == TimestampedPayload.getDefaultInstance()) {
            return this;
        }
        // Only set fields overwrite. With value_ 5 here and no value set in other, value_ stays 5.
        if (other.hasValue()) {
            setValue(other.getValue());
        }
        // The incoming payload is merged into the detail rather than replacing it, so nested lists
        // combine as mergeDetail decides.
        if (other.hasPayload()) {
            mergeDetail(other.getPayload());
        }
        // Unknown fields from other are merged too, so data this schema does not describe is kept.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }
    
    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so this builder always reports itself initialized.
        return true;
    }
    
    @Override
    public TimestampedPayloadBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        TimestampedPayload parsedMessage = null;
        try {
            parsedMessage = (TimestampedPayload) TimestampedPayload.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure the partly read message is taken from the exception and the
            // exception is rethrown. The finally block still merges that partial message, so
            // fields read before the error reach this builder before the caller sees the
            // exception.
            parsedMessage = (TimestampedPayload) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeValue(parsedMessage);
            }
        }
        return this;
    }
    
    /**
     * Presence bits: 0x1 marks value_ as set and 0x2 marks the detail as set.
     */
    private int bitField0_;
    /**
     * Holds 0 whenever the value is unset, after construction, clear or clearValue.
     */
    private long value_;
    
    public boolean hasValue() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public long getValue() {
        return value_;
    }
    
    public TimestampedPayloadBuilder setValue(long value) {
        // The presence bit is set along with the value, so hasValue is true even when the value
        // stored is 0; onChanged then notifies a parent builder, if there is one.
        bitField0_ |= 0x00000001;
        value_ = value;
        onChanged();
        return this;
    }
    
    public TimestampedPayloadBuilder clearValue() {
        // Clears both the bit and the stored value, so a later buildPartial sends 0 with the value
        // marked absent.
        bitField0_ = (bitField0_ & ~0x00000001);
        value_ = 0L;
        onChanged();
        return this;
    }
    
    /**
     * Starts as the ItemList default instance and becomes null once detailBuilder_ takes over the
     * detail.
     */
    private com.fenvetra.ee.rest.controller.ItemList detail = com.fenvetra.ee.rest.controller.ItemList
            .getDefaultInstance();
    /**
     * Null until getDetailFieldBuilder runs; after that, every detail read and write goes through
     * it.
     */
    private SingleFieldBuilder<com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder> detailBuilder_;
    
    public boolean hasDetail() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public com.fenvetra.ee.rest.controller.ItemList getDetail() {
        // Returns the default instance when the detail was never set, because detail starts there;
        // only hasDetail tells set from unset.
        if (detailBuilder_ == null) {
            return detail;
        } else {
            return (com.fenvetra.ee.rest.controller.ItemList) detailBuilder_.getMessage();
        }
    }
    
    public TimestampedPayloadBuilder setDetail(com.fenvetra.ee.rest.controller.ItemList value) {
        // Null is rejected only on the plain path. Bit 0x2 is set on every path, so storing the
        // default instance still counts as set.
        if (detailBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            detail = value;
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                detailBuilder_.setMessage(value);
            }
        } else {
            detailBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }
    
    public TimestampedPayloadBuilder setDetail(com.fenvetra.ee.rest.controller.MessageListBuilder builderForValue) {
        if (detailBuilder_ == null) {
            // The passed builder's message is built at call time, so later edits to
            // builderForValue do not reach this builder.
            detail = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                detailBuilder_.setMessage(builderForValue.build());
            }
        } else {
            detailBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
    }
    
    public TimestampedPayloadBuilder mergeDetail(com.fenvetra.ee.rest.controller.ItemList value) {
        // Example: with the detail unset, mergeDetail(x) stores x itself. With a non-default list
        // already set, the two are combined into a new ItemList through mergeMessages and
        // buildPartial. Either way bit 0x2 ends up set.
        int doNotUseCaches = DynamicRulesManager_Factory.flowFlag;
        if (detailBuilder_ == null) {
            // Merge into an existing non-default value, otherwise take the new value as is
            if (((bitField0_ & 0x00000002) == 0x00000002) && detail != com.fenvetra.ee.rest.controller.ItemList
                    .getDefaultInstance()) {
                detail = com.fenvetra.ee.rest.controller.ItemList.newBuilder(detail).mergeMessages(value)
                        .buildPartial();
                if (doNotUseCaches != 0) {
                    detail = value;
                }
            } else {
                detail = value;
            }
            onChanged();
            if (doNotUseCaches != 0) {
                detailBuilder_.mergeFrom(value);
            }
        } else {
            detailBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }
    
    public TimestampedPayloadBuilder clearDetail() {
        // Puts back the default instance, or clears the nested builder, and then drops bit 0x2 so
        // hasDetail is false.
        if (detailBuilder_ == null) {
            detail = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                detailBuilder_.clear();
            }
        } else {
            detailBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }
    
    public com.fenvetra.ee.rest.controller.MessageListBuilder getDetailBuilder() {
        // The detail is marked set before the nested builder is handed out, because edits made
        // through it bypass the setters here; calling this alone makes hasDetail true even if
        // nothing is edited.
        bitField0_ |= 0x00000002;
        onChanged();
        return getDetailFieldBuilder().getBuilder();
    }
    
    public com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder getDetailOrBuilder() {
        // Returns the live nested builder's view when one exists, so callers can read in-progress
        // edits without building.
        if (detailBuilder_ != null) {
            return (com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder) detailBuilder_.getMessageOrBuilder();
        } else {
            return detail;
        }
    }
    
    // Lazily replaces the plain detail message with a nested field builder
    private SingleFieldBuilder<com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder> getDetailFieldBuilder() {
        if (detailBuilder_ == null) {
            // The current detail seeds the field builder, which is linked to this builder's
            // parent-for-children and given its clean state. detail is then set to null, so the
            // field builder is the only holder and the plain path is not taken again.
            detailBuilder_ = new SingleFieldBuilder<com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder>(
                    detail, getParentForChildren(), isClean());
            detail = null;
        }
        return detailBuilder_;
    }
    
    static TimestampedPayloadBuilder newBuilderInstance() {
        return create();
    }
    
    /**
     * Package-level constructor for a builder nested under a parent message builder; the marker
     * argument only tells it apart from the private constructor.
     */
    TimestampedPayloadBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }
    
}
