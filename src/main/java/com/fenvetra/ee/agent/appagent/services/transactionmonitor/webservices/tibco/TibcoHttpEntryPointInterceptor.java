/*
 * Intercepts TIBCO HTTP entry points through the request flow inherited from ServletInterceptor,
 * overriding only its hooks. The request is taken from the first intercepted argument, and a
 * tracker for it comes from the RequestTrackerFactory looked up in the transaction context.
 * Tracking is always on. The interceptor id, name, category and description are fixed at class
 * load from the registry enum position and decoded strings.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestTrackerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;

public class TibcoHttpEntryPointInterceptor extends ServletInterceptor
{
  private static final String keyName;
  private static final int interceptorId;
  private static final String typeName;
  private static final String[] strings;

  static
  {
    keyName = decode("");
    typeName = decode("");
    strings = new String[] { decode(""), decode(""), decode("") };
    // The id is the enum constant's ordinal, so reordering FastInterceptorClassRegistry.Id changes
    // this value.
    interceptorId = FastInterceptorClassRegistry.Id.TibcoHttpEntryPointInterceptor.ordinal();
  }

  // Decodes the obfuscated string constants.
  private static String decode(String encoded)
  {
    // Same XOR scheme as the other interceptor classes but with its own five-key cycle, so a
    // constant is only readable through this class's decode.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 115;
          break;
        case 1:
          key = 23;
          break;
        case 2:
          key = 55;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 57;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  protected Object extractFirstArgument(Object[] args)
  {
    // Null or empty args give null instead of an index error; arguments after the first are
    // ignored.
    if ((args != null) && (args.length >= 1)) {
      return args[0];
    }
    return null;
  }

  @Override
  protected HttpRequestContext createTracker(TransactionContext context, Object request, Object response, String name)
  {
    // The transaction context must hold a registered RequestTrackerFactory; the lookup result is
    // cast to that type.
    RequestTrackerFactory trackerFactory = (RequestTrackerFactory)context.lookup(RequestTrackerFactory.class);

    return trackerFactory.create(request, response, name);
  }

  @Override
  protected boolean isTrackingEnabled()
  {
    // Always true, so no setting in this class can turn tracking off.
    return true;
  }

  @Override
  public int getInterceptorId()
  {
    return interceptorId;
  }

  @Override
  public String getName()
  {
    // Name, category and description come from indexes 1, 2 and 0 of strings respectively.
    return strings[1];
  }

  @Override
  public String getCategory()
  {
    return strings[2];
  }

  @Override
  public String getDescription()
  {
    return strings[0];
  }
}
