/*
 * Lets code reach the StaminaData that a mixin attaches to each Player.
 */
package com.quamebex.skyrimstamina.data;

public interface StaminaAccessor {
    StaminaData skyrimstamina$getStaminaData();
}
