/*
 * Registers the test machine's block, item, block entity type and menu type through four
 * Architectury deferred registers, and register() flushes them in that order. Suppliers that need
 * another entry call get() lazily, so the item and the block entity type resolve the block only
 * after BLOCKS has registered. The menu type pairs with MachineShellBlock's openExtendedMenu call:
 * the position written there is read by TestMachineScreenHandler's buffer constructor.
 */
package uk.co.pelnonia.f_tech.machines.test_machine;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import uk.co.pelnonia.f_tech.FTech;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlockItem;

public class TestMachineInit {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(FTech.MOD_ID, Registries.f_256747_);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(FTech.MOD_ID, Registries.f_256913_);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(FTech.MOD_ID, Registries.f_256922_);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(FTech.MOD_ID, Registries.f_256798_);

    public static final RegistrySupplier<TestMachineBlock> TEST_MACHINE_BLOCK = BLOCKS.register("test_machine", () -> new TestMachineBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60918_(SoundType.f_56743_).m_60978_(0.8f).m_60955_()));
    /**
     * The item is an AbstractMachineBlockItem, held under the BlockItem type.
     */
    public static final RegistrySupplier<BlockItem> TEST_MACHINE_ITEM = ITEMS.register("test_machine", () -> new AbstractMachineBlockItem(TEST_MACHINE_BLOCK.get(), new Item.Properties()));

    public static final RegistrySupplier<BlockEntityType<TestMachineBlockEntity>> TEST_MACHINE_BLOCK_ENTITY = BLOCK_ENTITIES.register("test_machine",
            () -> BlockEntityType.Builder.m_155273_(TestMachineBlockEntity::new, TEST_MACHINE_BLOCK.get()).m_58966_(null)
    );

    /**
     * ofExtended makes the client build the handler from the extra buffer the server sent, which
     * is why the three-argument constructor is used.
     */
    public static final RegistrySupplier<MenuType<TestMachineScreenHandler>> TEST_MACHINE_MENU = MENUS.register("test_machine_screen", () -> MenuRegistry.ofExtended(TestMachineScreenHandler::new));

    public static void register(){
        BLOCKS.register();
        ITEMS.register();
        BLOCK_ENTITIES.register();
        MENUS.register();
    }
}
