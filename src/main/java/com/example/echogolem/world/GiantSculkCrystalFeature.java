/*
 * Places a three-block crystal pillar during world generation, plus one or two shorter ones beside
 * it. m_142674_ finds a floor with findFloor and builds the main column, then retries findFloor
 * beside it for each side pillar; column sets each block's PART from its position in the pillar.
 */
package com.example.echogolem.world;

import com.example.echogolem.block.SculkCrystalBlock;
import com.example.echogolem.registry.ModBlocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * 生成一根三格高的幽匿晶柱，并在其旁随机附带一到两根较矮的晶柱。
 */
public class GiantSculkCrystalFeature extends Feature<NoneFeatureConfiguration> {
    private static final Direction[] SIDES = {
            Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST
    };

    public GiantSculkCrystalFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos floor = findFloor(level, context.m_159777_());
        // 地面上方两格都须为空气，才放置主晶柱。
        if (floor == null || !level.m_46859_(floor.m_7494_()) || !level.m_46859_(floor.m_6630_(2))) {
            return false;
        }

        column(level, floor, 3);
        // List.of is immutable, hence the ArrayList copy; Collections.shuffle takes a
        // java.util.Random, so one is seeded from the feature's RandomSource.
        List<Direction> dirs = new ArrayList<>(List.of(SIDES));
        Collections.shuffle(dirs, new Random(random.m_188505_()));
        // Taking the first one or two entries of the shuffled list keeps the side directions
        // distinct.
        int sideCount = 1 + random.m_188503_(2);
        for (int i = 0; i < sideCount; i++) {
            BlockPos sideFloor = findFloor(level, floor.m_121945_(dirs.get(i)).m_7494_());
            // A side pillar is skipped when it has no floor, or when its floor is more than one
            // block higher or lower than the main one.
            if (sideFloor != null && Math.abs(sideFloor.m_123342_() - floor.m_123342_()) <= 1) {
                column(level, sideFloor, 1 + random.m_188503_(2));
            }
        }
        return true;
    }

    @Nullable
    private static BlockPos findFloor(WorldGenLevel level, BlockPos origin) {
        BlockPos.MutableBlockPos cursor = origin.m_122032_();
        if (!level.m_46859_(cursor)) {
            return null;
        }
        // Walks down at most 12 steps: from y 70, with y 69 to 65 passing the m_46859_ check and y
        // 64 failing, the cursor stops at y 65 and y 64 is tested as the floor.
        for (int i = 0; i < 12 && level.m_46859_(cursor.m_7495_()); i++) {
            cursor.m_122173_(Direction.DOWN);
        }
        BlockPos floor = cursor.m_7495_();
        if (!level.m_8055_(floor).m_60783_(level, floor, Direction.UP)) {
            return null;
        }
        return cursor.m_7949_();
    }

    private static void column(WorldGenLevel level, BlockPos floor, int height) {
        BlockState crystalState = ModBlocks.SCULK_CRYSTAL.get().m_49966_();
        for (int i = 0; i < height; i++) {
            BlockPos pos = floor.m_6630_(i);
            if (!level.m_46859_(pos)) {
                break;
            }
            // Height 3 gives BASE, MIDDLE, TIP; height 1 gives only BASE, because index 0 is
            // checked first. A blocked position ends the loop and leaves the pillar without a TIP.
            SculkCrystalBlock.Part part = i == 0 ? SculkCrystalBlock.Part.BASE
                    : (i == height - 1 ? SculkCrystalBlock.Part.TIP : SculkCrystalBlock.Part.MIDDLE);
            level.m_7731_(pos, crystalState.m_61124_(SculkCrystalBlock.PART, part), 2);
        }
    }
}
