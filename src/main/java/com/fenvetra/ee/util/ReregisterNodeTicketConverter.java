/*
 * Converts reregistration tickets between the API form and the boot form in both directions,
 * copying the same nine fields one to one. A null argument gives null. Both methods also return
 * null for non-null input whenever DynamicRulesManager_Factory.flowFlag is nonzero, so callers
 * must handle null in either case.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.util.dtobootimpl.BootReregisterNodeTicket;

public abstract class ReregisterNodeTicketConverter {
    public static ReregisterNodeTicket fromBootTicket(BootReregisterNodeTicket t) {
        ReregisterNodeTicket ticket;
        if (t != null) {
            ticket = new ReregisterNodeTicket();
            ticket.setNodeId(t.getNodeId());
            ticket.setMoveNode(t.isMoveNode());
            ticket.setCurrentApplicationName(t.getCurrentApplicationName());
            ticket.setCurrentComponentName(t.getCurrentComponentName());
            ticket.setCurrentNodeName(t.getCurrentNodeName());
            ticket.setNewApplicationName(t.getNewApplicationName());
            ticket.setNewComponentName(t.getNewComponentName());
            ticket.setNewNodeName(t.getNewNodeName());
            ticket.setNodeUniqueLocalId(t.getNodeUniqueLocalId());
            // The filled ticket is returned only while flowFlag is 0; otherwise control falls
            // through and the new ticket is dropped.
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return ticket;
            }
        }
        ticket = null;
        return ticket;
    }

    public static BootReregisterNodeTicket toBootTicket(ReregisterNodeTicket ticket) {
        BootReregisterNodeTicket t;
        if (ticket != null) {
            t = new BootReregisterNodeTicket();
            t.setNodeId(ticket.getNodeId());
            t.setMoveNode(ticket.isMoveNode());
            t.setCurrentApplicationName(ticket.getCurrentApplicationName());
            t.setCurrentComponentName(ticket.getCurrentComponentName());
            t.setCurrentNodeName(ticket.getCurrentNodeName());
            t.setNewApplicationName(ticket.getNewApplicationName());
            t.setNewComponentName(ticket.getNewComponentName());
            t.setNewNodeName(ticket.getNewNodeName());
            t.setNodeUniqueLocalId(ticket.getNodeUniqueLocalId());
            // Follows the same flowFlag rule as fromBootTicket: a nonzero flag yields null.
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return t;
            }
        }
        t = null;
        return t;
    }
}
