/*
 * Decides whether the shielding mixin may patch Potion Core's handler by reading its bytecode. It
 * checks that onLivingHurt(LivingHurtEvent) computes 1.0 - shielding / 25.0 in exactly one
 * recognizable place. shouldApplyMixin finds that method and passes it to hasShieldingFactor. Any
 * other shape, a missing method or unreadable bytecode rejects the mixin. postApply then tells
 * MagicShielding that the hook is in place, which its later contract check requires.
 */
package com.veldemex.wizardrystatbridge.integration.potioncore;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;

/** Verifies Potion Core's compiled shielding sequence before applying the shielding mixin. */
public final class ShieldingMixinPlugin implements IMixinConfigPlugin {
    private static final String HURT_EVENT = "(Lnet/minecraftforge/event/entity/living/LivingHurtEvent;)V";

    @Override public void onLoad(String mixinPackage) {}
    @Override public String getRefMapperConfig() { return null; }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        try {
            ClassNode target = MixinService.getService().getBytecodeProvider().getClassNode(targetClassName, false);
            // Only the first method with this name and descriptor is examined; its verdict is
            // returned directly.
            for (MethodNode method : target.methods) {
                if ("onLivingHurt".equals(method.name) && HURT_EVENT.equals(method.desc)) {
                    return hasShieldingFactor(method);
                }
            }
        } catch (ClassNotFoundException | IOException ignored) {
            // Missing or unreadable bytecode is treated as incompatible rather than failing.
        }
        return false;
    }

    /**
     * Scans the instructions once and counts reads of PotionCoreAttributes.MAGIC_SHIELDING. After
     * the first such read, it also records attribute reads returning a double, with the local each
     * is stored into, and every load of STOCK_DIVISOR followed by DDIV and then DSUB. It accepts
     * only one field read, one attribute read and one such division. That division must have the
     * shape DCONST_1, DLOAD n, LDC 25.0, DDIV, DSUB, and n must be the local the attribute read
     * was stored into.
     */
    private static boolean hasShieldingFactor(MethodNode method) {
        int candidateFactors = 0;
        int matchingLocal = -1;
        int attributeReads = 0;
        int storedAttribute = -1;
        int shieldingReads = 0;
        for (AbstractInsnNode instruction = method.instructions.getFirst(); instruction != null; instruction = instruction.getNext()) {
            if (instruction.getOpcode() == Opcodes.GETSTATIC) {
                FieldInsnNode field = (FieldInsnNode) instruction;
                if ("com/tmtravlr/potioncore/PotionCoreAttributes".equals(field.owner)
                    && "MAGIC_SHIELDING".equals(field.name)
                    && "Lnet/minecraft/entity/ai/attributes/IAttribute;".equals(field.desc)) {
                    shieldingReads++;
                }
            }
            if (shieldingReads > 0 && instruction instanceof MethodInsnNode && isAttributeRead((MethodInsnNode) instruction)) {
                attributeReads++;
                // Only a DSTORE directly after the read records a local; otherwise storedAttribute
                // stays -1 and the method is rejected.
                AbstractInsnNode store = adjacentOpcode(instruction, true);
                if (opcodeIs(store, Opcodes.DSTORE)) storedAttribute = ((VarInsnNode) store).var;
            }
            if (shieldingReads > 0 && instruction instanceof LdcInsnNode
                && Double.valueOf(ShieldingPolicy.STOCK_DIVISOR).equals(((LdcInsnNode) instruction).cst)) {
                AbstractInsnNode load = adjacentOpcode(instruction, false);
                AbstractInsnNode constant = adjacentOpcode(load, false);
                AbstractInsnNode divide = adjacentOpcode(instruction, true);
                AbstractInsnNode subtract = adjacentOpcode(divide, true);
                // A division counts toward candidateFactors even when the loads before it differ,
                // so any extra similar formula raises the count above one and the method is
                // rejected.
                if (opcodeIs(divide, Opcodes.DDIV) && opcodeIs(subtract, Opcodes.DSUB)) {
                    candidateFactors++;
                    if (opcodeIs(load, Opcodes.DLOAD) && opcodeIs(constant, Opcodes.DCONST_1)) {
                        matchingLocal = ((VarInsnNode) load).var;
                    }
                }
            }
        }
        return shieldingReads == 1 && attributeReads == 1 && candidateFactors == 1
            && matchingLocal >= 0 && matchingLocal == storedAttribute;
    }

    private static boolean isAttributeRead(MethodInsnNode method) {
        return "net/minecraft/entity/ai/attributes/IAttributeInstance".equals(method.owner)
            && "()D".equals(method.desc)
            && ("getAttributeValue".equals(method.name) || "func_111126_e".equals(method.name));
    }

    /**
     * Steps to the neighboring real instruction, skipping entries with a negative opcode such as
     * labels, line numbers and frames. A null start yields null, so chained calls need no checks
     * of their own.
     */
    private static AbstractInsnNode adjacentOpcode(AbstractInsnNode instruction, boolean forward) {
        AbstractInsnNode adjacent = instruction;
        do {
            adjacent = adjacent == null ? null : (forward ? adjacent.getNext() : adjacent.getPrevious());
        } while (adjacent != null && adjacent.getOpcode() < 0);
        return adjacent;
    }

    private static boolean opcodeIs(AbstractInsnNode instruction, int opcode) {
        return instruction != null && instruction.getOpcode() == opcode;
    }

    @Override public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}
    @Override public List<String> getMixins() { return null; }
    @Override public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
    /**
     * Runs only after the mixin has been applied to the target, so hookApplied is set only from
     * that point on.
     */
    @Override public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        MagicShielding.confirmHookApplied();
    }
}
