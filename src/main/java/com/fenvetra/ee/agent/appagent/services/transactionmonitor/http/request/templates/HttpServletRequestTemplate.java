/*
 * Lets a request class that extends this template expose its servlet cookies as ICookie objects.
 * getCookiesAsICookies reads the cookies through the servlet request API, and cookiesToICookies
 * converts the array element by element.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.templates;

import com.fenvetra.ee.agent.appagent.services.bciengine.templates.ICookie;

import java.util.ArrayList;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public abstract class HttpServletRequestTemplate {
    /**
     * Message for the exception thrown when a cookie does not implement ICookie. The static block
     * fills it once, at class load.
     */
    private static final String errorMessage;
    static {
        String encoded; char[] chars; int length; char current;
        encoded = "";
        chars = encoded.toCharArray();
        length = chars.length;
        for(int i = 0; length > i; ++i) {
            current = chars[i];
            byte key;
            switch(i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 115;
            }

            chars[i] = (char)(current ^ key);
        }

        String decoded = (new String(chars)).intern();
        errorMessage = decoded;
    }

    HttpServletRequestTemplate() {}

    /**
     * Casts this to HttpServletRequest, so the runtime object must be one or a ClassCastException
     * results. A null cookie array gives null, not an empty array.
     */
    public ICookie[] getCookiesAsICookies() throws RuntimeException  {
        Cookie[] cookies = ((HttpServletRequest)this).getCookies();
        return cookies != null?cookiesToICookies(cookies):null;
    }

    private ICookie[] cookiesToICookies(Cookie[] cookies) {
        ArrayList<ICookie> iCookies = new ArrayList<ICookie>(cookies.length);
        Cookie[] cookieArray = cookies;
        int count = cookies.length;

        for(int index = 0; index < count; ++index) {
            Cookie cookie = cookieArray[index];
            // A null element also fails this test and throws, so either every cookie converts or
            // nothing is returned.
            if(!(cookie instanceof ICookie)) {
                throw new RuntimeException(errorMessage);
            }

            iCookies.add((ICookie)cookie);
        }

        return iCookies.toArray(new ICookie[iCookies.size()]);
    }

}
