package com.pixelmonmod.pixelmon.api.storage;

import java.util.concurrent.CompletableFuture;

/**
 * A storage that is being loaded.
 */
public record LoadingData<T>(CompletableFuture<T> future) {
}
