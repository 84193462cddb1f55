/*
 * Groups the agent, BT and machine events collected for one timestamp into a serializable batch.
 * The constructor starts all three lists empty, the setters replace a list reference whole, and
 * hasEvents reports whether any list holds an entry. toString renders a header followed by the
 * timestamp, then each event's own text in the order agent, BT, machine.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.BTEventData;
import com.fenvetra.ee.events.MachineEventData;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EventBatch implements Serializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * Set only by the constructor; there is no setter, so a batch keeps the timestamp it was
     * created with.
     */
    private Date timestamp;
    private List<AgentEventData> agentEvents;
    private List<BTEventData> btEvents;
    private List<MachineEventData> machineEvents;

    public EventBatch(Date timestamp) {

        this.timestamp = timestamp;
        // Starting with empty lists lets hasEvents and toString call size and iterator without
        // null checks; passing null to a setter would end that.
        agentEvents = CollectionUtils.newList();
        btEvents = CollectionUtils.newList();
        machineEvents = CollectionUtils.newList();
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public List<AgentEventData> getAgentEvents() {
        return agentEvents;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show up in
     * this batch.
     */
    public void setAgentEvents(List<AgentEventData> agentEvents) {
        this.agentEvents = agentEvents;
    }

    public List<BTEventData> getBtEvents() {
        return btEvents;
    }

    public void setBtEvents(List<BTEventData> btEvents) {
        this.btEvents = btEvents;
    }

    public List<MachineEventData> getMachineEvents() {
        return machineEvents;
    }

    public void setMachineEvents(List<MachineEventData> machineEvents) {
        this.machineEvents = machineEvents;
    }

    /**
     * An untouched batch returns false; one agent event and two empty lists returns true.
     */
    public boolean hasEvents() {
        return agentEvents.size() > 0 || btEvents.size() > 0 || machineEvents.size() > 0;
    }

    @Override
    public String toString() {
        // The flag is read once, so all three loops use the same value; when it is nonzero each
        // loop appends at most its first event.
        boolean z = DynamicRulesManager_Factory.flowFlag != 0;
        StringBuilder buf = new StringBuilder();

        // The header and the timestamp's Date text are joined with no separator, and events follow
        // the newline with no separator between them.
        buf.append(header + timestamp).append("\n");

        for (Iterator<AgentEventData> it = agentEvents.iterator(); it.hasNext();) {
            AgentEventData agentEvent = it.next();
            buf.append(agentEvent.toString());
            if (z) {
                DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
                break;
            }
        }
        for (Iterator<BTEventData> it = btEvents.iterator(); it.hasNext();) {
            BTEventData btEvent = it.next();
            buf.append(btEvent.toString());
            if (z) break;
        }
        for (Iterator<MachineEventData> it = machineEvents.iterator(); it.hasNext();) {
            MachineEventData machineEvent = it.next();
            buf.append(machineEvent.toString());
            if (z) break;
        }

        return buf.toString();
    }

    /**
     * Built once at class load by XORing each character with a key chosen by its index mod 5, then
     * interned.
     */
    private static final String header;
    static {

        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        header = new String(chars).intern();
    }
}
