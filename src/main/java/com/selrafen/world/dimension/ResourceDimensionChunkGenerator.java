package com.selrafen.world.dimension;

import com.selrafen.world.DimensionManager;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Custom chunk generator for the resource dimension.
 * Integrates with the DimensionManager system.
 */
public class ResourceDimensionChunkGenerator extends ChunkGenerator {
    /**
     * Only the biome source is serialized. Block choice, theme and stabilized mode come from
     * DimensionManager each time a chunk is generated, so a chunk's contents depend on that state
     * as well as on its coordinates.
     */
    public static final Codec<ResourceDimensionChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_)
        ).apply(instance, ResourceDimensionChunkGenerator::new)
    );

    public ResourceDimensionChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
        // No carving
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        // No surface building
    }

    @Override
    public void m_6929_(WorldGenRegion level) {
        // No initial mob spawning
    }

    @Override
    public int m_6331_() {
        return 384;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        // DimensionManager is read inside the task, so the values used are those current when the
        // executor runs it, not when this method is called.
        return CompletableFuture.supplyAsync(() -> {
            // Get the current resource block from our system
            Block resourceBlock = DimensionManager.getCurrentResourceBlock();
            BlockState resourceState = resourceBlock.m_49966_();
            // Stabilized mode and theme are read once, so every column of the chunk uses the
            // same terrain rules.
            boolean stabilized = DimensionManager.isCurrentlyStabilized();
            int theme = DimensionManager.getCurrentChaosTheme();
            
            // Generate chunk seed for deterministic generation
            long seed = (chunk.m_7697_().f_45578_ * 341873128712L) + (chunk.m_7697_().f_45579_ * 132897987541L);
            // The int chunk coordinates are promoted to long by the long multipliers, so the
            // products cannot overflow int. Chunk (1, 0) gives seed 341873128712 and chunk (0, 0)
            // gives seed 0. Every later draw, including those in the feature methods, comes from
            // this one Random in a fixed order. Adding or removing a draw anywhere changes
            // everything generated after it in the chunk.
            Random random = new Random(seed);
            
            // Base terrain parameters
            int baseHeight = 60 + random.nextInt(30);
            // This is drawn once per chunk, so in stabilized mode a whole chunk is raised
            // together, with a 30% chance. baseHeight is also per chunk, in the range 60..89.
            boolean isMountainous = random.nextFloat() < 0.3f;
            
            // Generate varied terrain
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    // Get world coordinates
                    int worldX = (chunk.m_7697_().f_45578_ * 16) + x;
                    int worldZ = (chunk.m_7697_().f_45579_ * 16) + z;
                    
                    // Start from the chunk's base height
                    int height = baseHeight;
                    
                    // Apply chaos theme effects to terrain
                    if (!stabilized) {
                        // Apply different terrain effects based on chaos theme
                        // A theme outside 0..3 leaves the column at baseHeight.
                        switch (theme) {
                            case 0:
                                // Extreme terrain variations
                                double noise1 = Math.sin(worldX * 0.05) * Math.cos(worldZ * 0.05) * 40;
                                double noise2 = Math.sin(worldX * 0.1) * Math.cos(worldZ * 0.1) * 20;
                                // noise1 spans ±40 and noise2 ±20, so the combined offset is
                                // within ±60.
                                height += (int)(noise1 + noise2);
                                
                                // Add more extreme spikes and valleys
                                if (random.nextFloat() < 0.05f) height += 50 + random.nextInt(100);
                                // The spike (+50..149) and the dip (-40..-89) are drawn
                                // independently, so both can hit the same column.
                                if (random.nextFloat() < 0.05f) height -= 40 + random.nextInt(50);
                                break;
                                
                            case 1:
                                // Create more forest-like terrain
                                double forestNoise = Math.sin(worldX * 0.03) * Math.cos(worldZ * 0.03) * 15;
                                height += (int)forestNoise + 10;
                                break;
                                
                            case 2:
                                // Extreme void effects
                                int chunkXFactor = Math.abs(chunk.m_7697_().f_45578_ % 4);
                                int chunkZFactor = Math.abs(chunk.m_7697_().f_45579_ % 3);
                                if ((chunkXFactor + chunkZFactor) % 2 == 0) {
                                    height -= 50; // Lower sections
                                } else {
                                    height += 30; // Higher sections
                                }
                                break;
                                
                            case 3:
                                // Create caverns and hollow areas
                                double hollowNoise = Math.sin(worldX * 0.05) * Math.cos(worldZ * 0.05) * 20;
                                // This replaces the height instead of adding to it, so baseHeight
                                // is ignored and the range is 10..50.
                                height = 30 + (int)hollowNoise; // Much lower terrain
                                break;
                        }
                    } else {
                        // Stabilized terrain - more stable and playable
                        
                        // Gentle rolling hills
                        double noise = Math.sin(worldX * 0.02) * Math.cos(worldZ * 0.02) * 10 +
                                       Math.sin(worldX * 0.05) * 5;
                        // The two terms together stay within ±15.
                        height += (int)noise;
                        
                        // Occasional gentle mountains
                        if (isMountainous) {
                            height += 20 + random.nextInt(15);
                        }
                    }
                    
                    // Ensure height stays within reasonable bounds
                    height = Math.max(5, Math.min(height, 280));
                    
                    // Fill terrain layers
                    for (int y = chunk.m_141937_(); y < height; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        
                        // The loop starts at chunk.m_141937_(), so this branch holds only for the
                        // first layer. The next four layers are mixed, with a 30% chance per
                        // block. Branch order decides priority, so these bottom bands win over
                        // surface layers in very short columns.
                        if (y <= chunk.m_141937_()) {
                            // Bedrock at the bottom
                            chunk.m_6978_(pos, Blocks.f_50752_.m_49966_(), false);
                        } else if (y < chunk.m_141937_() + 5) {
                            // Bedrock layers with lava
                            if (random.nextFloat() < 0.3f) {
                                chunk.m_6978_(pos, Blocks.f_49991_.m_49966_(), false); // Lava
                            } else {
                                chunk.m_6978_(pos, Blocks.f_50752_.m_49966_(), false);
                            }
                        } else if (y >= height - 1) {
                            // Surface blocks - mix of grass and resource
                            if (random.nextFloat() < 0.3f) {
                                // Only the topest filled layer, height - 1, reaches here. The
                                // three layers below it take the next branch.
                                chunk.m_6978_(pos, resourceState, false); // Resource block on surface
                            } else {
                                chunk.m_6978_(pos, Blocks.f_50440_.m_49966_(), false); // Grass normally
                            }
                        } else if (y >= height - 4) {
                            // Sub-surface blocks
                            if (random.nextFloat() < 0.3f) {
                                chunk.m_6978_(pos, resourceState, false); // Resource block in dirt sometimes
                            } else {
                                chunk.m_6978_(pos, Blocks.f_50493_.m_49966_(), false); // Dirt
                            }
                        } else {
                            // Deep blocks
                            float r = random.nextFloat();
                            // Deep blocks split 30% resource, 60% the second state and 10% the
                            // five-way split below, about 2% each.
                            if (r < 0.3f) {
                                // Primary resource block
                                chunk.m_6978_(pos, resourceState, false);
                            } else if (r < 0.9f) {
                                // Regular stone
                                chunk.m_6978_(pos, Blocks.f_50069_.m_49966_(), false);
                            } else {
                                // Occasional other blocks
                                float oreRoll = random.nextFloat();
                                if (oreRoll < 0.2f) {
                                    chunk.m_6978_(pos, Blocks.f_152550_.m_49966_(), false);
                                } else if (oreRoll < 0.4f) {
                                    chunk.m_6978_(pos, Blocks.f_49994_.m_49966_(), false);
                                } else if (oreRoll < 0.6f) {
                                    chunk.m_6978_(pos, Blocks.f_50334_.m_49966_(), false);
                                } else if (oreRoll < 0.8f) {
                                    chunk.m_6978_(pos, Blocks.f_50228_.m_49966_(), false);
                                } else {
                                    chunk.m_6978_(pos, Blocks.f_50122_.m_49966_(), false);
                                }
                            }
                        }
                    }
                    
                    // Fill air above the terrain with water up to sea level
                    for (int y = height; y < m_6337_(); y++) {
                        // The fill covers height up to one below sea level, so columns at or above
                        // it get none. The state check leaves blocks that are already placed
                        // untouched.
                        BlockPos pos = new BlockPos(x, y, z);
                        if (chunk.m_8055_(pos).m_60795_()) { // If air
                            chunk.m_6978_(pos, Blocks.f_49990_.m_49966_(), false); // Water
                        }
                    }
                }
            }
            
            // Add theme-specific structures and features
            if (!stabilized) {
                // Add some "chaos architecture" in non-stabilized dimensions
                generateCrazyStructures(chunk, random, resourceState, theme);
            } else {
                // More normal features in stabilized dimension
                generateSimpleCaves(chunk, random, resourceState);
            }
            
            return chunk;
        }, executor);
    }
    
    /**
     * Generate more interesting/chaotic structures based on the current theme.
     */
    private void generateCrazyStructures(ChunkAccess chunk, Random random, BlockState resourceState, int theme) {
        // The theme is the one the columns used. The feature methods run after all columns are
        // filled, so they overwrite terrain, and getSurfaceHeight depends on that order.
        
        switch (theme) {
            case 0:
                // Floating islands
                int numSpheres = random.nextInt(3);
                for (int i = 0; i < numSpheres; i++) {
                    int cx = random.nextInt(16);
                    int cy = 100 + random.nextInt(100);
                    int cz = random.nextInt(16);
                    int radius = 3 + random.nextInt(6);
                    
                    generateSphere(chunk, cx, cy, cz, radius, resourceState, Blocks.f_50141_.m_49966_(), random, 0.8f);
                }
                
                // Caverns
                int numCaves = random.nextInt(8) + 4;
                for (int i = 0; i < numCaves; i++) {
                    int cx = random.nextInt(16);
                    int cy = 10 + random.nextInt(150);
                    int cz = random.nextInt(16);
                    int radius = 4 + random.nextInt(8);
                    
                    generateSphere(chunk, cx, cy, cz, radius, Blocks.f_50016_.m_49966_(), Blocks.f_50016_.m_49966_(), random, 1.0f);
                }
                break;
                
            case 1:
                // Giant resource trees
                for (int x = 1; x < 15; x += random.nextInt(4) + 2) {
                    for (int z = 1; z < 15; z += random.nextInt(4) + 2) {
                        if (random.nextFloat() < 0.4f) {
                            int surfaceY = getSurfaceHeight(chunk, x, z);
                            if (surfaceY > chunk.m_141937_() + 5) {
                                generateResourceTree(chunk, x, surfaceY, z, resourceState, random);
                            }
                        }
                    }
                }
                break;
                
            case 2:
                // Sparse bedrock pillar
                if (random.nextFloat() < 0.3f) {
                    int gx = random.nextInt(16);
                    int gz = random.nextInt(16);
                    
                    // Gaps of 1..10 between y 10 and 199 make an uneven column.
                    for (int gy = 10; gy < 200; gy += random.nextInt(10) + 1) {
                        if (gy > chunk.m_141937_() && gy < 300) {
                            chunk.m_6978_(new BlockPos(gx, gy, gz), Blocks.f_50752_.m_49966_(), false);
                        }
                    }
                }
                break;
                
            case 3:
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        // Create a ceiling of resources
                        int ceilHeight = 200 + random.nextInt(5);
                        for (int y = ceilHeight; y < 255; y++) {
                            if (y > chunk.m_141937_() && y < 300) {
                                chunk.m_6978_(new BlockPos(x, y, z), resourceState, false);
                            }
                        }
                        
                        // Occasional lava just below the ceiling
                        if (random.nextFloat() < 0.005f) {
                            // This lands just under the ceiling, about 0.5% of columns, after the
                            // ceiling loop so nothing overwrites it.
                            chunk.m_6978_(new BlockPos(x, ceilHeight - 1, z), Blocks.f_49991_.m_49966_(), false);
                        }
                    }
                }
                break;
        }
    }
    
    /**
     * Generate a sphere
     */
    private void generateSphere(ChunkAccess chunk, int cx, int cy, int cz, int radius, 
                               BlockState mainState, BlockState secondaryState, Random random, float prob) {
        // Positions outside x/z 0..15 are dropped, so spheres near an edge are clipped to this
        // chunk. The floor layer and y >= 300 are never written. Random is drawn only for
        // positions that pass these checks.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Skip if outside our sphere
                    if (dx*dx + dy*dy + dz*dz > radius*radius) continue;
                    
                    int bx = cx + dx;
                    int by = cy + dy;
                    int bz = cz + dz;
                    
                    // Bounds check
                    if (bx < 0 || bx >= 16 || by <= chunk.m_141937_() || by >= 300 || bz < 0 || bz >= 16) continue;
                    
                    BlockPos pos = new BlockPos(bx, by, bz);
                    
                    // Random distribution of materials
                    if (random.nextFloat() < prob) {
                        chunk.m_6978_(pos, mainState, false);
                    } else {
                        chunk.m_6978_(pos, secondaryState, false);
                    }
                }
            }
        }
    }
    
    /**
     * Get the surface height at a specific x,z
     */
    private int getSurfaceHeight(ChunkAccess chunk, int x, int z) {
        // The scan starts at 255, so a column filled higher than that returns 255. It skips
        // positions that fail the state check and the blocks used for the sea fill and the lava
        // pockets. If nothing is found it returns chunk.m_141937_(), which callers treat as no
        // surface.
        for (int y = 255; y > chunk.m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (!chunk.m_8055_(pos).m_60795_() && 
                chunk.m_8055_(pos).m_60734_() != Blocks.f_49990_ &&
                chunk.m_8055_(pos).m_60734_() != Blocks.f_49991_) {
                return y;
            }
        }
        return chunk.m_141937_();
    }
    
    /**
     * Generate a resource tree
     */
    private void generateResourceTree(ChunkAccess chunk, int x, int y, int z, BlockState leaves, Random random) {
        // Trunk
        int height = 5 + random.nextInt(5);
        BlockState log = random.nextBoolean() ? Blocks.f_50080_.m_49966_() : Blocks.f_50723_.m_49966_();
        
        for (int i = 0; i < height; i++) {
            // The trunk starts at the surface block itself and replaces it. Its height is 5..9.
            int by = y + i;
            if (by < 300) {
                chunk.m_6978_(new BlockPos(x, by, z), log, false);
            }
        }
        
        // Leaves (instead of standard trees, use resource blocks)
        int leafRadius = 2 + random.nextInt(2);
        int topY = y + height - 1;
        
        // A radius of 2..3 is centred on the top trunk block, and prob 1.0 replaces those trunk
        // blocks with leaves. With trunk x/z in 1..14, the edges can clip.
        generateSphere(chunk, x, topY, z, leafRadius, leaves, leaves, random, 1.0f);
    }
    
    /**
     * Generate simple caves for stabilized dimensions
     */
    private void generateSimpleCaves(ChunkAccess chunk, Random random, BlockState resourceState) {
        // There are 2..6 caves with centres at y 10..59 and radius 2..5. The bounds keep the five
        // bottom layers intact and skip y >= 250.
        int numCaves = random.nextInt(5) + 2;
        for (int i = 0; i < numCaves; i++) {
            int cx = random.nextInt(16);
            int cy = 10 + random.nextInt(50);
            int cz = random.nextInt(16);
            int radius = 2 + random.nextInt(4);
            
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        // Skip if outside our sphere
                        if (dx*dx + dy*dy + dz*dz > radius*radius) continue;
                        
                        int bx = cx + dx;
                        int by = cy + dy;
                        int bz = cz + dz;
                        
                        // Bounds check
                        if (bx < 0 || bx >= 16 || by <= chunk.m_141937_() + 5 || by >= 250 || bz < 0 || bz >= 16) continue;
                        
                        BlockPos cavePos = new BlockPos(bx, by, bz);
                        
                        // Make cave
                        chunk.m_6978_(cavePos, Blocks.f_50016_.m_49966_(), false);
                    }
                }
            }
        }
    }

    @Override
    public int m_6337_() {
        // Sea level
        return 62;
    }

    @Override
    public int m_142062_() {
        // Minimum build height
        return -64;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        // Get height with noise that varies based on position
        double noise = Math.sin(x * 0.02) * Math.cos(z * 0.02) * 15.0;
        // This uses its own formula, 55..85, and ignores the heightmap type, theme, baseHeight and
        // the blocks actually placed, so it can disagree with generated terrain.
        return 70 + (int)noise;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // Create a noise column at the given x,z coordinates
        int height = m_214096_(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, randomState);
        // The array spans the level's height, with index i mapping to y = level.m_141937_() + i.
        // For example, if that value were -64, index 0 would be y -64.
        BlockState[] states = new BlockState[level.m_141928_()];
        
        // Fill with appropriate blocks up to height
        for(int i = 0; i < states.length; i++) {
            int y = level.m_141937_() + i;
            if (y < height) {
                states[i] = Blocks.f_50069_.m_49966_(); // Stone below height
            } else {
                states[i] = Blocks.f_50016_.m_49966_(); // Air above height
            }
        }
        
        return new NoiseColumn(level.m_141937_(), states);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
        // This adds one fixed line regardless of position.
        info.add("Resource Dimension Generator");
    }
}
