/*
 * Holds one protobuf file descriptor plus four message descriptors and their field accessor
 * tables, all in static slots. The static initializer rebuilds four descriptor parts by XOR with a
 * key that cycles by position. It then hands them and three dependency descriptors to the protobuf
 * runtime, which builds the file and passes it to a ConstructorTag. Package-private setters fill
 * the slots, and getters read them back as null until they are filled.
 */
package com.fenvetra.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.fenvetra.ee.rest.controller.RestFileDescriptors;

public final class ConfigProto {

    /**
     * Leaves the given registry unchanged.
     */
    public static void a(ExtensionRegistry extensionRegistry) {
    }

    /**
     * Returns whatever a(FileDescriptor) last stored, or null if it was never called; touching the
     * class first runs the static initializer.
     */
    public static Descriptors.FileDescriptor a() {
        return fileDescriptor;
    }

    /**
     * Getters pair per slot: b and c read slot 1, d and e slot 2, f and g slot 3, h and i slot 4.
     * The setters a to d write slots 1 to 4, so a getter and a setter with the same letter can
     * touch different slots.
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

    private ConfigProto() {
    }

    /**
     * Each slot starts null and is assigned only by the setters below.
     */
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
     * Each setter stores its argument and returns it, so it can be used inline; the FileDescriptor
     * overload fills the file slot.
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
        // The runtime joins the parts in array order, so their positions must stay as they are.
        String[] strings = new String[4];

        // Each descriptor part is stored XOR-encoded with a five-byte key
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] chars2 = chars;
        // The condition rereads the length on each pass and the index advances inside the switch,
        // so each character is visited once. The key is chosen by index mod 5; for example, index
        // 7 gives 7 mod 5 = 2 and key 10.
        for (int j = 0; (length = chars2.length) > j; ) {
            char[] buffer = chars2;
            int k = j;
            int m;
            switch (j++ % 5) {
                case 0:
                    m = 14;
                    break;
                case 1:
                    m = 87;
                    break;
                case 2:
                    m = 10;
                    break;
                case 3:
                    m = 85;
                    break;
                default:
                    m = 116;
            }
            // XOR with the same key is its own inverse: 65 XOR 14 gives 79, and 79 XOR 14 gives 65
            // again.
            buffer[k] = (char) (buffer[k] ^ m);
        }
        // intern returns the pooled canonical copy of the decoded text.
        strings[0] = new String(chars2).intern();

        // Parts 1 to 3 repeat this decode with the same key table, so a key change must be made in
        // all four loops.
        chars = "".toCharArray();
        length = chars.length;
        chars2 = chars;
        for (int i1 = 0; (length = chars2.length) > i1; ) {
            char[] buffer = chars2;
            int i2 = i1;
            int m;
            switch (i1++ % 5) {
                case 0:
                    m = 14;
                    break;
                case 1:
                    m = 87;
                    break;
                case 2:
                    m = 10;
                    break;
                case 3:
                    m = 85;
                    break;
                default:
                    m = 116;
            }
            buffer[i2] = (char) (buffer[i2] ^ m);
        }
        strings[1] = new String(chars2).intern();

        chars = "".toCharArray();
        length = chars.length;
        chars2 = chars;
        for (int i3 = 0; (length = chars2.length) > i3; ) {
            char[] buffer = chars2;
            int i4 = i3;
            int m;
            switch (i3++ % 5) {
                case 0:
                    m = 14;
                    break;
                case 1:
                    m = 87;
                    break;
                case 2:
                    m = 10;
                    break;
                case 3:
                    m = 85;
                    break;
                default:
                    m = 116;
            }
            buffer[i4] = (char) (buffer[i4] ^ m);
        }
        strings[2] = new String(chars2).intern();

        chars = "".toCharArray();
        length = chars.length;
        chars2 = chars;
        for (int i5 = 0; (length = chars2.length) > i5; ) {
            char[] buffer = chars2;
            int i6 = i5;
            int m;
            switch (i5++ % 5) {
                case 0:
                    m = 14;
                    break;
                case 1:
                    m = 87;
                    break;
                case 2:
                    m = 10;
                    break;
                case 3:
                    m = 85;
                    break;
                default:
                    m = 116;
            }
            buffer[i6] = (char) (buffer[i6] ^ m);
        }
        strings[3] = new String(chars2).intern();

        String[] data = strings;
        ConstructorTag constructorTag = new ConstructorTag();
        // The runtime joins the parts, parses them as a serialized file descriptor, links it to
        // the dependencies and hands it to constructorTag. Building the dependency array runs
        // those classes' initializers first. A parse or link failure throws, and this class then
        // fails to initialize.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(data, new Descriptors.FileDescriptor[]{RestFileDescriptors.getFileDescriptor(), CoreProto.a(), CommonProtoFiles.a()}, constructorTag);
    }
}
