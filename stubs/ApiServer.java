// Stand-in for the servers the app can't reach (config, update check, live station and fare APIs).
// Run: java stubs/ApiServer.java 8080, then start the app with -Dapi.proxy=http://127.0.0.1:8080/
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class ApiServer {
    // train number -> name, then its stops: code, km from the start, arrival, departure
    static final Map<String, String[]> TRAINS = Map.of(
            "12951", new String[]{"Mumbai Rajdhani", "MMCT,0,-,17:00", "BRC,392,21:06,21:16", "RTM,653,00:05,00:10", "KOTA,918,03:15,03:25", "NDLS,1384,08:32,-"},
            "12952", new String[]{"New Delhi Rajdhani", "NDLS,0,-,16:55", "KOTA,465,21:35,21:45", "RTM,731,00:35,00:40", "BRC,992,03:46,03:56", "MMCT,1384,08:35,-"},
            "12302", new String[]{"Howrah Rajdhani", "NDLS,0,-,16:50", "CNB,440,21:35,21:40", "PRYJ,634,23:40,23:42", "HWH,1447,09:55,-"});
    // rupees per km by class, and the share of the fare each concession takes off
    static final Map<String, Double> RATES = Map.of("1A", 4.0, "2A", 2.4, "3A", 1.7, "SL", 0.6);
    static final Map<String, Double> CONCESSIONS = Map.of("ARJAWD", 0.75, "SRCTZN", 0.4, "SRCTNW", 0.5);
    static final Map<String, String> UPDATES = Map.of("com.nordevo.trainrunningstatuslive", "2,Version 2 adds more stations.");

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String reply;
            if (path.endsWith("/apps/update")) {
                String[] update = UPDATES.getOrDefault(new String(exchange.getRequestBody().readAllBytes())
                        .replaceAll(".*package=([^&]*).*", "$1"), "0,").split(",");
                reply = "{\"versionCode\":" + update[0] + ",\"message\":\"" + update[1] + "\"}";
            } else if (path.contains("/LiveStation/")) {
                reply = "{\"Trains\":[" + board(after(path, "StationCode"), Integer.parseInt(after(path, "hours"))) + "]}";
            } else if (path.contains("/FareEnquiry/")) {
                reply = "{\"Fares\":[" + fares(after(path, "train"), after(path, "src"), after(path, "dest"), after(path, "concession")) + "]}";
            } else {
                reply = "{\"4th\":\"http://127.0.0.1:" + port + "/\",\"fareenquiry\":[\"FareEnquiry/src/\",\"/dest/\",\"/train/\","
                        + "\"/concession/\",\"/apikey/\"],\"key2\":\"key2\",\"key4\":\"key4\"}";
            }
            byte[] bytes = reply.getBytes();
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    static String after(String path, String name) {
        List<String> parts = Arrays.asList(path.split("/"));
        return parts.get(parts.indexOf(name) + 1);
    }

    // The trains that arrive at or leave the station within the next hours by this machine's clock
    static StringJoiner board(String code, int hours) {
        int now = LocalTime.now().toSecondOfDay() / 60;
        StringJoiner trains = new StringJoiner(",");
        TRAINS.forEach((number, train) -> Arrays.stream(train).skip(1).map(stop -> stop.split(","))
                .filter(stop -> stop[0].equals(code))
                .filter(stop -> (LocalTime.parse(stop[2].equals("-") ? stop[3] : stop[2]).toSecondOfDay() / 60 - now + 1440) % 1440 <= hours * 60)
                .forEach(stop -> trains.add("{\"Number\":\"" + number + "\",\"Name\":\"" + train[0] + "\",\"Arrival\":\""
                        + stop[2] + "\",\"Departure\":\"" + stop[3] + "\"}")));
        return trains;
    }

    static StringJoiner fares(String number, String src, String dest, String concession) {
        StringJoiner fares = new StringJoiner(",");
        String[] train = TRAINS.getOrDefault(number, new String[0]);
        double km = Math.abs(km(train, dest) - km(train, src));
        if (km < 1e6) RATES.forEach((type, rate) -> fares.add("{\"Class\":\"" + type + "\",\"Fare\":"
                + Math.round(rate * km * (1 - CONCESSIONS.getOrDefault(concession, 0.0))) + "}"));
        return fares;
    }

    // km of the station on the route; far out of range when the train doesn't stop there
    static double km(String[] train, String code) {
        for (String stop : train) if (stop.startsWith(code + ",")) return Double.parseDouble(stop.split(",")[1]);
        return 1e9;
    }
}
