package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The built-in exit point definitions, each group a map from class name to the definitions on that class:
 * the primary groups are always instrumented, the secondary ones unless the exit point manager is told to
 * ignore them. Nothing in this tree adds a group yet, so both lists start empty.
 */
public final class ExitPointDefinitionRegistry {

    private static final List<Map<String, List<CustomExitPointDefinition>>> primaryDefinitions =
            new CopyOnWriteArrayList<Map<String, List<CustomExitPointDefinition>>>();
    private static final List<Map<String, List<CustomExitPointDefinition>>> secondaryDefinitions =
            new CopyOnWriteArrayList<Map<String, List<CustomExitPointDefinition>>>();

    private ExitPointDefinitionRegistry() {
    }

    public static List<Map<String, List<CustomExitPointDefinition>>> getPrimaryDefinitions() {
        return primaryDefinitions;
    }

    public static List<Map<String, List<CustomExitPointDefinition>>> getSecondaryDefinitions() {
        return secondaryDefinitions;
    }
}
