/*
 * Defines the energy injector block, which pairs with EnergyInjectorBlockEntity for storage, menu
 * and ticking. It follows the generator block's pattern: using it opens the entity's menu when
 * m_5776_ is false, replacing it with a different m_60734_ spills the slot through drops(), and
 * the ticker exists only when m_5776_ is false. On placement it checks only the six adjacent
 * positions for a dimensional generator, with no stabilizer search.
 */
package com.selrafen.block;

import com.selrafen.block.entity.EnergyInjectorBlockEntity;
import com.selrafen.block.entity.ModBlockEntities;
import com.selrafen.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class EnergyInjectorBlock extends BaseEntityBlock {
    public EnergyInjectorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change of m_60734_ spills the slot, and drops() reads the entity before super
        // runs.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if(blockEntity instanceof EnergyInjectorBlockEntity) {
                ((EnergyInjectorBlockEntity) blockEntity).drops();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When m_5776_ is false, the ServerPlayer cast is assumed to hold and the entity's menu is
        // opened. When it is true, nothing is opened and only the result below is returned.
        if (!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof EnergyInjectorBlockEntity) {
                NetworkHooks.openScreen((ServerPlayer) player, (EnergyInjectorBlockEntity) entity, pos);
            } else {
                // Any block entity at pos other than an EnergyInjectorBlockEntity, including none
                // at all, aborts with this exception.
                throw new IllegalStateException("Container provider is missing!");
            }
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        if (!level.m_5776_()) {
            boolean connected = false;
            // Checks the six faces in Direction.values() order and stops at the first
            // DIMENSIONAL_GENERATOR. A generator two or more blocks away does not count.
            for (Direction dir : Direction.values()) {
                if (level.m_8055_(pos.m_121945_(dir)).m_60713_(ModBlocks.DIMENSIONAL_GENERATOR.get())) {
                    connected = true;
                    break;
                }
            }
            // The connection sound is the only effect, and nothing about the link is stored.
            if (connected) {
                level.m_5594_(null, pos, ModSounds.CONNECTION_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new EnergyInjectorBlockEntity(blockPos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned when m_5776_ is true. Otherwise m_152132_ yields the forwarding
        // ticker only when type matches ENERGY_INJECTOR_BE.
        if(level.m_5776_()) {
            return null;
        } else {
            return m_152132_(type, ModBlockEntities.ENERGY_INJECTOR_BE.get(),
                    (blockLevel1, blockPos, blockState1, blockEntity) -> blockEntity.tick(blockLevel1,blockPos,blockState1));
        }
    }
}
