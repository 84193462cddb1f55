package com.fenvetra.ee.agent.appagent.boot.hotspot;

public interface INonBootHotspotData {
}
