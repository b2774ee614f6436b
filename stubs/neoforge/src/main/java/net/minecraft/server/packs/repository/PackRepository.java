// Stand-in for Minecraft's net.minecraft.server.packs.repository.PackRepository: the data packs a
// server has. Reload lists the built-in "vanilla" pack, each loaded mod's pack ("mod:<id>") and each
// folder or zip under the world's datapacks folder; all are selected.
package net.minecraft.server.packs.repository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public class PackRepository {
    private final Supplier<Collection<String>> modIds;
    private final File datapackFolder;
    private final List<RepositorySource> sources = new ArrayList<>();
    private final List<Pack> available = new ArrayList<>();
    private final List<Pack> selected = new ArrayList<>();

    /** A client resource-pack repository: only the packs its sources offer. */
    public PackRepository() {
        this(null, null);
    }

    public PackRepository(Supplier<Collection<String>> modIds, File datapackFolder) {
        this.modIds = modIds;
        this.datapackFolder = datapackFolder;
    }

    public void addSource(RepositorySource source) {
        sources.add(source);
    }

    /**
     * Server repositories select every pack; a client repository keeps its selection and adds the
     * required packs, with top-positioned packs after the others (so they win).
     */
    public void reload() {
        if (modIds == null) {
            List<String> kept = getSelectedIds().stream().toList();
            available.clear();
            for (RepositorySource source : sources) source.loadPacks(pack -> {
                available.removeIf(old -> old.getId().equals(pack.getId()));
                available.add(pack);
            });
            selected.clear();
            for (Pack pack : available)
                if ((pack.isRequired() || kept.contains(pack.getId())) && pack.getDefaultPosition() != Pack.Position.TOP) selected.add(pack);
            for (Pack pack : available)
                if ((pack.isRequired() || kept.contains(pack.getId())) && pack.getDefaultPosition() == Pack.Position.TOP) selected.add(pack);
            return;
        }
        available.clear();
        available.add(new Pack("vanilla"));
        for (String id : modIds.get()) available.add(new Pack("mod:" + id));
        for (RepositorySource source : sources) source.loadPacks(available::add);
        File[] files = datapackFolder == null ? null : datapackFolder.listFiles();
        if (files != null) {
            List<String> names = new ArrayList<>();
            for (File f : files) if (f.isDirectory() || f.getName().endsWith(".zip")) names.add("file/" + f.getName());
            Collections.sort(names);
            for (String n : names) available.add(new Pack(n));
        }
        selected.clear();
        selected.addAll(available);
    }

    public Collection<Pack> getAvailablePacks() {
        return available;
    }

    public Collection<Pack> getSelectedPacks() {
        return selected;
    }

    public Collection<String> getSelectedIds() {
        return selected.stream().map(Pack::getId).toList();
    }
}
