/*
 * Draws the machine GUI from one shared texture: the background, a progress bar with a text label,
 * an energy panel with a hover tooltip beside the main panel, and an empty slot frame for each
 * input and output slot. Values come from the menu's synced getters and from fields of its block
 * entity. Subclasses can re-skin the screen by overriding the texture-region hooks, showProgress
 * and showEnergy. When a non-empty help page is given, m_7856_ adds a help button in the top-right
 * corner.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;

import org.joml.Vector2i;

import uk.co.pelnonia.f_tech.FTech;
import uk.co.pelnonia.f_tech.tablet.TabletHelpButton;

@SuppressWarnings("RedundantMethodOverride")
public abstract class AbstractMachineScreen extends AbstractContainerScreen<AbstractMachineScreenHandler> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            FTech.MOD_ID,
            "textures/gui/container/abstract_machine.png"
    );


    /**
     * A null or empty value means no help button is added.
     */
    protected final String helpPage;

    public AbstractMachineScreen(AbstractMachineScreenHandler handler, Inventory inventory, Component title) {
        this(handler, inventory, title, "");
    }

    public AbstractMachineScreen(AbstractMachineScreenHandler handler, Inventory inventory, Component title, String helpPage) {
        super(handler, inventory, title);

        // f_97727_ is the panel height that m_7286_ uses both for centring and for the background
        // blit.
        this.f_97727_ = 245;
        this.f_97731_ = 152;

        this.helpPage = helpPage;
    }

    /**
     * The energy panel is drawn only when the block entity has a positive energy capacity.
     */
    protected boolean showEnergy() {
        return this.f_97732_._blockEntity._energyCapacity > 0;
    }

    /**
     * The empty bar and the full bar share the 17x99 size from getEnergyBarUvSize, so the full
     * overlay lines up exactly over the empty one.
     */
    @SuppressWarnings("SameReturnValue")
    protected Vector2i getEmptyEnergyBarUv(){
        return new Vector2i(177, 1);
    }

    @SuppressWarnings("SameReturnValue")
    protected Vector2i getFullEnergyBarUv(){
        return new Vector2i(195, 1);
    }

    @SuppressWarnings("SameReturnValue")
    protected Vector2i getEnergyBarUvSize(){
        return new Vector2i(17, 99);
    }

    /**
     * The frame drawn around the energy bar; its 27x109 size is also the hover area for the energy
     * tooltip.
     */
    @SuppressWarnings("SameReturnValue")
    protected Vector2i getTakOnUv(){
        return new Vector2i(177, 101);
    }

    @SuppressWarnings("SameReturnValue")
    protected Vector2i getTakOnUvSize(){
        return new Vector2i(27, 109);
    }

    @SuppressWarnings("SameReturnValue")
    protected Vector2i getSlotUv() {
        return new Vector2i(177, 211);
    }

    @SuppressWarnings("SameReturnValue")
    protected Vector2i getSlotUvSize() {
        return new Vector2i(18, 18);
    }

    /**
     * Returning false makes m_7286_ draw a full-width region instead of a scaled bar.
     */
    protected boolean showProgress() {
        return true;
    }

    /**
     * The position of the bar inside the panel; it is also the anchor for the progress text, which
     * is drawn 2 px further in.
     */
    @SuppressWarnings("SameReturnValue")
    protected Vector2i getProgressPos(){
        return new Vector2i(7, 139);
    }

    @SuppressWarnings("SameReturnValue")
    protected Vector2i getProgressUv(){
        return new Vector2i(7, 245);
    }

    @SuppressWarnings("SameReturnValue")
    protected Vector2i getProgressUvSize(){
        return new Vector2i(162, 11);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The button is placed 18 px in from the right edge and 4 px down from the top, measured
        // from f_97735_ and f_97736_.
        if(!(this.helpPage == null || this.helpPage.isEmpty())) {
            int x = this.f_97735_ + this.f_97726_ - 18;
            int y = this.f_97736_ + 4;

            this.m_142416_(new TabletHelpButton(x, y, this.helpPage));
        }
    }

    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        super.m_88315_(context, mouseX, mouseY, delta);

        // The label is the translated progress key followed by "progress/max", for example
        // "12/40", drawn in grey without the last flag.
        context.m_280614_(
                this.f_96547_,
                Component.m_237115_("container.f_tech_core.progress")
                                .m_7220_(Component.m_237113_(
                                        this.f_97732_.getProgress() + "/" + this.f_97732_.getMaxProgress()
                                )
                        )
                ,
                this.f_97735_ + getProgressPos().x + 2, this.f_97736_ + getProgressPos().y + 2,
                0x404040,
                false
        );
        this.m_280072_(context, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics context, float delta, int mouseX, int mouseY) {
        // Centres the panel; for example, with f_96543_=400 and f_97726_=176, x is
        // (400-176)/2=112.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        context.m_280218_(
                TEXTURE,
                x, y,
                0, 0,
                this.f_97726_, this.f_97727_
        );

        if(showProgress()){
            // The width of the bar scales with progress: 20 of 40 gives 0.5, so round(162*0.5)=81
            // px. When both values are 0, the float division gives NaN and Math.round turns it
            // into 0.
            float progress = (float)this.f_97732_.getProgress() / this.f_97732_.getMaxProgress();
            context.m_280218_(
                    TEXTURE,
                    x + getProgressPos().x, y + getProgressPos().y,
                    getProgressUv().x, getProgressUv().y,
                    Math.round(getProgressUvSize().x * progress), getProgressUvSize().y
            );
        } else {
            // The source region here is taken from the progress position shifted up by the bar
            // height, (7, 139-11) = (7, 128), at the full 162x11 size.
            context.m_280218_(
                    TEXTURE,
                    x + getProgressPos().x, y + getProgressPos().y,
                    getProgressPos().x, getProgressPos().y - getProgressUvSize().y,
                    getProgressUvSize().x, getProgressUvSize().y
            );
        }

        if(showEnergy()){
            // The energy panel sits outside the main panel, 3 px past its right edge and 20 px
            // down.
            int takX = f_97726_ + 3;
            int takY = 20;

            // The bounds are inclusive on both sides, so the hover area is one pixel wider and
            // taller than the frame.
            if(mouseX >= x + takX && mouseX <= x + takX + getTakOnUvSize().x && mouseY >= y + takY && mouseY <= y + takY + getTakOnUvSize().y) {
                List<FormattedCharSequence> tooltip = new ArrayList<>();
                // "%,d" groups digits, for example 12345 becomes 12,345. The consumption, buffer
                // and production lines that follow are added only when their value is positive.
                tooltip.add(Component.m_237113_("Energy: " + String.format("%,d", this.f_97732_.getEnergy()) + " E /" + String.format("%,d", this.f_97732_.getMaxEnergy()) + " E").m_7532_());
                if (this.f_97732_._blockEntity.processEnergyConsumption() > 0) {
                    tooltip.add(Component.m_237113_("Max consumption: " + String.format("%,d", this.f_97732_._blockEntity.processEnergyConsumption()) + " E/t").m_7532_());
                }
                if (this.f_97732_._blockEntity._energyMaxInsert > 0) {
                    tooltip.add(Component.m_237113_("Max buffer change speed: " + String.format("%,d", this.f_97732_._blockEntity._energyMaxInsert) + " E/t").m_7532_());
                }
                if (this.f_97732_._blockEntity._energyMaxExtract > 0) {
                    tooltip.add(Component.m_237113_("Max production: " + String.format("%,d", this.f_97732_._blockEntity._energyMaxExtract) + " E/t").m_7532_());
                }
                this.m_257959_(tooltip);
            }

            context.m_280218_(
                    TEXTURE,
                    x + takX, y + takY,
                    getTakOnUv().x, getTakOnUv().y,
                    getTakOnUvSize().x, getTakOnUvSize().y
            );

            // The empty bar is drawn inset 5 px inside the frame, and the filled part is then
            // drawn over it.
            context.m_280218_(
                    TEXTURE,
                    x + takX + 5, y + takY + 5,
                    getEmptyEnergyBarUv().x, getEmptyEnergyBarUv().y,
                    getEnergyBarUvSize().x, getEnergyBarUvSize().y
            );

            // The bar fills from the bottom: 25 of 100 energy gives round(99*0.25)=25 px. That
            // strip is offset down by 99-25=74 both on screen and in the texture, so it grows
            // upward.
            final float energy = (float) this.f_97732_.getEnergy() / this.f_97732_.getMaxEnergy();
            final int texHeight = Math.round(getEnergyBarUvSize().y * energy);

            context.m_280218_(
                    TEXTURE,
                    x + takX + 5, y + takY + 5 + (getEnergyBarUvSize().y - texHeight),
                    getFullEnergyBarUv().x, getFullEnergyBarUv().y + (getEnergyBarUvSize().y - texHeight),
                    getEnergyBarUvSize().x, texHeight
            );
        }

        // One 18x18 frame per input slot, 18 px apart. Frames sit at 7/19 while the menu places
        // the slots at 8/20, so each frame starts one pixel up and left of its item; output frames
        // do the same on the 39/40 row.
        for(int i = 0; i < this.f_97732_._blockEntity._inputSlots.length; i++) {
            context.m_280218_(
                    TEXTURE,
                    x + 7 + i * 18, y + 19,
                    getSlotUv().x, getSlotUv().y,
                    getSlotUvSize().x, getSlotUvSize().y
            );
        }

        for(int i = 0; i < this.f_97732_._blockEntity._outputSlots.length; i++) {
            context.m_280218_(
                    TEXTURE,
                    x + 7 + i * 18, y + 39,
                    getSlotUv().x, getSlotUv().y,
                    getSlotUvSize().x, getSlotUvSize().y
            );
        }
    }
}
