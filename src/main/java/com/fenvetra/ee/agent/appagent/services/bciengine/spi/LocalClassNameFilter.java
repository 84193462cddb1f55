package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatchCondition;

public class LocalClassNameFilter {
    public LocalClassNameFilter() {
    }

    public LocalClassNameFilter(StringMatchCondition arg0) {
    }
}
