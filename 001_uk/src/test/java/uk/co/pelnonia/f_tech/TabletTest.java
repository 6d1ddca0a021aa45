/*
 * Exercises the Information Tablet on a client started once under Fabric, with pages from the mod
 * and from a test resource pack. TabletState is static and outlives screens, so before each test
 * the state is reset, any screen is closed and English is selected. Tests then drive the screen
 * with key codes and clicks and read back the current page, the selected link and the history. The
 * drawn and sounds helpers read what the graphics object and the sound manager recorded.
 */
package uk.co.pelnonia.f_tech;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.co.pelnonia.f_tech.tablet.TabletData;
import uk.co.pelnonia.f_tech.tablet.TabletInit;
import uk.co.pelnonia.f_tech.tablet.TabletLink;
import uk.co.pelnonia.f_tech.tablet.TabletPage;
import uk.co.pelnonia.f_tech.tablet.TabletScreen;
import uk.co.pelnonia.f_tech.tablet.TabletState;

/** The Information Tablet on a Fabric client, with the mod's pages and a test resource pack's. */
class TabletTest {
    /**
     * Key codes as GLFW numbers them, passed to the screen's key handler.
     */
    static final int ENTER = 257, BACKSPACE = 259, TAB = 258, DOWN = 264, UP = 265, HOME = 268, ESCAPE = 256, SPACE = 32;

    @TempDir
    static Path gameDir;
    static Minecraft client;

    @BeforeAll
    static void start() throws Exception {
        FabricLoaderImpl.start(gameDir);
        client = Minecraft.m_91087_();
    }

    @BeforeEach
    void reset() {
        TabletState.reset();
        client.m_91152_(null);
        // The language is part of the shared state that page lookup depends on.
        client.m_91102_().setSelected("en_us");
    }

    /**
     * Renders once and joins every text piece, so checks see the words even when drawing splits
     * them by character or colour.
     */
    static String drawn(TabletScreen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.texts.stream().map(GuiGraphics.Text::text).collect(Collectors.joining());
    }

    /**
     * A running count of played sounds with this path, so a test compares it with a value it read
     * earlier.
     */
    static long sounds(String name) {
        return client.m_91106_().played.stream().map(SoundInstance::getLocation).filter(l -> l.m_135815_().equals(name)).count();
    }

    @Test
    void usingTheTabletOnTheClientOpensTheTabletScreen() {
        // Used on the server, the tablet consumes the use and opens nothing; on the client it
        // succeeds, returns the held stack and opens the screen.
        assertEquals(InteractionResult.CONSUME, TabletInit.INFORMATION_TABLET.get()
                .m_7203_(client.getSingleplayerServer().level, client.getSingleplayerServer().player, InteractionHand.MAIN_HAND).getResult());
        assertNull(client.f_91080_);
        ItemStack tablet = new ItemStack(TabletInit.INFORMATION_TABLET.get());
        client.player.setItemInHand(InteractionHand.MAIN_HAND, tablet);
        InteractionResultHolder<ItemStack> used = TabletInit.INFORMATION_TABLET.get().m_7203_(client.level, client.player, InteractionHand.MAIN_HAND);
        assertEquals(InteractionResult.SUCCESS, used.getResult());
        assertSame(tablet, used.getObject());
        assertInstanceOf(TabletScreen.class, client.f_91080_);
    }

    @Test
    void theTabletKeyOpensTheTabletOnTheNextTickOnlyWithNoScreenOpen() {
        // A click is only acted on at the next client tick, so nothing opens before it.
        FTechClient.OPEN_TABLET_KEY.click();
        assertNull(client.f_91080_);
        client.tick();
        TabletScreen open = assertInstanceOf(TabletScreen.class, client.f_91080_);

        // With a screen already open, a further click leaves that screen in place, and the key
        // reads false afterwards.
        FTechClient.OPEN_TABLET_KEY.click();
        client.tick();
        assertSame(open, client.f_91080_);
        assertFalse(FTechClient.OPEN_TABLET_KEY.m_90859_());
    }

    @Test
    void theScreenTypesPagesAndFollowsKeysAndClicks() {
        long beeps = sounds("tablet_beep");
        // After the reset, opening the screen shows the splash page and plays the drive sound.
        client.m_91152_(new TabletScreen());
        TabletScreen screen = (TabletScreen) client.f_91080_;
        assertEquals("_splash_screen_", TabletState.currentPage);
        assertTrue(client.m_91106_().playing.stream().anyMatch(s -> s.getLocation().m_135815_().equals("tablet_hdd")));

        // The first key leaves the splash page for the main menu with its text still typing out; a
        // second key finishes the typing and stops the drive sound.
        screen.m_7933_(SPACE, 0, 0);
        assertEquals("_main_menu_", TabletState.currentPage);
        assertFalse(TabletState.animationComplete);
        screen.m_7933_(SPACE, 0, 0);
        assertTrue(TabletState.animationComplete);
        assertTrue(client.m_91106_().playing.stream().noneMatch(s -> s.getLocation().m_135815_().equals("tablet_hdd")));
        assertTrue(drawn(screen).contains("test machine"));

        List<TabletLink> links = TabletData.getPage("_main_menu_").links;
        // From selection 0, Down gives 1, then Tab gives 0, and Up from 0 gives 1.
        screen.m_7933_(DOWN, 0, 0);
        assertEquals(1, TabletState.getSelectedLink());
        screen.m_7933_(TAB, 0, 0);
        assertEquals(0, TabletState.getSelectedLink());
        screen.m_7933_(UP, 0, 0);
        assertEquals(1, TabletState.getSelectedLink());
        screen.m_7933_(ENTER, 0, 0);
        assertEquals(links.get(1).target, TabletState.currentPage);
        // Space finishes the new page's typing before Backspace returns to the menu.
        screen.m_7933_(SPACE, 0, 0);
        screen.m_7933_(BACKSPACE, 0, 0);
        assertEquals("_main_menu_", TabletState.currentPage);

        TabletLink link = links.get(0);
        // The 480 × 225 tablet is scaled to 90% of whichever GUI side limits it, and centred. Each
        // character cell is 6 by 9, so adding 3 and 4 aims inside the link's first character.
        float scale = Math.min(Minecraft.GUI_WIDTH / 480f * 0.9f, Minecraft.GUI_HEIGHT / 225f * 0.9f);
        double x = (Minecraft.GUI_WIDTH - 480 * scale) / 2 + (link.column * 6 + 3) * scale;
        double y = (Minecraft.GUI_HEIGHT - 225 * scale) / 2 + (link.line * 9 + 4) * scale;
        assertTrue(screen.m_6375_(x, y, 0));
        assertEquals(link.target, TabletState.currentPage);

        screen.m_7933_(SPACE, 0, 0);
        // Home returns to the main menu and clears the history.
        screen.m_7933_(HOME, 0, 0);
        assertEquals("_main_menu_", TabletState.currentPage);
        assertTrue(TabletState.history.isEmpty());
        screen.m_7933_(ESCAPE, 0, 0);
        assertNull(client.f_91080_);
        // Twelve more beeps, as many as the key presses and the click in this test.
        assertEquals(beeps + 12, sounds("tablet_beep"));
    }

    @Test
    void pagesComeFromEveryPackInTheSelectedLanguageThenEnglishThenPlain() {
        // Pages from the mod and from the test pack both resolve, and the main menu lists links
        // from each.
        assertTrue(String.join("\n", TabletData.getPage("_splash_screen_").lines).contains("Press any key..."));
        assertTrue(String.join("\n", TabletData.getPage("test_machine").lines).contains("Test Machine"));
        List<String> targets = TabletData.getPage("_main_menu_").links.stream().map(l -> l.target).toList();
        assertTrue(targets.containsAll(List.of("test_machine", "colours")), targets.toString());
        // An unknown page gives one line naming it instead of failing.
        assertEquals(List.of("Page not found: nowhere"), TabletData.getPage("nowhere").lines);

        // Lookup tries the selected language, then English, then the page with no language. French
        // exists for fallback, plain_only has only a plain version, and German falls to English.
        client.m_91102_().setSelected("fr_fr");
        assertEquals(List.of("French"), TabletData.getPage("fallback").lines);
        assertEquals(List.of("Plain only"), TabletData.getPage("plain_only").lines);
        client.m_91102_().setSelected("de_de");
        assertEquals(List.of("English"), TabletData.getPage("fallback").lines);
    }

    @Test
    void linksShowAsTheirNameAndColourCodesTakeNoColumn() {
        // Each [id] shows as a readable name. Columns count visible characters, so "See " puts the
        // first link at 4; it spans 12 for "test machine", and the second link starts at 4 + 12 +
        // 4 = 20 because the two colour codes take no column.
        TabletPage page = TabletPage.parse("See [test_machine] or §a§l[_main_menu_]\nnone");
        assertEquals("See test machine or §a§lmain menu", page.lines.get(0));
        assertEquals(2, page.links.size());
        assertEquals("test_machine", page.links.get(0).target);
        assertEquals(4, page.links.get(0).column);
        assertEquals(12, page.links.get(0).length);
        assertEquals(20, page.links.get(1).column);
        assertEquals(9, page.links.get(1).length);

        TabletState.navigateTo("colours");
        TabletState.animationComplete = true;
        // With typing finished, the page is drawn one character per text piece, each in the colour
        // in effect for it.
        client.m_91152_(new TabletScreen());
        GuiGraphics graphics = new GuiGraphics();
        client.f_91080_.m_88315_(graphics, 0, 0, 0);
        List<GuiGraphics.Text> texts = graphics.texts;
        assertEquals("G", texts.get(0).text());
        assertEquals(0xFF55FF55, texts.get(0).color());
        assertEquals(0xFFFFFFFF, texts.get(5).color());
        assertEquals("f", texts.get(6).text());
        assertEquals(0xFFFFFF55, texts.get(6).color());
        assertEquals(0xFFAA00AA, texts.get(15).color());
    }

    @Test
    void historyAndEachPagesSelectedLinkAreRemembered() {
        // A screen opened after navigateTo stays on colours. Space finishes the typing, then Down
        // and Enter follow its second link to the main menu. History lists the newest page first.
        TabletState.navigateTo("colours");
        client.m_91152_(new TabletScreen());
        TabletScreen screen = (TabletScreen) client.f_91080_;
        screen.m_7933_(SPACE, 0, 0);
        screen.m_7933_(DOWN, 0, 0);
        screen.m_7933_(ENTER, 0, 0);
        assertEquals("_main_menu_", TabletState.currentPage);
        assertEquals(List.of("colours", "_splash_screen_"), List.copyOf(TabletState.history));

        screen.m_7933_(SPACE, 0, 0);
        screen.m_7933_(BACKSPACE, 0, 0);
        // Going back restores the link selected on colours, 1; Up then Enter follow link 0 to
        // fallback.
        assertEquals("colours", TabletState.currentPage);
        assertEquals(1, TabletState.getSelectedLink());
        screen.m_7933_(UP, 0, 0);
        screen.m_7933_(ENTER, 0, 0);
        assertEquals("fallback", TabletState.currentPage);

        screen.m_7933_(SPACE, 0, 0);
        // On fallback, Down and Enter change neither the page nor the selection and add no
        // history, so two Backspaces return through colours to the splash page and empty the
        // history.
        screen.m_7933_(DOWN, 0, 0);
        screen.m_7933_(ENTER, 0, 0);
        assertEquals("fallback", TabletState.currentPage);
        assertEquals(0, TabletState.getSelectedLink());
        screen.m_7933_(BACKSPACE, 0, 0);
        screen.m_7933_(BACKSPACE, 0, 0);
        assertEquals("_splash_screen_", TabletState.currentPage);
        assertTrue(TabletState.history.isEmpty());
    }
}
