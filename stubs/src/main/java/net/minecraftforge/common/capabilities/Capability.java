// Stand-in for Forge's Capability: a kind of service an object offers, compared by identity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
