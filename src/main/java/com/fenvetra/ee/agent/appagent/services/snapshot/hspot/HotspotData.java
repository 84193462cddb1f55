package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.INonBootHotspotData;

/**
 * The hotspot data gathered for a transaction on its thread, as the transaction monitor hands it to the
 * snapshot service.
 */
public interface HotspotData extends INonBootHotspotData {
}
