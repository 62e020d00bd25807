/*
 * Keeps gate keepers per app id in concurrent maps. setGateKeepers replaces an app's whole set,
 * keyed by name. getGateKeepers copies the values into a new list, or returns null for an app id
 * that was never set.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val appGateKeepers = gateKeepers[appId]
        return if (appGateKeepers != null) {
            val gateKeepersList = mutableListOf<GateKeeper>()
            appGateKeepers.forEach { (_, gateKeeper) ->
                gateKeepersList.add(gateKeeper)
            }
            gateKeepersList
        } else null
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeepers = ConcurrentHashMap<String, GateKeeper>()
        // A name that appears twice keeps the later entry.
        gateKeeperList.forEach { gateKeeper -> gateKeepers[gateKeeper.name] = gateKeeper }
        // The map is filled before it is stored, so readers never see a partly built set.
        this.gateKeepers[appId] = gateKeepers
    }
}
