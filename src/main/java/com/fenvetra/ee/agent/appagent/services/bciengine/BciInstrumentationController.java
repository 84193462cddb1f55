package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AppAgentRuntime;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.util.org.apache.log4j.Logger;
import java.util.Map;

public class BciInstrumentationController {
    public BciInstrumentationController() {
    }

    public BciInstrumentationController(Logger arg0, AppAgentRuntime arg1) {
    }

    public BciInstrumentationController(Logger arg0, BciEngine arg1) {
    }

    public BciInstrumentationController(Logger arg0, BciEngine arg1, boolean arg2) {
    }

    public InterceptorRule buildRule(BciRuleBuilder arg0) {
        return null;
    }

    public Map getRegisteredRules() {
        return null;
    }

    public void addInterceptorRule(InterceptorRule arg0) {
    }

    public void addRule(BciRuleBuilder arg0) {
    }

    public void addRule(InterceptorRule arg0) {
    }

    public void addRuleBuilder(BciRuleBuilder arg0) {
    }

    public void apply() {
    }

    public void applyRuleUpdate() {
    }

    public void applyRules() {
    }

    public void applyUpdate() {
    }

    public void begin() {
    }

    public void beginBatch() {
    }

    public void beginRuleUpdate() {
    }

    public void beginUpdate() {
    }

    public void clearRules() {
    }

    public void commit() {
    }

    public void commitBatch() {
    }

    public void commitUpdate() {
    }

    public void end() {
    }

    public void endUpdate() {
    }

    public Object getInstalledRules() {
        return null;
    }

    public Object getRules() {
        return null;
    }

    public void initialize() {
    }

    public void installRule(InterceptorRule arg0) {
    }

    public void prepare() {
    }

    public void register(InterceptorRule arg0) {
    }

    public void registerRule(InterceptorRule arg0) {
    }

    public void removeRule(InterceptorRule arg0) {
    }

    public void reset() {
    }

    public void revert() {
    }

    public void startFirstUpdate() {
    }

    public void startUpdate() {
    }

    public void uninstallRule(InterceptorRule arg0) {
    }
}
