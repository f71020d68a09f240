/*
 * NeoForge constructs this class for the mod id, and the constructor logs a greeting and then runs
 * the common init.
 */
package com.quamebex.skyrimstamina;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(value = Constants.MOD_ID)
public class SkyrimStaminaNeo {

    public SkyrimStaminaNeo(IEventBus eventBus) {
        Constants.LOG.info("Hello NeoForge world!");
        CommonClass.init();
    }
}
