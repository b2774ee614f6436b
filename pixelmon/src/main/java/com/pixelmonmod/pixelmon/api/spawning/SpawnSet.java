package com.pixelmonmod.pixelmon.api.spawning;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A named group of spawn entries, iterated entry by entry.
 */
public class SpawnSet implements Iterable<SpawnInfo> {
    public String id;
    public List<SpawnInfo> spawnInfos = new ArrayList<>();

    public SpawnSet(String id) {
        this.id = id;
    }

    public SpawnSet add(SpawnInfo spawnInfo) {
        spawnInfo.set = this;
        this.spawnInfos.add(spawnInfo);
        return this;
    }

    @Override
    public Iterator<SpawnInfo> iterator() {
        return this.spawnInfos.iterator();
    }
}
