package com.pixelmonmod.pixelmon.api.util;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * Uploads a team as a paste (pokepast.es): the paste site answers the form with a redirect to the
 * new paste's path, which is what the future gives (empty when the upload fails).
 */
public class PokePasteHelper {

    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).followRedirects(HttpClient.Redirect.NEVER).build();

    public static CompletableFuture<Optional<String>> upload(String paste, String title, String author) {
        String form = "title=" + encode(title) + "&paste=" + encode(paste) + "&author=" + encode(author);
        HttpRequest request = HttpRequest.newBuilder(URI.create("https://" + PokePasteReader.HOST + "/create"))
                .timeout(Duration.ofSeconds(10))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form))
                .build();
        return CLIENT.sendAsync(request, HttpResponse.BodyHandlers.discarding())
                .thenApply(response -> response.headers().firstValue("Location"))
                .exceptionally(throwable -> Optional.empty());
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
