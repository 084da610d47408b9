package app.collect;

/** A label that a comparison or a switch selects as its target. */
public class Selector extends Label {
}
