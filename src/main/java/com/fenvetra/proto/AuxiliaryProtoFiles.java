package com.fenvetra.proto;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

/**
 * Holds the file descriptor of AuxiliaryProtoFiles.proto, which the generated files that import it pass on as a
 * dependency.
 */
public final class AuxiliaryProtoFiles {
  private AuxiliaryProtoFiles() {
  }

  private static final Descriptors.FileDescriptor descriptor;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    try {
      descriptor = Descriptors.FileDescriptor.buildFrom(
          DescriptorProtos.FileDescriptorProto.newBuilder().setName("AuxiliaryProtoFiles.proto").setPackage("appdynamics.pb").build(),
          new Descriptors.FileDescriptor[0]);
    } catch (Descriptors.DescriptorValidationException e) {
      throw new RuntimeException(e);
    }
  }
}
