/*
 * View of SequenceRecord that adds nothing to MessageOrBuilder's generic reflective reads.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.MessageOrBuilder;

public interface SequenceRecordOrBuilder extends MessageOrBuilder {
}
