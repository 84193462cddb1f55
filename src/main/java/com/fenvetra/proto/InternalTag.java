package com.fenvetra.proto;

// Marks the package-level constructors that the parsers and builders call.
final class InternalTag {
  private InternalTag() {
  }
}
