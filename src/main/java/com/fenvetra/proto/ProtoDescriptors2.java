/*
 * Holds, in static fields, a protobuf file descriptor and twelve message descriptors, each paired
 * with its field accessor table. The static block gives serialized descriptor parts and one
 * dependency file to the protobuf runtime. The runtime builds the file descriptor and hands it to
 * a DescriptorAssigner2, which stores results through the package-private setters. Numbered
 * getters read the slots back, and named getters map message names either to ProtoDescriptors or
 * to slot 8. The TextValue accessor table is derived lazily from a field of slot 11, and any
 * getter read before its setter has run returns null.
 */
package com.fenvetra.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * It cannot be subclassed or instantiated, and all of its state is static, so one copy is shared
 * by the whole program.
 */
public final class ProtoDescriptors2
{
    /**
     * The slots come in numbered pairs: pair N is read by getMessageDescriptorN and
     * getMessageTableAccessorN and written by the matching setters, and each field stays null
     * until its setter runs.
     */
    private static Descriptors.Descriptor messageDescriptor1;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor1;
    private static Descriptors.Descriptor messageDescriptor2;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor2;
    private static Descriptors.Descriptor messageDescriptor3;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor3;
    private static Descriptors.Descriptor messageDescriptor4;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor4;
    private static Descriptors.Descriptor messageDescriptor5;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor5;
    private static Descriptors.Descriptor messageDescriptor6;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor6;
    private static Descriptors.Descriptor messageDescriptor7;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor7;
    private static Descriptors.Descriptor messageDescriptor8;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor8;
    private static Descriptors.Descriptor messageDescriptor9;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor9;
    private static Descriptors.Descriptor messageDescriptor10;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor10;
    private static Descriptors.Descriptor messageDescriptor11;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor11;
    private static Descriptors.Descriptor messageDescriptor12;
    private static GeneratedMessage.FieldAccessorTable messageTableAccessor12;
    /**
     * This whole-file descriptor is null until setFileDescriptor stores a value, and
     * getFileDescriptor is the only public way to read it.
     */
    private static Descriptors.FileDescriptor fileDescriptor;

    /**
     * The body is empty, so the given registry is left unchanged, and passing null has no effect
     * because nothing dereferences it.
     */
    public static void registerAllExtensions(final ExtensionRegistry registry)
    {
    }

    /**
     * Returns whatever setFileDescriptor last stored and never builds anything on demand.
     */
    public static Descriptors.FileDescriptor getFileDescriptor()
    {
        return fileDescriptor;
    }

    /**
     * The numbered getters are plain reads with no null check or lazy build, and being
     * package-private they are reachable only from com.fenvetra.proto.
     */
    static Descriptors.Descriptor getMessageDescriptor1()
    {
        return messageDescriptor1;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor1()
    {
        return messageTableAccessor1;
    }

    static Descriptors.Descriptor getMessageDescriptor2()
    {
        return messageDescriptor2;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor2()
    {
        return messageTableAccessor2;
    }

    static Descriptors.Descriptor getMessageDescriptor3()
    {
        return messageDescriptor3;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor3()
    {
        return messageTableAccessor3;
    }

    static Descriptors.Descriptor getMessageDescriptor4()
    {
        return messageDescriptor4;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor4()
    {
        return messageTableAccessor4;
    }

    static Descriptors.Descriptor getMessageDescriptor5()
    {
        return messageDescriptor5;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor5()
    {
        return messageTableAccessor5;
    }

    static Descriptors.Descriptor getMessageDescriptor6()
    {
        return messageDescriptor6;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor6()
    {
        return messageTableAccessor6;
    }

    static Descriptors.Descriptor getMessageDescriptor7()
    {
        return messageDescriptor7;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor7()
    {
        return messageTableAccessor7;
    }

    static Descriptors.Descriptor getMessageDescriptor8()
    {
        return messageDescriptor8;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor8()
    {
        return messageTableAccessor8;
    }

    static Descriptors.Descriptor getMessageDescriptor9()
    {
        return messageDescriptor9;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor9()
    {
        return messageTableAccessor9;
    }

    static Descriptors.Descriptor getMessageDescriptor10()
    {
        return messageDescriptor10;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor10()
    {
        return messageTableAccessor10;
    }

    static Descriptors.Descriptor getMessageDescriptor11()
    {
        return messageDescriptor11;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor11()
    {
        return messageTableAccessor11;
    }

    static Descriptors.Descriptor getMessageDescriptor12()
    {
        return messageDescriptor12;
    }

    static GeneratedMessage.FieldAccessorTable getMessageTableAccessor12()
    {
        return messageTableAccessor12;
    }

    /**
     * Each setter overwrites its slot unconditionally and returns its argument unchanged, so the
     * store can sit inside a larger expression. A second call replaces the first value, while code
     * already holding the old reference keeps it.
     */
    static Descriptors.FileDescriptor setFileDescriptor(final Descriptors.FileDescriptor descriptor)
    {
        ProtoDescriptors2.fileDescriptor = descriptor;
        return descriptor;
    }

    static Descriptors.Descriptor setMessageDescriptor1(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor1 = descriptor;
        return descriptor;
    }

    /**
     * This is set independently of setMessageDescriptor1, and nothing checks that the table was
     * built for the descriptor stored in the same pair.
     */
    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor1(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor1 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor2(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor2 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor2(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor2 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor3(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor3 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor3(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor3 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor4(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor4 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor4(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor4 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor5(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor5 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor5(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor5 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor6(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor6 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor6(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor6 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor7(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor7 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor7(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor7 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor8(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor8 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor8(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor8 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor9(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor9 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor9(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor9 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor10(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor10 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor10(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor10 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor11(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor11 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor11(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor11 = accessorTable;
        return accessorTable;
    }

    static Descriptors.Descriptor setMessageDescriptor12(final Descriptors.Descriptor descriptor)
    {
        ProtoDescriptors2.messageDescriptor12 = descriptor;
        return descriptor;
    }

    static GeneratedMessage.FieldAccessorTable setMessageTableAccessor12(final GeneratedMessage.FieldAccessorTable accessorTable)
    {
        ProtoDescriptors2.messageTableAccessor12 = accessorTable;
        return accessorTable;
    }

    // Named getters of messages whose builders name their descriptor: each returns what the builder uses.
    static Descriptors.Descriptor getRuleSetDescriptor()
    {
        // The rule set, rule message and rule list descriptors and tables are read from
        // ProtoDescriptors rather than from this class's slots, so what these return follows
        // whatever ProtoDescriptors returns.
        return ProtoDescriptors.ruleSetDescriptor();
    }

    static GeneratedMessage.FieldAccessorTable getRuleSetFieldAccessorTable()
    {
        return ProtoDescriptors.ruleSetAccessorTable();
    }

    static Descriptors.Descriptor ruleMessageDescriptor()
    {
        return ProtoDescriptors.getRuleMessageDescriptor();
    }

    static GeneratedMessage.FieldAccessorTable ruleMessageAccessorTable()
    {
        return ProtoDescriptors.getRuleMessageFieldAccessorTable();
    }

    static Descriptors.Descriptor getRuleListDescriptor()
    {
        return ProtoDescriptors.ruleListDescriptor();
    }

    static GeneratedMessage.FieldAccessorTable getRuleListFieldAccessorTable()
    {
        return ProtoDescriptors.ruleListAccessorTable();
    }

    /**
     * The rule definition is tied to slot 8, so if the slots are renumbered, this getter and the
     * table getter below must be updated together.
     */
    static Descriptors.Descriptor getRuleDefinitionDescriptor()
    {
        return getMessageDescriptor8();
    }

    static GeneratedMessage.FieldAccessorTable getRuleDefinitionFieldAccessorTable()
    {
        return getMessageTableAccessor8();
    }

    // TextValue is the type of RuleSpec2's action field (message 11 of this file).
    private static GeneratedMessage.FieldAccessorTable textValueTable;

    /**
     * Looks up the field numbered RuleSpec2.ACTION_FIELD_NUMBER in slot 11's descriptor and
     * returns that field's message type. If no field has that number, findFieldByNumber yields
     * null and this throws NullPointerException. If the field is not a message field,
     * getMessageType throws instead. The lookup is repeated on every call and is not cached.
     */
    static Descriptors.Descriptor getTextValueDescriptor()
    {
        return getMessageDescriptor11().findFieldByNumber(RuleSpec2.ACTION_FIELD_NUMBER).getMessageType();
    }

    /**
     * Synchronized on the class, so concurrent first calls build the table once and every caller
     * gets the same cached instance. Slot 11 must already be set, since the descriptor comes from
     * getTextValueDescriptor.
     */
    static synchronized GeneratedMessage.FieldAccessorTable getTextValueFieldAccessorTable()
    {
        // A null cache means the table has not been built yet, so if DescriptorAssigner2.table
        // returns null, the build is retried on the next call.
        if (textValueTable == null)
        {
            textValueTable = DescriptorAssigner2.table(getTextValueDescriptor());
        }
        return textValueTable;
    }

    /**
     * Runs once, when the class is initialized, before any outside caller can reach a getter. Only
     * code called from within this block on the same thread can observe slots that are still null.
     */
    static
    {
        // Serialized descriptor parts; the assigner stores the built descriptors and accessor tables.
        final String[] descriptorData = {"", "", "", "", "", ""};

        // The assigner is passed to the next call as the callback that receives the built file
        // descriptor.
        final DescriptorAssigner2 assigner = new DescriptorAssigner2();
        // The runtime concatenates the parts, parses them as a file descriptor, resolves it
        // against the single dependency from CommonProtoFiles, and then invokes the assigner. If
        // resolution fails, this throws and class initialization fails, so every later use of the
        // class fails with NoClassDefFoundError.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{CommonProtoFiles.getDescriptor()}, assigner);
    }

    /**
     * Private and empty, so no instance of the class can be created from outside it.
     */
    private ProtoDescriptors2()
    {
    }

}
