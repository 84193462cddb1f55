package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * A filter of the data that an object data transformer gathers.
 */
public class ObjectDataFilter implements SingularitySerializable {

    private static final long serialVersionUID = 1L;
}
