/*
 * A small working replacement for the horoscope server that the app's URLs name, which can't be
 * had here. JDK only, on the loopback: java stubs/HoroscopeServer.java [port] (default 8080).
 *
 * GET /weekly/<sign>, /monthly/<sign> or /yearly/<sign> answers a JSON object: "week", "month" or
 * "year", the current period; "horoscope", a text put together for that sign and period; and
 * "sunsign", the sign's name. An unknown period or sign answers 404.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class HoroscopeServer {

    static final List<String> SIGNS = Arrays.asList("aries", "taurus", "gemini", "cancer", "leo",
            "virgo", "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces");
    static final List<String> PERIODS = Arrays.asList("weekly", "monthly", "yearly");
    static final String[] KEYS = {"week", "month", "year"};
    static final String[] OPENINGS = {"Ganesha says that", "The stars show that", "The planets tell that"};
    static final String[] GIFTS = {"new friends", "a bold change", "calm and rest", "a lucky chance",
            "hard work rewarded", "a long journey", "good news", "a fresh start"};
    static final String[] AREAS = {"love", "work", "money", "health", "family", "study"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", HoroscopeServer::answer);
        server.start();
        System.out.println("Horoscope server on http://localhost:" + port);
    }

    static void answer(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        int period = parts.length == 3 ? PERIODS.indexOf(parts[1]) : -1;
        int sign = parts.length == 3 ? SIGNS.indexOf(parts[2]) : -1;
        if (period < 0 || sign < 0) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String name = parts[2].substring(0, 1).toUpperCase(Locale.ROOT) + parts[2].substring(1);
        String when = current(period, LocalDate.now());
        String json = "{\"" + KEYS[period] + "\":\"" + when + "\",\"horoscope\":\""
                + horoscope(sign, period, name, when) + "\",\"sunsign\":\"" + name + "\"}";
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The week's first and last day, the month and year, or the year. */
    static String current(int period, LocalDate today) {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH);
        switch (period) {
            case 0:
                LocalDate monday = today.with(DayOfWeek.MONDAY);
                return day.format(monday) + " - " + day.format(monday.plusDays(6));
            case 1:
                return today.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
            default:
                return String.valueOf(today.getYear());
        }
    }

    /**
     * The opening turns with the sign and the period, so the one that names Ganesha falls on every
     * third of them; the rest is drawn from the sign, the period and its dates.
     */
    static String horoscope(int sign, int period, String name, String when) {
        Random draw = new Random((name + PERIODS.get(period) + when).hashCode());
        return OPENINGS[(sign + period) % OPENINGS.length] + " this " + KEYS[period] + " brings "
                + name + " " + GIFTS[draw.nextInt(GIFTS.length)] + " in "
                + AREAS[draw.nextInt(AREAS.length)] + ". Chance of success: "
                + (40 + draw.nextInt(60)) + "%.";
    }
}
