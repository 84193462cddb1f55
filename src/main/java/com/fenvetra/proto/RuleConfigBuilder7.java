/*
 * Builds RuleConfig5 values, which have three optional fields: a string name and two
 * RuleDetailMessage fields, primary and secondary. The name is held as an Object that is either a
 * String or a ByteString and is converted lazily to whichever form a caller asks for, with the
 * result cached. Each message field lives either as a plain value or inside a SingleFieldBuilder
 * that takes ownership once requested, and the accessors check which form is live. presenceBits
 * uses 1 for name, 2 for primary and 4 for secondary. buildPartial copies these into a new
 * RuleConfig5, and merges go through mergeOther.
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

import java.io.IOException;

public final class RuleConfigBuilder7 extends GeneratedMessage.Builder<RuleConfigBuilder7> implements RuleConfigOrBuilder5 {
    /**
     * Presence mask: 1 is name, 2 is primary, 4 is secondary. Clearing uses the complements -2, -3
     * and -5.
     */
    private int presenceBits;
    /**
     * Holds either a String or a ByteString. getName and getNameBytes convert between the two and
     * overwrite this field with the converted form.
     */
    private Object name = "";
    /**
     * Plain value of primary, valid only while primaryBuilder is null. It is nulled once the
     * nested builder takes over.
     */
    private RuleDetailMessage primary = RuleDetailMessage.getDefaultInstance();
    /**
     * Lazily created. When non-null it is the only holder of primary.
     */
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> primaryBuilder;
    private RuleDetailMessage secondary = RuleDetailMessage.getDefaultInstance();
    /**
     * Same dual storage as primary, for the secondary field.
     */
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> secondaryBuilder;

    public static final Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleConfigDescriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getRuleConfigFieldAccessorTable().ensureFieldAccessorsInitialized(RuleConfig5.class, RuleConfigBuilder7.class);
    }

    private RuleConfigBuilder7() {
        this.maybeInit();
    }

    private RuleConfigBuilder7(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.maybeInit();
    }

    private void maybeInit() {
        // If RuleConfig5.isAlwaysUseFieldBuilders() is true, both nested builders exist from
        // construction, so primary and secondary are null from the start.
        if (RuleConfig5.isAlwaysUseFieldBuilders()) {
            this.getPrimaryFieldBuilder();
            this.getSecondaryFieldBuilder();
        }

    }

    static RuleConfigBuilder7 create() {
        return new RuleConfigBuilder7();
    }

    @Override
    public RuleConfigBuilder7 clear() {
        int flag = DynamicRulesManager_Factory.flag;
        // Resets the name to "" and the message fields to their defaults, or clears live nested
        // builders in place, and drops all three presence bits.
        super.clear();
        this.name = "";
        // -2 clears only the name bit.
        this.presenceBits &= -2;
        if (this.primaryBuilder == null) {
            this.primary = RuleDetailMessage.getDefaultInstance();
            if (flag != 0) {
                this.primaryBuilder.clear();
            }
        } else {
            this.primaryBuilder.clear();
        }

        // -3 clears only the primary bit.
        this.presenceBits &= -3;
        if (this.secondaryBuilder == null) {
            this.secondary = RuleDetailMessage.getDefaultInstance();
            if (flag != 0) {
                this.secondaryBuilder.clear();
            }
        } else {
            this.secondaryBuilder.clear();
        }

        // -5 clears only the secondary bit.
        this.presenceBits &= -5;
        return this;
    }

    @Override
    public RuleConfigBuilder7 clone() {
        // Snapshot then merge, so fields not marked present in this builder stay unset in the
        // copy.
        return create().mergeOther(this.buildPartial());
    }

    public Descriptor getDescriptorForType() {
        return CommonProtoFiles.getRuleConfigDescriptor();
    }

    @Override
    public RuleConfig5 getDefaultInstanceForType() {
        return RuleConfig5.getDefaultInstance();
    }

    @Override
    public RuleConfig5 build() {
        // The checked form of buildPartial: an uninitialized result is thrown as an exception
        // instead of being returned.
        RuleConfig5 result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public RuleConfig5 buildPartial() {
        // Example: presenceBits 5 (name and secondary set) gives toBits 5. Primary is still copied
        // as its default value but is not marked present.
        int flag = DynamicRulesManager_Factory.flag;
        RuleConfig5 result = new RuleConfig5(this, null);
        int fromBits = this.presenceBits;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }

        // The name is copied whatever its bit says. With the bit clear it is "" after clear(), or
        // whatever value remained.
        RuleConfig5.setNameValue(result, this.name);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }

        if (this.primaryBuilder == null) {
            RuleConfig5.setDetailValue(result, this.primary);
            if (flag != 0) {
                RuleConfig5.setDetailValue(result, (RuleDetailMessage) this.primaryBuilder.build());
            }
        } else {
            RuleConfig5.setDetailValue(result, (RuleDetailMessage) this.primaryBuilder.build());
        }

        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }

        if (this.secondaryBuilder == null) {
            RuleConfig5.setExtraValue(result, this.secondary);
            if (flag != 0) {
                RuleConfig5.setExtraValue(result, (RuleDetailMessage) this.secondaryBuilder.build());
            }
        } else {
            RuleConfig5.setExtraValue(result, (RuleDetailMessage) this.secondaryBuilder.build());
        }

        RuleConfig5.setBitField(result, toBits);
        // Marks the snapshot as taken so that later edits again notify any parent builder.
        this.onBuilt();
        return result;
    }

    @Override
    public RuleConfigBuilder7 mergeFrom(Message other) {
        // Same-type messages use the merge below. Other Message types fall back to the
        // superclass's descriptor-driven merge.
        if (other instanceof RuleConfig5) {
            return this.mergeOther((RuleConfig5) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RuleConfigBuilder7 mergeOther(RuleConfig5 other) {
        // The shared default has nothing set, so identity with it means there is nothing to merge.
        if (other == RuleConfig5.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasName()) {
                // Unlike the message fields, the name is overwritten, not merged, and its presence
                // bit is set.
                this.presenceBits |= 1;
                this.name = RuleConfig5.getNameValue(other);
                this.onChanged();
            }

            if (other.hasDetail()) {
                // Nested messages are merged into the existing values through mergePrimary and
                // mergeSecondary, so fields already set here and absent in other survive.
                this.mergePrimary(other.getDetail());
            }

            if (other.hasExtra()) {
                this.mergeSecondary(other.getExtra());
            }

            // Unknown fields from other are carried over so they survive a round trip.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RuleConfigBuilder7 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // If parsing fails, the unfinished message from the exception is still merged in the
        // finally block before the exception is rethrown, so partial input can remain in the
        // builder.
        RuleConfig5 parsed = null;

        try {
            parsed = (RuleConfig5) RuleConfig5.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (RuleConfig5) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                this.mergeOther(parsed);
            }

        }

        return this;
    }

    public boolean hasName() {
        return (this.presenceBits & 1) == 1;
    }

    public String getName() {
        // A ByteString is decoded as UTF-8 and the String is cached back into name. Repeated reads
        // then skip the decode until getNameBytes converts it again.
        Object ref = this.name;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            this.name = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    public ByteString getNameBytes() {
        // The reverse of getName: a String is encoded as UTF-8 once and the ByteString is cached
        // in name.
        Object ref = this.name;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.name = bytes;
            return bytes;
        } else {
            return (ByteString) ref;
        }
    }

    public RuleConfigBuilder7 setName(String value) {
        // Null is rejected before any state changes. Otherwise the name is marked present and
        // replaced.
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.presenceBits |= 1;
            this.name = value;
            this.onChanged();
            return this;
        }
    }

    public RuleConfigBuilder7 clearName() {
        this.presenceBits &= -2;
        // Resets to the default instance's name rather than a literal, and drops the name bit.
        this.name = RuleConfig5.getDefaultInstance().getName();
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder7 setName(ByteString value) {
        // Stores the bytes as given, without decoding. getName performs the UTF-8 decode later.
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.presenceBits |= 1;
            this.name = value;
            this.onChanged();
            return this;
        }
    }

    public boolean hasPrimary() {
        return (this.presenceBits & 2) == 2;
    }

    public RuleDetailMessage getPrimary() {
        // Reads from whichever storage is live.
        return this.primaryBuilder == null ? this.primary : (RuleDetailMessage) this.primaryBuilder.getMessage();
    }

    /**
     * Replaces primary outright and marks it present. On the plain path a null value throws
     * NullPointerException first.
     */
    public RuleConfigBuilder7 setPrimary(RuleDetailMessage value) {
        if (this.primaryBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.primary = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.primaryBuilder.setMessage(value);
            }
        } else {
            this.primaryBuilder.setMessage(value);
        }

        this.presenceBits |= 2;
        return this;
    }

    public RuleConfigBuilder7 setPrimaryBuilder(BatchStatsBuilder builderForValue) {
        if (this.primaryBuilder == null) {
            // Built at once, so later edits to builderForValue are not seen here.
            this.primary = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.primaryBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.primaryBuilder.setMessage(builderForValue.build());
        }

        this.presenceBits |= 2;
        return this;
    }

    public RuleConfigBuilder7 mergePrimary(RuleDetailMessage value) {
        int flag = DynamicRulesManager_Factory.flag;
        if (this.primaryBuilder == null) {
            // A field-wise merge happens only if primary is marked present and is not the shared
            // default. Otherwise value replaces it, including any leftover data under a clear bit.
            if ((this.presenceBits & 2) == 2 && this.primary != RuleDetailMessage.getDefaultInstance()) {
                // Standard message merge: set fields in value overwrite and repeated fields
                // append. No initialization check is made.
                this.primary = RuleDetailMessage.newBuilder(this.primary).mergeFrom(value).buildPartial();
                if (flag != 0) {
                    this.primary = value;
                }
            } else {
                this.primary = value;
            }

            this.onChanged();
            if (flag != 0) {
                this.primaryBuilder.mergeFrom(value);
            }
        } else {
            this.primaryBuilder.mergeFrom(value);
        }

        this.presenceBits |= 2;
        return this;
    }

    public RuleConfigBuilder7 clearPrimary() {
        if (this.primaryBuilder == null) {
            this.primary = RuleDetailMessage.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.primaryBuilder.clear();
            }
        } else {
            this.primaryBuilder.clear();
        }

        // -3 removes only the primary bit after the value has been reset.
        this.presenceBits &= -3;
        return this;
    }

    public BatchStatsBuilder getPrimaryBuilder() {
        // Handing out the builder marks primary present even if it is never edited, and switches
        // its storage to builder form permanently.
        this.presenceBits |= 2;
        this.onChanged();
        return (BatchStatsBuilder) this.getPrimaryFieldBuilder().getBuilder();
    }

    public BatchStatsOrBuilder getPrimaryOrBuilder() {
        // Read-only access that neither creates a nested builder nor sets the presence bit.
        return this.primaryBuilder != null ? (BatchStatsOrBuilder) this.primaryBuilder.getMessageOrBuilder() : this.primary;
    }

    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> getPrimaryFieldBuilder() {
        if (this.primaryBuilder == null) {
            // Seeds the builder from the current value and links it to this builder's parent
            // chain. The plain field is then nulled, so direct reads of primary must check
            // primaryBuilder first.
            this.primaryBuilder = new SingleFieldBuilder(this.primary, this.getParentForChildren(), this.isClean());
            this.primary = null;
        }

        return this.primaryBuilder;
    }

    public boolean hasSecondary() {
        // Secondary mirrors primary exactly, using presence bit 4.
        return (this.presenceBits & 4) == 4;
    }

    public RuleDetailMessage getSecondary() {
        return this.secondaryBuilder == null ? this.secondary : (RuleDetailMessage) this.secondaryBuilder.getMessage();
    }

    public RuleConfigBuilder7 setSecondary(RuleDetailMessage value) {
        if (this.secondaryBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.secondary = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.secondaryBuilder.setMessage(value);
            }
        } else {
            this.secondaryBuilder.setMessage(value);
        }

        this.presenceBits |= 4;
        return this;
    }

    public RuleConfigBuilder7 setSecondaryBuilder(BatchStatsBuilder builderForValue) {
        if (this.secondaryBuilder == null) {
            this.secondary = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.secondaryBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.secondaryBuilder.setMessage(builderForValue.build());
        }

        this.presenceBits |= 4;
        return this;
    }

    public RuleConfigBuilder7 mergeSecondary(RuleDetailMessage value) {
        int flag = DynamicRulesManager_Factory.flag;
        if (this.secondaryBuilder == null) {
            // Same rule as mergePrimary: merge only into a present, non-default value, otherwise
            // replace.
            if ((this.presenceBits & 4) == 4 && this.secondary != RuleDetailMessage.getDefaultInstance()) {
                this.secondary = RuleDetailMessage.newBuilder(this.secondary).mergeFrom(value).buildPartial();
                if (flag != 0) {
                    this.secondary = value;
                }
            } else {
                this.secondary = value;
            }

            this.onChanged();
            if (flag != 0) {
                this.secondaryBuilder.mergeFrom(value);
            }
        } else {
            this.secondaryBuilder.mergeFrom(value);
        }

        this.presenceBits |= 4;
        return this;
    }

    public RuleConfigBuilder7 clearSecondary() {
        if (this.secondaryBuilder == null) {
            this.secondary = RuleDetailMessage.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.secondaryBuilder.clear();
            }
        } else {
            this.secondaryBuilder.clear();
        }

        // -5 clears only the secondary bit.
        this.presenceBits &= -5;
        return this;
    }

    public BatchStatsBuilder getSecondaryBuilder() {
        // Requesting the builder marks secondary present and moves its storage into builder form.
        this.presenceBits |= 4;
        this.onChanged();
        return (BatchStatsBuilder) this.getSecondaryFieldBuilder().getBuilder();
    }

    public BatchStatsOrBuilder getSecondaryOrBuilder() {
        return this.secondaryBuilder != null ? (BatchStatsOrBuilder) this.secondaryBuilder.getMessageOrBuilder() : this.secondary;
    }

    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> getSecondaryFieldBuilder() {
        if (this.secondaryBuilder == null) {
            // Takes ownership of secondary like the primary builder does, nulling the plain field.
            this.secondaryBuilder = new SingleFieldBuilder(this.secondary, this.getParentForChildren(), this.isClean());
            this.secondary = null;
        }

        return this.secondaryBuilder;
    }

    static RuleConfigBuilder7 createInstance() {
        // Package-visible factory for a fresh builder with no parent.
        return create();
    }

    /**
     * The marker only distinguishes this constructor's signature; it forwards the parent to the
     * private constructor.
     */
    RuleConfigBuilder7(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
