/*
 * Holds, in static fields, one protobuf file descriptor plus thirteen message descriptors and
 * their field accessor tables, indexed 0 to 12, with a package-visible getter and setter for each.
 * The static initializer passes each descriptor chunk through decode and hands the array to
 * Descriptors.FileDescriptor.internalBuildGeneratedFileFrom with no dependencies and a
 * DescriptorAssigner, which the protobuf runtime calls back with the built file descriptor. Each
 * getter only reads its field, so it yields null until the matching setter has stored a value.
 * Message and builder classes read their entries by index; StringListConfigBuilder, for example,
 * uses index 3.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Final with a private constructor, so the class is a holder of static state only and is never
 * subclassed or instantiated.
 */
public final class ProtoDescriptors {
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Reading this triggers class initialization, so the static block has run first, but the result
   * stays null unless setFileDescriptor has stored a value.
   */
  public static Descriptors.FileDescriptor
      getFileDescriptor() {
    return fileDescriptor;
  }
  /**
   * Each getDescriptorN returns the field stored by setDescriptorN, and callers depend on an index
   * always naming the same message type, so any renumbering must be matched in every caller.
   */
  static Descriptors.Descriptor
    getDescriptor0() {
      return descriptor0;
    }
  /**
   * Descriptor and table at the same index describe the same message; the table's field accessors
   * still have to be bound to concrete classes with ensureFieldAccessorsInitialized before use.
   */
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable0() {
      return accessorTable0;
    }
  static Descriptors.Descriptor
    getDescriptor1() {
      return descriptor1;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable1() {
      return accessorTable1;
    }
  static Descriptors.Descriptor
    getDescriptor2() {
      return descriptor2;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable2() {
      return accessorTable2;
    }
  static Descriptors.Descriptor
    getDescriptor3() {
      return descriptor3;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable3() {
      return accessorTable3;
    }
  static Descriptors.Descriptor
    getDescriptor4() {
      return descriptor4;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable4() {
      return accessorTable4;
    }
  static Descriptors.Descriptor
    getDescriptor5() {
      return descriptor5;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable5() {
      return accessorTable5;
    }
  static Descriptors.Descriptor
    getDescriptor6() {
      return descriptor6;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable6() {
      return accessorTable6;
    }
  static Descriptors.Descriptor
    getDescriptor7() {
      return descriptor7;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable7() {
      return accessorTable7;
    }
  static Descriptors.Descriptor
    getDescriptor8() {
      return descriptor8;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable8() {
      return accessorTable8;
    }
  static Descriptors.Descriptor
    getDescriptor9() {
      return descriptor9;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable9() {
      return accessorTable9;
    }
  static Descriptors.Descriptor
    getDescriptor10() {
      return descriptor10;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable10() {
      return accessorTable10;
    }
  static Descriptors.Descriptor
    getDescriptor11() {
      return descriptor11;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable11() {
      return accessorTable11;
    }
  static Descriptors.Descriptor
    getDescriptor12() {
      return descriptor12;
    }
  static GeneratedMessage.FieldAccessorTable
    getAccessorTable12() {
      return accessorTable12;
    }
  /**
   * Backing fields for the getters; they start as null and, being private, are written only
   * through the setDescriptorN and setAccessorTableN methods of this class.
   */
  static private Descriptors.Descriptor
    descriptor0;
  static private GeneratedMessage.FieldAccessorTable
    accessorTable0;
static private Descriptors.Descriptor
  descriptor1;
static private GeneratedMessage.FieldAccessorTable
  accessorTable1;
static private Descriptors.Descriptor
  descriptor2;
static private GeneratedMessage.FieldAccessorTable
  accessorTable2;
static private Descriptors.Descriptor
  descriptor3;
static private GeneratedMessage.FieldAccessorTable
  accessorTable3;
static private Descriptors.Descriptor
  descriptor4;
static private GeneratedMessage.FieldAccessorTable
  accessorTable4;
static private Descriptors.Descriptor
  descriptor5;
static private GeneratedMessage.FieldAccessorTable
  accessorTable5;
static private Descriptors.Descriptor
  descriptor6;
static private GeneratedMessage.FieldAccessorTable
  accessorTable6;
static private Descriptors.Descriptor
  descriptor7;
static private GeneratedMessage.FieldAccessorTable
  accessorTable7;
static private Descriptors.Descriptor
  descriptor8;
static private GeneratedMessage.FieldAccessorTable
  accessorTable8;
static private Descriptors.Descriptor
  descriptor9;
static private GeneratedMessage.FieldAccessorTable
  accessorTable9;
static private Descriptors.Descriptor
  descriptor10;
static private GeneratedMessage.FieldAccessorTable
  accessorTable10;
static private Descriptors.Descriptor
  descriptor11;
static private GeneratedMessage.FieldAccessorTable
  accessorTable11;
static private Descriptors.Descriptor
  descriptor12;
static private GeneratedMessage.FieldAccessorTable
  accessorTable12;
/**
 * Whole-file descriptor, written only by setFileDescriptor.
 */
static private Descriptors.FileDescriptor
  fileDescriptor;
static {
  // internalBuildGeneratedFileFrom joins these chunks in array order into one serialized
  // descriptor, so their order must be kept.
  String[] descriptorData = new String[] {
      decode(""),

      decode(""),

      decode(""),

      decode("")
    };
  // The protobuf runtime calls this assigner back with the built FileDescriptor.
  DescriptorAssigner assigner = new DescriptorAssigner();
  // The empty FileDescriptor array declares no dependency files; a parse or validation failure is
  // thrown from this static block, so it surfaces as a class initialization error and leaves the
  // class unusable.
  Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
  }

  private ProtoDescriptors(){}
  // XOR-decodes an obfuscated descriptor chunk with a five-character rotating key
  private static String decode ( String input) {
    int i = 0;
    char[] dest = input.toCharArray();
    for(int limit=dest.length;i<limit;i++) {
      int key;
      // The key cycles with period five by position: index 0 uses 60, 1 uses 22, 2 uses 3, 3 uses
      // 114 and 4 uses 10, after which index 5 uses 60 again and index 7 uses 3.
      switch (i % 5) {
        case 0:
          key = 60;
          break;
        case 1:
          key = 22;
          break;
        case 2:
          key = 3;
          break;
        case 3:
          key = 114;
          break;
        default:
          key = 10;
          break;
      }
      // XOR works on the 16-bit char and is its own inverse: a char 65 at index 0 becomes 65 ^ 60
      // = 125, and applying the same key again gives 65 back; no key exceeds 127, so the high byte
      // of each char never changes.
      dest[i] = (char) (dest[i] ^ key);
    }
    // intern returns the pooled canonical instance, so equal results share one String object.
    return new String( dest ).intern();
  }

  /**
   * Returns its argument so a caller can assign and use the value in one expression; a second call
   * simply overwrites the first.
   */
  static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
    fileDescriptor = descriptor;
    return descriptor;
  }

  /**
   * Every setter below follows this pattern: overwrite the static field and return the argument,
   * with no check for null or for an earlier assignment.
   */
  static Descriptors.Descriptor setDescriptor0(Descriptors.Descriptor descriptor) {
    descriptor0 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable0(GeneratedMessage.FieldAccessorTable table) {
    accessorTable0 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor1(Descriptors.Descriptor descriptor) {
    descriptor1 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable1(GeneratedMessage.FieldAccessorTable table) {
    accessorTable1 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor2(Descriptors.Descriptor descriptor) {
    descriptor2 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable2(GeneratedMessage.FieldAccessorTable table) {
    accessorTable2 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor3(Descriptors.Descriptor descriptor) {
    descriptor3 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable3(GeneratedMessage.FieldAccessorTable table) {
    accessorTable3 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor4(Descriptors.Descriptor descriptor) {
    descriptor4 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable4(GeneratedMessage.FieldAccessorTable table) {
    accessorTable4 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor5(Descriptors.Descriptor descriptor) {
    descriptor5 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable5(GeneratedMessage.FieldAccessorTable table) {
    accessorTable5 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor6(Descriptors.Descriptor descriptor) {
    descriptor6 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable6(GeneratedMessage.FieldAccessorTable table) {
    accessorTable6 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor7(Descriptors.Descriptor descriptor) {
    descriptor7 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable7(GeneratedMessage.FieldAccessorTable table) {
    accessorTable7 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor8(Descriptors.Descriptor descriptor) {
    descriptor8 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable8(GeneratedMessage.FieldAccessorTable table) {
    accessorTable8 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor9(Descriptors.Descriptor descriptor) {
    descriptor9 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable9(GeneratedMessage.FieldAccessorTable table) {
    accessorTable9 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor10(Descriptors.Descriptor descriptor) {
    descriptor10 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable10(GeneratedMessage.FieldAccessorTable table) {
    accessorTable10 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor11(Descriptors.Descriptor descriptor) {
    descriptor11 = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setAccessorTable11(GeneratedMessage.FieldAccessorTable table) {
    accessorTable11 = table;
    return table;
  }

  static Descriptors.Descriptor setDescriptor12(Descriptors.Descriptor descriptor) {
    descriptor12 = descriptor;
    return descriptor;
  }

  /**
   * Last pair, index 12; another message type would need its own field, getter and setter at the
   * next index.
   */
  static GeneratedMessage.FieldAccessorTable setAccessorTable12(GeneratedMessage.FieldAccessorTable table) {
    accessorTable12 = table;
    return table;
  }
}
