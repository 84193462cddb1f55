/*
 * Maps a boot-class-path notification severity to the controller's constant of the same name.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.util.dtobootimpl.NotificationSeverityBoot;

public class SeverityConverter {

    public static NotificationSeverity convert(NotificationSeverityBoot severity) {
        // The lookup is by exact name: a name with no matching constant throws
        // IllegalArgumentException, and null input throws NullPointerException.
        return NotificationSeverity.valueOf(severity.name());
    }
}
