package com.fenvetra.proto;

/**
 * Common base of the match rule parsers of the entry point types; each subclass names its type in
 * getRuleType and reads its rule in parse.
 */
public abstract class AbstractMatchRuleParser implements MatchPointRuleParser {
}
