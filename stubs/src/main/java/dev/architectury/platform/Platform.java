// Stand-in for Architectury's Platform: which loader runs and the config folder, as the loader stand-in set them.
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {
    private static boolean forge;
    private static Path gameFolder = Path.of("");

    public static void setup(boolean isForge, Path gameDir) {
        forge = isForge;
        gameFolder = gameDir;
    }

    /**
     * False until setup runs; Architectury asks the running loader instead.
     */
    public static boolean isForge() {
        return forge;
    }

    public static Path getConfigFolder() {
        return gameFolder.resolve("config");
    }
}
