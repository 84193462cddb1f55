package com.appdynamics.rest.api;

// Marks the package-level constructors that ConfigMessage and ConfigMessageBuilder call on each other.
final class DescriptorAssigner {
  private DescriptorAssigner() {
  }
}
