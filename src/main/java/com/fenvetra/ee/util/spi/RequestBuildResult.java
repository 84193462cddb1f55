/*
 * Every field is set once in the constructor; the two flags are independent, so content may be
 * present while errors or invalid entries are also reported.
 */
package com.fenvetra.ee.util.spi;

/** The content built for a request, with what went wrong while building it. */
public class RequestBuildResult {

    private final String content;
    private final String message;
    private final boolean errors;
    private final boolean invalidEntries;

    public RequestBuildResult(String content, String message, boolean errors, boolean invalidEntries) {
        this.content = content;
        this.message = message;
        this.errors = errors;
        this.invalidEntries = invalidEntries;
    }

    public String getContent() {
        return content;
    }

    /**
     * Empty only when content is null or has no characters; whitespace-only content is not empty.
     */
    public boolean isEmpty() {
        return content == null || content.length() == 0;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasErrors() {
        return errors;
    }

    public boolean hasInvalidEntries() {
        return invalidEntries;
    }
}
