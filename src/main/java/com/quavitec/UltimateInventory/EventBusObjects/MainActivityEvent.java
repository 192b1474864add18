package com.quavitec.UltimateInventory.EventBusObjects;

/**
 * Posted on the default EventBus when the home screen's table must be rebuilt.
 */
public class MainActivityEvent {
}
