package com.fenvetra.proto;

// Marks the package-level constructors of the builders of the ProtoDescriptors3 messages.
final class ProtoDescriptors3Access {
  private ProtoDescriptors3Access() {
  }
}
