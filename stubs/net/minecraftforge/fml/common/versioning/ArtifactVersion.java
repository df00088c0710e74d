// Stand-in for FML's artifact version.
package net.minecraftforge.fml.common.versioning;

public interface ArtifactVersion extends Comparable<ArtifactVersion> {
    String getVersionString();
}
