package com.selrafen.world.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

/**
 * Defines the resource dimension.
 */
public class ModDimensions {
    
/** The level stem key for the resource dimension. */
public static final ResourceKey<LevelStem> RESOURCE_DIM_KEY = ResourceKey.m_135785_(
        Registries.f_256862_,
        new ResourceLocation("selrafen", "resource_dimension"));

/** The level key for the resource dimension. */
public static final ResourceKey<Level> RESOURCE_DIM_LEVEL_KEY = ResourceKey.m_135785_(
        Registries.f_256858_,
        new ResourceLocation("selrafen", "resource_dimension"));

/** The dimension type key for the resource dimension. */
public static final ResourceKey<DimensionType> RESOURCE_DIM_TYPE = ResourceKey.m_135785_(
        Registries.f_256787_,
        new ResourceLocation("selrafen", "resource_dimension_type"));
}
