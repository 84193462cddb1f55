package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.AAppConfigObject;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;

/**
 * Base of the data gatherer configurations (HTTP, POJO, SQL) of an application.
 */
@ProtoFile("TransactionMonitor.proto")
public abstract class ADataGathererConfig extends AAppConfigObject {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
}
