/* Stand-in for the translation web service, run with its port: answers /napravlenie3.aspx?text=
   with {"data":{"translations":[...]}}, turning the words of a short Russian-Belarusian list either way. */
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateServer {

    static final Map<String, String> words = new HashMap<>();

    static String translate(String text) {
        Matcher matcher = Pattern.compile("\\p{L}+").matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group(), found = words.getOrDefault(word.toLowerCase(), word);
            if (Character.isUpperCase(word.charAt(0)))
                found = Character.toUpperCase(found.charAt(0)) + found.substring(1);
            matcher.appendReplacement(result, found);
        }
        return matcher.appendTail(result).toString();
    }

    public static void main(String[] args) throws Exception {
        String[] pairs = {"привет", "прывітанне", "мир", "свет", "спасибо", "дзякуй", "да", "так", "как", "як",
                "дела", "справы", "книга", "кніга"};
        for (int i = 0; i < pairs.length; i += 2) {
            words.put(pairs[i], pairs[i + 1]);
            words.put(pairs[i + 1], pairs[i]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/napravlenie3.aspx", exchange -> {
            String text = "";
            for (String param : exchange.getRequestURI().getRawQuery().split("&"))
                if (param.startsWith("text="))
                    text = URLDecoder.decode(param.substring(5), "UTF-8");
            Map<String, ?> data = Map.of("translations", List.of(translate(text)));
            byte[] body = new Gson().toJson(Map.of("data", data)).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
