// Stand-in for NeoForge's net.neoforged.fml.ModContainer (a loaded mod: its id, its bus, its instance).
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private Object mod;

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() {
        return modId;
    }

    /** The mod's metadata: its id and version (0.0 when the mod gives none). */
    public net.neoforged.neoforgespi.language.IModInfo getModInfo() {
        return modInfo;
    }

    private final net.neoforged.neoforgespi.language.IModInfo modInfo = new net.neoforged.neoforgespi.language.IModInfo() {
        @Override public String getModId() { return modId; }

        @Override public org.apache.maven.artifact.versioning.ArtifactVersion getVersion() {
            return new org.apache.maven.artifact.versioning.DefaultArtifactVersion("0.0");
        }
    };

    public IEventBus getEventBus() {
        return eventBus;
    }

    public Object getMod() {
        return mod;
    }

    public void setMod(Object mod) {
        this.mod = mod;
    }

    @Override
    public String toString() {
        return "ModContainer[" + modId + "]";
    }
}
