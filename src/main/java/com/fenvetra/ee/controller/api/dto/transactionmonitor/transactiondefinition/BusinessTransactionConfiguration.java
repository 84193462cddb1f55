package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The configuration that the controller attaches to one business transaction.
 */
public class BusinessTransactionConfiguration implements SingularitySerializable {

    private static final long serialVersionUID = 1L;
}
