// Stand-in for Minecraft's living entity: attributes, health, and the active hand with its synchronized state.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    private static final DataParameter<Byte> field_184621_as = new DataParameter<>();
    private AbstractAttributeMap field_110155_d;
    private byte handStates;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    private float health = 20.0F;

    public EntityLivingBase(World world) { super(world); }

    public AbstractAttributeMap func_110140_aT() {
        // The map starts empty here. Minecraft's living entity registers its standard attributes,
        // such as max health, when it is constructed.
        if (field_110155_d == null) field_110155_d = new AbstractAttributeMap();
        return field_110155_d;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return func_110140_aT().func_111151_a(attribute); }

    public abstract ItemStack func_184586_b(EnumHand hand);

    public boolean func_184587_cr() { return (handStates & 1) != 0; }

    public EnumHand func_184600_cs() { return (handStates & 2) != 0 ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND; }

    public ItemStack func_184607_cu() { return field_184627_bm; }

    public int func_184612_cw() { return func_184587_cr() ? field_184627_bm.func_77988_m() - field_184628_bn : 0; }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        // No item-use start event is posted here. Forge's version posts one and stops when the
        // event leaves a duration of zero or less.
        if (!stack.func_190926_b() && !func_184587_cr()) {
            field_184627_bm = stack;
            field_184628_bn = stack.func_77988_m();
            if (!field_70170_p.field_72995_K) setHandStates((byte) (hand == EnumHand.OFF_HAND ? 3 : 1));
        }
    }

    public void func_184602_cy() {
        if (!field_70170_p.field_72995_K) setHandStates((byte) 0);
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
    }

    /** Releases the item in use (the player let go of the use key). */
    public void func_184597_cx() {
        if (!field_184627_bm.func_190926_b())
            field_184627_bm.func_77973_b().func_77615_a(field_184627_bm, field_70170_p, this, field_184628_bn);
        func_184602_cy();
    }

    /** Ticks the item in use; a use whose held stack changed into another item ends. */
    protected void func_184608_ct() {
        if (func_184587_cr()) {
            ItemStack held = func_184586_b(func_184600_cs());
            if (ForgeHooks.canContinueUsing(field_184627_bm, held)) field_184627_bm = held;
            if (held != field_184627_bm) {
                func_184602_cy();
            } else if (!held.func_190926_b() && field_184628_bn > 0) {
                held.func_77973_b().onUsingTick(held, this, field_184628_bn--);
            }
        }
    }

    /** Sets the synchronized hand state, as the data manager does, and tells the entity. */
    public void setHandStates(byte states) {
        handStates = states;
        func_184206_a(field_184621_as);
    }

    public byte getHandStates() { return handStates; }

    public void func_184206_a(DataParameter<?> key) {
        if (field_70170_p.field_72995_K && field_184621_as.equals(key)) {
            if (func_184587_cr() && field_184627_bm.func_190926_b()) {
                field_184627_bm = func_184586_b(func_184600_cs());
                field_184628_bn = field_184627_bm.func_190926_b() ? 0 : field_184627_bm.func_77988_m();
            } else if (!func_184587_cr() && !field_184627_bm.func_190926_b()) {
                field_184627_bm = ItemStack.field_190927_a;
                field_184628_bn = 0;
            }
        }
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        // The event's cancellation is not checked, and armour, absorption and invulnerability are
        // skipped. Minecraft's entity applies them and takes no damage when the hurt event is
        // cancelled.
        health -= event.getAmount();
        return true;
    }

    public float func_110143_aJ() { return health; }

    @Override public void func_70071_h_() { func_184608_ct(); }
}
