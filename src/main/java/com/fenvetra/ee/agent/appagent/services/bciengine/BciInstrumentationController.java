package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.util.org.apache.log4j.Logger;
import java.lang.instrument.UnmodifiableClassException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The rules one service installs in the bytecode engine. Rules added or removed are collected and reach the
 * engine together when the update is applied; the classes already loaded are then retransformed. Callers reach
 * the same few operations under several names.
 */
public class BciInstrumentationController {
    private final Logger logger;
    private final InstrumentationEngine engine;
    private final Set<InterceptorRule> installed = new LinkedHashSet<InterceptorRule>();
    private final Set<InterceptorRule> toAdd = new LinkedHashSet<InterceptorRule>();
    private final Set<InterceptorRule> toRemove = new LinkedHashSet<InterceptorRule>();

    public BciInstrumentationController(Logger logger, BciEngine bciEngine) {
        this(logger, bciEngine.getRuleRegistry());
    }

    /** @param retransform ignored: applying an update always retransforms the classes it concerns */
    public BciInstrumentationController(Logger logger, BciEngine bciEngine, boolean retransform) {
        this(logger, bciEngine.getRuleRegistry());
    }

    public BciInstrumentationController(Logger logger, InstrumentationEngine engine) {
        this.logger = logger;
        this.engine = engine;
    }

    /** Starts a new update, dropping what an earlier one left unapplied. */
    public synchronized void beginUpdate() {
        toAdd.clear();
        toRemove.clear();
    }

    public synchronized void addRule(InterceptorRule rule) {
        toRemove.remove(rule);
        if (!installed.contains(rule)) {
            toAdd.add(rule);
        }
    }

    public synchronized void removeRule(InterceptorRule rule) {
        if (!toAdd.remove(rule) && installed.contains(rule)) {
            toRemove.add(rule);
        }
    }

    /** Marks every installed rule for removal. */
    public synchronized void clearRules() {
        toAdd.clear();
        toRemove.addAll(installed);
    }

    /** Hands the update to the engine and retransforms the loaded classes concerned. */
    public synchronized void commitUpdate() {
        for (InterceptorRule rule : toRemove) {
            engine.removeRule(rule);
            installed.remove(rule);
        }
        for (InterceptorRule rule : toAdd) {
            engine.addRule(rule);
            installed.add(rule);
        }
        toAdd.clear();
        toRemove.clear();
        try {
            engine.commit();
        } catch (UnmodifiableClassException e) {
            logger.warn("Classes could not be retransformed", e);
        } catch (RuntimeException e) {
            logger.warn("Classes could not be retransformed", e);
        }
    }

    public synchronized Set<InterceptorRule> getRegisteredRules() {
        return Collections.unmodifiableSet(new LinkedHashSet<InterceptorRule>(installed));
    }

    public Set<InterceptorRule> getInstalledRules() {
        return getRegisteredRules();
    }

    public Set<InterceptorRule> getRules() {
        return getRegisteredRules();
    }

    public void addInterceptorRule(InterceptorRule rule) {
        addRule(rule);
    }

    public void installRule(InterceptorRule rule) {
        addRule(rule);
    }

    public void register(InterceptorRule rule) {
        addRule(rule);
    }

    public void registerRule(InterceptorRule rule) {
        addRule(rule);
    }

    public void uninstallRule(InterceptorRule rule) {
        removeRule(rule);
    }

    public void begin() {
        beginUpdate();
    }

    public void beginBatch() {
        beginUpdate();
    }

    public void beginRuleUpdate() {
        beginUpdate();
    }

    public void startUpdate() {
        beginUpdate();
    }

    public void startFirstUpdate() {
        beginUpdate();
    }

    public void prepare() {
        beginUpdate();
    }

    public void initialize() {
        beginUpdate();
    }

    /** Drops the unapplied update. */
    public void revert() {
        beginUpdate();
    }

    /** Removes every installed rule from the engine at once. */
    public void reset() {
        clearRules();
        commitUpdate();
    }

    public void commit() {
        commitUpdate();
    }

    public void commitBatch() {
        commitUpdate();
    }

    public void apply() {
        commitUpdate();
    }

    public void applyRules() {
        commitUpdate();
    }

    public void applyRuleUpdate() {
        commitUpdate();
    }

    public void applyUpdate() {
        commitUpdate();
    }

    public void end() {
        commitUpdate();
    }

    public void endUpdate() {
        commitUpdate();
    }

    /** The rule a builder made, to be added with {@link #addRule(InterceptorRule)}. */
    public InterceptorRule buildRule(BciRuleBuilder builder) {
        return builder.toRule();
    }

    public void addRule(BciRuleBuilder builder) {
        addRule(builder.toRule());
    }
}
