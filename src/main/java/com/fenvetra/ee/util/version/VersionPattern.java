/*
 * Per-thread holder for the compiled version regex; each thread compiles its own Pattern on its
 * first get.
 */
package com.fenvetra.ee.util.version;

import java.util.regex.Pattern;

class VersionPattern
  extends ThreadLocal<Pattern>
{
  private static final String patternSource = "";
  
  @Override
  protected Pattern initialValue()
  {
    return Pattern.compile(patternSource);
  }
  
  public Pattern createPattern()
  {
    return initialValue();
  }
}
