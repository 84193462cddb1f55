package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Set;

/** Told the classes whose methods a named rule should instrument. */
public interface RuleNamesListener {
    void addRuleNames(String name, Set<String> classNames);
}
