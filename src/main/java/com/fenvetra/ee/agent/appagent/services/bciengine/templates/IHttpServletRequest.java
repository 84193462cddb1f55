package com.fenvetra.ee.agent.appagent.services.bciengine.templates;

public class IHttpServletRequest {
}
