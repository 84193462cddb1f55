/*
 * Collects the fields of a ServiceCallInfo message and produces immutable messages from them. The
 * fields are seven strings, two longs, three ints and a repeated list of NameValuePair parameters.
 * Each optional field's presence is one bit in bitField0_: setters set it, clear methods drop it,
 * and buildPartial maps the builder's bits onto the message's own layout. String fields hold
 * either a String or a ByteString and convert lazily when read, caching whichever form was last
 * requested. Parameters live in one of two holders: a plain list, or a RepeatedFieldBuilder once
 * one is requested; every list method branches on which is active. Merging from a message or from
 * a wire stream copies only the fields the source has set and appends parameters.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceCallInfoBuilder extends GeneratedMessage.Builder<ServiceCallInfoBuilder> implements ServiceCallInfoOrBuilder {
    /**
     * Builder bit layout: 1 label, 2 timestamp, 4 uri, 8 (parameters_ is this builder's own
     * mutable copy, not presence), 16 host, 32 port, 64 statusCode, 128 duration, 256 method, 512
     * path, 1024 query, 2048 userAgent, 4096 startTime.
     */
    private int bitField0_;
    /**
     * Like every string field here, holds either a String or a ByteString; the getters convert it
     * and store the converted form back, so its type follows the last accessor called.
     */
    private Object label_ = "";
    private long timestamp_;
    private Object uri_ = "";
    /**
     * Starts as the shared immutable empty list and may later point at another message's list, so
     * writes must go through ensureParametersIsMutable. It is nulled once parametersBuilder_ takes
     * ownership.
     */
    private List<Common.NameValuePair> parameters_ = Collections.emptyList();
    /**
     * Null until getParametersFieldBuilder runs. After that it owns the parameter list and
     * parameters_ is null, so the switch is one-way for this builder.
     */
    private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> parametersBuilder_;
    private Object host_ = "";
    private int port_;
    private int statusCode_;
    private int duration_;
    private Object method_ = "";
    private Object path_ = "";
    private Object query_ = "";
    private Object userAgent_ = "";
    private long startTime_;

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getServiceCallInfoDescriptor();
    }

    /**
     * Binds the reflective accessor table to the message and builder classes before
     * GeneratedMessage's reflection-based methods (generic merge, field access by descriptor) use
     * it.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getServiceCallInfoFieldAccessorTable().ensureFieldAccessorsInitialized(ServiceCallInfo.class, ServiceCallInfoBuilder.class);
    }

    private ServiceCallInfoBuilder() {
        initFields();
    }

    /**
     * Used for builders nested inside a parent builder; the parent is passed to the superclass so
     * changes made here are reported upward through onChanged.
     */
    private ServiceCallInfoBuilder(Object builderParent) {
        super(ConfigMessage.asParent(builderParent));
        initFields();
    }

    /**
     * When alwaysUseFieldBuilders is true, the RepeatedFieldBuilder is created at construction, so
     * parameters never pass through the plain-list path for this builder.
     */
    private void initFields() {
        if (ServiceCallInfo.isAlwaysUseFieldBuilders()) {
            getParametersFieldBuilder();
        }
    }

    static ServiceCallInfoBuilder create() {
        return new ServiceCallInfoBuilder();
    }

    @Override
    public ServiceCallInfoBuilder clear() {
        super.clear();
        this.label_ = "";
        this.bitField0_ &= -2;
        this.timestamp_ = 0;
        this.bitField0_ &= -3;
        this.uri_ = "";
        this.bitField0_ &= -5;
        // With only the plain list active, the list is swapped for the shared empty list and bit 8
        // is dropped, so the next write copies instead of mutating a list a built message may
        // hold.
        if (this.parametersBuilder_ == null) {
            this.parameters_ = Collections.emptyList();
            this.bitField0_ &= -9;
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                this.parametersBuilder_.clear();
            }
        } else {
            this.parametersBuilder_.clear();
        }
        this.host_ = "";
        this.bitField0_ &= -17;
        this.port_ = 0;
        this.bitField0_ &= -33;
        this.statusCode_ = 0;
        this.bitField0_ &= -65;
        this.duration_ = 0;
        this.bitField0_ &= -129;
        this.method_ = "";
        this.bitField0_ &= -257;
        this.path_ = "";
        this.bitField0_ &= -513;
        this.query_ = "";
        this.bitField0_ &= -1025;
        this.userAgent_ = "";
        this.bitField0_ &= -2049;
        this.startTime_ = 0;
        this.bitField0_ &= -4097;
        return this;
    }

    @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
    public ServiceCallInfoBuilder clone() {
        // Snapshots through buildPartial and merges into a fresh builder. Because buildPartial
        // freezes the parameter list and drops bit 8, the first later write on either builder
        // copies the list rather than changing the one both now reference.
        return create().mergeFrom(buildPartial());
    }

    @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageOrBuilder
    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getServiceCallInfoDescriptor();
    }

    @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageOrBuilder
    public ServiceCallInfo getDefaultInstanceForType() {
        return ServiceCallInfo.getDefaultInstance();
    }

    @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
    public ServiceCallInfo build() {
        // The result is built without any check, then its isInitialized is consulted. A failing
        // result is not returned; it is wrapped in the exception instead.
        ServiceCallInfo result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
    public ServiceCallInfo buildPartial() {
        // Values are always copied into the result; the bits only record which were explicitly
        // set. The message has no bit for parameters, so every builder bit from 16 upward moves
        // down one place. For example, builder bits 1|16|4096 = 4113 become message bits 1|8|2048
        // = 2057.
        ServiceCallInfo result = new ServiceCallInfo(this, null);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        ServiceCallInfo.setLabel(result, this.label_);
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        ServiceCallInfo.setTimestamp(result, this.timestamp_);
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        ServiceCallInfo.setUri(result, this.uri_);
        // The plain list is wrapped unmodifiable and bit 8 is cleared before the result shares it.
        // Any later write through this builder then copies first and cannot alter the built
        // message's list.
        if (this.parametersBuilder_ == null) {
            if ((this.bitField0_ & 8) == 8) {
                this.parameters_ = Collections.unmodifiableList(this.parameters_);
                this.bitField0_ &= -9;
            }
            ServiceCallInfo.setParameters(result, this.parameters_);
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                ServiceCallInfo.setParameters(result, this.parametersBuilder_.build());
            }
        } else {
            ServiceCallInfo.setParameters(result, this.parametersBuilder_.build());
        }
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 8;
        }
        ServiceCallInfo.setHost(result, this.host_);
        if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 16;
        }
        ServiceCallInfo.setPort(result, this.port_);
        if ((from_bitField0_ & 64) == 64) {
            to_bitField0_ |= 32;
        }
        ServiceCallInfo.setStatusCode(result, this.statusCode_);
        if ((from_bitField0_ & 128) == 128) {
            to_bitField0_ |= 64;
        }
        ServiceCallInfo.setDuration(result, this.duration_);
        if ((from_bitField0_ & 256) == 256) {
            to_bitField0_ |= 128;
        }
        ServiceCallInfo.setMethod(result, this.method_);
        if ((from_bitField0_ & 512) == 512) {
            to_bitField0_ |= 256;
        }
        ServiceCallInfo.setPath(result, this.path_);
        if ((from_bitField0_ & 1024) == 1024) {
            to_bitField0_ |= 512;
        }
        ServiceCallInfo.setQuery(result, this.query_);
        if ((from_bitField0_ & 2048) == 2048) {
            to_bitField0_ |= 1024;
        }
        ServiceCallInfo.setUserAgent(result, this.userAgent_);
        if ((from_bitField0_ & 4096) == 4096) {
            to_bitField0_ |= 2048;
        }
        ServiceCallInfo.setStartTime(result, this.startTime_);
        ServiceCallInfo.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
    public ServiceCallInfoBuilder mergeFrom(Message other) {
        if (other instanceof ServiceCallInfo) {
            return mergeFrom((ServiceCallInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merging the default instance is a no-op, detected by identity. Singular fields from other
     * overwrite this builder's only when other has them set. String fields are copied in their raw
     * String or ByteString form without conversion. Parameters are appended, never replaced.
     */
    public ServiceCallInfoBuilder mergeFrom(ServiceCallInfo other) {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        if (other == ServiceCallInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasLabel()) {
            this.bitField0_ |= 1;
            this.label_ = ServiceCallInfo.getRawLabel(other);
            onChanged();
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        if (other.hasUri()) {
            this.bitField0_ |= 4;
            this.uri_ = ServiceCallInfo.getRawUri(other);
            onChanged();
        }
        // With a plain list and an empty target, the source's list is adopted by reference and bit
        // 8 is cleared so the next write copies it. A non-empty target is copied and then appended
        // to, e.g. target [a] merged with [b, c] gives [a, b, c].
        mergeParameters: {
            if (this.parametersBuilder_ == null) {
                if (ServiceCallInfo.getRawParameters(other).isEmpty()) {
                    break mergeParameters;
                }
                if (this.parameters_.isEmpty()) {
                    this.parameters_ = ServiceCallInfo.getRawParameters(other);
                    this.bitField0_ &= -9;
                    if (controlFlag != 0) {
                        ensureParametersIsMutable();
                        this.parameters_.addAll(ServiceCallInfo.getRawParameters(other));
                    }
                } else {
                    ensureParametersIsMutable();
                    this.parameters_.addAll(ServiceCallInfo.getRawParameters(other));
                }
                onChanged();
                if (controlFlag == 0) {
                    break mergeParameters;
                }
            }
            // With a field builder active, an empty builder is disposed and the source's list is
            // adopted as the new starting contents; a non-empty one appends the source's messages
            // after its own.
            if (!ServiceCallInfo.getRawParameters(other).isEmpty()) {
                if (this.parametersBuilder_.isEmpty()) {
                    this.parametersBuilder_.dispose();
                    this.parametersBuilder_ = null;
                    this.parameters_ = ServiceCallInfo.getRawParameters(other);
                    this.bitField0_ &= -9;
                    // If shouldUseFieldBuilders is false, the builder stays null and the adopted
                    // list is used through the plain-list path.
                    this.parametersBuilder_ = ServiceCallInfo.shouldUseFieldBuilders() ? getParametersFieldBuilder() : null;
                    if (controlFlag != 0) {
                        this.parametersBuilder_.addAllMessages(ServiceCallInfo.getRawParameters(other));
                    }
                } else {
                    this.parametersBuilder_.addAllMessages(ServiceCallInfo.getRawParameters(other));
                }
            }
        }
        if (other.hasHost()) {
            this.bitField0_ |= 16;
            this.host_ = ServiceCallInfo.getRawHost(other);
            onChanged();
        }
        if (other.hasPort()) {
            setPort(other.getPort());
        }
        if (other.hasStatusCode()) {
            setStatusCode(other.getStatusCode());
        }
        if (other.hasDuration()) {
            setDuration(other.getDuration());
        }
        if (other.hasMethod()) {
            this.bitField0_ |= 256;
            this.method_ = ServiceCallInfo.getRawMethod(other);
            onChanged();
        }
        if (other.hasPath()) {
            this.bitField0_ |= 512;
            this.path_ = ServiceCallInfo.getRawPath(other);
            onChanged();
        }
        if (other.hasQuery()) {
            this.bitField0_ |= 1024;
            this.query_ = ServiceCallInfo.getRawQuery(other);
            onChanged();
        }
        if (other.hasUserAgent()) {
            this.bitField0_ |= 2048;
            this.userAgent_ = ServiceCallInfo.getRawUserAgent(other);
            onChanged();
        }
        if (other.hasStartTime()) {
            setStartTime(other.getStartTime());
        }
        // Unknown fields carried by the source message are merged as well, so data from
        // unrecognised tags survives the round trip.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override // com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.MessageLite.Builder
    public final boolean isInitialized() {
        return true;
    }

    @Override // com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
    public ServiceCallInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ServiceCallInfo parsedMessage = null;
        try {
            parsedMessage = (ServiceCallInfo) ServiceCallInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ServiceCallInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasLabel() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public String getLabel() {
        Object ref = this.label_;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.label_ = s;
            return s;
        }
        return (String) ref;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public ByteString getLabelBytes() {
        Object ref = this.label_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.label_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Null is rejected. The bit is set even for an empty string, so hasLabel can tell an explicit
     * "" from unset.
     */
    public ServiceCallInfoBuilder setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.label_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearLabel() {
        // The value comes from the default instance rather than a literal, so it always matches
        // what an unset message reports.
        this.bitField0_ &= -2;
        this.label_ = ServiceCallInfo.getDefaultInstance().getLabel();
        onChanged();
        return this;
    }

    /**
     * Bytes are stored as given and only decoded on the next getLabel call.
     */
    public ServiceCallInfoBuilder setLabelBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.label_ = value;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasTimestamp() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public long getTimestamp() {
        return this.timestamp_;
    }

    /**
     * The bit is set even when value is 0, which is what lets hasTimestamp separate an explicit
     * zero from an unset field.
     */
    public ServiceCallInfoBuilder setTimestamp(long value) {
        this.bitField0_ |= 2;
        this.timestamp_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearTimestamp() {
        this.bitField0_ &= -3;
        this.timestamp_ = 0;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasUri() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public String getUri() {
        // Same lazy String/ByteString caching as getLabel, applied to uri_.
        Object ref = this.uri_;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.uri_ = s;
            return s;
        }
        return (String) ref;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public ByteString getUriBytes() {
        Object ref = this.uri_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.uri_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Same contract as setLabel, using presence bit 4.
     */
    public ServiceCallInfoBuilder setUri(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.uri_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearUri() {
        this.bitField0_ &= -5;
        this.uri_ = ServiceCallInfo.getDefaultInstance().getUri();
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder setUriBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.uri_ = value;
        onChanged();
        return this;
    }

    /**
     * Bit 8 means parameters_ is an ArrayList owned by this builder. Without it the list may be
     * the shared empty list or one held by a built or merged message, so it is copied once before
     * the first write and the bit set. Later writes reuse that copy until something clears the bit
     * again.
     */
    private void ensureParametersIsMutable() {
        if ((this.bitField0_ & 8) != 8) {
            this.parameters_ = new ArrayList<>(this.parameters_);
            this.bitField0_ |= 8;
        }
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public List<Common.NameValuePair> getParametersList() {
        if (this.parametersBuilder_ == null) {
            return Collections.unmodifiableList(this.parameters_);
        }
        return this.parametersBuilder_.getMessageList();
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public int getParametersCount() {
        if (this.parametersBuilder_ == null) {
            return this.parameters_.size();
        }
        return this.parametersBuilder_.getCount();
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public Common.NameValuePair getParameters(int index) {
        if (this.parametersBuilder_ == null) {
            return this.parameters_.get(index);
        }
        return this.parametersBuilder_.getMessage(index);
    }

    /**
     * Replaces an existing element, so index must be below the current count. Null is rejected
     * before the list is touched.
     */
    public ServiceCallInfoBuilder setParameters(int index, Common.NameValuePair value) {
        if (this.parametersBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureParametersIsMutable();
            this.parameters_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return this;
            }
        }
        this.parametersBuilder_.setMessage(index, value);
        return this;
    }

    /**
     * builderForValue is built immediately; later edits to it do not reach this list.
     */
    public ServiceCallInfoBuilder setParameters(int index, Common.NameValuePair.Builder builderForValue) {
        if (this.parametersBuilder_ == null) {
            ensureParametersIsMutable();
            this.parameters_.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return this;
            }
        }
        this.parametersBuilder_.setMessage(index, builderForValue.build());
        return this;
    }

    public ServiceCallInfoBuilder addParameters(Common.NameValuePair value) {
        if (this.parametersBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureParametersIsMutable();
            this.parameters_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return this;
            }
        }
        this.parametersBuilder_.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later elements right; index may range from 0 to the current
     * count.
     */
    public ServiceCallInfoBuilder addParameters(int index, Common.NameValuePair value) {
        if (this.parametersBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureParametersIsMutable();
            this.parameters_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return this;
            }
        }
        this.parametersBuilder_.addMessage(index, value);
        return this;
    }

    public ServiceCallInfoBuilder addParameters(Common.NameValuePair.Builder builderForValue) {
        if (this.parametersBuilder_ == null) {
            ensureParametersIsMutable();
            this.parameters_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return this;
            }
        }
        this.parametersBuilder_.addMessage(builderForValue.build());
        return this;
    }

    public ServiceCallInfoBuilder addParameters(int index, Common.NameValuePair.Builder builderForValue) {
        if (this.parametersBuilder_ == null) {
            ensureParametersIsMutable();
            this.parameters_.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return this;
            }
        }
        this.parametersBuilder_.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Copies the given values into this builder's own list after making it mutable; the iterable
     * itself is not retained.
     */
    public ServiceCallInfoBuilder addAllParameters(Iterable<? extends Common.NameValuePair> values) {
        if (this.parametersBuilder_ == null) {
            ensureParametersIsMutable();
            GeneratedMessage.Builder.addAll(values, this.parameters_);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return this;
            }
        }
        this.parametersBuilder_.addAllMessages(values);
        return this;
    }

    /**
     * The list is replaced with the shared empty list rather than emptied in place, because the
     * current list may be shared with a built message. Bit 8 is dropped so the next write copies
     * again.
     */
    public ServiceCallInfoBuilder clearParameters() {
        if (this.parametersBuilder_ == null) {
            this.parameters_ = Collections.emptyList();
            this.bitField0_ &= -9;
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return this;
            }
        }
        this.parametersBuilder_.clear();
        return this;
    }

    /**
     * Removes the element at index and shifts later ones left; a shared list is copied first so no
     * other holder sees the removal.
     */
    public ServiceCallInfoBuilder removeParameters(int index) {
        if (this.parametersBuilder_ == null) {
            ensureParametersIsMutable();
            this.parameters_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return this;
            }
        }
        this.parametersBuilder_.remove(index);
        return this;
    }

    /**
     * Forces the switch to the field builder for good; every later parameter call goes through
     * parametersBuilder_. Edits made on the returned nested builder appear in the next build.
     */
    public Common.NameValuePair.Builder getParametersBuilder(int index) {
        return getParametersFieldBuilder().getBuilder(index);
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public Common.NameValuePairOrBuilder getParametersOrBuilder(int index) {
        if (this.parametersBuilder_ == null) {
            return this.parameters_.get(index);
        }
        return this.parametersBuilder_.getMessageOrBuilder(index);
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public List<? extends Common.NameValuePairOrBuilder> getParametersOrBuilderList() {
        if (this.parametersBuilder_ != null) {
            return this.parametersBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.parameters_);
    }

    /**
     * Appends a default NameValuePair and returns its nested builder so the caller can fill it in
     * place.
     */
    public Common.NameValuePair.Builder addParametersBuilder() {
        return getParametersFieldBuilder().addBuilder(Common.NameValuePair.getDefaultInstance());
    }

    public Common.NameValuePair.Builder addParametersBuilder(int index) {
        return getParametersFieldBuilder().addBuilder(index, Common.NameValuePair.getDefaultInstance());
    }

    public List<Common.NameValuePair.Builder> getParametersBuilderList() {
        return getParametersFieldBuilder().getBuilderList();
    }

    /**
     * Hands the current list and its ownership bit (8) to a RepeatedFieldBuilder, so the new
     * holder knows whether it may write the list or must copy it. The parent-for-children and
     * isClean arguments are passed along for change tracking. parameters_ is then nulled so only
     * one holder is live.
     */
    private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> getParametersFieldBuilder() {
        if (this.parametersBuilder_ == null) {
            this.parametersBuilder_ = new RepeatedFieldBuilder<>(this.parameters_, (this.bitField0_ & 8) == 8, getParentForChildren(), isClean());
            this.parameters_ = null;
        }
        return this.parametersBuilder_;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasHost() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public String getHost() {
        // Same lazy String/ByteString caching as getLabel, applied to host_.
        Object ref = this.host_;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.host_ = s;
            return s;
        }
        return (String) ref;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public ByteString getHostBytes() {
        Object ref = this.host_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.host_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Same contract as setLabel, using presence bit 16.
     */
    public ServiceCallInfoBuilder setHost(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.host_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearHost() {
        this.bitField0_ &= -17;
        this.host_ = ServiceCallInfo.getDefaultInstance().getHost();
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder setHostBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.host_ = value;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasPort() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public int getPort() {
        return this.port_;
    }

    /**
     * Any int is accepted, including negatives and values above 65535; no range is checked here.
     */
    public ServiceCallInfoBuilder setPort(int value) {
        this.bitField0_ |= 32;
        this.port_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearPort() {
        this.bitField0_ &= -33;
        this.port_ = 0;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasStatusCode() {
        return (this.bitField0_ & 64) == 64;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public int getStatusCode() {
        return this.statusCode_;
    }

    /**
     * Stored as given with no validation; bit 64 marks it present even for 0.
     */
    public ServiceCallInfoBuilder setStatusCode(int value) {
        this.bitField0_ |= 64;
        this.statusCode_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearStatusCode() {
        this.bitField0_ &= -65;
        this.statusCode_ = 0;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasDuration() {
        return (this.bitField0_ & 128) == 128;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public int getDuration() {
        return this.duration_;
    }

    /**
     * Any int is accepted, with no unit conversion or range check.
     */
    public ServiceCallInfoBuilder setDuration(int value) {
        this.bitField0_ |= 128;
        this.duration_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearDuration() {
        this.bitField0_ &= -129;
        this.duration_ = 0;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasMethod() {
        return (this.bitField0_ & 256) == 256;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public String getMethod() {
        // Same lazy String/ByteString caching as getLabel, applied to method_.
        Object ref = this.method_;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.method_ = s;
            return s;
        }
        return (String) ref;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public ByteString getMethodBytes() {
        Object ref = this.method_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.method_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Same contract as setLabel, using presence bit 256.
     */
    public ServiceCallInfoBuilder setMethod(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 256;
        this.method_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearMethod() {
        this.bitField0_ &= -257;
        this.method_ = ServiceCallInfo.getDefaultInstance().getMethod();
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder setMethodBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 256;
        this.method_ = value;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasPath() {
        return (this.bitField0_ & 512) == 512;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public String getPath() {
        // Same lazy String/ByteString caching as getLabel, applied to path_.
        Object ref = this.path_;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.path_ = s;
            return s;
        }
        return (String) ref;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public ByteString getPathBytes() {
        Object ref = this.path_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.path_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Same contract as setLabel, using presence bit 512.
     */
    public ServiceCallInfoBuilder setPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 512;
        this.path_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearPath() {
        this.bitField0_ &= -513;
        this.path_ = ServiceCallInfo.getDefaultInstance().getPath();
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder setPathBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 512;
        this.path_ = value;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasQuery() {
        return (this.bitField0_ & 1024) == 1024;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public String getQuery() {
        // Same lazy String/ByteString caching as getLabel, applied to query_.
        Object ref = this.query_;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.query_ = s;
            return s;
        }
        return (String) ref;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public ByteString getQueryBytes() {
        Object ref = this.query_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.query_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Same contract as setLabel, using presence bit 1024.
     */
    public ServiceCallInfoBuilder setQuery(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1024;
        this.query_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearQuery() {
        this.bitField0_ &= -1025;
        this.query_ = ServiceCallInfo.getDefaultInstance().getQuery();
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder setQueryBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1024;
        this.query_ = value;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasUserAgent() {
        return (this.bitField0_ & 2048) == 2048;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public String getUserAgent() {
        // Same lazy String/ByteString caching as getLabel, applied to userAgent_.
        Object ref = this.userAgent_;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.userAgent_ = s;
            return s;
        }
        return (String) ref;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public ByteString getUserAgentBytes() {
        Object ref = this.userAgent_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.userAgent_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Same contract as setLabel, using presence bit 2048.
     */
    public ServiceCallInfoBuilder setUserAgent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2048;
        this.userAgent_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearUserAgent() {
        this.bitField0_ &= -2049;
        this.userAgent_ = ServiceCallInfo.getDefaultInstance().getUserAgent();
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder setUserAgentBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2048;
        this.userAgent_ = value;
        onChanged();
        return this;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public boolean hasStartTime() {
        return (this.bitField0_ & 4096) == 4096;
    }

    @Override // com.fenvetra.proto.ServiceCallInfoOrBuilder
    public long getStartTime() {
        return this.startTime_;
    }

    /**
     * Highest builder bit, 4096; buildPartial maps it to message bit 2048.
     */
    public ServiceCallInfoBuilder setStartTime(long value) {
        this.bitField0_ |= 4096;
        this.startTime_ = value;
        onChanged();
        return this;
    }

    public ServiceCallInfoBuilder clearStartTime() {
        this.bitField0_ &= -4097;
        this.startTime_ = 0;
        onChanged();
        return this;
    }

    /**
     * Package-private entry point that returns a fresh builder with no parent.
     */
    static ServiceCallInfoBuilder newBuilder() {
        return create();
    }

    /**
     * The marker argument only selects this overload. The call delegates to the private
     * parent-aware constructor so changes are reported to the enclosing builder.
     */
    ServiceCallInfoBuilder(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
