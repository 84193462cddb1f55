/*
 * Marker view for a message and its builder that adds nothing to MessageOrBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface SettingListOrBuilder extends MessageOrBuilder {
}
