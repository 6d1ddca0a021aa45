/*
 * A 14×14 "?" button: pressing it sends the tablet to a fixed page and shows a new TabletScreen.
 * Its draw method paints a bordered square whose background, border and text colours switch on
 * f_93622_.
 */
package uk.co.pelnonia.f_tech.tablet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class TabletHelpButton extends AbstractButton {
    private static final int SIZE = 14;
    private final String targetPage;

    public TabletHelpButton(int x, int y, String targetPage) {
        super(x, y, SIZE, SIZE, Component.m_237113_("?"));
        this.targetPage = targetPage;
    }

    @Override
    public void m_5691_() {
        // Navigation runs before the screen is built because TabletScreen reads
        // TabletState.currentPage in its m_7856_ override.
        TabletState.navigateTo(this.targetPage);
        Minecraft.m_91087_().m_91152_(new TabletScreen());
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int bgColor = this.f_93622_ ? 0xFF5500AA : 0xFF330066;
        int borderColor = this.f_93622_ ? 0xFFAA55FF : 0xFF7733CC;

        // The border is filled at full size, then the background is filled inset by one pixel on
        // each side, leaving a 1-pixel frame.
        graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, borderColor);
        graphics.m_280509_(this.m_252754_() + 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + this.f_93619_ - 1, bgColor);

        String text = "?";
        int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(text);
        int textX = this.m_252754_() + (this.f_93618_ - textWidth) / 2;
        // The text is centred on a 9-pixel row: with SIZE 14 that is (14 - 9) / 2 + 1 = 3 pixels
        // down.
        int textY = this.m_252907_() + (this.f_93619_ - 9) / 2 + 1;
        int textColor = this.f_93622_ ? 0xFFFFFF55 : 0xFFFFFFFF;
        graphics.m_280056_(Minecraft.m_91087_().f_91062_, text, textX, textY, textColor, false);
    }

    @Override
    protected void m_168797_(NarrationElementOutput narration) {
        this.m_168802_(narration);
    }
}
