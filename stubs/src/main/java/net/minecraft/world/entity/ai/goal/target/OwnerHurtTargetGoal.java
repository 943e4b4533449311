// Stands in for net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends Goal {
    /**
     * The animal is ignored, while the game's goal makes a tamed animal target whatever its owner
     * last attacked.
     */
    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
    }
}
