/*
 * Draws resizable GUI panels from an atlas of 8x8 tiles in a 32x32 texture. Each method walks the
 * target rectangle in 8-pixel steps and picks, per cell, a corner, edge or middle tile from the
 * cell's position. drawGenericGuiBackground draws a plain bordered panel, and drawGuiTab draws a
 * tab whose bottom row changes when selected. drawGenericGuiBackgroundWithTab draws a panel whose
 * top border is left open beneath a tab. All three use GUI_BACKGROUND_TEXTURE, while
 * GUI_SLOT_TEXTURE is only declared here.
 */
package uk.co.pelnonia.f_tech.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import uk.co.pelnonia.f_tech.FTech;

@OnlyIn(Dist.CLIENT)
public class FTechClientUtils {
	public static final ResourceLocation GUI_BACKGROUND_TEXTURE = new ResourceLocation(FTech.MOD_ID, "textures/gui/generic.png");
	public static final ResourceLocation GUI_SLOT_TEXTURE = new ResourceLocation(FTech.MOD_ID, "textures/gui/slot.png");

	/**
	 * Edges are found by equality with width - 8 and height - 8, so width and height are expected
	 * to be multiples of 8. With width 20, segmentX runs 0, 8, 16 and never equals 12, so no
	 * right-edge tiles are drawn and the last column reaches x + 24. In the atlas, u and v are 0
	 * for the near edge, 8 for the middle and 24 for the far edge.
	 */
	public static void drawGenericGuiBackground(GuiGraphics context, int x, int y, int width, int height) {
		for (int segmentX = 0; segmentX < width; segmentX += 8) {
			for (int segmentY = 0; segmentY < height; segmentY += 8) {
				// Corners are tested before edges so a corner cell never gets an edge tile. For
				// width 24 and height 16 the cells are (0,0) top left, (0,8) bottom left, (8,0)
				// top, (8,8) bottom, (16,0) top right and (16,8) bottom right, leaving no middle
				// cell.
				if (segmentX == 0 && segmentY == 0) { //Top Left
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 0.0F, 0.0F, 8, 8, 32, 32);
				} else if (segmentX == 0 && segmentY == height - 8) { //Bottom Left
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 0.0F, 24.0F, 8, 8, 32, 32);
				} else if (segmentY == 0 && segmentX == width - 8) { //Top Right
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 24.0F, 0.0F, 8, 8, 32, 32);
				} else if (segmentY == height - 8 && segmentX == width - 8) { //Bottom Right
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 24.0F, 24.0F, 8, 8, 32, 32);
				} else if (segmentY == 0) { //Top Horizontal
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 0.0F, 8, 8, 32, 32);
				} else if (segmentX == 0) { //Left Vertical
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 0.0F, 8.0F, 8, 8, 32, 32);
				} else if (segmentX == width - 8) { //Right Vertical
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 24.0F, 8.0F, 8, 8, 32, 32);
				} else if (segmentY == height - 8) { //Bottom Horizontal
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 24.0F, 8, 8, 32, 32);
				} else { //Middle
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 8.0F, 8, 8, 32, 32);
				}
			}
		}
	}

	/**
	 * Uses the same tiling as drawGenericGuiBackground, with the position flags computed once per
	 * cell. When selected is false, the tiles drawn match that method's for every cell.
	 */
	public static void drawGuiTab(GuiGraphics context, int x, int y, int width, int height, boolean selected) {
		for (int segmentX = 0; segmentX < width; segmentX += 8) {
			for (int segmentY = 0; segmentY < height; segmentY += 8) {
				boolean left = segmentX == 0;
				boolean right = segmentX == width - 8;
				boolean top = segmentY == 0;
				boolean bottom = segmentY == height - 8;
				if (left && top) { //Top Left
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 0.0F, 0.0F, 8, 8, 32, 32);
				} else if (right && top) { //Top Right
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 24.0F, 0.0F, 8, 8, 32, 32);
				} else if (left && bottom) { //Bottom Left
					// When selected, the bottom corners take the tiles at u 16 (v 0 and v 8) and
					// the bottom edge takes the middle tile, so no bottom border row is drawn.
					if(selected){
						context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 16.0F, 0.0F, 8, 8, 32, 32);
					}
					else {
						context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 0.0F, 24.0F, 8, 8, 32, 32);
					}
				} else if (right && bottom) { //Bottom Right
					if(selected){
						context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 16.0F, 8.0F, 8, 8, 32, 32);
					}
					else {
						context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 24.0F, 24.0F, 8, 8, 32, 32);
					}
				} else if (top) { //Top Horizontal
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 0.0F, 8, 8, 32, 32);
				} else if (left) { //Left Vertical
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 0.0F, 8.0F, 8, 8, 32, 32);
				} else if (right) { //Right Vertical
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 24.0F, 8.0F, 8, 8, 32, 32);
				} else if (bottom) { //Bottom Horizontal
					if(selected){
						context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 8.0F, 8, 8, 32, 32);
					}
					else {
						context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 24.0F, 8, 8, 32, 32);
					}
				} else { //Middle
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 8.0F, 8, 8, 32, 32);
				}
			}
		}
	}

	public static void drawGenericGuiBackgroundWithTab(GuiGraphics context, int x, int y, int width, int height, int tabX, int tabWidth) {
		for (int segmentX = 0; segmentX < width; segmentX += 8) {
			for (int segmentY = 0; segmentY < height; segmentY += 8) {
				boolean left = segmentX == 0;
				boolean right = segmentX == width - 8;
				boolean top = segmentY == 0;
				boolean bottom = segmentY == height - 8;
				// tabX and tabWidth are offsets within the panel and are compared against
				// segmentX, so they must also be multiples of 8 for the edge tests to match.
				boolean under = segmentY == 0 && segmentX >= tabX && segmentX < tabX + tabWidth;
				boolean underLeftEdge = segmentY == 0 && segmentX == tabX;
				boolean underRightEdge = segmentY == 0 && segmentX == tabX + tabWidth - 8;
				// The two top-row cells at the tab's outer columns are left undrawn, and the top
				// cells between them get the middle tile. With tabX 16 and tabWidth 32, top cells
				// 16 and 40 are skipped and 24 and 32 are filled, leaving no top border across
				// that span.
				if (underLeftEdge || underRightEdge) {
					//SKIP
				} else if (under) {
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 8.0F, 8, 8, 32, 32);
				} else if (left && top) { //Top Left
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 0.0F, 0.0F, 8, 8, 32, 32);
				} else if (right && top) { //Top Right
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 24.0F, 0.0F, 8, 8, 32, 32);
				} else if (left && bottom) { //Bottom Left
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 0.0F, 24.0F, 8, 8, 32, 32);
				} else if (right && bottom) { //Bottom Right
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 24.0F, 24.0F, 8, 8, 32, 32);
				} else if (top) { //Top Horizontal
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 0.0F, 8, 8, 32, 32);
				} else if (left) { //Left Vertical
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 0.0F, 8.0F, 8, 8, 32, 32);
				} else if (right) { //Right Vertical
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 24.0F, 8.0F, 8, 8, 32, 32);
				} else if (bottom) { //Bottom Horizontal
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 24.0F, 8, 8, 32, 32);
				} else { //Middle
					context.m_280163_(GUI_BACKGROUND_TEXTURE, x + segmentX, y + segmentY, 8.0F, 8.0F, 8, 8, 32, 32);
				}
			}
		}
	}
}
