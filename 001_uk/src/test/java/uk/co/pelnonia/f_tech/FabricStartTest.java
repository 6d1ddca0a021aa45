/*
 * Starts the Fabric loader in a temporary game folder and checks what its entrypoints register:
 * drills as plain RoboticDrillItem with builtin item renderers, the machine shell, menu and
 * creative tab, the tablet key, and the drill layers. It also checks the EnergyStorage lookups of
 * a placed test machine. Energy tests place cores at x 0, 100 and 200 in the shared server level
 * and insert inside Fabric transactions to check commit, abort and nesting.
 */
package uk.co.pelnonia.f_tech;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import team.reborn.energy.api.EnergyStorage;
import uk.co.pelnonia.f_tech.drills.RoboticDrillItem;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineBlockEntity;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineInit;

/** What fabric.mod.json's entrypoints register, the builtin drill renderers, and TechReborn energy. */
class FabricStartTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        FabricLoaderImpl.start(gameDir);
    }

    /**
     * Looks up a drill item by name under FTech.MOD_ID.
     */
    static Item drill(String name) {
        return Registry.get(Registries.f_256913_).get(new ResourceLocation(FTech.MOD_ID, name));
    }

    /**
     * Uses the test machine item at core and returns the block entity found there afterwards.
     */
    static TestMachineBlockEntity placeMachine(Level level, BlockPos core) {
        ItemStack stack = new ItemStack(TestMachineInit.TEST_MACHINE_ITEM.get());
        stack.m_41720_().useOn(new UseOnContext(level, null, stack, core));
        return (TestMachineBlockEntity) level.m_7702_(core);
    }

    @Test
    void fabricStartRegistersTheSameContentWithPlainDrillsAndBuiltinRenderers() {
        // Shares ForgeStartTest.DRILLS, so both loaders are checked against the same names; on
        // Fabric the class must be exactly RoboticDrillItem, with the renderer found in
        // BuiltinItemRendererRegistry.
        for (String name : ForgeStartTest.DRILLS) {
            assertSame(RoboticDrillItem.class, drill(name).getClass());
            assertNotNull(BuiltinItemRendererRegistry.INSTANCE.get(drill(name)));
        }
        assertNotNull(Registry.get(Registries.f_256747_).get(new ResourceLocation(FTech.MOD_ID, "machine_shell_block")));
        assertNotNull(Registry.get(Registries.f_256798_).get(new ResourceLocation(FTech.MOD_ID, "test_machine_screen")));
        assertNotNull(Registry.get(Registries.f_279569_).get(new ResourceLocation(FTech.MOD_ID, "main_creative_inventory_tab")));
        // Exactly one key mapping, the tablet key, is expected.
        assertEquals(List.of(FTechClient.OPEN_TABLET_KEY), Minecraft.m_91087_().keyMappings);
        assertNotNull(Minecraft.m_91087_().m_167973_().bakeLayer(FTechClient.GOLD_DRILL_LAYER));

        Level level = Minecraft.m_91087_().getSingleplayerServer().level;
        BlockPos core = new BlockPos(0, 64, 0);
        placeMachine(level, core);
        assertNotNull(EnergyStorage.SIDED.find(level, core, Direction.NORTH));
        // The storage is also found at core.m_7918_(-2, 3, 2), not only at the core position.
        assertNotNull(EnergyStorage.SIDED.find(level, core.m_7918_(-2, 3, 2), Direction.NORTH));
    }

    @Test
    void theBuiltinRendererDrawsEachTiersModelAtItsTextureOffset() {
        // Texture v offsets in DRILLS order: iron 80, copper 95, gold 110, netherite 64,
        // diamond-tipped netherite 49.
        int[] offsets = {80, 95, 110, 64, 49};
        for (int tier = 0; tier < offsets.length; tier++) {
            Item item = drill(ForgeStartTest.DRILLS[tier]);
            List<ModelPart.Cube> cubes = new ArrayList<>();
            List<ResourceLocation> textures = new ArrayList<>();
            // The buffer-source lambda records each requested render type's texture and returns
            // cubes::add as the consumer, so every cube the renderer draws lands in cubes.
            BuiltinItemRendererRegistry.INSTANCE.get(item).render(new ItemStack(item), ItemDisplayContext.GUI, new PoseStack(), renderType -> {
                textures.add(renderType.texture);
                return cubes::add;
            }, 15, 0);
            assertEquals(List.of(FTechClient.DRILL_TEXTURE), textures);
            assertEquals(6, cubes.size());
            assertEquals(offsets[tier], cubes.get(0).v(), ForgeStartTest.DRILLS[tier]);
            // Six cubes per model, and the sixth has a v four more than the first, e.g. 80 and 84
            // for iron.
            assertEquals(offsets[tier] + 4, cubes.get(5).v());
        }
    }

    @Test
    void committedTransactionsFillTheBufferAndAbortedOnesDoNot() {
        Level level = Minecraft.m_91087_().getSingleplayerServer().level;
        BlockPos core = new BlockPos(100, 64, 0);
        TestMachineBlockEntity machine = placeMachine(level, core);
        // Energy goes in through the block at core.m_7918_(1, 0, 0), asked from side WEST, and is
        // read back at the core.
        EnergyStorage viaShell = EnergyStorage.SIDED.find(level, core.m_7918_(1, 0, 0), Direction.WEST);

        try (Transaction transaction = Transaction.openOuter()) {
            // 250 requested, 100 accepted: the per-insert limit caps the amount, and commit makes
            // it stick.
            assertEquals(100, viaShell.insert(250, transaction));
            transaction.commit();
        }
        assertEquals(100, machine._energyAmount);
        assertEquals(100, EnergyStorage.SIDED.find(level, core, Direction.UP).getAmount());

        try (Transaction transaction = Transaction.openOuter()) {
            // No commit, so closing the transaction aborts it: the insert reports 40, yet the
            // buffer stays at 100.
            assertEquals(40, viaShell.insert(40, transaction));
        }
        assertEquals(100, machine._energyAmount);

        try (Transaction transaction = Transaction.openOuter()) {
            // Extraction yields 0 even when committed, leaving 100.
            assertEquals(0, viaShell.extract(40, transaction));
            transaction.commit();
        }
        assertEquals(100, machine._energyAmount);
    }

    @Test
    void insertsInOneTransactionShareTheRoomAndANestedCommitFallsWithItsOuterAbort() {
        Level level = Minecraft.m_91087_().getSingleplayerServer().level;
        BlockPos core = new BlockPos(200, 64, 0);
        TestMachineBlockEntity machine = placeMachine(level, core);
        EnergyStorage storage = EnergyStorage.SIDED.find(level, core, Direction.UP);
        // Capacity is 10000, so only 50 units of room remain.
        machine._energyAmount = 9950;

        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(50, storage.insert(50, transaction));
            // The first insert's 50 already counts within the open transaction, so the second
            // finds no room.
            assertEquals(0, storage.insert(50, transaction));
            transaction.commit();
        }
        assertEquals(10000, machine._energyAmount);

        machine._energyAmount = 0;
        try (Transaction outer = Transaction.openOuter()) {
            // The nested commit is undone when the outer transaction closes without a commit, so
            // the buffer goes back to 0.
            try (Transaction nested = outer.openNested()) {
                assertEquals(100, storage.insert(100, nested));
                nested.commit();
            }
        }
        assertEquals(0, machine._energyAmount);
    }
}
