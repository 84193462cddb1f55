/*
 * Decides which files in a directory listing belong to a CrashFileSpec. If the spec has an exact
 * file name, that name is the only test. Otherwise a file passes when its name matches any of the
 * spec's patterns.
 */
package com.fenvetra.ee.agent.crashdetect;

import java.io.File;
import java.io.FileFilter;

class CrashFileFilter implements FileFilter {

    final CrashFileSpec owner;

    CrashFileFilter(final CrashFileSpec owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(final File pathname) {
        boolean result = false;

        // An exact file name, when set, takes precedence over the patterns
        if (CrashFileSpec.getFileName(owner) != null) {
            result = pathname.getName().equals(CrashFileSpec.getFileName(owner));
            return result;
        }

        // String.matches needs the whole name to match the pattern, and the first pattern that
        // matches ends the loop.
        for (final String patt : CrashFileSpec.getFilePatterns(owner)) {
            if (pathname.getName().matches(patt)) {
                result = true;
                break;
            }
        }

        return result;
    }
}
