/*
 * Holds the protobuf file descriptor and nine numbered pairs of message descriptor and field
 * accessor table in static fields, all null until a setter stores a value. The static initializer
 * unmasks the serialized descriptor data and passes it to
 * FileDescriptor.internalBuildGeneratedFileFrom with a ProtoDescriptors assigner; the protobuf
 * runtime builds the FileDescriptor and hands it to that assigner. Builders in the package read
 * their own pair through the package-private getters, as LongListBuilder does with pair 8 and
 * StringListBuilder with pair 9. Each setter stores its argument and returns it, so a value can be
 * stored and used in one expression.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class ControllerProto {
  /**
   * Each descriptor and table shares a number with its getDescriptorN, getFieldAccessorTableN,
   * setDescriptorN and setFieldAccessorTableN methods. The declaration order here does not follow
   * that numbering, and none of these fields is volatile or guarded.
   */
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      fieldAccessorTable6;
  private static com.google.protobuf.Descriptors.Descriptor
      descriptor9;
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      fieldAccessorTable9;
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      fieldAccessorTable5;
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      fieldAccessorTable8;
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      fieldAccessorTable3;
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      fieldAccessorTable7;
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      fieldAccessorTable1;
  private static com.google.protobuf.Descriptors.Descriptor
      descriptor8;
  private static com.google.protobuf.Descriptors.Descriptor
      descriptor2;
  private static com.google.protobuf.Descriptors.Descriptor
      descriptor5;
  private static com.google.protobuf.Descriptors.Descriptor
      descriptor6;
  private static com.google.protobuf.Descriptors.Descriptor
      descriptor1;
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      fieldAccessorTable2;
  private static com.google.protobuf.Descriptors.Descriptor
      descriptor3;
  private static com.google.protobuf.Descriptors.Descriptor
      descriptor4;
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      fieldAccessorTable4;
  private static com.google.protobuf.Descriptors.FileDescriptor
      fileDescriptor;
  private static com.google.protobuf.Descriptors.Descriptor
      descriptor7;
  static {
    // decode undoes the per-character masking. The runtime then reads each char of the result as
    // one byte of the serialized descriptor.
    String stuff = decode("");
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new ProtoDescriptors();
    // The data array has a single part, and the empty FileDescriptor array means this file depends
    // on no other proto file. If the runtime throws while parsing or assigning, class
    // initialization of ControllerProto fails and every later use of the class fails with it.
    com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {stuff,
     }, new FileDescriptor[] {},
        assigner);
  }

  // Descriptor data is stored XOR-masked with a repeating five-value mask.
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // The mask cycles with the position modulo 5: positions 0 to 4 use 40, 17, 23, 126 and 95,
      // and position 7 uses 23 again. For example, 'A' (65) at position 0 becomes 65 ^ 40 = 105,
      // which is 'i'. Because XOR is its own inverse, applying decode twice returns the input.
      switch (i % 5) {
        case 0:
          mask = 40;
          break;
        case 1:
          mask = 17;
          break;
        case 2:
          mask = 23;
          break;
        case 3:
          mask = 126;
          break;
        default:
          mask = 95;
          break;
      }
      // Every mask is below 128, so only the low seven bits of each char can change. The cast back
      // to char loses nothing.
      chars[i] = (char) (chars[i] ^ mask);
    }
    // intern returns the pooled instance for this content, so equal decoded strings share one
    // object.
    return new String(chars).intern();
  }

  /**
   * The private constructor blocks instantiation, because all state and behaviour here are static.
   */
  private ControllerProto() {
  }

  /**
   * The registry is left untouched, so callers can pass any registry, or call this uniformly
   * across proto holder classes.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public static com.google.protobuf.Descriptors.FileDescriptor
  getFileDescriptor() {
    return fileDescriptor;
  }

  static Descriptor getDescriptor6() {
    return descriptor6;
  }

  static FieldAccessorTable getFieldAccessorTable6() {
    return fieldAccessorTable6;
  }

  static Descriptor getDescriptor9() {
    return descriptor9;
  }

  static FieldAccessorTable getFieldAccessorTable9() {
    return fieldAccessorTable9;
  }

  static Descriptor getDescriptor5() {
    return descriptor5;
  }

  static FieldAccessorTable getFieldAccessorTable5() {
    return fieldAccessorTable5;
  }

  static Descriptor getDescriptor8() {
    return descriptor8;
  }

  static FieldAccessorTable getFieldAccessorTable8() {
    return fieldAccessorTable8;
  }

  static Descriptor getDescriptor3() {
    return descriptor3;
  }

  static FieldAccessorTable getFieldAccessorTable3() {
    return fieldAccessorTable3;
  }

  static Descriptor getDescriptor7() {
    return descriptor7;
  }

  static FieldAccessorTable getFieldAccessorTable7() {
    return fieldAccessorTable7;
  }

  static Descriptor getDescriptor1() {
    return descriptor1;
  }

  static FieldAccessorTable getFieldAccessorTable1() {
    return fieldAccessorTable1;
  }

  static Descriptor getDescriptor2() {
    return descriptor2;
  }

  static FieldAccessorTable getFieldAccessorTable2() {
    return fieldAccessorTable2;
  }

  static Descriptor getDescriptor4() {
    return descriptor4;
  }

  static FieldAccessorTable getFieldAccessorTable4() {
    return fieldAccessorTable4;
  }

  /**
   * Overwrites any earlier value without a check. The last call wins.
   */
  static FileDescriptor setFileDescriptor(final FileDescriptor param) {
    fileDescriptor = param;
    return param;
  }

  static Descriptor setDescriptor1(final Descriptor param) {
    descriptor1 = param;
    return param;
  }

  static FieldAccessorTable setFieldAccessorTable1(final FieldAccessorTable param) {
    fieldAccessorTable1 = param;
    return param;
  }

  static Descriptor setDescriptor2(final Descriptor param) {
    descriptor2 = param;
    return param;
  }

  static FieldAccessorTable setFieldAccessorTable2(final FieldAccessorTable param) {
    fieldAccessorTable2 = param;
    return param;
  }

  static Descriptor setDescriptor3(final Descriptor param) {
    descriptor3 = param;
    return param;
  }

  static FieldAccessorTable setFieldAccessorTable3(final FieldAccessorTable param) {
    fieldAccessorTable3 = param;
    return param;
  }

  static Descriptor setDescriptor4(final Descriptor param) {
    descriptor4 = param;
    return param;
  }

  static FieldAccessorTable setFieldAccessorTable4(final FieldAccessorTable param) {
    fieldAccessorTable4 = param;
    return param;
  }

  static Descriptor setDescriptor5(final Descriptor param) {
    descriptor5 = param;
    return param;
  }

  static FieldAccessorTable setFieldAccessorTable5(final FieldAccessorTable param) {
    fieldAccessorTable5 = param;
    return param;
  }

  static Descriptor setDescriptor6(final Descriptor param) {
    descriptor6 = param;
    return param;
  }

  static FieldAccessorTable setFieldAccessorTable6(final FieldAccessorTable param) {
    fieldAccessorTable6 = param;
    return param;
  }

  static Descriptor setDescriptor7(final Descriptor param) {
    descriptor7 = param;
    return param;
  }

  static FieldAccessorTable setFieldAccessorTable7(final FieldAccessorTable param) {
    fieldAccessorTable7 = param;
    return param;
  }

  static Descriptor setDescriptor8(final Descriptor param) {
    descriptor8 = param;
    return param;
  }

  static FieldAccessorTable setFieldAccessorTable8(final FieldAccessorTable param) {
    fieldAccessorTable8 = param;
    return param;
  }

  static Descriptor setDescriptor9(final Descriptor param) {
    descriptor9 = param;
    return param;
  }

  static FieldAccessorTable setFieldAccessorTable9(final FieldAccessorTable param) {
    fieldAccessorTable9 = param;
    return param;
  }
}
