package com.pixelmonmod.pixelmon.api.selector;

import java.util.List;
import java.util.Optional;

/**
 * Picks one entry out of a list of options (data files name the kind by its selector type).
 */
public interface Selector {

    /**
     * The chosen option, or empty when there is nothing to choose from.
     */
    <T> Optional<T> select(List<T> options);
}
