// Stand-in for Minecraft's PackRepository: the packs its sources offer, and which are selected
// (required packs are always selected; top-positioned packs come last, so they win).
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PackRepository {
    private final List<RepositorySource> sources = new ArrayList<>();
    private Map<String, Pack> available = new LinkedHashMap<>();
    private final Set<String> selected = new LinkedHashSet<>();

    public void addSource(RepositorySource source) { sources.add(source); }

    public void reload() {
        Map<String, Pack> packs = new LinkedHashMap<>();
        for (RepositorySource source : sources) source.loadPacks(pack -> packs.put(pack.getId(), pack));
        available = packs;
        selected.retainAll(packs.keySet());
        for (Pack pack : packs.values()) if (pack.isRequired()) selected.add(pack.getId());
    }

    public Collection<String> getAvailableIds() { return List.copyOf(available.keySet()); }

    public Collection<String> getSelectedIds() { return List.copyOf(selected); }

    public void setSelected(Collection<String> ids) {
        selected.clear();
        for (String id : ids) if (available.containsKey(id)) selected.add(id);
    }

    /** Selected packs, bottom first. */
    public List<Pack> getSelectedPacks() {
        List<Pack> bottom = new ArrayList<>();
        List<Pack> top = new ArrayList<>();
        for (String id : selected) {
            Pack pack = available.get(id);
            (pack.getDefaultPosition() == Pack.Position.TOP ? top : bottom).add(pack);
        }
        bottom.addAll(top);
        return bottom;
    }
}
