// Stands in for net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    /**
     * The animal is ignored, while the game's goal makes a tamed animal target whatever last hurt
     * its owner.
     */
    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
    }
}
