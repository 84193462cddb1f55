package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * Base of the rules that match an entry point of one kind (servlet, EJB, JMS, ...).
 */
public abstract class IMatchPointRule implements SingularitySerializable {

    private static final long serialVersionUID = 1L;
}
