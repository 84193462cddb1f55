package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.dtobootimpl.BootMatchType;

/** Maps the controller's class-match type of a method definition to the type that instrumentation rules take. */
public class MatchTypeMapper {

    private MatchTypeMapper() {
    }

    public static BootMatchType map(POJOMatchType matchType) {
        return MatchTypeConverter.toBootMatchType(matchType);
    }
}
