/*
 * Starts Forge's loader in a temporary game folder and checks the registered blocks, items, block
 * entities, menu, entries under Registries.f_256840_, creative tab, key and drill layers. It then
 * checks the drill tiers, mining rules and renderer, and the Forge energy capability of a placed
 * test machine. DRILLS fixes the five drill names and is shared with FabricStartTest. The tests
 * share one server level and place machines at different x positions.
 */
package uk.co.pelnonia.f_tech;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fml.loading.FMLLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.co.pelnonia.f_tech.drills.DrillTier;
import uk.co.pelnonia.f_tech.drills.DrillsInit;
import uk.co.pelnonia.f_tech.drills.RoboticDrillItem;
import uk.co.pelnonia.f_tech.forge.client.DrillItemRenderer;
import uk.co.pelnonia.f_tech.forge.client.ForgeRoboticDrillItem;
import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlockInit;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineBlockEntity;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineInit;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineScreen;

/** What the Forge start registers, the drills, and Forge's energy capability. */
class ForgeStartTest {
    /**
     * Order matters: index i matches the i-th texture offset in both renderer tests, and the
     * creative tab lists the drills in this order after the tablet.
     */
    static final String[] DRILLS = {"iron_drill", "copper_drill", "gold_drill", "netherite_drill", "diamond_tipped_netherite_drill"};

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        FMLLoader.start(gameDir);
    }

    /**
     * Looks up path under FTech.MOD_ID in any registry.
     */
    static <T> T get(Registry<T> registry, String path) {
        return registry.get(new ResourceLocation(FTech.MOD_ID, path));
    }

    @Test
    void forgeStartRegistersTheModsContentAndClientParts() {
        assertSame(TestMachineInit.TEST_MACHINE_BLOCK.get(), get(Registry.get(Registries.f_256747_), "test_machine"));
        assertSame(MachineShellBlockInit.MACHINE_SHELL_BLOCK.get(), get(Registry.get(Registries.f_256747_), "machine_shell_block"));
        for (String item : new String[]{"test_machine", "information_tablet"}) {
            assertNotNull(get(Registry.get(Registries.f_256913_), item), item);
        }
        for (String drill : DRILLS) {
            Item item = get(Registry.get(Registries.f_256913_), drill);
            // Forge registers the ForgeRoboticDrillItem subclass, whose initializeClient supplies
            // DrillItemRenderer.INSTANCE.
            assertInstanceOf(ForgeRoboticDrillItem.class, item);
            assertSame(DrillItemRenderer.INSTANCE, IClientItemExtensions.of(item).getCustomRenderer());
        }
        assertNotNull(get(Registry.get(Registries.f_256922_), "test_machine"));
        assertNotNull(get(Registry.get(Registries.f_256922_), "machine_shell_block"));
        assertSame(TestMachineInit.TEST_MACHINE_MENU.get(), get(Registry.get(Registries.f_256798_), "test_machine_screen"));
        assertNotNull(get(Registry.get(Registries.f_256840_), "tablet_hdd"));
        assertNotNull(get(Registry.get(Registries.f_256840_), "tablet_beep"));
        assertSame(FTech.ITEM_GROUP.get(), get(Registry.get(Registries.f_279569_), "main_creative_inventory_tab"));
        assertEquals(List.of(FTechClient.OPEN_TABLET_KEY), Minecraft.m_91087_().keyMappings);
        for (var layer : List.of(FTechClient.IRON_DRILL_LAYER, FTechClient.COPPER_DRILL_LAYER, FTechClient.GOLD_DRILL_LAYER, FTechClient.NETHERITE_DRILL_LAYER, FTechClient.DIAMOND_TIPPED_NETHERITE_DRILL_LAYER)) {
            // Each of the five layers must bake and give a non-null m_171324_("drill").
            assertNotNull(Minecraft.m_91087_().m_167973_().bakeLayer(layer).m_171324_("drill"));
        }

        Minecraft client = Minecraft.m_91087_();
        Level server = client.getSingleplayerServer().level;
        BlockPos core = new BlockPos(0, 64, 0);
        for (Level level : new Level[]{server, client.level}) {
            ItemStack stack = new ItemStack(TestMachineInit.TEST_MACHINE_ITEM.get());
            // Placed on both levels with the server player as user; m_6227_ is then called on
            // whatever block is at the core, and the client's f_91080_ must become a
            // TestMachineScreen.
            stack.m_41720_().useOn(new UseOnContext(level, client.getSingleplayerServer().player, stack, core));
        }
        server.m_8055_(core).m_60734_().m_6227_(server.m_8055_(core), server, core, client.getSingleplayerServer().player, InteractionHand.MAIN_HAND, null);
        assertInstanceOf(TestMachineScreen.class, client.f_91080_);
    }

    @Test
    void theCreativeTabListsTheTabletAndTheDrillsInOrder() {
        var tab = FTech.ITEM_GROUP.get();
        // The tab's title key is itemGroup.f_tech_core.items and its icon is the diamond-tipped
        // netherite drill.
        assertEquals("itemGroup.f_tech_core.items", tab.getDisplayName().getString());
        assertSame(DrillsInit.DIAMOND_TIPPED_NETHERITE_DRILL.get(), tab.getIconItem().m_41720_());
        List<String> entries = tab.getDisplayItems().stream().map(s -> s.m_41720_().getDescriptionId()).toList();
        // Entries are compared by description id: the tablet first, then each drill in DRILLS
        // order.
        List<String> expected = new ArrayList<>(List.of("item.f_tech_core.information_tablet"));
        for (String drill : DRILLS) expected.add("item.f_tech_core." + drill);
        assertEquals(expected, entries);
    }

    @Test
    void drillTiersAndItemProperties() {
        // Columns: drill supplier; max damage, checked against both tier.m_6609_() and
        // getMaxDamage(); the values for m_6624_, m_6604_ and m_6601_; an item tier.m_6282_() must
        // accept; rarity; fire resistance.
        Object[][] tiers = {
                {DrillsInit.IRON_DRILL, 4000, 6.0f, 2, 14, Items.f_42416_, Rarity.UNCOMMON, false},
                {DrillsInit.COPPER_DRILL, 2000, 5.0f, 1, 12, Items.f_151052_, Rarity.UNCOMMON, false},
                {DrillsInit.GOLD_DRILL, 750, 12.0f, 0, 22, Items.f_42417_, Rarity.UNCOMMON, false},
                {DrillsInit.NETHERITE_DRILL, 12000, 9.0f, 4, 15, Items.f_42418_, Rarity.RARE, true},
                {DrillsInit.DIAMOND_TIPPED_NETHERITE_DRILL, 20000, 10.0f, 4, 18, Items.f_42418_, Rarity.EPIC, true}};
        for (Object[] row : tiers) {
            RoboticDrillItem drill = ((java.util.function.Supplier<RoboticDrillItem>) row[0]).get();
            DrillTier tier = drill.getDrillTier();
            assertEquals(row[1], tier.m_6609_());
            assertEquals(row[1], drill.getMaxDamage());
            assertEquals(row[2], tier.m_6624_());
            assertEquals(row[3], tier.m_6604_());
            assertEquals(row[4], tier.m_6601_());
            assertTrue(tier.m_6282_().test(new ItemStack((Item) row[5])));
            assertEquals(row[6], drill.getRarity(new ItemStack(drill)));
            assertEquals(row[7], drill.isFireResistant());
            // Every drill stacks to 1.
            assertEquals(1, drill.getMaxStackSize());
        }
    }

    @Test
    void drillRules() {
        RoboticDrillItem drill = DrillsInit.IRON_DRILL.get();
        Block stone = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.5f));
        Block bedrock = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(-1f));
        // For the iron drill, a second argument of -1 gives -1 ticks, 0 gives 1, and 1.5 gives 8;
        // once the stack carries f_44984_ at level 2, 1.5 gives 5.
        assertEquals(-1, drill.getBreakingTicks(bedrock.m_49966_(), -1f));
        assertEquals(1, drill.getBreakingTicks(stone.m_49966_(), 0f));
        assertEquals(8, drill.getBreakingTicks(stone.m_49966_(), 1.5f));
        ItemStack stack = new ItemStack(drill);
        stack.enchant(Enchantments.f_44984_, 2);
        assertEquals(5, drill.getBreakingTicks(stone.m_49966_(), 1.5f, stack));

        // hasSilkTouch is false with only f_44984_ and true once f_44985_ and f_44987_ are added;
        // getFortuneLevel then reports 3, the level f_44987_ was applied at.
        assertFalse(drill.hasSilkTouch(stack));
        stack.enchant(Enchantments.f_44985_, 1);
        stack.enchant(Enchantments.f_44987_, 3);
        assertTrue(drill.hasSilkTouch(stack));
        assertEquals(3, drill.getFortuneLevel(stack));

        assertTrue(drill.canMine(stone.m_49966_()));
        // The block made with -1 in m_60978_ cannot be mined.
        assertFalse(drill.canMine(bedrock.m_49966_()));

        ItemStack worn = new ItemStack(drill);
        // With max damage 4000, a stack at 3998 reads 3999 after the first call, which returns
        // true, and the next call returns false; the empty ItemStack.f_41583_ gives true.
        worn.m_41721_(3998);
        assertTrue(drill.damageAfterMining(worn));
        assertEquals(3999, worn.m_41773_());
        assertFalse(drill.damageAfterMining(worn));
        assertTrue(drill.damageAfterMining(ItemStack.f_41583_));

        ItemStack unbreaking = new ItemStack(drill);
        unbreaking.enchant(Enchantments.f_44986_, 3);
        for (int use = 0; use < 400; use++) drill.damageAfterMining(unbreaking);
        // The check uses a range because wear under f_44986_ at level 3 is random: the message
        // expects about a quarter of 400 uses, near 100, and 50 to 150 leaves room for chance.
        assertTrue(unbreaking.m_41773_() > 50 && unbreaking.m_41773_() < 150, "Unbreaking III wears about a quarter of uses: " + unbreaking.m_41773_());
    }

    @Test
    void theDrillRendererDrawsEachTiersModelAtItsTextureOffset() {
        int[] offsets = {80, 95, 110, 64, 49};
        for (int tier = 0; tier < DRILLS.length; tier++) {
            Item drill = get(Registry.get(Registries.f_256913_), DRILLS[tier]);
            List<ModelPart.Cube> cubes = new ArrayList<>();
            List<ResourceLocation> textures = new ArrayList<>();
            IClientItemExtensions.of(drill).getCustomRenderer().m_108829_(new ItemStack(drill), ItemDisplayContext.GUI, new PoseStack(),
                    renderType -> {
                        textures.add(renderType.texture);
                        return cubes::add;
                    }, 15, 0);
            // The Forge renderer draws only from drill_textures.png. Cube 0 has u 12 and v equal
            // to the tier offset, and cube 3 has v at the offset plus 7, e.g. 80 and 87 for iron.
            assertEquals(List.of(new ResourceLocation(FTech.MOD_ID, "textures/item/drill_textures.png")), textures);
            assertEquals(6, cubes.size());
            assertEquals(12, cubes.get(0).u());
            assertEquals(offsets[tier], cubes.get(0).v(), DRILLS[tier]);
            assertEquals(offsets[tier] + 7, cubes.get(3).v());
        }
    }

    @Test
    void forgeEnergyCapabilityFillsTheMachinesBufferThroughCoreAndShell() {
        Level level = Minecraft.m_91087_().getSingleplayerServer().level;
        BlockPos core = new BlockPos(100, 64, 0);
        ItemStack stack = new ItemStack(TestMachineInit.TEST_MACHINE_ITEM.get());
        stack.m_41720_().useOn(new UseOnContext(level, null, stack, core));
        TestMachineBlockEntity machine = (TestMachineBlockEntity) level.m_7702_(core);

        // viaCore is taken from the machine with side UP and viaShell from the block entity at
        // core.m_7918_(1, 10, 1) with a null side; both reach the same buffer.
        IEnergyStorage viaCore = machine.getCapability(ForgeCapabilities.ENERGY, Direction.UP).resolve().orElseThrow();
        IEnergyStorage viaShell = level.m_7702_(core.m_7918_(1, 10, 1)).getCapability(ForgeCapabilities.ENERGY, null).resolve().orElseThrow();
        assertEquals(60, viaCore.receiveEnergy(60, false));
        // Traced through: 60 goes in through the core, then 500 is asked through the shell and
        // capped at 100. The simulated 500 also reports 100 but stores nothing, so the buffer
        // holds 160, which the shell reports too.
        assertEquals(100, viaShell.receiveEnergy(500, false));
        assertEquals(100, viaShell.receiveEnergy(500, true));
        assertEquals(160, machine._energyAmount);
        assertEquals(160, viaShell.getEnergyStored());
        assertEquals(10000, viaCore.getMaxEnergyStored());
        // The storage only receives: extraction returns 0 and canExtract is false; capacity reads
        // 10000.
        assertEquals(0, viaCore.extractEnergy(10, false));
        assertTrue(viaCore.canReceive());
        assertFalse(viaCore.canExtract());

        // An unrelated Capability is absent, and a shell set on its own with m_7731_, away from
        // any core, exposes no energy capability.
        assertFalse(machine.getCapability(new Capability<>(), null).isPresent());
        BlockPos lone = new BlockPos(200, 64, 0);
        level.m_7731_(lone, MachineShellBlockInit.MACHINE_SHELL_BLOCK.get().m_49966_(), 3);
        assertFalse(level.m_7702_(lone).getCapability(ForgeCapabilities.ENERGY, null).isPresent());
    }
}
