package com.example.echogolem.evolution;

import java.util.HashSet;
import java.util.Set;

/**
 * The client's record of evolved entity ids, filled from EvolvedPacket. The client does not rely
 * on its copy of the effect list, so Evolution.isEvolved reads this set there.
 */
public final class EvolvedSync {

    // Only touched on the client's main thread: the packet handler goes through enqueueWork.
    private static final Set<Integer> EVOLVED = new HashSet<>();

    private EvolvedSync() {
    }

    /**
     * Adding an id already present, or removing one that is absent, changes nothing.
     */
    public static void set(int id, boolean evolved) {
        if (evolved) EVOLVED.add(id);
        else EVOLVED.remove(id);
    }

    /**
     * Returns false for any id never set, including ids no packet has named yet.
     */
    public static boolean has(int id) {
        return EVOLVED.contains(id);
    }
}
