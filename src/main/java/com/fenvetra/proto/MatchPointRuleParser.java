package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

/**
 * Reads the match rule of one entry point type from its configuration element.
 */
public interface MatchPointRuleParser {
    /** @return the entry point type name this parser handles */
    String getRuleType();

    IMatchPointRule parse(Element element);
}
