// Stand-in for the Minecraft client: its level, player, screen, font, resources, language, sounds, key mappings and single-player server.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import dev.architectury.event.events.client.ClientTickEvent;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    /** The GUI-scaled window size: 854x480 at GUI scale 2. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    public final Level level = new Level(true);
    public final Player player = new Player(level);
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final MinecraftServer singleplayerServer = new MinecraftServer();
    private final ResourceManager resourceManager = new MultiPackResourceManager();
    private final LanguageManager languageManager = new LanguageManager();
    private final SoundManager soundManager = new SoundManager();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    /**
     * Unlike vanilla, a null screen is kept rather than replaced by a title or death screen, and a
     * new screen gets the fixed GUI size, not the window's.
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /**
     * Only the Architectury post-tick event runs; nothing else in the game ticks.
     */
    public void tick() {
        ClientTickEvent.CLIENT_POST.invoker().tick(this);
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public LanguageManager m_91102_() {
        return languageManager;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }
}
