/*
 * Describes how an asynchronous transaction is set up for an application. The config type decides
 * whether the setup rests on a POJO method definition or on an application component id. Each of
 * these has its own field with plain accessors. deepCopy copies the shared identity fields plus
 * only the field that matches the type.
 */
package com.fenvetra.ee.controller.api.dto;

import com.appdynamics.Exposed;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@Exposed(value = true)
@ProtoMessage(protoFile="TransactionMonitor.proto")
public class AsyncTransactionConfig
        extends AAppConfigObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @ProtoField(2)
    private AsyncTransactionConfigType configType;
    @ProtoField(3)
    private POJOMethodDefinition methodDefinition;
    @SerialVersionMarker
    private long applicationComponentId;

    public AsyncTransactionConfigType getConfigType() {
        return this.configType;
    }

    public void setConfigType(AsyncTransactionConfigType _configType) {
        this.configType = _configType;
    }

    public POJOMethodDefinition getMethodDefinition() {
        return this.methodDefinition;
    }

    public void setMethodDefinition(POJOMethodDefinition _methodDefinition) {
        this.methodDefinition = _methodDefinition;
    }


    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    /**
     * The copy gets the same id, name, application id and type. For POJO_METHOD_DEFINITION it gets
     * its own method definition from copy(), or none if this one is null. For
     * APPLICATION_COMPONENT it gets the component id, and any other type copies nothing further.
     * Switching on a null type throws NullPointerException.
     */
    public AsyncTransactionConfig deepCopy() {
        AsyncTransactionConfig copy = new AsyncTransactionConfig();
        copy.setId(getId());
        copy.setName(getName());
        copy.setApplicationId(getApplicationId());
        AsyncTransactionConfigType type = getConfigType();
        copy.setConfigType(type);
        switch (type) {
            case POJO_METHOD_DEFINITION:
                {
                    POJOMethodDefinition methodDef = getMethodDefinition();
                    if(methodDef != null){
                        copy.setMethodDefinition(methodDef.copy());
                    }
                    break;
                }
            case APPLICATION_COMPONENT:
                copy.setApplicationComponentId(getApplicationComponentId());
                break;
        }
        return copy;
    }
}
