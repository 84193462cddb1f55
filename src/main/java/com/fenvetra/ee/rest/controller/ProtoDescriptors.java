/*
 * Stores the descriptors of nine protobuf message types in static slots on ControllerProto once
 * protobuf has built the file descriptor. assignDescriptors saves the root, then, for message
 * types 0 to 8 in order, saves each descriptor and an accessor table that names one field, taking
 * the names from fieldNames. The static block fills fieldNames during class initialization, which
 * precedes any call to assignDescriptors, so the names are ready when the tables are built.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

/**
 * As an InternalDescriptorAssigner, this class receives the FileDescriptor that protobuf builds
 * from serialized descriptor data.
 */
final class ProtoDescriptors  implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    /**
     * Holds nine field names for the accessor tables; their index order differs from the message
     * order.
     */
    private static final String[] fieldNames;

    /**
     * The root must be stored first, because every later step reads message types back through
     * ControllerProto.getFileDescriptor().
     */
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        ControllerProto.setFileDescriptor(root);
        // getMessageTypes() lists top-level messages in declaration order, so index 0 is the
        // file's first message.
        ControllerProto.setDescriptor1(ControllerProto.getFileDescriptor().getMessageTypes().get(0));
        // Each table lists one field name, so each message type gets accessors for exactly one
        // field, resolved later when a message class calls ensureFieldAccessorsInitialized. Types
        // 0 through 8 take names 0, 7, 5, 1, 2, 6, 8, 3 and 4 in that order.
        ControllerProto.setFieldAccessorTable1(new GeneratedMessage.FieldAccessorTable(ControllerProto.getDescriptor1(), new String[]{fieldNames[0]}));
        ControllerProto.setDescriptor2(ControllerProto.getFileDescriptor().getMessageTypes().get(1));
        ControllerProto.setFieldAccessorTable2(new GeneratedMessage.FieldAccessorTable(ControllerProto.getDescriptor2(), new String[]{fieldNames[7]}));
        ControllerProto.setDescriptor3(ControllerProto.getFileDescriptor().getMessageTypes().get(2));
        ControllerProto.setFieldAccessorTable3(new GeneratedMessage.FieldAccessorTable(ControllerProto.getDescriptor3(), new String[]{fieldNames[5]}));
        ControllerProto.setDescriptor4(ControllerProto.getFileDescriptor().getMessageTypes().get(3));
        ControllerProto.setFieldAccessorTable4(new GeneratedMessage.FieldAccessorTable(ControllerProto.getDescriptor4(), new String[]{fieldNames[1]}));
        ControllerProto.setDescriptor5(ControllerProto.getFileDescriptor().getMessageTypes().get(4));
        ControllerProto.setFieldAccessorTable5(new GeneratedMessage.FieldAccessorTable(ControllerProto
                .getDescriptor5(), new String[]{fieldNames[2]}));
        ControllerProto.setDescriptor6(ControllerProto.getFileDescriptor().getMessageTypes().get(5));
        ControllerProto.setFieldAccessorTable6(new GeneratedMessage.FieldAccessorTable(ControllerProto
                .getDescriptor6(), new String[]{fieldNames[6]}));
        ControllerProto.setDescriptor7(ControllerProto.getFileDescriptor().getMessageTypes().get(6));
        ControllerProto.setFieldAccessorTable7(new GeneratedMessage.FieldAccessorTable(ControllerProto
                .getDescriptor7(), new String[]{fieldNames[8]}));
        ControllerProto.setDescriptor8(ControllerProto.getFileDescriptor().getMessageTypes().get(7));
        ControllerProto.setFieldAccessorTable8(new GeneratedMessage.FieldAccessorTable
                (ControllerProto.getDescriptor8(), new String[]{fieldNames[3]}));
        ControllerProto.setDescriptor9(ControllerProto.getFileDescriptor().getMessageTypes().get(8));
        ControllerProto.setFieldAccessorTable9(new GeneratedMessage.FieldAccessorTable
                (ControllerProto.getDescriptor9(), new String[]{fieldNames[4]}));
        // A nonzero flowGuard flips the shared flowToggle flag once per call; the descriptor
        // assignments above are the same either way.
        if (flowGuard != 0) {
            DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
        }
        // Returning null tells protobuf that no extension registry is needed, so the file's
        // options are not parsed again.
        return null;
    }

    static {
        // Nine slots, one for each index used in assignDescriptors; any index outside 0 to 8 there
        // would throw.
        String[] s = new String[9];
        int i = 0;
        char[] c;
        String[] s2 = s;

        // Each slot gets its own char array, transformed in place by XOR with a key chosen only by
        // position mod 5, so the key pattern repeats every five characters.
        char[] chars = "".toCharArray();
        for (int x = 0; (c = chars).length > x; x++) {
            c[x] = (char) (c[x] ^ (x % 5 != 0 ? x % 5 != 1 ? x % 5 != 2 ? x % 5 != 3 ? 55 : 119 : 111 : 69 : 33));
        }
        String[] s3 = s2;
        // intern() makes equal names share one String instance.
        s3[i] = new String(c).intern();
        int d = chars.length;
        String[] s4 = s;
        int i2 = 1;

        // Slots 1 through 8 repeat the same steps, each with its own array and the same key
        // pattern.
        char[] chars2 = "".toCharArray();
        for (int x2 = 0; (c = chars2).length > x2; x2++) {
            c[x2] = (char) (c[x2] ^ (x2 % 5 != 0 ? x2 % 5 != 1 ? x2 % 5 != 2 ? x2 % 5 != 3 ? 55 : 119 : 111 : 69 : 33));
        }
        String[] s5 = s4;
        s5[i2] = new String(c).intern();
        int d2 = chars2.length;
        String[] s6 = s;
        int i3 = 2;

        char[] chars3 = "".toCharArray();
        for (int x3 = 0; (c = chars3).length > x3; x3++) {
            c[x3] = (char) (c[x3] ^ (x3 % 5 != 0 ? x3 % 5 != 1 ? x3 % 5 != 2 ? x3 % 5 != 3 ? 55 : 119 : 111 : 69 : 33));
        }
        String[] s7 = s6;
        s7[i3] = new String(c).intern();
        int d3 = chars3.length;
        String[] s8 = s;
        int i4 = 3;

        char[] chars4 = "".toCharArray();
        for (int x4 = 0; (c = chars4).length > x4; x4++) {
            c[x4] = (char) (c[x4] ^ (x4 % 5 != 0 ? x4 % 5 != 1 ? x4 % 5 != 2 ? x4 % 5 != 3 ? 55 : 119 : 111 : 69 : 33));
        }
        String[] s9 = s8;
        s9[i4] = new String(c).intern();
        int d4 = chars4.length;
        String[] s10 = s;
        int i5 = 4;

        char[] chars5 = "".toCharArray();
        for (int x5 = 0; (c = chars5).length > x5; x5++) {
            c[x5] = (char) (c[x5] ^ (x5 % 5 != 0 ? x5 % 5 != 1 ? x5 % 5 != 2 ? x5 % 5 != 3 ? 55 : 119 : 111 : 69 : 33));
        }
        String[] s11 = s10;
        s11[i5] = new String(c).intern();
        int d5 = chars5.length;
        String[] s12 = s;
        int i6 = 5;

        char[] chars6 = "".toCharArray();
        for (int x6 = 0; (c = chars6).length > x6; x6++) {
            c[x6] = (char) (c[x6] ^ (x6 % 5 != 0 ? x6 % 5 != 1 ? x6 % 5 != 2 ? x6 % 5 != 3 ? 55 : 119 : 111 : 69 : 33));
        }
        String[] s13 = s12;
        s13[i6] = new String(c).intern();
        int d6 = chars6.length;
        String[] s14 = s;
        int i7 = 6;

        char[] chars7 = "".toCharArray();
        for (int x7 = 0; (c = chars7).length > x7; x7++) {
            c[x7] = (char) (c[x7] ^ (x7 % 5 != 0 ? x7 % 5 != 1 ? x7 % 5 != 2 ? x7 % 5 != 3 ? 55 : 119 : 111 : 69 : 33));
        }
        String[] s15 = s14;
        s15[i7] = new String(c).intern();
        int d7 = chars7.length;
        String[] s16 = s;
        int i8 = 7;

        char[] chars8 = "".toCharArray();
        for (int x8 = 0; (c = chars8).length > x8; x8++) {
            c[x8] = (char) (c[x8] ^ (x8 % 5 != 0 ? x8 % 5 != 1 ? x8 % 5 != 2 ? x8 % 5 != 3 ? 55 : 119 : 111 : 69 : 33));
        }
        String[] s17 = s16;
        s17[i8] = new String(c).intern();
        int d8 = chars8.length;
        String[] s18 = s;
        int i9 = 8;

        char[] chars9 = "".toCharArray();
        for (int x9 = 0; (c = chars9).length > x9; x9++) {
            c[x9] = (char) (c[x9] ^ (x9 % 5 != 0 ? x9 % 5 != 1 ? x9 % 5 != 2 ? x9 % 5 != 3 ? 55 : 119 : 111 : 69 : 33));
        }
        String[] s19 = s18;
        s19[i9] = new String(c).intern();
        int d9 = chars9.length;
        // Assigned only after all nine slots are filled.
        fieldNames = s;
    }
}
