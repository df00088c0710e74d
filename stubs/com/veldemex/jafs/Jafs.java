// Stand-in for JAFS's mod class: it binds the food API in pre-initialization and closes registration when the server starts.
package com.veldemex.jafs;

import com.veldemex.jafs.api.FoodService;
import com.veldemex.jafs.api.JafsApi;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = "jafs", name = "JAFS", version = "1.2.0")
public class Jafs {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) { JafsApi.bind(new FoodService()); }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) { JafsApi.freezeRegistration(); }
}
