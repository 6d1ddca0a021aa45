/*
 * Reuses EnergyMultiplierTest's setup with a multiplier of 0, then checks that the machine keeps
 * its 10000 capacity, uses no energy per process, and still finishes a process with an empty
 * buffer.
 */
package uk.co.pelnonia.f_tech;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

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
        EnergyMultiplierTest.startWithMultiplier(gameDir, 0);
    }

    @Test
    void aMultiplierOfZeroKeepsTheBufferAndNeedsNoEnergy() {
        TestMachineBlockEntity machine = EnergyMultiplierTest.placeAndRun(0);
        // The buffer and progress are reset so the check starts clean. The 100 ticks equal
        // getMaxProcessProgress(), and output must appear in slot 9 although no energy is present.
        machine._energyAmount = 0;
        machine._processProgress = 0;
        for (int tick = 0; tick < 100; tick++) Minecraft.m_91087_().getSingleplayerServer().tickServer();
        assertEquals(10000, machine._energyCapacity);
        assertEquals(0, machine.processEnergyConsumption());
        assertFalse(machine.m_8020_(9).m_41619_());
        assertEquals(0, machine._energyAmount);
    }
}
