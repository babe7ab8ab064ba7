// Stand-in for the servers the app can't reach: config, update check, live station board and fares.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.LocalTime;
import java.util.*;

public class ApiServer {
    // number -> name;stop;.. with a stop as code,km,arrival,departure
    static final Map<String, String> TRAINS = Map.of(
            "12951", "Mumbai Rajdhani;MMCT,0,-,17:00;BRC,392,21:06,21:16;KOTA,918,03:15,03:25;NDLS,1384,08:32,-",
            "12302", "Howrah Rajdhani;NDLS,0,-,16:50;CNB,440,21:35,21:40;PRYJ,634,23:40,23:42;HWH,1447,09:55,-");
    static final Map<String, Double> RATE_PER_KM = Map.of("1A", 4.0, "2A", 2.4, "3A", 1.7, "SL", 0.6);
    static final Map<String, Double> CONCESSION_SHARE = Map.of("ARJAWD", 0.75, "SRCTZN", 0.4, "SRCTNW", 0.5);
    static final Map<String, String> LATEST = Map.of("com.nordevo.trainrunningstatuslive", "{\"versionCode\":2,\"message\":\"Version 2 adds stations.\"}");

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            List<String> path = Arrays.asList(exchange.getRequestURI().getPath().split("/"));
            int at = Math.max(path.indexOf("StationCode"), path.indexOf("fare"));
            StringJoiner list = new StringJoiner(",", "[", "]");
            String reply = "{\"4th\":\"http://127.0.0.1:" + args[0] + "/fare/\",\"fareenquiry\":[\"\",\"/\",\"/\",\"/\",\"/\"],\"key2\":\"k2\",\"key4\":\"k4\"}";
            if (path.contains("update")) {
                String form = new String(exchange.getRequestBody().readAllBytes()).replaceAll(".*package=([^&]*).*", "$1");
                reply = LATEST.getOrDefault(form, "{\"versionCode\":0}");
            } else if (path.contains("StationCode")) {
                int now = LocalTime.now().toSecondOfDay() / 60, hours = Integer.parseInt(path.get(at + 3));
                TRAINS.forEach((number, train) -> Arrays.stream(train.split(";")).map(stop -> stop.split(",")).filter(stop -> stop[0].equals(path.get(at + 1))
                        && Math.floorMod(LocalTime.parse(stop[2].equals("-") ? stop[3] : stop[2]).toSecondOfDay() / 60 - now, 1440) <= hours * 60)
                        .forEach(stop -> list.add(String.format("{\"Number\":\"%s\",\"Name\":\"%s\",\"Arrival\":\"%s\",\"Departure\":\"%s\"}",
                                number, train.split(";")[0], stop[2], stop[3]))));
                reply = "{\"Trains\":" + list + "}";
            } else if (at >= 0) {
                String train = TRAINS.getOrDefault(path.get(at + 3), "");
                double km = Math.abs(km(train, path.get(at + 2)) - km(train, path.get(at + 1)));
                double share = CONCESSION_SHARE.getOrDefault(path.get(at + 4), 0.0);
                if (km >= 0) RATE_PER_KM.forEach((type, rate) -> list.add("{\"Class\":\"" + type + "\",\"Fare\":" + Math.round(rate * km * (1 - share)) + "}"));
                reply = "{\"Fares\":" + list + "}";
            }
            exchange.sendResponseHeaders(200, reply.length());
            exchange.getResponseBody().write(reply.getBytes());
            exchange.close();
        });
        server.start();
    }

    static double km(String train, String code) {
        for (String stop : train.split(";")) if (stop.startsWith(code + ",")) return Double.parseDouble(stop.split(",")[1]);
        return Double.NaN;
    }
}
