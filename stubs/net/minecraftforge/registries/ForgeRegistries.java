// Stand-in for the host (Forge 47): the registries the mod fills.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    /**
     * These start empty, while the real registries also hold every vanilla entry.
     */
    public static final ForgeRegistry<Block> BLOCKS = of("block");
    public static final ForgeRegistry<Item> ITEMS = of("item");
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = of("block_entity_type");
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = of("entity_type");
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = of("sound_event");
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = of("menu");

    private static <V> ForgeRegistry<V> of(String name) {
        return ForgeRegistry.of(ResourceKey.m_135788_(new ResourceLocation(name)));
    }
}
