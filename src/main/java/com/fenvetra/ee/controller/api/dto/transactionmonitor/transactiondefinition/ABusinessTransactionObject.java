package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.AAppConfigObject;

/**
 * Base of the business transaction DTOs: an id, a name and the application they belong to.
 */
public abstract class ABusinessTransactionObject extends AAppConfigObject {

    private static final long serialVersionUID = 1L;
}
