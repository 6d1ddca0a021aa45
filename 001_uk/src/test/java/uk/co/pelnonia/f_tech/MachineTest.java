/*
 * Drives the test machine end to end through one client and its single-player server, which start
 * once for the whole class in a temporary game directory. The worlds and the static server and
 * client are shared and never cleared, so each test builds at its own x (0, 100, up to 1000),
 * where a 5-wide footprint cannot touch another test's. The place helper goes through item use on
 * either side, and placeOnServer also returns the server's block entity. The use helper goes
 * through the block. Assertions then read blocks, slots, progress and energy directly, or through
 * menus, screens and saved data.
 */
package uk.co.pelnonia.f_tech;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.FMLLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlock;
import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlock;
import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlockInit;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineBlockEntity;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineInit;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineScreen;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineScreenHandler;
import uk.co.pelnonia.f_tech.tablet.TabletScreen;
import uk.co.pelnonia.f_tech.tablet.TabletState;

/** The test machine as a Forge client with its single-player server runs it. */
class MachineTest {
    /**
     * Static, so JUnit makes one directory for the class before start runs; the loader writes its
     * config under it, and the first test reads that config back.
     */
    @TempDir
    static Path gameDir;
    static MinecraftServer server;
    static Minecraft client;

    @BeforeAll
    static void start() throws Exception {
        // The loader has to start before the client is fetched, and the server comes from that
        // client, so both fields are set for every test.
        FMLLoader.start(gameDir);
        client = Minecraft.m_91087_();
        server = client.getSingleplayerServer();
    }

    /**
     * Builds a fresh one-item stack on each call and hands it to the item's useOn, so the same
     * helper places on the server or the client, depending on the level and player given; the
     * result is returned for the caller to check.
     */
    static InteractionResult place(Level level, Player player, BlockPos pos) {
        ItemStack stack = new ItemStack(TestMachineInit.TEST_MACHINE_ITEM.get());
        return stack.m_41720_().useOn(new UseOnContext(level, player, stack, pos));
    }

    /**
     * Placement must report CONSUME on the server; the cast then fails loudly if the block entity
     * at pos is of another type.
     */
    static TestMachineBlockEntity placeOnServer(BlockPos pos) {
        assertEquals(InteractionResult.CONSUME, place(server.level, server.player, pos));
        return (TestMachineBlockEntity) server.level.m_7702_(pos);
    }

    /**
     * Goes through the block itself with the main hand and requires SUCCESS.
     */
    static void use(Level level, Player player, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        assertEquals(InteractionResult.SUCCESS, state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null));
    }

    @Test
    void placingPutsTheCoreAndShellsPointingBackAtIt() throws Exception {
        BlockPos core = new BlockPos(0, 64, 0);
        placeOnServer(core);

        assertSame(TestMachineInit.TEST_MACHINE_BLOCK.get(), server.level.m_8055_(core).m_60734_());
        int shells = 0;
        // Walks the whole footprint, with x and z from -2 to 2 and y from 0 to 10 above the core,
        // skipping the core cell.
        for (int x = -2; x <= 2; x++) for (int y = 0; y <= 10; y++) for (int z = -2; z <= 2; z++) {
            if (x == 0 && y == 0 && z == 0) continue;
            BlockState shell = server.level.m_8055_(core.m_7918_(x, y, z));
            assertSame(MachineShellBlockInit.MACHINE_SHELL_BLOCK.get(), shell.m_60734_());
            // Each shell stores its offset to the core in three properties biased by 15, so the
            // core is at the shell plus (value - 15); the shell at (2, 10, -2) must hold 13, 5 and
            // 17.
            assertEquals(core, core.m_7918_(x, y, z).m_7918_(shell.m_61143_(MachineShellBlock.X_OFFSET) - 15,
                    shell.m_61143_(MachineShellBlock.Y_OFFSET) - 15, shell.m_61143_(MachineShellBlock.Z_OFFSET) - 15));
            shells++;
        }
        // 5 × 11 × 5 = 275 cells, minus the core, gives 274 shells.
        assertEquals(5 * 11 * 5 - 1, shells);
        // The first start wrote the default config the machine read.
        assertTrue(Files.readString(gameDir.resolve("config/f_tech_core.properties")).contains("f_tech_core.energy_mul=1"));
    }

    @Test
    void placingWhereOnePositionIsTakenPlacesNothingAndShowsWhy() {
        // A bare block of no mod type, used only to occupy one cell.
        Block stone = new Block(BlockBehaviour.Properties.m_284310_());
        BlockPos core = new BlockPos(100, 64, 0);
        // The top corner of the footprint, the cell farthest from the core.
        BlockPos corner = core.m_7918_(2, 10, -2);
        // The obstacle goes into both levels, so the server's and the client's placement checks
        // see the same world.
        for (Level level : new Level[]{server.level, client.level}) {
            level.m_7731_(corner, stone.m_49966_(), 3);
        }
        assertFalse(TestMachineInit.TEST_MACHINE_BLOCK.get().m_49966_().canSurvive(server.level, core));

        assertEquals(InteractionResult.FAIL, place(server.level, server.player, core));
        // The client refuses too, and only the client reports the reason.
        assertEquals(InteractionResult.FAIL, place(client.level, client.player, core));

        // Refusal is all or nothing: neither the core cell nor a neighbouring shell cell gets a
        // block.
        assertTrue(server.level.m_8055_(core).m_247087_());
        assertTrue(server.level.m_8055_(core.m_7918_(1, 0, 0)).m_247087_());
        assertTrue(server.player.messages.isEmpty());
        assertEquals("message.f_tech_core.machine_cant_fit", client.player.messages.get(0).getString());
        // 274 × 8 = 2192 particles, eight times the shell count.
        assertEquals((5 * 11 * 5 - 1) * 8, client.level.particles.size());
        assertSame(ParticleTypes.f_123810_, client.level.particles.get(0).type());

        // Clearing the one obstacle makes the spot valid again, so the refusal came from that cell
        // alone.
        server.level.m_7731_(corner, Blocks.f_50016_.m_49966_(), 3);
        assertTrue(TestMachineInit.TEST_MACHINE_BLOCK.get().m_49966_().canSurvive(server.level, core));
    }

    @Test
    void extentsOutsideTheirBoundsAreRefused() {
        // Valid extents in constructor order minX, maxX, minY, maxY, minZ, maxZ. Each bound is
        // then tried with a value of the wrong sign (1 for a minimum, -1 for a maximum) and with
        // one of magnitude 11.
        int[] valid = {-1, 1, 0, 2, -1, 1};
        int[][] wrong = {{1, -11}, {-1, 11}, {1, -11}, {-1, 11}, {1, -11}, {-1, 11}};
        String[] names = {"extendMinX", "extendMaxX", "extendMinY", "extendMaxY", "extendMinZ", "extendMaxZ"};
        for (int bound = 0; bound < 6; bound++) {
            for (int value : wrong[bound]) {
                // A fresh copy for each case, so exactly one bound is wrong each time.
                int[] e = valid.clone();
                e[bound] = value;
                // The anonymous subclass only supplies the block-entity factory; the constructor
                // throws before that factory is ever reached.
                IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () ->
                        new AbstractMachineBlock(BlockBehaviour.Properties.m_284310_(), e[0], e[1], e[2], e[3], e[4], e[5]) {
                            @Override
                            public BlockEntity m_142194_(BlockPos pos, BlockState state) {
                                return null;
                            }
                        });
                // The message must start with the parameter name, so a check that rejects the
                // value under another bound's name still fails; the message is also the failure
                // text.
                assertTrue(thrown.getMessage().startsWith(names[bound]), thrown.getMessage());
            }
        }
    }

    @Test
    void breakingTheCoreDropsItsContentsAndClearsTheShells() {
        BlockPos core = new BlockPos(200, 64, 0);
        // Five items in slot 3 give the break something to drop.
        placeOnServer(core).m_6836_(3, new ItemStack(Items.f_42416_, 5));

        // Replacing the core with another block is what breaks the machine here.
        server.level.m_7731_(core, Blocks.f_50016_.m_49966_(), 3);

        // Exactly one stack drops, matching the slot's item and count; the farthest shell is
        // cleared and the block entity is gone.
        assertEquals(1, server.level.drops.size());
        assertSame(Items.f_42416_, server.level.drops.get(0).m_41720_());
        assertEquals(5, server.level.drops.get(0).m_41613_());
        assertTrue(server.level.m_8055_(core.m_7918_(2, 10, 2)).m_247087_());
        assertNull(server.level.m_7702_(core));

        placeOnServer(core);
        // Removing a single shell also takes down the core and the other shells.
        server.level.m_7731_(core.m_7918_(-2, 5, 1), Blocks.f_50016_.m_49966_(), 3);
        assertTrue(server.level.m_8055_(core).m_247087_());
        assertTrue(server.level.m_8055_(core.m_7918_(1, 0, 0)).m_247087_());
    }

    @Test
    void usingTheCoreOrAShellOpensTheMenuAndTheScreen() {
        BlockPos core = new BlockPos(300, 64, 0);
        TestMachineBlockEntity machine = placeOnServer(core);
        // Placing on the client too gives the client level its own block entity, which the screen
        // binds to.
        place(client.level, client.player, core);

        for (BlockPos used : new BlockPos[]{core, core.m_7918_(1, 4, -2)}) {
            // Clearing the client's screen first makes the check below prove that this use opened
            // it.
            client.m_91152_(null);
            use(server.level, server.player, used);
            assertInstanceOf(TestMachineScreenHandler.class, server.player.containerMenu);
            // The server's menu holds the server's block entity, while the client's screen holds
            // the client's copy at the core.
            assertSame(machine, ((TestMachineScreenHandler) server.player.containerMenu)._blockEntity);
            TestMachineScreen screen = assertInstanceOf(TestMachineScreen.class, client.f_91080_);
            assertSame(client.level.m_7702_(core), screen.m_6262_()._blockEntity);
        }
    }

    @Test
    void processingTurnsAnInputIntoADiamondWithEnergy() {
        TestMachineBlockEntity machine = placeOnServer(new BlockPos(400, 64, 0));
        // Energy for ten cycles of 1000, and two input items, so one remains after a single cycle.
        machine._energyAmount = 10000;
        machine.m_6836_(0, new ItemStack(Items.f_42416_, 2));

        // A cycle takes 100 ticks: after 99, progress is 99 and output slot 9 is still empty.
        for (int tick = 0; tick < 99; tick++) server.tickServer();
        assertEquals(99, machine._processProgress);
        assertTrue(machine.m_8020_(9).m_41619_());

        // The hundredth tick makes the output, takes one input and resets progress; by then 100 ×
        // 10 energy has been spent, so 9000 remains.
        server.tickServer();
        assertSame(Items.f_42415_, machine.m_8020_(9).m_41720_());
        assertEquals(1, machine.m_8020_(0).m_41613_());
        assertEquals(0, machine._processProgress);
        assertEquals(10000 - 100 * 10, machine._energyAmount);
    }

    @Test
    void progressFallsBackWithoutEnergyAndResetsWithoutInputOrFreeOutput() {
        TestMachineBlockEntity machine = placeOnServer(new BlockPos(500, 64, 0));
        // 50 energy pays for five ticks at 10 each, after which progress is 5 and the buffer is
        // empty.
        machine._energyAmount = 50;
        machine.m_6836_(0, new ItemStack(Items.f_42416_));
        for (int tick = 0; tick < 5; tick++) server.tickServer();
        assertEquals(5, machine._processProgress);
        assertEquals(0, machine._energyAmount);

        // Two ticks without energy take progress back by one each, from 5 to 3.
        server.tickServer();
        server.tickServer();
        assertEquals(3, machine._processProgress);

        machine._energyAmount = 1000;
        // Emptying input slot 0 resets progress to zero in one tick, even with energy.
        machine.m_8016_(0);
        server.tickServer();
        assertEquals(0, machine._processProgress);

        machine.m_6836_(0, new ItemStack(Items.f_42416_));
        // This tick starts a new cycle and spends 10. Filling all nine output slots, 9 to 17, then
        // resets progress on the next tick without spending more, which is why 990 remains.
        server.tickServer();
        for (int slot = 9; slot < 18; slot++) machine.m_6836_(slot, new ItemStack(Items.f_42415_));
        server.tickServer();
        assertEquals(0, machine._processProgress);
        assertEquals(1000 - 10, machine._energyAmount);
    }

    @Test
    void everyFaceOfCoreAndShellsTakesInputsAndGivesOutputs() {
        BlockPos core = new BlockPos(600, 64, 0);
        placeOnServer(core);
        ItemStack iron = new ItemStack(Items.f_42416_);
        // The core and the farthest shell answer alike: every face offers all 18 slots, accepts
        // inputs only in 0 to 8 and gives outputs only from 9 to 17.
        for (BlockPos pos : new BlockPos[]{core, core.m_7918_(2, 10, 2)}) {
            net.minecraft.world.WorldlyContainer container = (net.minecraft.world.WorldlyContainer) server.level.m_7702_(pos);
            for (Direction side : Direction.values()) {
                assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17}, container.m_7071_(side));
                assertTrue(container.m_7155_(8, iron, side));
                assertFalse(container.m_7155_(9, iron, side));
                assertTrue(container.m_7157_(17, iron, side));
                assertFalse(container.m_7157_(0, iron, side));
            }
            // A slot written through the shell lands in the core's inventory.
            container.m_6836_(4, iron.m_41777_());
            assertSame(Items.f_42416_, ((TestMachineBlockEntity) server.level.m_7702_(core)).m_8020_(4).m_41720_());
        }
    }

    @Test
    void theMenuHoldsMachineSlotsThenThePlayersAndShiftClickMovesBetweenThem() {
        TestMachineBlockEntity machine = placeOnServer(new BlockPos(700, 64, 0));
        Player player = new Player(server.level);
        // The menu lists the 18 machine slots first and the player's 36 after them.
        AbstractContainerMenu menu = machine.m_7208_(1, player.getInventory(), player);
        assertEquals(18 + 36, menu.f_38839_.size());
        assertSame(machine, menu.f_38839_.get(17).container);
        assertSame(player.getInventory(), menu.f_38839_.get(18).container);
        // Output slot 9 refuses the item under the menu's slot check, while input slot 8 accepts
        // it.
        assertFalse(menu.f_38839_.get(9).m_5857_(new ItemStack(Items.f_42416_)));
        assertTrue(menu.f_38839_.get(8).m_5857_(new ItemStack(Items.f_42416_)));

        player.getInventory().m_6836_(9, new ItemStack(Items.f_42416_, 3));
        // Menu slot 18 is the player's inventory index 9; shift-clicking it moves all 3 items into
        // machine slot 0.
        menu.m_7648_(player, 18);
        assertEquals(3, machine.m_8020_(0).m_41613_());
        assertTrue(player.getInventory().m_8020_(9).m_41619_());

        machine.m_6836_(9, new ItemStack(Items.f_42415_));
        // Shift-clicking output slot 9 moves its item to the player's inventory index 8.
        menu.m_7648_(player, 9);
        assertSame(Items.f_42415_, player.getInventory().m_8020_(8).m_41720_());
        assertTrue(machine.m_8020_(9).m_41619_());

        // With every player slot full of other items, shift-clicking machine slot 0 moves nothing,
        // returns an empty stack and leaves the 3 items where they were.
        for (int slot = 0; slot < 36; slot++) player.getInventory().m_6836_(slot, new ItemStack(Items.f_42417_, 64));
        assertTrue(menu.m_7648_(player, 0).m_41619_());
        assertEquals(3, machine.m_8020_(0).m_41613_());
    }

    @Test
    void inventoryProgressAndEnergySurviveSaveLoadAndReachTheClient() {
        TestMachineBlockEntity machine = placeOnServer(new BlockPos(800, 64, 0));
        machine.m_6836_(2, new ItemStack(Items.f_42416_, 7));
        machine._processProgress = 42;
        machine._energyAmount = 1234;

        // The saved tag loads into one fresh entity and the update packet's tag into another, as a
        // client would load it; both copies must carry slot 2, progress and energy.
        CompoundTag saved = machine.m_187482_();
        TestMachineBlockEntity loaded = new TestMachineBlockEntity(machine.getBlockPos(), machine.m_58900_());
        loaded.m_142466_(saved);
        TestMachineBlockEntity onClient = new TestMachineBlockEntity(machine.getBlockPos(), machine.m_58900_());
        onClient.m_142466_(((ClientboundBlockEntityDataPacket) machine.m_58483_()).getTag());

        for (TestMachineBlockEntity copy : new TestMachineBlockEntity[]{loaded, onClient}) {
            assertEquals(7, copy.m_8020_(2).m_41613_());
            assertSame(Items.f_42416_, copy.m_8020_(2).m_41720_());
            assertEquals(42, copy._processProgress);
            assertEquals(1234, copy._energyAmount);
        }
    }

    @Test
    void energyHonoursCapacityRatesAndSimulate() {
        TestMachineBlockEntity machine = placeOnServer(new BlockPos(900, 64, 0));
        // Transfer is capped at 100 per call; the simulated call reports 100 but stores nothing.
        assertEquals(100, machine.receiveEnergy(500, true));
        assertEquals(0, machine._energyAmount);
        assertEquals(100, machine.receiveEnergy(500, false));
        // Zero and negative amounts give nothing, and the machine hands out no energy.
        assertEquals(0, machine.receiveEnergy(0, false));
        assertEquals(0, machine.receiveEnergy(-5, false));
        assertEquals(0, machine.extractEnergy(50, false));
        // At 50 below the 10000 capacity, only 50 of 100 fit, and a full buffer takes none.
        machine._energyAmount = 9950;
        assertEquals(50, machine.receiveEnergy(100, false));
        assertEquals(10000, machine._energyAmount);
        assertEquals(0, machine.receiveEnergy(100, false));
    }

    @Test
    void theScreenDrawsProgressEnergySlotsAndItsHelpButtonOpensTheTablet() {
        BlockPos core = new BlockPos(1000, 64, 0);
        TestMachineBlockEntity machine = placeOnServer(core);
        place(client.level, client.player, core);
        // With 500 energy, progress 50 and one input, the single tick below moves progress to 51
        // and leaves 490 energy, the values the screen must show.
        machine._energyAmount = 500;
        machine._processProgress = 50;
        machine.m_6836_(0, new ItemStack(Items.f_42416_));
        use(server.level, server.player, core);
        server.tickServer();
        TestMachineScreen screen = (TestMachineScreen) client.f_91080_;
        // The 176 × 245 panel is centred on the GUI.
        int left = (Minecraft.GUI_WIDTH - 176) / 2;
        int top = (Minecraft.GUI_HEIGHT - 245) / 2;

        GuiGraphics graphics = new GuiGraphics();
        // The mouse at 10 past the panel's right edge and 30 down brings up the energy tooltip.
        screen.renderWithTooltip(graphics, left + 176 + 10, top + 30, 0);

        // The label is the untranslated key followed by progress over the 100-tick cycle.
        assertTrue(graphics.texts.stream().anyMatch(t -> t.text().equals("container.f_tech_core.progress51/100")));
        assertTrue(graphics.blits.stream().anyMatch(b -> b.x() == left + 7 && b.y() == top + 139 && b.v() == 245 && b.width() == 83));
        // The energy bar's height scales with 490 of 10000: round(99 × 490 / 10000) = round(4.851)
        // = 5.
        assertTrue(graphics.blits.stream().anyMatch(b -> b.u() == 195 && b.height() == Math.round(99 * 490 / 10000f)));
        // One overlay for each machine slot, 18 in all.
        assertEquals(18, graphics.blits.stream().filter(b -> b.u() == 177 && b.v() == 211).count());
        assertTrue(graphics.texts.stream().anyMatch(t -> t.text().equals("Energy: 490 E /10,000 E")));
        assertTrue(graphics.texts.stream().anyMatch(t -> t.text().equals("Max consumption: 10 E/t")));
        assertTrue(graphics.texts.stream().anyMatch(t -> t.text().equals("Max buffer change speed: 100 E/t")));

        GuiGraphics away = new GuiGraphics();
        // Away from that area, no energy tooltip is drawn.
        screen.renderWithTooltip(away, 0, 0, 0);
        assertTrue(away.texts.stream().noneMatch(t -> t.text().startsWith("Energy")));

        // A point inside the 18-wide button at the panel's top right; the click opens the tablet
        // on this machine's page.
        assertTrue(screen.m_6375_(left + 176 - 18 + 2, top + 4 + 2, 0));
        assertInstanceOf(TabletScreen.class, client.f_91080_);
        assertEquals("test_machine", TabletState.currentPage);
    }
}
