/*
 * Holds a controller's major.minor.micro version, an optional qualifier and a size category,
 * parsed from two texts or set from numbers. Fields start at zero and SMALL, and each parse step
 * only overwrites them on success, so null, empty or non-matching text keeps the defaults.
 * Comparisons run against another ControllerVersion on all three numbers, or against a Version on
 * major and minor only.
 */
package com.fenvetra.ee.util.version;

import com.fenvetra.ee.util.string.StringUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ControllerVersion
{
  private static final String emptyValue = "";
  private static final String configManager = "";
  private static final String[] sizeKeywords = {
    "", 
    "", 
    "" };
  
  private static final String releaseTag = "";
  private static final Pattern versionPattern = Pattern.compile("");
  /**
   * Package-visible so isAtLeast and isSameAs can read these fields directly on the other
   * instance.
   */
  int major = 0;
  
  int minor = 0;
  
  int micro = 0;
  
  int qualifier = 0;
  ControllerVersion.Size size = ControllerVersion.Size.SMALL;
  private static final String betaTag = "";
  private static final String alphaTag = "";
  private static final String buildTag = "";
  
  public ControllerVersion(String paramString1, String paramString2)
  {
    parseVersion(paramString1);
    parseSize(paramString2);
  }
  
  private void parseVersion(String paramString)
  {
    if (StringUtils.isNullOrEmpty(paramString)) {
      return;
    }
    Matcher localMatcher = versionPattern.matcher(paramString);
    // matches() needs the whole string to match; a partial match leaves all numbers at zero.
    if (!localMatcher.matches()) {
      return;
    }
    // An absent group gives null, which parseNumber turns into 0; group text that Integer.parseInt
    // rejects, including a number past int range, throws NumberFormatException out of the
    // constructor.
    this.major = parseNumber(localMatcher.group(1));
    this.minor = parseNumber(localMatcher.group(2));
    this.micro = parseNumber(localMatcher.group(3));
    String str = localMatcher.group(4);
    // The first character of group 4 is skipped, so the qualifier is read only when the group is
    // longer than one character.
    if ((str != null) && (str.length() > 1)) {
      this.qualifier = parseNumber(str.substring(1));
    }
  }
  
  private void parseSize(String paramString)
  {
    if (paramString == null) {
      return;
    }
    // Locale.ROOT keeps lowercasing independent of the default locale. Keywords are checked in the
    // order 2, 0, 1 and the first one contained wins, so text holding several takes the earliest
    // checked.
    paramString = paramString.toLowerCase(Locale.ROOT);
    if (paramString.contains(sizeKeywords[2])) {
      this.size = ControllerVersion.Size.MEDIUM;
    } else if (paramString.contains(sizeKeywords[0])) {
      this.size = ControllerVersion.Size.LARGE;
    } else if (paramString.contains(sizeKeywords[1])) {
      this.size = ControllerVersion.Size.HUGE;
    } else {
      this.size = ControllerVersion.Size.SMALL;
    }
  }
  
  public int parseNumber(String paramString)
  {
    if (StringUtils.isNullOrEmpty(paramString)) {
      return 0;
    }
    return Integer.parseInt(paramString);
  }
  
  /**
   * Only the three numbers are set; qualifier stays 0 and size SMALL.
   */
  public ControllerVersion(int paramInt1, int paramInt2, int paramInt3)
  {
    this.major = paramInt1;
    this.minor = paramInt2;
    this.micro = paramInt3;
  }
  
  /**
   * Ordered comparison on (major, minor, micro): for 2.1.0 against 2.0.9 the majors are equal and
   * 1 > 0, so the result is true. Qualifier and size are ignored.
   */
  public boolean isAtLeast(ControllerVersion paramControllerVersion)
  {
    return (this.major > paramControllerVersion.major) || (
      (this.major == paramControllerVersion.major) && (this.minor > paramControllerVersion.minor)) || (
      (this.major == paramControllerVersion.major) && 
      (this.minor == paramControllerVersion.minor) && 
      (this.micro >= paramControllerVersion.micro));
  }
  
  public boolean isSameAs(ControllerVersion paramControllerVersion)
  {
    return (this.major == paramControllerVersion.major) && 
      (this.minor == paramControllerVersion.minor) && 
      (this.micro == paramControllerVersion.micro);
  }
  
  public boolean isAtLeastText(String paramString)
  {
    Version localVersion = new Version(paramString);
    return isAtLeastVersion(localVersion);
  }
  
  public boolean isAtLeastVersion(Version paramVersion)
  {
    return (this.major > paramVersion.getMajor()) || (
      (this.major == paramVersion.getMajor()) && (this.minor >= paramVersion.getMinor()));
  }
  
  public ControllerVersion.Size getSize()
  {
    return this.size;
  }
  
  @Override
  public String toString()
  {
    return 
      "" + this.major + "" + this.minor + "" + this.micro;
  }

  public enum Size {
    SMALL, MEDIUM, LARGE, HUGE
  }
}
