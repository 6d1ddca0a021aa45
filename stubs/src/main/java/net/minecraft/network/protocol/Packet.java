// Stand-in for Minecraft's Packet: a message to one side of the connection.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
