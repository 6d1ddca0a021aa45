// Stand-in for Fabric Loader on a client: builds the game and runs the main, then the client entrypoints that fabric.mod.json names.
package net.fabricmc.loader.impl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.platform.Platform;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;

public final class FabricLoaderImpl {
    public static void start() throws Exception {
        start(Path.of(""));
    }

    public static void start(Path gameDir) throws Exception {
        Platform.setup(false, gameDir);
        new Minecraft();
        for (Object main : entrypoints("main")) {
            ((ModInitializer) main).onInitialize();
        }
        for (Object client : entrypoints("client")) {
            ((ClientModInitializer) client).onInitializeClient();
        }
    }

    private static List<Object> entrypoints(String kind) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypointsJson = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypointsJson == null || !entrypointsJson.has(kind)) continue;
                // Each entry must be a plain class name with a no-argument constructor; the object
                // form and the Class::member form that fabric.mod.json also allows are not
                // handled.
                for (JsonElement className : entrypointsJson.getAsJsonArray(kind)) {
                    entrypoints.add(Class.forName(className.getAsString(), true, loader).getDeclaredConstructor().newInstance());
                }
            }
        }
        return entrypoints;
    }
}
