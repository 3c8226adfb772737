// Stand-in for the host (Forge), only the members this mod calls; not part of the mod's jar.
package net.minecraftforge.eventbus.api;

public class Event {
}
