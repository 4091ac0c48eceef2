package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on a loopback port with
 * the accounts of stubs/appserver/accounts.txt. POST /guard/admin/login (form fields name and
 * pass, the MD5 of the password) hands out a new authToken; POST /guard/admin/logout with a live
 * authToken header forgets it, and answers 403 to any other.
 */
public class AppServer {

    public static final String ACCOUNTS = "stubs/appserver/accounts.txt";

    /** The form of each request received, in order. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();

    private final Map<String, String[]> accounts = new HashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public AppServer(String accountsFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(accountsFile))) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String[] account = line.trim().split("\\s+", 4);
                accounts.put(account[1], account);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/guard/admin/login", exchange -> answer(exchange, login(form(exchange))));
        server.createContext("/guard/admin/logout", exchange -> {
            form(exchange);
            String token = exchange.getRequestHeaders().getFirst("authToken");
            answer(exchange, token != null && tokens.remove(token) ? status("0", "退出成功") : null);
        });
        server.start();
    }

    /** The base address, such as http://127.0.0.1:port. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private JSONObject login(Map<String, String> form) {
        String[] account = accounts.get(form.get("name"));
        if (account == null || !md5(account[2]).equals(form.get("pass"))) {
            return status("1", "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        try {
            return status("0", "登录成功").put("result", new JSONObject().put("id", account[0])
                    .put("name", account[3]).put("account", account[1]).put("authToken", token));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject status(String code, String message) {
        try {
            return new JSONObject().put("status", new JSONObject().put("code", code).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        requests.add(form);
        return form;
    }

    /** 200 with the JSON, or 403 when there is none. */
    private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
        byte[] body = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(json == null ? 403 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String password) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
