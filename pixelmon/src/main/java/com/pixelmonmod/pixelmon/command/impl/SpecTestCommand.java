/*
 * Checks whether the Pokémon the executing player is looking at matches a specification built from
 * the command arguments. A throwaway arrow carries the trace: its motion is the look direction
 * scaled to ten blocks, and its box is the player's box grown by one. getHitResult first traces
 * blocks along that motion and shortens the ray at any block hit. getEntityHitResult then picks
 * the nearest entity whose box the shortened ray crosses. The outcome is reported as translated
 * success or failure messages.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SpecTestCommand extends PixelCommand
{

    public SpecTestCommand( CommandDispatcher<CommandSourceStack> dispatcher )
    {
        super( dispatcher, "spectest", "/spectest", 2 );
    }

    @Override
    public void execute( CommandSourceStack sender, String[] args ) 
    {
        // A player is needed because the trace starts from their position and look direction.
        if ( !( sender.getEntity() instanceof ServerPlayer ) )
        {
            sender.sendFailure( TextHelper.translate( "pixelmon.command.spectest.failure.not_player" ) );
            return;
        }
        if ( args.length == 0 )
        {
            sender.sendFailure( TextHelper.translate( "pixelmon.command.spectest.failure.no_spec" ) );
            return;
        }
        PokemonSpecification spec = PokemonSpecificationProxy.create( args ).get();
        final ServerPlayer player = (ServerPlayer) sender.getEntity();
        // The arrow is used only for its level, position, motion and bounding box in the trace
        // below.
        Arrow arrow = new Arrow( sender.getLevel(), player, new ItemStack( Items.ARROW ), null );
        // getLookAngle is a unit vector, so scaling by 10 sets the trace length to ten blocks.
        arrow.setDeltaMovement( player.getLookAngle().scale( 10 ) );
        arrow.setBoundingBox( player.getBoundingBox().inflate( 1 ) );
        // The player's own box lies inside the search region, so the filter excludes them.
        HitResult hitResult = getHitResult( arrow, entity -> !Objects.equals( player, entity ) );
        // A miss means neither a block nor an entity was hit within the ten blocks.
        if ( hitResult.getType() == HitResult.Type.MISS )
        {
            sender.sendFailure( TextHelper.translate( "pixelmon.command.spectest.failure.miss" ) );
            return;
        }
        // A block hit is not an entity result
        EntityHitResult result = hitResult instanceof EntityHitResult ? (EntityHitResult) hitResult : null;
        // A hit on any entity that is not a PixelmonEntity falls through to the not_pokemon
        // failure.
        if ( result != null && result.getType() == HitResult.Type.ENTITY && result.getEntity() instanceof PixelmonEntity )
        {
            boolean success = spec.matches( (PixelmonEntity) result.getEntity() );
            if ( success ) sender.sendSuccess( () -> TextHelper.translate( "pixelmon.command.spectest.success" ), false );
            else sender.sendFailure( TextHelper.translate( "pixelmon.command.spectest.failure" ) );
        }
        else
        {
            sender.sendFailure( TextHelper.translate( "pixelmon.command.spectest.failure.not_pokemon" ) );
        }
    }

    /**
     * Traces along the entity's motion, returning an entity hit if there is one, otherwise the block trace result
     */
    public static HitResult getHitResult( Entity entity, Predicate<Entity> test )
    {
        Vec3 velocity = entity.getDeltaMovement();
        Level world = entity.level();
        Vec3 start = entity.position();
        Vec3 end = start.add( velocity );
        // The block trace uses collision shapes and ignores fluids, so water does not stop the
        // ray.
        HitResult hitResult = world.clip( new ClipContext( start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity ) );
        if ( hitResult.getType() != HitResult.Type.MISS )
        {
            // Ending the ray at the block hit keeps entities behind a wall from being chosen.
            end = hitResult.getLocation();
        }
        HitResult hit;
        // Candidates are gathered from the entity box stretched along its motion and grown by one
        // on each side. Each candidate must still have its own box crossed by the start-to-end
        // segment.
        EntityHitResult entityResult = getEntityHitResult( world, entity, start, end, entity.getBoundingBox().expandTowards( entity.getDeltaMovement() ).inflate( 1.0D ), test );
        if ( entityResult != null )
        {
            hit = entityResult;
        }
        else
        {
            hit = hitResult;
        }
        return hit;
    }

    @Nullable
    public static EntityHitResult getEntityHitResult( Level level, Entity origin, Vec3 position, Vec3 endVec, AABB box, Predicate<Entity> filter )
    {
        // Squared distances are compared, which keeps the same order as real distances. For
        // example, hits at 3 and 5 blocks give 9 and 25, so the candidate at 3 is kept.
        double closestDistance = Double.MAX_VALUE;
        Entity entity = null;
        for ( Entity candidate : level.getEntities( origin, box, filter ) )
        {
            AABB candidateBox = candidate.getBoundingBox();
            // An empty Optional means the segment misses this candidate's box.
            Optional<Vec3> intersection = candidateBox.clip( position, endVec );
            if ( intersection.isPresent() )
            {
                double distance = position.distanceToSqr( intersection.get() );
                if ( distance < closestDistance )
                {
                    entity = candidate;
                    closestDistance = distance;
                }
            }
        }
        // Null tells the caller that no entity was crossed, and the block result is used instead.
        return entity == null ? null : new EntityHitResult( entity );
    }

    @Override
    public List<String> getTabCompletions( MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos ) throws CommandSyntaxException
    {
        // Usernames are offered at every argument position.
        return PixelmonCommandUtils.tabCompleteUsernames();
    }

}
