// Stand-in for Forge's net.minecraftforge.eventbus.api.Event: base of every posted event, with a canceled flag.
package net.minecraftforge.eventbus.api;

public abstract class Event {
    private boolean canceled;

    /**
     * Nothing sets this flag here, so it is always false; Forge has setCanceled.
     */
    public boolean isCanceled() { return canceled; }

}
