package com.fenvetra.ee.util.dtobootimpl;

public class NotificationSeverityBoot {
}
