// Stand-in for Wizardry Utils: its spell attributes on every player.
package com.windanesz.wizardryutils;

import electroblob.wizardry.constants.Element;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(modid = "wizardryutils", name = "Wizardry Utils", version = "1.3.0")
@Mod.EventBusSubscriber(modid = "wizardryutils")
public class WizardryUtils {
    private static final List<IAttribute> SPELL_ATTRIBUTES = new ArrayList<>();

    static {
        for (Element element : Element.values()) {
            String name = element == Element.MAGIC ? ""
                    : element.func_176610_l().substring(0, 1).toUpperCase() + element.func_176610_l().substring(1);
            for (String stat : new String[] {"Potency", "Duration", "Range", "Blast"})
                SPELL_ATTRIBUTES.add(new RangedAttribute(null, "wizardryutils." + name + "Spell" + stat, 0, -1e9, 1e9));
        }
    }

    @SubscribeEvent
    public static void onEntityConstructing(EntityEvent.EntityConstructing event) {
        if (event.getEntity() instanceof EntityPlayer)
            SPELL_ATTRIBUTES.forEach(((EntityPlayer) event.getEntity()).func_110140_aT()::func_111150_b);
    }
}
