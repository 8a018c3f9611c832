package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/**
 * The backend stand-in's paths for the app's launch, country and language, web pages.
 *
 * <ul>
 *   <li>{@code /pages/{name}}: the web pages the app opens in its web view (booking, check-in,
 *   flight status, time table …): each answers with what it was sent, its name, the method and
 *   the parameters of the query and of a form body.</li>
 *   <li>{@code /images/{name}}: the images of data/images (the home page's background).</li>
 * </ul>
 * The launch configuration (MAppLaunch) is the backend's own transaction, from sites.properties.
 */
final class ShellApi {

    private ShellApi() {
    }

    static void register(BackendServer backend) {
        backend.route("/pages/", ShellApi::page);
        backend.files("/images/", "images", "image/png");
    }

    /** A web page that shows what it was sent: its name (the last part of its path), the method, the parameters. */
    static BackendServer.Answer page(HttpExchange exchange, Map<String, String> params) {
        JsonObject sent = new JsonObject();
        for (Map.Entry<String, String> param : params.entrySet()) {
            sent.addProperty(param.getKey(), param.getValue());
        }
        JsonObject page = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        page.addProperty("page", path.substring(path.lastIndexOf('/') + 1));
        page.addProperty("method", exchange.getRequestMethod());
        page.add("params", sent);
        return new BackendServer.Answer(200, page);
    }
}
