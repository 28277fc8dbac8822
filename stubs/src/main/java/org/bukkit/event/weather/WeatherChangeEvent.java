package org.bukkit.event.weather;

import org.bukkit.event.Event;

/** Stand-in for the Bukkit API (not the real one). */
public class WeatherChangeEvent extends Event {
}
