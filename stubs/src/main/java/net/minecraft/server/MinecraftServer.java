// Stand-in for Minecraft's integrated server: its level and player, and a tick that runs the level and syncs the open menu.
package net.minecraft.server;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final Level level = new Level(false);
    public final ServerPlayer player = new ServerPlayer(level);

    public void tickServer() {
        level.tickBlockEntities();
        if (player.containerMenu != null) {
            player.containerMenu.broadcastChanges();
        }
    }
}
