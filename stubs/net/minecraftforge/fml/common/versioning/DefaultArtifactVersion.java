// Stand-in for FML's version: compares dotted versions part by part, numerically where both parts are numbers.
package net.minecraftforge.fml.common.versioning;

public class DefaultArtifactVersion implements ArtifactVersion {
    private final String version;

    public DefaultArtifactVersion(String version) { this.version = version; }

    @Override public String getVersionString() { return version; }

    @Override public int compareTo(ArtifactVersion other) {
        String[] mine = version.split("[.-]");
        String[] theirs = other.getVersionString().split("[.-]");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            String a = i < mine.length ? mine[i] : "0";
            String b = i < theirs.length ? theirs[i] : "0";
            // Non-numeric parts compare as plain strings, so 1.0-beta ranks above 1.0; FML's
            // Maven-style ordering puts it below.
            int order = a.matches("\\d+") && b.matches("\\d+")
                    ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : a.compareTo(b);
            if (order != 0) return order;
        }
        return 0;
    }
}
