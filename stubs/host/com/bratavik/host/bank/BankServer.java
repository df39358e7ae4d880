/*
 * Stand-in for the bank's mobile-banking REST service, which can't be had here. It answers
 * POST <base>/<path> for the RestApi paths, reading the requests and writing the replies with the
 * app's own data classes through Gson. Its state lives in memory (BankState), seeded from
 * stubs/host/bank-data.json, and every reply is computed from that state and the request.
 * The start and the tests start it in-process; main() runs it alone.
 */
package com.bratavik.host.bank;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BankServer {

    /** Where the service's paths start, as in the app's base URL. */
    static final String ROOT = "/mobile-banking/";
    public static final Path DEFAULT_DATA = Paths.get("stubs/host/bank-data.json");

    /** One endpoint: computes the reply to a request of type Q. */
    public interface Handler<Q> {
        Object handle(Q request) throws Exception;
    }

    private static final class Route<Q> {
        final Class<Q> type;
        final Handler<Q> handler;

        Route(Class<Q> type, Handler<Q> handler) {
            this.type = type;
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route<?>> routes = new HashMap<>();
    private final HttpServer http;
    public final BankState state;

    private BankServer(BankState state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(ROOT, this::serve);
        new SessionArea(this);
        new PreLoginArea(this);
        new AccountsArea(this);
        new TransfersArea(this);
        new BeneficiariesArea(this);
        new ChequesArea(this);
        new PasswordsArea(this);
        new PaymentsArea(this);
        new CardsArea(this);
        new BillsArea(this);
        new PalPayArea(this);
        new WorkflowArea(this);
        new RatesArea(this);
    }

    /** Starts a server on a free port of 127.0.0.1 with the state read from the data file. */
    public static BankServer start(Path data) throws IOException {
        BankServer server = new BankServer(BankState.load(data), 0);
        server.http.start();
        return server;
    }

    public static BankServer start() throws IOException {
        return start(DEFAULT_DATA);
    }

    /** The base URL that MyRetrofit is pointed at (its "bratavik.baseUrl" setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the endpoint at path (relative to the base URL). */
    <Q> void on(String path, Class<Q> type, Handler<Q> handler) {
        if (routes.put(path, new Route<>(type, handler)) != null) throw new IllegalStateException("two handlers for " + path);
    }

    /** Requests being answered now, and when the last one arrived: a test waits for quiet before it stops the server. */
    private final java.util.concurrent.atomic.AtomicInteger active = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastRequest;

    /** True when no request is being answered and none has arrived for the given time. */
    public boolean quietFor(long millis) {
        return active.get() == 0 && System.currentTimeMillis() - lastRequest >= millis;
    }

    private void serve(HttpExchange exchange) throws IOException {
        active.incrementAndGet();
        lastRequest = System.currentTimeMillis();
        try {
            answer(exchange);
        } finally {
            active.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        Route<?> route = routes.get(path);
        int status;
        String body;
        if (!"POST".equals(exchange.getRequestMethod()) || route == null) {
            status = 404;
            body = "{}";
        } else {
            try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                body = gson.toJson(call(route, in));
                status = 200;
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                body = "{}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private <Q> Object call(Route<Q> route, Reader in) throws Exception {
        Q request = gson.fromJson(in, route.type);
        synchronized (state) {
            return route.handler.handle(request);
        }
    }

    public static void main(String[] args) throws IOException {
        BankServer server = start(args.length > 0 ? Paths.get(args[0]) : DEFAULT_DATA);
        System.out.println("bank replacement at " + server.baseUrl());
    }
}
