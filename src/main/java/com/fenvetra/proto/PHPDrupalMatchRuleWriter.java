package com.fenvetra.proto;

/**
 * Writes PHP Drupal match rules (see {@link NamedMatchRuleWriter}).
 */
public class PHPDrupalMatchRuleWriter extends NamedMatchRuleWriter {
}
