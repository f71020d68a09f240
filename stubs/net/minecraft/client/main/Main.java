/*
 * Unlike the game's entry point, which launches the client, this stub takes a sprint tick count
 * and a food nutrition value. It simulates holding sprint, draws the food bar, eats on the server,
 * then saves and reloads, printing each result.
 */
package net.minecraft.client.main;

import com.quamebex.skyrimstamina.data.StaminaAccessor;
import com.quamebex.skyrimstamina.data.StaminaData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import java.util.Map;

/** Stand-in for the game's client start: plays the game's part for a few ticks and prints what the mod computed. */
public class Main {
    public static void main(String[] args) {
        if (args.length < 2) {
            System.out.println("usage: <ticks holding sprint> <food nutrition>");
            return;
        }
        Minecraft minecraft = new Minecraft();
        LocalPlayer player = new LocalPlayer();
        for (int tick = 0; tick < Integer.parseInt(args[0]); tick++) {
            player.setSprinting(player.hasEnoughFoodToSprint());
            player.tick();
            minecraft.gui.tick();
        }
        System.out.println("after " + args[0] + " ticks holding sprint: " + describe(player));

        GuiGraphics graphics = new GuiGraphics();
        minecraft.gui.renderFood(graphics, player, 10, 100);
        System.out.println("HUD (x = 100, y = 10): " + String.join("; ", graphics.drawn));

        player.setHealth(10);
        new ItemStack(Map.of(DataComponents.FOOD, new FoodProperties(Integer.parseInt(args[1])))).finishUsingItem(new Level(false), player);
        System.out.println("ate food of nutrition " + args[1] + " on the server: health 10.0 -> " + player.getHealth());

        ValueOutput save = new ValueOutput();
        player.addAdditionalSaveData(save);
        LocalPlayer loaded = new LocalPlayer();
        loaded.readAdditionalSaveData(new ValueInput(save));
        System.out.println("saved and loaded into a new player: " + describe(loaded));
    }

    private static String describe(Player player) {
        StaminaData data = ((StaminaAccessor) player).skyrimstamina$getStaminaData();
        return "stamina " + data.getStamina() + ", exhausted " + data.isExhausted() + ", may sprint " + data.canSprint();
    }
}
