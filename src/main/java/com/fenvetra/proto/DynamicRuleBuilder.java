/*
 * Accumulates the fields of a DynamicRule message and turns them into an immutable DynamicRule
 * through build or buildPartial. One int, bitField0, records which optional fields were set and
 * which repeated lists the builder owns. Each nested message lives either as a plain value or,
 * once a child builder is requested, inside a SingleFieldBuilder that then holds it alone. Merging
 * takes data from another DynamicRule or from a CodedInputStream; scalars overwrite, nested
 * messages merge field by field, and repeated lists append.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mutable counterpart of DynamicRule; every setter returns this for chaining and calls onChanged
 * so a parent builder learns of the edit.
 */
public final class DynamicRuleBuilder extends GeneratedMessage.Builder<DynamicRuleBuilder>
    implements RuleOrBuilder
{

    public static final Descriptors.Descriptor getDescriptor()
    {
        return CommonProtoFiles.getRuleDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Protobuf reflection calls this; the accessor table is bound to DynamicRule and this
        // builder class before use.
        return CommonProtoFiles.getRuleFieldAccessorTable().ensureFieldAccessorsInitialized(
                DynamicRule.class, DynamicRuleBuilder.class);
    }

    /**
     * Starts every field at its empty value: default instances for nested messages, empty strings,
     * shared immutable empty lists, zeros and false.
     */
    private DynamicRuleBuilder()
    {
        scope = RuleBinding2.getDefaultInstance();
        name = "";
        label = "";
        target = TraceConfig.getDefaultInstance();
        ids = Collections.emptyList();
        action = MonitorConfigMessage.getDefaultInstance();
        codes = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    /**
     * Builder nested inside a parent builder; the parent is kept by the superclass so that
     * onChanged can tell it about edits.
     */
    private DynamicRuleBuilder(Object builderparent)
    {
        super(ConfigMessage.asParent(builderparent));
        scope = RuleBinding2.getDefaultInstance();
        name = "";
        label = "";
        target = TraceConfig.getDefaultInstance();
        ids = Collections.emptyList();
        action = MonitorConfigMessage.getDefaultInstance();
        codes = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    // Creates the nested message field builders eagerly when the message class asks for it
    private void maybeForceBuilderInitialization()
    {
        if(DynamicRule.isAlwaysUseFieldBuilders())
        {
            internalGetScopeFieldBuilder();
            internalGetTargetFieldBuilder();
            internalGetActionFieldBuilder();
        }
    }

    static DynamicRuleBuilder create()
    {
        return new DynamicRuleBuilder();
    }

    /**
     * Returns every field to its empty value and drops all presence bits, so hasX is false
     * afterwards; existing child builders are cleared in place rather than discarded.
     */
    @Override
    public DynamicRuleBuilder clear()
    {
        int i = DynamicRulesManager_Factory.BuilderMarker;
        super.clear();
        if(scopeBuilder == null)
        {
            scope = RuleBinding2.getDefaultInstance();
            if(i != 0)
                scopeBuilder.clear();
        } else
        {
            scopeBuilder.clear();
        }
        // Each negative mask is the complement of one presence bit, for example -2 is ~1 and -33
        // is ~0x20, so only that bit drops.
        bitField0 &= -2;
        name = "";
        bitField0 &= -3;
        label = "";
        bitField0 &= -5;
        id = 0L;
        bitField0 &= -9;
        if(targetBuilder == null)
        {
            target = TraceConfig.getDefaultInstance();
            if(i != 0)
                targetBuilder.clear();
        } else
        {
            targetBuilder.clear();
        }
        bitField0 &= -17;
        ids = Collections.emptyList();
        bitField0 &= -33;
        limit = 0L;
        bitField0 &= -65;
        enabled = false;
        bitField0 &= -129;
        if(actionBuilder == null)
        {
            action = MonitorConfigMessage.getDefaultInstance();
            if(i != 0)
                actionBuilder.clear();
        } else
        {
            actionBuilder.clear();
        }
        bitField0 &= -257;
        active = false;
        bitField0 &= -513;
        codes = Collections.emptyList();
        bitField0 &= -1025;
        strict = false;
        bitField0 &= -2049;
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder. buildPartial also
     * freezes both repeated lists, so the copy and this builder share them until either one adds
     * to a list and copies it.
     */
    @Override
    public DynamicRuleBuilder clone()
    {
        return create().mergeRule(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType()
    {
        return CommonProtoFiles.getRuleDescriptor();
    }

    @Override
    public DynamicRule getDefaultInstanceForType()
    {
        return DynamicRule.getDefaultInstance();
    }

    /**
     * Same as buildPartial, but the message is checked with isInitialized and rejected through
     * newUninitializedMessageException if that check fails.
     */
    @Override
    public DynamicRule build()
    {
        DynamicRule dynamicrule = buildPartial();
        if(!dynamicrule.isInitialized())
            throw newUninitializedMessageException(dynamicrule);
        else
            return dynamicrule;
    }

    /**
     * Moves the builder's values into a new DynamicRule without any initialization check, and
     * translates the builder's presence bits into the message's own bit layout.
     */
    @Override
    public DynamicRule buildPartial()
    {
        int i = DynamicRulesManager_Factory.BuilderMarker;
        DynamicRule dynamicrule = new DynamicRule(this, null);
        int j = bitField0;
        // Presence bits of the message; repeated fields take no bit, so later bits shift down
        int k = 0;
        if((j & 1) == 1)
            k |= 1;
        if(scopeBuilder == null)
        {
            DynamicRule.setConfig(dynamicrule, scope);
            if(i != 0)
                DynamicRule.setConfig(dynamicrule, (RuleBinding2)scopeBuilder.build());
        } else
        {
            DynamicRule.setConfig(dynamicrule, (RuleBinding2)scopeBuilder.build());
        }
        if((j & 2) == 2)
            k |= 2;
        DynamicRule.setName(dynamicrule, name);
        if((j & 4) == 4)
            k |= 4;
        DynamicRule.setPattern(dynamicrule, label);
        if((j & 8) == 8)
            k |= 8;
        DynamicRule.setStartTime(dynamicrule, id);
        if((j & 0x10) == 16)
            k |= 0x10;
        if(targetBuilder == null)
        {
            DynamicRule.setSchedule(dynamicrule, target);
            if(i != 0)
                DynamicRule.setSchedule(dynamicrule, (TraceConfig)targetBuilder.build());
        } else
        {
            DynamicRule.setSchedule(dynamicrule, (TraceConfig)targetBuilder.build());
        }
        // Bit 0x20 means the builder owns a mutable copy of ids. The list is frozen and the bit
        // dropped, so the message and the builder share one unmodifiable list and the next edit
        // here makes a fresh copy first.
        if((bitField0 & 0x20) == 32)
        {
            ids = Collections.unmodifiableList(ids);
            bitField0 &= -33;
        }
        DynamicRule.setIds(dynamicrule, ids);
        // Worked case: bitField0 of 0x41 (scope and limit set) gives k of 0x01 from the scope bit
        // plus 0x20 from this line, so the message stores 0x21.
        if((j & 0x40) == 64)
            k |= 0x20;
        DynamicRule.setVersion(dynamicrule, limit);
        if((j & 0x80) == 128)
            k |= 0x40;
        DynamicRule.setEnabled(dynamicrule, enabled);
        if((j & 0x100) == 256)
            k |= 0x80;
        if(actionBuilder == null)
        {
            DynamicRule.setCondition(dynamicrule, action);
            if(i != 0)
                DynamicRule.setCondition(dynamicrule, (MonitorConfigMessage)actionBuilder.build());
        } else
        {
            DynamicRule.setCondition(dynamicrule, (MonitorConfigMessage)actionBuilder.build());
        }
        if((j & 0x200) == 512)
            k |= 0x100;
        DynamicRule.setNegated(dynamicrule, active);
        // Same freeze and handover as for ids, using bit 0x400 for codes.
        if((bitField0 & 0x400) == 1024)
        {
            codes = Collections.unmodifiableList(codes);
            bitField0 &= -1025;
        }
        DynamicRule.setKeys(dynamicrule, codes);
        if((j & 0x800) == 2048)
            k |= 0x200;
        DynamicRule.setMatchAll(dynamicrule, strict);
        // Only the translated bits go to the message; the list-ownership bits 0x20 and 0x400 never
        // reach it.
        DynamicRule.setBitField0(dynamicrule, k);
        onBuilt();
        return dynamicrule;
    }

    /**
     * DynamicRule input takes the field-aware path; any other message goes to the superclass's
     * generic merge.
     */
    @Override
    public DynamicRuleBuilder mergeFrom(Message message)
    {
        if(message instanceof DynamicRule)
            return mergeRule((DynamicRule)message);
        else
            return (DynamicRuleBuilder)super.mergeFrom(message);
    }

    /**
     * Merges another rule into this builder: present scalars and strings overwrite, present nested
     * messages merge, and non-empty lists are appended. Unknown fields are merged as well.
     */
    public DynamicRuleBuilder mergeRule(DynamicRule dynamicrule)
    {
        int i = DynamicRulesManager_Factory.BuilderMarker;
        // Merging the default instance changes nothing, so the method returns at once and
        // onChanged is never called.
        if(dynamicrule == DynamicRule.getDefaultInstance())
            return this;
        if(dynamicrule.hasConfig())
            mergeScope(dynamicrule.getConfig());
        // The stored name is copied as is, whether String or ByteString, and no UTF-8 conversion
        // happens here.
        if(dynamicrule.hasName())
        {
            bitField0 |= 2;
            name = DynamicRule.getNameRaw(dynamicrule);
            onChanged();
        }
        if(dynamicrule.hasPattern())
        {
            bitField0 |= 4;
            label = DynamicRule.getPatternRaw(dynamicrule);
            onChanged();
        }
        if(dynamicrule.hasStartTime())
            setId(dynamicrule.getStartTime());
        if(dynamicrule.hasSchedule())
            mergeTarget(dynamicrule.getSchedule());
        // A list that is empty in the source adds nothing and does not reset this builder's list.
        if(!DynamicRule.getIdsRaw(dynamicrule).isEmpty())
        {
            // When this builder's list is empty it simply shares the source's list. Bit 0x20 is
            // cleared, so any later edit copies that list first and the source message is never
            // changed.
            if(ids.isEmpty())
            {
                ids = DynamicRule.getIdsRaw(dynamicrule);
                bitField0 &= -33;
                if(i != 0)
                {
                    ensureIdsIsMutable();
                    ids.addAll(DynamicRule.getIdsRaw(dynamicrule));
                }
            } else
            {
                ensureIdsIsMutable();
                ids.addAll(DynamicRule.getIdsRaw(dynamicrule));
            }
            onChanged();
        }
        // Scalars go through the public setters, so a present value overwrites the current one and
        // sets its bit.
        if(dynamicrule.hasVersion())
            setLimit(dynamicrule.getVersion());
        if(dynamicrule.hasEnabled())
            setEnabled(dynamicrule.getEnabled());
        if(dynamicrule.hasCondition())
            mergeAction(dynamicrule.getCondition());
        if(dynamicrule.hasNegatedField())
            setActive(dynamicrule.getNegated());
        if(!DynamicRule.getKeysRaw(dynamicrule).isEmpty())
        {
            if(codes.isEmpty())
            {
                codes = DynamicRule.getKeysRaw(dynamicrule);
                bitField0 &= -1025;
                if(i != 0)
                {
                    ensureCodesIsMutable();
                    codes.addAll(DynamicRule.getKeysRaw(dynamicrule));
                }
            } else
            {
                ensureCodesIsMutable();
                codes.addAll(DynamicRule.getKeysRaw(dynamicrule));
            }
            onChanged();
        }
        if(dynamicrule.hasMatchAll())
            setStrict(dynamicrule.getMatchAll());
        // Fields the parser did not recognize in the source are carried over as well.
        mergeUnknownFields(dynamicrule.getUnknownFields());
        return this;
    }

    /**
     * No field of this builder is required, so the builder always reports itself initialized.
     */
    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Parses one DynamicRule from the stream and merges it into this builder; the registry is
     * passed to the parser for extensions.
     */
    @Override
    public DynamicRuleBuilder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        DynamicRule dynamicrule = null;
        try
        {
            dynamicrule = (DynamicRule)DynamicRule.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
        }
        catch(InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            // A parse failure still yields the fields read so far; they are kept here so the
            // finally block can merge them before the exception propagates.
            dynamicrule = (DynamicRule)invalidprotocolbufferexception.getUnfinishedMessage();
            throw invalidprotocolbufferexception;
        }
        finally
        {
            // Whatever was parsed, even partially, is merged before returning or rethrowing
            if(dynamicrule != null)
                mergeRule(dynamicrule);
        }
        return this;
    }

    /**
     * Presence comes only from bit 1, not from scope differing from its default.
     */
    public boolean hasScope()
    {
        return (bitField0 & 1) == 1;
    }

    /**
     * Reads from the child builder when one exists, because the plain field is null from that
     * point on.
     */
    public RuleBinding2 getScope()
    {
        if(scopeBuilder == null)
            return scope;
        else
            return (RuleBinding2)scopeBuilder.getMessage();
    }

    /**
     * Replaces the scope outright and marks it present; a null argument throws
     * NullPointerException before anything changes.
     */
    public DynamicRuleBuilder setScope(RuleBinding2 rulebinding2)
    {
        if(scopeBuilder == null)
        {
            if(rulebinding2 == null)
                throw new NullPointerException();
            scope = rulebinding2;
            onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0)
                scopeBuilder.setMessage(rulebinding2);
        } else
        {
            scopeBuilder.setMessage(rulebinding2);
        }
        bitField0 |= 1;
        return this;
    }

    /**
     * Builds the given builder at once and stores the result; later edits to that builder do not
     * reach this one.
     */
    public DynamicRuleBuilder setScope(ConfigBuilder configbuilder)
    {
        if(scopeBuilder == null)
        {
            scope = configbuilder.build();
            onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0)
                scopeBuilder.setMessage(configbuilder.build());
        } else
        {
            scopeBuilder.setMessage(configbuilder.build());
        }
        bitField0 |= 1;
        return this;
    }

    /**
     * Merges field by field only when scope is already present and not the default instance;
     * otherwise the argument simply replaces the current value.
     */
    public DynamicRuleBuilder mergeScope(RuleBinding2 rulebinding2)
    {
        int i = DynamicRulesManager_Factory.BuilderMarker;
        if(scopeBuilder == null)
        {
            // Example: with bit 1 clear, or scope still the default instance, nothing is worth
            // merging, so the argument is stored directly.
            if((bitField0 & 1) == 1 && scope != RuleBinding2.getDefaultInstance())
            {
                scope = RuleBinding2.newBuilder(scope).mergeConfig(rulebinding2).buildPartial();
                if(i != 0)
                    scope = rulebinding2;
            } else
            {
                scope = rulebinding2;
            }
            onChanged();
            if(i != 0)
                scopeBuilder.mergeFrom(rulebinding2);
        } else
        {
            scopeBuilder.mergeFrom(rulebinding2);
        }
        bitField0 |= 1;
        return this;
    }

    /**
     * Resets scope to its default and clears bit 1; an existing child builder is kept and cleared
     * rather than replaced.
     */
    public DynamicRuleBuilder clearScope()
    {
        int i = DynamicRulesManager_Factory.BuilderMarker;
        if(scopeBuilder == null)
        {
            scope = RuleBinding2.getDefaultInstance();
            onChanged();
            if(i != 0)
                scopeBuilder.clear();
        } else
        {
            scopeBuilder.clear();
        }
        bitField0 &= -2;
        return this;
    }

    /**
     * Sets bit 1 before returning the child builder, so scope counts as present even if the caller
     * never edits it.
     */
    public ConfigBuilder getScopeBuilder()
    {
        bitField0 |= 1;
        onChanged();
        return (ConfigBuilder)internalGetScopeFieldBuilder().getBuilder();
    }

    /**
     * Read-only view that avoids building a message when a child builder exists.
     */
    public ConfigOrBuilder getScopeOrBuilder()
    {
        if(scopeBuilder != null)
            return (ConfigOrBuilder)scopeBuilder.getMessageOrBuilder();
        else
            return scope;
    }

    /**
     * Created once, on demand. The current scope value seeds it, and the plain field is nulled so
     * the child builder is the only holder; every accessor checks scopeBuilder first for that
     * reason.
     */
    private SingleFieldBuilder<RuleBinding2, ConfigBuilder, ConfigOrBuilder> internalGetScopeFieldBuilder()
    {
        if(scopeBuilder == null)
        {
            // The builder parent lets child edits mark this builder changed; isClean tells the
            // child whether this builder has changes not yet built.
            scopeBuilder = new SingleFieldBuilder(scope, getParentForChildren(), isClean());
            scope = null;
        }
        return scopeBuilder;
    }

    public boolean hasName()
    {
        return (bitField0 & 2) == 2;
    }

    /**
     * name holds either a String or a ByteString. A ByteString is decoded as UTF-8 once and the
     * String is cached back into the field.
     */
    public String getName()
    {
        Object obj = name;
        if(!(obj instanceof String))
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            name = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    /**
     * The reverse of getName: a String is encoded as UTF-8 once and the ByteString is cached, so
     * repeated calls do not encode again.
     */
    public ByteString getNameBytes()
    {
        Object obj = name;
        if(obj instanceof String)
        {
            String s = (String)obj;
            ByteString bytestring = ByteString.copyFromUtf8(s);
            name = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    /**
     * Null throws NullPointerException and leaves both the value and bit 2 unchanged.
     */
    public DynamicRuleBuilder setName(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 2;
            name = s;
            onChanged();
            return this;
        }
    }

    /**
     * Clears bit 2 and copies the default instance's name into the field.
     */
    public DynamicRuleBuilder clearName()
    {
        bitField0 &= -3;
        name = DynamicRule.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes unchanged; they are decoded only when getName is first called.
     */
    public DynamicRuleBuilder setNameBytes(ByteString bytestring)
    {
        if(bytestring == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 2;
            name = bytestring;
            onChanged();
            return this;
        }
    }

    /**
     * Bit 4 records label presence; label follows the same String or ByteString caching as name.
     */
    public boolean hasLabel()
    {
        return (bitField0 & 4) == 4;
    }

    public String getLabel()
    {
        Object obj = label;
        if(!(obj instanceof String))
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            label = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    public ByteString getLabelBytes()
    {
        Object obj = label;
        if(obj instanceof String)
        {
            String s = (String)obj;
            ByteString bytestring = ByteString.copyFromUtf8(s);
            label = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    /**
     * Null throws NullPointerException; otherwise sets bit 4 and stores the String.
     */
    public DynamicRuleBuilder setLabel(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 4;
            label = s;
            onChanged();
            return this;
        }
    }

    public DynamicRuleBuilder clearLabel()
    {
        bitField0 &= -5;
        label = DynamicRule.getDefaultInstance().getPattern();
        onChanged();
        return this;
    }

    public DynamicRuleBuilder setLabelBytes(ByteString bytestring)
    {
        if(bytestring == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0 |= 4;
            label = bytestring;
            onChanged();
            return this;
        }
    }

    /**
     * Bit 8 tells an explicit zero id apart from an unset one.
     */
    public boolean hasId()
    {
        return (bitField0 & 8) == 8;
    }

    public long getId()
    {
        return id;
    }

    /**
     * Any long is accepted, zero included, and bit 8 is always set.
     */
    public DynamicRuleBuilder setId(long l)
    {
        bitField0 |= 8;
        id = l;
        onChanged();
        return this;
    }

    public DynamicRuleBuilder clearId()
    {
        bitField0 &= -9;
        id = 0L;
        onChanged();
        return this;
    }

    /**
     * Bit 0x10 records target presence, managed the same way as scope.
     */
    public boolean hasTarget()
    {
        return (bitField0 & 0x10) == 16;
    }

    public TraceConfig getTarget()
    {
        if(targetBuilder == null)
            return target;
        else
            return (TraceConfig)targetBuilder.getMessage();
    }

    /**
     * Replaces target outright and sets bit 0x10; a null argument throws before any change.
     */
    public DynamicRuleBuilder setTarget(TraceConfig traceconfig)
    {
        if(targetBuilder == null)
        {
            if(traceconfig == null)
                throw new NullPointerException();
            target = traceconfig;
            onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0)
                targetBuilder.setMessage(traceconfig);
        } else
        {
            targetBuilder.setMessage(traceconfig);
        }
        bitField0 |= 0x10;
        return this;
    }

    public DynamicRuleBuilder setTarget(ScheduleBuilder schedulebuilder)
    {
        if(targetBuilder == null)
        {
            target = schedulebuilder.build();
            onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0)
                targetBuilder.setMessage(schedulebuilder.build());
        } else
        {
            targetBuilder.setMessage(schedulebuilder.build());
        }
        bitField0 |= 0x10;
        return this;
    }

    /**
     * Merges into an existing, non-default target through its builder; otherwise the argument
     * replaces the current value.
     */
    public DynamicRuleBuilder mergeTarget(TraceConfig traceconfig)
    {
        int i = DynamicRulesManager_Factory.BuilderMarker;
        if(targetBuilder == null)
        {
            if((bitField0 & 0x10) == 16 && target != TraceConfig.getDefaultInstance())
            {
                target = TraceConfig.newBuilder(target).mergeFromPair(traceconfig).buildPartial();
                if(i != 0)
                    target = traceconfig;
            } else
            {
                target = traceconfig;
            }
            onChanged();
            if(i != 0)
                targetBuilder.mergeFrom(traceconfig);
        } else
        {
            targetBuilder.mergeFrom(traceconfig);
        }
        bitField0 |= 0x10;
        return this;
    }

    public DynamicRuleBuilder clearTarget()
    {
        int i = DynamicRulesManager_Factory.BuilderMarker;
        if(targetBuilder == null)
        {
            target = TraceConfig.getDefaultInstance();
            onChanged();
            if(i != 0)
                targetBuilder.clear();
        } else
        {
            targetBuilder.clear();
        }
        bitField0 &= -17;
        return this;
    }

    /**
     * Sets bit 0x10 and hands out the child builder, which owns target from then on.
     */
    public ScheduleBuilder getTargetBuilder()
    {
        bitField0 |= 0x10;
        onChanged();
        return (ScheduleBuilder)internalGetTargetFieldBuilder().getBuilder();
    }

    public ScheduleOrBuilder getTargetOrBuilder()
    {
        if(targetBuilder != null)
            return (ScheduleOrBuilder)targetBuilder.getMessageOrBuilder();
        else
            return target;
    }

    /**
     * Lazily moves target into a SingleFieldBuilder and nulls the plain field, as for scope.
     */
    private SingleFieldBuilder<TraceConfig, ScheduleBuilder, ScheduleOrBuilder> internalGetTargetFieldBuilder()
    {
        if(targetBuilder == null)
        {
            targetBuilder = new SingleFieldBuilder(target, getParentForChildren(), isClean());
            target = null;
        }
        return targetBuilder;
    }

    /**
     * Copy-on-write for ids: while bit 0x20 is clear the list may be the shared empty list or a
     * frozen list from a message, so it is copied into a new ArrayList once before the first edit.
     */
    private void ensureIdsIsMutable()
    {
        if((bitField0 & 0x20) != 32)
        {
            ids = new ArrayList<>(ids);
            bitField0 |= 32;
        }
    }

    /**
     * Wraps the list currently held; after a later copy-on-write the field points to a new list,
     * and views returned earlier do not follow it.
     */
    public List<Long> getIdsList()
    {
        return Collections.unmodifiableList(ids);
    }

    public int getIdsCount()
    {
        return ids.size();
    }

    /**
     * Index out of range fails inside List.get; the stored Long is unboxed.
     */
    public long getIds(int i)
    {
        return ((Long)ids.get(i)).longValue();
    }

    /**
     * Copies the list first if needed, so a shared or frozen list is never changed in place.
     */
    public DynamicRuleBuilder setIds(int i, long l)
    {
        ensureIdsIsMutable();
        ids.set(i, Long.valueOf(l));
        onChanged();
        return this;
    }

    public DynamicRuleBuilder addIds(long l)
    {
        ensureIdsIsMutable();
        ids.add(Long.valueOf(l));
        onChanged();
        return this;
    }

    /**
     * Appends every element of the iterable to the builder-owned copy; no duplicates are removed.
     */
    public DynamicRuleBuilder addAllIds(Iterable<? extends Long> iterable)
    {
        ensureIdsIsMutable();
        com.google.protobuf.GeneratedMessage.Builder.addAll(iterable, ids);
        onChanged();
        return this;
    }

    /**
     * Drops ownership as well as the elements, so the next add copies the empty list into a fresh
     * ArrayList.
     */
    public DynamicRuleBuilder clearIds()
    {
        ids = Collections.emptyList();
        bitField0 &= -33;
        onChanged();
        return this;
    }

    /**
     * Bit 0x40 in the builder; buildPartial moves it to 0x20 in the message.
     */
    public boolean hasLimit()
    {
        return (bitField0 & 0x40) == 64;
    }

    public long getLimit()
    {
        return limit;
    }

    /**
     * Sets bit 0x40 for any value, zero included.
     */
    public DynamicRuleBuilder setLimit(long l)
    {
        bitField0 |= 0x40;
        limit = l;
        onChanged();
        return this;
    }

    public DynamicRuleBuilder clearLimit()
    {
        bitField0 &= -65;
        limit = 0L;
        onChanged();
        return this;
    }

    /**
     * Bit 0x80, which becomes 0x40 in the message.
     */
    public boolean hasEnabled()
    {
        return (bitField0 & 0x80) == 128;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public DynamicRuleBuilder setEnabled(boolean flag)
    {
        bitField0 |= 0x80;
        enabled = flag;
        onChanged();
        return this;
    }

    public DynamicRuleBuilder clearEnabled()
    {
        bitField0 &= -129;
        enabled = false;
        onChanged();
        return this;
    }

    /**
     * Bit 0x100, which becomes 0x80 in the message.
     */
    public boolean hasAction()
    {
        return (bitField0 & 0x100) == 256;
    }

    public MonitorConfigMessage getAction()
    {
        if(actionBuilder == null)
            return action;
        else
            return (MonitorConfigMessage)actionBuilder.getMessage();
    }

    /**
     * Replaces action outright and sets bit 0x100; a null argument throws before any change.
     */
    public DynamicRuleBuilder setAction(MonitorConfigMessage monitorconfigmessage)
    {
        if(actionBuilder == null)
        {
            if(monitorconfigmessage == null)
                throw new NullPointerException();
            action = monitorconfigmessage;
            onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0)
                actionBuilder.setMessage(monitorconfigmessage);
        } else
        {
            actionBuilder.setMessage(monitorconfigmessage);
        }
        bitField0 |= 0x100;
        return this;
    }

    public DynamicRuleBuilder setAction(ConditionBuilder conditionbuilder)
    {
        if(actionBuilder == null)
        {
            action = conditionbuilder.build();
            onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0)
                actionBuilder.setMessage(conditionbuilder.build());
        } else
        {
            actionBuilder.setMessage(conditionbuilder.build());
        }
        bitField0 |= 0x100;
        return this;
    }

    /**
     * Merges with newBuilderFrom and mergeMonitorConfig when action is already present and not the
     * default instance; otherwise replaces it.
     */
    public DynamicRuleBuilder mergeAction(MonitorConfigMessage monitorconfigmessage)
    {
        int i = DynamicRulesManager_Factory.BuilderMarker;
        if(actionBuilder == null)
        {
            if((bitField0 & 0x100) == 256 && action != MonitorConfigMessage.getDefaultInstance())
            {
                action = MonitorConfigMessage.newBuilderFrom(action).mergeFromValue(monitorconfigmessage).buildPartial();
                if(i != 0)
                    action = monitorconfigmessage;
            } else
            {
                action = monitorconfigmessage;
            }
            onChanged();
            if(i != 0)
                actionBuilder.mergeFrom(monitorconfigmessage);
        } else
        {
            actionBuilder.mergeFrom(monitorconfigmessage);
        }
        bitField0 |= 0x100;
        return this;
    }

    public DynamicRuleBuilder clearAction()
    {
        int i = DynamicRulesManager_Factory.BuilderMarker;
        if(actionBuilder == null)
        {
            action = MonitorConfigMessage.getDefaultInstance();
            onChanged();
            if(i != 0)
                actionBuilder.clear();
        } else
        {
            actionBuilder.clear();
        }
        bitField0 &= -257;
        return this;
    }

    /**
     * Marks action present and returns the child builder that owns it from then on.
     */
    public ConditionBuilder getActionBuilder()
    {
        bitField0 |= 0x100;
        onChanged();
        return (ConditionBuilder)internalGetActionFieldBuilder().getBuilder();
    }

    public ConditionOrBuilder2 getActionOrBuilder()
    {
        if(actionBuilder != null)
            return (ConditionOrBuilder2)actionBuilder.getMessageOrBuilder();
        else
            return action;
    }

    /**
     * Lazily moves action into a SingleFieldBuilder and nulls the plain field.
     */
    private SingleFieldBuilder<MonitorConfigMessage, ConditionBuilder, ConditionOrBuilder2> internalGetActionFieldBuilder()
    {
        if(actionBuilder == null)
        {
            actionBuilder = new SingleFieldBuilder(action, getParentForChildren(), isClean());
            action = null;
        }
        return actionBuilder;
    }

    /**
     * Bit 0x200, which becomes 0x100 in the message.
     */
    public boolean hasActive()
    {
        return (bitField0 & 0x200) == 512;
    }

    public boolean isActive()
    {
        return active;
    }

    public DynamicRuleBuilder setActive(boolean flag)
    {
        bitField0 |= 0x200;
        active = flag;
        onChanged();
        return this;
    }

    public DynamicRuleBuilder clearActive()
    {
        bitField0 &= -513;
        active = false;
        onChanged();
        return this;
    }

    /**
     * Copy-on-write for codes, with bit 0x400 marking a list this builder owns and may change.
     */
    private void ensureCodesIsMutable()
    {
        if((bitField0 & 0x400) != 1024)
        {
            codes = new ArrayList<>(codes);
            bitField0 |= 1024;
        }
    }

    /**
     * Unmodifiable view of the list held right now.
     */
    public List<Long> getCodesList()
    {
        return Collections.unmodifiableList(codes);
    }

    public int getCodesCount()
    {
        return codes.size();
    }

    public long getCodes(int i)
    {
        return ((Long)codes.get(i)).longValue();
    }

    /**
     * Copies the list first if needed; an out-of-range index fails in List.set.
     */
    public DynamicRuleBuilder setCodes(int i, long l)
    {
        ensureCodesIsMutable();
        codes.set(i, Long.valueOf(l));
        onChanged();
        return this;
    }

    public DynamicRuleBuilder addCodes(long l)
    {
        ensureCodesIsMutable();
        codes.add(Long.valueOf(l));
        onChanged();
        return this;
    }

    public DynamicRuleBuilder addAllCodes(Iterable<? extends Long> iterable)
    {
        ensureCodesIsMutable();
        com.google.protobuf.GeneratedMessage.Builder.addAll(iterable, codes);
        onChanged();
        return this;
    }

    /**
     * Resets to the shared empty list and drops bit 0x400, so the next add copies first.
     */
    public DynamicRuleBuilder clearCodes()
    {
        codes = Collections.emptyList();
        bitField0 &= -1025;
        onChanged();
        return this;
    }

    /**
     * Bit 0x800, which becomes 0x200 in the message.
     */
    public boolean hasStrict()
    {
        return (bitField0 & 0x800) == 2048;
    }

    public boolean isStrict()
    {
        return strict;
    }

    public DynamicRuleBuilder setStrict(boolean flag)
    {
        bitField0 |= 0x800;
        strict = flag;
        onChanged();
        return this;
    }

    public DynamicRuleBuilder clearStrict()
    {
        bitField0 &= -2049;
        strict = false;
        onChanged();
        return this;
    }

    /**
     * Package-level entry point for a fresh top-level builder with no parent.
     */
    static DynamicRuleBuilder newBuilder()
    {
        return create();
    }

    /**
     * The marker argument only gives this constructor its own signature; it delegates to the
     * parent-aware constructor.
     */
    DynamicRuleBuilder(Object builderparent, ConstructorMarker2 marker)
    {
        this(builderparent);
    }

    /**
     * Builder bits: 1 scope, 2 name, 4 label, 8 id, 0x10 target, 0x40 limit, 0x80 enabled, 0x100
     * action, 0x200 active, 0x800 strict for presence; 0x20 and 0x400 mark ids and codes as lists
     * this builder owns.
     */
    private int bitField0;
    /**
     * Meaningful only while scopeBuilder is null; it is nulled once the child builder exists.
     */
    private RuleBinding2 scope;
    /**
     * Null until a child builder is requested; from then on it is the only source of scope.
     */
    private SingleFieldBuilder<RuleBinding2, ConfigBuilder, ConfigOrBuilder> scopeBuilder;
    /**
     * Either a String or a ByteString, converted lazily by the getters and cached back here.
     */
    private Object name;
    private Object label;
    private long id;
    private TraceConfig target;
    private SingleFieldBuilder<TraceConfig, ScheduleBuilder, ScheduleOrBuilder> targetBuilder;
    /**
     * Either shared and unmodifiable, or a builder-owned ArrayList when bit 0x20 is set.
     */
    private List<Long> ids;
    private long limit;
    private boolean enabled;
    private MonitorConfigMessage action;
    private SingleFieldBuilder<MonitorConfigMessage, ConditionBuilder, ConditionOrBuilder2> actionBuilder;
    private boolean active;
    /**
     * Same ownership rule as ids, using bit 0x400.
     */
    private List<Long> codes;
    private boolean strict;
}
