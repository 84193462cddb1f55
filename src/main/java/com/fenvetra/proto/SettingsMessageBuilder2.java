/*
 * Accumulates settings field by field and produces immutable SettingsMessage2 instances, following
 * the protobuf generated-builder pattern. It tracks five optional fields: two nested messages
 * (options and limits), a boolean, a byte string and an int, with one bit per field in bitField
 * recording whether that field was explicitly set. Each nested field is stored as a plain message
 * value until a SingleFieldBuilder is created on demand; from then on that builder owns the value
 * and the plain field is nulled. buildPartial copies values and presence bits into a new message,
 * build adds an initialization check, and the mergeFrom overloads fold in another message or
 * parsed wire data.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class SettingsMessageBuilder2 extends GeneratedMessage.Builder<SettingsMessageBuilder2> implements SettingsMessageOrBuilder {

    /**
     * Presence mask: 1 options, 2 limits, 4 enabled, 8 payload, 16 timeoutMillis. The clear paths
     * drop a bit by ANDing with its complement, e.g. & -3 keeps every bit except 2.
     */
    private int bitField;
    /**
     * Holds the options value only while optionsBuilder is null; getOptionsFieldBuilder moves it
     * into the builder and sets this to null, so read it through getOptions rather than directly.
     */
    private RequestData options = RequestData.getDefaultInstance();
    /**
     * Created lazily by getOptionsFieldBuilder; once non-null it is the sole owner of the options
     * value and every options accessor goes through it.
     */
    private SingleFieldBuilder<RequestData, HeaderBuilder2, HeaderOrBuilder2> optionsBuilder;
    /**
     * Same ownership scheme as options: valid only while limitsBuilder is null.
     */
    private RequestBatch limits = RequestBatch.getDefaultInstance();
    private SingleFieldBuilder<RequestBatch, LimitsBuilder, LimitsOrBuilder> limitsBuilder;
    private boolean enabled;
    /**
     * setPayload rejects null, and both clear paths reset this to an empty ByteString.
     */
    private ByteString payload = ByteString.EMPTY;
    private int timeoutMillis;

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.af();
    }

    /**
     * Binds reflective field access to SettingsMessage2 and this builder class;
     * ensureFieldAccessorsInitialized performs that binding lazily on first use.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.ag().ensureFieldAccessorsInitialized(SettingsMessage2.class, SettingsMessageBuilder2.class);
    }

    private SettingsMessageBuilder2() {
        this.maybeForceBuilderInitialization();
    }

    /**
     * Used for a builder nested under a parent builder, so that onChanged notifications reach the
     * parent.
     */
    private SettingsMessageBuilder2(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.maybeForceBuilderInitialization();
    }

    /**
     * When the message class asks for field builders, both nested SingleFieldBuilders are created
     * up front, so the builder path is used from the start.
     */
    private void maybeForceBuilderInitialization() {
        if (SettingsMessage2.usesFieldBuilders()) {
            this.getOptionsFieldBuilder();
            this.getLimitsFieldBuilder();
        }

    }

    static SettingsMessageBuilder2 create() {
        return new SettingsMessageBuilder2();
    }

    /**
     * Resets every field to its default and clears all five presence bits. An existing nested
     * field builder is cleared in place rather than discarded, so builders already returned by
     * getOptionsBuilder or getLimitsBuilder stay attached.
     */
    public SettingsMessageBuilder2 clear() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        super.clear();
        if (this.optionsBuilder == null) {
            this.options = RequestData.getDefaultInstance();
            if (marker != 0) {
                this.optionsBuilder.clear();
            }
        } else {
            this.optionsBuilder.clear();
        }

        this.bitField = this.bitField & -2;
        if (this.limitsBuilder == null) {
            this.limits = RequestBatch.getDefaultInstance();
            if (marker != 0) {
                this.limitsBuilder.clear();
            }
        } else {
            this.limitsBuilder.clear();
        }

        this.bitField = this.bitField & -3;
        this.enabled = false;
        this.bitField = this.bitField & -5;
        this.payload = ByteString.EMPTY;
        this.bitField = this.bitField & -9;
        this.timeoutMillis = 0;
        this.bitField = this.bitField & -17;
        return this;
    }

    /**
     * Copies by building a partial message from the current state and merging it into a fresh
     * builder; presence carries over through the has-checks in mergeFrom.
     */
    public SettingsMessageBuilder2 clone() {
        return create().mergeFrom(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.af();
    }

    public SettingsMessage2 getDefaultInstanceForType() {
        return SettingsMessage2.getDefaultInstance();
    }

    /**
     * Same as buildPartial, but throws an UninitializedMessageException if the result reports that
     * it is not initialized.
     */
    public SettingsMessage2 build() {
        SettingsMessage2 result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    /**
     * Copies every field into a new message and translates each presence bit one to one into
     * to_bitField, which is stored last via setPresenceBits. Nested values come from the field
     * builder when one exists, otherwise from the plain field. Scalars are copied whether or not
     * their bit is set, so an unset field carries its default. onBuilt then notifies the base
     * class that a message was produced.
     */
    public SettingsMessage2 buildPartial() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        // The ConstructorMarker2 argument only selects the package-visible constructor that takes
        // this builder.
        SettingsMessage2 result = new SettingsMessage2(this, (ConstructorMarker2) null);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }

        if (this.optionsBuilder == null) {
            SettingsMessage2.setOptions(result, this.options);
            if (marker != 0) {
                SettingsMessage2.setOptions(result, (RequestData)this.optionsBuilder.build());
            }
        } else {
            SettingsMessage2.setOptions(result, (RequestData)this.optionsBuilder.build());
        }

        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }

        if (this.limitsBuilder == null) {
            SettingsMessage2.setLimits(result, this.limits);
            if (marker != 0) {
                SettingsMessage2.setLimits(result, (RequestBatch)this.limitsBuilder.build());
            }
        } else {
            SettingsMessage2.setLimits(result, (RequestBatch)this.limitsBuilder.build());
        }

        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }

        SettingsMessage2.setEnabled(result, this.enabled);
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }

        SettingsMessage2.setPayload(result, this.payload);
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }

        SettingsMessage2.setTimeoutMillis(result, this.timeoutMillis);
        SettingsMessage2.setPresenceBits(result, to_bitField);
        this.onBuilt();
        return result;
    }

    /**
     * Uses the typed merge when the types match; otherwise the base class merges field by field
     * through reflection.
     */
    public SettingsMessageBuilder2 mergeFrom(Message other) {
        return other instanceof SettingsMessage2 ? this.mergeFrom((SettingsMessage2)other) : (SettingsMessageBuilder2)super.mergeFrom(other);
    }

    /**
     * Only fields that other marks as present affect this builder. Nested messages are merged
     * recursively, while the scalars and payload are replaced. Merging the default instance
     * returns immediately. Example: this has timeoutMillis 500 and other has only enabled=true
     * set, so the result keeps 500 and gains enabled=true with bit 4.
     */
    public SettingsMessageBuilder2 mergeFrom(SettingsMessage2 other) {
        if (other == SettingsMessage2.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasOptions()) {
                this.mergeOptions(other.getOptions());
            }

            if (other.hasLimits()) {
                this.mergeLimits(other.getLimits());
            }

            if (other.hasEnabled()) {
                this.setEnabled(other.getEnabled());
            }

            if (other.hasPayload()) {
                this.setPayload(other.getPayload());
            }

            if (other.hasTimeoutMillis()) {
                this.setTimeoutMillis(other.getTimeoutMillis());
            }

            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    /**
     * There are no required fields, so the builder always reports itself complete.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole message from the stream and then merges it. On a parse error, the partly read
     * message is still merged in the finally block before the exception propagates, so fields read
     * before the failure stay in this builder.
     */
    public SettingsMessageBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        SettingsMessage2 parsedMessage = null;

        try {
            parsedMessage = (SettingsMessage2)SettingsMessage2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (SettingsMessage2)e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }

        }

        return this;
    }

    public boolean hasOptions() {
        return (this.bitField & 1) == 1;
    }

    /**
     * Reads from whichever storage currently owns the value; with no builder and nothing set, this
     * is the default instance.
     */
    public RequestData getOptions() {
        return this.optionsBuilder == null ? this.options : (RequestData)this.optionsBuilder.getMessage();
    }

    /**
     * Replaces options outright and sets bit 1; on the plain-field path a null value throws
     * NullPointerException before any state changes.
     */
    public SettingsMessageBuilder2 setOptions(RequestData value) {
        if (this.optionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.options = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.optionsBuilder.setMessage(value);
            }
        } else {
            this.optionsBuilder.setMessage(value);
        }

        this.bitField |= 1;
        return this;
    }

    /**
     * Builds builderForValue immediately, so later edits to that builder do not reach this field.
     */
    public SettingsMessageBuilder2 setOptions(HeaderBuilder2 builderForValue) {
        if (this.optionsBuilder == null) {
            this.options = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.optionsBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.optionsBuilder.setMessage(builderForValue.build());
        }

        this.bitField |= 1;
        return this;
    }

    /**
     * Merges into the existing options only when the field is present and not the default
     * instance; otherwise value replaces it, which avoids a needless copy. Example: with options
     * unset, mergeOptions(v) leaves options as v and sets bit 1.
     */
    public SettingsMessageBuilder2 mergeOptions(RequestData value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (this.optionsBuilder == null) {
            if ((this.bitField & 1) == 1 && this.options != RequestData.getDefaultInstance()) {
                // Combines the current options with value into a new RequestData through a
                // builder, using buildPartial so no initialization check is made.
                this.options = RequestData.newBuilder(this.options).mergeFrom(value).buildPartial();
                if (marker != 0) {
                    this.options = value;
                }
            } else {
                this.options = value;
            }

            this.onChanged();
            if (marker != 0) {
                this.optionsBuilder.mergeFrom(value);
            }
        } else {
            this.optionsBuilder.mergeFrom(value);
        }

        this.bitField |= 1;
        return this;
    }

    /**
     * Restores the default options and drops bit 1; an existing field builder is cleared in place.
     */
    public SettingsMessageBuilder2 clearOptions() {
        if (this.optionsBuilder == null) {
            this.options = RequestData.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.optionsBuilder.clear();
            }
        } else {
            this.optionsBuilder.clear();
        }

        this.bitField = this.bitField & -2;
        return this;
    }

    /**
     * Marks options present before any edit and switches the field to builder storage for good.
     * The returned builder is live, so its edits show up in later builds.
     */
    public HeaderBuilder2 getOptionsBuilder() {
        this.bitField |= 1;
        this.onChanged();
        return (HeaderBuilder2)this.getOptionsFieldBuilder().getBuilder();
    }

    /**
     * Gives a read view without forcing creation of the field builder.
     */
    public HeaderOrBuilder2 getOptionsOrBuilder() {
        return this.optionsBuilder != null ? (HeaderOrBuilder2)this.optionsBuilder.getMessageOrBuilder() : this.options;
    }

    /**
     * Hands ownership of options to a new SingleFieldBuilder parented to this builder, so its
     * edits call back through onChanged, and passes the current clean state. Nulling options
     * afterwards leaves exactly one owner.
     */
    private SingleFieldBuilder<RequestData, HeaderBuilder2, HeaderOrBuilder2> getOptionsFieldBuilder() {
        if (this.optionsBuilder == null) {
            this.optionsBuilder = new SingleFieldBuilder(this.options, this.getParentForChildren(), this.isClean());
            this.options = null;
        }

        return this.optionsBuilder;
    }

    public boolean hasLimits() {
        return (this.bitField & 2) == 2;
    }

    /**
     * Reads from the limits builder when present, otherwise from the plain field.
     */
    public RequestBatch getLimits() {
        return this.limitsBuilder == null ? this.limits : (RequestBatch)this.limitsBuilder.getMessage();
    }

    public SettingsMessageBuilder2 setLimits(RequestBatch value) {
        if (this.limitsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.limits = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.limitsBuilder.setMessage(value);
            }
        } else {
            this.limitsBuilder.setMessage(value);
        }

        this.bitField |= 2;
        return this;
    }

    public SettingsMessageBuilder2 setLimits(LimitsBuilder builderForValue) {
        if (this.limitsBuilder == null) {
            this.limits = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.limitsBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.limitsBuilder.setMessage(builderForValue.build());
        }

        this.bitField |= 2;
        return this;
    }

    /**
     * Same rule as mergeOptions, using bit 2: the field is merged only when it is present and not
     * the default, otherwise value replaces it.
     */
    public SettingsMessageBuilder2 mergeLimits(RequestBatch value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (this.limitsBuilder == null) {
            if ((this.bitField & 2) == 2 && this.limits != RequestBatch.getDefaultInstance()) {
                this.limits = RequestBatch.newBuilder(this.limits).mergeItems(value).buildPartial();
                if (marker != 0) {
                    this.limits = value;
                }
            } else {
                this.limits = value;
            }

            this.onChanged();
            if (marker != 0) {
                this.limitsBuilder.mergeFrom(value);
            }
        } else {
            this.limitsBuilder.mergeFrom(value);
        }

        this.bitField |= 2;
        return this;
    }

    public SettingsMessageBuilder2 clearLimits() {
        if (this.limitsBuilder == null) {
            this.limits = RequestBatch.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.limitsBuilder.clear();
            }
        } else {
            this.limitsBuilder.clear();
        }

        this.bitField = this.bitField & -3;
        return this;
    }

    /**
     * Sets bit 2 and moves limits to builder storage permanently; edits to the returned builder
     * show up in later builds.
     */
    public LimitsBuilder getLimitsBuilder() {
        this.bitField |= 2;
        this.onChanged();
        return (LimitsBuilder)this.getLimitsFieldBuilder().getBuilder();
    }

    public LimitsOrBuilder getLimitsOrBuilder() {
        return this.limitsBuilder != null ? (LimitsOrBuilder)this.limitsBuilder.getMessageOrBuilder() : this.limits;
    }

    /**
     * Moves limits into a new SingleFieldBuilder and nulls the plain field, mirroring
     * getOptionsFieldBuilder.
     */
    private SingleFieldBuilder<RequestBatch, LimitsBuilder, LimitsOrBuilder> getLimitsFieldBuilder() {
        if (this.limitsBuilder == null) {
            this.limitsBuilder = new SingleFieldBuilder(this.limits, this.getParentForChildren(), this.isClean());
            this.limits = null;
        }

        return this.limitsBuilder;
    }

    public boolean hasEnabled() {
        return (this.bitField & 4) == 4;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Setting false still marks the field present, which is not the same as clearEnabled.
     */
    public SettingsMessageBuilder2 setEnabled(boolean value) {
        this.bitField |= 4;
        this.enabled = value;
        this.onChanged();
        return this;
    }

    public SettingsMessageBuilder2 clearEnabled() {
        this.bitField = this.bitField & -5;
        this.enabled = false;
        this.onChanged();
        return this;
    }

    public boolean hasPayload() {
        return (this.bitField & 8) == 8;
    }

    public ByteString getPayload() {
        return this.payload;
    }

    /**
     * Rejects null before touching the presence bit or the stored value.
     */
    public SettingsMessageBuilder2 setPayload(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField |= 8;
            this.payload = value;
            this.onChanged();
            return this;
        }
    }

    public SettingsMessageBuilder2 clearPayload() {
        this.bitField = this.bitField & -9;
        // Resets to the default instance's payload, so builder and message defaults always match.
        this.payload = SettingsMessage2.getDefaultInstance().getPayload();
        this.onChanged();
        return this;
    }

    public boolean hasTimeoutMillis() {
        return (this.bitField & 16) == 16;
    }

    public int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    /**
     * Accepts any int, including 0 and negatives; bit 16 tells an explicit 0 apart from an unset
     * field.
     */
    public SettingsMessageBuilder2 setTimeoutMillis(int value) {
        this.bitField |= 16;
        this.timeoutMillis = value;
        this.onChanged();
        return this;
    }

    public SettingsMessageBuilder2 clearTimeoutMillis() {
        this.bitField = this.bitField & -17;
        this.timeoutMillis = 0;
        this.onChanged();
        return this;
    }

    /**
     * Package-visible factory for a fresh builder with no parent.
     */
    static SettingsMessageBuilder2 createBuilder() {
        return create();
    }

    /**
     * Package-visible constructor for a builder nested under parent; the marker only distinguishes
     * the signature.
     */
    SettingsMessageBuilder2(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }

}
