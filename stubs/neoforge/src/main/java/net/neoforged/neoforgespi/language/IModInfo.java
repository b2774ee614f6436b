// Stand-in for NeoForge's IModInfo: what a mod's metadata says about it (here its id and version).
package net.neoforged.neoforgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public interface IModInfo {
    String getModId();

    ArtifactVersion getVersion();
}
