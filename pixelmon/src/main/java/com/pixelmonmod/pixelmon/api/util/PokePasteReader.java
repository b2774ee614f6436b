/*
 * Turns a paste address into the paste's text: from checks that the address is on the paste host,
 * points it at the raw view, fetches it with a blocking GET and splits the body into lines that
 * the reader keeps. A bad address, a non-200 answer or a network error gives null instead of an
 * exception, so callers must check for null.
 */
package com.pixelmonmod.pixelmon.api.util;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Fetches a team paste (pokepast.es) as text lines, from the paste's raw view.
 */
public class PokePasteReader {

    public static final String HOST = "pokepast.es";

    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).followRedirects(HttpClient.Redirect.NORMAL).build();

    private final List<String> lines;

    private PokePasteReader(List<String> lines) {
        this.lines = lines;
    }

    /**
     * The paste at the address, or null when the address is no paste address or the paste cannot be fetched.
     */
    @Nullable
    public static PokePasteReader from(String url) {
        try {
            URI uri = new URI(url.startsWith("http") ? url : "https://" + url);
            if (uri.getHost() == null || !uri.getHost().equalsIgnoreCase(HOST) || uri.getPath() == null || uri.getPath().length() <= 1) {
                return null;
            }
            // Example: /abc/ loses its trailing slashes and becomes /abc/raw, while a path that
            // already ends in /raw is kept.
            String path = uri.getPath().endsWith("/raw") ? uri.getPath() : uri.getPath().replaceAll("/+$", "") + "/raw";
            // The request is rebuilt on the fixed host over https, so any query or fragment in the
            // given address is dropped.
            HttpRequest request = HttpRequest.newBuilder(new URI("https", HOST, path, null)).timeout(Duration.ofSeconds(10)).GET().build();
            HttpResponse<String> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) {
                return null;
            }
            List<String> lines = new ArrayList<>();
            for (String line : response.body().split("\r?\n")) {
                lines.add(line);
            }
            return new PokePasteReader(lines);
        } catch (URISyntaxException | IOException e) {
            return null;
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so callers further up can still see that the thread
            // was interrupted.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public List<String> getLines() {
        return this.lines;
    }
}
