package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import java.util.Comparator;

/**
 * Orders configuration objects (custom match point definitions) in the order they were defined.
 */
public class DefinitionOrderComparator implements Comparator<APersistentObject> {

    /** Orders definitions as they were defined: by id. */
    @Override
    public int compare(APersistentObject first, APersistentObject second) {
        return Long.compare(first.getId(), second.getId());
    }
}
