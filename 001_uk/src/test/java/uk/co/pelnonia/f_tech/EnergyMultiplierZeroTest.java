package uk.co.pelnonia.f_tech;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineBlockEntity;

/** A game folder whose config sets the energy multiplier to 0. */
class EnergyMultiplierZeroTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/f_tech_core.properties"), "f_tech_core.energy_mul=0\n");
        FMLLoader.start(gameDir);
    }

    @Test
    void aMultiplierOfZeroKeepsTheBufferAndNeedsNoEnergy() {
        TestMachineBlockEntity machine = EnergyMultiplierTest.placeAndRun(0);
        machine._energyAmount = 0;
        machine._processProgress = 0;
        for (int tick = 0; tick < 100; tick++) net.minecraft.client.Minecraft.m_91087_().getSingleplayerServer().tickServer();
        assertEquals(10000, machine._energyCapacity);
        assertEquals(0, machine.processEnergyConsumption());
        assertFalse(machine.m_8020_(9).m_41619_());
        assertEquals(0, machine._energyAmount);
    }
}
