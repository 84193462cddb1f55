/*
 * Holds one protobuf file descriptor plus four descriptor and accessor-table slots, laid out like
 * ConfigProto. Its static initializer decodes two descriptor parts with its own five-entry XOR
 * key. The protobuf runtime then builds the file against one dependency and passes it to a
 * ServerDescriptorAssigner.
 */
package com.fenvetra.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.fenvetra.ee.rest.controller.RestFileDescriptors;

public final class ServerProto {

    /**
     * Leaves the given registry unchanged.
     */
    public static void a(ExtensionRegistry extensionRegistry) {
    }

    /**
     * Returns the file slot, which stays null until a(FileDescriptor) has stored a value.
     */
    public static Descriptors.FileDescriptor a() {
        return fileDescriptor;
    }

    /**
     * Getters b and c read slot 1, d and e slot 2, f and g slot 3, h and i slot 4. Setters a to d
     * write slots 1 to 4, so a getter and a setter with the same letter can refer to different
     * slots.
     */
    static Descriptors.Descriptor b() {
        return descriptor1;
    }

    static GeneratedMessage.FieldAccessorTable c() {
        return fieldAccessorTable1;
    }

    static Descriptors.Descriptor d() {
        return descriptor2;
    }

    static GeneratedMessage.FieldAccessorTable e() {
        return fieldAccessorTable2;
    }

    static Descriptors.Descriptor f() {
        return descriptor3;
    }

    static GeneratedMessage.FieldAccessorTable g() {
        return fieldAccessorTable3;
    }

    static Descriptors.Descriptor h() {
        return descriptor4;
    }

    static GeneratedMessage.FieldAccessorTable i() {
        return fieldAccessorTable4;
    }

    private ServerProto() {
    }

    private static Descriptors.FileDescriptor fileDescriptor;

    private static Descriptors.Descriptor descriptor4;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable4;

    private static Descriptors.Descriptor descriptor3;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable3;

    private static Descriptors.Descriptor descriptor2;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable2;

    private static Descriptors.Descriptor descriptor1;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable1;


    /**
     * Stores and returns the file descriptor; being package-private, it can only be called from
     * within com.fenvetra.proto.
     */
    static Descriptors.FileDescriptor a(Descriptors.FileDescriptor bj) {
        fileDescriptor = bj;
        return fileDescriptor;
    }

    static Descriptors.Descriptor a(Descriptors.Descriptor bv) {
        descriptor1 = bv;
        return descriptor1;
    }

    static GeneratedMessage.FieldAccessorTable a(GeneratedMessage.FieldAccessorTable ah) {
        fieldAccessorTable1 = ah;
        return fieldAccessorTable1;
    }

    static Descriptors.Descriptor b(Descriptors.Descriptor bv) {
        descriptor2 = bv;
        return descriptor2;
    }

    static GeneratedMessage.FieldAccessorTable b(GeneratedMessage.FieldAccessorTable ah) {
        fieldAccessorTable2 = ah;
        return fieldAccessorTable2;
    }

    static Descriptors.Descriptor c(Descriptors.Descriptor bv) {
        descriptor3 = bv;
        return descriptor3;
    }

    static GeneratedMessage.FieldAccessorTable c(GeneratedMessage.FieldAccessorTable ah) {
        fieldAccessorTable3 = ah;
        return fieldAccessorTable3;
    }

    static Descriptors.Descriptor d(Descriptors.Descriptor bv) {
        descriptor4 = bv;
        return descriptor4;
    }

    static GeneratedMessage.FieldAccessorTable d(GeneratedMessage.FieldAccessorTable ah) {
        fieldAccessorTable4 = ah;
        return fieldAccessorTable4;
    }

    static {
        // Two parts, which the runtime joins in array order.
        String[] strings = new String[2];

        // Each descriptor part is stored XOR-encoded with a five-byte key
        char[] chars = "".toCharArray();
        int i = chars.length;
        // This loop changes chars in place with no second alias. Its key is 29, 79, 116, 17 or 25
        // by index mod 5, so index 3 uses 17 and index 5 wraps back to 29.
        for (int j = 0; (i = chars.length) > j; ) {
            char[] buffer = chars;
            int k = j;
            int m;
            switch (j++ % 5) {
                case 0:
                    m = 29;
                    break;
                case 1:
                    m = 79;
                    break;
                case 2:
                    m = 116;
                    break;
                case 3:
                    m = 17;
                    break;
                default:
                    m = 25;
            }
            // Applying the same key twice restores a character: 65 XOR 29 is 92, and 92 XOR 29 is
            // 65.
            buffer[k] = (char) (buffer[k] ^ m);
        }
        strings[0] = new String(chars).intern();

        // The second part uses the same key table, so keep both loops in step if the key changes.
        chars = "".toCharArray();
        i = chars.length;
        for (int i1 = 0; (i = chars.length) > i1; ) {
            char[] buffer = chars;
            int i2 = i1;
            int m;
            switch (i1++ % 5) {
                case 0:
                    m = 29;
                    break;
                case 1:
                    m = 79;
                    break;
                case 2:
                    m = 116;
                    break;
                case 3:
                    m = 17;
                    break;
                default:
                    m = 25;
            }
            buffer[i2] = (char) (buffer[i2] ^ m);
        }
        strings[1] = new String(chars).intern();

        String[] data = strings;
        ServerDescriptorAssigner descriptorAssigner = new ServerDescriptorAssigner();
        // The REST file descriptor is the only dependency here, and reading it runs that class's
        // initialization first. A parse or link failure in the runtime makes this class fail to
        // initialize.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(data, new Descriptors.FileDescriptor[]{RestFileDescriptors.getFileDescriptor()}, descriptorAssigner);
    }
}
