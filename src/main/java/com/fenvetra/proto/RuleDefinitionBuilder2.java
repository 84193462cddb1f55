/*
 * Collects the fields of a RuleDefinition3 message in a mutable protobuf builder and turns them
 * into immutable instances. Seven text fields are each held as either a String or a ByteString and
 * converted on demand, two long fields are held directly, and bitField0 records which of them have
 * been set. Each of the two repeated fields lives either in a plain list or, once a nested builder
 * is requested, in a RepeatedFieldBuilder, and every list method checks which of the two modes is
 * active. Values arrive through setters, mergeRule or mergeFrom on a CodedInputStream, and leave
 * through buildPartial, which copies each value and its presence bit into a new message.
 */
package com.fenvetra.proto;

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

/**
 * Builder for RuleDefinition3 that also serves the read-side RuleDefinitionOrBuilder3 view, so
 * callers can inspect a half-built rule through the same getters the finished message offers.
 */
public final class RuleDefinitionBuilder2 extends GeneratedMessage.Builder<RuleDefinitionBuilder2>
        implements RuleDefinitionOrBuilder3 {

    /**
     * Bits 1, 2, 4, 8, 16, 32 and 64 mark name, description, pattern, priority, owner, scope and
     * label as set, and 512 marks version; bits 128 and 256 mean something else: conditions or
     * actions is a private ArrayList this builder may edit in place.
     */
    private int bitField0;
    /**
     * Holds a String or a ByteString; the getters convert it and cache whichever form was last
     * asked for, so repeated reads of the same form cost nothing.
     */
    private Object name = "";
    private Object description = "";
    private Object pattern = "";
    /**
     * Stays 0 while unset; hasPriority, not the value, tells an explicit 0 from an absent one.
     */
    private long priority;
    private Object owner = "";
    private Object scope = "";
    private Object label = "";
    /**
     * Starts as the shared immutable empty list and is read only while conditionsBuilder is null;
     * it becomes null once the field builder takes over.
     */
    private List<RuleSpec2> conditions = Collections.emptyList();
    /**
     * Null until getConditionsFieldBuilder runs; once set, it owns the elements and every
     * conditions method goes through it instead of the list.
     */
    private RepeatedFieldBuilder<RuleSpec2, RuleSpecBuilder2, RuleConditionOrBuilder2> conditionsBuilder;
    /**
     * Same two-mode scheme as conditions, with bit 256 marking a private mutable copy.
     */
    private List<RuleGroup> actions = Collections.emptyList();
    private RepeatedFieldBuilder<RuleGroup, RuleGroupBuilder, RuleActionOrBuilder3> actionsBuilder;
    /**
     * Copied into the message's priority slot by buildPartial and filled from it by mergeRule.
     */
    private long version;

    /**
     * Static descriptor of the message type, the same one getDescriptorForType returns.
     */
    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoDescriptors2.getMessageDescriptor8();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Binds the reflective field accessors to the message and builder classes the first time
        // they are needed; the base builder uses this table for descriptor-driven getField and
        // setField calls.
        return ProtoDescriptors2.getMessageTableAccessor8().ensureFieldAccessorsInitialized(RuleDefinition3.class, RuleDefinitionBuilder2.class);
    }

    /**
     * Used by createBuilder for a standalone builder with no parent.
     */
    private RuleDefinitionBuilder2()
    {
        maybeInitFields();
    }

    /**
     * Parented form used for nested builders, so onChanged can notify the enclosing builder.
     */
    private RuleDefinitionBuilder2(Object builderparent)
    {
        super(ConfigMessage.asParent(builderparent));
        maybeInitFields();
    }

    /**
     * When the message class asks for field builders to always be used, both repeated fields
     * switch to builder mode at construction instead of waiting for the first nested-builder
     * request.
     */
    private void maybeInitFields()
    {
        if (RuleDefinition3.alwaysUseFieldBuildersForMessage())
        {
            getConditionsFieldBuilder();
            getActionsFieldBuilder();
        }
    }

    /**
     * Single place that creates a parentless builder; clone and newBuilder both go through it.
     */
    static RuleDefinitionBuilder2 createBuilder()
    {
        return new RuleDefinitionBuilder2();
    }

    /**
     * Returns every field to its default and clears its presence bit; each mask is the complement
     * of one bit, so the other flags survive.
     */
    @Override
    public RuleDefinitionBuilder2 clear()
    {
        // the branches guarded by controlFlag run only when it is non-zero
        int flag = DynamicRulesManager_Factory.controlFlag;
        super.clear();
        name = "";
        // -2 equals ~1 in two's complement, so only the name bit is cleared; -3, -5, -9 and so on
        // below clear bits 2, 4, 8 the same way.
        bitField0 &= -2;
        description = "";
        bitField0 &= -3;
        pattern = "";
        bitField0 &= -5;
        priority = 0L;
        bitField0 &= -9;
        owner = "";
        bitField0 &= -17;
        scope = "";
        bitField0 &= -33;
        label = "";
        bitField0 &= -65;
        // In list mode the list is replaced by the shared empty list and bit 128 dropped, so the
        // next edit makes a fresh copy; in builder mode the builder empties itself and stays
        // active.
        if (conditionsBuilder == null)
        {
            conditions = Collections.emptyList();
            bitField0 &= -129;
            if (flag != 0)
            {
                conditionsBuilder.clear();
            }
        } else
        {
            conditionsBuilder.clear();
        }
        if (actionsBuilder == null)
        {
            actions = Collections.emptyList();
            bitField0 &= -257;
            if (flag != 0)
            {
                actionsBuilder.clear();
            }
        } else
        {
            actionsBuilder.clear();
        }
        version = 0L;
        // -513 equals ~512 and clears only the version bit.
        bitField0 &= -513;
        return this;
    }

    @Override
    public RuleDefinitionBuilder2 clone()
    {
        // Snapshots this builder with buildPartial and merges the snapshot into a fresh builder;
        // both end up pointing at the same unmodifiable lists with their mutable bits clear, so
        // whichever side edits first copies before changing anything.
        return createBuilder().mergeRule(buildPartial());
    }

    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
    {
        return ProtoDescriptors2.getMessageDescriptor8();
    }

    @Override
    public RuleDefinition3 getDefaultInstanceForType()
    {
        // Empty message shared by all callers, also used by mergeRule as a fast no-op check.
        return RuleDefinition3.getDefaultInstance();
    }

    @Override
    public RuleDefinition3 build()
    {
        // Builds without checks first, then rejects the result through the base-class exception if
        // the message reports itself uninitialized.
        RuleDefinition3 instance = buildPartial();
        if (!instance.isInitialized())
        {
            throw newUninitializedMessageException(instance);
        } else
        {
            return instance;
        }
    }

    @Override
    public RuleDefinition3 buildPartial()
    {
        int flag = DynamicRulesManager_Factory.controlFlag;
        RuleDefinition3 instance = new RuleDefinition3(this, null);
        // The message gets its own presence mask, rebuilt bit by bit from the builder's; values
        // are copied whether set or not, so unset fields carry their defaults.
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 1) == 1)
        {
            to_bitField0 |= 1;
        }
        // Builder fields land in differently named message slots: name goes to key, description to
        // value, pattern to label, priority to timeout, owner to pattern, scope to scope, label to
        // action and version to priority.
        RuleDefinition3.setKey(instance, name);
        if ((from_bitField0 & 2) == 2)
        {
            to_bitField0 |= 2;
        }
        RuleDefinition3.setValue(instance, description);
        if ((from_bitField0 & 4) == 4)
        {
            to_bitField0 |= 4;
        }
        RuleDefinition3.setLabel(instance, pattern);
        if ((from_bitField0 & 8) == 8)
        {
            to_bitField0 |= 8;
        }
        RuleDefinition3.setTimeout(instance, priority);
        if ((from_bitField0 & 16) == 16)
        {
            to_bitField0 |= 0x10;
        }
        RuleDefinition3.setPattern(instance, owner);
        if ((from_bitField0 & 32) == 32)
        {
            to_bitField0 |= 0x20;
        }
        RuleDefinition3.setScope(instance, scope);
        if ((from_bitField0 & 64) == 64)
        {
            to_bitField0 |= 0x40;
        }
        RuleDefinition3.setAction(instance, label);
        // In list mode a set bit 128 means the list is this builder's own ArrayList; wrapping it
        // read-only and clearing the bit hands it to the message and forces the builder's next
        // edit to copy first, so the built message never sees later changes.
        if (conditionsBuilder == null)
        {
            if ((bitField0 & 128) == 128)
            {
                conditions = Collections.unmodifiableList(conditions);
                bitField0 &= -129;
            }
            RuleDefinition3.setConditions(instance, conditions);
            if (flag != 0)
            {
                RuleDefinition3.setConditions(instance, conditionsBuilder.build());
            }
        } else
        {
            // In builder mode the RepeatedFieldBuilder produces the element list for the message
            // itself.
            RuleDefinition3.setConditions(instance, conditionsBuilder.build());
        }
        if (actionsBuilder == null)
        {
            // Actions are handed over exactly like conditions, with bit 256 as the ownership flag.
            if ((bitField0 & 256) == 256)
            {
                actions = Collections.unmodifiableList(actions);
                bitField0 &= -257;
            }
            RuleDefinition3.setActions(instance, actions);
            if (flag != 0)
            {
                RuleDefinition3.setActions(instance, actionsBuilder.build());
            }
        } else
        {
            RuleDefinition3.setActions(instance, actionsBuilder.build());
        }
        // The message has no bits for the repeated fields, so builder bit 512 becomes message bit
        // 0x80; a builder mask of 0x201 (name and version set) yields a message mask of 0x81.
        if ((from_bitField0 & 512) == 512)
        {
            to_bitField0 |= 0x80;
        }
        RuleDefinition3.setPriority(instance, version);
        // The presence mask is stored only after every value has been written.
        RuleDefinition3.setBitField0(instance, to_bitField0);
        // Tells the base builder a message was produced, which resets its change tracking for
        // parent notification.
        onBuilt();
        return instance;
    }

    @Override
    public RuleDefinitionBuilder2 mergeFrom(Message other)
    {
        if (other instanceof RuleDefinition3)
        {
            return mergeRule((RuleDefinition3) other);
        } else
        {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Fields set in other overwrite this builder's values, repeated fields are appended after the
     * existing elements, and unknown fields are merged last; fields unset in other are left
     * untouched.
     */
    public RuleDefinitionBuilder2 mergeRule(RuleDefinition3 other)
    {
        int flag = DynamicRulesManager_Factory.controlFlag;
        // Identity check against the default instance skips all work, since it has nothing set and
        // no elements.
        if (other == RuleDefinition3.getDefaultInstance())
        {
            return this;
        }
        // Other's key fills name, its value fills description and its label fills pattern,
        // following the slot mapping buildPartial uses in reverse.
        if (other.hasKey())
        {
            bitField0 |= 1;
            name = RuleDefinition3.getKey(other);
            onChanged();
        }
        if (other.hasValue())
        {
            bitField0 |= 2;
            description = RuleDefinition3.getValue(other);
            onChanged();
        }
        if (other.hasLabel())
        {
            bitField0 |= 4;
            pattern = RuleDefinition3.getLabel(other);
            onChanged();
        }
        if (other.hasType())
        {
            // Goes through setPriority, so bit 8 and the change notification are handled in one
            // place; other's timeout slot is the source.
            setPriority(other.getType());
        }
        if (other.hasPattern())
        {
            bitField0 |= 0x10;
            owner = RuleDefinition3.getPattern(other);
            onChanged();
        }
        if (other.hasScope())
        {
            bitField0 |= 0x20;
            scope = RuleDefinition3.getScope(other);
            onChanged();
        }
        if (other.hasAction())
        {
            bitField0 |= 0x40;
            label = RuleDefinition3.getAction(other);
            onChanged();
        }
        // List mode: nothing happens when other has no conditions.
        if (conditionsBuilder == null)
        {
            if (!RuleDefinition3.getConditions(other).isEmpty())
            {
                // An empty local list simply adopts other's list without copying, with bit 128
                // cleared to mark it shared; for example, merging three conditions into an empty
                // builder leaves conditions pointing at other's three-element list.
                if (conditions.isEmpty())
                {
                    conditions = RuleDefinition3.getConditions(other);
                    bitField0 &= -129;
                    if (flag != 0)
                    {
                        ensureConditionsMutable();
                        conditions.addAll(RuleDefinition3.getConditions(other));
                    }
                } else
                {
                    // A non-empty local list is copied if shared and then extended, so two
                    // existing conditions plus three merged ones give five, in that order.
                    ensureConditionsMutable();
                    conditions.addAll(RuleDefinition3.getConditions(other));
                }
                onChanged();
            }
        }
        if ((conditionsBuilder != null || flag != 0) && !RuleDefinition3.getConditions(other).isEmpty())
        {
            // An empty field builder is discarded and other's list adopted as in list mode; a new
            // field builder is created only when the message class requires field builders,
            // otherwise the builder returns to list mode.
            if (conditionsBuilder.isEmpty())
            {
                conditionsBuilder.dispose();
                conditionsBuilder = null;
                conditions = RuleDefinition3.getConditions(other);
                bitField0 &= -129;
                conditionsBuilder = RuleDefinition3.alwaysUseFieldBuildersForConditions() ? getConditionsFieldBuilder() : null;
                if (flag != 0)
                {
                    conditionsBuilder.addAllMessages(RuleDefinition3.getConditions(other));
                }
            } else
            {
                // A non-empty field builder keeps its elements and appends other's after them.
                conditionsBuilder.addAllMessages(RuleDefinition3.getConditions(other));
            }
        }
        if (actionsBuilder == null)
        {
            if (!RuleDefinition3.getActions(other).isEmpty())
            {
                if (actions.isEmpty())
                {
                    actions = RuleDefinition3.getActions(other);
                    bitField0 &= -257;
                    if (flag != 0)
                    {
                        ensureActionsMutable();
                        actions.addAll(RuleDefinition3.getActions(other));
                    }
                } else
                {
                    ensureActionsMutable();
                    actions.addAll(RuleDefinition3.getActions(other));
                }
                onChanged();
            }
        }
        if ((actionsBuilder != null || flag != 0) && !RuleDefinition3.getActions(other).isEmpty())
        {
            // Same empty-builder handover as for conditions, applied to actions.
            if (actionsBuilder.isEmpty())
            {
                actionsBuilder.dispose();
                actionsBuilder = null;
                actions = RuleDefinition3.getActions(other);
                bitField0 &= -257;
                actionsBuilder = RuleDefinition3.alwaysUseFieldBuildersForActions() ? getActionsFieldBuilder() : null;
                if (flag != 0)
                {
                    actionsBuilder.addAllMessages(RuleDefinition3.getActions(other));
                }
            } else
            {
                actionsBuilder.addAllMessages(RuleDefinition3.getActions(other));
            }
        }
        if (other.hasPriority())
        {
            // Other's priority slot feeds version through setVersion, which sets bit 512.
            setVersion(other.getPriority());
        }
        // Unknown fields go last so they are merged regardless of which known fields were present.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * The builder imposes no required-field rule of its own, so it always reports itself ready.
     */
    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Parses a full message from the stream and merges it into this builder rather than replacing
     * current values.
     */
    @Override
    public RuleDefinitionBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionregistrylite)
            throws IOException
    {
        RuleDefinition3 parsedRule = null;
        try
        {
            parsedRule = (RuleDefinition3) RuleDefinition3.PARSER.parsePartialFrom(input, extensionregistrylite);
        } catch(InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            // On a protocol error the partly parsed message is recovered before the exception is
            // rethrown, so the finally block still merges every field read before the failure.
            parsedRule = (RuleDefinition3) invalidprotocolbufferexception.getUnfinishedMessage();
            throw invalidprotocolbufferexception;
        } finally
        {
            // Stays null when the parser failed with a plain IOException, in which case nothing is
            // merged.
            if (parsedRule != null)
            {
                mergeRule(parsedRule);
            }
        }
        return this;
    }

    /**
     * Tests bit 1, the presence flag that setName, mergeRule and clearName maintain.
     */
    public boolean hasName()
    {
        return (bitField0 & 1) == 1;
    }

    /**
     * A ByteString is decoded as UTF-8 once and the String stored back, so later calls skip the
     * decode.
     */
    public String getName()
    {
        Object ref = name;
        if (!(ref instanceof String))
        {
            String s = ((ByteString) ref).toStringUtf8();
            name = s;
            return s;
        } else
        {
            return (String) ref;
        }
    }

    /**
     * Mirror of getName: a String is encoded to UTF-8 bytes once and the ByteString cached in its
     * place.
     */
    public ByteString getNameBytes()
    {
        Object ref = name;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * A null value is rejected before any state changes, so a failed call leaves both the value
     * and bit 1 as they were.
     */
    public RuleDefinitionBuilder2 setName(String value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 1;
            name = value;
            onChanged();
            return this;
        }
    }

    /**
     * Resets to the default instance's key value, the slot name maps to, and drops the presence
     * bit.
     */
    public RuleDefinitionBuilder2 clearName()
    {
        bitField0 &= -2;
        name = RuleDefinition3.getDefaultInstance().getKey();
        onChanged();
        return this;
    }

    /**
     * Bytes are stored as given; UTF-8 decoding is deferred until getName is called.
     */
    public RuleDefinitionBuilder2 setName(ByteString value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 1;
            name = value;
            onChanged();
            return this;
        }
    }

    /**
     * Bit 2 tracks description.
     */
    public boolean hasDescription()
    {
        return (bitField0 & 2) == 2;
    }

    /**
     * Decodes and caches like getName, so the field flips between its two forms according to which
     * getter ran last.
     */
    public String getDescription()
    {
        Object ref = description;
        if (!(ref instanceof String))
        {
            String s = ((ByteString) ref).toStringUtf8();
            description = s;
            return s;
        } else
        {
            return (String) ref;
        }
    }

    public ByteString getDescriptionBytes()
    {
        Object ref = description;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            description = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * Rejects null before touching bit 2 or the stored value.
     */
    public RuleDefinitionBuilder2 setDescription(String value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 2;
            description = value;
            onChanged();
            return this;
        }
    }

    /**
     * Default comes from the message's value slot, which description maps to.
     */
    public RuleDefinitionBuilder2 clearDescription()
    {
        bitField0 &= -3;
        description = RuleDefinition3.getDefaultInstance().getValue();
        onChanged();
        return this;
    }

    public RuleDefinitionBuilder2 setDescription(ByteString value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 2;
            description = value;
            onChanged();
            return this;
        }
    }

    /**
     * Bit 4 tracks pattern.
     */
    public boolean hasPattern()
    {
        return (bitField0 & 4) == 4;
    }

    /**
     * A stored ByteString is decoded once and replaced by the String.
     */
    public String getPattern()
    {
        Object ref = pattern;
        if (!(ref instanceof String))
        {
            String s = ((ByteString) ref).toStringUtf8();
            pattern = s;
            return s;
        } else
        {
            return (String) ref;
        }
    }

    public ByteString getPatternBytes()
    {
        Object ref = pattern;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            pattern = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * Rejects null before changing bit 4 or the value.
     */
    public RuleDefinitionBuilder2 setPattern(String value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 4;
            pattern = value;
            onChanged();
            return this;
        }
    }

    /**
     * Uses the default instance's label value because pattern is stored in the message's label
     * slot.
     */
    public RuleDefinitionBuilder2 clearPattern()
    {
        bitField0 &= -5;
        pattern = RuleDefinition3.getDefaultInstance().getLabel();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes unchanged, setting bit 4.
     */
    public RuleDefinitionBuilder2 setPattern(ByteString value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 4;
            pattern = value;
            onChanged();
            return this;
        }
    }

    /**
     * Bit 8 tracks priority, which maps to the message's timeout slot.
     */
    public boolean hasPriority()
    {
        return (bitField0 & 8) == 8;
    }

    public long getPriority()
    {
        return priority;
    }

    /**
     * Accepts any long, including 0 and negative values, and still marks the field present.
     */
    public RuleDefinitionBuilder2 setPriority(long value)
    {
        bitField0 |= 8;
        priority = value;
        onChanged();
        return this;
    }

    /**
     * Restores 0 and clears bit 8, so hasPriority becomes false.
     */
    public RuleDefinitionBuilder2 clearPriority()
    {
        bitField0 &= -9;
        priority = 0L;
        onChanged();
        return this;
    }

    /**
     * 0x10 is 16, the owner flag.
     */
    public boolean hasOwner()
    {
        return (bitField0 & 0x10) == 16;
    }

    /**
     * Lazy UTF-8 decode with caching, as for the other text fields.
     */
    public String getOwner()
    {
        Object ref = owner;
        if (!(ref instanceof String))
        {
            String s = ((ByteString) ref).toStringUtf8();
            owner = s;
            return s;
        } else
        {
            return (String) ref;
        }
    }

    public ByteString getOwnerBytes()
    {
        Object ref = owner;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            owner = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * Null is rejected before bit 16 is set.
     */
    public RuleDefinitionBuilder2 setOwner(String value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 0x10;
            owner = value;
            onChanged();
            return this;
        }
    }

    /**
     * Owner is kept in the message's pattern slot, so its default comes from getPattern on the
     * default instance.
     */
    public RuleDefinitionBuilder2 clearOwner()
    {
        bitField0 &= -17;
        owner = RuleDefinition3.getDefaultInstance().getPattern();
        onChanged();
        return this;
    }

    public RuleDefinitionBuilder2 setOwner(ByteString value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 0x10;
            owner = value;
            onChanged();
            return this;
        }
    }

    /**
     * 0x20 is 32, the scope flag.
     */
    public boolean hasScope()
    {
        return (bitField0 & 0x20) == 32;
    }

    public String getScope()
    {
        Object ref = scope;
        if (!(ref instanceof String))
        {
            String s = ((ByteString) ref).toStringUtf8();
            scope = s;
            return s;
        } else
        {
            return (String) ref;
        }
    }

    public ByteString getScopeBytes()
    {
        Object ref = scope;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            scope = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * Null is rejected before bit 32 is set.
     */
    public RuleDefinitionBuilder2 setScope(String value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 0x20;
            scope = value;
            onChanged();
            return this;
        }
    }

    /**
     * Scope is the one text field whose message slot has the same name.
     */
    public RuleDefinitionBuilder2 clearScope()
    {
        bitField0 &= -33;
        scope = RuleDefinition3.getDefaultInstance().getScope();
        onChanged();
        return this;
    }

    public RuleDefinitionBuilder2 setScope(ByteString value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 0x20;
            scope = value;
            onChanged();
            return this;
        }
    }

    /**
     * 0x40 is 64, the label flag.
     */
    public boolean hasLabel()
    {
        return (bitField0 & 0x40) == 64;
    }

    public String getLabel()
    {
        Object ref = label;
        if (!(ref instanceof String))
        {
            String s = ((ByteString) ref).toStringUtf8();
            label = s;
            return s;
        } else
        {
            return (String) ref;
        }
    }

    public ByteString getLabelBytes()
    {
        Object ref = label;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * Null is rejected before bit 64 is set.
     */
    public RuleDefinitionBuilder2 setLabel(String value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 0x40;
            label = value;
            onChanged();
            return this;
        }
    }

    /**
     * Label is stored in the message's action slot, so its default comes from getAction.
     */
    public RuleDefinitionBuilder2 clearLabel()
    {
        bitField0 &= -65;
        label = RuleDefinition3.getDefaultInstance().getAction();
        onChanged();
        return this;
    }

    public RuleDefinitionBuilder2 setLabel(ByteString value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 0x40;
            label = value;
            onChanged();
            return this;
        }
    }

    /**
     * Copy-on-write gate: with bit 128 clear the list may be the shared empty list, another
     * message's list or one already handed to a built message, so it is copied into a new
     * ArrayList before the first edit and later edits skip the copy.
     */
    private void ensureConditionsMutable()
    {
        if ((bitField0 & 128) != 128)
        {
            conditions = new ArrayList<RuleSpec2>(conditions);
            bitField0 |= 128;
        }
    }

    /**
     * List mode returns a read-only view so callers cannot bypass the copy-on-write rule; builder
     * mode returns the builder's message list.
     */
    public List<RuleSpec2> getConditionsList()
    {
        if (conditionsBuilder == null)
        {
            return Collections.unmodifiableList(conditions);
        } else
        {
            return conditionsBuilder.getMessageList();
        }
    }

    public int getConditionsCount()
    {
        if (conditionsBuilder == null)
        {
            return conditions.size();
        } else
        {
            return conditionsBuilder.getCount();
        }
    }

    /**
     * An out-of-range index throws from the underlying list or builder, and nothing is changed.
     */
    public RuleSpec2 getConditions(int index)
    {
        if (conditionsBuilder == null)
        {
            return conditions.get(index);
        } else
        {
            return (RuleSpec2) conditionsBuilder.getMessage(index);
        }
    }

    /**
     * In list mode null is refused before the copy, then the element at index is replaced.
     */
    public RuleDefinitionBuilder2 setConditions(int index, RuleSpec2 value)
    {
        if (conditionsBuilder == null)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            ensureConditionsMutable();
            conditions.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                conditionsBuilder.setMessage(index, value);
            }
        } else
        {
            conditionsBuilder.setMessage(index, value);
        }
        return this;
    }

    /**
     * The nested builder is built once at call time, so later changes to it are not reflected in
     * this builder.
     */
    public RuleDefinitionBuilder2 setConditions(int index, RuleSpecBuilder2 builderForValue)
    {
        if (conditionsBuilder == null)
        {
            ensureConditionsMutable();
            conditions.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                conditionsBuilder.setMessage(index, builderForValue.build());
            }
        } else
        {
            conditionsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends one element after copy-on-write; null is refused first.
     */
    public RuleDefinitionBuilder2 addConditions(RuleSpec2 value)
    {
        if (conditionsBuilder == null)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            ensureConditionsMutable();
            conditions.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                conditionsBuilder.addMessage(value);
            }
        } else
        {
            conditionsBuilder.addMessage(value);
        }
        return this;
    }

    /**
     * Shifts the element at index and all later ones right by one; an index equal to the current
     * count appends.
     */
    public RuleDefinitionBuilder2 insertConditions(int index, RuleSpec2 value)
    {
        if (conditionsBuilder == null)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            ensureConditionsMutable();
            conditions.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                conditionsBuilder.addMessage(index, value);
            }
        } else
        {
            conditionsBuilder.addMessage(index, value);
        }
        return this;
    }

    /**
     * Builds the given builder once and appends the result.
     */
    public RuleDefinitionBuilder2 addConditions(RuleSpecBuilder2 builderForValue)
    {
        if (conditionsBuilder == null)
        {
            ensureConditionsMutable();
            conditions.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                conditionsBuilder.addMessage(builderForValue.build());
            }
        } else
        {
            conditionsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public RuleDefinitionBuilder2 insertConditions(int index, RuleSpecBuilder2 builderForValue)
    {
        if (conditionsBuilder == null)
        {
            ensureConditionsMutable();
            conditions.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                conditionsBuilder.addMessage(index, builderForValue.build());
            }
        } else
        {
            conditionsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Makes the list private first, then appends the values in iteration order.
     */
    public RuleDefinitionBuilder2 addAllConditions(Iterable<? extends RuleSpec2> values)
    {
        if (conditionsBuilder == null)
        {
            ensureConditionsMutable();
            GeneratedMessage.Builder.addAll(values, conditions);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                conditionsBuilder.addAllMessages(values);
            }
        } else
        {
            conditionsBuilder.addAllMessages(values);
        }
        return this;
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, because the current list may
     * belong to a built message.
     */
    public RuleDefinitionBuilder2 clearConditions()
    {
        if (conditionsBuilder == null)
        {
            conditions = Collections.emptyList();
            bitField0 &= -129;
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                conditionsBuilder.clear();
            }
        } else
        {
            conditionsBuilder.clear();
        }
        return this;
    }

    /**
     * Copies the list if it is shared, then removes the element at index and shifts the rest left.
     */
    public RuleDefinitionBuilder2 removeConditions(int index)
    {
        if (conditionsBuilder == null)
        {
            ensureConditionsMutable();
            conditions.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                conditionsBuilder.remove(index);
            }
        } else
        {
            conditionsBuilder.remove(index);
        }
        return this;
    }

    /**
     * Switches conditions into builder mode for good; edits made through the returned nested
     * builder show up in the next build.
     */
    public RuleSpecBuilder2 getConditionsBuilder(int index)
    {
        return (RuleSpecBuilder2) getConditionsFieldBuilder().getBuilder(index);
    }

    /**
     * In list mode the stored message itself serves as the read-only view.
     */
    public RuleConditionOrBuilder2 getConditionsOrBuilder(int index)
    {
        if (conditionsBuilder == null)
        {
            return conditions.get(index);
        } else
        {
            return (RuleConditionOrBuilder2) conditionsBuilder.getMessageOrBuilder(index);
        }
    }

    public List<? extends RuleConditionOrBuilder2> getConditionsOrBuilderList()
    {
        if (conditionsBuilder != null)
        {
            return conditionsBuilder.getMessageOrBuilderList();
        } else
        {
            return Collections.unmodifiableList(conditions);
        }
    }

    /**
     * Appends a default RuleSpec2 and returns its builder, so the caller fills the element in
     * place.
     */
    public RuleSpecBuilder2 addConditionsBuilder()
    {
        return (RuleSpecBuilder2) getConditionsFieldBuilder().addBuilder(RuleSpec2.getDefaultInstance());
    }

    public RuleSpecBuilder2 addConditionsBuilder(int index)
    {
        return (RuleSpecBuilder2) getConditionsFieldBuilder().addBuilder(index, RuleSpec2.getDefaultInstance());
    }

    /**
     * Forces builder mode and exposes one nested builder per element.
     */
    public List<RuleSpecBuilder2> getConditionsBuilderList()
    {
        return getConditionsFieldBuilder().getBuilderList();
    }

    /**
     * Moves the list into a new RepeatedFieldBuilder, telling it whether the list is this
     * builder's own copy so it knows whether to copy before editing; the list field is then nulled
     * so no code path reads stale elements.
     */
    private RepeatedFieldBuilder<RuleSpec2, RuleSpecBuilder2, RuleConditionOrBuilder2> getConditionsFieldBuilder()
    {
        if (conditionsBuilder == null)
        {
            conditionsBuilder = new RepeatedFieldBuilder<RuleSpec2, RuleSpecBuilder2, RuleConditionOrBuilder2>(
                    conditions, (bitField0 & 128) == 128, getParentForChildren(), isClean());
            conditions = null;
        }
        return conditionsBuilder;
    }

    /**
     * Copy-on-write gate for actions, keyed on bit 256 the same way the conditions gate uses 128.
     */
    private void ensureActionsMutable()
    {
        if ((bitField0 & 256) != 256)
        {
            actions = new ArrayList<RuleGroup>(actions);
            bitField0 |= 256;
        }
    }

    /**
     * Read-only view in list mode, builder-backed list otherwise.
     */
    public List<RuleGroup> getActionsList()
    {
        if (actionsBuilder == null)
        {
            return Collections.unmodifiableList(actions);
        } else
        {
            return actionsBuilder.getMessageList();
        }
    }

    public int getActionsCount()
    {
        if (actionsBuilder == null)
        {
            return actions.size();
        } else
        {
            return actionsBuilder.getCount();
        }
    }

    public RuleGroup getActions(int index)
    {
        if (actionsBuilder == null)
        {
            return actions.get(index);
        } else
        {
            return (RuleGroup) actionsBuilder.getMessage(index);
        }
    }

    /**
     * Null is refused before the list is copied or changed.
     */
    public RuleDefinitionBuilder2 setActions(int index, RuleGroup value)
    {
        if (actionsBuilder == null)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            ensureActionsMutable();
            actions.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                actionsBuilder.setMessage(index, value);
            }
        } else
        {
            actionsBuilder.setMessage(index, value);
        }
        return this;
    }

    public RuleDefinitionBuilder2 setActions(int index, RuleGroupBuilder builderForValue)
    {
        if (actionsBuilder == null)
        {
            ensureActionsMutable();
            actions.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                actionsBuilder.setMessage(index, builderForValue.build());
            }
        } else
        {
            actionsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends one action after copy-on-write; null is refused first.
     */
    public RuleDefinitionBuilder2 addActions(RuleGroup value)
    {
        if (actionsBuilder == null)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            ensureActionsMutable();
            actions.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                actionsBuilder.addMessage(value);
            }
        } else
        {
            actionsBuilder.addMessage(value);
        }
        return this;
    }

    /**
     * Index may equal the current count, which appends; later elements shift right.
     */
    public RuleDefinitionBuilder2 insertActions(int index, RuleGroup value)
    {
        if (actionsBuilder == null)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            ensureActionsMutable();
            actions.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                actionsBuilder.addMessage(index, value);
            }
        } else
        {
            actionsBuilder.addMessage(index, value);
        }
        return this;
    }

    public RuleDefinitionBuilder2 addActions(RuleGroupBuilder builderForValue)
    {
        if (actionsBuilder == null)
        {
            ensureActionsMutable();
            actions.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                actionsBuilder.addMessage(builderForValue.build());
            }
        } else
        {
            actionsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public RuleDefinitionBuilder2 insertActions(int index, RuleGroupBuilder builderForValue)
    {
        if (actionsBuilder == null)
        {
            ensureActionsMutable();
            actions.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                actionsBuilder.addMessage(index, builderForValue.build());
            }
        } else
        {
            actionsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Copies if shared, then appends every value in order.
     */
    public RuleDefinitionBuilder2 addAllActions(Iterable<? extends RuleGroup> values)
    {
        if (actionsBuilder == null)
        {
            ensureActionsMutable();
            GeneratedMessage.Builder.addAll(values, actions);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                actionsBuilder.addAllMessages(values);
            }
        } else
        {
            actionsBuilder.addAllMessages(values);
        }
        return this;
    }

    /**
     * Replaces a possibly shared list with the shared empty list rather than clearing it.
     */
    public RuleDefinitionBuilder2 clearActions()
    {
        if (actionsBuilder == null)
        {
            actions = Collections.emptyList();
            bitField0 &= -257;
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                actionsBuilder.clear();
            }
        } else
        {
            actionsBuilder.clear();
        }
        return this;
    }

    public RuleDefinitionBuilder2 removeActions(int index)
    {
        if (actionsBuilder == null)
        {
            ensureActionsMutable();
            actions.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                actionsBuilder.remove(index);
            }
        } else
        {
            actionsBuilder.remove(index);
        }
        return this;
    }

    /**
     * Forces builder mode and returns the nested builder for the action at index.
     */
    public RuleGroupBuilder getActionsBuilder(int index)
    {
    return (RuleGroupBuilder) getActionsFieldBuilder().getBuilder(index);
    }

    public RuleActionOrBuilder3 getActionsOrBuilder(int index)
    {
        if (actionsBuilder == null)
        {
            return actions.get(index);
        } else
        {
            return (RuleActionOrBuilder3) actionsBuilder.getMessageOrBuilder(index);
        }
    }

    public List<? extends RuleActionOrBuilder3> getActionsOrBuilderList()
    {
        if (actionsBuilder != null)
        {
            return actionsBuilder.getMessageOrBuilderList();
        } else
        {
            return Collections.unmodifiableList(actions);
        }
    }

    /**
     * Appends a default RuleGroup and hands back its builder for in-place editing.
     */
    public RuleGroupBuilder addActionsBuilder()
    {
        return (RuleGroupBuilder) getActionsFieldBuilder().addBuilder(RuleGroup.getDefaultInstance());
    }

    public RuleGroupBuilder addActionsBuilder(int index)
    {
        return (RuleGroupBuilder) getActionsFieldBuilder().addBuilder(index, RuleGroup.getDefaultInstance());
    }

    public List<RuleGroupBuilder> getActionsBuilderList()
    {
        return getActionsFieldBuilder().getBuilderList();
    }

    /**
     * Same one-way switch as for conditions: the list and its ownership flag move into the builder
     * and the list field becomes null.
     */
    private RepeatedFieldBuilder<RuleGroup, RuleGroupBuilder, RuleActionOrBuilder3> getActionsFieldBuilder()
    {
        if (actionsBuilder == null)
        {
            actionsBuilder = new RepeatedFieldBuilder<RuleGroup, RuleGroupBuilder, RuleActionOrBuilder3>(
                    actions, (bitField0 & 256) == 256, getParentForChildren(), isClean());
            actions = null;
        }
        return actionsBuilder;
    }

    /**
     * Bit 512 tracks version, the value written to the message's priority slot.
     */
    public boolean hasVersion()
    {
        return (bitField0 & 512) == 512;
    }

    public long getVersion()
    {
        return version;
    }

    /**
     * Any long is accepted and marked present, including 0.
     */
    public RuleDefinitionBuilder2 setVersion(long value)
    {
        bitField0 |= 512;
        version = value;
        onChanged();
        return this;
    }

    /**
     * Clears bit 512 and restores 0, so buildPartial leaves message bit 0x80 unset.
     */
    public RuleDefinitionBuilder2 clearVersion()
    {
        bitField0 &= -513;
        version = 0L;
        onChanged();
        return this;
    }

    /**
     * Package-level entry point for a new parentless builder.
     */
    static RuleDefinitionBuilder2 newBuilder()
    {
        return createBuilder();
    }

    /**
     * The access tag only selects this overload; construction is the same as the parented
     * constructor.
     */
    RuleDefinitionBuilder2(Object builderparent, ProtoAccessTag accessTag)
    {
        this(builderparent);
    }

}
