// Stand-in for Potion Core's event handler: Magic Shielding on living entities reduces magic damage.
package com.tmtravlr.potioncore;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "potioncore")
public class PotionCoreEventHandler {
    @SubscribeEvent
    public static void onEntityConstructing(EntityEvent.EntityConstructing event) {
        if (event.getEntity() instanceof EntityLivingBase)
            ((EntityLivingBase) event.getEntity()).func_110140_aT().func_111150_b(PotionCoreAttributes.MAGIC_SHIELDING);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        IAttributeInstance attribute = event.getEntityLiving().func_110148_a(PotionCoreAttributes.MAGIC_SHIELDING);
        if (attribute != null && event.getSource().func_82725_o()) {
            double shielding = attribute.func_111126_e();
            event.setAmount((float) (event.getAmount() * (1.0D - shielding / 25.0D)));
        }
    }
}
