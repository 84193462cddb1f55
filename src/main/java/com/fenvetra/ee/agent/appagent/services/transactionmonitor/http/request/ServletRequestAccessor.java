/*
 * Reads the fields of one wrapped HTTP servlet request for the transaction monitor, behind the
 * RequestAccessor interface. Each method that reads the request makes the matching request call
 * inside a catch of Throwable. It logs any failure with a message template from the static strings
 * table and returns a neutral value instead of throwing. Calls that need no request, plus the
 * cookie fallback, go to one static delegate taken from the TransactionRegistry singleton. Both
 * static blocks finish during class initialization, before any instance method can run.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import com.fenvetra.ee.agent.appagent.services.bciengine.templates.ICookie;
import com.fenvetra.ee.agent.appagent.services.bciengine.templates.IHttpServletRequest;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance holds one request. Every method that reads it ignores the context argument; only
 * the delegated calls pass context on.
 */
class ServletRequestAccessor implements RequestAccessor {

    /**
     * The logger comes from whoever creates the instance. Every failure path writes to it at error
     * level, except the cookie runtime fallback, which logs at debug level and only when debug is
     * enabled.
     */
    private final Logger logger;
    private final IHttpServletRequest request;
    /**
     * Shared by all instances and set once in the first static block. The methods it serves give
     * the same result whatever request an instance holds.
     */
    private static final RequestAccessor delegate;

    ServletRequestAccessor(IHttpServletRequest request, Logger logger) {
        this.logger = logger;
        this.request = request;
    }

    @Override
    public String toStringValue(Object context) {
        // This is a plain pass-through: the delegate gets the context unchanged, and any exception
        // it throws is not caught here, unlike the request-backed methods.
        return delegate.toStringValue(context);
    }

    @Override
    public String toTypeName(Object context) {
        return delegate.toTypeName(context);
    }

    @Override
    public String toHash(Object context) {
        return delegate.toHash(context);
    }

    @Override
    public String remoteHost(Object context) {
        // On failure this returns an empty string. The same pattern repeats below, with 0 for int
        // results, null for arrays, maps and enumerations, and empty collections for sets and
        // lists.
        try {
            return request.getRemoteHost();
        } catch (Throwable e) {
            // The table template is formatted with the exception as its argument. The exception is
            // also passed to the logger so its stack trace is kept.
            logger.error(String.format(strings[0], e), e);
            return "";
        }
    }

    @Override
    public int serverPort(Object context) {
        try {
            return request.getServerPort();
        } catch (Throwable e) {
            logger.error(String.format(strings[15], e), e);
            return 0;
        }
    }

    @Override
    public int contentLength(Object context) {
        try {
            return request.getContentLength();
        } catch (Throwable e) {
            logger.error(String.format(strings[14], e), e);
            return 0;
        }
    }

    @Override
    public String requestUri(Object context) {
        try {
            return request.getRequestURI();
        } catch (Throwable e) {
            logger.error(String.format(strings[4], e), e);
            return "";
        }
    }

    @Override
    public String requestUrl(Object context) {
        try {
            // If getRequestURL returns null, the toString call throws NullPointerException, and
            // the catch turns that into an empty string.
            return request.getRequestURL().toString();
        } catch (Throwable e) {
            logger.error(String.format(strings[17], e), e);
            return "";
        }
    }

    @Override
    public String scheme(Object context) {
        try {
            return request.getScheme();
        } catch (Throwable e) {
            logger.error(String.format(strings[26], e), e);
            return "";
        }
    }

    @Override
    public String requestedSessionId(Object context) {
        try {
            return request.getRequestedSessionId();
        } catch (Throwable e) {
            logger.error(String.format(strings[13], e), e);
            return "";
        }
    }

    @Override
    public String userName(Object context) {
        try {
            Principal p = request.getUserPrincipal();
            // A request with no principal gets a fixed entry from the strings table rather than
            // null.
            return p != null ? p.getName() : strings[21];
        } catch (Throwable e) {
            logger.error(String.format(strings[20], e), e);
            return "";
        }
    }

    @Override
    public String httpMethod(Object context) {
        try {
            return request.getMethod();
        } catch (Throwable e) {
            logger.error(String.format(strings[11], e), e);
            return "";
        }
    }

    @Override
    public String remoteUser(Object context) {
        try {
            return request.getRemoteUser();
        } catch (Throwable e) {
            logger.error(String.format(strings[7], e), e);
            return "";
        }
    }

    @Override
    public String localAddress(Object context) {
        try {
            return request.getLocalAddr();
        } catch (Throwable e) {
            logger.error(String.format(strings[24], e), e);
            return "";
        }
    }

    @Override
    public int localPort(Object context) {
        try {
            return request.getLocalPort();
        } catch (Throwable e) {
            logger.error(String.format(strings[22], e), e);
            return 0;
        }
    }

    @Override
    public String remoteAddress(Object context) {
        try {
            return request.getRemoteAddr();
        } catch (Throwable e) {
            logger.error(String.format(strings[16], e), e);
            return "";
        }
    }

    @Override
    public int remotePort(Object context) {
        try {
            return request.getRemotePort();
        } catch (Throwable e) {
            logger.error(String.format(strings[10], e), e);
            return 0;
        }
    }

    @Override
    public String pathInfo(Object context) {
        try {
            return request.getPathInfo();
        } catch (Throwable e) {
            logger.error(String.format(strings[6], e), e);
            return "";
        }
    }

    @Override
    public String contextPath(Object context) {
        try {
            return request.getContextPath();
        } catch (Throwable e) {
            logger.error(String.format(strings[25], e), e);
            return "";
        }
    }

    @Override
    public String queryString(Object context) {
        try {
            return request.getQueryString();
        } catch (Throwable e) {
            logger.error(String.format(strings[5], e), e);
            return "";
        }
    }

    @Override
    public String servletPath(Object context) {
        try {
            return request.getServletPath();
        } catch (Throwable e) {
            logger.error(String.format(strings[1], e), e);
            return "";
        }
    }

    @Override
    public String[] parameterValues(Object context, String name) {
        try {
            // Failure gives null rather than an empty array, so callers must handle null.
            return request.getParameterValues(name);
        } catch (Throwable e) {
            logger.error(String.format(strings[2], e), e);
            return null;
        }
    }

    @Override
    public Set<String> parameterNames(Object context) {
        // A HashSet drops repeated names and keeps no order. Names read before a failure stay in
        // the returned set.
        Set<String> names = new HashSet<String>();

        try {
            Enumeration<String> e = request.getParameterNames();
            while (e.hasMoreElements()) {
                names.add(e.nextElement());
            }
        } catch (Throwable e) {
            logger.error(String.format(strings[3], e), e);
        }

        return names;
    }

    @Override
    public Map<String, String[]> parameterMap(Object context) {
        try {
            return request.getParameterMap();
        } catch (Throwable e) {
            logger.error(String.format(strings[12], e), e);
            return null;
        }
    }

    @Override
    public List<CookieEntry> cookies(Object context) {
        List<CookieEntry> cookieList = new ArrayList<CookieEntry>();

        try {
            // A null array counts as no cookies and gives an empty list.
            ICookie[] cookies = request.getCookiesAsICookies();
            if (cookies != null) {
                for (ICookie cookie : cookies) {
                    // Each entry is keyed by the cookie's own name. Because a list is used,
                    // cookies that share a name become separate entries.
                    cookieList.add(new CookieEntry(cookie.getName(), cookie));
                }
            }
        } catch (RuntimeException e) {
            // fall back to the shared accessor when the container fails to hand out cookies
            if (logger.isDebugEnabled()) {
                logger.debug(String.format(strings[8], e), e);
            }
            // The partly filled list is dropped here, and the delegate builds the whole result
            // from the context instead.
            return delegate.cookies(context);
        } catch (Throwable e) {
            // Non-runtime throwables such as errors are logged, and the cookies collected so far
            // are returned. This catch must stay after the RuntimeException one, or the compiler
            // rejects the narrower catch as unreachable.
            logger.error(String.format(strings[9], e), e);
        }

        return cookieList;
    }

    @Override
    public Enumeration<String> headers(Object context, String name) {
        try {
            // The request's enumeration is returned as is, or null on failure.
            return request.getHeaders(name);
        } catch (Throwable e) {
            logger.error(String.format(strings[19], e), e);
            return null;
        }
    }

    @Override
    public String header(Object context, String name) {
        try {
            return request.getHeader(name);
        } catch (Throwable e) {
            logger.error(String.format(strings[23], e), e);
            return "";
        }
    }

    @Override
    public List<String> headerNames(Object context) {
        // Unlike parameterNames, this list keeps header order and any duplicates as the request
        // enumerates them.
        List<String> names = new ArrayList<String>();

        try {
            Enumeration<?> headerNames = request.getHeaderNames();
            while (headerNames.hasMoreElements()) {
                // Elements go through toString because the enumeration type is a wildcard. A null
                // element throws, and the names gathered before it are returned.
                names.add(headerNames.nextElement().toString());
            }
        } catch (Throwable e) {
            logger.error(String.format(strings[29], e), e);
        }

        return names;
    }

    @Override
    public String resolveValue(Object context, String name) {
        // Name resolution is left entirely to the delegate, with the same context.
        return delegate.resolveValue(context, name);
    }

    @Override
    public String resolveName(Object context, String name) {
        return delegate.resolveName(context, name);
    }

    @Override
    public Enumeration<String> attributeNames(Object context) {
        // Attribute listing also goes to the delegate, not to the bound request, so it may differ
        // from what getAttribute sees.
        return delegate.attributeNames(context);
    }

    @Override
    public Map<String, String> attributeMap(Object context) {
        return null;
    }

    @Override
    public void setAttribute(Object context, String name, Object value) {
        try {
            // Errors from the request are logged and swallowed, so the caller cannot tell whether
            // the attribute was stored.
            request.setAttribute(name, value);
        } catch (Throwable e) {
            logger.error(String.format(strings[18], e), e);
        }
    }

    @Override
    public String attributeValue(Object context, String name) {
        try {
            String methodName = null;
            // "attribute.method(...)" form: split off the trailing method call
            if (name.endsWith(strings[27])) {
                // Searching backward from the first '(' finds the dot just before the method, so
                // dots inside the argument list are ignored: x.y.f(a.b) gives attribute x.y and
                // method f(a.b). If there is no '(' or no dot before it, the index is -1 and
                // substring(0, -1) throws; the catch below then returns an empty string.
                int lastDotIndex = name.lastIndexOf('.', name.indexOf('('));
                // The method part keeps its parentheses and arguments as one string for
                // invokeMethod.
                methodName = name.substring(lastDotIndex + 1);
                name = name.substring(0, lastDotIndex);
            }

            Object attributeObject = request.getAttribute(name);
            // A missing attribute returns an empty string before any method call, so invokeMethod
            // is never handed a null object.
            if (attributeObject == null) {
                return "";
            } else if (methodName != null) {
                // When a method part was split off, the registry singleton is asked to invoke it
                // on the attribute, and its string is returned unchanged.
                return TransactionRegistry.getInstance().invokeMethod(attributeObject, methodName);
            }

            // A plain name uses the attribute object's own toString.
            return attributeObject.toString();
        } catch (Throwable e) {
            logger.error(String.format(strings[28], e), e);
            return "";
        }
    }

    static {
        // This block runs before the strings block because static initializers run in source
        // order. Neither depends on the other, since strings is read only from instance methods.
        delegate = TransactionRegistry.getInstance();
    }


         /**
          * Holds the log templates plus the entries for the missing-principal user name and the
          * method-call suffix test. Each of the 30 entries is referenced by exactly one index in
          * the methods above.
          */
         private static final String[] strings;

         // decodes the message table with a repeating five-key XOR
         static {
         // There are thirty slots, one per index 0 to 29. stringTable is only an alias of this
         // array and is reassigned to the same array in each case.
         String[] decryptedStrings = new String[30];
         String[] stringTable =  decryptedStrings ;

         String encryptedString = "";
         // Starting at -1 means the first increment writes index 0 from the initial input.
         int stringIndex = -1;
         boolean condition = true;

         while (condition){
         stringIndex++;
         char[] array = encryptedString .toCharArray();

         // The key depends only on i % 5, so each entry restarts the key cycle at its first
         // character.
         for (int i = 0, len = array.length; i < len; i++ ){
         array[i] = (char) (array[i] ^ (i % 5 == 0 ? 18 :  i % 5 == 1 ? 100 : i % 5 ==2 ? 70 : i % 5 == 3? 22 : 70));
         }

         String decrypted = new String(array);
         // Interning makes each entry the canonical instance of its text.
         stringTable[stringIndex] = decrypted.intern();

         // After entry stringIndex is stored, the case for that index loads the input for the next
         // entry. Case 29 ends the loop once the last slot is filled, and default would stop it
         // for any index past that.
         switch (stringIndex){
         case 0:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 1:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 2:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 3:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 4:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 5:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 6:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 7:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 8:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 9:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 10:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 11:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 12:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 13:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 14:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 15:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 16:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 17:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 18:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 19:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 20:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 21:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 22:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 23:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 24:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 25:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 26:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 27:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 28:
         encryptedString = "";
         stringTable = decryptedStrings;
         break;
         case 29:
         condition = false;
         break;
         default:
         condition = false;
         break;
         }
         }
          // The table is published only after all 30 slots are filled.
          strings = decryptedStrings ;
         }


}
