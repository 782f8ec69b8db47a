/*
 * Declares an adapter class that has no fields, constructors or methods of its own.
 */
package com.selvelin.daily.horoscope.adapter;

public class Galleryadapter {
}
