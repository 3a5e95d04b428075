package example;

import com.ai.appframe2.common.AIConfigManager;
import com.ai.appframe2.complex.tab.split.TenantIDFactory;
import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.common.util.CenterUtil;
import com.ai.common.web.action.CrmJsResourceAction;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Example that plays the host's part: it logs a tenant and a locale in on each thread, prints the
 * region and center of each bill id given, then serves CrmJsResourceAction until stopped.
 * Usage: Example billId... (tenant, locale and port from appframe.properties)
 */
public class Example
{
    /**
     * Each bill id prints one line; with no bill ids nothing is looked up and the server starts at
     * once.
     */
    public static void main(String[] args) throws Exception
    {
        String tenantId = AIConfigManager.getConfigItem("example.tenant");
        Locale locale = AppframeLocaleFactory.getLocale(AIConfigManager.getConfigItem("locale.default"));
        // Logs in the main thread before the lookups below, which run on it.
        login(tenantId, locale);
        for (int i = 0; i < args.length; i++) {
            String regionId = CenterUtil.getRegionIdByBillId(args[i]);
            System.out.println(args[i] + " region=" + regionId + " center=" + CenterUtil.getCenterByRegionId(regionId));
        }
        // Integer.parseInt throws NumberFormatException when example.port is missing or not a
        // number, after the bill ids have been printed.
        Server server = start(Integer.parseInt(AIConfigManager.getConfigItem("example.port")), tenantId, locale);
        System.out.println("Serving " + server.getURI() + "crm?action=getJsValue&key=...");
        // Blocks until the server stops, so main does not return while serving.
        server.join();
    }

    /**
     * Starts Jetty with CrmJsResourceAction at /crm; each request thread is logged in first.
     */
    public static Server start(int port, final String tenantId, final Locale locale) throws Exception
    {
        Server server = new Server(port);
        ServletContextHandler context = new ServletContextHandler();
        context.addFilter(new FilterHolder(new Filter() {
            public void init(FilterConfig config) {
            }

            public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                    throws IOException, ServletException {
                // Repeated on every request, because requests run on Jetty's pool threads rather
                // than on the thread that called start.
                login(tenantId, locale);
                chain.doFilter(request, response);
            }

            public void destroy() {
            }
        }), "/*", null);
        // This one servlet instance serves every request.
        context.addServlet(new ServletHolder(new CrmJsResourceAction()), "/crm");
        server.setHandler(context);
        server.start();
        return server;
    }

    private static void login(String tenantId, Locale locale)
    {
        TenantIDFactory.setTenant(tenantId);
        AppframeLocaleFactory.setCurrentLocale(locale);
    }
}
