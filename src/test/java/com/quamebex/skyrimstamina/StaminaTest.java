/*
 * Tests the stamina mod end to end on plain game objects. MixinRunner loads this class through the
 * host's weaving class loader, so Player and LocalPlayer already carry the mod's mixins. Each test
 * drives players through tick() and reads the mod's state back through stamina(). The expected
 * numbers pin the tuning: drain and regeneration per tick, sixty ticks of exhaustion, and the
 * sprint speed multiplier.
 */
package com.quamebex.skyrimstamina;

import com.quamebex.skyrimstamina.data.StaminaAccessor;
import com.quamebex.skyrimstamina.data.StaminaData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.fml.loading.MixinHost;
import net.neoforged.fml.loading.MixinRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

/** The mod's jobs, run through its woven mixins on the stand-in game. */
@RunWith(MixinRunner.class)
public class StaminaTest {

    /**
     * The cast only succeeds because a mixin makes Player implement StaminaAccessor; without the
     * weaving runner it would throw ClassCastException.
     */
    private static StaminaData stamina(Player player) {
        return ((StaminaAccessor) player).skyrimstamina$getStaminaData();
    }

    /**
     * Sets the sprint flag again before every tick because the mod can clear it mid-tick. It
     * returns the same player, so calls can nest.
     */
    private static <P extends Player> P tick(P player, boolean sprinting, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.setSprinting(sprinting);
            player.tick();
        }
        return player;
    }

    @Test
    public void hostConstructsTheModWhichLogsItsStart() throws Exception {
        // The real stream is restored in finally, so a failing construction cannot leave the
        // capture active for later tests.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        try {
            MixinHost.constructMods();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Hello NeoForge world!"));
    }

    @Test
    public void sprintingDrainsAndRestingRegenerates() {
        // Ten sprinting ticks from the full 100 leave 95, which is 0.5 per tick. Two resting ticks
        // then add 2, which is 1 per tick.
        assertEquals(95, stamina(tick(new Player(), true, 10)).getStamina(), 0.001);
        assertEquals(97, stamina(tick(tick(new Player(), true, 10), false, 2)).getStamina(), 0.001);
    }

    @Test
    public void emptyingTheBarExhaustsForSixtyTicks() {
        // At 0.5 per tick, 200 sprinting ticks empty the bar, and the mod is expected to turn
        // sprinting off.
        Player player = tick(new Player(), true, 200);
        assertFalse(player.isSprinting());
        // The test holds sprint throughout. Sprinting stays refused for 59 more ticks and is
        // allowed again on the 60th.
        assertFalse(stamina(tick(player, true, 59)).canSprint());
        assertTrue(stamina(tick(player, true, 1)).canSprint());
        // Stamina has still climbed to 18 over those 60 exhausted ticks, even with sprint held.
        assertEquals(18, stamina(player).getStamina(), 0.01);
    }

    @Test
    public void clientSprintFollowsStaminaExceptForRidersAndFlyers() {
        LocalPlayer player = new LocalPlayer();
        assertTrue(player.hasEnoughFoodToSprint());
        assertFalse(tick(player, true, 200).hasEnoughFoodToSprint());
        // Flying, and later riding, must allow sprinting even though the bar is empty. mayfly is
        // reset so that riding is checked on its own.
        player.getAbilities().mayfly = true;
        assertTrue(player.hasEnoughFoodToSprint());
        player.getAbilities().mayfly = false;
        player.startRiding();
        assertTrue(player.hasEnoughFoodToSprint());
    }

    @Test
    public void eatingIsAlwaysAllowed() {
        // The unwoven canEat just returns its argument, so true here can only come from the mod.
        assertTrue(new Player().canEat(false));
    }

    @Test
    public void staminaSurvivesSaveAndLoadAndOldSavesKeepItFull() {
        ValueOutput save = new ValueOutput();
        // The save captures the emptied bar together with the fresh 60-tick exhaustion.
        tick(new Player(), true, 200).addAdditionalSaveData(save);
        Player loaded = new Player();
        loaded.readAdditionalSaveData(new ValueInput(save));
        assertEquals(0, stamina(loaded).getStamina(), 0);
        assertEquals(60, stamina(loaded).getExhaustionTicks());
        assertTrue(stamina(loaded).isExhausted());
        Player old = new Player();
        // An empty output has no stamina entry, like a save written before the mod; loading it
        // must give a full 100.
        old.readAdditionalSaveData(new ValueInput(new ValueOutput()));
        assertEquals(100, stamina(old).getStamina(), 0);
    }

    @Test
    public void foodHealsHalfItsNutritionOnceAndOnlyOnTheServer() {
        Player player = new Player();
        player.setHealth(10);
        ItemStack food = new ItemStack(Map.of(DataComponents.FOOD, new FoodProperties(6)));
        // The client-side call must heal nothing. The server call heals half of nutrition 6, so
        // health goes from 10 to 13.
        food.finishUsingItem(new Level(false), player);
        food.finishUsingItem(new Level(true), player);
        assertEquals(13, player.getHealth(), 0);
    }

    @Test
    public void hudDrawsTheStaminaBarInsteadOfTheFoodBar() {
        GuiGraphics graphics = new GuiGraphics();
        // 170 ticks at 0.5 leave 15 stamina, shown as the rightmost icon (x 91) full and the next
        // (x 83, 8 pixels left) half. The other eight icons get only their empty background: 10
        // backgrounds plus 2 fills make 12 sprites, so the unwoven food_full at 100,10 is
        // replaced.
        new Minecraft().gui.renderFood(graphics, tick(new Player(), true, 170), 10, 100);
        assertEquals(List.of("minecraft:hud/food_empty 91,10", "minecraft:hud/food_full 91,10",
                "minecraft:hud/food_empty 83,10", "minecraft:hud/food_half 83,10"), graphics.drawn.subList(0, 4));
        assertEquals(12, graphics.drawn.size());
    }

    @Test
    public void barShakesOnEvenGuiTicksWhileExhausted() {
        Player player = tick(new Player(), true, 200);
        Gui gui = new Minecraft().gui;
        GuiGraphics shaking = new GuiGraphics();
        // The GUI tick count is 0 here, which is even, so an exhausted bar is drawn with some
        // icons moved off y 10. After one gui.tick() the count is odd, and every icon stays at y
        // 10.
        gui.renderFood(shaking, player, 10, 100);
        assertTrue(shaking.drawn.stream().anyMatch(sprite -> !sprite.endsWith(",10")));
        gui.tick();
        GuiGraphics still = new GuiGraphics();
        gui.renderFood(still, player, 10, 100);
        assertTrue(still.drawn.stream().allMatch(sprite -> sprite.endsWith(",10")));
    }

    @Test
    public void sprintSpeedMultiplierFollowsStamina() {
        StaminaData stamina = new StaminaData();
        assertEquals(1.3f, stamina.getSprintSpeedMultiplier(), 0.001);
        stamina.setStamina(15);
        assertEquals(1.05f, stamina.getSprintSpeedMultiplier(), 0.001);
        // After 210 ticks the player is exhausted, and the multiplier drops to 0.
        assertEquals(0, stamina(tick(new Player(), true, 210)).getSprintSpeedMultiplier(), 0);
    }
}
