/*
 * Draws a page of tablet text as an 80×25 grid of 6×9 cells scaled to fit the window, with a
 * typewriter reveal, scanlines, vignette and flicker. Keys and clicks move between links and
 * pages. Page data comes from TabletData.getPage for TabletState.currentPage, while navigation,
 * selection and reveal progress sit in TabletState's static fields and outlast any one
 * TabletScreen. loadCurrentPage has to follow every change of page so currentPageData and the
 * selection agree. The HDD sound plays while text is revealing and stops when the reveal ends or
 * is skipped, and in m_7861_.
 */
package uk.co.pelnonia.f_tech.tablet;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;

public class TabletScreen extends Screen {
    /**
     * Rows past 25 in a page are neither drawn nor counted for the reveal.
     */
    private static final int COLS = 80;
    private static final int ROWS = 25;
    private static final int CELL_WIDTH = 6;
    private static final int CELL_HEIGHT = 9;
    private static final int GRID_WIDTH = COLS * CELL_WIDTH;   // 480
    private static final int GRID_HEIGHT = ROWS * CELL_HEIGHT;  // 225

    private static final int COLOR_BG = 0xFF000000;
    private static final int COLOR_DEFAULT = 0xFFFFFFFF;
    private static final int COLOR_LINK = 0xFFAA00AA;
    /**
     * Link colours replace any § colour on the cells a link covers; the selected link gets the
     * brighter one.
     */
    private static final int COLOR_LINK_SELECTED = 0xFFFFFF55;

    /**
     * Rebuilt by loadCurrentPage; m_88315_ draws only the background while it is null.
     */
    private TabletPage currentPageData;
    /**
     * Kept so the same instance can be stopped later; null when this screen has no HDD sound
     * playing.
     */
    private SoundInstance hddSound;

    public TabletScreen() {
        super(Component.m_237113_("Information Tablet"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Zero means no reveal has started; a nonzero start time is kept, so a new screen
        // continues the current reveal instead of restarting it.
        if (TabletState.animationStartTime == 0) {
            TabletState.animationStartTime = System.currentTimeMillis();
        }

        loadCurrentPage();

        if (!TabletState.animationComplete) {
            startHddSound();
        }
    }

    private void startHddSound() {
        // Stopping first keeps an earlier instance from playing on when navigation restarts the
        // sound.
        stopHddSound();
        this.hddSound = SimpleSoundInstance.m_119752_(TabletInit.TABLET_HDD.get(), 1.0f);
        Minecraft.m_91087_().m_91106_().m_120367_(this.hddSound);
    }

    private void stopHddSound() {
        if (this.hddSound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(this.hddSound);
            this.hddSound = null;
        }
    }

    private void playBeep() {
        Minecraft.m_91087_().m_91106_().m_120367_(
            SimpleSoundInstance.m_119752_(TabletInit.TABLET_BEEP.get(), 1.0f));
    }

    private void loadCurrentPage() {
        currentPageData = TabletData.getPage(TabletState.currentPage);
        // Reset the cursor to the first link if it falls outside the new page's links.
        if (currentPageData.links.isEmpty()) {
            TabletState.setSelectedLink(0);
        } else {
            int sel = TabletState.getSelectedLink();
            // An index left over from a page with more links goes back to the first link; a valid
            // index is kept.
            if (sel >= currentPageData.links.size()) {
                TabletState.setSelectedLink(0);
            }
        }
    }

    // -------------------------------------------------------------------------
    // Rendering
    // -------------------------------------------------------------------------

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, COLOR_BG);

        if (currentPageData == null) return;

        // Fits the 480×225 grid into 90% of the window along the tighter axis and centres it.
        // Example: a 480×270 window gives scaleX 0.9, scaleY 1.08, scale 0.9, offsetX 24 and
        // offsetY 33.75.
        float padding = 0.9f;
        float scaleX = (float) this.f_96543_ / GRID_WIDTH * padding;
        float scaleY = (float) this.f_96544_ / GRID_HEIGHT * padding;
        float scale = Math.min(scaleX, scaleY);
        float offsetX = (this.f_96543_ - GRID_WIDTH * scale) / 2f;
        float offsetY = (this.f_96544_ - GRID_HEIGHT * scale) / 2f;

        // Order matters: scanlines and vignette are drawn over the text.
        renderText(graphics, scale, offsetX, offsetY);
        renderScanlines(graphics, scale, offsetX, offsetY);
        renderVignetteAndFlicker(graphics);
    }

    private void renderText(GuiGraphics graphics, float scale, float offsetX, float offsetY) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(offsetX, offsetY, 0);
        pose.m_85841_(scale, scale, 1.0f);

        // Counted with the same row limit and § rules as the drawing loop, so the reveal completes
        // exactly at the last visible character.
        int totalChars = countTotalChars();
        int charsToShow;

        if (TabletState.animationComplete) {
            charsToShow = totalChars;
        } else {
            long elapsed = System.currentTimeMillis() - TabletState.animationStartTime;
            // One character per 3 ms: after 300 ms, 100 characters show.
            charsToShow = (int) (elapsed / 3);
            if (charsToShow >= totalChars) {
                charsToShow = totalChars;
                TabletState.animationComplete = true;
                stopHddSound();
            }
            TabletState.animationCharsRevealed = charsToShow;
        }

        int charsDrawn = 0;
        // -1 matches no link index, so a page with no links never shows the selected colour.
        int selectedLink = currentPageData.links.isEmpty() ? -1 : TabletState.getSelectedLink();

        for (int row = 0; row < ROWS && row < currentPageData.lines.size(); row++) {
            String line = currentPageData.lines.get(row);
            int col = 0;
            int currentColor = COLOR_DEFAULT;
            boolean skipNext = false;

            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                // The character after § sets the colour for the rest of the line; each row starts
                // again at the default colour.
                if (skipNext) {
                    currentColor = getColorFromCode(c);
                    skipNext = false;
                    continue;
                }
                if (c == '§') {
                    skipNext = true;
                    continue;
                }

                // The first hidden character stops drawing for the whole page; while revealing, a
                // '_' cursor goes in its cell.
                if (charsDrawn >= charsToShow) {
                    if (!TabletState.animationComplete) {
                        graphics.m_280056_(this.f_96547_, "_", col * CELL_WIDTH, row * CELL_HEIGHT, COLOR_DEFAULT, false);
                    }
                    // The pose pushed above must be popped on this early return too.
                    pose.m_85849_();
                    return;
                }

                // col counts only visible characters, matching TabletLink.column from
                // TabletPage.parse.
                int linkColor = getLinkColor(row, col, selectedLink);
                int drawColor = linkColor != 0 ? linkColor : currentColor;

                String ch = String.valueOf(c);
                int charWidth = this.f_96547_.m_92895_(ch);
                // Each glyph is centred in its 6-pixel cell, giving a fixed-width look whatever
                // the glyph's width.
                int xOffset = (CELL_WIDTH - charWidth) / 2;
                graphics.m_280056_(this.f_96547_, ch, col * CELL_WIDTH + xOffset, row * CELL_HEIGHT, drawColor, false);
                col++;
                charsDrawn++;
            }
        }

        pose.m_85849_();
    }

    private void renderScanlines(GuiGraphics graphics, float scale, float offsetX, float offsetY) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(offsetX, offsetY, 0);
        pose.m_85841_(scale, scale, 1.0f);

        int lineColor = 0x30000000;
        // Every other 1-pixel row of the grid gets a translucent dark stripe, drawn in grid
        // coordinates so it scales with the text.
        for (int y = 0; y < GRID_HEIGHT; y += 2) {
            graphics.m_280509_(0, y, GRID_WIDTH, y + 1, lineColor);
        }

        pose.m_85849_();
    }

    private void renderVignetteAndFlicker(GuiGraphics graphics) {
        int w = this.f_96543_;
        int h = this.f_96544_;
        // Example: a 480×270 window gives bandSize 40, so i = 0..3 draws bands 160, 120, 80 and 40
        // pixels deep on each edge; they overlap, so tint builds up toward the edges.
        int bandSize = Math.max(w, h) / 12;
        int[] alphas = new int[]{0x08, 0x18, 0x10, 0x01};
        for (int i = 0; i < alphas.length; i++) {
            int d = bandSize * (alphas.length - i);
            int color = alphas[i] << 24;
            graphics.m_280509_(0, 0, w, d, color);
            graphics.m_280509_(0, h - d, w, h, color);
            graphics.m_280509_(0, 0, d, h, color);
            graphics.m_280509_(w - d, 0, w, h, color);
        }

        long time = System.currentTimeMillis();
        // flicker swings between 0 and 24 and is ORed into the lowest byte of a translucent
        // full-screen fill, so the tint shifts slightly over time.
        int flicker = (int) (Math.sin(time * 0.02) * 12 + 12);
        graphics.m_280509_(0, 0, w, h, 0x33002000 | flicker);
    }

    private int countTotalChars() {
        int count = 0;
        for (int row = 0; row < ROWS && row < currentPageData.lines.size(); row++) {
            String line = currentPageData.lines.get(row);
            boolean skip = false;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (skip) {
                    skip = false;
                } else if (c == '§') {
                    skip = true;
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns 0 for a cell outside every link; 0 works as "no link" because both link colours are
     * nonzero.
     */
    private int getLinkColor(int row, int col, int selectedLinkIdx) {
        List<TabletLink> links = currentPageData.links;
        for (int i = 0; i < links.size(); i++) {
            TabletLink link = links.get(i);
            if (link.line == row && col >= link.column && col < link.column + link.length) {
                return i == selectedLinkIdx ? COLOR_LINK_SELECTED : COLOR_LINK;
            }
        }
        return 0;
    }

    /**
     * 'r' and any code not listed give opaque white.
     */
    private int getColorFromCode(char code) {
        return switch (code) {
            case '0' -> 0xFF000000;
            case '1' -> 0xFF0000AA;
            case '2' -> 0xFF00AA00;
            case '3' -> 0xFF00AAAA;
            case '4' -> 0xFFAA0000;
            case '5' -> 0xFFAA00AA;
            case '6' -> 0xFFFFAA00;
            case '7' -> 0xFFAAAAAA;
            case '8' -> 0xFF555555;
            case '9' -> 0xFF5555FF;
            case 'a' -> 0xFF55FF55;
            case 'b' -> 0xFF55FFFF;
            case 'c' -> 0xFFFF5555;
            case 'd' -> 0xFFFF55FF;
            case 'e' -> 0xFFFFFF55;
            case 'f' -> 0xFFFFFFFF;
            case 'r' -> 0xFFFFFFFF;
            default -> 0xFFFFFFFF;
        };
    }

    // -------------------------------------------------------------------------
    // Input
    // -------------------------------------------------------------------------

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // On the splash page any key only moves to the main menu and restarts the reveal.
        if (TabletState.currentPage.equals(TabletState.SPLASH_SCREEN)) {
            playBeep();
            TabletState.currentPage = TabletState.MAIN_MENU;
            TabletState.animationCharsRevealed = 0;
            TabletState.animationComplete = false;
            TabletState.animationStartTime = System.currentTimeMillis();
            loadCurrentPage();
            startHddSound();
            return true;
        }

        // While text is revealing, a key only completes the reveal; its normal action needs
        // another press.
        if (!TabletState.animationComplete) {
            playBeep();
            TabletState.animationComplete = true;
            stopHddSound();
            return true;
        }

        // Codes 264 and 258 move the selection forward and 265 backward; 256 calls m_7379_; 268
        // and 259 go through TabletState.goHome and goBack without restarting the HDD sound.
        switch (keyCode) {
            case 264, 258 -> { playBeep(); cycleLink(1); return true; }
            case 265 -> { playBeep(); cycleLink(-1); return true; }
            case 256 -> { playBeep(); this.m_7379_(); return true; }
            case 257, 335 -> {
                if (!currentPageData.links.isEmpty()) {
                    int sel = TabletState.getSelectedLink();
                    // Bounds are checked again before indexing, since the selection comes from
                    // shared TabletState.
                    if (sel >= 0 && sel < currentPageData.links.size()) {
                        playBeep();
                        String target = currentPageData.links.get(sel).target;
                        TabletState.navigateTo(target);
                        loadCurrentPage();
                        startHddSound();
                    }
                }
                return true;
            }
            case 268 -> {
                playBeep();
                TabletState.goHome();
                loadCurrentPage();
                return true;
            }
            case 259 -> {
                playBeep();
                TabletState.goBack();
                loadCurrentPage();
                return true;
            }
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The same splash and reveal-skip steps as m_7933_, so such a click is never taken as a
        // link click.
        if (TabletState.currentPage.equals(TabletState.SPLASH_SCREEN)) {
            playBeep();
            TabletState.currentPage = TabletState.MAIN_MENU;
            TabletState.animationCharsRevealed = 0;
            TabletState.animationComplete = false;
            TabletState.animationStartTime = System.currentTimeMillis();
            loadCurrentPage();
            startHddSound();
            return true;
        }

        if (!TabletState.animationComplete) {
            playBeep();
            TabletState.animationComplete = true;
            stopHddSound();
            return true;
        }

        // Only button 0 follows links; other buttons fall through to the superclass.
        if (button == 0 && !currentPageData.links.isEmpty()) {
            float padding = 0.9f;
            float scaleX = (float) this.f_96543_ / GRID_WIDTH * padding;
            float scaleY = (float) this.f_96544_ / GRID_HEIGHT * padding;
            float scale = Math.min(scaleX, scaleY);
            float offsetX = (this.f_96543_ - GRID_WIDTH * scale) / 2f;
            float offsetY = (this.f_96544_ - GRID_HEIGHT * scale) / 2f;

            // Undoes the transform from m_88315_: remove the centring offset, then divide by scale
            // to reach grid pixels.
            float gridX = (float) (mouseX - offsetX) / scale;
            float gridY = (float) (mouseY - offsetY) / scale;

            // Example at scale 0.9 with offsets 24 and 33.75: a click at (60, 60) maps to grid
            // (40, 29.2), so column 6, row 3. Clicks left of or above the grid floor to negative
            // cells and hit no link.
            int col = (int) Math.floor(gridX / CELL_WIDTH);
            int row = (int) Math.floor(gridY / CELL_HEIGHT);

            // Same hit rule as getLinkColor; the first link covering the cell becomes the
            // selection and is followed.
            for (int i = 0; i < currentPageData.links.size(); i++) {
                TabletLink link = currentPageData.links.get(i);
                if (link.line == row && col >= link.column && col < link.column + link.length) {
                    playBeep();
                    TabletState.setSelectedLink(i);
                    TabletState.navigateTo(link.target);
                    loadCurrentPage();
                    startHddSound();
                    return true;
                }
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private void cycleLink(int direction) {
        if (currentPageData.links.isEmpty()) return;
        int current = TabletState.getSelectedLink();
        // Adding size before the modulo keeps the result non-negative: with 3 links, -1 from 0
        // gives (0 - 1 + 3) % 3 = 2.
        int next = (current + direction + currentPageData.links.size()) % currentPageData.links.size();
        TabletState.setSelectedLink(next);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Stops the HDD sound this screen started.
        stopHddSound();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
