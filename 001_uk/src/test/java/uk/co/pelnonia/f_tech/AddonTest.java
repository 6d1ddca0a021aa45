/*
 * Tests that a machine from another namespace can be built on AbstractMachineInit with only block,
 * block entity, menu and screen subclasses, and checks the tile layout of the FTechClientUtils GUI
 * drawing. start() launches the Fabric loader in a temporary game folder, registers the static
 * PressInit once, and then attaches its screen factory. The first test reads the registries back,
 * places the press on both levels and opens it. The second records each blit and compares
 * positions and texture offsets as strings.
 */
package uk.co.pelnonia.f_tech;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import dev.architectury.registry.menu.MenuRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.co.pelnonia.f_tech.client.FTechClientUtils;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlock;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlockEntity;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineInit;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineScreen;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineScreenHandler;
import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlockInit;

/** An add-on's machine built on AbstractMachineInit, and the GUI helpers add-ons draw with. */
class AddonTest {
    /**
     * The m_142194_ override makes a PressBlockEntity for the block; AbstractMachineBlock supplies
     * everything else.
     */
    static class PressBlock extends AbstractMachineBlock {
        PressBlock(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new PressBlockEntity(pos, state);
        }
    }

    static class PressBlockEntity extends AbstractMachineBlockEntity {
        PressBlockEntity(BlockPos pos, BlockState state) {
            // One slot in each group (0 and 1) and zeros for the numeric arguments keep the
            // machine minimal; the block entity type is read from PRESS at construction, and
            // start() has registered it beforehand.
            super(PRESS.getBlockEntity(), pos, state, new int[]{0}, new int[]{1}, 0, 0, 0, false);
        }

        @Override
        public int getMaxProcessProgress() {
            return 1;
        }

        @Override
        public AbstractContainerMenu m_7208_(int syncId, Inventory inventory, Player player) {
            return new PressMenu(syncId, inventory, this, _propertyDelegate);
        }
    }

    static class PressMenu extends AbstractMachineScreenHandler {
        PressMenu(int syncId, Inventory inventory, FriendlyByteBuf buf) {
            // Reached through createMenuFactory's PressMenu::new with a buffer: the entity is
            // found in the inventory owner's level from the buffer's contents. The data is a fresh
            // SimpleContainerData of 4 values, whereas the other constructor gets the entity's
            // _propertyDelegate from PressBlockEntity.m_7208_.
            this(syncId, inventory, inventory.f_35978_.m_9236_().m_7702_(buf.m_130135_()), new SimpleContainerData(4));
        }

        PressMenu(int syncId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
            super(PRESS.getMenu(), syncId, inventory, blockEntity, data);
        }
    }

    static class PressScreen extends AbstractMachineScreen {
        PressScreen(AbstractMachineScreenHandler handler, Inventory inventory, Component title) {
            super(handler, inventory, title);
        }
    }

    /**
     * Binds the four press classes to AbstractMachineInit and supplies the block, block entity and
     * menu factories it asks for.
     */
    static class PressInit extends AbstractMachineInit<PressBlock, PressBlockEntity, PressMenu, PressScreen> {
        PressInit() {
            // With "addon" and "press", the block, item and block entity take the id addon:press
            // and the menu takes addon:press_screen, as the first test asserts.
            super("addon", "press");
        }

        @Override
        protected PressBlock createBlock(BlockBehaviour.Properties settings) {
            return new PressBlock(settings);
        }

        @Override
        protected BlockEntityType.BlockEntitySupplier<PressBlockEntity> createBlockEntityFactory() {
            return PressBlockEntity::new;
        }

        @Override
        protected MenuRegistry.ExtendedMenuTypeFactory<PressMenu> createMenuFactory() {
            return PressMenu::new;
        }
    }

    /**
     * A single shared instance: PressBlockEntity's constructor and both PressMenu constructors
     * read their types from it.
     */
    static final PressInit PRESS = new PressInit();

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        // Order here is loader start, then content registration, then the screen factory for the
        // menu type just registered.
        FabricLoaderImpl.start(gameDir);
        PRESS.register();
        // The typed local gives PressScreen::new its target type, so it resolves to the (handler,
        // inventory, title) constructor.
        MenuRegistry.ScreenFactory<AbstractMachineScreenHandler, PressScreen> screens = PressScreen::new;
        PRESS.registerScreen(screens);
    }

    @Test
    void anAddOnsMachineRegistersUnderItsOwnIdsAndOpensItsScreen() {
        ResourceLocation press = new ResourceLocation("addon", "press");
        assertSame(PRESS.getBlock(), Registry.get(Registries.f_256747_).get(press));
        assertSame(PRESS.getItem(), Registry.get(Registries.f_256913_).get(press));
        assertSame(PRESS.getBlockEntity(), Registry.get(Registries.f_256922_).get(press));
        assertSame(PRESS.getMenu(), Registry.get(Registries.f_256798_).get(new ResourceLocation("addon", "press_screen")));

        Minecraft client = Minecraft.m_91087_();
        MinecraftServer server = client.getSingleplayerServer();
        BlockPos core = new BlockPos(0, 64, 0);
        // The same placement is made on the server level first, then on the client level.
        for (Level level : new Level[]{server.level, client.level}) {
            ItemStack stack = new ItemStack(PRESS.getItem());
            PRESS.getItem().useOn(new UseOnContext(level, null, stack, core));
        }
        // Placing the press item also sets a machine shell block at core.m_7918_(1, 2, -1), not
        // only the core block.
        assertSame(MachineShellBlockInit.MACHINE_SHELL_BLOCK.get(), server.level.m_8055_(core.m_7918_(1, 2, -1)).m_60734_());
        // m_6227_ is called on the server level with a null last argument; both ends are then
        // checked: the server player's containerMenu must be a PressMenu and the client's f_91080_
        // a PressScreen.
        PRESS.getBlock().m_6227_(server.level.m_8055_(core), server.level, core, server.player, InteractionHand.MAIN_HAND, null);
        assertInstanceOf(PressMenu.class, server.player.containerMenu);
        assertInstanceOf(PressScreen.class, client.f_91080_);
    }

    static List<String> tiles(GuiGraphics graphics) {
        // u and v are cast to int, so a blit at (10, 20) with offsets (0.0, 8.0) reads
        // "10,20:0,8".
        return graphics.blits.stream().map(b -> b.x() + "," + b.y() + ":" + (int) b.u() + "," + (int) b.v()).toList();
    }

    @Test
    void guiHelpersDrawTheirAreaInTilesOfTheGenericTexture() {
        GuiGraphics background = new GuiGraphics();
        // A 24 by 24 area becomes a 3 by 3 grid of 8-pixel tiles. Columns at x 10, 18 and 26 take
        // u 0, 8 and 24, and rows at y 20, 28 and 36 take v 0, 8 and 24, so the first and last
        // tile in each direction use offset 0 or 24 and the middle one uses 8.
        FTechClientUtils.drawGenericGuiBackground(background, 10, 20, 24, 24);
        assertEquals(List.of("10,20:0,0", "10,28:0,8", "10,36:0,24", "18,20:8,0", "18,28:8,8", "18,36:8,24",
                "26,20:24,0", "26,28:24,8", "26,36:24,24"), tiles(background));
        assertTrue(background.blits.stream().allMatch(b -> b.texture().equals(FTechClientUtils.GUI_BACKGROUND_TEXTURE)));

        GuiGraphics selected = new GuiGraphics();
        // On a 24 by 16 tab the top row is the same in both states (u 0, 8, 24 at v 0). Only the
        // bottom row differs: selected uses 16,0 then 8,8 then 16,8, while unselected uses v 24
        // with u 0, 8, 24.
        FTechClientUtils.drawGuiTab(selected, 0, 0, 24, 16, true);
        assertEquals(List.of("0,0:0,0", "0,8:16,0", "8,0:8,0", "8,8:8,8", "16,0:24,0", "16,8:16,8"), tiles(selected));
        GuiGraphics unselected = new GuiGraphics();
        FTechClientUtils.drawGuiTab(unselected, 0, 0, 24, 16, false);
        assertEquals(List.of("0,0:0,0", "0,8:0,24", "8,0:8,0", "8,8:8,24", "16,0:24,0", "16,8:24,24"), tiles(unselected));

        GuiGraphics withTab = new GuiGraphics();
        // The expected list has no top-row tile at x 8 or x 24, the top tile at x 16 uses 8,8, and
        // every tile of the row at y 8 uses v 24.
        FTechClientUtils.drawGenericGuiBackgroundWithTab(withTab, 0, 0, 40, 16, 8, 24);
        assertEquals(List.of("0,0:0,0", "0,8:0,24", "8,8:8,24", "16,0:8,8", "16,8:8,24", "24,8:8,24", "32,0:24,0", "32,8:24,24"), tiles(withTab));
    }
}
