package com.fenvetra.ee.controller.api.dto;

import java.util.Date;

/**
 * What an application of the controller's configuration tells of itself (the type name is the
 * one {@link Application} implements): its description, whether it is a template, whether it is
 * active and whether, and since when, it runs.
 */
public interface DEFAULT_QUEUE_TIMEOUT {
    String getDescription();

    void setDescription(String description);

    boolean isTemplate();

    void setTemplate(boolean template);

    boolean isActive();

    void setActive(boolean active);

    boolean isRunning();

    void setRunning(boolean running);

    void setRunningSince(Date runningSince);
}
