/*
 * A final class that declares no fields, methods or constructors.
 */
package app.ui.adapters;

public final class UnusedMarker {}
