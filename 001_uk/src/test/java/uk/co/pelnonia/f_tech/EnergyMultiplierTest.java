/*
 * Starts a Forge game folder whose config sets the energy multiplier to 2, then checks the scaled
 * machine figures and SimpleConfig's file handling. startWithMultiplier and placeAndRun are
 * static, so EnergyMultiplierZeroTest reuses them with its own folder and multiplier.
 */
package uk.co.pelnonia.f_tech;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.fml.loading.FMLLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.co.pelnonia.f_tech.config.SimpleConfig;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineBlockEntity;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineInit;

/** A game folder whose config sets the energy multiplier to 2. */
class EnergyMultiplierTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        startWithMultiplier(gameDir, 2);
    }

    static void startWithMultiplier(Path gameDir, int multiplier) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // Written before FMLLoader.start so the value is in place when the game starts; the
        // SimpleConfig test below reads and writes in the same gameDir/config folder.
        Files.writeString(gameDir.resolve("config/f_tech_core.properties"), "f_tech_core.energy_mul=" + multiplier + "\n");
        FMLLoader.start(gameDir);
    }

    static TestMachineBlockEntity placeAndRun(int ticks) {
        MinecraftServer server = Minecraft.m_91087_().getSingleplayerServer();
        BlockPos core = new BlockPos(0, 64, 0);
        ItemStack stack = new ItemStack(TestMachineInit.TEST_MACHINE_ITEM.get());
        stack.m_41720_().useOn(new UseOnContext(server.level, null, stack, core));
        TestMachineBlockEntity machine = (TestMachineBlockEntity) server.level.m_7702_(core);
        // The request is for the full capacity, but one call takes only _energyMaxInsert: with
        // multiplier 2 that is 200 of 20000.
        machine.receiveEnergy(machine._energyCapacity, false);
        // With an item in slot 0 the machine has work, so each server tick below draws
        // processEnergyConsumption().
        machine.m_6836_(0, new ItemStack(Items.f_42416_));
        for (int tick = 0; tick < ticks; tick++) server.tickServer();
        return machine;
    }

    @Test
    void aMultiplierOfTwoDoublesCapacityRatesAndUse() {
        TestMachineBlockEntity machine = placeAndRun(3);
        assertEquals(20000, machine._energyCapacity);
        assertEquals(200, machine._energyMaxInsert);
        assertEquals(20, machine.processEnergyConsumption());
        // Worked through: 200 taken in, then 3 ticks at 20 each, leaving 200 - 60 = 140.
        assertEquals(200 - 3 * 20, machine._energyAmount);
    }

    @Test
    void simpleConfigWritesAMissingFileAndSkipsCommentsAndNonNumbers() throws Exception {
        // config/written.properties does not exist yet, so the provider's text, built from the
        // name "written", is written verbatim and then parsed, giving limit 5.
        SimpleConfig written = SimpleConfig.of("written").provider(name -> "# " + name + "\nlimit=5\n").request();
        assertEquals("# written\nlimit=5\n", Files.readString(gameDir.resolve("config/written.properties")));
        assertEquals(5, written.getOrDefault("limit", 1));

        // This file exists before request(), so the provider's "limit=1" is never used. "#limit=9"
        // and the trimmed "# size=3" are comments and give defaults, "speed = fast" stores "fast"
        // and fails to parse, and "count = 4" trims to 4.
        Files.writeString(gameDir.resolve("config/edited.properties"), "#limit=9\n\n  # size=3\nspeed = fast\ncount = 4\n");
        SimpleConfig edited = SimpleConfig.of("edited").provider(name -> "limit=1").request();
        assertEquals(7, edited.getOrDefault("#limit", 7));
        assertEquals(7, edited.getOrDefault("limit", 7));
        assertEquals(7, edited.getOrDefault("# size", 7));
        assertEquals(2, edited.getOrDefault("speed", 2));
        assertEquals(4, edited.getOrDefault("count", 2));
    }
}
