/*
 * Builds, for one machine, a block, its block item, its block entity type and its menu type, all
 * under the given mod id, using Architectury deferred registers. Subclasses supply the block, the
 * block entity factory and the menu factory through the abstract methods. The constructor only
 * creates the registers and queues suppliers for them. register() must then run to submit them,
 * and only after that do the get methods and registerScreen resolve real objects.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

@SuppressWarnings("unused")
public abstract class AbstractMachineInit<MachineBlockType extends AbstractMachineBlock, MachineBlockEntityType extends AbstractMachineBlockEntity, MachineScreenHandlerType extends AbstractMachineScreenHandler, MachineScreenType extends AbstractMachineScreen> {

    protected final String modId;

    protected final String machineId;

    protected final ResourceLocation identifier;

    protected final ResourceLocation screenHandlerIdentifier;

    protected final DeferredRegister<Block> blocks;
    protected final DeferredRegister<Item> items;
    protected final DeferredRegister<BlockEntityType<?>> blockEntities;
    protected final DeferredRegister<MenuType<?>> menus;

    protected final RegistrySupplier<MachineBlockType> block;
    protected final RegistrySupplier<BlockItem> item;
    protected final RegistrySupplier<BlockEntityType<MachineBlockEntityType>> blockEntity;
    protected final RegistrySupplier<MenuType<MachineScreenHandlerType>> menu;

    /**
     * Called lazily from the block supplier with the properties passed to the constructor, not
     * during construction, so subclass fields are already set when it runs.
     */
    protected abstract MachineBlockType createBlock(BlockBehaviour.Properties blockSettings);
    protected abstract BlockEntityType.BlockEntitySupplier<MachineBlockEntityType> createBlockEntityFactory();
    protected abstract MenuRegistry.ExtendedMenuTypeFactory<MachineScreenHandlerType> createMenuFactory();

    /**
     * Default item wraps the block in AbstractMachineBlockItem; override to return a different
     * item class.
     */
    protected BlockItem createBlockItem(MachineBlockType block, Item.Properties settings){
        return new AbstractMachineBlockItem(block, settings);
    }

    /**
     * Uses a fixed chain of default block properties; pass your own through the other constructor
     * to change them.
     */
    public AbstractMachineInit(String modId, String machineId){
        this(modId, machineId,
                BlockBehaviour.Properties.m_284310_()
                        .m_284180_(MapColor.f_283906_)
                        .m_60918_(SoundType.f_56743_)
                        .m_60978_(0.8f)
                        .m_60955_()
        );
    }
    public AbstractMachineInit(String modId, String machineId, BlockBehaviour.Properties blockSettings){
        this.modId = modId;
        this.machineId = machineId;
        this.identifier = new ResourceLocation(modId, machineId);
        // The menu is registered under machineId + "_screen", so this identifier names the same
        // entry; for a machine id of grinder it is grinder_screen under the mod id.
        this.screenHandlerIdentifier = new ResourceLocation(modId, machineId + "_screen");

        // Each instance owns its own four registers, so every machine built from this class
        // submits its entries separately through register().
        this.blocks = DeferredRegister.create(modId, Registries.f_256747_);
        this.items = DeferredRegister.create(modId, Registries.f_256913_);
        this.blockEntities = DeferredRegister.create(modId, Registries.f_256922_);
        this.menus = DeferredRegister.create(modId, Registries.f_256798_);

        // Each supplier is a lambda that runs only when its register fires, so none of the
        // abstract factory methods is called while the constructor runs.
        this.block = this.blocks.register(
                machineId,
                () -> createBlock(
                    blockSettings
                )
        );
        // Calls this.block.get(), so it needs the block register to have run first; register()
        // submits blocks before items.
        this.item = items.register(
                machineId,
                () -> createBlockItem(
                        this.block.get(),
                        new Item.Properties()
                )
        );
        // The block entity type is bound to this machine's single block only, and it also resolves
        // the block through this.block.get().
        this.blockEntity = this.blockEntities.register(machineId, () ->
                BlockEntityType.Builder.m_155273_(
                    createBlockEntityFactory(),
                    new Block[]{
                        this.block.get()
                    }
                ).m_58966_(null)
        );
        // Wraps the subclass factory with MenuRegistry.ofExtended, so opening this menu goes
        // through the extended factory.
        this.menu = menus.register(machineId + "_screen",
                () -> MenuRegistry.ofExtended(
                    createMenuFactory()
                )
        );
    }

    /**
     * The order matters: blocks first, because the item and block entity suppliers look up the
     * block.
     */
    public void register(){
        this.blocks.register();
        this.items.register();
        this.blockEntities.register();
        this.menus.register();
    }

    /**
     * Reads menu.get(), so it only works after register() has submitted the menus.
     */
    public void registerScreen(MenuRegistry.ScreenFactory screenFactory){
        MenuRegistry.registerScreenFactory(this.menu.get(), screenFactory);
    }

    public String getModId(){
        return this.modId;
    }

    public String getMachineId(){
        return this.machineId;
    }

    public ResourceLocation getIdentifier(){
        return this.identifier;
    }

    public ResourceLocation getScreenHandlerIdentifier(){
        return this.screenHandlerIdentifier;
    }

    public RegistrySupplier<MachineBlockType> getBlockSupplier(){
        return this.block;
    }

    /**
     * The plain getters call get() on their supplier and so need registration to have happened;
     * the supplier getters are usable at any time.
     */
    public MachineBlockType getBlock(){
        return this.block.get();
    }

    public RegistrySupplier<BlockItem> getItemSupplier(){
        return this.item;
    }

    public BlockItem getItem(){
        return this.item.get();
    }

    public RegistrySupplier<BlockEntityType<MachineBlockEntityType>> getBlockEntitySupplier(){
        return this.blockEntity;
    }

    public BlockEntityType<MachineBlockEntityType> getBlockEntity(){
        return this.blockEntity.get();
    }

    public RegistrySupplier<MenuType<MachineScreenHandlerType>> getMenuSupplier(){
        return this.menu;
    }

    public MenuType<MachineScreenHandlerType> getMenu(){
        return this.menu.get();
    }
}
