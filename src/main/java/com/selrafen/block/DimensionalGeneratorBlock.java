/*
 * Defines the generator block, which hands its storage, menu and ticking to
 * DimensionalGeneratorBlockEntity. When m_5776_ is false, using the block opens that entity's
 * menu. Placing it checks for an energy injector on any of the six faces and, failing that, for a
 * stabilizer in the surrounding 5×5×5 cube. Replacing it with a different m_60734_ spills the
 * entity's slot through drops(). The ticker is wired up only when m_5776_ is false, so the
 * entity's own tick is driven from that side alone.
 */
package com.selrafen.block;

import com.selrafen.block.entity.DimensionalGeneratorBlockEntity;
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

public class DimensionalGeneratorBlock extends BaseEntityBlock {
    public DimensionalGeneratorBlock(Properties properties) {
        super(properties);
    }

    /**
     * The state is ignored, and every state reports the MODEL shape.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Spilling happens only when the old and new states differ in m_60734_, so a change that
        // keeps the same m_60734_ leaves the slot contents in place. drops() runs before the super
        // call, while the block entity at pos is still read here.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if(blockEntity instanceof DimensionalGeneratorBlockEntity) {
                ((DimensionalGeneratorBlockEntity) blockEntity).drops();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Menu opening happens only when m_5776_ is false, and the ServerPlayer cast relies on the
        // player being a ServerPlayer in that case.
        if (!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof DimensionalGeneratorBlockEntity) {
                NetworkHooks.openScreen((ServerPlayer) player, (DimensionalGeneratorBlockEntity) entity, pos);
            } else {
                // A missing or foreign block entity at pos aborts the interaction with an
                // exception instead of quietly opening nothing.
                throw new IllegalStateException("Container provider is missing!");
            }
        }

        // Both sides reach this return, and m_5776_ chooses which result m_19078_ gives.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The super call runs first, and the connection check below only reads neighbouring states
        // and never changes the placement.
        super.m_6402_(level, pos, state, placer, stack);
        if (!level.m_5776_()) {
            boolean connected = false;
            // Direction.values() covers the six faces, and the first face holding ENERGY_INJECTOR
            // ends the search.
            for (Direction dir : Direction.values()) {
                if (level.m_8055_(pos.m_121945_(dir)).m_60713_(ModBlocks.ENERGY_INJECTOR.get())) {
                    connected = true;
                    break;
                }
            }
            if (!connected) {
                // Look for a stabilizer within two blocks in every direction
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dz = -2; dz <= 2; dz++) {
                            if (level.m_8055_(pos.m_7918_(dx, dy, dz)).m_60713_(ModBlocks.STABILIZER.get())) {
                                connected = true;
                                break;
                            }
                        }
                        // Java's break leaves only the innermost loop, so each outer loop re-tests
                        // connected to stop the 125-position scan as soon as a stabilizer is
                        // found. The cube also includes pos itself, at offset (0, 0, 0).
                        if (connected) break;
                    }
                    if (connected) break;
                }
            }
            // The sound is the only outcome: connected is not stored anywhere, and no sound plays
            // when neither an injector nor a stabilizer is found.
            if (connected) {
                level.m_5594_(null, pos, ModSounds.CONNECTION_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
    }

    /**
     * Each placement gets a new DimensionalGeneratorBlockEntity bound to its position and state.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new DimensionalGeneratorBlockEntity(blockPos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null when m_5776_ is true means no ticker runs on that side. Otherwise
        // m_152132_ matches the requested type against DIMENSIONAL_GENERATOR_BE before forwarding
        // each tick to the entity.
        if(level.m_5776_()) {
            return null;
        } else {
            return m_152132_(type, ModBlockEntities.DIMENSIONAL_GENERATOR_BE.get(),
                    (blockLevel1, blockPos, blockState1, blockEntity) -> blockEntity.tick(blockLevel1,blockPos,blockState1));
        }
    }
}
