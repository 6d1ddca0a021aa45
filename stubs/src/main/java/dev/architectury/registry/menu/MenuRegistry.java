// Stand-in for Architectury's MenuRegistry: extended menu types, their client screens, and opening a menu on both sides.
package dev.architectury.registry.menu;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuRegistry {
    private static final Map<MenuType<?>, ScreenFactory<?, ?>> SCREENS = new HashMap<>();
    private static int nextContainerId;

    public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
        return new MenuType<>(factory);
    }

    public static <H extends AbstractContainerMenu, S extends Screen & MenuAccess<H>> void registerScreenFactory(MenuType<? extends H> type, ScreenFactory<H, S> factory) {
        SCREENS.put(type, factory);
    }

    /** Makes the server menu, sends the buffer, and has the client build its menu and the registered screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openExtendedMenu(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> bufWriter) {
        // Container ids come from one static counter shared by every player that only grows,
        // unlike vanilla, whose per-player counter wraps from 100 back to 1; the player's previous
        // menu is not closed first.
        AbstractContainerMenu serverMenu = provider.m_7208_(++nextContainerId, player.getInventory(), player);
        player.containerMenu = serverMenu;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        bufWriter.accept(buf);

        // No packet is sent: the client menu and screen are built in this same call, on the local
        // client, from the same buffer the writer filled.
        Minecraft minecraft = Minecraft.m_91087_();
        Inventory clientInventory = minecraft.player.getInventory();
        AbstractContainerMenu clientMenu = serverMenu.getType().create(serverMenu.containerId, clientInventory, buf);
        minecraft.player.containerMenu = clientMenu;
        serverMenu.setSynchronizer(clientMenu);
        serverMenu.broadcastChanges();

        ScreenFactory factory = SCREENS.get(serverMenu.getType());
        if (factory != null) {
            minecraft.m_91152_(factory.create(clientMenu, clientInventory, provider.m_5446_()));
        }
    }

    @FunctionalInterface
    public interface ExtendedMenuTypeFactory<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory, FriendlyByteBuf buf);
    }

    @FunctionalInterface
    public interface ScreenFactory<H extends AbstractContainerMenu, S extends Screen & MenuAccess<H>> {
        S create(H menu, Inventory inventory, Component title);
    }
}
