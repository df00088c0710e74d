// Stand-in for FML's mod container.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.common.versioning.ArtifactVersion;
import net.minecraftforge.fml.common.versioning.DefaultArtifactVersion;

public interface ModContainer {
    String getVersion();

    /**
     * Built from getVersion here, while in FML each container supplies its own.
     */
    default ArtifactVersion getProcessedVersion() { return new DefaultArtifactVersion(getVersion()); }
}
