/*
 * Describes a point to instrument: a method definition, custom metric definitions, data gatherer
 * configs, a flag for applying to all transactions and an array of business transaction ids. copy
 * builds a new instance whose method definition, metric definitions and gatherer configs are
 * copied element by element. The id array is handed on as the same array.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;

@ProtoFile
public class InstrumentationPoint extends APersistentObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @ProtoField(2)
    private POJOMethodDefinition methodDefinition;
    @ProtoField(3)
    private InfoPointMetricDefinition[] customMetricDefinitions;
    @ProtoField(4)
    private MethodInvocationDataGathererConfig[] dataGathererConfigurations;
    @ProtoField(5)
    private boolean applyForAllTransactions;
    @ProtoField(6)
    private long[] businessTransactionIds;

    /**
     * Requires methodDefinition and both object arrays to be non-null, with non-null elements,
     * since each is dereferenced without a check. The result carries no id or version from the
     * source.
     */
    @Override
    public InstrumentationPoint copy() {
        InstrumentationPoint o = new InstrumentationPoint();
        o.setMethodDefinition(methodDefinition.copy());
        ArrayList<InfoPointMetricDefinition> defs = new ArrayList<InfoPointMetricDefinition>();
        for (InfoPointMetricDefinition cmd : customMetricDefinitions) {
            defs.add(cmd.deepCopy());
        }
        // The new array keeps the source's element order; the same holds for the gatherer configs
        // below.
        o.setCustomMetricDefinitions(CollectionUtils.toArray(defs, new InfoPointMetricDefinition[defs.size()]));

        ArrayList<MethodInvocationDataGathererConfig> dgcs = new ArrayList<MethodInvocationDataGathererConfig>();
        for (MethodInvocationDataGathererConfig dataGathererConfig : dataGathererConfigurations) {
            dgcs.add(dataGathererConfig.deepCopy());
        }
        o.setDataGathererConfigurations(CollectionUtils.toArray(dgcs, new MethodInvocationDataGathererConfig[dgcs.size()]));

        o.setApplyForAllTransactions(applyForAllTransactions);
        // The same long array is shared, so changing an entry through either object shows up in
        // both.
        o.setBusinessTransactionIds(businessTransactionIds);

        return o;
    }

    public boolean isApplyForAllTransactions() {
        return applyForAllTransactions;
    }

    public void setApplyForAllTransactions(boolean applyForAllTransactions) {
        this.applyForAllTransactions = applyForAllTransactions;
    }

    public long[] getBusinessTransactionIds() {
        return businessTransactionIds;
    }

    public void setBusinessTransactionIds(long[] businessTransactionIds) {
        this.businessTransactionIds = businessTransactionIds;
    }

    public MethodInvocationDataGathererConfig[] getDataGathererConfigurations() {
        return dataGathererConfigurations;
    }

    public void setDataGathererConfigurations(MethodInvocationDataGathererConfig... dataGathererConfigurations) {
        this.dataGathererConfigurations = dataGathererConfigurations;
    }

    public InfoPointMetricDefinition[] getCustomMetricDefinitions() {
        return customMetricDefinitions;
    }

    public void setCustomMetricDefinitions(InfoPointMetricDefinition... customMetricDefinitions) {
        this.customMetricDefinitions = customMetricDefinitions;
    }

    public POJOMethodDefinition getMethodDefinition() {
        return methodDefinition;
    }

    public void setMethodDefinition(POJOMethodDefinition methodDefinition) {
        this.methodDefinition = methodDefinition;
    }
}
