/*
 * Pairs a method definition with the metric definitions gathered for it, plus a JSON text form, as
 * a config tied to an application id. deepCopy() fills a new instance under the same application
 * id. The protected overload lets a caller choose a different application id for the copy.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@ProtoFile
public class InfoPointGathererConfig extends AAppConfigObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @ProtoField(2)
    private POJOMethodDefinition methodDefinition;
    @ProtoField(3)
    private InfoPointMetricDefinition[] metricDefinitions;

    /**
     * Unlike the two fields above, jsonDefinition has no ProtoField number.
     */
    @SerialVersionMarker
    private String jsonDefinition;

    public InfoPointGathererConfig deepCopy() {
        InfoPointGathererConfig infoPointGathererConfig = new InfoPointGathererConfig();
        deepCopy(infoPointGathererConfig, this.getApplicationId());
        return infoPointGathererConfig;
    }

    /**
     * Fills the given target: the method definition through its copy(), each metric definition
     * through its own deepCopy, and name and jsonDefinition by reference, which is enough because
     * strings are immutable. A null method definition or a null metric array leaves the target's
     * field as it was. Every element inside the metric array must be non-null.
     */
    protected void deepCopy(InfoPointGathererConfig deepCopy, long applicationConfigID) {
        deepCopy.setName(getName());
        deepCopy.setApplicationId(applicationConfigID);
        POJOMethodDefinition mDef = getMethodDefinition();
        if (mDef != null) {
            deepCopy.setMethodDefinition(mDef.copy());
        }
        InfoPointMetricDefinition[] defs = getMetricDefinitions();
        if (defs != null) {
            List<InfoPointMetricDefinition> list = new ArrayList<InfoPointMetricDefinition>();
            for (InfoPointMetricDefinition def : defs) {
                list.add(def.deepCopy());
            }
            // The new array keeps the source's element order.
            deepCopy.setMetricDefinitions(CollectionUtils.toArray(list, new InfoPointMetricDefinition[list.size()]));
        }
        deepCopy.setJsonDefinition(getJsonDefinition());
    }

    public POJOMethodDefinition getMethodDefinition() {
        return methodDefinition;
    }

    public void setMethodDefinition(POJOMethodDefinition methodDefinition) {
        this.methodDefinition = methodDefinition;
    }

    public InfoPointMetricDefinition[] getMetricDefinitions() {
        return metricDefinitions;
    }

    public void setMetricDefinitions(InfoPointMetricDefinition... metricDefinitions) {
        this.metricDefinitions = metricDefinitions;
    }

    public String getJsonDefinition() {
        return jsonDefinition;
    }

    public void setJsonDefinition(String jsonDefinition) {
        this.jsonDefinition = jsonDefinition;
    }
}
